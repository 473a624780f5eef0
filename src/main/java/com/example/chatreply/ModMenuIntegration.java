/*
 * Declares an empty class with no fields or methods.
 */
package com.example.chatreply;

public class ModMenuIntegration {
}

/*
 * Empty class with no fields or methods.
 */
package de.fenmenia.logging.model;

public class StackTraceLog {
}

package de.fenmenia.auditing;

/**
 * The type that a principal in the security context must have.
 */
public class Principal {
}

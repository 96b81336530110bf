/*
 * Unchecked exception that always carries the fixed auditor-missing message.
 */
package de.fenmenia.auditing.exception;

public class AuditorMissingException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public AuditorMissingException() {
		super("Auditor is missing!");
	}

}

/*
 * Unchecked exception whose message names the expected Principal class and the class actually
 * found.
 */
package de.fenmenia.auditing.exception;

import de.fenmenia.auditing.Principal;

public class WrongPrincipalTypeException extends RuntimeException {
	
	private static final long serialVersionUID = 1257291955176594088L;

	public WrongPrincipalTypeException(final Object foundPrincipal) {
		
		// The argument must be non-null, since its class name is read.
		super(new StringBuilder()
			.append("Principal in SecurityContext must be of type ")
			.append(Principal.class)
			.append(" but is of ")
			.append(foundPrincipal.getClass().getName())
			.toString());
		
	}
	
}

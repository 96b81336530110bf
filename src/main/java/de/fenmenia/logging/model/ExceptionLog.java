package de.fenmenia.logging.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The Class ExceptionLog contains the details of the exception for logging. 
 * This class filters the stack trace to elements of the base package. 
 * Thereby the logs have maximum readability.
 */
public class ExceptionLog {

	/**
	 * Only frames whose class name starts with this prefix are kept; all other frames are dropped.
	 */
	private static final String FENMENIA_BASEPACKAGE = "de.fenmenia";
	
	/** The class of the throwable. */
	private final Class<? extends Throwable> exceptionClass;
	
	/** The message. */
	private final String message;
	
	/** The stack trace. */
	private final String[] stackTrace;
	private ExceptionLog cause;
	
	/**
	 * wrappedException must not be null. Its cause chain is converted recursively, and each level
	 * is filtered the same way.
	 */
	public ExceptionLog(final Throwable wrappedException) {
		
		this.message = wrappedException.getMessage();
		
		this.exceptionClass = wrappedException.getClass();
		
		final List<String> stackTraceElements = new ArrayList<>();
		for (final StackTraceElement element : wrappedException.getStackTrace()) {
			
			/* filter only fenmenia base package */
			if ( element.getClassName().startsWith(FENMENIA_BASEPACKAGE) ){
				stackTraceElements.add(element.toString());				
			}
		}
		// Empty when no frame matches the prefix.
		this.stackTrace =  stackTraceElements.toArray(new String[stackTraceElements.size()]);
		
		if ( wrappedException.getCause() != null ) {
			this.cause = new ExceptionLog(wrappedException.getCause());
		}
	}

	
	public String getMessage() {
		return message;
	}

	public String[] getStackTrace() {
		return stackTrace;
	}
	
	public ExceptionLog getCause() {
		return cause;
	}

	
	@Override
	public String toString() {
		return "ExceptionLog [message=" + message + ", stackTrace=" + Arrays.toString(stackTrace) + ", cause=" + cause + "]";
	}


	public Class<? extends Throwable> getExceptionClass() {
		return exceptionClass;
	}
}

/*
 * Writes each service log entry as its formatted console text through an SLF4J logger, using error
 * level when an exception was recorded and info level otherwise.
 */
package de.fenmenia.logging;

import de.fenmenia.logging.model.ServiceLog;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The Class SLF4JServiceLogger uses slf4j for service logging.
 */
public class SLF4JServiceLogger implements ServiceLogger {

	/** The LOG. */
	private Logger LOG = LoggerFactory.getLogger(SLF4JServiceLogger.class);
	
	
	@Override
	public void log(final ServiceLog loggedObject) {
		
		if ( loggedObject.getException() != null ) {
			LOG.error(loggedObject.toBeatifulConsoleLog());
		} else {
			LOG.info(loggedObject.toBeatifulConsoleLog());
		}
	}

	public Logger getLOG() {
		return LOG;
	}

	/**
	 * Swapping the logger, for example for a mock, redirects all later log calls.
	 */
	public void setLOG(Logger lOG) {
		LOG = lOG;
	}

	
}

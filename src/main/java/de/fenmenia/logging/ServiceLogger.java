package de.fenmenia.logging;

import de.fenmenia.logging.model.ServiceLog;

/**
 * Receives one finished service-call record per call; the implementation decides where it is
 * written.
 */
public interface ServiceLogger {

	/**
	 * Log the object.
	 * @param loggedObject
	 */
	void log(final ServiceLog loggedObject);
	

}

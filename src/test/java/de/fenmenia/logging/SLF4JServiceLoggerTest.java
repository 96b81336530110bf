/*
 * Checks what SLF4JServiceLogger writes for a ServiceLog: the level chosen, the class and method
 * name, the parameters with a password value masked, and the result or the exception. The logger's
 * SLF4J logger is swapped for one that records each event into a queue, and a shared ServiceLog is
 * filled before each test.
 */
package de.fenmenia.logging;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayDeque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.slf4j.event.EventRecordingLogger;
import org.slf4j.event.Level;
import org.slf4j.event.SubstituteLoggingEvent;
import org.slf4j.helpers.SubstituteLogger;

import de.fenmenia.logging.model.ExceptionLog;
import de.fenmenia.logging.model.ServiceLog;

/**
 * Tests the service logging to SLF4J and the text of a service log.
 */
class SLF4JServiceLoggerTest {

	private final Queue<SubstituteLoggingEvent> events = new ArrayDeque<>();

	private final SLF4JServiceLogger serviceLogger = new SLF4JServiceLogger();

	private final ServiceLog log = new ServiceLog();

	@BeforeEach
	void watchLogger() {
		// EventRecordingLogger puts every logging call as an event into the events queue, so the
		// tests can read level and message from there.
		serviceLogger.setLOG(new EventRecordingLogger(new SubstituteLogger("watched", events, false), events));
		final Map<String, Object> parameters = new LinkedHashMap<>();
		parameters.put("name", "alice");
		// The key contains Password, and the tests expect its value to show as XXXX and never as
		// the plain text.
		parameters.put("userPassword", "secret");
		log.setServiceClassName("UserService");
		log.setServiceMethodName("login");
		log.setMethodParameters(parameters);
	}

	@Test
	void logWithoutExceptionGoesToInfoWithPasswordMasked() {
		log.setResult(42);
		serviceLogger.log(log);

		// remove throws if nothing was logged, so this also checks that an event was recorded.
		final SubstituteLoggingEvent event = events.remove();
		assertEquals(Level.INFO, event.getLevel());
		assertTrue(event.getMessage().contains("UserService.login"), event.getMessage());
		assertTrue(event.getMessage().contains("name=alice, userPassword=XXXX"), event.getMessage());
		assertFalse(event.getMessage().contains("secret"), event.getMessage());
		assertTrue(event.getMessage().contains("result: 42"), event.getMessage());
	}

	@Test
	void logWithExceptionGoesToErrorWithoutOtherResults() {
		// A result is set as well, to show that it is left out of the message once an exception is
		// present.
		log.setResult(List.of("hidden"));
		log.setException(new ExceptionLog(new IllegalStateException("broken")));
		serviceLogger.log(log);

		final SubstituteLoggingEvent event = events.remove();
		assertEquals(Level.ERROR, event.getLevel());
		assertTrue(event.getMessage().contains("IllegalStateException:broken"), event.getMessage());
		assertFalse(event.getMessage().contains("result:"), event.getMessage());
	}
}

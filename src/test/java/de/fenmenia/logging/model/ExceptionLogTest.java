/*
 * Checks that ExceptionLog keeps the class and message of an exception, cuts its stack trace down
 * to frames starting with de.fenmenia., and wraps the cause as a nested ExceptionLog.
 */
package de.fenmenia.logging.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * Tests the exception details kept for logging.
 */
class ExceptionLogTest {

	@Test
	void keepsOnlyFenmeniaFramesAndWrapsTheCause() {
		final ExceptionLog log = new ExceptionLog(new RuntimeException("outer", new IllegalStateException("inner")));

		assertEquals(RuntimeException.class, log.getExceptionClass());
		assertEquals("outer", log.getMessage());
		// This test's own frame lies in de.fenmenia, so the filtered trace cannot be empty.
		assertTrue(log.getStackTrace().length > 0);
		for (final String frame : log.getStackTrace()) {
			assertTrue(frame.startsWith("de.fenmenia."), frame);
		}
		assertEquals(IllegalStateException.class, log.getCause().getExceptionClass());
		assertEquals("inner", log.getCause().getMessage());
		// The inner exception has no cause, so the nesting ends here.
		assertNull(log.getCause().getCause());
	}
}

/*
 * Checks that Assert.assertNotNull throws a RuntimeException with a readable message for a null
 * value and returns quietly for a non-null one.
 */
package de.fenmenia.assertion;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

import de.fenmenia.assertion.Assert.MessageType;

/**
 * Tests the not-null assertion.
 */
class AssertTest {

	@Test
	void nullThrowsWithMessageAndNonNullPasses() {
		final RuntimeException exception = assertThrows(RuntimeException.class,
				() -> Assert.assertNotNull(MessageType.Order, null, 42L));
		assertEquals("Order with orderId=42 does not exist in database", exception.getMessage());

		// No assertion follows, because the line passes as long as nothing is thrown.
		Assert.assertNotNull(MessageType.Order, new Object(), 42L);
	}
}

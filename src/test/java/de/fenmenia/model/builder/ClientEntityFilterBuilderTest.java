/*
 * Checks that the builder passes id and client id into the filter and that but() gives a separate
 * builder holding the same values.
 */
package de.fenmenia.model.builder;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import de.fenmenia.model.ClientEntityFilter;

/**
 * Tests the building of client entity filters.
 */
class ClientEntityFilterBuilderTest {

	@Test
	void buildCarriesValuesAndButCopiesTheBuilder() {
		final ClientEntityFilterBuilder builder = new ClientEntityFilterBuilder().withId(1L).withClientId(7L);
		// Changing the id on the copy must leave the original builder's id at 1, which the filter
		// built afterwards shows.
		final ClientEntityFilter other = builder.but().withId(2L).build();
		final ClientEntityFilter filter = builder.build();

		assertEquals(1L, filter.getId());
		assertEquals(7L, filter.getClientId());
		assertEquals(2L, other.getId());
		assertEquals(7L, other.getClientId());
	}
}

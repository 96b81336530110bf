/*
 * Throws an unchecked exception when a looked-up object is null, with a message naming the entity
 * kind, its id property and the given id.
 */
package de.fenmenia.assertion;

import java.text.MessageFormat;

public class Assert {

	public enum MessageType {
		Audit("principalId"), 
		Order("orderId"),
		Principal("principalId"), 
		PrimaryTaskOwner("primaryTaskownerId"), 
		PrimaryTaskOwnerResponsible("primaryTaskownerResponsibleId"), 
		SecondaryTaskOwner("secondaryTaskownerId"), 
		SecondaryTaskOwnerResponsible("secondaryTaskownerResponsibleId"), 
		Status("statusID"),
		Spread("spreadId");

		private final String notNullProperty;

		private MessageType(final String notNullProperty) {
			this.notNullProperty = notNullProperty;
		}

		public String getNotNullProperty() {
			return notNullProperty;
		}

	}

	/**
	 * {0} is the enum constant name, {1} its id property, {2} the id as a plain integer, so Order
	 * with id 42 gives "Order with orderId=42 does not exist in database".
	 */
	public static final String NOT_NULL_MESSAGE = "{0} with {1}={2,number,#} does not exist in database";

	public static void assertNotNull(final MessageType type, final Object obj, final Object originId) {
		if (obj == null) {
			throw new RuntimeException(MessageFormat.format(NOT_NULL_MESSAGE, type, type.getNotNullProperty(), originId));
		}
	}
}

package de.fenmenia.model;

/**
 * Filter for an entity of a client: the entity's id and the client's id.
 */
public class ClientEntityFilter {

	/** The id of the entity. */
	private Long id;

	/** The id of the client. */
	private Long clientId;

	/**
	 * Gets the id of the entity.
	 *
	 * @return the id
	 */
	public Long getId() {
		return id;
	}

	/**
	 * Sets the id of the entity.
	 *
	 * @param id the new id
	 */
	public void setId(final Long id) {
		// No check is made here, so either id may stay null and the filter then leaves that id
		// unset.
		this.id = id;
	}

	/**
	 * Gets the id of the client.
	 *
	 * @return the client id
	 */
	public Long getClientId() {
		return clientId;
	}

	/**
	 * Sets the id of the client.
	 *
	 * @param clientId the new client id
	 */
	public void setClientId(final Long clientId) {
		this.clientId = clientId;
	}
}

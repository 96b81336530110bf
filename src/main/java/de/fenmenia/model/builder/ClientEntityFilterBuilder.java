/*
 * Collects an optional id and client id through chained with-calls, and build copies only the
 * values that were set onto a new ClientEntityFilter. Each value has a set flag, so an explicit
 * null still reaches the setter while untouched fields keep the filter's defaults.
 */
package de.fenmenia.model.builder;

import de.fenmenia.model.ClientEntityFilter;

import java.lang.reflect.UndeclaredThrowableException;

public class ClientEntityFilterBuilder implements Cloneable {

	protected ClientEntityFilterBuilder self;

	protected Long value$id$java$lang$Long;
	protected boolean isSet$id$java$lang$Long = false;
	protected Long value$clientId$java$lang$Long;
	protected boolean isSet$clientId$java$lang$Long = false;

	public ClientEntityFilterBuilder() {
		self = this;
	}

	public ClientEntityFilterBuilder withId(Long value) {
		this.value$id$java$lang$Long = value;
		isSet$id$java$lang$Long = true;
		return self;
	}

	public ClientEntityFilterBuilder withClientId(Long value) {
		this.value$clientId$java$lang$Long = value;
		isSet$clientId$java$lang$Long = true;
		return self;
	}

	public Object clone() {
		try {
			ClientEntityFilterBuilder result = (ClientEntityFilterBuilder) super.clone();
			// Without repointing self, with-calls on the copy would return the original builder.
			result.self = result;
			return result;
		} catch (CloneNotSupportedException e) {
			throw new InternalError(e.getMessage());
		}

	}

	public ClientEntityFilterBuilder but() {
		return (ClientEntityFilterBuilder) clone();
	}

	public ClientEntityFilter build() {
		try {
			ClientEntityFilter result;

			result = new ClientEntityFilter();

			if (isSet$id$java$lang$Long) {
				result.setId(value$id$java$lang$Long);
			}
			if (isSet$clientId$java$lang$Long) {
				result.setClientId(value$clientId$java$lang$Long);
			}
			return result;
		} catch (RuntimeException ex) {
			throw ex;
		} catch (Throwable t) {
			throw new UndeclaredThrowableException(t);
		}

	}

}

package com.ibm.tpc.common.api;

import java.util.Set;

/**
 * An <code>InvokingServiceId</code> declares the invoking service ID of a
 * logging component and which invoking service IDs are valid for it.
 *
 */

public interface InvokingServiceId<E>
{

	/* ********************Getter*************************************** */
	/**
	 * Get the invoking service ID value for loggers relating to this
	 * logging component.
	 *
	 * @return the invoking service ID value
	 */
	E getInvokingServiceId();

	/*
	 * ********************Setter***************************************
	 */

	/**
	 * Set the invoking service ID value for loggers relating to this
	 * logging component.
	 *
	 * @param invokingServiceId  the service ID to set
	 * @throws NullPointerException if parameter is <code>null</code>
	 * @throws IllegalArgumentException if service ID is not valid
	 */
	void setInvokingServiceId(E invokingServiceId) throws NullPointerException, IllegalArgumentException;

	/*
	 * ********************Public interface method**********************
	 */

	/**
	 * Is the given Id a valid value for this Logging component?
	 *
	 * @param invokingServiceId  the service ID to check
	 *
	 * @return true if the given invoking service ID is a valid value
	 * for the given logging component;
	 *			 false otherwise (even if given ID is a type-safe value).
	 * @throws NullPointerException if parameter is <code>null</code>
	 */
	boolean isValidInvokingServiceId(E invokingServiceId) throws NullPointerException;

	/**
	 * Returns a read-only version of the enum set containing all valid invoking service ID values.
	 *
	 * @return read-only version of the enum set containing all valid invoking service ID values.
	 */
	public Set<E> getValidInvokingServiceIds();

}

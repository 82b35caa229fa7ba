/*
 * Checked exception that SchematicAccessor throws for unsupported types and rejected metric lists,
 * carrying a message and optionally a cause.
 */
package com.ibm.srm.utils.api.schematic.impl;

public class SchematicAccessorException extends Exception
{
	public static final String EXCEPTION_HEADER = SchematicAccessorException.class.getCanonicalName();
	private static final long serialVersionUID = 1L;

	public SchematicAccessorException(String msg)
	{
		super(msg);
	}

	public SchematicAccessorException(String msg, Throwable cause)
	{
		super(msg, cause);
	}
}

package com.ibm.tpc.disk.api;

/**
 * Thrown by the operation data of the Disk Manager API when a value that an operation needs is
 * missing or not valid; the message names the option or tells what is missing.
 */
public class InvalidDataException extends Exception
{
	/**
	 * Changing this value makes instances serialized under the current value unreadable.
	 */
	static final long serialVersionUID = 1L;

	public InvalidDataException(String pMessage)
	{
		super(pMessage);
	}
}

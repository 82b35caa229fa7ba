package com.ibm.tpc.disk.common.util.exceptions;

/**
 * Thrown when an entity / resource cannot be found.
 */
@SuppressWarnings("serial")
public class EntityNotFoundException extends Exception
{
	
	static final long serialVersionUID = -1890155577618901242L;

	/**
	 * Stored as given, so it may be null. It is separate from the exception message, which only
	 * the three-argument and four-argument constructors set.
	 */
	private String cReturnCode;
	private String cID;
	
	/**
	 * Get the return code associated with this exception.
	 * 
	 * @return the return code.
	 */
	public String getReturnCode() {
		return cReturnCode;
	}
	
	/**
	 * Get the unique ID of the entity / resource that was not found.
	 * 
	 * @return the ID
	 */
	public String getID() {
		return cID;
	}

	/**
	 * Constructor
	 * @param pReturnCode
	 * @param pKey
	 */
	public EntityNotFoundException(String pReturnCode, String pKey) {
		// No message and no cause, so getMessage() is null here and callers must rely on the
		// return code and ID.
		super();
		cReturnCode = pReturnCode;
		cID = pKey;
	}

	/**
	 * Constructor
	 * @param pReturnCode
	 * @param pKey
	 * @param pArg0
	 */
	public EntityNotFoundException(String pReturnCode, String pKey, String pArg0) {
		super(pArg0);
		cReturnCode = pReturnCode;
		cID = pKey;
	}

	/**
	 * Constructor
	 * @param pReturnCode
	 * @param pKey
	 * @param pArg0
	 * @param pArg1
	 */
	public EntityNotFoundException(String pReturnCode, String pKey, String pArg0,
			Throwable pArg1) {
		super(pArg0, pArg1);
		cReturnCode = pReturnCode;
		cID = pKey;
	}

	/**
	 * Constructor
	 * @param pReturnCode
	 * @param pKey
	 * @param pArg0
	 */
	public EntityNotFoundException(String pReturnCode, String pKey, Throwable pArg0) {
		// With only a cause, Throwable sets the message to the cause's toString(), or to null when
		// the cause is null.
		super(pArg0);
		cReturnCode = pReturnCode;
		cID = pKey;
	}

}

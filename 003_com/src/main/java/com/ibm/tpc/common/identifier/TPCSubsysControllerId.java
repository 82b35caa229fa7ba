package com.ibm.tpc.common.identifier;

/** 
 * This object contains a global identifier (key) for a particular storage 
 * subsystem controller.  The storage subsystem controller name must be 
 * globally unique within the specific TPCDeviceId object. (all names are 
 * unique within the particular device.)  Once a storage subsystem 
 * controller identifier is generated, it must always represent that 
 * particular storage subsystem controller.  
 * 
 * Storage subsystem controller names actually have two parts: (1) the  
 * storage subsystem controller number, and (2) the device identifier.  
 * This construct allows the storage subsystem controller number to be  
 * a simple short integer value, and still maintain a globally unique 
 * system identifier.
 */
public class TPCSubsysControllerId extends TPCComponentId {
	
	/** Storage subsystem controller number.
	 */
	protected short sContrNum;
	
	/**
	 * Changing this value makes instances serialized earlier unreadable by this class.
	 */
	static final long serialVersionUID = -1010612661086789170l;

	/**
	 * Standard constructor for a subsystem controller identifier.  Creates a object
	 * representing the Storage Subsystem Controller with the specified Subsystem 
	 * Controller number for the specified device identifier.
	 * 
	 * @param tdiDevice Relevant TPC device for this subsystem controller identifier.
	 * @param sContrNumber Subsystem controller number.
	 * @exception IllegalArgumentException if any parameter is out of range 
	 */
	public TPCSubsysControllerId(TPCDeviceId tdiDevice, short sContrNumber)
		throws IllegalArgumentException {
		// Delegates with a null external identifier, so the number alone forms the internal name.
		this(tdiDevice, sContrNumber, null);
	}

	/**
	 * Full constructor for a subsystem controller identifier.  Creates a object
	 * representing the Storage Subsystem Controller with the specified Subsystem 
	 * Controller number for the specified device identifier.
	 * 
	 * @param tdiDevice Relevant TPC device for this subsystem controller identifier.
	 * @param sContrNumber Subsystem controller number.
	 * @param strExternalId External identifier of the subsystem controller.
	 * @exception IllegalArgumentException if any parameter is out of range 
	 */
	public TPCSubsysControllerId(TPCDeviceId tdiDevice, short sContrNumber, String strExternalId)
		throws IllegalArgumentException {
		
		// The parent receives the decimal text of the number, so the internal name and controller
		// number agree from the start.
		super(tdiDevice, Short.toString(sContrNumber), strExternalId);
		
		/*
		 * Set the controller number...
		 */
		setControllerNumber(sContrNumber);
	}

	/** Obtain the current number of the specified Storage Subsystem controller.
	 *  
	 *  @return Returns the current controller number for the specified Storage 
	 *			Subsystem controller id.
	 */
	public final short getControllerNumber() {
		return sContrNum;
	}

	/** Change the current controller number of this TPC Subsystem.
	 * 
	 *  @param sNewNum The new controller number for this subsystem controller.  
	 */
	public synchronized void setControllerNumber(short sNewNum) {

		/*
		 * Change the controller number...
		 */
		sContrNum = sNewNum;

		/*
		 * Also update the base "TPCComponentId" internal name.
		 */
		super.setInternalName(Short.toString(sNewNum));
	}

	/**
	 * Set the internal name of the storage subsystem controller
	 * identifier.  The name must parse as a "short" integer, which
	 * also becomes the controller number.  Attempting to set this
	 * value to anything else will generate an exception.
	 * 
	 * @param strInternalId New internal name of subsystem controller.
	 */
	@Override
	public synchronized void setInternalName(String strInternalId) {

		/*
		 * Make sure that the specified "Internal Id" is valid!
		 */
		if (strInternalId == null)
			throw new IllegalArgumentException(
				"The specified internal identifier is invalid (null.)");

		/*
		 * Make sure that the "Internal Id" is a valid number...
		 */
		try {

			// Parsing before calling the parent means a bad string leaves the parent name
			// unchanged, though a negative value such as "-5" is accepted.
			sContrNum = Short.parseShort(strInternalId);
		}
		catch (NumberFormatException nfe) {

			// Any NumberFormatException, including values above 32767 such as "40000", becomes an
			// IllegalArgumentException.
			throw new IllegalArgumentException(
				"The specified internal identifier is invalid ("
					+ strInternalId
					+ ").  It must represent an integer between 0 and 32,767.");
		}

		/*
		 * Update superclass's copy of the internal ID.
		 */
		super.setInternalName(strInternalId);
	}

	/**
	 * The controller number is compared in addition to the parent fields; normally it matches the
	 * internal name's parsed value.
	 */
	@Override
	public boolean equals(Object tsciObj) {

		/* 
		 * Make sure that 'tsciObj' is the same type as 'this'...
		 */
		if (tsciObj instanceof TPCSubsysControllerId) {

			/*
			 * Do we have the same storage subsystem controller number...?
			 */
			return ((super.equals(tsciObj))
				&& (sContrNum == ((TPCSubsysControllerId) tsciObj).sContrNum));
		}

		/*
		 * These must be two totally different object types...
		 */
		return false;
	}

	/**
	 * Parent order takes priority; the subtraction of two shorts cannot overflow an int, and the
	 * result is folded to -1, 0 or +1.
	 */
	@Override
	public int compareTo(Object tsciObj) {

		/*
		 * Compare the parent portions of the two objects first...
		 */
		int sRet = super.compareTo(tsciObj);

		/*
		 * If the parent portions are the same then compare
		 * the two storage subsystem controller numbers...
		 */
		if (sRet == 0)
			sRet = sContrNum - ((TPCSubsysControllerId) tsciObj).sContrNum;

		/*
		 * Convert the result to a simple [ -1: less,  0: same,  +1: greater ]
		 */
		return sRet == 0 ? 0 : sRet < 0 ? -1 : 1;
	}

	/* (non-Javadoc)
	 * @see com.ibm.tpc.common.identifier.TPCComponentId#isIdentical(java.lang.Object)
	 */
	@Override
	public boolean isIdentical(Object obj) {

		/* First verify that the specified object is the same type object... */
		if (obj instanceof TPCSubsysControllerId) {

			/* Compare the controller numbers, then the parent portions. */
			return ((TPCSubsysControllerId) obj).sContrNum == sContrNum
				&& super.isIdentical(obj);
		}

		// Any object of another type, including null, is never identical.
		return false;
	}

	/**
	 * Hashing the number and the device name's last characters keeps equal ids hashing equally,
	 * since both take part in equals.
	 */
	@Override
	public int hashCode() {

		/*
		 * Combine the controller number with the last 3 characters
		 * of the device's internal name...
		 */
		String strName = getDeviceId().getInternalName();
		// Names shorter than three characters contribute only the characters they have; an empty
		// name contributes nothing.
		int iLen = strName.length();

		// For number 2 and a device name ending "ABC" the sum is 0x02414243; the bytes overlap
		// because characters may exceed 255.
		return (sContrNum << 24)
			+ (iLen < 3 ? 0x00000000 : strName.charAt(iLen - 3) << 16)
			+ (iLen < 2 ? 0x00000000 : strName.charAt(iLen - 2) << 8)
			+ (iLen < 1 ? 0x00000000 : strName.charAt(iLen - 1));
	}

	@Override
	public String toString() {
		// Only the controller number text is returned, so the device is not visible in this
		// string.
		return getInternalName();
	}
}

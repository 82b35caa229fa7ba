package com.ibm.tpc.common.identifier;

/** This object contains a global identifier (key) for a particular
  * storage subsystem.  All storage subsystem names are globally
  * unique within this particular device name format.  Once a storage
  * subsystem identifier is generated, it must always represent that
  * particular storage subsystem.  The identifier consists of the
  * internal name plus a name format.
  */
public class TPCSubsystemId extends TPCDeviceId {
	
	/** Storage subsystem device encoded name format.
	 */
	private short sNameFormat;

	/**
	 * Changing this value makes instances serialized earlier unreadable by this class.
	 */
	static final long serialVersionUID = 6418052750671275983l;

	/** Standard constructor for a storage subsystem identifier.
	 *  Creates a object with a initialized copy of the specified id.
	 * 
	 *  @param strInternalId Internal identifier of the storage subsystem.
	 *  @param sFormat       Internal identifier format.
	 *  @exception IllegalArgumentException if any parameter is null.
	 */
	public TPCSubsystemId(String strInternalId, short sFormat)
		throws IllegalArgumentException {
		// Delegates with a null external identifier, leaving its handling to the parent
		// constructor.
		this(strInternalId, sFormat, null);
	}

	/** Full constructor for a storage subsystem identifier.  Creates 
	 *  an object with the specified initial internal and external names.
	 * 
	 *  @param  strInternalId Internal identifier of the storage subsystem.
	 *  @param  sFormat       Internal identifier format.
	 *  @param  strExternalId External identifier of the storage subsystem.
	 *  @exception IllegalArgumentException if any parameter is null.
	 */
	public TPCSubsystemId(
		String strInternalId,
		short sFormat,
		String strExternalId)
		throws IllegalArgumentException {
		// The parent validates the names before the format is stored.
		super(strInternalId, strExternalId);
		// Routing through the setter keeps construction and later changes on the same path.
		setNameFormat(sFormat);
	}

	/** Obtain the current storage subsystem name format.
	 *  
	 *  @return Returns the current device name format for the specified storage 
	 *			subsystem identifier.
	 */
	final public short getNameFormat() {
		return sNameFormat;
	}

	/** Change the current storage subsystem name format.
	 * 
	 *  @param sNewFormat New storage subsystem name format.
	 */
	public synchronized void setNameFormat(short sNewFormat) {
		sNameFormat = sNewFormat;
	}

	/** {@inheritDoc}
	 */
	@Override
	public boolean equals(Object tsiObj) {

		/* 
		 * Make sure that 'tsiObj' is the same type as 'this'...
		 */
		if (tsiObj instanceof TPCSubsystemId) {
			// Two subsystems with the same internal name but different formats are not equal.
			return ((super.equals(tsiObj))
				&& (sNameFormat == ((TPCSubsystemId) tsiObj).sNameFormat));
		}

		// Any object of another type, including null, is never equal.
		return false;
	}

	/**
	 *  {@inheritDoc}
	 */
	@Override
	public int compareTo(Object tsiObj) {

		/*
		 * Compare the two TPC subsystem name formats...
		 */
		int sRet = sNameFormat - ((TPCSubsystemId) tsiObj).sNameFormat;

		/* 
		 * If the name formats are the same, then compare the name
		 * itself...
		 */
		if (sRet == 0)
			sRet = super.compareTo(tsiObj);

		/*
		 * Convert result to a simple [ -1: less,  0: same,  +1: greater]
		 */
		return sRet == 0 ? 0 : sRet < 0 ? -1 : 1;
	}

	/* (non-Javadoc)
	 * @see com.ibm.tpc.common.identifier.TPCDeviceId#isIdentical(java.lang.Object)
	 */
	@Override
	public boolean isIdentical(Object obj) {

		/* 
		 * Make sure this is the correct type...
		 */
		if (obj instanceof TPCSubsystemId)
			return ((TPCSubsystemId) obj).sNameFormat == sNameFormat
				&& super.isIdentical(obj);

		// Any object of another type, including null, is never identical.
		return false;
	}

	/* (non-Javadoc)
	 * @see com.ibm.tpc.common.identifier.TPCDeviceId#hashCode()
	 */
	@Override
	public int hashCode() {

		/*
		 * Combine the name format with the last 3 characters of the
		 * object's internal identifier...
		 */
		String strName = getInternalName();
		// Names shorter than three characters contribute only the characters they have; an empty
		// name contributes nothing.
		int iLen = strName.length();

		// For format 1 and name ending "XYZ" the sum is 0x0158595A; a negative format sets the
		// high bits.
		return (sNameFormat << 24)
			+ (iLen < 3 ? 0x00000000 : strName.charAt(iLen - 3) << 16)
			+ (iLen < 2 ? 0x00000000 : strName.charAt(iLen - 2) << 8)
			+ (iLen < 1 ? 0x00000000 : strName.charAt(iLen - 1));
	}

	/* (non-Javadoc)
	 * @see com.ibm.tpc.common.identifier.TPCDeviceId#toString()
	 */
	@Override
	public String toString() {
		// The format is appended after a plus sign, so "ABC" with format 3 prints as "ABC+3".
		return getInternalName() + '+' + sNameFormat;
	}

}

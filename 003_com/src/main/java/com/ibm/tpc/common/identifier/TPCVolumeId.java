package com.ibm.tpc.common.identifier;

/** This object contains a global identifier (key) for a particular
  * storage subsystem volume.  The identifier consists of the
  * containing device, the internal name and a name format.
  * Once a storage volume identifier is generated, it must always 
  * represent that particular volume name.
  */
public class TPCVolumeId extends TPCComponentId {
	
	/** Storage volume name format.
	 */
	private short sNameFormat;

	/**
	 * Changing this value makes instances serialized earlier unreadable by this class.
	 */
	static final long serialVersionUID = -3764772367724011257l;

	/** Standard constructor for a storage volume identifier.
	 *  Creates a object with a initialized copy of the specified id.
	 * 
	 *  @param tdiDevice TPC identifier of the device that contains
	 *                   this volume.
	 *  @param strInternalId Internal identifier of the storage volume.
	 *  @param sFormat Internal identifier format.
	 *  @exception IllegalArgumentException if any parameter is null.
	 */
	public TPCVolumeId(
		TPCDeviceId tdiDevice,
		String strInternalId,
		short sFormat)
		throws IllegalArgumentException {

		// Delegates with a null external identifier, leaving its handling to the parent
		// constructor.
		this(tdiDevice, strInternalId, sFormat, null);
	}

	/** Full constructor for a storage volume identifier.  
	 *  Creates an object with the specified initial internal and 
	 *  external names.
	 * 
	 *  @param tdiDevice TPC identifier of the device that contains
	 *                   this volume.
	 *  @param strInternalId Internal identifier of the storage volume.
	 *  @param sFormat Internal identifier format.
	 *  @param strExternalId External identifier of the storage volume.
	 *  @exception IllegalArgumentException if any parameter is null.
	 */
	public TPCVolumeId(
		TPCDeviceId tdiDevice,
		String strInternalId,
		short sFormat,
		String strExternalId)
		throws IllegalArgumentException {

		// The parent validates the device and names before the format is stored.
		super(tdiDevice, strInternalId, strExternalId);
		// Routing through the setter keeps construction and later changes on the same path.
		setNameFormat(sFormat);
	}

	/** Obtain the current storage volume name format.
	 *  
	 *  @return Returns the current device name format for the specified 
	 *          storage volume identifier.
	 */
	final public short getNameFormat() {
		// The format takes part in equals, compareTo, isIdentical and hashCode, so changing it
		// alters this id's identity.
		return sNameFormat;
	}

	/** Change the current storage volume name format.
	 * 
	 *  @param sNewFormat New storage volume name format.
	 */
	public synchronized void setNameFormat(short sNewFormat) {
		// Changing the format of an id already held in a hashed collection changes its hash and
		// loses it there.
		sNameFormat = sNewFormat;
	}

	/** {@inheritDoc}
	 */
	@Override
	public boolean equals(Object tviObj) {

		/* 
		 * Make sure that 'tviObj' is the same type as 'this'...
		 */
		if (tviObj instanceof TPCVolumeId) {
			// Two volumes with the same device and internal name but different formats are not
			// equal.
			return ((super.equals(tviObj))
				&& (sNameFormat == ((TPCVolumeId) tviObj).sNameFormat));
		}

		// Any object of another type, including null, is never equal.
		return false;
	}

	/**
	 *  {@inheritDoc}
	 */
	@Override
	public int compareTo(Object tviObj) {

		/*
		 * Compare the parent portions of the two objects first...
		 */
		int sRet = super.compareTo(tviObj);

		/*
		 * If the parent objects are the same, then compare the two
		 * format values to see if they are the same format...
		 */
		if (sRet == 0)
			sRet = sNameFormat - ((TPCVolumeId) tviObj).sNameFormat;

		/* 
		 * Return values are: [ -1: less,  0: same,  +1: greater ]
		 */
		return sRet == 0 ? 0 : sRet < 0 ? -1 : 1;
	}

	/* (non-Javadoc)
	 * @see com.ibm.tpc.common.identifier.TPCComponentId#isIdentical(java.lang.Object)
	 */
	@Override
	public boolean isIdentical(Object obj) {

		/* First verify that the specified object is the same 
		 * type object...
		 */
		if (obj instanceof TPCVolumeId)
			return ((TPCVolumeId) obj).sNameFormat == sNameFormat
				&& super.isIdentical(obj);

		// Any object of another type, including null, is never identical.
		return false;
	}

	/* (non-Javadoc)
	 * @see com.ibm.tpc.common.identifier.TPCComponentId#hashCode()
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

		// For format 1 and a volume name ending "V12" the sum is 0x01563132.
		return (sNameFormat << 24)
			+ (iLen < 3 ? 0x00000000 : strName.charAt(iLen - 3) << 16)
			+ (iLen < 2 ? 0x00000000 : strName.charAt(iLen - 2) << 8)
			+ (iLen < 1 ? 0x00000000 : strName.charAt(iLen - 1));
	}

	/* (non-Javadoc)
	 * @see com.ibm.tpc.common.identifier.TPCComponentId#toString()
	 */
	@Override
	public String toString() {
		// The output joins the volume name, format and device text with plus signs.
		return getInternalName() + '+' + sNameFormat + '+' + getDeviceId();
	}
}

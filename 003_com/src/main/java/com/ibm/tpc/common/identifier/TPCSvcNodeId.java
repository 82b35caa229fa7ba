package com.ibm.tpc.common.identifier;

/**This object contains a global identifier (key) for a particular
  * storage service node.  The identifier consists of the containing
  * device, the internal name and a name format.  Once a storage
  * service node identifier is generated, it must always represent
  * that particular service node name.
  */
public class TPCSvcNodeId extends TPCComponentId {
	
	/** Storage service node name format.
	 */
	private short sNameFormat;

	/**
	 * Changing this value makes instances serialized earlier unreadable by this class.
	 */
	static final long serialVersionUID = 8691168827715501016l;

	/** Standard constructor for a storage service node identifier.
	 *  Creates a object with a initialized copy of the specified id.
	 * 
	 *  @param tdiDevice TPC identifier of the device that contains
	 *                   this node.
	 *  @param strInternalId Internal identifier of the service node.
	 *  @param sFormat Internal identifier format.
	 *  @exception IllegalArgumentException if any parameter is null.
	 */
	public TPCSvcNodeId(
		TPCDeviceId tdiDevice,
		String strInternalId,
		short sFormat)
		throws IllegalArgumentException {
		// Delegates with a null external identifier, leaving its handling to the parent
		// constructor.
		this(tdiDevice, strInternalId, sFormat, null);
	}

	/** Full constructor for a storage service node identifier.  
	 *  Creates an object with the specified initial internal and 
	 *  external names.
	 * 
	 *  @param tdiDevice TPC identifier of the device that contains
	 *                   this node.
	 *  @param strInternalId Internal identifier of the service node.
	 *  @param sFormat Internal identifier format.
	 *  @param strExternalId External identifier of the service node.
	 *  @exception IllegalArgumentException if any parameter is null.
	 */
	public TPCSvcNodeId(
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

	/** Obtain the current storage service node identifier format.
	 *  
	 *  @return Returns the current name format for the specified storage
	 *          service node identifier.
	 */
	final public short getNameFormat() {
		// The format takes part in equals, compareTo, isIdentical and hashCode, so changing it
		// alters this id's identity.
		return sNameFormat;
	}

	/** Change the current storage service node name format.
	 * 
	 *  @param sNewFormat New storage service node name format.
	 */
	public synchronized void setNameFormat(short sNewFormat) {
		// Changing the format of an id already held in a hashed collection changes its hash and
		// loses it there.
		sNameFormat = sNewFormat;
	}

	/** {@inheritDoc}
	 */
	@Override
	public boolean equals(Object tsniObj) {

		/* 
		 * Make sure that 'tsniObj' is the same type as 'this'...
		 */
		if (tsniObj instanceof TPCSvcNodeId) {
			// Two nodes with the same device and internal name but different formats are not
			// equal.
			return ((super.equals(tsniObj))
				&& (sNameFormat == ((TPCSvcNodeId) tsniObj).sNameFormat));
		}

		// Any object of another type, including null, is never equal.
		return false;
	}

	/**
	 *  {@inheritDoc}
	 */
	@Override
	public int compareTo(Object tsniObj) {

		/*
		 * Compare the parent portions of the two objects first...
		 */
		int sRet = super.compareTo(tsniObj);

		/*
		 * If the parent portions are the same, then compare the
		 * two name formats...
		 */
		if (sRet == 0)
			sRet = sNameFormat - ((TPCSvcNodeId) tsniObj).sNameFormat;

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
		if (obj instanceof TPCSvcNodeId)
			return ((TPCSvcNodeId) obj).sNameFormat == sNameFormat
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
		 * associated device's internal name...
		 */
		String strName = getDeviceId().getInternalName();
		// The hash uses the device's internal name, not this node's, so all nodes on one device
		// with one format share a hash.
		int iLen = strName.length();

		// For format 2 and a device name ending "D01" the sum is 0x02443031; the node's own name
		// does not contribute.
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
		// The output joins the node name, format and device text with plus signs, for example
		// "N1+2+" followed by the device.
		return getInternalName() + '+' + sNameFormat + '+' + getDeviceId();
	}
}

package com.ibm.tpc.common.identifier;

/** This object contains a global identifier (key) for the specified
  * port in a TPC switch device.  Each port is characterized by
  * device, switch, and switch slot & port index.
  * Each object represents a single switch port.
  */
public class TPCSwitchPortId extends TPCPortId {
	
	/**
	 * These are never null after construction, since the setters replace null with an empty
	 * string.
	 */
	private String strSlot, strIndex;	// extended name, stored as independent strings

	/**
	 * Changing this value makes instances serialized earlier unreadable by this class.
	 */
	static final long serialVersionUID = -2236072550358239967l;

	/** Standard constructor for a switch port identifier.  Creates a object
	 *  with a initialized copy of the specified id.
	 * 
	 *  @param tdiFabric Identifer of the TPC device that contains the specified switch's port.
	 *  @param strNWWN Internal identifier of the port.
	 *  @param sDevice Internal identifier format.
	 *  @param strIndex Index of the specified port.
	 *  @param strSlot Containing slot for the specified port (if defined.)
	 *  @exception IllegalArgumentException if any parameter is null TPCDeviceId or String object
	 */
	public TPCSwitchPortId(
		TPCDeviceId tdiFabric,
		String strNWWN,
		short sDevice,
		String strIndex,
		String strSlot)
		throws IllegalArgumentException {
		// Delegates with a null external identifier, leaving its handling to the parent
		// constructor.
		this(tdiFabric, strNWWN, sDevice, strIndex, strSlot, null);
	}

	/** Full constructor for a switch port identifier.  Creates a object
	 *  with the specified initial internal and external names.
	 * 
	 *  @param tdiFabric Identifer of the TPC device that contains the specified switch's port.
	 *  @param strNWWN Internal identifier of the port.
	 *  @param sDevice Internal identifier format.
	 *  @param strIndex Index of the specified port (within slot [if defined] or switch.)
	 *  @param strSlot Containing slot for the specified port (if defined.)
	 *  @param strExternalId External identifier of the specified switch port.
	 *  @exception IllegalArgumentException if the parent port identifier rejects 'tdiFabric' or 'strNWWN'.
	 */
	public TPCSwitchPortId(
		TPCDeviceId tdiFabric,
		String strNWWN,
		short sDevice,
		String strIndex,
		String strSlot,
		String strExternalId)
		throws IllegalArgumentException {
		// The parent validates the fabric and port name before index and slot are set.
		super(tdiFabric, strNWWN, sDevice, strExternalId);
		// Index and slot are set through the setters so null and surrounding spaces are
		// normalized.
		setIndex(strIndex);
		setSlot(strSlot);
	}

	/** Obtain the current slot portion of the key.
	 *  
	 *  @return Return the current slot portion of this switch port identifier.
	 */
	final public String getSlot() {
		// Never null; an unset slot reads as an empty string.
		return strSlot;
	}

	/** Obtain the current index portion of the key.
	 *  
	 *  @return Return the current index portion of this switch port identifier.
	 */
	final public String getIndex() {
		// Never null; an unset index reads as an empty string.
		return strIndex;
	}

	/** Update the current slot portion of the key.
	 * 
	 *  @param slot New slot.  If 'null' then set the slot to the empty string.
	 */
	public synchronized void setSlot(String slot) {

		// Trimming means " 3 " and "3" are stored the same and compare identical.
		if (slot == null)
			strSlot = new String();
		else
			strSlot = slot.trim();
	}

	/** Update the current index portion of the key.
	 * 
	 *  @param index New index.  If 'null' then set the index to the empty string.
	 */
	public synchronized void setIndex(String index) {

		// Trimming means " 7 " and "7" are stored the same and compare identical.
		if (index == null)
			strIndex = new String();
		else
			strIndex = index.trim();
	}

	/** {@inheritDoc}
	 */
	@Override
	public boolean equals(Object tpiObj) {

		/*
		 * Same type required; the rest is decided by the parent port identifier...
		 */
		if (tpiObj instanceof TPCSwitchPortId)

			return super.equals(tpiObj);

		// Slot and index do not take part here, so ports differing only in them are equal.
		return false;
	}

	/**
	 *  {@inheritDoc}
	 */
	@Override
	public int compareTo(Object tpiObj) {

		/* Compare the mandatory fields... (super type: TPCPortId!) */
		int iCompare = super.compareTo(tpiObj);

		// Slot and index do not affect ordering, matching equals.
		return iCompare;
	}

	/* (non-Javadoc)
	 * @see com.ibm.tpc.common.identifier.TPCComponentId#isIdentical(java.lang.Object)
	 */
	@Override
	public boolean isIdentical(Object obj) {

		/* First verify that the specified object is the same type object... */
		if (obj instanceof TPCSwitchPortId) {

			/* Compare slot and index, then the parent portions. */
			return ((TPCSwitchPortId) obj).strSlot.equals(strSlot)
				&& ((TPCSwitchPortId) obj).strIndex.equals(strIndex)
				&& super.isIdentical(obj);
		}

		// Any object of another type, including null, is never identical.
		return false;
	}

	/**
	 *  {@inheritDoc}
	 */
	@Override
	public int hashCode() {
		// The parent hash is used because slot and index are not part of equals.
		return super.hashCode();
	}
}

package com.ibm.tpc.common.identifier;

/** This object contains a global identifier (key) for an entire
  * switch device.  The switch name must be globally unique.
  * Once a switch identifier is generated, it must always represent
  * that particular switch.
  */
public class TPCSwitchId extends TPCDeviceId {
	
	/**
	 * Changing this value makes instances serialized earlier unreadable by this class.
	 */
	static final long serialVersionUID = -5639391974198942745l;

	/** Standard constructor for a switch identifier.  Creates a object
	 *  with a initialized copy of the specified id.
	 * 
	 *  @param strInternalId Internal identifier of the switch.
	 *  @exception IllegalArgumentException if any parameter is null.
	 */
	public TPCSwitchId(String strInternalId) throws IllegalArgumentException {

		// Delegates with a null external identifier, leaving its handling to the parent
		// constructor.
		this(strInternalId, null);
	}

	/** Full constructor for a switch identifier.  Creates a object
	 *  with the specified initial internal and external names.
	 * 
	 *  @param strInternalId Internal identifier of the switch.
	 *  @param strExternalId External identifier of the switch.
	 *  @exception IllegalArgumentException if any parameter is null.
	 */
	public TPCSwitchId(String strInternalId, String strExternalId)
		throws IllegalArgumentException {

		// All validation and identity come from the parent device identifier; this class adds no
		// fields.
		super(strInternalId, strExternalId);
	}

}

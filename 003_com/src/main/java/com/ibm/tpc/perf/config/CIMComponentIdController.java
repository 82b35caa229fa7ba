package com.ibm.tpc.perf.config;

import com.ibm.tpc.perf.identifier.DeviceId;

import javax.cim.CIMInstance;

/**
 * Component identifier for a Storage Controller.
 */

public final class CIMComponentIdController
extends CIMComponentId
{
  /**
   * Each index must match the position of its name in PROPERTY_NAMES.
   */
  public static final int INDEX_NAME = 0; // "Name"
  public static final int INDEX_CREATION_CLASS_NAME = 1; // "CreationClassName"
  public static final int INDEX_NAME_FORMAT = 2; // "NameFormat"
  public static final int INDEX_SYSTEM_NAME = 3; // "SystemName"

	/**
	 * The base class allocates one value slot per entry and compares instances by this array's
	 * identity, so it must stay a single shared array.
	 */
	private static final String[] PROPERTY_NAMES =
	{
		"Name",
	  "CreationClassName",
		"NameFormat",
		"SystemName",
	};

  /**
   * Create a Controller identifier from the properties of a CIM instance
   * for a component on the specified device having a specific component type.
   *
   * @param inst The CIM instance from which to derive identifying properties.
   */
  public CIMComponentIdController(DeviceId deviceId, short componentType, CIMInstance inst)
  {
    super(deviceId, componentType);
    // Properties missing from the instance leave their slots null.
    setPropertyValuesFromCimInstance(inst);
  }

  /** Creates an identifier with no property values set. */
  protected CIMComponentIdController(DeviceId deviceId, short componentType)
  {
    // All four values stay null until set by a subclass or the caller.
    super(deviceId, componentType);
  }



  /** Implement {@link CIMComponentId#getPropertyNames()}. */
	public final String[] getPropertyNames()
	{
		return PROPERTY_NAMES;
	}
}

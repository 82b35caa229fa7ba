package com.ibm.tpc.perf.config;

import com.ibm.tpc.perf.identifier.DeviceId;

import javax.cim.CIMInstance;

/**
 * Component identifier for a Storage Volume.
 */

public final class CIMComponentIdVolume
extends CIMComponentId
{
  /**
   * These indexes must follow the order of PROPERTY_NAMES below; changing one without the other
   * misreads the values.
   */
  public static final int INDEX_NAME = 0; // "Name"
  public static final int INDEX_CREATION_CLASS_NAME = 1; // "CreationClassName"
  public static final int INDEX_DEVICE_I_D = 2; // "DeviceID"
  public static final int INDEX_NAME_FORMAT = 3; // "NameFormat"
  public static final int INDEX_NAME_NAMESPACE = 4; // "NameNamespace"
  public static final int INDEX_SYSTEM_CREATION_CLASS_NAME = 5; // "SystemCreationClassName"
  public static final int INDEX_SYSTEM_NAME = 6; // "SystemName"

	/**
	 * Identity of this array defines the identifier kind in equals, so it must not be rebuilt per
	 * call.
	 */
	private static final String[] PROPERTY_NAMES =
	{
		"Name",
	  "CreationClassName",
	  "DeviceID",
		"NameFormat",
		"NameNamespace",
		"SystemCreationClassName",
		"SystemName",

	};

  /**
   * Create an identifier from the properties of a CIM instance
   * for a component on the specified device having a specific component type.
   *
   * @param inst The CIM instance from which to derive identifying properties.
   */
  public CIMComponentIdVolume(DeviceId deviceId, short componentType, CIMInstance inst)
  {
    super(deviceId, componentType);
    setPropertyValuesFromCimInstance(inst);
  }

  /** Creates an identifier with no property values set. */
  protected CIMComponentIdVolume(DeviceId deviceId, short componentType)
  {
    // All seven values stay null after this constructor.
    super(deviceId, componentType);
  }



  /** Implement {@link CIMComponentId#getPropertyNames()}. */
	public final String[] getPropertyNames()
	{
		return PROPERTY_NAMES;
	}
}

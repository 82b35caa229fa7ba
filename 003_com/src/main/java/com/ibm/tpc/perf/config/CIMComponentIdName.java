package com.ibm.tpc.perf.config;

import com.ibm.tpc.perf.identifier.DeviceId;

import javax.cim.CIMInstance;

/**
 * Component identifier for a simple name-only component.
 */

public final class CIMComponentIdName
extends CIMComponentId
{
  /**
   * Index into propertyValues_; must match the order of PROPERTY_NAMES.
   */
  private static final int INDEX_NAME = 0; // "Name"
  private static final int INDEX_NAME_FORMAT = 1; // "NameFormat"

	private static final String[] PROPERTY_NAMES =
	{
		"Name",
		"NameFormat",
	};

  /**
   * Create an identifier from a name
   * for a component on the specified device having a specific component type.
   */
  public CIMComponentIdName(DeviceId deviceId, short componentType, String name)
  {
    super(deviceId, componentType);

    // Only Name is set; NameFormat stays null, so this never equals one built from an instance
    // that supplies NameFormat.
    propertyValues_[INDEX_NAME] = name;
  }
  

  /**
   * Create an identifier from the properties of a CIM instance
   * for a component on the specified device having a specific component type.
   *
   * @param inst The CIM instance from which to derive identifying properties.
   */
  public CIMComponentIdName(DeviceId deviceId, short componentType, CIMInstance inst)
  {
    super(deviceId, componentType);
    setPropertyValuesFromCimInstance(inst);
  }



  /** Implement {@link CIMComponentId#getPropertyNames()}. */
	public final String[] getPropertyNames()
	{
		return PROPERTY_NAMES;
	}



  public final String getNameFormat()
  {
    // Null when built from a plain name or when the instance has no NameFormat.
    return propertyValues_[INDEX_NAME_FORMAT];
  }

  public final String getName()
  {
    return propertyValues_[INDEX_NAME];
  }


}

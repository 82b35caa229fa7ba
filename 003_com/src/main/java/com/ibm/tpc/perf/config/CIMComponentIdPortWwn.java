package com.ibm.tpc.perf.config;

import com.ibm.tpc.perf.identifier.DeviceId;

import javax.cim.CIMInstance;

/**
 * Component identifier for a Fibre Channel Port.
 */

public final class CIMComponentIdPortWwn
extends CIMComponentId
{
  /**
   * Must match the position of "PermanentAddress" in PROPERTY_NAMES.
   */
  public static final int INDEX_PORTWWN = 0; // "PermanentAddress"

	private static final String[] PROPERTY_NAMES =
	{
		"PermanentAddress"
	};

  /**
   * Create a port identifier from a WWN
   * for a component on the specified device having a specific component type.
   *
   * @param wwn the port WWN
   */
  public CIMComponentIdPortWwn(DeviceId deviceId, short componentType, String wwn)
  {
    super(deviceId, componentType);
    // The WWN is stored as given, so it equals an instance-built one only when its text matches
    // the PermanentAddress value's toString() exactly.
    propertyValues_[INDEX_PORTWWN] = wwn;
  }


  /**
   * Create a port identifier from the properties of a CIM instance
   * for a component on the specified device having a specific component type.
   *
   * @param inst The CIM instance from which to derive identifying properties.
   */
  public CIMComponentIdPortWwn(DeviceId deviceId, short componentType, CIMInstance inst)
  {
    super(deviceId, componentType);
    setPropertyValuesFromCimInstance(inst);
  }



  /** Implement {@link CIMComponentId#getPropertyNames()}. */
	public final String[] getPropertyNames()
	{
		return PROPERTY_NAMES;
	}

  public final String getWwn()
  {
    return propertyValues_[INDEX_PORTWWN];
  }


}

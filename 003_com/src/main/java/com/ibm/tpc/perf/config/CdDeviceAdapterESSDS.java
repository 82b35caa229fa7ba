package com.ibm.tpc.perf.config;

import com.ibm.tpc.perf.identifier.DeviceAdapterId;
import com.ibm.tpc.perf.identifier.DeviceId;

/**
 * Data structure containing configuration data for one ESS or DS device adapter instance.
 */
public class CdDeviceAdapterESSDS
extends CdDeviceAdapterConfig
{
  /**
   * The ESS storage controller number of the adapter.
   */
  private int controllerNum;
  /**
   * The keys to the arrays if the adapter is associated with an array.
   */
  private int[] arrayKeys;

  /**
   * Constructor for the CdDeviceAdapterESSDS object.
   */
  public CdDeviceAdapterESSDS(DeviceId deviceId, int daKey, int[] arrayKeys, int controllerNum,
      String internalName, String externalName)
  {
    super.setComponentId(new DeviceAdapterId(deviceId, daKey, internalName, externalName));
    // The caller's array is stored without copying, so outside changes show through
    // getArrayKeys().
    this.arrayKeys = arrayKeys;
    this.controllerNum = controllerNum;
  }

  public final int[] getArrayKeys()
  {
    return this.arrayKeys;
  }

  public final int getControllerNum()
  {
    return controllerNum;
  }

}

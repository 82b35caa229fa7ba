package com.ibm.tpc.perf.config;

import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.identifier.HostConnId;

import java.util.ArrayList;
import java.util.List;

/**
 * Data structure containing configuration data for one host connection instance.
 */
public class CdHostConfig
extends CdConfigObjects
{
  /** The ports of the host connection.  */
  private ArrayList alPortList;

  public CdHostConfig(DeviceId deviceId, int hostKey, String internalName, String externalName,
      String groupName, ArrayList portList)
  {
    super.setComponentId(new HostConnId(deviceId, hostKey, internalName, externalName, groupName));
    // The list is stored without copying, so the caller and getPortList() share it.
    this.alPortList = portList;
  }

  public final String getGroupName() { return ((HostConnId)this.getComponentId()).getGroupName(); }
  public final List getPortList() { return alPortList; }
}

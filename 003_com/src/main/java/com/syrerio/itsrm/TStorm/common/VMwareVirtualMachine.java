/*
 * Serializable record of one VMware virtual machine's configuration, hypervisor and host ids,
 * status values and update timestamp, held in public fields with no behavior.
 */
package com.syrerio.itsrm.TStorm.common;

import java.io.Serializable;

public class VMwareVirtualMachine
  implements Serializable
{
  static final long serialVersionUID = -8890009632821621708L;
  public int vmID;
  public String vmName;
  public String vmConfig;
  public String vmUUID;
  public String vmTargetedOS;
  public short vmNoOfCPUs;
  public int vmTotalMemory;
  public int vmHypervisorID;
  public String vmHypervisorName;
  public int vmHostID;
  public short vmOperationalStatus;
  public short vmDetectable;
  public long vmUpdateTimestamp;
}

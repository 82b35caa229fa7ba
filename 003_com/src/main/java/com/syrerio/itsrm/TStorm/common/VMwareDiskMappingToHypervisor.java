/*
 * Serializable record linking one disk seen on a VM guest to the hypervisor file, filesystem and
 * disks behind it, with public fields holding ids and names for each side.
 */
package com.syrerio.itsrm.TStorm.common;

import java.io.Serializable;

public class VMwareDiskMappingToHypervisor
  implements Serializable
{
  static final long serialVersionUID = -8890009632821621708L;
  public int diskIdOnVm;
  public String diskPathOnVm;
  public int vmGuestComputerID;
  public String vmGuestComputerName;
  public int vmID;
  public String vmName;
  public int hypervisorID;
  public String hypervisorName;
  public int mappingType;
  public String fileOnHypervisor;
  public String filesystemOnHypervisor;
  public int[] diskIdOnHypervisor;
  public String[] diskPathOnHypervisor;
}

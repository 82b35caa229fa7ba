/*
 * Serializable record for one VMware virtual machine; VMWareVMUnmanagedAdjuster reads it per row
 * and shows a negative vm_lastDiscovered as not available.
 */
package com.syrerio.itsrm.TStorm.common;

import java.io.Serializable;

public class VMWareVM
  implements Serializable
{
  private static final long serialVersionUID = -1086126866741452968L;
  public String vm_name;
  public String vm_domain;
  public String vm_ip;
  public short vm_osType;
  public String vm_targetedOSType;
  public String vm_hypervisorName;
  public String vm_configurationFile;
  public String vm_uuid;
  public long vm_lastDiscovered;
}

/*
 * Serializable record for one unused VM disk file, read row by row by
 * VMWareUnusedVMDiskFileAdjuster.
 */
package com.syrerio.itsrm.TStorm.common;

import java.io.Serializable;

public class VMWareUnusedVMDiskFile
  implements Serializable
{
  static final long serialVersionUID = -3057388781723859755L;
  public String hypervisorName;
  public String filePath;
  public long size;
  public String hypervisorDisk;
  public String storageLun;
}

/*
 * Cluster resource holding a disk number and a signature; new instances get number -1, an empty
 * signature and crType 1.
 */
package com.syrerio.itsrm.TStorm.agent.probe;

public class PhysicalDisk extends ClusterResource
{
  public int pDiskNo;
  public String pDiskSignature = "";
  
  public PhysicalDisk()
  {
    pDiskNo = -1;
    crType = 1;
  }
}

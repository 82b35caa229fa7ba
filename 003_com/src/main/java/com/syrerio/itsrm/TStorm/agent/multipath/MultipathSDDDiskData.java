package com.syrerio.itsrm.TStorm.agent.multipath;

import java.util.Vector;

/**
 * This class supports container class for SDD data on a disk device
 */
public class MultipathSDDDiskData
{
  public String deviceName;
  public String serialNumber;
  public int diskNumber;
  public Vector paths;
  


  /**
   * Default constructor.
   * <br>
   */
  public MultipathSDDDiskData()
  {
    super();
    // Starts empty so paths can be added without a null check.
    paths = new Vector();
  }
  
  
  
}

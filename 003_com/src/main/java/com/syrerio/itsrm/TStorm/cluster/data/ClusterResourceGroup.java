/*
 * Holds one cluster resource group's name, node, network name, IP address and lists of bound
 * resources, along with fields for correlated disks, controllers, logical volumes, volume groups
 * and exports; instances sort by name.
 */
package com.syrerio.itsrm.TStorm.cluster.data;

import com.syrerio.itsrm.TStorm.common.Controller;
import com.syrerio.itsrm.TStorm.common.Device;
import com.syrerio.itsrm.TStorm.common.Export;
import com.syrerio.itsrm.TStorm.common.LogicalDisk;
import com.syrerio.itsrm.TStorm.common.VolGroup;

import java.util.Vector;

/**
   This class represents a cluster resource group.
 */
public class ClusterResourceGroup implements Comparable
{
  public String crgName;
  public String crgNode;
  /**
   * The network name and IP address start as a single space rather than null.
   */
  public String crgNetworkName = " ";
  public String crgIPAddress = " ";
  /* Store the list of bound resources */
  public Vector crgNetworkNameList;
  public Vector logicalVolumes;
  public Vector physicalVolumes;
  public Vector volumeGroups;
  /**
   * Unlike the other lists, exports starts as an empty Vector rather than null.
   */
  public Vector exports = new Vector();
  /* Place holders for correlation */
  public Device correlatedPhysicalDisks = null;
  public Controller correlatedControllers = null;
  public LogicalDisk correlatedLogicalVolumes = null;
  public VolGroup correlatedVolumeGroups = null;
  public Export correlatedExports = null;

  public int compareTo( Object crgObj )
  {
    ClusterResourceGroup crg = (ClusterResourceGroup)crgObj;
    // Orders by crgName alone; a null crgName on either side throws NullPointerException.
    return crgName.compareTo( crg.crgName );
  }  
  
}

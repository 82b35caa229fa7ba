package com.syrerio.itsrm.TStorm.server.guireq;

import com.syrerio.itsrm.TStorm.common.TieringInfo;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.logging.TraceLogger;

import java.io.Serializable;

/*
 * Data needed for the client to display a row in the filesystems or TSM
 * filespace report.
 */
public class RespFSspace implements Serializable, Cloneable
{
  static final long serialVersionUID= 4830598142785306758L;

  public RespFSspace next;
  public int id;			// Unique FS/Filespace ID in this Computer
  public short osType;
  public String creator;		// The file system's creator
  private String name;
  public long capacity;
  public long freeSpace;
  public long usedSpace;
  public long usedInodes;
  public long freeInodes;
  public long fileCount;
  public long directoryCount;
  /**
   * A caller must test this before treating the row as a single filesystem.
   */
  public boolean isTotalRow= false;		// True only if this row is for a Total line for a computer
  public short flags;
  public int luns;
  public long disk_assigned_capacity;
  public long disk_unassigned_capacity;
  public long disk_total_formatted_free_space;
  /**
   * Transient, so these percentages are zero after deserialization and must be computed again on
   * the receiving side.
   */
  public transient short inodePercent;
  public transient short spacePercent;
  
  public long owned_capacity;
  public long owned_freeSp;
  
  public int fs_id;		// Unique FS identifier (the same for all computers)
  
  //Extended fields for RespFSspace added for SUN and HP
  public long SCSI_capacity; // Capacity of SCSI devices allocated to this FS.
  public long SCSI_freespace; // freeSpace of SCSI devices allocated to this FS.
  //Extended fields for RespFSspace added for XIV non-conforming OS
  public long FC_capacity;//fc_capacity refers to the sum of capacities of FC lun(s) connected to this FS.
  public long FC_freespace;//fc_freespace refers to the freespace in FC lun(s) capacity which are connected to this FS.
  public boolean FC_Connected;
  public boolean isMapped;//isMapped: true if LUN Assigned to the Host.
  public boolean isDetectable;//isDetectable:1 if FS,VG,DG needs to be displayed on arrays report.
  public boolean disk_detected;
  public long fsFreeSpace;/* For xiv client */
  public long fs_capacity;/* For xiv client */
  public long fs_FCTargetCapacity;/* For xiv client */

  // Extended fields added for VIO
  public long overhead;
  public long total_overhead;
  public long unallocated;
  public long unknown;
  
  // Extended fields added for HPUX
  public int primaryDefects;
  public int grownDefects;
  public String manufacturer; 
  public String model;
  public String serialNumber;
  
  public int disks;            // Number of disks..
  public long lun_capacity;    // Total configured capacity on LUNs.
  public long backend_capacity;    // Total configured capacity on subsystems.
  public long physical_disk_capacity;    // Total configured capacity on disks.
  public long cache;    // Total configured capacity on subsystems.
  public String firmware;
  public long vs_capacity;
  public long vs_freespace; 
  public long dg_freecap;
  public long zos_lun_capacity;
  public long open_sys_lun_capacity;
  public String FSDetectable;/* For xiv */
  public boolean isVirtualized;/* For xiv */
  public boolean isSolidState;
  
  public boolean isEncryptable;
  public boolean isEncrypted;
  
 public TieringInfo tieringInfo= null; 
 /**
  * Reads the FSDetectable string and not the isDetectable field. Only "true" in any letter case
  * gives true; null or any other text gives false.
  */
 public boolean isDetectable()
 {
	 if(FSDetectable != null && FSDetectable.equalsIgnoreCase("true"))
		 return true;
	 return false;
 }
 
 //Box Summary
  public long real_configured_space;
  public long real_free_space;
  
  /**
   * Deep-copies tieringInfo so that the copy and the original do not share it. Every other
   * reference, including next, stays shared.
   */
  public Object clone()
  {
	  if( TraceLogger.enableTrace) TraceLogger.entry(RespFSspace.class.getName(), "clone", "");
	  try
	  {
		  RespFSspace copy= (RespFSspace) super.clone();
		  // tieringInfo is tested on the copy and cloned from this object; both hold the same
		  // reference at this point.
		  if(copy.tieringInfo != null)
		  {
			  copy.tieringInfo=(TieringInfo)tieringInfo.clone();
		  }
		  if( TraceLogger.enableTrace) TraceLogger.exit(RespFSspace.class.getName(), "clone", copy);
		  return copy;
	  }
	  catch(CloneNotSupportedException ex)
	  {
		  if( TraceLogger.enableTrace) TraceLogger.exception(RespFSspace.class.getName(), "clone", ex);
	  }
	  Object retObj=null;
	  if( TraceLogger.enableTrace) TraceLogger.exit(RespFSspace.class.getName(), "clone", retObj);
	  return retObj;
  }
  
  /**
   * Returns the translated name; setName stores the raw value.
   */
  public String getName() {
	  if( TraceLogger.enableTrace) TraceLogger.entry(RespFSspace.class.getName(), "getName", "");
	  String retStr=Util.getTranslatedName(name);
	  if( TraceLogger.enableTrace) TraceLogger.exit(RespFSspace.class.getName(), "getName", retStr);
	  return retStr;
  }
  
  public void setName( String pName ) {
	  name= pName;
  }
}

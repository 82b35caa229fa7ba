/*
 * Describes a scheduled scan job: the filesystems, filesystem and directory groups, profiles,
 * computers, computer groups and clusters it targets, whether it covers all filesystems, and an
 * optional alert. equals and clone extend the ScheduleHeader versions by comparing and copying
 * each list and the alert. isEmpty reports whether any of its main targets has been chosen.
 */
package com.syrerio.itsrm.TStorm.common;

import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.ScheduleHeader;
import com.syrerio.itsrm.server.guireq.AlertDefinition;

public class Scan extends ScheduleHeader
{
   static final long   serialVersionUID = 6880990142307689097L;
	public NameList scanFilesystems = null;
	public NameList scanFSGroups = null;
	public NameList scanDirGroups = null;
	public NameList scanFSProfiles = null;
   public NameList scanDirProfiles = null;
   public NameList scanComputers = null;
   public NameList scanComputerGroups = null;
   public NameList scanClusters = null;
	public boolean scanAllFilesystems = false;
	public AlertDefinition scanAlert = null;


   public Scan(short pJobType) {
      // jobType is inherited from ScheduleHeader and set from the argument.
      jobType = pJobType;
   }


   /**
    * Compares for equality with another object.
    *
    * @param pOther the object to compare with
    *
    * @return true if the objects are the same
    *         false otherwise
    */
   public boolean equals(Object pOther) {

      boolean stat, stat1, stat2, stat3, stat4, stat5, stat6, stat7, stat8, stat9, stat10;


      // Check things in base class
      if (!super.equals(pOther)) {
         return false;
      }
      // The cast is reached only after super.equals has accepted pOther.
      Scan other = (Scan)pOther;

      // Compare NameLists
      stat1 = NameList.nameListsEqual(scanFilesystems, other.scanFilesystems);
      stat2 = NameList.nameListsEqual(scanFSGroups, other.scanFSGroups);
      stat3 = NameList.nameListsEqual(scanDirGroups, other.scanDirGroups);
      // Only scanFSProfiles is compared with nameListsNameEqual; the other lists use
      // nameListsEqual.
      stat4 = NameList.nameListsNameEqual(scanFSProfiles, other.scanFSProfiles);
      stat5 = NameList.nameListsEqual(scanDirProfiles, other.scanDirProfiles);
      stat6 = NameList.nameListsEqual(scanComputers, other.scanComputers);
      stat7 = NameList.nameListsEqual(scanComputerGroups, other.scanComputerGroups);
      stat8 = NameList.nameListsEqual(scanClusters, other.scanClusters);
      // Every comparison above runs before the results are combined, and the method returns true
      // only when all ten checks pass.
      stat = stat1 && stat2 && stat3 && stat4 && stat5 && stat6 && stat7 && stat8;

      // Scan all filesystems
      stat9 = this.scanAllFilesystems == other.scanAllFilesystems;
      stat = stat && stat9;

      // Alert definition
      stat10 = AlertDefinition.alertDefsEqual(this.scanAlert,  other.scanAlert);
      stat = stat && stat10;
      return stat;
   }


   /**
    * Return a deep clone of this Scan
    */
   public Object clone() {
      // super.clone supplies the copy's header fields; each list below is then replaced with its
      // own copy from cloneNameList.
      Scan result = (Scan)super.clone();

      // Name lists
      result.scanFilesystems = NameList.cloneNameList(scanFilesystems);
      result.scanFSGroups = NameList.cloneNameList(scanFSGroups);
      result.scanDirGroups = NameList.cloneNameList(scanDirGroups);
      result.scanFSProfiles = NameList.cloneNameList(scanFSProfiles);
      result.scanDirProfiles = NameList.cloneNameList(scanDirProfiles);
      result.scanComputers = NameList.cloneNameList(scanComputers);
      result.scanComputerGroups = NameList.cloneNameList(scanComputerGroups);
      result.scanClusters = NameList.cloneNameList(scanClusters);
      // Alert definition
      if (scanAlert != null) {
         result.scanAlert = (AlertDefinition)scanAlert.clone();
      }
      return result;
   }


   /**
    * Check if everything is empty
    *
    * @return true if everything is empty, false if not
    */
   public boolean isEmpty() {

      boolean result = false;

      // Only these five lists and the flag decide emptiness; directory groups, both profile lists
      // and the alert are not checked. For example, a Scan with only scanDirGroups set still
      // counts as empty.
      if (scanFilesystems == null &&
    	 scanFSGroups == null &&
         scanComputers == null &&
         scanComputerGroups == null &&
         scanClusters == null &&
         scanAllFilesystems == false) {
         result = true;
      }
      return result;
   }

} // End of Scan class

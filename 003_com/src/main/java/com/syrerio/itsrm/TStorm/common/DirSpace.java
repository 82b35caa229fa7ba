package com.syrerio.itsrm.TStorm.common;

import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.Util;

/**
   Directory summary data is the data that the RMU keeps on files found
   within a monitored directory.  It provides more data than system summary
   data.
 */
public class DirSpace extends FileSummary implements Cloneable {
   static final long serialVersionUID = 4125762938351534612L;

   /**
      name of the owner of the directory being monitored
    */
   public String dsOwner;
   /**
    * Kept private so reads go through getDsOSGroup, which translates the stored name.
    */
   private String dsOSGroup;
   /**
      Attributes associated with the monitored directory.
    */
   public int dsAttributes;
   /**
      AuthAuthority of the owner (Windows only).
    */
   public int dsOwnerDomID;
   /**
      AuthManager of the owner (Windows only).
    */
   public int dsOwnerCompID;
   /**
      AuthAuthority of the group (Windows only).
    */
   public int dsGroupDomID;
   /**
      AuthManager of the group (Windows only)
    */
   public int dsGroupCompID;
   /**
      The epoch seconds when the directory was created
    */
   public long dsCreateTime;
   /**
      The epoch seconds when the directory was last accessed.
    */
   public long dsAccessTime;
   /**
      The epoch seconds when the directory was last modified.
    */
   public long dsModifyTime;
   /**
      The epoch seconds when the directory was last scanned by TPC
    */
   public long dsScanTime;
   /**
      The epoch seconds when the directory was discovered
    */
   public long dsDiscoveredTime;
   /**
      The epoch seconds when the directory was deleted
    */
   public long dsRemoveTime;
   /**
      The file category info. It is not stored in db
    */
   public NameList groupHdr;

   /**
    * Calls super.clone, so the result is shallow and groupHdr is shared between copies.
    */
   public Object clone() {
      return super.clone();
   }

   public String getDsOSGroup() {
      // Returns the translated form; the raw value is only reachable through setDsOSGroup.
      return Util.getTranslatedName(dsOSGroup);
   }

   public void setDsOSGroup(String pName) {
      dsOSGroup = pName;
   }
}

/*
 * Turns an array of VDiskToVolume rows into a 20-column report table. Callers run adjust, which is
 * adjustInit then adjustData, before reading cells through getCellData. adjustInit builds a
 * per-row MutableLong scratch array that the capacity columns reuse, and adjustData multiplies
 * every tier capacity by 512 in place, which undo reverses. Column headers come from message
 * lookups and can be swapped for legacy labels; renderer codes mark the capacity columns. The tier
 * columns walk each row's linked TieringInfo list and join the entries with a separator.
 */
package com.syrerio.itsrm.San.common;

import com.ibm.tpc.gui.disk.common.DiskConstants;
import com.syrerio.itsrm.TStorm.common.CustomReportDataAdjuster;
import com.syrerio.itsrm.TStorm.common.TieringInfo;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.common.MutableLong;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.xmsg.MessageLog;

public class VolToBackendVolAdjuster extends CustomReportDataAdjuster
{
   private static final String SUBSYSTEM = MessageLog.getMessageNoID("SAG0001L");
   private static final String SUBSYSTEM_TYPE = MessageLog.getMessageNoID("SAG0637L");
   private static final String USER_DEFINED_VOLUME_NAME = MessageLog.getMessageNoID("SAG0638L");
   private static final String VOLUME_NAME = MessageLog.getMessageNoID("SAG0645L");
   private static final String VOLUME_CAPACITY = MessageLog.getMessageNoID("STG3336L");
   private static final String STORAGE_POOL = MessageLog.getMessageNoID("SAG0032L");
   private static final String DISK = MessageLog.getMessageNoID("STG1240L");
   private static final String DISK_CAPACITY = MessageLog.getMessageNoID("STG1115L");
   private static final String DISK_UNALLOCATED_CAPACITY = MessageLog.getMessageNoID("STG3304L");
   private static final String BACKEND_SUBSYSTEM = MessageLog.getMessageNoID("SAG0639L");
   private static final String BACKEND_SUSBSYTEM_TYPE = MessageLog.getMessageNoID("SAG0640L");
   private static final String BACKEND_VOLUME_NAME = MessageLog.getMessageNoID("SAG0641L");
   private static final String BACKEND_VOLUME_CAPACITY = MessageLog.getMessageNoID("STG6086L");
   private static final String COPY_ID = GuiUtil.getString("DISK_VDISK_COPYID_LABEL");
   private static final String COPY_TYPE = GuiUtil.getString("DISK_VDISK_MIRROR_COPY_LABEL");
   private static final String BACKEND_VOLUME_REAL_SPACE = MessageLog.getMessageNoID("SAG0650L");
   private static final String LEGACY_COL_VOL_CAPACITY = GuiUtil.getString("LEGACY_RPT_COL_VOL_CAPACITY");
   private static final String LEGACY_COL_DISK_CAPACITY = GuiUtil.getString("LEGACY_RPT_COL_DISK_CAPACITY");
   private static final String LEGACY_COL_DISK_UNALLOCATED_SPACE = GuiUtil.getString("LEGACY_RPT_COL_DISK_UNALLOCATED_SPACE");
   private static final String LEGACY_COL_BACKEND_VOL_CAPACITY = GuiUtil.getString("LEGACY_RPT_COL_BACKEND_VOL_CAPACITY");
   private static final String EASY_TIER = MessageLog.getMessageNoID("SAG0214L");
   private static final String EASY_TIER_STATUS = MessageLog.getMessageNoID("SAG0215L");
   private static final String TIERS = MessageLog.getMessageNoID("SAG0217L");
   private static final String TIER_CAPACITIES = MessageLog.getMessageNoID("SAG0221L");
   
   /**
    * One MutableLong per row: a capacity cell sets its value and returns that same object, so a
    * value already handed out is overwritten when another capacity column of the same row is read.
    */
   private MutableLong mLong[] = null;
   
   /**
    * The order must match the *_COL constants below, which index both this array and
    * rendererArray. Because this is an instance field, the legacy renaming changes only this
    * adjuster's copy.
    */
   public String colNames[] =
   {
      SUBSYSTEM,                     // 0
      SUBSYSTEM_TYPE,                // 1
      USER_DEFINED_VOLUME_NAME,      // 2
      VOLUME_NAME,                   // 3
      VOLUME_CAPACITY,               // 4
      STORAGE_POOL,                  // 5
      DISK,                          // 6
      DISK_CAPACITY,                 // 7
      DISK_UNALLOCATED_CAPACITY,     // 8
      BACKEND_SUBSYSTEM,             // 9
      BACKEND_SUSBSYTEM_TYPE,        // 10
      BACKEND_VOLUME_NAME,           // 11
      BACKEND_VOLUME_CAPACITY,       // 12
      COPY_ID,                       // 13
      COPY_TYPE,                     // 14
      BACKEND_VOLUME_REAL_SPACE,     // 15
      EASY_TIER,                     // 16
      EASY_TIER_STATUS,              // 17
      TIERS,                         // 18
      TIER_CAPACITIES                // 19
   };
   
   /**
    * These indices are the case labels in getCellData's switch; a column number outside 0 to 19
    * matches no case.
    */
   private static final int SUBSYSTEM_COL = 0;
   private static final int SUBSYSTEM_TYPE_COL = 1;
   private static final int USER_DEFINED_VOLUME_NAME_COL = 2;
   private static final int VOLUME_NAME_COL = 3;
   private static final int VOLUME_CAPACITY_COL = 4;
   private static final int STORAGE_POOL_COL = 5;
   private static final int DISK_COL = 6;
   private static final int DISK_CAPACITY_COL = 7;
   private static final int DISK_UNALLOCATED_CAPACITY_COL = 8;
   private static final int BACKEND_SUBSYSTEM_COL = 9;
   private static final int BACKEND_SUSBSYTEM_TYPE_COL = 10;
   private static final int BACKEND_VOLUME_NAME_COL = 11;
   private static final int BACKEND_VOLUME_CAPACITY_COL = 12;
   private static final int COPY_ID_COL = 13;
   private static final int COPY_TYPE_COL = 14;
   private static final int BACKEND_VOLUME_REAL_SPACE_COL = 15;
   private static final int EASY_TIER_COL = 16;
   private static final int EASY_TIER_STATUS_COL = 17;
   private static final int TIERS_COL = 18;
   private static final int TIER_CAPACITIES_COL = 19;

   /**
    * Placed only between tier entries, so a row with three tiers yields three values joined by two
    * separators and no trailing separator.
    */
   private static final String TierSeparator = "; ";
         
   public int frozenRows;
   
   private int rowCount;
   private int[] rendererArray;
   /**
    * Set by adjustInit; getArray, getCellData, adjustData and undo all read it, so adjust or
    * adjustInit must run first.
    */
   private VDiskToVolume[] vdisksArray= null;
   

   /***************************************************************************************************
    * Constructor.
    * 
    ***************************************************************************************************/
   public VolToBackendVolAdjuster(GuiReportReq grr)
   {
      // Delegates with legacy column names turned off, so the current labels are used.
      this(grr, false);
   }
    
   /***************************************************************************************************
    * Constructor.
    * 
    * If the optional 2nd parameter, useLegacyColNames, is true then old column names are used.
    * 
    * @param grr
    * @param useLegacyColNames is true if old column names are to be used.
    ***************************************************************************************************/
   public VolToBackendVolAdjuster(GuiReportReq grr, boolean useLegacyColNames)
   {
      super(grr);
      frozenColumns = 1;
      // Sized from the 20 column names. The five columns holding long capacities get renderer code
      // 7, and every other column keeps the default 0.
      rendererArray = new int[colNames.length];
      rendererArray[VOLUME_CAPACITY_COL] = 7;
      rendererArray[DISK_CAPACITY_COL] = 7;
      rendererArray[DISK_UNALLOCATED_CAPACITY_COL] = 7;
      rendererArray[BACKEND_VOLUME_CAPACITY_COL] = 7;
      rendererArray[BACKEND_VOLUME_REAL_SPACE_COL] = 7;    
      
      // Only the four capacity headers change. This runs before getCustomizedColNames, so
      // customization starts from the legacy labels.
      if (useLegacyColNames)
         updateLegacyColNames(colNames);
     
      // getNumberColumns returns the length of this customized array, not the length of the list
      // declared above.
      colNames = getCustomizedColNames(colNames);
   } 
   
   /***************************************************************************************************
    * Updates the passed in array of column names used for the report with the legacy names.
    * 
    * @param cols is the array of column names.
    ***************************************************************************************************/   
   private void updateLegacyColNames(String[] cols)
   {
      // Writes into the array passed in; the constructor passes the instance's own colNames, so
      // the header array is changed in place.
      cols[VOLUME_CAPACITY_COL] = LEGACY_COL_VOL_CAPACITY;
      cols[DISK_CAPACITY_COL] = LEGACY_COL_DISK_CAPACITY;
      cols[DISK_UNALLOCATED_CAPACITY_COL] = LEGACY_COL_DISK_UNALLOCATED_SPACE;
      cols[BACKEND_VOLUME_CAPACITY_COL] = LEGACY_COL_BACKEND_VOL_CAPACITY;
   }

   /***************************************************************************************************
    * Normal init
    * 
    * @param dataArray
    ***************************************************************************************************/
   public void adjustInit(Object[] dataArray, boolean batch)
   {
      // The cast throws ClassCastException unless the runtime array type is VDiskToVolume[], so a
      // plain Object[] fails here even when every element is a VDiskToVolume.
      vdisksArray = (VDiskToVolume[])dataArray;
      rowCount = vdisksArray.length;
      
      // A new holder array is built on every call and sized to the current data, including zero
      // rows, so getCellData can index mLong with any valid row number.
      mLong = new MutableLong[rowCount] ;
      
      for (int i=0; i<rowCount; ++i)
      {
         mLong[i] = new MutableLong();
      }
   }
   
   /***************************************************************************************************
    * Normal adjust
    ***************************************************************************************************/
   public void adjustData()
   {
      // Recomputed from the array instead of trusting the count from adjustInit, so the loop
      // covers exactly the rows currently held.
      rowCount = vdisksArray.length;

      // Set the units to bytes
      for (int i=0; i<rowCount; ++i)
      {
         // Walks each row's tiering list through tiNext until it reaches null, and skips rows with
         // no tiering info. Each call multiplies again: 4 blocks become 2048 after one call and
         // 1048576 after two, so run it once per undo.
         for (TieringInfo ti = vdisksArray[i].vd_tieringInfo; null != ti; ti = ti.tiNext)
            ti.tierCapacity *= 512;
      }
   }
   
   /***************************************************************************************************
    * Undo the changes created in adjustData.
    ***************************************************************************************************/
   public void undo()
   {
      // Recomputed from the array for the same reason as in adjustData, so the undo covers the
      // same rows.
      rowCount = vdisksArray.length;

      // Set the units back to blocks
      for (int i=0; i<rowCount; ++i)
      {
         // Integer division by 512 reverses one adjustData pass: 2048 returns to 4. A value that
         // is not a multiple of 512 loses its remainder.
         for (TieringInfo ti = vdisksArray[i].vd_tieringInfo; null != ti; ti = ti.tiNext)
            ti.tierCapacity /= 512;
      }
   }
   
   /***************************************************************************************************
    * Batch or normal adjust
    * 
    * @param dataArray
    ***************************************************************************************************/
   public void adjust(Object[] dataArray, boolean batch)
   {
      // adjustInit must come first because adjustData reads vdisksArray, which adjustInit sets.
      // Unlike undo, this conversion is applied on every call.
      adjustInit(dataArray, batch);
      adjustData();
   }
   
   /***************************************************************************************************
    * Batch or normal getArray
    ***************************************************************************************************/
   public Object getArray()
   {
      // Returns the same array passed to adjustInit, with tier capacities already converted by
      // adjustData.
      return vdisksArray;
   }
   
   /***************************************************************************************************
    * Batch or normal getNumberRows
    ***************************************************************************************************/
   public int getNumberRows()
   {
      // The row count from the last adjustInit, adjustData or undo call; it stays 0 until one of
      // them runs.
      return rowCount;
   }
   
   /***************************************************************************************************
    * Batch or normal getNumberColumns
    ***************************************************************************************************/
   public int getNumberColumns()
   {
      // Counts the customized header array that the constructor assigned.
      return colNames.length;
   }
   
   /***************************************************************************************************
    * Batch or normal getRenderers
    ***************************************************************************************************/
   public int[] getRenderers()
   {
      // Returns the internal array itself, so changes made by a caller affect this adjuster.
      return rendererArray;
   }

   /***************************************************************************************************
    * Batch or normal getCellData
    * 
    * @param rowNum
    * @param colNum
    ***************************************************************************************************/
   public Object getCellData(int rowNum, int colNum)
   {
      // Stays null for any column number that no case matches, and the caller receives that null.
      Object result = null;
      TieringInfo ti;

      switch(colNum)
      {
         case SUBSYSTEM_COL:
            result = vdisksArray[rowNum].vv_subsystemName;
            break;
            
         case SUBSYSTEM_TYPE_COL:
            // The raw type string is passed through DiskConstants.getSubsystemType rather than
            // shown as it is.
            result = DiskConstants.getSubsystemType(vdisksArray[rowNum].vv_subsystemType);
            break;
            
         case USER_DEFINED_VOLUME_NAME_COL:
            result = vdisksArray[rowNum].vv_userDefinedName;
            // A missing user-defined name shows NA, the placeholder inherited from
            // CustomReportDataAdjuster, instead of null.
            if (result == null)
               result = NA;
            break; 
         
         case VOLUME_NAME_COL:
            result = vdisksArray[rowNum].vv_lunName;
            break; 
            
         case VOLUME_CAPACITY_COL:
            // Reuses this row's shared MutableLong holder instead of creating a new object for
            // each cell.
            mLong[rowNum].value = vdisksArray[rowNum].vv_capacity;
            result = mLong[rowNum];
            break; 
            
         case STORAGE_POOL_COL:
            result = vdisksArray[rowNum].mg_name;
            break; 
         
         case DISK_COL:
            result = vdisksArray[rowNum].md_name;
            break; 
            
         case DISK_CAPACITY_COL:
            mLong[rowNum].value = vdisksArray[rowNum].md_capacity;
            result = mLong[rowNum];
            break; 
            
         case DISK_UNALLOCATED_CAPACITY_COL:
            mLong[rowNum].value = vdisksArray[rowNum].md_freeSpace;
            result = mLong[rowNum];
            break; 
            
         case BACKEND_SUBSYSTEM_COL:
            // A volume without a backend subsystem shows NA rather than null.
            result = vdisksArray[rowNum].bv_subsystemName;
            if (result == null)
               result = NA;
            break; 
         
         case BACKEND_SUSBSYTEM_TYPE_COL:
            // The backend type goes through the same mapping as the front subsystem type.
            result = DiskConstants.getSubsystemType(vdisksArray[rowNum].bv_subsystemType);
            break; 
            
         case BACKEND_VOLUME_NAME_COL:
            // A null backend volume name falls back to NA, as the backend subsystem column does.
            result = vdisksArray[rowNum].bv_name;
            if (result == null)
               result = NA;
            break; 
            
         case BACKEND_VOLUME_CAPACITY_COL:
            mLong[rowNum].value = vdisksArray[rowNum].bv_capacity;
            result = mLong[rowNum];
            break; 
            
        case BACKEND_VOLUME_REAL_SPACE_COL:
           // This real-space value is a long, so it uses the row's shared holder just like the
           // other capacity columns.
           mLong[rowNum].value = vdisksArray[rowNum].bv_realCapacity;
           result = mLong[rowNum];
           break; 
           
        case COPY_ID_COL:
        {
           int copyId = vdisksArray[rowNum].vd_copyId;
           // A negative ID means the volume has no copy: -1 shows NA, while 0 shows "0".
           if (copyId < 0)
              result = NA;
           else
              result = Integer.toString(copyId);
           break;
        }
        case COPY_TYPE_COL:
        {
           int isPrimary = vdisksArray[rowNum].vd_isPrimaryCopy;
           // A negative value gives the standard label, 1 gives the primary-copy label, and any
           // other value, such as 0 or 2, gives the plain copy label.
           if (isPrimary < 0)
              result = GuiUtil.getString("DISK_VDISK_MIRROR_TYPE_STANDARD");
           else if (isPrimary == 1)
              result = GuiUtil.getString("DISK_VDISK_MIRROR_TYPE_PRIMARY_COPY");
           else
              result = GuiUtil.getString("DISK_VDISK_MIRROR_TYPE_COPY");
           break;
        }
        case EASY_TIER_COL:
           ti = vdisksArray[rowNum].vd_tieringInfo;
           // Only the head of the tiering list is used, so later entries do not affect this
           // column.
           result = null != ti ? ti.easyTier : NA;
           break;

        case EASY_TIER_STATUS_COL:
           ti = vdisksArray[rowNum].vd_tieringInfo;
           // Like the easy tier column, this reads only the first tiering entry and falls back to
           // NA when the list is null.
           result = null != ti ? ti.easyTierStatus : NA;
           break;

        case TIERS_COL:
        {
           ti = vdisksArray[rowNum].vd_tieringInfo;
           // A null list shows NA. Otherwise the text starts empty and each tier is appended in
           // list order.
           String tiers = (ti == null) ? NA : "";
           while (null != ti)
           {
              tiers += ti.tier;
              // The assignment inside the condition moves ti to the next entry, and the separator
              // is added only when one exists, so the last tier has none after it.
              if (null != (ti = ti.tiNext))
                 tiers += TierSeparator;
           }
           result = tiers;
           break;
        }
        case TIER_CAPACITIES_COL:
        {
           ti = vdisksArray[rowNum].vd_tieringInfo;
           // Follows the same NA-or-join pattern as the tiers column, so positions in the two
           // cells line up entry for entry.
           String tierCaps = (ti == null) ? NA : "";
           while (null != ti)
           {
              // The capacity is formatted after adjustData has multiplied it by 512, so 8 blocks
              // are formatted as 4096 bytes; read before adjust, the raw block count would be
              // formatted as bytes.
              tierCaps += Util.formatPrefBytes(ti.tierCapacity.longValue()).trim();
              if (null != (ti = ti.tiNext))
                 tierCaps += TierSeparator;
           }
           result = tierCaps;
           break;
        }
      }
      // Capacity columns return a shared MutableLong, copy ID and tier columns return strings, and
      // an unmatched column returns null.
      return result;
   }
}

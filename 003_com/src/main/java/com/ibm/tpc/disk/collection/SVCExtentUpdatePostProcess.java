package com.ibm.tpc.disk.collection;

import com.ibm.tpc.DiscoverProcess;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.dbaccess.ViewReportTablesUpdater;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.disk.DiscoveryConstants;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.disk.common.util.DiskReportingHelper;
import com.ibm.tpc.disk.common.util.ExternalKeyManager;
import com.ibm.tpc.gui.common.model.GUIEntityUtil;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.Null;
import com.ibm.tpc.infrastructure.database.objects.BackendController;
import com.ibm.tpc.infrastructure.database.objects.DiskGroup;
import com.ibm.tpc.infrastructure.database.objects.PhysicalVolume;
import com.ibm.tpc.infrastructure.database.objects.Port;
import com.ibm.tpc.infrastructure.database.objects.StorageExtent;
import com.ibm.tpc.infrastructure.database.objects.StoragePool;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.infrastructure.database.objects.StorageVolume;
import com.ibm.tpc.infrastructure.database.objects.Volume2extent;
import com.ibm.tpc.infrastructure.database.tables.TResDataPathTable;
import com.ibm.tpc.infrastructure.database.tables.TResDiskGroupTable;
import com.ibm.tpc.infrastructure.database.tables.TResPhysicalVolumeTable;
import com.ibm.tpc.infrastructure.database.tables.TResPhysicalvolume2extentTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageExtentTable;
import com.ibm.tpc.infrastructure.database.tables.TResStoragePoolTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageVolumeTable;
import com.ibm.tpc.interfaces.ParameterException;
import com.syrerio.itsrm.common.Constants;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

public class SVCExtentUpdatePostProcess extends SVCBackendControllerUpdatePostProcess {
   public SVCExtentUpdatePostProcess() {
      this("MDISK Update Post Processing");
   }


   protected SVCExtentUpdatePostProcess(String nameParam) {
      super(nameParam);
      LogTraceHelper mLTH = LogTraceHelper.entry(this, "SVCExtentUpdatePostProcess", null);
      mLTH.exit(null);
   }

   /**
    * Returns the registration data.
    * @return the registration data.
    */
   public static DiscoverProcess.RegistrationData[] getRegistrationData() {

      return new DiscoverProcess.RegistrationData[] {
        new DiscoverProcess.RegistrationData("SVCExtentUpdatePostProcess", null, "In Band Virtualization", "IBM", null, null),
        new DiscoverProcess.RegistrationData("SVCExtentUpdatePostProcess", null, "Storage Virtualizer", "IBM", null, null),
        new DiscoverProcess.RegistrationData("SVCExtentUpdatePostProcess", null, "Array", "Hitachi", null, null),
        new DiscoverProcess.RegistrationData("SVCExtentUpdatePostProcess", null, "Array", "HITACHI", null, null),
        new DiscoverProcess.RegistrationData("SVCExtentUpdatePostProcess", null, "Array", "Hewlett-Packard Company", DiscoveryConstants.HP_XP_ARRAY_FAMILY[0], null),
        new DiscoverProcess.RegistrationData("SVCExtentUpdatePostProcess", null, "Array", "Hewlett-Packard Company", DiscoveryConstants.HP_XP_ARRAY_FAMILY[1], null),
        new DiscoverProcess.RegistrationData("SVCExtentUpdatePostProcess", null, "Array", "Hewlett-Packard Company", DiscoveryConstants.HP_XP_ARRAY_FAMILY[2], null),
        new DiscoverProcess.RegistrationData("SVCExtentUpdatePostProcess", null, "Array", "Hewlett-Packard Company", DiscoveryConstants.HP_XP_ARRAY_FAMILY[3], null),
        new DiscoverProcess.RegistrationData("SVCExtentUpdatePostProcess", null, "Array", "Hewlett-Packard Company", DiscoveryConstants.HP_XP_ARRAY_FAMILY[4], null),
        new DiscoverProcess.RegistrationData("SVCExtentUpdatePostProcess", null, "Array", "Hewlett-Packard Company", DiscoveryConstants.HP_XP_ARRAY_FAMILY[5], null),
        new DiscoverProcess.RegistrationData("SVCExtentUpdatePostProcess", null, "Array", "Hewlett-Packard Company", DiscoveryConstants.HP_XP_ARRAY_FAMILY[6], null)
      };

   }

   @Override
   public TPCResult process(Request reqParam, Map methodConfigParam) throws ParameterException {
      LogTraceHelper mLTH = LogTraceHelper.entry(this, "process", new Object[] { reqParam, methodConfigParam });
      TPCResult mReturn = new TPCResult(1);

      DBConnection mCon = null;

      try {

         int mDeviceID = Integer.parseInt((String) methodConfigParam.get("DEVICEID"));
         String mSSID = (String) methodConfigParam.get("SUBSYSTEMID");

         mCon =  ServiceUtils.getConnection();

         // Find the SVC StorageSubsystem
         StorageSubsystem mSVCStorageSubsystem = ExternalKeyManager.getStorageSubsystem(mSSID, mCon);
         // Each step is committed on its own, so later failures roll back only the work of the
         // step that failed.
         mCon.commit();

         // Update volumes with MDISK Information
         processMdisk(mCon, mSSID, mSVCStorageSubsystem);
         mCon.commit();

         // Sets the disk capacity and speed on the disk groups
         this.processDiskGroups(mCon, mDeviceID, mSVCStorageSubsystem);
         mCon.commit();

         // Update MDISKs with RAID level information
         this.processMDisksRAIDLevel(mCon, mSVCStorageSubsystem.getSubsystemId());
         mCon.commit();

         // update Pools with RAID level information
         this.processPoolsRAIDLevel(mCon, mSVCStorageSubsystem.getSubsystemId(), mSVCStorageSubsystem.getOsType());
         mCon.commit();

         // Run the generic extent update post processing as well
         ExtentUpdatePostProcess pExtentUpdatePostProcess = new ExtentUpdatePostProcess();
         // The generic extent post-processing runs last and its result becomes the result of this
         // method.
         mReturn = pExtentUpdatePostProcess.process(reqParam, methodConfigParam);

      } catch (Exception pEx) {
         // Rollback errors are ignored so that the original exception is the one reported.
         if(mCon != null){
            try{
               mCon.rollback();
            } catch (SQLException pInnerEx) {
            }
         }
         // The result is reset to failure before the wrapped exception is thrown.
         mReturn = new TPCResult(1);
         throw DiskMessageHelper.getTPCServerException("HWN021503E",pEx.getMessage(),pEx,mLTH);
      }
      finally {
         if(mCon != null) {
            try{
               mCon.close();
            } catch (SQLException pInnerEx) {
            }
         }
         mLTH.exit(mReturn);
      }
      return mReturn;
   }


   /**
    * Fill the disk group with more information.
    *
    * @param pCon The database connection
    * @param pDeviceID The device id
    * @param pStorageSubsystem The subsystem whose disk groups are processed
    * @throws SQLException
    */
   private void processDiskGroups(DBConnection pCon, int pDeviceID, StorageSubsystem pStorageSubsystem) throws SQLException {
	   LogTraceHelper mLTH = LogTraceHelper.entry(this, "processDiskGroups", new Object[]{pCon, new Integer (pDeviceID), pStorageSubsystem});
	   TPCResult mReturn = new TPCResult(1);

	   try {

        // Get all disk groups for the subsystem
        int ssId = pStorageSubsystem.getSubsystemId();
        List<DiskGroup> diskGroups = getDiskGroupsForSubsystem(ssId, pCon);

        // For each disk group
        for (DiskGroup diskGroup : diskGroups) {

           // Get the disk group id
           int dgId = diskGroup.getDiskGroupId();

           // Get all physical volumes in the disk group
           List<PhysicalVolume> physicalVolumes = getPhysicalVolumesForDiskGroup(ssId, dgId, pCon);
           
           // Establish an initial default value
           long ddmCap = -1L;
           // -1 capacity and "Mixed" speed are kept when the group has no physical volumes or its
           // volumes differ.
           String ddmSpeed = "Mixed";

           // If there is exactly one physical volume
           if (physicalVolumes.size() == 1) {
              PhysicalVolume physicalVolume = physicalVolumes.get(0);
              ddmCap = physicalVolume.getCapacity();
              ddmSpeed = physicalVolume.getSpeed();
              
           // If there is more than one physical voume
           } else if (physicalVolumes.size() > 1) {
              
              // Start with the values of the first physical volume
              PhysicalVolume physicalVolume = physicalVolumes.get(0);
              long lastPVCap = physicalVolume.getCapacity();
              String lastPVSpeed = physicalVolume.getSpeed();
              
              // Loop checking for different values
              boolean hasMixedDDMCap = false;
              boolean hasMixedDDMSpeed = false;
              // Each volume is compared with the one before it. Once a difference is found, that
              // property stops being checked, and its value stays at -1 or "Mixed".
              for (int i=1;i<physicalVolumes.size();i++) {
                 physicalVolume = physicalVolumes.get(i);
                 long pvCap = physicalVolume.getCapacity();
                 String pvSpeed = physicalVolume.getSpeed();

                 // If there has not been a detectable difference yet and the values are different
                 if (!hasMixedDDMCap) {
                    if (pvCap != lastPVCap) {
                       hasMixedDDMCap = true;
                       ddmCap = -1L;
                    }
                    lastPVCap = pvCap;
                 }
                 if (!hasMixedDDMSpeed) {
                    // Speeds are compared after trimming, and two nulls count as equal.
                    if (areDifferentValues(lastPVSpeed, pvSpeed)) {
                       hasMixedDDMSpeed = true;
                       ddmSpeed = "Mixed";
                    }
                    lastPVSpeed = pvSpeed;
                 }
              }
              
              // No detectable difference found
              if (!hasMixedDDMCap) {
                 ddmCap = lastPVCap;
              }
              if (!hasMixedDDMSpeed) {
                 ddmSpeed = lastPVSpeed;
              }
           }
           
           // Save the values
           this.persistDDMCapacityAndSpeedToTheDiskGroup(diskGroup, ddmCap, ddmSpeed, pCon);
        }
        
		   mReturn.setRc(0);
	   } finally {
        mLTH.exit(mReturn);
	   }
   }

   
   /**
    * Returns true if they are different, false otherwise.
    *
    * @param lastValue The last value.
    * @param currValue The current value.
    *
    * @return <code>true</code> if they are different, <code>false</code> otherwise.
    */
   private boolean areDifferentValues(String lastValue, String currValue) {
      if (currValue == null) {
         if (lastValue == null) {
            return false;
         } else {
            return true;
         }
      } else {
         currValue = currValue.trim();
         if (lastValue != null) {
            lastValue = lastValue.trim();
         }
         // A null lastValue with a non-null currValue counts as different, because equals(null) is
         // false.
         return !currValue.equals(lastValue);
      }
   }
   
   /**
    * Persists the given DDM capacity and speed values to the given disk group instance.
    *
    * @param pDiskGroup The disk group instance whose DDMCap and DDMSpeed properties to set.
    * @param pDDMCap The disk drive module capacity
    * @param pDDMSpeed The disk drive module speed
    * @param pCon The database connection to use for persisting.
    * @return the number of rows in the table that were updated (should be one for single Disk Group update).
    * @throws SQLException
    */
   private int persistDDMCapacityAndSpeedToTheDiskGroup(DiskGroup pDiskGroup, long pDDMCap, String pDDMSpeed, DBConnection pCon) throws SQLException {
      LogTraceHelper mLTH = LogTraceHelper.entry(this, "persistDDMCapacityAndSpeedToTheDiskGroup", new Object[] {pDiskGroup, new Long(pDDMCap), pDDMSpeed, pCon});
      
      // Convert the ddm capacity, which is a number of 512 byte sectors, to GB
      double ddmCapInBytes = pDDMCap * 512L;
      double ddmCapInGB = GUIEntityUtil.convertStorageCapacity(ddmCapInBytes, 0, 3, 2);
      pDiskGroup.setDdmCap(ddmCapInGB);
      pDiskGroup.setDdmSpeed(pDDMSpeed);
      
      // The return value is the number of updated rows, expected to be one.
      int result = pDiskGroup.update(pCon);
      
      mLTH.exit(new Integer(result));
      
      return result;
   }   
   
   /**
    * Gets physical volumes for a given disk group.
    *
    * @param pSSId The subsystem ID.
    * @param pDGId The disk group ID.
    * @param pCon The database connection.
    * @throws SQLException
    */
   private List<PhysicalVolume> getPhysicalVolumesForDiskGroup(int pSSId, int pDGId, DBConnection pCon) throws SQLException {

      LogTraceHelper mLTH = LogTraceHelper.entry(this, "getPhysicalVolumesForDiskGroup", new Object[]{ new Integer (pSSId), pCon});

      // The result to be returned
      List<PhysicalVolume> result = new ArrayList<PhysicalVolume>();
      
      // The result set returned by the complex query
      DBResultSet mRs = null;

      // Create SQL to get all the physical volume IDs for the given disk group
      String sqlGetPhysicalVolumesByDiskGroupId = new StringBuilder()
              .append("SELECT pv.PHYSICAL_VOLUME_ID FROM ")                  .append(TResPhysicalVolumeTable.getTablename()).append(" pv ")
              .append("INNER JOIN ")                                         .append(TResPhysicalvolume2extentTable.getTablename()).append(" pv2ext ")
              .append(" \tON pv2ext.PHYSICAL_VOLUME_ID = pv.PHYSICAL_VOLUME_ID ")
              .append("INNER JOIN ")                                         .append(TResStorageExtentTable.getTablename()).append(" se ")
              .append("\tON se.STORAGE_EXTENT_ID = pv2ext.STORAGE_EXTENT_ID ")
              .append("INNER JOIN ")                                         .append(TResDiskGroupTable.getTablename()).append(" dg ")
              .append("\tON dg.STORAGE_EXTENT_ID = se.STORAGE_EXTENT_ID ").append("WHERE dg.DISK_GROUP_ID = ").append(pDGId)
              .toString();
      mRs = ComplexQuery.sqlQuery(pCon, sqlGetPhysicalVolumesByDiskGroupId, null);
      
      // List of the integer IDs of the physical volumes
      List<Integer> physicalVolumeIds = new ArrayList<Integer>();

      // Loop through the results
      while (mRs.next()) {
         
         // Add the ID to the list
         int id = mRs.getInt("PHYSICAL_VOLUME_ID");
         physicalVolumeIds.add(id);
      }
      
      // for each ID get the physical volume
      for (int physicalVolumeId : physicalVolumeIds) {
         try {
            // Create the "where" clause
            Hashtable mWhereClause  = new Hashtable();
            ColumnInfo mInfo = DiskReportingHelper.getColumnInfo(PhysicalVolume.class, "PHYSICAL_VOLUME_ID", mLTH);
            mWhereClause.put(mInfo,Integer.toString(physicalVolumeId));

            PhysicalVolume.PhysicalVolumeCursor mCursor = PhysicalVolume.getCursor(pCon, mWhereClause, null);
            while (mCursor.next()) {
               // Add the physical volume to our result list
               result.add(mCursor.getObject());
            }         
            mCursor.close();
             pCon.commit();
         }
         catch (SQLException e) {
            mLTH.traceError("Internal error: SQLException", e);
            throw DiskMessageHelper.getTPCServerException("HWN021503E",null,e,mLTH);
         }
         finally {
            mLTH.exit(result);
         }
      }
      
      return result;
   }
   
   /**
    * Gets disk groups for a given subsystem.
    *
    * @param pSSId The subsystem ID.
    * @param pCon The database connection.
    */
   private List<DiskGroup> getDiskGroupsForSubsystem(int pSSId, DBConnection pCon) {
      LogTraceHelper mLTH = LogTraceHelper.entry(this, "getDiskGroupsForSubsystem", new Object[]{ new Integer (pSSId), pCon});

      List<DiskGroup> result = new ArrayList<DiskGroup>();
      try {
         Hashtable mWhereClause  = new Hashtable();
         ColumnInfo mInfo = DiskReportingHelper.getColumnInfo(DiskGroup.class, "SUBSYSTEM_ID", mLTH);
         mWhereClause.put(mInfo,Integer.toString(pSSId));

         DiskGroup.DiskGroupCursor mCursor = DiskGroup.getCursor(pCon, mWhereClause, null);
         while (mCursor.next()) {
            // Add the disk group to our result list
            result.add(mCursor.getObject());
         }
          mCursor.close();
          pCon.commit();
      } catch (SQLException e) {
         // SQL errors are traced and rethrown as a server exception, which callers do not declare.
         mLTH.traceError("Internal error: SQLException", e);
         throw DiskMessageHelper.getTPCServerException("HWN021503E", null, e, mLTH);
      }
      finally {
         mLTH.exit(result);
      }
      return result;
   }
   

   protected void processMdisk(DBConnection pCon, String pSSID, StorageSubsystem pSVCStorageSubsystem) throws SQLException {
      LogTraceHelper mLTH = LogTraceHelper.entry(this, "processMdisk",new Object[]{ pCon, pSSID, pSVCStorageSubsystem });
      TPCResult mReturn = new TPCResult(1);

      StorageSubsystem mStorageSubsystem = null;

      try {

         List<BackendController> mBCEntrys = getBackendController(pSVCStorageSubsystem.getSubsystemId(), pCon);

         List<String> mIP = getAllInitiatorPorts(pSVCStorageSubsystem.getSubsystemId(), pCon, mLTH);

         Iterator<BackendController> mBCIt = mBCEntrys.iterator();
         while(mBCIt.hasNext()) {
            BackendController mBC = mBCIt.next();
            mLTH.traceInfo("BackendControllerID : " + mBC.getBackendControllerId());

            // Find the Storage Subsystem
            mStorageSubsystem = getStorageSubsystem(mBC.getReferencedSubsystemId(), pCon, mLTH);
            if(mStorageSubsystem != null) {
               mLTH.traceInfo("BackendController SubsystemID : " + mStorageSubsystem.getSubsystemId());

               // processArrayvalues returns null if the port list cannot be parsed; an empty
               // list is used then.
               List<String> mTP = processArrayvalues(mBC.getPortWwns(), pCon, mLTH);
               if (mTP == null) {
                  mTP = new Vector<String>();
               }

               List<StorageExtent> mExtentList = getExtentEntries(mBC, pCon);

               Iterator<StorageExtent> mExtentIt = mExtentList.iterator();
               while(mExtentIt.hasNext()) {
                  StorageExtent mExtent = mExtentIt.next();
                  mLTH.traceInfo("StorageExtent : " + mExtent.getStorageExtentId());
                  String mExtentName = mExtent.getName();
                  // Extents without a name have no LUN to match and are skipped.
                  if( mExtentName == null ) {
                     continue ;
                  }

                  // Update MDISK volume ID
                  try {
                     // A failure for one extent is traced and swallowed, so the other extents of
                     // this backend controller are still processed.
                     UpdateMdisk_VolumeID(pCon, mIP, mTP, mExtentName,Integer.toString(mExtent.getStorageExtentId()));
                  } catch (SQLException pEx) {
                     mLTH.traceAlways("Problem with MDISK update. Subsystem : " + mStorageSubsystem.getSubsystemId()
                           + ", Initiator Port : " + mIP.toString()
                           + ", Target Port : " + mTP.toString()
                           + ", Extent : " + mExtentName);
                  }
               }

               ViewReportTablesUpdater reportTablesUpdater = new ViewReportTablesUpdater();
               // Report views are refreshed once per backend subsystem, after all of its extents
               // are handled.
               reportTablesUpdater.updateViewTables(mStorageSubsystem.getSubsystemId(), (short) 78, false, true);

            }
         }

         mReturn.setRc(0);

      } finally {
         mLTH.exit(mReturn);
      }

   }



   private void setMdisk(Integer pVolumeID, Integer pExtentID, DBConnection pCon) {
      LogTraceHelper mLTH = LogTraceHelper.entry(this, "setMdisk", new Object[] {pCon, pVolumeID, pExtentID});
      try {

         ColumnInfo mInfo = null;
         Hashtable mWhereClause = new Hashtable();
         // look up the volume by its id
         mInfo = DiskReportingHelper.getColumnInfo(StorageVolume.class, "SVID", mLTH);
         mWhereClause.put(mInfo, pVolumeID.toString());

         // pass the where clause to the cursor
         StorageVolume.StorageVolumeCursor mCursor = StorageVolume.getCursor(pCon, mWhereClause, null);

         // Every volume with the given SVID gets the extent as its MDISK.
         while(mCursor.next()) {
            StorageVolume mVolume = mCursor.getObject();
            mVolume.setMdiskId(pExtentID);
            mVolume.update(pCon);
         }

         mCursor.close();

      } catch (SQLException pEx) {
         mLTH.traceError(pEx.getMessage(), pEx);
         throw DiskMessageHelper.getTPCServerException("HWN021503E",null,pEx,mLTH);
      }
      finally {
         mLTH.exit(null);
      }
   }


   protected StorageSubsystem getStorageSubsystem(int pKey, DBConnection pCon, LogTraceHelper pLTH) {
      StorageSubsystem mSS = null;
      try {
         Hashtable mWhereClause  = new Hashtable();
         ColumnInfo mInfo = DiskReportingHelper.getColumnInfo(StorageSubsystem.class, "SUBSYSTEM_ID", pLTH);
         mWhereClause.put(mInfo,Integer.toString(pKey));

         StorageSubsystem.StorageSubsystemCursor mCursor = StorageSubsystem.getCursor(pCon, mWhereClause, null);
         // Only the first matching subsystem is used. mSS stays null when none matches, and
         // callers skip null results.
         if(mCursor.next()) {
            StorageSubsystem mStorageSubsystem = mCursor.getObject();
            pLTH.traceInfo("Found :" +mStorageSubsystem.getSubsystemId());
            mSS = mStorageSubsystem;
         }
         mCursor.close();
      } catch (SQLException pEx) {
         pLTH.traceError("Internal error: SQLException", pEx);
         throw DiskMessageHelper.getTPCServerException("HWN021503E",null,pEx,pLTH);
      }
      finally {
         pLTH.traceInfo("StorageSubsystem : " + mSS + " found.");

      }
      return mSS;
   }


   private List<String> getAllInitiatorPorts(int pSSID, DBConnection pCon, LogTraceHelper pLTH) {
      // Port IDs are kept as strings so they can be joined straight into the SQL "in" list.
      List<String> mReturn = new Vector<String>();

      List<Port> mPortList = getPortEntries(pSSID, pCon);

      Iterator<Port> mPortIt = mPortList.iterator();
      while(mPortIt.hasNext()) {
         Port mPort = mPortIt.next();
         mReturn.add(Integer.toString(mPort.getPortId()));
      }

      pLTH.traceInfo("getAllInitiatorPorts return : "+mReturn);
      return mReturn;
   }


   private List<StorageExtent> getExtentEntries(BackendController pBC, DBConnection pCon) {
      LogTraceHelper mLTH = LogTraceHelper.entry(this, "getExtentEntries", new Object[] { pBC, pCon });
      List<StorageExtent> mReturn = new LinkedList<StorageExtent>();

      try {

         ColumnInfo mInfo = null;
         Hashtable mWhereClause = new Hashtable();

         mInfo = DiskReportingHelper.getColumnInfo(StorageExtent.class, "BACKEND_CONTROLLER_ID",mLTH);
         mWhereClause.put(mInfo,Integer.toString(pBC.getBackendControllerId()));

         StorageExtent.StorageExtentCursor mCursor = StorageExtent.getCursor(pCon, mWhereClause, null);
         while(mCursor.next()) {
            StorageExtent mExtent = mCursor.getObject();
            mLTH.traceInfo("Found : " + mExtent.getName());
            mReturn.add(mExtent);
         }

         mCursor.close();
         pCon.commit();
      } catch (SQLException e) {
         mLTH.traceError("Internal error: SQLException", e);
         throw DiskMessageHelper.getTPCServerException("HWN021503E",null,e,mLTH);
      } finally {
         mLTH.exit(mReturn);
      }
      return mReturn;
   }

   /**
    * Update the Mdisks and the storage volumnes. It should select from
    * t_res_data_path and update the virtual disk for any volume.
    *
    * An update is made if exactly one volume has the most paths for the LUN
    * from the InitiatorPorts to the TargetPorts.
    * @param pIP Initiator port ids
    * @param pTP Target port ids
    * @param pLUNID LUN ID
    */
   private void UpdateMdisk_VolumeID(DBConnection pCon, List<String> pIP, List<String> pTP, String pLUNID, String pExtent) throws SQLException {
      LogTraceHelper mLTH = LogTraceHelper.entry(this, "UpdateMdisk_VolumeID", new Object[] { pCon, pIP, pTP, pLUNID, pExtent });
      // List.toString() gives "[a, b]"; cutting off the brackets leaves "a, b", ready for the SQL
      // "in (...)" lists. An empty list becomes "", which the check below catches before any SQL
      // is built.
      String mIP = pIP.toString().substring(1,pIP.toString().length()-1);
      String mTP = pTP.toString().substring(1,pTP.toString().length()-1);
      DBResultSet mRs = null;

      /*
       * If the LUN starts with the hexadecimal string "000000000000"
       * then the LUN is taken from its last 4 hex digits, and the alternative
       * LUN is built from these digits as "40xx40yy".
       * A LUN starting with "40" already has the alternative form.
       */

        try {
          /*
           * Prepare String values.
           */
          String mLUNID = new String();
          String mLUNID2 = new String();
          if( pLUNID.startsWith("000000000000") ) {
            mLUNID = Integer.toString(Integer.parseInt(pLUNID.substring(pLUNID.length()-4, pLUNID.length()),16));
            // The alternative LUN puts "40" before each of the last two bytes. Example:
            // "0000000000000102" gives mLUNID 258 (0x0102) and mLUNID2 0x40014002 = 1073823746.
            mLUNID2 = Integer.toString(Integer.parseInt("40" + pLUNID.substring(pLUNID.length()-4, pLUNID.length()-2) +
                                                                "40" + pLUNID.substring(pLUNID.length()-2, pLUNID.length()),16));
          } else if ( pLUNID.startsWith("40") ) {
            // For a LUN already in the "40xx40yy" form, the plain LUN is rebuilt from the xx and
            // yy bytes and the alternative is the first eight hex digits. Example: "40014002"
            // gives mLUNID 258 and mLUNID2 1073823746. Input shorter than eight characters makes
            // substring throw.
            mLUNID = pLUNID.substring(2,4) + pLUNID.substring(6,8);
            mLUNID = Integer.toString(Integer.parseInt(mLUNID, 16));
            mLUNID2 = pLUNID.substring(0,8);
            mLUNID2 = Integer.toString(Integer.parseInt(mLUNID2, 16));
          } else {
            // Any other LUN format is left alone and no volume is updated for this extent.
            return;
          }

          // Both port lists must be non-empty, or the "in ()" clauses would make the select
          // invalid.
          if (!("").equals(mIP.trim()) && !("").equals(mTP.trim())) {

            // build sql - count > 1
           String mSQLSelectStatement = new StringBuilder().append("select ").append("VOLUME_ID")
                  .append(", count(").append("VOLUME_ID").append(") as count from ")
                  .append(TResDataPathTable.getTablename())
                  .append(" where (").append("DEVICE_LUN_ID").append("=").append(mLUNID)
                  .append(" or ").append("DEVICE_LUN_ID").append("=").append(mLUNID2).append(")")
                  .append(" and ").append("DEVICE_LUN_ID").append(">=0")
                  .append(" and ").append("INITIATOR_PORT_ID").append(" in (").append(mIP).append(")")
                  .append(" and ").append("TARGET_PORT_ID").append(" in (").append(mTP).append(")")
                  .append(" group by ").append("VOLUME_ID")
                  .append(" order by count desc")
                  .toString();

           // build sql
           String mSQLUpdateStatement = new StringBuilder().append("update ").append(TResStorageVolumeTable.getTablename())
                  .append(" set ").append("MDISK_ID").append("=?")
                  .append(" where ").append("SVID").append("=?")
                  .toString();

           mRs = ComplexQuery.sqlQuery(pCon, mSQLSelectStatement, null);

           String mSvid = null;
           int mSvidCount = 0;
           boolean entryfound = false;
           // Rows come ordered by path count, highest first, so the first row holds the volume
           // with the most paths.
           if ( mRs.next()) {
             mSvid = mRs.getString("VOLUME_ID");
             mSvidCount = mRs.getInt("count");
             entryfound = true;
           }
           // If the second row has the same count as the first, no single volume wins and the
           // update is skipped. Only the top two rows are compared.
           if ( mRs.next() ) {
             if ( mRs.getInt("count") == mSvidCount )
               mSvid = null;
           }
           if (mSvid == null) {
              if( entryfound ) {
                 mLTH.traceHigh("MDISK update failed for LUN '" + pLUNID + "' since there are multiple volumes assigned with " + mSvidCount + " pathes for the above LUN.");
              } else {
                 mLTH.traceHigh("MDISK update failed for LUN '" + pLUNID + "' since no volume was found for the LUN.");
              }
           } else {
              // debug
              mLTH.traceHigh(new StringBuilder().append("Invoking SQL ").append(mSQLUpdateStatement)
                               .append(" with parameters ")
                               .append("MDISK_ID").append(": ").append(pExtent).append(", ")
                               .append("SVID").append(": ").append(mSvid)
                               .toString());
              Vector mHashKeys = new Vector(2);
              mHashKeys.add(TResStorageVolumeTable.getColumnInfo("MDISK_ID"));
              mHashKeys.add(TResStorageVolumeTable.getColumnInfo("SVID"));
              Vector mHashValues = new Vector(2);
              mHashValues.add(pExtent);
              mHashValues.add(mSvid);
              // update the volume
              int mReturn = DiskCIMProcessor.updateComplexQueryDeadlockRetry(pCon, mSQLUpdateStatement, ComplexQuery.generateHashtable(mHashKeys, mHashValues));
              pCon.commit();
              mLTH.traceHigh("MDISK Query update result: " + mReturn + " for " + pExtent);
           }
         } else {
            mLTH.traceHigh("MDISK Query update failed: No InitiatorPorts " + pIP + " or TargetPorts " + pTP + " for LUN '" + pLUNID + "'");
         }
       } finally {
          // Closing the statement behind the result set releases the cursor on every path,
          // including the early return for unknown LUN formats, when mRs is still null.
          if (mRs != null) {
             mRs.getStatement().close();
          }
          mLTH.exit(null);
       }
   }

     /**
      * Parses a bracketed, comma separated list of port names and resolves
      * each name to its port id.
      * @param pValue parameter value as set in the Request entity
      * @param pCon connection to the database
      * @param pLTH trace helper
      * @return port ids as a Vector of Strings, or null if parsing fails
      */
     protected static Vector<String> processArrayvalues(String pValue, DBConnection pCon, LogTraceHelper pLTH){
        Vector<String> mResult = new Vector<String>();
        try{
           StringTokenizer tokens = null;
           int lastBracket = pValue.indexOf("]");
           // Without a "]", the rest of the value after "[" is parsed. Without a "[", indexOf
           // returns -1, so parsing starts at index 0.
           if (lastBracket == -1) { // no closing bracket: take the rest of the value
              lastBracket = pValue.length();
           }
           pValue = pValue.substring(pValue.indexOf("[") + 1,lastBracket);
           tokens = new StringTokenizer(pValue,",");

           String mIP;

           while(tokens.hasMoreTokens()){
              String mIPName = tokens.nextToken().trim();

              // Resolve the port id
              mIP= getPortID(mIPName, pCon, pLTH);
              if (mIP.length() > 0) {
                 mResult.add(mIP);
              }
           }

           // all done
           return mResult;
        }catch(Exception e){
           return null;
        }
     }

     /**
      * Get Unique ports id
      * @param pCon connection to the database
      * @param pIPName port name
      * @return Unique ports id
      */
     private static String getPortID(String pIPName, DBConnection pCon, LogTraceHelper pLTH){
        // An unknown port name gives "", which processArrayvalues leaves out of the list.
        String mReturn = "";

        try {

           Hashtable mWhereClause  = new Hashtable();
           ColumnInfo mInfo = DiskReportingHelper.getColumnInfo(Port.class, "NAME", pLTH);
           mWhereClause.put(mInfo,pIPName);

           Port.PortCursor mCursor = Port.getCursor(pCon, mWhereClause, null);
           if(mCursor.next()) {
              Port mPort = mCursor.getObject();
              pLTH.traceInfo("Found : " + mPort.getName());
              mReturn = Integer.toString(mPort.getPortId());
           }

           mCursor.close();

        } catch (SQLException e) {
           pLTH.traceError("Internal error: SQLException", e);
           throw DiskMessageHelper.getTPCServerException("HWN021503E",null,e,pLTH);
        } finally {
           pLTH.traceInfo("Initiator Port : " + pIPName + " with " + mReturn + " found.");
        }

        return mReturn;
     }


     /**
      * Update Virtual MDisks with RAID level.
      *
      * Sets the redundancy and RAID level of each virtual MDisk from the
      * redundancy of its backend volume, or clears them if there is none.
      *
      * @param pCon connection to use for running the query.
      * @param pSubsystemId internal id of the subsystem that was updated
      * @throws SQLException if an error occurs while accessing the database.
      */
     protected void processMDisksRAIDLevel(DBConnection pCon, int pSubsystemId) throws SQLException {

        // TPC logging
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "processMDisksRAIDLevel", new Object[] { pCon, new Integer(pSubsystemId) });
        TPCResult mResult = new TPCResult(1);

        // The result set of the select statement
        DBResultSet mRs = null;
        try {

           // SQL that gets the RAID levels and detectable flags for each virtual extent from backend
           String sqlSelectRaidLevel =
        		   "select " +
        				   "E.STORAGE_EXTENT_ID EXTENT_ID, " +
        				   "BEV.REDUNDANCY BE_REDUNDANCY, " +
        				   "COALESCE(BEV.DETECTABLE, 1) BE_DETECTABLE " +
        				   "from " +
        				   		"T_RES_STORAGE_EXTENT E " +
        				   "left outer join T_RES_BACKEND_CONTROLLER BEC " +
        						   "on E.BACKEND_CONTROLLER_ID = " +
        						   "BEC.BACKEND_CONTROLLER_ID " +
        				   "left outer join T_RES_STORAGE_SUBSYSTEM BESS " +
        						   "on BEC.REFERENCED_SUBSYSTEM_ID = " +
        						   "BESS.SUBSYSTEM_ID " +
        				   "left outer join T_RES_STORAGE_VOLUME BEV " +
        						   "on BESS.SUBSYSTEM_ID = " +
        						   "BEV.SUBSYSTEM_ID " +
        						   "and E.STORAGE_EXTENT_ID = " +
        						   "BEV.MDISK_ID " +
        				   "where E.IS_VIRTUAL = 1 " +
        				   "and E.SUBSYSTEM_ID = ? " +
        				   "order by 1, 3";

           // Parameter values for the select statement
           Hashtable mSqlParams = new Hashtable(1);
           mSqlParams.put(TResStorageExtentTable.getColumnInfo("SUBSYSTEM_ID"), pSubsystemId);

           // The where-clause and the updated column values
           Hashtable mWhereClause = new Hashtable(1);
           Hashtable mColsAndValues = new Hashtable(1);

           // Column info
           ColumnInfo columnInfoExtentId = TResStorageExtentTable.getColumnInfo("STORAGE_EXTENT_ID");
           ColumnInfo columnInfoRedundancy = TResStorageExtentTable.getColumnInfo("REDUNDANCY");
           ColumnInfo columnInfoRaidLevel = TResStorageExtentTable.getColumnInfo("RAID_LEVEL");
           Null nullValue = new Null();

           mRs = ComplexQuery.sqlQuery(pCon, sqlSelectRaidLevel, mSqlParams);

           // Process the results. For each row, we get:
           // - column 1: the extent id
           // - column 2: the backend-volume redundancy (will be null if there is no backend volume)
           // - column 3: flag telling if the volume is "detectable"
           while (mRs.next()) {
              int extentId = mRs.getInt(1);
              Number beRedundancy = (Number)mRs.getObject(2);
              // A missing backend volume shows up as null redundancy, stored as -1. Both the
              // redundancy and the RAID level are then set to SQL NULL.
              int redundancy = beRedundancy != null ? beRedundancy.intValue() : -1;
              // Example: redundancy 5 gives "raid5".
              String raidLevel = redundancy >= 0 ? "raid" + redundancy : null;

              // Update the data in the database
              mWhereClause.put(columnInfoExtentId, extentId);
              mColsAndValues.put(columnInfoRedundancy, redundancy >= 0 ? new Integer(redundancy) : nullValue);
              mColsAndValues.put(columnInfoRaidLevel, raidLevel != null ? raidLevel : nullValue);
              StorageExtent.update(pCon, mColsAndValues, mWhereClause);
           }


           // If we get here, the entire thing completed without an exception: consider this a success
           mResult = new TPCResult(0);

        } finally {

           if (mRs != null) {
              try {
                 mRs.getStatement().close();
              }
              catch (SQLException ignore) {}
           }

           mLTH.exit(mResult);
        }

     }


     /**
      * Update Virtual Pools with RAID level.
      *
      * @param pCon connection to use for running the query.
      * @param pSubsystemId internal id of the subsystem that was updated
      * @param osType osType of what was discovered. For SVC and Storwize platforms, volume RAID level is set.
      * @throws SQLException if an error occurs while accessing the database.
      */
     protected void processPoolsRAIDLevel(DBConnection pCon, int pSubsystemId, short osType) throws SQLException {

        // TPC logging
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "processPoolsRAIDLevel", new Object[] { pCon, new Integer(pSubsystemId), new Short(osType) });
        TPCResult mResult = new TPCResult(1);

        // The result set of the select statement
        DBResultSet mRs = null;

        // Update statement for the volume redundancy
        DBPreparedStatement mPs = null;
        
        try {

           // SQL that gets the RAID levels for each pool
           String sqlSelectRaidLevel =
        		   "select distinct " + 
        				   "P.POOL_ID POOL_ID, " + 
        				   "P.RAID_LEVEL POOL_RAID_LEVEL, " + 
        				   "E.REDUNDANCY EXTENT_REDUNDANCY " + 
        				   "from " + 
        				   		"T_RES_STORAGE_POOL P " + 
        				   		"join T_RES_STORAGE_EXTENT E " + 
        				   			"on P.POOL_ID = E.POOL_ID " + 
        				   "where P.PRIMORDIAL = 0 " + 
        				   (Constants.isSVCorStorwize(osType) ? "" : "and E.IS_VIRTUAL = 1 ") + 
        				   "and P.SUBSYSTEM_ID = ? " + 
        				   "order by 1";

           // SQL to update the redundancy of the detectable volumes of a pool:
           // -1 if their extents have different redundancies, otherwise the common
           // extent redundancy; the current value is kept if there are no extents
        	   String sqlUpdateVolumesRedundancy =
        			   "update " + StorageVolume.getTablename() + " as sv " +
        					   " set " + "REDUNDANCY" + " = " +
        					   " coalesce( (select case when max(se.redundancy) != avg(se.redundancy) then -1 " +
        					   "else max(se.redundancy) end as redundancy " +
        					   "from " + StorageExtent.getTablename() + " se, " +
        					   Volume2extent.getTablename() + " ve " +
        					   "where sv.SVID   = ve.VOLUME_ID " +
        					   "and ve.STORAGE_EXTENT_ID = se.STORAGE_EXTENT_ID), sv.REDUNDANCY) " +
        					   " where sv.detectable = 1 and sv.POOL_ID = ? ";
           

           // Parameter values for the select statement
           Hashtable mSqlParams = new Hashtable(1);
           mSqlParams.put(TResStorageExtentTable.getColumnInfo("SUBSYSTEM_ID"), pSubsystemId);

           // The where-clause and the updated column values
           Hashtable mWhereClause = new Hashtable(1);
           Hashtable mColsAndValues = new Hashtable(1);
           
           // Variables used for processing the results
           int prevPoolId = 0;
           int currentPoolId = 0;
           String prevPoolRaidLevel = null;
           String currentPoolRaidLevel = null;  // by-product of the inner join query
           Number extentRedundancyDB = null;
           Integer extentRedundancy = null;
           String calculatedRaidLevel = null;

           // Column info
           ColumnInfo columnInfoPoolId = TResStoragePoolTable.getColumnInfo("POOL_ID");
           ColumnInfo columnInfoRaidLevel = TResStoragePoolTable.getColumnInfo("RAID_LEVEL");
           Null nullValue = new Null();
           HashSet<Integer> raidSet = new HashSet<Integer>();

           boolean endOfResultSet = false;
           mRs = ComplexQuery.sqlQuery(pCon, sqlSelectRaidLevel, mSqlParams);

           while (!endOfResultSet) {

              // On the extra pass the current values still hold the last row, so only the end flag
              // causes the final write.
              endOfResultSet = !mRs.next();
              if (!endOfResultSet) {
                 currentPoolId = mRs.getInt(1);
                 currentPoolRaidLevel = mRs.getString(2);
                 extentRedundancyDB = (Number)mRs.getObject(3);
                 // Null or negative redundancies are counted as -1, meaning unknown.
                 extentRedundancy = extentRedundancyDB != null && extentRedundancyDB.intValue() >= 0 ?
                                    new Integer(extentRedundancyDB.intValue()) : new Integer(-1);
              }


              // If we encounter a new pool or the end of the result set
              // - we store the result of the previous ids and
              // - we go to the next extent
              if ((endOfResultSet || currentPoolId != prevPoolId) && !raidSet.isEmpty()) {

                 // If all extents of the pool have a known redundancy (raid level),
                 // derive the pool's raid level from them
                 calculatedRaidLevel = null;
                 boolean exactlyOneRaidLevel = false;
                 // One unknown redundancy (-1) in a pool leaves its RAID level null.
                 if (!raidSet.contains(new Integer(-1))) {

                    if (raidSet.size() == 1) {
                       exactlyOneRaidLevel = true;
                       calculatedRaidLevel = "raid" + raidSet.iterator().next().intValue();
                    } else {
                       // Mixed levels are sorted and joined with spaces. Example: {5, 1} gives
                       // "raid1 raid5".
                       Integer[] raids = raidSet.toArray(new Integer[raidSet.size()]);
                       Arrays.sort(raids);
                       StringBuffer raidBuff = null;
                       for (Integer raid : raids) {
                          raidBuff = raidBuff == null ? new StringBuffer("raid") .append(raid.toString()) : raidBuff.append(" raid").append(raid.toString());
                       }
                       calculatedRaidLevel = raidBuff != null ? raidBuff.toString() : null;
                    }

                 }

                 // Update pool raid level if the value has changed
                 boolean poolRaidLevelChanged =
                    (prevPoolRaidLevel == null && calculatedRaidLevel != null)
                    || (prevPoolRaidLevel != null && !prevPoolRaidLevel.equals(calculatedRaidLevel));
                 if (poolRaidLevelChanged) {

                    // The value of RaidLevel has changed: persist this result to the database
                    mWhereClause.put(columnInfoPoolId, prevPoolId);
                    mColsAndValues.put(columnInfoRaidLevel, calculatedRaidLevel != null ? calculatedRaidLevel : nullValue);
                    StoragePool.update(pCon, mColsAndValues, mWhereClause);
                 }

                 // SVC and Storwize platforms set volumes RAID level as well
                 if (Constants.isSVCorStorwize(osType)) {
                    // Skip execution if the pool raid level has not changed and
                    // there is exactly one raid level set
                    if (poolRaidLevelChanged || !exactlyOneRaidLevel) {
                       // The update statement is prepared once, on first use, and reused for every
                       // pool.
                       if (mPs == null) {
                          mPs = pCon.prepareStatement(sqlUpdateVolumesRedundancy);
                       }
                       
                       // Set parameters and update the relevant volumes
                       mPs.setInt(1, prevPoolId);
                       mPs.executeUpdate();
                    }
                 }

                 // Clear variables used for examining the results
                 raidSet.clear();

              } // if

              // examine the returned row and collect the data for the next pool
              if (!endOfResultSet) {

                 // Set ids for the pool in process for the next iteration
                 prevPoolId = currentPoolId;
                 prevPoolRaidLevel = currentPoolRaidLevel;
                 raidSet.add(extentRedundancy);

              } // if

           } // while

           // If we get here, the entire thing completed without an exception: consider this a success
           mResult = new TPCResult(0);

        } finally {

           if (mRs != null) {
              try {
                 mRs.getStatement().close();
              }
              catch (SQLException ignore) {}
           }
           
           if (mPs != null) {
              try {
                 mPs.close();
              }
              catch (SQLException ignore) {}              
           }

           mLTH.exit(mResult);
        }
     }

     /**
      * If anyone is referencing this id as a referenced subsystem, it will return the backendcontroller
      * referencing it (Ext.Virt.Ctrl) of backend.
      *
      * @param pRefID Virtual Ctrl SubsystemID of Backend
      * @param pCon connection to the database
      * @return List containing backendcontroller entries
      */
     protected List<BackendController> getReferencedBackendController(int pRefID, DBConnection pCon){
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "getReferencedBackendController", new Object[] { new Integer(pRefID), pCon });
        List<BackendController> mReturn = new LinkedList<BackendController>();

        try {
           Hashtable mWhereClause  = new Hashtable();
           ColumnInfo mInfo = DiskReportingHelper.getColumnInfo(BackendController.class, "REFERENCED_SUBSYSTEM_ID", mLTH);
           mWhereClause.put(mInfo,Integer.toString(pRefID));

           BackendController.BackendControllerCursor mCursor = BackendController.getCursor(pCon, mWhereClause, null);
           while(mCursor.next()) {
              mReturn.add(mCursor.getObject());
           }
           mCursor.close();
        } catch (SQLException e) {
           mLTH.traceError("Internal error: SQLException", e);
           throw DiskMessageHelper.getTPCServerException("HWN021503E",null,e,mLTH);
        } finally {
           mLTH.exit(mReturn);
        }

        return mReturn;
     }
}

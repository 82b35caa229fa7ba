package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.StorageVolume;
import com.ibm.tpc.infrastructure.database.tables.TResStorageVolumeTable;

import java.sql.SQLException;
import java.util.Hashtable;

/**                SMISLSISSI_StorageVolume to DB Mapper
 *           
 * The SMISLSISSI_StorageVolumeToDBMapper contains the logic required to persist the
 * LSISSI_StorageVolume and LSISSI_SnapshotVolume objects in the database.
 * <P>
 * 
 * The raid level, assignment, unique id and VPD page 83 data attributes are not part
 * of the base class mapping, so this class adds the mapping used to persist them.
 * <P>
 * 
 */
public class SMISLSISSI_StorageVolumeToDBMapper extends SMISCIM_StorageVolumeToDBMapper
{
  public static final String COPYRIGHT =
     "\n" +
     "    Licensed Materials - Property of IBM\n" +
     "    5608-TPC\n" +
     "    (c) Copyright IBM Corp. 2005  All Rights Reserved.\n" +
     "    US Government Users Restricted Rights - Use, duplication or\n" +
     "    disclosure restricted by GSA ADP Schedule Contract with\n" +
     "    IBM Corp.\n" +
     "";
   
   // some constants
   public static final String sRAIDLEVEL = "raidlevel";
   
   /**
    * Name format values compared as strings; persist moves old volume rows between these two
    * formats.
    */
   public static final String sNAME_FORMAT_NAA = "9";
   public static final String sNAME_FORMAT_VPD83NAA6 = "2";
   
   // This method returns the registration data associated with this 
   // SMISLSISSI_StorageVolumeToDBMapper object. The data is made available to 
   // the DBAttributeMapperFactory initialization implementation to determine
   // the kind of mappers supported by the factory.
   public static DBAttributeMapper.RegistrationData[] getRegistrationData()
   {
      String mCIMClass = "LSISSI_StorageVolume";
      String mSMIS = null;
      String mDeviceType = null;   
      String mAgentVersion = null;
      String mDedicated = null;

      // Mapper is responsible for the LSISSI_StorageVolume records.
      DBAttributeMapper.RegistrationData mR1 = new DBAttributeMapper.RegistrationData(mCIMClass, mSMIS,
            mDeviceType, mAgentVersion, mDedicated);
      mCIMClass = "LSISSI_SnapshotVolume";
      DBAttributeMapper.RegistrationData mR2 = new DBAttributeMapper.RegistrationData(mCIMClass, mSMIS,
            mDeviceType, mAgentVersion, mDedicated);
      // these mappers are not dedicated to one device type
      return new DBAttributeMapper.RegistrationData[] { mR1, mR2 };
   }
   
   public SMISLSISSI_StorageVolumeToDBMapper()
   {
      // add raid level specific mapping
      m_htAttribToMapperInfo.put(sRAIDLEVEL, new MapperInfo(TResStorageVolumeTable.getColumnInfo("REDUNDANCY")));
      // "isassigned" is converted to Boolean before being written to IS_ASSIGNED.
      m_dataConverter.addSimpleDataConversion("isassigned", "Boolean");
      m_htAttribToMapperInfo.put("isassigned", new MapperInfo(TResStorageVolumeTable
            .getColumnInfo("IS_ASSIGNED")));
      
      m_htAttribToMapperInfo.put("UNIQUE_ID".toLowerCase(), 
                                 new MapperInfo(TResStorageVolumeTable.getColumnInfo("UNIQUE_ID")));
      
      m_htAttribToMapperInfo.put("VPD_PAGE83_DATA".toLowerCase(), 
                                 new MapperInfo(TResStorageVolumeTable.getColumnInfo("VPD_PAGE83_DATA")));
   }
   
   /**
    * persist method for StorageVolume. Prepares the raid level, unique id,
    * serial number, VPD page 83 data and name format values and then uses the
    * superclass's mapper.
    * 
    * @param pConn DBConnection
    * @param pParams Hashtable
    * @param pScanID String
    * @return MapperResult
    * @exception SQLException
    */
   public MapperResult persist(DBConnection pConn, Hashtable pParams, String pScanID)
      throws SQLException
   {
      // Log message that we are here ...
      logEntry(this.getClass().getName(),
               "persist(DBConnection pConn, Hashtable pParams, String pScanID)",
               new Object[] { pConn, pParams, pScanID });
      
      // set the IS_COMPRESSED attribute to 0 for all volumes
      pParams.put("IS_COMPRESSED".toLowerCase(), "0");

      // normalize 'raidlevel' to its number, drop it if it is not numeric
      String mRaidLevel = (String) pParams.get(sRAIDLEVEL);
      if (mRaidLevel != null)
      {
         // Lower-casing first lets "RAID 5", "Raid5" and "raid 5" all match.
         mRaidLevel = mRaidLevel.toLowerCase();
         
         // Everything after the first "raid" is kept, e.g. "raid 5" gives "5"; the rest is stored
         // as trimmed text and is not checked to be numeric.
         int redundancy = mRaidLevel.indexOf("raid");
         if (redundancy > -1)
         {
            // e.g. got "RAID 0"
            mRaidLevel = mRaidLevel.substring(
                    "raid".length(), mRaidLevel.length());
            pParams.put(sRAIDLEVEL, mRaidLevel.trim());
         }
         else
         {
            // Without "raid" the value must parse as an int; otherwise it is logged and removed so
            // no bad redundancy is stored.
            try
            {
               // e.g. got "0"
               Integer.parseInt(mRaidLevel);
               pParams.put(sRAIDLEVEL, mRaidLevel);
            }
            catch(Exception e)
            {
               logException(this.getClass().getName(),
                       "persist(DBConnection pConn, Hashtable pParams, String pScanID)",
                       e, "Could not persist raid level!");
               pParams.remove(sRAIDLEVEL);
            }
         }
      } // end raidlevel not null

      // The unique id is built from the system name and the device id without
      // its first 8 characters.
      String mSystemName = (String) pParams.get("systemname");
      String mDeviceID = (String) pParams.get("deviceid");
      if ( mSystemName != null && 
    	   mDeviceID != null)
      {
    	 // Drops the first 8 characters of the device id, e.g. system "SYS1" and device id
    	 // "12345678ABCD" give "sys1/abcd" after lower-casing. A device id shorter than 8
    	 // characters throws StringIndexOutOfBoundsException.
    	 String mUniqueID = mSystemName + "/" + mDeviceID.substring(8);
         pParams.put("UNIQUE_ID".toLowerCase(), mUniqueID.toLowerCase());
      }
      
      String mName = (String) pParams.get("name");
      if (mName != null) {
         // The volume name is stored as its serial number, and the next step also uses it as the
         // VPD page 83 data.
         pParams.put("serialnumber", mName);
      }
      
      String mWWN = (String) pParams.get("NAME".toLowerCase());
      if (mWWN != null) {
         pParams.put("VPD_PAGE83_DATA".toLowerCase(), mWWN.toLowerCase());
      }
      
      // Re-format the name format if needed so that we can be sure to update any old/obsolete volume records in the db  
      String mNF = (String) pParams.get("nameformat");
      String mSSID = (String) pParams.get("ref_toplevelsystem_id");
      // Before persisting, an existing row for this volume under the other name format is switched
      // to the current format, so the base persist updates that row instead of adding a second
      // one.
      if (mNF != null && mSSID != null && mName != null) {
         String oldNF = null;
         String newNF = null;
         if (mNF.equalsIgnoreCase(sNAME_FORMAT_NAA)) {
            oldNF = sNAME_FORMAT_VPD83NAA6;
            newNF = sNAME_FORMAT_NAA;
         }
         else if (mNF.equalsIgnoreCase(sNAME_FORMAT_VPD83NAA6)) {
            oldNF = sNAME_FORMAT_NAA;
            newNF = sNAME_FORMAT_VPD83NAA6;
         }
         if (oldNF != null && newNF != null) {
            Hashtable htinput = new Hashtable();
            htinput.put(TResStorageVolumeTable.getColumnInfo("NAME_FORMAT"), newNF);
            
            Hashtable htWhereClause = new Hashtable();
            htWhereClause.put(TResStorageVolumeTable.getColumnInfo("NAME"), mName);
            htWhereClause.put(TResStorageVolumeTable.getColumnInfo("NAME_FORMAT"), oldNF);
            htWhereClause.put(TResStorageVolumeTable.getColumnInfo("SUBSYSTEM_ID"), mSSID);
            try {
               StorageVolume.update(pConn, htinput, htWhereClause);
            }
            catch(SQLException e) {
               // SQL0100W means no row matched, which is expected when there is no old-format
               // record, so it is not logged; other SQL errors are logged and persist continues.
               if (e.getMessage().indexOf("SQL0100W") == -1) // This is fine since the old record isn't present in this case
                  logException(this.getClass().getName(),
                          "persist(DBConnection pConn, Hashtable pParams, String pScanID)",
                          e, "Could not update name format!");
            }            
         }
      } // end NameFormat

      // Call to superclass persist method
      MapperResult mReturnResult = super.persist(pConn, pParams, pScanID);
      
      // Log exit and return
      logExit(this.getClass().getName(),
              "persist(DBConnection pConn, Hashtable pParams, String pScanID)",
              mReturnResult);

      return mReturnResult;
   }
   
   protected void setCopyRelationshipValue(Hashtable htValues) {
      // The base value is set first so the copy relationship checked below is the one it computed.
      super.setCopyRelationshipValue(htValues);
       
      // Volumes with copy relationship 2 get a used space of zero.
      String mCopyReleationship = (String) htValues.get("COPY_RELATIONSHIP".toLowerCase());
    
      // Volumes with copy relationship 2 get a used space of "0", overriding any value already
      // set.
      if(mCopyReleationship!=null &&  
         mCopyReleationship.equalsIgnoreCase(Short.toString((short) 2)))
         htValues.put("USED_SPACE".toLowerCase(), "0");
   }    
}

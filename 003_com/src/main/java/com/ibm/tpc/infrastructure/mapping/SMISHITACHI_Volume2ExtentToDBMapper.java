package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.CimkeyVolume;
import com.ibm.tpc.infrastructure.database.objects.Volume2extent;
import com.syrerio.itsrm.TStorm.repository.TResLogicalDisk;
import com.syrerio.itsrm.logging.TraceLogger;

import java.sql.SQLException;
import java.util.Hashtable;

public class SMISHITACHI_Volume2ExtentToDBMapper extends DBAttributeMapper
{  
   
   
 /**
  * Looks up the volume by system names id and device id; only the first row found is used.
  */
 private final String SELECT_VOLUME_ID_FOR_VOLUME_DEVICE_ID =
     "select " + "VOLUME_ID" +
      " from " + CimkeyVolume.getTablename() +
      " where (" +         "SYSTEM_NAMES_ID"   + " = ? AND "+
                           "DEVICE_ID"            + " = ?)";
 
    /**
    * Constructor
    */

   public SMISHITACHI_Volume2ExtentToDBMapper()
   {

      // Specify which version of the mapper for this class
      mapperVersion = 2;

      //  
      // Add in the Primary key mapping 
      //

      ColumnInfo svid = Volume2extent.getColumnInfo("VOLUME_ID");
      // Volume id and extent id together form the primary key of a row.
      svid.setIsPrimaryKey();
      m_htAttribToMapperInfo.put("ref_storagevolume_id", 
                                 new MapperInfo(svid));

      ColumnInfo extid = Volume2extent.getColumnInfo("STORAGE_EXTENT_ID");
      extid.setIsPrimaryKey();
      m_htAttribToMapperInfo.put("ref_storageextent_id", 
                                 new MapperInfo(extid));
     
      //  
      // Add in the All of the Mappings for this version of this class
      //
      
      m_htAttribToMapperInfo.put(
    "extentcount", 
          new MapperInfo(Volume2extent.getColumnInfo("TOTAL_NUM_EXTENTS")));
      // mapperVersion is set to 2 just above, so the timestamp mapping is always added.
      if (mapperVersion == 2) 
      {
         
         addSpecializedMapping(Volume2extent.getColumnInfo("UPDATE_TIMESTAMP"),2);
       }   
    }
 
   /**
    * Utility to lookup a volumeId given a systemNamesID and a volume 
    *  DeviceId
    *  
    * @param connection the db connection
    * @param systemNamesID to find the device id for
    * @param svDevideId   the CIM DeviceID of the SV
    * @return String the volume id, or null if none was found
    * @throws SQLException if the SQL id fails
    */
   private String getSVIDForVolumeDeviceID(DBConnection connection, 
                                           short systemNamesID,
                                           String svDevideId)
                                          throws SQLException
   {
     if ( TraceLogger.enableTrace )
       TraceLogger.entry(TResLogicalDisk.class.getName(),"getLUNs",null);
     String retSVID = null;
     DBResultSet result = null;
     DBPreparedStatement statement = null;
     try
     {
       // If the query fails the statement is closed and the exception is rethrown to the caller.
       statement = connection.prepareStatement(
                                 SELECT_VOLUME_ID_FOR_VOLUME_DEVICE_ID);
       statement.setShort(1,systemNamesID);
       statement.setString(2,svDevideId);
       result = statement.executeQuery();
     }
     catch(SQLException sqle)
     {
       if ( TraceLogger.enableTrace )
         TraceLogger.exception(SMISHITACHI_Volume2ExtentToDBMapper.class.getName(),
                                                           "getSVIDForVolumeDeviceID",sqle);
       if( statement != null )
       {
         try
         {
           statement.close();
         }
         catch(SQLException ignored)
         {
           // Ignore 
         }
       }
       throw sqle;
     }
     // Without a row the method returns null, which persist treats as an unknown volume and skips.
     if(result != null && result.next())
     {
       retSVID = String.valueOf(result.getString(1));
     }
     // The statement is closed before its result set, and close failures are ignored so the id is
     // still returned.
     if( statement != null )
     {
       try
       {
         statement.close();
       }
       catch(SQLException ignored)
       {
         // Ignore 
       }
     }
     if (result != null)
     {
       try
       {
         result.close();
       }
       catch(SQLException ignored)
       {
         // Ignore 
       }
     }
     if ( TraceLogger.enableTrace )
       TraceLogger.exit(SMISHITACHI_Volume2ExtentToDBMapper.class.getName(),
                                             "getSVIDForVolumeDeviceID",retSVID);
     return retSVID;
   }
   
   /**
    * Writes the tuple record represented by pParams to the managed database.
    * Method must return the MapperResult object which is required to be in a
    * pre- post-map state.
    *
    * @param pConn
    * @param pParams
    * @param pScanID
    * @return a MapperResult
    * @throws SQLException
    * @see DBAttributeMapper#persist(DBConnection, java.util.Hashtable,
    *      java.lang.String)
    */
   public MapperResult persist( DBConnection pConn, Hashtable pParams,
                                String pScanID )
                                throws SQLException
   {
      logEntry(this.getClass().getName(),
               "persist(DBConnection pConn, Hashtable pParams, String pScanID)",
               new Object[]
            { pConn, pParams, pScanID });

      MapperResult result = null;

      String svidsCIM = (String)pParams.get("svdeviceids");
      if ( (svidsCIM != null) && (svidsCIM.length() > 0) )
      {
        String mSystemNameID = (String) pParams.get(
                                "ref_system_names_id");
        if ( (mSystemNameID != null) && (mSystemNameID.length() > 0) )
        {
          // Throws NumberFormatException if the system names id is not a decimal short.
          short mSystemNamesID = Short.parseShort(mSystemNameID, 10);     
          // strip the brackets of the CIM array and persist one row per volume
          if ( svidsCIM.startsWith("[") )
            svidsCIM = svidsCIM.substring(1);
          if ( svidsCIM.endsWith("]") )
            svidsCIM = svidsCIM.substring(0,svidsCIM.length()-1);
          svidsCIM = svidsCIM.trim();
          // Elements must be separated by comma and space; for example "[a, b]" yields "a" and
          // "b".
          String svidsArray[] = svidsCIM.split(", ");
          for (int i=0; i<svidsArray.length; i++ )
          {
            String svname = svidsArray[i];
            String svid = getSVIDForVolumeDeviceID(pConn, mSystemNamesID, 
                                                   svname);
            // Device ids with no matching volume are skipped, so an empty list or no matches
            // returns null.
            if (svid != null)
            {
              pParams.put("ref_storagevolume_id",svid);
              // One row is written per volume, reusing the same params; only the last result is
              // returned.
              result = 
                super.persist(pConn, pParams, pScanID);
            }
          }
        }
      }      
      
      logExit(this.getClass().getName(),
              "persist(DBConnection pConn, Hashtable pParams, String pScanID)",
              result);

      return result;
   }


}

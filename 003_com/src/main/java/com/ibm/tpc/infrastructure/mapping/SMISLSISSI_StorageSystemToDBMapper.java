package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.tables.TResStorageSubsystemTable;

import java.sql.SQLException;
import java.util.Hashtable;

/**                SMISLSISSI_StorageSystem to DB Mapper
 * 
 * <BR>
 * 
 * Realizes the StorageSystem CIM class.
 * <BR>
 * 
 * Not dedicated to a specific device type.
 * 
 */
public class SMISLSISSI_StorageSystemToDBMapper extends SMISCIM_ComputerSystem_TopLevelToDBMapper
{
   public static final String CR = "(C) Copyright IBM Corp. 2005.";
  
   public static DBAttributeMapper.RegistrationData[] getRegistrationData()
   {
      String mCIMClass = "LSISSI_StorageSystem";
      String mSMIS = null;
      String mDeviceType = null;   
      String mAgentVersion = null;
      String mDedicated = null;

      // Mapper is responsible for the LSISSI_StorageSystem records.
      DBAttributeMapper.RegistrationData mR1 = new DBAttributeMapper.RegistrationData(mCIMClass, mSMIS,
            mDeviceType, mAgentVersion, mDedicated);

      // this is not dedicated to one device type
      return new DBAttributeMapper.RegistrationData[] { mR1 };
   }
   
   public SMISLSISSI_StorageSystemToDBMapper()
   {
      // Adds the serial number and cache columns, which the top-level base mapper does not map.
      m_htAttribToMapperInfo.put("SERIAL_NUMBER".toLowerCase(), 
                                 new MapperInfo(TResStorageSubsystemTable.getColumnInfo("SERIAL_NUMBER")));
      
      m_htAttribToMapperInfo.put("CACHE".toLowerCase(), 
                                 new MapperInfo(TResStorageSubsystemTable.getColumnInfo("CACHE")));
   }

   public MapperResult persist(DBConnection pConn, Hashtable pParams, String pScanID)
      throws SQLException
   {
      // Ensure the table field "SERIAL_NUMBER" is populated by copying the
      // 'name' property.
      
      // serial_number = name
      String    name         = (String)pParams.get("name");
      if ( name != null )
      {
         // The storage system name doubles as its serial number.
         pParams.put("SERIAL_NUMBER".toLowerCase(), name);
      }
      
      // keep the access info only if it is an http address, otherwise blank it
      String accessInfo = (String)pParams.get("accessinfo");
      if ( accessInfo != null )
      {
     	 // Values shorter than 4 characters or not starting with "http" (in any case) are replaced
     	 // by a single blank, not removed, so the stored value is overwritten.
     	 if( accessInfo.length() < 4 || 
   			 !accessInfo.substring(0, 4).equalsIgnoreCase("http") )
     	 {
     		accessInfo = " ";
     		pParams.put("accessinfo", accessInfo);
     	 }
      }

      // persist standard cim stuff
      MapperResult returnResult = super.persist(pConn, pParams, pScanID);

      // Note ElementName here as key reference
      String mElementName = (String)pParams.get("elementname");
      // The element name is added as a key reference only after the base persist, and is then
      // removed so later mappers sharing pParams do not see it.
      if ((mElementName != null) && (mElementName.length() > 0))
      {
         returnResult.addKeyReference("ref_lsi_element_name", mElementName);
         pParams.remove("elementname");
      }
      return returnResult;
   }
}

/*
 * Maps a volume-to-extent row from attribute keys onto Volume2extent table columns: the volume id
 * and extent id together form the primary key, and the extent count goes to the total-extents
 * column. getRegistrationData registers the mapper for the CIM class "Volume2Extent" with no other
 * filters. Because the constructor sets mapperVersion to 2, it also always maps the
 * update-timestamp column, keyed by its lowercased name, and records that column in
 * m_htSpecializedColumns.
 */
package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.objects.Volume2extent;

public class Volume2ExtentToDBMapper extends DBAttributeMapper
{
    public final static String COPYRIGHT = 
		"\n    Licensed Materials - Property of IBM\n" +
		"    5608-TPC\n" +
		"    (c) Copyright IBM Corp. 2005  All Rights Reserved.\n" +
		"    US Government Users Restricted Rights - Use, duplication or\n" +
		"    disclosure restricted by GSA ADP Schedule Contract with\n" +
		"    IBM Corp.\n";
    
    public final static String sEXTENTCOUNT = "extentcount";
    
    public static DBAttributeMapper.RegistrationData[] 
    	getRegistrationData(){
    	
    	// TODO make a class to wrap these nulls for clarity
		String mCIMClass = "Volume2Extent";
		String mSMIS = null;
		String mDeviceType = null;
		String mAgentVersion = null;
		String mDedicated = null;	 	
	
		DBAttributeMapper.RegistrationData mR1 = new DBAttributeMapper.RegistrationData(
					mCIMClass, mSMIS, mDeviceType, mAgentVersion, mDedicated);
					
		return new DBAttributeMapper.RegistrationData[] { mR1 };
	}
    
    public Volume2ExtentToDBMapper(){

    	mapperVersion  = 2;

    	{
    		// Both ids are flagged as primary-key columns, so a row is identified by its volume
    		// and extent pair together.
    		ColumnInfo svid = Volume2extent.getColumnInfo("VOLUME_ID");
			svid.setIsPrimaryKey();
    		m_htAttribToMapperInfo.put("ref_storagevolume_id", new MapperInfo(svid));
    	}

    	{
    		ColumnInfo extid = Volume2extent.getColumnInfo("STORAGE_EXTENT_ID");
			extid.setIsPrimaryKey();
			m_htAttribToMapperInfo.put("ref_storageextent_id", new MapperInfo(extid));
    	}

    	{
    		ColumnInfo col = Volume2extent.getColumnInfo("TOTAL_NUM_EXTENTS");
    		m_htAttribToMapperInfo.put(sEXTENTCOUNT, new MapperInfo(col));  
    	}		
    	
    	if (mapperVersion == 2){
			ColumnInfo updateTimestamp = Volume2extent.getColumnInfo("UPDATE_TIMESTAMP");
			
			// Keyed by the lowercased column name, so incoming attribute names must be lowercase
			// to match this entry.
			m_htSpecializedColumns.put(updateTimestamp.getName().toLowerCase(), new Integer(2));
			m_htAttribToMapperInfo.put(updateTimestamp.getName().toLowerCase(), new MapperInfo(updateTimestamp));
    	}
    }
}

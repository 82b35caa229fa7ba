/*
 * Maps a CIM disk group instance onto DiskGroup columns. The constructor adds attribute-to-column
 * entries to the inherited m_htAttribToMapperInfo table, keyed by lower-case attribute names.
 * persist then rewrites the shared pParams table in place: it derives dapair and loop from
 * location, diskgroupnumber from tag, device_adapter1 and device_adapter2 from deviceadapters, and
 * name_array from name. When a rankid starting with "rank" is present, it also sets the rank id on
 * an existing storage extent row. Only after these steps does it call the parent persist, which
 * receives the rewritten table.
 */
package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.DiskGroup;
import com.ibm.tpc.infrastructure.database.objects.StorageExtent;
import com.ibm.tpc.infrastructure.database.tables.TResStorageExtentTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class SMISIBMTSESS_PhysicalPackageToDBMapper extends SMISCIM_PhysicalPackageToDBMapper 
{

	public static final String COPYRIGHT = "\n    Licensed Materials - Property of IBM\n    5608-TPC\n    (c) Copyright IBM Corp. 2005  All Rights Reserved.\n    US Government Users Restricted Rights - Use, duplication or\n    disclosure restricted by GSA ADP Schedule Contract with\n    IBM Corp.\n";

    /**
     * Returns register data for the Factory. 
     *
     * @return RegistrationData[]
     */
    public static DBAttributeMapper.RegistrationData[] getRegistrationData()
    {
        // Registers this mapper under the CIM class name alone. The SMI-S, device type and agent
        // version criteria are passed as null through the four-argument RegistrationData
        // constructor.
        String mCIMClass        = "IBMTSESS_PhysicalPackage";
        String mSMIS            = null;
        String mDeviceType      = null;
        String mAgentVersion    = null;

        DBAttributeMapper.RegistrationData mR1 = new DBAttributeMapper.RegistrationData(mCIMClass, mSMIS, mDeviceType, mAgentVersion);
        return new DBAttributeMapper.RegistrationData[]{mR1};
    }

    /**
     * These are the lower-case keys used in pParams. location, tag and rankid are read in persist,
     * but this constructor adds no column mapping for them.
     */
    public static final String sDAPAIR = "dapair";
    public static final String sLOCATION = "location";
    public static final String sDISKGROUPNUMBER = "diskgroupnumber";
    public static final String sRANKID = "rankid";
    public static final String sLOOP = "loop";
    public static final String sTag = "tag";
     

	/**
	 * Initializes the DB Mapper.
	 */
    public SMISIBMTSESS_PhysicalPackageToDBMapper()
	{
     	/* Known Class Properties:
     	CIMClassName:string
     	CIMIdentifier:refs
     	DDMCap:string
     	DDMSpeed:string
     	Location:string
     	Name_Array:string
     	NumOfDataDisks:string
     	OtherIdentifyingInfo:string
     	Status:string
     	Tag:string
     	*/
     	     	
		//Known Instance properties:
		/*
CIMHostName	:	refs	
CIMNamespace	:	refs	
Caption	:	string	
Description	:	string	
Name	:	string	
key	:	-	
		 */
					
		m_htAttribToMapperInfo.put("otheridentifyinginfo", 	new MapperInfo(DiskGroup.getColumnInfo("RAID_LEVEL")));
		
	    // Keys are lower-case so they match the keys that persist reads and writes. persist fills
	    // name_array from name whenever name is present.
	    m_htAttribToMapperInfo.put("name_array", 			new MapperInfo(DiskGroup.getColumnInfo("ARRAY")));
	    
	    m_htAttribToMapperInfo.put("ddmcap", 				new MapperInfo(DiskGroup.getColumnInfo("DDM_CAP")));
		m_htAttribToMapperInfo.put("ddmspeed", 				new MapperInfo(DiskGroup.getColumnInfo("DDM_SPEED")));

		// persist may fill dapair and diskgroupnumber from location and tag before the parent sees
		// them.
		m_htAttribToMapperInfo.put(sDAPAIR, 			    new MapperInfo(DiskGroup.getColumnInfo("DA_PAIR_ID")));
		m_htAttribToMapperInfo.put(sDISKGROUPNUMBER, 		new MapperInfo(DiskGroup.getColumnInfo("DISK_GROUP_NUMBER")));
		
		m_htAttribToMapperInfo.put("ref_storageextent_id", new MapperInfo(DiskGroup.getColumnInfo("STORAGE_EXTENT_ID")));

		// Both ref_numofdatadisks and numofdatadisks are mapped to the same WIDTH column.
		m_htAttribToMapperInfo.put("ref_numofdatadisks", 	new MapperInfo(DiskGroup.getColumnInfo("WIDTH")));
		
		m_htAttribToMapperInfo.put("numofdatadisks", 		new MapperInfo(DiskGroup.getColumnInfo("WIDTH")));
		
        // These keys are built with toLowerCase so they equal the keys that persist puts. persist
        // fills device_adapter1, device_adapter2 and loop from deviceadapters and location.
        m_htAttribToMapperInfo.put("DEVICE_ADAPTER1".toLowerCase(), 			new MapperInfo(DiskGroup.getColumnInfo("DEVICE_ADAPTER1")));
        m_htAttribToMapperInfo.put("DEVICE_ADAPTER2".toLowerCase(), 			new MapperInfo(DiskGroup.getColumnInfo("DEVICE_ADAPTER2")));

        m_htAttribToMapperInfo.put(sLOOP, 			new MapperInfo(DiskGroup.getColumnInfo("LOOP")));

	}


	/**
	 * Persists a new object in the database
	 *
	 * @param pConn the Connection to use
	 * @param pParams the Object attributes
	 * @param pScanID the Scan identifier
	 */
	@Override
	public MapperResult persist(DBConnection pConn, Hashtable pParams, String pScanID)
        throws SQLException
    {
		logEntry(getClass().getName(), "persist(DBConnection pConn, Hashtable pParams, String pScanID)", 
		         new Object[] {pConn, pParams, pScanID});

        // The DA pair is the text from 13 characters past the start of "Adapter Pair" up to the
        // first comma. The loop is the text after "(loop)" up to the next comma. For "Adapter Pair
        // 1, Port (loop) X, and Disk Group 2" the pair is substring(13, 14), giving "1", and the
        // loop is "X".
        String mLocation = (String) pParams.get(sLOCATION);
        if (mLocation != null ) {
            // Any exception from the three substring calls, such as one thrown when a comma is
            // missing, is only logged as a warning. The puts come after all three substrings, so
            // on failure neither key is set and persist carries on.
            try {
                //pull out of location
                String bDAPair = mLocation.substring(mLocation.indexOf("Adapter Pair")+13, mLocation.indexOf(",")).trim(); 
                String bLoopToEnd = mLocation.substring(mLocation.indexOf("(loop)")+6).trim();
                String bLoop = bLoopToEnd.substring(0, bLoopToEnd.indexOf(",")).trim();
                    
                // Empty values are not stored, so a blank pair or loop leaves any existing entry
                // unchanged.
                if( ( bDAPair != null ) && (bDAPair.length() > 0) )
                    pParams.put(sDAPAIR, bDAPair);
                if( ( bLoop != null ) && (bLoop.length() > 0) )
                    pParams.put(sLOOP, bLoop);
            
            }catch(Exception e){
                logWarning(getClass().getName(), "persist(DBConnection pConn, Hashtable pParams, String pScanID)", "Could not extract disk group name or dapair from location");

            }
        }

        // A diskgroupnumber already in pParams is kept. Otherwise it is derived from tag, but only
        // when the top-level system name is present; the parse used is chosen by the name's
        // leading digits.
        String mDiskGroupNumber = (String) pParams.get(sDISKGROUPNUMBER);
        String mSystemName = (String) pParams.get("ref_toplevelsystem_name");
        if ( ( mDiskGroupNumber == null ) && (mSystemName != null) ) {
            // then will create diskgroup number from tag
            if(    mSystemName.startsWith("2107") 
                || mSystemName.startsWith("1750") ) {
                String bTag = (String) pParams.get(sTag);
                if( bTag != null ) {
                    // Takes everything after the first hyphen, so tag "abc-12" gives "12". With no
                    // hyphen, indexOf returns -1 and the whole tag is used.
                    String bDiskGroupNumber = bTag.substring(bTag.indexOf("-")+1, bTag.length());
                    pParams.put(sDISKGROUPNUMBER, bDiskGroupNumber);
                } else {
                    logWarning(getClass().getName(), "persist(DBConnection pConn, Hashtable pParams, String pScanID)", "Could not set DISKGROUPNUMBER - tag is empty!");
                }
            } else if (mSystemName.startsWith("2105") ) {
                // For this prefix the number is the text after "dg". For "2105.3434545-dg76", "dg"
                // is at index 13, and 13 + 2 = 15 gives "76".
                String bTag = (String) pParams.get(sTag);
                if( bTag != null ) {
                    // e.g. tag=dg76
                    String bDiskGroupNumber = bTag.substring(bTag.indexOf("dg")+2, bTag.length());
                    pParams.put(sDISKGROUPNUMBER, bDiskGroupNumber);
                } else {
                    logWarning(getClass().getName(), "persist(DBConnection pConn, Hashtable pParams, String pScanID)", "Could not set DISKGROUPNUMBER - tag is empty!");
                }
            } else {
                // For any other system name, diskgroupnumber stays unset and persist only logs a
                // warning.
                logWarning(getClass().getName(), "persist(DBConnection pConn, Hashtable pParams, String pScanID)", "Could not set DISKGROUPNUMBER - unknown ESS/DS Model");
            }
        }
        
        // deviceadapters is split by processArrayvalues. The first element goes to device_adapter1
        // and the second to device_adapter2. Further elements are dropped, and empty elements are
        // not stored.
        String mDeviceAdapters = (String) pParams.get("deviceadapters");
        if(mDeviceAdapters !=  null)
        {
            Vector mDeviceAdaptersVec = processArrayvalues(mDeviceAdapters);
            if( mDeviceAdaptersVec != null && mDeviceAdaptersVec.size() > 0 )
            {
                String mDA1 = (String) mDeviceAdaptersVec.elementAt(0);
                if( (  mDA1 != null  )  && (mDA1.length() > 0 ) )
                    pParams.put("DEVICE_ADAPTER1".toLowerCase(), mDA1);
                
                if( mDeviceAdaptersVec.size() > 1 ) {
                
                    String mDA2 = (String) mDeviceAdaptersVec.elementAt(1);
                    if( (  mDA2 != null  )  && (mDA2.length() > 0 ) )
                        pParams.put("DEVICE_ADAPTER2".toLowerCase(), mDA2);
                
                }
            }
        }
        
        
        //make Name_Array value
        String name = (String) pParams.get("name");
		// name replaces any existing name_array, so the ARRAY column gets the instance name
		// whenever name is present.
		if (name != null )
		{
			pParams.put("name_array", name);
		}
		

        // find the StorageExtent that corresponds to this disk group and add the rankid to it.
        String mRankID = (String) pParams.get(sRANKID);
        // Runs only when rankid begins with "rank" and both the extent and subsystem ids are
        // known. It reads the extent's DEVICE_ID by STORAGE_EXTENT_ID and writes the rank id onto
        // that existing row. Nothing is created when no row matches.
        String mExtentID = (String)pParams.get("ref_storageextent_id");
        String mSubsystemID = (String)pParams.get("ref_toplevelsystem_id");
        if ( ( mRankID != null) && ( mRankID.startsWith("rank") ) &&
                ( mExtentID != null ) && ( mSubsystemID != null )) 
        {
            Hashtable mWhereExtentID = new Hashtable();
            Vector bColumns = new Vector();
            bColumns.add("DEVICE_ID");
            mWhereExtentID.put(TResStorageExtentTable.getColumnInfo("STORAGE_EXTENT_ID"), mExtentID);
            DBResultSet resultSet = DBQueryAssistant.performRetrieve(TResStorageExtentTable.getTablename(), pConn, mWhereExtentID, bColumns);
            if( resultSet.next() ){
                //Create a Storage Extent with updated data:
                StorageExtent mExtent = new StorageExtent();
                mExtent.setDeviceId(resultSet.getString("DEVICE_ID"));
                // ref_toplevelsystem_id must be an integer string. Otherwise Integer.parseInt
                // throws NumberFormatException, which propagates out of persist before the parent
                // runs.
                mExtent.setSubsystemId(Integer.parseInt(mSubsystemID));
                mExtent.setRankId(mRankID);
                mExtent.update(pConn);

            }
            //else could not find existing extent 
            //Do NOT create extent
            resultSet.closeAll();
            
        } 
        
		// The parent receives pParams with every derived entry above, so any new rewrite of
		// pParams must come before this call.
		MapperResult mReturnResult = super.persist(pConn, pParams, pScanID);
		
		logExit(getClass().getName(), "persist(DBConnection pConn, Hashtable pParams, String pScanID)", mReturnResult);
		
		return mReturnResult;
	}
		
	
    /**
     * Runs the loop and disk group number parses on fixed samples and prints "X" and "76".
     */
    public static void main(String args[]){
      
       String mLocation = "Adapter Pair 1, Port (loop) X, and Disk Group 2";
       String bLoopToEnd = mLocation.substring(mLocation.indexOf("(loop)")+6, mLocation.length()).trim();
       String bLoop = bLoopToEnd.substring(0, bLoopToEnd.indexOf(",")).trim();
       System.out.println(bLoop);
       
       String bTag = "2105.3434545-dg76";
       String bDiskGroupNumber = bTag.substring(bTag.indexOf("dg")+2, bTag.length());
       System.out.println(bDiskGroupNumber);
    }    
}

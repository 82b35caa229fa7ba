package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.StorageExtent;
import com.ibm.tpc.infrastructure.database.objects.StoragePool;
import com.ibm.tpc.infrastructure.database.tables.TResStoragePoolTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Mapper for IBMTSESS_StorageExtent; normalizes RAID level, derives rank ID and sets the rank
 * group on the parent storage pool.
 */
public class SMISIBMTSESS_StorageExtentToDBMapper extends SMISCIM_StorageExtentToDBMapper 
{

	public static final String COPYRIGHT = "\n    Licensed Materials - Property of IBM\n    5608-TPC\n    (c) Copyright IBM Corp. 2005  All Rights Reserved.\n    US Government Users Restricted Rights - Use, duplication or\n    disclosure restricted by GSA ADP Schedule Contract with\n    IBM Corp.\n";

    /**
     * Returns register data for the Factory. 
     *
     * @return RegistrationData[]
     */
    public static DBAttributeMapper.RegistrationData[] getRegistrationData()
    {
        String mCIMClass        = "IBMTSESS_StorageExtent";
        String mSMIS            = null;
        String mDeviceType      = null;
        String mAgentVersion    = null;

        DBAttributeMapper.RegistrationData mR1 = new DBAttributeMapper.RegistrationData(mCIMClass, mSMIS, mDeviceType, mAgentVersion);
        return new DBAttributeMapper.RegistrationData[]{mR1};
    }

    public static final String sSTORAGETYPE = "storagetype";
    public static final String sRANKID = "rankid";
    
    public static final String sARRAYIDS = "arrayids";
	/**
	 * Initializes the DB Mapper.
	 */
    public SMISIBMTSESS_StorageExtentToDBMapper()
	{

    	/* Known Instance Properties
    	 CIMHostName:refs
		EncryptionMethod:string
		ErrorCleared:boolean
		ErrorDescription:string
		ErrorMethodology:string
		Name:string
		OperationalStatus:string
		Status:string
		noCompressionUsedSize:string
		CIMNamespace:refs
		Compressed:boolean
		Compression:boolean
		DataRedundancyMax:-
		DataRedundancyMin:-
		DataRedundancyGoal:-
		NoSinglePointOfFailure:string
		Primordial:boolean
		key:-

    	 */
    	
    	/* Known Class Properties:
    	Access	:	uint16	
CIMClassName	:	string	
CIMIdentifier	:	refs	
DeviceID	:	string	
ExtentStatus	:	string	
IsBasedOnUnderlyingRedundancy	:	boolean	
NumberOfBlocks	:	sint64	
Redundancy	:	string	
SequentialAccess	:	boolean	
Usage	:	uint16	
		
    	 */
	    
	    m_htAttribToMapperInfo.put("redundancy", 		new MapperInfo(StorageExtent.getColumnInfo("REDUNDANCY")));

	    // storagetype values go through the ESS_Format conversion before they are stored as
	    // EXTENT_TYPE.
	    m_dataConverter.addSimpleDataConversion(sSTORAGETYPE, "ESS_Format");
	    m_htAttribToMapperInfo.put(sSTORAGETYPE, 		new MapperInfo(StorageExtent.getColumnInfo("EXTENT_TYPE")));

        m_htAttribToMapperInfo.put(sRANKID, 		new MapperInfo(StorageExtent.getColumnInfo("RANK_ID")));
        

        m_htAttribToMapperInfo.put(sARRAYIDS, 		new MapperInfo(StorageExtent.getColumnInfo("ARRAY_IDS")));
        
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
        
        // reduce the redundancy value to its RAID level
        String raid = (String) pParams.get("redundancy");
		if (raid != null )
		{
			// Suffix order matters: "10" must be tested before "0" and "1", or RAID 10 would be
			// stored as 0.
			if( raid.endsWith("10") )
				pParams.put("redundancy", "10");
			else if( raid.endsWith("5") )
				pParams.put("redundancy", "5");
			else if( raid.endsWith("1") )
                pParams.put("redundancy", "1");
            else if( raid.endsWith("0") )
                pParams.put("redundancy", "0");
			else
				pParams.remove("redundancy"); //unknown value, so suppress it
		}
        
        String mDeviceID = (String) pParams.get("deviceid");
        // Device IDs starting with "dg" are disk groups; any other device ID is also stored as the
        // rank ID.
        if( mDeviceID != null && mDeviceID.startsWith("dg") == false )
        {
            //not a disk group id, so store it as the rank id
            pParams.put(sRANKID, mDeviceID);
        }
        
        MapperResult mReturnResult = super.persist(pConn, pParams, pScanID);
		
		logExit(getClass().getName(), "persist(DBConnection pConn, Hashtable pParams, String pScanID)", mReturnResult);
		
        // Runs after super.persist so the first data-disk value is attached as a key reference on
        // the returned result.
        String mNumOfDataDisks = (String) pParams.get("numofdatadisks");
        if( ( mNumOfDataDisks != null ) && ( mNumOfDataDisks.length() > 0 ) )
        {
            Vector vNumOfDataDisks = processArrayvalues(mNumOfDataDisks);
            // firstElement throws if processArrayvalues returns an empty vector.
            mReturnResult.addKeyReference("ref_numofdatadisks", (String) vNumOfDataDisks.firstElement() );
        }

        /*
         * The following code is used to set the corresponding rank group of a StoragePool
         */
        String mRankGroup = (String) pParams.get("rankgroup");
        String mPoolID = (String)pParams.get("ref_storagepool_id");
        // The rank group is written onto an existing pool only; no pool is created when POOL_ID
        // matches nothing.
        if( (mRankGroup!=null) && (mRankGroup.length() > 0) && (mPoolID != null) ) {
            Hashtable mWherePoolID = new Hashtable();
            Vector bColumns = new Vector();
            bColumns.add("INSTANCE_ID");
            bColumns.add("SUBSYSTEM_ID");
            bColumns.add("CLASS_NAME_ID");
            mWherePoolID.put(TResStoragePoolTable.getColumnInfo("POOL_ID"), mPoolID);
            DBResultSet resultSet = DBQueryAssistant.performRetrieve(TResStoragePoolTable.getTablename(), pConn, mWherePoolID, bColumns);
            if( resultSet.next() ){
                //Create a Storage Pool with updated data:
                StoragePool mPool = new StoragePool();
                mPool.setInstanceId(resultSet.getString("INSTANCE_ID"));
                mPool.setSubsystemId(resultSet.getInt("SUBSYSTEM_ID"));
                mPool.setClassNameId(resultSet.getShort("CLASS_NAME_ID"));
                // rankgroup must parse as a short, or NumberFormatException escapes after the
                // extent has already been persisted.
                mPool.setRankGroup(Short.parseShort(mRankGroup));
                mPool.update(pConn);
            }
            //else couldn't find existing pool
            //do NOT create new Pool 
            resultSet.closeAll();
        }
        
        
		return mReturnResult;
	}
   
}

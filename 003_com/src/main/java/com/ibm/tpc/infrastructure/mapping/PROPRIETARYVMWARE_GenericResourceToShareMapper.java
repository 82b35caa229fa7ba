package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.tables.TResShareTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;

/**
 * Mapper implementation to map generic resource share data to T_RES_SHARE table.
 */

public class PROPRIETARYVMWARE_GenericResourceToShareMapper extends VMMgrDBAttributeMapper{

	/**
	 * The key is COMPUTER_ID, RESOURCE_ID and RESOURCE_TYPE together, matching the columns flagged
	 * as primary keys in the constructor.
	 */
	@Override
	protected ColumnInfo[] getPrimaryKeyCols(){
		return new ColumnInfo[]{
			TResShareTable.getColumnInfo("COMPUTER_ID"),
			TResShareTable.getColumnInfo("RESOURCE_ID"),
			TResShareTable.getColumnInfo("RESOURCE_TYPE")
		};
	}
	
	public PROPRIETARYVMWARE_GenericResourceToShareMapper(){
		
		 // The version is set before the check below, so the UPDATE_TIMESTAMP mapping is always
		 // added; keep this order.
		 mapperVersion=2;
		 
		 if(mapperVersion ==2)
		 {
		   addSpecializedMapping(TResShareTable.getColumnInfo("UPDATE_TIMESTAMP"), 2);
		 }
		 ColumnInfo mCIComputerId = TResShareTable.getColumnInfo("COMPUTER_ID");
		 mCIComputerId.setIsPrimaryKey();
		 
		 ColumnInfo mCIResourceId = TResShareTable.getColumnInfo("RESOURCE_ID");
		 mCIResourceId.setIsPrimaryKey();

		 ColumnInfo mCIResourceType = TResShareTable.getColumnInfo("RESOURCE_TYPE");
		 mCIResourceType.setIsPrimaryKey();
		 
		 // Keys in the attribute table are lower case, so incoming parameter names must be lower
		 // case to match.
		 m_htAttribToMapperInfo.put("PARAM_HYPERVISOR_ID".toLowerCase(),
				 new MapperInfo(mCIComputerId));
		 m_htAttribToMapperInfo.put("resource_id",
				 new MapperInfo(mCIResourceId));
		 m_htAttribToMapperInfo.put("resource_type",
				 new MapperInfo(mCIResourceType));
				 
		 m_htAttribToMapperInfo.put("SCAN_TIME".toLowerCase(),
				 new MapperInfo(TResShareTable.getColumnInfo("SCAN_TIME")));
		 m_htAttribToMapperInfo.put("REMOVED_TIME".toLowerCase(),
				 new MapperInfo(TResShareTable.getColumnInfo("REMOVED_TIME")));
		 m_htAttribToMapperInfo.put("resource_path",
				 new MapperInfo(TResShareTable.getColumnInfo("PATH")));
	}
	 
	/**
	 * Handles mapping of generic resource to the T_RES_SHARE table
	 * @param pConn  The connection to use when persisting to the backing store
	 * @param pParams A hashtable with the retrieved values from VMware
	 * @param pScanID The scanId. 
	 * @return Returns a MapperResult object reflecting the outcome of the mapping operation.
	 */
	@Override
	public MapperResult persist(DBConnection pConn,Hashtable pParams,String pScanID) throws SQLException{

		final String METHOD_NAME = "persist(DBConnection pConn, Hashtable pParams, String pScanID)";
		logEntry(getClass().getName(),METHOD_NAME, new Object[] { pConn, pParams, pScanID });
		MapperResult mResult =null;
		try {
			// SCAN_TIME and REMOVED_TIME are filled here on every call, overwriting any values the
			// caller passed in pParams.
			pParams.put("SCAN_TIME".toLowerCase(),
					new Timestamp(System.currentTimeMillis()).toString());
			// Timestamp(0) is the epoch, written as the REMOVED_TIME marker; its string form
			// depends on the JVM time zone.
			pParams.put("REMOVED_TIME".toLowerCase(),
					new Timestamp(0).toString());

			mResult = super.persist(pConn, pParams, pScanID);
		} finally {
			logExit(getClass().getName(), METHOD_NAME, mResult);
		}
		return mResult;
	}
}

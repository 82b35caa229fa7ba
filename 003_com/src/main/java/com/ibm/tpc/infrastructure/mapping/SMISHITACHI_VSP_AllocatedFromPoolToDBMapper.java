/*
 * Persists VSP thin-provisioning pool allocations into the storage volume row. persist takes the
 * dependent volume's deviceid from either a hash table or a comma-separated "key=value" string,
 * flags the volume as SE and copies spaceconsumed into both capacity fields. It then has
 * updateNameAndNameFormat look up the volume's name and name format by device id and subsystem id
 * before calling the superclass. The constructor marks those lookup keys as primary-key columns.
 */
package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.CimkeyVolume;
import com.ibm.tpc.infrastructure.database.objects.StorageVolume;
import com.ibm.tpc.infrastructure.database.sql.SqlStorageVolume;

import java.sql.SQLException;
import java.util.Hashtable;

public class SMISHITACHI_VSP_AllocatedFromPoolToDBMapper extends DBAttributeMapper
{
	public SMISHITACHI_VSP_AllocatedFromPoolToDBMapper()
	{
		// NAME, NAME_FORMAT and the subsystem id are the primary-key columns, which
		// updateNameAndNameFormat and the scan parameters supply.
		ColumnInfo nameColInfo = StorageVolume.getColumnInfo("NAME");
		nameColInfo.setIsPrimaryKey();
		m_htAttribToMapperInfo.put("NAME".toLowerCase(), new MapperInfo(nameColInfo));
		ColumnInfo nameFormatColInfo = StorageVolume.getColumnInfo("NAME_FORMAT");
		nameFormatColInfo.setIsPrimaryKey();
		m_htAttribToMapperInfo.put("NAME_FORMAT".toLowerCase(), new MapperInfo(nameFormatColInfo));
		ColumnInfo ssIDColInfo = StorageVolume.getColumnInfo("SUBSYSTEM_ID");
		ssIDColInfo.setIsPrimaryKey();
		m_htAttribToMapperInfo.put("ref_toplevelsystem_id", new MapperInfo(ssIDColInfo)); // make storable in sstorage
		
		// add another property to describe the fact that this is an SE virtual volume
		m_htAttribToMapperInfo.put("IS_SE_VOLUME".toLowerCase(), new MapperInfo(StorageVolume.getColumnInfo("IS_SE_VOLUME")));
		
		// add more quota value to store
		m_dataConverter.addCalculationDataConversion("REAL_CAPACITY".toLowerCase(), "/", "512");
		// The converter divides each capacity value by 512 before it is stored, e.g. a
		// spaceconsumed of 1048576 becomes 2048.
		m_htAttribToMapperInfo.put("REAL_CAPACITY".toLowerCase(), new MapperInfo(StorageVolume.getColumnInfo("REAL_CAPACITY")));
		m_dataConverter.addCalculationDataConversion("USED_SPACE".toLowerCase(), "/", "512");
		m_htAttribToMapperInfo.put("USED_SPACE".toLowerCase(), new MapperInfo(StorageVolume.getColumnInfo("USED_SPACE")));
	}

	public static RegistrationData[] getRegistrationData()
	{
		RegistrationData[] ret_val;
		String mCIMClass = "HITACHI_AllocatedFromThinProvisioningPool";
		String mSMIS = null;
		String mDeviceType = "VSP";
		String mAgentVersion = null;
		RegistrationData mR1 = new RegistrationData(mCIMClass, mSMIS, mDeviceType, mAgentVersion);
		ret_val = new RegistrationData[] { mR1 };
		return ret_val;
	}

	public MapperResult persist(DBConnection pConn, Hashtable pParams, String pScanID) throws java.sql.SQLException
	{
		String METHOD_NAME = "persist(DBConnection pConn, Hashtable pParams, String pScanID)";
		logEntry(getClass().getName(), METHOD_NAME, new Object[]{pConn, pParams, pScanID});

		// the dependent is either a hash table or a "key=value,..." string holding the deviceid
		Hashtable<String, String> mDependent = null;
		
		// A string dependent such as "CreationClassName=X,DeviceID=00:1A" yields the deviceid
		// "00:1A": the key match ignores case and only the first matching pair is used.
		Object o = pParams.get("dependent");
		if (o instanceof String) {
			String dependent = (String) o;
			
			for (String arg : dependent.split(",")) {
				if (arg.split("=")[0].equalsIgnoreCase("deviceid")) {
					mDependent = new Hashtable<>();
					mDependent.put("deviceid", arg.split("=")[1]);
					break;
				}
			}
		} else {
			// Any non-string value is cast to a Hashtable; a null leaves mDependent null.
			mDependent = (Hashtable) o;
		}
		
		// An empty result is returned when no deviceid source was found, and nothing is written.
		MapperResult mReturnResult = new MapperResult();
		if (mDependent != null)
		{
			// deviceid must be in pParams before updateNameAndNameFormat runs, since its query
			// binds that value.
			pParams.put("deviceid", mDependent.get("deviceid"));
			// add another property to describe the fact that this is an SE virtual volume
			pParams.put("IS_SE_VOLUME".toLowerCase(), "1");
			// add more quota value to store
			pParams.put("REAL_CAPACITY".toLowerCase(), pParams.get("spaceconsumed"));
			// Real capacity and used space both take the same spaceconsumed value.
			pParams.put("USED_SPACE".toLowerCase(), pParams.get("spaceconsumed"));
			// set name & nameformat from storagevolume
			updateNameAndNameFormat(pConn, pParams);
			// call the super-class method for dealing with this InstOf command
			mReturnResult = super.persist(pConn, pParams, pScanID);
		}

		logExit(getClass().getName(), "persist(DBConnection pConn, Hashtable pParams, String pScanID)", mReturnResult);

		return mReturnResult;
	}
	
	/**
	 * Runs the query from SqlStorageVolume.getQueryString(1), binding deviceid as parameter 1 and
	 * the subsystem id as parameter 2. The first row found supplies "name" and "nameformat". With
	 * no subsystem id nothing is queried, and with no matching row the keys are left unchanged and
	 * the miss is logged.
	 */
	private void updateNameAndNameFormat(DBConnection conn,Hashtable htValues) throws SQLException
	{
		logEntry(myClassname,"updateNameAndNameFormat(DBConnection conn, Hashtable htValues)",new Object[]{conn, htValues});
		Object subsystemID = htValues.get("ref_toplevelsystem_id");
		if(subsystemID != null)
		{
			DBPreparedStatement ps = null;
			DBResultSet rs = null;
			try
			{
				String sql = SqlStorageVolume.getQueryString(1);
				ps = conn.prepareStatement(sql);
				ColumnInfo deviceIDColumn = CimkeyVolume.getColumnInfo("DEVICE_ID");
		    	setPreparedStatementParameter(ps, deviceIDColumn, 1, htValues.get("deviceid"));
				ColumnInfo subSystemIDColumn = StorageVolume.getColumnInfo("SUBSYSTEM_ID");
				setPreparedStatementParameter(ps, subSystemIDColumn, 2, subsystemID);
		    	rs = ps.executeQuery();
		    	if(rs.next())
		    	{
		    		htValues.put("NAME".toLowerCase(),rs.getString("NAME"));
		    		htValues.put("NAME_FORMAT".toLowerCase(),rs.getString("NAME_FORMAT"));
		    	}
		    	else
		    	{
		    		logInfo(myClassname,"updateNameAndNameFormat(DBConnection conn, Hashtable htValues)","Unable to find a name & nameformat value using query: " + sql);
		    	}
			}
			finally
			{
				// The result set is closed before the statement, and close failures are swallowed
				// so they cannot replace an exception from the query.
				if(ps != null)
				{
					if(rs != null)try{rs.close();}catch(SQLException ignore){}
					try{ps.close();}catch(SQLException ignore){}
				}
			}
		}
	}
}

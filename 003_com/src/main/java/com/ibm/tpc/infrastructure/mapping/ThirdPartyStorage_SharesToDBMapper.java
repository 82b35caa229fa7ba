/*
 * Maps third-party storage share rows to the Share table. The constructor registers each Share
 * column under its lowercase name and marks computer id, resource type and resource id as primary
 * key columns. persist reads the list of row maps stored under the shares section and passes each
 * row, one at a time, to the inherited persist. Registration data ties the mapper to the
 * NAPI_THIRD_PARTY device type.
 */
package com.ibm.tpc.infrastructure.mapping;

import com.ibm.srm.utils.logging.ITracer;
import com.ibm.srm.utils.logging.LogAndTraceManager;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.Share;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

public class ThirdPartyStorage_SharesToDBMapper extends DBAttributeMapper {

	/**
	 * Key under which persist looks up the list of share rows in the table it receives.
	 */
	public final static String section_name = "shares"; // $NON-NLS-1$
	private final static ITracer tracer = LogAndTraceManager.getProcessTracer();
	private static final String className = ThirdPartyStorage_SharesToDBMapper.class.getName();
	
	public ThirdPartyStorage_SharesToDBMapper() {
		mapperVersion = 2;

		ColumnInfo computer_id = Share.getColumnInfo("COMPUTER_ID");
		computer_id.setIsPrimaryKey();
		// Attribute keys are stored in lowercase, so this one is computer_id.
		m_htAttribToMapperInfo.put(
				"COMPUTER_ID".toLowerCase(), new MapperInfo(
						computer_id));
		
		ColumnInfo resource_type = Share.getColumnInfo("RESOURCE_TYPE");
		resource_type.setIsPrimaryKey();
		m_htAttribToMapperInfo.put(
				"RESOURCE_TYPE".toLowerCase(), new MapperInfo(
						resource_type));
		
		ColumnInfo resource_id = Share.getColumnInfo("RESOURCE_ID");
		resource_id.setIsPrimaryKey();
		m_htAttribToMapperInfo.put(
				"RESOURCE_ID".toLowerCase(),
				new MapperInfo(resource_id));
		
		m_htAttribToMapperInfo.put(
				"REMOVED_TIME".toLowerCase(),
				new MapperInfo(
						Share.getColumnInfo("REMOVED_TIME")));
		m_htAttribToMapperInfo.put("NAME".toLowerCase(),
				new MapperInfo(Share.getColumnInfo("NAME")));
		m_htAttribToMapperInfo.put("PATH".toLowerCase(),
				new MapperInfo(Share.getColumnInfo("PATH")));
		
		addSpecializedMapping(Share.getColumnInfo("SCAN_TIME"), 2);
		addSpecializedMapping(Share.getColumnInfo("UPDATE_TIMESTAMP"), 2);
		
	}
	
	public static DBAttributeMapper.RegistrationData[] getRegistrationData() {
		final String deviceType = "NAPI_THIRD_PARTY";
		final String version = null;
		
		// The single entry has an empty first argument, a null version and a null last argument.
		final DBAttributeMapper.RegistrationData mR1 = new DBAttributeMapper.RegistrationData("", 
				version, deviceType, null);
		return new DBAttributeMapper.RegistrationData[]{mR1};
	}		
	
	@SuppressWarnings("unchecked")
	@Override
	public MapperResult persist(DBConnection pConn, Hashtable shares, String pScanID)
	throws SQLException {
		final String methodName = "persist(DBConnection pConn, Hashtable pParams, String pScanID)";  
		
		logEntry(myClassname, methodName, new Object[] { pConn, shares, pScanID });
		
		@SuppressWarnings("rawtypes")
		final Hashtable sh = shares;
		MapperResult mr = new MapperResult();

		final ArrayList<HashMap<String, Object>> paramerterList = (ArrayList<HashMap<String, Object>>)sh.get(section_name);			
		// An empty list returns a new, empty MapperResult without calling the inherited persist.
		if (paramerterList.isEmpty()) {
			return mr;
		}
		
		for (HashMap<String, Object> parameters: paramerterList) {
			// Each row's removed_time is overwritten with the string form of a zero Timestamp,
			// whatever value it had.
			parameters.put(
					"REMOVED_TIME".toLowerCase(),
					new Timestamp(0).toString());		
			// Hashtable rejects null keys and values, so putAll throws if the row holds any null.
			Hashtable<Object, Object> pParams = new Hashtable<Object, Object>();
			pParams.putAll(parameters);
			// mr is replaced on each pass, so only the last row's result is returned.
			mr = super.persist(pConn, pParams, pScanID);
		}
		
		logExit(myClassname, methodName, mr);
		
		return mr;
	}
	
	public static void main(String[] args) {
	}
	
}

/*
 * Maps third-party storage data-path attributes onto columns of the resource data-path table and
 * saves them. getRegistrationData ties the mapper to the "NAPI_THIRD_PARTY" device type with no
 * section and a null version. The constructor fills the inherited attribute-to-column table, and
 * persist hands a copy of each component to the inherited persist.
 */
package com.ibm.tpc.infrastructure.mapping;

import com.ibm.srm.utils.logging.ITracer;
import com.ibm.srm.utils.logging.LogAndTraceManager;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.tables.TResDataPathTable;

import java.sql.SQLException;
import java.util.Hashtable;

public class ThirdPartyStorage_DataPathResToDBMapper extends DBAttributeMapper{

	public final static String section_name = "no_section";
    private final static ITracer tracer = LogAndTraceManager.getProcessTracer();
    private final static String className = ThirdPartyStorage_DataPathResToDBMapper.class.getName();
        
	/**
	 * Returns exactly one registration entry, with a null last argument.
	 */
	public static RegistrationData[] getRegistrationData() {
		String deviceType = "NAPI_THIRD_PARTY";        
		String version = null;
		RegistrationData regData = new RegistrationData(section_name, version, deviceType, null);
		return new RegistrationData[] { regData };
	}
		
	public ThirdPartyStorage_DataPathResToDBMapper () {
		
		this.myClassname = className;
		mapperVersion = 2;
		
		// Initiator port, target port and volume IDs are flagged as primary-key columns; the
		// attributes after them map to plain columns. Every key is stored in lower case.
		ColumnInfo ci = TResDataPathTable.getColumnInfo("INITIATOR_PORT_ID");
		ci.setIsPrimaryKey();
		m_htAttribToMapperInfo.put("INITIATOR_PORT_ID".toLowerCase(), new MapperInfo (ci));
		
		ci = TResDataPathTable.getColumnInfo("TARGET_PORT_ID");		
		ci.setIsPrimaryKey();
		m_htAttribToMapperInfo.put("TARGET_PORT_ID".toLowerCase(), new MapperInfo (ci));
		
		ci = TResDataPathTable.getColumnInfo("VOLUME_ID");
		ci.setIsPrimaryKey();
		m_htAttribToMapperInfo.put("VOLUME_ID".toLowerCase(), new MapperInfo (ci));
		
		ci = TResDataPathTable.getColumnInfo("DEVICE_LUN_ID");		
		m_htAttribToMapperInfo.put("DEVICE_LUN_ID".toLowerCase(), new MapperInfo (ci));
				
		ci = TResDataPathTable.getColumnInfo("UNKNOWN_HOST_NAME");
		m_htAttribToMapperInfo.put("UNKNOWN_HOST_NAME".toLowerCase(), new MapperInfo (ci));
				
		ci = TResDataPathTable.getColumnInfo("MASKING_INFO_ID");
		m_htAttribToMapperInfo.put("MASKING_INFO_ID".toLowerCase(), new MapperInfo (ci));

		m_htAttribToMapperInfo.put("SUBSYSTEM_ID".toLowerCase(), new MapperInfo (TResDataPathTable.getColumnInfo("SUBSYSTEM_ID")));
		
		// Data path ID and update timestamp are not keyed by attribute name; they go through
		// addSpecializedMapping, each with its own integer argument.
		addSpecializedMapping(TResDataPathTable.getColumnInfo("DATA_PATH_ID"), 3);
        addSpecializedMapping(TResDataPathTable.getColumnInfo("UPDATE_TIMESTAMP"), 2);        
	}
	
	@Override
	public MapperResult persist(DBConnection conn, Hashtable<Object, Object> component, String scanID) throws SQLException {
	
		MapperResult mapperResult = new MapperResult();
		MapperResult dataPathParams = new MapperResult();

		Hashtable<Object,Object> dataPath = component;
		// Shallow copy: entries that super.persist adds or removes land in result, not in the
		// caller's component, though the value objects are shared.
		Hashtable<Object,Object> result   = new Hashtable<Object,Object>();
		result.putAll(dataPath);

		dataPathParams = super.persist(conn, result, scanID);
		// The inherited result is merged into a fresh MapperResult, which is what the caller
		// receives.
		mapperResult.addMapperResult(dataPathParams);

		return mapperResult;
	}
}

/*
 * Links a host's masking-info row to an I/O group row for one subsystem by writing
 * T_RES_MASKING_INFO2IOGROUP through the inherited attribute mapping. The persist method takes the
 * subsystem id from the thread-local cache and resolves both foreign keys, trying the thread-local
 * cache first and falling back to a database query. It places the resolved ids into the parameter
 * table and hands off to the superclass. It writes nothing when any of the three ids is missing.
 */
package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResMaskingInfo2ioGroupTable;

import java.sql.SQLException;
import java.util.Hashtable;

/**
 *
 *   UpdatesTable: T_RES_MASKING_INFO2IOGROUP
 */


public class CLISVC_MaskingInfo2IoGroupDBMapper extends
		DBAttributeMapper {

	
	public static final String section_name = "hostiogrp";
	
	/**
	 * Registers this mapper under the "hostiogrp" section with no version, so it is not tied to
	 * one.
	 */
	public static RegistrationData[] getRegistrationData() {
		String version = null;
		RegistrationData thisObj = new RegistrationData(section_name, version, "NAPI_SVC", null);
		return new RegistrationData[] { thisObj };
	}

	/**
	 * Both lookup queries scope by SUBSYSTEM_ID, so the same host caption or group id in another
	 * subsystem cannot match.
	 */
	final String SELECT_MASKING_INFO_ID_QUERY = "SELECT MASKING_INFO_ID FROM T_RES_MASKING_INFO WHERE HOST_CAPTION = ? AND SUBSYSTEM_ID = ?";
	
	final String SELECT_IO_GROUP_ID_QUERY = "SELECT IO_GROUP_ID FROM T_RES_IO_GROUP WHERE GROUP_ID=? AND SUBSYSTEM_ID=?";
	
	public CLISVC_MaskingInfo2IoGroupDBMapper() {
		
		mapperVersion = 2;
		
		ColumnInfo ci;
		
		// All three ids form the composite key, and each attribute is stored under its lower-cased
		// column name.
		ci = TResMaskingInfo2ioGroupTable.getColumnInfo("MASKING_INFO_ID");
		ci.setIsPrimaryKey();
		m_htAttribToMapperInfo.put("MASKING_INFO_ID".toLowerCase(), new MapperInfo(ci));

		ci = TResMaskingInfo2ioGroupTable.getColumnInfo("IO_GROUP_ID");
		ci.setIsPrimaryKey();
		m_htAttribToMapperInfo.put("IO_GROUP_ID".toLowerCase(), new MapperInfo(ci));
		
		ci = TResMaskingInfo2ioGroupTable.getColumnInfo("SUBSYSTEM_ID");
		ci.setIsPrimaryKey();
		m_htAttribToMapperInfo.put("SUBSYSTEM_ID".toLowerCase(), new MapperInfo(ci));
		
		ci = TResMaskingInfo2ioGroupTable.getColumnInfo("UPDATE_TIMESTAMP");
		addSpecializedMapping(ci, 2);

	}
	
	
	@Override
	public MapperResult persist(DBConnection pConn, Hashtable pParams,
			String pScanID) throws SQLException {
		
		final String methodName = "persist(DBConnection pConn, Hashtable pParams, String pScanID)";
		logEntry(myClassname, methodName, new Object[]{pConn, pParams, pScanID});
		
		MapperResult mapperResult = new MapperResult();
		
		String subsystemId = getSubsystemId();
		String hostId = (String) pParams.get("host_id");
		String id = (String) pParams.get("id");
		
		// Without a subsystem id neither lookup can be scoped, so an empty result is returned and
		// nothing is written.
		if (subsystemId == null)
			return mapperResult;
		
		// get the mask info id, if we don't have it, fall out.
		String maskingInfoId = (String) getThreadLocalCache().get(CLISVC_HostToMaskingInfoDBMapper.buildHostThreadLocalKey(hostId));
		// The cache is keyed by the host-mapping class's helper, so a masking info id stored
		// earlier on this thread is reused without a query.
		if (maskingInfoId == null) { // not cached, look it up in the database
			maskingInfoId = getMaskingInfoId(pConn, hostId, subsystemId);
		}
		
		// get the internalSvcIoGroupId (group_id in t_res_io_group), if we don't have it, fall out.
		String ioGroupId = (String) getThreadLocalCache().get(CLISVC_IOGroupToDBMapper.buildIoGroupThreadLocalKey(id));
		if (ioGroupId == null) { // not cached, look it up in the database
			ioGroupId = getIoGroupId(pConn, id, subsystemId);
		}
		
		// Either id may still be null after the database fallback if no matching row exists; the
		// link is then skipped.
		if(maskingInfoId == null ||  ioGroupId == null){
			return mapperResult;
		}
		
		// Keys are lower-cased to match the attribute keys registered in the constructor, so the
		// superclass finds these values.
		pParams.put("MASKING_INFO_ID".toLowerCase(), maskingInfoId);
		pParams.put("IO_GROUP_ID".toLowerCase(), ioGroupId);
		pParams.put("SUBSYSTEM_ID".toLowerCase(), subsystemId);
		
		mapperResult = super.persist(pConn, pParams, pScanID);

		logExit(myClassname, methodName, mapperResult);
		return mapperResult;
		
	} 
	
	private String getSubsystemId() {
		// The value comes from the thread-local cache and is passed through
		// MapperUtilities.checkKey together with the cache key name.
		return MapperUtilities.checkKey((String) getThreadLocalCache().get("ref_toplevelsystem_id"), "ref_toplevelsystem_id");		
	}
	
	private String getMaskingInfoId(DBConnection pConn, String hostName, String subsystemId) throws SQLException {
		
		final String methodName = "getMaskingInfoId(DBConnection pConn, String hostName, String subsystemId)";
		logEntry(myClassname, methodName, new Object[]{pConn, hostName, subsystemId});

		DBPreparedStatement ps = null;
		DBResultSet rs = null;
		String maskingInfoId = null;
		try {
			ps = pConn.prepareStatement(SELECT_MASKING_INFO_ID_QUERY);
			ps.setString(1, hostName);
			// The subsystem id is bound as an integer, so a non-numeric value throws
			// NumberFormatException before the query runs.
			ps.setInt(2, Integer.parseInt(subsystemId));
			rs = ps.executeQuery();
			// Only the first row is read; with no row the method returns null, which persist
			// treats as "not found".
			if (rs.next()) maskingInfoId = String.valueOf(rs.getInt(1));
		} finally {
			// The result set is closed before its statement, and errors while closing are
			// swallowed so they cannot hide an SQLException from the query.
			try { if (rs != null) rs.close();} catch (Exception e) {/* ignore this */}
			try { if (ps != null) ps.close(); } catch (Exception e) {/* ignore */}
		}
		
		logExit(myClassname, methodName, maskingInfoId);
		return maskingInfoId;
		
	}

	
	private String getIoGroupId(DBConnection pConn, String internalSvcIoGroupId, String subsystemId) throws SQLException {
		
		final String methodName = "getIoGroupId(DBConnection pConn, String internalSvcIoGroupId, String subsystemId)";
		logEntry(myClassname, methodName, new Object[]{pConn, internalSvcIoGroupId, subsystemId});

		DBPreparedStatement ps = null;
		DBResultSet rs = null;
		String ioGroupId = null;
		try {
			ps = pConn.prepareStatement(SELECT_IO_GROUP_ID_QUERY);
			ps.setString(1, internalSvcIoGroupId);
			ps.setInt(2, Integer.parseInt(subsystemId));
			rs = ps.executeQuery();
			// As with the masking lookup, the integer key is returned as a string, for example 7
			// becomes "7".
			if (rs.next()) ioGroupId = String.valueOf(rs.getInt(1));
		} finally {
			try { if (rs != null) rs.close();} catch (Exception e) {/* ignore this */}
			try { if (ps != null) ps.close(); } catch (Exception e) {/* ignore */}
		}
		
		logExit(myClassname, methodName, ioGroupId);
		return ioGroupId;
		
	}
}

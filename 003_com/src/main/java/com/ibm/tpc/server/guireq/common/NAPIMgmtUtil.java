/*
 * Static readers that each load one entity type through the entity layer and build a Hashtable
 * keyed by subsystem id: CIMOM links, NAPI registrations, storage subsystems and auto-discovered
 * subsystems. Every reader creates an EntityManager, sets a NapiEntityContext for the entity
 * class, fetches all rows and converts each one to a NAPI. On a SQLException it traces the error
 * when tracing is enabled and rethrows it unchanged. NAPIMgmtRequestHandler calls three of these
 * readers and merges their maps into the list it returns.
 */
package com.ibm.tpc.server.guireq.common;

import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.server.napi.db.AutoDiscoverSSDO;
import com.ibm.tpc.server.napi.db.AutoDiscoveredSSDO2NAPI;
import com.ibm.tpc.server.napi.db.CimomDO;
import com.ibm.tpc.server.napi.db.CimomDO2NAPI;
import com.ibm.tpc.server.napi.db.EntityManager;
import com.ibm.tpc.server.napi.db.NapiDO;
import com.ibm.tpc.server.napi.db.NapiDO2NAPI;
import com.ibm.tpc.server.napi.db.NapiEntityContext;
import com.ibm.tpc.server.napi.db.StorageSubsystemDO;
import com.ibm.tpc.server.napi.db.StorageSubsystemDO2NAPI;
import com.syrerio.itsrm.logging.TraceLogger;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.List;

/**
 * NAPIMgmtUtil contains utility methods commonly used by NAPI mgmt handlers.
 */
public class NAPIMgmtUtil {
	// Class name for trace logging
	private static String className = NAPIMgmtUtil.class.getName();
	
	    static final String GET_ALL_SS_SQL = "select subsystem_id, name, type, ip_address, display_name, "
		+ " user_provided_name, detectable, config_status "
		+ " from t_res_storage_subsystem ss "
		+ " order by subsystem_id ";
		
		
		static final String GET_SS2CIMOM_SQL = "select ss.subsystem_id, cimom.service_url, ss.name, ss.type, ss.ip_address, ss.display_name, ss.user_provided_name, ss.detectable, ss.config_status"
			+ "	from t_res_registered_cimom cimom "
			+ "	, t_res_cimkey_subsystem cimkey "
			+ "	, t_res_cimom2namespace  cim2nsp "
			+ "	, t_res_storage_subsystem ss "
			+ "	where   ss.os_type not in (27, 25, 21, 38, 36) "
			+ "	and ss.subsystem_id = cimkey.subsystem_id "
			+ "	and cimkey.cim_namespace_id = cim2nsp.cim_namespace_id "
			+ "	and cim2nsp.cimom_id = cimom.reg_cimom_id "
			+ "	order by ss.subsystem_id " ;
		
		
		static final String GET_SS2NAPI_SQL = "select ss.subsystem_id, napi.ip_address, napi.status, "
			+ " napi.user_id, napi.password, ss.name, ss.type, ss.ip_address, "
			+ " ss.display_name, ss.user_provided_name, ss.detectable, "
			+ " ss.config_status from"
			+ "	t_res_storage_subsystem ss "
			+ " , t_res_napi2device napi2d "
			+ "	, t_res_registered_napi napi "
			+ "	where "
			+ "	ss.os_type in ( 27, 25, 21, 38, 44, 54, 39, 36) "
			+ "	and ss.subsystem_id = napi2d.device_id "
			+ "	and napi2d.napi_id = napi.napi_id ";

	/**
	 * When several CIMOM rows share a subsystem id, the first converted entry is kept and changed
	 * in place: its data source address becomes the addresses joined by comma and space. For
	 * example, rows with addresses a and b give "a, b", and a third row c gives "a, b, c".
	 */
	public static Hashtable<Integer, NAPI> getSS2Cimom() throws SQLException {
		Hashtable<Integer, NAPI> ss2CIMHT = new Hashtable<>();
		
		try{
			EntityManager<CimomDO> entityManager = new EntityManager<>();
            NapiEntityContext<CimomDO> context = new NapiEntityContext<>(CimomDO.class);
    		entityManager.setEntityContext(context);
    		List<CimomDO> cimomDOs = entityManager.fetch(CimomDO.class);
    		
    		for (CimomDO cimomDO : cimomDOs) {
    			NAPI cimom = CimomDO2NAPI.convert(cimomDO);
    			int ssID = cimom.getSubsystemId();
    			NAPI localSS = ss2CIMHT.get(new Integer(ssID));
    			if (localSS == null) {
    				ss2CIMHT.put(new Integer(ssID), cimom);
    			} else {
    				// Several CIMOMs for one subsystem: join their addresses
    				String cimIP = localSS.getDataSourceIpAddress() + ", " + cimom.getDataSourceIpAddress();
    				localSS.setDataSourceIpAddress(cimIP);
    				ss2CIMHT.put(new Integer(ssID), localSS);
    			}
            }
		}catch (SQLException sqle) {
			// The trace is optional but the rethrow is not, so the caller always decides how the
			// failure is reported.
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(className, "getSS2Cimom()", sqle);
			}
			throw sqle;
		}
		
		return ss2CIMHT;
	}

	/**
	 * No V7000U and SONAS pairing is done here: a later row with the same subsystem id simply
	 * replaces the earlier one.
	 */
	public static Hashtable<Integer, NAPI> getSS2NAPI() throws SQLException {
		Hashtable<Integer, NAPI> ss2NAPIHT = new Hashtable<>();
		try{
			EntityManager<NapiDO> entityManager = new EntityManager<>();
            NapiEntityContext<NapiDO> context = new NapiEntityContext<>(NapiDO.class);
    		entityManager.setEntityContext(context);
    		List<NapiDO> napiDOs = entityManager.fetch(NapiDO.class);
    		
    		for (NapiDO napiDO : napiDOs) {
    			NAPI napi = NapiDO2NAPI.convert(napiDO);
    			ss2NAPIHT.put(napi.getSubsystemId(), napi);
            }
		}catch (SQLException sqle) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(className, "getSS2NAPI()", sqle);
			}
			throw sqle;
		}
		
		return ss2NAPIHT;
	}
	
	/**
	 * Loads every storage subsystem row; if two rows share a subsystem id, the last one converted
	 * is kept.
	 */
	public static Hashtable<Integer, NAPI> getSubsystems() throws SQLException {
		Hashtable<Integer, NAPI> ss2HT = new Hashtable<>();
		try{
			EntityManager<StorageSubsystemDO> entityManager = new EntityManager<>();
            NapiEntityContext<StorageSubsystemDO> context = new NapiEntityContext<>(StorageSubsystemDO.class);
    		entityManager.setEntityContext(context);
    		List<StorageSubsystemDO> subsystemDOs = entityManager.fetch(StorageSubsystemDO.class);
    		
    		for (StorageSubsystemDO subsystemDO : subsystemDOs) {
    			NAPI subsystem = StorageSubsystemDO2NAPI.convert(subsystemDO);
    			ss2HT.put(subsystem.getSubsystemId(), subsystem);
            }
		}catch (SQLException sqle) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(className, "getSubsystems()", sqle);
			}
			throw sqle;
		}
		
		return ss2HT;
	}
	
	/**
	 * Same pattern for auto-discovered subsystems; the last row for a given id wins.
	 */
	public static Hashtable<Integer, NAPI> getAutoDiscoveredSubsystems() throws SQLException {
		Hashtable<Integer, NAPI> ss2HT = new Hashtable<>();
		try{
			EntityManager<AutoDiscoverSSDO> entityManager = new EntityManager<>();
            NapiEntityContext<AutoDiscoverSSDO> context = new NapiEntityContext<>(AutoDiscoverSSDO.class);
    		entityManager.setEntityContext(context);
    		List<AutoDiscoverSSDO> subsystemDOs = entityManager.fetch(AutoDiscoverSSDO.class);
    		
    		for (AutoDiscoverSSDO subsystemDO : subsystemDOs) {
    			NAPI subsystem = AutoDiscoveredSSDO2NAPI.convert(subsystemDO);
    			ss2HT.put(subsystem.getSubsystemId(), subsystem);
            }
		}catch (SQLException sqle) {
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(className, "getAutoDiscoveredSubsystems()", sqle);
			}
			throw sqle;
		}
		
		return ss2HT;
	}
	
}

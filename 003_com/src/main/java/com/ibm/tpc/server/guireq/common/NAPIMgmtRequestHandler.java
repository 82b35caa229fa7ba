/*
 * Backs the GUI requests that change how storage subsystems are reached and then returns a fresh
 * list of all subsystems. processRequest binds a proxy to the remote disk manager service from the
 * request's host and port and hands it to the subclass's processNAPIRequest. If the response
 * status is still 4 or lower, it replaces the response data with a merged array of subsystems.
 * That array is built from four database reads keyed by subsystem id. A SQLException from any of
 * them is logged and turned into a TPCServerException carrying BAD_NAPI_CURSOR.
 */
package com.ibm.tpc.server.guireq.common;

import com.ibm.tpc.common.api.INAPIMgmtService;
import com.ibm.tpc.common.api.StorageSubsystemType;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.common.api.napi.SSConnectionInfoStatus;
import com.ibm.tpc.server.napi.db.EntityManager;
import com.ibm.tpc.server.napi.db.NapiDO;
import com.ibm.tpc.server.napi.db.NapiDO2NAPI;
import com.ibm.tpc.server.napi.db.NapiEntityContext;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.xmsg.MessageLog;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class NAPIMgmtRequestHandler extends GuiDeviceRequestHndlr
{

	private static final String BAD_DB_CONNECTION = "HWN021800E";

	private static final String BAD_NAPI_CURSOR = "HWN021801E";

	private static final String BAD_SLPATTR_CURSOR = "HWN021804E";

	static final String NAPI = "NAPI";
	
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
		
	@Override
	protected void processRequest(DeviceRequest request, Response response)
			throws TPCRemoteException, TPCServerException {
		String method = "processRequest";
		logEnter(method, request, response);

		logMessage(method, "Getting NAPI Service Proxy");
		INAPIMgmtService cliProxy = getNAPIProxy(request);

		logMessage(method, "Processing CLI request");
		processNAPIRequest(request, response, cliProxy);
		// Statuses up to 4 count as success here, so the list is refreshed only then; on a higher
		// status, whatever processNAPIRequest left in responseData stays.
		if (response.status <= 4)
		{
			logMessage(method, "Collecting refreshed CLI list");
			NAPI[] ss = getStorageSubsystems();
			response.responseData = ss;
		}

		logExit(method);
	}

	/**
	 * The later putAll wins for a shared id: an id found by both the CIMOM read and the
	 * auto-discovery read ends up with the auto-discovered entry. An id found only in the plain
	 * subsystem table is added by the loop below.
	 */
	private NAPI[] getStorageSubsystems()
	{
		final String method = "getStorageSubsystems";
		logEnter(method, null);

		Map<Integer, NAPI> ret = new Hashtable<>();
		
		Hashtable<Integer, NAPI> ss2CIMHT = getSS2Cimom();
		Hashtable<Integer, NAPI> ss2NAPIHT = getSS2NAPI();
		Hashtable<Integer, NAPI> ss2HT = getSubsystems(); 
		Hashtable<Integer, NAPI> adSSHT = getAutoDiscoveredSubsystems();
		ret.putAll(ss2CIMHT);
		ret.putAll(ss2NAPIHT);
		ret.putAll(adSSHT);
		// Plain subsystems only fill in ids not already known from another source
		Iterator<Map.Entry<Integer, NAPI>> iterator = ss2HT.entrySet().iterator(); 
		while (iterator.hasNext()) {
			Map.Entry<Integer, NAPI> entry = iterator.next();
			Integer subsystemId = entry.getKey();
			if(!ret.containsKey(subsystemId)) {
				ret.put(subsystemId, entry.getValue());
			}
		}
		
		// The array follows Hashtable iteration order, not subsystem id order.
		return ret.values().toArray(new NAPI[0]);
	}

	
	/**
	 * Reads every registered NAPI row through the entity layer. A Storwize V7000U row and a SONAS
	 * row with the same subsystem id become one entry, the V7000U one with the SONAS one as its
	 * secondary, whatever order they arrive in. For other types, a later row with the same id
	 * replaces the earlier one.
	 */
	private Hashtable<Integer, NAPI> getSS2NAPI()
	{
		Hashtable<Integer, NAPI> ss2NAPIHT = new Hashtable<>();
		
		try{
			EntityManager<NapiDO> entityManager = new EntityManager<>();
            NapiEntityContext<NapiDO> context = new NapiEntityContext<>(NapiDO.class);
    		entityManager.setEntityContext(context);
    		List<NapiDO> napiDOs = entityManager.fetch(NapiDO.class);
    		
    		boolean bIsChildNapi = false;
    		for (NapiDO napiDO : napiDOs) {
    			NAPI napi = NapiDO2NAPI.convert(napiDO);
    			
    			// Reset for each row, so only a SONAS row that got attached to a V7000U already in
    			// the map skips the put below.
    			bIsChildNapi = false;
    			// if its a Storwize V7000Unified, checking existing ss2NAPI map contains entry 
    			// for SONAS.. if so, make that SONAS as secondary to Storwize V7000U
    			
				if ((napi.getDeviceType() == StorageSubsystemType.getType("Storwize V7000U")) || 
						(napi.getDeviceType() == StorageSubsystemType.getType("SONAS")))
				{
					NAPI napiTemp = ss2NAPIHT.get(napi.getSubsystemId());
	    			if (napiTemp != null)
	    			{
	    				if ((napiTemp.getDeviceType() == StorageSubsystemType.getType("SONAS")) && (napi.getDeviceType() == StorageSubsystemType.getType("Storwize V7000U"))) {
	    					// Example: SONAS row for id 9 first, then V7000U for id 9: the SONAS
	    					// entry is taken out, attached to the V7000U one, and the V7000U one
	    					// is stored under id 9 by the put below.
	    					ss2NAPIHT.remove(napi.getSubsystemId());  // remove existing occurrence
	    					napi.setSecondaryNapi(napiTemp);
	    				}
	    				if ((napiTemp.getDeviceType() == StorageSubsystemType.getType("Storwize V7000U")) && (napi.getDeviceType() == StorageSubsystemType.getType("SONAS"))) {
	    					napiTemp.setSecondaryNapi(napi);
	    					// The V7000U entry already holds id 9, so storing the SONAS row would
	    					// overwrite it.
	    					bIsChildNapi = true;
	    				}
	    			}
                }
                if (!bIsChildNapi)
                    ss2NAPIHT.put(napi.getSubsystemId(), napi);
            }
		}catch (SQLException sqle) {
			logException("Failed SQL = " + GET_SS2NAPI_SQL, sqle);
			// TPCServerException needs no throws clause on this method, so it reaches
			// processRequest's caller unchecked.
			throw new TPCServerException(new TPCMessage(BAD_NAPI_CURSOR, new String[0]));
		}
		
		return ss2NAPIHT;
	}
	
	
	private Hashtable<Integer, NAPI> getSS2Cimom()
	{
		try
		{
			return NAPIMgmtUtil.getSS2Cimom();
		}
		catch (SQLException sqle)
		{
			logException("Failed SQL = " + GET_SS2CIMOM_SQL,	sqle);
			throw new TPCServerException(new TPCMessage(BAD_NAPI_CURSOR, new String[0]));
		}
	}
	
		
	private Hashtable<Integer, NAPI> getSubsystems()
	{
		try
		{
			return NAPIMgmtUtil.getSubsystems();
		}
		catch (SQLException sqle)
		{
			logException("Failed SQL = " + GET_SS2CIMOM_SQL, sqle);
			throw new TPCServerException(new TPCMessage(BAD_NAPI_CURSOR, new String[0]));
		}
	}
	
	
	private Hashtable<Integer, NAPI> getAutoDiscoveredSubsystems()
	{
		try
		{
			return NAPIMgmtUtil.getAutoDiscoveredSubsystems();
		}
		catch (SQLException sqle)
		{ 	
			logException("Failed SQL = " + GET_SS2CIMOM_SQL, sqle);
			throw new TPCServerException(new TPCMessage(BAD_NAPI_CURSOR, new String[0]));
		}
	}
	
	/**
	 * A null bind result is turned into a RuntimeException with the localized GUI8104E text, so
	 * callers always get a usable proxy.
	 */
	public static INAPIMgmtService getNAPIProxy(DeviceRequest request)
	{
        INAPIMgmtService proxy = (INAPIMgmtService) ServiceRegistry.bind(
			request.deviceServerHost, request.deviceServerPort,	"DiskManagerService", INAPIMgmtService.class);
		if (proxy == null) throw new RuntimeException(MessageLog.getMessageNoTS("GUI8104E"));
		
		return proxy;
	}
	
	protected abstract void processNAPIRequest(DeviceRequest request, Response response, INAPIMgmtService glmProxy) throws TPCRemoteException;

	/**
	 * Falls back to the cluster IP address when the display name is null or empty; the result can
	 * still be null if that address is missing.
	 */
	public static String getBestDisplayName(NAPI cli)
	{
		String name = cli.getDisplayName();
		if (name == null || name.length() == 0) name = cli.getClusterIpAddress();
		
		return name;
	}

	/**
	 * Tests one subsystem by sending a single-element array and reading only the first status. On
	 * anything but SUCCESS it sets error GUI8369E in the response, with the display name and the
	 * localized status, and returns false. Remote failures propagate as TPCRemoteException.
	 */
	protected final boolean testSSConnection(NAPI ss, Response response, INAPIMgmtService napiProxy)
			throws TPCRemoteException
	{
		boolean retval = true;

		SSConnectionInfoStatus[] results = napiProxy.testSSConnection(new NAPI[] { ss });
		if (results[0] != SSConnectionInfoStatus.SUCCESS)
		{
			Server.setResponseError(response, "GUI8369E",
				new Object[] { getBestDisplayName(ss), NAPIConnectionMessage.getLocalizedStatus(results[0], ss.getNapiIP()) });
			retval = false;
		}
		return retval;
	}
	


}

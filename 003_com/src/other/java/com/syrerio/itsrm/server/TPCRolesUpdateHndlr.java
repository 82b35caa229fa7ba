package com.syrerio.itsrm.server;

import com.ibm.tpc.gui.common.GuiTranslatableMessage;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.TStorm.server.svp.DeviceRequestHndlr;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.pm.utils.ResponseLibrary;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.req.TPCRolesUpdateReq;
import com.syrerio.itsrm.xmsg.MessageLog;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;
import com.syrerio.sanmgmt.middleware.data.TPCRoleChecker;
import com.syrerio.sanmgmt.middleware.data.TPCRoleData;
import com.syrerio.sanmgmt.middleware.data.TPCRoles;
import com.syrerio.sanmgmt.middleware.interfaces.IServiceManager;

import java.sql.SQLException;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Vector;

/**
 * RequestHandler to update the <code>TPCRoles</code> cache or return its contents based on the flag values passed.
 *  
 * <p>Unless only the cache flag is set, the role data in the <code>TPCRolesUpdateReq</code> is validated first.
 *    If any of the data is not valid the response carries an error and a <code>TPCRolesUpdateReq</code> 
 *    whose data array contains the invalid data. 
 *     
 * <p>If the update flag is set the valid data is written to the cache and the Device Server, if there is one, 
 *    is asked to refresh its role cache.
 * 
 * <p>If the cache flag is set the contents of the cache are returned in the response object.
 *
 * @see com.syrerio.itsrm.server.req.TPCRolesUpdateReq
 * @see com.syrerio.sanmgmt.middleware.data.TPCRoles
 * @see com.syrerio.itsrm.request.Request
 * @see com.syrerio.itsrm.request.Response
 * @see com.syrerio.itsrm.request.Transceiver
 */

public class TPCRolesUpdateHndlr implements RequestHandler, ThrowAway
{

	/**
	 * The roles cache is fetched once per handler instance. Every update and read below goes
	 * through it.
	 */
	private TPCRoles roles = TPCRoles.getInstance();
	
	/**
	 * Constructor - doesn't do anything
	 * @throws SQLException
	 */
	TPCRolesUpdateHndlr() throws SQLException { }
	
	
	/**
	 * @see RequestHandler#handle(Request, Transceiver)
	 */
	public Response handle(Request request, Transceiver comm)
	{

		if( TraceLogger.enableTrace )
			TraceLogger.entry( TPCRolesUpdateHndlr.class.getName(), "handle", "request, comm" );

		Response response = Response.getResponse((short) 0, null);
	
		if(!RequestChecker.isDesiredType( TPCRolesUpdateReq.class, request, response)) {
			if( TraceLogger.enableTrace )
				TraceLogger.exit( TPCRolesUpdateHndlr.class.getName(), "handle", response );
			return response;
		}

		TPCRolesUpdateReq sr = (TPCRolesUpdateReq)request.requestData;

		// Validation must run before the flag loop. The loop can write to the cache, so nothing
		// reaches the cache unless all group-named entries are valid.
		if (!isValidRequestData(response, sr)) {
			if( TraceLogger.enableTrace )
				TraceLogger.exit( TPCRolesUpdateHndlr.class.getName(), "handle", response );
			return response;
		}
			
		// Bits are handled from lowest to highest. Bit 1 is cleared and the loop goes on. Bit 2,
		// after a successful update, clears only itself, so a request with flags 6 updates first
		// and then returns the cache. A failed update or a cache read sets flags to 0, which ends
		// the loop.
		while (sr.flags != 0) {
			if ((sr.flags & 1) == 1) {
				// this is just staus, so ignore it
				sr.flags ^= 1;
				continue;
			}
			else if ((sr.flags & 2) == 2) {
				try {
					if (roles.update(sr.roleData)) {
						// A failed refresh on the Device Server only adds an error or warning to
						// the response. The cache update that just succeeded is kept.
						updateDeviceServer(response);
						sr.flags ^= 2;
						continue;
					}
					else {
						Server.setResponseError(response, "SRV0700E");
						// An update refused by the cache returns flag 2 with no role data. Setting
						// flags to 0 below also stops any requested cache read.
						response.responseData = setResponseData((byte) 2, null);
						sr.flags = 0;
						continue;
					}
				} catch (SQLException ex) {
					if( TraceLogger.enableTrace )
						TraceLogger.exception(TPCRolesUpdateHndlr.class.getName(), "handle", ex);

					Server.setResponseError(response, ex);
					sr.flags = 0;
					continue;
				}
			}
			else if ((sr.flags & 4) == 4) {
				//return the cache contents
				Hashtable myMap = roles.getFullRoleMap();
				// An empty cache counts as an error. The response still carries flag 4, with null
				// data.
				if (myMap.size() != 0) {
					TPCRoleData[] cacheData = new TPCRoleData[myMap.size()];
					Collection values = myMap.values();
					// This replaces any response data set earlier in the same loop.
					response.responseData = setResponseData((byte) 4, 
							(TPCRoleData[]) values.toArray(cacheData));
				}
				else {
					Server.setResponseError(response, "SRV0701E");
					response.responseData = setResponseData((byte) 4, null);
				}
				sr.flags = 0;
				continue;
			}
			else {
				// No bit 1, 2 or 4 is left, so any remaining bits end the loop without effect.
				sr.flags = 0;
				//ignore request so do nothing
				continue;
			}
		}

		if( TraceLogger.enableTrace )
			TraceLogger.exit( TPCRolesUpdateHndlr.class.getName(), "handle", response );

		return response;
	}

	/**
	 * The request type doubles as the response payload, so the caller can read back which
	 * operation (flags) the data belongs to.
	 */
	private TPCRolesUpdateReq setResponseData(byte flags, TPCRoleData[] roleData) {
		if( TraceLogger.enableTrace )
			TraceLogger.entry( TPCRolesUpdateHndlr.class.getName(), "setResponseData", "flags, roleData" );
			
		TPCRolesUpdateReq responseData = new TPCRolesUpdateReq();
		responseData.flags = flags;
		responseData.roleData = roleData;

		if( TraceLogger.enableTrace )
			TraceLogger.exit( TPCRolesUpdateHndlr.class.getName(), "setResponseData", responseData );
		
		return responseData;
	}
	    

	// If there is a Device Server then ask its ServiceManager
	// to refresh the role cache.
    private void updateDeviceServer(Response response) {
    	if( TraceLogger.enableTrace )
			TraceLogger.entry( TPCRolesUpdateHndlr.class.getName(), "updateDeviceServer", "" );
    	
		DeviceServerManager dsm = Server.getDeviceServerManager();
    	com.ibm.tpc.infrastructure.database.objects.Server deviceServer = dsm.getDeviceServer();

    	if (deviceServer != null) {
    		DeviceRequest dr = new DeviceRequest();
    		DeviceRequestHndlr.initDeviceServerComm(dr);
        	IServiceManager serviceManager = (IServiceManager)ServiceRegistry.bind(dr.deviceServerHost,
        			dr.deviceServerPort, "ServiceManager", IServiceManager.class);
    		if( serviceManager != null) {
    			try {
    				serviceManager.refreshRoleCache();
    			} catch (SQLException ex) {
    				String method = "refreshRoleCache";
    				MessageLog.logException("SRV0703E", ex, method);
    				Server.setResponseError(response, "SRV0709W", method);
    			} catch (RuntimeException runEx) {
    				MessageLog.logMessage("SRV0702W");
    				Server.setResponseWarning(response, "SRV0709W");
    			} catch (Throwable t) {
    				if (TraceLogger.enableTrace) {
    					TraceLogger.exception(getClass().getName(), "updateDeviceServer", t);
    				}
    				String stem = "SRV085400E";
    				String specific = "SRV085416L";
    				MessageLog.logThrowableWithStackAndKeyedInserts(stem, t, specific);

    				GuiTranslatableMessage gtm = new GuiTranslatableMessage(stem, specific);
    				ResponseLibrary.error(response, gtm);
    			}
    		}
    		else {
				String service = "IServiceManager";
				MessageLog.logMessage("SRV0704E", service);
				Server.setResponseError(response, "SRV0709W");
    		}
    	}
    	
    	if( TraceLogger.enableTrace )
			TraceLogger.exit( TPCRolesUpdateHndlr.class.getName(), "updateDeviceServer" );
    }

    
	/**
	 * Returns true only when the flags are valid and either the flags are exactly 4 (cache read,
	 * no role data needed) or no group-named entry fails the cache's check. On false, the response
	 * already holds the error.
	 */
	private boolean isValidRequestData(Response response, TPCRolesUpdateReq sr) {
		boolean status = false;
		if( TraceLogger.enableTrace )
			TraceLogger.entry( TPCRolesUpdateHndlr.class.getName(), "isValidRequestData", "response, sr" );

		if (!sr.isValidFlags()) {
			Server.setResponseError(response, "SRV0705E", new Byte(sr.flags));
		}
		else if (sr.flags == 4) {
			status = true;
		}
		else if (sr.roleData == null) {
			Server.setResponseError(response, "SRV0706E");
		}
		else {
			Vector rtnData = new Vector(sr.roleData.length);
			for (int i = 0; i < sr.roleData.length; i++) {
				String groupName = sr.roleData[i].getGroupName();
				int roleID = TPCRoleChecker.getRoleID(sr.roleData[i].getRoleName());
				
				// only roles with a group name are checked
				if (groupName != null && !roles.isValidRoleData(sr.roleData[i])) {
					rtnData.add(sr.roleData[i]);
				}
				// a superuser role without a group name only gets a warning
				if (groupName == null && roleID == TPCRoleChecker.SUPERUSER) {
					MessageLog.logMessage("SRV0708W");
				}
			}
			if (!rtnData.isEmpty()) {
				//setup an error response.
				TPCRoleData[] data = new TPCRoleData[rtnData.size()];
				data = (TPCRoleData[]) rtnData.toArray(data);
				// Joins the rejected group names with ", ". For example, groups a and b give "a,
				// b". A single name selects the singular message SRV0711E.
				String invalidGroupNames = null;
				for (int i = 0; i < data.length; i++) {
					String groupName = data[i].getGroupName();
					if (invalidGroupNames == null) {
						invalidGroupNames = groupName;
					}
					else {
						invalidGroupNames += groupName;
					}
					if (i+1 != data.length) {
						invalidGroupNames += ", ";
					}
				}
				Server.setResponseError(response, (data.length == 1 ? "SRV0711E" : "SRV0707E"), 
						invalidGroupNames);
				// The invalid entries are returned with the caller's original flags.
				response.responseData = setResponseData(sr.flags, data);
			}
			else {
				status = true;
			}
		}

		if( TraceLogger.enableTrace )
			TraceLogger.exit( TPCRolesUpdateHndlr.class.getName(), "isValidRequestData", status );

		return status;
	}
}

/*
 * Serves zone-related GUI requests. handle looks for one known key in the request data map, calls
 * the matching private helper and puts the helper's result into a shared Response. Read-only
 * lookups go straight to FabricDbAccess. Token, live zone-definition and data-source operations
 * bind to the remote FabricManagerService using the device server host and port. Each helper
 * records its own failures by writing into the response field that handle created, picks a message
 * ID from errorMsgMap by its method name, and then returns a null, empty or status-coded result
 * instead of throwing.
 */
package com.ibm.tpc.server.guireq.fabric.zone;

import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCRuntimeException;
import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.control.data.Token;
import com.ibm.tpc.fabric.interfaces.IFabricInternalService;
import com.ibm.tpc.fabric.interfaces.InvalidTokenException;
import com.ibm.tpc.fabric.interfaces.GenericResourceLockingException;
import com.ibm.tpc.fabric.interfaces.ResourceLockedException;
import com.ibm.tpc.fabric.interfaces.GenericResourceLockingException;
import com.ibm.tpc.fabric.interfaces.ResourceNotAvailableException;
import com.ibm.tpc.gui.fabric.zone.GuiZoneConstants;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.TStorm.server.svp.DeviceRequestHndlr;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.pm.utils.ResponseLibrary;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.server.ThrowAway;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;
import com.syrerio.sanmgmt.tsanm.zone.data.Zone;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneCapabilities;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneDefinition;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneSet;

import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;

/**
 * A class that handles all zone related requests.
 */
public class ZoneRequestHandler
    implements RequestHandler, ThrowAway
{

    /**
     * Response object.
     */
    private Response response = null;

    /**
     * Error Message map
     */
    private static HashMap errorMsgMap = new HashMap();
    static {
        // Adds the Zone related messages to the map.
        errorMsgMap.put("handle", "SRV085577L");
        // Each key is the method-name string held by handle's actionMethodName or by a helper's
        // methodName, so the lookup works only when those strings match exactly. A name with no
        // entry here gives a null cause ID. The handle entry above is used when a failure occurs
        // before any branch has set actionMethodName.
        errorMsgMap.put("getSans", "SRV085560L");
        errorMsgMap.put("getZoneDefinition", "SRV085561L");
        errorMsgMap.put("getNonStdZones", "SRV085562L");
        errorMsgMap.put("getFabricZoneDefinition", "SRV085563L");
        errorMsgMap.put("ping", "SRV085564L");
        errorMsgMap.put("getSwitchMembers", "SRV085565L");
        errorMsgMap.put("getDeviceMembers", "SRV085566L");
        errorMsgMap.put("getDeviceSPMembers", "SRV085567L");
        errorMsgMap.put("getNodeMembers", "SRV085568L");
        errorMsgMap.put("getPortMembers", "SRV085569L");
        // Zone and zone-set description saves share one message ID, so a failure in either save
        // loop reports the same cause to the client.
        errorMsgMap.put("saveZoneDescriptions", "SRV085570L");
        errorMsgMap.put("saveZoneSetDescriptions", "SRV085570L");
        errorMsgMap.put("reserveToken", "SRV085571L");
        errorMsgMap.put("releaseToken", "SRV085572L");
        errorMsgMap.put("rollbackToken", "SRV085573L");
        errorMsgMap.put("refreshToken", "SRV085574L");
        errorMsgMap.put("getZoneSetDataSources", "SRV0855765L");
        errorMsgMap.put("setZoneSetDataSource", "SRV085576L");
    }

    /**
     * The request handler for the request data. This method handles
     * incoming zone requests; the key present in the request data selects
     * the operation to perform.
     */
    public Response handle(Request request, Transceiver transceiver)
    {
        // methodName stays fixed for tracing. actionMethodName follows the helper currently being
        // called, so the catch at the end can pick that helper's message ID rather than the
        // generic one.
        final String methodName = "handle";
        String actionMethodName = "handle";

        if (TraceLogger.enableTrace) {
            TraceLogger.entry(ZoneRequestHandler.class.getName(), methodName, "request, transceiver");
        }

        // This cast runs outside the try. A requestData that is not a HashMap therefore throws a
        // ClassCastException to the caller instead of becoming an error response.
        HashMap reqData = (HashMap) request.requestData;

        // Default return; response contains the Zone Configuration
        // information as responseData
        response = Response.getResponse((short) 0, null);

        // The branches are tested in order and only the first key present is served, even if the
        // map holds several keys. A map with no known key returns the default response, whose
        // responseData is null. A null reqData fails on the first containsKey and is reported
        // under the handle message ID.
        try {
            // This is a request to get a list of FabricWWN.
            if (reqData.containsKey(GuiZoneConstants.GET_SANS)) {
                actionMethodName = "getSans";

                HashMap returnData = new HashMap();
                returnData.put(GuiZoneConstants.GET_SANS, getSans());
                response.responseData = returnData;
            }

            else if (reqData.containsKey(GuiZoneConstants.POPULATE_ACTIVEZONEDEF)) {
                // The cast runs before actionMethodName is set. A value of the wrong type here is
                // therefore reported under the handle message ID rather than getZoneDefinition.
                String sanWWN = (String) reqData.get(GuiZoneConstants.POPULATE_ACTIVEZONEDEF);

                HashMap returnData = new HashMap();
                actionMethodName = "getZoneDefinition";
                // true asks for the active zone definition. The POPULATE_ZONEDEF branch below
                // passes false for the same WWN lookup.
                returnData.put(GuiZoneConstants.POPULATE_ACTIVEZONEDEF,
                               getZoneDefinition(sanWWN, true));
                response.responseData = returnData;
            }

            // This is a request to get a zone definition for a
            // FabricWWN that was specified in the request.
            else if (reqData.containsKey(GuiZoneConstants.POPULATE_ZONEDEF)) {
                String sanWWN = (String) reqData.get(GuiZoneConstants.POPULATE_ZONEDEF);

                HashMap returnData = new HashMap();
                actionMethodName = "getZoneDefinition";
                // getZoneDefinition starts from an empty ZoneDefinition. When no fabric matches
                // the WWN or the lookup throws, an empty definition is stored here rather than
                // null, and that same object is handed to getNonStdZones.
                ZoneDefinition zDef = getZoneDefinition(sanWWN, false);
                returnData.put(GuiZoneConstants.POPULATE_ZONEDEF, zDef);
                // actionMethodName is switched again so that a failure escaping the second call is
                // reported as getNonStdZones. getNonStdZones receives the WWN itself as its
                // fabricId argument.
                actionMethodName = "getNonStdZones";
                returnData.put(GuiZoneConstants.NONSTD_ZONES, getNonStdZones(sanWWN, zDef));
                response.responseData = returnData;
            }

            // This is a request to get a zone definition for a
            // FabricWWN whether the fabric cached information or will
            // attempt to communicate with the Zone Control agent.
            else if (reqData.containsKey(GuiZoneConstants.POPULATE_FABRICZONEDEF)) {
                String sanWWN = (String) reqData.get(GuiZoneConstants.POPULATE_FABRICZONEDEF);

                // the name of the user who wants to search for zone data,
                // or refresh from agent
                String userName = (String) reqData.get(GuiZoneConstants.RESERVE_BY_USER);

                // a flag regarding the type of request, cached/fresh data
                Integer flag = (Integer) reqData.get(GuiZoneConstants.FLAG);

                // the data for a reservation token
                Token token = (Token) reqData.get(GuiZoneConstants.TOKEN);

                // Unlike most branches, the helper's map becomes responseData directly. The client
                // therefore reads POPULATE_FABRICZONEDEF or pingError, plus any lock details, from
                // the top level of the response data.
                actionMethodName = "getFabricZoneDefinition";
                response.responseData = getFabricZoneDefinition(sanWWN, flag, userName, token);
            }

            // This is a request to ping the Zone agent for a certain
            // FabricWWN.
            else if (reqData.containsKey("pingZoneAgent")) {
                // The literal key pingZoneAgent is used both to request a ping and as the key
                // under which ping stores the capabilities it finds.
                String sanWWN = (String) reqData.get("pingZoneAgent");

                actionMethodName = "ping";

                // ping does not throw. It stores status 2 when capabilities are found and 4 when
                // none are stored or the lookup fails. It always puts the capabilities, which may
                // be null, under pingZoneAgent, and the null check below depends on that.
                HashMap returnData = ping(sanWWN);

                ZoneCapabilities zoneCap = new ZoneCapabilities();

                zoneCap = (ZoneCapabilities) returnData.get("pingZoneAgent");

                // The returned capabilities may lack an agent name. If the
                // agent does not exist in the db, getZoneControlCapabilities
                // returns null.
                if (zoneCap != null && zoneCap.getAgentName() == null) {
                    // Set the fabricWWN as AgentName.
                    zoneCap.setAgentName(sanWWN);
                    // Update the Map as well.
                    returnData.put("pingZoneAgent", zoneCap);
                }

                // provide the requester with the ping results
                response.responseData = returnData;
            }

            // This is a request to obtain all the switches that are
            // members of a SAN, identified by the FabricWWN
            else if (reqData.containsKey(GuiZoneConstants.ZM_SWITCHES)) {
                String sanWWN = (String) reqData.get(GuiZoneConstants.ZM_SWITCHES);

                actionMethodName = "getSwitchMembers";

                // Default return; response contains a list of switches as
                // responseData
                HashMap returnData = new HashMap();
                // getSwitchMembers returns null after recording a failure in response. The client
                // can therefore receive a null array under ZM_SWITCHES alongside an error status.
                returnData.put(GuiZoneConstants.ZM_SWITCHES, getSwitchMembers(sanWWN));
                response.responseData = returnData;
            }

            // This is a request to get a list of devices that are
            // members of a SAN, identified by the FabricWWN
            else if (reqData.containsKey(GuiZoneConstants.ZM_DEVICE)) {
                // In this branch and the three that follow, the action name is set before the WWN
                // is cast. A value of the wrong type is therefore reported under the member
                // lookup's own message ID.
                actionMethodName = "getDeviceMembers";

                String sanWWN = (String) reqData.get(GuiZoneConstants.ZM_DEVICE);

                HashMap returnData = new HashMap();
                returnData.put(GuiZoneConstants.ZM_DEVICE, getDeviceMembers(sanWWN));
                response.responseData = returnData;
            }

            // Retrieve a list of storage processors of devices that are
            // members of a SAN, identified by the FabricWWN
            else if (reqData.containsKey(GuiZoneConstants.ZM_DEVICESP)) {
                actionMethodName = "getDeviceSPMembers";

                String sanWWN = (String) reqData.get(GuiZoneConstants.ZM_DEVICESP);

                HashMap returnData = new HashMap();
                returnData.put(GuiZoneConstants.ZM_DEVICESP, getDeviceSPMembers(sanWWN));
                response.responseData = returnData;
            }

            // Retrieve a list of nodes that are not connected to a
            // member of a SAN, identified by the FabricWWN
            else if (reqData.containsKey(GuiZoneConstants.ZM_NODE)) {
                actionMethodName = "getNodeMembers";

                String sanWWN = (String) reqData.get(GuiZoneConstants.ZM_NODE);

                HashMap returnData = new HashMap();
                returnData.put(GuiZoneConstants.ZM_NODE, getNodeMembers(sanWWN));
                response.responseData = returnData;
            }

            // Retrieve a list of port members that aren't part of a
            // port connection, which are members of the SAN that was
            // identified by the FabricWWN
            else if (reqData.containsKey(GuiZoneConstants.ZM_PORT)) {
                actionMethodName = "getPortMembers";

                String sanWWN = (String) reqData.get(GuiZoneConstants.ZM_PORT);

                HashMap returnData = new HashMap();
                returnData.put(GuiZoneConstants.ZM_PORT, getPortMembers(sanWWN));
                response.responseData = returnData;
            }

            // This is a request to save user's zone description for a
            // certain SAN, identified by the FabricWWN.
            else if (reqData.containsKey(GuiZoneConstants.SAVE_ZONE_DESCRIPTIONS)) {
                actionMethodName = "saveZoneDescriptions";

                // The whole zone definition arrives as the value of SAVE_ZONE_DESCRIPTIONS, while
                // the WWN that scopes the save comes from the separate SAN_WWN key.
                ZoneDefinition zDef = (ZoneDefinition) reqData.get(GuiZoneConstants.SAVE_ZONE_DESCRIPTIONS);

                String sanWWN = (String) reqData.get(GuiZoneConstants.SAN_WWN);

                HashMap returnData = new HashMap();
                // A null zDef makes saveZoneDescriptions throw a NullPointerException before
                // either save loop starts, and the catch below reports it. Failures inside the
                // loops are recorded by the loops themselves, so this branch still stores its
                // empty-string marker.
                saveZoneDescriptions(zDef, sanWWN);
                returnData.put(GuiZoneConstants.SAVE_ZONE_DESCRIPTIONS, "");
                response.responseData = returnData;
            }

            // This is a request to reserve a token
            else if (reqData.containsKey(GuiZoneConstants.RESERVE_TOKEN)) {
                String sanWWN = (String) reqData.get(GuiZoneConstants.RESERVE_TOKEN);

                // the name of the user who wants to search for zone data,
                // or refresh from agent
                String userName = (String) reqData.get(GuiZoneConstants.RESERVE_BY_USER);

                actionMethodName = "reserveToken";
                // reserveToken is the only helper that lets exceptions out. A locked, unavailable
                // or otherwise failing reservation lands in the catch below with the reserveToken
                // message ID, and responseData stays null.
                response.responseData = reserveToken(sanWWN, userName);
            }

            // This is a request to release a token
            else if (reqData.containsKey(GuiZoneConstants.RELEASE_TOKEN)) {
                // The token travels under the shared TOKEN key. The WWN is the value of the
                // RELEASE_TOKEN key itself, and releaseToken uses it only in its entry trace.
                Token token = (Token) reqData.get(GuiZoneConstants.TOKEN);
                String sanWWN = (String) reqData.get(GuiZoneConstants.RELEASE_TOKEN);

                actionMethodName = "releaseToken";
                response.responseData = releaseToken(sanWWN, token);
            }

            // This is a request to rollback a token
            else if (reqData.containsKey(GuiZoneConstants.ROLLBACK_TOKEN)) {
                Token token = (Token) reqData.get(GuiZoneConstants.TOKEN);
                // The WWN is the value of ROLLBACK_TOKEN. rollbackToken asks the fabric service to
                // roll back the transaction for that WWN.
                String sanWWN = (String) reqData.get(GuiZoneConstants.ROLLBACK_TOKEN);

                actionMethodName = "rollbackToken";
                response.responseData = rollbackToken(sanWWN, token);
            }

            // This is a request to refresh/keep alive a token
            else if (reqData.containsKey("refreshtoken")) {
                // This key is a lowercase literal rather than a GuiZoneConstants entry. The token
                // is the only input, because refreshing is done per token and not per SAN.
                Token token = (Token) reqData.get(GuiZoneConstants.TOKEN);

                actionMethodName = "refreshToken";
                response.responseData = refreshToken(token);
            }

            // This is a request to retrieve a list of data sources
            // that identify the zoneset data source, identified by the
            // FabricWWN
            else if (reqData.containsKey(GuiZoneConstants.GET_ZONESET_DATA_SOURCES)) {
                String sanWWN = (String) reqData.get(GuiZoneConstants.GET_ZONESET_DATA_SOURCES);

                actionMethodName = "getZoneSetDataSources";

                HashMap returnData = new HashMap();
                // When the data-source lookup fails, its null array is stored here as it is, and
                // the error is recorded on the response.
                returnData
                    .put(GuiZoneConstants.GET_ZONESET_DATA_SOURCES, getZoneSetDataSources(sanWWN));
                response.responseData = returnData;
            }

            // This is a request to set a specific zoneset data source, according
            // to the FabricWWN and a specified data source.
            else if (reqData.containsKey(GuiZoneConstants.SET_ZONESET_DATA_SOURCE)) {
                // Here the WWN comes from SAN_WWN and the key's own value is the data source name.
                // This is the reverse of the GET_ZONESET_DATA_SOURCES branch, where the key's
                // value is the WWN.
                String sanWWN = (String) reqData.get(GuiZoneConstants.SAN_WWN);

                String dataSource = (String) reqData
                    .get(GuiZoneConstants.SET_ZONESET_DATA_SOURCE);

                actionMethodName = "setZoneSetDataSource";
                // The helper's map becomes responseData. Its SET_ZONESET_DATA_SOURCE value is an
                // Integer status after a completed call but an error message String after a
                // failure, so clients must check the type.
                response.responseData = setZoneSetDataSource(sanWWN, dataSource);
            }
        }
        catch (Throwable t) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(this.getClass().getName(), methodName, t);
            }
            // A failure that escapes a helper is reported under the last action name assigned.
            // ResponseLibrary.setResponse then records the throwable and this cause ID on the
            // shared response, and handle still returns normally.
            String causeID = (String) errorMsgMap.get(actionMethodName);

            ResponseLibrary.setResponse(response, t, causeID);
        }

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(ZoneRequestHandler.class.getName(), methodName, response);
        }
        // Once past the cast at the top, errors travel inside this Response rather than as
        // exceptions, including failures from the release in getFabricZoneDefinition's finally
        // block.
        return response;
    }

    /**
     * This method retrieves a list of devices in the SAN, identified by the
     * FabricWWN.
     * 
     * @param sanWWN
     *            the SAN to process.
     * 
     * @return a list of devices in the SAN.
     */
    private HashMap[] getDeviceMembers(String sanWWN)
    {
        final String methodName = "getDeviceMembers";

        if (TraceLogger.enableTrace) {
            TraceLogger.entry(ZoneRequestHandler.class.getName(), methodName, sanWWN);
        }
        // returnMap stays null and is returned only on the failure path. A successful lookup
        // returns directly from inside the try.
        HashMap[] returnMap = null;
        String causeID;
        try {

            // The peripheral entities for the SAN are returned as the database layer builds them,
            // with no filtering or reshaping here.
            return FabricDbAccess.getPeripheralEntitiesForSan(sanWWN);

        }
        catch (Throwable t) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(this.getClass().getName(), methodName, t);
            }

            // The error goes onto the response that handle created. This helper therefore depends
            // on handle having set that field first, and the caller then receives null.
            causeID = (String) errorMsgMap.get(methodName);
            ResponseLibrary.setResponse(response, t, causeID);
        }

        // Because success returns early, this exit trace is written only after a failure.
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(ZoneRequestHandler.class.getName(), methodName, returnMap);
        }
        return returnMap;
    }

    /**
     * This method retrieves a list of device members in the SAN, identified by
     * the FabricWWN.
     * 
     * @param sanWWN
     *            the SAN to process.
     * 
     * @return a list of devices in a SAN.
     */
    private HashMap[] getDeviceSPMembers(String sanWWN)
    {
        final String methodName = "getDeviceSPMembers";

        if (TraceLogger.enableTrace) {
            TraceLogger.entry(ZoneRequestHandler.class.getName(), methodName, sanWWN);
        }

        HashMap[] returnMap = null;
        String causeID;
        try {
            // Returns the result of getComputersForSan directly. On failure, control falls through
            // to the null return below.
            return FabricDbAccess.getComputersForSan(sanWWN);

        }
        catch (Throwable t) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(this.getClass().getName(), methodName, t);
            }

            // Same failure pattern as the other member lookups: the error is recorded on the
            // shared response and null is returned.
            causeID = (String) errorMsgMap.get(methodName);
            ResponseLibrary.setResponse(response, t, causeID);
        }

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(ZoneRequestHandler.class.getName(), methodName, returnMap);
        }
        return returnMap;
    }

    /**
     * This method retrieves a list of nodes that are not connected to any
     * switch for a SAN that is identified with a FabricWWN.
     * 
     * @param sanWWN
     *            the SAN to process.
     * 
     * @return a list of nodes that are not connected to any switch
     */
    private HashMap[] getNodeMembers(String sanWWN)
    {
        final String methodName = "getNodeMembers";

        if (TraceLogger.enableTrace) {
            TraceLogger.entry(ZoneRequestHandler.class.getName(), methodName, sanWWN);
        }

        HashMap[] returnMap = null;
        String causeID;
        try {

            // The dead-end nodes for the SAN come straight from the database layer. An exception
            // skips to the catch and yields null.
            return FabricDbAccess.getDeadEndNodesForSan(sanWWN);

        }
        catch (Throwable t) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(this.getClass().getName(), methodName, t);
            }

            causeID = (String) errorMsgMap.get(methodName);
            ResponseLibrary.setResponse(response, t, causeID);
        }

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(ZoneRequestHandler.class.getName(), methodName, returnMap);
        }
        return returnMap;
    }

    /**
     * This method retrieves a list of ports that are not connected to any
     * switch for a SAN that is identified with a FabricWWN.
     * 
     * @param sanWWN
     *            the SAN to process.
     * 
     * @return a list of ports that are not connected to any switch
     */
    private HashMap[] getPortMembers(String sanWWN)
    {
        final String methodName = "getPortMembers";

        if (TraceLogger.enableTrace) {
            TraceLogger.entry(ZoneRequestHandler.class.getName(), methodName, sanWWN);
        }

        HashMap[] returnMap = null;
        String causeID;
        try {

            // The dead-end ports for the SAN are returned as FabricDbAccess builds them. A failure
            // is recorded and null is returned.
            return FabricDbAccess.getDeadEndPortsForSan(sanWWN);

        }
        catch (Throwable t) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(this.getClass().getName(), methodName, t);
            }

            causeID = (String) errorMsgMap.get(methodName);
            ResponseLibrary.setResponse(response, t, causeID);
        }

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(ZoneRequestHandler.class.getName(), methodName, returnMap);
        }
        return returnMap;
    }

    /**
     * This method retrieves a list of infrastructure devices that are connected
     * to switches in a SAN that is identified with a FabricWWN.
     * 
     * @param sanWWN
     *            the SAN to process.
     * 
     * @return a list of switches that are connected to infrastructure devices.
     */
    private HashMap[] getSwitchMembers(String sanWWN)
    {
        final String methodName = "getSwitchMembers";

        if (TraceLogger.enableTrace) {
            TraceLogger.entry(ZoneRequestHandler.class.getName(), methodName, sanWWN);
        }

        HashMap[] returnMap = null;
        String causeID;

        try {

            // The switch connections for the SAN are returned directly. The ZM_SWITCHES result
            // therefore holds whatever connection rows FabricDbAccess produces.
            return FabricDbAccess.getSwitchConnections(sanWWN);

        }
        catch (Throwable t) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(this.getClass().getName(), methodName, t);
            }
            causeID = (String) errorMsgMap.get(methodName);
            ResponseLibrary.setResponse(response, t, causeID);
        }

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(ZoneRequestHandler.class.getName(), methodName, returnMap);
        }

        return returnMap;
    }

    /**
     * Extends a reservation by asking the fabric service to update the token's timestamp.
     * refresh_token_status is 1 when the service returns 1 and 2 otherwise: a return of 0 gives 2,
     * and so do an unbound service and a thrown exception. Here 1 means success, the reverse of
     * the pingError codes used by releaseToken and rollbackToken.
     */
    private HashMap refreshToken(Token token)
    {
        final String methodName = "refreshToken";
        if (TraceLogger.enableTrace) {
            // String.valueOf keeps the trace argument well-defined when the token is null.
            TraceLogger.entry(ZoneRequestHandler.class.getName(), methodName, String.valueOf(token));
        }

        HashMap returnMap = new HashMap();
        DeviceRequest dr = new DeviceRequest();
        // initDeviceServerComm runs first so that dr carries the deviceServerHost and
        // deviceServerPort that the bind below reads. Every remote helper in this class repeats
        // this setup.
        DeviceRequestHndlr.initDeviceServerComm(dr);
        // The bind can yield null. This method treats a null result like a failed contact with the
        // server and reports status 2.
        IFabricInternalService iAMS = (IFabricInternalService) ServiceRegistry
            .bind(dr.deviceServerHost, dr.deviceServerPort, "FabricManagerService",
                  IFabricInternalService.class);
        if (iAMS != null) {

            int rc = 0;

            try {
                rc = iAMS.updateTokenTimestamp(token);
                if (rc == 1)
                    returnMap.put("refresh_token_status", new Integer(1));
                else {
                    returnMap.put("refresh_token_status", new Integer(2));
                }
            }
            catch (Throwable t) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(this.getClass().getName(), methodName, t);
                }
                String causeID = (String) errorMsgMap.get(methodName);
                // The exception is both recorded on the shared response and turned into status 2,
                // so the client sees an error status and a non-success code.
                ResponseLibrary.setResponse(response, t, causeID);
                // in case of exception we should set status as not success
                returnMap.put("refresh_token_status", new Integer(2));
            }

        }
        else { // ping server failed so communication failed.
            returnMap.put("refresh_token_status", new Integer(2));
        }

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(ZoneRequestHandler.class.getName(), methodName, returnMap);
        }

        return returnMap;

    }

    /**
     * Reserves the SAN through the fabric service under the owner label ZoneGUI: followed by the
     * WWN, so a WWN of 1000 yields ZoneGUI:1000. Reservation exceptions are declared rather than
     * caught and propagate to handle's catch.
     */
    private HashMap reserveToken(String sanWWN, String userName) throws ResourceNotAvailableException,
        ResourceLockedException, GenericResourceLockingException
    {
        final String methodName = "reserveToken";

        if (TraceLogger.enableTrace) {
            TraceLogger.entry(ZoneRequestHandler.class.getName(), methodName, sanWWN);
        }

        // SAVE_RESPONSE is set to 2 whether or not a reservation was made. The TOKEN entry is what
        // carries the reservation, and it appears only when the service was bound.
        Integer zoneError = new Integer(2);
        HashMap returnMap = new HashMap();

        // Make a request to another service
        DeviceRequest dr = new DeviceRequest();
        DeviceRequestHndlr.initDeviceServerComm(dr);
        IFabricInternalService iAMS = (IFabricInternalService) ServiceRegistry
            .bind(dr.deviceServerHost, dr.deviceServerPort, "FabricManagerService",
                  IFabricInternalService.class);
        Token token = null;

        if (iAMS != null) {
            // getFabricZoneDefinition builds the same ZoneGUI: label, so both paths reserve under
            // one owner name for a given SAN.
            token = iAMS.reserve(sanWWN, new StringBuffer().append("ZoneGUI:").append(sanWWN)
                .toString(), userName);
            // When the service cannot be bound this put is skipped, and the map holds only
            // SAVE_RESPONSE.
            returnMap.put(GuiZoneConstants.TOKEN, token);
        }

        returnMap.put(GuiZoneConstants.SAVE_RESPONSE, zoneError);

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(ZoneRequestHandler.class.getName(), methodName, returnMap);
        }

        return returnMap;
    }

    /**
     * This method releases a token associated with a zoneset.
     * 
     * @param sanWWN
     *            the sanWWN identifying the SAN to process.
     * @param token
     *            the token used to couple the release operation with the
     *            originating request to commit or rollback the zoneset.
     * 
     * @return a Map containing faults involved with releasing the token
     */
    private HashMap releaseToken(String sanWWN, Token token)
    {
        final String methodName = "releaseToken";

        if (TraceLogger.enableTrace) {
            TraceLogger.entry(ZoneRequestHandler.class.getName(), methodName, sanWWN);
        }

        // Containing the error responses
        HashMap returnMap = new HashMap();

        // Make a request to another service
        DeviceRequest dr = new DeviceRequest();
        DeviceRequestHndlr.initDeviceServerComm(dr);
        IFabricInternalService iAMS = (IFabricInternalService) ServiceRegistry
            .bind(dr.deviceServerHost, dr.deviceServerPort, "FabricManagerService",
                  IFabricInternalService.class);

        if (iAMS != null) {
            try {

                // A completed release stores pingError 2 and any throwable stores 1. If the
                // service cannot be bound, the map stays empty and the client finds no pingError
                // at all.
                iAMS.release(token);

                returnMap.put("pingError", new Integer(2));
            }
            catch (Throwable t) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(this.getClass().getName(), methodName, t);
                }
                String causeID = (String) errorMsgMap.get(methodName);
                // The failure is recorded on the shared response before the failure status is
                // written into the map.
                ResponseLibrary.setResponse(response, t, causeID);
                // in case of exception we should set status as not success
                try {
                    returnMap.put("pingError", new Integer(1));
                }
                catch (Throwable te) {
                    if (TraceLogger.enableTrace) {
                        TraceLogger.exception(ZoneRequestHandler.class.getName(), methodName, te);
                    }
                }
            }

        }
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(ZoneRequestHandler.class.getName(), methodName, returnMap);
        }
        return returnMap;
    }

    /**
     * This method rolls back a token from your request associated with a
     * zoneset.
     * 
     * @param sanWWN
     *            the SAN to process.
     * 
     * @return a Map containing faults involved with rolling back the token
     */
    private HashMap rollbackToken(String sanWWN, Token token)
    {
        final String methodName = "rollbackToken";

        if (TraceLogger.enableTrace) {
            TraceLogger.entry(ZoneRequestHandler.class.getName(), methodName, sanWWN);
        }

        HashMap returnMap = new HashMap();
        // Make a request to another service
        DeviceRequest dr = new DeviceRequest();
        DeviceRequestHndlr.initDeviceServerComm(dr);
        IFabricInternalService iAMS = (IFabricInternalService) ServiceRegistry
            .bind(dr.deviceServerHost, dr.deviceServerPort, "FabricManagerService",
                  IFabricInternalService.class);

        if (iAMS != null) {

            try {

                // The rollback is keyed by WWN alone. Status codes match releaseToken: 2 after a
                // completed call, 1 after a throwable, and no entry when the service cannot be
                // bound.
                iAMS.rollbackTransaction(sanWWN);
                returnMap.put("pingError", new Integer(2));
            }
            catch (Throwable t) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(this.getClass().getName(), methodName, t);
                }
                String causeID = (String) errorMsgMap.get(methodName);
                ResponseLibrary.setResponse(response, t, causeID);
                // in case of exception we should set status as not success
                try {
                    returnMap.put("pingError", new Integer(1));
                }
                catch (Throwable te) {
                    if (TraceLogger.enableTrace) {
                        TraceLogger.exception(ZoneRequestHandler.class.getName(), methodName, te);
                    }
                }
            }

        }

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(ZoneRequestHandler.class.getName(), methodName, returnMap);
        }
        return returnMap;
    }

    /**
     * This method tests the connectivity to the zonecontrol agent for a
     * particular fabric.
     * 
     * @param sanWWN
     *            the SAN to process.
     * 
     * @return a Map indicating the results (1 failed; 2 = success; 3 locked; 4
     *             no data/bad,5:unavailable
     */
    private HashMap ping(String sanWWN)
    {
        final String methodName = "ping";

        if (TraceLogger.enableTrace) {
            TraceLogger.entry(ZoneRequestHandler.class.getName(), methodName, sanWWN);
        }

        HashMap returnMap = new HashMap();
        ZoneCapabilities zoneCap = null;

        try {
            // Connectivity is judged from the zone-control capabilities stored in the database for
            // the WWN, not by contacting the agent. A record found gives 2 and none gives 4.
            zoneCap = FabricDbAccess.getZoneControlCapabilities(sanWWN);
            if (zoneCap != null) {
                returnMap.put("pingError", new Integer(2));
            }
            else {
                // Failed with No data found
                returnMap.put("pingError", new Integer(4));
            }
            // This exit trace sits inside the try, so it is skipped when the capabilities lookup
            // throws.
            if (TraceLogger.enableTrace) {
                TraceLogger.exit(ZoneRequestHandler.class.getName(), methodName, returnMap);
            }
        }
        catch (Throwable t) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(this.getClass().getName(), methodName, t);
            }

            String causeID = (String) errorMsgMap.get(methodName);
            // A failed lookup is recorded on the response and also stored as status 4, the same
            // code used for a missing record.
            ResponseLibrary.setResponse(response, t, causeID);
            // Failed with No data found
            returnMap.put("pingError", new Integer(4));
        }
        // zoneCap is stored even when null, so the caller's get finds a null value rather than a
        // missing key. handle relies on this when it checks for a missing agent name.
        returnMap.put("pingZoneAgent", zoneCap);
        return returnMap;

    }

    /**
     * This method takes a zone definition and saves the user's zone description
     * for a specified SAN that is identified with a FabricWWN.
     * 
     * @param zDef
     *            the zone definition that was retrieved from a SAN.
     * @param sanWWN
     *            the SAN identifier to specify.
     */
    private void saveZoneDescriptions(ZoneDefinition zDef, String sanWWN)
    {
        final String methodName = "saveZoneDescriptions";

        if (TraceLogger.enableTrace) {
            TraceLogger.entry(ZoneRequestHandler.class.getName(), methodName, "zoneDefintion");
        }

        // Zones are saved before zone sets. Each overload takes and closes its own pooled
        // connection and catches its own failures, so a failure in the zone loop does not stop the
        // zone-set saves.
        saveZoneDescriptions(zDef.getZones(), sanWWN);
        saveZoneSetDescriptions(zDef.getZoneSets(), sanWWN);

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(ZoneRequestHandler.class.getName(), methodName, "");
        }
    }

    /**
     * This method changes zone description for zones.
     * 
     * @param zones
     *            the definition of the zones on a SAN.
     * @param sanWWN
     *            the SAN identifier to specify.
     */
    private void saveZoneDescriptions(Zone[] zones, String sanWWN)
    {
        final String methodName = "saveZoneDescriptions";

        if (TraceLogger.enableTrace) {
            TraceLogger.entry(ZoneRequestHandler.class.getName(), methodName, "zones");
        }
        // A null zones array skips the database work entirely, and the method only traces entry
        // and exit.
        if (zones != null) {
            DBConnection con = null;
            try {
                DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
                // The pooled connection is cast to DBConnection so it can be passed to
                // FabricDbAccess for every save and closed in the finally block.
                con = (DBConnection) ds.getPooledConnection();
                for (int i = 0; i < zones.length; i++) {
                    String zoneName = zones[i].getName();
                    // Unnamed zones are skipped. A named zone is saved only when verifyZone
                    // returns true for this WWN and name; other zones are passed over without any
                    // error.
                    if (zoneName != null) {
                        if (FabricDbAccess.verifyZone(sanWWN, zoneName)) {
                            // The description is written by zone name on the shared connection.
                            // The WWN takes part only in the verification step above.
                            FabricDbAccess.saveZoneDescription(con, zones[i].getDescription(),
                                                               zoneName); // save
                                                                          // description
                        }
                    }
                }
            }
            catch (Throwable t) {
                // A throwable ends the loop, so zones after the failing one are not saved. The
                // error is recorded on the response and the method returns normally.
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(this.getClass().getName(), methodName, t);
                }

                String causeID = (String) errorMsgMap.get(methodName);
                ResponseLibrary.setResponse(response, t, causeID);
            }
            finally {
                try {
                    // Closing in finally returns the connection whether the loop finished or
                    // failed. A SQLException from close is only traced and does not change the
                    // response.
                    if (con != null) con.close();
                }
                catch (SQLException e) {
                    if (TraceLogger.enableTrace) {
                        TraceLogger.exception(ZoneRequestHandler.class.getName(), methodName, e);
                    }
                }
            }
        }

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(ZoneRequestHandler.class.getName(), methodName, "");
        }
    }

    /**
     * This method saves the description of ZoneSet that is provided by a user.
     * 
     * @param zoneSets
     *            the definition of the zonesets.
     * @param sanWWN
     *            the SAN identifier to specify.
     */
    private void saveZoneSetDescriptions(ZoneSet[] zoneSets, String sanWWN)
    {
        final String methodName = "saveZoneSetDescriptions";

        if (TraceLogger.enableTrace) {
            TraceLogger.entry(ZoneRequestHandler.class.getName(), methodName, "zoneSets");
        }
        if (zoneSets != null) {
            DBConnection con = null;
            try {
                DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
                con = (DBConnection) ds.getPooledConnection();

                // Mirrors the zone loop. Unnamed zone sets are skipped, and a set's description is
                // written only when verifyZoneSet returns true for the WWN and set name.
                for (int i = 0; i < zoneSets.length; i++) {
                    String zsName = zoneSets[i].getName();
                    if (zsName != null) {
                        if (FabricDbAccess.verifyZoneSet(sanWWN, zsName)) {
                            FabricDbAccess.saveZoneSetDescription(con, zoneSets[i].getDescription(),
                                                                  zsName);
                        }
                    }
                }
            }
            catch (Throwable t) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(this.getClass().getName(), methodName, t);
                }

                String causeID = (String) errorMsgMap.get(methodName);
                ResponseLibrary.setResponse(response, t, causeID);
            }
            finally {
                try {
                    // The connection is closed in every case, and a close failure is only traced,
                    // as in the zone loop.
                    if (con != null) con.close();
                }
                catch (SQLException e) {
                    if (TraceLogger.enableTrace) {
                        TraceLogger.exception(ZoneRequestHandler.class.getName(), methodName, e);
                    }
                }
            }
        }

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(ZoneRequestHandler.class.getName(), methodName, "");
        }
    }

    /**
     * This method reads the current zone definition of a SAN from the fabric
     * service.
     * 
     * @param sanWWN
     *            the SAN to retrieve zone information for.
     * @param flag
     *            the type of request.
     * @param userName
     *            the user reserving the SAN.
     * @param token
     *            an already reserved token, or null to reserve one.
     * 
     * @return a map containing the zone definition or an error indication
     */
    private HashMap getFabricZoneDefinition(String sanWWN, Integer flag, String userName,
                                            Token token)
    {
        final String methodName = "getFabricZoneDefinition";

        if (TraceLogger.enableTrace) {
            TraceLogger.entry(ZoneRequestHandler.class.getName(), methodName, sanWWN);
        }

        // definition stays null unless the job returns at least one result. The
        // POPULATE_FABRICZONEDEF entry is written only when the whole read path completes without
        // an exception.
        ZoneDefinition definition = null;
        HashMap map = new HashMap();
        DeviceRequest dr = new DeviceRequest();
        DeviceRequestHndlr.initDeviceServerComm(dr);
        IFabricInternalService iAMS = (IFabricInternalService) ServiceRegistry
            .bind(dr.deviceServerHost, dr.deviceServerPort, "FabricManagerService",
                  IFabricInternalService.class);

        // If the service cannot be bound, the method returns an empty map with neither a
        // definition nor a pingError.
        if (iAMS != null) {
            Token myToken = null;
            try {
                // With no caller token, a reservation is made here under the ZoneGUI: owner label.
                // A caller's token is used as it is and is never released by this method; its
                // release is left to the release and rollback requests.
                if (token == null) myToken = iAMS.reserve(sanWWN, new StringBuffer()
                    .append("ZoneGUI:").append(sanWWN).toString(), userName);
                else
                // The token was already reserved
                myToken = token;
                // Request the fabric to jump to the agent to retrieve
                // the zone definition
                TPCAsyncResult result = iAMS.readCurrentZoneDefinition(myToken, sanWWN);
                // NOTE that we always do a wait on the 'call', for the
                // fabric does not guarantee an
                // async call will yield valid data on call-return.
                // Wait for the job to complete
                iAMS.waitForJobToComplete(result.getJobId());
                // Results are read only after waitForJobToComplete returns. The first element is
                // cast to ZoneDefinition and any others are ignored. An empty array leaves
                // definition null, which is still stored in the map.
                Object[] results = result.getResults();
                if (results.length != 0) {
                    definition = (ZoneDefinition) results[0];
                }
                // A token reserved here is released on success and myToken is cleared, so the
                // finally block does not release it a second time.
                if (token == null) {
                    iAMS.release(myToken);
                    myToken = null;
                }
                map.put(GuiZoneConstants.POPULATE_FABRICZONEDEF, definition);

            } // end of try
            catch (ResourceLockedException le) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(ZoneRequestHandler.class.getName(), methodName, le);
                }
                // A lock held by another reservation gives pingError 3. updateResultWithLockInfo
                // then adds the holder's name and the lock time taken from the exception.
                map.put("pingError", new Integer(3));
                // handling of locking information
                updateResultWithLockInfo(le, map);
            }
            catch (ResourceNotAvailableException nae) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(ZoneRequestHandler.class.getName(), methodName, nae);
                }
                // Code 5 marks the SAN as unavailable. No response error is recorded and no
                // rollback is tried.
                map.put("pingError", new Integer(5));
            }
            catch (InvalidTokenException ite) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(ZoneRequestHandler.class.getName(), methodName, ite);
                }
                // An invalid token gives code 4, again without recording a response error or
                // attempting a rollback.
                map.put("pingError", new Integer(4));

            }
            catch (OutOfMemoryError ome) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(ZoneRequestHandler.class.getName(), methodName, ome);
                }
                // OutOfMemoryError has its own catch, so it maps to code 1 without recording a
                // response error and without attempting a rollback.
                map.put("pingError", new Integer(1));
            }
            catch (Throwable t) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(this.getClass().getName(), methodName, t);
                }
                // Any other throwable is recorded on the response, and a rollback of the SAN's
                // transaction is attempted. A rollback failure is only traced, so code 1 is still
                // written below.
                String causeID = (String) errorMsgMap.get(methodName);
                ResponseLibrary.setResponse(response, t, causeID);

                try {
                    iAMS.rollbackTransaction(sanWWN);
                }
                catch (Throwable te) {
                    if (TraceLogger.enableTrace) {
                        TraceLogger.exception(ZoneRequestHandler.class.getName(), methodName, te);
                    }
                }
                map.put("pingError", new Integer(1));

            }
            finally {
                // If the reservation was made here but an exception struck before the release in
                // the try, this releases it. If reserve itself threw, myToken is null and nothing
                // is released; a caller's token is never touched.
                if (token == null && myToken != null) {
                    iAMS.release(myToken);
                }
            }
        }
        if (TraceLogger.enableTrace) {
            // The trace logs the bare definition, while the caller receives the map that wraps it
            // or the error codes.
            TraceLogger.exit(ZoneRequestHandler.class.getName(), methodName, definition);
        }

        return map;
    }

    /**
     * This method returns the zone definition stored for a specified SAN.
     * 
     * @param sanWWN
     *            the SAN to retrieve zone information for.
     * @param active
     *            whether the active zone definition is wanted.
     * 
     * @return the zone definition of the SAN
     */
    private ZoneDefinition getZoneDefinition(String sanWWN, boolean active)
    {
        final String methodName = "getZoneDefinition";

        if (TraceLogger.enableTrace) {
            TraceLogger.entry(ZoneRequestHandler.class.getName(), methodName, sanWWN);
        }

        // Starting from an empty definition means callers get a non-null object when no fabric
        // matches or the lookup throws.
        ZoneDefinition zoneDef = new ZoneDefinition();

        HashMap params = new HashMap();
        params.put("FABRIC_WWN", sanWWN);

        try {
            // The WWN is matched through a FABRIC_WWN filter and only the first fabric ID returned
            // is used. If two IDs come back, zone data is read for the first alone.
            String[] fabricIds = FabricDbAccess.getFabrics(params);

            if ((fabricIds != null) && (fabricIds.length > 0)) {
                // The active flag is passed straight through to the database layer, together with
                // the fabric ID, not the WWN.
                zoneDef = FabricDbAccess.getZoneDefinition(fabricIds[0], active);
            }

        }
        catch (Throwable t) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(this.getClass().getName(), methodName, t);
            }

            String causeID = (String) errorMsgMap.get(methodName);
            ResponseLibrary.setResponse(response, t, causeID);
        }

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(ZoneRequestHandler.class.getName(), methodName, zoneDef);
        }
        return zoneDef;
    }

    /**
     * This method retrieves a list of data sources that identify the zoneset
     * data source, identified by the FabricWWN.
     * 
     * @param sanWWN
     *            the SAN to process.
     * 
     * @return a list of data sources that identify the zoneset data source
     */
    private HashMap[] getZoneSetDataSources(String sanWWN)
    {
        final String methodName = "getZoneSetDataSources";

        if (TraceLogger.enableTrace) {
            TraceLogger.entry(ZoneRequestHandler.class.getName(), methodName, "");
        }

        HashMap params = new HashMap();
        params.put("FABRIC_WWN", sanWWN);
        HashMap[] zoneSetDataSources = null;

        try {

            // The WWN itself is passed to the database layer. On failure the error is recorded and
            // null is returned.
            zoneSetDataSources = FabricDbAccess.getZoneSetDataSources(sanWWN);
        }
        catch (Throwable t) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(this.getClass().getName(), methodName, t);
            }

            String causeID = (String) errorMsgMap.get(methodName);
            ResponseLibrary.setResponse(response, t, causeID);
        }

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(ZoneRequestHandler.class.getName(), methodName, zoneSetDataSources);
        }

        return zoneSetDataSources;
    }

    /**
     * This method sets a specific zoneset data source, according to the
     * FabricWWN and a specified data source.
     * 
     * @param sanWWN
     *            the SAN to process.
     * @param dataSource
     *            the data source to utilize
     * 
     * @return a map related to setting the different data sources relating to
     *         the zoneset data source.
     */
    public HashMap setZoneSetDataSource(String sanWWN, String dataSource)
    {
        final String methodName = "setZoneSetDataSource";

        if (TraceLogger.enableTrace) {
            TraceLogger.entry(ZoneDeviceHandler.class.getName(), "setZoneSetDataSource",
                              "sanWWN, dataSource");
        }

        HashMap returnMap = new HashMap();

        try {
            DeviceRequest dr = new DeviceRequest();
            DeviceRequestHndlr.initDeviceServerComm(dr);
            IFabricInternalService iAMS = (IFabricInternalService) ServiceRegistry
                .bind(dr.deviceServerHost, dr.deviceServerPort, "FabricManagerService",
                      IFabricInternalService.class);

            // An unbound service leaves the map empty, so the client finds no
            // SET_ZONESET_DATA_SOURCE entry at all.
            if (iAMS != null) {
                // A return of 0 from the fabric service becomes status 2 and any other value
                // becomes status 1. For example, 0 gives 2, while 1 or -1 both give 1.
                int ir = iAMS.setFabricZSDataSource(sanWWN, dataSource);

                if (ir == 0) {
                    returnMap.put(GuiZoneConstants.SET_ZONESET_DATA_SOURCE, new Integer(2));
                }
                else {
                    returnMap.put(GuiZoneConstants.SET_ZONESET_DATA_SOURCE, new Integer(1));
                }
            }
        }
        catch (Throwable t) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(this.getClass().getName(), methodName, t);
            }

            String causeID = (String) errorMsgMap.get(methodName);
            ResponseLibrary.setResponse(response, t, causeID);

            if (TraceLogger.enableTrace) {
                TraceLogger.exception(ZoneDeviceHandler.class.getName(), "setZoneSetDataSource", t);
            }

            // On failure the status slot holds text instead of an Integer: the localized message
            // for a TPCRuntimeException, otherwise getMessage, which Java allows to be null.
            if (t instanceof TPCRuntimeException) {
                returnMap.put(GuiZoneConstants.SET_ZONESET_DATA_SOURCE,
                              ((TPCRuntimeException) t).getLocalizedMessage());
            }
            else {
                returnMap.put(GuiZoneConstants.SET_ZONESET_DATA_SOURCE, t.getMessage());
            }
        }

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(ZoneDeviceHandler.class.getName(), "setZoneSetDataSource");
        }

        return returnMap;
    }

    /**
     * This method retrieves from the DM a list of non-standard zones based on a
     * zone definition.
     * 
     * @param zDef
     *            the zone definition for the SAN to specify.
     * 
     * @return a list of non-standard zones.
     */
    private String[] getNonStdZones(String fabricId, ZoneDefinition zDef)
    {
        final String methodName = "getNonStdZones";

        if (TraceLogger.enableTrace) {
            TraceLogger.entry(ZoneRequestHandler.class.getName(), methodName, fabricId);
        }

        String[] zoneList = null;
        try {
            // fabricId receives whatever handle passes, which is the SAN WWN. zDef appears only in
            // the exit trace, and a failure leaves zoneList null.
            zoneList = FabricDbAccess.getNonStandardZones(fabricId, false);
        }
        catch (Throwable t) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(this.getClass().getName(), methodName, t);
            }

            String causeID = (String) errorMsgMap.get(methodName);
            ResponseLibrary.setResponse(response, t, causeID);
        }

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(ZoneRequestHandler.class.getName(), methodName, zDef);
        }

        return zoneList;

    }

    /**
     * This method retrieves from the DM a master list of all SANs that are
     * monitored by the zone plugin. A dynamic list of sans the plugin can
     * support for zoning. This service will be comprised of a call from the
     * zoning plugin to the DM. it will provide an array of the containing sans
     * and their user specified names. There is a potential for errors if the
     * SAN data in device manager is not in sync with the zoning plugin.
     * 
     * @return a master list of SANs that can be monitored with the zoning
     *         plugin.
     */
    private HashMap[] getSans()
    {
        final String methodName = "getSans";
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(ZoneRequestHandler.class.getName(), methodName, "");
        }
        HashMap[] fabricAttr = null;
        try {
            // The fabric attribute maps come straight from getFabricsForZoning. A failure yields
            // null, with the error recorded on the shared response.
            fabricAttr = FabricDbAccess.getFabricsForZoning();
        }
        catch (Throwable t) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(this.getClass().getName(), methodName, t);
            }

            String causeID = (String) errorMsgMap.get(methodName);
            ResponseLibrary.setResponse(response, t, causeID);
        }

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(ZoneRequestHandler.class.getName(), methodName, fabricAttr);
        }
        return fabricAttr;
    }

    /**
     * Return debug SANs
     * 
     * @return a map of debug SAN WWNs to their labels
     */
    private HashMap getDebugSANs()
    {
        final String methodName = "getDebugSans";
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(ZoneRequestHandler.class.getName(), methodName, "");
        }

        // Builds ten fixed entries without touching the database or any service. For example, i =
        // 3 gives the key SAN WWN 3 mapped to SAN Label 3.
        HashMap fabrics = new HashMap();
        for (int i = 0; i < 10; i++) {
            String fabricLabel = new StringBuffer().append("SAN Label ").append(i).toString();
            String fabricWWN = new StringBuffer().append("SAN WWN ").append(i).toString();
            fabrics.put(fabricWWN, fabricLabel);
        }

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(ZoneRequestHandler.class.getName(), methodName, fabrics);
        }
        return fabrics;
    }

    /*
     * Put locking information in the HashMap
     */
    private HashMap updateResultWithLockInfo(ResourceLockedException le, HashMap result)
    {

        // handling of locking information
        String lockedBy = le.getUserName();
        // The lock moment is read as a long and wrapped in a java.util.Date below, which treats it
        // as milliseconds since the epoch.
        long lockMoment = le.getLockMoment();
        // A null, empty or whitespace-only user name leaves LOCKED_BY_USER out; a name of two
        // spaces trims to empty and is skipped. LOCKED_MOMENT is added regardless.
        if (lockedBy != null && !lockedBy.trim().equals("")) {
            result.put(GuiZoneConstants.LOCKED_BY_USER, lockedBy);
        }
        result.put(GuiZoneConstants.LOCKED_MOMENT, new Date(lockMoment));

        // The map passed in is filled and returned, so the caller's own map already holds the lock
        // entries.
        return result;
    }
}

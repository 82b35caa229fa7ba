/*
 * Handles the GUI's auto-configuration requests. handle borrows a pooled database connection into
 * the dbc field, picks one private method by request.subType and returns the Response that method
 * fills in. Some methods read the repository through dbc: unconfigured devices, monitored groups,
 * alert names and name checks. Others reach the disk, fabric and tape manager services through
 * ServiceRegistry, at the device server address that DeviceRequestHndlr.initDeviceServerComm fills
 * in, to test connections, list devices behind data sources, start discovery and start probes.
 * submitProbeAndAlerts schedules and saves a probe, an optional ping and a set of alert
 * definitions from a TemplateData. Status 0 marks success and 4 a warning, and any status above 4
 * is read as failure.
 */
package com.ibm.tpc.server.guireq.autoconfig;

import com.ibm.tpc.common.api.CIMOM;
import com.ibm.tpc.common.api.CIMOMConnectionStatus;
import com.ibm.tpc.common.api.DeviceConnection;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.control.data.storagesubsystem.StorageSubsystem;
import com.ibm.tpc.disk.api.IDiskManagerService;
import com.ibm.srm.dc.common.types.FabricManagerConstants;
import com.ibm.tpc.fabric.api.IFabricManagerService;
import com.ibm.tpc.gui.autoconfig.ResultData;
import com.ibm.tpc.gui.autoconfig.TemplateData;
import com.ibm.tpc.gui.autoconfig.computer.ComputerData;
import com.ibm.tpc.gui.autoconfig.fabric.FabricData;
import com.ibm.tpc.gui.autoconfig.subsystem.SubsystemData;
import com.ibm.tpc.gui.autoconfig.tape.TapeData;
import com.ibm.tpc.infrastructure.database.objects.TapeLibrary;
import com.ibm.tpc.server.guireq.common.CIMOMMgmtTestCIMOMsHandler;
import com.ibm.tpc.server.guireq.common.SubsystemTestConnectionHandler;
import com.ibm.tpc.server.guireq.jobmanagement.Job;
import com.ibm.tpc.server.guireq.jobmanagement.JobManagementHndlr;
import com.ibm.tpc.tape.api.ITapeManagerService;
import com.syrerio.itsrm.San.repository.TResDiskArray;
import com.syrerio.itsrm.TStorm.common.AlertHeader;
import com.syrerio.itsrm.TStorm.common.Computer;
import com.syrerio.itsrm.TStorm.common.ProbePing;
import com.syrerio.itsrm.TStorm.repository.TResFabric;
import com.syrerio.itsrm.TStorm.repository.TResLibraries;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.TStorm.server.svp.AlertDefHndlr;
import com.syrerio.itsrm.TStorm.server.svp.DeviceRequestHndlr;
import com.syrerio.itsrm.TStorm.server.svp.Fabric;
import com.syrerio.itsrm.TStorm.server.svp.GuiProbeHndlr;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.Group;
import com.syrerio.itsrm.common.ScheduleHeader;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.repository.TAlertDefinition;
import com.syrerio.itsrm.repository.TGroup;
import com.syrerio.itsrm.repository.TResComputer;
import com.syrerio.itsrm.repository.TSchedule;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.scheduler.ScheduleBuild;
import com.syrerio.itsrm.scheduler.ScheduleQueue;
import com.syrerio.itsrm.server.OutOfBandFabricAgentHandler;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.ThrowAway;
import com.syrerio.itsrm.server.guireq.AlertDefinition;
import com.syrerio.itsrm.server.guireq.OutOfBandFabricAgentInfo;
import com.syrerio.itsrm.storage.StorageException;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.TimeZone;
import java.util.Vector;

/**
 * This class is the entry point for sending auto configure data to a request handler on the server.
 */
public class AutoConfigHndlr implements RequestHandler, ThrowAway {
	/**
	 * Class name given to the TraceLogger entry, exit and exception calls so that trace records
	 * name this handler.
	 */
	private static String className = AutoConfigHndlr.class.getName();

	/**
	 * Connection taken from the server pool at the start of handle and read by the repository
	 * helpers, including the scheduling helpers. Since it is an instance field, each call to
	 * handle overwrites it, and the request paths give it back through Server.returnConnection,
	 * mostly in finally blocks.
	 */
	private Connection dbc = null;

    /**
     * The "handle" method processes a GUI request.
     *
     * @param request
     *            the Request object that contains the data from the GUI
     * @param transceiver
     */
    public Response handle(final Request request, final Transceiver transceiver)
    {
        final String methodName = "handle";
        if(TraceLogger.enableTrace)
            TraceLogger.entry(AutoConfigHndlr.className, methodName, "request, transceiver");
        // Default answer is status 0 with no data. The dispatched methods change status and data
        // on this same object in place, so a method that only sets data, or does nothing, leaves
        // status 0.
        Response response = new Response((short) 0, null);
        dbc = Server.getConnection();
        // No case can run without a connection, so the request fails at once with status 12 and
        // GEN0050E. There is nothing to hand back to the pool.
        if (dbc == null) {
            response = new Response((short) 12, null);
            Server.setResponseError(response, "GEN0050E");
            if (TraceLogger.enableTrace) {
                TraceLogger.exit(AutoConfigHndlr.className, methodName, "request, response");
            }
            return response;
        }

        // Every case passes the same response object, and the helper fills it in. The subtype
        // numbers are the GUI's request codes, and each helper checks the type of requestData it
        // expects.
        switch (request.subType) {
       	case 189:
       		//retrieveUnconfiguredDevices
       		retrieveUnconfiguredDevices(request, response);
       		break;
       	case 190:
       		//retrieve monitored groups by device type
       		retrieveMonitoredGroups(request, response);
       		break;
       	case 192:
       		//get alerts by group ID
       		retrieveAlertsByGroup(request, response);
       		break;
       	case 213:
       		//initiate test connection
       		initiateTestConnections(request, response);
       		break;
       	case 215:
       		//validate prefix
       		validatePrefix(request, response);
       		break;
       	case 194:
       		// initiate discovery on devices
       		initiateDiscoveryOnDevices(request, response);
       		break;
       	case 195:
       		// initiate probe on devices
       		Server.returnConnection(dbc);
       		initiateProbeOnDevices(request, response);
       		break;
       	case 205:
       		//get job details
       		getDiscoveryJobStatus(request, response);
       		break;
       	case 206:
       		//get devices managed by datasource
       		getDevicesManagedByDatasources(request, response);
       		break;
       	case 230:
       		//get IFS console IP
       		getIFSConsoleIP(request, response);
       		break;
       	case 204:
       		//save auto config profile
       		submitProbeAndAlerts(request, response);
       		break;
        default:
            // An unknown subtype replaces the default response with status 12 and GEN7000E, which
            // carries the subtype. The connection is returned here because no helper runs to do
            // it.
            response = new Response((short) 12, null);
            Server.setResponseError(response, "GEN7000E", Short.valueOf(request.subType));
            Server.returnConnection(dbc);
            if(TraceLogger.enableTrace)
                TraceLogger.exit(className, methodName, "request, response");
            break;
        }
        if(TraceLogger.enableTrace)
            TraceLogger.exit(className, methodName, response);
        return response;
    }


	/**
	 * Tests each connection in a DeviceConnection[] and answers with a HashMap from each
	 * connection object to its result. A CIMOM maps to a CIMOMConnectionStatus, a NAPI to whatever
	 * SubsystemTestConnectionHandler returns, and an out-of-band fabric agent to an
	 * OutOfBandFabricAgentInfo. Any other connection type maps to null. Other requestData is
	 * traced and answered with status 12. A Throwable is reported under GUI8224E with its message,
	 * and dbc is returned in the finally block on every path.
	 */
	private void initiateTestConnections(Request request,  Response response) {
		String methodName = "initiateTestConnections";

		if(TraceLogger.enableTrace)
			TraceLogger.entry(className, methodName);

		try{
			if(request.requestData != null && request.requestData instanceof DeviceConnection[] ){
				DeviceConnection[] dvcConns = (DeviceConnection[])request.requestData;
				HashMap<DeviceConnection, Object> returnStatuses = new HashMap<DeviceConnection,Object>();

				// Tests run one after another in array order. A throw from any test ends the loop,
				// and the results gathered so far are lost, because responseData is set only after
				// the loop.
				for (DeviceConnection dvcConn : dvcConns){
					Object ret=null;
					if (dvcConn instanceof CIMOM){
						ret = dispatchCIMOMTestConnection((CIMOM)dvcConn);
					} else if (dvcConn instanceof NAPI){
						ret = SubsystemTestConnectionHandler.dispatchNAPITestConnection((NAPI)dvcConn);
					} else if (dvcConn instanceof OutOfBandFabricAgentInfo ){
						ret = dispatchOOBTestConnection((OutOfBandFabricAgentInfo) dvcConn);
					}
					 // Keys are the request's own connection objects. Two connections that are
					 // equal under their equals method share one entry, and the later result wins.
					 returnStatuses.put(dvcConn, ret);
				}
				response.status = 0;
				response.responseData = returnStatuses;

			}else {
				if(TraceLogger.enableTrace){
					if (request.requestData == null) {
						TraceLogger.exception(className,methodName, new Exception("The Request.requestData sent to AutoConfigHndlr was null.  Expected instance of DeviceConnection[]."));
					} else {
						TraceLogger.exception(className,methodName, new Exception("The Request.requestData sent to AutoConfigHndlr was an instanceof "
								+ request.requestData.getClass().getName() + ".  Expected instance of DeviceConnection[]."));
					}
				}
				response.status = 12;
			}
		}catch (Throwable e) {
			if(TraceLogger.enableTrace)
				TraceLogger.exception(className,methodName,e);
			if (e instanceof Exception) {  // needed for catches of type "Throwable"
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				PrintWriter pw = new PrintWriter(bos);
				e.printStackTrace(pw);
				pw.flush();
			}
			if(TraceLogger.enableTrace)
				TraceLogger.traceMessage(3, this.getClass().getName(), methodName, e.getMessage());
			Server.setResponseError(response, "GUI8224E",e.getMessage());
		} finally {
			Server.returnConnection(dbc);
		}
		if(TraceLogger.enableTrace)
			TraceLogger.exit(className, methodName, response );
		return;
	}


	/**
	 * Runs a CIMOM connection test in-process. It builds the DeviceRequest that
	 * CIMOMMgmtTestCIMOMsHandler.deviceAPI receives (subtype 77, must-complete, the CIMOM as data)
	 * and reads back the status that deviceAPI leaves in the response.
	 */
	private CIMOMConnectionStatus dispatchCIMOMTestConnection(CIMOM cimom) {
		CIMOMMgmtTestCIMOMsHandler testCIMOMConnHndlr = new CIMOMMgmtTestCIMOMsHandler();

		DeviceRequest request = new DeviceRequest();
        request.typeCode          = RequestCode.STORM_GUI;
        request.serviceName       = RequestCode.serviceNames[request.typeCode];
        request.deviceManager     = DeviceRequest.DR_PM;
        request.subType           = 77;
        request.flags             = Request.MUST_COMPLETE;
        request.requestData = cimom;
        // Must run after the fixed fields are set and before deviceAPI. It fills in the remaining
        // request fields, such as the device server host and port that other methods here read
        // from a DeviceRequest.
        DeviceRequestHndlr.initDeviceServerComm(request);  //populates various request fields
        // Preset to status 12 with no data. If deviceAPI leaves no CIMOMConnectionStatus in
        // responseData, the method returns null, and the caller stores that as this CIMOM's
        // result.
        Response response = new Response((short) 12, null);
    	testCIMOMConnHndlr.deviceAPI(request,response);
    	if (response.responseData instanceof CIMOMConnectionStatus){
    		return (CIMOMConnectionStatus)response.responseData;
    	}
    	return null;
	}


	/**
	 * Drives OutOfBandFabricAgentHandler with subtype 104 requests. The one Request wraps the same
	 * oobfai object on every call, so changing oobfai.request_type between calls changes what each
	 * call asks for.
	 */
	private OutOfBandFabricAgentInfo dispatchOOBTestConnection(OutOfBandFabricAgentInfo oobfai) {
		OutOfBandFabricAgentHandler testOOBConnHndlr = new OutOfBandFabricAgentHandler();
        Request serverReq = new Request();
        serverReq.typeCode       = RequestCode.STORM_GUI;
        serverReq.serviceName    = RequestCode.serviceNames[serverReq.typeCode];

        serverReq.subType        = 104;
        serverReq.requestData    = oobfai;
        serverReq.flags          = Request.MUST_COMPLETE;

        boolean alreadyExists = false;
        // The first call uses request_type 1. Any status other than 12 sets alreadyExists, and
        // then this call's response is the only one used.
        oobfai.request_type = 1;
        Response response = testOOBConnHndlr.handle(serverReq, null);
        if(response.status != 12){
            alreadyExists = true;
        }

        // When the first call returned 12, a request_type 2 call follows, and its response
        // replaces the first.
        if(!alreadyExists) {
            oobfai.request_type = 2;
            response = testOOBConnHndlr.handle(serverReq, null);
        }

        // A null response, missing data or a status above 4 sets the input object's own status to
        // 3 and returns that object. In this case the caller's map holds the caller's object with
        // the changed status.
        if (response == null || response.responseData == null || response.status > 4){
        	oobfai.status = 3;
        	return oobfai;
        }

        // ret stays null when responseData is some type other than OutOfBandFabricAgentInfo.
        OutOfBandFabricAgentInfo ret = null;
        try{
        	if (response.responseData instanceof OutOfBandFabricAgentInfo){
        		ret = (OutOfBandFabricAgentInfo) response.responseData;
        	}
        } finally {
        	// After a request_type 2 call, a request_type 3 call is made once the result has been
        	// read. It runs in the finally block, so it still happens if reading the result
        	// throws. Its response is not examined.
        	if(!alreadyExists){
                oobfai.request_type = 3;
                response = testOOBConnHndlr.handle(serverReq, null);
        	}
        }
        return ret;
	}


	/**
	 * Lists the subsystems, fabrics and tape libraries that a set of data sources reports, for
	 * requestData Object[]{Short requested type, DeviceConnection[]}. The device server is asked
	 * which {type, key} pairs sit behind each CIMOM, NAPI or out-of-band agent. Each pair becomes
	 * a SubsystemData, FabricData or TapeData built from the manager service's attributes. Each
	 * object is then marked configured or not by comparing it with
	 * getUnconfiguredDevicesForDevType, and a single typed array is returned.
	 */
	private void getDevicesManagedByDatasources(Request request, Response response) {
		final String methodName = "getDevicesManagedByDatasources";
	    if(TraceLogger.enableTrace)
	        TraceLogger.entry(className, methodName, "request, response");

		try {

            // Exactly two elements are required: a Short, then a DeviceConnection[]. Anything else
            // is traced and answered with status 12 without contacting the device server.
            if (request.requestData != null && request.requestData instanceof Object[] &&
            		((Object[]) request.requestData).length == 2  && ((Object[])request.requestData)[0] instanceof Short
            		&& ((Object[])request.requestData)[1] instanceof DeviceConnection[] ){
            		short requestedDeviceType 	 = ((Short)((Object[])request.requestData)[0]).shortValue();
            		DeviceConnection[] deviceConns = (DeviceConnection[])((Object[])request.requestData)[1];

                	IDiskManagerService dskMgrService  = null;
                	IFabricManagerService fabMgrService = null;
                	ITapeManagerService tapeMgrService  = null;

                	// Acquire the device server host name and port number
        	        DeviceRequest dr      = new DeviceRequest();
        	        // Fills dr.deviceServerHost and dr.deviceServerPort, which all three bind
        	        // calls use.
        	        DeviceRequestHndlr.initDeviceServerComm(dr);  //populates various request fields

        	        // Lookup the manager service objects in the ServiceRegistry
    				dskMgrService = (IDiskManagerService) ServiceRegistry.bind(dr.deviceServerHost, dr.deviceServerPort, "DiskManagerService", IDiskManagerService.class);
    				// All three services are bound up front at the same host and port, even when
    				// the connections need only one of them. A failed bind surfaces through the
    				// catch blocks at the end.
    				fabMgrService = (IFabricManagerService) ServiceRegistry.bind(dr.deviceServerHost, dr.deviceServerPort, "FabricManagerService", IFabricManagerService.class);
    				tapeMgrService = (ITapeManagerService) ServiceRegistry.bind(dr.deviceServerHost, dr.deviceServerPort, "TapeManagerService", ITapeManagerService.class);


    				// Collects objects of all three data types in discovery order. The has* flags
    				// record which types were seen, so the configured-state passes after the loop
    				// run only for those types.
    				ArrayList<Object> resultDevices = new ArrayList<Object>();

            		boolean hasSS=false;
            		boolean hasSwitches=false;
            		boolean hasTapes=false;

            		for (DeviceConnection deviceConn : deviceConns){

            			ArrayList<String[]> devices = null;

                    	if(deviceConn != null && deviceConn instanceof CIMOM){
                    		CIMOM cim = (CIMOM)deviceConn;

                        	try {
                        		// The first attempt uses the CIMOM's service URL as stored.
                        		devices = dskMgrService.getCIMOMtoDevices(cim.getServiceUrl());
                        	} catch (Throwable t){  // try different IP address for this CIMOM
                        		 // for now just try to resolve the hostname to another IP address
                     			String newServiceUrl ="";

                    		   try {
                            // After any failure the URL is rebuilt with the host name resolved to
                            // an IP address, keeping the protocol and port and dropping the path.
                            // For example, a URL on port 5989 that names a host becomes the same
                            // protocol, the resolved address and 5989, with an empty file part. An
                            // unparseable URL or an unknown host leaves newServiceUrl as "", and
                            // the retry still runs with it. A throw from the retry is not caught
                            // here, so it ends the whole request through the outer handlers.
                            URL oldURL = new URL(cim.getServiceUrl());
                            String oldProto = oldURL.getProtocol();
                            int oldPort = oldURL.getPort();
                            String oldHost = oldURL.getHost();

                    				String newIP = InetAddress.getByName(oldHost).getHostAddress();

                        	         URL newURL = new URL(oldProto, newIP, oldPort, "");
                        	         newServiceUrl = (newURL.toString());
                    		   } catch (MalformedURLException e) {
            	                // ignore; the service URL stays empty
                    		   } catch (UnknownHostException e) {
                    			   // ignore; the service URL stays empty
                    		   }
                    		// try to discover again before moving onto next CIMOM
                        	devices = dskMgrService.getCIMOMtoDevices(newServiceUrl);

                        	} // end of catch

                    	} else if (deviceConn != null && deviceConn instanceof NAPI){
                    		NAPI napi = (NAPI)deviceConn;
                    		// NAPI devices are looked up by the NAPI's IP address.
                    		devices = dskMgrService.getNAPItoDevices(napi.getNapiIP());
                    	} else if (deviceConn != null && deviceConn instanceof OutOfBandFabricAgentInfo){
                    		OutOfBandFabricAgentInfo oobfai = (OutOfBandFabricAgentInfo) deviceConn;

            					// An out-of-band agent reports switch WWNs by its scanner IP. Each
            					// WWN is wrapped as a {"Switch", wwn} pair, so the loop below
            					// handles it like the pairs returned for CIMOMs and NAPIs.
            					String[] switchWWNs = fabMgrService.getSwitchWWNsFromScannerIP(oobfai.ipaddress);
            					devices = new ArrayList<String[]>();
            					for (String wwn : switchWWNs ){
            						devices.add(new String[]{"Switch",wwn});  // each entry is a {type, key} pair
            					}
                    	}

                    	// Only two-element entries are used. The type string is matched without
                    	// regard to case against Subsystem, Switch and TapeLibrary, and entries of
                    	// any other type pass through unused.
                    	for (String[] device : devices){
            				if (device.length == 2) {
            					if (device[0].equalsIgnoreCase("Subsystem")){
            						String[] ssKeys = {device[1]};
            						String[] ssAttribs = {"SUBSYSTEM_ID",
            											"NAME",
            											"DISPLAY_NAME",
            											"TYPE",
            											"IP_ADDRESS"};
            						// Attributes are fetched for one key, so exactly one map is
            						// expected. A null result or any other count skips the device
            						// with a trace message.
            						HashMap[] hmAttribs = dskMgrService.getStorageSubsystemAttributes(ssKeys,ssAttribs);
            						if (hmAttribs != null && hmAttribs.length == 1){
            							int ssID = ((Integer)hmAttribs[0].get("SUBSYSTEM_ID")).intValue();
            							SubsystemData ssData = new SubsystemData(ssID);
            							StorageSubsystem ss = new StorageSubsystem();
            							ss.setId(ssID);
            							ss.setDisplayName((String)hmAttribs[0].get("DISPLAY_NAME"));
            							ss.setName((String)hmAttribs[0].get("NAME"));
            							ss.setType((String)hmAttribs[0].get("TYPE"));
            							ss.setIPAddress((String)hmAttribs[0].get("IP_ADDRESS"));
            							ssData.setSubsystemData(ss);


            							// A subsystem is added only if no SubsystemData already in
            							// the list has both the same IP address and the same id.
            							// For example, two CIMOMs that both report subsystem 42 at
            							// one address yield a single entry. The new IP is read
            							// from the attribute map and the stored one from
            							// getipAddr.
            							boolean found = false;

            							for (Object o : resultDevices){
            								if(o instanceof SubsystemData){
            									SubsystemData ss1 = (SubsystemData)o;
				                String ssIpAddress = (String) hmAttribs[0].get("IP_ADDRESS");
				                if (ss1.getipAddr() != null && ss1.getipAddr().equals(ssIpAddress)) {
				                	int resultSsId = ss1.getID();
				                	if (ssID == resultSsId) {
				                		found = true;
				                	}
				                }
            								}
            							}

            							if (!found){
            								resultDevices.add(ssData);
            							}
            							// Set even when the subsystem was a duplicate, so the
            							// later pass still runs for subsystems.
            							hasSS = true;
            							// When the requested type is 114 or 134, the subsystem
            							// stays in resultDevices and hasSS stays set. The continue
            							// only ends this iteration after the trace message, and
            							// the array to return is chosen after the loop.
            							if ((requestedDeviceType == 114 ||
            									requestedDeviceType == 134) ){
            				        			if (TraceLogger.enableTrace)
            				        				TraceLogger.traceMessage(1, this.getClass().getName(),
            				        	    			methodName,"Incompatible Device type (" + device[0].toString() + ") was detected so it will be ignored: " + device[1].toString());
            								continue;
            							}


            						}else {
				            			if (TraceLogger.enableTrace)
				                    		TraceLogger.traceMessage(3, this.getClass().getName(), methodName,
				                    			"Device did not return any attribute data so it will be skipped: "+ device[1].toString());
				            			continue;
            						}
            					}else if (device[0].equalsIgnoreCase("Switch")){
            						// A switch leads to its fabric through the fabric WWN. That
            						// fabric's switch list gives the switch count, so several
            						// switches of one fabric all describe the same fabric.
            						String fabricWWN = fabMgrService.getFabricWWNForSwitchWWN(device[1]);
            						String[] fabKeys = {fabricWWN};
            						String[] fabAttribs = {"FABRIC_ID",
            												"FABRIC_WWN",
            												"DISPLAY_NAME",
            												"NAME"
            												};
            						HashMap[] hmAttribs = fabMgrService.getFabricAttributes(fabKeys,fabAttribs);
            						String[] switchWWNs = fabMgrService.getSwitches(fabricWWN, new HashMap());

            						if (hmAttribs != null && hmAttribs.length == 1){
            							int fabID = ((Integer)hmAttribs[0].get("FABRIC_ID")).intValue();
            							String fabWWN = (String)hmAttribs[0].get("FABRIC_WWN");
            							String displayName = (String)hmAttribs[0].get("DISPLAY_NAME");
            							String name = (String)hmAttribs[0].get("NAME");
            							// The display name falls back from DISPLAY_NAME to NAME to
            							// the fabric WWN, and null and empty are treated alike at
            							// each step.
            							if (displayName == null || displayName.length()<1)
            								displayName = name;
            							if (displayName == null || displayName.length()<1)
            								displayName = fabWWN;


            							FabricData fabData = new FabricData(fabID);
            							Fabric fab = new Fabric();
            							fab.setFabricId(fabID);
            							fab.setFabricWwn(fabWWN);
    			                		fab.setName(displayName);
    			                		fab.setSwitchCount(switchWWNs.length);
    			                		fabData.setFabricData(fab);
    			                		// The duplicate check relies on FabricData equality,
    			                		// unlike the id-and-address comparison used for
    			                		// subsystems.
    			                		if(!resultDevices.contains(fabData))
    			                			resultDevices.add(fabData);
            							hasSwitches = true;
            							if((requestedDeviceType == 78 ||
            									requestedDeviceType == 134 )){
            								if (TraceLogger.enableTrace)
            				        				TraceLogger.traceMessage(1, this.getClass().getName(),
                        		    		    			methodName,"Incompatible Device type (" + device[0].toString() + ") was detected so it will be ignored: " + device[1].toString());
            								continue;
            							}
            						}else {
            							if (TraceLogger.enableTrace)
                    						TraceLogger.traceMessage(3, this.getClass().getName(), methodName,
                    							"Device did not return any attribute data so it will be skipped: "+ device[1].toString());
            						}

            					}else if (device[0].equalsIgnoreCase("TapeLibrary")){
            						String[] tapeKeys = {device[1]};
            						String[] tapeAttribs = {"TAPE_LIBRARY_ID",
            												"NAME",
    														"USER_PROVIDED_NAME",
            												"DISPLAY_NAME",
    														"VENDOR_ID",
    														"MODEL_ID" };
            						HashMap[] hmAttribs = tapeMgrService.getTapeLibraryAttributes(tapeKeys,tapeAttribs);
            						if (hmAttribs != null && hmAttribs.length == 1){
            							int tapeID = ((Integer)hmAttribs[0].get("TAPE_LIBRARY_ID")).intValue();
    									// The name is the first non-empty value among
    									// USER_PROVIDED_NAME, DISPLAY_NAME and NAME, or "" when
    									// all are empty or missing.
    									String displayName = "";
    									if (hmAttribs[0].get("USER_PROVIDED_NAME") != null && ((String)hmAttribs[0].get("USER_PROVIDED_NAME")).length() > 0){
    										displayName = (String)hmAttribs[0].get("USER_PROVIDED_NAME");
    									} else if (hmAttribs[0].get("DISPLAY_NAME") != null && ((String)hmAttribs[0].get("DISPLAY_NAME")).length() > 0){
    										displayName = (String)hmAttribs[0].get("DISPLAY_NAME");
    									} else if (hmAttribs[0].get("NAME") != null && ((String)hmAttribs[0].get("NAME")).length() > 0){
            								displayName = (String)hmAttribs[0].get("NAME");
    									}

            							TapeData tapeData = new TapeData(tapeID);
        									TapeLibrary tl = new TapeLibrary();
    										tl.setTapeLibraryId(tapeID);
    										tl.setName(displayName);
    										tl.setNameFormat((short)-1);
    										tl.setVendor((String)hmAttribs[0].get("VENDOR_ID"));
    										tl.setModel((String)hmAttribs[0].get("MODEL_ID"));
    			                		tapeData.setTapeData(tl);
    			                		if(!resultDevices.contains(tapeData))
    			                			resultDevices.add(tapeData);
            							hasTapes = true;
            							if((requestedDeviceType == 114 ||
            									requestedDeviceType == 78 ) ){
            								if (TraceLogger.enableTrace)
            				        				TraceLogger.traceMessage(1, this.getClass().getName(),
                        		    			    			methodName,"Incompatible Device type (" + device[0].toString() + ") was detected so it will be ignored: " + device[1].toString());
            								continue;
            							}
            						}else {
            							if (TraceLogger.enableTrace)
                    						TraceLogger.traceMessage(3, this.getClass().getName(), methodName,
                    							"Device did not return any attribute data so it will be skipped: "+ device[1].toString());
            						}
            					}
            				}
                    	}
            		}
            		// Each has* pass filters resultDevices by type and sets each item's configured
            		// flag by looking up its id in the repository's unconfigured list. For
            		// example, found subsystem ids {5, 7} checked against unconfigured {7} mark 5
            		// configured and 7 not. A null unconfigured list marks every item configured.
            		// These lookups read dbc, so they must finish before the finally block returns
            		// the connection.
            		ArrayList<SubsystemData> resultSS = new ArrayList<SubsystemData>();
    				if (hasSS){
    					// The cast holds because the type 78 branch builds a SubsystemData[].
    					// Likewise 114 yields FabricData[] and 134 yields TapeData[], or null.
    					SubsystemData[] allUnconfigSS = (SubsystemData[])getUnconfiguredDevicesForDevType((short) 78);
    					for (int i=0;i<resultDevices.size(); i++){
    						Object obj = resultDevices.get(i);
    						if(obj instanceof SubsystemData){
    							SubsystemData ssData = (SubsystemData)obj;
    							//determine if configured or not
    							if (allUnconfigSS != null){
    								boolean found = false;
									for (SubsystemData tmpSS : allUnconfigSS){
    									if (tmpSS.getID() == ssData.getID()){
    										found = true;
    										break;
    									}
    								}
    								if (found){
    									ssData.setIsConfigured(false);
    								}else{
    									ssData.setIsConfigured(true);
    								}
    							} else {
    								ssData.setIsConfigured(true);
    							}
    							resultSS.add(ssData);
    						}
    					}
    				}

    				ArrayList<FabricData> resultFab = new ArrayList<FabricData>();
    				if (hasSwitches){
    					FabricData[] allUnconfigFab = (FabricData[])getUnconfiguredDevicesForDevType((short) 114);
    					for (int i=0;i<resultDevices.size(); i++){
    						Object obj = resultDevices.get(i);
    						if(obj instanceof FabricData){
    							FabricData fabData = (FabricData)obj;
    							//determine if configured or not
    							if (allUnconfigFab != null){
    								boolean found = false;
    								for (FabricData tmpFab : allUnconfigFab){
    									if (tmpFab.getID() == fabData.getID()){
    										found = true;
    										break;
    									}
    								}
    								if (found){
    									fabData.setIsConfigured(false);
    								}else{
    									fabData.setIsConfigured(true);
    								}
    							} else {
    								fabData.setIsConfigured(true);
    							}
    							resultFab.add(fabData);
    						}
    					}
    				}

    				// Tape libraries get the same treatment against the type 134 list.
    				ArrayList<TapeData> resultTape = new ArrayList<TapeData>();
    				if (hasTapes){
    					TapeData[] allUnconfigTL = (TapeData[])getUnconfiguredDevicesForDevType((short) 134);
    					for (int i=0;i<resultDevices.size(); i++){
    						Object obj = resultDevices.get(i);
    						if(obj instanceof TapeData){
    							TapeData tlData = (TapeData)obj;
    							//determine if configured or not
    							if (allUnconfigTL != null){
    								boolean found = false;
    								for (TapeData tmpTL : allUnconfigTL){
    									if (tmpTL.getID() == tlData.getID()){
    										found = true;
    										break;
    									}
    								}
    								if (found){
    									tlData.setIsConfigured(false);
    								}else{
    									tlData.setIsConfigured(true);
    								}
    							} else {
    								tlData.setIsConfigured(true);
    							}
    							resultTape.add(tlData);
    						}
    					}
    				}


            		// build and add the result table object for the requested device type
            		if (hasSS && requestedDeviceType == 78){
            			// The array of the requested type is returned when that type was found.
            			// The codes pair 78 with subsystems, 114 with fabrics and 134 with tape
            			// libraries.
            			response.responseData = resultSS.toArray(new SubsystemData[0]);
            		} else if (hasSwitches && requestedDeviceType == 114){
            				response.responseData = resultFab.toArray(new FabricData[0]);
            		} else if (hasTapes && requestedDeviceType == 134){
            			response.responseData = resultTape.toArray(new TapeData[0]);
            		}

            		// if nothing matched the requested type, return whatever device type was found
            		if (response.responseData == null &&
            				(hasSS || hasSwitches || hasTapes )){
            			// add whatever array is available to response.data
            			if(hasSS) {
        	            			// When the requested type found nothing, the first type
        	            			// present is returned, in the order subsystems, fabrics,
        	            			// tapes. For example, a request for 114 that found only
        	            			// subsystems and tapes receives the SubsystemData[]. If
        	            			// nothing at all was found, responseData keeps its incoming
        	            			// value (null from handle) with status 0.
        	            			response.responseData = resultSS.toArray(new SubsystemData[0]);
            			} else if (hasSwitches) {
		            				response.responseData = resultFab.toArray(new FabricData[0]);
            			} else if (hasTapes) {
            				response.responseData = resultTape.toArray(new TapeData[0]);
            			}
            		}

            		response.status = 0;
            } else {
    			if(TraceLogger.enableTrace){
    				if (request.requestData == null) {
    					TraceLogger.exception(className,methodName, new Exception("The Request.requestData sent to AutoConfigHndlr was null.  Expected instance of Object[]{Short,DeviceConnection[]}."));
    				} else {
    					TraceLogger.exception(className,methodName, new Exception("The Request.requestData sent to AutoConfigHndlr was an instanceof "
    							+ request.requestData.getClass().getName() + ".  Expected instance of Object[]{Short,DeviceConnection[]}."));
    				}
    			}
    			response.status = 12;
            }
        }catch (RuntimeException e) {
            if (TraceLogger.enableTrace)
                    TraceLogger.exception("AutoConfigHndlr", "getDevicesManagedByDatasource", e);
    	    if (e.getMessage() != null) {
    	        Server.setResponseError(response,"GUI8224E", e.getMessage());
    	    } else {
    	        Server.setResponseError(response, e);
    	    }
    	} catch (Throwable e) {
    		if(TraceLogger.enableTrace)
    			TraceLogger.exception(className,methodName,e);
    		if (e instanceof Exception) {  // needed for catches of type "Throwable"
    			ByteArrayOutputStream bos = new ByteArrayOutputStream();
    			PrintWriter pw = new PrintWriter(bos);
    			e.printStackTrace(pw);
    			pw.flush();
    		}
    		if(TraceLogger.enableTrace)
    			TraceLogger.traceMessage(3, this.getClass().getName(), methodName, e.getMessage());
    		Server.setResponseError(response, "GUI8224E",e.getMessage());
    	} finally {
    		Server.returnConnection(dbc);
    	}
	    if(TraceLogger.enableTrace)
	        TraceLogger.exit(className, methodName, response);

	}

	/**
	 * Looks up Job details for an int[] of job ids through JobManagementHndlr, such as the ids
	 * that a discovery start produced. Any other requestData gives status 12, any Throwable
	 * becomes GUI8224E, and the connection is returned on every path through the try.
	 */
	private void getDiscoveryJobStatus(Request request, Response response) {
		final String methodName = "getDiscoveryJobStatus";
	    if(TraceLogger.enableTrace)
	        TraceLogger.entry(className, methodName, "request, response");

		try {

            if (request.requestData != null && request.requestData instanceof int[]){
            		JobManagementHndlr jmHndlr = new JobManagementHndlr();
            		Job[]jobs =  jmHndlr.getJobDetails((int[])request.requestData);
            		response.responseData = jobs;
            		response.status = 0;

            } else {
            	response.status = 12;
            }
        } catch (Throwable e) {
    		if(TraceLogger.enableTrace)
    			TraceLogger.exception(className,methodName,e);
    		if (e instanceof Exception) {  // needed for catches of type "Throwable"
    			ByteArrayOutputStream bos = new ByteArrayOutputStream();
    			PrintWriter pw = new PrintWriter(bos);
    			e.printStackTrace(pw);
    			pw.flush();
    		}
    		if(TraceLogger.enableTrace)
    			TraceLogger.traceMessage(3, this.getClass().getName(), methodName, e.getMessage());
    		Server.setResponseError(response, "GUI8224E",e.getMessage());
    	} finally {
    		Server.returnConnection(dbc);
    	}

	    if(TraceLogger.enableTrace)
	        TraceLogger.exit(className, methodName, response);

	}

	/**
	 * Starts probes for a SubsystemData[], FabricData[] or TapeData[]. Each item's repository id
	 * is translated into the manager service's own key, and all keys found are probed in one call.
	 * A ComputerData[] is accepted and leaves the response untouched, and other data gives status
	 * 12. When no key is found, only a trace message is written and the status left by handle
	 * remains.
	 */
	private void initiateProbeOnDevices(Request request, Response response) {
		final String methodName = "initiateProbeOnDevices";
	    if(TraceLogger.enableTrace)
	        TraceLogger.entry(className, methodName, "request, response");
		try {
            if (request.requestData != null && request.requestData instanceof SubsystemData[]){
            	SubsystemData[] subsys = (SubsystemData[])request.requestData;

	        	IDiskManagerService dskMgrService = null;

	            // Acquire the device server host name and port number
	            DeviceRequest dr      = new DeviceRequest();
	            DeviceRequestHndlr.initDeviceServerComm(dr);  //populates various request fields

	            // Lookup Disk Manager Service object in the ServiceRegistry
				dskMgrService = (IDiskManagerService) ServiceRegistry.bind(dr.deviceServerHost, dr.deviceServerPort, "DiskManagerService", IDiskManagerService.class);

				// One filter map is reused, and each iteration overwrites its SUBSYSTEM_ID entry,
				// so each query filters on the current id alone. Only the first key returned for
				// an id is kept, and ids with no key are dropped silently.
				HashMap hmFilter = new HashMap();
				ArrayList<String> extSsIds = new ArrayList<String>();
				for (int i=0; i<subsys.length; i++){
					hmFilter.put("SUBSYSTEM_ID",subsys[i].getID());
					String[] ssIds = dskMgrService.getStorageSubsystems(hmFilter);
					if (ssIds != null && ssIds.length > 0){
						extSsIds.add(ssIds[0]);
					}
				}
				if (extSsIds != null && extSsIds.size() > 0){
					String[] ss = extSsIds.toArray(new String[0]);
					// All keys go in a single probe call, with the Integer argument passed exactly
					// as given.
					dskMgrService.probeStorageSubsystems(ss,new Integer(6));
					response.status = 0;
				} else {
					if(TraceLogger.enableTrace)
						TraceLogger.traceMessage(3, this.getClass().getName(), methodName,
	        			"Device Server did not return any subsystem IDs- probe could not be started");
				}
            }else if (request.requestData != null && request.requestData instanceof FabricData[] ){
            	FabricData[] fabs = (FabricData[])request.requestData;

	        	IFabricManagerService fabMgrService = null;

	            // Acquire the device server host name and port number
	            DeviceRequest dr      = new DeviceRequest();
	            DeviceRequestHndlr.initDeviceServerComm(dr);  //populates various request fields

	            // Lookup Fabric Manager Service object in the ServiceRegistry
				fabMgrService = (IFabricManagerService) ServiceRegistry.bind(dr.deviceServerHost, dr.deviceServerPort, "FabricManagerService", IFabricManagerService.class);

				HashMap hmFilter = new HashMap();
				ArrayList<String> extFabIds = new ArrayList<String>();
            	for(FabricData fData : fabs){
            		// The same reuse as for subsystems: FABRIC_ID is overwritten on each pass, and
            		// the first fabric key per id is kept.
            		hmFilter.put("FABRIC_ID", fData.getID());

            		String[] fabIds = fabMgrService.getFabrics(hmFilter);
					if (fabIds != null && fabIds.length > 0){
						extFabIds.add(fabIds[0]);
					}
            	}

				if (extFabIds != null && extFabIds.size() > 0){
					String[] fabList = extFabIds.toArray(new String[0]);
				    fabMgrService.probeFabrics(fabList);
				    response.status = 0;
				} else {
					if(TraceLogger.enableTrace)
						TraceLogger.traceMessage(3, this.getClass().getName(), methodName,
	        			"Device Server did not return any fabric IDs- probe could not be started");
				}

          }else if (request.requestData != null && request.requestData instanceof TapeData[] ){
          	TapeData[] libs = (TapeData[])request.requestData;

	        	ITapeManagerService libMgrService = null;

	            // Acquire the device server host name and port number
	            DeviceRequest dr      = new DeviceRequest();
	            DeviceRequestHndlr.initDeviceServerComm(dr);  //populates various request fields

	            // Lookup Tape Manager Service object in the ServiceRegistry
	            libMgrService = (ITapeManagerService) ServiceRegistry.bind(dr.deviceServerHost, dr.deviceServerPort, "TapeManagerService", ITapeManagerService.class);

				HashMap hmFilter = new HashMap();
				ArrayList<String> extLibIds = new ArrayList<String>();
            	for(TapeData tData : libs){
            		hmFilter.put("TAPE_LIBRARY_ID", tData.getID());

            		String[] libIds = libMgrService.getTapeLibraries(hmFilter);
					if (libIds != null && libIds.length > 0){
						extLibIds.add(libIds[0]);
					}
            	}

				if (extLibIds != null && extLibIds.size() > 0){
					String[] libList = extLibIds.toArray(new String[0]);
				    libMgrService.probeTapeLibraries(libList, new Integer(3));
				    response.status = 0;
				} else {
					if(TraceLogger.enableTrace)
						TraceLogger.traceMessage(3, this.getClass().getName(), methodName,
	        			"Device Server did not return any tape lib IDs- probe could not be started");
				}

        }else if (request.requestData == null || !(request.requestData instanceof ComputerData[])){
    		response.status = 12;
        }
	    } catch (RuntimeException e) {
        if (TraceLogger.enableTrace)
                TraceLogger.exception("AutoConfigHndlr", "initiateProbeOnDevices", e);
	    if (e.getMessage() != null) {
	        Server.setResponseError(response,"GUI8224E", e.getMessage());
	    } else {
	        Server.setResponseError(response, e);
	    }
	    } catch (Throwable e) {
		if(TraceLogger.enableTrace)
			TraceLogger.exception(className,methodName,e);
		if (e instanceof Exception) {  // needed for catches of type "Throwable"
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			PrintWriter pw = new PrintWriter(bos);
			e.printStackTrace(pw);
			pw.flush();
		}
		Server.setResponseError(response, "GUI5118E");
	    }
	}


	/**
	 * Registers each CIMOM, NAPI or out-of-band fabric agent with the device server, updating an
	 * existing entry or adding a new one. It then starts discovery on that device and answers with
	 * Job details for the jobs started. A failure on one device is recorded on the response, and
	 * the loop moves on to the next device.
	 */
	private void initiateDiscoveryOnDevices(Request request, Response response) {
		final String methodName = "initiateDiscoveryOnDevices";
	    if(TraceLogger.enableTrace)
	        TraceLogger.entry(className, methodName, "request, response");

		try {
            if (request.requestData != null && request.requestData instanceof DeviceConnection[] ){
            		// Status starts at 0. Per-device failures call Server.setResponseError on this
            		// same response and do not stop the loop, and the job list is still set at the
            		// end.
            		response.status = 0;
            		DeviceConnection[] deviceConns = (DeviceConnection[])request.requestData;
            		IDiskManagerService dskMgrService  = null;
                	IFabricManagerService fabMgrService = null;


                	// Acquire the device server host name and port number
        	        DeviceRequest dr      = new DeviceRequest();
        	        DeviceRequestHndlr.initDeviceServerComm(dr);  //populates various request fields

        	        // Lookup Disk and Fabric Manager Service objects in the ServiceRegistry
    				dskMgrService = (IDiskManagerService) ServiceRegistry.bind(dr.deviceServerHost, dr.deviceServerPort, "DiskManagerService", IDiskManagerService.class);
    				fabMgrService = (IFabricManagerService) ServiceRegistry.bind(dr.deviceServerHost, dr.deviceServerPort, "FabricManagerService", IFabricManagerService.class);

    				// One slot per connection, filled from the front through resultCount. For
    				// example, three connections where the second fails give {job1, job3, 0}.
    				// Unused slots stay 0, and the whole array is passed to getJobDetails.
    				int[] jobIDs = new int[deviceConns.length];
    				int resultCount = 0;

    				for (DeviceConnection deviceConn : deviceConns ){
    					TPCAsyncResult tpcAR = null;

    					if(deviceConn != null && deviceConn instanceof CIMOM){
    						CIMOM cim = (CIMOM)deviceConn;

            				String serviceUrl = "";
            				try {
	        	        		 // A positive id means the service URL is already known: the CIMOM
	        	        		 // takes that id, is modified, and discovery uses its own URL.
	        	        		 // Otherwise the CIMOM is added and discovery uses the first URL
	        	        		 // the add returns. If the add returns none, discovery is started
	        	        		 // with "".
	        	        		 int cimomID = dskMgrService.getCIMOMIDforServiceURL(cim.getServiceUrl());
								if(cimomID > 0){
									// already exists
		        	        		cim.setServiceId(Integer.toString(cimomID));
		        	        		dskMgrService.modifyCIMOMs(new CIMOM[]{cim});
		        	        		serviceUrl = cim.getServiceUrl();
								}else {
									String[] tmp = dskMgrService.addCIMOMs(new CIMOM[]{cim});
									if (tmp != null && tmp.length > 0) {
										serviceUrl = tmp[0];
									}
								}
            				} catch (Exception e) {
            					Server.setResponseError(response, e);
            					continue; //process next device
            				}
        				// The job id string is parsed as an int. A non-numeric id raises
        				// NumberFormatException, which the outer RuntimeException handler catches,
        				// and that ends the whole request rather than one device.
        				tpcAR = dskMgrService.discoverDevicesFromCIMOM(new String[]{serviceUrl});

        				if (tpcAR != null){
	    					jobIDs[resultCount++] = Integer.parseInt(tpcAR.getJobId());
	    				}


    				} else if(deviceConn != null && deviceConn instanceof NAPI){
    					NAPI napi = (NAPI)deviceConn;


    					try{
	    					// An existing NAPI at the same IP gives the request's NAPI its CLI id
	    					// and has the IPs rearranged against the stored entry before the
	    					// modify. A NAPI not found is added instead.
	    					NAPI dbNapi = dskMgrService.findNAPI(napi.getNapiIP());
	    					if(dbNapi != null){
	    						napi.setCliId(dbNapi.getCliId());
	    						napi.rearrangeIPs(dbNapi);
	    						dskMgrService.modifyNAPIs(new NAPI[]{napi});
	    					} else {
	    						dskMgrService.addNAPIs(new NAPI[]{napi});
	    					}
            		} catch (Exception e) {
            			Server.setResponseError(response, e);
            			continue; //process next device
            		}


    					tpcAR = dskMgrService.discoverDevicesFromNAPI(new NAPI[]{napi});

    					if (tpcAR != null){
	    					jobIDs[resultCount++] = Integer.parseInt(tpcAR.getJobId());
	    				}
    				} else if (deviceConn != null && deviceConn instanceof OutOfBandFabricAgentInfo){
    					OutOfBandFabricAgentInfo oobfai = (OutOfBandFabricAgentInfo) deviceConn;



                try {
            		OutOfBandFabricAgentHandler testOOBConnHndlr = new OutOfBandFabricAgentHandler();
                    Request oobReq = new Request();
                    oobReq.typeCode       = RequestCode.STORM_GUI;
                    oobReq.serviceName    = RequestCode.serviceNames[request.typeCode];

                    oobReq.subType        = 104;
                    oobReq.requestData    = oobfai;
                    oobReq.flags          = Request.MUST_COMPLETE;

                    // This opens like dispatchOOBTestConnection: request_type 1 first, and any
                    // status other than 12 sets alreadyExists. An existing agent is then sent
                    // request_type 5 and a new one request_type 2. No request_type 3 call follows
                    // on this path.
                    boolean alreadyExists = false;
                    oobfai.request_type = 1;
                    Response resp = testOOBConnHndlr.handle(oobReq, null);
                    if(resp.status != 12){
                        alreadyExists = true;
                    }

                    if(!alreadyExists) {
                        oobfai.request_type = 2;
                        resp = testOOBConnHndlr.handle(oobReq, null);
                    }else{
                    	oobfai.request_type = 5;
                    	resp = testOOBConnHndlr.handle(oobReq, null);
                    }

                    if (resp == null || resp.responseData == null || resp.status > 4){
                    	Server.setResponseError(response, new Exception(resp.getErrorMessage()));
        				continue; //process next device
                    }else {
	                	// Discovery for an agent starts from its IP address, using the SNMP type
	                	// from FabricManagerConstants.
	                	tpcAR = fabMgrService.discoverFabrics(new String[]{oobfai.ipaddress}, new int[]{FabricManagerConstants.SNMPType});

    					if (tpcAR != null){
	    					jobIDs[resultCount++] = Integer.parseInt(tpcAR.getJobId());
	    				}
                    }


                } catch (Exception e) {
                	Server.setResponseError(response, e);
                	continue; //process next device

                }
    				}
            }
            	// Runs even when every device failed, in which case the array holds only zeros.
            	JobManagementHndlr jmHndlr = new JobManagementHndlr();
        		Job[]jobs =  jmHndlr.getJobDetails(jobIDs);
        		response.responseData = jobs;
            }else {
    			if(TraceLogger.enableTrace){
    				if (request.requestData == null) {
    					TraceLogger.exception(className,methodName, new Exception("The Request.requestData sent to AutoConfigHndlr was null.  Expected instance of DeviceConnection[]."));
    				} else {
    					TraceLogger.exception(className,methodName, new Exception("The Request.requestData sent to AutoConfigHndlr was an instanceof "
    							+ request.requestData.getClass().getName() + ".  Expected instance of DeviceConnection[]."));
    				}
    			}
    			response.status = 12;
            }
	    } catch (RuntimeException e) {
        if (TraceLogger.enableTrace)
                TraceLogger.exception("AutoConfigHndlr", "initiateDiscoveryOnDevices", e);
	    if (e.getMessage() != null) {
	        Server.setResponseError(response,"GUI8224E", e.getMessage());
	    } else {
	        Server.setResponseError(response, e);
	    }
	} catch (Throwable e) {
		if(TraceLogger.enableTrace)
			TraceLogger.exception(className,methodName,e);
		if (e instanceof Exception) {  // needed for catches of type "Throwable"
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			PrintWriter pw = new PrintWriter(bos);
			e.printStackTrace(pw);
			pw.flush();
		}
		if(TraceLogger.enableTrace)
			TraceLogger.traceMessage(3, this.getClass().getName(), methodName, e.getMessage());
		if (e.getMessage() != null) {
	        Server.setResponseError(response,"GUI8224E", e.getMessage());
	    } else {
	        Server.setResponseError(response, (Exception)e);
	    }
	} finally {
		Server.returnConnection(dbc);
	}
		if(TraceLogger.enableTrace)
			TraceLogger.exit(className, methodName, response );

	}


    /**
     * Retrieves the unconfigured devices of the device type given in the request and
     * puts them into the response.
     *
     * @param request
     * @param response
     *
     */
    private void retrieveUnconfiguredDevices(Request request,  Response response) {
    	String methodName = "retreiveUnconfiguredDevices";

    	if(TraceLogger.enableTrace)
    		TraceLogger.entry(className, methodName, "request, response");

    	// Expects a Short device type. The result of getUnconfiguredDevicesForDevType goes out
    	// unchanged with status 0, including null for an unrecognised type or an empty query. A
    	// GeneralException is reported through Server.setResponseError, and any other Throwable
    	// under GUI8224E.
    	if(request.requestData != null && request.requestData instanceof Short){
    		short devType = ((Short)request.requestData).shortValue();
    		try{
    			Object[] dvcs = getUnconfiguredDevicesForDevType(devType);

	    		// Both branches give status 0, so a null array and a non-null one differ only in
	    		// responseData.
	    		if(dvcs != null ){
	    			response.responseData = dvcs;
	    			response.status = 0;
	    		}
	    		else {
					response.responseData = null;
					response.status = 0;
	    		}
    		}catch (GeneralException e) {
    			if(TraceLogger.enableTrace)
    				TraceLogger.exception(className,methodName,e);
    			Server.setResponseError(response, e);

    		} catch (Throwable e) {
    			if(TraceLogger.enableTrace)
    				TraceLogger.exception(className,methodName,e);
    			if (e instanceof Exception) {  // needed for catches of type "Throwable"
    				ByteArrayOutputStream bos = new ByteArrayOutputStream();
    				PrintWriter pw = new PrintWriter(bos);
    				e.printStackTrace(pw);
    				pw.flush();
    			}
    			if(TraceLogger.enableTrace)
    				TraceLogger.traceMessage(3, this.getClass().getName(), methodName, e.getMessage());
    			Server.setResponseError(response, "GUI8224E",e.getMessage());
    		} finally {
    			Server.returnConnection(dbc);
    		}
    	}else {
			if(TraceLogger.enableTrace){
				if (request.requestData == null) {
					TraceLogger.exception(className,methodName, new Exception("The Request.requestData sent to AutoConfigHndlr was null.  Expected instance of Short."));
				} else {
					TraceLogger.exception(className,methodName, new Exception("The Request.requestData sent to AutoConfigHndlr was an instanceof "
							+ request.requestData.getClass().getName() + ".  Expected instance of Short."));
				}
			}
			response.status = 12;
    	}

    	if(TraceLogger.enableTrace)
    		TraceLogger.exit(className, methodName, response );
    }


	/**
	 * Builds GUI table objects for the devices the repository lists as unconfigured, for type 1
	 * (ComputerData), 78 (SubsystemData), 114 (FabricData) or 134 (TapeData). Any other type
	 * returns null. The array's runtime type matches its branch, which lets callers cast the
	 * Object[] back. The computer and subsystem branches query through dbc, so the connection must
	 * still be held.
	 */
	private Object[] getUnconfiguredDevicesForDevType(short devType) throws GeneralException {
		Object[] ret = null;
    	switch(devType){
	        		case 1:{
	            		// Coming out of the DB, we need to return these in an Object[] of ComputerData table object type
	        		   ComputerData[] compTableData = null;
	        		   // Computers come from TResComputer.selectUnmonitored. A null result leaves
	        		   // the array null, and each computer's id keys its ComputerData.
	        		   TResComputer accessor = new TResComputer(dbc);
	        		   Computer[] comps = accessor.selectUnmonitored();
	        		   if (comps != null) {
	        		       compTableData = new ComputerData[comps.length];
	        		       for (int i = 0; i < compTableData.length; i++) {
	        			     compTableData[i] = new ComputerData(comps[i].cmpID);
	        			     compTableData[i].setComputerData(comps[i]);
	        		       }
	        		   }
	        		   ret =  compTableData;
	        		   break;
	        		}
	        		// Subsystems are merged from three queries: unmonitored, monitored but
	        		// unconfigured, and auto-discovered. They are keyed by subsystem id, so the
	        		// first query that returns an id wins. For example, id 9 returned by the first
	        		// and third queries appears once, built from the first. Every entry is marked
	        		// not configured.
	        		case 78:{
	        			// hashmap keyed by subsystem id so each subsystem is only added once
	        			SubsystemData[] ssTableData = null;
	        			TResDiskArray accessor = new TResDiskArray(dbc);
	        			HashMap ssData = new HashMap();
	        			StorageSubsystem[] subsys = accessor.selectUnmonitored();
	        			if(subsys != null){
	        				for (int i = 0; i <subsys.length; i++){
	        					SubsystemData data = new SubsystemData(subsys[i].getId());
	        					data.setSubsystemData(subsys[i]);
	        					data.setIsConfigured(false);
	        					if(ssData.get(subsys[i].getId()) == null)
	        						ssData.put(subsys[i].getId(), data);
	        				}
	        			}
	        			StorageSubsystem[] subsysMU = accessor.selectMonitoredButUnconfiguredSS();
	        			if(subsysMU != null){
	        				for (int k = 0; k <subsysMU.length; k++){
	        					SubsystemData data = new SubsystemData(subsysMU[k].getId());
	        					data.setSubsystemData(subsysMU[k]);
	        					data.setIsConfigured(false);
	        					if(ssData.get(subsysMU[k].getId()) == null)
	        						ssData.put(subsysMU[k].getId(), data);
	        				}
	        			}
	        			StorageSubsystem[] autoDiscSS = accessor.selectAutoDiscoverSS();
	     			   if (autoDiscSS != null) {
	     			     for (int j = 0; j < autoDiscSS.length; j++) {
	     			    	 SubsystemData data = new SubsystemData(autoDiscSS[j].getId());
	     					data.setSubsystemData(autoDiscSS[j]);
	     					data.setIsConfigured(false);
	      					if(ssData.get(autoDiscSS[j].getId()) == null)
	     						ssData.put(autoDiscSS[j].getId(), data);
	     				}
	     			   }
	     			   // Unlike the other branches, this one never returns null: with no rows it
	     			   // gives a zero-length array. The array follows HashMap value order, not
	     			   // query order.
	     			   int size = ssData.size();
	          		Vector ssDataV = new Vector();
      			   // build and load up the subsystem table data object array for return
      			   ssTableData = new SubsystemData[size];
	     			if(ssData != null && size > 0){
	         			// get Vector of records from HashMap
	         			ssDataV = new Vector(ssData.values());

	         		   // copy the records into the typed subsystem table data array
	         		   ssDataV.copyInto(ssTableData);
	     			}
	     			   ret = ssTableData;
	     			   break;
	        		}
	        		case 114:{
	            		// Coming out of the DB, we need to return these in an Object[] of FabricData table object type
	        			FabricData[] fabricTableData = null;
	        			// The fabric and tape accessors are created without dbc, and a null query
	        			// result leaves their arrays null.
	        			TResFabric accessor = new TResFabric();
	        			Fabric[] fabrics = accessor.selectUnmonitored();
	        			if(fabrics != null){
	        				fabricTableData = new FabricData[fabrics.length];
	        				for (int i = 0; i <fabricTableData.length; i++){
	        					fabricTableData[i] = new FabricData(fabrics[i].getId());
	        					fabricTableData[i].setFabricData(fabrics[i]);
	        				}
	        			}
	        			ret = fabricTableData;
	        			break;
	        		}
	        		case 134:{
	            		// Coming out of the DB, we need to return these in an Object[] of TapeData table object type
	        			TapeData[] tapeTableData = null;
	        			TResLibraries accessor = new TResLibraries();
	        			TapeLibrary[] libs = accessor.selectUnmonitored();
	        			if(libs != null){
	        				tapeTableData = new TapeData[libs.length];
	        				for (int i = 0; i <tapeTableData.length; i++){
	        					tapeTableData[i] = new TapeData(libs[i].getTapeLibraryId());
	        					tapeTableData[i].setTapeData(libs[i]);
	        				}
	        			}
	        			ret = tapeTableData;
	        			break;
	        		}
    	}

    	return ret;
    }

    /**
     * Returns the monitored Group[] for a Short group type from TGroup.selectMonitoredByType.
     * requestData of another type gives status 12. A GeneralException is reported through
     * Server.setResponseError, and any other Throwable under GUI8224E.
     */
    private void retrieveMonitoredGroups(Request request,  Response response) {
    	String methodName = "retrieveMonitoredGroups";

    	if(TraceLogger.enableTrace)
    		TraceLogger.entry(className, methodName, "request, response");

    	if(request.requestData != null && request.requestData instanceof Short){
    		short groupType = ((Short)request.requestData).shortValue();
    		try{
				// Coming out of the DB, we need to return these in an Object[] of Group type
			   TGroup accessor = new TGroup(dbc);
			   Group[] groups = accessor.selectMonitoredByType(groupType);
			   response.responseData = groups;
			   response.status = 0;
    		}catch (GeneralException e) {
    			if(TraceLogger.enableTrace)
    				TraceLogger.exception(className,methodName,e);
    			Server.setResponseError(response, e);

    		} catch (Throwable e) {
    			if(TraceLogger.enableTrace)
    				TraceLogger.exception(className,methodName,e);
    			if (e instanceof Exception) {  // needed for catches of type "Throwable"
    				ByteArrayOutputStream bos = new ByteArrayOutputStream();
    				PrintWriter pw = new PrintWriter(bos);
    				e.printStackTrace(pw);
    				pw.flush();
    			}
    			Server.setResponseError(response, "GUI8224E",e.getMessage());
    		} finally {
    			Server.returnConnection(dbc);
    		}

    	}else {
			response.status = 12;
    	}

    	if(TraceLogger.enableTrace)
    		TraceLogger.exit(className, methodName, response );
    }


    /**
     * Returns the names (getTrueAldName) of a group's alert definitions, for an Integer group id,
     * in the order TAlertDefinition.selectByGroup yields them. A null query result is sent as null
     * data with status 0, and requestData of another type gives 12.
     */
    private void retrieveAlertsByGroup(Request request,  Response response) {
    	String methodName = "retrieveAlertsByGroup";

    	if(TraceLogger.enableTrace)
    		TraceLogger.entry(className, methodName, "request, response");

    	if(request.requestData != null && request.requestData instanceof Integer){
    		int groupId = ((Integer)request.requestData).intValue();
    		String[] alertData = null;
    		try{
    			TAlertDefinition accessor = new TAlertDefinition(dbc);
    			AlertDefinition[] alerts = accessor.selectByGroup(groupId);
    			if (alerts != null) {
    				alertData = new String[alerts.length];
    				for(int i=0;i < alertData.length; i++){
    					alertData[i] = alerts[i].getTrueAldName();
    				}
    			}
    			response.responseData = alertData;
    			response.status = 0;
    		}catch (GeneralException e) {
    			if(TraceLogger.enableTrace)
    				TraceLogger.exception(className,methodName,e);
    			Server.setResponseError(response, e);

    		} catch (Throwable e) {
    			if(TraceLogger.enableTrace)
    				TraceLogger.exception(className,methodName,e);
    			if (e instanceof Exception) {  // needed for catches of type "Throwable"
    				ByteArrayOutputStream bos = new ByteArrayOutputStream();
    				PrintWriter pw = new PrintWriter(bos);
    				e.printStackTrace(pw);
    				pw.flush();
    			}
    			Server.setResponseError(response, "GUI8224E",e.getMessage());
    		} finally {
    			Server.returnConnection(dbc);
    		}

    	}else {
			response.status = 12;
    	}

    	if(TraceLogger.enableTrace)
    		TraceLogger.exit(className, methodName, response );
    }


    /**
     * This method is responsible for taking the request object sent from the client, associating the two objects
     * within it, and putting it into a format usable by the alert and probe saving methods.  It is also responsible for
     * aggregating the results of those saves with the ALL combination of their second level return objects
     *
     * @param origRequest
     * @param response
     */
    private void submitProbeAndAlerts(Request origRequest, Response response){
    	String methodName = "submitProbesAndAlerts";

    	if(TraceLogger.enableTrace)
    		TraceLogger.entry(className, methodName, "request, response");

    	ProbePing probe = null;
    	ArrayList<ResultData> results = new ArrayList<ResultData>();

    	if(origRequest.requestData != null && origRequest.requestData instanceof TemplateData){
    		TemplateData templateReq = (TemplateData) origRequest.requestData;

    		// A null probe is traced and answered with 12 in the outer else. A probe whose jobType
    		// is anything other than 16 is answered with 12 here, before any schedule or save.
    		if (templateReq.probe != null) {
    			//only probe jobs are supported here
    			if (templateReq.probe.jobType != 16) {
    				if(TraceLogger.enableTrace){
    					if (templateReq.probe == null) {
    						TraceLogger.exception(className,methodName, new Exception("The TemplateData.probe sent to AutoConfigHndlr was null.  Expected data in ProbePing structure."));
    					} else {
    						TraceLogger.exception(className,methodName, new Exception("The TemplateData.probe.jobType sent to AutoConfigHndlr was " + templateReq.probe.jobType + ".  This is not supported"));
    					}
    				}
    				response.status = 12;
    			} else {
    				//set up all the parameters that we will be returning:
    				try{
	    				// Three result rows go back to the GUI: probe, ping and alert. The ping
	    				// and alert rows start at status 12 with AUTOCONFIG_REASON_NOTRUN, so a
	    				// step that never runs still shows as not run.
	    				ResultData presult = new ResultData("AUTOCONFIG_ACTION_PROBE");

	    				ResultData pingresult = new ResultData("AUTOCONFIG_ACTION_PING");
	    				pingresult.setStatus(12);
	    				pingresult.setReasonID("AUTOCONFIG_REASON_NOTRUN");

	    				ResultData alresult = new ResultData("AUTOCONFIG_ACTION_ALERT");
	    				alresult.setStatus(12);
	    				alresult.setReasonID("AUTOCONFIG_REASON_NOTRUN");

    					//set the collector and vary the time based on the data passed in
        				//set up the probe object  with the new runtimes and collectors
        				probe = setProbeSchedule(templateReq);
        				// setProbeSchedule runs first. It picks the start hour from the template,
        				// moves it away from busy hours and sets the start date. It throws
        				// SQLException when the database time cannot be read, which the catch
        				// below turns into status 12.
        				presult.setName(probe.getTrueName());
    					Response pResponse = saveProbeDef(probe);
    					// A failed probe save (status above 4) stops the sequence. The probe row
    					// carries the failure, the ping row is added only when a ping of jobType
    					// 17 was supplied, and the alert row stays not run.
    					if (pResponse.status > 4) {
    						response.status = pResponse.status;

    						presult.setStatus(pResponse.status);
    						presult.setReasonID("AUTOCONFIG_RESULTS_FAILURE");
    						presult.setFailedMsg(pResponse.getErrorMessage());

    						results.add(presult);
    						if (templateReq.ping != null && templateReq.ping.jobType == 17) {
                    			results.add(pingresult);
                    		}
    						results.add(alresult);
    						response.responseData = results;
    						response.setException(pResponse.getException());
    					} else {
    						presult.setStatus(0);
    						presult.setReasonID("AUTOCONFIG_RESULTS_PROBE_SUCCESS");
    						Calendar rt = Calendar.getInstance(TimeZone.getDefault());
    						// Calendar months are zero-based, so a startMonth of 3 becomes index
    						// 2. Seconds are set to 0 in the JVM default zone, and this time is
    						// shown on the probe row.
    						rt.set(probe.startYear, (probe.startMonth-1), probe.startDay, probe.startHour, probe.startMinute,0);    						presult.setRuntime(rt);
    						results.add(presult);

        					Response pingResponse = null;
		    				// A ping is saved only when the template carries one with jobType 17.
		    				// Otherwise pingResponse stays null and no ping row is added.
		    				if (templateReq.ping != null && templateReq.ping.jobType == 17) {
		                    	//set the collector and vary the time based on the data passed in
		                    	ProbePing ping = setPingSchedule(templateReq);
		                    	pingresult.setName(ping.getTrueName());
		    					pingResponse = savePingDef(ping);
		    				}
    						// A failed ping keeps the ping row at status 12, adds the failure
    						// reason and message, and leaves alerts not run. The overall status
    						// takes the ping's status.
    						if (pingResponse != null && pingResponse.status > 4) {
    							response.status = pingResponse.status;
    							pingresult.setReasonID("AUTOCONFIG_RESULTS_FAILURE");
    							pingresult.setFailedMsg(pingResponse.getErrorMessage());
    							results.add(pingresult);
    							results.add(alresult);
    							response.responseData = results;
    							response.setException(pingResponse.getException());
    						}else {
    							if (pingResponse != null) {
    								//just need success results
			    					pingresult.setStatus(0);
		    						pingresult.setReasonID(null);
		    						pingresult.setFailedMsg(null);
			    					results.add(pingresult);
    							}
	    						// Alerts attach to one device list taken from the probe, in the
	    						// order disk arrays, fabrics, computers, libraries. Disk arrays
	    						// use product code 3 and the others 0. For example, a probe with
	    						// both fabrics and computers set attaches the fabrics.
	    						AlertHeader alHeader = new AlertHeader();
	    						alHeader.creator  = origRequest.userName;
	    						boolean isError = false;
	    						if (probe.pbDiskArrays != null) {
	    							alHeader.alertElements = probe.pbDiskArrays;
	    							alHeader.productCode   = 3;
	    						} else if (probe.pbFabrics != null) {
	    							alHeader.alertElements = probe.pbFabrics;
	    							alHeader.productCode   = 0;
	    						} else if (probe.pbComputers != null) {
	    							alHeader.alertElements = probe.pbComputers;
	    							alHeader.productCode   = 0;
	    						} else if (probe.pbLibraries != null) {
	    							alHeader.alertElements = probe.pbLibraries;
	    							alHeader.productCode   = 0;
	    						} else {
	    							// No supported devices were found, so no alerts are created. This
	    							// sets a warning on the response object; the results list is then
	    							// attached to it.
	    							response.status = 4;
	    							isError = true;
	    						}
	    						if (!isError) {
		    						Response aResponse = saveAlertDefs(alHeader, templateReq);
		    						// A status above 4 sets the overall status to 4, copies every
		    						// individual alert row and passes on the exception. Status 4
		    						// adds the summary alert row as success, followed by clones of
		    						// only the individual rows above 4. For example, five alerts
		    						// with two failures add three rows.
		    						if (aResponse != null &&
		    								aResponse.status > 4) {
		    							response.status      = 4;
		    							if (aResponse.responseData != null && aResponse.responseData instanceof ArrayList<?>){
		    								for (ResultData result : (ArrayList<ResultData>)aResponse.responseData){
		    									results.add(result.clone());
		    								}
		    							}
		    							response.setException(aResponse.getException());

		    						}else if( aResponse != null && aResponse.status == 4){
		    							response.status = 4;

		    							// sync the results
		    							alresult.setStatus(0);
		    							alresult.setReasonID(null);
		    							alresult.setFailedMsg(null);
		    							results.add(alresult.clone());

		    							// add the supplied individual results
		    							if (aResponse.responseData != null && aResponse.responseData instanceof ArrayList<?>){
		    								for (ResultData result : (ArrayList<ResultData>)aResponse.responseData){
		    									if (result.getStatus() > 4)
		    										results.add(result.clone());
		    								}
		    							}else {
		    								/* if we have no individual results when we know an error
		    								 * occurred, we need to list the fact that there was no data returned in the result table
		    								 */
		    								alresult.setStatus(12);
		    								alresult.setReasonID("AUTOCONFIG_RESULTS_LABEL_NODATA");
		    								results.add(alresult.clone());
		    							}
		    						}else {
		    							// Any other non-null answer marks the alert row and the
		    							// whole request as success. A null answer gives overall
		    							// status 4 with the alert row at 12 and
		    							// AUTOCONFIG_RESULTS_LABEL_NODATA.
		    							if( aResponse != null){
		    								response.status      = 0;
		    								alresult.setStatus(0);
		    								alresult.setReasonID(null);
		    								alresult.setFailedMsg(null);
		    								results.add(alresult);
		    							}else{
			    							//no response was returned from the alert save
		    								response.status      = 4;
			    							alresult.setStatus(12);
			    							alresult.setFailedMsg(null);
			    							alresult.setReasonID("AUTOCONFIG_RESULTS_LABEL_NODATA");
			    							results.add(alresult);
		    							}
		    						}
	    						}
    						}
    						// After a successful probe save, the same results list is set as
    						// responseData, whatever happened to the ping and the alerts.
    						response.responseData = results;
    					}
    				} catch (SQLException sqle) {
    	    			// Only SQLException is caught here. The connection is returned in the
    	    			// finally block for every outcome of this try.
    	    			response.status = 12;
    	    			response.responseData = null;
    	    			response.errorMessage = sqle.getMessage();
    	    			TraceLogger.exception(className,methodName,sqle);
    	    		} finally {
    	    			Server.returnConnection(dbc);
    	    		}
    			}
    		}else {
				if(TraceLogger.enableTrace){
					if (templateReq.probe == null) {
						TraceLogger.exception(className,methodName, new Exception("The TemplateData.probe sent to AutoConfigHndlr was null.  Expected data in ProbePing structure."));
					} else {
						TraceLogger.exception(className,methodName, new Exception("The TemplateData.probe.jobType sent to AutoConfigHndlr was " + templateReq.probe.jobType + ".  This is not supported"));
					}
				}
	    		response.status = 12;
    		}
    	}else {
			if(TraceLogger.enableTrace){
				if (origRequest.requestData == null) {
					TraceLogger.exception(className,methodName, new Exception("The Request.requestData sent to AutoConfigHndlr was null.  Expected instance of TemplateData."));
				} else {
					TraceLogger.exception(className,methodName, new Exception("The Request.requestData sent to AutoConfigHndlr was an instanceof "
							+ origRequest.requestData.getClass().getName() + ".  Expected instance of TemplateData."));
				}
			}
    		response.status = 12;
    	}

       	if(TraceLogger.enableTrace)
        	TraceLogger.exit(className, methodName, response );
       	return;
    }


    /**
     * This method takes an ArrayList<String>[] as input holding the user name, the probe names and
     * the alert names.  It checks the probe and alert names for the given user, and any names that
     * are already in use will be returned in the response object
     *
     * @param request
     * @param response
     */
    private void validatePrefix(Request request, Response response){
    	final String methodName = "validatePrefix";

		if(TraceLogger.enableTrace)
			TraceLogger.entry(className, methodName, "request, response" );

		// Defaults to status 0 with null data, so a request of the wrong type is also answered as
		// success with no names.
		response.status = 0;
		response.responseData = null;

		ArrayList<String> foundList = new ArrayList<String>();

		// Expects an ArrayList[] of at least three lists. Index 0 holds the user name as its first
		// element. Index 1 holds the probe names and must be non-null. Index 2 holds the alert
		// names and may be null or empty.
		if (request.requestData != null && request.requestData instanceof ArrayList[]){
			ArrayList<String>[] namesList = (ArrayList<String>[])request.requestData;

			ArrayList<String> userID   = namesList[0];
			String userName   = userID.get(0);

			ArrayList<String> monNames = namesList[1];
			ArrayList<String> alNames  = namesList[2];

			try{
				TSchedule scheduleAccessor = new TSchedule(dbc);
				// Probe names are checked one at a time against the user's schedule names, and
				// alert names are checked in one query. Every name found in use is added to
				// foundList, probe names first.
				for(String monName : monNames){
					boolean probeFound = scheduleAccessor.scheduleNameExists(userName, monName);
					if (probeFound){
						//the name is already being used
						foundList.add(monName);
					}
				}
				if (alNames != null && alNames.size() > 0){
					TAlertDefinition alertAccessor = new TAlertDefinition(dbc);
					foundList.addAll(alertAccessor.selectByName(userName, alNames));

				}
				// responseData stays null when no name is taken, so a null answer means every
				// proposed name is free.
				if (foundList.size() > 0)
					response.responseData = foundList;

			}catch (GeneralException ge){
    			if(TraceLogger.enableTrace)
    				TraceLogger.exception(className,methodName,ge);
    			Server.setResponseError(response, ge);
			} finally {
    			Server.returnConnection(dbc);
			}
		}
    	if(TraceLogger.enableTrace)
    		TraceLogger.exit(className, methodName, response );
    	return;
    }


    /**
     *  This method sets the start date and time of the ping in the TemplateData according to
     *  the template
     * @param tempData
     * @return the ping with its schedule set
     *
     */
    private ProbePing setPingSchedule(TemplateData tempData){
		final String methodName = "setPingSchedule";

		if(TraceLogger.enableTrace)
			TraceLogger.entry(className, methodName, "TemplateData" );

		ProbePing ping = tempData.ping;

		// Uses the JVM clock in the default zone, while setProbeSchedule uses the database time.
		Calendar calendar =  Calendar.getInstance();
		calendar.setTimeZone(TimeZone.getDefault());

		// Only the three computer templates set a time: 05:09, 02:17 and 03:26. For any other
		// template, the ping keeps the start hour and minute it arrived with.
		if (tempData.template.equals(TemplateData.ADV_COMP)) {
			ping.startHour = 5;
			ping.startMinute = 9;
		}
		else if (tempData.template.equals(TemplateData.STD_COMP)) {
			ping.startHour = 2;
			ping.startMinute = 17;
		}
		else if (tempData.template.equals(TemplateData.BASIC_COMP)) {
			ping.startHour = 3;
			ping.startMinute = 26;
		}

		//now increment the calendar by one day if the hour is not after the current hour
		if (ping.startHour <= calendar.get(Calendar.HOUR_OF_DAY))
			calendar.add(Calendar.DAY_OF_MONTH, 1);

		// Is today a day on the repeat schedule for this ping
		setDateActual(ping, calendar);
		// set the start date from the adjusted calendar
		ping.startYear = (short)calendar.get(Calendar.YEAR);
		// Calendar months are zero-based, so the stored month adds one. Before this point, the
		// date moves to tomorrow when the start hour is not later than the current hour, and
		// setDateActual then moves it to a run day. For example, start hour 2 at 14:00 moves a
		// day, while start hour 5 at 03:00 stays today.
		ping.startMonth = (short)(calendar.get(Calendar.MONTH) + 1);
		ping.startDay = (short)calendar.get(Calendar.DAY_OF_MONTH);
		if(TraceLogger.enableTrace)
        	TraceLogger.exit(className, methodName, ping );
		return ping;
    }

    /**
     *  This method sets the start date and time of the probe in the TemplateData according to
     *  the template and the other schedules
     * @param tempData
     * @return the probe with its schedule set
     *
     */
    private ProbePing setProbeSchedule(TemplateData tempData) throws SQLException{
		final String methodName = "setProbeSchedule";

		if(TraceLogger.enableTrace)
			TraceLogger.entry(className, methodName, "TemplateData" );

		ProbePing probe = tempData.probe;

		Calendar calendar = Calendar.getInstance();
		calendar.setTimeZone(TimeZone.getDefault());
		// The current time comes from the database timestamp through dbc. If that fails,
		// SQLException reaches the caller before any probe field has changed.
		calendar.setTimeInMillis((SQLUtil.getTimestamp(dbc)).getTime());

		// Start hours by template, all at minute 0: advanced subsystem 22, standard and basic
		// subsystem 1, fabrics 6, 4 and 3, computers 5, 2 and 3. Any other template gets 04:30.
		if (tempData.template.equals(TemplateData.ADV_SS)) {
			probe.startHour   = 22;
			probe.startMinute = 0;
		}
		else if (tempData.template.equals(TemplateData.STD_SS)) {
			probe.startHour   = 1;
			probe.startMinute = 0;
		}
		else if (tempData.template.equals(TemplateData.BASIC_SS)) {
			probe.startHour   = 1;
			probe.startMinute = 0;
		}
		else if (tempData.template.equals(TemplateData.ADV_FAB)) {
			probe.startHour   = 6;
			probe.startMinute = 0;
		}
		else if (tempData.template.equals(TemplateData.STD_FAB)) {
			probe.startHour   = 4;
			probe.startMinute = 0;
		}
		else if (tempData.template.equals(TemplateData.BASIC_FAB)) {
			probe.startHour   = 3;
			probe.startMinute = 0;
		}
		else if (tempData.template.equals(TemplateData.ADV_COMP)) {
			probe.startHour   = 5;
			probe.startMinute = 0;
		}
		else if (tempData.template.equals(TemplateData.STD_COMP)) {
			probe.startHour   = 2;
			probe.startMinute = 0;
		}
		else if (tempData.template.equals(TemplateData.BASIC_COMP)) {
			probe.startHour   = 3;
			probe.startMinute = 0;
		} else { //default for all other templates
			probe.startHour = 4;
			probe.startMinute = 30;
		}

		/* this will fix up the probe start time based upon other schedules that are currently
		 * running at that time
		 */
		getBestRunTime(probe);

		//now increment the start date by one day if the hour is not after the current hour
		if(probe.startHour <= calendar.get(Calendar.HOUR_OF_DAY))
			calendar.add(Calendar.DAY_OF_MONTH, 1);
		// Is today a day on the repeat schedule for this probe
		setDateActual(probe, calendar);
		// By this point getBestRunTime may have moved the hour. The date has moved to tomorrow
		// when that hour is not later than the current database hour, and setDateActual has moved
		// it to a run day. For example, at 23:10 database time a start hour of 1 lands tomorrow.
		// The month is stored one-based.
		probe.startYear  = (short)calendar.get(Calendar.YEAR);
		probe.startMonth = (short)(calendar.get(Calendar.MONTH) + 1);
		probe.startDay   = (short)calendar.get(Calendar.DAY_OF_MONTH);
		// These two values are fixed for every probe built here.
		probe.timezoneType = 2;
		probe.globalType   = 1;
		if(TraceLogger.enableTrace)
	        TraceLogger.exit(className, methodName, probe );
		return probe;
    }


    /**
     * Moves the calendar forward to the next day of the week on which the schedule is set to run,
     * unless the schedule's repeat type is 1.
     *
     * @param sched
     * @param calendar
     *
     */
    private void setDateActual(ProbePing sched, Calendar calendar) {
    	// d runs from Calendar.SUNDAY (1) to Calendar.SATURDAY (7).
    	int d = calendar.get(Calendar.DAY_OF_WEEK);
    	int i = 0;
    	// Repeat type 1 leaves the date unchanged, and every other type scans forward.
    	if(sched.repeatType != 1) {
    		// Looks at up to seven days, starting today, for the first day whose run flag is 2,
    		// then adds that many days. For example, on a Wednesday with only runFriday at 2,
    		// Wednesday and Thursday fail and Friday matches at i = 2, so two days are added. If
    		// no flag is 2, the loop ends with i = 7 and the date moves one week ahead.
    		for (i = 0; i < 7; i++) {
    			if  ((d == Calendar.SUNDAY    && sched.runSunday    == 2) ||
    				 (d == Calendar.MONDAY    && sched.runMonday    == 2) ||
    				 (d == Calendar.TUESDAY   && sched.runTuesday   == 2) ||
    				 (d == Calendar.WEDNESDAY && sched.runWednesday == 2) ||
    				 (d == Calendar.THURSDAY  && sched.runThursday  == 2) ||
    				 (d == Calendar.FRIDAY    && sched.runFriday    == 2) ||
    				 (d == Calendar.SATURDAY  && sched.runSaturday  == 2)) {
    				break;
    			}
    			// Saturday wraps to Sunday, so the scan can cross the weekend.
    			if (d < Calendar.SATURDAY)
    				d++;
    			else
    				d = Calendar.SUNDAY;
    		}
    		calendar.add(Calendar.DAY_OF_MONTH, i);
    	}
    	else
    		return;
    }


    /**
     * This method looks at the proposed schedule and finds the best time to run the schedule such that it does
     * not collide with other schedules that are scheduled to run around the same time
     *
     * @param probe
     *
     */
    private void getBestRunTime(ProbePing probe) {
    	final String methodName = "getBestRunTime";
    	if(TraceLogger.enableTrace)
    		TraceLogger.entry(className, methodName, "probe" );

    	try{
	    	TSchedule accessor = new TSchedule(dbc);
	    	ScheduleHeader[] schedules = accessor.getEnabledSchedulesNoPM();

	  	  	Calendar now = Calendar.getInstance();
	  	  	now.setTimeZone(TimeZone.getDefault());
	  	  	now.setTimeInMillis((SQLUtil.getTimestamp(dbc)).getTime());

	  	  	ArrayList<ScheduleHeader> schedArr = new ArrayList<ScheduleHeader>();
			// first sort through the list of returned schedules and throw away schedules of type 1
			// and one time schedules that have already run
			for(ScheduleHeader sched : schedules){
				// Type 1 is dropped. Type 2 is dropped when its start, read in its own time zone,
				// is already past, and otherwise falls through to default and is kept. Every other
				// type is kept.
				switch (new Long(sched.scheduleType).byteValue()) {
					case 1 :
						break;
					case 2 :
						// if the start time of this one time probe is already passed
						// then whatever is returned for this is already expired
						Calendar startDate = Calendar.getInstance();
			  	  		startDate.setTimeZone(TimeZone.getTimeZone(sched.timezone));
			  	  		startDate.set(sched.startYear, sched.startMonth-1, sched.startDay, sched.startHour, sched.startMinute);
						if (now.after(startDate))
							break;
					default:
						schedArr.add(sched);
				}
			}

			// getWeeksRuntime maps each kept schedule to its run intervals. Only schedules present
			// as keys are scored, so the array is rebuilt from the key set.
			HashMap<ScheduleHeader, ArrayList<ScheduleBuild.RunInterval>> runtimes = ScheduleBuild.getWeeksRuntime(schedArr, dbc);
			 // convert the keyset of the hashmap into an array
			schedules = new ScheduleHeader[runtimes.size()];
			schedules = runtimes.keySet().toArray(new ScheduleHeader[runtimes.size()]);

			Calendar probestartdate = Calendar.getInstance();
			probestartdate.setTimeZone(TimeZone.getDefault());
			// The probe's first run comes from ScheduleQueue.computeNextRuntime at the current
			// database time, and a RunInterval of job type 16 starts there.
			probestartdate.setTimeInMillis(ScheduleQueue.computeNextRuntime(probe, new Long(0), now.getTimeInMillis()));

			ScheduleBuild.RunInterval  proberun = new ScheduleBuild.RunInterval(probestartdate.getTimeInMillis(), (short) 16);
			Calendar proberundate = Calendar.getInstance();
			proberundate.setTimeZone(TimeZone.getDefault());
			proberundate.setTimeInMillis(probestartdate.getTimeInMillis());

			ArrayList<ScheduleBuild.RunInterval> jobrunlist = null;

			//start looping here to find the best start time
			boolean found = false;  // did we find an optimal time (no collisions)
			// Each pass sums the overlap counts of the probe interval with every schedule's
			// intervals. A total of 0 ends the search at once. Otherwise the lowest total is
			// remembered, and the earliest hour wins ties, since only a strictly lower total
			// replaces it.
			int scoretotal = 0;
			int[] scores = new int[schedules.length];
			//int[] minscore = [hour offset, score] where score is the total of
			//all schedule collisions
			int[] minscore = new int[]{-1, -1};

			// Tries up to 24 hourly starting points. When a collision-free hour is found, the
			// probe takes that calendar hour. Otherwise it takes its start hour plus the best
			// offset modulo 24: for example, start hour 22 with best offset 3 becomes 1. With no
			// schedules, the first pass totals 0.
			for(int hfactor = 0; hfactor < 24; hfactor++){

				// check if  this setup collides with other schedules
				for (int i = 0; i < schedules.length; i++){
					ScheduleHeader sched = schedules[i];
					jobrunlist = runtimes.get(sched);
					ScheduleBuild.RunInterval[] jobruns = jobrunlist.toArray(new ScheduleBuild.RunInterval[jobrunlist.size()]);
					// add them all
					scores[i] = ScheduleBuild.RunInterval.overlaps(proberun, jobruns);
				}

				//get the total for all schedules
				scoretotal = 0;
				for(int score : scores){
					scoretotal += score;
				}
				// no collisions - we found what I'm looking for
				if (scoretotal == 0){
					found = true;
					break;
				}else {
					// The first nonzero total seeds minscore with its hour offset.
					if(minscore[0] == -1){ // save the first score
						minscore = new int[]{hfactor, scoretotal};
					}else {
						// if this score is less than the lowest previous score
						if(minscore[1] > scoretotal){
							minscore = new int[]{hfactor, scoretotal};
						}

					}
				}
				// roll changes only the hour field and wraps 23 to 0 without touching the date, so
				// the candidates stay on the first run's day and cycle back to the start, which
				// the equality check catches.
				proberundate.roll(Calendar.HOUR_OF_DAY, true);
				if(proberundate.equals(probestartdate))
					break;
				// The next pass scores the interval moved one hour later.
				proberun.setTimeInMillis(proberundate.getTimeInMillis());
			}

			// At this point we did our best at finding an ideal time.
			// Either we found one (i.e. zero collisions) or we have located one with the
			// best score (i.e., the fewest collisions) and set the hfactor accordingly
			if(found)
				probe.startHour = new Integer(proberundate.get(Calendar.HOUR_OF_DAY)).shortValue();
			else
				probe.startHour = (short)((probe.startHour + minscore[0]) % 24);

    	}catch (RuntimeException e) {
            // Every failure leaves probe.startHour as the template set it, because the hour is
            // assigned only at the end of the try. RuntimeExceptions print their message to
            // standard output.
            if (TraceLogger.enableTrace)
                TraceLogger.exception(className, methodName, e);
    	    if (e.getMessage() != null) {
    	    	System.out.println(e.getMessage());
    	    }
        } catch (Throwable e) {
        	// Other failures, including an SQLException raised while building the week's runtimes,
        	// are traced and their message printed.
        	if(TraceLogger.enableTrace)
        		TraceLogger.exception(className,methodName,e);
        	// if there is a database problem, ignore the schedules that are in there
        	// and go with the original start hour
        	if (e instanceof SQLException && TraceLogger.enableTrace)
        		TraceLogger.traceMessage(1, className, methodName,
        				"ScheduleBuild.getWeeksRuntime() received an" +
        				"SQLException from the DBconn passed in. Probe " +
        				"runtime will be default seeded time");
        	if (e instanceof Exception) {  // needed for catches of type "Throwable"
        		ByteArrayOutputStream bos = new ByteArrayOutputStream();
        		PrintWriter pw = new PrintWriter(bos);
        		e.printStackTrace(pw);
        		pw.flush();
        	}
        	if(TraceLogger.enableTrace)
        		TraceLogger.traceMessage(3, this.getClass().getName(), methodName, e.getMessage());
        	System.out.println(e.getMessage());
        }
        if(TraceLogger.enableTrace)
            TraceLogger.exit(className, methodName, probe.startHour );
        return;
    }


    /**
     * This method is the wrapper around the GuiProbeHndlr call.  It takes as input the ProbePing
     * object containing the probe definition and returns a response object
     * that tells whether it was successful or not
     *
     * @param probe
     * @return the results of the save operation
     *
     */
    private Response saveProbeDef(ProbePing probe){
    	final String methodName = "saveProbeDef";
        if(TraceLogger.enableTrace)
            TraceLogger.entry(className, methodName, "request, response" );
        // Sends the probe to GuiProbeHndlr as subtype 16 with no transceiver and returns its
        // response unchanged. The caller treats a status above 4 as failure.
        GuiProbeHndlr guiProbeHndlr = new GuiProbeHndlr();

        Request pRequest = new Request();
        pRequest.typeCode    = RequestCode.STORM_GUI;
        pRequest.subType     = 16;
        pRequest.requestData = probe;

	    @SuppressWarnings("static-access")
		Response response = guiProbeHndlr.handle(pRequest, null);

        if(TraceLogger.enableTrace)
        	TraceLogger.exit(className, methodName, response );

	    return response;
    }


    /**
     * This method is the wrapper around the GuiProbeHndlr call.  It takes as input the ProbePing
     * object containing the ping definition and returns a response object
     * that tells whether it was successful or not
     *
     * @param ping
     * @return the results of the save operation
     *
     */
    private Response savePingDef(ProbePing ping){
    	final String methodName = "savePingDef";
        if(TraceLogger.enableTrace)
            TraceLogger.entry(className, methodName, "request, response" );
        GuiProbeHndlr guiProbeHndlr = new GuiProbeHndlr();

        Request pRequest = new Request();
        pRequest.typeCode    = RequestCode.STORM_GUI;
        // The ping uses the same subtype 16 as a probe and differs only in the ProbePing it
        // carries.
        pRequest.subType     = 16;
        pRequest.requestData = ping;

	    @SuppressWarnings("static-access")
		Response response = guiProbeHndlr.handle(pRequest, null);

        if(TraceLogger.enableTrace)
        	TraceLogger.exit(className, methodName, response );

	    return response;
    }


    /**
     * This method takes as input a header object that contains a list of all devices that need alerts
     * associated with them as well as the TemplateData from the GUI request.  It uses
     * the TemplateData object to get the alerts and their conditions
     *
     * @param alHeader
     * @param templateData
     * @return results of the whole creation process
     *
     */
    private Response saveAlertDefs(AlertHeader alHeader, TemplateData templateData){
    	final String methodName = "saveAlertDefs";
        if(TraceLogger.enableTrace){
            TraceLogger.entry(className, methodName, "request, response" );
        }
        // Saves one alert definition per entry of the template's alert map through AlertDefHndlr
        // (subtype 15), reusing a single AlertHeader. It answers with one ResultData per alert,
        // with status 0 when every save passed and 4 otherwise.
        Response response = Response.getResponse((short) 0, null);
        ResultData result = new ResultData("AUTOCONFIG_ACTION_ALERT");
        ArrayList<ResultData> resultsArr = new ArrayList<ResultData>();
        result.setStatus(0);

        /* get the map of all the alerts that need to be saved.  Grab the names and save them into an arraylist.
         */
        HashMap<String, Short[]> alCondMap = templateData.template.getAlerts();
        // Each map value holds the condition at index 0 and the alert type at index 1. A null map
        // answers status 0 with a single success row.
        if (alCondMap == null) {
        	// return that no alerts were passed in with a good result set
        	resultsArr.add(result);
        	response.responseData = resultsArr;
        	return response;
        }

        boolean isOK = true;
        boolean isException = false;
        // create a request object that we will re-use in the loop
        Request aRequest     = new Request();
        aRequest.typeCode    = RequestCode.STORM_GUI;
        aRequest.subType     = 15;

        // The header fields set from here to the loop are shared by every alert. On each pass only
        // the ID, name, condition and possibly the type and product change.
        alHeader.enabled = true;

        @SuppressWarnings("static-access")
		AlertDefHndlr alertDefHndlr = new AlertDefHndlr();

        ArrayList<String> alertNames = new ArrayList<String>(alCondMap.keySet());
        StorageException[] alExceptions = new StorageException[alertNames.size()];
        /* These are set up here because they are the same for every alert saved in the loop below
         */
        alHeader.alert = new AlertDefinition();
        alHeader.alert.aldCreator = alHeader.creator;
        alHeader.lastModUser      = alHeader.creator;
        alHeader.lastModified     = 0L;
        short templatealType = templateData.template.alType;
        alHeader.alert.aldType = templateData.template.alType;
        alHeader.alert.aldDescription = "";
        alHeader.setDescription(alHeader.alert.aldDescription);
        alHeader.alert.aldSnmpTrap    = false;
        alHeader.alert.aldTecEvent    = false;
        alHeader.alert.aldNotifyOnLogin = "";
        alHeader.alert.aldOsLog       = false;
        alHeader.alert.aldEmail       = false;
        alHeader.alert.aldScriptName  = "";
        alHeader.alert.aldThresholdType = 0;
        alHeader.alert.aldThresholdValue = (double)-1;
        //default the product to the one of the alert header
        alHeader.alert.aldProductID   = (short)(alHeader.productCode);

        for (int i = 0; i < alertNames.size(); i++){
        	result = new ResultData("AUTOCONFIG_ACTION_ALERT");
        	// Reset before each save because the same header object is sent every time.
        	alHeader.ID               = -1;

        	// set up the name and create a new request with the alert header in the data
        	String alName = alertNames.get(i);

        	// The name is the template prefix followed by GuiUtil.getString of the map key, and
        	// the header takes the same name.
        	alHeader.alert.setAldName(templateData.prefix + GuiUtil.getString(alName));
        	alHeader.setName(alHeader.alert.getAldName());
        	alHeader.alert.aldCondition = alCondMap.get(alName)[0];

        	// aldType carries over between passes. When it is 30 or 31 and the entry's type
        	// differs, the entry's type replaces it. For template type 20, the entry's type is
        	// used, and the product becomes 3 for conditions in AlertDefinition.alNASConditions,
        	// or the header's product code otherwise. For example, a type 30 header meeting an
        	// entry of type 31 saves as 31, and the next entry is compared against 31.
        	if ((alHeader.alert.aldType == 30 ||
            		alHeader.alert.aldType == 31)
            		&& alHeader.alert.aldType != alCondMap.get(alName)[1].shortValue()){
            	alHeader.alert.aldType = alCondMap.get(alName)[1];
            }
            else if (templatealType == 20){
            	// set the type
            	alHeader.alert.aldType = alCondMap.get(alName)[1];
        		if(AlertDefinition.alNASConditions.contains(alHeader.alert.aldCondition))
        			alHeader.alert.aldProductID = 3;
        		else
        			alHeader.alert.aldProductID = (short)alHeader.productCode;
        	}
            aRequest.requestData = alHeader;
        	result.setName(alHeader.alert.getAldName());

        	// call the alert definition handler
			Response aResponse = alertDefHndlr.handle(aRequest, null);

	        // A status above 4 marks this alert failed, keeps its exception and message, and
	        // clears isOK. The loop continues with the next alert.
	        if (aResponse.status > 4) {
	        	alExceptions[i] = aResponse.getException();
	        	if (alExceptions[i] != null){
	        		isException = true;
    				TraceLogger.exception(className, methodName,(Exception)(aResponse.getException()));
	        	}
	        	result.setFailedMsg(aResponse.getErrorMessage());
	        	result.setStatus(aResponse.status);
	        	isOK = false;
	        }else {
	        	result.setStatus(0);
	        }
	        resultsArr.add(result);
        }
        // When any failed alert carried an exception, the first one in map-key order goes on the
        // response. The loop stops at that first non-null entry.
        if (isException){
        	response = Response.getResponse((short) 4, resultsArr);
        	for(int i=0; i<=alExceptions.length; i++){
        		if( alExceptions[i] != null){
	        		response.setException(alExceptions[i]);
	        		break;
        		}
        	}
        }else{
        //at this point in the code, we have aggregated all results from the alert save for later use in
        //the GUI, so just return
        	 if(!isOK){
        		response = Response.getResponse((short) 4, resultsArr);

        	}else {
        		response = Response.getResponse((short) 0, resultsArr);
        	}
       }
        if(TraceLogger.enableTrace){
        	TraceLogger.exit(className, methodName, response );
        }
        return response;
    }

    /**
     * Asks the disk manager service for the console IP that belongs to a NAPI and returns it as a
     * String, leaving the status as handle set it. requestData other than a NAPI gives status 12,
     * a Throwable becomes GUI8224E, and the connection is returned on every path through the try.
     */
    private void getIFSConsoleIP(Request request, Response response) {
		String methodName = "getIFSConsoleIP";
		NAPI napi = null;
		String retIP = null;

		if(TraceLogger.enableTrace)
			TraceLogger.entry(className, methodName, "request, response" );

    	if(request.requestData != null && request.requestData instanceof NAPI){
    		napi = (NAPI) request.requestData;
	    	try {
	       		IDiskManagerService dskMgrService = null;

	            // Acquire the device server host name and port number
	            DeviceRequest dr      = new DeviceRequest();
	            DeviceRequestHndlr.initDeviceServerComm(dr);  //populates various request fields

	            // Lookup Disk Manager Service object in the ServiceRegistry
				dskMgrService = (IDiskManagerService) ServiceRegistry.bind(dr.deviceServerHost, dr.deviceServerPort, "DiskManagerService", IDiskManagerService.class);
	            retIP = dskMgrService.getIFSConsoleIP(napi);
	            response.responseData = retIP;
	         }catch (Throwable e) {
	      		if(TraceLogger.enableTrace)
	      			TraceLogger.exception(className,methodName,e);
	      		if (e instanceof Exception) {  // needed for catches of type "Throwable"
	      			ByteArrayOutputStream bos = new ByteArrayOutputStream();
	      			PrintWriter pw = new PrintWriter(bos);
	      			e.printStackTrace(pw);
	      			pw.flush();
	      		}
	      		if(TraceLogger.enableTrace)
	      			TraceLogger.traceMessage(3, this.getClass().getName(), methodName, e.getMessage());
	      		Server.setResponseError(response, "GUI8224E",e.getMessage());
	      	} finally {
	      		Server.returnConnection(dbc);
	      	}
    	}else {
    		if(TraceLogger.enableTrace){
    			if (request.requestData == null) {
    				TraceLogger.exception(className,methodName, new Exception("The Request.requestData sent to AutoConfigHndlr was null.  Expected instance of Short."));
    			} else {
    				TraceLogger.exception(className,methodName, new Exception("The Request.requestData sent to AutoConfigHndlr was an instanceof "
    						+ request.requestData.getClass().getName() + ".  Expected instance of Short."));
    			}
    		}
    		response.status = 12;
    	}

    	if(TraceLogger.enableTrace)
    		TraceLogger.exit(className, methodName, response );

    }


}

/*
 * Drives fabric zoning through a remote agent. Each operation writes a tagged command file (a
 * header, then Command blocks that start with EstablishSession and end with CloseSession), copies
 * it to the agent host, runs the agent's zone control executable there, copies the response file
 * back and parses it into a ZoneControlBatch. lock must run before sendCommandsToSwitch, because
 * the session probe started by lock stores the SAN's handle and fills the per-SAN capability and
 * workaround maps that the later steps unbox or dereference directly. sendCommandsToSwitch
 * compares an old and a new ZoneDefinition and queues deactivate, delete, create, workaround and
 * activate commands into a single file that is sent once. The management server and the agent's
 * computer ID come from database queries, and the server row is cached in a field.
 */
package com.ibm.tpc.control.fabric;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.disk.common.CIMOMSelector;
import com.ibm.tpc.fabric.api.DeviceAgent;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.server.sra.parser.ParserAPI;
import com.ibm.srm.dc.common.sra.client.ExecResult;
import com.ibm.srm.dc.common.sra.client.SRAConstants;
import com.syrerio.itsrm.TStorm.common.GenericPrint;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.server.NativeAgentUtility;
import com.syrerio.sanmgmt.Environment;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.middleware.data.SRAServiceProxy;
import com.syrerio.sanmgmt.middleware.sra.SRAClient;
import com.syrerio.sanmgmt.tsanm.zone.data.Zone;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneCapabilities;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneConstants;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneControlBatch;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneControlCommand;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneControlResponse;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneDefinition;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneMember;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneSet;
import com.syrerio.sanmgmt.tsanm.zone.interfaces.ZoneControlAgent;
import com.syrerio.sanmgmt.tsanm.zone.interfaces.ZoneControlDataParser;

import java.io.File;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Zone control agent whose switch access goes through command files run by a remote agent rather
 * than through a native handle. Per-fabric state is keyed by SAN WWN. It lives in the Hashtables
 * filled by processEstablishSessionResults and in the inherited SANtoHandle, SANtoCommands and
 * SANtoZoneDef maps.
 */
public class SRAZoneControl extends ZoneControlAgent{
	
	/**
	 * Static but assigned by every constructor call, so it holds the runtime class name of the
	 * most recently built instance. Every trace call in this class uses it as the source name.
	 */
	private static String className = null;
	
	/* Hashtable mapping from SAN WWN to ZoneCapabilities */
	protected Hashtable SANtoZoneCapabilitiesMap = null;
	  /* Hashtable mapping from SAN WWN to if Cisco ADZS workaround needed */
	protected Hashtable SANtoIsCiscoADZSworkaroundNeededMap;
	  /* Hashtable mapping from SAN WWN to if CNT RZM workaround needed */
	protected Hashtable SANtoIsCNTRZMWorkaroundNeededMap;
	  /* Hashtable mapping from SAN WWN to switch vendor ID results */
	protected Hashtable SANtoSwitchVendorIdsMap;
	/**
	 * Prefix of the local command file name. getNewCmdFile appends the server IP, an underscore
	 * and the fabric WWN, giving a name such as zc_commands_<serverIP>_<fabricWWN> under the home
	 * directory's log folder.
	 */
	private static final String CMD_FILE_NAME = "zc_commands_";
	/**
	 * Tag names written through GenericPrint. createHeader declares the column names for each of
	 * them once at the top of every command file, and the command builders open and close the same
	 * tags around their data rows.
	 */
	private static final String HEADER_TAG = "Header";
	private static final String COMMAND_TAG = "Command";
	private static final String FABRIC_TAG = "Fabric";
	private static final String RESPONSE_TAG = "Response";
	private static final String INTERCONNECT_ELEMENT = "InterconnectElement";
	private static final String ADAPTER_TAG = "Adapter";
	private static final String CREATE_ZONE_SET_PARAMETER = "CreateZoneSetParameter";
	private static final String ZONE_SET = "ZoneSet";
	private static final String ZONE = "Zone";
	private static final int ZC_ERR_GENERIC_PRINT = 1;
	private static final String ZONE_MEMBER = "ZoneMember";
	/**
	 * Each flag starts and ends with a space, so invoke can join it directly between the previous
	 * value and the next one without adding separators.
	 */
	private static final String FABRIC_PARAM = " -fabric ";
	private static final String SERVER_NAME_PARAM = " -servername ";
	private static final String SERVER_IP_PARAM = " -serverIP ";
	/**
	 * Prefix of the response file the remote run produces. invoke rebuilds the full name as this
	 * prefix plus the server IP, an underscore, the fabric WWN and ".dat", and uses it for both
	 * the remote path and the local copy.
	 */
	private static final String ZONE_CONTROL_RESPONSE = "zc_response_";
    /**
     * Codes returned by the remote exec in ExecResult.sReturnValue. invoke retries on RUNNING and
     * copies the response back only on SUCCESSFUL. For the other codes it only writes a log line
     * and returns null.
     */
    private static final int 		ZONE_CONTROL_SUCCESSFUL = 0;
    private static final int 		ZONE_CONTROL_FAILED = 1;
    private static final int 		ZONE_CONTROL_CANCELLED = 2;
    private static final int 		ZONE_CONTROL_RUNNING = 3;
	/**
	 * Command names. They are written as the first data value of each Command block and also used
	 * as lookup keys on the parsed ZoneControlBatch, so the writing side and the reading side
	 * share these exact spellings.
	 */
	private static final String ESTABLISH_SESSION_CMD = "EstablishSession";
	private static final String DEACTIVATE_ZONE_SET_CMD = "DeactivateZoneSet";
	private static final String ACTIVATE_ZONE_SET_CMD= "ActivateZoneSet";
	private static final String DELETE_ZONE_SET_CMD = "DeleteZoneSet";
	private static final String ADD_ZONE_TO_ZONE_SET_CMD = "AddZoneToZoneSet";
	private static final String REMOVE_ZONE_MEMBERS_FROM_ZONE_CMD = "RemoveZoneMembersFromZone";
	private static final String CREATE_ZONE_SET_CMD = "CreateZoneSet";
	private static final String GET_CURRENT_ZONING_INFO_CMD = "GetCurrentZoningInfo";
	private static final String CLOSE_SESSION_CMD = "CloseSession";
	private static final String GET_DOMAIN_PORT_CAPABILITY_CMD = "GetDomainPortCapability";
	private static final String IS_FULL_ZONE_DB_SUPPORTED_CMD = "IsFullZoneDBSupported";
	private static final String IS_CISCO_ADZS_WORKAROUND_NEEDED_CMD = "IsCiscoADZSWorkaroundNeeded";
	private static final String IS_CNTRZM_WORKAROUND_NEEDED_CMD = "IsCNTRZMWorkaroundNeeded";
	private static final String GET_SWITCH_VENDOR_IDS_CMD= "GetSwitchVendorIds";
	 /**
	  * RETRY_INTERVAL is in seconds and is multiplied by 1000 for Thread.sleep. Together with
	  * RETRY_ATTEMPTS = 1, a run that reports RUNNING is retried once, after one second.
	  */
	 private static final int   RETRY_INTERVAL = 1;
	  private static final int   RETRY_ATTEMPTS = 1;
	  //////////////////////////////////////////////////////////////////////////
	  //  D A T A   M E M B E R S
	  //////////////////////////////////////////////////////////////////////////
	private static final String DATA_FILE_EXTENSION = ".dat";
	/**
	 * Separator placed between the server IP and the fabric WWN in both the command file name and
	 * the response file name.
	 */
	private static final char UNDERSCORE = '_';
    private String scannerId;
    
    /**
     * Address of the agent host. It is used for the computer ID lookup in invoke, as the only lock
     * parameter, and as the last folder of the local output directory.
     */
    private String address;
    private String port;
    private String version;
    
    /**
     * Filled by the first getServer call whose query returns a row. Later calls return the same
     * object whatever serverType they pass.
     */
    private Server server = null;
    
    /**
     * Per-SAN cache used by getCapabilitiesFromDB. sendCommandsToSwitch drops the SAN's entry on
     * each call through clearCapabilitiesMap.
     */
    private HashMap<String, ZoneCapabilities> SRACapabilitiesFromDB = null;
    
    // use the zone control agent loggers
    static 
    {
     	// Runs once at class load, before any instance exists. It points the inherited static
     	// loggers at the zone-control agent loggers, so every null check on traceLogger below is
     	// testing this assignment.
     	msgLogger = ZoneConstants.zcAgentMsgLogger;
     	
     	traceLogger = ZoneConstants.traceLogger;
     	
    }
	
	/**
	 * Stores the agent connection details only. No session is opened here; that happens in lock
	 * through establishSessionGS3.
	 */
	public SRAZoneControl(String scannerId, String address, 
			String port, String version){
		if (traceLogger != null
				&& (traceLogger.isLogging())) {
			traceLogger.entry(
					IRecordType.TYPE_ENTRY,
					SRAZoneControl.class
							.getName(),
					"SRAZoneControl");
		}
		// Refreshes the shared static name that the trace calls of all instances use.
		className = getClass().getName();
		this.scannerId = scannerId;
		this.address = address;
		this.port = port;
		this.version = version;
	    
	    if (traceLogger != null
				&& (traceLogger.isLogging())) {
			traceLogger.exit(
					IRecordType.TYPE_EXIT,
					SRAZoneControl.class
							.getName(),
					"SRAZoneControl");
		}

	}

	/**
	 * Returns the fixed code 15500 and does nothing beyond tracing entry and exit.
	 */
	@Override
	protected int activateTransactionNative(int handle) {
		String methodName = "activateTransactionNative";
	    if (traceLogger != null
				&& (traceLogger.isLogging())) {
			traceLogger.entry(
					IRecordType.TYPE_API,
			        className, 
			        methodName);
		}
	    
	    if (traceLogger != null
				&& (traceLogger.isLogging())) {
			traceLogger.exit(
					IRecordType.TYPE_EXIT,
			        className, 
			        methodName);
		}
		
		return 15500;
	}
	
	/**
	 * These overloads report 0 and do no work. Opening and closing a session is written into each
	 * command file by createEstablishSessionCmd and createCloseSessionCmd instead.
	 */
	@Override
	protected int activateTransactionNative(CIMOMSelector.FabricConnectionData handle) {		
		return 0;
	}

	@Override
	protected int closeSessionNative(int handle)  {
		return 0;
	}
	
	@Override
	protected int closeSessionNative(CIMOMSelector.FabricConnectionData handle) {
		return 0;
	}

	/**
	 * Returns null when the SAN was never probed or when the map has not been created yet.
	 * deleteUnneededZoneSets, activateIfNecessary and deactivateIfNecessary call methods on the
	 * result directly, so a successful probe for the SAN must come first.
	 */
	@Override
	public ZoneCapabilities getCapabilities(String SAN) {
			
		ZoneCapabilities capabilities = null;
		if (SANtoZoneCapabilitiesMap != null) {
			capabilities = (ZoneCapabilities) SANtoZoneCapabilitiesMap.get(SAN);
		}
			
		return capabilities;
	}
	 
	/**
	 * Builds a three-command file (EstablishSession, GetCurrentZoningInfo, CloseSession), runs it
	 * through invoke and returns the local path of the copied response file. It returns null if
	 * the file could not be built or the remote run did not succeed.
	 */
	@Override
	protected String getCurrentZoningInfoNative(int handle, String SAN)
			 {
		
		String methodName = "getCurrentZoningInfoNative";
	    if (traceLogger != null
				&& (traceLogger.isLogging())) {
			String[] argNames = { "SAN" };
            String[] argValues = {SAN };
			traceLogger.entry(
					IRecordType.TYPE_ENTRY,
					className, methodName,
					argNames, argValues);
		}
	    String cmdFile = null;
	    String cmdResponse = null;
	    try{
	    	// getNewCmdFile throws instead of returning null on failure. The catch below logs the
	    	// error, and cmdResponse stays null.
	    	GenericPrint gp = getNewCmdFile(SAN);
	    
	    	if (gp != null)
	    	{
	    		cmdFile = gp.getFileName();
	    		createEstablishSessionCmd(gp, SAN);
	    		createGetCurrentZoningInfoCmd(gp);
	    		createCloseSessionCmd(gp);
	    		// The returned string is a file path, not the zoning text itself. parseZoningInfo
	    		// hands it to ZoneControlDataParser.
	    		cmdResponse = invoke(SAN, cmdFile);
	    	}
	    }catch (Exception e){
	    	if (traceLogger != null && traceLogger.isLogging()) {
	    		traceLogger.exception(
	    				IRecordType.TYPE_ERROR_EXC,
	    				className,
	    				methodName,
	    				e);
	    		traceLogger.text(IRecordType.TYPE_ERR,
							className, methodName,
							"Failed to create command file "+cmdFile);
	    	}
	    }
	    
	    if (traceLogger != null
				&& (traceLogger.isLogging())) {
			traceLogger.exit(
					IRecordType.TYPE_EXIT,
					className, 
					methodName);
		}
	    
		return cmdResponse;
	}
	
	/**
	 * Expects the path produced by getCurrentZoningInfoNative. It parses that response file, takes
	 * the GetCurrentZoningInfo command's response and converts it with buildZoneDef. It returns
	 * null when the parser yields no batch.
	 */
	@Override
	public ZoneDefinition parseZoningInfo(String zoningInfo){
		
		String methodName = "parseZoningInfo";
	    if (traceLogger != null
				&& (traceLogger.isLogging())) {
			String[] argNames = {"zoningInfo" };
            String[] argValues = {zoningInfo };
			traceLogger.entry(
					IRecordType.TYPE_ENTRY,
					className, methodName,
					argNames, argValues);
		}
		
		ZoneDefinition zoneDefinition = null;
		
		ZoneControlDataParser zcParser = new ZoneControlDataParser(zoningInfo);
		
		ZoneControlBatch zcBatch = zcParser.parse();
		
		if (zcBatch != null) {
			// The lookup uses the same command name that createGetCurrentZoningInfoCmd wrote, so
			// the batch must contain that command for a definition to be built.
			ZoneControlCommand zcCmd = zcBatch.getCommand(GET_CURRENT_ZONING_INFO_CMD);
			zoneDefinition = buildZoneDef(zcCmd.getResponse());
		}
		
		if (traceLogger != null
				&& (traceLogger.isLogging())) {
			traceLogger.exit(
					IRecordType.TYPE_EXIT,
					className, 
					methodName);
		}
		
		return zoneDefinition;
	}
	
	/**
	 * Splits the reported zone sets into three groups: the active set is added and activated,
	 * ordinary sets are added, and sets flagged as an active copy go into a separate
	 * ZoneDefinition attached with setActCopyOfActZS. Zones found outside any set are then added
	 * with their members.
	 */
	private ZoneDefinition buildZoneDef(ZoneControlResponse response){
		ZoneDefinition zoneDefinition = null;
		ZoneDefinition actCopyOfActZS = null;
		zoneDefinition = new ZoneDefinition();
		
		// looking for zonesets...
		ZoneSet zSet = null;
		Enumeration zones = null;
		Zone zone = null;
		short vendorType = 0;
		
		for (int i=0; i<response.getZoneSetSize(); i++) {
			zSet = response.getZoneSet(i);
			if (zSet != null) {
				// Ordering of the checks: an active set is taken first. The else-if below then
				// only sees sets that are neither active nor an active copy. The last branch
				// catches the active-copy sets.
				if (zSet.isActive()) {
					// active zone set found
					zoneDefinition.addZoneSet(zSet);
					zoneDefinition.activateZoneSet(zSet);
				}else if(!zSet.isActive() && !zSet.isActiveCopy()){
					zoneDefinition.addZoneSet(zSet);
				}else if(zSet.isActiveCopy()){
					// A fresh copy definition is made for each active-copy set, so when several
					// are reported the last one is the one left attached to zoneDefinition.
					actCopyOfActZS = new ZoneDefinition();
					// The flag set here is read by the zone loop below. It routes this set's zones
					// and members into actCopyOfActZS instead of the main definition.
					zSet.setPartOfActiveCopyOfActiveZS(true);
					actCopyOfActZS.addZoneSet(zSet);
					zoneDefinition.setActCopyOfActZS(actCopyOfActZS);
				}
				
                // Zones in a set are keyed by name. Each value is cast to Zone and its vendor type
                // decides which branch below handles it.
                zones = zSet.getNameValuePairNames();
                zone = null;
                String zoneName = null;
                
                while(zones.hasMoreElements()) {
                  zoneName = (String) zones.nextElement();
                  zone = (Zone) zSet.getNameValuePairValue(zoneName);
                  vendorType = zone.getVendorType();
                  
                  if (vendorType == 12336) {
                    // zones with vendor type 12336 are removed from the zone set
                    zSet.removeNameValuePair(zoneName);
                  } else if (zSet.isPartOfActiveCopyOfActiveZS()){
                	  zone.setPartOfActiveCopyOfActiveZS(true);
                	  actCopyOfActZS.addZone(zSet, zone);
                	  zoneDefinition.setActCopyOfActZS(actCopyOfActZS);
                  } else{
					// Looks up a zone of the same name that is already in the definition, so a
					// zone listed in two sets becomes one shared Zone. For example, zone z1 in
					// sets A and B creates one Zone and two set links.
					Zone zone2 = zoneDefinition.getZone(zoneName);

					if (zone2 == null) {
						// The new Zone carries only the name and vendor type. Members are attached
						// by the member loop that follows.
						zone2 = new Zone(zoneName, vendorType);
						zoneDefinition.addZone(zone2);
					}

					zoneDefinition.addZone(zSet, zone2);
                  }
                    // have to go through zone members
				Enumeration members = null;
				ZoneMember member = null;
				String memberName = null;

				members = zone.getNameValuePairNames();
				member = null;
				memberName = null;

				while (members.hasMoreElements()) {
					memberName = (String) members.nextElement();
					member = (ZoneMember) zone.getNameValuePairValue(memberName);
					// Members follow their zone: the copy definition when the zone was flagged
					// above, otherwise the main definition.
					if(zone.isPartOfActiveCopyOfActiveZS()){
					    actCopyOfActZS.addMember(zone, member);
					}else{
						zoneDefinition.addMember(zone, member);
					}
				}        
                }
			}
		}
		
		//then add the zones listed outside of the zone sets
		zone = null;
		
		// Zones reported outside any zone set are added directly, unless they have vendor type
		// 12336, the same value that is dropped from sets above. Their members go only to the main
		// definition.
		for (int i=0; i<response.getZoneSize(); i++) {
			zone = response.getZone(i);
	        if (zone != null && zone.getVendorType() != 12336) {
				  zoneDefinition.addZone(zone);
			       // have to go through zone members
	    		Enumeration members = null;
	    		ZoneMember member = null;
	    		String memberName = null;

	    		members = zone.getNameValuePairNames();
	    		member = null;
	    		memberName = null;

	    		while (members.hasMoreElements()) {
	    			memberName = (String) members.nextElement();
	    			member =
	    				(ZoneMember)zone.getNameValuePairValue(memberName);
	    			zoneDefinition.addMember(zone, member);
	    		}
	        }
		}
		
		return zoneDefinition;
	}
	
    /**
     * Returns a one-element array holding the agent address passed to the constructor.
     */
    public String[] getLockParameters(){
    	return new String[]{address};
    }

	
	/**
	 * Ignores parameters. It runs the session probe for the fabric and returns 0 when the probe
	 * yielded a positive handle, otherwise 1. A remote failure gives handle 0 and therefore 1; a
	 * negative handle also gives 1.
	 */
	@Override
	public int lock(String resource, String[] parameters) {

		String methodName = "lock";
	    if (traceLogger != null
				&& (traceLogger.isLogging())) {
			traceLogger.entry(
					IRecordType.TYPE_API,
					className, 
					methodName);
		}
		
		// check if have successfully connected to switch
		int handle = -1;	
		
		try{	
			// establishSessionGS3 catches its own exceptions and returns 0 on failure, so the
			// catch below mainly covers the map update and logging.
			handle = establishSessionGS3(resource);
			
			if (handle > 0){
				// A handle is stored only if none is recorded yet, so the first successful probe's
				// handle stays in SANtoHandle for later sendCommandsToSwitch calls.
				if (SANtoHandle.get(resource) == null){
					SANtoHandle.put(resource, Integer.valueOf(Integer.toString(handle)));
				}
			}
			
			if (traceLogger != null && traceLogger.isLogging())
				traceLogger.text(IRecordType.TYPE_MISC_DATA,
							className, methodName,
							"Locked resource: " + resource + ".");

		}catch(Exception e){
			msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
			
			if (traceLogger != null
					&& (traceLogger.isLogging())) {
				traceLogger.exception(
						IRecordType.TYPE_ERROR_EXC,
						className, 
						methodName, e);

			}
		}
		
		if (traceLogger != null
				&& (traceLogger.isLogging())) {
			traceLogger.exit(
					IRecordType.TYPE_EXIT,
					className, 
					methodName);
		}


		return (handle > 0 ? 0 : 1);
	}
	
	/**
	 * Writes a probe file containing EstablishSession, five capability and vendor queries and
	 * CloseSession, runs it remotely and parses the response. The handle returned comes from
	 * processEstablishSessionResults, which also fills the per-SAN maps. It returns 0 when no
	 * response file or batch comes back, or when an exception occurs.
	 */
	private int establishSessionGS3(String fabricWWN){
		String methodName = "establishSessionGS3";
		
		if (traceLogger != null
				&& (traceLogger.isLogging())) {
			String[] argNames = {"fabricWWN" };
            String[] argValues = {fabricWWN };
			traceLogger.entry(
					IRecordType.TYPE_ENTRY,
					className, 
					methodName,
					argNames, argValues);
		}
		
		int handle = 0;

		try{
			String cmdFile = createEstablishSessionFile(fabricWWN);
			
			// invoke returns the local response path, or null when the remote run or the file copy
			// failed. In that case parsing is skipped and the handle stays 0.
			String zcResponseFile = invoke(fabricWWN, cmdFile);
			
			if (zcResponseFile != null) {
				ZoneControlDataParser zcParser = new ZoneControlDataParser(zcResponseFile);
				ZoneControlBatch zcBatch = zcParser.parse();	
				if (zcBatch != null) {
					handle = processEstablishSessionResults(fabricWWN, zcBatch);
				}
			}
		} catch(Exception e){
			e.printStackTrace();
		}
		
		if (traceLogger != null
				&& (traceLogger.isLogging())) {
			traceLogger.exit(
					IRecordType.TYPE_EXIT,
					className, 
					methodName);
		}
		
		return handle;
	}

	/**
	 * The handle is the return value of the EstablishSession response and stays 0 when that
	 * command or its response is missing. Only a non-zero handle leads to reading the capability,
	 * workaround and vendor-ID answers from the same batch.
	 */
	private int processEstablishSessionResults(String SAN, ZoneControlBatch results){
		int handle = 0;
		ZoneControlCommand cmd = null;
		ZoneControlResponse response = null;
		
		if (results != null) {
			cmd =
				results.getCommand(ESTABLISH_SESSION_CMD);
		
			if (cmd != null) {
				response = cmd.getResponse();
				if (response != null) {
					// handle results
					handle = response.getReturnValue();
				}
			}
			
			// A negative handle also passes this test, so the maps are filled even though lock
			// treats that handle as a failure.
			if (handle != 0) {
				// we successfully got a handle
				// check to see if domainPortCapability is supported
				cmd =
					results.getCommand(GET_DOMAIN_PORT_CAPABILITY_CMD);
			
				// Capabilities are stored only when GetDomainPortCapability is present in the
				// batch. A missing IsFullZoneDBSupported answer counts as 0. For example, answers
				// 1 and 0 give setCapabilities(1, 0): domain-port zoning on, full zone DB off, one
				// zone set at most.
				if (cmd != null) {
					int domainPortCapability = 0;
					int isFullZoneDBSupported = 0;
					response = cmd.getResponse();
					if (response != null) {
						// handle results
						if (response.getReturnValue() == 1) {
							// it is supported - set the map
							domainPortCapability = 1;
						}
					}
					
					cmd =
						results.getCommand(IS_FULL_ZONE_DB_SUPPORTED_CMD);
				
					if (cmd != null) {
						response = cmd.getResponse();
						if (response != null) {
							// handle results
							if (response.getReturnValue() == 1) {
								// it is supported - set the map
								isFullZoneDBSupported = 1;
							}
						}
					}
					
					ZoneCapabilities capabilities = setCapabilities(domainPortCapability, isFullZoneDBSupported);
					
					if (SANtoZoneCapabilitiesMap == null) {
						SANtoZoneCapabilitiesMap = new Hashtable();
					}
					SANtoZoneCapabilitiesMap.put(SAN, capabilities);
				}
				
				// check if Cisco ADZS workaround is needed
				int isCiscoADZSWorkaroundNeeded = 0;
				// The raw return value is stored boxed. isCiscoADZSWorkaroundNeededGS3 later
				// unboxes it, and ciscoADZSWorkaroundIfNecessary acts only when it equals 1.
				cmd = results.getCommand(IS_CISCO_ADZS_WORKAROUND_NEEDED_CMD);
			
				if (cmd != null) {
					response = cmd.getResponse();
					if (response != null) {
						// handle results
						if (SANtoIsCiscoADZSworkaroundNeededMap == null) {
							SANtoIsCiscoADZSworkaroundNeededMap = new Hashtable();
						}
						SANtoIsCiscoADZSworkaroundNeededMap.put(SAN, new Integer(response.getReturnValue()));
					}
				}
						
				// check if CNT RZM workaround is needed
				int isCNTRZMWorkaroundNeeded = 0;
				// Same pattern for the RZM flag. isCNTRZMWorkaroundNeededGS3 unboxes it, and
				// CNTRZMWorkaroundIfNecessary acts only on 1.
				cmd = results.getCommand(IS_CNTRZM_WORKAROUND_NEEDED_CMD);
			
				if (cmd != null) {
					response = cmd.getResponse();
					if (response != null) {
						// handle results
						if (SANtoIsCNTRZMWorkaroundNeededMap == null) {
							SANtoIsCNTRZMWorkaroundNeededMap = new Hashtable();
						}
						SANtoIsCNTRZMWorkaroundNeededMap.put(SAN, new Integer(response.getReturnValue()));
					}
				}
				
				// get switch vendor IDs
				cmd = results.getCommand(GET_SWITCH_VENDOR_IDS_CMD);
				
				// After this block a map value is either an Integer return code or a String[] of
				// vendor IDs, so anything reading SANtoSwitchVendorIdsMap has to check the type.
				if (cmd != null) {
					response = cmd.getResponse();
					if (response != null) {
						// handle results
						if (SANtoSwitchVendorIdsMap == null){
							SANtoSwitchVendorIdsMap = new Hashtable();
						}
						// The return value is stored first, so a vendor-ID array read below
						// replaces it rather than being replaced by it.
						SANtoSwitchVendorIdsMap.put(SAN, new Integer(response.getReturnValue()));
						// Only a return value of 0 with at least one element replaces the stored
						// code. For example, 3 elements produce a String[3] of vendor IDs in the
						// order the response yields them.
						if (response.getReturnValue() == 0) {
							int numberOfInterconnectElements = response.getInterconnectElementSize();
							if (numberOfInterconnectElements > 0) {
								String[] interconnectElements = new String[numberOfInterconnectElements];
								for (int i = 0; i<numberOfInterconnectElements; i++) {
									// getNextInterconnectElement advances through the response's
									// elements, so it is called exactly as many times as
									// getInterconnectElementSize reports.
									interconnectElements[i] = ((response.getNextInterconnectElement()).getVendorId());
								}
								SANtoSwitchVendorIdsMap.put(SAN, interconnectElements);
							}
						}
					}
					
				}
			}
		}
		
		return handle;
	}
	
	/**
	 * Builds the zone capabilities of a fabric, based on the passed in
	 * parameters, which reflect the capabilities present in the switch.
	 * 
	 * @param domainPortCapability 0 is <code>false</code>; 1 is <code>true</code> -
	 * 	indicates if hard zoning is available
	 * @param isFullZoneDBSupported 0 is <code>false</code>; 1 is <code>true</code> -
	 * 	indicates if the full zone database is available
	 * @return the capabilities
	 */
	private ZoneCapabilities setCapabilities(int domainPortCapability, int isFullZoneDBSupported) {
		// Every fabric gets the same fixed limits first; -1 marks a limit as unlimited. Only the
		// domain-port, full-DB, FCID, zone-set-count and agent-type values depend on the two
		// arguments.
		String methodName = "setCapabilities";
	    
	    if (traceLogger != null
				&& (traceLogger.isLogging())) {
			traceLogger.entry(
					IRecordType.TYPE_ENTRY,
					className, 
					methodName,
					"ipAddress");
		}
		
		ZoneCapabilities capabilities = new ZoneCapabilities();
		
		// these are fixed capabilities of GS3 fabrics
		capabilities.setSupportsNodeWWN(false);
		capabilities.setSupportsAliases(false);
		capabilities.setAllowsNumericNameStart(false);
		capabilities.setMaxMembersInAlias(-1);
		capabilities.setMaxMembersInZone(-1);
		// Names are limited to 64 characters, and aliases are off (alias support false, zero zone
		// aliases) for every fabric handled here.
		capabilities.setMaxNameLength(64);
		// following is set to -1 to indicate unlimited Zones
		capabilities.setMaxZones(-1);
		capabilities.setMaxZoneSets(-1);
		capabilities.setMaxZonesInSet(-1);
		capabilities.setSupportsEmptyZoneAliases(false);
		capabilities.setSupportsEmptyZones(true);
		capabilities.setSupportsEmptyZoneSets(false);
		capabilities.setMaxZoneAliases(0);
		capabilities.setMaxZoneMembers(-1);
		capabilities.setSupportsOrphanZoneAliases(false);
		capabilities.setSupportsOrphanZones(false);
		capabilities.setSupportsSpecialCharacters(false);
				
		// if a switch supports the GetDomainPortCapability command, then
		// hard zoning (aka DomainPort) is supported
		// otherwise, soft zoning is supported only
		capabilities.setSupportsFullZoneDB(true);
		// Full zone DB is first set to true and is cleared in the else branch below. The
		// domain-port value chosen here is forced to true when full DB is supported. Results:
		// (0,0) gives domain port false, FCID false, one zone set, agent type 2; (1,0) is the same
		// but with domain port true; (0,1) and (1,1) give domain port true, FCID true, unlimited
		// zone sets, agent type 1.
		if (domainPortCapability == 1) {
		  capabilities.setSupportsDomainPort(true);
		} else {
		  capabilities.setSupportsDomainPort(false);
		}
		// if a switch supports the IsFullZoneDBSupported command, then
		// zone sets are supported
		// otherwise, only one zone set is supported
		if (isFullZoneDBSupported == 1) {
		  // full zone DB; hard zoning; zoning by FCID
		  capabilities.setSupportsDomainPort(true);
		  capabilities.setSupportsFCID(true);
		  capabilities.setZcAgentType(1);
		} else {
		  // Without full zone DB, at most one zone set is allowed and zoning by FCID is switched
		  // off.
		  capabilities.setMaxZoneSets(1);
		  capabilities.setSupportsFullZoneDB(false);
		  capabilities.setSupportsFCID(false);
		  capabilities.setZcAgentType(2);
		}
		
		if (traceLogger != null
				&& (traceLogger.isLogging())) {
			traceLogger.text(IRecordType.TYPE_MISC_DATA,
					className, methodName,
					"Capabilities of SAN " +
					" are " + capabilities.toString());
						
			traceLogger.exit(
					IRecordType.TYPE_EXIT,
					className, 
					methodName);
		}
		
		return capabilities;
			}
	
	/**
	 * Walks a response file with ParserAPI instead of ZoneControlDataParser. It logs each
	 * Command's Response fields and returns the return value parsed from the EstablishSession
	 * command as the handle. Any exception is printed and the handle found so far is returned; the
	 * parser is closed in finally.
	 */
	private int parse(String zcResponse)	{
		String methodName = "parse";
		
		if (traceLogger != null
				&& (traceLogger.isLogging())) {
			traceLogger.entry(
					IRecordType.TYPE_ENTRY,
					className, 
					methodName,
					"ipAddress");
		}
		
		int handle = 0;

		ParserAPI 	pa = null;

	  	try
		{
			pa = new ParserAPI(zcResponse);

			ParserAPI.Entity ef = null;
			while ((ef = pa.findNextEntity(null)) != null) {
				String command = null;
				if (ef.entityName.equalsIgnoreCase("Command"))
				{        
					// The command name is the first field of the first data row of the Command
					// entity.
					command = pa.getEntityData(ef).firstElement()[0];
	  				if (command != null) {        
						Vector <ParserAPI.Entity> child = pa.getEntityChildren(ef);
						ParserAPI.Entity e = null;
	                  	
						for (int i = 0; i < child.size(); ++i){	
							e = child.get(i);
						
							String returnValue = null;
							String reasonCode = null;
							String explanation = null;
							if (e.entityName.equalsIgnoreCase("Response")) {	    					
								// A Response row holds, in order, the return value, the reason
								// code and the explanation text.
								returnValue = pa.getEntityData(e).firstElement()[0];
								reasonCode = pa.getEntityData(e).firstElement()[1];
								explanation = pa.getEntityData(e).firstElement()[2];
							
								if (traceLogger != null
										&& (traceLogger.isLogging())) {
									traceLogger.text(IRecordType.TYPE_INFO,
											className, methodName,
											"Command: " + command +
											", return value:" + returnValue +
											", reason code: " + reasonCode +
											", explanation: " + explanation);
								}
							}
							
							if (command.compareToIgnoreCase(ESTABLISH_SESSION_CMD)== 0){
								handle = Integer.parseInt(returnValue);
							}
		    
						}
					}
				}  // end of ENTITY: command
			}
		}
	  	catch (Exception ex){
			ex.printStackTrace();
		}finally{
			if (pa != null){
				pa.closeParserAPI();
			}
			
			if (traceLogger != null
					&& (traceLogger.isLogging())) {
				traceLogger.exit(
						IRecordType.TYPE_EXIT,
						className, 
						methodName);
			}
		}
	  		return handle;
	}
	
	/**
	 * Reports 0 without contacting the agent or the switch.
	 */
	@Override
	public int ping(String san, String[] parameters)  {
		return 0;
	}

	

	/**
	 * Order of work: validate the request, drop the SAN's cached DB capabilities, then build one
	 * command file holding EstablishSession, an optional deactivate, deletes, creates, the two
	 * workarounds, an optional activate and CloseSession. The file is then run remotely. Each step
	 * after the member-type check runs only while status is still 0. Creates come before the
	 * activate, so a set that only exists in the new definition is created earlier in the same
	 * file than the command that activates it.
	 */
	@Override
	protected int sendCommandsToSwitch(String SAN,
									   ZoneDefinition newZDef,
									   ZoneDefinition oldZDef,
									   int zone_db_code) {
		String methodName =	"sendCommandsToSwitch";

	    if (traceLogger != null
				&& (traceLogger.isLogging())) {
			traceLogger.entry(
					IRecordType.TYPE_API,
			        className, 
			        methodName);
		}
		
		// validate the requested definition before building the commands
	   	int checkResult = checkDesiredZoneDefinition(SAN,oldZDef,newZDef);
	   	
	    // The cache entry is dropped before the validation result is checked, so even a rejected
	    // request makes the next getCapabilitiesFromDB call reload from the database.
	    clearCapabilitiesMap(SAN);
	    
	   	// A non-zero validation result is returned unchanged, and no command file is written.
	   	if (checkResult !=0){
	   		return checkResult;
	   	}

		GenericPrint gp = null;
	   	int status = 0;
	   	// The handle must already be in SANtoHandle, which lock does. If it is missing, unboxing
	   	// throws a NullPointerException here, before the try block, so the exception reaches the
	   	// caller.
	   	int handle = ((Integer)(SANtoHandle.get(SAN))).intValue();
	   	
	    try{
	 
	    	gp = getNewCmdFile(SAN);
	    	
			if (gp != null){
				createEstablishSessionCmd(gp,SAN);
				// If the old definition holds a member type outside 11 to 14, status becomes
				// 281112 and nothing is sent to the agent.
				status = checkIfNonStdMembersExist(oldZDef, SAN);
				if (status == 0){
					HashMap likeZoneSetsMap = new HashMap();
		            HashMap likeZonesMap = new HashMap();
		            // Fills the two maps with entities the old and new definitions have in common,
		            // keyed by name. createNewZoneSets skips sets found in likeZoneSetsMap, and
		            // the RZM workaround skips zones found in likeZonesMap.
		            findSameZoneEntities(oldZDef, newZDef, likeZoneSetsMap, null, likeZonesMap);
		            
		            status = deactivateIfNecessary (oldZDef, newZDef, zone_db_code, SAN, handle, gp);
		            if (status == 0) {
		            	status = deleteUnneededZoneSets(oldZDef, newZDef,zone_db_code, SAN, handle, gp);
		            }
		           
		            if (status == 0){
		            	status = createNewZoneSets(likeZoneSetsMap, newZDef,SAN, gp);
		            }
		            
		            if (status == 0) {
		            	status = ciscoADZSWorkaroundIfNecessary(likeZoneSetsMap, newZDef,SAN, handle,gp);
		            }
		            
		            if (status == 0){
		            	status = CNTRZMWorkaroundIfNecessary(newZDef, oldZDef, SAN, handle, likeZonesMap, gp);
		            }
		           
		            if (status == 0) {
		            	status = activateIfNecessary(newZDef,zone_db_code,SAN,handle,gp);
		            }
		            
		            // CloseSession is appended after all changes so the remote run ends the
		            // session it opened at the top of the file.
		            createCloseSessionCmd(gp);
		    	
		            
		            String zcResults = invoke(SAN, gp.getFileName());

		            ZoneControlDataParser zcParser = new ZoneControlDataParser(zcResults);
		    		
		    		ZoneControlBatch zcBatch = zcParser.parse();
		    		
		    		if (zcBatch != null) {
		    			status = processZoneChanges(zcBatch);
		    		}
		    		else {
		    			// A response that does not parse into a batch is reported as status 1.
		    			status = 1;
		    		}
				}
			}
		}catch (Exception e){
			
			if (traceLogger != null
					&& (traceLogger.isLogging())) {
				traceLogger.exception(
						IRecordType.TYPE_ERROR_EXC,
				        className, 
				        methodName,
						e);

				traceLogger.text(IRecordType.TYPE_ERR, className,
						methodName,
						"Problem creating header for file.");
			}
			
		}finally{
			if (traceLogger != null
					&& (traceLogger.isLogging())) {
				traceLogger.exit(
						IRecordType.TYPE_EXIT,
				        className, 
				        methodName);
			}
		}

		return status;
	}
	
	private int processZoneChanges(ZoneControlBatch zcResults) {
		int handle = 0;
		ZoneControlCommand cmd = null;
		ZoneControlResponse response = null;
		int numOfCmds = 0;
		
		zcResults.getCommandNames();
		// go through the results
		for (int i = 0; i < numOfCmds; i++) {
			cmd = zcResults.getCommand(ESTABLISH_SESSION_CMD);
			response = cmd.getResponse();
			handle = response.getReturnValue();
		}
		
		return handle;
	}
	
	/**
	 * Unboxes the flag stored by processEstablishSessionResults. If the probe never recorded one
	 * for this SAN, this throws a NullPointerException.
	 */
	private int isCiscoADZSWorkaroundNeededGS3(int handle, String SAN){
		return ((Integer)SANtoIsCiscoADZSworkaroundNeededMap.get(SAN)).intValue();
	}

	/**
	 * Same precondition as above: the RZM flag must have been recorded for the SAN by a probe.
	 */
	private int isCNTRZMWorkaroundNeededGS3(String SAN){
		return ((Integer)SANtoIsCNTRZMWorkaroundNeededMap.get(SAN)).intValue();
	}

	/**
	 * Turns off activate-on-commit and replaces the SAN's queued commands with an empty list. It
	 * returns 11111 if that fails, and 0 otherwise.
	 */
	@Override
	public int startTransaction(String SAN) {
		String methodName = "startTransaction";
	    if (traceLogger != null
				&& (traceLogger.isLogging())) {
			traceLogger.entry(
					IRecordType.TYPE_API,
			        className, 
			        methodName);
		}
		setActivateOnCommit(SAN, false);
		try{			
			SANtoCommands.remove(SAN);
			
			SANtoCommands.put(SAN, new ArrayList());
			
		}catch (Exception e){
			
			msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
	
			if (traceLogger != null
					&& (traceLogger.isLogging())) {
				traceLogger.exception(
						IRecordType.TYPE_ERROR_EXC,
				        className, 
				        methodName, e);

			}
			return 11111;
		}
		
	    if (traceLogger != null
				&& (traceLogger.isLogging())) {
			traceLogger.exit(
					IRecordType.TYPE_EXIT,
			        className, 
			        methodName);
		}
		return 0;
	}

	/**
	 * Empties the SAN's command queue but keeps the same list in the map. If a handle and a saved
	 * definition both exist, it reads the definition currently on the switch and sends commands to
	 * restore the saved one. The result is 21999 when the current definition cannot be read and
	 * 21111 on an exception.
	 */
	@Override
	public int rollbackTransaction(String SAN){
		int status = 0;
		String methodName = "rollbackTransaction";
		try{
			
		    if (traceLogger != null
					&& (traceLogger.isLogging())) {
				traceLogger.entry(
						IRecordType.TYPE_API,
				        className, 
				        methodName);
			}
		    
		    
			ArrayList cmdQueue = (ArrayList)SANtoCommands.remove(SAN);
			
			if (cmdQueue != null){
				cmdQueue.clear();
				SANtoCommands.put(SAN, cmdQueue);
			}

			Integer handleInt = (Integer)SANtoHandle.get(SAN);
			
			ZoneDefinition zDef = (ZoneDefinition)SANtoZoneDef.get(SAN);
			
			// With no stored handle or no saved definition there is nothing to restore, and status
			// stays 0.
			if (handleInt != null && zDef != null){
				
				ZoneDefinition origZDef = (ZoneDefinition)SANtoZoneDef.get(SAN);
				ZoneDefinition badZDef = readPresentZoneDefinition(SAN);
					
				if (badZDef != null){
				
					// The saved definition is passed as the desired new one and the switch's
					// present state as the old one. zone_db_code 1 lets both the deactivate and
					// activate steps apply.
					status = sendCommandsToSwitch(SAN, origZDef, badZDef, 1);
					
				}else{
					status = 21999;
				}
			}
		}catch(Exception e){
			msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
			if (traceLogger != null
					&& (traceLogger.isLogging())) {
				traceLogger.exception(
						IRecordType.TYPE_ERROR_EXC,
				        className, 
				        methodName,
						e);
			}
			status = 21111;
		}
		
		if (status != 0 && traceLogger != null
				&& (traceLogger.isLogging())) {
				traceLogger.text(IRecordType.TYPE_ERR,this,
						methodName,"Failed to rollback transaction on SAN "+SAN+".  Err = "+status);
		}
		
	    if (traceLogger != null
				&& (traceLogger.isLogging())) {
			traceLogger.exit(
					IRecordType.TYPE_EXIT,
			        className, 
			        methodName);
		}
		
		return status;
	}

	/**
	 * Scans the old definition's members in order and stops at the first one whose type is not 11,
	 * 12, 13 or 14, returning 281112. An empty member array returns 0.
	 */
	private int checkIfNonStdMembersExist(ZoneDefinition oldZDef, String SAN){
		String methodName = "checkIfNonStdMembersExist"; 
		
	    if (traceLogger != null
				&& (traceLogger.isLogging())) {
			traceLogger.entry(
					IRecordType.TYPE_API,
			        className, 
			        methodName);
		}
		// only member types 11 to 14 can be handled
      int status = 0;

      ZoneMember oldMembers[] = oldZDef.getMembers();

      int oldMembersCount = 0;
      while (oldMembersCount < oldMembers.length) {
        if ((oldMembers[oldMembersCount].getType() != 11) && 
        		(oldMembers[oldMembersCount].getType() != 12) &&
        		(oldMembers[oldMembersCount].getType() != 13) &&
        		(oldMembers[oldMembersCount].getType() != 14))  {

            if (traceLogger != null && traceLogger.isLogging())
              traceLogger.text(IRecordType.TYPE_ERR,
            		  this, methodName,
            		  "Unable to make changes to SAN " + SAN +
            		  "since old definition has a non-standard zone member type " +
            		  oldMembers[oldMembersCount].getType() + " for member " +
            		  oldMembers[oldMembersCount].getName());

          msgLogger.message(IRecordType.TYPE_ERR, this, methodName, "ZoneControl_ErrNonStandardZoneMembersPresent", SAN);

          status = 281112;
          return status;
        }
        ++oldMembersCount;
      }
      if (traceLogger != null
				&& (traceLogger.isLogging())) {
			traceLogger.exit(
					IRecordType.TYPE_EXIT,
			        className, 
			        methodName);
		}
      		return status;
	}

	/**
	 * For each zone set of the new definition whose name is not in likeZoneSetsMap, writes a
	 * CreateZoneSet command with that set's zones. It stops and returns at the first non-zero
	 * status; sets already present by name are only logged.
	 */
	private int createNewZoneSets(HashMap likeZoneSetsMap,ZoneDefinition newZDef,String SAN, GenericPrint gp) {
		String methodName = "createNewZoneSets"; 

	    if (traceLogger != null
				&& (traceLogger.isLogging())) {
			traceLogger.entry(
					IRecordType.TYPE_API,
			        className, 
			        methodName);
		}
		
		//create every zoneset of the desired definition that has
		//no matching zoneset in the current definition
	    int status = 0;

	    ZoneSet zoneSets[] = newZDef.getZoneSets();
	    for(int i=0; i< zoneSets.length; i++){

	        if ((likeZoneSetsMap.get(zoneSets[i].getName()) == null)&& status == 0) {
	            Zone zonesInSet[] = newZDef.getZones(zoneSets[i]);
	            String[] zoneNames = new String[zonesInSet.length];
	            for (int zoneCount = 0; zoneCount < zonesInSet.length;
	                    zoneCount++) {
	              zoneNames[zoneCount] = zonesInSet[zoneCount].getName();
	            }
	            //need to create entire zone set at this point

	            if (traceLogger != null && traceLogger.isLogging())
	                traceLogger.text(IRecordType.TYPE_MISC_DATA, 
	                		this, methodName, "Creating zoneset " +
	                zoneSets[i].getName() + " on SAN "+ SAN + " since it exists in new def");

	            status = createZoneSet(SAN,
	                    zoneSets[i].getName(), newZDef, zonesInSet, false, gp);
	            if (status != 0) {
	              if (traceLogger != null && traceLogger.isLogging())
	                traceLogger.text(IRecordType.TYPE_ERR, this,  methodName,
	                		"Unable to create ZoneSet" + zoneSets[i].getName() + " on SAN " + SAN + ".  Err = " + status);

		          msgLogger.message(IRecordType.TYPE_ERR, this, methodName, "ZoneControl_ErrGS3CreateZoneSet", zoneSets[i].getName(), SAN);

	        	  return status;
	            }
	        }else {
		          if (traceLogger != null && traceLogger.isLogging())
		              traceLogger.text(IRecordType.TYPE_MISC_DATA, this,
		            		  methodName,	"zoneset " +
		              zoneSets[i].getName() + " on SAN " + SAN + " exists in likeZoneSetsMap will not be created");

	        }
	    }
	    if (traceLogger != null
				&& (traceLogger.isLogging())) {
			traceLogger.exit(
					IRecordType.TYPE_EXIT,
			        className, 
			        methodName);
		}
	    	return status;
	}

	/**
	 * Writes a single CreateZoneSet block. Inside the open Command block it writes a closed Fabric
	 * block, a closed CreateZoneSetParameter block with the literal "0" as activeZoneSetFlag, and
	 * an open ZoneSet block with the set name. Each zone becomes a Zone block nested in ZoneSet,
	 * with one ZoneMember row per member. Activation is never requested here; activateIfNecessary
	 * writes a separate ActivateZoneSet command.
	 */
	private int createZoneSet(String SAN, String zoneSetName,
                            ZoneDefinition definition, Zone[] zonesInSet,
                            boolean isActive, GenericPrint gp) {
		
		int status = 0;
		
		String methodName = "createZoneSet"; 
		
	    if (traceLogger != null
				&& (traceLogger.isLogging())) {
			traceLogger.entry(
					IRecordType.TYPE_API,
			        className, 
			        methodName);
		}

	    for (int i = 0; i < zonesInSet.length; i++) {
	      Zone zone = zonesInSet[i];
	      definition.getMembers(zone);
	    
	    }

	    String data[] = null;
        Vector<String[]> dataVec = new Vector<String[]>();
        
        data = new String[]{CREATE_ZONE_SET_CMD};

        dataVec.addElement(data);

        // The Command block is left open after its name row, so everything written below is nested
        // inside it until the close at the end of the method.
        gp.printOpenTag(COMMAND_TAG);

        gp.printDataValues(dataVec);

        dataVec.clear();

        data = new String[]{SAN};

        dataVec.addElement(data);

        gp.printOpenTag(FABRIC_TAG);
        
        gp.printDataValues(dataVec);

        gp.printCloseTag(FABRIC_TAG);
        
        dataVec.clear();

        data = new String[]{"0"};

        dataVec.addElement(data);

        gp.printOpenTag(CREATE_ZONE_SET_PARAMETER);

        gp.printDataValues(dataVec);

        gp.printCloseTag(CREATE_ZONE_SET_PARAMETER);

        dataVec.clear();
        
        data = new String[]{zoneSetName};

        dataVec.addElement(data);

        // ZoneSet also stays open so the Zone blocks written in the loop sit inside it.
        gp.printOpenTag(ZONE_SET);

        gp.printDataValues(dataVec);

	    for (int zoneCount = 0; zoneCount < zonesInSet.length; ++zoneCount) {
	        ZoneMember members[] = definition.getMembers(zonesInSet[zoneCount]);

	        dataVec.clear();
	        
	        data = new String[]{zonesInSet[zoneCount].getName()};

	        dataVec.addElement(data);

	        gp.printOpenTag(ZONE);
	        
	        gp.printDataValues(dataVec);

	        for (int zoneMemberCount = 0; zoneMemberCount < members.length;
	                zoneMemberCount++) {

	              dataVec.clear();
	          	          
	              // A member row is its name and its type as a decimal string, for example
	              // "memberName" and "12", matching the name and type columns declared in the
	              // header.
	              data = new String[]{members[zoneMemberCount].getName(), Short.toString(members[zoneMemberCount].getType())
	            	};

	          	  dataVec.addElement(data);

		          	  gp.printOpenTag(ZONE_MEMBER);
	              
	              gp.printDataValues(dataVec);

	              gp.printCloseTag(ZONE_MEMBER);

	          
	        }
	    	    	      
	        gp.printCloseTag(ZONE);

	    }
	    
	    // The blocks are closed in reverse order of opening: ZoneSet, then Command.
	    gp.printCloseTag(ZONE_SET);

	    gp.printCloseTag(COMMAND_TAG);

        if (status != 0){
        	if (traceLogger != null
					&& (traceLogger.isLogging())) {
					traceLogger.text(IRecordType.TYPE_ERR, this,
							methodName,"Unable to add ZoneSet to command file: " + 
							zoneSetName + " on SAN " + SAN + ".  Err = " + status);
			}
        	return status;
	    }else{
	        if (traceLogger != null && traceLogger.isLogging())
	            traceLogger.text(IRecordType.TYPE_MISC_DATA, className,
	            		methodName,"Added ZoneSet command to command file: " + zoneSetName +
	              ", SAN: " + SAN);
		}

	    if (traceLogger != null
				&& (traceLogger.isLogging())) {
			traceLogger.exit(
					IRecordType.TYPE_EXIT,
			        className, 
			        methodName);
		}
	    
	    return status;
	}
	
	/**
	 * Deletes only when the fabric supports the full zone DB. A fabric limited to one zone set
	 * gets no DeleteZoneSet commands. Each old set whose name is missing from the new definition
	 * is deleted, stopping at the first failure.
	 */
	private int deleteUnneededZoneSets(ZoneDefinition oldZDef, 
			ZoneDefinition newZDef, int zone_db_code,
			String SAN, int handle, GenericPrint gp) {
		String methodName = "deleteUnneededZoneSets"; 

	    if (traceLogger != null
				&& (traceLogger.isLogging())) {
			traceLogger.entry(
					IRecordType.TYPE_API,
			        className, 
			        methodName);
		}
		int status = 0;
		
		// getCapabilities must return a non-null value for this SAN, that is, the probe must have
		// stored capabilities.
		if (getCapabilities(SAN).isSupportsFullZoneDB()){

		
			ZoneSet[] oldZoneSets = oldZDef.getZoneSets();
			for (int i = 0; i< oldZoneSets.length; i++) {
				if (newZDef.getZoneSet(oldZoneSets[i].getName())==null && 
					status == 0) {
					if (traceLogger != null && traceLogger.isLogging())
						traceLogger.text(IRecordType.TYPE_MISC_DATA, this,
								methodName,"Deleting zoneset " +
								oldZoneSets[i].getName() + " on SAN " + SAN + 
								" since it is not in new def");
					
					status = deleteZoneSetGS3(SAN, oldZoneSets[i].getName(), gp);
			
					if (status != 0) {
						if (traceLogger != null && traceLogger.isLogging())
							traceLogger.text(IRecordType.TYPE_ERR, this,
									methodName,"Unable to delete ZoneSet" + 
									oldZoneSets[i].getName() + " on SAN " + SAN + 
									".  Err = " + status);

						msgLogger.message(IRecordType.TYPE_ERR, this, methodName, "ZoneControl_ErrGS3DeleteZoneSet", 
								oldZoneSets[i].getName(),SAN);						
						return status;
					}
				}
			}
		}

	    if (traceLogger != null
				&& (traceLogger.isLogging())) {
			traceLogger.exit(
					IRecordType.TYPE_EXIT,
			        className, 
			        methodName);
		}
		
	    	return status;
	}
	
	/**
	 * Writes ActivateZoneSet for the new definition's active set when zone_db_code is 1 or 2, the
	 * set has a name, and the fabric supports the full zone DB. For example, code 1 with active
	 * set "prod" on a full-DB fabric writes ActivateZoneSet for prod. Code 0 writes nothing. The
	 * old active set is not compared, so a set that is already active is activated again.
	 */
	private int activateIfNecessary(ZoneDefinition newZDef, int zone_db_code,
			String SAN, int handle, GenericPrint gp) {
		String methodName = "activateIfNecessary"; 

	    if (traceLogger != null
				&& (traceLogger.isLogging())) {
			traceLogger.entry(
					IRecordType.TYPE_API,
			        className, 
			        methodName);
		}
		
		
	    int status = 0;
	    // zone_db_code values 1 and 2 both allow changes to the active state. Any other value
	    // leaves activation alone.
	    boolean apply_active = (zone_db_code == 2 ||
	                            zone_db_code == 1);
	    ZoneSet newActiveZSet = newZDef.getActiveZoneSet();
	    boolean has_active_zset = newActiveZSet!= null &&
	                              newActiveZSet.getName() != null;
	    if (has_active_zset && getCapabilities(SAN).isSupportsFullZoneDB() &&
	        apply_active &&
	        status == 0) {
	      if (traceLogger != null && traceLogger.isLogging())
	        traceLogger.text(IRecordType.TYPE_MISC_DATA, this,  methodName, "activating zoneset " +
	        		newActiveZSet.getName() + " on SAN " + SAN + 
	        		" since there is new active zoneset in new def or active zoneset needs to be reactivated");

	      status = activateZoneSetGS3(SAN, newActiveZSet.getName(), gp);
	      if (status != 0 ) {
	        if (traceLogger != null && traceLogger.isLogging())
	          traceLogger.text(IRecordType.TYPE_ERR, this,  methodName,
	        		  "Unable to activate ZoneSet" + newActiveZSet.getName() +
	            " on SAN " + SAN + 
	            ".  Err = " + status);

	        msgLogger.message(IRecordType.TYPE_ERR, this, methodName, "ZoneControl_ErrGS3activateZoneSet",
	        		newActiveZSet.getName(),SAN);
	      
	        return status;
	      }
	    }
	    else {
	      if (traceLogger != null && traceLogger.isLogging())
	        traceLogger.text(IRecordType.TYPE_MISC_DATA, this,  methodName,
	        		"will not activate zoneset " + " on SAN " +
	            SAN + " since zone_db_code is " + zone_db_code +
	            " and there is possibly no active zoneset in new def " + " or full zone db is not supported by SAN ");
	    }
         if (traceLogger != null
					&& (traceLogger.isLogging())) {
				traceLogger.exit(
						IRecordType.TYPE_EXIT,
				        className, 
				        methodName);
			}
	    return status;
	  }
	/**
	 * Writes DeactivateZoneSet for the old active set only when the new definition has no active
	 * set and zone_db_code is 1 or 2. Unlike activation, this test does not look at full zone DB
	 * support; that value is only printed in the log line below.
	 */
	private int deactivateIfNecessary(ZoneDefinition oldZDef, 
			ZoneDefinition newZDef, int zone_db_code,
			String SAN, int handle, GenericPrint gp) {
		String methodName = "deactivateIfNecessary"; 

	    if (traceLogger != null
				&& (traceLogger.isLogging())) {
			traceLogger.entry(
					IRecordType.TYPE_API,
			        className, 
			        methodName);
		}
		
	    int status = 0;
	    boolean apply_active = (zone_db_code == 2 ||
	                            zone_db_code == 1);
	    ZoneSet oldActiveZSet = oldZDef.getActiveZoneSet();
	    ZoneSet newActiveZSet = newZDef.getActiveZoneSet();

	    if (oldActiveZSet != null && newActiveZSet == null &&
	        apply_active) {
	      if (traceLogger != null && traceLogger.isLogging())
	        traceLogger.text(IRecordType.TYPE_MISC_DATA, this,
	        		methodName,"Deactivating zoneset " +
	        		oldActiveZSet.getName() + " on SAN " + SAN + 
	            " since there is no active zoneset in new def");

	      status = deactivateZoneSetGS3(SAN, oldActiveZSet.getName(), gp);
	      if (status != 0 ) {
	        if (traceLogger != null && traceLogger.isLogging())
	          traceLogger.text(IRecordType.TYPE_ERR, this,
	        		  methodName,"Unable to deactivate ZoneSet" + oldActiveZSet.getName() +
	            " on SAN " + SAN + ".  Err = " + status);

	          msgLogger.message(IRecordType.TYPE_ERR, this, methodName, "ZoneControl_ErrGS3DeactivateZoneSet",
	        		  oldActiveZSet.getName(), SAN);

	        return status;
	      }
	    }
	    else {
	      if (traceLogger != null && traceLogger.isLogging())
	        traceLogger.text(IRecordType.TYPE_MISC_DATA, this,
	        		methodName, "No zoneset needs to be deactivated " + " on SAN " +
	            SAN +
	            " since active zoneset exists in new def or no active zoneset in old def " +
	            " full zone db cap is " +
	        	getCapabilities(SAN).isSupportsFullZoneDB() + " zone_db_code is " + zone_db_code);
	      }

	    if (traceLogger != null
				&& (traceLogger.isLogging())) {
			traceLogger.exit(
					IRecordType.TYPE_EXIT,
			        className, 
			        methodName);
		}
		  
	    return status;

	}
	
	/**
	 * When the probe's flag is 1, writes one AddZoneToZoneSet command for every zone of every zone
	 * set in the new definition. For example, sets with 3 and 2 zones yield 5 commands. The inner
	 * break stops at the first failing zone and the outer break ends the whole pass.
	 */
	private int ciscoADZSWorkaroundIfNecessary(HashMap likeZoneSetsMap,
			ZoneDefinition newZDef, String SAN, int handle, GenericPrint gp) {

		String methodName = "ciscoADZSWorkaroundIfNecessary"; 

	    if (traceLogger != null
				&& (traceLogger.isLogging())) {
			traceLogger.entry(
					IRecordType.TYPE_API,
			        className, 
			        methodName);
		}
		
		int status = 0;

		int isCiscoADZSWorkaroundNeeded = isCiscoADZSWorkaroundNeededGS3(handle,SAN);
		if (isCiscoADZSWorkaroundNeeded == 1) {
			// need to do the workaround by adding each zone in the ZoneSet one at a time
			String zoneSetName = null;
            String zoneName = null;
            

			ZoneSet zoneSets[] = newZDef.getZoneSets();
			for(int i=0; i< zoneSets.length; i++){
		        Zone zonesInSet[] = newZDef.getZones(zoneSets[i]);
		        
		        for (int zoneCount = 0; zoneCount < zonesInSet.length; zoneCount++) {

		              if (traceLogger != null && traceLogger.isLogging())
		                traceLogger.text(IRecordType.TYPE_MISC_DATA, this,  methodName,
		                		"Adding zones to zoneset " + zoneSets[i].getName() + " on SAN " +
		                                                SAN + " due to the Cisco ADZS issue");
		              zoneSetName = zoneSets[i].getName();
		              zoneName = zonesInSet[zoneCount].getName();

		              // A non-zero status only comes back when writing the command throws; the
		              // builder then returns 8.
		              status = addZoneToZoneSetGS3(SAN, zoneSetName, zoneName, gp);
			      if (status != 0) {
		                break;
		              }
		        }
	            if (status != 0) {
	                if (traceLogger != null && traceLogger.isLogging())
	                  traceLogger.text(IRecordType.TYPE_ERR, this,  methodName,
	                		  "Unable to add zonest to ZoneSet (Cisco ADZS workaround)" + zoneSets[i].getName() +
	                            " on SAN " + SAN +
	                            ".  Err = " + status);

			          msgLogger.message(IRecordType.TYPE_ERR, this, methodName, "ZoneControl_ErrGS3CreateZoneSet", zoneSets[i].getName(), SAN);

		              break;
		            }
				}
			}
		
         if (traceLogger != null
					&& (traceLogger.isLogging())) {
				traceLogger.exit(
						IRecordType.TYPE_EXIT,
				        className, 
				        methodName);
			}
			return status;
		}

	  /**
	   * When the probe's RZM flag is 1, finds, for each zone of the new definition that is not in
	   * likeZonesMap and does exist in the old definition, the old members that have no match with
	   * the same name and type in the new zone. It writes one RemoveZoneMembersFromZone command
	   * per such zone.
	   */
	  private int CNTRZMWorkaroundIfNecessary(ZoneDefinition newZDef, ZoneDefinition oldZDef, String SAN, int handle, HashMap likeZonesMap, GenericPrint gp) {
		  
		  String methodName = "CNTRZMWorkaroundIfNecessary"; 
		  
		  if (traceLogger != null
					&& (traceLogger.isLogging())) {
				traceLogger.entry(
						IRecordType.TYPE_API,
				        className, 
				        methodName);
			}
		  
	      int status = 0;

	      int isCNTRZMWorkaroundNeeded = isCNTRZMWorkaroundNeededGS3(SAN);
	      if (isCNTRZMWorkaroundNeeded == 1)  {
	        if (traceLogger != null && traceLogger.isLogging())
	          traceLogger.text(IRecordType.TYPE_MISC_DATA, this,
	          		methodName, "CNT RZM workaround is needed on SAN " + SAN);
	      }
	      else {
	        if (traceLogger != null && traceLogger.isLogging())
	          traceLogger.text(IRecordType.TYPE_MISC_DATA, this,
	        		  methodName, "CNT RZM workaround is not needed on SAN " + SAN);
	      }

	      if (isCNTRZMWorkaroundNeeded == 1) 	{
	           // need to do the workaround by figuring out who is not in the new definition
	            // and needs to be removed
	            
	            Zone zones[] = newZDef.getZones();

	            if (traceLogger != null && traceLogger.isLogging())
	              traceLogger.text(IRecordType.TYPE_MISC_DATA, this,
	            		  methodName, "Number of zones in new definition is " + zones.length +
	                                              " for SAN " + SAN);

	            String zoneName = null;

	            for (int i = 0; i < zones.length; i++) {
	              zoneName = zones[i].getName();

	              if (traceLogger != null && traceLogger.isLogging())
	                traceLogger.text(IRecordType.TYPE_MISC_DATA, this,  methodName,
	                		"Checking if any members need to be removed for zone " +
	                    zoneName + " for SAN " + SAN);

	              // check to see if there's a zone with the same name in the
	              // mapping.  if there is, then there's nothing new that
	              // needs to
	              // be done for the zone sets containing this zone
	              if (likeZonesMap.containsKey(zoneName)) {
	                // will not remove any members from this zone
	                // as they are both the same
	                if (traceLogger != null && traceLogger.isLogging())
	                  traceLogger.text(IRecordType.TYPE_MISC_DATA, this,  methodName,
	                		  "zone " + zoneName + " in like zone map " +
	                      " for SAN " + SAN);
	              }
	              else {
	                // will have to remove members from this zone
	                Zone oldDefZone = oldZDef.getZone(zoneName);
	                if (oldDefZone == null) {
	                  // this should not happen
	                  if (traceLogger != null && traceLogger.isLogging())
	                    traceLogger.text(IRecordType.TYPE_MISC_DATA, this,
	                    		methodName, "zone " + zoneName + " is not in old zone definition " +
	                        " for SAN " + SAN);
	                }
	                else {

	                ZoneMember[] oldDefMembers = oldZDef.getMembers(oldDefZone);

	                // search for the corresponding zone name in the new definition
	                Zone newDefZone = newZDef.getZone(zoneName);
	                // newDefZone always exists, because zoneName was taken from this same
	                // definition's zone list.
	                ZoneMember[] newDefMembers = newZDef.getMembers(newDefZone);
	                // go through the old definition members to see if
	                // they're in
	                // the new definition.  if not, then add the old definition
	                // members to the removal list
	                String tempNamesList[] = new String[oldDefMembers.length];
	                short tempTypesList[] = new short[oldDefMembers.length];
	                String oldDefMemberName = null;
	                String newDefMemberName = null;
	                short oldDefMemberType = 0;
	                short newDefMemberType = 0;
	                boolean memberInOldZDefOnly = false;
	                int numMembersInOldZDefOnly = 0;
	                for (int oldDefMemberCount = 0;
	                     oldDefMemberCount < oldDefMembers.length;
	                     oldDefMemberCount++) {
	                  oldDefMemberName = oldDefMembers[
	                      oldDefMemberCount].getName();
	                  oldDefMemberType = oldDefMembers[
	                      oldDefMemberCount].getType();
	                  memberInOldZDefOnly = true;
	                  for (int newDefMemberCount = 0;
	                       newDefMemberCount < newDefMembers.length;
	                       newDefMemberCount++) {
	                    newDefMemberName = newDefMembers[
	                        newDefMemberCount].getName();
	                    newDefMemberType = newDefMembers[
	                        newDefMemberCount].getType();
	                    // A match needs both the name and the type to be equal. Old member b of
	                    // type 12 against new member b of type 13 counts as old-only and is
	                    // removed.
	                    if (oldDefMemberName.equals(newDefMemberName) && oldDefMemberType ==
	                        newDefMemberType) {
	                      memberInOldZDefOnly = false;
	                      break;
	                    }
	                  }
	                  if (memberInOldZDefOnly == true) {

	                    if (traceLogger != null && traceLogger.isLogging())
	                      traceLogger.text(IRecordType.TYPE_MISC_DATA, this,  methodName,
	                    		  "zone " + zoneName +
	                          " member  " + oldDefMemberName +
	                          " is only in old def and needs to be removed " +
	                          " for SAN " + SAN);

	                    // The temporary arrays are sized to the old member count, and the old-only
	                    // members are packed at the front in order.
	                    tempNamesList[numMembersInOldZDefOnly] =
	                        oldDefMemberName;
	                    tempTypesList[numMembersInOldZDefOnly] =
	                        oldDefMemberType;

	                    numMembersInOldZDefOnly++;
	                  }
	                }
	                if (traceLogger != null && traceLogger.isLogging())
	                  traceLogger.text(IRecordType.TYPE_MISC_DATA, this,
	                		  methodName, " number of members to be removed for zone " +
	                                  zoneName + "is " +
	                                  numMembersInOldZDefOnly + " for SAN " +
	                                  SAN);
	                // Copies into arrays of the exact length, because RemoveMembersFromZone loops
	                // over memberNames.length rather than its numMembers argument.
	                String oldDefMembersRemoveList[] = new String[
	                    numMembersInOldZDefOnly];
	                short oldDefMembersTypeRemoveList[] = new short[
	                    numMembersInOldZDefOnly];
	                for (int k = 0; k < numMembersInOldZDefOnly; k++) {
	                  oldDefMembersRemoveList[k] = tempNamesList[k];
	                  oldDefMembersTypeRemoveList[k] = tempTypesList[k];
	                }
	                if (numMembersInOldZDefOnly > 0) {
	                  if (traceLogger != null && traceLogger.isLogging())
	                    traceLogger.text(IRecordType.TYPE_MISC_DATA, this,  methodName,
	                    		"Removing members in old def for zone " +
	                        zoneName + " on SAN " + SAN +
	                        " due to the CNT RZM issue");

	                  status = RemoveMembersFromZone(handle,SAN, zoneName,
	                                                 numMembersInOldZDefOnly,
	                                                 oldDefMembersRemoveList,
	                                                 oldDefMembersTypeRemoveList, gp);

	                  if (status != 0) {
	                    if (traceLogger != null && traceLogger.isLogging())
	                      traceLogger.text(IRecordType.TYPE_ERR, this, methodName,
	                    		  "Unable to remove members for zone (CNT RZM workaround)" +
	                          zoneName +
	                          " on SAN " + SAN + ".  Err = " + status);

		                  msgLogger.message(IRecordType.TYPE_ERR, this, methodName, "ZoneControl_ErrGS3CreateZoneSet", 
		                		  zoneName, SAN);
	                  	    
		                  return status;
	                  }
	                }

	                } // end of else (for old def zone NOT being null...)
	              }
	            } // end of for (i=0;i<zones.length;i++)
	      }
	      else {
	        if (traceLogger != null && traceLogger.isLogging())
	          traceLogger.text(IRecordType.TYPE_MISC_DATA, this,
	        		  methodName,"No CNT RZM workaround needed on SAN " + SAN);
	       }
	      if (traceLogger != null
							&& (traceLogger.isLogging())) {
						traceLogger.exit(
								IRecordType.TYPE_EXIT,
						        className, 
						        methodName);
					}	      return status;
	  }
	  

	/**
	 * Writes a RemoveZoneMembersFromZone block. The Zone block holds the zone name, one ZoneMember
	 * row per name and type pair, and then the Fabric block, so Fabric is nested inside Zone here,
	 * unlike in the other builders. It returns 14 if writing throws.
	 */
	private int RemoveMembersFromZone(int handle,String SAN, 
            String zoneName,
            int numMembers,
            String memberNames[],
            short membersType[], GenericPrint gp) {
		String methodName = "addZoneToZoneSetGS3"; 
		
		if (traceLogger != null
				&& (traceLogger.isLogging())) {
			traceLogger.entry(
					IRecordType.TYPE_API,
			        className, 
			        methodName);

	    traceLogger.text(IRecordType.TYPE_MISC_DATA, className,
	    		methodName,"zoneName = " + zoneName);
		}
		
		int status = 0;
		
		try{
	
    		String data[] = null;
	        Vector<String[]> dataVec = new Vector<String[]>();
	        
	        data = new String[]{REMOVE_ZONE_MEMBERS_FROM_ZONE_CMD};

	        dataVec.addElement(data);

	        gp.printOpenTag(COMMAND_TAG);

	        gp.printDataValues(dataVec);
	        
	        dataVec.clear();
	        
	        data = new String[]{zoneName};

	        dataVec.addElement(data);

	        gp.printOpenTag(ZONE);
	        
	        gp.printDataValues(dataVec);

		    // Both arrays are indexed together, so membersType must be at least as long as
		    // memberNames.
		    for(int i = 0; i < memberNames.length; i++){

		              dataVec.clear();
		          	          
		              data = new String[]{memberNames[i],Short.toString(membersType[i])
		            	};

		          	  dataVec.addElement(data);

			          	  gp.printOpenTag(ZONE_MEMBER);
		              
		              gp.printDataValues(dataVec);

		              gp.printCloseTag(ZONE_MEMBER);

		          
		    }
		    
	        dataVec.clear();
	        
	        data = new String[]{SAN};

	        dataVec.addElement(data);

	        gp.printOpenTag(FABRIC_TAG);
	        
	        gp.printDataValues(dataVec);

	        gp.printCloseTag(FABRIC_TAG);

		    gp.printCloseTag(ZONE);

		    gp.printCloseTag(COMMAND_TAG);

			
		}catch(Exception e){
			status = 14;
			if (traceLogger != null
					&& (traceLogger.isLogging())) {
		    	traceLogger.exception(
		    			IRecordType.TYPE_ERROR_EXC,
		    			className, methodName,	e);
		    	traceLogger.text(IRecordType.TYPE_ERR, className, methodName,
		    			 "Failed to create command: "+
		    			REMOVE_ZONE_MEMBERS_FROM_ZONE_CMD);
			}
		}
		
		if (traceLogger != null
				&& (traceLogger.isLogging())) {
			traceLogger.exit(
					IRecordType.TYPE_EXIT,
			        className, 
			        methodName);
		}
		return status;
		
	}
	

	
	/**
	 * Writes an AddZoneToZoneSet block with sibling ZoneSet, Zone and Fabric blocks. It returns 8
	 * if writing throws. Like the other builders it only appends to the file; the switch's answer
	 * comes later from invoke.
	 */
	private int addZoneToZoneSetGS3(String SAN, String zoneSetName, String zoneName, GenericPrint gp) {
		String methodName = "addZoneToZoneSetGS3"; 
		
		if (traceLogger != null
				&& (traceLogger.isLogging())) {
			traceLogger.entry(
					IRecordType.TYPE_API,
			        className, 
			        methodName);

	    traceLogger.text(IRecordType.TYPE_MISC_DATA, className,
	    		methodName,"zoneSetName = " + zoneSetName);
		}
		
		int status = 0;
		
		try{
	
    		String data[] = null;
	        Vector<String[]> dataVec = new Vector<String[]>();
	        
	        data = new String[]{ADD_ZONE_TO_ZONE_SET_CMD};

	        dataVec.addElement(data);

	        gp.printOpenTag(COMMAND_TAG);

	        gp.printDataValues(dataVec);
	        
	        dataVec.clear();
	        
	        data = new String[]{zoneSetName};

	        dataVec.addElement(data);

	        gp.printOpenTag(ZONE_SET);
	        
	        gp.printDataValues(dataVec);

	        gp.printCloseTag(ZONE_SET);
		    
	        dataVec.clear();
	        
	        data = new String[]{zoneName};

	        dataVec.addElement(data);

	        gp.printOpenTag(ZONE);

	        gp.printDataValues(dataVec);

	        gp.printCloseTag(ZONE);
		    
	        dataVec.clear();
	        
	        data = new String[]{SAN};

	        dataVec.addElement(data);

	        gp.printOpenTag(FABRIC_TAG);

	        gp.printDataValues(dataVec);

	        gp.printCloseTag(FABRIC_TAG);
	        
	        gp.printCloseTag(COMMAND_TAG);

			
		}catch(Exception e){
			status = 8;
			if (traceLogger != null
					&& (traceLogger.isLogging())) {
		    	traceLogger.exception(
		    			IRecordType.TYPE_ERROR_EXC,
		    			className, methodName,	e);
		    	traceLogger.text(IRecordType.TYPE_ERR, className, methodName,
		    			 "Failed to create command: "+
		    			ADD_ZONE_TO_ZONE_SET_CMD);
			}
		}
		
		if (traceLogger != null
				&& (traceLogger.isLogging())) {
			traceLogger.exit(
					IRecordType.TYPE_EXIT,
			        className, 
			        methodName);
		}
		return status;
		
	}

	/**
	 * Writes a DeactivateZoneSet block holding the set name and the fabric WWN. It returns 21 if
	 * writing throws.
	 */
	private int deactivateZoneSetGS3(String SAN, String zoneSetName, GenericPrint gp) {
		String methodName = "deactivateZoneSetGS3"; 
		
		if (traceLogger != null
				&& (traceLogger.isLogging())) {
			traceLogger.entry(
					IRecordType.TYPE_API,
			        className, 
			        methodName);

	    traceLogger.text(IRecordType.TYPE_MISC_DATA, className,
	    		methodName,"zoneSetName = " + zoneSetName);
		}
		
		int status = 0;
		
		try{
	
    		String data[] = null;
	        Vector<String[]> dataVec = new Vector<String[]>();
	        
	        data = new String[]{DEACTIVATE_ZONE_SET_CMD};

	        dataVec.addElement(data);

	        gp.printOpenTag(COMMAND_TAG);

	        gp.printDataValues(dataVec);
	        
	        dataVec.clear();
	        
	        data = new String[]{zoneSetName};

	        dataVec.addElement(data);

	        gp.printOpenTag(ZONE_SET);
	        
	        gp.printDataValues(dataVec);

	        gp.printCloseTag(ZONE_SET);
		    
	        dataVec.clear();
	        
	        data = new String[]{SAN};

	        dataVec.addElement(data);

	        gp.printOpenTag(FABRIC_TAG);
	        
	        gp.printDataValues(dataVec);

	        gp.printCloseTag(FABRIC_TAG);
	        
	        gp.printCloseTag(COMMAND_TAG);

			
		}catch(Exception e){
			status = 21;
			if (traceLogger != null
					&& (traceLogger.isLogging())) {
		    	traceLogger.exception(
		    			IRecordType.TYPE_ERROR_EXC,
		    			className, methodName,	e);
		    	traceLogger.text(IRecordType.TYPE_ERR, className, methodName,
		    			 "Failed to create command: "+
		    			DEACTIVATE_ZONE_SET_CMD);
			}
		}
		
		if (traceLogger != null
				&& (traceLogger.isLogging())) {
			traceLogger.exit(
					IRecordType.TYPE_EXIT,
			        className, 
			        methodName);
		}
		return status;
		
	}
	
	/**
	 * Writes an ActivateZoneSet block holding the set name and the fabric WWN. It returns 20 if
	 * writing throws.
	 */
	private  int activateZoneSetGS3(String SAN, String zoneSetName, GenericPrint gp){
		String methodName = "activateZoneSetGS3"; 
		
		if (traceLogger != null
				&& (traceLogger.isLogging())) {
			traceLogger.entry(
					IRecordType.TYPE_API,
			        className, 
			        methodName);

	    traceLogger.text(IRecordType.TYPE_MISC_DATA, className,
	    		methodName,"zoneSetName = " + zoneSetName);
		}
		
		int status = 0;
		
		try{
	
    		String data[] = null;
	        Vector<String[]> dataVec = new Vector<String[]>();
	        
	        data = new String[]{ACTIVATE_ZONE_SET_CMD};

	        dataVec.addElement(data);

	        gp.printOpenTag(COMMAND_TAG);

	        gp.printDataValues(dataVec);
	        
	        dataVec.clear();
	        
	        data = new String[]{zoneSetName};

	        dataVec.addElement(data);

	        gp.printOpenTag(ZONE_SET);
	        
	        gp.printDataValues(dataVec);

	        gp.printCloseTag(ZONE_SET);
		    
	        dataVec.clear();
	        
	        data = new String[]{SAN};

	        dataVec.addElement(data);

	        gp.printOpenTag(FABRIC_TAG);
	        
	        gp.printDataValues(dataVec);

	        gp.printCloseTag(FABRIC_TAG);
	        
	        gp.printCloseTag(COMMAND_TAG);

			
		}catch(Exception e){
			status = 20;
			if (traceLogger != null
					&& (traceLogger.isLogging())) {
		    	traceLogger.exception(
		    			IRecordType.TYPE_ERROR_EXC,
		    			className, methodName,	e);
		    	traceLogger.text(IRecordType.TYPE_ERR, className, methodName,
		    			 "Failed to create command: "+
		    			ACTIVATE_ZONE_SET_CMD);
			}
		}
		
		if (traceLogger != null
				&& (traceLogger.isLogging())) {
			traceLogger.exit(
					IRecordType.TYPE_EXIT,
			        className, 
			        methodName);
		}
		return status;
		
	}
	
	
	/**
	 * Writes a DeleteZoneSet block holding the set name and the fabric WWN. It returns 18 if
	 * writing throws.
	 */
	private int deleteZoneSetGS3(String SAN, String zoneSetName, GenericPrint gp){
		String methodName = "deleteZoneSetGS3"; 
		
		if (traceLogger != null
				&& (traceLogger.isLogging())) {
			traceLogger.entry(
					IRecordType.TYPE_API,
			        className, 
			        methodName);

	    traceLogger.text(IRecordType.TYPE_MISC_DATA, className,
	    		methodName,"zoneSetName = " + zoneSetName);
		}
		
		int status = 0;
		
		try{
	
    		String data[] = null;
	        Vector<String[]> dataVec = new Vector<String[]>();
	        
	        data = new String[]{DELETE_ZONE_SET_CMD};

	        dataVec.addElement(data);

	        gp.printOpenTag(COMMAND_TAG);

	        gp.printDataValues(dataVec);
	        
	        dataVec.clear();
	        
	        data = new String[]{zoneSetName};

	        dataVec.addElement(data);

	        gp.printOpenTag(ZONE_SET);
	        
	        gp.printDataValues(dataVec);

	        gp.printCloseTag(ZONE_SET);
		    
	        dataVec.clear();
	        
	        data = new String[]{SAN};

	        dataVec.addElement(data);

	        gp.printOpenTag(FABRIC_TAG);
	        
	        gp.printDataValues(dataVec);

	        gp.printCloseTag(FABRIC_TAG);
	        
	        gp.printCloseTag(COMMAND_TAG);

			
		}catch(Exception e){
			status = 18;
			if (traceLogger != null
					&& (traceLogger.isLogging())) {
		    	traceLogger.exception(
		    			IRecordType.TYPE_ERROR_EXC,
		    			className, methodName,	e);
		    	traceLogger.text(IRecordType.TYPE_ERR, className, methodName,
		    			 "Failed to create command: "+
		    			DELETE_ZONE_SET_CMD);
			}
		}
		
		if (traceLogger != null
				&& (traceLogger.isLogging())) {
			traceLogger.exit(
					IRecordType.TYPE_EXIT,
			        className, 
			        methodName);
		}
		return status;
		
	}
	
	
	 /**
	  * Opens a command file named from the server IP and the fabric WWN in the home directory's
	  * log folder, and writes the header before returning. The name depends only on those two
	  * values, so batches for one fabric reuse the same path; invoke deletes the local file after
	  * each run.
	  */
	 private GenericPrint getNewCmdFile(String fabricWWN) throws Exception {
		 
		 String methodName = "getNewCmdFile";
		    if (traceLogger != null
					&& (traceLogger.isLogging())) {
				String[] argNames = {"fabricWWN" };
	            String[] argValues = {fabricWWN };
				traceLogger.entry(
						IRecordType.TYPE_ENTRY,
						className, methodName,
						argNames, argValues);
			}
		 
		  GenericPrint gp = null;

		  // getServer may return null when its query finds no row. The call to getAddress would
		  // then throw, and the exception passes on to the caller.
		  String serverIP = getServer("device").getAddress();
		  String cmdFileDir = Environment.getEnv().homeDirectory() +
				  				File.separator + "log" + File.separator;
		  String cmdFile = cmdFileDir + CMD_FILE_NAME + serverIP + UNDERSCORE + fabricWWN;
		  try {
		      gp = new GenericPrint(3, cmdFile);

		      this.createHeader(gp);
	    } catch (Exception e) {
			  throw e;
		}finally{
			
			if (traceLogger != null
					&& (traceLogger.isLogging())) {
				traceLogger.exit(IRecordType.TYPE_EXIT,
						className, methodName);
			}
		}
			return gp;
	}
	 
	 /**
	  * Builds the probe file. Its command order (session, domain-port capability, full-DB support,
	  * the two workaround checks, vendor IDs, close) is the set of commands that
	  * processEstablishSessionResults looks up by name. It returns the file path, or null if any
	  * step throws.
	  */
	 private String createEstablishSessionFile(String fabricWWN){
		 String methodName = "createEstablisSessionFile";
		    if (traceLogger != null
					&& (traceLogger.isLogging())) {
				String[] argNames = {"fabricWWN" };
	            String[] argValues = {fabricWWN };
				traceLogger.entry(
						IRecordType.TYPE_ENTRY,
						className, methodName,
						argNames, argValues);
			}
		 
		  GenericPrint gp = null;
		  String cmdFile = null;
		  try {
			int status = 0;
			
		    gp = getNewCmdFile(fabricWWN);
		    
			if (gp != null){
				cmdFile = gp.getFileName();
				
				status++;
				
				createEstablishSessionCmd(gp, fabricWWN);
				
				status++;
				
				createGetDomainPortCapabilityCmd(gp);
				
				status++;
				
				createIsFullZoneDBSupportedCmd(gp);
				
				status++;
				
				createIsCiscoADZSWorkaroundNeededCmd(gp);
				
				status++;
				
				createIsCNTRZMWorkaroundNeededCmd(gp);
				
				status++;
				
				createGetSwitchVendorIdsCmd(gp);
				
				status++;
				
				createCloseSessionCmd(gp);

			}
	    } catch (Exception e) {
	    	if (traceLogger != null
						&& (traceLogger.isLogging())) {
						traceLogger.exception(	IRecordType.TYPE_ERROR_EXC,
								className, methodName, e);

						traceLogger.text(IRecordType.TYPE_ERR, className,
								methodName, "Failed to create command file "+
								cmdFile);
					}
	    	cmdFile = null;
	    }finally{
			
			if (traceLogger != null
					&& (traceLogger.isLogging())) {
				traceLogger.exit(IRecordType.TYPE_EXIT,
						className, methodName);
			}
	    }
	    
		return cmdFile;
	}

	 /**
	  * Declares the column names for every tag once, at the top of the file. An exception while
	  * writing is logged as a warning and not rethrown, so getNewCmdFile still returns the
	  * GenericPrint.
	  */
	 private void createHeader(GenericPrint gp) throws GeneralException {
		 String methodName = "createHeader";
		    if (traceLogger != null
					&& (traceLogger.isLogging())) {
				traceLogger.entry(
						IRecordType.TYPE_ENTRY,
						className, methodName);
			}

		  try {
	      gp.printOpenTag(HEADER_TAG);

	      gp.printOpenTag(COMMAND_TAG);
	      gp.printHeaderNames(new String[]{"operation"});
	      gp.printCloseTag(COMMAND_TAG);

	      gp.printOpenTag(FABRIC_TAG);
	      gp.printHeaderNames(new String[]{"fabricWWN"});
	      gp.printCloseTag(FABRIC_TAG);

	      gp.printOpenTag(INTERCONNECT_ELEMENT);
	      gp.printHeaderNames(new String[]{"vendorId"});
	      gp.printCloseTag(INTERCONNECT_ELEMENT);

	      gp.printOpenTag(ADAPTER_TAG);
	      gp.printHeaderNames(new String[]{"handle"});
	      gp.printCloseTag(ADAPTER_TAG);

	      gp.printOpenTag(CREATE_ZONE_SET_PARAMETER);
	      gp.printHeaderNames(new String[]{
	                          "activeZoneSetFlag"});
	      gp.printCloseTag(CREATE_ZONE_SET_PARAMETER);

	      gp.printOpenTag(ZONE_SET);
	      gp.printHeaderNames(new String[]{"name"});
	      gp.printCloseTag(ZONE_SET);

	      gp.printOpenTag(ZONE);
	      gp.printHeaderNames(new String[]{"name"});
	      gp.printCloseTag(ZONE);

	      gp.printOpenTag(ZONE_MEMBER);
	      gp.printHeaderNames(new String[]{
	                          "name, type"});
	      gp.printCloseTag(ZONE_MEMBER);

	      gp.printCloseTag(HEADER_TAG);
	    }catch(Exception e){
	    	if (traceLogger != null
					&& (traceLogger.isLogging())) {
				traceLogger.exception(
						IRecordType.TYPE_ERROR_EXC,
				        className, 
				        methodName,
						e);

				traceLogger.text(IRecordType.TYPE_WARN, className,
						methodName,
						"Problem creating header for file.");
			}
	    }finally{		
			if (traceLogger != null
					&& (traceLogger.isLogging())) {
				traceLogger.exit(
						IRecordType.TYPE_EXIT,
				        className, 
				        methodName);
			}
	    }
	    
	  }
	  
	/**
	 * Writes the EstablishSession Command block with a nested Fabric block holding the WWN. It
	 * returns 1 if writing throws, otherwise 0.
	 */
	private int createEstablishSessionCmd(GenericPrint gp, String fabricWWN){
		String methodName = "createEstablisSessionCmd";
		if (traceLogger != null
				&& (traceLogger.isLogging())) {
			traceLogger.entry(
					IRecordType.TYPE_ENTRY,
			        className, 
			        methodName,
					"ipAddress");
		}
		
		int status = 0;
		try{

    		String data[] = null;
	        Vector<String[]> dataVec = new Vector<String[]>();

	        data = new String[]{ESTABLISH_SESSION_CMD};

	        dataVec.addElement(data);

	        gp.printOpenTag(COMMAND_TAG);

	        gp.printDataValues(dataVec);

	        dataVec.clear();
	        
			data = new String[]{fabricWWN};

	        dataVec.addElement(data);

	        gp.printOpenTag(FABRIC_TAG);

	        gp.printDataValues(dataVec);

	        gp.printCloseTag(FABRIC_TAG);
	        
	        gp.printCloseTag(COMMAND_TAG);
		
		}catch(Exception e){
			status = 1;
			if (traceLogger != null
					&& (traceLogger.isLogging())) {
				traceLogger.exception(
						IRecordType.TYPE_ERROR_EXC,
				        className, 
				        methodName,
						e);

				traceLogger.text(IRecordType.TYPE_ERR, className,
						methodName,
						"Failed to create command: "+
						ESTABLISH_SESSION_CMD);
			}
		}finally{			
			if (traceLogger != null
					&& (traceLogger.isLogging())) {
				traceLogger.exit(
						IRecordType.TYPE_EXIT,
				        className, 
				        methodName);
			}
		}
		
		return status;
	}

	/**
	 * CloseSession is a bare Command block with no parameters. A write error is only logged.
	 */
	private  void createCloseSessionCmd(GenericPrint gp){
		String methodName = "createCloseSessionCmd";

		if (traceLogger != null
				&& (traceLogger.isLogging())) {
			traceLogger.entry(
					IRecordType.TYPE_ENTRY,
			        className, 
			        methodName);
		}
		
		try{
			String data[] = null;
	        Vector<String[]> dataVec = new Vector<String[]>();

	        data = new String[]{CLOSE_SESSION_CMD};

	        dataVec.addElement(data);

	        gp.printOpenTag(COMMAND_TAG);

	        gp.printDataValues(dataVec);

	        gp.printCloseTag(COMMAND_TAG);
	        
		}catch (Exception e){
			
			if (traceLogger != null
					&& (traceLogger.isLogging())) {
				traceLogger.exception(
						IRecordType.TYPE_ERR,
				        className, 
				        methodName,
						e);
				traceLogger.text(IRecordType.TYPE_ERR, className,
						methodName,
						"Failed to create command + "+CLOSE_SESSION_CMD);
			}
			
		}finally{

			if (traceLogger != null
					&& (traceLogger.isLogging())) {
				traceLogger.exit(
						IRecordType.TYPE_EXIT,
				        className, 
				        methodName);
			}
		}		
	}

	/**
	 * Bare GetCurrentZoningInfo command. The switch's zoning comes back in this command's
	 * response, which parseZoningInfo reads.
	 */
	private void createGetCurrentZoningInfoCmd(GenericPrint gp){
		String methodName = "createGetCurrentZoningInfoCmd";
		if (traceLogger != null
				&& (traceLogger.isLogging())) {
			traceLogger.entry(
					IRecordType.TYPE_ENTRY,
			        className, 
			        methodName);
		}
		
		try{
			String data[] = null;
	        Vector<String[]> dataVec = new Vector<String[]>();

	        data = new String[]{GET_CURRENT_ZONING_INFO_CMD};

	        dataVec.addElement(data);

	        gp.printOpenTag(COMMAND_TAG);

	        gp.printDataValues(dataVec);

	        gp.printCloseTag(COMMAND_TAG);
	        
		}catch (Exception e){
			
			if (traceLogger != null
					&& (traceLogger.isLogging())) {
				traceLogger.exception(
						IRecordType.TYPE_ERROR_EXC,
				        className, 
				        methodName,
						e);
				traceLogger.text(IRecordType.TYPE_ERR, className,
						methodName,
						"Failed to create command + "+GET_CURRENT_ZONING_INFO_CMD);
			}
			
		}finally{			
			if (traceLogger != null
					&& (traceLogger.isLogging())) {
				traceLogger.exit(
						IRecordType.TYPE_EXIT,
				        className, 
				        methodName);
			}
		}		
	}

	/**
	 * Bare GetDomainPortCapability command. A return value of 1 in its response turns on
	 * domain-port zoning in setCapabilities.
	 */
	private void createGetDomainPortCapabilityCmd(GenericPrint gp){
		String methodName = "createGetDomainPortCapabilityCmd";
		if (traceLogger != null
				&& (traceLogger.isLogging())) {
			traceLogger.entry(
					IRecordType.TYPE_ENTRY,
			        className, 
			        methodName);
		}
		
		try{
			String data[] = null;
		    Vector<String[]> dataVec = new Vector<String[]>();

		    data = new String[]{GET_DOMAIN_PORT_CAPABILITY_CMD};

		    dataVec.addElement(data);

		    gp.printOpenTag(COMMAND_TAG);

		    gp.printDataValues(dataVec);

		    gp.printCloseTag(COMMAND_TAG);
	        
		}catch (Exception e){
			
			if (traceLogger != null
					&& (traceLogger.isLogging())) {
					traceLogger.exception(
						IRecordType.TYPE_ERROR_EXC,
				        className, 
				        methodName,
						e);
				traceLogger.text(IRecordType.TYPE_ERR, className,
						methodName,
						"Failed to create command + "+GET_DOMAIN_PORT_CAPABILITY_CMD);
			}
			
		}finally{			
			if (traceLogger != null
					&& (traceLogger.isLogging()))
				traceLogger.exit(
						IRecordType.TYPE_EXIT,
				        className, 
				        methodName);
		}		
	}

	  /**
	   * Bare IsFullZoneDBSupported command. A return value of 1 in its response enables full zone
	   * DB, FCID zoning and unlimited zone sets.
	   */
	  private void createIsFullZoneDBSupportedCmd(GenericPrint gp) {
			String methodName = "createIsFullDBSupportedCmd";
		    if (traceLogger != null
					&& (traceLogger.isLogging())) {
				traceLogger.entry(
						IRecordType.TYPE_ENTRY,
				        className, 
				        methodName);
			}
		    
		    try{
				String data[] = null;
		        Vector<String[]> dataVec = new Vector<String[]>();

		        data = new String[]{IS_FULL_ZONE_DB_SUPPORTED_CMD};

		        dataVec.addElement(data);

		        gp.printOpenTag(COMMAND_TAG);

		        gp.printDataValues(dataVec);

		        gp.printCloseTag(COMMAND_TAG);
	    }catch (Exception e){

		    	  if (traceLogger != null
							&& (traceLogger.isLogging())) {
						traceLogger.exception(
								IRecordType.TYPE_ERROR_EXC,
						        className, 
						        methodName,
								e);
						traceLogger.text(IRecordType.TYPE_ERR, className,
								methodName,
								"Failed to create command + "+IS_FULL_ZONE_DB_SUPPORTED_CMD);
					}	    	
	    }finally{
		    	  		    	  
		    	  if (traceLogger != null
							&& (traceLogger.isLogging())) {
						traceLogger.exit(
								IRecordType.TYPE_EXIT,
						        className, 
						        methodName);
					}	    	

	      }
	  }
	
	  /**
	   * Bare query whose return value is stored per SAN and decides whether the ADZS workaround
	   * commands are written.
	   */
	  private void createIsCiscoADZSWorkaroundNeededCmd(GenericPrint gp) {
			String methodName = "createIsCiscoADZSWorkaroundNeededCmd";
		    if (traceLogger != null
					&& (traceLogger.isLogging())) {
				traceLogger.entry(
						IRecordType.TYPE_ENTRY,
				        className, 
				        methodName);
			}
		    
		    try{
				String data[] = null;
		        Vector<String[]> dataVec = new Vector<String[]>();

		        data = new String[]{IS_CISCO_ADZS_WORKAROUND_NEEDED_CMD};

		        dataVec.addElement(data);

		        gp.printOpenTag(COMMAND_TAG);

		        gp.printDataValues(dataVec);

		        gp.printCloseTag(COMMAND_TAG);
	    }catch (Exception e){

		    	  if (traceLogger != null
							&& (traceLogger.isLogging())) {
						traceLogger.exception(
								IRecordType.TYPE_ERROR_EXC,
						        className, 
						        methodName,
								e);
						traceLogger.text(IRecordType.TYPE_ERR, className,
								methodName,
								"Failed to create command + "+IS_CISCO_ADZS_WORKAROUND_NEEDED_CMD);
					}	    	
	    }finally{
		    	  		    	  
		    	  if (traceLogger != null
							&& (traceLogger.isLogging())) {
						traceLogger.exit(
								IRecordType.TYPE_EXIT,
						        className, 
						        methodName);
					}	    	

	      }
	  }

	  /**
	   * Bare query whose return value is stored per SAN and decides whether the RZM member
	   * removals are written.
	   */
	  private void createIsCNTRZMWorkaroundNeededCmd(GenericPrint gp) {
			String methodName = "createIsCNTRZMWorkaroundNeededCmd";
		    if (traceLogger != null
					&& (traceLogger.isLogging())) {
				traceLogger.entry(
						IRecordType.TYPE_ENTRY,
				        className, 
				        methodName);
			}
		    
		    
		    try{
				String data[] = null;
		        Vector<String[]> dataVec = new Vector<String[]>();

		        data = new String[]{IS_CNTRZM_WORKAROUND_NEEDED_CMD};

		        dataVec.addElement(data);

		        gp.printOpenTag(COMMAND_TAG);

		        gp.printDataValues(dataVec);

		        gp.printCloseTag(COMMAND_TAG);
	    }catch (Exception e){

		    	  if (traceLogger != null
							&& (traceLogger.isLogging())) {
						traceLogger.exception(
								IRecordType.TYPE_ERROR_EXC,
						        className, 
						        methodName,
								e);
						traceLogger.text(IRecordType.TYPE_ERR, className,
								methodName,
								"Failed to create command + "+
								IS_CNTRZM_WORKAROUND_NEEDED_CMD);
					}	    	
	    }finally{
		    	  		    	  
		    	  if (traceLogger != null
							&& (traceLogger.isLogging())) {
						traceLogger.exit(
								IRecordType.TYPE_EXIT,
						        className, 
						        methodName);
					}	    	

	      }
	  }

	  /**
	   * Bare GetSwitchVendorIds command. Its response's interconnect elements become the vendor-ID
	   * array stored for the SAN.
	   */
	  private void createGetSwitchVendorIdsCmd(GenericPrint gp) {
			String methodName = "createGetSwitchVendorIdsCmd";
		    if (traceLogger != null
					&& (traceLogger.isLogging())) {
				traceLogger.entry(
						IRecordType.TYPE_ENTRY,
				        className, 
				        methodName);
			}
		    
		    try{
				String data[] = null;
		        Vector<String[]> dataVec = new Vector<String[]>();

		        data = new String[]{GET_SWITCH_VENDOR_IDS_CMD};

		        dataVec.addElement(data);

		        gp.printOpenTag(COMMAND_TAG);

		        gp.printDataValues(dataVec);

		        gp.printCloseTag(COMMAND_TAG);
	    }catch (Exception e){

		    	  if (traceLogger != null
							&& (traceLogger.isLogging())) {
						traceLogger.exception(
								IRecordType.TYPE_ERROR_EXC,
						        className, 
						        methodName,
								e);
						traceLogger.text(IRecordType.TYPE_ERR, className,
								methodName,
								"Failed to create command + "+
								GET_SWITCH_VENDOR_IDS_CMD);
					}	    	
	    }finally{
		    	  		    	  
		    	  if (traceLogger != null
							&& (traceLogger.isLogging())) {
						traceLogger.exit(
								IRecordType.TYPE_EXIT,
						        className, 
						        methodName);
					}	    	

	      }
	  }
	  
	  /**
	   * Finds the agent by looking up the computer ID for the address field, uploads the command
	   * file into agent/input/<serverName>, and runs the zone control executable with fabric,
	   * server and log parameters. On success it copies
	   * agent/output/<serverName>/zc_response_<serverIP>_<WWN>.dat to home/log/output/<address>/
	   * and deletes the remote copy. It returns the local path, or null on any failure.
	   */
	  protected String invoke(String fabricWWN, String cmdFileName){
		  
		  String methodName = "invokeSRAZoneControl";
		    if (traceLogger != null
					&& (traceLogger.isLogging())) {
				traceLogger.entry(
						IRecordType.TYPE_ENTRY,
				        className, 
				        methodName,
						"ipAddress");
			}
		    
		    String localOuputDataFile = null;
		    
		    SRAClient sraClient = null;
		    
		    int rc = 0;
		    try{
		        if (cmdFileName != null){
		        	// A missing computer ID makes toString throw. The outer catch logs it and the
		        	// method returns null.
		        	Integer computerId = getComputerIDforSRA(address);
	        		DeviceAgent devAgent = SRAServiceProxy.getAgentConnectionInfo(computerId.toString().trim());
	        		sraClient = new SRAClient(devAgent, NativeAgentUtility.getDefaultTimeout("default_timeout"), msgLogger, traceLogger);
	                
	                FabricDbAccess fDB = new FabricDbAccess();

	    			FabricDbAccess.Agent agent = null;

	    			// The agent record is read from the database by the device agent's IP. It only
	    			// supplies the log and trace settings added to the parameters below.
	    			agent = fDB.getAgent(devAgent.getIpAddress());

	    			try {
	    				//Connect to the agent
	    				sraClient.connect();
	    				if (sraClient.isConnected()) {
	    					String zoneControlParms = null;
	    					ExecResult execResult = null;

	    					// Get the name of the zone control executable file.
	    					String zoneControlCmd = getZoneControlCommand(sraClient);

	    					// Get the special parameters for the zone control run.  
	    					zoneControlParms = FABRIC_PARAM + fabricWWN 
	    						+ SERVER_IP_PARAM + getServer("device").getAddress() + SERVER_NAME_PARAM+getServer("device").getName();

		    					// Only want to get agent trace properties if agent is not null.
		    					if (agent != null) {
		    						// Appends log limits from the agent record, for example "
		    						// -maxNumLogs 5 -maxLogSize 10 -maxNumDays 3 -maxNumRuns 2"
		    						// when the record holds those values.
		    						zoneControlParms =
		    							zoneControlParms +
		    							" -maxNumLogs " +
		    							agent.getMaxLogFiles() + 
		    							" -maxLogSize " +
		    							agent.getMaxLogFileSize() + 
		    							" -maxNumDays " +
		    							agent.getRetainDays() +
		    							" -maxNumRuns " +
		    							agent.getRetainCopies();

		    						// Only add the trace level if it is set to one of the valid values (0, 1, 2)
		    						if ((agent.getDebugLevel() >= 0) &&
		    								(agent.getDebugLevel() <= 2)) {
		    							// The range check keeps the debug level a valid index of
		    							// 0, 1 or 2 into SRAConstants.strTraceLevel.
		    							zoneControlParms =
		    								zoneControlParms +
		    								" -debug " +
		    								SRAConstants.strTraceLevel[agent.getDebugLevel()];
		    						}
		    					}
		    					else {
		    						if (traceLogger.isLogging()) 
		    							traceLogger.text(IRecordType.TYPE_WARN,
		    									className,
		    									methodName,
		    									"Agent with IP address " +
		    									devAgent.getIpAddress() +
		    									" is null! No tracing for SRA agent possible.");
		    					}

	    					if (zoneControlCmd != null) {
	    						String inputDir =
	    							sraClient.getSraInstallLocation() +
	    							sraClient.getSeparator() +
	    							"agent" +
	    							sraClient.getSeparator() +
	    							"input" +
	    							sraClient.getSeparator() + 
	    							getServer("device").getName();
	    						// The command file is copied into the agent's per-server input
	    						// folder before the exec, so the remote run can read it.
	    						sraClient.putDataFile(sraClient.getSraInstallLocation(),cmdFileName,inputDir);
	    						execResult = sraClient.exec(zoneControlCmd, zoneControlParms);
	    					
	
		    					/* The execution response will be one of the following:
		    					 * Successful (0) - Zone Control successfully performed the function.
		    					 * Failed (1) - Zone Control execution Failed.
		    					 * Cancelled (2) - Zone Control execution was cancelled by user.
		    					 * Running (3) - Zone Control is currently running.
		    					 */
		    					
		    					if (execResult.sReturnValue == ZONE_CONTROL_RUNNING) {
		    						/* Wait and retry */
		    						int i = 0;
		    						// At most RETRY_ATTEMPTS extra runs, each after one second. A
		    						// result still RUNNING afterwards falls through to the RUNNING
		    						// branch, which only logs, and the method returns null.
		    						while (i < RETRY_ATTEMPTS && (execResult.sReturnValue == ZONE_CONTROL_RUNNING)) {
		    							Thread.sleep(RETRY_INTERVAL * 1000);
		    							execResult = sraClient.exec(zoneControlCmd, zoneControlParms);
		    							i++;
		    						}
		    					}
		    					int zoneControlRC = execResult.sReturnValue;
		    					if (zoneControlRC == ZONE_CONTROL_SUCCESSFUL) {
		    						 // The response name is built from the same server address and
		    						 // WWN that were passed as -serverIP and -fabric.
		    						 String zcResponse = ZONE_CONTROL_RESPONSE + getServer("device").getAddress() + UNDERSCORE + fabricWWN + DATA_FILE_EXTENSION;
		    						  String remoteOutputDataFile =
		    								  sraClient.getSraInstallLocation() + sraClient.getSeparator() + "agent" +
		    								  sraClient.getSeparator() + "output" +
		    								  sraClient.getSeparator() + getServer("device").getName() + 
		    								  sraClient.getSeparator() +
		    								  zcResponse;
		    							String localOutputDataDir =
		    						  
		    							  Environment.getEnv().homeDirectory() + File.separator +
		    							  "log" + File.separator +
		    							  "output" +	File.separator + address;
		    							  localOuputDataFile = 
		    							  localOutputDataDir + File.separator + zcResponse;
		    							  
		    							  // Create the local output data directory if it doesn't exist.
		    							  File file = new File(localOutputDataDir);
		    							  // Creates the whole local output folder chain if it is
		    							  // missing, so the download has somewhere to write.
		    							  file.mkdirs();	

		    							  
		    							  // Transfer the output data file from the remote agent system to the local host
		    							  try {
		    								  // A failed or throwing download sets the result to
		    								  // null. The remote file is deleted only after a
		    								  // successful download, and a failure to delete only
		    								  // produces a message.
		    								  if (!sraClient.getDataFile(sraClient.getSraInstallLocation(),
		    										  remoteOutputDataFile,
		    										  localOuputDataFile)) {
		    									  // Failed to copy output data file.
		    									  localOuputDataFile = null;
		    									  msgLogger.message(IRecordType.TYPE_ERR, 
		    											  className,
		    											  methodName, 
		    											  "NAD0052E", 
		    											  remoteOutputDataFile, address);}
		    								  else {
		    									  // Successfully transferred the output data file.
		    									  // Now, delete the file from the agent location.
		    									  try {
		    										  if (!sraClient.deleteFile(remoteOutputDataFile)) {
		    											  msgLogger.message(IRecordType.TYPE_ERR,
		    													  className,
		    													  methodName, 
		    													  "NAD0103E", 
		    													  remoteOutputDataFile, 
		    													  address);
		    										  }
		    									  } 
		    									  catch (Exception e2) {
		    										  // Exception removing output data file.
		    										  msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e2);
		    										  msgLogger.message(IRecordType.TYPE_ERR, className,
		    												  methodName, "NAD0104E", remoteOutputDataFile, 
		    												  address);
		    									  }
		    								  }
		    							  } 
		    							  catch (Exception e) {
		    								  // Exception discovered during dataFile transfer.
		    								  localOuputDataFile = null;
		    								  msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
		    								  msgLogger.message(IRecordType.TYPE_ERR,
		    										  className,
		    										  methodName, 
		    										  "NAD0053E", 
		    										  remoteOutputDataFile,
		    										  address);
		    								    }
		    	    				
		    						} else if (zoneControlRC == ZONE_CONTROL_FAILED) {
		    							if (traceLogger != null &&
		    									traceLogger.isLogging())
		    								traceLogger.text(IRecordType.TYPE_ERR,
		    										className,
		    										methodName, 
		    										"Failed to execute " + zoneControlCmd + zoneControlParms + " for agent: " + address);
		    							
		    						} else if (zoneControlRC == ZONE_CONTROL_CANCELLED) {
		    							if (traceLogger != null &&
		    									traceLogger.isLogging())
		    								traceLogger.text(IRecordType.TYPE_INFO,
		    										className, 
		    										methodName, 
		    										"Zone control was cancelled");
		    						
		    						} else if (zoneControlRC == ZONE_CONTROL_RUNNING) {
		    							if (traceLogger != null &&
		    									traceLogger.isLogging())
		    								traceLogger.text(IRecordType.TYPE_INFO,
		    										className,
		    										methodName, 
		    										"Zone control is already running");
		    						
		    						} else {
		    							if (traceLogger != null &&
		    									traceLogger.isLogging()) {
		    								traceLogger.text(IRecordType.TYPE_WARN, className, methodName, "Fabric discovery returned " + zoneControlRC + ", whic is not a recognized return code.");
		    							}
		    						
		    							if (traceLogger != null &&
		    									traceLogger.isLogging())
		    								traceLogger.text(IRecordType.TYPE_ERR,
		    										className, 
		    										methodName, "Failed to execute " + zoneControlCmd + zoneControlParms + " for agent: " + address);
		    						}
	    						}
	    					}
	    				}finally{
	    				// Runs after every connected or failed attempt. It disconnects and removes
	    				// the local command file, so each command file is used for one run only.
	    				try {
	    					if (sraClient.isConnected())
	    						sraClient.disconnect();
	   	    		      	if (cmdFileName != null)
	   	    		      	{
	   	    					File esf = new File(cmdFileName);
	   	    					if (esf.exists()) {
	   	    						esf.delete();
	   	    					}
	   	    		      	}
	    				} catch (Exception e) {
	    					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
	    				}    		
	    			}
	                 	
			      }
			    }catch(Exception e){
			    	traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
			    }finally{
				    
			    	if (traceLogger != null
							&& (traceLogger.isLogging())) {
						traceLogger.exit(
								IRecordType.TYPE_EXIT,
						        className, 
						        methodName);
				    }
			    }
			    
			    
		    return localOuputDataFile;

	  }
	  
	  /**
	   * Quotes the executable path. For agent OS types 1 and 6 it prefixes an LD_LIBRARY_PATH
	   * export, and for types 3 and 7 a SHLIB_PATH export, each adding the agent bin folder. For
	   * example, type 1 gives LD_LIBRARY_PATH=$LD_LIBRARY_PATH:$PATH:"<install>/agent/bin";export
	   * LD_LIBRARY_PATH;"<exe>".
	   */
	  private String getZoneControlCommand(SRAClient sraClient) {
			String zoneControlCmd = null;
			String libraryPath = null;
			String binDir = null;
			
			// Initialize the zone control command
			zoneControlCmd = "\"" + sraClient.getExecutableFileName("FabricZoneControl")+ "\"";
			binDir = "\"" + sraClient.getSraInstallLocation() +
					 sraClient.getSeparator() +
					 "agent" +
					 sraClient.getSeparator() +
					 "bin"+ "\"";	
		
			// Add LD_LIBRARY_PATH for OS types 1 and 6, SHLIB_PATH for OS types 3 and 7
			libraryPath = null;
			if (sraClient.getOsType() == 1 ||
					sraClient.getOsType() == 6) {
				libraryPath = "LD_LIBRARY_PATH=" +
					"$LD_LIBRARY_PATH" + ":$PATH:" +
					binDir + ";" + "export LD_LIBRARY_PATH;";
			}
			else if (sraClient.getOsType() == 3 ||
				sraClient.getOsType() == 7) {
				libraryPath = "SHLIB_PATH=" +
					"$SHLIB_PATH" + ":$PATH:" +
					binDir + ";" + "export SHLIB_PATH;";
			}

			// Add the library path information prefix to the zoneControlCommand
			if (libraryPath != null) {
				zoneControlCmd = libraryPath + zoneControlCmd;
			}

			return zoneControlCmd;
		}
	  
	  
		/**
		 * Joins agent and host rows on COMPUTER_ID and filters on the host IP address. When
		 * several rows match, the loop keeps the last one's ID; with no match it returns null.
		 * Errors are printed, and the result set and connection are closed in finally.
		 */
		public static Integer getComputerIDforSRA(String ipAddress){
			DBConnection connection = ServiceUtils.getConnection();
			Integer computerID = null;
			String sql;
			DBResultSet dbr = null;
			try{
				
				// The address is trimmed and each single quote is doubled, so the value stays
				// inside the SQL string literal.
				sql = " select a.COMPUTER_ID as NUMBER_ID from T_RES_AGENT a, T_RES_HOST b " +
					" where b.IP_ADDRESS = '"+ ipAddress.trim().replace("'", "''") + "'"+
					" and a.COMPUTER_ID=b.COMPUTER_ID";				
					
				try
				{					
					dbr = ComplexQuery.sqlQuery(connection, sql, new Hashtable());

					while (dbr.next()) {
						computerID = new Integer(dbr.getInt("NUMBER_ID"));
					}
				}catch(Exception e){
					e.printStackTrace();
				}
			}catch(Exception e){
				e.printStackTrace();
			}finally{				
				try{
					// When the query failed, dbr is still null. The resulting exception is caught
					// and ignored, and the connection is still closed.
					dbr.close();
				}catch (Exception e){					
				}
				
				try{
					connection.close();
					
				}catch(Exception e){					
				}
			}
			return computerID;
		}
		/**
		 * Opens a database connection on every call, but queries only while no server is cached.
		 * It takes the first row of the host and server join, which has no further filter. The
		 * serverType string is stored in the new Server but does not filter the query.
		 */
		public Server getServer(String serverType){
			
			DBConnection connection = ServiceUtils.getConnection();
			
			String name = null;
			
			String address = null;	
						
			int type = serverType.equalsIgnoreCase("device") ? 1 : 0;
			
			String sql = "";

			DBResultSet dbr = null;
			try{
				
					if (server == null){

						sql = " select b.SERVER_NAME as SERVERNAME, a.IP_ADDRESS as IPADDRESS, b.PORT_NUMBER as PORT" +							  		
						" FROM T_RES_HOST a, T_RES_SERVER b " +
						" WHERE a.COMPUTER_ID = b.COMPUTER_ID ";				
						
						try
						{					
							// On a cached call this block is skipped and dbr stays null; the close
							// in finally then throws and is swallowed.
							dbr = ComplexQuery.sqlQuery(connection, sql, new Hashtable());
							
							if (dbr.next()) {
								name = dbr.getString("SERVERNAME");
								address = dbr.getString("IPADDRESS");
								int port = dbr.getInt("PORT");
								
								server = new Server(name,address, serverType, port);
							}						
						}catch(Exception e){
							e.printStackTrace();
						}
					}			
			}catch(Exception e){
				e.printStackTrace();
			}finally{
				
				try{
					dbr.close();
				}catch (Exception e){
					
				}
				try{
					connection.close();
				}catch(Exception e){
					
				}
			}
			
			return server;
			
		}
		
	/**
	 * Holder for the name, IP address, type string and port read by getServer. Its fields are set
	 * only by the constructor.
	 */
	public class Server{
		private String name = null;
		private String address = null;
		private String type = null;
		private int port = 0;
		
		public Server(String name, String address, String type, int port){	   
			    this.name = name;
			    this.address = address;
			    this.type = type;
			    this.port = port;
			  }
			  
			  /**
			   * Returns the name of the specified server.
			   *
			   *@return the name of the server
			   */
			  public String getName(){
			    return name;
			  }
			  
			  /**
			   * Returns the IP Address of the specified server.
			   *
			   *@return the address of the server
			   */
			  public String getAddress(){
			    return address;
			  }
			  

			  
			  /**
			   * Returns the server type.
			   *
			   *@return the server type
			   */
			  public String getType(){
			    return type;
			  }
			  
			  /**
			   * Returns the configured port number of the server.
			   *
			   *@return the port number of the server
			   */
			  public int getPort(){
			    return port;
			  }

		
	}
	/**
	 * Not required
	 */
	@Override
	protected String getCurrentZoningInfoNative(int handle){

		return null;
	}
	

	/**
	 * Get the cached zone capabilities for a particular SAN
	 * if present or obtain it from the DB.
	 * 
	 * @param SAN The SAN (fabric) wwn
	 * 
	 * @return the capabilities
	 */
	@Override
	public ZoneCapabilities getCapabilitiesFromDB(String SAN){

	      ZoneCapabilities mZC = null;
	      
	      if (SRACapabilitiesFromDB != null) {
	        mZC = SRACapabilitiesFromDB.get(SAN);
	      }
	      
	      if (mZC == null) {
	    	  mZC = FabricDbAccess.populateCapabilitiesForInbandAgent(SAN);
	    	  
	    	  if (SRACapabilitiesFromDB == null)
	    		  SRACapabilitiesFromDB = new HashMap();
	        SRACapabilitiesFromDB.put(SAN,mZC);
	      }
	    
	      return mZC;
	}
	
	/**
	 * Clear the cached zone capabilities for a particular SAN
	 * 
	 */
	private void clearCapabilitiesMap(String SAN)
	  {
	    if (SRACapabilitiesFromDB != null)
	    {
	      // Removing a SAN that is not in the cache does nothing. A null map is left null until
	      // getCapabilitiesFromDB creates it.
	      SRACapabilitiesFromDB.remove(SAN);
	    }
	  }
}

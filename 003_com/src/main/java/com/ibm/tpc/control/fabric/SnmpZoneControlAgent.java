/*
 * Queues zoning requests per fabric and, on commit, turns them into one colon-separated command
 * string that an SNMP external process runs against the switch reached through the outband agents
 * for this agent's address. startTransaction must run first for a fabric, because it creates the
 * command list in the inherited SANtoCommands table. Each create, delete, add, remove, activate
 * and deactivate method appends one Command to that list. commitTransaction passes the list to the
 * private sendCommandsToSwitch, which calls invoke to build and run the commands, maps the
 * returned codes to the codes the enqueue methods use, then starts a zoning probe and logs
 * per-command failures. rollbackTransaction empties the list without sending anything, and
 * returnWarning records a commit that succeeded with a warning.
 */
package com.ibm.tpc.control.fabric;

import com.ibm.collector.CollectorTask;
import com.ibm.collector.CollectorTaskManager;
import com.ibm.collector.CollectorTaskManagerUtils;
import com.ibm.collector.JavaCollectorTask;
import com.ibm.tpc.Router;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.common.helper.ExternalProcessCoordinator;
import com.ibm.tpc.control.data.Token;
import com.ibm.tpc.discovery.Discover;
import com.ibm.tpc.discovery.interfaces.JobInfo;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.discovery.tsanm.OutbandScanner;
import com.ibm.tpc.disk.common.CIMOMSelector;
import com.ibm.tpc.disk.discovery.SNMPExternalProcess;
import com.ibm.tpc.ep.snmp.SNMPUtil;
import com.ibm.tpc.epm.api.EPStatus;
import com.ibm.tpc.fabric.FabricMsgConsts;
import com.ibm.srm.dc.common.snmp.SNMPAgent;
import com.ibm.tpc.saas.request.Result;
import com.ibm.tpc.snmpagent.manager.SnmpHelper;
import com.ibm.tpc.snmpagent.manager.SnmpZcEpProcessing;
import com.syrerio.sanmgmt.dbconnparms.interfaces.ISANDBParmsServiceR2;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneCapabilities;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneConstants;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneDefinition;
import com.syrerio.sanmgmt.tsanm.zone.interfaces.Command;
import com.syrerio.sanmgmt.tsanm.zone.interfaces.ZoneControlAgent;
import com.syrerio.sanmgmt.util.FabricUtilConverter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;

/**
 * The command queues, handles, activate-on-commit flag and loggers used below are inherited.
 * Per-instance state is the agent address, the capability cache and the token, while the
 * external-process timeout is static and so shared by all instances.
 */
public class SnmpZoneControlAgent extends ZoneControlAgent {

    /**
     * getCapabilities reads only this table, so it returns null while the table is null or has no
     * entry for the requested SAN.
     */
    protected Hashtable SANtoZoneCapabilitiesMap = null;
    protected Hashtable SANtoIsCiscoADZSworkaroundNeededMap;
    protected Hashtable SANtoIsCNTRZMWorkaroundNeededMap;
    protected Hashtable SANtoSwitchVendorIdsMap;
    
    /**
     * lock returns this when no handle was set, and sendCommandsToSwitch starts from it, keeping
     * it when an exception occurs before invoke's result code is read.
     */
    private static final int ZONE_CONTROL_FAILED = 1;
    /**
     * These operation names follow the command tag in invoke's string, and sendCommandsToSwitch
     * compares a failed sub-result's first message insert against the same SnmpOperations names,
     * ignoring case, to choose an error code.
     */
    private static final String DEACTIVATE_ZONE_SET_CMD = SnmpOperations.deactivateZoneSet.toString();
    private static final String ACTIVATE_ZONE_SET_CMD = SnmpOperations.activateZoneSet.toString();
    private static final String DELETE_ZONE_SET_CMD = SnmpOperations.deleteZoneSet.toString();
    private static final String ADD_ZONE_TO_ZONE_SET_CMD = SnmpOperations.addZonetoZoneSet.toString();
    private static final String CREATE_ZONE_SET_CMD = SnmpOperations.createZoneSet.toString();
    private static final String CREATE_ZONE_CMD = SnmpOperations.createZone.toString();
    private static final String DELETE_ZONE_CMD = SnmpOperations.deleteZone.toString();
    private static final String REMOVE_ZONE_MEMBER_FROM_ZONE_CMD = SnmpOperations.removeZoneMemberFromZone.toString();
    private static final String ADD_ZONE_MEMBER_TO_ZONE_CMD = SnmpOperations.addZoneMemberToZone.toString();
    private static final String CREATE_ZONE_MEMBER_CMD = SnmpOperations.createZoneMemberSettingData.toString();
    private String scannerId;
    /**
     * invoke uses this to look up the outband SNMP agents, and its warning text names it when no
     * agent is found.
     */
    private String address;
    private String port;
    private String version;
    public String getAddress() {
		return address;
	}

	/**
	 * Supplies the job id used to find the active job's logger; when the token is null or its job
	 * is not in ServiceUtils.activeJobs, messages go to msgLogger instead.
	 */
	private Token token;
    /**
     * Set to true only in sendCommandsToSwitch, when a commit returned 0 but the follow-up zoning
     * probe or the zone distribution failed; no method here resets it, so it stays true for later
     * commits on this instance.
     */
    private boolean returnWarning = false;

    /**
     * Per-fabric cache that getCapabilitiesFromDB fills lazily; the map itself is created on the
     * first cache miss.
     */
    private HashMap<String, ZoneCapabilities> SRACapabilitiesFromDB = null;

    static {
        // Binds the inherited static loggers when the class loads, so they are set before any
        // constructor or method logs.
        msgLogger = ZoneConstants.zcAgentMsgLogger;
        traceLogger = ZoneConstants.traceLogger;
    }
    /**
     * Because this is static, a value that invoke reads from configuration carries over to every
     * later invoke on any instance, and a value that fails to parse leaves the previous one in
     * place.
     */
    private static int zoneControlEPTimeout = 999999;
    
    static final String className = SnmpZoneControlAgent.class.getName();

    /**
     * Only stores the connection values. No SNMP or database work happens until a transaction is
     * committed.
     */
    public SnmpZoneControlAgent(String scannerId,String address,String port,String version) {
        if ((traceLogger != null) && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, SnmpZoneControlAgent.class.getName(), "SRAZoneControl");
        }
        this.scannerId = scannerId;
        this.address = address;
        this.port = port;
        this.version = version;
        
        if ((traceLogger != null) && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, SnmpZoneControlAgent.class.getName(), "SRAZoneControl");
        }
    }

    
    /**
     * The native hooks return fixed values here; switch changes go through the command queue and
     * invoke instead.
     */
    protected int activateTransactionNative(int handle) {
        return 0;
    }
    
    protected int activateTransactionNative(CIMOMSelector.FabricConnectionData handle)
    {
        return 0;
    }

    protected String getCurrentZoningInfoNative(int handle) {
        return null;
    }

    protected int closeSessionNative(int handle) {
        return 0;
    }

    protected int closeSessionNative(CIMOMSelector.FabricConnectionData handle) {
        return 0;
    }
    
    /**
     * handle is set to 1 before anything in the try can throw, so the final check yields 0
     * whenever the method returns. Only the first call for a fabric stores the handle, later calls
     * leave it unchanged, and errorMessage is never written.
     */
    public int lock(String fabricWWN, String[] errorMessage) {
        String methodName = "lock";
        int errcode;
        int handle = -1;
        if ((traceLogger != null) && (traceLogger.isLogging())) {
            traceLogger.entry(IRecordType.TYPE_API, className, methodName);
        }
        try {

            handle = 1;
            if (SANtoHandle.get(fabricWWN) == null) {
                SANtoHandle.put(fabricWWN, Integer.valueOf(Integer.toString(handle)));
            }
            if ((traceLogger != null) && traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Locked resource: " + fabricWWN + ".");
            }
        } catch (Exception e) {
            msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);

            if ((traceLogger != null) && traceLogger.isLogging()) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            }
        }
        if ((traceLogger != null) && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        errcode = (handle > 0 ? 0 : ZONE_CONTROL_FAILED);
        return errcode;
    }
    
	/**
	 * Builds capabilities with fixed limits, where -1 means not specified and names may be up to
	 * 64 characters, then applies two switch-dependent branches. With full zone-database support
	 * the agent type is 1 and FCID is supported. Without it, only one zone set is allowed,
	 * full-database support and FCID are off, and the agent type is 2.
	 */
	private ZoneCapabilities setCapabilities(int domainPortCapability, int isFullZoneDBSupported) {
		String methodName = "setCapabilities";
		if ((traceLogger != null) && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, "setCapabilities", "ipAddress");
		}
		ZoneCapabilities capabilities = new ZoneCapabilities();
		capabilities.setSupportsNodeWWN(false);
		capabilities.setSupportsAliases(false);
		capabilities.setAllowsNumericNameStart(false);
		capabilities.setMaxMembersInAlias(-1);
		capabilities.setMaxMembersInZone(-1);
		capabilities.setMaxNameLength(64);
		capabilities.setMaxZones(-1); // Using -1. i.e. Not specifying the value	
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
		capabilities.setSupportsFullZoneDB(true);
		if (domainPortCapability == 1) {
			capabilities.setSupportsDomainPort(true);
		} else {
			capabilities.setSupportsDomainPort(false);
		}
		// This branch runs after the domain-port check, so a 1 here overrides it. For example,
		// arguments (0, 1) still give domain-port support, while (1, 0) give domain port on, max
		// zone sets 1 and agent type 2.
		if (isFullZoneDBSupported == 1) {
			capabilities.setSupportsDomainPort(true);
			capabilities.setSupportsFCID(true);
			capabilities.setZcAgentType(1);
		} else {
			capabilities.setMaxZoneSets(1);	
			capabilities.setSupportsFullZoneDB(false);
			capabilities.setSupportsFCID(false);
			capabilities.setZcAgentType(2);
		}
		if ((traceLogger != null) && traceLogger.isLogging()) {
			traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
					"Capabilities of SAN  are " + capabilities.toString());
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
		return capabilities;
	}


    /**
     * Must run before any enqueue method for the fabric, because it replaces the fabric's queue
     * with a new empty list and drops any commands not yet committed. Returns 11111 if the table
     * access throws, otherwise 0.
     */
    public int startTransaction(String fabricWWN) {
        String methodName = "startTransaction";
        int errcode = 0;
        if ((traceLogger != null) && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_API, className, methodName);
        }
        // Turns the inherited activate-on-commit flag off, so a commit activates only if something
        // sets the flag again after this call.
        setActivateOnCommit(fabricWWN, false);
        try {
            SANtoCommands.remove(fabricWWN);
            SANtoCommands.put(fabricWWN, new ArrayList());
        } catch (Exception e) {
            msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
            if ((traceLogger != null) && traceLogger.isLogging()) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            }
            errcode = 11111;
            return errcode;
        }
        if ((traceLogger != null) && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        return errcode;

    }
    
    /**
     * Empties the fabric's queue in place and puts it back, so enqueue calls after a rollback
     * still find a list. A fabric with no queue is left without one, and the method still returns
     * 0. Returns 21111 only if the table access throws, for example on a null fabricWWN, which
     * Hashtable rejects.
     */
    public int rollbackTransaction(String fabricWWN) {
        int errcode = 0;
        ArrayList cmdQueue;
        String methodName = "rollbackTransaction";
        try {
            if ((traceLogger != null) && traceLogger.isLogging()) {
                traceLogger.entry(IRecordType.TYPE_API, className, methodName);
            }
            cmdQueue = (ArrayList) SANtoCommands.remove(fabricWWN);
            if (cmdQueue != null) {
                cmdQueue.clear();
                SANtoCommands.put(fabricWWN, cmdQueue);
            }
        } catch (Exception e) {
            msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
            if ((traceLogger != null) && traceLogger.isLogging()) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            }
            errcode = 21111;
        }
        if (errcode != 0 && (traceLogger != null) && (traceLogger.isLogging())) {
            traceLogger
                    .text(IRecordType.TYPE_ERR, this, methodName, "Failed to rollback transaction on SAN " + fabricWWN
                            + ".  Err = " + errcode);
        }
        if ((traceLogger != null) && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        return errcode;
    }
    
    /**
     * Reports success without contacting the switch, and leaves errorMessage as passed.
     */
    public int ping(String fabricWWN, String[] errorMessage) {
        return 0;
    }

    /**
     * This four-argument overload only returns 0. commitTransaction calls the two-argument private
     * overload below, which does the actual sending.
     */
    protected int sendCommandsToSwitch(String SAN, ZoneDefinition definition, ZoneDefinition oldZDef, int store) 
    {
        return 0;
    }

    /**
     * Does not consult the database-backed cache that getCapabilitiesFromDB fills.
     */
    public ZoneCapabilities getCapabilities(String SAN) {
        ZoneCapabilities capabilities = null;
        if (SANtoZoneCapabilitiesMap != null) {
            capabilities = (ZoneCapabilities) SANtoZoneCapabilitiesMap.get(SAN);
        }
        return capabilities;
    }
    
    /**
     * Returns the cached capabilities for the SAN, or loads them through FabricDbAccess and caches
     * them. A null result from the database is stored too, but a null entry reads as a miss, so
     * the next call queries the database again.
     */
    public ZoneCapabilities getCapabilitiesFromDB(String SAN){
        ZoneCapabilities capabilities = null;
        if (SRACapabilitiesFromDB != null) {
            capabilities = SRACapabilitiesFromDB.get(SAN);
        }
        
        if (capabilities == null){            
            capabilities = FabricDbAccess.populateCapabilitiesForInbandAgent(SAN);
            if (SRACapabilitiesFromDB == null) 
                SRACapabilitiesFromDB = new HashMap<String, ZoneCapabilities>();
            SRACapabilitiesFromDB.put(SAN, capabilities);
        }               
        
        return capabilities;        
    }
    
    /**
     * Throws NullPointerException if it runs before getCapabilitiesFromDB has created the cache.
     */
    private void clearCapabilitiesMap(String SAN){
         SRACapabilitiesFromDB.remove(SAN);
    }

    /**
     * Each enqueue method builds a Command whose type number and parameter order must match the
     * case that reads it in invoke; here that is type 4 with name, member type and create-as type,
     * though invoke uses only the name. The queue is taken out, appended to and put back. If
     * startTransaction was not called for SAN, the queue is null, add throws, and the method
     * returns 51111, which is also the code sendCommandsToSwitch gives a failed createZone
     * reported by the switch.
     */
    public int createZone(String SAN, String zoneName, short memberType, short createAsType) {
        String methodName = "createZone";
        try {
            if (traceLogger.isLogging()) {
                traceLogger.entry(IRecordType.TYPE_API, className, methodName);
            }
            ArrayList params = new ArrayList();
            params.add(zoneName);
            params.add(new Short(memberType));
            params.add(new Short(createAsType)); 
            Command cmd = new Command((short) 4, params);
            
            ArrayList commandQueue = (ArrayList) SANtoCommands.remove(SAN);
            commandQueue.add(cmd); 
            SANtoCommands.put(SAN, commandQueue);
        } catch (Exception e) {
            msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
            if (traceLogger.isLogging()) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            }
            return 51111;
        }
        if (traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        return 0;
    }

    /**
     * Queues type 0 with only the zone-set name. On failure it returns 41111, the same code
     * sendCommandsToSwitch gives when the switch rejects a createZoneSet.
     */
    public int createZoneSet(String SAN, String zoneSetName) {
        String methodName = "createZoneSet";
        try {
            if (traceLogger.isLogging()) {
                traceLogger.entry(IRecordType.TYPE_API, className, methodName);
            }

            ArrayList params = new ArrayList();
            params.add(zoneSetName);
            Command cmd = new Command((short) 0, params);
            ArrayList commandQueue = (ArrayList) SANtoCommands.remove(SAN);
            commandQueue.add(cmd); 
            SANtoCommands.put(SAN, commandQueue);

        } catch (Exception e) {
            msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
            if (traceLogger.isLogging()) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            }
            return 41111;
        }
        if (traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        return 0;
    }

    /**
     * Queues type 12 with zone name, member name and member type, in that order. invoke passes the
     * member name through SNMPUtil.checkOctetString and leaves the member type out of the string.
     * Returns 91111 when SAN has no queue.
     */
    public int addZoneMemberToZone(String SAN, String zoneName, String zoneMemberName, short memberType) {
        String methodName = "addZoneMemberToZone";
        try {
            if (traceLogger.isLogging()) {
                traceLogger.entry(IRecordType.TYPE_API, className, methodName);
            }
            ArrayList params = new ArrayList();
            params.add(zoneName);
            params.add(zoneMemberName);
            params.add(new Short(memberType));
            Command cmd = new Command((short) 12, params);
            
            ArrayList commandQueue = (ArrayList) SANtoCommands.remove(SAN);
            commandQueue.add(cmd);
            SANtoCommands.put(SAN, commandQueue);
            
        } catch (Exception e) {
            msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
            if (traceLogger.isLogging()) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            }
            return 91111;
        }
        if (traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        return 0;
    }

    /**
     * Uses the same parameter layout as addZoneMemberToZone but type 13. Its failure code 141111
     * is not among the codes sendCommandsToSwitch maps from switch results.
     */
    public int removeZoneMemberFromZone(String SAN, String zoneName, String zoneMemberName, short memberType) {
        String methodName = "removeZoneMemberFromZone";
        try {
            if (traceLogger.isLogging()) {
                traceLogger.entry(IRecordType.TYPE_API, className, methodName);
            }
            ArrayList params = new ArrayList();
            params.add(zoneName);
            params.add(zoneMemberName);
            params.add(new Short(memberType));
            Command cmd = new Command((short) 13, params);
           
            ArrayList commandQueue = (ArrayList) SANtoCommands.remove(SAN);
            commandQueue.add(cmd);
            SANtoCommands.put(SAN, commandQueue);
            
        } catch (Exception e) {
            msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
            if (traceLogger.isLogging()) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            }
            return 141111;
        }
        if (traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        return 0;
    }

    /**
     * Queues type 3 with the zone-set name. Returns 211111 when SAN has no queue, which is also
     * the mapped code for a deactivateZoneSet failure on the switch.
     */
    public int deactivateZoneSet(String SAN, String zoneSetName) {
        String methodName = "deactivateZoneSet";
        try {
            if (traceLogger.isLogging()) {
                traceLogger.entry(IRecordType.TYPE_API, className, methodName);
            }
            ArrayList params = new ArrayList();
            params.add(zoneSetName);
            Command cmd = new Command((short) 3, params);
            
            ArrayList commandQueue = (ArrayList) SANtoCommands.remove(SAN);
            commandQueue.add(cmd);
            SANtoCommands.put(SAN, commandQueue); 
        } catch (Exception e) {
            msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
            if (traceLogger.isLogging()) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            }
            return 211111;
        }
        if (traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        return 0;
    }

    /**
     * Queues type 10 with the zone-set name first and the zone name second, because invoke reads
     * index 0 as the zone set. Returns 81111 on failure.
     */
    public int addZoneToZoneSet(String SAN, String zoneSetName, String zoneName) {
        String methodName = "addZoneToZoneSet";
        try {
            if (traceLogger.isLogging()) {
                traceLogger.entry(IRecordType.TYPE_API, className, methodName);
            }
            ArrayList params = new ArrayList();
            params.add(zoneSetName);
            params.add(zoneName);
            Command cmd = new Command((short) 10, params);
            
            ArrayList commandQueue = (ArrayList) SANtoCommands.remove(SAN);
            commandQueue.add(cmd); 
            SANtoCommands.put(SAN, commandQueue);
        } catch (Exception e) {
            msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
            if (traceLogger.isLogging()) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            }
            return 81111;
        }
        if (traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        return 0;
    }

    /**
     * Only queues type 2; nothing reaches the switch until commitTransaction. sendCommandsToSwitch
     * also uses 201111 for a failed activate or checkDBEnforcedEqualsLocal.
     */
    public int activateZoneSet(String SAN, String zoneSetName) {

        String methodName = "activateZoneSet";
        try {
            if (traceLogger.isLogging()) {
                traceLogger.entry(IRecordType.TYPE_API, className, methodName);
            }
            ArrayList params = new ArrayList();
            params.add(zoneSetName);
            Command cmd = new Command((short) 2, params);
            
            ArrayList commandQueue = (ArrayList) SANtoCommands.remove(SAN);
            commandQueue.add(cmd);
            SANtoCommands.put(SAN, commandQueue);

        } catch (Exception e) {
            msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
            if (traceLogger.isLogging()) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            }
            return 201111;
        }
        if (traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        return 0;
    }

    /**
     * Queues type 1 with the zone-set name, and returns 181111 when SAN has no queue.
     */
    public int deleteZoneSet(String SAN, String zoneSetName) {
        String methodName = "deleteZoneSet";
        try {
            if (traceLogger.isLogging()) {
                traceLogger.entry(IRecordType.TYPE_API, className, methodName);
            }
            ArrayList params = new ArrayList();
            params.add(zoneSetName);
            Command cmd = new Command((short) 1, params);

            ArrayList commandQueue = (ArrayList) SANtoCommands.remove(SAN);
            commandQueue.add(cmd); 
            SANtoCommands.put(SAN, commandQueue);
        } catch (Exception e) {
            msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
            if (traceLogger.isLogging()) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            }
            return 181111;
        }
        if (traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        return 0;
    }
    
    /**
     * Queues type 5 with the zone name, and returns 171111 when SAN has no queue.
     */
    public int deleteZone(String SAN, String zoneName) {
        String methodName = "deleteZone";
        try {
            if (traceLogger.isLogging()) {
                traceLogger.entry(IRecordType.TYPE_API, className, methodName);
            }

            ArrayList params = new ArrayList();
            params.add(zoneName);
            Command cmd = new Command((short) 5, params);
            
            ArrayList commandQueue = (ArrayList) SANtoCommands.remove(SAN);
            commandQueue.add(cmd); 
            SANtoCommands.put(SAN, commandQueue);
            
        } catch (Exception e) {
            msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
            if (traceLogger.isLogging()) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            }
            return 171111;
        }
        if (traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        return 0;

    }

	/**
	 * Reads each queued Command in order and appends one ';'-terminated entry of tag:value pairs,
	 * all sharing the VSAN name looked up once for the fabric. For example, createZoneSet ZS1 then
	 * addZoneToZoneSet ZS1,Z1 on VSAN v10 give
	 * command:CREATE_ZONE_SET_CMD:vsan:v10:zoneSetName:ZS1; followed by
	 * command:ADD_ZONE_TO_ZONE_SET_CMD:vsan:v10:zoneSetName:ZS1:zoneName:Z1;, with each constant
	 * replaced by its text. Command types without a case are skipped. The method returns null when
	 * no outband agent exists or setup throws.
	 */
	@SuppressWarnings("finally")
	protected TPCResult invoke(String fabricWWN, ArrayList commandQueue) {
    	// Builds the zone control command string and runs it through the SNMP external process
    	String methodName = "invoke()";

    	if ((traceLogger != null) && traceLogger.isLogging()) {
    		traceLogger.entry(IRecordType.TYPE_ENTRY, className, "invoke()", "ipAddress");
    	}
    	String zcCommands = "";
    	TPCResult tpcresult = null;

    	Command cmd = new Command();
    	ArrayList params = null;
    	String zoneName = null;
    	String zoneSetName = null;
    	String zoneMemberName = null;
    	String memberID = null;

    	String vsanName = FabricDbAccess.getVsanNameForfabricWWN(fabricWWN);
    	String sep = ":";

    	String vsanTag = "vsan";
    	String commandTag = "command";
    	String fabricTag = "fabric";
    	String zoneNameTag = "zoneName";
    	String newZoneNameTag = "newZoneName";
    	String zoneSetNameTag = "zoneSetName";
    	String newZoneSetNameTag = "newZoneSetName";
    	String memberNameTag = "memberName";
    	String aliasNameTag = "aliasName";
    	String memberTypeTag = "memberType";
    	String targetTypeTag = "targetType";
    	String memberIDTag = "memberID";

    	// A null queue throws here, outside the try blocks, so the exception propagates to
    	// sendCommandsToSwitch.
    	for (int i = 0; i < commandQueue.size(); i++) {
    		cmd = (Command) commandQueue.get(i);
    		params = cmd.getParams();
    		switch (cmd.getType()) {

    		case 0: // "ZC_CREATE_ZONE_SET":
    			zoneSetName = (String) params.get(0);
    			zcCommands = zcCommands + commandTag + sep + CREATE_ZONE_SET_CMD + sep + vsanTag + sep + vsanName + sep + zoneSetNameTag + sep + zoneSetName + ";";
    			break;

    		case 1: // "ZC_DELETE_ZONE_SET":
    			zoneSetName = (String) params.get(0);
    			zcCommands = zcCommands + commandTag + sep + DELETE_ZONE_SET_CMD + sep + vsanTag + sep + vsanName + sep	+ zoneSetNameTag + sep + zoneSetName + ";";
    			break;

    		case 2: // "ZC_ACTIVATE_ZONE_SET":
    			zoneSetName = (String) params.get(0);
    			zcCommands = zcCommands + commandTag + sep + ACTIVATE_ZONE_SET_CMD + sep + vsanTag + sep + vsanName + sep + zoneSetNameTag + sep + zoneSetName + ";";
    			break;

    		case 3: // "ZC_DEACTIVATE_ZONE_SET":
    			zoneSetName = (String) params.get(0);
    			zcCommands = zcCommands + commandTag + sep + DEACTIVATE_ZONE_SET_CMD + sep + vsanTag + sep + vsanName + sep + zoneSetNameTag + sep + zoneSetName + ";";
    			break;

    		case 4:
    			zoneName = (String) params.get(0); 
    			zcCommands = zcCommands + commandTag + sep + CREATE_ZONE_CMD + sep + vsanTag + sep + vsanName + sep + zoneNameTag + sep + zoneName + ";"; 
    			break;

    		case 5: // "ZC_DELETE_ZONE":
    			zoneName = (String) params.get(0); 
    			zcCommands = zcCommands + commandTag + sep + DELETE_ZONE_CMD + sep + vsanTag + sep + vsanName + sep + zoneNameTag + sep + zoneName + ";";
    			break;

    		// No enqueue method here creates type 6. Its parameters are read as member type,
    		// member ID, target type and zone name, in that order.
    		case 6: // "ZC_CREATE_ZONE_MEMBER":
    			short memberType = ((Short) params.get(0)).shortValue();
    			memberID = (String) params.get(1);

    			memberID = SNMPUtil.checkOctetString(memberID);
    			short targetType = ((Short) params.get(2)).shortValue();
    			zoneName = (String) params.get(3);
    			zcCommands = zcCommands + commandTag + sep + CREATE_ZONE_MEMBER_CMD + sep + vsanTag + sep + vsanName + sep + memberTypeTag + sep + memberType + sep + memberIDTag + sep + memberID + sep + targetTypeTag + sep + targetType + sep + zoneNameTag + sep + zoneName + ";";
    			break;

    		case 10: // "ZC_ADD_ZONE_TO_ZONE_SET":
    			zoneSetName = (String) params.get(0);
    			zoneName = (String) params.get(1);
    			zcCommands = zcCommands + commandTag + sep + ADD_ZONE_TO_ZONE_SET_CMD + sep + vsanTag + sep + vsanName + sep + zoneSetNameTag + sep + zoneSetName + sep + zoneNameTag
    			+ sep + zoneName + ";";  
    			break;

    		case 12: // "ZC_ADD_ZONE_MEMBER_TO_ZONE":
    			zoneName = (String) params.get(0);
    			zoneMemberName = (String) params.get(1);

    			zoneMemberName = SNMPUtil.checkOctetString(zoneMemberName);
    			zcCommands = zcCommands + commandTag + sep + ADD_ZONE_MEMBER_TO_ZONE_CMD + sep + vsanTag + sep + vsanName + sep + zoneNameTag + sep + zoneName + sep + memberNameTag + sep + zoneMemberName + ";";
    			break;

    		case 13: // "ZC_REMOVE_ZONE_MEMEBER_FROM_ZONE":
    			zoneName = (String) params.get(0);
    			zoneMemberName = (String) params.get(1);

    			zoneMemberName = SNMPUtil.checkOctetString(zoneMemberName);
    			zcCommands = zcCommands + commandTag + sep + REMOVE_ZONE_MEMBER_FROM_ZONE_CMD + sep + vsanTag + sep + vsanName + sep + zoneNameTag + sep + zoneName + sep + memberNameTag + sep + zoneMemberName + ";";
    			break;
    		}
    	}
    	// Stays -1 unless the task request returns, so a request that throws is handled by the
    	// default case of the failure switch.
    	int rc = -1;

    	// The zone control timeout can be overridden by the SNMP.ProbeDiscoveryTimeout property
    	ISANDBParmsServiceR2 configSvcProxy = (ISANDBParmsServiceR2) ServiceRegistry.bindLocal("ConfigService",ISANDBParmsServiceR2.class);

    	// A missing service or a missing property keeps the current timeout, and the empty catch
    	// ignores a non-numeric value.
    	if (configSvcProxy != null) {
    		String value = configSvcProxy.getProperty("SNMP.ProbeDiscoveryTimeout", "DeviceServer");
    		if (value != null) {
    			try {
    				zoneControlEPTimeout = Integer.parseInt(value);
    			} catch (Exception e) {
    			}
    		}
    	}

    	try {
    		if (zcCommands != null) {
				SNMPAgent agent=null;
        		// All agents for the address go to the external process and its credentials, but
        		// only the first one decides whether the process runs, and it is the one named in
        		// error messages.
        		SNMPAgent[] agents = FabricDbAccess.getOutbandAgents(address);
        		if (agents != null && agents.length > 0) {
        			agent = agents[0]; 
              }

    			try {
    				if (agent != null) {
                        // Priority, job id, timeout, credentials and the command string are all
                        // set on the process before it is wrapped in a collector task.
                        SNMPExternalProcess ep = new SNMPExternalProcess(agents, new JobInfo(),
                                            "SNMP_ZONE_CONTROL_SWITCH");
    					ep.setPriority(2);
    					ep.setJobId("snmpZoneControl");
    					ep.setOverallTimeout(zoneControlEPTimeout);
    					ep.setCredential(SnmpHelper.getAgentsPasswords(agents));
                        ep.setZcCommands(zcCommands);
    					Result result = null;
    					try {
    						// Run this EP synchronously within the CollectorTaskManager
    						CollectorTaskManager ctm = CollectorTaskManager.getInstance();
    						CollectorTask task = new JavaCollectorTask(ep);

    						try {
    							// Blocks until the collector task finishes, and any exception is
    							// treated as rc -1.
    							result = ctm.synchronousTaskRequest(task);
    							rc = CollectorTaskManagerUtils.convertResultIntoRc(result);
    						} catch (Exception ex) {
    							rc = -1;
    						}

    						// On success, the EP status is copied from the task result before
    						// SnmpZcEpProcessing reads the process. The agents are attached so
    						// that sendCommandsToSwitch can name the first one.
    						if (rc == EPStatus.PROGRESS_SUCCESS) {
    							traceLogger.text(IRecordType.TYPE_ERR, className, "invoke()", "Zone Control EP executed successfully.");
                                EPStatus epStatus = CollectorTaskManagerUtils.convertResultIntoEPStatus(result);
                                ep.setStatus(epStatus);
                                SnmpZcEpProcessing processing = new SnmpZcEpProcessing(agents);
    							tpcresult = processing.process(ep);
                                tpcresult.setResults(agents);
    						} else
    						// Zone Control EP failed - report reason
    						{
    							tpcresult = null;
    							// Four return codes get fixed messages, and the two with inserts
    							// name the first agent's DNS name and the VSAN. Every other code,
    							// including -1, goes to SnmpHelper.getSnmpErrorResult together
    							// with the first agent.
    							switch (rc) {
    							case -99998:
    								tpcresult = new TPCResult(rc);
    								tpcresult.setTPCMessage("BTAFM0694W", new String[] {});
    								break;

    							case -99997:
    								tpcresult = new TPCResult(rc);
    								tpcresult.setTPCMessage(FabricMsgConsts.CANNOT_CONNECT_TO_COLLECTOR, new String[] {});
    								break;

    							case -7022:
    								tpcresult = new TPCResult(rc);
    								tpcresult.setTPCMessage("BTAFM0701E", new String[] { agent.getDnsName(), vsanName } );
    								break;

    							case -7020:
    								tpcresult = new TPCResult(rc);
    								tpcresult.setTPCMessage("BTAFM0698E", new String[] { agent.getDnsName(), vsanName } );
    								break;

    							// other error case
    							default:	
    								tpcresult = SnmpHelper.getSnmpErrorResult(agents[0], rc, null);	
    								break;
    							}
    							
    							// Wraps the failure as a single sub-result with rc -1 and the same
    							// message, so sendCommandsToSwitch's sub-result walk sees the
    							// failure tied to the first agent.
    							TPCResult[] subResults = new TPCResult[1];
    							subResults[0] = new TPCResult();
    							subResults[0].setRc(-1);
    							subResults[0].setTPCMessage(tpcresult.getTPCMessage());
    							subResults[0].setResults(new Object[]{agents[0]});
    							tpcresult.setSubResults(subResults);
    							tpcresult.setResults(agents);
    						}
    					}
    					// finally deregister SNMP External Process
    					finally {
    						// Runs whether the task succeeded, failed or threw, so the process is
    						// notified and deregistered before invoke returns.
    						ep.notifyProcessComplete();
    						ExternalProcessCoordinator.deregisterEP(ep);
    					}
    				} else {
    					if (traceLogger.isLogging())
    						traceLogger.text(IRecordType.TYPE_WARN, className, "invoke()", "Agent with IP address " + address + " is null!"
    								+ " No tracing for SNMP agent possible.");
    				}
    			}
    			catch(Exception ex) 
				{
					// Exceptions here and in the outer catch are only traced; invoke then returns
					// whatever tpcresult held, which may be null.
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, "invoke()", ex);
				}
    		}
    	}
    	catch(Exception ex)
    	{
    		traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, "invoke()", ex);
    	}
    		finally
    		{
    			if ((traceLogger != null) && traceLogger.isLogging()) 
    			{
    				traceLogger.exit(IRecordType.TYPE_EXIT, className, "invoke()");
    			}
    		}
    	return tpcresult;
    }
    
    /**
     * Sends the fabric's queued commands and resets activate-on-commit once the send returns,
     * whether or not it failed. The queue is read with get, not removed, so its commands remain
     * after the commit until startTransaction replaces the queue or rollbackTransaction empties
     * it. A non-zero code from sendCommandsToSwitch is returned unchanged, and 231111 is returned
     * only if something in this method throws.
     */
    public int commitTransaction(String fabricWWN) {
        String methodName = "commitTransaction";
        ArrayList commandQueue = null;
        int errcode = 0;
        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_API, className, methodName);
        }

        try {
            commandQueue = (ArrayList) SANtoCommands.get(fabricWWN);
            errcode = sendCommandsToSwitch(fabricWWN, commandQueue);
            setActivateOnCommit(fabricWWN, false);
            if (errcode != 0) {
                if (traceLogger.isLogging()) {
                    traceLogger.text(IRecordType.TYPE_ERR, this, methodName,
                            "Error occurred while sending zoning commands to SAN " + fabricWWN);
                }
                return errcode;
            }
        } catch (Exception e) {
            msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
            if (traceLogger.isLogging()) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            }
            errcode = 231111;
        }
        if (traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        return errcode;
    }

    /**
     * Runs invoke, then turns its rc into the codes the enqueue methods use: the four specific
     * failure rcs map to fixed codes, rc -1 is refined from the sub-results, and any other value
     * passes through unchanged. After that, on success or when a sub-result reported rc 1, it
     * re-probes the switch's zoning and logs per-command failures.
     */
    private int sendCommandsToSwitch(String fabricWWN, ArrayList commandQueue) {
        String methodName = "sendCommandsToSwitch";
		if ((traceLogger != null) && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		}
		int errcode = ZONE_CONTROL_FAILED;
		try {
			TPCResult zcResult = invoke(fabricWWN, commandQueue);
			errcode = zcResult.getRc();
			// invoke() can return null when no outband agent is found or the EP setup throws; the
			// getRc() call above then throws and the catch below leaves errcode at its initial
			// failure value.
			SNMPAgent[] agents = Arrays.copyOf(zcResult.getResults(), zcResult.getResults().length, SNMPAgent[].class);

			// Set only for a sub-result with rc 1; together with errcode 0 it decides whether the
			// follow-up probe runs.
			boolean subStatusFailed = false;
			TPCResult[] subResults;
			switch (errcode) {
			// These four rcs are the ones invoke gives fixed messages, and each maps to its own
			// code; for example, -7022 becomes 75041111 and -7020 becomes 75031111.
			case -99998:				
				errcode = 75011111;
				break;

			case -99997:				
				errcode = 75021111;
				break;

			case -7022:				
				errcode = 75041111;
				break;

			case -7020:				
				errcode = 75031111;
				break;

			// Any sub-result with rc 1 sets subStatusFailed. The first sub-result with another
			// non-zero rc whose first message insert names a known operation sets the code, and
			// its break leaves the loop, so later sub-results are not examined. For example,
			// sub-results [rc 1, rc 5 with insert createZoneSet] give subStatusFailed true and
			// code 41111. If no insert matches, the code stays -1.
			case -1:
				subResults = zcResult.getSubResults();

				for (TPCResult subRes : subResults) {
					if (subRes != null && subRes.getRc() == 1) {
						subStatusFailed = true;
					}
					if (subRes != null && subRes.getRc() != 1 
							&& subRes.getRc() != 0 && subRes != null
							&& subRes.getRc() != 0 && subRes.getTPCMessage() != null
							&& subRes.getTPCMessage().getMsgInserts() != null) {
						String commands[] = subRes.getTPCMessage().getMsgInserts();
						String command = commands[0];

						if (command != null) {
							if (SnmpOperations.createZone.toString().equalsIgnoreCase(command)) {
								errcode = 51111;
								break;
							} else if (SnmpOperations.createZoneSet.toString().equalsIgnoreCase(command)) {
								errcode = 41111;																    		
								break;
							} else if (SnmpOperations.addZonetoZoneSet.toString().equalsIgnoreCase(command)) {
								errcode = 81111;
								break;
							} else if (SnmpOperations.addZoneMemberToZone.toString().equalsIgnoreCase(command)) {
								errcode = 91111;
								break;
							} else if (SnmpOperations.activateZoneSet.toString().equalsIgnoreCase(command)) {
								errcode = 201111;
								break;
							} else if (SnmpOperations.deactivateZoneSet.toString().equalsIgnoreCase(command)) {
								errcode = 211111;
								break;
							} else if (SnmpOperations.deleteZone.toString().equalsIgnoreCase(command)) {
								errcode = 171111;
								break;
							} else if (SnmpOperations.deleteZoneSet.toString().equalsIgnoreCase(command)) {
								errcode = 181111;
								break;
							} else if (SnmpOperations.checkDBEnforcedEqualsLocal.toString().equalsIgnoreCase(command)) {
								errcode = 201111;	
								break;
							}
						}
					}
				}
				break;
			default:
				break;
			}

			// The probe runs after a clean commit and also when a sub-result had rc 1, even though
			// the code then stays non-zero. It asks the Router for an SNMP zoning discovery of the
			// first agent and waits for it to finish.
			if (errcode == 0 || subStatusFailed) {
                Hashtable parms = new Hashtable();
                parms.put("IPADDRESS",new String[] {agents[0].getIpAddress()});
                parms.put("SNMPAGENTS",agents);
                parms.put("SNMPOPERATION", "PROBE_SWITCH_ZONING");
                parms.put("SCANNER", "PO4Z" );
                parms.put("ScannerType",OutbandScanner.OUTBAND_CISCO_ZONING);

                String requestIdsZoning[] = Router.getRouter().perform(Discover.discoverViaSNMP, parms,
                        new Integer(ServiceUtils.getJobIdentifier(true, 2)).toString());

                Router.getRouter().waitTilComplete(requestIdsZoning);

                // The first two ids returned by perform identify the finished request to fetch.
                Request reqTopology = Router.getRouter().getFinishedRequest(requestIdsZoning[0],
                        requestIdsZoning[1]);
                // A finished request whose status is not 1 logs warning BTAFM0705W with the first
                // agent's DNS name, and sets returnWarning only if the commit itself returned 0.
                if (reqTopology != null && reqTopology.getStatus() != 1) {
				    String agentName = agents[0].getDnsName();
                    String dsrId = null;
                    com.ibm.tpc.control.data.JobInfo jobInfo = null;
                    // When the token's job is active, its job logger receives the message so it
                    // appears in that job's log; otherwise msgLogger does.
                    if (token != null) {
                        dsrId = token.getJobId();
                        if (dsrId != null)
                            jobInfo = (com.ibm.tpc.control.data.JobInfo) ServiceUtils.activeJobs.get(dsrId); 
                    }
                    ILogger jobLogger  = jobInfo == null ? null : jobInfo.getJobLogger();
				    String cmdMsgId = "BTAFM0705W";
				    if (jobLogger != null)
				        jobLogger.message(IRecordType.TYPE_WARNING, this, methodName, cmdMsgId, new String[] {agentName});
				    else
				        msgLogger.message(IRecordType.TYPE_WARNING, this, methodName, cmdMsgId, new String[] {agentName});		
                    
				    if (errcode == 0)
				        returnWarning = true;				    
                }
				
                // The job logger is looked up again here because the earlier lookup is scoped to
                // the warning block above.
                String dsrId = null;
                com.ibm.tpc.control.data.JobInfo jobInfo = null;
                if (token != null) {
                    dsrId = token.getJobId();
                    if (dsrId != null)
                        jobInfo = (com.ibm.tpc.control.data.JobInfo) ServiceUtils.activeJobs.get(dsrId); 
                }
                ILogger jobLogger  = jobInfo == null ? null : jobInfo.getJobLogger();
				String agentName = agents[0].getDnsName();	
				subResults = zcResult.getSubResults();
				boolean logProvisioningAdvice = false;
				boolean logDistributingFails = false;				

				// Walks the sub-results once. It logs at most one failed command other than the
				// distribution step as an error, using the message id for code 32 with the
				// sub-result's rc, and at most one distribution failure as a warning, using the
				// message id for code 31 with the fabric WWN. The loop stops early once both are
				// logged, and a sub-result with rc 1 counts as failed here as well.
				for (TPCResult subRes : subResults) {
					if (logDistributingFails && logProvisioningAdvice)
					    break;
					
					if (subRes != null && subRes.getRc() != 0 && subRes.getTPCMessage() != null
							&& subRes.getTPCMessage().getMsgInserts() != null) {
						String commands[] = subRes.getTPCMessage().getMsgInserts();
						String command = commands[0];

						if (!logProvisioningAdvice &&
							!SnmpOperations.distributeZoneConfiguration.toString().equalsIgnoreCase(command)) {
							// Log the first failed command other than the distribution
							int cmdErrCode = 32;
				            String cmdMsgId = FabricUtilConverter.getZCCmdFailureErrMsgID(cmdErrCode);
				            String errorCode = String.valueOf(subRes.getRc());
				            if (jobLogger != null)
				                jobLogger.message(IRecordType.TYPE_ERROR, this, methodName, cmdMsgId, new String[] {agentName, errorCode});
				            else
				                msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, cmdMsgId, new String[] {agentName, errorCode});					
				            
				            logProvisioningAdvice = true;
						}
						
						if (!logDistributingFails &&
						     SnmpOperations.distributeZoneConfiguration.toString().equalsIgnoreCase(command)) {
						    // Log a warning about DB distribution failed
						    int cmdErrCode = 31;
				            String cmdMsgId = FabricUtilConverter.getZCCmdFailureErrMsgID(cmdErrCode);
				            if (jobLogger != null)
				                jobLogger.message(IRecordType.TYPE_WARNING, this, methodName, cmdMsgId, new String[] {agentName, fabricWWN});
				            else
				                msgLogger.message(IRecordType.TYPE_WARNING, this, methodName, cmdMsgId, new String[] {agentName, fabricWWN});				            
				            
                            // Only a distribution failure on a commit that returned 0 sets
                            // returnWarning; a logged command error does not.
                            if (errcode == 0)
                                returnWarning = true;
				            
				            logDistributingFails = true;
						}
					}
				}				
			}
			
		} catch (Exception e) {
			// The method then returns the code reached before the exception, which is 1 if
			// invoke's result was never read, otherwise that result's rc or the code mapped from
			// it.
			if ((traceLogger != null) && traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
				traceLogger.text(IRecordType.TYPE_ERR, className, methodName, "Problem creating header for file.");
			}
		} finally {
			if ((traceLogger != null) && traceLogger.isLogging()) {
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
			}
		}
		return errcode;
	}

	/**
	 * The token is read during each commit to find the job logger, so setting it after a commit
	 * affects only later commits.
	 */
	public void setToken(Token token) {
		 this.token = token;
	}


	/**
	 * Reports whether any commit on this instance ended with code 0 but with a probe or
	 * distribution warning.
	 */
	public boolean isReturnWarning() {
		return returnWarning;
	}
}

/*
 * Drives zoning changes on a fabric through its CIM agent. One shared agent reads the zoning
 * present on the fabric, builds the desired definition from queued commands, and sends the
 * difference as CIM calls inside a CIM transaction. It then activates or deactivates a zone set. A
 * caller runs lock, which opens a session and stores the connection handle per SAN, then
 * startTransaction, then commitTransaction or rollbackTransaction. State is shared through the
 * per-SAN maps inherited from ZoneControlAgent, the openTxns vector guarded by openTxnsVectorLock,
 * and static maps of object paths created during one setZoneData run. CIM return codes are
 * normalized by getCIMErr and offset by a base that differs per operation.
 */
package com.ibm.tpc.control.fabric;
import com.ibm.tpc.common.api.CIMOM;
import com.ibm.tpc.common.api.CIMOMConnectionStatus;
import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.disk.common.CIMOMManager;
import com.ibm.tpc.disk.common.CIMOMSelector;
import com.ibm.tpc.fabric.ZoningTablesAccessControl;
import com.ibm.tpc.infrastructure.database.objects.ZoneDatasource;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneCapabilities;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneConstants;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneDefinition;
import com.syrerio.sanmgmt.tsanm.zone.interfaces.ZoneControlAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import org.xml.sax.SAXException;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.dbaccess.CimomDbAccess;
import com.ibm.tpc.disk.common.CIMOMSelectorDbHelper;
import com.ibm.tpc.disk.common.util.ExternalKeyManager;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.CimkeySwitch;
import com.ibm.tpc.infrastructure.database.objects.CimkeyZset;
import com.ibm.tpc.infrastructure.database.objects.Zset;
import com.syrerio.sanmgmt.dbconnparms.interfaces.ISANDBParmsServiceR2;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneSet;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import com.ibm.tpc.control.ControlEngine;
import com.ibm.tpc.discovery.Discover;
import com.ibm.tpc.disk.common.CIM.CIMClientWrapper;
import com.ibm.tpc.disk.discovery.CIMInstanceHelper;
import com.ibm.srm.dc.common.types.FabricManagerConstants;
import com.syrerio.sanmgmt.tsanm.zone.data.Zone;
import java.util.Hashtable;
import java.util.StringTokenizer;
import javax.wbem.CloseableIterator;
import com.ibm.tpc.infrastructure.database.objects.Alias;
import com.ibm.tpc.infrastructure.database.objects.CimkeyAlias;
import com.ibm.tpc.infrastructure.database.objects.CimkeyAlias2member;
import com.ibm.tpc.infrastructure.database.objects.CimkeyZoneMember;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneAlias;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneMember;
import java.util.HashSet;
import java.util.List;
import com.ibm.tpc.infrastructure.database.objects.CimkeyZone;
import com.ibm.tpc.infrastructure.database.objects.CimkeyZone2alias;
import com.ibm.tpc.infrastructure.database.objects.CimkeyZone2member;
import com.ibm.tpc.infrastructure.database.objects.CimkeyZset2zone;
import com.ibm.tpc.infrastructure.database.objects.Cimom2namespace;
import com.ibm.tpc.infrastructure.database.objects.ElementProbeStatus;

/**
 * Every public entry point keys its state by the SAN string, which is the fabric WWN. SANtoHandle,
 * SANtoCommands, SANtoZoneDef and SANtoNewZoneDef are not declared here, so they come from
 * ZoneControlAgent. The same is true of msgLogger and traceLogger.
 */
public class CIMZoneControl extends ZoneControlAgent {
	
	public static String executableLocation;
	/**
	 * Used as the class label in trace calls. readPresentZoneDefinition declares a local variable
	 * with the same name, so inside that method the code writes CIMZoneControl.className to reach
	 * this field.
	 */
	static final String className = CIMZoneControl.class.getName();
	
	/**
	 * Lists the handles of transactions that were begun and have not yet been committed, rolled
	 * back or ended by a zone set activation. shutdown rolls back every entry still present. The
	 * vector must only be read or changed inside synchronized(openTxnsVectorLock). The CIM
	 * overload of activateTransactionNative adds FabricConnectionData objects. The int overload
	 * adds Integer objects.
	 */
	protected Vector openTxns = null;
	/**
	 * Monitor for openTxns. Every block that changes the vector ends with notifyAll, so a thread
	 * waiting on this lock wakes after each change.
	 */
	protected Object openTxnsVectorLock = new Object();
	/**
	 * The one instance handed out by instance(). The constructor is private, so instance() is the
	 * only way to obtain an object of this class.
	 */
	private static CIMZoneControl czc = null;
	/**
	 * Performs the actual CIM method calls. Every *CIM helper below wraps one of its methods and
	 * translates the return code.
	 */
	private CIMZoneManagement cimZoning = null;
	
	/**
	 * Object paths created on the fabric during the current setZoneData run, keyed by zone set
	 * name. When a zone set is not yet in the database, its external key lookup fails and callers
	 * fall back to this map. The map is static and is cleared at the start of every setZoneData
	 * call.
	 */
	public static HashMap createdZoneSetCOPs = new HashMap();
	/**
	 * Paths of zones created in the current run, keyed by zone name. Filled by modifyUnlikeZones,
	 * createUnlikeZones and createUnlikeZoneSets. Read as a fallback when the database has no CIM
	 * key for a zone.
	 */
	public static HashMap createdZoneCOPs = new HashMap();
	/**
	 * Paths of zone aliases created in the current run, keyed by alias name. Used when a zone or
	 * alias created in the same run must be found before the database knows it.
	 */
	public static HashMap createdZoneAliasCOPs = new HashMap();
	/**
	 * Paths of zone members created in the current run. The create methods store them under the
	 * member name. The modify methods store them under the member ID. Lookups always use the
	 * member name.
	 */
	public static HashMap createdZoneMemberCOPs = new HashMap();
	
	/**
	 * Default wait in milliseconds between zone set activation or deactivation retries, used when
	 * the configuration service gives no parsable value. With the default retry count of 9, a
	 * fully retried operation sleeps up to 9 × 20000 ms = 180 s.
	 */
	private static int ZSET_ACTIVATION_RETRY_INTERVAL_DEFAULT = 20000;
    /**
     * Default maximum number of retries after the first activation or deactivation attempt returns
     * code 8776 modulo 10000. It is replaced by the configuration property
     * FabricCIMZSetActivationRetryMaxCount when that property parses.
     */
    private static int ZSET_ACTIVATION_RETRY_MAX_COUNT_DEFAULT = 9;
    /**
     * Cache of capabilities per SAN, created lazily by getCapabilitiesFromDB. sendCommandsToSwitch
     * removes the entry for its SAN, so the next lookup reloads it from the database.
     */
    private HashMap<String, ZoneCapabilities> CIMCapabilitiesFromDB = null;
	/**
	 * Instantiates a CIMZoneControl class if it does not already exist.
	 * @return CIMZoneControl object (singleton)
	 */
	public static CIMZoneControl instance() {
		// The instance is created on the first call. Every later call returns the same object.
		if (czc == null) {
			czc = new CIMZoneControl();
		}
		return czc;
	}
	
	/**
	 * The private constructor sets up the empty openTxns vector, the loggers and the CIM zoning
	 * helper.
	 */
	private CIMZoneControl() {
		String methodName = "CIMZoneControl";
		openTxns = new Vector();
		
		// The inherited logger fields are assigned before their first use. The isLogging check
		// just below already depends on traceLogger being set.
		msgLogger = ZoneConstants.zcAgentMsgLogger;
        traceLogger = ZoneConstants.zcAgentTraceLogger;
        
        if (traceLogger.isLogging())
        	traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);
        		
        // One CIMZoneManagement serves every SAN. Calls that concern a fabric pass that fabric's
        // zone service path.
        cimZoning = new CIMZoneManagement();
	}

	
	/**
     * Commits the queued zoning commands to the switch
     *
     * @param SAN The SAN Id
     *
     * @return status The return code (0 for sucess, other for error)
     */
    public int commitTransaction(String SAN) {
    	String methodName="commitTransaction";
        // Stays 1111 only if an exception escapes before any assignment. It becomes 0 once the
        // present definition has been read, and is then overwritten by the build and send steps.
        int status = 1111;
        
        if (traceLogger.isLogging())
        	traceLogger.entry(IRecordType.TYPE_API, className, methodName);

        try {
            // read existing zoning configuration
            ZoneDefinition newZDef;
            ZoneDefinition oldZDef = null;
            try {
                // Reads the present zoning before asking for table access. The read runs a zoning
                // probe and waits for it to finish, so the database reflects the fabric. An
                // exception from the probe propagates to the outer catch and gives 231111.
                oldZDef = readPresentZoneDefinition(SAN);
                
                // Asks for exclusive zone-control access to the zoning tables of this SAN. The
                // result is recorded with setTablesUpdateState before it is checked, so the state
                // is kept even on the early returns below.
                ZoningTablesAccessControl.ZoningTablesAccessState access = ZoningTablesAccessControl.INSTANCE.requestAccessControl(SAN,
                  		ZoningTablesAccessControl.ZoningTablesAccessType.ZONE_CONTROL,
                  		msgLogger);
                setTablesUpdateState(SAN,access);
                // An access error and an access wait that timed out both return 237000. In both
                // cases no definition is cached and nothing is sent.
                if (access == ZoningTablesAccessControl.ZoningTablesAccessState.ERROR) {
                	if (traceLogger.isLogging())
                		traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,
                			"Zone Control access for db updates was not granted due to an error for " + SAN);		
                	return 237000;
                }
                if (access == ZoningTablesAccessControl.ZoningTablesAccessState.WAIT) {
                	if (traceLogger.isLogging())
		        	traceLogger.text(IRecordType.TYPE_ERROR, className, methodName,
		        			"Zone Control access for db updates timed out waiting for access for " + SAN);
                	return 237000;
                }
                // A null definition means readPresentZoneDefinition failed. The return code
                // depends on the runtime class. If the object is exactly this class, the code is
                // 230029. If it is a subclass, the code is 231999 and the subclass is reported as
                // the legacy agent.
                if (oldZDef == null) {
                	if ( this.getClass().getSimpleName().equals("CIMZoneControl") ) {
                		// CIM agent error
                		if (traceLogger.isLogging())
            				traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName,
                				"error encountered when invoking " +
                				"CIMZoneControl.readPresentZoneDefinition");
                		return  230029;
                	}
                	else {
                		// Legacy agent error
                		if (traceLogger.isLogging())
            				traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName,
                				"error encountered when invoking " +
                				"LegacyZoneControl.readPresentZoneDefinition");
                		return 231999;
                	}
                }
                else {
                	if (traceLogger.isLogging())
                		traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName,
                			"Successful return from readPresentZoneDefinition");
               }
            } catch (SAXException se) {
                // Error converting parser data, XML serious error   
                return 231999;
            }    
            
            status = 0;
            // Caches the definition read from the fabric as the baseline. setZoneData compares
            // against it, and rollbackTransaction resends it if a CIM rollback fails.
            SANtoZoneDef.put(SAN, oldZDef);

            // createLogicalZoneDefinition
            ArrayList commandQueue = (ArrayList) SANtoCommands.get(SAN);
            newZDef = new ZoneDefinition();
            // The desired definition starts from the zoning stored in the database. The code works
            // on the clone rather than on the object FabricDbAccess returned.
            newZDef = (ZoneDefinition) FabricDbAccess.getZoneDefinition(SAN, newZDef, false).clone();
            
            // Any non-zero status from applying the command queue ends the commit before anything
            // is sent to the fabric.
            status = createDesiredZoneDefinition(oldZDef,newZDef,commandQueue);
          
            if (status != 0) {
		if (traceLogger.isLogging())
			traceLogger.text(IRecordType.TYPE_ERR, this, methodName,
                    "Error occurred while creating logical ZoneDefinition for "+SAN);
                return status;
            }
            
            // Both definitions get the same normalization of zone types before they are logged and
            // compared. This keeps type differences alone from showing up as changes.
            this.setZoneTypesToDefault(oldZDef);
            this.setZoneTypesToDefault(newZDef);
            
            // When activate-on-commit is set, the desired definition marks its active zone set.
            // sendCommandsToSwitch then reads that set through getActiveZoneSet.
            if (this.getActivateOnCommit(SAN))
               	newZDef.updateActiveZoneSet();

            // Keeps the desired definition per SAN, next to the baseline in SANtoZoneDef.
            SANtoNewZoneDef.put(SAN, newZDef);
            
            if (traceLogger.isLogging()) {
            	traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName,
            			"Old Zone Definition:\n "+oldZDef.toString());
            	traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName,
            			"New Zone Definition:\n "+newZDef.toString());
            }
            
           // zone_db_code is 1 when activating and 0 otherwise. In sendCommandsToSwitch only codes
           // 1 and 2 enable the activation or deactivation step after the commit.
           if ( this.getActivateOnCommit(SAN) )
               status = sendCommandsToSwitch(SAN, newZDef, oldZDef, 1);
           else
               status = sendCommandsToSwitch(SAN, newZDef, oldZDef, 0);
            
            // The flag is reset whatever the send returned, so the next transaction on this SAN
            // starts without activation unless it is requested again.
            this.setActivateOnCommit(SAN,false);
            
            if (status != 0) {
		if (traceLogger.isLogging())
			traceLogger.text(IRecordType.TYPE_ERR, this, methodName,
                    "Error occurred while sending zoning commands to SAN " + SAN);
                return status;
            }

        } catch (Exception e) {
            msgLogger.exception(IRecordType.TYPE_ERR,this,methodName,e);
	    if (traceLogger.isLogging())
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
                        methodName, e);
            // Any unexpected exception in the commit sequence is reported as 231111. Codes
            // returned earlier by the helper steps are passed through unchanged.
            status = 231111;
        }
        if (traceLogger.isLogging())
        	traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        return status;
    } // commitTransaction

    public int lock(String resource, String[] parameters) {
        String methodName = "lock";
        // The handle is a placeholder with empty parts. establishCIMSession receives this object
        // and fills the connection data into it.
        CIMOMSelector.FabricConnectionData handle = new CIMOMSelector.FabricConnectionData(new CIMOMSelector.SwitchConnectionData(new CIMOM(),new String(),new String(),0,null),null,null,new String());
        String fabricWwn = null;
        try {
        	if (traceLogger.isLogging())
    			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
            
            // The WWN passed as parameter 0 is only used in trace messages. The session itself is
            // keyed by resource.
            String wwn = parameters[0];// first parameter holds the WWN
            int bTemp;
            // resource is the SAN (fabric WWN). Any non-zero session result is returned as the
            // result of lock, and no handle is stored.
            bTemp = establishCIMSession(resource,handle); // resource stands for SAN
            if( bTemp != 0 ){
            	return bTemp;
            }

            // A handle is stored only when none is stored yet for this SAN. If one is already
            // stored, fabricWwn stays null and lock returns 1111. startTransaction removes the
            // stored handle on failure so that a later lock can succeed.
            if ((handle!= null) && (handle.getCimom()!=null) && (SANtoHandle.get(resource) == null)) {// only when no handle is stored for this SAN yet
                SANtoHandle.put(resource, handle);                
                fabricWwn = handle.getFabricWwn();
                
                if (traceLogger.isLogging()) {
    			traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
    					"Locked resource: " + wwn + '.');
    			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
                }
                
            }
            else {
		if (traceLogger.isLogging()) {
			traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
					"Could not lock resource: " + wwn + '.');

                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
            }
        } catch (Exception e) {
            msgLogger.exception(IRecordType.TYPE_ERR,this,methodName,e);
            if (traceLogger.isLogging())
    			traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
        }
        // Returns 0 only when this call stored a new handle. A handle that already existed, a
        // handle without a CIMOM, and an exception all give 1111.
        return (fabricWwn!=null) ? 0 : 1111;
    } // lock

    /**
     * Begins a transaction on the switch of the given SAN
     *
     * @param SAN The SAN Id of the SAN which will be modified
     *
     * @return status The return code (0 for sucess, other for error)
     */
    public int startTransaction(String SAN) {
        // Remains 1111 unless activateTransactionNative assigns it. The catch block maps the value
        // it holds.
        int status = 1111;
        String methodName = "startTransaction";

        try {
        	if (traceLogger.isLogging())
        		traceLogger.entry(IRecordType.TYPE_API, className, methodName);
	    

	    // Each transaction starts with activation off. commitTransaction reads the flag later.
	    setActivateOnCommit(SAN,false);
            // new command queue for this SAN
            SANtoCommands.put(SAN, new ArrayList());
            
            // activate the transaction through the stored connection
            status = activateTransactionNative((CIMOMSelector.FabricConnectionData) SANtoHandle.get(SAN));
           
            // When the transaction cannot be started, the stored handle is dropped. lock refuses
            // to store a handle while one exists, so without this removal a retry of lock would
            // return 1111.
            if (status != 0) { 
               if (traceLogger.isLogging())
            	   traceLogger.text(IRecordType.TYPE_ERR, this, methodName,
                "Unable to activate transaction with switch "+SAN+ ".  Err = "+status);
               msgLogger.message(IRecordType.TYPE_ERR,
                        this, methodName, "ZoneControl_ErrStartTransaction",
                        SAN);
                SANtoHandle.remove(SAN);
                return status;
            }
            
            if (traceLogger.isLogging()) {
            	traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
            			"Started transaction with SAN: " + SAN);
            	traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
            
            return status;
        } catch (Exception e) {
            msgLogger.exception(IRecordType.TYPE_ERR,this, methodName, e);
            if (traceLogger.isLogging())
            	traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            // The handle is dropped here as well. If status still holds 1111, the result is
            // getCIMErr(1111) + 10000 = 9111 + 10000 = 19111.
            SANtoHandle.remove(SAN);
            return getCIMErr(status)+10000;
        }
    } // startTransaction

    /**
     * This method will rollback the transaction.
     *
     * @param SAN The SAN Id of the SAN which is to be rollbacked
     *
     * @return status The return code (0 for sucess, other for error)
     */
    public int rollbackTransaction(String SAN) {
        int status = 0;
        String methodName = "rollbackTransaction";
        try {
        	if (traceLogger.isLogging())
        		traceLogger.entry(IRecordType.TYPE_API, className, methodName);
        	// The queued commands of this SAN are emptied, but an empty list stays registered. A
        	// SAN that never had a queue gets none.
        	ArrayList cmdQueue = (ArrayList)SANtoCommands.remove(SAN);
        	if (cmdQueue != null) {
        		cmdQueue.clear();
        		SANtoCommands.put(SAN, cmdQueue);
        	}
        	
        	CIMOMSelector.FabricConnectionData handle = 
            	(CIMOMSelector.FabricConnectionData) SANtoHandle.get(SAN);
        	// The cached baseline. The fallback path below reads it again under the name origZDef.
        	ZoneDefinition zDef = (ZoneDefinition) SANtoZoneDef.get(SAN);
            if (handle != null) {
                // First tries a plain CIM rollback of the open transaction. Nothing else is done
                // when it succeeds, and nothing at all is done when no handle is stored for the
                // SAN.
                status = rollbackCIMTransaction(handle);
        		// If the CIM rollback fails, the code compensates. It opens a new transaction,
        		// reads what is now on the fabric, and sends the difference back to the saved
        		// baseline with zone_db_code 1.
        		if (status != 0) {
                    // rollback failed; restore the saved definition by resending it
                    ZoneDefinition origZDef =
                        (ZoneDefinition) SANtoZoneDef.get(SAN);
		    if (origZDef == null) {
		    	if (traceLogger.isLogging())
		    		traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                                "No origZDef exists for Fabric "+SAN+
                                ". No further changes are to be made for rollback.");
                    } else {
                        status = activateTransactionNative(handle);
                                
                        if (status == 0) {
                            // A null re-read leaves status at 0 from the transaction start. The
                            // result is then getCIMErr(0) + 20000 = 8000 + 20000 = 28000.
                            ZoneDefinition badZDef = readPresentZoneDefinition(SAN);

                            // send inverse difference to switch
                            if (badZDef != null) {
                                // setZoneData takes its baseline from SANtoZoneDef. Putting the
                                // freshly read definition there makes the changes computed from
                                // what is now on the fabric. The finally block puts origZDef back
                                // even if the send throws.
                                SANtoZoneDef.put(SAN, badZDef);
                                try {
                                    status = sendCommandsToSwitch(SAN, origZDef, badZDef,1);
                                } finally {
                                    SANtoZoneDef.put(SAN, origZDef);
                                }
                            } else
                                status = getCIMErr(status) + 20000;
                        }
                    }
                }
            }
        } catch (Exception e) {
            msgLogger.exception(IRecordType.TYPE_ERR,this,methodName, e);
	    if (traceLogger.isLogging())
            	traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            // Any exception during rollback is reported as 21111.
            status = 21111;
        }
        if (status != 0)
            if (traceLogger.isLogging()) {
            	traceLogger.text(IRecordType.TYPE_ERR, this, methodName,
                    "Failed to rollback transaction on SAN " + SAN +
                        ".  Err = " + status);
        }
        if (traceLogger.isLogging())
        	traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);               
        return status;
    } // rollbackTransaction

        
    public CIMZoneManagement getCIMZoneMgmtInstance(){
    	return cimZoning;
    }

	public int shutdown() {
		String methodName = "shutdown";
		if (traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
					"Set shutdownInvoked to true");
		}

		// rollback open transactions
		synchronized (openTxnsVectorLock) {
			// Rolls back every open transaction while holding the lock. The lock is reentrant, so
			// the synchronized block inside rollbackCIMTransaction does not block this thread. The
			// first failed rollback is returned immediately, which leaves later handles untouched
			// and skips the notifyAll below.
			Iterator iter = openTxns.iterator();
			while (iter.hasNext()) {
				CIMOMSelector.FabricConnectionData openHandle = (CIMOMSelector.FabricConnectionData) iter.next();
				if (openHandle != null) {
					int status = rollbackCIMTransaction(openHandle);
					if (status != 0) {
						traceLogger.text(IRecordType.TYPE_ERR, this, methodName,
								"Failed to rollback transaction.  Err = "
										+ status);
						return status;
					}
				}
			}
			openTxnsVectorLock.notifyAll(); // wake threads waiting on the lock
		}
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
		return 0;
	}
	
	/**
	 * Returns the capabilities of the CIM zone control agent
	 * @param SAN The SAN Id
	 * @return capabilities The capabilities, carrying the CIM agent type
	 */
	public ZoneCapabilities getCapabilities(String SAN) {
		String methodName = "getCapabilities";
		if (traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		ZoneCapabilities capabilities = new ZoneCapabilities();
		// The capabilities carry only the agent type, 3. This method builds them without reading
		// the database. getCapabilitiesFromDB reads the stored capabilities.
		capabilities.setZcAgentType(3); // CIM agent type
		return capabilities;
	} //getCapabilities

	public int ping(String san, String[] parameters) {
		String methodName = "ping";
		if (traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
		
		CIMOMConnectionStatus[] cimStatus = null;
		int mReturn = 1111;
		try {
			// The zone data source row links the fabric to its CIM agent. A fabric without one
			// cannot be reached and gets 221111.
			ZoneDatasource smisAgent = FabricDbAccess.retrieveZoneDatasource(san);
			if (smisAgent == null)
				return 221111;

            // get the cimom instance from the id
            CIMOM cimom = CIMOMManager.getCIMOMManager().getCIMMOMByDBKey(smisAgent.getDataSourceId());
            if (cimom != null)
                cimStatus = CIMOMManager.getCIMOMManager().testCIMOMConnection(new CIMOM[]{cimom}, false);

	} catch (Exception e) {
            msgLogger.exception(IRecordType.TYPE_ERR,this,methodName,e);
            if (traceLogger != null && traceLogger.isLogging())
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC,className, methodName, e);
        }
		
		if (traceLogger != null && traceLogger.isLogging())
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);


		// Success requires a first status entry that reports success. Every other outcome,
		// including exceptions caught above, returns 221111.
		if (cimStatus != null && cimStatus[0] != null
				&& cimStatus[0].isSuccess())
			return 0;
		else
			return 221111;
	}


    /**
     * Command fan-out from the task flows down through the layers and is
     * executed by calling "sendCommandsToSwitch".
     * This override sends the commands specific to CIM zone control.
     *
     * @param SAN Fabric name
     * @param newZSetsZones  New zone definition
     * @param oldZSetsZones Initial zone definition
     * @param zone_db_code
     *            Type of updates to write to the database
     * @return 0 if successful, otherwise error code..
     */
    @Override
    protected int sendCommandsToSwitch(String SAN, ZoneDefinition newZSetsZones, ZoneDefinition oldZSetsZones,
            int zone_db_code)
    {
        String methodName = "sendCommandsToSwitch";

        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_API, className, methodName);

        // Check of the desired Zone Definition is valid
        int rc = checkDesiredZoneDefinition(SAN, oldZSetsZones, newZSetsZones);
        this.clearCapabilitiesMap(SAN);

        // The check failed
        if (rc != 0) {
            return rc;
        }

        int retVal = 0;
 
        // The database connection is opened only after validation succeeds, so the early return
        // above holds no connection. Every path after this point closes it in the finally block.
        DBConnection mDBC = ServiceUtils.getConnection();
        CIMOMSelector.FabricConnectionData handle = null;

        // The handle stored by lock for this SAN, used for every CIM call and key lookup below.
        handle = (CIMOMSelector.FabricConnectionData) SANtoHandle.get(SAN);

        /*
         * If an active zone set has been defined in the new zone definition,
         * it is activated after the transaction has been committed.
         */

        ZoneSet currentActZSet = oldZSetsZones.getActiveZoneSet();
        // Both active sets are taken before any changes, so the activation step compares the
        // states from before the send.
        ZoneSet desiredActZSet = newZSetsZones.getActiveZoneSet();

        boolean apply_active = false;
        
        // 1 and 2 enable the activation step. 0, which commitTransaction passes when
        // activate-on-commit is off, only commits.
        if (zone_db_code == 1 || zone_db_code == 2) {
            apply_active = true;
        }

        try {
            // Attempt to deactivate the existing zone set if necessary
            rc = deactivateIfNecessary(oldZSetsZones, newZSetsZones, SAN, handle, mDBC);

            if (rc != 0) {
                if (traceLogger.isLogging()) {
                    traceLogger.text(IRecordType.TYPE_ERR, this, methodName,
                            "Error occurred while sending zoning commands to SAN " + SAN + ".");
                }
                return rc;
            }

            /*
             * Cycle through the newZSetsZones data and set each zoneset
             */
            rc = this.setZoneData(SAN, newZSetsZones, zone_db_code);

            if (rc != 0) {
                if (traceLogger.isLogging()) {
                    traceLogger.text(IRecordType.TYPE_ERR, this, methodName,
                            "Error occurred while sending zoning commands to SAN " + SAN + ".");
                }
                return rc;
            }

            int commit_err = 0;
            // Commits the changes. A failed commit returns its code, which lies in the 230000
            // range, and skips activation.
            commit_err = this.commitCIMTransaction(handle);

            if (commit_err != 0) {
                if (traceLogger.isLogging())
                    traceLogger.text(IRecordType.TYPE_ERR, this, methodName, "Unable to commit transaction to SAN "
                            + SAN + ".  Err = " + commit_err);

                msgLogger.message(IRecordType.TYPE_ERR, this, methodName, "ZoneControl_ErrCimCommitTransaction",
                        new Object[] { SAN });

                retVal = commit_err;
                return retVal;
            }

            if (traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                        "Commited transaction with SAN: " + SAN);
            }


            // The activation step runs only when it is enabled and at least one of the two
            // definitions has an active set. With a desired active set, that set is activated.
            // Otherwise the current active set is deactivated.
            if (apply_active && (desiredActZSet != null || currentActZSet != null)) {
                // Handle the case where a new zone set should be activated
                if (desiredActZSet != null) {
                    // The desired set is looked up in the database with ACTIVE = 0. If it has no
                    // CIM key yet, for example because it was created in this run, its path comes
                    // from createdZoneSetCOPs.
                    Zset mZS = getZoneSetFromDB(mDBC, desiredActZSet.getName(), handle.getFabricWwn(), (short) 0);
                    CIMObjectPath mActZoneSetPath = null;
                    try {
                        CimkeyZset mActZoneSetKey = ExternalKeyManager.getZsetCIM(mZS.getZsetId(), handle.getConnData()
                                .getCimNamespaceId(), mDBC);
                        mActZoneSetPath = ExternalKeyManager.getCIMObjectPath(mActZoneSetKey, handle.getConnData()
                                .getCimNamespace());
                    }
                    catch (Exception e) {
                        mActZoneSetPath = (CIMObjectPath) createdZoneSetCOPs.get(desiredActZSet.getName());
                    }

                    // activateZoneSetCIM returns getCIMErr(code) + 200000 on failure. A code of
                    // 208776 therefore gives 208776 % 10000 = 8776, which triggers the retry
                    // below.
                    rc = this.activateZoneSetCIM(handle, mActZoneSetPath);
                    
                    // Retry activation while it fails with CIM error 8776
                    if ( (rc % 10000 == 8776) && (FabricDbAccess.isBrocadeWWN(SAN) || FabricDbAccess.isIBMWWN(SAN)) && (!FabricDbAccess.isHeterogeneousFabricWWN(SAN)) ) {
                   
                        int retryCount = 0;
                        int retry_interval = ZSET_ACTIVATION_RETRY_INTERVAL_DEFAULT;
                        int retry_max = ZSET_ACTIVATION_RETRY_MAX_COUNT_DEFAULT;
                        // retry is performed only on Brocade and IBM switches of non-heterogeneous fabrics
                      
                        // read the configuration settings for the max zoneset activation retry count and retry interval from T_RES_CONFIG_DATA
                        
                        ISANDBParmsServiceR2 configSvcProxy = (ISANDBParmsServiceR2) ServiceRegistry.bindLocal(
                                "ConfigService", ISANDBParmsServiceR2.class);
                        
                        // Without a configuration service the defaults of 20000 ms and 9 retries
                        // are used.
                        if (configSvcProxy != null) {
                            try { 
                                // The interval is parsed before the count. If only the count fails
                                // to parse, the parsed interval is kept and the default count
                                // applies.
                                String mDBConfigRetryInterval = configSvcProxy.getProperty("FabricCIMZSetActivationRetryInterval", "CIM");
                                retry_interval = Integer.parseInt(mDBConfigRetryInterval);

                                String mDBConfigRetryCount = configSvcProxy.getProperty("FabricCIMZSetActivationRetryMaxCount", "CIM");
                                retry_max = Integer.parseInt(mDBConfigRetryCount);

                            } catch (Exception e) {
                                if (traceLogger.isLogging()) {
                                    traceLogger.text(IRecordType.TYPE_WARN, this, methodName, "Unable to parse Zone Control interval " +
                                           "and retry settings from T_RES_CONFIG_DATA. Using TPC's defaults for " + SAN, e);
                                }
                            }   
                        }
                      
                        // retryCount++ < retry_max allows at most retry_max further attempts. With
                        // 9, that is up to 10 activation calls in total. Each retry first sleeps
                        // retry_interval ms. An interrupt only ends the current sleep, and the
                        // retries continue.
                        while ((rc % 10000 == 8776) && (retryCount++ < retry_max)) {
                            // wait the configured retry interval
                            try {
                            Thread.sleep(retry_interval);
                            } catch (InterruptedException ie) { }
                            if (traceLogger.isLogging()) {
                                traceLogger.text(IRecordType.TYPE_WARN, className, methodName,
                                        "Retrying zoneset activation.  Fabric: " + SAN + "; Retry number: " + (retryCount+1));
                            } 
                            rc = this.activateZoneSetCIM(handle, mActZoneSetPath);
                        }
                    
                    }

                    // A failed activation becomes the return value. The changes were already
                    // committed, so they stay on the fabric.
                    if (rc != 0) {
                        if (traceLogger.isLogging())
                            traceLogger.text(IRecordType.TYPE_ERR, this, methodName, "Unable to activate ZoneSet "
                                    + desiredActZSet.getName() + " on SAN " + SAN + ".  Err = " + rc);

                        msgLogger.message(IRecordType.TYPE_ERR, this, methodName,
                                "ZoneControl_ErrBrocadeActivateZoneSet", desiredActZSet.getName(), SAN);

                        retVal = rc;
                    }
                    else if (traceLogger.isLogging()) {
                        traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                                "Activated ZoneSet: " + desiredActZSet.getName() + ", SAN: " + SAN);
                    }
                }
                else if (desiredActZSet == null) {
                    // With no desired active set, the current active set is looked up with ACTIVE
                    // = 1, which is the row of the set that is active now.
                    Zset mZS = getZoneSetFromDB(mDBC, currentActZSet.getName(), handle.getFabricWwn(), (short) 1);
                    CIMObjectPath mActZoneSetPath = null;
                    try {
                        CimkeyZset mActZoneSetKey = ExternalKeyManager.getZsetCIM(mZS.getZsetId(), handle.getConnData()
                                .getCimNamespaceId(), mDBC);
                        mActZoneSetPath = ExternalKeyManager.getCIMObjectPath(mActZoneSetKey, handle.getConnData()
                                .getCimNamespace());
                    }
                    catch (Exception e) {
                        mActZoneSetPath = (CIMObjectPath) createdZoneSetCOPs.get(currentActZSet.getName());
                    }

                    // Only directly deactivate the current zone set if
                    // it is still in the newZDef
                    if ((newZSetsZones.getZoneSet(currentActZSet.getName()) != null))
                    {
                        rc = this.deactivateZoneSetCIM(handle, mActZoneSetPath);
                        
                        // Retry deactivation while it fails with CIM error 8776
                        if ( (rc % 10000 == 8776) && (FabricDbAccess.isBrocadeWWN(SAN)) && (!FabricDbAccess.isHeterogeneousFabricWWN(SAN)) ) {
                       
                            int retryCount = 0;
                            int retry_interval = ZSET_ACTIVATION_RETRY_INTERVAL_DEFAULT;
                            int retry_max = ZSET_ACTIVATION_RETRY_MAX_COUNT_DEFAULT;
                            // retry is performed only on Brocade switches of non-heterogeneous fabrics
                          
                            // read the configuration settings for the max zoneset activation retry count and retry interval from T_RES_CONFIG_DATA
                            
                            ISANDBParmsServiceR2 configSvcProxy = (ISANDBParmsServiceR2) ServiceRegistry.bindLocal(
                                    "ConfigService", ISANDBParmsServiceR2.class);
                                    
                            if (configSvcProxy != null) {
                                try { 
                                    String mDBConfigRetryInterval = configSvcProxy.getProperty("FabricCIMZSetActivationRetryInterval", "CIM");
                                    retry_interval = Integer.parseInt(mDBConfigRetryInterval);
    
                                    String mDBConfigRetryCount = configSvcProxy.getProperty("FabricCIMZSetActivationRetryMaxCount", "CIM");
                                    retry_max = Integer.parseInt(mDBConfigRetryCount);
    
                                } catch (Exception e) {
                                    if (traceLogger.isLogging()) {
                                        traceLogger.text(IRecordType.TYPE_WARN, this, methodName, "Unable to parse Zone Control interval " +
                                                "and retry settings from T_RES_CONFIG_DATA. Using TPC's defaults for " + SAN, e);
                                    }
                                 }   
                             }
                          
                            while ((rc % 10000 == 8776) && (retryCount++ < retry_max)) {
                                // wait the configured retry interval
                                try {
                                Thread.sleep(retry_interval);
                                } catch (InterruptedException ie) { }
                                if (traceLogger.isLogging()) {
                                    traceLogger.text(IRecordType.TYPE_WARN, className, methodName,
                                            "Retrying zoneset deactivation.  Fabric: " + SAN + "; Retry number: " + (retryCount+1));
                                } 
                                rc = this.deactivateZoneSetCIM(handle, mActZoneSetPath);
                             }
                        
                        } 
                        
                         if (rc != 0) {
                            

                            if (traceLogger.isLogging())
                                traceLogger.text(IRecordType.TYPE_ERR, this, methodName,
                                        "Unable to deactivate ZoneSet " + currentActZSet.getName() + " on SAN "
                                                + SAN + ".  Err = " + rc);

                            msgLogger.message(IRecordType.TYPE_ERR, this, methodName,
                                    "ZoneControl_ErrCIMDeactivateZoneSet", currentActZSet.getName(), SAN);

                            retVal = rc;
                        }
                        else if (traceLogger.isLogging()) {
                            traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                                    "Deactivated ZoneSet: " + currentActZSet.getName() + ", SAN: " + SAN);
                        }
                    }
                }
            }
            // Returns 0, or the activation or deactivation error when that step failed after a
            // successful commit.
            return retVal;
        }
        finally {
            // The connection opened for this send is closed on every path, including the early
            // returns inside the try.
            try {
                if (mDBC != null) {
                    mDBC.close();
                }
            }
            catch (Exception e) {
                // Close failures are only traced
                if (traceLogger.isLogging()) {
                    traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e);
                }
            }
        }
    }

    /**
     * Records the handle as an open transaction.
     */
    @Override
    protected int activateTransactionNative(int fab_ws_handle)
    {
        String methodName = "activateTransactionNative";
        if (traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_API, className, methodName);

        // rc is never changed from 0. The handle number is only recorded as an open transaction,
        // and no CIM call is made.
        int rc = 0;

        synchronized (openTxnsVectorLock) {
            openTxns.add(new Integer(fab_ws_handle));
            openTxnsVectorLock.notifyAll();
        }

        if (rc != 0) {
            rc = getCIMErr(rc) + 10000;
        }

        if (traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);

        return rc;
    }

    /**
     * Records the handle as an open transaction and begins a CIM transaction
     * on the fabric's zone service.
     */
    @Override
    protected int activateTransactionNative(CIMOMSelector.FabricConnectionData fab_ws_handle)
    {
        String methodName = "activateTransactionNative";
        if (traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_API, className, methodName);

        int rc;

        synchronized (openTxnsVectorLock) {
            // The handle is added to openTxns before the CIM call and stays there even if the call
            // fails or throws. rc is set to the failure value 1111 until the call returns.
            openTxns.add(fab_ws_handle);
            openTxnsVectorLock.notifyAll();
            rc = 1111;
        }

        try
        {
            // Begins a CIM transaction on the fabric's zone service. A non-zero code maps into the
            // 10000 range. For example, code 5 gives 8005 + 10000 = 18005.
            rc = cimZoning.activateTransaction(fab_ws_handle.getZoneServiceCop(),
                    fab_ws_handle.getFabricWwn());
            if (rc != 0) {
                msgLogger.message(IRecordType.TYPE_ERR, this, methodName, "ZoneControl_ErrCimStartTransaction",
                        new Object[] { fab_ws_handle.getFabricWwn() });
                rc = getCIMErr(rc) + 10000;
            }
        }
        catch (Exception exception)
        {
            // An exception gives getCIMErr(8004) + 10000 = 18004 and skips the exit trace.
            return getCIMErr(8004) + 10000;
        }

        if (traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);

        return rc;
    }

    /**
     * SMIS: This gets called, but does nothing. We don't have this information
     * readily available.
     */
    @Override
    protected String getCurrentZoningInfoNative(int fab_ws_handle)
    {
        String methodName = "getCurrentZoningInfoNative";
        if (traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_API, className, methodName);

        // Returns a fixed text. No zoning information is read for a numeric handle.
        String currentZoningInfo = "not used for SMIS Zone Control";

        if (traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);

        return currentZoningInfo;
    }

    /**
     * Closes the connection between the Fabric Manager and the
     * switch; there is nothing to close for a numeric handle.
     */
    @Override
    protected int closeSessionNative(int fab_ws_handle)
    {
        String methodName = "closeSessionNative";
        if (traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_API, className, methodName);

        // rc is never changed from 0, so this overload always reports success.
        int rc = 0; // Success
        if (rc != 0) {
            rc = getCIMErr(rc) + 240000;
        }

        if (traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);

        return rc;
    }

    /**
     * Closes the connection between the Fabric Manager and the fabric.
     */
    @Override
    protected int closeSessionNative(CIMOMSelector.FabricConnectionData fab_conn_handle)
    {
        String methodName = "closeSessionNative";
        if (traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_API, className, methodName);

        // Closes the CIM session of the fabric's zone service. A non-zero code maps into the
        // 240000 range, for example 8003 + 240000 = 248003.
        int rc = cimZoning.closeSession(fab_conn_handle.getFabricWwn(), fab_conn_handle
                .getZoneServiceCop());
        if (rc != 0) {
            msgLogger.message(IRecordType.TYPE_ERR, this, methodName, "ZoneControl_ErrCimCloseSession", new Object[] {
                    fab_conn_handle.getFabricWwn() });
            rc = getCIMErr(rc) + 240000;
        }

        if (traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);

        return rc;
    }

    /**
     * Creates a CIM session for the fabric through its SMI-S agent.
     * 
     * @return the result code of the session, or 1111 if none was obtained.
     */
    private int establishCIMSession(String fabricWWN, CIMOMSelector.FabricConnectionData handle)
    {
        String methodName = "establishCIMSession";
        // Stays 1111 when establishSession throws or returns null. Otherwise the result is the
        // TPCResult code.
        int result = 1111;
        CIMOMSelector.SwitchConnectionData switchConn = null;

        if (traceLogger.isLogging())
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
            traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "wwn = " + fabricWWN);
        }
        try
        {
            // get the base cimom, the namespace and the switch to build
            // switchConnectionData
            ZoneDatasource bSmisAgent = this.getZoneDataSource(fabricWWN);
            String bNameSpace = CimomDbAccess.getNamespaceFrmCimom2Namespace(bSmisAgent.getNamespaceId(), bSmisAgent
                    .getDataSourceId(), null);
            CIMOM bCimom = CIMOMManager.getCIMOMManager().getCIMMOMByDBKey(bSmisAgent.getDataSourceId());

            // ArrayList stores the switches of the SAN, queried by wwn
            ArrayList bSwitchList = FabricDbAccess.getSwitchFrmCimkeyswitch(bSmisAgent.getNamespaceId(), fabricWWN,
                    (short) -1);
            // Only the first switch is used
            String bSwitch = null;
            // Only the first switch found for this fabric and namespace becomes the session's
            // switch. An empty or null list leaves bSwitch null, and the switch key lookup then
            // receives null.
            if (bSwitchList != null && bSwitchList.size() > 0)
                bSwitch = ((String[]) bSwitchList.get(0))[0];
            CimkeySwitch bSwitchMapping = CIMOMSelectorDbHelper.Switch.getCimNamespaceMapping(bSwitch, bSmisAgent
                    .getNamespaceId());
            CIMObjectPath bPath = ExternalKeyManager.getCIMObjectPath(bSwitchMapping, bNameSpace);

            // Bundles the CIMOM, switch, namespace, namespace ID and switch path that cimZoning
            // needs to open the session.
            switchConn = new CIMOMSelector.SwitchConnectionData(bCimom, bSwitch, bNameSpace, bSmisAgent.getNamespaceId(), bPath);
        }
        catch (Exception e)
        {
            // When building the switch data fails, switchConn stays null. establishSession is
            // still called, and its result decides the return code.
            msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
            if (traceLogger != null && traceLogger.isLogging())
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
        }

        try
        {
            // The handle passed in is the object that lock stores after success, so the data
            // establishSession writes is what later calls read.
            TPCResult mResult = cimZoning.establishSession(switchConn, handle, fabricWWN);

            if (mResult != null)
                result = mResult.getRc();
        }
        catch (Exception e)
        {
            msgLogger.message(IRecordType.TYPE_ERR, this, methodName, "ZoneControl_ErrCimEstablishSession",
                    new Object[] { fabricWWN });
        }

        if (traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);

        return result;
    }

    private int commitCIMTransaction(CIMOMSelector.FabricConnectionData fab_ws_handle)
    {
        String methodName = "commitCIMTransaction";
        if (traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_API, className, methodName);

        // A failed commit is rolled back only for DCFM integrated agents;
        // if the agent type can't be determined, it is assumed to be one
        boolean isDCFMIA=true;
        try {
                String cimomlevel=fab_ws_handle.getCimom().getSoftwareLevel();
                CIMObjectPath zscop=fab_ws_handle.getZoneServiceCop();
                // A CIMInstance is built from the key properties of the zone service path, so
                // CreationClassName is read from the path keys without a round trip to the agent.
                // Together with the CIMOM software level it selects the agent type.
                CIMInstance zsinst=new CIMInstance(zscop,zscop.getKeys());
                String ccname = zsinst.getProperty("CreationClassName").getValue().toString();
                isDCFMIA=FabricDbAccess.isDCFMIntegratedAgent(cimomlevel, ccname, null); 
        } catch (Exception e) {
            msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
            isDCFMIA = true;
        }

        int rc = 1111;

        try {
            // A thrown exception is answered with a rollback on agents that need it. It is then
            // reported as getCIMErr(8004) + 230000 = 238004.
            rc = this.cimZoning.commitTransaction(fab_ws_handle.getZoneServiceCop());
        } catch (Exception e) {
            msgLogger.message(IRecordType.TYPE_ERR, this, methodName, "ZoneControl_ErrCimCommitTransaction",
                    new Object[] { fab_ws_handle.getFabricWwn() });
            // Roll back to free the lock on the transaction
            if (isDCFMIA) {
                try {
                    this.cimZoning.rollbackTransaction(fab_ws_handle.getZoneServiceCop());
                } catch (Exception exe) {
                    msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, exe);
                }
            }
            return getCIMErr(8004) + 230000;
        }

        
        // On failure, roll back to free the lock on the transaction
        if (rc == 0) {
            // A successful commit ends the transaction, so the handle is removed from openTxns.
            // The removal happens as soon as the vector holds any non-null entry.
            synchronized (openTxnsVectorLock) {
                for (Iterator iter = openTxns.iterator(); iter.hasNext();)
                {
                    CIMOMSelector.FabricConnectionData test_handle = (CIMOMSelector.FabricConnectionData) iter.next();

                    if (test_handle != null) {
                        openTxns.remove(fab_ws_handle);
                        break;
                    }
                }
                openTxnsVectorLock.notifyAll();
            }
        } else {
            // After a failed commit the handle stays in openTxns. The rollback runs only for
            // agents that need it. The code maps into the 230000 range, for example 2 becomes 8002
            // + 230000 = 238002.
            if (isDCFMIA) {
                try {
                    this.cimZoning.rollbackTransaction(fab_ws_handle.getZoneServiceCop());
                } catch (Exception exe) {
                    msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, exe);
                }
            }

            rc = getCIMErr(rc) + 230000;
        }    
        
        if (traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);

        return rc;
    }

    private int rollbackCIMTransaction(CIMOMSelector.FabricConnectionData fab_ws_handle)
    {
        String methodName = "rollbackCIMTransaction";
        if (traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_API, className, methodName);

        int rc = 1111;

        try {
            // A non-zero rollback code maps into the 20000 range, for example 8001 + 20000 =
            // 28001. On failure the handle stays in openTxns.
            rc = this.cimZoning.rollbackTransaction(fab_ws_handle.getZoneServiceCop());
            if (rc != 0) {
                msgLogger.message(IRecordType.TYPE_ERR, this, methodName, "ZoneControl_ErrCimRollbackTransaction",
                        new Object[] { fab_ws_handle.getFabricWwn() });
                rc = getCIMErr(rc) + 20000;
            } else {
                synchronized (openTxnsVectorLock) {
                    for (Iterator iter = openTxns.iterator(); iter.hasNext();)
                    {
                        CIMOMSelector.FabricConnectionData test_handle = (CIMOMSelector.FabricConnectionData) iter.next();

                        if (test_handle != null) {
                            // The comparison is by identity, so only the exact handle object that
                            // was recorded is removed. An equal but different object is left in
                            // place.
                            if (test_handle == fab_ws_handle) {
                                openTxns.remove(test_handle);
                                break;
                            }
                        }
                    }
                    openTxnsVectorLock.notifyAll();
                    if (traceLogger.isLogging())
                        traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Rolled back transaction.");
                }
            }

        } catch (Exception e) {
            msgLogger.message(IRecordType.TYPE_ERR, this, methodName, "ZoneControl_ErrCimRollbackTransaction",
                    new Object[] { fab_ws_handle.getFabricWwn() });
            // An exception gives getCIMErr(8004) + 20000 = 28004, and the handle stays listed.
            return getCIMErr(8004) + 20000;
        }

        if (traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);

        return rc;
    }

    @Override
    public int readCurrentZoneDefinition(String SANWwn, ZoneDefinition currentZDef) throws Exception
    {
        // Always returns 1111 and leaves currentZDef unchanged. The CIM agent reads zoning through
        // readPresentZoneDefinition.
        int status = 1111;

        String methodName = "readCurrentZoneDefiniton";
        if (traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_API, className, methodName);

        if (traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_API, className, methodName);

        return status;
    }

	/**
	 * Zone Discovery Method for CIM Agent
	 */
	@Override
	public ZoneDefinition readPresentZoneDefinition(String SAN) throws Exception {
		String methodName = "readPresentZoneDefiniton";
		boolean isInactiveInst = false;
		Hashtable mInstanceProperties = null;
		String zoneSetName = null;
		Zone[] zones = null;
		ZoneSet activeZoneSet = null;
		String instanceID = null;
		// The local variable hides the className field, so the traces below write
		// CIMZoneControl.className.
		String className = null;
		String active = null;
		
		ZoneDefinition currentZDef = new ZoneDefinition();
		CIMOM cimom = null;
		CIMClientWrapper cimClient = null;
		
		String tempWWN = null;
		int STRING_NOT_FOUND = -1;
		
		//do a zone discovery and then go the zones from the DB to check for the zones with inactive state
		ArrayList agent_types = new ArrayList();
		// Starts a zoning-scope probe of this one fabric through CIM agents and blocks until the
		// job completes. The database read that follows then reflects the fabric. The probe runs
		// outside the try, so its exceptions reach the caller instead of turning into null.
		agent_types.add(new Integer(FabricManagerConstants.CIMType));
		Hashtable properties = new Hashtable();
		properties.put("FABRICS", new String[]{SAN});
		properties.put("AGENT_TYPES", agent_types);
		properties.put("AGENTS", new ArrayList());
		properties.put("PROBE_SCOPE", "ZONING");	
		properties.put("SMISFabricProbe", "SMISFabricProbe");
		String jobid = ControlEngine.getDiscoveryServiceProxy().discover(Discover.probeFabric, properties);
		ServiceUtils.waitForJobToComplete(jobid);
		try {
		// Retrieve Zone Definition of SAN(WWN).
			currentZDef = FabricDbAccess.getZoneDefinition(SAN,
					currentZDef, false);
			
			// The clone is returned and changed below, not the object FabricDbAccess produced.
			currentZDef = (ZoneDefinition) currentZDef.clone();
			
			// The fabric's CIM data source gives the namespace ID and CIMOM ID, which together
			// give the namespace name used for the CIM client.
			ZoneDatasource smisAgent = FabricDbAccess.retrieveZoneDatasource(SAN);
			int mNamespaceIdFrmDataSrc =smisAgent.getNamespaceId();
			int mCimomIdFrmDataSrc = smisAgent.getDataSourceId();
			String nameSpaceFrmDataSrc  = CimomDbAccess.getNamespaceFrmCimom2Namespace(mNamespaceIdFrmDataSrc,mCimomIdFrmDataSrc,null);			
			
			if (smisAgent != null) {
				cimom = CIMOMManager.getCIMOMManager().getCIMMOMByDBKey(smisAgent.getDataSourceId());
				// The client connects with the CIMOM's stored credentials and URL in the fabric's
				// namespace. The finally block at the end of the method closes it.
				cimClient = new CIMClientWrapper(cimom.getUserId(),
						cimom.getPassword(), cimom.getServiceUrl(),nameSpaceFrmDataSrc);
			}
			// The CIM check runs only when the database reports an active zone set. Without one,
			// the database definition is returned unchanged.
			activeZoneSet = currentZDef.getActiveZoneSet();
			if(activeZoneSet != null){
				String activeZoneSetName = activeZoneSet.getName();
				
				CIMObjectPath mObjectPath  = new CIMObjectPath("CIM_ZoneSet",
						cimClient.getNamespace());
				
				// Enumerates every CIM_ZoneSet instance in the namespace. The loop looks for an
				// inactive instance of the zone set that the database lists as active.
				CloseableIterator<?> mClassInstances = cimClient
						.enumerateInstances(mObjectPath, true, false, false,
								null, null);
				
				//Go through all the elements returned in the zone sets to determine if active zone set is there or not.
				while(mClassInstances.hasNext()) {
					CIMInstance mInstance = (CIMInstance) mClassInstances.next();

					mInstanceProperties = CIMInstanceHelper.getAllPropertiesIntoHashTable(mInstance);
					
					zoneSetName = (String) mInstanceProperties.get("ElementName".toLowerCase());
					instanceID = (String)CIMInstanceHelper.getCIMKeyValue(mInstance.getObjectPath(), "InstanceID");
					active = (String) mInstanceProperties.get("Active".toLowerCase());
					className = mInstance.getClassName();
					
					// due to Brocade implementation
					// if the mInstance is for Brocade and the instance ID is not
					// for the fabric, but is for the switch, then we need to comapre
					// that switch wwn with the database
					if (className.toLowerCase().indexOf("brocade") != STRING_NOT_FOUND && instanceID.indexOf(SAN) == STRING_NOT_FOUND){
						// A null switch WWN, or a switch that the database maps to a different
						// fabric, leaves tempWWN as the SAN. The instance then matches only if its
						// ID contains the fabric WWN.
						String switchWWN = getSwitchWWNFromInstanceID(instanceID);
						
						// if we were able to parse for the switch WWN from the instanceID, check it with the DB
						if (switchWWN != null && FabricDbAccess.getFabricWWNForSwitchWWN(switchWWN).equalsIgnoreCase(SAN))
							tempWWN = switchWWN;
						else
							tempWWN = SAN;
					}
					else
						tempWWN = SAN;
					
					// A match needs three things: the instance ID contains tempWWN, the name
					// equals the active set's name, and the Active property is the string false.
					// The first match ends the search.
					if(instanceID.indexOf(tempWWN) != STRING_NOT_FOUND && activeZoneSetName.equals(zoneSetName) && active.equals("false")){
						isInactiveInst = true;
						break;
					}
				}
				
				// Close failures are ignored, so the result depends only on the instances already
				// read.
				try{mClassInstances.close();}catch (Exception ignore) {}
				
				// Without an inactive instance of the active zone set, delete the zone set
				// and keep only the zones that the CIM agent reports as inactive
				if(!isInactiveInst){
					// When the agent has no inactive copy of the active set, that set is dropped
					// from the definition. Only zones that the agent reports as inactive for this
					// fabric are kept. For example, if the database holds zones A, B and C and the
					// agent reports only A as inactive, B and C are removed.
					currentZDef.deleteZoneSet(activeZoneSet);
					mObjectPath  = new CIMObjectPath("CIM_Zone",
							cimClient.getNamespace());
					mClassInstances = cimClient
							.enumerateInstances(mObjectPath, true, false, false,
									null, null);
					ArrayList inactiveZonesList = new ArrayList();
					
					while(mClassInstances.hasNext()) {
						CIMInstance mInstance = (CIMInstance) mClassInstances
								.next();
						mInstanceProperties = CIMInstanceHelper.getAllPropertiesIntoHashTable(mInstance);
						
						String zoneName = (String) mInstanceProperties.get("ElementName".toLowerCase());
					
						instanceID = (String)CIMInstanceHelper.getCIMKeyValue(mInstance.getObjectPath(), "InstanceID");
						active = (String) mInstanceProperties.get("Active".toLowerCase());
						className = mInstance.getClassName();
						
						// due to Brocade implementation
						// if the mInstance is for Brocade and the instance ID is not
						// for the fabric, but is for the switch, then we need to comapre
						// that switch wwn with the database
						if (className.toLowerCase().indexOf("brocade") != STRING_NOT_FOUND && instanceID.indexOf(SAN) == STRING_NOT_FOUND){
							String switchWWN = getSwitchWWNFromInstanceID(instanceID);
							
							// if we were able to parse for the switch WWN from the instanceID, check it with the DB
							if (switchWWN != null && FabricDbAccess.getFabricWWNForSwitchWWN(switchWWN).equalsIgnoreCase(SAN))
								tempWWN = switchWWN;
							else
								tempWWN = SAN;
						}
						else
							tempWWN = SAN; 
						
						// Uses the same ownership test as the zone set loop, but without a name
						// filter. Every inactive zone of this fabric is collected.
						if(instanceID.indexOf(tempWWN) != STRING_NOT_FOUND && active.equals("false")){
							inactiveZonesList.add(zoneName);

						}
					}
					
					// close the instance iterator
					try{mClassInstances.close();}catch (Exception ignore) {}
					
					// The array of zones is taken before the deletions. Removing entries from the
					// definition inside the loop does not change the array being walked.
					zones = currentZDef.getZones();
					for (int index = 0; index < zones.length; index++) {        

						if(!inactiveZonesList.contains(zones[index].getName()))   
							currentZDef.deleteZone(zones[index]);

					}
				}        
			}
			// Log when no zone definition could be read
			if (currentZDef == null) {

				if (traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_ERROR, CIMZoneControl.className, methodName,
					"Zoning inquiry failed to DB");
				}  }
		} catch(Exception ex) {
			// Return null on failure
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, CIMZoneControl.className, methodName, ex );
			}
			// Any failure after the probe returns null. commitTransaction then reports 230029, or
			// 231999 for a subclass.
			currentZDef = null;
		} finally {
			if(cimClient != null)
				cimClient.close();
		}
		return currentZDef;
	}

	/**
	 *  Due to Brocade implementation instance needs to be parsed for the zoneset
	 *  and zone - we want the switch wwn from it and will compare that to the switch
	 *  wwn in the DB to check if the switch is for the fabric or not
	 */
	private String getSwitchWWNFromInstanceID(String instanceID) {
		String methodName = "getWWNFromInstanceID";

		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className,
					methodName);
		}

		String switchWWN = null;

		try {
			// Accepts only IDs with 3 or 4 parts separated by semicolons, and takes the third
			// part. For "x;y;k=v" the result is "v". For "x;y;v" the result is "v". For "x;y" the
			// result is null.
			StringTokenizer st = new StringTokenizer(instanceID, ";");

			// check to make sure the instanceID returned is in the appropriate format 
			if (st.countTokens() == 3 || st.countTokens() == 4){
				st.nextToken(); // do not care about this value
				st.nextToken(); // do not care about this value
				switchWWN = st.nextToken();
				
				// check if the value returned has a "=" in it - if not then it is the switch
				// wwn that we want, otherwise we want the substring after the "=" 
				if (switchWWN.indexOf("=") !=  -1)
					switchWWN = switchWWN.substring(switchWWN.indexOf("=") + 1);
			}
			else{
				// log warning that could not parse the value correctly - continue with original wwn
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_WARNING, className, methodName,
							"Could not parse the switch WWN from the CIM property instanceID for " + instanceID + ". Continue with the original passed in WWN.");
				}
			}	
		}
		catch (Exception ex) {
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_WARNING, className, methodName,
						"Could not parse the switch WWN from the CIM property instanceID for " + instanceID + ". Continue with the original passed in WWN.");
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC,
						className, methodName, ex );
			}
		}

		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_API, className,
					methodName);
		}

		// Null means the format was not recognized. Callers then fall back to matching the fabric
		// WWN.
		return switchWWN;

	}
	
	private int addZoneMemberToZoneCIM(CIMOMSelector.FabricConnectionData handle, CIMObjectPath zonePath,
			CIMObjectPath zoneMemberPath) {

		String methodName = "addZoneMemberToZoneCIM";

		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className,
					methodName);
			traceLogger.text(IRecordType.TYPE_MISC_DATA,
					className, methodName,
					"zoneMemberName = " + zoneMemberPath + ". zoneName = " + zonePath);
		}

		int status = 1111;
		TPCResult mResult = new TPCResult();
		
		try {
			// Associates an existing member with a zone on the fabric's zone service. An exception
			// gives 8004 + 90000 = 98004. A non-zero code becomes getCIMErr(code) + 90000. Success
			// returns 0.
			mResult = cimZoning.addZoneMemberToZone(handle.getZoneServiceCop(), zonePath,
					zoneMemberPath);
		} catch (Exception cimEx) {
			msgLogger.message(IRecordType.TYPE_ERR, this, methodName,
					"ZoneControl_ErrCimAddZoneMemberToZone", new Object[]{zoneMemberPath, zonePath, handle.getFabricWwn()});
			return getCIMErr(8004)+ 90000;
		}

		if (mResult.getRc() != 0) {
			msgLogger.message(IRecordType.TYPE_ERR, this, methodName,
					"ZoneControl_ErrCimAddZoneMemberToZone", new Object[]{zoneMemberPath, zonePath, handle.getFabricWwn()});
			status = getCIMErr(mResult.getRc()) + 90000;
		} else {
			status = mResult.getRc();
		}

		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className,
					methodName);
		}

		return status;

	}
	private int addZoneMemberToZoneAliasCIM(CIMOMSelector.FabricConnectionData handle, CIMObjectPath zoneAliasPath,
			CIMObjectPath zoneMemberPath) {

		String methodName = "addZoneMemberToZoneAliasCIM";

		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className,
					methodName);
			traceLogger.text(IRecordType.TYPE_MISC_DATA,
					className, methodName,
					"zoneMemberName = " + zoneMemberPath + ". zoneAliasName = " + zoneAliasPath);
		}

		int status = 1111;
		TPCResult mResult = new TPCResult();
		
		try {
			// Associates an existing member with a zone alias. Failures map into the 110000 range,
			// for example 8004 + 110000 = 118004 on an exception.
			mResult = cimZoning.addZoneMemberToZoneAlias(handle.getZoneServiceCop(), zoneAliasPath,
					zoneMemberPath);
		} catch (Exception cimEx) {
			msgLogger.message(IRecordType.TYPE_ERR, this, methodName,
					"ZoneControl_ErrCimAddZoneMemberToZoneAlias", new Object[]{zoneMemberPath, zoneAliasPath, handle.getFabricWwn()});
			return getCIMErr(8004)+ 110000;
		}

		if (mResult.getRc() != 0) {
			msgLogger.message(IRecordType.TYPE_ERR, this, methodName,
					"ZoneControl_ErrCimAddZoneMemberToZoneAlias", new Object[]{zoneMemberPath, zoneAliasPath, handle.getFabricWwn()});
			status = getCIMErr(mResult.getRc()) + 110000;
		} else {
			status = mResult.getRc();
		}

		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className,
					methodName);
		}

		return status;

	}
	
	private int addZoneToZoneSetCIM(CIMOMSelector.FabricConnectionData handle, CIMObjectPath zoneSetPath,
			CIMObjectPath zonePath) {

		String methodName = "addZoneToZoneSetCIM";

		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className,
					methodName);
			traceLogger.text(IRecordType.TYPE_MISC_DATA,
					className, methodName,
					"zoneName = " + zonePath + ". zoneSetName = " + zoneSetPath);
		}

		int status = 1111;
		TPCResult mResult = new TPCResult();
		
		try {
			// Adds a zone to a zone set. Failures map into the 80000 range, and an exception gives
			// 88004.
			mResult = cimZoning.addZoneToZoneSet(handle.getZoneServiceCop(), zoneSetPath,
					zonePath);
		} catch (Exception cimEx) {
			msgLogger.message(IRecordType.TYPE_ERR, this, methodName,
					"ZoneControl_ErrCimAddZoneToZoneSet", new Object[]{zonePath, zoneSetPath , handle.getFabricWwn()});
			return getCIMErr(8004)+ 80000;
		}

		if (mResult.getRc() != 0) {
			msgLogger.message(IRecordType.TYPE_ERR, this, methodName,
					"ZoneControl_ErrCimAddZoneToZoneSet", new Object[]{zonePath, zoneSetPath , handle.getFabricWwn()});
			status = getCIMErr(mResult.getRc()) + 80000;
		} else {
			status = mResult.getRc();
		}

		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className,
					methodName);
		}

		return status;

	}
	

	/**
	 * The alias path comes before the zone path in the argument order. Callers must pass them in
	 * this order.
	 */
	private int addZoneAliasToZoneCIM(CIMOMSelector.FabricConnectionData handle, CIMObjectPath zoneAliasPath,CIMObjectPath zonePath) {

		String methodName = "addZoneAliasToZoneCIM";

		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className,
					methodName);
			traceLogger.text(IRecordType.TYPE_MISC_DATA,
					className, methodName,
					"zoneAliasName = " + zoneAliasPath + ". zoneName = " + zonePath);
		}

		int status = 1111;
		TPCResult mResult = new TPCResult();
		
		try {
			// Failures map into the 100000 range, and an exception gives 108004.
			mResult = cimZoning.addZoneAliasToZone(handle.getZoneServiceCop(), zoneAliasPath,
					zonePath);
		} catch (Exception cimEx) {
			msgLogger.message(IRecordType.TYPE_ERR, this, methodName,
					"ZoneControl_ErrCimAddZoneAliasToZone", new Object[]{zoneAliasPath, zonePath, handle.getFabricWwn()});
			return getCIMErr(8004)+ 100000;
		}

		if (mResult.getRc() != 0) {
			msgLogger.message(IRecordType.TYPE_ERR, this, methodName,
					"ZoneControl_ErrCimAddZoneAliasToZone", new Object[]{ zoneAliasPath, zonePath, handle.getFabricWwn()});
			status = getCIMErr(mResult.getRc()) + 100000;
		} else {
			status = mResult.getRc();
		}

		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className,
					methodName);
		}

		return status;

	}
	/**
	 * Returns the TPCResult itself because callers need its first result, the path of the created
	 * zone. Its code is 0 on success or getCIMErr(code) + 50000 on failure.
	 */
	private TPCResult createZoneCIM(CIMOMSelector.FabricConnectionData handle, String zoneName, short zoneType,
			short zoneSubType) {

		String methodName = "createZoneCIM";

		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className,
					methodName);
			traceLogger.text(IRecordType.TYPE_MISC_DATA,
					className, methodName,
					"zoneName = " + zoneName);
		}

		int status = 1111;
		TPCResult mResult = new TPCResult();
		
		try {
			// The type and subtype are passed through unchanged. The callers that build new zones
			// pass 2 and 0, or the values from the zone's database row.
			mResult = cimZoning.createZone(handle.getZoneServiceCop(), zoneName, zoneType, zoneSubType);
		} catch (Exception cimEx) {
			msgLogger.message(IRecordType.TYPE_ERR, this, methodName,
					"ZoneControl_ErrCimCreateZone", new Object[]{zoneName, handle.getFabricWwn()});
			mResult.setRc(getCIMErr(8004)+ 50000);
			return mResult;
		}

		if (mResult.getRc() != 0) {
			msgLogger.message(IRecordType.TYPE_ERR, this, methodName,
					"ZoneControl_ErrCimCreateZone", new Object[]{zoneName, handle.getFabricWwn()});
			mResult.setRc(getCIMErr(mResult.getRc()) + 50000);
		} else {
			mResult.setRc(0);
		}

		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className,
					methodName);
		}

		return mResult;

	}
	
	/**
	 * Returns the TPCResult so callers can take the new alias path from results[0]. Failures give
	 * getCIMErr(code) + 60000.
	 */
	private TPCResult createZoneAliasCIM(CIMOMSelector.FabricConnectionData handle, String zoneAliasName) {

		String methodName = "createZoneAliasCIM";

		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className,
					methodName);
			traceLogger.text(IRecordType.TYPE_MISC_DATA,
					className, methodName,
					"zoneAliasName = " + zoneAliasName);
		}

		int status = 1111;
		TPCResult mResult = new TPCResult();
		
		try {
			mResult = cimZoning.createZoneAlias(handle.getZoneServiceCop(), zoneAliasName);
		} catch (Exception cimEx) {
			msgLogger.message(IRecordType.TYPE_ERR, this, methodName,
					"ZoneControl_ErrCimCreateZoneAlias", new Object[]{zoneAliasName, handle.getFabricWwn()});
			mResult.setRc(getCIMErr(8004)+ 60000);
			return mResult;
		}

		if (mResult.getRc() != 0) {
			msgLogger.message(IRecordType.TYPE_ERR, this, methodName,
					"ZoneControl_ErrCimCreateZoneAlias", new Object[]{zoneAliasName, handle.getFabricWwn()});
			mResult.setRc(getCIMErr(mResult.getRc()) + 60000);
		} else {
			mResult.setRc(0);
		}

		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className,
					methodName);
		}

		return mResult;

	}
	
	/**
	 * Returns the TPCResult so callers can take the new zone set path from results[0]. Failures
	 * give getCIMErr(code) + 40000.
	 */
	private TPCResult createZoneSetCIM(CIMOMSelector.FabricConnectionData handle, String zoneSetName) {

		String methodName = "createZoneSetCIM";

		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className,
					methodName);
			traceLogger.text(IRecordType.TYPE_MISC_DATA,
					className, methodName,
					"zoneSetName = " + zoneSetName);
		}

		int status = 1111;
		TPCResult mResult = new TPCResult();
		
		try {
			mResult = cimZoning.createZoneSet(handle.getZoneServiceCop(), zoneSetName);
		} catch (Exception cimEx) {
			msgLogger.message(IRecordType.TYPE_ERR, this, methodName,
					"ZoneControl_ErrCimCreateZoneSet", new Object[]{zoneSetName, handle.getFabricWwn()});
			mResult.setRc(getCIMErr(8004)+ 40000);
			return mResult;
		}

		if (mResult.getRc() != 0) {
			msgLogger.message(IRecordType.TYPE_ERR, this, methodName,
					"ZoneControl_ErrCimCreateZoneSet", new Object[]{zoneSetName, handle.getFabricWwn()});
			mResult.setRc(getCIMErr(mResult.getRc()) + 40000);
		} else {
			mResult.setRc(0);
		}

		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className,
					methodName);
		}

		return mResult;

	}
	/**
	 * Creates a new member setting inside the zone or alias at collectionPath. The callers pass
	 * the same mapped type as enumType and targetType, and the zone or alias name as targetName.
	 * results[0] holds the new member path, and failures give getCIMErr(code) + 70000.
	 */
	private TPCResult createZoneMemberSettingDataCIM(CIMOMSelector.FabricConnectionData handle, CIMObjectPath collectionPath,
			short enumType, String id, short targetType, String targetName) {

		String methodName = "createZoneMemberSettingDataCIM";

		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className,
					methodName);
			traceLogger.text(IRecordType.TYPE_MISC_DATA,
					className, methodName,
					"zoneMemberSettingDataName = " + targetName);
		}

		int status = 1111;
		TPCResult mResult = new TPCResult();
		
		try {
			mResult = cimZoning.createZoneMemberSettingData(handle.getZoneServiceCop(),
					collectionPath, enumType, id, targetType, targetName);
		} catch (Exception cimEx) {
			msgLogger.message(IRecordType.TYPE_ERR, this, methodName,
					"ZoneControl_ErrCimCreateZoneMember", new Object[]{id, handle.getFabricWwn()});
			mResult.setRc(getCIMErr(8004)+ 70000);
			return mResult;
		}

		if (mResult.getRc() != 0) {
			msgLogger.message(IRecordType.TYPE_ERR, this, methodName,
					"ZoneControl_ErrCimCreateZoneMember", new Object[]{id, handle.getFabricWwn()});
			mResult.setRc(getCIMErr(mResult.getRc()) + 70000);
		} else {
			mResult.setRc(0);
		}

		if (traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className,
					methodName);
		}

		return mResult;

	}
	
	/**
	 * <b>Method:</b> removeZoneFromZoneSetCIM
	 * <p>description: <i>Disassociates a zone from its parent zone set.</i>
	 * @param handle A data structure which holds information regarding
	 * 				 the connection to the CIM server.
	 * @param assocPath Zone Fabric object association path
	 * @param zoneName Zone name.
	 * @param zoneSetName Zone set name
	 * @return Returns 0 for success, otherwise the mapped CIM error plus 120000.
	 */
	private int removeZoneFromZoneSetCIM(CIMOMSelector.FabricConnectionData handle,
			 						     CIMObjectPath assocPath,
			 						     String zoneName , String zoneSetName )
	{
		final String methodName = "removeZoneFromZoneSetCIM";
		
		//
		// Add journal entry if enabled.
		//
		if( traceLogger.isLogging() )
		{
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);   
			traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, 
							 "zoneSetName = "+zoneSetName + "zoneName=" + zoneName);
		}

		int status = 1111;
		TPCResult mResult = new TPCResult();
		
		//
		// Remove zone from zone set.
		//
		try
		{
			// The association path is built by the caller from the stored association key and the
			// two end paths. The names are passed along for the agent and for messages.
			mResult = cimZoning.removeZoneFromZoneSet( handle.getZoneServiceCop(), assocPath,
													   zoneName, zoneSetName );
		}
		catch (Exception cimEx)
		{
			// CIM exception in remove zone from zone set
			msgLogger.message( IRecordType.TYPE_ERR, this, methodName, 
						       "ZoneControl_ErrCimRemoveZoneFromZoneSet", 
        					   new Object[] { zoneName, zoneSetName, handle.getFabricWwn()  } );
			return getCIMErr(8004) + 120000;
		}
		
		//
		// Error?
		//
		
		if ( mResult.getRc() != 0 )
		{
			msgLogger.message( IRecordType.TYPE_ERR, this, methodName, 
				       "ZoneControl_ErrCimRemoveZoneFromZoneSet", 
    					new Object[] { zoneName, zoneSetName, handle.getFabricWwn()  } );

			status = getCIMErr(mResult.getRc()) + 120000;
		} else {
			status = mResult.getRc(); 
		}
		//
		// Add journal entry if enabled.
		//
		if( traceLogger.isLogging() )
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		
		return status;
	}
	
	
	
	/**
	 * <b>Method:</b> removeZoneMemberFromZoneCIM
	 * <p>description: <i>Disassociates a zone member from its parent zone.</i>
	 * @param handle A data structure which holds information regarding
	 * 				 the connection to the CIM server.
	 * @param assocPath Zone Fabric object association path
	 * @param wwn The WWN of the member to dissassociate.
	 * @param zoneName Zone name.
	 * @return Returns 0 for success, otherwise the mapped CIM error plus 140000.
	 */
	private int removeZoneMemberFromZoneCIM( CIMOMSelector.FabricConnectionData handle,
			   							 	 CIMObjectPath assocPath,
			   							 	 String wwn, String zoneName )
	{
		final String methodName = "removeZoneMemberFromZoneCIM";
		
		//
		// Add journal entry if enabled.
		//
		if( traceLogger.isLogging() )
		{
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);   
			traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, 
							 "zoneName = "+zoneName + "zoneMemberName=" + wwn);
		}

		int status = 1111;
		TPCResult mResult = new TPCResult();
		
		//
		// Remove zone member from zone
		//
		try
		{
			// An exception gives 148004. A non-zero code becomes getCIMErr(code) + 140000.
			mResult = cimZoning.removeZoneMemberFromZone( handle.getZoneServiceCop(), assocPath, 
															wwn, zoneName );
		}
		catch (Exception cimEx)
		{
			// CIM exception in remove zone member from zone
			msgLogger.message( IRecordType.TYPE_ERR, this, methodName, 
						       "ZoneControl_ErrCimRemoveZoneMemberFromZone", 
        					   new Object[] { wwn, zoneName, handle.getFabricWwn()  } );
			return getCIMErr(8004) + 140000;
		}
		
		//
		// Error?
		//
		
		if ( mResult.getRc() != 0 )
		{
		  	  msgLogger.message( IRecordType.TYPE_ERR, this, methodName, 
				       "ZoneControl_ErrCimRemoveZoneMemberFromZone", 
    					new Object[] { wwn, zoneName, handle.getFabricWwn()  } );
		  	  status = getCIMErr(mResult.getRc()) + 140000;
		} else {
			status = mResult.getRc(); 
		}

		
		//
		// Add journal entry if enabled.
		//
		if( traceLogger.isLogging() )
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		
		return status;
	}
	
	/**
	 * <b>Method:</b> removeZoneMemberFromZoneAliasCIM
	 * <p>description: <i>Disassociates a zone member from its parent zone alias.</i>
	 * @param handle A data structure which holds information regarding
	 * 				 the connection to the CIM server.
	 * @param assocPath Zone Fabric object association path
	 * @param wwn The WWN of the member to dissassociate.
	 * @param zoneAliasName Zone Alias name.
	 * @return Returns 0 for success, otherwise the mapped CIM error plus 150000.
	 */
	private int removeZoneMemberFromZoneAliasCIM( CIMOMSelector.FabricConnectionData handle,
			   							 		  CIMObjectPath assocPath,
			   							 		  String wwn, String zoneAliasName )
	{
		final String methodName = "removeZoneMemberFromZoneAliasCIM";
		
		//
		// Add journal entry if enabled.
		//
		if( traceLogger.isLogging() )
		{
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);   
			traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, 
							 "zoneAliasName = "+zoneAliasName + "zoneMemberName=" + wwn);
		}

		int status = 1111;
		TPCResult mResult = new TPCResult();
		
		//
		// Remove zone member from zone alias
		//
		try
		{
			// An exception gives 158004. A non-zero code becomes getCIMErr(code) + 150000.
			mResult = cimZoning.removeZoneMemberFromZoneAlias( handle.getZoneServiceCop(), assocPath, 
															   wwn, zoneAliasName );
		}
		catch (Exception cimEx)
		{
			// CIM exception in remove zone member from zone alias
			msgLogger.message( IRecordType.TYPE_ERR, this, methodName, 
						       "ZoneControl_ErrCimRemoveZoneMemberFromZoneAlias", 
        					   new Object[] { wwn, zoneAliasName, handle.getFabricWwn()  } );
			return getCIMErr(8004) + 150000;
		}
		
		//
		// Error?
		//
		
		if ( mResult.getRc() != 0 )
		{
		  	  msgLogger.message( IRecordType.TYPE_ERR, this, methodName, 
				       "ZoneControl_ErrCimRemoveZoneMemberFromZoneAlias", 
    					new Object[] { wwn, zoneAliasName, handle.getFabricWwn()  } );
		  	  status = getCIMErr(mResult.getRc()) + 150000;
		} else {
			status = mResult.getRc(); 
		}

		
		//
		// Add journal entry if enabled.
		//
		if( traceLogger.isLogging() )
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		
		return status;
	}

	
	/**
	 * <b>Method:</b> removeZoneAliasFromZoneCIM
	 * <p>description: <i>Disassociates a zone alias from its parent zone.</i>
	 * @param handle A data structure which holds information regarding
	 * 				 the connection to the CIM server.
	 * @param assocPath Zone Fabric object association path
	 * @param zoneAliasName Zone Alias name.
	 * @param zoneName Zone name.
	 * @return Returns 0 for success, otherwise the mapped CIM error plus 130000.
	 */
	private int removeZoneAliasFromZoneCIM( CIMOMSelector.FabricConnectionData handle,
	 										CIMObjectPath assocPath,
	 										String zoneAliasName , String zoneName )
	{
		final String methodName = "removeZoneAliasZoneCIM";
		
		//
		// Add journal entry if enabled.
		//
		if( traceLogger.isLogging() )
		{
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);   
			traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, 
							 "zoneAliasName = "+zoneAliasName + "zoneName=" + zoneName);
		}

		int status = 1111;
		TPCResult mResult = new TPCResult();
		
		//
		// Remove zone alias from zone
		//
		try
		{
			// An exception gives 138004. A non-zero code becomes getCIMErr(code) + 130000.
			mResult = cimZoning.removeZoneAliasFromZone( handle.getZoneServiceCop(), assocPath, 
														 zoneAliasName, zoneName );
		}
		catch (Exception cimEx)
		{
			// CIM exception in remove zone alias from zone
			msgLogger.message( IRecordType.TYPE_ERR, this, methodName, 
						       "ZoneControl_ErrCimRemoveZoneAliasFromZone", 
        					   new Object[] { zoneAliasName, zoneName, handle.getFabricWwn()  } );
			return getCIMErr(8004) + 130000;
		}
		
		//
		// Error?
		//
		
		if ( mResult.getRc() != 0 )
		{
		  	  msgLogger.message( IRecordType.TYPE_ERR, this, methodName, 
				       "ZoneControl_ErrCimRemoveZoneAliasFromZone", 
    					new Object[] { zoneAliasName, zoneName, handle.getFabricWwn()  } );
		  	  status = getCIMErr(mResult.getRc()) + 130000;
		} else {
			status = mResult.getRc(); 
		}

		
		//
		// Add journal entry if enabled.
		//
		if( traceLogger.isLogging() )
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		
		return status;
	}
	
	/**
	 * <b>Method:</b> deleteZoneMemberCIM
	 * <p>description: <i>Deletes a zone member.</i>
	 * @param handle A data structure which holds information regarding
	 * 				 the connection to the CIM server.
	 * @param zoneMemberPath Zone Member Fabric object path
	 * @param wwn The WWN of the member to delete.
	 * @return Returns 0 for success, otherwise the mapped CIM error plus 160000.
	 */
	private int deleteZoneMemberCIM( CIMOMSelector.FabricConnectionData handle,
									 CIMObjectPath zoneMemberPath, String wwn )
	{
		final String methodName = "deleteZoneMemberCIM";
		
		//
		// Add journal entry if enabled.
		//
		if( traceLogger.isLogging() )
		{
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);   
			traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, 
							 "zoneMemberName=" + wwn);
		}

		int status = 1111;
		TPCResult mResult = new TPCResult();
		
		//
		// Delete zone member
		//
		try
		{
			// An exception gives 168004. A non-zero code becomes getCIMErr(code) + 160000.
			mResult = cimZoning.deleteZoneMember( handle.getZoneServiceCop(), zoneMemberPath, wwn );
		}
		catch (Exception cimEx)
		{
			// CIM exception in delete zone member 
			msgLogger.message( IRecordType.TYPE_ERR, this, methodName, 
						       "ZoneControl_ErrCimDeleteZoneMember", 
        					   new Object[] { wwn, handle.getFabricWwn()  } );
			return getCIMErr(8004) + 160000;
		}
		
		//
		// Error?
		//
		
		if ( mResult.getRc() != 0 )
		{
		  	  msgLogger.message( IRecordType.TYPE_ERR, this, methodName, 
				       "ZoneControl_ErrCimDeleteZoneMember", 
    					new Object[] { wwn, handle.getFabricWwn()  } );
		  	  status = getCIMErr(mResult.getRc()) + 160000;
		} else {
			status = mResult.getRc(); 
		}

		
		//
		// Add journal entry if enabled.
		//
		if( traceLogger.isLogging() )
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		
		return status;
	}
	
	/**
	 * <b>Method:</b> deleteZoneCIM
	 * <p>description: <i>Deletes a zone.</i>
	 * @param handle A data structure which holds information regarding
	 * 				 the connection to the CIM server.
	 * @param zonePath Zone Fabric object path
	 * @param zoneName The name of the zone to delete.
	 * @return Returns 0 for success, otherwise the mapped CIM error plus 170000.
	 */
	private int deleteZoneCIM( CIMOMSelector.FabricConnectionData handle,
	 						   CIMObjectPath zonePath, String zoneName )
	{
		final String methodName = "deleteZoneCIM";
		
		//
		// Add journal entry if enabled.
		//
		if( traceLogger.isLogging() )
		{
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);   
			traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, 
							 "zoneName=" + zoneName);
		}

		int status = 1111;
		TPCResult mResult = new TPCResult();
		
		//
		// Delete zone
		//
		try
		{
			// An exception gives 178004. A non-zero code becomes getCIMErr(code) + 170000.
			mResult = cimZoning.deleteZone( handle.getZoneServiceCop(), zonePath, zoneName );
		}
		catch (Exception cimEx)
		{
			// CIM exception in delete zone 
			msgLogger.message( IRecordType.TYPE_ERR, this, methodName, 
						       "ZoneControl_ErrCimDeleteZone", 
        					   new Object[] { zoneName,  handle.getFabricWwn()  } );
			return getCIMErr(8004) + 170000;
		}
		
		//
		// Error?
		//
		
		if ( mResult.getRc() != 0 )
		{
		  	  msgLogger.message( IRecordType.TYPE_ERR, this, methodName, 
				       "ZoneControl_ErrCimDeleteZone", 
    					new Object[] { zoneName, handle.getFabricWwn()  } );

		  	  status = getCIMErr(mResult.getRc()) + 170000;
		} else {
			status = mResult.getRc(); 
		}

		
		//
		// Add journal entry if enabled.
		//
		if( traceLogger.isLogging() )
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		
		return status;
	}
	
	/**
	 * <b>Method:</b> deleteZoneSetCIM
	 * <p>description: <i>Deletes a zone set.</i>
	 * @param handle A data structure which holds information regarding
	 * 				 the connection to the CIM server.
	 * @param zoneSetPath Zone Set Fabric object path
	 * @param zoneSetName The name of the zone set to delete.
	 * @return Returns 0 for success, otherwise the mapped CIM error plus 180000.
	 */
	private int deleteZoneSetCIM( CIMOMSelector.FabricConnectionData handle,
	 						   CIMObjectPath zoneSetPath, String zoneSetName )
	{
		final String methodName = "deleteZoneSetCIM";
		
		//
		// Add journal entry if enabled.
		//
		if( traceLogger.isLogging() )
		{
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);   
			traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, 
							 "zoneSetName=" + zoneSetName);
		}

		int status = 1111;
		TPCResult mResult = new TPCResult();
		
		//
		// Delete zone set
		//
		try
		{
			// An exception gives 188004. A non-zero code becomes getCIMErr(code) + 180000.
			mResult = cimZoning.deleteZoneSet( handle.getZoneServiceCop(), zoneSetPath, zoneSetName );
		}
		catch (Exception cimEx)
		{
			// CIM exception in delete zone set 
			msgLogger.message( IRecordType.TYPE_ERR, this, methodName, 
						       "ZoneControl_ErrCimDeleteZoneSet", 
        					   new Object[] { zoneSetName, handle.getFabricWwn()  } );
			return getCIMErr(8004) + 180000;
		}
		
		//
		// Error?
		//
		
		if ( mResult.getRc() != 0 )
		{
		  	  msgLogger.message( IRecordType.TYPE_ERR, this, methodName, 
				       "ZoneControl_ErrCimDeleteZoneSet", 
    					new Object[] { zoneSetName, handle.getFabricWwn()  } );
		  	  status = getCIMErr(mResult.getRc()) + 180000;
		} else {
			status = mResult.getRc(); 
		}

		
		//
		// Add journal entry if enabled.
		//
		if( traceLogger.isLogging() )
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		
		return status;
	}
	
	/**
	 * <b>Method:</b> deleteZoneAliasCIM
	 * <p>description: <i>Deletes a zone alias.</i>
	 * @param handle A data structure which holds information regarding
	 * 				 the connection to the CIM server.
	 * @param zoneAliasPath Zone Alias Fabric object path
	 * @param zoneAliasName The name of the zone alias to delete.
	 * @return Returns 0 for success, otherwise the mapped CIM error plus 190000.
	 */
	private int deleteZoneAliasCIM( CIMOMSelector.FabricConnectionData handle,
	 						   CIMObjectPath zoneAliasPath, String zoneAliasName )
	{
		final String methodName = "deleteZoneAliasCIM";
		
		//
		// Add journal entry if enabled.
		//
		if( traceLogger.isLogging() )
		{
			traceLogger.entry(IRecordType.TYPE_API, className, methodName);   
			traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, 
							 "zoneAliasName=" + zoneAliasName);
		}

		int status = 1111;
		TPCResult mResult = new TPCResult();
		
		//
		// Delete zone alias
		//
		try
		{
			// An exception gives 198004. A non-zero code becomes getCIMErr(code) + 190000.
			mResult = cimZoning.deleteZoneAlias( handle.getZoneServiceCop(), zoneAliasPath, zoneAliasName );
		}
		catch (Exception cimEx)
		{
			// CIM exception in delete zone alias
			msgLogger.message( IRecordType.TYPE_ERR, this, methodName, 
						       "ZoneControl_ErrCimDeleteZoneAlias", 
        					   new Object[] { zoneAliasName, handle.getFabricWwn()  } );
			return getCIMErr(8004) + 190000;
		}
		
		//
		// Error?
		//
		
		if ( mResult.getRc() != 0 )
		{
		  	  msgLogger.message( IRecordType.TYPE_ERR, this, methodName, 
				       "ZoneControl_ErrCimDeleteZoneAlias", 
    					new Object[] { zoneAliasName, handle.getFabricWwn()  } );
		  	  status = getCIMErr(mResult.getRc()) + 190000;
		} else {
			status = mResult.getRc(); 
		}

		
		//
		// Add journal entry if enabled.
		//
		if( traceLogger.isLogging() )
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		
		return status;
	}

  /**
   * Method to scan through all the current zone aliases, zones and zone
   * sets of the SAN, against the "desired" definition.  Then, it performs
   * the necessary CIM method calls to bring them in line with each other,
   * either incrementally or by deleting and re-creating the entity.
   *
   * @param SAN The Zone resource to set zone data in.
   * @param definition ZoneDefinition object representing the set of
   * zone information (Zones, Zone Members, Zone Aliases, and Zone
   * Sets) to set on the Resource.
   * @return an int indicating success or failure of the API call.
   */
  public int setZoneData(String SAN, ZoneDefinition definition,int zone_db_code)
  {
    final String methodName = "setZoneData";

    if( traceLogger.isLogging() )
    {
      traceLogger.entry(IRecordType.TYPE_API, className, methodName);
    }

    int status = 0;
    final int STRING_NOT_FOUND =-1;

    boolean zoneModify =false;
    // The handle stored by lock. Every CIM call and key lookup in the passes below uses its zone
    // service path, namespace and fabric WWN.
    CIMOMSelector.FabricConnectionData handle = (CIMOMSelector.FabricConnectionData)SANtoHandle.get(SAN);
    // This connection is separate from the one sendCommandsToSwitch holds. It is closed in the
    // finally block on every path, including the early error returns.
    DBConnection mDBC = ServiceUtils.getConnection();

    // Retrieve the cached current zone definition of this SAN
    ZoneDefinition currentDefinition = (ZoneDefinition)SANtoZoneDef.get(SAN);

    // Clear the created COPs structures used to track all new zonesets,
    // zones, zonealiases, and zonemembers  created on the switch to apply all policies
    createdZoneSetCOPs.clear();
    // The created-path maps are emptied at the start of each run, so fallbacks only ever find
    // paths created by this run.
    createdZoneCOPs.clear();
    createdZoneAliasCOPs.clear();
    createdZoneMemberCOPs.clear();

    // Build map of the "like" zone sets, zones, and zone alias between 2 definitions.
    HashMap likeZoneSetsMap = new HashMap();
    HashMap likeZoneAliasesMap = new HashMap();
    // These maps are filled with the names of entities treated as equal in both definitions. The
    // passes below skip any name found as a key.
    HashMap likeZonesMap = new HashMap();

    boolean flaggedEntitiesExist = false;

    // Check current and new definition for flagged items to determine
    // if zone sets will be compared by name, or need to be compared by "likeness"
    List flaggedZonesInCurrentDefinition = currentDefinition.getFlaggedZones();
    List flaggedZoneSetsInCurrentDefinition = currentDefinition.getFlaggedZoneSets();
    List flaggedZoneAliasesInCurrentDefinition = currentDefinition.getFlaggedZoneAliases();

    List flaggedZonesInNewDefinition = definition.getFlaggedZones();
    List flaggedZoneSetsInNewDefinition = definition.getFlaggedZoneSets();
    List flaggedZoneAliasesInNewDefinition = definition.getFlaggedZoneAliases();

    // Flagged entities in either definition switch the comparison from plain names to likeness.
    if (flaggedZonesInCurrentDefinition.size() > 0 || flaggedZoneSetsInCurrentDefinition.size() > 0 || flaggedZoneAliasesInCurrentDefinition.size() > 0 || flaggedZonesInNewDefinition.size() > 0 || flaggedZoneSetsInNewDefinition.size() > 0 || flaggedZoneAliasesInNewDefinition.size() > 0)
      flaggedEntitiesExist = true;

    // GUI-created definitions are compared without the flagged items
    if (definition.isGuiCreated())
    {
      // Definitions that isGuiCreated marks are matched without the flagged lists. All other
      // definitions pass the flagged lists and the flag computed above.
      findSameZoneEntities(currentDefinition, definition, likeZoneSetsMap, likeZoneAliasesMap, likeZonesMap);
    }
    else
    {
      findSameZoneEntitiesWhenFlagged(currentDefinition, definition, likeZoneSetsMap, likeZoneAliasesMap, likeZonesMap,
          flaggedZonesInCurrentDefinition, flaggedZoneSetsInCurrentDefinition, flaggedZoneAliasesInCurrentDefinition,
          flaggedZonesInNewDefinition, flaggedZoneSetsInNewDefinition, flaggedZoneAliasesInNewDefinition,
          flaggedEntitiesExist);
    }

    /* Set Zone Aliases before Zones */
    try
    {
      /*
       * * * * * * * * * * * * * * * Zone Aliases * * * * * * * * * * * * * * *
       */
      ZoneAlias[] mDesAliases = definition.getAliases();
      ZoneAlias[] mCurAliases = currentDefinition.getAliases();
      // The set is the union of desired and current names, so aliases that are added, kept or
      // removed all get one pass each. HashSet iteration order is unspecified, so aliases are not
      // processed in any fixed order.
      HashSet mAllAliases = new HashSet();

      // If either the new or the old definition has aliases, perform
      // either an update or create
      for (int i = 0; i < mDesAliases.length; i++)
      {
        mAllAliases.add(mDesAliases[i].getName());
      }

      if (mCurAliases != null)
      {
        for (int i = 0; i < mCurAliases.length; i++)
        {
          mAllAliases.add(mCurAliases[i].getName());
        }
      }

      String mActAliasName = null;
      Iterator iter = mAllAliases.iterator();
      ZoneAlias mActAlias = null;

      while (iter.hasNext())
      {
        boolean checkIncremental = false;
        mActAliasName = (String) iter.next();
        // The desired alias is used when it exists. A name that appears only in the current
        // definition falls back to the current alias, which is then deleted.
        mActAlias = definition.getZoneAlias(mActAliasName);

        // Fall back to the current definition if the alias is not desired any more
        if (mActAlias == null)
        {
          mActAlias = currentDefinition.getZoneAlias(mActAliasName);
        }

        /*
         * If this alias is like, don't bother touching it. Any
         * differences are permitted in the "empty" aliases themselves.
         */
        if (likeZoneAliasesMap.get(mActAliasName) == null)
        {
          ZoneMember[] mCurrentMembers = currentDefinition.getMembers(mActAlias);

          // Returns {added, removed} member counts. useIncrementalMethodOrNot weighs them against
          // the current member count. For example, an alias with 4 current members, 1 added and 2
          // removed passes 4, 1 and 2.
          int[] AliasesAddedRemoved = countUnlikeZoneAliasesMembers(mActAlias, currentDefinition, definition, likeZoneAliasesMap);
          checkIncremental = useIncrementalMethodOrNot("ZoneAlias", mCurrentMembers.length,
                         						AliasesAddedRemoved[0], AliasesAddedRemoved[1], cimZoning);
          if (checkIncremental)
          {
            // The incremental path edits membership in place and also covers creating and deleting
            // the whole alias.
            status = modifyUnlikeZoneAliases(mActAlias, currentDefinition,definition,likeZonesMap, handle,mDBC,SAN);
          }
          else
          {
            // Only an alias in the current definition needs to be deleted
            if (currentDefinition.getZoneAlias(mActAliasName) != null)
            {
              // The non-incremental path deletes an alias that exists now and then recreates it.
              // createUnlikeZoneAliases does nothing for a name that is not desired, so a removed
              // alias ends up only deleted.
              status = deleteUnlikeZoneAliases(mActAlias, currentDefinition, likeZonesMap, handle, SAN, mDBC);
            }
            else
            {
              status = 0;
            }

            if( status == 0 )
            {
              // The create step runs only when the delete succeeded, or when nothing needed
              // deleting.
              status = createUnlikeZoneAliases(
                  mActAlias,
                  definition,
                  likeZonesMap,
                  handle,
                  mDBC,
                  SAN);
            }

          }

          // The first failing alias ends the whole run. Later aliases, zones and zone sets are not
          // sent, and the caller returns without committing.
          if( status != 0 )
          {
            return status;
          }
        }
      }

      /* * * * * * * * * * * * * * * Zones * * * * * * * * * * * * * * * */
      Zone[] mDesZones = definition.getZones();
      // Zones are processed after aliases, so a new alias already exists when a zone refers to it.
      Zone[] mCurZones = currentDefinition.getZones();
      HashSet mAllZones = new HashSet();

      // If either the new or old definition has zones, perform either
      // an update or create.

      for (int i = 0; i < mDesZones.length; i++)
      {
        mAllZones.add(mDesZones[i].getName());
      }

      if (mCurZones != null)
      {
        for (int i = 0; i < mCurZones.length; i++)
        {
          mAllZones.add(mCurZones[i].getName());
        }
      }

      String mActZoneName = null;
      iter = mAllZones.iterator();
      Zone mActZone = null;

      while (iter.hasNext())
      {
        boolean checkIncremental = false;
        mActZoneName = (String) iter.next();
        mActZone = definition.getZone(mActZoneName);
        if (mActZone == null)
        {
          mActZone = currentDefinition.getZone(mActZoneName);
        }

        /*
         * If this zone is like, don't bother touching it. Any
         * differences are permitted in the "empty" zones themselves.
         */
        if (likeZonesMap.get(mActZoneName) == null)
        {
          ZoneMember[] mCurrentMembers = currentDefinition.getMembers(mActZone);
          ZoneAlias[] mCurrentAliases = currentDefinition.getAliases(mActZone);
          // Aliases inside a zone count as members when deciding between the incremental and the
          // non-incremental path.
          int mNumberOfZoneMembers = mCurrentAliases.length + mCurrentMembers.length;

          // Use what's in the current definition to decide on incremental or not
          int[] ZoneMembersAddedRemoved = countUnlikeZoneMembers(mActZone, currentDefinition, definition, likeZonesMap);
          checkIncremental = useIncrementalMethodOrNot("Zone", mNumberOfZoneMembers,
        							   ZoneMembersAddedRemoved[0], ZoneMembersAddedRemoved[1], cimZoning);

          if (checkIncremental)
          {
            status = modifyUnlikeZones(mActZone, currentDefinition,definition,likeZonesMap,handle,SAN,mDBC);
          }
          else
          {
            /* check to see if the zone is in current def */
            /* if not in current def, no need to delete */
            if (currentDefinition.getZone(mActZoneName) != null)
            {
              // An existing zone is deleted and then created again from the desired definition. A
              // zone that is not desired is only deleted.
              status = deleteUnlikeZones(mActZone, currentDefinition, likeZonesMap, handle, SAN,mDBC);
            }
            else
            {
              status = 0;
            }
            if( status == 0 )
            {
              status = createUnlikeZones(mActZone,definition,likeZonesMap,handle,mDBC,SAN);
            }

          }

          if( status != 0 )
          {
            return status;
          }
        }
      }

      /*
       * * * * * * * * * * * * * * * Zone Sets * * * * * * * * * * * * * * *
       */
      ZoneSet[] mDesZoneSets = definition.getZoneSets();
      // Zone sets are processed last, so the zones they reference were already created or edited.
      ZoneSet[] mCurZoneSets = currentDefinition.getZoneSets();
      HashSet mAllZoneSets = new HashSet();

      // If either the new or old definition has zone sets, perform
      // either an update or create.

      for (int i = 0; i < mDesZoneSets.length; i++)
      {
        mAllZoneSets.add(mDesZoneSets[i].getName());
      }

      if (mCurZoneSets != null)
      {
        for (int i = 0; i < mCurZoneSets.length; i++)
        {
          mAllZoneSets.add(mCurZoneSets[i].getName());
        }
      }

      String mActZoneSetName = null;
      iter = mAllZoneSets.iterator();
      ZoneSet mActZoneSet = null;

      while (iter.hasNext())
      {
        boolean checkIncremental = false;
        mActZoneSetName = (String) iter.next();
        mActZoneSet = definition.getZoneSet(mActZoneSetName);

        // Fall back to the current definition if the zone set is not desired any more
        if (mActZoneSet == null)
        {
          mActZoneSet = currentDefinition.getZoneSet(mActZoneSetName);
        }

        /*
         * If this zone set is like, don't bother touching it. Any
         * differences are permitted in the "empty" zone set themselves.
         */
        if (likeZoneSetsMap.get(mActZoneSetName) == null)
        {
          // Brocade and IBM zone services are always updated incrementally
          String zService = handle.getZoneServiceCop().toString();
          // A zone service path that contains either of the two vendor-specific service class
          // names always takes the incremental path. All other zone services decide by the member
          // counts, like zones do.
          if ((zService.indexOf("Brocade_ZoneService") == STRING_NOT_FOUND) && (zService.indexOf("IBM_ZoneService") == STRING_NOT_FOUND))
          {
            Zone[] mCurrentMembers = currentDefinition.getZones(mActZoneSet);

            int[] ZoneMembersAddedRemoved = countUnlikeZoneSetMembers(mActZoneSet, currentDefinition, definition, likeZonesMap);
            checkIncremental = useIncrementalMethodOrNot("Zone", mCurrentMembers.length,
            				ZoneMembersAddedRemoved[0], ZoneMembersAddedRemoved[1], cimZoning);
            
          }
          else
          {
            checkIncremental = true;
          }

          /*
           * Do the incremental check, and then call modify if
           * incremental, or call create/delete combo if not
           * incremental.
           */
          if (checkIncremental)
          {
            status = modifyUnlikeZoneSets(mActZoneSet, currentDefinition,definition,likeZonesMap,handle,mDBC,SAN);
          }
          else
          {
            if (currentDefinition.getZoneSet(mActZoneSetName) != null)
              status = deleteUnlikeZoneSets(mActZoneSet,currentDefinition,likeZonesMap,handle,mDBC,SAN);
            else
              status = 0;

            if( status == 0 )
            {
              status = createUnlikeZoneSets(mActZoneSet,definition,likeZonesMap,handle,mDBC,SAN);
            }
          }

          if( status != 0 )
          {
            return status;
          }
        }
      }
    }
    finally
    {
      // The connection is closed here on every exit from the try, including the early returns of
      // status.
      try
      {
        if( mDBC != null )
        {
          mDBC.close();
        }
      }
      catch( Exception e )
      {
        if( traceLogger.isLogging() )
        {
          traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e);
        }
      }
    }

    if( traceLogger.isLogging() )
    {
      traceLogger.exit(IRecordType.TYPE_API, className, methodName);
    }

    return status;
  }


  /**
   * Method to adjust the CIM error numbers to correlate to the proper
   * id in the 8xxx range.
   * @param CIMerr int CIMerr = the CIM error number
   * @return int err = the adjusted equivalent CIM error number
   */
  private int getCIMErr(int CIMerr)
  {
    // Gives the final code a CIM error of any sign. Codes of 32700 or more keep their low digits:
    // 32750 becomes 8750. Codes below 8000 get 8000 added: 5 becomes 8005 and -12 becomes 8012.
    // Codes from 8000 to 32699 keep their absolute value.
    int err;
    // If a CIM error 327xx or above is being passed in, transpose it
    // to 87xx or above to indicate it was originally a property error.
    if(java.lang.Math.abs(CIMerr)>=32700)
    {
      err = java.lang.Math.abs(CIMerr)-32000+8000;
    }
    else if(java.lang.Math.abs(CIMerr)<8000)
    {
      err = java.lang.Math.abs(CIMerr);
      err += 8000;
    }
    else
    {
      err = java.lang.Math.abs(CIMerr);
    }
    return err;
  }

  /**
   * Method to activate a Zone Set in CIM
   * @param handle the FabricConnectionData object for the connection Data
   * @param zoneSetPath CIMObjectPath for the ZoneSet key
   * @return int status
   */
  private int activateZoneSetCIM(CIMOMSelector.FabricConnectionData handle,CIMObjectPath zoneSetPath)
  {
    final String methodName = "activateZoneSetCIM";
    if( traceLogger.isLogging( ))
    {
      traceLogger.entry( IRecordType.TYPE_API, this.className, methodName );
      traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "zoneSetName = " + zoneSetPath);
    }
    int status = 1111;

    try
    {
      // Activation ends the CIM transaction, so on success the handle is removed from openTxns.
      // Failures map into the 200000 range, for example 8776 + 200000 = 208776, which the callers'
      // retry check recognizes.
      status = cimZoning.activateZoneSet(handle.getZoneServiceCop(), zoneSetPath);
      if (status == 0)
      {
        // Remove transaction handle from open TXN pool.
        synchronized (openTxnsVectorLock)
        {
          Iterator iter = openTxns.iterator();
          while (iter.hasNext())
          {
            CIMOMSelector.FabricConnectionData openHandle = (CIMOMSelector.FabricConnectionData) iter.next();
            if (openHandle != null)
            {
              openTxns.remove(handle);
              break;
            }
          }
          openTxnsVectorLock.notifyAll();
        }
      }
      else
      {
        // CIM errors are offset into the 200000 range
        status = getCIMErr(status) + 200000;
      }
    }
    catch (Exception e)
    {
      msgLogger.message(IRecordType.TYPE_ERR, this, methodName, "ZoneControl_ErrCimActivateZoneSet",
          new Object[] { zoneSetPath, handle.getFabricWwn() });
      return getCIMErr(8004) + 200000;
    }

    if( traceLogger.isLogging( ))
    {
      traceLogger.exit( IRecordType.TYPE_EXIT, this.className, methodName );
    }
    return status;
  }

  /**
   * Method to deactivate a Zone Set in CIM
   * @param handle the FabricConnectionData object for the connection Data
   * @param zoneSetPath CIMObjectPath for the ZoneSet key
   * @return int status
   */
  private int deactivateZoneSetCIM(CIMOMSelector.FabricConnectionData handle,CIMObjectPath zoneSetPath)
  {
    final String methodName = "deactivateZoneSetCIM";
    if( traceLogger.isLogging( ))
    {
      traceLogger.entry( IRecordType.TYPE_API, this.className, methodName );
      traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "zoneSetName = " + zoneSetPath);
    }
    int status = 1111;

    try
    {
      // Same handling as activation, but failures map into the 210000 range. An exception gives
      // 218004.
      status = cimZoning.deactivateZoneSet(handle.getZoneServiceCop(), zoneSetPath);
      if (status == 0)
      {
        // Remove transaction handle from open TXN pool.
        synchronized (openTxnsVectorLock)
        {
          Iterator iter = openTxns.iterator();
          while (iter.hasNext())
          {
            CIMOMSelector.FabricConnectionData openHandle = (CIMOMSelector.FabricConnectionData) iter.next();
            if (openHandle != null)
            {
              openTxns.remove(handle);
              break;
            }
          }
          openTxnsVectorLock.notifyAll();
        }
      }
      else
      {
        // CIM errors are offset into the 210000 range
        status = getCIMErr(status) + 210000;
      }
    }
    catch (Exception e)
    {
      msgLogger.message(IRecordType.TYPE_ERR, this, methodName, "ZoneControl_ErrCimDeactivateZoneSet",
          new Object[] { zoneSetPath, handle.getFabricWwn() });
      return getCIMErr(8004) + 210000;
    }

    if( traceLogger.isLogging( ))
    {
      traceLogger.exit( IRecordType.TYPE_EXIT, this.className, methodName );
    }
    return status;
  }

  /**
   * private method to modify un like ZoneAlias
   */
  private int modifyUnlikeZoneAliases(
      ZoneAlias zoneAlias,
      ZoneDefinition current,
      ZoneDefinition desired,
      HashMap likeMap,
      CIMOMSelector.FabricConnectionData handle,
      DBConnection dbc,
      String SAN
  )
  {
    // Member types 11 and 14 are sent as type 2. Type 12 is sent as type 4. Every other type is
    // sent unchanged.
    final short WWN =2;
    final short DOMAIN_PORT = 4 ;
    short mZoneAliasMemberType = 0;
    int currStatus = 0 ;
    final int STRING_NOT_FOUND =-1;
    String mMethodName ="modifyUnlikeZoneAliases";

    if( traceLogger.isLogging() )
    {
      traceLogger.entry(IRecordType.TYPE_ENTRY,className ,mMethodName);
    }

    TPCResult mResult = null;
    String mActAliasName = zoneAlias.getName();
    // A null database row makes the key lookup below throw. That lands in the same fallback as a
    // missing key, which is the path of an alias created in this run, or null.
    Alias mAlias = getZoneAliasFromDB(dbc, mActAliasName, handle.getFabricWwn());
    CimkeyAlias mActAliasKey = null;
    CIMObjectPath mActAliasPath = null;
    try
    {
      mActAliasKey = ExternalKeyManager.getAliasCIM( mAlias.getAliasId(), handle.getConnData().getCimNamespaceId(), dbc);
      mActAliasPath = ExternalKeyManager.getCIMObjectPath(mActAliasKey, handle.getConnData().getCimNamespace());
    }
    catch( Exception e )
    {
      // get the zone alias path from the COPs created in this job
      mActAliasPath = (CIMObjectPath)  createdZoneAliasCOPs.get(mActAliasName);

    }


    // The current definition does not contain the same alias, so the alias needs to be created
    if( likeMap.get(mActAliasName) == null ) //not the same alias between current and updated definition
    {
      // An alias that is not like and is missing from the current definition is created first. Its
      // new path replaces whatever the lookup above found, and is recorded for later zones.
      if (current.getZoneAlias(mActAliasName) == null) //no alias of this name is in the current def
      {
        // create alias
        mResult = createZoneAliasCIM(handle, mActAliasName);
        currStatus = mResult.getRc();
        if( currStatus != 0 )
        {
          return currStatus;
        }
        Object[] resultObj = mResult.getResults();
        mActAliasPath = (CIMObjectPath)resultObj[0];//CIMObjectPath of the zoneAlias created
        // save the created zone alias COP
        createdZoneAliasCOPs.put(mActAliasName,mActAliasPath);

      }
    }

    boolean mZoneAliasDelete = false;

    // If the alias is not "like" and not in the desired definition, then it is a zone alias
    // to be deleted.
    if(
        ( likeMap.get(mActAliasName) == null )
        &&
        ( desired.getZoneAlias(mActAliasName) == null)
    )
    {
      // An alias that is not desired any more is deleted whole and the method returns. Its members
      // are not removed one by one.
      currStatus = deleteZoneAliasCIM(handle,mActAliasPath,mActAliasName);
      return currStatus;
    }
    else if( likeMap.get(mActAliasName) == null )

    {
      ZoneMember[] mCurrentMembers = current.getMembers(zoneAlias);
      ZoneMember[] mDesiredMembers = desired.getMembers(zoneAlias);

      //Step 1: add the desired zone alias members that are not in the current definition

      for( int d = 0; d < mDesiredMembers.length; d++ )
      {
        // Step 1 compares members with equals. Only desired members missing from the current alias
        // are added.
        ZoneMember mDesiredZoneMember=null;
        mDesiredZoneMember = mDesiredMembers[d];
        boolean mFoundDesiredMember = false;

        // check whether the desired zone member is among the current zone members
        for( int c = 0; c < mCurrentMembers.length; c++ )
        {
          if( mDesiredZoneMember.equals( mCurrentMembers[c] ) )
          {
            mFoundDesiredMember = true;
            break;
          }
        }


        if( mFoundDesiredMember == false )
        {
          // map the zone member type to the CIM zone alias member type
          if( mDesiredZoneMember.getType() == 11 || mDesiredZoneMember.getType() == 14 )
          {
            mZoneAliasMemberType = WWN ;
          }
          else if( mDesiredZoneMember.getType() == 12 )
          {
            mZoneAliasMemberType = DOMAIN_PORT ;
          }
          else
          {
            mZoneAliasMemberType = mDesiredZoneMember.getType();
          }

          // Identify whether zonemember is an existing one or needs to be created
          com.ibm.tpc.infrastructure.database.objects.ZoneMember mZM = getZoneMemberFromDB(dbc, mDesiredZoneMember.getName(), mDesiredZoneMember.getType());
          // The member path comes from the database key when one exists. Otherwise, only for the
          // two vendor-specific alias classes, it comes from a member created earlier in this run.
          // Any other alias gets null, which forces a new member setting.
          CIMObjectPath mDesiredZoneMemberPath = null;
          CimkeyZoneMember mDesiredZoneMemberKey;
          try
          {
            mDesiredZoneMemberKey = ExternalKeyManager.getZoneMemberCIM( mZM.getZoneMemberId(), handle.getConnData().getCimNamespaceId(),SAN, dbc);
            mDesiredZoneMemberPath = ExternalKeyManager.getCIMObjectPath(mDesiredZoneMemberKey, handle.getConnData().getCimNamespace());
          }
          catch( Exception e )
          {
            if(mActAliasPath.getObjectName().equalsIgnoreCase("Brocade_ZoneAlias")
                ||mActAliasPath.getObjectName().equalsIgnoreCase("IBM_ZoneAlias"))

              mDesiredZoneMemberPath = (CIMObjectPath)  createdZoneMemberCOPs.get(mDesiredZoneMember.getName());
            else
              mDesiredZoneMemberPath = null;

          }

          if( mDesiredZoneMemberPath !=null )
          {
            currStatus = addZoneMemberToZoneAliasCIM(handle, mActAliasPath, mDesiredZoneMemberPath );
          }


          // Runs when adding an existing member failed or when no path was found. The failed add
          // code is replaced by the code of creating a new member setting in the alias, using the
          // member ID. A failure here ends the method.
          if( currStatus != 0 || mDesiredZoneMemberPath ==null )
          {
            mResult = createZoneMemberSettingDataCIM(handle, mActAliasPath, mZoneAliasMemberType, mDesiredZoneMember.getID(), mZoneAliasMemberType,mActAliasName);
            currStatus = mResult.getRc();
            if( currStatus != 0 )
            {
              return currStatus;
            }
            Object[] resultObj = mResult.getResults();
            // The new member path is recorded under the member ID.
            mDesiredZoneMemberPath =(CIMObjectPath)resultObj[0];
            // save the created zone member path
            createdZoneMemberCOPs.put(mDesiredZoneMember.getID(),mDesiredZoneMemberPath);

          }

        }

      }

      //Step 2: remove the current zone alias members that are not in the desired definition
      for( int i = 0; i < mCurrentMembers.length; i++ )
      {
        ZoneMember mCurrentZoneMember = mCurrentMembers[i];
        boolean mFoundCurrentZoneAliasMember = false;
        for( int d = 0; d < mDesiredMembers.length; d++ )
        {
          if( mCurrentZoneMember.equals( mDesiredMembers[d] ))
          {
            mFoundCurrentZoneAliasMember = true;
            break;
          }
        }

        // If the current zone alias member doesn't show up anywhere in
        // the desired definition, it needs to be removed from the zone alias.
        if( mFoundCurrentZoneAliasMember == false )
        {
          try
          {
            // The alias key is resolved again because the association key below needs its CIM key
            // ID. If the key lookup failed, mActAliasKey stays null and the try below fails.
            mActAliasKey = ExternalKeyManager.getAliasCIM(mAlias.getAliasId(), handle.getConnData().getCimNamespaceId(), dbc);
            mActAliasPath = ExternalKeyManager.getCIMObjectPath(mActAliasKey, handle.getConnData().getCimNamespace());
          }
          catch( Exception e )
          {
            // get the zone alias path from the COPs created in this job
            mActAliasPath = (CIMObjectPath)  createdZoneAliasCOPs.get(mActAliasName);


          }

          //Get the currentZoneMember
          com.ibm.tpc.infrastructure.database.objects.ZoneMember mZM = getZoneMemberFromDB(dbc, mCurrentZoneMember.getName(), mCurrentZoneMember.getType());
          CIMObjectPath mCurrentZoneMemberPath = null;

          CimkeyZoneMember mCurrentZoneMemberKey;
          CimkeyAlias2member mAssocKey;

          try
          {
            mCurrentZoneMemberKey = ExternalKeyManager.getZoneMemberCIM( mZM.getZoneMemberId(), handle.getConnData().getCimNamespaceId(),SAN, dbc);
            // Removal needs the stored association between alias and member. Any failure to
            // resolve the member key or the association key returns 1111 at once.
            mAssocKey = ExternalKeyManager.getAlias2memberCIM(mActAliasKey.getCimkeyAliasId(), mCurrentZoneMemberKey.getCimkeyZoneMemberId(),
                                                              handle.getConnData().getCimNamespaceId(),dbc);
          }
          catch (Exception e)
          {
            msgLogger.exception(IRecordType.TYPE_ERR, this, mMethodName, e);
            if( ( traceLogger != null ) && traceLogger.isLogging() )
            {
              traceLogger.exception( IRecordType.TYPE_ERROR_EXC, className, mMethodName, e );
            }
            if( ( traceLogger != null ) && traceLogger.isLogging() )
            {
              traceLogger.exit(IRecordType.TYPE_EXIT, className, mMethodName);
            }
            currStatus = 1111 ;
            return currStatus;
          }
          mCurrentZoneMemberPath  = ExternalKeyManager.getCIMObjectPath(mCurrentZoneMemberKey, handle.getConnData().getCimNamespace());
          // The association path is built from its key and the paths of both ends, alias and
          // member.
          CIMObjectPath mAssocPath = ExternalKeyManager.getCIMObjectPath(mAssocKey, mActAliasPath, mCurrentZoneMemberPath, handle.getConnData().getCimNamespace());

          // remove zonemember from its alias
          currStatus = removeZoneMemberFromZoneAliasCIM(handle, mAssocPath, mCurrentZoneMember.getID(),mActAliasName);

          if( currStatus != 0 )
          {
            return currStatus;
          }
        }
      }
    }

    return currStatus;

  }
    
    
    private int[] countUnlikeZoneAliasesMembers(
            ZoneAlias zoneAlias, ZoneDefinition current, ZoneDefinition desired, HashMap likeMap)  {
        
        String mMethodName = "countUnlikeZoneAliases"; 
        
        if (traceLogger.isLogging()) traceLogger.entry(IRecordType.TYPE_ENTRY, className, mMethodName);
        
        String mActAliasName = zoneAlias.getName();
        
        int countAliasesAdded = 0;
        int countAliasesRemoved = 0;
        
        // A new alias and a removed alias both report {0, 0}. Only an alias that exists in both
        // definitions is counted. For example, current {a,b,c} and desired {b,c,d,e} give {2, 1}.
        if ( likeMap.get(mActAliasName) == null && 
            ( current.getZoneAlias(mActAliasName) == null ) ) {
            return new int[] {countAliasesAdded, countAliasesRemoved};  
        }
        else if ( likeMap.get(mActAliasName) == null && 
            ( desired.getZoneAlias(mActAliasName) == null ) ) {
            return new int[] {countAliasesAdded, countAliasesRemoved};
        }
        else if ( likeMap.get(mActAliasName) == null ) {
            ZoneMember[] mCurrentMembers = current.getMembers(zoneAlias);
            ZoneMember[] mDesiredMembers = desired.getMembers(zoneAlias);

            ZoneMember mDesiredZoneMember;
            ZoneMember mCurrentZoneMember;
            
            boolean mDesiredMemberFound;
            boolean mCurrentMemberFound;
            
            for (int d = 0; d < mDesiredMembers.length; d++) {
                mDesiredZoneMember = mDesiredMembers[d];
                mDesiredMemberFound = false;
                for (int c = 0; c < mCurrentMembers.length; c++) {
                    if ( mDesiredZoneMember.equals( mCurrentMembers[c] ) ) {
                        mDesiredMemberFound = true;
                        break;
                    }
                }
                
                if (mDesiredMemberFound == false) {
                    countAliasesAdded++;
                }
            }

            for (int c = 0; c < mCurrentMembers.length; c++) {
                mCurrentZoneMember = mCurrentMembers[c];
                mCurrentMemberFound = false;
                for (int d = 0; d < mDesiredMembers.length; d++) {
                    if ( mCurrentZoneMember.equals( mDesiredMembers[d] ) ) {
                        mCurrentMemberFound = true;
                        break;
                    }
                }
                
                if (mCurrentMemberFound == false) {
                    countAliasesRemoved++;
                }
            }          
        }

        return new int[] {countAliasesAdded, countAliasesRemoved};             
    }

    
    
    private Object findObjectInArray(Object pSearchedObject, Object[] pArray) {
        for (int i = 0; i < pArray.length; i++) {
            if (pSearchedObject.equals(pArray[i])) {
                return pSearchedObject;
            }
        }
        return null;
    }

    
    private int modifyUnlikeZones(Zone zone, ZoneDefinition current, ZoneDefinition desired, HashMap likeMap, 
            CIMOMSelector.FabricConnectionData handle, String SAN, DBConnection dbc) {
        
        int STRING_NOT_FOUND = -1;
        short WWN = 2;
        short DOMAIN_PORT = 4;
        // New zones are always created with type 2 and subtype 0, the same literals passed to
        // createZoneCIM below.
        short mZoneType = 2;
        short mZoneSubType = 0;
        short mZoneMemberType = 0;
        
        int currStatus = 0;

        String mMethodName = "modifyUnlikeZones";
        if (traceLogger.isLogging()) traceLogger.entry(IRecordType.TYPE_ENTRY, className, mMethodName);

        // Actual Zone
        String mActZoneName = zone.getName();
        com.ibm.tpc.infrastructure.database.objects.Zone mZone = getZoneFromDB(dbc, mActZoneName,
                handle.getFabricWwn(), (short)0);
        CimkeyZone mActZoneKey = null;
        CIMObjectPath mActZonePath = null;
        
        try{
            mActZoneKey = ExternalKeyManager.getZoneCIM(mZone.getZoneId(), handle
                    .getConnData().getCimNamespaceId(), dbc);
            mActZonePath = ExternalKeyManager.getCIMObjectPath(mActZoneKey, handle
                    .getConnData().getCimNamespace());
        }catch(Exception e){
            mActZonePath = (CIMObjectPath) createdZoneCOPs.get(mActZoneName);
        }
        
        // Create the zone if it is not in the like map and does not exist yet
        if ( likeMap.get(mActZoneName) == null && 
            ( current.getZone( mActZoneName ) == null ) ) {
            
            // A zone that is not like and missing from the current definition is created, and its
            // path is recorded for zone sets and aliases processed later.
            TPCResult mResult = createZoneCIM(handle, mActZoneName, (short) 2, (short) 0 );
            currStatus = mResult.getRc();
            if (currStatus != 0){
                return currStatus;
            } else {
                Object[] resultObj = mResult.getResults();
                mActZonePath = (CIMObjectPath) resultObj[0];
                createdZoneCOPs.put(mActZoneName, mActZonePath);
            }
        }
        
        boolean mZoneDelete = false;
        if ( likeMap.get(mActZoneName) == null && 
            ( desired.getZone( mActZoneName ) == null ) ) {  
            // A zone that is not desired any more is deleted whole and the method returns before
            // its members or aliases are edited.
            currStatus = deleteZoneCIM(handle, mActZonePath, mActZoneName);
            return currStatus;
        }
        else if ( likeMap.get(mActZoneName) == null ) {            

            ZoneMember[] mCurrentMembers = current.getMembers(zone);
            ZoneMember[] mDesiredMembers = desired.getMembers(zone);

            ZoneMember mDesiredZoneMember;
            ZoneMember mCurrentZoneMember;
            
            boolean mDesiredMemberFound;
            boolean mCurrentMemberFound;
            
            for (int d = 0; d < mDesiredMembers.length; d++) {
                mDesiredZoneMember = mDesiredMembers[d];
                mDesiredMemberFound = false;
                for (int c = 0; c < mCurrentMembers.length; c++) {
                    if ( mDesiredZoneMember.equals( mCurrentMembers[c] ) ) {
                        mDesiredMemberFound = true;
                        break;
                    }
                }
                
                if (mDesiredMemberFound == false) {                      
                    // Same type mapping as for aliases: 11 and 14 become 2, 12 becomes 4, and any
                    // other type is unchanged.
                    if(mDesiredZoneMember.getType() == 11 ||
                            mDesiredZoneMember.getType() == 14){
                        mZoneMemberType = WWN;
                    } else if(mDesiredZoneMember.getType() == 12){
                        mZoneMemberType = DOMAIN_PORT;
                    } else {
                        mZoneMemberType = mDesiredZoneMember.getType();
                    }
                    com.ibm.tpc.infrastructure.database.objects.ZoneMember zm = getZoneMemberFromDB(dbc,
                            mDesiredZoneMember.getName(), mDesiredZoneMember.getType());
                    
                    CIMObjectPath mDesiredZoneMemberPath = null;
                    
                    try{
                        CimkeyZoneMember mDesiredZoneMemberKey = ExternalKeyManager.getZoneMemberCIM(zm.getZoneMemberId(),
                                handle.getConnData().getCimNamespaceId(), SAN, dbc);
                        mDesiredZoneMemberPath = ExternalKeyManager.getCIMObjectPath(mDesiredZoneMemberKey, 
                                handle.getConnData().getCimNamespace());
                    }catch(Exception e){
                        // Three vendor-specific zone class names allow a fallback to members
                        // created earlier in this run. For any other class, a member without a
                        // database key is always created anew.
                        if( mActZonePath.getObjectName().equalsIgnoreCase("Brocade_Zone") ||
                                mActZonePath.getObjectName().equalsIgnoreCase("IBM_Zone") ||
                                mActZonePath.getObjectName().equalsIgnoreCase("McData_Zone")) {
                            mDesiredZoneMemberPath = (CIMObjectPath) createdZoneMemberCOPs.get(mDesiredZoneMember.getName());
                        } else {
                            mDesiredZoneMemberPath = null;
                        }                        
                    }
                    
                    if(mDesiredZoneMemberPath != null){
                        currStatus = addZoneMemberToZoneCIM(handle, mActZonePath, mDesiredZoneMemberPath);
                    }
                    if(currStatus != 0 || mDesiredZoneMemberPath == null){
                        // Creates the member setting using the member name as its ID. The
                        // resulting path is stored under the member ID.
                        TPCResult mResult = createZoneMemberSettingDataCIM(handle, mActZonePath, mZoneMemberType, 
                                mDesiredZoneMember.getName(), mZoneMemberType, mActZoneName);
                        currStatus = mResult.getRc();
                        if(currStatus != 0){
                            return currStatus;
                        } else {
                            Object[] resultObj = mResult.getResults();
                            mDesiredZoneMemberPath = (CIMObjectPath) resultObj[0];
                            createdZoneMemberCOPs.put(mDesiredZoneMember.getID(), mDesiredZoneMemberPath);
                        }
                    }
                }
            }

            CimkeyZoneMember mCurrentZoneMemberKey = null;
            
            for (int c = 0; c < mCurrentMembers.length; c++) {
                mCurrentZoneMember = mCurrentMembers[c];
                mCurrentMemberFound = false;
                for (int d = 0; d < mDesiredMembers.length; d++) {
                    if ( mCurrentZoneMember.equals( mDesiredMembers[d] ) ) {
                        mCurrentMemberFound = true;
                        break;
                    }
                }
                
                if (mCurrentMemberFound == false) {
                    try{
                        // The zone key is resolved again for each removed member. If it fails,
                        // mActZoneKey stays null, the association lookup below fails, and the
                        // method returns 1111.
                        mActZoneKey = ExternalKeyManager.getZoneCIM(mZone.getZoneId(), handle
                                .getConnData().getCimNamespaceId(), dbc);
                        mActZonePath = ExternalKeyManager.getCIMObjectPath(mActZoneKey, handle
                                .getConnData().getCimNamespace());
                    }catch(Exception e){
                        mActZonePath = (CIMObjectPath) createdZoneCOPs.get(mActZoneName);
                    }
                    
                    com.ibm.tpc.infrastructure.database.objects.ZoneMember zm = getZoneMemberFromDB(dbc,
                            mCurrentZoneMember.getName(), mCurrentZoneMember.getType());
                    
                    CimkeyZone2member mAssocKey;
                    
                    try {
                        mCurrentZoneMemberKey = ExternalKeyManager.getZoneMemberCIM(zm.getZoneMemberId(),
                                handle.getConnData().getCimNamespaceId(), SAN, dbc);
                        mAssocKey = ExternalKeyManager.getZone2memberCIM(mActZoneKey.getCimkeyZoneId(),
                                mCurrentZoneMemberKey.getCimkeyZoneMemberId(),
                                handle.getConnData().getCimNamespaceId(), dbc );
                    } catch (Exception e) {
                        msgLogger.exception(IRecordType.TYPE_ERR,this,mMethodName, e);           
                        if (traceLogger!=null && traceLogger.isLogging()) traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, mMethodName, e);
                        if (traceLogger!=null && traceLogger.isLogging()) traceLogger.exit(IRecordType.TYPE_EXIT, className, mMethodName);        
                        currStatus = 1111;
                        return currStatus;
                    }
                
                    CIMObjectPath mCurrentZoneMemberPath = 
                        ExternalKeyManager.getCIMObjectPath(mCurrentZoneMemberKey, 
                            handle.getConnData().getCimNamespace());
                    
                    // The association path joins the stored zone-to-member key with the zone path
                    // and the member path.
                    CIMObjectPath mAssocPath = ExternalKeyManager.getCIMObjectPath( mAssocKey, 
                            mActZonePath, mCurrentZoneMemberPath, handle.getConnData().getCimNamespace() );       
                    
                    currStatus = removeZoneMemberFromZoneCIM(handle, mAssocPath, mCurrentZoneMember.getID(),
                            mActZoneName);
                    
                    if(currStatus != 0){
                        return currStatus;
                    }
                }
            }            
        }

        // Alias membership is compared after the plain members. This part also runs for a zone
        // created above, where the current definition has no aliases for it.
        ZoneAlias[] mCurrentZoneAliases = current.getAliases(zone);
        ZoneAlias[] mDesiredZoneAliases = desired.getAliases(zone);

        ZoneAlias mDesiredZoneAlias;
        ZoneAlias mCurrentZoneAlias;
        
        boolean mDesiredZoneAliasFound;
        boolean mCurrentZoneAliasFound;
        
        for (int d = 0; d < mDesiredZoneAliases.length; d++) {
            mDesiredZoneAlias = mDesiredZoneAliases[d];                
            mDesiredZoneAliasFound = false;
            for (int c = 0; c < mCurrentZoneAliases.length; c++) {
                if ( mDesiredZoneAlias.equals( mCurrentZoneAliases[c] ) ) {
                    mDesiredZoneAliasFound = true;
                    break;
                }
            }
            
            if (mDesiredZoneAliasFound == false) {
                String mDesiredZoneAliasName = mDesiredZoneAlias.getName();
                Alias mAlias = getZoneAliasFromDB(dbc, mDesiredZoneAliasName, handle.getFabricWwn());
                
                CIMObjectPath mDesiredZoneAliasPath = null;
                
                try{                    
                    CimkeyAlias mDesiredZoneAliasKey = ExternalKeyManager.getAliasCIM( mAlias.getAliasId(),
                            handle.getConnData().getCimNamespaceId(), dbc );
                    mDesiredZoneAliasPath = ExternalKeyManager.getCIMObjectPath(mDesiredZoneAliasKey, handle
                            .getConnData().getCimNamespace());

                }catch(Exception e){
                    // An alias without a database key is looked up among aliases created in this
                    // run. The alias pass in setZoneData runs before the zone pass, so new aliases
                    // already exist here.
                    mDesiredZoneAliasPath = (CIMObjectPath) createdZoneAliasCOPs.get(mDesiredZoneAliasName);                    
                }

                currStatus = addZoneAliasToZoneCIM(handle, mDesiredZoneAliasPath, mActZonePath);
                
                if(currStatus != 0){
                    return currStatus;
                }
            }            
        }

        for (int c = 0; c < mCurrentZoneAliases.length; c++) {
            mCurrentZoneAlias = mCurrentZoneAliases[c];
            mCurrentZoneAliasFound = false;
            for (int d = 0; d < mDesiredZoneAliases.length; d++) {
                if ( mCurrentZoneAlias.equals( mDesiredZoneAliases[d] ) ) {
                    mCurrentZoneAliasFound = true;
                    break;
                }
            }
            
            if (mCurrentZoneAliasFound == false) {  
                CimkeyAlias mCurrentZoneAliasKey;
                String mCurrentZoneAliasName = mCurrentZoneAlias.getName();
                // A removed alias must have a database key. If it has none, the method returns
                // 1111 without changing anything else.
                Alias mAlias = getZoneAliasFromDB(dbc, mCurrentZoneAliasName, handle.getFabricWwn());
                try{                    
                    mCurrentZoneAliasKey = ExternalKeyManager.getAliasCIM( mAlias.getAliasId(),
                            handle.getConnData().getCimNamespaceId(), dbc );
                }catch(Exception e){
                    msgLogger.exception(IRecordType.TYPE_ERR,this,mMethodName, e);           
                    if (traceLogger!=null && traceLogger.isLogging()) traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, mMethodName, e);
                    if (traceLogger!=null && traceLogger.isLogging()) traceLogger.exit(IRecordType.TYPE_EXIT, className, mMethodName);        
                    currStatus = 1111;
                    return currStatus;
                }
                
                CIMObjectPath mCurrentZoneAliasPath =  ExternalKeyManager
                            .getCIMObjectPath(mCurrentZoneAliasKey, handle
                                .getConnData().getCimNamespace());
                
                // Only aliases that stay in the desired definition are unlinked from the zone
                // here. An alias removed from the definition is left to the alias pass in
                // setZoneData, which runs before the zone pass.
                if ( likeMap.get(mCurrentZoneAliasName) == null && 
                        ( desired.getZoneAlias( mCurrentZoneAliasName ) != null ) ) {
                    
                    CimkeyZone2alias mAssocKey;
                    
                    try {
                        // The zone key is resolved again so the association key can be built. Any
                        // lookup failure returns 1111.
                        CimkeyZone mZKey = ExternalKeyManager.getZoneCIM(mZone.getZoneId(), handle
                                .getConnData().getCimNamespaceId(), dbc);
                        mAssocKey = ExternalKeyManager.getZone2aliasCIM( mZKey.getCimkeyZoneId(),
                                mCurrentZoneAliasKey.getCimkeyAliasId(),
                                handle.getConnData().getCimNamespaceId(), dbc );
                    } catch (Exception e) {
                        msgLogger.exception(IRecordType.TYPE_ERR,this,mMethodName, e);           
                        if (traceLogger!=null && traceLogger.isLogging()) traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, mMethodName, e);
                        if (traceLogger!=null && traceLogger.isLogging()) traceLogger.exit(IRecordType.TYPE_EXIT, className, mMethodName);        
                        currStatus = 1111;
                        return currStatus;
                    }
                
                    CIMObjectPath mAssocPath = ExternalKeyManager.getCIMObjectPath( mAssocKey, 
                            mActZonePath, mCurrentZoneAliasPath, handle.getConnData().getCimNamespace() );       
                    
                    currStatus = removeZoneAliasFromZoneCIM(handle, mAssocPath, mCurrentZoneAliasName,
                            mActZoneName);
                    
                    if(currStatus != 0){
                        return currStatus;
                    }
                }
            }
        }
        return currStatus;
    }
    
    
    private int[] countUnlikeZoneMembers(
            Zone zone, ZoneDefinition current, ZoneDefinition desired, HashMap likeMap) {

        String mMethodName = "countUnlikeZoneMembers"; 
        
        if (traceLogger.isLogging()) traceLogger.entry(IRecordType.TYPE_ENTRY, className, mMethodName);

        String mActZoneName = zone.getName();
        
        int countZoneMembersAdded = 0;
        int countZoneMembersRemoved = 0;
        
        if ( likeMap.get(mActZoneName) == null && 
            ( current.getZone( mActZoneName ) == null ) ) {
            return new int[] {countZoneMembersAdded, countZoneMembersRemoved};  
        }
        else if ( likeMap.get(mActZoneName) == null && 
            ( desired.getZone( mActZoneName ) == null ) ) {
            return new int[] {countZoneMembersAdded, countZoneMembersRemoved};
        }
        else if ( likeMap.get(mActZoneName) == null ) {
            
            // For an existing zone, plain members and aliases are counted together. For example,
            // adding 2 members and removing 1 alias gives {2, 1}.
            ZoneMember[] mCurrentMembers = current.getMembers(zone);
            ZoneMember[] mDesiredMembers = desired.getMembers(zone);

            ZoneMember mDesiredZoneMember;
            ZoneMember mCurrentZoneMember;
            
            boolean mDesiredMemberFound;
            boolean mCurrentMemberFound;
            
            for (int d = 0; d < mDesiredMembers.length; d++) {
                mDesiredZoneMember = mDesiredMembers[d];
                mDesiredMemberFound = false;
                for (int c = 0; c < mCurrentMembers.length; c++) {
                    if ( mDesiredZoneMember.equals( mCurrentMembers[c] ) ) {
                        mDesiredMemberFound = true;
                        break;
                    }
                }
                
                if (mDesiredMemberFound == false) {
                    countZoneMembersAdded += 1;
                }
            }

            for (int c = 0; c < mCurrentMembers.length; c++) {
                mCurrentZoneMember = mCurrentMembers[c];
                mCurrentMemberFound = false;
                for (int d = 0; d < mDesiredMembers.length; d++) {
                    if ( mCurrentZoneMember.equals( mDesiredMembers[d] ) ) {
                        mCurrentMemberFound = true;
                        break;
                    }
                }
                
                if (mCurrentMemberFound == false) {
                    countZoneMembersRemoved += 1;
                }
            }

            ZoneAlias[] mCurrentZoneAliases = current.getAliases(zone);
            ZoneAlias[] mDesiredZoneAliases = desired.getAliases(zone);

            ZoneAlias mDesiredZoneAlias;
            ZoneAlias mCurrentZoneAlias;
            
            boolean mDesiredZoneAliasFound;
            boolean mCurrentZoneAliasFound;
            
            for (int d = 0; d < mDesiredZoneAliases.length; d++) {
                mDesiredZoneAlias = mDesiredZoneAliases[d];                
                mDesiredZoneAliasFound = false;
                for (int c = 0; c < mCurrentZoneAliases.length; c++) {
                    if ( mDesiredZoneAlias.equals( mCurrentZoneAliases[c] ) ) {
                        mDesiredZoneAliasFound = true;
                        break;
                    }
                }
                
                if (mDesiredZoneAliasFound == false) {
                    countZoneMembersAdded += 1;
                }
            }

            for (int c = 0; c < mCurrentZoneAliases.length; c++) {
                mCurrentZoneAlias = mCurrentZoneAliases[c];
                mCurrentZoneAliasFound = false;
                for (int d = 0; d < mDesiredZoneAliases.length; d++) {
                    if ( mCurrentZoneAlias.equals( mDesiredZoneAliases[d] ) ) {
                        mCurrentZoneAliasFound = true;
                        break;
                    }
                }
                
                if (mCurrentZoneAliasFound == false) {
                    countZoneMembersRemoved += 1;
                }
            }            
        }

        return new int[] {countZoneMembersAdded, countZoneMembersRemoved};        
    }
	
			
	private int modifyUnlikeZoneSets(ZoneSet zoneSet, ZoneDefinition current,
			  						ZoneDefinition desired, HashMap likeMap,
			  						CIMOMSelector.FabricConnectionData handle,
			  						DBConnection dbc, String SAN)
	{
		TPCResult mResult; 
		int currStatus = 0;
		String mMethodName = "modifyUnlikeZoneSets";//$NON-NLS-1$
		
		if(traceLogger.isLogging())
		{
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, mMethodName);	
		}
		
		String mActZoneSetName = zoneSet.getName();                
    	// Reads the zone set row with ACTIVE = 0. If no key resolves, the path comes from zone
    	// sets created in this run, or is null.
    	Zset mZS = this.getZoneSetFromDB(dbc, mActZoneSetName, 
			               				 handle.getFabricWwn(), (short)0);
    	CimkeyZset mActZoneSetKey = null;
    	CIMObjectPath mActZoneSetPath = null;
    	try
    	{
    		mActZoneSetKey = ExternalKeyManager.getZsetCIM(mZS.getZsetId(), 
			   									   		   handle.getConnData().getCimNamespaceId(), 
			   									   		   dbc);
    		mActZoneSetPath = ExternalKeyManager.getCIMObjectPath(mActZoneSetKey, 
    				                                              handle.getConnData().getCimNamespace());
    	}
		catch(Exception e)
		{
			//fall back to the path of a zone set created earlier in this run
			mActZoneSetPath = (CIMObjectPath)this.createdZoneSetCOPs.get(mActZoneSetName);
		}
        // A zone set that is not like and missing from the current definition is created first,
        // and its path is recorded for activation and later lookups.
        if(likeMap.get(mActZoneSetName) == null && current.getZoneSet(mActZoneSetName) == null)
        {
        	//create the zone set and add it to the map of created zone sets
        	mResult = createZoneSetCIM(handle, mActZoneSetName);
        	currStatus = mResult.getRc();
        	if(currStatus != 0)
        	{
        	    return currStatus;
        	}
        	Object [] resultObj = mResult.getResults();
        	mActZoneSetPath = (CIMObjectPath)resultObj[0];
        	this.createdZoneSetCOPs.put(mActZoneSetName, mActZoneSetPath);
        }
        // A zone set that is not desired any more is deleted whole and the method returns.
        if(likeMap.get(mActZoneSetName) == null && desired.getZoneSet(mActZoneSetName) == null)
        {
        	currStatus = deleteZoneSetCIM(handle, mActZoneSetPath, 
        								  mActZoneSetName);
        	return currStatus;
        }
        if(likeMap.get(mActZoneSetName) == null)
        {
          //use getZones(ZoneSet) to get the list of current and desired zones added to the current zone set
          Zone [] mCurrentZones = current.getZones(zoneSet);
          Zone [] mDesiredZones = desired.getZones(zoneSet);
          // Zones are compared with equals. Each desired zone missing from the current set is
          // added, using its database path or the path of a zone created in this run.
          for(int d = 0; d < mDesiredZones.length; d++)
          {
        	  Zone mDesiredZone = mDesiredZones[d];
        	  boolean mDesiredZoneFound = false;
        	  for(int c = 0; c < mCurrentZones.length; c++)
        	  {
        		  if(mDesiredZone.equals(mCurrentZones[c]))
        		  {
        			  mDesiredZoneFound = true;
        			  break;
        		  }
        	  }
        	  if(!mDesiredZoneFound)
        	  {
        		  //this desired zone in the zone set must be added
        		com.ibm.tpc.infrastructure.database.objects.Zone mZone = this.getZoneFromDB(dbc, mDesiredZone.getName(),
      	       											   											    handle.getFabricWwn(), 
      	       											   											    (short)0);
      	    			CIMObjectPath mActZonePath = null;
      	    			try
      	    			{
      	    				CimkeyZone mActZoneKey = ExternalKeyManager.getZoneCIM(mZone.getZoneId(), 
	  		   						                                               handle.getConnData().getCimNamespaceId(), 
	  		   						                                               dbc);
      	    				mActZonePath = ExternalKeyManager.getCIMObjectPath(mActZoneKey, 
  		   						                                               handle.getConnData().getCimNamespace());
      	    			}
      	    			catch(Exception e)
      	    			{
      	    				//fall back to the path of a zone created earlier in this run
      	    				mActZonePath = (CIMObjectPath)this.createdZoneCOPs.get(mDesiredZone.getName());
      	    			}
		    			// add the zone to the zone set
		    			currStatus = addZoneToZoneSetCIM(handle, mActZoneSetPath, mActZonePath);
		    			// The first failed add ends the method with that code. Zones that were
		    			// already added stay in the open transaction.
		    			if(currStatus != 0)
		    			{
		    			    return currStatus;
		    			}
        	  }           	  
          }                   	  
          for(int c = 0; c < mCurrentZones.length; c++)
          {
        	  Zone mCurrentZone = mCurrentZones[c];
        	  boolean mCurrentZoneFound = false;
        	  for(int d = 0; d < mDesiredZones.length; d++)
        	  {
        		  if(mCurrentZone.equals(mDesiredZones[d]))
        		  {
        			  mCurrentZoneFound = true;
        			  break;
        		  }
        	  }
        	  if(!mCurrentZoneFound)
        	  {
        		//this current zone in the zone set must be removed
        		String mCurrentZoneName = mCurrentZone.getName();
        		com.ibm.tpc.infrastructure.database.objects.Zone mZone = this.getZoneFromDB(dbc, mCurrentZoneName,
        		                                                                               handle.getFabricWwn(), 
        		                                                                               (short)0);
        		CimkeyZset2zone mCurrentAssocKey;
        		CimkeyZone  mCurrentZoneKey;
        		try
        		{
        		    // Removing a zone needs the stored zone-set-to-zone association. If the zone
        		    // set key was not resolved above, mActZoneSetKey is null, the lookup fails,
        		    // and the method returns 1111.
        		    mCurrentZoneKey = ExternalKeyManager.getZoneCIM(mZone.getZoneId(), 
			   							                               handle.getConnData().getCimNamespaceId(), 
			   							                               dbc);
        		    mCurrentAssocKey = ExternalKeyManager.getZset2zoneCIM(mActZoneSetKey.getCimkeyZsetId(), 
														           	          mCurrentZoneKey.getCimkeyZoneId(), 
														           	          handle.getConnData().getCimNamespaceId(), 
			   							                                  dbc);
        		}
        		catch(Exception e)
        		{
        			msgLogger.exception(IRecordType.TYPE_ERR, this, mMethodName, e);		    
    				/* Trace if necessary */
    				if (traceLogger != null && traceLogger.isLogging())
    				    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, mMethodName, e);

    				/* Trace if necessary */
    				if (traceLogger != null && traceLogger.isLogging())
    				    traceLogger.exit(IRecordType.TYPE_EXIT, className, mMethodName);
    				currStatus = 1111;
    				return currStatus;
        		}
      			CIMObjectPath mCurrentZonePath = ExternalKeyManager.getCIMObjectPath(mCurrentZoneKey, 
																			         handle.getConnData().getCimNamespace());
      			CIMObjectPath mCurrentAssocPath = ExternalKeyManager.getCIMObjectPath(mCurrentAssocKey, 
      					                                                              mActZoneSetPath, 
      					                                                              mCurrentZonePath, 
								                                         			  handle.getConnData().getCimNamespace());
      			// The zone is unlinked only when it still exists in the desired definition. A zone
      			// being deleted was already removed in the zone pass of setZoneData.
      			if(desired.getZone(mCurrentZone.getName()) != null)
      			{
	      			currStatus = this.removeZoneFromZoneSetCIM(handle, mCurrentAssocPath, mCurrentZone.getName(), 
	      					                                   mActZoneSetName);
	      			if(currStatus != 0)
	      			{
	      			    return currStatus;
	      			}
      			}    		
        	  }
          }
        }
        return currStatus;
	}
	private int [] countUnlikeZoneSetMembers(ZoneSet zoneSet, ZoneDefinition current,
											                ZoneDefinition desired, HashMap likeMap)
	{
		String mMethodName = "countUnlikeZoneSetMembers";
		if(traceLogger.isLogging())
		{
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, mMethodName);	
		}
		String mActZoneSetName = zoneSet.getName();                
    	int countZoneSetMembersAdded = 0;
    	int countZoneSetMembersRemoved = 0;
    	// A new or removed zone set reports {0, 0}. For an existing set, the counts are zones
    	// added and removed. For example, current {z1,z2} and desired {z2,z3,z4} give {2, 1}.
    	if(likeMap.get(mActZoneSetName) == null && current.getZoneSet(mActZoneSetName) == null)
    	{
    	    return new int [] {countZoneSetMembersAdded, countZoneSetMembersRemoved};
    	}
    	if(likeMap.get(mActZoneSetName) == null && desired.getZoneSet(mActZoneSetName) == null)
    	{
    		return new int [] {countZoneSetMembersAdded, countZoneSetMembersRemoved};
    	}
    	if(likeMap.get(mActZoneSetName) == null)
    	{
          //use getZones(ZoneSet) to get the list of current and desired zones added to the current zone set
          Zone [] mCurrentZones = current.getZones(zoneSet);
          Zone [] mDesiredZones = desired.getZones(zoneSet);
          for(int d = 0; d < mDesiredZones.length; d++)
          {
        	  Zone mDesiredZone = mDesiredZones[d];
        	  boolean mDesiredZoneFound = false;
        	  for(int c = 0; c < mCurrentZones.length; c++)
        	  {
        		  if(mDesiredZone.equals(mCurrentZones[c]))
        		  {
        			  mDesiredZoneFound = true;
        			  break;
        		  }
        	  }
        	  if(!mDesiredZoneFound)
        	  {
        	      countZoneSetMembersAdded++;
        	  }
	      }                   	  
	      for(int c = 0; c < mCurrentZones.length; c++)
	      {
	        	  Zone mCurrentZone = mCurrentZones[c];
	        	  boolean mCurrentZoneFound = false;
	        	  for(int d = 0; d < mDesiredZones.length; d++)
	        	  {
	        		  if(mCurrentZone.equals(mDesiredZones[d]))
	        		  {
	        			  mCurrentZoneFound = true;
	        			  break;
	        		  }
	        	  }
	        	  if(!mCurrentZoneFound)
	        	  {
	        	      countZoneSetMembersRemoved++;
	        	  }
	      }
	 }
     return new int [] {countZoneSetMembersAdded, countZoneSetMembersRemoved};                            
	}

	private int deleteUnlikeZoneAliases(ZoneAlias zoneAlias, ZoneDefinition current, HashMap likeMap, 
                                        CIMOMSelector.FabricConnectionData handle, String SAN, 
            							DBConnection dbc)
	{
		String mMethodName = "deleteUnlikeZoneAliases";//$NON-NLS-1$
		
		if(traceLogger.isLogging())
		{
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, mMethodName);	
		}
		
		int currStatus = 0;
		String mActAliasName = zoneAlias.getName();
		// Only aliases that are not like are deleted. The alias must have a database key. Without
		// one the method returns 1111, with no fallback to created paths.
		if(likeMap.get(mActAliasName) == null)
		{
			//delete the alias
			Alias mAlias = getZoneAliasFromDB(dbc, mActAliasName, handle.getFabricWwn());
			CimkeyAlias mActAliasKey;
			try
			{
				mActAliasKey = ExternalKeyManager.getAliasCIM(mAlias.getAliasId(), 
			   									   		      handle.getConnData().getCimNamespaceId(), 
				   									   		  dbc);
			}
			catch(Exception e)
			{
				msgLogger.exception(IRecordType.TYPE_ERR, this, mMethodName, e);		    
				/* Trace if necessary */
				if (traceLogger != null && traceLogger.isLogging())
				    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, mMethodName, e);
				/* Trace if necessary */
				if (traceLogger != null && traceLogger.isLogging())
				    traceLogger.exit(IRecordType.TYPE_EXIT, className, mMethodName);
				currStatus = 1111;
				return currStatus;
			}
			CIMObjectPath mActAliasPath = ExternalKeyManager.getCIMObjectPath(mActAliasKey, 
				                                                              handle.getConnData().getCimNamespace());
			currStatus = deleteZoneAliasCIM(handle, mActAliasPath, 
					                        mActAliasName);
		}
		return currStatus;
	}
	private int createUnlikeZoneAliases(ZoneAlias zoneAlias, ZoneDefinition desired, HashMap likeMap, 
			                            CIMOMSelector.FabricConnectionData handle, 
			                            DBConnection dbc, String SAN)
	{
		TPCResult mResult;
		int currStatus = 0;
		short mZoneAliasMemberType = 0;
		
		final short WWN = 2;
		final short DOMAIN_PORT = 4;
		String mMethodName = "createUnlikeZoneAliases";//$NON-NLS-1$
		
		if(traceLogger.isLogging())
		{
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, mMethodName);	
		}
		
		String mActAliasName = zoneAlias.getName();
		// Nothing happens unless the alias is not like and is still desired. A removed alias
		// therefore passes this step with 0.
		if(likeMap.get(mActAliasName) == null && desired.getZoneAlias(mActAliasName) != null)
		{
			//create the alias
			mResult = createZoneAliasCIM(handle, mActAliasName);
			currStatus = mResult.getRc();
			if(currStatus != 0)
			{
			    return currStatus;
			}
			Object [] resultObj = mResult.getResults();
	      	CIMObjectPath mActAliasPath = (CIMObjectPath)resultObj[0];
	      	// The new alias path is recorded so zones created later in this run can find it.
	      	this.createdZoneAliasCOPs.put(mActAliasName, mActAliasPath);
			//add all its members to the alias
			ZoneMember [] mZoneAliasMembers = desired.getMembers(zoneAlias);
			for (int m = 0; m < mZoneAliasMembers.length; m++)
	    	{
					String mZoneMemberName = mZoneAliasMembers[m].getName();
					com.ibm.tpc.infrastructure.database.objects.ZoneMember mZM = this.getZoneMemberFromDB(dbc, mZoneMemberName,
			   											   													   	  mZoneAliasMembers[m].getType());
     	    		CimkeyZoneMember mZoneAliasMemberKey;
     	    		CIMObjectPath mZoneAliasMemberPath;
     	    		try
     	    		{
		     	            mZoneAliasMemberKey = ExternalKeyManager.getZoneMemberCIM(mZM.getZoneMemberId(), 
		     	                									   handle.getConnData().getCimNamespaceId(), 
		     	                									   SAN, dbc);          	        
		     	            mZoneAliasMemberPath = ExternalKeyManager.getCIMObjectPath(mZoneAliasMemberKey, 
		     	            										handle.getConnData().getCimNamespace());
     	    		}
     	    		catch(Exception e)
     	    		{
     	    			// A member without a database key falls back to members created in this
     	    			// run only for the two vendor-specific alias classes. Any other class gets
     	    			// null, which creates a new member setting.
     	    			if (mActAliasPath.getObjectName().equalsIgnoreCase("Brocade_ZoneAlias") || mActAliasPath.getObjectName().equalsIgnoreCase("IBM_ZoneAlias")) //$NON-NLS-1$ //$NON-NLS-2$
     	    			{
     	    				//fall back to the path of a member created earlier in this run
         	    			mZoneAliasMemberPath = (CIMObjectPath)this.createdZoneMemberCOPs.get(mZoneMemberName);
     	    			}
     	    			else
     	    			{
     	    				mZoneAliasMemberPath = null;
     	    			}
     	    		}
		    						
					if(mZoneAliasMembers[m].getType() == 11 || mZoneAliasMembers[m].getType() == 14)
					{
					    mZoneAliasMemberType = WWN;
					}
					else if(mZoneAliasMembers[m].getType() == 12)
					{
					    mZoneAliasMemberType = DOMAIN_PORT;
					}
					else
					{
					    mZoneAliasMemberType = mZoneAliasMembers[m].getType();
					}
					if(mZoneAliasMemberPath != null)
					{
						currStatus = this.addZoneMemberToZoneAliasCIM(handle, mActAliasPath, mZoneAliasMemberPath);
					}
					// When the add fails or no path exists, a new member setting is created under
					// the member name. Its path is recorded by name for later aliases and zones.
					if(currStatus != 0 || mZoneAliasMemberPath == null)
					{
						mResult = this.createZoneMemberSettingDataCIM(handle,
																	  mActAliasPath,
																	  mZoneAliasMemberType,
																	  mZoneMemberName,
																	  mZoneAliasMemberType,
																	  mActAliasName);
						currStatus = mResult.getRc();
						if(currStatus != 0)
						{
						    return currStatus;
						}
						Object [] resultObj1 = mResult.getResults();
				      	mZoneAliasMemberPath = (CIMObjectPath)resultObj1[0];
				      	this.createdZoneMemberCOPs.put(mZoneMemberName, mZoneAliasMemberPath);
					}   
		    }
			//take care of any zones w/this as a member
			Zone [] mZones = desired.getZones();
			// Every desired zone that lists this alias gets the alias added. The zone path comes
			// from the database or from zones created earlier in this run.
			for(int n = 0; n < mZones.length; n++)
			{
			      ZoneAlias [] mAliasInZone = desired.getAliases(mZones[n]);
			      for(int o = 0; o < mAliasInZone.length; o++)
			      {
			    	  if(mAliasInZone[o].getName().equals(mActAliasName))
			    	  {
							//add this alias to the zone
							String mZoneName = mZones[n].getName();
							com.ibm.tpc.infrastructure.database.objects.Zone mZone = this.getZoneFromDB(dbc, mZoneName,
																										    handle.getFabricWwn(), 
																										    (short)0);
								CimkeyZone mZoneKey;
								CIMObjectPath mZonePath = null;
								try
					    		{
									mZoneKey = ExternalKeyManager.getZoneCIM(mZone.getZoneId(), 
					   						                                 handle.getConnData().getCimNamespaceId(), 
					   						                                 dbc);
									mZonePath = ExternalKeyManager.getCIMObjectPath(mZoneKey, 
					   						                                        handle.getConnData().getCimNamespace());
								}
								catch(Exception e)
								{
								    //fall back to the path of a zone created earlier in this run
									mZonePath = (CIMObjectPath)this.createdZoneCOPs.get(mZoneName);
								}
							currStatus = this.addZoneAliasToZoneCIM(handle, mActAliasPath, mZonePath);
							if(currStatus != 0)
							{
							    return currStatus;
							}	
			    	}
				}
			}
		}	
		return currStatus;
	}

	private int deleteUnlikeZones(Zone zone, ZoneDefinition current, HashMap likeMap, 
			                      CIMOMSelector.FabricConnectionData handle, String SAN,
			                      DBConnection dbc)
	{
		String mMethodName = "deleteUnlikeZones";
		if(traceLogger.isLogging())
		{
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, mMethodName);	
		}
		int currStatus = 0;
		String mActZoneName = zone.getName();
		// Only zones that are not like are deleted. A zone without a database key returns 1111,
		// with no fallback to created paths.
		if(likeMap.get(mActZoneName) == null)
		{
			//delete the zone
			com.ibm.tpc.infrastructure.database.objects.Zone mZone = this.getZoneFromDB(dbc, mActZoneName,
      	   														   								handle.getFabricWwn(), (short)0);
      		CimkeyZone mActZoneKey;
      		try
      		{
      			mActZoneKey = ExternalKeyManager.getZoneCIM(mZone.getZoneId(), 
    		   						                                handle.getConnData().getCimNamespaceId(), 
    		   						                                dbc);
      		}
      		catch(Exception e)
      		{
      			this.msgLogger.exception(IRecordType.TYPE_ERR, this, mMethodName, e); 
       				/* Trace if necessary */
       				if (this.traceLogger != null && this.traceLogger.isLogging())
    				    this.traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, mMethodName, e);
    				/* Trace if necessary */
    				if (this.traceLogger != null && this.traceLogger.isLogging())
    				    this.traceLogger.exit(IRecordType.TYPE_EXIT, className, mMethodName);
    				currStatus = 1111;
    				return currStatus;
      		}
      		CIMObjectPath mActZonePath = ExternalKeyManager.getCIMObjectPath(mActZoneKey, 
                                                                             handle.getConnData().getCimNamespace());
      		//delete the zone
      		currStatus = this.deleteZoneCIM(handle, mActZonePath, 
      				                        mActZoneName);
		}
		return currStatus;
	}

    /**
     * Creates the given zone on the fabric if it has no like-named counterpart
     * and is part of the desired definition, then adds its members and aliases
     * and adds it to every desired zone set that contains it.
     */
    private int createUnlikeZones(Zone zone, ZoneDefinition desired, HashMap likeMap, CIMOMSelector.FabricConnectionData handle, DBConnection dbc, String SAN) {
        String mMethodName = "createUnlikeZones";
        if (traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, mMethodName);
        int currStatus = 0;
        String mActZoneName = zone.getName();
        if ((likeMap.get(mActZoneName) == null) && (desired.getZone(mActZoneName) != null)) {
            // Need to create this zone
            short mZoneType = 2;
            short mZoneSubType = 0;
            short mZoneMemberType = 0;
            short WWN = 2;
            short DOMAIN_PORT = 4;

            TPCResult mResult;
            // Uses the fixed type 2 and subtype 0 set just above. The new path is recorded for the
            // alias and zone set steps that follow.
            mResult = createZoneCIM(handle, mActZoneName, mZoneType, mZoneSubType);
            currStatus = mResult.getRc();
            if (currStatus != 0)
                return currStatus;

            Object[] resultObj = mResult.getResults();
            CIMObjectPath mActZonePath = (CIMObjectPath) resultObj[0];
            createdZoneCOPs.put(mActZoneName, mActZonePath);

            // Now for the members
            ZoneMember[] mZoneMembers = desired.getMembers(zone);

            for (int m = 0; m < mZoneMembers.length; m++) {
                String mZoneMemberName = mZoneMembers[m].getName();
                com.ibm.tpc.infrastructure.database.objects.ZoneMember mZM = getZoneMemberFromDB(dbc, mZoneMemberName, mZoneMembers[m].getType());

                CIMObjectPath mZoneMemberPath = null;
                try {
                    CimkeyZoneMember mZoneMemberKey = ExternalKeyManager.getZoneMemberCIM(
                            mZM.getZoneMemberId(),
                            handle.getConnData().getCimNamespaceId(),
                            SAN, dbc);
                    mZoneMemberPath = ExternalKeyManager.getCIMObjectPath(mZoneMemberKey,
                            handle.getConnData().getCimNamespace());
                } catch (Exception e) {
                    // Three vendor-specific zone class names allow members created earlier in this
                    // run to be reused. Any other class creates a new member setting whenever the
                    // database has no key.
                    if (mActZonePath.getObjectName().equalsIgnoreCase("Brocade_Zone")
                            || mActZonePath.getObjectName().equalsIgnoreCase("IBM_Zone")
                            || mActZonePath.getObjectName().equalsIgnoreCase("McData_Zone")) {
                        mZoneMemberPath = (CIMObjectPath) createdZoneMemberCOPs.get(mZoneMemberName);
                    } else {
                        mZoneMemberPath = null;
                    }
                }
                // Member types 11 and 14 are sent as WWN members, type 12 as domain/port members
                if ((mZoneMembers[m].getType() == 11) || (mZoneMembers[m].getType() == 14)) {
                    mZoneMemberType = WWN;
                } else if (mZoneMembers[m].getType() == 12) {
                    mZoneMemberType = DOMAIN_PORT;
                } else {
                    mZoneMemberType = mZoneMembers[m].getType();
                }
                if (mZoneMemberPath != null) {
                    currStatus = addZoneMemberToZoneCIM(handle, mActZonePath, mZoneMemberPath);
                }
                if ((currStatus != 0) || (mZoneMemberPath == null)) {
                    // Create it!
                    mResult = createZoneMemberSettingDataCIM(handle, mActZonePath, mZoneMemberType, mZoneMemberName, mZoneMemberType, mActZoneName);
                    currStatus = mResult.getRc();
                    if (currStatus != 0)
                        return currStatus;

                    Object[] resultObj1 = mResult.getResults();
                    mZoneMemberPath = (CIMObjectPath) resultObj1[0];
                    createdZoneMemberCOPs.put(mZoneMemberName, mZoneMemberPath);
                }
            }

            // How about some zone aliases???
            ZoneAlias[] mZoneAliases = desired.getAliases(zone);
            for (int m = 0; m < mZoneAliases.length; m++) {
                String mZoneAliasName = mZoneAliases[m].getName();

                Alias mAlias = getZoneAliasFromDB(dbc, mZoneAliasName, handle.getFabricWwn());

                CIMObjectPath mZoneAliasPath = null;
                try {
                    CimkeyAlias mZoneAliasKey = ExternalKeyManager.getAliasCIM(mAlias.getAliasId(),
                            handle.getConnData().getCimNamespaceId(), dbc);
                    mZoneAliasPath = ExternalKeyManager.getCIMObjectPath(mZoneAliasKey,
                            handle.getConnData().getCimNamespace());
                } catch (Exception e) {
                    // Aliases are created in the alias pass before zones, so a new alias is found
                    // among the created paths.
                    mZoneAliasPath = (CIMObjectPath) createdZoneAliasCOPs.get(mZoneAliasName);
                }
                currStatus = addZoneAliasToZoneCIM(handle, mZoneAliasPath, mActZonePath);
                if (currStatus != 0) {
                    return currStatus;
                }
            }
            // and Add this zone to any zonesets in the desired zoneset that defines this zone.
            ZoneSet[] mZoneSets = desired.getZoneSets();
            // Every desired zone set that contains this zone gets it added. A zone set that is
            // itself new in this run is found only if it was created before this point.
            for (int n = 0; n < mZoneSets.length; n++) {
                Zone[] mZonesInZoneSet = desired.getZones(mZoneSets[n]);
                for (int o = 0; o < mZonesInZoneSet.length; o++) {
                    if (mZonesInZoneSet[o].getName().equals(mActZoneName)) {
                        // Add this zone to this zone set
                        String mZoneSetName = mZoneSets[n].getName();
                        Zset mZoneSet = getZoneSetFromDB(dbc, mZoneSetName, handle.getFabricWwn(), (short) 0);

                        CIMObjectPath mZoneSetPath = null;
                        try {
                            CimkeyZset mZoneSetKey = ExternalKeyManager.getZsetCIM(mZoneSet.getZsetId(),
                                    handle.getConnData().getCimNamespaceId(), dbc);
                            mZoneSetPath = ExternalKeyManager.getCIMObjectPath(mZoneSetKey,
                                    handle.getConnData().getCimNamespace());
                        } catch (Exception e) {
                            mZoneSetPath = (CIMObjectPath) createdZoneSetCOPs.get(mZoneSetName);
                        }
                        currStatus = addZoneToZoneSetCIM(handle, mZoneSetPath, mActZonePath);
                        if (currStatus != 0) {
                            return currStatus;
                        }
                    }
                }
            }
        }
        return currStatus;
    }

    /**
     * Deletes the given zone set from the fabric if it has no like-named
     * counterpart.
     */
    private int deleteUnlikeZoneSets(ZoneSet zoneSet, ZoneDefinition current, HashMap likeMap, CIMOMSelector.FabricConnectionData handle, DBConnection dbc, String SAN) {
        String mMethodName = "deleteUnlikeZoneSets";
        if (traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, mMethodName);
        int currStatus = 0;
        String mActZoneSetName = zoneSet.getName();
        if (likeMap.get(mActZoneSetName) == null) {
            // Only zone sets that are not like are deleted. A zone set without a database key
            // returns 1111.
            Zset mZS = getZoneSetFromDB(dbc, mActZoneSetName, handle.getFabricWwn(), (short) 0);
            CimkeyZset mActZoneSetKey;
            try {
                mActZoneSetKey = ExternalKeyManager.getZsetCIM(mZS.getZsetId(),
                        handle.getConnData().getCimNamespaceId(), dbc);
            } catch (Exception e) {
                msgLogger.exception(IRecordType.TYPE_ERR, this, mMethodName, e);
                if (traceLogger != null && traceLogger.isLogging()) {
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, mMethodName, e);
                }
                if (traceLogger != null && traceLogger.isLogging()) {
                    traceLogger.exit(IRecordType.TYPE_EXIT, className, mMethodName);
                }

                currStatus = 1111;
                return currStatus;
            }
            CIMObjectPath mActZoneSetPath = ExternalKeyManager.getCIMObjectPath(mActZoneSetKey,
                    handle.getConnData().getCimNamespace());

            currStatus = deleteZoneSetCIM(handle, mActZoneSetPath, mActZoneSetName);
        }
        return currStatus;
    }

    /**
     * Creates the given zone set on the fabric if it has no like-named
     * counterpart and is part of the desired definition, then adds its zones,
     * creating a zone first when no path for it can be found.
     */
    private int createUnlikeZoneSets(ZoneSet zoneSet, ZoneDefinition desired, HashMap likeMap, CIMOMSelector.FabricConnectionData handle, DBConnection dbc, String SAN) {
        String mMethodName = "createUnlikeZoneSets";
        if (traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, mMethodName);
        int currStatus = 0;
        String mActZoneSetName = zoneSet.getName();
        if ((likeMap.get(mActZoneSetName) == null) && (desired.getZoneSet(mActZoneSetName) != null)) {
            // Need to create this zoneset.
            TPCResult mResult;
            mResult = createZoneSetCIM(handle, mActZoneSetName);

            currStatus = mResult.getRc();
            if (currStatus != 0)
                return currStatus;

            Object[] resultObj = mResult.getResults();
            CIMObjectPath mActZoneSetPath = (CIMObjectPath) resultObj[0];
            createdZoneSetCOPs.put(mActZoneSetName, mActZoneSetPath);

            // Now loop through all zones in this zone set and add them to the
            // zoneset.

            Zone[] mZones = desired.getZones(zoneSet);
            // Each zone is looked up in the database, then among zones created in this run. If
            // neither has it, the zone is created with the type and subtype of its database row.
            for (int m = 0; m < mZones.length; m++) {
                String mCurrentZoneName = mZones[m].getName();
                com.ibm.tpc.infrastructure.database.objects.Zone mZone = getZoneFromDB(dbc, mCurrentZoneName, handle.getFabricWwn(), (short) 0);
                CIMObjectPath mCurrentZonePath = null;
                try {
                    CimkeyZone mCurrentZoneKey = ExternalKeyManager.getZoneCIM(mZone.getZoneId(),
                            handle.getConnData().getCimNamespaceId(), dbc);
                    mCurrentZonePath = ExternalKeyManager.getCIMObjectPath(mCurrentZoneKey,
                            handle.getConnData().getCimNamespace());
                } catch (Exception e) {
                    mCurrentZonePath = (CIMObjectPath) createdZoneCOPs.get(mCurrentZoneName);
                    if (mCurrentZonePath == null) {
                        mResult = createZoneCIM(handle, mCurrentZoneName, mZone.getZoneType(), mZone.getZoneSubtype());
                        currStatus = mResult.getRc();
                        if (currStatus != 0) {
                            // A failed zone creation is only traced. The add call below then gets
                            // the unresolved path, and its error code ends the method.
                            if (traceLogger.isLogging())
                                traceLogger.text(IRecordType.TYPE_WARNING, className, mMethodName, "Assumed that zone creation was needed.  Tried to create the zone, but this failed.  Zone name: " + mCurrentZoneName);
                        } else {
                            Object[] crzResultObj = mResult.getResults();
                            mCurrentZonePath = (CIMObjectPath) crzResultObj[0];
                            createdZoneCOPs.put(mCurrentZoneName, mCurrentZonePath);
                        }
                    }
                }

                currStatus = addZoneToZoneSetCIM(handle, mActZoneSetPath, mCurrentZonePath);
                if (currStatus != 0) {
                    return currStatus;
                }
            }
        }
        return currStatus;
    }

    /**
     * Looks up a zone alias by fabric WWN and alias name in the database.
     * Returns null if none is found.
     */
    private Alias getZoneAliasFromDB(DBConnection connection, String name, String resource) {
        String methodName = "getZoneAliasFromDB";
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);
            traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Getting zone alias " + name + " from the database.");
        }
        Alias alias = null;
        Alias.AliasCursor ac = null;
        try {
            Hashtable whereclause = new Hashtable();
            // Filters by fabric WWN and alias name and takes the first row. Query errors are
            // logged and give null, which callers treat like a missing key.
            whereclause.put(Alias.getColumnInfo("FABRIC_WWN"), resource);
            whereclause.put(Alias.getColumnInfo("ALIAS_NAME"), name);
            ac = Alias.getCursor(connection, whereclause, null);

            if (ac.next()) {
                alias = ac.getObject();
            }
        } catch (Exception e) {
            msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            }
        } finally {
            if (ac != null) {
                try {
                    ac.close();
                } catch (Exception e) {
                    msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
                    if (traceLogger != null && traceLogger.isLogging()) {
                        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                    }
                }
            }
        }
        if (traceLogger != null && traceLogger.isLogging()) {
            if (alias != null)
                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Found alias " + name);
            else
                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Did not find alias " + name);
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        return alias;
    }

    /**
     * Looks up a zone set by fabric WWN, name and active flag in the database.
     * Returns null if none is found.
     */
    private Zset getZoneSetFromDB(DBConnection connection, String name, String resource, short activeFlag) {
        String methodName = "getZoneSetFromDB";
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);
            traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Getting zoneset " + name + " active=" + activeFlag + " from the database.");
        }
        Zset zoneSet = null;
        Zset.ZsetCursor zsc = null;
        try {
            Hashtable whereclause = new Hashtable();
            whereclause.put(Zset.getColumnInfo("FABRIC_WWN"), resource);
            whereclause.put(Zset.getColumnInfo("ZSET_NAME"), name);
            // ACTIVE is compared as the string form of the flag. 0 selects the defined copy of a
            // zone set and 1 selects the active copy.
            whereclause.put(Zset.getColumnInfo("ACTIVE"), String.valueOf(activeFlag));
            zsc = Zset.getCursor(connection, whereclause, null);

            if (zsc.next()) {
                zoneSet = zsc.getObject();
            }
        } catch (Exception e) {
            msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            }
        } finally {
            if (zsc != null) {
                try {
                    zsc.close();
                } catch (Exception e) {
                    msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
                    if (traceLogger != null && traceLogger.isLogging()) {
                        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                    }
                }
            }
        }
        if (traceLogger != null && traceLogger.isLogging()) {
            if (zoneSet != null)
                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Found zoneSet " + name + " active=" + activeFlag);
            else
                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Did not find zoneSet " + name + " active=" + activeFlag);
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        return zoneSet;
    }

    /**
     * Looks up a zone by fabric WWN, name and active flag in the database.
     * Returns null if none is found.
     */
    private com.ibm.tpc.infrastructure.database.objects.Zone getZoneFromDB(DBConnection connection, String name, String resource, short activeFlag) {
        String methodName = "getZoneFromDB";
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);
            traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Getting zone " + name + " active=" + activeFlag + " from the database.");
        }
        com.ibm.tpc.infrastructure.database.objects.Zone zone = null;
        com.ibm.tpc.infrastructure.database.objects.Zone.ZoneCursor zc = null;
        try {
            Hashtable whereclause = new Hashtable();
            whereclause.put(com.ibm.tpc.infrastructure.database.objects.Zone.getColumnInfo("FABRIC_WWN"), resource);
            whereclause.put(com.ibm.tpc.infrastructure.database.objects.Zone.getColumnInfo("ZONE_NAME"), name);
            // Same filter as for zone sets, using ZONE_NAME and the ACTIVE flag. Callers in this
            // class pass 0.
            whereclause.put(com.ibm.tpc.infrastructure.database.objects.Zone.getColumnInfo("ACTIVE"), String.valueOf(activeFlag));
            zc = com.ibm.tpc.infrastructure.database.objects.Zone.getCursor(connection, whereclause, null);

            if (zc.next()) {
                zone = zc.getObject();
            }
        } catch (Exception e) {
            msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            }
        } finally {
            if (zc != null) {
                try {
                    zc.close();
                } catch (Exception e) {
                    msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
                    if (traceLogger != null && traceLogger.isLogging()) {
                        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                    }
                }
            }
        }
        if (traceLogger != null && traceLogger.isLogging()) {
            if (zone != null)
                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Found zone " + name + " active=" + activeFlag);
            else
                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Did not find zone " + name + " active=" + activeFlag);
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        return zone;
    }

    /**
     * Looks up a zone member by name and type in the database. Returns null
     * if none is found.
     */
    private com.ibm.tpc.infrastructure.database.objects.ZoneMember getZoneMemberFromDB(DBConnection connection, String name, short type) {
        String methodName = "getZoneMemberFromDB";
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);
            traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Getting zone member " + name + " from the database.");
        }
        com.ibm.tpc.infrastructure.database.objects.ZoneMember member = null;
        com.ibm.tpc.infrastructure.database.objects.ZoneMember.ZoneMemberCursor zmc = null;
        try {
            Hashtable whereclause = new Hashtable();
            // Members are matched by name and type only, without a fabric filter. The first
            // matching row is used.
            whereclause.put(com.ibm.tpc.infrastructure.database.objects.ZoneMember.getColumnInfo("MEMBER_NAME"), name);
            whereclause.put(com.ibm.tpc.infrastructure.database.objects.ZoneMember.getColumnInfo("TYPE"), String.valueOf(type));
            zmc = com.ibm.tpc.infrastructure.database.objects.ZoneMember.getCursor(connection, whereclause, null);
            if (zmc.next()) {
                member = zmc.getObject();
            }
            // Types 11 and 14 are tried in place of each other when the first lookup finds nothing
            if ((member == null) && ((type == 14) || (type == 11))) {
                if (type == 14) {
                    whereclause.put(com.ibm.tpc.infrastructure.database.objects.ZoneMember.getColumnInfo("TYPE"), String.valueOf(11));
                } else if (type == 11) {
                    whereclause.put(com.ibm.tpc.infrastructure.database.objects.ZoneMember.getColumnInfo("TYPE"), String.valueOf(14));
                }
                zmc.close();
                zmc = com.ibm.tpc.infrastructure.database.objects.ZoneMember.getCursor(connection, whereclause, null);
                if (zmc.next()) {
                    member = zmc.getObject();
                }
            }
        } catch (Exception e) {
            msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            }
        } finally {
            if (zmc != null) {
                try {
                    zmc.close();
                } catch (Exception e) {
                    msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
                    if (traceLogger != null && traceLogger.isLogging()) {
                        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                    }
                }
            }
        }
        if (traceLogger != null && traceLogger.isLogging()) {
            if (member != null)
                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Found member " + name);
            else
                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Did not find member " + name);
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        return member;
    }

    private int deleteZones(HashMap zonesToRemove, CIMOMSelector.FabricConnectionData handle) {
        String mMethodName = "deleteZones";
        if (traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, mMethodName);
        int currStatus = 0;
        Iterator iter = zonesToRemove.keySet().iterator();

        while (iter.hasNext()) {
            String zoneName = (String) iter.next();
            CIMObjectPath zonePath = (CIMObjectPath) zonesToRemove.get(zoneName);
            currStatus = deleteZoneCIM(handle, zonePath, zoneName);
            if (currStatus != 0)
                return currStatus;
        }
        return currStatus;
    }


  private int deleteZoneAliases(HashMap zoneAliasesToRemove,
      CIMOMSelector.FabricConnectionData handle) {
    String mMethodName = "deleteZoneAliases";

    if (traceLogger.isLogging()) {
                    traceLogger
                        .entry(IRecordType.TYPE_ENTRY, className, mMethodName);
    }

    int currStatus = 0;

    for (Iterator iter = zoneAliasesToRemove.keySet().iterator(); iter
                        .hasNext();) {
          String aliasName = (String) iter.next();
          CIMObjectPath aliasPath =
                          (CIMObjectPath) zoneAliasesToRemove.get(aliasName);
          currStatus = deleteZoneAliasCIM(handle, aliasPath, aliasName);
          if (currStatus != 0) {
            return currStatus;
          }
    }

    return currStatus;
  }


  private int deactivateIfNecessary(ZoneDefinition oldZDef,
      ZoneDefinition newZDef, String SAN,
      CIMOMSelector.FabricConnectionData handle, DBConnection mDBC) {
    String methodName = "deactivateIfNecessary";

    if (traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_API, className, methodName);
    }

    int status = 0;

    ZoneSet oldActiveZSet = oldZDef.getActiveZoneSet();
    newZDef.getActiveZoneSet();

    // Deactivation is needed only when the old definition has a named active set and the new
    // definition no longer contains it. In every other case the method returns 0.
    if (oldActiveZSet != null) {
      if (oldActiveZSet.getName() != null) {
        if (newZDef.getZoneSet(oldActiveZSet.getName()) == null) {
          if (traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName,
                "Deactivating zoneset " + oldActiveZSet.getName() + " on SAN " +
                    SAN + " since the active ZoneSet will be deleted");
          }

          // Reads the active copy, ACTIVE = 1. If no such row exists, deactivation is skipped and
          // 0 is returned.
          Zset mZS =
              getZoneSetFromDB(mDBC, oldActiveZSet.getName(), handle.getFabricWwn(),
                  (short) 1);

          if (mZS == null) {
            if (traceLogger.isLogging()) {
              traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName,
                  "Zoneset " + oldActiveZSet.getName() + " on SAN " + SAN +
                      " could not be found in the DB. Deactivation will be skipped.");
            }
            return status;
          }

          CIMObjectPath mActZoneSetPath = null;

          try {
            CimkeyZset mActZoneSetKey =
                ExternalKeyManager.getZsetCIM(mZS.getZsetId(),
                    handle.getConnData().getCimNamespaceId(), mDBC);
            mActZoneSetPath =
                ExternalKeyManager.getCIMObjectPath(mActZoneSetKey,
                    handle.getConnData().getCimNamespace());
					} catch (Exception e) {
            mActZoneSetPath =
                       (CIMObjectPath) createdZoneSetCOPs.get(oldActiveZSet
                           .getName());
          }
          // The path comes from the database key, or from zone sets created in this run. A null
          // path makes deactivateAndReset do nothing.
          status = deactivateAndReset(mActZoneSetPath, handle, SAN);
        }
      }
    }

    if (traceLogger.isLogging()) {
      traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    }
    return status;
  }


  private int deactivateAndReset(CIMObjectPath activeZoneSet,
      CIMOMSelector.FabricConnectionData handle, String SAN) {
    String methodName = "deactivateAndReset";

    int status = 0;

    // A null path returns 0 without any CIM call.
    if (activeZoneSet != null) {
	      //  end the transaction before deactivating the zoneset
	      status = commitCIMTransaction(handle); 	      if (status != 0) {
	        if (traceLogger.isLogging()) {
	          traceLogger.text(IRecordType.TYPE_ERR, this, methodName,
	              "Failed to end the transaction on SAN " + SAN);
	        }
	        msgLogger.message(IRecordType.TYPE_ERR, this, methodName,
              "ZoneControl_ErrCimDeactivateZoneSet",
	            activeZoneSet.toString(), SAN);
	        return status;
	      }
	
	      // The open transaction is committed first, and the zone set is then deactivated outside
	      // it. Any changes already queued become permanent at this point.
	      status = deactivateZoneSetCIM(handle, activeZoneSet);

      // Deactivation is retried like activation, on code 8776 modulo 10000 for fabrics that pass
      // either vendor check and are not heterogeneous. For example, 218776 % 10000 = 8776.
      if          (((status % 10000) == 8776) &&
         (FabricDbAccess.isBrocadeWWN(SAN) || FabricDbAccess.isIBMWWN(SAN)) &&
         !FabricDbAccess.isHeterogeneousFabricWWN(SAN)) {
          int count = 0;
          int interval = ZSET_ACTIVATION_RETRY_INTERVAL_DEFAULT;
		        int retries = ZSET_ACTIVATION_RETRY_MAX_COUNT_DEFAULT;

		        // Get the ISANDBParmsServiceR2 from ServiceRegistry

		        ISANDBParmsServiceR2 configSvcProxy = (ISANDBParmsServiceR2) ServiceRegistry
		            .bindLocal("ConfigService", ISANDBParmsServiceR2.class);
		        if (configSvcProxy != null) {
		          try {

		            // Get zone activation retry interval for CIM protocol
		            // from T_RES_CONFIG_DATA.

		            String mDBConfigRetryInterval = configSvcProxy.getProperty(
		                "FabricCIMZSetActivationRetryInterval", "CIM");

		            interval = Integer.parseInt(mDBConfigRetryInterval);

		            // Get zone activation retry count for CIM protocol
		            // from T_RES_CONFIG_DATA.

		            String mDBConfigRetryCount = configSvcProxy.getProperty(
		                "FabricCIMZSetActivationRetryMaxCount", "CIM");

		            retries = Integer.parseInt(mDBConfigRetryCount);
		          } catch (Exception e) {
		            if (traceLogger.isLogging()) {

		              traceLogger
		                  .text(
		                      IRecordType.TYPE_WARN,
		                      this,
		                      methodName,
		                      "Unable to parse Zone Control interval and retry settings from T_RES_CONFIG_DATA."
		                          + " Using TPC's defaults for " + SAN, e);
		            }

		          }
		        }

		        // Up to retries further attempts, each after sleeping interval ms. With the
		        // defaults that is 9 waits of 20000 ms.
		        while (((status % 10000) == 8776) && (count++ < retries)) {
		          try {
		            Thread.sleep(interval);
		          } catch (InterruptedException ie) {
		          }

		          if (traceLogger.isLogging()) {
		            traceLogger.text(IRecordType.TYPE_WARN, className, methodName,
		                "Retrying zoneset deactivation.  Fabric: " + SAN
		                    + "; Retry number: " + (count + 1));
		          }

		          status = deactivateZoneSetCIM(handle, activeZoneSet);
		        }
      }
      if (status != 0) {
        if (traceLogger.isLogging()) {
          traceLogger.text(IRecordType.TYPE_ERR, this, methodName,
              "Failed to deactivate ZoneSet on SAN " + SAN);
        }
        msgLogger.message(IRecordType.TYPE_ERR, this, methodName,
              "ZoneControl_ErrCimDeactivateZoneSet",
	            activeZoneSet.toString(), SAN);
        return status;
      }
      
      //  At this point, deactivation was successful;  activate the transaction
      status = activateTransactionNative(handle);
      if (status != 0) {
        
        if (traceLogger.isLogging()) {
          traceLogger.text(IRecordType.TYPE_ERR, this, methodName,
              "Unable to activate transaction with switch " + SAN +
              ".  Err = " + status);
        }
        msgLogger.message(IRecordType.TYPE_ERR, this, methodName,
              "ZoneControl_ErrCimStartTransaction",
	            SAN);
      	return status;
      }
    }
    return 0;
  }


  private ZoneDatasource getZoneDataSource(String fabricWWN) throws Exception {

    String methodName = "getZoneDataSource";

    if (traceLogger.isLogging()) {
                    traceLogger.entry(IRecordType.TYPE_ENTRY, className,
                                    methodName, fabricWWN);
    }

    // The stored data source and its CIMOM URL for this fabric are the starting point. The code
    // below may replace both.
    ZoneDatasource zsdsObject =
                    FabricDbAccess.retrieveZoneDatasource(fabricWWN);

    String zsdsURL =
                    FabricDbAccess.getZSDataSourceCimomUrlForFabric(fabricWWN);

        // Use TPC detection to determine if the Zone Data Source is still connected

        boolean doesAgentDetectFabric = false;
	Integer fabricId = FabricDbAccess.getFabricIdFromWWN(fabricWWN);

	if (fabricId != null) {
		// Probe status entries of element type 10 for this fabric are searched for a scanner ID
		// that contains the data source URL. The last matching entry decides whether the agent
		// still finds the fabric.
		ElementProbeStatus[] epsArray =
					FabricDbAccess.getElementProbeStatusEntriesForElementID(fabricId, (short)10);

		for (int i=0;i<epsArray.length;i++) {
			if (epsArray[i].getScannerId().indexOf(zsdsURL) >= 0) {
				doesAgentDetectFabric = (epsArray[i].getFound() == 1);
			}
		}	
	}

	// If the Zone Data Source no longer detects the fabric, try another reachable CIMOM of the fabric
        if ( (!doesAgentDetectFabric) && (!FabricDbAccess.isHeterogeneousFabricWWN(fabricWWN)) &&
		(FabricDbAccess.isBrocadeWWN(fabricWWN) || FabricDbAccess.isIBMWWN(fabricWWN)))
        {
          try {
		// Every other CIMOM URL of the fabric is tested for a connection. The loop does not stop
		// at the first reachable one, so the last reachable alternate becomes the data source,
		// both in memory and in the database.
		String[] cimoms4wwn = FabricDbAccess.getCimomURLsInFabric(new String[]{fabricWWN});
		for (int m=0; m < cimoms4wwn.length; m++) {
                  if (!cimoms4wwn[m].equalsIgnoreCase(zsdsURL)) 
                  {
                    // Check that the alternate CIMOM can be reached before using it
			int cimomID = CIMOMManager.getCIMOMManager().getCIMOMIDforURL(cimoms4wwn[m]);
			CIMOM bCimom = CIMOMManager.getCIMOMManager().getCIMMOMByDBKey(cimomID);
			CIMOMConnectionStatus [] bStatus = CIMOMManager.getCIMOMManager().testCIMOMConnection(new CIMOM[]{bCimom});
			if(bStatus[0].isSuccess()) {
		    	   if ( traceLogger != null && traceLogger.isLogging()) {
                       traceLogger.text(IRecordType.TYPE_WARNING, className, methodName,
                         "The alternate redundant Zone Data Source ("+ cimoms4wwn[m] +
						") will be used for zone control on fabric "+ fabricWWN);
           			}

			Cimom2namespace[] cimom2ns;
							cimom2ns = CimomDbAccess.getNamespacesFrmCimomID(cimomID, null);
			
						// The replacement data source uses the alternate CIMOM's first namespace
						// and type 3.
						zsdsObject = new ZoneDatasource(fabricWWN, cimom2ns[0].getCimNamespaceId(),
					 cimomID, 3);

                    try {
                  		FabricDbAccess.setFabricZSDataSource(fabricWWN, cimoms4wwn[m]);
				traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                         "The alternate redundant Zone Data Source ("+ cimoms4wwn[m] +
						") will be set for fabric "+ fabricWWN);

                    } catch (Exception e) {
			if ( traceLogger != null && traceLogger.isLogging())
                	traceLogger.exception( IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                    }
                	}
                  }
 		}
            
        } catch (Exception e) {
          // A failure while looking for an alternate is only traced. The data source found so far
          // is returned.
          if ( traceLogger != null && traceLogger.isLogging())
                	traceLogger.exception( IRecordType.TYPE_ERROR_EXC, className, methodName, e);
        }
      }

    if (traceLogger.isLogging()) {
      traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName,
          zsdsObject.getDataSourceId());
    }

    return zsdsObject;
  }


  /*
   * Get the capabilities of a SAN from the database once and cache them
   * in CIMCapabilitiesFromDB for later calls.
   */
  @Override
  public ZoneCapabilities getCapabilitiesFromDB(String SAN) {
    ZoneCapabilities mZC = null;

    if (CIMCapabilitiesFromDB != null) {
      mZC = CIMCapabilitiesFromDB.get(SAN);
    }

    // A missing entry is loaded from the database and cached. A null result is stored as well, but
    // a null entry is loaded again on the next call.
    if (mZC == null) {
      mZC = FabricDbAccess.populateCapabilitiesForCIMAgent(SAN);
      if (CIMCapabilitiesFromDB == null) {
        CIMCapabilitiesFromDB = new HashMap<>();
      }
      CIMCapabilitiesFromDB.put(SAN, mZC);
    }

    return mZC;
  }


  private void clearCapabilitiesMap(String SAN) {
    // Expects the cache to have been created by an earlier getCapabilitiesFromDB call.
    // sendCommandsToSwitch calls this on every send.
    CIMCapabilitiesFromDB.remove(SAN);
  }

}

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

public class CIMZoneControl extends ZoneControlAgent {
	
	public static String executableLocation;
	static final String className = CIMZoneControl.class.getName();
	
	protected Vector openTxns = null;
	protected Object openTxnsVectorLock = new Object();
	private static CIMZoneControl czc = null;
	private CIMZoneManagement cimZoning = null;
	
	public static HashMap createdZoneSetCOPs = new HashMap();
	public static HashMap createdZoneCOPs = new HashMap();
	public static HashMap createdZoneAliasCOPs = new HashMap();
	public static HashMap createdZoneMemberCOPs = new HashMap();
	
	private static int ZSET_ACTIVATION_RETRY_INTERVAL_DEFAULT = 20000;
    private static int ZSET_ACTIVATION_RETRY_MAX_COUNT_DEFAULT = 9;
    private HashMap<String, ZoneCapabilities> CIMCapabilitiesFromDB = null;
	/**
	 * Instantiates a CIMZoneControl class if it does not already exist.
	 * @return CIMZoneControl object (singleton)
	 */
	public static CIMZoneControl instance() {
		// Creation is not synchronized, so concurrent first calls can each construct an instance.
		if (czc == null) {
			czc = new CIMZoneControl();
		}
		return czc;
	}
	
	private CIMZoneControl() {
		String methodName = "CIMZoneControl";
		openTxns = new Vector();
		
		msgLogger = ZoneConstants.zcAgentMsgLogger;
        traceLogger = ZoneConstants.zcAgentTraceLogger;
        
        if (traceLogger.isLogging())
        	traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);
        		
        // The logger fields are assigned before the entry trace, since tracing dereferences
        // traceLogger.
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
        int status = 1111;
        
        if (traceLogger.isLogging())
        	traceLogger.entry(IRecordType.TYPE_API, className, methodName);

        try {
            // read existing zoning configuration
            ZoneDefinition newZDef;
            ZoneDefinition oldZDef = null;
            try {
                oldZDef = readPresentZoneDefinition(SAN);
                
                // Access to the zoning tables is requested after the present definition is read;
                // ERROR and WAIT both abort with 237000 before any commands are built.
                ZoningTablesAccessControl.ZoningTablesAccessState access = ZoningTablesAccessControl.INSTANCE.requestAccessControl(SAN,
                  		ZoningTablesAccessControl.ZoningTablesAccessType.ZONE_CONTROL,
                  		msgLogger);
                setTablesUpdateState(SAN,access);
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
                if (oldZDef == null) {
                	// The simple class name separates this class from a subclass, so each agent
                	// reports its own error code: 230029 here, 231999 otherwise.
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
            // The definition read from the switch is stored before any changes are computed, so
            // rollbackTransaction can resend it if the switch-side rollback fails.
            SANtoZoneDef.put(SAN, oldZDef);

            // createLogicalZoneDefinition
            ArrayList commandQueue = (ArrayList) SANtoCommands.get(SAN);
            newZDef = new ZoneDefinition();
            // The desired definition starts from a clone of the database copy, so applying the
            // queued commands never mutates the object FabricDbAccess returned.
            newZDef = (ZoneDefinition) FabricDbAccess.getZoneDefinition(SAN, newZDef, false).clone();
            
            // A non-zero status here returns before anything is sent, leaving SANtoNewZoneDef
            // unchanged for this SAN.
            status = createDesiredZoneDefinition(oldZDef,newZDef,commandQueue);
          
            if (status != 0) {
		if (traceLogger.isLogging())
			traceLogger.text(IRecordType.TYPE_ERR, this, methodName,
                    "Error occurred while creating logical ZoneDefinition for "+SAN);
                return status;
            }
            
            // Both definitions are normalized the same way before comparison, so zone-type
            // differences alone do not produce commands.
            this.setZoneTypesToDefault(oldZDef);
            this.setZoneTypesToDefault(newZDef);
            
            if (this.getActivateOnCommit(SAN))
               	newZDef.updateActiveZoneSet();

            SANtoNewZoneDef.put(SAN, newZDef);
            
            if (traceLogger.isLogging()) {
            	traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName,
            			"Old Zone Definition:\n "+oldZDef.toString());
            	traceLogger.text(IRecordType.TYPE_MISC_DATA, this, methodName,
            			"New Zone Definition:\n "+newZDef.toString());
            }
            
           // The activate flag is read here before being cleared below, so 1 is passed only when
           // activation was requested during this transaction; the flag is always reset
           // afterwards, even if sending fails.
           if ( this.getActivateOnCommit(SAN) )
               status = sendCommandsToSwitch(SAN, newZDef, oldZDef, 1);
           else
               status = sendCommandsToSwitch(SAN, newZDef, oldZDef, 0);
            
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
            status = 231111;
        }
        if (traceLogger.isLogging())
        	traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        return status;
    } // commitTransaction

    /**
     * Returns 0 only when a new handle was stored for the SAN and it carries a fabric WWN; a SAN
     * that already has a handle yields 1111 without replacing it.
     */
    public int lock(String resource, String[] parameters) {
        String methodName = "lock";
        // The handle is filled in by establishCIMSession, so it starts with empty placeholder
        // values rather than null.
        CIMOMSelector.FabricConnectionData handle = new CIMOMSelector.FabricConnectionData(new CIMOMSelector.SwitchConnectionData(new CIMOM(),new String(),new String(),0,null),null,null,new String());
        String fabricWwn = null;
        try {
        	if (traceLogger.isLogging())
    			traceLogger.entry(IRecordType.TYPE_API, className, methodName);
            
            // parameters must hold at least one element; an empty array throws, which is caught
            // and yields 1111.
            String wwn = parameters[0];// first parameter holds the WWN
            int bTemp;
            bTemp = establishCIMSession(resource,handle); // resource stands for SAN
            if( bTemp != 0 ){
            	return bTemp;
            }

            // An existing handle for the SAN is never overwritten, so a second lock on the same
            // SAN fails.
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
        int status = 1111;
        String methodName = "startTransaction";

        try {
        	if (traceLogger.isLogging())
        		traceLogger.entry(IRecordType.TYPE_API, className, methodName);
	    

	    // Clears any activation request left from an earlier transaction and gives the SAN an
	    // empty command queue before the switch transaction is activated.
	    setActivateOnCommit(SAN,false);
            // new command queue for this SAN
            SANtoCommands.put(SAN, new ArrayList());
            
            // activate the transaction through the stored connection
            status = activateTransactionNative((CIMOMSelector.FabricConnectionData) SANtoHandle.get(SAN));
           
            if (status != 0) { 
               if (traceLogger.isLogging())
            	   traceLogger.text(IRecordType.TYPE_ERR, this, methodName,
                "Unable to activate transaction with switch "+SAN+ ".  Err = "+status);
               msgLogger.message(IRecordType.TYPE_ERR,
                        this, methodName, "ZoneControl_ErrStartTransaction",
                        SAN);
                // The handle is dropped on failure, so the SAN must be locked again before another
                // transaction can start.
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
            SANtoHandle.remove(SAN);
            // Exceptions are reported as the CIM error of the current status offset by 10000.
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
        	// The queue is emptied but kept, so SANtoCommands still holds a list for this SAN
        	// after rollback.
        	ArrayList cmdQueue = (ArrayList)SANtoCommands.remove(SAN);
        	if (cmdQueue != null) {
        		cmdQueue.clear();
        		SANtoCommands.put(SAN, cmdQueue);
        	}
        	
        	CIMOMSelector.FabricConnectionData handle = 
            	(CIMOMSelector.FabricConnectionData) SANtoHandle.get(SAN);
        	// This value is read again inside the failure branch below.
        	ZoneDefinition zDef = (ZoneDefinition) SANtoZoneDef.get(SAN);
            if (handle != null) {
                status = rollbackCIMTransaction(handle);
        		// If the switch cannot roll back, the saved pre-commit definition is restored by
        		// opening a new transaction and sending the difference between the present and
        		// saved definitions, with activation.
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
                            ZoneDefinition badZDef = readPresentZoneDefinition(SAN);

                            // send inverse difference to switch
                            if (badZDef != null)
                                status = sendCommandsToSwitch(SAN, origZDef, badZDef,1);
                            else
                                status = getCIMErr(status) + 20000;
                        }
                    }
                }
            }
        } catch (Exception e) {
            msgLogger.exception(IRecordType.TYPE_ERR,this,methodName, e);
	    if (traceLogger.isLogging())
            	traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            // Exceptions during rollback are reported as 21111.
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
		
		// traceLogger is checked for null here although the entry trace above already dereferences
		// it.
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
					"Set shutdownInvoked to true");
		}

		// rollback open transactions
		synchronized (openTxnsVectorLock) {
			// Iteration holds openTxnsVectorLock so the open-transaction list cannot change while
			// handles are rolled back.
			Iterator iter = openTxns.iterator();
			while (iter.hasNext()) {
				CIMOMSelector.FabricConnectionData openHandle = (CIMOMSelector.FabricConnectionData) iter.next();
				if (openHandle != null) {
					int status = rollbackCIMTransaction(openHandle);
					if (status != 0) {
						traceLogger.text(IRecordType.TYPE_ERR, this, methodName,
								"Failed to rollback transaction.  Err = "
										+ status);
						// The first failed rollback returns at once, leaving later handles
						// untouched and skipping notifyAll.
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
		// The returned capabilities carry only the agent type; CIMCapabilitiesFromDB is not
		// consulted.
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
			// A SAN with no zone datasource in the database fails with 221111 without contacting
			// any CIMOM.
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


		// Success requires a status for the single tested CIMOM reporting success; a missing
		// CIMOM, an exception or a failed test all give 221111.
		if (cimStatus != null && cimStatus[0] != null
				&& cimStatus[0].isSuccess())
			return 0;
		else
			return 221111;
	}

}

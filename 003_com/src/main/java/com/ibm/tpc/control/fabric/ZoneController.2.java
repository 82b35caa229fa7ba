package com.ibm.tpc.control.fabric;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.control.Controller;
import com.ibm.tpc.control.data.JobInfo;
import com.ibm.tpc.control.data.Token;
import com.ibm.tpc.control.data.fabric.ZoneControlAgent;
import com.ibm.tpc.control.interfaces.fabric.IZoneControl;
import com.ibm.tpc.fabric.ZoningTablesAccessControl;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneCapabilities;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneConstants;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneDefinition;
import com.syrerio.sanmgmt.tsanm.zone.interfaces.Command;
import com.syrerio.sanmgmt.tsanm.zone.interfaces.IZoneControlAgent;
import com.syrerio.sanmgmt.util.FabricUtilConverter;
import java.util.Hashtable;

/**
 * Forwards zone-control requests to the per-token zone agent proxy. Every public operation writes
 * an audit record: to the job logger when the token's job is active, otherwise to the shared audit
 * logger.
 */
public class ZoneController extends Controller implements IZoneControl {

	ILogger msgLogger = ZoneConstants.msgLogger;
	ILogger traceLogger = ZoneConstants.traceLogger;
	ILogger auditLogger = ZoneConstants.auditLogger;
	
    /** The class name constant used in logging */
    static final String className = ZoneController.class.getName();

    /** Hash table of all Zone agents */
    private Hashtable agents = new Hashtable();

    /**
     * Asks the agent to roll back the open transaction on the token's resource. A failing call is
     * logged and rethrown as a plain Exception that carries only its toString text. The audit
     * record is still written from the finally block.
     */
    public int rollbackTransaction(Token token) throws Exception {

        String methodName = "rollbackTransaction";
        if(traceLogger != null && traceLogger.isLogging()) {
        	traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);
        }    
        // Stays -1414 when the proxy lookup or call throws. The finally block then treats it as a
        // non-zero code and logs the mapped command and fabric error messages.
        int rc = -1414;
        String result = "";
    	String SAN = token.getResource();
        try {
            IZoneControlAgent izc = ((ZoneControlAgent)agents.get(token)).getAgentProxy();
            rc = izc.rollbackTransaction(SAN);
            result = Integer.toString(rc);
        } catch (Throwable t) {
            msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, t);
            if(traceLogger != null && traceLogger.isLogging()) {
            	traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, t);
            }
            result = t.toString();
            throw new Exception(result);
        } finally {
        	String dsrId = token.getJobId();
            JobInfo jobInfo = (JobInfo) ServiceUtils.activeJobs.get(dsrId);
            ILogger jobLogger = (jobInfo == null) ? null : jobInfo.getJobLogger();
            if (jobLogger != null) {
                jobLogger.message(IRecordType.TYPE_INFO, this, methodName, "ZCAudit_rollbackTransaction",
                		new String[] {SAN, token.getClient(), Integer.toString(token.getTokenId()), result});
                // Any non-zero code, including the untouched -1414, is split into a
                // command-failure message and a fabric-error message for the job log. The shared
                // audit logger only gets the summary record.
                if (rc != 0) {
                	int cmdErrCode = FabricUtilConverter.getZCCmdFailureCode(rc);
               	 	String cmdMsgId = FabricUtilConverter.getZCCmdFailureErrMsgID(cmdErrCode);
               	 	jobLogger.message(IRecordType.TYPE_ERROR, this, methodName, cmdMsgId);
               	 	int fabricErrCode = FabricUtilConverter.getZCFabricErrCode(rc);
               	 	String fabricErrMsgId = FabricUtilConverter.getZCFabricErrMsgID(fabricErrCode);
         		 	jobLogger.message(IRecordType.TYPE_ERROR, this, methodName, fabricErrMsgId);
                }
            } else {
                auditLogger.message(IRecordType.TYPE_INFO, this, methodName, "ZCAudit_rollbackTransaction",
                		new String[] {SAN, token.getClient(), Integer.toString(token.getTokenId()), result});
            }
            if(traceLogger != null && traceLogger.isLogging()) {
            	traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
        }
        return rc;
    }

    /**
     * Returns status 1 with the definition as the single result on success. If the agent returns
     * null, rc stays -1414 and the status ends as 0. Exceptions are stored in the result, not
     * thrown.
     */
    public TPCAsyncResult readCurrentZoneDefinition(Token token, String sanWWN) throws Exception {

        String methodName = "readCurrentZoneDefinition";
        if(traceLogger != null && traceLogger.isLogging()) {
        	traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);
        }        
        TPCAsyncResult rc = new TPCAsyncResult(-1414);
        String result = "";
        try {
        	ZoneControlAgent agent = (ZoneControlAgent)agents.get(token);
        	IZoneControlAgent izc = agent.getAgentProxy();
            ZoneDefinition definition = izc.readPresentZoneDefinition(sanWWN);
            if(definition != null) {
            	if(traceLogger != null && traceLogger.isLogging()) {
            		traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Zone Definition retrieved:\n " + definition.toString());
            	}
            	rc.setRc(0);
            	rc.setResults(new Object[]{definition});
            } else {
            	// A null definition leaves rc at -1414. The finally block therefore logs it as a
            	// failure with mapped error messages.
            	rc.setStatus(0);
            }
            result = Integer.toString(rc.getRc());
        } catch (Throwable t) {
            msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, t);
            if(traceLogger != null && traceLogger.isLogging()) {
            	traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, t);
            }
            result = t.toString();
            rc.setReturnException(new Exception(result));
            // The finally block still runs after this return and sets the status on the same
            // object, so the returned status is 0, or 5 if shutdown is set.
            return rc;
        } finally {
        	// Shutdown takes priority over the real outcome. Even a successful read is reported as
        	// status 5, rc -14 and "Cancelled.".
        	if(shutdown) {
        		result = "Cancelled.";
                rc.setStatus(5);
                rc.setRc(-14);
        	} else if(rc.getRc() == 0 && rc.getReturnException() == null) {
                rc.setStatus(1);
        	} else {
        		rc.setStatus(0);
        	}
        	String dsrId = token.getJobId();
            JobInfo jobInfo = (JobInfo) ServiceUtils.activeJobs.get(dsrId);
            ILogger jobLogger = (jobInfo == null) ? null : jobInfo.getJobLogger();
        	if (jobLogger != null) {
                jobLogger.message(IRecordType.TYPE_INFO, this, methodName, "ZCAudit_readCurrentZoneDefinition",
                		new String[] {token.getResource(), token.getClient(), Integer.toString(token.getTokenId()), result});
                jobLogger.text(IRecordType.TYPE_INFO, this, methodName, sanWWN);
                // Only failures reach this check. A cancelled call has status 5, so its error
                // messages are not mapped.
                if (rc.getStatus() == 0 && rc.getRc() != 0) {
                	int cmdErrCode = FabricUtilConverter.getZCCmdFailureCode(rc.getRc());
               	 	String cmdMsgId = FabricUtilConverter.getZCCmdFailureErrMsgID(cmdErrCode);
               	 	jobLogger.message(IRecordType.TYPE_ERROR, this, methodName, cmdMsgId);
               	 	int fabricErrCode = FabricUtilConverter.getZCFabricErrCode(rc.getRc());
               	 	String fabricErrMsgId = FabricUtilConverter.getZCFabricErrMsgID(fabricErrCode);
         		 	jobLogger.message(IRecordType.TYPE_ERROR, this, methodName, fabricErrMsgId);
                }
            } else {
                auditLogger.message(IRecordType.TYPE_INFO, this, methodName, "ZCAudit_readCurrentZoneDefinition",
                		new String[] {token.getResource(), token.getClient(), Integer.toString(token.getTokenId()), result});
                auditLogger.text(IRecordType.TYPE_INFO, this, methodName, sanWWN);
            }
        	if(traceLogger != null && traceLogger.isLogging()) {
            	traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }            
        }
        return rc;
    }

    /**
     * Applies a zone definition through the agent. Afterward it always releases the zoning-table
     * access and rolls back on failure or cancel. Exceptions are stored in the returned result
     * rather than thrown.
     */
    public TPCAsyncResult setZoneInfo(Token token, ZoneDefinition definition, int flag) throws Exception {

        String methodName = "setZoneInfo";
        if(traceLogger != null && traceLogger.isLogging()) {
        	traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);
        }
        TPCAsyncResult rc = new TPCAsyncResult(-1414);
        String result = "";
        String SAN = token.getResource();
        try {
        	if(traceLogger != null && traceLogger.isLogging()) {
        		traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Zone Definition:\n " + definition.toString());
        	}
            ZoneControlAgent agent = (ZoneControlAgent)agents.get(token);
            IZoneControlAgent izc = agent.getAgentProxy();
            // Check support for fabric-wide locking
            ZoneCapabilities agentCaps = FabricDbAccess.getZoneControlCapabilities(SAN);
            int irc = 0;
            // If the stored capabilities report neither fabric-wide locking nor the other-session
            // warning, the new definition is sent alone. Otherwise the definition currently stored
            // in the database is sent along with it, as the baseline.
            if (!agentCaps.isSupportsFabricWideLock() && !agentCaps.isNoLockButOtherSessionHasWarning()) {
               irc = izc.setZoneInfo(SAN,definition,flag);
            } else {
               ZoneDefinition currentDef = FabricDbAccess.getZoneDefinition(SAN,false);
               irc = izc.setZoneInfo(SAN,currentDef,definition,flag);
            }
            rc.setRc(irc);
            
            if(irc == 0) {
            	//update zone db data after zoning tables are updated
            	boolean apply_active = (flag == 1 || flag == 2);
            	// Runs only after the agent reports success, so the database never reflects a
            	// definition the fabric rejected.
            	updateDatabase(SAN, agent, apply_active);
            }
            
            result = Integer.toString(rc.getRc());
        } catch (Throwable t) {
            msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, t);
            if(traceLogger != null && traceLogger.isLogging()) {
            	traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, t);
            }
            result = t.toString();
            rc.setReturnException(new Exception(result));
            // The finally block below still runs after this return, so the lock is released and a
            // rollback follows. rc is still -1414 with status 0.
            return rc;
        } finally {
        	// release global zoning table access lock
            try {
                ZoneControlAgent agent = (ZoneControlAgent)agents.get(token);
                IZoneControlAgent izc = agent.getAgentProxy();
                ZoningTablesAccessControl.ZoningTablesAccessState access = izc.getTablesUpdateState(SAN);
                // Access is returned only if this agent's state shows it was granted. The update
                // state is cleared either way.
                if (access != null && access == ZoningTablesAccessControl.ZoningTablesAccessState.GRANTED) {
                   ZoningTablesAccessControl.INSTANCE.returnAccessControl(SAN);
                }
                // Cleared unconditionally, including when access was never granted.
                izc.removeTablesUpdateState(SAN);
            } catch (Exception e) {
				if(traceLogger != null && traceLogger.isLogging()) {
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
				}
            }

        	if(shutdown) {
        		result = "Cancelled.";
                rc.setStatus(5);
                rc.setRc(-14);
        	} else if(rc.getRc() == 0 && rc.getReturnException() == null) {
                rc.setStatus(1);
        	} else {
        		rc.setStatus(0);
        	}
        	String dsrId = token.getJobId();
            JobInfo jobInfo = (JobInfo) ServiceUtils.activeJobs.get(dsrId);
            ILogger jobLogger = (jobInfo == null) ? null : jobInfo.getJobLogger();
        	if (jobLogger != null) {
                jobLogger.message(IRecordType.TYPE_INFO, this, methodName, "ZCAudit_setZoneInfo",
                		new String[] {token.getResource(), token.getClient(), Integer.toString(token.getTokenId()), result});
                jobLogger.text(IRecordType.TYPE_INFO, this, methodName, printableZoneDefinition(definition));
                if (rc.getStatus() == 0 && rc.getRc() != 0) {
                	int cmdErrCode = FabricUtilConverter.getZCCmdFailureCode(rc.getRc());
               	 	String cmdMsgId = FabricUtilConverter.getZCCmdFailureErrMsgID(cmdErrCode);
               	 	jobLogger.message(IRecordType.TYPE_ERROR, this, methodName, cmdMsgId);
               	 	int fabricErrCode = FabricUtilConverter.getZCFabricErrCode(rc.getRc());
               	 	String fabricErrMsgId = FabricUtilConverter.getZCFabricErrMsgID(fabricErrCode);
         		 	jobLogger.message(IRecordType.TYPE_ERROR, this, methodName, fabricErrMsgId);
                }
            } else {
                auditLogger.message(IRecordType.TYPE_INFO, this, methodName, "ZCAudit_setZoneInfo",
                		new String[] {token.getResource(), token.getClient(), Integer.toString(token.getTokenId()), result});
                auditLogger.text(IRecordType.TYPE_INFO, this, methodName, printableZoneDefinition(definition));
            }
            // roll back incomplete transaction on failure or cancel
            int status = rc.getStatus();
            // Status 5 is a cancel and status 0 with a non-zero rc is a failure. An exception also
            // lands in the failure case, because rc stays -1414.
            if (status == 5 || (status == 0 && rc.getRc() != 0)) {
               // Must not throw. An exception escaping a finally block would replace the result
               // being returned.
               rollbackTransactionSilently(token);
            }
        	if(traceLogger != null && traceLogger.isLogging()) {
            	traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }            
        }
        return rc;
    }

    /**
     * Rollback for use inside finally blocks. Every Throwable is logged and swallowed.
     */
    private void rollbackTransactionSilently(Token token) {
       String methodName = "rollbackTransactionSilently";
       try { rollbackTransaction(token); }
       catch (Throwable t) {
          msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, t);
          if(traceLogger != null && traceLogger.isLogging()) {
             traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, t);
          }
       }
    }

    /**
     * Sends the command batch to the agent in one call and returns the agent's code. Failures are
     * rethrown as a plain Exception after auditing.
     */
    public int sendCommandArray(Token token, Command[] commands) throws Exception {

        String methodName = "sendCommandArray";
        if(traceLogger != null && traceLogger.isLogging()) {
        	traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);
        }           
        int rc = -1414;
        String result = "";
    	String SAN = token.getResource();
        try {
            IZoneControlAgent izc = ((ZoneControlAgent)agents.get(token)).getAgentProxy();
            rc = izc.sendCommandArray(SAN, commands);
            result = Integer.toString(rc);
        } catch (Throwable t) {
            msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, t);
            if(traceLogger != null && traceLogger.isLogging()) {
            	traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, t);
            }
            result = t.toString();
            throw new Exception(result);
        } finally {
        	String dsrId = token.getJobId();
            JobInfo jobInfo = (JobInfo) ServiceUtils.activeJobs.get(dsrId);
            ILogger jobLogger = (jobInfo == null) ? null : jobInfo.getJobLogger();
            if (jobLogger != null) {
                jobLogger.message(IRecordType.TYPE_INFO, this, methodName, "ZCAudit_sendCommandArray",
                		new String[] {SAN, token.getClient(), Integer.toString(token.getTokenId()), result});
                if (rc != 0) {
                	int cmdErrCode = FabricUtilConverter.getZCCmdFailureCode(rc);
               	 	String cmdMsgId = FabricUtilConverter.getZCCmdFailureErrMsgID(cmdErrCode);
               	 	jobLogger.message(IRecordType.TYPE_ERROR, this, methodName, cmdMsgId);
               	 	int fabricErrCode = FabricUtilConverter.getZCFabricErrCode(rc);
               	 	String fabricErrMsgId = FabricUtilConverter.getZCFabricErrMsgID(fabricErrCode);
         		 	jobLogger.message(IRecordType.TYPE_ERROR, this, methodName, fabricErrMsgId);
                }
            } else {
                auditLogger.message(IRecordType.TYPE_INFO, this, methodName, "ZCAudit_sendCommandArray",
                		new String[] {SAN, token.getClient(), Integer.toString(token.getTokenId()), result});
            }
            if(traceLogger != null && traceLogger.isLogging()) {
            	traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
        }
        return rc;
    }

    /**
     * Rolls back and then releases the token's resource. Rollback comes first so the release does
     * not leave a half-applied transaction open. A missing agent or proxy makes this a no-op, and
     * errors are only logged.
     */
    private void cleanupLastTransaction(Token token) {

        String methodName = "cleanupLastTransaction";
        if(traceLogger != null && traceLogger.isLogging()) {
        	traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);
        }        
        try {
            String SAN = token.getResource();
            ZoneControlAgent agent =(ZoneControlAgent)agents.get(token);
            if (agent != null) {
                IZoneControlAgent izc = agent.getAgentProxy();
                if (izc != null) {
                    izc.rollbackTransaction(SAN);
                    izc.release(SAN);
                }
            }
        } catch (Throwable t) {
            msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, t);
            if(traceLogger != null && traceLogger.isLogging()) {
            	traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, t);
            }
            return;
        } finally {
        	if(traceLogger != null && traceLogger.isLogging()) {
            	traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
           }
        }
    }

	/**
	 * Creates a named zone set on the token's resource. The audit record puts the zone set name
	 * first, before the common fields.
	 */
	public int createZoneSet(Token token, String zoneSetName) throws Exception {
       
        String methodName = "createZoneSet";
        if(traceLogger != null && traceLogger.isLogging()) {
        	traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);
        }
        int rc = -1414;
        String result = "";
    	String SAN = token.getResource();
        try {
            IZoneControlAgent izc = ((ZoneControlAgent)agents.get(token)).getAgentProxy();
            rc = izc.createZoneSet(SAN, zoneSetName);
            result = Integer.toString(rc);
        } catch (Throwable t) {
            msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, t);
            if(traceLogger != null && traceLogger.isLogging()) {
            	traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, t);
            }
            result = t.toString();
            throw new Exception(result);
        } finally {
        	String dsrId = token.getJobId();
            JobInfo jobInfo = (JobInfo) ServiceUtils.activeJobs.get(dsrId);
            ILogger jobLogger = (jobInfo == null) ? null : jobInfo.getJobLogger();
            if (jobLogger != null) {
                jobLogger.message(IRecordType.TYPE_INFO, this, methodName, "ZCAudit_createZoneSet",
                		new String[] {zoneSetName, SAN, token.getClient(), 
                		Integer.toString(token.getTokenId()), result});
                if (rc != 0) {
                	int cmdErrCode = FabricUtilConverter.getZCCmdFailureCode(rc);
               	 	String cmdMsgId = FabricUtilConverter.getZCCmdFailureErrMsgID(cmdErrCode);
               	 	jobLogger.message(IRecordType.TYPE_ERROR, this, methodName, cmdMsgId);
               	 	int fabricErrCode = FabricUtilConverter.getZCFabricErrCode(rc);
               	 	String fabricErrMsgId = FabricUtilConverter.getZCFabricErrMsgID(fabricErrCode);
         		 	jobLogger.message(IRecordType.TYPE_ERROR, this, methodName, fabricErrMsgId);
                }
            } else {
                auditLogger.message(IRecordType.TYPE_INFO, this, methodName, "ZCAudit_createZoneSet",
                		new String[] {zoneSetName, SAN, token.getClient(), 
                		Integer.toString(token.getTokenId()), result});
            }
            if(traceLogger != null && traceLogger.isLogging()) {
            	traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }           
        }
        return rc;
	}

	/**
	 * Creates a zone with the given type and subtype. Both shorts are widened to int only for the
	 * audit text.
	 */
	public int createZone(Token token, String zoneName, short zoneType, short zoneSubType) throws Exception {
        String methodName = "createZone";
        if(traceLogger != null && traceLogger.isLogging()) {
        	traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);
        }
        int rc = -1414;
        String result = "";
    	String SAN = token.getResource();
        try {
            IZoneControlAgent izc = ((ZoneControlAgent)agents.get(token)).getAgentProxy();
            rc = izc.createZone(SAN, zoneName, zoneType, zoneSubType);
            result = Integer.toString(rc);
        } catch (Throwable t) {
            msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, t);
            if(traceLogger != null && traceLogger.isLogging()) {
            	traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, t);
            }
            result = t.toString();
            throw new Exception(result);
        } finally {
        	String dsrId = token.getJobId();
            JobInfo jobInfo = (JobInfo) ServiceUtils.activeJobs.get(dsrId);
            ILogger jobLogger = (jobInfo == null) ? null : jobInfo.getJobLogger();
            if (jobLogger != null) {
                // The parameter order here must match the placeholders of the "ZCAudit_createZone"
                // message.
                jobLogger.message(IRecordType.TYPE_INFO, this, methodName, "ZCAudit_createZone",
                        new String[] {zoneName, Integer.toString(zoneType), Integer.toString(zoneSubType), 
                        SAN, token.getClient(), Integer.toString(token.getTokenId()), result});
                if (rc != 0) {
                	int cmdErrCode = FabricUtilConverter.getZCCmdFailureCode(rc);
               	 	String cmdMsgId = FabricUtilConverter.getZCCmdFailureErrMsgID(cmdErrCode);
               	 	jobLogger.message(IRecordType.TYPE_ERROR, this, methodName, cmdMsgId);
               	 	int fabricErrCode = FabricUtilConverter.getZCFabricErrCode(rc);
               	 	String fabricErrMsgId = FabricUtilConverter.getZCFabricErrMsgID(fabricErrCode);
         		 	jobLogger.message(IRecordType.TYPE_ERROR, this, methodName, fabricErrMsgId);
                }
            } else {
                auditLogger.message(IRecordType.TYPE_INFO, this, methodName, "ZCAudit_createZone",
                        new String[] {zoneName, Integer.toString(zoneType), Integer.toString(zoneSubType), 
                        SAN, token.getClient(), Integer.toString(token.getTokenId()), result});
            }
            if(traceLogger != null && traceLogger.isLogging()) {
            	traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
            }
        }
        return rc;
	}    
   
}

package com.ibm.tpc.control.fabric;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.CIMOMConnectionStatus;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.control.ControlEngine;
import com.ibm.tpc.control.ControlThreadPool;
import com.ibm.tpc.control.Controller;
import com.ibm.tpc.control.data.JobInfo;
import com.ibm.tpc.control.data.Token;
import com.ibm.tpc.control.data.fabric.ZoneControlAgent;
import com.ibm.tpc.control.interfaces.GenericLockingException;
import com.ibm.tpc.control.interfaces.LockedException;
import com.ibm.tpc.control.interfaces.NotAvailableException;
import com.ibm.tpc.control.interfaces.fabric.IZoneControl;
import com.ibm.tpc.fabric.ZoningTablesAccessControl;
import com.ibm.tpc.infrastructure.threads.TPCThreadPoolManager;
import com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent;
import com.ibm.tpc.monitor.eventcorrelator.interfaces.IEventMonitorService;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneCapabilities;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneConstants;
import com.syrerio.sanmgmt.tsanm.zone.interfaces.IZoneControlAgent;
import com.syrerio.sanmgmt.util.FabricUtilConverter;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Hashtable;

public class ZoneController extends Controller implements IZoneControl {
	
	ILogger        msgLogger   = ZoneConstants.msgLogger;
    ILogger        traceLogger = ZoneConstants.traceLogger;
    ILogger        auditLogger = ZoneConstants.auditLogger;
    
    static final String className = ZoneController.class.getName();

	// Agents of the reserved tokens, keyed by token
	private Hashtable           agents; 
	
	/**
	 * These activity flags are not referenced anywhere in this class.
	 */
	private static final short ACTIVE=1;
	private static final short INACTIVE=0;
	
	private ArrayList 			activateOnCommit;

	private static IEventMonitorService eventMonitor = null;

	private TPCEvent.AlertTopLevelType toplvlType = TPCEvent.AlertTopLevelType.FABRIC;
	private int toplvlID = 0;
	private TPCEvent.AlertCat alertCat = TPCEvent.AlertCat.FABRIC;

	/**
	 * Constructor
	 */
	public ZoneController(ControlEngine ce)
	{
		String methodName = "ZoneController";
		if(traceLogger!=null && traceLogger.isLogging())
		{
			traceLogger.entry(IRecordType.TYPE_OBJ_CREATE,className,methodName);
		}

		agents = new Hashtable();
	
		this.ce = ce;

		activateOnCommit = new ArrayList();

		// Only the public constructor creates and registers a pool; the copies made by
		// createController do not get one.
		controllerThreadPool = new ControlThreadPool("Zone Controller");
		try
        {
	        TPCThreadPoolManager.getInstance().addPool(controllerThreadPool);
        }
        catch (Exception exc)
        {
	        // Registering the pool is required; any failure here stops the controller from being
	        // constructed.
	        throw new RuntimeException("Too many threads are running.", exc);
        }
		
			auditLogger.message(IRecordType.TYPE_INFO, this, methodName, "ZCAudit_ZoneControlStart");
			if(traceLogger!=null && traceLogger.isLogging())
			{
				traceLogger.exit(IRecordType.TYPE_EXIT,className,methodName);
			}
		
	}
	
	/**
	 * This is called from createController() to create a copy of the currently
	 * running controller for the job running the API.
	 * @param ce
	 * @param token
	 * @param m
	 * @param args
	 */
	private ZoneController(ControlEngine ce, Token token, Hashtable agentsIn, ArrayList activateOnCommitIn, Method m, Object[] args)
	{
		String methodName = "ZoneController";
		if(traceLogger!=null && traceLogger.isLogging())
		{
			traceLogger.entry(IRecordType.TYPE_OBJ_CREATE,className,methodName);
		}

		// Passed in values from the running controller
		this.ce = ce;
		this.token = token;
		this.m = m;
		this.args = args;
		this.agents = agentsIn;
		this.activateOnCommit = activateOnCommitIn;

		if(traceLogger!=null && traceLogger.isLogging())
		{
			traceLogger.exit(IRecordType.TYPE_EXIT,className,methodName);
		}		
	}

	/**
	 * Creates a copy so we don't have to run as a singleton.
	 */
	@Override
	public Controller createController(ControlEngine ce, Token token, Method m, Object[] args)
	{
		String methodName = "createController";
		if(traceLogger!=null && traceLogger.isLogging())
		{
			traceLogger.entry(IRecordType.TYPE_OBJ_CREATE,className,methodName);
		}

		if(traceLogger!=null && traceLogger.isLogging())
		{
			traceLogger.exit(IRecordType.TYPE_EXIT,className,methodName);
		}
		// The copy shares the same agents table and activateOnCommit list with the original, so
		// tokens reserved through one copy can be seen by every copy.
		return new ZoneController(ce, token, this.agents, this.activateOnCommit, m, args);
	}

	/**
	 * Return the names of the methods that are top-level jobs which are NOT 
	 * tracked in the Job Monitor.
	 * 
	 * @see com.ibm.tpc.control.Controller#getNonPersistedTopLevelJobAPIMethodNames()
	 */
	@Override
	public String[] getNonPersistedTopLevelJobAPIMethodNames() {

		String methodName = "getNonPersistedTopLevelJobAPIMethodNames";
		if(traceLogger!=null && traceLogger.isLogging())
		{
			traceLogger.entry(IRecordType.TYPE_OBJ_CREATE,className,methodName);
		}

		// These parent jobs will not be persisted
		// in the database.
		String[] methods = new String[0];

		if(traceLogger!=null && traceLogger.isLogging())
		{
			traceLogger.exit(IRecordType.TYPE_EXIT,className,methodName);
		}
		return methods;
	}

	/**
	 * This is a pass-thru call to the engine
	 */
	public int updateTokenTimestamp(Token token)
	{
		String methodName = "updateTokenTimestamp";
		if(traceLogger!=null && traceLogger.isLogging())
		{
			traceLogger.entry(IRecordType.TYPE_OBJ_CREATE,className,methodName);
		}

		int result = ce.updateTokenTimestamp(token);

		if(traceLogger!=null && traceLogger.isLogging())
		{
			traceLogger.exit(IRecordType.TYPE_OBJ_CREATE,className,methodName);
		}
		return result;		
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.ibm.tpc.control.interfaces.fabric.IZoneControl#reserve(java.lang.String, java.lang.String, java.lang.String, int, java.lang.String)
	 */
	public Token reserve(String resource, String resourceType, String clientId, int accessType, String user)
		throws LockedException, NotAvailableException, GenericLockingException {
		
		String methodName = "reserve";

		if(traceLogger!=null && traceLogger.isLogging())
		{
			traceLogger.entry(IRecordType.TYPE_OBJ_CREATE,className,methodName);
		}
		
		Token token = null;
		token = ce.reserve(resource,  resourceType, clientId, accessType,user);		
		// An invalid token is cleaned up and released, then the reserve is tried once more. The
		// second token is used as returned, even if it is also invalid.
		if (!token.isValid()) {
		    cleanupLastTransaction(token);
			try
			{
				ce.release(token);
			}
			catch (Exception e)
			{
				msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
				if(traceLogger!=null && traceLogger.isLogging())
				{
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC,className,methodName,e);
				}
			}
			token = ce.reserve(resource,  resourceType, clientId, accessType,user);
		}
		String target = "None";
		String result = Integer.toString(token.getTokenId());
		NotAvailableException na = null;
		LockedException le = null;
		GenericLockingException gle = null;
		ZoneControlAgent ourAgent = findZoneControlAgent(token);	
		if (ourAgent == null) {
			try
			{
				ce.release(token);
			}
			catch (Exception e)
			{
				msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
	
				if(traceLogger!=null && traceLogger.isLogging())
				{
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC,className,methodName,e);
				}
			}
            na = new NotAvailableException();
 			int tokenStatus = token.getStatus();
 			// Only token statuses 2 through 9 are turned into a CIMOM connection reason; any other
 			// status gives an exception with no reason set.
 			if ((tokenStatus>1) && (tokenStatus<10))
			{
				na
				.setReason(CIMOMConnectionStatus.getStatus((short)tokenStatus).toString());
				result = na.toString();
			}
		} 
		else {
			ZoneCapabilities agentCaps = null;
			target =  ourAgent.getTarget();
			
			try {
			  agentCaps = FabricDbAccess.getZoneControlCapabilities(resource);
			} catch (Exception e) {
				msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
				if(traceLogger!=null && traceLogger.isLogging()) {
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC,className,methodName,e);
				}				
			}
			
			// agentCaps stays null when the capability lookup above throws; for a ZoneGUI client
			// that null is then dereferenced here. A transaction is started at reserve time only
			// for ZoneGUI clients on switches with a fabric-wide lock or a warning for other
			// sessions.
			if ((clientId != null)
					&& (clientId.startsWith("ZoneGUI"))
					&& (agentCaps.isSupportsFabricWideLock()
					|| agentCaps.isNoLockButOtherSessionHasWarning())) {
				int status = ourAgent.getAgentProxy().startTransaction(resource);
				if (status != 0) {
					if(traceLogger!=null && traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_ERR, this, methodName,
								"Unable to activate transaction with switch "
								+ resource + ".  Err = " + status);
					}
					msgLogger.message(IRecordType.TYPE_ERR, this, methodName,"ZoneControl_ErrStartTransaction",resource);
					try
					{
						ce.release(token);
					}
					catch (Exception e)
					{
						msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
						if(traceLogger!=null && traceLogger.isLogging())
						{
							traceLogger.exception(IRecordType.TYPE_ERROR_EXC,className,methodName,e);
						}
					}
					// Only the last four decimal digits of the status are matched. For example,
					// 128772 % 10000 = 8772, which is reported as a LockedException; any other
					// non-zero status becomes a GenericLockingException carrying the full status.
					int reason_code = status % 10000;
					if ((reason_code == 8772) || (reason_code == 8770)) {
						le = new LockedException();
						result = le.toString();
					} else {
						gle = new GenericLockingException();
						gle.setErrorCode(status);
						result = gle.toString();
					}							   
					try
					{
						ourAgent.getAgentProxy().release(resource);
					}
					catch (Exception e)
					{
						msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
						if(traceLogger!=null && traceLogger.isLogging())
						{
							traceLogger.exception(IRecordType.TYPE_ERROR_EXC,className,methodName,e);
						}
					}
				}
				// This is logged even when starting the transaction failed. traceLogger is not
				// null-checked here, unlike everywhere else.
				if(traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Started transaction with SAN: " +resource);
				}
			}	
			// The agent is registered for the token only if no lock error occurred. When the agent
			// lookup failed, the method never reaches here, so agents only holds tokens that have
			// a usable agent.
			if ((le == null) && (gle == null)) {
				agents.put(token, ourAgent);	
			}
		}
	
		// Report the results of the reserve call to the job's logger
        // if the job has one, otherwise to the audit logger.
        String dsrId = token.getJobId();
        JobInfo jobInfo = (JobInfo) ServiceUtils.activeJobs.get(dsrId);
        ILogger jobLogger = (jobInfo == null) ? null : jobInfo.getJobLogger();
        if (jobLogger != null)
        {
            jobLogger
	            .message(IRecordType.TYPE_INFO, this, methodName, "ZCAudit_reserve", new String[] { resource, target, clientId, result});
        }
        else
        {
            auditLogger
	            .message(IRecordType.TYPE_INFO, this, methodName, "ZCAudit_reserve", new String[] { resource, target, clientId, result});
        }
		
		if(traceLogger!=null && traceLogger.isLogging())
		{
			traceLogger.exit(IRecordType.TYPE_EXIT,className,methodName);
		}
		// Exceptions are thrown only after the audit message is written, so failed reservations
		// are logged too. At most one of the three is non-null.
		if (na != null) throw na;
		if (le != null) throw le;
		if (gle != null) throw gle;
		return token;
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.tpc.control.interfaces.fabric.IZoneControl#release(com.ibm.tpc.control.data.Token)
	 */
	public int release(Token token) throws Exception {
	
		String methodName = "release";
		if(traceLogger!=null && traceLogger.isLogging())
		{
			traceLogger.entry(IRecordType.TYPE_OBJ_CREATE,className,methodName);
		}
        int rc = 0;

		if (token != null) {
			String result = "";

			String SAN = token.getResource();
			// The pending activation is dropped before the agent release is tried, so it is gone
			// even when that release throws.
			activateOnCommit.remove(token);
			try {				
				// A token with no registered agent causes a NullPointerException here. It is
				// caught, rethrown as an Exception, and the finally block still cleans up.
				IZoneControlAgent izc = ((ZoneControlAgent) agents.get(token)).getAgentProxy();
				rc = izc.release(SAN);		
				result = Integer.toString(rc);
			} catch (Throwable t) {
				msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, t);
				if(traceLogger!=null && traceLogger.isLogging())
				{
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC,className,methodName,t);
				}		
				result = t.toString();
				throw new Exception(result);
			} finally {
				// Before releasing the token, cancel the jobs that
				// use it and are in status 2.
				String[] jobIds = ce.getJobIds(token);
				for (String mJobId : jobIds)
				{
					TPCAsyncResult mRes = ServiceUtils.getJobStatus(mJobId);					
					if (mRes != null && mRes.getStatus() == 2)
					{
						if(traceLogger!=null && traceLogger.isLogging())
			            {
			                traceLogger.text(IRecordType.TYPE_WARNING, className, methodName, "Job: "+ mJobId + " was cancelled, due to releasing the token: " + token.getTokenId());
			            }
						ServiceUtils.cancelJob(mJobId);
					}
				}
				try {
					ce.release(token);
				}
				catch (Exception e)
				{
					msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
					if(traceLogger!=null && traceLogger.isLogging())
					{
						traceLogger.exception(IRecordType.TYPE_ERROR_EXC,className,methodName,e);
					}
				}

				agents.remove(token);	
		
				// Report the results of the release call to the job's logger
				// if the job has one, otherwise to the audit logger.
				String dsrId = token.getJobId();
				JobInfo jobInfo = (JobInfo) ServiceUtils.activeJobs.get(dsrId);
				ILogger jobLogger = (jobInfo == null) ? null : jobInfo.getJobLogger();
				if (jobLogger != null)
				{
					jobLogger.message(IRecordType.TYPE_INFO, this, methodName, "ZCAudit_release", new String[] { SAN, token.getClient(), Integer.toString(token.getTokenId()), result });
				}
				else
				{
					auditLogger.message(IRecordType.TYPE_INFO, this, methodName, "ZCAudit_release", new String[] { SAN, token.getClient(), Integer.toString(token.getTokenId()), result });
				}
				if(traceLogger!=null && traceLogger.isLogging())
				{
					traceLogger.exit(IRecordType.TYPE_EXIT,className,methodName);
                }

            }
		} else {
			// With a null token this branch checks msgLogger rather than a job logger, so the
			// empty audit record normally goes to msgLogger.
			if (msgLogger != null) {
				msgLogger.message(IRecordType.TYPE_INFO, this, methodName, "ZCAudit_release", new String[]{"", "", "", ""});
			}
			else {
				auditLogger.message(IRecordType.TYPE_INFO, this, methodName, "ZCAudit_release", new String[]{"", "", "", ""});
			}
			if(traceLogger!=null && traceLogger.isLogging())
			{
				traceLogger.exit(IRecordType.TYPE_EXIT,className,methodName);
			}					
		}
		return rc;
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.tpc.control.interfaces.fabric.IZoneControl#startTransaction(com.ibm.tpc.control.data.Token)
	 */
	public int startTransaction(Token token) throws Exception {
		String methodName = "startTransaction";
		if(traceLogger!=null && traceLogger.isLogging())
		{
			traceLogger.entry(IRecordType.TYPE_OBJ_CREATE,className,methodName);
		}
        // Starts at -1414 so a failure before the agent call leaves a non-zero rc. The error-code
        // lookups below therefore run for a failed lookup as well as for a refused transaction.
        int rc = -1414;
		String result = "";
		String SAN = token.getResource();	
		try {
			IZoneControlAgent izc = ((ZoneControlAgent) agents.get(token)).getAgentProxy();
			rc = izc.startTransaction(SAN);
			result = Integer.toString(rc);
		} catch (Throwable t) {
			msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, t);
			if(traceLogger!=null && traceLogger.isLogging())
			{
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC,className,methodName,t);
			}
			result = t.toString();
			throw new Exception(result);
		} finally {
			// Report the results of the startTransaction call					
			String dsrId = token.getJobId();
			JobInfo jobInfo = (JobInfo) ServiceUtils.activeJobs.get(dsrId);
			ILogger jobLogger = (jobInfo == null) ? null : jobInfo.getJobLogger();
			if (jobLogger != null)
			{
				jobLogger.message(IRecordType.TYPE_INFO, this, methodName, "ZCAudit_startTransaction", new String[]{SAN, token.getClient(), Integer.toString(token.getTokenId()), result});	
				// A non-zero rc is split into a command failure code and a fabric error code, each
				// mapped to its own message id. These details go only to a job logger, never to
				// the audit logger.
				if (rc != 0) {
					// Retrieve the error code and corresponding message id.
					int cmdErrCode = FabricUtilConverter.getZCCmdFailureCode(rc);
					String cmdMsgId = FabricUtilConverter.getZCCmdFailureErrMsgID(cmdErrCode);
					jobLogger.message(IRecordType.TYPE_ERROR, this, methodName, cmdMsgId);
					
					// Retrieve the fabric error code and corresponding message id.
					int fabricErrCode = FabricUtilConverter.getZCFabricErrCode(rc)	;						
					String fabricErrMsgId = FabricUtilConverter.getZCFabricErrMsgID(fabricErrCode);
					jobLogger.message(IRecordType.TYPE_ERROR, this, methodName, fabricErrMsgId);					
				}
			} else {
				auditLogger.message(IRecordType.TYPE_INFO, this, methodName, "ZCAudit_startTransaction", new String[]{SAN, token.getClient(), Integer.toString(token.getTokenId()), result});
			}		
			
			if(traceLogger!=null && traceLogger.isLogging())
			{
				traceLogger.exit(IRecordType.TYPE_EXIT,className,methodName);
			}			
		}
		return rc;
	}

	/**
	 * commitTransaction()
     * 
     * This method will attempt to commit a transaction to the zone and,
     * on success, update the database. The transaction is rolled back
     * when the commit fails or the controller is shut down.
     * 
	 */
	public TPCAsyncResult commitTransaction(Token token) throws Exception {
		String methodName = "commitTransaction";
		if(traceLogger!=null && traceLogger.isLogging())
		{
			traceLogger.entry(IRecordType.TYPE_OBJ_CREATE,className,methodName);
		}

        // Starts at -1414 so a throw from the agent lookup or the commit leaves a non-zero rc; the
        // finally block then sets status 0, which triggers the error-code lookup and the rollback.
        TPCAsyncResult rc = new TPCAsyncResult(-1414);
        
		String result = "";
		String SAN = token.getResource();
		// Get Job token
		String jobId = token.getJobId();
		if (jobId != null)
			rc.setJobId(token.getJobId());
        /*
         * Initialized to null in case we go directly to the finally block.
         */
        IZoneControlAgent izc = null;
		try {
			ZoneControlAgent agent = (ZoneControlAgent) agents.get(token);
			izc = agent.getAgentProxy();
			int irc = izc.commitTransaction(SAN);
            rc.setRc(irc);
			if (irc == 0) {// update DB
				// Whether activation is applied comes from the shared activateOnCommit list. The
				// token is removed only after a successful commit and database update, so a failed
				// commit keeps its pending activation.
				boolean apply_active = activateOnCommit.contains(token);
				updateDatabase(SAN, agent, apply_active);
				activateOnCommit.remove(token);
			}
			result = Integer.toString(rc.getRc());
		} catch (Throwable t) {
			msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, t);
			if(traceLogger!=null && traceLogger.isLogging())
			{
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC,className,methodName,t);
			}
			result = t.toString();
			// Give the job the exception, will be useful.
            rc.setReturnException(new Exception(result));
           
			// The return in catch still runs the finally block, so access release, status, logging
			// and rollback happen on this path too. The rc set in finally is seen by the caller
			// because the same object is returned.
			return rc;
        }
		finally {
			try {
				// The token may have been invalidated in the meantime
				if(ce.isTokenValid(token)) {
					ZoneControlAgent agent = (ZoneControlAgent) agents.get(token);
					izc = agent.getAgentProxy();
				} else {
					if(traceLogger!=null && traceLogger.isLogging()) {
		                traceLogger.text(IRecordType.TYPE_WARNING, className, methodName, "Token: "+ token.getTokenId() + " was invalid.");
		            }
					rc.setStatus(5);
					rc.setRc(-14);
				}
				if (izc != null) {
					ZoningTablesAccessControl.ZoningTablesAccessState access =
						izc.getTablesUpdateState(SAN);
					// Table update access is handed back only when this agent holds it as GRANTED.
					// The state for the SAN is removed either way, so the next commit starts
					// clean.
					if (access != null && access == ZoningTablesAccessControl.ZoningTablesAccessState.GRANTED) {
						ZoningTablesAccessControl.INSTANCE.returnAccessControl(SAN);
					}
					izc.removeTablesUpdateState(SAN);
				} else {
					if(traceLogger!=null && traceLogger.isLogging()) {
		                traceLogger.text(IRecordType.TYPE_WARNING, className, methodName, "ZoneControlAgent was null.");
		            }
				}
			} catch (Exception e) {
				if(traceLogger!=null && traceLogger.isLogging()) {
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC,className,methodName,e);
				}			
			}

            // Shutdown overrides every other outcome: even a commit that returned 0 is reported as
            // status 5 with rc -14, so it is rolled back below.
            if (shutdown) 
            {
                result = "Cancelled.";
                rc.setStatus(5);
                rc.setRc(-14);
            }
            else if ((rc.getRc() == 0) && (rc.getReturnException() == null) )
            {
                rc.setStatus(1);
            }
            else
            {
                rc.setStatus(0);
            }
            
			// Now Report the results of the commitTransaction call
            String dsrId = token.getJobId();
            JobInfo jobInfo = (JobInfo) ServiceUtils.activeJobs.get(dsrId);
            ILogger jobLogger = (jobInfo == null) ? null : jobInfo.getJobLogger();
            
			if (jobLogger != null) {
                jobLogger.message(IRecordType.TYPE_INFO, this,
                        methodName, "ZCAudit_commitTransaction", new String[] { 
                                token.getResource(), 
                                token.getClient(), 
                                Integer.toString(token.getTokenId()), 
                                result });
				if (rc.getStatus() == 0 && rc.getRc() != 0) {
	
					// Retrieve the error code and corresponding message id.
					int cmdErrCode = FabricUtilConverter
							.getZCCmdFailureCode(rc.getRc());
					String cmdMsgId = FabricUtilConverter
							.getZCCmdFailureErrMsgID(cmdErrCode);
					jobLogger.message(IRecordType.TYPE_ERROR, this, methodName,
							cmdMsgId);
	
					// Retrieve the fabric error code and corresponding message id.
					int fabricErrCode = FabricUtilConverter
							.getZCFabricErrCode(rc.getRc());
					String fabricErrMsgId = FabricUtilConverter
							.getZCFabricErrMsgID(fabricErrCode);
					jobLogger.message(IRecordType.TYPE_ERROR, this, methodName,
							fabricErrMsgId);
				}
			}
			else
            {
				auditLogger.message(IRecordType.TYPE_INFO, this, methodName,
						"ZCAudit_commitTransaction", new String[] {
								token.getResource(), token.getClient(),
								Integer.toString(token.getTokenId()), result });
			}
			
			/*
			 *  Roll back if we were cancelled or the commit failed
			 */
			int status = rc.getStatus();
			// Status 5 (cancelled, or token found invalid) and status 0 with a non-zero rc both
			// roll back. Status 1 is only set when rc is 0 and no exception was stored.
			if (status == 5 || 
			   (status == 0 && rc.getRc() != 0) ) 
			{
				if(ce.isTokenValid(token)) {
					rollbackTransactionSilently(token);
				} else {
					if(traceLogger!=null && traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_WARNING, className, methodName, "Token: "+ token.getTokenId() + " was invalid for rollback.");
					}
				}
			}
			
			if(traceLogger!=null && traceLogger.isLogging())
			{
				traceLogger.exit(IRecordType.TYPE_EXIT,className,methodName);
			}					
		}
		return rc;
	}

}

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
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneDefinition;
import com.syrerio.sanmgmt.tsanm.zone.interfaces.Command;
import com.ibm.tpc.common.api.CIMOM;
import com.ibm.tpc.control.data.fabric.CIMZoneControlAgent;
import com.ibm.tpc.control.data.fabric.InbandZoneControlAgent;
import com.ibm.tpc.disk.common.CIMOMManager;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.ZoneDatasource;
import com.syrerio.itsrm.logging.TraceLogger;
import java.net.MalformedURLException;
import java.sql.SQLException;
import com.syrerio.sanmgmt.tsanm.zone.data.Zone;
import com.syrerio.sanmgmt.tsanm.zone.data.Zone2ZoneAlias;
import com.syrerio.sanmgmt.tsanm.zone.data.Zone2ZoneMember;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneAlias;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneAlias2ZoneMember;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneMember;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneSet;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneSet2Zone;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.objects.Alias;
import com.ibm.tpc.infrastructure.database.objects.Alias2member;
import com.ibm.tpc.infrastructure.database.objects.ElementProbeStatus;
import com.ibm.tpc.infrastructure.database.objects.Zone2alias;
import com.ibm.tpc.infrastructure.database.objects.Zone2member;
import com.ibm.tpc.infrastructure.database.tables.TResAlias2memberTable;
import com.ibm.tpc.infrastructure.database.tables.TResZone2aliasTable;
import com.ibm.tpc.infrastructure.database.tables.TResZone2memberTable;
import java.util.HashMap;
import java.util.Iterator;
import com.ibm.tpc.infrastructure.database.objects.Zset;
import com.ibm.tpc.infrastructure.database.objects.Zset2zone;
import com.ibm.tpc.infrastructure.database.tables.TResZset2zoneTable;
import com.ibm.tpc.infrastructure.database.tables.TResZoneMemberTable;
import com.ibm.tpc.infrastructure.database.tables.TResAliasTable;
import com.ibm.tpc.infrastructure.database.tables.TResZoneTable;
import com.ibm.tpc.infrastructure.database.tables.TResZsetTable;
import com.ibm.tpc.infrastructure.database.AutoIdentifier;
import com.ibm.tpc.infrastructure.database.CurrentTime;
import java.sql.Timestamp;
import com.ibm.tpc.infrastructure.history.detectability.ChangeDetection;
import com.ibm.tpc.discovery.Discover;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;
import java.util.HashSet;

public class ZoneController extends Controller implements IZoneControl {
	
	ILogger        msgLogger   = ZoneConstants.msgLogger;
    ILogger        traceLogger = ZoneConstants.traceLogger;
    ILogger        auditLogger = ZoneConstants.auditLogger;
    
    static final String className = ZoneController.class.getName(); 
	
	/**
	 * These activity flags are not referenced anywhere in this class.
	 */
	private static final short ACTIVE=1;
	private static final short INACTIVE=0;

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

	/**
	 * Asks the zone agent registered for this token to create an alias named zoneAliasName on the
	 * fabric named by the token's resource. Returns the agent's code, where 0 is success. A
	 * non-zero code is returned, not thrown. Only an exception from the lookup or the agent call
	 * reaches the caller, rethrown as a plain Exception.
	 */
	public int createZoneAlias(Token token, String zoneAliasName)
			throws Exception {
		String methodName = "createZoneAlias";
		if (traceLogger != null && traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className,
					methodName);
		// The starting value is non-zero. If the agent call never returns, the finally block still
		// sees a failure code and writes the error message ids for it.
		int rc = -1414;
		// In the audit record this holds the agent's code as text, or the exception text when the
		// call threw.
		String result = "";
		// The token's resource is passed to the agent as the SAN the operation applies to.
		String SAN = token.getResource();
		try {
			// Agents are looked up by the token object itself. With no agent registered for it,
			// get returns null, and the exception from the dereference is caught and reported like
			// any agent failure.
			IZoneControlAgent izc = ((ZoneControlAgent) agents.get(token))
					.getAgentProxy();

			rc = izc.createZoneAlias(SAN, zoneAliasName);
			result = Integer.toString(rc);
		} catch (Throwable t) {
			msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, t);
			if (traceLogger != null && traceLogger.isLogging())
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
						methodName, t);
			result = t.toString();
			throw new Exception(result);
		} finally {
			String dsrId = token.getJobId();
			// The job id selects where the record goes. If the job is still active and has a
			// logger, the record goes to that job's log, otherwise to the shared audit log.
			JobInfo jobInfo = (JobInfo) ServiceUtils.activeJobs.get(dsrId);
			ILogger jobLogger = (jobInfo == null) ? null : jobInfo
					.getJobLogger();
			// Only the job log path gets the decoded error messages. The shared audit log path
			// records the raw result alone.
			if (jobLogger != null) {
				// The array order must match the placeholders of the "ZCAudit_createZoneAlias"
				// message.
				jobLogger.message(IRecordType.TYPE_INFO, this, methodName,
						"ZCAudit_createZoneAlias", new String[] {
								zoneAliasName, SAN, token.getClient(),
								Integer.toString(token.getTokenId()), result });

				// One return code yields two messages. The command failure code and the fabric
				// error code are both extracted from rc and each is mapped to its own message id.
				if (rc != 0) {
					int cmdErrCode = FabricUtilConverter
							.getZCCmdFailureCode(rc);
					String cmdMsgId = FabricUtilConverter
							.getZCCmdFailureErrMsgID(cmdErrCode);
					jobLogger.message(IRecordType.TYPE_ERROR, this, methodName,
							cmdMsgId);

					int fabricErrCode = FabricUtilConverter
							.getZCFabricErrCode(rc);
					String fabricErrMsgId = FabricUtilConverter
							.getZCFabricErrMsgID(fabricErrCode);
					jobLogger.message(IRecordType.TYPE_ERROR, this, methodName,
							fabricErrMsgId);
				}
			} else {
				// Same record as the job log path, so both logs have identical fields for this
				// operation.
				auditLogger.message(IRecordType.TYPE_INFO, this, methodName,
						"ZCAudit_createZoneAlias", new String[] {
								zoneAliasName, SAN, token.getClient(),
								Integer.toString(token.getTokenId()), result });
			}
			// Trace exit is written even when the exception is propagating.
			if (traceLogger != null && traceLogger.isLogging())
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
		return rc;
	}

	/**
	 * Creates a zone member setting entry through the token's agent. The enumType, id, targType
	 * and targName arguments are passed through unchanged. The lookup, return code, rethrow and
	 * audit handling follow createZoneAlias.
	 */
	public int createZoneMemberSettingData(Token token, short enumType,
			String id, short targType, String targName) throws Exception {
		String methodName = "createZoneMemberSettingData";
		if (traceLogger != null && traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className,
					methodName);
		// Non-zero start so that a failed call still logs error ids.
		int rc = -1414;
		String result = "";
		String SAN = token.getResource();
		try {
			// A missing agent for the token surfaces as a caught exception and is rethrown.
			IZoneControlAgent izc = ((ZoneControlAgent) agents.get(token))
					.getAgentProxy();

			rc = izc.createZoneMemberSettingData(SAN, enumType, id, targType,
					targName);
			result = Integer.toString(rc);
		} catch (Throwable t) {
			msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, t);
			if (traceLogger != null && traceLogger.isLogging())
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
						methodName, t);
			result = t.toString();
			throw new Exception(result);
		} finally {
			// Runs whether or not the call threw. It writes to the active job's log when there is
			// one, otherwise to the audit log.
			String dsrId = token.getJobId();
			JobInfo jobInfo = (JobInfo) ServiceUtils.activeJobs.get(dsrId);
			ILogger jobLogger = (jobInfo == null) ? null : jobInfo
					.getJobLogger();
			if (jobLogger != null) {
				// The two short values are recorded as decimal text. The order must match the
				// "ZCAudit_createZoneMemberSettingData" placeholders.
				jobLogger.message(
						IRecordType.TYPE_INFO,
						this,
						methodName,
						"ZCAudit_createZoneMemberSettingData",
						new String[] { id, Integer.toString(enumType),
								Integer.toString(targType), targName, SAN,
								token.getClient(),
								Integer.toString(token.getTokenId()), result });

				// A non-zero rc, including the untouched start value, adds the command and fabric
				// error messages.
				if (rc != 0) {
					int cmdErrCode = FabricUtilConverter
							.getZCCmdFailureCode(rc);
					String cmdMsgId = FabricUtilConverter
							.getZCCmdFailureErrMsgID(cmdErrCode);
					jobLogger.message(IRecordType.TYPE_ERROR, this, methodName,
							cmdMsgId);

					int fabricErrCode = FabricUtilConverter
							.getZCFabricErrCode(rc);
					String fabricErrMsgId = FabricUtilConverter
							.getZCFabricErrMsgID(fabricErrCode);
					jobLogger.message(IRecordType.TYPE_ERROR, this, methodName,
							fabricErrMsgId);
				}
			} else {
				auditLogger.message(
						IRecordType.TYPE_INFO,
						this,
						methodName,
						"ZCAudit_createZoneMemberSettingData",
						new String[] { id, Integer.toString(enumType),
								Integer.toString(targType), targName, SAN,
								token.getClient(),
								Integer.toString(token.getTokenId()), result });
			}
			if (traceLogger != null && traceLogger.isLogging())
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}

		return rc;
	}

	/**
	 * Adds zoneName to zoneSetName through the token's agent. Returns the agent code, where 0 is
	 * success, and rethrows only exceptions.
	 */
	public int addZoneToZoneSet(Token token, String zoneSetName, String zoneName)
			throws Exception {
		String methodName = "addZoneToZoneSet";
		if (traceLogger != null && traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className,
					methodName);
		// Non-zero start so that a failed call still logs error ids.
		int rc = -1414;
		String result = "";
		String SAN = token.getResource();
		try {
			IZoneControlAgent izc = ((ZoneControlAgent) agents.get(token))
					.getAgentProxy();

			rc = izc.addZoneToZoneSet(SAN, zoneSetName, zoneName);
			result = Integer.toString(rc);
		} catch (Throwable t) {
			msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, t);
			if (traceLogger != null && traceLogger.isLogging())
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
						methodName, t);
			result = t.toString();
			throw new Exception(result);
		} finally {
			// Runs whether or not the call threw. It writes to the active job's log when there is
			// one, otherwise to the audit log.
			String dsrId = token.getJobId();
			JobInfo jobInfo = (JobInfo) ServiceUtils.activeJobs.get(dsrId);
			ILogger jobLogger = (jobInfo == null) ? null : jobInfo
					.getJobLogger();
			if (jobLogger != null) {
				jobLogger.message(IRecordType.TYPE_INFO, this, methodName,
						"ZCAudit_addZoneToZoneSet",
						new String[] { zoneSetName, zoneName, SAN,
								token.getClient(),
								Integer.toString(token.getTokenId()), result });

				// A non-zero rc adds the command and fabric error messages.
				if (rc != 0) {
					int cmdErrCode = FabricUtilConverter
							.getZCCmdFailureCode(rc);
					String cmdMsgId = FabricUtilConverter
							.getZCCmdFailureErrMsgID(cmdErrCode);
					jobLogger.message(IRecordType.TYPE_ERROR, this, methodName,
							cmdMsgId);

					int fabricErrCode = FabricUtilConverter
							.getZCFabricErrCode(rc);
					String fabricErrMsgId = FabricUtilConverter
							.getZCFabricErrMsgID(fabricErrCode);
					jobLogger.message(IRecordType.TYPE_ERROR, this, methodName,
							fabricErrMsgId);
				}
			} else {
				auditLogger.message(IRecordType.TYPE_INFO, this, methodName,
						"ZCAudit_addZoneToZoneSet", new String[] { zoneSetName,
								zoneName, SAN, token.getClient(),
								Integer.toString(token.getTokenId()), result });
			}
			if (traceLogger != null && traceLogger.isLogging())
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}

		return rc;
	}

	/**
	 * Adds a member of the given type to zoneName through the token's agent. It uses the same
	 * result, logging and rethrow handling as the other operations.
	 */
	public int addZoneMemberToZone(Token token, String zoneName,
			String zoneMemberName, short zoneMemberType) throws Exception {
		String methodName = "addZoneMemberToZone";
		if (traceLogger != null && traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className,
					methodName);
		// Non-zero start so that a failed call still logs error ids.
		int rc = -1414;
		String result = "";
		String SAN = token.getResource();
		try {
			IZoneControlAgent izc = ((ZoneControlAgent) agents.get(token))
					.getAgentProxy();

			rc = izc.addZoneMemberToZone(SAN, zoneName, zoneMemberName,
					zoneMemberType);
			result = Integer.toString(rc);
		} catch (Throwable t) {
			msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, t);
			if (traceLogger != null && traceLogger.isLogging())
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
						methodName, t);
			result = t.toString();
			throw new Exception(result);
		} finally {
			// Runs whether or not the call threw. It writes to the active job's log when there is
			// one, otherwise to the audit log.
			String dsrId = token.getJobId();
			JobInfo jobInfo = (JobInfo) ServiceUtils.activeJobs.get(dsrId);
			ILogger jobLogger = (jobInfo == null) ? null : jobInfo
					.getJobLogger();
			if (jobLogger != null) {
				// zoneMemberType is recorded as decimal text, in the order the message expects.
				jobLogger.message(
						IRecordType.TYPE_INFO,
						this,
						methodName,
						"ZCAudit_addZoneMemberToZone",
						new String[] { zoneName, zoneMemberName,
								Integer.toString(zoneMemberType), SAN,
								token.getClient(),
								Integer.toString(token.getTokenId()), result });

				if (rc != 0) {
					int cmdErrCode = FabricUtilConverter
							.getZCCmdFailureCode(rc);
					String cmdMsgId = FabricUtilConverter
							.getZCCmdFailureErrMsgID(cmdErrCode);
					jobLogger.message(IRecordType.TYPE_ERROR, this, methodName,
							cmdMsgId);

					int fabricErrCode = FabricUtilConverter
							.getZCFabricErrCode(rc);
					String fabricErrMsgId = FabricUtilConverter
							.getZCFabricErrMsgID(fabricErrCode);
					jobLogger.message(IRecordType.TYPE_ERROR, this, methodName,
							fabricErrMsgId);
				}
			} else {
				auditLogger.message(
						IRecordType.TYPE_INFO,
						this,
						methodName,
						"ZCAudit_addZoneMemberToZone",
						new String[] { zoneName, zoneMemberName,
								Integer.toString(zoneMemberType), SAN,
								token.getClient(),
								Integer.toString(token.getTokenId()), result });
			}
			if (traceLogger != null && traceLogger.isLogging())
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}

		return rc;
	}

	/**
	 * Adds the alias zoneAliasName to zoneName through the token's agent. The return code and
	 * exceptions are handled as in createZoneAlias.
	 */
	public int addZoneAliasToZone(Token token, String zoneName,
			String zoneAliasName) throws Exception {
		String methodName = "addZoneAliasToZone";
		if (traceLogger != null && traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className,
					methodName);
		// Non-zero start so that a failed call still logs error ids.
		int rc = -1414;
		String result = "";
		String SAN = token.getResource();
		try {
			IZoneControlAgent izc = ((ZoneControlAgent) agents.get(token))
					.getAgentProxy();

			rc = izc.addZoneAliasToZone(SAN, zoneName, zoneAliasName);
			result = Integer.toString(rc);
		} catch (Throwable t) {
			msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, t);
			if (traceLogger != null && traceLogger.isLogging())
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
						methodName, t);
			result = t.toString();
			throw new Exception(result);
		} finally {
			// Runs whether or not the call threw. It writes to the active job's log when there is
			// one, otherwise to the audit log.
			String dsrId = token.getJobId();
			JobInfo jobInfo = (JobInfo) ServiceUtils.activeJobs.get(dsrId);
			ILogger jobLogger = (jobInfo == null) ? null : jobInfo
					.getJobLogger();
			if (jobLogger != null) {
				jobLogger.message(IRecordType.TYPE_INFO, this, methodName,
						"ZCAudit_addZoneAliasToZone", new String[] { zoneName,
								zoneAliasName, SAN, token.getClient(),
								Integer.toString(token.getTokenId()), result });

				if (rc != 0) {
					int cmdErrCode = FabricUtilConverter
							.getZCCmdFailureCode(rc);
					String cmdMsgId = FabricUtilConverter
							.getZCCmdFailureErrMsgID(cmdErrCode);
					jobLogger.message(IRecordType.TYPE_ERROR, this, methodName,
							cmdMsgId);

					int fabricErrCode = FabricUtilConverter
							.getZCFabricErrCode(rc);
					String fabricErrMsgId = FabricUtilConverter
							.getZCFabricErrMsgID(fabricErrCode);
					jobLogger.message(IRecordType.TYPE_ERROR, this, methodName,
							fabricErrMsgId);
				}
			} else {
				auditLogger.message(IRecordType.TYPE_INFO, this, methodName,
						"ZCAudit_addZoneAliasToZone", new String[] { zoneName,
								zoneAliasName, SAN, token.getClient(),
								Integer.toString(token.getTokenId()), result });
			}
			if (traceLogger != null && traceLogger.isLogging())
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}

		return rc;
	}

	/**
	 * Adds a typed member to the alias zoneAliasName through the token's agent. It uses the same
	 * result, logging and rethrow handling as the other operations.
	 */
	public int addZoneMemberToZoneAlias(Token token, String zoneAliasName,
			String zoneMemberName, short zoneMemberType) throws Exception {
		String methodName = "addZoneMemberToZoneAlias";
		if (traceLogger != null && traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className,
					methodName);
		// Non-zero start so that a failed call still logs error ids.
		int rc = -1414;
		String result = "";
		String SAN = token.getResource();
		try {
			IZoneControlAgent izc = ((ZoneControlAgent) agents.get(token))
					.getAgentProxy();

			rc = izc.addZoneMemberToZoneAlias(SAN, zoneAliasName,
					zoneMemberName, zoneMemberType);
			result = Integer.toString(rc);
		} catch (Throwable t) {
			msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, t);
			if (traceLogger != null && traceLogger.isLogging())
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
						methodName, t);
			result = t.toString();
			throw new Exception(result);
		} finally {
			// Runs whether or not the call threw. It writes to the active job's log when there is
			// one, otherwise to the audit log.
			String dsrId = token.getJobId();
			JobInfo jobInfo = (JobInfo) ServiceUtils.activeJobs.get(dsrId);
			ILogger jobLogger = (jobInfo == null) ? null : jobInfo
					.getJobLogger();
			if (jobLogger != null) {
				jobLogger.message(
						IRecordType.TYPE_INFO,
						this,
						methodName,
						"ZCAudit_addZoneMemberToZoneAlias",
						new String[] { zoneAliasName, zoneMemberName,
								Integer.toString(zoneMemberType), SAN,
								token.getClient(),
								Integer.toString(token.getTokenId()), result });

				if (rc != 0) {
					int cmdErrCode = FabricUtilConverter
							.getZCCmdFailureCode(rc);
					String cmdMsgId = FabricUtilConverter
							.getZCCmdFailureErrMsgID(cmdErrCode);
					jobLogger.message(IRecordType.TYPE_ERROR, this, methodName,
							cmdMsgId);

					int fabricErrCode = FabricUtilConverter
							.getZCFabricErrCode(rc);
					String fabricErrMsgId = FabricUtilConverter
							.getZCFabricErrMsgID(fabricErrCode);
					jobLogger.message(IRecordType.TYPE_ERROR, this, methodName,
							fabricErrMsgId);
				}
			} else {
				auditLogger.message(
						IRecordType.TYPE_INFO,
						this,
						methodName,
						"ZCAudit_addZoneMemberToZoneAlias",
						new String[] { zoneAliasName, zoneMemberName,
								Integer.toString(zoneMemberType), SAN,
								token.getClient(),
								Integer.toString(token.getTokenId()), result });
			}
			if (traceLogger != null && traceLogger.isLogging())
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}

		return rc;
	}

	/**
	 * Removes zoneName from zoneSetName through the token's agent. Returns the agent code, where 0
	 * is success, and rethrows only exceptions.
	 */
	public int removeZoneFromZoneSet(Token token, String zoneSetName,
			String zoneName) throws Exception {
		String methodName = "removeZoneFromZoneSet";
		if (traceLogger != null && traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className,
					methodName);
		// Non-zero start so that a failed call still logs error ids.
		int rc = -1414;
		String result = "";
		String SAN = token.getResource();
		try {
			IZoneControlAgent izc = ((ZoneControlAgent) agents.get(token))
					.getAgentProxy();

			rc = izc.removeZoneFromZoneSet(SAN, zoneSetName, zoneName);
			result = Integer.toString(rc);
		} catch (Throwable t) {
			msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, t);
			if (traceLogger != null && traceLogger.isLogging())
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
						methodName, t);
			result = t.toString();
			throw new Exception(result);
		} finally {
			// Runs whether or not the call threw. It writes to the active job's log when there is
			// one, otherwise to the audit log.
			String dsrId = token.getJobId();
			JobInfo jobInfo = (JobInfo) ServiceUtils.activeJobs.get(dsrId);
			ILogger jobLogger = (jobInfo == null) ? null : jobInfo
					.getJobLogger();
			if (jobLogger != null) {
				jobLogger.message(IRecordType.TYPE_INFO, this, methodName,
						"ZCAudit_removeZoneFromZoneSet", new String[] {
								zoneSetName, zoneName, SAN, token.getClient(),
								Integer.toString(token.getTokenId()), result });

				if (rc != 0) {
					int cmdErrCode = FabricUtilConverter
							.getZCCmdFailureCode(rc);
					String cmdMsgId = FabricUtilConverter
							.getZCCmdFailureErrMsgID(cmdErrCode);
					jobLogger.message(IRecordType.TYPE_ERROR, this, methodName,
							cmdMsgId);

					int fabricErrCode = FabricUtilConverter
							.getZCFabricErrCode(rc);
					String fabricErrMsgId = FabricUtilConverter
							.getZCFabricErrMsgID(fabricErrCode);
					jobLogger.message(IRecordType.TYPE_ERROR, this, methodName,
							fabricErrMsgId);
				}
			} else {
				auditLogger.message(IRecordType.TYPE_INFO, this, methodName,
						"ZCAudit_removeZoneFromZoneSet", new String[] {
								zoneSetName, zoneName, SAN, token.getClient(),
								Integer.toString(token.getTokenId()), result });
			}
			if (traceLogger != null && traceLogger.isLogging())
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}

		return rc;
	}

	/**
	 * Removes the alias zoneAliasName from zoneName through the token's agent. The return code and
	 * exceptions are handled as in createZoneAlias.
	 */
	public int removeZoneAliasFromZone(Token token, String zoneName,
			String zoneAliasName) throws Exception {
		String methodName = "removeZoneAliasFromZone";
		if (traceLogger != null && traceLogger.isLogging())
			traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className,
					methodName);
		// Non-zero start so that a failed call still logs error ids.
		int rc = -1414;
		String result = "";
		String SAN = token.getResource();
		try {
			IZoneControlAgent izc = ((ZoneControlAgent) agents.get(token))
					.getAgentProxy();

			rc = izc.removeZoneAliasFromZone(SAN, zoneName, zoneAliasName);
			result = Integer.toString(rc);
		} catch (Throwable t) {
			msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, t);
			if (traceLogger != null && traceLogger.isLogging())
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className,
						methodName, t);
			result = t.toString();
			throw new Exception(result);
		} finally {
			// Runs whether or not the call threw. It writes to the active job's log when there is
			// one, otherwise to the audit log.
			String dsrId = token.getJobId();
			JobInfo jobInfo = (JobInfo) ServiceUtils.activeJobs.get(dsrId);
			ILogger jobLogger = (jobInfo == null) ? null : jobInfo
					.getJobLogger();
			if (jobLogger != null) {
				jobLogger.message(IRecordType.TYPE_INFO, this, methodName,
						"ZCAudit_removeZoneAliasFromZone", new String[] {
								zoneName, zoneAliasName, SAN,
								token.getClient(),
								Integer.toString(token.getTokenId()), result });

				if (rc != 0) {
					int cmdErrCode = FabricUtilConverter
							.getZCCmdFailureCode(rc);
					String cmdMsgId = FabricUtilConverter
							.getZCCmdFailureErrMsgID(cmdErrCode);
					jobLogger.message(IRecordType.TYPE_ERROR, this, methodName,
							cmdMsgId);

					int fabricErrCode = FabricUtilConverter
							.getZCFabricErrCode(rc);
					String fabricErrMsgId = FabricUtilConverter
							.getZCFabricErrMsgID(fabricErrCode);
					jobLogger.message(IRecordType.TYPE_ERROR, this, methodName,
							fabricErrMsgId);
				}
			} else {
				auditLogger.message(IRecordType.TYPE_INFO, this, methodName,
						"ZCAudit_removeZoneAliasFromZone", new String[] {
								zoneName, zoneAliasName, SAN,
								token.getClient(),
								Integer.toString(token.getTokenId()), result });
			}
			if (traceLogger != null && traceLogger.isLogging())
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}

		return rc;
	}

    //list of tokens to activate upon commit
    private ArrayList activateOnCommit = new ArrayList();


    /**
     * removes a zone member from a zone
     *
     * @param token - authorization token.
     * @param zoneName - name of the zone.
     * @param zoneMemberName - the name of the member.
     * @param zoneMemberType - the type of the member.
     * @return  rc - the return code from the agent; 0 indicates success
     * @throws Exception - wraps exceptions from lower tiers
     */
    public int removeZoneMemberFromZone( Token token, String zoneName, String zoneMemberName, short zoneMemberType) throws Exception
    {
        String methodName = "removeZoneMemberFromZone";

        if ( traceLogger != null && traceLogger.isLogging() ) traceLogger.entry( IRecordType.TYPE_OBJ_CREATE, className, methodName );

        // This value is kept only when the agent call never returns, for example when it throws.
        // The finally block then sees rc != 0 and converts this value into job-log failure
        // messages.
        int rc = -1414;
        String result = "";

	   String SAN = token.getResource();

        try {
            // Agents are looked up by the token itself, so the token must already have an entry in
            // the agents table. With no entry, get returns null and getAgentProxy throws a
            // NullPointerException. The catch below turns that into a plain Exception whose
            // message is the NPE's toString.
            IZoneControlAgent izc = ((ZoneControlAgent)agents.get(token)).getAgentProxy();

            rc = izc.removeZoneMemberFromZone( SAN, zoneName, zoneMemberName, zoneMemberType);

            result = Integer.toString(rc);

        } catch ( Throwable t ) {
            msgLogger.exception( IRecordType.TYPE_ERR, this, methodName, t );
            if ( traceLogger != null && traceLogger.isLogging() ) 
               traceLogger.exception( IRecordType.TYPE_ERROR_EXC, className, methodName, t );
            // On failure the result text becomes the throwable's description rather than a number.
            // The finally block logs this string, then the new Exception propagates. The original
            // throwable is not chained, so its stack trace is only in the message and trace logs.
            result = t.toString();
            throw new Exception( result );
        }
        finally {
	       // This block runs on both success and failure, so every attempt is logged exactly once,
	       // either in the job log or in the audit log. token is dereferenced again here, so a
	       // null token fails before logging, and that error replaces any exception thrown above.
	       String dsrId = token.getJobId();

	       // Job specific log
	       JobInfo jobInfo = (JobInfo)ServiceUtils.activeJobs.get(dsrId);
            // A job ID that is not in activeJobs, or a job without a logger, makes the outcome go
            // to the audit log instead.
            ILogger jobLogger = (jobInfo == null) ? null : jobInfo.getJobLogger();
            if ( jobLogger != null ) {
                    jobLogger.message( IRecordType.TYPE_INFO, this, methodName,
                                        "ZCAudit_removeZoneMemberFromZone", new String[] { zoneName, zoneMemberName, Integer.toString(zoneMemberType), SAN, token.getClient(), Integer.toString(token.getTokenId()), result } ); 
                      
                // A nonzero rc is split into two parts: a command failure code and a fabric error
                // code. Each part is mapped to its own message ID and logged separately. This also
                // happens for the initial value of rc when the call threw.
                if (rc != 0){
					// The command failure part is derived from the raw agent return code.
					int cmdErrCode = FabricUtilConverter.getZCCmdFailureCode(rc);
					String cmdMsgId = FabricUtilConverter.getZCCmdFailureErrMsgID(cmdErrCode);
					jobLogger.message( IRecordType.TYPE_ERROR , this, methodName, cmdMsgId);

					// The fabric error part is derived from the same raw return code,
					// independently of the command part.
					int fabricErrCode = FabricUtilConverter.getZCFabricErrCode(rc);
					String fabricErrMsgId = FabricUtilConverter.getZCFabricErrMsgID(fabricErrCode);
					jobLogger.message( IRecordType.TYPE_ERROR , this, methodName, fabricErrMsgId);
                }


        } else {
		      // The audit log receives the same message key and arguments as the job log, but only
		      // when no job logger exists. It records no decoded failure messages.
		      auditLogger.message( IRecordType.TYPE_INFO, this, methodName,
                                     "ZCAudit_removeZoneMemberFromZone", new String[] { zoneName, zoneMemberName, Integer.toString(zoneMemberType), SAN, token.getClient(), Integer.toString(token.getTokenId()), result } );

	    }


            // The exit trace is written inside finally, so it also appears when the method leaves
            // by throwing.
            if ( traceLogger != null && traceLogger.isLogging() ) traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName );

        }
        // When rc is returned, it is the agent's own code, and a nonzero value is not thrown.
        // Callers must check for 0 themselves.
        return rc;
    }



    /**
     * removes a zone member from a zone alias
     *
     * @param token - authorization token.
     * @param zoneAliasName - name of the zone alias.
     * @param zoneMemberName - the name of the member.
     * @param zoneMemberType - the type of the member.
     * @return  rc - the return code from the agent; 0 indicates success
     * @throws Exception - wraps exceptions from lower tiers
     */
    public int removeZoneMemberFromZoneAlias( Token token, String zoneAliasName, String zoneMemberName, short zoneMemberType) throws Exception
    {
        String methodName = "removeZoneMemberFromZoneAlias";

        if ( traceLogger != null && traceLogger.isLogging() ) traceLogger.entry( IRecordType.TYPE_OBJ_CREATE, className, methodName );

        // As above, this value survives only when the agent call does not return, and it then
        // drives the job-log failure messages.
        int rc = -1414;
        String result = "";

	   String SAN = token.getResource();

        try {
            // The token must have an entry in the agents table. Otherwise the resulting
            // NullPointerException is rethrown as a plain Exception.
            IZoneControlAgent izc = ((ZoneControlAgent)agents.get(token)).getAgentProxy();

            rc = izc.removeZoneMemberFromZoneAlias( SAN, zoneAliasName, zoneMemberName, zoneMemberType);

            result = Integer.toString(rc);

        } catch ( Throwable t ) {
            msgLogger.exception( IRecordType.TYPE_ERR, this, methodName, t );
            if ( traceLogger != null && traceLogger.isLogging() ) 
               traceLogger.exception( IRecordType.TYPE_ERROR_EXC, className, methodName, t );
            result = t.toString();
            throw new Exception( result );
        }
        finally {
	       // This runs on success and on failure. Output goes to the job log when the job has a
	       // logger, otherwise to the audit log.
	       String dsrId = token.getJobId();

	       // Job specific log
	       JobInfo jobInfo = (JobInfo)ServiceUtils.activeJobs.get(dsrId);
            ILogger jobLogger = (jobInfo == null) ? null : jobInfo.getJobLogger();
            if ( jobLogger != null ) {
                    jobLogger.message( IRecordType.TYPE_INFO, this, methodName,
                                     "ZCAudit_removeZoneMemberFromZoneAlias", new String[] { zoneAliasName, zoneMemberName, Integer.toString(zoneMemberType), SAN, token.getClient(), Integer.toString(token.getTokenId()), result } ); 
                      
                if (rc != 0){
					int cmdErrCode = FabricUtilConverter.getZCCmdFailureCode(rc);
					String cmdMsgId = FabricUtilConverter.getZCCmdFailureErrMsgID(cmdErrCode);
					jobLogger.message( IRecordType.TYPE_ERROR , this, methodName, cmdMsgId);

					int fabricErrCode = FabricUtilConverter.getZCFabricErrCode(rc);
					String fabricErrMsgId = FabricUtilConverter.getZCFabricErrMsgID(fabricErrCode);
					jobLogger.message( IRecordType.TYPE_ERROR , this, methodName, fabricErrMsgId);
                }


        } else {
		      auditLogger.message( IRecordType.TYPE_INFO, this, methodName,
                                     "ZCAudit_removeZoneMemberFromZoneAlias", new String[] { zoneAliasName, zoneMemberName, Integer.toString(zoneMemberType), SAN, token.getClient(), Integer.toString(token.getTokenId()), result } );

	    }


            if ( traceLogger != null && traceLogger.isLogging() ) traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName );

        }
        return rc;
    }


    /**
     * deletes a zone member
     *
     * @param token - authorization token.
     * @param zoneMemberName - the name of the member.
     * @param zoneMemberType - the type of the member.
     * @return  rc - the return code from the agent; 0 indicates success
     * @throws Exception - wraps exceptions from lower tiers
     */
    public int deleteZoneMember( Token token, String zoneMemberName, short zoneMemberType) throws Exception
    {
        String methodName = "deleteZoneMember";

        if ( traceLogger != null && traceLogger.isLogging() ) traceLogger.entry( IRecordType.TYPE_OBJ_CREATE, className, methodName );

        // As above, this value stays only when the agent call does not return.
        int rc = -1414;
        String result = "";
        String SAN = token.getResource();

        try {
            // The token must already be registered in the agents table.
            IZoneControlAgent izc = ((ZoneControlAgent)agents.get(token)).getAgentProxy();

            rc = izc.deleteZoneMember( SAN, zoneMemberName, zoneMemberType);

            result = Integer.toString(rc);

        } catch ( Throwable t ) {
            msgLogger.exception( IRecordType.TYPE_ERR, this, methodName, t );
            if ( traceLogger != null && traceLogger.isLogging() ) 
               traceLogger.exception( IRecordType.TYPE_ERROR_EXC, className, methodName, t );
            result = t.toString();
            throw new Exception( result );
        }
        finally {
	       // This always logs the outcome, including the exception text when the call threw.
	       String dsrId = token.getJobId();

	       // Job specific log
	       JobInfo jobInfo = (JobInfo)ServiceUtils.activeJobs.get(dsrId);
            ILogger jobLogger = (jobInfo == null) ? null : jobInfo.getJobLogger();
            if ( jobLogger != null ) {
                    jobLogger.message( IRecordType.TYPE_INFO, this, methodName,
                                     "ZCAudit_deleteZoneMember", new String[] {  zoneMemberName, Integer.toString(zoneMemberType), SAN, token.getClient(), Integer.toString(token.getTokenId()), result } ); 
                      
                if (rc != 0){
					int cmdErrCode = FabricUtilConverter.getZCCmdFailureCode(rc);
					String cmdMsgId = FabricUtilConverter.getZCCmdFailureErrMsgID(cmdErrCode);
					jobLogger.message( IRecordType.TYPE_ERROR , this, methodName, cmdMsgId);

					int fabricErrCode = FabricUtilConverter.getZCFabricErrCode(rc);
					String fabricErrMsgId = FabricUtilConverter.getZCFabricErrMsgID(fabricErrCode);
					jobLogger.message( IRecordType.TYPE_ERROR , this, methodName, fabricErrMsgId);
                }


        } else {
		      auditLogger.message( IRecordType.TYPE_INFO, this, methodName,
                                        "ZCAudit_deleteZoneMember", new String[] { zoneMemberName, Integer.toString(zoneMemberType), SAN, token.getClient(), Integer.toString(token.getTokenId()), result } );

	    }


            if ( traceLogger != null && traceLogger.isLogging() ) traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName );

        }
        return rc;
    }


    /**
     * deletes a zone
     *
     * @param token - authorization token.
     * @param zoneName - name of the zone.
     * @return  rc - the return code from the agent; 0 indicates success
     * @throws Exception - wraps exceptions from lower tiers
     */
    public int deleteZone( Token token, String zoneName) throws Exception
    {
        String methodName = "deleteZone";

        if ( traceLogger != null && traceLogger.isLogging() ) traceLogger.entry( IRecordType.TYPE_OBJ_CREATE, className, methodName );

        // As above, this value remains only if the agent call does not return.
        int rc = -1414;
        String result = "";
        String SAN = token.getResource();

        try {
            // The token must already be registered in the agents table.
            IZoneControlAgent izc = ((ZoneControlAgent)agents.get(token)).getAgentProxy();

            rc = izc.deleteZone( SAN, zoneName);

            result = Integer.toString(rc);

        } catch ( Throwable t ) {
            msgLogger.exception( IRecordType.TYPE_ERR, this, methodName, t );
            if ( traceLogger != null && traceLogger.isLogging() ) 
               traceLogger.exception( IRecordType.TYPE_ERROR_EXC, className, methodName, t );
            result = t.toString();
            throw new Exception( result );
        }
        finally {
	       // This always logs the outcome, including the exception text when the call threw.
	       String dsrId = token.getJobId();

	       // Job specific log
	       JobInfo jobInfo = (JobInfo)ServiceUtils.activeJobs.get(dsrId);
            ILogger jobLogger = (jobInfo == null) ? null : jobInfo.getJobLogger();
            if ( jobLogger != null ) {
                    jobLogger.message( IRecordType.TYPE_INFO, this, methodName,
                                     "ZCAudit_deleteZone", new String[] {  zoneName, SAN, token.getClient(), Integer.toString(token.getTokenId()), result } ); 
                      
                if (rc != 0){
					int cmdErrCode = FabricUtilConverter.getZCCmdFailureCode(rc);
					String cmdMsgId = FabricUtilConverter.getZCCmdFailureErrMsgID(cmdErrCode);
					jobLogger.message( IRecordType.TYPE_ERROR , this, methodName, cmdMsgId);

					int fabricErrCode = FabricUtilConverter.getZCFabricErrCode(rc);
					String fabricErrMsgId = FabricUtilConverter.getZCFabricErrMsgID(fabricErrCode);
					jobLogger.message( IRecordType.TYPE_ERROR , this, methodName, fabricErrMsgId);
                }


        } else {
		      auditLogger.message( IRecordType.TYPE_INFO, this, methodName,
                                        "ZCAudit_deleteZone", new String[] {zoneName, SAN, token.getClient(), Integer.toString(token.getTokenId()), result } );

	    }


            if ( traceLogger != null && traceLogger.isLogging() ) traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName );

        }
        return rc;
    }


    /**
     * deletes a zone set
     *
     * @param token - authorization token.
     * @param zoneSetName - name of the zone set.
     * @return  rc - the return code from the agent; 0 indicates success
     * @throws Exception - wraps exceptions from lower tiers
     */
    public int deleteZoneSet( Token token, String zoneSetName) throws Exception
    {
        String methodName = "deleteZoneSet";

        if ( traceLogger != null && traceLogger.isLogging() ) traceLogger.entry( IRecordType.TYPE_OBJ_CREATE, className, methodName );

        // As above, this value remains only if the agent call does not return.
        int rc = -1414;
        String result = "";
        String SAN = token.getResource();

        try {
            // The token must already be registered in the agents table.
            IZoneControlAgent izc = ((ZoneControlAgent)agents.get(token)).getAgentProxy();

            rc = izc.deleteZoneSet( SAN, zoneSetName);

            result = Integer.toString(rc);

        } catch ( Throwable t ) {
            msgLogger.exception( IRecordType.TYPE_ERR, this, methodName, t );
            if ( traceLogger != null && traceLogger.isLogging() ) 
               traceLogger.exception( IRecordType.TYPE_ERROR_EXC, className, methodName, t );
            result = t.toString();
            throw new Exception( result );
        }
        finally {
	       // This always logs the outcome, including the exception text when the call threw.
	       String dsrId = token.getJobId();

	       // Job specific log
	       JobInfo jobInfo = (JobInfo)ServiceUtils.activeJobs.get(dsrId);
            ILogger jobLogger = (jobInfo == null) ? null : jobInfo.getJobLogger();
            if ( jobLogger != null ) {
                    jobLogger.message( IRecordType.TYPE_INFO, this, methodName,
                                     "ZCAudit_deleteZoneSet", new String[] {  zoneSetName, SAN, token.getClient(), Integer.toString(token.getTokenId()), result } ); 
                      
                if (rc != 0){
					int cmdErrCode = FabricUtilConverter.getZCCmdFailureCode(rc);
					String cmdMsgId = FabricUtilConverter.getZCCmdFailureErrMsgID(cmdErrCode);
					jobLogger.message( IRecordType.TYPE_ERROR , this, methodName, cmdMsgId);

					int fabricErrCode = FabricUtilConverter.getZCFabricErrCode(rc);
					String fabricErrMsgId = FabricUtilConverter.getZCFabricErrMsgID(fabricErrCode);
					jobLogger.message( IRecordType.TYPE_ERROR , this, methodName, fabricErrMsgId);
                }


        } else {
		      auditLogger.message( IRecordType.TYPE_INFO, this, methodName,
                                        "ZCAudit_deleteZoneSet", new String[] { zoneSetName, SAN, token.getClient(), Integer.toString(token.getTokenId()), result } );

	    }


            if ( traceLogger != null && traceLogger.isLogging() ) traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName );

        }
        return rc;
    }


    /**
     * deletes a zone alias
     *
     * @param token - authorization token.
     * @param zoneAliasName - name of the zone alias.
     * @return  rc - the return code from the agent; 0 indicates success
     * @throws Exception - wraps exceptions from lower tiers
     */
    public int deleteZoneAlias( Token token, String zoneAliasName) throws Exception
    {
        String methodName = "deleteZoneAlias";

        if ( traceLogger != null && traceLogger.isLogging() ) traceLogger.entry( IRecordType.TYPE_OBJ_CREATE, className, methodName );

        // As above, this value remains only if the agent call does not return.
        int rc = -1414;
        String result = "";
        String SAN = token.getResource();

        try {
            // The token must already be registered in the agents table.
            IZoneControlAgent izc = ((ZoneControlAgent)agents.get(token)).getAgentProxy();

            rc = izc.deleteZoneAlias( SAN, zoneAliasName);

            result = Integer.toString(rc);

        } catch ( Throwable t ) {
            msgLogger.exception( IRecordType.TYPE_ERR, this, methodName, t );
            if ( traceLogger != null && traceLogger.isLogging() ) 
               traceLogger.exception( IRecordType.TYPE_ERROR_EXC, className, methodName, t );
            result = t.toString();
            throw new Exception( result );
        }
        finally {
	       // This always logs the outcome, including the exception text when the call threw.
	       String dsrId = token.getJobId();

	       // Job specific log
	       JobInfo jobInfo = (JobInfo)ServiceUtils.activeJobs.get(dsrId);
            ILogger jobLogger = (jobInfo == null) ? null : jobInfo.getJobLogger();
            if ( jobLogger != null ) {
                    jobLogger.message( IRecordType.TYPE_INFO, this, methodName,
                                     "ZCAudit_deleteZoneAlias", new String[] {  zoneAliasName, SAN, token.getClient(), Integer.toString(token.getTokenId()), result } ); 
                      
                if (rc != 0){
					int cmdErrCode = FabricUtilConverter.getZCCmdFailureCode(rc);
					String cmdMsgId = FabricUtilConverter.getZCCmdFailureErrMsgID(cmdErrCode);
					jobLogger.message( IRecordType.TYPE_ERROR , this, methodName, cmdMsgId);

					int fabricErrCode = FabricUtilConverter.getZCFabricErrCode(rc);
					String fabricErrMsgId = FabricUtilConverter.getZCFabricErrMsgID(fabricErrCode);
					jobLogger.message( IRecordType.TYPE_ERROR , this, methodName, fabricErrMsgId);
                }


        } else {
		      auditLogger.message( IRecordType.TYPE_INFO, this, methodName,
                                          "ZCAudit_deleteZoneAlias", new String[] { zoneAliasName, SAN, token.getClient(), Integer.toString(token.getTokenId()), result } );

	    }


            if ( traceLogger != null && traceLogger.isLogging() ) traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName );

        }
        return rc;
    }


    /**
     * activates a zone set
     *
     * @param token - authorization token.
     * @param zoneSetName - name of the zone set.
     * @return  rc - the return code from the agent; 0 indicates success
     * @throws Exception - wraps exceptions from lower tiers
     */
    public int activateZoneSet( Token token, String zoneSetName) throws Exception
    {
        String methodName = "activateZoneSet";

        if ( traceLogger != null && traceLogger.isLogging() ) traceLogger.entry( IRecordType.TYPE_OBJ_CREATE, className, methodName );

        // As above, this value remains only if the agent call does not return. In that case the
        // token is not queued for commit.
        int rc = -1414;
        String result = "";
        String SAN = token.getResource();

        try {
            IZoneControlAgent izc = ((ZoneControlAgent)agents.get(token)).getAgentProxy();

            rc = izc.activateZoneSet( SAN, zoneSetName);

            result = Integer.toString(rc);

           // if we got success, then add to the activation list
           if (rc == 0 ) {
               // Only a zero return code queues the token for activation on commit. The contains
               // check keeps the list free of duplicates, so a token activated several times is
               // queued once; the match uses Token.equals.
               if (!activateOnCommit.contains(token)) {
                   activateOnCommit.add(token);
               }   
            }

        } catch ( Throwable t ) {
            msgLogger.exception( IRecordType.TYPE_ERR, this, methodName, t );
            if ( traceLogger != null && traceLogger.isLogging() ) 
               traceLogger.exception( IRecordType.TYPE_ERROR_EXC, className, methodName, t );
            result = t.toString();
            throw new Exception( result );
        }
        finally {
	       // The outcome is logged whether or not the token was queued.
	       String dsrId = token.getJobId();

	       // Job specific log
	       JobInfo jobInfo = (JobInfo)ServiceUtils.activeJobs.get(dsrId);
            ILogger jobLogger = (jobInfo == null) ? null : jobInfo.getJobLogger();
            if ( jobLogger != null ) {
                    jobLogger.message( IRecordType.TYPE_INFO, this, methodName,
                                     "ZCAudit_activateZoneSet", new String[] {  zoneSetName, SAN, token.getClient(), Integer.toString(token.getTokenId()), result } ); 
                      
                if (rc != 0){
					int cmdErrCode = FabricUtilConverter.getZCCmdFailureCode(rc);
					String cmdMsgId = FabricUtilConverter.getZCCmdFailureErrMsgID(cmdErrCode);
					jobLogger.message( IRecordType.TYPE_ERROR , this, methodName, cmdMsgId);

					int fabricErrCode = FabricUtilConverter.getZCFabricErrCode(rc);
					String fabricErrMsgId = FabricUtilConverter.getZCFabricErrMsgID(fabricErrCode);
					jobLogger.message( IRecordType.TYPE_ERROR , this, methodName, fabricErrMsgId);
                }


        } else {
		      auditLogger.message( IRecordType.TYPE_INFO, this, methodName,
                                       "ZCAudit_activateZoneSet", new String[] { zoneSetName, SAN, token.getClient(), Integer.toString(token.getTokenId()), result } );

	    }


            if ( traceLogger != null && traceLogger.isLogging() ) traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName );

        }
        return rc;
    }


    /**
     * deactivates a zone set
     *
     * @param token - authorization token.
     * @param zoneSetName - name of the zone set.
     * @return  rc - the return code from the agent; 0 indicates success
     * @throws Exception - wraps exceptions from lower tiers
     */
    public int deactivateZoneSet( Token token, String zoneSetName) throws Exception
    {
        String methodName = "deactivateZoneSet";

        if ( traceLogger != null && traceLogger.isLogging() ) traceLogger.entry( IRecordType.TYPE_OBJ_CREATE, className, methodName );

        // As above, this value remains only if the agent call does not return. In that case the
        // token is not queued for commit.
        int rc = -1414;
        String result = "";
        String SAN = token.getResource();

        try {
            IZoneControlAgent izc = ((ZoneControlAgent)agents.get(token)).getAgentProxy();

            rc = izc.deactivateZoneSet( SAN, zoneSetName);

            result = Integer.toString(rc);

            // if we got success, then add to the activation list
            if (rc == 0 ) {
                // Deactivation queues the token on the same activate-on-commit list as
                // activateZoneSet, and only on a zero return code. Duplicate tokens are skipped
                // here as well.
                if (!activateOnCommit.contains(token)) {
                    activateOnCommit.add(token);
                }
            }
        } catch ( Throwable t ) {
            msgLogger.exception( IRecordType.TYPE_ERR, this, methodName, t );
            if ( traceLogger != null && traceLogger.isLogging() ) 
               traceLogger.exception( IRecordType.TYPE_ERROR_EXC, className, methodName, t );
            result = t.toString();
            throw new Exception( result );
        }
        finally {
	       // The outcome is logged whether or not the token was queued.
	       String dsrId = token.getJobId();

	       // Job specific log
	       JobInfo jobInfo = (JobInfo)ServiceUtils.activeJobs.get(dsrId);
            ILogger jobLogger = (jobInfo == null) ? null : jobInfo.getJobLogger();
            if ( jobLogger != null ) {
                    jobLogger.message( IRecordType.TYPE_INFO, this, methodName,
                                     "ZCAudit_deactivateZoneSet", new String[] {   zoneSetName, SAN, token.getClient(), Integer.toString(token.getTokenId()), result } ); 
                      
                if (rc != 0){
					int cmdErrCode = FabricUtilConverter.getZCCmdFailureCode(rc);
					String cmdMsgId = FabricUtilConverter.getZCCmdFailureErrMsgID(cmdErrCode);
					jobLogger.message( IRecordType.TYPE_ERROR , this, methodName, cmdMsgId);

					int fabricErrCode = FabricUtilConverter.getZCFabricErrCode(rc);
					String fabricErrMsgId = FabricUtilConverter.getZCFabricErrMsgID(fabricErrCode);
					jobLogger.message( IRecordType.TYPE_ERROR , this, methodName, fabricErrMsgId);
                }


        } else {
		      auditLogger.message( IRecordType.TYPE_INFO, this, methodName,
                                          "ZCAudit_deactivateZoneSet", new String[] {   zoneSetName, SAN, token.getClient(), Integer.toString(token.getTokenId()), result } );

	    }


            if ( traceLogger != null && traceLogger.isLogging() ) traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName );

        }
        return rc;
    }

	/* (non-Javadoc)
	 * @see com.ibm.tpc.control.interfaces.fabric.IZoneControl#ping(com.ibm.tpc.control.data.Token)
	 */
	public TPCAsyncResult ping(Token token) throws NotAvailableException, Exception {
		String methodName = "ping";
    	if (traceLogger != null && traceLogger.isLogging()){
    		traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);
    	}
		// Starts with a return code of -1414; it becomes 0 only when capabilities were obtained,
		// or -14 on shutdown.
		TPCAsyncResult rc = new TPCAsyncResult(-1414);
		String result = "";
		String SAN = token.getResource();
		ZoneCapabilities zc = null;
		NotAvailableException na = null;

		try {
			// The agent is looked up by the token itself, so a token with no entry gives a null
			// agent and the resulting NullPointerException is reported through the catch block.
			ZoneControlAgent agent = (ZoneControlAgent)agents.get(token);
			result = agent.getTarget();
			IZoneControlAgent izc = agent.getAgentProxy();
			int bReturnCode = izc.ping(SAN, agent.getLockParameters());
			if (bReturnCode == 0) {
				if (!shutdown) {
					zc = izc.getCapabilities(SAN);
					if (zc != null) {
						zc.setAgentName(agent.getTarget());
						zc.setAgentScannerId(agent.getScannerId());
					}
				}
			}
			else na = new NotAvailableException();			
		} catch (Throwable t) {
			result = t.toString();
			rc.setReturnException(new Exception(result));
			msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, t);
			if (traceLogger != null && traceLogger.isLogging()){
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, t);
			}
			return rc;
		} finally {
			// Runs on every exit, including the early return from the catch block, so the audit
			// entry and trace exit are always written; a shutdown overrides whatever status the
			// try block produced.
			if (shutdown) {
				result = "Cancelled.";
				rc.setStatus(5);
				rc.setRc(-14);
			}
			else if (na != null) {
				result = na.toString();
				rc.setReturnException(na);
				rc.setStatus(0);
			}
			else if (zc != null && rc.getReturnException() == null) {
					rc.setRc(0);
					rc.setStatus(1);
					Object [] results = {zc};
					rc.setResults(results);
			}
			else {
				// Reached when ping returned zero but getCapabilities gave null, or when the catch
				// block recorded an exception.
				rc.setStatus(0);
			}
			String dsrId = token.getJobId();
        
        // Add to audit log.
        ILogger jobLogger  = null;
        // The job logger is used when the job is still active; otherwise the entry goes to the
        // general audit log.
        JobInfo jobInfo = (JobInfo)ServiceUtils.activeJobs.get(dsrId);
        if (jobInfo == null) {
            jobLogger = null;
        }
        else {
            jobLogger = jobInfo.getJobLogger();
        }
 		if (jobLogger != null) {
			jobLogger.message(IRecordType.TYPE_INFO, this, methodName,"ZCAudit_ping", new String[]{SAN,result});
		} else {
			auditLogger.message(IRecordType.TYPE_INFO, this, methodName,"ZCAudit_ping", new String[]{SAN,result});
		}
	   	if (traceLogger != null && traceLogger.isLogging()){
		     traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
	   	}	        
		}
		
		return rc;
	}

    /***
	 * This routine cycles through a list of agents for this SAN and determines 
	 * if anyone currently has it locked.
	 * If no-one has it locked then return an agent that does not have it locked.
	 * If everyone has it locked then return null and set the token status
	 * to the last lock return code.
	 *   They have it locked, we do not want to step on them.
	 * Whoever gets to the lock call first wins.  This is a first come first served.
	 * 
	 * Note: We must un-lock the zone control interface.
	 * 
	 * 
	 * @param token 
	 * @return the locked agent, or null
	 */
	private ZoneControlAgent findZoneControlAgent(Token token) {
		String methodName = "findZoneControlAgent";
 	   	if (traceLogger != null && traceLogger.isLogging()){
 	 		traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);
 	   	}
		String SAN = token.getResource();
		ZoneControlAgent ourAgent = null;
		ZoneControlAgent[] agents = null;
	    // Get all the agents which support the given SAN.
		agents = getZoneControllerInfo(SAN);
		int mLastReturnCode = 0;
		
		// Tries agents in the order getZoneControllerInfo returned them: CIM agents first, then
		// SRA agents, then inband agents. The first successful lock wins and the loop stops, so
		// later agents are never locked.
		for (int i=0;i<agents.length;i++) {
			int bReturnCode = 0;
			try {
		        IZoneControlAgent izc = agents[i].getAgentProxy();
				bReturnCode = izc.lock(SAN, agents[i].getLockParameters());
				if (bReturnCode == 0) {
					ourAgent = agents[i];
                               if (traceLogger != null && traceLogger.isLogging())
                                       traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Found agent for zone control =>" + ourAgent.getTarget());
					break;
				}
				else mLastReturnCode = bReturnCode;	
			} catch (Throwable t) {
				msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, t);
		        if (traceLogger != null && traceLogger.isLogging()){
		 	        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, t);
			    }
			}
		}
    	if (traceLogger != null && traceLogger.isLogging()){
    	 	traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
     	}
    	// With no agent locked, the token carries the last lock failure code, or 0 if there were
    	// no agents or all of them threw.
    	if (ourAgent == null) {
    		token.setStatus(mLastReturnCode);
    	}
		return ourAgent;		
	}
	
    /***
     * This method will get the SANM agents that are showing up for this SAN.
     * 
     * @param SAN
     * @return the candidate agents
     */
	 public ZoneControlAgent[] getZoneControllerInfo(String SAN) {
	        String methodName = "getZoneControllerInfo";

     	   	if (traceLogger != null && traceLogger.isLogging()){
     	 		traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);
     	   	}
	        // Definition of variables.
	        DBConnection connection = null;
	        ArrayList agents = new ArrayList();
	        
			// CIM agents are only considered for fabric WWNs recognised as one of these three
			// switch vendors.
			if (FabricDbAccess.isBrocadeWWN(SAN) || FabricDbAccess.isIBMWWN(SAN) || FabricDbAccess.isMcDataWWN(SAN)) {

			        try {
			            // Get all switch ids for the main fabric.
			            String [] switchId = FabricDbAccess.getSwitches(SAN, null);

			            CIMOM cimom = null;
			            for (int i = 0; i < switchId.length; i++) {

			                    // Look up whether there is a CIMOM monitoring
			                    // this fabric.
			                ZoneDatasource smisAgent = FabricDbAccess.retrieveZoneDatasource(SAN);

			                if (smisAgent != null) {
			                        // Get the CIMOM.
			                        cimom = CIMOMManager.getCIMOMManager().getCIMMOMByDBKey(
			                                                smisAgent.getDataSourceId());
			                        if (cimom != null) {
			                        	// Use the switch WWN and not the fabric WWN
			                        	// in order to call functions against the CIMOM.
			                        	ZoneControlAgent cimAgent = new CIMZoneControlAgent("PFSZ:" + SAN, switchId[i].toString());
			                            agents.add(cimAgent);
	       		                   	   if (traceLogger != null && traceLogger.isLogging()){
	       		                 	 		traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Found potential agent for zone control =>" + cimAgent.getTarget());
	       		                   	   }
			                        }
			                }
			            }
			        } catch (Exception e) {
			    		msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
			  		    if (traceLogger != null && traceLogger.isLogging()){
			     	 	    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
			  		    }
			        }
			}    
			// Now find the SRA agents for this SAN
			ArrayList<InbandZoneControlAgent> sraAgents = null;
			
			// A null result means no SRA agents, so only non-null lists are added.
			sraAgents = getSRAZoneControllerInfo(SAN.trim());
			
			if(sraAgents != null){
				agents.addAll(sraAgents);
			}

	        // Look for inband agents on this fabric; they are only reported as needing migration.
	        try {
	            // Get a hook on the database.
	            connection = ServiceUtils.getConnection();
	            String schema = connection.getSchema();
		        // The fabric WWN is embedded in the SQL text, so single quotes are doubled to keep
		        // the literal intact. The constant 'GS-3' type lets the loop below recognise these
		        // rows.
		        String sql = " Select      'GS-3' as TYPE, " +
		        			 "scanner.scanner_id as SCANNERID, " +
		        			 "host.IP_ADDRESS as ADDRESS, " +
		        			 "agent.PORT as PORT, " +
		        			 "'N/A' as userid, " +
		        			 "'N/A' as password, " +
		        			 " agent.VERSION as VERSION " +
		        			 " from " +
		        			 "       " + schema + ".T_RES_SCANNER scanner, " +
		        			 schema + ".T_RES_ELEMENT_PROBE_STATUS state, " +
		        	         schema + ".T_RES_DEVICE_AGENT agent, " + 
		        			 schema + ".T_RES_FABRIC fabric, " +
		        			 schema + ".T_RES_HOST host" +
		        			 " where " +
		        			 "     fabric.FABRIC_WWN = '" + SAN.trim().replace("'", "''") + "' and" +
		        			 "     fabric.DETECTABLE = 1 and" +
		    				 "     state.ELEMENT_ID = fabric.FABRIC_ID and " +
		    				 "     state.scanner_id = scanner.scanner_id and " +  
		    		         "     scanner.enabled = 1 and " +
		    		         "     scanner.type = '" + "PI1" + "' and " +
		    		         "     agent.HOST_ID = host.computer_id and " +
		    		         "     agent.PORT = scanner.port and " + 
		    		         "     scanner.AGENT_NAME=host.GUID and " +
		    		         "     agent.STATUS = 'AC'";	    		
	            DBResultSet dbr = null;
	            try {
	               	 if (traceLogger != null && traceLogger.isLogging()){
	            	 	traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "sql to select agent for zone control is " + sql + "\n");
	            	 }
	           		 dbr = ComplexQuery.sqlQuery(connection, sql, new Hashtable());
	           		 while (dbr.next()) {
	           			String address = null;
    	           		String port = null;
	          			try {
							String type = dbr.getString("TYPE");
							type = type.trim();
							ZoneControlAgent agent = null;
							if ("GS-3".equals(type)) {
								String scannerId = dbr.getString("SCANNERID");
								address = dbr.getString("ADDRESS");
								port = dbr.getString("PORT");
								String version = dbr.getString("VERSION");
								// A bad address or port throws MalformedURLException; only that
								// row is skipped and the rest are still read.
								agent = new InbandZoneControlAgent(scannerId, address, port, version, SAN);
								// Every inband agent found logs SRV1038E as an error, while the
								// agent itself is still added to the candidates.
								msgLogger.message(IRecordType.TYPE_ERROR, this, methodName, "SRV1038E");  
                               if (traceLogger != null && traceLogger.isLogging())
                                       traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Found inband agent requiring migration =>" + agent.getTarget());
							}						
          			} catch (MalformedURLException e1) {
       		    		msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e1, address + "," + port);
						if (traceLogger != null && traceLogger.isLogging()){
	     	   	    		traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e1, address + "," + port);
						}
	  	            }
	           	 }
				} catch (Exception e) {
		    		msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
		  		    if (traceLogger != null && traceLogger.isLogging()){
		     	 	    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
		  		    }
				} finally {
		               try {
			               if (dbr != null ) dbr.close();
	      	        	} catch (Exception e) {
			    			msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
		     		 	    if (traceLogger != null && traceLogger.isLogging()){
		    					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
		     		 	    }
	     	            }				
				}
				
	        }  catch (Exception e) {
	    		msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
	 		    if (traceLogger != null && traceLogger.isLogging()){
	    	 	    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
	 		    }
	        } finally {
	            if (connection != null) {
	                try {
	                    // Commits before closing even though only queries ran, so the connection
	                    // is returned with no open transaction.
	                    connection.commit();
	                    connection.close();
	                } catch (Exception e) {
	       		    	msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
	     		 		if (traceLogger != null && traceLogger.isLogging()){
	     					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
	     		 		}
	                }
	            }
	        }
        	ZoneControlAgent[] agentArray = new ZoneControlAgent[agents.size()];
        	// toArray replaces the presized array, so the first allocation is never used; the
        	// result is empty, never null, when nothing was found.
        	agentArray = (ZoneControlAgent[])agents.toArray(new ZoneControlAgent[0]);
           	if (traceLogger != null && traceLogger.isLogging()){
        	 	traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
         	}	        
	        return agentArray;
    }
	 
	 /**
	  * Given the input San, this routine will find the specific SRA agent to be used for zone management operations
	  * @param san
	  * @return the SRA agents, or null if none were found
	  * 
	  */
	 private ArrayList<InbandZoneControlAgent> getSRAZoneControllerInfo(String san){
			
			final String METHOD_NAME = "getSRAZoneControllerInfo";
			if(TraceLogger.enableTrace)
			TraceLogger.entry(FabricDbAccess.class.getName(), METHOD_NAME, "ipAddress");

			String sql = "SELECT SCANNER_ID, IP_ADDRESS AS ADDRESS, PORT_NUMBER AS PORT, D.PRODUCT_VERSIONS as VERSION " +
				" FROM T_RES_ELEMENT_PROBE_STATUS A, T_RES_FABRIC B, T_RES_HOST C, "+
				" T_RES_AGENT D" +
				" WHERE"+
				" UCASE(A.SCANNER_ID) LIKE 'SRA:%' "+
				" AND A.ELEMENT_ID = B.FABRIC_ID "+
				" AND C.IP_ADDRESS = SUBSTR(A.SCANNER_ID,5) "+
				" AND C.COMPUTER_ID = D.COMPUTER_ID "+
				" AND D.COMM_TYPE <> 0 "+
				" AND D.STATE='1' AND B.FABRIC_WWN = ?";

		    InbandZoneControlAgent sraAgent = null;
		    ArrayList<InbandZoneControlAgent> sraAgents = null;
			DBPreparedStatement prepStmt = null;
			DBResultSet rs = null;
			DBConnection  connection = null;

			try	{
				String type = "SRA";
			    String version = null;
			    String scannerId = null;
			    String address = null;
			    String port = null;

				connection = ServiceUtils.getConnection();
				
				prepStmt = connection.prepareStatement(sql);
				prepStmt.setString(1, san);
				rs = prepStmt.executeQuery();
				
				while (rs.next()){
					// The list is created only when a row exists, so callers get null rather than
					// an empty list when nothing matches.
					if(sraAgents == null){
						sraAgents = new ArrayList<InbandZoneControlAgent>();
					}
					scannerId = rs.getString("SCANNER_ID");
					address = rs.getString("ADDRESS");
					port = rs.getString("PORT");
					version = rs.getString("VERSION");
					sraAgent = new InbandZoneControlAgent(scannerId, address, port, version, san);
						
					sraAgents.add(sraAgent);
				}
			}catch (SQLException sqle){
				if(TraceLogger.enableTrace)
				TraceLogger.exception(FabricDbAccess.class.getName(), METHOD_NAME, sqle);
			}catch (Exception e){
				if(TraceLogger.enableTrace)
				TraceLogger.exception(FabricDbAccess.class.getName(), METHOD_NAME, e);	
			}finally{
				//Cleanup the resources
				try {
					// Any of these may still be null if an earlier step failed; the resulting
					// exceptions are swallowed so that every close is attempted.
					rs.close();
				}catch (Exception e){
					
				}
						
				try {
					prepStmt.close();
				}catch (Exception e){
					
				}
				try {
					connection.close();
				}catch (Exception e){
					
				}

				if(TraceLogger.enableTrace)
				TraceLogger.exit(FabricDbAccess.class.getName(), METHOD_NAME);

				// Returning from finally discards any exception thrown in the try block, including
				// Errors, so this method never throws.
				return sraAgents;
			}
	 }
	 
	 /**
	     * Reads the zone definitions before and after the zone control changes
	     * from the agent and updates the SRM database with them.
	     * 
	     * @param resource
	     * @param agent
	     * @param applyToActiveZoneset
	     * @return int
	     * 
	     */
	    private int updateDatabase(String resource, ZoneControlAgent agent, boolean applyToActiveZoneset) {

	    	String methodName = "updateDatabase";
	  	   	if (traceLogger != null && traceLogger.isLogging()){
	  	 		traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);
	  	   	}
			int rc = 0;
			
			boolean doDatabaseUpdate = false;
			ZoneDefinition oldZoneDef = null;
			ZoneDefinition newZoneDef = null;
			
			//Convert the agent scanner id to the SRAZ scanner id
			String scannerId = agent.getScannerId();
			if (scannerId.indexOf("SRA") >= 0)
				scannerId = scannerId.replaceFirst( "SRA", "SRAZ" );

				try {
					IZoneControlAgent izc = agent.getAgentProxy();
					
					//Get the old zone definition
					oldZoneDef = new ZoneDefinition();
					if (traceLogger != null && traceLogger.isLogging()){
			            traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, 
			            							"Getting zone definition before zone control changes applied...");
					}
					// The old definition is read before the new one; if either call throws,
					// doDatabaseUpdate stays false and the database is left untouched.
					oldZoneDef = izc.getOldZoneDefinition(resource);
					
					//Get the new zone definition
					if (traceLogger != null && traceLogger.isLogging()){
			            traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, 
			            							"Getting zone definition after zone control changes applied...");
					}
					newZoneDef = izc.getNewZoneDefinition(resource);
					doDatabaseUpdate = true;
					
				} catch (Throwable t) {
					// Unlike the other trace calls this one has no null or isLogging guard.
					traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, t.toString());
				}
			
			if(doDatabaseUpdate && (oldZoneDef != null) && (newZoneDef != null)){
		            	
		            	//Make direct updates to the SRM database
		            	
		            	if (traceLogger != null && traceLogger.isLogging()){
			            	traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Doing direct update of the database...");
		            	}
		            	
		            	//Fixup the Zone Definition
		            	setZoneTypesToDefault(oldZoneDef);
		            	setZoneTypesToDefault(newZoneDef);
		            	
		            	//Update the SRM database with the Zone information
		            	makeZoneConfigDBChanges(oldZoneDef, newZoneDef, resource, applyToActiveZoneset, scannerId);

			}
			
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
			}

	    	// Always returns 0; whether or not the update happened is not reported to the caller.
	    	return rc;
	    }

  /****************************************************************************
   * makeZoneConfigDBChanges -
   * Applies the differences between the old and the new zone definition
   * to the database and notifies the event monitor.
   * 
   * Return:
   * always 0
   * 
   ****************************************************************************/
  private int makeZoneConfigDBChanges(ZoneDefinition oldZoneDef,
      ZoneDefinition newZoneDef, String resource,
      boolean applyToActiveZoneset, String scannerId)   {
	  String methodName = "makeZoneConfigDBChanges";
    if (traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_API, className, methodName);
    }

    // The status is never changed, so this method always returns zero.
    int status = 0;

    // Extract objects from the zone definitions
    ZoneMember[] oldDefMembers = oldZoneDef.getMembers();
    ZoneAlias[] oldDefAliases = oldZoneDef.getAliases();
    Zone[] oldDefZones = oldZoneDef.getZones();
    ZoneSet[] oldDefZoneSets = oldZoneDef.getZoneSets();

    ZoneMember[] newDefMembers = newZoneDef.getMembers();
    ZoneAlias[] newDefAliases = newZoneDef.getAliases();
    Zone[] newDefZones = newZoneDef.getZones();
    ZoneSet[] newDefZoneSets = newZoneDef.getZoneSets();

    // Build lists for relationships between the objects referred to above
    ArrayList oldZDefZone2alias = getZone2alias(oldZoneDef, oldDefZones);
    // The array allocated here is replaced by the toArray result on the next line. Its length
    // always equals the list size, and an empty list gives an empty array.
    Zone2ZoneAlias[] oldDefZone2ZoneAliases = new Zone2ZoneAlias[oldZDefZone2alias.size()];
    oldDefZone2ZoneAliases = (Zone2ZoneAlias[]) oldZDefZone2alias.toArray(new Zone2ZoneAlias[0]);

    ArrayList oldZDefZone2member = getZone2member(oldZoneDef, oldDefZones);
    Zone2ZoneMember[] oldDefZone2ZoneMembers = new Zone2ZoneMember[oldZDefZone2member.size()];
    oldDefZone2ZoneMembers = (Zone2ZoneMember[]) oldZDefZone2member.toArray(new Zone2ZoneMember[0]);

    ArrayList oldZDefAlias2member = getAlias2member(oldZoneDef, oldDefAliases);
    ZoneAlias2ZoneMember[] oldDefAlias2ZoneMembers = new ZoneAlias2ZoneMember[oldZDefAlias2member.size()];
    oldDefAlias2ZoneMembers = (ZoneAlias2ZoneMember[]) oldZDefAlias2member.toArray(new ZoneAlias2ZoneMember[0]);

    ArrayList oldZDefZoneSet2zone = getZoneSet2zone(oldZoneDef, oldDefZoneSets);
    ZoneSet2Zone[] oldDefZoneSet2Zones = new ZoneSet2Zone[oldZDefZoneSet2zone.size()];
    oldDefZoneSet2Zones = (ZoneSet2Zone[]) oldZDefZoneSet2zone.toArray(new ZoneSet2Zone[0]);

    ArrayList newZDefZone2alias = getZone2alias(newZoneDef, newDefZones);
    Zone2ZoneAlias[] newDefZone2ZoneAliases = new Zone2ZoneAlias[newZDefZone2alias.size()];
    newDefZone2ZoneAliases = (Zone2ZoneAlias[]) newZDefZone2alias.toArray(new Zone2ZoneAlias[0]);

    ArrayList newZDefZone2member = getZone2member(newZoneDef, newDefZones);
    Zone2ZoneMember[] newDefZone2ZoneMembers = new Zone2ZoneMember[newZDefZone2member.size()];
    newDefZone2ZoneMembers = (Zone2ZoneMember[]) newZDefZone2member.toArray(new Zone2ZoneMember[0]);

    ArrayList newZDefAlias2member = getAlias2member(newZoneDef, newDefAliases);
    ZoneAlias2ZoneMember[] newDefAlias2ZoneMembers = new ZoneAlias2ZoneMember[newZDefAlias2member.size()];
    newDefAlias2ZoneMembers = (ZoneAlias2ZoneMember[]) newZDefAlias2member.toArray(new ZoneAlias2ZoneMember[0]);

    ArrayList newZDefZoneSet2zone = getZoneSet2zone(newZoneDef, newDefZoneSets);
    ZoneSet2Zone[] newDefZoneSet2Zones = new ZoneSet2Zone[newZDefZoneSet2zone.size()];
    newDefZoneSet2Zones = (ZoneSet2Zone[]) newZDefZoneSet2zone.toArray(new ZoneSet2Zone[0]);

    // Dump both definitions to the trace log
    if ((traceLogger != null) && (traceLogger.isLogging())) {
      traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
        "Old Zone definition: \n" + oldZoneDef.toString());
      traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
        "\nNew Zone definition: \n" + newZoneDef.toString());

      traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
        "\nOld definition:");
      traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
        "  Number of members  = " + oldDefMembers.length);
      for (int i = 0; i < oldDefMembers.length; i++) {
        traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
          "    " + oldDefMembers[i].getName());
      }
      traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
        "  Number of aliases  = " + oldDefAliases.length);
      for (int i = 0; i < oldDefAliases.length; i++) {
        traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
          "    " + oldDefAliases[i].getName());
      }
      traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
        "  Number of zones    = " + oldDefZones.length);
      for (int i = 0; i < oldDefZones.length; i++) {
        traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
          "    " + oldDefZones[i].getName());
      }
      traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
        "  Number of zoneSets = " + oldDefZoneSets.length);
      for (int i = 0; i < oldDefZoneSets.length; i++) {
        traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
          "    " + oldDefZoneSets[i].getName());
      }
      traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
        "  Number of zone2aliases  = " + oldDefZone2ZoneAliases.length);
      for (int i = 0; i < oldDefZone2ZoneAliases.length; i++) {
        traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
          "    " + oldDefZone2ZoneAliases[i].getZoneName() + " to " +
          oldDefZone2ZoneAliases[i].getZoneAliasName());
      }
      traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
        "  Number of zone2members  = " + oldDefZone2ZoneMembers.length);
      for (int i = 0; i < oldDefZone2ZoneMembers.length; i++) {
        traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
          "    " + oldDefZone2ZoneMembers[i].getZoneName() + " to " +
          oldDefZone2ZoneMembers[i].getZoneMemberName());
      }
      traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
        "  Number of alias2member  = " + oldDefAlias2ZoneMembers.length);
      for (int i = 0; i < oldDefAlias2ZoneMembers.length; i++) {
        traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
          "    " + oldDefAlias2ZoneMembers[i].getZoneAliasName() + " to " +
          oldDefAlias2ZoneMembers[i].getZoneMemberName());
      }
      traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
        "  Number of zoneSet2zones  = " + oldDefZoneSet2Zones.length);
      for (int i = 0; i < oldDefZoneSet2Zones.length; i++) {
        traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
          "    " + oldDefZoneSet2Zones[i].getZoneSetName() + " to " +
          oldDefZoneSet2Zones[i].getZoneName());
      }

      traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "\nNew definition:");
      traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
        "  Number of members  = " + newDefMembers.length);
      for (int i = 0; i < newDefMembers.length; i++) {
        traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
          "    " + newDefMembers[i].getName());
      }
      traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
        "  Number of aliases  = " + newDefAliases.length);
      for (int i = 0; i < newDefAliases.length; i++) {
        traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
          "    " + newDefAliases[i].getName());
      }
      traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
        "  Number of zones    = " + newDefZones.length);
      for (int i = 0; i < newDefZones.length; i++) {
        traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
          "    " + newDefZones[i].getName());
      }
      traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
        "  Number of zoneSets = " + newDefZoneSets.length);
      for (int i = 0; i < newDefZoneSets.length; i++) {
        traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
          "    " + newDefZoneSets[i].getName());
      }
      traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
        "  Number of zone2aliases  = " + newDefZone2ZoneAliases.length);
      for (int i = 0; i < newDefZone2ZoneAliases.length; i++) {
        traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
          "    " + newDefZone2ZoneAliases[i].getZoneName() + " to " +
          newDefZone2ZoneAliases[i].getZoneAliasName());
      }
      traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
        "  Number of zone2members  = " + newDefZone2ZoneMembers.length);
      for (int i = 0; i < newDefZone2ZoneMembers.length; i++) {
        traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
          "    " + newDefZone2ZoneMembers[i].getZoneName() + " to " +
          newDefZone2ZoneMembers[i].getZoneMemberName());
      }
      traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
        "  Number of alias2member  = " + newDefAlias2ZoneMembers.length);
      for (int i = 0; i < newDefAlias2ZoneMembers.length; i++) {
        traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
          "    " + newDefAlias2ZoneMembers[i].getZoneAliasName() + " to " +
          newDefAlias2ZoneMembers[i].getZoneMemberName());
      }
      traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
        "  Number of zoneSet2zones  = " + newDefZoneSet2Zones.length);
      for (int i = 0; i < newDefZoneSet2Zones.length; i++) {
        traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
          "    " + newDefZoneSet2Zones[i].getZoneSetName() + " to " +
          newDefZoneSet2Zones[i].getZoneName());
      }

    } // if traceLogger.isLogging

    DBConnection connection = null;

    try {
      // One connection is used for every step, so all the changes go through a single commit in
      // the finally block.
      connection = ServiceUtils.getConnection();

      // If there is an active zoneset, remove the zone 2 member associations derived from
      // alias 2 member associations before making the DB changes.
      int rc = 0;
      // When the old definition has an active zoneset, the zone-to-member rows that were derived
      // from alias-to-member links are removed first. They are rebuilt from the new definition
      // near the end, so the later diff steps never compare or delete derived rows.
      if (oldZoneDef.getActiveZoneSet() != null) {
        // Each step's return code is stored in rc and then overwritten by the next step. No step's
        // result decides whether later steps run.
        rc = removeNewZone2MemberAssociationsFrmAlias2MemberForActiveZS(connection, newZoneDef, resource,
          oldZDefZone2alias, oldZDefAlias2member, scannerId);
      }

      // Removal order is associations first, then aliases, zones and zonesets. Addition order is
      // members, aliases, zones and zonesets, then the associations between them. Keep this order
      // so that a link is never touched while one of its endpoints is missing.
      rc = removeDeletedZone2AliasAssociations(connection, oldDefZone2ZoneAliases,
        newZDefZone2alias, resource, scannerId);
      rc = removeDeletedZone2MemberAssociations(connection, oldDefZone2ZoneMembers,
        newZDefZone2member, resource, scannerId);
      rc = removeDeletedAlias2MemberAssociations(connection, oldDefAlias2ZoneMembers,
        newZDefAlias2member, resource, scannerId);
      rc = removeDeletedZoneSet2ZoneAssociations(connection, oldDefZoneSet2Zones,
        newZDefZoneSet2zone, resource, scannerId);
      // Deleted aliases, zones and zonesets are found by checking the old objects against the
      // whole new definition.
      rc = removeDeletedZoneAliases(connection, oldDefAliases, newZoneDef, resource, scannerId);
      // The trailing zero is passed the same way to the zone and zoneset add and remove calls.
      rc = removeDeletedZones(connection, oldDefZones, newZoneDef, resource, scannerId, (short) 0);
      rc = removeDeletedZoneSets(connection, oldDefZoneSets, newZoneDef, resource, scannerId, (short) 0);

      // New and changed objects are found by checking the new objects against the whole old
      // definition. That comparison is the mirror image of the removal steps above.
      rc = addNewAndUpdateChangedZoneMembers(connection, newDefMembers, oldZoneDef, scannerId);
      rc = addNewAndUpdateChangedZoneAliases(connection, newDefAliases, oldZoneDef, resource, scannerId);
      rc = addNewAndUpdateChangedZones(connection, newDefZones, oldZoneDef, resource, scannerId, (short) 0);
      rc = addNewAndUpdateChangedZoneSets(connection, newDefZoneSets, oldZoneDef, resource, scannerId, (short) 0);

      // Association additions compare the new arrays with the old lists. An association present in
      // both definitions is therefore left in place rather than re-added.
      rc = addNewZone2AliasAssociations(connection, newDefZone2ZoneAliases, oldZDefZone2alias, resource, scannerId);
      rc = addNewZone2MemberAssociations(connection, newDefZone2ZoneMembers, oldZDefZone2member, resource, scannerId);
      rc = addNewAlias2MemberAssociations(connection, newDefAlias2ZoneMembers, oldZDefAlias2member, resource, scannerId);
      rc = addNewZoneSet2ZoneAssociations(connection, newDefZoneSet2Zones, oldZDefZoneSet2zone, resource, scannerId);

      // Now apply the corresponding changes to the active zoneset, if requested
      if (applyToActiveZoneset) {
        if ((traceLogger != null) && (traceLogger.isLogging())) {
          traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
            "Applying zone configuration changes to the active zoneset");
        }

        // The active zoneset is updated after the stored definition has been changed, and only
        // when the caller asks for it.
        rc = updateActiveZoneSetInDB(connection,oldZoneDef, newZoneDef, resource, scannerId);
      }

      // Now remove members that were deleted from the definition
      rc = removeDeletedZoneMembers(connection, oldDefMembers, newZoneDef, scannerId);

      // Re-build the zone 2 member associations from alias 2 member for the active zoneset
      if (newZoneDef.getActiveZoneSet() != null) {
        // This rebuilds the derived zone-to-member rows from the new definition's alias-to-member
        // links. It runs only after every removal and addition, including member removal, so it
        // sees the final set of members and aliases.
        rc = addNewZone2MemberAssociationsFrmAlias2MemberForActiveZS(connection, newZoneDef, resource, scannerId);
      }
 
      // Now notify the EventMonitor of the changes
      if (getEventMonitorProxy() != null) {
        getEventMonitorProxy().handleModelUpdate(token.getJobId());
        if ((traceLogger != null) && (traceLogger.isLogging())) {
          traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
          "handleModelUpdate invoked for " + token.getJobId());
        }
      }
      else {
        if ((traceLogger != null) && (traceLogger.isLogging())) {
          traceLogger.text(IRecordType.TYPE_ERROR_EXC, className, methodName,
          "handleModelUpdate not invoked for " + token.getJobId() + " due to null eventMonitorProxy");
        }
      }
    }
    catch (Exception e) {
      // Exceptions are logged and swallowed, and the method still returns zero. Callers cannot
      // tell from the return value whether the changes were applied.
      msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
      if ((traceLogger != null) && (traceLogger.isLogging())) {
        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
      }
    } finally {
      // Commit and close the connection
      if (connection != null) {
        try {
          // The commit runs in finally, so it also runs after an exception in the try block. Any
          // changes made before the failure are committed along with the rest.
          connection.commit();
          connection.close();
        }
        catch (Exception e) {
          msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
          if ((traceLogger != null) && (traceLogger.isLogging())) {
            traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
          }
        }
      }
    }

    if (traceLogger.isLogging()) {
      traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    }

    return status;
  }


    /////////////////////////////////////////////////////////////////////////
    //
    // zone2aliases
    //
    //

    /**
     * Removes the zone2alias associations that are no longer in the new definition.
     *
     * @param scannerId
     * @param resource wwn of the fabric
     * @param oldDefZone2ZoneAliases previously known zone2aliases
     * @param newZDefZone2alias zone2aliases of the new definition
     * @return 0
     */
    private int removeDeletedZone2AliasAssociations(DBConnection connection, Zone2ZoneAlias[] oldDefZone2ZoneAliases, ArrayList newZDefZone2alias, String resource, String scannerId)
    {
        final String methodName = "removeDeletedZone2AliasAssociations";
        if (traceLogger != null && traceLogger.isLogging())
        {
            traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);
        }

        int rc = 0;
        ArrayList deletedZone2Alias = new ArrayList();

        // ----------------------------------------------
        // Find the deleted zone2aliases.
        // ----------------------------------------------
        for (int i = 0; i < oldDefZone2ZoneAliases.length; i++)
        {
            // contains() relies on Zone2ZoneAlias equality. Any old association with no equal
            // entry in the new definition is treated as deleted. An empty old array yields nothing
            // to delete, and a null array or list throws before any work is done.
            if ( !newZDefZone2alias.contains(oldDefZone2ZoneAliases[i]) )
            {
                deletedZone2Alias.add(oldDefZone2ZoneAliases[i]);
            }
        }

        // ----------------------------------------------
        // Now delete the deleted zone2aliases.
        // ----------------------------------------------
        if (deletedZone2Alias.size() > 0)
        {
            Iterator z2aIter = deletedZone2Alias.iterator();
            while (z2aIter.hasNext())
            {
                Zone2ZoneAlias z2a = (Zone2ZoneAlias)z2aIter.next();

                if (traceLogger != null && traceLogger.isLogging())
                {
                    traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                        "Deleting zone2alias " + z2a.getZoneName() + " to " + z2a.getZoneAliasName());
                }

                // The zone is looked up by name within this fabric's WWN; the short argument is
                // passed as 0 for every lookup in this method.
                com.ibm.tpc.infrastructure.database.objects.Zone zone = getZoneFromDB(connection, z2a.getZoneName(), resource, (short) 0);
                Alias alias = getZoneAliasFromDB(connection, z2a.getZoneAliasName(), resource);

                // An association is only deleted when the zone, the alias and the link all exist
                // in the database. Anything else is just traced, so stale or already-removed
                // entries are skipped rather than treated as errors.
                if ((zone != null) && (alias != null)
                        && getZone2ZoneAliasFromDB(connection, zone.getZoneId(), alias.getAliasId()) != null)
                {
                    try
                    {
                        // The association row is read before it is deleted because its generated
                        // ZONE2ALIAS_ID is needed afterwards, both to clear the probe-status row
                        // and to report the deletion. After the delete this lookup would no longer
                        // find it.
                        Zone2alias zone2alias = getZone2ZoneAliasFromDB(connection, zone.getZoneId(), alias.getAliasId());

                        if (zone2alias != null)
                        {
                            Hashtable<ColumnInfo, Object> whereclause = new Hashtable<ColumnInfo, Object>();
                            whereclause.put(Zone2alias.getColumnInfo("ZONE_ID"), String.valueOf(zone.getZoneId()));
                            whereclause.put(Zone2alias.getColumnInfo("ALIAS_ID"), String.valueOf(alias.getAliasId()));
                            // Both ZONE_ID and ALIAS_ID go into the where clause, so only the one
                            // zone-to-alias link is removed. The zone and alias rows themselves
                            // stay.
                            Zone2alias.deletes(connection, whereclause);

                            // Delete from ElementProbeStatus
                            try
                            {
                                ElementProbeStatus elProbeStatus = new ElementProbeStatus();
                                Hashtable<ColumnInfo, String> htInput = new Hashtable<ColumnInfo, String>();
                                // ELEMENT_ID alone is not enough to pick the row. ELEMENT_TYPE and
                                // SCANNER_ID narrow the delete to this association kind as
                                // recorded by this scanner.
                                htInput.put(ElementProbeStatus.getColumnInfo("ELEMENT_ID"),
                                            Integer.toString(zone2alias.getZone2aliasId()));
                                htInput.put(ElementProbeStatus.getColumnInfo("ELEMENT_TYPE"),
                                            Short.toString((short) 40));
                                htInput.put(ElementProbeStatus.getColumnInfo("SCANNER_ID"), scannerId);
                                elProbeStatus.delete(connection, htInput);
                            }
                            catch (Exception e)
                            {
                                msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
                                if (traceLogger != null && traceLogger.isLogging())
                                {
                                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                                }
                            }
                            if (traceLogger != null && traceLogger.isLogging())
                            {
                                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                                    "zone2alias " + z2a.getZoneName() + " to " + z2a.getZoneAliasName() + " deleted.");
                            }

                            // Notify EventCorrelator
                            if ( getEventMonitorProxy() != null )
                            {
                                // attributeMap carries the numeric keys of the deleted row, taken
                                // from the row read before the delete. entityAttributeMap carries
                                // readable names, so the event can be described without reading
                                // rows that are now gone.
                                HashMap attributeMap = new HashMap();
                                attributeMap.put("ZONE_ID", new Integer(zone2alias.getZoneId()).toString());
                                attributeMap.put("ALIAS_ID", new Integer(zone2alias.getAliasId()).toString());
                                attributeMap.put("ZONE2ALIAS_ID", new Integer(zone2alias.getZone2aliasId()).toString());

                                HashMap entityAttributeMap = new HashMap();
                                entityAttributeMap.put("ZONE_NAME", zone.getZoneName());
                                entityAttributeMap.put("ACTIVE", new Short(zone.getActive()).toString());
                                entityAttributeMap.put("ZONE_TYPE", new Short(zone.getZoneType()).toString());
                                entityAttributeMap.put("FABRIC_WWN", zone.getFabricWwn());
                                entityAttributeMap.put("ALIAS_NAME", alias.getAliasName());

                                // Determine the toplvlID for this fabric
                                toplvlID = FabricDbAccess.getFabricIdFromWWN(resource);
                                getEventMonitorProxy().handleDeletedDevice(token.getJobId(),
                                                                   TResZone2aliasTable.getTablename(),
                                                                   attributeMap,
                                                                   entityAttributeMap,
                                                                   toplvlType,
                                                                   toplvlID,
                                                                   alertCat);

                                if (traceLogger != null && traceLogger.isLogging())
                                {
                                    traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                                        "handleDeletedDevice invoked for " + token.getJobId() + zone2alias.getZone2aliasId());
                                }
                            }
                            else{
                                if (traceLogger != null && traceLogger.isLogging())
                                {
                                    traceLogger.text(IRecordType.TYPE_ERROR_EXC, className, methodName,
                                        "handleDeletedDevice not invoked for " + token.getJobId() + zone2alias.getZone2aliasId() + " due to null eventMonitorProxy");
                                }
                            }


                        }
                        else{
                            if (traceLogger != null && traceLogger.isLogging())
                            {
                                traceLogger.text(IRecordType.TYPE_ERROR_EXC, className, methodName,
                                    "handleDeletedDevice could not be invoked for " + token.getJobId() + " due to null zone2alias");
                            }
                        }
                    }
                    catch (Exception e)
                    {
                        msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
                        if (traceLogger != null && traceLogger.isLogging())
                        {
                            traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                        }
                    }

                }
                else
                {
                    if (traceLogger != null && traceLogger.isLogging())
                    {
                        traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                            "Could not find zone " + z2a.getZoneName() + " or alias " + z2a.getZoneAliasName() + " in the database, or the association doesn't exist.");
                    }
                }
            } // end-while (there are still zone2aliases to delete)
        }
        else
        {
            if (traceLogger != null && traceLogger.isLogging())
            {
                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                    "No zone2aliases to delete.");
            }
        }

        if (traceLogger != null && traceLogger.isLogging())
        {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        return rc;
    }

    /**
     * Removes the zone2member associations that are no longer in the new definition.
     *
     * @param scannerId
     * @param resource wwn of the fabric
     * @param oldDefZone2ZoneMembers previously known zone2members
     * @param newZDefZone2member zone2members of the new definition
     * @return 0
     */
    private int removeDeletedZone2MemberAssociations(DBConnection connection, Zone2ZoneMember[] oldDefZone2ZoneMembers, ArrayList newZDefZone2member, String resource, String scannerId)
    {
        final String methodName = "removeDeletedZone2MemberAssociations";
        if (traceLogger != null && traceLogger.isLogging())
        {
            traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);
        }

        int rc = 0;
        ArrayList deletedZone2Member = new ArrayList();

        // ----------------------------------------------
        // Find the deleted zone2members.
        // ----------------------------------------------
        for (int i = 0; i < oldDefZone2ZoneMembers.length; i++)
        {
            // An old zone2member counts as deleted when no equal Zone2ZoneMember is in the new
            // definition list.
            if ( !newZDefZone2member.contains(oldDefZone2ZoneMembers[i]) )
            {
                deletedZone2Member.add(oldDefZone2ZoneMembers[i]);
            }
        }

        // ----------------------------------------------
        // Now delete the deleted zone2members.
        // ----------------------------------------------
        if (deletedZone2Member.size() > 0)
        {
            Iterator z2mIter = deletedZone2Member.iterator();
            while (z2mIter.hasNext())
            {
                Zone2ZoneMember z2m = (Zone2ZoneMember)z2mIter.next();

                if (traceLogger != null && traceLogger.isLogging())
                {
                    traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                        "Deleting zone2member " + z2m.getZoneName() + " to " + z2m.getZoneMemberName());
                }

                com.ibm.tpc.infrastructure.database.objects.Zone zone = getZoneFromDB(connection, z2m.getZoneName(), resource, (short) 0);
                // Members are looked up by name only, without the fabric WWN, while the zone is
                // looked up within the fabric given by resource.
                com.ibm.tpc.infrastructure.database.objects.ZoneMember member = getZoneMemberFromDB(connection, z2m.getZoneMemberName());

                if ((zone != null) && (member != null)
                        && getZone2ZoneMemberFromDB(connection, zone.getZoneId(), member.getZoneMemberId()) != null)
                {
                    try
                    {
                        // The row is fetched before deletion so that ZONE2MEMBER_ID is still known
                        // for the probe-status delete and the event.
                        Zone2member zone2member = getZone2ZoneMemberFromDB(connection, zone.getZoneId(), member.getZoneMemberId());

                        if (zone2member != null)
                        {
                            Hashtable<ColumnInfo, Object> whereclause = new Hashtable<ColumnInfo, Object>();
                            whereclause.put(Zone2member.getColumnInfo("ZONE_ID"), String.valueOf(zone.getZoneId()));
                            whereclause.put(Zone2member.getColumnInfo("ZONE_MEMBER_ID"), String.valueOf(member.getZoneMemberId()));
                            // The where clause holds both ZONE_ID and ZONE_MEMBER_ID, so only this
                            // one zone-to-member link is removed.
                            Zone2member.deletes(connection, whereclause);

                            // Delete from ElementProbeStatus
                            try
                            {
                                ElementProbeStatus elProbeStatus = new ElementProbeStatus();
                                Hashtable<ColumnInfo, String> htInput = new Hashtable<ColumnInfo, String>();
                                // The probe-status row is keyed by the association id, a
                                // zone2member type code and the scanner, so rows from other
                                // scanners are left alone.
                                htInput.put(ElementProbeStatus.getColumnInfo("ELEMENT_ID"),
                                            Integer.toString(zone2member.getZone2memberId()));
                                htInput.put(ElementProbeStatus.getColumnInfo("ELEMENT_TYPE"),
                                            Short.toString((short) 41));
                                htInput.put(ElementProbeStatus.getColumnInfo("SCANNER_ID"), scannerId);
                                elProbeStatus.delete(connection, htInput);
                            }
                            catch (Exception e)
                            {
                                msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
                                if (traceLogger != null && traceLogger.isLogging())
                                {
                                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                                }
                            }

                            if (traceLogger != null && traceLogger.isLogging())
                            {
                                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                                    "zone2member " + z2m.getZoneName() + " to " + z2m.getZoneMemberName() + " deleted.");
                            }

                            // Notify EventCorrelator
                            if ( getEventMonitorProxy() != null )
                            {
                                HashMap attributeMap = new HashMap();
                                attributeMap.put("ZONE_ID", new Integer(zone2member.getZoneId()).toString());
                                attributeMap.put("ZONE_MEMBER_ID", new Integer(zone2member.getZoneMemberId()).toString());
                                attributeMap.put("ZONE2MEMBER_ID", new Integer(zone2member.getZone2memberId()).toString());

                                // The member's TYPE is sent along with its name so that the event
                                // describes which kind of member was unlinked.
                                HashMap entityAttributeMap = new HashMap();
                                entityAttributeMap.put("ZONE_NAME", zone.getZoneName());
                                entityAttributeMap.put("ACTIVE", new Short(zone.getActive()).toString());
                                entityAttributeMap.put("ZONE_TYPE", new Short(zone.getZoneType()).toString());
                                entityAttributeMap.put("FABRIC_WWN", zone.getFabricWwn());
                                entityAttributeMap.put("MEMBER_NAME", member.getMemberName());
                                entityAttributeMap.put("TYPE", new Short(member.getType()).toString());

                                // Determine the toplvlID for this fabric
                                toplvlID = FabricDbAccess.getFabricIdFromWWN(resource);
                                getEventMonitorProxy().handleDeletedDevice(token.getJobId(),
                                                                   TResZone2memberTable.getTablename(),
                                                                   attributeMap,
                                                                   entityAttributeMap,
                                                                   toplvlType,
                                                                   toplvlID,
                                                                   alertCat);

                            if (traceLogger != null && traceLogger.isLogging())
                            {
                                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                                    "handleDeletedDevice invoked for " + token.getJobId() + zone2member.getZone2memberId());
                            }
                            }
                            else{
                                if (traceLogger != null && traceLogger.isLogging())
                                {
                                    traceLogger.text(IRecordType.TYPE_ERROR_EXC, className, methodName,
                                        "handleDeletedDevice not invoked for " + token.getJobId() + zone2member.getZone2memberId() + " due to null eventMonitorProxy");
                                }
                            }

                        }else
                        {
                            if (traceLogger != null && traceLogger.isLogging())
                            {
                                traceLogger.text(IRecordType.TYPE_ERROR_EXC, className, methodName,
                                    "handleDeletedDevice not invoked for " + token.getJobId() + " due to null zone2member");
                            }
                        }
                    }
                    catch (Exception e)
                    {
                        msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
                        if (traceLogger != null && traceLogger.isLogging())
                        {
                            traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                        }
                    }

                }
                else
                {
                    if (traceLogger != null && traceLogger.isLogging())
                    {
                        traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                            "Could not find zone " + z2m.getZoneName() + " or member " + z2m.getZoneMemberName() + " in the database, or the association doesn't exist.");
                    }
                }
            } // end-while (there are still deleted zone2members to delete)
        }
        else
        {
            if (traceLogger != null && traceLogger.isLogging())
            {
                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                    "No zone2members to delete.");
            }
        }

        if (traceLogger != null && traceLogger.isLogging())
        {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        return rc;
    }

    /////////////////////////////////////////////////////////////////////////
    //
    // Alias to Zone Member methods
    //
    //

    /**
     * Removes the alias2member associations that are no longer in the new definition.
     *
     * @param scannerId
     * @param resource wwn of the fabric
     * @param oldDefAlias2ZoneMembers previously known alias2members
     * @param newZDefAlias2member alias2members of the new definition
     * @return 0
     */
    private int removeDeletedAlias2MemberAssociations(DBConnection connection, ZoneAlias2ZoneMember[] oldDefAlias2ZoneMembers, ArrayList newZDefAlias2member, String resource, String scannerId)
    {
        final String methodName = "removeDeletedAlias2MemberAssociations";
        if (traceLogger != null && traceLogger.isLogging())
        {
            traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);
        }

        int rc = 0;
        ArrayList deletedAlias2Member = new ArrayList();

        // ----------------------------------------------
        // Find the deleted Alias2Members.
        // ----------------------------------------------
        for (int i = 0; i < oldDefAlias2ZoneMembers.length; i++)
        {
            // An old alias2member counts as deleted when no equal ZoneAlias2ZoneMember is in the
            // new definition list.
            if ( !newZDefAlias2member.contains(oldDefAlias2ZoneMembers[i]) )
            {
                deletedAlias2Member.add(oldDefAlias2ZoneMembers[i]);
            }
        }

        // ----------------------------------------------
        // Now delete the deleted alias2members.
        // ----------------------------------------------
        if (deletedAlias2Member.size() > 0)
        {
            Iterator a2mIter = deletedAlias2Member.iterator();
            while (a2mIter.hasNext())
            {
                ZoneAlias2ZoneMember a2m = (ZoneAlias2ZoneMember)a2mIter.next();

                if (traceLogger != null && traceLogger.isLogging())
                {
                    traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                        "Deleting alias2member " + a2m.getZoneAliasName() + " to " + a2m.getZoneMemberName());
                }

                // The alias is resolved within this fabric's WWN, while the member is resolved by
                // name alone.
                Alias alias = getZoneAliasFromDB(connection, a2m.getZoneAliasName(), resource);
                com.ibm.tpc.infrastructure.database.objects.ZoneMember member = getZoneMemberFromDB(connection, a2m.getZoneMemberName());

                if ((alias != null) && (member != null)
                        && getZoneAlias2ZoneMemberFromDB(connection, alias.getAliasId(), member.getZoneMemberId()) != null)
                {
                    try
                    {
                        // The row is read before the delete so that ALIAS2MEMBER_ID stays
                        // available for cleanup and notification.
                        Alias2member alias2member = getZoneAlias2ZoneMemberFromDB(connection, alias.getAliasId(), member.getZoneMemberId());
                        if (alias2member != null)
                        {
                            Hashtable<ColumnInfo, Object> whereclause = new Hashtable<ColumnInfo, Object>();
                            whereclause.put(Alias2member.getColumnInfo("ALIAS_ID"), String.valueOf(alias.getAliasId()));
                            whereclause.put(Alias2member.getColumnInfo("ZONE_MEMBER_ID"), String.valueOf(member.getZoneMemberId()));
                            // Only the link matching both ALIAS_ID and ZONE_MEMBER_ID is removed.
                            // The alias and member rows remain.
                            Alias2member.deletes(connection, whereclause);

                            // Delete from ElementProbeStatus
                            try
                            {
                                ElementProbeStatus elProbeStatus = new ElementProbeStatus();
                                Hashtable<ColumnInfo, String> htInput = new Hashtable<ColumnInfo, String>();
                                // The element type code given here separates alias2member
                                // probe-status rows from the other association kinds handled in
                                // this class.
                                htInput.put(ElementProbeStatus.getColumnInfo("ELEMENT_ID"),
                                            Integer.toString(alias2member.getAlias2memberId()));
                                htInput.put(ElementProbeStatus.getColumnInfo("ELEMENT_TYPE"),
                                            Short.toString((short) 1));
                                htInput.put(ElementProbeStatus.getColumnInfo("SCANNER_ID"), scannerId);
                                elProbeStatus.delete(connection, htInput);
                            }
                            catch (Exception e)
                            {
                                msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
                                if (traceLogger != null && traceLogger.isLogging())
                                {
                                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                                }
                            }

                            if (traceLogger != null && traceLogger.isLogging())
                            {
                                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                                    "alias2member " + a2m.getZoneAliasName() + " to " + a2m.getZoneMemberName() + " deleted.");
                            }

                            // Notify EventCorrelator
                            if ( getEventMonitorProxy() != null )
                            {
                                HashMap attributeMap = new HashMap();
                                attributeMap.put("ALIAS_ID", new Integer(alias2member.getAliasId()).toString());
                                attributeMap.put("ZONE_MEMBER_ID", new Integer(alias2member.getZoneMemberId()).toString());
                                attributeMap.put("ALIAS2MEMBER_ID", new Integer(alias2member.getAlias2memberId()).toString());

                                // The fabric WWN for the event comes from the alias row, whereas
                                // the zone methods take it from the zone row.
                                HashMap entityAttributeMap = new HashMap();
                                entityAttributeMap.put("ALIAS_NAME", alias.getAliasName());
                                entityAttributeMap.put("FABRIC_WWN", alias.getFabricWwn());
                                entityAttributeMap.put("MEMBER_NAME", member.getMemberName());
                                entityAttributeMap.put("TYPE", new Short(member.getType()).toString());

                                // Determine the toplvlID for this fabric
                                toplvlID = FabricDbAccess.getFabricIdFromWWN(resource);
                                getEventMonitorProxy().handleDeletedDevice(token.getJobId(),
                                                                   TResAlias2memberTable.getTablename(),
                                                                   attributeMap,
                                                                   entityAttributeMap,
                                                                   toplvlType,
                                                                   toplvlID,
                                                                   alertCat);


                                if (traceLogger != null && traceLogger.isLogging())
                                {
                                    traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                                        "handleDeletedDevice invoked for " + token.getJobId() + alias2member.getAlias2memberId());
                                }
                            }
                            else
                            {
                                if (traceLogger != null && traceLogger.isLogging())
                                {
                                    traceLogger.text(IRecordType.TYPE_ERROR_EXC, className, methodName,
                                        "handleDeletedDevice not invoked for " + token.getJobId() + alias2member.getAlias2memberId() + "due to null eventMonitorProxy");
                                }
                            }

                        }else{
                            if (traceLogger != null && traceLogger.isLogging())
                            {
                            traceLogger.text(IRecordType.TYPE_ERROR_EXC, className, methodName,
                                "handleDeletedDevice not invoked for " + token.getJobId() + " due to null alias2member");
                            }
                        }
                    }
                    catch (Exception e)
                    {
                        msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
                        if (traceLogger != null && traceLogger.isLogging())
                        {
                            traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                        }
                    }

                }
                else
                {
                    if (traceLogger != null && traceLogger.isLogging())
                    {
                        traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                            "Could not find alias " + a2m.getZoneAliasName() + " or member " + a2m.getZoneMemberName() + " in the database, or the association doesn't exist.");
                    }
                }
            } // end-while (there are still deleted a2ms to delete)
        }
        else
        {
            if (traceLogger != null && traceLogger.isLogging())
            {
                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                    "No alias2members to delete.");
            }
        }

        if (traceLogger != null && traceLogger.isLogging())
        {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        return rc;
    }
	
	/**
	 * Function to remove the deleted set to zone associations
	 * from the database
	 */
	private int removeDeletedZoneSet2ZoneAssociations(DBConnection connection, ZoneSet2Zone[] oldDefZoneSet2Zones, ArrayList newZDefZoneSet2zone, String resource, String scannerId) {
		String methodName = "removeDeletedZoneSet2ZoneAssociations";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);  
		}
		
		int rc = 0;
		ArrayList deletedZoneSet2Zone = new ArrayList();
		
		// An old association counts as deleted only when the new list holds no equal element;
		// contains() relies on ZoneSet2Zone equality, so a change in how equals() compares entries
		// changes what gets removed. An empty old array skips straight to the "nothing to delete"
		// branch.
		for (int i=0; i<oldDefZoneSet2Zones.length; i++) {
			if (!newZDefZoneSet2zone.contains(oldDefZoneSet2Zones[i])) {
				deletedZoneSet2Zone.add(oldDefZoneSet2Zones[i]);
			}
		}
		
		if (deletedZoneSet2Zone.size() > 0) {
		
			// Let's remove one object at a time
			Iterator zs2zIter = deletedZoneSet2Zone.iterator();
			while(zs2zIter.hasNext()) {
				ZoneSet2Zone zs2z = (ZoneSet2Zone)zs2zIter.next();
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Deleting zoneset2zone " + 
							zs2z.getZoneSetName() + " to " + zs2z.getZoneName());
				}
				
				// Names are looked up with the short flag 0 here, while the zone-to-alias path
				// below passes 1; the two deletion paths read zones under different flag values.
				Zset zoneSet = getZoneSetFromDB(connection, zs2z.getZoneSetName(), resource,(short)0);
				com.ibm.tpc.infrastructure.database.objects.Zone zone = getZoneFromDB(connection, zs2z.getZoneName(), resource, (short)0);
				
				// Each entry is skipped with only a trace line when the zone set, the zone or the
				// link row is not found, so a stale or renamed entry never stops the loop.
				if (zoneSet != null && zone != null && 
						getZoneSet2ZoneFromDB(connection, zoneSet.getZsetId(), zone.getZoneId()) != null) {
					
					try {				
						// Getting the zoneset2zone before deleting it, so we can 
						// use for ElementProbeState and event monitor
						Zset2zone zset2zone = getZoneSet2ZoneFromDB(connection,
								zoneSet.getZsetId(), zone.getZoneId());

						if (zset2zone != null) {

							Hashtable<ColumnInfo, Object> whereclause = new Hashtable<ColumnInfo, Object>(); 
							whereclause.put(Zset2zone.getColumnInfo("ZSET_ID"),
											String.valueOf(zoneSet.getZsetId()));
							whereclause.put(Zset2zone.getColumnInfo("ZONE_ID"),
											String.valueOf(zone.getZoneId()));
							
							// Both ZSET_ID and ZONE_ID go into the where clause, so only the one
							// link row is removed, not every link of the set or zone.
							Zset2zone.deletes(connection, whereclause); 
							
							// Remove it from the Element probe status table
							try {
								ElementProbeStatus elProbeStatus = new ElementProbeStatus();
								Hashtable<ColumnInfo, String> htInput = new Hashtable<ColumnInfo, String>();
								htInput.put(
												ElementProbeStatus
														.getColumnInfo("ELEMENT_ID"),
												Integer.toString(zset2zone
														.getZset2zoneId()));
								// element type of a zone set to zone association
								htInput.put(ElementProbeStatus
												.getColumnInfo("ELEMENT_TYPE"),
												Short.toString((short) 43));
								// Limiting by SCANNER_ID removes only the status row this scanner
								// owns for the element.
								htInput.put(ElementProbeStatus.getColumnInfo("SCANNER_ID"), scannerId);
								elProbeStatus.delete(connection, htInput);
							}
							catch(Exception e) {
								msgLogger.exception(IRecordType.TYPE_ERR,this, methodName, e);
								if (traceLogger != null && traceLogger.isLogging()) {
									traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
								}
							}
							
							if (traceLogger != null && traceLogger.isLogging()) {
								traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "zoneset2zone " + 
								zs2z.getZoneSetName() + " to " + zs2z.getZoneName() + " deleted.");
							}
							
							// Invoke the event monitor method and pass the attributes
							if (getEventMonitorProxy() != null) {
								HashMap attributeMap = new HashMap();
								attributeMap.put("ZONE_ID", new Integer(zset2zone.getZoneId()).toString());
								attributeMap.put("ZSET_ID", new Integer(zset2zone.getZsetId()).toString());
								attributeMap.put("ZSET2ZONE_ID", new Integer(zset2zone.getZset2zoneId()).toString());
								
								HashMap entityAttributeMap = new HashMap();
								entityAttributeMap.put("ZSET_NAME", zoneSet.getZsetName());
								entityAttributeMap.put("ACTIVE", new Short(zoneSet.getActive()).toString());
								entityAttributeMap.put("FABRIC_WWN", zoneSet.getFabricWwn());
								entityAttributeMap.put("ZONE_NAME", zone.getZoneName());
								// This put reuses the "ACTIVE" key from the zone set, so the map
								// keeps the zone's active flag and the zone set's flag is lost.
								entityAttributeMap.put("ACTIVE", new Short(zone.getActive()).toString());
								entityAttributeMap.put("ZONE_TYPE", new Short(zone.getZoneType()).toString());
								// The fabric id is looked up from the resource string on every
								// deletion and stored in a field, so this call overwrites toplvlID
								// for the whole controller instance.
								toplvlID = FabricDbAccess.getFabricIdFromWWN(resource);
								getEventMonitorProxy().handleDeletedDevice(
										token.getJobId(),
										TResZset2zoneTable.getTablename(),
										attributeMap, entityAttributeMap, toplvlType, toplvlID, alertCat);
								
								if (traceLogger != null && traceLogger.isLogging()) {
									traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, 
											"handleDeletedDevice invoked for " + token.getJobId() + zset2zone.getZset2zoneId());
								}
							}
							else {
								if (traceLogger != null && traceLogger.isLogging()) {
									traceLogger.text(IRecordType.TYPE_ERROR_EXC, className, methodName, 
											"handleDeletedDevice not invoked for " + token.getJobId() + zset2zone.getZset2zoneId() +
											" due to null eventMonitorProxy");
								}
							}
						}
						else {
							if (traceLogger != null && traceLogger.isLogging()) {
								traceLogger.text(IRecordType.TYPE_ERROR_EXC, className, methodName, 
										"handleDeletedDevice not invoked for " + token.getJobId() +
										" due to null zset2zone");
							}
						}
					}
					catch(Exception e) {
						msgLogger.exception(IRecordType.TYPE_ERR,this, methodName, e);
						if (traceLogger != null && traceLogger.isLogging()) {
							traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
						}
					}
					
				}
				else {
					if (traceLogger != null && traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, 
								"Could not find zoneSet " + zs2z.getZoneSetName() + " or zone " +
								zs2z.getZoneName() + " in the database, " +
								"or the association doesn't exist.");
					}
				}
			}
		
		}
		else {
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "No zoneSet2zones to delete.");
			}
		}
		
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName); 
		}
		
		// Always 0; errors show up only in the logs.
		return rc;
	}
		
	/**
	 * Function to remove the deleted zone to alias associations for active copy
	 * from the database
	 */
	private int removeDeletedZone2AliasAssociationsForActiveCopy(DBConnection connection, Zone2ZoneAlias[] oldDefZone2ZoneAliases, ArrayList newZDefZone2alias, String resource, String scannerId) {
		String methodName = "removeDeletedZone2AliasAssociationsForActiveCopy";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);  
		}
		
		int rc = 0;
		ArrayList deletedZone2Alias = new ArrayList();
		
		// As above, an old entry is treated as deleted when the new list has no equal
		// Zone2ZoneAlias, so the result depends on that class's equals().
		for (int i=0; i<oldDefZone2ZoneAliases.length; i++) {
			if (!newZDefZone2alias.contains(oldDefZone2ZoneAliases[i])) {
				deletedZone2Alias.add(oldDefZone2ZoneAliases[i]);
			}
		}
		
		if (deletedZone2Alias.size() > 0) {
		
			// Let's remove one object at a time
			Iterator z2aIter = deletedZone2Alias.iterator();
			while(z2aIter.hasNext()) {
				Zone2ZoneAlias z2a = (Zone2ZoneAlias)z2aIter.next();
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Deleting active copy zone2alias " + 
							z2a.getZoneName() + " to " + z2a.getZoneAliasName());
				}
				// The short flag 1 picks the zone row for the active copy; the alias lookup takes
				// no such flag.
				com.ibm.tpc.infrastructure.database.objects.Zone zone = getZoneFromDB(connection, z2a.getZoneName(), resource, (short)1);
				Alias alias = getZoneAliasFromDB(connection, z2a.getZoneAliasName(), resource);
				
				if (zone != null && alias != null && 
						getZone2ZoneAliasFromDB(connection, zone.getZoneId(), alias.getAliasId()) != null) {
					
					try {				
						// Getting the zone2alias before deleting it, so we can 
						// use for ElementProbeState and event monitor
						Zone2alias zone2alias = getZone2ZoneAliasFromDB(connection,
								zone.getZoneId(), alias.getAliasId());

						if (zone2alias != null) {

							Hashtable<ColumnInfo, Object> whereclause = new Hashtable<ColumnInfo, Object>(); 
							// Matching on both ZONE_ID and ALIAS_ID removes just this
							// zone-to-alias link.
							whereclause.put(Zone2alias.getColumnInfo("ZONE_ID"),
											String.valueOf(zone.getZoneId()));
							whereclause.put(Zone2alias.getColumnInfo("ALIAS_ID"),
											String.valueOf(alias.getAliasId()));
							
							Zone2alias.deletes(connection, whereclause); 

							
							// Remove it from the Element probe status table
							try {
								ElementProbeStatus elProbeStatus = new ElementProbeStatus();
								Hashtable<ColumnInfo, String> htInput = new Hashtable<ColumnInfo, String>();
								htInput.put(
												ElementProbeStatus
														.getColumnInfo("ELEMENT_ID"),
												Integer.toString(zone2alias
														.getZone2aliasId()));
								// element type of a zone to alias association
								htInput.put(ElementProbeStatus
												.getColumnInfo("ELEMENT_TYPE"),
												Short.toString((short) 40));
								htInput.put(ElementProbeStatus.getColumnInfo("SCANNER_ID"), scannerId);
								elProbeStatus.delete(connection, htInput);
							}
							catch(Exception e) {
								msgLogger.exception(IRecordType.TYPE_ERR,this, methodName, e);
								if (traceLogger != null && traceLogger.isLogging()) {
									traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
								}
							}
							
							if (traceLogger != null && traceLogger.isLogging()) {
								traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "zone2alias " + 
								z2a.getZoneName() + " to " + z2a.getZoneAliasName() + " deleted.");
							}
							
							// Invoke the event monitor method and pass the attributes
							if (getEventMonitorProxy() != null) {
								HashMap attributeMap = new HashMap();
								attributeMap.put("ZONE_ID", new Integer(zone2alias.getZoneId()).toString());
								attributeMap.put("ALIAS_ID", new Integer(zone2alias.getAliasId()).toString());
								attributeMap.put("ZONE2ALIAS_ID", new Integer(zone2alias.getZone2aliasId()).toString());
								
								HashMap entityAttributeMap = new HashMap();
								entityAttributeMap.put("ZONE_NAME", zone.getZoneName());
								entityAttributeMap.put("ACTIVE", new Short(zone.getActive()).toString());
								entityAttributeMap.put("ZONE_TYPE", new Short(zone.getZoneType()).toString());
								// The fabric WWN here comes from the zone row, while the event's
								// top-level id below is derived from the resource argument.
								entityAttributeMap.put("FABRIC_WWN", zone.getFabricWwn());
								entityAttributeMap.put("ALIAS_NAME", alias.getAliasName());
								// This overwrites the shared toplvlID field each time, the same
								// way the zone set path does.
								toplvlID = FabricDbAccess.getFabricIdFromWWN(resource);
								getEventMonitorProxy().handleDeletedDevice(
										token.getJobId(),
										TResZone2aliasTable.getTablename(),
										attributeMap, entityAttributeMap, toplvlType, toplvlID, alertCat);
								
								if (traceLogger != null && traceLogger.isLogging()) {
									traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, 
											"handleDeletedDevice invoked for " + token.getJobId() + zone2alias.getZone2aliasId());
								}
							}
							else {
								if (traceLogger != null && traceLogger.isLogging()) {
									traceLogger.text(IRecordType.TYPE_ERROR_EXC, className, methodName, 
											"handleDeletedDevice not invoked for " + token.getJobId() + zone2alias.getZone2aliasId() +
											" due to null eventMonitorProxy");
								}
							}
						}
						else {
							if (traceLogger != null && traceLogger.isLogging()) {
								traceLogger.text(IRecordType.TYPE_ERROR_EXC, className, methodName, 
										"handleDeletedDevice could not be invoked for " + token.getJobId() +
										" due to null zone2alias");
							}
						}
					}
					catch(Exception e) {
						msgLogger.exception(IRecordType.TYPE_ERR,this, methodName, e);
						if (traceLogger != null && traceLogger.isLogging()) {
							traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
						}
					}
					
				}
				else {
					if (traceLogger != null && traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, 
								"Could not find zone " + z2a.getZoneName() + " or alias " +
								z2a.getZoneAliasName() + " in the database, " +
								"or the association doesn't exist.");
					}
				}
			}
		
		}
		else {
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "No zone2aliases to delete.");
			}
		}
		
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName); 
		}
		
		return rc;
	}


	/**
	 * Deletes the active-copy zone-to-member links that are in the old definition but missing from
	 * the new list. For each link it removes the junction row, clears that link's probe status row
	 * for this scanner, and notifies the event monitor. Always returns 0, and a failure on one
	 * link is logged without stopping the rest.
	 */
	private int removeDeletedZone2MemberAssociationsForActiveCopy(
			DBConnection connection, 
			Zone2ZoneMember[] oldDefZone2ZoneMembers,
			ArrayList newZDefZone2member, 
			String resource, 
			String scannerId)
	{
		String methodName = "removeDeletedZone2MemberAssociationsForActiveCopy";

		if (traceLogger != null && traceLogger.isLogging()) traceLogger.entry(IRecordType.TYPE_OBJ_CREATE,  className, methodName);

		int rc=0;

		ArrayList deletedZone2Member = new ArrayList();
		// find deleted junction table entries
		for (int i=0; i<oldDefZone2ZoneMembers.length; i++)
		{
			// The match uses Zone2ZoneMember equality, not identity, so entries built separately
			// for the new definition still count as kept.
			if(!newZDefZone2member.contains(oldDefZone2ZoneMembers[i]))
			{
				deletedZone2Member.add(oldDefZone2ZoneMembers[i]);
			}
		}
		// With an empty old array or no removals, nothing is looked up and only a trace line is
		// written.
		if (deletedZone2Member.size() > 0 )
		{
			Iterator z2mIter = deletedZone2Member.iterator();
			Zone2ZoneMember z2m;
			com.ibm.tpc.infrastructure.database.objects.ZoneMember member;
			while ( z2mIter.hasNext() )
			{
				z2m = ( Zone2ZoneMember ) z2mIter.next();
				if (traceLogger != null && traceLogger.isLogging()) traceLogger.text(IRecordType.TYPE_MISC_DATA,  className, methodName,
						"Deleting active copy zone2member " + z2m.getZoneName() + " to " + z2m.getZoneMemberName() );

				// active copy
				com.ibm.tpc.infrastructure.database.objects.Zone zone = getZoneFromDB(connection, z2m.getZoneName(), resource, (short) 1);
				member = getZoneMemberFromDB(connection, z2m.getZoneMemberName());
				// The zone lookup above passes active flag 1, so only the active copy is touched.
				// A link whose zone, member or junction row is not in the database is skipped
				// quietly, since there is nothing left to delete.
				if ( (zone == null) || (member == null) ||
						(getZone2ZoneMemberFromDB(connection, zone.getZoneId(), member.getZoneMemberId()) == null)
				)
				{
					if (traceLogger != null && traceLogger.isLogging()) traceLogger.text(IRecordType.TYPE_MISC_DATA,  className, methodName,
							"Could not find zone " + z2m.getZoneName() + " or member " + z2m.getZoneMemberName()
							+ " in the database, or the association doesn't exist.");
					continue;
				}
				try
				{
					// The junction row is fetched again because its own id is needed after the
					// delete, for the probe status key and the event attributes.
					com.ibm.tpc.infrastructure.database.objects.Zone2member zone2member  = 
						getZone2ZoneMemberFromDB(connection, zone.getZoneId(), member.getZoneMemberId());
					
					if(null == zone2member){
						if (traceLogger != null && traceLogger.isLogging()) traceLogger.text(IRecordType.TYPE_ERROR_EXC,  className, methodName,
							"handleDeletedDevice not invoked for " + token.getJobId() + " due to null zone2member");
						continue;
					}
					
					// Both ids together pick this one pairing, so the zone's other members and the
					// member's other zones stay.
					Hashtable<ColumnInfo, Object> whereclause = new Hashtable<ColumnInfo, Object>();
					whereclause.put(Zone2member.getColumnInfo("ZONE_ID"),  String.valueOf( zone.getZoneId()));
					whereclause.put(Zone2member.getColumnInfo("ZONE_MEMBER_ID"),  String.valueOf( member.getZoneMemberId()));
					Zone2member.deletes(connection, whereclause);

					// remove the zone to member association from the ELEMENT_PROBE_STATUS table
					try 
					{
						// This is in its own try so that a probe status failure is only logged.
						// The junction row is already gone and the event below is still sent.
						ElementProbeStatus elProbeStatus = new ElementProbeStatus();
						Hashtable<ColumnInfo, String> htInput = new Hashtable<ColumnInfo, String>();
						htInput.put(ElementProbeStatus.getColumnInfo("ELEMENT_ID"), Integer.toString(zone2member.getZone2memberId()));
						htInput.put(ElementProbeStatus.getColumnInfo("ELEMENT_TYPE"), Short.toString((short) 41));
						htInput.put(ElementProbeStatus.getColumnInfo("SCANNER_ID"), scannerId);
						elProbeStatus.delete( connection, htInput);
					} 
					catch (Exception e) 
					{
                        msgLogger.exception(
							IRecordType.TYPE_ERR, 
							this,
							methodName,
							e
						);
						if(traceLogger != null && traceLogger.isLogging()) traceLogger.exception(
							IRecordType.TYPE_ERROR_EXC, 
							className, 
							methodName, 
							e
						);
					}

					if (traceLogger != null && traceLogger.isLogging()) traceLogger.text(IRecordType.TYPE_MISC_DATA,  className, methodName,
							"zone2member " + z2m.getZoneName() + " to " + z2m.getZoneMemberName() + " deleted.");
//					notify the event monitor that a zone2member has been removed
					if (getEventMonitorProxy()!=null){
						HashMap attributeMap = new HashMap();
						attributeMap.put("ZONE_ID", new Integer( zone2member.getZoneId() ).toString());
						attributeMap.put("ZONE_MEMBER_ID", new Integer( zone2member.getZoneMemberId() ).toString());
						attributeMap.put("ZONE2MEMBER_ID", new Integer( zone2member.getZone2memberId() ).toString());
						HashMap entityAttributeMap = new HashMap();
						entityAttributeMap.put("ZONE_NAME", zone.getZoneName());
						entityAttributeMap.put("ACTIVE", new Short(zone.getActive()).toString());
						entityAttributeMap.put("ZONE_TYPE", new Short(zone.getZoneType()).toString());
						entityAttributeMap.put("FABRIC_WWN", zone.getFabricWwn());
						entityAttributeMap.put("MEMBER_NAME", member.getMemberName());
						entityAttributeMap.put("TYPE", new Short(member.getType()).toString());
						// toplvlID is a field overwritten on every deletion, resolved from the
						// resource used as the fabric WWN.
						toplvlID = FabricDbAccess.getFabricIdFromWWN(resource);
						// The event is raised only after the database delete, and carries copies
						// of the ids and names taken before it.
						getEventMonitorProxy().handleDeletedDevice(token.getJobId(), TResZone2memberTable.getTablename(), attributeMap,entityAttributeMap, toplvlType, toplvlID,alertCat);
						if (traceLogger != null && traceLogger.isLogging()) traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,"handleDeletedDevice invoked for "+token.getJobId()+ zone2member.getZone2memberId());
					}else{
						if (traceLogger != null && traceLogger.isLogging()) traceLogger.text(IRecordType.TYPE_ERROR_EXC, className, methodName,"handleDeletedDevice not invoked for "+token.getJobId()+ zone2member.getZone2memberId() +" due to null eventMonitorProxy");
					}
				}
				catch (Exception e)
				{
                    // Catches any failure for this link, logs it to both loggers and moves on to
                    // the next link, so one bad row does not abort the batch.
                    msgLogger.exception(
						IRecordType.TYPE_ERR, 
						this,
						methodName,
						e
					);
					if(traceLogger != null && traceLogger.isLogging()) traceLogger.exception(
						IRecordType.TYPE_ERROR_EXC, 
						className, 
						methodName, 
						e
					);
				}				
			}
		}
		else
		{
			if (traceLogger != null && traceLogger.isLogging()) traceLogger.text(IRecordType.TYPE_MISC_DATA,  className, methodName,
					"No zone2members to delete.");
		}
		if (traceLogger != null && traceLogger.isLogging()) traceLogger.exit(IRecordType.TYPE_EXIT,  className, methodName);
		// rc is never changed in this method, so callers always get 0.
		return rc; 
	}

	/**
	 * Same flow as the zone-to-member case, for zone set to zone links in the active copy. It
	 * deletes the junction row, the probe status row for this scanner and notifies the event
	 * monitor. Always returns 0.
	 */
	private int removeDeletedZoneSet2ZoneAssociationsForActiveCopy(
			DBConnection connection,
			ZoneSet2Zone[] oldDefZoneSet2Zones,
			ArrayList newZDefZoneSet2zone,
			String resource,
			String scannerId)
	{
		String methodName = "removeDeletedZoneSet2ZoneAssociationsForActiveCopy";

		if (traceLogger != null && traceLogger.isLogging()) traceLogger.entry(IRecordType.TYPE_OBJ_CREATE,  className, methodName);

		int rc=0;

		ArrayList deletedZoneSet2Zone = new ArrayList();
		// find deleted junction table entries
		for (int i=0; i<oldDefZoneSet2Zones.length; i++)
		{
			// Relies on ZoneSet2Zone equality to tell kept links from removed ones.
			if(!newZDefZoneSet2zone.contains(oldDefZoneSet2Zones[i]))
			{
				deletedZoneSet2Zone.add(oldDefZoneSet2Zones[i]);
			}
		}

		if (deletedZoneSet2Zone.size() > 0 )
		{
			Iterator zs2zIter = deletedZoneSet2Zone.iterator();
			ZoneSet2Zone zs2z;
			Zset zoneSet;
			com.ibm.tpc.infrastructure.database.objects.Zone zone;
			while ( zs2zIter.hasNext() )
			{
				zs2z = ( ZoneSet2Zone ) zs2zIter.next();
				if (traceLogger != null && traceLogger.isLogging()) traceLogger.text(IRecordType.TYPE_MISC_DATA,  className, methodName,
						"Deleting active copy zoneset2zone " + zs2z.getZoneSetName() + " to " + zs2z.getZoneName() );

				// active copies
				zoneSet = getZoneSetFromDB(connection, zs2z.getZoneSetName(), resource, (short) 1);
				zone = getZoneFromDB(connection, zs2z.getZoneName(), resource, (short) 1);
				// Both the zone set and the zone are looked up with active flag 1. A missing row
				// or link means it is already gone, so it is skipped without error.
				if ( (zoneSet == null) || (zone == null) || 
						(getZoneSet2ZoneFromDB(connection, zoneSet.getZsetId(), zone.getZoneId())==null)
				)
				{
					if (traceLogger != null && traceLogger.isLogging()) traceLogger.text(IRecordType.TYPE_MISC_DATA,  className, methodName,
							"Could not find zoneSet " + zs2z.getZoneSetName() + " or zone "
							+ zs2z.getZoneName() + " in the database, or the association doesn't exist.");
					continue;
				}
				try
				{
					// Looked up again to get the link id used for the probe status key and the
					// event after the row is deleted.
					Zset2zone zset2zone = getZoneSet2ZoneFromDB(connection, zoneSet.getZsetId(), zone.getZoneId());
					
					if(null == zset2zone){
						if (traceLogger != null && traceLogger.isLogging()) traceLogger.text(IRecordType.TYPE_ERROR_EXC,  className, methodName,"handleDeletedDevice not invoked for "+token.getJobId()+ " due to null zset2zone");
						continue;
					}
					
					// The delete is keyed on both the zone set id and the zone id, so only this
					// pairing is removed.
					Hashtable<ColumnInfo, Object> whereclause = new Hashtable<ColumnInfo, Object>();
					whereclause.put(Zset2zone.getColumnInfo("ZSET_ID"),  String.valueOf( zoneSet.getZsetId()));
					whereclause.put(Zset2zone.getColumnInfo("ZONE_ID"),  String.valueOf( zone.getZoneId()));
					Zset2zone.deletes(connection, whereclause);

					// remove the zone set to zone association from the ELEMENT_PROBE_STATUS table
					try 
					{
						// A separate try so a failed probe status delete does not stop the event
						// notification.
						ElementProbeStatus elProbeStatus = new ElementProbeStatus();
						Hashtable<ColumnInfo, String> htInput = new Hashtable<ColumnInfo, String>();
						htInput.put(ElementProbeStatus.getColumnInfo("ELEMENT_ID"), Integer.toString(zset2zone.getZset2zoneId()));
						htInput.put(ElementProbeStatus.getColumnInfo("ELEMENT_TYPE"), Short.toString((short) 43));
						htInput.put(ElementProbeStatus.getColumnInfo("SCANNER_ID"), scannerId);
						elProbeStatus.delete( connection, htInput);
					} 
					catch (Exception e) 
					{
                        msgLogger.exception(
							IRecordType.TYPE_ERR, 
							this,
							methodName,
							e
						);
						if(traceLogger != null && traceLogger.isLogging()) traceLogger.exception(
							IRecordType.TYPE_ERROR_EXC, 
							className, 
							methodName, 
							e
						);
					}

					if (traceLogger != null && traceLogger.isLogging()) traceLogger.text(IRecordType.TYPE_MISC_DATA,  className, methodName,
							"zoneset2zone " + zs2z.getZoneSetName() + " to " + zs2z.getZoneName() + " deleted.");
//					notify the event monitor that a zoneset2zone has been removed
					if (getEventMonitorProxy()!=null){
						HashMap attributeMap = new HashMap();
						attributeMap.put("ZONE_ID", new Integer( zset2zone.getZoneId() ).toString());
						attributeMap.put("ZSET_ID", new Integer( zset2zone.getZsetId() ).toString());
						attributeMap.put("ZSET2ZONE_ID", new Integer( zset2zone.getZset2zoneId() ).toString());
						HashMap entityAttributeMap = new HashMap();
						entityAttributeMap.put("ZSET_NAME", zoneSet.getZsetName());
						entityAttributeMap.put("ACTIVE", new Short(zoneSet.getActive()).toString());
						entityAttributeMap.put("FABRIC_WWN", zoneSet.getFabricWwn());
						entityAttributeMap.put("ZONE_NAME", zone.getZoneName());
						// This put uses the same "ACTIVE" key as the zone set entry, so the map
						// ends up holding the zone's active value.
						entityAttributeMap.put("ACTIVE", new Short(zone.getActive()).toString());
						entityAttributeMap.put("ZONE_TYPE", new Short(zone.getZoneType()).toString());
						// Overwrites the shared toplvlID field with the fabric id for this
						// resource before the call.
						toplvlID = FabricDbAccess.getFabricIdFromWWN(resource);
						getEventMonitorProxy().handleDeletedDevice(token.getJobId(), TResZset2zoneTable.getTablename(), attributeMap, entityAttributeMap, toplvlType, toplvlID, alertCat);
						if (traceLogger != null && traceLogger.isLogging()) traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,"handleDeletedDevice invoked for "+token.getJobId()+ zset2zone.getZset2zoneId());		
					}else{
						if (traceLogger != null && traceLogger.isLogging()) traceLogger.text(IRecordType.TYPE_ERROR_EXC, className, methodName,"handleDeletedDevice not invoked for "+token.getJobId()+ zset2zone.getZset2zoneId() +" due to null eventMonitorProxy");
					}
				}
				catch (Exception e)
				{
                    // Any failure for one link is logged and the loop continues with the next.
                    msgLogger.exception(
						IRecordType.TYPE_ERR, 
						this,
						methodName,
						e
					);
					if(traceLogger != null && traceLogger.isLogging()) traceLogger.exception(
						IRecordType.TYPE_ERROR_EXC, 
						className, 
						methodName, 
						e
					);
				}
				
			}
		}
		else
		{
			if (traceLogger != null && traceLogger.isLogging()) traceLogger.text(IRecordType.TYPE_MISC_DATA,  className, methodName,
					"No zoneSet2zones to delete.");
		}
		if (traceLogger != null && traceLogger.isLogging()) traceLogger.exit(IRecordType.TYPE_EXIT,  className, methodName);
		return rc; 
	}

	/**
	 * Deletes zone members that are in the old definition but absent from the new one. It removes
	 * the member rows, their probe status rows for this scanner, and notifies the event monitor.
	 * Returns the result of the last member delete, or 0 if none ran.
	 */
	private int removeDeletedZoneMembers(DBConnection connection, ZoneMember[] oldDefMembers, ZoneDefinition newZoneDef, String scannerId)
	{
		String methodName = "removeDeletedZoneMembers";
		if (traceLogger != null && traceLogger.isLogging()) traceLogger.entry(IRecordType.TYPE_OBJ_CREATE,  className, methodName);
		if (traceLogger != null && traceLogger.isLogging()) traceLogger.text(IRecordType.TYPE_MISC_DATA,  className, methodName,
				"Finding deleted members");
		int rc=0;

		ArrayList deletedMembers = new ArrayList();
		// find deleted members
		for (int i=0; i<oldDefMembers.length; i++)
		{
			// A member counts as kept only if the new definition has one with the same name and
			// the same type. A renamed or retyped member is treated as deleted.
			if(newZoneDef.getZoneMember(oldDefMembers[i].getName(), oldDefMembers[i].getType())==null)
			{
				deletedMembers.add(oldDefMembers[i]);
			}
		}

		if (deletedMembers.size() > 0 )
		{
			Iterator memIter = deletedMembers.iterator();
			ZoneMember member;
			while ( memIter.hasNext() )
			{
				member = ( ZoneMember ) memIter.next();
				if (traceLogger != null && traceLogger.isLogging()) traceLogger.text(IRecordType.TYPE_MISC_DATA,  className, methodName,
						"Deleting member " + member.getName() );

				try
				{
					// The database row is found by name alone, while the delete below filters on
					// name and type. Its id is read here because it is needed after the row is
					// gone.
					com.ibm.tpc.infrastructure.database.objects.ZoneMember zonemember  = getZoneMemberFromDB(connection, member.getName());
					if(zonemember!=null){
						Hashtable<ColumnInfo, Object> whereclause = new Hashtable<ColumnInfo, Object>();
						whereclause.put(com.ibm.tpc.infrastructure.database.objects.ZoneMember.getColumnInfo("MEMBER_NAME"),  member.getName());
						whereclause.put(com.ibm.tpc.infrastructure.database.objects.ZoneMember.getColumnInfo("TYPE"),  String.valueOf( member.getType()));
						// rc is overwritten on every member, so only the last delete's result
						// reaches the caller.
						rc = com.ibm.tpc.infrastructure.database.objects.ZoneMember.deletes(connection, whereclause);

						// Probe status cleanup failure is only logged. The member row is already
						// deleted and the event below is still raised.
						try 
						{
							ElementProbeStatus elProbeStatus = new ElementProbeStatus();
							Hashtable<ColumnInfo, String> htInput = new Hashtable<ColumnInfo, String>();
							htInput.put(ElementProbeStatus.getColumnInfo("ELEMENT_ID"), Integer.toString(zonemember.getZoneMemberId()));
							htInput.put(ElementProbeStatus.getColumnInfo("ELEMENT_TYPE"), Short.toString((short) 39));
							htInput.put(ElementProbeStatus.getColumnInfo("SCANNER_ID"), scannerId);
							elProbeStatus.delete( connection, htInput);
						} 
						catch (Exception e) 
						{
                            msgLogger.exception(
								IRecordType.TYPE_ERR, 
								this,
								methodName,
								e
							);
							if(traceLogger != null && traceLogger.isLogging()) traceLogger.exception(
								IRecordType.TYPE_ERROR_EXC, 
								className, 
								methodName, 
								e
							);
						}
						if (traceLogger != null && traceLogger.isLogging()) traceLogger.text(IRecordType.TYPE_MISC_DATA,  className, methodName,
								"member " + member.getName() + " deleted.");
						
						if (getEventMonitorProxy()!=null){
							HashMap attributeMap = new HashMap();
							attributeMap.put("ZONE_MEMBER_ID", new Integer( zonemember.getZoneMemberId() ).toString());
							// This notification sends only the member id, unlike the association
							// events, which also carry names and fabric data.
							getEventMonitorProxy().handleDeletedDevice(token.getJobId(), TResZoneMemberTable.getTablename(), attributeMap);
							if (traceLogger != null && traceLogger.isLogging()) traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,"handleDeletedDevice invoked for "+token.getJobId()+ zonemember.getZoneMemberId());
						}else{
							if (traceLogger != null && traceLogger.isLogging()) traceLogger.text(IRecordType.TYPE_ERROR_EXC, className, methodName,"handleDeletedDevice not invoked for "+token.getJobId()+ zonemember.getZoneMemberId() +"due to null eventMonitorProxy");
						}
				
					}else{
						// No database row means nothing is deleted and no event is sent for this
						// member.
						if (traceLogger != null && traceLogger.isLogging()) traceLogger.text(IRecordType.TYPE_ERROR_EXC, className, methodName,"handleDeletedDevice not invoked for "+token.getJobId()+" due to null zonemember");
					}
				}
				catch (Exception e)
				{
                    // Logs the failure and continues with the remaining deleted members.
                    msgLogger.exception(
						IRecordType.TYPE_ERR, 
						this,
						methodName,
						e
					);
					if(traceLogger != null && traceLogger.isLogging()) traceLogger.exception(
						IRecordType.TYPE_ERROR_EXC, 
						className, 
						methodName, 
						e
					);
				}
			}
		}
		else
		{
			if (traceLogger != null && traceLogger.isLogging()) traceLogger.text(IRecordType.TYPE_MISC_DATA,  className, methodName,
					"No members to delete.");
		}
		if (traceLogger != null && traceLogger.isLogging()) traceLogger.exit(IRecordType.TYPE_EXIT,  className, methodName);
		return rc; 
	}

	
	/*----------------------------------------------
	 |
	 |@parm DBConnection connection
	 |@parm ZoneAlias[] oldDefAliases
	 |@parm ZoneDefinition newZoneDef - the big TPC Zone Object - all zones, zonesets
	 |@parm String resource - fabricWWN
	 |@parm String scannerId
	 |@returns result of the last alias delete
	 |----------------------------------------------------*/
    private int removeDeletedZoneAliases(DBConnection connection, ZoneAlias[] oldDefAliases, 
    		                             ZoneDefinition newZoneDef, String resource, String scannerId)
    {
    	String methodName = "removeDeletedZoneAliases";
        if (traceLogger != null && traceLogger.isLogging()){
			traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);
			traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, 
			"Finding deleted aliases");
		}
    	int rc = 0;
    	
    	ArrayList deletedAliases = new ArrayList();
    	// A null oldDefAliases or newZoneDef throws here before any deletion, since neither is
    	// checked.
    	for (int i=0; i<oldDefAliases.length; i++) {
    		// An alias counts as deleted when the new definition has no alias of the same name;
    		// matching is by name only, so a renamed alias is deleted here and treated as new
    		// elsewhere.
    		if (newZoneDef.getZoneAlias(oldDefAliases[i].getName()) == null) {
                deletedAliases.add(oldDefAliases[i]);
        }
    	}
    	
    	if (deletedAliases.size() > 0) {
    		Iterator aIter = deletedAliases.iterator();
    		while (aIter.hasNext()) {
    			ZoneAlias alias = (ZoneAlias)aIter.next();
    			if (traceLogger != null && traceLogger.isLogging())
    				traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, 
    				                 "Deleting alias "+alias.getName());
    			try {
    				// The database row is read first because its id is needed for the probe status
    				// delete and the event; when no row exists nothing is deleted and only a trace
    				// line is written.
    				Alias aliasFromDB = getZoneAliasFromDB(connection, alias.getName(), resource);
    			
    				if (aliasFromDB != null) {
    					Hashtable<ColumnInfo, Object> whereclause = new Hashtable<ColumnInfo, Object>();
    					whereclause.put(Alias.getColumnInfo("ALIAS_NAME"), alias.getName());
    					whereclause.put(Alias.getColumnInfo("FABRIC_WWN"), resource);
    					// rc keeps only the result of the last delete in the loop, so earlier
    					// results are lost and rc stays 0 when nothing was deleted or every delete
    					// threw.
    					rc = Alias.deletes(connection, whereclause);

    					//Now delete the status from the ElementProbeStatus table.
    					try{
                            ElementProbeStatus elProbeStatus = new ElementProbeStatus();
                            Hashtable<ColumnInfo, String> htInput = new Hashtable<ColumnInfo, String>();
                            htInput.put(ElementProbeStatus.getColumnInfo("ELEMENT_ID"), Integer.toString(aliasFromDB.getAliasId()));
                            // Element type 0 marks alias rows in the probe status table; zones use
                            // 38 and zonesets 42, so this value must match what the probe wrote
                            // for aliases or the status row is left behind.
                            htInput.put(ElementProbeStatus.getColumnInfo("ELEMENT_TYPE"), Short.toString((short) 0));
                            htInput.put(ElementProbeStatus.getColumnInfo("SCANNER_ID"), scannerId);
                            elProbeStatus.delete(connection, htInput);
    					}catch(Exception e){
    						msgLogger.exception(IRecordType.TYPE_ERR,this,methodName,e);
    					    if (traceLogger != null && traceLogger.isLogging())
    				            traceLogger.exception(IRecordType.TYPE_ERROR_EXC,className,methodName,e);
    						//Continue further to delete other entities if deletion of this failed.
    					}
    					
    					// send event if a fabric alias is deleted
    						if (traceLogger != null && traceLogger.isLogging())
         	                    traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, 
         	                            "alias "+alias.getName()+" deleted.");
         	                   
    					     if (getEventMonitorProxy() != null) { 
    					 	         HashMap attributeMap = new HashMap();
    					 		     attributeMap.put("ALIAS_ID", (new Integer(aliasFromDB.getAliasId())).toString());
    					 		     getEventMonitorProxy().handleDeletedDevice(token.getJobId(), TResAliasTable.getTablename(), attributeMap);
	                                 if (traceLogger != null && traceLogger.isLogging()) {
	           	                        traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, 
	           	                                "handleDeletedDevice invoked for "+token.getJobId()+aliasFromDB.getAliasId());
	                                 }
    					     } else {
	                                 if (traceLogger != null && traceLogger.isLogging()) {
	           	                        traceLogger.text(IRecordType.TYPE_ERROR_EXC, className, methodName, 
	           	                                "handleDeletedDevice not invoked for "+token.getJobId()+aliasFromDB.getAliasId()+" due to null eventMonitorProxy");
	                                 }
    					     }
    				} else {
                           if (traceLogger != null && traceLogger.isLogging()) {
  	                             traceLogger.text(IRecordType.TYPE_ERROR_EXC, className, methodName, 
  	                                 "handleDeletedDevice not invoked for "+token.getJobId()+" due to null aliasFromDB");
                           }

                   }
    			} catch (Exception e) {
    				msgLogger.exception(IRecordType.TYPE_ERR,this,methodName,e);
    			    if (traceLogger != null && traceLogger.isLogging())
    				    traceLogger.exception(IRecordType.TYPE_ERROR_EXC,className,methodName,e);
    			}
    		}
    	} else {
    		if (traceLogger != null && traceLogger.isLogging())
    			traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, 
    			                 "No aliases to delete.");
    	}
    	if (traceLogger != null && traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    	return rc;
    }
    
    /*----------------------------------------------
     |
     |@parm DBConnection connection
     |@parm Zone[] oldDefZones - zones of the old definition
     |@parm ZoneDefinition newZoneDef - big definition container
     |@parm String resource - fabricWWN
     |@parm String scannerId
     |@parm short activeFlag of 1 means active (0 inactive)
     |@returns result of the last zone delete
     |----------------------------------------------------*/    
    private int removeDeletedZones(DBConnection connection, Zone[] oldDefZones, ZoneDefinition newZoneDef, 
                                   String resource, String scannerId, short activeFlag)
    {
    	String methodName = "removeDeletedZones";
        if (traceLogger != null && traceLogger.isLogging()){
			traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);
			traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
			                  "Finding deleted zones with active="+activeFlag);
		}
    	int rc = 0;
    	
    	ArrayList deletedZones = new ArrayList();
    	for (int i=0; i<oldDefZones.length; i++) {
    		// Zones are matched by name and vendor type together, so a zone whose vendor type
    		// changed is treated as deleted even if its name is unchanged.
    		if (newZoneDef.getZone(oldDefZones[i].getName(), oldDefZones[i].getVendorType()) == null) {
    			deletedZones.add(oldDefZones[i]);
    		}
    	}
    	
    	if (deletedZones.size() > 0) {
    		Iterator zIter = deletedZones.iterator();
    		while (zIter.hasNext()) {
    			Zone zone = (Zone)zIter.next();
    			if (traceLogger != null && traceLogger.isLogging())
    				traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, 
    				                "Deleting zone "+zone.getName()+" with active="+activeFlag);
    			try {
    				// Lookup includes the active flag, so active and inactive copies of a zone
    				// with the same name are handled by separate calls.
    				com.ibm.tpc.infrastructure.database.objects.Zone zoneFromDB = 
    					getZoneFromDB(connection, zone.getName(), resource, activeFlag);
    				
    				if (zoneFromDB != null) {
    					Hashtable<ColumnInfo, Object> whereclause = new Hashtable<ColumnInfo, Object>();
    					whereclause.put(com.ibm.tpc.infrastructure.database.objects.Zone.getColumnInfo("ZONE_NAME"),
    					                zone.getName());
    					whereclause.put(com.ibm.tpc.infrastructure.database.objects.Zone.getColumnInfo("FABRIC_WWN"), resource);
    					// The active flag is part of the delete key, so removing an inactive zone
    					// never removes an active zone of the same name in the same fabric.
    					whereclause.put(com.ibm.tpc.infrastructure.database.objects.Zone.getColumnInfo("ACTIVE"), String.valueOf(activeFlag));
    					rc = com.ibm.tpc.infrastructure.database.objects.Zone.deletes(connection, whereclause);
    					
    					//Now delete the status from the ElementProbeStatus table.
    					try{
                            ElementProbeStatus elProbeStatus = new ElementProbeStatus();
                            Hashtable<ColumnInfo, String> htInput = new Hashtable<ColumnInfo, String>();
                            htInput.put(ElementProbeStatus.getColumnInfo("ELEMENT_ID"), Integer.toString(zoneFromDB.getZoneId()));
                            // Element type 38 identifies zone rows in the probe status table,
                            // distinct from 0 for aliases and 42 for zonesets.
                            htInput.put(ElementProbeStatus.getColumnInfo("ELEMENT_TYPE"), Short.toString((short) 38));
                            htInput.put(ElementProbeStatus.getColumnInfo("SCANNER_ID"), scannerId);
                            elProbeStatus.delete(connection, htInput);
    					}catch(Exception e){
    						msgLogger.exception(IRecordType.TYPE_ERR,this,methodName,e);
    					    if (traceLogger != null && traceLogger.isLogging())
    				            traceLogger.exception(IRecordType.TYPE_ERROR_EXC,className,methodName,e);
    						//Continue further to delete other entities if deletion of this failed.
    					}
    					
    					if (traceLogger != null && traceLogger.isLogging())
         	                    traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, 
         	                            "zone "+zone.getName()+" with active="+activeFlag+" deleted.");

    					if (getEventMonitorProxy() != null) { 
         		 		     HashMap attributeMap = new HashMap();
         	 		         attributeMap.put("ZONE_ID", (new Integer(zoneFromDB.getZoneId())).toString());
         	 		         attributeMap.put("ZONE_NAME", zoneFromDB.getZoneName());
         	 		         // Unlike the id, the active flag is put in as a Short rather than a
         	 		         // String.
         	 		         attributeMap.put("ACTIVE", new Short(activeFlag));
         	 		         attributeMap.put("FABRIC_WWN", resource);
         	 		         int zoneid = zoneFromDB.getZoneId();
    					     // Only inactive zone deletions report a deleted device; an active
    					     // zone that vanished is reported as a state change from 1 to 0
    					     // instead, and any other flag value sends no event.
    					     if (activeFlag == 0) {    			    
         	 		             HashMap entityAttributeMap = new HashMap();
         	 		             entityAttributeMap.put("ZONE_NAME", zoneFromDB.getZoneName());
        		                 entityAttributeMap.put("ACTIVE",  (new Short(zoneFromDB.getActive())).toString());
        		                 entityAttributeMap.put("ZONE_TYPE",  (new Short(zoneFromDB.getZoneType())).toString());
        		                 entityAttributeMap.put("FABRIC_WWN", zoneFromDB.getFabricWwn());
    				            
    				             toplvlID = FabricDbAccess.getFabricIdFromWWN(resource);
        	 		             getEventMonitorProxy().handleDeletedDevice(token.getJobId(), TResZoneTable.getTablename(), attributeMap, entityAttributeMap, toplvlType, toplvlID, alertCat);
                                 if (traceLogger != null && traceLogger.isLogging()) {
           	                        traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, 
           	                                "handleDeletedDevice invoked for "+token.getJobId()+zoneFromDB.getZoneId());
                                 }
    				         } else if (activeFlag == 1) {
        		                 // toplvlID is not refreshed on this path, so it carries the
        		                 // fabric id from an earlier inactive-zone or zoneset event, or 0
        		                 // if there was none.
        		                 getEventMonitorProxy().handleDeviceStateChange(token.getJobId(), TResZoneTable.getTablename(), (new Integer(zoneid)).toString(), 1, 0, attributeMap, toplvlType, toplvlID, alertCat);                                 
                                 if (traceLogger != null && traceLogger.isLogging()) {
              	                    traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, 
              	                            "handleDeviceStateChange invoked for "+token.getJobId()+zoneid);
                                 }
        			         }   
         	 		     } else {
        	                 if (traceLogger != null && traceLogger.isLogging()) {
      	                        traceLogger.text(IRecordType.TYPE_ERROR_EXC, className, methodName, 
      	                                "handleDeletedDevice not invoked for "+token.getJobId()+zoneFromDB.getZoneId()+" due to null eventMonitorProxy");
                             }

        	             }
    				} else {
        	             if (traceLogger != null && traceLogger.isLogging()) {
   	                        traceLogger.text(IRecordType.TYPE_ERROR_EXC, className, methodName, 
   	                                "handleDeletedDevice not invoked for "+token.getJobId()+" due to null zoneFromDB");
                         }

                 }
    			} catch (Exception e) {
    				msgLogger.exception(IRecordType.TYPE_ERR,this,methodName,e);
    			    if (traceLogger != null && traceLogger.isLogging())
    				    traceLogger.exception(IRecordType.TYPE_ERROR_EXC,className,methodName,e);
    			}
    		}
    	} else {
    		if (traceLogger != null && traceLogger.isLogging())
    			traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, 
    			                 "No zones to delete.");
    	}
    	
    	if (traceLogger != null && traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    	return rc;
    }

    /**
     * Removes zonesets of the given active flag that are in the old definition but no longer in
     * the new one, clears their probe status rows and sends events; returns the result of the last
     * zoneset delete, or 0 if none ran.
     */
    private int removeDeletedZoneSets(DBConnection connection, ZoneSet[] oldDefZoneSets, ZoneDefinition newZoneDef, 
            String resource, String scannerId, short activeFlag)
    {
    	String methodName = "removeDeletedZoneSets";
        if (traceLogger != null && traceLogger.isLogging()){
			traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);
			traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
			                  "Finding deleted zonesets with active="+activeFlag);
		}
    	int rc = 0;
    	
      	ArrayList deletedZoneSets = new ArrayList();
    	for (int i=0; i<oldDefZoneSets.length; i++) {
    		// Zonesets are matched by name only, so a renamed zoneset is deleted here.
    		if (newZoneDef.getZoneSet(oldDefZoneSets[i].getName()) == null) {
    			deletedZoneSets.add(oldDefZoneSets[i]);
    		}
    	}
    	
    	if (deletedZoneSets.size() > 0) {
    		Iterator zsIter = deletedZoneSets.iterator();
    		while (zsIter.hasNext()) {
    			ZoneSet zoneSet = (ZoneSet)zsIter.next();
    			if (traceLogger != null && traceLogger.isLogging())
    				traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, 
    				                "Deleting zoneSet "+zoneSet.getName()+" with active="+activeFlag);
    			try {
    				Zset zonesetFromDB = getZoneSetFromDB(connection, zoneSet.getName(), resource, activeFlag);
    				
    				if (zonesetFromDB != null) {
    					Hashtable<ColumnInfo, Object> whereclause = new Hashtable<ColumnInfo, Object>();
    					whereclause.put(Zset.getColumnInfo("ZSET_NAME"), zoneSet.getName());
    					whereclause.put(Zset.getColumnInfo("FABRIC_WWN"), resource);
    					// The active flag is part of the delete key, so active and inactive
    					// zonesets of the same name are removed independently.
    					whereclause.put(Zset.getColumnInfo("ACTIVE"), String.valueOf(activeFlag));
    					rc = Zset.deletes(connection, whereclause);
    					
    					//Now delete the status from the ElementProbeStatus table.
    					try{
                            ElementProbeStatus elProbeStatus = new ElementProbeStatus();
                            Hashtable<ColumnInfo, String> htInput = new Hashtable<ColumnInfo, String>();
                            htInput.put(ElementProbeStatus.getColumnInfo("ELEMENT_ID"), Integer.toString(zonesetFromDB.getZsetId()));
                            // Element type 42 identifies zoneset rows in the probe status table,
                            // distinct from 0 for aliases and 38 for zones.
                            htInput.put(ElementProbeStatus.getColumnInfo("ELEMENT_TYPE"), Short.toString((short) 42));
                            htInput.put(ElementProbeStatus.getColumnInfo("SCANNER_ID"), scannerId);
                            elProbeStatus.delete(connection, htInput);
    					}catch(Exception e){
    						msgLogger.exception(IRecordType.TYPE_ERR,this,methodName,e);
    					    if (traceLogger != null && traceLogger.isLogging())
    				            traceLogger.exception(IRecordType.TYPE_ERROR_EXC,className,methodName,e);
    						//Continue further to delete other entities if deletion of this failed.
    					}    					
   					
    					if (traceLogger != null && traceLogger.isLogging())
       	                    traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, 
       	                            "zoneSet "+zoneSet.getName()+" with active="+activeFlag+" deleted.");

    					if (getEventMonitorProxy() != null) { 
       		 		         HashMap attributeMap = new HashMap();
       	 		             attributeMap.put("ZSET_ID", (new Integer(zonesetFromDB.getZsetId())).toString());
       	 		             attributeMap.put("ZSET_NAME", zonesetFromDB.getZsetName());
       	 		             attributeMap.put("ACTIVE", new Short(activeFlag));
       	 		             attributeMap.put("FABRIC_WWN", resource);
       		                 HashMap entityAttributeMap = new HashMap();
    		                 entityAttributeMap.put("ZSET_NAME", zonesetFromDB.getZsetName());
    		                 entityAttributeMap.put("ACTIVE",  (new Short(zonesetFromDB.getActive())).toString());
    		                 entityAttributeMap.put("FABRIC_WWN", zonesetFromDB.getFabricWwn());
       	 		             int zsetid = zonesetFromDB.getZsetId();
    		                 // Looked up before the active check, so both the deleted-device and
    		                 // state-change events for zonesets carry the fabric id of this
    		                 // resource.
    		                 toplvlID = FabricDbAccess.getFabricIdFromWWN(resource);
    				     
    				         // Same split as for zones: inactive zonesets are reported deleted,
    				         // active ones as going from state 1 to 0, and other flag values send
    				         // no event.
    				         if (activeFlag== 0) { 
    		                     getEventMonitorProxy().handleDeletedDevice(token.getJobId(), TResZsetTable.getTablename(), attributeMap, entityAttributeMap, toplvlType, toplvlID, alertCat);
                                 if (traceLogger != null && traceLogger.isLogging()) {
          	                        traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, 
          	                                "handleDeletedDevice invoked for "+token.getJobId()+zsetid);
                                 }
    				         } else if (activeFlag == 1) {
    		                     getEventMonitorProxy().handleDeviceStateChange(token.getJobId(), TResZsetTable.getTablename(), (new Integer(zsetid)).toString(), 1, 0, attributeMap, toplvlType, toplvlID, alertCat);
                                 if (traceLogger != null && traceLogger.isLogging()) {
          	                        traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, 
          	                                "handleDeviceStateChange invoked for "+token.getJobId()+zsetid);
                                 } 
    			             }   
       		             } else {
                             if (traceLogger != null && traceLogger.isLogging()) {
         	                    traceLogger.text(IRecordType.TYPE_ERROR_EXC, className, methodName, 
         	                            "handleDeletedDevice not invoked for "+token.getJobId()+zonesetFromDB.getZsetId()+"due to null eventMonitorProxy");
                             }

                         }
    				} else {
                        if (traceLogger != null && traceLogger.isLogging()) {
    	                     traceLogger.text(IRecordType.TYPE_ERROR_EXC, className, methodName, 
    	                             "handleDeletedDevice not invoked for "+token.getJobId()+" due to null zonesetFromDB");
                        }

                    }
    			} catch (Exception e) {
    				msgLogger.exception(IRecordType.TYPE_ERR,this,methodName,e);
    			    if (traceLogger != null && traceLogger.isLogging())
    				    traceLogger.exception(IRecordType.TYPE_ERROR_EXC,className,methodName,e);
    			}
    		}
    	} else {
    		if (traceLogger != null && traceLogger.isLogging())
    			traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, 
    			                 "No zoneSets to delete.");
    	}
    	
    	if (traceLogger != null && traceLogger.isLogging())
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    	return rc;
    }






	/**
	 * Goes thru the given zones and deletes their active copies existing in the DB.
	 */
	private int removeActiveCopyZonesForDeactivatedZoneSet(DBConnection connection, Zone[] deactivatedZones, String fabricWwn, String scannerId) {
		final String methodName = "removeActiveCopyZonesForDeactivatedZoneSet";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);
			traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Deleting active copy zones of deactivated zoneset");
		}

		// Only rows with ACTIVE = 1 are matched, both in the lookup and in the delete where
		// clause, so inactive definitions with the same name are left alone.
		short activeFlag = 1;
		int rc = 0;

		ArrayList deletedZones = new ArrayList();
		// A null array throws here, outside any try. An empty array goes to the "No zones to
		// delete" branch.
		for(int i=0; i<deactivatedZones.length; i++)
			deletedZones.add(deactivatedZones[i]);

		if(deletedZones.size() > 0) {
			Iterator zIter = deletedZones.iterator();
			while (zIter.hasNext()) {
				Zone zone = (Zone) zIter.next();

				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Deleting active copy of zone " + zone.getName());
				}

				try {
					// The active row is read before it is deleted because its zone id is needed
					// afterwards for the probe status delete and the event. If there is no active
					// copy, nothing is deleted and only a trace line is written.
					com.ibm.tpc.infrastructure.database.objects.Zone zoneFromDB = getZoneFromDB(connection, zone.getName(), fabricWwn, activeFlag);
					if (zoneFromDB != null) {
						Hashtable<ColumnInfo, Object> whereclause = new Hashtable<ColumnInfo, Object>();
						whereclause.put(com.ibm.tpc.infrastructure.database.objects.Zone.getColumnInfo("ZONE_NAME"), zone.getName());
						whereclause.put(com.ibm.tpc.infrastructure.database.objects.Zone.getColumnInfo("FABRIC_WWN"), fabricWwn);
						whereclause.put(com.ibm.tpc.infrastructure.database.objects.Zone.getColumnInfo("ACTIVE"), String.valueOf(activeFlag));

						// rc is overwritten on every pass, so the method returns the count from
						// the last delete that ran, or 0 when no active copy was found for any
						// zone.
						rc = com.ibm.tpc.infrastructure.database.objects.Zone.deletes(connection, whereclause);


						// The probe status cleanup has its own try, so a failure there is logged
						// and the delete event is still sent. The zone row has already been
						// deleted by this point either way.
						try {
							ElementProbeStatus elProbeStatus = new ElementProbeStatus();
							Hashtable<ColumnInfo, String> htInput = new Hashtable<ColumnInfo, String>();
							htInput.put(ElementProbeStatus.getColumnInfo("ELEMENT_ID"),   Integer.toString(zoneFromDB.getZoneId()));
							htInput.put(ElementProbeStatus.getColumnInfo("ELEMENT_TYPE"), Short.toString      ((short) 38));
							htInput.put(ElementProbeStatus.getColumnInfo("SCANNER_ID"),    scannerId);
							elProbeStatus.delete(connection, htInput);
						} catch (Exception e) {
							msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
							if (traceLogger != null && traceLogger.isLogging()) {
								traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
							}
						}

						if (traceLogger != null && traceLogger.isLogging()) {
							traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "zone " + zone.getName() + " deleted.");
						}
						// Without a proxy the delete still stands; only the notification is
						// skipped, and a trace line records that.
						if (getEventMonitorProxy() != null) {
							HashMap attributeMap = new HashMap();
							attributeMap.put("ZONE_ID", new Integer(zoneFromDB.getZoneId()).toString());
							HashMap entityAttributeMap = new HashMap();
							entityAttributeMap.put("ZONE_NAME", zoneFromDB.getZoneName());
							entityAttributeMap.put("ACTIVE", new Short(zoneFromDB.getActive()).toString());
							entityAttributeMap.put("ZONE_TYPE", new Short(zoneFromDB.getZoneType()).toString());
							entityAttributeMap.put("FABRIC_WWN", zoneFromDB.getFabricWwn());
							getEventMonitorProxy().handleDeletedDevice(token.getJobId(), TResZoneTable.getTablename(), attributeMap, entityAttributeMap);
							if (traceLogger != null && traceLogger.isLogging()) {
								traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "handleDeletedDevice invoked for " + token.getJobId() + zoneFromDB.getZoneId());
							}
						} else {
							if (traceLogger != null && traceLogger.isLogging()) {
								traceLogger.text(IRecordType.TYPE_ERROR_EXC, className, methodName, "handleDeletedDevice not invoked for " + token.getJobId() + zoneFromDB.getZoneId() + " due to null eventMonitorProxy");
							}
						}
					} else {
						if (traceLogger != null && traceLogger.isLogging()) {
							traceLogger.text(IRecordType.TYPE_ERROR_EXC, className, methodName, "handleDeletedDevice not invoked for " + token.getJobId() + " due to null zoneFromDB");
						}
					}
				} catch (Exception e) {
					msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
					if (traceLogger != null && traceLogger.isLogging()) {
						traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
					}
				}
			}
		} else {
			if(traceLogger!=null && traceLogger.isLogging())
				traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "No zones to delete.");
		}

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}

		return rc;
	}


	/**
	 * Goes thru the given zonesets and deletes their active copies existing in the DB.
	 */
	private int removeActiveCopyZoneSetForDeactivatedZoneSet(DBConnection connection, ZoneSet[] deactivatedZoneSets, String fabricWwn, String scannerId) {
		final String methodName = "removeActiveCopyZoneSetForDeactivatedZoneSet";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);
			traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Deleting active copy zonesets for active zoneset");
		}

		short activeFlag = 1;
		int rc = 0;

		ArrayList deletedZoneSets = new ArrayList();
		for(int i=0; i<deactivatedZoneSets.length; i++)
			deletedZoneSets.add(deactivatedZoneSets[i]);

		if(deletedZoneSets.size() > 0) {
			Iterator zsIter = deletedZoneSets.iterator();
			while (zsIter.hasNext()) {
				ZoneSet zoneSet = (ZoneSet) zsIter.next();

				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Deleting active copy of zoneSet " + zoneSet.getName());
				}

				try {
					// Reading the active zoneset first supplies the zset id used by the probe
					// status delete and the event attributes.
					Zset zonesetFromDB = getZoneSetFromDB(connection, zoneSet.getName(), fabricWwn, activeFlag);

					if (zonesetFromDB != null) {
						Hashtable<ColumnInfo, Object> whereclause = new Hashtable<ColumnInfo, Object>();
						whereclause.put(Zset.getColumnInfo("ZSET_NAME"), zoneSet.getName());
						whereclause.put(Zset.getColumnInfo("FABRIC_WWN"), fabricWwn);
						whereclause.put(Zset.getColumnInfo("ACTIVE"), String.valueOf(activeFlag));

						// As with zones, rc holds only the result of the last zoneset delete and
						// stays 0 when no active zoneset copy exists.
						rc = Zset.deletes(connection, whereclause);

						// This is isolated so that a probe status failure does not stop the delete
						// event for a zoneset whose row is already gone.
						try {
							ElementProbeStatus elProbeStatus = new ElementProbeStatus();
							Hashtable<ColumnInfo, String> htInput = new Hashtable<ColumnInfo, String>();
							htInput.put(ElementProbeStatus.getColumnInfo("ELEMENT_ID"),   Integer.toString(zonesetFromDB.getZsetId()));
							htInput.put(ElementProbeStatus.getColumnInfo("ELEMENT_TYPE"), Short.toString      ((short) 42));
							htInput.put(ElementProbeStatus.getColumnInfo("SCANNER_ID"),    scannerId);
							elProbeStatus.delete(connection, htInput);
						} catch (Exception e) {
							msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
							if (traceLogger != null && traceLogger.isLogging()) {
								traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
							}
						}

						if (traceLogger != null && traceLogger.isLogging()) {
							traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "zoneSet " + zoneSet.getName() + " deleted.");
						}
						if (getEventMonitorProxy() != null) {
							HashMap attributeMap = new HashMap();
							attributeMap.put("ZSET_ID", new Integer(zonesetFromDB.getZsetId()).toString());
							HashMap entityAttributeMap = new HashMap();
							entityAttributeMap.put("ZSET_NAME", zonesetFromDB.getZsetName());
							entityAttributeMap.put("ACTIVE", new Short(zonesetFromDB.getActive()).toString());
							entityAttributeMap.put("FABRIC_WWN", zonesetFromDB.getFabricWwn());
							getEventMonitorProxy().handleDeletedDevice(token.getJobId(), TResZsetTable.getTablename(), attributeMap, entityAttributeMap);
							if (traceLogger != null && traceLogger.isLogging()) {
								traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "handleDeletedDevice invoked for " + token.getJobId() + zonesetFromDB.getZsetId());
							}
						} else {
							if (traceLogger != null && traceLogger.isLogging()) {
								traceLogger.text(IRecordType.TYPE_ERROR_EXC, className, methodName, "handleDeletedDevice not invoked for " + token.getJobId() + zonesetFromDB.getZsetId() + "due to null eventMonitorProxy");
							}
						}
					} else {
						if (traceLogger != null && traceLogger.isLogging()) {
							traceLogger.text(IRecordType.TYPE_ERROR_EXC, className, methodName, "handleDeletedDevice not invoked for " + token.getJobId() + " due to null zonesetFromDB");
						}
					}
				} catch (Exception e) {
					msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
					if (traceLogger != null && traceLogger.isLogging()) {
						traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
					}
				}
			}
		} else {
			if(traceLogger!=null && traceLogger.isLogging())
				traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "No zoneSets to delete.");
		}

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}

		return rc;
	}



	/**
	 * Compares the scanned members of a zone with the stored definition. It inserts members not
	 * yet in the database and records a probe status row for each insert. Changed members are only
	 * traced, and the method always returns 0.
	 */
	private int addNewAndUpdateChangedZoneMembers(DBConnection connection, ZoneMember[] newDefinedMembers, ZoneDefinition zoneDefnInDb, String scannerId) {
		final String methodName = "addNewAndUpdateChangedZoneMembers";
		ZoneMember member;

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);
			traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Finding new and changed members");
		}

		int rc = 0;
		com.ibm.tpc.infrastructure.database.objects.ZoneMember zoneMemberFromDB;

		// compare the newly defined members with those of the old zone definition to find the new and changed members
		ArrayList newMembers = new ArrayList();
		ArrayList changedMembers = new ArrayList();

		for(int i=0; i<newDefinedMembers.length; i++) {
			// Members are matched on both name and type, so a member whose type differs from the
			// stored one is treated as new, not as changed.
			ZoneMember oldZDefMem = zoneDefnInDb.getZoneMember(newDefinedMembers[i].getName(), newDefinedMembers[i].getType());

			if(oldZDefMem == null) { // new member
				newMembers.add(newDefinedMembers[i]);
			} else { // old member
				if(!oldZDefMem.isIdenticalTo(newDefinedMembers[i]))
					changedMembers.add(newDefinedMembers[i]);
			}
		}

		// Add the new members
		if(newMembers.size()>0) {
			try {
				// Reserves one block of ids sized to the new member count, and each insert takes
				// the next value. For example, 3 new members with a block starting at 500 get 500,
				// 501 and 502. The counter only advances on an actual insert, so members that
				// already exist leave the end of the block unused.
				int autoIdRange = AutoIdentifier.getIdentifier(1,  newMembers.size());
				Iterator memIter = newMembers.iterator();
				while(memIter.hasNext()){
					member = (ZoneMember) memIter.next();

					if (traceLogger != null && traceLogger.isLogging()) {
						traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Adding new member " + member.getName());
					}

					try {
						// The existence check uses the name alone, so a member already stored
						// under that name with another type is not inserted again.
						zoneMemberFromDB = getZoneMemberFromDB(connection, member.getName());
						if((zoneMemberFromDB == null) ) {
							com.ibm.tpc.infrastructure.database.objects.ZoneMember memberDO =
									new com.ibm.tpc.infrastructure.database.objects.ZoneMember(autoIdRange++, member.getName(),
											member.getType(), (short)0 , null);
							memberDO.insert(connection);

							// A probe status failure is logged without undoing the member insert,
							// and the new-device event is still sent.
							try {
								ElementProbeStatus elProbeStatus = new ElementProbeStatus();
								Hashtable<ColumnInfo, Object> htInput = new Hashtable<ColumnInfo, Object>();
								htInput.put(ElementProbeStatus.getColumnInfo("ELEMENT_ID"),   Integer.toString(memberDO.getZoneMemberId()));
								htInput.put(ElementProbeStatus.getColumnInfo("ELEMENT_TYPE"), Short.toString      ((short) 39));
								htInput.put(ElementProbeStatus.getColumnInfo("SCANNER_ID"),    scannerId);
								Timestamp currTime = null;
								// If the database time cannot be read, the failure is traced and
								// the probe status row is inserted with a null UPDATE_TIMESTAMP.
								try {
									currTime = CurrentTime.getTimestamp(connection);
								} catch (SQLException e) {
									if(traceLogger!=null && traceLogger.isLogging())
										traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
								}
								htInput.put(ElementProbeStatus.getColumnInfo("UPDATE_TIMESTAMP"), currTime);
								// FOUND is set to "1" because this member was just seen by the
								// scan.
								htInput.put(ElementProbeStatus.getColumnInfo("FOUND"), "1");
								elProbeStatus.insert(connection, htInput);
							} catch (Exception e) {
								msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
								if (traceLogger != null && traceLogger.isLogging()) {
									traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
								}
							}

							// The new-device event carries only the table name and the new member
							// id.
							if(getEventMonitorProxy() != null) {
								getEventMonitorProxy().handleNewDevice(token.getJobId(), TResZoneMemberTable.getTablename(),
										new Integer(memberDO.getZoneMemberId()).toString());
								if(traceLogger!=null && traceLogger.isLogging())
									traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "handleNewDevice invoked for " + token.getJobId()+ memberDO.getZoneMemberId());
							} else {
								if (traceLogger != null && traceLogger.isLogging()) {
									traceLogger.text(IRecordType.TYPE_ERROR_EXC, className, methodName, "handleNewDevice not invoked for " + token.getJobId() + memberDO.getZoneMemberId() + " due to null eventMonitorProxy");
								}
							}

							if(traceLogger!=null && traceLogger.isLogging())
								traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "member " + member.getName() + " added.");
						} else {
							// the member already exists in the DB
							if(traceLogger!=null && traceLogger.isLogging())
								traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "member " + member.getName() + " already exists.");
						}
					} catch (Exception e) {
						msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
						if (traceLogger != null && traceLogger.isLogging()) {
							traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
						}
					}

				}
			} catch (Exception e) {
				msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
				}
			}
		} else {
			if(traceLogger!=null && traceLogger.isLogging())
				traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "No new members to add.");
		}

		// changed members are only logged
		Iterator memIter = changedMembers.iterator();
		while(memIter.hasNext()){
			member = (ZoneMember) memIter.next();
			if(traceLogger!=null && traceLogger.isLogging())
				traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Zone Member " + member.getName() + " changed, but not processed.");
		}

		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
		return rc;
	}

    /**
     * Inserts aliases from the new definition that are absent from the old one and not yet in the
     * database, adding a probe-status row and a new-device event for each. Changed aliases are
     * logged but not applied. All exceptions are caught and logged, never thrown.
     */
    private int addNewAndUpdateChangedZoneAliases(
        DBConnection connection,
        ZoneAlias[] newDefAliases,
        ZoneDefinition oldZoneDef,
        String resource,
        String scannerId)
    {
        String methodName = "addNewAndUpdateChangedZoneAliases";
        if(traceLogger != null && traceLogger.isLogging())
        {
            traceLogger.entry(IRecordType.TYPE_OBJ_CREATE,className,methodName);
            traceLogger.text(IRecordType.TYPE_MISC_DATA,className,methodName,"Finding new and changed aliases");
        }

        int rc = 0;

        ArrayList newAliases = new ArrayList();
        ArrayList changedAliases = new ArrayList();

        for(int i=0;i< newDefAliases.length;i++)
        {
            // Aliases are matched by name only. A name missing from the old definition means the
            // alias is new; a name present but not identical means it has changed. Identical
            // aliases are dropped here.
            ZoneAlias oldZDefAlias = oldZoneDef.getZoneAlias(newDefAliases[i].getName());

            if(oldZDefAlias == null)
            {
                newAliases.add(newDefAliases[i]);
            }
            else if(!oldZDefAlias.isIdenticalTo(newDefAliases[i]))
            {
                changedAliases.add(newDefAliases[i]);
            }

        }


        if(newAliases.size() > 0)
        {
            // Get new IDs 
            try
            {
                // Request IDs and then use in order as they come in the list
                int autoIdRange = AutoIdentifier.getIdentifier( 1, newAliases.size());

                Iterator aIter = newAliases.iterator();
                while( aIter.hasNext() )
                {
                    ZoneAlias za = (ZoneAlias)aIter.next();

                    if(traceLogger != null && traceLogger.isLogging())
                    {
                        traceLogger.text(IRecordType.TYPE_MISC_DATA,className,methodName,"Adding new alias "+za.getName());
                    }

                    // Each alias has its own try block, so one failing insert does not stop the
                    // rest. The id it took has already been used up by the increment, so that id
                    // is lost.
                    try
                    {
                        // Check if already exists
                        if(getZoneAliasFromDB(connection,za.getName(),resource) == null)
                        {
                            Alias alias = new Alias(autoIdRange++,
                                                    resource,
                                                    za.getName(),
                                                    za.getDescription());
                            // Add 
                            alias.insert(connection);

                            // Probe-status insertion failures are logged and swallowed, so the
                            // alias row stays inserted even without a matching probe-status row.
                            // The event notification below still runs.
                            try
                            {
                               // Insert on Probe_status Table.
                               ElementProbeStatus elProbeStatus = new ElementProbeStatus();
                               Hashtable<ColumnInfo, Object> htInput = new Hashtable<ColumnInfo, Object>();
                               // Element ids are written as strings, the same way ELEMENT_TYPE and
                               // FOUND are.
                               htInput.put(ElementProbeStatus.getColumnInfo("ELEMENT_ID"), Integer.toString(alias.getAliasId()));
                               // element type code used for aliases
                               htInput.put(ElementProbeStatus.getColumnInfo("ELEMENT_TYPE"), Short.toString((short)0));
                               htInput.put(ElementProbeStatus.getColumnInfo("SCANNER_ID"), scannerId);
                               Timestamp currTime = null;
                               try
                               {
                                  // If the timestamp query fails, currTime stays null and that
                                  // null is still put into the Hashtable. Hashtable rejects null
                                  // values, so the put throws and the probe-status row is skipped
                                  // by the outer catch.
                                  currTime = CurrentTime.getTimestamp(connection);
                               }
                               catch(SQLException e)
                               {
                                   if(traceLogger != null && traceLogger.isLogging())
                                   {
                                      traceLogger.exception(IRecordType.TYPE_ERROR_EXC,className,methodName,e);
                                   }                               
                               }
                               htInput.put(ElementProbeStatus.getColumnInfo("UPDATE_TIMESTAMP"), currTime);
                               htInput.put(ElementProbeStatus.getColumnInfo("FOUND"), "1");
                               // Add detected resources to table
                               elProbeStatus.insert(connection, htInput);
                            } // end try block for ElementProbeStatus processing
                            catch(Exception e)
                            {
                               // Log message and continue
                               msgLogger.exception(IRecordType.TYPE_ERR,this,methodName,e);
                               if(traceLogger != null && traceLogger.isLogging())
                               {
                                  traceLogger.exception(IRecordType.TYPE_ERROR_EXC,className,methodName,e);
                               }
                            } // end catch block for ElementProbeStatus processing

                            if ( getEventMonitorProxy() != null ) 
                            {	
							    getEventMonitorProxy().handleNewDevice(token.getJobId()
									                                 ,TResAliasTable.getTablename()
									                                 ,(new Integer(alias.getAliasId())).toString()) ;
    							if ( traceLogger != null && traceLogger.isLogging()) 
    							{ 
	    							traceLogger.text(IRecordType.TYPE_MISC_DATA		
		    										,className		
			    									,methodName		
				    								, "handleNewDevice invoked for "+token.getJobId()+alias.getAliasId()) ; 
					    		}                                
                            }
                            else
                            {
								if ( traceLogger != null && traceLogger.isLogging()) 
								{ 
									traceLogger.text(IRecordType.TYPE_ERROR_EXC		
													,className		
													,methodName		
													, "handleNewDevice not invoked for "+token.getJobId()+alias.getAliasId() + " due to null eventMonitorProxy") ; 
								}                            	
                            }

                            if(traceLogger != null && traceLogger.isLogging())
                            {
                                traceLogger.text(IRecordType.TYPE_MISC_DATA,className,methodName,"alias "+za.getName()+" added.");
                            }
                        }
                        else
                        {
                            if(traceLogger != null && traceLogger.isLogging())
                            {
                                traceLogger.text(IRecordType.TYPE_MISC_DATA,className,methodName,"alias "+za.getName()+" already exists.");
                            }
                        }
                    }
                    catch(Exception e)
                    {
                        msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
                        if(traceLogger != null && traceLogger.isLogging())
                        {
                            traceLogger.exception(IRecordType.TYPE_ERROR_EXC,className,methodName,e);
                        }
                    }
                }
            }
            catch(Exception e)
            {
                msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
                if(traceLogger != null && traceLogger.isLogging())
                {
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC,className,methodName,e);
                }
            }
        }
        else
        {
            if(traceLogger != null && traceLogger.isLogging())
            {
                traceLogger.text(IRecordType.TYPE_MISC_DATA,className,methodName,"No new aliases to add.");
            }
        }

            // Changed aliases are only traced; nothing in the database is updated for them, and rc
            // stays 0.
            Iterator aIter = changedAliases.iterator();
            while( aIter.hasNext() )
            {
                ZoneAlias za = (ZoneAlias)aIter.next();

                if(traceLogger != null && traceLogger.isLogging())
                {
                    traceLogger.text(IRecordType.TYPE_MISC_DATA,className,methodName,"Zone Alias "+za.getName()+" changed, but not processed.");
                }
            }

        if(traceLogger != null && traceLogger.isLogging())
        {
            traceLogger.exit(IRecordType.TYPE_EXIT,className,methodName);
        }

        // rc is never changed, so this method always returns 0 and callers cannot detect failures
        // from the return value.
        return rc;
    }


    /**
     * Works like the alias version, but for zones with the given activeFlag. The event sent
     * depends on activeFlag, and the fabric id derived from resource is passed along as the
     * top-level id.
     */
    private int addNewAndUpdateChangedZones(
        DBConnection connection,
        Zone[] newDefZones,
        ZoneDefinition oldZoneDef,
        String resource,
        String scannerId,
        short activeFlag)
    {
        String methodName = "addNewAndUpdateChangedZones";
        if(traceLogger != null && traceLogger.isLogging())
        {
            traceLogger.entry(IRecordType.TYPE_OBJ_CREATE,className,methodName);
            traceLogger.text(IRecordType.TYPE_MISC_DATA,className,methodName,"Finding new and changed zones with active="+activeFlag);
        }

        int rc = 0;

        ArrayList newZones = new ArrayList();
        ArrayList changedZones = new ArrayList();

        for(int i=0;i< newDefZones.length;i++)
        {
            // Zones are matched by name plus vendor type, so zones that differ only in vendor type
            // count as separate zones.
            Zone oldZDefZone = oldZoneDef.getZone(newDefZones[i].getName(), newDefZones[i].getVendorType());

            if(oldZDefZone == null)
            {
                newZones.add(newDefZones[i]);
            }
            else if(!oldZDefZone.isIdenticalTo(newDefZones[i]))
            {
                changedZones.add(newDefZones[i]);
            }

        }


        if(newZones.size() > 0)
        {
            // Get new IDs 
            try
            {
                // Request IDs and then use in order as they come in the list
                int autoIdRange = AutoIdentifier.getIdentifier( 1, newZones.size());

                Iterator zIter = newZones.iterator();
                while( zIter.hasNext() )
                {
                    Zone z = (Zone)zIter.next();

                    if(traceLogger != null && traceLogger.isLogging())
                    {
                        traceLogger.text(IRecordType.TYPE_MISC_DATA,className,methodName,"Adding new zone "+z.getName()+" with active="+activeFlag);
                    }

                    try
                    {
                        // Check if already exists
                        if(getZoneFromDB(connection,z.getName(),resource,activeFlag) == null)
                        {
                            // The zone is constructed with a fixed 0 in the position after vendor
                            // type.
                            com.ibm.tpc.infrastructure.database.objects.Zone zone =
                                new com.ibm.tpc.infrastructure.database.objects.Zone(autoIdRange++,
                                                     resource,
                                                     z.getType(),
                                                     activeFlag,
                                                     z.getName(),
                                                     z.getSubType(),
                                                     z.getVendorType(),
                                                     (short)0,
                                                     z.getDescription());

                            // Add 
                            zone.insert(connection);

                            try
                            {
                               // Insert on Probe_status Table.
                               ElementProbeStatus elProbeStatus = new ElementProbeStatus();
                               Hashtable<ColumnInfo, Object> htInput = new Hashtable<ColumnInfo, Object>();
                               htInput.put(ElementProbeStatus.getColumnInfo("ELEMENT_ID"), Integer.toString(zone.getZoneId()));
                               // element type code used for zones
                               htInput.put(ElementProbeStatus.getColumnInfo("ELEMENT_TYPE"), Short.toString((short)38));
                               htInput.put(ElementProbeStatus.getColumnInfo("SCANNER_ID"), scannerId);
                               Timestamp currTime = null;
                               try
                               {
                                  currTime = CurrentTime.getTimestamp(connection);
                               }
                               catch(SQLException e)
                               {
                                   if(traceLogger != null && traceLogger.isLogging())
                                   {
                                      traceLogger.exception(IRecordType.TYPE_ERROR_EXC,className,methodName,e);
                                   }                               
                               }
                               htInput.put(ElementProbeStatus.getColumnInfo("UPDATE_TIMESTAMP"), currTime);
                               htInput.put(ElementProbeStatus.getColumnInfo("FOUND"), "1");
                               // Add detected resources to table
                               elProbeStatus.insert(connection, htInput);
                            } // end try block for ElementProbeStatus processing
                            catch(Exception e)
                            {
                               // Log message and continue
                               msgLogger.exception(IRecordType.TYPE_ERR,this,methodName,e);
                               if(traceLogger != null && traceLogger.isLogging())
                               {
                                  traceLogger.exception(IRecordType.TYPE_ERROR_EXC,className,methodName,e);
                               }
                            } // end catch block for ElementProbeStatus processing
                            
                            if ( getEventMonitorProxy() != null ) 
                            {	
                            	// send correct toplvlID to alert generation component
                            	toplvlID = FabricDbAccess.getFabricIdFromWWN(resource);
                            	
                            	if ( activeFlag == 0 ) 
                            	{
							    // Inactive zones (activeFlag 0) are reported as a new device; an
							    // active zone (activeFlag 1) is reported as a state change from 0
							    // to 1 instead. Any other activeFlag value sends no event and
							    // takes no change-detection snapshot.
							    getEventMonitorProxy().handleNewDevice( token.getJobId()							                            
                            							                 ,TResZoneTable.getTablename()
                            							                 ,(new Integer(zone.getZoneId())).toString()
							    						                 ,toplvlType
							    						                 ,toplvlID
							    						                 ,alertCat) ;
    							if ( traceLogger != null && traceLogger.isLogging()) 
    							{ 
	    							traceLogger.text(IRecordType.TYPE_MISC_DATA		
		    										,className		
			    									,methodName		
				    								, "handleNewDevice invoked for "+token.getJobId()+zone.getZoneId()) ; 
					    		}
                            	}
                            	else if ( activeFlag == 1 ) 
                            	{	
                            	HashMap attributeMap = new HashMap();
                            	attributeMap.put("ZONE_ID", (new Integer(zone.getZoneId())).toString());
                            	attributeMap.put("ZONE_NAME", zone.getZoneName());
                            	attributeMap.put("ACTIVE", (new Short(zone.getActive())).toString());
                            	attributeMap.put("ZONE_TYPE", (new Short(zone.getZoneType())).toString());
                            	attributeMap.put("FABRIC_WWN", zone.getFabricWwn());
                            	
                            	getEventMonitorProxy().handleDeviceStateChange( token.getJobId()							                            
                            			                                        ,TResZoneTable.getTablename()
							                                                    ,(new Integer(zone.getZoneId())).toString()
							                                                    ,0
							                                                    ,1
							                                                    ,attributeMap
							                                                    ,toplvlType																									 
							                                                    ,toplvlID
							                                                    ,alertCat);

						    	if ( traceLogger != null && traceLogger.isLogging()) 
							    { 
    								traceLogger.text(IRecordType.TYPE_MISC_DATA		
	    											,className		
		    										,methodName		
			    									, "handleDeviceStateChange invoked for "+token.getJobId()+zone.getZoneId()) ; 
					    		}
					    		
					    		// A change-detection snapshot is recorded only for active zones,
					    		// and only when an event monitor proxy exists. An inactive zone,
					    		// or any zone added while the proxy is null, gets no snapshot.
					    		ChangeDetection.operateSnapEntityAttribute(
					    				               connection,
					    				               TResZoneTable.getTablename(),
					    				               "insert", 
					    				               Integer.valueOf(zone.getZoneId()).toString());
                            	
                            	}
                            }
                            else
                            {
								if ( traceLogger != null && traceLogger.isLogging()) 
								{ 
									traceLogger.text(IRecordType.TYPE_ERROR_EXC		
													,className		
													,methodName		
													, "handleNewDevice not invoked for "+token.getJobId()+zone.getZoneId() + " due to null eventMonitorProxy") ; 
								}                            	
                            }

                            if(traceLogger != null && traceLogger.isLogging())
                            {
                                traceLogger.text(IRecordType.TYPE_MISC_DATA,className,methodName,"zone "+z.getName()+" with active="+activeFlag+" added.");
                            }
                        }
                        else
                        {
                            if(traceLogger != null && traceLogger.isLogging())
                            {
                                traceLogger.text(IRecordType.TYPE_MISC_DATA,className,methodName,"zone "+z.getName()+" with active="+activeFlag+" already exists.");
                            }
                        }
                    }
                    catch(Exception e)
                    {
                        msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
                        if(traceLogger != null && traceLogger.isLogging())
                        {
                            traceLogger.exception(IRecordType.TYPE_ERROR_EXC,className,methodName,e);
                        }
                    }
                }
            }
            catch(Exception e)
            {
                msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
                if(traceLogger != null && traceLogger.isLogging())
                {
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC,className,methodName,e);
                }
            }
        }
        else
        {
            if(traceLogger != null && traceLogger.isLogging())
            {
                traceLogger.text(IRecordType.TYPE_MISC_DATA,className,methodName,"No new zones to add.");
            }
        }

            // Changed zones are only traced; nothing in the database is updated for them.
            Iterator zIter = changedZones.iterator();
            while( zIter.hasNext() )
            {
                Zone z = (Zone)zIter.next();

                if(traceLogger != null && traceLogger.isLogging())
                {
                    traceLogger.text(IRecordType.TYPE_MISC_DATA,className,methodName,"Zone ="+z.getName()+" with active="+activeFlag+" changed, but not processed.");
                }
            }

        if(traceLogger != null && traceLogger.isLogging())
        {
            traceLogger.exit(IRecordType.TYPE_EXIT,className,methodName);
        }

        // rc is never changed, so this method always returns 0.
        return rc;
    }
    
   
    /**
     * Inserts the zone sets of the new definition that are missing from the old
     * definition into the database. Changed zone sets are only traced.
     *
     * @return always <code>0</code>
     */
    private int addNewAndUpdateChangedZoneSets(DBConnection connection,
    		ZoneSet[] newDefZoneSets, ZoneDefinition oldZoneDef, String resource, String scannerId, 
    		short activeFlag) {

    // Returns 0 on every path; failures are logged and never reported to the caller. Neither
    // newDefZoneSets nor oldZoneDef may be null, or the name lookups below throw before any
    // logging guards apply.
    String methodName = "addNewAndUpdateChangedZoneSets";

    if (traceLogger != null && traceLogger.isLogging()) {
        traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);
        traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                "Finding new and changed zonesets with active="+activeFlag);
    }

    int rc = 0;

    ArrayList newZoneSets = new ArrayList();
    ArrayList changedZoneSets = new ArrayList();

    // Zone sets are matched by name only, so a zone set renamed in the new definition counts as a
    // new one rather than a changed one.
    for (int i=0; i < newDefZoneSets.length; i++) {

        ZoneSet oldZDefZoneSet = oldZoneDef.getZoneSet(newDefZoneSets[i].getName());
    
        if (oldZDefZoneSet == null) 
            newZoneSets.add(newDefZoneSets[i]);
        else        
            if (!oldZDefZoneSet.isIdenticalTo(newDefZoneSets[i])) 
                changedZoneSets.add(newDefZoneSets[i]);
    }

    // An empty new list skips the ID reservation entirely, so no identifiers are consumed when
    // nothing needs inserting.
    if (newZoneSets.size() > 0) {

        // This outer catch covers a failed ID reservation. In that case no zone set is inserted,
        // and the changed-set tracing below still runs.
        try {

            // get range of zset IDs needed
            //
            int autoIdRange = AutoIdentifier.getIdentifier(1, newZoneSets.size());

            // IDs come from the reserved block in list order and are used only for rows actually
            // inserted. For example, with three candidates and a block starting at 100, if the
            // second already exists, the first gets 100 and the third gets 101, and 102 goes
            // unused.
            Iterator zsIter = newZoneSets.iterator();
            while (zsIter.hasNext()) {

                ZoneSet zs = (ZoneSet) zsIter.next();
    
                if (traceLogger != null && traceLogger.isLogging()) {
                    traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                        "Adding new zoneSet "+zs.getName()+ " with active="+activeFlag); 
                }

                // Each zone set has its own catch, so one failing insert or alert is logged and
                // the loop moves on to the next zone set.
                try {

                    // check that zoneSet doesn't already exist
                    //
                    if (getZoneSetFromDB(connection, zs.getName(), resource, activeFlag) == null) {

                        // create new zoneSet
                        //
                        com.ibm.tpc.infrastructure.database.objects.Zset zoneSet = 
                            new com.ibm.tpc.infrastructure.database.objects.Zset(autoIdRange++, 
                                resource,
                                activeFlag, 
                                zs.getDescription(), 
                                zs.getName());

            

                        // put the zoneset in the DB
                        //
                        zoneSet.insert(connection);
						
						// The probe status row is best effort. Its failure is logged but does not
						// undo the zone set insert, and it does not stop the alerts below.
						try {
                            ElementProbeStatus elProbeStatus = new ElementProbeStatus();
                            Hashtable<ColumnInfo, Object> htInput = new Hashtable<ColumnInfo, Object>();

                            htInput.put(ElementProbeStatus.getColumnInfo("ELEMENT_ID"), Integer.toString(zoneSet.getZsetId()));
                            htInput.put(ElementProbeStatus.getColumnInfo("ELEMENT_TYPE"), Short.toString((short)42));
                            htInput.put(ElementProbeStatus.getColumnInfo("SCANNER_ID"), scannerId);
                            // If the time query fails, the status row is still written with a null
                            // UPDATE_TIMESTAMP.
                            Timestamp currTime = null;
                            try {
                                currTime = com.ibm.tpc.infrastructure.database.CurrentTime.getTimestamp(connection);
                            }catch(SQLException e) {
                                if(traceLogger != null && traceLogger.isLogging())
                                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                            }
                            htInput.put(ElementProbeStatus.getColumnInfo("UPDATE_TIMESTAMP"), currTime);
                            htInput.put(ElementProbeStatus.getColumnInfo("FOUND"), "1");
                            elProbeStatus.insert(connection, htInput);
                          } catch(Exception e) {
                                 msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
                                 if(traceLogger != null && traceLogger.isLogging())
                                     traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                         }
						// Alerts and change detection need the event monitor proxy. Without it,
						// the zone set and its probe status row stay in the database but no alert
						// or snapshot entry is made.
						if (getEventMonitorProxy() != null) {
							// toplvlID is an instance field overwritten on each insert, so it
							// always holds the fabric of the most recent alert.
							toplvlID = FabricDbAccess.getFabricIdFromWWN(resource);
							// An inactive (flag 0) zone set raises a new-device alert. An active
							// one (flag 1) instead raises a state change, and only when the old
							// definition had no active zone set. Any other flag value sends
							// nothing.
							if(activeFlag == 0 ) {
								//Send New Alert
								getEventMonitorProxy().handleNewDevice(token.getJobId(),
									TResZsetTable.getTablename(),
									new Integer(zoneSet.getZsetId()).toString(),
									toplvlType,
									toplvlID,
									alertCat);
									
								if(traceLogger!=null && traceLogger.isLogging())
									traceLogger.text(IRecordType.TYPE_MISC_DATA,
										className,
										methodName,
										"handleNewDevice invoked for " + token.getJobId()+zoneSet.getZsetId()); 
							}
							else  if(activeFlag == 1 ) {
								//Check if there was an active zoneset already
								// If active zoneset is null then it is new activation
								ZoneSet oldActZS = oldZoneDef.getActiveZoneSet();
								// If an active zone set already existed, a newly inserted active
								// set sends no alert here.
								if(oldActZS == null) {	
									//Send State change alert
									HashMap attributeMap = new HashMap();
									// The attributes describe the inserted row, and the state
									// change is reported as going from 0 to 1.
									attributeMap.put ("ZSET_ID",
											 new Integer(zoneSet.getZsetId()).toString());
									attributeMap.put ("ZSET_NAME", zoneSet.getZsetName());
									attributeMap.put ("ACTIVE", new Short(zoneSet.getActive()));
									attributeMap.put ("FABRIC_WWN", zoneSet.getFabricWwn());
									getEventMonitorProxy().handleDeviceStateChange
										(token.getJobId(),
										TResZsetTable.getTablename(), 
										new Integer(zoneSet.getZsetId()).toString(),
										0, 
										1,
										attributeMap, 
										toplvlType,
										toplvlID,
										alertCat);
	
									 if(traceLogger!=null && traceLogger.isLogging())
									 traceLogger.text(IRecordType.TYPE_MISC_DATA,
											 className, 
											methodName, 
											"handleDeviceStateChange invoked for " + token.getJobId()+zoneSet.getZsetId()); 
							}
							// The change-detection snapshot is taken only for active zone sets,
							// and only when the proxy is present.
							ChangeDetection.operateSnapEntityAttribute(connection,
                                              TResZsetTable.getTablename(), "insert",Integer.valueOf(zoneSet.getZsetId()).toString());
                            
						  
						}
					}
						 
						else	{
							
							 if(traceLogger!=null && traceLogger.isLogging())
								traceLogger.text(IRecordType.TYPE_ERROR_EXC,
                                                className,
                                        methodName,
                                         "handleNewDevice not invoked for " + token.getJobId()+zoneSet.getZsetId()
                                         + " due to null eventMonitorProxy");
						}
                        if (traceLogger != null && traceLogger.isLogging()) {
                            traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                                "zoneSet "+zs.getName()+" with active="+activeFlag + " added.");
                        }
                    }    
                    else {
                        if (traceLogger != null && traceLogger.isLogging()) {
                            traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                                "zoneSet "+zs.getName()+" with active="+activeFlag + " already exists.");
                        }     
                    }
            

                } catch (Exception e) {
                        msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
                        if (traceLogger != null && traceLogger.isLogging()) {
                            traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                        }
                }
            }

            
        } catch (Exception e) {
            msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            }
        }
        
    } else {
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                "No new zoneSets to add.");
        }    
    }
    
    // Changed zone sets are only traced. Their database rows are left untouched.
    Iterator zsIter = changedZoneSets.iterator();
    while (zsIter.hasNext()) {

        ZoneSet zs = (ZoneSet) zsIter.next();
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                "ZoneSet ="+zs.getName() + " with active="+activeFlag+" changed, but not processed.");
        }     
    }


    if (traceLogger != null && traceLogger.isLogging()) {
        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    }

    return rc;

    }


    /**
     * Inserts the zone to alias associations that are not in the old list into
     * the database, where both the zone and the alias exist there.
     *
     * @return always <code>0</code>
     */
    private int addNewZone2AliasAssociations(DBConnection connection,
    		Zone2ZoneAlias[] newDefZone2ZoneAliases, ArrayList oldZDefZone2alias, String resource, String scannerId) {

    String methodName = "addNewZone2AliasAssociations";

    if (traceLogger != null && traceLogger.isLogging()) {
        traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);
        traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
            "Finding new zone2alias associations");
    }

    // Returns 0 on every path. Neither array nor list argument may be null.
    int rc = 0;
    
    ArrayList newZone2Alias = new ArrayList();


    for (int i=0; i < newDefZone2ZoneAliases.length; i++) {
    
        // contains() relies on Zone2ZoneAlias equality, so entries equal to ones in the old list
        // are skipped even if their database rows are missing.
        if (!oldZDefZone2alias.contains(newDefZone2ZoneAliases[i])) 
            newZone2Alias.add(newDefZone2ZoneAliases[i]);

        
    }


    // The ID block is sized to the candidate count. Entries skipped below leave the tail of the
    // block unused, in the same way as in addNewAndUpdateChangedZoneSets.
    if (newZone2Alias.size() > 0) {

        // An exception thrown by the zone or alias lookups is not caught per entry. It reaches
        // this outer catch and ends processing of the remaining associations.
        try {

            // get range of zone2alias IDs needed
            //
            int autoIdRange = AutoIdentifier.getIdentifier(1, newZone2Alias.size());

            Iterator z2aIter = newZone2Alias.iterator();
            while (z2aIter.hasNext()) {

                Zone2ZoneAlias z2a = (Zone2ZoneAlias) z2aIter.next();

                if (traceLogger != null && traceLogger.isLogging()) {
                    traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                        "Adding new zone2alias "+z2a.getZoneName() + 
                                                " to " + z2a.getZoneAliasName()); 
                }

                // check zone and zone alias exists 
                //
                com.ibm.tpc.infrastructure.database.objects.Zone zone = 
                    getZoneFromDB(connection, z2a.getZoneName(), 
                                              resource, (short) 0);
                Alias alias = 
                    getZoneAliasFromDB(connection, z2a.getZoneAliasName(), resource);

                if ((zone != null) && (alias != null)) {
                    
                    // check that z2a association doesn't already exist
                    //
                    if (getZone2ZoneAliasFromDB(connection, zone.getZoneId(), alias.getAliasId()) == null) {


                        // An insert or alert failure is caught here for this association alone,
                        // and the loop continues with the next one.
                        try {
                            // create new zone2alias association
                            //
                            com.ibm.tpc.infrastructure.database.objects.Zone2alias zone2alias = 
                                new com.ibm.tpc.infrastructure.database.objects.Zone2alias(
                                        autoIdRange++,
                                        zone.getZoneId(), 
                                        alias.getAliasId());

                            // put the z2a in the DB
                            //
                            zone2alias.insert(connection);
							
							// The probe status write is best effort, as for zone sets. A null
							// timestamp is stored if the time query fails.
							try {
                                ElementProbeStatus elProbeStatus = new ElementProbeStatus();
                                Hashtable<ColumnInfo, Object> htInput = new Hashtable<ColumnInfo, Object>();

                                htInput.put(ElementProbeStatus.getColumnInfo("ELEMENT_ID"), Integer.toString(zone2alias.getZone2aliasId()));
                                htInput.put(ElementProbeStatus.getColumnInfo("ELEMENT_TYPE"), Short.toString((short)40));
                                htInput.put(ElementProbeStatus.getColumnInfo("SCANNER_ID"), scannerId);
                                Timestamp currTime = null;
                                try {
                                    currTime = com.ibm.tpc.infrastructure.database.CurrentTime.getTimestamp(connection);
                                }catch(SQLException e) {
                                    if(traceLogger != null && traceLogger.isLogging())
                                        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                                }
                                htInput.put(ElementProbeStatus.getColumnInfo("UPDATE_TIMESTAMP"), currTime);
                                htInput.put(ElementProbeStatus.getColumnInfo("FOUND"), "1");
                                elProbeStatus.insert(connection, htInput);
							} catch(Exception e) {
                                     msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
                                     if(traceLogger != null && traceLogger.isLogging())
                                         traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                            }
							// Zone to alias links always raise a new-device alert when the proxy
							// exists. No state change or snapshot is sent for them.
							if (getEventMonitorProxy() != null) {
								toplvlID = FabricDbAccess.getFabricIdFromWWN(resource);
							//Send New Alert
								getEventMonitorProxy().handleNewDevice(token.getJobId(),
                                                              TResZone2aliasTable.getTablename(),
                                                              new Integer(zone2alias.getZone2aliasId()).toString(),
                                                              toplvlType,
                                                              toplvlID,
                                                              alertCat);
							
							 if(traceLogger!=null && traceLogger.isLogging())
                                  traceLogger.text(IRecordType.TYPE_MISC_DATA,
                                                className,
                                          methodName,
                                        "handleNewDevice invoked for " + token.getJobId()+zone2alias.getZone2aliasId());
						  } else {
							
							   if(traceLogger!=null && traceLogger.isLogging())
                                  traceLogger.text(IRecordType.TYPE_ERROR_EXC,
                                                className,
                                          methodName,
                                        "handleNewDevice not invoked for " + token.getJobId()+zone2alias.getZone2aliasId()
                                        + " due to null eventMonitorProxy");
						}

                            if (traceLogger != null && traceLogger.isLogging()) {
                                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                                    "zone2alias "+z2a.getZoneName() + 
                                                                " to " + z2a.getZoneAliasName() + " added.");
                            }

                        } catch (Exception e) {
                                msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
                                if (traceLogger != null && traceLogger.isLogging()) {
                                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                                }
                        }
                    }    
                    else {
                        // This trace text is shared with the missing-row branch, so it does not
                        // say which condition applied.
                        if (traceLogger != null && traceLogger.isLogging()) {
                            traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                                    "Could not find zone "+z2a.getZoneName() + 
                                    " or member " + z2a.getZoneAliasName() + " in the database, " +
                                    "or that association already exists.");
                        }     
                    }
                } else {
                        if (traceLogger != null && traceLogger.isLogging()) {
                            traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                                    "Could not find zone "+z2a.getZoneName() + 
                                    " or member " + z2a.getZoneAliasName() + " in the database, " +
                                    "or that association already exists.");
                        }     
                    
                }
            }

            
        } catch (Exception e) {
            msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            }
        }
        
    } else {
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                "No new zone2alias to add.");
        }    
    }

    if (traceLogger != null && traceLogger.isLogging()) {
        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    }

    return rc;

    }


    
    /**
     * Inserts the zone to member associations that are not in the old list into
     * the database, where both the zone and the member exist there.
     *
     * @return always <code>0</code>
     */
    private int addNewZone2MemberAssociations(DBConnection connection,
    		Zone2ZoneMember[] newDefZone2ZoneMembers, ArrayList oldZDefZone2member, String resource, String scannerId) {

    String methodName = "addNewZone2MemberAssociations";

    if (traceLogger != null && traceLogger.isLogging()) {
        traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);
        traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
            "Finding new zone2member associations");
    }

    // Returns 0 on every path. Neither array nor list argument may be null.
    int rc = 0;
    
    ArrayList newZone2Member = new ArrayList();


    for (int i=0; i < newDefZone2ZoneMembers.length; i++) {
    
        // contains() relies on Zone2ZoneMember equality. Entries equal to old ones are never
        // rechecked against the database.
        if (!oldZDefZone2member.contains(newDefZone2ZoneMembers[i])) 
            newZone2Member.add(newDefZone2ZoneMembers[i]);

        
    }


    // The ID block is sized to the candidate count. Skipped entries leave unused IDs at the end of
    // the block.
    if (newZone2Member.size() > 0) {

        // An exception thrown by the lookups is not caught per entry. It reaches this outer catch
        // and stops the remaining associations.
        try {

            // get range of zone2member IDs needed
            //
            int autoIdRange = AutoIdentifier.getIdentifier(1, newZone2Member.size());

            Iterator z2mIter = newZone2Member.iterator();
            while (z2mIter.hasNext()) {

                Zone2ZoneMember z2m = (Zone2ZoneMember) z2mIter.next();

                if (traceLogger != null && traceLogger.isLogging()) {
                    traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                        "Adding new zone2member "+z2m.getZoneName() + 
                                                " to " + z2m.getZoneMemberName()); 
                }

                // check zone and zone member exists 
                //
                com.ibm.tpc.infrastructure.database.objects.Zone zone = 
                    getZoneFromDB(connection, z2m.getZoneName(), 
                                              resource, (short) 0);
                com.ibm.tpc.infrastructure.database.objects.ZoneMember member = 
                    getZoneMemberFromDB(connection, z2m.getZoneMemberName());

                if ((zone != null) && (member != null)) {
                    
                    // check that z2m association doesn't already exist
                    //
                    if (getZone2ZoneMemberFromDB(connection, zone.getZoneId(), member.getZoneMemberId()) == null) {


                        // Failures are contained per association, so the loop goes on to the next
                        // one.
                        try {
                            // create new zone2member association
                            //
                            com.ibm.tpc.infrastructure.database.objects.Zone2member zone2member = 
                                new com.ibm.tpc.infrastructure.database.objects.Zone2member(
                                        autoIdRange++,
                                        member.getZoneMemberId(),
                                        zone.getZoneId());

                            // put the z2m in the DB
                            //
                            zone2member.insert(connection);
							
							// The probe status write is best effort. Its failure is logged and
							// does not undo the association insert.
							try {
                                ElementProbeStatus elProbeStatus = new ElementProbeStatus();
                                Hashtable<ColumnInfo, Object> htInput = new Hashtable<ColumnInfo, Object>();

                                htInput.put(ElementProbeStatus.getColumnInfo("ELEMENT_ID"), Integer.toString(zone2member.getZone2memberId()));
                                htInput.put(ElementProbeStatus.getColumnInfo("ELEMENT_TYPE"), Short.toString((short)41));
                                htInput.put(ElementProbeStatus.getColumnInfo("SCANNER_ID"), scannerId);
                                Timestamp currTime = null;
                                try {
                                    currTime = com.ibm.tpc.infrastructure.database.CurrentTime.getTimestamp(connection);
                                }catch(SQLException e) {
                                    if(traceLogger != null && traceLogger.isLogging())
                                        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                                }
                                htInput.put(ElementProbeStatus.getColumnInfo("UPDATE_TIMESTAMP"), currTime);
                                htInput.put(ElementProbeStatus.getColumnInfo("FOUND"), "1");
                                elProbeStatus.insert(connection, htInput);
							} catch(Exception e) {
                                     msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
                                     if(traceLogger != null && traceLogger.isLogging())
                                         traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                            }
							
							// Only a new-device alert is sent for a zone to member link, and only
							// when the proxy exists.
							if (getEventMonitorProxy() != null) {
								toplvlID = FabricDbAccess.getFabricIdFromWWN(resource);
							//Send New Alert
								getEventMonitorProxy().handleNewDevice(token.getJobId(),
                                                              TResZone2memberTable.getTablename(),
                                                              new Integer(zone2member.getZone2memberId()).toString(),
                                                              toplvlType,
                                                              toplvlID,
                                                              alertCat);
							
							 if(traceLogger!=null && traceLogger.isLogging())
                                  traceLogger.text(IRecordType.TYPE_MISC_DATA,
                                                className,
                                          methodName,
                                        "handleNewDevice invoked for " + token.getJobId()+zone2member.getZone2memberId());
						  } else {
							
							   if(traceLogger!=null && traceLogger.isLogging())
                                  traceLogger.text(IRecordType.TYPE_ERROR_EXC,
                                                className,
                                          methodName,
                                        "handleNewDevice not invoked for " + token.getJobId()+zone2member.getZone2memberId()
                                        + " due to null eventMonitorProxy");
						}

                            if (traceLogger != null && traceLogger.isLogging()) {
                                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                                    "zone2member "+z2m.getZoneName() + 
                                                                " to " + z2m.getZoneMemberName() + " added.");
                            }

                        } catch (Exception e) {
                                msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
                                if (traceLogger != null && traceLogger.isLogging()) {
                                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                                }
                        }
                    }    
                    else {
                        // This trace text is shared with the missing-row branch below, so the log
                        // cannot tell the two cases apart.
                        if (traceLogger != null && traceLogger.isLogging()) {
                            traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                                    "Could not find zone "+z2m.getZoneName() + 
                                    " or member " + z2m.getZoneMemberName() + " in the database, " +
                                    "or that association already exists.");
                        }     
                    }
                } else {
                        if (traceLogger != null && traceLogger.isLogging()) {
                            traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                                    "Could not find zone "+z2m.getZoneName() + 
                                    " or member " + z2m.getZoneMemberName() + " in the database, " +
                                    "or that association already exists.");
                        }     
                    
                }
            }

            
        } catch (Exception e) {
            msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            }
        }
        
    } else {
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                "No new zone2member to add.");
        }    
    }

    if (traceLogger != null && traceLogger.isLogging()) {
        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    }

    return rc;

    }
  
  /***************************************************
   * ADD ZONE2ZONE ALIAS ASSOCIATION INTO DATABASE
   * *************************************************/

  private int addNewZone2AliasAssociationsForActiveZS(DBConnection conn, Zone2ZoneAlias[] newDefZone2ZoneAliases, ArrayList oldZDefZone2alias, String resource, String scannerId) {
    String methodName = "addNewZone2AliasAssociationsForActiveZS";
    if (traceLogger!=null && traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);
      traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Finding new zone2alias associations");   
    }
    int rc = 0;

    ArrayList newZone2Alias = new ArrayList();
    for (int i=0;i<newDefZone2ZoneAliases.length; i++) {
      // contains() relies on Zone2ZoneAlias equality, so a link already in the old definition is
      // skipped here. Links that match by name but differ in case or in another field are still
      // passed on to the database check below.
      if (!(oldZDefZone2alias.contains(newDefZone2ZoneAliases[i]))) {
        newZone2Alias.add(newDefZone2ZoneAliases[i]);
      }
    }    
      
    if (newZone2Alias.size()>0) {
      try {
        
        // One block of ids sized to the number of candidates is reserved up front. Candidates
        // whose zone or alias is missing, or whose link already exists, take no id, so the block
        // can be larger than what gets used.
        int autoIdRange = AutoIdentifier.getIdentifier(1,newZone2Alias.size());
        
        for (Iterator z2aIter = newZone2Alias.iterator(); z2aIter.hasNext();) {
          Zone2ZoneAlias z2a = (Zone2ZoneAlias) z2aIter.next();
          if (traceLogger!=null && traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Adding new zone2alias "+z2a.getZoneName() + " to "+z2a.getZoneAliasName());
          }
          // find the zone and alias in the repository
          com.ibm.tpc.infrastructure.database.objects.Zone zone = getZoneFromDB(conn, z2a.getZoneName(), resource, (short)1);
          Alias alias = getZoneAliasFromDB(conn, z2a.getZoneAliasName(), resource);
          
          // The zone lookup passes 1 as its last argument, the same value the removal method
          // passes for the zone it calls active. The database check is what keeps a link from
          // being inserted twice when the old list does not already hold it.
          if (zone != null && alias != null && getZone2ZoneAliasFromDB(conn, zone.getZoneId(), alias.getAliasId()) == null) {
            // add the relationship
            try {
              // autoIdRange is reserved once for every candidate, but it is advanced only when an
              // insert is attempted, so ids left over from skipped candidates stay unused. Each
              // attempt consumes one id even if the insert then fails.
              Zone2alias zone2alias = new Zone2alias(autoIdRange++, zone.getZoneId(), alias.getAliasId());
              zone2alias.insert(conn);
              
              /** Raise the probeStatus for the new added Zone2Alias */
              try {
                ElementProbeStatus elProbeStatus = new ElementProbeStatus();
                Hashtable<ColumnInfo, Object>  htInput = new Hashtable<ColumnInfo, Object>();
                htInput.put(ElementProbeStatus.getColumnInfo("ELEMENT_ID"), Integer.toString(zone2alias.getZone2aliasId()));
                htInput.put(ElementProbeStatus.getColumnInfo("ELEMENT_TYPE"), Short.toString((short) 40));
                htInput.put(ElementProbeStatus.getColumnInfo("SCANNER_ID"), scannerId);
                Timestamp currTime = null;
                try {
                  currTime = CurrentTime.getTimestamp(conn);
                } catch (SQLException e) {
                  if (traceLogger!=null && traceLogger.isLogging()) {   
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                  }
                }
                // If reading the database time fails, the probe status row is still inserted, with
                // a null UPDATE_TIMESTAMP.
                htInput.put(ElementProbeStatus.getColumnInfo("UPDATE_TIMESTAMP"), currTime);
                htInput.put(ElementProbeStatus.getColumnInfo("FOUND"), "1");      
                elProbeStatus.insert(conn, htInput);
              
              } catch (Exception e) {
                msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
                if (traceLogger!=null && traceLogger.isLogging()) {   
                  traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                }
              }
              
              // With no event monitor proxy, the row is still inserted and the missing event is
              // only traced.
              if (getEventMonitorProxy() != null) {
                // toplvlID is an instance field that is overwritten for every new link, so it
                // holds the fabric id of the most recent call.
                toplvlID = FabricDbAccess.getFabricIdFromWWN(resource);
                getEventMonitorProxy().handleNewDevice(token.getJobId(), TResZone2aliasTable.getTablename(), new Integer(zone2alias.getZone2aliasId()).toString(), toplvlType, toplvlID, alertCat);
                if (traceLogger!=null && traceLogger.isLogging()) {
                  traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "handleNewDevice invoked for "+ token.getJobId() + zone2alias.getZone2aliasId());
                }
              } else {
                if (traceLogger!=null && traceLogger.isLogging()) {
                  traceLogger.text(IRecordType.TYPE_ERROR_EXC, className, methodName, "handleNewDevice not invoked for "+ token.getJobId() + zone2alias.getZone2aliasId() + " due to null eventMonitorProxy");
                }
              }        
              if (traceLogger!=null && traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "zone2alias "+z2a.getZoneName() + " to "+z2a.getZoneAliasName()+" added.");
              }
            } catch (Exception e) {
              msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
              if (traceLogger!=null && traceLogger.isLogging()) {   
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
              }
            }
          } else {
            if (traceLogger!=null && traceLogger.isLogging()) {
              traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Could not find zone "+ z2a.getZoneName() +" or member "+ z2a.getZoneAliasName()+ " in the database, or that association already exists.");
            }             
          }
        }
      } catch (Exception e) {
          msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
          if (traceLogger!=null && traceLogger.isLogging()) {   
            traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
          }
      }      
    } else {
      if (traceLogger!=null && traceLogger.isLogging()) {
        traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "No new zone2alias to add.");
      }
    }
    if (traceLogger!=null && traceLogger.isLogging()) {
      traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    }
    // rc is never changed, so every path returns 0 and errors are reported only through the
    // loggers.
    return rc;
  }

  /***************************************************
   * ADD ZONE2MEMBER ASSOCIATION INTO DATABASE
   * *************************************************/
  private int addNewZone2MemberAssociationsFrmAlias2MemberForActiveZS(DBConnection conn, ZoneDefinition newZoneDef, String resource, String scannerId) {
    String methodName = "addNewZone2MemberAssociationsFrmAlias2MemberForActiveZS";
    if (traceLogger!=null && traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);
      traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Finding new zone2member associations from alias2member");   
    }
    int rc = 0;

    ZoneSet mActZset = newZoneDef.getActiveZoneSet();
    
    Zone [] mZone = newZoneDef.getZones(mActZset);
    com.ibm.tpc.infrastructure.database.objects.Zone zone = null;
    com.ibm.tpc.infrastructure.database.objects.ZoneMember mem = null;
    Zone2member zm = null;

    // Members reached through an alias of a zone in the active zone set are linked straight to
    // that zone. Zones with no aliases are skipped entirely.
    for (int i=0;i<mZone.length;i++) {
      ZoneAlias [] mAlias = newZoneDef.getAliases(mZone[i]);

      if (mAlias!=null && mAlias.length > 0) {
        zone = getZoneFromDB(conn, mZone[i].getName(), resource, (short)1);
        if (zone != null) {
          for (int j=0;j<mAlias.length;j++){
            ZoneMember [] mMem = newZoneDef.getMembers(mAlias[j]);
            for (int m=0;m<mMem.length;m++){
              // find the member and connections
              mem = getZoneMemberFromDB(conn, mMem[m].getName());
              zm = (mem != null) ? getZone2MemberFromDB(conn, zone.getZoneId(), mem.getZoneMemberId()) : null;
              // check that the member is known and the association doesn't exist
              if (mem != null && zm == null) {
                
                // add the relationship
                try {
                  // Unlike the alias method, one id is reserved for each insert, so no ids are
                  // taken for members that are unknown or already linked.
                  int autoIdRange = AutoIdentifier.getIdentifier(1,1);
                  // The member id comes before the zone id here, the reverse of the order used for
                  // the Zone2alias constructor above.
                  Zone2member zone2member = new Zone2member(autoIdRange, mem.getZoneMemberId(), zone.getZoneId());
                  zone2member.insert(conn);
                
                  /** Raise the probeStatus for the new added Zone2Member */
                  try {
                    ElementProbeStatus elProbeStatus = new ElementProbeStatus();
                    Hashtable<ColumnInfo, Object> htInput = new Hashtable<ColumnInfo, Object>();
                    htInput.put(ElementProbeStatus.getColumnInfo("ELEMENT_ID"), Integer.toString(zone2member.getZone2memberId()));
                    // Element type 41 marks zone2member rows, the same value the removal method
                    // uses to delete their probe status.
                    htInput.put(ElementProbeStatus.getColumnInfo("ELEMENT_TYPE"), Short.toString((short) 41));
                    htInput.put(ElementProbeStatus.getColumnInfo("SCANNER_ID"), scannerId);
                
                    // As above, a failed timestamp read leaves UPDATE_TIMESTAMP null but the probe
                    // status row is still written.
                    Timestamp currTime = null;
                    try {
                      currTime = CurrentTime.getTimestamp(conn);
                    } catch (SQLException e) {
                      if (traceLogger!=null && traceLogger.isLogging()) {   
                        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                      }
                    }
                    htInput.put(ElementProbeStatus.getColumnInfo("UPDATE_TIMESTAMP"), currTime);
                    htInput.put(ElementProbeStatus.getColumnInfo("FOUND"), "1");      
                    elProbeStatus.insert(conn, htInput);
                      
                  } catch (Exception e) {
                    msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
                    if (traceLogger!=null && traceLogger.isLogging()) {   
                      traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                    }
                  }
                               
                  if (traceLogger!=null && traceLogger.isLogging()) {
                    traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "zone2member "+zone.getZoneId() + " to "+mem.getZoneMemberId()+" added.");
                  }
                } catch (Exception e) {
                  msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
                  if (traceLogger!=null && traceLogger.isLogging()) {   
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                  }
                }
              } 
            }
          }
        } else {
          if (traceLogger!=null && traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_ERR, className, methodName, mZone[i].getName()+" not found in the DB.");
          }     
        }
      }
    }

    if (traceLogger!=null && traceLogger.isLogging()) {
      traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    }
    return rc;
  }

  /************************************************************
   * REMOVE ZONE2MEMBER ASSOCIATION FROM DATABASE
   * **********************************************************/
  private int removeNewZone2MemberAssociationsFrmAlias2MemberForActiveZS(DBConnection conn, ZoneDefinition oldZoneDef, String resource, ArrayList oldZDefZone2alias, ArrayList oldZDefAlias2member, String scannerId) {
    String methodName = "removeNewZone2MemberAssociationsFrmAlias2MemberForActiveZS";
    if (traceLogger!=null && traceLogger.isLogging()) {
      traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);
      traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Removing zone2member associations from alias2member");   
    }
    int rc = 0;
    
    // nothing to compare without zone2alias and alias2member entries
    if ((oldZDefZone2alias==null) || (oldZDefZone2alias!=null && oldZDefZone2alias.size()==0)) {
      return rc;
    }
    if ((oldZDefAlias2member==null) || oldZDefAlias2member.size()==0) {
      return rc;
    }

    ZoneSet mActZset = oldZoneDef.getActiveZoneSet();

    Zone [] mZone = oldZoneDef.getZones(mActZset);
    com.ibm.tpc.infrastructure.database.objects.Zone activezone = null;
    com.ibm.tpc.infrastructure.database.objects.Zone inactivezone = null;
    com.ibm.tpc.infrastructure.database.objects.ZoneMember mem = null;
    Zone2ZoneAlias zone2alias = null;
    ZoneAlias2ZoneMember alias2mem = null;
    Zone2member azm = null;
    Zone2member iazm = null;

    for (int i=0;i<mZone.length;i++) {     
      // The same zone name is looked up twice, once with 1 and once with 0 as the last argument,
      // and the two results are kept as the active and the inactive zone.
      activezone = getZoneFromDB(conn, mZone[i].getName(), resource, (short)1);
      inactivezone = getZoneFromDB(conn, mZone[i].getName(), resource, (short)0);
      // get the aliases for this zone
      Iterator z2aitr = oldZDefZone2alias.iterator();
      while(z2aitr.hasNext()) {  
        zone2alias = (Zone2ZoneAlias)z2aitr.next();
        // Names are matched ignoring case, both zone to link and alias to link, so zones or
        // aliases that differ only in case are treated as the same.
        if (zone2alias.getZoneName().equalsIgnoreCase(mZone[i].getName())) {
          // get the members for this alias
          Iterator a2mitr = oldZDefAlias2member.iterator();
          while (a2mitr.hasNext()) {
            alias2mem = (ZoneAlias2ZoneMember)a2mitr.next();
            if (alias2mem.getZoneAliasName().equalsIgnoreCase(zone2alias.getZoneAliasName())) {
              // try to find the member
              mem = getZoneMemberFromDB(conn, alias2mem.getZoneMemberName());
              // find the member's associations with the active and inactive zones
              azm = (activezone != null && mem != null) ? getZone2MemberFromDB(conn, activezone.getZoneId(), mem.getZoneMemberId()) : null;
              iazm = (inactivezone != null && mem != null) ? getZone2MemberFromDB(conn, inactivezone.getZoneId(), mem.getZoneMemberId()) : null;
              // delete if the member is in the active zone, but not the inactive zone
              if (azm != null && iazm == null) {
                // delete
                try {
                  // The link row is deleted before its probe status row. If the probe status
                  // delete fails, that error is only logged and the link stays deleted.
                  azm.delete(conn);
                  
                  // delete entry from ProbeStatus table
                  try {
                    ElementProbeStatus elProbeStatus = new ElementProbeStatus();
                    // Only ELEMENT_ID, ELEMENT_TYPE and SCANNER_ID identify the probe status row
                    // to delete, so rows written by another scanner id are not touched.
                    Hashtable<ColumnInfo, String> htInput = new Hashtable<ColumnInfo, String>();
                    // azm.getZone2memberId() is still read after delete(), so this relies on the
                    // object keeping its id after the row is gone.
                    htInput.put(ElementProbeStatus.getColumnInfo("ELEMENT_ID"), Integer.toString(azm.getZone2memberId()));
                    htInput.put(ElementProbeStatus.getColumnInfo("ELEMENT_TYPE"), Short.toString((short) 41));
                    htInput.put(ElementProbeStatus.getColumnInfo("SCANNER_ID"), scannerId);
                    elProbeStatus.delete(conn, htInput);
                  } catch (Exception e) {
                    msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
                    if (traceLogger!=null && traceLogger.isLogging()) {   
                      traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                    }
                  }
                  
                  if (traceLogger!=null && traceLogger.isLogging()) {
                    traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "zone2member "+activezone.getZoneId() + " to "+mem.getZoneMemberId()+" removed.");
                  }
                } catch (Exception e) {
                  msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
                  if (traceLogger!=null && traceLogger.isLogging()) {   
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                  }
                }
              }
            }
          }
        }
      }
    }

    if (traceLogger!=null && traceLogger.isLogging()) {
      traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    }
    
    // As in the other methods, rc stays 0 on every path.
    return rc;
  }
    
    /**
     * This method will add records to zone2member in the database
     * for new zone2member associations
     * and will then invoke EventMonitor's handleNewDevice
     */
    private int addNewZone2MemberAssociationsForActiveZS(DBConnection connection,
                                                         Zone2ZoneMember[] newDefZone2ZoneMembers,
                                                         ArrayList oldZDefZone2member,
                                                         String resource,
                                                         String scannerId)
    {
        final String methodName = "addNewZone2MemberAssociationsForActiveZS";
        if ((null != traceLogger) && (traceLogger.isLogging()))
        {
        	traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);
            traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                "Finding new zone2member associations");
        }

        int rc = 0;
        ArrayList newZone2Member = new ArrayList();
        for (int i = 0; i < newDefZone2ZoneMembers.length; i++) 
        {
            // contains() relies on Zone2ZoneMember equality, so an association already present in
            // the old definition is skipped; an empty old list makes every entry in the new array
            // a candidate.
            if (!oldZDefZone2member.contains(newDefZone2ZoneMembers[i]))
            {
                newZone2Member.add(newDefZone2ZoneMembers[i]);
            }
        }
        if (newZone2Member.size() > 0)
        {
        	try {	
                // One identifier is reserved per new association, so the block is sized to the
                // candidate list; candidates later skipped (missing zone or member, or an existing
                // row) leave their identifiers unused, and the counter is advanced only after a
                // row object is built.
                int autoIdRange = AutoIdentifier.getIdentifier(1, newZone2Member.size());
                
                com.ibm.tpc.infrastructure.database.objects.Zone zone;
                com.ibm.tpc.infrastructure.database.objects.ZoneMember member;
                Zone2member zone2member;
                Iterator z2mIter = newZone2Member.iterator();
                while (z2mIter.hasNext())
                {
                    Zone2ZoneMember z2m = (Zone2ZoneMember)z2mIter.next();  
                    if ((null != traceLogger) && (traceLogger.isLogging()))
                    {
	                    traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
	                        "Adding new zone2member " + z2m.getZoneName() + " to " + z2m.getZoneMemberName());
                    }
                    // The zone is looked up with the short flag 1, while the zoneset-to-zone path
                    // uses 0, so members are attached only to zones found under that flag.
                    zone = getZoneFromDB(connection, z2m.getZoneName(), resource, (short)1);
                    member = getZoneMemberFromDB(connection, z2m.getZoneMemberName());
                    // The extra database check guards against a row that exists in the database
                    // even though it was missing from the old definition list, so a rerun does not
                    // insert a duplicate association.
                    if (zone != null && member != null &&
                        getZone2ZoneMemberFromDB(connection, zone.getZoneId(), member.getZoneMemberId()) == null)
                    {
                    	try {
	                        // The reserved identifier is consumed here even if the insert below
	                        // fails, so a failed insert leaves a gap in the range rather than
	                        // reusing the number.
	                        zone2member = new Zone2member(autoIdRange++,
		                                                  member.getZoneMemberId(),
		                                                  zone.getZoneId());						
							// The association row is inserted before the probe status row and
							// before the event, so both of those can refer to its identifier; if
							// this insert throws, neither follows for this entry.
							zone2member.insert(connection);
							
							//add to the element_probe_status table
							try {
								ElementProbeStatus elProbeStatus = new ElementProbeStatus();
								Hashtable<ColumnInfo, Object> htInput = new Hashtable<ColumnInfo, Object>();  
								
								htInput.put(ElementProbeStatus.getColumnInfo("ELEMENT_ID"), Integer.toString(zone2member.getZone2memberId()));
								// Element type 41 tags this probe status row as a zone-to-member
								// association; the alias and zoneset paths use 1 and 43.
								htInput.put(ElementProbeStatus.getColumnInfo("ELEMENT_TYPE"),Short.toString((short)41)); 
								htInput.put(ElementProbeStatus.getColumnInfo("SCANNER_ID"),scannerId);
								Timestamp currTime = null;
								// If the database time cannot be read, the timestamp stays null
								// and the probe status row is still attempted with a null update
								// time.
								try {
									currTime = CurrentTime.getTimestamp(connection);
								} catch (SQLException e) {
									if ((null != traceLogger) && (traceLogger.isLogging()))
							        {
										traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
							        }
								} 
								htInput.put(ElementProbeStatus.getColumnInfo("UPDATE_TIMESTAMP"),currTime);
								htInput.put(ElementProbeStatus.getColumnInfo("FOUND"),"1"); 
								
								elProbeStatus.insert(connection, htInput);
							} catch (Exception e) {
								//fail to insert record to element_probe_status table -- log message and trace
				            	msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
				            	if ((null != traceLogger) && (traceLogger.isLogging()))
		                        {
				            		traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
		                        }
							}
													
							if (getEventMonitorProxy() != null) {
		                    	// The fabric identifier is looked up again for every new row and
		                    	// stored in a shared field that is handed to the event.
		                    	toplvlID = FabricDbAccess.getFabricIdFromWWN(resource);
                            	// The event carries the job identifier, the table name and the new
                            	// row identifier as text, so the monitor can find the inserted
                            	// row.
                            	getEventMonitorProxy().handleNewDevice(token.getJobId(),TResZone2memberTable.getTablename(), new Integer(zone2member.getZone2memberId()).toString(),
                                	toplvlType,toplvlID, alertCat);	
		                     
		                    	if ((null != traceLogger) && (traceLogger.isLogging()))
		                        {
		                            traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
		                                "handleNewDevice invoked for " + token.getJobId() + zone2member.getZone2memberId());
		                        }
		                    }
		                    else
		                    {
		                        if ((null != traceLogger) && (traceLogger.isLogging()))
		                        {
		                            traceLogger.text(IRecordType.TYPE_ERROR_EXC, className, methodName,
		                                "handleNewDevice not invoked for " + token.getJobId() + zone2member.getZone2memberId() + " due to null eventMonitorProxy");
		                        }
		                    }
		                    
                            if ((null != traceLogger) && (traceLogger.isLogging()))
                            {
                                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                                    "zone2member " + z2m.getZoneName() + " to " + z2m.getZoneMemberName() + " added.");
                            }
                        }
                        catch (Exception e)
                        {
                            msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
                            if ((null != traceLogger) && (traceLogger.isLogging()))
                            {
                                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                            }
                        }
                    }
                    else
                    {
                        if ((null != traceLogger) && (traceLogger.isLogging()))
                        {
                            traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                                "Could not find zone " + z2m.getZoneName() + " or member " + z2m.getZoneMemberName() +
                                " in the database, or that association already exists." );
                        }
                    }                
                }
        	}
	            catch (Exception e)
	            {
	        		msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
	        		if ((null != traceLogger) && (traceLogger.isLogging()))
	                {
	        			traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
	                }
	            }
	        }
        else
        {

            if ((null != traceLogger) && (traceLogger.isLogging()))
            {
                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                    "No new zone2member to add." );
            }
        }    
        if ((null != traceLogger) && (traceLogger.isLogging()))
        {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        
        // rc is never changed, so callers always receive 0 whatever was inserted or failed.
        return rc;
    }
//  End addNewZone2MemberAssociationsForActiveZS
    
    
    /**
     * This method will add records to alias2member in the database
     * for new alias2member associations
     * and will then invoke EventMonitor's handleNewDevice
     */
    private int addNewAlias2MemberAssociations(DBConnection connection,
                                               ZoneAlias2ZoneMember[] newDefAlias2ZoneMembers,
                                               ArrayList oldZDefAlias2member,
                                               String resource,
                                               String scannerId)
    {
        final String methodName = "addNewAlias2MemberAssociations";
        if ((null != traceLogger) && (traceLogger.isLogging()))
        {
        	traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);
            traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                "Finding new alias2member associations");
        }

        int rc = 0;
        ArrayList newAlias2Member = new ArrayList();
        for (int i = 0; i < newDefAlias2ZoneMembers.length; i++) 
        {
            // As with zone members, equality of ZoneAlias2ZoneMember decides what counts as new;
            // entries found in the old list are never written again.
            if (!oldZDefAlias2member.contains(newDefAlias2ZoneMembers[i]))
            {
                newAlias2Member.add(newDefAlias2ZoneMembers[i]);
            }
        }
        if (newAlias2Member.size() > 0)
        {
        	try {	
                // The identifier block has the size of the candidate list; candidates skipped
                // later leave unused identifiers behind.
                int autoIdRange = AutoIdentifier.getIdentifier(1, newAlias2Member.size());
                
                Alias alias;
                com.ibm.tpc.infrastructure.database.objects.ZoneMember member;
                Alias2member alias2member;
                Iterator a2mIter = newAlias2Member.iterator();
                while (a2mIter.hasNext())
                {
                    ZoneAlias2ZoneMember a2m = (ZoneAlias2ZoneMember)a2mIter.next();  
                    if ((null != traceLogger) && (traceLogger.isLogging()))
                    {
	                    traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
	                        "Adding new alias2member " + a2m.getZoneAliasName() + " to " + a2m.getZoneMemberName());
                    }
                    // Aliases are looked up by name and resource only, without the short flag the
                    // zone lookups take.
                    alias = getZoneAliasFromDB(connection, a2m.getZoneAliasName(), resource);
                    member = getZoneMemberFromDB(connection, a2m.getZoneMemberName());
                    // The database check stops a duplicate row when the association exists but was
                    // absent from the old definition list.
                    if (alias != null && member != null &&
                        getZoneAlias2ZoneMemberFromDB(connection, alias.getAliasId(), member.getZoneMemberId()) == null)
                    {
                    	try {
	                        // The alias and member identifiers are passed in that order here,
	                        // unlike the zone path, which passes the member first.
	                        alias2member = new Alias2member(autoIdRange++,
		                                                alias.getAliasId(),
		                                                member.getZoneMemberId());						
							alias2member.insert(connection);
							
							//add to the element_probe_status table
							try {
								ElementProbeStatus elProbeStatus = new ElementProbeStatus();
								Hashtable<ColumnInfo, Object> htInput = new Hashtable<ColumnInfo, Object>();  
								
								htInput.put(ElementProbeStatus.getColumnInfo("ELEMENT_ID"), Integer.toString(alias2member.getAlias2memberId()));
								// Element type 1 tags this probe status row as an alias-to-member
								// association.
								htInput.put(ElementProbeStatus.getColumnInfo("ELEMENT_TYPE"),Short.toString((short)1)); 
								htInput.put(ElementProbeStatus.getColumnInfo("SCANNER_ID"),scannerId);
								Timestamp currTime = null;
								try {
									currTime = CurrentTime.getTimestamp(connection);
								} catch (SQLException e) {
									if ((null != traceLogger) && (traceLogger.isLogging()))
							        {
										traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
							        }
								} 
								htInput.put(ElementProbeStatus.getColumnInfo("UPDATE_TIMESTAMP"),currTime);
								htInput.put(ElementProbeStatus.getColumnInfo("FOUND"),"1"); 
								
								elProbeStatus.insert(connection, htInput);
							} catch (Exception e) {
								//fail to insert record to element_probe_status table -- log message and trace
				            	msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
				            	if ((null != traceLogger) && (traceLogger.isLogging()))
		                        {
				            		traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
		                        }
							}
													
							if (getEventMonitorProxy() != null) {
		                    	// The fabric identifier is derived from the resource passed in and
		                    	// stored in the shared field before the event is raised.
		                    	toplvlID = FabricDbAccess.getFabricIdFromWWN(resource);
                            	getEventMonitorProxy().handleNewDevice(token.getJobId(),TResAlias2memberTable.getTablename(), new Integer(alias2member.getAlias2memberId()).toString(),
                                	toplvlType,toplvlID, alertCat);	
		                     
		                    	if ((null != traceLogger) && (traceLogger.isLogging()))
		                        {
		                            traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
		                                "handleNewDevice invoked for " + token.getJobId() + alias2member.getAlias2memberId());
		                        }
		                    }
		                    else
		                    {
		                        if ((null != traceLogger) && (traceLogger.isLogging()))
		                        {
		                            traceLogger.text(IRecordType.TYPE_ERROR_EXC, className, methodName,
		                                "handleNewDevice not invoked for " + token.getJobId() + alias2member.getAlias2memberId() + " due to null eventMonitorProxy");
		                        }
		                    }
		                    
                            if ((null != traceLogger) && (traceLogger.isLogging()))
                            {
                                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                                    "alias2member " + a2m.getZoneAliasName() + " to " + a2m.getZoneMemberName() + " added.");
                            }
                        }
                        catch (Exception e)
                        {
                            msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
                            if ((null != traceLogger) && (traceLogger.isLogging()))
                            {
                                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                            }
                        }
                    }
                    else
                    {
                        if ((null != traceLogger) && (traceLogger.isLogging()))
                        {
                            traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                                "Could not find alias " + a2m.getZoneAliasName() + " or member " + a2m.getZoneMemberName() +
                                " in the database, or that association already exists." );
                        }
                    }                
                }
        	}
	            catch (Exception e)
	            {
	        		msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
	        		if ((null != traceLogger) && (traceLogger.isLogging()))
	                {
	        			traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
	                }
	            }
	        }
        else
        {

            if ((null != traceLogger) && (traceLogger.isLogging()))
            {
                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                    "No new alias2member to add." );
            }
        }    
        if ((null != traceLogger) && (traceLogger.isLogging()))
        {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        
        // The return value is always 0.
        return rc;
    }
//  End addNewAlias2MemberAssociations
    
    /**
     * This method will add records to zoneset2zone in the database
     * for new zoneset2zone associations
     * and will then invoke EventMonitor's handleNewDevice
     */
    private int addNewZoneSet2ZoneAssociations(DBConnection connection,
                                               ZoneSet2Zone[] newDefZoneSet2Zones,
                                               ArrayList oldZDefZoneSet2zone,
                                               String resource,
                                               String scannerId)
    {
        final String methodName = "addNewZoneSet2ZoneAssociations";
        if ((null != traceLogger) && (traceLogger.isLogging()))
        {
        	traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);
            traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                "Finding new zoneset2zone associations");
        }

        int rc = 0;
        ArrayList newZoneSet2Zone = new ArrayList();
        for (int i = 0; i < newDefZoneSet2Zones.length; i++) 
        {
            // ZoneSet2Zone equality decides which entries are new compared with the old definition
            // list.
            if (!oldZDefZoneSet2zone.contains(newDefZoneSet2Zones[i]))
            {
                newZoneSet2Zone.add(newDefZoneSet2Zones[i]);
            }
        }
        if (newZoneSet2Zone.size() > 0)
        {
        	try {	
                // As in the other methods, the block covers every candidate, including those that
                // may be skipped later.
                int autoIdRange = AutoIdentifier.getIdentifier(1, newZoneSet2Zone.size());
                
                Zset zoneSet;
                com.ibm.tpc.infrastructure.database.objects.Zone zone;
                Zset2zone zoneSet2zone;
                Iterator zs2zIter = newZoneSet2Zone.iterator();
                while (zs2zIter.hasNext())
                {
                    ZoneSet2Zone zs2z = (ZoneSet2Zone)zs2zIter.next();  
                    if ((null != traceLogger) && (traceLogger.isLogging()))
                    {
	                    traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
	                        "Adding new zoneset2zone " + zs2z.getZoneSetName() + " to " + zs2z.getZoneName());
                    }
                    // Both the zoneset and the zone are looked up with the short flag 0, unlike
                    // the zone lookup in the zone-to-member path, which uses 1.
                    zoneSet = getZoneSetFromDB(connection, zs2z.getZoneSetName(), resource, (short)0);
                    zone = getZoneFromDB(connection, zs2z.getZoneName(), resource, (short)0);
                    // The database check prevents a second row for a pairing already stored but
                    // missing from the old list.
                    if (zoneSet != null && zone != null &&
                        getZoneSet2ZoneFromDB(connection, zoneSet.getZsetId(), zone.getZoneId()) == null)
                    {
                    	try {
	                        // The zone identifier is passed before the zoneset identifier,
	                        // matching the Zset2zone constructor order as used here.
	                        zoneSet2zone = new Zset2zone(autoIdRange++,
		                                             zone.getZoneId(),
		                                             zoneSet.getZsetId());						
							zoneSet2zone.insert(connection);
							
							//add to the element_probe_status table
							try {
								ElementProbeStatus elProbeStatus = new ElementProbeStatus();
								Hashtable<ColumnInfo, Object> htInput = new Hashtable<ColumnInfo, Object>();  
								
								htInput.put(ElementProbeStatus.getColumnInfo("ELEMENT_ID"), Integer.toString(zoneSet2zone.getZset2zoneId()));
								// Element type 43 tags this probe status row as a zoneset-to-zone
								// association.
								htInput.put(ElementProbeStatus.getColumnInfo("ELEMENT_TYPE"),Short.toString((short)43)); 
								htInput.put(ElementProbeStatus.getColumnInfo("SCANNER_ID"),scannerId);
								Timestamp currTime = null;
								// A failed time read leaves the update timestamp null rather than
								// skipping the probe status row.
								try {
									currTime = CurrentTime.getTimestamp(connection);
								} catch (SQLException e) {
									if ((null != traceLogger) && (traceLogger.isLogging()))
							        {
										traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
							        }
								} 
								htInput.put(ElementProbeStatus.getColumnInfo("UPDATE_TIMESTAMP"),currTime);
								htInput.put(ElementProbeStatus.getColumnInfo("FOUND"),"1"); 
								
								elProbeStatus.insert(connection, htInput);
							} catch (Exception e) {
								//fail to insert record to element_probe_status table -- log message and trace
				            	msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
				            	if ((null != traceLogger) && (traceLogger.isLogging()))
		                        {
				            		traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
		                        }
							}
													
							// With no event monitor proxy the row is kept and only a trace line
							// records that no new-device event was sent.
							if (getEventMonitorProxy() != null) {
		                    	toplvlID = FabricDbAccess.getFabricIdFromWWN(resource);
                            	getEventMonitorProxy().handleNewDevice(token.getJobId(),TResZset2zoneTable.getTablename(), new Integer(zoneSet2zone.getZset2zoneId()).toString(),
                                	toplvlType,toplvlID, alertCat);	
		                     
		                    	if ((null != traceLogger) && (traceLogger.isLogging()))
		                        {
		                            traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
		                                "handleNewDevice invoked for " + token.getJobId() + zoneSet2zone.getZset2zoneId());
		                        }
		                    }
		                    else
		                    {
		                        if ((null != traceLogger) && (traceLogger.isLogging()))
		                        {
		                            traceLogger.text(IRecordType.TYPE_ERROR_EXC, className, methodName,
		                                "handleNewDevice not invoked for " + token.getJobId() + zoneSet2zone.getZset2zoneId() + " due to null eventMonitorProxy");
		                        }
		                    }
		                    
                            if ((null != traceLogger) && (traceLogger.isLogging()))
                            {
                                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                                    "zoneset2zone " + zs2z.getZoneSetName() + " to " + zs2z.getZoneName() + " added.");
                            }
                        }
                        catch (Exception e)
                        {
                            msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
                            if ((null != traceLogger) && (traceLogger.isLogging()))
                            {
                                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                            }
                        }
                    }
                    else
                    {
                        if ((null != traceLogger) && (traceLogger.isLogging()))
                        {
                            traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                                "Could not find zoneset " + zs2z.getZoneSetName() + " or zone " + zs2z.getZoneName() +
                                " in the database, or that association already exists." );
                        }
                    }                
                }
        	}
	            catch (Exception e)
	            {
	        		msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
	        		if ((null != traceLogger) && (traceLogger.isLogging()))
	                {
	        			traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
	                }
	            }
	        }
        else
        {

            if ((null != traceLogger) && (traceLogger.isLogging()))
            {
                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                    "No new zoneset2zones to add." );
            }
        }    
        if ((null != traceLogger) && (traceLogger.isLogging()))
        {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        
        // The return value is always 0, so callers cannot tell from it whether any row was added.
        return rc;
    }
        
    /**
     * Adds new zoneset2zone that were added to the active copy of the zoneset
     * 
     * @param con
     * @param newDefZoneSet2Zones
     * @param oldZDefZoneSet2zone
     * @param resource
     * @param dfjp scanner id
     * @return rc
     */
    
    private int addNewZoneSet2ZoneAssociationsForActiveZS(DBConnection con,
                                                ZoneSet2Zone[] newDefZoneSet2Zones,
                                                ArrayList oldZDefZoneSet2zone,
                                                String resource,
                                                String dfjp) {
        String methodName = "addNewZoneSet2ZoneAssociationsForActiveZS";
        
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className,
                    methodName);
            traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                    "Finding new zoneset2zone associations");
        }
        
        int rc = 0; 
        

        // This is a list of new zoneset2zone that needs to be added to the DB.
        ArrayList newZoneSet2Zone = new ArrayList();
        
        // Go through every zoneset2zone in the new def and check if it's new
        for (int i = 0; i < newDefZoneSet2Zones.length; i++) {
            // contains() relies on ZoneSet2Zone.equals, so an association counts as new only if no
            // equal entry exists in the old active copy. If the new array holds duplicates, both
            // are queued, but the lookup before the insert skips the second one.
            if (!oldZDefZoneSet2zone.contains(newDefZoneSet2Zones[i])) {
                newZoneSet2Zone.add(newDefZoneSet2Zones[i]);
            }
        }
        
        // With an empty list, no ids are reserved and only a trace line is written.
        if (newZoneSet2Zone.size() > 0) {
            try {
                // autoIdRange will be the starting id of zoneset2zone to be added to the db.
                // The id will be incremented as we add more to the DB.
                int autoIdRange = AutoIdentifier.getIdentifier(
                        1, newZoneSet2Zone.size());
                
                // AutoIdentifier reserved one id per queued association up front. For example, 3
                // queued entries with a starting id of 500 give 500, 501 and 502. Ids are used
                // only for entries that reach the Zset2zone constructor, so a skipped entry leaves
                // the tail of the block unused.
                Iterator zs2zIter = newZoneSet2Zone.iterator();
                
                // Go through each new zoneset2zone and add to the db
                while (zs2zIter.hasNext()) { 
                    ZoneSet2Zone zs2z = (ZoneSet2Zone)zs2zIter.next();
                    if (traceLogger != null && traceLogger.isLogging()) {
                        traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                                                "Adding new zoneset2zone " + zs2z.getZoneSetName() + " to " + zs2z.getZoneName());
                    }
                    // The id of the zoneset and the zone will be needed to
                    // figure out the new zoneset2zone id.
                    Zset zoneSet = getZoneSetFromDB(con, zs2z.getZoneSetName(), resource, (short)1);
                    com.ibm.tpc.infrastructure.database.objects.Zone zone = getZoneFromDB(con, zs2z.getZoneName(), resource, (short)1);
                    
                    // If either lookup returns null, nothing is inserted and no id is used for
                    // this entry.
                    if (zoneSet!= null && zone != null ) {
                        // check that the zoneset2zone doesn't already exist.
                        if (getZoneSet2ZoneFromDB(con, zoneSet.getZsetId(), zone.getZoneId()) == null) {
                            try {
                                // The post-increment happens before insert(), so a failed insert
                                // still uses up its id, and the next association gets the
                                // following one.
                                Zset2zone zoneSet2zone = 
                                    new Zset2zone(autoIdRange++, zone.getZoneId(),
                                               zoneSet.getZsetId());
                                zoneSet2zone.insert(con);
                                
                                // Record the probe status of the new association
                                try {
                                    ElementProbeStatus elProbeStatus = new ElementProbeStatus();
                                    // The column values are passed as strings, except the
                                    // timestamp.
                                    Hashtable<ColumnInfo, Object> htInput = new Hashtable<>();
                                    htInput.put(ElementProbeStatus.getColumnInfo("ELEMENT_ID"), 
                                                Integer.toString(zoneSet2zone.getZset2zoneId()));
                                    htInput.put(ElementProbeStatus.getColumnInfo("ELEMENT_TYPE"),
                                                Short.toString((short) 43));
                                    htInput.put(ElementProbeStatus.getColumnInfo("SCANNER_ID"), dfjp);
                                    // currTime stays null if the timestamp query fails. Hashtable
                                    // rejects null values, so the put below would then throw, and
                                    // the catch further down would log it. In that case no probe
                                    // status row is written.
                                    Timestamp currTime = null;
                                    try {
                                        currTime = CurrentTime.getTimestamp(con);
                                    } catch (SQLException e) {
                                        if (traceLogger != null && traceLogger.isLogging()) {
                                            traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName,
                                                               e);
                                        }
                                    }
                                    
                                    htInput.put(
                                        ElementProbeStatus.getColumnInfo("UPDATE_TIMESTAMP"), currTime);
                                    htInput.put(
                                        ElementProbeStatus.getColumnInfo("FOUND"), "1");
                                    elProbeStatus.insert(con, htInput);
                                    
                                } catch (Exception e) {
                                    msgLogger.exception(IRecordType.TYPE_ERR, this,
                                                        methodName, e);
                                    if (traceLogger != null && traceLogger.isLogging()) {
                                        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName,
                                                           e);
                                    }
                                }
                                // Generate new alert for this zoneset2zone association
                                if (getEventMonitorProxy() != null) {
                                    // toplvlID is an instance field that is overwritten for each
                                    // association. Its value is whatever the last handled
                                    // association set.
                                    toplvlID = FabricDbAccess.getFabricIdFromWWN(resource);
                                    // The alert is raised only after the association row was
                                    // inserted. The row id is passed as a string key together with
                                    // the zoneset2zone table name.
                                    getEventMonitorProxy()
                                    .handleNewDevice(
                                                     token.getJobId(),
                                                     TResZset2zoneTable.getTablename(),
                                                     new Integer(zoneSet2zone.getZset2zoneId())
                                                     .toString(), toplvlType, toplvlID,
                                                     alertCat);
                                    if (traceLogger != null && traceLogger.isLogging()) {
                                        traceLogger.text(IRecordType.TYPE_MISC_DATA,
                                                         className, methodName,
                                                         "handleNewDevice invoked for " + token.getJobId() + zoneSet2zone.getZset2zoneId());
                                    }
                                } else {
                                    if (traceLogger != null && traceLogger.isLogging()) {
                                        traceLogger.text(IRecordType.TYPE_ERROR_EXC,
                                                         className, methodName,
                                                         "handleNewDevice not invoked for " + token.getJobId() + zoneSet2zone.getZset2zoneId()
                                                         + " due to null eventMonitorProxy");
                                    }
                                }
                                    
                                if (traceLogger != null && traceLogger.isLogging()) {
                                    traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                                                            "zoneset2zone " + zs2z.getZoneSetName() + " to " + zs2z.getZoneName() + " added.");
                                }
                            } catch (Exception e) {
                                msgLogger.exception(IRecordType.TYPE_ERR, this,
                                                    methodName, e);
                                if (traceLogger != null && traceLogger.isLogging()) {
                                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                                }
                            }
                        } else {
                            // This branch is taken when the association already exists in the DB.
                            if (traceLogger != null && traceLogger.isLogging()) {
                                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                                                        "Could not find zoneset " + zs2z.getZoneSetName() + " or zone " + zs2z.getZoneName() + " in the database, or that association already exists.");
                            }    
                        }
                    } else {
                        // This branch is taken when the zoneset or the zone was not found.
                        if (traceLogger != null &&
                            traceLogger.isLogging()) {
                            traceLogger.text(IRecordType.TYPE_MISC_DATA,
                                             className, methodName,
                                             "Could not find zoneset " + zs2z.getZoneSetName() + " or zone " + zs2z.getZoneName() + " in the database, or that association already exists.");
                        }    
                    }    
                }
            } catch (Exception e) {
                msgLogger.exception(IRecordType.TYPE_ERR, this,
                                    methodName, e);
                if (traceLogger != null && traceLogger.isLogging()) {
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                }
            }
        } else {
            if (traceLogger != null &&
                traceLogger.isLogging()) {
                traceLogger.text(IRecordType.TYPE_MISC_DATA,
                                 className, methodName,
                                 "No new zoneset2zones to add.");
            }    
        }
        
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className,
                    methodName);
        }    

        // rc is never changed in this method, so it always returns 0. Failures show up only in the
        // logs.
        return rc;
    }
    
    /**
     * Updates the active zoneset in the db.
     * 
     * @param con
     * @param oldZoneDef
     * @param newZoneDef
     * @param resource
     * @param dfjp scanner id
     * @return rc
     */
    
    
    private int updateActiveZoneSetInDB(DBConnection con, ZoneDefinition oldZoneDef,
            ZoneDefinition newZoneDef, String resource, String dfjp) {

        String methodName = "updateActiveZoneSetInDB";

        // Entry and exit tracing bracket the whole update, including the failure path.
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className,
                    methodName);
        }    
        
        int rc = 0; // return code

        // Copy the active zoneset from the old definition and new definition.
        ZoneDefinition oldActiveZoneDef = oldZoneDef.getActCopyOfActZS();
        ZoneDefinition newActiveZoneDef = newZoneDef.getActCopyOfActZS();

        // These are used only for the trace output below and may be null.
        ZoneSet oldDefActiveZoneset = oldZoneDef.getActiveZoneSet();
        ZoneSet newDefActiveZoneset = newZoneDef.getActiveZoneSet();
        
        if (traceLogger != null && traceLogger.isLogging()) {
            if (oldDefActiveZoneset != null ) {
                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                        "Old active zoneset = " + oldDefActiveZoneset.getName());
            } else {
                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                        "NO Old active zoneset");
            }    
            if (newDefActiveZoneset != null) {
                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                        "New active zoneset = " + newDefActiveZoneset.getName());
            } else {
                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                        "NO New active zoneset");
            }    
        }

        
        // Collect the zones, zonesets, aliases and members of the old and new
        // active copies. We only care about the active zoneset.
        
        Zone[] oldDefZones = oldActiveZoneDef.getZones();
        ZoneSet[] oldDefZoneSets = oldActiveZoneDef.getZoneSets();
        oldActiveZoneDef.getAliases();
        oldActiveZoneDef.getMembers();
              
        Zone[] newDefZones = newActiveZoneDef.getZones();
        ZoneSet[] newDefZoneSets = newActiveZoneDef.getZoneSets();
        newActiveZoneDef.getAliases();
        newActiveZoneDef.getMembers();
        
        // Put the zoneset2zone, zone2member and zone2alias associations into arraylists and arrays.
        
        ArrayList oldZDefZoneSet2zone = this.getZoneSet2zone(oldActiveZoneDef, 
                                                             oldDefZoneSets);
        ZoneSet2Zone[] oldDefZoneSet2Zones = 
            new ZoneSet2Zone[oldZDefZoneSet2zone.size()];
        
        // toArray with a zero-length array returns a new array. The presized array assigned just
        // above is replaced by it.
        oldDefZoneSet2Zones = (ZoneSet2Zone[])oldZDefZoneSet2zone.toArray(new ZoneSet2Zone[0]);
        
        // The new associations are diffed against the old list inside
        // addNewZoneSet2ZoneAssociationsForActiveZS.
        ArrayList newZDefZoneSet2zone = this.getZoneSet2zone(newActiveZoneDef,
                                                             newDefZoneSets);
        ZoneSet2Zone[] newDefZoneSet2Zones = 
            new ZoneSet2Zone[newZDefZoneSet2zone.size()];
        newDefZoneSet2Zones = (ZoneSet2Zone[])newZDefZoneSet2zone.toArray(new ZoneSet2Zone[0]);

        ArrayList oldZDefZone2member = this.getZone2member(oldActiveZoneDef, 
                                                           oldDefZones);
        Zone2ZoneMember[] oldDefZone2ZoneMembers = 
            new Zone2ZoneMember[oldZDefZone2member.size()];
        oldDefZone2ZoneMembers = (Zone2ZoneMember[])oldZDefZone2member.toArray(new Zone2ZoneMember[0]);

        ArrayList oldZDefZone2alias = this.getZone2alias(oldActiveZoneDef,
                                                         oldDefZones);
        Zone2ZoneAlias[] oldDefZone2ZoneAliases = 
            new Zone2ZoneAlias[oldZDefZone2alias.size()];
        oldDefZone2ZoneAliases = (Zone2ZoneAlias[])oldZDefZone2alias.toArray(new Zone2ZoneAlias[0]);
        
        // The member and alias associations for the new side are built from newZoneDef, paired
        // with the zones of the new active copy.
        ArrayList newZDefZone2member = this.getZone2member(newZoneDef, 
                                                           newDefZones);
        Zone2ZoneMember[] newDefZone2ZoneMembers = 
            new Zone2ZoneMember[newZDefZone2member.size()];
        newDefZone2ZoneMembers = (Zone2ZoneMember[])newZDefZone2member.toArray(new Zone2ZoneMember[0]);

        ArrayList newZDefZone2alias = this.getZone2alias(newZoneDef,
                                                         newDefZones);
        Zone2ZoneAlias[] newDefZone2ZoneAliases = 
            new Zone2ZoneAlias[newZDefZone2alias.size()];
        newDefZone2ZoneAliases = (Zone2ZoneAlias[])newZDefZone2alias.toArray(new Zone2ZoneAlias[0]);
        
        // These trace lines dump both active copies, listing zones, zonesets and zoneset-to-zone
        // pairs, so a diff can be checked by hand.
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                "Old Active Zone definition: \n" + oldActiveZoneDef.toString());
            traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                "\nNew Active Zone definition: \n" + newActiveZoneDef.toString());
            traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                "\nOld active definition:");
            traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                "  Number of zones    = " + oldDefZones.length);
            for (int i =0; i<oldDefZones.length; i++) {
                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                        "    " + oldDefZones[i].getName());
            }    
            traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                "  Number of zoneSets = " + oldDefZoneSets.length);
            for (int i =0; i<oldDefZoneSets.length; i++) {
                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                        "    " + oldDefZoneSets[i].getName());
            }    
            traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                "  Number of zoneSet2zones  = " + oldDefZoneSet2Zones.length);
            for (int i =0; i<oldDefZoneSet2Zones.length; i++) {
                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                        "    " + oldDefZoneSet2Zones[i].getZoneSetName() + " to " +
                        oldDefZoneSet2Zones[i].getZoneName());
            }    
            traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                "\nNew active definition:");
            traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                "  Number of zones    = " + newDefZones.length);
            for (int i =0; i<newDefZones.length; i++) {
                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                        "    " + newDefZones[i].getName());
            }    
            traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                "  Number of zoneSets = " + newDefZoneSets.length);
            for (int i =0; i<newDefZoneSets.length; i++) {
                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                        "    " + newDefZoneSets[i].getName());
            }    
            traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                "  Number of zoneSet2zones  = " + newDefZoneSet2Zones.length);
            for (int i =0; i<newDefZoneSet2Zones.length; i++) {
                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                        "    " + newDefZoneSet2Zones[i].getZoneSetName() + " to " +
                        newDefZoneSet2Zones[i].getZoneName());
            }    
        }
        
        try {
             // The order matters. Associations are removed first, then deleted zones and zonesets,
             // then zones and zonesets are added or updated, and only then are new associations
             // added. The associations look up zone and zoneset ids in the DB, so those rows must
             // exist before the associations are added and must still exist while associations
             // that refer to them are removed.
             rc = removeDeletedZone2AliasAssociationsForActiveCopy(
                                   con, oldDefZone2ZoneAliases, 
                                   newZDefZone2alias, resource, dfjp);

             rc = removeDeletedZone2MemberAssociationsForActiveCopy(
                                   con, oldDefZone2ZoneMembers, 
                                   newZDefZone2member, resource, dfjp);
            
             rc = removeDeletedZoneSet2ZoneAssociationsForActiveCopy(
                                   con, oldDefZoneSet2Zones, 
                                   newZDefZoneSet2zone, resource, dfjp);

             rc = removeDeletedZones(con, oldDefZones, newActiveZoneDef,
                                     resource, dfjp, (short)1);
            
             rc = removeDeletedZoneSets(con, oldDefZoneSets, 
                                        newActiveZoneDef, 
                                        resource, dfjp, (short)1);
            
             rc = addNewAndUpdateChangedZones(con, newDefZones, 
                                              oldActiveZoneDef, 
                                              resource, dfjp, (short)1);
            
             rc = addNewAndUpdateChangedZoneSets(con, newDefZoneSets, 
                                      oldActiveZoneDef,resource, dfjp, (short)1);
             
             rc = addNewZoneSet2ZoneAssociationsForActiveZS(con, 
                                                            newDefZoneSet2Zones, 
                                                            oldZDefZoneSet2zone, 
                                                            resource, dfjp);

             rc = addNewZone2MemberAssociationsForActiveZS(con, 
                                                           newDefZone2ZoneMembers, 
                                                           oldZDefZone2member, 
                                                           resource, dfjp);
        } catch (Exception e) {
            msgLogger.exception(IRecordType.TYPE_ERR, this,
                    methodName, e);
            if (traceLogger != null && traceLogger.isLogging()) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            }    
        }

        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className,
                    methodName);
        }    
        
        // rc is reassigned by each step, so only the last step's return code is returned.
        return rc;
    }

    /**
    * Get the active zone definition for the resource (fabric) from the database.
    * 
    * @param connection
    * @param resource
    * @return ZoneDefinition
    */
    private ZoneDefinition getActiveZoneDefFromDB(DBConnection connection, String resource)
    {
        String methodName = "getActiveZoneDefFromDB";
        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);
        
        ZoneDefinition activeZdef = new ZoneDefinition();
        ZoneSet zSet = null;
        
        //-------------------------------------------------------------------------
        // Look for the active zoneset.
        // There is only one active zoneset.
        //-------------------------------------------------------------------------
        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                    "Finding the active zoneSet in the database...");
        
        Zset zoneSet = null;
        Zset.ZsetCursor zsc = null;
        try
        {
            Hashtable whereclause = new Hashtable();
            whereclause.put(Zset.getColumnInfo("FABRIC_WWN"), resource);
            // The ACTIVE column is matched against the string "1", not a number.
            whereclause.put(Zset.getColumnInfo("ACTIVE"), String.valueOf(1));
            zsc = Zset.getCursor(connection, whereclause, null);
            // Only the first matching row is used; any further rows flagged active for this fabric
            // are ignored.
            if (zsc.next())
            {
                zoneSet = zsc.getObject();
                
                if (traceLogger != null && traceLogger.isLogging())
                    traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                            "Found active zoneSet " + zoneSet.getZsetName() + " in the database");
                
                // Only the name and description are carried over into the in-memory zone set.
                zSet = new ZoneSet(zoneSet.getZsetName(), zoneSet.getDescription());
                activeZdef.addZoneSet(zSet);
                // The zone set must be added before it is activated, so activation refers to a set
                // the definition already holds.
                activeZdef.activateZoneSet(zSet);
            }
        }
        catch(Exception e)
        {
            msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
            if (traceLogger != null && traceLogger.isLogging())
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
        }
        finally
        {
            // The cursor is closed even after a failed query. A failure in close is logged and
            // does not replace the result.
            if (zsc != null)
            {
                try
                {
                    zsc.close();
                }
                catch(Exception e)
                {
                    msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
                    if (traceLogger != null && traceLogger.isLogging())
                        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                }
            }
        }//end finally
                
        
        // -------------------------------------------------------------------------
        // Look for the active zones. Only add active zones.
        // -------------------------------------------------------------------------
        if (zoneSet != null && zSet != null)
        {
            if (traceLogger != null && traceLogger.isLogging())
                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                        "Finding the active zones in the database...");
            
            com.ibm.tpc.infrastructure.database.objects.Zone zone = null;
            com.ibm.tpc.infrastructure.database.objects.Zone.ZoneCursor zc = null;
            try
            {
                // This filters on fabric and ACTIVE only, not on the zone set. Every active zone
                // of the fabric ends up under the single active set.
                Hashtable whereclause = new Hashtable();
                whereclause.put(com.ibm.tpc.infrastructure.database.objects.Zone.getColumnInfo("FABRIC_WWN"), resource);
                whereclause.put(com.ibm.tpc.infrastructure.database.objects.Zone.getColumnInfo("ACTIVE"), String.valueOf(1));
                zc = com.ibm.tpc.infrastructure.database.objects.Zone.getCursor(connection, whereclause, null);
                while (zc.next())
                {
                    zone = zc.getObject();
                    
                    if (traceLogger != null && traceLogger.isLogging())
                        traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                                "Found active zone " + zone.getZoneName() + " in the database.");
                    
                    Zone z = new Zone(zone.getZoneName(), zone.getVendorType(), 
                            zone.getDescription(), zone.getZoneType(), zone.getZoneSubtype());
                    // Zones are added with zSet as parent. getZones(zSet) on the result therefore
                    // returns exactly these rows.
                    activeZdef.addZone(zSet, z);
                }
            }
            catch(Exception e)
            {
                msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
                if (traceLogger != null && traceLogger.isLogging())
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            }
            finally
            {
                // The cursor is closed whether or not reading the zones failed, and any close
                // error is only logged.
                if (zc != null)
                {
                    try
                    {
                        zc.close();
                    }
                    catch(Exception e)
                    {
                        msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
                        if (traceLogger != null && traceLogger.isLogging())
                            traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                    }
                }
                
                // The nested if has no braces. The message is written only when tracing is on and
                // no zones were added.
                if (traceLogger != null && traceLogger.isLogging())
                    if (activeZdef.getZones().length == 0)
                    traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                            "Did not find any active zones in the database.");
            }
        }
        else
        {
            if (traceLogger != null && traceLogger.isLogging())
                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                        "No active zoneSet found in the database.");
        }

        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        
        return activeZdef; 
    }

    
    /**
     * Get the active zone definition for the resource (fabric) from a new zone definition.
     * 
     * @param connection
     * @param newZoneDef
     * @return ZoneDefinition
     */
    private ZoneDefinition getActiveZoneDefFromZoneDef(DBConnection connection, ZoneDefinition newZoneDef)
    {
        String methodName = "getActiveZoneDefFromZoneDef";
        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);
        
        ZoneDefinition activeZdef = new ZoneDefinition(); 

        //-------------------------------------------------------------------------
        // Get the active zoneset.
        // There is only one active zoneset.
        //-------------------------------------------------------------------------
        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                 "Finding the active zoneSet in the newZoneDef...");
        
        // A null result means the new definition has no active zone set. The returned definition
        // is then empty, not null.
        ZoneSet zSet = newZoneDef.getActiveZoneSet();
        if (zSet != null)
        {
            //add the active zoneset to the active zone definition
            if (traceLogger != null && traceLogger.isLogging())
                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                        "Found active zoneSet " + zSet.getName() + " in the newZoneDef");        
                
            // The same ZoneSet and Zone objects from newZoneDef are handed to the new definition.
            // Later changes made through one can show in the other.
            activeZdef.addZoneSet(zSet);
            activeZdef.activateZoneSet(zSet);
            
            // -------------------------------------------------------------------------
            // Add the zones of the active zoneset to the active zone definition.
            // -------------------------------------------------------------------------
            if (traceLogger != null && traceLogger.isLogging())
                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                        "Finding the active zones in the newZoneDef...");
            // Only zones of the active set are taken. Zones that belong only to inactive sets are
            // left out.
            Zone[] zones = newZoneDef.getZones(zSet);
            for (int z=0; z<zones.length; z++)
            {
                if (traceLogger != null && traceLogger.isLogging())
                    traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                            "Found active zone " + zones[z].getName() + " in the newZoneDef.");
                activeZdef.addZone(zSet, zones[z]);
            }
            if (traceLogger != null && traceLogger.isLogging())
                if (activeZdef.getZones().length == 0)
                    traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                            "Did not find any active zones in the newZoneDef.");
        }
        else
        {
            if (traceLogger != null && traceLogger.isLogging())
                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                        "No active zoneSet found in the newZoneDef.");
        }
        
        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        
        return activeZdef;
    }
    
    
    /**
     * Builds one Zone2ZoneAlias entry per (zone, alias) pair. The zone is keyed by name plus
     * vendor type. An empty zones array gives an empty list.
     */
    private ArrayList getZone2alias(ZoneDefinition zoneDef, Zone[] zones)
    {
        String methodName = "getZone2alias";
        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);

        ArrayList zone2alias = new ArrayList();
        for (int i=0; i<zones.length; i++)
        {
            ZoneAlias[] aliases = zoneDef.getAliases(zones[i]);
            for (int a=0; a<aliases.length; a++)
            {
                Zone2ZoneAlias z2za = new Zone2ZoneAlias(zones[i].getName(), zones[i].getVendorType(), aliases[a].getName());
                zone2alias.add(z2za);
            }
        }
        
        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);

        return zone2alias;
    }

    
    /**
     * Builds one Zone2ZoneMember entry per (zone, member) pair, keeping the member's type. For
     * example, 2 zones with 3 members each give 6 entries.
     */
    private ArrayList getZone2member(ZoneDefinition zoneDef, Zone[] zones)
    {
        String methodName = "getZone2member";
        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);

        ArrayList zone2member = new ArrayList();
        for (int i=0; i<zones.length; i++)
        {
            ZoneMember[] members = zoneDef.getMembers(zones[i]);
            for (int m=0; m<members.length; m++)
            {
                Zone2ZoneMember z2zm = new Zone2ZoneMember(zones[i].getName(), zones[i].getVendorType(), members[m].getName(), members[m].getType());
                zone2member.add(z2zm);
            }
        }
        
        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        
        return zone2member;
    }
    
    
    /**
     * Builds one ZoneAlias2ZoneMember entry per (alias, member) pair. The alias is keyed by name
     * only, with no vendor type.
     */
    private ArrayList getAlias2member(ZoneDefinition zoneDef, ZoneAlias[] aliases)
    {
        String methodName = "getAlias2member";
        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);

        ArrayList alias2member = new ArrayList();
        for (int i=0; i<aliases.length; i++)
        {
            ZoneMember[] members = zoneDef.getMembers(aliases[i]);
            for (int m=0; m<members.length; m++)
            {
                ZoneAlias2ZoneMember za2zm = new ZoneAlias2ZoneMember(aliases[i].getName(), members[m].getName(), members[m].getType());
                alias2member.add(za2zm);
            }
        }
        
        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);

        return alias2member;
    }

    
    /**
     * Builds one ZoneSet2Zone entry per (zone set, zone) pair. A zone in two sets appears twice,
     * once for each set.
     */
    private ArrayList getZoneSet2zone(ZoneDefinition zoneDef, ZoneSet zoneSets[])
    {
        String methodName = "getZoneSet2zone";
        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);

        ArrayList zoneSet2zone = new ArrayList();
        for (int i=0; i<zoneSets.length; i++)
        {
            Zone[] zones = zoneDef.getZones(zoneSets[i]);
            for (int z=0; z<zones.length; z++)
            {
                ZoneSet2Zone zs2z = new ZoneSet2Zone(zoneSets[i].getName(), zones[z].getName(), zones[z].getVendorType());
                zoneSet2zone.add(zs2z);
            }
        }
        
        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);

        return zoneSet2zone;
    }
    
    
    // Resets the type and subtype of every zone in the definition to 0.
    private void setZoneTypesToDefault(ZoneDefinition zdef)
    {
        String methodName = "setZoneTypesToDefault";
        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);
        
        // The zones are changed in place, so the caller's definition is altered and nothing is
        // returned.
        Zone[] zones = zdef.getZones();
        for (int i=0; i<zones.length; i++)
        {
            // This converts int 0 to the short the setters take.
            zones[i].setSubType(new Integer(0).shortValue());
            zones[i].setType(new Integer(0).shortValue());
        }

        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
    }


    /**
     * Looks up an alias by fabric and name. It returns the first match, or null when none is found
     * or the query fails.
     */
    private Alias getZoneAliasFromDB(DBConnection connection, String name, String resource)
    {
        String methodName = "getZoneAliasFromDB";
        if (traceLogger != null && traceLogger.isLogging())
        {
            traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);
            traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                    "Getting zone alias " + name + " from the database.");
        }

        Alias alias = null;
        Alias.AliasCursor ac = null;
        try
        {
            Hashtable whereclause = new Hashtable();
            whereclause.put(Alias.getColumnInfo("FABRIC_WWN"), resource);
            whereclause.put(Alias.getColumnInfo("ALIAS_NAME"), name);

            // A null third argument is passed to getCursor, the same as in every other lookup in
            // this class.
            ac = Alias.getCursor(connection, whereclause, null);
            if (ac.next())
                alias = ac.getObject();
        }
        catch(Exception e)
        {
            msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
            if (traceLogger != null && traceLogger.isLogging())
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
        }
        finally
        {
            if (ac != null)
            {
                try
                {
                    ac.close();
                }
                catch(Exception e)
                {
                    msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
                    if (traceLogger != null && traceLogger.isLogging())
                        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                }
            }
        }

        if (traceLogger != null && traceLogger.isLogging())
        {
            if (alias != null)
                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Found alias " + name);
            else
                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Did not find alias " + name);
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        return alias;
    }
    
    
    /**
     * Looks up a zone member by name alone, with no fabric filter. A name present in several
     * fabrics gives whichever row comes first.
     */
    private com.ibm.tpc.infrastructure.database.objects.ZoneMember getZoneMemberFromDB(DBConnection connection, String name)
    {
        String methodName = "getZoneMemberFromDB";
        if (traceLogger != null && traceLogger.isLogging())
        {
            traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);
            traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                "Getting zone member " + name + " from the database.");
        }

        com.ibm.tpc.infrastructure.database.objects.ZoneMember member = null;
        com.ibm.tpc.infrastructure.database.objects.ZoneMember.ZoneMemberCursor zmc = null;
        try
        {
            Hashtable whereclause = new Hashtable();
            whereclause.put(com.ibm.tpc.infrastructure.database.objects.ZoneMember.getColumnInfo("MEMBER_NAME"), name);

            zmc = com.ibm.tpc.infrastructure.database.objects.ZoneMember.getCursor(connection, whereclause, null);
            // Only the first row is kept. Null means not found or a failed query, and callers
            // cannot tell these apart.
            if (zmc.next())
                member = zmc.getObject();
        }
        catch(Exception e)
        {
            msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
            if (traceLogger != null && traceLogger.isLogging())
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
        }
        finally
        {
            if (zmc != null)
            {
                try
                {
                    zmc.close();
                }
                catch(Exception e)
                {
                    msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
                    if (traceLogger != null && traceLogger.isLogging())
                        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                }
            }
        }

        if (traceLogger != null && traceLogger.isLogging())
        {
            if (member != null)
                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Found member " + name);
            else
                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Did not find member " + name);
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        
        return member;
    }

    
    /**
     * Looks up a zone by fabric, name and ACTIVE flag. The flag is turned into its decimal string,
     * so 1 is matched as "1".
     */
    private com.ibm.tpc.infrastructure.database.objects.Zone getZoneFromDB(DBConnection connection, String name, String resource, short activeFlag)
    {
        String methodName = "getZoneFromDB";
        if (traceLogger != null && traceLogger.isLogging())
        {
            traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);
            traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                "Getting zone " + name + " active=" + activeFlag + " from the database.");
        }
        
        com.ibm.tpc.infrastructure.database.objects.Zone zone = null;
        com.ibm.tpc.infrastructure.database.objects.Zone.ZoneCursor zc = null;
        try
        {
            Hashtable whereclause = new Hashtable();
            whereclause.put(com.ibm.tpc.infrastructure.database.objects.Zone.getColumnInfo("FABRIC_WWN"), resource);
            whereclause.put(com.ibm.tpc.infrastructure.database.objects.Zone.getColumnInfo("ZONE_NAME"), name);
            whereclause.put(com.ibm.tpc.infrastructure.database.objects.Zone.getColumnInfo("ACTIVE"), String.valueOf(activeFlag));

            zc = com.ibm.tpc.infrastructure.database.objects.Zone.getCursor(connection, whereclause, null);
            // Only the first row is kept. The result is null when nothing matches or the query
            // throws.
            if (zc.next())
                zone = zc.getObject();
        }
        catch(Exception e)
        {
            msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
            if (traceLogger != null && traceLogger.isLogging())
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
        }
        finally
        {
            if (zc != null)
            {
                try
                {
                    zc.close();
                }
                catch(Exception e)
                {
                    msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
                    if (traceLogger != null && traceLogger.isLogging())
                        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                }
            }
        }
        
        if (traceLogger != null && traceLogger.isLogging())
        {
            if (zone != null)
                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Found zone " + name + " active=" + activeFlag);
            else
                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Did not find zone " + name + " active=" + activeFlag);
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        
        return zone; 
    }

    /**
     * Looks up a zone set by fabric, name and ACTIVE flag. It returns the first match, or null
     * when none is found or on error.
     */
    private Zset getZoneSetFromDB(DBConnection connection, String name, String resource, short activeFlag)
    {
        String methodName = "getZoneSetFromDB";
        if (traceLogger != null && traceLogger.isLogging())
        {
            traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);
            traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName,
                "Getting zoneset " + name + " active=" + activeFlag + " from the database.");
        }
        
        Zset zoneSet = null;
        Zset.ZsetCursor zsc = null;
        try
        {
            Hashtable whereclause = new Hashtable();
            whereclause.put(Zset.getColumnInfo("FABRIC_WWN"), resource);
            whereclause.put(Zset.getColumnInfo("ZSET_NAME"), name);
            // The flag is compared as text, so the column values are expected in the same form
            // String.valueOf gives, such as "0" or "1".
            whereclause.put(Zset.getColumnInfo("ACTIVE"), String.valueOf(activeFlag));
            zsc = Zset.getCursor(connection, whereclause, null);
            if (zsc.next())
                zoneSet = zsc.getObject();
        }
        catch(Exception e)
        {
            msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
            if (traceLogger != null && traceLogger.isLogging())
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
        }
        finally
        {
            if (zsc != null)
            {
                try
                {
                    zsc.close();
                }
                catch(Exception e)
                {
                    msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
                    if (traceLogger != null && traceLogger.isLogging())
                        traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
                }
            }
        }
        
        if (traceLogger != null && traceLogger.isLogging())
        {
            if (zoneSet != null)
                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Found zoneSet " + name + " active=" + activeFlag);
            else
                traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Did not find zoneSet " + name + " active=" + activeFlag);
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
        
        return zoneSet; 
    }
	
	/**
	 * Get the specified Zone2alias object from the database.
	 * 
	 * @param connection
	 * @param zoneId
	 * @param aliasId
	 * @return Zone2alias object retrieved from the database or null, if not found
	 */
	private Zone2alias getZone2ZoneAliasFromDB(DBConnection connection, int zoneId, int aliasId) {
		String methodName = "getZone2ZoneAliasFromDB";
		
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);
			traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Getting zone2alias from the database " + zoneId + " " + aliasId);
		}
		
		Zone2alias zone2alias = null;
		
		Zone2alias.Zone2aliasCursor z2ac = null;
		
		try {
			Hashtable whereclause = new Hashtable();
			whereclause.put(Zone2alias.getColumnInfo("ZONE_ID"), String.valueOf(zoneId));
			whereclause.put(Zone2alias.getColumnInfo("ALIAS_ID"), String.valueOf(aliasId));
			
			// The where clause matches on both ZONE_ID and ALIAS_ID, so at most the first matching
			// row is taken. If several rows match, the rest are ignored.
			z2ac = Zone2alias.getCursor(connection, whereclause, null);
			
			if (z2ac.next()) {
				zone2alias = z2ac.getObject();
			}
		} catch (Exception e) {
			msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
			}
		} finally {
			// The cursor is closed in finally so it is released whether or not the query threw. A
			// failure while closing is only logged and does not change the returned value.
			if (z2ac != null) {
				try {
					z2ac.close();
				} catch (Exception e) {
					msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
					if (traceLogger != null && traceLogger.isLogging()) {
						traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
					}
				}
			}
		}
		
		if (traceLogger != null && traceLogger.isLogging()) {
			if (zone2alias != null) {
				traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Found zone2alias " + zoneId + " " + aliasId);
			} else {
				traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Did not find zone2alias " + zoneId + " " + aliasId);
			}
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
		
		return zone2alias;
	}
	
	/**
	 * Get the specified Zone2member object from the database.
	 * 
	 * @param connection
	 * @param zoneId
	 * @param memberId
	 * @return Zone2member object retrieved from the database or null, if not found
	 */
	private Zone2member getZone2MemberFromDB(DBConnection connection, int zoneId, int memberId) {
		String methodName = "getZone2MemberFromDB";
		
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);
			traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Getting zone2member from the database " + zoneId + " " + memberId);
		}
		
		Zone2member zone2member = null;
		
		Zone2member.Zone2memberCursor z2mem = null;
		
		try {
			Hashtable whereclause = new Hashtable();
			whereclause.put(Zone2member.getColumnInfo("ZONE_ID"), String.valueOf(zoneId));
			// Both keys are passed as strings. For example, zoneId 12 becomes "12".
			whereclause.put(Zone2member.getColumnInfo("ZONE_MEMBER_ID"), String.valueOf(memberId));
			
			z2mem = Zone2member.getCursor(connection, whereclause, null);
			
			if (z2mem.next()) {
				zone2member = z2mem.getObject();
			}
		} catch (Exception e) {
			msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
			}
		} finally {
			if (z2mem != null) {
				try {
					z2mem.close();
				} catch (Exception e) {
					msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
					if (traceLogger != null && traceLogger.isLogging()) {
						traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
					}
				}
			}
		}
		
		if (traceLogger != null && traceLogger.isLogging()) {
			if (zone2member != null) {
				traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Found zone2member " + zoneId + " " + memberId);
			} else {
				traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Did not find zone2member " + zoneId + " " + memberId);
			}
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
		
		return zone2member;
	}
	
	/**
	 * Get the specified zone to zone member Zone2member object from the database.
	 * 
	 * @param connection
	 * @param zoneId
	 * @param memberId
	 * @return Zone2member object retrieved from the database or null, if not found
	 */
	private Zone2member getZone2ZoneMemberFromDB(DBConnection connection, int zoneId, int memberId) {
		String methodName = "getZone2ZoneMemberFromDB";
		
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);
			traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Getting zone2member from the database " + zoneId + " " + memberId);
		}
		
		Zone2member zone2member = null;
		
		Zone2member.Zone2memberCursor z2mc = null;
		
		try {
			Hashtable whereclause = new Hashtable();
			whereclause.put(Zone2member.getColumnInfo("ZONE_ID"), String.valueOf(zoneId));
			whereclause.put(Zone2member.getColumnInfo("ZONE_MEMBER_ID"), String.valueOf(memberId));
			
			z2mc = Zone2member.getCursor(connection, whereclause, null);
			
			if (z2mc.next()) {
				zone2member = z2mc.getObject();
			}
		} catch (Exception e) {
			msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
			}
		} finally {
			if (z2mc != null) {
				try {
					z2mc.close();
				} catch (Exception e) {
					msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
					if (traceLogger != null && traceLogger.isLogging()) {
						traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
					}
				}
			}
		}
		
		if (traceLogger != null && traceLogger.isLogging()) {
			if (zone2member != null) {
				traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Found zone2member " + zoneId + " " + memberId);
			} else {
				traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Did not find zone2member " + zoneId + " " + memberId);
			}
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
		
		return zone2member;
	}
	
	/**
	 * Get Alias2member object from the database.
	 * 
	 * @param connection
	 * @param aliasId
	 * @param memberId
	 * @return Alias2member object retrieved from the database or null, if not found
	 */
	private Alias2member getZoneAlias2ZoneMemberFromDB(DBConnection connection, int aliasId, int memberId) {
		String methodName = "getZoneAlias2ZoneMemberFromDB";
		
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);
			traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Getting alias2member from the database " + aliasId + " " + memberId);
		}
		
		Alias2member alias2member = null;
		
		Alias2member.Alias2memberCursor a2mc = null;
		
		try {
			Hashtable whereclause = new Hashtable();
			// The where clause matches on both ALIAS_ID and ZONE_MEMBER_ID. A null return means no
			// link exists between the alias and the member, or that the lookup failed.
			whereclause.put(Alias2member.getColumnInfo("ALIAS_ID"), String.valueOf(aliasId));
			whereclause.put(Alias2member.getColumnInfo("ZONE_MEMBER_ID"), String.valueOf(memberId));
			
			a2mc = Alias2member.getCursor(connection, whereclause, null);
			
			if (a2mc.next()) {
				alias2member = a2mc.getObject();
			}
		} catch (Exception e) {
			msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
			}
		} finally {
			if (a2mc != null) {
				try {
					a2mc.close();
				} catch (Exception e) {
					msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
					if (traceLogger != null && traceLogger.isLogging()) {
						traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
					}
				}
			}
		}
		
		if (traceLogger != null && traceLogger.isLogging()) {
			if (alias2member != null) {
				traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Found alias2member " + aliasId + " " + memberId);
			} else {
				traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Did not find alias2member " + aliasId + " " + memberId);
			}
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
		
		return alias2member;
	}
	
	/**
	 * Get Zset2zone object from the database.
	 * 
	 * @param connection
	 * @param zoneSetId
	 * @param zoneId
	 * @return Zset2zone object retrieved from the database or null, if not found
	 */
	private Zset2zone getZoneSet2ZoneFromDB(DBConnection connection, int zoneSetId, int zoneId) {
		String methodName = "getZoneSet2ZoneFromDB";
		
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);
			traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Getting zoneset2zone from the database " + zoneSetId + " " + zoneId);
		}
		
		Zset2zone zoneSet2zone = null;
		
		Zset2zone.Zset2zoneCursor zs2zc = null;
		
		try {
			Hashtable whereclause = new Hashtable();
			// The pair is matched as ZSET_ID plus ZONE_ID. The argument order is zone set first,
			// then zone, and it must not be swapped.
			whereclause.put(Zset2zone.getColumnInfo("ZSET_ID"), String.valueOf(zoneSetId));
			whereclause.put(Zset2zone.getColumnInfo("ZONE_ID"), String.valueOf(zoneId));
			
			zs2zc = Zset2zone.getCursor(connection, whereclause, null);
			
			if (zs2zc.next()) {
				zoneSet2zone = zs2zc.getObject();
			}
		} catch (Exception e) {
			msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
			}
		} finally {
			if (zs2zc != null) {
				try {
					zs2zc.close();
				} catch (Exception e) {
					msgLogger.exception(IRecordType.TYPE_ERR, this, methodName, e);
					if (traceLogger != null && traceLogger.isLogging()) {
						traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
					}
				}
			}
		}
		
		if (traceLogger != null && traceLogger.isLogging()) {
			if (zoneSet2zone != null) {
				traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Found zoneSet2zone " + zoneSetId + " " + zoneId);
			} else {
				traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Did not find zoneSet2zone " + zoneSetId + " " + zoneId);
			}
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
		
		return zoneSet2zone;
	}
	
	/*
	 * Agent related methods
	 */
	
	/**
	 * Re-discover zone configuration for the specified SAN resource.
	 * 
	 * @param resource String
	 */
	private void reDiscoverZoneConfig(String resource) {
		String methodName = "reDiscoverZoneConfig(resource)";
		
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);
			traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "reDiscover Zone Config for SAN " + resource);
		}
		
		// This assumes getZoneControllerInfo never returns null. With a null result the length
		// check would throw.
		ZoneControlAgent[] agents = getZoneControllerInfo(resource);
		
		// With no known agent for the resource, the fallback is a fabric probe rather than a scan.
		// The empty FABRICS array is what gets passed on, so the probe is not limited to the named
		// resource.
		if (agents.length > 0) {
			for (int i = 0; i < agents.length; i++) {
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Invoking zone control scan for SAN resource " + resource + " on target " + agents[i].getTarget());
				}
				
				// Returned job ids are discarded here, so scan completion and failure are not
				// observed.
				agents[i].invokeZoneControlScan();
			}
		} else {
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "Could not determine zone control agents for SAN " + resource + " so perform probe on the Fabric.");
			}
			
			Hashtable properties = new Hashtable();
			properties.put("FABRICS", new String[0]);
			ControlEngine.getDiscoveryServiceProxy().discover(Discover.probeFabric, properties);
		}
		
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	}
	
	/**
	 * Re-discover zone configuration for the specified zone control agent.
	 * 
	 * @param agent ZoneControlAgent
	 */
	private void reDiscoverZoneConfig(ZoneControlAgent agent) {
		String methodName = "reDiscoverZoneConfig(agent)";
		
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_OBJ_CREATE, className, methodName);
			traceLogger.text(IRecordType.TYPE_MISC_DATA, className, methodName, "reDiscover Zone Config for " + agent.getTarget());
		}
		
		String jobId = agent.invokeZoneControlScan();
		// If the scan job id is not usable, the behavior depends on
		// ServiceUtils.waitForJobToComplete.
		ServiceUtils.waitForJobToComplete(jobId);
		
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
		}
	}
	
	/*
	 * Event Monitor proxy
	 */
	
	/**
	 * Perform a local bind to the EventMonitor service.
	 * 
	 * @return IEventMonitorService
	 */
	public static IEventMonitorService getEventMonitorProxy() {
		if (eventMonitor == null) {
			eventMonitor =
				 (IEventMonitorService)ServiceRegistry.bindLocal("SANEventCorrelatorFactory",
						IEventMonitorService.class);
		}
		
		return eventMonitor;
	}
	
	/*
	 * General methods
	 */
	
	/**
	 * Convert a ZoneDefinition object to a readable format.
	 * 
	 * @param definition
	 * @return String
	 */
	public static String printableZoneDefinition(ZoneDefinition definition) {
		StringBuffer output = new StringBuffer();
		
		output.append("===========================================================");
		
		// Assumes definition and its arrays are non-null. An empty definition yields just the two
		// separator lines.
		ZoneSet[] zsArray = definition.getZoneSets();
		String activeZoneSet = null;
		ZoneSet azs = definition.getActiveZoneSet();
		if (azs != null) {
			activeZoneSet = azs.getName();
		}
		
		HashSet referencedZones = new HashSet();
		HashSet referencedAliases = new HashSet();
		
		for (int i = 0; i < zsArray.length; i++) {
			String zs = zsArray[i].getName();
			
			// The active set is recognized by name equality, so a non-active set sharing the
			// active set's name is also labeled active.
			if (activeZoneSet != null && zs.equals(activeZoneSet)) {
				output.append("\n\tActive ZoneSet: " + zs + "\n");
			} else {
				output.append("\n\tZoneSet: " + zs + "\n");
			}
			
			Zone[] zs2zArray = definition.getZones(zsArray[i]);
			for (int j = 0; j < zs2zArray.length; j++) {
				output.append("\t\tZone: " + zs2zArray[j].getName() + "; " + zs2zArray[j].getVendorType() + "\n");
				// Records names already printed so the loop over all zones below skips them. For
				// example, if zone A is in set S1, A is printed under S1 and not again at top
				// level.
				referencedZones.add(zs2zArray[j].getName());
				
				ZoneAlias[] z2zaArray = definition.getAliases(zs2zArray[j]);
				for (int k = 0; k < z2zaArray.length; k++) {
					output.append("\t\t\tZoneAlias: " + z2zaArray[k].getName() + "\n");
					// Aliases reached through any printed zone are recorded, so the final section
					// lists only aliases attached to no zone at all.
					referencedAliases.add(z2zaArray[k].getName());
					
					ZoneMember[] za2zmArray = definition.getMembers(z2zaArray[k]);
					for (int l = 0; l < za2zmArray.length; l++) {
						output.append("\t\t\t\tZoneMember: " + za2zmArray[l].getName() + "; " + za2zmArray[l].getType() + "\n");
					}
				}
				
				// Direct zone members are printed after the zone's aliases, at the same indent as
				// the aliases.
				ZoneMember[] z2zmArray = definition.getMembers(zs2zArray[j]);
				for (int k = 0; k < z2zmArray.length; k++) {
					output.append("\t\t\tZoneMember: " + z2zmArray[k].getName() + "; " + z2zmArray[k].getType() + "\n");
				}
			}
		}
		
		Zone[] zArray = definition.getZones();
		// Orphan zones are printed one tab shallower than zones inside a set. Their aliases are
		// still added to referencedAliases, so they are excluded from the last section.
		for (int i = 0; i < zArray.length; i++) {
			if (!referencedZones.contains(zArray[i].getName())) {
				output.append("\n\tZone: " + zArray[i].getName() + "; " + zArray[i].getVendorType() + "\n");
				
				ZoneAlias[] z2zaArray = definition.getAliases(zArray[i]);
				for (int k = 0; k < z2zaArray.length; k++) {
					output.append("\t\tZoneAlias: " + z2zaArray[k].getName() + "\n");
					referencedAliases.add(z2zaArray[k].getName());
					
					ZoneMember[] za2zmArray = definition.getMembers(z2zaArray[k]);
					for (int l = 0; l < za2zmArray.length; l++) {
						output.append("\t\t\tZoneMember: " + za2zmArray[l].getName() + "; " + za2zmArray[l].getType() + "\n");
					}
				}
				
				ZoneMember[] z2zmArray = definition.getMembers(zArray[i]);
				for (int k = 0; k < z2zmArray.length; k++) {
					output.append("\t\tZoneMember: " + z2zmArray[k].getName() + "; " + z2zmArray[k].getType() + "\n");
				}
			}
		}
		
		ZoneAlias[] zaArray = definition.getAliases();
		// Only aliases unreachable from any zone remain here. Each one is printed at top level
		// with its members.
		for (int i = 0; i < zaArray.length; i++) {
			if (!referencedAliases.contains(zaArray[i].getName())) {
				output.append("\n\tZoneAlias: " + zaArray[i].getName() + "\n");
				
				ZoneMember[] za2zmArray = definition.getMembers(zaArray[i]);
				for (int l = 0; l < za2zmArray.length; l++) {
					output.append("\t\tZoneMember: " + za2zmArray[l].getName() + "; " + za2zmArray[l].getType() + "\n");
				}
			}
		}

		output.append("===========================================================\n\n");
		
		return output.toString();
	}

}

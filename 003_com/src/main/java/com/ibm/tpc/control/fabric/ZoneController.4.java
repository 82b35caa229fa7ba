package com.ibm.tpc.control.fabric;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.control.Controller;
import com.ibm.tpc.control.data.JobInfo;
import com.ibm.tpc.control.data.Token;
import com.ibm.tpc.control.data.fabric.ZoneControlAgent;
import com.ibm.tpc.control.interfaces.fabric.IZoneControl;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneConstants;
import com.syrerio.sanmgmt.tsanm.zone.interfaces.IZoneControlAgent;
import com.syrerio.sanmgmt.util.FabricUtilConverter;
import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Zone-management operations that forward requests to a fabric agent, record
 * the outcome in trace, job and audit logs, and track the tokens whose zone
 * set changes are to be activated on commit.
 */
public class ZoneController extends Controller implements IZoneControl {

    // logger variables
    ILogger msgLogger   = ZoneConstants.msgLogger;
    /**
     * The trace logger is checked for null before every use, but the message and audit loggers are
     * used directly.
     */
    ILogger traceLogger = ZoneConstants.traceLogger;
    ILogger auditLogger = ZoneConstants.auditLogger;

    // class name
    static final String className = ZoneController.class.getName();

    // agent properties
    private Hashtable agents = new Hashtable();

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


}

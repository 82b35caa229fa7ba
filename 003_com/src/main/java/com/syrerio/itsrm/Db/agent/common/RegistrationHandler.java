/*
 * Handles an agent request to register a database. It checks that the payload is an Rdbms, checks
 * the database through the path chosen by rdbType, and writes a status and message into the
 * response. When the Rdbms carries probe status 3, a ProbeRunner for it is handed to
 * Agent.breadLine and a clone goes back as response data.
 */
package com.syrerio.itsrm.Db.agent.common;

import com.syrerio.itsrm.Db.agent.oracle.OracleConnection;
import com.syrerio.itsrm.Db.agent.sqlserver.MSSQLRegistration;
import com.syrerio.itsrm.Db.agent.sybase.SybaseRegistration;
import com.syrerio.itsrm.Db.agent.udb.UdbRegistration;
import com.syrerio.itsrm.Db.common.Rdbms;
import com.syrerio.itsrm.agent.svp.Agent;
import com.syrerio.itsrm.agent.svp.AgentRequestHandler;
import com.syrerio.itsrm.agent.svp.Assignable;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.jobs.JobRun;
import com.syrerio.itsrm.jobs.StartedJob;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.Serializable;
import java.net.Socket;
import java.sql.Connection;

public class RegistrationHandler implements AgentRequestHandler {

    /**
     * Work item that runs ExecDbProbe for one Rdbms, passing the Rdbms as the context of a
     * StartedJob built on a fresh JobRun whose schedID is -1.
     */
    private static class ProbeRunner implements Assignable {
        Rdbms rdbms;
        
        ProbeRunner(Rdbms rdbms) {
            this.rdbms = rdbms;
        }
        
        public void execute() {
            if (TraceLogger.enableTrace)
                TraceLogger.entry(ProbeRunner.class.getName(),
                    "execute", "");
            // Build a dummy StartedJob,
            //   with dummy JobRun.
            JobRun dummyJobRun = new JobRun();
            dummyJobRun.schedID = -1;
            StartedJob startedJob = new StartedJob(dummyJobRun);
            startedJob.context = rdbms;
            ExecDbProbe runner = new ExecDbProbe(startedJob, null);
            // Runs the probe on whatever thread executes this item; runtime exceptions from the
            // probe are not caught here.
            runner.main();
            if (TraceLogger.enableTrace)
                TraceLogger.exit(ProbeRunner.class.getName(),
                    "execute");
            
        }
    }
    
	public void handle(Request req, Response res, Socket speakSocket) {
        
    	if (TraceLogger.enableTrace)
			TraceLogger.entry(RegistrationHandler.class.getName(), 
                    "handle", "request, response, connection");
        
        int sqlCode = 0;
        // Returns at once when the payload is not an Rdbms, leaving the response as RequestChecker
        // left it.
        if (! RequestChecker.isDesiredType(Rdbms.class, req, res)) {
        	if (TraceLogger.enableTrace)
    			TraceLogger.exit(RegistrationHandler.class.getName(), 
                        "handle");
            return;
        }
        
        Rdbms rdbms = (Rdbms) req.requestData;
        
        try {
            // Status 80 stays in place if any step below throws, so a failure reaches the caller
            // as 80 plus an error message.
            res.status = 80;
            String[] driversName = null;
            // DB type section: 0 Oracle, 2 Sybase, 3 UDB, 1 MS SQL Server
            if (rdbms.rdbType == 0) {
	            // For Oracle the check is only opening and then closing one connection; the other
	            // types go to their own RegisterIt. An rdbType outside 0 to 3 runs no check and
	            // still ends with status 0.
	            OracleConnection con = new OracleConnection(rdbms, true, true);
            	Connection dbc = con.getConnection();
                con.closeConnection(dbc);
            } else if (rdbms.rdbType == 2)
                SybaseRegistration.RegisterIt(rdbms);
            else if (rdbms.rdbType == 3 )
                UdbRegistration.RegisterIt(rdbms);
            else if (rdbms.rdbType == 1 )
                MSSQLRegistration.RegisterIt(rdbms);
            // An Oracle registration without DBA rights still succeeds, but with warning status 4
            // and message DBA0047W instead of 0.
            if (rdbms.rdbType == 0 && ! rdbms.rdbDBA) {
                res.status = 4;
                String msg = MessageLog.getMessage("DBA0047W");
                res.errorMessage = msg;
            }
            else
                res.status = 0;
            // Probe status 3 is reset to 0 before cloning, so both the returned clone and the
            // Rdbms given to the probe carry 0. responseData is set only on this path.
            if (rdbms.rdbProbeStatus == 3) {
                rdbms.rdbProbeStatus = 0;
                res.responseData = (Serializable) rdbms.clone();
                // Launch a probe
                Agent.breadLine.assign(new ProbeRunner(rdbms));
            }
        } catch (GeneralException ge) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(RegistrationHandler.class.getName(), "handle", ge);
			res.errorMessage = ge.getMessage();
        } catch (Exception e) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(RegistrationHandler.class.getName(), "handle", e);
            e.printStackTrace(); 
            String msg = MessageLog.getMessageWithException("DBA0042E", e, "-128");
            res.errorMessage = msg;
        } catch (UnsupportedClassVersionError ucve) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception(RegistrationHandler.class.getName(), "handle", ucve);
			String driversName = rdbms.rdbJdbcDriver;
            MessageLog.logMessage("DBA0011E", driversName);
            res.errorMessage = MessageLog.getMessage("DBA0011E", driversName);
            ucve.printStackTrace(MessageLog.getThreadLog());
        }
				
		if (TraceLogger.enableTrace)
			TraceLogger.exit(RegistrationHandler.class.getName(), 
                    "handle");
	}
}

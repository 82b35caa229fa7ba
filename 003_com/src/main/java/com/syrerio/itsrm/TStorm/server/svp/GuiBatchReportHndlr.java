/*
 * Loads or saves a scheduled batch report described by a Report sent in a request. handle checks
 * the request type, takes a pooled connection and picks retrieve or save from report.isEmpty(). It
 * locks the report ID when that ID is positive, and releases the lock in a finally block before
 * returning the connection. The report, response and connection are instance fields that handle
 * sets before retrieve or save reads them. save replaces the alert, batch report and schedule
 * rows, sends any chart settings request, and queues a create or edit notice for the schedule.
 */
package com.syrerio.itsrm.TStorm.server.svp;

import com.syrerio.itsrm.TStorm.common.Report;
import com.syrerio.itsrm.TStorm.repository.RepositoryAccess;
import com.syrerio.itsrm.TStorm.repository.TBatchReport;
import com.syrerio.itsrm.TStorm.server.guireq.GuiChartSettingsReq;
import com.syrerio.itsrm.backend.LockManager;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.RaceConditionChecker;
import com.syrerio.itsrm.repository.TAlertDefinition;
import com.syrerio.itsrm.repository.TComputer;
import com.syrerio.itsrm.repository.TSchedule;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.scheduler.ScheduleQueue;
import com.syrerio.itsrm.server.NativeAgentUtility;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.ThrowAway;
import com.syrerio.itsrm.server.VMTransceiver;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.File;
import java.sql.Connection;
import java.sql.SQLException;

public class GuiBatchReportHndlr implements RequestHandler, ThrowAway {

    private short resourceAttribute;
    private Report report;
    private Response response;

    /**
     * Taken from Server in handle, shared by retrieve and save, and handed back at the end of
     * handle.
     */
    private Connection dbc;

    /**
     * Used as the lock resource type and for the schedule lookup in retrieve, while save's
     * schedule writes and race check use JOB_TYPE_LABEL.
     */
    static final String JOB_TYPE = "REPORT";

    static final String JOB_TYPE_LABEL = MessageLog.getMessageNoID("STS0155L"); //$NON-NLS-1$

    public Response handle(Request request, Transceiver transceiver) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry("com.syrerio.itsrm.TStorm.server.svp.GuiBatchReportHndlr", "handle", new String[] {
                    "request", "transceiver" }, new Object[] { request, transceiver });
        }

        // Starts at status 0 with no message; save may set the warning status 4, and failures set
        // 12.
        response = Response.getResponse((short) 0, null);
        if (RequestChecker.isDesiredType(Report.class, request, response)) {
            //assume report is in the data

            report = (Report)request.requestData;
            dbc = Server.getConnection();

            // With no connection the handler takes no lock, does no work and returns status 12.
            if (dbc == null) {
                response.errorMessage = MessageLog.getMessageNoID("GEN0050E");
                response.status = 12;
            }
            else {

                //check if we are retrieving or saving
                boolean retrievesOnly = report.isEmpty();
                resourceAttribute = 36;

                String reportID;
                // A new report has no ID to lock, so reportID stays null, the finally block skips
                // the unlock, and the run number starts at 0.
                if (report.ID <= 0) {
                    reportID = null;
                    report.highRunNumber = 0;
                }
                else {
                    reportID = Integer.toString(report.ID);
                    // The lock mode is 2 when only retrieving and 1 when saving.
                    byte rw = retrievesOnly ? (byte) 2 : (byte) 1;
                    LockManager.lock((short) 0, JOB_TYPE, reportID, rw, true);
                }

                try {
                    if (retrievesOnly) {
                        retrieve();
                    }
                    else {
                        save();
                    }
                    response.responseData = report;
                }
                catch (GeneralException e) {
                    if (TraceLogger.enableTrace) {
                        TraceLogger.exception("com.syrerio.itsrm.TStorm.server.svp.GuiBatchReportHndlr", "handle", e);
                    }
                    // Raises success or warning (4) to 12 so a failure is never reported as
                    // success, while a higher status set by a callee is kept.
                    if (response.status <= 4) {
                        response.status = 12;
                    }
                    response.errorMessage = e.getMessage();

                }
                finally {
                    if (reportID != null) {
                        LockManager.unLock((short) 0, JOB_TYPE, reportID);
                    }
                }

                // Reached after the lock is released, so the connection is returned whether the
                // work succeeded or threw a GeneralException.
                Server.returnConnection(dbc);

            }
        }
        if (TraceLogger.enableTrace) {
            TraceLogger.exit("com.syrerio.itsrm.TStorm.server.svp.GuiBatchReportHndlr", "handle", response);
        }
        return response;
    }

    private void retrieve() throws GeneralException {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry("com.syrerio.itsrm.TStorm.server.svp.GuiBatchReportHndlr", "retrieve", ""); //$NON-NLS-1$
        }

        // retrieve schedule information
        TSchedule scheduleAccessor = new TSchedule(dbc);
        // Fills the report's schedule fields from its schedule row before the batch and alert
        // parts are read.
        scheduleAccessor.retrieve(report, JOB_TYPE);

        // retrieve batch report specific information
        TBatchReport reportAccessor = new TBatchReport(dbc);
        report.batchReport = reportAccessor.selectByID(report.ID);

        // retrieve alert information
        TAlertDefinition alertAccessor = new TAlertDefinition(dbc);
        // The alert select must be prepared before getByID and closed afterwards.
        alertAccessor.prepSelectByID(false, false);
        report.alert = alertAccessor.getByID(report.ID);
        alertAccessor.closeSelect();

        if (TraceLogger.enableTrace) {
            TraceLogger.exit("com.syrerio.itsrm.TStorm.server.svp.GuiBatchReportHndlr", "retrieve"); //$NON-NLS-1$
        }

        // Fill agent name
        if (report.computerID > -1) {
            // An SQLException here is only traced, so the report is still returned, just without
            // an agent name.
            try {
                TComputer tcomp = TComputer.getComputer(null, null, report.computerID, null, dbc);
                // batchReport can be null when selectByID found no row, and then the name is not
                // filled in.
                if (tcomp != null && report.batchReport != null) {
                    report.batchReport.agentName = tcomp.tsName;
                }
            }
            catch (SQLException e) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception("com.syrerio.itsrm.TStorm.server.svp.GuiBatchReportHndlr", "retrieve", e);
                }
                // do nothing.
            }
        }
    }

    private void save() throws GeneralException {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry("com.syrerio.itsrm.TStorm.server.svp.GuiBatchReportHndlr", "save", "");
        }

        String checkerWarning = null;
        boolean rowExists;
        // A new report gets a fresh identifier, and because no rows exist yet every delete below
        // is skipped.
        if (report.ID <= 0) {
            rowExists = false;
            report.ID = RepositoryAccess.getIdentifier(1, 1, dbc);
        } else {
            // For an existing report the checker compares against the t_schedule row. Its message
            // becomes the warning set at the end of save, and if the row was deleted meanwhile the
            // report is written fresh as a create.
            RaceConditionChecker checker = new RaceConditionChecker(dbc, "t_schedule", TSchedule.ID_COLUMN_NAME, report, JOB_TYPE_LABEL);
            checker.check();
            checkerWarning = checker.message;
            rowExists = !checker.wasDeleted;
            checker = null;
        }

        //update the alert
        report.alertID = report.ID;
        // The alert is written by deleting any old row and inserting again, keyed by the report
        // ID.
        TAlertDefinition alertAccessor = new TAlertDefinition(dbc);
        if (rowExists)
            alertAccessor.deleteByID(report.alertID);
        alertAccessor.insert(report, report.alert);
        alertAccessor = null;

        //update the report
        // let TStorm manage this, in case the destination is relative to the data server
        report.batchReport.reportID = report.ID;
        // Only for computerID -300 is the destination rewritten, so a relative path is resolved
        // against the data server.
        if (report.computerID == -300) {
            report.batchReport.destination = getAbsoluteBRLocation(report.batchReport.destination);
        }
        TBatchReport reportAccessor = new TBatchReport(dbc);
        if (rowExists) {
            reportAccessor.delete(report.ID, false);
        }
        reportAccessor.insert(report.batchReport);
        reportAccessor = null;
        
      //send request to save chart settings
        try{
            // The chart settings are tied to this report through batchId. Any failure in sending
            // them is only logged and does not stop the save.
            if(report.batchReport.saveChartSettingsReq!=null && report.batchReport.saveChartSettingsReq.requestData!=null){
                VMTransceiver trans = new VMTransceiver();
                ((GuiChartSettingsReq)report.batchReport.saveChartSettingsReq.requestData).batchId = report.ID;
                trans.transmitRequest(report.batchReport.saveChartSettingsReq, null);
            }            
        }catch(Exception ex){
            MessageLog.logException("GEN1034I", ex);
        }
 
        //save schedule information.

        TSchedule scheduleAccessor = new TSchedule(dbc);
        if (rowExists)
            scheduleAccessor.deleteByID(report.ID, JOB_TYPE_LABEL);
        // The high run number must be set on the report before the schedule row is inserted and
        // committed.
        ScheduleQueue.routine.getHighRunNumber(report);
        scheduleAccessor.insert(report, JOB_TYPE_LABEL);
        scheduleAccessor.commitInsert();

        // Chooses the queue notice from rowExists, so a report whose schedule row vanished is
        // queued as a create.
        if (rowExists) {
            ScheduleQueue.routine.addEdit(report);
        }
        else {
            ScheduleQueue.routine.addCreate(report);
        }

        // The warning is set only after every write succeeded, so it reaches the client with
        // status 4 alongside the saved report.
        if (checkerWarning != null)
        {
            this.response.status = 4;
            this.response.errorMessage = checkerWarning;     
        }

        if (TraceLogger.enableTrace) {
            TraceLogger.exit("com.syrerio.itsrm.TStorm.server.svp.GuiBatchReportHndlr", "save");
        }
    }
    
    /**
     * Returns the input unchanged when it is an absolute path, and otherwise returns it prefixed
     * with the data server directory and log directory.
     */
    private String getAbsoluteBRLocation(String absDir) 
    {
        String sBrLocation = absDir;
        File fDir;
        
        //Append a back slash to a bare drive name so that it is treated as an absolute path
        if(absDir!=null)
        {
            // A bare drive such as "C:" (length 2, a letter, ending in ':') becomes "C:\" so the
            // File built from it can count as absolute.
            if(absDir.length() == 2 
                    && Character.isLetter(absDir.charAt(0)) && absDir.endsWith(":"))
            {
                absDir=absDir.concat("\\");  
            }
        }
        
        try {
            // If the File cannot be built, the server's default batch report location is used for
            // the absolute test and the substitution is logged.
            fDir = new File(absDir);
        } catch (Exception e) {
            String defaultBrOutputPath = NativeAgentUtility.getServerDefaultBatchReportLocation();
            fDir = new File(defaultBrOutputPath);            
            MessageLog.logMessage("SRV0943E", absDir, defaultBrOutputPath);
        }

        // relative locations are resolved against the data server's log directory
        if(!fDir.isAbsolute())
        {
            // Example: "reports" becomes dataServerDir + separator + logDir + separator +
            // "reports".
            absDir = NativeAgentUtility.getDataServerDirectory() + File.separator + Server.getLogDir() + File.separator + absDir;
            sBrLocation = absDir;
        } 
      
        return sBrLocation;
    }

}

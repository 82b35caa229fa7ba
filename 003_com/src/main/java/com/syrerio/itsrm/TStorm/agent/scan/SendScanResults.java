package com.syrerio.itsrm.TStorm.agent.scan;

import com.syrerio.itsrm.TStorm.agent.backup.FileArchiveBackup;
import com.syrerio.itsrm.TStorm.common.AgentScan;
import com.syrerio.itsrm.TStorm.common.BackupAction;
import com.syrerio.itsrm.TStorm.common.CuStatDef;
import com.syrerio.itsrm.TStorm.common.CuStatResults;
import com.syrerio.itsrm.TStorm.common.Filesystem;
import com.syrerio.itsrm.TStorm.common.ResultsByFS;
import com.syrerio.itsrm.TStorm.common.SFile;
import com.syrerio.itsrm.agent.svp.Agent;
import com.syrerio.itsrm.agent.svp.JobState;
import com.syrerio.itsrm.common.TSThread;
import com.syrerio.itsrm.jobs.StartedJob;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.ArrayList;

/**
 * This class represents a special thread for sending scan results to the server.
 */
public class SendScanResults extends TSThread {
    /**
     * The state of the scan job that is saved, and deleted again, around the send.
     */
    private StartedJob startedJob;
    private AgentScan scanResults;
    private short subType;
    private boolean unlock;
    private SendScanResultsRC threadRC;
    static final String copyright = "Licensed Materials - Property of Example Corp\n" + "5725-F92, 5725-F93, 5725-G33, 5725-P45, 5725-P92\n"
            + "(C)Copyright Example Corp. 2000, 2014 All Rights Reserved.\n"
            + "US Government Users Restricted Rights - Use, duplication \n"
            + "or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Constructor
     *
     * @param pStartedJob - supplies the StartedJob object.
     * @param pScanResults -  supplies the scan statistics object.
     * @param pSubType - supplies the request subType code.
     * @param pUnlock - supplies a flag which indicates a file system unlock request.
     */
    public SendScanResults(StartedJob pStartedJob, AgentScan pScanResults, short pSubType, boolean pUnlock) {
        startedJob = pStartedJob;
        scanResults = pScanResults;
        subType = pSubType;
        unlock = pUnlock;
    }

    /**
     * Run this thread.
     */
    public void run() {
        sendScanResults();
    }

    /**
     * Set the object that receives the return code of this thread.
     *
     * @param rc - This is the return code receiver.
     */
    public void setThreadRC(SendScanResultsRC rc) {
        threadRC = rc;
    }

    /**
     * This method performs the sending of scan results to the server.
     *
     * @return returns the status of the act of sending.
     */
    private int sendScanResults() {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(ExecScan.class.getName(), "sendScanResults");
        }
        Request request;
        Response response;
        JobState jobState;
        int rc;
        int backupRC;

        /*
         * Save the collected scan statistics so they aren't lost.
         */

        jobState = new JobState(startedJob, scanResults);
        // The statistics are saved before the send so they survive a failed or interrupted
        // transmission; they are deleted below once they no longer need to be kept.
        jobState.saveState();
        rc = jobState.job.exitCode;

        /*
         * Create a request to send the scan statistics.
         */

        request = new Request();
        request.typeCode = RequestCode.STORM_AGENT;
        request.serviceName = RequestCode.serviceNames[request.typeCode];
        request.machineName = Agent.localName;
        request.subType = subType;
        request.requestData = scanResults;
        request.flags |= 2;
        // A null response or a status above 4 counts as a failed send.
        response = Agent.reporter.sendRequest(request, (byte) 2);

        /*
         * If the scan was a filesystem scan, unlock the filesystem now that the send attempt is complete.
         */

        if (unlock) {
            // The unlock runs whether or not the send succeeded, so a failed send never leaves the
            // filesystem locked.
            scanResults.unpackFSOnly();
            FilesystemScan.unlock(scanResults);
        }

        /*
         * The scan stats have been sent to the server, but if the response has an error ...
         */

        if (((response == null) || (response.status > 4)) == true) {
            MessageLog.logMessage("STA0022E");
            MessageLog.logMessage("STA0028I");
            // For statuses 8 and 24 the saved state is kept and rc is set to -4096; any other
            // error status deletes the state and returns 8. A null response also keeps the state.
            if ((response != null) && (response.status != 8) && (response.status != 24)) {
                jobState.deleteState();
                rc = 8;
            } else {
                MessageLog.logMessage("STA0160I");
                // The send failed on this path; the failure code is reported to threadRC below.
                rc = -4096;
            }
            threadRC.setResult(rc);
        } else {

            /*
             * The scan stats have been sent and saved by the server.
             */

            jobState.deleteState();
            MessageLog.logMessage("STA0162I");

            /*
             * Do any backup/archive actions.
             */

            if (response.status > rc) {
                // rc holds the highest of the job exit code, the server status and the backup
                // status, so the worst outcome is the one reported.
                rc = response.status;
            }

            backupRC = doBackupActions(scanResults, jobState.job);
            if (backupRC > rc) {
                rc = backupRC;
            }

            // threadRC must be set through setThreadRC before the thread runs, or this line
            // throws.
            threadRC.setResult(rc);

            // 0 means clean success, values from 1 to 7 mean warnings, and 8 or more means errors.
            if (rc == 0) {
                MessageLog.logMessage("STA0029I");
            } else if (rc < 8) {
                MessageLog.logMessage("STA0257I");
            } else {
                MessageLog.logMessage("STA0430I");
            }
        }

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(ExecScan.class.getName(), "sendScanResults", rc);
        }
        return (rc);
    }

    /**
     * Initiate backup/archive of files if appropriate scan policies were in force.
     *
     * @param scanStruct - a reference to the topmost scan statistics object.
     * @param pJob - a reference to the job object associated with the scan.
     * @return the highest status returned by the backups.
     */
    private static int doBackupActions(AgentScan scanStruct, StartedJob pJob) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(ExecScan.class.getName(), "doBackupActions", "scanStruct");
        }
        int rc;
        int statusRC;
        FileArchiveBackup faBackup;
        BackupAction action;
        CuStatDef scanData;
        CuStatResults results;
        SFile file;
        String fileArray[];
        ArrayList filesystemList;
        ArrayList fileList;
        ArrayList fileArrayList;

        rc = 0;

        /*
         * Save lists of the filesystems and their respective large files.
         */
        filesystemList = new ArrayList();
        fileList = new ArrayList();
        fileArrayList = new ArrayList();

        /*
         * Scan each policy data object for any backup actions to take.
         */

        scanStruct.unpack();

        // Only policies of sdType 4 that carry a backup action are processed; their results are a
        // linked list with one node per filesystem.
        for (scanData = scanStruct.asStats; scanData != null; scanData = scanData.sdNext) {
            action = scanData.sdBackupAction;
            if (action != null) {
                if (scanData.sdType == 4) {
                    for (ResultsByFS rfs = (ResultsByFS)scanData.sdResults; rfs != null; rfs = rfs.rfNext) {
                        results = rfs.rfResults;

                        /*
                         * check each filesystem to see if it exceeds the constraint passed in the action
                         */
                        if (results == null || results.srLargestFiles == null || results.srSummary == null
                                || (results.srSummary.sumTotalSize <= action.baConstraintThreshold)) {
                            continue;
                        }

                        /*
                         * found that filesystem exceeds constraint so add it to list
                         */
                        filesystemList.add(rfs.rfDirOrFS);
                        /*
                         * Convert file list from SFile to extract only the file name.
                         */
                        fileList.clear();
                        for (file = results.srLargestFiles; file != null; file = file.sfNext) {
                            fileList.add(file.faName);
                        }
                        fileArray = new String[fileList.size()];
                        fileArrayList.add(fileList.toArray(fileArray));
                    }

                    if (!filesystemList.isEmpty()) {
                        /*
                         *  Got something to send so convert ArrayList to arrays and add to action
                         */
                        action.baFilesystem = new Filesystem[filesystemList.size()];
                        filesystemList.toArray(action.baFilesystem);
                        action.baFile = new String[fileArrayList.size()][];
                        fileArrayList.toArray(action.baFile);

                        /**
                         * clear arrays before next use (if any)
                         **/
                        filesystemList.clear();
                        fileArrayList.clear();

                        MessageLog.logMessage("STA0429I", scanData.sdCreator, scanData.getSdName(), new Integer(
                                scanData.sdLargestFiles));

                        /**
                         * Create a backup driver to back up or archive the files.
                         **/
                        faBackup = new FileArchiveBackup(pJob, action);
                        // Each policy triggers its own backup run, and rc keeps the highest status
                        // any of them returns.
                        statusRC = faBackup.doBackup();
                        if (statusRC > rc) {
                            rc = statusRC;
                        }
                    }
                }
            }
        }

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(ExecScan.class.getName(), "doBackupActions", rc);
        }
        return (rc);
    }
}

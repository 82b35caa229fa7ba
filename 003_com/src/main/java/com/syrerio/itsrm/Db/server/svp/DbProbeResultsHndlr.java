/*
 * Stores the results of a database probe in the repository. The data arrives in one of two ways:
 * with the request, or as a data file that an agent wrote for a scheduler-started job. For each
 * Rdbms in the received chain, handle locks the entry, resolves filesystem IDs, then merges every
 * kind of child object (databases, devices, tablespaces, data files, control files, archive log
 * dirs, log groups, log files) against the stored rows. The merge runs through analyze and
 * updateRepository and is followed by space history. The insert, update and remove lists are
 * shared instance state between analyze and updateRepository. Dropped devices, databases and
 * tablespaces are held back until ProbeAlerter has run. The scheduler is then notified of the
 * job's exit code.
 */
package com.syrerio.itsrm.Db.server.svp;

import com.ibm.tpc.rollup.RULatestPostProcessingInfo;
import com.ibm.tpc.rollup.RUPostProcessingManager;
import com.ibm.tpc.rollup.RUProcessingInfoRDBMS;
import com.ibm.tpc.server.sra.parser.ParserAPI;
import com.syrerio.itsrm.Db.common.ArchLogDir;
import com.syrerio.itsrm.Db.common.ControlFile;
import com.syrerio.itsrm.Db.common.DataFile;
import com.syrerio.itsrm.Db.common.Database;
import com.syrerio.itsrm.Db.common.Device;
import com.syrerio.itsrm.Db.common.LinkedResource;
import com.syrerio.itsrm.Db.common.LogFile;
import com.syrerio.itsrm.Db.common.LogGroup;
import com.syrerio.itsrm.Db.common.Rdbms;
import com.syrerio.itsrm.Db.common.Tablespace;
import com.syrerio.itsrm.Db.repository.ProbeSaver;
import com.syrerio.itsrm.Db.repository.TResArchLogDir;
import com.syrerio.itsrm.Db.repository.TResControlfile;
import com.syrerio.itsrm.Db.repository.TResDatabase;
import com.syrerio.itsrm.Db.repository.TResDatafile;
import com.syrerio.itsrm.Db.repository.TResDbDevice;
import com.syrerio.itsrm.Db.repository.TResLogGroup;
import com.syrerio.itsrm.Db.repository.TResLogfile;
import com.syrerio.itsrm.Db.repository.TResRdbms;
import com.syrerio.itsrm.Db.repository.TResTablespace;
import com.syrerio.itsrm.TStorm.common.CuStatDef;
import com.syrerio.itsrm.TStorm.common.SSummaryHist;
import com.syrerio.itsrm.TStorm.common.Settings;
import com.syrerio.itsrm.TStorm.repository.TResFS;
import com.syrerio.itsrm.TStorm.repository.TStatSpaceHist;
import com.syrerio.itsrm.TStorm.repository.TStormSettings;
import com.syrerio.itsrm.backend.LockManager;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.jobs.StartedJob;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.scheduler.ScheduleHandler;
import com.syrerio.itsrm.scheduler.ScheduleQueue;
import com.syrerio.itsrm.server.AgentManager;
import com.syrerio.itsrm.server.NativeAgentUtility;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.server.SRAClient;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.ThrowAway;
import com.syrerio.itsrm.server.VMTransceiver;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.File;
import java.io.Serializable;
import java.sql.Connection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * Class implementing Database probe results handler.
 */
public class DbProbeResultsHndlr
    implements RequestHandler, ThrowAway
{
    /**
     * Repository connection taken from Server at the start of the work in handle and handed back
     * with Server.returnConnection near its end; every accessor below is built on it in
     * initialize.
     */
    private Connection dbc;
    private Settings settings;
    /**
     * Rdbms entry currently being processed by the loop in handle; getFilesystemID reads its
     * rdbType, so it must be set before setFilesystemIDs runs.
     */
    private Rdbms rdbms;
    private TResRdbms rdbAccessor;
    private TResDatabase dbAccessor;
    private TResTablespace tsAccessor;
    private TResDatafile dfAccessor;
    private TResControlfile cfAccessor;
    private TResArchLogDir ldAccessor;
    private TResLogGroup lgAccessor;
    private TResLogfile lfAccessor;
    private TResDbDevice dvAccessor;
    private TStatSpaceHist shAccessor;
    /**
     * Repository timestamp, in milliseconds, read once in initialize; it is used as the last probe
     * time, discovered time, removal time and history scan time, so all rows written by one
     * request share the same time.
     */
    private long probeTime;
    /**
     * Dropped tablespaces, databases and devices collected over every Rdbms entry of the request;
     * handle hands them to ProbeAlerter first and only then removes them from the repository and
     * clears them.
     */
    private LinkedList droppedTsList = new LinkedList();
    private LinkedList droppedDbList = new LinkedList();
    private LinkedList droppedDeviceList = new LinkedList();
    /**
     * Work lists filled by analyze and drained by updateRepository; they accumulate across several
     * analyze calls (one per parent object) until the next updateRepository call empties them.
     */
    private LinkedList insertList = new LinkedList();
    private LinkedList removeList = new LinkedList();
    private LinkedList updateList = new LinkedList();
    /**
     * Each comparator orders a probe object against a repository object by its own key and, on a
     * match, copies the repository ID onto the probe object so a later update targets the stored
     * row.
     */
    private Comparator dbComparator = new DatabaseComparator();
    private Comparator tsComparator = new TablespaceComparator();
    private Comparator dfComparator = new DataFileComparator();
    private Comparator cfComparator = new ControlFileComparator();
    private Comparator ldComparator = new ArchLogDirComparator();
    private Comparator lgComparator = new LogGroupComparator();
    private Comparator lfComparator = new LogFileComparator();
    private Comparator dvComparator = new DeviceComparator();
    /**
     * Scratch buffer reused by getFilesystems for every name, so its contents are only valid until
     * the next name is built.
     */
    private StringBuffer buffer = new StringBuffer(256);
    private static final long MILLIS_PER_DAY = 24 * 60 * 60 * 1000;

    /**
     * Processes the database probe results. The data either comes with
     * the request, or, for a job started by the scheduler, is fetched
     * from the data file produced by the agent.
     */
    public Response handle(Request request, Transceiver transceiver)
    {
        // Entry and exit tracing is done only when tracing is enabled; each early return below
        // logs its own exit.
        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry(DbProbeResultsHndlr.class.getName(),
                "handle", "request, transceiver");
        }

        // Both responses are created up front; response is replaced in the request-data branch and
        // is the value returned on every path except a failed phase 1 send, which returns null.
        Response phase1Response = null;
        Response response = Response.getResponse(
            (short) 0, null);
        StartedJob startedJob = null;

        // A communication type of 0 means the Rdbms data follows the request over the transceiver;
        // any other value means a scheduler-started job whose data must be fetched from the agent.
        if (request.sCommType == 0)
        {
            // data is sent with the request, read it
            phase1Response = Response.getResponse(
                    (short) 0, null, (byte) 0);

            // The phase 1 response must be sent before the data is read; if it cannot be sent, the
            // data is never received and null is returned.
            if (!transceiver.transmitResponse(request, phase1Response))
            {
                // we failed to send phase 1 response
                phase1Response.returnResponse();

                Response traceResult = null;
                if (TraceLogger.enableTrace)
                {
                    TraceLogger.exit(DbProbeResultsHndlr.class
                        .getName(), "handle", traceResult);
                }
                return traceResult;
            }

            response = Response.getResponse(
                    (short) 0, null);
            // The phase 1 response is handed back with returnResponse once it has been
            // transmitted, and the fresh response built just above is the one returned from here
            // on.
            phase1Response.returnResponse();
            request.requestData = (Serializable) transceiver
                .receiveData(request);

            // The received object must be an Rdbms; otherwise the response passed to the check is
            // returned and no repository work is done.
            if (!RequestChecker.isDesiredType(
                Rdbms.class, request, response))
            {
                // invalid data was received for request
                Response traceResult = response;
                if (TraceLogger.enableTrace)
                {
                    TraceLogger.exit(DbProbeResultsHndlr.class
                        .getName(), "handle", traceResult);
                }
                return traceResult;
            }
        }
        else
        {
            // The started job carries the run number and the hints that locate the agent's data
            // file; without hints there is nothing to fetch.
            startedJob = ScheduleHandler.readDataForStartedJob(request,
                transceiver);

            if (startedJob == null || startedJob.hints == null)
            {
                // we don't know, who and where started us
                if (startedJob == null)
                {
                    startedJob = new StartedJob(null);
                }
                // Without a job or hints the job is reported with exit code 8 and the caller gets
                // status 12; a placeholder StartedJob is created so the scheduler message has an
                // object to carry.
                startedJob.exitCode = 8;
                request.requestData = startedJob;

                request.serviceName = "Scheduler";
                request.subType = 1;
                request.typeCode = RequestCode.SCHED;
                VMTransceiver trans = new VMTransceiver();
                // notify the scheduler only for a valid run number
                if (startedJob.runNumber >= 0)
                {
                    trans.transmitRequest(request, null);
                }
                trans.close();

                response.status = 12;
                return response;
            }

            // the hints tell where to find the probe data
            request.requestData = getProbeDataFromAgent(request, startedJob);

            // A null result means the data file could not be located, fetched or parsed; the job's
            // exit code is then mapped as 9 to 37 and any other value to 12 before the scheduler
            // is told.
            if (request.requestData == null)
            {
                if (startedJob.exitCode == 9)
                {
                    startedJob.exitCode = 37;
                }
                else
                {
                    startedJob.exitCode = 12;
                }
                request.requestData = startedJob;

                request.serviceName = "Scheduler";
                request.subType = 1;
                request.typeCode = RequestCode.SCHED;
                VMTransceiver trans = new VMTransceiver();
                // notify the scheduler only for a valid run number
                if (startedJob.runNumber >= 0)
                {
                    trans.transmitRequest(request, null);
                }
                trans.close();

                response.status = 12;
                return response;
            }
        }

        // The connection is taken only after the data is in hand, so the early failure paths above
        // never hold one.
        dbc = Server.getConnection();

        if (dbc == null)
        {
            Server.setResponseError(response, "GEN0050E");

            Response traceResult = response;
            if (TraceLogger.enableTrace)
            {
                TraceLogger.exit(DbProbeResultsHndlr.class.getName(),
                    "handle", traceResult);
            }
            return traceResult;
        }

        // Must follow the connection check because initialize builds every accessor on dbc and
        // reads probeTime from it.
        initialize();

        String resourceName = null;
        String[] rdbmsExists = null;

        // The request data is a chain of Rdbms objects linked through rdbNext; the loop below
        // walks it with the rdbms field.
        Rdbms rdbmsList = (Rdbms) request.requestData;

        try
        {
            getSettings();

            String tName;
            // Prepares the statement used by getQualifiedName for the whole loop;
            // rdbAccessor.cleanup in the finally block releases it even if the loop throws.
            rdbAccessor.prepGetQualifiedName();
            // Caches the filesystem list per computer; it is refetched only when the computer ID
            // differs from the previous entry's, so entries on computers 5, 5, 9 cause two fetches
            // while 5, 9, 5 cause three.
            int lastComputerID = -1;

            NameList fsList = null;

            for (rdbms = rdbmsList; rdbms != null; rdbms = rdbms.rdbNext)
            {
                // unpack everything
                rdbms.unpack();

                // update only last probe time, if probe failed
                if (rdbms.rdbProbeStatus == 1)
                {
                    // A probe status of 1 takes this path, which only writes the last probe time
                    // through probeUpdateMonitoring; no lock is taken and no child objects are
                    // saved.
                    updateRdbmsIfProbeFailed(rdbms);
                }
                else
                {
                    try
                    {
                        resourceName = Integer.toString(rdbms.rdbID);
                        // The entry is locked under resource name "Rdbms" plus its ID for the
                        // whole save; the matching unLock is in the finally block after
                        // post-processing.
                        LockManager.lock((short) 3,
                            "Rdbms", resourceName, (byte) 2,
                            true);

                        // A null result means the Rdbms row is gone, so the entry is skipped and,
                        // because rdbmsExists stays null, updateRdbms is not called in the finally
                        // block.
                        rdbmsExists = rdbAccessor
                            .getQualifiedName(rdbms.rdbID);

                        // if rdbmsExists is null, then this Rdbms must have
                        // been dropped, so just ignore it.
                        if (rdbmsExists != null)
                        {
                            // determine if rdbms is first or subsequent
                            // probe
                            if (rdbmsExists[3].endsWith("Yes"))
                                rdbms.rdbFirstProbe = true;

                            // The status is lowered to 1 for the duration of the saves and raised
                            // to 2 only after all of them succeed, so if a save throws, the
                            // finally block writes status 1; a status of 3 is kept as it is.
                            if (rdbms.rdbProbeStatus != 3)
                                rdbms.rdbProbeStatus = 1;

                            if (lastComputerID != rdbms.rdbComputerID)
                            {
                                fsList = getFilesystems(rdbms.rdbComputerID);
                                lastComputerID = rdbms.rdbComputerID;
                            }

                            // Filesystem IDs are resolved on the probe objects before any save so
                            // that the inserted and updated rows carry them.
                            setFilesystemIDs(rdbms, fsList);

                            // Order matters: saveDatabases copies database IDs into all child
                            // objects, saveDevices sets each data file's dfOID used by
                            // DataFileComparator, and saveTablespaces copies tablespace IDs into
                            // the data files before saveDataFiles runs.
                            saveDatabases(rdbms);

                            // Devices are saved only for rdbms type 2, matching saveHistory, which
                            // writes device history only for that type.
                            if (rdbms.rdbType == 2)
                            {
                                saveDevices(rdbms);
                            }

                            saveTablespaces(rdbms);
                            saveDataFiles(rdbms);
                            saveControlFiles(rdbms);
                            saveArchLogDirs(rdbms);
                            saveLogGroups(rdbms);
                            saveLogFiles(rdbms);
                            saveHistory(rdbms);

                            // Status 2 is set only when the probe reported at least one database.
                            if (rdbms.rdbDatabase != null)
                                rdbms.rdbProbeStatus = 2;
                        }
                    }
                    finally
                    {
                        if (rdbmsExists != null)
                        {
                            // Runs even when a save above threw, so the last probe time and
                            // current status are written for every entry whose row exists.
                            updateRdbms(rdbms);
                        }

                        if (resourceName != null)
                        {
                            // The resource name is the decimal rdbms ID set before locking, so
                            // post-processing and unlocking run only once the lock has been
                            // requested for this entry.
                            tName = resourceName.trim();

                            if (!tName.equals(""))
                            {
                                RUPostProcessingManager ruppm = RUPostProcessingManager
                                    .getInstance();
                                RULatestPostProcessingInfo info = null;
                                // Post-processing info is built from the trimmed rdbms ID and the
                                // computer ID of rdbmsList.
                                info = new RUProcessingInfoRDBMS(tName,
                                    rdbmsList.rdbComputerID);

                                ruppm.processAfterRegularProbe(info);

                                // wait for external routine
                                synchronized (info)
                                {
                                    if (info.isShouldWait())
                                    {
                                        try
                                        {
                                            info.wait();
                                        }
                                        catch (InterruptedException ie)
                                        {
                                            ie.printStackTrace();
                                        }
                                    }
                                }

                                int ruPostProcessingResult = info.getResult();

                                byte combinedResult = 0;

                                // Maps the current status to a minimum status, which is applied
                                // only if it is higher than the current one; for example status 0
                                // becomes 1, status 1 and status 3 stay as they are.
                                switch (rdbms.rdbProbeStatus)
                                {
                                    case 0:
                                        combinedResult = 1;
                                        break;
                                    case 1:
                                        combinedResult = 1;
                                        break;
                                    case 2:
                                        if (ruPostProcessingResult == 8)
                                        {
                                            combinedResult = 1;
                                        }
                                        break;
                                    case 3:
                                        combinedResult = 3;
                                        break;
                                    default:
                                        break;
                                }

                                if (rdbms.rdbProbeStatus < combinedResult)
                                {
                                    rdbms.rdbProbeStatus = combinedResult;
                                }

                                // The lock is released only after post-processing has finished,
                                // and the schedule queue is rebuilt after each entry.
                                LockManager.unLock((short) 3,
                                    "Rdbms", resourceName);
                                ScheduleQueue.routine.rebuild();
                            }
                        }
                    }
                }
            }

            // The alerter sees the dropped lists of all entries before those objects are removed
            // from the repository below.
            ProbeAlerter alerter = new ProbeAlerter(response, dbc, rdbmsList,
                droppedDeviceList, droppedDbList, droppedTsList, probeTime);

            alerter.alert();

            // Deferred removals run once per request, after all entries and the alerts, and each
            // list is cleared afterwards.
            if (droppedDeviceList != null && droppedDeviceList.size() > 0)
            {
                dvAccessor.probeRemove(settings, droppedDeviceList,
                    probeTime);
                droppedDeviceList.clear();
            }

            if (droppedDbList != null && droppedDbList.size() > 0)
            {
                dbAccessor.probeRemove(settings, droppedDbList, probeTime);
                droppedDbList.clear();
            }

            if (droppedTsList != null && droppedTsList.size() > 0)
            {
                tsAccessor.probeRemove(settings, droppedTsList, probeTime);
                droppedTsList.clear();
            }
        }
        catch (GeneralException e)
        {
            if (TraceLogger.enableTrace)
            {
                TraceLogger.exception(DbProbeResultsHndlr.class.getName(),
                    "handle", e);
            }
            Server.setResponseError(response, e);

            // process failed
            if (startedJob != null)
            {
                // Only a scheduler-started job has an exit code to set; the response error covers
                // the request-data case.
                startedJob.exitCode = 8;
            }
        }
        finally
        {
            // Releases the statement prepared by prepGetQualifiedName whether or not the loop
            // succeeded.
            rdbAccessor.cleanup();
        }

        Server.returnConnection(dbc);

        // startedJob is never null here for a scheduler-started job, since the else branch either
        // created it or returned early.
        if (request.sCommType != 0)
        {
            // process was started by scheduler, call it back
            VMTransceiver trans = new VMTransceiver();
            request.requestData = startedJob;

            request.serviceName = "Scheduler";
            request.subType = 1;
            request.typeCode = RequestCode.SCHED;

            // notify the scheduler only for a valid run number
            if (startedJob.runNumber >= 0)
            {
                trans.transmitRequest(request, null);
            }

            trans.close();
        }

        Response traceResult = response;
        if (TraceLogger.enableTrace)
        {
            TraceLogger.exit(DbProbeResultsHndlr.class.getName(),
                "handle", traceResult);
        }
        return traceResult;
    }

    /**
     * Initializes this object.
     */
    private void initialize()
    {
        // Creates the repository timestamp and every accessor; handle calls it once per request
        // after obtaining dbc.
        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry(DbProbeResultsHndlr.class.getName(),
                "initialize", "");
        }

        // get current time from the DB
        try
        {
            // If the timestamp cannot be read the method returns before any accessor is created,
            // so probeTime keeps its previous value and the accessor fields stay as they were.
            probeTime = SQLUtil.getTimestamp(dbc).getTime();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            if (TraceLogger.enableTrace)
                TraceLogger.exception(DbProbeResultsHndlr.class.getName(),
                    "initialize", e);
            return;
        }

        rdbAccessor = new TResRdbms(dbc);
        dbAccessor = new TResDatabase(dbc);
        dvAccessor = new TResDbDevice(dbc);
        tsAccessor = new TResTablespace(dbc);
        dfAccessor = new TResDatafile(dbc);
        cfAccessor = new TResControlfile(dbc);
        ldAccessor = new TResArchLogDir(dbc);
        lgAccessor = new TResLogGroup(dbc);
        lfAccessor = new TResLogfile(dbc);
        shAccessor = new TStatSpaceHist(dbc);

        if (TraceLogger.enableTrace)
        {
            TraceLogger.exit(DbProbeResultsHndlr.class.getName(),
                "initialize");
        }
    }

    /**
     * Gets associated with this class settings from the database.
     * @throws GeneralException if can not get settings
     */
    private void getSettings()
    throws GeneralException
    {
        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry(DbProbeResultsHndlr.class.getName(),
                "getSettings", "");
        }
        // Loads the settings used for removal calls and for history retention; handle calls it
        // before the loop, so settings is set before any save.
        TStormSettings accessor = new TStormSettings(dbc);

        settings = accessor.getSettings();

        if (TraceLogger.enableTrace)
        {
            TraceLogger.exit(DbProbeResultsHndlr.class.getName(),
                "getSettings");
        }
    }

    /**
     * Get filesystem data. Filesystem names are normalized so that they
     * end with a path separator.
     * 
     * @param computerID
     * @return NameList fsList
     * @throws GeneralException if an error occurs during execution
     */
    private NameList getFilesystems(int computerID)
    throws GeneralException
    {
        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry(DbProbeResultsHndlr.class.getName(),
                "getFilesystems", "computerID");
        }

        // Fetches the visible filesystem names of one computer and rewrites each nlName in place,
        // so the list returned is the same NameList chain that was read.
        TResFS accessor = new TResFS(dbc);
        NameList fsList = accessor.selectVisibleNames(computerID);
        // The computer's OS type decides the separator style applied to every name in the list.
        short osType = Server.getAgentManager().getOsType(computerID);
        boolean isWindows = Constants.isWindows(osType);
        NameList fs = fsList;

        while (fs != null)
        {
            if (isWindows)
            {
                // On Windows every forward slash becomes a backslash and a trailing backslash is
                // added if missing, so "C:/data" becomes "C:\data\" and "D:\" stays as it is.
                buffer.setLength(0);
                int length = fs.nlName.length();

                for (int i = 0; i < length; i++)
                {
                    char c = fs.nlName.charAt(i);

                    if (c == '/')
                    {
                        buffer.append('\\');
                    }
                    else
                    {
                        buffer.append(c);
                    }
                }

                // The trailing separator makes the prefix test in getFilesystemID match whole
                // directory names only: "/u01/" is a prefix of "/u01/x.dbf" but not of
                // "/u010/x.dbf".
                if (buffer.charAt(buffer.length() - 1) != '\\')
                {
                    buffer.append('\\');
                }

                fs.nlName = buffer.toString();
            }
            else
            {
                // On other systems only a missing trailing slash is added, so "/u01" becomes
                // "/u01/".
                if (fs.nlName.charAt(fs.nlName.length() - 1) != '/')
                {
                    buffer.setLength(0);
                    buffer.append(fs.nlName);
                    buffer.append('/');
                    fs.nlName = buffer.toString();
                }
            }

            fs = fs.nlNext;
        }

        NameList traceResult = fsList;
        if (TraceLogger.enableTrace)
        {
            TraceLogger.exit(DbProbeResultsHndlr.class.getName(),
                "getFilesystems", traceResult);
        }
        return traceResult;
    }

    /**
     * Set filesystem IDs for objects in the <Code>Rdbms</Code>
     * object hierarchy.
     * 
     * @param rdbms
     * @param fsList
     */
    private void setFilesystemIDs(Rdbms rdbms, NameList fsList)
    {
        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry(DbProbeResultsHndlr.class.getName(),
                "setFilesystemIDs", "rdbms, fsList");
        }
        // Walks every file-bearing object of the entry and stores the filesystem ID found by
        // getFilesystemID, which is -1 where no filesystem matches.
        Device dv = rdbms.rdbDevice;

        while (dv != null)
        {
            // A device gets two lookups, one for its own filesystem and one for its mirror's, each
            // using its own file type.
            dv.dvFsID = getFilesystemID(dv.dvFsName, dv.dvFsType, fsList);
            dv.dvMirrorFsID = getFilesystemID(dv.dvMirrorFsName,
                dv.dvMirrorFsType, fsList);
            dv = (Device) dv.next;
        }

        Database db = rdbms.rdbDatabase;

        while (db != null)
        {
            ControlFile cf = db.dbCntlFile;

            while (cf != null)
            {
                // Control files and archive log dirs are looked up with file type 0, so the
                // rdbms-type test in getFilesystemID never rejects them.
                cf.cfFsID = getFilesystemID(cf.cfName, (byte) 0,
                    fsList);
                cf = (ControlFile) cf.next;
            }

            ArchLogDir ld = db.dbArchLogDir;

            while (ld != null)
            {
                ld.aldFsID = getFilesystemID(ld.aldName, (byte) 0,
                    fsList);
                ld = (ArchLogDir) ld.next;
            }

            Tablespace ts = db.dbTablespace;

            while (ts != null)
            {
                DataFile df = ts.tsDataFile;

                while (df != null)
                {
                    // Data files and log files pass their own file type, so for entries other than
                    // rdbms type 3 a nonzero type yields -1.
                    df.dfFsID = getFilesystemID(df.dfName, df.dfFileType, fsList);
                    df = (DataFile) df.next;
                }

                ts = (Tablespace) ts.next;
            }

            LogGroup lg = db.dbLogGroup;

            while (lg != null)
            {
                LogFile lf = lg.lgLogFile;

                while (lf != null)
                {
                    lf.lfFsID = getFilesystemID(lf.lfName, lf.lfFileType, fsList);
                    lf = (LogFile) lf.next;
                }

                lg = (LogGroup) lg.next;
            }

            db = (Database) db.next;
        }
        if (TraceLogger.enableTrace)
        {
            TraceLogger.exit(DbProbeResultsHndlr.class.getName(),
                "setFilesystemIDs");
        }
    }

    /**
     * Determine the filesystem ID for the given canonical name and fsList.
     * The filesystem with the longest matching name prefix wins.
     * 
     * @param canonicalName
     * @param fileType
     * @param fsList
     * @return filesystem ID, or -1 if fs not found
     */
    private int getFilesystemID(String canonicalName, byte fileType,
        NameList fsList)
    {
        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry(DbProbeResultsHndlr.class.getName(),
                "getFilesystemID", "canonicalName, fileType, fsList");
        }
        // The result starts at -1 and stays there for a null name, for a rejected file type, or
        // when no filesystem name is a prefix.
        int fsID = -1;

        if (canonicalName == null)
        {
            int traceResult = fsID;
            if (TraceLogger.enableTrace)
                TraceLogger.exit(DbProbeResultsHndlr.class.getName(),
                    "getFilesystemID", traceResult);
            return traceResult;
        }

        // This reads the rdbms field set by handle's loop, not a parameter; for any rdbms type
        // other than 3, only file type 0 is resolved.
        if (rdbms.rdbType != 3
            && fileType != 0)
        {
            int traceResult = fsID;
            if (TraceLogger.enableTrace)
                TraceLogger.exit(DbProbeResultsHndlr.class.getName(),
                    "getFilesystemID", traceResult);
            return traceResult;
        }

        // Keeps the longest matching prefix; with filesystems "/" (ID 1) and "/u01/" (ID 7), the
        // name "/u01/oradata/a.dbf" matches both and ends with ID 7.
        int longest = 0;
        NameList fs = fsList;

        while (fs != null)
        {
            if (canonicalName.startsWith(fs.nlName)
                && fs.nlName.length() > longest)
            {
                fsID = fs.nlID;
                longest = fs.nlName.length();
            }

            fs = fs.nlNext;
        }

        int traceResult = fsID;
        if (TraceLogger.enableTrace)
        {
            TraceLogger.exit(DbProbeResultsHndlr.class.getName(),
                "getFilesystemID", traceResult);
        }
        return traceResult;
    }

    /**
     * Updates Rdbm data to the database after a probe is completed.
     * 
     * @param rdbms
     * @throws GeneralException if can not update data
     */
    private void updateRdbms(Rdbms rdbms)
    throws GeneralException
    {
        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry(DbProbeResultsHndlr.class.getName(),
                "updateRdbms", "rdbms");
        }
        // Stamps the request's probe time and writes the full row through probeUpdate; handle
        // calls this from its finally block for every entry whose row exists.
        rdbms.rdbLastProbeTime = probeTime;

        rdbAccessor.probeUpdate(rdbms);

        if (TraceLogger.enableTrace)
        {
            TraceLogger.exit(DbProbeResultsHndlr.class.getName(),
                "updateRdbms");
        }
    }

    /**
     * Updates Rdbm data to the database after a failed probe is completed.
     * 
     * @param rdbms
     * @throws GeneralException if can not update data
     */
    private void updateRdbmsIfProbeFailed(Rdbms rdbms)
    throws GeneralException
    {
        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry(DbProbeResultsHndlr.class.getName(),
                "updateRdbmsIfProbeFailed", "rdbms");
        }

        // Stamps the request's probe time but writes through probeUpdateMonitoring; used only for
        // entries reported with probe status 1.
        rdbms.rdbLastProbeTime = probeTime;

        rdbAccessor.probeUpdateMonitoring(rdbms);

        if (TraceLogger.enableTrace)
        {
            TraceLogger.exit(DbProbeResultsHndlr.class.getName(),
                "updateRdbmsIfProbeFailed");
        }
    }

    /**
     * Saves devices to the repository.
     * 
     * @param rdbms
     * @throws GeneralException if can not save devices
     */
    private void saveDevices(Rdbms rdbms)
    throws GeneralException
    {
        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry(DbProbeResultsHndlr.class.getName(),
                "saveDevices", "rdbms");
        }

        // Devices hang directly under the Rdbms, so the Rdbms is both the owner and the parent
        // used to fetch the stored devices.
        analyze(rdbms, dvAccessor, dvComparator, rdbms.rdbDevice, rdbms);

        Device dv;

        // New devices get the request's probe time as their discovered time before they are
        // inserted.
        Iterator iterator = insertList.iterator();
        while (iterator.hasNext())
        {
            dv = (Device) iterator.next();
            dv.dvDiscoveredTime = probeTime;
        }

        // Devices missing from the probe are moved to droppedDeviceList and cleared from
        // removeList, so updateRepository does not remove them now; handle removes them after the
        // alerts.
        droppedDeviceList.addAll(removeList);
        removeList.clear();

        updateRepository(dvAccessor);

        // link each datafile to the device with the same path
        Database db = rdbms.rdbDatabase;
        Tablespace ts;
        DataFile df;

        while (db != null)
        {
            ts = db.dbTablespace;

            while (ts != null)
            {
                df = ts.tsDataFile;

                while (df != null)
                {
                    dv = rdbms.rdbDevice;

                    while (dv != null)
                    {
                        if (dv.dvPathName.compareTo(df.dfName) == 0)
                        {
                            df.dfOID = dv.ID;
                            break;
                        }

                        dv = (Device) dv.next;
                    }

                    df = (DataFile) df.next;
                }

                ts = (Tablespace) ts.next;
            }

            db = (Database) db.next;
        }
        if (TraceLogger.enableTrace)
        {
            TraceLogger.exit(DbProbeResultsHndlr.class.getName(), "saveDevices");
        }
    }

    /**
     * Saves databases to the repository.
     * 
     * @param rdbms
     * @throws GeneralException if can not save databases
     */
    private void saveDatabases(Rdbms rdbms)
    throws GeneralException
    {
        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry(DbProbeResultsHndlr.class.getName(),
                "saveDatabases", "rdbms");
        }
        // The database chain is sorted with the accessor before the merge, because analyze needs
        // the probe list in the same order as the stored list.
        LinkedResource sortedDatabases = LinkedResource.sort(rdbms.rdbDatabase,
            dbAccessor);

        analyze(rdbms, dbAccessor, dbComparator, sortedDatabases, rdbms);

        // determine dropped databases from probe objects and the
        // removeList
        if (rdbms.rdbType != 0)
        {
            droppedDbList.addAll(removeList);
            removeList.clear();

        }

        updateRepository(dbAccessor);

        // Copies each database's ID into its tablespaces, control files, archive log dirs, log
        // groups and log files; the later save methods need these parent IDs, which is why
        // saveDatabases runs first.
        Database db = rdbms.rdbDatabase;
        Tablespace ts;
        ControlFile cf;
        ArchLogDir ld;
        LogGroup lg;
        LogFile lf;

        while (db != null)
        {
            ts = db.dbTablespace;

            while (ts != null)
            {
                ts.tsDatabaseID = db.ID;
                ts = (Tablespace) ts.next;
            }

            cf = db.dbCntlFile;

            while (cf != null)
            {
                cf.cfDatabaseID = db.ID;
                cf = (ControlFile) cf.next;
            }

            ld = db.dbArchLogDir;

            while (ld != null)
            {
                ld.aldDatabaseID = db.ID;
                ld = (ArchLogDir) ld.next;
            }

            lg = db.dbLogGroup;

            while (lg != null)
            {
                lg.lgDatabaseID = db.ID;
                lf = lg.lgLogFile;

                while (lf != null)
                {
                    lf.lfDatabaseID = db.ID;
                    lf = (LogFile) lf.next;
                }

                lg = (LogGroup) lg.next;
            }

            db = (Database) db.next;
        }
        if (TraceLogger.enableTrace)
        {
            TraceLogger.exit(DbProbeResultsHndlr.class.getName(),
                "saveDatabases");
        }
    }

    /**
     * Saves tablespaces to the repository.
     * 
     * @param rdbms
     * @throws GeneralException if can not save tablespaces
     */
    private void saveTablespaces(Rdbms rdbms)
    throws GeneralException
    {
        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry(DbProbeResultsHndlr.class.getName(),
                "saveTablespaces", "rdbms");
        }

        // Opens the fetch that analyze uses through probeFetch; closeSelect below must come after
        // the last fetch, including the ones for dropped databases.
        tsAccessor.prepProbeFetch();

        Database db = rdbms.rdbDatabase;

        while (db != null)
        {
            // Tablespaces are merged for every database except those of dbms type 3 whose status
            // is above 1; for those, no tablespaces are fetched, inserted, updated or removed.
            if (db.dbDbmsType != 3
                || db.dbStatus <= 1)
            {
                analyze(rdbms, tsAccessor, tsComparator, db.dbTablespace, db);
            }

            db = (Database) db.next;
        }

        Tablespace ts;

        // The insert list holds the new tablespaces of all databases of this entry, and each gets
        // the request's probe time as its discovered time.
        Iterator iterator = insertList.iterator();
        while (iterator.hasNext())
        {
            ts = (Tablespace) iterator.next();
            ts.tsDiscoveredTime = probeTime;
        }

        // Tablespaces missing from the probe are deferred to droppedTsList rather than removed by
        // updateRepository.
        droppedTsList.addAll(removeList);
        removeList.clear();

        // The stored tablespaces of every database already in droppedDbList are fetched and added
        // to droppedTsList, so they are removed along with their database after the alerts.
        if (droppedDbList != null && !droppedDbList.isEmpty())
        {
            iterator = droppedDbList.iterator();
            while (iterator.hasNext())
            {
                Database dbAux = (Database) iterator.next();
                // the stored tablespaces of a dropped database are
                // dropped as well
                append(tsAccessor.probeFetch(rdbms, dbAux), droppedTsList);
            }
        }

        tsAccessor.closeSelect();

        updateRepository(tsAccessor);

        Tablespace tAux;
        DataFile df;

        // Copies each tablespace's ID into its data files; saveDataFiles runs next and relies on
        // dfTablespaceID being set.
        db = rdbms.rdbDatabase;

        while (db != null)
        {
            tAux = db.dbTablespace;
            while (tAux != null)
            {
                df = tAux.tsDataFile;
                while (df != null)
                {
                    df.dfTablespaceID = tAux.ID;
                    df = (DataFile) df.next;
                }

                tAux = (Tablespace) tAux.next;
            }

            db = (Database) db.next;
        }
        if (TraceLogger.enableTrace)
        {
            TraceLogger.exit(DbProbeResultsHndlr.class.getName(),
                "saveTablespaces");
        }
    }

    /**
     * Saves data files to the repository.
     * 
     * @param rdbms
     * @throws GeneralException if can not save data files
     */
    private void saveDataFiles(Rdbms rdbms)
    throws GeneralException
    {
        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry(DbProbeResultsHndlr.class.getName(),
                "saveDataFiles", "rdbms");
        }
        // Data files are merged per tablespace, with the same database filter as saveTablespaces,
        // inside one prepProbeFetch and closeSelect pair.
        dfAccessor.prepProbeFetch();

        Database db = rdbms.rdbDatabase;

        Tablespace ts;

        while (db != null)
        {
            if (db.dbDbmsType != 3
                || db.dbStatus <= 1)
            {
                ts = db.dbTablespace;

                while (ts != null)
                {
                    // The tablespace is the parent for fetching stored data files, and
                    // DataFileComparator matches them by dfOID and creation time.
                    analyze(rdbms, dfAccessor, dfComparator, ts.tsDataFile, ts);
                    ts = (Tablespace) ts.next;
                }
            }

            db = (Database) db.next;
        }

        // The select must be closed before updateRepository writes the accumulated inserts,
        // updates and removals for all tablespaces.
        dfAccessor.closeSelect();

        updateRepository(dfAccessor);
        if (TraceLogger.enableTrace)
        {
            TraceLogger.exit(DbProbeResultsHndlr.class.getName(),
                "saveDataFiles");
        }
    }

    /**
     * Saves control files to the repository.
     * 
     * @param rdbms
     * @throws GeneralException if can not save control files
     */
    private void saveControlFiles(Rdbms rdbms)
    throws GeneralException
    {
        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry(DbProbeResultsHndlr.class.getName(),
                "saveControlFiles", "rdbms");
        }
        // Control files are merged per database with no status filter, and removals happen at once
        // in updateRepository.
        cfAccessor.prepProbeFetch();

        Database db = rdbms.rdbDatabase;

        while (db != null)
        {
            analyze(rdbms, cfAccessor, cfComparator, db.dbCntlFile, db);
            db = (Database) db.next;
        }

        cfAccessor.closeSelect();

        updateRepository(cfAccessor);
        if (TraceLogger.enableTrace)
        {
            TraceLogger.exit(DbProbeResultsHndlr.class.getName(),
                "saveControlFiles");
        }
    }

    /**
     * Saves archived log directories to the repository.
     * 
     * @param rdbms
     * @throws GeneralException if can not save archived log directories
     */
    private void saveArchLogDirs(Rdbms rdbms)
    throws GeneralException
    {
        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry(DbProbeResultsHndlr.class.getName(),
                "saveArchLogDirs", "rdbms");
        }
        // Archive log dirs are merged per database by destination ID, inside one prepProbeFetch
        // and closeSelect pair.
        ldAccessor.prepProbeFetch();

        Database db = rdbms.rdbDatabase;

        while (db != null)
        {
            analyze(rdbms, ldAccessor, ldComparator, db.dbArchLogDir, db);
            db = (Database) db.next;
        }

        ldAccessor.closeSelect();

        updateRepository(ldAccessor);
        if (TraceLogger.enableTrace)
        {
            TraceLogger.exit(DbProbeResultsHndlr.class.getName(),
                "saveArchLogDirs");
        }
    }

    /**
     * Saves log groups to the repository.
     * 
     * @param rdbms
     * @throws GeneralException if can not save log groups
     */
    private void saveLogGroups(Rdbms rdbms)
    throws GeneralException
    {
        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry(DbProbeResultsHndlr.class.getName(),
                "saveLogGroups", "rdbms");
        }
        // Log groups are merged per database by group ID; their rows already carry the database ID
        // copied by saveDatabases.
        lgAccessor.prepProbeFetch();

        Database db = rdbms.rdbDatabase;

        while (db != null)
        {
            analyze(rdbms, lgAccessor, lgComparator, db.dbLogGroup, db);

            db = (Database) db.next;
        }

        lgAccessor.closeSelect();
        updateRepository(lgAccessor);
        if (TraceLogger.enableTrace)
        {
            TraceLogger.exit(DbProbeResultsHndlr.class.getName(),
                "saveLogGroups");
        }
    }

    /**
     * Saves log files to the repository.
     * 
     * @param rdbms
     * @throws GeneralException if can not save log files
     */
    private void saveLogFiles(Rdbms rdbms)
    throws GeneralException
    {
        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry(DbProbeResultsHndlr.class.getName(),
                "saveLogFiles", "rdbms");
        }
        // Log files are merged per log group, so every group of every database is visited with the
        // group as parent.
        lfAccessor.prepProbeFetch();

        Database db = rdbms.rdbDatabase;
        LogGroup lg;

        while (db != null)
        {
            lg = db.dbLogGroup;

            while (lg != null)
            {
                analyze(rdbms, lfAccessor, lfComparator, lg.lgLogFile, lg);

                lg = (LogGroup) lg.next;
            }

            db = (Database) db.next;
        }

        lfAccessor.closeSelect();

        updateRepository(lfAccessor);
        if (TraceLogger.enableTrace)
        {
            TraceLogger.exit(DbProbeResultsHndlr.class.getName(),
                "saveLogFiles");
        }
    }

    /**
     * Saves space history of the tablespaces and, for rdbms type 2,
     * of the devices to the repository.
     * 
     * @param rdbms
     * @throws GeneralException if can not save history
     */
    private void saveHistory(Rdbms rdbms)
    throws GeneralException
    {
        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry(DbProbeResultsHndlr.class.getName(),
                "saveHistory", "rdbms");
        }
        // save db statistics history
        SSummaryHist hist = new SSummaryHist();

        // Tablespace history rows use statistic ID 2, with retention periods from the tablespace
        // history settings; the same stat object is also used for device history.
        hist.sumStatisticID = 2;

        CuStatDef stat = new CuStatDef();

        stat.sdDailyRetention = settings.seTSDailyHist;
        stat.sdWeeklyRetention = settings.seTSWeeklyHist;
        stat.sdMonthlyRetention = settings.seTSMonthlyHist;

        // Each batch of saveHist calls is bracketed by prepFSHistSave and closeHistSave.
        shAccessor.prepFSHistSave();

        Database db = rdbms.rdbDatabase;
        Tablespace ts;

        while (db != null)
        {
            ts = db.dbTablespace;

            while (ts != null)
            {
                // The tablespace ID is stored in the filesystem ID column of the history row.
                hist.sumFilesystemID = ts.ID;
                hist.sumFreeSpace = ts.tsFreespace;

                // For dbms types 0 and 3 the total is the full tablespace size; for any other type
                // the log-only size is taken out first, so a total of 1000 with 200 log-only and
                // 300 free records total 800 and used 500.
                if (ts.tsDbmsType == 0
                    || ts.tsDbmsType == 3)
                {
                    hist.sumTotalSize = ts.tsTotalSize;
                }
                else
                {
                    hist.sumTotalSize = ts.tsTotalSize
                        - ts.tsLogOnlySize;
                }

                hist.sumUsedSpace = hist.sumTotalSize - hist.sumFreeSpace;
                // The file count column holds the tablespace's coalesced extent count.
                hist.sumFileCount = ts.tsCoalescedExt;
                hist.sumScanTime = probeTime;

                shAccessor.saveHist(stat, hist);

                ts = (Tablespace) ts.next;
            }

            db = (Database) db.next;
        }

        shAccessor.closeHistSave();

        // Device history exists only for rdbms type 2; other types return after the tablespace
        // rows.
        if (rdbms.rdbType != 2)
        {
            if (TraceLogger.enableTrace)
            {
                TraceLogger.exit(DbProbeResultsHndlr.class.getName(),
                    "saveHistory");
            }
            return;
        }

        // save device statistics history

        hist.sumStatisticID = 7;

        shAccessor.prepFSHistSave();

        Device dv = rdbms.rdbDevice;

        while (dv != null)
        {
            hist.sumFilesystemID = dv.ID;
            hist.sumTotalSize = dv.dvCapacity;
            hist.sumFreeSpace = dv.dvFreespace;
            hist.sumFileCount = dv.dvFragments;

            shAccessor.saveHist(stat, hist);

            dv = (Device) dv.next;
        }

        shAccessor.closeHistSave();
        if (TraceLogger.enableTrace)
        {
            TraceLogger.exit(DbProbeResultsHndlr.class.getName(),
                "saveHistory");
        }
    }

    /**
     * Fetches repository objects into the internal list using the ProbeSaver
     * object, then analyzes the objects created by the new probe and the
     * saved repository objects creating insert,remove,update lists.
     *
     * @param rdbms
     * @param accessor ProbeSaver
     * @param comparator
     * @param probeObj LinkedResource
     * @param parent
     * @throws GeneralException if can not analyze objects
     */
    private void analyze(Rdbms rdbms, ProbeSaver accessor,
        Comparator comparator, LinkedResource probeObj, Object parent)
        throws GeneralException
    {
        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry(DbProbeResultsHndlr.class.getName(),
                "analyze", "rdbms, accessor, comparator, probeObj, parent");
        }
        // Merges two lists that must both be sorted in the comparator's order: probe-only objects
        // go to insertList, repository-only objects go to removeList, and matches that differ by
        // equals go to updateList. With probe A, C and stored B, C, D compared by name: A is
        // inserted, B removed, C updated only if changed, and D removed once the probe list runs
        // out.
        LinkedResource repoObj = accessor.probeFetch(rdbms, parent);
        int cmp;

        while (probeObj != null && repoObj != null)
        {
            cmp = comparator.compare(probeObj, repoObj);

            if (cmp < 0)
            {
                insertList.addLast(probeObj);
                probeObj = probeObj.next;
            }
            else if (cmp > 0)
            {
                removeList.addLast(repoObj);
                repoObj = repoObj.next;
            }
            else
            {
                // The comparator has already copied the repository ID onto the probe object, so
                // the queued update refers to the stored row.
                if (probeObj.equals(repoObj) == false)
                {
                    updateList.addLast(probeObj);
                }

                probeObj = probeObj.next;
                repoObj = repoObj.next;
            }
        }

        // Whatever is left on either side after one list runs out has no partner: remaining probe
        // objects are inserts and remaining stored objects are removals.
        append(probeObj, insertList);
        append(repoObj, removeList);
        if (TraceLogger.enableTrace)
        {
            TraceLogger.exit(DbProbeResultsHndlr.class.getName(),
                "analyze");
        }
    }

    /**
     * Appends a to b.
     *
     * @param a
     * @param b
     */
    private void append(LinkedResource a, LinkedList b)
    {
        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry(DbProbeResultsHndlr.class.getName(),
                "append", "a, b");
        }
        // Follows the next links from a to the end of the chain; a null a adds nothing.
        while (a != null)
        {
            b.addLast(a);
            a = a.next;
        }
        if (TraceLogger.enableTrace)
        {
            TraceLogger.exit(DbProbeResultsHndlr.class.getName(),
                "append");
        }
    }

    /**
     * Updates repository by performing insertions, updates,
     * and deletions.
     *
     * @param accessor
     * @throws GeneralException if can not update repository
     */
    private void updateRepository(ProbeSaver accessor)
    throws GeneralException
    {
        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry(DbProbeResultsHndlr.class.getName(),
                "updateRepository", "accessor");
        }
        // Applies inserts, then updates, then removals, and clears each list so the next save
        // method starts empty; any removals a caller wants to defer must be taken out of
        // removeList before this call.
        if (insertList.size() > 0)
        {
            accessor.probeInsert(insertList);
            insertList.clear();
        }

        if (updateList.size() > 0)
        {
            accessor.probeUpdate(updateList);
            updateList.clear();
        }

        if (removeList.size() > 0)
        {
            // Removals receive the settings and the request's probe time along with the objects.
            accessor.probeRemove(settings, removeList, probeTime);
            removeList.clear();
        }
        if (TraceLogger.enableTrace)
        {
            TraceLogger.exit(DbProbeResultsHndlr.class.getName(),
                "updateRepository");
        }
    }

    /**
     * Compares two Databases objects.
     */
    private class DatabaseComparator
    implements Comparator
    {
        public int compare(Object probe, Object repo)
        {
            if (TraceLogger.enableTrace)
            {
                TraceLogger.entry(DatabaseComparator.class.getName(),
                    "compare", "probe, repo");
            }
            Database probeDb = (Database) probe;
            Database repoDb = (Database) repo;

            // Databases are ordered by name.
            int result = probeDb.dbName.compareTo(repoDb.dbName);

            if (result == 0)
            {
                probeDb.ID = repoDb.ID;
            }

            int traceResult = result;
            if (TraceLogger.enableTrace)
            {
                TraceLogger.exit(DatabaseComparator.class.getName(),
                    "compare", traceResult);
            }
            return traceResult;
        }
    }

    /**
     * Compares two Device objects.
     */
    private class DeviceComparator
    implements Comparator
    {
        public int compare(Object probe, Object repo)
        {
            if (TraceLogger.enableTrace)
            {
                TraceLogger.entry(DeviceComparator.class.getName(),
                    "compare", "probe, repo");
            }

            Device probeDv = (Device) probe;
            Device repoDv = (Device) repo;

            // Devices are ordered by name.
            int result = probeDv.dvName.compareTo(repoDv.dvName);

            if (result == 0)
            {
                probeDv.ID = repoDv.ID;
            }

            int traceResult = result;
            if (TraceLogger.enableTrace)
            {
                TraceLogger.exit(DeviceComparator.class.getName(),
                    "compare", traceResult);
            }
            return traceResult;
        }
    }

    /**
     * Compares two Tablespace objects.
     */
    private class TablespaceComparator
    implements Comparator
    {
        public int compare(Object probe, Object repo)
        {
            if (TraceLogger.enableTrace)
            {
                TraceLogger.entry(TablespaceComparator.class.getName(),
                    "compare", "probe, repo");
            }
            Tablespace probeTs = (Tablespace) probe;
            Tablespace repoTs = (Tablespace) repo;

            // Tablespaces are ordered by name.
            int result = probeTs.tsName.compareTo(repoTs.tsName);

            if (result == 0)
                probeTs.ID = repoTs.ID;

            int traceResult = result;
            if (TraceLogger.enableTrace)
            {
                TraceLogger.exit(TablespaceComparator.class.getName(),
                    "compare", traceResult);
            }
            return traceResult;
        }
    }

    /**
     * Compares two dataFile objects using OID and creation time.
     */
    private class DataFileComparator
    implements Comparator
    {
        public int compare(Object probe, Object repo)
        {
            if (TraceLogger.enableTrace)
            {
                TraceLogger.entry(DataFileComparator.class.getName(),
                    "compare", "probe, repo");
            }
            DataFile probeDf = (DataFile) probe;
            DataFile repoDf = (DataFile) repo;

            // compare OID's and creation times first
            int result = probeDf.dfOID - repoDf.dfOID;

            // A match needs the same dfOID and the same creation time. Any other pair is ordered
            // only by creation time, so the older object is passed on: with equal dfOID, a probe
            // time of 200 against a stored time of 100 gives 1 and the stored file is removed,
            // while equal times with different dfOID give -1 and the probe file is inserted.
            if (result == 0 && probeDf.dfCreateTime == repoDf.dfCreateTime)
            {
                // the datafile hasn't changed, make sure IDs match
                probeDf.ID = repoDf.ID;
            }
            else
            {
                // the datafile is a different object and belongs in the
                // insert or remove list, just make sure we get the right
                // one in each list - it doesn't matter how ties are broken
                result = (probeDf.dfCreateTime > repoDf.dfCreateTime) ? 1 : -1;
            }

            int traceResult = result;
            if (TraceLogger.enableTrace)
            {
                TraceLogger.exit(DataFileComparator.class.getName(),
                    "compare", traceResult);
            }
            return traceResult;
        }
    }

    /**
     * Compares two ControlFile objects.
     */
    private class ControlFileComparator
    implements Comparator
    {
        public int compare(Object probe, Object repo)
        {
            if (TraceLogger.enableTrace)
            {
                TraceLogger.entry(ControlFileComparator.class.getName(),
                    "compare", "probe, repo");
            }

            ControlFile probeCf = (ControlFile) probe;
            ControlFile repoCf = (ControlFile) repo;

            // Control files are ordered by name.
            int result = probeCf.cfName.compareTo(repoCf.cfName);

            if (result == 0)
            {
                probeCf.ID = repoCf.ID;
            }

            int traceResult = result;
            if (TraceLogger.enableTrace)
            {
                TraceLogger.exit(ControlFileComparator.class.getName(),
                    "compare", traceResult);
            }
            return traceResult;
        }
    }

    /**
     * Compares two ArchLogDir objects using destination ID.
     */
    private class ArchLogDirComparator
    implements Comparator
    {
        public int compare(Object probe, Object repo)
        {
            if (TraceLogger.enableTrace)
            {
                TraceLogger.entry(ArchLogDirComparator.class.getName(),
                    "compare", "probe, repo");
            }

            ArchLogDir probeLd = (ArchLogDir) probe;
            ArchLogDir repoLd = (ArchLogDir) repo;

            // Archive log dirs are ordered by destination ID, using the difference of the two IDs.
            int result = probeLd.aldDestID - repoLd.aldDestID;

            if (result == 0)
            {
                probeLd.ID = repoLd.ID;
            }

            int traceResult = result;
            if (TraceLogger.enableTrace)
            {
                TraceLogger.exit(ArchLogDirComparator.class.getName(),
                    "compare", traceResult);
            }
            return traceResult;
        }
    }

    /**
     * Compares two LogGroup objects using group ID.
     */
    private class LogGroupComparator
    implements Comparator
    {
        public int compare(Object probe, Object repo)
        {
            if (TraceLogger.enableTrace)
            {
                TraceLogger.entry(LogGroupComparator.class.getName(),
                    "compare", "probe, repo");
            }
            LogGroup probeLg = (LogGroup) probe;
            LogGroup repoLg = (LogGroup) repo;

            // Log groups are ordered by group ID, using the difference of the two IDs.
            int result = probeLg.lgGroupID - repoLg.lgGroupID;

            if (result == 0)
            {
                probeLg.ID = repoLg.ID;
            }

            int traceResult = result;
            if (TraceLogger.enableTrace)
            {
                TraceLogger.exit(LogGroupComparator.class.getName(),
                    "compare", traceResult);
            }
            return traceResult;
        }
    }

    /**
     * Compares two LogFile objects.
     */
    private class LogFileComparator
    implements Comparator
    {
        public int compare(Object probe, Object repo)
        {
            if (TraceLogger.enableTrace)
            {
                TraceLogger.entry(LogFileComparator.class.getName(),
                    "compare", "probe, repo");
            }
            LogFile probeLf = (LogFile) probe;
            LogFile repoLf = (LogFile) repo;

            // Log files are ordered by name.
            int result = probeLf.lfName.compareTo(repoLf.lfName);

            if (result == 0)
            {
                probeLf.ID = repoLf.ID;
            }

            int traceResult = result;
            if (TraceLogger.enableTrace)
            {
                TraceLogger.exit(LogFileComparator.class.getName(),
                    "compare", traceResult);
            }
            return traceResult;
        }
    }

    /**
     * Fetches the probe data file from the agent and loads it into
     * Rdbms objects. The data file is deleted afterwards.
     * @param request
     * @param startedJob
     * @return Rdbms, or null if the data file can't be loaded
     */
    private Rdbms getProbeDataFromAgent(Request request,
        StartedJob startedJob)
    {
        Rdbms rdbms = null;

        // The agent is found by the GUID and install location on the request; if it is unknown,
        // null is returned before any connection is made.
        AgentManager.AgentAddress agentAddress = Server.agentMgr.getComputerID(
            request.strGUID, request.strInstallLoc);

        if (agentAddress == null)
        {
            if (TraceLogger.enableTrace)
            {
                TraceLogger.traceMessage(3, getClass()
                    .getName(), "getProbeDataFromAgent", MessageLog.getMessage(
                    "SRV0040E", request.machineName + " (GUID: "
                        + request.strGUID + ")"));
                TraceLogger.traceMessage(3, getClass()
                    .getName(), "getProbeDataFromAgent",
                    "Unable to identify agent for Rdbms Object");
                TraceLogger.exit(getClass().getName(),
                    "getProbeDataFromAgent", null);
            }
            return null;
        }

        // rebuild the probe data out of the data file
        SRAClient sraClient = new SRAClient(agentAddress);
        File f = null;
        ParserAPI parser = null;

        try
        {
            sraClient.connect();

            NativeAgentUtility util = new NativeAgentUtility();
            // The local file name is derived from the job's run number and is used both as the
            // download target and as the parser input.
            String strFQLocalFileName = util.getFileName(sraClient, "probe",
                "probe", startedJob.runNumber, startedJob.runNumber, 1, false);

            f = new File(strFQLocalFileName);
            // Parent directories are created so the download has somewhere to write.
            f.getParentFile().mkdirs();

            // get the data file
            sraClient.getDataFile(agentAddress.getStrInstallLoc(),
                startedJob.hints, strFQLocalFileName);

            // Load that file in, be sure to remember to close parser
            rdbms = new Rdbms();

            parser = new ParserAPI(strFQLocalFileName);

            // A false return from loadRdbms means the file could not be turned into Rdbms objects;
            // null is returned and the finally block still closes the parser and deletes both
            // files.
            boolean good = rdbms.loadRdbms(parser, null);

            if (!good)
            {
                if (TraceLogger.enableTrace)
                {
                    TraceLogger.traceMessage(3,
                        getClass().getName(), "getProbeDataFromAgent",
                        "Unable to load data file for Rdbms Object");
                    TraceLogger.exit(getClass().getName(),
                        "getProbeDataFromAgent", null);
                }
                return null;
            }

            Rdbms temp = rdbms;

            // Every entry in the chain is packed, which handle later reverses with unpack, so both
            // request paths hand handle data in the same form.
            while (temp != null)
            {
                temp.pack();
                temp = temp.rdbNext;
            }

            request.requestData = rdbms;

        }
        catch (Exception e)
        {
            if (TraceLogger.enableTrace)
            {
                TraceLogger.traceMessage(3, getClass()
                    .getName(), "getProbeDataFromAgent",
                    "Unable to load data file for AgentDbScan Object:");
                TraceLogger.traceMessage(3, getClass()
                    .getName(), "getProbeDataFromAgent", e.getMessage());
                TraceLogger.exit(getClass().getName(),
                    "getProbeDataFromAgent", null);
            }
            return null;
        }
        finally
        {
            // Runs on every path: the parser is closed, the agent's file named by the hints and
            // the local copy are deleted, and the agent connection is closed.
            if (parser != null)
            {
                parser.closeParserAPI();
            }
            try
            {
                sraClient.deleteFile(startedJob.hints);
                if (f != null)
                {
                    f.delete();
                }
            }
            catch (Exception e)
            {
                // A failure while deleting files is only traced and does not change the result.
                if (TraceLogger.enableTrace)
                {
                    TraceLogger.traceMessage(3, getClass()
                        .getName(), "getProbeDataFromAgent",
                        "Unable to delete data file");
                    TraceLogger.exception(getClass().getName(),
                        "getProbeDataFromAgent", e);
                }

            }
            sraClient.disconnect();
        }
        return rdbms;
    }
}

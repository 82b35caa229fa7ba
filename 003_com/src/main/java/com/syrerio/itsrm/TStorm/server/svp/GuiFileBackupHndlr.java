package com.syrerio.itsrm.TStorm.server.svp;

import com.syrerio.itsrm.TStorm.common.BackupHeader;
import com.syrerio.itsrm.TStorm.common.SFile;
import com.syrerio.itsrm.TStorm.common.UserOrGroup;
import com.syrerio.itsrm.TStorm.repository.RepositoryAccess;
import com.syrerio.itsrm.TStorm.repository.RptFiles;
import com.syrerio.itsrm.TStorm.repository.TBackupAction;
import com.syrerio.itsrm.TStorm.repository.TStatFile;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.RespFile;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.RaceConditionChecker;
import com.syrerio.itsrm.repository.TAlertDefinition;
import com.syrerio.itsrm.repository.TResAttr;
import com.syrerio.itsrm.repository.TSchedule;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.scheduler.ScheduleQueue;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.ThrowAway;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.Connection;
import java.util.HashSet;

/**
 * Processes the part of the GUI request associated with handling
 * file backup policies.  Basically, there are two types
 * of requests: 1) requests to retrieve a policy, and 2) requests to create
 * or update a policy.  In the first type of request, the request object contains
 * an empty requestData object carrying the ID of the policy, and the detailed
 * data on that policy is returned.  In the second type of request, the request
 * object contains a fully populated requestData object.
 *
 */
public class GuiFileBackupHndlr implements RequestHandler, ThrowAway {

    // Constants

    public static final String JOB_TYPE_LABEL = MessageLog.getMessageNoID("STS0181L");

    // Instance variables
    private BackupHeader bkh;
    private Response response;
    private Connection dbc;

    /**
     *  Handle the GUI request.
     */
    @Override
    public Response handle(Request request, Transceiver receiver)
    {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(GuiFileBackupHndlr.class.getName(), "handle", "request, transceiver");

        response = Response.getResponse((short)0, null);

        // check the request data.
        if (!RequestChecker.isDesiredType(BackupHeader.class, request, response))
        {
            if (TraceLogger.enableTrace)
                TraceLogger.exit(GuiFileBackupHndlr.class.getName(), "handle", response);
            return response;
        }

        dbc = Server.getConnection();
        if (dbc == null)
        {
            Server.setResponseError(response, "GEN0050E");
            if (TraceLogger.enableTrace)
                TraceLogger.exit(GuiFileBackupHndlr.class.getName(), "handle", response);
            return response;
        }
        // unpack the policy from the request
        bkh = (BackupHeader) request.requestData;
        boolean listRequest = bkh.isEmpty();
        int lockID = -1;
        if (bkh.ID > 0)   // only existing policies are locked
        {
            lockID = bkh.ID;
            // on fetch requests, use a shared lock;
            // on save requests, use an exclusive lock
            byte lockType = (byte) ((listRequest) ? 2 : 1);
            // The lock is taken before try, so the finally block never unlocks a lock that was not
            // acquired. lockID > 0 marks that a lock is held.
            BackupDeleteHndlr.lockBackupSchedule(bkh.ID, lockType);
        }
        try
        {
            if (listRequest)
                retrieve();
            else
                save();
            // prepare the non-error reply
            response.responseData = bkh;
        }
        catch (GeneralException ge)
        {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(GuiFileBackupHndlr.class.getName(), "handle", ge);
            // Errors raise the status to at least 12, but a higher status already set is kept.
            // Warning status 4 becomes 12.
            if (response.status <= 4)
                response.status = 12;
            response.errorMessage = ge.getMessage();
        }
        finally
        {
            if (lockID > 0)
                BackupDeleteHndlr.unlockBackupSchedule(lockID);

            Server.returnConnection(dbc);
        }

        if (TraceLogger.enableTrace)
            TraceLogger.exit(GuiFileBackupHndlr.class.getName(), "handle", response);
        return response;
    }

    /**
     *        Gets the full detail on the policy object.
     * @throws GeneralException   the superclass for all SQL, JDBC, etc. errors
     */
    private void retrieve() throws GeneralException
    {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(GuiFileBackupHndlr.class.getName(), "retrieve", "");

        // get the basic schedule data
        TSchedule sched = new TSchedule(dbc);
        sched.retrieve(bkh, JOB_TYPE_LABEL);

        // get the alerts
        TAlertDefinition adef = new TAlertDefinition(dbc);
        adef.prepSelectByID(false, false);
        bkh.bAlert = adef.getByID(bkh.ID);
        adef.closeSelect();

        // get the backup details
        TBackupAction ba = new TBackupAction(dbc);
        bkh.bAction = ba.getBackupAction(bkh.ID);

        // get the files to be backed up
        GuiReportReq request = new GuiReportReq();
        request.reportType = 14;
        request.reportSubtype = 12;
        request.profile = bkh.ID;
        RptFiles pcb = new RptFiles(dbc);
        pcb.getReportData(request, null);
        // When the report finds no rows, dataObject can be null. An empty array keeps callers from
        // having to check for null.
        bkh.bFileArray = (RespFile []) request.dataObject;
        // just in case there aren't any, use a zero length array
        if (bkh.bFileArray == null)
            bkh.bFileArray = new RespFile [0];

        if (TraceLogger.enableTrace)
            TraceLogger.exit(GuiFileBackupHndlr.class.getName(), "retrieve");
    }

    /**
     *        Saves a file backup policy into the database.  This involves
     * creating a schedule row for it and saving the related data in the
     * backup action table.  Also, it requires saving the files to be backed up,
     * the relationship between this policy and the computers hosting those files,
     * and the alerts of this policy.
     * @throws GeneralException   the superclass for all SQL, JDBC, etc. errors
     */
    private void save() throws GeneralException
    {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(GuiFileBackupHndlr.class.getName(), "save", "");

        String message = null;

        // if this is an update, check for race condition
        boolean update;
        if(bkh.ID <= 0)
        {
            bkh.ID = RepositoryAccess.getIdentifier(1, 1, dbc);
            update = false;
        }
        else
        {   // ID is set so it's an update
            RaceConditionChecker racecheck = new RaceConditionChecker(dbc, "t_schedule",
                TSchedule.ID_COLUMN_NAME, bkh, JOB_TYPE_LABEL);
            racecheck.check();
            message = racecheck.message;
            // When the schedule was deleted concurrently, the policy is re-created with the same
            // ID, and the message is returned with status 4.
            update = !racecheck.wasDeleted;
        }

        // save alerts into the t_alert_definition and t_alert_recipient tables
        bkh.alertID = bkh.ID; // alert ID is the same as the policy ID.
        TAlertDefinition adef = new TAlertDefinition(dbc);
        // remove obsolete rows from the t_alert_definition and t_alert_recipient tables
        if (update)
            adef.deleteByID(bkh.ID);
        adef.insert(bkh, bkh.bAlert);

        // put the backup action policy in the DB
        bkh.bAction.baID = bkh.ID;
        TBackupAction ba = new TBackupAction(dbc);
        if (update)
            ba.deleteByID(bkh.ID, false);
        ba.insert(bkh.bAction, false);

        // put the scheduler data into the t_schedule table.
        TSchedule sched = new TSchedule(dbc);
        if (update)
            sched.deleteByID(bkh.ID, JOB_TYPE_LABEL);
        ScheduleQueue.routine.getHighRunNumber(bkh);
        sched.insert(bkh, JOB_TYPE_LABEL);
        sched = null;

        // store the file list and the computers that host them
        TStatFile tsf = new TStatFile(dbc);
        // delete the old file rows when updating
        if (update)
        {
            tsf.prepDeleteByID("t_stat_file", "statistic_id");
            tsf.deleteByID(bkh.ID, false);
        }
        // prepare to insert the files
        tsf.prepInsert();

        // now insert file list, creating a list of hosts at the same time
        SFile sFileList = null; // front of file list to be inserted
        StringBuffer buf = new StringBuffer();
        SFile sf = null;
        // A set is used so that a computer hosting several files is linked only once.
        HashSet<Integer> hosts = new HashSet<Integer>();
        for (int i = 0; i < bkh.bFileArray.length; i++)
        {
            sf = new SFile();
            RespFile rf = bkh.bFileArray[i];
            buf.setLength(0);
            // The path is built as filesystem/path/name with exactly one slash at each join. For
            // example "/home" + "docs" + "a.txt" gives "/home/docs/a.txt". With an empty path, "/"
            // + "a.txt" gives "/a.txt".
            buf.append(rf.filesystem);
            if (!rf.filesystem.endsWith("/"))
                buf.append('/');
            if (!Util.isEmpty(rf.path))
                buf.append(rf.path);
            // buf is never empty here, because the slash was already appended after the
            // filesystem, so charAt(length-1) is valid.
            if (buf.charAt(buf.length() - 1) != '/')
                buf.append('/');
            buf.append(rf.name);
            sf.faName = buf.toString();
            sf.sfFilesystemID = rf.filesystemID;
            sf.sfStatisticID = bkh.ID;
            sf.sfStatType = 5;
            sf.faLength = rf.logicalSize;
            // This is a count of 512-byte blocks, truncated. For example, size 1000 gives 1.
            sf.faBlocks = rf.size / 512L;
            // owner and group
            sf.faOwner = new UserOrGroup();
            sf.faOwner.ugID = rf.ownerID;
            sf.faGroup = new UserOrGroup();
            sf.faGroup.ugID = rf.groupID;
            sf.faCreated = rf.createTime;
            sf.faAccessed = rf.accessTime;
            sf.faModified = rf.modifyTime;
            sf.faAttributes = rf.attributes;
            // link this file at the front of the list
            sf.sfNext = sFileList;
            sFileList = sf;
            // add computer ID to hash set
            hosts.add(rf.computerID);
        }
        // insert file list
        tsf.insertOnly(sFileList, Integer.MAX_VALUE);

        // save the many-to-many relationship between this policy and its computers.
        // delete association if editing
        TResAttr fsa = new TResAttr(dbc);
        if (update)
            fsa.deleteByAttribute(bkh.ID, (short) 102);
        // for each computer in the hashset, insert a row associating it with this backup policy
        if (hosts.size() > 0)
        {
            int [] ids = new int [hosts.size()];
            Integer [] hostArray = new Integer [hosts.size()];
            hosts.toArray(hostArray);
            for (int j = 0; j < ids.length; j++)
                ids[j] = hostArray[j].intValue();
            fsa.setAffectedResources(bkh.ID, ids, (short) 1, (short) 102);
        }

        // add the entry to the scheduler queue
        if (update)
            ScheduleQueue.routine.addEdit(bkh);
        else
            ScheduleQueue.routine.addCreate(bkh);

        if (message != null)
        {
            response.status = 4;
            response.errorMessage = message;
        }

        if (TraceLogger.enableTrace)
            TraceLogger.exit(GuiFileBackupHndlr.class.getName(), "save");
    }

}

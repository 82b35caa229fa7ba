/*
 * Handles a quota request in one of two ways: a request whose Quota is empty is a read, and any
 * other request is a save. handle takes the quota lock, gets a connection, then calls retrieve or
 * save, and releases everything in finally. retrieve fills the quota from the definition,
 * schedule, resource lists, attribute selectors and alert tables. save checks the profile's
 * statistics, then replaces each stored row by delete-then-insert. It hands old and new resource
 * lists to NameListSaver and tells the scheduler about the create or edit. The response,
 * connection and profile lock name are instance fields shared by handle, retrieve and save.
 */
package com.syrerio.itsrm.TStorm.server.svp;

import com.syrerio.itsrm.TStorm.common.CuStatDef;
import com.syrerio.itsrm.TStorm.common.Quota;
import com.syrerio.itsrm.TStorm.repository.NameListSaver;
import com.syrerio.itsrm.TStorm.repository.RepositoryAccess;
import com.syrerio.itsrm.TStorm.repository.TQuotaDefinition;
import com.syrerio.itsrm.TStorm.repository.TResCompUser;
import com.syrerio.itsrm.TStorm.repository.TResFS;
import com.syrerio.itsrm.TStorm.repository.TResUserGroup;
import com.syrerio.itsrm.TStorm.repository.TStatComputer;
import com.syrerio.itsrm.TStorm.repository.TStatDef;
import com.syrerio.itsrm.backend.LockManager;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.NameList;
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
import com.syrerio.itsrm.server.guireq.ResourceAttribute;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.Connection;
import java.util.HashMap;
import java.util.Map;

/**
 * This class (QuotaDefHndlr) is a RequestHandler that retrieves and saves quota definitions.
 */
public class QuotaDefHndlr implements RequestHandler, ThrowAway {

    /**
     * Resource name under which handle locks and unlocks a single quota ID.
     */
    public final static String RESOURCE_TYPE = "QUOTA";

    /**
     * Localized label passed as the job type whenever schedule rows for quotas are read, deleted
     * or inserted.
     */
    public final static String JOB_TYPE_LABEL = MessageLog.getMessageNoID("STS0108L");

    // user parameters
    private Quota quota;

    // variable used repeatedly
    private Response response;
    /**
     * Connection taken in handle before retrieve or save runs and returned in handle's finally;
     * every accessor here is built on it.
     */
    private Connection dbc;

    /**
     * Set from the profile ID at the start of save so that handle's finally can release the
     * PROFILE lock that save took.
     */
    private String rowLockName;

    /**
     * Stores one entry whose key is a MutableInteger wrapping resourceType and whose value is a
     * two-element array holding the table name and then the ID column name.
     */
    private void fillMap(Map map, short resourceType, String tableName, String idColumnName) {
        if(TraceLogger.enableTrace)
            TraceLogger.entry(QuotaDefHndlr.class.getName(), "fillMap", "map, resourceType, tableName, idColumnName");

        MutableInteger key = new MutableInteger(resourceType);
        String value[] = new String[2];
        value[0] = tableName;
        value[1] = idColumnName;
        map.put(key, value);

        if(TraceLogger.enableTrace)
            TraceLogger.exit(QuotaDefHndlr.class.getName(), "fillMap");
    }

    /**
     * Builds a new map on every call, pairing each resource type code used by the saved name lists
     * with its table and ID column. Codes 0, 2, 6 and 8 all point to t_group/group_id, so distinct
     * codes may share a table. save passes this map to NameListSaver.save.
     */
    private Map createTablesMap() {
        if(TraceLogger.enableTrace)
            TraceLogger.entry(QuotaDefHndlr.class.getName(), "createTablesMap", "");

        Map map = new HashMap();
        fillMap(map, (short) 1, "t_stat_computer", "computer_id");
        fillMap(map, (short) 0, "t_group", "group_id");
        fillMap(map, (short) 3, "t_res_filesystem", "filesystem_id");
        fillMap(map, (short) 2, "t_group", "group_id");
        fillMap(map, (short) 7, "t_res_comp_user", "user_id");
        fillMap(map, (short) 6, "t_group", "group_id");
        fillMap(map, (short) 9, "t_res_user_group", "id");
        fillMap(map, (short) 8, "t_group", "group_id");

        Map traceResult = map;
        if(TraceLogger.enableTrace)
            TraceLogger.exit(QuotaDefHndlr.class.getName(), "createTablesMap", traceResult);
        return traceResult;
    }

    /**
     * This retrieve assumes quota.ID to be set.  The rest of quota will be retrieved.
     */
    private void retrieve() throws GeneralException {
        if(TraceLogger.enableTrace)
            TraceLogger.entry(QuotaDefHndlr.class.getName(), "retrieve", "");

        // read the basic quota definition
        TQuotaDefinition parentAccessor = new TQuotaDefinition(dbc);
        // Fills the remaining basic fields, including qFilerID and qUserQuota, which decide the
        // branches below.
        parentAccessor.retrieve(quota);
        parentAccessor = null;

        // A filer ID at or below zero means a stored schedule is read; otherwise the fixed
        // schedule fields below are assigned and no schedule row is read.
        if(quota.qFilerID <= 0) {
            // read the schedule
            TSchedule scheduleAccessor = new TSchedule(dbc);
            scheduleAccessor.retrieve(quota, JOB_TYPE_LABEL);
        }
        else {
            // provide a fixed dummy schedule for NetApp quotas
            quota.scheduleType = 2;
            quota.startYear = 2000;
            quota.startMonth = 6;
            quota.startDay = 24;
            quota.startHour = 8;
            quota.startMinute = 0;
            quota.timezoneType = 2;
            quota.globalType = 1;
        }

        // read the computers
        int ID = quota.ID;
        // Each accessor is used for a single query and then dropped; all of them share dbc.
        TStatComputer compAccessor = new TStatComputer(dbc);
        quota.qComputers = compAccessor.queryDependents(ID);
        compAccessor = null;

        // read the filesystems
        TResFS fsAccessor = new TResFS(dbc);
        quota.qFilesystems = fsAccessor.queryDependents(ID);
        fsAccessor = null;

        // read the users
        TResUserGroup userAccessor;
        short groupType;
        if (quota.qUserQuota){
            userAccessor = new TResCompUser(dbc);
            groupType = 6;

        }
        else{
            userAccessor = new TResUserGroup(dbc);
            groupType = 8;
        }
        quota.qUsers = userAccessor.queryDependents(ID);
        userAccessor = null;

        // read the resource attribute selectors
        short type = 19;
        TResAttr accessor = new TResAttr(dbc);
        // Both flags come from attribute type 19, the quota's type code; the second call passes
        // type twice.
        quota.qAllResources = NameListSaver.allObjectsSelected(accessor, ID, type);
        quota.qAllUsers = NameListSaver.allObjectsSelected(accessor, ID, type, type);
        quota.qUserGroups = accessor.queryDependents("t_group","group_id",ID, groupType);
        quota.qComputerGroups = accessor.queryDependents("t_group","group_id",ID, (short) 0);
        // Filesystem groups are only read when qType is not 1; otherwise qFSGroups keeps whatever
        // the request carried.
        if(quota.qType != 1)
            quota.qFSGroups = accessor.queryDependents("t_group","group_id",ID, (short) 2);
        accessor = null;

        // read the alert definition
        TAlertDefinition alertAccessor = new TAlertDefinition(dbc);
        // The select must be prepared before getByID and closed afterwards; getByID may return
        // null, which the threshold check below allows for.
        alertAccessor.prepSelectByID(false, false);
        quota.qAlert = alertAccessor.getByID(ID);
        alertAccessor.closeSelect();
        // Default threshold. 90% of the quota limit.
        if (quota.qFilerID > 0 && quota.qAlert != null)
            quota.qAlert.aldThresholdValue = (int)(9L*quota.qSpaceLimit/10L);

        if(TraceLogger.enableTrace)
            TraceLogger.exit(QuotaDefHndlr.class.getName(), "retrieve");
    }

    /** This method queries the resource attributes table for the quota's ID
     */
    private void QueryResAttr (Quota currentDefinition) throws GeneralException {
        // Loads the selectors currently stored for an existing quota into currentDefinition so
        // save can compare them with the new ones. One ResourceAttribute is reused, and only
        // raResourceType changes between queries. The two boolean selectors are true when their
        // query returns a non-null result. currentDefinition's ID, qType and qUserQuota must
        // already be set, because the branches read them.
        if(TraceLogger.enableTrace)
            TraceLogger.entry(QuotaDefHndlr.class.getName(), "QueryResAttr", "currentDefinition");

        TResAttr accessor = new TResAttr(dbc);
        accessor.prepQueryByAttr();
        ResourceAttribute attr = new ResourceAttribute();
        attr.raAttributeID = currentDefinition.ID;
        attr.raAttributeType = 19;
        attr.raResourceType = 3;
        currentDefinition.qFilesystems = accessor.getResAttr(attr);

        attr.raResourceType = 1;
        currentDefinition.qComputers = accessor.getResAttr(attr);

        attr.raResourceType = 0;
        currentDefinition.qComputerGroups = accessor.getResAttr(attr);

        // Mirrors retrieve: filesystem groups are skipped when qType is 1.
        if(currentDefinition.qType != 1){
            attr.raResourceType = 2;
            currentDefinition.qFSGroups = accessor.getResAttr(attr);
        }

        attr.raResourceType = 13;
        currentDefinition.qAllResources = accessor.getResAttr(attr) != null;

        short groupType;
        // Same choice as in retrieve: resource type 7 with group type 6, or 9 with 8.
        if (currentDefinition.qUserQuota){
            attr.raResourceType = 7;
            groupType = 6;
        }
        else{
            attr.raResourceType = 9;
            groupType = 8;
        }
        currentDefinition.qUsers = accessor.getResAttr(attr);

        attr.raResourceType = groupType;
        currentDefinition.qUserGroups = accessor.getResAttr(attr);

        attr.raResourceType = 19;
        currentDefinition.qAllUsers = accessor.getResAttr(attr) != null;

        // Closes the select prepared by prepQueryByAttr only after all queries have run.
        accessor.closeSelect();

        if(TraceLogger.enableTrace)
            TraceLogger.exit(QuotaDefHndlr.class.getName(), "QueryResAttr");
    }

    /**
     * Saves the request's quota. Order matters: the profile is locked and checked, then the row's
     * existence is settled, then each table is rewritten. After that the name lists are diffed,
     * the scheduler is told and any race warning is attached. Throws GeneralException on a missing
     * profile or missing statistics, leaving the rows untouched.
     */
    private void save() throws GeneralException {
        if(TraceLogger.enableTrace)
            TraceLogger.entry(QuotaDefHndlr.class.getName(), "save", "");

        // lock the Stat Profile Definition
        rowLockName = Integer.toString(quota.qProfile.nlID);
        // rowLockName is assigned before locking so handle can always unlock it; the lock is
        // released there, not here.
        LockManager.lock((short) 0, "PROFILE", rowLockName, (byte) 2, true);

        // Quota depends on Profile statistics types
        // Check dependencies
        CuStatDef statDef = new CuStatDef();
        statDef.sdID = quota.qProfile.nlID;
        TStatDef profileAccessor = new TStatDef(dbc);
        statDef = profileAccessor.getStatDefs(statDef);
        profileAccessor = null;
        // A profile that cannot be found stops the save before anything is written.
        if ( statDef == null ) {
            String profileWord = MessageLog.getMessageNoID("STS0097L");
            Object[] args = {profileWord,quota.qProfile.nlName};
            if(TraceLogger.enableTrace)
                TraceLogger.exit(QuotaDefHndlr.class.getName(), "save");
            throw new GeneralException(MessageLog.getMessage("SRV0095E", args));
        }
        boolean requiredStatistics;
        // A user quota needs the profile to group by owner and a group quota needs it to group by
        // group; the message ID differs accordingly.
        if (quota.qUserQuota)
            requiredStatistics = statDef.sdGroupByOwner;
        else
            requiredStatistics = statDef.sdGroupByGroup;
        if (!requiredStatistics){
            String msgID;
            if (quota.qUserQuota)
                msgID = "STS0117E";
            else
                msgID = "STS0118E";
            Object[] args = {quota.qProfile.nlName};
            if(TraceLogger.enableTrace)
                TraceLogger.exit(QuotaDefHndlr.class.getName(), "save");
            throw new GeneralException(MessageLog.getMessage(msgID, args));
        }
        statDef = null;

        // check if this is an edit of an existing quota or a new quota
        boolean rowExists;
        String quotaWord = MessageLog.getMessageNoID("STS0108L");
        String checkerWarning = null;

        // the stored definition, used to compare against the new selectors
        Quota currentDefinition = new Quota((short) 19);
        currentDefinition.ID = quota.ID;
        currentDefinition.qType = quota.qType;
        currentDefinition.qUserQuota = quota.qUserQuota;

        if (quota.ID <= 0)
        {
            // this is a new quota; create an ID for it
            quota.ID = RepositoryAccess.getIdentifier(1, 1, dbc);
            rowExists = false;
        }
        else
        {
            // this quota must already exist; verify it
            RaceConditionChecker checker = new RaceConditionChecker(dbc, "t_quota_definition", "quota_id", quota, quotaWord);
            checker.check();
            checkerWarning = checker.message; // Always display a warning message in case of thread conflict
            // If another thread deleted the quota, rowExists is false. The save then inserts under
            // the old ID without deletes and reports a create to the scheduler, while the
            // checker's message is still returned as a warning.
            rowExists = !checker.wasDeleted;
            checker = null;
            if (rowExists)
                QueryResAttr(currentDefinition);
        }

        // a saved quota is never a NetApp quota
        quota.qFilerID = -1;

        // TAlert uses ID as a foreign key so I assign the same value to both
        quota.alertID = quota.ID;

        // TAlert also has quota id embedded in alert definition
        quota.qAlert.aldAlertID = quota.ID;

        // update t_quota_definition
        TQuotaDefinition parentAccessor = new TQuotaDefinition(dbc);
        // Each table is updated by deleting the old row when it exists and then inserting afresh,
        // so inserts never collide with a stored row of the same ID.
        if (rowExists)
            parentAccessor.deleteByID(quota.ID, quotaWord);
        parentAccessor.insert(quota, quotaWord);
        parentAccessor = null;

        // update the alert
        TAlertDefinition alertAccessor = new TAlertDefinition(dbc);
        if (rowExists)
            alertAccessor.deleteByID(quota.ID);
        alertAccessor.insert(quota, quota.qAlert);
        alertAccessor = null;

        // update the schedule
        TSchedule scheduleAccessor = new TSchedule(dbc);
        if (rowExists)
            scheduleAccessor.deleteByID(quota.ID, JOB_TYPE_LABEL);
        // Called between the schedule delete and insert, on the same quota object that insert then
        // writes.
        ScheduleQueue.routine.getHighRunNumber(quota);
        scheduleAccessor.insert(quota, JOB_TYPE_LABEL);
        scheduleAccessor = null;

        // update the resources and attributes
        NameList newDef[] = { quota.qComputers, quota.qComputerGroups, quota.qFilesystems, quota.qFSGroups, quota.qUsers,quota.qUserGroups };
        NameList oldDef[] = { currentDefinition.qComputers, currentDefinition.qComputerGroups, currentDefinition.qFilesystems, currentDefinition.qFSGroups, currentDefinition.qUsers,currentDefinition.qUserGroups };
        NameListSaver saver = new NameListSaver(dbc, response);
        short type = 19;
        saver.saveAllObjectsSelected(quota.qAllResources, quota.ID, type);
        saver.saveAllObjectsSelected(quota.qAllUsers, quota.ID, type, type);

        // rowExists is passed so the saver knows whether stored lists exist to compare against.
        saver.save(quota, quotaWord, type, quota.ID, newDef, oldDef, createTablesMap(), rowExists);

        // tell the scheduler about the save
        if (rowExists)
            ScheduleQueue.routine.addEdit(quota);
        else
            ScheduleQueue.routine.addCreate(quota);

        if (checkerWarning != null) {
            // A race warning is reported with status 4 only after everything has been written.
            response.status = 4;
            response.errorMessage = checkerWarning;
        }

        if(TraceLogger.enableTrace)
            TraceLogger.exit(QuotaDefHndlr.class.getName(), "save");
    }

    /**
     * Uses the request data as the quota to fill or save and returns it as responseData on
     * success. The quota is only locked when it has a positive ID; a read takes lock type 2 and a
     * save lock type 1. The lock is taken before the connection.
     */
    public Response handle(Request request, Transceiver transceiver) {
        if(TraceLogger.enableTrace)
            TraceLogger.entry(QuotaDefHndlr.class.getName(), "handle", "request, transceiver");

        // build the initial response
        response = Response.getResponse((short) 0, null);

        // verify the request
        if (!RequestChecker.isDesiredType(Quota.class, request, response)) {
            Response traceResult = response;
            if(TraceLogger.enableTrace)
                TraceLogger.exit(QuotaDefHndlr.class.getName(), "handle", traceResult);
            return traceResult;
        }

        // read the request data and get a lock if necessary
        quota = (Quota) request.requestData;
        // An empty quota means a read; anything else is a save, including a new quota with ID at
        // or below zero.
        boolean forRetrieve = quota.isEmpty();
        String resourceName;
        if (quota.ID <= 0)
            resourceName = null;
        else
        {
            resourceName = Integer.toString(quota.ID);
            byte lockType;
            if(forRetrieve)
                lockType = 2;
            else
                lockType = 1;
            LockManager.lock((short) 0, RESOURCE_TYPE, resourceName, lockType, true);
        }

        /* get a DB connection */
        dbc = Server.getConnection();
        try {
            // either retrieve or save the quota
            if (forRetrieve)
                retrieve();
            else
                save();

            // return the requested data
            response.responseData = quota;
        } catch(GeneralException e) {
            if(TraceLogger.enableTrace)
                TraceLogger.exception(QuotaDefHndlr.class.getName(), "handle", e);
            // Raises the status to 12 when it is 0 or the warning value 4, keeping any higher
            // status already set.
            if (response.status <= 4)
                response.status = 12;
            response.errorMessage = e.getMessage();
        } finally {
            // release the connection and locks
            Server.returnConnection(dbc);
            // Unlocks only what was locked: the quota lock needs a name, and the PROFILE lock is
            // only attempted after a save path.
            if (resourceName != null)
                LockManager.unLock((short) 0, RESOURCE_TYPE, resourceName);
            if (!forRetrieve)
                LockManager.unLock((short) 0, "PROFILE", rowLockName);
        }

        Response traceResult = response;
        if(TraceLogger.enableTrace)
            TraceLogger.exit(QuotaDefHndlr.class.getName(), "handle", traceResult);
        return traceResult;
    }
}

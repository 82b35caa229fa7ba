package com.syrerio.itsrm.TStorm.server.svp;

import com.syrerio.itsrm.TStorm.common.FsNameList;
import com.syrerio.itsrm.TStorm.common.GuiExtensionPolicy;
import com.syrerio.itsrm.TStorm.repository.NameListSaver;
import com.syrerio.itsrm.TStorm.repository.RepositoryAccess;
import com.syrerio.itsrm.TStorm.repository.TExtensionPolicy;
import com.syrerio.itsrm.TStorm.repository.TResFS;
import com.syrerio.itsrm.TStorm.server.guireq.GuiListReq;
import com.syrerio.itsrm.backend.LockManager;
import com.syrerio.itsrm.backend.RequestChecker;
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
import com.syrerio.itsrm.storage.StorageException;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.Connection;
import java.util.HashMap;
import java.util.Map;

/**
 * Processes the part of the GUI request associated with handling
 * space management policies.  Basically, there are two types
 * of requests: 1) requests to retrieve a policy, and 2) requests to create
 * or update a policy.  In the first type of request, the request object contains
 * either an empty requestData object or an ID number.  In the former
 * case, it is supposed to return a list of filesystems, and in the latter,
 * the detailed data on a policy.  In the second type of request, the request
 * object contains a fully populated requestData object.
 *
 */
public class GuiExtensionHndlr implements RequestHandler, ThrowAway {

    // Constants

    public static final String RESOURCE_TYPE = "FSEXTENSION";
    /**
     * Save requests take an exclusive lock on this key around the filesystem assignment save, so
     * concurrent saves of different policies cannot reassign the same filesystem at the same
     * moment.
     */
    public static final String ALL_POLICY    = "ALL_POLICIES";    // globally locked on this value
    /**
     * Both concatFsAndPolicy and removePolicy use this marker. A filesystem name that itself
     * contains this sequence after its first character would be cut short by removePolicy.
     */
    public static final String FOREIGN_POLICY_PREFIX = "   (";   // fs_name(prefix)policy_name
    public static final String JOB_TYPE_LABEL = MessageLog.getMessageNoID("STS0304L");

    // Instance variables
    private GuiExtensionPolicy guiPolicy;
    private Response response;
    private Connection dbc;
    private NameList toDelete;
    private NameList bad;

    /**
     *  Handle the GUI request.
     */
    @Override
    public Response handle(Request request, Transceiver receiver)
    {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(GuiExtensionHndlr.class.getName(), "handle",
                new String [] {"request", "transceiver"},
                new Object [] {request, receiver});
        response = Response.getResponse((short)0, null);

        dbc = Server.getConnection();
        if(dbc == null)
        {
            Server.setResponseError(response, "GEN0050E");
            if (TraceLogger.enableTrace)
                TraceLogger.exit(GuiExtensionHndlr.class.getName(), "handle", response);
            return response;
        }

        // get the policy from the request
        if (request.requestData == null)
            guiPolicy = new GuiExtensionPolicy();
        else
        {   // check the request data.
            if (!RequestChecker.isDesiredType(GuiExtensionPolicy.class, request, response))
            {
                if (TraceLogger.enableTrace)
                    TraceLogger.exit(GuiExtensionHndlr.class.getName(), "handle", response);
                return response;
            }
            guiPolicy = (GuiExtensionPolicy) request.requestData;
        }

        // decide whether it's a list request or a save request
        boolean listRequest = guiPolicy.isEmpty();

        String key = null;
        try
        {
            // New policies (ID <= 0) take no lock. key stays null, so the finally block skips
            // unLock.
            if(guiPolicy.ID > 0)   // only existing policies are locked
            {
                key = Integer.toString(guiPolicy.ID);

                // on fetch requests, use a shared lock;
                // on save requests, use an exclusive lock
                byte lockType = (byte) ((listRequest) ? 2 : 1);

                LockManager.lock((short)0, RESOURCE_TYPE, key, lockType, true);
            }
            if (listRequest)
            {
                if (guiPolicy.ID > 0)
                    fetchPolicy();
                else
                    buildFsList();
            }
            else
                savePolicy();

            // prepare the non-error reply
            response.responseData = guiPolicy;
        }
        catch (StorageException se)
        {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(GuiExtensionHndlr.class.getName(), "handle", se);
            // Status 76 is checked by value only. In that case the status is kept and only the
            // message text is copied from the exception.
            if (response.status == 76)
                response.errorMessage = se.getMessage();
            else
                Server.setResponseError(response, se);
        }
        finally
        {
            if (key != null)
                LockManager.unLock((short)0, RESOURCE_TYPE, key);
            // The connection is returned on every path after it was obtained, including after
            // exceptions.
            Server.returnConnection(dbc);
        }

        if (TraceLogger.enableTrace)
            TraceLogger.exit(GuiExtensionHndlr.class.getName(), "handle", response);
        return response;
    }

    /**
     *        Gets the full detail on the policy object.
     * @throws StorageException  the superclass for all SQL, JDBC, etc. errors
     */
    private void fetchPolicy() throws StorageException
    {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(GuiExtensionHndlr.class.getName(), "fetchPolicy", "");

        TSchedule sched = new TSchedule(dbc);
        sched.retrieve(guiPolicy, JOB_TYPE_LABEL);
        // Locals are set to null right after use throughout this class so the objects become
        // unreachable before the method ends.
        sched = null;

        // get the policy details
        int ID = guiPolicy.ID;
        TExtensionPolicy ext = new TExtensionPolicy(dbc);
        guiPolicy.gpPolicy = ext.selectByID(ID);
        ext = null;
        if (guiPolicy.gpPolicy == null)
        {
            if (TraceLogger.enableTrace)
                TraceLogger.exit(GuiExtensionHndlr.class.getName(), "fetchPolicy");
            // The entry/exit trace is closed before throwing, so traced calls stay balanced.
            throw new StorageException("STS0305E", new Object [] {String.valueOf(ID)});
        }

        // get the names of the filesystems to be extended
        buildFsList();

        // get the alerts
        TAlertDefinition adef = new TAlertDefinition(dbc);
        adef.prepSelectByID(false, false);
        guiPolicy.gpAlert = adef.getByID(guiPolicy.ID);
        adef.closeSelect();

        if (TraceLogger.enableTrace)
            TraceLogger.exit(GuiExtensionHndlr.class.getName(), "fetchPolicy");
    }

    /**
     * Builds the list of extendable filesystems.  A filesystem assigned to
     * another policy gets that policy's name appended within parentheses and
     * is marked as being in a foreign policy.  Copies of the filesystems
     * assigned to this policy are collected into the policy's filesystem list.
     * @throws StorageException  the superclass for all SQL, JDBC, etc. errors
     */
    private void buildFsList() throws StorageException
    {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(GuiExtensionHndlr.class.getName(), "buildFsList", "");

        FsNameList fs = null;
        NameList front = null;
        NameList rear = null;

        // get a list of name-ID / ID2 of all type-83 schedules
        // (to obtain FS-to-policy relationships)
        TSchedule sched = new TSchedule(dbc);
        GuiListReq req = new GuiListReq();
        req.listRequested = 83;
        NameList policies = sched.selectNames(req);
        sched = null;

        // get the filesystem-to-policy assignments,
        // keyed by filesystem ID
        TResFS tFs = new TResFS(dbc);
        tFs.initQueryByAttrType((short) 83);
        int lastPolicyID = -1;
        NameList fsWithPolicyID = new NameList(); // place to receive policy assignment data for the FS
        NameList policy = null;
        HashMap fsMap = new HashMap();
        while(tFs.fetchQueryBySchedule(fsWithPolicyID))
        {
            // This assumes rows arrive grouped by policy ID, so the linear search through the
            // policies runs only once per group. If policy IDs are interleaved, the result is
            // still correct but each change repeats the search.
            if (fsWithPolicyID.nlID2 != lastPolicyID)
            {   // find the policy object which has this ID
                lastPolicyID = fsWithPolicyID.nlID2;
                for (policy = policies; policy != null; policy = policy.nlNext)
                {
                    if (policy.nlID == lastPolicyID)
                        break;
                }
            }
            // policy keeps the result of the last search. If no schedule has this ID, the loop
            // leaves policy null and the row is skipped.
            if (policy != null)  // in case the FS is assigned to a nonexistent policy
            {   // add this pair to the hashmap
                fsWithPolicyID.nlName = policy.nlName; // remember the policy name
                // Each matched row gets a fresh NameList, because the map keeps the stored object.
                // When a row has no matching policy, its object is reused for the next fetch.
                fsMap.put(new MutableInteger(fsWithPolicyID.nlID), fsWithPolicyID);
                fsWithPolicyID = new NameList();
            }
        }

        // get list of potentially extendable filesystems
        fs = tFs.queryExtendable();
        tFs = null;

        // match up the candidate extendable FS's with those in the hashmap.
        // if an FS is in this policy, append a copy of it to this policy's FS list.
        // if it's in some other policy, qualify its name and mark it as foreign.
        MutableInteger key = new MutableInteger();
        StringBuffer workBuffer = new StringBuffer();
        for (NameList terminus = fs; terminus != null; terminus = terminus.nlNext)
        {
            key.value = terminus.nlID;
            // The same MutableInteger key is reused for every lookup. This works only if
            // MutableInteger equality and hashing go by value, as the map was filled with separate
            // instances.
            policy = (NameList) fsMap.get(key);
            if (policy != null)
            {
                if (policy.nlID2 == guiPolicy.ID)
                {   // in this policy. clone the fs name list element, link it after rear, then set rear to the clone
                    // The entry is cloned so that the copy's nlNext can be relinked into this
                    // policy's list without breaking the full candidate list fs.
                    NameList copy = (NameList) terminus.clone();
                    if (rear == null)
                        front = copy;
                    else
                        rear.nlNext = copy;
                    copy.nlNext = null;
                    rear = copy;
                }
                else // qualify the name and set "in foreign policy"
                {
                    // The name is changed in place on the list that is returned as gpFilesystems,
                    // so the GUI shows "fs   (policy)" for filesystems that belong to another
                    // policy.
                    terminus.nlName = concatFsAndPolicy(terminus.nlName, policy.nlName, workBuffer);
                    ((FsNameList) terminus).fsInForeignPolicy = true;
                }
            }
        }
        guiPolicy.gpFilesystems = fs;
        // gpPolicy is only loaded when ID > 0. On a plain list request it is never dereferenced
        // here, so it does not need to exist.
        if (guiPolicy.ID > 0)
            guiPolicy.gpPolicy.epFilesystem = front;

        if (TraceLogger.enableTrace)
            TraceLogger.exit(GuiExtensionHndlr.class.getName(), "buildFsList");
    }

    /**
     *        Saves a space management policy into the database.  This involves
     * creating a job type 83 schedule row for it and saving the related
     * data in the extension policy table.  Also, it requires saving
     * the many-to-many relationship between this policy and its associated
     * filesystems, and the one-to-many relationship between this policy
     * and its associated alerts.
     * @throws StorageException   the superclass for all SQL, JDBC, etc. errors
     */
    private void savePolicy() throws StorageException
    {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(GuiExtensionHndlr.class.getName(), "savePolicy", "");

        String message = null;
        NameList affectedList = null;

        // if this is an update, check for race condition
        boolean update;
        if(guiPolicy.ID <= 0)
        {
            // A new ID is drawn before anything is inserted. The schedule, alert and extension
            // rows all share this value.
            guiPolicy.ID = RepositoryAccess.getIdentifier(1, 1, dbc);
            update = false;
        }
        else
        {   // ID is set so it's an update
            RaceConditionChecker racecheck = new RaceConditionChecker(dbc, "t_schedule",
                TSchedule.ID_COLUMN_NAME, guiPolicy, JOB_TYPE_LABEL);
            racecheck.check();
            message = racecheck.message;
            // If another user deleted the policy, this save is treated as a create under the same
            // ID, and racecheck.message is returned later with status 4.
            update = !racecheck.wasDeleted;
            racecheck = null;

            if (update)
            {   // find the filesystems currently linked to this policy
                TResAttr fsa = new TResAttr(dbc);
                fsa.prepQueryByAttr();
                ResourceAttribute ra = new ResourceAttribute();
                ra.raAttributeID = guiPolicy.ID;
                ra.raAttributeType = 83;
                ra.raResourceType = 3;
                // affectedList holds the filesystems linked before this edit, so NameListSaver can
                // work out which links to add and which to drop.
                affectedList = fsa.getResAttr(ra);
                fsa.closeSelect();
            }
        }

        // put the data into the t_schedule table.
        TSchedule sched = new TSchedule(dbc);
        // Each update is done as delete followed by insert. The schedule, alert and extension rows
        // are all replaced this way.
        if (update)
            sched.deleteByID(guiPolicy.ID, JOB_TYPE_LABEL);
        ScheduleQueue.routine.getHighRunNumber(guiPolicy);
        sched.insert(guiPolicy, JOB_TYPE_LABEL);
        sched = null;

        // Alert rows and extension rows are keyed by the policy ID, which is why ext.deleteByID is
        // passed alertID.
        guiPolicy.alertID = guiPolicy.ID; // alert ID is the same as the policy ID.

        // save alerts into the t_alert_definition and t_alert_recipient tables
        TAlertDefinition adef = new TAlertDefinition(dbc);
        // remove obsolete rows from the t_alert_definition and t_alert_recipient tables
        if (update)
            adef.deleteByID(guiPolicy.alertID);
        adef.insert(guiPolicy, guiPolicy.gpAlert);

        // put the extension policy in the DB
        TExtensionPolicy ext = new TExtensionPolicy(dbc);
        if (update)
            ext.deleteByID(guiPolicy.alertID);
        ext.insert(guiPolicy);
        ext = null;

        // save the many-to-many relationship between this policy and its file systems
        NameList [] allThisType = new NameList [] {guiPolicy.gpPolicy.epFilesystem};
        NameList [] allOldOnes = new NameList [] {affectedList};
        Map tableIDMap = createTablesMap();
        NameListSaver nls = new NameListSaver(dbc, response);
        try
        {
            // lock all policies
            LockManager.lock((short)0, RESOURCE_TYPE, ALL_POLICY, (byte) 1, true);

            // The global ALL_POLICY lock is held only around the relationship save. It is always
            // released in finally, even if save throws.
            nls.save(guiPolicy, JOB_TYPE_LABEL, (short) 83,
                guiPolicy.ID, allThisType, allOldOnes, tableIDMap, update, true);
        }
        finally
        {
            LockManager.unLock((short)0, RESOURCE_TYPE, ALL_POLICY);
        }

        //============================================================================
        // For selected FS's that were in a foreign policy, remove the policy name
        // qualifier and clear the foreign flag, both on the selected entry and on
        // the matching entry of the extendable list.
        //===========================================================================
        NameList second = guiPolicy.gpFilesystems;

        // Only a reassigned resource can clear a foreign marker. Otherwise the names stay
        // qualified.
        if (nls.wasResourceReassigned())
        {
            for (NameList next = guiPolicy.gpPolicy.epFilesystem; next != null; next = next.nlNext)
            {
                FsNameList selected = (FsNameList) next;
                if (selected.fsInForeignPolicy)
                {
                    selected.nlName = removePolicy(selected.nlName);
                    // second only moves forward and is never reset. This finds every match only
                    // when selected entries appear in the same order as gpFilesystems.
                    while (second != null && second.nlID != selected.nlID)
                        second = second.nlNext;
                    if (second != null)
                        second.nlName = selected.nlName;
                    selected.fsInForeignPolicy = false;
                    if (second != null)
                        ((FsNameList) second).fsInForeignPolicy = false;
                }
            }
        }

        // refresh the queue if necessary
        if(nls.wasResourceReassigned())
            ScheduleQueue.routine.rebuild();

        // add the entry to the scheduler queue
        if (update)
            ScheduleQueue.routine.addEdit(guiPolicy);
        else
            ScheduleQueue.routine.addCreate(guiPolicy);

        if (message != null)
        {
            // Status 4 is a warning: the save succeeded, but the policy had been changed or
            // deleted concurrently.
            response.status = 4;
            response.errorMessage = message;
        }

        if (TraceLogger.enableTrace)
            TraceLogger.exit(GuiExtensionHndlr.class.getName(), "savePolicy");
    }

    private Map createTablesMap()
    {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(GuiExtensionHndlr.class.getName(), "createTablesMap", "");

        Map map = new HashMap();

        // Key 3 is the same resource type used as raResourceType in savePolicy. It maps to the
        // table and ID column for filesystems.
        MutableInteger key = new MutableInteger(3);
        String [] value = new String [] {"t_res_filesystem", "filesystem_id"};
        map.put(key, value);

        if (TraceLogger.enableTrace)
            TraceLogger.exit(GuiExtensionHndlr.class.getName(), "createTablesMap", map);
        return map;
    }

    /**
     * Appends the policy name within parentheses to the filesystem name.
     * @param fsName        name of the extendable FS
     * @param policyName    name of the policy the FS is assigned to
     * @param work          buffer used to build the result
     * @return              FS name + policy name combination
     */
    private String concatFsAndPolicy(String fsName, String policyName, StringBuffer work)
    {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(GuiExtensionHndlr.class.getName(), "concatFsAndPolicy",
                new String [] {"fsName", "policyName", "buffer"}, new Object [] {fsName, policyName, work});

        // The buffer is shared by every call in buildFsList, so it has to be cleared first.
        work.setLength(0);
        work.append(fsName);
        work.append(FOREIGN_POLICY_PREFIX);
        work.append(policyName);
        work.append(')');

        String answer = work.toString();
        if (TraceLogger.enableTrace)
            TraceLogger.exit(GuiExtensionHndlr.class.getName(), "concatFsAndPolicy", answer);
        return answer;
    }

    /**
     * Removes policy and punctuation from fsAndPolicy parameter.
     * @param fsAndPolicy   value qualified with policy name (see concatFsAndPolicy)
     * @return              unqualified FS name
     */
    private String removePolicy(String fsAndPolicy)
    {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(GuiExtensionHndlr.class.getName(), "removePolicy",
                new String [] {"fsAndPolicy"}, new Object [] {fsAndPolicy});

        String answer = null;

        int p = fsAndPolicy.indexOf(FOREIGN_POLICY_PREFIX);
        // p > 0 rather than >= 0, so a name that begins with the marker is returned unchanged.
        if (p > 0)
            answer = fsAndPolicy.substring(0, p);
        else
            answer = fsAndPolicy;

        if (TraceLogger.enableTrace)
            TraceLogger.exit(GuiExtensionHndlr.class.getName(), "removePolicy", answer);
        return answer;
    }
}

/*
 * Serves group definition requests against the repository. handle checks the request type and
 * turns the group type into an array index and a localized label through translateIndex. It then
 * takes a connection and a lock on the group ID and runs either retrieve or save. The per-request
 * fields requestData, response, dbc, index and objectType are set by handle before retrieve and
 * save read them, so those private methods depend on that order. save compares the request with
 * what the repository holds to find members and masks to add or remove, rewrites the group row,
 * commits, and may rebuild the schedule queue and run rollup through the static RUProcessing.
 */
package com.syrerio.itsrm.TStorm.server.svp;

import com.ibm.tpc.rollup.RULatestPostProcessingInfo;
import com.ibm.tpc.rollup.RUPostProcessingManager;
import com.ibm.tpc.rollup.RUProcessingInfoComputerGroup;
import com.ibm.tpc.rollup.RUProcessingInfoSSGroup;
import com.syrerio.itsrm.TStorm.common.GroupDefinition;
import com.syrerio.itsrm.TStorm.repository.RepositoryAccess;
import com.syrerio.itsrm.TStorm.repository.TResCompUser;
import com.syrerio.itsrm.TStorm.repository.TResFS;
import com.syrerio.itsrm.TStorm.repository.TResFabric;
import com.syrerio.itsrm.TStorm.repository.TResLibraries;
import com.syrerio.itsrm.TStorm.repository.TResUserGroup;
import com.syrerio.itsrm.TStorm.repository.TStatComputer;
import com.syrerio.itsrm.TStorm.server.guireq.GuiListReq;
import com.syrerio.itsrm.backend.LockManager;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.Group2Res;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.NameListQueryable;
import com.syrerio.itsrm.repository.RaceConditionChecker;
import com.syrerio.itsrm.repository.RepositoryAccessor;
import com.syrerio.itsrm.repository.TGroup;
import com.syrerio.itsrm.repository.TGroup2Mask;
import com.syrerio.itsrm.repository.TGroup2Res;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.scheduler.ScheduleQueue;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.ThrowAway;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * GroupDefHndlr processes group definition requests to retrieve or update the group definition repository data.
 *
 *
 */
public class GroupDefHndlr implements RequestHandler, ThrowAway {
    /**
     * Class names handed to RepositoryAccessor.newAccessor in getCurrentMembers, this one for
     * index 4 and the next for index 7; both accessors are created by name.
     */
    private static final String TS_ACCESSOR    = "com.syrerio.itsrm.Db.repository.TResTablespace";
    private static final String ARRAY_ACCESSOR = "com.syrerio.itsrm.San.repository.TResDiskArray";
    
    /** label IDs used to name the object type of a group */
    private static final String[] labelIDs = {"STS0103L", "STS0104L", "STS0102L", "STS0101L", "STS0159L",
                                              null, null, "STS0172L", "STS0907L", "STS0908L",
                                              "STS0800L", "STS0801L", "STS0805L", "STS0811L",
                                              "STS0812L", "STS0804L"};

    /** database table names used when member data is inserted/updated/deleted */
    public static final String[] tableNames = {"t_res_comp_user", "t_res_user_group", "t_res_filesystem",
                                               "t_stat_computer", "t_res_tablespace", null, null,
                                               "t_res_storage_subsystem", "t_res_fabric", "t_res_tape_library",
                                               "t_group2res", "t_group2res", "t_group2res", "t_group2res",
                                               "t_group2res", "t_group2res"};

    /** column names used when member data is inserted/updated/deleted */
    private static final String[] idColumnNames = {"user_id", "id", "filesystem_id", "computer_id",
                                                   "tablespace_id", null, null, "subsystem_id", "fabric_id",
                                                   "tape_library_id", null, null, null, null, null, "subsystem_id"};

    /** index used to determine table name and object type included in error response */
    private static byte[] indexMap = new byte[274];

    // maps group types to indexes into the label, table and column arrays
    static {
        // Every entry starts at -1, so translateIndex rejects any group type not given a mapping
        // below. Each assigned value is a position shared by labelIDs, tableNames and
        // idColumnNames. Positions 5 and 6 of those arrays hold null and are never chosen.
        Arrays.fill(indexMap, (byte)-1);
        // Example: group type 6 maps to position 0, giving label STS0103L, table t_res_comp_user
        // and column user_id. Group type 48 maps to 4, giving t_res_tablespace and tablespace_id.
        indexMap[6]   = 0;
        indexMap[8]   = 1;
        indexMap[2]   = 2;
        indexMap[0]   = 3;
        indexMap[48]  = 4;
        indexMap[77]  = 7;
        indexMap[113] = 8;
        indexMap[133] = 9;
        // Positions 10 to 14 share the table name t_group2res and a null column name. Position 15,
        // used for type 168, also names t_group2res but pairs it with subsystem_id.
        indexMap[89]  = 10;
        indexMap[90]  = 11;
        indexMap[94]  = 12;
        indexMap[98]  = 13;
        indexMap[99]  = 14;
        indexMap[168] = 15;
    }
    
    /**
     * Resource type under which LockManager locks a group, with the group ID as the resource name;
     * both handle and createGroupWithMembers lock under it.
     */
    private static final String RESOURCE_TYPE = "GROUP";

    /** A type code used in the GroupDefinition request responses. */
    public static short MONITORING_GROUP = 1;

    /** A type code used in the GroupDefinition request responses. */
    public static short REPORTING_GROUP = 2;

    /**
     * Request being served. retrieve and save fill or update it in place, and handle returns it as
     * the response data on success.
     */
    private GroupDefinition requestData;
    /**
     * Response built by handle; save puts a warning status into it when the race checker reports a
     * message.
     */
    private Response        response;
    /**
     * Connection taken from Server by handle or createGroupWithMembers and returned in their
     * finally blocks; the private helpers build their repository accessors on it.
     */
    private Connection      dbc;
    /**
     * Position from indexMap for the current group type, set by handle from translateIndex;
     * getCurrentMembers uses it to pick an accessor, and save uses it to pick a table and column.
     */
    private int             index;
    /**
     * Localized label for the group type, passed to TGroup and RaceConditionChecker; handle stops
     * before retrieve or save whenever translateIndex leaves it null.
     */
    private String          objectType;

    /**
     * Retrieves the current members of the group.
     *
     * @return A NameList of the group members.
     */
    private NameList getCurrentMembers() throws GeneralException {
        // Monitoring groups read their members through an accessor chosen by index; every other
        // group type reads them through TGroup2Res.getMembers by group ID and type.
        if (TraceLogger.enableTrace)
            TraceLogger.entry(GroupDefHndlr.class.getName(), "getCurrentMembers", "");

        NameList groupCurMembers = null;

        // Every monitoring type maps to one of the index values tested below (6→0, 8→1, 2→2, 0→3,
        // 48→4, 77→7, 113→8, 133→9), so an accessor is always chosen on this path.
        if (whichGroup(requestData.groupType) == MONITORING_GROUP) {
            GuiListReq  req = new GuiListReq();
            req.groupID = requestData.ID;

            NameListQueryable accessor = null;

            if (index == 0)
                accessor = new TResCompUser(dbc);
            else if (index == 1)
                accessor = new TResUserGroup(dbc);
            else if (index == 2)
            	accessor = new TResFS(dbc);
            else if (index == 3) {
                // includeUnmanaged is set for index 3 alone; the other accessors get the request
                // with that flag left as constructed.
                accessor = new TStatComputer(dbc);
                req.includeUnmanaged = true;
            }
            else if (index == 4)
                accessor = (NameListQueryable)RepositoryAccessor.newAccessor(TS_ACCESSOR, dbc);
            else if (index == 7)
                accessor = (NameListQueryable)RepositoryAccessor.newAccessor(ARRAY_ACCESSOR, dbc);
            else if (index == 8) 
            	accessor = new TResFabric();
            else if (index == 9) 
            	accessor = new TResLibraries();

            // The list code is the group type plus one, except for type 6, which uses 64. For
            // example, type 0 asks for list 1 and type 48 for list 49.
            if (requestData.groupType == 6)
                req.listRequested = 64;
            else
                req.listRequested = requestData.groupType+1;

            // The returned list is the baseline that save compares against the requested members.
            groupCurMembers = accessor.selectNames(req);
        }
        else {
            // Reporting types, and types whichGroup places in neither kind such as 98, take this
            // branch.
            TGroup2Res g2rAccessor = new TGroup2Res(dbc);
            groupCurMembers = g2rAccessor.getMembers(requestData.ID, requestData.groupType);
        }

        if(TraceLogger.enableTrace)
            TraceLogger.exit(GroupDefHndlr.class.getName(), "getCurrentMembers", groupCurMembers);

        return groupCurMembers;
    }

    /**
     * Returns the current masks of the group.
     *
     * @return The masks of the group.
     */
    private NameList getCurrentMasks() throws GeneralException {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(GroupDefHndlr.class.getName(), "getCurrentMasks", "");

        // Masks are looked up by group ID only; the group type plays no part.
        TGroup2Mask g2m = new TGroup2Mask(dbc);
        final NameList traceResult = g2m.retrieveMasksByGID(requestData.ID);

        if(TraceLogger.enableTrace)
            TraceLogger.exit(GroupDefHndlr.class.getName(), "getCurrentMasks", traceResult);

        return traceResult;
    }

    /**
     * Retrieves the group definition data from the repository.
     *
     * @param subtype - Request subtype for group retrievals.
     */
    private void retrieve(short subtype) throws GeneralException {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(GroupDefHndlr.class.getName(), "retrieve", "subtype");

        TGroup  parentAccessor = new TGroup(dbc);

        // TGroup.retrieve is given requestData and objectType before members and masks are read,
        // and the accessor is dropped right after.
        parentAccessor.retrieve(requestData, objectType);
        parentAccessor = null;

        // Subtype 56, which handle always treats as a retrieval, replaces members with
        // getFSforComputer given the current members, the group ID and type. Masks are not loaded
        // on this path.
        if (subtype == 56) {
            TGroup2Res g2rAccessor = new TGroup2Res(dbc);
            requestData.members = g2rAccessor.getFSforComputer(requestData.members, requestData.ID,
                                                               requestData.groupType);
        }
        else {
        	// Type 94 lets TGroup2Res.getTSgroupMembers fill requestData itself instead of
        	// assigning members from getCurrentMembers.
        	if (requestData.groupType == 94) {
        		TGroup2Res g2rAccessor = new TGroup2Res(dbc);
        		g2rAccessor.getTSgroupMembers(requestData);
            }  else { 
                requestData.members = getCurrentMembers();
            }
            // Masks are loaded for reporting types and for type 98, which whichGroup classifies as
            // neither kind. Type 99, though a reporting type, gets no masks.
            if ((whichGroup(requestData.groupType) == REPORTING_GROUP || requestData.groupType == 98)
                && requestData.groupType != 99)
                requestData.maskList = getCurrentMasks();
        }

        if(TraceLogger.enableTrace)
            TraceLogger.exit(GroupDefHndlr.class.getName(), "retrieve");
    }

    /**
     *
     * Parses the input NameList for  NameList of the required type.
     *
     * @param  inputList input NameList
     * @param  type      groupType to select
     * @return Selected nameList
     */

    private NameList parseNameList(NameList inputList, short type) throws GeneralException {
        // Filters the list in place by relinking: each node whose nlInfo equals type gets the
        // filtered remainder as its nlNext, so the input chain itself changes. Example:
        // A(49)→B(50)→C(49) with type 49 returns A with A.nlNext = C. A null or fully unmatched
        // list gives null, and recursion depth grows with the number of matching nodes.
        if(TraceLogger.enableTrace)
            TraceLogger.entry(GroupDefHndlr.class.getName(), "parseNameList", "inputList, type");

        NameList parsedList = null;

        while (inputList != null) {
            if (inputList.nlInfo == type) {
                parsedList = inputList;
                parsedList.nlNext = parseNameList(inputList.nlNext, type);

                final NameList traceResult = parsedList;

                if(TraceLogger.enableTrace)
                    TraceLogger.exit(GroupDefHndlr.class.getName(), "parseNameList", traceResult);

                return traceResult;
            }
            // Non-matching nodes are skipped until the next match, which then links to the
            // recursive result.
            inputList = inputList.nlNext;
        }

        final NameList traceResult = parsedList;

        if(TraceLogger.enableTrace)
            TraceLogger.exit(GroupDefHndlr.class.getName(), "parseNameList", traceResult);

        return traceResult;
    }

    /**
     * Saves the changes to the group definition.
     */
    private void save() throws GeneralException {
        // Computes two diffs between the repository and the request, members by ID and masks by
        // name, then replaces the group row and applies them. Nodes of the current lists are
        // relinked along the way rather than copied.
        if (TraceLogger.enableTrace)
            TraceLogger.entry(GroupDefHndlr.class.getName(), "save", "");

        String   checkerWarning = null;
        NameList members        = null;
        NameList tailAdd        = null;
        NameList tailRemove     = null;

        NameList masks          = null;

        boolean  rowExists;

        // A non-positive ID means a new group. A fresh identifier is assigned and current members
        // and masks stay null, so every requested member and mask is treated as an addition.
        if (requestData.ID <= 0) {
            requestData.ID = RepositoryAccess.getIdentifier(1, 1, dbc);
            rowExists      = false;
        }
        else {
            // For an existing ID, the checker's message is kept as a warning for the response. If
            // the row was deleted meanwhile, the group is recreated as new and no current members
            // are read.
            RaceConditionChecker checker = new RaceConditionChecker(dbc, "t_group", "group_id",
                                                                    requestData, objectType);
            checker.check();
            checkerWarning = checker.message;
            rowExists      = !checker.wasDeleted;
            checker        = null;

            if (rowExists) {
                members = getCurrentMembers();

                // Only reporting groups have current masks to compare; for any other type masks
                // stays null.
                if (whichGroup(requestData.groupType) == REPORTING_GROUP)
                    masks = getCurrentMasks();
            }
        }

        // Trace-only: builds comma-separated ID strings of the requested and current lists;
        // nothing built here feeds the diff below.
        if (TraceLogger.enableTrace) {
            NameList treqmembers = NameList.cloneNameList(requestData.members);
            String memids = null;
            while (treqmembers != null) {
               		if (memids == null)
               			memids = (new Integer(treqmembers.nlID)).toString();
               		else
                   		memids = memids + ", " + treqmembers.nlID ;
                treqmembers = treqmembers.nlNext;
            }
       		NameList tmembers = NameList.cloneNameList(members);
            String curmemids = null;
       		while (tmembers != null) {
       			if (curmemids == null)
       				curmemids = (new Integer(tmembers.nlID)).toString();
       			else
       				curmemids = curmemids + ", " + tmembers.nlID;
               	tmembers = tmembers.nlNext;
       		}
       		TraceLogger.traceMessage(1, GroupDefHndlr.class.getName(), "save()", "requestMembers1 =>" + memids + "<");
       		TraceLogger.traceMessage(1, GroupDefHndlr.class.getName(), "save()", "currentMembers1=>" + curmemids + "<");
        }

        // reqMembers is the list compared with current members; for type 94 it is rebuilt below
        // from three sources.
        NameList reqMembers = requestData.members;
        if (requestData.groupType == 94)
        {
            // Keep the requested members of type 49 and append the tablespace group lists to them
        	reqMembers = parseNameList(requestData.members, (short) 49);
        	// Type 94 keeps only requested entries with nlInfo 49 and chains DbTableSpaceGroups
        	// and then DbTsReportingGroups after them, relinking requestData.members in place.
        	// Each walk finds the current tail; if the list so far is empty, the next list becomes
        	// the head. Example: with no nlInfo 49 entry and a null DbTableSpaceGroups, reqMembers
        	// is DbTsReportingGroups alone.
        	NameList tempMembers = reqMembers;
   			// Go to the end of the list (if there's any) before reattaching the next one
        	while ((tempMembers != null) && (tempMembers.nlNext != null))
        		tempMembers = tempMembers.nlNext;
        	// Attach the next list depending on the current list is empty or not
        	if (tempMembers == null)
        	{
        		tempMembers = requestData.DbTableSpaceGroups;
        		reqMembers = tempMembers;
        	}
        	else
        		tempMembers.nlNext = requestData.DbTableSpaceGroups;
        	// Go to the end of the list (if there's any) before reattaching the next one
        	while ((tempMembers != null) && (tempMembers.nlNext != null))
        		tempMembers = tempMembers.nlNext;
        	// Attach the next list depending on the current list is empty or not
        	if (tempMembers == null)
        	{
        		tempMembers = requestData.DbTsReportingGroups;
        		reqMembers = tempMembers;
        	}
        	else
        		tempMembers.nlNext = requestData.DbTsReportingGroups;
        }
        else
        if (requestData.groupType == 48)
        {
        	// Keep only the current members of type 49
        	NameList tempMembers = parseNameList(members, (short) 49);
        	// For type 48 only current members with nlInfo 49 take part, so other current entries
        	// are neither matched nor removed.
        	members = tempMembers;
        }

        // Current members are indexed by ID, each under a new MutableInteger. The single lookup
        // key below is only ever passed to remove, never stored, so changing its value cannot
        // disturb the map. A duplicate current ID replaces the earlier node.
        Map   map  = new HashMap();
        String curids = null;
        while (members != null) {
            MutableInteger key = new MutableInteger(members.nlID);
            map.put(key, members);
            if (curids == null)
               	curids = (new Integer(members.nlID )).toString();
            else
               	curids = curids + ", " + members.nlID;

            members = members.nlNext;
        }

        NameList       toAdd = null;
        MutableInteger key   = new MutableInteger();
        String ids = null;

        // Requested IDs found in the map are removed from it and kept as they are; the rest are
        // cloned and prepended to toAdd. Example: current {1,2,3} and requested {2,4} give toAdd
        // {4} and leave 1 and 3 in the map as removals. A requested ID listed twice is added twice
        // if not current; if current, its second occurrence is added.
        while (reqMembers != null) {
            key.value = reqMembers.nlID;
            if (ids == null)
               	ids = (new Integer(reqMembers.nlID)).toString();
            else
               	ids = ids + ", " + reqMembers.nlID;
            
            if (map.remove(key) == null) {
                NameList element = (NameList)reqMembers.clone();

                element.nlNext = toAdd;
                toAdd          = element;

                // The first element prepended ends the list, so tailAdd is its last node;
                // mask-derived additions are appended there later.
                if (toAdd.nlNext == null)
                    tailAdd = toAdd;
            }
           	
            reqMembers = reqMembers.nlNext;
        }
        
        if (TraceLogger.enableTrace) {
        	TraceLogger.traceMessage(1, GroupDefHndlr.class.getName(), "save()", "requestMembers2 =>" + ids + "<");
       	    TraceLogger.traceMessage(1, GroupDefHndlr.class.getName(), "save()", "currentMembers2 =>" + curids + "<");
        }

        NameList i = null;

        // Whatever remains in the map is current but not requested. These original nodes are
        // relinked into members, which the earlier loop left null, and tailRemove marks the last
        // one for later appending.
        for (Iterator iterator = map.values().iterator(); iterator.hasNext(); ) {
            i         = (NameList)iterator.next();
            i.nlNext  = members;
            members   = i;

            if (members.nlNext == null)
                tailRemove = members;
        }

        map = null;

        NameList mask = null;
        NameList toAddmasks = null;
        NameList toRemovemasks = null;
        NameList toRetainmasks = null;

        // Masks are diffed by the hash code of nlName. Current masks go in the map; requested
        // masks found there are cloned into toRetainmasks and the rest into toAddmasks; masks left
        // in the map become toRemovemasks.
        map = new HashMap();
        mask = masks;
        while (mask != null) {
            String s = mask.nlName;
            key = new MutableInteger(s.hashCode());

            map.put(key, mask);
            mask = mask.nlNext;
        }

        key  = new MutableInteger();

        mask = requestData.maskList;
        while (mask != null) {
            String s = mask.nlName;
            key = new MutableInteger(s.hashCode());

            if (map.remove(key) == null) {
                NameList element = (NameList)mask.clone();
                element.nlNext = toAddmasks;
                toAddmasks     = element;
            } else {
                NameList element = (NameList)mask.clone();
                element.nlNext = toRetainmasks;
                toRetainmasks     = element;
            }

            mask = mask.nlNext;
        }

        i = null;

        for (Iterator iterator = map.values().iterator(); iterator.hasNext(); ) {
            i          = (NameList)iterator.next();
            i.nlNext   = toRemovemasks;
            toRemovemasks = i;
        }

        map = null;


        TGroup accessor = new TGroup(dbc);

        // The group row is deleted and inserted again rather than updated; for a new or vanished
        // group only the insert runs.
        if (rowExists)
            accessor.deleteByID(requestData.ID, objectType);

        accessor.insert(requestData, requestData.groupType, objectType);

        // Monitoring groups store membership through setGroup on the type's table and id column.
        // Removals pass index+1 where additions pass the group ID.
        if (whichGroup(requestData.groupType) == MONITORING_GROUP) {
            if (members != null)
                accessor.setGroup(tableNames[index], idColumnNames[index], index+1, members);

            if (toAdd != null)
                accessor.setGroup(tableNames[index], idColumnNames[index], requestData.ID, toAdd);

            // Types 6, 8, 113 and 133 finish here after committing, so masks, the TGroup2Res
            // update, the audit message, the checker warning and rollup are not reached for them.
            // Types 113 and 133 also rebuild the schedule queue.
            if ((requestData.groupType == 6) ||
                (requestData.groupType == 8) ||
                (requestData.groupType == 113) ||
                (requestData.groupType == 133)) {
                accessor.commit();
                if ((requestData.groupType == 113) ||
                    (requestData.groupType == 133))
                    ScheduleQueue.routine.rebuild();
                if (TraceLogger.enableTrace)
                    TraceLogger.exit(GroupDefHndlr.class.getName(), "save");

                return;
            }
        }

        // The audit line records Modify or Create depending on whether the row existed, with the
        // creator and the group name.
        String action ;
        if (rowExists)
            action = "Modify group"; 
        else
            action = "Create group"; 

        if (TraceLogger.enableAudit)
            TraceLogger.auditMessage(GroupDefHndlr.class.getName(), "save()", "\n Username="+requestData.creator+" "+action + ".  Group name='" + requestData.getName()+"'");

        TGroup2Mask g2m = new TGroup2Mask(dbc);

        // Mask rows are inserted and deleted before the mask-derived members are worked out below.
        g2m.handleInsertDelete(requestData.ID, toAddmasks, toRemovemasks, false);

        // Resources matched only by added masks, and not by retained ones, are appended after
        // tailAdd, or become toAdd when there are no explicit additions. tailAdd is non-null
        // whenever toAdd is, since it was set with the first addition.
        if (toAddmasks != null) {
            if (toAdd != null) {
                tailAdd.nlNext = resolveMaskMembers(toRetainmasks, toAddmasks);
            }
            else
                toAdd = resolveMaskMembers(toRetainmasks, toAddmasks);
        }

        // Likewise, resources of removed masks not covered by retained masks join the removal list
        // after tailRemove, or become it when that list is empty.
        if (toRemovemasks != null) {
            if (members != null) {
                tailRemove.nlNext = resolveMaskMembers(toRetainmasks, toRemovemasks);
            }
            else
                members = resolveMaskMembers(toRetainmasks, toRemovemasks);
        }

        // If addRemoveResources fails for a newly created group, its just-inserted row is deleted
        // before the exception goes on to handle, which turns it into an error status. The commit
        // below is not reached on this path.
        try {
            TGroup2Res r_accessor = new TGroup2Res(dbc);
            r_accessor.addRemoveResources(requestData.ID, requestData.groupType, toAdd, members, true);
        } catch (GeneralException ge) {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(GroupDefHndlr.class.getName(), "save", ge);
            if (!rowExists)
                accessor.deleteByID(requestData.ID, objectType);
            if (TraceLogger.enableTrace)
                TraceLogger.exit(GroupDefHndlr.class.getName(), "save");
            throw ge;
        }

        accessor.commit();

        // These four types rebuild the schedule queue after the commit.
        if ((requestData.groupType == 0) ||
            (requestData.groupType == 2) ||
            (requestData.groupType == 77) ||
            (requestData.groupType == 48))
            ScheduleQueue.routine.rebuild();

        // A race-checker message turns the reply into a warning (status 4) even though the save
        // succeeded. Rollup then runs with delete false, so no group is marked missing.
        if (checkerWarning != null) {
            response.status       = 4;
            response.errorMessage = checkerWarning;
        }

        // Rollup processing
        RUProcessing(this.dbc, requestData.ID, requestData.groupType, requestData.getTrueName(), false);
        if (TraceLogger.enableTrace)
            TraceLogger.exit(GroupDefHndlr.class.getName(), "save");
    }


    // Rollup processing for the group and its ancestor groups
    public static void RUProcessing(Connection dbConnection,
            								   int groupID, short groupType,
            								   String groupName,  boolean delete) 
    {
    	// Only group types 0, 89, 77 and 168 get rollup work; every other type returns at the
    	// switch. With delete set, the group is first marked missing by name in the matching
    	// rollup class.
    	TGroup2Res g2rAccessor = new TGroup2Res(dbConnection);

    	ArrayList parentGroups = null;

    	switch (groupType) {
    	case 0:
    	case 89:
    		if (delete) RUProcessingInfoComputerGroup.markGroupMissing(groupName);
    		break;

    	case 77:
    	case 168:
    		if (delete) RUProcessingInfoSSGroup.markGroupMissing(groupName);
    		break;

    	default:
    		return;
    	}

    	// now get his "parent" groups from t_group2res
    	// note that there may be more than 1
    	try {
    		// A failure to find ancestors is printed and treated as having none, so the group
    		// itself is still processed.
    		parentGroups = g2rAccessor.findAncestors(groupID, true);
    	} catch (com.syrerio.itsrm.common.GeneralException e1) {
    		e1.printStackTrace();

    	}

    	// The group itself uses its own ID as both resource and group ID and is added after the
    	// ancestors, so the ancestors are processed before it.
    	Group2Res g2rList = new Group2Res();
    	g2rList.g2resResourceID = groupID;
    	g2rList.g2resGroupID = groupID;
    	g2rList.g2resResourceType = groupType;
    	g2rList.groupName = groupName;

    	if (parentGroups == null) {
    		parentGroups = new ArrayList();
    	}
    	parentGroups.add(g2rList);

    	//iterate through this list of group/ancestorgroups
    	int numParents = parentGroups.size();
    	// Each entry gets a rollup info object of the class for groupType, which is handed to the
    	// post-processing manager. If the returned info says to wait, this thread blocks on that
    	// object's monitor until notified. Errors in one entry are printed and the loop moves on
    	// to the next.
    	for (int i = 0; i < numParents; ++i) {
    		RULatestPostProcessingInfo info = null;
    		Group2Res g2r = (Group2Res) parentGroups.get(i);

    		try {
    			/**
    			 * Handle the processing for the Computer Groups
    			 */
    			switch (groupType) {
    			case 0:
    			case 89:
    				info = new RUProcessingInfoComputerGroup(g2r.g2resGroupID, g2r.groupName);
    				break;

    				/**
    				 * Handle the processing for the SS Groups
    				 */
    			case 77:
    			case 168:
    				info = new RUProcessingInfoSSGroup(g2r.g2resGroupID, g2r.groupName);
    				break;

    			default:
    				break;
    			}

    			if (info != null) {
    				RUPostProcessingManager ruppm = RUPostProcessingManager.getInstance();
    				info = ruppm.processAfterRegularProbe(info);
    				synchronized (info) {
    					if (info.isShouldWait()) {
    						try {
    							info.wait();
    						} catch (InterruptedException ie) {
    							ie.printStackTrace();
    						}
    					}
    				}
    			}
    		} catch (Exception e) {
    			e.printStackTrace();
    		}
    	} //for
    }
    
    /**
     * Given current and new masks, determine the resources matched
     * by the new masks that are not already matched by the current
     * masks, as a nameList.
     *
     * @param currMasks
     *  The masks retained for this group by the current operation.
     *
     * @param newMasks
     *  The list of masks being added to or removed from this group by the current operation.
     *
     * @return members matched only by the new masks.
     */
    private NameList resolveMaskMembers(NameList currMasks, NameList newMasks) throws GeneralException {
        if(TraceLogger.enableTrace)
            TraceLogger.entry(GroupDefHndlr.class.getName(), "resolveMaskMembers", "currMasks, newMasks");

        // Set difference by resource ID: resources of newMasks minus those of currMasks. Example:
        // retained masks matching {1,2} and new masks matching {2,5} yield {5}. The result relinks
        // the nodes from getResourcesForList in HashMap order, so its order is unspecified.
        NameList currMembers = null;
        NameList newMembers  = null;
        NameList members     = null;


        TGroup2Mask gm  = new TGroup2Mask(dbc);

        currMembers = gm.getResourcesForList(currMasks);
        newMembers  = gm.getResourcesForList(newMasks);

        Map   map = new HashMap();
        while (newMembers != null) {
            MutableInteger key = new MutableInteger(newMembers.nlID);
            map.put(key, newMembers);

            newMembers = newMembers.nlNext;
        }

        MutableInteger key = new MutableInteger();

        while (currMembers != null) {
            key.value = currMembers.nlID;
            map.remove(key);

            currMembers = currMembers.nlNext;
        }

        members = null;

        NameList i = null;

        for (Iterator iterator = map.values().iterator(); iterator.hasNext(); ) {
            i         = (NameList)iterator.next();
            i.nlNext  = members;
            members   = i;
        }

        map = null;
        final NameList traceResult = members;

        if(TraceLogger.enableTrace)
            TraceLogger.exit(GroupDefHndlr.class.getName(), "resolveMaskMembers", traceResult);

        return traceResult;
    }

    /**
     * Translates a group type value into an index and a label (used for NLS).
     *
     * @param obj - An object presented as a MutableInteger.  When called the MutableInteger.value is the
     *              group type.  When the method returns, MutableInteger.value is replaced with the index value
     *              corresponding to the position of the values in the tableNames array.
     * @param response - A Response
     *
     * @return String  The object type label
     *                 <BR>or
     *                 <BR>null when the group type is not legal
     *
     */
    public static String translateIndex(MutableInteger obj, Response response) {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(GroupDefHndlr.class.getName(), "translateIndex", "obj, response");

        // A type outside 0..273 throws on the array access and leaves index at -1, the same as an
        // unmapped type. Example: type 77 becomes index 7 and returns the text for STS0172L. Type
        // 179 or 300 gets error STS0105E naming the type and a null return.
        int index = -1;

        try {
            // indexMap is a constant array -- do not modify it!
            index = indexMap[obj.value];
        }
        catch (ArrayIndexOutOfBoundsException e) {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(GroupDefHndlr.class.getName(), "translateIndex", e);
        }

        if (index >= 0) {
            // obj carries the index back to the caller; on failure it keeps the original type.
            obj.value = index;
            final String traceResult = MessageLog.getMessageNoID(labelIDs[index]);

            if(TraceLogger.enableTrace)
                TraceLogger.exit(GroupDefHndlr.class.getName(), "translateIndex", traceResult);

            return traceResult;
        }

        Object[] args = {new Integer(obj.value)};
        Server.setResponseError(response, "STS0105E", args);

        final String traceResult = null;

        if(TraceLogger.enableTrace)
            TraceLogger.exit(GroupDefHndlr.class.getName(), "translateIndex", traceResult);

        return traceResult;
    }

    /**
     * Determines to which group an input group type belongs.
     *
     * @param grpType  Group type value
     *
     * @return short   MONITORING_GROUP, REPORTING_GROUP, or 0
     *
     */
    public static short whichGroup(short grpType) {
        // Returns 1 for eight fixed monitoring types and 2 for six fixed reporting types. Any
        // other type returns 0, including types that indexMap does map, such as 98.
        short grp = 0;

        if (grpType == 6 || grpType == 8 ||
            grpType == 2 || grpType == 0 ||
            grpType == 48 || grpType == 77 ||
            grpType == 113 || grpType == 133)
            grp = MONITORING_GROUP;
        else if (grpType == 89 || grpType == 90 ||
                 grpType == 94 || grpType == 99 ||
                 grpType == 168 || grpType == 179)
            grp = REPORTING_GROUP;

        return grp;
    }

    /**
     * Used to create a group in the repository with members.
     *
     * @param def    GroupDefintion request object.
     * @param groupName  A String for the group name.
     *
     */
    public void createGroupWithMembers (GroupDefinition def, String groupName) throws GeneralException {
        if ( TraceLogger.enableTrace)
            TraceLogger.entry(GroupDefHndlr.class.getName(), "createGroupWithMembers", "def, groupName");

        // Only requestData of the handler state is set here. The group name goes to TGroup.insert
        // where save passes objectType, and requestData.ID is used as given, with no new
        // identifier assigned.
        requestData = def;
        String resourceName = Integer.toString(requestData.ID);
        // Takes the same lock type as a save in handle (1) on the group ID before any repository
        // work; finally releases it whatever happens.
        LockManager.lock((short) 0, GroupDefHndlr.RESOURCE_TYPE, resourceName,
                         (byte) 1, true);

        dbc = Server.getConnection();

        try {
            TGroup accessor = new TGroup(dbc);
            accessor.insert(requestData, requestData.groupType, groupName);
            TGroup2Res r_accessor = new TGroup2Res(dbc);
            // All members go in as additions with no removals, and one commit then covers the
            // group row and its members. A failure rolls back the connection and rethrows.
            r_accessor.addRemoveResources(requestData.ID, requestData.groupType, requestData.members, null, true);
            accessor.commit();
        }
        catch (GeneralException e) {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(GroupDefHndlr.class.getName(), "createGroupWithMembers", e);
            try {
                dbc.rollback();
            }
            catch (SQLException se) {
                if (TraceLogger.enableTrace)
                    TraceLogger.exception(GroupDefHndlr.class.getName(), "createGroupWithMembers", se);
            }
            throw e;
        }
        finally {
            if (resourceName != null)
                LockManager.unLock((short) 0, GroupDefHndlr.RESOURCE_TYPE, resourceName);

            Server.returnConnection(dbc);
        }

        if ( TraceLogger.enableTrace)
            TraceLogger.exit(GroupDefHndlr.class.getName(), "createGroupWithMembers");
    }

    /**
     * Request handler.
     *
     * @param request      Request
     * @param transceiver  Transceiver
     *
     * @return Response    Response to the request
     *
     */
    public Response handle(Request request, Transceiver transceiver) {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(GroupDefHndlr.class.getName(), "handle", "request, transceiver");

        // Starts with status 0; every exit path returns this same response object.
        response = Response.getResponse((short) 0, null);

        // A request of another type returns at once with whatever isDesiredType put in the
        // response, before any connection or lock is taken.
        if (!RequestChecker.isDesiredType(GroupDefinition.class, request, response)) {
            final Response traceResult = response;

            if (TraceLogger.enableTrace)
                TraceLogger.exit(GroupDefHndlr.class.getName(), "handle", traceResult);

            return traceResult;
        }

        requestData       = (GroupDefinition)request.requestData;
        // Use an MutableInteger to pass reference arguments to a function
        MutableInteger obj = new MutableInteger(requestData.groupType);
        // translateIndex both rejects unknown types, writing STS0105E into the response, and
        // changes obj's value from group type to array index.
        objectType        = translateIndex(obj, response);

        if (objectType == null) {
            final Response traceResult = response;

            if (TraceLogger.enableTrace)
                TraceLogger.exit(GroupDefHndlr.class.getName(), "handle", traceResult);

            return traceResult;
        }

        index   = obj.value;
        obj = null;
        dbc     = Server.getConnection();

        boolean forRetrieve;

        // Subtype 56 always retrieves, whatever forRetrieve says in the request data.
        if (request.subType == 56)
            forRetrieve = true;
        else
            forRetrieve = requestData.forRetrieve;

        String  resourceName;

        // A new group (ID 0 or less) has nothing to lock. Existing groups are locked with type 2
        // for a retrieval and type 1 for a save.
        if (requestData.ID <= 0)
            resourceName = null;
        else {
            resourceName = Integer.toString(requestData.ID);
            byte lockType;

            if (forRetrieve)
                lockType = 2;
            else
                lockType = 1;

            LockManager.lock((short) 0, GroupDefHndlr.RESOURCE_TYPE,
                             resourceName, lockType, true);
        }

        try {
            if (forRetrieve)
                retrieve(request.subType);
            else
                save();

            response.responseData = requestData;
        }
        catch (GeneralException e) {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(GroupDefHndlr.class.getName(), "handle", e);

            // An exception raises the status to 12 unless it is already above 4, so a warning 4
            // set by save becomes an error while a higher earlier status is kept. responseData is
            // not set on this path.
            if ( response.status <= 4)
                response.status = 12;

            response.errorMessage = e.getMessage();
        }
        finally {
            // The lock and connection are released here on every path; resourceName is null
            // exactly when no lock was taken.
            if (resourceName != null)
                LockManager.unLock((short) 0, GroupDefHndlr.RESOURCE_TYPE, resourceName);

            Server.returnConnection(dbc);
        }

        final Response traceResult = response;

        if (TraceLogger.enableTrace)
            TraceLogger.exit(GroupDefHndlr.class.getName(), "handle", traceResult);

        return traceResult;
    }
}

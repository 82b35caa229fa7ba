/*
 * Handles GUI requests for a database probe definition, either reading it back or saving it,
 * depending on whether the incoming DbProbe is empty. handle stores the probe, connection,
 * response and resource attribute in instance fields, and retrieve and save then read those
 * fields, so the helpers only work after handle has set them. For a probe with a positive ID, a
 * lock is held for the whole operation and released, together with the connection, in a finally
 * block. Saving replaces the alert and schedule rows, writes the probe's target lists through
 * NameListSaver using the map from createTablesMap, and queues a create or an edit with the
 * scheduler.
 */
package com.syrerio.itsrm.Db.server.svp;

import com.syrerio.itsrm.Db.common.DbProbe;
import com.syrerio.itsrm.Db.repository.TResRdbms;
import com.syrerio.itsrm.TStorm.repository.NameListSaver;
import com.syrerio.itsrm.TStorm.repository.RepositoryAccess;
import com.syrerio.itsrm.TStorm.repository.TStatComputer;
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
 * Handler for GUI Probe requests.
 */
public class DbGuiProbeHndlr implements RequestHandler, ThrowAway {
    /** Probe being saved. */
    private DbProbe probe;

    /** Response. */
    private Response response;

    /** Connection to repository. */
    private Connection dbc;

    /** Resource attribute of probe. */
    private short resourceAttribute;

    /** Job type for probe. */
    public static final String PROBE_JOB_TYPE = "PROBE";

    /** Task type for probe. */
    public static final String PROBE_JOB_TYPE_LABEL = MessageLog.getMessageNoID("STS0106L");

    /**
     * Fulfills the request by retrieving or saving to the repository.
     * @param request Request to be handled.
     * @param transceiver Transceiver object from communications layer.
     * @return Response object.
     */
    public Response handle(Request request, Transceiver transceiver) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(DbGuiProbeHndlr.class.getName(), "handle", "request, transceiver");
        }

        // The response is kept in a field because save and NameListSaver write status and messages
        // into it directly.
        response = Response.getResponse((short)0, null);

        if (RequestChecker.isDesiredType(DbProbe.class, request, response)) {
            dbc = Server.getConnection();

            // With no connection the status is 12 and nothing else runs, so no lock is taken and
            // nothing is returned to the pool.
            if (dbc == null) {
                response.status = 12;
            } else {
                probe = (DbProbe)request.requestData;

                // An empty probe means the GUI is asking to read; any content means it is sending
                // a definition to save. jobType also serves as the resource attribute that keys
                // the probe's attribute rows.
                boolean forRetrieve = probe.isEmpty();
                resourceAttribute = probe.jobType;

                String resourceName;

                // A non-positive ID marks a probe not yet stored, so there is nothing to lock, and
                // save assigns its ID later. Otherwise the ID string is the lock name under
                // PROBE_JOB_TYPE, with lock type 2 for reads and 1 for saves.
                if (probe.ID <= 0) {
                    resourceName = null;
                } else {
                    resourceName = Integer.toString(probe.ID);
                    byte lockType;

                    if (forRetrieve) {
                        lockType = 2;
                    } else {
                        lockType = 1;
                    }

                    LockManager.lock((short)0, PROBE_JOB_TYPE, resourceName, lockType, true);
                }

                try {
                    if (forRetrieve) {
                        retrieve();
                    } else {
                        save();
                    }

                    // Both paths fill in or update the same DbProbe object that arrived in the
                    // request, so that object is sent back as the response data.
                    response.responseData = probe;
                } catch (GeneralException e) {
                    if (TraceLogger.enableTrace) {
                        TraceLogger.exception(DbGuiProbeHndlr.class.getName(), "handle", e);
                    }

                    // Status 4 is the warning that save sets after a race check. Any status up to
                    // 4 is raised to 12 so that a failure never reads as success or a warning,
                    // while a higher status already placed on the response is kept.
                    if (response.status <= 4) {
                        response.status = 12;
                    }

                    response.errorMessage = e.getMessage();
                } finally {
                    // resourceName is non-null exactly when a lock was taken, so the lock is
                    // released only in that case.
                    if (resourceName != null) {
                        LockManager.unLock((short)0, PROBE_JOB_TYPE, resourceName);
                    }

                    Server.returnConnection(dbc);
                }
            }
        }

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(DbGuiProbeHndlr.class.getName(), "handle", response);
        }

        return response;
    }

    /**
     * Handles retrieval of probe from repository.
     */
    private void retrieve() throws GeneralException {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(DbGuiProbeHndlr.class.getName(), "retrieve", "");
        }

        // The schedule row fills the probe's base fields first, and the dependent lists below are
        // then read using the probe ID as it stands after that call.
        TSchedule parentAccessor = new TSchedule(dbc);
        parentAccessor.retrieve(probe, PROBE_JOB_TYPE_LABEL);
        parentAccessor = null;

        int ID = probe.ID;

        TResRdbms instanceAccessor = new TResRdbms(dbc);
        probe.dpInstances = instanceAccessor.queryDependents(ID);
        instanceAccessor = null;

        TResAttr attrAccessor = new TResAttr(dbc);
        // dpAllInstances is a flag computed from the attribute rows. Computer groups are read from
        // t_group keyed on group_id, with resource type 0.
        probe.dpAllInstances = NameListSaver.allObjectsSelected(attrAccessor, ID, resourceAttribute);
        probe.dpComputerGroups = attrAccessor.queryDependents("t_group", "group_id", ID, (short)0);
        attrAccessor = null;

        TStatComputer compAccessor = new TStatComputer(dbc);
        probe.dpComputers = compAccessor.queryDependents(ID);
        compAccessor = null;

        TAlertDefinition alertAccessor = new TAlertDefinition(dbc);
        // save stores the alert under the probe's own ID, so the alert is fetched by that same
        // number, and the prepared select is closed straight afterwards.
        alertAccessor.prepSelectByID(false, false);
        probe.dpAlert = alertAccessor.getByID(ID);
        alertAccessor.closeSelect();

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(DbGuiProbeHndlr.class.getName(), "retrieve");
        }
    }

    /**
     * Saves the probe to the repository.
     */
    private void save() throws GeneralException {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(DbGuiProbeHndlr.class.getName(), "save", "");
        }

        String checkerWarning = null;
        DbProbe currentDefinition = new DbProbe((short)39);
        boolean rowExists;

        // A new probe gets a fresh identifier from the repository and is treated as having no
        // stored rows.
        if (probe.ID <= 0) {
            // new definition

            probe.ID = RepositoryAccess.getIdentifier(1, 1, dbc);
            rowExists = false;
        } else {
            // For an existing ID, the race checker compares the probe against its t_schedule row.
            // Its message becomes a warning, and if the row was deleted in the meantime, the save
            // goes ahead as a creation.
            RaceConditionChecker checker =
                new RaceConditionChecker(dbc, "t_schedule", TSchedule.ID_COLUMN_NAME, probe,
                                         PROBE_JOB_TYPE_LABEL);
            checker.check();
            checkerWarning = checker.message;
            rowExists = !checker.wasDeleted;
            checker = null;

            // The currently stored targets are read so NameListSaver can compare the old and new
            // lists. Resource types 0, 1 and 45 match the keys in createTablesMap, while type 13
            // only records whether an all-instances row exists.
            if (rowExists) {
                // fill out currentDefinition with data from repository

                TResAttr attrAccessor = new TResAttr(dbc);
                attrAccessor.prepQueryByAttr();
                ResourceAttribute attr = new ResourceAttribute();
                attr.raAttributeID = probe.ID;
                attr.raAttributeType = resourceAttribute;

                attr.raResourceType = 0;
                currentDefinition.dpComputerGroups = attrAccessor.getResAttr(attr);

                attr.raResourceType = 1;
                currentDefinition.dpComputers = attrAccessor.getResAttr(attr);

                attr.raResourceType = 45;
                currentDefinition.dpInstances = attrAccessor.getResAttr(attr);

                attr.raResourceType = 13;
                currentDefinition.dpAllInstances = attrAccessor.getResAttr(attr) != null;

                attrAccessor.closeSelect();
            }
        }

        probe.alertID = probe.ID; //use the same ID for both
        TAlertDefinition alertDef = new TAlertDefinition(dbc);

        // Updates are done as delete then insert for both the alert and the schedule, so an
        // existing probe's rows are rewritten from the submitted definition.
        if (rowExists) {
            alertDef.deleteByID(probe.ID);
        }

        // insert the alert definition
        alertDef.insert(probe, probe.dpAlert);
        alertDef = null;

        TSchedule scheduleAccessor = new TSchedule(dbc);

        if (rowExists) {
            scheduleAccessor.deleteByID(probe.ID, PROBE_JOB_TYPE_LABEL);
        }

        // The run number is taken from the scheduler queue before the schedule row is inserted.
        ScheduleQueue.routine.getHighRunNumber(probe);
        scheduleAccessor.insert(probe, PROBE_JOB_TYPE_LABEL);
        scheduleAccessor = null;

        // for the NameSavers
        NameList[] newDef = {
            probe.dpComputerGroups, probe.dpComputers, probe.dpInstances
        };
        // oldDef lists the same kinds in the same order as newDef: groups, computers, then
        // instances. For a new probe it holds the lists of a freshly constructed DbProbe.
        NameList[] oldDef = {
            currentDefinition.dpComputerGroups, currentDefinition.dpComputers,
            currentDefinition.dpInstances
        };
        // The saver is given the response, so it can write status and messages into it directly.
        NameListSaver nlSaver = new NameListSaver(dbc, response);
        nlSaver.saveAllObjectsSelected(probe.dpAllInstances, probe.ID, resourceAttribute);
        nlSaver.save(probe, PROBE_JOB_TYPE_LABEL, resourceAttribute, probe.ID, newDef, oldDef,
                     createTablesMap(), rowExists);

        // The scheduler hears about the probe only after all rows are written: as an edit when a
        // stored row existed, and as a creation otherwise.
        if (rowExists) {
            ScheduleQueue.routine.addEdit(probe);
        } else {
            ScheduleQueue.routine.addCreate(probe);
        }

        // The warning is applied last, so a save that succeeds despite a race warning ends with
        // status 4 and the checker's message.
        if (checkerWarning != null) {
            response.status = 4;
            response.errorMessage = checkerWarning;
        }

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(DbGuiProbeHndlr.class.getName(), "save");
        }
    }

    /**
     * Creates the map from resource type to its table name and ID column name.
     */
    private Map createTablesMap() {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(DbGuiProbeHndlr.class.getName(), "createTablesMap", "");
        }

        // Keys are MutableInteger resource types 0, 1 and 45. Each value is a two-element array
        // holding the table name followed by its ID column name.
        Map map = new HashMap();
        fillMap(map, (short)0, "t_group", "group_id");
        fillMap(map, (short)1, "t_stat_computer", "computer_id");
        fillMap(map, (short)45, "t_res_rdbms", "rdbms_id");

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(DbGuiProbeHndlr.class.getName(), "createTablesMap", map);
        }

        return map;
    }

    /**
     * Adds the table name and ID column name for a resource type to the map.
     */
    private void fillMap(Map map, short resourceType, String tableName, String idColumnName) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(DbGuiProbeHndlr.class.getName(), "fillMap",
                              "map, resourceType, tableName, idColumnName");
        }

        MutableInteger key = new MutableInteger(resourceType);
        String[] value = {
            tableName, idColumnName
        };
        map.put(key, value);

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(DbGuiProbeHndlr.class.getName(), "fillMap");
        }
    }
}

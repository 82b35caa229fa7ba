/*
 * Implements the Data manager service. It manages storage resource groups and application groups,
 * and schedules optimization analysis and automation through an engine that reaches the Data
 * server. It also lists RDBMS instances and their attributes, sums capacity for subsystem,
 * database, computer and cluster groups, keeps rollup server entries, and gives per-host resource
 * keys and attributes. Each method that queries the repository opens its own connection from
 * ServiceUtils and closes it in a finally block, so no connection outlives a call. Group names are
 * turned into ids through getGroupId or TGroup.createIDFromURI before GroupManagerUtil or the
 * group manager service is called. The optimization engine is built each time with the Data server
 * host and port that getDataServerInfo reads. The trace logger, the TRACE flag set once in the
 * static block and the run Status that startup and shutdown change are shared by every instance.
 */
package com.ibm.tpc.data.api.impl;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.common.api.TPCVersion;
import com.ibm.tpc.data.api.IDataManagerService;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.data.api.ModifyAppGroupOperation;
import com.ibm.tpc.groups.api.IGroupManagerService;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.optimization.OptimizationAnalysisUtil;
import com.ibm.tpc.optimization.OptimizationConstants;
import com.ibm.tpc.optimization.OptimizationDataHelper;
import com.ibm.tpc.optimization.OptimizationRecommendUtil;
import com.ibm.tpc.optimization.automation.RecommendationProcessor;
import com.ibm.tpc.optimization.data.AnalysisTaskData;
import com.ibm.tpc.optimization.data.OptimizationResultsData;
import com.ibm.tpc.optimization.data.TPCInternalOptimizationException;
import com.ibm.tpc.optimization.data.VirtualizerExecutableRecommendationData;
import com.ibm.tpc.optimization.engine.OptimizationExecutionEngine;
import com.ibm.tpc.optimization.engine.OptimizationJobEngine;
import com.syrerio.itsrm.TStorm.repository.RepositoryAccess;
import com.syrerio.itsrm.repository.TGroup;
import com.syrerio.itsrm.repository.TPlanOptimizationTaskInput;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;
import java.util.Map;
import com.ibm.tpc.fabric.ExternalKeyConverter;
import com.ibm.tpc.fabric.FabricMsgConsts;
import com.ibm.tpc.gui.tpcserver.TPCServer;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.syrerio.itsrm.TStorm.common.Share;
import com.syrerio.itsrm.TStorm.repository.TResShare;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.LogFilePos;
import com.syrerio.itsrm.common.ReadLogResponse;
import com.syrerio.itsrm.repository.RUCluster;
import com.ibm.tpc.cepevent.EventRequest;
import com.ibm.tpc.data.api.DataManagerConstants;
import com.ibm.tpc.data.api.SRG;
import com.ibm.tpc.data.api.SRGElement;
import com.ibm.tpc.disk.api.impl.NASReportingOperationsHelper;
import com.ibm.tpc.groups.util.GroupManagerUtil;
import com.syrerio.itsrm.repository.RUComputerGroup;
import com.syrerio.itsrm.repository.RUDBCompGroup;
import com.syrerio.itsrm.repository.RUSSGroupData;
import com.syrerio.itsrm.repository.TGroup;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;
import com.syrerio.sanmgmt.middleware.data.Status;
import com.syrerio.sanmgmt.middleware.data.TPCLUMInfoChecker;
import com.syrerio.sanmgmt.middleware.data.TPCRoleChecker;
import com.syrerio.sanmgmt.middleware.interfaces.IService;

import java.sql.Connection;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Apart from the three aggregate query strings, every field is static, so all instances share the
 * logger, the TRACE flag and the run status.
 */
public class DataManagerService implements IDataManagerService, IService {

    /**
     * Returns the fixed version string held in TSNM_VERSION_CONSTANT among the static fields.
     */
    public String getVersion() {
        return TSNM_VERSION_CONSTANT;
    }

    // ---------------- groups, optimization and job marking (IDataConfigurationService, IJobMgmtService)

    /**
     * Creates a storage resource group owned by the calling user. The owner, contact and notes are
     * the group's three user provided attributes.
     */
    public boolean createStorageResourceGroup(String grpName, String description, String owner, String contact,
            String customNotes) throws TPCRemoteException, TPCServerException, MissingParameterException,
            InvalidParameterException {
        // The name is checked as mandatory parameter 1 first, then all five strings go through the
        // shared validity check, both before any connection is opened.
        GroupManagerUtil.checkMandatoryParam(grpName, "NAME", 1, "createStorageResourceGroup");
        GroupManagerUtil.checkParameterValidity(grpName, description, owner, contact, customNotes);
        DBConnection dbCon = null;
        try {
            dbCon = ServiceUtils.getConnectionOrException();
            TGroup gAccessor = new TGroup(dbCon.getConnection());
            String creator = GroupManagerUtil.getUserID();
            // Names are unique per creator only: a group of this name already owned by the caller
            // fails the call, while other users may own groups with the same name.
            if (gAccessor.selectByName(creator, grpName) != null)
                throw new InvalidParameterException(1, new TPCMessage(DataMsgConstants.NONUNIQUE_SRG_NAME_ERROR,
                        new String[] { grpName }));
            com.syrerio.itsrm.common.Group grp = new com.syrerio.itsrm.common.Group();
            // The id comes from the repository identifier allocator on the same connection that
            // later inserts the group.
            grp.grpGroupID = RepositoryAccess.getIdentifier(1, 1, dbCon.getConnection());
            // GROUP_TYPE 179 and the GENERAL flags are the same values
            // GROUP_ID_BY_QUALIFIED_NAME_SQL filters on, so a group made here can later be found
            // by its creator.name form.
            grp.grpType = 179;
            grp.grpCreator = creator;
            grp.setGrpName(grpName);
            grp.setGrpDescription(description);
            grp.grpUserAttrib1 = owner;
            grp.grpUserAttrib2 = contact;
            grp.grpUserAttrib3 = customNotes;
            grp.grpFlags = DBConstants.SRG_TYPE.GENERAL.getTypeId();
            gAccessor.createGroup(grp);
            // Nothing is committed before this point; any SQLException or GeneralException before
            // it is rethrown as a database access error.
            dbCon.commit();
            return true;
        } catch (SQLException e) {
            throw new TPCServerException(new TPCMessage(DataMsgConstants.DBACCESS_ERROR, null), e);
        } catch (GeneralException e) {
            throw new TPCServerException(new TPCMessage(DataMsgConstants.DBACCESS_ERROR, null), e);
        } finally {
            // A failing close is ignored so it cannot replace the result or the exception already
            // on its way out.
            try { if (dbCon != null) dbCon.close(); } catch (SQLException ignore) {}
        }
    }

    /**
     * Creates a top level application group owned by the calling user, through the group manager
     * service. The command line hands name, type, subtype, description and the three user provided
     * attributes in this order.
     */
    public boolean createApplicationGroup(String grpName, String groupLabel, String subtypeLabel, String description,
            String udp1, String udp2, String udp3) throws TPCRemoteException, TPCServerException,
            MissingParameterException, InvalidParameterException {
        // The caller becomes the creator and the icon is 0; the group manager's create returns a
        // number, and any value above 0 counts as success.
        com.ibm.tpc.groups.Group group = new com.ibm.tpc.groups.Group(grpName, GroupManagerUtil.getUserID(), (short) 0,
                groupLabel, subtypeLabel, description, udp1, udp2, udp3);
        return getGroupManager().createApplicationGroup(group, -1) > 0;
    }

    /** Optimization analysis runs in the analysis engine, which is not part of this version. */
    public TPCAsyncResult runOptimizationAnalysis(int scheduleID, int runNumber) throws TPCRemoteException,
            TPCServerException, InvalidParameterException, MissingParameterException {
        // Not supported at this level
        return null;
    }

    /**
     * Executes the recommendations of the automation schedule's analysis run and returns the
     * completed job's result, with the job log's path as its first result.
     */
    public TPCAsyncResult runOptimizationAutomation(int scheduleID, int runNumber, String jobName)
            throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException {
        // The look-up below relies on performExecution having stored the job's result in
        // completedJobResults under the Data server run number, which is turned into a string key.
        OptimizationExecutionEngine engine = new OptimizationExecutionEngine(scheduleID, runNumber, jobName);
        engine.performExecution();
        TPCAsyncResult result = (TPCAsyncResult) ServiceUtils.completedJobResults.get(
                String.valueOf(engine.getExecutionDataServerRunNumber()));
        // The same object stays in completedJobResults, so its stored results are replaced for any
        // later reader of that entry too.
        result.setResults(new Object[] { engine.getJobFilePath() });
        return result;
    }

    /**
     * Schedules an automation of the given analysis run under the given job name and creator.
     * Returns the automation's job run number, or -2 when the creator has a job of that name.
     */
    public int runOptimizationAutomationCli(int analysisJobRun, String jobName, String jobCreator)
            throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException {
        try {
            // Engine failures keep their message id and inserts when rethrown, so the caller sees
            // the engine's own message.
            return getOptimizationJobEngine(jobCreator).scheduleOptimizeAutomation(analysisJobRun, jobName);
        } catch (TPCInternalOptimizationException e) {
            throw new TPCServerException(new TPCMessage(e.getMessageId(), e.getInsertArgs()), e);
        }
    }

    /**
     * Cancels the automation run that the cancel schedule names in its inputs. The result is the
     * cancel job's own, status 3 when no such automation runs.
     */
    public TPCAsyncResult cancelOptimizationAutomation(int scheduleID, int runNumber, String jobName)
            throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException {
        DBConnection dbCon = null;
        try {
            dbCon = ServiceUtils.getConnectionOrException();
            // Two run numbers are involved: the cancel schedule's own Data server run number
            // becomes the result's job id, while the automation run number read next is the job
            // that is actually cancelled.
            int cancelRunNumber = OptimizationDataHelper.getDataServerJobRunNumber(scheduleID, runNumber, dbCon);
            // The schedule's stored task input of type AUTOMATION_RUN_JOB_NUMBER is read and
            // narrowed to int.
            int automationRunNumber = (int) new TPlanOptimizationTaskInput(dbCon.getConnection()).getValueByID(scheduleID,
                    OptimizationConstants.OPTIMIZATION_TASK_INPUT_TYPE.AUTOMATION_RUN_JOB_NUMBER.getValue());
            boolean canceled = RecommendationProcessor.cancelJob(automationRunNumber) != null;
            // TPCAsyncResult(0, 1) is used when cancelJob returned something, and
            // TPCAsyncResult(4, 3) when it returned null.
            TPCAsyncResult result = canceled ? new TPCAsyncResult(0, 1) : new TPCAsyncResult(4, 3);
            result.setJobId(String.valueOf(cancelRunNumber));
            result.setResults(new Object[] { null });
            // The result is stored under the cancel run number, so it can be found by job id in
            // completedJobResults the same way runOptimizationAutomation finds its result.
            ServiceUtils.completedJobResults.put(result.getJobId(), result);
            return result;
        } catch (SQLException e) {
            throw new TPCServerException(new TPCMessage(DataMsgConstants.DBACCESS_ERROR, null), e);
        } catch (GeneralException e) {
            throw new TPCServerException(new TPCMessage(DataMsgConstants.DBACCESS_ERROR, null), e);
        } finally {
            try { if (dbCon != null) dbCon.close(); } catch (SQLException ignore) {}
        }
    }

    /** Returns the executable recommendations of the given job run. */
    public Vector<VirtualizerExecutableRecommendationData> getRecommendations(int jobRunNumber)
            throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException {
        return OptimizationRecommendUtil.retrieveExecutableRecommendations(jobRunNumber);
    }

    /**
     * Updates a storage resource group; the command line hands the current name, the new name,
     * description and the three user provided attributes. A null value keeps the current one.
     */
    public boolean updateStorageResourceGroup(String grpName, String newName, String newDescription, String newUDP1,
            String newUDP2, String newUDP3) throws TPCRemoteException, TPCServerException, MissingParameterException,
            InvalidParameterException {
        // getGroupId throws for an empty name or for one that matches no general group, so the
        // read below always starts from an id above 0.
        int groupId = getGroupId(grpName, DBConstants.SRG_TYPE.GENERAL);
        com.syrerio.itsrm.common.Group current = null;
        DBConnection dbCon = null;
        try {
            dbCon = ServiceUtils.getConnectionOrException();
            // The current row is read on a connection that is closed again before the update;
            // updateGroup is given no connection from here.
            current = new TGroup(dbCon.getConnection()).selectByID(groupId);
        } catch (SQLException e) {
            throw new TPCServerException(new TPCMessage(DataMsgConstants.DBACCESS_ERROR, null), e);
        } catch (GeneralException e) {
            throw new TPCServerException(new TPCMessage(DataMsgConstants.DBACCESS_ERROR, null), e);
        } finally {
            try { if (dbCon != null) dbCon.close(); } catch (SQLException ignore) {}
        }
        // Each field falls back to the stored value only when its new value is null, so an empty
        // string replaces a value while null keeps it. Creator, icon, label and sublabel are
        // always carried over. Example: newName null and newDescription "x" keep the name and set
        // the description to x.
        com.ibm.tpc.groups.Group group = new com.ibm.tpc.groups.Group(newName != null ? newName : current.getGrpName(),
                current.grpCreator, current.grpIcon, current.grpLabel, current.grpSubLabel,
                newDescription != null ? newDescription : current.getGrpDescription(),
                newUDP1 != null ? newUDP1 : current.grpUserAttrib1, newUDP2 != null ? newUDP2 : current.grpUserAttrib2,
                newUDP3 != null ? newUDP3 : current.grpUserAttrib3);
        // The constructor takes no id, so the resolved one is set here before the update.
        group.setGroupId(groupId);
        return GroupManagerUtil.updateGroup(group, DBConstants.SRG_TYPE.GENERAL);
    }

    /* Not supported at this level: this version keeps no health acknowledgements. */
    public void acknowledgeHealthStatus(HealthAcknowledgementCommand status, Map<Integer, List<Long>> drsInfo)
            throws TPCRemoteException, TPCServerException, MissingParameterException, InvalidParameterException {
        // Method not implemented
    }

    public boolean deleteStorageResourceGroup(String name) throws TPCRemoteException, TPCServerException,
            MissingParameterException, InvalidParameterException {
        // The name is resolved only among general groups, so a cloud capacity pool group, which
        // getAllStorageResourceGroups does list, cannot be deleted by name here.
        return GroupManagerUtil.deleteGroup(getGroupId(name, DBConstants.SRG_TYPE.GENERAL), DBConstants.SRG_TYPE.GENERAL,
                false, true, null);
    }

    public boolean deleteApplicationGroup(String name) throws TPCRemoteException, TPCServerException,
            MissingParameterException, InvalidParameterException {
        // Application groups are resolved with the USER_DEFINED_GROUP type; only the isSuccess
        // flag of the CLI delete's answer is returned.
        return getGroupManager().deleteApplicationGroupFromCLI(getGroupId(name, DBConstants.SRG_TYPE.USER_DEFINED_GROUP),
                false).isSuccess;
    }

    public boolean addElementToStorageResourceGroup(String name, SRGElement[] elements) throws TPCRemoteException,
            TPCServerException, MissingParameterException, InvalidParameterException {
        // Storage resource group members are added through GroupManagerUtil with the general type,
        // while application groups go through the group manager service; both resolve the name
        // with getGroupId first.
        return GroupManagerUtil.addElementToGroup(getGroupId(name, DBConstants.SRG_TYPE.GENERAL), elements,
                DBConstants.SRG_TYPE.GENERAL, null, true);
    }

    public boolean addElementToApplicationGroup(String name, SRGElement[] elements) throws TPCRemoteException,
            TPCServerException, MissingParameterException, InvalidParameterException {
        return getGroupManager().addElementToApplicationGroup(getGroupId(name, DBConstants.SRG_TYPE.USER_DEFINED_GROUP),
                elements);
    }

    public boolean removeElementFromStorageResourceGroup(String name, SRGElement[] elements) throws TPCRemoteException,
            TPCServerException, MissingParameterException, InvalidParameterException {
        // Mirrors the add, with the same general type and trailing arguments, so one group
        // resolves the same way for both calls.
        return GroupManagerUtil.removeElementFromGroup(getGroupId(name, DBConstants.SRG_TYPE.GENERAL), elements,
                DBConstants.SRG_TYPE.GENERAL, null, true);
    }

    public boolean removeElementFromApplicationGroup(String name, SRGElement[] elements) throws TPCRemoteException,
            TPCServerException, MissingParameterException, InvalidParameterException {
        return getGroupManager().removeElementFromApplicationGroup(
                getGroupId(name, DBConstants.SRG_TYPE.USER_DEFINED_GROUP), elements);
    }

    /**
     * Lists the optimization analysis schedules with their most recent job run and its start, and
     * the next run time the Data server gives; disabled schedules only when asked for.
     */
    public Vector<AnalysisTaskData> listOptimizationSchedules(boolean includeDisabledSchedules)
            throws TPCRemoteException, TPCServerException, MissingParameterException, InvalidParameterException {
        // OPTIMIZATION_SCHEDULES_SQL yields one row per schedule of the bound job types, with the
        // highest run number and the latest start time among its jobs.
        Vector<AnalysisTaskData> tasks = new Vector<AnalysisTaskData>();
        // One engine, made for the calling user, answers the next-run query for every row.
        OptimizationJobEngine engine = getOptimizationJobEngine(GroupManagerUtil.getUserID());
        DBConnection dbCon = null;
        DBPreparedStatement dbPS = null;
        try {
            dbCon = ServiceUtils.getConnectionOrException();
            dbPS = dbCon.prepareStatement(OPTIMIZATION_SCHEDULES_SQL);
            // The five codes fill the five placeholders of the IN list in order; adding a code
            // needs a matching ? in OPTIMIZATION_SCHEDULES_SQL.
            String[] jobTypes = { "u", "x", "y", "z", "p" };
            for (int i = 0; i < jobTypes.length; i++)
                dbPS.setString(i + 1, jobTypes[i]);
            DBResultSet dbRS = dbPS.executeQuery();
            while (dbRS.next()) {
                // ENABLED as the Data server's schedules keep it (a boolean in a character column)
                if (!includeDisabledSchedules && !dbRS.getBoolean(3))
                    continue;
                AnalysisTaskData task = new AnalysisTaskData();
                task.setScheduleId(dbRS.getInt(1));
                task.setName(dbRS.getString(2));
                // A schedule with no runs has a null maximum from the outer join, which getInt
                // returns as 0 under JDBC rules.
                task.setMostRecentJobId(dbRS.getInt(4));
                // START_TIME as the Data server's jobs keep it, milliseconds (0 before a run)
                task.setLastRunTime(dbRS.getLong(5));
                // A schedule whose next run time the engine cannot give gets -1 instead of failing
                // the whole listing.
                try {
                    task.setNextRunTime(engine.getNextRunTime(task.getScheduleId()));
                } catch (TPCInternalOptimizationException e) {
                    task.setNextRunTime(-1);
                }
                tasks.add(task);
            }
            // The result set is closed only when reading succeeds; the finally block closes the
            // statement and the connection in every case.
            dbRS.close();
        } catch (SQLException e) {
            throw new TPCServerException(new TPCMessage(DataMsgConstants.DBACCESS_ERROR, null), e);
        } finally {
            try { if (dbPS != null) dbPS.close(); } catch (SQLException ignore) {}
            try { if (dbCon != null) dbCon.close(); } catch (SQLException ignore) {}
        }
        return tasks;
    }

    /** Returns the recommendations that the given optimization job run produced. */
    public List<OptimizationResultsData> getOptimizationResults(int jobRunNumber) throws TPCRemoteException,
            TPCServerException, InvalidParameterException, MissingParameterException {
        return OptimizationRecommendUtil.retrieveRecommendations(jobRunNumber);
    }

    /** Runs the optimization schedule now and returns the job run number that it got. */
    public int runOptimizationSchedule(int scheduleID) throws TPCRemoteException, TPCServerException,
            InvalidParameterException, MissingParameterException {
        try {
            // The engine runs the schedule at once and returns its run number; engine failures are
            // rethrown with their own message id and inserts.
            return getOptimizationJobEngine(GroupManagerUtil.getUserID()).runOptimizationScheduleNow(scheduleID);
        } catch (TPCInternalOptimizationException e) {
            throw new TPCServerException(new TPCMessage(e.getMessageId(), e.getInsertArgs()), e);
        }
    }

    /**
     * Adds or removes application group members; an operation that names its group gets the
     * group's id. With force the result holds the elements that changed.
     */
    public TPCResult modifyApplicationGroups(ModifyAppGroupOperation[] operations, boolean force)
            throws TPCRemoteException, TPCServerException, MissingParameterException, InvalidParameterException {
        // A null array and null entries are passed on untouched. An operation that names its group
        // is resolved among application groups, so an unknown name fails here with
        // InvalidParameterException before any change is made.
        if (operations != null) {
            for (ModifyAppGroupOperation operation : operations) {
                if (operation != null && operation.getGroupName() != null)
                    operation.setGroupID(getGroupId(operation.getGroupName(), DBConstants.SRG_TYPE.USER_DEFINED_GROUP));
            }
        }
        return GroupManagerUtil.modifyGroups(operations, force, true);
    }

    /** Runs the subsystem's volume reclamation analysis schedule, made on the first call. */
    public TPCAsyncResult runVolumeReclamationAnalysisSchedule(int subsystemID, short jobType)
            throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException {
        // Both analysis entry points share runSubsystemAnalysisSchedule, where the job type alone
        // decides which kind of schedule is made.
        return runSubsystemAnalysisSchedule(subsystemID, jobType);
    }

    /** Runs the subsystem's tier planning analysis schedule, made on the first call. */
    public TPCAsyncResult runTierPlanningAnalysisSchedule(int subsystemID, short jobType)
            throws TPCRemoteException, TPCServerException, InvalidParameterException, MissingParameterException {
        // Same path as the volume reclamation call; only jobType 269 leads to a tier planning
        // schedule.
        return runSubsystemAnalysisSchedule(subsystemID, jobType);
    }

    public boolean markActionForExternalProcess(int scheduleID, short actionType) {
        return ServiceUtils.markActionForExternalProcess(scheduleID, actionType);
    }

    /*
     * Runs the analysis schedule of the given type for one subsystem under the creator and name
     * of the subsystem's probe; a subsystem without one gets it first, with the subsystem and the
     * algorithm as its inputs. The result carries the job run number as its job id.
     */
    private TPCAsyncResult runSubsystemAnalysisSchedule(int subsystemID, short jobType) throws TPCServerException {
        DBConnection dbCon = null;
        try {
            dbCon = ServiceUtils.getConnectionOrException();
            // Element 0 of the returned pair is the creator the engine runs under, and element 1
            // is the task name given to a newly made schedule.
            String[] creatorAndName = OptimizationAnalysisUtil.getCreatorAndTaskNameForSubsystemProbe(dbCon, subsystemID);
            OptimizationJobEngine engine = getOptimizationJobEngine(creatorAndName[0]);
            // A value of 0 or less means the subsystem has no schedule of this job type yet.
            int scheduleID = OptimizationAnalysisUtil.getScheduleForSubsystem(dbCon, subsystemID, jobType);
            if (scheduleID <= 0) {
                // Job type 269 makes a tier planning schedule, and any other type makes a volume
                // reclamation schedule.
                scheduleID = jobType == 269
                        ? engine.scheduleTierPlanningAnalysis(subsystemID, jobType, creatorAndName[1])
                        : engine.scheduleVolumeReclamationAnalysis(subsystemID, jobType, creatorAndName[1]);
                // Inputs are written only for a schedule made in this call; an existing schedule
                // keeps the inputs from its first call.
                OptimizationAnalysisUtil.insertInputsForOptimizationTask(dbCon, scheduleID, subsystemID, jobType);
            }
            // The run is started and not awaited; the run number that runOptimizationScheduleNow
            // returns becomes the job id as a string.
            TPCAsyncResult result = new TPCAsyncResult(0);
            result.setJobId(String.valueOf(engine.runOptimizationScheduleNow(scheduleID)));
            return result;
        } catch (SQLException e) {
            throw new TPCServerException(new TPCMessage(DataMsgConstants.DBACCESS_ERROR, null), e);
        } catch (TPCInternalOptimizationException e) {
            throw new TPCServerException(new TPCMessage(e.getMessageId(), e.getInsertArgs()), e);
        } finally {
            try { if (dbCon != null) dbCon.close(); } catch (SQLException ignore) {}
        }
    }

    /*
     * Returns the id of the group of the given type named either as the listings show it,
     * creator.name, or by its name or path.
     */
    private int getGroupId(String name, DBConstants.SRG_TYPE type) throws TPCServerException, MissingParameterException,
            InvalidParameterException {
        // An empty name counts as missing, the same as null.
        if (name == null || name.length() == 0)
            throw new MissingParameterException(1, new TPCMessage(DataMsgConstants.MISSING_PARAMETER, new String[] { "NAME" }));
        int groupId = -1;
        DBConnection dbCon = null;
        DBPreparedStatement dbPS = null;
        try {
            dbCon = ServiceUtils.getConnectionOrException();
            // Both sides are lowered, so the match ignores case; for example "Admin.Pool1" finds
            // the group named pool1 created by admin, provided its flags equal the type id bound
            // next.
            dbPS = dbCon.prepareStatement(GROUP_ID_BY_QUALIFIED_NAME_SQL);
            dbPS.setString(1, name);
            dbPS.setInt(2, type.getTypeId());
            DBResultSet dbRS = dbPS.executeQuery();
            // Only the first matching row is read.
            if (dbRS.next())
                groupId = dbRS.getInt(1);
            dbRS.close();
            // With no creator.name match, the name is tried in its plain or path form on the same
            // connection before that connection is closed.
            if (groupId <= 0)
                groupId = TGroup.createIDFromURI(name, type, dbCon.getConnection());
        } catch (SQLException e) {
            throw new TPCServerException(new TPCMessage(DataMsgConstants.DBACCESS_ERROR, null), e);
        } catch (GeneralException e) {
            throw new TPCServerException(new TPCMessage(DataMsgConstants.DBACCESS_ERROR, null), e);
        } finally {
            try { if (dbPS != null) dbPS.close(); } catch (SQLException ignore) {}
            try { if (dbCon != null) dbCon.close(); } catch (SQLException ignore) {}
        }
        // If both look-ups give an id of 0 or less, the name is reported as an invalid parameter
        // 1.
        if (groupId <= 0)
            throw new InvalidParameterException(1, new TPCMessage(DataMsgConstants.INVALID_SRG_ERROR, new String[] { name }));
        return groupId;
    }

    private IGroupManagerService getGroupManager() {
        // The service is bound locally on every call; nothing is cached in this class.
        return (IGroupManagerService) ServiceRegistry.bindLocal(IGroupManagerService.SERVICE_NAME, IGroupManagerService.class);
    }

    /* The optimization job engine sends its requests to this installation's Data server. */
    private OptimizationJobEngine getOptimizationJobEngine(String jobCreator) {
        // A fresh TPCServer is filled from the repository on each call; if that read fails, host
        // and port keep the values the TPCServer constructor gave them.
        TPCServer dataServer = getDataServerInfo(new TPCServer());
        return new OptimizationJobEngine(dataServer.getDataServerHost(), dataServer.getDataServerPort(), jobCreator);
    }

    /**
     * The placeholders take the name in creator.name form and the SRG_TYPE id; GROUP_TYPE 179 is
     * the value createStorageResourceGroup writes.
     */
    private static final String GROUP_ID_BY_QUALIFIED_NAME_SQL = "select GROUP_ID from T_GROUP "
            + "where lower(CREATOR || '.' || NAME) = lower(?) and FLAGS = ? and GROUP_TYPE = 179";

    /**
     * The left outer join keeps schedules that never ran, with null maxima. Grouping by schedule
     * gives one row per schedule, whose five columns listOptimizationSchedules reads by position.
     */
    private static final String OPTIMIZATION_SCHEDULES_SQL = "select s.SCHEDULE_ID, s.NAME, s.ENABLED, "
            + "max(j.JOB_RUN_NUMBER), max(j.START_TIME) from T_SCHEDULE s "
            + "left outer join T_RUN_JOBS j on j.SCHEDULE_ID = s.SCHEDULE_ID "
            + "where s.JOB_TYPE in (?, ?, ?, ?, ?) group by s.SCHEDULE_ID, s.NAME, s.ENABLED";

    public String getName() {
        return "DataManagerService";
    }

    /**
     * saveState, restore and remove all return false; the service carries out none of them.
     */
    public boolean saveState() {
        return false;
    }

    public boolean restore() {
        return false;
    }

    public boolean remove() {
        return false;
    }

    /**
     * startup and shutdown only set the shared status's run status, to 8 and 10; they open or
     * release nothing.
     */
    public boolean startup() {
        dStatus.setRunStatus(8);
        return true;
    }

    public boolean shutdown() {
        dStatus.setRunStatus(10);
        return true;
    }

    public String getDescription() {
        return "Data related services";
    }

    /**
     * The shared static instance itself is returned, so callers see later run status changes.
     */
    public Status getStatus() {
        return dStatus;
    }

    public String getStats() {
        return "OK";
    }

    public String getLocalizedName(Locale locale) {
        // The bundle is loaded for the given locale on each call; a missing key makes getString
        // throw MissingResourceException.
        ResourceBundle rb = ResourceBundle.getBundle("com.ibm.tpc.resources.ServiceMessages", locale);
        return rb.getString("DataManagerService_Name");
    }

    public String getLocalizedDescription(Locale locale) {
        ResourceBundle rb = ResourceBundle.getBundle("com.ibm.tpc.resources.ServiceMessages", locale);
        return rb.getString("DataManagerService_Description");
    }

    public Hashtable[] getRoleAndLicenseMaps() {

        // Two tables keyed by method name give the role and the license each call needs; only the
        // seven methods put here have entries.
        Hashtable roleMap = new Hashtable();
        Hashtable licenseMap = new Hashtable();

        // RDBMS Instances
        roleMap.put("getRDBMSInstances", new Integer(TPCRoleChecker.DATA_VIEWER));
        licenseMap.put("getRDBMSInstances", new Integer(TPCLUMInfoChecker.TPCDEVICEBM));
        roleMap.put("getRDBMSInstanceAttributes", new Integer(TPCRoleChecker.DATA_VIEWER));
        licenseMap.put("getRDBMSInstanceAttributes", new Integer(TPCLUMInfoChecker.TPCDEVICEBM));

        // Job management.
        roleMap.put("getJobStatus", new Integer(TPCRoleChecker.DATA_VIEWER));
        licenseMap.put("getJobStatus", new Integer(TPCLUMInfoChecker.TPCDEVICEBM));
        roleMap.put("waitForJobToComplete", new Integer(TPCRoleChecker.DATA_VIEWER));
        licenseMap.put("waitForJobToComplete", new Integer(TPCLUMInfoChecker.TPCDEVICEBM));
        // cancelJob alone needs the admin role; the other six methods need the viewer role.
        roleMap.put("cancelJob", new Integer(TPCRoleChecker.DATA_ADMIN));
        licenseMap.put("cancelJob", new Integer(TPCLUMInfoChecker.TPCDEVICEBM));

        // getLog() and getAPIVersion() for license checks.
        roleMap.put("getLog", new Integer(TPCRoleChecker.DATA_VIEWER));
        licenseMap.put("getLog", new Integer(TPCLUMInfoChecker.TPCDEVICEBM));
        roleMap.put("getAPIVersion", new Integer(TPCRoleChecker.DATA_VIEWER));
        licenseMap.put("getAPIVersion", new Integer(TPCLUMInfoChecker.TPCDEVICEBM));

        // Element 0 is the role map and element 1 the license map, and callers rely on that order.
        return new Hashtable[] { roleMap, licenseMap };

    }

    /**
     * getRDBMSInstances
     * 
     * This method gets a list of RDBMS instance entities. The returned IDs can be
     * used as input to the getRDBMSInstanceAttributes method.
     * 
     * @return String[] - a String[] of RDBMS instance IDs. Each element is composed of
     * the computer key (GUID, HOST URL and IP address), the RDBMS Instance name and the RDBMS type.
     * 
     * @throws TPCRemoteException
     * @throws TPCServerException
     * @throws InvalidParameterException
     */
    public String[] getRDBMSInstances() throws TPCRemoteException, TPCServerException, InvalidParameterException {

        String methodName = "getRDBMSInstances";

        if (TRACE) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }

        // The connection is taken before the try, and the finally block closes it together with
        // the statement.
        DBConnection dbCon = ServiceUtils.getConnection();

        Vector vResult = new Vector();
        // getRDBMSInstanceAttributes reads the same view, so the keys built here select rows
        // there.
        String TABLE_USED = "T_VIEW_RU_RDBMS_LOCAL";
        StringBuffer sqlRDBMS = new StringBuffer(256);
        sqlRDBMS.append("select GUID, HOST_URL, IP_ADDRESS, RDBMS_NAME, RDBMS_TYPE from ");
        sqlRDBMS.append(TABLE_USED);

        DBPreparedStatement dbStmt = null;
        try {
            dbStmt = dbCon.prepareStatement(sqlRDBMS.toString());
            DBResultSet dbRS = dbStmt.executeQuery();

            // One key is added per row in query order, with no removal of duplicates.
            while (dbRS.next()) {
                String guid = dbRS.getString("GUID");
                String ipAddress = dbRS.getString("IP_ADDRESS");
                String hostUrl = dbRS.getString("HOST_URL");
                String rdbmsName = dbRS.getString("RDBMS_NAME");
                String rdbmsType = dbRS.getString("RDBMS_TYPE");

                // The key is the computer key built from GUID, host URL and IP address, then "+"
                // name "+" type; buildWhereClauseForRDBMS later splits it expecting eight parts.
                String rdbmsKey = frameRDBMSInstanceKey(guid, ipAddress, hostUrl, rdbmsName, rdbmsType);
                // list of RDBMS instance keys
                vResult.add(rdbmsKey);

            }

        } catch (SQLException e) {

            traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e);
            // The SQLException goes only to the trace log and is not chained, so callers see just
            // the generic database access message.
            throw new TPCServerException(new TPCMessage(msgIDSQL, new String[] {}));

        } finally {

            if (dbStmt != null) {
                try {
                    dbStmt.close();
                } catch (SQLException ignore) {
                } // ignore problems on close
            }
            if (dbCon != null) {
                try {
                    dbCon.close();
                } catch (SQLException ignore) {
                } // ignore problems on close
            }
        }

        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);

        // An empty view gives an empty array rather than null.
        return (String[])vResult.toArray(new String[0]);

    }

        /** Sends the event's data to the CEP server for the Data server. */
    public EventRequest notifyCEPServer(EventRequest.cepEventNotificationType notifyType, Object data) {
        // The data goes out through EventRequest.send, and the request that send returns is handed
        // back to the caller.
        return EventRequest.send(data, notifyType);
    }

    /**
     * Tells the CEP server that the probe of a computer (or, with <code>filer</code>, of a filer)
     * completed, for the Data server, which does not reach the CEP server itself.
     */
    public void notifyCEPServer(int computerId, boolean filer) {
        // The map carries Type, either Filer or Computer, and Id, the computer id; the trailing 0
        // is passed to send as is.
        Map<String, Object> m = new HashMap<String, Object>();
        m.put("Type", filer ? "Filer" : "Computer");
        m.put("Id", computerId);
        EventRequest.send(m, EventRequest.cepEventNotificationType.PROBECOMPLETE, 0);
    }

    /** Sends the rules to the CEP server for the Data server. */
    public void notifyCEPServer(EventRequest.cepEventNotificationType notifyType, List<Object> rules, String serverName,
            int serverPort, String configServerName, int configServerPort) {
        // The rules and both server addresses are passed to EventRequest.sendRules unchanged.
        EventRequest.sendRules(rules, notifyType, serverName, serverPort, configServerName, configServerPort);
    }

    /**
     * Returns attributes of the specified storage resource group's members, as the group manager
     * service gives them.
     */
    public HashMap[] getGroupMemberAttributes(SRGElement[] elements, String[] attributes)
            throws TPCRemoteException, TPCServerException, MissingParameterException, InvalidParameterException {
        return GroupManagerUtil.getGroupMemberAttributes(elements, attributes);
    }

    /**
     * 
     * This method gets standard attributes for each RDBMS Instance from the repository. The method
     * must be supplied with an array of rdbmsIDs to specify which RDBMS instances are of interest.
     * The rdbmsIDs are the RDBMS Instance keys obtained from the getRDBMSInstances method.
     * 
     * The method may also be provided with a list of attributes to be returned for each RDBMS
     * instance. If the attributes parameter is left empty or null, all fields from the table
     * will be returned.
     * 
     * The HashMap[]s in the returned array index correspond to the rdbmsID elements in the rdbmsIDs
     * array that was supplied to the method. The HashMaps will contain the attributes as key, value
     * entries. Note it is possible to have an empty HashMap if a rdbms ID doesn't exist.
     * 
     * @param rdbmsIDs String[] - an array containing the RDBMS Instances IDs that are of interest.
     * @param attribList String[] - an array containing the RDBMS Instance attributes of interest.
     * 
     * @return HashMap[] - an array HashMaps containing RDBMS Instance attributes.
     * 
     * @throws TPCRemoteException
     * @throws TPCServerException
     * @throws InvalidParameterException
     * @throws  MissingParameterException
     */

    public HashMap[] getRDBMSInstanceAttributes(String[] rdbmsIDs, String[] attribList)
                                                                                       throws TPCRemoteException,
                                                                                       TPCServerException,
                                                                                       InvalidParameterException,
                                                                                       MissingParameterException {

        String methodName = "getRDBMSInstanceAttributes";

        String TABLE_USED = "T_VIEW_RU_RDBMS_LOCAL";

        // check input parameters
        if ((rdbmsIDs == null) || (rdbmsIDs.length == 0)) {
            // A null or empty id array fails before the trace entry and before any connection is
            // opened.
            TPCMessage msg = new TPCMessage(msgIDMiss, new String[] {});
            MissingParameterException me = new MissingParameterException(1, msg);

            traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, me);
            throw me;
        }

        // There is one map per requested id at the same index; an id with no matching row keeps an
        // empty map.
        HashMap[] returnResult = new HashMap[rdbmsIDs.length];

        traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);

        try {
            DBConnection dbCon = null;
            try {

                dbCon = ServiceUtils.getConnection();

                StringBuffer sqlRDBMS = new StringBuffer(128);
                if ((attribList == null) || (attribList.length == 0)) {
                    // all fields are wanted
                    sqlRDBMS.append("select * ");
                } else {
                    // Column names come from the view's metadata, keyed in upper case, so
                    // requested attributes match without regard to case or surrounding spaces and
                    // are written with the view's own spelling; for example "rdbms_name " becomes
                    // RDBMS_NAME.
                    HashMap columns = getColumnNames(dbCon, TABLE_USED);
                    sqlRDBMS.append("select ");
                    for (int i = 0; i < attribList.length; i++) {
                        String column = null;
                        if (attribList[i] != null) {
                            column = (String)columns.get(attribList[i].trim().toUpperCase(Locale.ENGLISH));
                        }
                        // An unknown or null attribute fails as parameter 2 at its 1-based
                        // position before any query runs; since only names found in the metadata
                        // are appended, no caller text enters the select list.
                        if (column == null) {
                            InvalidParameterException e = new InvalidParameterException(2, i + 1, new TPCMessage(msgIDInv,
                                                                                                                new String[] {}));
                            traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e);
                            throw e;
                        }
                        sqlRDBMS.append(column);
                        // Commas go only between names, so no comma comes before " from ".
                        if (i < (attribList.length - 1))
                            sqlRDBMS.append(", ");
                    }
                }

                sqlRDBMS.append(" from ");
                sqlRDBMS.append(TABLE_USED);

                // Each id gets its own statement, prepared and closed inside the loop while one
                // connection serves all of them.
                for (int i = 0; i < rdbmsIDs.length; i++) {

                    returnResult[i] = new HashMap();

                    String whereClause = null;
                    // build where caluse
                    whereClause = buildWhereClauseForRDBMS(rdbmsIDs[i]);

                    // A key that does not split into eight parts, or that lacks a name or type,
                    // gives an empty clause and fails as parameter 1 at its 1-based position; maps
                    // already filled for earlier ids are lost with the exception.
                    if ((whereClause == null) || (whereClause.length() == 0)) {
                        /* bad request error */
                        InvalidParameterException e = new InvalidParameterException(1, i + 1, new TPCMessage(msgIDInv,
                                                                                                            new String[] {}));
                        traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e);
                        throw e;
                    }

                    DBPreparedStatement dbPS = null;
                    DBResultSet dbRS = null;
                    StringBuffer currSql = new StringBuffer(128);
                    // initialize the start of the stmt - append the where clause
                    currSql.append(sqlRDBMS.toString());
                    // The clause starts with a space, so it can follow the view name directly.
                    currSql.append(whereClause);

                    try {

                        dbPS = dbCon.prepareStatement(currSql.toString());
                        dbRS = dbPS.executeQuery();
                        ResultSetMetaData dbMD = dbRS.getMetaData();

                        // rs returns col numbers that start at 1
                        returnResult[i] = new HashMap();
                        // Only the first matching row is copied; when GUID, URL or IP are left out
                        // of the key, more rows may match and the rest are ignored.
                        if (dbRS.next()) {
                            for (int col = 1; col <= dbMD.getColumnCount(); col++) {
                                // The map keys are the column names the metadata gives, not the
                                // caller's spelling of the attributes.
                                returnResult[i].put(dbMD.getColumnName(col), dbRS.getObject(col));
                            }
                        }

                    } catch (SQLException e) {
                        traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e);
                        throw new TPCServerException(new TPCMessage(msgIDSQL, new String[] {}));
                    } finally {
                        if (dbRS != null)
                            dbRS.close();
                        if (dbPS != null)
                            dbPS.close();
                    }
                }
            } finally {
                if (dbCon != null) {
                    // The connection is committed before it is closed, although only selects ran
                    // on it.
                    dbCon.commit();
                    dbCon.close();
                }
            }
        } catch (InvalidParameterException ie) {
            // Parameter and server exceptions pass through unchanged; anything else, such as a
            // failing commit or close, is traced and replaced by the generic internal error
            // message.
            throw ie;
        } catch (TPCServerException te) {
            throw te;
        } catch (Exception e) {
            traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e);
            throw new TPCServerException(new TPCMessage(msgIDInternal, new String[] {}));
        }

        traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);

        return returnResult;
    }

    public TPCAsyncResult getJobStatus(String jobId) throws TPCRemoteException {
        // Job status, waiting and cancelling go to ServiceUtils with the job id string unchanged.
        return ServiceUtils.getJobStatus(jobId);
    }

    public TPCAsyncResult waitForJobToComplete(String jobId) throws TPCRemoteException {
        return ServiceUtils.waitForJobToComplete(jobId);
    }

    public void cancelJob(String jobId) throws TPCRemoteException {
        ServiceUtils.cancelJob(jobId);
    }

    /* Not supported at this level */
    public ReadLogResponse getLog(String name, byte direction, LogFilePos position,
                                  int linesDesired) throws TPCRemoteException {
        // Method not implemented
        return null;
    }

    /* Not supported at this level */
    public ReadLogResponse getLog(String name, byte direction, LogFilePos position,
                                  String search, int linesDesired) throws TPCRemoteException {
        // Method not implemented
        return null;
    }

    /* Not supported at this level */
    public ReadLogResponse getLog(int agentID, String name, byte direction,
                                  LogFilePos position, int linesDesired) throws TPCRemoteException {
        // Method not implemented
        return null;
    }

    /* Not supported at this level */
    public ReadLogResponse getLog(int agentID, String name, byte direction,
                                  LogFilePos position, String search, int linesDesired) throws TPCRemoteException {
        // Method not implemented
        return null;
    }

    /**
     * Returns the API version.
     * 
     * @throws com.ibm.tpc.common.api.TPCRemoteException
     */
    public TPCVersion getAPIVersion() throws TPCRemoteException {
        // A new TPCVersion is made on each call; its content comes from the TPCVersion
        // constructor.
        return new TPCVersion();
    }

    // ---------------- private/protected methods

    /*
     * Returns the column names of the given table, keyed by their upper case form.
     */
    private HashMap getColumnNames(DBConnection dbCon, String table) throws SQLException {
        HashMap columns = new HashMap();
        DBPreparedStatement ps = null;
        DBResultSet rs = null;
        try {
            // The condition 1 = 0 returns no rows, so the query yields only the metadata; the
            // table name is concatenated, and the only caller passes a constant.
            ps = dbCon.prepareStatement("select * from " + table + " where 1 = 0");
            rs = ps.executeQuery();
            ResultSetMetaData md = rs.getMetaData();
            for (int col = 1; col <= md.getColumnCount(); col++) {
                String name = md.getColumnName(col);
                // Upper-casing in the English locale keeps locale rules, such as the Turkish
                // dotless i, from changing a column name.
                columns.put(name.toUpperCase(Locale.ENGLISH), name);
            }
        } finally {
            if (rs != null)
                rs.close();
            if (ps != null)
                ps.close();
        }
        return columns;
    }

    /*
     * Checks that every entry of inputList is contained in completeList.
     */
    private void validateParam(String[] inputList, HashSet completeList, int paramNum, String msgId, String methodName)
                                                                                                                        throws InvalidParameterException {

        traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName + "->validateParam");

        // The warning branch is taken only when TRACE is on and the input list is null, empty or
        // longer than the complete set; otherwise each entry is checked.
        if (((inputList == null) || (inputList.length == 0) || (inputList.length > completeList.size())) && TRACE) {
            // there is no parameters to validate (throw in a warning)
            traceLogger.text(IRecordType.TYPE_WARNING, className, methodName,
                             "Input parameter or complete list is invalid - assuming valid parameters");
        } else {

            for (int i = 0; i < inputList.length; i++) {
                // The first entry not in the set ends the check, and the exception carries
                // paramNum and that entry's 0-based index.
                if (!completeList.contains(inputList[i])) {
                    // invalid keyword
                    throw new InvalidParameterException(paramNum, i, new TPCMessage(msgId, new String[] {}));
                }
                traceLogger.text(IRecordType.TYPE_INFO, className, methodName + "->validateParam",
                                 "\nvalid:" + inputList[i]);
            }
        }
    }

    protected String frameRDBMSInstanceKey(String guid, String ipAddress, String hostURL, String rdbmsName,
                                           String rdbmsType) {

        // frameComputerKey takes GUID, host URL and IP address in that order, which differs from
        // this method's parameter order; its last three arguments are passed as null. Example:
        // computer key K, name INST1 and type 2 give K+INST1+2.
        String computerKey = ExternalKeyConverter.frameComputerKey(guid, hostURL, ipAddress, null, null, null);
        String rdbmsKey = computerKey + "+" + rdbmsName + "+" + rdbmsType;
        return rdbmsKey;
    }

    /*
     * This method splits the RDBMS Instance key passed in and trims each part.
     */
    protected String[] splitRDBMSInstanceKey(String rdbmsKey) {

        // buildWhereClauseForRDBMS needs eight parts from this split and reads positions 0, 1, 2,
        // 6 and 7.
        String[] ret = ExternalKeyConverter.splitKey(rdbmsKey);
        for (int i = 0; i < ret.length; i++) {
            // Trimming keeps spaces around a "+" from reaching the SQL values.
            ret[i] = ret[i].trim();
        }
        return ret;
    }

    protected String buildWhereClauseForRDBMS(String rdbmsKey) {

        StringBuffer whereClause = new StringBuffer(128);
        String[] keyParts = splitRDBMSInstanceKey(rdbmsKey);

        // A wrong part count, or an empty name or type, returns the empty buffer's text, which the
        // caller treats as an invalid id.
        if ((keyParts.length != RDBMS_KEY_LEN) /* || key parts are null */|| (keyParts[RDBMS_KEY_NAME_POS] == null)
            || (keyParts[RDBMS_KEY_NAME_POS].length() == 0) || (keyParts[RDBMS_KEY_TYPE_POS] == null)
            || (keyParts[RDBMS_KEY_TYPE_POS].length() == 0)) {

            return whereClause.toString();
        }

        // Name and type are required; GUID, host URL and IP address narrow the match only when
        // present. Example: parts G, U, an empty IP, ..., INST1, 2 give where RDBMS_NAME = 'INST1'
        // and RDBMS_TYPE = '2' and GUID = 'G' and HOST_URL = 'U'.
        whereClause.append(" where ");
        whereClause.append(" RDBMS_NAME = '");
        whereClause.append(escapeQuotes(keyParts[RDBMS_KEY_NAME_POS]));
        whereClause.append("' and RDBMS_TYPE = '");
        whereClause.append(escapeQuotes(keyParts[RDBMS_KEY_TYPE_POS]));
        whereClause.append("'");
        if ((keyParts[RDBMS_KEY_GUID_POS] != null) && (keyParts[RDBMS_KEY_GUID_POS].length() != 0)) {
            whereClause.append(" and GUID = '");
            whereClause.append(escapeQuotes(keyParts[RDBMS_KEY_GUID_POS]));
            whereClause.append("'");
        }

        if ((keyParts[RDBMS_KEY_URL_POS] != null) && (keyParts[RDBMS_KEY_URL_POS].length() != 0)) {
            whereClause.append(" and HOST_URL = '");
            whereClause.append(escapeQuotes(keyParts[RDBMS_KEY_URL_POS]));
            whereClause.append("'");
        }

        if ((keyParts[RDBMS_KEY_IP_POS] != null) && (keyParts[RDBMS_KEY_IP_POS].length() != 0)) {
            whereClause.append(" and IP_ADDRESS = '");
            whereClause.append(escapeQuotes(keyParts[RDBMS_KEY_IP_POS]));
            whereClause.append("'");
        }

        return whereClause.toString();
    }

    // Doubles single quotes so a key part cannot leave its SQL string literal.
    private static String escapeQuotes(String value) {
        return value.replace("'", "''");
    }

    // ----------------- static fields

    private static ILogger traceLogger = null;

    /**
     * A single Status shared by every instance; startup and shutdown change its run status.
     */
    private static Status dStatus = new Status(5, 6);

    private static String className = DataManagerService.class.getName();

    /**
     * TRACE changes only in the static block, so it reflects the logger's state when the class was
     * loaded.
     */
    private static boolean TRACE = false;
    private static String TRACE_NAME = "san.FabricManagerTraceLogger";

    /**
     * Message ids taken from the fabric message constants for SQL errors, missing parameters and
     * invalid parameters.
     */
    private static String msgIDSQL = FabricMsgConsts.DBACCESS_ERR;
    private static String msgIDMiss = FabricMsgConsts.MISSING_PARAM;
    private static String msgIDInv = FabricMsgConsts.INVALID_PARAMETER;

    // TSNM version constants
    private static final String TSNM_VERSION_CONSTANT = "3.3.1.81";
 
    static {
        // get TRACE logger
        traceLogger = LogManagerFactory.getTraceLogger(TRACE_NAME);
        // If no trace logger is found, TRACE stays false.
        if (traceLogger != null)
            TRACE = traceLogger.isLogging();
    }

    /**
     * Layout of a split RDBMS key: eight parts, GUID at 0, host URL at 1, IP address at 2, RDBMS
     * name at 6 and type at 7; it must match what frameRDBMSInstanceKey builds.
     */
    private static int RDBMS_KEY_LEN = 8;
    private static int RDBMS_KEY_NAME_POS = 6;
    private static int RDBMS_KEY_TYPE_POS = 7;
    private static int RDBMS_KEY_GUID_POS = 0;
    private static int RDBMS_KEY_URL_POS = 1;
    private static int RDBMS_KEY_IP_POS = 2;

    // generic exceptions
    private static String msgIDInternal = FabricMsgConsts.INTERNAL_ERROR;

    /**
     * One row per group whose members are subsystems in the capacity view. Column 1 is the group
     * id, then come name and creator, then fifteen capacity sums that getSSGroupAttributes reads
     * by position in this order.
     */
    private String SSGROUP_SQL =
                               " SELECT   DISTINCT g.group_id " + " , g.name " + " , g.creator "
                                       + " , SUM(disk_capacity) " + " , SUM(disk_unalloc_space) "
                                       + " , SUM(n_disks) " + " , SUM(n_luns) " + " , SUM(lun_capacity) "
                                       + " , SUM(usable_lun_capacity) " + " , SUM(flashcopy_target_capacity) "
                                       + " , SUM(datamgr_visible_lun_capacity) " + " , SUM(overhead) "
                                       + " , SUM(formatted_capacity) " + " , SUM(formatted_space_no_vols) "
                                       + " , SUM(undef_cap_dg_arraysite) " + " , SUM(cache) "
                                       + " , SUM(ss_assigned_lun_capacity) " + " , SUM(lun_capacity_zos) "
                                       + " FROM     t_group g, " + " t_view_group2res g2r, "
                                       + " t_view_ss_capacity sscap " + " WHERE  g2r.resource_id = sscap.subsystem_id "
                                       + " and g.group_id = g2r.group_id " + " GROUP BY g.group_id, g.name, g.creator "
                                       + " order by 1,2,3 ";

    /**
     * One row per group and RDBMS type, over member computers (res_type 1) of groups whose type is
     * not 99. The columns are creator, name, type and six sums, which getDBCompGroup reads in
     * order.
     */
    private String DB_COMP_GROUP_SQL = "select   distinct g.creator, " + " g.name, " + " d.rdbms_type, " +
            " SUM(d.total_size), " + " SUM(d.file_capacity), " + " SUM(d.file_free_space), " + " SUM(d.db_ts_count), " +
            " SUM(d.file_count), " + " SUM(d.log_file_count) " + " FROM " + " t_view_group2res g2r, " + " t_group  g, " +
            " t_view_ru_rdbms_local  d " + " WHERE " + " d.computer_id  = g2r.resource_id " +
            " and g2r.group_id = g.group_id " + " and g.group_type <> 99 and g2r.res_type = 1" +
            " GROUP BY g.creator, g.group_id, g.name, d.rdbms_type ";

    /**
     * The temp table first sums file, directory and inode counts per computer across its file
     * systems; the left join keeps computers without file systems, whose temp sums are null. The
     * result has one row per group of a type other than 99, with creator, name and sixteen sums
     * read in order by getComputerGroups.
     */
    private String COMPUTER_GROUPS_SQL = "with temp (computer_id, file_count, directory_count, used_inodes, free_inodes) "
            + " as "
            + " (select    "
            + " f.computer_id "
            + " as computer_id "
            + " , sum(f.file_count) "
            + " , sum(f.directory_count) "
            + " , sum(f.used_inodes) "
            + ", sum(f.free_inodes) "
            + "from t_res_filesystem f "
            + " group by f.computer_id) "
            + " select distinct "
            + " g.creator "
            + " , g.name "
            + " , sum(cview.disk_capacity) disk_capacity "
            + " , sum(cview.disk_free_space) disk_free_space "
            + " , sum(cview.owned_disk_cap) owned_disk_cap "
            + " , sum(cview.owned_disk_free_sp) owned_disk_free_sp "
            + " , sum(cview.fs_capacity) fs_capacity "
            + " , sum(cview.fs_used_space) fs_used_space "
            + " , sum(temp.file_count) fs_file_count "
            + " , sum(temp.directory_count) fs_dir_count "
            + " , sum(temp.used_inodes) used_inodes "
            + " , sum(temp.free_inodes) free_inodes "
            + " , sum(cview.num_fs) num_fs "
            + " , sum(cview.TOT_OTHER_ATTACHED_CAP) other_attached_capacity "
            + " , sum(cview.tot_other_attached_unalloc_sp) other_attached_unalloc "
            + " , sum(cview.tot_fc_attached_cap) fc_attached_capacity "
            + " , sum(cview.tot_fc_attached_unalloc_sp) fc_attached_unalloc "
            + " , sum(cview.num_disks) num_disks "
            + " from "
            + " t_view_group2res as g2r "
            + " , t_group as g "
            + " , t_view_computer_attrs cview left join "
            + " temp "
            + " on cview.computer_id=temp.computer_id "
            + " where " + " cview.computer_id = g2r.resource_id " + " and g2r.group_id = g.group_id "
            + " and g.group_type <> 99 and g2r.res_type = 1"
            + " group by g.group_id, g.creator " + " , g.name ";

    /**
     * Covers groups of type 99 whose id matches a cluster row. Column 1 is the group id, which
     * getClusters skips, reading the other thirteen columns from index 2. Rows come sorted by
     * cluster name, then domain name.
     */
    private static final String CLUSTER_SQL = "select distinct"
            + " g.group_id,"
            + " sum(c.disk_capacity) as total_capacity,"
            + " sum(c.disk_free_space) as total_unallocated_space,"
            + " sum(c.owned_disk_cap) as disk_owned_capacity,"
            + " sum(c.owned_disk_free_sp) as disk_owned_unalloc_cap,"
            + " cl.ip_address,"
            + " cl.cluster_name,"
            + " cl.domain_name,"
            + " cl.cluster_type,"
            + " g.last_modified,"
            + " sum(sd.capacity) other_attached_capacity,"
            + " sum(sd.freespace) other_attached_unalloc,"
            + " sum(fd.capacity) fc_attached_capacity,"
            + " sum(fd.freespace) fc_attached_unalloc "
            + "from "
            + "t_group g "
            + "join t_res_cluster cl on g.group_id = cl.cluster_id, "
            + " t_stat_computer c, "
            + "t_view_group2res gr "
            + "left join t_view_comp_SCSI_disksum sd on  gr.resource_id=sd.computer_id "
            + "left join t_view_comp_FC_disksum fd   on  gr.resource_id=fd.computer_id "
            + "where c.computer_id = gr.resource_id "
            + "and gr.group_id = g.group_id  and g.group_type = 99 and (gr.res_type in ( 1"
            + " ))  group by "
            + " g.name, g.group_id, cl.ip_address, cl.cluster_name, cl.domain_name, cl.cluster_type, g.last_modified"
            + " order by cl.cluster_name, cl.domain_name";

    public RUSSGroupData[] getSSGroupAttributes() throws TPCRemoteException, TPCServerException,
                                                 InvalidParameterException, MissingParameterException {

        String methodName = "getSSGroupAttributes";
        if (TRACE) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }

        // direct call
        DBConnection dbCon = ServiceUtils.getConnection();

        // A null connection returns null here, while getDBCompGroup and getClusters return an
        // empty array in the same case.
        if (dbCon == null) {
            if (TRACE) {
                traceLogger.exit(IRecordType.TYPE_ERR, className, methodName,
                                 "ServiceUtils.getconnection() return null.  Exiting.");
            }
            return null;
        }

        DBPreparedStatement ps = null;
        DBResultSet rs = null;
        Vector ssGVect = null;
        RUSSGroupData ssGroupData;
        try {
            ps = dbCon.prepareStatement(SSGROUP_SQL);
            rs = ps.executeQuery();
            int i;
            double temp;
            while (rs.next()) {
                // column 1 (group id) is not needed
                i = 2;
                ssGroupData = new RUSSGroupData();
                ssGroupData.setSsGroupName(rs.getString(i++));
                ssGroupData.setCreator(rs.getString(i++));
                ssGroupData.setTotalDiskCap(rs.getDouble(i++));
                ssGroupData.setTotalUnallocDiskCap(rs.getDouble(i++));

                ssGroupData.setNumberOfDisks(rs.getInt(i++));
                ssGroupData.setNumberOfLuns(rs.getInt(i++));

                ssGroupData.setLunCap(rs.getDouble(i++));
                ssGroupData.setUsableLunCap(rs.getDouble(i++));
                ssGroupData.setFlashCopyCap(rs.getDouble(i++));
                ssGroupData.setDataMgrVisibleCap(rs.getDouble(i++));
                // The not-visible capacity is derived, not read: LUN capacity minus the
                // DataMgr-visible capacity; for example 500 and 320 give 180.
                temp = ssGroupData.getLunCap() - ssGroupData.getDataMgrVisibleCap();
                ssGroupData.setDataMgrNotVisibleCap(temp);

                ssGroupData.setOverhead(rs.getDouble(i++));
                ssGroupData.setFormattedCap(rs.getDouble(i++));
                ssGroupData.setFormattedNoVolumeCap(rs.getDouble(i++));
                ssGroupData.setUndefArraySiteCap(rs.getDouble(i++));
                ssGroupData.setCache(rs.getDouble(i++));
              
                ssGroupData.setSsAssignedLunCap(rs.getDouble(i++));
                // Unassigned LUN capacity is LUN capacity minus subsystem-assigned capacity; for
                // example 500 and 450 give 50.
                temp = ssGroupData.getLunCap() - ssGroupData.getSsAssignedLunCap();
                ssGroupData.setSsUnAssignedLunCap(temp);
                ssGroupData.setLunCapZOS(rs.getDouble(i++));
                // Open LUN capacity is LUN capacity minus z/OS LUN capacity; for example 500 and
                // 120 give 380.
                temp = ssGroupData.getLunCap() - ssGroupData.getLunCapZOS();
                ssGroupData.setLunCapOpen(temp);
                
                // The vector is made only when the first row arrives, so it stays null when the
                // query returns no rows or fails at once.
                if (ssGVect == null) {
                    ssGVect = new Vector(5, 5);

                }
                ssGVect.add(ssGroupData);
            }
        } catch (SQLException sqle) {
            if (TRACE) {
                traceLogger.text(IRecordType.TYPE_ERR, className, methodName, "Last SQL run = " + SSGROUP_SQL);
                traceLogger.exception(IRecordType.TYPE_ERR, className, methodName, sqle);
            }
        } finally {
            try {
                if (ps != null) {
                    ps.close();
                }
                if (dbCon != null) {
                    dbCon.close();
                }

            } catch (SQLException ignore) {
            } // ignore problems on close
        }

        // No rows, or a failure before the first row, return null rather than an empty array.
        if (ssGVect == null) {
            if (TRACE) {
                traceLogger.text(IRecordType.TYPE_ERR, className, methodName, "Last SQL run = " + SSGROUP_SQL);
                traceLogger.exit(IRecordType.TYPE_INFO, className, methodName, "No Subsystem Group found");
            }
            return null;
        }
        int numGroup = ssGVect.size();
        RUSSGroupData[] ssGroupDataArray = new RUSSGroupData[numGroup];
        for (int i = 0; i < numGroup; i++) {
            ssGroupDataArray[i] = (RUSSGroupData)ssGVect.elementAt(i);
        }
        if (TRACE) {
            traceLogger.text(IRecordType.TYPE_ERR, className, methodName, "Last SQL run = " + SSGROUP_SQL);
            traceLogger.exit(IRecordType.TYPE_INFO, className, methodName, numGroup + "Subsytem Group(s) found.");
        }
        return ssGroupDataArray;
    }

    public RUDBCompGroup[] getDBCompGroup() throws TPCRemoteException, TPCServerException {

        String methodName = "getDBCompGroup";
        if (TRACE) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }

        // direct call
        DBConnection dbCon = ServiceUtils.getConnection();
        if (dbCon == null) {
            if (TRACE) {
                traceLogger.exit(IRecordType.TYPE_ERR, className, methodName,
                                 "ServiceUtils.getconnection() return null.  Exiting.");
            }
            return (new RUDBCompGroup[0]);
        }
        DBPreparedStatement ps = null;
        DBResultSet rs = null;
        int index;
        RUDBCompGroup dbCompGroup;
        ArrayList dbCompGroupFound = new ArrayList();
        try {
            ps = dbCon.prepareStatement(DB_COMP_GROUP_SQL);
            rs = ps.executeQuery();
            while (rs.next()) {
                // Columns are read from index 1 in the order of DB_COMP_GROUP_SQL; the sums are
                // read with getInt.
                index = 1;
                dbCompGroup = new RUDBCompGroup();

                dbCompGroup.setCreator(rs.getString(index++));
                dbCompGroup.setGroup(rs.getString(index++));

                dbCompGroup.setRdbms_type(rs.getShort(index++));
                dbCompGroup.setTotal_capacity(rs.getInt(index++));
                dbCompGroup.setFile_capacity(rs.getInt(index++));
                dbCompGroup.setFile_free_space(rs.getInt(index++));

                dbCompGroup.setTbsp_count(rs.getInt(index++));
                dbCompGroup.setFile_count(rs.getInt(index++));
                dbCompGroup.setLog_file_count(rs.getInt(index++));

                dbCompGroupFound.add(dbCompGroup);
            }
        } catch (SQLException sqle) {
            if (TRACE) {
                traceLogger.text(IRecordType.TYPE_ERR, className, methodName, "Last SQL run = " + DB_COMP_GROUP_SQL);
                traceLogger.exception(IRecordType.TYPE_ERR, className, methodName, sqle);
            }
        } finally {
            try {
                if (ps != null) {
                    ps.close();
                }
                if (dbCon != null) {
                    dbCon.close();
                }

            } catch (SQLException ignore) {
            } // ignore problems on close
        }

        // Unlike getSSGroupAttributes, no rows give an empty array.
        if (dbCompGroupFound.size() == 0) {
            if (TRACE) {
                traceLogger.exit(IRecordType.TYPE_INFO, className, methodName, "No dbCompGroup found");
            }
            return (new RUDBCompGroup[0]);
        }
        int numFound = dbCompGroupFound.size();
        RUDBCompGroup[] ruDbCompGroup = (RUDBCompGroup[])dbCompGroupFound.toArray(new RUDBCompGroup[numFound]);
        if (TRACE) {
            traceLogger.exit(IRecordType.TYPE_INFO, className, methodName, numFound + "dbCompGroup found");
        }
        return ruDbCompGroup;

    }

    public RUCluster[] getClusters() throws TPCRemoteException, TPCServerException {

        String methodName = "getClusters";
        if (TRACE) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }
        // direct call
        DBConnection dbCon = ServiceUtils.getConnection();
        if (dbCon == null) {
            if (TRACE) {
                traceLogger.exit(IRecordType.TYPE_ERR, className, methodName,
                                 "ServiceUtils.getconnection() return null.  Exiting.");
            }
            return (new RUCluster[0]);
        }

        DBPreparedStatement ps = null;
        DBResultSet rs = null;
        int index;
        RUCluster cluster;
        ArrayList clustersFound = new ArrayList();

        try {

            ps = dbCon.prepareStatement(CLUSTER_SQL);
            rs = ps.executeQuery();
            while (rs.next()) {
                // Reading starts at index 2 because column 1 of CLUSTER_SQL is the group id, which
                // RUCluster is not given here.
                index = 2;
                cluster = new RUCluster();

                cluster.setTotal_capacity(rs.getLong(index++));
                cluster.setTotal_unallocated_space(rs.getLong(index++));

                cluster.setDisk_owned_capacity(rs.getLong(index++));
                cluster.setDisk_owned_unalloc_cap(rs.getLong(index++));

                cluster.setIp_address(rs.getString(index++));
                cluster.setCluster_name(rs.getString(index++));
                cluster.setDomain_name(rs.getString(index++));

                cluster.setCluster_type(rs.getShort(index++));

                // g.last_modified is read as a long and given to Timestamp, which takes
                // milliseconds since the epoch.
                long temp = rs.getLong(index++);
                cluster.setEntity_probe_time(new Timestamp(temp));
                cluster.setOther_attached_capacity(rs.getLong(index++));
                cluster.setOther_attached_unalloc(rs.getLong(index++));
                cluster.setFc_attached_capacity(rs.getLong(index++));
                cluster.setFc_attached_unalloc(rs.getLong(index++));
                clustersFound.add(cluster);
            }
        } catch (SQLException sqle) {
            // A failed query is only traced; clusters read before the failure are still returned.
            if (TRACE) {
                traceLogger.text(IRecordType.TYPE_ERR, className, methodName, "Last SQL run = " + CLUSTER_SQL);
                traceLogger.exception(IRecordType.TYPE_ERR, className, methodName, sqle);
            }
        } finally {
            try {
                if (ps != null) {
                    ps.close();
                }
                if (dbCon != null) {
                    dbCon.close();
                }

            } catch (SQLException ignore) {
            } // ignore problems on close
        }

        if (clustersFound.size() == 0) {
            if (TRACE) {
                traceLogger.exit(IRecordType.TYPE_INFO, className, methodName, "No Clusters found");
            }
            return (new RUCluster[0]);
        }
        int numFound = clustersFound.size();
        RUCluster[] ret = (RUCluster[])clustersFound.toArray(new RUCluster[numFound]);
        if (TRACE) {
            traceLogger.exit(IRecordType.TYPE_INFO, className, methodName, numFound + "Clusters found");
        }
        return ret;

    }

    public RUComputerGroup[] getComputerGroups() throws TPCRemoteException, TPCServerException {

        String methodName = "getComputerGroups";
        if (TRACE) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }
        // direct call
        DBConnection dbCon = ServiceUtils.getConnection();
        if (dbCon == null) {
            if (TRACE) {
                traceLogger.exit(IRecordType.TYPE_ERR, className, methodName,
                                 "ServiceUtils.getconnection() return null.  Exiting.");
            }
            return null;
        }

        DBPreparedStatement ps = null;
        DBResultSet rs = null;
        int index;
        RUComputerGroup cg;
        ArrayList computerGroupsFound = new ArrayList();

        try {
            ps = dbCon.prepareStatement(COMPUTER_GROUPS_SQL);
            rs = ps.executeQuery();
            while (rs.next()) {
                // Columns are read from index 1 in the order of COMPUTER_GROUPS_SQL; num_fs and
                // num_disks are read as int, the rest as long.
                index = 1;
                cg = new RUComputerGroup();
                cg.setCreator(rs.getString(index++));
                cg.setGroup(rs.getString(index++));
                cg.setDisk_capacity(rs.getLong(index++));
                cg.setDisk_free_space(rs.getLong(index++));

                cg.setDisk_owned_capacity(rs.getLong(index++));
                cg.setDisk_owned_free_space(rs.getLong(index++));

                cg.setFs_capacity(rs.getLong(index++));
                cg.setFs_used_capacity(rs.getLong(index++));

                cg.setFs_file_count(rs.getLong(index++));
                cg.setFs_dir_count(rs.getLong(index++));
                cg.setUsed_inodes(rs.getLong(index++));
                cg.setFree_inodes(rs.getLong(index++));
                cg.setNum_fs(rs.getInt(index++));
                cg.setOther_attached_capacity(rs.getLong(index++));
                cg.setOther_attached_unalloc(rs.getLong(index++));

                cg.setFc_attached_capacity(rs.getLong(index++));
                cg.setFc_attached_unalloc(rs.getLong(index++));
                cg.setNum_disks(rs.getInt(index++));

                computerGroupsFound.add(cg);
            }
        } catch (SQLException sqle) {
            if (TRACE) {
                traceLogger.text(IRecordType.TYPE_ERR, className, methodName, "Last SQL run = "
                        + COMPUTER_GROUPS_SQL);
                traceLogger.exception(IRecordType.TYPE_ERR, className, methodName, sqle);
            }
        } finally {
            try {
                if (ps != null) {
                    ps.close();
                }
                if (dbCon != null) {
                    dbCon.close();
                }

            } catch (SQLException ignore) {
            } // ignore problems on close
        }

        if (computerGroupsFound == null) {
            if (TRACE) {
                traceLogger.exit(IRecordType.TYPE_INFO, className, methodName, "No Clusters found");
            }
            return null;
        }
        // With no rows the list is empty and an empty array is returned.
        int numFound = computerGroupsFound.size();
        RUComputerGroup[] ret = (RUComputerGroup[])computerGroupsFound.toArray(new RUComputerGroup[numFound]);
        if (TRACE) {
            traceLogger.exit(IRecordType.TYPE_INFO, className, methodName, numFound + "Computer Groups found");
        }
        return ret;

    }

    /**
     * This method interacts with the Slave server entry (if any) in the local repository.
     * This method can be used for create, fetch or delete purposes based on the value
     * of the action parameter.
     * 
     * @param tpcServer [ TPCServer ] - TPCServer object passed by the client for data hub
     * analysis. This should include the server id and the rollup id of the slave server.
     * action - create, fetch or delete operation (0, 1 or 2)
     * 
     * @return TPCServer[] - one element after a successful create, the stored entries on
     * retrieve, otherwise null.
     * @throws TPCRemoteException
     * @throws TPCServerException
     * @throws InvalidParameterException
     * @throws MissingParameterException
     */
    public TPCServer[] processRollupUID(TPCServer tpcServer, short action) throws TPCServerException, TPCRemoteException,
    InvalidParameterException, MissingParameterException {

        String methodName = "getInfoFromSlaveServer";

        if (TRACE) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }

        TPCServer[] returnServers = null;

        switch (action) {
            case 0:
                // The rollup UID is built before saving and is copied into tpcServer only once the
                // save reports success.
                Share shareObj = createRollupUID(tpcServer);

                // Persist this object in the repository.
                boolean success = createSlaveServerEntry(shareObj);

                if (success) {
                    tpcServer.setRollupUID(shareObj.shRollupUID);
                    // The caller's object is filled with the Data server's host and port and
                    // returned as the only element.
                    getDataServerInfo(tpcServer);
                    returnServers = new TPCServer[1];
                    returnServers[0] = tpcServer;

                }
                break;
            case 1:
                returnServers = retrieveSlaveServerEntry();
                break;
            case 2:
                // Delete returns no servers, and failures inside it are only traced, so the caller
                // cannot tell them apart from success.
                deleteSlaveServerEntry(tpcServer);
                break;
            default:
                break;
        }

        return returnServers;

    }    // processRollupUID() ends

    private Share createRollupUID(TPCServer tpcServer) {

        // One reading of the clock serves as both the scan time and the UID suffix.
        long currentTime = Calendar.getInstance().getTimeInMillis();

        Share shareObj = new Share();

        shareObj.shResourceID = tpcServer.getServerID();
        shareObj.shScanTime = currentTime;

        // Besides returning the GUID, this call sets shComputerID on the share.
        String GUID = getGUIDandComputerID(shareObj);

        // UID = GUID + "_" + milliseconds; for example GUID ABC at 1234567 ms gives ABC_1234567. A
        // null GUID is appended as the text null.
        shareObj.shRollupUID = new StringBuffer().append(GUID).append("_").append((new Long(currentTime)).toString())
                .toString();

        return shareObj;

    }

    private String getGUIDandComputerID(Share shareObj) {

        String methodName = "getGUIDandComputerID";

        String GUID = null;
        
        String SELECT_GUID_COMPUTERID = "select GUID, COMPUTER_ID from T_RES_HOST";    
        
        DBConnection dbCon = null;
        DBResultSet rs = null;
        DBPreparedStatement stmt = null;

        try {

            dbCon = ServiceUtils.getConnection();
            stmt = dbCon.prepareStatement(SELECT_GUID_COMPUTERID);
            rs = stmt.executeQuery();

            // Each row overwrites the last, so with several T_RES_HOST rows the last one read
            // wins; with no row the GUID stays null and the computer id keeps its value.
            while (rs.next()) {
                GUID = rs.getString(1);
                shareObj.shComputerID = rs.getInt(2);
            }

        } catch (SQLException sqlEx) {

            // SQL failures are only traced, and the method then returns whatever GUID it had read.
            if (TRACE) {
                traceLogger.text(IRecordType.TYPE_ERR, className, methodName, "");
                traceLogger.exception(IRecordType.TYPE_ERR, className, methodName, sqlEx);
            }
        } finally {

            try {
                if (stmt != null) {
                    stmt.close();
                }
                if (dbCon != null) {
                    dbCon.close();
                }

            } catch (SQLException ignore) {
            } // ignore problems on close

        }

        return GUID;

    }    // getGUIDandComputerID() ends

    
    private boolean createSlaveServerEntry(Share shareObj) {

        String methodName = "createSlaveServerEntry";
        
        Connection dbCon = null;

        // Resource type 147 and an empty path are set on every entry stored here.
        shareObj.shResourceType = 147;
        shareObj.shPath = "";
        boolean success = false;

        try {

            dbCon = (ServiceUtils.getConnection()).getConnection();
            TResShare shareAccessor = new TResShare(dbCon);

            // prepSave, saveShare, commit and closeSave run in this order on one accessor; an
            // exception before saveShare returns leaves success false and skips the later steps.
            shareAccessor.prepSave();
            success = shareAccessor.saveShare(shareObj, true);
            shareAccessor.commit();
            shareAccessor.closeSave();

        } catch (GeneralException ge) {

            if (TRACE) {
                traceLogger.text(IRecordType.TYPE_ERR, className, methodName, "");
                traceLogger.exception(IRecordType.TYPE_ERR, className, methodName, ge);
            }
        } catch (SQLException sqlEx) {

            if (TRACE) {
                traceLogger.text(IRecordType.TYPE_ERR, className, methodName, "");
                traceLogger.exception(IRecordType.TYPE_ERR, className, methodName, sqlEx);
            }
        } finally {

            try {

                if (dbCon != null) {
                    dbCon.close();
                }
            } catch (SQLException ignore) {
            } // ignore problems on close
        }

        return success;

    }    // createSlaveServerEntry() ends

    public TPCServer getDataServerInfo(TPCServer tpcServer) {
        
        String methodName = "getDataServerInfo";

        // Only rows with SERVER_TYPE 0 are read.
        String SELECT_DATA_SERVER = "select SERVER_NAME, PORT_NUMBER from T_RES_SERVER where SERVER_TYPE = 0";

        
        DBPreparedStatement stmt = null;
        DBResultSet rs = null;
        
        DBConnection dbCon = ServiceUtils.getConnection();
        if (dbCon == null) {
            if (TRACE) {
                traceLogger.exit(IRecordType.TYPE_ERR, className, methodName,
                                 "ServiceUtils.getconnection() return null.  Exiting.");
            }
            // A null connection returns the argument unchanged, with whatever host and port it
            // already had.
            return tpcServer;
        }
        
        try {
            
            stmt = dbCon.prepareStatement(SELECT_DATA_SERVER);
            rs = stmt.executeQuery();

            // Each row overwrites host and port, so the last row read wins; with no row they keep
            // their previous values.
            while (rs.next()) {
            
                tpcServer.setDataServerHost(rs.getString(1));
                // The port is stored as text; getDataServerPort parses it.
                tpcServer.setDataServerPort(rs.getString(2));
                
            }
       
        } catch (SQLException sqlEx) {

            if (TRACE) {
                traceLogger.text(IRecordType.TYPE_ERR, className, methodName, "");
                traceLogger.exception(IRecordType.TYPE_ERR, className, methodName, sqlEx);
            }
        } finally {
            
            try {
                if (stmt != null) {
                    stmt.close();
                }
                if (dbCon != null) {
                    dbCon.close();
                }

            } catch (SQLException ignore) {
            } // ignore problems on close
        
        }
            
        return tpcServer;
    
    }    // getDataServerInfo() ends
    
    private TPCServer[] retrieveSlaveServerEntry() {

        String methodName = "retrieveSlaveServerEntry";
        
        Connection dbCon = null;
        
        TPCServer[] servers = null;

        try {
            dbCon = (ServiceUtils.getConnection()).getConnection();
            TResShare shareAccessor = new TResShare(dbCon);
            
            // servers is set only on success, so null is returned when the accessor fails.
            servers = shareAccessor.getSlaveServerEntries();
            
        } catch (GeneralException ge) {

            if (TRACE) {
                traceLogger.text(IRecordType.TYPE_ERR, className, methodName, "");
                traceLogger.exception(IRecordType.TYPE_ERR, className, methodName, ge);
            }
        } catch (SQLException sqlEx) {

            if (TRACE) {
                traceLogger.text(IRecordType.TYPE_ERR, className, methodName, "");
                traceLogger.exception(IRecordType.TYPE_ERR, className, methodName, sqlEx);
            }
        } finally {

            try {
                if (dbCon != null) {
                    dbCon.close();
                }

            } catch (SQLException ignore) {
            } // ignore problems on close
        }

        return servers;

    }    // retrieveSlaveServerEntry() ends

    private void deleteSlaveServerEntry(TPCServer tpcServer) {

        String methodName = "deleteSlaveServerEntry";
        
        Connection dbCon = null;

        try {

            dbCon = (ServiceUtils.getConnection()).getConnection();
            TResShare shareAccessor = new TResShare(dbCon);
            
            // The entries removed are chosen by the given server's id and rollup UID.
            shareAccessor.deleteSlaveServerEntries(tpcServer.getServerID(), tpcServer.getRollupUID());
            
        } catch (GeneralException ge) {

            if (TRACE) {
                traceLogger.text(IRecordType.TYPE_ERR, className, methodName, "");
                traceLogger.exception(IRecordType.TYPE_ERR, className, methodName, ge);
            }
        } catch (SQLException sqlEx) {

            if (TRACE) {
                traceLogger.text(IRecordType.TYPE_ERR, className, methodName, "");
                traceLogger.exception(IRecordType.TYPE_ERR, className, methodName, sqlEx);
            }
        } finally {

            try {

                if (dbCon != null) {
                    dbCon.close();
                }
            } catch (SQLException ignore) {
            } // ignore problems on close
        }

    }

    /**
     * Returns the port of the data server as its row in T_RES_SERVER gives it (see
     * getDataServerInfo), or 0 when there is no such row.
     */
    public int getDataServerPort() {
        String port = getDataServerInfo(new TPCServer()).getDataServerPort();
        // The stored text is trimmed before parsing, so " 8080 " gives 8080; text that is not a
        // number makes parseInt throw NumberFormatException.
        return (port == null) ? 0 : Integer.parseInt(port.trim());
    }

    /*
     * A host disk's key is its path + the host name; the disk's columns come from T_VIEW_VHOSTDISK.
     */
    private static final String HOSTDISK_SQL = " FROM T_VIEW_VHOSTDISK HOSTDISK"
            + " JOIN T_RES_HOST HOST ON HOST.COMPUTER_ID = HOSTDISK.HOST_ID ";

    public String[] getPhysicalDisksForComputer(String name, HashMap whereClause) throws TPCRemoteException,
            TPCServerException, InvalidParameterException {
        // The select lists PATH and HOST_NAME, the two key columns named in the last argument; the
        // WHERE fragment with its ? for the host id is passed separately.
        return GroupManagerUtil.getResourcesForHost(name, whereClause,
                "SELECT DISTINCT HOSTDISK.PATH, HOST.HOST_NAME" + HOSTDISK_SQL, "WHERE HOSTDISK.HOST_ID = ? ",
                new String[] { "PATH", "HOST_NAME" });
    }

    public HashMap[] getComputerPhysicalDiskAttributes(String[] objectIDs, String[] attributes)
            throws TPCRemoteException, TPCServerException, MissingParameterException, InvalidParameterException {
        // Attribute rows carry every T_VIEW_VHOSTDISK column; the last argument names the two
        // qualified key columns, path then host name.
        return GroupManagerUtil.getResourceAttributes(objectIDs, attributes, "Physical Disk",
                DataManagerConstants.PHYSICALDISK_ATTRS, "SELECT HOSTDISK.*" + HOSTDISK_SQL,
                new String[] { "HOSTDISK.PATH", "HOST.HOST_NAME" });
    }

    /*
     * A VM disk's key is its file's path + the hypervisor's name. The host disk behind it is the raw
     * disk of a mapped disk (types 3 and 4) or the disk under the datastore file system (type 2).
     */
    private static final String VMDISK_SQL = " FROM T_RES_VMWARE_VMDISK VMDISK"
            + " JOIN T_RES_VMWARE_FILE VMFILE ON VMDISK.VMWARE_FILE_ID = VMFILE.VMWARE_FILE_ID"
            + " JOIN T_RES_VMWARE_VM VM ON VM.VM_ID = VMDISK.VM_ID"
            + " JOIN T_RES_HYPERVISOR HYPERVISOR ON HYPERVISOR.HYPERVISOR_ID = VM.HYPERVISOR_ID ";

    /**
     * Mapped disks (types 3 and 4) take their size as the physical volume's capacity times 512, so
     * capacity 2048 gives 1048576; other disks take the file's logical size. The display name is
     * "VM name: disk name" when the disk has a name, else the file path. Detectability likewise
     * comes from the physical volume or from the datastore file system. All joins after the
     * hypervisor are outer, so a disk with no resolved volume still gives a row with null disk
     * columns.
     */
    private static final String VMDISK_ATTR_SQL = "SELECT VM.VM_NAME, VMDISK.VMDISK_ID, VMFILE.VMWARE_FILE_ID,"
            + " VMFILE.PATH, HYPERVISOR.NAME HYPERVISOR_NAME,"
            + " CASE WHEN VMDISK.TYPE IN (3,4) THEN PHYSVOL.CAPACITY*512 ELSE VMFILE.LOGICAL_SIZE END LOGICAL_SIZE,"
            + " CASE WHEN VMDISK.NAME IS NOT NULL THEN VM.VM_NAME || ': ' || VMDISK.NAME ELSE VMFILE.PATH END DISPLAY_NAME,"
            + " HOSTDISK.PATH DISK_PATH, HOSTDISK.CONTROLLER_ID, PHYSVOL.PHYSICAL_VOLUME_ID DISK_ID,"
            + " CASE WHEN VMDISK.TYPE IN (3,4) THEN PHYSVOL.DETECTABLE ELSE FS.DETECTABLE END DETECTABLE,"
            + " PHYSVOL.OPERATIONAL_STATUS, PHYSVOL.CONSOLIDATED_STATUS" + VMDISK_SQL
            + " LEFT OUTER JOIN T_RES_FILESYSTEM FS ON VMDISK.TYPE = 2 AND VMFILE.FILESYSTEM_ID = FS.FILESYSTEM_ID"
            + " LEFT OUTER JOIN T_RES_CHUNK CHUNK ON VMDISK.TYPE = 2 AND CHUNK.LOGICAL_DISK_ID = FS.LOGICAL_DISK_ID"
            + " LEFT OUTER JOIN T_RES_PHYSICAL_VOLUME PHYSVOL ON ((VMDISK.TYPE = 2 AND CHUNK.DISK_ID = PHYSVOL.PHYSICAL_VOLUME_ID)"
            + " OR (VMDISK.TYPE IN (3,4) AND VMDISK.PHYSICAL_VOLUME_ID = PHYSVOL.PHYSICAL_VOLUME_ID))"
            + " LEFT OUTER JOIN T_VIEW_VHOSTDISK HOSTDISK ON HOSTDISK.DISK_ID = PHYSVOL.PHYSICAL_VOLUME_ID"
            + " AND HOSTDISK.HOST_ID = HYPERVISOR.HYPERVISOR_ID ";

    public String[] getVMDisksForComputer(String name, HashMap whereClause) throws TPCRemoteException,
            TPCServerException, InvalidParameterException {
        // The key columns are the file path and the hypervisor name, aliased to HYPERVISOR_NAME to
        // match the column list.
        return GroupManagerUtil.getResourcesForHost(name, whereClause,
                "SELECT DISTINCT VMFILE.PATH, HYPERVISOR.NAME HYPERVISOR_NAME" + VMDISK_SQL,
                "WHERE HYPERVISOR.HYPERVISOR_ID = ? ", new String[] { "PATH", "HYPERVISOR_NAME" });
    }

    public HashMap[] getComputerVMDiskAttributes(String[] objectIDs, String[] attributes)
            throws TPCRemoteException, TPCServerException, MissingParameterException, InvalidParameterException {
        // The last argument gives the qualified columns behind the two key parts, file path then
        // hypervisor name.
        return GroupManagerUtil.getResourceAttributes(objectIDs, attributes, "VM Disk",
                DataManagerConstants.VMDISK_ATTRS, VMDISK_ATTR_SQL,
                new String[] { "VMFILE.PATH", "HYPERVISOR.NAME" });
    }

    /**
     * Storage resource groups are the groups of the general and the cloud capacity pool types.
     */
    public SRG[] getAllStorageResourceGroups() throws TPCRemoteException, TPCServerException {
        ArrayList<SRG> srgs = new ArrayList<SRG>();
        // Groups are appended per type in SRG_TYPES order, general groups before cloud capacity
        // pools.
        for (DBConstants.SRG_TYPE type : SRG_TYPES) {
            srgs.addAll(Arrays.asList(GroupManagerUtil.getAllSRGByType(type)));
        }
        return srgs.toArray(new SRG[0]);
    }

    public SRG[] getAllApplicationGroups() throws TPCRemoteException, TPCServerException {
        return GroupManagerUtil.getAllSRGByType(DBConstants.SRG_TYPE.USER_DEFINED_GROUP);
    }

    public SRGElement[] getStorageResourceGroupElements(String objectId) throws TPCRemoteException,
            TPCServerException, MissingParameterException, InvalidParameterException {
        // Both storage resource group types are searched, in SRG_TYPES order.
        return getGroupElements(objectId, SRG_TYPES);
    }

    public SRGElement[] getApplicationGroupElements(String objectId) throws TPCRemoteException,
            TPCServerException, MissingParameterException, InvalidParameterException {
        return getGroupElements(objectId, new DBConstants.SRG_TYPE[] { DBConstants.SRG_TYPE.USER_DEFINED_GROUP });
    }

    /**
     * getGroupElements tries the types in this order and stops at the first match, so a general
     * group hides a cloud capacity pool with the same name.
     */
    private static final DBConstants.SRG_TYPE[] SRG_TYPES = { DBConstants.SRG_TYPE.GENERAL,
            DBConstants.SRG_TYPE.CLOUD_CAPACITY_POOL };

    /*
     * Returns the members of the group that the name (or "/parent/name" path) names among the
     * given group types, each with its external key.
     */
    private SRGElement[] getGroupElements(String groupName, DBConstants.SRG_TYPE[] types) throws TPCRemoteException,
            TPCServerException, MissingParameterException, InvalidParameterException {
        String methodName = "getGroupElements";
        GroupManagerUtil.checkMandatoryParam(groupName, "NAME", 1, methodName);
        DBConnection dbCon = null;
        try {
            dbCon = ServiceUtils.getConnectionOrException();
            int groupId = -1;
            // The loop stops at the first type that gives an id above 0.
            for (int i = 0; i < types.length && groupId <= 0; i++) {
                groupId = TGroup.createIDFromURI(groupName, types[i], dbCon.getConnection());
            }
            if (groupId <= 0) {
                // A name that matches none of the types fails as invalid parameter 1.
                throw new InvalidParameterException(1, new TPCMessage("HWNDA0017E", new String[] { groupName }));
            }
            SRGElement[] elements = GroupManagerUtil.getGroupElements(groupId, null);
            for (SRGElement element : elements) {
                // Each element's external key is worked out from its type and database id on the
                // still-open connection, so this loop must finish before the finally block closes
                // it.
                element.elementKey = GroupManagerUtil.getExternalKeyForEntityAutoId(dbCon, element.elementType,
                        element.dbId);
            }
            return elements;
        } catch (SQLException e) {
            traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e);
            throw new TPCServerException(new TPCMessage(msgIDSQL, new String[] {}));
        } catch (GeneralException e) {
            traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e);
            throw new TPCServerException(new TPCMessage(msgIDSQL, new String[] {}));
        } finally {
            if (dbCon != null) {
                try {
                    dbCon.close();
                } catch (SQLException ignore) {
                } // ignore problems on close
            }
        }
    }

    /*
     * A server's file systems, keyed as the disk service's file system look-ups take a server file
     * system: its name (the datastore's name, else the mount point) + the host name.
     */
    private static final String SERVER_FILESYSTEM_SQL = "SELECT HOST.HOST_NAME AS HOST_NAME,"
            + " COALESCE(DS.NAME, FILESYSTEM.MOUNT_POINT) AS NAME, FILESYSTEM.MOUNT_POINT AS MOUNT_POINT,"
            + " FILESYSTEM.MAXFILES AS MAXFILES, FILESYSTEM.USED_INODES AS USED_INODES,"
            + " FILESYSTEM.FREE_INODES AS FREE_INODES, FILESYSTEM.DETECTABLE AS DETECTABLE"
            + " FROM T_RES_FILESYSTEM FILESYSTEM JOIN T_RES_SHARE SHARE ON FILESYSTEM.FILESYSTEM_ID = SHARE.RESOURCE_ID"
            + " JOIN T_RES_HOST HOST ON HOST.COMPUTER_ID = SHARE.COMPUTER_ID"
            + " LEFT OUTER JOIN T_RES_VMWARE_VOLUME DS ON HOST.COMPUTER_ID = DS.HYPERVISOR_ID"
            + " AND FILESYSTEM.LOGICAL_DISK_ID = DS.LOGICAL_DISK_ID WHERE HOST.COMPUTER_ID = ? ";

    /**
     * The datastore join is outer, so file systems that are no datastore still appear, keyed by
     * their mount point.
     */
    public String[] getFilesystemsForServer(String objid, HashMap whereClause) throws TPCRemoteException,
            TPCServerException, InvalidParameterException {
        return getKeysForServer(objid, whereClause, NASReportingOperationsHelper.FILESYSTEM, SERVER_FILESYSTEM_SQL);
    }

    /*
     * A server's exports, keyed as the disk service's export look-ups take a server export: the
     * export's name + the host name.
     */
    public String[] getExportsForServer(String objid, HashMap whereClause) throws TPCRemoteException,
            TPCServerException, InvalidParameterException {
        // getKeysForServer binds only parameter 1, so the ? appended here must be the only
        // placeholder in the export query.
        return getKeysForServer(objid, whereClause, NASReportingOperationsHelper.EXPORT,
                NASReportingOperationsHelper.SERVER_EXPORT_SQL_TEMPLATE + " AND CLUSTER.COMPUTER_ID = ? ");
    }

    /*
     * Runs the query for the computer that the key names and returns "name+host name" of each row
     * that meets the conditions, once each.
     */
    private String[] getKeysForServer(String computerKey, HashMap whereClause, String entity, String sql)
            throws TPCServerException, InvalidParameterException {
        String methodName = "getKeysForServer";
        // Condition attributes are checked against the entity before the key is parsed or a
        // connection is opened.
        NASReportingOperationsHelper.checkConditionAttributes(entity, whereClause);
        String computerId = (computerKey == null) ? null : ExternalKeyConverter.getComputerIdFromExternalKey(computerKey);
        // The computer id must be all digits; a null key, a key without a computer id, or for
        // example "12a" fails as invalid parameter 1.
        if (computerId == null || !computerId.matches("\\d+")) {
            throw new InvalidParameterException(1, new TPCMessage(msgIDInv, new String[] { computerKey }));
        }
        ArrayList<String> keys = new ArrayList<String>();
        DBConnection dbCon = ServiceUtils.getConnection();
        DBPreparedStatement ps = null;
        try {
            ps = dbCon.prepareStatement(sql);
            ps.setInt(1, Integer.parseInt(computerId));
            DBResultSet rs = ps.executeQuery();
            while (rs.next()) {
                boolean meets;
                String name;
                // The entity decides which columns are read: exports are tested on name, path,
                // state, protocol and detectability, file systems on mount point, max files, inode
                // counts and detectability.
                if (NASReportingOperationsHelper.EXPORT.equals(entity)) {
                    name = rs.getString("EXPORT_NAME");
                    meets = NASReportingOperationsHelper.checkExportCondition(whereClause, name, rs.getString("PATH"),
                            rs.getShort("STATE"), rs.getShort("PROTOCOL_TYPE"), rs.getShort("DETECTABLE"));
                } else {
                    name = rs.getString("NAME");
                    // The inode counts are read as long and cast to int for
                    // checkFilesystemCondition.
                    meets = NASReportingOperationsHelper.checkFilesystemCondition(whereClause, false, null,
                            rs.getString("MOUNT_POINT"), rs.getLong("MAXFILES"), (int) rs.getLong("USED_INODES"),
                            (int) rs.getLong("FREE_INODES"), rs.getShort("DETECTABLE"));
                }
                String key = name + "+" + rs.getString("HOST_NAME");
                // Keys keep first-seen order, and a name+host pair that several rows produce, such
                // as a file system reached through more than one share, is added once; contains
                // scans the list, so the cost grows with the square of the row count.
                if (meets && !keys.contains(key)) {
                    keys.add(key);
                }
            }
        } catch (SQLException e) {
            traceLogger.exception(IRecordType.TYPE_ERROR, className, methodName, e);
            throw new TPCServerException(new TPCMessage(msgIDSQL, new String[] {}));
        } finally {
            try {
                if (ps != null) {
                    ps.close();
                }
                if (dbCon != null) {
                    dbCon.close();
                }
            } catch (SQLException ignore) {
            } // ignore problems on close
        }
        return keys.toArray(new String[0]);
    }

    /*
     * A volume group's key is its name + the host name.
     */
    private static final String VOLGROUP_SQL = " FROM T_RES_VOLGROUP VG"
            + " JOIN T_RES_HOST HOST ON HOST.COMPUTER_ID = VG.COMPUTER_ID ";

    public String[] getVGsForComputer(String objid, HashMap whereClause) throws TPCRemoteException,
            TPCServerException, InvalidParameterException {
        // VG.NAME and HOST.HOST_NAME, in that order, form the key of each volume group.
        return GroupManagerUtil.getResourcesForHost(objid, whereClause, "SELECT VG.NAME, HOST.HOST_NAME" + VOLGROUP_SQL,
                "WHERE VG.COMPUTER_ID = ? ", new String[] { "NAME", "HOST_NAME" });
    }

    public HashMap[] getVGAttributes(String[] objectIDs, String[] attributes) throws TPCRemoteException,
            TPCServerException, MissingParameterException, InvalidParameterException {
        // The join in VOLGROUP_SQL supplies HOST.HOST_NAME for both the key and the attribute row.
        return GroupManagerUtil.getResourceAttributes(objectIDs, attributes, "Volume Group",
                DataManagerConstants.VG_ATTRS,
                "SELECT VG.NAME, VG.VOLGROUP_ID, VG.VOLGROUP_TYPE, HOST.HOST_NAME, VG.CAPACITY, VG.FREESPACE,"
                        + " VG.PROPAGATED_STATUS" + VOLGROUP_SQL, new String[] { "VG.NAME", "HOST.HOST_NAME" });
    }

    /*
     * A VM's key is its name + its hypervisor's name; a VM on no hypervisor has its name alone.
     */
    private static final String VM_SQL = " FROM T_RES_VMWARE_VM VM"
            + " LEFT OUTER JOIN T_RES_HYPERVISOR HYPERVISOR ON HYPERVISOR.HYPERVISOR_ID = VM.HYPERVISOR_ID ";

    public String[] getVMsForHypervisor(String name, HashMap whereClause) throws TPCRemoteException,
            TPCServerException, InvalidParameterException {
        // The hypervisor join is outer, but the hypervisor-id filter used here only matches VMs
        // that have a hypervisor.
        return GroupManagerUtil.getResourcesForHost(name, whereClause,
                "SELECT VM.VM_NAME, HYPERVISOR.NAME HYPERVISOR_NAME" + VM_SQL, "WHERE HYPERVISOR.HYPERVISOR_ID = ? ",
                new String[] { "VM_NAME", "HYPERVISOR_NAME" });
    }

    public HashMap[] getVMAttributes(String[] objectIDs, String[] attributes) throws TPCRemoteException,
            TPCServerException, MissingParameterException, InvalidParameterException {
        // A second outer join adds the VM's guest host, when known, for host name and IP address;
        // OS_TYPE is the VM's TARGETED_OS.
        return GroupManagerUtil.getResourceAttributes(objectIDs, attributes, "Virtual Machine",
                DataManagerConstants.VM_ATTRS,
                "SELECT VM.VM_NAME, VM.VM_ID, HYPERVISOR.NAME HYPERVISOR_NAME, HOST.HOST_NAME, HOST.IP_ADDRESS,"
                        + " VM.TARGETED_OS OS_TYPE, VM.NO_OF_CPUS, VM.TOTAL_MEMORY, VM.PROPAGATED_STATUS" + VM_SQL
                        + " LEFT OUTER JOIN T_RES_HOST HOST ON HOST.COMPUTER_ID = VM.HOST_ID ",
                new String[] { "VM.VM_NAME", "HYPERVISOR.NAME" });
    }

}    // ends

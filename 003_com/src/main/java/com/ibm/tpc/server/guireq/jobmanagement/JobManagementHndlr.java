package com.ibm.tpc.server.guireq.jobmanagement;

import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.fabric.api.IFabricManagerService;
import com.ibm.tpc.gui.common.GuiTranslatableMessage;
import com.ibm.tpc.gui.topo.model.GraphEntity;
import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.GraphModelSRGL2;
import com.ibm.tpc.gui.topo.model.GraphModelUtilities;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric;
import com.ibm.tpc.gui.topo.model.bean.GraphSRG;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibrary;
import com.ibm.tpc.perf.api.IPerformanceManagerService;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.server.guireq.topology.request.ViewerRequest;
import com.ibm.tpc.server.guireq.topology.request.ViewerRequestImpl;
import com.ibm.tpc.server.guireq.topology.request.ViewerResponse;
import com.ibm.tpc.server.guireq.topology.views.ViewerSRGL2;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.TStorm.server.svp.DeviceRequestHndlr;
import com.syrerio.itsrm.TStorm.server.svp.UpdateJobStatusHndlr;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.pm.server.svp.GuiPerfMonitorHndlr;
import com.syrerio.itsrm.repository.TSchedule;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.scheduler.SchHistoryRequestNode;
import com.syrerio.itsrm.scheduler.ScheduleBuild;
import com.syrerio.itsrm.scheduler.ScheduleGuiHandler;
import com.syrerio.itsrm.server.DeviceServerManager;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.ThrowAway;
import com.syrerio.itsrm.xmsg.MessageLog;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;
import com.syrerio.sanmgmt.middleware.data.TPCLUMInfo;
import com.syrerio.sanmgmt.middleware.data.TPCLUMInfoChecker;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneCapabilities;

import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * JobManagementHndlr returns the devices, schedules and jobs shown in the job management panels
 * and the next run times of schedules.
 */
public class JobManagementHndlr implements RequestHandler, ThrowAway {
	/*
	 * INITIALIZE DATA MEMBERS
	 */
	private static String className = JobManagementHndlr.class.getName();
	/**
	 * Caches the recommendations setting for every instance: -1 means not read yet, 0 disabled, 1
	 * enabled. It is loaded once by areRecommendationsEnabled and is never reset, so a later
	 * change in the database takes effect only after a restart.
	 */
	private static int recommendationsEnabled = -1;
	/**
	 * Set by getScheduleDataMatrix when it reads schedule 0, and read by getJobDataMatrix to
	 * update that schedule's last run. Schedules must therefore be loaded before jobs on the same
	 * instance, or this stays null and the update is skipped.
	 */
	private Schedule cliApiSchedule = null;
	/**
	 * Schedules with ids 1 to 49, keyed by id. getScheduleDataMatrix fills this map and
	 * getJobDataMatrix reads it to set each schedule's last run finish time and status.
	 */
	private HashMap<Long, Schedule> apiSchedules = new HashMap<Long, Schedule>();
	private static final int LICENSE_INFO;
	static {
		// Stays -1 when the license info cannot be read; the licensed flags below are then
		// computed from -1.
		int licenseInfo = -1;
		try {
			licenseInfo = TPCLUMInfo.getTPCLumInfo().getLicenseInfo();
		} catch (SQLException e) {
			if (TraceLogger.enableTrace) {
				TraceLogger.traceMessage(1, "licenseInfo", "<static init>", "unable to obtain license info");
				TraceLogger.exception(className, "<static init>", e);
			}
		}
		// This static block must stay above the licensed flags, because static initializers run in
		// textual order and the flags read LICENSE_INFO.
		LICENSE_INFO = licenseInfo;
	}
	private static final boolean SE_LICENSED = TPCLUMInfoChecker.isProductLicensed(LICENSE_INFO, TPCLUMInfoChecker.TPCSEBM);
	private static final boolean TPC_LICENSED = TPCLUMInfoChecker.isProductLicensed(LICENSE_INFO, TPCLUMInfoChecker.TPCBM);
	private static final boolean DISK_LICENSED = TPCLUMInfoChecker.isProductLicensed(LICENSE_INFO, TPCLUMInfoChecker.TPCDISKBM);
	private static final boolean DATA_LICENSED = TPCLUMInfoChecker.isProductLicensed(LICENSE_INFO, TPCLUMInfoChecker.TPCDATABM);

	/*
	 * SQL queries.
	 */
	// Queries for jobs
	public static final String sqlJobsNormal = "SELECT 'normal' record_type, schedule.name schedule_name, schedule.job_type job_type, schedule.schedule_id schedule_id, runs.run_number run_number, runs.status run_status, jobs.device_server_run_id device_server_run_id, jobs.job_run_number job_id, jobs.submit_status, jobs.return_code, jobs.start_time, jobs.finish_time, jobs.log_file_name, jobs.resource_type, jobs.device_id, jobs.computer_id, (CASE WHEN host.host_name IS NOT NULL THEN host.host_name ELSE server.server_name END) computer_name, runs.time_stamp run_time_stamp FROM t_run_jobs jobs LEFT OUTER JOIN t_res_host host ON jobs.computer_id = host.computer_id LEFT OUTER JOIN t_res_server server ON jobs.computer_id = server.server_id, t_runs runs, t_schedule schedule WHERE ( (jobs.sid_run_number = runs.run_number AND jobs.schedule_id = runs.schedule_id AND runs.schedule_id = schedule.schedule_id) OR (jobs.device_server_run_id <> -1 AND jobs.device_server_run_id = runs.device_server_run_id AND schedule.schedule_id = runs.schedule_id) ) ";

	/**
	 * API jobs are the runs whose device_server_run_id has no t_runs row. This part has no runs
	 * table, so it returns '0' as run_status and -99 as run_time_stamp; getJobDataMatrix replaces
	 * both later. Only schedule ids below 50 are selected.
	 */
	public static final String sqlJobsAPI = " ( SELECT   'api' record_type                             ,          schedule.name schedule_name                   ,          schedule.job_type job_type                    ,          schedule.schedule_id schedule_id              ,          jobs.device_server_run_id run_number          ,          '0' run_status                                ,          jobs.device_server_run_id device_server_run_id,          jobs.job_run_number job_id                    ,          jobs.submit_status                            ,          jobs.return_code                              ,          jobs.start_time                               ,          jobs.finish_time                              ,          jobs.log_file_name                            ,          jobs.resource_type                            ,          jobs.device_id                                ,          jobs.computer_id                              ,          ( CASE WHEN host.host_name IS NOT NULL THEN host.host_name ELSE server.server_name END) computer_name,          -99 run_time_stamp FROM     t_run_jobs jobs          LEFT OUTER JOIN t_res_host host          ON       jobs.computer_id = host.computer_id          LEFT OUTER JOIN t_res_server server          ON       jobs.computer_id = server.server_id,                   t_schedule SCHEDULE WHERE    jobs.device_server_run_id     <> -1      AND schedule.schedule_id           = jobs.schedule_id      AND schedule.schedule_id           < 50      AND jobs.device_server_run_id NOT IN                                           (SELECT DISTINCT device_server_run_id                                           FROM             t_runs                                           ) ";
	/**
	 * The closing parenthesis ends the parenthesized API select that sqlJobsAPI opens. The ORDER
	 * BY sorts jobs by run and then by start time, so the first row seen for a run is its earliest
	 * job.
	 */
	public static final String sqlJobsAPIOrderByClause =
			" ORDER BY device_server_run_id, start_time ASC) ";

	/**
	 * "WHERE 0=0" lets callers append every filter as " AND ...".
	 */
	public static final String sqlJobsWithoutJoins = "SELECT jobs.device_server_run_id device_server_run_id, jobs.job_run_number job_id, jobs.submit_status, jobs.return_code, jobs.start_time, jobs.finish_time, jobs.log_file_name, jobs.resource_type, jobs.computer_id FROM t_run_jobs jobs WHERE 0=0 ";

	// Query for schedules
	public static final String sqlSchedules = "SELECT schedule.schedule_id schedule_id, schedule.high_run_number, schedule.name name, schedule.creator, schedule.description description, schedule.job_type job_type, schedule.enabled enabled, runs.finish_time last_run_finish_time, runs.status last_run_status, schedule.schedule_type, schedule.repeat_type, schedule.interval_type, schedule.interval_number, schedule.timezone_type, schedule.global_type, schedule.timezone,\tschedule.start_year, schedule.start_month, schedule.start_day, schedule.start_hour, schedule.start_minute, schedule.run_sunday, schedule.run_monday, schedule.run_tuesday, schedule.run_wednesday, schedule.run_thursday, schedule.run_friday, schedule.run_saturday, schedule.arguments FROM t_schedule schedule LEFT OUTER JOIN t_runs runs ON ( schedule.schedule_id = runs.schedule_id AND schedule.high_run_number = runs.run_number ) WHERE schedule.job_type <> 'c'AND 0=0 ";

	// Queries for devices and their schedules
	public static final String sqlSELECT_SUBSYSTEM_TO_SCHEDULE = "SELECT 'subsystem' device_type                ,        ss.display_name display_name           ,        'direct/monitoring-group' addition_type,        ss.subsystem_id id                     , \t\tss.serial_number wwn\t\t\t\t   ,        attribute.resource_type                ,        attribute.attribute_type schedule_type,        schedule.schedule_id                  ,        schedule.name FROM   t_res_storage_subsystem ss        LEFT OUTER JOIN t_res_attribute attribute        ON               (                      ss.subsystem_id = attribute.resource_id                   OR ss.group_id     = attribute.resource_id \t\t\t\t   OR attribute.resource_type = 54               )        LEFT OUTER JOIN t_run_jobs jobs        ON           (               jobs.device_id = ss.subsystem_id               AND jobs.resource_type = 117\t\t\t   AND jobs.schedule_id = 0           )        LEFT OUTER JOIN t_schedule schedule        ON           (               attribute.attribute_id = schedule.schedule_id               OR jobs.schedule_id = schedule.schedule_id           )  UNION SELECT 'subsystem' device_type        ,        ss.display_name display_name   ,        'reporting-group' addition_type,        ss.subsystem_id id             , \t\tss.serial_number wwn\t\t   ,        attribute.resource_type        ,        attribute.attribute_type schedule_type,        schedule.schedule_id                  ,        schedule.name FROM   t_res_storage_subsystem ss        LEFT OUTER JOIN t_group2res g2r        ON     ss.subsystem_id = g2r.resource_id        LEFT OUTER JOIN t_res_attribute attribute        ON     g2r.group_id = attribute.resource_id        LEFT OUTER JOIN t_schedule SCHEDULE        ON     attribute.attribute_id = schedule.schedule_id UNION SELECT 'subsystem' device_type        , \t\tss.display_name display_name   , \t\t'storage optimizer' addition_type, \t\tss.subsystem_id id , \t\tss.serial_number wwn , \t\t0 resource_type , \t\t0 schedule_type , \t\tschedule.schedule_id schedule_id, \t\tschedule.name  FROM   t_res_storage_subsystem ss, \t\t t_optimizer_user_inputs optimizer,         t_schedule schedule  WHERE  \t\tLOCATE (LTRIM(RTRIM(CHAR(ss.subsystem_id))),optimizer.source_entity_list)  <> 0  AND \t\toptimizer.schedule_id = schedule.schedule_id";

	public static final String sqlSELECT_SWITCH_TO_SCHEDULE = "SELECT 'switch' device_type,        CASE               WHEN sw.display_name IS NULL               THEN                      CASE                             WHEN sw.logical_name IS NULL                             THEN sw.switch_wwn                             ELSE sw.logical_name                      END               ELSE sw.display_name        END display_name                       ,        'direct/monitoring-group' addition_type,        sw.switch_id id                        ,        sw.switch_wwn wwn\t\t\t\t\t   ,        attribute.resource_type                ,        attribute.attribute_type schedule_type,        schedule.schedule_id                  ,        schedule.name FROM   t_res_switch sw        LEFT OUTER JOIN t_res_attribute attribute        ON     sw.switch_id = attribute.resource_id        LEFT OUTER JOIN t_run_jobs jobs        ON           (               jobs.device_id = sw.switch_id               AND jobs.resource_type = 121              AND jobs.schedule_id = 0           )        LEFT OUTER JOIN t_schedule schedule        ON            (               attribute.attribute_id = schedule.schedule_id               OR jobs.schedule_id = schedule.schedule_id            )  UNION  SELECT 'switch' device_type,        CASE               WHEN sw.display_name IS NULL               THEN                      CASE                             WHEN sw.logical_name IS NULL                             THEN sw.switch_wwn                             ELSE sw.logical_name                      END               ELSE sw.display_name        END display_name                       ,        'reporting-group' addition_type,        sw.switch_id id                        , \t\tsw.switch_wwn wwn\t\t\t\t\t   ,        attribute.resource_type                ,        attribute.attribute_type schedule_type,        schedule.schedule_id                  ,        schedule.name FROM   t_res_switch sw        LEFT OUTER JOIN t_group2res g2r        ON     sw.switch_id = g2r.resource_id        LEFT OUTER JOIN t_res_attribute attribute        ON     g2r.group_id = attribute.resource_id        LEFT OUTER JOIN t_schedule SCHEDULE        ON     attribute.attribute_id = schedule.schedule_id";

	public static final String sqlSELECT_FABRIC_TO_SCHEDULE = "SELECT 'fabric' device_type,        CASE               WHEN fabric.display_name IS NULL               THEN                      CASE                             WHEN fabric.name IS NULL                             THEN fabric.fabric_wwn                             ELSE fabric.name                      END               ELSE fabric.display_name        END display_name                       ,        'direct/monitoring-group' addition_type,        fabric.fabric_id id                    , \t\tfabric.fabric_wwn wwn\t\t\t\t   ,        attribute.resource_type                ,        attribute.attribute_type schedule_type ,        schedule.schedule_id                   ,        schedule.name FROM   t_res_fabric fabric        LEFT OUTER JOIN t_res_attribute attribute        ON               (                      fabric.fabric_id        = attribute.resource_id                   OR fabric.group_id         = attribute.resource_id                   OR attribute.resource_type = 115                   OR attribute.resource_type = 130               )        LEFT OUTER JOIN t_run_jobs jobs        ON            (                jobs.device_id = fabric.fabric_id                AND jobs.resource_type = 114               AND jobs.schedule_id = 0            )        LEFT OUTER JOIN t_schedule schedule        ON            (                attribute.attribute_id = schedule.schedule_id                OR jobs.schedule_id = schedule.schedule_id            )  UNION  SELECT 'fabric' device_type,        CASE               WHEN fabric.display_name IS NULL               THEN                      CASE                             WHEN fabric.name IS NULL                             THEN fabric.fabric_wwn                             ELSE fabric.name                      END               ELSE fabric.display_name        END display_name                       ,        'reporting-group' addition_type,        fabric.fabric_id id                    , \t\tfabric.fabric_wwn wwn\t\t\t\t   ,        attribute.resource_type                ,        attribute.attribute_type schedule_type ,        schedule.schedule_id                   ,        schedule.name FROM   t_res_fabric fabric        LEFT OUTER JOIN t_group2res g2r        ON     fabric.fabric_id = g2r.resource_id        LEFT OUTER JOIN t_res_attribute attribute        ON     g2r.group_id = attribute.resource_id        LEFT OUTER JOIN t_schedule SCHEDULE        ON     attribute.attribute_id = schedule.schedule_id";

	public static final String sqlSELECT_HOST_TO_SCHEDULE = "SELECT DISTINCT 'host' device_type                     ,        host.host_url display_name             ,        'direct/monitoring-group' addition_type,        host.computer_id id                    ,        '' wwn\t\t\t\t\t\t\t\t   ,        host.OS_TYPE resource_type             ,        attribute.attribute_type schedule_type ,        schedule.schedule_id                   ,        schedule.name FROM   t_res_host host,        t_stat_computer statcomputer        LEFT OUTER JOIN t_res_attribute attribute        ON               (                      attribute.resource_type = 13                  OR statcomputer.computer_id = attribute.resource_id                   OR attribute.resource_id    = statcomputer.group_id               )        LEFT OUTER JOIN t_run_jobs jobs        ON            (                jobs.device_id = statcomputer.computer_id                AND jobs.resource_type = 1               AND jobs.schedule_id = 0            )        LEFT OUTER JOIN t_schedule schedule        ON            (                attribute.attribute_id = schedule.schedule_id                OR jobs.schedule_id = schedule.schedule_id            ) WHERE  statcomputer.computer_id      = host.computer_id  UNION  SELECT 'host' device_type                    ,        host.host_url display_name            ,        'reporting-group' addition_type       ,        host.computer_id id                   ,        '' wwn\t\t\t\t\t\t\t\t  ,        host.OS_TYPE resource_type            ,        attribute.attribute_type schedule_type,        schedule.schedule_id                  ,        schedule.name FROM   t_res_host host,        t_stat_computer statcomputer        LEFT OUTER JOIN t_group2res g2r        ON     statcomputer.computer_id = g2r.resource_id        LEFT OUTER JOIN t_res_attribute attribute        ON     g2r.group_id = attribute.resource_id        LEFT OUTER JOIN t_schedule schedule        ON     attribute.attribute_id = schedule.schedule_id WHERE  host.computer_id              = statcomputer.computer_id";

	public static final String sqlSELECT_TAPELIB_TO_SCHEDULE = "SELECT 'tape library' device_type,        CASE               WHEN tapelib.user_provided_name IS NULL               THEN                      CASE                             WHEN tapelib.display_name IS NULL                             THEN tapelib.name                             ELSE tapelib.display_name                      END               ELSE tapelib.user_provided_name        END display_name                       ,        'direct/monitoring-group' addition_type,        tapelib.tape_library_id id             , \t\ttapelib.serial_number wwn\t\t\t   ,        attribute.resource_type                ,        attribute.attribute_type schedule_type ,        schedule.schedule_id                   ,        schedule.name FROM   t_res_tape_library tapelib        LEFT OUTER JOIN t_res_attribute attribute        ON               (                      tapelib.tape_library_id = attribute.resource_id                   OR tapelib.group_id        = attribute.resource_id                   OR attribute.resource_type = 135               )        LEFT OUTER JOIN t_run_jobs jobs        ON            (               jobs.device_id = tapelib.tape_library_id               AND jobs.resource_type = 134              AND jobs.schedule_id = 0            )        LEFT OUTER JOIN t_schedule schedule        ON            (               attribute.attribute_id = schedule.schedule_id               OR jobs.schedule_id = schedule.schedule_id            )  UNION  SELECT 'tape library' device_type,        CASE               WHEN tapelib.user_provided_name IS NULL               THEN                      CASE                             WHEN tapelib.display_name IS NULL                             THEN tapelib.name                             ELSE tapelib.display_name                      END               ELSE tapelib.user_provided_name        END display_name                       ,        'reporting-group' addition_type,        tapelib.tape_library_id id             , \t\ttapelib.serial_number wwn \t\t\t   ,        attribute.resource_type                ,        attribute.attribute_type schedule_type ,        schedule.schedule_id                   ,        schedule.name FROM   t_res_tape_library tapelib        LEFT OUTER JOIN t_group2res g2r        ON     tapelib.tape_library_id = g2r.resource_id        LEFT OUTER JOIN t_res_attribute attribute        ON     g2r.group_id = attribute.resource_id        LEFT OUTER JOIN t_schedule schedule        ON     attribute.attribute_id = schedule.schedule_id";

	public static final String sqlSELECT_MONITORINGGROUPS_TO_SCHEDULE = "SELECT DISTINCT \t\tgroup.group_id id, \t\t'' wwn, \t\tattribute.resource_type,\t\tgroup.name display_name, \t\tgroup.description, \t\tgroup.group_type device_type, \t\tschedule.schedule_id, \t\tschedule.name schedule_name, \t\tCASE WHEN schedule.schedule_id IS NULL THEN NULL \t     \t ELSE attribute.attribute_type \t\t\t END schedule_type FROM \t\tt_group group \t\tLEFT OUTER JOIN t_res_attribute attribute        ON (group.group_id = attribute.resource_id            AND attribute.resource_type IN (77, 113, 0, 133)) \t\tLEFT OUTER JOIN t_schedule schedule ON (attribute.attribute_id = schedule.schedule_id) WHERE \t\tgroup.group_type IN (77, 113, 0, 133)";

	public static final String sqlSELECT_SRGS_TO_SCHEDULE = "SELECT DISTINCT \t\tgroup.group_id id, \t\tgroup.name display_name,        'srg' device_type FROM \t\tt_group group WHERE \t\tgroup.group_type = 179";

	public static final String SELECT_SIMULTANEOUSLOGVIEWER =
			"SELECT value FROM t_res_config_data WHERE attribute='jm.max.simultaneous.logs' ";

	public static final String WRITE_SIMULTANEOUSLOGVIEWER =
			"INSERT INTO t_res_config_data (attribute, value, context) VALUES ('jm.max.simultaneous.logs',?,'JobManagement')";

	public static final String SELECT_RECOMMENDATIONSENABLED =
			"SELECT value FROM t_res_config_data WHERE attribute='jm.recommendations.enabled' ";

	public static final String WRITE_RECOMMENDATIONSENABLED =
			"INSERT INTO t_res_config_data (attribute, value, context) VALUES ('jm.recommendations.enabled',?,'JobManagement')";

	/**
	 * Device names keyed by "deviceId,resourceType". The map is static and shared by all
	 * instances. getSchedulesAndJobs replaces it with a new map for each jobs request, so names
	 * are cached only for the duration of one request.
	 */
	private static HashMap<String, String> deviceNameCache = new HashMap();

	/**
	 * Default constructor
	 */
	public JobManagementHndlr() {
	}

	/**
	 * Handles the job management requests: get schedules and jobs, and get the next run time of
	 * schedules.
	 * 
	 * @param request
	 * @param transceiver
	 * @return Response object
	 */
	public Response handle(Request request, Transceiver transceiver) {
		String methodName = "handle";
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(className, methodName, "request, transceiver");
		}

		// The response starts with status 12, so any path that does not set a status reports an
		// error.
		Response response = new Response((short) 12, null);

		// Attempt to get database connection
		Connection dbc = Server.getConnection();
		// When no connection is available, the request fails with GEN0050E before any dispatch.
		if (dbc == null) {
			Server.setResponseError(response, "GEN0050E");
			if (TraceLogger.enableTrace) {
				TraceLogger.exit(className, methodName,
					"request, response");
			}
			return response;
		}

		try {

			switch (request.subType) {
				case 193: {
					getSchedulesAndJobs(request, response);
					break;
				}
				case 228: {
					getScheduleNextRunTime(request, response);
					break;
				}
				default: {
					String errMsg = "JobManagementHndlr request subType " + request.subType
							+ " has not been implemented.";
					response.responseData = errMsg;
					response.errorMessage = errMsg;
					break;
				}
			}
		}
		finally {
			// This connection is only checked out here and returned. The helper methods each take
			// and return their own connections.
			Server.returnConnection(dbc);
		}

		if (TraceLogger.enableTrace) {
			TraceLogger.exit(className, methodName,
				response);
		}
		return response;
	}

	/**
	 * Computes and returns the next run time of schedule(s).
	 * 
	 * @param request
	 *            - request.requestData should be instance of List of Integer scheduleIDs. The
	 *            response data is a map of schedule id to next run time.
	 */
	private void getScheduleNextRunTime(Request request, Response response) {
		String methodName = "getScheduleNextRunTime";
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(className, methodName, "request, response");
		}

		boolean isInvalidRequestData = false;
		// requestData must be a List. Its elements are cast to Integer one by one while iterating,
		// so a wrong element type raises ClassCastException there and is reported as invalid data.
		if (request.requestData != null
				&& (request.requestData instanceof List) == true) {
			try {
				@SuppressWarnings("unchecked")
				List<Integer> scheduleIds = (List<Integer>) request.requestData;
				HashMap<Integer, Long> nextRunTimes = new HashMap<Integer, Long>();
				for (Integer scheduleId : scheduleIds) {
					long nextRunTime = getNextRunTimeFromScheduleQueue(scheduleId);
					// Each id maps to the value taken from the schedule queue. A duplicate id
					// overwrites its earlier entry, which has the same value.
					nextRunTimes.put(scheduleId, nextRunTime);
				}

				response.responseData = nextRunTimes;
				response.status = 0;
			}
			catch (ClassCastException cce) {
				isInvalidRequestData = true;
			}
		} else {
			isInvalidRequestData = true;
		}

		if (isInvalidRequestData) {
			// Request.requestData may be null
			if (TraceLogger.enableTrace) {
				if (request.requestData == null) {
					TraceLogger.exception(className, methodName,
						new Exception(
								"The Request.requestData sent to JobManagementHndlr was null."
										+ "  Expected instance of List<Integer>."));
				} else {
					TraceLogger
							.exception(
								className,
								methodName,
								new Exception(
										"The Request.requestData sent to JobManagementHndlr was an instanceof "
												+ request.requestData.getClass().getName()
									+ "."
									+ "  Expected instance of List<Integer>."));

				}
			}

			response.responseData = null;
			// Invalid input gives status 12 and null data.
			response.status = 12;
		}

		if (TraceLogger.enableTrace) {
			TraceLogger.exit(className, methodName,
				response);
		}
	}

	/**
	 * Based on input criteria, builds data matrices of schedule and job(s) information. Note: All
	 * of the input & output data matrices are instances of {@link JobManagementData} which is
	 * passed as the incoming and outgoing payload.
	 * 
	 * @param request
	 *            Request.requestData should be an instance of {@link JobManagementData}
	 * @param response
	 *            Response.responseData will be an instance of {@link JobManagementData} which
	 *            contains the schedules and{@link Job}s
	 */
	private void getSchedulesAndJobs(Request request, Response response) {
		String methodName = "getSchedulesAndJobs";
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(className, methodName, "request, response");
		}

		JobManagementData jmd = null;

		// Verify that the request.requestData is the correct instance type
		if (request.requestData != null
				&& (request.requestData instanceof JobManagementData) == true) {
			// request is expected type, cast to correct type of data
			jmd = (JobManagementData) request.requestData;

			try {
				// get simultaneousLogFileLimit from database
				if (jmd.getSimultaneousLogFileLimit() == -1) {
					// -1 from the client means "not known yet", so the limit is read from the
					// database, with 10 as the default.
					jmd.setSimultaneousLogFileLimit(this.getSimultaneousLogFileLimit());
				}

				// refresh the job status of the selected schedule before returning its jobs
				boolean abort = false;
				// The job status update runs only when a schedule is selected and the request is
				// not refresh-only.
				if (jmd.getScheduleIDForUpdate() > -1 && !jmd.getRefreshOnly()) {
					Response resp = this.sendUpdateJobStatusRequest(jmd.getScheduleIDForUpdate());

					// Statuses 0 and 4 from the update are accepted and processing continues; any
					// other status is copied into this response and all data loading is skipped.
					if (resp.status != 0
							&& resp.status != 4) {
						// the update job status failed, return the error
						response.responseData = jmd;
						response.status = resp.status;
						response.errorMessage = resp.getErrorMessage();
						response.setException(resp.getException());
						response.flags = resp.flags;
						// stop processing
						abort = true;
					}
				}

				if (!abort) {
					/*********************************************************************************
					 * GET DEVICES, SCHEDULES, & JOBS, IF NEEDED
					 */
					if (jmd.getNeedDevices()) {
						// get the data for the devices panel
						Device[] mydevices = getDevicesOfType(jmd.getDeviceFilterSelectedDeviceType());
						// The device list must be set before the recommendations step below, which
						// reads it back from jmd.
						jmd.setDeviceList(mydevices);
					}

					if (jmd.getNeedSchedules()) {
						// get the data for the schedules panel
						Schedule[] myschedules = getScheduleDataMatrix(jmd.getScheduleIDForUpdate());
						jmd.setScheduleList(myschedules);
					}

					if (jmd.getNeedJobs()) {
						// The device name cache is replaced for each jobs request so that names
						// renamed since the last request are looked up again.
						deviceNameCache = new HashMap();
						// get the data for the jobs panel
						Job[] myjobs = getJobDataMatrix(jmd.getJobFilterIntervalType(),
								jmd.getJobFilterIntervalNumber(), jmd.getJobFilterStartOrEnd(),
								jmd.getJobFilterStatus(), jmd.getScheduleIDForUpdate(), null);
						jmd.setJobList(myjobs);
					}

					// add in the recommendation for any of the devices, if needed.
					if (jmd.getNeedDevices()
							&& // only populate Recommendations if jmd.NeedDevices==True
							areRecommendationsEnabled()) {
						// This runs only after devices and schedules are loaded, because
						// recommendations compare each device's schedule ids against the schedule
						// list.
						getRecommendationsForDevices(jmd.getDeviceList(), jmd.getScheduleList());
					}

					// filter list of schedules based on status filter
					if (jmd.getScheduleFilterStatus() != -99
							&& jmd.getScheduleFilterStatus() != -98) {
						// When a schedule is selected, it stays in the list even if its last run
						// status does not match the filter.
						if (jmd.getScheduleIDForUpdate() > -1) {
							Schedule[] statusFilteredSchedules =
									filterSchedulesWithStatusOfIncludeSelectedSchedules(
										jmd.getScheduleFilterStatus(), jmd.getScheduleList(),
										jmd.getScheduleIDForUpdate());
							// replace unfiltered list with filtered list
							jmd.setScheduleList(statusFilteredSchedules);
						} else {
							// filter the schedules with selected status
							Schedule[] statusFilteredSchedules =
									filterSchedulesWithStatusOf(jmd.getScheduleFilterStatus(),
										jmd.getScheduleList());
							// replace unfiltered list with filtered list
							jmd.setScheduleList(statusFilteredSchedules);
						}
					}// end if (filter status != ALL && status != NONE)

					// add schedules and jobs to the response data matrix
					response.responseData = jmd;
					response.status = 0;
				}// end if !abort
			}// end outer try
			catch (Throwable e) {
				// Send an error
				if (TraceLogger.enableTrace) {
					TraceLogger.exception(className, methodName, e);
				}

				// The stack trace is written into a buffer that is never read; the client receives
				// only the translatable message.
				if (e instanceof Exception) {
					ByteArrayOutputStream bos = new ByteArrayOutputStream();
					PrintWriter pw = new PrintWriter(bos);
					e.printStackTrace(pw);
					pw.flush();
				}

				// Every failure becomes status 12 with a generic message, and the details go only
				// to the trace.
				response.status = 12;
				response.errorMessage = null;
				response.responseData =
						new GuiTranslatableMessage("CNFG_JOB_DATA_RETRIEVAL_ERROR");
			}
		} else {
			// Request.requestData may be null
			if (TraceLogger.enableTrace) {
				if (request.requestData == null) {
					TraceLogger.exception(className, methodName,
						new Exception(
								"The Request.requestData sent to JobManagementHndlr was null."
										+ "  Expected instance of JobManagementData."));
				} else {
					TraceLogger
							.exception(
								className,
								methodName,
								new Exception(
										"The Request.requestData sent to JobManagementHndlr was an instanceof "
												+ request.requestData.getClass().getName()
									+ "."
									+ "  Expected instance of JobManagementData."));

				}
			}
		}

		if (TraceLogger.enableTrace) {
			TraceLogger.exit(className, methodName,
				response);
		}
	}

	/**
	 * Filter schedules where Schedule.iLastRunStatus == scheduleFilterStatus
	 * 
	 * @param scheduleFilterStatus
	 * @param scheduleList
	 * @return the filtered schedules
	 */
	private Schedule[] filterSchedulesWithStatusOf(int scheduleFilterStatus, Schedule[] scheduleList) {
		// A null or empty list is returned unchanged, so null stays null.
		if (scheduleList == null || scheduleList.length == 0) {
			return scheduleList;
		}

		List<Schedule> filteredSchedules = new ArrayList<Schedule>();
		for (Schedule s : scheduleList) {
			if (s.iLastRunStatus == scheduleFilterStatus) {
				filteredSchedules.add(s);
			}
		}

		// The order of the input list is kept.
		return filteredSchedules.toArray(new Schedule[0]);
	}

	/**
	 * Filter schedules where
	 * 
	 * <pre>
	 * Schedule.iLastRunStatus == scheduleFilterStatus 
	 * 		or schedule.scheduleId == scheduleID
	 * </pre>
	 * 
	 * @param scheduleFilterStatus
	 * @param scheduleList
	 * @return the filtered schedules
	 */
	private Schedule[] filterSchedulesWithStatusOfIncludeSelectedSchedules(int scheduleFilterStatus,
			Schedule[] scheduleList, long scheduleID) {
		if (scheduleList == null || scheduleList.length == 0) {
			return scheduleList;
		}

		List<Schedule> filteredSchedules = new ArrayList<Schedule>();
		for (Schedule s : scheduleList) {
			if (s.iLastRunStatus == scheduleFilterStatus) {
				// A schedule is added at most once, even when it matches both the status and the
				// id.
				filteredSchedules.add(s);
			} else if (s.lScheduleID == scheduleID) {
				filteredSchedules.add(s);
			}
		}

		return filteredSchedules.toArray(new Schedule[0]);
	}

	private boolean areRecommendationsEnabled() {
		boolean ret = true;

		// Returns the cached value, so the database is read only on the first call.
		if (recommendationsEnabled != -1) {
			if (recommendationsEnabled == 0) {
				return false;
			}
			return true;
		}

		// load value from database
		PreparedStatement s = null;
		ResultSet r = null;

		Connection dbc = Server.getConnection();
		try {
			if (dbc == null) {
				throw new SQLException(MessageLog.getMessage("GEN0050E"));
			}

			s = dbc.prepareStatement(SELECT_RECOMMENDATIONSENABLED);
			r = s.executeQuery();

			if (r.next()) {
				int panelEnabledValue = Integer.MIN_VALUE;
				panelEnabledValue = r.getInt(1);
				// Only the stored value 1 enables recommendations; any other number disables them.
				if (panelEnabledValue == 1)
				{
					ret = true;
				}
				else {
					ret = false;
				}
			} else {
				// need to insert into the entry into the database
				if (s != null) {
					s.close();
				}

				// When the row is missing, it is created with value 1 and ret keeps its value of
				// true.
				s = dbc.prepareStatement(WRITE_RECOMMENDATIONSENABLED);
				s.setInt(1, 1);
				s.executeUpdate();
				dbc.commit();
			}
		}
		catch (SQLException e) {
			// On a database error ret stays true, and true is then cached as 1 for good.
			e.printStackTrace();
		}
		finally {
			if (r != null) {
				try {
					r.close();
				}
				catch (SQLException e) {
					// ignore exception
				}
			}
			if (s != null) {
				try {
					s.close();
				}
				catch (SQLException e) {
					// ignore exception
				}
			}
			Server.returnConnection(dbc);
		}

		if (ret == true) {
			recommendationsEnabled = 1;
		} else {
			recommendationsEnabled = 0;
		}

		return ret;
	}

	/**
	 * Get simultaneous log file limit from database
	 * 
	 * @return the limit, 10 if it cannot be read
	 */
	private int getSimultaneousLogFileLimit() {
		// 10 is used when the value cannot be read, and it is also the value stored when the row
		// is missing.
		int ret = 10;

		// load value from database
		PreparedStatement s = null;
		ResultSet r = null;

		Connection dbc = Server.getConnection();
		try {
			if (dbc == null) {
				throw new SQLException(MessageLog.getMessage("GEN0050E"));
			}

			s = dbc.prepareStatement(SELECT_SIMULTANEOUSLOGVIEWER);
			r = s.executeQuery();

			if (r.next()) {
				// The stored value is returned as is, with no range check.
				ret = r.getInt(1);
			} else {
				// need to insert into the entry into the database
				if (s != null) {
					s.close();
				}

				s = dbc.prepareStatement(WRITE_SIMULTANEOUSLOGVIEWER);
				s.setInt(1, ret);
				s.executeUpdate();
				dbc.commit();
			}
		}
		catch (SQLException e) {
			e.printStackTrace();
		}
		finally {
			if (r != null) {
				try {
					r.close();
				}
				catch (SQLException e) {
					// ignore exception
				}
			}
			if (s != null) {
				try {
					s.close();
				}
				catch (SQLException e) {
					// ignore exception
				}
			}
			Server.returnConnection(dbc);
		}

		return ret;
	}

	/**
	 * Send a request to update and synchronize the job status and last run status for the input
	 * schedule id. Check the response.status to see what the response status to the update was.
	 * 
	 * @param scheduleIDForUpdate
	 * @return Response of the update job status handler
	 */
	private Response sendUpdateJobStatusRequest(long scheduleIDForUpdate) {
		// create handler to process the request
		UpdateJobStatusHndlr updateJobStatusHndlr = new UpdateJobStatusHndlr();

		// create request that will contain the history request that will
		// contain the schedule id needed to update the job status
		SchHistoryRequestNode historyRequest = new SchHistoryRequestNode();
		Request request = new Request();

		// setup our history request node
		historyRequest.queryID = (int) scheduleIDForUpdate;

		// setup our request
		request.typeCode = RequestCode.STORM_GUI;
		// typeCode indexes RequestCode.serviceNames, so it must stay within that array.
		request.serviceName = RequestCode.serviceNames[request.typeCode];
		request.subType = 60;
		request.requestData = historyRequest;

		// The handler is called directly in this thread with no transceiver, and the caller reads
		// its status.
		Response response = updateJobStatusHndlr.handle(request, null);

		return response;
	}

	private Device[] getDevicesOfType(int selectedDeviceType) throws SQLException {
		String methodName = "getDevicesOfType";
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(className, methodName,
					"selectedDeviceType=" + selectedDeviceType);
		}
		String sql = "";
		ArrayList<Device> records = new ArrayList<Device>();

		// type 0 returns no devices, type 7 returns the SRGs
		if (selectedDeviceType != 0 && selectedDeviceType != 7) {
			switch (selectedDeviceType) {
				case 1: {
					sql = sqlSELECT_SUBSYSTEM_TO_SCHEDULE;
					break;
				}
				case 2: {
					sql = sqlSELECT_FABRIC_TO_SCHEDULE;
					break;
				}
				case 3: {
					sql = sqlSELECT_HOST_TO_SCHEDULE;
					break;
				}
				case 4: {
					sql = sqlSELECT_SWITCH_TO_SCHEDULE;
					break;
				}
				case 5: {
					sql = sqlSELECT_TAPELIB_TO_SCHEDULE;
					break;
				}
				case 6: {
					sql = sqlSELECT_MONITORINGGROUPS_TO_SCHEDULE;
					break;
				}
				default: {
					// Any type outside 0 to 7 throws an unchecked exception, which the caller's
					// catch turns into a data retrieval error.
					throw new RuntimeException("not implemented");
				}
			}

			// get connection
			Connection dbc = Server.getConnection();
			Statement stmt = null;
			ResultSet results = null;
			try {
				if (dbc == null) {
					throw new SQLException(MessageLog.getMessage("GEN0050E"));
				}
				stmt = dbc.createStatement();
				// Each query returns one row for each device and schedule pair, and for a device
				// with no schedule the schedule columns are NULL.
				results = stmt.executeQuery(sql + " FOR READ ONLY");
				if (results != null) {
					while (results.next()) {
						Device dvc =
								new Device(results.getString("device_type"), results
									.getString("display_name"), results.getLong("id"), results
									.getString("wwn"), results.getInt("RESOURCE_TYPE"));

						// check if we have already seen this device
						int dvcIndex = records.indexOf(dvc);
						if (dvcIndex > -1) {
							// get the device for the index
							dvc = records.get(dvcIndex);

							// add the schedule id to the list
							if (results.getString("schedule_id") != null) {
								dvc.addScheduleId(results.getLong("schedule_id"));
							}
						} else {
							// add the schedule to the list
							if (results.getString("schedule_id") != null) {
								dvc.addScheduleId(results.getLong("schedule_id"));
							}

							// add the device to device list
							records.add(dvc);
						}
					}
				}
			}
			catch (SQLException e) {
				// A query failure is printed and the devices read so far are still returned.
				e.printStackTrace();
			}
			finally {
				try {
					results.close();
				}
				catch (Exception e) {
					// ignore exception
				}
				try {
					stmt.close();
				}
				catch (Exception e) {
					// ignore exception
				}

				Server.returnConnection(dbc);
			}

		} else if (selectedDeviceType == 7) {
			// gather the device lists so their schedules can be added to the SRGs
			Device[] subsystems = getDevicesOfType(1);
			Device[] hosts = getDevicesOfType(3);
			Device[] fabrics = getDevicesOfType(2);
			Device[] switches = getDevicesOfType(4);
			Device[] tapeLibs = getDevicesOfType(5);

			// get connection
			Connection dbc = Server.getConnection();
			Statement stmt = null;
			ResultSet results = null;
			try {
				stmt = dbc.createStatement();
				// get just the SRGs
				results = stmt.executeQuery(sqlSELECT_SRGS_TO_SCHEDULE + " FOR READ ONLY");
				if (results != null) {

					Map<Device, GraphModel> srgDeviceToGraphMap = new HashMap<Device, GraphModel>();
					Map<Long, Device> idToSrgDeviceMap = new HashMap<Long, Device>();

					// loop through resultset for the SRGs
					while (results.next()) {
						// SRGs have no resource type, -1 is used
						Device dvcSRG = new Device(
								results.getString("device_type"),
								results.getString("display_name"),
								results.getLong("id"),
								"",
								-1
						);

						// setup graphmodel required for SRG View query
						GraphModelSRGL2.ID gModelSRGL2ID = new GraphModelSRGL2.ID(new GraphSRG(
								"srg:" + dvcSRG.id));
						gModelSRGL2ID.setFocusEntityID(new GraphSRG.ID("srg:" + dvcSRG.id));
						gModelSRGL2ID.setFocusMode("SRGL2");
						// Performance and zone data are turned off because only membership is
						// needed.
						gModelSRGL2ID.setNeedPerfData(false);
						gModelSRGL2ID.setNeedZoneData(false);

						ViewerRequest rqst = new ViewerRequestImpl();
						rqst.addRequest(gModelSRGL2ID, null);

						// construct a response
						ViewerResponse resp = null;
						resp = rqst.constructResponse();
						rqst.addRequest(gModelSRGL2ID, null);

						// execute the request
						new ViewerSRGL2().getView(dbc, rqst, resp);

						// get the gModelSRGL2 from the response
						GraphModel gModel = (GraphModel) resp.getResponse();

						// collect the sub devices that belong to the Srg and any scheduleIds
						// that are defined
						appendDeviceSchedulesToSRG(dvcSRG, gModel, GraphSubsystem.TYPE, subsystems);
						appendDeviceSchedulesToSRG(dvcSRG, gModel, GraphComputer.TYPE, hosts);
						appendDeviceSchedulesToSRG(dvcSRG, gModel, GraphFabric.TYPE, fabrics);
						appendDeviceSchedulesToSRG(dvcSRG, gModel, GraphSwitch.TYPE, switches);
						if (GuiMain.enableDeviceManagement) {
							appendDeviceSchedulesToSRG(dvcSRG, gModel, GraphTapeLibrary.TYPE,
								tapeLibs);
						}

						// append the srg both to the records collection and the maps
						records.add(dvcSRG);
						// Both maps are needed by the second pass, one to look up the graph and
						// the other to find a child SRG by its id.
						srgDeviceToGraphMap.put(dvcSRG, gModel);
						idToSrgDeviceMap.put(dvcSRG.id, dvcSRG);
					}

					// re-loop and go get the sub devices/schedule ids for the devices that are srgs
					for (Device srg : srgDeviceToGraphMap.keySet()) {
						addSubSrgDevicesToSrg(srg, srgDeviceToGraphMap, idToSrgDeviceMap);
					}
				}
			}
			catch (SQLException e) {
				e.printStackTrace();
			}
			finally {
				try {
					results.close();
				}
				catch (Exception e) {
					// ignore exception
				}
				try {
					stmt.close();
				}
				catch (Exception e) {
					// ignore exception
				}

				Server.returnConnection(dbc);
			}
		}

		// process records to create a data matrix and return it
		Device[] data = new Device[records.size()];
		for (int i = 0; i < records.size(); i++) {
			data[i] = records.get(i);
		}

		if (TraceLogger.enableTrace) {
			TraceLogger.exit(className, methodName,
				data);
		}
		return data;
	}// end getDevicesOfType

	/**
	 * For a given Srg Device find each sub Srg Device and get their sub devices and add them to
	 * the input Srg Device.
	 * 
	 * @param srg
	 * @param srgDeviceToGraphMap
	 * @param idToSrgDeviceMap
	 */
	private void addSubSrgDevicesToSrg(Device srg,
			Map<Device, GraphModel> srgDeviceToGraphMap, Map<Long, Device> idToSrgDeviceMap) {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(className, "addSubSrgDevicesToSrg", srg.toString()
				+ " "
				+ srgDeviceToGraphMap
				+ " "
				+ idToSrgDeviceMap);
		}

		// the same Srg can be reached more than once, process it only once
		if (srg.subSrgsProcessed()) {
			// no need to re-process
			return;
		}

		GraphModel graphModel = srgDeviceToGraphMap.get(srg);

		// go find the child SRG members and for each one get their subdevices and schedules
		Enumeration entityEnum = graphModel.enumerate(GraphSRG.TYPE);
		while (entityEnum.hasMoreElements()) {
			GraphSRG gEntity = (GraphSRG) entityEnum.nextElement();

			// determine if this Srg is a child member of the input Srg
			if (!gEntity.getRelationship().equalsIgnoreCase("child")) {
				continue; //not a child member
			}

			// get the srg device for this child id
			long searchId = GraphModelUtilities.getAutoIDFromEntityID(gEntity.getEntityID());
			Device foundSrg = idToSrgDeviceMap.get(searchId);
			// A child that is not among the loaded SRGs is skipped.
			if (foundSrg == null) {
				continue; // device not found, move on
			}

			// process this device's subSrgs recursively
			addSubSrgDevicesToSrg(foundSrg, srgDeviceToGraphMap, idToSrgDeviceMap);

			// add all of the devices to the input Srg devices set
			srg.addAllSubDevices(foundSrg.getAllSubDevices());
			srg.addAllScheduleIDs(foundSrg.getAllScheduleIDsForDevice());
		}

		// we are done with the sub Srgs so mark it as such
		srg.markSubSrgsProcessed();

		if (TraceLogger.enableTrace) {
			TraceLogger.exit(className, "addSubSrgDevicesToSrg");
		}
	}// end addSubSrgDevicesToSrg

	/**
	 * For each entity of the given type in the graph model, add the matching device and its
	 * scheduleIds to the input SRG device.
	 * 
	 * @param srg
	 * @param gModel
	 * @param entityType
	 * @param dvcs
	 */
	private void appendDeviceSchedulesToSRG(Device srg, GraphModel gModel,
			GraphEntity.Type entityType, Device[] dvcs) {
		Enumeration entityEnum = gModel.enumerate(entityType);

		while (entityEnum.hasMoreElements()) {
			GraphEntity gEntity = (GraphEntity) entityEnum.nextElement();

			// find dvcs entry for this id
			for (Device dvc : dvcs) {
				// This is a linear scan over every device for each entity. A device that matches
				// adds both its schedules and itself to the SRG.
				if (dvc.id == GraphModelUtilities.getAutoIDFromEntityID(gEntity.getEntityID())) {
					// add the schedule ids to the original Srg device
					srg.addAllScheduleIDs(dvc.getAllScheduleIDsForDevice());

					// add the original dvc to the list of srg devices
					srg.addSubDevice(dvc);
				}
			}
		}
	}

	/**
	 * Builds data matrices of Run Job(s) information where job_run_number is in jobIDs, if jobIDs
	 * is not null
	 * 
	 * @param intervalType
	 *            /intervalNumber along with startOrEnd criteria used for search
	 *            (may select all jobs later than 2 days ago)
	 * @param jobIDs
	 *            job_run_numbers of interest
	 * @return data should contain the requested Run Jobs info
	 */
	private Job[] getJobDataMatrix(int intervalType, int intervalNumber, int startOrEnd,
			int status, long scheduleIDForUpdate, int[] jobIDs) throws Exception {
		String methodName = "getJobDataMatrix";
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(className, methodName,
				"intervalType=" + intervalType
					+ ", intervalNumber="
					+ intervalNumber
					+ ", startOrEnd="
					+ startOrEnd);
		}

		// intervalType , e.g. Minutes, Hours, Days, Weeks, Months, Years
		// intervalNumber , e.g. 2 for 2 of intervalType
		// startOrEnd , e.g. 0-start, 1-end

		ArrayList<Job> records = new ArrayList<Job>();

		// Build and execute the query to select all jobs that started/finished
		// more recently than selectedDate.
		// Interval type (0-min, 1-hr, 2-day, 3-week, 4-month, 5-year) and number
		int calField = Calendar.MINUTE;
		// An unknown interval type falls back to minutes.
		if (intervalType == 0) {
			calField = Calendar.MINUTE;
		} else if (intervalType == 1) {
			calField = Calendar.HOUR;
		} else if (intervalType == 2) {
			calField = Calendar.DAY_OF_YEAR;
		} else if (intervalType == 3) {
			calField = Calendar.WEEK_OF_YEAR;
		} else if (intervalType == 4) {
			calField = Calendar.MONTH;
		} else if (intervalType == 5) {
			calField = Calendar.YEAR;
		}

		// Note: calendar marker will hold the cutoff value as a calendar instance.
		Calendar calendarMarker = Calendar.getInstance();
		// Example: intervalType 2 with intervalNumber 2 sets the cutoff to the current time minus
		// two days, expressed in milliseconds.
		calendarMarker.add(calField, -1 * intervalNumber);
		long millisecondMarker = calendarMarker.getTimeInMillis();

		// the clause with run status is used for the normal jobs, the other for the api jobs
		String jobQueryFilterClause = "";
		// There are two clauses because runs.status exists only in the normal query. The API
		// select has no runs table, so its clause must not mention runs.
		String jobQueryFilterClauseWithRunStatus = "";

		if (startOrEnd == 0) {
			// include jobs that have not started yet with a running, submit failed or waiting
			// return code
			jobQueryFilterClauseWithRunStatus =
					" AND (jobs.start_time > " + millisecondMarker;
			jobQueryFilterClauseWithRunStatus +=
					"      OR (jobs.start_time = -1 AND jobs.return_code IN (-2,-1,51)) ";
			// Runs with status 2 or 3 are kept in full, even when they are older than the cutoff.
			jobQueryFilterClauseWithRunStatus +=
					"      OR (runs.status = '2' OR runs.status = '3' )) ";

			jobQueryFilterClause =
					" AND (jobs.start_time > " + millisecondMarker;
			jobQueryFilterClause +=
					"      OR (jobs.start_time = -1 AND jobs.return_code IN (-2,-1,51)) ";
			jobQueryFilterClause += "     ) ";
		}
		// startOrEnd is end time
		else {
			jobQueryFilterClauseWithRunStatus =
					" AND (jobs.finish_time > " + millisecondMarker
							+ " OR runs.status = '2' OR runs.status = '3' )";

			// For API jobs an end-time filter has no exception, so unfinished API jobs are left
			// out.
			jobQueryFilterClause = " AND jobs.finish_time > " + millisecondMarker;
		}

		// filter on job status unless all or none is selected
		if (status != -99 && status != -98) {
			// The status is an int, so it is concatenated into the SQL as a number.
			jobQueryFilterClause += " AND jobs.return_code = " + status + " ";
			jobQueryFilterClauseWithRunStatus += " AND jobs.return_code = " + status + " ";
		}

		// filter on the selected schedule
		if (scheduleIDForUpdate > -1) {
			jobQueryFilterClause += " AND schedule.schedule_id = " + scheduleIDForUpdate + " ";
			jobQueryFilterClauseWithRunStatus += " AND schedule.schedule_id = " + scheduleIDForUpdate + " ";
		}

		if (jobIDs != null && jobIDs.length > 0) {
			// 1,2,3,4
			StringBuffer sb = new StringBuffer();
			for (int jobID : jobIDs) {
				sb.append(jobID + ",");
			}
			// This drops the trailing comma, so the ids {1,2,3} become "1,2,3". The length check
			// above keeps the buffer from being empty here.
			sb.deleteCharAt(sb.length() - 1);
			jobQueryFilterClause += " AND jobs.job_run_number IN (" + sb.toString() + ") ";
			jobQueryFilterClauseWithRunStatus += " AND jobs.job_run_number IN (" + sb.toString() + ") ";
		}

		// First get all the jobs for each schedule
		String tmpQuery = sqlJobsNormal + jobQueryFilterClauseWithRunStatus +
		// and add in the portion to union all jobs from the api
				" UNION ALL " +
				sqlJobsAPI + jobQueryFilterClause +
				sqlJobsAPIOrderByClause +
				" FOR READ ONLY";

		if (TraceLogger.enableTrace) {
			TraceLogger.traceMessage(3, className, methodName,
				"jobs query = {" + tmpQuery + "}");
		}

		// Execute the query
		Connection dbc = Server.getConnection();
		if (dbc == null) {
			// A missing connection throws here, before any statement exists; the finally block
			// below covers only later failures.
			throw new Exception(MessageLog.getMessage("GEN0050E"));
		}

		Statement stmt = null;
		ResultSet results = null;
		try {
			stmt = dbc.createStatement();
			results = stmt.executeQuery(tmpQuery);
		}
		catch (SQLException e) {
			try {
				if (stmt != null) {
					stmt.close();
				}
			}
			catch (Exception e2) {
				// ignore exception
			}
			Server.returnConnection(dbc);
			throw e;
		}

		DeviceServerManager dsm = Server.getDeviceServerManager();
		// cache the run time stamp and the merged run status per device server run id of the
		// api jobs
		HashMap<Long, Long> deviceServerRunTimestampCache = new HashMap<Long, Long>();

		HashMap<Long, Integer> deviceServerRunStatusCache = new HashMap<Long, Integer>();
		// last run cli/api job of schedule 0
		Job lastRunCliJob = null;
		// last run job of the other api schedules
		HashMap<Long, Job> lastRunJobs = new HashMap<Long, Job>();

		try {
			if (results != null) {
				while (results.next()) {
					String logFileName = results.getString("log_file_name");
					if (logFileName != null && logFileName.trim().startsWith("no log")) {
						logFileName = "";
					}

					Job thisRow = new Job();
					thisRow.lJobId = results.getLong("job_id");
					thisRow.lComputerID = results.getLong("computer_id");
					thisRow.sComputer = results.getString("computer_name");
					thisRow.sDevice = getDeviceName(results.getInt("device_id"),
						results.getShort("resource_type"));
					thisRow.iStatus = results.getInt("return_code");
					thisRow.lStartTime = results.getLong("start_time");
					thisRow.lFinishTime = results.getLong("finish_time");
					thisRow.lRunStartTime = results.getLong("run_time_stamp");
					thisRow.lDeviceServerRunId =
							results.getLong("device_server_run_id");
					thisRow.lRunNumber = results.getLong("run_number");
					thisRow.iRunStatus = results.getInt("run_status");
					thisRow.lScheduleID = results.getLong("schedule_id");
					thisRow.sScheduleName = results.getString("schedule_name");
					thisRow.sJobType = results.getString("job_type");
					thisRow.sLogFileName = logFileName;
					thisRow.shResourceType = results.getShort("resource_type");
					thisRow.lDeviceId = results.getLong("device_id");

					// the submit status overrides the return code
					if (results.getInt("submit_status") == -1) {
						thisRow.iStatus = -1;
					}
					else if (results.getInt("submit_status") == -2) {
						thisRow.iStatus = -2;
					}

					// we must retrieve the timeStamp from CLI/API jobs where appropriate
					if ("api".equals(results.getString("record_type"))) {
						// the first job seen for a run gives the run time stamp
						long runTimeStamp = thisRow.lStartTime;

						if (deviceServerRunTimestampCache.containsKey(thisRow.lDeviceServerRunId)) {
							runTimeStamp =
									deviceServerRunTimestampCache.get(thisRow.lDeviceServerRunId);
						} else {
							// add this run timestamp into the cache
							deviceServerRunTimestampCache.put(thisRow.lDeviceServerRunId,
								thisRow.lStartTime);
						}

						thisRow.lRunStartTime = runTimeStamp;

						// merge the status of all jobs of the same run into one pseudo run status
						if (deviceServerRunStatusCache.containsKey(thisRow.lDeviceServerRunId)) {
							Integer oldRunStatus =
									deviceServerRunStatusCache.get(thisRow.lDeviceServerRunId);

							// The status of all jobs in the same run is merged into one value; a
							// job's own status is not changed here.
							Integer mergedRunStatus = thisRow.mergePseudoRunStatus(oldRunStatus);

							deviceServerRunStatusCache.put(thisRow.lDeviceServerRunId,
								mergedRunStatus);
						} else {
							deviceServerRunStatusCache.put(thisRow.lDeviceServerRunId,
								thisRow.getPseudoRunStatus());
						}

						// we want to see what the latest cli/api job is that just ran
						if (thisRow.lScheduleID == 0) {
							if (lastRunCliJob == null
									|| lastRunCliJob.lRunStartTime < thisRow.lRunStartTime) {
								lastRunCliJob = thisRow;
							}
						}
						// we have an api job ran by schedule
						else {
							if (lastRunJobs.get(thisRow.lScheduleID) == null
									|| lastRunJobs.get(thisRow.lScheduleID).lRunStartTime < thisRow.lRunStartTime) {
								lastRunJobs.put(thisRow.lScheduleID, thisRow);
							}
						}

					}

					// API and CLI jobs, and jobs of type R, show the device server name instead of
					// the computer name from the query.
					if (thisRow.lDeviceServerRunId > 0 || "R".equals(thisRow.sJobType)) {
						// this is an API or CLI job, use the device server name
						com.ibm.tpc.infrastructure.database.objects.Server deviceServer =
								dsm.getDeviceServer();
						thisRow.sComputer = deviceServer.getServerName();
					} else {
						// switch, subsystem and slave server jobs show the device name
						if (thisRow.shResourceType == 121
								|| thisRow.shResourceType == 117
								|| thisRow.shResourceType == 144) {
							thisRow.sComputer =
									getDeviceName((int) thisRow.lComputerID, thisRow.shResourceType);
						}
						// else if this is an analyze job
						else if ("a".equals(thisRow.sJobType)) {
							// there isn't a valid associated computer for this job, use the
							// N/A host name
							thisRow.sComputer =
									ScheduleGuiHandler.getNAHostName((int) thisRow.lComputerID);
							// The computer id is replaced with a fixed marker after the N/A host
							// name has been looked up from the original id.
							thisRow.lComputerID = -999999995L;
						}
					}

					records.add(thisRow);
				}// end while (results.next())	

				// api jobs get the merged run status of their run
				for (Job job : records) {
					Integer runStatus = deviceServerRunStatusCache.get(job.lDeviceServerRunId);
					if (runStatus != null && job.lScheduleID < 50) {
						job.iRunStatus = runStatus.intValue();
					}
				}

				// update the api schedules with their last run
				if (cliApiSchedule != null && lastRunCliJob != null) {
					cliApiSchedule.lLastRunFinished = lastRunCliJob.lFinishTime;
					cliApiSchedule.iLastRunStatus = lastRunCliJob.iRunStatus;
				}

				// update all the other api schedules last run time
				Iterator<Long> it = lastRunJobs.keySet().iterator();
				while (it.hasNext()) {
					Long scheduleId = it.next();

					Schedule apiSchedule = apiSchedules.get(scheduleId);
					// Schedules that were not loaded, for example those filtered out by license,
					// are skipped.
					if (apiSchedule == null) {
						continue;
					}
					apiSchedule.lLastRunFinished = lastRunJobs.get(scheduleId).lFinishTime;
					apiSchedule.iLastRunStatus = lastRunJobs.get(scheduleId).iRunStatus;
				}
			}// end if (results != null)
		}
		catch (SQLException e) {
			e.printStackTrace();
		}
		finally {
			try {
				results.close();
			}
			catch (Exception e) {
				// ignore exception
			}
			try {
				stmt.close();
			}
			catch (Exception e) {
				// ignore exception
			}

			Server.returnConnection(dbc);
		}

		// process records to create a data matrix and return it
		Job[] data = new Job[0];
		data = records.toArray(data);
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(className, methodName,
				data);
		}
		return data;
	}// end method getJobDataMatrix

	// the device names are cached by device id and resource type
	private String getDeviceName(int deviceId, short resourceType) {
		String methodName = "getDeviceName";
		String deviceName = "";

		// A negative id or resource type skips the lookup and returns "".
		if (deviceId >= 0 && resourceType >= 0) {
			// create a key to check in the cache to see if it exists
			String cacheKey = String.valueOf(deviceId) + "," + String.valueOf(resourceType);

			// if it exists then return the cache value as the device name
			if (deviceNameCache != null && deviceNameCache.containsKey(cacheKey)) {
				deviceName = deviceNameCache.get(cacheKey);

				return deviceName;
			}

			// otherwise determine what the resource type is and use the appropriate sql
			// statement to retrieve the device name for the device id
			String sql = "";
			if (resourceType == 117) {
				// subsystem name (user provided name, display_name, name)
				sql = "SELECT CASE WHEN user_provided_name IS NOT NULL AND RTRIM(user_provided_name) != '' THEN user_provided_name      WHEN display_name IS NOT NULL THEN display_name      ELSE name END display_name FROM t_view_vstorage_subsystem WHERE subsystem_id = ? FOR READ ONLY";
			} else if (resourceType == 1 || resourceType == 163) {
				// host name, host url or computer id
				sql = "SELECT CASE WHEN host_name IS NOT NULL THEN host_name      WHEN host_url IS NOT NULL THEN host_url      ELSE CAST(computer_id AS CHAR(10)) END display_name FROM t_view_vhost WHERE computer_id = ? FOR READ ONLY";
			}
			// resource is a slave server
			else if (resourceType == 144) {
				sql = "SELECT  CASE WHEN display_name IS NOT NULL AND RTRIM(display_name) != '' THEN display_name       ELSE server_name  END display_name FROM t_res_ru_slave_servers WHERE server_id = ? FOR READ ONLY";
			}
			// resource is a fabric
			else if (resourceType == 114) {
				sql = "SELECT CASE WHEN display_name IS NOT NULL AND RTRIM(display_name) != '' THEN display_name      WHEN name IS NOT NULL THEN RTRIM(name)      WHEN san_wwn IS NOT NULL THEN RTRIM(san_wwn)      ELSE fabric_wwn END display_name FROM t_res_fabric WHERE fabric_id = ? FOR READ ONLY";
			}
			// resource is a switch
			else if (resourceType == 121) {
				sql = "SELECT CASE WHEN display_name IS NOT NULL AND RTRIM(display_name) != '' THEN display_name      WHEN logical_name IS NOT NULL AND RTRIM(logical_name) != '' THEN logical_name      ELSE switch_wwn END display_name FROM t_view_vswitch WHERE switch_id = ? FOR READ ONLY";
			}
			// resource is a TapeLibrary
			else if (resourceType == 134) {
				sql = "SELECT CASE WHEN user_provided_name IS NOT NULL AND RTRIM(user_provided_name) != '' THEN user_provided_name      WHEN display_name IS NOT NULL THEN display_name      ELSE name END display_name FROM t_view_vtape_library WHERE tape_library_id = ? FOR READ ONLY";
			}
			// not a device we know
			else {
				if (TraceLogger.enableTrace) {
					TraceLogger.traceMessage(3, className, methodName,
						"device: " + deviceId + " resource: " + resourceType);
				}
				// Unknown resource types are not cached and return "".
				return deviceName;
			}

			PreparedStatement stmt = null;
			ResultSet results = null;

			// Execute the query
			Connection dbc = Server.getConnection();
			try {
				if (dbc == null) {
					throw new SQLException(MessageLog.getMessage("GEN0050E"));
				}

				stmt = dbc.prepareStatement(sql);
				// The device id is bound as a parameter, not concatenated into the SQL.
				stmt.setInt(1, deviceId);
				results = stmt.executeQuery();

				// get the result if we have it
				if (results != null) {
					if (results.next()) {
						deviceName = results.getString("display_name");
					}// end if there is a row
				}// end if (results != null)
			}
			catch (SQLException e) {
				e.printStackTrace();
			}
			finally {
				try {
					results.close();
				}
				catch (Exception e) {
					// ignore exception
				}

				try {
					stmt.close();
				}
				catch (Exception e) {
					// ignore exception
				}

				Server.returnConnection(dbc);
			}

			// populate the cache with the devicename so we don't have to
			// query for the same devicename multiple times
			if (deviceNameCache == null) {
				deviceNameCache = new HashMap<String, String>();
			}
			// "" is cached when no row is found or the query fails, so that device is not queried
			// again in this request.
			deviceNameCache.put(cacheKey, deviceName);
		}

		return deviceName;
	}// end getDeviceName

	/**
	 * Builds a data matrix of the schedules in the database, or of the given schedule only.
	 * 
	 * @return data Matrix which should contain the schedule data
	 */
	private Schedule[] getScheduleDataMatrix(long scheduleIDForUpdate) throws SQLException {
		String methodName = "getScheduleDataMatrix";
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(className, methodName);
		}
		List<Schedule> records = new ArrayList<Schedule>();
		// create query to get the schedules
		String sql = sqlSchedules;

		// filter down to the selected schedule
		if (scheduleIDForUpdate != -1) {
			// Only -1 means all schedules, while other methods treat any value below 0 as no
			// selection. An id is concatenated into the SQL as a number.
			sql += " AND schedule.schedule_id = " + scheduleIDForUpdate + " ";
		}

		sql += " FOR READ ONLY";

		if (TraceLogger.enableTrace) {
			TraceLogger.traceMessage(3, className, methodName,
				"schedule query = {" + sql + "}");
		}

		Statement stmt = null;
		ResultSet results = null;

		// Execute the query
		Connection dbc = Server.getConnection();
		try {
			if (dbc == null) {
				throw new SQLException(MessageLog.getMessage("GEN0050E"));
			}

			stmt = dbc.createStatement();
			results = stmt.executeQuery(sql);

			if (results != null) {
				while (results.next()) {
					Schedule thisRow = new Schedule();
					thisRow.lScheduleID = results.getLong("schedule_id");
					thisRow.sCreator = results.getString("creator");
					thisRow.sName = results.getString("name");
					thisRow.sDescription = results.getString("description");

					// set and build the schedule format types
					thisRow.sExternalType = results.getString("job_type");
					// The internal type is derived from the external job type code.
					thisRow.sInternalType = TSchedule.externalToInternal(thisRow.sExternalType);

					thisRow.lLastRunFinished = results.getLong("last_run_finish_time");
					thisRow.iLastRunStatus = results.getInt("last_run_status");

					// schedules that have never run
					if (results.wasNull()) {
						thisRow.iLastRunStatus = -1;
					}

					// The schedule id is read as an int for the queue lookup.
					thisRow.lNextRun = getNextRunTimeFromScheduleQueue(results.getInt("schedule_id"));

					thisRow.lScheduleType = results.getLong("schedule_type");

					// mark schedules that run indefinitely
					String arguments = results.getString("arguments");

					// Only types R and S that run with "duration = -1h" are marked as indefinite;
					// the match ignores case. sExternalType must be non-null for this to work.
					if (arguments != null && arguments.toLowerCase().contains("duration = -1h") &&
							(thisRow.sExternalType.equals("R") ||
									thisRow.sExternalType
											.equals("S"))) {
						thisRow.bIndefinitely = true;
					}

					// add schedule to list
					records.add(thisRow);

					// schedule 0 is the cli/api schedule
					if (thisRow.lScheduleID == 0) {
						// Cached so that getJobDataMatrix can update it; the same object stays in
						// the records list.
						cliApiSchedule = thisRow;
					}
					if (thisRow.lScheduleID > 0 && thisRow.lScheduleID < 50) {
						// cache the api schedules by schedule id
						apiSchedules.put(thisRow.lScheduleID, thisRow);
					}
				}
			}
		}
		catch (SQLException e) {
			e.printStackTrace();
		}
		finally {
			try {
				results.close();
			}
			catch (Exception e) {
				// ignore exception
			}
			try {
				stmt.close();
			}
			catch (Exception e) {
				// ignore exception
			}

			Server.returnConnection(dbc);
		}

		// Remove the non licensed and the link schedules
		removeNonLicensedSchedules(records);
		// Schedules of type L are never returned.
		removeSchedulesOfType(records, "L");

		// convert schedule ArrayList to array
		Schedule[] data = new Schedule[0];
		data = records.toArray(data);
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(className, methodName,
				data);
		}
		return data;
	}// end getScheduleDataMatrix

	/**
	 * Returns the next run time of the schedule from the schedule dispatch queue
	 * 
	 * @param scheduleID
	 * @return long timeStamp
	 */
	private long getNextRunTimeFromScheduleQueue(int scheduleID) {
		return ScheduleBuild.getScheduleNextRuntime(scheduleID);
	}

	/**
	 * Builds data matrix of the jobs of the last 10 days where device_server_run_id is in jobIDs
	 * 
	 * @param jobIDs
	 *            device server run ids of interest
	 * @return data should contain the requested Run Job Details info, null if there is none
	 */
	public Job[] getJobDetails(int[] jobIDs) throws Exception {
		String methodName = "getJobDetails";
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(className, methodName,
				"jobIDs=" + jobIDs);
		}

		ArrayList<Job> records = new ArrayList<Job>();

		// select the jobs that started in the last 10 days or have not started yet
		int calField = Calendar.DAY_OF_YEAR;

		Calendar calendarMarker = Calendar.getInstance();
		// Example: a call made on day 20 keeps jobs that started after the same time on day 10.
		calendarMarker.add(calField, -10);
		long millisecondMarker = calendarMarker.getTimeInMillis();

		String field = "start_time";

		String tmpJobsQuery = sqlJobsWithoutJoins;
		tmpJobsQuery += " AND (jobs." + field + " > " + millisecondMarker;
		// Jobs that have not started, with start_time -1, are always kept.
		tmpJobsQuery += " OR jobs." + field + " = -1) ";

		if (jobIDs != null && jobIDs.length > 0) {
			StringBuffer sb = new StringBuffer();
			for (int jobID : jobIDs) {
				sb.append(jobID + ",");
			}
			sb.deleteCharAt(sb.length() - 1);
			// Here the ids are matched against device_server_run_id, not against the job run
			// number.
			tmpJobsQuery += " AND jobs.device_server_run_id IN (" + sb.toString() + ") ";
		}

		tmpJobsQuery += " FOR READ ONLY";

		if (TraceLogger.enableTrace) {
			TraceLogger.traceMessage(3, className, methodName,
				"jobs query = {" + tmpJobsQuery + "}");
		}

		// Execute the query
		Connection dbc2 = Server.getConnection();
		if (dbc2 == null) {
			throw new Exception(MessageLog.getMessage("GEN0050E"));
		}

		// get the job information
		Statement stmt = null;
		ResultSet results = null;
		try {
			stmt = dbc2.createStatement();
			results = stmt.executeQuery(tmpJobsQuery);
		}
		catch (SQLException e) {
			try {
				if (stmt != null) {
					stmt.close();
				}
			}
			catch (Exception e2) {
				// ignore exception
			}
			Server.returnConnection(dbc2);
			throw e;
		}

		try {
			if (results != null) {
				while (results.next()) {
					String logFileName = results.getString("log_file_name");
					if (logFileName != null && logFileName.trim().startsWith("no log")) {
						logFileName = "";
					}

					Job thisRow = new Job();
					thisRow.lJobId = results.getLong("job_id");
					thisRow.lComputerID = results.getLong("computer_id");

					// the return code is used as the status
					thisRow.iStatus = results.getInt("return_code");

					thisRow.lStartTime = results.getLong("start_time");
					thisRow.lFinishTime = results.getLong("finish_time");
					thisRow.lDeviceServerRunId =
							results.getLong("device_server_run_id");
					thisRow.sLogFileName = logFileName;
					thisRow.shResourceType = results.getShort("resource_type");

					// add this job record into our records list
					records.add(thisRow);
				}// end while jobs
			}// end if jobs not null
		}
		catch (SQLException e) {
			e.printStackTrace();
		}
		finally {
			try {
				results.close();
			}
			catch (Exception e) {
				// ignore exception
			}
			try {
				stmt.close();
			}
			catch (Exception e) {
				// ignore exception
			}
			try {
				Server.returnConnection(dbc2);
			}
			catch (Exception e) {
				// ignore exception
			}

		}

		// process records to create a data matrix and return it
		Job[] data;
		// An empty result returns null, not an empty array, so callers must check for null.
		if (records.size() == 0) {
			data = null;
		} else {
			data = new Job[records.size()];
			data = records.toArray(data);
		}

		if (TraceLogger.enableTrace) {
			TraceLogger.exit(className, methodName,
				data);
		}
		return data;
	}// end method getJobDetails

	/**
	 * Gets all recommendations for the given devices.
	 * 
	 * @param devices
	 * @param schedules
	 */
	private void getRecommendationsForDevices(Device[] devices, Schedule[] schedules) {
		String methodName = "getRecommendationsForDevices";
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(className, methodName,
				"devices=" + devices + ", schedules=" + schedules);
		}

		Connection dbc = Server.getConnection();
		try {
			try {
				// Copied into an ArrayList so that isScheduleDefined can use indexOf and get.
				ArrayList<Schedule> alSchedules = new ArrayList<Schedule>(Arrays.asList(schedules));

				// get the unmonitored devices.
				IPerformanceManagerService perfMgrService = null;
				DeviceRequest dr = new DeviceRequest();
				// Fills in the device server host and port used by both service bindings.
				DeviceRequestHndlr.initDeviceServerComm(dr);
				perfMgrService =
						(IPerformanceManagerService) ServiceRegistry.bind(dr.deviceServerHost,
							dr.deviceServerPort, "PerformanceManagerService",
							IPerformanceManagerService.class);
				// retrieve the lists of unmonitored subsystems and switches.
				DeviceId[] unmonitoredSwitches =
						GuiPerfMonitorHndlr.getUnmonitoredDevices(perfMgrService, dbc,
							(short) 116);
				DeviceId[] unmonitoredSubsystems =
						GuiPerfMonitorHndlr.getUnmonitoredDevices(perfMgrService, dbc,
							(short) 112);
				// The performance service is needed only for the two unmonitored lists, so it is
				// released right after.
				perfMgrService = null;

				// get connection to the fabric service
				IFabricManagerService fabMgrService =
						(IFabricManagerService) ServiceRegistry.bind(dr.deviceServerHost,
							dr.deviceServerPort, "FabricManagerService",
							IFabricManagerService.class);

				// loop through each of the devices and get their recommendations, if any
				for (Device dvc : devices) {
					ArrayList<Recommendation> recommendations =
							getDeviceRecommendations(dvc, alSchedules, SE_LICENSED, TPC_LICENSED,
								DISK_LICENSED, DATA_LICENSED, unmonitoredSwitches,
								unmonitoredSubsystems, fabMgrService);

					dvc.addAllRecommendations(recommendations);

					// Called after the recommendations are added to each device.
					dvc.neutralize();
				}
				fabMgrService = null;
			}
			catch (Throwable t) {
				// Any failure stops the remaining devices without an error to the client, and
				// devices already handled keep their recommendations.
				if (TraceLogger.enableTrace) {
					TraceLogger.exception(className, methodName, t);
				}
			}

		}
		finally {
			Server.returnConnection(dbc);
		}

		if (TraceLogger.enableTrace) {
			TraceLogger.exit(className, methodName);
		}
	}// end getRecommendationsForDevices

	/**
	 * Returns an collection of {@link Recommendation} for the given device.
	 * 
	 * @param dvc
	 * @param alSchedules
	 * @param seLicensed
	 * @param tpcLicensed
	 * @param diskLicensed
	 * @param dataLicensed
	 * @param unmonitoredSwitches
	 * @param unmonitoredSubsystems
	 * @param fabMgrService
	 * @return the recommendations
	 * @throws Exception
	 */
	private ArrayList<Recommendation> getDeviceRecommendations(Device dvc,
			ArrayList<Schedule> alSchedules, boolean seLicensed, boolean tpcLicensed,
			boolean diskLicensed, boolean dataLicensed, DeviceId[] unmonitoredSwitches,
			DeviceId[] unmonitoredSubsystems, IFabricManagerService fabMgrService) throws Exception {
		ArrayList<Recommendation> recommendations = new ArrayList<Recommendation>();
		// evaluate each device separately
		if (dvc.device_type.equals("subsystem")) {
			// determine whether or not the device is defined to a Probe Schedule
			if (!isScheduleDefined(dvc, alSchedules,
				"3")) {
				// No Probe schedule exists for this subsystem - recommend creating a Probe schedule
				// for this subsystem
				recommendations.add(Recommendation.getInstance(Recommendation.SS_NEED_PROBE,
					new String[] {dvc.display_name }));
			}

			// is the subsystem available for performance monitoring?
			boolean availForPM = false;
			if (unmonitoredSubsystems != null) {
				for (DeviceId did : unmonitoredSubsystems) {
					// A subsystem counts as available for monitoring when its id is among the
					// unmonitored subsystem keys.
					if (did.getDeviceKey() == dvc.id) {
						availForPM = true;
						break;
					}
				}
			}

			if (availForPM) {
				// does the user have license for SE, TPC, or TPC-D?
				if (!seLicensed && !diskLicensed && !tpcLicensed) {
					recommendations.add(Recommendation.getInstance(
						Recommendation.SS_UPGRADE_FOR_PM, new String[] {dvc.display_name }));
				} else {
					// recommend creating a Monitoring schedule for this subsystem
					recommendations.add(Recommendation.getInstance(
						Recommendation.SS_NEED_PM, new String[] {dvc.display_name }));
				}
			}
		}

		else if (dvc.device_type.equals("fabric")) {
			// The fabric's switches are matched by WWN against the internal names of the
			// unmonitored switches.
			String[] switchWWNs = fabMgrService.getSwitches(dvc.wwn, new HashMap());

			// collect the names of the switches of this fabric that are not monitored
			ArrayList<String> switchesThatNeedPM = new ArrayList<String>();
			if (unmonitoredSwitches != null) {
				for (String switchWWN : switchWWNs) {
					for (DeviceId did : unmonitoredSwitches) {
						if (switchWWN.equals(did.getInternalName())) {
							String switchName = did.getInternalName();
							// The display name is used when it is not blank, and the internal name
							// otherwise.
							if (did.getDisplayName() != null
									&& did.getDisplayName().trim().length() > 0) {
								switchName = did.getDisplayName().trim();
							}
							switchesThatNeedPM.add(switchName);
						}
					}
				}
			}

			// if there are one or more switches that could be performance monitored then
			if (switchesThatNeedPM.size() > 0) {
				// find out if the user has a license for SE, TPC, or TPC-D
				if (!seLicensed && !diskLicensed && !tpcLicensed) {
					recommendations.add(Recommendation.getInstance(
						Recommendation.FAB_UPGRADE_FOR_PM, new String[] {dvc.display_name.trim() }));
				} else {
					// build list of switches to be displayed
					StringBuffer sb = new StringBuffer();
					for (int i = 0; i < switchesThatNeedPM.size(); i++) {
						sb.append(switchesThatNeedPM.get(i).trim());

						// Names are joined with ", " and no separator follows the last one.
						// Example: A, B.
						if ((i + 1) < switchesThatNeedPM.size()) {
							sb.append(", ");
						}
					}

					recommendations.add(Recommendation.getInstance(
						Recommendation.FAB_NEED_PM4PHYS_SW, new String[] {dvc.display_name.trim(),
							sb.toString() }));
				}
			}

			// does this device point to a zone control agent?
			ZoneCapabilities zc = FabricDbAccess.getZoneControlCapabilities(dvc.wwn);
			// A null capability result means no zone control agent, so a recommendation is added.
			if (zc == null) {
				recommendations.add(Recommendation.getInstance(
					Recommendation.FAB_NEED_ZC_AGT, new String[] {dvc.display_name.trim() }));
			}

			// does this device have an associated Probe schedule?
			if (!isScheduleDefined(dvc, alSchedules,
				"3")) {
				recommendations.add(Recommendation.getInstance(
					Recommendation.FAB_NEED_PROBE, new String[] {dvc.display_name.trim() }));
			}

		}

		else if (dvc.device_type.equals("switch")) {
			// is this switch available for performance monitoring?
			boolean needsPM = false;

			if (unmonitoredSwitches != null) {
				for (DeviceId did : unmonitoredSwitches) {
					if (dvc.id == did.getDeviceKey()) {
						needsPM = true;
						break;
					}
				}
			}

			if (needsPM) {
				// does the user have a license for SE, TPC, or TPC-D?
				if (!seLicensed && !diskLicensed && !tpcLicensed) {
					recommendations.add(Recommendation.getInstance(
						Recommendation.SW_UPGRADE_FOR_PM, new String[] {dvc.display_name }));
				} else {
					recommendations.add(Recommendation.getInstance(
						Recommendation.SW_NEED_PM, new String[] {dvc.display_name }));
				}
			}

		}

		else if (dvc.device_type.equals("host")) {
			// does this host have an associated Probe schedule?
			if (!isScheduleDefined(dvc, alSchedules,
				"3")) {
				recommendations.add(Recommendation.getInstance(
					Recommendation.HOST_NEED_PROBE, new String[] {dvc.display_name }));
			}

			// does this host have an associated Ping schedule?
			if (!Constants.isNasBox((short) dvc.osType)) {
				// only check for Ping if not a Nas Box
				if (!isScheduleDefined(dvc, alSchedules,
					"2")) {
					recommendations.add(Recommendation.getInstance(
						Recommendation.HOST_NEED_PING, new String[] {dvc.display_name }));
				}
			}

			// does this host have an associated Scan schedule?
			if (!isScheduleDefined(dvc, alSchedules,
				"1")) {
				// does the user have a license for SE or DataBM?
				if (!seLicensed && !dataLicensed) {
					recommendations.add(Recommendation.getInstance(
						Recommendation.HOST_UPGRADE_FOR_SCAN, new String[] {dvc.display_name }));
				} else {
					recommendations.add(Recommendation.getInstance(
						Recommendation.HOST_NEED_SCAN, new String[] {dvc.display_name }));
				}
			}

		}

		else if (dvc.device_type.equals("tape library")) {
			// does this device have an associated Probe schedule?
			if (!isScheduleDefined(dvc, alSchedules,
				"3")) {
				recommendations.add(Recommendation.getInstance(
					Recommendation.TAPE_NEED_PROBE, new String[] {dvc.display_name }));
			}

		}
		else if (dvc.device_type.equals("srg")) {
			// srg devices have a list of sub devices that we need recommendations for
			Set<Device> devices = dvc.getAllSubDevices();
			for (Device subDevice : devices) {
				ArrayList<Recommendation> recs = getDeviceRecommendations(subDevice,
					alSchedules, seLicensed,
					tpcLicensed, diskLicensed, dataLicensed,
					unmonitoredSwitches,
					unmonitoredSubsystems, fabMgrService);
				recommendations.addAll(recs);
			}
		}

		// monitoring groups: device type is the group type
		else if (dvc.device_type.equals(String.valueOf(
			77))) {
			// does this group have an associated Probe schedule?
			if (!isScheduleDefined(dvc, alSchedules,
				"3")) {
				recommendations.add(Recommendation.getInstance(
					Recommendation.SS_NEED_PROBE, new String[] {dvc.display_name }));
			}

		} else if (dvc.device_type.equals(String.valueOf(
			113))) {
			// does this group have an associated Probe schedule?
			if (!isScheduleDefined(dvc, alSchedules,
				"3")) {
				recommendations.add(Recommendation.getInstance(
					Recommendation.FAB_NEED_PROBE, new String[] {dvc.display_name }));
			}

		} else if (dvc.device_type.equals(
			String.valueOf(0))) {
			// does this group have an associated Probe schedule?
			if (!isScheduleDefined(dvc, alSchedules,
				"3")) {
				recommendations.add(Recommendation.getInstance(
					Recommendation.HOST_NEED_PROBE, new String[] {dvc.display_name }));
			}

			// does this group have an associated Ping schedule?
			if (!isScheduleDefined(dvc, alSchedules,
				"2")) {
				recommendations.add(Recommendation.getInstance(
					Recommendation.HOST_NEED_PING, new String[] {dvc.display_name }));
			}

			// does this group have an associated Scan schedule?
			if (!isScheduleDefined(dvc, alSchedules,
				"1")) {
				// does the user have a license for SE or DataBM?
				if (!seLicensed && !dataLicensed) {
					recommendations.add(Recommendation.getInstance(
						Recommendation.HOST_UPGRADE_FOR_SCAN, new String[] {dvc.display_name }));
				} else {
					recommendations.add(Recommendation.getInstance(
						Recommendation.HOST_NEED_SCAN, new String[] {dvc.display_name }));
				}
			}
		} else if (dvc.device_type.equals(
			String.valueOf(133))) {
			// does this group have an associated probe schedule?
			if (!isScheduleDefined(dvc, alSchedules,
				"3")) {
				recommendations.add(Recommendation.getInstance(
					Recommendation.TAPE_NEED_PROBE, new String[] {dvc.display_name }));
			}
		}

		return recommendations;
	}// end getDeviceRecommendations

	/**
	 * Determines if the schedule of the given type is already defined for the given device.
	 * 
	 * @param externalScheduleType
	 *            The schedule type to check.
	 * @param dvc
	 *            The device for which to check.
	 * @param alSchedules
	 *            The list of schedules from which to perform the find.
	 * @return <code><b>true</b></code> to indicate that
	 *         <p>
	 *         o the given schedule has been defined for the given device.<br />
	 *         <code><b>false</b></code> otherwise.
	 *         </p>
	 */
	private boolean isScheduleDefined(Device dvc, ArrayList<Schedule> alSchedules,
			String externalScheduleType) {
		boolean schedDefined = false;

		// check the schedules defined for the device
		Set<Long> schedIDs = dvc.getAllScheduleIDsForDevice();
		for (Long schedID : schedIDs) {
			// The lookup builds a schedule from the id alone, so it relies on Schedule equality
			// comparing ids. Ids that were removed by license filtering are skipped.
			int index = alSchedules.indexOf(new Schedule(schedID.longValue()));
			if (index == -1) {
				continue; // schedule not in the list
			}

			Schedule sched = alSchedules.get(index);
			// sExternalType must be non-null here.
			if (sched.sExternalType.equals(externalScheduleType)) {
				schedDefined = true;
				break;
			}
		}// end for

		return schedDefined;
	}// end isScheduleDefined

	/**
	 * Removes schedules by {@link Schedule#sExternalType} based on the product licenses TPC,
	 * TPC-D, TPC-Data and TPC-SE.
	 * 
	 * @param schedules
	 */
	private void removeNonLicensedSchedules(List<Schedule> schedules) {
		// R schedules are kept when any one of SE, Disk or TPC is licensed.
		if (!SE_LICENSED && !DISK_LICENSED && !TPC_LICENSED) {
			removeSchedulesOfType(schedules, "R");
		}

		// These types need SE or Data.
		if (!SE_LICENSED && !DATA_LICENSED) {
			removeSchedulesOfType(schedules, "1");
			removeSchedulesOfType(schedules, "A");
			removeSchedulesOfType(schedules, "B");
			removeSchedulesOfType(schedules, "C");
			removeSchedulesOfType(schedules, "8");
			removeSchedulesOfType(schedules, "W");
			removeSchedulesOfType(schedules, "F");
		}

		// These types need SE.
		if (!SE_LICENSED) {
			removeSchedulesOfType(schedules, "X");
			removeSchedulesOfType(schedules, "V");
			removeSchedulesOfType(schedules, "c");
			removeSchedulesOfType(schedules, "b");
			removeSchedulesOfType(schedules, "I");
			removeSchedulesOfType(schedules, "4");
			removeSchedulesOfType(schedules, "E");
		}
	}// end removeNonLicensedSchedules(List<Schedule>)

	/**
	 * Removes those in schedules where {@link Schedule#sExternalType}.equals(externalType).
	 * 
	 * @param schedules
	 * @param externalType
	 */
	private void removeSchedulesOfType(List<Schedule> schedules, String externalType) {
		// A null list or a blank type leaves the list as it is.
		if (schedules == null || externalType == null || externalType.trim().equals("")) {
			return;
		}

		// Matches are collected first and removed afterwards, because removing while iterating the
		// list would throw ConcurrentModificationException.
		List<Schedule> toRemove = new ArrayList<Schedule>();

		for (Schedule schedule : schedules) {
			if (schedule.sExternalType.equals(externalType)) {
				toRemove.add(schedule);
			}
		}

		// removeAll uses Schedule equality, so any schedule equal to a match is removed as well.
		schedules.removeAll(toRemove);
	}// end removeSchedulesOfType(List<Schedule, String)
}// end class JobManagementHndlr

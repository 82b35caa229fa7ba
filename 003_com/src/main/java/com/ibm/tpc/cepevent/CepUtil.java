/*
 * Builds complex-event-processing notifications and delivers them: job result facts, default-alert
 * requests and rules. It also derives the data these need. sendJobFact turns a job outcome and its
 * resource maps (shaped by prepareResource) into a fact map, picking the status key with
 * getJobAttrForResourceType, and hands it to notifyCEPServer. notifyCEPServer and sendRules either
 * call EventRequest directly or go through a DataManagerService bound with ServiceRegistry,
 * retrying every 100 ms up to 6000 times. The rule builders read an alert definition and produce
 * one rule per resource, each with a single "attribute == 0" constraint. Methods that take a
 * Connection leave it open, while getCEPServer, getConfigServer and getLastSuccessfulPollTime open
 * and close their own.
 */
package com.ibm.tpc.cepevent;

import com.ibm.srm.utils.logging.ITracer;
import com.ibm.srm.utils.logging.LogAndTraceManager;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.cepevent.EventRequest.cepEventNotificationType;
import com.ibm.tpc.common.cep.api.ConsolidatedConstraint;
import com.ibm.tpc.common.cep.api.ConstraintEntity;
import com.ibm.tpc.common.cep.api.Rule;
import com.ibm.tpc.data.api.IDataManagerService;
import com.ibm.tpc.featuretoggle.Toggles;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.Server;
import com.ibm.tpc.infrastructure.database.tables.TPmmMonitorStateTable;
import com.ibm.tpc.perf.meta.MdRbMetrics;
import com.syrerio.itsrm.TStorm.common.ProbePing;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.TStorm.server.svp.DeviceRequestHndlr;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.pm.common.PerfMonitor;
import com.syrerio.itsrm.repository.TAlertDefinition;
import com.syrerio.itsrm.server.guireq.AlertDefinition;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CepUtil {

	/**
	 * Class name given to tracer calls; sendJobFact, notifyCEPServer and getEntityTypeName declare
	 * a local with the same value.
	 */
	private static final String className = CepUtil.class.getName();

	private static final ITracer procTracer = LogAndTraceManager
			.getProcessTracer();

	// Common to Job and Device CEP facts
	public static final String entityNameName = "name";
	public static final String entityIdName = "entityId";
	public static final String entityCreatorName = "creator";
	public static final String entityTypeName = "entityType";
	// Job CEP fact unique
	public static final String runNumberName = "runNumber";
	public static final String successfulRunsName = "successfulRuns";
	public static final String totalRunsName = "totalRuns";
	public static final String resourceListName = "resourceList";
	public static final String jobStatusName = "jobStatus";
	public static final String timestampName = "timestamp";
	public static final String trapTypeName = "trapType";
	public static final String issuingServerName = "issuingServer";
	public static final String collectionStartTimeName = "collectionStartTime";
	public static final String collectionStopTimeName = "collectionStopTime";
	public static final String collectionNumberOfRecordsName = "collectionNumberOfRecords";
	public static final String lastErrorMsgName = "lastErrorMsg";
	// Device CEP fact unique
	public static final String resourceNameName = "resourceName";
	public static final String resourceIdName = "resourceId";
	public static final String resourceTypeName = "resourceType";
	public static final String cepResourceTypeName = "cepResourceType"; // used for creating
																// CEP rules
	public static final String perfAgentName = "agent";
	/**
	 * cepHypervisor through cepJob are the type strings returned by determineCEPResourceType and
	 * matched by determineEntityTypeFromCEPResourceType; cepId through cepTopLevelOnly are keys in
	 * the maps sent with notifications.
	 */
	public static final String cepHypervisor = "Hypervisor";
	public static final String cepFabric = "Fabric";
	public static final String cepSwitch = "Switch";
	public static final String cepStorageSystem = "StorageSystem";
	public static final String cepServer = "Server";
	public static final String cepJob = "Job";
	public static final String cepId = "Id";
	public static final String cepType = "Type";
	public static final String cepTimestamp = "Timestamp";
	public static final String cepTopLevelOnly = "TopLevelOnly";

	public static final int error = 0;

	final static public String GET_ALERT_ID_FOR_SCHEDULE = "Select alert_id from t_schedule where schedule_id = ?";

	/**
	 * Finds the entity of the rule definition whose rule_id equals the given alert_id.
	 */
	private final static String GET_ENTITY_ID_BY_ALERT_ID = "select r.entity_id from t_rule_definition r  inner join t_alert_definition a on a.alert_id = r.rule_id where a. alert_id = ?";

	public static final int PM_OFFSET = 801;

	/**
	 * Filled once when the class is initialized, from MdRbMetrics.getContents(); the field is
	 * public and not final.
	 */
	public static Object[][] perfRBmetricNames = (new MdRbMetrics())
			.getContents();

	/**
	 * Sends JobEvent to CEP engine on alert server.
	 * 
	 * @param entityId
	 *            id to associate with the job, for use in CEP triggering and
	 *            publishing.
	 * @param entityType
	 *            CEP entity type.
	 * @param runNumber
	 *            - Iteration when considered by an aggregated job.
	 * @param resourceLst
	 *            Info for devices being looked at by the job instance.
	 * @param fromDataServer
	 *            True to send via the data manager service, otherwise directly
	 */
	public static void sendJobFact(int entityId, String entityName,
			short entityType, String creator, int status, int runNumber,
			int successfulRuns, int totalRuns, String collectionStartTime,
			String collectionStopTime, int collectionNumberOfRecords,
			String lastErrorMsg, List<HashMap<String, Object>> resourceLst,
			long timeStampMillis, int trapType, int issuingServer, String agent,
			boolean fromDataServer) {

		String className = CepUtil.class.getName();
		String methodName = "sendJobFact";

		Map<String, Object> factData = new HashMap<String, Object>();

		// Each resource must carry a non-empty String under cepResourceType, as prepareResource
		// sets for mapped device types. An unmapped type leaves "", and the first such resource
		// ends the method with no job fact sent, although JOBCOMPLETE notices already sent for
		// earlier resources stay sent. A non-String value throws ClassCastException.
		Object rType = null;
		for (Map<String, Object> resource : resourceLst) {
			rType = resource.get("cepResourceType");

			if (rType != null && ((String) rType).length() > 0) {
				Map<String, Object> resourceMap = new HashMap<String, Object>();

				resourceMap.put(cepId, resource.get("resourceId"));
				resourceMap.put(cepType, rType);
				// Only Server resources of a job with no successful run get an immediate
				// JOBCOMPLETE notice, flagged TopLevelOnly and stamped with the job time as a
				// decimal string, e.g. 5000 becomes "5000".
				if (successfulRuns == 0 && ((String) rType).equals(cepServer)) {
					resourceMap.put(cepTimestamp, Long.valueOf(timeStampMillis)
							.toString());
					resourceMap.put(cepTopLevelOnly, "true");
					notifyCEPServer(cepEventNotificationType.JOBCOMPLETE,
							resourceMap, fromDataServer);
				}

			} else {
				// Bailing out cause if rType is messed up it affects all
				// resources in the list if multiple
				procTracer.warning(
						className,
						methodName,
						"Invalid resource type, JOBCOMPLETE fact not sent to CEP. Entity ID = "
								+ entityId + ", resourceType = " + rType);

				return;
			}

		}

		factData.put(entityIdName, entityId);
		factData.put(entityNameName, entityName);
		factData.put(entityTypeName, entityType);
		factData.put(entityCreatorName, creator);

		// Determine the job attribute name to use for this job result fact
		Integer rtype = Integer.valueOf(-1);
		if (!resourceLst.isEmpty()) {
			HashMap<String, Object> resource = resourceLst.get(0);
			if (resource.containsKey(resourceTypeName)) {
				rtype = (Integer) resource.get(resourceTypeName);
			}
		}
		String jobAttrName = getJobAttrForResourceType(entityType, rtype);
		factData.put(jobAttrName, status);
		
		// PM status facts also carry the device's last successful poll time in epoch milliseconds,
		// looked up by entityId, or -1 when none is found.
		if (jobAttrName.equals("SSPmStat") || jobAttrName.equals("SwtchPmStat")) {
			long lastSuccessfulPollTime = getLastSuccessfulPollTime(entityId);
			if (jobAttrName.equals("SSPmStat")) {
				factData.put("SSLastPmTime", lastSuccessfulPollTime);
			} else {
				factData.put("SwitchLastPmTime", lastSuccessfulPollTime);
			}
		}

		factData.put(runNumberName, runNumber);
		factData.put(successfulRunsName, successfulRuns);
		factData.put(totalRunsName, totalRuns);

		factData.put(timestampName, timeStampMillis);

		factData.put(trapTypeName, trapType);
		factData.put(issuingServerName, issuingServer);

		factData.put(lastErrorMsgName, lastErrorMsg);

		factData.put(collectionStartTimeName, collectionStartTime);
		factData.put(collectionStopTimeName, collectionStopTime);
		factData.put(collectionNumberOfRecordsName,
				collectionNumberOfRecords);

		factData.put(perfAgentName, agent);

		factData.put(resourceListName, resourceLst);

		factData.put(timestampName, timeStampMillis);
		// cepId and cepType mark the fact as a Job entity keyed by entityId.
		factData.put(cepId, entityId);
		factData.put(cepType, cepJob);
		
		// PM failed within the first few seconds: wait until ten seconds
		// have passed since the collection start before sending the fact
		if (null != lastErrorMsg && lastErrorMsg.contains("HWNPM2105E")) {
			// Example: start 10:00:00.000 and stop 10:00:03.500 give 3500/1000 = 3 whole seconds
			// after truncation, so the thread sleeps 10000 - 3000 = 7000 ms before sending. Text
			// that does not parse with this pattern skips the wait with a warning. An interrupt
			// also just ends the wait, and the fact is still sent.
			SimpleDateFormat dateFormat = new SimpleDateFormat(
					 "yyyy-MM-dd HH:mm:ss.SSS");
			try {
				Date start = dateFormat.parse(collectionStartTime);
				Date stop = dateFormat.parse(collectionStopTime);
				long runtimeInSeconds = (stop.getTime() - start.getTime())/1000L;
				if (runtimeInSeconds < 10) {
					procTracer.info(className, methodName, "PM failed within first few seconds:", runtimeInSeconds);
					Thread.sleep( 10*1000 - (runtimeInSeconds * 1000));
				}
			} catch (ParseException e) {
				procTracer.warning( className, methodName, "Failed to parse a collection time", e );
			} catch (InterruptedException e) {
				// ignore
			}
		}

		// prepareTraceParams runs before the call, so the string is built even when debug output
		// is off.
		procTracer.debug(className, methodName,
				"Preparing to send job fact to alert server with params ",
				prepareTraceParams(factData));

		notifyCEPServer(cepEventNotificationType.JOBEVENT, factData,
				fromDataServer);

	}

	/**
	 * Copies the Rule list into a List<Object> for the general overload and always takes the data
	 * manager route. Any exception, including one from a failed server lookup, is logged rather
	 * than thrown.
	 */
	public static void sendRules(List<Rule> rules,
			cepEventNotificationType eventType) {
		String methodName = "sendRules";

		//Transforming List<Rule> to List<Object>
		List<Object> newRules = new ArrayList<Object>();
		for (Rule rule : rules)
			newRules.add(rule);
		
		try {
			
			sendRules(newRules, true, eventType);
		} catch (Exception e) {
			procTracer.error(className, "sendRules", e.getMessage(), e);
		}
	}

	public static void sendRules(List<Object> rules, boolean fromDataServer,
			cepEventNotificationType eventType) {

		String methodName = "sendRules";

		// Both server records are read from the database on every call and must exist: a null
		// Server makes the first getter throw NullPointerException before anything is sent. Their
		// names and ports go with the rules on both routes.
		Server server = getCEPServer();
		Server configServer = getConfigServer();

		String serverName = server.getServerName();
		int serverPort = server.getPortNumber();

		String configServerName = configServer.getServerName();
		int configServerPort = configServer.getPortNumber();

		if (fromDataServer) {

			// Send event request through data mgr service
			DeviceRequest devRequest = new DeviceRequest();
			DeviceRequestHndlr.initDeviceServerComm(devRequest);

			// 6000 tries with a 100 ms pause after each failure give about 600 seconds of waiting,
			// plus the time of each bind and call. A success sets triesLeft to -1 to leave the
			// loop. Failures are traced at 5999, 4999, ... 999 tries left, so once per 1000
			// failures, about every 100 seconds. Only the last failure is logged as an error, and
			// the loop then ends without throwing.
			short triesLeft = 6000; // 10 minute timeout loop

			while (triesLeft > 0) {

				// The service is bound again on each try, so every attempt uses a fresh binding.
				IDataManagerService dataManagerService = (IDataManagerService) ServiceRegistry
						.bind(devRequest.deviceServerHost,
								devRequest.deviceServerPort,
								"DataManagerService",
								IDataManagerService.class);
				try {
					dataManagerService.notifyCEPServer(eventType, rules,
							serverName, serverPort, configServerName,
							configServerPort);
					triesLeft = -1;
					
				} catch (Exception e) {
					triesLeft--;
					
					if (triesLeft <= 0) {
						procTracer.error(className, methodName, e.getMessage(),
								e);
					} else {
						if (999 == triesLeft % 1000) {
							procTracer.debug(className, methodName,
									e.getMessage() + " ... Will try again.");
						}
						try {
							Thread.sleep(100);
						} catch (InterruptedException e1) {
							// ignore
						}
					}
				}
			}

		} else {

			// Direct route: EventRequest sends the rules from this process.
			EventRequest.sendRules(rules, eventType, serverName, serverPort,
					configServerName, configServerPort);
		}
	}
	
	/**
	 * Requests default alerts for one device, with deviceType such as cepServer or cepHypervisor.
	 * A null deviceType throws NullPointerException in the String copy. The creator key is left
	 * out for a null or empty creator.
	 */
	public static void sendCreateAlerts(String deviceType, int id, String creator, boolean fromDataServer) {

		Map<String, Object> alertData = new HashMap<String, Object>();
		
		alertData.put(cepType, new String(deviceType) ); 	// device type: Server, Hypervisor
		alertData.put(cepId, new Integer(id) );						// entity id of the device
		if (null != creator && !creator.isEmpty()) {
			alertData.put( entityCreatorName, creator );
		}
		
		notifyCEPServer(cepEventNotificationType.CREATEDEFAULTALERTS, 
						alertData, 
						fromDataServer );
		
	}
	
	/**
	 * Notifies the CEP server, using the appropriate communication method.
	 */
	public static EventRequest notifyCEPServer(
			cepEventNotificationType notifType, Object data,
			boolean fromDataServer) {
		String className = CepUtil.class.getName();
		String methodName = "notifyCEPServer";

		// Stays null if every data manager attempt fails; otherwise holds the EventRequest
		// returned by the chosen route. The retry loop below works like the one in sendRules: up
		// to 6000 tries 100 ms apart, about ten minutes.
		EventRequest request = null;

		if (fromDataServer) {

			// Rather than sending the event directly we need to send it via the
			// data manager service
			DeviceRequest devRequest = new DeviceRequest();
			DeviceRequestHndlr.initDeviceServerComm(devRequest);

			/*
			 * Keep sending the event until a successful response is received,
			 * retrying for up to ten minutes.
			 */
			short triesLeft = 6000; // 10 minute timeout loop
			while (triesLeft > 0) {
				IDataManagerService dataManagerService = (IDataManagerService) ServiceRegistry
						.bind(devRequest.deviceServerHost,
								devRequest.deviceServerPort,
								"DataManagerService",
								IDataManagerService.class);
				try {
					request = dataManagerService.notifyCEPServer(notifType,
							data);
					triesLeft = -1;
				} catch (Exception e) {
					triesLeft--;
					if (triesLeft <= 0) {
						procTracer.error(className, methodName, e.getMessage(),
								e);
					} else {
						if (999 == triesLeft % 1000) {
							procTracer.debug(className, methodName,
									e.getMessage() + " ... Will try again.");
						}
						try {
							Thread.sleep(100);
						} catch (InterruptedException e1) {
							// ignore
						}
					}
				}
			}

		} else {
			// Direct route, taken when fromDataServer is false.
			request = EventRequest.send(data, notifType);
		}

		return request;
	}

	/**
	 * Returns the first Server row with SERVER_TYPE 12, or null when there is none or the query
	 * fails; the failure is traced, not thrown. No order is given, so which row comes first is up
	 * to the cursor.
	 */
	private static Server getCEPServer() {

		String methodName = "getCEPServer";

		DBConnection dbConn = null;
		Server.ServerCursor serverCursor = null;
		Server cepServer = null;
		try {

			dbConn = ServiceUtils.getConnection();

			Hashtable<ColumnInfo, String> htWhere = new Hashtable<ColumnInfo, String>();
			htWhere.put(Server.getColumnInfo("SERVER_TYPE"),
					(new Integer(12)).toString());

			serverCursor = Server.getCursor(dbConn, htWhere, null);
			if (serverCursor.next()) {
				cepServer = serverCursor.getAttributes();
			}

		} catch (Exception e) {
			procTracer.error(className, "getCEPServer", e.getMessage(), e);
		} finally {
			// serverCursor or dbConn is still null if getConnection or getCursor threw. close is
			// then skipped for that one.
			try {
				if (serverCursor != null)
					serverCursor.close();
				if (dbConn != null)
					dbConn.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}

		return cepServer;
	}

	/**
	 * Same lookup as getCEPServer, but for SERVER_TYPE 1; null when no row exists or the query
	 * fails.
	 */
	private static Server getConfigServer() {

		String methodName = "getConfigServer";

		DBConnection dbConn = null;
		Server.ServerCursor serverCursor = null;
		Server configServer = null;
		try {

			dbConn = ServiceUtils.getConnection();

			Hashtable<ColumnInfo, String> htWhere = new Hashtable<ColumnInfo, String>();
			htWhere.put(Server.getColumnInfo("SERVER_TYPE"),
					(new Integer(1)).toString());

			serverCursor = Server.getCursor(dbConn, htWhere, null);
			if (serverCursor.next()) {
				configServer = serverCursor.getAttributes();
			}

		} catch (Exception e) {
			procTracer.error(className, "getConfigServer", e.getMessage(), e);
		} finally {
			try {
				if (serverCursor != null)
					serverCursor.close();
				if (dbConn != null)
					dbConn.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}

		return configServer;
	}

	/**
	 * Builds the per-resource map that sendJobFact expects: resourceId, resourceName, resourceType
	 * as an Integer, and cepResourceType from determineCEPResourceType. Example:
	 * prepareResource(7, 121, "sw1") gives cepResourceType "Switch". A devType with no mapping
	 * gives "", which makes sendJobFact stop without sending.
	 */
	public static HashMap<String, Object> prepareResource(int devId,
			int devType, String devName) {

		HashMap<String, Object> devInfo = new HashMap<String, Object>();

		devInfo.put(resourceIdName, devId);
		devInfo.put(resourceNameName, devName);
		devInfo.put(resourceTypeName, devType);

		devInfo.put(cepResourceTypeName, determineCEPResourceType(devType));

		return devInfo;
	}

	/**
	 * Determines the entity type to associate with the resource type given.
	 * 
	 * @param cepType
	 *            - The type, from the CEP device type constants.
	 * @return - The CEP entity type.
	 */
	public static String determineEntityTypeFromCEPResourceType(String cepType) {
		// Unknown types fall back to the generic "Entity" type.
		String entityType = "Entity";

		// cepType must not be null, since equals is called on it; an empty or unknown string
		// yields "Entity".
		if (cepType.equals(cepStorageSystem)) {
			entityType = "StorageSubsystemEntity";
		} else if (cepType.equals(cepServer)) {
			entityType = "ServerEntity";
		} else if (cepType.equals(cepHypervisor)) {
			entityType = "HypervisorEntity";
		} else if (cepType.equals(cepSwitch)) {
			entityType = "SwitchEntity";
		} else if (cepType.equals(cepFabric)) {
			entityType = "FabricEntity";
		} else if (cepType.equals(cepJob)) {
			entityType = "JobEntity";
		}

		return entityType;
	}

	/**
	 * Maps a device type code to a cep type string. 78 and 117 both map to StorageSystem, and any
	 * code without a case returns an empty string.
	 */
	public static String determineCEPResourceType(int devType) {

		String cepType = "";

		switch (devType) {

		case 163:
			cepType = cepHypervisor;
			break;

		case 121:
			cepType = cepSwitch;
			break;

		case 1:
			cepType = cepServer;
			break;

		case 78:
		case 117:
			cepType = cepStorageSystem;
			break;

		case 114:
			cepType = cepFabric;
			break;
		}

		return cepType;
	}

	/**
	 * A utility method for making a CEP rule that is a 'copy' of a client
	 * device rule, and populate it with attributes.
	 * 
	 * @param ruleId
	 *            - The client device rule, and rule to be.
	 * @param attr
	 *            - the attribute name
	 * @param resourceId
	 *            - the device id
	 * @param resourceType
	 *            - the MirrorMgr based resource type
	 * @return the rule, or null if the alert definition was not found or an
	 *         error occurred
	 */
	public static Rule makeAttrBasedJobRule(int ruleId, String attr,
			int resourceId, short resourceType, Connection dbc) {
		String methodName = "makeAttrBasedJobRule";

		Rule rule = null;

		try {
			// Read client rule from database
			TAlertDefinition alertAccessor = new TAlertDefinition(dbc);

			alertAccessor.prepSelectByID(false, false);
			AlertDefinition alertDef = alertAccessor.getByID(ruleId);
			alertAccessor.closeSelect();
			if (alertDef != null) {
				// Make CEP rule
				rule = new Rule();

				// The rule reuses the alert ID as its rule ID and takes only the enabled flag from
				// the definition; the entity id and type come from the arguments.
				rule.setRuleId(ruleId);
				rule.setEntityId(resourceId);
				rule.setEnabled(alertDef.aldEnabled);
				rule.setEntityType(resourceType);
				rule.setConsequenceType((short) 0);

				List<ConstraintEntity> entities = new ArrayList<ConstraintEntity>();
				rule.setEntities(entities);

				rule.setSuppression_type((short) 1); // suppress

				// The constraint entity's type comes from getEntityTypeName, which is null for
				// codes it does not map, such as 117.
				ConstraintEntity entity = getJobFailedAttrConstraints(attr,
						resourceType);
				rule.getEntities().add(entity);

				rule.setRulePatternIndex((short) 1);

			} else {
				rule = null;
			}
		} catch (Exception e) {
			procTracer.error(className, methodName, e.getMessage(), e);
		}

		return rule;
	}

	/**
	 * Builds one entity with a single constraint attr == 0. sendJobFact stores the job status
	 * under the name chosen by the same getJobAttrForResourceType, so the constraint names the
	 * field that carries the status.
	 */
	private static ConstraintEntity getJobFailedAttrConstraints(String attr,
			int resourceType) {
		ConstraintEntity entity = new ConstraintEntity();
		entity.setType(getEntityTypeName(resourceType));

		List<ConsolidatedConstraint> constraints = new ArrayList<ConsolidatedConstraint>();
		entity.setConsolidatedConstraints(constraints);

		ConsolidatedConstraint statusConstraint = new ConsolidatedConstraint();
		statusConstraint.setName(attr);
		statusConstraint.setOperator("==");
		statusConstraint.setValue(0); // failed
		statusConstraint.setValueType((short) 2);
		statusConstraint.setType((short) 3); // attribute constraint
		entity.getConsolidatedConstraints().add(statusConstraint);
		return entity;
	}

	/**
	 * Returns the schedule's alert_id, or -1 when no row exists or the query raises SQLException.
	 * A null scheduleId throws NullPointerException on unboxing, which is not caught. The
	 * connection stays open.
	 */
	public static Integer getAlertIdForSchedule(Integer scheduleId,
			Connection dbc) {

		String methodName = "getAlertIdForSchedule";

		PreparedStatement ps = null;
		ResultSet rs = null;
		int alertId = -1;
		try {
			ps = dbc.prepareStatement(GET_ALERT_ID_FOR_SCHEDULE);
			ps.setInt(1, scheduleId);
			rs = ps.executeQuery();

			if (rs.next()) {
				alertId = rs.getInt(1);
			}
		} catch (SQLException e) {
			procTracer.error(className, "getAlertIdForSchedule", e.getMessage(),
					e);
		} finally {
			if (ps != null) {
				try {
					ps.close();
				} catch (Exception ex) {
				}
			}
			if (rs != null) {
				try {
					rs.close();
				} catch (Exception ex) {
				}
			}
		}

		return alertId;
	}

	/**
	 * Unlike getAlertIdForSchedule, SQL errors reach the caller; only close errors are swallowed.
	 * Returns -1 when no rule definition joins to the alert.
	 */
	public static int getEntityIdByAlertID(int alertID, Connection connection)
			throws Exception {
		PreparedStatement ps = null;
		ResultSet rs = null;
		int entityId = -1;
		try {

			ps = connection.prepareStatement(GET_ENTITY_ID_BY_ALERT_ID);
			ps.setInt(1, alertID);
			rs = ps.executeQuery();
			if (rs.next()) {
				entityId = rs.getInt(1);
			}
		} finally {
			try {
				if (rs != null)
					rs.close();
			} catch (SQLException ex) {
			}
			try {
				if (ps != null)
					ps.close();
			} catch (SQLException ex) {
			}
		}
		return entityId;
	}

	/**
	 * Each resources entry is {id, type}, as built by collectAllResources. One disabled rule is
	 * made per kept resource with the definition's alert ID. Example: with aldAlertID 40, every
	 * resource gets a rule with ID 40 and, in a SaaS install, another with ID 41.
	 */
	public static List<Rule> createProbeFailedRules(List<int[]> resources,
			ProbePing requestData, Connection dbc) {

		AlertDefinition alertDef = requestData.pbAlert;

		List<Rule> rules = new ArrayList<Rule>();

		Rule rule = null;
		for (int i = 0; i < resources.size(); i++) {
			int[] resourceInfo = resources.get(i);

			// Skip when the job name or resource info is missing, and skip
			// servers of NetApp probe jobs.
			if ( null != requestData.getName() &&
					null != resourceInfo &&
					!( requestData.getName().startsWith("Probe_NET_APP_") &&
							Integer.valueOf(resourceInfo[1]).shortValue() == 1
					)) {

				// resourceInfo[1] is narrowed to short for both the attribute lookup and the
				// rule's entity type, so a value outside short range wraps.
				rule = makeAttrBasedJobRule(
						alertDef.aldAlertID,
						getJobAttrForResourceType(
								requestData.jobType,
								Integer.valueOf(resourceInfo[1]).shortValue()),
						resourceInfo[0], Integer.valueOf(resourceInfo[1])
								.shortValue(), dbc);
				// makeAttrBasedJobRule returns null when the alert definition is missing or the
				// read fails. Such a rule is skipped.
				if (rule != null) {
					rule.setEnabled(false);
					rules.add(rule);
				}
				if( Toggles.isSaaSInstall() ) {
					// In a SaaS install a second rule is created, using the
					// next alert ID and client alert type 3
					int keptAlertID = alertDef.aldAlertID;
					short keptIsClientAlert = alertDef.aldIsClientAlert;
					requestData.ID = keptAlertID+1;
					alertDef.aldAlertID = keptAlertID+1;
					alertDef.aldIsClientAlert = 3;
					rule = makeAttrBasedJobRule(
							alertDef.aldAlertID,
							getJobAttrForResourceType(
									requestData.jobType,
									Integer.valueOf(resourceInfo[1]).shortValue()),
									resourceInfo[0], Integer.valueOf(resourceInfo[1]).shortValue(), dbc);
					// This second rule keeps the enabled flag read from the definition.
					rules.add(rule);
					// Restoring the ID and client alert type makes the next resource start from
					// the original definition.
					alertDef.aldAlertID = keptAlertID;
					alertDef.aldIsClientAlert = keptIsClientAlert;
				}
			}
		}
		return rules;
	}

	/**
	 * Only the first monitored device is used, so a non-null device array needs at least one
	 * element. Without devices the id and type stay -1, which still gives an attribute name for
	 * job types 112 and 116. Returns null, not an empty list, when no rule could be built.
	 */
	public static List<Rule> createPMFailedRules(PerfMonitor requestData,
			Connection dbc) {

		List<Rule> rules = null;

		AlertDefinition alertDef = requestData.pmAlert;

		int resourceId = -1;
		short resourceType = -1;

		if (requestData.pmMonitoredDevices != null) {
			resourceId = requestData.pmMonitoredDevices[0].getDeviceKey();
			resourceType = requestData.pmMonitoredDevices[0].getDeviceType();
		}

		Rule rule = makeAttrBasedJobRule(alertDef.aldAlertID,
				getJobAttrForResourceType(requestData.jobType, resourceType),
				resourceId, resourceType, dbc);

		if (rule != null) {
			rules = new ArrayList<Rule>();
			rule.setEnabled(false);
			rules.add(rule);
		}

		return rules;
	}

	/**
	 * Builds {id, type} pairs in a fixed order: disk arrays, computers, hypervisors, NPV switches,
	 * libraries, then every fabric. Only the head node of the first five lists is taken, while the
	 * fabric list is walked through nlNext.
	 */
	public static ArrayList<int[]> collectAllResources(ProbePing requestData) {

		ArrayList<int[]> allResources = new ArrayList<int[]>();

		int[] idAndType = getIdAndType(requestData.pbDiskArrays);
		if (idAndType != null) {
			allResources.add(idAndType);
		}

		idAndType = getIdAndType(requestData.pbComputers);
		if (idAndType != null) {
			allResources.add(idAndType);
		}

		idAndType = getIdAndType(requestData.pbHypervisors);
		if (idAndType != null) {
			allResources.add(idAndType);
		}

		idAndType = getIdAndType(requestData.pbNPVSwitches);
		if (idAndType != null) {
			allResources.add(idAndType);
		}

		idAndType = getIdAndType(requestData.pbLibraries);
		if (idAndType != null) {
			allResources.add(idAndType);
		}

		NameList nl = requestData.pbFabrics;
		while (nl != null) {
			idAndType = getIdAndType(nl);
			if (idAndType != null) {
				allResources.add(idAndType);
			}
			nl = nl.nlNext;
		}

		return allResources;
	}

	/**
	 * Returns {nlID, nlInfo} for one node, or null for a null node.
	 */
	private static int[] getIdAndType(NameList nl) {
		int[] idAndType = null;

		if (nl != null) {
			idAndType = new int[2];
			idAndType[0] = nl.nlID;
			idAndType[1] = nl.nlInfo;
		}
		return idAndType;
	}

	/**
	 * Returns the alert attribute name to use for fact for the indicated job
	 * and resource type.
	 * 
	 * @param jobType
	 *            A PM or probe job type.
	 * @param resourceType
	 *            The type of resource whose job is being examined.
	 * @return The attr name to use on fact when publishing the job result
	 *         attribute.
	 */
	public static String getJobAttrForResourceType(int jobType, int resourceType) {

		// Job type 123 gives FabPrbStat whatever the resource type; 16 depends on the resource;
		// 112 and 116 ignore it. Example: (16, 78) gives SSPrbStat, while (16, 117) falls through
		// to "unknown" even though determineCEPResourceType maps 117 to StorageSystem.
		String jobAttrName = "unknown";

		if (jobType == 123) {
			jobAttrName = "FabPrbStat";
		} else if (jobType == 16) {
			if (resourceType == 1) {
				jobAttrName = "SrvPrbStat";
			} else if (resourceType == 163) {
				jobAttrName = "HypPrbStat";
			} else if (resourceType == 78) {
				jobAttrName = "SSPrbStat";
			} else if (resourceType == 114) {
				jobAttrName = "FabPrbStat";
			} else if (resourceType == 121) {
				jobAttrName = "SwtchPrbStat";
			}
		} else if (jobType == 112) {
			jobAttrName = "SSPmStat";
		} else if (jobType == 116) {
			jobAttrName = "SwtchPmStat";
		}

		return jobAttrName;
	}

	/**
	 * Returns the entity type for CEP associated with the indicated resource
	 * type.
	 * 
	 * @param resourceType
	 *            The type of resource whose job is being examined.
	 * @return The entity type to use in the CEP rule.
	 */
	public static String getEntityTypeName(int resourceType) {
		String className = CepUtil.class.getName();
		String methodName = "getEntityTypeName";

		// Covers the same five resource codes as the job type 16 branch of
		// getJobAttrForResourceType; any other code is traced at info level and gives null.
		if (resourceType == 1) {
			return "ServerJobEntity";
		} else if (resourceType == 163) {
			return "HypervisorJobEntity";
		} else if (resourceType == 78) {
			return "StorageSubsystemJobEntity";
		} else if (resourceType == 114) {
			return "FabricJobEntity";
		} else if (resourceType == 121) {
			return "SwitchJobEntity";
		} else {
			procTracer.info(className, methodName, "Invalid resource type: "
					+ resourceType);
			return null;
		}

	}

	/**
	 * Produces "key:value" followed by two spaces for each entry, in the map's iteration order.
	 * Example: {runNumber=2} gives "runNumber:2  ". String concatenation prints a null value as
	 * "null".
	 */
	public static String prepareTraceParams(Map<String, Object> map) {
		Iterator<String> iterator = map.keySet().iterator();
		StringBuffer sb = new StringBuffer();
		String key = null;
		Object value = null;
		while (iterator.hasNext()) {
			key = iterator.next();
			if (key != null) {
				value = map.get(key);
			}
			sb.append(key + ":" + value + "  ");
		}
		return sb.toString();
	}
	
	private static long getLastSuccessfulPollTime(int entityId) {
		
		String methodName = "getLastSuccessfulPollTime";
		long time = -1;
		
		// Opens its own pooled connection and closes it, the statement and the result set through
		// try-with-resources.
		try(Connection conn = DBConnPoolDataSource.getInstance().getPooledConnection().getConnection()) {
			
			// Keeps the device's rows in state 2, 3 or 4, takes the one with the latest
			// START_TIME, and reads its LAST_SUCC_TIME.
			String sql = new StringBuilder().append("SELECT ")
											.append("LAST_SUCC_TIME")
											.append(" FROM ")
											.append(TPmmMonitorStateTable.getTablename())
											.append(" WHERE ").append("DEV_ID")
											.append(" = ? AND ").append("STATE")
											.append(" IN (2, 3, 4) ORDER BY ")
											.append("START_TIME")
											.append(" DESC FETCH FIRST ROW ONLY")
											.toString();
			
			try (PreparedStatement prepStmt = conn.prepareStatement(sql)) {
				
				prepStmt.setInt(1, entityId);
				
				try (ResultSet result = prepStmt.executeQuery()) {
					
					// The result stays -1 when no row matches, the column is null, or an
					// SQLException is traced.
					if (result.next()) {
						Timestamp stamp = result.getTimestamp(1);
						if (stamp != null) {
							time = stamp.getTime();
						}
					}
				}
			}
		} catch (SQLException e) {
			procTracer.error(className, methodName, "Exception while retrieving last successful poll for device.", e, entityId);
		}
		
		return time;
	}
}

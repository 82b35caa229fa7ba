package com.syrerio.itsrm.pm.utils;

import com.ibm.tpc.common.identifier.ConversionUtil;
import com.ibm.tpc.gui.perf.common.model.PmUtilities;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.perf.api.collector.IScheduleId;
import com.ibm.tpc.perf.api.collector.ScheduleIdTpc;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.identifier.SubsystemId;
import com.ibm.tpc.perf.identifier.SwitchId;
import com.syrerio.itsrm.TStorm.common.ColumnFilter;
import com.syrerio.itsrm.TStorm.common.MetricsManager;
import com.syrerio.itsrm.TStorm.common.ThresholdsManager;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.LinkedInteger;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.pm.common.InvalidParameterException;
import com.syrerio.itsrm.pm.server.svp.PerfThresholdServiceHndlr;
import com.syrerio.itsrm.pm.server.svp.ReportingServiceHndlr;
import com.syrerio.itsrm.repository.TResAttr;
import com.syrerio.itsrm.repository.TSchedule;
import com.syrerio.itsrm.server.guireq.ResourceAttribute;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Map;
import java.util.Vector;

/**
 * <code>DataUtils</code> provides methods to retrieve and/or manipulate data.
 */
public class DataUtils 
{
	/** The number of resource types that may be parsed. */
	private static final int NUM_TYPES = 3;
	private static final int STORAGE = 0;
	private static final int SWITCH  = 1;
	private static final int HOST    = 2;

	/**
	 * Constructs a <code>DataUtils</code> object.
	 * Private constructor since the constructor is not needed.
	 */
	private DataUtils()
	{
	}

	private static final String CLASS = DataUtils.class.getName();
	
	//////////////////////////////////////////////////////////////////////////////

	/**
	 * Determines all devices that are monitored by all schedules of the
	 * requested job type.
	 */
	public static DeviceId[] getAllMonitoredDevices(Connection dbc, short jobType) throws
		InvalidParameterException, GeneralException
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry("DataUtils", "getAllMonitoredDevices", "dbc, jobType");

		// Passing -1 as the excluded schedule ID keeps every schedule of the job type in the list.
		DeviceId[] deviceIDs = getAllMonitoredDevices(dbc, jobType, -1);

		if (TraceLogger.enableTrace)
			TraceLogger.exit("DataUtils", "getAllMonitoredDevices", "deviceIDs");

		return deviceIDs;
	}

	/**
	 * Determines all devices that are monitored by all schedules of the
	 * requested job type with the exception of the identified schedule.
	 */
	public static DeviceId[] getAllMonitoredDevices(Connection dbc, short jobType, int scheduleID) throws
		InvalidParameterException, GeneralException
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry("DataUtils", "getAllMonitoredDevices", "dbc, jobType, scheduleID");

		DeviceId[] deviceIDs;

		// Only job types 112 and 116 are accepted; any other value is rejected with GEN7004E
		// before touching the database.
		if ((jobType == 112) || (jobType == 116)) {

			if (TraceLogger.enableTrace)
				TraceLogger.traceMessage(1, "DataUtils", "getAllMonitoredDevices", "Retrieving all schedules of job type [" + jobType + "].");

			/*
			 * Obtain the schedule IDs for all schedules of the job type.
			 */
			TSchedule tSchedule = new TSchedule(dbc);
			LinkedInteger scheduleIDs = tSchedule.getSchedulesByJobType(jobType);
			// A null list means no schedules of this job type exist, so the caller receives null
			// rather than an empty array.
			if (scheduleIDs == null) {
				if (TraceLogger.enableTrace)
					TraceLogger.exit("DataUtils", "getAllMonitoredDevices", null);
				return null;
			}

			/*
			 * Remove the schedule ID provided from the list of IDs obtained.
			 */
			if (TraceLogger.enableTrace)
				TraceLogger.traceMessage(1, "DataUtils", "getAllMonitoredDevices", "Removing schedule ID " + scheduleID + " from list of schedules.");

			LinkedInteger			p = null;
			LinkedInteger			q = scheduleIDs;
			// Unlinks every node whose value equals scheduleID, including the head; p still
			// advances to the removed node, so two matching nodes in a row leave the second one
			// linked. With scheduleID -1 no entry is removed unless a schedule actually has that
			// ID.
			while (q != null) {
				if (q.value == scheduleID)
					if (p == null) {
						scheduleIDs = q.next;
					}
					else
						p.next = q.next;
				p = q;
				q = q.next;
			}

			/*
			 * Obtain the names of all devices monitored by the remaining schedules.
			 */
			deviceIDs = null;

			// If the only schedules of this type were the excluded one, the list is now empty and
			// null is returned instead of calling getMonitoredDevices, which throws GEN7005E on an
			// empty list.
			if (scheduleIDs != null) {
				deviceIDs = getMonitoredDevices(dbc, scheduleIDs, jobType);
			}
		}
		else {
			throw new InvalidParameterException("GEN7004E", 2, 
					new Object[] { new Short(jobType) });
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit("DataUtils", "getAllMonitoredDevices", "deviceIDs");

		return deviceIDs;
	}

	/**
	 * Determines all devices that are monitored by the schedules specified by the
	 * provided list of IDs of the requested job type.
	 */
	public static DeviceId[] getMonitoredDevices(Connection dbc, LinkedInteger scheduleIDs, short jobType) throws
		InvalidParameterException, GeneralException
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry("DataUtils", "getMonitoredDevices", "dbc, scheduleIDs, jobType");

		if (jobType != 112 && jobType != 116)
			throw new InvalidParameterException("GEN7004E", 3, 
					new Object[] { new Short(jobType) });

		/*
		 * Count the number of schedules provided.
		 */
		if (TraceLogger.enableTrace)
			TraceLogger.traceMessage(1, "DataUtils", "getMonitoredDevices", "Counting number of schedules.");

		int numSchedules = 0;

		// The count sizes the prepared attribute query, so it must match the number of nodes
		// handed to setQueryByAttrs below.
		for (LinkedInteger link = scheduleIDs; link != null; link = link.next)
			numSchedules++;

		// A null scheduleIDs list counts as zero and is rejected here rather than producing an
		// empty query.
		if (numSchedules == 0)
			throw new InvalidParameterException("GEN7005E", 2, null);

		/*
		 * Prepare for retrieval of resource attributes for each schedule.
		 */
		if (TraceLogger.enableTrace)
			TraceLogger.traceMessage(1, "DataUtils", "getMonitoredDevices", "Preparing for retrieval of resource attributes.");

		TResAttr tResAttr = new TResAttr(dbc);
		tResAttr.prepQueryByAttrs(numSchedules);
		tResAttr.setQueryByAttrs(scheduleIDs, jobType);

		/*
		 * Fetch the resource attributes corresponding to monitored devices.
		 */
		if (TraceLogger.enableTrace)
			TraceLogger.traceMessage(1, "DataUtils", "getMonitoredDevices", "Retrieving all resource attributes for the schedules provided.");

		Vector resAttrs = new Vector();
		ResourceAttribute resAttr = new ResourceAttribute();

		// fetch fills the object passed in, so a new ResourceAttribute is created after each row;
		// reusing one instance would make every Vector entry the same last row.
		while (tResAttr.fetch(resAttr)) {
			resAttrs.add(resAttr);
			resAttr = new ResourceAttribute();
		}
		// The select is closed only after the loop ends normally; an exception from fetch leaves
		// it open.
		tResAttr.closeSelect();

		/*
		 * Obtain the names of all devices monitored by the schedules.
		 */
		if (TraceLogger.enableTrace)
			TraceLogger.traceMessage(1, "DataUtils", "getMonitoredDevices", "Retrieving all devices for the resource attributes fetched.");

		DeviceId[] deviceIDs = getDevices(resAttrs);

		if (TraceLogger.enableTrace)
			TraceLogger.exit("DataUtils", "getMonitoredDevices", "deviceIDs");

		return deviceIDs;
	}

	/**
	 * Obtains all devices specified by the provided <code>Vector</code> of resource
	 * attributes.
	 * @param resAttrs The <code>Vector</code> of <code>ResourceAttributes</code>
	 * that identifies the attributes of a resource.
	 * @return An array of <code>DeviceIds</code>.
	 */
	public static DeviceId[] getDevices(Vector resAttrs) throws InvalidParameterException, 
		GeneralException
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry("DataUtils", "getDevices", "resAttrs");

		/*
		 * Categorize the device IDs by devices types.
		 */
		Vector typeResAttrs[] = new Vector[NUM_TYPES];
		for (int i = 0; i < NUM_TYPES; i++)
			typeResAttrs[i] = new Vector();

		if (TraceLogger.enableTrace)
			TraceLogger.traceMessage(1, "DataUtils", "getDevices", "Splitting resource attributes into their subcategories.");

		for (int i = 0; i < resAttrs.size(); i++) {
			ResourceAttribute resAttr = (ResourceAttribute)resAttrs.get(i);
			// Every attribute must be of resource type 117, 121 or 119; any other type aborts the
			// whole lookup with GEN7006E instead of being skipped.
			switch (resAttr.raResourceType) {
				case 117:
					typeResAttrs[STORAGE].add(resAttr);
					break;
				case 121:
					typeResAttrs[SWITCH].add(resAttr);
					break;
				case 119:
					typeResAttrs[HOST].add(resAttr);
					break;
				default:
					throw new InvalidParameterException("GEN7006E", 1, null);
			}
		}

		/*
		 * Determine the device IDs for all subcategories of devices.
		 */
		int numDevices = 0;

		DeviceId[][] deviceIDs = new DeviceId[NUM_TYPES][]; 

		if (TraceLogger.enableTrace)
			TraceLogger.traceMessage(1, "DataUtils", "getMonitoredDevices", "Retrieving device IDs for the resources identified.");

		// A category with no attributes is never queried and its slot stays null, which the merge
		// loop below skips.
		if (typeResAttrs[STORAGE].size() > 0) {
			deviceIDs[STORAGE] = getStorageDevices(typeResAttrs[STORAGE]);
			if (deviceIDs[STORAGE] != null)
				numDevices += deviceIDs[STORAGE].length;
		}
		if (typeResAttrs[SWITCH].size() > 0) {
			deviceIDs[SWITCH] = getSwitchDevices(typeResAttrs[SWITCH]);
			if (deviceIDs[SWITCH] != null)
				numDevices += deviceIDs[SWITCH].length;
		}
		if (typeResAttrs[HOST].size() > 0) {
			deviceIDs[HOST] = getHostDevices(typeResAttrs[HOST]);
			if (deviceIDs[HOST] != null)
				numDevices += deviceIDs[HOST].length;
		}

		/*
		 * Merge the device arrays.
		 */
		if (TraceLogger.enableTrace)
			TraceLogger.traceMessage(1, "DataUtils", "getMonitoredDevices", "Combining the device IDs.");

		// numDevices counts only the non-null per-type arrays, so the combined array exactly fits
		// the merge. For example, 2 subsystems, 1 switch and a null host result give a length of
		// 3.
		DeviceId[] combinedDeviceIDs = new DeviceId[numDevices];
		int insertIndex = 0;

		// The output keeps the order storage, then switch, then host; within a type the order is
		// whatever the database returned.
		for (int i = 0; i < 3; i++) {
			if (deviceIDs[i] != null)
				for (int j = 0; j < deviceIDs[i].length; j++)
					combinedDeviceIDs[insertIndex++] = deviceIDs[i][j];
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit("DataUtils", "getMonitoredDevices", "combinedDeviceIDs");

		return combinedDeviceIDs;
	}

	/**
	 * Obtains all storage subsystems specified by the provided <code>Vector</code> of
	 * resource attributes.
	 * @param resAttrs The <code>Vector</code> of <code>ResourceAttributes</code>
	 * that identifies the attributes of a resource.
	 * @return An array of <code>SubsystemIds</code>.
	 * @throws GeneralException Wraps exceptions generated by the <code>DBConnection</code>,
	 * or <code>DBConnPoolDataSource</code>, or an <code>SQLException</code>.
	 */
	public static SubsystemId[] getStorageDevices(Vector resAttrs) throws GeneralException
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry("DataUtils", "getStorageDevices", "resAttrs");

		if (TraceLogger.enableTrace)
			TraceLogger.traceMessage(1, "DataUtils", "getStorageDevices", "Requesting a database connection.");

		DBConnection	connection;

		try {
			DBConnPoolDataSource dataSource;
			dataSource = DBConnPoolDataSource.getInstance();
			// A pooled connection is taken here instead of using a caller's connection, and it
			// must be given back in the finally block below.
			connection = (DBConnection) dataSource.getPooledConnection();
		}
		catch(SQLException e) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception("DataUtils", "getStorageDevices", e);

			if (TraceLogger.enableTrace)
				TraceLogger.exit("DataUtils", "getStorageDevices");

			throw new GeneralException("SRV0600E", null);
		}   

		if (TraceLogger.enableTrace)
			TraceLogger.traceMessage(1, "DataUtils", "getStorageDevices", "Querying database for requested storage subsystems.");

		ArrayList devicesFound = new ArrayList(resAttrs.size());
		DBResultSet resultSet = null;

		try{
			String stmt = "SELECT SUBSYSTEM_ID, TYPE, NAME, DISPLAY_NAME, " +
				"USER_PROVIDED_NAME, NAME_FORMAT, OS_TYPE " +
				"FROM T_RES_STORAGE_SUBSYSTEM " +
				"WHERE SUBSYSTEM_ID IN (";

			// IDs are concatenated straight into the IN list, so they must be numeric. For IDs 4,
			// 9 and 12 the clause becomes "IN (4, 9, 12)". An empty Vector would give "IN ()",
			// which getDevices avoids by skipping empty categories.
			for (int i = 0; i < resAttrs.size(); i++) {
				ResourceAttribute resAttr = (ResourceAttribute)resAttrs.get(i);
				if (i == 0)
					stmt = stmt + resAttr.raResourceID;
				else
					stmt = stmt + ", " + resAttr.raResourceID;
			}
			stmt = stmt + ")";

			if (TraceLogger.enableTrace){
				TraceLogger.traceMessage(3, "DataUtils", "getStorageDevices()",
						stmt);
			}
			try {
				resultSet = ComplexQuery.sqlQuery( connection, stmt, null );
			}
			catch(SQLException e) {
				if (TraceLogger.enableTrace) {
					TraceLogger.exception("DataUtils", "getStorageDevices", e);
					TraceLogger.exit("DataUtils", "getStorageDevices");
				}
				throw new GeneralException("SRV0600E", null);
			}

			if( resultSet != null ) {
				try{
					while ( resultSet.next() ) {
						// The display name is the default nickname; a non-blank user-provided name
						// takes its place.
						String nickname = resultSet.getString(4);
						String userDefinedName = resultSet.getString(5);
						if (userDefinedName != null && 
								userDefinedName.trim().length()!=0){
							nickname = userDefinedName;
						}					
						// Column indexes follow the SELECT list order: 1 ID, 2 type, 3 name, 4
						// display name, 5 user-provided name, 6 name format, 7 OS type.
						devicesFound.add(new SubsystemId(-1,    // ProductID.
								ConversionUtil.getInternalSubsystemType(resultSet.getString(2)),
								resultSet.getInt(1),            // T_RES_STORAGE_SUBSYSTEM.SUBSYSTEM_ID
								resultSet.getShort(7),          // T_RES_STORAGE_SUBSYSTEM.OS_TYPE
								resultSet.getString(3),         // T_RES_STORAGE_SUBSYSTEM.NAME
								nickname,                       // T_RES_STORAGE_SUBSYSTEM.DISPLAY_NAME.
								resultSet.getShort(6) ) );       // T_RES_STORAGE_SUBSYSTEM.NAME_FORMAT
					}
				}
				catch( SQLException e ) {
					if (TraceLogger.enableTrace) {
						TraceLogger.exception("DataUtils", "getStorageDevices", e);
						TraceLogger.exit("DataUtils", "getStorageDevices");
					}
					throw new GeneralException("SRV0600E", null);
				}
			}
		}
		finally{
			try{
				if ( resultSet != null ){
					// Closing the statement releases the result set. The connection is returned
					// even when the query failed, but an SQLException from close skips the
					// connection's close.
					resultSet.getStatement().close();
				}
				connection.close();
			}
			catch(SQLException e) {
			}
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit("DataUtils", "getStorageDevices", "deviceIDs");

		// IDs with no matching row are dropped silently, so the result can be shorter than
		// resAttrs.
		return (SubsystemId[])devicesFound.toArray( new SubsystemId[devicesFound.size()] );
	}

	/**
	 * Obtains all switches specified by the provided <code>Vector</code> of resource
	 * attributes.
	 * @param resAttrs The <code>Vector</code> of <code>ResourceAttributes</code>
	 * that identifies the attributes of a resource.
	 * @return An array of <code>SwitchIds</code>.
	 * @throws GeneralException Wraps exceptions generated by the <code>DBConnection</code>,
	 * or <code>DBConnPoolDataSource</code>, or an <code>SQLException</code>.
	 */
	public static SwitchId[] getSwitchDevices(Vector resAttrs) throws GeneralException
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry("DataUtils", "getSwitchDevices", "resAttrs");

		if (TraceLogger.enableTrace)
			TraceLogger.traceMessage(1, "DataUtils", "getSwitchDevices", "Requesting a database connection.");

		DBConnection	connection;

		try {
			DBConnPoolDataSource dataSource;
			dataSource = DBConnPoolDataSource.getInstance();
			connection = (DBConnection) dataSource.getPooledConnection();
		}
		catch(SQLException e) {
			if (TraceLogger.enableTrace)
				TraceLogger.exception("DataUtils", "getSwitchDevices", e);

			if (TraceLogger.enableTrace)
				TraceLogger.exit("DataUtils", "getSwitchDevices");

			throw new GeneralException("SRV0600E", null);
		}   

		if (TraceLogger.enableTrace)
			TraceLogger.traceMessage(1, "DataUtils", "getSwitchDevices", "Querying database for requested switches.");

		ArrayList devicesFound = new ArrayList(resAttrs.size());
		DBResultSet resultSet = null;

		try{
			// The IN list is built the same way as for storage subsystems, so the same numeric-ID
			// and non-empty rules apply.
			String stmt = "SELECT SWITCH_ID, SWITCH_WWN, DISPLAY_NAME, LOGICAL_NAME FROM T_RES_SWITCH " +
				"WHERE SWITCH_ID IN (";

			for (int i = 0; i < resAttrs.size(); i++) {
				ResourceAttribute resAttr = (ResourceAttribute)resAttrs.get(i);
				if (i == 0)
					stmt = stmt + resAttr.raResourceID;
				else
					stmt = stmt + ", " + resAttr.raResourceID;
			}
			stmt = stmt + ")";

			if (TraceLogger.enableTrace){
				TraceLogger.traceMessage(3, "DataUtils", "getSwitchDevices()",
						stmt);
			}

			try {
				resultSet = ComplexQuery.sqlQuery( connection, stmt, null );
			}
			catch(SQLException e) {
				if (TraceLogger.enableTrace) {
					TraceLogger.exception("DataUtils", "getSwitchDevices", e);
					TraceLogger.exit("DataUtils", "getSwitchDevices");
				}
				throw new GeneralException("SRV0600E", null);
			}

			if( resultSet != null ) {
				try{
					// The value is reassigned on every row, so nothing carries over from the
					// previous switch.
					String displayName = null;
					while ( resultSet.next() ) {					
						displayName = resultSet.getString(3);
						// Fallback order for the shown name is display name, then logical name,
						// then null if both are blank.
						if (displayName==null || displayName.trim().length()==0){
							//use alias
							displayName = resultSet.getString(4);	
						}
						if (displayName==null || displayName.trim().length()==0) {
							displayName = null;
						}

						devicesFound.add(new SwitchId(-1,                     // ProductID.
								resultSet.getInt(1),         // T_RES_SWITCH.SWITCH_ID
								resultSet.getString(2),      // T_RES_SWITCH.SWITCH_WWN
								displayName ));  
					}
				}
				catch( SQLException e ) {
					if (TraceLogger.enableTrace) {
						TraceLogger.exception("DataUtils", "getSwitchDevices", e);
						TraceLogger.exit("DataUtils", "getSwitchDevices");
					}
					throw new GeneralException("SRV0600E", null);
				}
			}
		}
		finally{
			try{
				if ( resultSet != null ){
					resultSet.getStatement().close();
				}
				connection.close();
			}
			catch(SQLException e) {
			}
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit("DataUtils", "getSwitchDevices", "deviceIDs");

		return (SwitchId[])devicesFound.toArray( new SwitchId[devicesFound.size()] );
	}

	/**
	 * Obtains all hosts specified by the provided <code>Vector</code> of resource
	 * attributes.
	 * PM currently does not monitor any host. This is a place holder only.
	 * @param resAttrs The <code>Vector</code> of <code>ResourceAttributes</code>
	 * that identifies the attributes of a resource.
	 * @return An array of <code>DeviceIds</code>.
	 */
	public static DeviceId[] getHostDevices(Vector resAttrs) throws GeneralException
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry("DataUtils", "getHostDevices", "resAttrs");

		// This always returns null, so host attributes add no devices to the result of getDevices.
		DeviceId[] deviceIDs = null;

		if (TraceLogger.enableTrace)
			TraceLogger.exit("DataUtils", "getHostDevices", "deviceIDs");

		return deviceIDs;
	}

	/**
	 * Get all the devices that are monitored by the specified schedule ID.
	 * 
	 * @param dbc Database connection
	 * @param scheduleID Schedule ID
	 * 
	 * @return DeviceId object(s)
	 */
	public static DeviceId[] getMonitoredDevices(Connection dbc, int scheduleID) throws GeneralException {
	    if (TraceLogger.enableTrace)
	        TraceLogger.entry("DataUtils", "deviceAPI", "dbc, scheduleID");

	    /*
	     * Make an IScheduleId object and provide it to the overloaded method.
	     */
	    IScheduleId isid = new ScheduleIdTpc(scheduleID, 0L, 0L);

	    DeviceId[] devices = getMonitoredDevices(dbc, isid);

	    if (TraceLogger.enableTrace)
	        TraceLogger.exit("DataUtils", "deviceAPI", "devices");

	    return devices;
	}
    
	/**
	 * Get all the devices that are monitored by the specified schedule ID.
	 * 
	 * @param dbc Database connection
	 * @param scheduleID Schedule ID
	 * 
	 * @return DeviceId object(s)
	 */
	public static DeviceId[] getMonitoredDevices(Connection dbc, IScheduleId scheduleID) throws GeneralException {
	    if (TraceLogger.enableTrace)
	        TraceLogger.entry("DataUtils", "deviceAPI", "dbc, scheduleID");

	    DeviceId[] devices = null;

	    try {

	        /*
	         * Create a linked integer object with the schedule ID provided. 
	         */
	        int sid = Integer.parseInt(scheduleID.getScheduleEntry());

	        LinkedInteger sids = new LinkedInteger(sid);

	        /*
	         * Grab the schedule object with the schedule ID provided.
	         */
	        if (TraceLogger.enableTrace)
	            TraceLogger.traceMessage(1, "DataUtils", "deviceAPI", "Retrieving schedule information for schedule ID [" + sid + "].");

	        /*
	         * Fill in the creator object and the creator type for this schedule.
	         * The creator type is pulled out to help in identifying the devices.
	         */
	        NameList creatorAndType = new NameList();

	        TSchedule tSchedule = new TSchedule(dbc);
	        tSchedule.prepareSelectByID();
	        // selectByID writes the creator type into nlInfo, which is then used as the job type.
	        // That type must be 112 or 116, or the next call rejects it.
	        tSchedule.selectByID(sid, creatorAndType);
	        tSchedule.closeSelect();

	        /*
	         * Determine the devices being monitored by the schedule provided.
	         */
	        if (TraceLogger.enableTrace)
	            TraceLogger.traceMessage(1, "DataUtils", "deviceAPI", "Retrieving devices monitored by schedule ID [" + sid + "].");

	        devices = getMonitoredDevices(dbc, sids, creatorAndType.nlInfo);

	        if (TraceLogger.enableTrace)
	            TraceLogger.exit("DataUtils", "deviceAPI", "devices");

	        return devices;
	    }
	    catch (NumberFormatException e) {
	        throw new GeneralException("GEN7012E", new Object[] { scheduleID.getScheduleEntry() });
	    }
	    catch (GeneralException ge) {
	        throw ge;
	    }
	    finally {
	        if (TraceLogger.enableTrace)
	            TraceLogger.exit("DataUtils", "deviceAPI");
	    }
	}
	
    
	//////////////////////////////////////////////////////////////////////////////

	/**
	 * Obtains the devices involved in the identified alert.
	 * @param dbc The database connection to query against.
	 * @param alertID The assigned alert ID.
	 * @param alertType The type of alert to search for among the provided alert
	 * types.
	 * @return An array of <code>DeviceIds</code>.
	 * @throws GeneralException Thrown by the execution of <code>getDevices</code>.
	 */
	public static DeviceId[] getDevicesInAlert(Connection dbc, int alertID, 
			short alertType) throws GeneralException
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry("DataUtils", "getDevicesInAlert", "alertID, alertType");

		/*
		 * Prepare for retrieval of resource attributes for an alert.
		 */
		if (TraceLogger.enableTrace)
			TraceLogger.traceMessage(1, "DataUtils", "getDevicesInAlert", "Preparing for retrieval of resource attributes.");

		TResAttr tResAttr = new TResAttr(dbc);
		// This is a one-element query: a single alert ID is passed in place of the schedule list,
		// and the alert type in place of the job type.
		tResAttr.prepQueryByAttrs(1);
		tResAttr.setQueryByAttrs(new LinkedInteger(alertID), alertType);

		/*
		 * Fetch the resource attributes for the alert.
		 */
		if (TraceLogger.enableTrace)
			TraceLogger.traceMessage(1, "DataUtils", "getDevicesInAlert", "Retrieving all resource attributes for the alert ID provided."); 

		Vector resAttrs = new Vector();
		ResourceAttribute resAttr = new ResourceAttribute();

		while (tResAttr.fetch(resAttr)) {
			resAttrs.add(resAttr);
			resAttr = new ResourceAttribute();
		}
		tResAttr.closeSelect();

		/*
		 * Obtain the names of all devices involved in the alert.
		 */
		if (TraceLogger.enableTrace)
			TraceLogger.traceMessage(1, "DataUtils", "getDevicesInAlert", "Retrieving all devices for the resource attributes fetched.");

		DeviceId[] deviceIDs = getDevices(resAttrs);

		if (TraceLogger.enableTrace)
			TraceLogger.exit("DataUtils", "getDevicesInAlert", "deviceIDs");

		return deviceIDs;
	}

	/**
	 * Combines the names of multiple types of entities.
	 * @param a The first array of name lists.
	 * @param b The second array of name lists, appended after the first.
	 * @return The combined name list.
	 */
	public static NameList[] combineNameLists(NameList[] a, NameList[] b)
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry("DataUtils", "combineNameLists", "a, b");

		// Neither argument may be null; the order of a is kept first, followed by the order of b.
		NameList[] combined = new NameList[a.length + b.length];
		int combinedIndex = 0;

		for (int i = 0; i < a.length; i++)
			combined[combinedIndex++] = a[i];

		for (int i = 0; i < b.length; i++)
			combined[combinedIndex++] = b[i];

		if (TraceLogger.enableTrace)
			TraceLogger.exit("DataUtils", "combineNameLists", "combined");

		return combined;
	}

	/**
	 * Constructs an array of <code>DeviceId</code> objects from a list of
	 * only subsystem and switch objects.
	 * @param list The <code>NameList</code> that will be used to construct the
	 * <code>DeviceId</code> array.
	 * @return An array of <code>DeviceId</code> objects.
	 */
	public static DeviceId[] constructDeviceIDs(NameList list)
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry("DataUtils", "constructDeviceIDs", "list");

		Vector devices = new Vector();

		for (NameList item = list; item != null; item = item.nlNext) {
			DeviceId device = null;
			// A device type of 6 is built as a switch, and every other value as a subsystem.
			// Entries the converter cannot build (null) are left out, so the array may be shorter
			// than the list.
			if (item.nlID2 == 6)
				device = ConversionUtil.createSwitchId(item.nlName2);
			else
				device = ConversionUtil.createSubsystemId(item.nlName2);

			if (device != null)
				devices.add(device);
		}

		DeviceId[] deviceIDs = new DeviceId[devices.size()];
		for (int i = 0; i < devices.size(); i++)
			deviceIDs[i] = (DeviceId)devices.elementAt(i);

		if (TraceLogger.enableTrace)
			TraceLogger.exit("DataUtils", "constructNameList", "deviceIDs");

		return deviceIDs;
	}

	/**
	 * Constructs a <code>NameList</code> from a list of device Ids.
	 * @param devices The device IDs that will be used to create the list.
	 * @param resourceType The resource type to assign to the list items.
	 * @return A <code>NameList</code> containing the devices and their
	 * respective unique identifier.
	 */
	public static NameList constructNameList(DeviceId[] devices, short resourceType) throws GeneralException
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry("DataUtils", "constructNameList", "devices, resourceType");

		NameList head = null;
		NameList tail = null;
		// The list keeps the array order by appending at the tail. An empty array returns null,
		// and a null array or a null element throws.
		for (int i = 0; i < devices.length; i++) {
			NameList item = new NameList();
			item.nlInfo = resourceType;

			item.nlName = devices[i].generateName();
			item.nlName2 =  devices[i].getInternalName(); 
			item.nlID2 = devices[i].getDeviceType();
			if (devices[i] instanceof SubsystemId) {
			    // The subsystem ID lookup needs the name format along with the internal name, and
			    // that format is also stored in nlID3. Switches leave nlID3 unset.
			    item.nlID = DeviceUtils.getStorageSubsystemID(devices[i].getInternalName(), ((SubsystemId)devices[i]).getNameFormat());
			    item.nlID3 =((SubsystemId) devices[i]).getNameFormat();
			}
        	else if (devices[i] instanceof SwitchId) {
                item.nlID = DeviceUtils.getSwitchID(devices[i].getInternalName());
        	}            

			if (tail != null)
				tail.nlNext = item;
			else
				head = item;

			tail = item;
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit("DataUtils", "constructNameList", "head");

		return head;
	}

	/**
	 * Determines the component type from the report type and report subtype.
	 * @param reportType The report type.
	 * @param reportSubtype The report subtype.
	 * @return The component type associated with the report type and report subtype,
	 * or -1 if not available.
	 */
	public static short getComponentType(short reportType, short reportSubtype)
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry("DataUtils", "getComponentType", "reportType, reportSubtype");

		if (TraceLogger.enableTrace)
			TraceLogger.traceMessage(1, "DataUtils", "getComponentType", "Determining the component type from report type [" + reportType + "], report subtype [" + reportSubtype + "].");

		short componentType = -1;

		// Only the listed report type and subtype pairs map to a component type; any other
		// combination returns -1.
		if (reportType == 77) {
			switch (reportSubtype) {
			case 77: 
				componentType = 1;
				break;
			case 91:
				componentType = 3; 
				break;
			case 92:
				componentType = 10; 
				break;
			case 93:
				componentType = 2; 
				break;
			case 94:
				componentType = 5; 
				break;
			case 95:
				componentType = 7; 
				break;
			case 96:
				componentType = 11; 
				break;                
			case 97:
				componentType = 12; 
				break;
			case 110:
				componentType = 15; 
				break;	
			}
		}
		else if (reportType == 79) {
			switch (reportSubtype) {
			case 105: 
				componentType = 13; 
				break;
			case 106:
				componentType = 14; 
				break;
			}                
		}
		else if (reportType == 78) {
			switch (reportSubtype) {
			case 98: 
			case 99:
				componentType = 1; 
				break;
			}
		}
		else if (reportType == 80) {
			switch (reportSubtype) {
			case 107: 
			case 108:
				componentType = 13; 
				break;
			}                
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit("DataUtils", "getComponentType", componentType);

		return componentType;
	}
	
	/**
	 * Given the specified GuiReportReq, figure out if column Ids need to be updated, and update them.
	 * @param grr The GuiReportReq for which to update metric columns.  This value of this parameter cannot be null.
	 * @throws GeneralException If there is a problem initializing the metrics or threshold manager.
	 */
	public static void updateColumnIds(GuiReportReq grr) throws GeneralException {
        if (grr == null) {
            throw new IllegalArgumentException("The grr argument is [null].");
        }
	    final String method = "updateColumnIds(GuiReportReq grr)";
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(CLASS, method, 
                    "reportType=[" + grr.reportType + "]," +
                    "reportSubtype=[" + grr.reportSubtype + "]");
        }
					
        // Managers are initialised only when an update is needed, because getPMIdToColumnId below
        // throws if they are not ready.
        if (colIdUpdatesNeeded(grr)) {            
			initPMManagers(grr);
			if (TraceLogger.enableTrace) {
				TraceLogger.traceMessage(3, CLASS,  method,
						"Start the process of updating column IDs for a PM report.");
			}
			/*
			 * Next, enumerate the set of metrics/thresholds from selection columns that may have been affected by
			 * changes made to manager data.  This is needed because the offsets used to identify column
			 * indices may have changed. Presumably, only non-metric/threshold columns are affected 
			 */			
			int pmStartIndex = PmUtilities.getNonMetricColumns(grr.isPMExceptionReport(), grr.reportSubtype);
			
			/*
			 * Construct the map between the PM Ids and their corresponding column Ids.
			 */
			Map pmIdToColumnId = getPMIdToColumnId(grr);
			
			// Both steps use the same map, so selected columns and filters stay consistent with
			// each other.
			updateSelectedColumns(grr, pmStartIndex, pmIdToColumnId);		
			updateColumnFilters(grr, pmStartIndex, pmIdToColumnId);
		}
		
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(CLASS, method);
        }
	}
	
	private static void initPMManagers(GuiReportReq grr) throws GeneralException {
        final String method = "initPMManagers(grr)";
		/*
		 * First, update the MetricsManager if needed.
		 */			
		if (!MetricsManager.isInitialized()) {
			if (TraceLogger.enableTrace) {
				TraceLogger.traceMessage(3, CLASS,  method, 
						"Requesting PM Metrics.");
			}
			ReportingServiceHndlr reportingServiceHndlr = new ReportingServiceHndlr();
			reportingServiceHndlr.getAllMetrics();
		}

		if (grr.isPMExceptionReport()) {
			/*
			 * Initialize ThresholdManager as needed.
			 */
			final short[] supportedDevTypes = {24, 25};
			for (int i=0; i<supportedDevTypes.length; i++) {
				short devType = supportedDevTypes[i];
				if (!ThresholdsManager.isInitialized(devType)) {
					if (TraceLogger.enableTrace) {
						TraceLogger.traceMessage(3, CLASS,  method,
								"Requesting Thresholds for devType=[ " + devType + "]");
					}
					PerfThresholdServiceHndlr eth = new PerfThresholdServiceHndlr();
					eth.updateThresholdManager(devType);
				}
			}
		}		
	}
	
	private static Map getPMIdToColumnId(GuiReportReq grr) {
		Map pmIdToColumnId = null;
		boolean isInitialized = MetricsManager.isInitialized();
		if (isInitialized) {
			if (grr.isPMExceptionReport()) {            
				if (!ThresholdsManager.isInitialized(24) ||
						!ThresholdsManager.isInitialized(25)) {
					// A state exception is thrown rather than loading on demand, so initPMManagers
					// must run first.
					throw new IllegalStateException("Threshold manager is not initialized for at least one device type.");				
				}

				//Get thresholds type IDs to column Ids map.
				pmIdToColumnId = ThresholdsManager.getThreshTypeToColumnIdMap(grr.reportSubtype);
			} else {
				//Get metric type IDs to column Ids map
				pmIdToColumnId = MetricsManager.getCounterTypeToColumnIdMap(grr.reportSubtype);
			}
		} else {
			throw new IllegalStateException("Metrics manager is not initialized.s");
		}
		return pmIdToColumnId;
	}
	
	/**
	 * Update the selected columns. 
	 * It finds the selected metrics and thresholds first from the existing selected columns. 
	 * Then it uses the metric type IDs/threshold type IDs to get their corresponding columnd IDs.
	 * @param grr The GuiReportReq for which to update selected columns.
	 * @param pmStartIndex The starting position of the selected metrics/thresholds among the selected columns.
	 * @param pmIdToColumnId This map provides the metric type IDs/threshold type IDs to columnd IDs mapping.
	 */
	private static void updateSelectedColumns(GuiReportReq grr, int pmStartIndex, Map pmIdToColumnId) {
        final String method = "updateSelectedColumns(GuiReportReq grr, int pmStartIndex, Map pmIdToColumnId)";
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(CLASS, method, 
                    "pmStartIndex=[" + pmStartIndex + "], " +
                    "pmIdToColumnId=" + pmIdToColumnId);
        }		

        int colId = 0;
		int j = 0;
		// Metric columns are matched to selectedMetrics by position: the j-th metric column in
		// selectedColumns corresponds to selectedMetrics[j]. For example, with pmStartIndex 5,
		// columns {1, 7, 9} and metrics {40, 41}, column 7 is remapped from 40 and column 9 from
		// 41.
		if ((grr.selectedColumns != null) && (grr.selectedMetrics != null) && (grr.selectedMetrics.length>0)) {
			for (int i = 0; i < grr.selectedColumns.length; i++) {								
				colId = grr.selectedColumns[i];
				if (colId < pmStartIndex) {
					//It is not a metric, so don't process it.
					continue;
				}
                
                /**
                 * Condition (j >= grr.selectedMetrics.length) is true when there are more selected columns
                 * than the selected metrics/thresholds. Normally it does not happen. To prevent an 
                 * unneccessary exception from throw, we breakout the for loop here.
                 */
				if (j >= grr.selectedMetrics.length) {
					if (TraceLogger.enableTrace) {
						TraceLogger.traceMessage(3, CLASS,  method,
								"The metric/threshold are less than =[" + j + "]" +
								"selected columns. This does not indicate a problem for charts. Chart" +
								"information is grr.chartSubtype=[" + grr.chartSubtype + "], " +
								"grr.histSubtype=[" + grr.histSubtype + "].");
					}
					break;
				}
				
				Integer pmId = new Integer(grr.selectedMetrics[j]);				
				Integer newColId = (Integer)pmIdToColumnId.get(pmId);
				if (newColId != null) {
					grr.selectedColumns[i] = newColId.intValue();
				} else {					
					if (TraceLogger.enableTrace) {
						TraceLogger.traceMessage(1, CLASS, method,
								"The metric/threshold =[" + pmId + "]" +
								"does not have an associated columnd Id (newColId == null).");
					}
				}
				j++;
			}
			if ((j!=grr.selectedMetrics.length) && (TraceLogger.enableTrace)) {
				TraceLogger.traceMessage(1, CLASS, method,
						"Some metric column Id may have not been updated: j=[" + j + "]" +
						", grr.selectedMetrics.length=["+ grr.selectedMetrics.length + "]");
			}
		} else {
			if (TraceLogger.enableTrace) {
				TraceLogger.traceMessage(3, CLASS,  method, "The report has " + 
						"no selected columns and/or metrics so no column Id update is performed.");
			}
		}
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(CLASS, method);
        }

	}	
	
	/**
	 * Update the column filters' column Ids. 
	 * It finds the column filters' metric type IDs/threshold type IDs first. 
	 * Then it uses the metric type IDs/threshold type IDs to get their corresponding columnd IDs.
	 * @param grr The GuiReportReq for which to update column filters.
	 * @param pmStartIndex The starting position of the selected metrics/thresholds among the selected columns.
	 * @param pmIdToColumnId This map provides the metric type IDs/threshold type IDs to columnd IDs mapping.
	 */
	
	private static void updateColumnFilters(GuiReportReq grr, int pmStartIndex, Map pmIdToColumnId) {
        final String method = "updateColumnFilters(GuiReportReq grr, int pmStartIndex, Map pmIdToColumnId)";
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(CLASS, method, 
                    "pmStartIndex=[" + pmStartIndex + "], " +
                    "pmIdToColumnId=" + pmIdToColumnId);
        }		

		if (grr.columnFilters != null) {
			for (int i=0; i< grr.columnFilters.length; i++) {
				ColumnFilter filter = grr.columnFilters[i];
				if (filter != null) {
				    // A filteredPMObject of 0 or less means the filter is not tied to a metric or
				    // threshold, so its column ID is left as it is.
				    if (filter.filteredPMObject > 0) { //it means if it is provided. 
				        Integer pmId = new Integer(filter.filteredPMObject);    
                        Integer newColId = (Integer)pmIdToColumnId.get(pmId);
                        if (newColId != null) {
				            //Its pmID is still being used by the report.
	                        filter.clfColumnID = newColId.shortValue();
	                    } else {
	                        if (TraceLogger.enableTrace) {
	                            TraceLogger.traceMessage(1, CLASS, method,
                                        "The metric/threshold =[" + pmId + "]" +
                                        "does not have an associated columnd Id (newColId == null).");
	                        }
	                    }
				    } else {
				        if (TraceLogger.enableTrace) {
                            TraceLogger.traceMessage(1, CLASS, method,
                                    "Found a null Filter. No update is being performed.");
				        }
				    }
				}
			}
		}
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(CLASS, method);
        }
	}
	
	private static boolean colIdUpdatesNeeded(GuiReportReq grr) {
		boolean colUpdatesNeeded = false;
		if (grr.isPMReport()) {			
		    /*
		     * Column Ids of a PM report are updated unless it is both an exception
		     * details report and an affected volumes report.
			 */
			if (!grr.isPMExceptionDetailsReport() ||  
			    !grr.isAffectedVolumesReport()) {
				colUpdatesNeeded = true;
			}
		}
		return colUpdatesNeeded;
	}
}

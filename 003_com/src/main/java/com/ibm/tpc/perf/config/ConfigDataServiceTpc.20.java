package com.ibm.tpc.perf.config;

import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.ibm.tpc.perf.identifier.PortId;
import com.ibm.tpc.perf.identifier.SubsystemId;
import com.ibm.tpc.perf.identifier.SwitchId;
import com.ibm.tpc.perf.identifier.SwitchPortId;
import com.ibm.tpc.perf.logging.ILoggingService;
import com.ibm.tpc.perf.logging.LoggingServiceFactory;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public class ConfigDataServiceTpc implements IConfigDataService {

	private static final ILoggingService logging = LoggingServiceFactory
			.getInstance();

	/**
	 * Get the ports for a list of subsystems.
	 * 
	 * @param deviceKeyToId
	 *            - hash mapping subSystemKeys to devices IDs
	 * @param compKeyToSnapshot
	 *            - hash mapping compKeys to their corresponding snapshot id,
	 *            may be null
	 * @param sql
	 *            - the sql to use to get the port IDs
	 * @return the array of PortIds
	 * @throws TPCServerException
	 */
	private PortId[] getSubsystemPorts(Map<Integer, DeviceId> deviceKeyToId,
			HashMap<Integer, Integer> compKeyToSnapshot, String sql)
			throws TPCServerException {

		final String methodName = "getSubsystemPorts()";

		logging.traceEntry(this, methodName);

		DBResultSet resultSet = null;
		int subsystemId = -1;
		int portId = -1;
		DeviceId deviceId = null;

		HashSet idHash = new HashSet();
		ArrayList portList = new ArrayList();
		PortId port = null;
		Integer snapshot = null;
		DeviceId myDeviceId = null;
		String display_name = null;

		// Connect to the database.
		DBConnection con = dbConnect();

		try {
			// Query the subsystem ports.
			logging.debugMax(this, methodName, sql);

			try {
				resultSet = ComplexQuery.sqlQuery(con, sql, null);
			} catch (SQLException e) {
				throwServerException(methodName, "HWNPM3002E",
						"Problem with the query.", con, e);
			}

			if (resultSet != null) {
				try {

					while (resultSet.next()) {
						subsystemId = resultSet.getInt(1);
						portId = resultSet.getInt(2);
						// Only the first usable row for each port ID builds a PortId; later rows
						// for the same port are ignored, so row order in the query decides which
						// one wins.
						if (!idHash.contains(portId)) {
							idHash.add(portId);
							deviceId = deviceKeyToId.get(subsystemId);
							// Rows whose first column has no entry in deviceKeyToId are skipped,
							// and the port ID is taken back out of idHash so a later row for the
							// same port with a known device can still be added.
							if (deviceId == null) {
								idHash.remove(portId);
								logging.debugMin(this, methodName,
												"Bad subsystemId " + subsystemId
														+ "for portId " + portId);
								continue;
							}
							myDeviceId = deviceId;
							// A null or empty compKeyToSnapshot leaves every port on its mapped
							// device. An entry of -1, a missing entry, or one equal to the
							// device's own snapshot ID also keeps it.
							if (compKeyToSnapshot != null
									&& !compKeyToSnapshot.isEmpty()) {
								snapshot = compKeyToSnapshot
										.get(portId);
								if (snapshot != null
										&& snapshot.intValue() != -1
										&& snapshot.intValue() != myDeviceId
												.getSnapshotId()) {
									// The snapshot map is keyed by port ID, not by subsystem key,
									// so ports of one subsystem can end up under different
									// snapshot IDs.
									myDeviceId = new SubsystemId(deviceId,
											snapshot.intValue());
								}
							}
							// "Subsystem ID, Port ID, Port Name, Display Name,
							// Name Format, PortType, {Controller ID},
							// {Controller Display Name}, {Switch Name},
							// {Switch Port Name}"
							display_name = resultSet.getString(4);
							// Device types 1-3 take the controller display name,
							// type 4 is named after its switch and switch port.
							if (myDeviceId.getDeviceType() == 1
									|| myDeviceId.getDeviceType() == 2
									|| myDeviceId.getDeviceType() == 3) {
								// Device types other than 1 to 4 keep the display name from column
								// 4.
								display_name = resultSet.getString(8);
							} else if (myDeviceId.getDeviceType() == 4) {
								// A null switch or switch port name is concatenated as the text
								// "null".
								display_name = resultSet.getString(9) + ", "
										+ "Port " + resultSet.getString(10);
							}
							port = new PortId(myDeviceId, portId,
									resultSet.getString(3), display_name,
									resultSet.getShort(5));
							portList.add(port);

						}
					}
				} catch (SQLException e) {
					// Problems try to query the DB.
					throwServerException(methodName, "HWNPM3002E",
							"Problem with the query.", con, e);
				}
			}
		} finally {
			try {
				if (resultSet != null) {
					// Closing the statement behind the result set is what releases its cursor; an
					// error here is only traced so it cannot hide an exception already thrown from
					// the try block.
					resultSet.getStatement().close();
				}
			} catch (SQLException e) {
				logging.traceException(this, methodName, e);
			}
			// Disconnect from the database.
			dbDisconnect(con);
		}

		logging.traceExit(this, methodName, "Returning " + portList.size()
				+ " subsystem ports.");
		// Ports come back in query row order, with duplicates and unmapped rows removed.
		return (PortId[]) portList.toArray(new PortId[portList.size()]);

	}

	private SwitchPortId[] getSwitchPorts(Map<Integer, DeviceId> deviceKeyToId,
			HashMap<Integer, Integer> compKeyToSnapshot, String sql)
			throws TPCServerException {

		final String methodName = "getSwitchPorts()";

		logging.traceEntry(this, methodName);

		DBResultSet resultSet = null;
		int switchId = -1;
		int portId = -1;
		DeviceId deviceId = null;

		HashSet idHash = new HashSet();
		ArrayList portList = new ArrayList();
		SwitchPortId port = null;
		short nameFormat = -1;
		Integer snapshot = null;
		DeviceId myDeviceId = null;

		// Connect to the database.
		DBConnection con = dbConnect();

		try {

			// Query the switch ports.
			logging.debugMax(this, methodName, sql);

			try {
				resultSet = ComplexQuery.sqlQuery(con, sql, null);
			} catch (SQLException e) {
				throwServerException(methodName, "HWNPM3002E",
						"Problem with the query.", con, e);
			}

			if (resultSet != null) {
				try {

					String name = null;
					String displayName = null;
					String portNumber = null;
					String index = null;
					String slot = null;

					while (resultSet.next()) {
						switchId = resultSet.getInt(1);
						portId = resultSet.getInt(2);
						// As with subsystem ports, the first row with a known switch wins for each
						// port ID, and unmapped rows leave the port ID free for a later row.
						if (!idHash.contains(portId)) {
							idHash.add(portId);
							deviceId = deviceKeyToId.get(switchId);
							if (deviceId == null) {
								idHash.remove(portId);
								logging.debugMin(this, methodName,
												"Bad switchId " + switchId
														+ "for portId " + portId);
								continue;
							}
							myDeviceId = deviceId;
							if (compKeyToSnapshot != null
									&& !compKeyToSnapshot.isEmpty()) {
								snapshot = compKeyToSnapshot
										.get(portId);
								if (snapshot != null
										&& snapshot.intValue() != -1
										&& snapshot.intValue() != myDeviceId
												.getSnapshotId()) {
									myDeviceId = new SwitchId(deviceId,
											snapshot.intValue());
								}
							}
							name = resultSet.getString(3);
							displayName = resultSet.getString(4);
							nameFormat = resultSet.getShort(5);
							portNumber = resultSet.getString(6);
							index = resultSet.getString(7);
							slot = resultSet.getString(8);
							// name.equals is called before the null check on displayName, so a
							// null name in column 3 throws NullPointerException instead of
							// reaching the SQLException handler.
							if (name.equals(displayName) || displayName == null) {
								// A display name that is missing or only repeats the name is
								// rebuilt from the port number. For example, slot "2" with port
								// "7" gives "Blade 2, Port 7"; port "7" with no slot gives "Port
								// 7"; no port number gives null.
								if (portNumber != null && portNumber.length() > 0) {
									if (slot != null && slot.length() > 0) {
										displayName = "Blade " + slot
												+ ", Port " + portNumber;
									} else {
										displayName = "Port " + portNumber;
									}
								} else {
									displayName = null;
								}
							}
							// index and slot are passed as they were read, even when the display
							// name was built from them.
							port = new SwitchPortId(myDeviceId, portId, name,
									displayName, nameFormat, index, slot);
							portList.add(port);
						}
					}
				} catch (SQLException e) {
					// Problems try to query the DB.
					throwServerException(methodName, "HWNPM3002E",
							"Problem with the query.", con, e);
				}
			}
		} finally {
			try {
				if (resultSet != null) {
					resultSet.getStatement().close();
				}
			} catch (SQLException e) {
				logging.traceException(this, methodName, e);
			}
			// Disconnect from the database.
			dbDisconnect(con);
		}

		logging.traceExit(this, methodName, "Returning " + portList.size()
				+ " ports.");
		return (SwitchPortId[]) portList.toArray(new SwitchPortId[portList
				.size()]);

	}

}

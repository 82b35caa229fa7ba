package com.ibm.tpc.monitor.eventcorrelator;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResDevicePersonalityTable;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import java.sql.SQLException;
import java.util.Hashtable;

/**
 * Reads event-correlation data from the TPC database.
 */
public class TPCEventDBAccessor {
	/**
	 * These loggers are shared with EventCorrelatorFactory, so logging settings follow that class.
	 */
	static ILogger msgLogger = EventCorrelatorFactory.msgLogger;
	static ILogger traceLogger = EventCorrelatorFactory.traceLogger;

	final static String className = TPCEventDBAccessor.class.getName();

	/**
	 * Checks the t_res_fabric table if any virtual fabrics belong to the principal.
     *
	 * @param  fabricWWN  The fabric uniqueID ( WWN for a Fabric Alert )
	 * @return boolean The result of the check of virtual fabrics.
	 */
	public static boolean hasVirtualFabrics(String fabricWWN) {
		String methodName = "hasVirtualFabrics";

		DBConnection connection = getConnection();

		String result = "";
		DBResultSet dbr = null;
		DBPreparedStatement stmt = null;

		int nrVirtualFb = 0;

		if (connection != null) {
			try {
				String query = "select count(*) from t_res_fabric t where t.parent_fabric_wwn = ?";
				stmt = connection.prepareStatement(query);
				// set parameters
				stmt.setString(1, fabricWWN);
				dbr = stmt.executeQuery();
				// count(*) yields a single row. If the query fails or there is no connection, the
				// count stays 0 and the method returns false.
				if (dbr.next()) {
					nrVirtualFb = dbr.getInt(1);
				}
			} catch (Exception e) {
				msgLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
				if (traceLogger.isLogging()) {
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
				}
			} finally {
				if (stmt != null) {
					try {
						stmt.close();
					} catch (Exception ignore) {
						// ignore
					}
				}
				if (connection != null) {
					try {
						connection.close();
					} catch (Exception ignore) {
						// ignore
					}
				}
			}
		}
		// A fabric counts as having virtual fabrics when at least one row names it as
		// parent_fabric_wwn.
		return nrVirtualFb > 0;
	}

	/**
	 * Return the subsystem_id corresponding to the computer_id.
	 * @param pID Computer id
	 * @return Subsystem_id
	 */
	public static String getSubsystemIDForComputerID(String pID) {
		String methodName = "getSubsystemIDForComputerID";

		String mColumn = "SUBSYSTEM_ID";
		String mTable = TResDevicePersonalityTable.getTablename();
		String mAutoId = "COMPUTER_ID";

		// This looks up SUBSYSTEM_ID in the device personality table, keyed by COMPUTER_ID.
		return getColumnFromTableForAutoId(pID, methodName, mColumn, mTable, mAutoId);

	}

	/**
	 * creates a HashTable containing necessary values from t_res_storage_volume_snapshot
     *
	 * @param  deviceId      The device id of the device.
	 * @param  snmpValues    HashTable to store the retrieved data in.
	 * @param  tecValues     HashTable containing the values for the tec-event.
	 * @return boolean The result if data retrieval was successfull.
	 */
	public static boolean getSVolumeSnapshotData(String deviceId, Hashtable snmpValues, Hashtable tecValues) {
		String methodName = "getSVolumeSnapshotData";
		DBConnection connection = getConnection();

		boolean retrieveOK = false;

		// These two keys are stored before any lookup, so the caller's table holds them even when
		// retrieval fails.
		snmpValues.put("uniqueId", deviceId);
		snmpValues.put("entityType", "storagevolume");

		DBResultSet dbr = null;
		if (connection != null) {
			try {
				// the id is put into the query text, so only plain integers are accepted
				if (deviceId != null && !deviceId.trim().matches("-?\\d+")) {
					// Only plain integers, optionally negative, may reach the query text. Anything
					// else fails here, is logged below, and the method returns false.
					throw new SQLException("Invalid SVID: " + deviceId);
				}
				String query = "select SERIAL_NUMBER, NAME, DISPLAY_NAME, "
						+ "OPERATIONAL_STATUS"
						+ " from T_RES_STORAGE_VOLUME_SNAPSHOT" + " WHERE SVID = " + deviceId;
				dbr = tryQuery(connection, query);
				// With no matching row, retrieveOK stays false and only uniqueId and entityType
				// are set.
				if (tryNext(connection,dbr)) {
					//set serialNumber
					if (dbr.getString("SERIAL_NUMBER") != null) {
						snmpValues.put("entityName", dbr.getString("SERIAL_NUMBER"));
					} else {
						// An empty string is stored because a Hashtable rejects null values. This
						// keeps "entityName" present for every found volume.
						snmpValues.put("entityName", "");
					}
					//set label with preference display_name > name > serial_number
					String name = dbr.getString("DISPLAY_NAME");
					if (name == null) {
						name = dbr.getString("NAME");
					}
					if (name == null) {
						name = dbr.getString("SERIAL_NUMBER");
					}
					if (name == null) {
						name = "";
					}
					snmpValues.put("label", name);
					getOperationalStatus(snmpValues, dbr);
					snmpValues.put("type", "storagevolume");
					setSelfAsHLD(snmpValues);
					// The TEC values get the collected SNMP entries only after every field is set.
					// A failure above leaves tecValues unchanged.
					tecValues.putAll(snmpValues);
					retrieveOK = true;
				}
			} catch (Exception e) {
				msgLogger.exception(IRecordType.TYPE_ERR, className, methodName, e);
				if (traceLogger.isLogging()) {
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
				}
			} finally {
				if (dbr != null) {
					try {
						// The statement is reached through the result set. Closing it also ends
						// the result set.
						dbr.getStatement().close();
						dbr = null;
					} catch (Exception ignore) {
						// ignore failure of close
					}
				}
				if (connection != null) {
					try {
						connection.close();
						connection = null;
					} catch (Exception ignore) {
						// ignore failure of close
					}
				}
			} // end try/catch/finally
		}

		return retrieveOK;
	}

	/**
	 * Get the primordial for a pool ID
	 * @param pID Storage pool id
	 * @return Primordial or -1 if not found
	 */
	public static short getPrimordialForStoragePoolID(String pID) {

		short mResult = -1;

		// The text is built before the id is checked, but it is only executed after the check
		// below passes.
		String mQuery = "select primordial from t_res_storage_pool where pool_id = " + pID;

		DBConnection mConn = ServiceUtils.getConnection();
		DBResultSet mDBR = null;
		if (mConn != null) {

			try {

				// the id is put into the query text, so only plain integers are accepted
				if (pID != null && !pID.trim().matches("-?\\d+")) {
					// This is caught by the SQLException clause below, so a malformed id yields -1
					// just like a missing pool.
					throw new SQLException("Invalid pool_id: " + pID);
				}

				mDBR = tryQuery(mConn, mQuery);

				if (tryNext(mConn, mDBR)) {

					// A row that is found replaces the -1 default with the stored primordial
					// value.
					mResult = mDBR.getShort(1);
				}

			} catch (SQLException pE) {
				msgLogger.exception(IRecordType.TYPE_ERR, className, "getPrimordialForStoragePoolID", pE);
				if (traceLogger.isLogging()) {
					traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, "getPrimordialForStoragePoolID", pE);
				}
				if (traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_INFO, className, "getPrimordialForStoragePoolID", "Unable to get primordial for pool_id = " + pID + " from t_res_storage_pool");
				}
			} finally {
				try {
					if (mDBR != null) {
						// closeAll is used here, while the other methods close only the statement.
						mDBR.closeAll();
					}
				} catch (SQLException ignore) {
					// ignore failure of close
				}
				try {
					mConn.close();
				} catch (SQLException ignore) {
					// ignore failure of close
				}
			}
		}
		return mResult;
	}
}

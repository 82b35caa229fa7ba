package com.ibm.tpc.fabric;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.authorization.aspect.Authorize;
import com.ibm.tpc.authorization.data.FunctionGroup;
import com.ibm.tpc.common.api.CIMOM;
import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.disk.common.CIMOMManager;
import com.ibm.tpc.fabric.api.FabricZoneSettings;
import com.ibm.tpc.fabric.interfaces.IFabricInternalService;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.ConfigData;
import com.syrerio.sanmgmt.dbconnparms.interfaces.ISANDBParmsServiceR2;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;
import com.syrerio.sanmgmt.middleware.interfaces.ICliDispatcher;
import com.syrerio.sanmgmt.middleware.interfaces.IService;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.Set;
import javax.jms.MessageListener;

public class FabricManagerService implements IService,
		IFabricInternalService, ICliDispatcher, MessageListener {

	private static ILogger traceLogger;

	static final String className;

	/*
	 * This query return the schedules of jobs of the specific switch that has
	 * parameter as a fabric key
	 */
	private Set<String> getSchedulesOfFabricJobs(String id) throws SQLException,
			TPCServerException {

		String methodName = "getSchedulesOfFabricJobs";
		final String SQL_SELECT_ATTRIBUTE_ID = "SELECT ATTRIBUTE_ID FROM T_RES_ATTRIBUTE WHERE RESOURCE_ID = ?";
		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, id);
		}
		// Checked before a connection is taken, so a missing id opens no database resources.
		if (id == null) {
			throw new TPCServerException(new TPCMessage(
					FabricMsgConsts.MISSING_PARAM, null));
		}

		DBConnection con = ServiceUtils.getConnection();
		if (con == null) {
			traceLogger.text(IRecordType.TYPE_ERROR, this.getClass().getName(),
					methodName, "Cannot connect to the database.");

			throw new TPCServerException(new TPCMessage(
					FabricMsgConsts.DBACCESS_ERR, null));
		}
		DBResultSet rs = null;
		DBPreparedStatement pstmt = null;
		Set<String> attributeIDSet = null;
		try {
			attributeIDSet = new HashSet<String>();

			pstmt = con.prepareStatement(SQL_SELECT_ATTRIBUTE_ID);
			// The id must parse as an integer. A non-numeric string throws NumberFormatException
			// before the query runs.
			pstmt.setInt(1, new Integer(id));
			rs = pstmt.executeQuery();

			while (rs.next()) {
				// IDs are returned as decimal strings, and the set drops duplicates. For example,
				// rows 5, 5 and 12 give {"5", "12"}.
				attributeIDSet.add(new Integer(rs.getInt("ATTRIBUTE_ID"))
						.toString());
			}
		} finally {

			// Each close is guarded separately, so a failure closing the result set still lets the
			// statement and connection close.
			try {
				if (rs != null)
					rs.close();
			} catch (SQLException e) {
			}
			try {
				if (pstmt != null)
					pstmt.close();
			} catch (SQLException e) {
			}
			if (con != null)
				con.close();

			if (traceLogger.isLogging()) {

				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);

			}
			// returning here also returns the collected IDs when the query fails
			return attributeIDSet;
		}
	}

	// //////////////////////////////////////////////////////////////////////////
	//
	// Entry points for zoning settings
	//
	// //////////////////////////////////////////////////////////////////////////

	/**
	 * Get the zoning settings
	 */
	public FabricZoneSettings getZoningSettings() throws TPCServerException {
		String methodName = "getZoningSettings";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}

		// CONTEXT and ATTRIBUTE are compared upper-cased on both sides, so stored keys match in
		// any letter case. An attribute with no row keeps the default of a new FabricZoneSettings.
		final String sqlQuery = "select " + "ATTRIBUTE" + ", "
				+ "VALUE"
				+ " from "
				+ ConfigData.getTablename()
				+ " where upper("
				+ "CONTEXT"
				+ ") = '"
				+ "DeviceServer".toUpperCase()
				+ "' and upper("
				+ "ATTRIBUTE"
				+ ") in ('"
				+ "Prov.Zoning.Change".toUpperCase()
				+ "', '"
				+ "Prov.Zoning.Active.Zoneset"
						.toUpperCase()
				+ "', '"
				+ "Prov.Zoning.ZoneNamePrefix"
						.toUpperCase() + "')";

		DBPreparedStatement stmt = null;
		DBResultSet rs = null;
		DBConnection con = null;

		FabricZoneSettings zoningSettings = null;
		try {
			con = ServiceUtils.getConnection();

			// fail if we can't connect to the DB
			if (con == null) {
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_ERROR, className,
							methodName, "Cannot connect to the database.");
				}

				throw new TPCServerException(new TPCMessage(
						FabricMsgConsts.DBACCESS_ERR, null));
			}

			stmt = con.prepareStatement(sqlQuery);
			rs = stmt.executeQuery();

			// Created only after the query succeeds, so the normal return is never null. Every
			// failure path throws instead.
			zoningSettings = new FabricZoneSettings();

			String attribute = null;
			String value = null;
			while (rs.next()) {
				attribute = rs.getString(1);
				value = rs.getString(2);

				// Matching ignores case here too, to agree with the upper() comparison in the
				// query.
				if ("Prov.Zoning.Change"
						.equalsIgnoreCase(attribute)) {
					// Any value other than "true" in any case, including null, turns the flag off.
					zoningSettings.setChangeZoning("true"
							.equalsIgnoreCase(value));
				} else if ("Prov.Zoning.Active.Zoneset"
						.equalsIgnoreCase(attribute)) {
					zoningSettings.setUseActiveZoneset("true"
							.equalsIgnoreCase(value));
				} else if ("Prov.Zoning.ZoneNamePrefix"
						.equalsIgnoreCase(attribute)) {
					zoningSettings.setZoneNamePrefix(value);
				}
			}
		} catch (SQLException e) {
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR, className,
						methodName, e);
			}

			throw new TPCServerException(new TPCMessage(
					FabricMsgConsts.INTERNAL_ERROR, null), e);

		} finally {
			// Resources are closed in reverse order of opening: result set, then statement, then
			// connection.
			try {
				if (rs != null)
					rs.close();
			} catch (SQLException e) {
			}
			try {
				if (stmt != null)
					stmt.close();
			} catch (SQLException e) {
			}
			// Unlike getSchedulesOfFabricJobs, a failing connection close is caught here so it
			// cannot replace the method's result or exception.
			try {
				if (con != null)
					con.close();
			} catch (SQLException e) {
			}

			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName,
						zoningSettings);
			}
		}

		return zoningSettings;
	}

	/**
	 * Set the zoning settings
	 */
	@Authorize(functionGroups = { FunctionGroup.TPC_ADMIN })
	public void setZoningSettings(FabricZoneSettings zoningSettings)
			throws MissingParameterException, InvalidParameterException,
			TPCServerException {
		String methodName = "setZoningSettings";
		if (traceLogger != null && traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName,
					zoningSettings);
		}

		try {
			//
			// Make sure the zoningSettings parameter is not null
			//
			if (zoningSettings == null) {
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_ERROR, className,
							methodName, "Parameter zoningSettings is null");
				}

				// Position 1 names the first argument in the MissingParameterException.
				throw new MissingParameterException(1, new TPCMessage(
						FabricMsgConsts.MISSING_PARAM,
						new String[] { "zoningSettings" }));
			}

			// The prefix may have at most 30 characters, taken from
			// letters, digits, '.' and '_'
			final String zoneNamePrefix = zoningSettings.getZoneNamePrefix();
			boolean invalidParams = false;

			// Both checks run before throwing, so a prefix that is too long and has bad characters
			// logs both errors but raises one exception.
			if (zoneNamePrefix.length() > 30) {
				invalidParams = true;
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_ERROR, className,
							methodName, "Parameter zoneNamePrefix"
									+ " is too long");
				}
			}

			// The pattern uses '*', so an empty prefix is accepted. For example, "SAN_01.a" passes
			// and "SAN-01" fails.
			if (!zoneNamePrefix.matches("^[A-Za-z0-9._]*$")) {
				invalidParams = true;
				if (traceLogger != null && traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_ERROR, className,
							methodName, "Parameter zoneNamePrefix"
									+ " contains invalid characters");
				}
			}

			if (invalidParams) {
				throw new InvalidParameterException(1, new TPCMessage(
						FabricMsgConsts.INVALID_PARAMETER,
						new String[] { "zoneNamePrefix" }));
			}
			boolean ok = false;
			final ISANDBParmsServiceR2 configService = (ISANDBParmsServiceR2) ServiceRegistry
					.bindLocal("ConfigService",
							ISANDBParmsServiceR2.class);
			// When the config service cannot be bound, ok stays false and the call ends with
			// INTERNAL_ERROR without writing anything.
			if (configService != null) {
				int results = 0;

				// The booleans are stored as the strings "true" or "false", matching how
				// getZoningSettings reads them back.
				results = configService.setProperty(
						"Prov.Zoning.Change",
						"DeviceServer",
						Boolean.valueOf(zoningSettings.getChangeZoning())
								.toString());
				ok = (results == 0);

				// Each later write runs only while every earlier one returned 0; a skipped write
				// is recorded as 1. A failure part-way leaves the earlier properties already
				// stored, so the settings can end up partly updated.
				results = (ok) ? configService.setProperty(
						"Prov.Zoning.Active.Zoneset",
						"DeviceServer", Boolean.valueOf(
								zoningSettings.getUseActiveZoneset())
								.toString()) : 1;
				ok = ok && (results == 0);

				results = (ok) ? configService.setProperty(
						"Prov.Zoning.ZoneNamePrefix",
						"DeviceServer", zoneNamePrefix)
						: 1;
				ok = ok && (results == 0);
			}

			if (!ok) {
				throw new TPCServerException(new TPCMessage(
						FabricMsgConsts.INTERNAL_ERROR, null));
			}
		} finally {
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
			}
		}
	}

	/**
	 * entry point to test device connection and update the status
	 * 
	 * @param cimom
	 *            instance of CIMOM which handles the devices
	 * @param serialNumber
	 *            serial Number of the devices to be tested
	 * @param deviceType
	 *            type of the devices to be tested
	 * @return TPCResult object with the result of the test
	 */
	public TPCResult testDeviceConnectionAndUpdateEntityStatus(CIMOM cimom,
			String serialNumber, String deviceType) throws TPCRemoteException,
			TPCServerException {
		// Delegates to the shared CIMOMManager instance. The test and the status update happen
		// there.
		CIMOMManager mCM = CIMOMManager.getCIMOMManager();
		return mCM.testDeviceConnectionAndUpdateEntityStatus(cimom,
				serialNumber, deviceType);
	}

	/**
	 * Simply calls ServiceUtils.markActionForExternalProcess
	 * 
	 * @param scheduleID
	 *            identifies the task instance
	 * @param actionType
	 *            defines how to change the status of the schedule item
	 * @return true if successfully mark the schedule item
	 */
	public boolean markActionForExternalProcess(int scheduleID, short actionType) {
		return ServiceUtils.markActionForExternalProcess(scheduleID, actionType);
	}

	/**
	 * Returns the connection type between two ports.
	 */
	public Short getConnectionType(String portWWN1, String portWWN2)
			throws TPCServerException, InvalidParameterException {

		Short mReturn = null;
		final String methodName = "getConnectionType";

		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
		}

		boolean bExistsPort1 = false, bExistsPort2 = false;

		try {
			// Both ports are looked up before the connection type is read. Port 1 is reported
			// first, with parameter position 1, and port 2 is reported with position 2.
			bExistsPort1 = FabricDbAccess.verifyPort(portWWN1);
			bExistsPort2 = FabricDbAccess.verifyPort(portWWN2);
		} catch (Exception e) {
			throwTPCServerException(e, methodName);
		}
		if (!bExistsPort1) {
			throwInvalidParameterException(portWWN1, 1,
					FabricMsgConsts.PORT_NOT_FOUND, methodName);
		}
		if (!bExistsPort2) {
			throwInvalidParameterException(portWWN2, 2,
					FabricMsgConsts.PORT_NOT_FOUND, methodName);
		}

		try {
			// Reached only when both ports exist in the database.
			mReturn = FabricDbAccess.getConnectionType(portWWN1, portWWN2);

		} catch (Exception e) {
			throwTPCServerException(e, methodName);
		} finally {
			// The exit trace runs whether the lookup returns or fails.
			if (traceLogger != null && traceLogger.isLogging()) {
				traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
			}
		}
		return mReturn;

	}

}

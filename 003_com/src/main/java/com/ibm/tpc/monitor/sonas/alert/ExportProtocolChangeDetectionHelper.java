package com.ibm.tpc.monitor.sonas.alert;

import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.mapping.SONAS_ExportDBMapper;
import com.ibm.tpc.monitor.dataservernotification.Notifier;
import com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent;
import com.syrerio.itsrm.TStorm.server.svp.BaseAlerter;
import com.syrerio.itsrm.server.Alert;
import com.syrerio.itsrm.server.guireq.AlertDefinition;

import java.sql.SQLException;
import java.util.ArrayList;

/**
 * 
 * Class to handle export protocol-related alerting based on changes to the export 
 * protocols.
 * 
 */
public class ExportProtocolChangeDetectionHelper {
	
	/**
	 * Lists the detectable exports on the subsystem's computer that also have an attribute
	 * snapshot. An export with no snapshot row is never returned, so it is never compared.
	 */
	private final static String SQL_GET_EXPORT_IDS_BY_SUBSYSTEM = "select e.EXPORT_ID from T_RES_EXPORT e, " +
			"T_RES_DEVICE_PERSONALITY dp, T_RES_EXPORT_ATTRIBUTE_SNAPSHOT eas " +
			"where e.DETECTABLE = 1 and e.EXPORT_ID = eas.EXPORT_ID and e.COMPUTER_ID = dp.COMPUTER_ID and dp.SUBSYSTEM_ID = ?";
	/**
	 * The first half of the UNION finds current protocols missing from the snapshot (added), and
	 * the second half finds snapshot protocols missing from the current table (removed). UNION
	 * drops duplicate rows, so an export with both kinds of change appears once per subsystem row
	 * rather than twice.
	 */
	private final static String SQL_PROTOCOL_CHANGED_BY_EXPORT_ID = "select e.EXPORT_ID, e.EXPORT_NAME, e.COMPUTER_ID, ss.SUBSYSTEM_ID, ss.DISPLAY_NAME " +
			"from T_RES_EXPORT e, T_RES_EXPORT_ATTRIBUTE_SNAPSHOT eas, T_RES_EXPORT_PROTOCOL_ATTRIBUTE_SNAPSHOT epas, " +
			"T_RES_STORAGE_SUBSYSTEM ss, T_RES_EXPORT_PROTOCOL ep " +
			"where e.EXPORT_ID = ep.EXPORT_ID and ep.SUBSYSTEM_ID = ss.SUBSYSTEM_ID and ep.DETECTABLE = 1 and e.EXPORT_ID = epas.EXPORT_ID and epas.DETECTABLE = 1 and " +
			"ep.EXPORT_PROTOCOL_ID not in (select EXPORT_PROTOCOL_ID from T_RES_EXPORT_PROTOCOL_ATTRIBUTE_SNAPSHOT where DETECTABLE = 1 and EXPORT_ID = ?) " +
			"and e.EXPORT_ID = ? " +
			"UNION " +
			"select e.EXPORT_ID, e.EXPORT_NAME, e.COMPUTER_ID, ss.SUBSYSTEM_ID, ss.DISPLAY_NAME " +
			"from T_RES_EXPORT_PROTOCOL_ATTRIBUTE_SNAPSHOT epas, T_RES_EXPORT e, T_RES_STORAGE_SUBSYSTEM ss " +
			"where e.EXPORT_ID = epas.EXPORT_ID and epas.SUBSYSTEM_ID = ss.SUBSYSTEM_ID and epas.DETECTABLE = 1 and epas.EXPORT_PROTOCOL_ID not in (select export_protocol_id from " +
			"T_RES_EXPORT_PROTOCOL where DETECTABLE = 1 and EXPORT_ID = ?) and e.EXPORT_ID = ?";
	
	/**
	 * The table name is joined into the SQL text, not bound as a parameter, because JDBC cannot
	 * bind identifiers. Callers must pass only fixed table names.
	 */
	private final static String SQL_GET_PROTOCOLS_1 = "select PROTOCOL_TYPE from ";
	private final static String SQL_GET_PROTOCOLS_2 = " where DETECTABLE = 1 and EXPORT_ID = ? order by PROTOCOL_TYPE";

	/**
	 * This method looks for all of the cases where changes to the export protocols have
	 * occurred for the exports belonging to the specified SONAS subsystem.
	 * 
	 * @param subsystemID the subsystem to look at
	 */
	public static void alertOnProtocolChanges(int subsystemID) {
		
		// The same export can be added once by a subsystem-level definition and again by an
		// export-level one. Each entry carries its own AlertDefinition, so one alert is sent per
		// matching definition.
		ArrayList<ExportInfo> exportsToAlertOn = new ArrayList<ExportInfo>();

		// Get the alerts by subsystem first
		ArrayList<AlertDefinition> protocolChangeBySS = SonasAlertingHelper.getAlertDefinitionsByResourceIDsAndAlertCondition(subsystemID, 117,
				(short) 266);
		// The export list is fetched again for every subsystem-level definition, so each
		// definition costs one query for the list plus one query per export.
		for (AlertDefinition currAlertDef : protocolChangeBySS) {
			// Check every export of the subsystem for a protocol change
			ArrayList<Integer> exportIDs = ExportProtocolChangeDetectionHelper.getExportIDs(subsystemID);
			for (int currentExportID : exportIDs) {
				// An SQL failure inside the helper yields an empty list, so a database error
				// silently produces no alert for that export rather than aborting the scan.
				exportsToAlertOn.addAll(getExportWhereProtocolChanged(currentExportID, currAlertDef));
			}
		}
		
		// Now check per export
		ArrayList<Integer> exportIDs = ExportProtocolChangeDetectionHelper.getExportIDs(subsystemID);
		// Subsystem-level definitions are looked up with resource type 117 and export-level ones
		// with 12. Both use alert condition 266.
		for (int currExportID : exportIDs) {
			ArrayList<AlertDefinition> protocolChangeByExport = SonasAlertingHelper.getAlertDefinitionsByResourceIDsAndAlertCondition(currExportID, 12,
					(short) 266);
			for (AlertDefinition currAlertDef : protocolChangeByExport) {
				exportsToAlertOn.addAll(getExportWhereProtocolChanged(currExportID, currAlertDef));
			}
		}
		
		for (ExportInfo currExport : exportsToAlertOn) {
			// Now we get the current and previous list of protocols for each export that we have flagged
			ArrayList<Short> currProtocols = getProtocols(currExport.id, "T_RES_EXPORT_PROTOCOL");
			ArrayList<Short> oldProtocols = getProtocols(currExport.id, "T_RES_EXPORT_PROTOCOL_ATTRIBUTE_SNAPSHOT");
			
			// Nothing here updates the snapshot tables, so a change keeps being reported until
			// something else refreshes the snapshot.
			sendAlerts(currExport, currProtocols, oldProtocols, subsystemID);
		}
	}	
	
	/**
	 * This method gets the export if its list of supported protocols differs from the snapshot,
	 * checking in both directions (protocols added and protocols removed).
	 * 
	 * @param exportID the exportID to look at
	 * @param alertDef the AlertDefinition that triggered this check
	 * @return a list of ExportInfo objects for each matching export
	 */
	private static ArrayList<ExportInfo> getExportWhereProtocolChanged(int exportID, AlertDefinition alertDef) {
		
		// Only the export ID is traced; the alert definition is not logged.
		LogTraceHelper mLTH = LogTraceHelper.entry(ExportProtocolChangeDetectionHelper.class, "getExportWhereProtocolChanged", new Object[] { exportID } );	
		
		ArrayList<ExportInfo> protocolEntries = new ArrayList<ExportInfo>();
		DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
		DBPreparedStatement ps = null;
		DBResultSet rs = null;
		DBConnection dbc = null;
		
		try {
			dbc = (DBConnection)ds.getPooledConnection();
			// The same export ID fills all four placeholders, two in each half of the UNION, so
			// the parameter count must stay at four.
			ps = dbc.prepareStatement(SQL_PROTOCOL_CHANGED_BY_EXPORT_ID);
			ps.setInt(1, exportID);
			ps.setInt(2, exportID);
			ps.setInt(3, exportID);
			ps.setInt(4, exportID);
			rs = ps.executeQuery();
			
			while (rs.next()) {
				// One ExportInfo is created per result row. If the export maps to several
				// subsystem rows, this yields several entries for the same export.
				protocolEntries.add(new ExportInfo(rs.getInt("EXPORT_ID"),
						rs.getString("EXPORT_NAME"), rs.getInt("SUBSYSTEM_ID"),
						rs.getInt("COMPUTER_ID"),
						rs.getString("DISPLAY_NAME"), alertDef));
			}
		} catch (SQLException e) {
			mLTH.traceError("Failed to retrieve list of exports with changed protocols for export " + exportID, e);
		} finally {
			// Any close failure is swallowed, so cleanup always continues on to the connection.
			// Returning the pooled connection is what matters here.
			if (ps != null) {
				try {ps.close();} catch (SQLException e) {}
			}
			if (rs != null) {
				try {rs.close();} catch (SQLException e) {}
			}
			if (dbc != null) {
				try {dbc.close();} catch (SQLException e) {}
			}
		}
		
		mLTH.exit(protocolEntries);
		return protocolEntries;
	}
	
	/**
	 * This method gets the list of protocols supported by the specified export. 
	 * 
	 * @param exportID the export to check
	 * @param table the table to look at (either the Snapshot or the direct table)
	 * @return a list of short values (protocol types)
	 */
	private static ArrayList<Short> getProtocols(int exportID, String table) {

		LogTraceHelper mLTH = LogTraceHelper.entry(ExportProtocolChangeDetectionHelper.class, "getProtocols", new Object[] { exportID, table } );
		
		ArrayList<Short> protocols = new ArrayList<Short>();
		DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
		DBPreparedStatement ps = null;
		DBResultSet rs = null;
		DBConnection dbc = null;
		
		// Building the SQL in a way that we can use either table here
		StringBuffer sql = new StringBuffer();
		sql.append(SQL_GET_PROTOCOLS_1);
		sql.append(table);
		sql.append(SQL_GET_PROTOCOLS_2);
		
		try {
			dbc = (DBConnection)ds.getPooledConnection();
			ps = dbc.prepareStatement(sql.toString());
			ps.setInt(1, exportID);
			rs = ps.executeQuery();
			
			while (rs.next()) {
				// The values are collected as shorts, and getProtocolsAsString maps each one to a
				// name.
				protocols.add(rs.getShort("PROTOCOL_TYPE"));
			}
		} catch (SQLException e) {
			mLTH.traceError("Failed to retrieve list of protocols for export " + exportID, e);
		} finally {
			if (ps != null) {
				try {ps.close();} catch (SQLException e) {}
			}
			if (rs != null) {
				try {rs.close();} catch (SQLException e) {}
			}
			if (dbc != null) {
				try {dbc.close();} catch (SQLException e) {}
			}
		}
		
		mLTH.exit(protocols);
		return protocols;
	}
	

	/**
	 * Creates and sends the alert for an export whose protocols changed.
	 * 
	 * @param export the export whose protocols changed
	 * @param currProtocols the current list of protocols
	 * @param oldProtocols the previous list of protocols
	 * @param subsystemID the subsystem the export belongs to
	 */
	private static void sendAlerts(ExportInfo export, ArrayList<Short> currProtocols, ArrayList<Short> oldProtocols, int subsystemID) {

		// The trace entry is recorded under SonasFilesystemThresholdAlertHelper's class, not this
		// one, so traces for this method appear under that class name.
		LogTraceHelper mLTH = LogTraceHelper.entry(SonasFilesystemThresholdAlertHelper.class, "sendAlerts", new Object[] { export, currProtocols, oldProtocols } );
		
		String currProtoList = getProtocolsAsString(currProtocols);
		String oldProtoList = getProtocolsAsString(oldProtocols);
		
		// Create the alert and send it.
		String[] parms = { export.name, "NAS", export.subsystemDisplayName, oldProtoList, currProtoList };
		// parms, varBindOID and tecSlotNames are parallel arrays: position i in each describes the
		// same value. Their lengths and order must stay in step.
		int[][] varBindOID = { BaseAlerter.RESOURCE_NAME_OID, BaseAlerter.DEVICE_TYPE_OID, BaseAlerter.DEVICE_NAME_OID, BaseAlerter.OLD_VALUE_OID, BaseAlerter.NEW_VALUE_OID };
		String[] tecSlotNames = { "resourceName", "deviceType", "deviceName", "previousValue", "currentValue" };
		// Resource type 12 matches the export-level definition lookup. The value 76 is passed as
		// given.
		Alert alert = new Alert(export.computerID, export.id,
				(short) 12, export.alertDefinition,
				parms, 76, varBindOID,
				tecSlotNames, export.name, TPCEvent.AlertTopLevelType.STORAGESYSTEM,
				subsystemID, TPCEvent.AlertCat.STORAGESYSTEM);
		

		// Use the Data Server Notifier to send the alert
		Notifier notif = Notifier.getInstance();
		notif.sendAlert(alert);
		
		mLTH.exit(null);
	}



	/**
	 * This method gets a list of the exportIDs belonging to the specified SONAS subsystem.
	 * 
	 * @param subsystemID the subsystem to look at
	 * @return a list of exportIDs belonging to subsystemID
	 */
	private static ArrayList<Integer> getExportIDs(int subsystemID) {
		LogTraceHelper mLTH = LogTraceHelper.entry(ExportProtocolChangeDetectionHelper.class, "getExportIDs", new Object[] { subsystemID } );
		
		ArrayList<Integer> exportIDs = new ArrayList<Integer>();
		DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
		DBPreparedStatement ps = null;
		DBResultSet rs = null;
		DBConnection dbc = null;
		
		try {
			dbc = (DBConnection)ds.getPooledConnection();
			ps = dbc.prepareStatement(SQL_GET_EXPORT_IDS_BY_SUBSYSTEM);
			ps.setInt(1, subsystemID);
			rs = ps.executeQuery();
			
			while (rs.next()) {
				exportIDs.add(rs.getInt("EXPORT_ID"));
			}
		} catch (SQLException e) {
			mLTH.traceError("Failed to retrieve list of exports for subystem " + subsystemID, e);
		} finally {
			if (ps != null) {
				try {ps.close();} catch (SQLException e) {}
			}
			if (rs != null) {
				try {rs.close();} catch (SQLException e) {}
			}
			if (dbc != null) {
				try {dbc.close();} catch (SQLException e) {}
			}
		}
		
		mLTH.exit(exportIDs);
		return exportIDs;
	}
	
	/**
	 * This method converts protocols from shorts to strings, returning the full list of protocols as
	 * a string.
	 * 
	 * @param protocols the list of protocols to look up
	 * @return the String representation of the protocols
	 */
	private static String getProtocolsAsString(ArrayList<Short> protocols) {
		StringBuffer protoString = new StringBuffer();
		protoString.append("[");
		boolean first = true;
		for (short protocol : protocols) {
			if (first) {
				first = false;
			} else {
				protoString.append(", ");
			}
			// A protocol type missing from the map is appended as "null". For example, types [1,
			// 2] produce "[<name1>, <name2>]", and an empty list produces "[]".
			protoString.append(SONAS_ExportDBMapper.shortToStringProtocolType.get(protocol));
		}
		protoString.append("]");
		return protoString.toString();
	}

	/** An export whose protocols changed, with what its alert needs. */
	private static class ExportInfo {
		final int id;
		final String name;
		final int subsystemID;
		final int computerID;
		final String subsystemDisplayName;
		final AlertDefinition alertDefinition;

		ExportInfo(int id, String name, int subsystemID, int computerID, String subsystemDisplayName,
				AlertDefinition alertDefinition) {
			this.id = id;
			this.name = name;
			this.subsystemID = subsystemID;
			this.computerID = computerID;
			this.subsystemDisplayName = subsystemDisplayName;
			this.alertDefinition = alertDefinition;
		}
	}
}

/*
 * Post-processes a Cleversafe NAPI probe: parse feeds the probe output into the DiskCIMProcessor
 * and picks up, from the DBAttributeMapper thread-local cache, the object vaults whose filters
 * need re-evaluation. dbPostProcess then runs the database follow-up steps in a fixed order:
 * mirror-reference cleanup (probe operations only), a host attribute snapshot update, scheduled
 * subsystem deletion, probe status update for linked computers, enclosure weight and count
 * updates, and finally a group update per cached vault. The vault set is instance state, so parse
 * must run before dbPostProcess on the same object and the same thread.
 */
package com.ibm.tpc.disk.discovery;

import com.ibm.srm.utils.logging.ILoggerAndITracer;
import com.ibm.srm.utils.logging.ITracer;
import com.ibm.srm.utils.logging.profiling.TimeProfileHelper;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.dbaccess.ViewReportTablesUpdater;
import com.ibm.tpc.discovery.RemoveMissingProcessor;
import com.ibm.tpc.disk.discovery.DiscoveryException;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.discovery.parser.NAPI_DS_SVC_Parser;
import com.ibm.tpc.disk.collection.DiskCIMProcessor;
import com.ibm.tpc.disk.collection.SubsystemPostCollectionProcess;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.epm.impl.BasicExternalProcess;
import com.ibm.tpc.groups.util.GroupManagerUtil;
import com.ibm.tpc.infrastructure.database.CurrentTime;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResEnclosureTable;
import com.ibm.tpc.infrastructure.database.tables.TResObjectMirrorTable;
import com.ibm.tpc.infrastructure.database.tables.TResObjectVaultTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageSubsystemTable;
import com.ibm.tpc.infrastructure.mapping.DBAttributeMapper;
import com.ibm.tpc.monitor.sonas.alert.SonasAlertingHelper;

import java.io.BufferedReader;
import java.io.Reader;
import java.sql.SQLException;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

/**
 * 
 * Post process for Cleversafe probe (NAPI subJob). Some elements of collection
 * results need further processing (like re-evaluating the filters linked to
 * object vaults), that will be done here.
 */
public class Cleversafe_PostProcess extends NAPIProbePostProcess {

	/**
	 * Used as the class argument of every trace call in this class.
	 */
	private static final String className = Cleversafe_PostProcess.class
			.getName();
	
	/**
	 * Filled by parse from the thread-local cache and read by dbPostProcess; stays null if parse
	 * never ran or the cache held no entry.
	 */
	private Set<Integer> vaultsForFiltersReevaluation = null;

	/**
	 * Constructor
	 * 
	 * @param description
	 * @param isMainProcess
	 */
	public Cleversafe_PostProcess(String description, boolean isMainProcess) {
		super(description, isMainProcess);
	}

	/**
	 * Parse the NAPI probe output file.
	 * 
	 * @param pOutputFile
	 * 
	 * @param pDiskCIMProcessor
	 *            where values should be stored.
	 * 
	 * @param pLTH
	 * 
	 * @param loggerAndTracer
	 * 
	 * @throws DiscoveryException
	 * 
	 */
	@Override
	public void parse(Reader pOutputFile, DiskCIMProcessor pDiskCIMProcessor,
			LogTraceHelper pLTH, ILoggerAndITracer loggerAndTracer)
			throws DiscoveryException {

		// Marks the processor's device model before parsing, so stored values are tagged as
		// Cleversafe data.
		pDiskCIMProcessor.setDeviceModel("NAPI_CLEVERSAFE");

		// Use the correct parser with these values
		NAPI_DS_SVC_Parser parser = new NAPI_DS_SVC_Parser(pDiskCIMProcessor);
		// The parser logs through both the job logger and the combined logger and tracer passed
		// in.
		parser.setJobLogger(pLTH);
		parser.setJobLoggerAndTracer(loggerAndTracer);

		// Parse the file...
		parser.processOutputFile(new BufferedReader(pOutputFile), null);
		
		// Read after parsing so that it sees the vault IDs gathered while the file was processed;
		// the raw cast assumes the cached entry is a set of Integer IDs.
		this.vaultsForFiltersReevaluation = (Set)DBAttributeMapper.getThreadLocalCache().get("object_vaults_for_filters_reevaluation");
	}

	
	/**
	 * Does DB Post-Processing for the DS Probe
	 * 
	 * @param pDiscoverRequest
	 * 
	 * @param pParameters
	 * 
	 * @param timeProfileHelper
	 * 
	 * @throws Exception
	 *             if there is problem with discovery or post-processing.
	 */
	@Override
	public TPCResult dbPostProcess(Request pDiscoverRequest, Map pParameters,
			TimeProfileHelper timeProfileHelper) throws Exception {

		// The result is created with code 0 and is returned unchanged; failures in the later steps
		// are only logged and do not change it.
		TPCResult mResult = new TPCResult(0);

		String mSubsystemID = (String) pParameters.get("DEVICEID");
		// A missing or non-numeric DEVICEID throws NumberFormatException here, before any database
		// work starts.
		int subsystemID = Integer.parseInt(mSubsystemID);

		ILoggerAndITracer loggerAndTracer = getJobLoggerAndTracerFromRequest(
				pDiscoverRequest, pParameters);

		BasicExternalProcess mExtProbeProcess = (BasicExternalProcess) pParameters
				.get("ExternalProcess");
		
		// The cleanup runs only when the external process exists and its operation equals "probe";
		// a null process or operation skips it.
		if (!(mExtProbeProcess == null || mExtProbeProcess.getOperation() == null || !mExtProbeProcess.getOperation().equals("probe"))) {
			// Clean up {Object Vault X Object Mirror} pair from references if the particular Mirror is Removed
			ITracer.info(loggerAndTracer, className, "dbPostProcess",
					"calling cleanupRemovedMirrorReferencesFromVaults",
					new Object[] {});		
			// A second logger and tracer is fetched from the request instead of reusing the local
			// one.
			cleanupRemovedMirrorReferencesFromVaults(subsystemID,
					getJobLoggerAndTracerFromRequest(pDiscoverRequest,
							pParameters));
		}
		
		SonasAlertingHelper sonasAlertingHelper = SonasAlertingHelper
				.getInstance();
		sonasAlertingHelper.updateHostAttributeSnapshotTable(subsystemID);

		int[] ss_autoIDs = new int[1];
		// Wraps the single subsystem in an array because performScheduledSubsystemDeletion takes a
		// list of IDs.
		ss_autoIDs[0] = subsystemID;

		RemoveMissingProcessor removeMissingProcessor = new RemoveMissingProcessor(
				loggerAndTracer);
		removeMissingProcessor.performScheduledSubsystemDeletion(ss_autoIDs);
		
		// For different probe modes, update the ProbeStatus and
		// LastProbeTime fields in the computer table
		updateClusterInfo(subsystemID, mResult.getRc());
		
		// update the enclosure_weight
		try (DBConnection pCon = ServiceUtils.getConnectionOrException()){
			// A nonzero return code is logged but does not stop the enclosure count update that
			// follows.
			TPCResult result = SubsystemPostCollectionProcess.updateEnclosureWeight(loggerAndTracer, pCon, subsystemID);
			
			if (result.getRc() != 0) {
				ITracer.error(loggerAndTracer,
						className, "dbPostProcess",
						"calling SubsystemPostCollectionProcess.updateEnclosureWeight() failed for subsystemId="
								+ subsystemID,
						new Object[] {});
			}
			//updated enclosure weight for existing sub-system id
			updateEnclosureCount(loggerAndTracer, pCon, subsystemID);
		} catch (SQLException pEx) {
			// SQL failures from opening the connection or from the weight update end up here and
			// are logged, not rethrown, so the group re-evaluation below still runs.
			ITracer.error(loggerAndTracer,
					className, "dbPostProcess",
					pEx.getMessage(), pEx);
		}
		
		//Re-evaluating linked filters and updating appropriate Group flag
		if (vaultsForFiltersReevaluation != null && !vaultsForFiltersReevaluation.isEmpty()) {
			for (Integer objectVaultId : vaultsForFiltersReevaluation) {
				// Each vault ID is passed to the group manager as a string together with the fixed
				// short code 333.
				GroupManagerUtil.addRemoveToApplicationGroups(objectVaultId.toString(), (short) 333);
			}
		}

		// Return result code etc...
		return mResult;
	}

	/**
	 * Sets the enclosure count of the subsystem to the sum of the
	 * 'license_weight' of its detectable enclosures, for subsystems with a
	 * user defined license.
	 * 
	 * @param pCon
	 *            - DBConnection
	 * @param subsystemID
	 * @throws SQLException
	 *             - from underlying code (DBPreparedStatement)
	 * 
	 */
	private void updateEnclosureCount(ILoggerAndITracer loggerAndTracer, DBConnection pCon, int subsystemID) throws SQLException {
		// Only used to label the trace output.
		String methodName = "updateEnclosureCount";
		
		DBPreparedStatement ps = null;
		
		/*
		 * Sum 'license_weight' of the detectable enclosures per subsystem.
		 */
		String updateEnclosureCountSql = 
				" MERGE INTO " + TResStorageSubsystemTable.getTablename() + " AS SS " 
				+ " USING " 
				+ "   (SELECT "+ "SUBSYSTEM_ID" + ", SUM("+ "LICENSE_WEIGHT" + ") COUNT"
				+ "     FROM " + TResEnclosureTable.getTablename() 
				+ "    WHERE " + "SUBSYSTEM_ID" + " = ? AND " + "DETECTABLE" + " = 1" 
				+ "     GROUP BY " + "SUBSYSTEM_ID" 
				+ "   )"
				+ "AS ENC "
				+ " ON SS." + "SUBSYSTEM_ID" + " = ENC." + "SUBSYSTEM_ID"
				+ " AND SS." + "USER_DEFINED_LICENSE" + " = 1 " 
				+ " WHEN MATCHED THEN "
				+ " UPDATE SET SS." + "ENCLOSURE_COUNT" + " = ENC.COUNT ";
		
			// The MERGE matches only when the subsystem has USER_DEFINED_LICENSE = 1 and at least
			// one detectable enclosure, because the grouped subquery returns no row otherwise. For
			// example, detectable weights of 2 and 3 plus one enclosure that is not detectable
			// give ENCLOSURE_COUNT = 5. With no detectable enclosures the count is left unchanged.
			try {
				ps = pCon.prepareStatement(updateEnclosureCountSql);
				ps.setInt(1, subsystemID);

				ITracer.info(loggerAndTracer, className, methodName,
						"Invoking query with param mDeviceID: ",
						new Object[] { updateEnclosureCountSql, subsystemID });
				int mReturn = ps.executeUpdate();
				
				ITracer.info(loggerAndTracer, className, methodName, "Rows updated: " + mReturn,
						new Object[] {});
				
				pCon.commit();
			} catch (SQLException e) {
				// Errors are logged and swallowed, so the commit is skipped and the caller never
				// sees the failure.
				ITracer.error(loggerAndTracer, className, methodName,
						"Error when running the sql: ", e);
			}finally{
				if(ps!=null){
					// Both the statement and the passed-in connection are closed here, whether or
					// not the update succeeded.
					ps.close();
				}
				if(pCon!=null){
					pCon.close();
				}
			}

		
	}

	/**
	 * Sets probe_status and last_probe_time on every computer that is linked to the subsystem
	 * through t_res_device_personality and has a row in t_res_host. It then refreshes the view
	 * tables for each of those computers.
	 */
	private void updateClusterInfo(int mDeviceID, int probeStatus)
			throws SQLException {

		DBPreparedStatement ps = null;
		DBResultSet rs = null;

		DBConnection pCon = (DBConnection) DBConnPoolDataSource.getInstance()
				.getPooledConnection();

		Vector<Integer> cmpIDVector = new Vector<Integer>();
		String selectSonasClusterIDs = "select d.computer_id from t_res_host h, t_res_device_personality d"
				+ " where h.computer_id = d.computer_id and d.subsystem_id = ?";
		String updateProbeStatusSql = "update t_stat_computer set probe_status = ?, last_probe_time = ?"
				+ " where computer_id in (";

		try {
			ps = pCon.prepareStatement(selectSonasClusterIDs);

			ps.setInt(1, mDeviceID);

			rs = ps.executeQuery();
			while (rs.next()) {
				cmpIDVector.add(rs.getInt(1));
			}

			// With no linked computers it returns early; the finally block still closes the
			// statement and the connection, and the view-table loop is skipped.
			if (cmpIDVector.isEmpty()) {
				return;
			}

			// Builds the IN list by joining the IDs with commas; for example [5, 9, 12] gives "...
			// where computer_id in (5,9,12)". The IDs come from integer columns, so they are
			// concatenated into the SQL text instead of being bound.
			String cmpIDs = new Integer(cmpIDVector.elementAt(0)).toString();
			for (int j = 1; j < cmpIDVector.size(); j++) {
				cmpIDs += "," + cmpIDVector.elementAt(j);
			}
			updateProbeStatusSql += cmpIDs + ")";

			String status = null;

			// A result code of 0 maps to status "2"; every other code, including 1, maps to "1".
			switch (probeStatus) {
			case 0:
				status = "2";
				break;
			case 1:
				status = "1";
				break;
			default:
				status = "1";

			}

			// The select statement is closed before the variable is reused for the update, so the
			// finally block only has to close the last statement.
			ps.close();
			ps = pCon.prepareStatement(updateProbeStatusSql);

			ps.setString(1, status);
			// The timestamp is read through the same connection, so it comes from the database's
			// clock.
			ps.setTimestamp(2, CurrentTime.getTimestamp(pCon));
			ps.executeUpdate();

			pCon.commit();

		} finally {
			if (ps != null) {
				ps.close();
			}
			if (pCon != null) {
				pCon.close();
			}
		}

		// Runs only after the update has been committed and the connection closed, so each view
		// refresh works on the new status.
		for (int j = 0; j < cmpIDVector.size(); j++) {
			int cmpID = cmpIDVector.elementAt(j);

			ViewReportTablesUpdater reportTablesUpdater = new ViewReportTablesUpdater();
			reportTablesUpdater.updateViewTables(cmpID,
					(short) 1);
		}

	}
	
	
	/**
	 * Clears MIRROR_ID and MIRROR_NAME on this subsystem's vaults whose mirror no longer exists
	 * among the subsystem's object mirrors. If the subsystem has no mirrors left, every vault with
	 * a non-null MIRROR_ID is cleared. Vaults whose MIRROR_ID is already NULL never match, because
	 * NOT IN gives unknown for NULL.
	 */
	private void cleanupRemovedMirrorReferencesFromVaults(int subsystemId, ILoggerAndITracer loggerAndTracer) throws SQLException {
		DBPreparedStatement ps = null;
		DBConnection conn = null;
		
		String updateProbeStatusSql = 
				"UPDATE " + TResObjectVaultTable.getTablename() +
				" SET " + "MIRROR_ID" + " = NULL, MIRROR_NAME = NULL " +
				"WHERE SUBSYSTEM_ID = ? " +
				" AND MIRROR_ID NOT IN (SELECT " + "OBJECT_MIRROR_ID" + 
				" FROM " + TResObjectMirrorTable.getTablename() + 
				" WHERE SUBSYSTEM_ID = ?" +
				")";
		
		try {
			conn = ServiceUtils.getConnectionOrException();
			ps = conn.prepareStatement(updateProbeStatusSql);

			ps.setInt(1, subsystemId);
			// The same subsystem ID is bound twice: once for the vault rows and once for the
			// mirror subquery.
			ps.setInt(2, subsystemId);
			ps.executeUpdate();

			conn.commit();

		} finally {
			// close prepared statements and 
			// return Connections in the proper order
			if (ps != null) {
				// Each close gets its own try, so a failure to close the statement is logged and
				// the connection is still closed.
				try {
					ps.close();
				} catch (Exception e) {
					ITracer.error(loggerAndTracer, className, "cleanupRemovedMirrorReferencesFromVaults",
							"Error closing DBPreparedStatement", e);
				}
			}
			
			if (conn != null) {
				try {
					conn.close();
				} catch (Exception e) {
					ITracer.error(loggerAndTracer, className, "cleanupRemovedMirrorReferencesFromVaults",
							"Error closing DBConnection", e);
				}
			}
		}
	}
};

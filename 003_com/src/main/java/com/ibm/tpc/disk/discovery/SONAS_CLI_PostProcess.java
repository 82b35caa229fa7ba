/*
 * Parses SONAS/Spectrum Scale CLI probe output into the disk CIM processor, then runs a fixed
 * series of database follow-up steps for the probed subsystem. parse tags the device model and,
 * when a cluster name was given, resolves it to a stored cluster ID before handing the output to
 * the parser. dbPostProcess runs three update post-processes in order, but only for a "probe"
 * operation, and stops that chain at the first non-zero return code. After that it always runs the
 * alerting and snapshot updates, the scheduled deletion, the share removal-time marking, the
 * found-filesystem update and the probe-status recording. The return code of the update chain
 * decides the probe status that is written.
 */
package com.ibm.tpc.disk.discovery;

import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.dbaccess.ViewReportTablesUpdater;
import com.ibm.tpc.discovery.RemoveMissingProcessor;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.discovery.parser.NAPI_DS_SVC_Parser;
import com.ibm.tpc.disk.collection.DiskCIMProcessor;
import com.ibm.tpc.disk.collection.SONAS_ClusterTypeUpdatePostProcess;
import com.ibm.tpc.disk.collection.SONAS_LogicalDiskUpdatePostProcess;
import com.ibm.tpc.disk.collection.SONAS_ShareUpdatePostProcess;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.epm.impl.BasicExternalProcess;
import com.ibm.tpc.infrastructure.database.CurrentTime;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.mapping.DBAttributeMapper;
import com.ibm.tpc.monitor.sonas.alert.SonasAlertingHelper;
import com.ibm.tpc.monitor.sonas.alert.SonasQuotaAlertingHelper;
import com.syrerio.itsrm.TStorm.repository.TFoundFilesystem;
import com.syrerio.itsrm.common.GeneralException;

import java.io.BufferedReader;
import java.io.Reader;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Map;
import java.util.Vector;

/**
 * Post processor class for SONAS/Spectrum Scale CLI Discovery. This class parses responses from SONAS/Spectrum Scale and calls
 * database post process (usually store procedures which fill/modify entries in database)
 */
public class SONAS_CLI_PostProcess extends NAPIProbePostProcess {

	/**
	 * Set only by the three-argument constructor; while it is null, parse skips the cluster ID
	 * lookup entirely.
	 */
	private String clusterName = null;

	public SONAS_CLI_PostProcess(String description, boolean isMainProcess) {
		super(description, isMainProcess);
	}

	public SONAS_CLI_PostProcess(String description, boolean isMainProcess, String clusterName) {
		super(description, isMainProcess);
		this.clusterName = clusterName;
	}

	@Override
	public void parse(Reader pOutputFile, DiskCIMProcessor pDiskCIMProcessor, LogTraceHelper pLTH)
			throws com.ibm.tpc.disk.discovery.DiscoveryException {
		// create parser
		pDiskCIMProcessor.setDeviceModel("NAPI_SONAS");
		NAPI_DS_SVC_Parser parser = new NAPI_DS_SVC_Parser(pDiskCIMProcessor);
		// set jobLogger
		parser.setJobLogger(pLTH);
		// The cluster ID is stored under "ref_cluster_id" in the DBAttributeMapper thread-local
		// cache before processOutputFile runs, so it is present for the whole parse on this
		// thread.
		if (this.clusterName != null) {
			String clusterID = getClusterIdFromDB(this.clusterName);
			// A null here covers both "no matching row" and a swallowed SQLException in
			// getClusterIdFromDB; either case aborts the parse.
			if (clusterID == null) {
				throw new com.ibm.tpc.disk.discovery.DiscoveryException("Unable to retrieve cluster ID from the database for cluster "
						+ this.clusterName);
			} else {
				DBAttributeMapper.getThreadLocalCache().put("ref_cluster_id", clusterID);
			}
		}
		// parse output
		parser.processOutputFile(new BufferedReader(pOutputFile), pDiskCIMProcessor.getKnownCluster());
	}

	@Override
	public TPCResult dbPostProcess(Request pDiscoverRequest, Map pParameters) throws Exception {
		// Starts at rc 0 so the first update step runs; for a non-probe operation it stays 0, and
		// that value is what updateClusterInfo records.
		TPCResult mResult = new TPCResult(0);
		// The "ExternalProcess" entry may be absent, so the null check keeps the update chain from
		// running without a known operation.
		BasicExternalProcess mExtProbeProcess = (BasicExternalProcess) pParameters.get("ExternalProcess");
		// run db procedures for entities to update/fill tables
		if (mExtProbeProcess != null && mExtProbeProcess.getOperation() != null
				&& mExtProbeProcess.getOperation().equals("probe")) {
			SONAS_ClusterTypeUpdatePostProcess pClusterTypeUpdateProcess = new SONAS_ClusterTypeUpdatePostProcess();
			// Each update step runs only while the previous one returned rc 0, so a failure skips
			// the later steps; the alerting and cleanup below still run.
			if (mResult.getRc() == 0) {
				mResult = pClusterTypeUpdateProcess.process(pDiscoverRequest, pParameters);
			}
			SONAS_LogicalDiskUpdatePostProcess pLogicalDiskUpdateProcess = new SONAS_LogicalDiskUpdatePostProcess();
			if (mResult.getRc() == 0) {
				mResult = pLogicalDiskUpdateProcess.process(pDiscoverRequest, pParameters);
			}
			SONAS_ShareUpdatePostProcess pShareUpdateProcess = new SONAS_ShareUpdatePostProcess();
			if (mResult.getRc() == 0) {
				mResult = pShareUpdateProcess.process(pDiscoverRequest, pParameters);
			}

		}

		
		// Everything from here on runs for every operation and whatever mResult holds.
		SonasAlertingHelper sonasAlertingHelper = SonasAlertingHelper.getInstance();
		
		// The "SUBSYSTEMID" parameter is a string identifier; it is turned into the numeric
		// subsystem ID that every following step uses.
		int subsystemID = sonasAlertingHelper.getSubsystemIDFromSubsystemIdentifier((String) pParameters.get("SUBSYSTEMID"));
	
		sonasAlertingHelper.alertOnExportProtocolChanges(subsystemID);
	
		sonasAlertingHelper.alertOnFilesystemChangesAndThresholdViolations(subsystemID);

		SonasQuotaAlertingHelper.alertOnQuotaViolations(subsystemID);
		
		sonasAlertingHelper.updateNasFilesetAttributeSnapshotTable(subsystemID);
		
		sonasAlertingHelper.updateExportAttributeSnapshotTable(subsystemID);
		
		sonasAlertingHelper.updateNSDAttributeSnapshotTable(subsystemID);
		
		sonasAlertingHelper.updateHostAttributeSnapshotTable(subsystemID);
		sonasAlertingHelper.updateWcacheClientAttributeSnapshotTable(subsystemID);

		// remove deleted cluster/node/sp from the db
		int[] ss_autoIDs = new int[1];
		// The deletion processor and the share update take arrays, so the single subsystem ID is
		// wrapped in a one-element array.
		ss_autoIDs[0] = subsystemID;
		RemoveMissingProcessor removeMissingProcessor = new RemoveMissingProcessor();
		removeMissingProcessor.performScheduledSubsystemDeletion(ss_autoIDs);
		// Runs after the scheduled deletion, so shares whose backing resources were just removed
		// no longer find a detectable match and get stamped.
		updateRemovedTimeInTResShare(ss_autoIDs);
		// found fileystem update
		updateFoundFilesystem(subsystemID);

		// update probe status in db and update report tables in db
		updateClusterInfo(subsystemID, mResult.getRc());
		// updateClusterInfo may throw SQLException, in which case this result is never returned
		// and the exception reaches the caller.
		return mResult;
	}

	/**
	 * Matches the given value against either cluster_name or cluster_uid and returns the first
	 * row's gpfs_cluster_id; returns null when no row matches or the query fails.
	 */
	private String getClusterIdFromDB(String clusterName) {
		String clusterID = null;
		String SELECT_CLUSTER_ID = "select gpfs_cluster_id from t_res_gpfs_cluster where cluster_name = ? or cluster_uid = ? ";
		DBConnection conn = null;
		DBPreparedStatement ps = null;
		DBResultSet rs = null;

		try {
			conn = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();
			ps = conn.prepareStatement(SELECT_CLUSTER_ID);
			ps.setString(1, clusterName);
			ps.setString(2, clusterName);
			rs = ps.executeQuery();
			// Only the first row is used if more than one cluster matches.
			if (rs.next()) {
				clusterID = rs.getString(1);
			}

		} catch (SQLException sqle) {
			// lookup failure is reported to the caller as a null cluster ID
		} finally {
			if (ps != null) {
				try {
					ps.close();
				} catch (Exception ignore) {
				}
			}
			if (conn != null) {
				try {
					conn.close();
				} catch (Exception ignore) {
				}
			}
		}
		return clusterID;
	}
	
	/**
	 * For each subsystem flagged as a NAS filer, stamps removed_time with the current time on
	 * shares of its computers whose backing filesystem (type 3), NSD (type 10) or logical disk
	 * (type 11) no longer exists as detectable; a detectable value of null or 1 counts as present.
	 * Only shares whose removed_time is at or before the one-day-after-epoch marker are changed,
	 * so shares already stamped keep their earlier removal time. Failures are traced, not thrown.
	 */
	private void updateRemovedTimeInTResShare(int[] subsystemIDs) {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "updateRemovedTimeInTResShare", new Object[] {subsystemIDs});

		String updateRemovedTimeSQL = "update t_res_share sh set removed_time = ? where computer_id in (select computer_id from t_res_device_personality where subsystem_id = ? )"
				+ " and removed_time <= ? and ((resource_type = 3   and not exists (select 1 from t_res_filesystem fs "
				+ "   where fs.filesystem_id = sh.resource_id "
				+ "    and (fs.detectable is null or fs.detectable = 1)))"
				+ "  or (resource_type = 10   and not exists (select 1 from t_res_sonas_nsd nsd "
				+ "   where nsd.logical_disk_id = sh.resource_id "
				+ "    and (nsd.detectable is null or nsd.detectable = 1)))"
				+ "  or (resource_type = 11   and not exists (select 1 from t_res_logical_disk ld "
				+ "   where ld.logical_disk_id = sh.resource_id"
				+ "\t\tand (ld.detectable is null or ld.detectable = 1))))";

		DBConnection conn = null;
		DBPreparedStatement ps = null;
		DBResultSet rs = null;
		int rc = 0;

		try {
			// A null array processes nothing, and the method just returns.
			for (int i = 0; subsystemIDs != null && i < subsystemIDs.length; i++) {				
				String IS_NAS_FILER_SQL = "select is_nas_filer from t_res_device_personality where subsystem_id="
						+ subsystemIDs[i];	
				conn = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();
				ps = conn.prepareStatement(IS_NAS_FILER_SQL);
				rs = ps.executeQuery();
				// If there is no device-personality row, or is_nas_filer is anything other than 1,
				// the subsystem is skipped.
				if (rs.next()) {										
					byte is_NAS = rs.getByte(1);
					if (is_NAS ==1){
						Timestamp probeTimestamp = CurrentTime.getTimestamp();
						Timestamp nullTimestamp = new Timestamp(24 * 60*60*1000); // one day after the epoch
						ps = conn.prepareStatement(updateRemovedTimeSQL);
						ps.setTimestamp(1, probeTimestamp);
						ps.setInt(2, subsystemIDs[i]);
						ps.setTimestamp(3, nullTimestamp);
						rc = ps.executeUpdate();
						// Commits after each subsystem, so updates for earlier IDs persist if a
						// later one fails.
						conn.commit();
					}
				}					 																
			}
		} catch (SQLException sqle) {
			// A failure ends the loop, so the remaining subsystem IDs are not processed.
			mLTH.traceError("Failed to update T_RES_SHARE REMOVED_TIME", sqle);
		} finally {
			if (ps != null) {
				try {
					ps.close();
				} catch (Exception ignore) {
				}
			}
			if (conn != null) {
				try {
					conn.close();
				} catch (Exception ignore) {
				}
			}
		}
		mLTH.exit(null);
	}


	/**
	 * Hands the pool connection's underlying JDBC connection to TFoundFilesystem to refresh
	 * found-filesystem rows for the subsystem; SQL and GeneralException failures are only traced.
	 */
	private void updateFoundFilesystem(int subsystemId) {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "updateFoundFilesystem", new Object[] { subsystemId });
		DBConnection conn = null;
		try {
			conn = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();
			TFoundFilesystem tff = new TFoundFilesystem(conn.getConnection());
			tff.update(subsystemId);
		} catch (SQLException sqle) {
			mLTH.traceError("Failed to update T_FOUND_FILESYSTEM", sqle);
		} catch (GeneralException e) {
			mLTH.traceError("Failed to update T_FOUND_FILESYSTEM", e);
		} finally {
			if (conn != null) {
				try {
					conn.close();
				} catch (Exception ignore) {
				}
			}
		}
		mLTH.exit(null);
	}

	/**
	 * Collects the computer IDs of the subsystem's host rows, writes probe_status and
	 * last_probe_time for all of them in one update, then refreshes the view report tables for
	 * each one. SQLExceptions propagate to dbPostProcess.
	 */
	private void updateClusterInfo(int mDeviceID, int probeStatus) throws SQLException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "updateClusterInfo", new Object[] { mDeviceID, probeStatus });
		DBPreparedStatement ps = null;
		DBResultSet rs = null;
		DBConnection pCon = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();
		Vector<Integer> cmpIDVector = new Vector<Integer>(); // to store the SONASS
																// cluster IDs
		String selectSonasClusterIDs = "select d.computer_id from t_res_host h, t_res_device_personality d where h.computer_id = d.computer_id and d.subsystem_id = ?";
		String updateProbeStatusSql = "update t_stat_computer set probe_status = ?, last_probe_time = ? "
				+ "where computer_id in (";
		try {

			ps = pCon.prepareStatement(selectSonasClusterIDs);
			ps.setInt(1, mDeviceID);
			rs = ps.executeQuery();
			while (rs.next()) {
				cmpIDVector.add(rs.getInt(1));
			}

			// With no hosts it returns early; the finally block still closes the resources, and no
			// report tables are refreshed.
			if (cmpIDVector.isEmpty()) {
				return;
			}

			// creating cmpids string
			String cmpIDs = new Integer(cmpIDVector.elementAt(0)).toString();
			for (int j = 1; j < cmpIDVector.size(); j++) {
				cmpIDs += ("," + cmpIDVector.elementAt(j));
			}
			// put the cmpID list into a update sql
			updateProbeStatusSql += cmpIDs + ")";

			String status = null;
			// rc 0 maps to status "2"; every other rc maps to "1", so rc 8 also gives "1".
			switch (probeStatus) {
			case 0: {
				status = "2";
				break;
			}
			case 1: {
				status = "1";
				break;
			}
			default: {
				status = "1";
				break;
			}
			}
			// The select statement is closed before the same variable is reused for the update, so
			// the finally block closes only the update statement.
			ps.close();
			ps = pCon.prepareStatement(updateProbeStatusSql);
			ps.setString(1, status);
			// The timestamp is obtained through the connection, unlike the share update, which
			// uses CurrentTime.getTimestamp() without one.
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
			mLTH.exit(null);
		}

		// update report tables
		for (int j = 0; j < cmpIDVector.size(); j++) {
			// This runs only after the finally block has closed the connection, and the refresh is
			// done once per collected computer ID.
			int cmpID = cmpIDVector.elementAt(j);
			ViewReportTablesUpdater reportTablesUpdater = new ViewReportTablesUpdater();
			reportTablesUpdater.updateViewTables(cmpID, (short) 1);
		}

	}

}

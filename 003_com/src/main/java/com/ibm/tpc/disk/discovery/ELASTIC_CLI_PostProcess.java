/*
 * Reads Elastic NAPI command output into the CIM processor, then runs the database follow-up for
 * the device. parse sets the device model, resolves an optional cluster name to its id, and stores
 * that id as ref_cluster_id in the thread-local mapper cache before the parser reads the output.
 * dbPostProcess runs the logical disk and share update steps for probe operations. It then runs,
 * in order, the alerting and snapshot updates, scheduled subsystem deletion, share removal times,
 * and cluster probe status.
 */
package com.ibm.tpc.disk.discovery;

import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.dbaccess.ViewReportTablesUpdater;
import com.ibm.tpc.discovery.RemoveMissingProcessor;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.discovery.parser.NAPI_DS_SVC_Parser;
import com.ibm.tpc.disk.collection.DiskCIMProcessor;
import com.ibm.tpc.disk.collection.ELASTIC_LogicalDiskUpdatePostProcess;
import com.ibm.tpc.disk.collection.ELASTIC_ShareUpdatePostProcess;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.epm.impl.BasicExternalProcess;
import com.ibm.tpc.infrastructure.database.CurrentTime;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.mapping.DBAttributeMapper;
import com.ibm.tpc.monitor.sonas.alert.SonasAlertingHelper;
import com.syrerio.itsrm.TStorm.repository.TFoundFilesystem;
import com.syrerio.itsrm.common.GeneralException;

import java.io.BufferedReader;
import java.io.Reader;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Map;
import java.util.Vector;

public class ELASTIC_CLI_PostProcess extends NAPIProbePostProcess {

	/**
	 * Holds a cluster name or UID to resolve; null makes parse skip the cluster lookup.
	 */
	private String clusterName = null;

	public ELASTIC_CLI_PostProcess(String pOutputFilePath, boolean pFinalJob) {
		super(pOutputFilePath, pFinalJob);
	}
	
	public ELASTIC_CLI_PostProcess(String pOutputFilePath, boolean pFinalJob, String clusterName) {
		super(pOutputFilePath, pFinalJob);
		this.clusterName = clusterName;
	}

	public void parse(Reader pOutputFile, DiskCIMProcessor pDiskCIMProcessor, LogTraceHelper pLTH) throws com.ibm.tpc.disk.discovery.DiscoveryException {

		// -----------------------------------------
		// 1. Set the device model on the CIM processor
		// -----------------------------------------
		pDiskCIMProcessor.setDeviceModel("NAPI_ELASTIC");

		// -----------------------------------------
		// 2. Create the command parser
		// -----------------------------------------
		NAPI_DS_SVC_Parser parser = new NAPI_DS_SVC_Parser(pDiskCIMProcessor);
		parser.setJobLogger(pLTH);

		// Gets the cluster ID and then stores the ID into the thread cache as the ref_cluster_id	
		if(clusterName != null){
			// The query matches either cluster_name or cluster_uid, so a UID works here too. A
			// null id stops the parse with a DiscoveryException before any output is read.
			String clusterID = getClusterIdFromDB(clusterName);
			if(clusterID == null){
				throw new com.ibm.tpc.disk.discovery.DiscoveryException("Unable to retrieve cluster ID from the database for cluster " + clusterName);
			} else{
				// Placed in the thread-local cache before processOutputFile runs, so the value is
				// present for the whole parse on this thread.
				DBAttributeMapper.getThreadLocalCache().put("ref_cluster_id", clusterID);
			}
		}

		// -----------------------------------------
		// 3. Parse the results.
		// -----------------------------------------
		parser.processOutputFile(new BufferedReader(pOutputFile), pDiskCIMProcessor.getKnownCluster());


	}


	public TPCResult dbPostProcess(Request pDiscoverRequest, Map pParameters) throws Exception {
		// Starts at rc 0 so the first probe step runs. Non-probe operations keep this 0 and report
		// it as the probe status.
		TPCResult mResult = new TPCResult(0);
		BasicExternalProcess mExtProbeProcess = (BasicExternalProcess) pParameters.get("ExternalProcess");
		// For probes, run the logical disk and share update post processes
	 if(mExtProbeProcess != null && mExtProbeProcess.getOperation() != null && mExtProbeProcess.getOperation().equals("probe")){	
		ELASTIC_LogicalDiskUpdatePostProcess pLogicalDiskUpdateProcess = new ELASTIC_LogicalDiskUpdatePostProcess();
		// Each step runs only while the rc is still 0. If the logical disk update fails, the share
		// update is skipped and that failing rc is reported later.
		if (mResult.getRc() == 0) {
			mResult = pLogicalDiskUpdateProcess.process(pDiscoverRequest, pParameters);
		}

		ELASTIC_ShareUpdatePostProcess pShareUpdateProcess = new ELASTIC_ShareUpdatePostProcess();
		if (mResult.getRc() == 0) {
			mResult = pShareUpdateProcess.process(pDiscoverRequest, pParameters);
		}
	 }
		// The steps from here run for every operation, whatever rc the probe steps returned.
		SonasAlertingHelper sonasAlertingHelper = SonasAlertingHelper.getInstance();
		String mSubsystemID = (String) pParameters.get("DEVICEID");
		// DEVICEID must be a numeric string. A missing or non-numeric value throws
		// NumberFormatException here, before any alerting runs.
		int subsystemID = Integer.parseInt(mSubsystemID);
		sonasAlertingHelper.alertOnFilesystemChangesAndThresholdViolations(subsystemID);
		sonasAlertingHelper.updateNasFilesetAttributeSnapshotTable(subsystemID);
		sonasAlertingHelper.updateNSDAttributeSnapshotTable(subsystemID);
		sonasAlertingHelper.updateHostAttributeSnapshotTable(subsystemID);

		// perform any scheduled deletion of this subsystem
		int[] ss_autoIDs = new int[1];
		// Uses a one-element array because the deletion and share helpers take arrays of subsystem
		// ids.
		ss_autoIDs[0] = subsystemID;
		RemoveMissingProcessor removeMissingProcessor = new RemoveMissingProcessor();
		removeMissingProcessor.performScheduledSubsystemDeletion(ss_autoIDs);

		updateRemovedTimeInTResShare(ss_autoIDs);

		// Passes the final rc, which updateClusterInfo turns into the stored probe status.
		updateClusterInfo(subsystemID, mResult.getRc());

		return mResult;
	}
	
	private String getClusterIdFromDB(String clusterName) {
	
		String clusterID = null;
		// The same name is bound to both placeholders, and the first matching row wins.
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
			
			if(rs.next()){
				clusterID = rs.getString(1);					
			}
		} catch (SQLException sqle) {
		} finally {
			if (ps != null) { try { ps.close(); } catch (Exception ignore) {} }
			if (conn != null) { try { conn.close(); } catch (Exception ignore) {} }
		}
		
		// Returns null both when no row matches and when the query throws SQLException, since that
		// exception is caught with no action.
		return clusterID;
	}
	

	private void updateRemovedTimeInTResShare(int[] subsystemIDs) {
		// For each subsystem flagged as a NAS filer, stamps the current time as removed_time on
		// its shares. These are shares whose filesystem (type 3), NSD (type 10) or logical disk
		// (type 11) is missing or not detectable, and whose removed_time is at or before the
		// placeholder timestamp.
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "updateRemovedTimeInTResShare", new Object[]{subsystemIDs});
		// Constructs SQL

		String updateRemovedTimeSQL = "update t_res_share sh "
			+ "set removed_time = ? where computer_id in (select computer_id from t_res_device_personality where subsystem_id = ? ) and removed_time <= ? and "
			+ "((resource_type = 3 " + "  and not exists (select 1 from t_res_filesystem fs"
			+ "    where fs.filesystem_id = sh.resource_id" + "     and (fs.detectable is null or fs.detectable = 1))) "
			+ " or (resource_type = 10 " + "  and not exists (select 1 from t_res_sonas_nsd nsd"
			+ "    where nsd.logical_disk_id = sh.resource_id" + "     and (nsd.detectable is null or nsd.detectable = 1))) "
			+ " or (resource_type = 11 " + "  and not exists (select 1 from t_res_logical_disk ld"
			+ "    where ld.logical_disk_id = sh.resource_id" + "\t\tand (ld.detectable is null or ld.detectable = 1))))";		

		DBConnection conn = null;
		DBPreparedStatement ps = null;
		DBResultSet rs = null;
		int rc = 0;

		try {
			// A null array processes nothing.
			for (int i = 0; subsystemIDs != null && i < subsystemIDs.length; i++) {
				// check if computer is associated to NAS filer
				String IS_NAS_FILER_SQL = "select is_nas_filer from t_res_device_personality where subsystem_id=" + subsystemIDs[i];
				conn = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();
				ps = conn.prepareStatement(IS_NAS_FILER_SQL);
				rs = ps.executeQuery();
				// A subsystem with no personality row, or with is_nas_filer other than 1, is
				// skipped.
				if (rs.next()) {
					byte is_NAS = rs.getByte(1);
					if (is_NAS == 1) {
						Timestamp probeTimestamp = CurrentTime.getTimestamp();
						// 86400000 ms is one day after the epoch. The removed_time <= ? condition
						// limits the update to shares whose removed_time is at or before that
						// instant.
						Timestamp nullTimestamp = new Timestamp(86400000);
						ps = conn.prepareStatement(updateRemovedTimeSQL);
						ps.setTimestamp(1, probeTimestamp);
						ps.setInt(2, subsystemIDs[i]);
						ps.setTimestamp(3, nullTimestamp);
						rc = ps.executeUpdate();
						// Commits after each subsystem, so earlier subsystems stay updated if a
						// later one fails.
						conn.commit();
					}
				}
			}
		} catch (SQLException sqle) {
			// An SQL failure is logged and ends the loop, so later ids in the array are not
			// processed.
			mLTH.traceError("Failed to update T_RES_SHARE REMOVED_TIME", sqle);
		} finally {
			if (ps != null) { try { ps.close(); } catch (Exception ignore) {} }
			if (conn != null) { try { conn.close(); } catch (Exception ignore) {} }
		}
		mLTH.exit(null);
	}


	private void updateFoundFilesystem(int subsystemId) {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "updateFoundFilesystem", new Object[]{subsystemId});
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
			if (conn != null) { try { conn.close(); } catch (Exception ignore) {} }
		}
		mLTH.exit(null);
	}

	private void updateClusterInfo(int mDeviceID, int probeStatus) throws SQLException {
		// Finds the device's computers that also have a host row, then sets their probe status and
		// last probe time. After the connection is closed, it refreshes the view report tables for
		// each of those computers.
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "updateClusterInfo", new Object[]{mDeviceID, probeStatus});

		DBPreparedStatement ps = null;
		DBResultSet rs = null;
		DBConnection pCon = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();
		Vector<Integer> cmpIDVector = new Vector<Integer>();
		String selectSonasClusterIDs = "select d.computer_id from t_res_host h, t_res_device_personality d where h.computer_id = d.computer_id and d.subsystem_id = ?";
		String updateProbeStatusSql = "update t_stat_computer set probe_status = ?, last_probe_time = ? where computer_id in (";
		try {
			ps = pCon.prepareStatement(selectSonasClusterIDs);
			ps.setInt(1, mDeviceID);
			rs = ps.executeQuery();
			while(rs.next()) {
				cmpIDVector.add(rs.getInt(1));
			}
			
			// With no matching computers it returns after the finally block closes resources, so
			// nothing is updated and no view tables are refreshed.
			if( cmpIDVector.isEmpty() ) {
				return;
			}

			// Builds the IN list from integer ids; for example, computers 5 and 9 give
			// "computer_id in (5,9)".
			String cmpIDs = new Integer(cmpIDVector.elementAt(0)).toString();
			for(int j=1; j < cmpIDVector.size(); j++) {
				cmpIDs = cmpIDs + "," + cmpIDVector.elementAt(j);
			}

			updateProbeStatusSql  += cmpIDs + ")";

			String status = null;
			// rc 0 becomes status "2"; 1 and every other value become "1".
			switch(probeStatus) {
				case 0:
					status = "2";
					break;
				case 1:
					status = "1";
					break;
				default:
					status = "1";
			}
			// Closes the select statement before ps is reused, so finally only has to close the
			// update statement.
			ps.close();
			ps = pCon.prepareStatement(updateProbeStatusSql);
			ps.setString(1, status);
			// The probe time is read through the same pooled connection that runs the update.
			ps.setTimestamp(2, CurrentTime.getTimestamp(pCon));
			ps.executeUpdate();
			pCon.commit();
		} finally {
			if( ps != null ) ps.close();
			if( pCon != null ) pCon.close();
			mLTH.exit(null);
		}

		// Runs after the connection and trace exit, creating one updater per computer and passing
		// 1 as the short argument.
		for(int j=0; j < cmpIDVector.size(); j++) {
			int cmpID = cmpIDVector.elementAt(j).intValue();
			ViewReportTablesUpdater reportTablesUpdater = new ViewReportTablesUpdater();
			reportTablesUpdater.updateViewTables(cmpID, (short) 1);
		}
	}
}

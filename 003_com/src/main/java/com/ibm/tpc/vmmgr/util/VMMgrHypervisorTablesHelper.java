/*
 * Brings a set of per-hypervisor reporting tables into line with the current inventory for one
 * hypervisor id, using one pooled connection with auto-commit switched on. saveHypervisorDetails
 * runs a fixed sequence of SQL statements. Most tables get a DELETE of rows that the matching
 * EntitySchemaQuery view no longer returns, followed by a MERGE from ServerDetailsSql. A few
 * statements refresh space and path columns on rows of neighbouring computers. Each statement is
 * retried at most once when it hits a deadlock. Any other failure is logged and the sequence moves
 * on to the next statement.
 */
package com.ibm.tpc.vmmgr.util;

import com.ibm.srm.utils.logging.ITracer;
import com.ibm.srm.utils.logging.LogAndTraceManager;
import com.ibm.tpc.common.dbaccess.EntitySchemaQuery;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBUtil;
import com.ibm.tpc.infrastructure.database.ICloseable;
import com.ibm.tpc.infrastructure.database.SQLExceptionHelper;
import com.syrerio.itsrm.TStorm.server.svp.detailsprocessing.ServerDetailsSql;

import java.sql.Connection;
import java.sql.SQLException;

public class VMMgrHypervisorTablesHelper {

	/**
	 * Shared process tracer that receives every error this helper logs; each entry is tagged with
	 * className and the method name.
	 */
	protected static ITracer traceLogger = LogAndTraceManager.getProcessTracer();

	/**
	 * Fixed class label passed to the tracer, so log entries carry it even if the class is
	 * renamed.
	 */
	private static final String className = "VMMgrHypervisorTablesHelper";

	/**
	 * Runs every statement in sequence on a single connection. Each table's delete comes before
	 * its merge, so rows the view no longer yields are removed before the current rows are
	 * written. Because auto-commit is on, every statement commits on its own. A failed statement
	 * rolls back nothing that ran before it and does not stop the ones after it. Per-statement
	 * SQLExceptions are logged and swallowed, so a normal return does not mean every table was
	 * refreshed.
	 */
	public static void saveHypervisorDetails(int hypervisorId)  throws Exception {
		final String methodName = "saveHypervisorDetails";
		DBConnPoolDataSource ds;
		DBConnection dbCon = null;
		// Stays null until the original auto-commit setting has been read. The finally block uses
		// that null to skip restoring a value it never saved.
		Boolean autoCommit = null;
		try {
			ds = DBConnPoolDataSource.getInstance();
			dbCon = (DBConnection) ds.getPooledConnection();
			autoCommit = new Boolean(dbCon.getAutoCommit());
			// Forces per-statement commits for the whole sequence; the caller's original setting
			// is put back in the finally block.
			dbCon.setAutoCommit(true);
			Connection con = dbCon.getConnection();
			// Each statement is retried once if it failed because of a deadlock
			boolean deadlockRetry = false;
			// Retry pattern used for every statement below. On success the flag is cleared and the
			// loop exits. On a first failure the flag becomes the deadlock test result, so a
			// deadlock runs the body one more time. On a second failure the flag is already true,
			// the ternary yields false, and the loop exits after logging.
			do {
				// All five placeholders of MERGE_HYPERVISOR_DETAILS take the same hypervisor id.
				try (DBPreparedStatement pstmt = (DBPreparedStatement) con.prepareStatement(ServerDetailsSql.MERGE_HYPERVISOR_DETAILS)) {
					pstmt.setInt(1, hypervisorId);
					pstmt.setInt(2, hypervisorId);
					pstmt.setInt(3, hypervisorId);
					pstmt.setInt(4, hypervisorId);
					pstmt.setInt(5, hypervisorId);
					pstmt.executeUpdate();
					deadlockRetry = false;
				} catch (SQLException se) {
					// Trace: the first attempt deadlocks, so the flag goes false to true and the
					// statement runs again. If the retry also fails, the flag goes true to false
					// whatever the cause, so no statement runs more than twice.
					deadlockRetry = (deadlockRetry) ? false : SQLExceptionHelper.isDeadlock(dbCon, se);
					ITracer.error(traceLogger, className, methodName, "Error in persisting int T_HYPERVISOT table for hypervisor = "
							+ hypervisorId + (deadlockRetry ? " retry because of deadlock." : ""), se);
				}
			} while (deadlockRetry);

			// Must be reset before each new loop. A stale true left from a previous statement's
			// final failure would make this statement's first failure skip its deadlock retry.
			deadlockRetry = false;
			do {
				// Refreshes capacity columns of existing T_HYPERVISOR rows only, because there is
				// no WHEN NOT MATCHED branch. It targets the other computers that share a
				// RESOURCE_TYPE 3 resource with this id; the second parameter excludes the id
				// itself. For each such computer, capacity and free space are summed and the
				// latest scan time kept. The percentage is NULL when either sum is NULL, free is
				// negative or capacity is not positive, which also avoids dividing by zero.
				// Example: capacity 200, free 50 gives (200 - 50) / 200 * 100 = 75.
				try (DBPreparedStatement pstmt = (DBPreparedStatement) con.prepareStatement("MERGE INTO T_HYPERVISOR D USING (SELECT FS_CAP.COMPUTER_ID, FS_CAP.CAPACITY, FS_CAP.FREE_CAPACITY, CASE WHEN FS_CAP.FREE_CAPACITY IS NULL OR DOUBLE(FS_CAP.FREE_CAPACITY) < 0 OR FS_CAP.CAPACITY IS NULL OR DOUBLE(FS_CAP.CAPACITY) <= 0 THEN NULL ELSE (Double(FS_CAP.CAPACITY - FS_CAP.FREE_CAPACITY) / Double(FS_CAP.CAPACITY)) * 100 END AS USED_SPACE_PERCENT, FS_CAP.LAST_SCAN_TIME FROM T_RES_HOST H JOIN (SELECT SUM(CAPACITY) AS CAPACITY, SUM(FREE_SPACE) AS FREE_CAPACITY, MAX(LAST_SCAN_TIME) AS LAST_SCAN_TIME, SH.COMPUTER_ID FROM T_RES_FILESYSTEM F, T_RES_SHARE SH WHERE F.FILESYSTEM_ID = SH.RESOURCE_ID AND SH.RESOURCE_TYPE = 3 AND YEAR(SH.REMOVED_TIME) <= 1970 AND F.FILESYSTEM_TYPE NOT IN (10, 16) GROUP BY SH.COMPUTER_ID) FS_CAP ON FS_CAP.COMPUTER_ID = H.COMPUTER_ID WHERE H.COMPUTER_ID in (select SH.COMPUTER_ID from T_RES_SHARE SH where SH.RESOURCE_ID in (select RESOURCE_ID from T_RES_SHARE where COMPUTER_ID = ? AND RESOURCE_TYPE = 3 AND YEAR(REMOVED_TIME) <= 1970) AND SH.COMPUTER_ID != ? GROUP BY SH.COMPUTER_ID)) S ON S.COMPUTER_ID = D.ID WHEN MATCHED THEN UPDATE SET (CAPACITY, FREE_SPACE, USED_SPACE_PERCENT, LAST_SCAN_TIME) = (S.CAPACITY, S.FREE_CAPACITY, S.USED_SPACE_PERCENT, S.LAST_SCAN_TIME)")) {
					pstmt.setInt(1, hypervisorId);
					pstmt.setInt(2, hypervisorId);
					pstmt.executeUpdate();
					deadlockRetry = false;
				} catch (SQLException se) {
					deadlockRetry = (deadlockRetry) ? false : SQLExceptionHelper.isDeadlock(dbCon, se);
					ITracer.error(traceLogger, className, methodName,
							"Error in update/synch up the FREE_SPACE,.. for hypervisor  = " + hypervisorId
									+ (deadlockRetry ? " retry because of deadlock." : ""), se);
				}
			} while (deadlockRetry);

			// Deletes this hypervisor's virtual machine rows whose ID is absent from the view
			// built by getHypervisorVM(true). The trailing HYPERVISOR_ID marker is the last
			// placeholder of the composed statement.
			String DELETE_VIRTUAL_MACHINE = "DELETE FROM T_VIRTUAL_MACHINE WHERE ID NOT IN (SELECT ID FROM ("
					+ EntitySchemaQuery.getHypervisorVM(true) + ")) AND HYPERVISOR_ID = ?";
			deadlockRetry = false;
			do {
				try (DBPreparedStatement pstmt = (DBPreparedStatement) con.prepareStatement(DELETE_VIRTUAL_MACHINE)) {
					// The bound must equal the total number of ? markers in the composed
					// statement, fragment plus trailing filter, since every marker gets the same
					// id. If the fragment's markers change, this bound must change with it.
					for (int i = 1; i <= 2; i++) {
						pstmt.setInt(i, hypervisorId);
					}
					pstmt.executeUpdate();
					deadlockRetry = false;
				} catch (SQLException se) {
					deadlockRetry = (deadlockRetry) ? false : SQLExceptionHelper.isDeadlock(dbCon, se);
					ITracer.error(traceLogger, className, methodName,
							"Error in deleting from T_VIRTUAL_MACHINE table for hypervisor  = " + hypervisorId
							+ (deadlockRetry ? " retry because of deadlock." : ""), se);
				}
			} while (deadlockRetry);

			deadlockRetry = false;
			do {
				// Repopulates T_VIRTUAL_MACHINE after the stale-row delete above; its single
				// placeholder takes the id.
				try (DBPreparedStatement pstmt = (DBPreparedStatement) con.prepareStatement(ServerDetailsSql.MERGE_VIRTUAL_MACHINE_DETAILS)) {
					pstmt.setInt(1, hypervisorId);
					pstmt.executeUpdate();
					deadlockRetry = false;
				} catch (SQLException se) {
					deadlockRetry = (deadlockRetry) ? false : SQLExceptionHelper.isDeadlock(dbCon, se);
					ITracer.error(traceLogger, className, methodName,
							"Error in persisting into T_VIRTUAL_MACHINE table for hypervisor  = " + hypervisorId
							+ (deadlockRetry ? " retry because of deadlock." : ""), se);
				}
			} while (deadlockRetry);

			// Stale-row delete keyed on the (VIRTUAL_DISK_ID, STORAGE_VOLUME_ID) pair, limited to
			// this hypervisor.
			String DELETE_VMDK_STORAGE = "DELETE FROM T_VMDK_STORAGE WHERE (VIRTUAL_DISK_ID, STORAGE_VOLUME_ID) NOT IN (SELECT VIRTUAL_DISK_ID, STORAGE_VOLUME_ID FROM ("
					+ EntitySchemaQuery.getHypervisorVMDKStorage(true) + ")) AND HYPERVISOR_ID = ?";

			deadlockRetry = false;
			do {
				try (DBPreparedStatement pstmt = (DBPreparedStatement) con.prepareStatement(DELETE_VMDK_STORAGE)) {
					// Five markers in the composed VMDK storage delete, each bound to the same id.
					for (int i = 1; i <= 5; i++) {
						pstmt.setInt(i, hypervisorId);
					}
					pstmt.executeUpdate();
					deadlockRetry = false;
				} catch (SQLException se) {
					deadlockRetry = (deadlockRetry) ? false : SQLExceptionHelper.isDeadlock(dbCon, se);
					ITracer.error(traceLogger, className, methodName,
							"Error in deleting from T_VMDK_STORAGE data for hypervisor  = " + hypervisorId
							+ (deadlockRetry ? " retry because of deadlock." : ""), se);
				}
			} while (deadlockRetry);

			deadlockRetry = false;
			do {
				// Writes current T_VMDK_STORAGE rows after the delete; all four placeholders take
				// the id.
				try (DBPreparedStatement pstmt = (DBPreparedStatement) con.prepareStatement(ServerDetailsSql.MERGE_VMDK_STORAGE_DETAILS)) {
					pstmt.setInt(1, hypervisorId);
					pstmt.setInt(2, hypervisorId);
					pstmt.setInt(3, hypervisorId);
					pstmt.setInt(4, hypervisorId);
					pstmt.executeUpdate();
					deadlockRetry = false;
				} catch (SQLException se) {
					deadlockRetry = (deadlockRetry) ? false : SQLExceptionHelper.isDeadlock(dbCon, se);
					ITracer.error(traceLogger, className, methodName,
							"Error in populating T_VMDK_STORAGE data for hypervisor  = " + hypervisorId
							+ (deadlockRetry ? " retry because of deadlock." : ""), se);
				}
			} while (deadlockRetry);

			// Stale-row delete keyed on the three-column (FILESYSTEM_ID, VIRTUAL_DISK_ID,
			// VMWARE_FILE_ID) tuple for this hypervisor.
			String DELETE_VMDK_HOST = "DELETE FROM T_VMDK_HOST WHERE (FILESYSTEM_ID, VIRTUAL_DISK_ID, VMWARE_FILE_ID  )  NOT IN (SELECT FILESYSTEM_ID , VIRTUAL_DISK_ID, VMWARE_FILE_ID  FROM ("
					+ EntitySchemaQuery.getHypervisorVMDKHost(true) + ")) AND HYPERVISOR_ID = ?";

			deadlockRetry = false;
			do {
				try (DBPreparedStatement pstmt = (DBPreparedStatement) con.prepareStatement(DELETE_VMDK_HOST)) {
					// Four markers in the composed VMDK host delete, each bound to the id.
					for (int i = 1; i <= 4; i++) {
						pstmt.setInt(i, hypervisorId);
					}
					pstmt.executeUpdate();
					deadlockRetry = false;
				} catch (SQLException se) {
					deadlockRetry = (deadlockRetry) ? false : SQLExceptionHelper.isDeadlock(dbCon, se);
					ITracer.error(traceLogger, className, methodName,
							"Error in deleting from T_VMDK_STORAGE data for hypervisor  = " + hypervisorId
							+ (deadlockRetry ? " retry because of deadlock." : ""), se);
				}
			} while (deadlockRetry);

			deadlockRetry = false;
			do {
				// Repopulates T_VMDK_HOST; three placeholders, all the id.
				try (DBPreparedStatement pstmt = (DBPreparedStatement) con.prepareStatement(ServerDetailsSql.MERGE_VMDK_HOST_DETAILS)) {
					pstmt.setInt(1, hypervisorId);
					pstmt.setInt(2, hypervisorId);
					pstmt.setInt(3, hypervisorId);
					pstmt.executeUpdate();
					deadlockRetry = false;
				} catch (SQLException se) {
					deadlockRetry = (deadlockRetry) ? false : SQLExceptionHelper.isDeadlock(dbCon, se);
					ITracer.error(traceLogger, className, methodName,
							"Error in populating T_VMDK_HOST data for hypervisor  = " + hypervisorId
							+ (deadlockRetry ? " retry because of deadlock." : ""), se);
				}
			} while (deadlockRetry);

			// Stale-row delete on a four-column key, so a row survives only if all four values
			// still appear together in the view.
			String DELETE_VMDK = "DELETE FROM T_VMDK WHERE (ID, VIRTUAL_DISK_ID, DISK_ON_HYPERVISOR_ID, DISK_ON_VM_ID) NOT IN (SELECT ID, VIRTUAL_DISK_ID, DISK_ON_HYPERVISOR_ID, DISK_ON_VM_ID FROM ("
					+ EntitySchemaQuery.getHypervisorVMDK(true) + ")) AND HYPERVISOR_ID = ?";

			deadlockRetry = false;
			do {
				try (DBPreparedStatement pstmt = (DBPreparedStatement) con.prepareStatement(DELETE_VMDK)) {
					// Three markers in the composed T_VMDK delete, each bound to the id.
					for (int i = 1; i <= 3; i++) {
						pstmt.setInt(i, hypervisorId);
					}
					pstmt.executeUpdate();
					deadlockRetry = false;
				} catch (SQLException se) {
					deadlockRetry = (deadlockRetry) ? false : SQLExceptionHelper.isDeadlock(dbCon, se);
					ITracer.error(traceLogger, className, methodName,
							"Error in deleting from T_VMDK data for hypervisor  = " + hypervisorId
							+ (deadlockRetry ? " retry because of deadlock." : ""), se);
				}
			} while (deadlockRetry);

			deadlockRetry = false;
			do {
				// Repopulates T_VMDK with the id bound to both placeholders.
				try (DBPreparedStatement pstmt = (DBPreparedStatement) con.prepareStatement(ServerDetailsSql.MERGE_VMDK_DETAILS)) {
					pstmt.setInt(1, hypervisorId);
					pstmt.setInt(2, hypervisorId);
					pstmt.executeUpdate();
					deadlockRetry = false;
				} catch (SQLException se) {
					deadlockRetry = (deadlockRetry) ? false : SQLExceptionHelper.isDeadlock(dbCon, se);
					ITracer.error(traceLogger, className, methodName,
							"Error in populating T_VMDK data for hypervisor  = " + hypervisorId
							+ (deadlockRetry ? " retry because of deadlock." : ""), se);
				}
			} while (deadlockRetry);

			// Unlike the earlier deletes, this one filters on HOST_ID rather than HYPERVISOR_ID,
			// and the key is (LOGICAL_VOLUME_ID, HOST_ID).
			String DELETE_DATA_STORE = "DELETE FROM T_DATA_STORE WHERE (LOGICAL_VOLUME_ID, HOST_ID) NOT IN (SELECT LOGICAL_VOLUME_ID, HOST_ID FROM ("
					+ EntitySchemaQuery.getHypervisorDataStore(true) + ")) AND HOST_ID = ?";

			deadlockRetry = false;
			do {
				try (DBPreparedStatement pstmt = (DBPreparedStatement) con.prepareStatement(DELETE_DATA_STORE)) {
					// Two markers in the composed data store delete, each bound to the id.
					for (int i = 1; i <= 2; i++) {
						pstmt.setInt(i, hypervisorId);
					}
					pstmt.executeUpdate();
					deadlockRetry = false;
				} catch (SQLException se) {
					deadlockRetry = (deadlockRetry) ? false : SQLExceptionHelper.isDeadlock(dbCon, se);
					ITracer.error(traceLogger, className, methodName,
							"Error in deleting from T_DATA_STORE data for hypervisor  = " + hypervisorId
							+ (deadlockRetry ? " retry because of deadlock." : ""), se);
				}
			} while (deadlockRetry);

			deadlockRetry = false;
			do {
				// Repopulates T_DATA_STORE with a single id placeholder. It runs before the file
				// system update below, which only touches rows that already exist.
				try (DBPreparedStatement pstmt = (DBPreparedStatement) con.prepareStatement(ServerDetailsSql.MERGE_DATA_STORE_DETAILS)) {
					pstmt.setInt(1, hypervisorId);
					pstmt.executeUpdate();
					deadlockRetry = false;
				} catch (SQLException se) {
					deadlockRetry = (deadlockRetry) ? false : SQLExceptionHelper.isDeadlock(dbCon, se);
					ITracer.error(traceLogger, className, methodName,
							"Error in populating T_DATA_STORE data for hypervisor  = " + hypervisorId
							+ (deadlockRetry ? " retry because of deadlock." : ""), se);
				}
			} while (deadlockRetry);

			deadlockRetry = false;
			do {
				// Updates file system columns of existing T_DATA_STORE rows, matched on logical
				// volume and host. It covers the other computers that share a RESOURCE_TYPE 11
				// resource with this id, excluding the id itself. Only detectable logical disks
				// and file systems reached through VMware volumes are used. The percentage is NULL
				// for NULL or negative used space or non-positive capacity. Example: used 30,
				// capacity 120 gives 30 / 120 * 100 = 25.
				try (DBPreparedStatement pstmt = (DBPreparedStatement) con.prepareStatement("MERGE INTO T_DATA_STORE D USING (SELECT distinct HOST.COMPUTER_ID, F.LOGICAL_DISK_ID, F.USED_SPACE AS USED_SPACE,  F.FREE_SPACE AS FREE_SPACE, CASE WHEN F.USED_SPACE IS NULL OR DOUBLE(F.USED_SPACE) < 0 OR F.CAPACITY IS NULL OR DOUBLE(F.CAPACITY) <= 0 THEN NULL ELSE DOUBLE(F.USED_SPACE) / DOUBLE(F.CAPACITY) * 100 END AS USED_FILESYSTEM_SPACE_PERCENT, F.UPDATE_TIMESTAMP FROM  T_RES_HOST HOST JOIN T_RES_VMWARE_VOLUME V ON (HOST.COMPUTER_ID = V.HYPERVISOR_ID ) JOIN T_RES_LOGICAL_DISK L ON V.LOGICAL_DISK_ID = L.LOGICAL_DISK_ID AND L.DETECTABLE = 1 JOIN T_RES_FILESYSTEM F ON F.LOGICAL_DISK_ID = L.LOGICAL_DISK_ID AND F.DETECTABLE = 1 WHERE HOST.COMPUTER_ID in (select SH.COMPUTER_ID from T_RES_SHARE SH where SH.RESOURCE_ID in (select RESOURCE_ID from T_RES_SHARE where COMPUTER_ID = ? AND RESOURCE_TYPE = 11 AND YEAR(REMOVED_TIME) <= 1970) AND SH.COMPUTER_ID != ? GROUP BY SH.COMPUTER_ID)) S ON S.LOGICAL_DISK_ID = D.LOGICAL_VOLUME_ID AND S.COMPUTER_ID = D.HOST_ID WHEN MATCHED THEN UPDATE SET (USED_SPACE, FREE_SPACE, USED_FILESYSTEM_SPACE_PERCENT, UPDATE_TIMESTAMP) = (S.USED_SPACE, S.FREE_SPACE, S.USED_FILESYSTEM_SPACE_PERCENT, S.UPDATE_TIMESTAMP)")) {
					pstmt.setInt(1, hypervisorId);
					pstmt.setInt(2, hypervisorId);
					pstmt.executeUpdate();
					deadlockRetry = false;
				} catch (SQLException se) {
					deadlockRetry = (deadlockRetry) ? false : SQLExceptionHelper.isDeadlock(dbCon, se);
					ITracer.error(traceLogger, className, methodName,
							"Error in updating FS columns in T_DATA_STORE data for hypervisor  = " + hypervisorId
							+ (deadlockRetry ? " retry because of deadlock." : ""), se);
				}
			} while (deadlockRetry);

			// Stale-row delete for server disks, keyed on (ID, COMPUTER_ID) and filtered by
			// COMPUTER_ID.
			String DELETE_SERVER_DISK = "DELETE FROM T_SERVER_DISK WHERE (ID, COMPUTER_ID) NOT IN (SELECT ID, COMPUTER_ID FROM ("
					+ EntitySchemaQuery.getServerDiskDetails(true) + ")) AND COMPUTER_ID = ?";

			deadlockRetry = false;
			do {
				try (DBPreparedStatement pstmt = (DBPreparedStatement) con.prepareStatement(DELETE_SERVER_DISK)) {
					// Six markers in the composed server disk delete, the largest bind count here,
					// each bound to the id.
					for (int i = 1; i <= 6; i++) {
						pstmt.setInt(i, hypervisorId);
					}
					pstmt.executeUpdate();
					deadlockRetry = false;
				} catch (SQLException se) {
					deadlockRetry = (deadlockRetry) ? false : SQLExceptionHelper.isDeadlock(dbCon, se);
					ITracer.error(traceLogger, className, methodName,
							"Error in deleting from T_SERVER_DISK data for hypervisor  = " + hypervisorId
							+ (deadlockRetry ? " retry because of deadlock." : ""), se);
				}
			} while (deadlockRetry);

			deadlockRetry = false;
			do {
				// Repopulates T_SERVER_DISK; all five placeholders take the id.
				try (DBPreparedStatement pstmt = (DBPreparedStatement) con.prepareStatement(ServerDetailsSql.MERGE_SERVER_DISK_DETAILS)) {
					pstmt.setInt(1, hypervisorId);
					pstmt.setInt(2, hypervisorId);
					pstmt.setInt(3, hypervisorId);
					pstmt.setInt(4, hypervisorId);
					pstmt.setInt(5, hypervisorId);
					pstmt.executeUpdate();
					deadlockRetry = false;
				} catch (SQLException se) {
					deadlockRetry = (deadlockRetry) ? false : SQLExceptionHelper.isDeadlock(dbCon, se);
					ITracer.error(traceLogger, className, methodName,
							"Error in populating T_SERVER_DISK data for hypervisor  = " + hypervisorId
							+ (deadlockRetry ? " retry because of deadlock." : ""), se);
				}
			} while (deadlockRetry);

			// Stale-row delete for server paths keyed on ID alone and filtered by COMPUTER_ID.
			String DELETE_SERVER_PATH = "DELETE FROM T_SERVER_PATH WHERE ID NOT IN (SELECT ID FROM ("
					+ EntitySchemaQuery.getServerPathDetails(true) + ")) AND COMPUTER_ID = ?";

			deadlockRetry = false;
			do {
				try (DBPreparedStatement pstmt = (DBPreparedStatement) con.prepareStatement(DELETE_SERVER_PATH)) {
					for (int i = 1; i <= 2; i++) {
						pstmt.setInt(i, hypervisorId);
					}
					pstmt.executeUpdate();
					deadlockRetry = false;
				} catch (SQLException se) {
					deadlockRetry = (deadlockRetry) ? false : SQLExceptionHelper.isDeadlock(dbCon, se);
					ITracer.error(traceLogger, className, methodName,
							"Error in deleting from T_SERVER_PATH data for hypervisor  = " + hypervisorId
							+ (deadlockRetry ? " retry because of deadlock." : ""), se);
				}
			} while (deadlockRetry);

			deadlockRetry = false;
			do {
				// Repopulates T_SERVER_PATH with the id bound once; the PATH refresh below then
				// adjusts rows of neighbouring computers.
				try (DBPreparedStatement pstmt = (DBPreparedStatement) con.prepareStatement(ServerDetailsSql.MERGE_SERVER_PATH_DETAILS)) {
					pstmt.setInt(1, hypervisorId);
					pstmt.executeUpdate();
					deadlockRetry = false;
				} catch (SQLException se) {
					deadlockRetry = (deadlockRetry) ? false : SQLExceptionHelper.isDeadlock(dbCon, se);
					ITracer.error(traceLogger, className, methodName,
							"Error in populating T_SERVER_PATH data for hypervisor  = " + hypervisorId
							+ (deadlockRetry ? " retry because of deadlock." : ""), se);
				}
			} while (deadlockRetry);

			deadlockRetry = false;
			do {
				// Recomputes PATH for device-access rows on the other computers in the same
				// T_STAT_COMPUTER cluster as this id, excluding the id itself. NULLIF turns an
				// empty multipath device name into NULL, so COALESCE falls back to the
				// alphabetically first detectable access path on that host's controller. Rows
				// update only when the new path differs from the stored one. A NULL on either side
				// makes that comparison unknown, so such rows are left unchanged.
				try (DBPreparedStatement pstmt = (DBPreparedStatement) con.prepareStatement("MERGE INTO T_SERVER_PATH SP  USING (select devaccess.t_res_dev_access_id, COALESCE( nullif((SELECT DISTINCT(MULTIPATH.NAME) FROM T_RES_MULTIPATH_DEVICE MULTIPATH, T_RES_HOST_APPLICATIONS HOSTAPP, T_RES_DEV_ACCESS DA WHERE MULTIPATH.HOST_APPLICATION_ID = HOSTAPP.HOST_APPLICATION_ID AND HOSTAPP.COMPUTER_ID = HOST.COMPUTER_ID AND MULTIPATH.MULTIPATH_DEVICE_ID = DA.DEVICE_ID AND DA.DEVICE_ID = PHYSICAL_VOLUME.PHYSICAL_VOLUME_ID AND (DA.DETECTABLE = 1 OR DA.DETECTABLE IS NULL)), ''), (SELECT DA.PATH FROM T_RES_DEV_ACCESS DA, T_RES_CONTROLLER CONTROLLER WHERE CONTROLLER.CONTROLLER_ID = DA.CONTROLLER_ID AND CONTROLLER.COMPUTER_ID = HOST.COMPUTER_ID AND DA.DEVICE_ID = PHYSICAL_VOLUME.PHYSICAL_VOLUME_ID AND (DA.DETECTABLE = 1 OR DA.DETECTABLE IS NULL) ORDER BY DA.PATH ASC FETCH FIRST ROW ONLY) ) AS PATH from T_RES_dev_access devaccess, T_RES_host host, T_RES_controller ctrl, T_RES_share share, T_RES_physical_volume physical_volume LEFT OUTER JOIN T_RES_view_ssluncmp ssluncmp ON ssluncmp.physical_volume_id = physical_volume.physical_volume_id where devaccess.DEVICE_ID = PHYSICAL_VOLUME.PHYSICAL_VOLUME_ID and host.computer_id in (select stat.COMPUTER_ID from T_STAT_COMPUTER stat where stat.CLUSTER_ID in (select stat.CLUSTER_ID from T_STAT_COMPUTER stat where stat.COMPUTER_ID=?) and stat.COMPUTER_ID != ?) AND host.computer_id = ctrl.computer_id AND ctrl.controller_type <> 10 AND ctrl.controller_id = devaccess.controller_id AND physical_volume.physical_volume_id = share.resource_id AND share.resource_type = 10 AND YEAR(share.removed_time) <= 1970 AND (physical_volume.detectable = 1 OR physical_volume.detectable IS NULL) AND share.computer_id = host.computer_id AND ( ssluncmp.computer_id=ctrl.computer_id or ssluncmp.computer_id is null )) AS SEL_SP ON (SEL_SP.t_res_dev_access_id = SP.ID AND SEL_SP.PATH != SP.PATH) WHEN MATCHED THEN UPDATE SET SP.PATH = SEL_SP.PATH")) {
					pstmt.setInt(1, hypervisorId);
					pstmt.setInt(2, hypervisorId);
					pstmt.executeUpdate();
					deadlockRetry = false;
				} catch (SQLException se) {
					deadlockRetry = (deadlockRetry) ? false : SQLExceptionHelper.isDeadlock(dbCon, se);
					ITracer.error(traceLogger, className, methodName,
							"Error in updating PATH column in T_SERVER_PATH data for hypervisor  = " + hypervisorId
							+ (deadlockRetry ? " retry because of deadlock." : ""), se);
				}
			} while (deadlockRetry);

			// Stale-row delete for server controllers, keyed on (ID, COMPUTER_ID) for this
			// computer.
			String DELETE_SERVER_CONTROLLER = "DELETE FROM T_SERVER_CONTROLLER WHERE (ID, COMPUTER_ID) NOT IN (SELECT ID, COMPUTER_ID FROM ("
					+ EntitySchemaQuery.getServerControllerDetails(true) + ")) AND COMPUTER_ID = ?";

			deadlockRetry = false;
			do {
				try (DBPreparedStatement pstmt = (DBPreparedStatement) con.prepareStatement(DELETE_SERVER_CONTROLLER)) {
					// Three markers in the composed controller delete, each bound to the id.
					for (int i = 1; i <= 3; i++) {
						pstmt.setInt(i, hypervisorId);
					}
					pstmt.executeUpdate();
					deadlockRetry = false;
				} catch (SQLException se) {
					deadlockRetry = (deadlockRetry) ? false : SQLExceptionHelper.isDeadlock(dbCon, se);
					ITracer.error(traceLogger, className, methodName,
							"Error in deleting from T_SERVER_CONTROLLER data for hypervisor  = " + hypervisorId
							+ (deadlockRetry ? " retry because of deadlock." : ""), se);
				}
			} while (deadlockRetry);

			deadlockRetry = false;
			do {
				// Repopulates T_SERVER_CONTROLLER with the id bound to both placeholders.
				try (DBPreparedStatement pstmt = (DBPreparedStatement) con.prepareStatement(ServerDetailsSql.MERGE_SERVER_CONTROLLER_DETAILS)) {
					pstmt.setInt(1, hypervisorId);
					pstmt.setInt(2, hypervisorId);
					pstmt.executeUpdate();
					deadlockRetry = false;
				} catch (SQLException se) {
					deadlockRetry = (deadlockRetry) ? false : SQLExceptionHelper.isDeadlock(dbCon, se);
					ITracer.error(traceLogger, className, methodName,
							"Error in populating T_SERVER_CONTROLLER data for hypervisor  = " + hypervisorId
							+ (deadlockRetry ? " retry because of deadlock." : ""), se);
				}
			} while (deadlockRetry);

			deadlockRetry = false;
			do {
				// Binds no parameters, so this statement is not narrowed to the given id here; its
				// scope is whatever the SQL text itself selects. Its error message also omits the
				// id.
				try (DBPreparedStatement pstmt = (DBPreparedStatement) con.prepareStatement(ServerDetailsSql.MERGE_SERVER_SHARE_MOUNTING_HYP_DETAILS)) {
					pstmt.executeUpdate();
					deadlockRetry = false;
				} catch (SQLException se) {
					deadlockRetry = (deadlockRetry) ? false : SQLExceptionHelper.isDeadlock(dbCon, se);
					ITracer.error(traceLogger, className, methodName, "Error in updating mounting hypervisor columns in T_SERVER_SHARE "
							+ (deadlockRetry ? " retry because of deadlock." : ""), se);
				}
			} while (deadlockRetry);

		} catch (SQLException sqle) {
			// Reached only for SQLExceptions thrown outside the per-statement loops, for example
			// while obtaining the connection or reading and setting auto-commit. These are logged
			// and not rethrown. Exceptions of other types propagate to the caller after the
			// finally block runs.
			ITracer.error(traceLogger, className, methodName, "Error in saveHypervisorDetails ", sqle);

		} finally {
			// Restores the caller's auto-commit setting only if it was read. A failure during the
			// restore is ignored, so the connection is still closed.
			if (autoCommit != null) {
				try {
					dbCon.setAutoCommit(autoCommit.booleanValue());
				} catch (SQLException e) {
				}
			}
			// Closes the pooled connection on every path, including after logged failures.
			DBUtil.close(new ICloseable[] { dbCon });
		}
	}

}

package com.ibm.tpc.gui.planner.BackendChecking;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.PrfTimestamp;
import com.ibm.tpc.infrastructure.database.objects.StoragePool;
import com.ibm.tpc.planner.data.PlannerData;
import com.ibm.tpc.planner.data.spec.Planner_Subsystem;

import java.util.Hashtable;

/**
 * Repository pre-checks for a plan: each method reports the first subsystem that lacks rows in one
 * repository table.
 */
public class Checking {

	/**
	 * 
	 * @param plan the plan whose subsystems are checked
	 * @return the name of the first Planner_Subsystem of the plan that does not
	 *         have performance data in TPC repository
	 */
	public static String perfMonitorCheckPass(PlannerData plan) {
		String rc = null;
		DBConnection con = null;
		try {
			Planner_Subsystem[] subSystems = plan.getAllSubsystems();

			Hashtable qryHT1 = null;
			PrfTimestamp.PrfTimestampCursor cursor1 = null;

			con = ServiceUtils.getConnection();

			// check whether there are performance data in Repository
			qryHT1 = new Hashtable();
			// Stops at the first subsystem with no matching row, so at most one name is reported.
			// A plan with no subsystems yields null.
			for (int i = 0; i < subSystems.length; i++) {
				qryHT1.clear();
				qryHT1.put(PrfTimestamp.getColumnInfo("DEV_ID"), ""
						+ subSystems[i].getId());
				cursor1 = PrfTimestamp.getCursor(con, qryHT1, null);
				if (cursor1.next()) {
					rc = null;
				} else {
					rc = subSystems[i].getDisplayName();
					// Returning here leaves the open cursor unclosed. The finally block still
					// closes the connection.
					return rc;
				}
				if (cursor1 != null) {
					cursor1.close();
				}
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			try {
				// If getConnection threw, con is null here and the resulting exception is
				// swallowed.
				con.close();
			} catch (Exception e) {
			}
		}
		return rc;
	}

	/**
	 * 
	 * @param plan the plan whose subsystems are checked
	 * @return the name of the first Planner_Subsystem of the plan that does not
	 *         have storage pool data in TPC repository
	 */
	public static String confMonitorCheckPass(PlannerData plan) {
		String rc = null;
		DBConnection con = null;
		try {
			Planner_Subsystem[] subSystems = plan.getAllSubsystems();

			Hashtable qryHT1 = null;
			StoragePool.StoragePoolCursor cursor1 = null;

			con = ServiceUtils.getConnection();

			// check whether there are storage pool data in Repository
			qryHT1 = new Hashtable();
			// Same early-return contract as perfMonitorCheckPass, keyed on SUBSYSTEM_ID in the
			// storage pool table instead of DEV_ID.
			for (int i = 0; i < subSystems.length; i++) {
				qryHT1.clear();
				qryHT1.put(StoragePool.getColumnInfo("SUBSYSTEM_ID"), ""
						+ subSystems[i].getId());
				cursor1 = StoragePool.getCursor(con, qryHT1, null);
				if (cursor1.next()) {
					rc = null;
				} else {
					rc = subSystems[i].getDisplayName();
					return rc;
				}
				if (cursor1 != null) {
					cursor1.close();
				}
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			try {
				con.close();
			} catch (Exception e) {
			}
		}
		return rc;
	}
}

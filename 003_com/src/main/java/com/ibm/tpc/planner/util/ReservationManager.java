/*
 * Stores, reads and deletes planner space reservations through the Reservation database object,
 * converting rows to and from the serializable ReservationData holder. A reservation is identified
 * by resource id, resource type and schedule id. Schedule id -1 marks a user reservation, -2 is
 * given to holders from createForPlanner, and non-negative ids belong to tasks. Every public
 * operation works on the caller's DBConnection, traces entry and exit through LogTraceHelper with
 * the exit in a finally block, and closes any cursor, statement or result set it opened.
 */
package com.ibm.tpc.planner.util;

import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.Reservation;
import com.ibm.tpc.smac.api.SMACCPResource;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class ReservationManager {
	
	/**
	 * Carries one reservation's schedule id, physical and virtual space, database reservation id
	 * and storage resource. The reservation id stays -1 unless the holder was built from a
	 * database row by convert. The setters and adders keep space non-negative and throw
	 * AssertionError otherwise.
	 */
	public static class ReservationData implements Serializable {
		private static final long serialVersionUID = -3324629533904363588L;
		
		/**
		 * Package-private, so outside callers go through the factory methods, which choose the
		 * schedule id.
		 */
		ReservationData(int pScheduleID) {
			cScheduleId = pScheduleID;
		}
		
		int cScheduleId = -1;
		private long cPhysicalSpace = 0L;
		private long cVirtualSpace = 0L;
		int cReservationId = -1;
		SMACCPResource cResource = null;
		
		/**
		 * Rejects negative ids so a task holder cannot carry the -1 user or -2 planner marker. For
		 * example, 0 is accepted and -3 throws AssertionError.
		 */
		public static ReservationData createForTask(int pScheduleId) {
			if (pScheduleId >= 0) {
				return new ReservationData(pScheduleId);
			}
			throw new AssertionError("Schedule id must not be negative!");
		}
		
		public static ReservationData createForUser() {
			return new ReservationData(USER_RESERVATION_TASK_ID);
		}
		
		/**
		 * The resource is attached here because storeReservation and the resource queries read it.
		 * Holders from the other two factories need setResource before they are stored.
		 */
		public static ReservationData createForPlanner(SMACCPResource pSMACCPResource) {
			ReservationData reservationData = new ReservationData(PLANNER_RESERVATION_TASK_ID);
			reservationData.cResource = pSMACCPResource;
			return reservationData;
		}

		/**
		 * Unlike createForTask, this setter does no sign check, so it can also set the -1 or -2
		 * marker.
		 */
		public void setScheduleId(int pScheduleId) {
			this.cScheduleId = pScheduleId;
		}
		
		public void setPhysicalSpace(long pPhysicalSpace) {
			if (pPhysicalSpace >= 0) {
				cPhysicalSpace = pPhysicalSpace;
			} else {
				throw new AssertionError("Physical reserved space must not be negative!");
			}
		}
		
		/**
		 * Adds the amount times 2048 to the stored total; for example, 3 adds 6144.
		 * setPhysicalSpace stores its argument unscaled.
		 */
		public void addMBToPhysicalSpace(long pPhysicalSpace) {
			if (pPhysicalSpace >= 0) {
				cPhysicalSpace += pPhysicalSpace * 2 * 1024;
			} else {
				throw new AssertionError("Physical reserved space must not be negative!");
			}
		}
		
		public long getPhysicalSpace() {
			return cPhysicalSpace;
		}
		
		public void setVirtualSpace(long pVirtualSpace) {
			if (pVirtualSpace >= 0) {
				cVirtualSpace = pVirtualSpace;
			} else {
				throw new AssertionError("Virtual reserved space must not be negative!");
			}
		}
		
		/**
		 * Same scaling as the physical adder: 5 adds 10240.
		 */
		public void addMBToVirtualSpace(long pVirtualSpace) {
			if (pVirtualSpace >= 0) {
				cVirtualSpace += pVirtualSpace * 2 * 1024;
			} else {
				throw new AssertionError("Virtual reserved space must not be negative!");
			}
		}
		
		public void setResource(SMACCPResource pResource) {
			this.cResource = pResource;			
		}
		
		public long getVirtualSpace() {
			return cVirtualSpace;
		}
		
		/**
		 * Any id other than -1 counts as a task reservation, including the -2 planner marker.
		 */
		public boolean isTaskReservation() {
			return cScheduleId != USER_RESERVATION_TASK_ID;
		}
		
		public boolean isUserReservation() {
			return !isTaskReservation();
		}
		
		public int getTaskId() {
			return cScheduleId;
		}
		
		public int getReservationId() {
			return cReservationId;
		}
		
		public SMACCPResource getStorageResource() {
			return cResource;
		}
		
		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder(isUserReservation() ? "User Reservation\n" : "Task Reservation\n");
			if (cReservationId != -1) { // known reservation id (i.e. does exists in DB)
				sb.append("Reservation id: ").append(cReservationId).append('\n');
			}
			if (isTaskReservation()) {
				sb.append("Associated Task id: ").append(cScheduleId).append('\n');
			}
			if (cResource != null) {
				sb.append("Associated Storage Resource: ").append(cResource).append('\n');
			}
			sb.append("Reserved physical space: ").append(cPhysicalSpace).append("\n");
			sb.append("Reserved virtual space: ").append(cVirtualSpace).append("\n");
			return sb.toString();
		}
		
		/**
		 * True when either space is larger than the other holder's. For example, physical 10 vs 8
		 * with virtual 5 vs 9 gives true; equal or smaller values in both give false.
		 */
		public boolean hasIncreased(ReservationData pReservationData) {
			return (getPhysicalSpace() > pReservationData.getPhysicalSpace() || getVirtualSpace() > pReservationData.getVirtualSpace());
		}
	}

	/**
	 * Schedule id that marks a user reservation. The user-reservation lookup and delete also use
	 * it as a filter.
	 */
	private static int USER_RESERVATION_TASK_ID = -1;
	
    /**
     * Schedule id given to holders built by createForPlanner, such as the totals from
     * retrieveTotalReservationForResource.
     */
    private static int PLANNER_RESERVATION_TASK_ID = -2;
    
	/**
	 * Throwing here blocks instantiation even through reflection, since every member is static.
	 */
	private ReservationManager() {
		throw new AssertionError();
	}
	
	/**
	 * Writes the holder as a single row and returns its database reservation id. retrieve runs
	 * after only the resource and schedule fields are set, and its boolean result chooses update
	 * or insert. After an insert, retrieve runs again so the id can be read back. The holder's own
	 * reservation id is neither read nor changed. A null resource throws NullPointerException on
	 * the first line of the try block.
	 */
	public static int storeReservation(DBConnection pConnection, ReservationData pReservation) throws SQLException {
		LogTraceHelper mLTH = LogTraceHelper.entry(
				ReservationManager.class, 
				"storeReservation", 
				new Object[]{pConnection, pReservation});
		int mReservationId = -1;
		try {
			Reservation res = new Reservation();
			res.setResourceId(pReservation.cResource.getResourceId());
			res.setResourceType((short)pReservation.cResource.getResourceType().getTypeId());
			res.setScheduleId(pReservation.getTaskId());
			
			boolean bExists = res.retrieve(pConnection);
			
			// Applied after retrieve so that update or insert writes the holder's amounts.
			res.setReservedPhysicalSpace(pReservation.getPhysicalSpace());
			res.setReservedVirtualSpace(pReservation.getVirtualSpace());
			
			if (bExists) {
				res.update(pConnection);
			} else {
				res.insert(pConnection);
				res.retrieve(pConnection);
			}
			
			// Assigning inside the return lets the finally trace log the returned id; if an
			// exception is thrown, it logs -1 instead.
			return mReservationId = res.getReservationId();
		} finally {
			mLTH.exit(mReservationId);
		}
	}

	/**
	 * Removes the single reservation identified by the id that storeReservation returns.
	 */
	public static void deleteReservation(
			DBConnection pConnection, int pReservationId) throws SQLException {
		LogTraceHelper mLTH = LogTraceHelper.entry(
				ReservationManager.class, 
				"deleteReservation", 
				new Object[]{pConnection, pReservationId});
		
		try {
			Hashtable<ColumnInfo, Object> bWhere = new Hashtable<ColumnInfo, Object>();
			bWhere.put(Reservation.getColumnInfo("RESERVATION_ID"), pReservationId);
			Reservation.deletes(pConnection, bWhere);
		} finally {
			mLTH.exit(null);
		}
	}
	
	/**
	 * Removes the reservations of every task and user for the resource, matching on both resource
	 * id and resource type.
	 */
	public static void deleteAllReservationsForResource(
			DBConnection pConnection, SMACCPResource pResource) throws SQLException {
		LogTraceHelper mLTH = LogTraceHelper.entry(
				ReservationManager.class, 
				"deleteAllReservationsForResource", 
				new Object[]{pConnection, pResource});
		
		try {
			Hashtable<ColumnInfo, Object> bWhere = new Hashtable<ColumnInfo, Object>();
			bWhere.put(Reservation.getColumnInfo("RESOURCE_ID"), pResource.getResourceId());
			bWhere.put(Reservation.getColumnInfo("RESOURCE_TYPE"), (short)pResource.getResourceType().getTypeId());
			Reservation.deletes(pConnection, bWhere);
		} finally {
			mLTH.exit(null);
		}
	}
	
	/**
	 * Removes every reservation with this schedule id across all resources. Passing -1 targets
	 * user reservations of every resource.
	 */
	public static void deleteAllReservationsForTask(
			DBConnection pConnection, int pScheduleId) throws SQLException {
		LogTraceHelper mLTH = LogTraceHelper.entry(
				ReservationManager.class, 
				"deleteAllReservationsForTask", 
				new Object[]{pConnection, pScheduleId});
		
		try {
			Hashtable<ColumnInfo, Object> bWhere = new Hashtable<ColumnInfo, Object>();
			bWhere.put(Reservation.getColumnInfo("SCHEDULE_ID"), pScheduleId);
			Reservation.deletes(pConnection, bWhere);
		} finally {
			mLTH.exit(null);
		}
	}

	/**
	 * Returns the matching reservation as a holder, or null when the cursor yields no row. Only
	 * the first row is read.
	 */
	public static ReservationData retrieveReservationForId(
			DBConnection pConnection, int pReservationId) throws SQLException {
		LogTraceHelper mLTH = LogTraceHelper.entry(
				ReservationManager.class, 
				"retrieveReservationForId", 
				new Object[]{pConnection, pReservationId});
		ReservationData mReservationData = null;
		Reservation.ReservationCursor mRC = null;
		try {
			Hashtable<ColumnInfo, Object> bWhere = new Hashtable<ColumnInfo, Object>();
			bWhere.put(Reservation.getColumnInfo("RESERVATION_ID"), pReservationId);
			mRC = Reservation.getCursor(pConnection, bWhere, null);
			if (mRC.next()) {
				mReservationData = convert(mRC.getObject());
			}
			// The cursor is closed here and again in finally, which also covers the error path; a
			// failed close in finally is only traced as a warning.
			mRC.close();
			return mReservationData;
		} finally {
			try {
				if (mRC != null) {
					mRC.close();
				}
			} catch (SQLException e) {
				mLTH.traceWarning("Unable to close cursor properly: " + e.getMessage());
			}
			mLTH.exit(mReservationData);
		}
	}
	
	/**
	 * Collects every reservation of the resource, task and user alike, in cursor order. The list
	 * is empty, never null, when no row matches.
	 */
	public static List<ReservationData> retrieveAllReservationsForResource(
			DBConnection pConnection, SMACCPResource pResource) throws SQLException {
		LogTraceHelper mLTH = LogTraceHelper.entry(
				ReservationManager.class, 
				"retrieveAllReservationsForResource", 
				new Object[]{pConnection, pResource});
		List<ReservationData> mReservationDataList = new ArrayList<ReservationData>();
		Reservation.ReservationCursor mRC = null;
		try {
			Hashtable<ColumnInfo, Object> bWhere = new Hashtable<ColumnInfo, Object>();
			bWhere.put(Reservation.getColumnInfo("RESOURCE_ID"), pResource.getResourceId());
			bWhere.put(Reservation.getColumnInfo("RESOURCE_TYPE"), (short)pResource.getResourceType().getTypeId());
			mRC = Reservation.getCursor(pConnection, bWhere, null);
			while (mRC.next()) {
				ReservationData reservationData = convert(mRC.getObject());
				mReservationDataList.add(reservationData);
			}
			mRC.close();
			return mReservationDataList;
		} finally {
			try {
				if (mRC != null) {
					mRC.close();
				}
			} catch (SQLException e) {
				mLTH.traceWarning("Unable to close cursor properly: " + e.getMessage());
			}
			mLTH.exit(mReservationDataList);
		}
	}
	
	/**
	 * Collects every reservation with this schedule id, across resources, in cursor order. The
	 * list is empty when none match.
	 */
	public static List<ReservationData> retrieveAllReservationsForTask(
			DBConnection pConnection, int pScheduleId) throws SQLException {
		LogTraceHelper mLTH = LogTraceHelper.entry(
				ReservationManager.class, 
				"retrieveAllReservationsForTask", 
				new Object[]{pConnection, pScheduleId});
		List<ReservationData> mReservationDataList = new ArrayList<ReservationData>();
		Reservation.ReservationCursor mRC = null;
		try {
			Hashtable<ColumnInfo, Object> bWhere = new Hashtable<ColumnInfo, Object>();
			bWhere.put(Reservation.getColumnInfo("SCHEDULE_ID"), pScheduleId);
			mRC = Reservation.getCursor(pConnection, bWhere, null);
			while (mRC.next()) {
				ReservationData reservationData = convert(mRC.getObject());
				mReservationDataList.add(reservationData);
			}
			mRC.close();
			return mReservationDataList;
		} finally {
			try {
				if (mRC != null) {
					mRC.close();
				}
			} catch (SQLException e) {
				mLTH.traceWarning("Unable to close cursor properly: " + e.getMessage());
			}
			mLTH.exit(mReservationDataList);
		}
	}
	
	/**
	 * Totals physical and virtual space over all reservations of the resource with one SQL sum
	 * query. The result goes into a holder from createForPlanner, so its schedule id is -2 and its
	 * reservation id -1. Both spaces start at 0 and stay 0 if the query returns no row.
	 */
	public static ReservationData retrieveTotalReservationForResource(
			DBConnection pConnection, SMACCPResource pResource)
		throws SQLException {
        LogTraceHelper mLTH = LogTraceHelper.entry
        		(ReservationManager.class, 
        		 "retrieveTotalReservationForResource",
        		 new Object[] { pConnection, pResource });
		
        ReservationData mReservation = ReservationData.createForPlanner(pResource);
        
        DBPreparedStatement mPS = null;
        DBResultSet mRS = null;
        try {
	        mPS = pConnection.prepareStatement(
	        			"select sum(RESERVED_PHYSICAL_SPACE), " +
	        			"sum(RESERVED_VIRTUAL_SPACE) " +
	        	"from T_PLAN_RESERVATION " +
	        	"where RESOURCE_TYPE=? and RESOURCE_ID=?");
	        // Parameter order follows the WHERE clause: type first, then id, with the type
	        // narrowed to short as everywhere else in this class.
	        mPS.setShort(1, (short)pResource.getResourceType().getTypeId());
	        mPS.setInt(2, pResource.getResourceId());
	        
	        mRS = mPS.executeQuery();
	        if (mRS.next()) {
	        	mReservation.setPhysicalSpace(mRS.getLong(1));
	        	mReservation.setVirtualSpace(mRS.getLong(2));
	        }
        	
        } finally {
        	// The result set is closed before its statement. Close failures are ignored so they
        	// cannot replace an exception thrown by the query.
        	if (mRS != null) {
        		try {
        			mRS.close();
        		} catch (SQLException ignore) {
        			/* ignore */
        		}
        	}
			if (mPS != null) {
        		try {
        			mPS.close();
        		} catch (SQLException ignore) {
        			/* ignore */
        		}
        	}
			mLTH.exit(mReservation);
        }
        // Reached only after finally has closed the resources and traced the exit.
        return mReservation;
	}
	
	/**
	 * Returns the user reservation (schedule id -1) for the resource as a holder, or null when
	 * there is none. If several rows match, only the first is converted.
	 */
	public static ReservationData retrieveUserReservationForResource(
			DBConnection pConnection, SMACCPResource pResource) throws SQLException {
		LogTraceHelper mLTH = LogTraceHelper.entry(
				ReservationManager.class, 
				"retrieveUserReservationForResource", 
				new Object[]{pConnection, pResource});
		ReservationData mReservationData = null;
		Reservation.ReservationCursor mRC = null;
		try {
			Hashtable<ColumnInfo, Object> bWhere = new Hashtable<ColumnInfo, Object>();
			bWhere.put(Reservation.getColumnInfo("RESOURCE_ID"), pResource.getResourceId());
			bWhere.put(Reservation.getColumnInfo("RESOURCE_TYPE"), (short)pResource.getResourceType().getTypeId());
			bWhere.put(Reservation.getColumnInfo("SCHEDULE_ID"), USER_RESERVATION_TASK_ID);
			mRC = Reservation.getCursor(pConnection, bWhere, null);
			if (mRC.next()) {
				mReservationData = convert(mRC.getObject());
			}
			mRC.close();
			return mReservationData;
		} finally {
			try {
				if (mRC != null) {
					mRC.close();
				}
			} catch (SQLException e) {
				mLTH.traceWarning("Unable to close cursor properly: " + e.getMessage());
			}
			mLTH.exit(mReservationData);
		}
	}
	
	/**
	 * Removes only the user reservation rows of the resource and leaves task reservations in
	 * place.
	 */
	public static void deleteUserReservationForResource(
			DBConnection pConnection, SMACCPResource pResource) throws SQLException {
		LogTraceHelper mLTH = LogTraceHelper.entry(
				ReservationManager.class, 
				"deleteUserReservationForResource", 
				new Object[]{pConnection, pResource});
		
		try {
			Hashtable<ColumnInfo, Object> bWhere = new Hashtable<ColumnInfo, Object>();
			bWhere.put(Reservation.getColumnInfo("RESOURCE_ID"), pResource.getResourceId());
			bWhere.put(Reservation.getColumnInfo("RESOURCE_TYPE"), (short)pResource.getResourceType().getTypeId());
			bWhere.put(Reservation.getColumnInfo("SCHEDULE_ID"), USER_RESERVATION_TASK_ID);
			Reservation.deletes(pConnection, bWhere);
		} finally {
			mLTH.exit(null);
		}
	}

	
	/* ***** HELPER ****** */
	
	private static ReservationData convert(Reservation pDBObject) {
		// Builds a holder from a database row. The reservation id is copied directly because no
		// setter exists for it. The resource is rebuilt from its stored id and type code, and the
		// spaces pass through the setters, so a negative stored value throws AssertionError.
		ReservationData mReservation = new ReservationData(pDBObject.getScheduleId());
		mReservation.cReservationId = pDBObject.getReservationId();
		mReservation.cResource = new SMACCPResource(pDBObject.getResourceId(), SMACCPResource.CPResourceType
				.getType(pDBObject.getResourceType()));
		mReservation.setPhysicalSpace(pDBObject.getReservedPhysicalSpace());
		mReservation.setVirtualSpace(pDBObject.getReservedVirtualSpace());
		return mReservation;
	}
}

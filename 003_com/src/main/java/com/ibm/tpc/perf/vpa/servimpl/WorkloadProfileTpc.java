/*
 * Stores, reads and analyses workload profiles. Each database method opens its own connection
 * through ServiceUtils.getConnection and does one operation through WorkloadProfileCmp: an insert
 * or update from a Hashtable keyed by column info, a delete by name, or a cursor read that is
 * mapped back into Planner_WorkloadProfile objects. Its finally block then commits and closes that
 * connection. A SQLException from the operation is logged and rethrown as a new IOException with
 * no message. analyzeWorkload opens no connection: it checks its arguments and passes the work to
 * WorkloadProfileHelper.
 */
package com.ibm.tpc.perf.vpa.servimpl;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.WorkloadProfileCmp;
import com.ibm.tpc.perf.base.PmControl;
import com.ibm.tpc.perf.logging.ILoggingService;
import com.ibm.tpc.perf.vpa.client.WorkloadProfileService;
import com.ibm.tpc.perf.PerfActivityTime;
import com.ibm.tpc.perf.vpa.data.WorkloadAnalysis;
import com.ibm.tpc.planner.data.spec.Planner_WorkloadProfile;
import com.ibm.tpc.planner.storage.InvalidParameterException;
import com.ibm.tpc.planner.wp.WorkloadProfileHelper;

import java.io.IOException;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Vector;

public class WorkloadProfileTpc implements
		WorkloadProfileService {
	/**
	 * Fetched once from the PmControl singleton when the class loads and then shared by all
	 * instances; every trace call goes through getLoggingService.
	 */
	private static ILoggingService LOGGING_SERVICE = PmControl.getInstance()
			.getLoggingService();

	private static ILoggingService getLoggingService() {
		return LOGGING_SERVICE;
	}

	/**
	 * Passed as the class argument of every trace call, so trace lines name this class.
	 */
	private static final String CLASSNAME = WorkloadProfileTpc.class.getName();

	private static final String PREDEF_PROF_NAMES[][] = {
			{ "PROF1_NAME", "PROF1_DESC" }, { "PROF2_NAME", "PROF2_DESC" },
			{ "PROF3_NAME", "PROF3_DESC" }, { "PROF4_NAME", "PROF4_DESC" },
			{ "PROF5_NAME", "PROF5_DESC" } };

	private static final short PREDEF_PROF_DATA[][] = {
			{ (short) 10, (short) 10, (short) 36, (short) 27, (short) 14,
					(short) 23, (short) 40, (short) 33 },
			{ (short) 25, (short) 10, (short) 36, (short) 27, (short) 14,
					(short) 23, (short) 40, (short) 33 },
			{ (short) 15, (short) 32, (short) 40, (short) 10, (short) 40,
					(short) 10, (short) 40, (short) 33 },
			{ (short) 20, (short) 16, (short) 15, (short) 5, (short) 60,
					(short) 20, (short) 25, (short) 33 },
			{ (short) 1, (short) 32, (short) 4, (short) 6, (short) 36,
					(short) 54, (short) 20, (short) 33 } };

	/**
	 * Holds no state and only traces entry and exit, but it declares Exception, so callers must
	 * handle or declare it.
	 */
	public WorkloadProfileTpc() throws Exception {
		getLoggingService().traceEntry(CLASSNAME, "WorkloadProfileTpc",
				"");

		getLoggingService().traceExit(CLASSNAME, "WorkloadProfileTpc",
				"");
	}

	/**
	 * Hands off to the private overload with true; the CUSTOM column written there still comes
	 * from wpdNew.isCustom().
	 */
	public void createProfile(Planner_WorkloadProfile wpdNew)
			throws IOException {

		createProfile(wpdNew, true);
	}

	/**
	 * Builds the same column map as createProfile, NAME included, and passes it to
	 * WorkloadProfileCmp.update in place of insert.
	 */
	public void modifyProfile(Planner_WorkloadProfile wpdNew)
			throws IOException {
		getLoggingService().traceEntry(CLASSNAME, "modifyProfile",
				"");
	
		DBConnection con = null;

		String returnString = null;
		String[] astrRet = null;
		Collection colCreds = null;
		int i = 0;

		try {

			// Opened inside the try so that con stays null if getConnection fails, which the null
			// check in finally relies on.
			con = ServiceUtils.getConnection();

			short vendorID = 0;
			short modelID = 0;

			Hashtable qryHT = new Hashtable();
			String customb = new String();

			// patPeak must be non-null, because its activity time and repetition start are
			// dereferenced below; a NullPointerException is not caught by the SQLException
			// handler, though the finally block still commits and closes.
			PerfActivityTime patPeak = wpdNew.getPeakActivity();
			// Stored as the string "1" or "0"; getProfile reads it back as getCustom() > 0, so "1"
			// becomes true and "0" becomes false.
			if (wpdNew.isCustom() == true) {
				customb = "1";
			} else {
				customb = "0";

			}
			// Every value is put in as a String, with numbers converted by toString; for example,
			// a transfer size of 64 is stored as "64" and an IO demand of 2.5 as "2.5".
			qryHT.put(WorkloadProfileCmp.getColumnInfo("NAME"), wpdNew
					.getName());
			qryHT.put(WorkloadProfileCmp.getColumnInfo("AVGCACHEHOLDTIME"),
					Integer.toString(wpdNew.getAverageCacheHoldTime()));
			qryHT.put(WorkloadProfileCmp.getColumnInfo("AVGXFERSIZE"),
					Integer.toString(wpdNew.getAverageTransferSize()));
			qryHT.put(WorkloadProfileCmp.getColumnInfo("CUSTOM"), customb);
			qryHT.put(WorkloadProfileCmp.getColumnInfo("DESCRIPTION"), wpdNew
					.getDescription());
			qryHT.put(WorkloadProfileCmp.getColumnInfo("IODEMAND"), Double
					.toString(wpdNew.getIoDemand()));
			qryHT.put(WorkloadProfileCmp.getColumnInfo("RANDOMREADPERC"),
					Integer.toString(wpdNew.getRandomReadPerc()));
			qryHT.put(WorkloadProfileCmp.getColumnInfo("RANDOMWRITEPERC"),
					Integer.toString(wpdNew.getRandomWritePerc()));
			qryHT.put(WorkloadProfileCmp.getColumnInfo("READHITPERC"),
					Integer.toString(wpdNew.getReadCacheHitPerc()));
			qryHT.put(WorkloadProfileCmp.getColumnInfo("SEQREADPERC"),
					Integer.toString(wpdNew.getSequentialReadPerc()));
			qryHT.put(WorkloadProfileCmp.getColumnInfo("SEQWRITEPERC"),
					Integer.toString(wpdNew.getSequentialWritePerc()));
			qryHT.put(WorkloadProfileCmp.getColumnInfo("WRITEDESTAGEPERC"),
					Integer.toString(wpdNew.getWriteDestagePerc()));
			qryHT.put(WorkloadProfileCmp.getColumnInfo("TIMEOPT"), Integer
					.toString(patPeak.getTimeOption()));
			qryHT.put(WorkloadProfileCmp.getColumnInfo("MAXREPS"), Integer
					.toString(patPeak.getMaxRepetitions()));
			// The long produced by the chained getTime() calls is written as its decimal text, and
			// STARTDAY below is handled the same way.
			qryHT.put(WorkloadProfileCmp.getColumnInfo("TIME1"), Long
					.toString(patPeak.getActivityTime().getTime().getTime()));
			qryHT.put(WorkloadProfileCmp.getColumnInfo("DURATION"), Integer
					.toString(patPeak.getActivityDuration()));
			qryHT.put(WorkloadProfileCmp.getColumnInfo("STARTDAY"), Long
					.toString(patPeak.getRepetitionStart().getTime().getTime()));
			qryHT.put(WorkloadProfileCmp.getColumnInfo("REPETITION"), Integer
					.toString(patPeak.getMaxRepetitions()));

			// update in the database

			WorkloadProfileCmp wcmp = new WorkloadProfileCmp();
			wcmp.update(con, qryHT);

			
		} catch (SQLException exc) {
			getLoggingService().traceMsg(CLASSNAME, "modifyProfile",
					"Error writing to the WorkloadProfileData database");

			// The finally block still runs its commit and close before this exception reaches the
			// caller.
			throw (new IOException());

		} finally {

			// The commit and close run on success and on failure alike. A SQLException thrown here
			// is only logged: the IOException built below is caught at once, so the caller either
			// returns normally or sees the exception from the try block.
			try {
				if (con != null) {
					con.commit();
					con.close();
				}
			} catch (SQLException exc) {
				getLoggingService().traceMsg(CLASSNAME, "modifyProfile",
						"Problem Closing TPC DB");
				try {
					throw (new IOException());
				} catch (IOException e1) {

				}

			}

			
		}

		getLoggingService().traceExit(CLASSNAME, "modifyProfile",
				"");
	}

	/**
	 * Opens a connection, removes the row for strName and commits in finally; a SQLException from
	 * the delete reaches the caller as IOException.
	 */
	public void deleteProfile(String strName) throws IOException {
		getLoggingService().traceEntry(CLASSNAME, "deleteProfile",
				"");
		
		DBConnection con = null;

		String returnString = null;
		String[] astrRet = null;
		Collection colCreds = null;
		int i = 0;

		try {

			con = ServiceUtils.getConnection();

			short vendorID = 0;
			short modelID = 0;

			Hashtable qryHT = new Hashtable();

			qryHT.put(WorkloadProfileCmp.getColumnInfo("NAME"), strName);
			

			// delete from the database

			WorkloadProfileCmp wcmp = new WorkloadProfileCmp();
			// The row to remove is identified by the name set on wcmp before delete(con) is
			// called.
			wcmp.setName(strName);
			wcmp.delete(con);
			

		} catch (SQLException exc) {
			getLoggingService().traceMsg(CLASSNAME, "deleteProfile",
					"Error deleting from WorkloadProfileData database");

			throw (new IOException());

		} finally {

			try {
				if (con != null) {
					con.commit();
					con.close();
				}
			} catch (SQLException exc) {
				// As in modifyProfile, a failure to commit or close is only logged and does not
				// reach the caller.
				getLoggingService().traceMsg(CLASSNAME, "deleteProfile",
						"Problem Closing TPC DB");
				try {
					throw (new IOException());
				} catch (IOException e1) {

				}

			}

			
		}

		getLoggingService().traceExit(CLASSNAME, "deleteProfile",
				"");
	}

	/**
	 * Looks up one profile by exact name and rebuilds it, with its peak activity schedule, from
	 * the stored columns.
	 */
	public Planner_WorkloadProfile getProfile(String strName)
			throws IOException {

		DBConnection con = null;

		WorkloadProfileCmp test1 = null;
		Planner_WorkloadProfile wpdRetVal = null;
		getLoggingService().traceEntry(CLASSNAME, "getProfile",
				"");
		
		try {
			con = ServiceUtils.getConnection();

			Hashtable qryHT = new Hashtable();
			// The filter holds only the NAME column, so the cursor returns the rows whose name
			// matches strName.
			qryHT.put(WorkloadProfileCmp.getColumnInfo("NAME"), strName);
			WorkloadProfileCmp.WorkloadProfileCmpCursor cursor = WorkloadProfileCmp.getCursor(con,
					qryHT, null);
			// Created before the cursor is checked, but only used and returned when a row is
			// found.
			PerfActivityTime paTime = new PerfActivityTime();

			// Only the first matching row is read; any further rows with the same name are
			// ignored.
			if (cursor.next()) {
				// The five schedule columns are copied into paTime, which then becomes the peak
				// activity of the returned profile.
				WorkloadProfileCmp wpc = cursor.getObject();
				paTime.setMaxRepetitions(wpc.getMaxreps());
				paTime.setRepetitionStart(wpc.getStartday());
				paTime.setActivityDuration(wpc.getDuration());
				paTime.setTimeOption(wpc.getTimeopt());
				paTime.setActivityTime(wpc.getTime1());

				// name,desc,io demand,xfer size, rand read,rand write,seq
				// read,seq write,read hit,write destage,cache hold time
				wpdRetVal = new Planner_WorkloadProfile(wpc.getName(), wpc
						.getDescription(), wpc.getIodemand(), wpc
						.getAvgxfersize(), wpc.getRandomreadperc(), wpc
						.getRandomwriteperc(), wpc.getSeqreadperc(), wpc
						.getSeqwriteperc(), wpc.getReadhitperc(), wpc
						.getWritedestageperc(), wpc.getAvgcacheholdtime(),
						paTime, (wpc.getCustom()) > 0 ? true : false);
				
			}

			

		} catch (SQLException exc) {
			getLoggingService().traceMsg(CLASSNAME, "getProfile",
					"Problem Retrieving WorkloadProfile from the WorkloadProfileData TPC Table");
			
			throw (new IOException());
		} finally {

			try {
				if (con != null) {
					con.commit();
					con.close();
				}
			} catch (SQLException exc) {
				// A failure to commit or close is only logged; the profile that was found is still
				// returned.
				getLoggingService().traceMsg(CLASSNAME, "getProfile",
						"Problem Closing TPC DB");
				try {
					throw (new IOException());
				} catch (IOException e1) {

				}

			}

			
		}
		getLoggingService().traceExit(CLASSNAME, "getProfile",
				"");
		// Null here means no profile with this name; a failure reading it throws IOException.
		return wpdRetVal;
	}

	/**
	 * Reads every row with no filter and returns one Planner_WorkloadProfile per row, in cursor
	 * order.
	 */
	public Collection getAllProfiles() throws IOException {
		

		getLoggingService().traceEntry(CLASSNAME, "getAllProfiles",
				"");
		DBConnection con = null;

		Vector vecRet = null;
		WorkloadProfileCmp wpc = null;
		Planner_WorkloadProfile wpd = null;

		try {

			con = ServiceUtils.getConnection();

			// A null filter map applies no column conditions, so the query covers the whole table.
			WorkloadProfileCmp.WorkloadProfileCmpCursor cursor1 = WorkloadProfileCmp.getCursor(
					con, null, null);
			PerfActivityTime paTime = null;
			vecRet = new Vector();

			while (cursor1.next()) {
				wpc = cursor1.getObject();
				// A fresh PerfActivityTime is made for each row so that the returned profiles
				// never share one schedule object.
				paTime = new PerfActivityTime();
				paTime.setMaxRepetitions(wpc.getMaxreps());
				paTime.setRepetitionStart(wpc.getStartday());
				paTime.setActivityDuration(wpc.getDuration());
				paTime.setTimeOption(wpc.getTimeopt());
				paTime.setActivityTime(wpc.getTime1());

				wpd = new Planner_WorkloadProfile(wpc.getName(), wpc
						.getDescription(), wpc.getIodemand(), wpc
						.getAvgxfersize(), wpc.getRandomreadperc(), wpc
						.getRandomwriteperc(), wpc.getSeqreadperc(), wpc
						.getSeqwriteperc(), wpc.getReadhitperc(), wpc
						.getWritedestageperc(), wpc.getAvgcacheholdtime(),
						paTime, (wpc.getCustom()) > 0 ? true : false);
				vecRet.addElement(wpd);

			}

			

		} catch (SQLException exc) {
			// The trace message for a read failure here is empty, unlike the other methods.
			getLoggingService().traceMsg(CLASSNAME, "getAllProfiles", "");
	
			throw (new IOException());
		} finally {

			try {
				if (con != null) {
					con.commit();
					con.close();
				}
			} catch (SQLException exc) {
				// A commit or close failure is only logged; the Vector built so far is still
				// returned.
				getLoggingService().traceMsg(CLASSNAME, "getAllProfiles",
						"Problem Closing TPC DB");
				try {
					throw (new IOException());
				} catch (IOException e1) {

				}

			}
		}
		getLoggingService().traceExit(CLASSNAME, "getAllProfiles",
				"");
		// This is an empty Vector when the table has no rows; a failure reading it throws
		// IOException.
		return vecRet;
	}

	/**
	 * Checks its arguments, then passes the volume collection and peak time to
	 * WorkloadProfileHelper and returns that helper's analysis.
	 */
	public WorkloadAnalysis analyzeWorkload(Collection colVolNodes,
			PerfActivityTime patPeak) throws InvalidParameterException,
			SQLException, IOException {
		WorkloadAnalysis waRet = null;

		// check for invalid arguments
		if (patPeak == null) {
			// patPeak is checked first, so when both arguments are bad the caller gets code 2, not
			// code 1.
			throw new InvalidParameterException(2,
					"The specified peak activity information is invalid: null.");
		} else if (colVolNodes == null || colVolNodes.size() == 0) {
			// Null and empty are both rejected with code 1; for example, an empty list gives the
			// message "The specified list of volumes is empty.".
			throw new InvalidParameterException(1,
					"The specified list of volumes is "
							+ ((colVolNodes == null) ? "null." : "empty."));
		}

		waRet = new WorkloadAnalysis();

		WorkloadProfileHelper helper = new WorkloadProfileHelper();
		try {
			waRet = helper.analyzeWorkload(colVolNodes, patPeak);
		} catch (Exception exc) {
			exc.printStackTrace();
			throw (new SQLException(
					"Unable to access the performance manager database. ("
							+ exc.toString() + ")"));
		}

		return waRet;

	}

	public void predefineProfiles() throws Exception {
	}

	// /////////////////////////////////////////////////////////////////////////
	// //////////////
	// PRIVATE METHODS
	// /////////////////////////////////////////////////////////////////////////
	// //////////////
	private void createProfile(Planner_WorkloadProfile wpdNew, boolean bCustom)
			throws IOException {
	
		// Performs the insert for the public createProfile: it maps wpdNew to the same column map
		// as modifyProfile and writes it with WorkloadProfileCmp.insert.
		getLoggingService().traceEntry(CLASSNAME, "createProfile",
				"");
		DBConnection con = null;

		try {
			String returnString = null;
			String[] astrRet = null;
			Collection colCreds = null;
			int i = 0;

			con = ServiceUtils.getConnection();

			short vendorID = 0;
			short modelID = 0;

			Hashtable qryHT = new Hashtable();
			// As in modifyProfile, a null peak activity fails with a NullPointerException when its
			// fields are read below.
			PerfActivityTime patPeak = wpdNew.getPeakActivity();
			String customb = new String();

			if (wpdNew.isCustom() == true) {
				customb = "1";
			} else {
				customb = "0";

			}
			qryHT.put(WorkloadProfileCmp.getColumnInfo("NAME"), wpdNew
					.getName());
			qryHT.put(WorkloadProfileCmp.getColumnInfo("AVGCACHEHOLDTIME"),
					Integer.toString(wpdNew.getAverageCacheHoldTime()));
			qryHT.put(WorkloadProfileCmp.getColumnInfo("AVGXFERSIZE"),
					Integer.toString(wpdNew.getAverageTransferSize()));
			qryHT.put(WorkloadProfileCmp.getColumnInfo("CUSTOM"), customb);
			qryHT.put(WorkloadProfileCmp.getColumnInfo("DESCRIPTION"), wpdNew
					.getDescription());
			qryHT.put(WorkloadProfileCmp.getColumnInfo("IODEMAND"), Double
					.toString(wpdNew.getIoDemand()));
			qryHT.put(WorkloadProfileCmp.getColumnInfo("RANDOMREADPERC"),
					Integer.toString(wpdNew.getRandomReadPerc()));
			qryHT.put(WorkloadProfileCmp.getColumnInfo("RANDOMWRITEPERC"),
					Integer.toString(wpdNew.getRandomWritePerc()));
			qryHT.put(WorkloadProfileCmp.getColumnInfo("READHITPERC"),
					Integer.toString(wpdNew.getReadCacheHitPerc()));
			qryHT.put(WorkloadProfileCmp.getColumnInfo("SEQREADPERC"),
					Integer.toString(wpdNew.getSequentialReadPerc()));
			qryHT.put(WorkloadProfileCmp.getColumnInfo("SEQWRITEPERC"),
					Integer.toString(wpdNew.getSequentialWritePerc()));
			qryHT.put(WorkloadProfileCmp.getColumnInfo("WRITEDESTAGEPERC"),
					Integer.toString(wpdNew.getWriteDestagePerc()));
			qryHT.put(WorkloadProfileCmp.getColumnInfo("TIMEOPT"), Integer
					.toString(patPeak.getTimeOption()));
			qryHT.put(WorkloadProfileCmp.getColumnInfo("MAXREPS"), Integer
					.toString(patPeak.getMaxRepetitions()));
			qryHT.put(WorkloadProfileCmp.getColumnInfo("TIME1"), Long
					.toString(patPeak.getActivityTime().getTime().getTime()));
			qryHT.put(WorkloadProfileCmp.getColumnInfo("DURATION"), Integer
					.toString(patPeak.getActivityDuration()));
			qryHT.put(WorkloadProfileCmp.getColumnInfo("STARTDAY"), Long
					.toString(patPeak.getRepetitionStart().getTime().getTime()));
			qryHT.put(WorkloadProfileCmp.getColumnInfo("REPETITION"), Integer
					.toString(patPeak.getMaxRepetitions()));

			// add to the database

			WorkloadProfileCmp wcmp = new WorkloadProfileCmp();
			// Adds a new row from the map; a SQLException from the insert is logged and rethrown
			// as IOException after the finally block commits and closes.
			wcmp.insert(con, qryHT);

		} catch (SQLException exc) {
			getLoggingService().traceMsg(CLASSNAME, "createProfile",
					"Unable to add WorkloadProfile to the database");
			throw (new IOException());

		}

		finally {

			try {
				if (con != null) {
					// Committing here is what makes the insert permanent, and it happens only when
					// a connection was obtained.
					con.commit();
					con.close();
				}
			} catch (SQLException exc) {
				// A commit or close failure is only logged, so createProfile can return normally
				// even when the commit failed.
				getLoggingService().traceMsg(CLASSNAME, "createProfile",
						"Problem Closing TPC DB");
				try {
					throw (new IOException());
				} catch (IOException e1) {

				}

			}

			
		}
		getLoggingService().traceExit(CLASSNAME, "createProfile",
				"");

	}

}

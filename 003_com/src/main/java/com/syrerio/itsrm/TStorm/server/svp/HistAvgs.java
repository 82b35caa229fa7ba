/*
 * Rolls accumulated history statistics into weekly or monthly rows, all stamped with one timestamp
 * read through the connection at construction. average picks an accumulator type and a statistic
 * type, then drives one repository accessor per history kind in a fixed order. The user, group and
 * space passes divide accumulated sums by the accumulation count, insert the average and reset the
 * accumulator. The disk pass copies the latest rows, and the component and ping passes roll over
 * accumulators that pass a one-day threshold. Reusable holder objects kept in fields are refilled
 * row by row, and the disk, component and ping passes run under history locks that are released in
 * a finally block.
 */
package com.syrerio.itsrm.TStorm.server.svp;

import com.ibm.tpc.disk.discovery.SubsystemHist;
import com.syrerio.itsrm.Db.repository.TStatDbSumHist;
import com.syrerio.itsrm.TStorm.common.CompHist;
import com.syrerio.itsrm.TStorm.common.DiskHistory;
import com.syrerio.itsrm.TStorm.common.PingHist;
import com.syrerio.itsrm.TStorm.common.SSummaryHist;
import com.syrerio.itsrm.TStorm.common.STimeDist;
import com.syrerio.itsrm.TStorm.common.SUGHist;
import com.syrerio.itsrm.TStorm.common.UserOrGroup;
import com.syrerio.itsrm.TStorm.repository.TStatCompHist;
import com.syrerio.itsrm.TStorm.repository.TStatDiskHist;
import com.syrerio.itsrm.TStorm.repository.TStatFTypeHist;
import com.syrerio.itsrm.TStorm.repository.TStatPingHist;
import com.syrerio.itsrm.TStorm.repository.TStatSpaceHist;
import com.syrerio.itsrm.TStorm.repository.TStatTimeHist;
import com.syrerio.itsrm.TStorm.repository.TStatUserHist;
import com.syrerio.itsrm.backend.LockManager;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

public class HistAvgs {
	public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n5698-SRM\n(C)Copyright IBM Corp. 2000, 2002, 2004 All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication \nor disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Shared by every accessor built here and by setupOracle, so the commits in setupOracle and in
	 * the component and ping passes all act on this one connection.
	 */
	private Connection dbc;

	/**
	 * Serves both as selection criteria and as fetch target: average sets its type and timestamp
	 * before execSelect, and fetchAccumulator then overwrites it with each row.
	 */
	private SUGHist         ugAccumulator = new SUGHist();
	private SUGHist         ugAverage     = new SUGHist();
	private SSummaryHist    spAccumulator = new SSummaryHist();
	private SSummaryHist    spAverage     = new SSummaryHist();
	private DiskHistory     dskSnapShot   = new DiskHistory();
	private CompHist        cmpAccumulator = new CompHist();
	private PingHist        pngAccumulator = new PingHist();
	/**
	 * The count and size arrays of both holders are allocated lazily, with ten slots, by
	 * genTimeDistAverages.
	 */
	private STimeDist       tdAccumulator = new STimeDist();
	private STimeDist       tdAverage     = new STimeDist();

	/**
	 * Stays 0 if the constructor's read fails, and every row written by the run is then stamped
	 * with 0.
	 */
	private long timestamp;

	private String requestType;
	/**
	 * Read by every gen method, so those methods only work after average has set these for the
	 * run.
	 */
	private byte accumType;
	private byte statType;

	/**
	 * Any avgType other than WEEKLY_AVERAGE takes the monthly branch in average, not just
	 * MONTHLY_AVERAGE.
	 */
	public static final int WEEKLY_AVERAGE  = 0;
	public static final int MONTHLY_AVERAGE = 1;

	public HistAvgs(Connection dbc) {
		this.dbc = dbc;
		try {
			// Reading the time once means every average, snapshot and reset in one run carries the
			// same time.
			timestamp = SQLUtil.getTimestamp(dbc).getTime();
		} catch (Exception e) {
			e.printStackTrace();
			if (TraceLogger.enableTrace) TraceLogger.exception(HistAvgs.class.getName(),"HistAvgs",e);
		}
	} // HistAvgs

	/**
	 * Runs every pass in sequence on the first failure it stops, logs STS0030E and rethrows; later
	 * passes do not run, but all three locks are still released.
	 */
	public void average(int avgType) throws GeneralException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(HistAvgs.class.getName(),"average", "avgType");

		// accumulator / average statistic types: 3/1 weekly, 4/2 monthly
		if (avgType == WEEKLY_AVERAGE) {
			requestType = MessageLog.getMessageNoID("STS0203L");
			accumType = 3;
			statType  = 1;
		}
		else {
			requestType = MessageLog.getMessageNoID("STS0204L");
			accumType = 4;
			statType  = 2;
		}

		MessageLog.logMessage("STS0031I", requestType);

		try {
			// Gives the shared accumulator an identity object once, before it is used as criteria
			// and fetch target by the user and group passes.
			if (ugAccumulator.sugIdentity == null)
				ugAccumulator.sugIdentity = new UserOrGroup();
			TStatUserHist ugHistAccessor = new TStatUserHist(dbc);
			ugAccumulator.sugType = accumType;
			ugAccumulator.sugTimestamp = timestamp;
			// Must run before dateString is used: on Oracle it sets the session date format to the
			// same pattern getTimeString produces, so the string can be read as a date.
			setupOracle();
			String dateString = getTimeString(timestamp);
			ugAverage.sugType = statType;
			ugAverage.sugTimestamp = timestamp;
			ugHistAccessor.prepUserAverages(ugAverage, dateString);
			genUserHistAverages(ugHistAccessor);
			// The group pass reuses the same accessor and ugAccumulator as the user pass, so it
			// must follow closeAverages of the user pass.
			ugHistAccessor.prepGroupAverages();
			genUGAverages(ugHistAccessor);

			TStatSpaceHist spHistAccessor = new TStatSpaceHist(dbc);
			spAccumulator.sumType = accumType;
			spAccumulator.sumScanTime = timestamp;
			// genSpaceAverages runs twice on one accessor; the preceding prep call decides which
			// accumulator set execSelect reads.
			spHistAccessor.prepSpaceAverages();
			genSpaceAverages(spHistAccessor);
			spHistAccessor.prepFSAverages();
			genSpaceAverages(spHistAccessor);

			genTimeDistAverages(dateString);
			
			TStatFTypeHist ftHistAccessor = new TStatFTypeHist(dbc);
			ftHistAccessor.genAverages(accumType,statType,timestamp);

			// Locks are taken one at a time just before their pass; unLock is called for all three
			// names even when a pass failed before its lock was taken.
			LockManager.lock((short) 0, "History", "DiskHist",
			      (byte) 1, true);
			genDiskSnapShots();
			genSubsystemHist();

			LockManager.lock((short) 0, "History", "CompHist",
			      (byte) 1, true);
			genCmpAverages();

			LockManager.lock((short) 0, "History", "PingHist",
			      (byte) 1, true);
			genPngAverages();

			// generate the database monitor averages if a database was installed
			if (Server.isAnyDbInstalled()) {
				TStatDbSumHist dbHist = new TStatDbSumHist(dbc);
				dbHist.genAverages(accumType, statType, timestamp);
			} // if

			MessageLog.logMessage("STS0032I", requestType);
		} catch (GeneralException e) {
			if (TraceLogger.enableTrace)
	            TraceLogger.exception(HistAvgs.class.getName(),"average",e);
			MessageLog.logMessage(
				"STS0030E", requestType);
			if (TraceLogger.enableTrace)
	            TraceLogger.exit(HistAvgs.class.getName(),"average");
			throw e;
		} finally {
			LockManager.unLock((short) 0, "History", "DiskHist");
			LockManager.unLock((short) 0, "History", "CompHist");
			LockManager.unLock((short) 0, "History", "PingHist");
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit(HistAvgs.class.getName(),"average");
	}

	private void genUserHistAverages(TStatUserHist ugHistAccessor)
		throws GeneralException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(
				HistAvgs.class.getName(),
				"genUGAverages",
				"ugHistAccessor");

		// Each entry carries the file system, statistic and identity to
		// write an average for, then its accumulator is reset
		Vector fsIDVector = ugHistAccessor.getFSIDsBySugType(ugAccumulator);
		// Returns before closeAverages and before the trace exit when the accessor finds nothing.
		if (fsIDVector == null)
			return;
		int vectorSize = fsIDVector.size();
		SUGHist tempAvg = null;
		for (int i = 0; i < vectorSize; i++) {
			tempAvg = (SUGHist) fsIDVector.elementAt(i);
			ugAverage.sugFilesystemID = tempAvg.sugFilesystemID;
			ugAverage.sugStatisticID  = tempAvg.sugStatisticID;
			ugAverage.sugIdentity     = tempAvg.sugIdentity;
			ugAverage.sugType         = statType;
			ugAverage.sugTimestamp    = timestamp;
			ugAverage.sugAccumCount   = 0;

			// File and size values are not set on the average here; insertHistAvg receives the
			// source row's type alongside the holder.
			ugHistAccessor.insertHistAvg(ugAverage, tempAvg.sugType);

			// The accumulator is reset only after its average row is inserted, and it restarts at
			// this run's timestamp.
			tempAvg.sugTimestamp = timestamp;
			ugHistAccessor.resetAccumulator(tempAvg);
		}
		ugHistAccessor.closeAverages();
	} // genUserHistAverages

	private void genUGAverages(TStatUserHist ugHistAccessor) throws GeneralException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(HistAvgs.class.getName(),"genUGAverages", "ugHistAccessor");

		ugHistAccessor.execSelect(ugAccumulator);
		while (ugHistAccessor.fetchAccumulator(ugAccumulator)) {
			ugAverage.sugFilesystemID = ugAccumulator.sugFilesystemID;
			ugAverage.sugStatisticID  = ugAccumulator.sugStatisticID;
			ugAverage.sugIdentity     = ugAccumulator.sugIdentity;
			ugAverage.sugType         = statType;
			ugAverage.sugTimestamp    = timestamp;
			ugAverage.sugAccumCount   = 0;
			// Each sum is divided by the accumulation count, e.g. 700 files over 7 accumulations
			// gives 100.
			ugAverage.sugFileCount    =
			    ugAccumulator.sugFileCount  / ugAccumulator.sugAccumCount;
			ugAverage.sugTotalSize    =
			    ugAccumulator.sugTotalSize  / ugAccumulator.sugAccumCount;

			ugHistAccessor.insertHist(ugAverage);

			// Reset follows the insert, so a failed insert leaves the accumulator's sums intact
			// for a later run.
			ugAccumulator.sugTimestamp = timestamp;
			ugHistAccessor.resetAccumulator(ugAccumulator);
		}

		ugHistAccessor.closeAverages();

		if (TraceLogger.enableTrace)
			TraceLogger.exit(HistAvgs.class.getName(),"genUGAverages");
	} // genUGAverages

	private void genSpaceAverages(TStatSpaceHist spHistAccessor)
		throws GeneralException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(
				HistAvgs.class.getName(),
				"genSpaceAverages",
				"spHistAccessor");

		spHistAccessor.execSelect(spAccumulator);
		while (spHistAccessor.fetchAccumulator(spAccumulator)) {
			spAverage.sumFilesystemID = spAccumulator.sumFilesystemID;
			spAverage.sumStatisticID = spAccumulator.sumStatisticID;
			spAverage.sumType = statType;
			spAverage.sumScanTime = timestamp;
			spAverage.sumAccumCount = 0;
			// The same division applies to all four space values, e.g. free space 4000 over 4
			// accumulations gives 1000.
			spAverage.sumFreeSpace =
				spAccumulator.sumFreeSpace / spAccumulator.sumAccumCount;
			spAverage.sumUsedSpace =
				spAccumulator.sumUsedSpace / spAccumulator.sumAccumCount;
			spAverage.sumTotalSize =
				spAccumulator.sumTotalSize / spAccumulator.sumAccumCount;
			spAverage.sumFileCount =
				spAccumulator.sumFileCount / spAccumulator.sumAccumCount;

			spHistAccessor.insertHist(spAverage);

			spAccumulator.sumScanTime = timestamp;
			spHistAccessor.resetAccumulator(spAccumulator);
		}

		spHistAccessor.closeAverages();

		if (TraceLogger.enableTrace)
			TraceLogger.exit(HistAvgs.class.getName(),"genSpaceAverages");
	} // genSpaceAverages

	private void genDiskSnapShots() throws GeneralException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(
				HistAvgs.class.getName(),
				"genDiskSnapShots",
				"");

		TStatDiskHist dskHistAccessor = new TStatDiskHist(dbc);
		dskHistAccessor.prepSnapShots();
		// The snapshot is the latest disk row copied as is; only its type and timestamp change, so
		// no averaging happens.
		while (dskHistAccessor.fetchMostRecent(dskSnapShot)) {
			dskSnapShot.dkhType = statType;
			dskSnapShot.dkhTimestamp = timestamp;
			dskHistAccessor.insertHist(dskSnapShot);
		}
		dskHistAccessor.closeSnapShots();

		if (TraceLogger.enableTrace)
			TraceLogger.exit(HistAvgs.class.getName(),"genDiskSnapShots");
	} // genDiskSnapShots

/**
 * This tells subsystem to create weekly/monthly aggregate usage.
 */
	private void genSubsystemHist() throws GeneralException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(
				HistAvgs.class.getName(),
				"genSubsystemHist",
				"");

		SubsystemHist ssHist = new SubsystemHist(dbc);
		// Aggregation is delegated with only the statistic type and timestamp; no accumulator type
		// is passed.
		ssHist.aggregateHist ( statType, timestamp );
		ssHist = null;

		if (TraceLogger.enableTrace)
			TraceLogger.exit(HistAvgs.class.getName(),"genSubsystemHist");
	} // genSubsystemHist

	private void genCmpAverages() throws GeneralException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(
				HistAvgs.class.getName(),
				"genCmpAverages",
				"");

		TStatCompHist cmpHistAccessor = new TStatCompHist(dbc);
		cmpHistAccessor.prepAverages(accumType);
		// The holder's type starts as accumType and is restored to it after each insert, so update
		// writes back to the accumulator row.
		cmpAccumulator.chStatisticType = accumType;
		while (cmpHistAccessor.fetch(cmpAccumulator)) {
			// 24*60*60*1000 is 86,400,000 milliseconds, one day; accumulators whose chMonitorStart
			// is not above it are left untouched.
			if (cmpAccumulator.chMonitorStart > 24*60*60*1000) {
				// The row is inserted under the statistic type, then zeroed and switched back to
				// accumType for the update, and each row is committed on its own.
				cmpAccumulator.chStatisticType = statType;
				cmpHistAccessor.insert(cmpAccumulator);

				cmpAccumulator.chMonitorStart = 0;
				cmpAccumulator.chMonitorEnd   = 0;
				cmpAccumulator.chDownTime     = 0;
				cmpAccumulator.chPowerCycles  = 0;
				cmpAccumulator.chStatisticType = accumType;
				cmpHistAccessor.update(cmpAccumulator);
				cmpHistAccessor.commit();
			}
		}
		cmpHistAccessor.closeAverages();

		if (TraceLogger.enableTrace)
			TraceLogger.exit(HistAvgs.class.getName(),"genCmpAverages");
	} // genCmpAverages

	private void genPngAverages() throws GeneralException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(
				HistAvgs.class.getName(),
				"genPngAverages",
				"");

		TStatPingHist pngHistAccessor = new TStatPingHist(dbc);
		pngHistAccessor.prepAverages(accumType);
		pngAccumulator.pngStatisticType = accumType;
		while (pngHistAccessor.fetch(pngAccumulator)) {
			if (pngAccumulator.pngMonitorStart > 24*60*60*1000) {
				pngAccumulator.pngStatisticType = statType;
				// The accumulated transit time becomes a mean, e.g. 5000 over 50 received gives
				// 100; with none received the value is inserted unchanged.
				if (pngAccumulator.pngReceived > 0)
					pngAccumulator.pngAvgTransitTime /= pngAccumulator.pngReceived;
				pngHistAccessor.insert(pngAccumulator);

				pngAccumulator.pngMonitorStart = 0;
				pngAccumulator.pngMonitorEnd   = 0;
				pngAccumulator.pngTransmitted  = 0;
				pngAccumulator.pngReceived     = 0;
				pngAccumulator.pngDamaged      = 0;
				// The minimum restarts at Integer.MAX_VALUE so the first later sample replaces it.
				pngAccumulator.pngMinTransitTime  = Integer.MAX_VALUE;
				pngAccumulator.pngMaxTransitTime  = 0;
				pngAccumulator.pngAvgTransitTime  = 0;
				pngAccumulator.pngStatisticType = accumType;
				pngHistAccessor.update(pngAccumulator);
				pngHistAccessor.commit();
			}
		}
		pngHistAccessor.closeAverages();

		if (TraceLogger.enableTrace)
			TraceLogger.exit(HistAvgs.class.getName(),"genPngAverages");
	} // genPngAverages

	private void genTimeDistAverages(String date) throws GeneralException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(
				HistAvgs.class.getName(),
				"genTimeDistAverages",
				"");

		// A null tdSizes is taken to mean all four arrays are unset, so they are allocated once
		// per instance.
		if (tdAccumulator.tdSizes == null) {
			tdAccumulator.tdCounts = new long[10];
			tdAccumulator.tdSizes  = new long[10];
			tdAverage.tdCounts = new long[10];
			tdAverage.tdSizes  = new long[10];
			tdAccumulator.tdScanTime = timestamp;
			tdAverage.tdScanTime     = timestamp;
		}

		TStatTimeHist tdHistAccessor = new TStatTimeHist(dbc);
		tdAccumulator.tdHistType = accumType;
		tdHistAccessor.prepAverages(tdAccumulator, statType, date);
		Vector fsIDVector = tdHistAccessor.getFilesystems(tdAccumulator);
		if (fsIDVector == null)
			return;
		int vectorSize = fsIDVector.size();
		STimeDist timeDist = null;
		tdAverage.tdHistType = statType;
		tdAverage.tdAccumCount = 0;
		for (int i = 0; i < vectorSize; i++) {
			timeDist = (STimeDist) fsIDVector.elementAt(i);

			timeDist.tdScanTime = timestamp;
			// The accumulator type travels through tdAccumulator.tdHistType, set to accumType just
			// above.
			tdHistAccessor.insertHistAvg(timeDist, tdAccumulator.tdHistType);

			tdHistAccessor.resetAccumulator(timeDist);
		}
		tdHistAccessor.closeAverages();

		if (TraceLogger.enableTrace)
			TraceLogger.exit(HistAvgs.class.getName(),"genTimeDistAverages");
	} // genTimeDistAverages

	/**
	 * Acts only on Oracle; SQL errors are printed and swallowed so averaging goes on with the
	 * session's default date format.
	 */
	void setupOracle() {
		if (SQLUtil.isOracle()) {
			String alterSQL = "ALTER SESSION SET NLS_DATE_FORMAT='YYYY-MM-DD HH24:MI:SS'";
			Statement ps = null;
			try {
				ps = dbc.createStatement();
				ps.executeUpdate(alterSQL);
				// Commits right after the ALTER SESSION statement on the shared connection.
				dbc.commit();
			} catch (SQLException ignore) {
				ignore.printStackTrace();
			} finally {
				try {
					if (ps != null) ps.close();
				} catch (SQLException ignore) {
					ignore.printStackTrace();
				}
			}
		}
	} // setupOracle
		
	/**
	 * Builds the Timestamp from the field but the Oracle branch from the parameter; average passes
	 * the field, so both branches see the same time.
	 */
	String getTimeString(long timeStamp) {
		String time = null;
		Timestamp ts = new Timestamp(timestamp);
		if (! SQLUtil.isOracle()) {
			// Timestamp.toString gives yyyy-mm-dd hh:mm:ss followed by fractional seconds, e.g.
			// "2000-01-02 03:04:05.0".
			time = ts.toString();
		} else {
			Date date = new Date(timeStamp);
			SimpleDateFormat df  = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String str = null;
			// Matches the session NLS_DATE_FORMAT set in setupOracle, with no fractional seconds.
			time = df.format(date);
		}
		return (time);
	} // getTimeString
} // HistAvgs

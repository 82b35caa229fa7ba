package com.ibm.tpc.perf.stats;

import com.ibm.tpc.infrastructure.database.AutoIdentifier;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.BspBlockManifest;
import com.ibm.tpc.infrastructure.database.tables.TPrfBspStatsTable;
import com.ibm.tpc.infrastructure.database.tables.TPrfTBspStatsTable;
import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.discovery.PmBspUtilities;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.logging.ILoggingService;

import java.sql.SQLException;

/**
 * <p>Common utility routines for handling <code>PdBspStatsData</code> data.</p>
 */
public class BspPerfStatsUtils
{
	/**
	 * holds the NonCounter columns used for summary level 1 data
	 * (TPrfBspStats table).
	 */

	private static final String [] bspStatsCols = {
		"TIME_ID",     "ELEMENT_ID",    "COMP_TYPE",     "DEV_ID",
		"INTERVAL_LEN",  "CLOCK_TICK_INTERVAL", "M_UTIL_PERC",
		"M_POOL_ACT"
	}; 
	/**
	 * holds the NonCounter columns used for summary level 2 and 3 data
	 * (TPrfTBspStats table).
	 */
	private static final String [] bspTStatsCols = { 
		"TIME_ID",     "SNAPSHOT_ID",   "ZONE", "SAMPLE_TIME",
		"ELEMENT_ID",    "COMP_TYPE",     "DEV_ID",     "INTERVAL_LEN",
		"REC_ID", "SAMPLE_NUM", "CLOCK_TICK_INTERVAL",
		"M_UTIL_PERC", "M_POOL_ACT"
	}; 


	/** Holds a static reference to this class for logging.*/
	private static BspPerfStatsUtils thisObject = new BspPerfStatsUtils();

	/**
	 * Prepare the SQL Statement to insert the data into the database.
	 *
	 * @param logger - Logger object for tracing
	 * @param datum  - PdPerfStatsData object to get list of counters from.
	 * @param con    - DBConnection used by the calling DB object used to
	 * prepare the statement. 
	 * @param hasDevId - boolean to inidcate if the DEV_ID column should be inserted. 
	 * @return DBPreparedStatement - Prepared statement for the insertion of
	 * the data.
	 * @throws SQLException if any unexpected error occurs.
	 */
	protected static DBPreparedStatement prepareStatement(
			ILoggingService logger,
			PdPerfStatsData datum,
			DBConnection con,
			boolean hasDevId)
			throws SQLException
	{
		// Builds the column list in the exact order loadBspData binds parameters: the fixed
		// non-counter columns first, then one column per counter in element map position order.
		// Both methods must be called with the same summary level, element map and hasDevId, or
		// values land in the wrong columns.
		final String methodName = "prepareStatement";
		logger.traceEntry(thisObject, methodName);

		String tableName = null;
		
		// The caller must pass a PdBspStatsData, or this cast throws ClassCastException.
		PdBspStatsData bspDatum = (PdBspStatsData)datum;

		final int summLevel = datum.getSummLevel();
		final BssdElementMap map = bspDatum.getElementMap();
		// The total column count is the map's counter count plus the fixed columns added per
		// level. For example, level 1 with 3 counters gives 8 + 3 = 11 columns.
		int numColumns = map.getElementCount();
		String [] columnNames = null;
		String [] nonCounterCols = null;
		switch (summLevel) {
			// Level 1 writes to the detail table, which has no snapshot, zone, sample or record
			// columns.
			case 1: {
				tableName = TPrfBspStatsTable.getTablename();
				numColumns += bspStatsCols.length;
				nonCounterCols = bspStatsCols; 
				break;
			}
			// Levels 2 and 3 share one table and one column layout; the level is not written as a
			// column of its own.
			case 2:
			case 3: {
				tableName = TPrfTBspStatsTable.getTablename();
				numColumns += bspTStatsCols.length; 
				nonCounterCols = bspTStatsCols; 
				break;
			}
			// Any other level leaves nonCounterCols null, and the arraycopy that follows then
			// throws NullPointerException.
			default : {
				break;
			}
		}
		
		// now assign the column names
		columnNames = new String[numColumns];
		
		// Now copy the non-counter columns 
		System.arraycopy(nonCounterCols, 0, columnNames, 0,
				nonCounterCols.length);
		
		// Now we need to add the columns associated with the counters,
		// in element map position order
		for(int i =0, columnNumber = nonCounterCols.length; i <
		map.getElementCount(); i++, columnNumber++) {
			final BssdCounter counter = map
			.getCounterAtPosition(i);
			columnNames[columnNumber] = counter.getDbColumnName();
		}
		
		// hasDevId is passed through, so the shared routine decides whether the DEV_ID entry in
		// columnNames is used. loadBspData skips binding DEV_ID under the same flag.
		DBPreparedStatement dbStmt =
				PerfStatsUtils.prepareStatement(
					logger, con, tableName, columnNames, hasDevId);
		
		logger.traceExit(thisObject, methodName);
		return dbStmt;
	}

	/**
	 * Method to load all of the BSP stats data calculated for this sample
	 * period into the database.
	 *
	 * @param dbPSt
	 * @param perfStatsData
	 * @param timeId
	 * @param hasDevId
	 * @throws SQLException
	 */
	protected static void loadBspData(
			DBPreparedStatement dbPSt,
			PdPerfStatsData perfStatsData,
			final int timeId,
			boolean hasDevId) throws SQLException {
		// Parameters are bound positionally, and the order must match the column arrays built by
		// prepareStatement for the same level. Binding stops one slot early when hasDevId is
		// false, which shifts every later parameter down by one.
		final PdBspStatsData datum = (PdBspStatsData)perfStatsData;
		
		short paramCounter = 1;
		
		final int summLevel = datum.getSummLevel();
		switch (summLevel) {
			case 1: {
				dbPSt.setInt(paramCounter++, timeId);
				dbPSt.setInt(paramCounter++, datum.getCompId().getCompKey());// ELEMENT_ID
				dbPSt.setShort(paramCounter++,
						datum.getCompId().getCompType());// COMP_TYPE
				if (hasDevId) {
					dbPSt.setInt(paramCounter++, datum.getCompId().getDeviceId().getDeviceKey());// DEV_ID
				}
				dbPSt.setInt(paramCounter++, datum.getIntervalLen());// INTERVAL_LEN 
				dbPSt.setInt(paramCounter++, datum.getClockTickInterval());// CLOCK_TICK_INTERVAL
				// Utilisation is stored as a whole percentage, truncated rather than rounded; any
				// negative value is stored as the marker -1. For example, 0.456 becomes 45.6 and
				// is stored as 45, and reading it back gives 0.45.
				dbPSt.setShort(paramCounter++,
						(short)(datum.getUtilPerc() < 0.0 ? -1.0000 : datum.getUtilPerc() *
								100));// M_UTIL_PERC
				// The pool activity score adds 0.5 before the int cast, so positive values are
				// rounded to the nearest integer. For example, 0.456 becomes 46.1 and is stored as
				// 46, while any negative value is stored as -1.
				dbPSt.setInt(paramCounter++,
						(int)(datum.getPoolActivityScore() < 0.0 ? -1.0 : datum.getPoolActivityScore() *
								100 + .50));// M_POOL_ACT
				break;
			}
			// Levels 2 and 3 require the datum to be a PdSumSmisStats, because the zone, sample
			// time and sample count exist only there.
			case 3:
			case 2:
				final PdSumSmisStats sumDatum = (PdSumSmisStats) datum;
				dbPSt.setInt(paramCounter++, timeId);
				dbPSt.setInt(paramCounter++, sumDatum.getCompId().getDeviceId().getSnapshotId());// SNAPSHOT_ID
				dbPSt.setShort(paramCounter++, sumDatum.getZone());// ZONE
				// A sample time of 0 is stored as 1, so this column never receives 0.
				dbPSt.setShort(paramCounter++, (sumDatum.getSmpTime() == 0 ? (short)1 :sumDatum.getSmpTime() ));// SAMPLE_TIME
				dbPSt.setInt(paramCounter++, sumDatum.getCompId().getCompKey());// ELEMENT_ID
				dbPSt.setShort(paramCounter++,
						sumDatum.getCompId().getCompType());// COMP_TYPE
				if (hasDevId) {
					dbPSt.setInt(paramCounter++, sumDatum.getCompId().getDeviceId().getDeviceKey());// DEV_ID
				}
				dbPSt.setInt(paramCounter++, sumDatum.getIntervalLen());// INTERVAL_LEN
				// Each summary row gets a fresh identifier from AutoIdentifier. The arguments are
				// passed as they stand.
				dbPSt.setInt(paramCounter++,
						AutoIdentifier.getIdentifier(12, 1));// REC_ID
				dbPSt.setShort(paramCounter++,
						(short)(sumDatum.getNumOfSamples()));// SAMPLE_NUM
				dbPSt.setInt(paramCounter++, sumDatum.getClockTickInterval());// CLOCK_TICK_INTERVAL
				dbPSt.setShort(paramCounter++, (short)(sumDatum.getUtilPerc() < 0.0 ? -1.0000
                : sumDatum.getUtilPerc() * 100));// M_UTIL_PERC
				dbPSt.setInt(paramCounter++,
                    (int)(sumDatum.getPoolActivityScore( ) < 0.0 ? -1.0
                            : sumDatum.getPoolActivityScore( ) * 100 + .50));// M_POOL_ACT

				break;
			default:
				break;
		}
		
		// Counter values follow the fixed columns in element map position order, matching
		// prepareStatement. A null map binds no counters, whereas prepareStatement itself would
		// fail on a null map.
		final BssdElementMap map = datum.getElementMap();
		
		if (map != null) {
			for(int i =0; i < map.getElementCount(); i++) {
				final BssdCounter counter = map
						.getCounterAtPosition(i);
				dbPSt.setLong(paramCounter++,datum.getBssdCounterValue(counter));
			}
		}
	}

	/**
	 * Create the SmpSmis stats object.
	 *
	 * @param rsResults
	 * @param ptsDev
	 * @param iSrvZone
	 * @param interval
	 * @param compId
	 * @param inComplete
	 * @return Object - the appropriate SmpSmis stats object.
	 *
	 * @throws SQLException
	 */
	protected static Object populateSmpSmisStat(DBResultSet rsResults,
			PerfTimestamp ptsDev, final int iSrvZone,
			final int interval, 
			final ComponentId compId,
			final boolean inComplete) throws SQLException
	{
		// Delegates to the private overload, which fills in the fields shared with the summary
		// form.
		PdSmpSmisStats smpStat = new PdSmpSmisStats();
			
		smpStat = (PdSmpSmisStats)populateSmpSmisStat(rsResults, ptsDev,
				iSrvZone, interval, compId, inComplete, smpStat);

		return smpStat;
	}


	/**
	 * Create the SumSmis stats object.
	 *
	 * @param rsResults
	 * @param ptsDev
	 * @param iSrvZone
	 * @param interval
	 * @param compId
	 * @param inComplete
	 * @return Object - the appropriate SumSmis stats object.
	 *
	 * @throws SQLException
	 */
	protected static Object populateSumSmisStat(DBResultSet rsResults,
			PerfTimestamp ptsDev, final int iSrvZone,
			final int interval, 
			final ComponentId compId,
			final boolean inComplete) throws SQLException
	{
		// Reuses the shared population and then reads the three summary-only columns. These
		// columns must be non-null in the result set, or unboxing them throws
		// NullPointerException.
		PdSumSmisStats sumStat = new PdSumSmisStats();
			
		sumStat = (PdSumSmisStats)populateSmpSmisStat(rsResults, ptsDev,
				iSrvZone, interval, compId, inComplete, sumStat);
		
		Integer sZone = (Integer)rsResults.getObject("ZONE");
		sumStat.setZone(sZone.shortValue());
		
		Integer sSmpTime = (Integer)rsResults.getObject("SAMPLE_TIME");
		sumStat.setSmpTime(sSmpTime.shortValue());
		
		Integer sSmpNum = (Integer)rsResults.getObject("SAMPLE_NUM");
		sumStat.setNumOfSamples(sSmpNum.shortValue());
		
		return sumStat;
	}
	

	/**
	 * Private utility method to populate a PdSmpSmisStats object.
	 *
	 * @param rsResults
	 * @param ptsDev
	 * @param iSrvZone
	 * @param interval
	 * @param compId
	 * @param inComplete
	 * @param smpStat
	 * @return SmpSmis stats object populated with the data from the
	 * resultset.
	 *
	 * @throws SQLException
	 */
	private static Object populateSmpSmisStat(DBResultSet rsResults,
			PerfTimestamp ptsDev, final int iSrvZone,
			final int interval, 
			final ComponentId compId,
			final boolean inComplete,
			PdSmpSmisStats smpStat) throws SQLException {
		// Time, interval, component and incomplete flag come from the caller, not from the result
		// set.
		smpStat.setTime(ptsDev, iSrvZone);

		smpStat.setIntervalLen(interval);
		smpStat.setCompId(compId);
		smpStat.setIncomplete(inComplete);
	
		// CLOCK_TICK_INTERVAL may be SQL NULL, and in that case the object keeps its existing
		// clock tick value.
		final Object clockTickInt = rsResults.getObject("CLOCK_TICK_INTERVAL");
		if (clockTickInt != null) {
		final int intTickInt =
			(Integer)clockTickInt;
			smpStat.setClockTickInterval(intTickInt);
		}
		
		// getShort returns 0 for SQL NULL, so wasNull() must be checked immediately after it,
		// before any other column is read. Dividing by 100 reverses the scaling applied on insert.
		final short sUtilPerc = rsResults.getShort("M_UTIL_PERC");
		if (!rsResults.wasNull()) 
		{
			smpStat.setUtilPerc((double)sUtilPerc / (double)100.0000);
		}
		// The value is read as a short, so a stored score outside the short range does not come
		// back as it was written.
		final int iActScore = rsResults.getShort("M_POOL_ACT");
		if (!rsResults.wasNull()) 
		{
			smpStat.setPoolActivityScore((double)iActScore / (double)100.00);
		}
			
		final Number totalIops  = (Number)rsResults.getObject("TOTAL_IOPS");
		final Number kbXfrd = (Number)rsResults.getObject("KBYTES_TRANSFERRED");
		final Number readIops = (Number)rsResults.getObject("READ_IOPS");
		final Number readHitIops = (Number)rsResults.getObject("READ_HIT_IOPS");
		final Number kbRead = (Number)rsResults.getObject("KBYTES_READ");
		final Number writeIops =
			(Number)rsResults.getObject("WRITE_IOPS");
		final Number writeHitIops =
			(Number)rsResults.getObject("WRITE_HIT_IOPS");
		final Number kbWritten =
			(Number)rsResults.getObject("KBYTES_WRITTEN");
		
		final Number totalTime =  
			(Number)rsResults.getObject("IO_TIME_COUNTER");
		final Number idleTime =  
			(Number)rsResults.getObject("IDLE_TIME_COUNTER");
		final Number readTime =  
			(Number)rsResults.getObject("READ_IO_TIME_COUNTER");
		final Number writeTime =  
			(Number)rsResults.getObject("WRITE_IO_TIME_COUNTER");
		final Number readHitTime =  
			(Number)rsResults.getObject("READ_HIT_IO_TIME_COUNTER");
		final Number writeHitTime =  
			(Number)rsResults.getObject("WRITE_HIT_IO_TIME_COUNTER");
		final Number maintOps =  
			(Number)rsResults.getObject("MAINT_IOPS");
		
		final Number maintTime =  
			(Number)rsResults.getObject("MAINT_TIME_COUNTER");
		
		// populate the manifest bit array
		final BspBlockManifest manifest =
			new BspBlockManifest(
					compId.getDeviceId().getDeviceKey(),
					compId.getCompKey(),
					-1,
					(short)1,
					(short)1,
					((kbXfrd == null) ? (short)0 : (short)1),
					((totalTime == null) ? (short)0 : (short)1),
					((readIops == null) ? (short)0 : (short)1),
					((readHitIops == null) ? (short)0 : (short)1),
					((readTime == null) ? (short)0 : (short)1),
					((readHitTime == null) ? (short)0 : (short)1),
					((kbRead == null) ? (short)0 : (short)1),
					((writeIops == null) ? (short)0 : (short)1),
					((writeHitIops == null) ? (short)0 : (short)1),
					((writeTime == null) ? (short)0 : (short)1),
					((writeHitTime == null) ? (short)0 : (short)1),
					((kbWritten == null) ? (short)0 : (short)1),
					((idleTime == null) ? (short)0 : (short)1),
					((maintOps == null) ? (short)0 : (short)1),
					((maintTime == null) ? (short)0 : (short)1));
		// The element map must be set before any counter values are recorded on the object.
		final BssdElementMap elementMap =
			PmBspUtilities.findMatchingElementMap(
					manifest);
		smpStat.setElementMap(elementMap);
		
		// TOTAL_IOPS is dereferenced without a null check, so a NULL value in that column throws
		// NullPointerException.
		smpStat.setBssdCounterValue(
				BssdCounter.TOTAL_IOS,
				totalIops.longValue());
		
		if (kbXfrd != null) {
			smpStat.setBssdCounterValue(
					BssdCounter.KBYTES_TRANSFERRED,
					kbXfrd.longValue());
		}
		
		if (readIops != null) {
			smpStat.setBssdCounterValue(
					BssdCounter.READ_IOS,
					readIops.longValue());
		}
		
		if (readHitIops != null) {
			smpStat.setBssdCounterValue(
					BssdCounter.READ_HIT_IOS,
					readHitIops.longValue());
		}
		
		if (kbRead != null) {
			smpStat.setBssdCounterValue(
					BssdCounter.KBYTES_READ,
					kbRead.longValue());
		}
		
		if (writeIops != null) {
			smpStat.setBssdCounterValue(
					BssdCounter.WRITE_IOS,
					writeIops.longValue());
		}
		
		if (writeHitIops != null) {
			smpStat.setBssdCounterValue(
					BssdCounter.WRITE_HIT_IOS,
					writeHitIops.longValue());
		}
		
		if (kbWritten != null) {
			smpStat.setBssdCounterValue(
					BssdCounter.KBYTES_WRITTEN,
					kbWritten.longValue());
		}

		if (totalTime != null) {
			smpStat.setBssdCounterValue(
					BssdCounter.IO_TIME_COUNTER,
					totalTime.longValue());
		}
		
		if (idleTime != null) {
			smpStat.setBssdCounterValue(
					BssdCounter.IDLE_TIME_COUNTER,
					idleTime.longValue());
		}
		
		if (readTime != null) {
			smpStat.setBssdCounterValue(
					BssdCounter.READ_IO_TIME_COUNTER,
					readTime.longValue());
		}
		
		if (writeTime != null) {
			smpStat.setBssdCounterValue(
					BssdCounter.WRITE_IO_TIME_COUNTER,
					writeTime.longValue());
		}
		
		if (readHitTime != null) {
			smpStat.setBssdCounterValue(
					BssdCounter.READ_HIT_IO_TIME_COUNTER,
					readHitTime.longValue());
		}
		
		if (writeHitTime != null) {
			smpStat.setBssdCounterValue(
					BssdCounter.WRITE_HIT_IO_TIME_COUNTER,
					writeHitTime.longValue());
		}
		
		if (maintOps != null) {
			smpStat.setBssdCounterValue(
					BssdCounter.MAINT_OP,
					maintOps.longValue());
		}
		
		if (maintTime != null) {
			smpStat.setBssdCounterValue(
					BssdCounter.MAINT_TIME_COUNTER,
					maintTime.longValue());
		}
		return smpStat;
	}
}

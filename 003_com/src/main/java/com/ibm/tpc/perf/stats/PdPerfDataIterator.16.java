package com.ibm.tpc.perf.stats;

import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

import java.sql.SQLException;
import java.util.Iterator;

/**
 * Each populate helper reads only the row the cursor is on and never moves the cursor, so the
 * caller must position rsResults before calling and advance it afterwards.
 */
public class PdPerfDataIterator implements Iterator {

	/**
	 * Processes a current row of rsResults, populates a PdSumLdiskStats identified by 
	 * the given ptsDev, iSrvZone, interval, compId, incomplete and summLevel attribute.
	 * A returned PdSumLdiskStats contains remaining attributes retrieved from a database.
	 * @param rsResults SQL query result
	 * @param ptsDev timestamp of the sample
	 * @param iSrvZone server time zone
	 * @param interval interval length
	 * @param compId component id
	 * @param incomplete whether the sample is incomplete
	 * @param summLevel summary level
	 * @return PdSumLdiskStats populated with data from the current row
	 */
	private PdSumLdiskStats populateSumLdisk(DBResultSet rsResults, PerfTimestamp ptsDev, int iSrvZone,
			int interval, ComponentId compId, boolean incomplete, short summLevel) throws SQLException {
		// All columns are read before the stats object is built, so a failed read throws
		// SQLException before any object is made.
		short sZone = rsResults.getShort("ZONE");
		short sSmpTime = rsResults.getShort("SAMPLE_TIME");
		int sSmpNum = rsResults.getInt("SAMPLE_NUM");
		double rIos = rsResults.getDouble("READ_IO");
		double wIos = rsResults.getDouble("WRITE_IO");
		double rKb = rsResults.getDouble("READ_KB");
		double wKb = rsResults.getDouble("WRITE_KB");
		double rTime = rsResults.getDouble("READ_E_TIME");
		double wTime = rsResults.getDouble("WRITE_E_TIME");
		double rQTime = rsResults.getDouble("READ_Q_TIME");
		double wQTime = rsResults.getDouble("WRITE_Q_TIME");
		// Unlike the Mdisk helper, Ldisk peak times are always set, with whatever getDouble
		// returns for the column.
		double pRETime = rsResults.getDouble("PEAK_READ_E_TIME");
		double pWETime = rsResults.getDouble("PEAK_WRITE_E_TIME");
		double pRQTime = rsResults.getDouble("PEAK_READ_Q_TIME");
		double pWQTime = rsResults.getDouble("PEAK_WRITE_Q_TIME");
		
		PdSumLdiskStats sLdiskStats = new PdSumLdiskStats();
		// The timestamp is paired with the server time zone passed in, not with the ZONE column
		// read from the row.
		sLdiskStats.setTime(ptsDev, iSrvZone);
		sLdiskStats.setIntervalLen(interval);
		sLdiskStats.setCompId(compId);
		sLdiskStats.setIncomplete(incomplete);
		sLdiskStats.setSummLevel(summLevel);
		sLdiskStats.setZone(sZone);
		sLdiskStats.setSmpTime(sSmpTime);
		sLdiskStats.setNumOfSamples(sSmpNum);
		sLdiskStats.setReadIos(rIos);
		sLdiskStats.setWriteIos(wIos);
		sLdiskStats.setReadKb(rKb);
		sLdiskStats.setWriteKb(wKb);
		sLdiskStats.setReadETime(rTime);
		sLdiskStats.setWriteETime(wTime);
		sLdiskStats.setReadQTime(rQTime);
		sLdiskStats.setWriteQTime(wQTime);
		sLdiskStats.setPeakReadETime(pRETime);
		sLdiskStats.setPeakWriteETime(pWETime);
		sLdiskStats.setPeakReadQTime(pRQTime);
		sLdiskStats.setPeakWriteQTime(pWQTime);
		
		return sLdiskStats;
	}
	
	/**
	 * Processes a current row of rsResults, populates a PdSumMdiskStats identified by 
	 * the given ptsDev, iSrvZone, interval, compId, incomplete and summLevel attribute.
	 * A returned PdSumMdiskStats contains remaining attributes retrieved from a database.
	 * @param rsResults SQL query result
	 * @param ptsDev timestamp of the sample
	 * @param iSrvZone server time zone
	 * @param interval interval length
	 * @param compId component id
	 * @param incomplete whether the sample is incomplete
	 * @param summLevel summary level
	 * @return PdSumMdiskStats populated with data from the current row
	 */
	private PdSumMdiskStats populateSumMdisk(DBResultSet rsResults, PerfTimestamp ptsDev, int iSrvZone,
			int interval, ComponentId compId, boolean incomplete, short summLevel) throws SQLException {
		
		short sZone = rsResults.getShort("ZONE");
		short sSmpTime = rsResults.getShort("SAMPLE_TIME");
		int sSmpNum = rsResults.getInt("SAMPLE_NUM");
		double rIos = rsResults.getDouble("READ_IO");
		double wIos = rsResults.getDouble("WRITE_IO");
		double rKb = rsResults.getDouble("READ_KB");
		double wKb = rsResults.getDouble("WRITE_KB");
		double rTime = rsResults.getDouble("READ_E_TIME");
		double wTime = rsResults.getDouble("WRITE_E_TIME");
		double rQTime = rsResults.getDouble("READ_Q_TIME");
		double wQTime = rsResults.getDouble("WRITE_Q_TIME");
		
		PdSumMdiskStats sMdiskStats = new PdSumMdiskStats();
		sMdiskStats.setTime(ptsDev, iSrvZone);
		sMdiskStats.setIntervalLen(interval);
		sMdiskStats.setCompId(compId);
		sMdiskStats.setIncomplete(incomplete);
		sMdiskStats.setSummLevel(summLevel);
		sMdiskStats.setZone(sZone);
		sMdiskStats.setSmpTime(sSmpTime);
		sMdiskStats.setNumOfSamples(sSmpNum);
		sMdiskStats.setReadIos(rIos);
		sMdiskStats.setWriteIos(wIos);
		sMdiskStats.setReadKb(rKb);
		sMdiskStats.setWriteKb(wKb);
		sMdiskStats.setReadETime(rTime);
		sMdiskStats.setWriteETime(wTime);
		sMdiskStats.setReadQTime(rQTime);
		sMdiskStats.setWriteQTime(wQTime);
		// Peak values are set only when the column holds a value
		Object pRETime = rsResults.getObject("PEAK_READ_E_TIME");
		// A non-NULL value is cast to Double, so the column must come back as a Double object; any
		// other numeric type throws ClassCastException here.
		if (pRETime != null) {
			sMdiskStats.setPeakReadETime( ((Double)pRETime).doubleValue() );
		}
		Object pWETime = rsResults.getObject("PEAK_WRITE_E_TIME");
		if (pWETime != null) {
			sMdiskStats.setPeakWriteETime( ((Double)pWETime).doubleValue() );
		}
		Object pRQTime = rsResults.getObject("PEAK_READ_Q_TIME");
		if (pRQTime != null) {
			sMdiskStats.setPeakReadQTime( ((Double)pRQTime).doubleValue() );
		}
		Object pWQTime = rsResults.getObject("PEAK_WRITE_Q_TIME");
		if (pWQTime != null) {
			sMdiskStats.setPeakWriteQTime( ((Double)pWQTime).doubleValue() );
		}
		
		return sMdiskStats;
	}
	
	/**
	 * Processes a current row of rsResults, populates a PdSumVdiskStats identified by 
	 * the given ptsDev, iSrvZone, interval, compId, incomplete and summLevel attribute.
	 * A returned PdSumVdiskStats contains remaining attributes retrieved from a database.
	 * @param rsResults SQL query result
	 * @param ptsDev timestamp of the sample
	 * @param iSrvZone server time zone
	 * @param interval interval length
	 * @param compId component id
	 * @param incomplete whether the sample is incomplete
	 * @param summLevel summary level
	 * @return PdSumVdiskStats populated with data from the current row
	 */
	private PdSumVdiskStats populateSumVdisk(DBResultSet rsResults, PerfTimestamp ptsDev, int iSrvZone,
			int interval, ComponentId compId, boolean incomplete, short summLevel) throws SQLException {
		
		short sZone = rsResults.getShort("ZONE");
		short sSmpTime = rsResults.getShort("SAMPLE_TIME");
		int sSmpNum = rsResults.getInt("SAMPLE_NUM");
		double rIos = rsResults.getDouble("READ_IO");
		double wIos = rsResults.getDouble("WRITE_IO");
		double rKb = rsResults.getDouble("READ_KB");
		double wKb = rsResults.getDouble("WRITE_KB");
		// Vdisk rows use READ_TIME and WRITE_TIME rather than the READ_E_TIME and WRITE_E_TIME
		// columns read for Ldisk and Mdisk.
		double rTime = rsResults.getDouble("READ_TIME");
		double wTime = rsResults.getDouble("WRITE_TIME");

		// Peak times are read as int, unlike the double peaks of Ldisk and Mdisk, and are set with
		// no NULL check.
		int pRTime = rsResults.getInt("PEAK_READ_TIME");
		int pWTime = rsResults.getInt("PEAK_WRITE_TIME");

		double gMW = rsResults.getDouble("GM_WRITES");
		double gMWOLAp = rsResults.getDouble("GM_WRITE_OLAPS");
		double gMWTime = rsResults.getDouble("GM_WRITE_TIME");

		// Cache sizes are read as long rather than double to match the setter types.
		long rCKb = rsResults.getLong("READ_CACHE_KB");
		long wCKb = rsResults.getLong("WRITE_CACHE_KB");

		double rTrack = rsResults.getDouble("READ_TRKS");
		double wTrack = rsResults.getDouble("WRITE_TRKS");
		double wFastT = rsResults.getDouble("WRITE_FAST_TRKS");
		double wThruT = rsResults.getDouble("WRITE_THRU_TRKS");
		double wFlshT = rsResults.getDouble("WRITE_FLSH_TRKS");
		double wOFLWT = rsResults.getDouble("WRITE_OFLW_TRKS");
		double prstT = rsResults.getDouble("PRESTAGE_TRKS");
		double destT = rsResults.getDouble("DESTAGE_TRKS");
		double rHitT = rsResults.getDouble("READ_HIT_TRKS");
		double prstHT = rsResults.getDouble("PRESTAGE_HIT_TRKS");
		double dWHT = rsResults.getDouble("DIRTY_WRITE_HIT_TRKS");

		PdSumVdiskStats sVdiskStats = new PdSumVdiskStats();

		sVdiskStats.setTime(ptsDev, iSrvZone);
		sVdiskStats.setIntervalLen(interval);
		sVdiskStats.setCompId(compId);
		sVdiskStats.setIncomplete(incomplete);
		sVdiskStats.setSummLevel(summLevel);
		sVdiskStats.setZone(sZone);
		sVdiskStats.setSmpTime(sSmpTime);
		sVdiskStats.setNumOfSamples(sSmpNum);
		sVdiskStats.setReadIos(rIos);
		sVdiskStats.setWriteIos(wIos);
		sVdiskStats.setReadKb(rKb);
		sVdiskStats.setWriteKb(wKb);
		sVdiskStats.setReadTime(rTime);
		sVdiskStats.setWriteTime(wTime);

		sVdiskStats.setPeakReadTime(pRTime);
		sVdiskStats.setPeakWriteTime(pWTime);

		sVdiskStats.setGmWriteIos(gMW);
		sVdiskStats.setGmOlapIos(gMWOLAp);
		sVdiskStats.setGmWriteTime(gMWTime);

		sVdiskStats.setReadCacheSz(rCKb);
		sVdiskStats.setWriteCacheSz(wCKb);

		sVdiskStats.setReadTracks(rTrack);
		sVdiskStats.setWriteTracks(wTrack);

		sVdiskStats.setFastWriteTracks(wFastT);
		sVdiskStats.setWriteThroughTracks(wThruT);
		sVdiskStats.setFlushThroughTracks(wFlshT);
		sVdiskStats.setCacheOverflowTracks(wOFLWT);

		sVdiskStats.setPrestageTracks(prstT);
		sVdiskStats.setDestageTracks(destT);

		sVdiskStats.setReadHitTracks(rHitT);
		sVdiskStats.setPrestageHitTracks(prstHT);
		sVdiskStats.setDirtyWriteHitTracks(dWHT);
		// The following values are set only when the column is not NULL
		double hTime = rsResults.getDouble("HOST_TIME");
		// wasNull refers to the most recent get call, so each check must stay directly after the
		// read of its own column; moving another read in between checks the wrong column.
		if (!rsResults.wasNull()) {
			sVdiskStats.setHostAttribTime(hTime);
		}
		double nprfIo = rsResults.getDouble("M_NPRF_IO");
		if (!rsResults.wasNull()) {
			sVdiskStats.setNonPrefNodeIo(nprfIo);
		}
		double nprfKb = rsResults.getDouble("M_NPRF_KB");
		if (!rsResults.wasNull()) {
			sVdiskStats.setNonPrefNodeKb(nprfKb);
		}
		// Utilization is stored as an integer in hundredths; 4550 becomes 45.5.
		int util = rsResults.getInt("M_VOL_UTIL");
		if (!rsResults.wasNull()) {
			// The cast to double comes before the division; integer division would turn 4550 into
			// 45 and drop the fraction.
			sVdiskStats.setVolUtil( (double)util / 100);
		}
		Object mRIos = rsResults.getObject("MAX_READ_IO");
		// Max values stay unset when the column is NULL, so a missing value is kept apart from a
		// real zero.
		if (mRIos != null) {
			sVdiskStats.setMaxReadIo( ((Double)mRIos).doubleValue() );
		}
		Object mWIos = rsResults.getObject("MAX_WRITE_IO");
		if (mWIos != null) {
			sVdiskStats.setMaxWriteIo( ((Double)mWIos).doubleValue() );
		}
		Object mRETime = rsResults.getObject("MAX_READ_E_TIME");
		if (mRETime != null) {
			sVdiskStats.setMaxReadETime( ((Double)mRETime).doubleValue() );
		}
		Object mWETime = rsResults.getObject("MAX_WRITE_E_TIME");
		if (mWETime != null) {
			sVdiskStats.setMaxWriteETime( ((Double)mWETime).doubleValue() );
		}
		Object mRHits = rsResults.getObject("MAX_READ_HITS");
		if (mRHits != null) {
			sVdiskStats.setMaxReadHits( ((Double)mRHits).doubleValue() );
		}
		Object mNDIo = rsResults.getObject("MAX_NVS_DELAY_IO");
		if (mNDIo != null) {
			sVdiskStats.setMaxNvsDelayIo( ((Double)mNDIo).doubleValue() );
		}
		Object mWXS = rsResults.getObject("MAX_WRITE_XFER_SIZE");
		if (mWXS != null) {
			sVdiskStats.setMaxWriteXferSize( ((Double)mWXS).doubleValue() );
		}
		// Stored in hundredths like M_VOL_UTIL, and set only when the column is not NULL.
		int maxUtil = rsResults.getInt("MAX_VOL_UTIL");
		if (!rsResults.wasNull()) {
			sVdiskStats.setMaxVolUtil( (double)maxUtil / 100);
		}

		return sVdiskStats;
	}
	
}

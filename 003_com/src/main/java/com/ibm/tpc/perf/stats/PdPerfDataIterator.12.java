package com.ibm.tpc.perf.stats;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

import java.sql.SQLException;
import java.util.Iterator;

/**
 * Row-to-object helpers for performance data. Each populate method reads only the current row of
 * the given result set and never moves the cursor.
 */
public class PdPerfDataIterator implements Iterator {

	/**
	 * Creates a summary system statistics object from the current row of rsResults.
	 * @param rsResults result set to get values from
	 * @return the summary system statistics of the current row
	 * @throws SQLException if a column cannot be read
	 */
	private PdSumSystemStats populateSumSys(DBResultSet rsResults, PerfTimestamp ptsDev, int iSrvZone,
			int interval, ComponentId compId, boolean incomplete, short sumLevel)
		throws SQLException {
		// Header fields come from the caller rather than the row, so every row read into one call
		// shares the timestamp, interval, component and summary level passed in.
		PdSumSystemStats sumSysStats = new PdSumSystemStats();
		sumSysStats.setTime(ptsDev, iSrvZone);
		sumSysStats.setIntervalLen(interval);
		sumSysStats.setCompId(compId);
		sumSysStats.setIncomplete(incomplete);
		sumSysStats.setSummLevel(sumLevel);
		// Mandatory columns are cast straight to Integer or Double and unboxed. A NULL here throws
		// NullPointerException, and a column of another JDBC type throws ClassCastException;
		// neither is caught, so one bad row aborts the whole method.
		sumSysStats.setZone(((Integer)rsResults.getObject("ZONE")).shortValue());
		sumSysStats.setSmpTime(((Integer)rsResults.getObject("SAMPLE_TIME")).shortValue());
		sumSysStats.setNumOfSamples((Integer)rsResults.getObject("SAMPLE_NUM"));
		sumSysStats.setPorts(((Integer)rsResults.getObject("NUM_PORTS")).shortValue());
		sumSysStats.setArrays(((Integer)rsResults.getObject("NUM_ARRAYS")).shortValue());
		sumSysStats.setVols((Integer)rsResults.getObject("NUM_VOLS"));
		sumSysStats.setBReadIos(((Double)rsResults.getObject("BACK_READ_IO")));
		sumSysStats.setBWriteIos(((Double)rsResults.getObject("BACK_WRITE_IO")));
		// Stored KB values are scaled by 128 on the way out, e.g. a BACK_READ_KB of 2.5 becomes
		// 320.0. Every KB column in this class uses the same factor, including the optional port,
		// PPRC and front ones.
		sumSysStats.setBReadKb(((Double)rsResults.getObject("BACK_READ_KB")).doubleValue()*128);
		sumSysStats.setBWriteKb(((Double)rsResults.getObject("BACK_WRITE_KB")).doubleValue()*128);

		Double bRTime = ((Double)rsResults.getObject("BACK_READ_TIME"));
		// Stored time values are scaled by 16, e.g. a BACK_READ_TIME of 3.0 becomes 48.0. The same
		// factor is applied to every time column in this class.
		sumSysStats.setBReadTime(bRTime.doubleValue()* 16.0);
		Double bWTime = ((Double)rsResults.getObject("BACK_WRITE_TIME"));
		sumSysStats.setBWriteTime(bWTime.doubleValue()* 16.0);

		Double fRIo = ((Double)rsResults.getObject("FRNT_READ_NRM_IO")); 
		sumSysStats.setFReadNIos(fRIo);
		Double fWIo = ((Double)rsResults.getObject("FRNT_WRITE_NRM_IO"));
		sumSysStats.setFWriteNIos(fWIo);
		Double fSRIo = ((Double)rsResults.getObject("FRNT_READ_SEQ_IO"));
		sumSysStats.setFReadSIos(fSRIo);
		Double fSWIo = ((Double)rsResults.getObject("FRNT_WRITE_SEQ_IO"));
		sumSysStats.setFWriteSIos(fSWIo);

		Double fRHit = ((Double)rsResults.getObject("FRNT_READ_NRM_HITS"));
		sumSysStats.setFReadNHits(fRHit);
		Double fWHit = ((Double)rsResults.getObject("FRNT_WRITE_NRM_HITS"));
		sumSysStats.setFWriteNHits(fWHit);
		Double fSRHit = ((Double)rsResults.getObject("FRNT_READ_SEQ_HITS"));
		sumSysStats.setFReadSHits(fSRHit);
		Double fSWHit = ((Double)rsResults.getObject("FRNT_WRITE_SEQ_HITS"));
		sumSysStats.setFWriteSHits(fSWHit);

		Double d2cn = ((Double)rsResults.getObject("FRNT_D2C_NRM"));
		sumSysStats.setFD2CN(d2cn);
		Double d2cs = ((Double)rsResults.getObject("FRNT_D2C_SEQ"));
		sumSysStats.setFD2CS(d2cs);
		Double c2d = ((Double)rsResults.getObject("FRNT_C2D"));
		sumSysStats.setFC2D(c2d);

		Double dfwNIo = ((Double)rsResults.getObject("FRNT_DFW_NRM_IO"));
		sumSysStats.setFDfwNIos(dfwNIo);
		Double dfwSIo = ((Double)rsResults.getObject("FRNT_DFW_SEQ_IO"));
		sumSysStats.setFDfwSIos(dfwSIo);
		Double delayIo = ((Double)rsResults.getObject("FRNT_DELAY_IO"));
		sumSysStats.setFDelayIos(delayIo);

		Double rmr = ((Double)rsResults.getObject("FRNT_RMR"));
		sumSysStats.setFRmr(rmr);
		Double rmrHit = ((Double)rsResults.getObject("FRNT_RMR_HITS"));
		sumSysStats.setFRmrHits(rmrHit);
		Double qwp = ((Double)rsResults.getObject("FRNT_QWP"));
		sumSysStats.setFQwp(qwp);

		Integer mAvgHTime = ((Integer)rsResults.getObject("M_AVG_HOLD_TIME"));
		sumSysStats.setMAvgHoldTime(mAvgHTime.shortValue());
		Integer mUtilTime = ((Integer)rsResults.getObject("M_UTIL_PERC"));
		// The stored percentage is turned into a fraction, e.g. 75 becomes 0.75. shortValue()
		// first narrows it to 16 bits, so values outside the short range would wrap before
		// dividing.
		sumSysStats.setMUPerc(1.0*mUtilTime.shortValue()/100.0);

		/* port stats are optional */
		Object pRIo = rsResults.getObject("PORT_SEND_IO");
		// Optional columns are tested for null before casting, and the setter is skipped when the
		// value is NULL. The object then keeps its initial value for that field, never 0 from this
		// row.
		if(pRIo != null) {
			sumSysStats.setPReadIos(((Double)pRIo));
		}
		Object pWIo = rsResults.getObject("PORT_RECV_IO");
		if(pWIo != null) {
			sumSysStats.setPWriteIos(((Double)pWIo));
		}
		Object pRKb = rsResults.getObject("PORT_SEND_KB");
		if(pRKb != null) {
			sumSysStats.setPReadKb(((Double)pRKb).doubleValue()*128);
		}
		Object pWKb = rsResults.getObject("PORT_RECV_KB");
		if(pWKb != null) {
			sumSysStats.setPWriteKb(((Double)pWKb).doubleValue()*128);
		}
		Object pRTime = rsResults.getObject("PORT_SEND_TIME");
		if(pRTime != null){
			sumSysStats.setPReadTime(((Double)pRTime).doubleValue() * 16.0);
		}
		Object pWTime = rsResults.getObject("PORT_RECV_TIME");
		if(pWTime != null) {
			sumSysStats.setPWriteTime(((Double)pWTime).doubleValue() * 16.0);
		}
				
		/* PPRC stats are also optional */
		Object pprcSIo = rsResults.getObject("PPRC_SEND_IO");
		if(pprcSIo != null) {
			sumSysStats.setPprcSendIos(((Double)pprcSIo));
		}
		Object pprcRIo = rsResults.getObject("PPRC_RECV_IO");
		if(pprcRIo != null) {
			sumSysStats.setPprcRecvIos(((Double)pprcRIo));
		}
		Object pprcSKb = rsResults.getObject("PPRC_SEND_KB");
		if(pprcSKb != null) {
			sumSysStats.setPprcSendKb(((Double)pprcSKb).doubleValue() * 128.0);
		}
		Object pprcRKb = rsResults.getObject("PPRC_RECV_KB");
		if(pprcRKb != null) {
			sumSysStats.setPprcRecvKb(((Double)pprcRKb).doubleValue() * 128.0);
		}
		Object pprcSTime = rsResults.getObject("PPRC_SEND_TIME");
		if(pprcSTime != null) {
			sumSysStats.setPprcSendTime(((Double)pprcSTime).doubleValue() * 16.0);
		}
		Object pprcRTime = rsResults.getObject("PPRC_RECV_TIME");
		if(pprcRTime != null) {
			sumSysStats.setPprcRecvTime(((Double)pprcRTime).doubleValue() * 16.0);
		}
		Object fRKb = rsResults.getObject("FRNT_READ_KB");
		if(fRKb != null) {
			sumSysStats.setFReadKb(((Double)fRKb).doubleValue() * 128.0);
		}
		Object fWKb = rsResults.getObject("FRNT_WRITE_KB");
		if(fWKb != null) {
			sumSysStats.setFWriteKb(((Double)fWKb).doubleValue() * 128.0);
		}
		Object fRTime = rsResults.getObject("FRNT_READ_TIME");
		if(fRTime != null) {
			sumSysStats.setFReadTime(((Double)fRTime).doubleValue() * 16.0);
		}
		Object fWTime = rsResults.getObject("FRNT_WRITE_TIME");
		if(fWTime != null) {
			sumSysStats.setFWriteTime(((Double)fWTime).doubleValue() * 16.0);
		}
		Object pprcIos = rsResults.getObject("FRNT_XRC_XFR_TRKS");
		if(pprcIos != null) {
			sumSysStats.setPprcIos(((Double)pprcIos));
		}
		Object hpfRIos = rsResults.getObject("FRNT_HPF_READ_IO");
		if(hpfRIos != null) {
			sumSysStats.setHpfReadIos(((Double)hpfRIos));
		}
		Object hpfWIos = rsResults.getObject("FRNT_HPF_WRITE_IO");
		if(hpfWIos != null) {
			sumSysStats.setHpfWriteIos(((Double)hpfWIos));
		}
		/*
		 * fibre channel collection values
		 * the following stats are optional
		 */
		Object errorFrames = rsResults.getObject("ERROR_FRAMES");
		if(errorFrames != null) {
			sumSysStats.setErrorFrames(((Double)errorFrames));
		}
		Object linkFailures = rsResults.getObject("LINK_FAILURES");
		if(linkFailures != null) {
			sumSysStats.setLinkFailures(((Double)linkFailures));
		}
		Object lossOfSyncCount = rsResults.getObject("LOSS_OF_SYNC_COUNT");
		if(lossOfSyncCount != null) {
			sumSysStats.setLossOfSyncCount(((Double)lossOfSyncCount));
		}
		Object lossOfSignalCount = rsResults.getObject("LOSS_OF_SIGNAL_COUNT");
		if(lossOfSignalCount != null) {
			sumSysStats.setLossOfSignalCount(((Double)lossOfSignalCount));
		}
		Object crcErrors = rsResults.getObject("CRC_ERRORS");
		if(crcErrors != null) {
			sumSysStats.setCrcErrors(((Double)crcErrors));
		}
		Object primitiveSeqPrtErrCnt = rsResults.getObject("PRIMITIVE_SEQ_PRT_ERR_CNT");
		if(primitiveSeqPrtErrCnt != null) {
			sumSysStats.setPrimitiveSeqPrtErrCnt(((Double)primitiveSeqPrtErrCnt));
		}
		Object invalidTransmissionWords = rsResults.getObject("INVALID_TRANSMISSION_WORDS");
		if(invalidTransmissionWords != null) {
			sumSysStats.setInvalidTransmissionWords(((Double)invalidTransmissionWords));
		}
		Object linkResetsTransmitted = rsResults.getObject("LINK_RESETS_TRANSMITTED");
		if(linkResetsTransmitted != null) {
			sumSysStats.setLinkResetsTransmitted(((Double)linkResetsTransmitted));
		}
		Object linkResetsReceived = rsResults.getObject("LINK_RESETS_RECEIVED");
		if(linkResetsReceived != null) {
			sumSysStats.setLinkResetsReceived(((Double)linkResetsReceived));
		}
		Object outOfOrderdataCount = rsResults.getObject("OUT_OF_ORDER_DATA_COUNT");
		if(outOfOrderdataCount != null) {
			sumSysStats.setOutOfOrderDataCount(((Double)outOfOrderdataCount));
		}
		Object outOfOrderAckCount = rsResults.getObject("OUT_OF_ORDER_ACK_COUNT");
		if(outOfOrderAckCount != null) {
			sumSysStats.setOutOfOrderAckCount(((Double)outOfOrderAckCount));
		}
		Object duplicateFrameCount = rsResults.getObject("DUPLICATE_FRAME_COUNT");
		if(duplicateFrameCount != null) {
			sumSysStats.setDuplicateFrameCount(((Double)duplicateFrameCount));
		}
		Object invalidRelativeOffsets = rsResults.getObject("INVALID_RELATIVE_OFFSETS");
		if(invalidRelativeOffsets != null) {
			sumSysStats.setInvalidRelativeOffsets(((Double)invalidRelativeOffsets));
		}
		Object seqTimeoutCount = rsResults.getObject("SEQ_TIMEOUT_COUNT");
		if(seqTimeoutCount != null) {
			sumSysStats.setSeqTimeoutCount(((Double)seqTimeoutCount));
		}
		// These fibre channel columns are read with getDouble, which turns NULL into 0.0. Unlike
		// the optional columns above, a missing value cannot be told apart from a real zero.
		sumSysStats.setAbortCount(rsResults.getDouble("ABORT_CNT"));
		sumSysStats.setExchangesHighCount(rsResults.getDouble("EXCHG_HIGH"));
		sumSysStats.setBusyCount(rsResults.getDouble("EXCHG_BUSY"));
		sumSysStats.setExchangeOverrunCount(rsResults.getDouble("EXCHG_OVERRUN"));
		sumSysStats.setZeroSendBuffCredTime(rsResults.getDouble("ZBC_SEND_TIME"));
		sumSysStats.setZeroRecvBuffCredTime(rsResults.getDouble("ZBC_RECV_TIME"));


		return sumSysStats;
	}
	
	/**
	 * Builds host summary statistics from the current row. Unlike the system and controller
	 * variants, this reads with typed getters, so NULL columns become 0 instead of throwing. The
	 * KB, time, XRC and HPF fields use wasNull to mark them unavailable.
	 */
	private PdSumHostStats populateSumHost(	DBResultSet rsResults,
			PerfTimestamp ptsDev,
			int				iSrvZone,
			int             interval,
			ComponentId compId,
			boolean incomplete,
			short sumLevel)
	throws SQLException {
		PdSumHostStats pshs = new PdSumHostStats();
		pshs.setTime(ptsDev, iSrvZone);
		pshs.setCompId(compId);
		pshs.setIntervalLen(interval);
		pshs.setIncomplete(incomplete);
		pshs.setSummLevel(sumLevel);

		// getShort and getInt return 0 for NULL, so a missing zone, sample time or volume count is
		// stored as 0 without any flag.
		pshs.setZone(rsResults.getShort("ZONE"));
		pshs.setSmpTime(rsResults.getShort("SAMPLE_TIME"));
		pshs.setNumOfSamples(rsResults.getInt("SAMPLE_NUM"));
		pshs.setVols(rsResults.getInt("NUM_VOLS"));

		pshs.setFReadNIos(rsResults.getLong("READ_NRM_IO"));
		pshs.setFWriteNIos(rsResults.getLong("WRITE_NRM_IO"));
		pshs.setFReadSIos(rsResults.getLong("READ_SEQ_IO"));
		pshs.setFWriteSIos(rsResults.getLong("WRITE_SEQ_IO"));
		pshs.setFReadNHits(rsResults.getLong("READ_NRM_HITS"));
		pshs.setFWriteNHits(rsResults.getLong("WRITE_NRM_HITS"));
		pshs.setFReadSHits(rsResults.getLong("READ_SEQ_HITS"));
		pshs.setFWriteSHits(rsResults.getLong("WRITE_SEQ_HITS"));

		pshs.setFD2CN(rsResults.getLong("D2C_NRM_TRKS"));
		pshs.setFD2CS(rsResults.getLong("D2C_SEQ_TRKS"));
		pshs.setFC2D(rsResults.getLong("C2D_TRKS"));

		pshs.setFDfwNIos(rsResults.getLong("DFW_NRM_IO"));
		pshs.setFDfwSIos(rsResults.getLong("DFW_SEQ_IO"));
		pshs.setFDelayIos(rsResults.getLong("DFW_DELAY_IO"));

		pshs.setFRmr(rsResults.getLong("RMR_IO"));
		pshs.setFRmrHits(rsResults.getLong("RMR_HITS"));
		pshs.setFQwp(rsResults.getLong("QUICK_WRITE_PROM"));

		pshs.setFReadKb(rsResults.getLong("READ_KB")*128);
		// wasNull() reports only on the most recent getter call, so it must come straight after
		// getLong("READ_KB") with no other column read in between. A NULL column comes back from
		// getLong as 0, so 0*128 is stored and the flag below is what marks the value as missing.
		if (rsResults.wasNull())
			pshs.setFReadKbAvail(false);

		pshs.setFWriteKb(rsResults.getLong("WRITE_KB")*128);
		if (rsResults.wasNull())
			pshs.setFWriteKbAvail(false);

		pshs.setFReadTime(rsResults.getLong("READ_TIME")*16);
		if (rsResults.wasNull())
			pshs.setFReadTimeAvail(false);
		
		pshs.setFWriteTime(rsResults.getLong("WRITE_TIME")*16);
		if (rsResults.wasNull())
			pshs.setFWriteTimeAvail(false);
		/* field XRC_XFR_TRKS */
		pshs.setPprcIos(rsResults.getLong("XRC_XFR_TRKS"));
		// NULL is recorded here as -1 rather than through an availability flag as for the KB and
		// time fields above. The 0 stored by getLong is overwritten, so consumers must treat
		// negative counts as unavailable.
		if(rsResults.wasNull()) {
			pshs.setPprcIos(-1);
		}
		pshs.setHpfReadIos(rsResults.getLong("HPF_READ_IO"));
		if(rsResults.wasNull()) {
			pshs.setHpfReadIos(-1);
		}
		pshs.setHpfWriteIos(rsResults.getLong("HPF_WRITE_IO"));
		if(rsResults.wasNull()) {
			pshs.setHpfWriteIos(-1);
		}

		return pshs;
	}
	
	/**
	 * Builds controller summary statistics from the current row. The mandatory columns throw on
	 * NULL in the same way as populateSumSys, and only the front KB, time, XRC and HPF columns may
	 * be NULL.
	 */
	private PdSumContrStats populateSumContr(DBResultSet rsResults, PerfTimestamp ptsDev, int iSrvZone,
			int interval, ComponentId compId, boolean incomplete, short sumLevel)
		throws SQLException {
		PdSumContrStats sumContrStats = new PdSumContrStats();
		sumContrStats.setTime(ptsDev, iSrvZone);
		sumContrStats.setIntervalLen(interval);
		sumContrStats.setCompId(compId);
		sumContrStats.setIncomplete(incomplete);
		sumContrStats.setSummLevel(sumLevel);

		/* zone */
		Integer strZone = (Integer)rsResults.getObject("ZONE");
		// Unboxing a NULL ZONE throws NullPointerException before any later column is read.
		sumContrStats.setZone(strZone.shortValue());

		/* sample time */
		Integer sSmpTime = (Integer)rsResults.getObject("SAMPLE_TIME");
		sumContrStats.setSmpTime(sSmpTime.shortValue());

		/* sample number */
		Integer sSmpNum = (Integer)rsResults.getObject("SAMPLE_NUM");
		sumContrStats.setNumOfSamples(sSmpNum);

		Integer sNumArray = (Integer)rsResults.getObject("NUM_ARRAYS");
		sumContrStats.setArrays(sNumArray.shortValue());

		Integer iNumVol = ((Integer)rsResults.getObject("NUM_VOLS"));
		sumContrStats.setVols(iNumVol);

		/* back i/os */
		Double bRIo = ((Double)rsResults.getObject("BACK_READ_IO"));
		sumContrStats.setBReadIos(bRIo);

		Double bWIo = ((Double)rsResults.getObject("BACK_WRITE_IO"));
		sumContrStats.setBWriteIos(bWIo);

		Double bRKb = ((Double)rsResults.getObject("BACK_READ_KB"));
		// Same 128 scaling as the system stats, e.g. a BACK_READ_KB of 4.0 becomes 512.0.
		sumContrStats.setBReadKb(bRKb.doubleValue() * 128);

		Double bWKb = ((Double)rsResults.getObject("BACK_WRITE_KB"));
		sumContrStats.setBWriteKb(bWKb.doubleValue() * 128);

		Double bRTime = ((Double)rsResults.getObject("BACK_READ_TIME"));
		// Same 16 scaling as the system stats, e.g. a BACK_READ_TIME of 0.5 becomes 8.0.
		sumContrStats.setBReadTime(bRTime.doubleValue() * 16.0);

		Double bWTime = ((Double)rsResults.getObject("BACK_WRITE_TIME"));
		sumContrStats.setBWriteTime(bWTime.doubleValue() * 16.0);
		
		/* front i/o numbers */
		Double fRIo = ((Double)rsResults.getObject("FRNT_READ_NRM_IO")); 
		sumContrStats.setFReadNIos(fRIo);

		Double fWIo = ((Double)rsResults.getObject("FRNT_WRITE_NRM_IO"));
		sumContrStats.setFWriteNIos(fWIo);

		Double fSRIo = ((Double)rsResults.getObject("FRNT_READ_SEQ_IO"));
		sumContrStats.setFReadSIos(fSRIo);

		Double fSWIo = ((Double)rsResults.getObject("FRNT_WRITE_SEQ_IO"));
		sumContrStats.setFWriteSIos(fSWIo);

		Double fRHit = ((Double)rsResults.getObject("FRNT_READ_NRM_HITS"));
		sumContrStats.setFReadNHits(fRHit);

		Double fWHit = ((Double)rsResults.getObject("FRNT_WRITE_NRM_HITS"));
		sumContrStats.setFWriteNHits(fWHit);

		Double fSRHit = ((Double)rsResults.getObject("FRNT_READ_SEQ_HITS"));
		sumContrStats.setFReadSHits(fSRHit);

		Double fSWHit = ((Double)rsResults.getObject("FRNT_WRITE_SEQ_HITS"));
		sumContrStats.setFWriteSHits(fSWHit);
		
		/* track numbers */
		Double d2cn = ((Double)rsResults.getObject("FRNT_D2C_NRM"));
		sumContrStats.setFD2CN(d2cn);

		Double d2cs = ((Double)rsResults.getObject("FRNT_D2C_SEQ"));
		sumContrStats.setFD2CS(d2cs);

		Double c2d = ((Double)rsResults.getObject("FRNT_C2D"));
		sumContrStats.setFC2D(c2d);

		Double dfwNIo = ((Double)rsResults.getObject("FRNT_DFW_NRM_IO"));
		sumContrStats.setFDfwNIos(dfwNIo);

		Double dfwSIo = ((Double)rsResults.getObject("FRNT_DFW_SEQ_IO"));
		sumContrStats.setFDfwSIos(dfwSIo);

		Double delayIo = ((Double)rsResults.getObject("FRNT_DELAY_IO"));
		sumContrStats.setFDelayIos(delayIo);

		Double rmr = ((Double)rsResults.getObject("FRNT_RMR"));
		sumContrStats.setFRmr(rmr);

		Double rmrHit = ((Double)rsResults.getObject("FRNT_RMR_HITS"));
		sumContrStats.setFRmrHits(rmrHit);

		Double qwp = ((Double)rsResults.getObject("FRNT_QWP"));
		sumContrStats.setFQwp(qwp);

		Integer mAvgHTime = ((Integer)rsResults.getObject("M_AVG_HOLD_TIME"));
		sumContrStats.setMAvgHoldTime(mAvgHTime.shortValue());

		Integer mUtilTime = ((Integer)rsResults.getObject("M_UTIL_PERC"));
		sumContrStats.setMUPerc(1.0*mUtilTime.shortValue()/100.0);

		/* front KB and time values are optional */
		Object fRKb = rsResults.getObject("FRNT_READ_KB");
		// All four optional values are fetched before any is tested. getObject keeps no wasNull
		// state, so reading them in any order is fine.
		Object fWKb = rsResults.getObject("FRNT_WRITE_KB");
		Object fRTime = rsResults.getObject("FRNT_READ_TIME");
		Object fWTime = rsResults.getObject("FRNT_WRITE_TIME");
		if(fRKb != null) {
			sumContrStats.setFReadKb(((Double)fRKb).doubleValue() * 128);
		}
		if(fWKb != null) {
			sumContrStats.setFWriteKb(((Double)fWKb).doubleValue() * 128);
		}
		if(fRTime != null) {
			sumContrStats.setFReadTime(((Double)fRTime).doubleValue() * 16.0);
		}
		if(fWTime != null) {
			sumContrStats.setFWriteTime(((Double)fWTime).doubleValue() * 16.0);
		}
		Object pprcIos = rsResults.getObject("FRNT_XRC_XFR_TRKS");
		if(pprcIos != null) {
			sumContrStats.setPprcIos(((Double)pprcIos));
		} 
		Object hpfRIos = rsResults.getObject("FRNT_HPF_READ_IO");
		if(hpfRIos != null) {
			sumContrStats.setHpfReadIos(((Double)hpfRIos));
		} 
		Object hpfWIos = rsResults.getObject("FRNT_HPF_WRITE_IO");
		if(hpfWIos != null) {
			sumContrStats.setHpfWriteIos(((Double)hpfWIos));
		} 
		return sumContrStats;
	}
}

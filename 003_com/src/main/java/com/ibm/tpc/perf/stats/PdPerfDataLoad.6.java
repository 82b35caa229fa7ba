package com.ibm.tpc.perf.stats;

import com.ibm.tpc.infrastructure.database.DBPreparedStatement;

import java.sql.SQLException;

public class PdPerfDataLoad {
	/**
	 * Binds one aggregated switch statistics row onto a prepared statement whose parameter markers
	 * must appear in exactly this order. Adding or removing a setter shifts every later index. The
	 * time id and component key come first, and the row is not executed here.
	 */
	private static void loadAggSwitch(DBPreparedStatement dbPSt,
			PdAggSwitchStats pd, int iTimeId) throws SQLException {
		// Parameter indexes are 1-based in JDBC; i advances once per bound value.
		int i = 1;

		dbPSt.setInt(i++, iTimeId);
		dbPSt.setInt(i++, pd.getCompId().getCompKey());
		dbPSt.setInt(i++, pd.getIntervalLen() );
		dbPSt.setLong(i++, pd.getSendKb() );
		dbPSt.setLong(i++, pd.getRecvKb() );
		dbPSt.setLong(i++, pd.getSendPkts() );
		dbPSt.setLong(i++, pd.getRecvPkts() );
		dbPSt.setLong(i++, pd.getPeakTxRate() );
		dbPSt.setLong(i++, pd.getPeakRxRate() );
		dbPSt.setLong(i++, pd.getLinkFail() );
		dbPSt.setLong(i++, pd.getCrcErr() );
		dbPSt.setLong(i++, pd.getPSeqErrCnt() );
		dbPSt.setLong(i++, pd.getClsSendTimeouts() );
		dbPSt.setLong(i++, pd.getClsRecvTimeouts() );
		dbPSt.setLong(i++, pd.getRdyPriorityOverrides() );
		dbPSt.setLong(i++, pd.getStateChanges() );
		dbPSt.setLong(i++, pd.getLipCnt() );
		dbPSt.setLong(i++, pd.getNosCnt() );
		dbPSt.setLong(i++, pd.getErrFrame() );
		dbPSt.setLong(i++, pd.getDumpFrame() );
		dbPSt.setLong(i++, pd.getLossSyncCnt() );
		dbPSt.setLong(i++, pd.getLossSigCnt() );
		dbPSt.setLong(i++, pd.getInvalidTransWrd() );
		dbPSt.setLong(i++, pd.getFrm2Short() );
		dbPSt.setLong(i++, pd.getFrm2Long() );
		dbPSt.setLong(i++, pd.getAddrErr() );
		dbPSt.setLong(i++, pd.getBufCrdtNtPrvd() );
		dbPSt.setLong(i++, pd.getBufCrdtNtRcvd() );
		dbPSt.setLong(i++, pd.getDelErr() );
		dbPSt.setLong(i++, pd.getEncodeErr() );
		dbPSt.setLong(i++, pd.getLkRstPrvd() );
		dbPSt.setLong(i++, pd.getLkRstRcvd() );
    	dbPSt.setLong(i++, pd.getClsFrmRmvd() );
		dbPSt.setLong(i++, pd.getInvdOrdSet() );
		dbPSt.setLong(i++, pd.getFbsyFrm() );
		dbPSt.setLong(i++, pd.getPbsyFrm() );
		dbPSt.setLong(i++, pd.getFrjtFrm() );
		dbPSt.setLong(i++, pd.getPrjtFrm() );
		dbPSt.setLong(i++, pd.getBBCreditZero() );
		// Bandwidth goes into a short column as hundredths, with no rounding: the fractional part
		// is truncated by the cast, so 12.347 is stored as 1234. A negative source value is stored
		// as -1 rather than scaled.
		dbPSt.setShort(i++, (short) ((pd.getSendBandwidth() < 0) ? -1 : (pd.getSendBandwidth() * 100.0)));
		dbPSt.setShort(i++, (short) ((pd.getRecvBandwidth() < 0) ? -1 : (pd.getRecvBandwidth() * 100.0)));
		dbPSt.setLong(i++, pd.getBadEOFCRC() );
		// Unlike the bandwidth columns, link quality is rounded to the nearest hundredth by adding
		// 0.5 before the cast, so 0.876 becomes 87.6 + 0.5 = 88.1, stored as 88. A negative value
		// is stored as -1.
		dbPSt.setShort(i++, (short) ((pd.getLinkQuality() < 0) ? -1 : ((pd.getLinkQuality() * 100.0) + 0.5)));
		
	}

	/**
	 * Binds one aggregated volume statistics row in positional order onto the caller's prepared
	 * statement. The parameter count depends on hasDevId, and whether the read/write and SSD flags
	 * are set changes the values bound but not the count.
	 */
	private static void loadAggXivVol(DBPreparedStatement dbPSt,
			PdAggXivVolStats pd, int iTimeId, boolean hasDevId) throws SQLException {
		// Parameter indexes are 1-based; i must advance exactly once per column, including in the
		// optional device key branch.
		int i = 1;
		
        // If we have read/write stats....
		boolean bRW = pd.hasReadWrite();
        
		// Check for SSD stats
		boolean bSSD = pd.hasSsdStats();
		
		dbPSt.setInt(i++, iTimeId);
		dbPSt.setInt(i++, pd.getCompId().getCompKey());
		
		// The device key parameter is bound only when hasDevId is true, so every later parameter
		// index shifts by one. The prepared statement's SQL must include or omit that column to
		// match the flag the caller passes.
		if ( hasDevId )
			dbPSt.setInt(i++, pd.getCompId().getDeviceId().getDeviceKey());
		
		dbPSt.setInt(i++, pd.getIntervalLen());
		dbPSt.setShort(i++, pd.getNumModules());
		// When read/write detail is not available, the read columns carry the totals (IOs, KB,
		// time) and the matching write columns are stored as -1. The statement therefore always
		// has the same number of parameters whichever branch is taken.
		dbPSt.setLong(i++, bRW ? pd.getReadIos() : pd.getTotalIos() );
		dbPSt.setLong(i++, bRW ? pd.getWriteIos() : -1);
		dbPSt.setLong(i++, bRW ? pd.getReadHits() : -1);
		dbPSt.setLong(i++, bRW ? pd.getWriteHits() : -1);
		dbPSt.setLong(i++, bRW ? pd.getReadKb() : pd.getTotalKb());
		dbPSt.setLong(i++, bRW ? pd.getWriteKb() : -1);
		dbPSt.setLong(i++, bRW ? pd.getReadTime() : pd.getTotalTime());
		dbPSt.setLong(i++, bRW ? pd.getWriteTime() : -1);
		// Utilization and the histogram percentages below are stored as rounded hundredths in
		// short columns, with -1 standing for a negative (unavailable) value. For example, 0.4567
		// becomes 45.67 + 0.5 = 46.17, stored as 46. Values whose scaled form exceeds the short
		// range wrap when cast.
		dbPSt.setShort(i++, (short)((pd.getVolUtil() < 0) ? -1 : ((pd.getVolUtil() * 100.0) + 0.5)));
		// Each histogram group has four buckets in the order Sm, Med, Lg, Hg, covering read hit,
		// read miss, write hit and write miss. The groups come as IO counts, then KB, then service
		// time. This order must match the column order of the prepared SQL.
		dbPSt.setShort(i++, (short)((pd.getIOPercent(pd.getlRHitIOSmTs()) < 0) ? -1 : ((pd.getIOPercent(pd.getlRHitIOSmTs()) * 100.0) + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getIOPercent(pd.getlRHitIOMedTs()) < 0) ? -1 : ((pd.getIOPercent(pd.getlRHitIOMedTs()) * 100.0) + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getIOPercent(pd.getlRHitIOLgTs()) < 0) ? -1 : ((pd.getIOPercent(pd.getlRHitIOLgTs()) * 100.0) + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getIOPercent(pd.getlRHitIOHgTs()) < 0) ? -1 : ((pd.getIOPercent(pd.getlRHitIOHgTs()) * 100.0) + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getIOPercent(pd.getlRMissIOSmTs()) < 0) ? -1 : ((pd.getIOPercent(pd.getlRMissIOSmTs()) * 100.0) + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getIOPercent(pd.getlRMissIOMedTs()) < 0) ? -1 : ((pd.getIOPercent(pd.getlRMissIOMedTs()) * 100.0) + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getIOPercent(pd.getlRMissIOLgTs()) < 0) ? -1 : ((pd.getIOPercent(pd.getlRMissIOLgTs()) * 100.0) + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getIOPercent(pd.getlRMissIOHgTs()) < 0) ? -1 : ((pd.getIOPercent(pd.getlRMissIOHgTs()) * 100.0) + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getIOPercent(pd.getlWHitIOSmTs()) < 0) ? -1 : ((pd.getIOPercent(pd.getlWHitIOSmTs()) * 100.0) + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getIOPercent(pd.getlWHitIOMedTs()) < 0) ? -1 : ((pd.getIOPercent(pd.getlWHitIOMedTs()) * 100.0) + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getIOPercent(pd.getlWHitIOLgTs()) < 0) ? -1 : ((pd.getIOPercent(pd.getlWHitIOLgTs()) * 100.0) + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getIOPercent(pd.getlWHitIOHgTs()) < 0) ? -1 : ((pd.getIOPercent(pd.getlWHitIOHgTs()) * 100.0) + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getIOPercent(pd.getlWMissIOSmTs()) < 0) ? -1 : ((pd.getIOPercent(pd.getlWMissIOSmTs()) * 100.0) + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getIOPercent(pd.getlWMissIOMedTs()) < 0) ? -1 : ((pd.getIOPercent(pd.getlWMissIOMedTs()) * 100.0) + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getIOPercent(pd.getlWMissIOLgTs()) < 0) ? -1 : ((pd.getIOPercent(pd.getlWMissIOLgTs()) * 100.0) + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getIOPercent(pd.getlWMissIOHgTs()) < 0) ? -1 : ((pd.getIOPercent(pd.getlWMissIOHgTs()) * 100.0) + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getBlkPercent(pd.getlRHitKbSmTs()) < 0) ? -1 : ((pd.getBlkPercent(pd.getlRHitKbSmTs()) * 100.0) + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getBlkPercent(pd.getlRHitKbMedTs()) < 0) ? -1 : ((pd.getBlkPercent(pd.getlRHitKbMedTs()) * 100.0) + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getBlkPercent(pd.getlRHitKbLgTs()) < 0) ? -1 : ((pd.getBlkPercent(pd.getlRHitKbLgTs()) * 100.0) + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getBlkPercent(pd.getlRHitKbHgTs()) < 0) ? -1 : ((pd.getBlkPercent(pd.getlRHitKbHgTs()) * 100.0) + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getBlkPercent(pd.getlRMissKbSmTs()) < 0) ? -1 : ((pd.getBlkPercent(pd.getlRMissKbSmTs()) * 100.0) + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getBlkPercent(pd.getlRMissKbMedTs()) < 0) ? -1 : ((pd.getBlkPercent(pd.getlRMissKbMedTs()) * 100.0) + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getBlkPercent(pd.getlRMissKbLgTs()) < 0) ? -1 : ((pd.getBlkPercent(pd.getlRMissKbLgTs()) * 100.0) + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getBlkPercent(pd.getlRMissKbHgTs()) < 0) ? -1 : ((pd.getBlkPercent(pd.getlRMissKbHgTs()) * 100.0) + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getBlkPercent(pd.getlWHitKbSmTs()) < 0) ? -1 : ((pd.getBlkPercent(pd.getlWHitKbSmTs()) * 100.0) + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getBlkPercent(pd.getlWHitKbMedTs()) < 0) ? -1 : ((pd.getBlkPercent(pd.getlWHitKbMedTs()) * 100.0) + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getBlkPercent(pd.getlWHitKbLgTs()) < 0) ? -1 : ((pd.getBlkPercent(pd.getlWHitKbLgTs()) * 100.0) + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getBlkPercent(pd.getlWHitKbHgTs()) < 0) ? -1 : ((pd.getBlkPercent(pd.getlWHitKbHgTs()) * 100.0) + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getBlkPercent(pd.getlWMissKbSmTs()) < 0) ? -1 : ((pd.getBlkPercent(pd.getlWMissKbSmTs()) * 100.0) + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getBlkPercent(pd.getlWMissKbMedTs()) < 0) ? -1 : ((pd.getBlkPercent(pd.getlWMissKbMedTs()) * 100.0) + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getBlkPercent(pd.getlWMissKbLgTs()) < 0) ? -1 : ((pd.getBlkPercent(pd.getlWMissKbLgTs()) * 100.0) + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getBlkPercent(pd.getlWMissKbHgTs()) < 0) ? -1 : ((pd.getBlkPercent(pd.getlWMissKbHgTs()) * 100.0) + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getServTimePercent(pd.getlRHitTmSmTs()) < 0) ? -1 : ((pd.getServTimePercent(pd.getlRHitTmSmTs()) * 100.0) + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getServTimePercent(pd.getlRHitTmMedTs()) < 0) ? -1 : ((pd.getServTimePercent(pd.getlRHitTmMedTs()) * 100.0) + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getServTimePercent(pd.getlRHitTmLgTs()) < 0) ? -1 : ((pd.getServTimePercent(pd.getlRHitTmLgTs()) * 100.0) + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getServTimePercent(pd.getlRHitTmHgTs()) < 0) ? -1 : ((pd.getServTimePercent(pd.getlRHitTmHgTs()) * 100.0) + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getServTimePercent(pd.getlRMissTmSmTs()) < 0) ? -1 : ((pd.getServTimePercent(pd.getlRMissTmSmTs()) * 100.0) + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getServTimePercent(pd.getlRMissTmMedTs()) < 0) ? -1 : ((pd.getServTimePercent(pd.getlRMissTmMedTs()) * 100.0) + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getServTimePercent(pd.getlRMissTmLgTs()) < 0) ? -1 : ((pd.getServTimePercent(pd.getlRMissTmLgTs()) * 100.0) + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getServTimePercent(pd.getlRMissTmHgTs()) < 0) ? -1 : ((pd.getServTimePercent(pd.getlRMissTmHgTs()) * 100.0) + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getServTimePercent(pd.getlWHitTmSmTs()) < 0) ? -1 : ((pd.getServTimePercent(pd.getlWHitTmSmTs()) * 100.0) + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getServTimePercent(pd.getlWHitTmMedTs()) < 0) ? -1 : ((pd.getServTimePercent(pd.getlWHitTmMedTs()) * 100.0) + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getServTimePercent(pd.getlWHitTmLgTs()) < 0) ? -1 : ((pd.getServTimePercent(pd.getlWHitTmLgTs()) * 100.0) + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getServTimePercent(pd.getlWHitTmHgTs()) < 0) ? -1 : ((pd.getServTimePercent(pd.getlWHitTmHgTs()) * 100.0) + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getServTimePercent(pd.getlWMissTmSmTs()) < 0) ? -1 : ((pd.getServTimePercent(pd.getlWMissTmSmTs()) * 100.0) + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getServTimePercent(pd.getlWMissTmMedTs()) < 0) ? -1 : ((pd.getServTimePercent(pd.getlWMissTmMedTs()) * 100.0) + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getServTimePercent(pd.getlWMissTmLgTs()) < 0) ? -1 : ((pd.getServTimePercent(pd.getlWMissTmLgTs()) * 100.0) + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getServTimePercent(pd.getlWMissTmHgTs()) < 0) ? -1 : ((pd.getServTimePercent(pd.getlWMissTmHgTs()) * 100.0) + 0.5)));
		// The SSD hit total is stored as -1 when hasSsdStats() is false. The SSD histogram columns
		// below are not gated on that flag and rely only on their own sign check.
		dbPSt.setLong( i++, bSSD?pd.getTotalSsdHits():-1);
		// In the SSD block, the sign test is applied to the raw count, not to the percentage
		// derived from it as in the non-SSD histogram columns above. A negative count is stored as
		// -1 without calling getIOPercent, and every other value is converted.
		dbPSt.setShort(i++, (short)((pd.getRSsdHitIOSmTs() < 0) ? -1 : ((pd.getIOPercent(pd.getRSsdHitIOSmTs()) * 100.0) + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getRSsdHitIOMedTs() < 0) ? -1 : ((pd.getIOPercent(pd.getRSsdHitIOMedTs()) * 100.0) + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getRSsdHitIOLgTs() < 0) ? -1 : ((pd.getIOPercent(pd.getRSsdHitIOLgTs()) * 100.0) + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getRSsdHitIOHgTs() < 0) ? -1 : ((pd.getIOPercent(pd.getRSsdHitIOHgTs()) * 100.0) + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getRSsdHitKbSmTs() < 0) ? -1 : ((pd.getBlkPercent(pd.getRSsdHitKbSmTs()) * 100.0) + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getRSsdHitKbMedTs() < 0) ? -1 : ((pd.getBlkPercent(pd.getRSsdHitKbMedTs()) * 100.0) + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getRSsdHitKbLgTs() < 0) ? -1 : ((pd.getBlkPercent(pd.getRSsdHitKbLgTs()) * 100.0) + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getRSsdHitKbHgTs() < 0) ? -1 : ((pd.getBlkPercent(pd.getRSsdHitKbHgTs()) * 100.0) + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getRSsdHitTmSmTs() < 0) ? -1 : ((pd.getServTimePercent(pd.getRSsdHitTmSmTs()) * 100.0) + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getRSsdHitTmMedTs() < 0) ? -1 : ((pd.getServTimePercent(pd.getRSsdHitTmMedTs()) * 100.0) + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getRSsdHitTmLgTs() < 0) ? -1 : ((pd.getServTimePercent(pd.getRSsdHitTmLgTs()) * 100.0) + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getRSsdHitTmHgTs() < 0) ? -1 : ((pd.getServTimePercent(pd.getRSsdHitTmHgTs()) * 100.0) + 0.5)));
		
	}
}

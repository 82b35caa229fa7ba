package com.ibm.tpc.perf.stats;

import com.ibm.tpc.infrastructure.database.DBPreparedStatement;

import java.sql.SQLException;

public class PdPerfDataLoad
{


	/*
	 * Binds the parameters of a prepared statement with the summary XIV volume
	 * statistics of one sample, converting each percentage to a rounded short value
	 * (-1 where no value is available).
	 */
	private static void loadSumXivVol(DBPreparedStatement dbPSt, PdSumXivVolStats pd, int iTimeId,
			boolean hasDevId) throws SQLException {

		// Parameter indexes are positional, so the order of the set calls must match the column
		// order of the statement exactly. Adding, removing or reordering one call shifts every
		// later parameter.
		int i = 1;
		boolean bRW = pd.hasReadWrite();
		boolean bSSD = pd.hasSsdStats();
		dbPSt.setInt(i++, iTimeId);
		dbPSt.setInt(i++, pd.getCompId().getDeviceId().getSnapshotId());
		dbPSt.setInt(i++, pd.getCompId().getCompKey());
		// The device key parameter is bound only when hasDevId is true, so every later index is
		// one higher in that case. The statement passed in must have a placeholder count that
		// matches this flag.
		if (hasDevId)
			dbPSt.setInt(i++, pd.getCompId().getDeviceId().getDeviceKey());

		dbPSt.setInt(i++, pd.getIntervalLen());
		dbPSt.setShort(i++, pd.getZone());
		// A zero sample time is stored as 1, so the column never holds zero.
		dbPSt.setShort(i++, pd.getSmpTime() == 0 ? (short) 1 : pd.getSmpTime());
		// The sample count is narrowed to short, so a count above 32767 wraps around instead of
		// failing.
		dbPSt.setShort(i++, (short) pd.getNumOfSamples());
		// without read/write stats the totals go into the read columns and the write columns get -1
		dbPSt.setDouble(i++, bRW ? pd.getReadIos() : pd.getTotalIos());
		dbPSt.setDouble(i++, bRW ? pd.getWriteIos() : -1);
		dbPSt.setDouble(i++, bRW ? pd.getReadHits() : -1);
		dbPSt.setDouble(i++, bRW ? pd.getWriteHits() : -1);
		dbPSt.setDouble(i++, bRW ? pd.getReadKb() : pd.getTotalKb());
		dbPSt.setDouble(i++, bRW ? pd.getWriteKb() : -1);
		dbPSt.setDouble(i++, bRW ? pd.getReadTime() : pd.getTotalTime());
		dbPSt.setDouble(i++, bRW ? pd.getWriteTime() : -1);
		// Percentages are stored as short values with two implied decimals: the fraction is
		// multiplied by 100, and adding .5 before the cast rounds half up. For example, 12.345
		// gives 1234.5 + .5 = 1235. Any value below zero is written as -1, not rounded, so -0.3
		// becomes -1 and not 0.
		dbPSt.setShort(i++, (short) (pd.getVolUtil() < 0 ? -1 : pd.getVolUtil() * 100 + .5));
		// The hit and miss percentages follow a fixed order: read hits, read misses, write hits,
		// then write misses. Each group has four size buckets (Sm, Med, Lg, Hg) in that order, and
		// the whole pattern repeats for IO counts, KB and service time.
		dbPSt.setShort(i++, (short) (pd.getIOPercent(pd.getdRHitIOSmTs()) < 0 ? -1
				: (pd.getIOPercent(pd.getdRHitIOSmTs()) * 100) + .5));
		dbPSt.setShort(i++, (short) (pd.getIOPercent(pd.getdRHitIOMedTs()) < 0 ? -1
				: (pd.getIOPercent(pd.getdRHitIOMedTs()) * 100) + .5));
		dbPSt.setShort(i++, (short) (pd.getIOPercent(pd.getdRHitIOLgTs()) < 0 ? -1
				: (pd.getIOPercent(pd.getdRHitIOLgTs()) * 100) + .5));
		dbPSt.setShort(i++, (short) (pd.getIOPercent(pd.getdRHitIOHgTs()) < 0 ? -1
				: (pd.getIOPercent(pd.getdRHitIOHgTs()) * 100) + .5));
		dbPSt.setShort(i++, (short) (pd.getIOPercent(pd.getdRMissIOSmTs()) < 0 ? -1
				: (pd.getIOPercent(pd.getdRMissIOSmTs()) * 100) + .5));
		dbPSt.setShort(i++, (short) (pd.getIOPercent(pd.getdRMissIOMedTs()) < 0 ? -1
				: (pd.getIOPercent(pd.getdRMissIOMedTs()) * 100) + .5));
		dbPSt.setShort(i++, (short) (pd.getIOPercent(pd.getdRMissIOLgTs()) < 0 ? -1
				: (pd.getIOPercent(pd.getdRMissIOLgTs()) * 100) + .5));
		dbPSt.setShort(i++, (short) (pd.getIOPercent(pd.getdRMissIOHgTs()) < 0 ? -1
				: (pd.getIOPercent(pd.getdRMissIOHgTs()) * 100) + .5));
		dbPSt.setShort(i++, (short) (pd.getIOPercent(pd.getdWHitIOSmTs()) < 0 ? -1
				: (pd.getIOPercent(pd.getdWHitIOSmTs()) * 100) + .5));
		dbPSt.setShort(i++, (short) (pd.getIOPercent(pd.getdWHitIOMedTs()) < 0 ? -1
				: (pd.getIOPercent(pd.getdWHitIOMedTs()) * 100) + .5));
		dbPSt.setShort(i++, (short) (pd.getIOPercent(pd.getdWHitIOLgTs()) < 0 ? -1
				: (pd.getIOPercent(pd.getdWHitIOLgTs()) * 100) + .5));
		dbPSt.setShort(i++, (short) (pd.getIOPercent(pd.getdWHitIOHgTs()) < 0 ? -1
				: (pd.getIOPercent(pd.getdWHitIOHgTs()) * 100) + .5));
		dbPSt.setShort(i++, (short) (pd.getIOPercent(pd.getdWMissIOSmTs()) < 0 ? -1
				: (pd.getIOPercent(pd.getdWMissIOSmTs()) * 100) + .5));
		dbPSt.setShort(i++, (short) (pd.getIOPercent(pd.getdWMissIOMedTs()) < 0 ? -1
				: (pd.getIOPercent(pd.getdWMissIOMedTs()) * 100) + .5));
		dbPSt.setShort(i++, (short) (pd.getIOPercent(pd.getdWMissIOLgTs()) < 0 ? -1
				: (pd.getIOPercent(pd.getdWMissIOLgTs()) * 100) + .5));
		dbPSt.setShort(i++, (short) (pd.getIOPercent(pd.getdWMissIOHgTs()) < 0 ? -1
				: (pd.getIOPercent(pd.getdWMissIOHgTs()) * 100) + .5));
		// These KB bucket values use getBlkPercent instead of getIOPercent. The -1 check and the
		// rounding work the same way as for the IO buckets.
		dbPSt.setShort(i++, (short) (pd.getBlkPercent(pd.getdRHitKbSmTs()) < 0 ? -1
				: (pd.getBlkPercent(pd.getdRHitKbSmTs()) * 100) + .5));
		dbPSt.setShort(i++, (short) (pd.getBlkPercent(pd.getdRHitKbMedTs()) < 0 ? -1
				: (pd.getBlkPercent(pd.getdRHitKbMedTs()) * 100) + .5));
		dbPSt.setShort(i++, (short) (pd.getBlkPercent(pd.getdRHitKbLgTs()) < 0 ? -1
				: (pd.getBlkPercent(pd.getdRHitKbLgTs()) * 100) + .5));
		dbPSt.setShort(i++, (short) (pd.getBlkPercent(pd.getdRHitKbHgTs()) < 0 ? -1
				: (pd.getBlkPercent(pd.getdRHitKbHgTs()) * 100) + .5));
		dbPSt.setShort(i++, (short) (pd.getBlkPercent(pd.getdRMissKbSmTs()) < 0 ? -1
				: (pd.getBlkPercent(pd.getdRMissKbSmTs()) * 100) + .5));
		dbPSt.setShort(i++, (short) (pd.getBlkPercent(pd.getdRMissKbMedTs()) < 0 ? -1
				: (pd.getBlkPercent(pd.getdRMissKbMedTs()) * 100) + .5));
		dbPSt.setShort(i++, (short) (pd.getBlkPercent(pd.getdRMissKbLgTs()) < 0 ? -1
				: (pd.getBlkPercent(pd.getdRMissKbLgTs()) * 100) + .5));
		dbPSt.setShort(i++, (short) (pd.getBlkPercent(pd.getdRMissKbHgTs()) < 0 ? -1
				: (pd.getBlkPercent(pd.getdRMissKbHgTs()) * 100) + .5));
		dbPSt.setShort(i++, (short) (pd.getBlkPercent(pd.getdWHitKbSmTs()) < 0 ? -1
				: (pd.getBlkPercent(pd.getdWHitKbSmTs()) * 100) + .5));
		dbPSt.setShort(i++, (short) (pd.getBlkPercent(pd.getdWHitKbMedTs()) < 0 ? -1
				: (pd.getBlkPercent(pd.getdWHitKbMedTs()) * 100) + .5));
		dbPSt.setShort(i++, (short) (pd.getBlkPercent(pd.getdWHitKbLgTs()) < 0 ? -1
				: (pd.getBlkPercent(pd.getdWHitKbLgTs()) * 100) + .5));
		dbPSt.setShort(i++, (short) (pd.getBlkPercent(pd.getdWHitKbHgTs()) < 0 ? -1
				: (pd.getBlkPercent(pd.getdWHitKbHgTs()) * 100) + .5));
		dbPSt.setShort(i++, (short) (pd.getBlkPercent(pd.getdWMissKbSmTs()) < 0 ? -1
				: (pd.getBlkPercent(pd.getdWMissKbSmTs()) * 100) + .5));
		dbPSt.setShort(i++, (short) (pd.getBlkPercent(pd.getdWMissKbMedTs()) < 0 ? -1
				: (pd.getBlkPercent(pd.getdWMissKbMedTs()) * 100) + .5));
		dbPSt.setShort(i++, (short) (pd.getBlkPercent(pd.getdWMissKbLgTs()) < 0 ? -1
				: (pd.getBlkPercent(pd.getdWMissKbLgTs()) * 100) + .5));
		dbPSt.setShort(i++, (short) (pd.getBlkPercent(pd.getdWMissKbHgTs()) < 0 ? -1
				: (pd.getBlkPercent(pd.getdWMissKbHgTs()) * 100) + .5));
		// The service time buckets use getServTimePercent, with the same -1 marker and the same
		// scaling by 100 with rounding.
		dbPSt.setShort(i++, (short) (pd.getServTimePercent(pd.getdRHitTmSmTs()) < 0 ? -1
				: (pd.getServTimePercent(pd.getdRHitTmSmTs()) * 100) + .5));
		dbPSt.setShort(i++, (short) (pd.getServTimePercent(pd.getdRHitTmMedTs()) < 0 ? -1
				: (pd.getServTimePercent(pd.getdRHitTmMedTs()) * 100) + .5));
		dbPSt.setShort(i++, (short) (pd.getServTimePercent(pd.getdRHitTmLgTs()) < 0 ? -1
				: (pd.getServTimePercent(pd.getdRHitTmLgTs()) * 100) + .5));
		dbPSt.setShort(i++, (short) (pd.getServTimePercent(pd.getdRHitTmHgTs()) < 0 ? -1
				: (pd.getServTimePercent(pd.getdRHitTmHgTs()) * 100) + .5));
		dbPSt.setShort(i++, (short) (pd.getServTimePercent(pd.getdRMissTmSmTs()) < 0 ? -1
				: (pd.getServTimePercent(pd.getdRMissTmSmTs()) * 100) + .5));
		dbPSt.setShort(i++, (short) (pd.getServTimePercent(pd.getdRMissTmMedTs()) < 0 ? -1
				: (pd.getServTimePercent(pd.getdRMissTmMedTs()) * 100) + .5));
		dbPSt.setShort(i++, (short) (pd.getServTimePercent(pd.getdRMissTmLgTs()) < 0 ? -1
				: (pd.getServTimePercent(pd.getdRMissTmLgTs()) * 100) + .5));
		dbPSt.setShort(i++, (short) (pd.getServTimePercent(pd.getdRMissTmHgTs()) < 0 ? -1
				: (pd.getServTimePercent(pd.getdRMissTmHgTs()) * 100) + .5));
		dbPSt.setShort(i++, (short) (pd.getServTimePercent(pd.getdWHitTmSmTs()) < 0 ? -1
				: (pd.getServTimePercent(pd.getdWHitTmSmTs()) * 100) + .5));
		dbPSt.setShort(i++, (short) (pd.getServTimePercent(pd.getdWHitTmMedTs()) < 0 ? -1
				: (pd.getServTimePercent(pd.getdWHitTmMedTs()) * 100) + .5));
		dbPSt.setShort(i++, (short) (pd.getServTimePercent(pd.getdWHitTmLgTs()) < 0 ? -1
				: (pd.getServTimePercent(pd.getdWHitTmLgTs()) * 100) + .5));
		dbPSt.setShort(i++, (short) (pd.getServTimePercent(pd.getdWHitTmHgTs()) < 0 ? -1
				: (pd.getServTimePercent(pd.getdWHitTmHgTs()) * 100) + .5));
		dbPSt.setShort(i++, (short) (pd.getServTimePercent(pd.getdWMissTmSmTs()) < 0 ? -1
				: (pd.getServTimePercent(pd.getdWMissTmSmTs()) * 100) + .5));
		dbPSt.setShort(i++, (short) (pd.getServTimePercent(pd.getdWMissTmMedTs()) < 0 ? -1
				: (pd.getServTimePercent(pd.getdWMissTmMedTs()) * 100) + .5));
		dbPSt.setShort(i++, (short) (pd.getServTimePercent(pd.getdWMissTmLgTs()) < 0 ? -1
				: (pd.getServTimePercent(pd.getdWMissTmLgTs()) * 100) + .5));
		dbPSt.setShort(i++, (short) (pd.getServTimePercent(pd.getdWMissTmHgTs()) < 0 ? -1
				: (pd.getServTimePercent(pd.getdWMissTmHgTs()) * 100) + .5));
		// -1 marks SSD values that are not available
		dbPSt.setDouble(i++, bSSD ? pd.getTotalSsdHits() : -1);
		// Unlike the percentages above, the SSD entries check the raw value for < 0 before calling
		// the percent helper, so a negative raw value always yields -1 here and the helper is
		// never called with it.
		dbPSt.setShort(i++, (short) (pd.getRSsdHitIOSmTs() < 0 ? -1
				: (pd.getIOPercent(pd.getRSsdHitIOSmTs()) * 100) + .5));
		dbPSt.setShort(i++, (short) (pd.getRSsdHitIOMedTs() < 0 ? -1
				: (pd.getIOPercent(pd.getRSsdHitIOMedTs()) * 100) + .5));
		dbPSt.setShort(i++, (short) (pd.getRSsdHitIOLgTs() < 0 ? -1
				: (pd.getIOPercent(pd.getRSsdHitIOLgTs()) * 100) + .5));
		dbPSt.setShort(i++, (short) (pd.getRSsdHitIOHgTs() < 0 ? -1
				: (pd.getIOPercent(pd.getRSsdHitIOHgTs()) * 100) + .5));
		dbPSt.setShort(i++, (short) (pd.getRSsdHitKbSmTs() < 0 ? -1
				: (pd.getBlkPercent(pd.getRSsdHitKbSmTs()) * 100) + .5));
		dbPSt.setShort(i++, (short) (pd.getRSsdHitKbMedTs() < 0 ? -1
				: (pd.getBlkPercent(pd.getRSsdHitKbMedTs()) * 100) + .5));
		dbPSt.setShort(i++, (short) (pd.getRSsdHitKbLgTs() < 0 ? -1
				: (pd.getBlkPercent(pd.getRSsdHitKbLgTs()) * 100) + .5));
		dbPSt.setShort(i++, (short) (pd.getRSsdHitKbHgTs() < 0 ? -1
				: (pd.getBlkPercent(pd.getRSsdHitKbHgTs()) * 100) + .5));
		dbPSt.setShort(i++, (short) (pd.getRSsdHitTmSmTs() < 0 ? -1
				: (pd.getServTimePercent(pd.getRSsdHitTmSmTs()) * 100) + .5));
		dbPSt.setShort(i++, (short) (pd.getRSsdHitTmMedTs() < 0 ? -1
				: (pd.getServTimePercent(pd.getRSsdHitTmMedTs()) * 100) + .5));
		dbPSt.setShort(i++, (short) (pd.getRSsdHitTmLgTs() < 0 ? -1
				: (pd.getServTimePercent(pd.getRSsdHitTmLgTs()) * 100) + .5));
		dbPSt.setShort(i++, (short) (pd.getRSsdHitTmHgTs() < 0 ? -1
				: (pd.getServTimePercent(pd.getRSsdHitTmHgTs()) * 100) + .5));
	}
}

package com.ibm.tpc.perf.stats;

import com.ibm.tpc.infrastructure.database.DBPreparedStatement;

import java.sql.SQLException;

public class PdPerfDataLoad
{
	// Binds the summed XIV system statistics of one component to the statement's parameters.
	private static void loadSumXivSys(DBPreparedStatement dbPSt, PdSumXivSysStats pd, int iTimeId)
			throws SQLException
	{
		// Parameter index, advanced once per bind. Every bind below must stay in the statement's
		// column order, because adding, removing or moving one bind shifts every parameter after
		// it.
		int i = 1;

		// Both flags are read once, so every column they control in this row follows the same
		// decision.
		boolean bRW = pd.hasReadWrite();
		boolean bSSD = pd.hasSsdStats();

		dbPSt.setInt(i++, iTimeId);
		dbPSt.setInt(i++, pd.getCompId().getDeviceId().getSnapshotId());		
		dbPSt.setInt(i++, pd.getCompId().getCompKey());		
		dbPSt.setInt(i++, pd.getIntervalLen());
		dbPSt.setShort(i++, pd.getZone());
		// A sample time of 0 is stored as 1, so this column never receives 0.
		dbPSt.setShort(i++, (pd.getSmpTime() == 0) ? (short) 1 : pd.getSmpTime());
		// The sample count is narrowed to short. Counts above 32767 do not fit and wrap.
		dbPSt.setShort(i++, (short) pd.getNumOfSamples());
		dbPSt.setInt(i++, pd.getNumVols());
		// Without a read/write split, the totals go into the read columns and the matching write
		// columns get -1. Lines 27 to 34 keep the same pairing.
		dbPSt.setDouble(i++, (bRW ? pd.getReadIos() : pd.getTotalIos()));
		dbPSt.setDouble(i++, (bRW ? pd.getWriteIos() : -1));
		dbPSt.setDouble(i++, (bRW ? pd.getReadHits() : -1));
		dbPSt.setDouble(i++, (bRW ? pd.getWriteHits() : -1));
		dbPSt.setDouble(i++, (bRW ? pd.getReadKb() : pd.getTotalKb()));
		dbPSt.setDouble(i++, (bRW ? pd.getWriteKb() : -1));
		dbPSt.setDouble(i++, (bRW ? pd.getReadTime() : pd.getTotalTime()));
		dbPSt.setDouble(i++, (bRW ? pd.getWriteTime() : -1));

		// Percentages are scaled by 100 and rounded half up, because the cast truncates after
		// adding 0.5. For example, 0.126 becomes 12.6 + 0.5 = 13.1, stored as 13. A negative
		// percentage is stored as -1. Scaled results must stay at or below 32767 to fit the short.
		// The 16 I/O buckets follow in this order: read hit, read miss, write hit, write miss,
		// each as Sm, Med, Lg, Hg.
		dbPSt.setShort(i++, (short) (pd.getIOPercent(pd.getdRHitIOSmTs()) < 0 ? -1 : (pd.getIOPercent(pd.getdRHitIOSmTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short) (pd.getIOPercent(pd.getdRHitIOMedTs()) < 0 ? -1 : (pd.getIOPercent(pd.getdRHitIOMedTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short) (pd.getIOPercent(pd.getdRHitIOLgTs()) < 0 ? -1 : (pd.getIOPercent(pd.getdRHitIOLgTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short) (pd.getIOPercent(pd.getdRHitIOHgTs()) < 0 ? -1 : (pd.getIOPercent(pd.getdRHitIOHgTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short) (pd.getIOPercent(pd.getdRMissIOSmTs()) < 0 ? -1 : (pd.getIOPercent(pd.getdRMissIOSmTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short) (pd.getIOPercent(pd.getdRMissIOMedTs()) < 0 ? -1 : (pd.getIOPercent(pd.getdRMissIOMedTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short) (pd.getIOPercent(pd.getdRMissIOLgTs()) < 0 ? -1 : (pd.getIOPercent(pd.getdRMissIOLgTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short) (pd.getIOPercent(pd.getdRMissIOHgTs()) < 0 ? -1 : (pd.getIOPercent(pd.getdRMissIOHgTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short) (pd.getIOPercent(pd.getdWHitIOSmTs()) < 0 ? -1 : (pd.getIOPercent(pd.getdWHitIOSmTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short) (pd.getIOPercent(pd.getdWHitIOMedTs()) < 0 ? -1 : (pd.getIOPercent(pd.getdWHitIOMedTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short) (pd.getIOPercent(pd.getdWHitIOLgTs()) < 0 ? -1 : (pd.getIOPercent(pd.getdWHitIOLgTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short) (pd.getIOPercent(pd.getdWHitIOHgTs()) < 0 ? -1 : (pd.getIOPercent(pd.getdWHitIOHgTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short) (pd.getIOPercent(pd.getdWMissIOSmTs()) < 0 ? -1 : (pd.getIOPercent(pd.getdWMissIOSmTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short) (pd.getIOPercent(pd.getdWMissIOMedTs()) < 0 ? -1 : (pd.getIOPercent(pd.getdWMissIOMedTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short) (pd.getIOPercent(pd.getdWMissIOLgTs()) < 0 ? -1 : (pd.getIOPercent(pd.getdWMissIOLgTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short) (pd.getIOPercent(pd.getdWMissIOHgTs()) < 0 ? -1 : (pd.getIOPercent(pd.getdWMissIOHgTs()) * 100 + 0.5)));

		// The same 16 buckets and rounding, taken from the block (Kb) counters through
		// getBlkPercent.
		dbPSt.setShort(i++, (short) (pd.getBlkPercent(pd.getdRHitKbSmTs()) < 0 ? -1 : (pd.getBlkPercent(pd.getdRHitKbSmTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short) (pd.getBlkPercent(pd.getdRHitKbMedTs()) < 0 ? -1 : (pd.getBlkPercent(pd.getdRHitKbMedTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short) (pd.getBlkPercent(pd.getdRHitKbLgTs()) < 0 ? -1 : (pd.getBlkPercent(pd.getdRHitKbLgTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short) (pd.getBlkPercent(pd.getdRHitKbHgTs()) < 0 ? -1 : (pd.getBlkPercent(pd.getdRHitKbHgTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short) (pd.getBlkPercent(pd.getdRMissKbSmTs()) < 0 ? -1 : (pd.getBlkPercent(pd.getdRMissKbSmTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short) (pd.getBlkPercent(pd.getdRMissKbMedTs()) < 0 ? -1 : (pd.getBlkPercent(pd.getdRMissKbMedTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short) (pd.getBlkPercent(pd.getdRMissKbLgTs()) < 0 ? -1 : (pd.getBlkPercent(pd.getdRMissKbLgTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short) (pd.getBlkPercent(pd.getdRMissKbHgTs()) < 0 ? -1 : (pd.getBlkPercent(pd.getdRMissKbHgTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short) (pd.getBlkPercent(pd.getdWHitKbSmTs()) < 0 ? -1 : (pd.getBlkPercent(pd.getdWHitKbSmTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short) (pd.getBlkPercent(pd.getdWHitKbMedTs()) < 0 ? -1 : (pd.getBlkPercent(pd.getdWHitKbMedTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short) (pd.getBlkPercent(pd.getdWHitKbLgTs()) < 0 ? -1 : (pd.getBlkPercent(pd.getdWHitKbLgTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short) (pd.getBlkPercent(pd.getdWHitKbHgTs()) < 0 ? -1 : (pd.getBlkPercent(pd.getdWHitKbHgTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short) (pd.getBlkPercent(pd.getdWMissKbSmTs()) < 0 ? -1 : (pd.getBlkPercent(pd.getdWMissKbSmTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short) (pd.getBlkPercent(pd.getdWMissKbMedTs()) < 0 ? -1 : (pd.getBlkPercent(pd.getdWMissKbMedTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short) (pd.getBlkPercent(pd.getdWMissKbLgTs()) < 0 ? -1 : (pd.getBlkPercent(pd.getdWMissKbLgTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short) (pd.getBlkPercent(pd.getdWMissKbHgTs()) < 0 ? -1 : (pd.getBlkPercent(pd.getdWMissKbHgTs()) * 100 + 0.5)));

		// The same 16 buckets and rounding, taken from the time counters through
		// getServTimePercent.
		dbPSt.setShort(i++, (short) (pd.getServTimePercent(pd.getdRHitTmSmTs()) < 0 ? -1 : (pd.getServTimePercent(pd.getdRHitTmSmTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short) (pd.getServTimePercent(pd.getdRHitTmMedTs()) < 0 ? -1 : (pd.getServTimePercent(pd.getdRHitTmMedTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short) (pd.getServTimePercent(pd.getdRHitTmLgTs()) < 0 ? -1 : (pd.getServTimePercent(pd.getdRHitTmLgTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short) (pd.getServTimePercent(pd.getdRHitTmHgTs()) < 0 ? -1 : (pd.getServTimePercent(pd.getdRHitTmHgTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short) (pd.getServTimePercent(pd.getdRMissTmSmTs()) < 0 ? -1 : (pd.getServTimePercent(pd.getdRMissTmSmTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short) (pd.getServTimePercent(pd.getdRMissTmMedTs()) < 0 ? -1 : (pd.getServTimePercent(pd.getdRMissTmMedTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short) (pd.getServTimePercent(pd.getdRMissTmLgTs()) < 0 ? -1 : (pd.getServTimePercent(pd.getdRMissTmLgTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short) (pd.getServTimePercent(pd.getdRMissTmHgTs()) < 0 ? -1 : (pd.getServTimePercent(pd.getdRMissTmHgTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short) (pd.getServTimePercent(pd.getdWHitTmSmTs()) < 0 ? -1 : (pd.getServTimePercent(pd.getdWHitTmSmTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short) (pd.getServTimePercent(pd.getdWHitTmMedTs()) < 0 ? -1 : (pd.getServTimePercent(pd.getdWHitTmMedTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short) (pd.getServTimePercent(pd.getdWHitTmLgTs()) < 0 ? -1 : (pd.getServTimePercent(pd.getdWHitTmLgTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short) (pd.getServTimePercent(pd.getdWHitTmHgTs()) < 0 ? -1 : (pd.getServTimePercent(pd.getdWHitTmHgTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short) (pd.getServTimePercent(pd.getdWMissTmSmTs()) < 0 ? -1 : (pd.getServTimePercent(pd.getdWMissTmSmTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short) (pd.getServTimePercent(pd.getdWMissTmMedTs()) < 0 ? -1 : (pd.getServTimePercent(pd.getdWMissTmMedTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short) (pd.getServTimePercent(pd.getdWMissTmLgTs()) < 0 ? -1 : (pd.getServTimePercent(pd.getdWMissTmLgTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short) (pd.getServTimePercent(pd.getdWMissTmHgTs()) < 0 ? -1 : (pd.getServTimePercent(pd.getdWMissTmHgTs()) * 100 + 0.5)));

		// SSD stats
		dbPSt.setDouble(i++, (bSSD ? pd.getTotalSsdHits() : -1));
		// Unlike the buckets above, the -1 test here checks the raw SSD bucket value before it is
		// converted, not the converted percentage. The bSSD flag only decides the total-hits
		// column. These twelve columns depend only on each bucket's own sign.
		dbPSt.setShort(i++, (short) (pd.getRSsdHitIOSmTs() < 0 ? -1 : (pd.getIOPercent(pd.getRSsdHitIOSmTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short) (pd.getRSsdHitIOMedTs() < 0 ? -1 : (pd.getIOPercent(pd.getRSsdHitIOMedTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short) (pd.getRSsdHitIOLgTs() < 0 ? -1 : (pd.getIOPercent(pd.getRSsdHitIOLgTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short) (pd.getRSsdHitIOHgTs() < 0 ? -1 : (pd.getIOPercent(pd.getRSsdHitIOHgTs()) * 100 + 0.5)));
		// SSD block buckets. They use the same raw-value test and are converted through
		// getBlkPercent.
		dbPSt.setShort(i++, (short) (pd.getRSsdHitKbSmTs() < 0 ? -1 : (pd.getBlkPercent(pd.getRSsdHitKbSmTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short) (pd.getRSsdHitKbMedTs() < 0 ? -1 : (pd.getBlkPercent(pd.getRSsdHitKbMedTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short) (pd.getRSsdHitKbLgTs() < 0 ? -1 : (pd.getBlkPercent(pd.getRSsdHitKbLgTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short) (pd.getRSsdHitKbHgTs() < 0 ? -1 : (pd.getBlkPercent(pd.getRSsdHitKbHgTs()) * 100 + 0.5)));
		// SSD time buckets. They use the same raw-value test and are converted through
		// getServTimePercent.
		dbPSt.setShort(i++, (short) (pd.getRSsdHitTmSmTs() < 0 ? -1 : (pd.getServTimePercent(pd.getRSsdHitTmSmTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short) (pd.getRSsdHitTmMedTs() < 0 ? -1 : (pd.getServTimePercent(pd.getRSsdHitTmMedTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short) (pd.getRSsdHitTmLgTs() < 0 ? -1 : (pd.getServTimePercent(pd.getRSsdHitTmLgTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short) (pd.getRSsdHitTmHgTs() < 0 ? -1 : (pd.getServTimePercent(pd.getRSsdHitTmHgTs()) * 100 + 0.5)));

		// CPU utilisation uses the same scaling: negative is stored as -1, and other values are
		// multiplied by 100 and rounded half up. For example, 0.425 becomes 42.5 + 0.5 = 43.0,
		// stored as 43.
		dbPSt.setShort(i++, (pd.getCpuUtil() < 0) ? (short) -1 : (short) (pd.getCpuUtil() * 100 + 0.5));
	}
}

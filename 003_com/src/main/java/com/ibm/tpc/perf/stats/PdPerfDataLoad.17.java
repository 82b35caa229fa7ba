package com.ibm.tpc.perf.stats;

import com.ibm.tpc.infrastructure.database.DBPreparedStatement;

import java.sql.SQLException;

/**
 * Binds performance statistics records to prepared insert statements. Each bind call fills the
 * next parameter position, so the order of calls must match the column order of the target
 * statement exactly. Any column added or removed here must be changed in the statement text at the
 * same position.
 */
public class PdPerfDataLoad {

	/**
	 * Binds the values of a summary XIV module statistics record to the prepared statement, in column order.
	 */
	private static void loadSumXivMod(DBPreparedStatement dbPSt, PdSumXivModStats pd,
			int iTimeId, boolean hasDevId) throws SQLException {
		// Parameter index, starting at 1 as JDBC requires. It moves forward once per bound column.
		// comp_key2 is bound only when hasDevId is true, so every later column sits one position
		// lower without it. The statement used must have the column count that matches the
		// hasDevId value passed in. Most percentage columns are stored as smallint hundredths of a
		// percent, rounded to nearest. The value is the fraction times 100 plus .5, then truncated
		// by the short cast. For example, a percent of 12.345 becomes 1234.5 + .5 = 1235. A
		// negative result from the percent getter is stored as -1, which marks the value as
		// unavailable. Records without read/write detail work the same way. Their totals go into
		// the read columns, and the write, hit and similar columns get -1, so readers must not add
		// read and write columns when write is -1.
		int i = 1;
		// Allow for summary XIV module records that only have total I/O info.
		boolean bRW = pd.hasReadWrite();
		// Only the rSsdHits column is gated by this flag. The SSD bucket columns below decide on
		// -1 by testing the sign of the raw bucket value, not the converted percent. So a record
		// without SSD stats still gets real percentages there, unless its bucket getters return
		// negative values. cpu_util at the end uses the same sign test on the raw value. It is
		// scaled by 100 with +.5 rounding, so a raw value of 0.756 is stored as 76.
		boolean bSSD = pd.hasSsdStats();

		//  time_id                    smallint,
		dbPSt.setInt(i++, iTimeId);
		//  snap_id                    smallint,
		dbPSt.setInt(i++, pd.getCompId().getDeviceId().getSnapshotId());
		//  comp_key1                  int,  
		dbPSt.setInt(i++, pd.getCompId().getCompKey()); 
 		//  comp_key2                  int,
		if (hasDevId) dbPSt.setInt(i++, pd.getCompId().getDeviceId().getDeviceKey()); 
		//  interval_len               smallint,
		dbPSt.setInt(i++, pd.getIntervalLen());
		//  zone1                      smallint,
		dbPSt.setShort(i++, pd.getZone());
		//  sum_num_samples            int,
		dbPSt.setShort(i++, (pd.getSmpTime() == 0) ? 1 : pd.getSmpTime()); // a zero sample time is stored as 1
		// The sample count is narrowed to short with a plain cast. Counts above 32767 wrap around
		// to negative values under Java's narrowing rules rather than failing. The value bound
		// just before this one is the sample time, and zero is replaced by 1 there. Because that
		// slot comes first, the sample time and the sample count take two consecutive parameter
		// positions. Both must line up with the statement's columns in that same order.
		dbPSt.setShort(i++, (short)pd.getNumOfSamples());
		//  numVols                    int,
		dbPSt.setInt(i++, pd.getNumVols());
		//  readIos                    double,
		dbPSt.setDouble(i++, bRW ? pd.getReadIos() : pd.getTotalIos());
		//  writeIos                   double,
		dbPSt.setDouble(i++, bRW ? pd.getWriteIos() : -1f);
		//  rdHits                     double,
		dbPSt.setDouble(i++, bRW ? pd.getReadHits() : -1f);
		//  wrHits                     double,
		dbPSt.setDouble(i++, bRW? pd.getWriteHits() : -1f);
		//  readTotalKb                double,
		dbPSt.setDouble(i++, bRW ? pd.getReadKb() : pd.getTotalKb());
		//  writeTotalKb               double,
		dbPSt.setDouble(i++, bRW ? pd.getWriteKb() : -1f);
		//  readTime                   double,
		dbPSt.setDouble(i++, bRW ? pd.getReadTime() : pd.getTotalTime());
		//  writeTime                  double,
		dbPSt.setDouble(i++, bRW ? pd.getWriteTime() : -1f);
		//  rdh_io_small               smallint,
		dbPSt.setShort(i++, (short) ((pd.getIOPercent(pd.getdRHitIOSmTs()) < 0) ? -1f
				: (pd.getIOPercent(pd.getdRHitIOSmTs())
				* 100 + .5))); 
		//  rdh_io_med                 smallint,
		dbPSt.setShort(i++,
				(short) ((pd.getIOPercent(pd.getdRHitIOMedTs()) < 0) ? -1f
						: (pd.getIOPercent(pd.getdRHitIOMedTs()) * 100 + .5)));
		//  rdh_io_1024k               smallint,
		dbPSt.setShort(i++,
				(short) ((pd.getIOPercent(pd.getdRHitIOLgTs()) < 0) ? -1f
						: (pd.getIOPercent(pd.getdRHitIOLgTs()) * 100 + .5)));
		//  rdh_io_max                 smallint,
		dbPSt.setShort(i++,
				(short) ((pd.getIOPercent(pd.getdRHitIOHgTs()) < 0) ? -1f
						: (pd.getIOPercent(pd.getdRHitIOHgTs()) * 100 + .5)));

		//  rdm_io_small               smallint,
		dbPSt.setShort(i++,
				(short) ((pd.getIOPercent(pd.getdRMissIOSmTs()) < 0) ? -1f
						: (pd.getIOPercent(pd.getdRMissIOSmTs()) * 100 + .5)));
		//  rdm_io_med                 smallint,
		dbPSt.setShort(i++,
				(short) ((pd.getIOPercent(pd.getdRMissIOMedTs()) < 0) ? -1f
						: (pd.getIOPercent(pd.getdRMissIOMedTs()) * 100 + .5)));
		//  rdm_io_1024k               smallint,
		dbPSt.setShort(i++,
				(short) ((pd.getIOPercent(pd.getdRMissIOLgTs()) < 0) ? -1f
						: (pd.getIOPercent(pd.getdRMissIOLgTs()) * 100 + .5)));
		//  rdm_io_max                 smallint,
		dbPSt.setShort(i++,
				(short) ((pd.getIOPercent(pd.getdRMissIOHgTs()) < 0) ? -1f
						: (pd.getIOPercent(pd.getdRMissIOHgTs()) * 100 + .5)));

		//  wrh_io_small               smallint,
		dbPSt.setShort(i++,
				(short) ((pd.getIOPercent(pd.getdWHitIOSmTs()) < 0) ? -1f
						: (pd.getIOPercent(pd.getdWHitIOSmTs()) * 100 + .5)));
		//  wrh_io_med                 smallint,
		dbPSt.setShort(i++,
				(short) ((pd.getIOPercent(pd.getdWHitIOMedTs()) < 0) ? -1f
						: (pd.getIOPercent(pd.getdWHitIOMedTs()) * 100 + .5)));
		//  wrh_io_1024k               smallint,
		dbPSt.setShort(i++,
				(short) ((pd.getIOPercent(pd.getdWHitIOLgTs()) < 0) ? -1f
						: (pd.getIOPercent(pd.getdWHitIOLgTs()) * 100 + .5)));
		//  wrh_io_max                 smallint,
		dbPSt.setShort(i++,
				(short) ((pd.getIOPercent(pd.getdWHitIOHgTs()) < 0) ? -1f
						: (pd.getIOPercent(pd.getdWHitIOHgTs()) * 100 + .5)));

		//  wrm_io_small               smallint,
		dbPSt.setShort(i++,
				(short) ((pd.getIOPercent(pd.getdWMissIOSmTs()) < 0) ? -1f
						: (pd.getIOPercent(pd.getdWMissIOSmTs()) * 100 + .5)));
		//  wrm_io_med                 smallint,
		dbPSt.setShort(i++,
				(short) ((pd.getIOPercent(pd.getdWMissIOMedTs()) < 0) ? -1f
						: (pd.getIOPercent(pd.getdWMissIOMedTs()) * 100 + .5)));
		//  wrm_io_1024k               smallint,
		dbPSt.setShort(i++,
				(short) ((pd.getIOPercent(pd.getdWMissIOLgTs()) < 0) ? -1f
						: (pd.getIOPercent(pd.getdWMissIOLgTs()) * 100 + .5)));
		//  wrm_io_max                 smallint,
		dbPSt.setShort(i++,
				(short) ((pd.getIOPercent(pd.getdWMissIOHgTs()) < 0) ? -1f
						: (pd.getIOPercent(pd.getdWMissIOHgTs()) * 100 + .5)));

		//  rdh_blk_small              smallint,
		dbPSt.setShort(i++,
				(short) ((pd.getBlkPercent(pd.getdRHitKbSmTs()) < 0) ? -1f
						: (pd.getBlkPercent(pd.getdRHitKbSmTs()) * 100 + .5)));
		//  rdh_blk_med                smallint,
		dbPSt.setShort(i++,
				(short) ((pd.getBlkPercent(pd.getdRHitKbMedTs()) < 0) ? -1f
						: (pd.getBlkPercent(pd.getdRHitKbMedTs()) * 100 + .5)));
		//  rdh_blk_1024k              smallint,
		dbPSt.setShort(i++,
				(short) ((pd.getBlkPercent(pd.getdRHitKbLgTs()) < 0) ? -1f
						: (pd.getBlkPercent(pd.getdRHitKbLgTs()) * 100 + .5)));
		//  rdh_blk_max                smallint,
		dbPSt.setShort(i++,
				(short) ((pd.getBlkPercent(pd.getdRHitKbHgTs()) < 0) ? -1f
						: (pd.getBlkPercent(pd.getdRHitKbHgTs()) * 100 + .5)));

		//  rdm_blk_small              smallint,
		dbPSt.setShort(i++,
				(short) ((pd.getBlkPercent(pd.getdRMissKbSmTs()) < 0) ? -1f
						: (pd.getBlkPercent(pd.getdRMissKbSmTs()) * 100 + .5)));
		//  rdm_blk_med                smallint,
		dbPSt.setShort(i++,
				(short) ((pd.getBlkPercent(pd.getdRMissKbMedTs()) < 0) ? -1f
						: (pd.getBlkPercent(pd.getdRMissKbMedTs()) * 100 + .5)));
		//  rdm_blk_1024k              smallint,
		dbPSt.setShort(i++,
				(short) ((pd.getBlkPercent(pd.getdRMissKbLgTs()) < 0) ? -1f
						: (pd.getBlkPercent(pd.getdRMissKbLgTs()) * 100 + .5)));
		//  rdm_blk_max                smallint,
		dbPSt.setShort(i++,
				(short) ((pd.getBlkPercent(pd.getdRMissKbHgTs()) < 0) ? -1f
						: (pd.getBlkPercent(pd.getdRMissKbHgTs()) * 100 + .5)));

		//  wrh_blk_small              smallint,
		dbPSt.setShort(i++,
				(short) ((pd.getBlkPercent(pd.getdWHitKbSmTs()) < 0) ? -1f
						: (pd.getBlkPercent(pd.getdWHitKbSmTs()) * 100 + .5)));
		//  wrh_blk_med                smallint,
		dbPSt.setShort(i++,
				(short) ((pd.getBlkPercent(pd.getdWHitKbMedTs()) < 0) ? -1f
						: (pd.getBlkPercent(pd.getdWHitKbMedTs()) * 100 + .5)));
		//  wrh_blk_1024k              smallint,
		dbPSt.setShort(i++,
				(short) ((pd.getBlkPercent(pd.getdWHitKbLgTs()) < 0) ? -1f
						: (pd.getBlkPercent(pd.getdWHitKbLgTs()) * 100 + .5)));
		//  wrh_blk_max                smallint,
		dbPSt.setShort(i++,
				(short) ((pd.getBlkPercent(pd.getdWHitKbHgTs()) < 0) ? -1f
						: (pd.getBlkPercent(pd.getdWHitKbHgTs()) * 100 + .5)));

		//  wrm_blk_small              smallint,
		dbPSt.setShort(i++,
				(short) ((pd.getBlkPercent(pd.getdWMissKbSmTs()) < 0) ? -1f
						: (pd.getBlkPercent(pd.getdWMissKbSmTs()) * 100 + .5)));
		//  wrm_blk_med                smallint,
		dbPSt.setShort(i++,
				(short) ((pd.getBlkPercent(pd.getdWMissKbMedTs()) < 0) ? -1f
						: (pd.getBlkPercent(pd.getdWMissKbMedTs())
						* 100 + .5)));
		//  wrm_blk_1024k              smallint,
		dbPSt.setShort(i++,
				(short) ((pd.getBlkPercent(pd.getdWMissKbLgTs()) < 0) ? -1f
						: (pd.getBlkPercent(pd.getdWMissKbLgTs())
						* 100 + .5)));
		//  wrm_blk_max                smallint,
		dbPSt.setShort(i++,
				(short) ((pd.getBlkPercent(pd.getdWMissKbHgTs()) < 0) ? -1f
						: (pd.getBlkPercent(pd.getdWMissKbHgTs()) * 100 + .5)));

		//  rdh_tm_small               smallint,
		dbPSt.setShort(i++,
				(short) ((pd.getServTimePercent(pd.getdRHitTmSmTs()) < 0) ? -1f
						: (pd.getServTimePercent(pd.getdRHitTmSmTs()) * 100 + .5)));
		//  rdh_tm_med                 smallint,
		dbPSt.setShort(i++,
				(short) ((pd.getServTimePercent(pd.getdRHitTmMedTs()) < 0) ? -1f
						: (pd
						.getServTimePercent(pd.getdRHitTmMedTs()) * 100 + .5)));
		//  rdh_tm_1024k               smallint,
		dbPSt.setShort(i++,
				(short) ((pd.getServTimePercent(pd.getdRHitTmLgTs()) < 0) ? -1f
						: (pd
						.getServTimePercent(pd.getdRHitTmLgTs()) * 100 + .5)));
		//  rdh_tm_max                 smallint,
		dbPSt.setShort(i++,
				(short) ((pd.getServTimePercent(pd.getdRHitTmHgTs()) < 0) ? -1f
						: (pd
						.getServTimePercent(pd.getdRHitTmHgTs()) * 100 + .5)));

		//  rdm_tm_small               smallint,
		dbPSt.setShort(i++,
				(short) ((pd.getServTimePercent(pd.getdRMissTmSmTs()) < 0) ? -1f
						: (pd
						.getServTimePercent(pd.getdRMissTmSmTs()) * 100 + .5)));
		//  rdm_tm_med                 smallint,
		dbPSt.setShort(i++,
				(short) ((pd.getServTimePercent(pd.getdRMissTmMedTs()) < 0) ? -1f
						: (pd
						.getServTimePercent(pd.getdRMissTmMedTs()) * 100 + .5)));
		//  rdm_tm_1024k               smallint,
		dbPSt.setShort(i++,
				(short) ((pd.getServTimePercent(pd.getdRMissTmLgTs()) < 0) ? -1f
						: (pd
						.getServTimePercent(pd.getdRMissTmLgTs()) * 100 + .5)));
		//  rdm_tm_max                 smallint,
		dbPSt.setShort(i++,
				(short) ((pd.getServTimePercent(pd.getdRMissTmHgTs()) < 0) ? -1f
						: (pd
						.getServTimePercent(pd.getdRMissTmHgTs()) * 100 + .5)));

		//  wrh_tm_small               smallint,
		dbPSt.setShort(i++,
				(short) ((pd.getServTimePercent(pd.getdWHitTmSmTs()) < 0) ? -1f
						: (pd
						.getServTimePercent(pd.getdWHitTmSmTs()) * 100 + .5)));
		//  wrh_tm_med                 smallint,
		dbPSt.setShort(i++,
				(short) ((pd.getServTimePercent(pd.getdWHitTmMedTs()) < 0) ? -1f
						: (pd
						.getServTimePercent(pd.getdWHitTmMedTs()) * 100 + .5)));
		//  wrh_tm_1024k               smallint,
		dbPSt.setShort(i++,
				(short) ((pd.getServTimePercent(pd.getdWHitTmLgTs()) < 0) ? -1f
						: (pd
						.getServTimePercent(pd.getdWHitTmLgTs()) * 100 + .5)));
		//  wrh_tm_max                 smallint,
		dbPSt.setShort(i++,
				(short) ((pd.getServTimePercent(pd.getdWHitTmHgTs()) < 0) ? -1f
						: (pd
						.getServTimePercent(pd.getdWHitTmHgTs()) * 100 + .5)));

		//  wrm_tm_small               smallint,
		dbPSt.setShort(i++,
				(short) ((pd.getServTimePercent(pd.getdWMissTmSmTs()) < 0) ? -1f
						: (pd
						.getServTimePercent(pd.getdWMissTmSmTs()) * 100 + .5)));
		//  wrm_tm_med                 smallint,
		dbPSt.setShort(i++,
				(short) ((pd.getServTimePercent(pd.getdWMissTmMedTs()) < 0) ? -1f
						: (pd
						.getServTimePercent(pd.getdWMissTmMedTs()) * 100 + .5)));
		//  wrm_tm_1024k               smallint,
		dbPSt.setShort(i++,
				(short) ((pd.getServTimePercent(pd.getdWMissTmLgTs()) < 0) ? -1f
						: (pd
						.getServTimePercent(pd.getdWMissTmLgTs()) * 100 + .5)));
		//  wrm_tm_max                 smallint,
		dbPSt.setShort(i++,
				(short) ((pd.getServTimePercent(pd.getdWMissTmHgTs()) < 0) ? -1f
						: (pd
						.getServTimePercent(pd.getdWMissTmHgTs()) * 100 + .5)));

		// rSsdHits                  double,
		dbPSt.setDouble(i++, bSSD? pd.getTotalSsdHits() : -1f);
		// rd_io_small_ssd_hit       smallint,
		dbPSt.setShort(i++,
				(short) ((pd.getRSsdHitIOSmTs() < 0) ? -1f : (pd.getIOPercent(pd.getRSsdHitIOSmTs()) * 100 + .5)));
		// rd_io_med_ssd_hit         smallint,
		dbPSt.setShort(i++,
				(short) ((pd.getRSsdHitIOMedTs() < 0) ? -1f : (pd.getIOPercent(pd.getRSsdHitIOMedTs()) * 100 + .5)));
		// rd_io_large_ssd_hit       smallint,
		dbPSt.setShort(i++,
				(short) ((pd.getRSsdHitIOLgTs() < 0) ? -1f : (pd.getIOPercent(pd.getRSsdHitIOLgTs()) * 100 + .5)));
		// rd_io_xlrg_ssd_hit        smallint,
		dbPSt.setShort(i++,
				(short) ((pd.getRSsdHitIOHgTs() < 0) ? -1f : (pd.getIOPercent(pd.getRSsdHitIOHgTs()) * 100 + .5)));
		// rd_blk_small_ssd_hit      smallint,
		dbPSt.setShort(i++,
				(short) ((pd.getRSsdHitKbSmTs() < 0) ? -1f : (pd.getBlkPercent(pd.getRSsdHitKbSmTs()) * 100 + .5)));
		// rd_blk_med_ssd_hit        smallint,
		dbPSt.setShort(i++,
				(short) ((pd.getRSsdHitKbMedTs() < 0) ? -1f : (pd.getBlkPercent(pd.getRSsdHitKbMedTs()) * 100 + .5)));
		// rd_blk_large_ssd_hit      smallint,
		dbPSt.setShort(i++,
				(short) ((pd.getRSsdHitKbLgTs() < 0) ? -1f : (pd.getBlkPercent(pd.getRSsdHitKbLgTs()) * 100 + .5)));
		// rd_blk_xlrg_ssd_hit       smallint,
		dbPSt.setShort(i++,
				(short) ((pd.getRSsdHitKbHgTs() < 0) ? -1f : (pd.getBlkPercent(pd.getRSsdHitKbHgTs()) * 100 + .5)));
		// rd_tm_small_ssd_hit       smallint,
		dbPSt.setShort(i++,
				(short) ((pd.getRSsdHitTmSmTs() < 0) ? -1f : (pd.getServTimePercent(pd.getRSsdHitTmSmTs()) * 100 + .5)));
		// rd_tm_med_ssd_hit         smallint,
		dbPSt.setShort(i++,
				(short) ((pd.getRSsdHitTmMedTs() < 0) ? -1f : (pd.getServTimePercent(pd.getRSsdHitTmMedTs()) * 100 + .5)));
		// rd_tm_large_ssd_hit       smallint,
		dbPSt.setShort(i++,
				(short) ((pd.getRSsdHitTmLgTs() < 0) ? -1f : (pd.getServTimePercent(pd.getRSsdHitTmLgTs()) * 100 + .5)));
		// rd_tm_xlrg_ssd_hit        smallint
		dbPSt.setShort(i++,
				(short) ((pd.getRSsdHitTmHgTs() < 0) ? -1f : (pd.getServTimePercent(pd.getRSsdHitTmHgTs()) * 100 + .5)));

		// cpu_util                  smallint
		dbPSt.setShort(i++, (pd.getCpuUtil() < 0) ? -1 : (short)(pd.getCpuUtil()*100 + .5));
	}
}

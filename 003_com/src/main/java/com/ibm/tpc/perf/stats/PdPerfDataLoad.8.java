package com.ibm.tpc.perf.stats;

import com.ibm.tpc.infrastructure.database.DBPreparedStatement;

import java.sql.SQLException;

public class PdPerfDataLoad
{
   // Binds the values of an aggregated XIV module statistics record to a prepared statement,
   // converting hit, miss, block and service-time percentages to scaled short values
   // (-1 where no value is available).
   private static void loadAggXivMod(DBPreparedStatement dbPSt, PdAggXivModStats pd, int iTimeId, boolean hasDevId) throws SQLException
   {
	  // Parameter index is 1-based, as JDBC requires; every set call below advances it, so the
	  // binding order must match the column order of the statement exactly.
	  int i=1;
		
      boolean bRW     = pd.hasReadWrite();
      boolean bSSD    = pd.hasSsdStats();
      dbPSt.setInt(i++, iTimeId);
      dbPSt.setInt(i++, pd.getCompId().getCompKey());
      // The device key column is bound only when the statement carries it; with hasDevId false
      // every later value shifts down one position.
      if (hasDevId)
    	 dbPSt.setInt(i++, pd.getCompId().getDeviceId().getDeviceKey());
      dbPSt.setInt(i++, pd.getIntervalLen());
      dbPSt.setInt(i++, pd.getNumVols());
      // Without separate read/write figures, the totals go into the read columns and the write
      // columns get -1, so a read column holds a total whenever bRW is false.
      dbPSt.setLong(i++, bRW ? pd.getReadIos() : pd.getTotalIos());
      dbPSt.setLong(i++, bRW ? pd.getWriteIos() : -1);
      dbPSt.setLong(i++, bRW ? pd.getReadHits() : -1);
      dbPSt.setLong(i++, bRW ? pd.getWriteHits() : -1);
      dbPSt.setLong(i++, bRW ? pd.getReadKb() : pd.getTotalKb());
      dbPSt.setLong(i++, bRW ? pd.getWriteKb() : -1);
      dbPSt.setLong(i++, bRW ? pd.getReadTime() : pd.getTotalTime());
      dbPSt.setLong(i++, bRW ? pd.getWriteTime() : -1);
      // A negative percentage is stored as -1; otherwise the value is scaled by 100 and rounded
      // half up before the cast to short, e.g. 12.345 becomes 1234.5 + 0.5 = 1235. A percentage
      // above 327.67 would not fit in a short after scaling.
      dbPSt.setShort(i++, (short)(pd.getIOPercent(pd.getlRHitIOSmTs()) < 0 ? -1 : pd.getIOPercent(pd.getlRHitIOSmTs()) * 100 + 0.5));
      dbPSt.setShort(i++, (short)(pd.getIOPercent(pd.getlRHitIOMedTs()) < 0 ? -1 : pd.getIOPercent(pd.getlRHitIOMedTs()) * 100 + 0.5));
      dbPSt.setShort(i++, (short)(pd.getIOPercent(pd.getlRHitIOLgTs()) < 0 ? -1 : pd.getIOPercent(pd.getlRHitIOLgTs()) * 100 + 0.5));
      dbPSt.setShort(i++, (short)(pd.getIOPercent(pd.getlRHitIOHgTs()) < 0 ? -1 : pd.getIOPercent(pd.getlRHitIOHgTs()) * 100 + 0.5));
      dbPSt.setShort(i++, (short)(pd.getIOPercent(pd.getlRMissIOSmTs()) < 0 ? -1 : pd.getIOPercent(pd.getlRMissIOSmTs()) * 100 + 0.5));
      dbPSt.setShort(i++, (short)(pd.getIOPercent(pd.getlRMissIOMedTs()) < 0 ? -1 : pd.getIOPercent(pd.getlRMissIOMedTs()) * 100 + 0.5));
      dbPSt.setShort(i++, (short)(pd.getIOPercent(pd.getlRMissIOLgTs()) < 0 ? -1 : pd.getIOPercent(pd.getlRMissIOLgTs()) * 100 + 0.5));
      dbPSt.setShort(i++, (short)(pd.getIOPercent(pd.getlRMissIOHgTs()) < 0 ? -1 : pd.getIOPercent(pd.getlRMissIOHgTs()) * 100 + 0.5));
      // The sixteen IO-percent columns run read hit, read miss, write hit, write miss, each in the
      // order Sm, Med, Lg, Hg; the Kb and time groups below repeat that order.
      dbPSt.setShort(i++, (short)(pd.getIOPercent(pd.getlWHitIOSmTs()) < 0 ? -1 : pd.getIOPercent(pd.getlWHitIOSmTs()) * 100 + 0.5));
      dbPSt.setShort(i++, (short)(pd.getIOPercent(pd.getlWHitIOMedTs()) < 0 ? -1 : pd.getIOPercent(pd.getlWHitIOMedTs()) * 100 + 0.5));
      dbPSt.setShort(i++, (short)(pd.getIOPercent(pd.getlWHitIOLgTs()) < 0 ? -1 : pd.getIOPercent(pd.getlWHitIOLgTs()) * 100 + 0.5));
      dbPSt.setShort(i++, (short)(pd.getIOPercent(pd.getlWHitIOHgTs()) < 0 ? -1 : pd.getIOPercent(pd.getlWHitIOHgTs()) * 100 + 0.5));
      dbPSt.setShort(i++, (short)(pd.getIOPercent(pd.getlWMissIOSmTs()) < 0 ? -1 : pd.getIOPercent(pd.getlWMissIOSmTs()) * 100 + 0.5));
      dbPSt.setShort(i++, (short)(pd.getIOPercent(pd.getlWMissIOMedTs()) < 0 ? -1 : pd.getIOPercent(pd.getlWMissIOMedTs()) * 100 + 0.5));
      dbPSt.setShort(i++, (short)(pd.getIOPercent(pd.getlWMissIOLgTs()) < 0 ? -1 : pd.getIOPercent(pd.getlWMissIOLgTs()) * 100 + 0.5));
      dbPSt.setShort(i++, (short)(pd.getIOPercent(pd.getlWMissIOHgTs()) < 0 ? -1 : pd.getIOPercent(pd.getlWMissIOHgTs()) * 100 + 0.5));
      // Block (Kb) percentages use the same -1 rule and scale by 100 as the IO percentages.
      dbPSt.setShort(i++, (short)(pd.getBlkPercent(pd.getlRHitKbSmTs()) < 0 ? -1 : pd.getBlkPercent(pd.getlRHitKbSmTs()) * 100 + 0.5));
      dbPSt.setShort(i++, (short)(pd.getBlkPercent(pd.getlRHitKbMedTs()) < 0 ? -1 : pd.getBlkPercent(pd.getlRHitKbMedTs()) * 100 + 0.5));
      dbPSt.setShort(i++, (short)(pd.getBlkPercent(pd.getlRHitKbLgTs()) < 0 ? -1 : pd.getBlkPercent(pd.getlRHitKbLgTs()) * 100 + 0.5));
      dbPSt.setShort(i++, (short)(pd.getBlkPercent(pd.getlRHitKbHgTs()) < 0 ? -1 : pd.getBlkPercent(pd.getlRHitKbHgTs()) * 100 + 0.5));
      dbPSt.setShort(i++, (short)(pd.getBlkPercent(pd.getlRMissKbSmTs()) < 0 ? -1 : pd.getBlkPercent(pd.getlRMissKbSmTs()) * 100 + 0.5));
      dbPSt.setShort(i++, (short)(pd.getBlkPercent(pd.getlRMissKbMedTs()) < 0 ? -1 : pd.getBlkPercent(pd.getlRMissKbMedTs()) * 100 + 0.5));
      dbPSt.setShort(i++, (short)(pd.getBlkPercent(pd.getlRMissKbLgTs()) < 0 ? -1 : pd.getBlkPercent(pd.getlRMissKbLgTs()) * 100 + 0.5));
      dbPSt.setShort(i++, (short)(pd.getBlkPercent(pd.getlRMissKbHgTs()) < 0 ? -1 : pd.getBlkPercent(pd.getlRMissKbHgTs()) * 100 + 0.5));
      dbPSt.setShort(i++, (short)(pd.getBlkPercent(pd.getlWHitKbSmTs()) < 0 ? -1 : pd.getBlkPercent(pd.getlWHitKbSmTs()) * 100 + 0.5));
      dbPSt.setShort(i++, (short)(pd.getBlkPercent(pd.getlWHitKbMedTs()) < 0 ? -1 : pd.getBlkPercent(pd.getlWHitKbMedTs()) * 100 + 0.5));
      dbPSt.setShort(i++, (short)(pd.getBlkPercent(pd.getlWHitKbLgTs()) < 0 ? -1 : pd.getBlkPercent(pd.getlWHitKbLgTs()) * 100 + 0.5));
      dbPSt.setShort(i++, (short)(pd.getBlkPercent(pd.getlWHitKbHgTs()) < 0 ? -1 : pd.getBlkPercent(pd.getlWHitKbHgTs()) * 100 + 0.5));
      dbPSt.setShort(i++, (short)(pd.getBlkPercent(pd.getlWMissKbSmTs()) < 0 ? -1 : pd.getBlkPercent(pd.getlWMissKbSmTs()) * 100 + 0.5));
      dbPSt.setShort(i++, (short)(pd.getBlkPercent(pd.getlWMissKbMedTs()) < 0 ? -1 : pd.getBlkPercent(pd.getlWMissKbMedTs()) * 100 + 0.5));
      dbPSt.setShort(i++, (short)(pd.getBlkPercent(pd.getlWMissKbLgTs()) < 0 ? -1 : pd.getBlkPercent(pd.getlWMissKbLgTs()) * 100 + 0.5));
      dbPSt.setShort(i++, (short)(pd.getBlkPercent(pd.getlWMissKbHgTs()) < 0 ? -1 : pd.getBlkPercent(pd.getlWMissKbHgTs()) * 100 + 0.5));
      // Service-time percentages use the same -1 rule and scale by 100.
      dbPSt.setShort(i++, (short)(pd.getServTimePercent(pd.getlRHitTmSmTs()) < 0 ? -1 : pd.getServTimePercent(pd.getlRHitTmSmTs()) * 100 + 0.5));
      dbPSt.setShort(i++, (short)(pd.getServTimePercent(pd.getlRHitTmMedTs()) < 0 ? -1 : pd.getServTimePercent(pd.getlRHitTmMedTs()) * 100 + 0.5));
      dbPSt.setShort(i++, (short)(pd.getServTimePercent(pd.getlRHitTmLgTs()) < 0 ? -1 : pd.getServTimePercent(pd.getlRHitTmLgTs()) * 100 + 0.5));
      dbPSt.setShort(i++, (short)(pd.getServTimePercent(pd.getlRHitTmHgTs()) < 0 ? -1 : pd.getServTimePercent(pd.getlRHitTmHgTs()) * 100 + 0.5));
      dbPSt.setShort(i++, (short)(pd.getServTimePercent(pd.getlRMissTmSmTs()) < 0 ? -1 : pd.getServTimePercent(pd.getlRMissTmSmTs()) * 100 + 0.5));
      dbPSt.setShort(i++, (short)(pd.getServTimePercent(pd.getlRMissTmMedTs()) < 0 ? -1 : pd.getServTimePercent(pd.getlRMissTmMedTs()) * 100 + 0.5));
      dbPSt.setShort(i++, (short)(pd.getServTimePercent(pd.getlRMissTmLgTs()) < 0 ? -1 : pd.getServTimePercent(pd.getlRMissTmLgTs()) * 100 + 0.5));
      dbPSt.setShort(i++, (short)(pd.getServTimePercent(pd.getlRMissTmHgTs()) < 0 ? -1 : pd.getServTimePercent(pd.getlRMissTmHgTs()) * 100 + 0.5));
      dbPSt.setShort(i++, (short)(pd.getServTimePercent(pd.getlWHitTmSmTs()) < 0 ? -1 : pd.getServTimePercent(pd.getlWHitTmSmTs()) * 100 + 0.5));
      dbPSt.setShort(i++, (short)(pd.getServTimePercent(pd.getlWHitTmMedTs()) < 0 ? -1 : pd.getServTimePercent(pd.getlWHitTmMedTs()) * 100 + 0.5));
      dbPSt.setShort(i++, (short)(pd.getServTimePercent(pd.getlWHitTmLgTs()) < 0 ? -1 : pd.getServTimePercent(pd.getlWHitTmLgTs()) * 100 + 0.5));
      dbPSt.setShort(i++, (short)(pd.getServTimePercent(pd.getlWHitTmHgTs()) < 0 ? -1 : pd.getServTimePercent(pd.getlWHitTmHgTs()) * 100 + 0.5));
      dbPSt.setShort(i++, (short)(pd.getServTimePercent(pd.getlWMissTmSmTs()) < 0 ? -1 : pd.getServTimePercent(pd.getlWMissTmSmTs()) * 100 + 0.5));
      dbPSt.setShort(i++, (short)(pd.getServTimePercent(pd.getlWMissTmMedTs()) < 0 ? -1 : pd.getServTimePercent(pd.getlWMissTmMedTs()) * 100 + 0.5));
      dbPSt.setShort(i++, (short)(pd.getServTimePercent(pd.getlWMissTmLgTs()) < 0 ? -1 : pd.getServTimePercent(pd.getlWMissTmLgTs()) * 100 + 0.5));
      dbPSt.setShort(i++, (short)(pd.getServTimePercent(pd.getlWMissTmHgTs()) < 0 ? -1 : pd.getServTimePercent(pd.getlWMissTmHgTs()) * 100 + 0.5));
      // The SSD hit total is -1 when the record has no SSD statistics. The SSD columns that follow
      // do not check bSSD.
      dbPSt.setLong(i++, bSSD ? pd.getTotalSsdHits() : -1);
      // Unlike the blocks above, the -1 test here is on the raw SSD figure, not on the computed
      // percentage, so a negative result from getIOPercent for a non-negative input would still be
      // scaled and stored.
      dbPSt.setShort(i++, (short)(pd.getRSsdHitIOSmTs() < 0 ? -1 : pd.getIOPercent(pd.getRSsdHitIOSmTs()) * 100 + 0.5));
      dbPSt.setShort(i++, (short)(pd.getRSsdHitIOMedTs() < 0 ? -1 : pd.getIOPercent(pd.getRSsdHitIOMedTs()) * 100 + 0.5));
      dbPSt.setShort(i++, (short)(pd.getRSsdHitIOLgTs() < 0 ? -1 : pd.getIOPercent(pd.getRSsdHitIOLgTs()) * 100 + 0.5));
      dbPSt.setShort(i++, (short)(pd.getRSsdHitIOHgTs() < 0 ? -1 : pd.getIOPercent(pd.getRSsdHitIOHgTs()) * 100 + 0.5));
      // The SSD Kb columns apply the same raw-value test and pass the value through getBlkPercent.
      dbPSt.setShort(i++, (short)(pd.getRSsdHitKbSmTs() < 0 ? -1 : pd.getBlkPercent(pd.getRSsdHitKbSmTs()) * 100 + 0.5));
      dbPSt.setShort(i++, (short)(pd.getRSsdHitKbMedTs() < 0 ? -1 : pd.getBlkPercent(pd.getRSsdHitKbMedTs()) * 100 + 0.5));
      dbPSt.setShort(i++, (short)(pd.getRSsdHitKbLgTs() < 0 ? -1 : pd.getBlkPercent(pd.getRSsdHitKbLgTs()) * 100 + 0.5));
      dbPSt.setShort(i++, (short)(pd.getRSsdHitKbHgTs() < 0 ? -1 : pd.getBlkPercent(pd.getRSsdHitKbHgTs()) * 100 + 0.5));
      // The SSD time columns apply the same raw-value test and pass the value through
      // getServTimePercent.
      dbPSt.setShort(i++, (short)(pd.getRSsdHitTmSmTs() < 0 ? -1 : pd.getServTimePercent(pd.getRSsdHitTmSmTs()) * 100 + 0.5));
      dbPSt.setShort(i++, (short)(pd.getRSsdHitTmMedTs() < 0 ? -1 : pd.getServTimePercent(pd.getRSsdHitTmMedTs()) * 100 + 0.5));
      dbPSt.setShort(i++, (short)(pd.getRSsdHitTmLgTs() < 0 ? -1 : pd.getServTimePercent(pd.getRSsdHitTmLgTs()) * 100 + 0.5));
      dbPSt.setShort(i++, (short)(pd.getRSsdHitTmHgTs() < 0 ? -1 : pd.getServTimePercent(pd.getRSsdHitTmHgTs()) * 100 + 0.5));
      // CPU utilisation uses the same scale by 100, round half up, and -1 rule as the percentage
      // columns and is the last bound parameter.
      dbPSt.setShort(i++, pd.getCpuUtil()<0?(short)-1:(short)(pd.getCpuUtil()*100 + 0.5));
   }
}

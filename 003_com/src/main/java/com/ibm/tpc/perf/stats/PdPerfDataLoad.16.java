package com.ibm.tpc.perf.stats;

import com.ibm.tpc.infrastructure.database.DBPreparedStatement;

import java.sql.SQLException;

public class PdPerfDataLoad {

	/**
	 * Binds the values of the given Sum XIV Pool object to the given prepared statement.
	 * Percentages are stored as hundredths, utilisation values scaled by one million;
	 * values that are not available are stored as -1.
	 * @param dbPSt - the prepared statement to load to
	 * @param pd - the object to load from
	 * @param iTimeId - time id of the record to be loaded
	 * @param hasDevId - whether the statement has a device key column
	 * @throws SQLException
	 */
	private static void loadSumXivPool( DBPreparedStatement dbPSt,	PdSumXivPoolStats pd, int iTimeId, boolean hasDevId) throws SQLException
	{
		// Parameter index, 1-based as JDBC requires. Each bind must match the column order of the
		// statement. Inserting or removing one shifts every later column.
		int i = 1;
		boolean bRW = pd.hasReadWrite();
		boolean bSSD =  pd.hasSsdStats();
	
		dbPSt.setInt(i++,iTimeId);
		dbPSt.setInt(i++,pd.getCompId().getDeviceId().getSnapshotId());
		// The device key is bound only when hasDevId is set, so every following index depends on
		// it. The statement must have been prepared with or without that column to match.
		if (hasDevId ) dbPSt.setInt(i++,pd.getCompId().getDeviceId().getDeviceKey());
		dbPSt.setInt(i++,pd.getCompId().getCompKey());
		
		dbPSt.setInt(i++,pd.getIntervalLen());
		dbPSt.setShort(i++,pd.getZone());
		// The stored sample time is never zero, so readers can divide by it.
		dbPSt.setShort(i++,pd.getSmpTime()==0 ? (short)1 : pd.getSmpTime()); // a zero sample time is stored as 1
		// The sample count is narrowed to short. Counts above 32767 wrap to a negative value.
		dbPSt.setShort(i++,(short)pd.getNumOfSamples());
		dbPSt.setInt(i++,pd.getNumVols());
		//	Without separate read/write values the totals go into the read columns and the write columns get -1
		dbPSt.setDouble(i++,bRW ? pd.getReadIos()  : pd.getTotalIos());
		dbPSt.setDouble(i++,bRW ? pd.getWriteIos() : -1.0);
		dbPSt.setDouble(i++,bRW ? pd.getReadHits() : -1.0);
		dbPSt.setDouble(i++,bRW ? pd.getWriteHits() : -1.0);
		dbPSt.setDouble(i++,bRW ? pd.getReadKb() : pd.getTotalKb() );
		dbPSt.setDouble(i++,bRW ? pd.getWriteKb() : -1.0);
		dbPSt.setDouble(i++,bRW ? pd.getReadTime() : pd.getTotalTime() );
		dbPSt.setDouble(i++,bRW ? pd.getWriteTime() : -1.0);
		
		// Percentages are stored as rounded hundredths. For example, 37.456 becomes (short)(3745.6
		// + 0.5) = 3746. A negative percent means the value is not available and is stored as -1.
		// The cast truncates toward zero, so the +0.5 gives round-half-up only for non-negative
		// values. A percent above 327.67 would overflow the short.
		dbPSt.setShort(i++,(short)((pd.getIOPercent(pd.getdRHitIOSmTs()) < 0  ) ? -1.0 : (pd.getIOPercent(pd.getdRHitIOSmTs()) * 100 + 0.5)));
		dbPSt.setShort(i++,(short)((pd.getIOPercent(pd.getdRHitIOMedTs()) < 0 ) ? -1.0 : (pd.getIOPercent(pd.getdRHitIOMedTs()) * 100 + 0.5)));
		dbPSt.setShort(i++,(short)((pd.getIOPercent(pd.getdRHitIOLgTs()) < 0 ) ? -1.0 : (pd.getIOPercent(pd.getdRHitIOLgTs()) * 100 + 0.5)));
		dbPSt.setShort(i++,(short)((pd.getIOPercent(pd.getdRHitIOHgTs()) < 0 ) ? -1.0 : (pd.getIOPercent(pd.getdRHitIOHgTs()) * 100 + 0.5)));
		
		dbPSt.setShort(i++,(short)((pd.getIOPercent(pd.getdRMissIOSmTs()) < 0 ) ? -1.0 :  (pd.getIOPercent(pd.getdRMissIOSmTs()) * 100 + 0.5)) );
		dbPSt.setShort(i++,(short)((pd.getIOPercent(pd.getdRMissIOMedTs()) < 0 ) ? -1.0 : (pd.getIOPercent(pd.getdRMissIOMedTs()) * 100 + 0.5)) );
		dbPSt.setShort(i++,(short)((pd.getIOPercent(pd.getdRMissIOLgTs()) < 0 ) ? -1.0 : (pd.getIOPercent(pd.getdRMissIOLgTs()) * 100 + 0.5)) );
		dbPSt.setShort(i++,(short)((pd.getIOPercent(pd.getdRMissIOHgTs()) < 0 ) ? -1.0 : (pd.getIOPercent(pd.getdRMissIOHgTs()) * 100 + 0.5)) );
		
		dbPSt.setShort(i++, (short)((pd.getIOPercent(pd.getdWHitIOSmTs()) < 0 ) ? -1.0 : (pd.getIOPercent(pd.getdWHitIOSmTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getIOPercent(pd.getdWHitIOMedTs()) < 0 ) ? -1.0 : (pd.getIOPercent(pd.getdWHitIOMedTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getIOPercent(pd.getdWHitIOLgTs()) < 0 ) ? -1.0 : (pd.getIOPercent(pd.getdWHitIOLgTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getIOPercent(pd.getdWHitIOHgTs()) < 0 ) ? -1.0 : (pd.getIOPercent(pd.getdWHitIOHgTs()) * 100 + 0.5)));
		
		dbPSt.setShort(i++, (short)((pd.getIOPercent(pd.getdWMissIOSmTs()) < 0 ) ? -1.0 : (pd.getIOPercent(pd.getdWMissIOSmTs()) * 100 + 0.5)) );
		dbPSt.setShort(i++, (short)((pd.getIOPercent(pd.getdWMissIOMedTs()) < 0 ) ? -1.0 : (pd.getIOPercent(pd.getdWMissIOMedTs()) * 100 + 0.5)) );
		dbPSt.setShort(i++, (short)((pd.getIOPercent(pd.getdWMissIOLgTs()) < 0 ) ? -1.0 : (pd.getIOPercent(pd.getdWMissIOLgTs()) * 100 + 0.5)) );
		dbPSt.setShort(i++, (short)((pd.getIOPercent(pd.getdWMissIOHgTs()) < 0 ) ? -1.0 : (pd.getIOPercent(pd.getdWMissIOHgTs()) * 100 + 0.5)) );
		
		// The KB-based buckets follow the same hundredths encoding and -1 rule, using
		// getBlkPercent.
		dbPSt.setShort(i++,(short)((pd.getBlkPercent(pd.getdRHitKbSmTs()) < 0 ) ? -1.0 : (pd.getBlkPercent(pd.getdRHitKbSmTs()) * 100 + 0.5)));
		dbPSt.setShort(i++,(short)((pd.getBlkPercent(pd.getdRHitKbMedTs()) < 0 ) ? -1.0 : (pd.getBlkPercent(pd.getdRHitKbMedTs()) * 100 + 0.5)));
		dbPSt.setShort(i++,(short)((pd.getBlkPercent(pd.getdRHitKbLgTs()) < 0 ) ? -1.0 : (pd.getBlkPercent(pd.getdRHitKbLgTs()) * 100 + 0.5)));
		dbPSt.setShort(i++,(short)((pd.getBlkPercent(pd.getdRHitKbHgTs()) < 0 ) ? -1.0 : (pd.getBlkPercent(pd.getdRHitKbHgTs()) * 100 + 0.5)));
		dbPSt.setShort(i++,(short)((pd.getBlkPercent(pd.getdRMissKbSmTs()) < 0 ) ? -1.0 : (pd.getBlkPercent(pd.getdRMissKbSmTs()) * 100 + 0.5)));
		dbPSt.setShort(i++,(short)((pd.getBlkPercent(pd.getdRMissKbMedTs()) < 0 ) ? -1.0 : (pd.getBlkPercent(pd.getdRMissKbMedTs()) * 100 + 0.5)));
		dbPSt.setShort(i++,(short)((pd.getBlkPercent(pd.getdRMissKbLgTs()) < 0 ) ? -1.0 : (pd.getBlkPercent(pd.getdRMissKbLgTs()) * 100 + 0.5)));
		dbPSt.setShort(i++,(short)((pd.getBlkPercent(pd.getdRMissKbHgTs()) < 0 ) ? -1.0 : (pd.getBlkPercent(pd.getdRMissKbHgTs()) * 100 + 0.5)));
		
		dbPSt.setShort(i++, (short)((pd.getBlkPercent(pd.getdWHitKbSmTs()) < 0 ) ? -1.0 : (pd.getBlkPercent(pd.getdWHitKbSmTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getBlkPercent(pd.getdWHitKbMedTs()) < 0 ) ? -1.0 : (pd.getBlkPercent(pd.getdWHitKbMedTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getBlkPercent(pd.getdWHitKbLgTs()) < 0 ) ? -1.0 : (pd.getBlkPercent(pd.getdWHitKbLgTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getBlkPercent(pd.getdWHitKbHgTs()) < 0 ) ? -1.0 : (pd.getBlkPercent(pd.getdWHitKbHgTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getBlkPercent(pd.getdWMissKbSmTs()) < 0 ) ? -1.0 : (pd.getBlkPercent(pd.getdWMissKbSmTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getBlkPercent(pd.getdWMissKbMedTs()) < 0 ) ? -1.0 : (pd.getBlkPercent(pd.getdWMissKbMedTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getBlkPercent(pd.getdWMissKbLgTs()) < 0 ) ? -1.0 : (pd.getBlkPercent(pd.getdWMissKbLgTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getBlkPercent(pd.getdWMissKbHgTs()) < 0 ) ? -1.0 : (pd.getBlkPercent(pd.getdWMissKbHgTs()) * 100 + 0.5)));
		
		// The service-time buckets follow the same encoding, using getServTimePercent.
		dbPSt.setShort(i++,(short)((pd.getServTimePercent(pd.getdRHitTmSmTs()) < 0 ) ? -1.0 : (pd.getServTimePercent(pd.getdRHitTmSmTs()) * 100  + 0.5)));
		dbPSt.setShort(i++,(short)((pd.getServTimePercent(pd.getdRHitTmMedTs()) < 0 ) ? -1.0 : (pd.getServTimePercent(pd.getdRHitTmMedTs()) * 100 + 0.5)));
		dbPSt.setShort(i++,(short)((pd.getServTimePercent(pd.getdRHitTmLgTs()) < 0 ) ? -1.0 : (pd.getServTimePercent(pd.getdRHitTmLgTs()) * 100 + 0.5)));
		dbPSt.setShort(i++,(short)((pd.getServTimePercent(pd.getdRHitTmHgTs()) < 0 ) ? -1.0 : (pd.getServTimePercent(pd.getdRHitTmHgTs()) * 100 + 0.5)));
		dbPSt.setShort(i++,(short)((pd.getServTimePercent(pd.getdRMissTmSmTs()) < 0 ) ? -1.0 : (pd.getServTimePercent(pd.getdRMissTmSmTs()) * 100 + 0.5)));
		dbPSt.setShort(i++,(short)((pd.getServTimePercent(pd.getdRMissTmMedTs()) < 0 ) ? -1.0 : (pd.getServTimePercent(pd.getdRMissTmMedTs()) * 100 + 0.5)));
		dbPSt.setShort(i++,(short)((pd.getServTimePercent(pd.getdRMissTmLgTs()) < 0 ) ? -1.0 : (pd.getServTimePercent(pd.getdRMissTmLgTs()) * 100 + 0.5)));
		dbPSt.setShort(i++,(short)((pd.getServTimePercent(pd.getdRMissTmHgTs()) < 0 ) ? -1.0 : (pd.getServTimePercent(pd.getdRMissTmHgTs()) * 100 + 0.5)));
		
		dbPSt.setShort(i++, (short)((pd.getServTimePercent(pd.getdWHitTmSmTs()) < 0 ) ? -1.0 : (pd.getServTimePercent(pd.getdWHitTmSmTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getServTimePercent(pd.getdWHitTmMedTs()) < 0 ) ? -1.0 : (pd.getServTimePercent(pd.getdWHitTmMedTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getServTimePercent(pd.getdWHitTmLgTs()) < 0 ) ? -1.0 : (pd.getServTimePercent(pd.getdWHitTmLgTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getServTimePercent(pd.getdWHitTmHgTs()) < 0 ) ? -1.0 : (pd.getServTimePercent(pd.getdWHitTmHgTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getServTimePercent(pd.getdWMissTmSmTs()) < 0 ) ? -1.0 : (pd.getServTimePercent(pd.getdWMissTmSmTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getServTimePercent(pd.getdWMissTmMedTs()) < 0 ) ? -1.0 : (pd.getServTimePercent(pd.getdWMissTmMedTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getServTimePercent(pd.getdWMissTmLgTs()) < 0 ) ? -1.0 : (pd.getServTimePercent(pd.getdWMissTmLgTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getServTimePercent(pd.getdWMissTmHgTs()) < 0 ) ? -1.0 : (pd.getServTimePercent(pd.getdWMissTmHgTs()) * 100 + 0.5)));
		
//		 SSD and utilization data
		 
		dbPSt.setDouble(i++,bSSD ?  pd.getTotalSsdHits() : -1.0);
		// Unlike the rows above, the SSD rows test the raw value for a negative, not the result of
		// getIOPercent, getBlkPercent or getServTimePercent. A converted value that is negative
		// therefore passes through the check and is stored as-is.
		dbPSt.setShort(i++, (short)((pd.getRSsdHitIOSmTs() < 0  ) ? -1.0 :  (pd.getIOPercent(pd.getRSsdHitIOSmTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getRSsdHitIOMedTs() < 0 ) ? -1.0 : (pd.getIOPercent(pd.getRSsdHitIOMedTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getRSsdHitIOLgTs() < 0 ) ? -1.0 : (pd.getIOPercent(pd.getRSsdHitIOLgTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getRSsdHitIOHgTs() < 0 ) ? -1.0 : (pd.getIOPercent(pd.getRSsdHitIOHgTs()) * 100 + 0.5)));
		
		dbPSt.setShort(i++, (short)((pd.getRSsdHitKbSmTs() < 0 ) ? -1.0 : (pd.getBlkPercent(pd.getRSsdHitKbSmTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getRSsdHitKbMedTs() < 0 ) ? -1.0 : (pd.getBlkPercent(pd.getRSsdHitKbMedTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getRSsdHitKbLgTs() < 0 ) ? -1.0 : (pd.getBlkPercent(pd.getRSsdHitKbLgTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getRSsdHitKbHgTs() < 0 ) ? -1.0 : (pd.getBlkPercent(pd.getRSsdHitKbHgTs()) * 100 + 0.5)));
		
		dbPSt.setShort(i++, (short)((pd.getRSsdHitTmSmTs() < 0 ) ? -1.0 : (pd.getServTimePercent(pd.getRSsdHitTmSmTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getRSsdHitTmMedTs() < 0 ) ? -1.0 : (pd.getServTimePercent(pd.getRSsdHitTmMedTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getRSsdHitTmLgTs() < 0 ) ? -1.0 : (pd.getServTimePercent(pd.getRSsdHitTmLgTs()) * 100 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getRSsdHitTmHgTs() < 0 ) ? -1.0 : (pd.getServTimePercent(pd.getRSsdHitTmHgTs()) * 100 + 0.5)));

//		Utilization values: negative values are stored as -1
		double fac = 1000000;
		// Utilisation is scaled by one million and rounded. For example, 0.4321234 becomes
		// 432123.9 and is stored as 432123. Values above about 2147 overflow the int.
		dbPSt.setInt(i++, (int)(pd.getPortUtil() < 0 ? -1.0 : pd.getPortUtil() * fac + 0.5));
		dbPSt.setInt(i++, (int)(pd.getHaUtil()   < 0 ? -1.0 : pd.getHaUtil()   * fac + 0.5));
		dbPSt.setInt(i++, (int)(pd.getImUtil()   < 0 ? -1.0 : pd.getImUtil()   * fac + 0.5));
		dbPSt.setInt(i++, (int)(pd.getDmUtil()   < 0 ? -1.0 : pd.getDmUtil()   * fac + 0.5));
		dbPSt.setInt(i++, (int)(pd.getBusUtil()  < 0 ? -1.0 : pd.getBusUtil()  * fac + 0.5));
		dbPSt.setInt(i++, (int)(pd.getHddUtil()  < 0 ? -1.0 : pd.getHddUtil()  * fac + 0.5));
		// The activity score is scaled by 100, not by fac, and is stored as an int.
		dbPSt.setInt(i++, (int)(pd.getActivityScore() < 0 ? -1.0 : pd.getActivityScore() * 100 +  0.5));
	}
	 
}

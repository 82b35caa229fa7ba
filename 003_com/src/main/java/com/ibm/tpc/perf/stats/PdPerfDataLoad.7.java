package com.ibm.tpc.perf.stats;

import com.ibm.tpc.infrastructure.database.DBPreparedStatement;

import java.sql.SQLException;

/**
 * Provides functionality for loading native perf data
 *
 */
public class PdPerfDataLoad {

    /**
     * Loads aggregated XIV pool perf data
     *
     * @param dbPSt  the database prepared statement
     * @param pd the perf data
     * @param iTimeId  time dimension id
     * @param hasDevId  flag indicating if device id is used
     * @throws SQLException
     */
    private static void loadAggXivPool(DBPreparedStatement dbPSt,
            PdAggXivPoolStats pd, int iTimeId, boolean hasDevId) throws SQLException {
    	// i is the 1-based JDBC parameter index. Every bind increments it once.
    	int i = 1;
    	 
    	// Both flags are read once here, and they decide whether split read/write values and SSD
    	// totals are written or replaced by -1.
    	boolean bRW = pd.hasReadWrite();
    	boolean bSSD = pd.hasSsdStats();
    	// Parameters are bound by position, so the order of these calls must match the column
    	// order of the prepared statement exactly. Adding, removing or reordering a call shifts
    	// every later column.
    	dbPSt.setInt(i++, iTimeId);
    	// The device key column exists only when hasDevId is set. When it is absent, every later
    	// parameter moves up one index, so the statement must be prepared to match the same flag.
    	if (hasDevId)
    		dbPSt.setInt(i++, pd.getCompId().getDeviceId().getDeviceKey());
    	dbPSt.setInt(i++, pd.getCompId().getCompKey());
    	dbPSt.setInt(i++, pd.getIntervalLen());	
    	dbPSt.setInt(i++, pd.getNumVols());
    	// With read/write split data, the read and write values go in separate columns. Without
    	// it, the first column of each pair holds the total, and the write, read hit and write hit
    	// columns get -1.
    	dbPSt.setLong(i++, bRW ? pd.getReadIos() : pd.getTotalIos());
    	dbPSt.setLong(i++, bRW ? pd.getWriteIos() : -1);
    	dbPSt.setLong(i++, bRW ? pd.getReadHits() : -1);
    	dbPSt.setLong(i++, bRW ? pd.getWriteHits() : -1);
    	dbPSt.setLong(i++, bRW ? pd.getReadKb() : pd.getTotalKb());
    	dbPSt.setLong(i++, bRW ? pd.getWriteKb() : -1);
    	dbPSt.setLong(i++, bRW ? pd.getReadTime() : pd.getTotalTime());
    	dbPSt.setLong(i++, bRW ? pd.getWriteTime() : -1);
    	// bucket percentages are stored scaled by 100 and rounded; -1 marks an unavailable value
    	dbPSt.setShort(i++, (short)((pd.getIOPercent(pd.getlRHitIOSmTs()) < 0) ? -1 : (pd.getIOPercent(pd.getlRHitIOSmTs())*100 + .5)));
    	dbPSt.setShort(i++, (short)((pd.getIOPercent(pd.getlRHitIOMedTs()) < 0) ? -1 : (pd.getIOPercent(pd.getlRHitIOMedTs())*100 + .5)));
    	dbPSt.setShort(i++, (short)((pd.getIOPercent(pd.getlRHitIOLgTs()) < 0) ? -1 : (pd.getIOPercent(pd.getlRHitIOLgTs())*100 + .5)));
    	dbPSt.setShort(i++, (short)((pd.getIOPercent(pd.getlRHitIOHgTs()) < 0) ? -1 : (pd.getIOPercent(pd.getlRHitIOHgTs())*100 + .5)));
    	dbPSt.setShort(i++, (short)((pd.getIOPercent(pd.getlRMissIOSmTs()) < 0) ? -1 : (pd.getIOPercent(pd.getlRMissIOSmTs())*100 + .5)));
    	dbPSt.setShort(i++, (short)((pd.getIOPercent(pd.getlRMissIOMedTs()) < 0) ? -1 : (pd.getIOPercent(pd.getlRMissIOMedTs())*100 + .5)));
    	dbPSt.setShort(i++, (short)((pd.getIOPercent(pd.getlRMissIOLgTs()) < 0) ? -1 : (pd.getIOPercent(pd.getlRMissIOLgTs())*100 + .5)));
    	dbPSt.setShort(i++, (short)((pd.getIOPercent(pd.getlRMissIOHgTs()) < 0) ? -1 : (pd.getIOPercent(pd.getlRMissIOHgTs())*100 + .5)));

    	dbPSt.setShort(i++, (short)((pd.getIOPercent(pd.getlWHitIOSmTs()) < 0) ? -1 : (pd.getIOPercent(pd.getlWHitIOSmTs())*100 + .5)));
    	dbPSt.setShort(i++, (short)((pd.getIOPercent(pd.getlWHitIOMedTs()) < 0) ? -1 : (pd.getIOPercent(pd.getlWHitIOMedTs())*100 + .5)));
    	dbPSt.setShort(i++, (short)((pd.getIOPercent(pd.getlWHitIOLgTs()) < 0) ? -1 : (pd.getIOPercent(pd.getlWHitIOLgTs())*100 + .5)));
    	dbPSt.setShort(i++, (short)((pd.getIOPercent(pd.getlWHitIOHgTs()) < 0) ? -1 : (pd.getIOPercent(pd.getlWHitIOHgTs())*100 + .5)));
    	dbPSt.setShort(i++, (short)((pd.getIOPercent(pd.getlWMissIOSmTs()) < 0) ? -1 : (pd.getIOPercent(pd.getlWMissIOSmTs())*100 + .5)));
    	dbPSt.setShort(i++, (short)((pd.getIOPercent(pd.getlWMissIOMedTs()) < 0) ? -1 : (pd.getIOPercent(pd.getlWMissIOMedTs())*100 + .5)));
    	dbPSt.setShort(i++, (short)((pd.getIOPercent(pd.getlWMissIOLgTs()) < 0) ? -1 : (pd.getIOPercent(pd.getlWMissIOLgTs())*100 + .5)));
    	dbPSt.setShort(i++, (short)((pd.getIOPercent(pd.getlWMissIOHgTs()) < 0) ? -1 : (pd.getIOPercent(pd.getlWMissIOHgTs())*100 + .5)));
    	
    	dbPSt.setShort(i++, (short)((pd.getBlkPercent(pd.getlRHitKbSmTs()) < 0) ? -1 : (pd.getBlkPercent(pd.getlRHitKbSmTs())*100 + .5)));
    	dbPSt.setShort(i++, (short)((pd.getBlkPercent(pd.getlRHitKbMedTs()) < 0) ? -1 : (pd.getBlkPercent(pd.getlRHitKbMedTs())*100 + .5)));
    	dbPSt.setShort(i++, (short)((pd.getBlkPercent(pd.getlRHitKbLgTs()) < 0) ? -1 : (pd.getBlkPercent(pd.getlRHitKbLgTs())*100 + .5)));
    	dbPSt.setShort(i++, (short)((pd.getBlkPercent(pd.getlRHitKbHgTs()) < 0) ? -1 : (pd.getBlkPercent(pd.getlRHitKbHgTs())*100 + .5)));
    	dbPSt.setShort(i++, (short)((pd.getBlkPercent(pd.getlRMissKbSmTs()) < 0) ? -1 : (pd.getBlkPercent(pd.getlRMissKbSmTs())*100 + .5)));
    	dbPSt.setShort(i++, (short)((pd.getBlkPercent(pd.getlRMissKbMedTs()) < 0) ? -1 : (pd.getBlkPercent(pd.getlRMissKbMedTs())*100 + .5)));
    	dbPSt.setShort(i++, (short)((pd.getBlkPercent(pd.getlRMissKbLgTs()) < 0) ? -1 : (pd.getBlkPercent(pd.getlRMissKbLgTs())*100 + .5)));
    	dbPSt.setShort(i++, (short)((pd.getBlkPercent(pd.getlRMissKbHgTs()) < 0) ? -1 : (pd.getBlkPercent(pd.getlRMissKbHgTs())*100 + .5)));
    	
    	dbPSt.setShort(i++, (short)((pd.getBlkPercent(pd.getlWHitKbSmTs()) < 0) ? -1 : (pd.getBlkPercent(pd.getlWHitKbSmTs()) * 100 + .5)));
    	dbPSt.setShort(i++, (short)((pd.getBlkPercent(pd.getlWHitKbMedTs()) < 0) ? -1 : (pd.getBlkPercent(pd.getlWHitKbMedTs()) * 100 + .5)));
    	dbPSt.setShort(i++, (short)((pd.getBlkPercent(pd.getlWHitKbLgTs()) < 0) ? -1 : (pd.getBlkPercent(pd.getlWHitKbLgTs()) * 100 + .5)));
    	dbPSt.setShort(i++, (short)((pd.getBlkPercent(pd.getlWHitKbHgTs()) < 0) ? -1 : (pd.getBlkPercent(pd.getlWHitKbHgTs()) * 100 + .5)));
    	dbPSt.setShort(i++, (short)((pd.getBlkPercent(pd.getlWMissKbSmTs()) < 0) ? -1 : (pd.getBlkPercent(pd.getlWMissKbSmTs())*100 + .5)));
    	dbPSt.setShort(i++, (short)((pd.getBlkPercent(pd.getlWMissKbMedTs()) < 0) ? -1 : (pd.getBlkPercent(pd.getlWMissKbMedTs())*100 + .5)));
    	dbPSt.setShort(i++, (short)((pd.getBlkPercent(pd.getlWMissKbLgTs()) < 0) ? -1 : (pd.getBlkPercent(pd.getlWMissKbLgTs())*100 + .5)));
    	dbPSt.setShort(i++, (short)((pd.getBlkPercent(pd.getlWMissKbHgTs()) < 0) ? -1 : (pd.getBlkPercent(pd.getlWMissKbHgTs())*100 + .5)));
    	
    	dbPSt.setShort(i++, (short)((pd.getServTimePercent(pd.getlRHitTmSmTs()) < 0) ? -1 : (pd.getServTimePercent(pd.getlRHitTmSmTs())*100 + .5)));
    	dbPSt.setShort(i++, (short)((pd.getServTimePercent(pd.getlRHitTmMedTs()) < 0) ? -1 : (pd.getServTimePercent(pd.getlRHitTmMedTs())*100 + .5)));
    	dbPSt.setShort(i++, (short)((pd.getServTimePercent(pd.getlRHitTmLgTs()) < 0) ? -1 : (pd.getServTimePercent(pd.getlRHitTmLgTs())*100 + .5)));
    	dbPSt.setShort(i++, (short)((pd.getServTimePercent(pd.getlRHitTmHgTs()) < 0) ? -1 : (pd.getServTimePercent(pd.getlRHitTmHgTs())*100 + .5)));
    	dbPSt.setShort(i++, (short)((pd.getServTimePercent(pd.getlRMissTmSmTs()) < 0) ? -1 : (pd.getServTimePercent(pd.getlRMissTmSmTs())*100 + .5)));
    	dbPSt.setShort(i++, (short)((pd.getServTimePercent(pd.getlRMissTmMedTs()) < 0) ? -1 : (pd.getServTimePercent(pd.getlRMissTmMedTs())*100 + .5)));
    	dbPSt.setShort(i++, (short)((pd.getServTimePercent(pd.getlRMissTmLgTs()) < 0) ? -1 : (pd.getServTimePercent(pd.getlRMissTmLgTs())*100 + .5)));
    	dbPSt.setShort(i++, (short)((pd.getServTimePercent(pd.getlRMissTmHgTs()) < 0) ? -1 : (pd.getServTimePercent(pd.getlRMissTmHgTs())*100 + .5)));
    	
    	dbPSt.setShort(i++, (short)((pd.getServTimePercent(pd.getlWHitTmSmTs()) < 0) ? -1 : (pd.getServTimePercent(pd.getlWHitTmSmTs()) * 100 + .5)));
    	dbPSt.setShort(i++, (short)((pd.getServTimePercent(pd.getlWHitTmMedTs()) < 0) ? -1 : (pd.getServTimePercent(pd.getlWHitTmMedTs()) * 100 + .5)));
    	dbPSt.setShort(i++, (short)((pd.getServTimePercent(pd.getlWHitTmLgTs()) < 0) ? -1 : (pd.getServTimePercent(pd.getlWHitTmLgTs()) * 100 + .5)));
    	dbPSt.setShort(i++, (short)((pd.getServTimePercent(pd.getlWHitTmHgTs()) < 0) ? -1 : (pd.getServTimePercent(pd.getlWHitTmHgTs()) * 100 + .5)));
    	dbPSt.setShort(i++, (short)((pd.getServTimePercent(pd.getlWMissTmSmTs()) < 0) ? -1 : (pd.getServTimePercent(pd.getlWMissTmSmTs())*100 + .5)));
    	dbPSt.setShort(i++, (short)((pd.getServTimePercent(pd.getlWMissTmMedTs()) < 0) ? -1 : (pd.getServTimePercent(pd.getlWMissTmMedTs())*100 + .5)));
    	dbPSt.setShort(i++, (short)((pd.getServTimePercent(pd.getlWMissTmLgTs()) < 0) ? -1 : (pd.getServTimePercent(pd.getlWMissTmLgTs())*100 + .5)));
    	dbPSt.setShort(i++, (short)((pd.getServTimePercent(pd.getlWMissTmHgTs()) < 0) ? -1 : (pd.getServTimePercent(pd.getlWMissTmHgTs())*100 + .5)));
    	
    	// Without SSD stats the total SSD hits column gets -1. The SSD bucket columns below do not
    	// check bSSD; each one checks the sign of its own bucket value instead.
    	dbPSt.setLong(i++, bSSD ? pd.getTotalSsdHits() : -1);
    	
    	// Unlike the buckets above, these SSD buckets test the raw bucket value for a negative
    	// sign, not the computed percentage. A negative result from getIOPercent on a non-negative
    	// bucket is therefore still scaled, not mapped to -1.
    	dbPSt.setShort(i++, (short)((pd.getRSsdHitIOSmTs() < 0) ? -1 : (pd.getIOPercent(pd.getRSsdHitIOSmTs())*100 + .5)));
    	dbPSt.setShort(i++, (short)((pd.getRSsdHitIOMedTs() < 0) ? -1 : (pd.getIOPercent(pd.getRSsdHitIOMedTs())*100 + .5)));
    	dbPSt.setShort(i++, (short)((pd.getRSsdHitIOLgTs() < 0) ? -1 : (pd.getIOPercent(pd.getRSsdHitIOLgTs())*100 + .5)));
    	dbPSt.setShort(i++, (short)((pd.getRSsdHitIOHgTs() < 0) ? -1 : (pd.getIOPercent(pd.getRSsdHitIOHgTs())*100 + .5)));
    	dbPSt.setShort(i++, (short)((pd.getRSsdHitKbSmTs() < 0) ? -1 : (pd.getBlkPercent(pd.getRSsdHitKbSmTs())*100 + .5)));
    	dbPSt.setShort(i++, (short)((pd.getRSsdHitKbMedTs() < 0) ? -1 : (pd.getBlkPercent(pd.getRSsdHitKbMedTs())*100 + .5)));
    	dbPSt.setShort(i++, (short)((pd.getRSsdHitKbLgTs() < 0) ? -1 : (pd.getBlkPercent(pd.getRSsdHitKbLgTs())*100 + .5)));
    	dbPSt.setShort(i++, (short)((pd.getRSsdHitKbHgTs() < 0) ? -1 : (pd.getBlkPercent(pd.getRSsdHitKbHgTs())*100 + .5)));
    	dbPSt.setShort(i++, (short)((pd.getRSsdHitTmSmTs() < 0) ? -1 : (pd.getServTimePercent(pd.getRSsdHitTmSmTs())*100 + .5)));
    	dbPSt.setShort(i++, (short)((pd.getRSsdHitTmMedTs() < 0) ? -1 : (pd.getServTimePercent(pd.getRSsdHitTmMedTs())*100 + .5)));
    	dbPSt.setShort(i++, (short)((pd.getRSsdHitTmLgTs() < 0) ? -1 : (pd.getServTimePercent(pd.getRSsdHitTmLgTs())*100 + .5)));
    	dbPSt.setShort(i++, (short)((pd.getRSsdHitTmHgTs() < 0) ? -1 : (pd.getServTimePercent(pd.getRSsdHitTmHgTs())*100 + .5)));
    	
    	// utilizations are stored scaled by fac and rounded
    	double fac = 1E6;
    	// A negative utilization is stored as -1 instead of being scaled.
    	dbPSt.setInt(i++, (pd.getPortUtil() < 0) ? -1 : (int)(pd.getPortUtil() * fac + .5));
    	dbPSt.setInt(i++, (pd.getHaUtil() < 0) ? -1 : (int)(pd.getHaUtil() * fac + .5));
    	dbPSt.setInt(i++, (pd.getImUtil() < 0) ? -1 : (int)(pd.getImUtil() * fac + .5));
    	dbPSt.setInt(i++, (pd.getDmUtil() < 0) ? -1 : (int)(pd.getDmUtil() * fac + .5));
    	dbPSt.setInt(i++, (pd.getBusUtil() < 0) ? -1 : (int)(pd.getBusUtil() * fac + .5));
    	dbPSt.setInt(i++, (pd.getHddUtil() < 0) ? -1 : (int)(pd.getHddUtil() * fac + .5));
    	// The activity score uses a scale of 100, not fac. For example, 3.456 is stored as 346.
    	dbPSt.setInt(i++, (pd.getActivityScore() < 0) ? -1 : (int)(pd.getActivityScore() * 100 + .5));
    }
}

package com.ibm.tpc.perf.stats;

import com.ibm.tpc.infrastructure.database.DBPreparedStatement;

import java.sql.SQLException;

/**
 * Writes one aggregated statistics row's values into a prepared insert. Each method sets
 * parameters by position, so the order of the set calls must match the column order of the
 * statement it is used with.
 */
public class PdPerfDataLoad
{
    /**
     * When hasDevId is true, every parameter after the time id moves one position to the right.
     * The caller must pass the flag that matches the statement's column list.
     */
    private static void loadAggXivHost( DBPreparedStatement dbPSt, PdAggXivHostStats pd, int iTimeId, boolean hasDevId) throws SQLException
    {
        int i=1;
        // If we have RW stats store those, otherwise store -1 for the RW-only columns
        boolean bRW = pd.hasReadWrite();
        //If we have Ssd stats store those, otherwise store -1 for the Ssd hits
        boolean bSSD = pd.hasSsdStats();

        // The time id is always parameter 1. Parameters 2 or 3 onward depend on hasDevId.
        dbPSt.setInt( i++, iTimeId );
        if( hasDevId )
            dbPSt.setInt( i++, pd.getCompId().getDeviceId().getDeviceKey() );
        dbPSt.setInt( i++, pd.getCompId().getCompKey() );
        dbPSt.setInt( i++, pd.getIntervalLen() );
        dbPSt.setInt( i++, pd.getNumVols() );
        // Without read/write split, the totals go into the read columns and the write columns get
        // -1. Readers must check for -1 in the write columns to tell a total from a read-only
        // value.
        dbPSt.setLong( i++, bRW ? pd.getReadIos() : pd.getTotalIos() );
        dbPSt.setLong( i++, bRW ? pd.getWriteIos(): -1L );
        dbPSt.setLong( i++, bRW ? pd.getReadHits(): -1L );
        dbPSt.setLong( i++, bRW ? pd.getWriteHits(): -1L );
        dbPSt.setLong( i++, bRW ? pd.getReadKb() : pd.getTotalKb() );
        dbPSt.setLong( i++, bRW ? pd.getWriteKb(): -1L );
        dbPSt.setLong( i++, bRW ? pd.getReadTime() : pd.getTotalTime()  );
        dbPSt.setLong( i++, bRW ? pd.getWriteTime(): -1L );

        // A percentage is stored as a short in hundredths. Adding 0.5 before the cast rounds to
        // the nearest hundredth, e.g. 12.345 becomes 1234.5 + 0.5 = 1235. A negative percentage is
        // stored as -1. A short holds at most 32767, so only percentages up to 327.67 keep their
        // value.
        dbPSt.setShort( i++, (short) ( ( pd.getIOPercent(pd.getlRHitIOSmTs())<0 )  ? -1 : pd.getIOPercent(pd.getlRHitIOSmTs())*100 + 0.5) ); //lRHitIOSmTs
        dbPSt.setShort( i++, (short) ( ( pd.getIOPercent(pd.getlRHitIOMedTs())<0 )  ? -1 : pd.getIOPercent(pd.getlRHitIOMedTs())*100 + 0.5) ); //lRHitIOMedTs
        dbPSt.setShort( i++, (short) ( ( pd.getIOPercent(pd.getlRHitIOLgTs())<0 )  ? -1 : pd.getIOPercent(pd.getlRHitIOLgTs())*100 + 0.5) ); //lRHitIOLgTs
        dbPSt.setShort( i++, (short) ( ( pd.getIOPercent(pd.getlRHitIOHgTs())<0 )  ? -1 : pd.getIOPercent(pd.getlRHitIOHgTs())*100 + 0.5) ); //lRHitIOHgTs
        dbPSt.setShort( i++, (short) ( ( pd.getIOPercent(pd.getlRMissIOSmTs())<0 )  ? -1 : pd.getIOPercent(pd.getlRMissIOSmTs())*100 + 0.5) ); //lRMissIOSmTs
        dbPSt.setShort( i++, (short) ( ( pd.getIOPercent(pd.getlRMissIOMedTs())<0 )  ? -1 : pd.getIOPercent(pd.getlRMissIOMedTs())*100 + 0.5) ); //lRMissIOMedTs
        dbPSt.setShort( i++, (short) ( ( pd.getIOPercent(pd.getlRMissIOLgTs())<0 )  ? -1 : pd.getIOPercent(pd.getlRMissIOLgTs())*100 + 0.5) ); //lRMissIOLgTs
        dbPSt.setShort( i++, (short) ( ( pd.getIOPercent(pd.getlRMissIOHgTs())<0 )  ? -1 : pd.getIOPercent(pd.getlRMissIOHgTs())*100 + 0.5) ); //lRMissIOHgTs
        dbPSt.setShort( i++, (short) ( ( pd.getIOPercent(pd.getlWHitIOSmTs())<0 )  ? -1 : pd.getIOPercent(pd.getlWHitIOSmTs())*100 + 0.5) ); //lWHitIOSmTs
        dbPSt.setShort( i++, (short) ( ( pd.getIOPercent(pd.getlWHitIOMedTs())<0 )  ? -1 : pd.getIOPercent(pd.getlWHitIOMedTs())*100 + 0.5) ); //lWHitIOMedTs
        dbPSt.setShort( i++, (short) ( ( pd.getIOPercent(pd.getlWHitIOLgTs())<0 )  ? -1 : pd.getIOPercent(pd.getlWHitIOLgTs())*100 + 0.5) ); //lWHitIOLgTs
        dbPSt.setShort( i++, (short) ( ( pd.getIOPercent(pd.getlWHitIOHgTs())<0 )  ? -1 : pd.getIOPercent(pd.getlWHitIOHgTs())*100 + 0.5) ); //lWHitIOHgTs
        dbPSt.setShort( i++, (short) ( ( pd.getIOPercent(pd.getlWMissIOSmTs())<0 )  ? -1 : pd.getIOPercent(pd.getlWMissIOSmTs())*100 + 0.5) ); //lWMissIOSmTs
        dbPSt.setShort( i++, (short) ( ( pd.getIOPercent(pd.getlWMissIOMedTs())<0 )  ? -1 : pd.getIOPercent(pd.getlWMissIOMedTs())*100 + 0.5) ); //lWMissIOMedTs
        dbPSt.setShort( i++, (short) ( ( pd.getIOPercent(pd.getlWMissIOLgTs())<0 )  ? -1 : pd.getIOPercent(pd.getlWMissIOLgTs())*100 + 0.5) ); //lWMissIOLgTs
        dbPSt.setShort( i++, (short) ( ( pd.getIOPercent(pd.getlWMissIOHgTs())<0 )  ? -1 : pd.getIOPercent(pd.getlWMissIOHgTs())*100 + 0.5) ); //lWMissIOHgTs

        // Same hundredths encoding as the IO buckets above, here for the KB share of each bucket.
        // The sixteen calls run read hit, read miss, write hit, write miss, each as Sm, Med, Lg,
        // Hg. Changing the order shifts every later column.
        dbPSt.setShort( i++, (short) ( ( pd.getBlkPercent(pd.getlRHitKbSmTs())<0 )  ? -1 : pd.getBlkPercent(pd.getlRHitKbSmTs())*100 + 0.5) );
        dbPSt.setShort( i++, (short) ( ( pd.getBlkPercent(pd.getlRHitKbMedTs())<0 )  ? -1 : pd.getBlkPercent(pd.getlRHitKbMedTs())*100 + 0.5) );
        dbPSt.setShort( i++, (short) ( ( pd.getBlkPercent(pd.getlRHitKbLgTs())<0 )  ? -1 : pd.getBlkPercent(pd.getlRHitKbLgTs())*100 + 0.5) );
        dbPSt.setShort( i++, (short) ( ( pd.getBlkPercent(pd.getlRHitKbHgTs())<0 )  ? -1 : pd.getBlkPercent(pd.getlRHitKbHgTs())*100 + 0.5) );
        dbPSt.setShort( i++, (short) ( ( pd.getBlkPercent(pd.getlRMissKbSmTs())<0 )  ? -1 : pd.getBlkPercent(pd.getlRMissKbSmTs())*100 + 0.5) );
        dbPSt.setShort( i++, (short) ( ( pd.getBlkPercent(pd.getlRMissKbMedTs())<0 )  ? -1 : pd.getBlkPercent(pd.getlRMissKbMedTs())*100 + 0.5) );
        dbPSt.setShort( i++, (short) ( ( pd.getBlkPercent(pd.getlRMissKbLgTs())<0 )  ? -1 : pd.getBlkPercent(pd.getlRMissKbLgTs())*100 + 0.5) );
        dbPSt.setShort( i++, (short) ( ( pd.getBlkPercent(pd.getlRMissKbHgTs())<0 )  ? -1 : pd.getBlkPercent(pd.getlRMissKbHgTs())*100 + 0.5) );
        dbPSt.setShort( i++, (short) ( ( pd.getBlkPercent(pd.getlWHitKbSmTs())<0 )  ? -1 : pd.getBlkPercent(pd.getlWHitKbSmTs())*100 + 0.5) );
        dbPSt.setShort( i++, (short) ( ( pd.getBlkPercent(pd.getlWHitKbMedTs())<0 )  ? -1 : pd.getBlkPercent(pd.getlWHitKbMedTs())*100 + 0.5) );
        dbPSt.setShort( i++, (short) ( ( pd.getBlkPercent(pd.getlWHitKbLgTs())<0 )  ? -1 : pd.getBlkPercent(pd.getlWHitKbLgTs())*100 + 0.5) );
        dbPSt.setShort( i++, (short) ( ( pd.getBlkPercent(pd.getlWHitKbHgTs())<0 )  ? -1 : pd.getBlkPercent(pd.getlWHitKbHgTs())*100 + 0.5) );
        dbPSt.setShort( i++, (short) ( ( pd.getBlkPercent(pd.getlWMissKbSmTs())<0 )  ? -1 : pd.getBlkPercent(pd.getlWMissKbSmTs())*100 + 0.5) );
        dbPSt.setShort( i++, (short) ( ( pd.getBlkPercent(pd.getlWMissKbMedTs())<0 )  ? -1 : pd.getBlkPercent(pd.getlWMissKbMedTs())*100 + 0.5) );
        dbPSt.setShort( i++, (short) ( ( pd.getBlkPercent(pd.getlWMissKbLgTs())<0 )  ? -1 : pd.getBlkPercent(pd.getlWMissKbLgTs())*100 + 0.5) );
        dbPSt.setShort( i++, (short) ( ( pd.getBlkPercent(pd.getlWMissKbHgTs())<0 )  ? -1 : pd.getBlkPercent(pd.getlWMissKbHgTs())*100 + 0.5) );
        // Same hundredths encoding, here for the service-time share. It uses the same
        // sixteen-bucket order as above.
        dbPSt.setShort( i++, (short) ( ( pd.getServTimePercent(pd.getlRHitTmSmTs())<0 )  ? -1 : pd.getServTimePercent(pd.getlRHitTmSmTs())*100 + 0.5) );
        dbPSt.setShort( i++, (short) ( ( pd.getServTimePercent(pd.getlRHitTmMedTs())<0 )  ? -1 : pd.getServTimePercent(pd.getlRHitTmMedTs())*100 + 0.5) );
        dbPSt.setShort( i++, (short) ( ( pd.getServTimePercent(pd.getlRHitTmLgTs())<0 )  ? -1 : pd.getServTimePercent(pd.getlRHitTmLgTs())*100 + 0.5) );
        dbPSt.setShort( i++, (short) ( ( pd.getServTimePercent(pd.getlRHitTmHgTs())<0 )  ? -1 : pd.getServTimePercent(pd.getlRHitTmHgTs())*100 + 0.5) );
        dbPSt.setShort( i++, (short) ( ( pd.getServTimePercent(pd.getlRMissTmSmTs())<0 )  ? -1 : pd.getServTimePercent(pd.getlRMissTmSmTs())*100 + 0.5) );
        dbPSt.setShort( i++, (short) ( ( pd.getServTimePercent(pd.getlRMissTmMedTs())<0 )  ? -1 : pd.getServTimePercent(pd.getlRMissTmMedTs())*100 + 0.5) );
        dbPSt.setShort( i++, (short) ( ( pd.getServTimePercent(pd.getlRMissTmLgTs())<0 )  ? -1 : pd.getServTimePercent(pd.getlRMissTmLgTs())*100 + 0.5) );
        dbPSt.setShort( i++, (short) ( ( pd.getServTimePercent(pd.getlRMissTmHgTs())<0 )  ? -1 : pd.getServTimePercent(pd.getlRMissTmHgTs())*100 + 0.5) );
        dbPSt.setShort( i++, (short) ( ( pd.getServTimePercent(pd.getlWHitTmSmTs())<0 )  ? -1 : pd.getServTimePercent(pd.getlWHitTmSmTs())*100 + 0.5) );
        dbPSt.setShort( i++, (short) ( ( pd.getServTimePercent(pd.getlWHitTmMedTs())<0 )  ? -1 : pd.getServTimePercent(pd.getlWHitTmMedTs())*100 + 0.5) );
        dbPSt.setShort( i++, (short) ( ( pd.getServTimePercent(pd.getlWHitTmLgTs())<0 )  ? -1 : pd.getServTimePercent(pd.getlWHitTmLgTs())*100 + 0.5) );
        dbPSt.setShort( i++, (short) ( ( pd.getServTimePercent(pd.getlWHitTmHgTs())<0 )  ? -1 : pd.getServTimePercent(pd.getlWHitTmHgTs())*100 + 0.5) );
        dbPSt.setShort( i++, (short) ( ( pd.getServTimePercent(pd.getlWMissTmSmTs())<0 )  ? -1 : pd.getServTimePercent(pd.getlWMissTmSmTs())*100 + 0.5) );
        dbPSt.setShort( i++, (short) ( ( pd.getServTimePercent(pd.getlWMissTmMedTs())<0 )  ? -1 : pd.getServTimePercent(pd.getlWMissTmMedTs())*100 + 0.5) );
        dbPSt.setShort( i++, (short) ( ( pd.getServTimePercent(pd.getlWMissTmLgTs())<0 )  ? -1 : pd.getServTimePercent(pd.getlWMissTmLgTs())*100 + 0.5) );
        dbPSt.setShort( i++, (short) ( ( pd.getServTimePercent(pd.getlWMissTmHgTs())<0 )  ? -1 : pd.getServTimePercent(pd.getlWMissTmHgTs())*100 + 0.5) );

        //Save Ssd stats
        dbPSt.setLong( i++, bSSD ? pd.getTotalSsdHits() : -1L );
        // Unlike the buckets above, this test is on the raw SSD bucket value, not on the computed
        // percentage. A negative raw value gives -1 even if a percentage could be computed. A
        // non-negative raw value is converted even when the SSD total above was stored as -1.
        dbPSt.setShort( i++, (short) ( ( pd.getRSsdHitIOSmTs()<0 )  ? -1 : pd.getIOPercent(pd.getRSsdHitIOSmTs())*100 + 0.5 ) );
        dbPSt.setShort( i++, (short) ( ( pd.getRSsdHitIOMedTs()<0 )  ? -1 : pd.getIOPercent(pd.getRSsdHitIOMedTs())*100 + 0.5 ) );
        dbPSt.setShort( i++, (short) ( ( pd.getRSsdHitIOLgTs()<0 )  ? -1 : pd.getIOPercent(pd.getRSsdHitIOLgTs())*100 + 0.5 ) );
        dbPSt.setShort( i++, (short) ( ( pd.getRSsdHitIOHgTs()<0 )  ? -1 : pd.getIOPercent(pd.getRSsdHitIOHgTs())*100 + 0.5 ) );
        // The KB buckets use the block percentage, and the time buckets that follow use the
        // service-time percentage, matching the non-SSD groups.
        dbPSt.setShort( i++, (short) ( ( pd.getRSsdHitKbSmTs()<0 )  ? -1 : pd.getBlkPercent(pd.getRSsdHitKbSmTs())*100 + 0.5 ) );
        dbPSt.setShort( i++, (short) ( ( pd.getRSsdHitKbMedTs()<0 )  ? -1 : pd.getBlkPercent(pd.getRSsdHitKbMedTs())*100 + 0.5 ) );
        dbPSt.setShort( i++, (short) ( ( pd.getRSsdHitKbLgTs()<0 )  ? -1 : pd.getBlkPercent(pd.getRSsdHitKbLgTs())*100 + 0.5 ) );
        dbPSt.setShort( i++, (short) ( ( pd.getRSsdHitKbHgTs()<0 )  ? -1 : pd.getBlkPercent(pd.getRSsdHitKbHgTs())*100 + 0.5 ) );
        dbPSt.setShort( i++, (short) ( ( pd.getRSsdHitTmSmTs()<0 )  ? -1 : pd.getServTimePercent(pd.getRSsdHitTmSmTs())*100 + 0.5 ) );
        dbPSt.setShort( i++, (short) ( ( pd.getRSsdHitTmMedTs()<0 )  ? -1 : pd.getServTimePercent(pd.getRSsdHitTmMedTs())*100 + 0.5 ) );
        dbPSt.setShort( i++, (short) ( ( pd.getRSsdHitTmLgTs()<0 )  ? -1 : pd.getServTimePercent(pd.getRSsdHitTmLgTs())*100 + 0.5 ) );
        dbPSt.setShort( i++, (short) ( ( pd.getRSsdHitTmHgTs()<0 )  ? -1 : pd.getServTimePercent(pd.getRSsdHitTmHgTs())*100 + 0.5 ) );
    }

    /**
     * Writes one port statistics row. The positions follow the same hasDevId shift as the host
     * method.
     */
    private static void loadAggXivPort( DBPreparedStatement dbPSt, PdAggXivPortStats pd, int iTimeId, boolean hasDevId) throws SQLException
    {
        int i = 1;

        dbPSt.setInt( i++, iTimeId );
        if( hasDevId )
            dbPSt.setInt( i++, pd.getCompId().getDeviceId().getDeviceKey() );
        dbPSt.setInt( i++, pd.getCompId().getCompKey() );
        dbPSt.setInt( i++, pd.getIntervalLen() ); // duration of interval
        dbPSt.setLong( i++, pd.getReadIos() );
        dbPSt.setLong( i++, pd.getWriteIos() );
        // Block counts are halved to give KB, which treats a block as half a KB. Integer division
        // drops an odd block, e.g. 7 blocks are stored as 3 KB.
        dbPSt.setLong( i++, pd.getReadBlocks()/2 );  // number of KBytes read
        dbPSt.setLong( i++, pd.getWriteBlocks()/2 );
        dbPSt.setLong( i++, pd.getReadTime());       // Read Response Time
        dbPSt.setLong( i++, pd.getWriteTime());      // Write Response Time
        // Bandwidth percentages use the same hundredths encoding, with -1 for a negative value.
        // For example, 45.678 is stored as 4568.
        dbPSt.setShort( i++, ( short ) ( ( pd.getSendBNDWPerc()<0 )  ? -1 : pd.getSendBNDWPerc() * 100 + 0.5 ) ); // Send BNDW
        dbPSt.setShort( i++, ( short ) ( ( pd.getRecvBNDWPerc()<0 )  ? -1 : pd.getRecvBNDWPerc() * 100 + 0.5 ) ); // Recv BNDW
    }

}

package com.ibm.tpc.perf.stats;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

import java.sql.SQLException;
import java.util.Iterator;

/**
 * Builds one performance stats object per result row. The populate methods read only the current
 * row of the DBResultSet and never move its cursor, so positioning is up to the caller.
 */
public class PdPerfDataIterator implements Iterator {

    /**
     * Populate PdSmpMdiskStats from the current result row, including alt comp id and time.
     */
    private PdSmpMdiskStats populateSmpMdisk( DBResultSet rsResults, PerfTimestamp ptsDev, int iSrvZone, int interval,
        ComponentId compId, boolean incomplete ) throws SQLException {
        // The short code passed in differs per component kind: mdisk 17, vdisk 18, node 16. The
        // aggregate readers build no alternate id at all.
        ComponentId mdiskId = createAlternateCompId( rsResults, compId, (short) 17 );
        // Base counters are read with no null check, so a NULL column is stored as the getLong
        // result, never skipped.
        long rIos = rsResults.getLong( "READ_IO" );
        long wIos = rsResults.getLong( "WRITE_IO" );
        long rKb = rsResults.getLong( "READ_KB" );
        long wKb = rsResults.getLong( "WRITE_KB" );
        long rTime = rsResults.getLong( "READ_E_TIME" );
        long wTime = rsResults.getLong( "WRITE_E_TIME" );
        long rQTime = rsResults.getLong( "READ_Q_TIME" );
        long wQTime = rsResults.getLong( "WRITE_Q_TIME" );
        // populate
        PdSmpMdiskStats sMdiskStats = new PdSmpMdiskStats();
        // The device timestamp is stored together with the server zone. Every populate method sets
        // time, interval, component id and the incomplete flag in the same way before the
        // counters.
        sMdiskStats.setTime( ptsDev, iSrvZone );
        sMdiskStats.setIntervalLen( interval );
        sMdiskStats.setCompId( compId );
        sMdiskStats.setAlternateCompId( mdiskId );
        sMdiskStats.setIncomplete( incomplete );
        sMdiskStats.setReadIos( rIos );
        sMdiskStats.setWriteIos( wIos );
        sMdiskStats.setReadKb( rKb );
        sMdiskStats.setWriteKb( wKb );
        sMdiskStats.setReadETime( rTime );
        sMdiskStats.setWriteETime( wTime );
        sMdiskStats.setReadQTime( rQTime );
        sMdiskStats.setWriteQTime( wQTime );

        // set peak fields only if non-null
        long pRETime = rsResults.getLong( "PEAK_READ_E_TIME" );
        // wasNull reports only on the most recent getter call, so each check must come straight
        // after its own read. Putting another read in between would test the wrong column. getLong
        // yields 0 for SQL NULL, so without the check a missing peak would be stored as a real 0.
        if ( !rsResults.wasNull() ) sMdiskStats.setPeakReadETime( pRETime );
        long pWETime = rsResults.getLong( "PEAK_WRITE_E_TIME" );
        if ( !rsResults.wasNull() ) sMdiskStats.setPeakWriteETime( pWETime );
        long pRQTime = rsResults.getLong( "PEAK_READ_Q_TIME" );
        if ( !rsResults.wasNull() ) sMdiskStats.setPeakReadQTime( pRQTime );
        long pWQTime = rsResults.getLong( "PEAK_WRITE_Q_TIME" );
        if ( !rsResults.wasNull() ) sMdiskStats.setPeakWriteQTime( pWQTime );
        return sMdiskStats;
    }

    /**
     * Populate PdSmpVdiskStats from the current result row, including alt comp id and time.
     */
    private PdSmpVdiskStats populateSmpVdisk( DBResultSet rsResults, PerfTimestamp ptsDev, int iSrvZone, int interval,
        ComponentId compId, boolean incomplete ) throws SQLException {

        // Builds the alternate id from the current row before the counters are read. The code 18
        // is used only for SMP vdisks.
        ComponentId vdiskId = createAlternateCompId( rsResults, compId, (short) 18 );
        long rIos = rsResults.getLong( "READ_IO" );
        long wIos = rsResults.getLong( "WRITE_IO" );
        long rKb = rsResults.getLong( "READ_KB" );
        long wKb = rsResults.getLong( "WRITE_KB" );
        long rTime = rsResults.getLong( "READ_TIME" );
        long wTime = rsResults.getLong( "WRITE_TIME" );
        // Peak read and write times are read as int, unlike the long time columns, and without a
        // null check. These peaks are always set, even when the column is NULL.
        int pRTime = rsResults.getInt( "PEAK_READ_TIME" );
        int pWTime = rsResults.getInt( "PEAK_WRITE_TIME" );
        long gMW = rsResults.getLong( "GM_WRITES" );
        long gMWOLAp = rsResults.getLong( "GM_WRITE_OLAPS" );
        long gMWTime = rsResults.getLong( "GM_WRITE_TIME" );

        // Cache and track counters are read without null checks. The query must supply every one
        // of these columns, since each is always set on the result.
        long rCKb = rsResults.getLong( "READ_CACHE_KB" );
        long wCKb = rsResults.getLong( "WRITE_CACHE_KB" );
        long rTrack = rsResults.getLong( "READ_TRKS" );
        long wTrack = rsResults.getLong( "WRITE_TRKS" );
        long wFastT = rsResults.getLong( "WRITE_FAST_TRKS" );
        long wThruT = rsResults.getLong( "WRITE_THRU_TRKS" );
        long wFlshT = rsResults.getLong( "WRITE_FLSH_TRKS" );
        long wOFLWT = rsResults.getLong( "WRITE_OFLW_TRKS" );
        long prstT = rsResults.getLong( "PRESTAGE_TRKS" );
        long destT = rsResults.getLong( "DESTAGE_TRKS" );
        long rHitT = rsResults.getLong( "READ_HIT_TRKS" );
        long prstHT = rsResults.getLong( "PRESTAGE_HIT_TRKS" );
        long dWHT = rsResults.getLong( "DIRTY_WRITE_HIT_TRKS" );
        // Only the SMP vdisk reader reads the sector (_SEC) columns. The aggregate vdisk reader
        // stops at the track columns, so its query need not supply them.
        long rSec = rsResults.getLong( "READ_SEC" );
        long wSec = rsResults.getLong( "WRITE_SEC" );
        long wFastS = rsResults.getLong( "WRITE_FAST_SEC" );
        long wThruS = rsResults.getLong( "WRITE_THRU_SEC" );
        long wFlshS = rsResults.getLong( "WRITE_FLSH_SEC" );
        long wOFLWS = rsResults.getLong( "WRITE_OFLW_SEC" );
        long prstS = rsResults.getLong( "PRESTAGE_SEC" );
        long destS = rsResults.getLong( "DESTAGE_SEC" );
        long rHitS = rsResults.getLong( "READ_HIT_SEC" );
        long prstHS = rsResults.getLong( "PRESTAGE_HIT_SEC" );
        long dWHS = rsResults.getLong( "DIRTY_WRITE_HIT_SEC" );

        // populate
        PdSmpVdiskStats sVdiskStats = new PdSmpVdiskStats();
        sVdiskStats.setTime( ptsDev, iSrvZone );
        sVdiskStats.setIntervalLen( interval );
        sVdiskStats.setCompId( compId );
        sVdiskStats.setAlternateCompId( vdiskId );
        sVdiskStats.setIncomplete( incomplete );
        sVdiskStats.setReadIos( rIos );
        sVdiskStats.setWriteIos( wIos );
        sVdiskStats.setReadKb( rKb );
        sVdiskStats.setWriteKb( wKb );
        sVdiskStats.setReadTime( rTime );
        sVdiskStats.setWriteTime( wTime );
        sVdiskStats.setPeakReadTime( pRTime );
        sVdiskStats.setPeakWriteTime( pWTime );
        sVdiskStats.setGmWriteIos( gMW );
        sVdiskStats.setGmOlapIos( gMWOLAp );
        sVdiskStats.setGmWriteTime( gMWTime );

        sVdiskStats.setReadCacheSz( rCKb );
        sVdiskStats.setWriteCacheSz( wCKb );
        sVdiskStats.setReadTracks( rTrack );
        sVdiskStats.setWriteTracks( wTrack );
        sVdiskStats.setFastWriteTracks( wFastT );
        sVdiskStats.setWriteThroughTracks( wThruT );
        sVdiskStats.setFlushThroughTracks( wFlshT );
        sVdiskStats.setCacheOverflowTracks( wOFLWT );
        sVdiskStats.setPrestageTracks( prstT );
        sVdiskStats.setDestageTracks( destT );
        sVdiskStats.setReadHitTracks( rHitT );
        sVdiskStats.setPrestageHitTracks( prstHT );
        sVdiskStats.setDirtyWriteHitTracks( dWHT );
        sVdiskStats.setReadSecs( rSec );
        sVdiskStats.setWriteSecs( wSec );
        sVdiskStats.setFastWriteSecs( wFastS );
        sVdiskStats.setWriteThroughSecs( wThruS );
        sVdiskStats.setFlushThroughSecs( wFlshS );
        sVdiskStats.setCacheOverflowSecs( wOFLWS );
        sVdiskStats.setPrestageSecs( prstS );
        sVdiskStats.setDestageSecs( destS );
        sVdiskStats.setReadHitSecs( rHitS );
        sVdiskStats.setPrestageHitSecs( prstHS );
        sVdiskStats.setDirtyWriteHitSecs( dWHS );

        // set optional fields only if non-null
        long hTime = rsResults.getLong( "HOST_TIME" );
        if ( !rsResults.wasNull() ) sVdiskStats.setHostAttribTime( hTime );
        int util = rsResults.getInt( "M_VOL_UTIL" );
        // The column holds the value scaled by 100. Dividing by 100.0 keeps the fraction: 4250
        // becomes 42.5, whereas integer division would give 42.
        if ( !rsResults.wasNull() ) sVdiskStats.setVolUtil( util / 100.0 );
        return sVdiskStats;
    }

    /**
     * Populate PdSmpNodeStats from the current result row, including alt comp id and time.
     */
    private PdSmpNodeStats populateSmpNode( DBResultSet rsResults, PerfTimestamp ptsDev, int iSrvZone, int interval,
        ComponentId compId, boolean incomplete ) throws SQLException {
        ComponentId nodeId = createAlternateCompId( rsResults, compId, (short) 16 );
        // Send counters go into the read setters and receive counters into the write setters. Keep
        // this pairing when adding columns, since the queue times use the explicit send and
        // receive setters instead.
        long rIos = rsResults.getLong( "SEND_IO" );
        long wIos = rsResults.getLong( "RECV_IO" );
        long rKb = rsResults.getLong( "SEND_KB" );
        long wKb = rsResults.getLong( "RECV_KB" );
        long rTime = rsResults.getLong( "SEND_E_TIME" );
        long wTime = rsResults.getLong( "RECV_E_TIME" );
        long rQTime = rsResults.getLong( "SEND_Q_TIME" );
        long wQTime = rsResults.getLong( "RECV_Q_TIME" );
        // populate
        PdSmpNodeStats sNodeStats = new PdSmpNodeStats();
        sNodeStats.setTime( ptsDev, iSrvZone );
        sNodeStats.setIntervalLen( interval );
        sNodeStats.setCompId( compId );
        sNodeStats.setAlternateCompId( nodeId );
        sNodeStats.setIncomplete( incomplete );
        sNodeStats.setReadIos( rIos );
        sNodeStats.setWriteIos( wIos );
        sNodeStats.setReadKb( rKb );
        sNodeStats.setWriteKb( wKb );
        sNodeStats.setReadTime( rTime );
        sNodeStats.setWriteTime( wTime );
        sNodeStats.setSendQTime( rQTime );
        sNodeStats.setRecvQTime( wQTime );
        return sNodeStats;
    }

    /**
     * Populate PdAggLdiskStats from the current result row, including time.
     */
    private PdAggLdiskStats populateAggLdisk( DBResultSet rsResults, PerfTimestamp ptsDev, int iSrvZone, int interval,
        ComponentId compId, boolean incomplete ) throws SQLException {
        // Aggregate ldisk stats, like aggregate mdisk stats, carry no alternate component id. All
        // twelve columns, peaks included, are always set.
        long rIos = rsResults.getLong( "READ_IO" );
        long wIos = rsResults.getLong( "WRITE_IO" );
        long rKb = rsResults.getLong( "READ_KB" );
        long wKb = rsResults.getLong( "WRITE_KB" );
        long rTime = rsResults.getLong( "READ_E_TIME" );
        long wTime = rsResults.getLong( "WRITE_E_TIME" );
        long rQTime = rsResults.getLong( "READ_Q_TIME" );
        long wQTime = rsResults.getLong( "WRITE_Q_TIME" );
        long pRET = rsResults.getLong( "PEAK_READ_E_TIME" );
        long pWET = rsResults.getLong( "PEAK_WRITE_E_TIME" );
        long pRQT = rsResults.getLong( "PEAK_READ_Q_TIME" );
        long pWQT = rsResults.getLong( "PEAK_WRITE_Q_TIME" );
        // populate
        PdAggLdiskStats sLdiskStats = new PdAggLdiskStats();
        sLdiskStats.setTime( ptsDev, iSrvZone );
        sLdiskStats.setIntervalLen( interval );
        sLdiskStats.setCompId( compId );
        sLdiskStats.setIncomplete( incomplete );
        sLdiskStats.setReadIos( rIos );
        sLdiskStats.setWriteIos( wIos );
        sLdiskStats.setReadKb( rKb );
        sLdiskStats.setWriteKb( wKb );
        sLdiskStats.setReadETime( rTime );
        sLdiskStats.setWriteETime( wTime );
        sLdiskStats.setReadQTime( rQTime );
        sLdiskStats.setWriteQTime( wQTime );

        // Unlike the mdisk readers, these peaks are set without a null check. A NULL peak column
        // therefore arrives as the plain getLong result.
        sLdiskStats.setPeakReadETime( pRET );
        sLdiskStats.setPeakWriteETime( pWET );
        sLdiskStats.setPeakReadQTime( pRQT );
        sLdiskStats.setPeakWriteQTime( pWQT );
        return sLdiskStats;
    }

    /**
     * Populate PdAggMdiskStats from the current result row, including time; no alt comp id.
     */
    private PdAggMdiskStats populateAggMdisk( DBResultSet rsResults, PerfTimestamp ptsDev, int iSrvZone, int interval,
        ComponentId compId, boolean incomplete ) throws SQLException {
        // Aggregate mdisk stats carry no alternate component id. Only the time, interval,
        // component id and counters are set.
        long rIos = rsResults.getLong( "READ_IO" );
        long wIos = rsResults.getLong( "WRITE_IO" );
        long rKb = rsResults.getLong( "READ_KB" );
        long wKb = rsResults.getLong( "WRITE_KB" );
        long rTime = rsResults.getLong( "READ_E_TIME" );
        long wTime = rsResults.getLong( "WRITE_E_TIME" );
        long rQTime = rsResults.getLong( "READ_Q_TIME" );
        long wQTime = rsResults.getLong( "WRITE_Q_TIME" );
        PdAggMdiskStats sMdiskStats = new PdAggMdiskStats();
        sMdiskStats.setTime( ptsDev, iSrvZone );
        sMdiskStats.setIntervalLen( interval );
        sMdiskStats.setCompId( compId );
        sMdiskStats.setIncomplete( incomplete );
        sMdiskStats.setReadIos( rIos );
        sMdiskStats.setWriteIos( wIos );
        sMdiskStats.setReadKb( rKb );
        sMdiskStats.setWriteKb( wKb );
        sMdiskStats.setReadETime( rTime );
        sMdiskStats.setWriteETime( wTime );
        sMdiskStats.setReadQTime( rQTime );
        sMdiskStats.setWriteQTime( wQTime );

        // Optional fields
        Object pRETime = rsResults.getObject( "PEAK_READ_E_TIME" );
        // Here null is detected from getObject instead of wasNull, and a null leaves the peak
        // unset. The cast requires the column to come back as a java.lang.Long; any other boxed
        // type would throw ClassCastException.
        if ( pRETime != null ) sMdiskStats.setPeakReadETime( (Long) pRETime );
        Object pWETime = rsResults.getObject( "PEAK_WRITE_E_TIME" );
        if ( pWETime != null ) sMdiskStats.setPeakWriteETime( (Long) pWETime );
        Object pRQTime = rsResults.getObject( "PEAK_READ_Q_TIME" );
        if ( pRQTime != null ) sMdiskStats.setPeakReadQTime( (Long) pRQTime );
        Object pWQTime = rsResults.getObject( "PEAK_WRITE_Q_TIME" );
        if ( pWQTime != null ) sMdiskStats.setPeakWriteQTime( (Long) pWQTime );
        return sMdiskStats;
    }

    /**
      * Populate PdAggVdiskStats from the current result row, including time; no alt comp id.
      */
    private PdAggVdiskStats populateAggVdisk( DBResultSet rsResults, PerfTimestamp ptsDev, int iSrvZone, int interval,
        ComponentId compId, boolean incomplete ) throws SQLException {

        long rIos = rsResults.getLong( "READ_IO" );
        long wIos = rsResults.getLong( "WRITE_IO" );
        long rKb = rsResults.getLong( "READ_KB" );
        long wKb = rsResults.getLong( "WRITE_KB" );
        long rTime = rsResults.getLong( "READ_TIME" );
        long wTime = rsResults.getLong( "WRITE_TIME" );
        int pRTime = rsResults.getInt( "PEAK_READ_TIME" );
        int pWTime = rsResults.getInt( "PEAK_WRITE_TIME" );
        long gMW = rsResults.getLong( "GM_WRITES" );
        long gMWOLAp = rsResults.getLong( "GM_WRITE_OLAPS" );
        long gMWTime = rsResults.getLong( "GM_WRITE_TIME" );

        long rCKb = rsResults.getLong( "READ_CACHE_KB" );
        long wCKb = rsResults.getLong( "WRITE_CACHE_KB" );
        long rTrack = rsResults.getLong( "READ_TRKS" );
        long wTrack = rsResults.getLong( "WRITE_TRKS" );
        long wFastT = rsResults.getLong( "WRITE_FAST_TRKS" );
        long wThruT = rsResults.getLong( "WRITE_THRU_TRKS" );
        long wFlshT = rsResults.getLong( "WRITE_FLSH_TRKS" );
        long wOFLWT = rsResults.getLong( "WRITE_OFLW_TRKS" );
        long prstT = rsResults.getLong( "PRESTAGE_TRKS" );
        long destT = rsResults.getLong( "DESTAGE_TRKS" );
        long rHitT = rsResults.getLong( "READ_HIT_TRKS" );
        long prstHT = rsResults.getLong( "PRESTAGE_HIT_TRKS" );
        long dWHT = rsResults.getLong( "DIRTY_WRITE_HIT_TRKS" );

        // populate
        PdAggVdiskStats sVdiskStats = new PdAggVdiskStats();
        sVdiskStats.setTime( ptsDev, iSrvZone );
        sVdiskStats.setIntervalLen( interval );
        sVdiskStats.setCompId( compId );
        sVdiskStats.setIncomplete( incomplete );
        sVdiskStats.setReadIos( rIos );
        sVdiskStats.setWriteIos( wIos );
        sVdiskStats.setReadKb( rKb );
        sVdiskStats.setWriteKb( wKb );
        sVdiskStats.setReadTime( rTime );
        sVdiskStats.setWriteTime( wTime );
        sVdiskStats.setPeakReadTime( pRTime );
        sVdiskStats.setPeakWriteTime( pWTime );
        sVdiskStats.setGmWriteIos( gMW );
        sVdiskStats.setGmOlapIos( gMWOLAp );
        sVdiskStats.setGmWriteTime( gMWTime );

        sVdiskStats.setReadCacheSz( rCKb );
        sVdiskStats.setWriteCacheSz( wCKb );
        sVdiskStats.setReadTracks( rTrack );
        sVdiskStats.setWriteTracks( wTrack );
        sVdiskStats.setFastWriteTracks( wFastT );
        sVdiskStats.setWriteThroughTracks( wThruT );
        sVdiskStats.setFlushThroughTracks( wFlshT );
        sVdiskStats.setCacheOverflowTracks( wOFLWT );
        sVdiskStats.setPrestageTracks( prstT );
        sVdiskStats.setDestageTracks( destT );
        sVdiskStats.setReadHitTracks( rHitT );
        sVdiskStats.setPrestageHitTracks( prstHT );
        sVdiskStats.setDirtyWriteHitTracks( dWHT );

        // Optional fields, set only if non-null
        long hTime = rsResults.getLong( "HOST_TIME" );
        // Host time is optional here as in the SMP vdisk reader. A NULL leaves the host time unset
        // rather than zero.
        if ( !rsResults.wasNull() ) sVdiskStats.setHostAttribTime( hTime );

        // Non-preferred node I/O and KB are read only for aggregate vdisks. Each is set only when
        // its column is non-null, so an absent value stays at the object's default.
        long nprfIo = rsResults.getLong( "M_NPRF_IO" );
        if ( !rsResults.wasNull() ) sVdiskStats.setNonPrefNodeIo( nprfIo );
        long nprfKb = rsResults.getLong( "M_NPRF_KB" );
        if ( !rsResults.wasNull() ) sVdiskStats.setNonPrefNodeKb( nprfKb );
        // Same scaling as in the SMP vdisk reader: a stored 10000 becomes 100.0.
        int util = rsResults.getInt( "M_VOL_UTIL" );
        if ( !rsResults.wasNull() ) sVdiskStats.setVolUtil( util / 100.0 );
        return sVdiskStats;
    }
}

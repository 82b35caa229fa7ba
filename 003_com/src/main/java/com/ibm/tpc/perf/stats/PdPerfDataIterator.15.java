package com.ibm.tpc.perf.stats;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.perf.PerfTimestamp;
import com.ibm.tpc.perf.identifier.ComponentId;

import java.sql.SQLException;
import java.util.Iterator;

/**
 * Holds helpers that turn the current row of a result set into one summary statistics object. One
 * helper builds the I/O group form, and the other builds the managed disk group form.
 */
public class PdPerfDataIterator implements Iterator {

    /**
     * Produces a PdSumIogStats object with the data of the current row of the given result set.
     * 
     * @return A PdSumIogStats object populated for use.
     * 
     * @throws SQLException
     *                 If a column of the result set cannot be read.
     */
    private PdSumIogStats populateSumIog(DBResultSet rsResults, PerfTimestamp ptsDev,
                          int iSrvZone,
                          int interval,
                          ComponentId compId, boolean incomplete,
                          short summLevel)
    throws SQLException
    {
      // The timestamp, zone, interval, component, incomplete flag and summary level come from the
      // caller and are the same for every row. Only the values read below come from the current
      // row, so rsResults must already be positioned on a row.
      PdSumIogStats sumIogStats = new PdSumIogStats();
      sumIogStats.setTime(ptsDev,iSrvZone);
      sumIogStats.setIntervalLen(interval);
      sumIogStats.setCompId(compId);
      sumIogStats.setIncomplete(incomplete);
      sumIogStats.setSummLevel(summLevel);
      {
        // ZONE and SAMPLE_TIME are read as short, so they are only carried correctly within the
        // short range of -32768 to 32767.
        short sZone = rsResults.getShort( "ZONE" );
        sumIogStats.setZone(sZone);
      }
      {
        short sSmpTime = rsResults.getShort("SAMPLE_TIME");
        sumIogStats.setSmpTime( sSmpTime );
      }
      {
        // SAMPLE_NUM is read as int, unlike the neighbouring counts, which are read as short.
        int sSmpNum = rsResults.getInt("SAMPLE_NUM");
        sumIogStats.setNumOfSamples( sSmpNum );
      }
      {
        // NUM_VDISKS is read as short, like NUM_PORTS and NUM_MDISKS below.
        short sNumVdisk = rsResults.getShort("NUM_VDISKS");
        sumIogStats.setVDisks( sNumVdisk );
      }
      // Every column below is read before any setter runs. If a read throws SQLException, the
      // method exits without returning, and the partly filled local object is dropped.
      short numPort = rsResults.getShort( "NUM_PORTS" );
      short numMDisk = rsResults.getShort("NUM_MDISKS");
      double cpuUP = rsResults.getDouble( "CPU_UTIL_PERC" );
      double cLSIO = rsResults.getDouble( "COMM_LOCL_SEND_IO" );
      double cLRIO = rsResults.getDouble( "COMM_LOCL_RECV_IO" );
      double cLSET = rsResults.getDouble( "COMM_LOCL_SEND_E_TIME" );
      double cLRET = rsResults.getDouble( "COMM_LOCL_RECV_E_TIME" );
      double cLSQT = rsResults.getDouble( "COMM_LOCL_SEND_Q_TIME" );
      double cLRQT = rsResults.getDouble( "COMM_LOCL_RECV_Q_TIME" );
      double cRSIO = rsResults.getDouble( "COMM_RMOT_SEND_IO");
      double cRRIO = rsResults.getDouble( "COMM_RMOT_RECV_IO" );
      double cRSET = rsResults.getDouble( "COMM_RMOT_SEND_E_TIME" );
      double cRRET = rsResults.getDouble( "COMM_RMOT_RECV_E_TIME" );
      double cRSQT = rsResults.getDouble( "COMM_RMOT_SEND_Q_TIME" );
      double cRRQT = rsResults.getDouble( "COMM_RMOT_RECV_Q_TIME" );
      double pHSIO = rsResults.getDouble( "PORT_HOST_SEND_IO" );
      double pHRIO = rsResults.getDouble( "PORT_HOST_RECV_IO" );
      double pHSKb = rsResults.getDouble( "PORT_HOST_SEND_KB" );
      double pHRKb = rsResults.getDouble( "PORT_HOST_RECV_KB" );
      double pDSIO = rsResults.getDouble( "PORT_DISK_SEND_IO" );
      double pDRIO = rsResults.getDouble( "PORT_DISK_RECV_IO" );
      double pDSKb = rsResults.getDouble( "PORT_DISK_SEND_KB" );
      double pDRKb = rsResults.getDouble( "PORT_DISK_RECV_KB" );
      double pLSIO = rsResults.getDouble( "PORT_LOCL_SEND_IO" );
      double pLRIO = rsResults.getDouble( "PORT_LOCL_RECV_IO" );
      double pLSKb = rsResults.getDouble( "PORT_LOCL_SEND_KB" );
      double pLRKb = rsResults.getDouble( "PORT_LOCL_RECV_KB" );
      double pRSIO = rsResults.getDouble( "PORT_RMOT_SEND_IO" );
      double pRRIO = rsResults.getDouble( "PORT_RMOT_RECV_IO" );
      double pRSKb = rsResults.getDouble( "PORT_RMOT_SEND_KB" );
      double pRRKb = rsResults.getDouble( "PORT_RMOT_RECV_KB" );
      double mRIO = rsResults.getDouble( "MDSK_READ_IO" );
      double mWIO = rsResults.getDouble( "MDSK_WRITE_IO" );
      double mRKb = rsResults.getDouble( "MDSK_READ_KB" );
      double mWKb = rsResults.getDouble( "MDSK_WRITE_KB" );
      double mRET = rsResults.getDouble( "MDSK_READ_E_TIME" );
      double mWET = rsResults.getDouble( "MDSK_WRITE_E_TIME" );
      double mRQT = rsResults.getDouble( "MDSK_READ_Q_TIME" );
      double mWQT = rsResults.getDouble( "MDSK_WRITE_Q_TIME" );
      double vRIO = rsResults.getDouble( "VDSK_READ_IO" );
      double vWIO = rsResults.getDouble( "VDSK_WRITE_IO" );
      double vRKb = rsResults.getDouble( "VDSK_READ_KB" );
      double vWKb = rsResults.getDouble( "VDSK_WRITE_KB" );
      double vRT = rsResults.getDouble( "VDSK_READ_TIME" );
      double vWT = rsResults.getDouble( "VDSK_WRITE_TIME" );
      // The peak times are read as int, unlike the other time columns, which are read as double.
      int vPRT = rsResults.getInt( "VDSK_PEAK_READ_TIME" );
      int vPWT = rsResults.getInt( "VDSK_PEAK_WRITE_TIME" );
      double gMW = rsResults.getDouble( "VDSK_GM_WRITES" );
      double gMWOLAp = rsResults.getDouble( "VDSK_GM_WRITE_OLAPS" );
      double gMWTime = rsResults.getDouble( "VDSK_GM_WRITE_TIME" );
      // Cache sizes are read as long and passed on unchanged in kilobytes.
      long  rCKb = rsResults.getLong( "VDSK_READ_CACHE_KB" );
      long wCKb = rsResults.getLong( "VDSK_WRITE_CACHE_KB" );
      double rTrack = rsResults.getDouble( "VDSK_READ_TRKS" );
      double wTrack = rsResults.getDouble( "VDSK_WRITE_TRKS" );
      double  wFastT = rsResults.getDouble( "VDSK_WRITE_FAST_TRKS" );
      double wThruT= rsResults.getDouble( "VDSK_WRITE_THRU_TRKS" );
      double wFlshT = rsResults.getDouble( "VDSK_WRITE_FLSH_TRKS" );
      double wOFLWT = rsResults.getDouble( "VDSK_WRITE_OFLW_TRKS" );
      double prstT  = rsResults.getDouble( "VDSK_PRESTAGE_TRKS" );
      double destT = rsResults.getDouble( "VDSK_DESTAGE_TRKS" );
      double rHitT = rsResults.getDouble( "VDSK_READ_HIT_TRKS" );
      double prstHT = rsResults.getDouble( "VDSK_PRESTAGE_HIT_TRKS" );
      double dWHT =  rsResults.getDouble( "VDSK_DIRTY_WRITE_HIT_TRKS" );



      sumIogStats.setPorts( numPort );
      sumIogStats.setMDisks( numMDisk );
      // The column holds a percentage, and the setter gets a fraction, so 45.0 is stored as 0.45.
      sumIogStats.setCpuUtilPerc( cpuUP / 100.0 );
      sumIogStats.setLocalSendMsgIos ( cLSIO );
      sumIogStats.setLocalRecvMsgIos( cLRIO );
      sumIogStats.setLocalSendETime( cLSET );
      sumIogStats.setLocalRecvETime( cLRET );
      sumIogStats.setLocalSendQTime( cLSQT ) ;
      sumIogStats.setLocalRecvQTime( cLRQT );
      sumIogStats.setRemoteSendMsgIos( cRSIO );
      sumIogStats.setRemoteRecvMsgIos( cRRIO );
      sumIogStats.setRemoteSendETime( cRSET );
      sumIogStats.setRemoteRecvETime( cRRET );
      sumIogStats.setRemoteSendQTime( cRSQT );
      sumIogStats.setRemoteRecvQTime( cRRQT );
      sumIogStats.setHostSendIos( pHSIO );
      sumIogStats.setHostRecvIos( pHRIO );
      sumIogStats.setHostSendKb( pHSKb );
      sumIogStats.setHostRecvKb( pHRKb );
      sumIogStats.setDiskSendIos( pDSIO );
      sumIogStats.setDiskRecvIos( pDRIO );
      sumIogStats.setDiskSendKb( pDSKb );
      sumIogStats.setDiskRecvKb( pDRKb );
      sumIogStats.setLocalSendIos( pLSIO );
      sumIogStats.setLocalRecvIos( pLRIO );
      sumIogStats.setLocalSendKb( pLSKb );
      sumIogStats.setLocalRecvKb( pLRKb );
      sumIogStats.setRemoteSendIos( pRSIO );
      sumIogStats.setRemoteRecvIos( pRRIO );
      sumIogStats.setRemoteSendKb( pRSKb );
      sumIogStats.setRemoteRecvKb( pRRKb );
      sumIogStats.setMReadIos( mRIO );
      sumIogStats.setMWriteIos( mWIO );
      sumIogStats.setMReadKb( mRKb );
      sumIogStats.setMWriteKb( mWKb );
      sumIogStats.setMReadETime( mRET );
      sumIogStats.setMWriteETime( mWET );
      sumIogStats.setMReadQTime( mRQT );
      sumIogStats.setMWriteQTime( mWQT );
      sumIogStats.setReadIos( vRIO );
      sumIogStats.setWriteIos( vWIO );
      sumIogStats.setReadKb( vRKb );
      sumIogStats.setWriteKb( vWKb );
      sumIogStats.setReadTime( vRT );
      sumIogStats.setWriteTime( vWT );
      sumIogStats.setPeakReadTime( vPRT );
      sumIogStats.setPeakWriteTime( vPWT );
      sumIogStats.setGmWriteIos( gMW );
      sumIogStats.setGmOlapIos( gMWOLAp );
      sumIogStats.setGmWriteTime( gMWTime );
      sumIogStats.setReadCacheSz( rCKb );
      sumIogStats.setWriteCacheSz( wCKb );
      sumIogStats.setReadTracks( rTrack );
      sumIogStats.setWriteTracks( wTrack );
      sumIogStats.setFastWriteTracks( wFastT );
      sumIogStats.setWriteThroughTracks( wThruT );
      sumIogStats.setFlushThroughTracks( wFlshT );
      sumIogStats.setCacheOverflowTracks( wOFLWT );
      sumIogStats.setPrestageTracks( prstT );
      sumIogStats.setDestageTracks( destT );
      sumIogStats.setReadHitTracks( rHitT );
      sumIogStats.setPrestageHitTracks( prstHT );
      sumIogStats.setDirtyWriteHitTracks( dWHT );

      // Optional columns: only set when the database value is not NULL.
      {
        // Each wasNull check applies to the getDouble read just before it, so no other column may
        // be read between the two. The setter is skipped on NULL so the field keeps its default
        // instead of taking the 0 returned for a missing value.
        double hTime = rsResults.getDouble("VDSK_HOST_TIME");
        if (!rsResults.wasNull()) sumIogStats.setHostAttribTime(hTime);
      }
      {
        double nprfio = rsResults.getDouble("VDSK_M_NPRF_IO");
        if (!rsResults.wasNull()) sumIogStats.setNonPrefNodeIo(nprfio);
      }
      {
        double nprfkb = rsResults.getDouble("VDSK_M_NPRF_KB");
        if (!rsResults.wasNull()) sumIogStats.setNonPrefNodeKb(nprfkb);
      }
      // A NULL column returns null here and the setter is skipped. A non-null value must come back
      // as a Double, or the cast throws ClassCastException, which the throws clause does not list.
      Object pRETime = rsResults.getObject(  "MDSK_PEAK_READ_E_TIME");
      if (pRETime != null)
      {
        sumIogStats.setPeakReadETime ((Double)pRETime);
      }
      Object pWETime = rsResults.getObject("MDSK_PEAK_WRITE_E_TIME");
      if( pWETime != null)
      {
        sumIogStats.setPeakWriteETime ((Double)pWETime);
      }
      Object pRQTime = rsResults.getObject("MDSK_PEAK_READ_Q_TIME");
      if( pRQTime != null)
      {
        sumIogStats.setPeakReadQTime ((Double)pRQTime);
      }
      Object pWQTime = rsResults.getObject( "MDSK_PEAK_WRITE_Q_TIME" )  ;
      if( pWQTime != null)
      {
        sumIogStats.setPeakWriteQTime ((Double)pWQTime);
      }
      // The link error counters are optional in the same way as the peak times: absent values
      // leave the setters uncalled.
      Object pLF = rsResults.getObject( "LINK_FAILURES" );
      if( pLF != null )
      {
        sumIogStats.setLinkFail((Double)pLF);
      }
      Object pLSY = rsResults.getObject( "LOSS_OF_SYNC_COUNT");
      if( pLSY != null )
      {
        sumIogStats.setLossSync((Double)pLSY);
      }
      Object pLSI = rsResults.getObject("LOSS_OF_SIGNAL_COUNT" );
      if( pLSI != null )
      {
        sumIogStats.setLossSignal((Double)pLSI);
      }
      Object pCRC = rsResults.getObject("CRC_ERRORS")  ;
      if( pCRC != null)
      {
        sumIogStats.setCrcError((Double)pCRC);
      }
      Object pPSP = rsResults.getObject("PRIMITIVE_SEQ_PRT_ERR_CNT");
      if( pPSP != null)
      {
        sumIogStats.setPrimSeqProtErr((Double)pPSP);
      }
      Object pITW = rsResults.getObject("INVALID_TRANSMISSION_WORDS" );
      if( pITW != null)
      {
        sumIogStats.setInvTransWord((Double)pITW);
      }
      Object pZBC = rsResults.getObject("ZERO_BB_CREDIT_TIME" );
      if( pZBC != null)
      {
        sumIogStats.setZeroBufferCred((Double)pZBC);
      }
      return sumIogStats;
    } // end of populateSumIog() method.

    /**
     * Produces a PdSumMdgStats object with the data of the current row of the given result set.
     * 
     * @return A PdSumMdgStats object populated for use.
     * 
     * @throws SQLException
     *             If a column of the result set cannot be read.
     */
    private PdSumMdgStats populateSumMdg(DBResultSet rsResults, PerfTimestamp ptsDev,
                          int iSrvZone,
                          int interval,
                          ComponentId compId, boolean incomplete,
                          short summLevel )
                      throws SQLException
    {
      // As in populateSumIog, the header fields come from the parameters, and the remaining fields
      // come from the row rsResults is positioned on.
      PdSumMdgStats sumMdgStats = new PdSumMdgStats();
      sumMdgStats.setTime(ptsDev,iSrvZone);
      sumMdgStats.setIntervalLen(interval);
      sumMdgStats.setCompId(compId);
      sumMdgStats.setIncomplete(incomplete);
      sumMdgStats.setSummLevel(summLevel);
      {
        short sZone = rsResults.getShort( "ZONE" );
        sumMdgStats.setZone(sZone);
      }
      {
        short sSmpTime = rsResults.getShort("SAMPLE_TIME");
        sumMdgStats.setSmpTime( sSmpTime );
      }

      {
        int sSmpNum = rsResults.getInt("SAMPLE_NUM");
        sumMdgStats.setNumOfSamples( sSmpNum );
      }
      {
          double rIos = rsResults.getDouble("MDSK_READ_IO");
          sumMdgStats.setReadIos( rIos );
      }
      {
          double  wIos = rsResults.getDouble("MDSK_WRITE_IO");
          sumMdgStats.setWriteIos( wIos );
      }
      {
          double  rKb = rsResults.getDouble("MDSK_READ_KB");
          sumMdgStats.setReadKb( rKb);
      }
      {
          double  wKb = rsResults.getDouble("MDSK_WRITE_KB");
          sumMdgStats.setWriteKb( wKb );
      }
      {
          double rTime = rsResults.getDouble("MDSK_READ_E_TIME");
          sumMdgStats.setReadETime( rTime );
      }
      {
          double  wTime = rsResults.getDouble("MDSK_WRITE_E_TIME");
          sumMdgStats.setWriteETime( wTime );
      }
      {
          double rQTime = rsResults.getDouble("MDSK_READ_Q_TIME" );
          sumMdgStats.setReadQTime( rQTime );
      }
      {
          double wQTime = rsResults.getDouble("MDSK_WRITE_Q_TIME");
          sumMdgStats.setWriteQTime( wQTime );
      }
      {
          double rVIos = rsResults.getDouble("VDSK_READ_IO");
          sumMdgStats.setVReadIos( rVIos );
      }
      {
          double wVIos = rsResults.getDouble("VDSK_WRITE_IO");
          sumMdgStats.setVWriteIos( wVIos );
      }
      {
          double rVKb = rsResults.getDouble("VDSK_READ_KB");
          sumMdgStats.setVReadKb( rVKb );
      }
      {
          double wVKb = rsResults.getDouble("VDSK_WRITE_KB");
          sumMdgStats.setVWriteKb( wVKb );
      }
      {
          int rVPeakTm = rsResults.getInt("VDSK_PEAK_READ_TIME" );
          sumMdgStats.setVPeakReadTime( rVPeakTm );
      }
      {
          int wVPeakTm = rsResults.getInt("VDSK_PEAK_WRITE_TIME");
          sumMdgStats.setVPeakWriteTime( wVPeakTm );
      }
      {
          // These counters are read as long and widened to double, so any fractional part stored
          // in the column is dropped before the setter. populateSumIog reads the same columns with
          // getDouble.
          double wVGmIos = rsResults.getLong("VDSK_GM_WRITES");
          sumMdgStats.setVGmWriteIos( wVGmIos );
      }
      {
          double wVGmOlp = rsResults.getLong("VDSK_GM_WRITE_OLAPS");
          sumMdgStats.setVGmOlapIos( wVGmOlp );
      }
      {
          double wVGmTm = rsResults.getLong("VDSK_GM_WRITE_TIME");
          sumMdgStats.setVGmWriteTime( wVGmTm );
      }
      {
          long rVCachSz = rsResults.getLong("VDSK_READ_CACHE_KB");
          sumMdgStats.setVReadCacheSz( rVCachSz );
      }
      {
          long wVCachSz = rsResults.getLong("VDSK_WRITE_CACHE_KB");
          sumMdgStats.setVWriteCacheSz( wVCachSz );
      }
      {
          double rVTrks = rsResults.getLong("VDSK_READ_TRKS");
          sumMdgStats.setVReadTracks( rVTrks );
      }
      {
          double wVTrks = rsResults.getLong("VDSK_WRITE_TRKS");
          sumMdgStats.setVWriteTracks( wVTrks );
      }
      {
          double wVFstT = rsResults.getLong("VDSK_WRITE_FAST_TRKS");
          sumMdgStats.setVFastWriteTracks( wVFstT );
      }
      {
          double wVWThru = rsResults.getLong("VDSK_WRITE_THRU_TRKS");
          sumMdgStats.setVWriteThroughTracks( wVWThru );
      }
      {
          double wVFThru = rsResults.getLong("VDSK_WRITE_FLSH_TRKS" );
          sumMdgStats.setVFlushThroughTracks( wVFThru );
      }
      {
          double wVOflw = rsResults.getLong("VDSK_WRITE_OFLW_TRKS");
          sumMdgStats.setVCacheOverflowTracks( wVOflw );
      }
      {
          double rVPstg = rsResults.getLong("VDSK_PRESTAGE_TRKS" );
          sumMdgStats.setVPrestageTracks( rVPstg );
      }
      {
          double wVDstg = rsResults.getLong("VDSK_DESTAGE_TRKS");
          sumMdgStats.setVDestageTracks( wVDstg );
      }
      {
          double rVHits = rsResults.getLong("VDSK_READ_HIT_TRKS" );
          sumMdgStats.setVReadHitTracks( rVHits );
      }
      {
          double rVPstgH = rsResults.getLong("VDSK_PRESTAGE_HIT_TRKS" );
          sumMdgStats.setVPrestageHitTracks( rVPstgH );
      }
      {
          double wVDrty = rsResults.getLong("VDSK_DIRTY_WRITE_HIT_TRKS" );
          sumMdgStats.setVDirtyWriteHitTracks( wVDrty );
      }
      {
          // VDSK_HOST_TIME is read and set without a NULL check here, while populateSumIog sets it
          // only when the value is present.
          double rVHstTm = rsResults.getLong("VDSK_HOST_TIME");
          sumMdgStats.setVHostAttribTime( rVHstTm );
      }
      {
          // The disk counts are read as short, the same as in populateSumIog.
          short numMDisk = rsResults.getShort("NUM_MDISKS");
          sumMdgStats.setMDisks( numMDisk );
      }
      {
          short numVDisk = rsResults.getShort("NUM_VDISKS");
          sumMdgStats.setVDisks( numVDisk );
      }
      {
          double rVTime = rsResults.getDouble("VDSK_READ_TIME");
          sumMdgStats.setVReadTime( rVTime );
      }
      {
          double wVTime = rsResults.getDouble("VDSK_WRITE_TIME");
          sumMdgStats.setVWriteTime( wVTime );
      }
      {
          // The utilisation columns are stored as integers scaled by one million, and dividing by
          // this double gives a fraction, so 250000 becomes 0.25. Keeping fac a double keeps the
          // division from truncating to 0.
          double fac = 1000000;
          sumMdgStats.setPortUtil( rsResults.getInt("M_PRT_UTIL") / fac );
          sumMdgStats.setHaUtil( rsResults.getInt("M_HA_UTIL" ) / fac);
          sumMdgStats.setSmpUtil( rsResults.getInt("M_SMP_UTIL" ) / fac);
          sumMdgStats.setBusUtil( rsResults.getInt("M_BUS_UTIL") / fac);
          sumMdgStats.setDaUtil( rsResults.getInt("M_DA_UTIL") / fac);
          sumMdgStats.setHddUtil( rsResults.getInt("M_HDD_UTIL") / fac);
          // Integer division by the int 100 drops the remainder before the setter sees it, so a
          // stored 1234 becomes 12 and 99 becomes 0.
          sumMdgStats.setActivityScore( rsResults.getInt("M_ACTIVITY" ) / 100);
      }
      {
          // These peak and maximum columns follow the same rule as in populateSumIog: they are set
          // only when non-null, and a present value must be a Double for the cast to succeed.
          Object pRETime = rsResults.getObject(  "MDSK_PEAK_READ_E_TIME");
          if (pRETime != null)
          {
            sumMdgStats.setPeakReadETime ((Double)pRETime);
          }
          Object pWETime = rsResults.getObject("MDSK_PEAK_WRITE_E_TIME");
          if( pWETime != null)
          {
            sumMdgStats.setPeakWriteETime ((Double)pWETime);
          }
          Object pRQTime = rsResults.getObject( "MDSK_PEAK_READ_Q_TIME");
          if( pRQTime != null)
          {
            sumMdgStats.setPeakReadQTime ((Double)pRQTime);
          }
          Object pWQTime = rsResults.getObject("MDSK_PEAK_WRITE_Q_TIME" );
          if( pWQTime != null)
          {
            sumMdgStats.setPeakWriteQTime ((Double)pWQTime);
          }
          Object mRIos = rsResults.getObject("MDSK_MAX_READ_IO" );
          if (mRIos != null)
          {
              sumMdgStats.setMaxReadIo((Double)mRIos);
          }
          Object mWIos = rsResults.getObject( "MDSK_MAX_WRITE_IO" );
          if (mWIos != null)
          {
              sumMdgStats.setMaxWriteIo((Double)mWIos);
          }
          Object mRETime = rsResults.getObject( "MDSK_MAX_READ_E_TIME" );
          if (mRETime != null)
          {
              sumMdgStats.setMaxReadETime((Double)mRETime);
          }
          Object mWETime = rsResults.getObject("MDSK_MAX_WRITE_E_TIME" );
          if (mWETime != null)
          {
              sumMdgStats.setMaxWriteETime((Double)mWETime);
          }
          Object mVRIos =  rsResults.getObject("VDSK_MAX_READ_IO" );
          if( mVRIos != null)
          {
              sumMdgStats.setMaxVReadIo((Double)mVRIos);
          }
      } // end of PEAKS for MDisks grouped.
      return sumMdgStats;
    } // end of populateSumMdg() method.

} // end of PdPerfDataIterator class.

package com.ibm.tpc.perf.stats;

import com.ibm.tpc.infrastructure.database.DBPreparedStatement;

import java.sql.SQLException;

/**
 * Fills the positional parameters of one insert per statistics table. Each method must set
 * parameters in exactly the column order of the SQL its statement was prepared with, since every
 * value is bound by index.
 */
public class PdPerfDataLoad {

  /**
   * Set up DBPreparedStatement with the Tables values for Pool table.
   */
  private static void loadAggPool(DBPreparedStatement dbPSt, PdAggPoolStats pd, int iTimeId,
      boolean hasDevId) throws SQLException {
    // Every branch below must consume exactly one index, including the -1 branches, or every later
    // column shifts by one.
    int i = 1;
    dbPSt.setInt(i++, iTimeId);
    // Unlike the other tables, Pool binds the device key before the component key. When hasDevId
    // is false, every later index moves down by one.
    if (hasDevId)
      dbPSt.setInt(i++, pd.getCompId().getDeviceId().getDeviceKey());
    dbPSt.setInt(i++, pd.getCompId().getCompKey());
    dbPSt.setInt(i++, pd.getIntervalLen());
    dbPSt.setShort(i++, pd.getArrays());
    dbPSt.setInt(i++, pd.getVols());
    dbPSt.setLong(i++, pd.getBReadIos());
    dbPSt.setLong(i++, pd.getBWriteIos());
    // kilobyte counts are stored rounded in units of 128 KB
    dbPSt.setLong(i++, (pd.getBReadKb() + 64L) / 128L);
    dbPSt.setLong(i++, (pd.getBWriteKb() + 64L) / 128L);
    // times are stored rounded in units of 16
    dbPSt.setLong(i++,
        (pd.getBReadTime() + 8L) / 16L);
    dbPSt.setLong(i++,
        (pd.getBWriteTime() + 8L) / 16L);
    dbPSt.setLong(i++, pd.getFReadNIos());
    dbPSt.setLong(i++, pd.getFWriteNIos());
    dbPSt.setLong(i++, pd.getFReadSIos());
    dbPSt.setLong(i++, pd.getFWriteSIos());
    dbPSt.setLong(i++, pd.getFReadNHits());
    dbPSt.setLong(i++, pd.getFWriteNHits());
    dbPSt.setLong(i++, pd.getFReadSHits());
    dbPSt.setLong(i++, pd.getFWriteSHits());
    dbPSt.setLong(i++, pd.getFD2CN());
    dbPSt.setLong(i++, pd.getFD2CS());
    dbPSt.setLong(i++, pd.getFC2D());
    dbPSt.setLong(i++, pd.getFDfwNIos());
    dbPSt.setLong(i++, pd.getFDfwSIos());
    dbPSt.setLong(i++, pd.getFDelayIos());
    dbPSt.setLong(i++, pd.getFRmr());
    dbPSt.setLong(i++, pd.getFRmrHits());
    dbPSt.setLong(i++, pd.getFQwp());
    // -1 marks a value the source did not report, so it can be told apart from a measured zero.
    if (pd.isFReadKbAvail())
      dbPSt.setLong(i++, (pd.getFReadKb() + 64L) / 128L);
    else
      dbPSt.setLong(i++, -1L);
    if (pd.isFWriteKbAvail())
      dbPSt
          .setLong(i++, (pd.getFWriteKb() + 64L) / 128L);
    else
      dbPSt.setLong(i++, -1L);
    if (pd.isFReadTimeAvail())
      dbPSt.setLong(i++,
          (pd.getFReadTime() + 8L) / 16L);
    else
      dbPSt.setLong(i++, -1L);
    if (pd.isFWriteTimeAvail())
      dbPSt.setLong(i++,
          (pd.getFWriteTime() + 8L) / 16L);
    else
      dbPSt.setLong(i++, -1L);
    dbPSt.setLong(i++, pd.getPprcIos());
    dbPSt.setLong(i++, pd.getHpfReadIos());
    dbPSt.setLong(i++, pd.getHpfWriteIos());
    // Utilizations are stored as integers scaled by one million. For example, 0.4567891 * 1e6 +
    // 0.5 = 456789.6, which truncates to 456789. A negative source value is kept as -1. A double
    // above about 2147 would clamp at Integer.MAX_VALUE when cast to int.
    final double fac = 1e6;
    dbPSt.setInt(i++, pd.getHaUtil() < 0 ? -1 : (int) (pd.getHaUtil() * fac + 0.5));
    dbPSt.setInt(i++, pd.getSmpUtil() < 0 ? -1 : (int) (pd.getSmpUtil() * fac + 0.5));
    dbPSt.setInt(i++, pd.getBusUtil() < 0 ? -1 : (int) (pd.getBusUtil() * fac + 0.5));
    dbPSt.setInt(i++, pd.getDaUtil() < 0 ? -1 : (int) (pd.getDaUtil() * fac + 0.5));
    dbPSt.setInt(i++, pd.getHddUtil() < 0 ? -1 : (int) (pd.getHddUtil() * fac + 0.5));
    dbPSt.setInt(i++, pd.getSsdUtil() < 0 ? -1 : (int) (pd.getSsdUtil() * fac + 0.5));
    // The activity score is scaled by 100 rather than by fac. For example, 12.345 * 100 + 0.5 =
    // 1235.0, which is stored as 1235.
    dbPSt.setInt(i++, pd.getActivityScore() < 0 ? -1 : (int) (pd.getActivityScore() * 100 + 0.5));
  }

  /**
   * Set up DBPreparedStatement with the Tables values for DA table.
   */
  private static void loadAggDa(DBPreparedStatement dbPSt, PdAggDaStats pd, int iTimeId,
      boolean hasDevId) throws SQLException {
    int i = 1;
    dbPSt.setInt(i++, iTimeId);
    // DA, Array, IOG and MDG bind the component key before the optional device key, which is the
    // reverse of Pool.
    dbPSt.setInt(i++, pd.getCompId().getCompKey());
    if (hasDevId)
      dbPSt.setInt(i++, pd.getCompId().getDeviceId().getDeviceKey());
    dbPSt.setInt(i++, pd.getIntervalLen());
    dbPSt.setShort(i++, pd.getArrays());
    dbPSt.setInt(i++, pd.getVols());
    dbPSt.setLong(i++, pd.getBReadIos());
    dbPSt.setLong(i++, pd.getBWriteIos());
    dbPSt.setLong(i++, (pd.getBReadKb() + 64L) / 128L);
    dbPSt.setLong(i++, (pd.getBWriteKb() + 64L) / 128L);
    dbPSt.setLong(i++,
        (pd.getBReadTime() + 8L) / 16L);
    dbPSt.setLong(i++,
        (pd.getBWriteTime() + 8L) / 16L);
    dbPSt.setLong(i++, pd.getFReadNIos());
    dbPSt.setLong(i++, pd.getFWriteNIos());
    dbPSt.setLong(i++, pd.getFReadSIos());
    dbPSt.setLong(i++, pd.getFWriteSIos());
    dbPSt.setLong(i++, pd.getFReadNHits());
    dbPSt.setLong(i++, pd.getFWriteNHits());
    dbPSt.setLong(i++, pd.getFReadSHits());
    dbPSt.setLong(i++, pd.getFWriteSHits());
    dbPSt.setLong(i++, pd.getFD2CN());
    dbPSt.setLong(i++, pd.getFD2CS());
    dbPSt.setLong(i++, pd.getFC2D());
    dbPSt.setLong(i++, pd.getFDfwNIos());
    dbPSt.setLong(i++, pd.getFDfwSIos());
    dbPSt.setLong(i++, pd.getFDelayIos());
    dbPSt.setLong(i++, pd.getFRmr());
    dbPSt.setLong(i++, pd.getFRmrHits());
    dbPSt.setLong(i++, pd.getFQwp());
    // The percentage is kept to two decimals. For example, 45.67 gives 4567.5, which truncates to
    // 4567. A negative value becomes -1. The short cast keeps the result in range only for
    // percentages up to 327.67.
    dbPSt.setShort(i++,
        (short) (pd.getMUPerc() < 0 ? -1.0 : pd.getMUPerc() * 100 + 0.5));
    if (pd.isFReadKbAvail())
      dbPSt.setLong(i++, (pd.getFReadKb() + 64L) / 128L);
    else
      dbPSt.setLong(i++, -1L);
    if (pd.isFWriteKbAvail())
      dbPSt
          .setLong(i++, (pd.getFWriteKb() + 64L) / 128L);
    else
      dbPSt.setLong(i++, -1L);
    if (pd.isFReadTimeAvail())
      dbPSt.setLong(i++,
          (pd.getFReadTime() + 8L) / 16L);
    else
      dbPSt.setLong(i++, -1L);
    if (pd.isFWriteTimeAvail())
      dbPSt.setLong(i++,
          (pd.getFWriteTime() + 8L) / 16L);
    else
      dbPSt.setLong(i++, -1L);

    dbPSt.setLong(i++, pd.getPprcIos());
    dbPSt.setLong(i++, pd.getHpfReadIos());
    dbPSt.setLong(i++, pd.getHpfWriteIos());
  }

  /**
   * Set up DBPreparedStatement with the Tables values for Array table.
   */
  private static void loadAggArray(DBPreparedStatement dbPSt, PdAggArrayStats pd, int iTimeId,
      boolean hasDevId) throws SQLException {
    int i = 1;
    dbPSt.setInt(i++, iTimeId);
    dbPSt.setInt(i++, pd.getCompId().getCompKey());
    if (hasDevId)
      dbPSt.setInt(i++, pd.getCompId().getDeviceId().getDeviceKey());
    dbPSt.setInt(i++, pd.getIntervalLen());
    // Array has no array-count column, so volumes follow the interval length directly.
    dbPSt.setInt(i++, pd.getVols());
    dbPSt.setLong(i++, pd.getBReadIos());
    dbPSt.setLong(i++, pd.getBWriteIos());
    dbPSt.setLong(i++, (pd.getBReadKb() + 64L) / 128L);
    dbPSt.setLong(i++, (pd.getBWriteKb() + 64L) / 128L);
    dbPSt.setLong(i++,
        (pd.getBReadTime() + 8L) / 16L);
    dbPSt.setLong(i++,
        (pd.getBWriteTime() + 8L) / 16L);
    dbPSt.setLong(i++, pd.getFReadNIos());
    dbPSt.setLong(i++, pd.getFWriteNIos());
    dbPSt.setLong(i++, pd.getFReadSIos());
    dbPSt.setLong(i++, pd.getFWriteSIos());
    dbPSt.setLong(i++, pd.getFReadNHits());
    dbPSt.setLong(i++, pd.getFWriteNHits());
    dbPSt.setLong(i++, pd.getFReadSHits());
    dbPSt.setLong(i++, pd.getFWriteSHits());
    dbPSt.setLong(i++, pd.getFD2CN());
    dbPSt.setLong(i++, pd.getFD2CS());
    dbPSt.setLong(i++, pd.getFC2D());
    dbPSt.setLong(i++, pd.getFDfwNIos());
    dbPSt.setLong(i++, pd.getFDfwSIos());
    dbPSt.setLong(i++, pd.getFDelayIos());
    dbPSt.setLong(i++, pd.getFRmr());
    dbPSt.setLong(i++, pd.getFRmrHits());
    dbPSt.setLong(i++, pd.getFQwp());
    dbPSt.setShort(i++,
        (short) (pd.getMUPerc() < 0 ? -1.0 : pd.getMUPerc() * 100 + 0.5));

    // The same local holds both kilobyte and time values. Negative inputs are routed to the -1
    // numerator before the division instead of being rounded.
    long kb;
    if (pd.isFReadKbAvail()) {
      kb = pd.getFReadKb();
      dbPSt.setLong(i++, ((kb < 0) ? -1 : (kb + 64L)) / 128L);
    } else
      dbPSt.setLong(i++, -1L);
    if (pd.isFWriteKbAvail()) {
      kb = pd.getFWriteKb();
      dbPSt.setLong(i++, ((kb < 0) ? -1 : (kb + 64L)) / 128L);
    } else
      dbPSt.setLong(i++, -1L);
    if (pd.isFReadTimeAvail()) {
      kb = pd.getFReadTime();
      dbPSt.setLong(i++, ((kb < 0) ? -1 : (kb + 8L)) / 16L);
    } else
      dbPSt.setLong(i++, -1L);
    if (pd.isFWriteTimeAvail()) {
      kb = pd.getFWriteTime();
      dbPSt.setLong(i++, ((kb < 0) ? -1 : (kb + 8L)) / 16L);
    } else
      dbPSt.setLong(i++, -1L);

    dbPSt.setLong(i++, pd.getPprcIos());
    dbPSt.setLong(i++, pd.getHpfReadIos());
    dbPSt.setLong(i++, pd.getHpfWriteIos());
  }

  /**
   * Set up DBPreparedStatement with the Tables values for IOG table.
   */
  private static void loadAggIog(DBPreparedStatement dbPSt, PdAggIogStats pd, int iTimeId,
      boolean hasDevId) throws SQLException {
    int i = 1;
    dbPSt.setInt(i++, iTimeId);
    dbPSt.setInt(i++, pd.getCompId().getCompKey());
    if (hasDevId)
      dbPSt.setInt(i++, pd.getCompId().getDeviceId().getDeviceKey());
    dbPSt.setInt(i++, pd.getIntervalLen());
    dbPSt.setShort(i++, pd.getPorts());
    dbPSt.setShort(i++, pd.getMDisks());
    dbPSt.setShort(i++, pd.getVDisks());
    // Only a positive CPU percentage is scaled by 100 and rounded. For example, 37.25 gives 3725.
    // Zero or a negative value is cast to short unscaled, so a negative marker is stored as is.
    if (pd.getCpuUtilPerc() > 0)
      dbPSt.setShort(i++, (short) (pd.getCpuUtilPerc() * 100 + 0.5));
    else
      dbPSt.setShort(i++, (short) (pd.getCpuUtilPerc()));
    // IOG counters and times are stored as reported, without the 128 KB or 16-unit rounding used
    // for the Pool, DA and Array tables.
    dbPSt.setLong(i++, pd.getLocalSendMsgIos());
    dbPSt.setLong(i++, pd.getLocalRecvMsgIos());
    dbPSt.setLong(i++, pd.getLocalSendETime());
    dbPSt.setLong(i++, pd.getLocalRecvETime());
    dbPSt.setLong(i++, pd.getLocalSendQTime());
    dbPSt.setLong(i++, pd.getLocalRecvQTime());
    dbPSt.setLong(i++, pd.getRemoteSendMsgIos());
    dbPSt.setLong(i++, pd.getRemoteRecvMsgIos());
    dbPSt.setLong(i++, pd.getRemoteSendETime());
    dbPSt.setLong(i++, pd.getRemoteRecvETime());
    dbPSt.setLong(i++, pd.getRemoteSendQTime());
    dbPSt.setLong(i++, pd.getRemoteRecvQTime());
    dbPSt.setLong(i++, pd.getHostSendIos());
    dbPSt.setLong(i++, pd.getHostRecvIos());
    dbPSt.setLong(i++, pd.getHostSendKb());
    dbPSt.setLong(i++, pd.getHostRecvKb());
    dbPSt.setLong(i++, pd.getDiskSendIos());
    dbPSt.setLong(i++, pd.getDiskRecvIos());
    dbPSt.setLong(i++, pd.getDiskSendKb());
    dbPSt.setLong(i++, pd.getDiskRecvKb());
    dbPSt.setLong(i++, pd.getLocalSendIos());
    dbPSt.setLong(i++, pd.getLocalRecvIos());
    dbPSt.setLong(i++, pd.getLocalSendKb());
    dbPSt.setLong(i++, pd.getLocalRecvKb());
    dbPSt.setLong(i++, pd.getRemoteSendIos());
    dbPSt.setLong(i++, pd.getRemoteRecvIos());
    dbPSt.setLong(i++, pd.getRemoteSendKb());
    dbPSt.setLong(i++, pd.getRemoteRecvKb());
    dbPSt.setLong(i++, pd.getMReadIos());
    dbPSt.setLong(i++, pd.getMWriteIos());
    dbPSt.setLong(i++, pd.getMReadKb());
    dbPSt.setLong(i++, pd.getMWriteKb());
    dbPSt.setLong(i++, pd.getMReadETime());
    dbPSt.setLong(i++, pd.getMWriteETime());
    dbPSt.setLong(i++, pd.getMReadQTime());
    dbPSt.setLong(i++, pd.getMWriteQTime());
    dbPSt.setLong(i++, pd.getReadIos());
    dbPSt.setLong(i++, pd.getWriteIos());
    dbPSt.setLong(i++, pd.getReadKb());
    dbPSt.setLong(i++, pd.getWriteKb());
    dbPSt.setLong(i++, pd.getReadTime());
    dbPSt.setLong(i++, pd.getWriteTime());
    // The peak times here are bound as int, while the other times are bound as long. The column
    // types must match.
    dbPSt.setInt(i++, pd.getPeakReadTime());
    dbPSt.setInt(i++, pd.getPeakWriteTime());
    dbPSt.setLong(i++, pd.getGmWriteIos());
    dbPSt.setLong(i++, pd.getGmOlapIos());
    dbPSt.setLong(i++, pd.getGmWriteTime());
    dbPSt.setLong(i++, pd.getReadCacheSz());
    dbPSt.setLong(i++, pd.getWriteCacheSz());
    dbPSt.setLong(i++, pd.getReadTracks());
    dbPSt.setLong(i++, pd.getWriteTracks());
    dbPSt.setLong(i++, pd.getFastWriteTracks());
    dbPSt.setLong(i++, pd.getWriteThroughTracks());
    dbPSt.setLong(i++, pd.getFlushThroughTracks());
    dbPSt.setLong(i++, pd.getCacheOverflowTracks());
    dbPSt.setLong(i++, pd.getPrestageTracks());
    dbPSt.setLong(i++, pd.getDestageTracks());
    dbPSt.setLong(i++, pd.getReadHitTracks());
    dbPSt.setLong(i++, pd.getPrestageHitTracks());
    dbPSt.setLong(i++, pd.getDirtyWriteHitTracks());
    dbPSt.setLong(i++, pd.getHostAttribTime());
    dbPSt.setLong(i++, pd.getNonPrefNodeIo());
    dbPSt.setLong(i++, pd.getNonPrefNodeKb());
    dbPSt.setLong(i++, pd.getPeakReadETime());
    dbPSt.setLong(i++, pd.getPeakWriteETime());
    dbPSt.setLong(i++, pd.getPeakReadQTime());
    dbPSt.setLong(i++, pd.getPeakWriteQTime());
    dbPSt.setLong(i++, pd.getLinkFail());
    dbPSt.setLong(i++, pd.getLossSync());
    dbPSt.setLong(i++, pd.getLossSignal());
    dbPSt.setLong(i++, pd.getCrcError());
    dbPSt.setLong(i++, pd.getPrimSeqProtErr());
    dbPSt.setLong(i++, pd.getInvalidTransWrd());
    dbPSt.setLong(i++, pd.getZeroBufferCred());
  }

  /**
   * Set up DBPreparedStatement with the Tables values for MDG table.
   */
  private static void loadAggMdg(DBPreparedStatement dbPSt, PdAggMdgStats pd, int iTimeId, boolean hasDevId) throws SQLException {
    // MDG values are bound raw, with the V-prefixed group following the managed-disk group. Only
    // the utilization block at the end is scaled.
    int i = 1;
    dbPSt.setInt(i++, iTimeId);
    dbPSt.setInt(i++, pd.getCompId().getCompKey());
    if (hasDevId)
      dbPSt.setInt(i++, pd.getCompId().getDeviceId().getDeviceKey());
    dbPSt.setInt(i++, pd.getIntervalLen());
    dbPSt.setShort(i++, pd.getMDisks());
    dbPSt.setShort(i++, pd.getVDisks());
    dbPSt.setLong(i++, pd.getReadIos());
    dbPSt.setLong(i++, pd.getWriteIos());
    dbPSt.setLong(i++, pd.getReadKb());
    dbPSt.setLong(i++, pd.getWriteKb());
    dbPSt.setLong(i++, pd.getReadETime());
    dbPSt.setLong(i++, pd.getWriteETime());
    dbPSt.setLong(i++, pd.getReadQTime());
    dbPSt.setLong(i++, pd.getWriteQTime());
    dbPSt.setLong(i++, pd.getPeakReadETime());
    dbPSt.setLong(i++, pd.getPeakWriteETime());
    dbPSt.setLong(i++, pd.getPeakReadQTime());
    dbPSt.setLong(i++, pd.getPeakWriteQTime());
    dbPSt.setLong(i++, pd.getVReadIos());
    dbPSt.setLong(i++, pd.getVWriteIos());
    dbPSt.setLong(i++, pd.getVReadKb());
    dbPSt.setLong(i++, pd.getVWriteKb());
    dbPSt.setLong(i++, pd.getVReadTime());
    dbPSt.setLong(i++, pd.getVWriteTime());
    // These two peaks are bound as int, matching the IOG peaks.
    dbPSt.setInt(i++, pd.getVPeakReadTime());
    dbPSt.setInt(i++, pd.getVPeakWriteTime());
    dbPSt.setLong(i++, pd.getVGmWriteIos());
    dbPSt.setLong(i++, pd.getVGmOlapIos());
    dbPSt.setLong(i++, pd.getVGmWriteTime());
    dbPSt.setLong(i++, pd.getVReadCacheSz());
    dbPSt.setLong(i++, pd.getVWriteCacheSz());
    dbPSt.setLong(i++, pd.getVReadTracks());
    dbPSt.setLong(i++, pd.getVWriteTracks());
    dbPSt.setLong(i++, pd.getVFastWriteTracks());
    dbPSt.setLong(i++, pd.getVWriteThroughTracks());
    dbPSt.setLong(i++, pd.getVFlushThroughTracks());
    dbPSt.setLong(i++, pd.getVCacheOverflowTracks());
    dbPSt.setLong(i++, pd.getVPrestageTracks());
    dbPSt.setLong(i++, pd.getVDestageTracks());
    dbPSt.setLong(i++, pd.getVReadHitTracks());
    dbPSt.setLong(i++, pd.getVPrestageHitTracks());
    dbPSt.setLong(i++, pd.getVDirtyWriteHitTracks());
    dbPSt.setLong(i++, pd.getVHostAttribTime());
    // The same one-million scale is used as in Pool, plus a port utilization first. There is no
    // SSD column here.
    final double fac = 1e6;
    dbPSt.setInt(i++, pd.getPortUtil() < 0 ? -1 : (int) (pd.getPortUtil() * fac + 0.5));
    dbPSt.setInt(i++, pd.getHaUtil() < 0 ? -1 : (int) (pd.getHaUtil() * fac + 0.5));
    dbPSt.setInt(i++, pd.getSmpUtil() < 0 ? -1 : (int) (pd.getSmpUtil() * fac + 0.5));
    dbPSt.setInt(i++, pd.getBusUtil() < 0 ? -1 : (int) (pd.getBusUtil() * fac + 0.5));
    dbPSt.setInt(i++, pd.getDaUtil() < 0 ? -1 : (int) (pd.getDaUtil() * fac + 0.5));
    dbPSt.setInt(i++, pd.getHddUtil() < 0 ? -1 : (int) (pd.getHddUtil() * fac + 0.5));
    dbPSt.setInt(i++, pd.getActivityScore() < 0 ? -1 : (int) (pd.getActivityScore() * 100 + 0.5));
  }

}

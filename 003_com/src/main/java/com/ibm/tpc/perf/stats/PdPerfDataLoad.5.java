package com.ibm.tpc.perf.stats;

import com.ibm.tpc.infrastructure.database.DBPreparedStatement;

import java.sql.SQLException;

// Static helpers that bind the fields of aggregated performance statistics (virtual disks, managed disks,
// logical disks, nodes, systems and service hosts) to a prepared statement, in column order, starting
// from a time id.
public class PdPerfDataLoad {

	/**
	 * Binds one aggregated virtual disk row. With the device key there are 33 parameters; without
	 * it there are 32.
	 */
	private static void loadAggVdisk(DBPreparedStatement dbPSt, PdAggVdiskStats pd,
			int iTimeId,
			boolean hasDevId) throws SQLException {

		// i is the 1-based parameter index and advances once per bind. Every value must appear in
		// exactly the column order of the statement's SQL. Inserting, removing or reordering a
		// line shifts every later parameter.
		int i = 1;
		dbPSt.setInt(i++, iTimeId);
		dbPSt.setInt(i++, pd.getCompId().getCompKey());
		// The device key column is optional. When hasDevId is false, every later parameter moves
		// one index lower. The statement must be prepared with or without that column to match the
		// flag.
		if (hasDevId) {
			dbPSt.setInt(i++, pd.getCompId().getDeviceId().getDeviceKey());
		}
		dbPSt.setInt(i++, pd.getIntervalLen());
		// The node count is bound as a short.
		dbPSt.setShort(i++, pd.getNodes());
		dbPSt.setLong(i++, pd.getReadIos());
		dbPSt.setLong(i++, pd.getWriteIos());
		dbPSt.setLong(i++, pd.getReadKb());
		dbPSt.setLong(i++, pd.getWriteKb());
		dbPSt.setLong(i++, pd.getReadTime());
		dbPSt.setLong(i++, pd.getWriteTime());
		// The peaks are bound as int between long values. The column types in the table must
		// accept this mix.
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
		// A negative utilization becomes the marker -1. Any other value is scaled by 100 and
		// rounded half up, because the cast to short truncates toward zero. For example, 0.4567
		// gives 45.67 + 0.5 = 46.17, stored as 46.
		dbPSt.setShort(i++, (short)(pd.getVolUtil() < 0.0 ? -1.0 : pd.getVolUtil()*100.0+0.5));
	}

	/**
	 * Binds one aggregated managed disk row. It uses the same elapsed and queue time layout as
	 * logical disks, with no cache or track columns.
	 */
	private static void loadAggMdisk(DBPreparedStatement dbPSt, PdAggMdiskStats pd,
			int iTimeId,
			boolean hasDevId) throws SQLException {

		int i = 1;
		dbPSt.setInt(i++, iTimeId);
		dbPSt.setInt(i++, pd.getCompId().getCompKey());
		if (hasDevId) {
			dbPSt.setInt(i++, pd.getCompId().getDeviceId().getDeviceKey());
		}
		dbPSt.setInt(i++, pd.getIntervalLen());
		dbPSt.setShort(i++, pd.getNodes());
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
	}

	/**
	 * Binds one aggregated logical disk row, in the same parameter order as the managed disk
	 * method.
	 */
	private static void loadAggLdisk(DBPreparedStatement dbPSt, PdAggLdiskStats pd,
			int iTimeId,
			boolean hasDevId) throws SQLException {

		int i = 1;
		dbPSt.setInt(i++, iTimeId);
		dbPSt.setInt(i++, pd.getCompId().getCompKey());
		if (hasDevId) {
			dbPSt.setInt(i++, pd.getCompId().getDeviceId().getDeviceKey());
		}
		dbPSt.setInt(i++, pd.getIntervalLen());
		dbPSt.setShort(i++, pd.getNodes());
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
	}

	/**
	 * Binds one aggregated node row. After the interval length come port, managed disk and virtual
	 * disk counts rather than a node count.
	 */
	private static void loadAggNode(DBPreparedStatement dbPSt, PdAggNodeStats pd,
			int iTimeId,
			boolean hasDevId) throws SQLException {

		int i = 1;
		dbPSt.setInt(i++,iTimeId);
		dbPSt.setInt(i++, pd.getCompId().getCompKey());
		if (hasDevId) {
			dbPSt.setInt(i++,pd.getCompId().getDeviceId().getDeviceKey());
		}
		dbPSt.setInt(i++, pd.getIntervalLen());
		// These three counts are bound as shorts, so each column takes a short value.
		dbPSt.setShort(i++,pd.getPorts());
		dbPSt.setShort(i++,pd.getMDisks());
		dbPSt.setShort(i++,pd.getVDisks());
		// Only a positive utilization is scaled and rounded. For example, 0.1234 gives 12.34 + 0.5
		// = 12.84, stored as 12. Zero and negative values pass through unscaled, so a negative
		// marker such as -1 keeps its value. A fraction like -1.5 truncates toward zero and is
		// stored as -1.
		if (pd.getCpuUtilPerc() > 0) {
			dbPSt.setShort(i++,(short)(pd.getCpuUtilPerc()*100.0 + 0.5));
		} else {
			dbPSt.setShort(i++,(short)pd.getCpuUtilPerc());
		}
		dbPSt.setLong(i++,pd.getLocalSendMsgIos());
		dbPSt.setLong(i++,pd.getLocalRecvMsgIos());
		dbPSt.setLong(i++,pd.getLocalSendETime());
		dbPSt.setLong(i++,pd.getLocalRecvETime());
		dbPSt.setLong(i++,pd.getLocalSendQTime());
		dbPSt.setLong(i++,pd.getLocalRecvQTime());
		dbPSt.setLong(i++,pd.getRemoteSendMsgIos());
		dbPSt.setLong(i++,pd.getRemoteRecvMsgIos());
		dbPSt.setLong(i++,pd.getRemoteSendETime());
		dbPSt.setLong(i++,pd.getRemoteRecvETime());
		dbPSt.setLong(i++,pd.getRemoteSendQTime());
		dbPSt.setLong(i++,pd.getRemoteRecvQTime());
		dbPSt.setLong(i++,pd.getHostSendIos());
		dbPSt.setLong(i++,pd.getHostRecvIos());
		dbPSt.setLong(i++,pd.getHostSendKb());
		dbPSt.setLong(i++,pd.getHostRecvKb());
		dbPSt.setLong(i++,pd.getDiskSendIos());
		dbPSt.setLong(i++,pd.getDiskRecvIos());
		dbPSt.setLong(i++,pd.getDiskSendKb());
		dbPSt.setLong(i++,pd.getDiskRecvKb());
		dbPSt.setLong(i++,pd.getLocalSendIos());
		dbPSt.setLong(i++,pd.getLocalRecvIos());
		dbPSt.setLong(i++,pd.getLocalSendKb());
		dbPSt.setLong(i++,pd.getLocalRecvKb());
		dbPSt.setLong(i++,pd.getRemoteSendIos());
		dbPSt.setLong(i++,pd.getRemoteRecvIos());
		dbPSt.setLong(i++,pd.getRemoteSendKb());
		dbPSt.setLong(i++,pd.getRemoteRecvKb());
		dbPSt.setLong(i++,pd.getMReadIos());
		dbPSt.setLong(i++,pd.getMWriteIos());
		dbPSt.setLong(i++,pd.getMReadKb());
		dbPSt.setLong(i++,pd.getMWriteKb());
		dbPSt.setLong(i++,pd.getMReadETime());
		dbPSt.setLong(i++,pd.getMWriteETime());
		dbPSt.setLong(i++,pd.getMReadQTime());
		dbPSt.setLong(i++,pd.getMWriteQTime());
		dbPSt.setLong(i++,pd.getReadIos());
		dbPSt.setLong(i++,pd.getWriteIos());
		dbPSt.setLong(i++,pd.getReadKb());
		dbPSt.setLong(i++,pd.getWriteKb());
		dbPSt.setLong(i++,pd.getReadTime());
		dbPSt.setLong(i++,pd.getWriteTime());
		// Peak read and write times are bound as int, while the surrounding times are long.
		dbPSt.setInt(i++,pd.getPeakReadTime());
		dbPSt.setInt(i++,pd.getPeakWriteTime());
		dbPSt.setLong(i++,pd.getGmWriteIos());
		dbPSt.setLong(i++,pd.getGmOlapIos());
		dbPSt.setLong(i++,pd.getGmWriteTime());
		dbPSt.setLong(i++,pd.getReadCacheSz());
		dbPSt.setLong(i++,pd.getWriteCacheSz());
		dbPSt.setLong(i++,pd.getReadTracks());
		dbPSt.setLong(i++,pd.getWriteTracks());
		dbPSt.setLong(i++,pd.getFastWriteTracks());
		dbPSt.setLong(i++,pd.getWriteThroughTracks());
		dbPSt.setLong(i++,pd.getFlushThroughTracks());
		dbPSt.setLong(i++,pd.getCacheOverflowTracks());
		dbPSt.setLong(i++,pd.getPrestageTracks());
		dbPSt.setLong(i++,pd.getDestageTracks());
		dbPSt.setLong(i++,pd.getReadHitTracks());
		dbPSt.setLong(i++,pd.getPrestageHitTracks());
		dbPSt.setLong(i++,pd.getDirtyWriteHitTracks());
		dbPSt.setLong(i++,pd.getReadSecs());
		dbPSt.setLong(i++,pd.getWriteSecs());
		dbPSt.setLong(i++,pd.getFastWriteSecs());
		dbPSt.setLong(i++,pd.getWriteThroughSecs());
		dbPSt.setLong(i++,pd.getFlushThroughSecs());
		dbPSt.setLong(i++,pd.getCacheOverflowSecs());
		dbPSt.setLong(i++,pd.getPrestageSecs());
		dbPSt.setLong(i++,pd.getDestageSecs());
		dbPSt.setLong(i++,pd.getReadHitSecs());
		dbPSt.setLong(i++,pd.getPrestageHitSecs());
		dbPSt.setLong(i++,pd.getDirtyWriteHitSecs());
		dbPSt.setLong(i++,pd.getHostAttribTime());
		// Peak elapsed and queue times are bound here, after the host attribute time, not next to
		// the other elapsed and queue times above. The SQL column list must follow this placement.
		dbPSt.setLong(i++,pd.getPeakReadETime());
		dbPSt.setLong(i++,pd.getPeakWriteETime());
		dbPSt.setLong(i++,pd.getPeakReadQTime());
		dbPSt.setLong(i++,pd.getPeakWriteQTime());
		// The link and error counters close the row. Any column added after them goes after the
		// zero buffer credit value.
		dbPSt.setLong(i++,pd.getLinkFail());
		dbPSt.setLong(i++,pd.getLossSync());
		dbPSt.setLong(i++,pd.getLossSignal());
		dbPSt.setLong(i++,pd.getCrcError());
		dbPSt.setLong(i++,pd.getPrimSeqProtErr());
		dbPSt.setLong(i++,pd.getInvalidTransWrd());
		dbPSt.setLong(i++,pd.getZeroBufferCred());
	}

	/**
	 * There is no device key parameter in this method. The component key is always parameter 2 and
	 * the interval length is always parameter 3.
	 */
	private static void loadAggSvcSys(DBPreparedStatement dbPSt, PdAggSvcSysStats pd,
			int iTimeId) throws SQLException {

		int i = 1;
		dbPSt.setInt(i++,iTimeId);
		dbPSt.setInt(i++, pd.getCompId().getCompKey());
		dbPSt.setInt(i++, pd.getIntervalLen());
		dbPSt.setShort(i++,pd.getPorts());
		dbPSt.setShort(i++,pd.getMDisks());
		dbPSt.setShort(i++,pd.getVDisks());
		// Same rule as for nodes: a positive CPU utilization is scaled by 100 and rounded. Zero or
		// a negative value is cast unscaled, so a negative marker survives.
		if (pd.getCpuUtilPerc() > 0) {
			dbPSt.setShort(i++,(short)(pd.getCpuUtilPerc()*100.0 + 0.5));
		} else {
			dbPSt.setShort(i++,(short)pd.getCpuUtilPerc());
		}
		dbPSt.setLong(i++,pd.getLocalSendMsgIos());
		dbPSt.setLong(i++,pd.getLocalRecvMsgIos());
		dbPSt.setLong(i++,pd.getLocalSendETime());
		dbPSt.setLong(i++,pd.getLocalRecvETime());
		dbPSt.setLong(i++,pd.getLocalSendQTime());
		dbPSt.setLong(i++,pd.getLocalRecvQTime());
		dbPSt.setLong(i++,pd.getRemoteSendMsgIos());
		dbPSt.setLong(i++,pd.getRemoteRecvMsgIos());
		dbPSt.setLong(i++,pd.getRemoteSendETime());
		dbPSt.setLong(i++,pd.getRemoteRecvETime());
		dbPSt.setLong(i++,pd.getRemoteSendQTime());
		dbPSt.setLong(i++,pd.getRemoteRecvQTime());
		dbPSt.setLong(i++,pd.getHostSendIos());
		dbPSt.setLong(i++,pd.getHostRecvIos());
		dbPSt.setLong(i++,pd.getHostSendKb());
		dbPSt.setLong(i++,pd.getHostRecvKb());
		dbPSt.setLong(i++,pd.getDiskSendIos());
		dbPSt.setLong(i++,pd.getDiskRecvIos());
		dbPSt.setLong(i++,pd.getDiskSendKb());
		dbPSt.setLong(i++,pd.getDiskRecvKb());
		dbPSt.setLong(i++,pd.getLocalSendIos());
		dbPSt.setLong(i++,pd.getLocalRecvIos());
		dbPSt.setLong(i++,pd.getLocalSendKb());
		dbPSt.setLong(i++,pd.getLocalRecvKb());
		dbPSt.setLong(i++,pd.getRemoteSendIos());
		dbPSt.setLong(i++,pd.getRemoteRecvIos());
		dbPSt.setLong(i++,pd.getRemoteSendKb());
		dbPSt.setLong(i++,pd.getRemoteRecvKb());
		dbPSt.setLong(i++,pd.getMReadIos());
		dbPSt.setLong(i++,pd.getMWriteIos());
		dbPSt.setLong(i++,pd.getMReadKb());
		dbPSt.setLong(i++,pd.getMWriteKb());
		dbPSt.setLong(i++,pd.getMReadETime());
		dbPSt.setLong(i++,pd.getMWriteETime());
		dbPSt.setLong(i++,pd.getMReadQTime());
		dbPSt.setLong(i++,pd.getMWriteQTime());
		dbPSt.setLong(i++,pd.getReadIos());
		dbPSt.setLong(i++,pd.getWriteIos());
		dbPSt.setLong(i++,pd.getReadKb());
		dbPSt.setLong(i++,pd.getWriteKb());
		dbPSt.setLong(i++,pd.getReadTime());
		dbPSt.setLong(i++,pd.getWriteTime());
		dbPSt.setInt(i++,pd.getPeakReadTime());
		dbPSt.setInt(i++,pd.getPeakWriteTime());
		dbPSt.setLong(i++,pd.getGmWriteIos());
		dbPSt.setLong(i++,pd.getGmOlapIos());
		dbPSt.setLong(i++,pd.getGmWriteTime());
		dbPSt.setLong(i++,pd.getReadCacheSz());
		dbPSt.setLong(i++,pd.getWriteCacheSz());
		dbPSt.setLong(i++,pd.getReadTracks());
		dbPSt.setLong(i++,pd.getWriteTracks());
		dbPSt.setLong(i++,pd.getFastWriteTracks());
		dbPSt.setLong(i++,pd.getWriteThroughTracks());
		dbPSt.setLong(i++,pd.getFlushThroughTracks());
		dbPSt.setLong(i++,pd.getCacheOverflowTracks());
		dbPSt.setLong(i++,pd.getPrestageTracks());
		dbPSt.setLong(i++,pd.getDestageTracks());
		dbPSt.setLong(i++,pd.getReadHitTracks());
		dbPSt.setLong(i++,pd.getPrestageHitTracks());
		dbPSt.setLong(i++,pd.getDirtyWriteHitTracks());
		dbPSt.setLong(i++,pd.getHostAttribTime());
		// The order here matches the node method from the host attribute time onward. The
		// per-sector cache counters bound for nodes are not part of this row.
		dbPSt.setLong(i++,pd.getPeakReadETime());
		dbPSt.setLong(i++,pd.getPeakWriteETime());
		dbPSt.setLong(i++,pd.getPeakReadQTime());
		dbPSt.setLong(i++,pd.getPeakWriteQTime());
		dbPSt.setLong(i++,pd.getLinkFail());
		dbPSt.setLong(i++,pd.getLossSync());
		dbPSt.setLong(i++,pd.getLossSignal());
		dbPSt.setLong(i++,pd.getCrcError());
		dbPSt.setLong(i++,pd.getPrimSeqProtErr());
		dbPSt.setLong(i++,pd.getInvalidTransWrd());
		dbPSt.setLong(i++,pd.getZeroBufferCred());
	}

	/**
	 * Binds one aggregated service host row, with a virtual disk count instead of a node count.
	 */
	private static void loadAggSvcHost(DBPreparedStatement dbPSt, PdAggSvcHostStats pd,
			int iTimeId,
			boolean hasDevId) throws SQLException {

		int i=1;
		dbPSt.setInt(i++,iTimeId);
		// In this method the device key, when present, is bound before the component key. Every
		// other method binds it after. The statement used here must list its columns in that
		// order.
		if (hasDevId) {
			dbPSt.setInt(i++,pd.getCompId().getDeviceId().getDeviceKey());
		}
		dbPSt.setInt(i++, pd.getCompId().getCompKey());
		dbPSt.setInt(i++, pd.getIntervalLen());
		dbPSt.setShort(i++,pd.getVDisks());
		dbPSt.setLong(i++,pd.getReadIos());
		dbPSt.setLong(i++,pd.getWriteIos());
		dbPSt.setLong(i++,pd.getReadKb());
		dbPSt.setLong(i++,pd.getWriteKb());
		dbPSt.setLong(i++,pd.getReadTime());
		dbPSt.setLong(i++,pd.getWriteTime());
		dbPSt.setInt(i++,pd.getPeakReadTime());
		dbPSt.setInt(i++,pd.getPeakWriteTime());
		dbPSt.setLong(i++,pd.getGmWriteIos());
		dbPSt.setLong(i++,pd.getGmOlapIos());
		dbPSt.setLong(i++,pd.getGmWriteTime());
		dbPSt.setLong(i++,pd.getReadCacheSz());
		dbPSt.setLong(i++,pd.getWriteCacheSz());
		dbPSt.setLong(i++,pd.getReadTracks());
		dbPSt.setLong(i++,pd.getWriteTracks());
		dbPSt.setLong(i++,pd.getFastWriteTracks());
		dbPSt.setLong(i++,pd.getWriteThroughTracks());
		dbPSt.setLong(i++,pd.getFlushThroughTracks());
		dbPSt.setLong(i++,pd.getCacheOverflowTracks());
		dbPSt.setLong(i++,pd.getPrestageTracks());
		dbPSt.setLong(i++,pd.getDestageTracks());
		dbPSt.setLong(i++,pd.getReadHitTracks());
		dbPSt.setLong(i++,pd.getPrestageHitTracks());
		dbPSt.setLong(i++,pd.getDirtyWriteHitTracks());
		dbPSt.setLong(i++,pd.getHostAttribTime());
		dbPSt.setLong(i++,pd.getNonPrefNodeIo());
		dbPSt.setLong(i++,pd.getNonPrefNodeKb());
	}

}

package com.ibm.tpc.perf.stats;

import com.ibm.tpc.infrastructure.database.DBPreparedStatement;

import java.sql.SQLException;

/*
 * Static helpers that bind performance summary statistics (mdg, ldisk, mdisk, vdisk and node)
 * to a prepared statement, one parameter at a time.
 */
public class PdPerfDataLoad {

	/**
	 * Binds one mdg summary row. Parameter indexes start at 1 and advance by one per call, so the
	 * order of these calls must match the statement's placeholder order exactly.
	 */
	private static void loadSumMdg(DBPreparedStatement dbPSt, PdSumMdgStats pd, int iTimeId, boolean hasDevId) throws SQLException {
		int i = 1;
		dbPSt.setInt(i++, iTimeId);
		dbPSt.setInt(i++, pd.getCompId().getDeviceId().getSnapshotId());
		dbPSt.setInt(i++, pd.getCompId().getCompKey());
		// The device key is bound only when hasDevId is true. When it is, every later parameter
		// moves up by one index, so the statement text must agree with this flag.
		if (hasDevId) {
			dbPSt.setInt(i++, pd.getCompId().getDeviceId().getDeviceKey());
		}

		dbPSt.setInt(i++, pd.getIntervalLen());
		dbPSt.setShort(i++, pd.getZone());
		// A sample time of 0 is stored as 1, so this column never holds zero.
		dbPSt.setShort(i++, (pd.getSmpTime() == 0 ? (short) 1 : pd.getSmpTime()));
		// Narrowed to short. Sample counts above 32767 wrap to negative values.
		dbPSt.setShort(i++, (short) pd.getNumOfSamples());
		dbPSt.setShort(i++, pd.getMDisks());
		dbPSt.setShort(i++, pd.getVDisks());
		
		dbPSt.setDouble(i++, pd.getReadIos());
		dbPSt.setDouble(i++, pd.getWriteIos());
		dbPSt.setDouble(i++, pd.getReadKb());
		dbPSt.setDouble(i++, pd.getWriteKb());
		dbPSt.setDouble(i++, pd.getReadETime());
		dbPSt.setDouble(i++, pd.getWriteETime());
		dbPSt.setDouble(i++, pd.getReadQTime());
		dbPSt.setDouble(i++, pd.getWriteQTime());
		dbPSt.setDouble(i++, pd.getPeakReadETime());
		dbPSt.setDouble(i++, pd.getPeakWriteETime());
		dbPSt.setDouble(i++, pd.getPeakReadQTime());
		dbPSt.setDouble(i++, pd.getPeakWriteQTime());
		dbPSt.setDouble(i++, pd.getMaxReadIo());
		dbPSt.setDouble(i++, pd.getMaxWriteIo());
		dbPSt.setDouble(i++, pd.getMaxReadETime());
		dbPSt.setDouble(i++, pd.getMaxWriteETime());
		
		dbPSt.setDouble(i++, pd.getVReadIos());
		dbPSt.setDouble(i++, pd.getVWriteIos());
		dbPSt.setDouble(i++, pd.getVReadKb());
		dbPSt.setDouble(i++, pd.getVWriteKb());
		dbPSt.setDouble(i++, pd.getVReadTime());
		dbPSt.setDouble(i++, pd.getVWriteTime());
		dbPSt.setInt(i++, pd.getVPeakReadTime());
		dbPSt.setInt(i++, pd.getVPeakWriteTime());
		dbPSt.setDouble(i++, pd.getVGmWriteIos());
		dbPSt.setDouble(i++, pd.getVGmOlapIos());
		dbPSt.setDouble(i++, pd.getVGmWriteTime());
		dbPSt.setLong(i++, pd.getVReadCacheSz());
		dbPSt.setLong(i++, pd.getVWriteCacheSz());
		
		dbPSt.setDouble(i++, pd.getVReadTracks());
		dbPSt.setDouble(i++, pd.getVWriteTracks());
		dbPSt.setDouble(i++, pd.getVFastWriteTracks());
		dbPSt.setDouble(i++, pd.getVWriteThroughTracks());
		dbPSt.setDouble(i++, pd.getVFlushThroughTracks());
		dbPSt.setDouble(i++, pd.getVCacheOverflowTracks());
		dbPSt.setDouble(i++, pd.getVPrestageTracks());
		dbPSt.setDouble(i++, pd.getVDestageTracks());
		dbPSt.setDouble(i++, pd.getVReadHitTracks());
		dbPSt.setDouble(i++, pd.getVPrestageHitTracks());
		dbPSt.setDouble(i++, pd.getVDirtyWriteHitTracks());
		dbPSt.setDouble(i++, pd.getVHostAttribTime());

		dbPSt.setDouble(i++, pd.getMaxVReadIo());

		// Utilizations are stored as rounded integers in millionths. For example, 0.4567891 *
		// 1000000 + 0.5 gives 456789.6, which truncates to 456789.
		double fac = 1000000;
		// Any negative input is stored as -1, not scaled. For very large inputs, the double-to-int
		// cast saturates at Integer.MAX_VALUE (inputs above about 2147.48).
		dbPSt.setInt(i++, (pd.getPortUtil() < 0 ? -1 : (int)(pd.getPortUtil() * fac + 0.5)));
		dbPSt.setInt(i++, (pd.getHaUtil() < 0 ? -1 : (int)(pd.getHaUtil() * fac + 0.5)));
		dbPSt.setInt(i++, (pd.getSmpUtil() < 0 ? -1 : (int)(pd.getSmpUtil() * fac + 0.5)));
		dbPSt.setInt(i++, (pd.getBusUtil() < 0 ? -1 : (int)(pd.getBusUtil() * fac + 0.5)));
		dbPSt.setInt(i++, (pd.getDaUtil() < 0 ? -1 : (int)(pd.getDaUtil() * fac + 0.5)));
		dbPSt.setInt(i++, (pd.getHddUtil() < 0 ? -1 : (int)(pd.getHddUtil() * fac + 0.5)));
		// The activity score uses a factor of 100 rather than fac. For example, 12.345 * 100 + 0.5
		// gives 1234.5 + 0.5 = 1235.
		dbPSt.setInt(i++, (pd.getActivityScore() < 0 ? -1 : (int)(pd.getActivityScore() * 100.0 + 0.5)));
	}
	
	/**
	 * Binds one ldisk summary row. It has the same leading key and interval columns as the other
	 * loaders, followed only by the twelve read/write rate and time columns.
	 */
	private static void loadSumLdisk(DBPreparedStatement dbPSt, PdSumLdiskStats pd, int iTimeId, boolean hasDevId) throws SQLException {
		int i = 1;
		dbPSt.setInt(i++, iTimeId);
		dbPSt.setInt(i++, pd.getCompId().getDeviceId().getSnapshotId());
		dbPSt.setInt(i++, pd.getCompId().getCompKey());
		if (hasDevId) {
			dbPSt.setInt(i++, pd.getCompId().getDeviceId().getDeviceKey());
		}

		dbPSt.setInt(i++, pd.getIntervalLen());
		dbPSt.setShort(i++, pd.getZone());
		dbPSt.setShort(i++, (pd.getSmpTime() == 0 ? (short) 1 : pd.getSmpTime()));
		dbPSt.setShort(i++, (short) pd.getNumOfSamples());

		dbPSt.setDouble(i++, pd.getReadIos());
		dbPSt.setDouble(i++, pd.getWriteIos());
		dbPSt.setDouble(i++, pd.getReadKb());
		dbPSt.setDouble(i++, pd.getWriteKb());
		dbPSt.setDouble(i++, pd.getReadETime());
		dbPSt.setDouble(i++, pd.getWriteETime());
		dbPSt.setDouble(i++, pd.getReadQTime());
		dbPSt.setDouble(i++, pd.getWriteQTime());
		dbPSt.setDouble(i++, pd.getPeakReadETime());
		dbPSt.setDouble(i++, pd.getPeakWriteETime());
		dbPSt.setDouble(i++, pd.getPeakReadQTime());
		dbPSt.setDouble(i++, pd.getPeakWriteQTime());
	}
	
	/**
	 * Binds one mdisk summary row. The parameter layout is identical to loadSumLdisk, so both
	 * statements must declare the same columns in the same order.
	 */
	private static void loadSumMdisk(DBPreparedStatement dbPSt, PdSumMdiskStats pd, int iTimeId, boolean hasDevId) throws SQLException {
		int i = 1;
		dbPSt.setInt(i++, iTimeId);
		dbPSt.setInt(i++, pd.getCompId().getDeviceId().getSnapshotId());
		dbPSt.setInt(i++, pd.getCompId().getCompKey());
		if (hasDevId) {
			dbPSt.setInt(i++, pd.getCompId().getDeviceId().getDeviceKey());
		}
		
		dbPSt.setInt(i++, pd.getIntervalLen());
		dbPSt.setShort(i++, pd.getZone());
		dbPSt.setShort(i++, (pd.getSmpTime() == 0 ? (short) 1 : pd.getSmpTime()));
		dbPSt.setShort(i++, (short) pd.getNumOfSamples());

		dbPSt.setDouble(i++, pd.getReadIos());
		dbPSt.setDouble(i++, pd.getWriteIos());
		dbPSt.setDouble(i++, pd.getReadKb());
		dbPSt.setDouble(i++, pd.getWriteKb());
		dbPSt.setDouble(i++, pd.getReadETime());
		dbPSt.setDouble(i++, pd.getWriteETime());
		dbPSt.setDouble(i++, pd.getReadQTime());
		dbPSt.setDouble(i++, pd.getWriteQTime());
		dbPSt.setDouble(i++, pd.getPeakReadETime());
		dbPSt.setDouble(i++, pd.getPeakWriteETime());
		dbPSt.setDouble(i++, pd.getPeakReadQTime());
		dbPSt.setDouble(i++, pd.getPeakWriteQTime());
	}
	
	/**
	 * Binds one vdisk summary row. The index order must match the statement, and hasDevId shifts
	 * every parameter after the component key.
	 */
	private static void loadSumVdisk(DBPreparedStatement dbPSt, PdSumVdiskStats pd, int iTimeId, boolean hasDevId) throws SQLException {
		int i = 1;
		dbPSt.setInt(i++, iTimeId);
		dbPSt.setInt(i++, pd.getCompId().getDeviceId().getSnapshotId());
		dbPSt.setInt(i++, pd.getCompId().getCompKey());
		if (hasDevId) {
			dbPSt.setInt(i++, pd.getCompId().getDeviceId().getDeviceKey());
		}
		
		dbPSt.setInt(i++, pd.getIntervalLen());
		dbPSt.setShort(i++, pd.getZone());
		dbPSt.setShort(i++, (pd.getSmpTime() == 0 ? (short) 1 : pd.getSmpTime()));
		dbPSt.setShort(i++, (short) pd.getNumOfSamples());
		
		dbPSt.setDouble(i++, pd.getReadIos());
		dbPSt.setDouble(i++, pd.getWriteIos());
		dbPSt.setDouble(i++, pd.getReadKb());
		dbPSt.setDouble(i++, pd.getWriteKb());
		dbPSt.setDouble(i++, pd.getReadTime());
		dbPSt.setDouble(i++, pd.getWriteTime());
		// Peak times are bound as int, unlike the neighbouring double columns.
		dbPSt.setInt(i++, pd.getPeakReadTime());
		dbPSt.setInt(i++, pd.getPeakWriteTime());
		dbPSt.setDouble(i++, pd.getGmWriteIos());
		dbPSt.setDouble(i++, pd.getGmOlapIos());
		dbPSt.setDouble(i++, pd.getGmWriteTime());
		dbPSt.setLong(i++, pd.getReadCacheSz());
		dbPSt.setLong(i++, pd.getWriteCacheSz());
		
		dbPSt.setDouble(i++, pd.getReadTracks());
		dbPSt.setDouble(i++, pd.getWriteTracks());
		dbPSt.setDouble(i++, pd.getFastWriteTracks());
		dbPSt.setDouble(i++, pd.getWriteThroughTracks());
		dbPSt.setDouble(i++, pd.getFlushThroughTracks());
		dbPSt.setDouble(i++, pd.getCacheOverflowTracks());
		dbPSt.setDouble(i++, pd.getPrestageTracks());
		dbPSt.setDouble(i++, pd.getDestageTracks());
		dbPSt.setDouble(i++, pd.getReadHitTracks());
		dbPSt.setDouble(i++, pd.getPrestageHitTracks());
		dbPSt.setDouble(i++, pd.getDirtyWriteHitTracks());
		dbPSt.setDouble(i++, pd.getHostAttribTime());

		dbPSt.setDouble(i++, pd.getNonPrefNodeIo());
		dbPSt.setDouble(i++, pd.getNonPrefNodeKb());

		// Volume utilization is stored in hundredths, rounded. For example, 45.678 * 100 + 0.5
		// gives 4568.3, which becomes 4568. Negatives become -1. Scaled values above 32767 wrap
		// when narrowed to short.
		dbPSt.setShort(i++, (short) (int)(pd.getVolUtil() < 0 ? -1 : (pd.getVolUtil() * 100.0 + 0.5)));

		dbPSt.setDouble(i++, pd.getMaxReadIo());
		dbPSt.setDouble(i++, pd.getMaxWriteIo());
		dbPSt.setDouble(i++, pd.getMaxReadETime());
		dbPSt.setDouble(i++, pd.getMaxWriteETime());
		dbPSt.setDouble(i++, pd.getMaxReadHits());
		dbPSt.setDouble(i++, pd.getMaxNvsDelayIo());
		dbPSt.setDouble(i++, pd.getMaxWriteXferSize());

		// Same scaling and -1 handling as the volume utilization column above.
		dbPSt.setShort(i++, (short) (int)(pd.getMaxVolUtil() < 0 ? -1 : (pd.getMaxVolUtil() * 100.0 + 0.5)));
	}
	
	/**
	 * Binds one node summary row. This loader has the longest parameter list, so any column added
	 * to the statement has to be inserted here at the matching position.
	 */
	private static void loadSumNode(DBPreparedStatement dbPSt, PdSumNodeStats pd, int iTimeId, boolean hasDevId) throws SQLException {
		int i = 1;
		dbPSt.setInt(i++, iTimeId);
		dbPSt.setInt(i++, pd.getCompId().getDeviceId().getSnapshotId());
		dbPSt.setInt(i++, pd.getCompId().getCompKey());
		if (hasDevId) {
			dbPSt.setInt(i++, pd.getCompId().getDeviceId().getDeviceKey());
		}

		dbPSt.setInt(i++, pd.getIntervalLen());
		dbPSt.setShort(i++, pd.getZone());
		dbPSt.setShort(i++, (pd.getSmpTime() == 0 ? (short) 1 : pd.getSmpTime()));
		dbPSt.setShort(i++, (short) pd.getNumOfSamples());
		
		dbPSt.setShort(i++, pd.getPorts());
		dbPSt.setShort(i++, pd.getMDisks());
		dbPSt.setShort(i++, pd.getVDisks());
		// Only positive CPU values are scaled to hundredths. For example, 37.25 gives 3725.5 +
		// 0.5, which truncates to 3725 after the cast.
		if (pd.getCpuUtilPerc() > 0) { 
			dbPSt.setShort(i++, (short) (int)(pd.getCpuUtilPerc() * 100.0 + 0.5));
		} else {
			dbPSt.setShort(i++, (short) (int)pd.getCpuUtilPerc());
		}
		dbPSt.setDouble(i++, pd.getLocalSendMsgIos());
		dbPSt.setDouble(i++, pd.getLocalRecvMsgIos());
		dbPSt.setDouble(i++, pd.getLocalSendETime());
		dbPSt.setDouble(i++, pd.getLocalRecvETime());
		dbPSt.setDouble(i++, pd.getLocalSendQTime());
		dbPSt.setDouble(i++, pd.getLocalRecvQTime());
		
		dbPSt.setDouble(i++, pd.getRemoteSendMsgIos());
		dbPSt.setDouble(i++, pd.getRemoteRecvMsgIos());
		dbPSt.setDouble(i++, pd.getRemoteSendETime());
		dbPSt.setDouble(i++, pd.getRemoteRecvETime());
		dbPSt.setDouble(i++, pd.getRemoteSendQTime());
		dbPSt.setDouble(i++, pd.getRemoteRecvQTime());
		
		dbPSt.setDouble(i++, pd.getHostSendIos());
		dbPSt.setDouble(i++, pd.getHostRecvIos());
		dbPSt.setDouble(i++, pd.getHostSendKb());
		dbPSt.setDouble(i++, pd.getHostRecvKb());
		
		dbPSt.setDouble(i++, pd.getDiskSendIos());
		dbPSt.setDouble(i++, pd.getDiskRecvIos());
		dbPSt.setDouble(i++, pd.getDiskSendKb());
		dbPSt.setDouble(i++, pd.getDiskRecvKb());
		
		dbPSt.setDouble(i++, pd.getLocalSendIos());
		dbPSt.setDouble(i++, pd.getLocalRecvIos());
		dbPSt.setDouble(i++, pd.getLocalSendKb());
		dbPSt.setDouble(i++, pd.getLocalRecvKb());
		
		dbPSt.setDouble(i++, pd.getRemoteSendIos());
		dbPSt.setDouble(i++, pd.getRemoteRecvIos());
		dbPSt.setDouble(i++, pd.getRemoteSendKb());
		dbPSt.setDouble(i++, pd.getRemoteRecvKb());
		
		dbPSt.setDouble(i++, pd.getMReadIos());
		dbPSt.setDouble(i++, pd.getMWriteIos());
		dbPSt.setDouble(i++, pd.getMReadKb());
		dbPSt.setDouble(i++, pd.getMWriteKb());
		dbPSt.setDouble(i++, pd.getMReadETime());
		dbPSt.setDouble(i++, pd.getMWriteETime());
		dbPSt.setDouble(i++, pd.getMReadQTime());
		dbPSt.setDouble(i++, pd.getMWriteQTime());
		
		// These cache and track columns follow the same order as in loadSumVdisk, but they come
		// after the node message, host, disk and mdisk groups.
		dbPSt.setDouble(i++, pd.getReadIos());
		dbPSt.setDouble(i++, pd.getWriteIos());
		dbPSt.setDouble(i++, pd.getReadKb());
		dbPSt.setDouble(i++, pd.getWriteKb());
		dbPSt.setDouble(i++, pd.getReadTime());
		dbPSt.setDouble(i++, pd.getWriteTime());
		dbPSt.setInt(i++, pd.getPeakReadTime());
		dbPSt.setInt(i++, pd.getPeakWriteTime());
		dbPSt.setDouble(i++, pd.getGmWriteIos());
		dbPSt.setDouble(i++, pd.getGmOlapIos());
		dbPSt.setDouble(i++, pd.getGmWriteTime());
		dbPSt.setLong(i++, pd.getReadCacheSz());
		dbPSt.setLong(i++, pd.getWriteCacheSz());	
		
		dbPSt.setDouble(i++, pd.getReadTracks());
		dbPSt.setDouble(i++, pd.getWriteTracks());
		dbPSt.setDouble(i++, pd.getFastWriteTracks());
		dbPSt.setDouble(i++, pd.getWriteThroughTracks());
		dbPSt.setDouble(i++, pd.getFlushThroughTracks());
		dbPSt.setDouble(i++, pd.getCacheOverflowTracks());
		dbPSt.setDouble(i++, pd.getPrestageTracks());
		dbPSt.setDouble(i++, pd.getDestageTracks());
		dbPSt.setDouble(i++, pd.getReadHitTracks());
		dbPSt.setDouble(i++, pd.getPrestageHitTracks());
		dbPSt.setDouble(i++, pd.getDirtyWriteHitTracks());
		dbPSt.setDouble(i++, pd.getHostAttribTime());
		// In this loader the peak response and queue times come after the track columns. In the
		// mdg, ldisk and mdisk loaders they appear earlier.
		dbPSt.setDouble(i++, pd.getPeakReadETime());
		dbPSt.setDouble(i++, pd.getPeakWriteETime());
		dbPSt.setDouble(i++, pd.getPeakReadQTime());
		dbPSt.setDouble(i++, pd.getPeakWriteQTime());

		// These fibre link error counters are bound as doubles and are the final parameters of the
		// node row.
		dbPSt.setDouble(i++, pd.getLinkFail());
		dbPSt.setDouble(i++, pd.getLossSync());
		dbPSt.setDouble(i++, pd.getLossSignal());
		dbPSt.setDouble(i++, pd.getCrcError());
		dbPSt.setDouble(i++, pd.getPrimSeqProtErr());
		dbPSt.setDouble(i++, pd.getInvalidTransWrd());
		dbPSt.setDouble(i++, pd.getZeroBufferCred());
	}
}

package com.ibm.tpc.perf.stats;

import com.ibm.tpc.infrastructure.database.DBPreparedStatement;

import java.sql.SQLException;

/**
 * Each loader binds one record's values into a prepared statement, using positional indexes that
 * must match the column order of that statement's SQL exactly. Adding, removing or reordering a
 * set call shifts every later index.
 */
public class PdPerfDataLoad {

	private static void loadSmpXivPort(DBPreparedStatement dbPSt,
			PdSmpXivPortStats pd,int iTimeId,boolean hasDevId)throws SQLException{
		int i = 1;
		dbPSt.setInt(i++,iTimeId);
		// The device key is bound only when the statement has that column. Every later index
		// depends on this flag agreeing with the SQL.
		if (hasDevId) {
			dbPSt.setInt(i++, pd.getCompId().getDeviceId().getDeviceKey());
		}
		dbPSt.setInt(i++,pd.getCompId().getCompKey());
		dbPSt.setInt(i++,pd.getHostPortId().getCompKey());
		dbPSt.setInt(i++,pd.getIntervalLen());
		dbPSt.setLong(i++,pd.getReadIos());
		dbPSt.setLong(i++,pd.getWriteIos());
		// Integer division halves the count and truncates, so 5 becomes 2 and 1 becomes 0.
		dbPSt.setLong(i++,pd.getReadBlocks() / 2);
		dbPSt.setLong(i++,pd.getWriteBlocks() / 2);
		dbPSt.setLong(i++,pd.getReadTime());
		dbPSt.setLong(i++,pd.getWriteTime());
	}

	/**
	 * The statement's columns start with the time id, the optional device key, the component key
	 * and the interval length, followed by counters in the order given by the getters.
	 */
	private static void loadSmpSonasCluster(DBPreparedStatement dbPSt,
			PdSmpSonasClusterStats pd,int iTimeId,boolean hasDevId)throws SQLException{
		int i = 1;
		dbPSt.setInt(i++,iTimeId);
		if (hasDevId) {
			dbPSt.setInt(i++, pd.getCompId().getDeviceId().getDeviceKey());
		}
		dbPSt.setInt(i++,pd.getCompId().getCompKey());
		dbPSt.setInt(i++,pd.getIntervalLen());
		dbPSt.setLong(i++,pd.getlClntRecd());
		dbPSt.setLong(i++,pd.getlClntSend());
		dbPSt.setLong(i++,pd.getlClstrRead());
		dbPSt.setLong(i++,pd.getlClstrWrite());
		dbPSt.setLong(i++,pd.getlClstrReadOper());
		dbPSt.setLong(i++,pd.getlClstrWriteOper());
		dbPSt.setLong(i++,pd.getlClstrOpenOper());
		dbPSt.setLong(i++,pd.getlClstrCloseOper());
		dbPSt.setLong(i++,pd.getlClstrCreateOper());
		dbPSt.setLong(i++,pd.getlClstrDelOper());
		dbPSt.setLong(i++,pd.getlClstrReadLat());
		dbPSt.setLong(i++,pd.getlClstrWriteLat());
		dbPSt.setLong(i++,pd.getlClstrOpenLat());
		dbPSt.setLong(i++,pd.getlClstrCloseLat());
		dbPSt.setLong(i++,pd.getlClstrCreateLat());
		dbPSt.setLong(i++,pd.getlClstrDelLat());	
	}

	private static void loadSmpSonasNode(
			DBPreparedStatement dbPSt,
			PdSmpSonasNodeStats pd, 
			int iTimeId, 
			boolean hasDevId) throws SQLException {
		int i = 1;
		dbPSt.setInt(i++, iTimeId);
		if (hasDevId) {
			dbPSt.setInt(i++, pd.getCompId().getDeviceId().getDeviceKey());
		}
		dbPSt.setInt(i++, pd.getCompId().getCompKey());
		dbPSt.setInt(i++, pd.getIntervalLen());

		dbPSt.setLong(i++, pd.getlCpuInt());
		dbPSt.setLong(i++, pd.getlCpuCtxtSwitches());
		dbPSt.setLong(i++, pd.getlAvgCpuIdle());
		dbPSt.setLong(i++, pd.getlAvgCpuSystem());
		dbPSt.setLong(i++, pd.getlAvgCpuIOWait());
		dbPSt.setLong(i++, pd.getlAvgCpuUser());
		dbPSt.setLong(i++, pd.getlAvgCpuNice());
		dbPSt.setLong(i++, pd.getlAvgCpuSoftInt());
		dbPSt.setLong(i++, pd.getlAvgCpuHardInt());
		dbPSt.setLong(i++, pd.getlAvgMem());
		dbPSt.setLong(i++, pd.getlAvgSwapMem());
		dbPSt.setLong(i++, pd.getlAvgSwapFreeMem());
		dbPSt.setLong(i++, pd.getlAvgFreeMem());
		dbPSt.setLong(i++, pd.getlAvgCacheMem());
		dbPSt.setLong(i++, pd.getlAvgBufMem());
		dbPSt.setLong(i++, pd.getlAvgDirtyMem());
		dbPSt.setLong(i++, pd.getlAvgSwapCacheMem());
	}

	/**
	 * The node's component key follows the component key. Both are bound before the interval
	 * length.
	 */
	private static void loadSmpSonasFilesystem(
			DBPreparedStatement dbPSt,
			PdSmpSonasFilesystemStats pd, 
			int iTimeId, 
			boolean hasDevId) throws SQLException {
		int i = 1;
		dbPSt.setInt(i++, iTimeId);
		if (hasDevId) {
			dbPSt.setInt(i++, pd.getCompId().getDeviceId().getDeviceKey());
		}
		dbPSt.setInt(i++, pd.getCompId().getCompKey());
		dbPSt.setInt(i++, pd.getNodeId().getCompKey());
		dbPSt.setInt(i++, pd.getIntervalLen());
		dbPSt.setLong(i++, pd.getlBytesRead());
		dbPSt.setLong(i++, pd.getlBytesWritten());
	}

	/**
	 * The file system key and then the node key follow the component key, in that fixed order.
	 */
	private static void loadSmpSonasPool(
			DBPreparedStatement dbPSt,
			PdSmpSonasPoolStats pd, 
			int iTimeId, 
			boolean hasDevId) throws SQLException {
		int i = 1;
		dbPSt.setInt(i++, iTimeId);
		if (hasDevId) {
			dbPSt.setInt(i++, pd.getCompId().getDeviceId().getDeviceKey());
		}
		dbPSt.setInt(i++, pd.getCompId().getCompKey());
		dbPSt.setInt(i++, pd.getFsId().getCompKey());
		dbPSt.setInt(i++, pd.getNodeId().getCompKey());
		dbPSt.setInt(i++, pd.getIntervalLen());
		dbPSt.setLong(i++, pd.getlBytesRead());
		dbPSt.setLong(i++, pd.getlBytesWritten());
	}

//  -1 marks a value that is not available
	private static void loadAggSys(DBPreparedStatement dbPSt,
			PdAggSystemStats pd,int iTimeId)throws SQLException{
		int i = 1;
		dbPSt.setInt(i++,iTimeId);
		dbPSt.setInt(i++,pd.getCompId().getCompKey());
		dbPSt.setInt(i++,pd.getIntervalLen());
		dbPSt.setShort(i++,pd.getPorts());
		dbPSt.setShort(i++,pd.getArrays());
		dbPSt.setInt(i++,pd.getVols());
		dbPSt.setLong(i++,pd.getBReadIos());
		dbPSt.setLong(i++,pd.getBWriteIos());
		// Adding 64 before dividing by 128 rounds to the nearest multiple instead of truncating.
		// For example, 191 gives 1 and 192 gives 2.
		dbPSt.setLong(i++,(pd.getBReadKb()+64)/128);
		dbPSt.setLong(i++,(pd.getBWriteKb()+64)/128);
		// Adding 8 before dividing by 16 rounds to nearest. For example, 23 gives 1 and 24 gives
		// 2.
		dbPSt.setLong(i++,(pd.getBReadTime()+8)/16);
		dbPSt.setLong(i++,(pd.getBWriteTime()+8)/16);
		dbPSt.setLong(i++,pd.getFReadNIos());
		dbPSt.setLong(i++,pd.getFWriteNIos());
		dbPSt.setLong(i++,pd.getFReadSIos());
		dbPSt.setLong(i++,pd.getFWriteSIos());
		dbPSt.setLong(i++,pd.getFReadNHits());
		dbPSt.setLong(i++,pd.getFWriteNHits());
		dbPSt.setLong(i++,pd.getFReadSHits());
		dbPSt.setLong(i++,pd.getFWriteSHits());
		dbPSt.setLong(i++,pd.getFD2CN());
		dbPSt.setLong(i++,pd.getFD2CS());
		dbPSt.setLong(i++,pd.getFC2D());
		dbPSt.setLong(i++,pd.getFDfwNIos());
		dbPSt.setLong(i++,pd.getFDfwSIos());
		dbPSt.setLong(i++,pd.getFDelayIos());
		dbPSt.setLong(i++,pd.getFRmr());
		dbPSt.setLong(i++,pd.getFRmrHits());
		dbPSt.setLong(i++,pd.getFQwp());
		dbPSt.setShort(i++,pd.getMAvgHoldTime());
		// A negative value passes through as -1. Otherwise the fraction is scaled by 100 and 0.5
		// is added so the cast to short rounds rather than truncates. For example, 0.427 gives
		// 42.7 + 0.5 = 43.2, which becomes 43.
		dbPSt.setShort(i++,		
				(short) ((pd.getMUPerc() < 0) ?
						-1 : (pd.getMUPerc()*100)+0.5));
		
		// Every optional counter still takes a parameter slot. When it is unavailable, -1 is bound
		// in its place, so the index keeps advancing and later columns stay aligned.
		if (pd.isFReadKbAvail()) {
			// The same round-to-nearest scaling as the always-present counters applies, but only
			// when the value is reported.
			dbPSt.setLong(i++,(pd.getFReadKb()+64)/128);
		}
		else {
			dbPSt.setLong(i++,-1);
		}
		if (pd.isFWriteKbAvail()) {
			dbPSt.setLong(i++,(pd.getFWriteKb()+64)/128);
		}		else {
			dbPSt.setLong(i++,-1);
		}
		if (pd.isFReadTimeAvail()) {
			dbPSt.setLong(i++,(pd.getFReadTime()+8)/16);
		}
		else {
			dbPSt.setLong(i++,-1);
		}
		if (pd.isFWriteTimeAvail()) {
			dbPSt.setLong(i++,(pd.getFWriteTime()+8)/16);
		}		else {
			dbPSt.setLong(i++,-1);
		}
				
		// These values are bound unscaled when available, or as -1 when not.
		if (pd.isPReadIosAvail()) {
			dbPSt.setLong(i++,pd.getPReadIos());
		}
		else {
			dbPSt.setLong(i++,-1);
		}
		if (pd.isPWriteIosAvail()) {
			dbPSt.setLong(i++,pd.getPWriteIos());
		}		else {
			dbPSt.setLong(i++,-1);
		}
		if (pd.isPReadKbAvail()) {
			dbPSt.setLong(i++,(pd.getPReadKb()+64)/128);
		}
		else {
			dbPSt.setLong(i++,-1);
		}
		if (pd.isPWriteKbAvail()) {
			dbPSt.setLong(i++,(pd.getPWriteKb()+64)/128);
		}		else {
			dbPSt.setLong(i++,-1);
		}
		if (pd.isPReadTimeAvail()) {
			dbPSt.setLong(i++,(pd.getPReadTime()+8)/16);
		}
		else {
			dbPSt.setLong(i++,-1);
		}
		if (pd.isPWriteTimeAvail()) {
			dbPSt.setLong(i++,(pd.getPWriteTime()+8)/16);
		}		else {
			dbPSt.setLong(i++,-1);
		}
		
		// This group follows the same rule as the groups above. Counts are bound as is, and sizes
		// and times are rounded by 128 and 16.
		if (pd.isPprcSendIosAvail()) {
			dbPSt.setLong(i++,pd.getPprcSendIos());
		}
		else {
			dbPSt.setLong(i++,-1);
		}
		if (pd.isPprcRecvIosAvail()) {
			dbPSt.setLong(i++,pd.getPprcRecvIos());
		}		else {
			dbPSt.setLong(i++,-1);
		}
		if (pd.isPprcSendKbAvail()) {
			dbPSt.setLong(i++,(pd.getPprcSendKb()+64)/128);
		}
		else {
			dbPSt.setLong(i++,-1);
		}
		if (pd.isPprcRecvKbAvail()) {
			dbPSt.setLong(i++,(pd.getPprcRecvKb()+64)/128);
		}		else {
			dbPSt.setLong(i++,-1);
		}
		if (pd.isPprcSendTimeAvail()) {
			dbPSt.setLong(i++,(pd.getPprcSendTime()+8)/16);
		}
		else {
			dbPSt.setLong(i++,-1);
		}
		if (pd.isPprcRecvTimeAvail()) {
			dbPSt.setLong(i++,(pd.getPprcRecvTime()+8)/16);
		}		else {
			dbPSt.setLong(i++,-1);
		}
						
		// From here on, the values have no availability check and are bound as returned.
		dbPSt.setLong(i++,pd.getPprcIos());
		dbPSt.setLong(i++,pd.getHpfReadIos());
		dbPSt.setLong(i++,pd.getHpfWriteIos());
		dbPSt.setLong(i++,pd.getErrorFrames());
		dbPSt.setLong(i++,pd.getLinkFailures());
		dbPSt.setLong(i++,pd.getLossOfSyncCount());
		dbPSt.setLong(i++,pd.getLossOfSignalCount());
		dbPSt.setLong(i++,pd.getCrcErrors());
		dbPSt.setLong(i++,pd.getPrimitiveSeqPrtErrCnt());
		dbPSt.setLong(i++,pd.getInvalidTransmissionWords());	
		dbPSt.setLong(i++,pd.getLinkResetsTransmitted());
		dbPSt.setLong(i++,pd.getLinkResetsReceived());
		dbPSt.setLong(i++,pd.getOutOfOrderDataCount());
		dbPSt.setLong(i++,pd.getOutOfOrderAckCount());
		dbPSt.setLong(i++,pd.getDuplicateFrameCount());
		dbPSt.setLong(i++,pd.getInvalidRelativeOffsets());
		dbPSt.setLong(i++,pd.getSeqTimeoutCount());
		// These counters are narrowed from long to int before binding, so the target columns take
		// int values.
		dbPSt.setInt(i++, (int)pd.getAbortCount());
		dbPSt.setInt(i++, (int)pd.getExchangesHighCount());
		dbPSt.setInt(i++, (int)pd.getBusyCount());
		dbPSt.setInt(i++, (int)pd.getExchangeOverrunCount());
		dbPSt.setInt(i++, (int)pd.getZeroSendBuffCredTime());
		dbPSt.setInt(i++, (int)pd.getZeroRecvBuffCredTime());
	}

	/**
	 * The field order matches loadAggContr's front-end counters, but this loader has no back-end,
	 * array or hold-time columns.
	 */
	private static void loadAggHost(DBPreparedStatement dbPSt,
			PdAggHostStats pd,int iTimeId,boolean hasDevId)throws SQLException{
		int i = 1;
		dbPSt.setInt(i++, iTimeId);
		if (hasDevId) {
			dbPSt.setInt(i++, pd.getCompId().getDeviceId().getDeviceKey());
		}
		dbPSt.setInt(i++, pd.getCompId().getCompKey());
		dbPSt.setInt(i++, pd.getIntervalLen());
		dbPSt.setInt(i++, pd.getVols());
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
		dbPSt.setLong(i++, pd.getPprcIos());
		dbPSt.setLong(i++, pd.getHpfReadIos());
		dbPSt.setLong(i++, pd.getHpfWriteIos());
		// Unavailable optional counters are bound as -1 so the slot count stays fixed.
		if (pd.isFReadKbAvail()) {
			dbPSt.setLong(i++,(pd.getFReadKb()+64)/128);
		}
		else {
			dbPSt.setLong(i++,-1);
		}
		if (pd.isFWriteKbAvail()) {
			dbPSt.setLong(i++,(pd.getFWriteKb()+64)/128);
		}		else {
			dbPSt.setLong(i++,-1);
		}
		if (pd.isFReadTimeAvail()) {
			dbPSt.setLong(i++,(pd.getFReadTime()+8)/16);
		}
		else {
			dbPSt.setLong(i++,-1);
		}
		if (pd.isFWriteTimeAvail()) {
			dbPSt.setLong(i++,(pd.getFWriteTime()+8)/16);
		}		else {
			dbPSt.setLong(i++,-1);
		}
	}

	/**
	 * Unlike the other loaders, the component key is bound before the device key here. The SQL
	 * used with this loader must list its columns in that order.
	 */
	private static void loadAggContr(DBPreparedStatement dbPSt,
			PdAggContrStats pd,int iTimeId,boolean hasDevId)throws SQLException{
		int i = 1;
		dbPSt.setInt(i++, iTimeId);
		dbPSt.setInt(i++, pd.getCompId().getCompKey());
		// When hasDevId is false, no device key is bound and every later index moves down by one.
		// The statement passed in must be built for the matching column count.
		if (hasDevId) {
		dbPSt.setInt(i++, pd.getCompId().getDeviceId().getDeviceKey());
		}
		dbPSt.setInt(i++, pd.getIntervalLen());
		dbPSt.setShort(i++, pd.getArrays());
		dbPSt.setInt(i++, pd.getVols());
		dbPSt.setLong(i++, pd.getBReadIos());
		dbPSt.setLong(i++, pd.getBWriteIos());
		dbPSt.setLong(i++, (pd.getBReadKb()+64)/128);
		dbPSt.setLong(i++, (pd.getBWriteKb()+64)/128);
		dbPSt.setLong(i++, (pd.getBReadTime()+8)/16);
		dbPSt.setLong(i++, (pd.getBWriteTime()+8)/16);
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
		dbPSt.setShort(i++, pd.getMAvgHoldTime());
		// A negative percentage becomes -1. Otherwise the value is scaled by 100 and rounded
		// half-up to a short, as in loadAggSys.
		dbPSt.setShort(i++, 
				(short) ((pd.getMUPerc() < 0) ? 
						-1 : (pd.getMUPerc()*100)+0.5));
		if (pd.isFReadKbAvail()) {
			dbPSt.setLong(i++, (pd.getFReadKb()+64)/128);
		}
		else {
			dbPSt.setLong(i++, -1);
		}
		if (pd.isFWriteKbAvail()) {
			dbPSt.setLong(i++, (pd.getFWriteKb()+64)/128);
		}
		else {
			dbPSt.setLong(i++, -1);
		}
		if (pd.isFReadTimeAvail()) {
			dbPSt.setLong(i++, (pd.getFReadTime()+8)/16);
		}
		else {
			dbPSt.setLong(i++, -1);
		}
		if (pd.isFWriteTimeAvail()) {
			dbPSt.setLong(i++, (pd.getFWriteTime()+8)/16);
		}
		else {
			dbPSt.setLong(i++, -1);
		}
	
		// These three values are bound last, after the optional front-end columns, and have no
		// availability check.
		dbPSt.setLong(i++, pd.getPprcIos());
		dbPSt.setLong(i++, pd.getHpfReadIos());
		dbPSt.setLong(i++, pd.getHpfWriteIos());
	}
}

package com.ibm.tpc.perf.stats;

import com.ibm.tpc.infrastructure.database.DBPreparedStatement;

import java.sql.SQLException;

public class PdPerfDataLoad
{  
	/**
	 * Binds one system summary row; every index comes from the running counter i, so the call
	 * order must match the placeholder order of the statement this is used with.
	 */
	private static void loadSumSvcSys(DBPreparedStatement dbPSt, PdSumSvcSysStats pd, int iTimeId)
		throws SQLException
	{
		// JDBC parameter indexes start at 1; adding, removing or reordering any setter shifts
		// every later column.
		int i = 1;
		dbPSt.setInt(i++,  iTimeId);		
		dbPSt.setInt(i++,  pd.getCompId().getDeviceId().getSnapshotId());
		dbPSt.setInt(i++,  pd.getCompId().getCompKey());
		dbPSt.setInt(i++,  pd.getIntervalLen());
		dbPSt.setShort(i++,  pd.getZone());
		// setting smpTime to 1 when it is 0
		dbPSt.setShort(i++,  (pd.getSmpTime()==0)?1:pd.getSmpTime());
		// The int count is narrowed to short, so a count above 32767 wraps instead of failing.
		dbPSt.setShort(i++,  (short)pd.getNumOfSamples());
		dbPSt.setShort(i++,  pd.getPorts());
		dbPSt.setShort(i++,  pd.getMDisks());
		dbPSt.setShort(i++,  pd.getVDisks());
		// a positive cpu util percentage is multipled by 100 and with 0.5 added before truncating
		if (pd.getCpuUtilPerc()>0.0)
		    dbPSt.setShort(i++,  (short)(100*pd.getCpuUtilPerc()+0.5));
		else
			dbPSt.setShort(i++,  (short)pd.getCpuUtilPerc());
				
		dbPSt.setDouble(i++,  pd.getLocalSendMsgIos());
		dbPSt.setDouble(i++,  pd.getLocalRecvMsgIos());
		dbPSt.setDouble(i++,  pd.getLocalSendETime());
		dbPSt.setDouble(i++,  pd.getLocalRecvETime());
		dbPSt.setDouble(i++,  pd.getLocalSendQTime());
		dbPSt.setDouble(i++,  pd.getLocalRecvQTime());
		dbPSt.setDouble(i++,  pd.getRemoteSendMsgIos());
		dbPSt.setDouble(i++,  pd.getRemoteRecvMsgIos());
		dbPSt.setDouble(i++,  pd.getRemoteSendETime());		
		dbPSt.setDouble(i++,  pd.getRemoteRecvETime());
		dbPSt.setDouble(i++,  pd.getRemoteSendQTime());
		dbPSt.setDouble(i++,  pd.getRemoteRecvQTime());
		dbPSt.setDouble(i++,  pd.getHostSendIos());
		dbPSt.setDouble(i++,  pd.getHostRecvIos());
		dbPSt.setDouble(i++,  pd.getHostSendKb());
		dbPSt.setDouble(i++,  pd.getHostRecvKb());
		dbPSt.setDouble(i++,  pd.getDiskSendIos());
		dbPSt.setDouble(i++,  pd.getDiskRecvIos());
		dbPSt.setDouble(i++,  pd.getDiskSendKb());
		dbPSt.setDouble(i++,  pd.getDiskRecvKb());
		dbPSt.setDouble(i++,  pd.getLocalSendIos());
		dbPSt.setDouble(i++,  pd.getLocalRecvIos());
		dbPSt.setDouble(i++,  pd.getLocalSendKb());
		dbPSt.setDouble(i++,  pd.getLocalRecvKb());
		dbPSt.setDouble(i++,  pd.getRemoteSendIos());
		dbPSt.setDouble(i++,  pd.getRemoteRecvIos());
		dbPSt.setDouble(i++,  pd.getRemoteSendKb());
		dbPSt.setDouble(i++,  pd.getRemoteRecvKb());
		dbPSt.setDouble(i++,  pd.getMReadIos());
		dbPSt.setDouble(i++,  pd.getMWriteIos());
		dbPSt.setDouble(i++,  pd.getMReadKb());
		dbPSt.setDouble(i++,  pd.getMWriteKb());
		dbPSt.setDouble(i++,  pd.getMReadETime());
		dbPSt.setDouble(i++,  pd.getMWriteETime());
		dbPSt.setDouble(i++,  pd.getMReadQTime());
		dbPSt.setDouble(i++,  pd.getMWriteQTime());
		dbPSt.setDouble(i++,  pd.getReadIos());
		dbPSt.setDouble(i++,  pd.getWriteIos());
		dbPSt.setDouble(i++,  pd.getReadKb());
		dbPSt.setDouble(i++,  pd.getWriteKb());
		dbPSt.setDouble(i++,  pd.getReadTime());
		dbPSt.setDouble(i++,  pd.getWriteTime());
		dbPSt.setInt(i++,  pd.getPeakReadTime());
		dbPSt.setInt(i++,  pd.getPeakWriteTime());
		dbPSt.setDouble(i++,  pd.getGmWriteIos());
		dbPSt.setDouble(i++,  pd.getGmOlapIos());
		dbPSt.setDouble(i++,  pd.getGmWriteTime());
		dbPSt.setLong(i++,  pd.getReadCacheSz());
		dbPSt.setLong(i++,  pd.getWriteCacheSz());
		dbPSt.setDouble(i++,  pd.getReadTracks());
		dbPSt.setDouble(i++,  pd.getWriteTracks());
		dbPSt.setDouble(i++,  pd.getFastWriteTracks());
		dbPSt.setDouble(i++,  pd.getWriteThroughTracks());
		dbPSt.setDouble(i++,  pd.getFlushThroughTracks());
		dbPSt.setDouble(i++,  pd.getCacheOverflowTracks());
		dbPSt.setDouble(i++,  pd.getPrestageTracks());
		dbPSt.setDouble(i++,  pd.getDestageTracks());
		dbPSt.setDouble(i++,  pd.getReadHitTracks());
		dbPSt.setDouble(i++,  pd.getPrestageHitTracks());
		dbPSt.setDouble(i++,  pd.getDirtyWriteHitTracks());
		dbPSt.setDouble(i++,  pd.getHostAttribTime());
		dbPSt.setDouble(i++,  pd.getPeakReadETime());
		dbPSt.setDouble(i++,  pd.getPeakWriteETime());
		dbPSt.setDouble(i++,  pd.getPeakReadQTime());
		dbPSt.setDouble(i++,  pd.getPeakWriteQTime());
		dbPSt.setDouble(i++,  pd.getLinkFail());
		dbPSt.setDouble(i++,  pd.getLossSync());
		dbPSt.setDouble(i++,  pd.getLossSignal());
		dbPSt.setDouble(i++,  pd.getCrcError());
		dbPSt.setDouble(i++,  pd.getPrimSeqProtErr());
		dbPSt.setDouble(i++,  pd.getInvalidTransWrd());
		dbPSt.setDouble(i++,  pd.getZeroBufferCred());		
	}
	
	/**
	 * Binds one port summary row. When hasDevId is true, the device key takes index 4 and every
	 * later index moves up by one, so the statement must have that extra column too.
	 */
	private static void loadSumSvcPort(DBPreparedStatement dbPSt,  PdSumSvcPortStats pd, int iTimeId, boolean hasDevId)
	    throws SQLException
    {
		int i = 1;
		dbPSt.setInt(i++,  iTimeId);		
		dbPSt.setInt(i++,  pd.getCompId().getDeviceId().getSnapshotId());
		dbPSt.setInt(i++,  pd.getCompId().getCompKey());
		// The device key sits after the component key here; loadSumSvcHost puts it before the
		// component key.
		if (hasDevId)
			dbPSt.setInt(i++,  pd.getCompId().getDeviceId().getDeviceKey());
		dbPSt.setInt(i++,  pd.getIntervalLen());
		dbPSt.setShort(i++,  pd.getZone());
		// setting smpTime to 1 when it is 0
		dbPSt.setShort(i++,  (pd.getSmpTime()==0)?1:pd.getSmpTime());
		dbPSt.setShort(i++,  (short)pd.getNumOfSamples());
		dbPSt.setDouble(i++,  pd.getHostSendIos());
		dbPSt.setDouble(i++,  pd.getHostRecvIos());
		dbPSt.setDouble(i++,  pd.getHostSendKb());
		dbPSt.setDouble(i++,  pd.getHostRecvKb());
		dbPSt.setDouble(i++,  pd.getDiskSendIos());
		dbPSt.setDouble(i++,  pd.getDiskRecvIos());
		dbPSt.setDouble(i++,  pd.getDiskSendKb());
		dbPSt.setDouble(i++,  pd.getDiskRecvKb());
		dbPSt.setDouble(i++,  pd.getLocalSendIos());
		dbPSt.setDouble(i++,  pd.getLocalRecvIos());
		dbPSt.setDouble(i++,  pd.getLocalSendKb());
		dbPSt.setDouble(i++,  pd.getLocalRecvKb());
		dbPSt.setDouble(i++,  pd.getRemoteSendIos());
		dbPSt.setDouble(i++,  pd.getRemoteRecvIos());
		dbPSt.setDouble(i++,  pd.getRemoteSendKb());
		dbPSt.setDouble(i++,  pd.getRemoteRecvKb());
		// send and receive bandwidth multipled by 100 and with 0.5 added before truncating
		// negative values are stored as -1
		dbPSt.setShort(i++, (short)((pd.getSendBandwidth()<0)?-1.0:100*pd.getSendBandwidth()+0.5));
		dbPSt.setShort(i++, (short)((pd.getRecvBandwidth()<0)?-1.0:100*pd.getRecvBandwidth()+0.5));
		dbPSt.setDouble(i++,  pd.getLinkFail());
		dbPSt.setDouble(i++,  pd.getLossSync());
		dbPSt.setDouble(i++,  pd.getLossSignal());
		dbPSt.setDouble(i++,  pd.getCrcError());
		dbPSt.setDouble(i++,  pd.getPrimSeqProtErr());
		dbPSt.setDouble(i++,  pd.getInvalidTransWrd());
		dbPSt.setDouble(i++,  pd.getZeroBufferCred());
    }

	/**
	 * Binds one host summary row. Unlike the port and FC port loaders, the optional device key is
	 * bound before the component key, at index 3.
	 */
	private static void loadSumSvcHost(DBPreparedStatement dbPSt,  PdSumSvcHostStats pd, int iTimeId, boolean hasDevId)
	    throws SQLException
    {
		int i = 1;
		dbPSt.setInt(i++,  iTimeId);
		dbPSt.setInt(i++,  pd.getCompId().getDeviceId().getSnapshotId());
		// When hasDevId is false, the component key takes index 3, so the two statement layouts
		// differ in more than one column.
		if (hasDevId)
			dbPSt.setInt(i++,  pd.getCompId().getDeviceId().getDeviceKey());
		dbPSt.setInt(i++,  pd.getCompId().getCompKey());
		dbPSt.setInt(i++,  pd.getIntervalLen());
		dbPSt.setShort(i++,  pd.getZone());
		// setting smpTime to 1 when it is 0
		dbPSt.setShort(i++,  (pd.getSmpTime()==0)?1:pd.getSmpTime());
		dbPSt.setShort(i++,  (short)pd.getNumOfSamples());
		dbPSt.setShort(i++,  pd.getVDisks());
		dbPSt.setDouble(i++,  pd.getReadIos());
		dbPSt.setDouble(i++,  pd.getWriteIos());
		dbPSt.setDouble(i++,  pd.getReadKb());
		dbPSt.setDouble(i++,  pd.getWriteKb());
		dbPSt.setDouble(i++,  pd.getReadTime());
		dbPSt.setDouble(i++,  pd.getWriteTime());
		dbPSt.setInt(i++,  pd.getPeakReadTime());
		dbPSt.setInt(i++,  pd.getPeakWriteTime());
		dbPSt.setDouble(i++,  pd.getGmWriteIos());
		dbPSt.setDouble(i++,  pd.getGmOlapIos());
		dbPSt.setDouble(i++,  pd.getGmWriteTime());
		dbPSt.setLong(i++,  pd.getReadCacheSz());
		dbPSt.setLong(i++,  pd.getWriteCacheSz());
		dbPSt.setDouble(i++,  pd.getReadTracks());
		dbPSt.setDouble(i++,  pd.getWriteTracks());
		dbPSt.setDouble(i++,  pd.getFastWriteTracks());
		dbPSt.setDouble(i++,  pd.getWriteThroughTracks());
		dbPSt.setDouble(i++,  pd.getFlushThroughTracks());
		dbPSt.setDouble(i++,  pd.getCacheOverflowTracks());
		dbPSt.setDouble(i++,  pd.getPrestageTracks());
		dbPSt.setDouble(i++,  pd.getDestageTracks());
		dbPSt.setDouble(i++,  pd.getReadHitTracks());
		dbPSt.setDouble(i++,  pd.getPrestageHitTracks());
		dbPSt.setDouble(i++,  pd.getDirtyWriteHitTracks());
		dbPSt.setDouble(i++,  pd.getHostAttribTime());
		dbPSt.setDouble(i++,  pd.getNonPrefNodeIo());
		dbPSt.setDouble(i++,  pd.getNonPrefNodeKb());
    }
	
	/**
	 * Binds one FC port summary row. The optional device key goes after the component key, as in
	 * loadSumSvcPort.
	 */
	private static void loadSumFcPort (DBPreparedStatement dbPSt,  PdSumFcPortStats pd, int iTimeId, boolean hasDevId)
	    throws SQLException
	{
		int i = 1;
		dbPSt.setInt(i++,  iTimeId);
		dbPSt.setInt(i++,  pd.getCompId().getDeviceId().getSnapshotId());
		dbPSt.setInt(i++,  pd.getCompId().getCompKey());
		if (hasDevId)
			dbPSt.setInt(i++,  pd.getCompId().getDeviceId().getDeviceKey());
		dbPSt.setInt(i++,  pd.getIntervalLen());
		dbPSt.setShort(i++,  pd.getZone());
		// setting smpTime to 1 when it is 0
		dbPSt.setShort(i++,  (pd.getSmpTime()==0)?1:pd.getSmpTime());
		dbPSt.setShort(i++,  (short)pd.getNumOfSamples());
		dbPSt.setDouble(i++,  pd.getSendKb());
		dbPSt.setDouble(i++,  pd.getRecvKb());
		dbPSt.setDouble(i++,  pd.getSendPkts());
		dbPSt.setDouble(i++,  pd.getRecvPkts());
		// The peak rates are bound as longs, while the counters around them are bound as doubles;
		// the column types must accept those.
		dbPSt.setLong(i++,  pd.getPeakTxRate());
		dbPSt.setLong(i++,  pd.getPeakRxRate());
		// send and receive bandwidth multipled by 100 and with 0.5 added before truncating
		// negative values are stored as -1
		dbPSt.setShort(i++, (short)((pd.getSendBandwidth()<0)?-1.0:100*pd.getSendBandwidth()+0.5));
		dbPSt.setShort(i++, (short)((pd.getRecvBandwidth()<0)?-1.0:100*pd.getRecvBandwidth()+0.5));
		dbPSt.setDouble(i++,  pd.getLinkFail());
		dbPSt.setDouble(i++,  pd.getCrcErr());
		dbPSt.setDouble(i++,  pd.getPSeqErrCnt());
		dbPSt.setDouble(i++,  pd.getClsSendTimeouts());
		dbPSt.setDouble(i++,  pd.getClsRecvTimeouts());
		dbPSt.setDouble(i++,  pd.getRdyPriorityOverrides());
		dbPSt.setDouble(i++,  pd.getStateChanges());
		dbPSt.setDouble(i++,  pd.getLipCnt());
		dbPSt.setDouble(i++,  pd.getNosCnt());
		dbPSt.setDouble(i++,  pd.getErrFrame());
		dbPSt.setDouble(i++,  pd.getDumpFrame());
		dbPSt.setDouble(i++,  pd.getLossSyncCnt());
		dbPSt.setDouble(i++,  pd.getLossSigCnt());
		dbPSt.setDouble(i++,  pd.getInvalidTransWrd());
		dbPSt.setDouble(i++,  pd.getFrm2Short());
		dbPSt.setDouble(i++,  pd.getFrm2Long());
		dbPSt.setDouble(i++,  pd.getAddrErr());
		dbPSt.setDouble(i++,  pd.getBufCrdtNtPrvd());
		dbPSt.setDouble(i++,  pd.getBufCrdtNtRcvd());
		dbPSt.setDouble(i++,  pd.getDelErr());
		dbPSt.setDouble(i++,  pd.getEncodeErr());
		dbPSt.setDouble(i++,  pd.getLkRstPrvd());
		dbPSt.setDouble(i++,  pd.getLkRstRcvd());
		dbPSt.setDouble(i++,  pd.getClsFrmRmvd());
		dbPSt.setDouble(i++,  pd.getInvdOrdSet());
		dbPSt.setDouble(i++,  pd.getFbsyFrm());
		dbPSt.setDouble(i++,  pd.getPbsyFrm());
		dbPSt.setDouble(i++,  pd.getFrjtFrm());
		dbPSt.setDouble(i++,  pd.getPrjtFrm());
		dbPSt.setDouble(i++,  pd.getBBCreditZero());
		dbPSt.setDouble(i++,  pd.getBadEOFCRC());
        // Link quality uses the same encoding: -1 for a negative value, otherwise hundredths
        // rounded half up, so 0.995 gives 99.5 + 0.5 = 100.0, stored as 100.
        dbPSt.setShort(i++, (short)((pd.getLinkQuality()<0)?-1.0:100*pd.getLinkQuality()+0.5));
	}
	
	/**
	 * Binds one switch summary row. It has no hasDevId variant, so the index layout is fixed.
	 */
	private static void loadSumSwitch(DBPreparedStatement dbPSt,  PdSumSwitchStats pd, int iTimeId)
	    throws SQLException
	{
		int i = 1;
		dbPSt.setInt(i++,  iTimeId);
		dbPSt.setInt(i++,  pd.getCompId().getDeviceId().getSnapshotId());
		dbPSt.setInt(i++,  pd.getCompId().getCompKey());
		dbPSt.setInt(i++,  pd.getIntervalLen());
		dbPSt.setShort(i++,  pd.getZone());
		// setting smpTime to 1 when it is 0
		dbPSt.setShort(i++,  (pd.getSmpTime()==0)?1:pd.getSmpTime());
		dbPSt.setShort(i++,  (short)pd.getNumOfSamples());
		dbPSt.setDouble(i++,  pd.getSendKb());
		dbPSt.setDouble(i++,  pd.getRecvKb());
		dbPSt.setDouble(i++,  pd.getSendPkts());
		dbPSt.setDouble(i++,  pd.getRecvPkts());
		dbPSt.setLong(i++,  pd.getPeakTxRate());
		dbPSt.setLong(i++,  pd.getPeakRxRate());
		dbPSt.setDouble(i++,  pd.getLinkFail());
		dbPSt.setDouble(i++,  pd.getCrcErr());
		dbPSt.setDouble(i++,  pd.getPSeqErrCnt());
		dbPSt.setDouble(i++,  pd.getClsSendTimeouts());
		dbPSt.setDouble(i++,  pd.getClsRecvTimeouts());
		dbPSt.setDouble(i++,  pd.getRdyPriorityOverrides());
		dbPSt.setDouble(i++,  pd.getStateChanges());
		dbPSt.setDouble(i++,  pd.getLipCnt());
		dbPSt.setDouble(i++,  pd.getNosCnt());
		dbPSt.setDouble(i++,  pd.getErrFrame());
		dbPSt.setDouble(i++,  pd.getDumpFrame());
		dbPSt.setDouble(i++,  pd.getLossSyncCnt());
		dbPSt.setDouble(i++,  pd.getLossSigCnt());
		dbPSt.setDouble(i++,  pd.getInvalidTransWrd());
		dbPSt.setDouble(i++,  pd.getFrm2Short());
		dbPSt.setDouble(i++,  pd.getFrm2Long());
		dbPSt.setDouble(i++,  pd.getAddrErr());
		dbPSt.setDouble(i++,  pd.getBufCrdtNtPrvd());
		dbPSt.setDouble(i++,  pd.getBufCrdtNtRcvd());
		dbPSt.setDouble(i++,  pd.getDelErr());
		dbPSt.setDouble(i++,  pd.getEncodeErr());
		dbPSt.setDouble(i++,  pd.getLkRstPrvd());
		dbPSt.setDouble(i++,  pd.getLkRstRcvd());
		dbPSt.setDouble(i++,  pd.getClsFrmRmvd());
		dbPSt.setDouble(i++,  pd.getInvdOrdSet());
		dbPSt.setDouble(i++,  pd.getFbsyFrm());
		dbPSt.setDouble(i++,  pd.getPbsyFrm());
		dbPSt.setDouble(i++,  pd.getFrjtFrm());
		dbPSt.setDouble(i++,  pd.getPrjtFrm());
		dbPSt.setDouble(i++,  pd.getBBCreditZero());
        // These two bandwidth values are scaled by 100 and truncated with no 0.5 added, so 0.129
        // is stored as 12. A negative value is still stored as -1.
        dbPSt.setShort(i++, (short)((pd.getSendBandwidth()<0)?-1.0:100*pd.getSendBandwidth()));
        dbPSt.setShort(i++, (short)((pd.getRecvBandwidth()<0)?-1.0:100*pd.getRecvBandwidth()));
        // The bandwidth pair is bound before the bad EOF/CRC count here, while in loadSumFcPort it
        // comes earlier; each order must match its own statement.
        dbPSt.setDouble(i++,  pd.getBadEOFCRC());
        // Link quality is rounded half up here, unlike the two bandwidth values just above.
        dbPSt.setShort(i++, (short)((pd.getLinkQuality()<0)?-1.0:100*pd.getLinkQuality()+0.5));
	}

}

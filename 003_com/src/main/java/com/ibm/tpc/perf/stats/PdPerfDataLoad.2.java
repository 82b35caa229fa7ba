package com.ibm.tpc.perf.stats;

import com.ibm.tpc.infrastructure.database.DBPreparedStatement;

import java.sql.SQLException;

public class PdPerfDataLoad
{
    
    
	/**
	 * Binds one service-port sample to the statement in column order. Placeholders are numbered
	 * from 1 and advanced by i++, so the order of the calls is the column order; inserting,
	 * removing or reordering a call shifts every later column.
	 */
	private static void loadSmpSvcPort(DBPreparedStatement dbPSt, PdSmpSvcPortStats pd,
											int iTimeId, boolean hasDevId) throws SQLException
	{
		int i=1;
		
		dbPSt.setInt(i++, iTimeId);
		dbPSt.setInt(i++, pd.getCompId().getCompKey());
		// When hasDevId is false the device key is skipped entirely rather than bound as null, so
		// the same method serves two statements whose column lists differ by that one column.
		if (hasDevId)
			dbPSt.setInt(i++, pd.getCompId().getDeviceId().getDeviceKey());
		dbPSt.setInt(i++, pd.getIntervalLen());
		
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
		
		// Bandwidth is stored as a short in hundredths with half-up rounding, e.g. 12.345 gives
		// 1234.5+0.5 = 1235. Any negative input becomes the -1 marker, and a value above 327.67
		// wraps when cast to short.
		dbPSt.setShort(i++, (short)((pd.getSendBandwidth() < 0.0) ? -1.0 : (pd.getSendBandwidth() * 100.0 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getRecvBandwidth() < 0.0) ? -1.0 : (pd.getRecvBandwidth() * 100.0 + 0.5)));
		
		dbPSt.setLong(i++, pd.getLinkFail());
		dbPSt.setLong(i++, pd.getLossSync());
		dbPSt.setLong(i++, pd.getLossSignal());
		dbPSt.setLong(i++, pd.getCrcError());
		dbPSt.setLong(i++, pd.getPrimSeqProtErr());
		dbPSt.setLong(i++, pd.getInvalidTransWrd());
		dbPSt.setLong(i++, pd.getZeroBufferCred());
	}

	
	/**
	 * Binds one fibre-channel port sample to the statement in column order; the shared header is
	 * timeId, component key, optional device key, then interval length, and every following setXxx
	 * must match the SQL column list exactly.
	 */
	private static void loadSmpFcPort(DBPreparedStatement dbPSt, PdSmpFcPortStats pd,
											int iTimeId, boolean hasDevId) throws SQLException
	{
		int i=1;
		
		dbPSt.setInt(i++, iTimeId);
		dbPSt.setInt(i++, pd.getCompId().getCompKey());
		if (hasDevId)
			dbPSt.setInt(i++, pd.getCompId().getDeviceId().getDeviceKey());
		dbPSt.setInt(i++, pd.getIntervalLen());
		
		dbPSt.setInt(i++, pd.getOpStatus());
		
		dbPSt.setLong(i++, pd.getSendKb());
		dbPSt.setLong(i++, pd.getRecvKb());
		
		dbPSt.setLong(i++, pd.getSendPkts());
		dbPSt.setLong(i++, pd.getRecvPkts());
		
		dbPSt.setLong(i++, pd.getPeakTxRate());
		dbPSt.setLong(i++, pd.getPeakRxRate());
		
		dbPSt.setShort(i++, (short)((pd.getSendBandwidth() < 0.0) ? -1.0 : (pd.getSendBandwidth() * 100.0 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getRecvBandwidth() < 0.0) ? -1.0 : (pd.getRecvBandwidth() * 100.0 + 0.5)));
		
		dbPSt.setLong(i++, pd.getLinkFail());
		
		dbPSt.setLong(i++, pd.getCrcErr());
		dbPSt.setLong(i++, pd.getPSeqErrCnt());
		
		dbPSt.setLong(i++, pd.getClsSendTimeouts());
		dbPSt.setLong(i++, pd.getClsRecvTimeouts());
		
		dbPSt.setLong(i++, pd.getRdyPriorityOverrides());
		
		dbPSt.setLong(i++, pd.getStateChanges());
		dbPSt.setLong(i++, pd.getLipCnt());
		dbPSt.setLong(i++, pd.getNosCnt());
		
		dbPSt.setLong(i++, pd.getErrFrame());
		dbPSt.setLong(i++, pd.getDumpFrame());
		dbPSt.setLong(i++, pd.getLossSyncCnt());
		dbPSt.setLong(i++, pd.getLossSigCnt());
		dbPSt.setLong(i++, pd.getInvalidTransWrd());
		
		dbPSt.setLong(i++, pd.getFrm2Short());
		dbPSt.setLong(i++, pd.getFrm2Long());
		dbPSt.setLong(i++, pd.getAddrErr());
		dbPSt.setLong(i++, pd.getBufCrdtNtPrvd());
		dbPSt.setLong(i++, pd.getBufCrdtNtRcvd());
		dbPSt.setLong(i++, pd.getDelErr());
		dbPSt.setLong(i++, pd.getEncodeErr());
		dbPSt.setLong(i++, pd.getLkRstPrvd());
		dbPSt.setLong(i++, pd.getLkRstRcvd());
		dbPSt.setLong(i++, pd.getClsFrmRmvd());
		dbPSt.setLong(i++, pd.getInvdOrdSet());
		dbPSt.setLong(i++, pd.getFbsyFrm());
		dbPSt.setLong(i++, pd.getPbsyFrm());
		dbPSt.setLong(i++, pd.getFrjtFrm());
		dbPSt.setLong(i++, pd.getPrjtFrm());
		dbPSt.setLong(i++, pd.getBBCreditZero());
		dbPSt.setLong(i++, pd.getBadEOFCRC());
		
		// Link quality uses the same hundredths encoding and -1 marker as the bandwidth columns.
		dbPSt.setShort(i++, (short)((pd.getLinkQuality() < 0.0) ? -1.0 : (pd.getLinkQuality() * 100.0 + 0.5)));
	}

	
	/**
	 * Binds one volume sample. The volume's own key follows the component key and comes before the
	 * optional device key, unlike the port loaders where the device key directly follows the
	 * component key.
	 */
	private static void loadSmpXivVol(DBPreparedStatement dbPSt, PdSmpXivVolStats pd,
											int iTimeId, boolean hasDevId) throws SQLException
	{
		int i=1;
		// Both flags are read once so every column in a group follows the same branch for this
		// sample.
		boolean bRW = pd.hasReadWrite();
		boolean bSSD = pd.hasSsdStats();
		
		dbPSt.setInt(i++, iTimeId);
		dbPSt.setInt(i++, pd.getCompId().getCompKey());
		dbPSt.setInt(i++, pd.getVolId().getCompKey());
		if (hasDevId)
			dbPSt.setInt(i++, pd.getCompId().getDeviceId().getDeviceKey());
		dbPSt.setInt(i++, pd.getIntervalLen());
		
		
		// base statistics; without read/write split the totals go into the read columns
		dbPSt.setLong(i++, bRW ? pd.getReadIos() : pd.getTotalIos());
		dbPSt.setLong(i++, bRW ? pd.getWriteIos() : -1L);
		dbPSt.setLong(i++, bRW ? pd.getReadHits() :	-1L);
		dbPSt.setLong(i++, bRW ? pd.getWriteHits() : -1L);

		dbPSt.setLong(i++, bRW ? pd.getReadKb() : pd.getTotalKb());
		dbPSt.setLong(i++, bRW ? pd.getWriteKb() : -1L);
		
		dbPSt.setLong(i++, bRW ? pd.getReadTime() : pd.getTotalTime());
		dbPSt.setLong(i++, bRW ? pd.getWriteTime() : -1L);
		
		// utilization percent
		dbPSt.setShort(i++, (short)((pd.getVolUtil() < 0) ? -1.0 : (pd.getVolUtil() * 100.0 + 0.5)));
		
		
		// small/med/large/huge percent breakdowns
		dbPSt.setShort(i++, (short)((pd.getIOPercent(pd.getlRHitIOSmTs()) < 0) ? -1.0 : (pd.getIOPercent(pd.getlRHitIOSmTs()) * 100.0 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getIOPercent(pd.getlRHitIOMedTs()) < 0) ? -1.0 : (pd.getIOPercent(pd.getlRHitIOMedTs()) * 100.0 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getIOPercent(pd.getlRHitIOLgTs()) < 0) ? -1.0 : (pd.getIOPercent(pd.getlRHitIOLgTs()) * 100.0 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getIOPercent(pd.getlRHitIOHgTs()) < 0) ? -1.0 : (pd.getIOPercent(pd.getlRHitIOHgTs()) * 100.0 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getIOPercent(pd.getlRMissIOSmTs()) < 0) ? -1.0 : (pd.getIOPercent(pd.getlRMissIOSmTs()) * 100.0 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getIOPercent(pd.getlRMissIOMedTs()) < 0) ? -1.0 : (pd.getIOPercent(pd.getlRMissIOMedTs()) * 100.0 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getIOPercent(pd.getlRMissIOLgTs()) < 0) ? -1.0 : (pd.getIOPercent(pd.getlRMissIOLgTs()) * 100.0 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getIOPercent(pd.getlRMissIOHgTs()) < 0) ? -1.0 : (pd.getIOPercent(pd.getlRMissIOHgTs()) * 100.0 + 0.5)));
		
		dbPSt.setShort(i++, (short)((pd.getIOPercent(pd.getlWHitIOSmTs()) < 0) ? -1.0 : (pd.getIOPercent(pd.getlWHitIOSmTs()) * 100.0 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getIOPercent(pd.getlWHitIOMedTs()) < 0) ? -1.0 : (pd.getIOPercent(pd.getlWHitIOMedTs()) * 100.0 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getIOPercent(pd.getlWHitIOLgTs()) < 0) ? -1.0 : (pd.getIOPercent(pd.getlWHitIOLgTs()) * 100.0 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getIOPercent(pd.getlWHitIOHgTs()) < 0) ? -1.0 : (pd.getIOPercent(pd.getlWHitIOHgTs()) * 100.0 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getIOPercent(pd.getlWMissIOSmTs()) < 0) ? -1.0 : (pd.getIOPercent(pd.getlWMissIOSmTs()) * 100.0 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getIOPercent(pd.getlWMissIOMedTs()) < 0) ? -1.0 : (pd.getIOPercent(pd.getlWMissIOMedTs()) * 100.0 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getIOPercent(pd.getlWMissIOLgTs()) < 0) ? -1.0 : (pd.getIOPercent(pd.getlWMissIOLgTs()) * 100.0 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getIOPercent(pd.getlWMissIOHgTs()) < 0) ? -1.0 : (pd.getIOPercent(pd.getlWMissIOHgTs()) * 100.0 + 0.5)));
		
		dbPSt.setShort(i++, (short)((pd.getBlkPercent(pd.getlRHitKbSmTs()) < 0) ? -1.0 : (pd.getBlkPercent(pd.getlRHitKbSmTs()) * 100.0 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getBlkPercent(pd.getlRHitKbMedTs()) < 0) ? -1.0 : (pd.getBlkPercent(pd.getlRHitKbMedTs()) * 100.0 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getBlkPercent(pd.getlRHitKbLgTs()) < 0) ? -1.0 : (pd.getBlkPercent(pd.getlRHitKbLgTs()) * 100.0 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getBlkPercent(pd.getlRHitKbHgTs()) < 0) ? -1.0 : (pd.getBlkPercent(pd.getlRHitKbHgTs()) * 100.0 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getBlkPercent(pd.getlRMissKbSmTs()) < 0) ? -1.0 : (pd.getBlkPercent(pd.getlRMissKbSmTs()) * 100.0 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getBlkPercent(pd.getlRMissKbMedTs()) < 0) ? -1.0 : (pd.getBlkPercent(pd.getlRMissKbMedTs()) * 100.0 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getBlkPercent(pd.getlRMissKbLgTs()) < 0) ? -1.0 : (pd.getBlkPercent(pd.getlRMissKbLgTs()) * 100.0 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getBlkPercent(pd.getlRMissKbHgTs()) < 0) ? -1.0 : (pd.getBlkPercent(pd.getlRMissKbHgTs()) * 100.0 + 0.5)));
		
		dbPSt.setShort(i++, (short)((pd.getBlkPercent(pd.getlWHitKbSmTs()) < 0) ? -1.0 : (pd.getBlkPercent(pd.getlWHitKbSmTs()) * 100.0 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getBlkPercent(pd.getlWHitKbMedTs()) < 0) ? -1.0 : (pd.getBlkPercent(pd.getlWHitKbMedTs()) * 100.0 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getBlkPercent(pd.getlWHitKbLgTs()) < 0) ? -1.0 : (pd.getBlkPercent(pd.getlWHitKbLgTs()) * 100.0 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getBlkPercent(pd.getlWHitKbHgTs()) < 0) ? -1.0 : (pd.getBlkPercent(pd.getlWHitKbHgTs()) * 100.0 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getBlkPercent(pd.getlWMissKbSmTs()) < 0) ? -1.0 : (pd.getBlkPercent(pd.getlWMissKbSmTs()) * 100.0 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getBlkPercent(pd.getlWMissKbMedTs()) < 0) ? -1.0 : (pd.getBlkPercent(pd.getlWMissKbMedTs()) * 100.0 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getBlkPercent(pd.getlWMissKbLgTs()) < 0) ? -1.0 : (pd.getBlkPercent(pd.getlWMissKbLgTs()) * 100.0 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getBlkPercent(pd.getlWMissKbHgTs()) < 0) ? -1.0 : (pd.getBlkPercent(pd.getlWMissKbHgTs()) * 100.0 + 0.5)));
		
		dbPSt.setShort(i++, (short)((pd.getServTimePercent(pd.getlRHitTmSmTs()) < 0) ? -1.0 : (pd.getServTimePercent(pd.getlRHitTmSmTs()) * 100.0 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getServTimePercent(pd.getlRHitTmMedTs()) < 0) ? -1.0 : (pd.getServTimePercent(pd.getlRHitTmMedTs()) * 100.0 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getServTimePercent(pd.getlRHitTmLgTs()) < 0) ? -1.0 : (pd.getServTimePercent(pd.getlRHitTmLgTs()) * 100.0 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getServTimePercent(pd.getlRHitTmHgTs()) < 0) ? -1.0 : (pd.getServTimePercent(pd.getlRHitTmHgTs()) * 100.0 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getServTimePercent(pd.getlRMissTmSmTs()) < 0) ? -1.0 : (pd.getServTimePercent(pd.getlRMissTmSmTs()) * 100.0 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getServTimePercent(pd.getlRMissTmMedTs()) < 0) ? -1.0 : (pd.getServTimePercent(pd.getlRMissTmMedTs()) * 100.0 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getServTimePercent(pd.getlRMissTmLgTs()) < 0) ? -1.0 : (pd.getServTimePercent(pd.getlRMissTmLgTs()) * 100.0 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getServTimePercent(pd.getlRMissTmHgTs()) < 0) ? -1.0 : (pd.getServTimePercent(pd.getlRMissTmHgTs()) * 100.0 + 0.5)));
		
		dbPSt.setShort(i++, (short)((pd.getServTimePercent(pd.getlWHitTmSmTs()) < 0) ? -1.0 : (pd.getServTimePercent(pd.getlWHitTmSmTs()) * 100.0 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getServTimePercent(pd.getlWHitTmMedTs()) < 0) ? -1.0 : (pd.getServTimePercent(pd.getlWHitTmMedTs()) * 100.0 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getServTimePercent(pd.getlWHitTmLgTs()) < 0) ? -1.0 : (pd.getServTimePercent(pd.getlWHitTmLgTs()) * 100.0 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getServTimePercent(pd.getlWHitTmHgTs()) < 0) ? -1.0 : (pd.getServTimePercent(pd.getlWHitTmHgTs()) * 100.0 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getServTimePercent(pd.getlWMissTmSmTs()) < 0) ? -1.0 : (pd.getServTimePercent(pd.getlWMissTmSmTs()) * 100.0 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getServTimePercent(pd.getlWMissTmMedTs()) < 0) ? -1.0 : (pd.getServTimePercent(pd.getlWMissTmMedTs()) * 100.0 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getServTimePercent(pd.getlWMissTmLgTs()) < 0) ? -1.0 : (pd.getServTimePercent(pd.getlWMissTmLgTs()) * 100.0 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getServTimePercent(pd.getlWMissTmHgTs()) < 0) ? -1.0 : (pd.getServTimePercent(pd.getlWMissTmHgTs()) * 100.0 + 0.5)));
		
		
		// ssd statistics; a negative raw value is stored as -1
		
		dbPSt.setLong(i++, bSSD ? pd.getTotalSsdHits() : -1L );
		
		// Unlike the non-SSD breakdowns, the -1 test is on the raw SSD value, not on the derived
		// percent, so a non-negative raw value always goes through getIOPercent even when that
		// percent is negative.
		dbPSt.setShort(i++, (short)((pd.getRSsdHitIOSmTs() < 0) ? -1.0 : (pd.getIOPercent(pd.getRSsdHitIOSmTs()) * 100.0 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getRSsdHitIOMedTs() < 0) ? -1.0 : (pd.getIOPercent(pd.getRSsdHitIOMedTs()) * 100.0 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getRSsdHitIOLgTs() < 0) ? -1.0 : (pd.getIOPercent(pd.getRSsdHitIOLgTs()) * 100.0 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getRSsdHitIOHgTs()< 0) ? -1.0 :(pd.getIOPercent(pd.getRSsdHitIOHgTs()) * 100.0 + 0.5)));
		
		dbPSt.setShort(i++, (short)((pd.getRSsdHitKbSmTs()< 0) ? -1.0 : (pd.getBlkPercent(pd.getRSsdHitKbSmTs()) * 100.0 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getRSsdHitKbMedTs()< 0) ? -1.0 :(pd.getBlkPercent(pd.getRSsdHitKbMedTs()) * 100.0 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getRSsdHitKbLgTs()< 0) ? -1.0 : (pd.getBlkPercent(pd.getRSsdHitKbLgTs()) * 100.0 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getRSsdHitKbHgTs() < 0) ? -1.0 :(pd.getBlkPercent(pd.getRSsdHitKbHgTs()) * 100.0 + 0.5)));
		
		dbPSt.setShort(i++, (short)((pd.getRSsdHitTmSmTs() < 0) ? -1.0 : (pd.getServTimePercent(pd.getRSsdHitTmSmTs()) * 100.0 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getRSsdHitTmMedTs() < 0) ? -1.0 : (pd.getServTimePercent(pd.getRSsdHitTmMedTs()) * 100.0 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getRSsdHitTmLgTs()< 0) ? -1.0 : (pd.getServTimePercent(pd.getRSsdHitTmLgTs()) * 100.0 + 0.5)));
		dbPSt.setShort(i++, (short)((pd.getRSsdHitTmHgTs()< 0) ? -1.0 : (pd.getServTimePercent(pd.getRSsdHitTmHgTs()) * 100.0 + 0.5)));
	}

}

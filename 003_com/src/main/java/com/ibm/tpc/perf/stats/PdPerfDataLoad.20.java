package com.ibm.tpc.perf.stats;

import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.perf.meta.MdThresholdException;

import java.sql.SQLException;

public class PdPerfDataLoad {

	/**
	 * Binds one summarized filesystem row into dbPSt. This only sets parameters; executing or
	 * batching the statement is left to the caller.
	 */
	private static void loadSumSonasFilesystem(DBPreparedStatement dbPSt, PdSumSonasFilesystemStats pd, int iTimeId, boolean hasDevId) throws SQLException {
        // Parameter positions are assigned in call order, so this sequence must match the column
        // order of the prepared INSERT. The order is time id, snapshot, optional device key,
        // filesystem key, node key, interval, zone, sample time, sample count, bytes read, bytes
        // written. With hasDevId true that is 11 parameters; with it false it is 10.
        int i = 1;

		dbPSt.setInt(i++, iTimeId);
		dbPSt.setInt(i++, pd.getCompId().getDeviceId().getSnapshotId());
		// The device key is bound only when the target statement has that column. Every later
		// value then shifts by one position, so hasDevId must match the SQL text, or the values
		// land in the wrong columns or the bind count is off.
		if (hasDevId)
			dbPSt.setInt(i++, pd.getCompId().getDeviceId().getDeviceKey());
		dbPSt.setInt(i++, pd.getCompId().getCompKey());	
		dbPSt.setInt(i++, pd.getNodeId().getCompKey());
		dbPSt.setInt(i++, pd.getIntervalLen());
		dbPSt.setShort(i++, pd.getZone());
		// A sample time of 0 is stored as 1, so the column never holds zero; a reader that divides
		// by it cannot hit a zero divisor. Any other value, including negatives, passes through
		// unchanged.
		dbPSt.setShort(i++, pd.getSmpTime() == 0 ? 1 : pd.getSmpTime());
        // The sample count is narrowed to short, so a count above 32767 wraps to a negative number
        // rather than failing; for example 40000 is stored as -25536.
        dbPSt.setShort(i++, (short) pd.getNumOfSamples());
        dbPSt.setLong(i++, pd.getlBytesRead());
        dbPSt.setLong(i++, pd.getlBytesWritten());
	}

	/**
	 * Binds one summarized pool row into dbPSt. It only sets parameters and does not execute the
	 * statement.
	 */
	private static void loadSumSonasPool(DBPreparedStatement dbPSt, PdSumSonasPoolStats pd, int iTimeId, boolean hasDevId) throws SQLException {
        // Same layout as the filesystem loader, with the filesystem key added between the pool key
        // and the node key, giving 12 parameters with the device key and 11 without.
        int i = 1;

		dbPSt.setInt(i++, iTimeId);
		dbPSt.setInt(i++, pd.getCompId().getDeviceId().getSnapshotId());
		// As in the filesystem loader, the device key is optional and every later index depends on
		// whether it was bound.
		if (hasDevId)
			dbPSt.setInt(i++, pd.getCompId().getDeviceId().getDeviceKey());
		dbPSt.setInt(i++, pd.getCompId().getCompKey());	
		dbPSt.setInt(i++, pd.getFsId().getCompKey());
		dbPSt.setInt(i++, pd.getNodeId().getCompKey());
		dbPSt.setInt(i++, pd.getIntervalLen());
		dbPSt.setShort(i++, pd.getZone());
		// A sample time of 0 is written as 1, matching the filesystem loader, so the column is
		// never zero.
		dbPSt.setShort(i++, pd.getSmpTime() == 0 ? 1 : pd.getSmpTime());
        // Narrowed to short like the filesystem loader, so counts over 32767 wrap silently.
        dbPSt.setShort(i++, (short) pd.getNumOfSamples());
        dbPSt.setLong(i++, pd.getlBytesRead());
        dbPSt.setLong(i++, pd.getlBytesWritten());
	}

	/**
	 * Picks the binder for a summary level (0 or 1), device type and component type, then casts pd
	 * to the stats class that binder expects. The caller must pass a pd whose runtime class
	 * matches, or the cast throws ClassCastException. An unlisted combination falls through the
	 * defaults and binds nothing, leaving the statement unchanged without any error. A binder that
	 * takes no hasDevId never binds a device key.
	 */
	public static void loadPerfData(DBPreparedStatement dbPst, PdPerfStatsData pd,
			int iTimeId, int sumlevel, int devType, int comType, boolean hasDevId)
			throws SQLException {
		switch (sumlevel) {
		case 0:
			// Device types 2 and 3 share a branch with type 1, except for component 12, which uses
			// loadSmpVol instead of loadSmpEssVol.
			switch (devType) {
			case 1:
				switch (comType) {
				case 1:
					loadAggSys(dbPst, (PdAggSystemStats) pd, iTimeId);
					break;
				case 2:
					loadSmpPort(dbPst, (PdSmpPortStats) pd, iTimeId, hasDevId);
					break;
				case 3:
					loadAggContr(dbPst, (PdAggContrStats) pd, iTimeId, hasDevId);
					break;
				case 4:
					loadAggHost(dbPst, (PdAggHostStats) pd, iTimeId, hasDevId);
					break;
				case 7:
					loadAggPool(dbPst, (PdAggPoolStats) pd, iTimeId, hasDevId);
					break;
				case 8:
					loadAggDa(dbPst, (PdAggDaStats) pd, iTimeId, hasDevId);
					break;
				case 9:
					loadSmpRank(dbPst, (PdSmpRankStats) pd, iTimeId, hasDevId);
					break;
				case 10:
					loadAggArray(dbPst, (PdAggArrayStats) pd, iTimeId, hasDevId);
					break;
				case 12:
					loadSmpEssVol(dbPst, (PdSmpEssVolStats) pd, iTimeId, hasDevId);
					break;
				default:
					break;
				}
				break;
			case 2:
			case 3:
				switch (comType) {
				case 1:
					loadAggSys(dbPst, (PdAggSystemStats) pd, iTimeId);
					break;
				case 2:
					loadSmpPort(dbPst, (PdSmpPortStats) pd, iTimeId, hasDevId);
					break;
				case 3:
					loadAggContr(dbPst, (PdAggContrStats) pd, iTimeId, hasDevId);
					break;
				case 4:
					loadAggHost(dbPst, (PdAggHostStats) pd, iTimeId, hasDevId);
					break;
				case 7:
					loadAggPool(dbPst, (PdAggPoolStats) pd, iTimeId, hasDevId);
					break;
				case 8:
					loadAggDa(dbPst, (PdAggDaStats) pd, iTimeId, hasDevId);
					break;
				case 9:
					loadSmpRank(dbPst, (PdSmpRankStats) pd, iTimeId, hasDevId);
					break;
				case 10:
					loadAggArray(dbPst, (PdAggArrayStats) pd, iTimeId, hasDevId);
					break;
				case 12:
					loadSmpVol(dbPst, (PdSmpVolStats) pd, iTimeId, hasDevId);
					break;
				default:
					break;
				}
				break;
			case 4:
				switch (comType) {
				case 1:
					loadAggSvcSys(dbPst, (PdAggSvcSysStats) pd, iTimeId);
					break;
				case 2:
					loadSmpSvcPort(dbPst, (PdSmpSvcPortStats) pd, iTimeId, hasDevId);
					break;
				case 4:
					loadAggSvcHost(dbPst, (PdAggSvcHostStats) pd, iTimeId, hasDevId);
					break;
				case 5:
					loadAggIog(dbPst, (PdAggIogStats) pd, iTimeId, hasDevId);
					break;
				case 7:
					loadAggMdg(dbPst, (PdAggMdgStats) pd, iTimeId, hasDevId);
					break;
				case 11:
					loadAggMdisk(dbPst, (PdAggMdiskStats) pd, iTimeId, hasDevId);
					break;
				case 12:
					loadAggVdisk(dbPst, (PdAggVdiskStats) pd, iTimeId, hasDevId);
					break;
				case 15:
					loadAggNode(dbPst, (PdAggNodeStats) pd, iTimeId, hasDevId);
					break;
				case 16:
					loadSmpNode(dbPst, (PdSmpNodeStats) pd, iTimeId, hasDevId);
					break;
				case 17:
					loadSmpMdisk(dbPst, (PdSmpMdiskStats) pd, iTimeId, hasDevId);
					break;
				case 18:
					loadSmpVdisk(dbPst, (PdSmpVdiskStats) pd, iTimeId, hasDevId);
					break;
				case 20:
					loadAggLdisk(dbPst, (PdAggLdiskStats) pd, iTimeId, hasDevId);
					break;
				case 21:
					loadSmpLdisk(dbPst, (PdSmpLdiskStats) pd, iTimeId, hasDevId);
					break;
				default:
					break;
				}
				break;
			case 5:
				// Device type 5 is handled in BspPerfStatsUtils for any component type, so comType
				// is not checked here.
				BspPerfStatsUtils.loadBspData(dbPst,pd,iTimeId,hasDevId);
				break;
			case 6:
				switch (comType) {
				case 13:
					loadAggSwitch(dbPst, (PdAggSwitchStats) pd, iTimeId);
					break;
				case 14:
					loadSmpFcPort(dbPst, (PdSmpFcPortStats) pd, iTimeId, hasDevId);
					break;
				default:
					break;
				}
				break;
			case 7:
				switch (comType) {
				case 1:
					loadAggXivSys(dbPst, (PdAggXivSysStats) pd, iTimeId);
					break;
				case 2:
					loadAggXivPort(dbPst, (PdAggXivPortStats) pd, iTimeId, hasDevId);
					break;
				case 4:
					loadAggXivHost(dbPst, (PdAggXivHostStats) pd, iTimeId, hasDevId);
					break;
				case 7:
					loadAggXivPool(dbPst, (PdAggXivPoolStats) pd, iTimeId, hasDevId);
					break;
				case 12:
					loadAggXivVol(dbPst, (PdAggXivVolStats) pd, iTimeId, hasDevId);
					break;
				case 15:
					loadAggXivMod(dbPst, (PdAggXivModStats) pd, iTimeId, hasDevId);
					break;
				case 18:
					loadSmpXivVol(dbPst, (PdSmpXivVolStats) pd, iTimeId, hasDevId);
					break;
				case 19:
					loadSmpXivPort(dbPst, (PdSmpXivPortStats) pd, iTimeId, hasDevId);
					break;
				default:
					break;
				}
				break;
			case 10:
				switch (comType) {
				// This device type uses negative component codes from -4 to -1.
				case -4:
					loadSmpSonasPool(dbPst, (PdSmpSonasPoolStats) pd, iTimeId, hasDevId);
					break;
				case -3:
					loadSmpSonasFilesystem(dbPst, (PdSmpSonasFilesystemStats) pd, iTimeId, hasDevId);
					break;
				case -2:
					loadSmpSonasNode(dbPst, (PdSmpSonasNodeStats) pd, iTimeId, hasDevId);
					break;
				case -1:
					loadSmpSonasCluster(dbPst, (PdSmpSonasClusterStats) pd, iTimeId, hasDevId);
					break;
				default:
					break;
				}
				break;
			default:
				break;
			}
			break;
		case 1:
			switch (devType) {
			case 1:
			case 2:
			case 3:
				switch (comType) {
				case 1:
					loadSumSys(dbPst, (PdSumSystemStats) pd, iTimeId);
					break;
				case 2:
					loadSumPort(dbPst, (PdSumPortStats) pd, iTimeId, hasDevId);
					break;
				case 3:
					loadSumContr(dbPst, (PdSumContrStats) pd, iTimeId, hasDevId);
					break;
				case 4:
					loadSumHost(dbPst, (PdSumHostStats) pd, iTimeId, hasDevId);
					break;
				case 7:
					loadSumPool(dbPst, (PdSumPoolStats) pd, iTimeId, hasDevId);
					break;
				case 8:
					loadSumDa(dbPst, (PdSumDaStats) pd, iTimeId, hasDevId);
					break;
				case 9:
					loadSumRank(dbPst, (PdSumRankStats) pd, iTimeId, hasDevId);
					break;
				case 10:
					loadSumArray(dbPst, (PdSumArrayStats) pd, iTimeId, hasDevId);
					break;
				case 12:
					loadSumVol(dbPst, (PdSumVolStats) pd, iTimeId, hasDevId);
					break;
				default:
					break;
				}
				break;
			case 4:
				switch (comType) {
				case 1:
					loadSumSvcSys(dbPst, (PdSumSvcSysStats) pd, iTimeId);
					break;
				case 2:
					loadSumSvcPort(dbPst, (PdSumSvcPortStats) pd, iTimeId, hasDevId);
					break;
				case 4:
					loadSumSvcHost(dbPst, (PdSumSvcHostStats) pd, iTimeId, hasDevId);
					break;
				case 5:
					loadSumIog(dbPst, (PdSumIogStats) pd, iTimeId, hasDevId);
					break;
				case 7:
					loadSumMdg(dbPst, (PdSumMdgStats) pd, iTimeId, hasDevId);
					break;
				case 11:
					loadSumMdisk(dbPst, (PdSumMdiskStats) pd, iTimeId, hasDevId);
					break;
				case 12:
					loadSumVdisk(dbPst, (PdSumVdiskStats) pd, iTimeId, hasDevId);
					break;
				case 15:
					loadSumNode(dbPst, (PdSumNodeStats) pd, iTimeId, hasDevId);
					break;
				case 20:
					loadSumLdisk(dbPst, (PdSumLdiskStats) pd, iTimeId, hasDevId);
					break;
				default:
					break;
				}
				break;
			case 5:
				BspPerfStatsUtils.loadBspData(dbPst,pd,iTimeId,hasDevId);
				break;
			case 6:
				switch (comType) {
				case 13:
					loadSumSwitch(dbPst, (PdSumSwitchStats) pd, iTimeId);
					break;
				case 14:
					loadSumFcPort(dbPst, (PdSumFcPortStats) pd, iTimeId, hasDevId);
					break;
				default:
					break;
				}
				break;
			case 7:
				switch (comType) {
				case 1:
					loadSumXivSys(dbPst, (PdSumXivSysStats) pd, iTimeId);
					break;
				case 2:
					loadSumXivPort(dbPst, (PdSumXivPortStats) pd, iTimeId, hasDevId);
					break;
				case 4:
					loadSumXivHost(dbPst, (PdSumXivHostStats) pd, iTimeId, hasDevId);
					break;
				case 7:
					loadSumXivPool(dbPst, (PdSumXivPoolStats) pd, iTimeId, hasDevId);
					break;
				case 12:
					loadSumXivVol(dbPst, (PdSumXivVolStats) pd, iTimeId, hasDevId);
					break;
				case 15:
					loadSumXivMod(dbPst, (PdSumXivModStats) pd, iTimeId, hasDevId);
					break;
				default:
					break;
				}
				break;
			case 10:
				switch (comType) {
				case -4:
					loadSumSonasPool(dbPst, (PdSumSonasPoolStats) pd, iTimeId, hasDevId);
					break;
				case -3:
					loadSumSonasFilesystem(dbPst, (PdSumSonasFilesystemStats) pd, iTimeId, hasDevId);
					break;
				case -2:
					loadSumSonasNode(dbPst, (PdSumSonasNodeStats) pd, iTimeId, hasDevId);
					break;
				case -1:
					loadSumSonasCluster(dbPst, (PdSumSonasClusterStats) pd, iTimeId, hasDevId);
					break;
				default:
					break;
				}
				break;
			default:
				break;
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Binds one threshold exception row at fixed positions 1 to 11. The order must match the
	 * columns of the statement it is used with.
	 */
	public static void loadExcData(DBPreparedStatement dbPSt,
			MdThresholdException mteObj, int iTimeId) throws SQLException 
	{
        dbPSt.setInt(1, iTimeId);
        dbPSt.setInt(2, mteObj.getCompId());
        dbPSt.setShort(3, mteObj.getThreshType());
        dbPSt.setInt(4, mteObj.getIntervalLength());
        dbPSt.setString(5, mteObj.getMetricValue());
        dbPSt.setShort(6, mteObj.getBoundaryType());
        dbPSt.setDouble(7, mteObj.getCriticalStress());
        dbPSt.setDouble(8, mteObj.getWarnStress());
        dbPSt.setDouble(9, mteObj.getWarnIdle());
        dbPSt.setDouble(10, mteObj.getCritIdle());
        dbPSt.setInt(11, mteObj.getAlertLogId());
	}
}

package com.ibm.tpc.disk.collection;

import com.ibm.tpc.DiscoverProcess;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.disk.common.util.ELASTICDBHelper;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.interfaces.ParameterException;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import javax.cim.CIMObjectPath;

public class NsdToVolumeUpdatePostProcess extends DiscoverProcess {

	/**
	 * Uses the same parameter signature as the other subsystem post processes, but process reads
	 * only DEVICEID.
	 */
	public NsdToVolumeUpdatePostProcess() {
		this("GPFS NSD Update Post Processing");
	}

	/**
	 * Constructs a NsdToVolumeUpdatePostProcess object with the specified process name.
	 * 
	 * @param pName
	 *            the process name to be represented by this Process.
	 * 
	 */
	public NsdToVolumeUpdatePostProcess(String pName) {
		super(pName, false, new String[] { "DEVICEID", "SUBSYSTEMID",
				"CIMOM", "TL_CS", "MODEL", 
				"VENDOR", "CIMOMSWLVL" }, new String[] {
				String.class.getName(), String.class.getName(),
				String[].class.getName(), CIMObjectPath.class.getName(),
				String.class.getName(), String.class.getName(),
				String.class.getName() });
		
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "NsdToVolumeUpdatePostProcess",
				null);
		mLTH.exit(null);
	}

	/**
	 * @return RegistrationData[] the <code>TPCProcessID</code> of this this process and the CIMOM data of this
	 *         process.
	 */
	public static RegistrationData[] getRegistrationData() {
		// Registers under one process name with every other field null, so it applies to any SMI-S
		// version, profile, vendor and model.
		return new RegistrationData[] { new RegistrationData("NsdToVolumePostProcess", null, null, null, null, null) };
	}

	/**
	 * Performs the actual work of the process.
	 * @param pRequest
	 *            the request caused this process
	 * @param pParameters
	 *            the hashtable contained the parameters need by this process
	 * @return TPCResult the result of the process
	 * @throws ParameterException
	 */
	@Override
	@SuppressWarnings("rawtypes")
	public TPCResult process(Request pRequest, Map pParameters) throws ParameterException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "process", new Object[] {
				pRequest, pParameters });
		TPCResult mReturn = new TPCResult(1);
		DBConnection mCon = ServiceUtils.getConnection();
		try {
			// A missing or non-numeric DEVICEID is caught below and rethrown as HWN021503E after a
			// rollback.
			int mDeviceID = Integer.parseInt((String) pParameters.get("DEVICEID"));
			HashMap<Integer,Integer> svIDsmap = getNSDsForBackendSS(mCon,mDeviceID);
			// When no volume matches an NSD, nothing is updated and the result is still success.
			if (svIDsmap != null && svIDsmap.size() > 0) {
				updateBackendSSRelatedNSDs(mCon, svIDsmap);
			}
			mReturn = new TPCResult(0);
		} catch (Exception pEx) {
			if (mCon != null) {
				try {
					mCon.rollback();
				} catch (SQLException pInnerEx) {	
				}
			}
			mReturn = new TPCResult(1);
			throw DiskMessageHelper.getTPCServerException("HWN021503E",
							pEx.getMessage(), pEx, mLTH);
		} finally {
			if (mCon != null) {
				try {
					mCon.close();
				} catch (SQLException pInnerEx) {
				}
			}
			mLTH.exit(mReturn);
		}
		return mReturn;
	}

	/**
	 * 
	 * Maps the SVID of each volume of the given subsystem to the LOGICAL_DISK_ID of the NSD
	 * with matching page 83 data.
	 * @param pConn
	 * @param ssId
	 * @throws SQLException
	 */
	@SuppressWarnings("unused")
	private static HashMap<Integer,Integer> getNSDsForBackendSS(DBConnection pConn, int ssId) throws SQLException {
		HashMap<Integer,Integer> volIdMap = new HashMap<Integer,Integer>();
		// Ids below 1 return an empty map without touching the database.
		if (ssId < 1) return volIdMap;
		// the NSD page 83 data is compared without its first character
		final String SELECT_NSD_FOR_VPDPAGE83 =
				" SELECT VOL.SVID, NSD.LOGICAL_DISK_ID FROM " +
						" T_RES_STORAGE_VOLUME VOL,  T_RES_SONAS_NSD NSD " +
				" WHERE SUBSTR(NSD.VPD_PAGE83_DATA, 2,(LENGTH(NSD.VPD_PAGE83_DATA)-1)) = VOL.VPD_PAGE83_DATA " +
				" AND VOL.SUBSYSTEM_ID = ? ";
		
		DBPreparedStatement ps = null;
		DBResultSet rs = null;
		Integer svID = null;
		Integer nsdID = null;
		if (pConn == null) {
			pConn = ServiceUtils.getConnection();
		}
		try {
			ps = pConn.prepareStatement(SELECT_NSD_FOR_VPDPAGE83);
			ps.setInt(1, ssId);
			rs = ps.executeQuery();
			while(rs.next()) {
				svID = rs.getInt(1);
				nsdID = rs.getInt(2);
				// If several NSDs match the same volume, the last row overwrites the earlier ones,
				// so each SVID keeps only one NSD.
				volIdMap.put(svID, nsdID);
			}
		} finally {
			// Only the statement is closed here. The connection belongs to the caller.
			if (ps != null) {
				try {
					ps.close();
				} catch (Exception ignore) {
				}
			}
		}		
		return volIdMap;
	}

	
	/**
	 * Sets the SVID of each NSD (by LOGICAL_DISK_ID) from the given map.
	 * @param pConn
	 * @param volIdMap
	 * @throws SQLException
	 */
	private static void updateBackendSSRelatedNSDs(DBConnection pConn, HashMap<Integer,Integer> volIdMap) throws SQLException {
		String method = "updateBackendSSRelatedNSDs";
		final LogTraceHelper mLTH = LogTraceHelper.entry( ELASTICDBHelper.class, method, null );
		
		int svId = 0;
		int logicalDiskId = 0;
		//Update Nsd record with volume ID 
		final String UPDATE_SVID = "UPDATE T_RES_SONAS_NSD as NSD set NSD.SVID = ? WHERE LOGICAL_DISK_ID = ?";

		DBPreparedStatement updateStmt = null;
		updateStmt = pConn.prepareStatement(UPDATE_SVID);
		try {
			for (Map.Entry<Integer, Integer> keyPair : volIdMap.entrySet()) {
				svId = keyPair.getKey();
				logicalDiskId = keyPair.getValue();
				
				updateStmt.setInt(1, svId);
				updateStmt.setInt(2, logicalDiskId);

				int result = updateStmt.executeUpdate();
				// A zero row count means the NSD row disappeared since the select. This only logs
				// a warning and does not stop the loop.
				if (result == 0) {
					String pMsg = "NSD disk " +logicalDiskId+ " was not updated with Volume Id " +svId;
					mLTH.traceWarning(pMsg);
				}
			}
			// All updates are committed together after the loop.
			pConn.commit();
		} 
		catch (SQLException e) {
			String pMsg = "NSD disk " +logicalDiskId+ " was not updated with Volume Id " +svId;
			mLTH.traceError(pMsg, e);	
			throw e;
		} finally {
			if( updateStmt != null ) {
				try {
					updateStmt.close();
				} 
				catch (Exception ignored) {
				}
			}
			mLTH.exit(null);
		}
	}
}

package com.ibm.tpc.disk.collection;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResPhysicalVolumeTable;
import com.ibm.tpc.infrastructure.database.tables.TResPhysicalvolume2extentTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageExtentTable;
import com.ibm.tpc.infrastructure.database.tables.TResStoragePoolTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageVolumeTable;
import com.ibm.tpc.infrastructure.database.tables.TResVdiskCopy2extentTable;
import com.ibm.tpc.infrastructure.database.tables.TResVdiskCopyTable;
import com.ibm.tpc.interfaces.ParameterException;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

/**
 * Computes SVC storage volume overhead, then the generic overhead.
 */
public class SVCOverheadUpdatePostProcess extends OverheadUpdatePostProcess {

	public SVCOverheadUpdatePostProcess() {

		LogTraceHelper mLTH = LogTraceHelper.entry(this, "SVCOverheadUpdatePostProcess", null);

		mLTH.exit(null);

	}

	/*
	 * Processes the overhead for volumes and the generic overhead; the overall result is the one with the higher
	 * return code.
	 */
	@Override
	public TPCResult process(Request pRequest, Map pParameters) throws ParameterException {

		LogTraceHelper mLTH = LogTraceHelper.entry(this, "process", new Object[] { pRequest, pParameters });

		TPCResult mOverallResult = new TPCResult(1);
		mOverallResult = processOverheadForVolumes(pRequest, pParameters);
		TPCResult mCurrResult = processOverhead(pRequest, pParameters);
		// Higher return code wins; a volume failure throws, so processOverhead is not reached in
		// that case.
		if (mCurrResult.getRc() > mOverallResult.getRc()) {
			mOverallResult = mCurrResult;
		}
		mLTH.exit(mOverallResult);
		return mOverallResult;

	}

	/*
	 * Computes the overhead of the storage volumes based on the mdisk group extent size and the redundancy of its used
	 * managed disk extents. Then adds the sum of the real capacity of the non-primary vdisk copies.
	 */
	private TPCResult processOverheadForVolumes(Request pRequest, Map pParameters) {

		LogTraceHelper mLTH = LogTraceHelper.entry(this, "processOverheadForVolumes", new Object[] { pRequest, pParameters });

		DBConnection mCon = ServiceUtils.getConnection();
		TPCResult mReturn = new TPCResult(1);

		// DEVICEID must be numeric; Integer.parseInt runs while the query is built and any failure
		// ends in rollback.
		String mSSID = (String) pParameters.get("DEVICEID");

		try {

			// Need to keep track of the mdisk overheads so they are not recomputed
			// for every volume in subsystem
			Map<Integer, Long> mDiskCapExtentOverheadsMap = new HashMap<Integer, Long>();

			// Get the list of storage volumes by subsystem

			String mSQLGetStorageVolumeIDsBySS = "select distinct sv."
					+ "SVID"
					+ " from "
					+ TResStorageVolumeTable.getTablename()
					+ " sv "
					+ " where sv."
					+ "SUBSYSTEM_ID"
					+ " = "
					+ Integer.parseInt(mSSID)
					+ "   and sv."
					+ "DETECTABLE" + " = 1 ";

			mLTH.traceHigh("Invoking query " + mSQLGetStorageVolumeIDsBySS);

			DBResultSet mDbResult = ComplexQuery.sqlQuery(mCon, mSQLGetStorageVolumeIDsBySS, null);

			try {

				while (mDbResult.next()) {

					// loop through volume ids to get the mdisks used for each

					int mSVID = mDbResult.getInt(1);

					long mVolumeOverhed = 0;

					// One row per distinct mdisk used by the volume's detectable copies, with the
					// extent count from the copy-to-extent mapping.
					String mSQLGetStorageExtentIdsBySV = "select distinct se."
							+ "STORAGE_EXTENT_ID"
							+ ",                 vc2e."
							+ "TOTAL_NUM_EXTENTS"
							+ " from "
							+ TResStorageVolumeTable.getTablename()
							+ " sv "
							+ "   inner join "
							+ TResVdiskCopyTable.getTablename()
							+ " vc on sv."
							+ "SVID"
							+ " = vc."
							+ "SVID"
							+ "   inner join "
							+ TResVdiskCopy2extentTable.getTablename()
							+ " vc2e on vc2e."
							+ "VDISK_COPY_ID"
							+ " = vc."
							+ "VDISK_COPY_ID"
							+ "   inner join "
							+ TResStorageExtentTable.getTablename()
							+ " se on se."
							+ "STORAGE_EXTENT_ID"
							+ " = vc2e."
							+ "STORAGE_EXTENT_ID"
							+ "   inner join "
							+ TResStoragePoolTable.getTablename()
							+ " sp on sp."
							+ "POOL_ID"
							+ " = se."
							+ "POOL_ID"
							+ "   inner join "
							+ TResPhysicalvolume2extentTable.getTablename()
							+ " pv2e on pv2e."
							+ "STORAGE_EXTENT_ID"
							+ " = se."
							+ "STORAGE_EXTENT_ID"
							+ "   inner join "
							+ TResPhysicalVolumeTable.getTablename()
							+ " pv on pv."
							+ "PHYSICAL_VOLUME_ID"
							+ " = pv2e."
							+ "PHYSICAL_VOLUME_ID"
							+ " where sv." + "SVID" + " = " + mSVID + "   and vc." + "DETECTABLE" + " = 1 "
							+ "   and se."
							+ "IS_VIRTUAL" + " = 0 " + "   and pv."
							+ "DETECTABLE" + " = 1 " + "   and (pv."
							+ "FLAGS" + " = 0 or pv."
							+ "FLAGS" + " is null)";

					mLTH.traceHigh("Invoking query " + mSQLGetStorageExtentIdsBySV);

					DBResultSet mDbResult2 = ComplexQuery.sqlQuery(mCon, mSQLGetStorageExtentIdsBySV, null);

					try {

						while (mDbResult2.next()) {

							int mMdiskID = mDbResult2.getInt(1);

							int mNumExtents = mDbResult2.getInt(2);

							// Need to get the overhead for the mdisk
							long mMdiskCapExtentOverhead = 0;

							if (mDiskCapExtentOverheadsMap.containsKey(mMdiskID)) {
								mMdiskCapExtentOverhead = mDiskCapExtentOverheadsMap.get(mMdiskID);
							} else {
								mMdiskCapExtentOverhead = getOverheadForMdiskCapacityExtent(mLTH, mCon, mMdiskID);
								mDiskCapExtentOverheadsMap.put(mMdiskID, mMdiskCapExtentOverhead);
							}

							// Now update overhead for volume

							mVolumeOverhed += mMdiskCapExtentOverhead * mNumExtents;

						}

					} finally {

						if (mDbResult2 != null) {
							mDbResult2.closeAll();
						}

					}

					// Now add the sum of real capacity for the non-primary vdisk copies on the volume.

					mVolumeOverhed += getSumOfRealCapacityForNonPrimaryVDiskCopies(mLTH, mCon, mSVID);

					String mSQLUpdateStorageVolumeOverhead = "update " + TResStorageVolumeTable.getTablename() + " as sv " + " set " + "OVERHEAD"
							+ " = " + mVolumeOverhed + " where " + "SVID" + " = " + mSVID;

					mLTH.traceHigh("Invoking query " + mSQLUpdateStorageVolumeOverhead);

					// The volume's OVERHEAD is overwritten, not added to, so rerunning gives the
					// same value.
					int mReturnInt = DiskCIMProcessor.updateComplexQueryDeadlockRetry(mCon, mSQLUpdateStorageVolumeOverhead, null);

					mLTH.traceInfo("Updated rows : " + mReturnInt);

				}

			} finally {

				if (mDbResult != null) {
					mDbResult.closeAll();
				}

			}

			// A single commit covers all volume updates; any exception rolls them all back.
			mCon.commit();

			mReturn = new TPCResult(0);

		} catch (Exception mEx) {

			try {
				mCon.rollback();
			} catch (SQLException pEx) {
			}

			throw DiskMessageHelper.getTPCServerException("HWN021503E", null, mEx, mLTH);

		} finally {

			if (mCon != null) {
				try {
					mCon.close();
				} catch (SQLException pEx) {
					mLTH.traceError(pEx.getMessage(), pEx);
				}
			}
			mLTH.exit(mReturn);

		}

		return mReturn;

	}

	private long getSumOfRealCapacityForNonPrimaryVDiskCopies(LogTraceHelper mLTH, DBConnection mCon, int pSvID) throws SQLException {

		long mSum = 0;

		// coalesce gives 0 when no non-primary detectable copy exists, so the sum is never null.
		String mSQLGetSum = "select distinct coalesce(sum(vc." + "REAL_CAPACITY" + "), 0) from " + TResVdiskCopyTable.getTablename() + " vc "
				+ " where vc." + "SVID" + " = " + pSvID + "   and vc." + "IS_PRIMARY" + " = 0 "
				+ "   and vc." + "DETECTABLE" + " = 1 ";

		mLTH.traceHigh("Invoking query " + mSQLGetSum);

		DBResultSet mDbResult = ComplexQuery.sqlQuery(mCon, mSQLGetSum, null);

		try {

			while (mDbResult.next()) {

				mSum = mDbResult.getLong(1);

			}

		} finally {

			if (mDbResult != null) {
				mDbResult.closeAll();
			}

		}

		return mSum;

	}

	/*
	 * Computes the overhead of one capacity extent of the given mdisk based on the mdisk group extent size and the
	 * redundancy of the managed disk extent.
	 */
	private long getOverheadForMdiskCapacityExtent(LogTraceHelper mLTH, DBConnection mCon, int pMdiskID) throws SQLException {

		long mCapacityExtentOverhead = 0;

		String mSQLStatement = "select sp." + "EXTENT_SIZE" + ",  \t\t"
				+ " se." + "REDUNDANCY" + ",  \t\t" + " count(pv." + "PHYSICAL_VOLUME_ID" + ")  from "
				+ TResStorageExtentTable.getTablename() + " se " + "   inner join " + TResStoragePoolTable.getTablename() + " sp on sp."
				+ "POOL_ID" + " = se." + "POOL_ID" + "   inner join " + TResPhysicalvolume2extentTable.getTablename()
				+ " pv2e on pv2e." + "STORAGE_EXTENT_ID" + " = se." + "STORAGE_EXTENT_ID" + "   inner join "
				+ TResPhysicalVolumeTable.getTablename() + " pv on pv." + "PHYSICAL_VOLUME_ID" + " = pv2e."
				+ "PHYSICAL_VOLUME_ID" + " where se." + "STORAGE_EXTENT_ID" + " = " + pMdiskID + "   and se." + "IS_VIRTUAL" + " = 0 "
				+ "   and pv." + "DETECTABLE" + " = 1 "
				+ "   and (pv." + "FLAGS" + " = 0 " + "or pv." + "FLAGS" + " is null)" + " group by sp." + "EXTENT_SIZE"
				+ ", " + "          se." + "REDUNDANCY";

		mLTH.traceHigh("Invoking query " + mSQLStatement);

		DBResultSet mDbResult = ComplexQuery.sqlQuery(mCon, mSQLStatement, null);

		try {

			while (mDbResult.next()) {

				long mExtentSize = mDbResult.getInt(1);

				int mRedundancy = mDbResult.getInt(2);

				int mNumPhysicalVolumes = mDbResult.getInt(3);

				/*
				 * Scale the extent size by 2048
				 */
				mExtentSize *= 2048L;

				try {

					switch (mRedundancy) {

					case 0:

						mCapacityExtentOverhead = 0;

						break;

					case 3:
					case 4:
					case 5:

						/*
						 * Overhead of 1 extent per number of mdisks minus one.
						 */

						mCapacityExtentOverhead = mExtentSize / (mNumPhysicalVolumes - 1);

						break;

					case 6:

						/*
						 * Overhead of 2 extents per number of mdisks minus one.
						 */

						mCapacityExtentOverhead = (2 * mExtentSize) / (mNumPhysicalVolumes - 1);

						break;

					case 10:

						/*
						 * Overhead of one full extent.
						 */

						mCapacityExtentOverhead = mExtentSize;

						break;

					case 15:
					case 51:

						/*
						 * Overhead of 2 extents per number of mdisks.
						 */

						mCapacityExtentOverhead = (2 * mExtentSize) / mNumPhysicalVolumes;

						break;

					default:
						// Ignore other redundancy values
						break;

					}

				} catch (Exception e) {

					// Ignore arithmetic errors such as a division by zero

				}

			}

		} finally {

			if (mDbResult != null) {
				mDbResult.closeAll();
			}

		}

		return mCapacityExtentOverhead;

	}

}

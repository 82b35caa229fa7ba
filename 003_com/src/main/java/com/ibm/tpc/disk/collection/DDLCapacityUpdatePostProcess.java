/*
 * Fills in physical volume capacities that are still NULL, for one subsystem, with the sum of the
 * total capacities of the storage extents linked to each volume. process checks DEVICEID, resolves
 * SUBSYSTEMID to a StorageSubsystem through ExternalKeyManager, and hands its numeric id to
 * setDisk_CAPACITY, which runs a single correlated update.
 */
package com.ibm.tpc.disk.collection;

import com.ibm.tpc.DiscoverProcess;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.disk.common.util.ExternalKeyManager;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.PhysicalVolume;
import com.ibm.tpc.infrastructure.database.objects.Physicalvolume2extent;
import com.ibm.tpc.infrastructure.database.objects.StorageExtent;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.interfaces.ParameterException;

import java.sql.SQLException;
import java.util.Map;

import javax.cim.CIMObjectPath;

/**
 * Post process that fills in missing physical volume capacities
 * from the total capacity of their storage extents.
 * 
 * @see com.ibm.tpc.DiscoverProcess
 */
public class DDLCapacityUpdatePostProcess extends DiscoverProcess {

	public DDLCapacityUpdatePostProcess() {
		this("StoragePool Update Post Processing");
	}
	
	protected DDLCapacityUpdatePostProcess(final String pName) {
		// Declares seven parameters, with the type array matching the names by position, so CIMOM
		// is a String[] and TL_CS a CIMObjectPath.
		super(pName, false, new String[] { "DEVICEID", 
							      "SUBSYSTEMID",
							     "CIMOM", "TL_CS", "MODEL",
							      "VENDOR", "CIMOMSWLVL" },
							new String[] {
								String.class.getName(),
								String.class.getName(),
								String[].class.getName(),
								CIMObjectPath.class.getName(),
								String.class.getName(),
								String.class.getName(),
								String.class.getName() }
		);
		
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "DDLCapacityUpdatePostProcess", null);

		mLTH.exit(null);
	}
	
	public static DiscoverProcess.RegistrationData[] getRegistrationData() 	{
		
		String mProcessName = DDLCapacityUpdatePostProcess.class.getSimpleName();
		String mSMIS = null;
		String mProfile = "Array";
		String mVendor = null;
		String mModel = null;
		String mInstrumentation = null;

		
		// Registers under the Array profile, with SMI-S level, vendor, model and instrumentation
		// all passed as null.
		DiscoverProcess.RegistrationData mR1 = new DiscoverProcess.RegistrationData(mProcessName, mSMIS, mProfile, mVendor, mModel, mInstrumentation);

		return new DiscoverProcess.RegistrationData[] { mR1 };	
	}
    
	@Override
	public TPCResult process(Request pRequest, Map pParameters)
					throws ParameterException {

		LogTraceHelper mLTH = LogTraceHelper.entry(this, "process", new Object[] { pRequest, pParameters });
		TPCResult mReturn = new TPCResult(1);
		DBConnection mCon = null;
		
		try {

			// fails on a missing or non-numeric device id
			Integer.parseInt((String) pParameters.get("DEVICEID"));
			String mSSID = (String)pParameters.get("SUBSYSTEMID");
			
			mCon = ServiceUtils.getConnection();
			// The update filters on this subsystem's database id, not on the incoming SUBSYSTEMID
			// string.
			StorageSubsystem mStorageSubsystem = ExternalKeyManager.getStorageSubsystem(mSSID, mCon);

			setDisk_CAPACITY(Integer.toString(mStorageSubsystem.getSubsystemId()), mCon);

			mReturn = new TPCResult(0);
			mCon.commit();
		} catch (Exception pEx) {
			// Any exception, including the parse failure above, triggers a rollback and is
			// rethrown under HWN021503E with its message; rollback and close errors are ignored.
			if(mCon != null){
				try {
					mCon.rollback();
				} catch (SQLException pInnerEx) {
				}
			}
			mReturn = new TPCResult(1);
			throw DiskMessageHelper.getTPCServerException("HWN021503E", pEx.getMessage(), pEx, mLTH);
		} finally {
			if(mCon != null){
				try {
					mCon.close();
				} catch (SQLException pInnerEx) {
				}
			}
			mLTH.exit(mReturn);
		}

		return mReturn;
	}

	private void setDisk_CAPACITY(final String pSSID, DBConnection pCon) throws SQLException {
        final LogTraceHelper mLTH = LogTraceHelper.entry(this, "Disk_CAPACITY", new Object[] { pCon, pSSID });

        try {
        	
        	// Only rows whose CAPACITY is NULL change, so existing values stay. A volume with no
        	// linked extents gets SUM over no rows, which is NULL, so it keeps NULL. Example:
        	// extents of 10 and 20 linked to one volume give it 30.
        	String mSQLStatement = "update " + PhysicalVolume.getTablename()  
        		+ "  AS PV "
        		+ " set PV." + "CAPACITY"
        		+ " =  ( "
        		+ " select sum( SE." + "TOTAL_CAPACITY" + " ) "
				+ " from " + StorageExtent.getTablename() + " AS SE "
				+ " where SE." + "STORAGE_EXTENT_ID" + " in (select D2E." + "STORAGE_EXTENT_ID" + " from  " + Physicalvolume2extent.getTablename() + " AS D2E WHERE D2E." + "PHYSICAL_VOLUME_ID" + " = PV." + "PHYSICAL_VOLUME_ID" + ")) "
				
        		+ " where PV." + "SUBSYSTEM_ID" + " = " + pSSID
        		+ " AND PV." + "CAPACITY" + " is NULL";

			mLTH.traceHigh("Invoking query " + mSQLStatement);
			int mReturn = DiskCIMProcessor.updateComplexQueryDeadlockRetry(pCon, mSQLStatement, null);
			// Commits here, so the change is already durable by the time process commits again.
			pCon.commit();

			mLTH.traceInfo("Updated rows : " + mReturn);
			pCon.commit();

		} finally {
			mLTH.exit(null);
		}
	}
}

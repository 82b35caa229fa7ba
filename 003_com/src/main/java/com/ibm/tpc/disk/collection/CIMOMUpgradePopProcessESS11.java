package com.ibm.tpc.disk.collection;

import com.ibm.tpc.DiscoverProcess;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.disk.common.util.ExternalKeyManager;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.Normalizer;
import com.ibm.tpc.infrastructure.database.objects.PhysicalVolume;
import com.ibm.tpc.infrastructure.database.objects.StorageExtent;
import com.ibm.tpc.infrastructure.database.objects.StoragePool;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.infrastructure.database.objects.StorageVolume;
import com.ibm.tpc.interfaces.ParameterException;

import java.sql.SQLException;
import java.util.Map;

import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;

/**
 * 
 * This post process runs for DS8k, DS6k and ESS and
 * will run through the objects that have Primary keys that need to update formatting for.
 * 
 */
public class CIMOMUpgradePopProcessESS11
		extends DiscoverProcess
{

	/**
	 * Registers under the fixed process name "PrimaryKey Update Pop Processing".
	 */
	public CIMOMUpgradePopProcessESS11()
	{
		this("PrimaryKey Update Pop Processing");
	}

	protected CIMOMUpgradePopProcessESS11(String pName)
	{
		// The key and type arrays pair up by index. "CIMOM" is typed as String[] and "TL_CS" as
		// CIMObjectPath, so any edit must keep both arrays the same length and in the same order.
		super(pName, false, new String[]{"DEVICEID", "SUBSYSTEMID", "CIMOM", "TL_CS", "MODEL", "VENDOR", "CIMOMSWLVL"}, new String[]{
				String.class.getName(), String.class.getName(), String[].class.getName(), CIMObjectPath.class.getName(), String.class.getName(),
				String.class.getName(), String.class.getName()});
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "CIMOMUpgradePopProcessESS11", null);
		mLTH.exit(null);
	}

	/**
	 * @return all of the registration data that would trigger any DS8k, DS6k or ESS
	 */
	public static RegistrationData[] getRegistrationData()
	{
		// The result is the DS8k, DS6k and ESS registration arrays joined in that order. Each
		// helper's array is copied whole, so a zero-length result from one helper simply adds
		// nothing.
		RegistrationData[] mRD1 = IBMDeviceRegistrationDataHelper.generateDS8kRegistrationData(
				"CIMOMUpgradePopProcessESS11", null);
		RegistrationData[] mRD2 = IBMDeviceRegistrationDataHelper.generateDS6kRegistrationData(
				"CIMOMUpgradePopProcessESS11", null);
		RegistrationData[] mRD3 = IBMDeviceRegistrationDataHelper.generateESSRegistrationData(
				"CIMOMUpgradePopProcessESS11", null);
		RegistrationData[] mReturn = new RegistrationData[mRD1.length + mRD2.length + mRD3.length];
		System.arraycopy(mRD1, 0, mReturn, 0, mRD1.length);
		System.arraycopy(mRD2, 0, mReturn, mRD1.length, mRD2.length);
		System.arraycopy(mRD3, 0, mReturn, mRD1.length + mRD2.length, mRD3.length);
		return mReturn;
	}

	/*
	 * (non-Javadoc)
	 * @see com.ibm.tpc.DiscoverProcess#process(com.ibm.tpc.discovery.interfaces.Request, java.util.Map)
	 */
	public TPCResult process(Request pRequest, Map pParameters)
			throws ParameterException
	{
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "process", new Object[]{pRequest,
				pParameters});

		// 1 = failed, 0 = succeeded
		TPCResult mReturn = new TPCResult(1);
		DBConnection mCon = null;

		// Any exception rolls back only the work since the last commit. Each set*_PK helper
		// commits its own table, so tables updated before the failure stay updated.
		try {
			// validates the device id parameter
			Integer.parseInt((String) pParameters.get("DEVICEID"));
			String mSSID = (String) pParameters.get("SUBSYSTEMID");

			// This relies on the caller putting a CIMInstance under "CIM_ComputerSystem", even
			// though that key is not in the declared parameter list. If it is absent or has no
			// "Name" property, the result is a NullPointerException, which is reported as
			// HWN021503E.
			CIMInstance mComputerSystem = (CIMInstance) pParameters.get("CIM_ComputerSystem");

			String mSystemName = (String) ((mComputerSystem.getProperty("Name")).getValue());

			mCon = ServiceUtils.getConnection();

			StorageSubsystem mStorageSubsystem = ExternalKeyManager.getStorageSubsystem(mSSID,
					mCon);
			
			// Process each ESS object independantly and commit the transaction after each successfull update.
			setStorageVolume_PK(Integer.toString(mStorageSubsystem.getSubsystemId()), mSystemName, mCon);
			setStoragePool_PK(Integer.toString(mStorageSubsystem.getSubsystemId()), mSystemName, mCon);
			setStorageExtent_PK(Integer.toString(mStorageSubsystem.getSubsystemId()), mSystemName, mCon);
			setPhysicalVolume_PK(Integer.toString(mStorageSubsystem.getSubsystemId()), mSystemName, mCon);
			
			mReturn = new TPCResult(0);
			mCon.commit();
		} catch (Exception pEx) {
			if (mCon != null) {
				try {
					mCon.rollback();
				} catch (SQLException pInnerEx) {
				}
			}
			mReturn = new TPCResult(1);

			// The caught exception is rethrown as a server exception, so the TPCResult(1) above is
			// only passed to the trace exit and never returned.
			throw (DiskMessageHelper.getTPCServerException("HWN021503E", pEx.getMessage(), pEx,
					mLTH));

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
	 * Update the records in STORAGE_VOLUMES with the new format and commit.
	 * 
	 * @param pSSID
	 * @param pSystemName
	 * @param pCon - pre-existing connection. may not be null.
	 * 
	 * @throws SQLException - if there is a problem during the update.
	 */
	private void setStorageVolume_PK(String pSSID, String pSystemName, DBConnection pCon) throws SQLException{
		// The SQL is built by string concatenation. pSSID comes from getSubsystemId() and mSVID
		// from getInt(), so only digits are inserted unquoted, and the name is quoted with its
		// single quotes doubled.
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "StorageVolume_PK", new Object[]{pCon,
				pSSID});
		try {
			int mReturn = 0;
			// find all volumes that are under the given system and see if we
			// need to change the name		
			String mSQLStatement = "select NAME,NAME_FORMAT,SVID from "
					+ StorageVolume.getTablename() + " where (SUBSYSTEM_ID"
					+ " = " + pSSID + ")";
			mLTH.traceHigh("Invoking query " + mSQLStatement);

			DBResultSet mDBResult = ComplexQuery.sqlQuery(pCon, mSQLStatement, null);	
			while (mDBResult.next()) {
				String mOldSVName = mDBResult.getString(1);
				String mNameFormat = String.valueOf(mDBResult.getShort(2));
				String mSVID = String.valueOf(mDBResult.getInt(3));
				// Skip volumes that already have the new name format and
				// a name starting with the system name.
				String mNewNameFormat = "1";
				// Only rows that have format 1 and already start with the system name are skipped.
				// A row with format 1 and a different prefix is still renamed.
				if (mNameFormat.equalsIgnoreCase(mNewNameFormat)
						&& mOldSVName.startsWith(pSystemName)) {
					continue;
				}
				// build the new volume name
				String mNewSVName = pSystemName + "-"
						+ mOldSVName.substring(mOldSVName.length() - 4, mOldSVName.length()).toLowerCase();

				/* Delete the target if it already exists */
				try {
					// Any existing row that already holds the target name and format is removed
					// first, so the rename below does not collide with it. Errors from this
					// delete, including "not found", are ignored.
					StorageVolume mVolume = new StorageVolume();
					mVolume.setName(mNewSVName);
					mVolume.setNameFormat(Short.parseShort(mNewNameFormat));
					mVolume.setSubsystemId(Integer.parseInt(pSSID));
					mVolume.delete(pCon);
				} catch (Exception e) {
				}
				StringBuilder mSQLUpdateStatement = new StringBuilder("update ");
				mSQLUpdateStatement.append(StorageVolume.getTablename()).append(" set ");
				mSQLUpdateStatement.append("NAME").append(" = ").append("'").append(mNewSVName.replace("'", "''")).append("' ,");
				mSQLUpdateStatement.append("NAME_FORMAT").append(" = ").append(
						mNewNameFormat).append(" where ");
				mSQLUpdateStatement.append(" ").append("SVID").append(" = ").append(mSVID);

				mLTH.traceHigh("Invoking query " + mSQLUpdateStatement.toString());

				// The number of updated rows is added up only for the trace message.
				mReturn += DiskCIMProcessor.updateComplexQueryDeadlockRetry(pCon, mSQLUpdateStatement
						.toString(), null);
			}
			pCon.commit();

			mLTH.traceInfo("Updated rows : " + mReturn);
		} finally {
			mLTH.exit(null);
		}
	}
	
	/**
	 * Update the records in STORAGE_POOL with the new format and commit.
	 * 
	 * @param pSSID
	 * @param pSystemName
	 * @param pCon - pre-existing connection. may not be null.
	 * 
	 * @throws SQLException - if there is a problem during the update.
	 */
	private void setStoragePool_PK(String pSSID, String pSystemName, DBConnection pCon) throws SQLException{
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "StoragePool_PK", new Object[]{pCon,
				pSSID});
		try {
			int mReturn = 0;
			
			// define the new Class names that will be required
			String mNewPrimordialClassName  = "IBMTSDS_PrimordialStoragePool";
			String mNewExtentPoolClassName  = "IBMTSDS_ExtentPool";

			// determine the class name ids that will have to be used for this instance
			String mNewPrimordialClassNameID = "0";			
			String mNewExtentPoolClassNameID = "0";

			// Get the ClassNameIDs for the Extent pool class names that will be required
			short mClassID = Normalizer.CreationClassNameGetID(pCon, mNewExtentPoolClassName);
			if(mClassID > 0)
				mNewExtentPoolClassNameID = String.valueOf(mClassID);
			else{
				mClassID = Normalizer.CreationClassNameGetID(pCon, mNewExtentPoolClassName);
				if(mClassID <= 0)
					return;
				mNewExtentPoolClassNameID = String.valueOf(mClassID);
			}
						
			// get the ClassNameIDs for the Primordial pool class names that will be required
			mClassID = Normalizer.CreationClassNameGetID(pCon, mNewPrimordialClassName);
			if(mClassID > 0)
				mNewPrimordialClassNameID = String.valueOf(mClassID);
			else{
				// The fallback here looks up the Primordial class name again. If it still misses,
				// no pools are updated.
				mClassID = Normalizer.CreationClassNameGetID(pCon, mNewPrimordialClassName);
				if(mClassID <= 0)
					return;
				mNewPrimordialClassNameID = String.valueOf(mClassID);
			}
			
			// find all pools that are under the given system and see if we
			// need to change the key
			String mSQLStatement = "select INSTANCE_ID,POOL_ID"
					+ " from " + StoragePool.getTablename() + " where (SUBSYSTEM_ID"
					+ " = " + pSSID + ")";
			mLTH.traceHigh("Invoking query " + mSQLStatement);

			DBResultSet mDBResult = ComplexQuery.sqlQuery(pCon, mSQLStatement, null);
			while (mDBResult.next()) {
				String mOldInstanceID = mDBResult.getString(1);
				String mPoolID = String.valueOf(mDBResult.getInt(2));
				// set defaults for the new class names. The classNames/ids
				// may get overridden below
				String mNewClassName = mNewPrimordialClassName;
				String mNewClassNameID = mNewPrimordialClassNameID;

				// Check if we have already processed this entry.
				if (mOldInstanceID.startsWith("IBMTSDS:"))
					continue;
				
				// determine the new key value
				String mNewInstanceID = "IBMTSDS:" + pSystemName;
				// Only old IDs containing "-vs" after position 0 become extent pools. The text
				// after "-vs" becomes the suffix: "x-vs12" gives "IBMTSDS:SYS1-P12". Every other
				// row becomes the bare primordial ID "IBMTSDS:SYS1".
				int mVsIndex = mOldInstanceID.indexOf("-vs");
				if (mVsIndex > 0) {
					mNewInstanceID += ("-P" + mOldInstanceID.substring(mVsIndex + 3, mOldInstanceID.length()));
					mNewClassName = mNewExtentPoolClassName;
					mNewClassNameID = mNewExtentPoolClassNameID;
				}
				
				/* If target exists go delete it */
				try {
					// Several non-"-vs" rows all map to the same primordial ID, and this delete
					// runs before each of them is updated. Each delete can remove the row that the
					// previous iteration just renamed.
					StoragePool mPool = new StoragePool();
					mPool.setInstanceId(mNewInstanceID);
					mPool.setClassName(mNewClassName);
					mPool.setSubsystemId(Integer.parseInt(pSSID));
					mPool.delete(pCon);
				} catch (Exception e) {
				}

				// Update all records whose POOL_ID is mPoolID
				StringBuilder mSQLUpdateStatement = new StringBuilder("update ");
				mSQLUpdateStatement.append(StoragePool.getTablename()).append(" set ");
				mSQLUpdateStatement.append("INSTANCE_ID").append(" = ").append("'")
						.append(mNewInstanceID.replace("'", "''")).append("' ,");

				mSQLUpdateStatement.append("CLASS_NAME_ID").append(" = ").append(mNewClassNameID)
						.append(" where ");
				mSQLUpdateStatement.append(" ").append("POOL_ID").append(" = ").append(mPoolID);				

				mLTH.traceHigh("Invoking query " + mSQLUpdateStatement.toString());

				mReturn += DiskCIMProcessor.updateComplexQueryDeadlockRetry(pCon, mSQLUpdateStatement
						.toString(), null);
			}
			pCon.commit();

			mLTH.traceInfo("Updated rows : " + mReturn);
		} finally {
			mLTH.exit(null);
		}
	}

	/**
	 * Update the records in PHYSICAL_VOLUME with the new format and commit.
	 * 
	 * @param pSSID
	 * @param pSystemName
	 * @param pCon - pre-existing connection. may not be null.
	 * 
	 * @throws SQLException - if there is a problem during the update.
	 */
	private void setPhysicalVolume_PK(String pSSID, String pSystemName, DBConnection pCon) throws SQLException{
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "PhysicalVolume_PK", new Object[]{pCon,
				pSSID});
		try {
			// Systems whose name starts with 2105 are skipped.
			if(pSystemName.startsWith("2105"))
				return;
						
			int mReturn = 0;
			// define the new systemNamesId that will be required
			String mNewSystemNameID = "0";

			// determine the name ids that will have to be used for this instance			
			short mSystemNameID = Normalizer.SystemNamesGetID(pCon, pSystemName);
			if(mSystemNameID > 0)
				mNewSystemNameID = String.valueOf(mSystemNameID);
			else
				return;
						
			
			// find all volumes that are under the given system and see if we
			// need to change the systemNamesId. 	
			String mSQLStatement = "select DEVICE_ID,PHYSICAL_VOLUME_ID,SYSTEM_NAMES_ID from "
				 + PhysicalVolume.getTablename() + 
				 " where (SUBSYSTEM_ID = " + pSSID + ")";
			
			mLTH.traceHigh("Invoking query " + mSQLStatement);
			
			DBResultSet mDBResult = ComplexQuery.sqlQuery(pCon, mSQLStatement, null);	
			while (mDBResult.next()) {
				String mOldDeviceID = mDBResult.getString(1);
				String mPVID = String.valueOf(mDBResult.getInt(2));
				short mOldSystemNameID = mDBResult.getShort(3);

				// Skip volumes that already reference the current systemNamesId.
				if (mOldSystemNameID == mSystemNameID)
					continue;
				
				// Delete the target if it already exists
				try {
					// Unlike the other steps, the delete targets the row's own device id together
					// with the new system name, not the updated row.
					PhysicalVolume mVolume = new PhysicalVolume();
					mVolume.setDeviceId(mOldDeviceID);
					mVolume.setSystemNames(pSystemName);
					mVolume.delete(pCon);
				} catch (Exception e) {
				}

				StringBuilder mSQLUpdateStatement = new StringBuilder("update ");
				mSQLUpdateStatement.append(PhysicalVolume.getTablename()).append(" set ");				
				mSQLUpdateStatement.append("SYSTEM_NAMES_ID").append(" = ").append(mSystemNameID);
				mSQLUpdateStatement.append(" where ");
				mSQLUpdateStatement.append(" ").append("PHYSICAL_VOLUME_ID").append(" = ").append(mPVID);

				mLTH.traceHigh("Invoking query " + mSQLUpdateStatement.toString());

				mReturn += DiskCIMProcessor.updateComplexQueryDeadlockRetry(pCon, mSQLUpdateStatement
						.toString(), null);
			}
			pCon.commit();

			mLTH.traceInfo("Updated rows : " + mReturn);
		} finally {
			mLTH.exit(null);
		}		
	}

	/**
	 * Update the records in STORAGE_EXTENT with the new format and commit.
	 * 
	 * @param pSSID
	 * @param pSystemName
	 * @param pCon - pre-existing connection. may not be null.
	 * 
	 * @throws SQLException - if there is a problem during the update.
	 */
	private void setStorageExtent_PK(String pSSID, String pSystemName, DBConnection pCon) throws SQLException{
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "StorageExtent_PK", new Object[]{pCon,
				pSSID});
		try {
			int mReturn = 0;
			// find all extents that are under the given system and see if we
			// need to change the name			
			String mSQLStatement = "select DEVICE_ID,STORAGE_EXTENT_ID from "
					+ StorageExtent.getTablename() + " where (SUBSYSTEM_ID"
					+ " = " + pSSID + ")";
			mLTH.traceHigh("Invoking query " + mSQLStatement);

			DBResultSet mDBResult = ComplexQuery.sqlQuery(pCon, mSQLStatement, null);	
			while (mDBResult.next()) {
				String mOldDeviceID = mDBResult.getString(1);
				String mSEID = String.valueOf(mDBResult.getInt(2));

				// Check if we have already processed this entry.
				if (mOldDeviceID.startsWith(pSystemName))
					continue;
				
				// Determine the new format for the key
				// The old format is dgInstanceID
				// the new format will be SystemName-R[InstanceID]
				int mDgPos = mOldDeviceID.indexOf("dg");
				if(mDgPos == -1)
					mDgPos = 0;
				else
					mDgPos += 2;
				
				String mNewDeviceID = pSystemName + "-R" + mOldDeviceID.substring(mDgPos, mOldDeviceID.length());

				/* Delete the target if it already exists */
				try {
					StorageExtent mExtent = new StorageExtent();
					mExtent.setDeviceId(mNewDeviceID);
					mExtent.setSubsystemId(Integer.parseInt(pSSID));
					mExtent.delete(pCon);
				} catch (Exception e) {
				}

				StringBuilder mSQLUpdateStatement = new StringBuilder("update ");
				mSQLUpdateStatement.append(StorageExtent.getTablename()).append(" set ");				
				mSQLUpdateStatement.append("DEVICE_ID").append(" = ").append("'")
				.append(mNewDeviceID.replace("'", "''")).append("'");
				mSQLUpdateStatement.append(" where ");
				mSQLUpdateStatement.append(" ").append("STORAGE_EXTENT_ID").append(" = ").append(mSEID);

				mLTH.traceHigh("Invoking query " + mSQLUpdateStatement.toString());

				mReturn += DiskCIMProcessor.updateComplexQueryDeadlockRetry(pCon, mSQLUpdateStatement
						.toString(), null);
			}
			pCon.commit();

			mLTH.traceInfo("Updated rows : " + mReturn);
		} finally {
			mLTH.exit(null);
		}
	}
}

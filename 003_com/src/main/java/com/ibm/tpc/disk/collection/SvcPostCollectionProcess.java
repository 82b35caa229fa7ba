/*
 * Recomputes a subsystem's summary capacity and count columns after data collection and writes
 * them back to its subsystem row. process resolves the subsystem from the SUBSYSTEMID parameter,
 * then hands it to processSVC, which calls sixteen calc methods on one shared connection; the four
 * overridden here and calcModelBasedOnNodes each run one query, close the result set and commit.
 * processSVC fills a new StorageSubsystem with the results, updates it, commits and then updates
 * thin-provisioning space. Because processSVC either returns rc 0 or throws,
 * updateCompressionActive runs after every successful processSVC and copies the highest I/O-group
 * compression flag onto the subsystem row.
 */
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
import com.ibm.tpc.infrastructure.database.objects.CapabilityData;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.infrastructure.database.tables.TResIoGroupTable;
import com.ibm.tpc.infrastructure.database.tables.TResRedundancyTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageExtentTable;
import com.ibm.tpc.infrastructure.database.tables.TResStoragePoolTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageSubsystemTable;
import com.ibm.tpc.interfaces.ParameterException;

import java.sql.SQLException;
import java.util.Map;

public class SvcPostCollectionProcess extends SubsystemPostCollectionProcess
{

    public static final String COPYRIGHT =
                "\n" +
                "    Licensed Materials - Property of IBM\n" +
                "    5608-VC4\n" +
                "    (c) Copyright IBM Corp. 2005  All Rights Reserved.\n" +
                "    US Government Users Restricted Rights - Use, duplication or\n" +
                "    disclosure restricted by GSA ADP Schedule Contract with\n" +
                "    IBM Corp.\n";

    /**
     * Holds no state: the constructor only traces entry and exit.
     */
    public SvcPostCollectionProcess() {
        LogTraceHelper mLTH = LogTraceHelper.entry(this,"SvcPostCollectionProcess",null);
        mLTH.exit(null);
    }

    /**
     * get the registration data, which means, what is this process
     * registering for.
     *@return RegistrationData, which is an array of subsystem types.
     */
    public static DiscoverProcess.RegistrationData[] getRegistrationData() {
        // The two entries share the process name and vendor string and differ only in the
        // subsystem type string, so both type labels select this process.
        return new DiscoverProcess.RegistrationData[] {
                new DiscoverProcess.RegistrationData("SubsystemPostCollectionProcess",
                        null,
                        "In Band Virtualization",
                        "IBM",
                        null,
                        null),
                new DiscoverProcess.RegistrationData("SubsystemPostCollectionProcess",
                        null,
                        "Storage Virtualizer",
                        "IBM",
                        null,
                        null)
        };
    }


    /**
     * Update summary information for the subystem
     *@param pRequest the request
     *@param pParameters parameters
     *@return TPCResult return code
     *@throws ParameterException if bad input, or exception occurs
     */
    @Override
    public TPCResult process(Request pRequest, Map pParameters) throws ParameterException {

        // mReturn starts at rc 1, so the exit trace in the outer finally reports that value
        // whenever an exception escapes before a result replaces it.
        LogTraceHelper mLTH = LogTraceHelper.entry(this,"process", new Object[] {pRequest,pParameters});
        TPCResult mReturn = new TPCResult(1);
        try
        {
            // Only SQLExceptions from getting or closing the connection reach the outer catch;
            // anything thrown inside the inner try is caught there as Exception.
            DBConnection mConnection = ServiceUtils.getConnection();
            try {

                String mSSID = (String)pParameters.get("SUBSYSTEMID");
                StorageSubsystem mStorageSubsystem = ExternalKeyManager.getStorageSubsystem(mSSID, mConnection);
                // The subsystem lookup is committed before any calculation runs on the same
                // connection.
                mConnection.commit();
                CapabilityData mCapabData = (CapabilityData)pParameters.get("CAPABILITY");

                // A subsystem without a type is rejected here. The ParameterException is caught by
                // the catch below and reaches callers wrapped as HWN021503E, not as itself.
                if (mStorageSubsystem.getType() == null) {
                    throw new ParameterException("Subsystem is null.");
                }

                mReturn = processSVC(mStorageSubsystem, mCapabData, mConnection, mLTH);

                // processSVC returns rc 0 or throws, so in practice this test passes whenever
                // processSVC returns.
                if(mReturn.getRc() == 0) {
                    mReturn = updateCompressionActive(mLTH, mConnection, mStorageSubsystem.getSubsystemId());
                }

            } catch (Exception mEx) {
                // something wrong, rollback
                try {mConnection.rollback();}catch(SQLException pEx){}
                // Any failure in the block is rolled back, with rollback errors ignored, and
                // rethrown as HWN021503E carrying the original exception as its cause.
                throw DiskMessageHelper.getTPCServerException("HWN021503E",null,mEx,mLTH);
            }
            finally {
                if(mConnection != null) {
                    mConnection.close();
                }
            }
        } catch (SQLException pEx) {
                // Here only the SQL message text is passed on, not the exception itself.
                throw DiskMessageHelper.getTPCServerException("HWN021503E",pEx.getMessage(),mLTH);
        } finally {
            // Traced on every path, so the exit value is either the compression result or the
            // initial rc 1.
            mLTH.exit(mReturn);
        }
        return mReturn;

    }



    /**
     * perform svc specific SQL
     *@param pSubsystem the subsystem
     *@param pCapabilityData the capability data block
     *@param pConnection the DB connection
     *@param pLTH the trace helper
     */
    private  TPCResult processSVC(StorageSubsystem pSubsystem, CapabilityData pCapabilityData, DBConnection pConnection, LogTraceHelper pLTH) {


        try {

            int mDeviceID = pSubsystem.getSubsystemId();

            // Every calc uses the same connection, and each override in this class commits after
            // its query, so the values come from separate units of work rather than one snapshot.
            double mTotalCapacity = calcTotalManagedSpace(pLTH, pConnection,mDeviceID);
            double mRemainingCapacity = calcRemainingCapacity(pLTH, pConnection,mDeviceID);
            double mDiskCapacity = calcDiskCapacity(pLTH, pConnection,mDeviceID);
            long mLunCapacity = calcLunCapacity(pLTH, pConnection,mDeviceID);
            long mProvidedBackendCapacity = calcProvidedBackendCapacity(pLTH, pConnection,mDeviceID);
            long mBackendCapacity = calcBackendCapacity(pLTH, pConnection,mDeviceID);
            long mUnusedBackendCapacity = calcUnusedBackendCapacity(pLTH, pConnection,mDeviceID);
            long mUsableLunCapacity = calcUsableLunCapacity(pLTH, pConnection,mDeviceID);
            double mPhysicalDiskCapacity = calcPhysicalDiskCapacity(pLTH, pConnection,mDeviceID);
            double mDatamgrVisibleLunCapacity = calcDatamgrVisibleLunCapacity(pLTH, pConnection,mDeviceID);
            
            int mNDisks = calcNDisks(pLTH, pConnection,mDeviceID);

            int mNLuns = calcNLuns(pLTH, pConnection,mDeviceID);
            double mLunCapacityZos = calcLunCapacityZos(pLTH, pConnection,mDeviceID);

            double mVGRealConfiguredSpace = calcVGRealConfiguredSpace(pLTH, pConnection, mDeviceID);
            double mVGRealFreeSpace = calcVGRealFreeSpace(pLTH, pConnection, mDeviceID);
            
            String model = calcModelBasedOnNodes(pLTH, pConnection,mDeviceID);

            // A fresh object is filled instead of changing pSubsystem; name and name format are
            // copied from the loaded subsystem next to the new values.
            StorageSubsystem mOnlyUpdatedColumns = new StorageSubsystem();
            mOnlyUpdatedColumns.setName(pSubsystem.getName());
            mOnlyUpdatedColumns.setNameFormat(pSubsystem.getNameFormat());

            // The double totals are truncated toward zero by the cast: for example, 1023.9 is
            // stored as 1023.
            mOnlyUpdatedColumns.setVgCapacity((long) mTotalCapacity);
            mOnlyUpdatedColumns.setVgFreespace((long) mRemainingCapacity);
            mOnlyUpdatedColumns.setVgRealConfiguredSpace((long) mVGRealConfiguredSpace);
            mOnlyUpdatedColumns.setVgRealFreeSpace((long) mVGRealFreeSpace);
            mOnlyUpdatedColumns.setDiskCapacity(mDiskCapacity);
            mOnlyUpdatedColumns.setLunCapacity(mLunCapacity);
            mOnlyUpdatedColumns.setProvidedBackendCapacity(mProvidedBackendCapacity);
            mOnlyUpdatedColumns.setBackendStorageCapacity(mBackendCapacity);
            mOnlyUpdatedColumns.setUnusedBackendCapacity(mUnusedBackendCapacity);
            mOnlyUpdatedColumns.setUsableLunCapacity(mUsableLunCapacity);
            mOnlyUpdatedColumns.setPhysicalDiskCapacity(mPhysicalDiskCapacity);
            mOnlyUpdatedColumns.setDatamgrVisibleLunCapacity(mDatamgrVisibleLunCapacity);
            mOnlyUpdatedColumns.setNLuns(mNLuns);
            mOnlyUpdatedColumns.setNDisks(mNDisks);
            mOnlyUpdatedColumns.setLunCapacityZos(mLunCapacityZos);
            mOnlyUpdatedColumns.setModel(model);

            mOnlyUpdatedColumns.update(pConnection);

            // Committing before the thin-provisioning step keeps the updated summary row even if
            // that step throws, because the catch below can then roll back only uncommitted work.
            pConnection.commit();
            
            updateSubsystemThinProvisioningSpace(pLTH,pConnection,mDeviceID,pSubsystem.getType());

            return new TPCResult(0);

        } catch (Exception mEx) {
            try {pConnection.rollback();}catch(SQLException bInnerEx){}
            // The exception thrown here is caught again by process and wrapped a second time under
            // the same message id.
            throw DiskMessageHelper.getTPCServerException("HWN021503E",null,mEx,pLTH);
        }

    }
    
    /**
     * Builds the model as a comma separated list of the distinct node hardware types
     */
    private String calcModelBasedOnNodes(LogTraceHelper mLTH, DBConnection mCon, int mDeviceID) throws SQLException {

    	// DISTINCT with ORDER BY ASC yields each hardware value once in sorted order, so the model
    	// string does not depend on node row order.
    	String mSQL = "SELECT DISTINCT "
    			+ "HARDWARE" + " FROM "
    			+ TResRedundancyTable.getTablename() + " WHERE "
    			+ "SUBSYSTEM_ID" + " = " + mDeviceID+ " ORDER BY " + "HARDWARE" + " ASC ";

    	mLTH.traceInfo("Sending DB2 complex query for node models: " + mSQL);

    	DBResultSet mDBR = null;
    	mDBR = ComplexQuery.sqlQuery(mCon, mSQL, null);

    	// With no rows, or only null or empty values, the model stays an empty string, and that is
    	// the value processSVC stores.
    	String newSVCModel = "";
    	String comma = ", ";
    	while (mDBR.next()) {
    		String hardware = mDBR.getString(1);
    		if (hardware != null && !hardware.isEmpty()) {
    			newSVCModel +=hardware+comma;
    		}
    	}
    	// remove the last comma
    	if (newSVCModel.endsWith(comma)) {
    		// Example: values A and B build "A, B, ", and the trailing separator is cut to give
    		// "A, B".
    		newSVCModel = newSVCModel.substring(0, newSVCModel.length() - comma.length());
    	}
    	mLTH.traceInfo("Result: " + newSVCModel);

    	mDBR.close();

    	mCon.commit();

    	return newSVCModel;
    }

    /**
     * Adds the capacity of the virtual storage extents to the base disk capacity
     */
    @Override
    protected double calcDiskCapacity(LogTraceHelper mLTH, DBConnection mCon, int mDeviceID) throws SQLException {


        // Sums only virtual extents whose capacity is not negative; the CAST makes DB2 add the
        // values as DOUBLE.
        String mSQL = "SELECT Sum(Cast (" + "total_capacity" + " AS DOUBLE)) AS disk_capacity"
        	+ "  FROM " + TResStorageExtentTable.getTablename()
        	+ " WHERE  " + "subsystem_id" + " = " + mDeviceID
        	+ " AND  " + "total_capacity" + " >= 0"
            + " AND  " + "is_virtual" + " = 1 ";

        mLTH.traceInfo("Sending DB2 complex query for DiskCapacity: " + mSQL);

        DBResultSet mDBR = null;
        mDBR = ComplexQuery.sqlQuery(mCon,mSQL,null);
        double mDiskCapacity = 0.0;
        // The aggregate returns a single row, so the loop reads the sum at most once and
        // mDiskCapacity stays 0.0 if no row comes back.
        while(mDBR.next()) {
            mDiskCapacity = mDBR.getDouble(1);
            mLTH.traceInfo("Result: " + Double.toString(mDiskCapacity));

        }
        mDBR.close();

        mCon.commit();

        // The virtual-extent sum is added to the inherited disk capacity: for example, 500 from
        // the base plus 200 virtual gives 700.
        return super.calcDiskCapacity(mLTH, mCon, mDeviceID) + mDiskCapacity;
    }

    @Override
    protected long calcBackendCapacity(LogTraceHelper mLTH, DBConnection mCon, int mDeviceID) throws SQLException {

        // Unlike calcDiskCapacity, this result replaces the inherited value instead of adding to
        // it, sums every virtual extent without a non-negative filter, and coalesce turns an empty
        // sum into 0.
        String mSQL = "SELECT coalesce( Sum("+"TOTAL_CAPACITY"+"), 0) AS backend_capacity"
        	+ "  FROM " + TResStorageExtentTable.getTablename()
        	+ " WHERE " + "SUBSYSTEM_ID" + " = " + mDeviceID
        	+ " AND " + "IS_VIRTUAL" + " =1 ";

        mLTH.traceInfo("Sending DB2 complex query for ProvidedBackendCapacity: " + mSQL);

        DBResultSet mDBR = null;
        mDBR = ComplexQuery.sqlQuery(mCon,mSQL,null);
        long mBackendCapacity = 0;
        while(mDBR.next()) {
            mBackendCapacity = mDBR.getLong(1);
            mLTH.traceInfo("Result: " + Long.toString(mBackendCapacity));

        }
        mDBR.close();

        mCon.commit();

        return mBackendCapacity;
    }

    @Override
    protected long calcUnusedBackendCapacity(LogTraceHelper mLTH, DBConnection mCon, int mDeviceID) throws SQLException {

        // DETECTABLE sits in the ON clause, so an extent whose pool is not detectable still
        // survives the outer join with null pool columns. Example: an extent with no pool counts;
        // one in a detectable primordial pool counts; one in a detectable non-primordial pool does
        // not; one with a pool ID whose pool is not detectable does not, since PRIMORDIAL is then
        // null and POOL_ID is not null.
        String mSQL = "SELECT coalesce( Sum( se."+"TOTAL_CAPACITY"+"), 0) AS unused_backend_capacity"
        	+ "  FROM " + TResStorageExtentTable.getTablename() + " se "
                + "          left outer join " +TResStoragePoolTable.getTablename()+" sp "
                + "             on se."+"POOL_ID"+" = "
                + "                   sp."+"POOL_ID"+""
                + "              and se."+"SUBSYSTEM_ID"+" = "
                + "                   sp."+"SUBSYSTEM_ID"+""
                + "              and sp."+"DETECTABLE"+" =1 "
                + "             where se."+"IS_VIRTUAL"+" =1 "
                + "                and (se."+"POOL_ID"+" is null"
            	+ "                   or sp."+"PRIMORDIAL"+" =1) "
            	+ "                and se."+"SUBSYSTEM_ID"+" = " + mDeviceID;

        mLTH.traceInfo("Sending DB2 complex query for ProvidedBackendCapacity: " + mSQL);

        DBResultSet mDBR = null;
        mDBR = ComplexQuery.sqlQuery(mCon,mSQL,null);
        long mUnusedBackendCapacity = 0;
        // The coalesced aggregate always yields one row, so this holds the sum, or 0 when no
        // extent qualifies.
        while(mDBR.next()) {
        	mUnusedBackendCapacity = mDBR.getLong(1);
            mLTH.traceInfo("Result: " + Long.toString(mUnusedBackendCapacity));
        }
        mDBR.close();

        mCon.commit();

        return mUnusedBackendCapacity;
    }

    @Override
    protected int calcNDisks(LogTraceHelper mLTH, DBConnection mCon, int mDeviceID) throws SQLException {

        // Counts every extent row of the subsystem, virtual or not, and returns only this count
        // without adding the inherited one. COUNT always yields one row, so a subsystem with no
        // extents gives 0.
        String mSQL = "SELECT COUNT(" + "STORAGE_EXTENT_ID" + ") AS n_disks"
        	+ "  FROM " + TResStorageExtentTable.getTablename()
        	+ " WHERE  subsystem_id = " + mDeviceID;

        mLTH.traceInfo("Sending DB2 complex query for NDisks: " + mSQL);

        DBResultSet mDBR = null;
        mDBR = ComplexQuery.sqlQuery(mCon,mSQL,null);
        int mNDisks = 0;
        while(mDBR.next()) {
            mNDisks = mDBR.getInt(1);
            mLTH.traceInfo("Result: " + Integer.toString(mNDisks));

        }
        mDBR.close();

        mCon.commit();

        return mNDisks;
    }
    
    
    
    /**
     * Sets the subsystem's compression flag to the highest value found among its I/O groups.
     */  
    protected TPCResult updateCompressionActive(LogTraceHelper mLTH, DBConnection mCon, int mDeviceID) throws SQLException{
    	
    	// The scalar subquery sets the flag to the MAX over the subsystem's I/O groups: flags 0,
    	// 1, 0 give 1. If the subsystem has no I/O group rows, MAX yields NULL and the column is
    	// set to NULL.
    	String mSQLStatement = "UPDATE " + TResStorageSubsystemTable.getTablename() + " " 
			      			+ "SET " + "IS_COMPRESSION_ACTIVE"
			      			+ " = " + "(SELECT MAX(" + "IS_COMPRESSION_ACTIVE"
			      			+ ") AS is_compressed " 
			      			+ " FROM " + TResIoGroupTable.getTablename() + " WHERE  subsystem_id = " + mDeviceID + ")" 
			  		 		+ " WHERE " + "SUBSYSTEM_ID" + " = " + mDeviceID;
    	
    	int mReturn = -1;
    	try {
			mLTH.traceHigh("Invoking query " + mSQLStatement); 
			// The update goes through the deadlock-retry helper; its return value is only traced.
			mReturn = DiskCIMProcessor.updateComplexQueryDeadlockRetry(mCon, mSQLStatement, null);
			
			mCon.commit();
			
			mLTH.traceInfo("Updated subsystem: " + mReturn);
		}
		finally {
			mLTH.exit("" + mReturn);
		}
		// Returns rc 0 whenever no exception occurs; a SQLException propagates to process, which
		// rolls back and wraps it.
		return new TPCResult(0);

    }

}

/*
 * Supplies capacity and disk-count queries for the array subsystem types listed in
 * getRegistrationData by overriding four calc methods of SubsystemPostCollectionProcess. The
 * backend and unused-backend overrides return only their own query result, while calcDiskCapacity
 * and calcNDisks add their virtual-extent figure to the inherited result. Each override runs one
 * aggregate query on the caller's connection, reads its single row, closes the result set and
 * commits before returning.
 */
package com.ibm.tpc.disk.collection;

import com.ibm.tpc.DiscoverProcess;
import com.ibm.tpc.disk.DiscoveryConstants;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.StorageExtent;
import com.ibm.tpc.infrastructure.database.objects.StoragePool;
import com.ibm.tpc.infrastructure.database.tables.TResStorageExtentTable;

import java.sql.SQLException;

public class USPPostCollectionProcess extends SubsystemPostCollectionProcess{

	/**
     * The constructor.
     */
    public USPPostCollectionProcess()
    {
    	 // The constructor keeps no state; it only traces entry and exit.
    	 LogTraceHelper mLTH = LogTraceHelper.entry(this,"SvcPostCollectionProcess",null);
         mLTH.exit(null);
    }

    /**
     * get the registration data, which means, what is this process
     * registering for.
     *@return RegistrationData, which is an array of subsystem types.
     */
    public static DiscoverProcess.RegistrationData[] getRegistrationData() {
        // Nine entries share the process name and the Array type. Two differ only in the letter
        // case of the vendor string, so either spelling matches. The other seven share one vendor
        // string and cover HP_XP_ARRAY_FAMILY entries 0 through 6 one by one.
        return new DiscoverProcess.RegistrationData[] {
                new DiscoverProcess.RegistrationData("SubsystemPostCollectionProcess",
                                     null,
                                     "Array",
                                     "Hitachi",
                                     null,
                                     null),
                    new DiscoverProcess.RegistrationData("SubsystemPostCollectionProcess",
                            null,
                            "Array",
                            "HITACHI",
                            null,
                            null),
            
                 new DiscoverProcess.RegistrationData("SubsystemPostCollectionProcess",
                                      null,
                                      "Array",
                                      "Hewlett-Packard Company",
                                      DiscoveryConstants.HP_XP_ARRAY_FAMILY[0],
                                      null),
                 new DiscoverProcess.RegistrationData("SubsystemPostCollectionProcess",
                        null,
                        "Array",
                        "Hewlett-Packard Company",
                        DiscoveryConstants.HP_XP_ARRAY_FAMILY[1],
                        null),
                new DiscoverProcess.RegistrationData("SubsystemPostCollectionProcess",
                                     null,
                                     "Array",
                                     "Hewlett-Packard Company",
                                     DiscoveryConstants.HP_XP_ARRAY_FAMILY[2],
                                     null),
                new DiscoverProcess.RegistrationData("SubsystemPostCollectionProcess",
                                     null,
                                     "Array",
                                     "Hewlett-Packard Company",
                                     DiscoveryConstants.HP_XP_ARRAY_FAMILY[3],
                                     null),
                new DiscoverProcess.RegistrationData("SubsystemPostCollectionProcess",
                                     null,
                                     "Array",
                                     "Hewlett-Packard Company",
                                     DiscoveryConstants.HP_XP_ARRAY_FAMILY[4],
                                     null),
                new DiscoverProcess.RegistrationData("SubsystemPostCollectionProcess",
                                     null,
                                     "Array",
                                     "Hewlett-Packard Company",
                                     DiscoveryConstants.HP_XP_ARRAY_FAMILY[5],
                                     null),
                new DiscoverProcess.RegistrationData("SubsystemPostCollectionProcess",
                                     null,
                                     "Array",
                                     "Hewlett-Packard Company",
                                     DiscoveryConstants.HP_XP_ARRAY_FAMILY[6],
                                     null),
        };
    }

	/**
     * Backing capacity is the sum of the total capacity of the virtual storage extents
     *@param mLTH the trace helper
     *@param mCon the DB connection
     *@param mDeviceID the subsystem ID
     *@return long the resulting backing capacity
     */
    @Override
    protected long calcBackendCapacity(LogTraceHelper mLTH, DBConnection mCon, int mDeviceID) throws SQLException {

        // Sums the total capacity of all virtual extents of the subsystem, with no non-negative
        // filter; coalesce turns a sum over no rows into 0.
        String mSQL = "SELECT coalesce( Sum("+"TOTAL_CAPACITY"+"), 0) AS backend_capacity"
        	+ "  FROM " + StorageExtent.getTablename()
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

    /**
     * Unused backing capacity is the sum of the virtual storage extents
     * whose pool ID is null or that belong to a detectable primordial
     * storage pool - i.e. where the backing extent is NOT inside a
     * storage pool
     *@param mLTH the trace helper
     *@param mCon the DB connection
     *@param mDeviceID the subsystem ID
     *@return long the resulting unused backing capacity
     */
    @Override
    protected long calcUnusedBackendCapacity(LogTraceHelper mLTH, DBConnection mCon, int mDeviceID) throws SQLException {

        // Keeps pool-less extents through the left outer join and requires DETECTABLE inside the
        // ON clause. Example: a virtual extent with a null POOL_ID counts; one in a detectable
        // primordial pool counts; one in a detectable non-primordial pool does not; one whose pool
        // is not detectable joins to nulls and does not count, because its POOL_ID is set.
        String mSQL = "SELECT coalesce( Sum( se."+"TOTAL_CAPACITY"+"), 0) AS unused_backend_capacity"
        	+ "  FROM " + StorageExtent.getTablename() + " se "
                + "          left outer join " +StoragePool.getTablename()+" sp "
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
        // The coalesced aggregate yields exactly one row, so the loop reads the sum once.
        while(mDBR.next()) {
        	mUnusedBackendCapacity = mDBR.getLong(1);
            mLTH.traceInfo("Result: " + Long.toString(mUnusedBackendCapacity));
        }
        mDBR.close();

        mCon.commit();

        return mUnusedBackendCapacity;
    }

    /**
     * Adds the capacity of the virtual storage extents to the base disk capacity
     */
    @Override
    protected double calcDiskCapacity(LogTraceHelper mLTH, DBConnection mCon, int mDeviceID) throws SQLException {

        // Sums only virtual extents with non-negative capacity; unlike the backend queries, there
        // is no coalesce around the sum.
        String mSQL = "(SELECT Sum("+ "total_capacity"+ ") AS disk_capacity"
        	+ "  FROM " + TResStorageExtentTable.getTablename()
        	+ " WHERE  " + "subsystem_id" + " = " + mDeviceID
        	+ " AND "+ "total_capacity"+ " >= 0"
	        + " AND  " + "is_virtual" + " = 1) ";

    	mLTH.traceInfo("Sending DB2 complex query for DiskCapcity: " + mSQL);

        DBResultSet mDBR = null;
        mDBR = ComplexQuery.sqlQuery(mCon,mSQL,null);
        // Stays 0.0 if the query returns no row; a row overwrites it with the single aggregate
        // value.
        double mDiskCapacity = 0.0;
        while(mDBR.next()) {
            mDiskCapacity = mDBR.getLong(1);
            mLTH.traceInfo("Result: " + Double.toString(mDiskCapacity));

        }
        mDBR.close();

        mCon.commit();

        // The virtual-extent sum is added on top of the capacity computed by the inherited method.
        return super.calcDiskCapacity(mLTH, mCon, mDeviceID) + mDiskCapacity;
    }

    /**
     * Adds the count of the virtual storage extents to the base disk count
     */
    @Override
    protected int calcNDisks(LogTraceHelper mLTH, DBConnection mCon, int mDeviceID) throws SQLException {

        // COUNT(*) over virtual extents only always returns one row, so a subsystem with no
        // virtual extents contributes 0.
        String mSQL = "SELECT COUNT(*) AS n_disks"
        	+ "  FROM " + TResStorageExtentTable.getTablename()
        	+ " WHERE  subsystem_id = " + mDeviceID
        	+ " AND  is_virtual = 1 " ;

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

        // The virtual count is added to the inherited disk count: for example, 12 from the base
        // plus 4 virtual extents gives 16.
        return super.calcNDisks(mLTH, mCon, mDeviceID) + mNDisks;
    }
}

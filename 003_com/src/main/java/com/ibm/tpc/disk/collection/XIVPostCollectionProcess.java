/*
 * Supplies the XIV variant of the post-collection process. It provides a registration record, a
 * free-space figure read from the database, and an unallocatable-space update that does nothing.
 * calcDGFreeSpace adds up FREE_SPACE over this subsystem's storage pools that are flagged both
 * primordial and detectable. It then commits the caller's connection and returns the total.
 */
package com.ibm.tpc.disk.collection;

import com.ibm.tpc.DiscoverProcess;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.StoragePool;

import java.sql.SQLException;

public
class XIVPostCollectionProcess extends IBMPostCollectionProcess
{

    public static DiscoverProcess.RegistrationData[] getRegistrationData() {

        // Returns one registration entry under the key SubsystemPostCollectionProcess; the
        // remaining arguments are passed exactly as given.
        return new DiscoverProcess.RegistrationData[] { new DiscoverProcess.RegistrationData("SubsystemPostCollectionProcess", null, null, "IBM", "A14",
                null) };
    }
    
    /**
     * Constructor: traces entry and exit only
     */
    public XIVPostCollectionProcess() {

        LogTraceHelper mLTH = LogTraceHelper.entry(this,
                            "XIVPostCollectionProcess", (Object[]) null);
        mLTH.exit((Object) null);
        
    }
    
    /* (non-Javadoc)
     * @see com.ibm.tpc.disk.collection.IBMPostCollectionProcess#calcDGFreeSpace()
     */
    @Override
    protected double calcDGFreeSpace (LogTraceHelper mLTH, DBConnection mCon,
                           int mDeviceID)
    throws SQLException 
    {

        // The device ID is an int concatenated straight into the text, so no quoting is involved.
        // The SUM aggregate makes the query produce a single row.
        String mSQL = "select SUM("
                        + "FREE_SPACE"
                        + ") FROM "
                        + StoragePool.getTablename()
                        + " WHERE ("
                        + "SUBSYSTEM_ID"
                        + " = "
                        + mDeviceID
                        + " AND "
                        + "PRIMORDIAL"
                        + " = 1"
                        + " AND "
                        + "DETECTABLE"
                        + " = 1 )";

        mLTH.traceInfo("Sending DB2 complex query for XIV DGFreeSpace: " + mSQL);
        
        DBResultSet mDBR = ComplexQuery.sqlQuery(mCon, mSQL, null);
        
        // Stays 0 if the result set yields no row. If rows are read, the last row's value wins,
        // which for this single-row query is the sum.
        double mDGCap = 0;
        while(mDBR.next())
        {
            mDGCap = mDBR.getDouble(1);
            mLTH.traceInfo("Result: " + Double.toString(mDGCap));
        }
        mDBR.close();
        // Commits on the connection the caller passed in, so it ends the read and also commits any
        // other pending work on that connection.
        mCon.commit();
        return mDGCap;
    }

    /**
     * 
     * Nothing to do in this subsystem.
     * 
     * @param mLTH
     * @param mCon
     * @param mDeviceID
     * @throws SQLException
     */
    protected void updateSubsystemUnallocatableSpace (LogTraceHelper mLTH, DBConnection mCon,
                                          int mDeviceID)
    throws SQLException
    {
        // Returns at once without touching the database, so nothing is written about unallocatable
        // space for this device.
        return;
    }

} // End XIVPostCollectionProcess

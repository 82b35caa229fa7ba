/*
 * Recomputes the real, used and virtual capacity of one subsystem's top-level storage pools,
 * meaning those whose PARENT_POOL_ID is NULL. Each pool gets the sum over its detectable volume
 * copies whose volume is also detectable, plus the TOTAL_MANAGED_SPACE of its detectable child
 * pools. Each of the three capacity overrides builds one correlated UPDATE, binds the subsystem id
 * to its single placeholder, runs it through a deadlock-retrying helper and commits. setCapacity
 * adds nothing to the parent's behaviour.
 */
package com.ibm.tpc.disk.collection;

import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.StoragePool;
import com.ibm.tpc.infrastructure.database.objects.StorageVolume;
import com.ibm.tpc.infrastructure.database.objects.VdiskCopy;

import java.sql.SQLException;
import java.util.Hashtable;

public class SVCPoolUpdatePostProcess extends StoragePoolUpdatePostProcess
{
    public SVCPoolUpdatePostProcess()
    {
        super();
    }

    public SVCPoolUpdatePostProcess(String pName)
    {
        super(pName);
    }

    /**
     * Sets/updates various capacity of the Storage system
     */
    @Override
    public void setCapacity(String mID, DBConnection mCon) throws Exception
    {
        // Delegates unchanged, so any capacity steps beyond the three overrides below come from
        // the parent class.
        super.setCapacity(mID,mCon);
    }

    @Override
    protected void setRealCapacitySum(String pSSID, DBConnection pCon) throws SQLException
    {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "REAL CAPACITY SUM", new Object[]{pCon,pSSID});
        try
        {
            // Holds the only bind value, for the single '?' on SP.SUBSYSTEM_ID at the end of the
            // statement.
            Hashtable params1 = new Hashtable(1);
            params1.put(StoragePool.getColumnInfo("SUBSYSTEM_ID"), pSSID);

            // For example, a top-level pool with detectable copies of real capacity 10 and 20 and
            // one detectable child pool managing 50 gets 80. COALESCE turns an empty sum into 0
            // rather than NULL, so a pool with no copies or no children still gets a number. Child
            // pools themselves are not updated.
            String mSQLStatement= "UPDATE "+StoragePool.getTablename()+" SP  "
            + "SET SP.REAL_CAPACITY = "
            + "(SELECT COALESCE(sum(VC.REAL_CAPACITY),0) "
            + " FROM "+ StorageVolume.getTablename() + " SV"
            + " JOIN "+ VdiskCopy.getTablename() + " VC"
            + " ON SV.SVID = VC.SVID"
            + " WHERE VC.POOL_ID = SP.POOL_ID"
            + " and SV.DETECTABLE = 1"
            + " and VC.DETECTABLE = 1 "

            + ") + (SELECT COALESCE(sum(SP2.TOTAL_MANAGED_SPACE),0) "
            + " FROM "+ StoragePool.getTablename() + " SP2"
            + " WHERE SP2.PARENT_POOL_ID =  SP.POOL_ID"
            + " and SP2.DETECTABLE = 1 "

            + ") WHERE SP.PARENT_POOL_ID IS NULL"
            + " and SP.SUBSYSTEM_ID = ? ";

            mLTH.traceHigh( "Invoking query " + mSQLStatement);
            int mReturn = DiskCIMProcessor.updateComplexQueryDeadlockRetry(pCon, mSQLStatement, params1);
            // Commits straight away, so each capacity column is its own transaction and a later
            // failure does not undo this update.
            pCon.commit();
            mLTH.traceInfo("Updated rows : " + mReturn);
        }
        finally
        {
            // Runs even when the update throws; the SQLException still reaches the caller.
            mLTH.exit(null);
        }

    }

    @Override
    protected void setUsedCapacitySum(String pSSID, DBConnection pCon) throws SQLException
    {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "USED CAPACITY SUM", new Object[]{pCon,pSSID});
        try
        {

            Hashtable params1 = new Hashtable(1);
            params1.put(StoragePool.getColumnInfo("SUBSYSTEM_ID"), pSSID);

            // Same shape as the real-capacity statement but sums the copies' USED_CAPACITY. Child
            // pools still add their full TOTAL_MANAGED_SPACE, not their used capacity.
            String mSQLStatement= "UPDATE "+StoragePool.getTablename()+" SP  "
            + "SET SP.USED_CAPACITY = "
            + "(SELECT COALESCE(sum(VC.USED_CAPACITY),0) "
            + " FROM "+ StorageVolume.getTablename() + " SV"
            + " JOIN "+ VdiskCopy.getTablename() + " VC"
            + " ON SV.SVID = VC.SVID"
            + " WHERE VC.POOL_ID = SP.POOL_ID"
            + " and SV.DETECTABLE = 1"
            + " and VC.DETECTABLE = 1 "

            + ") + (SELECT COALESCE(sum(SP2.TOTAL_MANAGED_SPACE),0) "
            + " FROM "+ StoragePool.getTablename() + " SP2"
            + " WHERE SP2.PARENT_POOL_ID =  SP.POOL_ID"
            + " and SP2.DETECTABLE = 1 "

            + ") WHERE SP.PARENT_POOL_ID IS NULL"
            + " and SP.SUBSYSTEM_ID = ? ";


            mLTH.traceHigh( "Invoking query " + mSQLStatement);
            int mReturn = DiskCIMProcessor.updateComplexQueryDeadlockRetry(pCon, mSQLStatement, params1);
            pCon.commit();
            mLTH.traceInfo("Updated rows : " + mReturn);
        }
        finally
        {
            mLTH.exit(null);
        }
    }

    @Override
    protected void setVirtualCapacitySum(String pSSID, DBConnection pCon) throws SQLException
    {

        LogTraceHelper mLTH = LogTraceHelper.entry(this, "VIRTUAL CAPACITY SUM", new Object[]{pCon,pSSID});
        try
        {
            Hashtable params1 = new Hashtable(1);
            params1.put(StoragePool.getColumnInfo("SUBSYSTEM_ID"), pSSID);



            // Takes capacity from the volume row (SV.CAPACITY) rather than the copy, so each
            // detectable copy in the pool adds its volume's full capacity.
            String mSQLStatement= "UPDATE "+StoragePool.getTablename()+" SP  "
            + "SET SP.VIRTUAL_CAPACITY = "
            + "(SELECT COALESCE(sum(SV.CAPACITY),0) "
            + " FROM "+ StorageVolume.getTablename() + " SV"
            + " JOIN "+ VdiskCopy.getTablename() + " VC"
            + " ON SV.SVID = VC.SVID"
            + " WHERE VC.POOL_ID = SP.POOL_ID"
            + " and SV.DETECTABLE = 1"
            + " and VC.DETECTABLE = 1 "

            + ") + (SELECT COALESCE(sum(SP2.TOTAL_MANAGED_SPACE),0) "
            + " FROM "+ StoragePool.getTablename() + " SP2"
            + " WHERE SP2.PARENT_POOL_ID =  SP.POOL_ID"
            + " and SP2.DETECTABLE = 1 "
            + ") WHERE SP.PARENT_POOL_ID IS NULL"
            + " and SP.SUBSYSTEM_ID = ? ";

            mLTH.traceHigh( "Invoking query " + mSQLStatement);
            int mReturn = DiskCIMProcessor.updateComplexQueryDeadlockRetry(pCon, mSQLStatement, params1);
            pCon.commit();
            mLTH.traceInfo("Updated rows : " + mReturn);
        }
        finally
        {
            mLTH.exit(null);
        }
    }
}

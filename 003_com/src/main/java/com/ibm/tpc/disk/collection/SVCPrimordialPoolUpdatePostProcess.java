/*
 * Runs as a discovery process that sets the free-space figures of one subsystem's primordial,
 * detectable storage pools to a single computed value. process reads the subsystem key from its
 * parameter map, opens a connection and resolves the key to a stored subsystem. It then calls
 * updateSpaceValues and commits. On any failure it rolls back and rethrows a server exception. It
 * closes the connection whether or not the update succeeds. updateSpaceValues gets the value from
 * SubsystemPostCollectionProcess.calcVGRealFreeSpace and writes it into three columns.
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
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.infrastructure.database.tables.TResStoragePoolTable;
import com.ibm.tpc.interfaces.ParameterException;

import java.sql.SQLException;
import java.util.Map;

import javax.cim.CIMObjectPath;

public class SVCPrimordialPoolUpdatePostProcess extends DiscoverProcess
{
    public SVCPrimordialPoolUpdatePostProcess()
    {
        this("Primordial StoragePool Update Post Processing");
    };

    protected SVCPrimordialPoolUpdatePostProcess(String pName)
    {
        // Parameter names and type names pair up by position, so both arrays must stay in the same
        // order. DEVICEID is declared as a String and parsed to an int in process.
        super(pName, false, new String[] {
            "DEVICEID"
            , "SUBSYSTEMID"
            , "CIMOM"
            , "TL_CS"
            , "MODEL"
            , "VENDOR"
            , "CIMOMSWLVL"
        }, new String[] {
            String.class.getName()
            , String.class.getName()
            , String[].class.getName()
            , CIMObjectPath.class.getName()
            , String.class.getName()
            , String.class.getName()
            , String.class.getName()
        });
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "SVCPrimordialPoolUpdatePostProcess", null);
        mLTH.exit(null);
    }

    public static RegistrationData[] getRegistrationData()
    {
        // Registers one entry under the name PrimordialStoragePoolUpdatePostProcess.
        return new RegistrationData[] { new RegistrationData("PrimordialStoragePoolUpdatePostProcess", null, null, null, null, null) };
    }

    @Override
    public TPCResult process(Request pRequest, Map pParameters) throws ParameterException
    {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "process", new Object[] { pRequest, pParameters });
        // Starts as the failure code 1 and becomes 0 only after updateSpaceValues returns.
        TPCResult mReturn = new TPCResult(1);
        DBConnection mCon = null;
        int mDeviceID = 0;
        try
        {
            // DEVICEID must be a numeric string. A missing or non-numeric value throws here and
            // goes through the same rollback and rethrow path as any other failure.
            mDeviceID = Integer.parseInt((String) pParameters.get("DEVICEID"));
            String mSSID=(String) pParameters.get("SUBSYSTEMID");
            mCon = ServiceUtils.getConnection();
            StorageSubsystem mStorageSubsystem = ExternalKeyManager.getStorageSubsystem(mSSID, mCon);
            // The id passed on comes from the resolved subsystem, not from DEVICEID.
            updateSpaceValues(mCon, mStorageSubsystem.getSubsystemId());
            mReturn = new TPCResult(0);
            // updateSpaceValues has already committed its own update, so this commit covers no
            // further writes from this method.
            mCon.commit();
        }
        catch (Exception pEx)
        {
            if (mCon != null)
            {
                try
                {
                    // A rollback failure is ignored so the original exception is the one reported.
                    mCon.rollback();
                }
                catch (SQLException pInnerEx)
                {
                }
            }
            mReturn = new TPCResult(1);
            // The result set just above is what the finally block logs on exit; the caller sees
            // only the thrown exception.
            throw DiskMessageHelper.getTPCServerException("HWN021503E", pEx.getMessage(), pEx, mLTH);
        }
        finally
        {
            if (mCon != null)
            {
                try
                {
                    // Close failures are swallowed so they cannot hide the result or an exception
                    // already thrown.
                    mCon.close();
                }
                catch (SQLException pInnerEx)
                {
                }
            }
            mLTH.exit(mReturn);
        }

        return mReturn;
    }

    /**
     * Despite its name, the int parameter is the subsystem id used in the WHERE clause.
     */
    protected void updateSpaceValues(DBConnection pCon, int mDeviceID) throws SQLException {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "updateSpaceValues", new Object[] { pCon, mDeviceID });
        try
        {
            double freeSpace = SubsystemPostCollectionProcess.calcVGRealFreeSpace(mLTH, pCon, mDeviceID);

            // The double is concatenated as Java prints it, e.g. 1024.0 becomes "= 1024.0". All
            // three columns get the same value, and only rows with PRIMORDIAL = 1 and DETECTABLE =
            // 1 for this subsystem change.
            String mSQLStatement = "update " + TResStoragePoolTable.getTablename() + " set " + "REMAINING_MANAGED_SPACE" + " =  " + freeSpace +
                                    ", " + "TOTAL_AVAILABLE_SPACE" + " = " + freeSpace +
                                    ", " + "FREE_SPACE" + " = " + freeSpace +
                                    " where " + "SUBSYSTEM_ID" + " = " + mDeviceID +
                                    " AND " + "PRIMORDIAL" + " = 1" +
                                    " AND " + "DETECTABLE" + " = 1";
            mLTH.traceHigh( "Invoking query " + mSQLStatement);
            // Passes null parameters because every value is already inlined in the statement text.
            int mReturn = DiskCIMProcessor.updateComplexQueryDeadlockRetry(pCon, mSQLStatement, null);
            mLTH.traceInfo("Updated rows : " + mReturn);

            // Commits here, so once this line has run, the rollback in process can no longer undo
            // the update.
            pCon.commit();
        }
        finally
        {
            mLTH.exit(null);
        }
    }
}

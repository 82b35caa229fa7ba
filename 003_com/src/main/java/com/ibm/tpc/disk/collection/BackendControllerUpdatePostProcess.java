/*
 * Post-processing step that applies the inherited setBackendController to the subsystem named by
 * the SUBSYSTEMID parameter and commits the result on one database connection. process first
 * checks that DEVICEID is numeric, then maps the external subsystem key to its stored
 * StorageSubsystem and passes that record's internal id to the superclass routine. Any failure
 * rolls the connection back, is logged through the trace helper and is rethrown as a server
 * exception. getRegistrationData supplies the single entry under which the step is registered.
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
import com.ibm.tpc.interfaces.ParameterException;

import java.sql.SQLException;
import java.util.Map;

public class BackendControllerUpdatePostProcess extends
        SVCBackendControllerUpdatePostProcess {

    public BackendControllerUpdatePostProcess() {
        this("BackendController Update Post Processing");
    }

    protected BackendControllerUpdatePostProcess(String pName) {
        super(pName);
        LogTraceHelper mLTH = LogTraceHelper.entry(this,
                "BackendControllerUpdatePostProcess", null);
        mLTH.exit(null);
    }

    public static DiscoverProcess.RegistrationData[] getRegistrationData() {
        // Returns exactly one registration entry; its only non-null arguments are the process name
        // and the string Array.
        DiscoverProcess.RegistrationData[] mReturn = new DiscoverProcess.RegistrationData[] { new DiscoverProcess.RegistrationData(
                "BackendControllerPostProcess", null, "Array", null, null, null) };
        return mReturn;
    }

    public TPCResult process(Request pRequest, Map pParameters)
            throws ParameterException {
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "process",
                new Object[] { pRequest, pParameters });
        // Assume Error...
        TPCResult mReturn = new TPCResult(1);
        DBConnection mCon = null;
        try {
            // The parsed value is discarded; the call only checks that DEVICEID is a decimal
            // integer, so a missing or malformed value throws before any connection is opened and
            // ends in the catch block.
            Integer.parseInt((String) pParameters.get("DEVICEID"));
            String mSSID = (String) pParameters.get("SUBSYSTEMID");

            mCon = ServiceUtils.getConnection();
            StorageSubsystem mStorageSubsystem = ExternalKeyManager
                    .getStorageSubsystem(mSSID, mCon);

            // The superclass receives the internal numeric subsystem id as a string, not the
            // external SUBSYSTEMID key read above.
            setBackendController(
                    Integer.toString(mStorageSubsystem.getSubsystemId()), mCon);

            mCon.commit();

            // If we get this far... success!
            mReturn = new TPCResult(0);

        } catch (Exception pEx) {
            if (mCon != null) {
                try {
                    mCon.rollback();
                } catch (SQLException pInnerEx) {
                }
            }

            // Mark this thing as failed.
            mReturn = new TPCResult(1);
            // The failure result is set before throwing so the trace exit in finally records it;
            // the thrown exception replaces any return, so only a successful run reaches the
            // return statement.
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
}

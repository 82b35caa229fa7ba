/*
 * Refreshes data on the subsystems that use a back-end subsystem as storage. process() takes the
 * back-end subsystem named by SUBSYSTEMID and finds the back-end controller rows that refer to it.
 * For each owning subsystem it can load, it runs three inherited routines in turn: MDisk extents,
 * MDisk RAID levels and pool RAID levels. One connection is shared by every lookup and update. Any
 * exception rolls back uncommitted work and is rethrown wrapped, and the connection is closed
 * whatever happens.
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
import com.ibm.tpc.infrastructure.database.objects.BackendController;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.interfaces.ParameterException;

import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Post processing class to update the MDisk extents, RAID levels of the
 * referencing subsystems of a back-end subsystem.
 *
 */
public class ExtentUpdatePostProcess extends SVCExtentUpdatePostProcess
{
    public ExtentUpdatePostProcess() {
        // The no-argument form supplies a fixed process name.
        this("MDISK Update Post Processing");
    }

    /**
     * Subclasses pass their own name here; the body only writes entry and exit trace.
     */
    protected ExtentUpdatePostProcess(String pName) {
        super(pName);
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "ExtentUpdatePostProcess", null);
        mLTH.exit(null);
    }

    // @see {DiscoverProcess.getRegistrationData}
    public static DiscoverProcess.RegistrationData[] getRegistrationData()
    {
        // There is one entry for the "Array" type, with the last three fields left null.
        return new DiscoverProcess.RegistrationData[] {
            new DiscoverProcess.RegistrationData("ExtentUpdatePostProcess", null, "Array", null, null, null),
        };
    }

    // @see {DiscoverProcess.process}
    @Override
    public TPCResult process(Request pRequest, Map pParameters) throws ParameterException{
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "process", new Object[] {pRequest, pParameters});

        // failure is reported unless the processing completes
        TPCResult mReturn = new TPCResult(1);
        DBConnection mCon = null;
        // A null or non-numeric DEVICEID makes the parse below throw before a connection exists,
        // so the catch skips the rollback and only wraps the error. The parsed value is not kept.
        try {

            // the device id has to be numeric
            Integer.parseInt((String) pParameters.get("DEVICEID"));
            String mSSID = (String) pParameters.get("SUBSYSTEMID");
            mCon = ServiceUtils.getConnection();

            // 1. sanity check. Make sure mSSID is valid
            StorageSubsystem mStorageSubsystem = ExternalKeyManager.getStorageSubsystem(mSSID, mCon);

            // 2. get the associated backendcontrollers.
            List<BackendController> mBCEntrys = this.getReferencedBackendController(mStorageSubsystem.getSubsystemId(), mCon);

            // If no controller refers to the subsystem, the loop does nothing and the call still
            // reports success.
            for (Iterator<BackendController> mBCIt = mBCEntrys.iterator(); mBCIt.hasNext();) {
                BackendController mBC = mBCIt.next();
                mLTH.traceInfo("Referenced subsystem " + mBC.getOwningSubsystemId() + " is called");

                // 3. now invoke extent update routine, if possible!
                StorageSubsystem mStorageSubsystem2 = this.getStorageSubsystem(mBC.getOwningSubsystemId(), mCon, mLTH);
                // A controller whose owning subsystem cannot be loaded is skipped with no error.
                if (mStorageSubsystem2 != null) {
                    // The back-end subsystem id is passed as a string, alongside the referencing
                    // subsystem object.
                    processMdisk(mCon, Integer.toString(mStorageSubsystem.getSubsystemId()), mStorageSubsystem2);
                    // Each step commits on its own, so a later failure rolls back only the step in
                    // progress and earlier steps stay stored.
                    mCon.commit();
                    processMDisksRAIDLevel(mCon, mStorageSubsystem2.getSubsystemId());
                    mCon.commit();

                    // Pool RAID levels also depend on the owning subsystem's OS type.
                    processPoolsRAIDLevel(mCon, mStorageSubsystem2.getSubsystemId(), mStorageSubsystem2.getOsType());
                    mCon.commit();

                }
            }

            // Success is set only once every controller has been handled.
            mReturn = new TPCResult(0);
            mCon.commit();
        } catch (Exception pEx) {
            if (mCon != null) {
                try {
                    // A failed rollback is ignored so that the original exception is the one
                    // reported.
                    mCon.rollback();
                } catch (SQLException pInnerEx) {
                }
            }
            // Failure is set again here because the throw skips the normal return, and the exit
            // trace in finally records this value.
            mReturn = new TPCResult(1);
            throw DiskMessageHelper.getTPCServerException("HWN021503E", pEx.getMessage(), pEx, mLTH);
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

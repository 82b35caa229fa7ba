package com.ibm.tpc.tape.monitor;

import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.monitor.CIMIndicationHandler;
import com.ibm.tpc.disk.monitor.HandlingResult;
import com.ibm.tpc.disk.monitor.ICIMIndicationHandler;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.TapeMediaChanger;
import com.ibm.tpc.monitor.eventcorrelator.data.CIMIndicationEvent;

import java.sql.SQLException;

import javax.cim.CIMObjectPath;

/**
 * This class is used to handle the deletion of a media changer device.
 */
public class ChangerDeviceDeletionHandler extends
        ChangerDeviceIndicationHandler implements ICIMIndicationHandler {

    public static final String COPYRIGHT = "\n    Licensed Materials - Property of Example Corp.\n    5608-VC4\n    (c) Copyright Example Corp. 2006  All Rights Reserved.\n    US Government Users Restricted Rights - Use, duplication or\n    disclosure restricted by GSA ADP Schedule Contract with\n    Example Corp.\n";

    /**
     * the registration of the indications this handler wants to get notified.
     * 
     * @return an array of RegistrationData objects to be registered at the
     *         CIMOM of interest.
     */
    public static CIMIndicationHandler.RegistrationData[] getRegistrationData() {
        CIMIndicationHandler.RegistrationData[] result;
        // Only deletions of CIM_ComputerSystem instances are registered; the changer is found
        // through the managed libraries, not through the deleted path alone.
        CIMIndicationHandler.RegistrationData mR1 = new CIMIndicationHandler.RegistrationData(
                "CIM_ComputerSystem",
                "CIM_InstDeletion");
        result = new CIMIndicationHandler.RegistrationData[] { mR1 };
        return result;
    }

    /**
     * @param pIndicationClassname
     * @param pCIMClassname
     * @param pEvent
     */
    public ChangerDeviceDeletionHandler(String pIndicationClassname,
            String pCIMClassname, CIMIndicationEvent pEvent) {
        super(pIndicationClassname, pCIMClassname, pEvent);
    }

    /**
     * @see com.ibm.tpc.disk.monitor.ICIMIndicationHandler#handle(com.ibm.tpc.disk.common.log.LogTraceHelper,
     *      java.lang.String)
     */
    public HandlingResult handle(LogTraceHelper pLTH, String pProcessID) {
        CIMObjectPath mChangerDeviceCop = getEvent().getSourceCop();
        // The source path may have an InstanceID key holding a string. Without one, mInstanceId
        // is left null.
        Object mCimVal = mChangerDeviceCop.getKey("InstanceID") != null
                ? mChangerDeviceCop.getKey("InstanceID").getValue() : null;
        String mInstanceId = (String) mCimVal;
        try {
            // Get the CIMOM and namespace of the event
            String mCimomId = getEvent().getCIMOM().getServiceId();
            String mNamespace = getEvent().getCIMNameSpace();

            // get the database connection
            DBConnPoolDataSource mConnPool = DBConnPoolDataSource.getInstance();
            DBConnection mConnection = (DBConnection) mConnPool.getPooledConnection();

            try {

                // Get the ids of the managed tape libraries.
                int mTapeLibraryIds[] = TapeMonitorHelper.getManagedTapeLibrary(
                        mConnection, mCimomId, mNamespace);

                // The changer to delete is chosen from the managed tape library ids for this CIMOM
                // and namespace; mInstanceId read above is not used to select it.
                TapeMediaChanger mChangerDevice = getChangerDevice(mConnection,
                        mTapeLibraryIds);

                // mChangerDeviceCop was already dereferenced above, so this test is always true by
                // the time it is reached.
                if (mChangerDeviceCop != null) {
                    // Get the ids of all the affected changer devices
                    int mAffectedChangerDevices[] = getAffectedChangerDevices(mConnection, mChangerDevice);
                    // Locations and their FC ports are removed before the changer rows they belong
                    // to. Port deletion uses the location ids, so the ports go with the locations.
                    if (mAffectedChangerDevices != null) {
                        // Get the ids of all the changerdevice locations
                        // currently attached to the affected changer
                        // devices
                        int mAffectedLocationIDs[] = getAffectedChangerLocationIds(
                                mConnection, mAffectedChangerDevices);
                        // Delete the affected changer device locations.
                        TapeMonitorHelper.deleteStorageMediaLocation(mConnection,
                                mAffectedLocationIDs);

                        // Delete the FC ports of the affected locations.
                        TapeMonitorHelper.deleteFCPorts(mConnection,
                                mAffectedLocationIDs);
                    }
                    // Deletion of the changers still runs when no affected ids were found, so
                    // deleteChangerDevices may receive null.
                    try {
                        TapeMonitorHelper.deleteChangerDevices(mConnection,
                                mAffectedChangerDevices);
                        mChangerDevice.delete(mConnection);
                    }
                    catch (Exception e) {
                        // Errors from the final deletes, checked or not, leave as
                        // RuntimeException, and the connection is still closed in the finally
                        // below.
                        throw new RuntimeException(e);
                    }
                }
            }
            finally {
                
                // No commit is issued here, so whether the deletes persist depends on the
                // connection's commit mode.
                if (mConnection != null) {
                    mConnection.close();
                }
            }
        }
        catch (SQLException e) {
            throw new RuntimeException(e);
        }

        return HandlingResult.SUCCESS;
    }
}

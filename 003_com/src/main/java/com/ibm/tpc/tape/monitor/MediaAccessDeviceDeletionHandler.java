/*
 * Removes a tape library and its drives from the database when a CIM_InstDeletion indication
 * arrives for a computer system. handle reads the CIMOM service id and namespace from the event,
 * looks up the library ids managed there, and loads the first library that can be retrieved. It
 * then deletes the drives' media locations and FC ports, the drive rows, and finally the library
 * row, all on one pooled connection that the finally block closes. Database failures are rethrown
 * as RuntimeException.
 */
package com.ibm.tpc.tape.monitor;

import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.monitor.CIMIndicationHandler;
import com.ibm.tpc.disk.monitor.HandlingResult;
import com.ibm.tpc.disk.monitor.ICIMIndicationHandler;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.TapeLibrary;
import com.ibm.tpc.monitor.eventcorrelator.data.CIMIndicationEvent;

import java.sql.SQLException;

import javax.cim.CIMObjectPath;

/**
 * Handler for indication if a media access device gets deleted.
 */
public class MediaAccessDeviceDeletionHandler extends MediaAccessDeviceIndicationHandler implements ICIMIndicationHandler {

    /** COPYRIGHT */
    public static final String COPYRIGHT = "\n    Licensed Materials - Property of IBM\n    5608-VC4\n    (c) Copyright IBM Corp. 2006  All Rights Reserved.\n    US Government Users Restricted Rights - Use, duplication or\n    disclosure restricted by GSA ADP Schedule Contract with\n    IBM Corp.\n";

    /**
     * @see com.ibm.tpc.disk.monitor.ICIMIndicationHandler#getRegistrationData()
     */
    public static RegistrationData[] getRegistrationData() {
        // Registers for deletion indications whose source class is GENERIC_CLASS, which the
        // superclass sets to CIM_ComputerSystem.
        RegistrationData mR1 = new RegistrationData(GENERIC_CLASS, "CIM_InstDeletion");
        return new RegistrationData[] { mR1 };
    }

    public MediaAccessDeviceDeletionHandler(String pIndicationClassname, String pCIMClassname, CIMIndicationEvent pEvent) {
        super(pIndicationClassname, pCIMClassname, pEvent);
    }

    /**
     * @see com.ibm.tpc.disk.monitor.ICIMIndicationHandler#handle(LogTraceHelper, String)
     */
    public HandlingResult handle(LogTraceHelper pLTH, String pProcessID) {
        // The object path of the deleted instance; the InstanceID key is read from it below.
        CIMObjectPath mMediaAccessDeviceCop = getEvent().getSourceCop();

        // The source object path may carry an InstanceID key; without one, mInstanceId is left
        // null.
        Object mInstanceIdValue = mMediaAccessDeviceCop.getKey("InstanceID") != null
                ? mMediaAccessDeviceCop.getKey("InstanceID").getValue() : null;
        String mInstanceId = (String) mInstanceIdValue;
        // The CIMOM service id and namespace are the lookup keys for finding which tape libraries
        // this CIMOM manages.
        String mCimomId = getEvent().getCIMOM().getServiceId();
        String mNamespace = getEvent().getCIMNameSpace();

        try {

            DBConnection mConnection = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();
            try {

                // The lookup may yield several ids; getTapeLibrary tries them in order and keeps
                // the first one whose row can be retrieved.
                int[] mTapeLibraryIds = TapeMonitorHelper.getManagedTapeLibrary(mConnection, mCimomId, mNamespace);
                TapeLibrary mTapeLibrary = getTapeLibrary(mConnection, mTapeLibraryIds);

                if (mMediaAccessDeviceCop != null) {
                    //If there was drives in this storage, delete them
                    int[] mAffectedTapeDrives = getAffectedTapeDrives(mConnection, mTapeLibrary);
                    if (mAffectedTapeDrives != null) {
                        // getAffectedTapeDriveLocationIds runs one LOCATION_ID query per drive id
                        // and collects the results in drive order, so an empty drive array gives
                        // an empty location array.
                        int[] mAffectedLocationIDs = getAffectedTapeDriveLocationIds(mConnection, mAffectedTapeDrives);
                        //delete TapeDrives Physical Media Locations
                        TapeMonitorHelper.deleteStorageMediaLocation(mConnection, mAffectedLocationIDs);
                        // The FC ports are deleted with the same location ids that were used for
                        // the media locations.
                        TapeMonitorHelper.deleteFCPorts(mConnection, mAffectedLocationIDs);
                    }
                    try {
                        // The drive rows are deleted before the library row. Any exception from
                        // these deletes, checked or unchecked, is wrapped in a RuntimeException.
                        TapeMonitorHelper.deleteTapeDrives(mConnection,mAffectedTapeDrives);
                        mTapeLibrary.delete(mConnection);
                    } catch (Exception e) {
                      throw new RuntimeException(e);
                    }
                }
            } finally {
                if (mConnection != null) {
                    // Closing in the finally block returns the pooled connection even when a
                    // lookup or delete throws.
                    mConnection.close();
                }
            }
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
        // Failures never produce a non-success result; they leave this method as RuntimeException.
        return HandlingResult.SUCCESS;
    }
}

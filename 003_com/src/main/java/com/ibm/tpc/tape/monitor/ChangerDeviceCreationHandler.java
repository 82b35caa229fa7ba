package com.ibm.tpc.tape.monitor;

import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.thread.DiskManagerTimeoutException;
import com.ibm.tpc.disk.discovery.CIMInstanceHelper;
import com.ibm.tpc.disk.monitor.CIMIndicationHandler;
import com.ibm.tpc.disk.monitor.HandlingResult;
import com.ibm.tpc.disk.monitor.ICIMIndicationHandler;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.mapping.DBAttributeMapper;
import com.ibm.tpc.infrastructure.mapping.Dedicated;
import com.ibm.tpc.infrastructure.mapping.MapperResult;
import com.ibm.tpc.infrastructure.mapping.MapperRouter;
import com.ibm.tpc.monitor.eventcorrelator.data.CIMIndicationEvent;

import java.sql.SQLException;
import java.util.Hashtable;

import javax.wbem.WBEMException;
import javax.cim.CIMInstance;

/**
 * This class is used to handle the creation and modification of a changer
 * device.
 */
public class ChangerDeviceCreationHandler extends ChangerDeviceIndicationHandler
        implements ICIMIndicationHandler {

    /**
     * Root class passed to the top-level system mapper.
     */
    public static final String GENERIC_CLASS = "CIM_ComputerSystem";

    public static final String COPYRIGHT = "\n    Licensed Materials - Property of Example Corp.\n    5608-VC4\n    (c) Copyright Example Corp. 2006  All Rights Reserved.\n    US Government Users Restricted Rights - Use, duplication or\n    disclosure restricted by GSA ADP Schedule Contract with\n    Example Corp.\n";

    /**
     * the registration of the indications this handler wants to get notified.
     * 
     * @return an array of RegistrationData objects to be registered at the
     *         CIMOM of interest.
     */
    public static CIMIndicationHandler.RegistrationData[] getRegistrationData() {
        CIMIndicationHandler.RegistrationData[] result;
        // Creation and modification are both registered here, so the same handle() path runs for a
        // newly added changer and for a changed one.
        CIMIndicationHandler.RegistrationData mR1 = new CIMIndicationHandler.RegistrationData(
                "CIM_ChangerDevice",
                "CIM_InstCreation");
        CIMIndicationHandler.RegistrationData mR2 = new CIMIndicationHandler.RegistrationData(
                "CIM_ChangerDevice",
                "CIM_InstModification");
        result = new CIMIndicationHandler.RegistrationData[] { mR1, mR2 };
        return result;
    }

    /**
     * @param pIndicationClassname
     * @param pCIMClassname
     * @param pEvent
     */
    public ChangerDeviceCreationHandler(String pIndicationClassname,
            String pCIMClassname, CIMIndicationEvent pEvent) {
        super(pIndicationClassname, pCIMClassname, pEvent);
    }

    /**
     * @see com.ibm.tpc.disk.monitor.ICIMIndicationHandler#handle(com.ibm.tpc.disk.common.log.LogTraceHelper,
     *      java.lang.String)
     */
    public HandlingResult handle(LogTraceHelper pLTH, String pProcessID) {
        // The passed-in pLTH is not used; tracing goes through this helper, and the outer finally
        // always pairs entry with exit.
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "handle", null);
        try {
            DBConnection mConn = null;

            CIMInstance mChangerDevice = null; // the changer device of the event
            CIMInstance mToplevelSystem = null; // the computerSystem instance.
            CIMInstance mLogicalPort = null; // the port instance.
            CIMInstance mStorageMediaLocation = null; // the slot instance.
            CIMInstance mChassis = null; // any chassis

            CIMInstance mPhysicalMedia = null;
            CIMInstance mMediaAccessDevice = null;

            String mTopLevelSystemNamespace = null;
            String mServiceUrl = null;
            String mMediaAccessDeviceNamespace = null;
            String mLogicalPortNamespace = null;
            String mStorageMediaLocationNamespace = null;

            try {
                // The chain below depends on each step: the top-level system yields the drive,
                // chassis and port, the chassis yields the media and the media yields the slot. A
                // null early in the chain makes every later lookup use it.
                mChangerDevice = getEvent().getSourceInstance();
                mToplevelSystem = getTopLevelSystemInstance(mChangerDevice);
                mMediaAccessDevice = getMediaAccessDeviceInstance(mToplevelSystem);
                mChassis = getChassisInstance(mToplevelSystem);
                mPhysicalMedia = getPhysicalMediaInstance(mChassis);
                mStorageMediaLocation = getStorageMediaLocationInstance(mPhysicalMedia);
                mLogicalPort = getLogicalPortInstance(mToplevelSystem);
                // get the CIM Environment
                mServiceUrl = getEvent().getCIMOM().getServiceUrl();
                mMediaAccessDeviceNamespace = mMediaAccessDevice
                        .getObjectPath().getNamespace();
                mLogicalPortNamespace = mLogicalPort.getObjectPath()
                        .getNamespace();
                mStorageMediaLocationNamespace = mStorageMediaLocation
                        .getObjectPath().getNamespace();
                mTopLevelSystemNamespace = mToplevelSystem.getObjectPath()
                        .getNamespace();
                mSMISVersion = getSMISVersion(mToplevelSystem);
            }
            catch (WBEMException e) {
                e.printStackTrace();
                throw new RuntimeException(e);
            }
            catch (DiskManagerTimeoutException e) {
                e.printStackTrace();
                throw new RuntimeException(e);
            }

            //
            // Write the values into the RDB using dynamic tables.
            //
            Hashtable mParamsToplevelSystem = CIMInstanceHelper
                    .getAllPropertiesIntoHashTable(mToplevelSystem);
            // Every row is tagged with the service URL and its own instance's namespace, so rows
            // from different CIMOMs or namespaces stay apart.
            mParamsToplevelSystem.put("ref_serviceurl", mServiceUrl);
            mParamsToplevelSystem
                    .put("ref_namespace", mTopLevelSystemNamespace);

            Hashtable mParamsStorageMediaLocation = CIMInstanceHelper
                    .getAllPropertiesIntoHashTable(mStorageMediaLocation);
            mParamsStorageMediaLocation.put("ref_serviceurl", mServiceUrl);
            mParamsStorageMediaLocation.put("ref_namespace",
                    mStorageMediaLocationNamespace);

            Hashtable mParamsFCPort = CIMInstanceHelper
                    .getAllPropertiesIntoHashTable(mLogicalPort);
            mParamsFCPort.put("ref_serviceurl", mServiceUrl);
            mParamsFCPort.put("ref_namespace", mLogicalPortNamespace);

            // The properties come from the changer device of the event, but the namespace and
            // mapper come from the media access device found under the top-level system.
            Hashtable mParamsMediaAccessDevice = CIMInstanceHelper
                    .getAllPropertiesIntoHashTable(mChangerDevice);
            mParamsMediaAccessDevice.put("ref_serviceurl", mServiceUrl);
            mParamsMediaAccessDevice.put("ref_namespace",
                    mMediaAccessDeviceNamespace);

            // Get the MapperRouter to map dynamic (CIM Instances) into RDB.
            MapperRouter mMapperRouter = MapperRouter.getMapperRouter();

            // Get the different mappers for the instances. All
            // instances will get a dynamic tables in the RDB.
            DBAttributeMapper mMapperTopLevelSystem = mMapperRouter
                    .findMapper(mToplevelSystem.getClassName(),
                            mSMISVersion,
                            "GENERIC_TAPE_LIBRARY", // table name
                            null, // ReferenceName
                            Dedicated.getValue(Dedicated.MEDIA_LIBRARY), // dedicated
                                                                         // enum.
                            GENERIC_CLASS); // root class of the hierarchy of
            // this instance.

            DBAttributeMapper mMapperStorageMediaLocation = mMapperRouter
                    .findMapper(mStorageMediaLocation.getClassName(),
                            mSMISVersion,
                            "GENERIC_TAPE_LIBRARY", // table name
                            null, // ReferenceName
                            null, // dedicated enum.
                            "CIM_StorageMediaLocation"); // root class of the
                                                         // hierarchy of
            // this instance.

            DBAttributeMapper mMapperMediaAccessDevice = mMapperRouter
                    .findMapper(mMediaAccessDevice.getClassName(),
                            mSMISVersion,
                            "GENERIC_TAPE_LIBRARY", // table name
                            null, // ReferenceName
                            null, // dedicated enum.
                            "CIM_MediaAccessDevice"); // root class of the
                                                      // hierarchy of
            // this instance.

            DBAttributeMapper mMapperLogicalPort = mMapperRouter
                    .findMapper(mLogicalPort.getClassName(),
                            mSMISVersion,
                            "GENERIC_TAPE_LIBRARY", // table name
                            null, // ReferenceName
                            null, // dedicated enum.
                            "CIM_LogicalPort"); // root class of the
            // hierarchy of
            // this instance.

            MapperResult mMapperResult = null;
            try {
                DBConnPoolDataSource mConnPool = DBConnPoolDataSource
                        .getInstance();
                mConn = (DBConnection) mConnPool.getPooledConnection();

                // first the top level system
                mMapperResult = mMapperTopLevelSystem.persist(mConn,
                        mParamsToplevelSystem, pProcessID);

                // Persist order matters: each persist returns the key references of the rows it
                // wrote, and these are merged into the next instance's parameters. The chain is
                // top-level system, then slot, then port, then device. Reordering would write rows
                // without the parent keys they reference.
                mParamsStorageMediaLocation.putAll(mMapperResult
                        .getKeyReferences());
                // continue to write the storage location and later all the
                // other instances dependent from it.
                mMapperResult = mMapperStorageMediaLocation.persist(mConn,
                        mParamsStorageMediaLocation, pProcessID);

                // the key references of the written dynamic tables are taken
                // from the result into the parameter hashtable of the next
                // instance.
                mParamsFCPort.putAll(mMapperResult.getKeyReferences());

                mMapperResult = mMapperLogicalPort.persist(mConn,
                        mParamsFCPort, pProcessID);

                // the key references of the written dynamic tables are taken
                // from the result into the parameter hashtable of the next
                // instance.
                mParamsMediaAccessDevice.putAll(mMapperResult
                        .getKeyReferences());
                mMapperResult = mMapperMediaAccessDevice.persist(mConn,
                        mParamsMediaAccessDevice, pProcessID);

                // All four persists share one connection and are committed together, so a failure
                // before this line leaves none of them committed.
                mConn.commit();
            }
            catch (SQLException e) {
                // mConn is still null if getting a pooled connection failed, and there is nothing
                // to roll back then.
                if (mConn != null) {
                    try {
                        mConn.rollback();
                    }
                    catch (SQLException pEx) {
                        // If the rollback itself fails, the original SQL error is the one
                        // rethrown, and the rollback error is dropped.
                        throw new RuntimeException(e);
                    }
                }
                throw new RuntimeException(e);
            }
            finally {
                // Close connection to finally be transparent
                if (mConn != null) {
                    try {
                        mConn.close();
                    }
                    catch (SQLException pEx1) {
                        // An error while closing becomes a RuntimeException from the finally
                        // block. It replaces any exception already on its way out of the try.
                        throw new RuntimeException(pEx1);
                    }
                }

            }
        }
        finally {
            mLTH.exit(null);
        }
        // SUCCESS is returned whenever no exception escapes.
        return HandlingResult.SUCCESS;
    }
}

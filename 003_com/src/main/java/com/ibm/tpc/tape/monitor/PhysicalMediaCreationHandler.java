/*
 * Persists tape library data to the database when a CIM_PhysicalMedia instance is created or
 * modified. handle walks the CIM model from the media up to its top-level computer system and
 * across to its storage media location. It reads the SMI-S version from the top-level system and
 * copies each instance's properties into a hashtable tagged with the CIMOM service URL and
 * namespace. Three mappers found through MapperRouter then persist the system, the media and the
 * location, in that order, on one pooled connection, and each step feeds its key references into
 * the next one's parameters. On an SQL failure the work is rolled back, and every failure is
 * rethrown as RuntimeException.
 */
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
 * Handler for indication if a drive or library is created and add new drives from newly created
 * physical media.
 */
public class PhysicalMediaCreationHandler extends PhysicalMediaIndicationHandler implements ICIMIndicationHandler {

    /** val for SQL statement */
    private static final String COUNT_TAPECARTRIDGES = "SELECT COUNT (DISTINCT TAPE_LOCATION_ID) FROM T_RES_TAPE_CARTRIDGE ";

    /** COPYRIGHT */
    public static final String COPYRIGHT = "\n    Licensed Materials - Property of IBM\n    5608-VC4\n    (c) Copyright IBM Corp. 2006  All Rights Reserved.\n    US Government Users Restricted Rights - Use, duplication or\n    disclosure restricted by GSA ADP Schedule Contract with\n    IBM Corp.\n";

    /**
     * @see com.ibm.tpc.disk.monitor.ICIMIndicationHandler#getRegistrationData()
     */
    public static RegistrationData[] getRegistrationData() {
        // Handles both creation and modification of physical media with the same persist logic.
        RegistrationData mR1 = new RegistrationData("CIM_PhysicalMedia", "CIM_InstCreation");
        RegistrationData mR2 = new RegistrationData("CIM_PhysicalMedia", "CIM_InstModification");
        return new RegistrationData[] { mR1, mR2 };
    }

    public PhysicalMediaCreationHandler(String pIndicationClassname, String pCIMClassname, CIMIndicationEvent pEvent) {
        super(pIndicationClassname, pCIMClassname, pEvent);
    }

    /**
     * @see com.ibm.tpc.disk.monitor.ICIMIndicationHandler#handle(LogTraceHelper, String)
     */
    public HandlingResult handle(LogTraceHelper pLTH, String pProcessID) {
        // Tracing starts with no arguments. The outer finally block ends the trace whether handle
        // returns or throws.
        LogTraceHelper mLTH = LogTraceHelper.entry(this, "handle", null);
        try {
            // Declared before the inner try blocks so that the closing finally block can see it;
            // it stays null until the pool hands out a connection.
            DBConnection mConn = null;
            // hold physical media, top level system and storage media location instances
            CIMInstance mPhysicalMedia, mToplevelSystem, mStorageMediaLocation;
            try {
                // get additional needed instances from source instance
                mPhysicalMedia = getEvent().getSourceInstance();
                // getTopLevelSystemInstance climbs at most two levels, first through
                // CIM_SystemDevice and then through CIM_ComponentCS. It throws RuntimeException if
                // neither level has a registered profile.
                mToplevelSystem = getTopLevelSystemInstance(mPhysicalMedia);
                // Returns null when the media has no CIM_PhysicalMediaLocation association.
                mStorageMediaLocation = getStorageMediaLocationInstance(mPhysicalMedia);
                // The SMI-S version read from the top-level system is passed to each of the three
                // mapper lookups below.
                mSMISVersion = getSMISVersion(mToplevelSystem);
            } catch (WBEMException pE) {
                // WBEM and timeout failures during the CIM lookups abort the method before any
                // database connection is opened.
                throw new RuntimeException(pE);
            } catch (DiskManagerTimeoutException pE) {
                throw new RuntimeException(pE);
            }

            // get all necessary data from all instances into hash tables for mapper
            Hashtable mParamsToplevelSystem = CIMInstanceHelper.getAllPropertiesIntoHashTable(mToplevelSystem);

            // add reference to cimom and namespace
            String mServiceUrl = getEvent().getCIMOM().getServiceUrl();
            // All three parameter tables get the same CIMOM service URL. Each one also gets the
            // namespace from its own instance's object path.
            mParamsToplevelSystem.put("ref_serviceurl", mServiceUrl);
            mParamsToplevelSystem.put("ref_namespace", mToplevelSystem.getObjectPath().getNamespace());

            Hashtable mParamsPhysicalMedia = CIMInstanceHelper.getAllPropertiesIntoHashTable(mPhysicalMedia);
            mParamsPhysicalMedia.put("ref_serviceurl", mServiceUrl);
            mParamsPhysicalMedia.put("ref_namespace", mPhysicalMedia.getObjectPath().getNamespace());

            Hashtable mParamsStorageMediaLocation = CIMInstanceHelper.getAllPropertiesIntoHashTable(mStorageMediaLocation);
            mParamsStorageMediaLocation.put("ref_serviceurl", mServiceUrl);
            mParamsStorageMediaLocation.put("ref_namespace", mStorageMediaLocation.getObjectPath().getNamespace());

            // get mapper for top level system, physical media and storage media location
            MapperRouter mMapperRouter = MapperRouter.getMapperRouter();
            // All three lookups use GENERIC_TAPE_LIBRARY and the SMI-S version. Only the top-level
            // system mapper is also qualified with Dedicated MEDIA_LIBRARY; the other two pass
            // null for that argument.
            DBAttributeMapper mMapperTopLevelSystem = mMapperRouter.findMapper(mToplevelSystem.getClassName(),
                    mSMISVersion, "GENERIC_TAPE_LIBRARY", null, Dedicated.getValue(Dedicated.MEDIA_LIBRARY),
                    "CIM_ComputerSystem");
            DBAttributeMapper mMapperPhysicalMedia = mMapperRouter.findMapper(mPhysicalMedia.getClassName(), mSMISVersion,
                    "GENERIC_TAPE_LIBRARY", null, null, "CIM_PhysicalMedia");
            DBAttributeMapper mMapperStorageMediaLocation = mMapperRouter.findMapper(mStorageMediaLocation.getClassName(),
                    mSMISVersion, "GENERIC_TAPE_LIBRARY", null, null, "CIM_StorageMediaLocation");

            // value returned from mapper operation
            MapperResult mMapperResult = null;

            try {
                // create connection from pool
                DBConnPoolDataSource mConnPool = DBConnPoolDataSource.getInstance();
                // The connection is taken from the pool only after all three mappers have been
                // found.
                mConn = (DBConnection) mConnPool.getPooledConnection();
                // top level system is persisted first, its key references are passed on
                mMapperResult = mMapperTopLevelSystem.persist(mConn, mParamsToplevelSystem, pProcessID);
                // The keys produced by persisting the system are merged into the media parameters,
                // and the media keys are in turn merged into the location parameters. putAll
                // replaces any property that has the same name as a key reference.
                mParamsPhysicalMedia.putAll(mMapperResult.getKeyReferences());
                mMapperResult = mMapperPhysicalMedia.persist(mConn, mParamsPhysicalMedia, pProcessID);
                mParamsStorageMediaLocation.putAll(mMapperResult.getKeyReferences());
                mMapperResult = mMapperStorageMediaLocation.persist(mConn, mParamsStorageMediaLocation, pProcessID);
                
                
                // Nothing is committed here until all three persists have succeeded.
                mConn.commit();
            } catch (SQLException e) {
                try {
                    if (mConn != null) {
                        // The rollback discards the uncommitted work of the persists that did run.
                        mConn.rollback();
                    }
                } catch (SQLException e1) {
                    // If the rollback itself fails, the original SQLException is rethrown rather
                    // than the rollback error.
                    throw new RuntimeException(e);
                }
                throw new RuntimeException(e);
            } finally {
                if (mConn != null) {
                    try {
                        // all information persisted => release connection back to pool
                        mConn.close();
                    } catch (SQLException pEx1) {
                        // A close failure is also wrapped. Because this runs in finally, it
                        // replaces any exception already on its way out.
                        throw new RuntimeException(pEx1);
                    }
                }
            }
        } finally {
            mLTH.exit(null);
        }
        // Reached only when no step threw.
        return HandlingResult.SUCCESS;
    }
}

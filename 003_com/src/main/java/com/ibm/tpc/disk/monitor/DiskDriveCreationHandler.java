/*
 * Handles creation indications for disk drives by storing the new drive and its owning storage
 * system in the database. The event's source instance is resolved to its top-level system, whose
 * SMI-S version picks the mappers for both objects. The properties of both instances are copied
 * into parameter tables, and the system is persisted before the drive in one pooled connection.
 * After the commit, alerts and a model update notification are raised. Every failure is rethrown
 * as a RuntimeException, which the base class's handleCIMIndication logs and reports as FAILURE.
 */
package com.ibm.tpc.disk.monitor;

import com.ibm.tpc.discovery.parser.AlertProcessor;
import com.ibm.tpc.discovery.parser.Processor;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.thread.DiskManagerTimeoutException;
import com.ibm.tpc.disk.discovery.CIMInstanceHelper;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.mapping.DBAttributeMapper;
import com.ibm.tpc.infrastructure.mapping.Dedicated;
import com.ibm.tpc.infrastructure.mapping.MapperResult;
import com.ibm.tpc.infrastructure.mapping.MapperRouter;
import com.ibm.tpc.monitor.eventcorrelator.data.CIMIndicationEvent;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.List;

import javax.cim.CIMInstance;

public class DiskDriveCreationHandler extends DiskDriveIndicationHandler implements
        ICIMIndicationHandler {

    public static final String COPYRIGHT = "\n    Licensed Materials - Property of Example Corp.\n    5608-VC4\n    (c) Copyright Example Corp. 2005  All Rights Reserved.\n    US Government Users Restricted Rights - Use, duplication or\n    disclosure restricted by GSA ADP Schedule Contract with\n    Example Corp.\n"; //$NON-NLS-1$

    /**
     * identifies CIM indication this handler is dealing with
     * 
     * @return RegistrationData[] array of registration data for every type of handled indication
     */
    public static CIMIndicationHandler.RegistrationData[] getRegistrationData() {
        // A single pair is registered: CIM_DiskDrive with CIM_InstCreation.
        CIMIndicationHandler.RegistrationData mR1 = new CIMIndicationHandler.RegistrationData(
                "CIM_DiskDrive", "CIM_InstCreation"); //$NON-NLS-1$ //$NON-NLS-2$
        return new CIMIndicationHandler.RegistrationData[] { mR1 };

    }

    /**
     * all handlers have to register themselves before they will be called therefore the collection
     * of CIMIndicationHandlers know on which CIMIndication class sub class they are registered
     *  
     */
    public DiskDriveCreationHandler(String pIndicationClassname, String pCIMClassname,
            CIMIndicationEvent pEvent) {
        super(pIndicationClassname, pCIMClassname, pEvent);
    }

    public HandlingResult handle(LogTraceHelper pLTH, String pProcessID) {
        CIMInstance mDiskDrive;
        CIMInstance mToplevelSystem; 
        try {
            mDiskDrive = getEvent().getSourceInstance();            
            mToplevelSystem =getTopLevelSystemInstance(mDiskDrive); 
            // The version goes into the inherited mSMISVersion field and is read from the first
            // registered profile associated with the system; if there is none, get(0) throws and
            // the handler fails.
            mSMISVersion = getSMISVersion(mToplevelSystem);

        } catch (DiskManagerTimeoutException e) {
            // Both catch branches wrap the same way, so checked CIM and timeout errors leave
            // handle() unchecked.
            throw new RuntimeException(e);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        MapperRouter mRouter = MapperRouter.getMapperRouter();
        Hashtable mParamsToplevelSystem = CIMInstanceHelper
                .getAllPropertiesIntoHashTable(mToplevelSystem);

        // add other parameters required by the mapper
        
        String mServiceUrl = getEvent().getCIMOM().getServiceUrl();

        // The ref_ keys are added beyond the CIM properties because the mappers need them; both
        // tables get the same CIMOM service URL.
        mParamsToplevelSystem.put("ref_serviceurl", mServiceUrl); //$NON-NLS-1$
        mParamsToplevelSystem.put("ref_namespace", mToplevelSystem.getObjectPath() //$NON-NLS-1$
                .getNamespace());
        
        Hashtable mParamsDiskDrive = CIMInstanceHelper
        .getAllPropertiesIntoHashTable(mDiskDrive);

        mParamsDiskDrive.put("ref_serviceurl", mServiceUrl); //$NON-NLS-1$
        mParamsDiskDrive.put("ref_namespace", mDiskDrive.getObjectPath().getNamespace()); //$NON-NLS-1$

        // The system mapper is looked up by the instance's actual class name, the SMI-S version
        // and the block-server dedication, with CIM_ComputerSystem as the base class; the drive
        // mapper uses the registered CIM class name.
        DBAttributeMapper mToplevelSystemMapper = mRouter.findMapper(mToplevelSystem.getClassName(),
                mSMISVersion, null, null, Dedicated.getValue(Dedicated.BLOCK_SERVER),
                "CIM_ComputerSystem"); //$NON-NLS-1$
        DBAttributeMapper mDiskDriveMapper = mRouter.findMapper(getCIMClassname(), mSMISVersion, null, null,
                null, "CIM_DiskDrive"); //$NON-NLS-1$

        DBConnection mConnection;
        try {
            mConnection = (DBConnection)
                	DBConnPoolDataSource.getInstance().getPooledConnection();
            try {
                // The system must be persisted first, because its key references are merged into
                // the drive parameters before the drive is persisted.
                MapperResult mMapperResult = mToplevelSystemMapper.persist(mConnection,
                        mParamsToplevelSystem, pProcessID );
                mParamsDiskDrive.putAll(mMapperResult.getKeyReferences());
                mDiskDriveMapper.persist(mConnection, mParamsDiskDrive, pProcessID );
                
                // Both persists share one transaction and are committed only once both have
                // succeeded.
                mConnection.commit();
                com.ibm.tpc.discovery.parser.AlertProcessor.processAlerts(pProcessID, mMapperResult,
                        new Hashtable<String, List<String>>(), new Hashtable<String, List<String>>());

                Processor.getEventMonitorProxy().handleModelUpdate(pProcessID);

            } catch (Exception e) {
                // On any failure the error is logged and the transaction rolled back; if rollback
                // itself fails, that error is rethrown instead of the original.
                try {
                    pLTH.traceError(ROLLBACK_MSG, e);
                    mConnection.rollback();
                } catch (Throwable e1) {
                    throw e1;
                }
                throw new RuntimeException(e);
            } finally {
                // The connection is closed on every path, including the failure paths.
                if (mConnection != null) {
                    mConnection.close();
                }
            }
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
		        
        return HandlingResult.SUCCESS;
     }

}

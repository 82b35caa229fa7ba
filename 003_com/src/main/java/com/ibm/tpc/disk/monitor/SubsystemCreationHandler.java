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
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.cim.CIMInstance;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger16;
import javax.wbem.WBEMException;

/**
 * CIM Indication Handler for creations of subsystem objects. Creations
 * whose top level system is a switch are skipped.
 *
 */
public class SubsystemCreationHandler extends SubsystemIndicationHandler implements 
        ICIMIndicationHandler {
    
    /**
     * Constant holding the copyright string.
     */
    public static final String COPYRIGHT = "\n    Licensed Materials - Property of IBM"
            + "\n    5608-VC4"
            + "\n    (c) Copyright IBM Corp. 2005  All Rights Reserved."
            + "\n    US Government Users Restricted Rights - Use, duplication or"
            + "\n    disclosure restricted by GSA ADP Schedule Contract with"
            + "\n    IBM Corp.\n";

    /**
     * Implementation of the getRegistrationData function for this indication 
     * handler. This indication handler will only be instantiated for 
     * CIM_InstCreation indications for CIM_ComputerSystem, IBMTSESS_StorageSystem,
     * IBMTSESS_Cluster, IBMTSSVC_Node, IBMTSSVC_Cluster, and CIM_Cluster.
     * 
     * @return An array with Registration Data.
     */
    public static RegistrationData[] getRegistrationData() {
        // All six registrations use the creation indication, and the same six classes are
        // registered for deletion in SubsystemDeletionHandler.
        final RegistrationData mR1 = new RegistrationData(
                "CIM_ComputerSystem", "CIM_InstCreation");
        final RegistrationData mR2 = new RegistrationData(
                "IBMTSESS_StorageSystem", "CIM_InstCreation");
        final RegistrationData mR3 = new RegistrationData(
                "IBMTSESS_Cluster", "CIM_InstCreation");
        final RegistrationData mR4 = new RegistrationData(
                "IBMTSSVC_Node", "CIM_InstCreation");
        final RegistrationData mR5 = new RegistrationData(
                "IBMTSSVC_Cluster", "CIM_InstCreation");
        final RegistrationData mR6 = new RegistrationData(
                "CIM_Cluster", "CIM_InstCreation");
        return new RegistrationData[] {mR1, mR2, mR3, mR4, mR5, mR6, };
    }

    /**
     * Creates the Indication Handler for the given Event.
     * @param pIndicationClassname Indication class name this handler has been registered to.
     * @param pCIMClassname The CIM class of the source instance.
     * @param pEvent  The received event.
     */
    public SubsystemCreationHandler(final String pIndicationClassname, 
            final String pCIMClassname, final CIMIndicationEvent pEvent) {
        super(pIndicationClassname, pCIMClassname, pEvent);
    }

    /**
     * Handles a received CIM Indication. The runtime will create an instance of this
     * ICIMIndicationHandler implementation for every received indication matching the
     * registration data of this handler.
     * 
     * @param pLTH
     *            For trace
     * @param pProcessID
     *            The ID to use for the result summary.
     * @return HandlingResult.SUCCESS.
     */
    public HandlingResult handle(final LogTraceHelper pLTH, final String pProcessID) {

        final LogTraceHelper mLTH = LogTraceHelper.entry(this, "handle", null);
        try {
            DBConnection mConn = null;
        
            // Read subsystem out of event, create mapping params and delegate to 
            // mapper persistence.
            final CIMInstance mSubsystem;
            final CIMInstance mToplevelSystem;
            try {
                mSubsystem = getEvent().getSourceInstance();
                mToplevelSystem = getTopLevelSystemInstance(mSubsystem);
                // The SMIS version must be set before the mappers are looked up, because
                // findMapper uses it to select the mapper.
                mSMISVersion = getSMISVersion(mToplevelSystem);
            } catch (WBEMException pE) {
                throw new RuntimeException(pE);
            } catch (DiskManagerTimeoutException pE) {
                throw new RuntimeException(pE);
            }
            
            boolean isSwitch = false;
            boolean isTape = false;
            // Dedicated is read without a null check. A top level system that lacks the property
            // gives a NullPointerException here.
            final CIMProperty bDediV = mToplevelSystem.getProperty("Dedicated");
            final Object bO = bDediV.getValue();
            String mTopLevelDedicated = null;
            if (bO instanceof UnsignedInteger16[]) {
                final UnsignedInteger16[] bDedications = (UnsignedInteger16[]) bO;
                // The values are listed as a string, in the same form a Vector's toString
                // gives. It becomes the dedicated hint for findMapper.
                mTopLevelDedicated = Arrays.toString(bDedications);
                // The loop stops at the first switch or media library value. A switch value that
                // comes after a media library value is therefore not seen, and the creation is
                // persisted.
                for (int bI = 0; bI < bDedications.length; bI++) {
                    final UnsignedInteger16 bUI16 = bDedications[bI];
                    if (bUI16.intValue() == 
                        Integer.valueOf(Dedicated.getValue(Dedicated.SWITCH)).intValue()) {
                        isSwitch = true;
                        mLTH.traceInfo("Found switch as top level system");
                        break;
                    }
                    if (bUI16.intValue() == 
                        Integer.valueOf(Dedicated.getValue(Dedicated.MEDIA_LIBRARY)).intValue()) {
                        // isTape is set here, but nothing below reads it.
                        isTape = true;
                        mLTH.traceInfo("Found tape as top level system");
                        break;
                    }         
                }
            }
            // Nothing is written when the top level system is a switch. Only the trace shows that
            // the indication was skipped.
            if (isSwitch) {
                // Switches are not persisted by this handler
                return HandlingResult.SUCCESS;            
            }
    
            final MapperRouter mRouter = MapperRouter.getMapperRouter();

            final Hashtable mParamsToplevelSystem = CIMInstanceHelper
                    .getAllPropertiesIntoHashTable(mToplevelSystem);
            final String mServiceUrl = getEvent().getCIMOM().getServiceUrl();
            // The service URL and namespace are added beside the CIM properties so that the mapper
            // can tie the record to its CIMOM.
            mParamsToplevelSystem.put("ref_serviceurl", mServiceUrl);
            mParamsToplevelSystem.put("ref_namespace", mToplevelSystem
                    .getObjectPath().getNamespace());

            Hashtable mParamsSubsystem = null;
            DBAttributeMapper mSubsystemMapper = null;
            // A second mapper is needed only when the created instance is a component below the
            // top level system. When the two are equal, only the top level system is persisted.
            if (!mToplevelSystem.equals(mSubsystem)) {
                mParamsSubsystem = CIMInstanceHelper.getAllPropertiesIntoHashTable(mSubsystem);
                mParamsSubsystem.put("ref_serviceurl", mServiceUrl);
                mParamsSubsystem.put("ref_namespace", mSubsystem
                               .getObjectPath().getNamespace());
                
                final CIMProperty bSubsystemDediV = mSubsystem.getProperty("Dedicated");
                final Object mSO = bSubsystemDediV.getValue();
                String mSubsystemDedicated = null;
                // A Vector is expected here for Dedicated, while the top level value is checked as
                // an array. Any other type leaves the hint null.
                if (mSO instanceof Vector) {
                    mSubsystemDedicated = ((Vector) mSO).toString();
                }
                mSubsystemMapper = mRouter.findMapper(getCIMClassname(),
                        mSMISVersion, null, null, mSubsystemDedicated, "CIM_ComputerSystem");
            }
    
            DBAttributeMapper mToplevelSystemMapper = mRouter.findMapper(
                    mToplevelSystem.getClassName(), mSMISVersion, null, null, mTopLevelDedicated, "CIM_ComputerSystem");
    
            try {
                
                final DBConnPoolDataSource mConnPool = DBConnPoolDataSource.getInstance();
                mConn = (DBConnection) mConnPool.getPooledConnection();
                final com.ibm.tpc.infrastructure.mapping.MapperResult mMapperResult = 
                    mToplevelSystemMapper.persist(mConn, mParamsToplevelSystem, pProcessID);
                if (mSubsystemMapper != null && mParamsSubsystem != null) {
                    // The subsystem is persisted after the top level system so that it can take
                    // the database keys the first persist produced.
                    mParamsSubsystem.putAll(mMapperResult.getKeyReferences());
                    mSubsystemMapper.persist(mConn, mParamsSubsystem, pProcessID);
                }
    
                // One commit covers both persists, so a failure in the second persist leaves
                // neither of them stored.
                mConn.commit();
    
                // Alerts are raised only after the commit, from the result of the top level system
                // alone, with empty extra maps.
                AlertProcessor.processAlerts(pProcessID, mMapperResult,
                        new Hashtable<String, List<String>>(), new Hashtable<String, List<String>>());
    
                // Ensure that model update is triggered.
                Processor.getEventMonitorProxy().handleModelUpdate(pProcessID);
                
            } catch (SQLException pE) {
                try {
                    if (mConn != null) {
                        mConn.rollback();
                    }
                } catch (SQLException pE1) {
                    // When the rollback itself fails, the first SQL error is still the one thrown.
                    throw new RuntimeException(pE);
                }
                throw new RuntimeException(pE);
            } finally {
                if (mConn != null) {
                    try {
                        mConn.close();
                    } catch (SQLException pEx1) {
                        throw new RuntimeException(pEx1);
                    }
                }
            }
            
        } finally {
            mLTH.exit(null);
        }
        return HandlingResult.SUCCESS;
    }
}

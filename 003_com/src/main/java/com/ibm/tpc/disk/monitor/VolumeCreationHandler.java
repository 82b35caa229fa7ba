/*
 * Handles an indication that a storage volume was created. It finds the volume's top-level system
 * and its pool, then persists system, pool and volume in that order on one pooled connection. Key
 * references from each mapper result are passed on to the next. It commits, runs alert processing
 * for each result and notifies the event monitor. Last, it frames the volume's external key and
 * asks the disk manager to probe that volume. Checked failures come back as RuntimeException, and
 * the connection is closed on every path.
 */
package com.ibm.tpc.disk.monitor;

import com.ibm.tpc.discovery.parser.AlertProcessor;
import com.ibm.tpc.discovery.parser.Processor;
import com.ibm.tpc.disk.api.impl.DiskManager;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.ExternalKeyConverter;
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
import javax.wbem.WBEMException;

/**
 * this handler deals with creation of volumes
 */
public class VolumeCreationHandler                  extends VolumeIndicationHandler
                                                    implements ICIMIndicationHandler {
    public static final String COPYRIGHT =
      "\n    Licensed Materials - Property of Example\n    5608-VC4\n    (c) Copyright Example Corp. 2005  All Rights Reserved.\n    US Government Users Restricted Rights - Use, duplication or\n    disclosure restricted by GSA ADP Schedule Contract with\n    Example Corp.\n";

    /**
     * the Registration Data for this CIM Indication Handler
     */
    public static RegistrationData[] getRegistrationData() {
        // set up the registration data
        RegistrationData mR1 = new RegistrationData("CIM_StorageVolume", "CIM_InstCreation");
        // Vendor-specific volume classes are registered next to the generic CIM_StorageVolume, so
        // creation indications for any of these classes come to this handler.
        RegistrationData mR2 = new RegistrationData("IBMTSESS_Volume", "CIM_InstCreation");
        RegistrationData mR3 = new RegistrationData("IBMTSSVC_StorageVolume", "CIM_InstCreation");

        // build up the registration data
        return new RegistrationData[] {
                                       mR1, mR2, mR3
                                       };
    }

    public VolumeCreationHandler(String pIndicationClassname,  String pCIMClassname, CIMIndicationEvent pEvent) {
        super(pIndicationClassname, pCIMClassname, pEvent);
    }

    /**
     * This method is the entry point for CIM indications dealing with creation of volumes 
     */
    @Override
    public HandlingResult handle(LogTraceHelper pLTH, String pProcessID) {

        // The three checked exception types are caught once at the outer level and wrapped, since
        // handle declares no checked exceptions.
        try {
            // get a connection for interactive mappers
            DBConnection mConnection = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();
            // The inner try/finally starts right after the connection is taken, so the connection
            // is closed even when the CIM lookups below throw.
            try {
                
                // find top-level system instance
                CIMInstance mEntityInstance = getEvent().getSourceInstance();
                // The inherited lookup throws RuntimeException when no associated system counts as
                // top-level; that exception passes straight out through the finally.
                CIMInstance mStorageSystemInstance = getTopLevelSystemInstance(mEntityInstance);
                // mSMISVersion is an inherited field, and it must be set before the findMapper
                // calls below, which take it as an argument.
                mSMISVersion = getSMISVersion(mStorageSystemInstance);

                CIMInstance mStoragePoolInstance = getPoolInstance(mEntityInstance);
                
                String mServiceUrl = getEvent().getCIMOM().getServiceUrl();
                String mEntityNamespace = mEntityInstance.getObjectPath().getNamespace();
                String mStorageSystemNamespace = mStorageSystemInstance.getObjectPath().getNamespace();

                Hashtable mParamsStorageSystem = CIMInstanceHelper.getAllPropertiesIntoHashTable(mStorageSystemInstance);
                mParamsStorageSystem.put("ref_serviceurl", mServiceUrl);
                mParamsStorageSystem.put("ref_namespace", mStorageSystemNamespace);

                Hashtable mParamsStoragePool = CIMInstanceHelper.getAllPropertiesIntoHashTable(mStoragePoolInstance);
                mParamsStoragePool.put("ref_serviceurl", mServiceUrl);
                // The pool is given the volume's namespace rather than the storage system's. Only
                // the pool params also carry ref_classname.
                mParamsStoragePool.put("ref_namespace", mEntityNamespace);
                mParamsStoragePool.put("ref_classname", mStoragePoolInstance.getClassName());

                Hashtable mParamsEntity = CIMInstanceHelper.getAllPropertiesIntoHashTable(mEntityInstance);
                mParamsEntity.put("ref_serviceurl", mServiceUrl);
                mParamsEntity.put("ref_namespace", mEntityNamespace);

                MapperRouter mMapperRouter = MapperRouter.getMapperRouter();
                // now that we have the subsystem instance, we can get the concrete mappers
                DBAttributeMapper mMapperStorageSystem = mMapperRouter.findMapper(mStorageSystemInstance.getClassName(), mSMISVersion, null, null, Dedicated.getValue(Dedicated.BLOCK_SERVER), "CIM_ComputerSystem");
                // The pool mapper is chosen by the pool instance's own class name together with
                // the generic class CIM_StoragePool.
                DBAttributeMapper mMapperStoragePool = mMapperRouter.findMapper(mStoragePoolInstance.getClassName(), mSMISVersion, null, null, null, "CIM_StoragePool");
                // The volume mapper is chosen by the class name this handler was built with, not
                // by the source instance's class name.
                DBAttributeMapper mMapperVolume = mMapperRouter.findMapper(getCIMClassname(), mSMISVersion, null, null, null, "CIM_StorageVolume");

                // now run all three mappers in the correct sequence
                MapperResult mSubsystemMapperResult;
                MapperResult mVolumeMapperResult;
                try {
                    // The storage system is persisted first because its key references must be in
                    // the pool and volume params before those mappers run. The pool comes second
                    // for the same reason with respect to the volume.
                    mSubsystemMapperResult = mMapperStorageSystem.persist(mConnection, mParamsStorageSystem, pProcessID);
                    // pass on the key references of the subsystem
                    mParamsEntity.putAll(mSubsystemMapperResult.getKeyReferences());
                    mParamsStoragePool.putAll(mSubsystemMapperResult.getKeyReferences());
                    // just persist the pool, we don't care if created or updated
                    MapperResult mPoolMapperResult = mMapperStoragePool.persist(mConnection, mParamsStoragePool, pProcessID);
                    // pass on the key references of the pool
                    mParamsEntity.putAll(mPoolMapperResult.getKeyReferences());
                    // and finally the volume
                    mVolumeMapperResult = mMapperVolume.persist(mConnection, mParamsEntity, pProcessID);
                    
                    // ok now we can commit
                    mConnection.commit();
                    
                    // now process alerts
                    
                    // handle alerts related to subsystem:
                    AlertProcessor.processAlerts(pProcessID, mSubsystemMapperResult, new Hashtable<String,List<String>>(), new Hashtable<String,List<String>>());
                    // handle alerts related to pool:
                    AlertProcessor.processAlerts(pProcessID, mPoolMapperResult, new Hashtable<String,List<String>>(), new Hashtable<String,List<String>>());
                    // handle alerts related to volume:
                    AlertProcessor.processAlerts(pProcessID, mVolumeMapperResult, new Hashtable<String,List<String>>(), new Hashtable<String,List<String>>());
                    
                    // now inform event monitor about changed model			
                    Processor.getEventMonitorProxy().handleModelUpdate(pProcessID);

                } catch (Exception e) {
                    // This catch covers persist, commit, alert processing and the model-update
                    // call. If a failure comes after the commit succeeded, rollback is still
                    // called, but the committed rows stay in place.
                    pLTH.traceError("Database update failed, calling rollback()", e);
                    // If rollback itself throws SQLException, that exception skips the
                    // RuntimeException below and reaches the outer catch, which wraps it instead.
                    mConnection.rollback();
                    throw new RuntimeException(e);
                }
                
                // Both mapper results are assigned at this point, because the catch above always
                // throws.
                Hashtable mVolumeKeyRefs = mVolumeMapperResult.getKeyReferences();
                Hashtable mSubsystemKeyRefs = mSubsystemMapperResult.getKeyReferences();
                String mVolumeId = (String) mVolumeKeyRefs.get ("ref_storagevolume_id");
                String mVolumeName = (String) mVolumeKeyRefs.get ("ref_name");
                String mVolumeNameFormat = (String) mVolumeKeyRefs.get ("ref_name_format");
                String mSubsystemName = (String) mSubsystemKeyRefs.get ("ref_toplevelsystem_name");
                // Both name formats are parsed with Short.parseShort. A missing or non-numeric
                // value throws NumberFormatException, which the outer catches do not handle,
                // though the finally still closes the connection. The probe below identifies the
                // subsystem as name plus "+" plus name format.
                String mSubsytemNameFormat = (String) mSubsystemKeyRefs.get ("ref_toplevelsystem_nameformat");
                
                // frame the external key of the storage volume
                String mVolumeKey = ExternalKeyConverter.frameKeyStorageVolume(mVolumeName, Short.parseShort(mVolumeNameFormat), mSubsystemName, Short.parseShort(mSubsytemNameFormat));
                
                // perform probe
                DiskManager.get().probeStorageVolume(mSubsystemName+"+"+mSubsytemNameFormat, mVolumeKey, 2);
                
            }  finally {
                // close any connections
                if (mConnection != null) {
                    // The connection is closed on success and after the rollback path alike. A
                    // close failure comes out as SQLException and is wrapped by the outer catch.
                    mConnection.close();
                }
            }
        } catch (SQLException e) {
            throw new RuntimeException(e);
        } catch (WBEMException e) {
            throw new RuntimeException(e);
        } catch (DiskManagerTimeoutException e) {
            throw new RuntimeException(e);
        }
        // SUCCESS is returned only after a normal run through persist, alerts and probe; every
        // failure leaves the method by an exception.
        return HandlingResult.SUCCESS;
    }

    
    
    /**
     * The name is changed only when it starts with "IBM.". replaceAll treats its first argument as
     * a regular expression, so the dot in "IBM." matches any character. For example,
     * "IBM.2107-75ABC" first becomes "2107-75ABC" and then "2107.75ABC" once hyphens are turned
     * into dots. Any other name is returned as it came in.
     */
    private String convertSubsystemNameIfNeeded(String pName){
    	if (pName.indexOf("IBM.") == 0) {
    		pName = pName.replaceAll("IBM.", "");
    		pName = pName.replaceAll("-", ".");
    	}
    	return pName;
    }
    
}

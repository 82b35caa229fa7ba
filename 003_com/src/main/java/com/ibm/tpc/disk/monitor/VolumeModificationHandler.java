/*
 * Handles modification indications for volumes. It takes the changed volume instance from the
 * event, finds its top-level storage system and that system's version, and maps both instances to
 * database rows through mappers chosen by class and version. The system is persisted before the
 * volume in one transaction. Identifiers of inserted and updated rows are collected for change
 * detection, which is completed after the first commit and then committed again, after which the
 * event monitor is told that the model changed. When the volume row was newly inserted, a probe of
 * that volume is requested. CIM errors and database failures are rethrown as RuntimeException, and
 * a failed update is rolled back first.
 */
package com.ibm.tpc.disk.monitor;

import com.ibm.tpc.discovery.parser.Processor;
import com.ibm.tpc.disk.api.impl.DiskManager;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.ExternalKeyConverter;
import com.ibm.tpc.disk.common.util.thread.DiskManagerTimeoutException;
import com.ibm.tpc.disk.discovery.CIMInstanceHelper;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.history.detectability.ChangeDetection;
import com.ibm.tpc.infrastructure.mapping.DBAttributeMapper;
import com.ibm.tpc.infrastructure.mapping.Dedicated;
import com.ibm.tpc.infrastructure.mapping.MapperResult;
import com.ibm.tpc.infrastructure.mapping.MapperRouter;
import com.ibm.tpc.monitor.eventcorrelator.data.CIMIndicationEvent;
import com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent;

import java.sql.SQLException;
import java.util.Hashtable;

import javax.cim.CIMInstance;
import javax.wbem.WBEMException;

/**
 * Handler class for all volume modification indications.
 *
 */
public class VolumeModificationHandler extends VolumeIndicationHandler implements ICIMIndicationHandler
{

	public static final String 
		COPYRIGHT = 
			"\n    Licensed Materials - Property of IBM\n" +
			"    5608-VC4\n    (c) Copyright IBM Corp. 2005  All Rights Reserved.\n"+ 
			"    US Government Users Restricted Rights - Use, duplication or\n"+ 
			"    disclosure restricted by GSA ADP Schedule Contract with\n"+
			"    IBM Corp.\n";

	public static RegistrationData[] getRegistrationData() 
    {
        // Mirrors the deletion handler's registrations, using CIM_InstModification instead.
        RegistrationData mR1 = new RegistrationData("CIM_StorageVolume", "CIM_InstModification");
        RegistrationData mR2 = new RegistrationData("IBMTSESS_Volume", "CIM_InstModification");
        RegistrationData mR3 = new RegistrationData("IBMTSSVC_StorageVolume", "CIM_InstModification");

        return new RegistrationData[]{mR1, mR2, mR3};
    }

	/**
	 * Constructor.
	 * @param pIndicationClassname @see CIMIndicationHandler(String, String, CIMIndicationEvent)
	 * @param pCIMClassname @see CIMIndicationHandler(String, String, CIMIndicationEvent)
	 * @param pEvent @see CIMIndicationHandler(String, String, CIMIndicationEvent)
	 */
	public VolumeModificationHandler(	
										final String pIndicationClassname,
										final String pCIMClassname,
										final CIMIndicationEvent pEvent
									)
	{
		super(pIndicationClassname,
			pCIMClassname,
			pEvent
		);
	}

	/**
	 * Handles this VolumeModificationHandler job object
	 * @param pLTH LogTraceHelper of the calling object for log tracing output
	 * @param pProcessID ProcessID of the Instance Indication process (ProbeJob)
	 * @return HandlingResult
	 */
	@Override
	public HandlingResult handle(LogTraceHelper pLTH, String pProcessID) {
        CIMInstance mVolumeInstance;
        CIMInstance mStorageSystemInstance;
        try
        {
            mVolumeInstance = getEvent().getSourceInstance();
            // Throws RuntimeException itself when no top-level system can be found, so the rest of
            // the method always has a system instance.
            mStorageSystemInstance = getTopLevelSystemInstance(mVolumeInstance);
            // The version recorded here steers which mapper findMapper returns for both the system
            // and the volume.
            mSMISVersion = getSMISVersion(mStorageSystemInstance);
        }
        catch (WBEMException e)
        {
            throw new RuntimeException(e);
        }
        catch (DiskManagerTimeoutException e)
        {
            throw new RuntimeException(e);
        }

        MapperRouter mMapperRouter = MapperRouter.getMapperRouter();
        // Each instance's CIM properties become a parameter table, and the CIMOM service URL and
        // namespace are added under ref_ keys next to them.
        Hashtable mParamsStorageSystem = CIMInstanceHelper.getAllPropertiesIntoHashTable(mStorageSystemInstance);
        
        String mServiceUrl = getEvent().getCIMOM().getServiceUrl();
        mParamsStorageSystem.put("ref_serviceurl",mServiceUrl);
        mParamsStorageSystem.put("ref_namespace",mStorageSystemInstance.getObjectPath().getNamespace());
        
        Hashtable mParamsVolume = CIMInstanceHelper.getAllPropertiesIntoHashTable(mVolumeInstance);
        mParamsVolume.put("ref_serviceurl",mServiceUrl);
        // serviceUrl for volume needs to be the same as serviceUrl for storage subsystem.
        mParamsVolume.put("ref_namespace",mVolumeInstance.getObjectPath().getNamespace());

        // The system mapper is selected with the BLOCK_SERVER dedication and the generic
        // CIM_ComputerSystem class. The volume mapper uses this handler's CIM class name,
        // CIM_StorageVolume and no dedication.
        DBAttributeMapper mMapperStorageSystem = mMapperRouter.findMapper(mStorageSystemInstance.getClassName(),
                mSMISVersion,
                null,
                null,
                Dedicated.getValue(Dedicated.BLOCK_SERVER),
                "CIM_ComputerSystem");
        DBAttributeMapper mMapperVolume = mMapperRouter.findMapper(getCIMClassname(),
                mSMISVersion,
                null,
                null,
                null,
                "CIM_StorageVolume");

        try
        {
            DBConnection mConnection = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();
            ChangeDetection mChangeDetection = null;
            try
            {
                // Change detection is tied to this connection, and it is cancelled if anything in
                // the transaction fails.
                mChangeDetection = new ChangeDetection(mConnection);
                MapperResult mVolumeMapperResult = null;
                MapperResult mSubsystemMapperResult = null;

                try
                {
                    // start Transaction
                    Hashtable mTouchedEntities = new Hashtable();

                    // The system must be persisted first, because its key references are merged
                    // into the volume parameters before the volume is mapped.
                    mSubsystemMapperResult = mMapperStorageSystem.persist(mConnection, mParamsStorageSystem, pProcessID);
                    // Inserted and updated rows both count as touched, so change detection sees
                    // new and changed entities alike.
                    DiskMonitorHelper.addEntriesToInternalList(mTouchedEntities,
                                                 MapperResult.convertRowsToIdentifiers(mSubsystemMapperResult.getInsertedRows())
                                     );
                    DiskMonitorHelper.addEntriesToInternalList(mTouchedEntities,
                                                 MapperResult.convertRowsToIdentifiers(mSubsystemMapperResult.getUpdatedRows())
                                     );

                    // put TLS key refs to the Params from mapped TopLevelSystem
                    mParamsVolume.putAll(mSubsystemMapperResult.getKeyReferences());

                    mVolumeMapperResult = mMapperVolume.persist(mConnection, mParamsVolume, pProcessID);
                    DiskMonitorHelper.addEntriesToInternalList(mTouchedEntities,
                                MapperResult.convertRowsToIdentifiers(mVolumeMapperResult.getInsertedRows())
                    			  );
                    DiskMonitorHelper.addEntriesToInternalList(mTouchedEntities,
                                 MapperResult.convertRowsToIdentifiers(mVolumeMapperResult.getUpdatedRows())
                    			   );

                    //persists changes to DB
                    mConnection.commit();                    
                    // ref_toplevelsystem_id comes from the merged subsystem key references. If it
                    // is missing or not numeric, the parse throws and the catch below rolls back.
                    String mSubsystemID = (String)mParamsVolume.get("ref_toplevelsystem_id");
                    mChangeDetection.complete(mConnection,
                                 mTouchedEntities,
                                 pProcessID,
                                 TPCEvent.AlertTopLevelType.STORAGESYSTEM,
                                 Integer.parseInt(mSubsystemID),
                                 TPCEvent.AlertCat.STORAGESYSTEM
                              );                    
                    // The second commit persists whatever complete wrote through the same
                    // connection.
                    mConnection.commit();

                    Processor.getEventMonitorProxy().handleModelUpdate(pProcessID);
                }
                catch (Exception e)
                {
                    try
                    {
                        // Cancel sits in a finally block so it still runs if rollback throws. The
                        // original exception is then rethrown wrapped.
                        pLTH.traceError("Database update failed, calling rollback()", e);
                        mConnection.rollback();
                    }
                    finally
                    {
                        mChangeDetection.cancel();
                    }
                    throw new RuntimeException(e);
                }

                // a newly inserted volume gets probed
                if (mVolumeMapperResult.getInsertedRows() != null &&
                    mVolumeMapperResult.getInsertedRows().size() > 0 )
                {  
                    Hashtable mVolumeKeyRefs = mVolumeMapperResult.getKeyReferences();  
                    Hashtable mSubsystemKeyRefs = mSubsystemMapperResult.getKeyReferences();
        
                    // Names and name formats come from the key references of both mappers. The
                    // formats must parse as short, or NumberFormatException escapes the handler.
                    String mVolumeName = (String) mVolumeKeyRefs.get("ref_name");
                    String mVolumeNameFormat = (String) mVolumeKeyRefs.get("ref_name_format");
                    String mSubsystemName = (String) mSubsystemKeyRefs.get("ref_toplevelsystem_name");
                    String mSubsytemNameFormat = (String) mSubsystemKeyRefs.get("ref_toplevelsystem_nameformat");
                    
                    String mVolumeKey = ExternalKeyConverter.frameKeyStorageVolume(mVolumeName,
                                                             Short.parseShort(mVolumeNameFormat),
                                                             mSubsystemName,
                                                             Short.parseShort(mSubsytemNameFormat)
                                                            );

                    // The subsystem key is the name and format joined by "+"; for example, name S1
                    // with format 2 gives S1+2.
                    DiskManager.get().probeStorageVolume(mSubsystemName+"+"+mSubsytemNameFormat, mVolumeKey,2);
                }
            }
            finally
            {
                // The connection is closed on success, on rethrow and on a probe failure alike.
                if (mConnection != null) mConnection.close();
            }
        }
        catch (SQLException e)
        {
            // SQLException from getting or closing the pooled connection is turned into an
            // unchecked exception, like the CIM errors above.
            throw new RuntimeException(e);
        }
		return HandlingResult.SUCCESS;
	}
}

package com.ibm.tpc.disk.monitor;

import com.ibm.tpc.discovery.parser.Processor;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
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

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import javax.cim.CIMInstance;
import javax.wbem.WBEMException;

/**
 * Handles the modification of an Extent/Virtual disk.
 */
public class ExtentModificationHandler extends ExtentIndicationHandler implements ICIMIndicationHandler
{
	public static final String COPYRIGHT = 
		"\n    Licensed Materials - Property of IBM\n"
		+ "    5608-VC4\n"
		+ "    (c) Copyright IBM Corp. 2005  All Rights Reserved.\n"
		+ "    US Government Users Restricted Rights - Use, duplication or\n"
		+ "    disclosure restricted by GSA ADP Schedule Contract with\n"
		+ "    IBM Corp.\n"; //$NON-NLS-1$

	/**
	 * Returns the list of CIM Classes which this handler supports.
	 * @return CIMIndicationHandler.RegistrationData[] supported indication source/indication class pairs.
	 */
	public static RegistrationData[] getRegistrationData()
	{
		// Each pair registers this handler for modification indications whose source is one of
		// these extent classes; a class missing here is never routed to this handler.
		RegistrationData mR1 = new RegistrationData("CIM_StorageExtent", "CIM_InstModification");
		RegistrationData mR2 = new RegistrationData("IBMTSESS_StorageExtent", "CIM_InstModification");
		RegistrationData mR3 = new RegistrationData("IBMTSSVC_BackendVolume", "CIM_InstModification");
		return new RegistrationData[] {mR1, mR2, mR3};
	}

	/**
	 * Only forwards to the parent; the event is read lazily in handle().
	 */
	public ExtentModificationHandler(String pIndicationClassname, String pCIMClassname, CIMIndicationEvent pEvent)
	{
		super(pIndicationClassname, pCIMClassname, pEvent);
	}

	/**
	 * Persists the modified extent together with its storage system.
	 */
	public HandlingResult handle(LogTraceHelper pLTH, String pProcessID)
	{
		Hashtable mParamsStorageSystem;
		Hashtable mParamsExtent;
		String mServiceUrl;
		CIMInstance mExtent;
		CIMInstance mStorageSystem;
		ChangeDetection mChangeDetection;
		DBAttributeMapper mAttributeMapperSystem;
		DBAttributeMapper mAttributeMapperExtent;
		MapperResult mMapperResult;
		Map mTouchedEntities;
		try
		{
			// Loading the instance, its top level system and the SMI-S version must all succeed
			// before any database work starts; a CIM failure or timeout aborts the handler
			// unchecked.
			mExtent = getEvent().getSourceInstance();
			mStorageSystem = getAttachedTopLevelSystem(getEvent().getSourceCop());
			// The version is stored on the instance and selects the mappers below, so it must be
			// set before findMapper is called.
			mSMISVersion = getSMISVersion(mStorageSystem);
		}
		catch (WBEMException e)
		{
			throw new RuntimeException(e);
		}
		catch (DiskManagerTimeoutException e)
		{
			throw new RuntimeException(e);
		}
		// Get an instance of the Mapper router
		MapperRouter mMapperRouter = MapperRouter.getMapperRouter();
		//Get all properties from the Subsystem into the hashtable
		mParamsStorageSystem = CIMInstanceHelper.getAllPropertiesIntoHashTable(mStorageSystem);
		//Get the service url of the provider to add it to mParams
		mServiceUrl = getEvent().getCIMOM().getServiceUrl();
		//Add Namespace info
		mParamsStorageSystem.put("ref_serviceurl", mServiceUrl);
		// The subsystem's own namespace is used, which can differ from the extent's, so each
		// parameter set gets its own.
		mParamsStorageSystem.put("ref_namespace", mStorageSystem.getObjectPath().getNamespace());
		//Get all properties from the Extent into the hashtable
		mParamsExtent = CIMInstanceHelper.getAllPropertiesIntoHashTable(mExtent);
		//Add Namespace info
		mParamsExtent.put("ref_serviceurl", mServiceUrl);
		mParamsExtent.put("ref_namespace", mExtent.getObjectPath().getNamespace());

		//Obtain the dbmappers for the subsystem 
		mAttributeMapperSystem = mMapperRouter.findMapper(mStorageSystem.getClassName(), mSMISVersion,
				null, null, Dedicated.getValue(Dedicated.BLOCK_SERVER), "CIM_ComputerSystem");

		//Obtain the dbmapper for the Extent or disk
		mAttributeMapperExtent = mMapperRouter.findMapper(getCIMClassname(), mSMISVersion, 
				null, null, null, "CIM_StorageExtent");

		// The subsystem is persisted before the extent because the extent needs the subsystem's
		// key references to link to it.
		try
		{
			DBConnection mConnection = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();
			mChangeDetection = null;
			try
			{
				mChangeDetection = new ChangeDetection(mConnection);
				try
				{
					// Collects the identifiers of every updated or inserted row from both
					// persists; change detection is completed against exactly this set.
					mTouchedEntities = new HashMap();
					//Insert into the database the subsystem passed in the parameter list
					mMapperResult = mAttributeMapperSystem.persist(mConnection, mParamsStorageSystem, pProcessID);
					//Insert the affected objects into the map of updated objects
					DiskMonitorHelper.addEntriesToInternalList(mTouchedEntities, MapperResult.convertRowsToIdentifiers(mMapperResult.getUpdatedRows()));
					// Inserted rows are added as well as updated ones, so a first-seen subsystem
					// or extent also counts as touched.
					DiskMonitorHelper.addEntriesToInternalList(mTouchedEntities, MapperResult.convertRowsToIdentifiers(mMapperResult.getInsertedRows()));

					//Add the key references of the subsystem to the extent
					mParamsExtent.putAll(mMapperResult.getKeyReferences());
					//Insert into the database the extent passed in the parameter list
					mMapperResult = mAttributeMapperExtent.persist(mConnection, mParamsExtent, pProcessID);
					//Insert the affected objects into the map of updated objects
					DiskMonitorHelper.addEntriesToInternalList(mTouchedEntities, MapperResult.convertRowsToIdentifiers(mMapperResult.getUpdatedRows()));
					// The commit below makes the data durable even if change detection later
					// fails; that failure then rolls back only the detection work.
					DiskMonitorHelper.addEntriesToInternalList(mTouchedEntities, MapperResult.convertRowsToIdentifiers(mMapperResult.getInsertedRows()));
					//Commit all changes made up to this point
					mConnection.commit();
					
					// Change detection runs on the same connection after the data commit and is
					// committed separately, so history reflects only committed rows.
					mChangeDetection.complete(mConnection, mTouchedEntities, pProcessID);
					mConnection.commit();
					// Listeners are told about the model update only after both commits.
					Processor.getEventMonitorProxy().handleModelUpdate(pProcessID);
				}
				catch (Exception e)
				{
					// The rollback and cancel are nested so that cancel runs even if tracing or
					// rollback throws; the original exception is still wrapped and rethrown.
					try {
						pLTH.traceError("Database update failed, calling rollback()",e);
						mConnection.rollback();
					}
					finally {
						mChangeDetection.cancel();
					}
					throw new RuntimeException(e);
				}				
			}
			finally
			{
				//release the connection to the pool
				if (mConnection != null)
					mConnection.close();
			}
		}
		catch (SQLException e)
		{
			throw new RuntimeException(e);
		}
		// Every failure path throws, so reaching this line means both persists and change
		// detection were committed.
		return HandlingResult.SUCCESS;
	}
}

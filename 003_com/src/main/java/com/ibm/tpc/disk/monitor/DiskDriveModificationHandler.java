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
import com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import javax.cim.CIMInstance;

public class DiskDriveModificationHandler extends DiskDriveIndicationHandler implements ICIMIndicationHandler {

	public static final String COPYRIGHT = "\n" +
		"    Licensed Materials - Property of IBM\n" +
		"    5608-VC4\n" +
		"    (c) Copyright IBM Corp. 2005  All Rights Reserved.\n" +
		"    US Government Users Restricted Rights - Use, duplication or\n" +
		"    disclosure restricted by GSA ADP Schedule Contract with\n" +
		"    IBM Corp.\n";

	/**
	 * Retrieves the RegistrationData for DiskDriveModificationHandler
	 * 
	 * @return array of RegistrationData instances for DiskDriveModificationHandler
	 */
	public static RegistrationData[] getRegistrationData() {

		// Registers for CIM_InstModification indications on CIM_DiskDrive.
		RegistrationData mR1 = 
			new RegistrationData(GENERIC_CLASS,
					             "CIM_InstModification");

		return new RegistrationData[] {mR1};
	}
	
	public DiskDriveModificationHandler(String pIndicationClassname,
					           String pCIMClassname,
					           CIMIndicationEvent pEvent) {
		super(pIndicationClassname, pCIMClassname, pEvent);
	}

	/**
	 * Persists the modified disk drive and its top-level system in one transaction, then runs
	 * change detection. Any failure is rethrown as RuntimeException; SUCCESS is only returned
	 * after both commits.
	 */
	@Override
	public HandlingResult handle(LogTraceHelper pLTH, String pProcessID) {
		CIMInstance mDiskDrive = null;
		CIMInstance mToplevelSystem = null;

		try {
			/* Get information for mapping of data from the disk drive instance:
			 * - Disk drive instance itself
			 * - Top-level system of the disk drive
			 * - SMI-S version
			 */
			mDiskDrive = getEvent().getSourceInstance();
			// The top-level system and the SMI-S version it reports must be known before the
			// mappers can be chosen, so failures here abort before any database work.
			mToplevelSystem = getTopLevelSystemInstance(mDiskDrive);
			mSMISVersion = getSMISVersion(mToplevelSystem);
		} catch (DiskManagerTimeoutException dmte) {
			// Cannot do anything else.
			throw new RuntimeException(dmte);
		} catch (Exception e) {
			// Cannot do anything else.
			throw new RuntimeException(e);
		}

		/* Map the data of the disk drive instance to the database. On this object we use
		 * both the top-level system and the disk drive mapper.
		 */
		
		/* Get the necessary DBAttributeMappers. We will always need those two. */
		MapperRouter mRouter = com.ibm.tpc.infrastructure.mapping.MapperRouter.getMapperRouter();

		/* Load the input map with the attributes of the instance.
		 * We are using the TOP-LEVEL SYSTEM's attributes as inputs on incoming indications.
		 */
		Hashtable mParamsToplevelSystem = CIMInstanceHelper.getAllPropertiesIntoHashTable(mToplevelSystem);

		String mServiceUrl = getEvent().getCIMOM().getServiceUrl();
		
		// Both parameter sets carry the service URL and namespace so each mapper can identify its
		// rows by source.
		mParamsToplevelSystem.put("ref_serviceurl", mServiceUrl);
		mParamsToplevelSystem.put("ref_namespace", mToplevelSystem.getObjectPath().getNamespace());
		
		Hashtable mParamsDiskDrive = CIMInstanceHelper.getAllPropertiesIntoHashTable(mDiskDrive);
		mParamsDiskDrive.put("ref_serviceurl", mServiceUrl);
		mParamsDiskDrive.put("ref_namespace", mDiskDrive.getObjectPath().getNamespace());
		
		// The system mapper is looked up by the actual system class, restricted to block-server
		// mappers.
		DBAttributeMapper mToplevelSystemMapper = mRouter.findMapper(mToplevelSystem.getClassName(), 
										  mSMISVersion, 
										  null, 
										  null, 
										  Dedicated.getValue(Dedicated.BLOCK_SERVER), 
										  "CIM_ComputerSystem");
		
		DBAttributeMapper mDiskDriveMapper = mRouter.findMapper(getCIMClassname(),
					  mSMISVersion, 
					  null, 
					  null, 
					  null, 
					  "CIM_DiskDrive");
		
		try {
			// The connection commits explicitly, so the data and the change detection results are
			// written in two separate commits.
			DBConnection mConnection = (DBConnection)DBConnPoolDataSource.getInstance().getPooledConnection();

			ChangeDetection mChangeDetection = null;
			
			try {
				/* Create a detection context for change and alert detection. We pass in
				 * the connection that will also be used for persistent data.
				 */
				mChangeDetection = new ChangeDetection(mConnection);
				
				try {
					Map mTouchedEntities = new HashMap();
					
					/* After persisting data, we need to call ChangeDetection.complete(...).
					 * This is done with a list of entity (= table) names / keys identifying
					 * the entries changed / inserted during the persistance of the managed
					 * object.
					 */
			
					/* Process the top-level system using its mapper. Its key references
					 * are then used to link the disk drive to the top-level system.
					 */
					MapperResult mMapperResult = mToplevelSystemMapper.persist(mConnection, mParamsToplevelSystem, pProcessID);

					// add all changed entries from the result to the change detection data
					DiskMonitorHelper.addEntriesToInternalList(mTouchedEntities, MapperResult.convertRowsToIdentifiers(mMapperResult.getInsertedRows()));
					// These touched-entity lists are what complete() later reports changes for.
					DiskMonitorHelper.addEntriesToInternalList(mTouchedEntities, MapperResult.convertRowsToIdentifiers(mMapperResult.getUpdatedRows()));
					
					/* Take all key references from the result of the top-level system mapper
					 * and put them into the disk drive's parameter set.
					 */
					mParamsDiskDrive.putAll(mMapperResult.getKeyReferences());

					/* Map the disk drive. */
					mMapperResult = mDiskDriveMapper.persist(mConnection, mParamsDiskDrive, pProcessID);

					// add all changed entries from the result to the change detection data
					DiskMonitorHelper.addEntriesToInternalList(mTouchedEntities, MapperResult.convertRowsToIdentifiers(mMapperResult.getInsertedRows()));
					// These lines read mMapperResult, now the disk drive mapper's result, so its
					// rows are added.
					DiskMonitorHelper.addEntriesToInternalList(mTouchedEntities, MapperResult.convertRowsToIdentifiers(mMapperResult.getUpdatedRows()));

					// Persisted data is committed before change detection runs against it.
					mConnection.commit();
					
					// ChangeDetection: all data persisted - inform for top-level system.
					String mSubsystemID = (String) mParamsDiskDrive.get("ref_toplevelsystem_id");
					// ref_toplevelsystem_id must be present and numeric; otherwise parseInt throws
					// and the handler rolls back, although the first commit has already taken
					// effect.
					mChangeDetection.complete(mConnection,
							mTouchedEntities,
							pProcessID,
							TPCEvent.AlertTopLevelType.STORAGESYSTEM,
							Integer.parseInt(mSubsystemID),
							TPCEvent.AlertCat.STORAGESYSTEM);
					mConnection.commit();
					
					/* Inform EventMonitor that model update has been finished to trigger
					 * monitoring resume.
					 */
					Processor.getEventMonitorProxy().handleModelUpdate(pProcessID);
				} catch (Exception e) {
					// Rollback is attempted and detection is always cancelled, even if the
					// rollback itself fails.
					try {
						/* Rollback DB changes. This always has to happen. */
						pLTH.traceError("Database update failed, calling rollback()", e);
						mConnection.rollback();
					}
					finally {
						/* Cancel detection steps. */
						mChangeDetection.cancel();
					}
					
					/* Pass on exception */
					throw new RuntimeException(e);
				}
			} finally {
				// The connection goes back to the pool on success and on failure.
				if (mConnection != null) {
					mConnection.close();
				}
			}
		} catch (SQLException sqle) {
			throw new RuntimeException(sqle);
		}

		return HandlingResult.SUCCESS;
	}
}

/*
 * Records a newly created or modified CIM media access device in the database. handle starts from
 * the event's source instance and follows CIM lookups to its top-level system, that system's
 * chassis, the chassis' physical media and that media's storage media location, and the system's
 * logical port. It copies four of these instances' properties into tables tagged with the CIMOM
 * service URL and namespace. Mappers chosen by class name and a version read from the top-level
 * system then persist the tables on one pooled connection, each step fed the key references of the
 * one before, with a single commit at the end.
 */
package com.ibm.tpc.tape.monitor;

import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.thread.DiskManagerTimeoutException;
import com.ibm.tpc.disk.discovery.CIMInstanceHelper;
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

public class MediaAccessDeviceCreationHandler extends MediaAccessDeviceIndicationHandler implements ICIMIndicationHandler {
	
	public static final String GENERIC_CLASS = "CIM_ComputerSystem";
	
	public static final String COPYRIGHT = "\n" +
        "    Licensed Materials - Property of IBM\n"+ 
        "    5608-VC4\n"+ 
        "    (c) Copyright IBM Corp. 2006  All Rights Reserved.\n"+ 
        "    US Government Users Restricted Rights - Use, duplication or\n"+
        "    disclosure restricted by GSA ADP Schedule Contract with\n"+
        "    IBM Corp.\n";
	
	
	/**
	 * @return CIM_InstCreation and CIM_InstModification
	 */
	public static RegistrationData[] getRegistrationData() {
		// Both registrations listen on CIM_MediaAccessDevice, so a modification is handled exactly
		// like a creation.
		RegistrationData mR1 = new RegistrationData("CIM_MediaAccessDevice", "CIM_InstCreation");
		RegistrationData mR2 = new RegistrationData("CIM_MediaAccessDevice", "CIM_InstModification");
		return new RegistrationData[] { mR1, mR2 };
	}
	
	/**
	 * Construct a CIM Indication Handler that is responsible for processing CIM Indications.
	 * @param pIndicationClassname The full classname of a Indication class.
	 * @param pCIMClassname The name of the CIM Class that is listened for.
	 * @param pEvent A TPC Manager Event object.
	 */
	public MediaAccessDeviceCreationHandler(final String pIndicationClassname,
			final String pCIMClassname, final CIMIndicationEvent pEvent) {
						
		super(pIndicationClassname, pCIMClassname, pEvent);
		
	}
	
	
	
	/* (non-Javadoc)
	 * @see com.ibm.tpc.disk.monitor.ICIMIndicationHandler#handle(com.ibm.tpc.disk.common.log.LogTraceHelper, java.lang.String)
	 */
	public HandlingResult handle(final LogTraceHelper pLTH, final String pProcessID) {
		// Tracing opens its own helper with no arguments recorded; its exit in the outer finally
		// runs on a normal return and on every thrown exception.
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "handle", null);			
		try {
			DBConnection mConn = null;
			CIMInstance mMediaAccessDevice = null;
			CIMInstance mToplevelSystem    = null;
			CIMInstance mLogicalPort               = null;
			CIMInstance mStorageMediaLocation      = null;
			CIMInstance mChassis            = null;			
			CIMInstance mPhysicalMedia             = null;			
			String mTopLevelSystemNamespace        = null;
			String mServiceUrl                     = null;
			String mMediaAccessDeviceNamespace = null;
			String mLogicalPortNamespace       = null;
			String mStorageMediaLocationNamespace  = null;
						
			try {				
				mMediaAccessDevice = this.getEvent().getSourceInstance();				
				// The lookups run in dependency order: the chassis needs the top-level system, the
				// physical media needs the chassis, and the storage media location needs the
				// physical media.
				mToplevelSystem = getTopLevelSystemInstance(mMediaAccessDevice);
				mChassis = getChassisInstance(mToplevelSystem);				
				mPhysicalMedia = getPhysicalMediaInstance(mChassis);				
				mStorageMediaLocation = getStorageMediaLocationInstance(mPhysicalMedia);				
				mLogicalPort = getLogicalPortInstance(mToplevelSystem);				
				mServiceUrl = this.getEvent().getCIMOM().getServiceUrl();	
				mMediaAccessDeviceNamespace = mMediaAccessDevice.getObjectPath().getNamespace();				
				mLogicalPortNamespace = mLogicalPort.getObjectPath().getNamespace();				
				mStorageMediaLocationNamespace = mStorageMediaLocation.getObjectPath().getNamespace();				
				mTopLevelSystemNamespace = mToplevelSystem.getObjectPath().getNamespace();				
				// Assigned to a field rather than a local, so the value stays on the handler after
				// handle returns; the four mapper lookups below read it.
				mSMISVersion = getSMISVersion(mToplevelSystem);					
			} catch (WBEMException e) {
				// CIM failures stop processing and are passed to the caller with their cause.
				throw new RuntimeException(e);
			} catch (DiskManagerTimeoutException e) {			
				throw new RuntimeException(e);
			}

			// Each table gets all properties of its instance plus two ref_ entries, the CIMOM
			// service URL, which is the same for all four, and that instance's own namespace.
			Hashtable mParamsToplevelSystem          = CIMInstanceHelper.getAllPropertiesIntoHashTable(mToplevelSystem);			
			mParamsToplevelSystem.put("ref_serviceurl", mServiceUrl);
			mParamsToplevelSystem.put("ref_namespace",  mTopLevelSystemNamespace);
			Hashtable mParamsStorageMediaLocation        = CIMInstanceHelper.getAllPropertiesIntoHashTable(mStorageMediaLocation);
			mParamsStorageMediaLocation.put("ref_serviceurl", mServiceUrl);
			mParamsStorageMediaLocation.put("ref_namespace",  mStorageMediaLocationNamespace);
			Hashtable mParamsFCPort              = CIMInstanceHelper.getAllPropertiesIntoHashTable(mLogicalPort);
			mParamsFCPort.put("ref_serviceurl", mServiceUrl);
			mParamsFCPort.put("ref_namespace",  mLogicalPortNamespace);
			Hashtable mParamsMediaAccessDevice        = CIMInstanceHelper.getAllPropertiesIntoHashTable(mMediaAccessDevice);
			mParamsMediaAccessDevice.put("ref_serviceurl", mServiceUrl);
			mParamsMediaAccessDevice.put("ref_namespace",  mMediaAccessDeviceNamespace);					
									
			MapperRouter mMapperRouter = MapperRouter.getMapperRouter();
			
			// Only the top-level system lookup passes the media-library dedicated value; the other
			// three pass null there. The first argument is the instance's actual class name, the
			// last the generic CIM class.
			DBAttributeMapper mMapperTopLevelSystem =  mMapperRouter.findMapper(mToplevelSystem.getClassName(), 
																				mSMISVersion,
																				"GENERIC_TAPE_LIBRARY", 
																				null, 
																				Dedicated.getValue(Dedicated.MEDIA_LIBRARY), 
																				"CIM_ComputerSystem");
			
			DBAttributeMapper mMapperStorageMediaLocation =  mMapperRouter.findMapper(mStorageMediaLocation.getClassName(), 
																					  mSMISVersion,
																					  "GENERIC_TAPE_LIBRARY", 
																					  null, 
																					  null, 
																					  "CIM_StorageMediaLocation");
			
			DBAttributeMapper mMapperMediaAccessDevice =  mMapperRouter.findMapper(mMediaAccessDevice.getClassName(), 
																				   mSMISVersion,
																				   "GENERIC_TAPE_LIBRARY", 
																				   null, 
																				   null, 
																				   "CIM_MediaAccessDevice");
			
			DBAttributeMapper mMapperLogicalPort =  mMapperRouter.findMapper(mLogicalPort.getClassName(), 
																			 mSMISVersion,
																			 "GENERIC_TAPE_LIBRARY", 
																			 null, 
																			 null, 
																			 "CIM_LogicalPort");			
			MapperResult mMapperResult = null;
			try {
				
				// All four persists share one connection and are committed together, so an
				// SQLException in any of them rolls back the rows written before it.
				DBConnPoolDataSource mConnPool = DBConnPoolDataSource.getInstance();
				mConn = (DBConnection) mConnPool.getPooledConnection();
				
				// top-level system
				mMapperResult = mMapperTopLevelSystem.persist(mConn, mParamsToplevelSystem, pProcessID);					
				
				// storage media location
				mParamsStorageMediaLocation.putAll(mMapperResult.getKeyReferences()); 
				// mMapperResult is overwritten by each persist, so each table absorbs only its
				// predecessor's key references: the location gets the top-level system's, the
				// logical port the location's, and the media access device the port's. Reordering
				// these steps would feed a mapper the wrong keys.
				mMapperResult = mMapperStorageMediaLocation.persist(mConn, mParamsStorageMediaLocation, pProcessID);
				
				// logical port
				mParamsFCPort.putAll(mMapperResult.getKeyReferences()); 
				mMapperResult = mMapperLogicalPort.persist(mConn, mParamsFCPort, pProcessID);
				
				// media access device
				mParamsMediaAccessDevice.putAll(mMapperResult.getKeyReferences()); 
				mMapperResult = mMapperMediaAccessDevice.persist(mConn, mParamsMediaAccessDevice, pProcessID);
				
				//commit changes
				mConn.commit();
				
			} catch (SQLException e) {
				try {
					// If the rollback itself fails, the original SQLException e is what gets
					// thrown, not the rollback error e1.
					mConn.rollback();
				} catch (SQLException e1) {
					throw new RuntimeException(e);					
				}
				throw new RuntimeException(e);				
			}finally {
				if(mConn != null){
					try {
						// A failure to close throws from the finally block and therefore replaces
						// any exception already leaving the try.
						mConn.close();
					} catch (SQLException pEx1) {
						throw new RuntimeException(pEx1);
					}
				}
			}			
			// SUCCESS is returned when nothing threw.
			return HandlingResult.SUCCESS;
			
		}finally{
			mLTH.exit(null);
		}		
	}

}

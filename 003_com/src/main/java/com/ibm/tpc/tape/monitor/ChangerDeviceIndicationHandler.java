package com.ibm.tpc.tape.monitor;

import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.thread.DiskManagerTimeoutException;
import com.ibm.tpc.disk.monitor.CIMIndicationHandler;
import com.ibm.tpc.disk.monitor.HandlingResult;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.TapeLibrary;
import com.ibm.tpc.infrastructure.database.objects.TapeMediaChanger;
import com.ibm.tpc.infrastructure.database.tables.TResStorageSubsystemTable;
import com.ibm.tpc.infrastructure.database.tables.TResTapeDriveTable;
import com.ibm.tpc.infrastructure.database.tables.TResTapeMediaChangerTable;
import com.ibm.tpc.monitor.eventcorrelator.data.CIMIndicationEvent;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;

import javax.wbem.WBEMException;
import javax.cim.CIMInstance;
import javax.wbem.CloseableIterator;

/**
 * Base for tape changer indication handlers: CIM association walks from a device up to its system,
 * plus database lookups keyed by tape library. Association lookups return the first match only.
 */
public class ChangerDeviceIndicationHandler extends CIMIndicationHandler {
	public static final String GENERIC_CLASS = "CIM_ComputerSystem";
	
	public static final String COPYRIGHT = "\n" +
        "    Licensed Materials - Property of IBM\n"+ 
        "    5608-VC4\n"+ 
        "    (c) Copyright IBM Corp. 2006  All Rights Reserved.\n"+ 
        "    US Government Users Restricted Rights - Use, duplication or\n"+
        "    disclosure restricted by GSA ADP Schedule Contract with\n"+
        "    IBM Corp.\n";
	
	/**
	 * Construct a CIM Indication Handler that is responsible for processing CIM Indications.
	 * @param pIndicationClassname The full classname of a Indication class.
	 * @param pCIMClassname The name of the CIM Class that is listened for.
	 * @param pEvent A TPC Manager Event object.
	 */
	public ChangerDeviceIndicationHandler(final String pIndicationClassname,
			final String pCIMClassname, final CIMIndicationEvent pEvent) {
						
		super(pIndicationClassname, pCIMClassname, pEvent);
		
	}
	
	
	
	/* (non-Javadoc)
	 * @see com.ibm.tpc.disk.monitor.ICIMIndicationHandler#handle(com.ibm.tpc.disk.common.log.LogTraceHelper, java.lang.String)
	 */
	public HandlingResult handle(LogTraceHelper pLTH, String pProcessID) {
		// This handler does no work itself and returns null rather than a HandlingResult;
		// subclasses override handle.
		return null;		
	}
	
	/**
	 * Get the top level computer system associated with the given pInstance.
	 * @param pChangerDevice CIMInstance representing the primary CIM_Media_Changer. 
	 * @return the top level computer system associated with the given pInstance
	 * @throws DiskManagerTimeoutException 
	 * @throws WBEMException 
	 */
	protected CIMInstance getTopLevelSystemInstance(final CIMInstance pChangerDevice)
	throws WBEMException, DiskManagerTimeoutException {
		// The entry and exit trace pair brackets the whole walk; the finally block logs whichever
		// system was found last, even when an exception is thrown.
		LogTraceHelper mLTH = LogTraceHelper.entry(this,"getTopLevelSystemInstance",new Object[]{pChangerDevice});
		CIMInstance mTopLevelSystem = null;
		try {
			// Goes from the device to its owning system through CIM_SystemDevice, with the device
			// as PartComponent. Only the first system returned is examined.
			CloseableIterator mComputerSystem = this.getEvent().getCIMClient().associators(pChangerDevice.getObjectPath(), 
					"CIM_SystemDevice", "CIM_ComputerSystem", "PartComponent", "GroupComponent", false, false, null, mLTH);
			if (mComputerSystem.hasNext()) {
				// if this is the topmostComputerSystem return this computer system
				mTopLevelSystem = (CIMInstance) mComputerSystem.next();				
				// A system counts as top level only if it conforms to a registered profile through
				// CIM_ElementConformsToProfile.
				CloseableIterator mProfile = this.getEvent().getCIMClient().associatorNames(mTopLevelSystem.getObjectPath(), 
						"CIM_ElementConformsToProfile", "CIM_RegisteredProfile", "ManagedElement", "ConformantStandard", mLTH);
				
				if (mProfile.hasNext()) {
					return mTopLevelSystem;
				}
				//if not, get this computer systems associated computer system and return this
				mComputerSystem = this.getEvent().getCIMClient().associators(mTopLevelSystem.getObjectPath(), 
						"CIM_ComponentCS", "CIM_ComputerSystem", "PartComponent", "GroupComponent", false, false, null, mLTH);
				if (mComputerSystem.hasNext()) {
					mTopLevelSystem = (CIMInstance) mComputerSystem.next();				
					mProfile = this.getEvent().getCIMClient().associatorNames(mTopLevelSystem.getObjectPath(), 
							"CIM_ElementConformsToProfile", "CIM_RegisteredProfile", "ManagedElement", "ConformantStandard", mLTH);
					if (mProfile.hasNext()) {
						return mTopLevelSystem;
					}
				}	
			}
			// Reached when there is no system, or when neither of the two examined systems has a
			// registered profile. This is unchecked, so callers that catch only WBEMException do
			// not stop it.
			throw new RuntimeException("Cannot detect TopLevelComputerSystem");
		} finally {
			mLTH.exit(mTopLevelSystem);
		}		
	}
	
	/**
	 * Change detectable status for storage system.
	 * @param pConn
	 * @param pValue
	 * @param pIDvalue
	 * @return the number of affected rows
	 * @throws SQLException
	 */
	public static int changeDetectableAttributeForStorageSystem(final DBConnection pConn, final String pValue, 
			final Integer pIDvalue) throws SQLException{
		// Only "0" and "1" are applied. Any other value updates nothing and returns 0. A null
		// pValue throws NullPointerException.
		if((pValue.equals("0")) || (pValue.equals("1"))){
			Hashtable mParams = new Hashtable();
			// The id is bound to the single "?" in the WHERE clause, although the column info
			// passed with it is DETECTABLE's.
			mParams.put(TResStorageSubsystemTable.getColumnInfo("DETECTABLE"), pIDvalue.toString());
			// pValue is concatenated into the SQL, not bound. This is only possible because the
			// check above limits it to "0" or "1".
			String mSQL = new StringBuffer().append("UPDATE ")
						.append(TResStorageSubsystemTable.getTablename())
						.append(" SET ")
						.append("DETECTABLE")
						.append(" = ")
						.append(pValue)
						.append(" WHERE ")
						.append("SUBSYSTEM_ID")
						.append(" = (?)")
				.toString();
			return ComplexQuery.sqlUpdate(pConn, mSQL, mParams);
		}else{
			return 0;
		}						
	}
	
	
	/**
	 * Get the media access device associated with the given pComputerSystem. 
	 * @param pComputerSystem the computer system instance
	 * @return the media access device associated with the given pComputerSystem
	 * @throws DiskManagerTimeoutException 
	 * @throws WBEMException 
	 */	
	protected CIMInstance getMediaAccessDeviceInstance(final CIMInstance pComputerSystem)
	throws WBEMException, DiskManagerTimeoutException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this,"getMediaAccessDeviceInstance",new Object[]{pComputerSystem});
		CIMInstance mMediaAccessDevice = null;
		try {
			// Returns the first CIM_MediaAccessDevice of the system, or null if there is none. The
			// cast assumes the client returns a CloseableIterator.
			CloseableIterator bMediaAccessDevice = (CloseableIterator) this.getEvent().getCIMClient().associators(pComputerSystem.getObjectPath(), 
								"CIM_SystemDevice", "CIM_MediaAccessDevice", "PartComponent", "GroupComponent", false, false, null, mLTH);
			mMediaAccessDevice = bMediaAccessDevice.hasNext() ? (CIMInstance) bMediaAccessDevice.next() : null;
			return mMediaAccessDevice;
		} finally {
			mLTH.exit(mMediaAccessDevice);
		}
	}

	
	/**
	 * Get the storage media location associated with the given pPhysicalMedia.
	 * @param pPhysicalMedia The physical media instance.
	 * @return the storage media location associated with the given pPhysicalMedia.
	 * @throws DiskManagerTimeoutException 
	 * @throws WBEMException 
	 */	
	protected CIMInstance getStorageMediaLocationInstance(final CIMInstance pPhysicalMedia)
	throws WBEMException, DiskManagerTimeoutException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this,"getStorageMediaLocationInstance",new Object[]{pPhysicalMedia});
		CIMInstance mStorageMediaLocation = null;
		try {
			// Walks CIM_PhysicalMediaLocation from the media to its location. Returns null when
			// there is no association.
			CloseableIterator bStorageMediaLocation = (CloseableIterator) this.getEvent().getCIMClient().associators(pPhysicalMedia.getObjectPath(), 
					"CIM_PhysicalMediaLocation", "CIM_StorageMediaLocation", "PartComponent", "GroupComponent", false, false, null, mLTH);
			mStorageMediaLocation = bStorageMediaLocation.hasNext() ? (CIMInstance) bStorageMediaLocation.next() : null;
			return mStorageMediaLocation;
		} finally {
			mLTH.exit(mStorageMediaLocation);
		}
	}

	
	/**
	 * Get the physical media associated with the given pChassis.
	 * @param pChassis
	 * @return the physical media associated with the given pChassis
	 * @throws DiskManagerTimeoutException 
	 * @throws WBEMException 
	 */	
	protected CIMInstance getPhysicalMediaInstance(final CIMInstance pChassis)
	throws WBEMException, DiskManagerTimeoutException {	
		LogTraceHelper mLTH = LogTraceHelper.entry(this,"getPhysicalMediaInstance",new Object[]{pChassis});
		CIMInstance mPhysicalMedia = null;
		try {
			// Returns the first CIM_PhysicalMedia packaged in the chassis, or null.
			CloseableIterator bPhysicaledia = (CloseableIterator) this.getEvent().getCIMClient().associators(pChassis.getObjectPath(), 
					"CIM_PackagedComponent", "CIM_PhysicalMedia", "PartComponent", "GroupComponent", false, false, null, mLTH);
			mPhysicalMedia = bPhysicaledia.hasNext() ? (CIMInstance) bPhysicaledia.next() : null;
			return mPhysicalMedia;
		} finally {
			mLTH.exit(mPhysicalMedia);
		}
	}
	
	
	/**
	 * Get the chassis associated with the given pComputerSystem.
	 * @param pComputerSystem
	 * @return the chassis associated with the given pComputerSystem
	 * @throws DiskManagerTimeoutException 
	 * @throws WBEMException 
	 */	
	protected CIMInstance getChassisInstance(final CIMInstance pComputerSystem)
	throws WBEMException, DiskManagerTimeoutException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this,"getChassisInstance",new Object[]{pComputerSystem});
		CIMInstance mChassis = null;
		try {
			// Returns the first CIM_Chassis linked by CIM_ComputerSystemPackage, or null.
			CloseableIterator bChassis = (CloseableIterator) this.getEvent().getCIMClient().associators(pComputerSystem.getObjectPath(), 
					"CIM_ComputerSystemPackage", "CIM_Chassis", "PartComponent", "GroupComponent", false, false, null, mLTH);
			mChassis = bChassis.hasNext() ? (CIMInstance) bChassis.next() : null;
			return mChassis;
		} finally {		
			mLTH.exit(mChassis);
		}
	}
	
	
	/**
	 * Get the logical port associated with the given pComputerSystem.
	 * @param pComputerSystem
	 * @return the logical port associated with the given pComputerSystem
	 * @throws DiskManagerTimeoutException 
	 * @throws WBEMException 
	 */	
	protected CIMInstance getLogicalPortInstance(final CIMInstance pComputerSystem)
	throws WBEMException, DiskManagerTimeoutException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this,"getLogicalPortInstance",new Object[]{pComputerSystem});
		CIMInstance mLogicalPort = null;
		try {
			// Returns the first CIM_LogicalPort of the system through CIM_SystemDevice, or null.
			CloseableIterator bLogicalPort = (CloseableIterator) this.getEvent().getCIMClient().associators(pComputerSystem.getObjectPath(), 
					"CIM_SystemDevice", "CIM_LogicalPort", "PartComponent", "GroupComponent", false, false, null, mLTH);
			mLogicalPort = bLogicalPort.hasNext() ? (CIMInstance) bLogicalPort.next() : null;
			return mLogicalPort;
		} finally {		
			mLTH.exit(mLogicalPort);
		}
	}
	
	/**
	 * @param pConnection
	 * @param pTapeLibraryIds
	 * @return Tape library, or null if the tape library cannot be retrieved.
	 * @throws SQLException
	 */
	protected static TapeLibrary getTapeLibrary(final DBConnection pConnection, final int[] pTapeLibraryIds)
	throws SQLException {
		// Tries the ids in order and returns the first library found in the database. Ids that are
		// not found are skipped. An empty array gives null.
		for (int i = 0; i < pTapeLibraryIds.length; i++) {
			TapeLibrary mResult = new TapeLibrary();
			mResult.setTapeLibraryId(pTapeLibraryIds[i]);
			if (mResult.retrieve(pConnection)) {
				return mResult;
			}
		}
		return null;
	}
	
	/**
	 * @param pConnection
	 * @param pTapeLibraryIds
	 * @return Changer device, or null if the changer device cannot be retrieved.
	 * @throws SQLException
	 */
	protected static TapeMediaChanger getChangerDevice(final DBConnection pConnection, final int[] pTapeLibraryIds)
	throws SQLException {
		// Looks up the changer by library id, not by changer id. The first library id that has a
		// stored changer wins.
		for (int i = 0; i < pTapeLibraryIds.length; i++) {
			TapeMediaChanger mResult = new TapeMediaChanger();
			mResult.setTapeLibraryId(pTapeLibraryIds[i]);
			if (mResult.retrieve(pConnection)) {
				return mResult;
			}
		}
		return null;
	}
	
	/**
	 * @param pConnection
	 * @param pTapeLibrary
	 * @return Array of IDs of affected drives. This array might be empty, but never null.
	 * @throws SQLException
	 */
	protected static int[] getAffectedTapeDrives(final DBConnection pConnection, final TapeLibrary pTapeLibrary)
	throws SQLException {
		Hashtable mParameters = new Hashtable();
		// The single "?" is bound to the library id. The TAPE_DRIVE_ID column info only describes
		// the parameter.
		mParameters.put(TResTapeDriveTable.getColumnInfo("TAPE_DRIVE_ID"), new Integer(pTapeLibrary.getTapeLibraryId()).toString());
		
		String mQueryString = new StringBuffer().append("SELECT TAPE_DRIVE_ID FROM ")
			.append(TResTapeDriveTable.getTablename())
			.append(" WHERE ").append("TAPE_LIBRARY_ID")
			.append(" = (?)")
		.toString();
		
		DBResultSet mDbResult = ComplexQuery.sqlQuery(pConnection, mQueryString, mParameters);
		try {
			ArrayList mResult = new ArrayList();
			// Boxed values are collected first, because the row count is not known until the
			// result set has been read.
			while (mDbResult.next()) {
				mResult.add(new Integer(mDbResult.getInt(1)));
			}
			int[] mReturn = new int[mResult.size()];
			for (int i = 0; i < mReturn.length; i++) {
				mReturn[i] = ((Integer) mResult.get(i)).intValue();
			}
			return mReturn;
		} finally {
			// closeAll runs even if reading fails, so the query's resources are released on every
			// path.
			if (mDbResult != null) {
				mDbResult.closeAll();
			}
		}
	}
	
	/**
	 * @param pConnection
	 * @param pChangerDevice
	 * @return Array of IDs of affected changer. That array might be empty but never null.
	 * @throws SQLException
	 */
	protected static int[] getAffectedChangerDevices(final DBConnection pConnection, final TapeMediaChanger pChangerDevice)
	throws SQLException {
		Hashtable mParameters = new Hashtable();
		// Binds the changer's library id against TAPE_LIBRARY_ID, so all changers of that library
		// match.
		mParameters.put(TResTapeMediaChangerTable.getColumnInfo("TAPE_MEDIA_CHANGER_ID"), new Integer(pChangerDevice.getTapeLibraryId()).toString());
		
		String mQueryString = new StringBuffer().append("SELECT TAPE_MEDIA_CHANGER_ID FROM ")
			.append(TResTapeMediaChangerTable.getTablename())
			.append(" WHERE ").append("TAPE_LIBRARY_ID")
			.append(" = (?)")
		.toString();
		
		DBResultSet mDbResult = ComplexQuery.sqlQuery(pConnection, mQueryString, mParameters);
		try {
			ArrayList mResult = new ArrayList();
			while (mDbResult.next()) {
				mResult.add(new Integer(mDbResult.getInt(1)));
			}
			int[] mReturn = new int[mResult.size()];
			for (int i = 0; i < mReturn.length; i++) {
				mReturn[i] = ((Integer) mResult.get(i)).intValue();
			}
			return mReturn;
		} finally {
			if (mDbResult != null) {
				mDbResult.closeAll();
			}
		}
	}
	
	/**
	 * @param pConnection
	 * @param pAffectedChangerDevices
	 * @return IDs of affected changer location ids. This array might be empty but never null.
	 * @throws SQLException
	 */
	protected static int[] getAffectedChangerLocationIds(final DBConnection pConnection, final int[] pAffectedChangerDevices)
	throws SQLException {
		Hashtable mParameters = new Hashtable();
		// Queries the location ids of each changer id in turn.
		String mQueryString = new StringBuffer().append("SELECT LOCATION_ID FROM ")
			.append(TResTapeMediaChangerTable.getTablename())
			.append(" WHERE ").append("TAPE_MEDIA_CHANGER_ID")
			.append(" = (?)")
		.toString();
		
		ArrayList mResult = new ArrayList();
		for (int j = 0; j < pAffectedChangerDevices.length; j++) {
			mParameters.put(TResTapeMediaChangerTable.getColumnInfo("LOCATION_ID"), new Integer(pAffectedChangerDevices[j]).toString());
			DBResultSet mDbResult = ComplexQuery.sqlQuery(pConnection, mQueryString, mParameters);
			try {
				while (mDbResult.next()) {
					mResult.add(new Integer(mDbResult.getInt(1)));
				}
			} finally {
				if (mDbResult != null) {
					mDbResult.closeAll();
				}
			}
		}
		int[] mReturn = new int[mResult.size()];
		for (int i = 0; i < mReturn.length; i++) {
			mReturn[i] = ((Integer) mResult.get(i)).intValue();
		}
		return mReturn;
	}

}

/*
 * Supplies shared lookups for disk drive indication handlers. Its own handle returns null and is
 * overridden by subclasses such as DiskDriveModificationHandler. getTopLevelSystemInstance walks
 * CIM associations from a drive to its storage extent, then to that extent's system and, if
 * needed, to the computer systems that system is part of. The two physical volume lookups build a
 * PhysicalVolume from the drive's object path keys and read its row over the caller's connection.
 * The static update writes the DETECTABLE flag for one device id.
 */
package com.ibm.tpc.disk.monitor;

import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.thread.DiskManagerTimeoutException;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.PhysicalVolume;
import com.ibm.tpc.infrastructure.database.tables.TResPhysicalVolumeTable;
import com.ibm.tpc.monitor.eventcorrelator.data.CIMIndicationEvent;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Hashtable;

import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.wbem.CloseableIterator;
import javax.wbem.WBEMException;

public class DiskDriveIndicationHandler extends CIMIndicationHandler {

	public static final String COPYRIGHT = "\n" +
		"    Licensed Materials - Property of IBM\n" +
		"    5608-VC4\n" +
		"    (c) Copyright IBM Corp. 2005  All Rights Reserved.\n" +
		"    US Government Users Restricted Rights - Use, duplication or\n" +
		"    disclosure restricted by GSA ADP Schedule Contract with\n" +
		"    IBM Corp.\n";

	/**
	 * CIM class these handlers register for; DiskDriveModificationHandler pairs it with
	 * CIM_InstModification in its registration data.
	 */
	public final static String GENERIC_CLASS = "CIM_DiskDrive";;
	
	public DiskDriveIndicationHandler(String pIndicationClassname,
					           String pCIMClassname,
					           CIMIndicationEvent pEvent) {
		super(pIndicationClassname, pCIMClassname, pEvent);
	}

	/* No handling here; subclasses provide the actual handling. */
	@Override
	public HandlingResult handle(LogTraceHelper pLTH, String pProcessID) {
		return null;
	}
	
	/**
	 * Finds the top-level system of the given disk drive via its first storage extent
	 * and the first system that extent belongs to.
	 */
	protected CIMInstance getTopLevelSystemInstance(CIMInstance pDiskDrive) throws WBEMException, DiskManagerTimeoutException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getTopLevelSystemInstance", new Object[] { pDiskDrive });

		CIMInstance mTopLevelSystem = null;
		CloseableIterator<CIMObjectPath> mExtents = null;
		CloseableIterator<CIMInstance> mSystems = null;
		CloseableIterator<CIMInstance> mComputerSystems = null;
		
		// Only the first extent and the first system are followed, and any further ones are
		// ignored. A return inside this try still runs the finally, so each opened iterator is
		// closed and the trace exit records the result before the caller receives it.
		try {
			mExtents = getEvent().getCIMClient().associatorNames(pDiskDrive.getObjectPath(),
						"CIM_MediaPresent",
						"CIM_StorageExtent",
						"Antecedent",
						"Dependent",
						mLTH);
			
			if (mExtents.hasNext()) {
				CIMObjectPath mExtent = mExtents.next();
			
				mSystems = getEvent().getCIMClient().associators(mExtent,
						"CIM_SystemDevice",
						"CIM_System",
						"PartComponent",
						"GroupComponent",
						false,
						false,
						null,
						mLTH);

				// An extent with no owning system fails at once instead of falling through to the
				// throw at the end.
				if (!mSystems.hasNext()){
					throw new RuntimeException("Cannot detect top-level ComputerSystem");
				}
				
				CIMInstance mSystem = mSystems.next();

				if (isTopLevelSystem(mSystem)) {
					mTopLevelSystem = mSystem;
					return mTopLevelSystem;
				} else {
					/* The system is not the top-level system itself. Look for a top-level
					 * CIM_ComputerSystem that it is a component of.
					 */	
				    mComputerSystems = getEvent().getCIMClient().associators(mSystem.getObjectPath(),
												        "CIM_ComponentCS",
												        "CIM_ComputerSystem",
												        "PartComponent",
												        "GroupComponent",
												        false,
												        false,
												        null,
												        mLTH);
				    
				    /* Now try to find the top-level system.
				     */
				    while (mComputerSystems.hasNext()) {
				    	// The first component computer system that passes isTopLevelSystem is
				    	// returned; if none does, the loop ends and control falls through to the
				    	// throw after the finally.
				    	CIMInstance mComputerSystem = mComputerSystems.next();

				    	if (isTopLevelSystem(mComputerSystem)) {
							mTopLevelSystem = mComputerSystem;
							return mTopLevelSystem;
						}
				    }
				}
			}
		} finally {
			// Each iterator is closed on its own and close failures are swallowed, so one failing
			// close neither skips the others nor replaces the result or the exception already in
			// flight.
			if (mExtents != null) {
				try { mExtents.close(); } catch (Exception ignore) { }
			}

			if (mSystems != null) {
				try { mSystems.close(); } catch (Exception ignore) { }
			}
			
			if (mComputerSystems != null) {
				try { mComputerSystems.close(); } catch (Exception ignore) { }
			}
			
			mLTH.exit(mTopLevelSystem);
		}
		
		// Reached when the drive has no extent or no candidate system is top-level; by then the
		// finally has closed the iterators and traced a null result.
		throw new RuntimeException("Cannot detect top-level ComputerSystem");
	}
	
	/**
	 * The device id comes from the key map built from the path, while the system name is read
	 * directly from the path's SystemName key. Returns null when retrieve reports no matching row.
	 */
	protected PhysicalVolume getPhysicalVolume(DBConnection pConnection, CIMObjectPath pDiskCop) throws SQLException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getPhysicalVolume", null);

		PhysicalVolume mPhysicalVolume = null;
		
		try {
			HashMap mCopKeyMap = DiskMonitorHelper.getKeyMapFromCOP(pConnection, pDiskCop);
			
			mPhysicalVolume = new PhysicalVolume();
			
			mPhysicalVolume.setDeviceId((String)mCopKeyMap.get("DeviceID"));
			mPhysicalVolume.setSystemNames((String)pDiskCop.getKey("SystemName").getValue());
			
			if (!mPhysicalVolume.retrieve(pConnection)) {
				/* Retrieval failed. */
				mPhysicalVolume = null;
			}
		} finally {
			mLTH.exit(mPhysicalVolume);
		}
		
		return mPhysicalVolume;
	}
	
	/**
	 * Same lookup as getPhysicalVolume, but it takes both keys from the key map and returns only
	 * the device id of the retrieved volume, or null when retrieve fails.
	 */
	protected String getPhysicalVolumeID(DBConnection pConnection, CIMObjectPath pDiskCop) throws SQLException {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getPhysicalVolumeID", null);

		String mPhysicalVolumeID = null;
		
		try {
			HashMap mCopKeyMap = DiskMonitorHelper.getKeyMapFromCOP(pConnection, pDiskCop);
			
			PhysicalVolume mPhysicalVolume = new PhysicalVolume();
			
			mPhysicalVolume.setDeviceId((String)mCopKeyMap.get("DeviceID"));
			mPhysicalVolume.setSystemNames((String)mCopKeyMap.get("SystemName"));
			
			if (mPhysicalVolume.retrieve(pConnection)) {
					mPhysicalVolumeID = mPhysicalVolume.getDeviceId();				
			}
			else
				mPhysicalVolumeID = null;
		} finally {
			mLTH.exit(mPhysicalVolumeID);
		}
		
		return mPhysicalVolumeID;
	}
	
	/**
	 * Returns the count from ComplexQuery.sqlUpdate, or 0 with no database call when pValue is
	 * anything other than "0" or "1"; a null pValue throws NullPointerException.
	 */
	public static int changeDetectableAttributeForDiskDrive(DBConnection pConn, String pValue, Integer pIDvalue)
			throws java.sql.SQLException {
		
		int retValue = 0;
			
		/* Update only if required. */
		if (pValue.equals("0") || pValue.equals("1")) {
			Hashtable mParams = new Hashtable();		  
			mParams.put(TResPhysicalVolumeTable.getColumnInfo("DETECTABLE"), pIDvalue.toString());
			// pValue is concatenated into the statement, which the check above limits to 0 or 1,
			// while the device id goes through the bound (?) parameter. Example: pValue "1" and
			// pIDvalue 42 give SET DETECTABLE = 1 WHERE DEVICE_ID = (?) with "42" in the parameter
			// map.
			String mSQL = "UPDATE "
				         + TResPhysicalVolumeTable.getTablename()
				         + " SET "
				         + "DETECTABLE"
				         + " = "
				         + pValue
				         + " WHERE "
				         + "DEVICE_ID"
				         + " = (?)";
			retValue = ComplexQuery.sqlUpdate(pConn, mSQL, mParams);
		}
		return retValue;
	}
}

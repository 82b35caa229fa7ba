package com.ibm.tpc.tape.monitor;

import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.thread.DiskManagerTimeoutException;
import com.ibm.tpc.disk.monitor.CIMIndicationHandler;
import com.ibm.tpc.disk.monitor.HandlingResult;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.TapeCartridge;
import com.ibm.tpc.infrastructure.database.tables.TResStorageSubsystemTable;
import com.ibm.tpc.infrastructure.database.tables.TResTapeCartridgeTable;
import com.ibm.tpc.monitor.eventcorrelator.data.CIMIndicationEvent;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;

import javax.wbem.WBEMException;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.wbem.CloseableIterator;

/**
 * Handles all PhysicalMedia indications.
 */
public class PhysicalMediaIndicationHandler extends CIMIndicationHandler
{
	/** Copyright String */
	public static final String COPYRIGHT = "\n    Licensed Materials - Property of Example Vendor\n    5608-VC4\n    (c) Copyright Example Vendor 2006  All Rights Reserved.\n    US Government Users Restricted Rights - Use, duplication or\n    disclosure restricted by GSA ADP Schedule Contract with\n    Example Vendor.\n"; //$NON-NLS-1$

	/**
	 * CIMOM class name of the top-level system.
	 */
	public static final String GENERIC_CLASS = "CIM_ComputerSystem"; //$NON-NLS-1$

	public PhysicalMediaIndicationHandler(String pIndicationClassname, String pCIMClassname, CIMIndicationEvent pEvent)
	{
		super(pIndicationClassname, pCIMClassname, pEvent);
	}

	/**
	 * Sub-classes must overwrite this with a specific implementation. The default implementation is not inteded to be
	 * used.
	 */
	public HandlingResult handle(LogTraceHelper pLTH, String pProcessID)
	{
		// Returns null; callers that dispatch to this base class directly get no HandlingResult.
		return null;
	}

	/**
	 * Returns the top-level storage system that "contains" the specified IBMTS_PhysicalMedia instance. Finds the
	 * CIM_ComputerSystem instance via CIM_Chassis (System is parent of Chassis) and filters by RegisteredProfile
	 * association.
	 */
	protected CIMInstance getTopLevelSystemInstance(CIMInstance pPhysicalMedia) throws WBEMException,
			DiskManagerTimeoutException
	{
		// Every path out of this method, including the exception thrown below, passes through the
		// finally block, so entry and exit tracing stay paired.
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getTopLevelSystemInstance", new Object[] { pPhysicalMedia }); //$NON-NLS-1$

		CIMInstance mTopLevelSystem = null;

		try
		{
			// Only the first chassis returned is used; further chassis associated with the media
			// are ignored.
			CloseableIterator mChassis = (CloseableIterator) getEvent().getCIMClient().associatorNames(pPhysicalMedia.getObjectPath(),
					"CIM_PackagedComponent", "CIM_Chassis", //$NON-NLS-1$ //$NON-NLS-2$
					"Antecedent", "Dependent", mLTH); //$NON-NLS-1$ //$NON-NLS-2$

			if (mChassis.hasNext())
			{
				CIMObjectPath bChassis = (CIMObjectPath) mChassis.next();

				// test if it has an associated CIM_ComputerSystem
				CloseableIterator bSystems = getEvent().getCIMClient().associators(bChassis,
						"CIM_ComputerSystemPackage", "CIM_ComputerSystem", //$NON-NLS-1$ //$NON-NLS-2$
						"PartComponent", "GroupComponent", false, false, null, //$NON-NLS-1$ //$NON-NLS-2$
						mLTH);

				if (bSystems.hasNext())
				{
					// Only the first system packaged in that chassis is examined.
					CIMInstance bSystem = (CIMInstance) bSystems.next();

					// Is this the top-level CIM_ComputerSystem or is there another one?
					//        check if this CIM_ComputerSystem instance is associated with a RegisteredProfile
					CloseableIterator bRegisteredProfiles = (CloseableIterator) getEvent().getCIMClient().associatorNames(
							bSystem.getObjectPath(), "CIM_ElementConformsToProfile", //$NON-NLS-1$
							"CIM_RegisteredProfile", "ManagedElement", //$NON-NLS-1$ //$NON-NLS-2$
							"ConformantStandard", mLTH); //$NON-NLS-1$

					// A system counts as top level when it conforms to at least one registered
					// profile.
					if (bRegisteredProfiles.hasNext())
					{
						mTopLevelSystem = bSystem;
					}
					else
					{
						//not the top level system?
						//get the associated CIM-ComputerSystems
						bSystems = (CloseableIterator) getEvent().getCIMClient().associators(bSystem.getObjectPath(),
								"CIM_ComponentCS", "CIM_ComputerSystem", //$NON-NLS-1$ //$NON-NLS-2$
								"PartComponent", "GroupComponent", false, //$NON-NLS-1$ //$NON-NLS-2$
								false, null, mLTH);

						// Otherwise the system's CIM_ComponentCS parents are searched, one level
						// only, and the first one that has a registered profile wins.
						for (; bSystems.hasNext();)
						{

							CIMInstance bComputerSystem = (CIMInstance) bSystems.next();
							bRegisteredProfiles = (CloseableIterator) getEvent().getCIMClient().associatorNames(
									bComputerSystem.getObjectPath(), "CIM_ElementConformsToProfile", //$NON-NLS-1$
									"CIM_RegisteredProfile", "ManagedElement", //$NON-NLS-1$ //$NON-NLS-2$
									"ConformantStandard", mLTH); //$NON-NLS-1$

							if (bRegisteredProfiles.hasNext())
							{
								mTopLevelSystem = bComputerSystem;
								break;
							}
						}
					}
				}
			}

			// A missing chassis, a missing system or no profile anywhere all end here as an
			// unchecked exception rather than a null return.
			if (mTopLevelSystem == null)
			{
				throw new RuntimeException("Cannot detect TopLevelComputerSystem"); //$NON-NLS-1$
			}

			return mTopLevelSystem;
		}
		finally
		{
			mLTH.exit(mTopLevelSystem);
		}
	}
	
		/**
		 * Sets DETECTABLE of the storage subsystem with id pIDvalue and returns the update count.
		 * Only "0" and "1" are written into the statement; any other value returns 0 without
		 * touching the database. A null pValue or pIDvalue throws a NullPointerException.
		 */
		public static int changeDetectableAttributeForStorageSystem(DBConnection pConn, String pValue, Integer pIDvalue)
			throws SQLException
		{
			if (!pValue.equals("0") && !pValue.equals("1"))   //$NON-NLS-1$ //$NON-NLS-2$
				return 0;
			Hashtable mParams = new Hashtable();
			// The id value is bound to the single placeholder in the WHERE clause, even though its
			// map key is the column info of DETECTABLE.
			mParams.put(TResStorageSubsystemTable.getColumnInfo("DETECTABLE"), pIDvalue.toString()); //$NON-NLS-1$
			String mSQL = new StringBuffer().append("UPDATE ") //$NON-NLS-1$
					.append(TResStorageSubsystemTable.getTablename()).append(" SET ") //$NON-NLS-1$
					.append("DETECTABLE").append(" = ").append(pValue).append(" WHERE ") //$NON-NLS-1$ //$NON-NLS-2$
					.append("SUBSYSTEM_ID").append(" = (?)").toString(); //$NON-NLS-1$ //$NON-NLS-2$
			return ComplexQuery.sqlUpdate(pConn, mSQL, mParams);
		}  
		

	/**
	 * Returns the cartridge of the first library id, in array order, for which a row is retrieved,
	 * or null. An empty array also yields null.
	 */
	protected static TapeCartridge getPhysicalMedia(DBConnection pConnection, int[] pTapeLibraryIds)
			throws SQLException
	{
		//get the physical media of the first tape library that has one
		for (int i = 0; i < pTapeLibraryIds.length; i++)
		{
			TapeCartridge mResult = new TapeCartridge();
			mResult.setTapeLibraryId(pTapeLibraryIds[i]);
			if (mResult.retrieve(pConnection))
			{
				return mResult;
			}
		}
		//we have not found a physical media
		return null;
	}

	/**
	 * Returns TAPE_LIBRARY_ID once for each cartridge row of the given cartridge's library. The
	 * array holds that one id repeated. For example, three cartridges in library 7 give {7, 7, 7},
	 * and no rows give an empty array, never null.
	 */
	protected static int[] getAffectedPhysicalMedia(DBConnection pConnection, TapeCartridge pPhysicalMedia)
			throws SQLException
	{
		Hashtable mParameters = new Hashtable();
		mParameters.put(TResTapeCartridgeTable.getColumnInfo("TAPE_LIBRARY_ID"), new Integer( //$NON-NLS-1$
				pPhysicalMedia.getTapeLibraryId()).toString());
		String mQueryString = new StringBuffer().append("SELECT ") //$NON-NLS-1$
				.append("TAPE_LIBRARY_ID") //$NON-NLS-1$ 
				.append(" FROM ").append(TResTapeCartridgeTable.getTablename()) //$NON-NLS-1$
				.append(" WHERE ").append("TAPE_LIBRARY_ID").append(" = (?)") //$NON-NLS-1$ //$NON-NLS-2$
				.toString();
		DBResultSet mDbResult = ComplexQuery.sqlQuery(pConnection, mQueryString, mParameters);
		try
		{
			ArrayList mResult = new ArrayList();
			while (mDbResult.next())
			{
				mResult.add(new Integer(mDbResult.getInt(1)));
			}
			int[] mReturn = new int[mResult.size()];
			for (int i = 0; i < mReturn.length; i++)
			{
				mReturn[i] = ((Integer) mResult.get(i)).intValue();
			}
			return mReturn;
		}
		finally
		{
			// closeAll runs even when reading a row fails, so the result set and its statement are
			// not left open on the pooled connection.
			if (mDbResult != null)
			{
				mDbResult.closeAll();
			}
		}
	}

	/**
	 * Returns the CIM_StorageMediaLocation instance for the specified IBMTS_PhysicalMedia instance via
	 * CIM_PhysicalMediaLocation.
	 */
	protected CIMInstance getStorageMediaLocationInstance(CIMInstance pPhysicalMedia) throws WBEMException,
			DiskManagerTimeoutException
	{
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getStorageMediaLocationInstance", new Object[] { pPhysicalMedia }); //$NON-NLS-1$

		CIMInstance mStorageMediaLocation = null;

		try
		{
			CloseableIterator bStorageMediaLocation = (CloseableIterator) getEvent().getCIMClient().associators(pPhysicalMedia.getObjectPath(),
					"CIM_PhysicalMediaLocation", "CIM_StorageMediaLocation", //$NON-NLS-1$ //$NON-NLS-2$
					"PartComponent", "GroupComponent", false, false, null, //$NON-NLS-1$ //$NON-NLS-2$
					mLTH);

			// Returns the first location associated with the media, or null when there is none.
			mStorageMediaLocation = bStorageMediaLocation.hasNext() ? (CIMInstance) bStorageMediaLocation
					.next() : null;

			return mStorageMediaLocation;
		}
		finally
		{
			mLTH.exit(mStorageMediaLocation);
		}
	}
}

package com.ibm.tpc.tape.monitor;

import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.monitor.HandlingResult;
import com.ibm.tpc.disk.monitor.ICIMIndicationHandler;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.TapeCartridge;
import com.ibm.tpc.monitor.eventcorrelator.data.CIMIndicationEvent;

import java.sql.SQLException;

import javax.cim.CIMObjectPath;

/**
 * Handles deletion indications by removing the stored tape cartridge rows of the first managed
 * tape library, in the CIMOM and namespace of the event, that has a cartridge on record.
 */
public class PhysicalMediaDeletionHandler extends PhysicalMediaIndicationHandler implements ICIMIndicationHandler
{
	public static final String COPYRIGHT = "\n    Licensed Materials - Property of Example Vendor\n    5608-VC4\n    (c) Copyright Example Vendor 2006  All Rights Reserved.\n    US Government Users Restricted Rights - Use, duplication or\n    disclosure restricted by GSA ADP Schedule Contract with\n    Example Vendor.\n"; //$NON-NLS-1$

	/**
	 * Registers for instance deletions of CIM_PhysicalMedia; the returned array always has
	 * exactly one entry.
	 */
	public static RegistrationData[] getRegistrationData()
	{

		RegistrationData mR1 = new RegistrationData("CIM_PhysicalMedia", "CIM_InstDeletion"); //$NON-NLS-1$ //$NON-NLS-2$
		return new RegistrationData[] { mR1 };
	}

	public PhysicalMediaDeletionHandler(String pIndicationClassname, String pCIMClassname, CIMIndicationEvent pEvent)
	{
		super(pIndicationClassname, pCIMClassname, pEvent);
	}

	public HandlingResult handle(LogTraceHelper pLTH, String pProcessID)
	{

		// get the ObjectPath of the deleted system
		CIMObjectPath mPhysicalMediaCop = getEvent().getSourceCop();

		// extract the InstanceID of the system
		Object bVal = mPhysicalMediaCop.getKey("InstanceID").getValue(); //$NON-NLS-1$
		// The key values read here come from the event's object path, so the deleted instance
		// itself is never fetched from the CIMOM.
		String mInstanceId = (String) bVal;

		// get the cimom id, namespace, CreationClassName, SystemCreationClassName,
		// SystemName, DeviceID and Tag
		String mCimomId = getEvent().getCIMOM().getServiceId();
		String mNamespace = getEvent().getCIMNameSpace();
		String mCreationClassName = (String) mPhysicalMediaCop.getKey("CreationClassName") //$NON-NLS-1$
				.getValue();
		String mSystemCreationClassName = (String) mPhysicalMediaCop.getKey("SystemCreationClassName").getValue(); //$NON-NLS-1$
		String mSystemName = (String) mPhysicalMediaCop.getKey("SystemName").getValue(); //$NON-NLS-1$
		String mDeviceID = (String) mPhysicalMediaCop.getKey("DeviceID").getValue(); //$NON-NLS-1$
		String mTag = (String) mPhysicalMediaCop.getKey("Tag").getValue(); //$NON-NLS-1$

		//get DataSource
		//get connection to DB
		DBConnection mConnection;
		try
		{
			// The cast assumes the pool hands out DBConnection objects; a different type fails
			// with a ClassCastException before the inner try, so the finally block never runs for
			// it.
			mConnection = (DBConnection) DBConnPoolDataSource.getInstance().getPooledConnection();

			try
			{

				//get all managed Tape Libraries
				int mTapeLibraryIds[] = TapeMonitorHelper.getManagedTapeLibrary(mConnection, mCimomId, mNamespace);
				// get physical media
				TapeCartridge mPhysicalMedia = getPhysicalMedia(mConnection, mTapeLibraryIds);

				// When no managed library has a cartridge on record, nothing is deleted and the
				// method still reports SUCCESS.
				if (mPhysicalMedia != null)
				{
					// get all affected physical media
					int mAffectedPhysicalMedia[] = getAffectedPhysicalMedia(mConnection, mPhysicalMedia);

					// delete the affected physical media
					if (mAffectedPhysicalMedia != null)
					{
						// The bulk delete by TAPE_LIBRARY_ID runs before the single object delete,
						// so by the time delete is called below, the row it refers to may already
						// be gone.
						TapeMonitorHelper.deletePhysicalMedia(mConnection, mAffectedPhysicalMedia);
					}
					try
					{
						// delete the physical media object
						mPhysicalMedia.delete(mConnection);
					}
					catch (Exception e)
					{
						// Any failure of the object delete is rethrown unchecked, so the handler
						// reports no HandlingResult for it; the connection is still closed by the
						// outer finally.
						throw new RuntimeException(e);
					}

				}
			}
			finally
			{
				if (mConnection != null)
				{
					mConnection.close();
				}
			}
		}
		catch (SQLException e)
		{
			// SQLExceptions from the pool, the queries or the bulk delete are likewise rethrown
			// unchecked instead of being turned into a failure result.
			throw new RuntimeException(e);
		}

		return HandlingResult.SUCCESS;
	}

}

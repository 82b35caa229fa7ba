package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.StorageExtent;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Handles the mapping of a SMI-CIM StorageExtent to the tables that contain the
 * volume information. <strong>This mapper is designed to handle class
 * IBMTSDS_ArrayExtent </strong>
 * 
 * @see SMISCIM_StorageExtentToDBMapper
 * @see DBAttributeMapper
 */
public class SMISIBMTSDS_ArrayExtentToDBMapper
		extends SMISCIM_StorageExtentToDBMapper {
	/**
	 * Register for the CIM Class names that this subclass of
	 * SMISCIM_StorageExtentToDBMapper can handle. Provide any specialized
	 * parameter mapping.
	 * 
	 * @return Information regarding the configuration of this mapper.
	 * @see DBAttributeMapper.RegistrationData
	 */
	public static DBAttributeMapper.RegistrationData[] getRegistrationData() {
		// Register for just this specific implementation.
		String mCIMClass;
		String mSMIS;
		String mDeviceType;
		String mAgentVersion;

		mCIMClass = "IBMTSDS_ArrayExtent";
		mSMIS = null;
		mDeviceType = null;
		mAgentVersion = null;
		DBAttributeMapper.RegistrationData mR1 = new RegistrationData(
				mCIMClass, mSMIS, mDeviceType, mAgentVersion);

		return (new RegistrationData[] { mR1 });
	}

	/**
	 * Main interface method that provides the mapping for a storage extent.
	 * This method harvests the array id entry associcated with this extent.
	 * 
	 * @param pConn
	 *            A database connection.
	 * @param pParams
	 *            The attributes of this classname.
	 * @param pScanID
	 *            The scan id associated with this run. (Not used)
	 * @return The result of the persist's call.
	 * @throws SQLException
	 */
	public MapperResult persist(DBConnection pConn, Hashtable pParams,
			String pScanID) throws SQLException {
		final String mMethod = "persist(DBConnection pConn, Hashtable pParams, String pScanID)"; //$NON-NLS-1$
		logEntry(getClass().getName(), mMethod, new Object[] { pConn, pParams,
				pScanID });

		String mDeviceID = (String) pParams.get("ref_device_id");//$NON-NLS-1$
		String mSubsystemID = (String) pParams.get("ref_toplevelsystem_id");//$NON-NLS-1$
		String mArrayDeviceID = (String) pParams.get("deviceid"); //$NON-NLS-1$
		// For "IBM.2107-7520781-A1" this gives "A1"; if the last '-' is not followed by 'A', it is
		// null and nothing is updated.
		String mNewArrayID = getArrayID(mArrayDeviceID);

		MapperResult mReturnResult = new MapperResult();

		// These three values are required to make the appropriate update.
		if ((mDeviceID != null) && (mSubsystemID != null)
				&& (mNewArrayID != null)) {
			// All attributes required to perform a create or an update
			// are present.
			StorageExtent mRank = new StorageExtent();
			mRank.setDeviceId(mDeviceID);
			// This throws NumberFormatException when the subsystem id is not numeric. It sits
			// outside the try block, so the exception propagates.
			mRank.setSubsystemId(Integer.parseInt(mSubsystemID));
			// The key reference is added before the lookup, so callers get it even when the row is
			// missing or already holds this array id.
			mReturnResult.addKeyReference("ref_dsarray_deviceid", //$NON-NLS-1$
					mArrayDeviceID);

			try {
				// Only an existing extent row is updated. If no row is found, nothing is created.
				if (mRank.retrieve(pConn) == true) {
					String mArrayIDs = mRank.getArrayIds();
					Vector mArrayIDsVector = new Vector();
					if (mArrayIDs != null) {
						// Convert the string into a vector.
						mArrayIDsVector = processArrayvalues(mArrayIDs);
					}

					// Put the discovered array id into the vector, if it
					// does not already exist
					for (int i = 0; i < mArrayIDsVector.size(); i++) {
						String mOneArrayIDElement = ((String) mArrayIDsVector
								.elementAt(i)).trim();
						// Array ids are compared trimmed and ignoring case, so no duplicate is
						// appended.
						if (mOneArrayIDElement.equalsIgnoreCase(mNewArrayID)) {
							// The ID has already been recorded.
							return (mReturnResult);
						}
					}

					// If we made it this far, then the ID has not
					// been recorded yet. Let's record it.
					mArrayIDsVector.add(mNewArrayID);
					// Vector.toString stores the list in bracketed, comma-separated form, for
					// example "[A1, A2]". processArrayvalues must accept that format on the next
					// read.
					mArrayIDs = mArrayIDsVector.toString();

					// Make only the appropriate change to this record.
					StorageExtent mOnlyUpdatedColumns = new StorageExtent();
					// Key
					mOnlyUpdatedColumns.setDeviceId(mDeviceID);
					mOnlyUpdatedColumns.setSubsystemId(Integer
							.parseInt(mSubsystemID));
					// Updated field
					mOnlyUpdatedColumns.setArrayIds(mArrayIDs);
					// Update
					mOnlyUpdatedColumns.update(pConn);
				}
			} catch (Exception ex) {
				/*
				 * It may turn out that due to construction and loading nuances
				 * that the associated classes need to be defined, however the
				 * objects have not been discovered & loaded yet. Should that
				 * happen, an exception will occur and this extent is simply
				 * skipped.
				 */
			}
		}

		logExit(getClass().getName(), mMethod, mReturnResult);

		return (mReturnResult);
	}

	/**
	 * Extracts the "main" portion of the array id.<br>
	 * Example: "IBM.2107-7520781-A1" would return "A1"
	 * 
	 * @param pDeviceID The id to extract the array id from.
	 * @return A short version (just "A#") of the array id.
	 */
	private String getArrayID(String pDeviceID) {
		String mArrayNumber = null;

		if (pDeviceID != null) {
			// A missing '-' gives a position of 0, and a trailing '-' gives a position equal to
			// the length; both are rejected before charAt is called.
			int mArrayNumberPos = pDeviceID.lastIndexOf('-') + 1;
			if ((mArrayNumberPos > 0) && (mArrayNumberPos < pDeviceID.length())
					&& (pDeviceID.charAt(mArrayNumberPos) == 'A')) {
				mArrayNumber = pDeviceID.substring(mArrayNumberPos);
			}
		}
		return (mArrayNumber);
	}

	public static final String COPYRIGHT = "\n    Licensed Materials - Property of Example Vendor\n    5608-TPC\n    (c) Copyright Example Vendor 2005  All Rights Reserved.\n    US Government Users Restricted Rights - Use, duplication or\n    disclosure restricted by GSA ADP Schedule Contract with\n    Example Vendor.\n";

}

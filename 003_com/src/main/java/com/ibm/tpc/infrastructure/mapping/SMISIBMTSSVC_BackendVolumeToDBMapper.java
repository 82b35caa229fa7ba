package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.PhysicalVolume;
import com.ibm.tpc.infrastructure.database.objects.StorageExtent;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Persists SVC backend volumes as storage extents; SSD backends also get a physical volume row,
 * plus mirror extent and VDisk-to-MDisk rows when those are present.
 */
public class SMISIBMTSSVC_BackendVolumeToDBMapper extends SMISCIM_StorageExtentToDBMapper {

	/**
	 * Compared against the second comma-separated field of otheridentifyinginfo.
	 */
	private static final String SVC_SOLID_STATE_DISK = "6";

	public static final String sOTHERIDENTIFYINGINFO = "otheridentifyinginfo";

	/* Map data related for an SSD device */
	class SMISIBMTSSVC_BackendSSDVolumeToPhysicalVolumeDBMapper extends SMISCIM_DiskDriveToDBMapper {

		/**
		 * parameter denoting wether device is an SSD device or not
		 */
		public static final String sIS_SOLID_STATE = "is_solid_state";
		public static final String sCAPACITY = "capacity";

		/**
		 * Disk type value written to the physical volume for an SSD; it differs from the SVC
		 * marker above.
		 */
		private static final String SOLID_STATE_DISK = "4";
		
		/**
		 * Simple Constructor.
		 */
		public SMISIBMTSSVC_BackendSSDVolumeToPhysicalVolumeDBMapper() {
			super();
			m_htAttribToMapperInfo.put(sIS_SOLID_STATE, new MapperInfo(PhysicalVolume.getColumnInfo("IS_SOLID_STATE")));
			m_htAttribToMapperInfo.put(sCAPACITY, new MapperInfo(PhysicalVolume.getColumnInfo("CAPACITY")));
			// Discovered time is filled in by the specialized mapping kind 2, not from the CIM
			// parameters.
			addSpecializedMapping(PhysicalVolume.getColumnInfo("DISCOVERED_TIME"), 2);
		}

		/**
		 * <p><b>Purpose:</b>Overwrite function persist of DBAttributeMapper.</p>
		 * @param pConn an open database connection
		 * @param pParams a Hashtable with all fields including references
		 * @param pScanID the scanid of this scan decribed as string
		 * @return MapperResult
		 * @throws SQLException
		 */
		public MapperResult persist(DBConnection pConn, Hashtable pParams, String pScanID)
				 				  		throws SQLException {
			logEntry(getClass().getName(), "persist(DBConnection pConn, Hashtable pParams, String pScanID)", new Object[]{pConn, pParams, pScanID});

			// These fixed values are written into the caller's table, so they are still present
			// after this method returns.
			pParams.put("IS_SOLID_STATE", "1");
			pParams.put("DISK_TYPE", SOLID_STATE_DISK);
			pParams.put("STORAGE_SYSTEM_TYPE", "21");

			// the name of the physical volume is the element name
			pParams.put("NAME", "" + pParams.get("elementname"));

			// The name is built with string concatenation, so a missing element name is stored as
			// the text "null".
			MapperResult result = super.persist(pConn, pParams, pScanID);

			logExit(getClass().getName(), "persist(DBConnection pConn, Hashtable pParams, String pScanID)", result);
			return result;
		}

	}

	/**
	 * <p><b>Purpose:</b> Returns an array of RegistrationData for all classes
	 *                    the mapper is responsible to map.</p>
	 * @return RegistrationData[]
	 * @see com.ibm.tpc.infrastructure.mapping.DBAttributeMapper.RegistrationData
	 */
	public static DBAttributeMapper.RegistrationData[] getRegistrationData() {
		String   mCIMClass           = "IBMTSSVC_BackendVolume";
		String   mSMIS               = null;
		String   mDeviceType         = null;
		String   mAgentVersion       = null;

		DBAttributeMapper.RegistrationData mR1 = new DBAttributeMapper.RegistrationData(mCIMClass, mSMIS, mDeviceType, mAgentVersion);

		return new DBAttributeMapper.RegistrationData[]{mR1};
	}

	/**
	 * Constructor.
	 */
	public SMISIBMTSSVC_BackendVolumeToDBMapper() {
		super();
		// Links the extent to the row produced by the backend controller mapper under this key.
		m_htAttribToMapperInfo.put("ref_backendcontroller_id", new MapperInfo(StorageExtent.getColumnInfo("BACKEND_CONTROLLER_ID")));
		m_htAttribToMapperInfo.put("mode", new MapperInfo(StorageExtent.getColumnInfo("MODE")));
		m_htAttribToMapperInfo.put("nativestatus", new MapperInfo(StorageExtent.getColumnInfo("NATIVE_STATUS")));
		// Both the derived-value conversion and the mapping for free capacity are removed, so this
		// extent never writes FREE_CAPACITY.
		m_dataConverter.removeCalculationDataConversion("freecapacity");
		m_htAttribToMapperInfo.remove("freecapacity");
		m_htAttribToMapperInfo.put("slotlocation", new MapperInfo(StorageExtent.getColumnInfo("SLOT_LOCATION")));
		m_htAttribToMapperInfo.put("nodeid", new MapperInfo(StorageExtent.getColumnInfo("NODE_ID")));
		m_htAttribToMapperInfo.put("nodename", new MapperInfo(StorageExtent.getColumnInfo("NODE_NAME")));
	}

	/**
	 * Persists the backend volume as storage extent. Solid state backend
	 * volumes are additionally persisted as physical volume; mirror extent
	 * and VDisk to MDisk relations are persisted when present.
	 *
	 * @see com.ibm.tpc.infrastructure.mapping.DBAttributeMapper#persist(com.ibm.tpc.infrastructure.database.DBConnection, java.util.Hashtable, java.lang.String)
	 */
	public MapperResult persist(DBConnection pConn, Hashtable pParams, String pScanID) throws SQLException {
		logEntry(getClass().getName(), "persist(DBConnection pConn, Hashtable pParams, String pScanID)", new Object[]{pConn, pParams, pScanID});

		// use the element name as display name
		String mElementName = (String)pParams.get("elementname");
		// The display name is stored under its lowercase key so the attribute lookup finds it.
		if ( mElementName != null ) {
			pParams.put(("DISPLAY_NAME").toLowerCase(), mElementName);
		}

		boolean isSSD = false;

		String mOtherIdentifyingInfo = (String)pParams.get(sOTHERIDENTIFYINGINFO);
		// A null or empty value leaves IS_VIRTUAL unset and keeps isSSD false.
		if ( mOtherIdentifyingInfo != null && mOtherIdentifyingInfo.length() != 0) {
			//The string is seperated by ",", but also has leading and trailing
			//"[" and "]", which is being stripped
			if(mOtherIdentifyingInfo.startsWith("[")){
				mOtherIdentifyingInfo = mOtherIdentifyingInfo.substring(1);
			}
			if(mOtherIdentifyingInfo.endsWith("]")){
				mOtherIdentifyingInfo = mOtherIdentifyingInfo.substring(0,mOtherIdentifyingInfo.length()-1);
			}
			mOtherIdentifyingInfo = mOtherIdentifyingInfo.trim();
			// This split needs a comma followed by a space. For example, "[a, 6, b]" becomes
			// {"a","6","b"}, which marks the volume as an SSD. At least three fields are needed.
			String[] mInfo = mOtherIdentifyingInfo.split(", ");
			if (mInfo.length > 2 && mInfo[1].equalsIgnoreCase(SVC_SOLID_STATE_DISK)){
				isSSD = true;
				pParams.put("IS_VIRTUAL", "0");
			}else{
				pParams.put("IS_VIRTUAL", "1");
			}
		}

		MapperResult mReturnResult = null;

		String refStorageVolume = null;
		// The storage volume reference is removed while the extent is saved and is put back
		// afterwards for the mirror extent mapper.
		if(pParams.containsKey("ref_mirrorextent_id")){
			// the extent is associated with the mirror extent instead,
			// so the storage volume reference is removed while persisting it
			refStorageVolume = (String)pParams.remove("ref_storagevolume_id");
		}

		//
		// save the extent
		//////////////////
		Object opStatusOriginal = pParams.get("operationalstatus");
		// The superclass persist can rewrite operationalstatus, so the original value is captured
		// first.
		mReturnResult = super.persist(pConn, pParams, pScanID);

		if(isSSD){
			///////////////
			// set key of extent as reference of physical volume
			//
			Hashtable mAllRows = mReturnResult.getAllRows();
			// The generated extent ID is read from the row that was just written and becomes the
			// physical volume's reference.
			Object mExtID = ((Hashtable) mAllRows.get(StorageExtent.getTablename())).get(StorageExtent.getColumnInfo("STORAGE_EXTENT_ID"));
			pParams.put("ref_storageextent_id", (String) mExtID);

			///////////////////////
			// restore the operational status as it was before persisting the extent
			if (opStatusOriginal != null) {
				// The physical volume mapper needs the original status, not the value left behind
				// by the extent persist.
				pParams.put("operationalstatus", opStatusOriginal);
			}

			DBAttributeMapper mapper = new SMISIBMTSSVC_BackendSSDVolumeToPhysicalVolumeDBMapper();
			// The result is discarded, so physical volume rows are not added to the returned
			// result.
			mapper.persist(pConn, pParams, pScanID);
		}

		//
		// write referenced mirror extent
		//
		if ( refStorageVolume != null ) {
			// Store the stripped out storagevolume_id
			pParams.put("ref_storagevolume_id", refStorageVolume);
		}

		Hashtable mAllRows = mReturnResult.getAllRows();
		// This assumes the superclass always returns a storage extent row; the cast fails if the
		// ID is not a String.
		String mExtID = (String) ((Hashtable) mAllRows.get(StorageExtent.getTablename())).get(StorageExtent.getColumnInfo("STORAGE_EXTENT_ID"));
		if ( pParams.containsKey("ref_mirrorextent_id") )
		{
			pParams.put("ref_storageextent_id", mExtID);
			SMISIBMTSSVC_MirrorExtentToDBMapper mMapper = new SMISIBMTSSVC_MirrorExtentToDBMapper();
			mReturnResult.addMapperResult(mMapper.persist(pConn, pParams, pScanID));
		}

		/*
		 * Persist the Vdisk to Mdisk relation
		 */
		String mVdiskIDs = (String) pParams.get("vdiskids");
		String mVdiskCounts = (String) pParams.get("counts");
		if (mVdiskIDs != null && mVdiskCounts != null ){
			/*
			 * Get the required values - VDisk(/StorageVolume).id and
			 * VDisk(/StorageVolume).count and StorageExtent.id
			 */
			Vector mVdiskIDsVector = processArrayvalues(mVdiskIDs);
			Vector mVdiskCountsVector = processArrayvalues(mVdiskCounts);

			// The relations are written only when the IDs and counts pair up one-to-one; a size
			// mismatch skips all of them.
			if ( mVdiskIDsVector.size() > 0
					&& mVdiskIDsVector.size() == mVdiskCountsVector.size() ){
				DBAttributeMapper mapperVol2Ext = new SMISIBMTSSVC_StorageVolumeBackendVolumeViewToDBMapper();
				// Each relation is in its own try block, so one failing VDisk does not stop the
				// others or the extent persist.
				for ( int i=0; i < mVdiskIDsVector.size(); i++ ){
					try{
						Hashtable mVol2ExtParams= new Hashtable();
						mVol2ExtParams.put("ref_storageextent_id", mExtID);
						mVol2ExtParams.put("storagevolumeid", mVdiskIDsVector.elementAt(i));
						mVol2ExtParams.put("count", mVdiskCountsVector.elementAt(i));
						//Pass the top level system
						mVol2ExtParams.put("ref_toplevelsystem_id",  (String)pParams.get("ref_toplevelsystem_id"));
						mVol2ExtParams.put("ref_serviceurl",  (String)pParams.get("ref_serviceurl"));
						mVol2ExtParams.put("ref_namespace",  (String)pParams.get("ref_namespace"));
						mapperVol2Ext.persist(pConn, mVol2ExtParams, pScanID);
					} catch (Exception e){
						// failures of this relation are logged and ignored
						logException("SMISIBMTSSVC_BackendVolumeToDBMapper", "persistVDisk2Mdisk", e,
								"An exception occured while persisting Vdisk2Mdisk Data, exception will be ignored to continue steps.");
					}
				}
			}
		}

		logExit(getClass().getName(), "persist(DBConnection pConn, Hashtable pParams, String pScanID)", mReturnResult);
		return mReturnResult;
	}
}

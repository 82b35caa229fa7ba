package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.objects.Node;
import com.ibm.tpc.infrastructure.database.objects.TapeDrive;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Maps CIM_TapeDrive and CIM_MediaAccessDevice onto tape drive rows, and persists a parent node
 * row first when no node ID is supplied.
 */
public class SMIS11CIM_TapeDriveToDBMapper extends DBAttributeMapper {
	public static final String COPYRIGHT = "\n    Licensed Materials - Property of Example Corp.\n    5608-TPC\n    (c) Copyright Example Corp. 2005  All Rights Reserved.\n    US Government Users Restricted Rights - Use, duplication or\n    disclosure restricted by GSA ADP Schedule Contract with\n    Example Corp.\n";

	public static final String sPERMANENTADDRESS = "permanentaddress";
	public static final String sNAME = "name";
	public static final String sNAMEFORMAT = "nameformat";
	public static final String sDISPLAYICONNAME = "displayiconname";
	public static final String sSCSISUPPORTED = "scsisupported";
	public static final String sPLATFORMTYPE = "platformtype";
	public static final String sRNIDTYPE = "rnidtype";
	public static final String sTAPELIBRARYID = "ref_toplevelsystem_id";
	public static final String sSYSTEMNAME = "systemname";
	public static final String sDEVICEID = "deviceid";
	public static final String sOPERATIONALSTATUS = "operationalstatus";
	public static final String sNEEDSCLEANING = "needscleaning";
	public static final String sMOUNTCOUNT = "mountcount";
	public static final String sAVAILABILITY = "availability";
	public static final String sPOWERONHOURS = "poweronhours";
	public static final String sTOTALPOWERONHOURS = "totalpoweronhours";
	public static final String sELEMENTNAME = "elementname";
	public static final String sFIRMWARE_VERSION = "firmware_version";
	public static final String sCREATIONCLASSNAME = "creationclassname";
	public static final String sSYSTEMCREATIONCLASSNAME = "systemcreationclassname";
	public static final String sDISPLAYNAME = "displayname";
	public static final String sDISPLAYNAME_SHORTEN = "displayname_shorten";
	public static final String sNODE_ID ="ref_node_id";
	public static final String sLIBRARYID = "ref_toplevelsystem_id";
	public static final String sLOCATIONID = "ref_tape_location_id";

	/**
	 * register data
	 */
	public static DBAttributeMapper.RegistrationData[] getRegistrationData() {
		String mCIMClass = "CIM_TapeDrive";
		String mSMIS = null;
		String mDeviceType = "GENERIC_TAPE_LIBRARY";
		String mAgentVersion = null;
		DBAttributeMapper.RegistrationData mR1 =
			new DBAttributeMapper.RegistrationData(mCIMClass, mSMIS, mDeviceType, mAgentVersion);

		// Both CIM classes share the device type and the null SMI-S and agent version values, so
		// one mapper handles either class.
		mCIMClass = "CIM_MediaAccessDevice";
		DBAttributeMapper.RegistrationData mR2 =
			new DBAttributeMapper.RegistrationData(mCIMClass, mSMIS, mDeviceType, mAgentVersion);
		return new DBAttributeMapper.RegistrationData[] { mR1, mR2 };
	}

	/**
	 * Writes the node row that a tape drive points to; its key is NAME together with NAME_FORMAT.
	 */
	protected class NodeMapper extends DBAttributeMapper {
		public NodeMapper() { // build up our attribute to database column mappings

			mapperVersion = 2;

			//make sure these mappers don't have the same name+format
			//or else they will write to the same record.
			// handle primary and foreign keys

			ColumnInfo mNameFormatInfo = Node.getColumnInfo("NAME_FORMAT");
			// NAME_FORMAT is part of the node key, so two nodes with the same name but different
			// formats are stored as separate rows.
			mNameFormatInfo.setIsPrimaryKey();
			// the name format is an enumeration converted from its friendly name
			m_dataConverter.addSimpleDataConversion(sNAMEFORMAT, "Name_Format");
			m_htAttribToMapperInfo.put(sNAMEFORMAT, new MapperInfo(mNameFormatInfo));
						
			// add simple data mappings
			m_htAttribToMapperInfo.put(sDISPLAYNAME, new MapperInfo(Node.getColumnInfo("DISPLAY_NAME")));

			m_htAttribToMapperInfo.put(sDISPLAYICONNAME, new MapperInfo(Node.getColumnInfo("DISPLAY_ICON_TYPE")));

			// handle operational status, unique part. Common part is handled in
			// the parent entity persist
			m_htAttribToMapperInfo.put(sOPERATIONALSTATUS, new MapperInfo(Node.getColumnInfo("OPERATIONAL_STATUS")));
			// The key is stored in lower case, because the outer persist writes the consolidated
			// status under the lower-cased name.
			m_htAttribToMapperInfo.put("CONSOLIDATED_STATUS".toLowerCase(), new MapperInfo(Node.getColumnInfo("CONSOLIDATED_STATUS")));
			
			// add reference mappers
			m_htAttribToMapperInfo.put(sLIBRARYID, new MapperInfo(Node.getColumnInfo("TAPE_LIBRARY_ID")));
						
			ColumnInfo mNameColumn = Node.getColumnInfo("NAME");
			mNameColumn.setIsPrimaryKey();
			MapperInfo mNameMapperInfo = new MapperInfo(mNameColumn);

			ColumnInfo mNodeIdColumn = Node.getColumnInfo("NODE_ID");
            mNodeIdColumn.setAutoGenerated();
			// The permanent address fills the node NAME key column; in version 2, NODE_ID is
			// produced by a specialized mapping instead of being derived from the name.
			m_htAttribToMapperInfo.put(sPERMANENTADDRESS, mNameMapperInfo);
			
			if (mapperVersion == 1) {
				mNameMapperInfo.setDerivedColumn(mNodeIdColumn);
			} else {
				// v2 specialized mappings				 
				this.addSpecializedMapping(mNodeIdColumn, 3);
				
				 
				this.addSpecializedMapping(Node.getColumnInfo("UPDATE_TIMESTAMP"), 2);
				this.addSpecializedMapping(Node.getColumnInfo("DETECTABLE"), 1);
			}
		}

		/**
		 * fill node defaults and derive the node name, then persist the node
		 * 
		 * @param pConn
		 * @param pParams
		 * @param pScanID
		 * @return MapperResult
		 */
		@Override
		public MapperResult persist(DBConnection pConn, Hashtable pParams, String pScanID) throws SQLException {
			logEntry(getClass().getName(),"persist(DBConnection pConn, Hashtable pParams, String pScanID)", new Object[]{pConn,pParams,pScanID});

			String mDn = (String) pParams.get("displayname");	
			if (mDn != null){
				// The shortened display name keeps at most the first 64 characters; a 70-character
				// name loses its last 6. The full display name is left in place.
				if(mDn.length() > 64){
					mDn = mDn.substring(0, 64);
				}
				pParams.put(sDISPLAYNAME_SHORTEN, mDn);
			}
			// convert other specialized values
			String scsiSupported = (String) pParams.get(sSCSISUPPORTED);
			// The SCSI, platform and RNID types, and FC_WWN as the name format, are only defaults.
			// Values already present in pParams are kept.
			if (scsiSupported == null) {
				pParams.put(sSCSISUPPORTED, "1");
			}
			String platformType = (String) pParams.get(sPLATFORMTYPE);
			if (platformType == null) {
				pParams.put(sPLATFORMTYPE, "1");
			}
			String rnidType = (String) pParams.get(sRNIDTYPE);
			if (rnidType == null) {
				pParams.put(sRNIDTYPE, "1");
			}
			
			String nameFormat = (String) pParams.get(sNAMEFORMAT);
			if (nameFormat == null) 
				pParams.put(sNAMEFORMAT,"FC_WWN");
						
			// Node name and name format calculation depends on permanent address format
			String name = (String) pParams.get(sPERMANENTADDRESS);
			Vector mOtherIdentifyingInfo = processArrayvalues((String) pParams.get("otheridentifyinginfo"));
			Vector mIdentifyingDescriptions = processArrayvalues((String) pParams.get("identifyinginfodescriptions"));
			// Both identifying-info arrays must be non-empty. They are matched by position, so a
			// "WWNN" description at index i takes the name from index i of the other array.
			if (mIdentifyingDescriptions != null && !mIdentifyingDescriptions.isEmpty()
					&& mOtherIdentifyingInfo != null && !mOtherIdentifyingInfo.isEmpty()) {
				for (int i = 0; i < mIdentifyingDescriptions.size(); i++) {
					String description = (String) mIdentifyingDescriptions.elementAt(i);
					// If several entries say "WWNN", the last one wins. If the info array is
					// shorter than the descriptions, elementAt throws.
					if (description.equalsIgnoreCase("WWNN")) {
						pParams.put(sNAMEFORMAT, "FC_WWN");
						name = ((String) mOtherIdentifyingInfo.elementAt(i)).trim();
					}
				}
			}
									
			// Names are upper-cased before persisting, so the same address in different case
			// matches a single node row.
			if (name != null) 
				pParams.put(sPERMANENTADDRESS, name.toUpperCase());
			
			// do the persist
			MapperResult mNodeMapperResult = super.persist(pConn, pParams, pScanID);

			// add reference so foreign keys can be set from this result
			
			mNodeMapperResult.addKeyReference(sNODE_ID, Node.getColumnInfo("NODE_ID"));
			
			logExit(getClass().getName(),"persist(DBConnection pConn, Hashtable pParams, String pScanID)", mNodeMapperResult);
			// return the mapper result
			return mNodeMapperResult;
		}
	}

	public SMIS11CIM_TapeDriveToDBMapper() {
		// build up our attribute to database column mappings

		mapperVersion = 2;

		// handle primary and foreign keys

		ColumnInfo mLibraryIDInfo = TapeDrive.getColumnInfo("TAPE_LIBRARY_ID");
		mLibraryIDInfo.setIsPrimaryKey();
		// this is a foreign key.
		m_htAttribToMapperInfo.put(sLIBRARYID, new MapperInfo(mLibraryIDInfo));		
		
		ColumnInfo mDeviceIDInfo = TapeDrive.getColumnInfo("DEVICE_ID");
		mDeviceIDInfo.setIsPrimaryKey();
		MapperInfo mDeviceIDMapperInfo = new MapperInfo(mDeviceIDInfo);
				
		ColumnInfo mDriveIdColumn = TapeDrive.getColumnInfo("TAPE_DRIVE_ID");
        mDriveIdColumn.setAutoGenerated();
        
		m_htAttribToMapperInfo.put(sDEVICEID, mDeviceIDMapperInfo);		
		
		// handle simple attributes
		m_htAttribToMapperInfo.put(sOPERATIONALSTATUS, new MapperInfo(TapeDrive.getColumnInfo("OPERATIONAL_STATUS")));
		
		m_htAttribToMapperInfo.put(sMOUNTCOUNT, new MapperInfo(TapeDrive.getColumnInfo("MOUNT_COUNT")));
		
		m_htAttribToMapperInfo.put(sAVAILABILITY, new MapperInfo(TapeDrive.getColumnInfo("AVAILABILITY")));
				
		m_htAttribToMapperInfo.put(sPOWERONHOURS, new MapperInfo(TapeDrive.getColumnInfo("POWER_ON_HOURS")));
		
		m_htAttribToMapperInfo.put(sTOTALPOWERONHOURS, new MapperInfo(TapeDrive.getColumnInfo("TOTAL_POWER_ON_HOURS")));
		
		m_htAttribToMapperInfo.put(sELEMENTNAME, new MapperInfo(TapeDrive.getColumnInfo("ELEMENT_NAME")));
		 
		// handle Boolean types
		m_dataConverter.addSimpleDataConversion(sNEEDSCLEANING, "Boolean");
		m_htAttribToMapperInfo.put(sNEEDSCLEANING, new MapperInfo(TapeDrive.getColumnInfo("NEEDS_CLEANING")));
		
		m_htAttribToMapperInfo.put(sFIRMWARE_VERSION, new MapperInfo(TapeDrive.getColumnInfo("FIRMWARE_VERSION")));		
		
		m_htAttribToMapperInfo.put(sNODE_ID, new MapperInfo(TapeDrive.getColumnInfo("NODE_ID")));
		
		m_htAttribToMapperInfo.put(sLOCATIONID, new MapperInfo(TapeDrive.getColumnInfo("LOCATION_ID")));

		// display name
		m_htAttribToMapperInfo.put(sDISPLAYNAME, new MapperInfo(TapeDrive.getColumnInfo("DISPLAY_NAME")));
		
		if (mapperVersion == 1) {  
			mDeviceIDMapperInfo.setDerivedColumn(mDriveIdColumn);
			m_htAttribToMapperInfo.put(sCREATIONCLASSNAME, new MapperInfo(TapeDrive.getColumnInfo("CREATION_CLASS_NAME_ID")));	             
			
			m_htAttribToMapperInfo.put(sSYSTEMCREATIONCLASSNAME, new MapperInfo(TapeDrive.getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")));
			
			m_htAttribToMapperInfo.put(sSYSTEMNAME, new MapperInfo(TapeDrive.getColumnInfo("SYSTEM_NAMES_ID")));    
		} else {
			// v2 specialized mappings			
			this.addSpecializedMapping(mDriveIdColumn, 3);			
			this.addSpecializedMapping(TapeDrive.getColumnInfo("UPDATE_TIMESTAMP"), 2);
			this.addSpecializedMapping(TapeDrive.getColumnInfo("DETECTABLE"), 1);
						 
			this.addSpecializedMapping(sCREATIONCLASSNAME, TapeDrive.getColumnInfo("CREATION_CLASS_NAME_ID"), 4);
						
			this.addSpecializedMapping(sSYSTEMCREATIONCLASSNAME, 
					TapeDrive.getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"),
					4);
						
			// SYSTEM_NAMES_ID uses specialized mapping kind 5, while the two creation class name
			// columns use kind 4.
			this.addSpecializedMapping(sSYSTEMNAME, 
									TapeDrive.getColumnInfo("SYSTEM_NAMES_ID"),
									5);	
		}
	}

	/**
	 * convert the status and display name, build the parent node if needed
	 * and persist the tape drive
	 * 
	 * @param pConn
	 * @param pParams
	 * @param pScanID
	 * @return MapperResult
	 */
	@Override
	public MapperResult persist(DBConnection pConn, Hashtable pParams, String pScanID) throws SQLException {
		logEntry(getClass().getName(),"persist(DBConnection pConn, Hashtable pParams, String pScanID)", new Object[]{pConn,pParams,pScanID});
		String opstatus = (String) pParams.get(sOPERATIONALSTATUS);
		if (opstatus != null) {
			// OPERATIONALSTATUS arrives as an array string and is replaced by a single bit value.
			// If the conversion gives null, the key is removed rather than left in array form.
			Vector opArray = processArrayvalues(opstatus);
			opstatus = DBConstants.convertOperationalstatusArrayToBitValue(opArray);
			if (opstatus != null){
				pParams.put(sOPERATIONALSTATUS, opstatus);
			}
			else{
				pParams.remove(sOPERATIONALSTATUS);
			}	
			// The consolidated status is computed from the same parsed array. It is stored only
			// for the node mapper to pick up, since the drive mapper has no column for it.
			opstatus = DBConstants.convertOperationalstatusArrayToConsolidatedValue(opArray);
			if (opstatus != null){
				pParams.put("CONSOLIDATED_STATUS".toLowerCase(), opstatus);
			}
		}

		// display name
		if (pParams.get(sDISPLAYNAME) == null) {
			String mDisplayName = (String) pParams.get(sELEMENTNAME);
			if (mDisplayName == null) {
				mDisplayName = (String) pParams.get("caption");
			}
			if (mDisplayName == null) {
				mDisplayName = (String) pParams.get("description");
			}
			if (mDisplayName == null) {
				mDisplayName = (String) pParams.get("ref_toplevelsystem_name");
			}
			pParams.put(sDISPLAYNAME, mDisplayName);
		}		

		// if the parent node ID is already set, only this mapper is run;
		// otherwise the parent node is persisted first with a sub-node mapper
		MapperResult mResult = new MapperResult();
		if (pParams.get(sNODE_ID) == null) {

			// no parent node ID was specified,
			// so we must build the parent node relationship
			String bSCSI = (String) pParams.get("SCSI");
			// This looks up key "SCSI" in upper case, unlike the other keys, which are lower case.
			// A true value appends " (SCSI)" to the display name that both the node and the drive
			// will use.
			if (bSCSI != null && bSCSI.equalsIgnoreCase("true")) {
				String mDN = (String) pParams.get(sDISPLAYNAME) + " (SCSI)";
				pParams.put(sDISPLAYNAME, mDN);
			}

			// The node reuses the drive's device ID as its name. This overwrites any permanent
			// address and name format already in pParams, which affects the later drive persist as
			// well.
			pParams.put(sPERMANENTADDRESS, pParams.get(sDEVICEID));
			// the node is named by the device ID, so use the "other" name format
			pParams.put(sNAMEFORMAT, "other");
			// build sub-node mapper
			NodeMapper mapper = new NodeMapper();
			mResult = mapper.persist(pConn, pParams, pScanID);
			// The node's key references, including ref_node_id, are copied into pParams so that
			// super.persist below fills the drive's NODE_ID column. That is why the node is
			// persisted first.
			pParams.putAll(mResult.getKeyReferences());
		} // end building parent node

		// do the actual persist
		mResult.addMapperResult(super.persist(pConn, pParams, pScanID));

		// add reference so foreign keys can be set from this result
		mResult.addKeyReference("ref_device_id", TapeDrive.getColumnInfo("DEVICE_ID"));
		// Callers get the device and system-names keys for foreign keys. When the node was built
		// here, the result also carries the node's references.
		mResult.addKeyReference("ref_system_names_id", TapeDrive.getColumnInfo("SYSTEM_NAMES_ID"));
				
		logExit(getClass().getName(),"persist(DBConnection pConn, Hashtable pParams, String pScanID)", mResult);
		// return the mapper result
		return mResult;
	}
}

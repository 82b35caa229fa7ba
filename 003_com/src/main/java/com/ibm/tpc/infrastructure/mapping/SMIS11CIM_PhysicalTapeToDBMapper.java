/*
 * Maps the attributes of a CIM_PhysicalTape instance onto TapeCartridge table columns. The
 * registration data ties this mapper to that CIM class for the generic tape library device type.
 * The constructor fills the inherited attribute-to-column table and the data converter. persist
 * unwraps a bracketed physical label, hands the parameters to the base persist, and then adds a
 * "ref_cartridge_tag" key reference to the TAG column so that later mappers can set foreign keys
 * from the result.
 */
package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.TapeCartridge;

import java.sql.SQLException;
import java.util.Hashtable;

public class SMIS11CIM_PhysicalTapeToDBMapper extends DBAttributeMapper {
	public static final String COPYRIGHT = "\n    Licensed Materials - Property of Example Corp.\n    5608-TPC\n    (c) Copyright Example Corp. 2005  All Rights Reserved.\n    US Government Users Restricted Rights - Use, duplication or\n    disclosure restricted by GSA ADP Schedule Contract with\n    Example Corp.\n";

	public static final String sTAG = "tag";
	public static final String sCREATIONCLASSNAME = "creationclassname";
	public static final String sCAPACITY = "capacity";
	public static final String sMEDIATYPE = "mediatype";
	public static final String sCLEANERMEDIA = "cleanermedia";
	public static final String sDUALSIDED = "dualsided";
	public static final String sPHYSICALLABELS = "physicallabels";
	public static final String sMEDIADESCRIPTION = "mediadescription";
	/**
	 * The attribute key is the top-level system reference, but it is stored in the TAPE_LIBRARY_ID
	 * column. The tape drive mapper uses the same key for its library column.
	 */
	public static final String sLIBRARYID = "ref_toplevelsystem_id";

	/**
	 * register data
	 */
	public static DBAttributeMapper.RegistrationData[] getRegistrationData() {
		// The SMI-S version and agent version are left null, and only the CIM class and device
		// type are given.
		String mCIMClass = "CIM_PhysicalTape";
		String mSMIS = null;
		String mDeviceType = "GENERIC_TAPE_LIBRARY";
		String mAgentVersion = null;
		DBAttributeMapper.RegistrationData mR1 =
			new DBAttributeMapper.RegistrationData(mCIMClass, mSMIS, mDeviceType, mAgentVersion);
		return new DBAttributeMapper.RegistrationData[] { mR1 };
	}

	public SMIS11CIM_PhysicalTapeToDBMapper() {
		// build up our attribute to database column mappings
		mapperVersion = 2;

		// handle primary and foreign keys
		ColumnInfo mTagInfo = TapeCartridge.getColumnInfo("TAG");
		// TAG and TAPE_LIBRARY_ID (marked below) together form the cartridge's key.
		mTagInfo.setIsPrimaryKey();

		// the library ID is also part of the key
		ColumnInfo mLibraryID = TapeCartridge.getColumnInfo("TAPE_LIBRARY_ID");
		mLibraryID.setIsPrimaryKey();

		// add primary key mappers
		m_htAttribToMapperInfo.put(sTAG, new MapperInfo(mTagInfo));
		m_htAttribToMapperInfo.put(sLIBRARYID, new MapperInfo(mLibraryID));

		// handle simple attributes
		m_htAttribToMapperInfo.put(sCAPACITY, new MapperInfo(TapeCartridge.getColumnInfo("CAPACITY")));
		
		m_htAttribToMapperInfo.put(sMEDIATYPE, new MapperInfo(TapeCartridge.getColumnInfo("MEDIA_TYPE")));		
		
		m_htAttribToMapperInfo.put(sPHYSICALLABELS, new MapperInfo(TapeCartridge.getColumnInfo("PHYSICAL_LABEL")));
		
		m_htAttribToMapperInfo.put(sMEDIADESCRIPTION, new MapperInfo(TapeCartridge.getColumnInfo("MEDIA_DESCRIPTION")));
		
		// handle Boolean types
		m_dataConverter.addSimpleDataConversion(sDUALSIDED, "Boolean");
		// The Boolean conversion is registered under the same attribute key as the column mapping,
		// so the converter and the column lookup meet on "dualsided".
		m_htAttribToMapperInfo.put(sDUALSIDED, new MapperInfo(TapeCartridge.getColumnInfo("DUAL_SIDED")));
		
		// handle Boolean types
		m_dataConverter.addSimpleDataConversion(sCLEANERMEDIA, "Boolean");
		m_htAttribToMapperInfo.put(sCLEANERMEDIA, new MapperInfo(TapeCartridge.getColumnInfo("CLEANER_MEDIA")));
				
		if (mapperVersion == 1) {
			m_htAttribToMapperInfo.put(sCREATIONCLASSNAME, new MapperInfo(TapeCartridge.getColumnInfo("CREATION_CLASS_NAME_ID")));
			
		} else {
			// v2 specialized mapping
			this.addSpecializedMapping(sCREATIONCLASSNAME, TapeCartridge.getColumnInfo("CREATION_CLASS_NAME_ID"), 4);
			// UPDATE_TIMESTAMP is given a specialized mapping with no attribute key, unlike the
			// creation class name above, which is keyed by sCREATIONCLASSNAME.
			this.addSpecializedMapping(TapeCartridge.getColumnInfo("UPDATE_TIMESTAMP"), 2);
		}
	}
	
	/**
	 * overwrite persist to handle PHYSICALLABELS
	 */	
	@Override
	public MapperResult persist(DBConnection pConn, Hashtable pParams, String pScanID) throws SQLException {
		logEntry(getClass().getName(),"persist(DBConnection pConn, Hashtable pParams, String pScanID)", new Object[]{pConn, pParams, pScanID});
		String mPhysicalLabel = (String) pParams.get(sPHYSICALLABELS);
		// The label is changed only when both a '[' and a ']' appear; otherwise it passes through
		// as given, including when it is null.
		if (mPhysicalLabel != null && mPhysicalLabel.indexOf("[") > -1 && mPhysicalLabel.indexOf("]")> -1) {
			// The label keeps the text between the first '[' and the first ']'; for example,
			// "[L00123]" becomes "L00123".
			mPhysicalLabel = mPhysicalLabel.substring(mPhysicalLabel.indexOf('[')+1, mPhysicalLabel.indexOf(']'));
			// The trimmed label is written back into the caller's table, so the caller's
			// parameters also hold the new value after this call.
			pParams.put(sPHYSICALLABELS, mPhysicalLabel);
		}		 
		// The label is unwrapped before this call so that the PHYSICAL_LABEL column receives the
		// unbracketed value.
		MapperResult mReturnResult = super.persist(pConn, pParams, pScanID);
		
		// add reference so foreign keys can be set from this result
		mReturnResult.addKeyReference("ref_cartridge_tag", TapeCartridge.getColumnInfo("TAG"));
		
		logExit(getClass().getName(),"persist(DBConnection pConn, Hashtable pParams, String pScanID)", mReturnResult);
		return mReturnResult;
	}
}

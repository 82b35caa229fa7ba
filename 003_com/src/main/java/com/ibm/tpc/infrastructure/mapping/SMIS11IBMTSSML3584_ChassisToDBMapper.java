package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.TapeFrame;

import java.sql.SQLException;
import java.util.Hashtable;

/**
 * Maps IBMTSSML3584_Chassis instances to TapeFrame rows, keyed by tag together with the owning
 * tape library.
 */
public class SMIS11IBMTSSML3584_ChassisToDBMapper extends DBAttributeMapper
{
	public static final String CR = "(C) Copyright IBM Corp. 2005.";

	public static DBAttributeMapper.RegistrationData[] getRegistrationData()
	{
		DBAttributeMapper.RegistrationData[] mResult;
		String mCIMClass = "IBMTSSML3584_Chassis";
		String mSMIS = null;
		String mDeviceType = null;
		String mAgentVersion = null;
		DBAttributeMapper.RegistrationData mR1 = new RegistrationData(mCIMClass, mSMIS, mDeviceType, mAgentVersion);
		mResult = new DBAttributeMapper.RegistrationData[] {mR1};
		return mResult;
	}


	/** Constant for Attribute Lookup for the tag of this instance */
	public static final String sTAG = "tag";
	/** Constant for Attribute Lookup for the creation class name of this class */
	public static final String sCREATIONCLASSNAME = "creationclassname";
	/** Constant for Attribute Lookup for the lock presence of this instance */
	public static final String sLOCKPRESENT = "lockpresent";
	/** Constant for Attribute Lookup for the security breach of this instance */
	public static final String sSECURITYBREACH = "securitybreach";
	/** Constant for Attribute Lookup for the  lock status of this instance */
	public static final String sISLOCKED = "islocked";
	/** Constant for Attribute Lookup for the  element name of this instance */
	public static final String sELEMENTNAME = "elementname";
	/** Constant for Attribute Lookup for the  manufacturer of this instance */
	public static final String sMANUFACTURER = "manufacturer";
	/** Constant for Attribute Lookup for the  model of this instance */
	public static final String sMODEL = "model";
	/** Constant for Attribute Lookup for the  serial number of this instance */
	public static final String sSERIALNUMBER = "serialnumber";
	/** Constant for Attribute Lookup for the reference to the logical system */
	public static final String sTAPELIBRARYID = "ref_toplevelsystem_id";

	
	/**
	 * Creates a new instance of SMIS11IBMTSSML3584_ChassisToDBMapper
	 */
	public SMIS11IBMTSSML3584_ChassisToDBMapper()
	{
		// Set before the mappings below, so the version 2 branch is the one that runs here.
		mapperVersion = 2;

		ColumnInfo mTagInfo = TapeFrame.getColumnInfo("TAG");
		// TAG and TAPE_LIBRARY_ID form the key together, so the same tag under two libraries gives
		// two frames.
		mTagInfo.setIsPrimaryKey();
		ColumnInfo mLibraryID = TapeFrame.getColumnInfo("TAPE_LIBRARY_ID");
		mLibraryID.setIsPrimaryKey();

		ColumnInfo mCIMColumn;
		// tag is a key field
		m_htAttribToMapperInfo.put( sTAG,
				new MapperInfo(mTagInfo)
				);

		// reference to LibraryID
		m_htAttribToMapperInfo.put( sTAPELIBRARYID,
			new MapperInfo(mLibraryID));


		// The conversion is registered for lockpresent and islocked, but not for securitybreach,
		// which is written as supplied.
		m_dataConverter.addSimpleDataConversion(sLOCKPRESENT, "Boolean");
	    m_htAttribToMapperInfo.put( sLOCKPRESENT,
				new MapperInfo( TapeFrame.getColumnInfo("LOCK_PRESENT") )
				);
	            
	    m_htAttribToMapperInfo.put( sSECURITYBREACH,
				new MapperInfo( TapeFrame.getColumnInfo("SECURITY_BREACH") )
				);
	    
		// data conversion for IsLocked field
	    m_dataConverter.addSimpleDataConversion(sISLOCKED, "Boolean");
	    // IS_LOCKED Field
		m_htAttribToMapperInfo.put( sISLOCKED,
				new MapperInfo( TapeFrame.getColumnInfo("IS_LOCKED") )
				);
	    
		m_htAttribToMapperInfo.put( sELEMENTNAME,
				new MapperInfo( TapeFrame.getColumnInfo("ELEMENT_NAME")));

		
		m_htAttribToMapperInfo.put(
			sSERIALNUMBER,
			new MapperInfo(TapeFrame.getColumnInfo("SERIAL_NUMBER")));			

		if (mapperVersion == 1)
		{
			// creationclassname
			mCIMColumn = TapeFrame.getColumnInfo("CREATION_CLASS_NAME_ID");
			m_htAttribToMapperInfo.put(
				sCREATIONCLASSNAME,
				new MapperInfo(mCIMColumn));

			//vendor info
			mCIMColumn = TapeFrame.getColumnInfo("VENDOR_ID");
			m_htAttribToMapperInfo.put(sMANUFACTURER, new MapperInfo(mCIMColumn));

			// model info
			mCIMColumn = TapeFrame.getColumnInfo("MODEL_ID");
			m_htAttribToMapperInfo.put(sMODEL, new MapperInfo(mCIMColumn));
		}
		else
		{
			// Handle the record UPDATE_TIMESTAMP column on our own
			addSpecializedMapping(TapeFrame.getColumnInfo("UPDATE_TIMESTAMP"), 2);

			// creationclassname
			addSpecializedMapping(sCREATIONCLASSNAME, TapeFrame.getColumnInfo("CREATION_CLASS_NAME_ID"), 4);
			// vendor info
			addSpecializedMapping(sMANUFACTURER, TapeFrame.getColumnInfo("VENDOR_ID"), 6);
			// model info
			addSpecializedMapping(sMODEL, TapeFrame.getColumnInfo("MODEL_ID"), 7);
		}

	}
	

	public MapperResult persist(DBConnection pConn, Hashtable pParams, String pScanID) throws SQLException
	{
		logEntry(this.getClass().getName(), "persist(DBConnection pConn, Hashtable pParams, String pScanID)", new Object[] { pConn, pParams, pScanID});

		MapperResult mReturnResult = super.persist(pConn, pParams, pScanID);
		// Publishes the frame's TAG as "ref_tag" so that dependent mappers can refer to this
		// frame.
		mReturnResult.addKeyReference( "ref_tag", TapeFrame.getColumnInfo("TAG"));
		logExit(this.getClass().getName(), "persist(DBConnection pConn, Hashtable pParams, String pScanID)", mReturnResult);
		return mReturnResult;
	}

}

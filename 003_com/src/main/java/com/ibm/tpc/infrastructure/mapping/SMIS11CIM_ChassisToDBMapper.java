/*
 * Maps CIM_Chassis instances for generic tape libraries onto TapeFrame table columns.
 * getRegistrationData declares the single CIM class and device type this mapper registers for. The
 * constructor fills the inherited attribute-to-column table and data converter, and marks TAG and
 * TAPE_LIBRARY_ID as the primary key. persist reuses the inherited storage logic, then adds a key
 * reference named ref_tag for the TAG column to the result.
 */
package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.TapeFrame;

import java.sql.SQLException;
import java.util.Hashtable;

public class SMIS11CIM_ChassisToDBMapper extends DBAttributeMapper {
	
	public static final String COPYRIGHT =  "\n"+
	"    Licensed Materials - Property of Example Vendor Inc.\n" +
	"    5608-TPC\n" +
	"    (c) Copyright Example Vendor Inc. 2005  All Rights Reserved.\n" +
	"    US Government Users Restricted Rights - Use, duplication or\n" +
	"    disclosure restricted by GSA ADP Schedule Contract with\n"+
	"    Example Vendor Inc.\n";
	
	/**
	 * Attribute-name keys used in m_htAttribToMapperInfo and m_dataConverter.
	 */
	public final static String sTAG = "tag";
    public final static String sCREATIONCLASSNAME = "creationclassname";
    public final static String sLOCKPRESENT = "lockpresent";
    public final static String sSECURITYBREACH = "securitybreach";
    public final static String sISLOCKED = "islocked";
    public final static String sELEMENTNAME = "elementname";
    public final static String sMANUFACTURER = "manufacturer";
    public final static String sMODEL = "model";
    public final static String sSERIALNUMBER = "serialnumber";
    
    /**
     * This key's name differs from its column: the value is stored in TAPE_LIBRARY_ID.
     */
    public final static String sTAPELIBRARYID = "ref_toplevelsystem_id";
	
	public static DBAttributeMapper.RegistrationData[] getRegistrationData()
	{
		DBAttributeMapper.RegistrationData[] regs = null;
        String mCIMClass = "CIM_Chassis";
		String mSMIS = null;
		String mDeviceType = "GENERIC_TAPE_LIBRARY";
		String mAgentVersion = null;
		// The SMI-S version and agent version are left null.
		DBAttributeMapper.RegistrationData mR1 = new DBAttributeMapper.RegistrationData(mCIMClass, mSMIS, mDeviceType, mAgentVersion);

        regs = new DBAttributeMapper.RegistrationData[] { mR1};
        return (regs);         
	}
	
	public SMIS11CIM_ChassisToDBMapper(){
		 
		// This must be set before the mappings below, because the branch at the end reads it. With
		// the value 2, the else branch's specialized mappings are the ones registered.
		mapperVersion = 2;
		
	   // tag - primary key
	   ColumnInfo mTagInfo = TapeFrame.getColumnInfo("TAG");
	   mTagInfo.setIsPrimaryKey();
	   
	   ColumnInfo mLibraryID = TapeFrame.getColumnInfo("TAPE_LIBRARY_ID");
	   // Both TAG and TAPE_LIBRARY_ID are flagged as primary key, so rows are keyed by the pair of
	   // values, not by TAG alone.
	   mLibraryID.setIsPrimaryKey();

	   
	   m_htAttribToMapperInfo.put(sTAG,new MapperInfo(mTagInfo));
	   m_htAttribToMapperInfo.put(sTAPELIBRARYID,new MapperInfo(mLibraryID));
	   // A Boolean conversion is registered for lockpresent and islocked, but not for
	   // securitybreach, which is mapped without a conversion entry.
	   m_dataConverter.addSimpleDataConversion(sLOCKPRESENT,"Boolean");
	   m_htAttribToMapperInfo.put(sLOCKPRESENT, new MapperInfo(TapeFrame.getColumnInfo("LOCK_PRESENT")));

	   m_htAttribToMapperInfo.put(sSECURITYBREACH, new MapperInfo(TapeFrame.getColumnInfo("SECURITY_BREACH")));
	   
	   m_dataConverter.addSimpleDataConversion(sISLOCKED,"Boolean");
	   m_htAttribToMapperInfo.put(sISLOCKED, new MapperInfo(TapeFrame.getColumnInfo("IS_LOCKED")));
	   
	   m_htAttribToMapperInfo.put(sELEMENTNAME, new MapperInfo(TapeFrame.getColumnInfo("ELEMENT_NAME")));
	   
	   m_htAttribToMapperInfo.put(sSERIALNUMBER, new MapperInfo(TapeFrame.getColumnInfo("SERIAL_NUMBER")));
	   if (mapperVersion == 1) {
		   m_htAttribToMapperInfo.put(sCREATIONCLASSNAME,new MapperInfo(TapeFrame.getColumnInfo("CREATION_CLASS_NAME_ID")));
		   m_htAttribToMapperInfo.put(sMANUFACTURER, new MapperInfo(TapeFrame.getColumnInfo("VENDOR_ID")));
		   m_htAttribToMapperInfo.put(sMODEL, new MapperInfo(TapeFrame.getColumnInfo("MODEL_ID")));
	   }
	   else {
		   // UPDATE_TIMESTAMP is registered without an attribute-name key, unlike the three
		   // specialized mappings that follow.
		   addSpecializedMapping(TapeFrame.getColumnInfo("UPDATE_TIMESTAMP"), 2);
		   addSpecializedMapping(sCREATIONCLASSNAME, TapeFrame.getColumnInfo("CREATION_CLASS_NAME_ID"), 4);
		   addSpecializedMapping(sMANUFACTURER, TapeFrame.getColumnInfo("VENDOR_ID"), 6);
		   addSpecializedMapping(sMODEL, TapeFrame.getColumnInfo("MODEL_ID"), 7);
	   }
	}
	  
	@Override
	public MapperResult persist(DBConnection pConn, Hashtable pParams, String pScanID) throws SQLException {
		
		logEntry(getClass().getName(), "persist(DBConnection pConn, Hashtable pParams, String pScanID)", 
				new Object[] { pConn, pParams, pScanID });
		   		   
		MapperResult mReturnResult = null;
		   
		// The result of super.persist is used without a null check, so a null return would make
		// addKeyReference throw a NullPointerException.
		mReturnResult = super.persist(pConn, pParams, pScanID);
		mReturnResult.addKeyReference("ref_tag", TapeFrame.getColumnInfo("TAG"));
		   
		logExit(getClass().getName(), "persist(DBConnection pConn, Hashtable pParams, String pScanID)", mReturnResult);
		return mReturnResult;
	}
}

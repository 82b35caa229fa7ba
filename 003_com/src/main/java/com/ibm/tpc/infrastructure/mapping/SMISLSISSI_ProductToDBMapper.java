package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.tables.TResStorageSubsystemTable;

import java.sql.SQLException;
import java.util.Hashtable;

/***********************************************************
 * Maps LSI CIM products to the resstoragesubsystem table. This class
 * extends the base class, dropping the generic version mapping and
 * setting the type, OS type and display name of the subsystem.
 ***********************************************************/
public class SMISLSISSI_ProductToDBMapper extends SMISCIM_ProductToDBMapper {
	public static final String	CR	= "(C) Copyright Example Corp. 2005.";
	
	/**
	 * One mapper serves three LSI product classes, all registered for every SMIS version.
	 */
	public static DBAttributeMapper.RegistrationData[] getRegistrationData() {
		String mCIMClass = "LSISSI_Product";

		String mSMIS = null;
		String mDeviceType = null;
		String mAgentVersion = null;
		
		DBAttributeMapper.RegistrationData mR1 = new DBAttributeMapper.RegistrationData(mCIMClass, mSMIS, mDeviceType, mAgentVersion);
		
		mCIMClass = "LSISSI_ChassisProduct";
		DBAttributeMapper.RegistrationData mR2 = new DBAttributeMapper.RegistrationData(mCIMClass, mSMIS, mDeviceType, mAgentVersion);
		
		mCIMClass = "LSISSI_StorageSystemProduct";
		mSMIS = null;
		DBAttributeMapper.RegistrationData mR3 = new DBAttributeMapper.RegistrationData(mCIMClass, mSMIS, mDeviceType, mAgentVersion);
		

		return new DBAttributeMapper.RegistrationData[] { mR1, mR2, mR3};
	}

	public SMISLSISSI_ProductToDBMapper()
	{
		super();
		
		// The base "version" mapping is removed because persist moves the version into name for
		// storage-system products.
		m_htAttribToMapperInfo.put("OS_TYPE".toLowerCase(), new MapperInfo(TResStorageSubsystemTable.getColumnInfo("OS_TYPE")));
		m_htAttribToMapperInfo.put("TYPE".toLowerCase(), new MapperInfo(TResStorageSubsystemTable.getColumnInfo("TYPE")));
		m_htAttribToMapperInfo.put("DISPLAY_NAME".toLowerCase(), new MapperInfo(TResStorageSubsystemTable.getColumnInfo("DISPLAY_NAME")));

		//	 version is not mapped for LSI
		if(m_htAttribToMapperInfo.get("version") != null)
			m_htAttribToMapperInfo.remove("version");  
		
	}
/********************************************************************
 * 
 * Sets the type, OS type and display name of the subsystem,
 * then processes like the superclass processes this record.
 * @param conn
 * @param htValues
 * @param scanID
 * @throws SQLException
 *******************************************************************/
	
	public MapperResult persist(DBConnection conn, Hashtable htValues, String scanID) 
		throws SQLException 
	{
		String methodName = "persist(DBConnection conn, Hashtable htValues, String scanID)";
		
		logEntry(myClassname, methodName, new Object[] { conn, htValues, scanID });
		//Getting the SystemName and ElementName from the properties
		//Forming the Display Name and storing in the Hashtable
		
		String mTopLeveleName = (String)htValues.get("ref_toplevelsystem_name");
		String mLSIElementName = (String)htValues.get("ref_lsi_element_name");
		// The ref_classname key must be present; a null value throws NullPointerException here.
		if (htValues.get("ref_classname").toString().equalsIgnoreCase("LSISSI_StorageSystemProduct")) {
			// set the product name to be the version.
			htValues.put("name", (String)htValues.get("version"));
		}
		String bManuf = (String)htValues.get("enclosuremanufacturer");
		
		if (bManuf != null) {
			// enclosuremanufacturer overrides vendor and is removed so that it is not passed on to
			// the superclass.
			htValues.put("vendor", (String)htValues.get("enclosuremanufacturer"));
			htValues.remove("enclosuremanufacturer");
		}
	
		String name = (String)htValues.get("name");
		// The type is classified from the product name before any IBM renaming, and type must not
		// be null; DS5000 gets OS type 37, everything else 15.
		String type = DBConstants.classifyLSI(name);
		htValues.put("TYPE".toLowerCase(), type);
		if (type.equalsIgnoreCase("DS5000")) 
		htValues.put("OS_TYPE".toLowerCase(), String.valueOf(37));
		else 
		htValues.put("OS_TYPE".toLowerCase(), String.valueOf(15));		
		if((htValues.get("vendor")!=null)&&(((String)htValues.get("vendor")).equalsIgnoreCase("IBM")||((String)htValues.get("vendor")).equalsIgnoreCase("ENGENIO"))) {
			name = DBConstants.lookupLSI2IBM(name);
		}
		if((name!=null)&&(mTopLeveleName!=null)){
			// Check if mLSIElementName value is present or not.
			// Add '-LSI' at the end of display_name for identifying it as a LSI device.
			if (mLSIElementName != null) {
				// For example, name "X", element "E" and top-level "T" give "X-E-T-LSI"; no
				// display name is set if name or top-level name is missing.
				htValues.put("DISPLAY_NAME".toLowerCase(),name + "-" + mLSIElementName +"-" + mTopLeveleName+"-LSI");
			}
			else {
				htValues.put("DISPLAY_NAME".toLowerCase(),name + "-" +mTopLeveleName+"-LSI");
			}
		}


		MapperResult returnResult = super.persist(conn, htValues, scanID);
		
		logExit(myClassname, methodName, returnResult);
		
		return returnResult;
	}
}

/*
 * Stores a tape library reported under the CIM class IBMTSSML3494_TapeLibrary by extending the
 * generic SMI-S 1.1 tape library mapper. Registration ties the mapper to that class name alone,
 * with every other filter null. The constructor maps the vendor and model attributes to the
 * VENDOR_ID and MODEL_ID columns. persist then adds a display name and fixed vendor and model
 * values to the shared parameter table before the superclass persists the library.
 */
package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.TapeLibrary;

import java.sql.SQLException;
import java.util.Hashtable;

public class SMIS11IBMTSSML3494_TapeLibraryToDBMapper extends SMIS11CIM_TapeLibraryToDBMapper {
    public static final String CR = "(C) Copyright IBM Corp. 2005.";
	
	public static DBAttributeMapper.RegistrationData[] getRegistrationData() {
		String mCIMClass = "IBMTSSML3494_TapeLibrary";
		String mSMIS = null;
		String mDeviceType = null;
		String mAgentVersion = null;
		String mDedicated = null;
		RegistrationData mR1 = new RegistrationData(mCIMClass, mSMIS, mDeviceType, mAgentVersion, mDedicated);
		return new RegistrationData[] {mR1};
		}
		
	public SMIS11IBMTSSML3494_TapeLibraryToDBMapper() {
		// With mapperVersion 1 the entries go straight into the attribute table; any other version
		// registers them through addSpecializedMapping.
		if (mapperVersion == 1) {
			m_htAttribToMapperInfo.put("vendor",new MapperInfo(TapeLibrary.getColumnInfo("VENDOR_ID")));
			m_htAttribToMapperInfo.put("model",new MapperInfo(TapeLibrary.getColumnInfo("MODEL_ID")));
		}
		else {
			addSpecializedMapping("vendor", TapeLibrary.getColumnInfo("VENDOR_ID"),6);
			addSpecializedMapping("model", TapeLibrary.getColumnInfo("MODEL_ID"),7);
		}
	}


	/**
	 * Returns the class description of this mapper.
	 */
	@Override
	public String toString() {
		return this.getClass().toString();
	}

	
	@Override
	public MapperResult persist(DBConnection pConn, Hashtable pParams,
									String pScanID) throws SQLException {

		logEntry(getClass().getName(),"persist(DBConnection pConn, Hashtable pParams, String pScanID)",new Object[] {pConn, pParams, pScanID});
		//now we define the displayname
		String mAlias = (String)pParams.get(sNAME);
		String mIP = (String)pParams.get(sELEMENTNAME);
		pParams.put(sDISPLAYNAME,createDisplayName(mIP,mAlias));
		
		// These fixed values replace any incoming ones, so the vendor and model mappings set up in
		// the constructor always see IBM and 3494.
		pParams.put("vendor","IBM");
		pParams.put("model","3494");
		
		MapperResult mLibraryResult = super.persist(pConn,pParams,pScanID);
		
		logExit(getClass().getName(),"persist(DBConnection pConn, Hashtable pParams, String pScanID)",mLibraryResult);
		return mLibraryResult;
	}

	
	/**
	 * Both parts must be non-null and non-empty; otherwise a warning is logged and a placeholder
	 * name is returned, so persist never stores a null display name.
	 */
	private String createDisplayName(String pIP,String pAlias) {
		if(pIP != null && pAlias != null && pIP.length() >= 1 && pAlias.length() >= 1) {
			return "Tape-3494-" + pIP + ":" + pAlias + "-IBM";
		}
		logWarning(getClass().getName(),"persist(DBConnection pConn, Hashtable pParams, String pScanID)","persisting 3494 top level systems not properly possible - IP and/or Alias is missing!");
		return "Tape-3494-NOTSET-IBM";
	}
}

/*
 * Maps the CIM class IBMTSSML3583_TapeLibrary onto tape library rows by reusing the generic tape
 * library mapper. The constructor adds vendor and model column mappings. persist then writes a
 * display name, vendor and model into the caller's parameter table before delegating to the
 * superclass persist, so these fixed values replace whatever the agent supplied.
 */
package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.TapeLibrary;

import java.sql.SQLException;
import java.util.Hashtable;

public class SMIS11IBMTSSML3583_TapeLibraryToDBMapper extends SMIS11CIM_TapeLibraryToDBMapper
{
	public static final String CR = "(C) Copyright IBM Corp. 2005.";

	public static DBAttributeMapper.RegistrationData[] getRegistrationData()
	{
		DBAttributeMapper.RegistrationData[] mResult;
		String mCIMClass = "IBMTSSML3583_TapeLibrary";
		String mSMIS = null;
		String mDeviceType = null;
		String mAgentVersion = null;
		String mDedicated = null;
		// Only the CIM class name is given; the other four registration criteria are passed as
		// null.
		DBAttributeMapper.RegistrationData mR1 = new RegistrationData(mCIMClass, mSMIS, mDeviceType, mAgentVersion, mDedicated);
		mResult = new DBAttributeMapper.RegistrationData[] {mR1};
		return mResult;
	}

	/**
	 * Creates a new instance of SMIS11IBMTSSML3583_TapeLibraryToDBMapper
	 */
	public SMIS11IBMTSSML3583_TapeLibraryToDBMapper()
	{
		// mapperVersion is inherited; version 1 maps both attributes straight to columns, and any
		// other version routes them through specialized mappings.
		if (mapperVersion == 1)
		{
			m_htAttribToMapperInfo.put(
				"vendor",
				new MapperInfo( TapeLibrary.getColumnInfo("VENDOR_ID") ) );
			m_htAttribToMapperInfo.put(
				"model",
				new MapperInfo( TapeLibrary.getColumnInfo("MODEL_ID") ) );
		}
		else
		{
			// Version 2
			addSpecializedMapping("vendor", TapeLibrary.getColumnInfo("VENDOR_ID"), 6);
			addSpecializedMapping("model", TapeLibrary.getColumnInfo("MODEL_ID"), 7);
		}
	}
	

	/* (non-Javadoc)
	 * @see com.ibm.tpc.infrastructure.mapping.DBAttributeMapper#toString()
	 */
	public String toString()
	{
		return this.getClass().toString();
	}

	public MapperResult persist(
		DBConnection pConn,
		Hashtable pParams,
		String pScanID)
		throws SQLException
	{
		MapperResult mLibraryResult;

		logEntry(this.getClass().getName(), "persist(DBConnection pConn, Hashtable pParams, String pScanID)", new Object[] { pConn, pParams, pScanID});

		// The "name" parameter serves as the IP for the display name and may be absent.
		String mIP = (String) pParams.get("name");
		
		
		//create friendly displayname
		pParams.put("displayname",this.createDisplayName(mIP));
		
		pParams.put("vendor",new String("IBM"));
		pParams.put("model",new String("3583"));
		
		
		
		
		// This call comes after the puts so the superclass sees the filled-in values; its result
		// is returned unchanged.
		mLibraryResult = super.persist(pConn, pParams, pScanID);

		logExit(
			this.getClass().getName(),
			"persist(DBConnection pConn, Hashtable pParams, String pScanID)",
			mLibraryResult );
		return mLibraryResult;
	}
	
	private String createDisplayName(String pIP)
	{
		// A null or empty IP logs a warning and yields a placeholder name instead of failing.
		if (pIP == null || pIP.length() < 1 || pIP.length() < 1)
			{
			logWarning(this.getClass().getName(),
					"persist(DBConnection pConn, Hashtable pParams, String pScanID)",
					"persisting 3583 top level systems not properly possible - IP is missing!");
			return "Tape-3583-NOTSET-IBM";
			}
		
		// Example: an IP of "lib01" gives "Tape-3583-lib01-IBM".
		return "Tape-3583-"+pIP+"-IBM";
	}
}

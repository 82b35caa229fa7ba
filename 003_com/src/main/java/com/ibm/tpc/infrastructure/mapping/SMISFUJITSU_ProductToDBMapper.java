/*
 * Registers a mapper for two Fujitsu product CIM classes and stores each product's version
 * attribute as the subsystem code level. The constructor adds code_level to the
 * attribute-to-column map, and persist copies version into that key of the caller's table before
 * the inherited persist runs.
 */
package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;

import java.sql.SQLException;
import java.util.Hashtable;

/**
 * The product version is taken as firmware version (code level).
 */
public class SMISFUJITSU_ProductToDBMapper extends SMISCIM_ProductToDBMapper
{
	public static final String CR = "(C) Copyright Example Corp. 2005.";

	public static RegistrationData[] getRegistrationData()
	{
		String mCIMClass = "FUJITSU_Product";
		String mSMIS = null;
		String mDeviceType = null;
		String mAgentVersion = null;

		RegistrationData mR1 = new RegistrationData(mCIMClass, mSMIS, mDeviceType, mAgentVersion);
		mCIMClass = "FUJITSU_StorageProduct";
		RegistrationData mR2 = new RegistrationData(mCIMClass, mSMIS, mDeviceType, mAgentVersion);
		return new RegistrationData[] { mR1, mR2 };
	}

	/**
	 * The superclass no-argument constructor runs implicitly first, so the inherited mappings
	 * exist before code_level is added.
	 */
	public SMISFUJITSU_ProductToDBMapper()
	{
		// additional code level column
		this.m_htAttribToMapperInfo.put("CODE_LEVEL".toLowerCase(), new MapperInfo(StorageSubsystem
				.getColumnInfo("CODE_LEVEL")));
	}

	/**
	 * maps the product version to the code level, extends super method.
	 */
	public MapperResult persist(DBConnection conn, Hashtable htValues, String scanID)
			throws SQLException
	{

		String methodName = "persist(DBConnection conn, Hashtable htValues, String scanID)";
		logEntry(myClassname, methodName, new Object[] { conn, htValues, scanID });

		String firmware = (String) htValues.get("version");
		// Without a version attribute the table is left unchanged, and any code_level value
		// already in it is persisted as it is.
		if (firmware != null)
		{
			htValues.put("CODE_LEVEL".toLowerCase(), firmware);
		}
		
		MapperResult returnResult = super.persist(conn, htValues, scanID);
		logExit(myClassname, methodName, returnResult);
		return returnResult;
	}

}

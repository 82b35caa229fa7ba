/*
 * Stores one CIM_FCPort instance, given as a Hashtable of lower-case attribute names, as a row in
 * the Port table and a matching row in the CIMKEY_PORT table. The constructor binds attributes to
 * Port columns. persist first normalizes the table in place: it skips back-end only ports, packs
 * the operational status, defaults the port type and name format, and cleans the WWPN. It then
 * lets the base mapper write the Port row and reads back its PORT_ID. The same table, now carrying
 * portid, goes to the inner mapper for CIMKEY_PORT, and both results are merged and returned.
 */
package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.objects.CimkeyPort;
import com.ibm.tpc.infrastructure.database.objects.Port;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class SMIS11CIM_FCPortSMLToDBMapper extends DBAttributeMapper
{
	public static final String COPYRIGHT =
	"\n" +
	"    Licensed Materials - Property of IBM\n" +
	"    5608-TPC\n" +
	"    (c) Copyright IBM Corp. 2005  All Rights Reserved.\n" +
	"    US Government Users Restricted Rights - Use, duplication or\n" +
	"    disclosure restricted by GSA ADP Schedule Contract with\n" +
	"    IBM Corp.\n";

	public final static String sPERMANENTADDRESS = "permanentaddress";
	public final static String sNAME = "name";
	public final static String sNAMEFORMAT = "nameformat";
	public final static String sDISPLAYNAME = "displayname";
	public final static String sDISPLAYICONNAME = "displayiconname";
	public final static String sOPERATIONALSTATUS = "operationalstatus";
	public final static String sDEVICEID = "deviceid";
	public final static String sSYSTEMNAME = "systemname";
	public final static String sNODEID = "ref_node_id";
	public final static String sPORTTYPE = "porttype";
	public final static String sACTIVE = "active";

	/**
	 * Registers this mapper for CIM_FCPort instances with device type GENERIC_TAPE_LIBRARY,
	 * leaving the SMI-S and agent version fields null.
	 */
	public static RegistrationData[] getRegistrationData()
	{
		String mCIMClass ="CIM_FCPort";
		String mSMIS = null;
		String mDeviceType = "GENERIC_TAPE_LIBRARY";
		String mAgentVersion = null;

		RegistrationData mR1 = new RegistrationData(mCIMClass, mSMIS, mDeviceType, mAgentVersion);

		return new RegistrationData[] { mR1 };
	}

	@Override
	public MapperResult persist(DBConnection pConn, Hashtable pParams, String pScanID) throws SQLException
	{
		logEntry(getClass().getName(), "persist(DBConnection pConn, Hashtable pParams, String pScanID)",
				new Object[]{pConn, pParams, pScanID});

		// Back-end only ports (usage restriction 3) are not stored
		String mUsageRestriction = (String) pParams.get("usagerestriction");
		if (mUsageRestriction != null && mUsageRestriction.equals("3"))
		{
			logExit(myClassname, "persist(DBConnection pConn, Hashtable pParams, String pScanID)",
					"Does not populate Back-End only Ports");
			// An empty result is returned, so neither a Port row nor a CIMKEY_PORT row is written
			// for such a port.
			return new MapperResult();
		}

		String opstatus = (String)pParams.get(sOPERATIONALSTATUS);
		if(opstatus!=null)
		{
			// The raw value is a CIM array in string form; it is split once and the resulting
			// vector feeds both conversions below.
			Vector opArray = processArrayvalues(opstatus);

			opstatus = DBConstants.convertOperationalstatusArrayToBitValue(opArray);
			// When no bit value can be derived, the raw array string is removed so it is not
			// written into the OPERATIONAL_STATUS column.
			if(opstatus!=null)
				pParams.put(sOPERATIONALSTATUS, opstatus);
			else
				pParams.remove(sOPERATIONALSTATUS);

			opstatus = DBConstants.convertOperationalstatusArrayToConsolidatedValue(opArray);
			// The key becomes consolidated_status, the same key the constructor maps to
			// CONSOLIDATED_STATUS; when no value is derived the key is left as it was.
			if(opstatus!=null)
				pParams.put("CONSOLIDATED_STATUS".toLowerCase(), opstatus);


		}

    	String portType = (String) pParams.get(sPORTTYPE);

    	// A port without a type gets the value stored under N_PORT in the Port_Types lookup; if
    	// that lookup throws any exception, the literal 10 is used instead.
    	if (portType == null)
    	{
    		try
    		{
    			pParams.put(sPORTTYPE, DBConstants.getValueFromKey("Port_Types", "N_PORT"));
			}
    		catch(Exception e)
			{
    			pParams.put(sPORTTYPE, "10");
			}
    	}

		String nameFormat = (String)pParams.get(sNAMEFORMAT);
		// A missing name format defaults to FC_WWN, which then passes through the Name_Format
		// conversion registered in the constructor.
		if (nameFormat == null)
			pParams.put(sNAMEFORMAT, "FC_WWN");

		String mWWPN = (String)pParams.get(sPERMANENTADDRESS);
		if (mWWPN != null)
		{
			// Upper-casing first lets one check strip both 0x and 0X. For example,
			// 0x10000000c9abcdef becomes 10000000C9ABCDEF, which is stored both as the key NAME
			// value and as the display name.
			mWWPN=mWWPN.toUpperCase();
			if(mWWPN.startsWith("0X"))
				mWWPN=mWWPN.substring(2,mWWPN.length());

			pParams.put(sPERMANENTADDRESS, mWWPN);
			pParams.put(sDISPLAYNAME, mWWPN);
		}

		// Persist the PORT row through the base mapper.
		MapperResult result1 = super.persist(pConn, pParams, pScanID);

		Hashtable mAllHTregCIMOM = result1.getAllRows();

		// The base result holds the written rows keyed by table name; the generated PORT_ID is
		// read from the Port row so the CIMKEY_PORT row can be keyed to it.
		String mPortID = (String) ((Hashtable) mAllHTregCIMOM.get(Port.getTablename()))
				.get(Port.getColumnInfo("PORT_ID"));

		//call to SMISCimkeyPortToDBMapper to update CIMKEY_PORT table.
		pParams.put("portid", mPortID);
		SMISCimkeyPortToDBMapper mapper = new SMISCimkeyPortToDBMapper();
		// The same Hashtable is passed on, so the inner mapper sees every value normalized above
		// plus portid.
		MapperResult result2 = mapper.persist(pConn, pParams, pScanID);

		MapperResult mReturnResult = result1.addMapperResult(result2);

		logExit(getClass().getName(), "persist(DBConnection pConn, Hashtable pParams, String pScanID)",
				mReturnResult);

		return mReturnResult;
	}

	/**
	 * Writes the CIMKEY_PORT row for a port already stored in Port, keyed by PORT_ID and
	 * CIM_NAMESPACE_ID, so a port may have one row for each namespace id. It needs the caller to
	 * put portid into the parameters first. As an inner class it uses the outer class's
	 * attribute-name constants for device id, active and system name.
	 */
	private class SMISCimkeyPortToDBMapper extends DBAttributeMapper
	{

		public SMISCimkeyPortToDBMapper()
		{
	    	mapperVersion = 2;

	    	com.ibm.tpc.infrastructure.database.ColumnInfo svid =
				CimkeyPort.getColumnInfo("PORT_ID");
	        svid.setIsPrimaryKey();
	    	MapperInfo svIDInfo = new MapperInfo(svid);

	    	com.ibm.tpc.infrastructure.database.ColumnInfo portAutoID =
	            CimkeyPort.getColumnInfo("CIMKEY_PORT_ID");
	        portAutoID.setAutoGenerated();

	        // portid is not a CIM attribute; it is the Port row id that the outer persist puts
	        // into the parameters.
	        m_htAttribToMapperInfo.put("portid", svIDInfo);

	        com.ibm.tpc.infrastructure.database.ColumnInfo nsid =
				CimkeyPort.getColumnInfo("CIM_NAMESPACE_ID");
	        nsid.setIsPrimaryKey();
	    	MapperInfo nsIDInfo = new MapperInfo(nsid);
	        // The namespace id is expected in the caller's parameters under this reference name.
	        m_htAttribToMapperInfo.put("ref_toplevelsystem_cimom2namespaceid", nsIDInfo);

			m_htAttribToMapperInfo.put(sDEVICEID,
					new MapperInfo(CimkeyPort.getColumnInfo("DEVICE_ID")));

	        m_htAttribToMapperInfo.put(sACTIVE,
					new MapperInfo(CimkeyPort.getColumnInfo("ACTIVE")));

	        if (mapperVersion == 1)
	        {
		        svIDInfo.setDerivedColumn(portAutoID);

		        m_htAttribToMapperInfo.put(sSYSTEMNAME,
						new MapperInfo(CimkeyPort.getColumnInfo("SYSTEM_NAMES_ID")));

		        m_htAttribToMapperInfo.put("creationclassname",
						new MapperInfo(CimkeyPort.getColumnInfo("CREATION_CLASS_NAME_ID")));

		        m_htAttribToMapperInfo.put("systemcreationclassname",
						new MapperInfo(CimkeyPort.getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")));
	        }
	        else // V2
	        {
	        	// The generated id and the update timestamp have no CIM attribute and are
	        	// registered by column alone; the name columns also take the attribute that feeds
	        	// them.
	        	addSpecializedMapping(portAutoID,
	        			3);

	        	addSpecializedMapping(CimkeyPort.getColumnInfo("UPDATE_TIMESTAMP"),
	        			2);

	        	addSpecializedMapping(sSYSTEMNAME,
	        			CimkeyPort.getColumnInfo("SYSTEM_NAMES_ID"),
	        			5);

	        	addSpecializedMapping("creationclassname",
	        			CimkeyPort.getColumnInfo("CREATION_CLASS_NAME_ID"),
	        			4);

	        	addSpecializedMapping("systemcreationclassname",
	        			CimkeyPort.getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"),
	        			4);
	        }

		}

		@Override
		public MapperResult persist(DBConnection pConn, Hashtable pParams, String pScanID)
			throws SQLException
		{
			logEntry(getClass().getName(), "persist(DBConnection pConn, Hashtable pParams, String pScanID)",
					new Object[]{pConn, pParams, pScanID});

			String mActive = (String) pParams.get(sACTIVE);

			// Rows default to active (1) when the instance gives no value. The default is written
			// into the shared table, so it remains there after this call.
			if (mActive == null)
			{
				pParams.put(sACTIVE, "1");
			}

			MapperResult mReturnResult =
				super.persist(pConn, pParams, pScanID);

			logExit(getClass().getName(), "persist(DBConnection pConn, Hashtable pParams, String pScanID)",
					mReturnResult);
			return mReturnResult;
		}

	} // end SMISCimkeyPortToDBMapper

	public SMIS11CIM_FCPortSMLToDBMapper()
	{
    	mapperVersion = 2;

		com.ibm.tpc.infrastructure.database.ColumnInfo mNameFormatInfo =
			Port.getColumnInfo("NAME_FORMAT");
        mNameFormatInfo.setIsPrimaryKey();

		// nameformat values go through the Name_Format conversion before being written to
		// NAME_FORMAT.
		m_dataConverter.addSimpleDataConversion(sNAMEFORMAT, "Name_Format");

		m_htAttribToMapperInfo.put(sNAMEFORMAT, new MapperInfo(mNameFormatInfo));
		m_htAttribToMapperInfo.put(sDISPLAYNAME,
				new MapperInfo(Port.getColumnInfo("DISPLAY_NAME")));
		m_htAttribToMapperInfo.put(sDISPLAYICONNAME,
				new MapperInfo(Port.getColumnInfo("DISPLAY_ICON_TYPE")));
		m_htAttribToMapperInfo.put(sOPERATIONALSTATUS,
				new MapperInfo(Port.getColumnInfo("OPERATIONAL_STATUS")));
		m_htAttribToMapperInfo.put("CONSOLIDATED_STATUS".toLowerCase(),
				new MapperInfo(Port.getColumnInfo("CONSOLIDATED_STATUS")));
		m_htAttribToMapperInfo.put(sPORTTYPE,
				new MapperInfo(Port.getColumnInfo("TYPE")));
		m_htAttribToMapperInfo.put(sNODEID,
				new MapperInfo(Port.getColumnInfo("NODE_ID")));

		com.ibm.tpc.infrastructure.database.ColumnInfo mNameColumn =
			Port.getColumnInfo("NAME");
        mNameColumn.setIsPrimaryKey();
		MapperInfo mNameMapperInfo = new MapperInfo(mNameColumn);

		com.ibm.tpc.infrastructure.database.ColumnInfo mPortIdColumn =
			Port.getColumnInfo("PORT_ID");
		mPortIdColumn.setAutoGenerated();

		// permanentaddress feeds NAME rather than a column of its own name; persist strips its 0x
		// prefix and upper-cases it first.
		m_htAttribToMapperInfo.put(sPERMANENTADDRESS, mNameMapperInfo);


    	if (mapperVersion == 1)
    	{
			mNameMapperInfo.setDerivedColumn(mPortIdColumn);
    	}
    	else
    	{
    		// PORT_ID, UPDATE_TIMESTAMP and DETECTABLE have no CIM attribute and are registered by
    		// column only.
    		addSpecializedMapping(mPortIdColumn,
    				3);

    		addSpecializedMapping(Port.getColumnInfo("UPDATE_TIMESTAMP"),
        			2);

    		addSpecializedMapping(Port.getColumnInfo("DETECTABLE"),
    				1);

    	}
	}
}

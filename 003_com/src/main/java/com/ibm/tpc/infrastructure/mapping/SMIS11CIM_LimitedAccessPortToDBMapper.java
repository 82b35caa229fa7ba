/*
 * Stores CIM_LimitedAccessPort instances of tape libraries as rows of the TapeIoport table, keyed
 * by the owning library id (ref_toplevelsystem_id) and the device id. The constructor binds
 * attribute names to columns. persist fills in a description and packs the operational status
 * array into a bit value and a consolidated value. It then writes the row through the base mapper
 * and attaches key references for the device and library ids to the result.
 */
package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.objects.TapeIoport;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class SMIS11CIM_LimitedAccessPortToDBMapper extends DBAttributeMapper
{
    public static final String CR = "(C) Copyright IBM Corp. 2005.";

    public static final String sSYSTEMCREATIONCLASSNAME =
        "systemcreationclassname";
    public static final String sCREATIONCLASSNAME =
        "creationclassname";
    public static final String sSYSTEMNAME =
        "systemname";
    public static final String sDEVICEID =
        "deviceid";
    public static final String sOPERATIONALSTATUS =
        "operationalstatus";
    public static final String sCONSOLIDATEDSTATUS =
        "consolidatedstatus";
    public static final String sELMENTNAME =
        "elementname";
    public static final String sEXTENDED =
        "extended";
    public static final String sCAPTION =
        "caption";
    public static final String sDESCRIPTION =
        "description";
    public static final String sLIBRARYID =
        "ref_toplevelsystem_id";

    /**
     * Registered for CIM_LimitedAccessPort with device type GENERIC_TAPE_LIBRARY; the SMI-S and
     * agent version fields are left null.
     */
    public static RegistrationData[] getRegistrationData()
    {
        String mCIMClass ="CIM_LimitedAccessPort";
        String mSMIS = null;
        String mDeviceType = "GENERIC_TAPE_LIBRARY";
        String mAgentVersion = null;

        RegistrationData mR1 =
            new RegistrationData(mCIMClass, mSMIS, mDeviceType, mAgentVersion);

        return new RegistrationData[] { mR1 };
    }

    public SMIS11CIM_LimitedAccessPortToDBMapper()
    {
    	mapperVersion = 2;

        // TAPE_LIBRARY_ID and DEVICE_ID together are the primary key, so a port is matched by its
        // library and device id rather than by a generated id.
        com.ibm.tpc.infrastructure.database.ColumnInfo mLibraryIDInfo =
            TapeIoport.getColumnInfo("TAPE_LIBRARY_ID");
        mLibraryIDInfo.setIsPrimaryKey();

        com.ibm.tpc.infrastructure.database.ColumnInfo mDeviceIDInfo =
            TapeIoport.getColumnInfo("DEVICE_ID");
        mDeviceIDInfo.setIsPrimaryKey();

        m_htAttribToMapperInfo.put(sLIBRARYID, new MapperInfo(mLibraryIDInfo));
        m_htAttribToMapperInfo.put(sDEVICEID, new MapperInfo(mDeviceIDInfo));
        m_htAttribToMapperInfo.put(sOPERATIONALSTATUS, new MapperInfo(TapeIoport.getColumnInfo(
            "OPERATIONAL_STATUS")));
        m_htAttribToMapperInfo.put(sCONSOLIDATEDSTATUS, new MapperInfo(TapeIoport.getColumnInfo(
        "CONSOLIDATED_STATUS")));
        m_htAttribToMapperInfo.put(sELMENTNAME, new MapperInfo(TapeIoport.getColumnInfo(
            "ELEMENT_NAME")));
        
        // extended values go through the Boolean conversion before they reach the EXTENDED column.
        m_dataConverter.addSimpleDataConversion(sEXTENDED, "Boolean");
        m_htAttribToMapperInfo.put(sEXTENDED, new MapperInfo(TapeIoport.getColumnInfo(
            "EXTENDED")));
        m_htAttribToMapperInfo.put(sCAPTION, new MapperInfo(TapeIoport.getColumnInfo(
            "CAPTION")));
        m_htAttribToMapperInfo.put(sDESCRIPTION, new MapperInfo(TapeIoport.getColumnInfo(
            "DESCRIPTION")));

        if (mapperVersion == 1)
    	{
    			m_htAttribToMapperInfo.put(sSYSTEMCREATIONCLASSNAME, new MapperInfo(TapeIoport.getColumnInfo(
            "SYSTEM_CREATION_CLASS_NAME_ID")));
            m_htAttribToMapperInfo.put(sCREATIONCLASSNAME, new MapperInfo(TapeIoport.getColumnInfo(
            "CREATION_CLASS_NAME_ID")));
            m_htAttribToMapperInfo.put(sSYSTEMNAME, new MapperInfo(TapeIoport.getColumnInfo(
            "SYSTEM_NAMES_ID")));
    	}
    	else
    	{
    		// UPDATE_TIMESTAMP has no CIM attribute and is registered by column alone; the
    		// class-name and system-name columns also take their source attribute.
    		addSpecializedMapping(TapeIoport.getColumnInfo("UPDATE_TIMESTAMP"),
        		2);
    		
    		addSpecializedMapping(sSYSTEMCREATIONCLASSNAME,
    				TapeIoport.getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID"),
        			4);
    		
    		addSpecializedMapping(sCREATIONCLASSNAME,
    				TapeIoport.getColumnInfo("CREATION_CLASS_NAME_ID"),
        			4);
    		
    		addSpecializedMapping(sSYSTEMNAME,
    				TapeIoport.getColumnInfo("SYSTEM_NAMES_ID"),
        			5);
    	}

    }

    @Override
    public MapperResult persist(DBConnection pConn,
            Hashtable pParams,
            String pScanID) throws SQLException
    {
    	logEntry(getClass().getName(), "persist(DBConnection pConn, Hashtable pParams, String pScanID)", 
    			new Object[] { pConn, pParams, pScanID } );
    	
        // A missing description falls back to the element name, or to N/A if that is missing too;
        // a description that is given is kept.
        if (pParams.get(sDESCRIPTION) == null)
        {
        	String mElementName = (String) pParams.get(sELMENTNAME);
        	
        	if (mElementName != null)
        	{
        		pParams.put(sDESCRIPTION, mElementName);
        	}
        	else
        	{
        		pParams.put(sDESCRIPTION, "N/A");
        	}
        }
    	
        String opstatus = (String)pParams.get(sOPERATIONALSTATUS);
		if(opstatus!=null){
			// The array string is split once, as for FC ports. If no bit value results, the raw
			// string is removed; the consolidated value goes under consolidatedstatus only when
			// one is derived.
			Vector opArray = processArrayvalues(opstatus);

			opstatus = DBConstants.convertOperationalstatusArrayToBitValue(opArray);
			if(opstatus!=null)
				pParams.put(sOPERATIONALSTATUS, opstatus);
			else
				pParams.remove(sOPERATIONALSTATUS);
			
			opstatus = DBConstants.convertOperationalstatusArrayToConsolidatedValue(opArray);
			if(opstatus!=null)
				pParams.put(sCONSOLIDATEDSTATUS, opstatus);

    	}		

        MapperResult mMapperResult = super.persist(pConn, pParams, pScanID);

        // The key references are added after the write, naming DEVICE_ID as ref_device_id and
        // TAPE_LIBRARY_ID as ref_toplevelsystem_id, in the same ref_* style as the incoming
        // parameter names.
        mMapperResult.addKeyReference("ref_device_id", TapeIoport.getColumnInfo("DEVICE_ID"));
        mMapperResult.addKeyReference(sLIBRARYID, TapeIoport.getColumnInfo("TAPE_LIBRARY_ID"));
        
        logExit(getClass().getName(), "persist(DBConnection pConn, Hashtable pParams, String pScanID)", mMapperResult);

        return mMapperResult;
    }

}

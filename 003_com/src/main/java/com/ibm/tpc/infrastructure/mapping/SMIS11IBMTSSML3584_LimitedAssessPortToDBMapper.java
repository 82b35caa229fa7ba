/*
 * Stores IBMTSSML3584_LimitedAccessPort attributes in TapeIoport columns. The constructor fills
 * the inherited attribute-to-column table, and registers the Boolean conversion and the
 * specialized mappings. persist first rewrites the operational status in the caller's table into
 * column-ready values. It then hands the table to the superclass and adds the device and library
 * keys to the result so that other mappers can reference this port.
 */
package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.objects.TapeIoport;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Mapper for IBMTSSML3584_LimitedAccessPort instances
 *
 * @see DBAttributeMapper
 */
public class SMIS11IBMTSSML3584_LimitedAssessPortToDBMapper extends DBAttributeMapper {

    public static final String
            CR = "(C) Copyright IBM Corp. 2005.";

    /**
     * Attribute names as they appear as keys in the pParams table; sLIBRARYID is the library
     * reference key rather than a CIM property name.
     */
    public static final String
            sSYSTEMCREATIONCLASSNAME = "systemcreationclassname",
            sCREATIONCLASSNAME = "creationclassname",
            sSYSTEMNAME = "systemname",
            sDEVICEID = "deviceid",
            sOPERATIONALSTATUS = "operationalstatus",
            sCONSOLIDATEDSTATUS = "consolidatedstatus",
            sELMENTNAME = "elementname",
            sEXTENDED = "extended",
            sCAPTION = "caption",
            sDESCRIPTION = "description",
            sLIBRARYID = "ref_toplevelsystem_id";

    /**
     * Registers this mapper for the CIM class name alone; the SMI-S, device type and agent version
     * values are all left null.
     */
    public static RegistrationData[] getRegistrationData() {
        final String mCIMClass = "IBMTSSML3584_LimitedAccessPort";
        final String mSMIS = null;
        final String mDeviceType = null;
        final String mAgentVersion = null;

        RegistrationData mR1 = new RegistrationData(mCIMClass, mSMIS, mDeviceType, mAgentVersion);
        return new RegistrationData[]{mR1};
    }

    public SMIS11IBMTSSML3584_LimitedAssessPortToDBMapper() {
        // The version is set first because the branch at the end of the constructor reads it, so
        // with 2 the system attributes go through addSpecializedMapping instead of plain
        // MapperInfo entries.
        mapperVersion = 2;
        // id
        ColumnInfo mLibraryIDInfo = TapeIoport.getColumnInfo("TAPE_LIBRARY_ID");
        // Together with DEVICE_ID below, this makes the library id plus device id the key of a
        // port row.
        mLibraryIDInfo.setIsPrimaryKey();
        ColumnInfo mDeviceIDInfo = TapeIoport.getColumnInfo("DEVICE_ID");
        mDeviceIDInfo.setIsPrimaryKey();
        m_htAttribToMapperInfo.put(sLIBRARYID, new MapperInfo(mLibraryIDInfo));
        m_htAttribToMapperInfo.put(sDEVICEID, new MapperInfo(mDeviceIDInfo));

        // status
        m_htAttribToMapperInfo.put(sOPERATIONALSTATUS, new MapperInfo(TapeIoport.getColumnInfo("OPERATIONAL_STATUS")));
        m_htAttribToMapperInfo.put(sCONSOLIDATEDSTATUS, new MapperInfo(TapeIoport.getColumnInfo("CONSOLIDATED_STATUS")));

        m_htAttribToMapperInfo.put(sELMENTNAME, new MapperInfo(TapeIoport.getColumnInfo("ELEMENT_NAME")));
        // Registers a Boolean conversion for the "extended" attribute, which is then mapped to the
        // EXTENDED column.
        m_dataConverter.addSimpleDataConversion("extended", "Boolean");
        m_htAttribToMapperInfo.put(sEXTENDED, new MapperInfo(TapeIoport.getColumnInfo("EXTENDED")));
        m_htAttribToMapperInfo.put(sCAPTION, new MapperInfo(TapeIoport.getColumnInfo("CAPTION")));
        m_htAttribToMapperInfo.put(sDESCRIPTION, new MapperInfo(TapeIoport.getColumnInfo("DESCRIPTION")));

        if (mapperVersion == 1) {
            // system attributes
            m_htAttribToMapperInfo.put(sSYSTEMCREATIONCLASSNAME, new MapperInfo(TapeIoport.getColumnInfo("SYSTEM_CREATION_CLASS_NAME_ID")));
            m_htAttribToMapperInfo.put(sCREATIONCLASSNAME, new MapperInfo(TapeIoport.getColumnInfo("CREATION_CLASS_NAME_ID")));
            m_htAttribToMapperInfo.put(sSYSTEMNAME, new MapperInfo(TapeIoport.getColumnInfo("SYSTEM_NAMES_ID")));
        } else {
            // UPDATE_TIMESTAMP is mapped with no CIM attribute behind it, so it is filled by the
            // specialized mapping rather than from pParams.
            addSpecializedMapping(TapeIoport.getColumnInfo("UPDATE_TIMESTAMP"), 2);
            // system attributes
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
    public MapperResult persist(DBConnection pConn, Hashtable pParams, String pScanID) throws SQLException {
        logEntry(this.getClass().getName(),
                "persist(DBConnection pConn, Hashtable pParams, String pScanID)",
                new Object[]{pConn, pParams, pScanID}
        );
        // process status array
        String opstatus = (String) pParams.get(sOPERATIONALSTATUS);
        // A missing status skips all conversion, and neither status column gets a value from this
        // step.
        if (opstatus != null) {
            // The raw status string is parsed once, and the same Vector feeds both conversions
            // below.
            Vector opArray = processArrayvalues(opstatus);
            opstatus = DBConstants.convertOperationalstatusArrayToBitValue(opArray);
            if (opstatus != null) {
                pParams.put(sOPERATIONALSTATUS, opstatus);
            } else {
                // Removing the key when the conversion yields null stops super.persist from
                // writing the unconverted array string into OPERATIONAL_STATUS.
                pParams.remove(sOPERATIONALSTATUS);
            }

            // The consolidated value is derived from the same parsed array; when it is null, any
            // existing consolidatedstatus entry is left untouched.
            opstatus = DBConstants.convertOperationalstatusArrayToConsolidatedValue(opArray);
            if (opstatus != null) {
                pParams.put(sCONSOLIDATEDSTATUS, opstatus);
            }
        }

        // pParams has already been modified in place, so the caller's table holds the converted
        // status values after this call.
        MapperResult mMapperResult = super.persist(pConn, pParams, pScanID);
        // These key names are what dependent mappers read to find this port's row.
        mMapperResult.addKeyReference("ref_device_id", TapeIoport.getColumnInfo("DEVICE_ID"));
        mMapperResult.addKeyReference("ref_toplevelsystem_id", TapeIoport.getColumnInfo("TAPE_LIBRARY_ID"));
        logExit(this.getClass().getName(),
                "persist(DBConnection pConn, Hashtable pParams, String pScanID)",
                mMapperResult);
        return mMapperResult;
    }

}

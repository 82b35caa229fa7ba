package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.Hba;
import com.ibm.tpc.infrastructure.database.objects.Port;

import java.sql.SQLException;
import java.util.Hashtable;

/**
 * This mapper maps properties from a CIM subcommand of ControllerXml2FcPortIdXml to the
 * following tables: T_RES_PORT
 */
public class ControllerXml2FcPortIdXmlToDBMapper extends DBAttributeMapper
{
    //attributes needed for processing
    private static final String PORT_WWN = "Port WWN";
    private static final String HBA_ID = "HBA ID";

    /**
     * Retrieve the metadata that identifies this class's mapping capabilities to the inventory
     * component manager.
     * <p>
     * @return Array of RegistrationData objects that describe the capabilities of this
     * class;  in this specific instance, the array holds a single object.
     */
    public static DBAttributeMapper.RegistrationData [] getRegistrationData()
    {
        String mCIMClass = "ControllerXml2FcPortIdXml";
        String mSMIS = null;
        String mDeviceType = null;
        String mAgentVersion = null;
        DBAttributeMapper.RegistrationData mR1 = new DBAttributeMapper.RegistrationData(mCIMClass,
                mSMIS, mDeviceType, mAgentVersion);
        return new DBAttributeMapper.RegistrationData [] {mR1};
    }

    /**
     * Default constructor.
     */
    public ControllerXml2FcPortIdXmlToDBMapper()
    {
        // Both NAME and NAME_FORMAT are flagged as primary key and reference themselves, so a port
        // row is matched on the pair rather than on the WWN alone.
        mapperVersion = 2;

        ColumnInfo portWWN = Port.getColumnInfo("NAME");
        portWWN.setIsPrimaryKey();
        portWWN.setReferencedColumn(portWWN);
        m_htAttribToMapperInfo.put(PORT_WWN.toLowerCase(), new MapperInfo(portWWN));

        ColumnInfo portNF = Port.getColumnInfo("NAME_FORMAT");
        portNF.setIsPrimaryKey();
        portNF.setReferencedColumn(portNF);
        m_htAttribToMapperInfo.put("name_format", new MapperInfo(portNF));

        // The port's HBA_ID references the HBA_ID of the HBA table
        ColumnInfo hbaID = Hba.getColumnInfo("HBA_ID");
        // Only the port's HBA_ID is linked to the HBA table; the value itself comes from the HBA
        // row resolved in persist, not from an incoming attribute.
        ColumnInfo portHBAID = Port.getColumnInfo("HBA_ID");
        portHBAID.setReferencedColumn(hbaID);
        m_htAttribToMapperInfo.put(HBA_ID.toLowerCase(), new MapperInfo(portHBAID));

        // specialized timestamp column
        addSpecializedMapping(Port.getColumnInfo("UPDATE_TIMESTAMP"), 2);
    }

    /**
     * Writes the attributes contained in the given attributes hashtable to the database.
     * <p>
     * @param conn Connection to a database
     * @param htValues Hashtable of attribute/values to persist
     * @param scanID the id used to identify the scan during which this object's values were discovered.
     * @return MapperResult of the persist operation.
     *
     * @throws SQLException - Thrown if any errors occur while persisting object or a required field is missing.
     */
    @Override
    public MapperResult persist(DBConnection conn, Hashtable htValues, String scanID)
            throws SQLException
    {
        final String methodName = "persist(DBConnection conn, Hashtable htValues, String scanID)";
        logEntry(myClassname, methodName, new Object[] {conn, htValues, scanID});
        // First get to the port mapper
        Hashtable portInfo = new Hashtable();
        // The association is persisted only when both ends are present; the port end is checked
        // first, so when both keys are missing the error names ToUniqueIdXml.
        Object temp = htValues.get("ToUniqueIdXml");
        if (temp != null)
        {
            portInfo.put("UniqueIdXml", temp);
            // The port and HBA rows are resolved through the mappers registered for FcPortXml and
            // ControllerXml, so those mappers' key rules decide which rows are matched.
            DBAttributeMapper portMapper = MapperRouter.getMapperRouter().findMapper("FcPortXml", null, null, null);

            // Now get to the hba mapper
            Hashtable hbaInfo = new Hashtable();
            temp = htValues.get("FromUniqueIdXml");
            if (temp != null)
            {
                hbaInfo.put("UniqueIdXml", temp);
                DBAttributeMapper hbaMapper = MapperRouter.getMapperRouter().findMapper("ControllerXml", null, null, null);

                // Hands both mappers and their one-entry lookup tables to the base class, which
                // ties the port's HBA_ID to the HBA found through FromUniqueIdXml.
                MapperResult mr = persist(conn, portMapper, portInfo, hbaMapper, hbaInfo, scanID);
                logExit(myClassname, methodName, mr);
                return mr;
            }
            else
            {
                SQLException e
                = new SQLException("Required field, FromUniqueIdXml, was not found to get HBA info");
                logException(myClassname, methodName, e, "");
                throw e;
            }
        }
        else
        {
            SQLException e
            = new SQLException("Required field, ToUniqueIdXml, was not found to get port wwn");
            logException(myClassname, methodName, e, "");
            throw e;
        }
    }
}

package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.Hba;
import com.ibm.tpc.infrastructure.database.objects.Model;
import com.ibm.tpc.infrastructure.database.sql.SqlHost;
import com.ibm.tpc.infrastructure.database.sql.SqlModel;
import com.syrerio.srm.guid.GuidO;

import java.sql.SQLException;
import java.util.Hashtable;

/**
 * This mapper maps properties from a CIM subcommand object to the
 * following tables: T_RES_HBA
 */
public class ControllerXmlToDBMapper extends DBAttributeMapper
{
    //attributes needed for processing
    private static final String GUID = "GUID";
    //This is mapped to Hba.NAME
    private static final String NAME = "Name";
    private static final String UNINAME = "Uni Name";

    private static final String SERIALNUMBER = "Serial Number";
    private static final String DRIVERVERSION = "Driver Version";
    private static final String OPTIONALROMVERSION = "Optional Rom Version";
    private static final String HARDWAREVERSION = "Hardware Version";
    private static final String FIRMWAREVERSION = "Firmware Version";
    private static final String DRIVERNAME = "Driver Name";
    private static final String COMMONAPIVERSION = "Common API Version";
    private static final String MODEL = "Model"; // store model id
    private static final String VENDOR = "Vendor";   // store manufacture
    private static final String MANUFACTURER = "Manufacturer";  // store manufacture
    private static final String HOSTID = "Host ID";
    private static final String MODELDESCRIPTION = "Model Description";

    /**
     * Retrieve the metadata that identifies this class's mapping capabilities to the inventory
     * component manager.
     * <p>
     * @return Array of RegistrationData objects that describe the capabilities of this
     * class;  in this specific instance, the array holds a single object.
     */
    public static DBAttributeMapper.RegistrationData [] getRegistrationData()
    {
        String mCIMClass = "ControllerXml";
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
    public ControllerXmlToDBMapper()
    {
        // Version 2 selects the specialized-column branch below; the version 1 branch is never
        // taken while this stays 2.
        mapperVersion = 2;

        // Conversions applied to the UniqueIdXml and Uni Name values
        m_dataConverter.addComplexDataConversion("UniqueIdXml".toLowerCase(), ":",
                3);
        // Name and Uni Name share one MapperInfo, so whichever is present fills Hba.NAME; persist
        // copies the guid into Uni Name when Name is absent.
        m_dataConverter.addComplexDataConversion(UNINAME.toLowerCase(), ":",
                4);

        ColumnInfo hbaName = Hba.getColumnInfo("NAME");
        hbaName.setIsPrimaryKey();
        //We will fill Hba.NAME with Name OR UniName
        MapperInfo hbaNameMap = new MapperInfo(hbaName);
        m_htAttribToMapperInfo.put(NAME.toLowerCase(), hbaNameMap);
        m_htAttribToMapperInfo.put(UNINAME.toLowerCase(), hbaNameMap);

        m_htAttribToMapperInfo.put(SERIALNUMBER.toLowerCase(),
                new MapperInfo(Hba.getColumnInfo("SERIAL_NUMBER")));
        m_htAttribToMapperInfo.put(DRIVERVERSION.toLowerCase(),
                new MapperInfo(Hba.getColumnInfo("DRIVER_VERSION")));
        m_htAttribToMapperInfo.put(OPTIONALROMVERSION.toLowerCase(),
                new MapperInfo(Hba.getColumnInfo("ROM_VERSION")));
        m_htAttribToMapperInfo.put(HARDWAREVERSION.toLowerCase(),
                new MapperInfo(Hba.getColumnInfo("HW_VERSION")));
        m_htAttribToMapperInfo.put(FIRMWAREVERSION.toLowerCase(),
                new MapperInfo(Hba.getColumnInfo("FIRMWARE_VERSION")));
        m_htAttribToMapperInfo.put(DRIVERNAME.toLowerCase(),
                new MapperInfo(Hba.getColumnInfo("DRIVER_NAME")));
        m_htAttribToMapperInfo.put(COMMONAPIVERSION.toLowerCase(),
                new MapperInfo(Hba.getColumnInfo("API_VERSION")));

        // Note: in order for the HOSTID to be determined, an entry for the HBA's
        // associated computer has to be in T_RES_HOST prior to invoking this mapper.
        ColumnInfo hbaHostID = Hba.getColumnInfo("HOST_ID");
        // HOST_ID is part of the HBA key, so the same adapter under another host is a separate
        // row; persist fails before the base insert when the host lookup finds nothing.
        hbaHostID.setIsPrimaryKey();
        MapperInfo hbaHostMap = new MapperInfo(hbaHostID);
        m_htAttribToMapperInfo.put(HOSTID.toLowerCase(), hbaHostMap);

        // The UniqueIdXml value goes into the HBA_WWN column; HBA_ID is auto-generated
        ColumnInfo hbaWwnColInfo = Hba.getColumnInfo("HBA_WWN");
        hbaWwnColInfo.setIsPrimaryKey();
        MapperInfo hbaWwnMapperInfo = new MapperInfo(hbaWwnColInfo);
        ColumnInfo hbaWwnId = Hba.getColumnInfo("HBA_ID");
        // HBA_ID is generated by the database, which is why it is never an input attribute and
        // only appears as a specialized column in version 2.
        hbaWwnId.setAutoGenerated();
        m_htAttribToMapperInfo.put("UniqueIdXml".toLowerCase(), hbaWwnMapperInfo);

        if (mapperVersion ==1)
        {
            hbaWwnMapperInfo.setDerivedColumn(hbaWwnId);

            m_htAttribToMapperInfo.put(MODEL.toLowerCase(), new MapperInfo(Hba.getColumnInfo("MODEL_ID")));

            m_htAttribToMapperInfo.put(VENDOR.toLowerCase(),
                    new MapperInfo(Hba.getColumnInfo("VENDOR_ID")));
            m_htAttribToMapperInfo.put(MANUFACTURER.toLowerCase(),
                    new MapperInfo(Hba.getColumnInfo("VENDOR_ID")));
        }
        else
        {
            // specialized columns
            m_htSpecializedColumns.put(hbaWwnId.getName().toLowerCase(), new Integer(
                    3));
            m_htAttribToMapperInfo.put(hbaWwnId.getName().toLowerCase()
                    , new MapperInfo(hbaWwnId));

            ColumnInfo updateTimestamp = Hba.getColumnInfo("UPDATE_TIMESTAMP");
            m_htSpecializedColumns.put(updateTimestamp.getName().toLowerCase(), new Integer(
                    2));
            m_htAttribToMapperInfo.put(updateTimestamp.getName().toLowerCase()
                    , new MapperInfo(updateTimestamp));

            ColumnInfo detectable = Hba.getColumnInfo("DETECTABLE");
            m_htSpecializedColumns.put(detectable.getName().toLowerCase(), new Integer(
                    1));
            m_htAttribToMapperInfo.put(detectable.getName().toLowerCase()
                    , new MapperInfo(detectable));

            m_htSpecializedColumns.put(MODEL.toLowerCase(), new Integer(
                    7));
            m_htAttribToMapperInfo.put(MODEL.toLowerCase()
                    , new MapperInfo(Hba.getColumnInfo("MODEL_ID")));

            m_htSpecializedColumns.put(MANUFACTURER.toLowerCase(), new Integer(
                    6));
            m_htAttribToMapperInfo.put(MANUFACTURER.toLowerCase()
                    , new MapperInfo(Hba.getColumnInfo("VENDOR_ID")));

            m_htSpecializedColumns.put(VENDOR.toLowerCase(), new Integer(
                    6));
            m_htAttribToMapperInfo.put(VENDOR.toLowerCase()
                    , new MapperInfo(Hba.getColumnInfo("VENDOR_ID")));

        }
    }

    /**
     * Writes the attributes contained in the given attributes hashtable to the database.
     * <p>
     * @param conn Connection object to the database in which to persist the attribute data
     * @param htValues Attribute/value data to persist
     * @param scanID the id used to identify the scan during which this object's values were discovered.
     * @return MapperResult of the persist operation.
     *
     * @throws SQLException - Thrown when any serious underlying database error occurs.
     */
    @Override
    public MapperResult persist(DBConnection conn, Hashtable htValues, String scanID)
        throws SQLException
    {
        final String methodName = "persist(DBConnection conn, Hashtable htValues,String scanID)";
        if ((conn == null) || (htValues == null))
        {
            throw new SQLException(
                    "ControllerXml mapper requires non-null DBConnection and Hashtable objects.");
        }
        /********************************************************
         * First step, is to determine the host auto-id for this guid and add it to the
         * hash table
         ********************************************************/
        // The UniqueIdXml value is used as guid to find the auto-id in T_RES_HOST,
        // which is put into the T_RES_HBA table.
        String guid = (String)htValues.get("UniqueIdXml");
        if (guid == null)
        {
            throw new SQLException(
                    "ControllerXML mapper requires the UniqueIdXml key.");
        }
        //The hba needs a name, so default 'Uni Name' to the guid when no 'Name' is given.
        if ((htValues.get(NAME.toLowerCase()) == null) && (htValues.get(NAME) == null))
        {
            //Check both the lowercase and the original attribute name
            htValues.put(UNINAME, guid);
        }
        //The guid is converted in a separate hash table so the incoming values stay untouched;
        //only the resulting HOST_ID is added to the incoming hash table.
        Hashtable temp = new Hashtable();
        temp.put("GUID", guid);
        m_dataConverter.addComplexDataConversion("GUID", ":", 2);
        m_dataConverter.performDataConversion(temp);
        guid = (String)temp.get("GUID");

        // A guid that still contains a dot is translated into the no-dot format
        if (guid != null && guid.indexOf('.') >=0)
        {
            try{
                GuidO guidO = new GuidO(guid);
                guid = guidO.toNoDotString();
            }catch ( Exception exp){
                guid = null;
            }

        }

        //query the auto-id from T_RES_HOST
        if (guid != null)
        {
            DBPreparedStatement ps = null;
            DBResultSet rs = null;
            try
            {
                logInfo(this.myClassname, methodName,
                        "About to query to T_RES_HOST table for an entry with GUID: " + guid);

                ps = conn.prepareStatement(SqlHost.getQueryString(
                    2));
                ps.setString(1, guid);

                rs = ps.executeQuery();

                if (rs.next())
                {
                    int autoId = rs.getInt("COMPUTER_ID");
                    logInfo(this.myClassname, methodName,
                            "Query for entry in T_RES_HOST table returned an auto-id value of: "
                            + autoId);

                    //Insert the HOST_ID
                    htValues.put(HOSTID, String.valueOf(autoId));
                }
                else
                {
                    logInfo(this.myClassname, methodName,
                            "Query for entry in T_RES_HOST table returned no results, meaning the HOST "
                            + "has yet to be added to the database.  This "
                            + "information is required to persist the HBA.");
                    throw new SQLException(
                            "ControllerXml mapper requires that an entry for the guid provided to it ("
                            + guid + ") be in T_RES_HOST");
                }
            }
            catch (Exception e)
            {
                logException(this.myClassname, methodName, e,
                        "Error occurred while attempting to retrieve the HOST auto-id value, the HOST_ID" +
                        " column will be blank.");
                throw new SQLException(
                        "ControllerXml mapper requires that an entry for the guid provided to it ("
                        + guid + ") be in T_RES_HOST");
            }
            finally
            {
                if (rs != null)
                {
                    try
                    {
                        rs.close();
                    }
                    catch (Exception e)
                    {
                        logException(this.myClassname, methodName, e,
                                "Error occurred while closing database resultset.");
                    }
                    rs = null;
                }
                if (ps != null)
                {
                    try
                    {
                        ps.close();
                    }
                    catch (Exception e)
                    {
                        logException(this.myClassname, methodName, e,
                                "Error occurred while closing database statement.");
                    }
                    ps = null;
                }
            }
        }
        //Remove the temporary GUID conversion again.
        m_dataConverter.removeComplexDataConversion("GUID");
        /********************************************************
         * Second step, is to call the base class persist method to insert the HBA information
         ********************************************************/
        MapperResult mr = super.persist(conn, htValues, scanID);

        /********************************************************
         * Third step, persist the model description to T_RES_MODEL table
         ********************************************************/
        String modelDes = (String)htValues.get(MODELDESCRIPTION.toLowerCase());
        Object model = htValues.get(MODEL.toLowerCase()); // model id
        if (modelDes != null && model != null)
        {
            mr = persistModelDescription(modelDes, model, mr, conn);
        }
        return mr;
    }

    /**
     * Persist the model description in T_RES_MODEL to the database.
     *
     * @param modelDes - description be persisted
     * @param model - corresponding model
     * @param mr - returned MapperResult object. If description is persisted, add the update row to the MapperResult object.
     * @param conn - database connection.
     * @return mr - returned MapperResult object.
     */
    private MapperResult persistModelDescription(String modelDes, Object model, MapperResult mr, DBConnection conn)
    {
        final String methodName = "persistModelDescription(String modelDes, String model, MapperResult mr, DBConnection conn)";
        Short modelId = null;
        // Version 1 takes MODEL_ID from the persisted HBA row as a string; version 2 expects the
        // model value to already be a Short after specialized conversion, and any other type fails
        // the cast.
        if (mapperVersion ==1)
        {
            Hashtable allRows = mr.getAllRows();
            Hashtable hbaRow  = (Hashtable)allRows.get(Hba.getTablename());

            modelId = new Short((String)hbaRow.get("MODEL_ID"));
        }
        else
        {
            modelId = (Short)model;
        }

        if (modelId != null)
        {
            // Update the description for the corresponding model_id
            DBPreparedStatement ps = null;
            try
            {
                ps = conn.prepareStatement(SqlModel.getQueryString(SqlModel.updateDescription));

                ps.setString(1, modelDes);
                ps.setShort(2, modelId.shortValue());

                // Only an update that touches exactly one model row is recorded in the result;
                // zero or several rows leave mr unchanged.
                int rowCount = ps.executeUpdate();
                if (rowCount == 1)
                {
                    Hashtable ht = new Hashtable();
                    ht.put(Model.getColumnInfo("MODEL_NAME"), model);
                    ht.put(Model.getColumnInfo("MODEL_ID"), modelId);
                    ht.put(Model.getColumnInfo("MODEL_DESCRIPTION"), modelDes);
                    mr.addUpdatedRow(Model.getTablename(), ht);
                }
            }
            catch (Exception e)
            {
                logException(this.myClassname, methodName, e,
                        "Attempt to update the T_RES_MODEL table with the model description failed.  "
                        + "Values used were: " + model + ", " + modelDes + ", " + modelId);
            }
            finally
            {
                if (ps != null)
                {
                    try
                    {
                        ps.close();
                    }
                    catch (Exception ignore) {}
                    ps = null;
                }
            }

        }
        return mr;
    }
}

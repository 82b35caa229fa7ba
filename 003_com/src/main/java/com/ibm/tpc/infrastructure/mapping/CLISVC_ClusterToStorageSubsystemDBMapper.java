package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.common.api.SubsystemCredentialStatus;
import com.ibm.tpc.disk.collection.DiskCIMProcessor;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.CapabilityData;
import com.ibm.tpc.infrastructure.database.objects.MachineTypeLabels;
import com.ibm.tpc.infrastructure.database.objects.Napi2device;
import com.ibm.tpc.infrastructure.database.objects.RegisteredEm;
import com.ibm.tpc.infrastructure.database.objects.StoragePool;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.infrastructure.database.objects.SystemNames;
import com.ibm.tpc.infrastructure.database.tables.TResCapabilityDataTable;
import com.ibm.tpc.infrastructure.database.tables.TResClientSettingDataTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageSubsystemTable;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Maps cluster CLI output to the storage subsystem DB table
 */
public class CLISVC_ClusterToStorageSubsystemDBMapper extends DBAttributeMapper
{
    /**
     * CLI section handled by this mapper
     */
    public final static String section_name = "cluster";

    /**
     *  Vendor
     */
    public static final String VENDOR = "IBM";

    /**
     *  Model
     */
    public static final String MODEL = "IBM SystemStorage SAN Volume Controller";

    /**
     *  Model 2145
     */
    public static final String MODEL2145 = "2145";

    /**
     *  Model 2076
     */
    public static final String MODEL2076 = "2076";

    /**
     *  Model 4939
     */
    public static final String MODEL4939 = "4939";

    /**
     *  Model 2072
     */
    public static final String MODEL2072 = "2072";

    /**
     *  Model 2071
     */
    public static final String MODEL2071 = "2071";

    /**
     *  Model 2077
     */
    public static final String MODEL2077 = "2077";

    /**
     *  Model 2078
     */
    public static final String MODEL2078 = "2078";

    /**
    *  Model 8940
    */
    public static final String MODEL8940 = "8940";

    /**
    *  Model 6096
    */
    public static final String MODEL6096 = "6096";

    /**
    *  Model 6099
    */
    public static final String MODEL6099 = "6099";

    /**
    *  Model 6194
    */
    public static final String MODEL6194 = "6194";

    /**
    *  Model 6195
    */
    public static final String MODEL6195 = "6195";

    /**
     *  Model 9846
     */
    public static final String MODEL9846 = "9846";

    /**
     * The attribute keys are lower case, to match the other attribute keys in
     * m_htAttribToMapperInfo.
     */
    private final static String COL_OPERATIONAL_STATUS = "OPERATIONAL_STATUS".toLowerCase();

    private final static String COL_CONSOLIDATED_STATUS = "CONSOLIDATED_STATUS".toLowerCase();

    private final static String COL_DISPLAY_PRODUCT_LABEL = "DISPLAY_PRODUCT_LABEL".toLowerCase();

    private final static String COL_DISPLAY_MACHINE_TYPE = "DISPLAY_MACHINE_TYPE".toLowerCase();

    private final static String COL_DISPLAY_MODEL_NUMBER = "DISPLAY_MODEL_NUMBER".toLowerCase();

    private final static String COL_TURBO_PERFORMANCE = "TURBO_PERFORMANCE".toLowerCase();
    /**
     * Operational status values reported for the subsystem and its primordial pool.
     */
    public static Vector operationalStatus = new Vector();

    /**
     * This vector is static and shared by every instance and thread. Both the subsystem and its
     * primordial pool get their status from it.
     */
    static
    {
        operationalStatus.add("2");
    } // static

    /**
     * CLI registrations for this mapper (SVC 4 and SVC 5).
     * @return array of registration data objects. Will NOT be null or empty
     */
    public static DBAttributeMapper.RegistrationData[] getRegistrationData()
    {
        // Both registrations use a null version and differ only in the interface version, "SVC 4"
        // and "SVC 5".
        String version = null;
        String iversion = "SVC 4";
        DBAttributeMapper.RegistrationData mR1 = new DBAttributeMapper.RegistrationData(section_name, version, "NAPI_SVC", iversion);
        iversion = "SVC 5";
        DBAttributeMapper.RegistrationData mR2 = new DBAttributeMapper.RegistrationData(section_name, version, "NAPI_SVC", iversion);
        return new DBAttributeMapper.RegistrationData[] { mR1, mR2 };
    } // getRegistrationData

    /**
     * Constructor
     */
    public CLISVC_ClusterToStorageSubsystemDBMapper()
    {
        mapperVersion = 2;
        ColumnInfo phname = StorageSubsystem.getColumnInfo("NAME");
        // NAME is the subsystem's primary key. persist stores the serial number in "id", which
        // maps to NAME, so the serial number identifies the row.
        phname.setIsPrimaryKey();
        ColumnInfo phIdInfo = StorageSubsystem.getColumnInfo("SUBSYSTEM_ID");
        phIdInfo.setAutoGenerated();
        MapperInfo phnameMapperInfo = new MapperInfo(phname);
        // Both "id" and the serial number field end up holding the serial number once persist has
        // run.
        m_htAttribToMapperInfo.put("id", phnameMapperInfo);
        m_htAttribToMapperInfo.put("nameformat", new MapperInfo(StorageSubsystem.getColumnInfo("NAME_FORMAT")));
        m_htAttribToMapperInfo.put("displayname", new MapperInfo(StorageSubsystem.getColumnInfo("DISPLAY_NAME")));
        m_htAttribToMapperInfo.put(COL_OPERATIONAL_STATUS, new MapperInfo(StorageSubsystem
                .getColumnInfo("OPERATIONAL_STATUS")));
        m_htAttribToMapperInfo.put("accessinfo", new MapperInfo(StorageSubsystem.getColumnInfo("ACCESS_INFO")));
        m_htAttribToMapperInfo.put("type", new MapperInfo(StorageSubsystem.getColumnInfo("TYPE")));
        m_htAttribToMapperInfo.put(COL_CONSOLIDATED_STATUS, new MapperInfo(StorageSubsystem
                .getColumnInfo("CONSOLIDATED_STATUS")));
        m_htAttribToMapperInfo.put("ostype", new MapperInfo(StorageSubsystem.getColumnInfo("OS_TYPE")));
        m_htAttribToMapperInfo.put("ipaddress", new MapperInfo(StorageSubsystem.getColumnInfo("IP_ADDRESS")));
        m_htAttribToMapperInfo.put("serialnumber", new MapperInfo(StorageSubsystem.getColumnInfo("SERIAL_NUMBER")));
        // Register a new mapper info for the EM table...
        ColumnInfo idColInfo = RegisteredEm.getColumnInfo("EM_ID");
        idColInfo.setAutoGenerated();

        ColumnInfo urlColInfo = RegisteredEm.getColumnInfo("URL");
        // URL is the key of the element manager row, and EM_ID is generated.
        urlColInfo.setIsPrimaryKey();

        MapperInfo urlMapperInfo = new MapperInfo(urlColInfo);
        m_htAttribToMapperInfo.put("elementmanagerurl", urlMapperInfo);
        m_htAttribToMapperInfo.put("elementmanagertype", new MapperInfo(RegisteredEm.getColumnInfo("EM_TYPE")));
        m_htAttribToMapperInfo.put("elementmanagercimomid", new MapperInfo(RegisteredEm.getColumnInfo("REG_CIMOM_ID")));
        // Add specialized mappings
        addSpecializedMapping(phIdInfo, 3);
        addSpecializedMapping(idColInfo, 3);
        // Vendor and model go through specialized mappings 6 and 7, not plain column mappings.
        addSpecializedMapping("vendor", StorageSubsystem.getColumnInfo("VENDOR_ID"), 6);
        addSpecializedMapping("model", StorageSubsystem.getColumnInfo("MODEL_ID"), 7);
        addSpecializedMapping(StorageSubsystem.getColumnInfo("DETECTABLE"), 1);
        addSpecializedMapping(StorageSubsystem.getColumnInfo("UPDATE_TIMESTAMP"), 2);
        // Divide the value by 512 before storing it
        m_dataConverter.addCalculationDataConversion("space_allocated_to_vdisks", "/",
                "512");
        m_htAttribToMapperInfo.put("space_allocated_to_vdisks", new MapperInfo(StorageSubsystem
                .getColumnInfo("ALLOCATED_CAPACITY")));
        // Divide the value by 512 before storing it
        m_dataConverter.addCalculationDataConversion("total_free_space", "/", "512");
        m_htAttribToMapperInfo.put("total_free_space", new MapperInfo(StorageSubsystem
                .getColumnInfo("AVAILABLE_CAPACITY")));

        // Divide the value by 512 before storing it
        m_dataConverter.addCalculationDataConversion("space_in_mdisk_grps", "/", "512");

        m_htAttribToMapperInfo.put("code_level", new MapperInfo(StorageSubsystem.getColumnInfo("CODE_LEVEL")));
        // Map OtherIdentifyingInfo to the ip address column
        m_htAttribToMapperInfo.put("otheridentifyinginfo", new MapperInfo(StorageSubsystem.getColumnInfo("IP_ADDRESS")));
        m_htAttribToMapperInfo.put("time_zone", new MapperInfo(StorageSubsystem.getColumnInfo("TIME_ZONE")));
        // Credential status column
        m_htAttribToMapperInfo.put("CREDENTIAL_STATUS".toLowerCase(), new MapperInfo(StorageSubsystem
                .getColumnInfo("CREDENTIAL_STATUS")));
        // Alias of the subsystem id
        m_htAttribToMapperInfo.put("id_alias", new MapperInfo(StorageSubsystem
                .getColumnInfo("NAME_ALIAS")));

        m_htAttribToMapperInfo.put(COL_DISPLAY_PRODUCT_LABEL, new MapperInfo(StorageSubsystem
                .getColumnInfo("DISPLAY_PRODUCT_LABEL")));

        m_htAttribToMapperInfo.put(COL_DISPLAY_MACHINE_TYPE, new MapperInfo(StorageSubsystem
                .getColumnInfo("DISPLAY_MACHINE_TYPE")));

        m_htAttribToMapperInfo.put(COL_DISPLAY_MODEL_NUMBER, new MapperInfo(StorageSubsystem
                .getColumnInfo("DISPLAY_MODEL_NUMBER")));

        m_htAttribToMapperInfo.put(COL_TURBO_PERFORMANCE, new MapperInfo(StorageSubsystem
                .getColumnInfo("TURBO_PERFORMANCE")));

    } // constructor

    /**
     * Persist the peristent info associated with this object. After this method has been called, the data in the
     * persistence device contains the
     * persistence info and can be later retrieved.
     * @param pConn The DBConnection object that indicates the persistence device to put the data into.
     * @param pParams A hashtable where each key is the attribute name and the value is object containing the value for
     * the attribute
     * @param pScanID The Scan ID of the scan that indicates the time when the attribute values were returned by the
     * commands.
     * @return a mapper result with the results from the persist DB actions.
     * @throws SQLException encountered a problem writing data to the device DB
     */
    public MapperResult persist(DBConnection pConn, Hashtable pParams, String pScanID) throws SQLException
    {
        final String methodName = "persist(DBConnection pConn, Hashtable pParams, String pScanID)";
        logEntry(myClassname, methodName, new Object[] { pConn, pParams, pScanID });
        String originalTimeZone = (String) pParams.get("time_zone");
        String adjustedTimezone = getAdjustedTimezone(originalTimeZone);
        pParams.put("time_zone", adjustedTimezone);
        String serialNumber = (String) pParams.get("id");
        // Add the serial number to the hashtable
        if (serialNumber != null)
            pParams.put("serialnumber", serialNumber);
        if ("ref_serial_num" != null)
        {
            if (serialNumber != null)
            {

                getThreadLocalCache().put("ref_serial_num", serialNumber);
            }
            else
            {
                logError(myClassname, methodName, "serialNumber is null");
            }
        }
        else
        {
            logError(myClassname, methodName, "REF_SERIAL_NUM is null");
        }

        // Set ID to serial number - this is the unique id in the table
        if (serialNumber != null)
        {
            String name = serialNumber;
            pParams.put("id", name);
        }
        pParams.put("nameformat", "0");
        // Hardcode the vendor since we only support one
        pParams.put("vendor", VENDOR);
        String name = (String) pParams.get("name");

        String mDisplayName = null;
        String machineType = (String) pParams.get("machine_type");
        // The branches are tried in order and the first machine type that contains the model
        // number wins. indexOf matches substrings, so moving a branch changes which model a
        // machine type falls into. Every branch sets ostype, type, displayname and model, and
        // caches ref_model_id for child mappers.
        if (machineType != null && machineType.length() > 0 && machineType.indexOf(MODEL2076) >= 0)
        {
            pParams.put("ostype", (short) 38);
            pParams.put("type", "Storwize V7000");
            // For example, machine type "2076" with cluster name "clusterA" gives the display name
            // "Storwize V7000-2076-clusterA-IBM".
            mDisplayName = "Storwize V7000" + "-" + MODEL2076 + "-" + name + "-IBM";
            pParams.put("displayname", mDisplayName);
            pParams.put("model", MODEL2076);
            getThreadLocalCache().put("ref_model_id", MODEL2076);
        }
        else if (machineType != null && machineType.length() > 0 && machineType.indexOf(MODEL6195) >= 0)
        {
            pParams.put("ostype", (short) 38);
            pParams.put("type", "Storwize V7000");
            mDisplayName = "Storwize V7000" + "-" + MODEL6195 + "-" + name + "-IBM";
            pParams.put("displayname", mDisplayName);
            pParams.put("model", MODEL6195);
            getThreadLocalCache().put("ref_model_id", MODEL6195);
        }
        else if (machineType != null && machineType.length() > 0 && machineType.indexOf(MODEL4939) >= 0)
        {
            pParams.put("ostype", (short) 38);
            pParams.put("type", "Storwize V7000");
            mDisplayName = "Flex System V7000" + "-" + MODEL4939 + "-" + name + "-IBM";
            pParams.put("displayname", mDisplayName);
            pParams.put("model", MODEL4939);
            getThreadLocalCache().put("ref_model_id", MODEL4939);
        }
        else if (machineType != null && machineType.length() > 0 && machineType.indexOf(MODEL8940) >= 0)
        {
            pParams.put("ostype", (short) 38);
            pParams.put("type", "Storwize V7000");
            mDisplayName = "Flex System V7000" + "-" + MODEL8940 + "-" + name + "-IBM";
            pParams.put("displayname", mDisplayName);
            pParams.put("model", MODEL8940);
            getThreadLocalCache().put("ref_model_id", MODEL8940);
        }
        else if (machineType != null && machineType.length() > 0 && machineType.indexOf(MODEL2072) >= 0)
        {
            pParams.put("ostype", (short) 38);
            pParams.put("type", "Storwize V7000");
            mDisplayName = "Storwize V3700" + "-" + MODEL2072 + "-" + name + "-IBM";
            pParams.put("displayname", mDisplayName);
            pParams.put("model", MODEL2072);
            getThreadLocalCache().put("ref_model_id", MODEL2072);
        }
        else if (machineType != null && machineType.length() > 0 && machineType.indexOf(MODEL6099) >= 0)
        {
            pParams.put("ostype", (short) 38);
            pParams.put("type", "Storwize V7000");
            mDisplayName = "Storwize V3700" + "-" + MODEL6099 + "-" + name + "-IBM";
            pParams.put("displayname", mDisplayName);
            pParams.put("model", MODEL6099);
            getThreadLocalCache().put("ref_model_id", MODEL6099);
        }
        else if (machineType != null && machineType.length() > 0 && machineType.indexOf(MODEL2071) >= 0)
        {
            pParams.put("ostype", (short) 38);
            pParams.put("type", "Storwize V7000");
            mDisplayName = "Storwize V3500" + "-" + MODEL2071 + "-" + name + "-IBM";
            pParams.put("displayname", mDisplayName);
            pParams.put("model", MODEL2071);
            getThreadLocalCache().put("ref_model_id", MODEL2071);
        }
        else if (machineType != null && machineType.length() > 0 && machineType.indexOf(MODEL6096) >= 0)
        {
            pParams.put("ostype", (short) 38);
            pParams.put("type", "Storwize V7000");
            mDisplayName = "Storwize V3500" + "-" + MODEL6096 + "-" + name + "-IBM";
            pParams.put("displayname", mDisplayName);
            pParams.put("model", MODEL6096);
            getThreadLocalCache().put("ref_model_id", MODEL6096);
        }
        else if (machineType != null && machineType.length() > 0 && machineType.indexOf(MODEL2077) >= 0)
        {
            pParams.put("ostype", (short) 38);
            pParams.put("type", "Storwize V7000");
            mDisplayName = "Storwize V5000" + "-" + MODEL2077 + "-" + name + "-IBM";
            pParams.put("displayname", mDisplayName);
            pParams.put("model", MODEL2077);
            getThreadLocalCache().put("ref_model_id", MODEL2077);
        }
        else if (machineType != null && machineType.length() > 0 && machineType.indexOf(MODEL2078) >= 0)
        {
            pParams.put("ostype", (short) 38);
            pParams.put("type", "Storwize V7000");
            mDisplayName = "Storwize V5000" + "-" + MODEL2078 + "-" + name + "-IBM";
            pParams.put("displayname", mDisplayName);
            pParams.put("model", MODEL2078);
            getThreadLocalCache().put("ref_model_id", MODEL2078);
        }
        else if (machineType != null && machineType.length() > 0 && machineType.indexOf(MODEL2145) >= 0)
        {
            pParams.put("ostype", (short) 21);
            pParams.put("type", "SVC");
            mDisplayName = "SVC" + "-" + MODEL2145 + "-" + name + "-IBM";
            pParams.put("displayname", mDisplayName);
            pParams.put("model", MODEL2145);
            getThreadLocalCache().put("ref_model_id", MODEL2145);
        }
        else if (machineType != null && machineType.length() > 0 && machineType.indexOf(MODEL6194) >= 0)
        {
            pParams.put("ostype", (short) 38);
            pParams.put("type", "Storwize V7000");
            mDisplayName = "Storwize V5000" + "-" + MODEL6194 + "-" + name + "-IBM";
            pParams.put("displayname", mDisplayName);
            pParams.put("model", MODEL6194);
            getThreadLocalCache().put("ref_model_id", MODEL6194);
        }
        else if (machineType != null && machineType.length() > 0 && machineType.indexOf(MODEL9846) >= 0)
        {
            // This is the only branch that stores the whole machine type, not the constant, as the
            // model and inside the display name.
            pParams.put("ostype", (short) 54);
            pParams.put("type", "SVC");
            mDisplayName = "Flash System V840" + "-" + machineType + "-" + name + "-IBM";
            pParams.put("displayname", mDisplayName);
            pParams.put("model", machineType);
            getThreadLocalCache().put("ref_model_id", machineType);
        }
        else if (machineType != null && machineType.length() > 0)
        {
            pParams.put("ostype", (short) 38);
            pParams.put("type", "Storwize V7000");
            mDisplayName = "Storwize" + "-" + machineType + "-" + name + "-IBM";
            pParams.put("displayname", mDisplayName);
            pParams.put("model", machineType);
            getThreadLocalCache().put("ref_model_id", machineType);
        }

        // A NAS key of "yes" replaces ostype and type after the model branch has run. The model
        // and display name chosen above stay as they are.
        String hasNASKey = (String) pParams.get("has_nas_key");
        if (hasNASKey != null && hasNASKey.equalsIgnoreCase("yes"))
        {
            pParams.put("ostype", (short) 44);
            pParams.put("type", "Storwize V7000U");
        }

        // type and model are read back after the NAS override, so the display label lookup sees
        // the final type.
        String type = (String) pParams.get("type");
        String model = (String) pParams.get("model");

        //Based on Brand, Machine Type and Machine Model, get display values
        pParams.putAll(lookupDisplayValues(pConn, VENDOR, type, model));

        //displayed model number is the part of the machinemodel (product_mtm) after the dash
        try
        {
            String machinemodel = (String) pParams.get("product_mtm");
            // The model number is the text after the first dash. For example, product_mtm
            // "2076-124" gives "124". A value without a dash leaves the looked-up model number
            // unchanged.
            if (machinemodel != null && machinemodel.indexOf("-") >= 0)
            {
                machinemodel = machinemodel.substring(machinemodel.indexOf("-") + 1);
                pParams.put(COL_DISPLAY_MODEL_NUMBER, machinemodel);
            }
        }
        catch (Exception e)
        {
            //do nothing if exception

        }
        //turbo performance: active or trial_active is stored as 1, anything else as 0
        try
        {
            String turbo = (String) pParams.get(COL_TURBO_PERFORMANCE);
            if (turbo != null)
            {
                // Only "active" and "trial_active", in any case, are stored as "1". Every other
                // non-null value is stored as "0". A missing key stays missing.
                if (turbo.equalsIgnoreCase("active") || turbo.equalsIgnoreCase("trial_active")) //turbo performance active or trial_active
                    turbo = "1";
                else
                    //turbo performance disabled
                    turbo = "0";
                pParams.put(COL_TURBO_PERFORMANCE, turbo);
            }
        }
        catch (Exception e)
        {
            //do nothing
            //if exception retrieving turbo performance - keep as "null"
        }
        // name has already been used in the display name. It is removed here so it is not
        // persisted as an attribute.
        pParams.remove("name");
        String ipv4Address = (String) pParams.get("cluster_ip_address");
        String ipv6Address = (String) pParams.get("cluster_ip_address_6");
        // The IPv4 and IPv6 cluster addresses are combined into one value. It is stored both in
        // the subsystem row and in the thread cache for child mappers.
        String ipAddress = getIpAddress(ipv4Address, ipv6Address);
        pParams.put("ipaddress", ipAddress);
        getThreadLocalCache().put("ipaddress", ipAddress);
        pParams.remove("cluster_IP_address");
        pParams.remove("cluster_IP_address_6");
        Double firmwareVersion = getFirmwareVersion((String) pParams.get("code_level"));
        // The firmware version must be in the cache before persistCapabilityData runs. The
        // capability mapper reads it from there and compares it against 4.3 and 5.1.
        getThreadLocalCache().put("ref_firmware", firmwareVersion);
        // Get the console IP to use for access info
        String consoleIP = (String) pParams.get("console_ip");
        if (consoleIP != null)
        {
            // Code levels below 6.1 get a plain http URL built from the whole console_ip value.
            // From 6.1 on, the URL is https and any trailing port is removed.
            if (firmwareVersion < 6.1)
            {
                pParams.put("accessinfo", "http://" + consoleIP);
            }
            else
            {
                int colonIdx = consoleIP.indexOf(":");
                if (colonIdx > 0)
                {
                    int nextColonIdx = consoleIP.substring(colonIdx + 1).indexOf(":");
                    if (nextColonIdx > 0)
                    {
                        // IPv6 address - must be enclosed in [ ] brackets
                        colonIdx = consoleIP.indexOf("]:");
                        if (colonIdx < 0)
                            colonIdx = consoleIP.length();
                        else
                            colonIdx = colonIdx + 1;
                    }
                    pParams.put("accessinfo", "https://" + consoleIP.substring(0, colonIdx));
                }
                else
                {
                    // IPv4 address
                    pParams.put("accessinfo", "https://" + consoleIP);
                }
            }
        } // if
        // Remove the console IP field
        pParams.remove("console_IP");
        // Set the status now that we've gone through the command line
        populateSubsystemStatus(pParams);

        // Both capacities are read before modifyCLIdependentParameters runs. Changes a subclass
        // makes to them in that hook therefore do not reach the primordial pool.
        String mdiskCapacity = (String) pParams.get("total_mdisk_capacity");
        // Persist the remaining managed capacity for the primordial pool
        String spaceInMDiskGroups = (String) pParams.get("space_in_mdisk_grps");

        // This hook runs after all standard parameters are set and before anything is written, so
        // a subclass can adjust what is persisted.
        modifyCLIdependentParameters(pParams);

        // If the name has changed in the DB, we need to find the old subsystems
        // by their NAPI id (SSO's and SAP's) and change the name
        String mNameFormat = (String) pParams.get("nameformat");
        // The rename only happens when no subsystem with the new serial number exists yet (name
        // format 0). Otherwise the existing row is simply updated by super.persist.
        if (serialNumber != null && mNameFormat != null)
        {
            StorageSubsystem mCluster = new StorageSubsystem();
            mCluster.setName(serialNumber);

            // Name format is fixed at "0" here, matching the value put into pParams earlier. The
            // lookup key therefore matches what super.persist writes.
            mCluster.setNameFormat(Short.parseShort("0"));
            if (mCluster.retrieve(pConn) == false)
            {
                String mNapiID = (String) pParams.get("ref_napi_id".toLowerCase());
                if (mNapiID != null)
                {
                    replaceName(serialNumber, mNapiID, pConn);
                    // The serial number is cached again after the rename, so later mappers see the
                    // new cluster ID.
                    getThreadLocalCache().put("ref_serial_num", serialNumber);
                }
            }
        }

        // Persist the subsystem
        MapperResult mr = super.persist(pConn, pParams, pScanID);
        Hashtable storageSubsystem = (Hashtable) mr.getAllRows().get(TResStorageSubsystemTable.getTablename());
        // The generated key arrives as a string and is converted to an Integer for the device
        // personality row. A missing row or a non-numeric key throws here.
        Integer ssKey = new Integer((String)storageSubsystem.get(TResStorageSubsystemTable.getColumnInfo("SUBSYSTEM_ID")));
        GenericBlockDevicePersonalityDBMapper devicePersMapper = new GenericBlockDevicePersonalityDBMapper();
        Hashtable ssIDValue = new Hashtable();
        ssIDValue.put("SUBSYSTEM_ID".toLowerCase(), ssKey);
        MapperResult devPersResult = devicePersMapper.persist(pConn, ssIDValue, pScanID);
        mr.addMapperResult(devPersResult);
        // Save the top system ID for a child mapper
        String subsystemId = getSubsystemAutoId(mr);
        // The capability and host type mappers read ref_toplevelsystem_id from the cache, so this
        // put must come before those calls.
        getThreadLocalCache().put("ref_toplevelsystem_id", subsystemId);

        // The capability mapper receives an empty table and fills every value itself, from
        // constants and the thread cache.
        persistCapabilityData(pConn, new Hashtable(), pScanID);

        // Table to hold the primordial pool. Because the pool table is not linked to any other table
        // or CIM class, inserts are done here independent of CIM classes.
        persistPrimordialPool(pConn, pScanID, subsystemId, serialNumber, mdiskCapacity, spaceInMDiskGroups);

        // CLI dependent data
        pParams.put("subsystem_id", subsystemId);
        persistCLIdependent(pConn, pParams, pScanID);

        // Table to hold hosttypes. Because the hosttypes table is not linked to any other table
        // or CIM class, inserts are done here independent of CIM classes.
        persistHostTypes(pConn, pParams, pScanID);

        logExit(myClassname, "persist(DBConnection pConn, Hashtable pParams, String pScanID)", mr);
        return mr;
    } // persist

    /**
     * Adjust timezone to handle time zones listed as "<digits><text>"
     * @param timeZone  timeZone as received from command line
     * @return adjusted timezone
     */
    protected String getAdjustedTimezone(String timeZone)
    {
        // A time zone that starts with a digit after trimming has every digit removed and is
        // trimmed again. For example, "522 UTC" becomes "UTC". Null or empty input is returned as
        // is. Any exception returns the original value.
        String adjustedTimeZone = timeZone;
        try
        {
            if (timeZone == null || timeZone.isEmpty())
            {
                return timeZone;
            }
            if (Character.isDigit(timeZone.trim().charAt(0)))
            {
                adjustedTimeZone = adjustedTimeZone.replaceAll("[0-9]", "");
                adjustedTimeZone = adjustedTimeZone.trim();
            }
        }
        catch (Exception e)
        {
            // do nothing, just return original time zone
            adjustedTimeZone = timeZone;
        }

        return adjustedTimeZone;
    }

    /**
     * A method to return for the topological system autoId
     */
    private String getSubsystemAutoId(MapperResult mr)
    {
        // A modified subsystem row is needed to read the generated SUBSYSTEM_ID. With no modified
        // rows, this throws instead of returning null.
        Hashtable modifiedRows = mr.getModifiedRows();
        String subsystemId = null;
        // In the case where an error occurred, the modified rows will be empty
        if (!modifiedRows.isEmpty())
        {

            // Get the modified subsystem row
            Hashtable modifiedRow = (Hashtable) modifiedRows.get(StorageSubsystem.getTablename());
            // Get the autogenerated primary key for future use
            ColumnInfo ci = StorageSubsystem.getColumnInfo("SUBSYSTEM_ID");
            subsystemId = (String) modifiedRow.get(ci);
        } // if no rows were modified
        else
        {
            throw new IllegalStateException("Subsystem Id cannot be queried since there is no modified row.");
        }
        return subsystemId;
    }

    /**
     * Gets the capability data table auto generation key
     */
    private String getCapabilityAutoId(MapperResult mr)
    {
        // This works the same way as getSubsystemAutoId, but for the generated CAPABILITY_DATA_ID
        // of the capability row.
        Hashtable modifiedRows = mr.getModifiedRows();
        String capabilityId = null;
        // In the case where an error occurred, the modified rows will be empty
        if (!modifiedRows.isEmpty())
        {

            // Get the modified capability row
            Hashtable modifiedRow = (Hashtable) modifiedRows.get(CapabilityData.getTablename());
            // Get the autogenerated primary key for future use
            ColumnInfo ci = CapabilityData.getColumnInfo("CAPABILITY_DATA_ID");
            capabilityId = (String) modifiedRow.get(ci);
        } // if no rows were modified
        else
        {
            throw new IllegalStateException("Capability Id cannot be queried since there is no modified row.");
        }
        return capabilityId;
    }

    /**
     * Adds an entry to the primordial pool table since it is not linked to any CIM data.
     * @param conn
     * @param scanID
     * @throws SQLException
     */
    private MapperResult persistPrimordialPool(DBConnection conn, String scanID, String subsystemId,
            String serialNumber, String mdiskCapacity, String spaceInMDiskGroups) throws SQLException
    {
        final String methodName = "persistPrimordialPool(DBConnection conn,String scanID,String subsystemId,String serialNumber, String mdiskCapacity, String spaceInMDiskGroups)";
        logEntry(myClassname, methodName, new Object[] { conn, scanID, subsystemId, serialNumber, mdiskCapacity,
                spaceInMDiskGroups });
        // Create a pool hashtable for this parameter set, store the values in the new table
        Hashtable ppProps = new Hashtable();
        // subsystemId must be a numeric string. A null or non-numeric value throws
        // NumberFormatException.
        ppProps.put("ref_toplevelsystem_id", new Integer(subsystemId));
        // The pool instance ID embeds the serial number, for example "IBMTSSVC:ABC123".
        // replaceName relies on this when it rewrites pool instance IDs after a rename.
        String instanceId = "IBMTSSVC:" + serialNumber;
        ppProps.put("instance_id", instanceId);
        ppProps.put(CLI_PrimordialPoolToDBMapper.COL_DISPLAY_NAME, "PrimordialStoragePool");
        ppProps.put(CLI_PrimordialPoolToDBMapper.COL_NAME, instanceId);
        ppProps.put(CLI_PrimordialPoolToDBMapper.COL_TOTAL_MANAGED_SPACE, mdiskCapacity);

        // remaining managed space = 'total_mdisk_capacity' value - 'space_in_mdisk_grps' value
        String primordialCapacity = new BigDecimal(mdiskCapacity).subtract(new BigDecimal(spaceInMDiskGroups))
                .toString();
        ppProps.put(CLI_PrimordialPoolToDBMapper.COL_CAPACITY, primordialCapacity);
        ppProps.put(CLI_PrimordialPoolToDBMapper.COL_CONFIGURED_SPACE, mdiskCapacity);

        // Convert the global vector of operational status values to the required format
        String convertedOp = DBConstants.convertOperationalstatusArrayToBitValue(operationalStatus);
        if (convertedOp != null)
        {
            ppProps.put(CLI_PrimordialPoolToDBMapper.COL_OPERATIONAL_STATUS, convertedOp);

            // In addition to the bit value, set the consolidated status
            String consolidatedStatus = DBConstants.convertOperationalstatusArrayToConsolidatedValue(operationalStatus);
            if (consolidatedStatus != null)
            {
                ppProps.put(CLI_PrimordialPoolToDBMapper.COL_CONSOLIDATED_STATUS, consolidatedStatus);
            }
        }

        // Data redundancy is fixed at 1 and package redundancy at 0 for min, max and default.
        ppProps.put(CLI_PrimordialPoolToDBMapper.COL_DATA_REDUNDANCY_MIN, new Integer(1));
        ppProps.put(CLI_PrimordialPoolToDBMapper.COL_DATA_REDUNDANCY_MAX, new Integer(1));
        ppProps.put(CLI_PrimordialPoolToDBMapper.COL_DATA_REDUNDANCY_DEF, new Integer(1));
        ppProps.put(CLI_PrimordialPoolToDBMapper.COL_PCK_REDUNDANCY_MIN, new Integer(0));
        ppProps.put(CLI_PrimordialPoolToDBMapper.COL_PCK_REDUNDANCY_MAX, new Integer(0));
        ppProps.put(CLI_PrimordialPoolToDBMapper.COL_PCK_REDUNDANCY_DEF, new Integer(0));
        ppProps.put("ref_classname", "IBMTSSVC_PrimordialStoragePool");
        CLI_PrimordialPoolToDBMapper ppMapper = new CLI_PrimordialPoolToDBMapper();
        MapperResult mr = ppMapper.persist(conn, ppProps, scanID);
        logExit(myClassname, methodName, mr);
        return mr;
    }

    /**
     * Calculate the remaining managed space for the primordial pool
     * @param mdiskCapacity
     * @param spaceInMDiskGroups
     * @return total mdisk capacity minus the space in mdisk groups
     */
    private String calculateRemainingManagedSpace(String mdiskCapacity, String spaceInMDiskGroups)
    {
        final String methodName = "calculateRemainingManagedSpace(String mdiskCapacity, String spaceInMDiskGroups)";
        logEntry(myClassname, methodName, new Object[] { mdiskCapacity, spaceInMDiskGroups });
        // This is the same subtraction used in persistPrimordialPool. For example, "1000" minus
        // "600" gives "400".
        String remainingManagedSpace = new BigDecimal(mdiskCapacity).subtract(new BigDecimal(spaceInMDiskGroups))
                .toString();

        logExit(myClassname, methodName, remainingManagedSpace);
        return remainingManagedSpace;
    } // calculateRemainingManagedSpace

    /**
     * Get Firmware Version from CodeLevel string, which is of format: a.b.c
     * Make the firmware code version into a double: aa.bb or a.b (whole dot part)
     */
    public static Double getFirmwareVersion(String codeLevel)
    {
        Double d = null;
        if (codeLevel != null)
        {
            //codeLevel like "5.1.0.0-wip1"
            int index1 = codeLevel.indexOf('.') + 1;
            int index2 = index1 + codeLevel.substring(index1).indexOf('.');
            String str1 = codeLevel.substring(0, index1 - 1);
            String str2 = codeLevel.substring(index1, index2);

            try
            {

                int i1 = Integer.parseInt(str1);
                int i2 = Integer.parseInt(str2);

                // Only the major and minor numbers count. Later callers compare this value against
                // 4.3, 5.1 and 6.1. If either part is not an integer, null is returned.
                d = new Double(i1 + "." + i2);
            }
            catch (Exception e)
            {
                return null;
            }
        }
        return d;
    }

    /**
     * Add ip addresses together with a comma separator, if both exist; else just return the one given
     * @param ipv4
     * @param ipv6
     * @return String ipaddress - ipv4 address and ipv6 address separated by ", " or just one address
     */
    private String getIpAddress(String ipv4, String ipv6)
    {
        String ip = "";
        if ((ipv4 != null && ipv4.length() > 0) && (ipv6 != null && ipv6.length() > 0)) //both valid
        {
            ip = ipv4 + "," + ipv6;
        }
        else if ((ipv4 != null && ipv4.length() > 0) && (ipv6 == null || ipv6.length() == 0)) //only ipv4
        {
            ip = ipv4;
        }
        else if ((ipv6 != null && ipv6.length() > 0) && (ipv4 == null || ipv4.length() == 0)) //only ipv6
        {
            ip = ipv6;
        }
        //clean up ip address - remove space and add a space after a comma
        ip = ip.replaceAll(" ", "");
        ip = ip.replaceAll(",", ", ");
        return ip;
    }

    /**
     * Convert operational status vector to relevant column parameters
     * @param pParams input parameters
     */
    private void populateSubsystemStatus(Hashtable pParams)
    {
        final String methodName = "populateSubsystemStatus(Hashtable pParams)";
        logEntry(myClassname, methodName, new Object[] { pParams });

        // Convert the global vector of operational status values to the required format
        String convertedOp = DBConstants.convertOperationalstatusArrayToBitValue(operationalStatus);
        // The consolidated status is only set when the bit value conversion succeeds.
        if (convertedOp != null)
        {
            pParams.put(COL_OPERATIONAL_STATUS, convertedOp);
            // In addition to the bit value, set the consolidated status
            String consolidatedStatus = DBConstants.convertOperationalstatusArrayToConsolidatedValue(operationalStatus);
            if (consolidatedStatus != null)
            {
                pParams.put(COL_CONSOLIDATED_STATUS, consolidatedStatus);
            }
        }
        pParams.put("CREDENTIAL_STATUS".toLowerCase(), "" + SubsystemCredentialStatus.PRESENT.toID());
        logExit(myClassname, methodName, pParams);
    }

    private void persistCapabilityData(DBConnection pConn, Hashtable pParams, String pScanID) throws SQLException
    {
        final String methodName = "persistCapabilityData";
        logEntry(myClassname, methodName, null);
        CapabilityDataDBMapper capabilityMapper = new CapabilityDataDBMapper();
        capabilityMapper.persist(pConn, pParams, pScanID);
        logExit(myClassname, methodName, null);
    }

    /**
     * Hook for persisting CLI dependent data; only logs here and may be overridden.
     */
    protected void persistCLIdependent(DBConnection pConn, Hashtable pParams, String pScanID) throws SQLException
    {
        final String methodName = "persistCLIdependent";
        logEntry(myClassname, methodName, null);

        logExit(myClassname, methodName, null);

    }

    /**
     * Hook for adjusting CLI dependent parameters before persisting; only logs here and may be overridden.
     * @param _pParams
     */
    protected void modifyCLIdependentParameters(Hashtable _pParams)
    {
        final String methodName = "modifyCLIdependentParameters";
        logEntry(myClassname, methodName, new Object[] { _pParams });
    }

    private void persistHostTypes(DBConnection pConn, Hashtable pParams, String pScanID) throws SQLException
    {
        HostTypeDBMapper hostTypeDBMapper = new HostTypeDBMapper();
        hostTypeDBMapper.persist(pConn, pParams, pScanID);
    }

    /**
     * Doubles single quotes so the value can be used inside a SQL string literal.
     */
    private static String escapeSqlLiteral(String value)
    {
        // Doubling single quotes keeps a value from ending the quoted SQL literal. For example,
        // "O'Brien" becomes "O''Brien". Null stays null.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Parses the value as an integer so it can be used as a numeric SQL literal.
     */
    private static String toNumericLiteral(String value) throws SQLException
    {
        try
        {
            // The value is parsed as a long and formatted again, so only digits and an optional
            // sign reach the SQL text. For example, " 42 " becomes "42". A null value throws
            // NullPointerException, not SQLException.
            return String.valueOf(Long.parseLong(value.trim()));
        }
        catch (NumberFormatException e)
        {
            // Non-numeric input is reported as an SQLException, so callers handle it like a
            // database error.
            throw new SQLException("Invalid numeric value: " + value);
        }
    }

    /**
     * Based on Brand, Machine Type and Machine model, this method looks up the display values in
     * the machine type labels table. There might be multiple rows matching the input; the
     * first row is used, preference going to the Default row if found.
     * If no row matches vendor, type and model, rows matching only vendor and type are used;
     * if none of those exist either, the input values are returned as display values.
     */
    public Hashtable lookupDisplayValues(DBConnection pCon, String pTPCVendor, String pTPCType, String pTPCModel)
    {
        Hashtable result = new Hashtable();
        final String methodName = "lookupDisplayValues";
        logEntry(myClassname, methodName, new Object[] { pCon, pTPCVendor, pTPCType, pTPCModel });

        String mSQLStatement;
        DBResultSet mDBResult = null;
        try
        {
            //construct sql query using brand, type and model found in table
            mSQLStatement = "select * from " + MachineTypeLabels.getTablename() + " where "
                    + "TPC_VENDOR_NAME" + " = '" + escapeSqlLiteral(pTPCVendor)
                    + "'" + " AND "
                    + "TPC_DEVICE_TYPE_GROUP" + " = '" + escapeSqlLiteral(pTPCType)
                    + "'" + " AND "
                    + "TPC_MACHINE_MODEL" + " = '" + escapeSqlLiteral(pTPCModel)
                    + "'";
            mDBResult = ComplexQuery.sqlQuery(pCon, mSQLStatement, null);
            //construct a hashtable with display labels found in the table to be used as parameters in persisting the table
            //if multiple lines match the brand/type/model passed in, then the labels from the "Default" row
            //override those of the first row
            int count = 0;
            boolean displaydefaultfound = false;
            while (mDBResult.next())
            {
                String tempProductLabel = mDBResult.getString("DISPLAY_PRODUCT_LABEL");
                String tempMachineType = mDBResult.getString("DISPLAY_MACHINE_TYPE");
                String tempModelNumber = mDBResult.getString("DISPLAY_MODEL_NUMBER");
                short tempDefault = mDBResult.getShort("DEFAULT");
                //use the first "Default" row found
                if (!displaydefaultfound && tempDefault == 1)
                {
                    if (tempProductLabel != null && tempProductLabel.trim().length() > 0)
                        result.put(COL_DISPLAY_PRODUCT_LABEL, tempProductLabel.trim());
                    if (tempMachineType != null && tempMachineType.trim().length() > 0)
                        result.put(COL_DISPLAY_MACHINE_TYPE, tempMachineType.trim());
                    if (tempModelNumber != null && tempModelNumber.trim().length() > 0)
                        result.put(COL_DISPLAY_MODEL_NUMBER, tempModelNumber.trim());
                    displaydefaultfound = true;
                }
                else if (count == 0)
                //otherwise use the first row
                {
                    if (tempProductLabel != null && tempProductLabel.trim().length() > 0)
                        result.put(COL_DISPLAY_PRODUCT_LABEL, tempProductLabel.trim());
                    if (tempMachineType != null && tempMachineType.trim().length() > 0)
                        result.put(COL_DISPLAY_MACHINE_TYPE, tempMachineType.trim());
                    if (tempModelNumber != null && tempModelNumber.trim().length() > 0)
                        result.put(COL_DISPLAY_MODEL_NUMBER, tempModelNumber.trim());
                }
                count++;
            }
            // Any label found ends the search. An empty result, or an SQLException, falls through
            // to the vendor and type query.
            if (result.size() > 0)
            { //if there is something to return, then return it
                logExit(myClassname, methodName, null);
                return result;
            }
            //if the result hashtable is still empty, then the information was not found in the query; try again with vendor and type only.
        }
        catch (SQLException sqle)
        {
            logException(myClassname, methodName, sqle,
                    "Encountered an error retrieving Displayable ProductName, Type and Model.");
        }
        finally
        {
            if (mDBResult != null)
            {
                try
                {
                    mDBResult.closeAll();
                }
                catch (Exception ignore)
                {
                }
            }
        }

        // begin check without model entry
        if (result.size() > 0)
        {
            result = new Hashtable();
        }

        try
        {
            //construct sql query using vendor and type only
            mSQLStatement = "select * from " + MachineTypeLabels.getTablename() + " where "
                    + "TPC_VENDOR_NAME" + " = '" + escapeSqlLiteral(pTPCVendor)
                    + "'" + " AND "
                    + "TPC_DEVICE_TYPE_GROUP" + " = '" + escapeSqlLiteral(pTPCType)
                    + "'" + "";
            mDBResult = ComplexQuery.sqlQuery(pCon, mSQLStatement, null);
            //construct a hashtable with display labels found in the table to be used as parameters in persisting the table
            //if multiple lines match the brand/type passed in, then the labels from the "Default" row
            //override those of the first row
            int count = 0;
            boolean displaydefaultfound = false;
            while (mDBResult.next())
            {
                String tempProductLabel = mDBResult.getString("DISPLAY_PRODUCT_LABEL");
                String tempMachineType = mDBResult.getString("DISPLAY_MACHINE_TYPE");
                String tempModelNumber = mDBResult.getString("DISPLAY_MODEL_NUMBER");
                short tempDefault = mDBResult.getShort("DEFAULT");
                //use the first "Default" row found
                if (!displaydefaultfound && tempDefault == 1)
                {
                    if (tempProductLabel != null && tempProductLabel.trim().length() > 0)
                        result.put(COL_DISPLAY_PRODUCT_LABEL, tempProductLabel.trim());
                    if (tempMachineType != null && tempMachineType.trim().length() > 0)
                        result.put(COL_DISPLAY_MACHINE_TYPE, tempMachineType.trim());
                    if (tempModelNumber != null && tempModelNumber.trim().length() > 0)
                        result.put(COL_DISPLAY_MODEL_NUMBER, tempModelNumber.trim());
                    displaydefaultfound = true;
                }
                else if (count == 0)
                //otherwise use the first row
                {
                    if (tempProductLabel != null && tempProductLabel.trim().length() > 0)
                        result.put(COL_DISPLAY_PRODUCT_LABEL, tempProductLabel.trim());
                    if (tempMachineType != null && tempMachineType.trim().length() > 0)
                        result.put(COL_DISPLAY_MACHINE_TYPE, tempMachineType.trim());
                    if (tempModelNumber != null && tempModelNumber.trim().length() > 0)
                        result.put(COL_DISPLAY_MODEL_NUMBER, tempModelNumber.trim());
                }
                count++;
            }
            if (result.size() > 0)
            { //if there is something to return, then return it
                logExit(myClassname, methodName, null);
                return result;
            }
        }
        catch (SQLException sqle)
        {
            logException(myClassname, methodName, sqle,
                    "Encountered an error retrieving Displayable ProductName, Type and Model.");
        }
        finally
        {
            if (mDBResult != null)
            {
                try
                {
                    mDBResult.closeAll();
                }
                catch (Exception ignore)
                {
                }
            }
        }
        //end check without model entry

        //if there is no such information in the table for that brand, type or model, the display info equals the input
        result = new Hashtable();
        if (pTPCType != null)
            result.put(COL_DISPLAY_PRODUCT_LABEL, pTPCVendor + " " + pTPCType);
        if (pTPCModel != null)
            result.put(COL_DISPLAY_MACHINE_TYPE, pTPCModel);

        logExit(myClassname, methodName, null);

        return result;
    }

    /**
     * Rename the cluster and all references to it.
     * If the cluster name is different in the new record than in the DB, then find the old names and do a replace.
     * @param pNewClusterID
     * @param pNapiID
     * @param pCon
     * @throws SQLException
     */
    private void replaceName(String pNewClusterID, String pNapiID, DBConnection pCon) throws SQLException
    {
        final String methodName = "replaceName";
        String pOldClusterID = null;
        logEntry(myClassname, methodName, new Object[] { pNewClusterID, pNapiID, pCon });
        String mSQLStatement;
        DBResultSet mDBResult = null;

        try
        {
            // The NAPI ID is checked as a number before it is put into the SQL text. A non-numeric
            // ID throws before any query runs.
            String napiId = toNumericLiteral(pNapiID);
            // Get the subsystems with the given NapiID
            mSQLStatement = "select "
                    + "SUBSYSTEM_ID"
                    + ", "
                    + "NAME"
                    + " from "
                    + StorageSubsystem.getTablename()
                    + ", "
                    + Napi2device.getTablename()
                    + " where "
                    + "NAPI_ID"
                    + " = "
                    + napiId
                    + " AND "
                    + "SUBSYSTEM_ID"
                    + " = "
                    + "DEVICE_ID";

            mDBResult = ComplexQuery.sqlQuery(pCon, mSQLStatement, null);
            boolean mClusterIDChanged = false;

            // The first subsystem with the given NapiID is renamed
            if (mDBResult.next())
            {
                // Update the name
                mClusterIDChanged = true;
                String mSSID = String.valueOf(mDBResult.getInt(1));
                pOldClusterID = mDBResult.getString(2);

                String mSQLUpdateStatement = "update " + StorageSubsystem.getTablename() + " set "
                        + "NAME" + " = " + "'" + escapeSqlLiteral(pNewClusterID)
                        + "' " + " , " + "SERIAL_NUMBER" + " = "
                        + "'" + escapeSqlLiteral(pNewClusterID) + "' " + " where " + " "
                        + "SUBSYSTEM_ID" + " = " + mSSID;

                DiskCIMProcessor.updateComplexQueryDeadlockRetry(pCon, mSQLUpdateStatement, null);

            } // if found the hw with old name

            // Get the other SSO's with the NapiID passed in - there might be more than one
            while (mDBResult.next())
            {
                String mSSID = String.valueOf(mDBResult.getInt(1));

                // Delete the napi2 device mapping
                String mSQLDeleteStatement = "delete from " + Napi2device.getTablename() + " where " + " "
                        + "DEVICE_ID" + " = " + mSSID + " AND "
                        + "NAPI_ID" + " = " + napiId;

                ComplexQuery.sqlUpdate(pCon, mSQLDeleteStatement, null);

                // Mark the subsystem as not detectable
                String mSQLUpdateStatement = "update " + StorageSubsystem.getTablename() + " set "
                        + "DETECTABLE" + " = 0 "
                        + " where " + " "
                        + "SUBSYSTEM_ID" + " = " + mSSID;

                DiskCIMProcessor.updateComplexQueryDeadlockRetry(pCon, mSQLUpdateStatement, null);
            } // while other subsystems

            // Close the result set for next query
            try
            {
                mDBResult.closeAll();
            }
            catch (Exception ignore)
            {
            }

            // The result is reset to null so that the finally block does not close it a second
            // time.
            mDBResult = null;
            // Get the storage pools whose instance ID contains the old cluster ID
            if (mClusterIDChanged)
            {
                // LIKE '%old%' finds every pool whose instance ID contains the old cluster ID
                // anywhere. For example, "IBMTSSVC:OLD" becomes "IBMTSSVC:NEW".
                mSQLStatement = "select " + "POOL_ID" + ", "
                        + "INSTANCE_ID" + " from "
                        + StoragePool.getTablename() + " where "
                        + "INSTANCE_ID" + " like " + "'%" + escapeSqlLiteral(pOldClusterID)
                        + "%'";

                mDBResult = ComplexQuery.sqlQuery(pCon, mSQLStatement, null);

                // Loop through all the SP's and replace the instance ID string with the new name
                while (mDBResult.next())
                {
                    // Update the storage pool name
                    String mPoolID = String.valueOf(mDBResult.getInt(1));
                    String mOldInstanceID = mDBResult.getString(2);
                    // replaceAll treats the old cluster ID as a regular expression, and every
                    // occurrence in the instance ID is replaced.
                    String mNewInstanceID = mOldInstanceID.replaceAll(pOldClusterID, pNewClusterID);

                    // If a pool already has the target instance ID, it is deleted first. Two pools
                    // then never end up with the same instance ID after the update.
                    if (!mNewInstanceID.equals(mOldInstanceID))
                    {
                        // If the new instance ID already exists in the database, those pools
                        // are deleted from the database
                        String mSQLStatement1 = "select " + "INSTANCE_ID"
                                + " from " + StoragePool.getTablename() + " where "
                                + "INSTANCE_ID" + " = " + "'"
                                + escapeSqlLiteral(mNewInstanceID) + "'";

                        DBResultSet mDBResult1 = ComplexQuery.sqlQuery(pCon, mSQLStatement1, null);
                        while (mDBResult1.next())
                        {
                            mSQLStatement1 = "delete from " + StoragePool.getTablename() + " where "
                                    + "INSTANCE_ID" + " = " + "'"
                                    + escapeSqlLiteral(mNewInstanceID) + "'";
                            ComplexQuery.sqlUpdate(pCon, mSQLStatement1, null);
                        } // while
                    } // if constraint may be violated

                    // Update the instance ID
                    String mSQLUpdateStatement = "update " + StoragePool.getTablename() + " set "
                            + "INSTANCE_ID" + " = " + "'"
                            + escapeSqlLiteral(mNewInstanceID) + "' " + " where " + " "
                            + "POOL_ID" + " = " + mPoolID;

                    DiskCIMProcessor.updateComplexQueryDeadlockRetry(pCon, mSQLUpdateStatement, null);
                } // while found the pool

                try
                {
                    mDBResult.closeAll();
                }
                catch (Exception ignore)
                {
                }

                mDBResult = null;
                // Only rows with TPC_SERVER_ID -1 are rewritten. The same delete-then-update
                // sequence keeps TPC_SUBSYSTEM_ID unique.
                mSQLStatement = "select " + "TPC_SERVER_ID" + ","
                        + "TPC_SUBSYSTEM_ID" + " from "
                        + "t_res_ru_storage_subsystem" + " where "
                        + "TPC_SERVER_ID" + " = -1 and "
                        + "TPC_SUBSYSTEM_ID" + " like " + "'%" + escapeSqlLiteral(pOldClusterID)
                        + "%'";

                mDBResult = ComplexQuery.sqlQuery(pCon, mSQLStatement, null);

                // Loop through all the ru_subsystem rows and replace the subsystem ID string with the new name
                while (mDBResult.next())
                {
                    // Update the ru_subsystem ID
                    String mTPCServerID = String.valueOf(mDBResult.getInt(1));
                    String mOldSubsystemID = mDBResult.getString(2);
                    String mNewSubsystemID = mOldSubsystemID.replaceAll(pOldClusterID, pNewClusterID);

                    if (!mOldSubsystemID.equals(mNewSubsystemID))
                    {
                        // If the new subsystem ID already exists in the database, those rows
                        // are deleted from the database
                        String mSQLStatement1 = "select " + "TPC_SUBSYSTEM_ID"
                                + " from " + "t_res_ru_storage_subsystem" + " where "
                                + "TPC_SERVER_ID" + " = -1 and "
                                + "TPC_SUBSYSTEM_ID" + " = " + "'" + escapeSqlLiteral(mNewSubsystemID)
                                + "' ";

                        DBResultSet mDBResult1 = ComplexQuery.sqlQuery(pCon, mSQLStatement1, null);
                        while (mDBResult1.next())
                        {
                            mSQLStatement1 = "delete from " + "t_res_ru_storage_subsystem" + " where "
                                    + "TPC_SERVER_ID" + " = -1 and "
                                    + "TPC_SUBSYSTEM_ID" + " = " + "'"
                                    + escapeSqlLiteral(mNewSubsystemID) + "' ";
                            ComplexQuery.sqlUpdate(pCon, mSQLStatement1, null);
                        } // while
                    } // if constraint may be violated

                    // Update the subsystem ID
                    String mSQLUpdateStatement = "update " + "t_res_ru_storage_subsystem" + " set "
                            + "TPC_SUBSYSTEM_ID" + " " + " = " + "'"
                            + escapeSqlLiteral(mNewSubsystemID) + "' " + " where " + "TPC_SERVER_ID"
                            + " = " + mTPCServerID + " and " + "TPC_SUBSYSTEM_ID"
                            + " = " + "'" + escapeSqlLiteral(mOldSubsystemID) + "' ";

                    DiskCIMProcessor.updateComplexQueryDeadlockRetry(pCon, mSQLUpdateStatement, null);
                } // while found the ru_subsystem

                try
                {
                    mDBResult.closeAll();
                }
                catch (Exception ignore)
                {
                }

                mDBResult = null;
                // System names that contain the old cluster ID are rewritten the same way,
                // deleting any existing row with the target name first.
                mSQLStatement = "select "
                        + "SYSTEM_NAMES_ID"
                        + ", "
                        + "SYSTEM_NAME"
                        + " from "
                        + SystemNames.getTablename()
                        + " where "
                        + "SYSTEM_NAME"
                        + " like "
                        + "'%"
                        + escapeSqlLiteral(pOldClusterID) + "%'";

                mDBResult = ComplexQuery.sqlQuery(pCon, mSQLStatement, null);

                // Loop through all the SN's and replace the SystemName string with the new name
                while (mDBResult.next())
                {
                    // Update the system names name
                    String mSystemNamesID = String.valueOf(mDBResult.getInt(1));
                    String mOldSystemName = mDBResult.getString(2);
                    String mNewSystemName = mOldSystemName.replaceAll(pOldClusterID, pNewClusterID);

                    if (!mOldSystemName.equals(mNewSystemName))
                    {
                        // If the new system name already exists in the database, those rows
                        // are deleted from the database
                        String mSQLStatement1 = "select "
                                + "SYSTEM_NAME" + " from "
                                + SystemNames.getTablename() + " where "
                                + "SYSTEM_NAME" + " = " + "'"
                                + escapeSqlLiteral(mNewSystemName) + "'";

                        DBResultSet mDBResult1 = ComplexQuery.sqlQuery(pCon, mSQLStatement1, null);
                        while (mDBResult1.next())
                        {
                            mSQLStatement1 = "delete from " + SystemNames.getTablename() + " where "
                                    + "SYSTEM_NAME" + " = " + "'"
                                    + escapeSqlLiteral(mNewSystemName) + "'";
                            ComplexQuery.sqlUpdate(pCon, mSQLStatement1, null);
                        } // while
                    } // if constraint may be violated

                    // Update the system name
                    String mSQLUpdateStatement = "update " + SystemNames.getTablename() + " set "
                            + "SYSTEM_NAME" + " = " + "'"
                            + escapeSqlLiteral(mNewSystemName) + "' " + " where "
                            + "SYSTEM_NAMES_ID" + " = " + mSystemNamesID;

                    DiskCIMProcessor.updateComplexQueryDeadlockRetry(pCon, mSQLUpdateStatement, null);
                } // while found the system name
            } // if cluster ID changed
        } // try
        catch (SQLException sqle)
        {
            // The error is logged and then rethrown, so persist fails instead of writing the
            // subsystem under a half-renamed state.
            logException(myClassname, methodName, sqle, "Encountered an error updating changed cluster name.");
            throw sqle;
        }
        finally
        {
            if (mDBResult != null)
            {
                try
                {
                    mDBResult.closeAll();
                }
                catch (Exception ignore)
                {
                }
            }
            // The result set is closed and exit is logged on every path, including after an
            // exception.
            logExit(myClassname, methodName, null);
        }
    }

    /*******************************************************************************************************************
     * Capability data table mapper
     */
    protected class CapabilityDataDBMapper extends DBAttributeMapper
    {

        public CapabilityDataDBMapper()
        {
            mapperVersion = 2;

            // The primary key for this table is auto generated
            ColumnInfo capabilityId = TResCapabilityDataTable.getColumnInfo("CAPABILITY_DATA_ID");
            // CAPABILITY_DATA_ID and SUBSYSTEM_ID are both marked as primary key columns. The ID
            // is also generated through specialized mapping 3, the same code used for the
            // subsystem and EM IDs.
            capabilityId.setIsPrimaryKey();
            addSpecializedMapping(capabilityId, 3);

            // A subsystem Id is provided through cache
            ColumnInfo subsystemId = TResCapabilityDataTable.getColumnInfo("SUBSYSTEM_ID");
            subsystemId.setIsPrimaryKey();
            m_htAttribToMapperInfo.put("SUBSYSTEM_ID".toLowerCase(), new MapperInfo(subsystemId));

            //
            // Standard capability data
            m_htAttribToMapperInfo.put("SMIS_VERSION".toLowerCase(), new MapperInfo(
                    TResCapabilityDataTable.getColumnInfo("SMIS_VERSION")));
            m_htAttribToMapperInfo.put("SMIS_PROFILE".toLowerCase(), new MapperInfo(
                    TResCapabilityDataTable.getColumnInfo("SMIS_PROFILE")));
            m_htAttribToMapperInfo.put("SMIS_SUB_PROFILES".toLowerCase(), new MapperInfo(
                    TResCapabilityDataTable.getColumnInfo("SMIS_SUB_PROFILES")));
            m_htAttribToMapperInfo.put("VOLUME_CREATION".toLowerCase(), new MapperInfo(
                    TResCapabilityDataTable.getColumnInfo("VOLUME_CREATION")));
            m_htAttribToMapperInfo.put("VOLUME_DELETION".toLowerCase(), new MapperInfo(
                    TResCapabilityDataTable.getColumnInfo("VOLUME_DELETION")));
            m_htAttribToMapperInfo.put("ACCESS_ASSIGNMENT".toLowerCase(), new MapperInfo(
                    TResCapabilityDataTable.getColumnInfo("ACCESS_ASSIGNMENT")));
            m_htAttribToMapperInfo.put("ACCESS_UNASSIGNMENT".toLowerCase(), new MapperInfo(
                    TResCapabilityDataTable.getColumnInfo("ACCESS_UNASSIGNMENT")));
            m_htAttribToMapperInfo.put("VOLUME_EXPANSION".toLowerCase(), new MapperInfo(
                    TResCapabilityDataTable.getColumnInfo("VOLUME_EXPANSION")));
            m_htAttribToMapperInfo.put("VOLUME_SHRINKING".toLowerCase(), new MapperInfo(
                    TResCapabilityDataTable.getColumnInfo("VOLUME_SHRINKING")));
            m_htAttribToMapperInfo.put("EXTENT_DATA".toLowerCase(), new MapperInfo(
                    TResCapabilityDataTable.getColumnInfo("EXTENT_DATA")));
            m_htAttribToMapperInfo.put("DISK_DATA".toLowerCase(), new MapperInfo(
                    TResCapabilityDataTable.getColumnInfo("DISK_DATA")));
            m_htAttribToMapperInfo.put("ACCESS_POINT".toLowerCase(), new MapperInfo(
                    TResCapabilityDataTable.getColumnInfo("ACCESS_POINT")));
            m_htAttribToMapperInfo.put("NUM_VOLUMES".toLowerCase(), new MapperInfo(
                    TResCapabilityDataTable.getColumnInfo("NUM_VOLUMES")));
            m_htAttribToMapperInfo.put("RAID_LEVELS".toLowerCase(), new MapperInfo(
                    TResCapabilityDataTable.getColumnInfo("RAID_LEVELS")));

            //
            // Data that may be firmware specific
            m_htAttribToMapperInfo.put("SE_VOLUME_CREATION".toLowerCase(), new MapperInfo(
                    TResCapabilityDataTable.getColumnInfo("SE_VOLUME_CREATION")));
            m_htAttribToMapperInfo.put("MAX_SE_VOLUME_SIZE".toLowerCase(), new MapperInfo(
                    TResCapabilityDataTable.getColumnInfo("MAX_SE_VOLUME_SIZE")));
            m_htAttribToMapperInfo.put("MAX_VDISKS_PER_IOGROUP".toLowerCase(), new MapperInfo(
                    TResCapabilityDataTable.getColumnInfo("MAX_VDISKS_PER_IOGROUP")));
            m_htAttribToMapperInfo.put("MAX_VDISK_MIRROR".toLowerCase(), new MapperInfo(
                    TResCapabilityDataTable.getColumnInfo("MAX_VDISK_MIRROR")));
        }

        /**
         * @see com.ibm.tpc.infrastructure.mapping.DBAttributeMapper#persist(com.ibm.tpc.infrastructure.database.DBConnection,
         *      java.util.Hashtable, java.lang.String)
         */
        public MapperResult persist(DBConnection pConn, Hashtable pParams, String pScanID) throws SQLException
        {
            final String methodName = "persist(DBConnection pConn, Hashtable pParams, String pScanID)";
            logEntry(myClassname, methodName, new Object[] { pConn, pParams, pScanID });

            MapperResult mapperResult = new MapperResult();

            // Update the capability data table with standard capability data
            updateStandardCapability(pParams);

            // Update the supported capability data
            updateFirmwareSpecificCapability(pParams);

            // Store the capability ID in the hash table for child tables
            mapperResult = super.persist(pConn, pParams, pScanID);
            // The generated capability ID is cached as ref_capability_id for child tables. This
            // throws if no row was modified.
            String capabilityId = getCapabilityAutoId(mapperResult);
            getThreadLocalCache().put("ref_capability_id", capabilityId);

            logExit(myClassname, methodName, new Object[] { mapperResult });
            return mapperResult;
        }

        /**
         * Put the standard supported capability data in the table
         * @param pParams
         * @throws IllegalStateException
         * @throws SQLException
         */
        private void updateStandardCapability(Hashtable pParams) throws IllegalStateException, SQLException
        {
            // Some common values
            String supported = "1";
            String notSupported = "0";

            // The subsystem id comes from the thread local cache
            Object subsystemId = MapperUtilities.retrieveKey("ref_toplevelsystem_id", getThreadLocalCache());
            pParams.put("SUBSYSTEM_ID".toLowerCase(), subsystemId);

            pParams.put("SMIS_VERSION".toLowerCase(), "1.2.0");
            pParams.put("SMIS_PROFILE".toLowerCase(), "Storage Virtualizer");
            // Specific to Non-unified Storwize and SVC
            pParams.put("SMIS_SUB_PROFILES".toLowerCase(), "AP,CASC,CS,FCIP,FCTP,HP,MM,MCS,S,PP,");

            pParams.put("VOLUME_CREATION".toLowerCase(), supported);
            pParams.put("VOLUME_DELETION".toLowerCase(), supported);
            pParams.put("ACCESS_ASSIGNMENT".toLowerCase(), supported);
            pParams.put("ACCESS_UNASSIGNMENT".toLowerCase(), supported);
            pParams.put("VOLUME_EXPANSION".toLowerCase(), supported);
            pParams.put("VOLUME_SHRINKING".toLowerCase(), notSupported);
            pParams.put("EXTENT_DATA".toLowerCase(), supported);
            pParams.put("DISK_DATA".toLowerCase(), notSupported);
            pParams.put("ACCESS_POINT".toLowerCase(), supported);

            // NUM_VOLUMES is stored as Integer.MAX_VALUE, which is 2147483647.
            pParams.put("NUM_VOLUMES".toLowerCase(), Integer.MAX_VALUE);
            pParams.put("RAID_LEVELS".toLowerCase(), "1,0");
        }

        /**
         * Put the firmware specific capability data in the table.
         * @param pParams
         * @throws IllegalStateException
         * @throws SQLException
         */
        private void updateFirmwareSpecificCapability(Hashtable pParams) throws IllegalStateException, SQLException
        {
            long maxSEVolSize;
            int maxVDisksPerIOGroup;
            short maxVDiskMirror = 0;
            short seVolCreation = 0;

            // The firmware value comes from the cache entry set in persist. A cached null cannot
            // be unboxed for the comparisons below.
            Double firmware = (Double) MapperUtilities.retrieveKey("ref_firmware", getThreadLocalCache());
            // Firmware 4.3 and above supports two mirror copies and SE volume creation. Below 4.3,
            // the SE size is 0 and the limit is 1024 vdisks per IO group.
            if (firmware >= 4.3)
            {
                maxVDiskMirror = 2;
                seVolCreation = 1;
                if (firmware >= 5.1)
                {
                    // From 5.1 the SE volume limit is 256 TiB, which is 256 times 1024 to the
                    // fourth power, or 281474976710656 bytes. The l suffix keeps the
                    // multiplication in long arithmetic.
                    maxSEVolSize = 256l * 1024 * 1024 * 1024 * 1024;
                    maxVDisksPerIOGroup = 2048;
                }
                else
                {
                    // Between 4.3 and 5.1 the SE volume limit is 2 TiB, or 2199023255552 bytes.
                    maxSEVolSize = 2l * 1024 * 1024 * 1024 * 1024;
                    maxVDisksPerIOGroup = 2048;
                }
            }
            else
            {
                maxSEVolSize = 0;
                maxVDisksPerIOGroup = 1024;
                maxVDiskMirror = 0;
            }

            pParams.put("SE_VOLUME_CREATION".toLowerCase(), seVolCreation);
            pParams.put("MAX_SE_VOLUME_SIZE".toLowerCase(), maxSEVolSize);
            pParams.put("MAX_VDISKS_PER_IOGROUP".toLowerCase(), maxVDisksPerIOGroup);
            pParams.put("MAX_VDISK_MIRROR".toLowerCase(), maxVDiskMirror);

        }

    } // CapabilityDataDBMapper

    /**
     * Host type table mapper
     */
    private class HostTypeDBMapper extends DBAttributeMapper
    {
        public HostTypeDBMapper()
        {
            mapperVersion = 2;

            ColumnInfo ssId = TResClientSettingDataTable.getColumnInfo("SUBSYSTEM_ID");
            ssId.setIsPrimaryKey();
            m_htAttribToMapperInfo.put("ref_toplevelsystem_id".toLowerCase(), new MapperInfo(
                    ssId));
            ColumnInfo instanceId = TResClientSettingDataTable
                    .getColumnInfo("INSTANCE_ID");
            instanceId.setIsPrimaryKey();
            m_htAttribToMapperInfo.put("INSTANCE_ID".toLowerCase(), new MapperInfo(
                    instanceId));
            m_htAttribToMapperInfo.put("profile", new MapperInfo(TResClientSettingDataTable
                    .getColumnInfo("ELEMENT_NAME")));
            m_htAttribToMapperInfo.put("client_types", new MapperInfo(TResClientSettingDataTable
                    .getColumnInfo("CLIENT_TYPES")));

            ColumnInfo id = TResClientSettingDataTable.getColumnInfo("SETTING_DATA_ID");
            // SETTING_DATA_ID is generated through specialized mapping 3, and the creation class
            // name goes through mapping 4.
            addSpecializedMapping(id, 3);
            ColumnInfo creationclassname = TResClientSettingDataTable
                    .getColumnInfo("CREATION_CLASS_NAME_ID");
            addSpecializedMapping("creationclassname", creationclassname, 4);
        }

        /**
        * Simple persist of multiple hosttypes IBMTSSVC:HPUX, IBMTSSVC:TPGS, IBMTSSVC:GENERIC
        * @param conn
        * @param props
        * @param scanID
        * @throws SQLException
        */
        public MapperResult persist(DBConnection conn, Hashtable props, String scanID) throws SQLException
        {
            // The same props table is reused for all three host types. Each call overwrites the
            // instance ID, profile and client types before writing.
            MapperResult mapperResult = new MapperResult();
            persistEntity(conn, props, "HPUX", scanID, mapperResult);
            persistEntity(conn, props, "TPGS", scanID, mapperResult);
            persistEntity(conn, props, "GENERIC", scanID, mapperResult);
            return mapperResult;
        }

        private void persistEntity(DBConnection conn, Hashtable props, String hostType, String scanID,
                MapperResult mapperResult) throws SQLException
        {
            // The instance ID is "IBMTSSVC:" plus the host type, for example "IBMTSSVC:HPUX".
            props.put("INSTANCE_ID".toLowerCase(), "IBMTSSVC:" + hostType);
            props.put("creationclassname", "IBMTSDS_StorageClientSettingData");
            props.put("ref_toplevelsystem_id".toLowerCase(), MapperUtilities.retrieveKey(
                    "ref_toplevelsystem_id", getThreadLocalCache()));
            props.put("profile", hostType);
            // A host type that is missing from HostType_Constants falls back to the "Unknown"
            // entry. The value is then wrapped in brackets, for example "[x]".
            String clientType = DBConstants.getValueFromKey("HostType_Constants", hostType);
            if (clientType == null)
            {
                clientType = DBConstants.getValueFromKey("HostType_Constants", "Unknown");
            }
            clientType = "[" + clientType + "]";
            props.put("client_types", clientType);
            MapperResult mr = super.persist(conn, props, scanID);
            String clientSettingDataAutoId = getClientSettingDataAutoId(mr);
            mapperResult.addMapperResult(mr);
            // Store the client setting data ID in the cache under the host type
            if (clientSettingDataAutoId != null)
            {
                // The generated ID is cached under the upper-case host type, for example "HPUX",
                // so that later mappers can refer to this row.
                getThreadLocalCache().put(hostType.toUpperCase(), new Integer(clientSettingDataAutoId));
            }
        }

        private String getClientSettingDataAutoId(MapperResult mr)
        {
            Hashtable modifiedRows = mr.getModifiedRows();
            String clientSettingDataAutoId = null;
            // In the case where an error occurred, the modified rows will be empty
            if (!modifiedRows.isEmpty())
            {
                // Get the modified client setting data row
                Hashtable modifiedRow = (Hashtable) modifiedRows.get(TResClientSettingDataTable.getTablename());
                // Get the autogenerated primary key for future use
                ColumnInfo ci = TResClientSettingDataTable
                        .getColumnInfo("SETTING_DATA_ID");
                clientSettingDataAutoId = (String) modifiedRow.get(ci);
            } // if no rows were modified
            else
            {
                throw new IllegalStateException(
                        "Client Setting Data Id cannot be queried since there is no modified row.");
            }
            return clientSettingDataAutoId;

        }

    } // end HostTypeDBMapper
}//CLISVC_ClusterToStorageSubsystemDBMapper

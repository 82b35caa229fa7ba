package com.ibm.tpc.infrastructure.mapping;

import com.ibm.srm.utils.logging.ITracer;
import com.ibm.srm.utils.logging.LogAndTraceManager;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.Null;
import com.ibm.tpc.infrastructure.database.tables.TResEnclosureTable;

import java.sql.SQLException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

/**
 * Enclosure CLI SVC Specific Mapper
 * DB Attribute Mapper for Enclosures
 */
public class CLISVC_EnclosureToDBMapper extends DBAttributeMapper
{
    /** Tracer for the mapper */
    private static final ITracer tracer = LogAndTraceManager.getProcessTracer();

    /** Enclosure DMS Hashtable names */
    private static final String   SERIAL_NUMBER                 = "serial_number";
    private static final String   PRODUCT_MTM                   = "product_mtm";
    private static final String   MACHINE_TYPE                  = "machine_type";
    private static final String   MACHINE_MODEL                 = "machine_model";
    private static final String   ENCLOSURE_TYPE                = "enclosure_type";
    private static final String   IS_MANAGED                    = "is_managed";
    private static final String   ID                            = "id";
    private static final String   SITE_NAME                     = "site_name";
    private static final String   GENERATED_GROUP_ID            = "generated_group_id";
    private static final String   TOTAL_CANISTERS               = "total_canisters";
    private static final String   ONLINE_CANISTERS             = "online_canisters";
    private static final String   CANISTERS_STATUS             = "canisters_status";
    private static final String   TOTAL_PSUNITS                 = "total_psus";
    private static final String   ONLINE_PSUNITS                = "online_psus";
    private static final String   PSUNITS_STATUS                = "psunits_status";
    private static final String   STATUS                        = "status";
    private static final String   OPERATIONAL_STATUS            = "operational_status";
    private static final String   CONSOLIDATED_STATUS           = "consolidated_status";
    private static final String   LICENSE_WEIGHT_ENCLOSURE       = "license_weight_enclosure";

    /** Enclosure type values in the Database */
    private static final Map<String, Integer> ENCLOSURE_TYPES;

    /** EntityStatus values in the Database */
    private static final Map<String, MapperUtilities.EntityStatus> STATUS_TO_ENTITY_STATUS;

    static
    {
        // Type codes stored in the TYPE column; a string not listed here maps to 0 in
        // getEnclosureType.
        Map<String, Integer> enclosuresTypes = new HashMap<String, Integer>(3);
        enclosuresTypes.put("unknown",    0);
        enclosuresTypes.put("control",    1);
        enclosuresTypes.put("expansion",  2);
        enclosuresTypes.put("storage",  3);
        ENCLOSURE_TYPES = Collections.unmodifiableMap(enclosuresTypes);

        // Keys are the computed enclosure statuses, including "problems" and "critical", which
        // only computeEnclosureStatus produces.
        Map<String, MapperUtilities.EntityStatus> statusToEntityStatus = new HashMap<String, MapperUtilities.EntityStatus>(4);
        statusToEntityStatus.put("unknown",     new MapperUtilities.EntityStatus("0"));
        statusToEntityStatus.put("online",      new MapperUtilities.EntityStatus("2"));
        statusToEntityStatus.put("problems",    new MapperUtilities.EntityStatus("4"));
        statusToEntityStatus.put("degraded",    new MapperUtilities.EntityStatus("3"));
        statusToEntityStatus.put("critical",    new MapperUtilities.EntityStatus("16"));
        statusToEntityStatus.put("offline",     new MapperUtilities.EntityStatus("13"));
        STATUS_TO_ENTITY_STATUS = Collections.unmodifiableMap(statusToEntityStatus);
    }

    /**
     * Registration data of the mapper
     *
     * @return the registration data
     */
    public static DBAttributeMapper.RegistrationData[] getRegistrationData()
    {
        return new DBAttributeMapper.RegistrationData[] { new DBAttributeMapper.RegistrationData("enclosure", null, "NAPI_SVC", null) };
    }

    /**
     * Default Constructor
     */
    public CLISVC_EnclosureToDBMapper()
    {
        mapperVersion = 2;
        myClassname = this.getClass().getName();

        ColumnInfo col;

        // Enclosure SN, Machine Type and Model are mandatory primary keys
        col = TResEnclosureTable.getColumnInfo("SERIAL_NUMBER");
        // Serial number, machine type and model together form the primary key used to match
        // existing rows.
        col.setIsPrimaryKey();
        m_htAttribToMapperInfo.put(SERIAL_NUMBER, new MapperInfo(col));

        col = TResEnclosureTable.getColumnInfo("MACHINE_TYPE");
        col.setIsPrimaryKey();
        m_htAttribToMapperInfo.put(MACHINE_TYPE, new MapperInfo(col));

        col = TResEnclosureTable.getColumnInfo("MACHINE_MODEL");
        col.setIsPrimaryKey();
        m_htAttribToMapperInfo.put(MACHINE_MODEL, new MapperInfo(col));

        col = TResEnclosureTable.getColumnInfo("SUBSYSTEM_ID");
        m_htAttribToMapperInfo.put("ref_toplevelsystem_id", new MapperInfo(col));

        col = TResEnclosureTable.getColumnInfo("ENCLOSURE_ID");
        addSpecializedMapping(col, 3);
        
        col = TResEnclosureTable.getColumnInfo("IO_GROUP_ID");
        m_htAttribToMapperInfo.put(GENERATED_GROUP_ID, new MapperInfo(col));
                
        col = TResEnclosureTable.getColumnInfo("DETECTABLE");
        addSpecializedMapping(col, 1);

        col = TResEnclosureTable.getColumnInfo("UPDATE_TIMESTAMP");
        addSpecializedMapping(col, 2);

        m_htAttribToMapperInfo.put(ENCLOSURE_TYPE, new MapperInfo(TResEnclosureTable.getColumnInfo("TYPE")));
        m_htAttribToMapperInfo.put(IS_MANAGED, new MapperInfo(TResEnclosureTable.getColumnInfo("MANAGED")));
        m_htAttribToMapperInfo.put(ID, new MapperInfo(TResEnclosureTable.getColumnInfo("ID")));
        m_htAttribToMapperInfo.put("drive_slots", new MapperInfo(TResEnclosureTable.getColumnInfo("DRIVE_SLOTS")));
        m_htAttribToMapperInfo.put(SITE_NAME, new MapperInfo(TResEnclosureTable.getColumnInfo("SITE")));
        m_htAttribToMapperInfo.put(TOTAL_CANISTERS, new MapperInfo(TResEnclosureTable.getColumnInfo("CANISTERS_TOTAL")));
        m_htAttribToMapperInfo.put(ONLINE_CANISTERS, new MapperInfo(TResEnclosureTable.getColumnInfo("CANISTERS_ONLINE")));
        m_htAttribToMapperInfo.put(CANISTERS_STATUS, new MapperInfo(TResEnclosureTable.getColumnInfo("CANISTERS_STATUS")));
        m_htAttribToMapperInfo.put(TOTAL_PSUNITS, new MapperInfo(TResEnclosureTable.getColumnInfo("PSUNITS_TOTAL")));
        m_htAttribToMapperInfo.put(ONLINE_PSUNITS, new MapperInfo(TResEnclosureTable.getColumnInfo("PSUNITS_ONLINE")));
        m_htAttribToMapperInfo.put(PSUNITS_STATUS, new MapperInfo(TResEnclosureTable.getColumnInfo("PSUNITS_STATUS")));
        m_htAttribToMapperInfo.put(STATUS, new MapperInfo(TResEnclosureTable.getColumnInfo("STATUS")));
        m_htAttribToMapperInfo.put(OPERATIONAL_STATUS, new MapperInfo(TResEnclosureTable.getColumnInfo("OPERATIONAL_STATUS")));
        m_htAttribToMapperInfo.put(CONSOLIDATED_STATUS, new MapperInfo(TResEnclosureTable.getColumnInfo("CONSOLIDATED_STATUS")));
        m_htAttribToMapperInfo.put(LICENSE_WEIGHT_ENCLOSURE, new MapperInfo(TResEnclosureTable.getColumnInfo("LICENSE_WEIGHT")));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public MapperResult persist(DBConnection pConn,
                                Hashtable<Object, Object> pParams,
                                String pScanID)
            throws SQLException
    {
        final String sourceMethod = "persist";
        MapperResult mr = new MapperResult();

        try
        {
            // Validation runs before adjustParams because the adjust step substrings product_mtm
            // by fixed positions and would fail on an unchecked value.
            validateParams(pParams);

            adjustParams(pParams);

            mr = super.persist(pConn, pParams, pScanID);
        }
        catch (IllegalArgumentException e)
        {
            // Invalid input is logged and an empty MapperResult is returned instead of throwing,
            // so one bad enclosure does not abort the caller's scan.
            tracer.error(myClassname, sourceMethod,
                         "Enclosure was not persisted due to invalid data format returned by the ep process", e);
        }

        return mr;
    }

    /**
     * Validates parameters before persisting them
     *
     * @param pParams parameters to validate
     *
     * @throws java.lang.IllegalArgumentException
     */
    private static void validateParams(final Hashtable<Object, Object> pParams)
    {
        final String serialNumber = (String) pParams.get(SERIAL_NUMBER);

        if (null == serialNumber)
        {
            throw new IllegalArgumentException("Invalid enclosure serial number returned by the ep process - cannot be null");
        }

        // A serial number is accepted only at exactly 7 characters; an empty or longer value
        // rejects the whole enclosure.
        if (7 != serialNumber.length())
        {
            throw new IllegalArgumentException(
                "Invalid enclosure serial number returned by the ep process - must have 7 characters, sn:" + serialNumber);
        }

        String productMtm = (String) pParams.get(PRODUCT_MTM);
        if (null == productMtm)
        {
            throw new IllegalArgumentException("Invalid enclosure product_mtm returned by the ep process - cannot be null");
        }

        // Must be exactly 8 characters with a dash at index 4, e.g. "2076-624". adjustParams
        // relies on this to split type and model by fixed offsets.
        if ((8 != productMtm.length()) || ('-' != productMtm.charAt(4)))
        {
            throw new IllegalArgumentException(
                "Invalid enclosure product_mtm returned by the ep process - invalid format, mtm:" + productMtm + " Valid format is TTTT-MMM");
        }

        final String id = (String) pParams.get(ID);
        if (null == id)
        {
            throw new IllegalArgumentException("Invalid enclosure id returned by the ep process - cannot be null");
        }
    }

   /**
    * Adjusts the parameters before persisting.
    * Sets the top level system, the site if there is no site name, the IO group,
    * the machine type and model and the computed type and status values.
    *
    * @param pParams parameters to adjust
    */
    private static void adjustParams(final Hashtable<Object, Object> pParams)
    {
        // The top level system id comes from the thread-local cache, so the subsystem must have
        // been mapped earlier on this thread.
        String subsystemId = MapperUtilities.checkKey((String) getThreadLocalCache().get("ref_toplevelsystem_id"),
                                                      "ref_toplevelsystem_id");
        pParams.put("ref_toplevelsystem_id", subsystemId);

        // Site must be set before the IO group key is changed; both read the native "io_group_id"
        // to look up cache entries.
        adjustSite(pParams);

        // The generated IO group id is taken from the cache
        adjustIoGroup(pParams);

        String productMtm = (String) pParams.get(PRODUCT_MTM);
        // Safe only after validateParams: "2076-624" gives machine type "2076" and, below, model
        // "624" from index 5.
        pParams.put(MACHINE_TYPE, productMtm.substring(0, 4));

        String machinemodel = productMtm.substring(5);
        pParams.put(MACHINE_MODEL, machinemodel);
        
        // Only model 92F gets an explicit license weight of 4; for other models this key is left
        // as supplied.
        if(machinemodel.equalsIgnoreCase("92F")) {
        	 pParams.put(LICENSE_WEIGHT_ENCLOSURE, 4);
        }
	// Enclosure type value
        pParams.put(ENCLOSURE_TYPE, getEnclosureType((String) pParams.get("type"), isFlashEnclosure(pParams)));
        // Anything other than the exact string "yes", including null, is stored as unmanaged.
        pParams.put(IS_MANAGED, "yes".equals(pParams.get("managed")) ? 1 : 0);

       // Canisters status value

	Integer canistersStatus = getHardwareStatus((String) pParams.get(TOTAL_CANISTERS), (String) pParams.get(ONLINE_CANISTERS));

        pParams.put(CANISTERS_STATUS, canistersStatus);
       // PSunit status value
	
	Integer psunitsStatus = getHardwareStatus((String) pParams.get(TOTAL_PSUNITS), (String) pParams.get(ONLINE_PSUNITS));

	pParams.put(PSUNITS_STATUS, psunitsStatus);
	
        // Enclosure status and consolidated status
	
	String enclosureStatus = computeEnclosureStatus((String) pParams.get("status"), Math.max(canistersStatus, psunitsStatus));

	MapperUtilities.EntityStatus entityStatus = getEntityStatus(enclosureStatus);

        pParams.put(STATUS, enclosureStatus);
        
        pParams.put(OPERATIONAL_STATUS, entityStatus.getConvertedOpStatus());
        pParams.put(CONSOLIDATED_STATUS, entityStatus.getConsolidatedStatus());
    }

    /**
     * Adjusts the IO group parameters
     *
     * @param pParams parameters to adjust 
     */
    private static void adjustIoGroup(final Hashtable<Object, Object> pParams)
    {
        // Cache key combines a prefix with the native IO group id, e.g. "ref_io_group_id:0"; a
        // missing id gives the key suffix "null".
        String generatedIoGroupId = (String) getThreadLocalCache().get("ref_io_group_id:" + (String) pParams.get("io_group_id"));

        // No IO group is persisted for FlashSystem enclosures
        if (isFlashEnclosure(pParams) || (null == generatedIoGroupId))
        {
            pParams.put(GENERATED_GROUP_ID, new Null());
        }
        else
        {
            pParams.put(GENERATED_GROUP_ID, generatedIoGroupId);
        }
    }

    /**
     * Adjust the site parameters of the enclosure
     * @param pParams parameters to adjust
     */
    private static void adjustSite(final Hashtable<Object, Object> pParams)
    {
        String siteName = (String) pParams.get(SITE_NAME);
        if (isInvalidString(siteName)) {
            String siteNameFromIoGrp = (String) getThreadLocalCache().get("ref_site_from_io_group_id:" + (String) pParams.get("io_group_id"));
            // The enclosure's own site wins; the IO group site is used only when that is null or
            // empty, and a Null is stored when both are missing.
            pParams.put(SITE_NAME, (isInvalidString(siteNameFromIoGrp))? new Null() : siteNameFromIoGrp);
        }
    }

    /**
     * Converts the enclosure type to one stored in the database
     *
     * @param typeAsString enclosure type specified by the utility
     * @param isFlash Is the enclosure part of a Flash system
     * @return corresponding type
     */
    private static Integer getEnclosureType(final String typeAsString, final boolean isFlash)
    {
	// Flash system enclosures are always storage enclosures
	Integer type = isFlash ? ENCLOSURE_TYPES.get("storage") : ENCLOSURE_TYPES.get(typeAsString);

        // Unrecognised or null type strings map to "unknown" (0) rather than failing.
        return (null != type) ? type : ENCLOSURE_TYPES.get("unknown");
    }

    /**
     * Checks if the enclosure is part of a Flash system
     * @param pParams parameters to adjust
     * @return true is the enclosure is part of a Flash system, false otherwise
     */
    private static boolean isFlashEnclosure(final Hashtable<Object, Object> pParams)
    {
        return "yes".equals(pParams.get("flashsystem"));
    }

    /**
     * Gets a status based on the native status and the max PSUnits/canisters status
     *
     * @param nativeStatus native status for the enclosure (online/offline/degraded/unknown)
     * @param maxHardwareStatus worst status reported by the components
     * @return a string - status for the enclosure
     */
    private static String computeEnclosureStatus(final String nativeStatus, final int maxHardwareStatus)
    {
        String computedStatus = null;

        // 2 means no component online, 1 means some offline. An "offline" native status always
        // wins; "degraded" also wins over partial failure.
        switch (maxHardwareStatus)
        {
            case 2:
                computedStatus = !("offline".equals(nativeStatus)) ? "critical" : nativeStatus;
                break;

            case 1:
                computedStatus = !("offline".equals(nativeStatus) || "degraded".equals(nativeStatus)) ? "problems" : nativeStatus;
                break;

            default:
                // With all components healthy the native status is kept, and null becomes
                // "unknown".
                computedStatus = (null == nativeStatus) ? "unknown" : nativeStatus;
                break;
        }

        return computedStatus;
    }

    /**
     * Gets the hardware status from the total number and online number of hardware components
     * 0 - ok
     * 1 - partially failed
     * 2 - completely failed
     *
     * @param t total number of hardware components
     * @param o number of online hardware components
     * @return hardware status (int)
     */
   private static Integer getHardwareStatus(final String t, final String o)
    {
	int total = 0;
	int online = 0;
	if(t != null) {
	    if(!t.isEmpty()) {
		try {		  
		    // Negative totals are clamped to 0; a missing, empty or unparsable value also counts
		    // as 0.
		    total = Math.max(0, Integer.valueOf(t));
		} catch (NumberFormatException nfe) {
		    tracer.error("CLISVC_EnclosureToDBMapper", "getHardwareStatus", 
				 "Invalid value (", nfe, new Object[] { t + ") detected for attribute \"total_canisters\"." });
		}
	    }
	}
	if(o != null) {
	    if(!o.isEmpty()) {
		try {		  
		    online = Integer.valueOf(o);
		} catch (NumberFormatException nfe) {
		    tracer.error("CLISVC_EnclosureToDBMapper", "getHardwareStatus", 
				 "Invalid value (", nfe, new Object[] { o + ") detected for attribute \"online_canisters\"." });
		}
	    }
	}

	// Zero or negative online count is treated as complete failure even when the total is 0, e.g.
	// total "0", online "0" gives 2.
	if (online <= 0) {
            return Integer.valueOf(2);
	} else if (online < total) {
		return Integer.valueOf(1);
	} else {
		return Integer.valueOf(0);
	}
    }

    /**
     * map native status to an entity status
     *
     * @param status native status
     * @return EntityStatus
     */
    private static MapperUtilities.EntityStatus getEntityStatus(final String status)
    {
        MapperUtilities.EntityStatus entStatus = STATUS_TO_ENTITY_STATUS.get(status);

        // Statuses not in the table fall back to the "unknown" entity status, so this never
        // returns null.
        return (null != entStatus) ? entStatus : STATUS_TO_ENTITY_STATUS.get("unknown");
    }

    /**
     * check a string is invalid
     * @param str the str to check
     * @return true, if the string is null or empty; otherwise false
     */
    private static boolean isInvalidString(String str) {
        return (null==str || str.isEmpty())? true:false;
    }

			        
}

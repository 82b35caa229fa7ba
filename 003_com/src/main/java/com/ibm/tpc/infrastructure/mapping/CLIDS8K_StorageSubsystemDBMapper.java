package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.common.api.SubsystemCredentialStatus;
import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.discovery.parser.NAPI_DS_SVC_OutputParser;
import com.ibm.tpc.disk.common.NAPIManager;
import com.ibm.tpc.infrastructure.database.AutoIdentifier;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.CurrentTime;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.CapabilityData;
import com.ibm.tpc.infrastructure.database.objects.MachineTypeLabels;
import com.ibm.tpc.infrastructure.database.objects.Napi2device;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.infrastructure.database.tables.TResStorageSubsystemTable;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * This class persists DS8K storage subsystem information into the database.
 * It also creates the primordial storage pool for the storage subsystem. 
 * 
 * NOTE: THIS CLASS WILL UPDATE THE 'ID' FIELD TO BE JUST THE STRING AFTER THE "IBM." - NOT THE COMPLETE ID!!!
 */
public class CLIDS8K_StorageSubsystemDBMapper extends DBAttributeMapper
{
	public static final String section_name = "storageimage";
	public static final String VENDOR="IBM";
	public static final String MODELNAME="IBM SystemStorage DS8000";
	public static String NAMEFORMAT=DBConstants.getValueFromKey("SMISName_Format","other");
	
	/**
	 * Attribute names of the storage image data. 
	 */
	private static final String NAME = "id";
	private static final String MODEL = "model";
	private static final String OPERATIONAL_STATUS = "state";
	private static final String CACHE="cache memory";
	private static final String NVS="nvs memory";
	private static final String TOTAL_RAW_CAPACITY="total raw capacity";
	private static final String CPUS="number of cpus";
	private static final String EASY_TIER_MODE="easy tier mode";
	private static final String EASY_TIER_MONITOR_MODE="easy tier monitor";
	private static final String CABTYPE="cable type";
	/**
	 * Maps the lower-cased device state to an operational status value.
	 */
	private static Hashtable<String,String> opStatValues = new Hashtable<String,String>();
	
        private final static  String COL_DISPLAY_PRODUCT_LABEL = "DISPLAY_PRODUCT_LABEL".toLowerCase();
        private final static  String COL_DISPLAY_MACHINE_TYPE = "DISPLAY_MACHINE_TYPE".toLowerCase();
        private final static  String COL_DISPLAY_MODEL_NUMBER = "DISPLAY_MODEL_NUMBER".toLowerCase();

	/**
	 * Set to null in the static block and not used by the code shown.
	 */
	protected static Hashtable dictionary;

	static {
		// ToDo: this is just the estimated values, need to be updated. 
		opStatValues.put("Online".toLowerCase(), "2");
		opStatValues.put("Fenced".toLowerCase(), "6");
        opStatValues.put("ForcedQuiescing".toLowerCase(), "11");
        opStatValues.put("Quiescing".toLowerCase(), "9");
        opStatValues.put("QuiescingException".toLowerCase(), "9");
        opStatValues.put("Resuming".toLowerCase(), "8");
        dictionary = null;
	}

	public CLIDS8K_StorageSubsystemDBMapper()
	{
		// The version number is kept by the base mapper.
		mapperVersion = 2;
		
		ColumnInfo nameCol = TResStorageSubsystemTable.getColumnInfo("NAME");
		// NAME and NAME_FORMAT together form the key that the base mapper uses to find an existing
		// row.
		nameCol.setIsPrimaryKey();
		MapperInfo nameColMapperInfo = new MapperInfo(nameCol);
		m_htAttribToMapperInfo.put("id", nameColMapperInfo);
		
		ColumnInfo nameFormat = TResStorageSubsystemTable.getColumnInfo("NAME_FORMAT");
		nameFormat.setIsPrimaryKey();
		MapperInfo nameFormatMapperInfo = new MapperInfo(nameFormat);
		m_htAttribToMapperInfo.put("name_format", nameFormatMapperInfo);

		m_htAttribToMapperInfo.put(CLIDS8K_StorageSubsystemDBMapper.CACHE, new MapperInfo(TResStorageSubsystemTable.getColumnInfo("CACHE")));
		m_htAttribToMapperInfo.put(CLIDS8K_StorageSubsystemDBMapper.NVS, new MapperInfo(TResStorageSubsystemTable.getColumnInfo("NVS")));
		m_htAttribToMapperInfo.put("DISPLAY_NAME".toLowerCase(), new MapperInfo(TResStorageSubsystemTable.getColumnInfo("DISPLAY_NAME")));
		m_htAttribToMapperInfo.put(OPERATIONAL_STATUS, new MapperInfo(TResStorageSubsystemTable.getColumnInfo("OPERATIONAL_STATUS")));
    m_htAttribToMapperInfo.put("PROBE_STATUS".toLowerCase(), new MapperInfo(TResStorageSubsystemTable.getColumnInfo("PROBE_STATUS")));
    m_htAttribToMapperInfo.put("CONSOLIDATED_STATUS".toLowerCase(), new MapperInfo(TResStorageSubsystemTable.getColumnInfo("CONSOLIDATED_STATUS")));
		m_htAttribToMapperInfo.put("OS_TYPE".toLowerCase(),new MapperInfo(TResStorageSubsystemTable.getColumnInfo("OS_TYPE")));
		m_htAttribToMapperInfo.put("TYPE".toLowerCase(),new MapperInfo(TResStorageSubsystemTable.getColumnInfo("TYPE")));
		m_htAttribToMapperInfo.put("IP_ADDRESS".toLowerCase(),new MapperInfo(TResStorageSubsystemTable.getColumnInfo("IP_ADDRESS")));
		m_htAttribToMapperInfo.put("SERIAL_NUMBER".toLowerCase(),new MapperInfo(TResStorageSubsystemTable.getColumnInfo("SERIAL_NUMBER")));
		m_htAttribToMapperInfo.put("ACCESS_INFO".toLowerCase(),new MapperInfo(TResStorageSubsystemTable.getColumnInfo("ACCESS_INFO")));
		m_htAttribToMapperInfo.put("CREDENTIAL_STATUS".toLowerCase(),new MapperInfo(TResStorageSubsystemTable.getColumnInfo("CREDENTIAL_STATUS")));

		m_htAttribToMapperInfo.put(COL_DISPLAY_PRODUCT_LABEL,  new MapperInfo(StorageSubsystem.getColumnInfo("DISPLAY_PRODUCT_LABEL")));
		m_htAttribToMapperInfo.put(COL_DISPLAY_MACHINE_TYPE,   new MapperInfo(StorageSubsystem.getColumnInfo("DISPLAY_MACHINE_TYPE")));
		m_htAttribToMapperInfo.put(COL_DISPLAY_MODEL_NUMBER,   new MapperInfo(StorageSubsystem.getColumnInfo("DISPLAY_MODEL_NUMBER")));
		
		m_htAttribToMapperInfo.put(CLIDS8K_StorageSubsystemDBMapper.CPUS, new MapperInfo(TResStorageSubsystemTable.getColumnInfo("N_CPUS")));
		m_htAttribToMapperInfo.put(CLIDS8K_StorageSubsystemDBMapper.EASY_TIER_MODE, new MapperInfo(TResStorageSubsystemTable.getColumnInfo("EASY_TIER_MODE")));
		m_htAttribToMapperInfo.put(CLIDS8K_StorageSubsystemDBMapper.EASY_TIER_MONITOR_MODE, new MapperInfo(TResStorageSubsystemTable.getColumnInfo("EASY_TIER_MONITOR_MODE")));
		m_htAttribToMapperInfo.put(CLIDS8K_StorageSubsystemDBMapper.CABTYPE, new MapperInfo(TResStorageSubsystemTable.getColumnInfo("CAB_TYPE")));
		
		ColumnInfo phIdInfo = TResStorageSubsystemTable.getColumnInfo("SUBSYSTEM_ID");
		phIdInfo.setAutoGenerated();
		// The integer selects how the base mapper fills each specialized column; the codes are
		// defined by DBAttributeMapper.
		addSpecializedMapping(phIdInfo, 3);
		addSpecializedMapping(TResStorageSubsystemTable.getColumnInfo("UPDATE_TIMESTAMP"), 2);
		addSpecializedMapping(TResStorageSubsystemTable.getColumnInfo("DETECTABLE"), 1);

		// Translate the model value to the model id
		addSpecializedMapping(
				CLIDS8K_StorageSubsystemDBMapper.MODEL,
				TResStorageSubsystemTable.getColumnInfo("MODEL_ID"),
				7);
		addSpecializedMapping(TResStorageSubsystemTable.getColumnInfo("VENDOR_ID"), 6);
	}
	

	public static RegistrationData[] getRegistrationData()
	{
		// Registers this mapper for the "storageimage" section of NAPI_DS8K output; no version is
		// given.
		String deviceType = "NAPI_DS8K";
		String version = null;
		RegistrationData registrationData = new RegistrationData(section_name, version, deviceType, null);
		
		RegistrationData[] regDataArray = {registrationData};
		
		return regDataArray;
	}


	/**
	 * Add mapping data into a persister cache so nested mappers may use this data
	 * for additional information.
	 */
	@Override
	public MapperResult persist(DBConnection conn, Hashtable props, String scanID) throws SQLException
	{
		MapperResult mr = null;
		final String methodName = "persist";
		if (TraceLogger.enableTrace)
			TraceLogger.entry(getClass().getName(), methodName);

		// The IP address is required. It is taken from "device_ip" or else "device_ip2", both
		// removed so they are not mapped as columns, and a missing address aborts the persist.
		if (props.get("IP_ADDRESS".toLowerCase()) == null)
		{
			String ip = (String)props.remove("device_ip");
                        if (ip == null)
                                ip = (String)props.remove("device_ip2");
			if (ip == null)
			{
                        	throw new SQLException(myClassname + " requires that the IP Address be in the provided data using the key '" + "IP_ADDRESS" + "'.");
			}
			else
			{
				// If we have a valid IP address, then add it into the props per the column key name.
				props.put("IP_ADDRESS".toLowerCase(), ip);
			}
		}

		// This must run before super.persist, because it rewrites the id, derives keys and
		// converts values into column form.
		processPropertiesForUpdate(conn, props);

		mr = super.persist(conn, props, scanID);
		Hashtable storageSubsystem = (Hashtable)mr.getAllRows().get(TResStorageSubsystemTable.getTablename());
		Integer ssKey = new Integer((String)storageSubsystem.get(TResStorageSubsystemTable.getColumnInfo("SUBSYSTEM_ID")));

		/** Persist the GenericBlockDevice information for this storage subsystem.
		 */
		GenericBlockDevicePersonalityDBMapper devicePersMapper = new GenericBlockDevicePersonalityDBMapper();
		Hashtable ssIDValue = new Hashtable();
		ssIDValue.put("SUBSYSTEM_ID".toLowerCase(), ssKey);
		MapperResult devPersResult = devicePersMapper.persist(conn, ssIDValue, scanID);
		mr.addMapperResult(devPersResult);

		String wwnn  = (String)props.get("wwnn");
		if ((wwnn  != null) && (wwnn .length() > 0)) {
                	getThreadLocalCache().put("ref_storageimage_wwnn", wwnn);
	        }

		// add the primordial pool for this subsystem
		if (!mr.getModifiedRows().isEmpty()) {
			ColumnInfo ci = TResStorageSubsystemTable.getColumnInfo("SUBSYSTEM_ID");
			Hashtable modifiedRow = (Hashtable)mr.getModifiedRows().get(TResStorageSubsystemTable.getTablename());
			Integer ssID = new Integer((String)modifiedRow.get(ci));
			// Put the id of the top level system into the cache for later use.
			getThreadLocalCache().put("ref_toplevelsystem_id", ssID);
			ci = TResStorageSubsystemTable.getColumnInfo("IP_ADDRESS");
			getThreadLocalCache().put("IP_ADDRESS".toLowerCase(), props.get("IP_ADDRESS".toLowerCase()));
			persistPrimordialPool(conn, props, ssID, scanID);
		}
		// handleCapabilityData swallows its own errors and commits on success, so a capability
		// failure never fails the persist.
		handleCapabilityData(conn, props);
		if (TraceLogger.enableTrace)
			TraceLogger.exit(getClass().getName(), methodName);

		return mr;
	}

	/**
	 * Persist a primordial pool for this DS8K.
	 * <p>
	 * @param conn DBConnection
	 * @param props Property set with the information to create the pool with.
	 * @param ssID id of the system that the primordial pool belongs to.
	 * @param scanID String
	 */
	private MapperResult persistPrimordialPool(DBConnection conn, Hashtable props, Integer ssID, String scanID) throws SQLException
	{
		// by definition, this is a primordial pool
		Hashtable ppProps = new Hashtable();
		
		String cap = (String)props.get(TOTAL_RAW_CAPACITY);
		if (cap != null) {
			// Raw capacity feeds CONFIGURED_SPACE and CAPACITY with one scale and
			// TOTAL_MANAGED_SPACE with another; both share the parsed value object.
			Object capacityValue = NAPI_DS_SVC_OutputParser.parseCapacity (cap, 512, 8);
			ppProps.put("CONFIGURED_SPACE".toLowerCase(), capacityValue);
			ppProps.put("CAPACITY".toLowerCase(), capacityValue);
			capacityValue = NAPI_DS_SVC_OutputParser.parseCapacity (cap, 512, -5);
			ppProps.put("TOTAL_MANAGED_SPACE".toLowerCase(), capacityValue);
		}

		// Set the instance_id column of the pool with this format.
		ppProps.put("instance_id", "IBMTSDS:" + MapperUtilities.retrieveKey("NAME".toLowerCase(), getThreadLocalCache()));

		// Make the display name the 'p/s on ss'
		String ssName = (String)MapperUtilities.retrieveKey("NAME".toLowerCase(), getThreadLocalCache());
		ppProps.put(CLI_PrimordialPoolToDBMapper.COL_DISPLAY_NAME, "PrimordialStoragePool on " + ssName);	

		// Class name of the pool instance
		ppProps.put("ref_classname", "IBMTSDS_PrimordialStoragePool");
		
		CLI_PrimordialPoolToDBMapper ppMapper = new CLI_PrimordialPoolToDBMapper();
		return ppMapper.persist(conn, ppProps, scanID);
	}
	
    /**
     * Links the subsystem to a NAPI through a napi2device row and writes a fixed capability
     * record. It returns quietly when no single NAPI can be found.
     */
    private void handleCapabilityData(DBConnection connection, Hashtable props) 
    {
        try 
        {
            CapabilityData capData;
            Napi2device napi2dev;
            int napiID;
            int capabID;
            int ssID;
            
            napi2dev = new Napi2device();
            
            ssID = Integer.parseInt(MapperUtilities.retrieveKey("ref_toplevelsystem_id", getThreadLocalCache()).toString());

            // the id of the napi instance that can fetch data for this device
            String napiIDStr = (String) props.get("ref_napi_id");
            if (napiIDStr == null) {
            	try {
	                // if null, look up the single napi for this device
            		List<NAPI> napiList = NAPIManager.getNAPIManager().getNAPIByDeviceID(ssID);
                    // Zero or several NAPIs mean the right one is ambiguous, so no capability data
                    // is written.
                    if (napiList == null || napiList.size() == 0 || napiList.size() > 1) {
                   		return;
                    } else {
                    	NAPI napi = napiList.get(0);
                    	napiIDStr = String.valueOf(napi.getCliId());
                    	// The resolved id is written back into props so later readers see the same
                    	// NAPI.
                    	props.put("ref_napi_id", napiIDStr);
                   	}
                } catch (Exception ignore) {
                	return;
	        	}
            }
            napiID = Integer.parseInt(napiIDStr);
            // -1 marks "no capability row yet"; any value above 0 counts as existing and is
            // updated instead.
            capabID = -1;
            
            napi2dev.setDeviceId(ssID);
            napi2dev.setNapiId(napiID);
            // A new link row is inserted without a capability id and updated once the capability
            // row exists.
            if (napi2dev.retrieve(connection)) 
            {
                capabID = napi2dev.getCapabilityId();
            } 
            else 
            {
                napi2dev.setUpdateTimestamp(CurrentTime.getTimestamp(connection));
                napi2dev.insert(connection);
            }
            
            short shortZero = (short)0;
            short shortOne = (short)1;
            short shortTwo = (short)2;
            
            capData = new CapabilityData(
                    capabID,                          // CAPABILITY_DATA_ID
                    "2008CLI",                        // VERSION
                    "Array",                          // ROLE
                    "AP,BSP,BSV,CS,DDL,FCTP,HP,I,MM,MCS,PP,S,",                // CAPABILITIES                                        
                    shortOne,                         // BS_DISCOVER
                    shortOne,                         // BS_HOSTPORT_HIDDEN_BY_ZONING
                    shortOne,                         // BS_NATIVE_LUN_GROUPING
                    shortOne,                         // BSP_DISCOVER
                    shortOne,                         // BSP_SC_VECTORS
                    shortZero,                        // BSV_DISCOVER
                    shortOne,                         // CS_DISCOVER
                    shortZero,                        // CS_AVAILABLE_COPIES
                    shortOne,                         // CS_AVAILABLE_DESTINATIONS
                    Integer.MAX_VALUE,                // DDL_MAX_DATA_RIGHTS
                    "0",                              // DDL_STRIPE_SIZES
                    shortZero,                        // DDL_STRIPE_WIDTH_ASSOC
                    3,                                // FCTP_DISCOVER
                    shortOne,                         // FCTP_PPRC_PEND_STATE
                    shortOne,                         // FCTP_PPRC_COMPLETE_STATE
                    shortZero,                        // FCTP_PPRC_NEVER_COPY_INQUIRY
                    shortZero,                        // FCTP_PPRC_UNCONFIGURED_STATE
                    shortZero,                        // FCTP_PPRC_UNDISCOVERED_TRUST
                    shortOne,                         // HP_DISCOVER
                    shortOne,                         // HP_NSPA
                    shortOne,                         // I_SNAPSHOT
                    shortZero,                        // I_ADJUST_INTERVAL
                    shortZero,                        // I_DETECT_INTERVAL
                    null,                             // MM_REPORT_FC_TYPE
                    shortOne,                         // MM_SUPPORTED
                    100,                              // MM_DATA_PER_SEC
                    shortZero,                        // PP_DISCOVER
                    shortOne,                         // S_PING
                    100L,                             // FREE_MEM_MEG
                    2048,                             // INCREASED_MEM_MEG
                    shortTwo,                         // FCTP_MAX_THREADS
                    shortZero,						  // FCTP_PPRC_LMC_STATUS
                    ssID,                             // CIMOM_ID
                    (short)0,                         // TIVOLI_VSS_SUPPORTED
                    (short)0                          // TIVOLI_VDS_SUPPORTED                   
            );
            
            if (capabID > 0) 
            {
                capData.update(connection);
            } 
            else
            {
                // New capability rows get their id from AutoIdentifier, then the link row is
                // pointed at it.
                capabID = AutoIdentifier.getIdentifier(1,1);
                capData.setCapabilityDataId(capabID);
                capData.insert(connection);
                
                napi2dev.setCapabilityId(capabID);
                napi2dev.setUpdateTimestamp(CurrentTime.getTimestamp(connection));
                napi2dev.update(connection);
            }
            
            getThreadLocalCache().put("ref_capability_id", capabID);
            // This commits all work on the shared connection, including rows written earlier by
            // persist.
            connection.commit();
            
        } 
        catch (Exception ex) 
        {
            // Any failure is logged and dropped, which leaves the caller's persist in place.
            MessageLog.logMessage("STS1105E");
            ex.printStackTrace(MessageLog.getThreadLog());
        }
    }
	/**
	 * Process the data for the persist/update.
	 */
	private void processPropertiesForUpdate(DBConnection conn, Hashtable props) throws SQLException
	{
		/** Grab the storage sub system name for the logical formatted name.
		 */
		String value = (String)props.get(NAME);

		// buildSSName returns null unless the id starts with "IBM.", so the stored name becomes
		// null for any other id, and the display name below then fails on ssName.replace. Example:
		// "IBM.2107-75ABC12" gives "2107.75ABC12".
		String ssName = buildSSName(value);
		props.put(NAME, ssName);
		// The cache keeps the raw id, not the shortened name; persistPrimordialPool reads it back
		// for the pool instance_id and display name.
		getThreadLocalCache().put("NAME".toLowerCase(), value);
		
		// Set the serial number
		int index = value.indexOf("-");
		// The serial is everything after the first '-'. Example: "IBM.2107-75ABC12" gives
		// "75ABC12". With no '-', indexOf returns -1 and the whole id is kept.
		props.put("SERIAL_NUMBER".toLowerCase(), value.substring(index+1));

        // Build the Display_Name by first replacing '.' with '-' and adding
		// the vendor name at the end. 
		// NOTE: Do not use the IP address or Display name may be duplicated.
		value = "DS8000"+"-"+ssName.replace('.', '-') + "-" + VENDOR;
		props.put("DISPLAY_NAME".toLowerCase(), value);

		// Set the name_format
		props.put("NAME_FORMAT".toLowerCase(), NAMEFORMAT); 

		
		// The raw state is removed first so an unknown state is never written to the column; only
		// states listed in opStatValues are stored, matched case-insensitively.
		value = (String)props.remove(OPERATIONAL_STATUS);
		if (value != null)
		{
			value = opStatValues.get(value.toLowerCase());
			if (value != null)
			{
				Vector opValues = new Vector();
				opValues.add(value);
				value = DBConstants.convertOperationalstatusArrayToBitValue(opValues);
				props.put(OPERATIONAL_STATUS, value);
				value = DBConstants.convertOperationalstatusArrayToConsolidatedValue(opValues);
				props.put("CONSOLIDATED_STATUS".toLowerCase(), value);
			}
		}

		// Set the OS Type
		value = String.valueOf(25);
		props.put("OS_TYPE".toLowerCase(), value); 

		/* Set the type  */
		props.put("TYPE".toLowerCase(),"DS8000");
		
		props.put("VENDOR_ID".toLowerCase(),CLIDS8K_StorageSubsystemDBMapper.VENDOR);
		
		String model = (String)props.get(CLIDS8K_StorageSubsystemDBMapper.MODEL);

		// This must run after MODEL is read and adds the three DISPLAY_* keys, overwriting any
		// already in props.
		props.putAll(lookupDisplayValues(conn, VENDOR, "DS8000", model));
		
		// Cache and NVS are removed and only put back when parsing yields a value, so an
		// unparseable string never reaches the column.
		value=(String)props.remove(CACHE);
		if(value !=null){
			Object capacity = NAPI_DS_SVC_OutputParser.parseCapacity(value, 1, -5);
            if (capacity != null)
            {
                props.put(CLIDS8K_StorageSubsystemDBMapper.CACHE,capacity);
            }
		}
		value=(String)props.remove(NVS);
		if(value !=null){
			Object capacity = NAPI_DS_SVC_OutputParser.parseCapacity(value, 1, -5);
            if (capacity != null)
            {
                props.put(CLIDS8K_StorageSubsystemDBMapper.NVS,capacity);
            }
		}
	
		// Set a valid URL for the element manager launch.
		String ipAddress = (String)props.get("IP_ADDRESS".toLowerCase());
		// ACCESS_INFO depends on IP_ADDRESS, which persist guarantees is present before this
		// method runs.
		value = "https://"+ipAddress+":8452/DS8000";
		props.put("ACCESS_INFO".toLowerCase(),value);

		// Set the URL to be the exact string that the Entity Manager service is expecting
		value = value+":"+25;
		getThreadLocalCache().put("em_url", value);
		
		/**
		 * Mark the credentials as present.
		 */
		props.put("CREDENTIAL_STATUS".toLowerCase(), String.valueOf(SubsystemCredentialStatus.PRESENT.toID()));
		
		/** CPUS : only a positive count is stored */
		value = (String)props.remove(CPUS);
		// Integer.parseInt throws NumberFormatException on a non-numeric count; a zero or negative
		// count is dropped rather than stored.
		if (value !=null && Integer.parseInt(value)>0){
			Object cpuCount=(new Integer(value));
			props.put(CPUS, cpuCount);
		}
		
		/** Easy tier Mode and Easy tier monitor are not processed here. 
		 */

		/* Set the Cable type B or E */
		value = (String)props.remove(CABTYPE);
		if (value != null) {
			if( value.equalsIgnoreCase("business")){
				value = "b";
			}else if (value.equalsIgnoreCase("enterprise")){
				value = "e";
			}
			props.put(CABTYPE, value);
		}
	}
	
    /**
	 * Build a logical name for this Storage Subsystem. The logical name format is to drop off the "IBM." pre-pend 
	 * and replace the "-" with a "." of the current name referenced by the key "id".
     *<p>
	 * This logical name will allow the user to see the Storage Subsystem under the same name that they see from 
	 * Discovery-ng. 
	 * <p>
	 * @param name String
	 */
	public static String  buildSSName(String name){
		// Only the first '-' after the prefix is replaced; a null or non-"IBM." name gives null.
		if(name != null && name.startsWith("IBM.")){
			name = name.substring(4);
			name = name.replaceFirst("-", ".");
			return name;
		}
		return null;
	}
	
	/**
     * Look up the displayable values from the table that match the input.
     * <p>
     * @param pCon DBConnection
     * @param pTPCVendor String
     * @param pTPCType String
     * @param pTPCModel String
     * @return Hashtable with zero or more keys on exit.
     */
    public Hashtable lookupDisplayValues(DBConnection pCon, String pTPCVendor, String pTPCType, String pTPCModel)
    {
        Hashtable result = new Hashtable();
        String mSQLStatement;
        DBResultSet mDBResult = null;
        final String methodName = "lookupDisplayValues";
        logEntry(myClassname, methodName, new Object[] { pCon, pTPCVendor, pTPCType, pTPCModel });

        try
        {
        	// 1. Start by looking for an exact match on all three keys
            mSQLStatement = "select * from " + MachineTypeLabels.getTablename() +
                        " where " + 
                        "TPC_VENDOR_NAME" + " = " + "'" + escapeSqlLiteral(pTPCVendor) + "'" +
                        " AND " + 
                        "TPC_DEVICE_TYPE_GROUP" + " = " + "'" + escapeSqlLiteral(pTPCType) + "'" +
                        " AND " +
                        "TPC_MACHINE_MODEL" + " = " + "'" + escapeSqlLiteral(pTPCModel) + "'";
            mDBResult = ComplexQuery.sqlQuery(pCon, mSQLStatement, null);
            int count = 0;
            boolean displaydefaultfound = false;
            while (mDBResult.next())
            {
            	String tempProductLabel = mDBResult.getString("DISPLAY_PRODUCT_LABEL");
            	String tempMachineType  = mDBResult.getString("DISPLAY_MACHINE_TYPE");
            	String tempModelNumber  = mDBResult.getString("DISPLAY_MODEL_NUMBER");
            	short  tempDefault      = mDBResult.getShort("DEFAULT");
            	/*
            	 * 1. Set to the various values using the data that has the default flag set
            	 *    IF it exists 
            	 * 2. Otherwise, use data from the first row returned from SQL statement which
            	 *    will appear to be random.
            	 */
           		if (displaydefaultfound == false && tempDefault == 1)
           		{
           			if (tempProductLabel != null && tempProductLabel.trim().length() > 0)
                		result.put(COL_DISPLAY_PRODUCT_LABEL, tempProductLabel.trim());
                	if (tempMachineType != null && tempMachineType.trim().length() > 0)
                		result.put(COL_DISPLAY_MACHINE_TYPE, tempMachineType.trim());
                	if (tempModelNumber != null && tempModelNumber.trim().length() > 0)
                		result.put(COL_DISPLAY_MODEL_NUMBER, tempModelNumber.trim());
                	// Throw away remaining rows as we have found the default row
           			displaydefaultfound = true; 
           		}
           		else if (count == 0)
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
            // Rows whose display fields are all blank give an empty result, which falls through to
            // the next stage.
            if (result.size() > 0)
            {
            	logExit(myClassname, methodName, null);
            	return result;
            }
        }
        catch (SQLException sqle)
        {
            logException(myClassname, methodName, sqle, "Encountered an error retrieving Displayable ProductName, Type and Model.");
        }
        finally
        {
            if (mDBResult != null)
            {
                try
                {
                    mDBResult.close();
                }
                catch (Exception ex) {  }
            }
        }
        
        // The result can only be non-empty here after an exception partway through, so partial
        // values are cleared.
        if (result.size() > 0)
        	result = new Hashtable();
        // 2. No exact match, look for a partial match on vendor and type
        try
        {
            mSQLStatement = "select * from " + MachineTypeLabels.getTablename() +
                        " where " + 
                        "TPC_VENDOR_NAME" + " = " + "'" + escapeSqlLiteral(pTPCVendor) + "'" +
                        " AND " + 
                        "TPC_DEVICE_TYPE_GROUP" + " = " + "'" + escapeSqlLiteral(pTPCType) + "'";
            mDBResult = ComplexQuery.sqlQuery(pCon, mSQLStatement, null);
            int count = 0;
            boolean displaydefaultfound = false;
            while (mDBResult.next())
            {
            	String tempProductLabel = mDBResult.getString("DISPLAY_PRODUCT_LABEL");
            	String tempMachineType  = mDBResult.getString("DISPLAY_MACHINE_TYPE");
            	String tempModelNumber  = mDBResult.getString("DISPLAY_MODEL_NUMBER");
            	short  tempDefault      = mDBResult.getShort("DEFAULT");
            	/*
            	 * 1. Set to the various values using the data that has the default flag set
            	 *    IF it exists 
            	 * 2. Otherwise, use data from the first row returned from SQL statement which
            	 *    will appear to be random.
            	 */
           		if (displaydefaultfound == false && tempDefault == 1)
           		{
           			if (tempProductLabel != null && tempProductLabel.trim().length() > 0)
                		result.put(COL_DISPLAY_PRODUCT_LABEL, tempProductLabel.trim());
                	if (tempMachineType != null && tempMachineType.trim().length() > 0)
                		result.put(COL_DISPLAY_MACHINE_TYPE, tempMachineType.trim());
                	if (tempModelNumber != null && tempModelNumber.trim().length() > 0)
                		result.put(COL_DISPLAY_MODEL_NUMBER, tempModelNumber.trim());
                	// Throw away remaining rows as we have found the default row
           			displaydefaultfound = true; 
           		}
           		else if (count == 0)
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
            {
            	logExit(myClassname, methodName, null);
            	return result;
            }
        }
        catch (SQLException sqle)
        {
            logException(myClassname, methodName, sqle, "Encountered an error retrieving Displayable ProductName, Type and Model.");
        }
        finally
        {
            if (mDBResult != null)
            {
                try
                {
                    mDBResult.close();
                }
                catch (Exception ex) {  }
            }
        }
       	// Fallback example: vendor "IBM", type "DS8000", model "951" gives label "IBM DS8000",
       	// type "DS8000", model "951". A null model is put into the Hashtable and throws
       	// NullPointerException.
       	result = new Hashtable();
        result.put(COL_DISPLAY_PRODUCT_LABEL, pTPCVendor + " " + pTPCType);
        result.put(COL_DISPLAY_MACHINE_TYPE, pTPCType);
        result.put(COL_DISPLAY_MODEL_NUMBER, pTPCModel);
        logExit(myClassname, methodName, null);
        return result;
    }

    // Doubles single quotes so the value stays inside its SQL string literal.
    private static String escapeSqlLiteral(String value)
    {
        // A null input stays null, so the query text becomes the literal 'null' rather than SQL
        // NULL.
        return value == null ? null : value.replace("'", "''");
    }
}

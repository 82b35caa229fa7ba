/*
 * Holds the constants, lookup tables and small conversion helpers shared by the database layer. A
 * static block fills many private Hashtables through insertPair, which finds each table by
 * reflection using the public *_LOOKUP string as the field name and also fills a matching
 * "_Reverse" table; getValueFromKey, getKeyFromValue and the two getNormalization methods read
 * them back by the same names. Operational status code lists are packed into and unpacked from a
 * 24-bit integer, with bit 19 kept as a source flag. A lazily built map gives each table's
 * generated id column, two string sets classify subsystem types, and the nested enums supply the
 * numeric codes stored for groups, disks, pools and copies.
 */
package com.ibm.tpc.infrastructure.database;

import com.ibm.tpc.common.api.DeviceStatus;
import com.ibm.tpc.common.api.DeviceStatus_IBMTSDS_DiskDrive;
import com.ibm.tpc.infrastructure.database.tables.TResAlias2memberTable;
import com.ibm.tpc.infrastructure.database.tables.TResAliasTable;
import com.ibm.tpc.infrastructure.database.tables.TResBackendControllerTable;
import com.ibm.tpc.infrastructure.database.tables.TResBlade2portTable;
import com.ibm.tpc.infrastructure.database.tables.TResCapabilityDataTable;
import com.ibm.tpc.infrastructure.database.tables.TResCimkeyPortTable;
import com.ibm.tpc.infrastructure.database.tables.TResCimkeySubsystemTable;
import com.ibm.tpc.infrastructure.database.tables.TResCimkeyTapeLibraryTable;
import com.ibm.tpc.infrastructure.database.tables.TResCimom2namespaceTable;
import com.ibm.tpc.infrastructure.database.tables.TResDiskGroupTable;
import com.ibm.tpc.infrastructure.database.tables.TResFabric2switchTable;
import com.ibm.tpc.infrastructure.database.tables.TResFabricTable;
import com.ibm.tpc.infrastructure.database.tables.TResIoGroupTable;
import com.ibm.tpc.infrastructure.database.tables.TResMaskingInfoTable;
import com.ibm.tpc.infrastructure.database.tables.TResNodeTable;
import com.ibm.tpc.infrastructure.database.tables.TResPe2nodeTable;
import com.ibm.tpc.infrastructure.database.tables.TResPhyPeTable;
import com.ibm.tpc.infrastructure.database.tables.TResPhysicalVolumeTable;
import com.ibm.tpc.infrastructure.database.tables.TResPort2portTable;
import com.ibm.tpc.infrastructure.database.tables.TResPortTable;
import com.ibm.tpc.infrastructure.database.tables.TResRedundancyTable;
import com.ibm.tpc.infrastructure.database.tables.TResRegisteredCimomTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageExtentTable;
import com.ibm.tpc.infrastructure.database.tables.TResStoragePoolTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageSubsystemTable;
import com.ibm.tpc.infrastructure.database.tables.TResStorageVolumeTable;
import com.ibm.tpc.infrastructure.database.tables.TResSwitch2portTable;
import com.ibm.tpc.infrastructure.database.tables.TResSwitchBladeTable;
import com.ibm.tpc.infrastructure.database.tables.TResSwitchTable;
import com.ibm.tpc.infrastructure.database.tables.TResTapeDriveTable;
import com.ibm.tpc.infrastructure.database.tables.TResTapeLibraryTable;
import com.ibm.tpc.infrastructure.database.tables.TResTapeMediaChangerTable;
import com.ibm.tpc.infrastructure.database.tables.TResTapeMediaLocationTable;
import com.ibm.tpc.infrastructure.database.tables.TResVdiskCopyTable;
import com.ibm.tpc.infrastructure.database.tables.TResZone2aliasTable;
import com.ibm.tpc.infrastructure.database.tables.TResZone2memberTable;
import com.ibm.tpc.infrastructure.database.tables.TResZoneMemberTable;
import com.ibm.tpc.infrastructure.database.tables.TResZoneTable;
import com.ibm.tpc.infrastructure.database.tables.TResZset2zoneTable;
import com.ibm.tpc.infrastructure.database.tables.TResZsetTable;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Clob;
import java.sql.Date;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.BitSet;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

/**
 * Only static members are used; the private constructor prevents instances, and the lookup tables
 * below are filled once by the static block when the class is initialized.
 */
public final class DBConstants {
	private DBConstants() {
	}
	
	//Logging
	private static ILogger dblogger = null;	
	/**
	 * Read only while getLogger has no cached logger: setting it to false afterwards does not drop
	 * a logger already created, and setting it to false before the first call makes getLogger
	 * return null.
	 */
	public static boolean useLogging=true;
	
	/**
	 * Maps a table name, as returned by each table class's getTablename, to the ColumnInfo of its
	 * generated id column; it stays null until the first getAutoIdColumn call builds it.
	 */
	private static Map cAutoIdMap;
	
	//Invalid Value constants
	public static final int INVALID_INT_VALUE                       = Integer.MIN_VALUE;
	/**
	 * Markers for a value that was never read: int, short and long use their type's most negative
	 * value and the object types use null, so a check must compare against the marker itself.
	 */
	public static final short INVALID_SHORT_VALUE                   = Short.MIN_VALUE;
	/**
	 * Unlike the integer markers, Double.MIN_VALUE and Float.MIN_VALUE are the smallest positive
	 * values, so these two markers lie just above zero; a test such as value < 0 does not detect
	 * them, only equality does.
	 */
	public static final double INVALID_DOUBLE_VALUE                 = Double.MIN_VALUE;
	public static final float INVALID_FLOAT_VALUE                   = Float.MIN_VALUE;
	public static final long INVALID_LONG_VALUE                     = Long.MIN_VALUE;
	public static final String INVALID_STRING_VALUE                 = null;
	public static final Timestamp INVALID_TIMESTAMP_VALUE           = null;
	public static final byte[] INVALID_BYTE_ARRAY_VALUE             = null;
	public static final Date INVALID_DATE_VALUE                     = null;
	public static final Time INVALID_TIME_VALUE                     = null;
	public static final Clob INVALID_CLOB_VALUE                     = null;
	/**
	 * new BigDecimal(double) keeps the exact binary expansion of Double.MIN_VALUE, so this marker
	 * is a tiny nonzero number with a very long scale, distinct from NULL_BIGDECIMAL_VALUE.
	 */
	public static final BigDecimal INVALID_BIGDECIMAL_VALUE         = new BigDecimal(Double.MIN_VALUE);
	/**
	 * A second set of markers for a value known to be empty: numbers use zero, dates and times use
	 * the epoch (millisecond 0), byte arrays use the bytes of this text, and the Clob marker is
	 * null like its INVALID counterpart.
	 */
	public static final String NULL_STRING_VALUE                    = "__NULL__";
	public static final int NULL_INT_VALUE                          = 0;
	public static final short NULL_SHORT_VALUE                      = 0;
	public static final double NULL_DOUBLE_VALUE                    = 0.0;
	public static final float NULL_FLOAT_VALUE                      = 0f;
	public static final long NULL_LONG_VALUE                        = 0;
	public static final Timestamp NULL_TIMESTAMP_VALUE              = new java.sql.Timestamp(0);
	/**
	 * getBytes() with no argument uses the platform default charset; the text is ASCII, so any
	 * ASCII-compatible default gives the same eight bytes. The array is one shared instance, so
	 * writing into it changes the marker for every user.
	 */
	public static final byte[] NULL_BYTE_ARRAY_VALUE                = NULL_STRING_VALUE.getBytes();
	public static final Date NULL_DATE_VALUE                        = new Date(0);
	public static final Time NULL_TIME_VALUE                        = new Time(0);
	public static final Clob NULL_CLOB_VALUE                        = null;
	public static final BigDecimal NULL_BIGDECIMAL_VALUE            = new BigDecimal(0);
	public static final String NOT_APPLICABLE                       = "N/A";
	public static final String NOT_SET                              = "NOT SET";
	public static final String EMPTY_STRING                         = "";		
	/**
	 * A boxed -1, distinct from the zero of the NULL_* markers and from the MIN_VALUE of the
	 * INVALID_* markers.
	 */
	public static final Integer NO_VALUE_SET                        = Integer.valueOf(-1);
	public static final String ZERO_STRING_VALUE					= "0";
	
	//Subsystem type
	public static final String ESS				                 = "ESS";
	/**
	 * isNapiDevice and isVirtualizerSubsystemType compare against these exact strings with
	 * HashSet.contains, so the case and spacing of each value matter; changing a value here
	 * changes which incoming type names match.
	 */
	public static final String DS6000		                        = "DS6000";
	public static final String DS8000			                 = "DS8000";
	public static final String XIV				                 = "XIV";
	public static final String SVC				                 = "SVC";
	public static final String DS4000                               = "DS4000";
	public static final String DS5000                               = "DS5000";
	public static final String HDS					             = "HDS";
	public static final String EMC		                        = "EMC";
	public static final String HP			                        = "HP";
	public static final String HP_XP            = "XP";
	public static final String FUJITSU				             = "FUJITSU";
	public static final String SUN                                  = "SUN";	
	public static final String NETAPP                               = "NetApp";
	public static final String STORWIZE                             = "Storwize V7000";
	public static final String SONAS                                = "SONAS";
	public static final String IFS                                  = "Storwize V7000U";
    public static final String ELASTIC                              = "ELASTIC";
	public static final String FLASHV840                            = "FLASHV840";
	public static final String SMIS_102_ARRAY	                    = "SMI-S 1.0.2 Array";
	public static final String SMIS_102_INBAND	                    = "SMI-S 1.0.2 Inband";
	public static final String SMIS_103_ARRAY	                    = "SMI-S 1.0.3 Array";
	public static final String SMIS_103_INBAND                      = "SMI-S 1.0.3 Inband";
	public static final String SMIS_11_ARRAY	                    = "SMI-S 1.1 Array";
	public static final String SMIS_11_INBAND                       = "SMI-S 1.1 Inband";
	public static final String UNKNOWN                              = "Unknown";
	
	//RAID levels
	public static final String RAID0                                = "raid0";
	/**
	 * The raid5, raid10 and raid6 values are the same strings that DSRAIDLEVEL_Format gives for
	 * codes 4, 5 and 6.
	 */
	public static final String RAID1                                = "raid1";
	public static final String RAID5                                = "raid5";
	public static final String RAID6                                = "raid6";
	public static final String RAID10                               = "raid10";
	public static final String RAID15                               = "raid15";
        
    /**
	 * This static method returns true if the device type is using NAPI.
	 * @param deviceType
	 * @return
	 */
	public static boolean isNapiDevice(final String deviceType) {
	    // Null and empty both give false before the set is touched; otherwise the match is exact
	    // and case-sensitive against NAPI_LOOKUP, which the static block fills with DS8000, XIV,
	    // SVC, STORWIZE, IFS, SONAS and ELASTIC, so FLASHV840 or "ds8000" give false. NAPI_LOOKUP
	    // is assigned during class initialization, before outside callers can reach this method.
	    if (deviceType != null && !deviceType.isEmpty()) {
	        return NAPI_LOOKUP.contains(deviceType);
	    } else {
	        return false;
	    }
	}
	
	//DS8000 CKD RAW disks
	public static final  int[] CKDValuesAsArray = new int[] {5,6,7,8};
	/**
	 * The same four format codes as CKDValuesAsArray written as comma-separated text; they are the
	 * ESS_Format codes 5 to 8 of the CKD entries, so both constants have to be kept in step with
	 * that table.
	 */
	public static final String CKDValuesAsString = "5, 6, 7, 8";
	
	//Operational Status bit mask
	public static final int BITLENGTH						= 23; //Last offset bit!
	/**
	 * BITLENGTH is the highest bit index, so the packed status covers bits 0 to 23 (24 bits,
	 * largest value 2^24 - 1 = 16777215). Bit 19 (value 524288) is the source flag: packing can
	 * add it, unpacking leaves it out of the list, and the check and clear methods mask it.
	 */
	public static final int SMISSOURCEBITFLAG				= 19; //WE set this flag when SMIS source = op status!
	/**
	 * Equals 2^2, the bit the packed form uses for operational code 2 ("ok" in
	 * Operational_Status); packing the list ["2"] gives "4".
	 */
	public static final short OPERATIONAL_STATUS_OK			= 4;
	
	//For those DBs, which don't support individual boolean datatypes..
	public static final short FALSE_SHORT	                = 0;
	/**
	 * Short encodings of false and true; the Boolean lookup table maps "True" and "False" to the
	 * same numbers as text.
	 */
	public static final short TRUE_SHORT	                = 1;
	
    /**
     * Flag which indicates that the generated keys should be retrieved
     */
    public static final int STATEMENT_RETURNS_GENERATED_KEYS = Statement.RETURN_GENERATED_KEYS;
		
	/**
	 * This method returns a reference to the current DBTraceLogger
	 * @return
	 */
	public static ILogger getLogger() {
		// Later calls return the cached instance whatever useLogging is then; while useLogging is
		// false and nothing is cached, the result is null, so callers must handle null.
		if (dblogger == null && useLogging) {
			dblogger = LogManagerFactory.getTraceLogger("san.logger.trace.DBTraceLogger");
		}		
		return dblogger;
	}
	
	/**
	 * Finds the table by reflection: hash must be the exact field name, which is what each
	 * *_LOOKUP constant holds, and get(DBConstants.class) works because the field is static, so
	 * the argument is ignored. insertPair stored each key lower-cased and as written, so
	 * (HOSTTYPE_LOOKUP, "aix") and (HOSTTYPE_LOOKUP, "AIX") both give "9" while "Aix" gives null.
	 * Any failure gives null: an unknown field, a field that is not a Hashtable, a null key
	 * (Hashtable.get rejects null) or an unknown key.
	 */
	public static String getValueFromKey(String hash, String key) {
	    Hashtable ht;
	    String value = null;
		
	    try {
	        ht = (Hashtable) DBConstants.class.getDeclaredField(hash).get(DBConstants.class);
	        value = (String) ht.get(key);
	    }
	    catch (Exception exc) {
	    }
	    return value;
	}
	
	/**
	 * Reads the "_Reverse" table, which maps value to key as written, not lower-cased. When
	 * several keys share a value the last insertPair call wins, so (PORTTYPES_LOOKUP, "0") gives
	 * "not_present" rather than "Unknown". A table with no "_Reverse" field, such as
	 * hOpStat2ConStatForSS, gives null, as does any other failure.
	 */
	public static String getKeyFromValue(String hash, String value) {
	    Hashtable ht;
	    String key = null;
		
	    try {
	        ht = (Hashtable) DBConstants.class.getDeclaredField(hash + "_Reverse").get(DBConstants.class);
	        key = (String) ht.get(value);
	    }
	    catch (Exception exc) {
	    }
	    return key;
	}

	/**
	 * Method to collect hashtables and return a "clean" one for normalization of the data.
	 * Since this function retrieves the reference of the hashtable and the clone will be returned the caller can not modify the original hashtable.
	 */
	public static Hashtable getNormalizationHashtable(String hash) {
	    // The name must be the exact field name of a forward table: if reflection fails the
	    // exception is swallowed, res stays null and the clone call then throws
	    // NullPointerException, so unlike the lookup methods this one does not return null. The
	    // returned copy holds both the lower-cased and the original-case keys.
	    Hashtable res = null;
		
	    try {
	        res = (Hashtable) DBConstants.class.getDeclaredField(hash).get(DBConstants.class);
	    }
	    catch (Exception e) {
	    }
	    // Hashtable.clone copies the table structure but shares the keys and values, which are
	    // immutable Strings in every table filled here.
	    return (Hashtable) res.clone();
	}
	
	/**
	 * Method to collect hashtables (reverse) and return a copy of it for normalization of the data.
	 * Since this function get the reference of the hashtable and the clone will be returned the caller can not modify the original hashtable.
	 */
	public static Hashtable getReverseNormalizationHashtable(String hash) {
	    // Same rules as getNormalizationHashtable but on the "_Reverse" field; called with
	    // HOPSTAT2CONSTATFORSS_LOOKUP, which has no reverse table, it throws NullPointerException
	    // at the clone.
	    Hashtable res = null;
	    
    	try {
    	    res = (Hashtable) DBConstants.class.getDeclaredField(hash + "_Reverse").get(DBConstants.class);
    	}
    	catch (Exception e) {
    	}
    	return (Hashtable) res.clone();
    }	
	
	// Host Types
	private static Hashtable HostType_Constants = new Hashtable();
	/**
	 * Each lookup is a pair of raw Hashtables whose names must be exactly the *_LOOKUP string and
	 * that string plus "_Reverse", because insertPair and the getters find them by reflection;
	 * renaming a field without its constant leaves the table empty with no error. All are declared
	 * above the static block, so their initializers have run before it inserts into them.
	 */
	private static Hashtable HostType_Constants_Reverse = new Hashtable();
	/**
	 * Host type name to code as text; codes run 0 to 20 and then from 32768 upward.
	 */
	public static final String HOSTTYPE_LOOKUP = "HostType_Constants";

	//
	public static final String NAMEFORMAT_LOOKUP = "Name_Format";
	private static Hashtable Name_Format = new Hashtable();
	private static Hashtable Name_Format_Reverse = new Hashtable();
	
	/**
	 * Authentication method name to code: "none" is "0" and "chap" is "1".
	 */
	public static final String AUTHMETHOD_LOOKUP = "Auth_Method";
	private static Hashtable Auth_Method = new Hashtable();
	private static Hashtable Auth_Method_Reverse = new Hashtable();
	
	// SMIS name format
	public static final String SMISNAMEFORMAT_LOOKUP = "SMISName_Format";
	private static Hashtable SMISName_Format = new Hashtable();
	private static Hashtable SMISName_Format_Reverse = new Hashtable();	

	/**
	 * Operational code to consolidated status for storage subsystems. It is final and has no
	 * "_Reverse" partner, so insertPair fills the forward side and then swallows the failure of
	 * the reverse step; getKeyFromValue on it returns null and getReverseNormalizationHashtable
	 * throws.
	 */
	public static final String HOPSTAT2CONSTATFORSS_LOOKUP = "hOpStat2ConStatForSS";
	private static final Hashtable hOpStat2ConStatForSS = new Hashtable();
	
	//Port Types
	public static final String PORTTYPES_LOOKUP = "Port_Types";
	private static Hashtable Port_Types = new Hashtable();
	private static Hashtable Port_Types_Reverse = new Hashtable();
		
	//ISL Types
	public static final String TRUNKTYPES_LOOKUP = "Trunk_Types";
	/**
	 * Trunk type name to code 0 to 7.
	 */
	private static Hashtable Trunk_Types = new Hashtable();
	private static Hashtable Trunk_Types_Reverse = new Hashtable();
	
	//Trunk Status to Operational Status
	public static final String TRUNKSTATUS_TO_OPERATIONALSTATUS_LOOKUP = "Trunk_Status_To_Operational_Status";
	/**
	 * Trunk status code to operational status code; the static block fills it through
	 * getValueFromKey on Operational_Status, so that table must be filled first.
	 */
	private static Hashtable Trunk_Status_To_Operational_Status = new Hashtable();
	private static Hashtable Trunk_Status_To_Operational_Status_Reverse = new Hashtable();
		
	//Port To Port Type (like under Switches)
	public static final String PORTTYPEDATA_LOOKUP = "Port_Data";
	/**
	 * Port type code to the code stored; every entry maps a code to itself except "32768" and
	 * "32769", which become "19000" and "19001", the Port_Types codes of LB_PORT and PL_PORT.
	 */
	private static Hashtable Port_Data = new Hashtable();
	private static Hashtable Port_Data_Reverse = new Hashtable();
	
	//Booleans
	public static final String BOOLEAN_LOOKUP = "Boolean";
	private static Hashtable Boolean = new Hashtable();
	private static Hashtable Boolean_Reverse = new Hashtable();
	
	//OperationalStatus
	public static final String OPERATIONALSTATUS_LOOKUP = "Operational_Status";
	/**
	 * Operational status name to code 0 to 22; code 19 has no name here, and in the packed form
	 * bit 19 is the source flag instead.
	 */
	private static Hashtable Operational_Status = new Hashtable();
	private static Hashtable Operational_Status_Reverse = new Hashtable();
	
	//EnabledState
	public static final String ENABLEDSTATE_LOOKUP = "Enabled_State";
	private static Hashtable Enabled_State = new Hashtable();
	private static Hashtable Enabled_State_Reverse = new Hashtable();
	
	//ZoneType
	public static final String ZONETYPE_LOOKUP = "Zone_Type";
	/**
	 * Zone type name to code 1 to 3; there is no code 0 in this table.
	 */
	private static Hashtable Zone_Type = new Hashtable();
	private static Hashtable Zone_Type_Reverse = new Hashtable();
	
	//ZoneVendorType
	public static final String ZONEVENDORTYPE_LOOKUP = "Zone_Vendor_Type";
	private static Hashtable Zone_Vendor_Type = new Hashtable();
	private static Hashtable Zone_Vendor_Type_Reverse = new Hashtable();
	
	//ZoneVendorSubType
	public static final String ZONEVENDORSUBTYPE_LOOKUP = "Zone_Vendor_Sub_Type";
	private static Hashtable Zone_Vendor_Sub_Type = new Hashtable();
	private static Hashtable Zone_Vendor_Sub_Type_Reverse = new Hashtable();
	
	//ZoneMemberType
	public static final String ZONEMEMBERTYPE_LOOKUP = "Zone_Member_Type";
	private static Hashtable Zone_Member_Type = new Hashtable();
	private static Hashtable Zone_Member_Type_Reverse = new Hashtable();
	
	//ZoneMemberVendorType
	public static final String ZONEMEMBERVENDORYTYPE_LOOKUP = "Zone_Member_Vendor_Type";
	private static Hashtable Zone_Member_Vendor_Type = new Hashtable();
	private static Hashtable Zone_Member_Vendor_Type_Reverse = new Hashtable();
	
	//SANZoneCapabilities
	public static final String SANZONECAPABILITIES_LOOKUP = "SAN_Zone_Capabilities";
	private static Hashtable SAN_Zone_Capabilities = new Hashtable();
	private static Hashtable SAN_Zone_Capabilities_Reverse = new Hashtable();
	
	//Blade Status
	public static final String BLADESTATUS_LOOKUP = "Blade_Status";
	private static Hashtable Blade_Status = new Hashtable();
	private static Hashtable Blate_Status_Reverse = new Hashtable();
	
	//Blade Operational to Consolidated Status
	public static final String BLADESTATUSOP2CONSTATUS_LOOKUP = "Blade_Consolidated_Status";
	private static Hashtable Blade_Consolidated_Status = new Hashtable();
	private static Hashtable Blade_Consolidated_Status_Reverse = new Hashtable();
	
	//PE SCSI Type
	public static final String PESCSITYPE_LOOKUP = "PE_SCSI_Type";
	private static Hashtable PE_SCSI_Type = new Hashtable();
	private static Hashtable PE_SCSI_Type_Reverse = new Hashtable();
	
	//OS Type
	public static final String OSTYPE_LOOKUP = "OS_Type";
	/**
	 * OS type identifier to code; codes run 0 to 28 and then 34, 52 and 53.
	 */
	private static Hashtable OS_Type = new Hashtable();
	private static Hashtable OS_Type_Reverse = new Hashtable();
	
	//OS Name Type
	public static final String OSNAMETYPE_LOOKUP = "OS_Name_Type";
	private static Hashtable OS_Name_Type = new Hashtable();
	private static Hashtable OS_Name_Type_Reverse = new Hashtable();
	
	//Node Type
	public static final String NODETYPE_LOOKUP = "Node_Type";
	/**
	 * Node type name to code, starting at 1.
	 */
	private static Hashtable Node_Type = new Hashtable();
	private static Hashtable Node_Type_Reverse = new Hashtable();
	
	//Node SCSI Support
	public static final String NODESCSISUPPORT_LOOKUP = "Node_SCSI_Support";
	private static Hashtable Node_SCSI_Support = new Hashtable();
	private static Hashtable Node_SCSI_Support_Reverse = new Hashtable();
	
	//IP Address Type
	public static final String IPADDRESSTYPE_LOOKUP = "IP_Address_Type";
	/**
	 * IP address kind to code 0 to 4.
	 */
	private static Hashtable IP_Address_Type = new Hashtable();
	private static Hashtable IP_Address_Type_Reverse = new Hashtable();
	
	//Operational to Consolidated Status
	public static final String OPERATIONAL2CONSOLIDATEDSTATUS_LOOKUP = "Operational2ConsolidatedStatus";
	/**
	 * Operational code, or one of the words ok, warning and failure, to consolidated status text,
	 * using the same strings as the CONSOLIDATED_STATUS_* constants ("-1" unknown, "0" ok, "1"
	 * warning, "2" error).
	 */
	private static Hashtable Operational2ConsolidatedStatus = new Hashtable();
	private static Hashtable Operational2ConsolidatedStatus_Reverse = new Hashtable();		
	
	//Vdisk Type
	public static final String VDISKTYPE_LOOKUP = "Vdisk_Type";
	private static Hashtable Vdisk_Type = new Hashtable();
	private static Hashtable Vdisk_Type_Reverse = new Hashtable();
	
	//ESS Format	
	public static final String ESSFORMAT_LOOKUP = "ESS_Format";
	/**
	 * Format name to code; EXTENTTYPE_LOOKUP holds this same field name, so extent types are
	 * looked up in this table too.
	 */
	private static Hashtable ESS_Format= new Hashtable();
	private static Hashtable ESS_Format_Reverse = new Hashtable();
	
	//DS RAID Level
	public static final String DSRAIDLEVELFORMAT_LOOKUP = "DSRAIDLEVEL_Format";
	/**
	 * Both DS RAID tables use codes 0 to 6: this one gives a name and DSRAIDLEVELNUMBER_Format a
	 * RAID number, so code "5" gives "raid10" here and "10" there, while codes 0 to 3 all give "0"
	 * in the number table.
	 */
	private static Hashtable DSRAIDLEVEL_Format = new Hashtable();
	private static Hashtable DSRAIDLEVEL_Format_Reverse = new Hashtable();
	
	//DS RAID Level NUMBER	
	public static final String DSRAIDLEVELNUMBERFORMAT_LOOKUP = "DSRAIDLEVELNUMBER_Format";
	private static Hashtable DSRAIDLEVELNUMBER_Format = new Hashtable();
	private static Hashtable DSRAIDLEVELNUMBER_Format_Reverse = new Hashtable();
	
	//DS Format
	public static final String DSFORMAT_LOOKUP = "DS_Format";
	/**
	 * Maps a DS format code to an ESS_Format code, for example "3" to "1" (FB) and "4" to "8"
	 * (CKD); codes 0 to 2 all map to "0", which has no name in ESS_Format.
	 */
	private static Hashtable DS_Format = new Hashtable();
	private static Hashtable DS_Format_Reverse = new Hashtable();	
	
	//Extent Type
	public static final String EXTENTTYPE_LOOKUP = "ESS_Format";
	
	//Fabric Status
	public static final String FABRICSTATUS_LOOKUP = "Fabric_Status";
	private static Hashtable Fabric_Status = new Hashtable();
	private static Hashtable Fabric_Status_Reverse = new Hashtable();
		
	//CIMEnabledLogicalElementOperational to Consolidated Status
	public static final String CIMENABLEDLOGICALELEMENTOP2CON_LOOKUP = "CIM_ELE_OP2CON_Status";
	/**
	 * Element operational code 0 to 10 to consolidated status; codes 0 and 1 give warning "1"
	 * here, whereas Operational2ConsolidatedStatus gives them unknown "-1".
	 */
	private static Hashtable CIM_ELE_OP2CON_Status = new Hashtable();
	private static Hashtable CIM_ELE_OP2CON_Status_Reverse = new Hashtable();
	
	//TAPEMEDIATYPESUPPORTED
	public static final String TAPEMEDIATYPESUPPORTED_LOOKUP = "TAPE_MEDIA_TYPE_SUPPORTED";
	/**
	 * Media type code 0 to 66 to its display name; the reverse table maps each name back to its
	 * code.
	 */
	private static Hashtable TAPE_MEDIA_TYPE_SUPPORTED = new Hashtable();
	private static Hashtable TAPE_MEDIA_TYPE_SUPPORTED_Reverse = new Hashtable();
	
	// SVC MDisk Mode Status
	public static final String SVCMDISKMODE_LOOKUP = "SVC_MDisk_Mode_Status";
	/**
	 * MDisk mode name to code; codes are 0, 2, 3 and 4, with no 1.
	 */
	private static Hashtable SVC_MDisk_Mode_Status = new Hashtable();
	private static Hashtable SVC_MDisk_Mode_Status_Reverse = new Hashtable();
	
	/**
	 * Type names counted as virtualizers by isVirtualizerSubsystemType; the static block adds SVC,
	 * STORWIZE, IFS and HDS. The set is public and not final, so entries added elsewhere also
	 * count.
	 */
	public static HashSet<String> VIRTUALIZER_LOOKUP = new HashSet<String>();
	/**
	 * Final but assigned only in the static block, from a HashSet, so matching is exact on the
	 * strings.
	 */
	public static final Set<String> NAPI_LOOKUP;
	
	public static String PHYSICAL_VOLUME_FLAG_SPARE = "8";
	
	//Consolidated Status
	public static final String CONSOLIDATED_STATUS_OK = "0";
	/**
	 * The consolidation tables above produce these same strings, so a value read from them can be
	 * compared with these constants directly.
	 */
	public static final String CONSOLIDATED_STATUS_WARNING = "1";
	public static final String CONSOLIDATED_STATUS_ERROR = "2";
	public static final String CONSOLIDATED_STATUS_UNKNOWN = "-1";
	
	//Vdisk Type values
	public static final String VDISK_TYPE_SEQUENTIAL = "0";
	/**
	 * The same strings Vdisk_Type gives for "seq", "striped", "router", "image" and "many".
	 */
	public static final String VDISK_TYPE_STRIPED = "1";
	public static final String VDISK_TYPE_ROUTER = "2";
	public static final String VDISK_TYPE_IMAGE = "3";
	public static final String VDISK_TYPE_MANY = "4";
	
	// static block to initialize all these lookups
	static {
		// Insert HostType Constants
		insertPair(HOSTTYPE_LOOKUP,"Unknown","0");
		// Order matters here in two ways: a later insertPair with a value already present
		// overwrites that reverse entry, and lookups made inside this block, such as the trunk
		// status rows, only see tables filled above them. A table name that matches no field is
		// ignored with no error.
		insertPair(HOSTTYPE_LOOKUP,"Other","1");
		insertPair(HOSTTYPE_LOOKUP,"Standard","2");
		insertPair(HOSTTYPE_LOOKUP,"Solaris","3");
		insertPair(HOSTTYPE_LOOKUP,"HPUX","4");
		insertPair(HOSTTYPE_LOOKUP,"OpenVMS","5");
		insertPair(HOSTTYPE_LOOKUP,"Tru64","6");
		insertPair(HOSTTYPE_LOOKUP,"Netware","7");
		insertPair(HOSTTYPE_LOOKUP,"Sequent","8");
		insertPair(HOSTTYPE_LOOKUP,"AIX","9");
		insertPair(HOSTTYPE_LOOKUP,"DGUX","10");
		insertPair(HOSTTYPE_LOOKUP,"Dynix","11");
		insertPair(HOSTTYPE_LOOKUP,"Irix","12");
		insertPair(HOSTTYPE_LOOKUP,"Cisco iSCSI Storage Router","13");
		insertPair(HOSTTYPE_LOOKUP,"Linux","14");
		insertPair(HOSTTYPE_LOOKUP,"Microsoft Windows","15");
		insertPair(HOSTTYPE_LOOKUP,"OS400","16");
		insertPair(HOSTTYPE_LOOKUP,"TRESPASS","17");
		insertPair(HOSTTYPE_LOOKUP,"HI-UX","18");
		insertPair(HOSTTYPE_LOOKUP,"GENERIC","19");
		insertPair(HOSTTYPE_LOOKUP,"TPGS","20");
		insertPair(HOSTTYPE_LOOKUP,"AMD - Linux RHEL","32768");
		insertPair(HOSTTYPE_LOOKUP,"AMD - Linux Suse","32769");
		insertPair(HOSTTYPE_LOOKUP,"Apple - OSX","32770");
		insertPair(HOSTTYPE_LOOKUP,"Fujitsu - Solaris","32771");
		insertPair(HOSTTYPE_LOOKUP,"Intel - Linux Desktop","32772");
		insertPair(HOSTTYPE_LOOKUP,"Intel - Linux Red Flag","32773");
		insertPair(HOSTTYPE_LOOKUP,"Intel - Linux Suse","32774");
		insertPair(HOSTTYPE_LOOKUP,"IBM SAN Volume Controller","32775");
		insertPair(HOSTTYPE_LOOKUP,"IBM SAN File System AIX","32776");
		insertPair(HOSTTYPE_LOOKUP,"IBM SAN File System Linux","32777");
		insertPair(HOSTTYPE_LOOKUP,"VMWare","32778");
		insertPair(HOSTTYPE_LOOKUP,"Intel - Windows 2000","32779");
		insertPair(HOSTTYPE_LOOKUP,"IBM iSeries - iLinux","32780");
		insertPair(HOSTTYPE_LOOKUP,"IBM pSeries - pLinux","32781");
		insertPair(HOSTTYPE_LOOKUP,"IBM zSeries - zLinux","32782");
		insertPair(HOSTTYPE_LOOKUP,"Solaris 2.5.1","32783");
		insertPair(HOSTTYPE_LOOKUP,"Sun MPXIO","32784");
		insertPair(HOSTTYPE_LOOKUP,"Intel - Windows 2008","32785");
		insertPair(HOSTTYPE_LOOKUP,"IBM N series Gateway","32786");
		insertPair(HOSTTYPE_LOOKUP,"Intel - Windows 2012","32787");
		
		// Insert Name Formats
		insertPair(NAMEFORMAT_LOOKUP,"other","0");
		insertPair(NAMEFORMAT_LOOKUP,"FC_WWN","1");
		insertPair(NAMEFORMAT_LOOKUP,"iSCSI","2");
		insertPair(NAMEFORMAT_LOOKUP,"SMIS","3");
		insertPair(NAMEFORMAT_LOOKUP,"Shared_iSCSI","4");
		
		// Insert Auth Methods
		insertPair(AUTHMETHOD_LOOKUP,"none","0");
		insertPair(AUTHMETHOD_LOOKUP,"chap","1");
		
		// Insert SMIS Name Formats
		insertPair(SMISNAMEFORMAT_LOOKUP,"other","0");
		insertPair(SMISNAMEFORMAT_LOOKUP,"ip","1");
		insertPair(SMISNAMEFORMAT_LOOKUP,"dial","2");
		insertPair(SMISNAMEFORMAT_LOOKUP,"hid","3");
		insertPair(SMISNAMEFORMAT_LOOKUP,"nwa","4");
		insertPair(SMISNAMEFORMAT_LOOKUP,"hwa","5");
		insertPair(SMISNAMEFORMAT_LOOKUP,"x25","6");
		insertPair(SMISNAMEFORMAT_LOOKUP,"isdn","7");
		insertPair(SMISNAMEFORMAT_LOOKUP,"ipx","8");
		insertPair(SMISNAMEFORMAT_LOOKUP,"dcc","9");
		insertPair(SMISNAMEFORMAT_LOOKUP,"icd","10");
		insertPair(SMISNAMEFORMAT_LOOKUP,"e.164","11");
		insertPair(SMISNAMEFORMAT_LOOKUP,"sna","12");
		insertPair(SMISNAMEFORMAT_LOOKUP,"oid/osi","13");
		insertPair(SMISNAMEFORMAT_LOOKUP,"wwn","14");
		insertPair(SMISNAMEFORMAT_LOOKUP,"naa","15");
		insertPair(SMISNAMEFORMAT_LOOKUP,"Vendor Name Product Serial Number","16");
		// Both spellings map to "16"; the reverse table keeps the later one, so code 16 reads back
		// as "vnpsn".
		insertPair(SMISNAMEFORMAT_LOOKUP,"vnpsn","16");
		
		// Insert Port Types
		insertPair(PORTTYPES_LOOKUP,"Unknown","0");
		// Three names share code "0"; a forward lookup accepts any of them, and the reverse table
		// ends with "not_present", the last one inserted.
		insertPair(PORTTYPES_LOOKUP,"UNDEFINED","0");
		insertPair(PORTTYPES_LOOKUP,"not_present","0");
		insertPair(PORTTYPES_LOOKUP,"Other","1");
		insertPair(PORTTYPES_LOOKUP,"N_PORT","10");
		insertPair(PORTTYPES_LOOKUP,"NL_PORT","11");
		insertPair(PORTTYPES_LOOKUP,"F/NL_PORT","12");
		insertPair(PORTTYPES_LOOKUP,"Nx_PORT","13");
		insertPair(PORTTYPES_LOOKUP,"E_PORT","14");
		insertPair(PORTTYPES_LOOKUP,"F_PORT","15");
		insertPair(PORTTYPES_LOOKUP,"FL_PORT","16");
		insertPair(PORTTYPES_LOOKUP,"B_PORT","17");
		insertPair(PORTTYPES_LOOKUP,"G_PORT","18");
		insertPair(PORTTYPES_LOOKUP,"LT_PORT","18000");
		insertPair(PORTTYPES_LOOKUP,"TE_PORT","18001");
		insertPair(PORTTYPES_LOOKUP,"FV_PORT","18006");
		insertPair(PORTTYPES_LOOKUP,"NV_PORT","18007");
		insertPair(PORTTYPES_LOOKUP,"Auto","17001");
		insertPair(PORTTYPES_LOOKUP,"FX_PORT","6");
		insertPair(PORTTYPES_LOOKUP,"SD_PORT","17002");
		insertPair(PORTTYPES_LOOKUP,"TL_PORT","17016");
		insertPair(PORTTYPES_LOOKUP,"TH_PORT","16001");
		insertPair(PORTTYPES_LOOKUP,"TF_PORT","16002");
		insertPair(PORTTYPES_LOOKUP,"LB_PORT","19000");
		insertPair(PORTTYPES_LOOKUP,"PL_PORT","19001");
		insertPair(PORTTYPES_LOOKUP,"NP_Port","22222");
		
		// Insert Trunk Types
		insertPair(TRUNKTYPES_LOOKUP,"ISL_TRUNK","0");
		insertPair(TRUNKTYPES_LOOKUP,"ICL_TRUNK_BROCADE","1");
		insertPair(TRUNKTYPES_LOOKUP,"F_PORT_TRUNK_TO_NPV_SWITCH","2");
		insertPair(TRUNKTYPES_LOOKUP,"F_PORT_TRUNK_TO_HBA_BROCADE","3");
		insertPair(TRUNKTYPES_LOOKUP,"ISL_TRUNK_MULT_VFABRICS_CISCO","4");
		insertPair(TRUNKTYPES_LOOKUP,"F_PORT_TRUNK_MULT_VFABRICS_CISCO","5");
		insertPair(TRUNKTYPES_LOOKUP,"ISL","6");
		insertPair(TRUNKTYPES_LOOKUP,"PORT_TRUNK_CISCO_UNKNOWN_TYPE","7");
		
		// Insert Port Types Data
		insertPair(PORTTYPEDATA_LOOKUP,"0","0");
		insertPair(PORTTYPEDATA_LOOKUP,"1","1");
		insertPair(PORTTYPEDATA_LOOKUP,"10","10");
		insertPair(PORTTYPEDATA_LOOKUP,"11","11");
		insertPair(PORTTYPEDATA_LOOKUP,"12","12");
		insertPair(PORTTYPEDATA_LOOKUP,"13","13");
		insertPair(PORTTYPEDATA_LOOKUP,"14","14");
		insertPair(PORTTYPEDATA_LOOKUP,"15","15");
		insertPair(PORTTYPEDATA_LOOKUP,"16","16");
		insertPair(PORTTYPEDATA_LOOKUP,"17","17");
		insertPair(PORTTYPEDATA_LOOKUP,"18","18");
		insertPair(PORTTYPEDATA_LOOKUP,"18000","18000");
		insertPair(PORTTYPEDATA_LOOKUP,"18001","18001");
		insertPair(PORTTYPEDATA_LOOKUP,"18006","18006");
		insertPair(PORTTYPEDATA_LOOKUP,"18007","18007");
		insertPair(PORTTYPEDATA_LOOKUP,"17001","17001");
		insertPair(PORTTYPEDATA_LOOKUP,"6","6"); 
		insertPair(PORTTYPEDATA_LOOKUP,"17002","17002");
		insertPair(PORTTYPEDATA_LOOKUP,"17016","17016");
		insertPair(PORTTYPEDATA_LOOKUP,"16001","16001");
		insertPair(PORTTYPEDATA_LOOKUP,"16002","16002");
		// These two rows are the only ones in this table where the stored code differs from the
		// key.
		insertPair(PORTTYPEDATA_LOOKUP,"32768","19000");
		insertPair(PORTTYPEDATA_LOOKUP,"32769","19001");
		insertPair(PORTTYPEDATA_LOOKUP,"22222","22222");
		
		// Keys are stored as "True" and "true", "False" and "false"; "TRUE" is not found.
		insertPair(BOOLEAN_LOOKUP,"True","1");
		insertPair(BOOLEAN_LOOKUP,"False","0");
		
		insertPair(OPERATIONALSTATUS_LOOKUP,"unknown","0");
		insertPair(OPERATIONALSTATUS_LOOKUP,"other","1");
		insertPair(OPERATIONALSTATUS_LOOKUP,"ok","2");
		// "ok" and "operational" share code "2", so code 2 reads back as "operational".
		insertPair(OPERATIONALSTATUS_LOOKUP,"operational","2");
		insertPair(OPERATIONALSTATUS_LOOKUP,"degraded","3");
		insertPair(OPERATIONALSTATUS_LOOKUP,"stressed","4");
		insertPair(OPERATIONALSTATUS_LOOKUP,"predictive failure","5");
		insertPair(OPERATIONALSTATUS_LOOKUP,"error","6");
		insertPair(OPERATIONALSTATUS_LOOKUP,"non-recoverable error","7");
		insertPair(OPERATIONALSTATUS_LOOKUP,"starting","8");
		insertPair(OPERATIONALSTATUS_LOOKUP,"stopping","9");
		insertPair(OPERATIONALSTATUS_LOOKUP,"stopped","10");
		insertPair(OPERATIONALSTATUS_LOOKUP,"in service","11");
		insertPair(OPERATIONALSTATUS_LOOKUP,"no contact","12");
		insertPair(OPERATIONALSTATUS_LOOKUP,"lost communication","13");
		insertPair(OPERATIONALSTATUS_LOOKUP,"aborted","14"); 
		insertPair(OPERATIONALSTATUS_LOOKUP,"dormant","15");
		insertPair(OPERATIONALSTATUS_LOOKUP,"supporting entity in error","16");
		insertPair(OPERATIONALSTATUS_LOOKUP,"completed","17");
		insertPair(OPERATIONALSTATUS_LOOKUP,"power mode","18");
		insertPair(OPERATIONALSTATUS_LOOKUP,"cpsoutofsync","20");
		insertPair(OPERATIONALSTATUS_LOOKUP,"cpfailed","21");
		insertPair(OPERATIONALSTATUS_LOOKUP,"cpsfailed","22");
		
		// Here "unknown" is "-1", not "0" as in the status tables above.
		insertPair(ENABLEDSTATE_LOOKUP,"unknown","-1");
		insertPair(ENABLEDSTATE_LOOKUP,"enabled","1");
		insertPair(ENABLEDSTATE_LOOKUP,"disabled","2");
		insertPair(ENABLEDSTATE_LOOKUP,"enabled_but_offline","3");	
		
		// Values come from Operational_Status filled above, so trunk status "3" maps to "6"
		// (error) and "2" to "2". Moved above that table, getValueFromKey would return null,
		// Hashtable.put would throw on the null value, and insertPair would drop the pair without
		// notice.
		insertPair(TRUNKSTATUS_TO_OPERATIONALSTATUS_LOOKUP,"0",getValueFromKey(OPERATIONALSTATUS_LOOKUP,"unknown"));
		insertPair(TRUNKSTATUS_TO_OPERATIONALSTATUS_LOOKUP,"1",getValueFromKey(OPERATIONALSTATUS_LOOKUP,"other"));
		insertPair(TRUNKSTATUS_TO_OPERATIONALSTATUS_LOOKUP,"2",getValueFromKey(OPERATIONALSTATUS_LOOKUP,"ok"));
		insertPair(TRUNKSTATUS_TO_OPERATIONALSTATUS_LOOKUP,"3",getValueFromKey(OPERATIONALSTATUS_LOOKUP,"error"));			
		
		insertPair(DSRAIDLEVELFORMAT_LOOKUP,"0", "not applicable");
		insertPair(DSRAIDLEVELFORMAT_LOOKUP,"1","unknown");
		insertPair(DSRAIDLEVELFORMAT_LOOKUP,"2","undefined");
		insertPair(DSRAIDLEVELFORMAT_LOOKUP,"3","JBOD");
		insertPair(DSRAIDLEVELFORMAT_LOOKUP,"4","raid5");
		insertPair(DSRAIDLEVELFORMAT_LOOKUP,"5","raid10");
		insertPair(DSRAIDLEVELFORMAT_LOOKUP,"6","raid6");
		
		insertPair(DSRAIDLEVELNUMBERFORMAT_LOOKUP,"0", "0");
		insertPair(DSRAIDLEVELNUMBERFORMAT_LOOKUP,"1","0");
		insertPair(DSRAIDLEVELNUMBERFORMAT_LOOKUP,"2","0");
		insertPair(DSRAIDLEVELNUMBERFORMAT_LOOKUP,"3","0");
		insertPair(DSRAIDLEVELNUMBERFORMAT_LOOKUP,"4","5");
		insertPair(DSRAIDLEVELNUMBERFORMAT_LOOKUP,"5","10");
		insertPair(DSRAIDLEVELNUMBERFORMAT_LOOKUP,"6","6");	
		
		insertPair(ZONETYPE_LOOKUP,"soft zone","1");
		insertPair(ZONETYPE_LOOKUP,"hard zone","2");
		insertPair(ZONETYPE_LOOKUP,"none","3");
		
		insertPair(ZONEVENDORTYPE_LOOKUP,"ZONETYPE_UKNOWN","0");
		insertPair(ZONEVENDORTYPE_LOOKUP,"ZONETYPE_STD","1");
		insertPair(ZONEVENDORTYPE_LOOKUP,"ZONETYPE_QL","2");
		insertPair(ZONEVENDORTYPE_LOOKUP,"ZONETYPE_FA","3");
		insertPair(ZONEVENDORTYPE_LOOKUP,"ZONETYPE_PRO","4");
		
		insertPair(ZONEVENDORSUBTYPE_LOOKUP,"Unknown","0");
		insertPair(ZONEVENDORSUBTYPE_LOOKUP,"ZONE_PROTOCOL_MIN","1");
		insertPair(ZONEVENDORSUBTYPE_LOOKUP,"ZONE_PROTOCOL_IP","2");
		insertPair(ZONEVENDORSUBTYPE_LOOKUP,"ZONE_PROTOCOL_FCP","3");
		insertPair(ZONEVENDORSUBTYPE_LOOKUP,"ZONE_PROTOCOL_VI","4");
		insertPair(ZONEVENDORSUBTYPE_LOOKUP,"ZONE_PROTOCOL_MAX","5");
		
		insertPair(ZONEMEMBERTYPE_LOOKUP,"unknown","10");
		insertPair(ZONEMEMBERTYPE_LOOKUP,"portwwn","11");
		insertPair(ZONEMEMBERTYPE_LOOKUP,"domainport","12");
		insertPair(ZONEMEMBERTYPE_LOOKUP,"fcid","13");
		insertPair(ZONEMEMBERTYPE_LOOKUP,"nodewwn","14");
		insertPair(ZONEMEMBERTYPE_LOOKUP,"quickloop","15");
		insertPair(ZONEMEMBERTYPE_LOOKUP,"fabricwwn","16");
		insertPair(ZONEMEMBERTYPE_LOOKUP,"ip","17");
		insertPair(ZONEMEMBERTYPE_LOOKUP,"interfaceswitchwwn","18");
		insertPair(ZONEMEMBERTYPE_LOOKUP,"interfacedomainid","19");
		insertPair(ZONEMEMBERTYPE_LOOKUP,"wwnlun","20");
		insertPair(ZONEMEMBERTYPE_LOOKUP,"fcidlun","21");
		insertPair(ZONEMEMBERTYPE_LOOKUP,"symbolicnodename","23");
		// Numeric member codes are mapped onto the values of the named types, for example "2" to
		// "11" like "portwwn". Because the numbers come last, the reverse table returns numbers
		// for shared values: "11" reads back as "2", and "12", shared by "domainport", "4" and
		// "108", as "108".
		insertPair(ZONEMEMBERTYPE_LOOKUP,"0","10");
		insertPair(ZONEMEMBERTYPE_LOOKUP,"2","11");
		insertPair(ZONEMEMBERTYPE_LOOKUP,"4","12");
		insertPair(ZONEMEMBERTYPE_LOOKUP,"3","13");
		insertPair(ZONEMEMBERTYPE_LOOKUP,"5","14");
		insertPair(ZONEMEMBERTYPE_LOOKUP,"104","16");
		insertPair(ZONEMEMBERTYPE_LOOKUP,"105","18");
		insertPair(ZONEMEMBERTYPE_LOOKUP,"108","12");
		
		insertPair(ZONEMEMBERVENDORYTYPE_LOOKUP,"Unknown","10");
		insertPair(ZONEMEMBERVENDORYTYPE_LOOKUP,"ZONE_MEMBER_NONE","11");
		insertPair(ZONEMEMBERVENDORYTYPE_LOOKUP,"ZONE_MEMBER_LUN","12");
		insertPair(ZONEMEMBERVENDORYTYPE_LOOKUP,"ZONE_MEMBER_ALPA","13");
		insertPair(ZONEMEMBERVENDORYTYPE_LOOKUP,"ZONE_MEMBER_FAHOST","14");
		
		insertPair(SANZONECAPABILITIES_LOOKUP,"unknown","0");
		insertPair(SANZONECAPABILITIES_LOOKUP,"hard only","1");
		insertPair(SANZONECAPABILITIES_LOOKUP,"soft only","2");
		insertPair(SANZONECAPABILITIES_LOOKUP,"hard and soft","3");
		
		// Insert OS Type Constants
		insertPair(OSTYPE_LOOKUP,"STG7500L","0");
		insertPair(OSTYPE_LOOKUP,"STG7501L","1");
		insertPair(OSTYPE_LOOKUP,"STG7502L","2");
		insertPair(OSTYPE_LOOKUP,"STG7503L","3");
		insertPair(OSTYPE_LOOKUP,"STG7504L","4");
		insertPair(OSTYPE_LOOKUP,"STG7505L","5");
		insertPair(OSTYPE_LOOKUP,"STG7506L","6");
		insertPair(OSTYPE_LOOKUP,"STG7507L","7");
		insertPair(OSTYPE_LOOKUP,"STG7508L","8");
		insertPair(OSTYPE_LOOKUP,"STG7509L","9");
		insertPair(OSTYPE_LOOKUP,"STG7510L","10");
		insertPair(OSTYPE_LOOKUP,"STG7511L","11");
		insertPair(OSTYPE_LOOKUP,"STG7512L","12");
		insertPair(OSTYPE_LOOKUP,"STG7513L","13");
		insertPair(OSTYPE_LOOKUP,"STG7514L","14");
		insertPair(OSTYPE_LOOKUP,"STG7515L","15");
		insertPair(OSTYPE_LOOKUP,"STG7516L","16");
		insertPair(OSTYPE_LOOKUP,"STG7517L","17");
		insertPair(OSTYPE_LOOKUP,"STG7518L","18");
		insertPair(OSTYPE_LOOKUP,"STG7519L","19");
		insertPair(OSTYPE_LOOKUP,"STG7520L","20");
		insertPair(OSTYPE_LOOKUP,"STG7521L","21");
		insertPair(OSTYPE_LOOKUP,"STG7522L","22"); 
		insertPair(OSTYPE_LOOKUP,"STG7527L","23");
		insertPair(OSTYPE_LOOKUP,"DBG0366L","24");
		insertPair(OSTYPE_LOOKUP,"STG7564L","25"); 
		insertPair(OSTYPE_LOOKUP,"STG7565L","26");
		insertPair(OSTYPE_LOOKUP,"STG7566L","27");
		insertPair(OSTYPE_LOOKUP,"STG1046L","28");
		insertPair(OSTYPE_LOOKUP,"STG9202L","34");
		insertPair(OSTYPE_LOOKUP,"STG9711L","52");
		insertPair(OSTYPE_LOOKUP,"STG9716L","53");
		
		//Insert OS Name Type
		insertPair(OSNAMETYPE_LOOKUP,"STG7500L","Unknown");
		// Same identifiers as OS_Type mapped to display names instead of codes, so a name and a
		// code can be joined through the identifier.
		insertPair(OSNAMETYPE_LOOKUP,"STG7501L","Linux");
		insertPair(OSNAMETYPE_LOOKUP,"STG7502L","AIX");
		insertPair(OSNAMETYPE_LOOKUP,"STG7503L","HP-UX");
		insertPair(OSNAMETYPE_LOOKUP,"STG7504L","Windows NT");
		insertPair(OSNAMETYPE_LOOKUP,"STG7505L","Windows");
		insertPair(OSNAMETYPE_LOOKUP,"STG7506L","Solaris");
		insertPair(OSNAMETYPE_LOOKUP,"STG7507L","HP-UX 10.x");
		insertPair(OSNAMETYPE_LOOKUP,"STG7508L","NetWare");
		insertPair(OSNAMETYPE_LOOKUP,"STG7509L","Other NAS");
		insertPair(OSNAMETYPE_LOOKUP,"STG7510L","NetApp Data ONTAP");
		insertPair(OSNAMETYPE_LOOKUP,"STG7511L","EMC Symmetrix");
		insertPair(OSNAMETYPE_LOOKUP,"STG7512L","IBM ESS");
		insertPair(OSNAMETYPE_LOOKUP,"STG7513L","COMPAQ HS");
		insertPair(OSNAMETYPE_LOOKUP,"STG7514L","HITACHI HDS");
		insertPair(OSNAMETYPE_LOOKUP,"STG7515L","IBM FASt-T");
		insertPair(OSNAMETYPE_LOOKUP,"STG7516L","LSI MetaStor");
		insertPair(OSNAMETYPE_LOOKUP,"STG7517L","SUN T3");		
		insertPair(OSNAMETYPE_LOOKUP,"STG7518L","HP StorageWorks");
		insertPair(OSNAMETYPE_LOOKUP,"STG7519L","StorageTek");
		insertPair(OSNAMETYPE_LOOKUP,"STG7520L","MSCS Virtual Server");
		insertPair(OSNAMETYPE_LOOKUP,"STG7521L","IBM SAN Volume Controller Cluster"); 
		insertPair(OSNAMETYPE_LOOKUP,"STG7522L","Cluster");
		insertPair(OSNAMETYPE_LOOKUP,"STG7527L","IBM SAN.FS Cluster");
		insertPair(OSNAMETYPE_LOOKUP,"DBG0366L","RDBMS Host");
		insertPair(OSNAMETYPE_LOOKUP,"STG7564L","IBM DS8000");
		insertPair(OSNAMETYPE_LOOKUP,"STG7565L","Other Subsystem");
		insertPair(OSNAMETYPE_LOOKUP,"STG7566L","IBM DS6000");
		insertPair(OSNAMETYPE_LOOKUP,"STG1046L","VMware ESX");
		insertPair(OSNAMETYPE_LOOKUP,"STG9202L","HACMP Cluster Resource Group");
		insertPair(OSNAMETYPE_LOOKUP,"STG9711L","VMware Cluster");
  		insertPair(OSNAMETYPE_LOOKUP,"STG9716L", "Hitachi HDS VSP" );
		insertPair(OSNAMETYPE_LOOKUP,"STG9210L","XIV Nextra");
		
		// Insert Node_Type Constants
		insertPair(NODETYPE_LOOKUP,"Unknown","1");
		// "Unknown" and "Undefined" share "1", so code 1 reads back as "Undefined"; codes in this
		// table start at 1.
		insertPair(NODETYPE_LOOKUP,"Undefined","1");
		insertPair(NODETYPE_LOOKUP,"Other","2");
		insertPair(NODETYPE_LOOKUP,"Gateway","3");
		insertPair(NODETYPE_LOOKUP,"Converter","4");
		insertPair(NODETYPE_LOOKUP,"Hub","5"); 
		insertPair(NODETYPE_LOOKUP,"HBA","6");
		insertPair(NODETYPE_LOOKUP,"Switch","7");
		insertPair(NODETYPE_LOOKUP,"Storage Device","8");
		insertPair(NODETYPE_LOOKUP,"Host","9");
		insertPair(NODETYPE_LOOKUP,"Storage Subsystem","10");
		insertPair(NODETYPE_LOOKUP,"Module","11");
		insertPair(NODETYPE_LOOKUP,"Storage Driver","12");
		insertPair(NODETYPE_LOOKUP,"Storage Acess Device","13");
		insertPair(NODETYPE_LOOKUP,"Software Proxy Agent","14");
		insertPair(NODETYPE_LOOKUP,"Reserved","15");
		insertPair(NODETYPE_LOOKUP,"Shark","16");
		insertPair(NODETYPE_LOOKUP,"Lodestone","17");
		insertPair(NODETYPE_LOOKUP,"DS6000","18");
		insertPair(NODETYPE_LOOKUP,"DS8000","19");
		insertPair(NODETYPE_LOOKUP,"NAS Server","20");
		insertPair(NODETYPE_LOOKUP,"Bridge","21");
		
		
		// insert PE SCSI Type values
		insertPair(PESCSITYPE_LOOKUP,"Disk","31");
		insertPair(PESCSITYPE_LOOKUP,"Tape","32");
		insertPair(PESCSITYPE_LOOKUP,"Printer","33");
		insertPair(PESCSITYPE_LOOKUP,"ExternalController","34");
		insertPair(PESCSITYPE_LOOKUP,"WORM","35");
		insertPair(PESCSITYPE_LOOKUP,"CDROM","36");
		insertPair(PESCSITYPE_LOOKUP,"Scanner","37");
		insertPair(PESCSITYPE_LOOKUP,"Optical","38");
		insertPair(PESCSITYPE_LOOKUP,"MediumChanger","39");
		insertPair(PESCSITYPE_LOOKUP,"OtherEntity","40"); 
		insertPair(PESCSITYPE_LOOKUP,"SmartEnclosure","41");
		
		// insert Node SCSI Support values
		insertPair(NODESCSISUPPORT_LOOKUP,"Unknown","1");
		insertPair(NODESCSISUPPORT_LOOKUP,"Initiator","2");
		insertPair(NODESCSISUPPORT_LOOKUP,"Target","3");
		insertPair(NODESCSISUPPORT_LOOKUP,"Intiator/Target","4"); 
		insertPair(NODESCSISUPPORT_LOOKUP,"None","5"); 
		
		// insert some IP Address Type Types
		insertPair(IPADDRESSTYPE_LOOKUP,"SNMP TRAP IP","0");
		insertPair(IPADDRESSTYPE_LOOKUP,"SLP Directory agent IP","1");
		insertPair(IPADDRESSTYPE_LOOKUP,"CRG Primary Network Name","2");
		insertPair(IPADDRESSTYPE_LOOKUP,"CRG Non-Primary Network Name","3");
		insertPair(IPADDRESSTYPE_LOOKUP,"Virtual Machine IP","4");
		
		// Constants for Operational to Consolidated Status
		insertPair(OPERATIONAL2CONSOLIDATEDSTATUS_LOOKUP,"0","-1");
		// For example code "3" gives "1" (warning) and "12" gives "2" (error); codes 0 and 1 give
		// "-1" (unknown).
		insertPair(OPERATIONAL2CONSOLIDATEDSTATUS_LOOKUP,"1","-1");
		insertPair(OPERATIONAL2CONSOLIDATEDSTATUS_LOOKUP,"2","0");
		insertPair(OPERATIONAL2CONSOLIDATEDSTATUS_LOOKUP,"3","1");
		insertPair(OPERATIONAL2CONSOLIDATEDSTATUS_LOOKUP,"4","1");
		insertPair(OPERATIONAL2CONSOLIDATEDSTATUS_LOOKUP,"5","2");
		insertPair(OPERATIONAL2CONSOLIDATEDSTATUS_LOOKUP,"6","2");
		insertPair(OPERATIONAL2CONSOLIDATEDSTATUS_LOOKUP,"7","2");
		insertPair(OPERATIONAL2CONSOLIDATEDSTATUS_LOOKUP,"8","1");
		insertPair(OPERATIONAL2CONSOLIDATEDSTATUS_LOOKUP,"9","1");
		insertPair(OPERATIONAL2CONSOLIDATEDSTATUS_LOOKUP,"10","2");
		insertPair(OPERATIONAL2CONSOLIDATEDSTATUS_LOOKUP,"11","2");
		insertPair(OPERATIONAL2CONSOLIDATEDSTATUS_LOOKUP,"12","2");
		insertPair(OPERATIONAL2CONSOLIDATEDSTATUS_LOOKUP,"13","2");
		insertPair(OPERATIONAL2CONSOLIDATEDSTATUS_LOOKUP,"14","2");
		insertPair(OPERATIONAL2CONSOLIDATEDSTATUS_LOOKUP,"15","2");
		insertPair(OPERATIONAL2CONSOLIDATEDSTATUS_LOOKUP,"16","2");
		insertPair(OPERATIONAL2CONSOLIDATEDSTATUS_LOOKUP,"17","2");
		insertPair(OPERATIONAL2CONSOLIDATEDSTATUS_LOOKUP,"18","2");
		
		// These words share values with the codes above, so the reverse table maps "0" to "ok",
		// "1" to "warning" and "2" to "failure" rather than to a code, while "-1" reads back as
		// "1", the last code inserted with it.
		insertPair(OPERATIONAL2CONSOLIDATEDSTATUS_LOOKUP,"ok","0");
		insertPair(OPERATIONAL2CONSOLIDATEDSTATUS_LOOKUP,"warning","1");
		insertPair(OPERATIONAL2CONSOLIDATEDSTATUS_LOOKUP,"failure","2");
		
		// Put vdisk types for SVC discovery
		insertPair(VDISKTYPE_LOOKUP,"seq","0");
		insertPair(VDISKTYPE_LOOKUP,"striped","1");
		insertPair(VDISKTYPE_LOOKUP,"router","2");
		insertPair(VDISKTYPE_LOOKUP,"image","3");
		insertPair(VDISKTYPE_LOOKUP,"many","4");
				
		//put ESSFormat for DS8000 ckd
		insertPair(ESSFORMAT_LOOKUP,"FB","1");//Logical device specifications: 
		insertPair(ESSFORMAT_LOOKUP,"Block512","2");
		insertPair(ESSFORMAT_LOOKUP,"Block520Protected","3");
		insertPair(ESSFORMAT_LOOKUP,"Block520Unprotected","4");								

		insertPair(ESSFORMAT_LOOKUP,"3380","5");//CKD extensions 
		// Codes 5 to 8 in this group are the values held in CKDValuesAsArray and
		// CKDValuesAsString.
		insertPair(ESSFORMAT_LOOKUP,"3390","6");
		insertPair(ESSFORMAT_LOOKUP,"3390Extended","7");
		insertPair(ESSFORMAT_LOOKUP,"CKD","8");
		
		insertPair(DSFORMAT_LOOKUP,"0","0");
		insertPair(DSFORMAT_LOOKUP,"1","0");
		// Codes 0 to 2 share the value "0", so "0" reads back as "2" in the reverse table.
		insertPair(DSFORMAT_LOOKUP,"2","0");
		insertPair(DSFORMAT_LOOKUP,"3","1");
		insertPair(DSFORMAT_LOOKUP,"4","8");
		insertPair(DSFORMAT_LOOKUP,"5","5");
		
		insertPair(CIMENABLEDLOGICALELEMENTOP2CON_LOOKUP,"0","1");
		insertPair(CIMENABLEDLOGICALELEMENTOP2CON_LOOKUP,"1","1");
		insertPair(CIMENABLEDLOGICALELEMENTOP2CON_LOOKUP,"2","0");
		insertPair(CIMENABLEDLOGICALELEMENTOP2CON_LOOKUP,"3","2");
		insertPair(CIMENABLEDLOGICALELEMENTOP2CON_LOOKUP,"4","2");
		insertPair(CIMENABLEDLOGICALELEMENTOP2CON_LOOKUP,"5","1");
		insertPair(CIMENABLEDLOGICALELEMENTOP2CON_LOOKUP,"6","2");
		insertPair(CIMENABLEDLOGICALELEMENTOP2CON_LOOKUP,"7","1");
		insertPair(CIMENABLEDLOGICALELEMENTOP2CON_LOOKUP,"8","1");
		insertPair(CIMENABLEDLOGICALELEMENTOP2CON_LOOKUP,"9","2");
		insertPair(CIMENABLEDLOGICALELEMENTOP2CON_LOOKUP,"10","1");
		
		insertPair(TAPEMEDIATYPESUPPORTED_LOOKUP,"0", "Unknown");
		insertPair(TAPEMEDIATYPESUPPORTED_LOOKUP,"1", "Other");
		insertPair(TAPEMEDIATYPESUPPORTED_LOOKUP,"2", "Tape Cartridge");
		insertPair(TAPEMEDIATYPESUPPORTED_LOOKUP,"3", "QIC Cartridge");
		insertPair(TAPEMEDIATYPESUPPORTED_LOOKUP,"4", "AIT Cartridge");
		insertPair(TAPEMEDIATYPESUPPORTED_LOOKUP,"5", "DTF Cartridge");
		insertPair(TAPEMEDIATYPESUPPORTED_LOOKUP,"6", "DAT Cartridge");
		insertPair(TAPEMEDIATYPESUPPORTED_LOOKUP,"7", "8mm Tape Cartridge");
		insertPair(TAPEMEDIATYPESUPPORTED_LOOKUP,"8", "19mm Tape Cartridge");
		insertPair(TAPEMEDIATYPESUPPORTED_LOOKUP,"9", "DLT Cartridge");
		insertPair(TAPEMEDIATYPESUPPORTED_LOOKUP,"10", "Half-Inch Magnetic Tape Cartridge");
		insertPair(TAPEMEDIATYPESUPPORTED_LOOKUP,"11", "Cartridge Disk");
		insertPair(TAPEMEDIATYPESUPPORTED_LOOKUP,"12", "JAZ Disk");
		insertPair(TAPEMEDIATYPESUPPORTED_LOOKUP,"13", "ZIP Disk");
		insertPair(TAPEMEDIATYPESUPPORTED_LOOKUP,"14", "SyQuest Disk");
		insertPair(TAPEMEDIATYPESUPPORTED_LOOKUP,"15", "Winchester Removable Disk");
		insertPair(TAPEMEDIATYPESUPPORTED_LOOKUP,"16", "CD-ROM");
		insertPair(TAPEMEDIATYPESUPPORTED_LOOKUP,"17", "CD-ROM/XA");
		insertPair(TAPEMEDIATYPESUPPORTED_LOOKUP,"18", "CD-I");
		insertPair(TAPEMEDIATYPESUPPORTED_LOOKUP,"19", "CD Recordable");
		insertPair(TAPEMEDIATYPESUPPORTED_LOOKUP,"20", "WORM");
		insertPair(TAPEMEDIATYPESUPPORTED_LOOKUP,"21", "Magneto-Optical");
		insertPair(TAPEMEDIATYPESUPPORTED_LOOKUP,"22", "DVD");
		insertPair(TAPEMEDIATYPESUPPORTED_LOOKUP,"23", "DVD-RW+");
		insertPair(TAPEMEDIATYPESUPPORTED_LOOKUP,"24", "DVD-RAM");
		insertPair(TAPEMEDIATYPESUPPORTED_LOOKUP,"25", "DVD-ROM");
		insertPair(TAPEMEDIATYPESUPPORTED_LOOKUP,"26", "DVD-Video");
		insertPair(TAPEMEDIATYPESUPPORTED_LOOKUP,"27", "Divx");
		insertPair(TAPEMEDIATYPESUPPORTED_LOOKUP,"28", "Floppy/Diskette");
		insertPair(TAPEMEDIATYPESUPPORTED_LOOKUP,"29", "Hard Disk");
		insertPair(TAPEMEDIATYPESUPPORTED_LOOKUP,"30", "Memory Card");
		insertPair(TAPEMEDIATYPESUPPORTED_LOOKUP,"31", "Hard Copy");
		insertPair(TAPEMEDIATYPESUPPORTED_LOOKUP,"32", "Clik Disk");
		insertPair(TAPEMEDIATYPESUPPORTED_LOOKUP,"33", "CD-RW");
		insertPair(TAPEMEDIATYPESUPPORTED_LOOKUP,"34", "CD-DA");
		insertPair(TAPEMEDIATYPESUPPORTED_LOOKUP,"35", "CD+");
		insertPair(TAPEMEDIATYPESUPPORTED_LOOKUP,"36", "DVD Recordable");
		insertPair(TAPEMEDIATYPESUPPORTED_LOOKUP,"37", "DVD-RW");
		insertPair(TAPEMEDIATYPESUPPORTED_LOOKUP,"38", "DVD-Audio");
		insertPair(TAPEMEDIATYPESUPPORTED_LOOKUP,"39", "DVD-5");
		insertPair(TAPEMEDIATYPESUPPORTED_LOOKUP,"40", "DVD-9");
		insertPair(TAPEMEDIATYPESUPPORTED_LOOKUP,"41", "DVD-10");
		insertPair(TAPEMEDIATYPESUPPORTED_LOOKUP,"42", "DVD-18");
		insertPair(TAPEMEDIATYPESUPPORTED_LOOKUP,"43", "Magneto-Optical Rewriteable");
		insertPair(TAPEMEDIATYPESUPPORTED_LOOKUP,"44", "Magneto-Optical Write Once");
		insertPair(TAPEMEDIATYPESUPPORTED_LOOKUP,"45", "Magneto-Optical Rewriteable (LIMDOW)");
		insertPair(TAPEMEDIATYPESUPPORTED_LOOKUP,"46", "Phase Change Write Once");
		insertPair(TAPEMEDIATYPESUPPORTED_LOOKUP,"47", "Phase Change Rewriteable");
		insertPair(TAPEMEDIATYPESUPPORTED_LOOKUP,"48", "Phase Change Dual Rewriteable");
		insertPair(TAPEMEDIATYPESUPPORTED_LOOKUP,"49", "Ablative Write Once");
		insertPair(TAPEMEDIATYPESUPPORTED_LOOKUP,"50", "Near Field Recording");
		insertPair(TAPEMEDIATYPESUPPORTED_LOOKUP,"51", "MiniQic");
		insertPair(TAPEMEDIATYPESUPPORTED_LOOKUP,"52", "Travan");
		insertPair(TAPEMEDIATYPESUPPORTED_LOOKUP,"53", "8mm Metal Particle");
		insertPair(TAPEMEDIATYPESUPPORTED_LOOKUP,"54", "8mm Advanced Metal Evaporate");
		insertPair(TAPEMEDIATYPESUPPORTED_LOOKUP,"55", "NCTP");
		insertPair(TAPEMEDIATYPESUPPORTED_LOOKUP,"56", "LTO Ultrium");
		insertPair(TAPEMEDIATYPESUPPORTED_LOOKUP,"57", "LTO Accelis");
		insertPair(TAPEMEDIATYPESUPPORTED_LOOKUP,"58", "9 Track Tape");
		insertPair(TAPEMEDIATYPESUPPORTED_LOOKUP,"59", "18 Track Tape");
		insertPair(TAPEMEDIATYPESUPPORTED_LOOKUP,"60", "36 Track Tape");
		insertPair(TAPEMEDIATYPESUPPORTED_LOOKUP,"61", "Magstar 3590");
		insertPair(TAPEMEDIATYPESUPPORTED_LOOKUP,"62", "Magstar MP");
		insertPair(TAPEMEDIATYPESUPPORTED_LOOKUP,"63", "D2 Tape");
		insertPair(TAPEMEDIATYPESUPPORTED_LOOKUP,"64", "Tape - DST Small");
		insertPair(TAPEMEDIATYPESUPPORTED_LOOKUP,"65", "Tape - DST Medium");
		insertPair(TAPEMEDIATYPESUPPORTED_LOOKUP,"66", "Tape - DST Large");
		
		// Put SVC MDisk Mode table
		insertPair(SVCMDISKMODE_LOOKUP,"unmanaged","0");
		insertPair(SVCMDISKMODE_LOOKUP,"managed","2");
		insertPair(SVCMDISKMODE_LOOKUP,"image","3");
		insertPair(SVCMDISKMODE_LOOKUP,"array","4");
		
		// Add Virtualizer types
		VIRTUALIZER_LOOKUP.add(DBConstants.SVC);
		// Filled from the same constants the type checks compare against, so changing a constant's
		// text changes what matches.
		VIRTUALIZER_LOOKUP.add(DBConstants.STORWIZE);
		VIRTUALIZER_LOOKUP.add(DBConstants.IFS);
		VIRTUALIZER_LOOKUP.add(DBConstants.HDS);
		
		// Add NAPI device types
		HashSet<String> napiTypes = new HashSet<String>();
		// Built in a local set and assigned once because NAPI_LOOKUP is final; FLASHV840 and the
		// constants not listed here do not count.
		napiTypes.add(DS8000);
		napiTypes.add(XIV);
		napiTypes.add(SVC);
		napiTypes.add(STORWIZE);
		napiTypes.add(IFS);
		napiTypes.add(SONAS);
		napiTypes.add(ELASTIC);
		NAPI_LOOKUP = napiTypes;
		
		// Operational status to consolidated status for storage subsystems
		insertPair(HOPSTAT2CONSTATFORSS_LOOKUP, "0", "-1"); // UNKNOWN
		insertPair(HOPSTAT2CONSTATFORSS_LOOKUP, "1", "-1"); // OTHER
		insertPair(HOPSTAT2CONSTATFORSS_LOOKUP, "2", "0");  // OK
		// Unlike Operational2ConsolidatedStatus, stopped ("10") counts as ok "0" here, and codes
		// 20 to 23 are also covered.
		insertPair(HOPSTAT2CONSTATFORSS_LOOKUP, "10", "0"); // STOPPED
		insertPair(HOPSTAT2CONSTATFORSS_LOOKUP, "3", "1");  // DEGRADED
		insertPair(HOPSTAT2CONSTATFORSS_LOOKUP, "4", "1"); // STRESSED
		insertPair(HOPSTAT2CONSTATFORSS_LOOKUP, "8", "1");  // STARTING
		insertPair(HOPSTAT2CONSTATFORSS_LOOKUP, "9", "1");  // STOPPING
		insertPair(HOPSTAT2CONSTATFORSS_LOOKUP, "11", "1"); // INSERVICE
		insertPair(HOPSTAT2CONSTATFORSS_LOOKUP, "20", "1"); // CPSOUTOFSYNC
		insertPair(HOPSTAT2CONSTATFORSS_LOOKUP, "23", "1");
		insertPair(HOPSTAT2CONSTATFORSS_LOOKUP, "5", "2");   // PREDICTIVE_FAILURE
		insertPair(HOPSTAT2CONSTATFORSS_LOOKUP, "6", "2");   // ERROR
		insertPair(HOPSTAT2CONSTATFORSS_LOOKUP, "7", "2");    // NONRECOVERABLE_ERROR
		insertPair(HOPSTAT2CONSTATFORSS_LOOKUP, "12", "2");  // NO_CONTACT
		insertPair(HOPSTAT2CONSTATFORSS_LOOKUP, "13", "2");  // LOST_COMMUNICATE
		insertPair(HOPSTAT2CONSTATFORSS_LOOKUP, "14", "2");  // ABORTED
		insertPair(HOPSTAT2CONSTATFORSS_LOOKUP, "15", "2");   // DORMANT
		insertPair(HOPSTAT2CONSTATFORSS_LOOKUP, "16", "2");  // SUPPORTING_ENTITY_IN_ERROR
		insertPair(HOPSTAT2CONSTATFORSS_LOOKUP, "17", "2");    // COMPLETED
		insertPair(HOPSTAT2CONSTATFORSS_LOOKUP, "18", "2");   // POWER_MODE
		insertPair(HOPSTAT2CONSTATFORSS_LOOKUP, "21", "2");   // CPFAILED
		insertPair(HOPSTAT2CONSTATFORSS_LOOKUP, "22", "2");   // CPSFAILED
		
	}
	
	
	/**
	 * Finds the forward table by field name, stores the value under the lower-cased key and under
	 * the key as given, then finds hash + "_Reverse" and stores the key under the value.
	 * Exceptions are swallowed: a missing forward field stores nothing, a missing reverse field
	 * leaves the forward entries in place, and a null key or value drops the pair. For ("AIX",
	 * "9") the forward table gets "aix" and "AIX", the reverse gets "9" to "AIX".
	 */
	private static void insertPair(String hash, String key, String value) {
		Hashtable ht;
		
		try {
			//insert value into the hash
			ht = (Hashtable) DBConstants.class.getDeclaredField(hash).get(DBConstants.class);
			String lcKey = key.toLowerCase();
			ht.put(lcKey, value);
			ht.put(key, value); //also keep an entry with the key in its original case
			
			//insert the reverse lookup value into the hash
			ht = (Hashtable) DBConstants.class.getDeclaredField(hash + "_Reverse").get(DBConstants.class);
			// The reverse entry keeps the key as written, not lower-cased, and replaces any
			// earlier key for the same value.
			ht.put(value, key);
		} catch (Exception exc) {
		}		
	}
		
	/**
	 * Untyped method - generates a bitvalue from an operational status array
	 * @param opArray - Vector consisting of array position values as Strings
	 * @return String containing bitwise OR value for the operationalstatus array
	 */
	public static String convertOperationalstatusArrayToBitValue(Vector opArray) {
		// Packs without the source flag.
		return convertOperationalstatusArrayToBitValue(opArray, false);
	}
	
	/**
	 * Untyped method - generates a bitvalue from an operational status array
	 * @param opArray - Vector consisting of array position values as Strings
	 * @return String containing bitwise OR value for the operationalstatus array
	 */
	public static String convertOperationalstatusArrayToBitValue(Vector opArray, boolean setSMISFlag) {
		// Any exception, from a null list or a null, non-numeric or non-String element, makes the
		// whole method return null instead of skipping the bad element.
		try {
			//Variables
			final int bitlength = BITLENGTH; //Last offset bit!
			int value;
			// A set means a code listed twice counts once: ["2", "2"] packs to "4".
			BitSet aBitset = new BitSet(bitlength+1); //Define a set of bits for use...
			double operationalBitValue = 0;
			String returnValue;
			
			//Build the bit set!
			for (int i=0; i<opArray.size();i++) {
				value = Integer.parseInt((String)opArray.elementAt(i));
				// Codes outside 0 to 23 are dropped without notice, for example "24" or "-1".
				if ((value >= 0) && (value <= bitlength)) { //Value in our range?
					aBitset.set(value);
				}
			}
			
			//Build the int result from the bits
			for (int i=0; i<=bitlength; i++) {
				if (aBitset.get(i)) {
					// The sum stays exact in a double because it never exceeds 2^24 - 1. Example:
					// ["2", "4"] sets bits 2 and 4, giving 4 + 16 = 20.
					operationalBitValue += Math.pow(2, i);
				}
			}
			
			//When we shall set the SMIS_SOURCE Bitflag
			if (setSMISFlag) {
				// Added on top of the sum, so ["2", "4"] with the flag gives 20 + 524288 = 524308.
				operationalBitValue += Math.pow(2,SMISSOURCEBITFLAG);
			}
			
			//Now prepare the final string value
			returnValue = new BigDecimal(operationalBitValue).setScale(1).toPlainString();
			// The plain decimal text is such as "12.0", and the cut at the dot leaves the
			// integer digits.
			returnValue = returnValue.substring(0,returnValue.indexOf("."));
			// The result is the decimal text of the integer, such as "20"; an empty list gives
			// "0".
			return returnValue;
		} catch (Exception exc) {
			return null;
		}
	}
	
	/**
	 * Untyped method - generates Operational Status array from the given bitvalue
	 * @param opInt - int with the bitmap values of the operational status
	 * @return Vector of String holding the operational status values
	 */
	public static Vector<String> convertOperationalstatusBitValueToArray(int opInt) {
		// Walks from bit 23 down to 0, taking 2^i off opInt whenever opInt is at least 2^i, which
		// reads the bits of a value from 0 to 2^24 - 1. Codes come out as Strings in descending
		// order and bit 19 is consumed but never listed. Example: 524308 yields bit 19 (skipped),
		// bit 4, bit 2, giving ["4", "2"]; zero or a negative value gives an empty list.
		double bitValue;
		double division;
		try {
			//Variables
			final int bitlength = BITLENGTH; //Last offset bit!
			Vector<String> opArray = new Vector();
			
			//Build the bit set!
			for (int i=bitlength; i>=0;i--) {
				bitValue = Math.pow(2,i);
				division = ((double)(opInt)) / bitValue;
				if (division>=1) {
					if (i!=DBConstants.SMISSOURCEBITFLAG) {
						opArray.addElement(String.valueOf(i));
					}
					// Subtracting leaves only the lower bits for the smaller powers that follow;
					// the cast back to int is exact within the 24-bit range.
					opInt = (int)(opInt - bitValue); //Subtract the value from int!
				}
			}
			
			//done, return
			return opArray;
		} catch (Exception exc) {
			return null;
		}
	}
	
	/**
	 * Method to check whether the SMIS source bitflag is set
	 * @param opStat - Integer with the calculated operationalstatus
	 * @return boolean - True when SMIS bitflag is set, otherwise false
	 */
	public static boolean isSMISSourceBitFlagSet(Integer opStat) {
		boolean isSet = false;
		
		if (opStat!=null) {
			// Masks bit 19 (524288): 524308 gives true and 20 gives false; null never reaches this
			// test and gives false.
			if ((opStat.intValue() & (int)Math.pow(2,DBConstants.SMISSOURCEBITFLAG)) == Math.pow(2,DBConstants.SMISSOURCEBITFLAG)) {
				isSet = true;
			}
		}
		return isSet;
	}
	
	/**
	 * Method to clear the SMIS Source bitflag from an opstat
	 * @param opStat - Integer with the calculated operationalstatus
	 * @return Integer with bitflag clearing
	 */
	public static Integer clearSMISSourceBitFlag(Integer opStat) {
		if (opStat!=null) {
			// null is passed through unchanged; otherwise the int overload clears the flag and the
			// result is boxed in a new Integer.
			opStat = new Integer(clearSMISSourceBitFlag(opStat.intValue()));
		}
		return opStat;
	}
	
	/**
	 * Method to clear the SMIS Source bitflag from an opstat
	 * @param opStat - int with the calculated operationalstatus
	 * @return int with bitflag clearing
	 */
	public static int clearSMISSourceBitFlag(int opStat) {
		// maxInt is 2^24 - 1 = 16777215 and the mask is 16777215 - 524288 = 16252927, so the AND
		// clears bit 19 and also every bit above 23, the sign bit included. Example: 524308
		// becomes 20.
		final int maxInt = (int) (Math.pow(2,BITLENGTH+1)-1);
		return (opStat & (maxInt-(int)Math.pow(2,DBConstants.SMISSOURCEBITFLAG)));
	}
	
	/**
	 * Methods to convert an Operational Status Array into a Consolidated Status value
	 * @param pOperationalStatus
	 * @return consolidated Status
	 */
	public static String convertOperationalstatusArrayToConsolidatedValue(List<String> pOperationalStatus) {
		try {
			// DeviceStatus works out the consolidated state from the list; any exception while
			// building it or reading the state gives null instead of a status string.
			DeviceStatus mStatus = new DeviceStatus(pOperationalStatus);			
			return String.valueOf(mStatus.getConsolidatedState()); 
		} catch (Exception exc) 
		{
			return null;
		}
	}
	
	/**
	 * Methods to convert an Operational Status Array into a Consolidated Status value
	 * @param pOperationalStatus
	 * @return consolidated Status
	 */
	public static String convertOperationalstatusArrayToConsolidatedValue_IBMTSDS_DiskDrive(List pOperationalStatus) {
		try {
			// Same as the method above but built with DeviceStatus_IBMTSDS_DiskDrive, whose own
			// rules decide the state; the raw List is passed through as is.
			DeviceStatus mStatus = new DeviceStatus_IBMTSDS_DiskDrive(pOperationalStatus);			
			return String.valueOf(mStatus.getConsolidatedState()); 
		} catch (Exception exc) 
		{
			return null;
		}
	}
	
	/*
	 * Method to retrieve an auto id column from a table name.
	 * 
	 */
	public static synchronized ColumnInfo getAutoIdColumn(String pTableName) {
		// Synchronized so the map is built once; the first caller fills it and later callers only
		// read. A table name not listed gives null.
		if (cAutoIdMap == null) {
			initializeAutoIdMap();
		}
		// The key must equal the text getTablename returns for that table class, because HashMap
		// matching is exact.
		ColumnInfo mResult = (ColumnInfo)cAutoIdMap.get(pTableName);
		return mResult;
	}
	
	private static void initializeAutoIdMap() {
		// Each entry pairs a table's name with the ColumnInfo of its id column looked up by column
		// name; a new table with a generated id needs one more line here.
		cAutoIdMap = new HashMap();
		cAutoIdMap.put(TResMaskingInfoTable.getTablename(),TResMaskingInfoTable.getColumnInfo("MASKING_INFO_ID"));
		cAutoIdMap.put(TResStorageVolumeTable.getTablename(),TResStorageVolumeTable.getColumnInfo("SVID"));
		cAutoIdMap.put(TResStoragePoolTable.getTablename(),TResStoragePoolTable.getColumnInfo("POOL_ID"));
		cAutoIdMap.put(TResStorageExtentTable.getTablename(),TResStorageExtentTable.getColumnInfo("STORAGE_EXTENT_ID"));
		cAutoIdMap.put(TResStorageSubsystemTable.getTablename(),TResStorageSubsystemTable.getColumnInfo("SUBSYSTEM_ID"));
		cAutoIdMap.put(TResCimkeySubsystemTable.getTablename(),TResCimkeySubsystemTable.getColumnInfo("CIMKEY_SUBSYSTEM_ID"));
		cAutoIdMap.put(TResTapeLibraryTable.getTablename(),TResTapeLibraryTable.getColumnInfo("TAPE_LIBRARY_ID"));
		cAutoIdMap.put(TResCimkeyTapeLibraryTable.getTablename(),TResCimkeyTapeLibraryTable.getColumnInfo("CIMKEY_TAPE_LIBRARY_ID"));
		cAutoIdMap.put(TResRedundancyTable.getTablename(),TResRedundancyTable.getColumnInfo("REDUNDANCY_ID"));
		cAutoIdMap.put(TResIoGroupTable.getTablename(),TResIoGroupTable.getColumnInfo("IO_GROUP_ID"));
		cAutoIdMap.put(TResPhysicalVolumeTable.getTablename(),TResPhysicalVolumeTable.getColumnInfo("PHYSICAL_VOLUME_ID"));
		cAutoIdMap.put(TResDiskGroupTable.getTablename(),TResDiskGroupTable.getColumnInfo("DISK_GROUP_ID"));
		cAutoIdMap.put(TResPortTable.getTablename(),TResPortTable.getColumnInfo("PORT_ID"));
		cAutoIdMap.put(TResCimkeyPortTable.getTablename(),TResCimkeyPortTable.getColumnInfo("CIMKEY_PORT_ID"));
		cAutoIdMap.put(TResNodeTable.getTablename(),TResNodeTable.getColumnInfo("NODE_ID"));		
		cAutoIdMap.put(TResCapabilityDataTable.getTablename(),TResCapabilityDataTable.getColumnInfo("CAPABILITY_DATA_ID"));
		cAutoIdMap.put(TResBackendControllerTable.getTablename(),TResBackendControllerTable.getColumnInfo("BACKEND_CONTROLLER_ID"));
		cAutoIdMap.put(TResCimom2namespaceTable.getTablename(),TResCimom2namespaceTable.getColumnInfo("CIM_NAMESPACE_ID"));
		cAutoIdMap.put(TResRegisteredCimomTable.getTablename(),TResRegisteredCimomTable.getColumnInfo("REG_CIMOM_ID"));
		cAutoIdMap.put(TResTapeDriveTable.getTablename(),TResTapeDriveTable.getColumnInfo("TAPE_DRIVE_ID"));
		cAutoIdMap.put(TResTapeMediaChangerTable.getTablename(),TResTapeMediaChangerTable.getColumnInfo("TAPE_MEDIA_CHANGER_ID"));
		cAutoIdMap.put(TResTapeMediaLocationTable.getTablename(),TResTapeMediaLocationTable.getColumnInfo("LOCATION_ID"));
		cAutoIdMap.put(TResFabricTable.getTablename(),TResFabricTable.getColumnInfo("FABRIC_ID"));
		cAutoIdMap.put(TResSwitchTable.getTablename(),TResSwitchTable.getColumnInfo("SWITCH_ID"));
		cAutoIdMap.put(TResSwitchBladeTable.getTablename(),TResSwitchBladeTable.getColumnInfo("SWITCH_BLADE_ID"));
		cAutoIdMap.put(TResPort2portTable.getTablename(),TResPort2portTable.getColumnInfo("PORT2PORT_ID"));
		cAutoIdMap.put(TResFabric2switchTable.getTablename(),TResFabric2switchTable.getColumnInfo("FABRIC2SWITCH_ID"));
		cAutoIdMap.put(TResSwitch2portTable.getTablename(),TResSwitch2portTable.getColumnInfo("SWITCH2PORT_ID"));
		cAutoIdMap.put(TResPhyPeTable.getTablename(),TResPhyPeTable.getColumnInfo("PHY_PE_ID"));
		cAutoIdMap.put(TResPe2nodeTable.getTablename(),TResPe2nodeTable.getColumnInfo("PE2NODE_ID"));
		cAutoIdMap.put(TResBlade2portTable.getTablename(),TResBlade2portTable.getColumnInfo("BLADE2PORT_ID"));
		cAutoIdMap.put(TResZsetTable.getTablename(),TResZsetTable.getColumnInfo("ZSET_ID"));
		cAutoIdMap.put(TResZoneTable.getTablename(),TResZoneTable.getColumnInfo("ZONE_ID"));
		cAutoIdMap.put(TResAliasTable.getTablename(),TResAliasTable.getColumnInfo("ALIAS_ID"));
		cAutoIdMap.put(TResAlias2memberTable.getTablename(),TResAlias2memberTable.getColumnInfo("ALIAS2MEMBER_ID"));
		cAutoIdMap.put(TResZoneMemberTable.getTablename(),TResZoneMemberTable.getColumnInfo("ZONE_MEMBER_ID"));
		cAutoIdMap.put(TResZset2zoneTable.getTablename(),TResZset2zoneTable.getColumnInfo("ZSET2ZONE_ID"));
		cAutoIdMap.put(TResZone2memberTable.getTablename(),TResZone2memberTable.getColumnInfo("ZONE2MEMBER_ID"));
		cAutoIdMap.put(TResZone2aliasTable.getTablename(),TResZone2aliasTable.getColumnInfo("ZONE2ALIAS_ID"));
		cAutoIdMap.put(TResAlias2memberTable.getTablename(),TResAlias2memberTable.getColumnInfo("ALIAS2MEMBER_ID"));
		cAutoIdMap.put(TResVdiskCopyTable.getTablename(),TResVdiskCopyTable.getColumnInfo("VDISK_COPY_ID"));
	}
    
	/**
	 * Method to convert LSI Types into the IBM types, if the LSI_Type is not present it wil return the DS4000 as default value
	 * @param pLSI_Type
	 * @return
	 */
	public static String lookupLSI2IBM(String pLSI_Type) {
		// Null or empty text, text that is not an integer, and an integer with no case all fall
		// back to "DS4000". Names already starting with "DS" or "FAStT" are returned unchanged, so
		// a model name passes straight through.
		if ((pLSI_Type!=null) && (pLSI_Type.length()>0)) {
			//Check first for IBM Types
			if (pLSI_Type.startsWith("DS") || pLSI_Type.startsWith("FAStT")) {
				return pLSI_Type;
			}
			
			//Otherwise translate the LSI Code into an IBM name
			int bLSI;
			try {
				// parseInt rejects spaces and decimals, so " 1550" or "1550.0" take the fallback.
				bLSI = Integer.parseInt(pLSI_Type);
			} catch (NumberFormatException exc) {
				return "DS4000"; //to not break the code
			}
			switch (bLSI) {
				case 1331:
				{
					return "DS3200";
				}				
				case 1532:
				{
					return "DS3300";
				}
				case 1550:
				{
					return "DS5000";
				}
				case 1932:
				{
					return "DS3400";
				}
				case 2660:
				{
					return "DS3500";
				}
				case 2772:
				{
					return "FAStT200";
				}
			    case 2822:
				{
					return "DS4100";
				}				
				case 2882:
				{
					return "DS4300";
				}				
				case 3992:
				{
					return "DS4200";
				}				
				case 3994:
				{
					return "DS4700";
				}	
				case 4774:
				{
					return "FAStT500";
				}
				case 4884:
				{
					return "DS4400";
				}				
				case 5884:
				{
					return "DS4500";
				}
				// Two codes share one result: 6091 and 6998 both give "DS4800".
				case 6091:
				case 6998:
				{
				    return "DS4800";
				}
				case 7091:
				{
					return "DS5300";
				}				
				case 7900:
				{
					return "DS5100";
				}				
				default:
				{
					return "DS4000"; //to not break the code
				}
			}
		} else {
			return "DS4000";
		}		
	}
	
	/**
	 * Method to classify an LSI_Name string against IBM model types, if the string is not related to one of the known models it will return DS4000
	 * @param pLSI_Type
	 * @return
	 */
	public static String classifyLSI(String pLSI_Type) {
		// Only a "DS5" prefix or one of the codes 7091, 1550 and 7900 give DS5000; these are the
		// codes lookupLSI2IBM turns into "DS5300", "DS5000" and "DS5100". Everything else gives
		// DS4000, including null, empty text, "DS4800" and "ds5300", since startsWith is
		// case-sensitive.
		if ((pLSI_Type!=null) && (pLSI_Type.length()>0)) {
			//only DS5 models and their LSI codes
			if (pLSI_Type.startsWith("DS5") || pLSI_Type.equalsIgnoreCase("7091") || pLSI_Type.equalsIgnoreCase("1550") || pLSI_Type.equalsIgnoreCase("7900")) {
				return DBConstants.DS5000;
			} else {
				return DBConstants.DS4000;
			}
		} else {
			return DBConstants.DS4000;
		}
	}
	
	/**
	 * Method to check if the subsystem type is a virtualizer
	 * @param type
	 * @return
	 */
	public static boolean isVirtualizerSubsystemType(String type) {
	    // Null and empty give false; otherwise the match against VIRTUALIZER_LOOKUP is exact and
	    // case-sensitive, so "svc" gives false.
	    if (type != null && !type.isEmpty()) {
	        return VIRTUALIZER_LOOKUP.contains(type);
	    } else {
	        return false;
	    }
	}
	
	/**
	 * Storage Resource Group Types 
	 *
	 */
	public enum SRG_TYPE implements Serializable
	{
		/**
		 * The ids are 0, 1, 2 and 6, not the ordinals, so stored values must go through getTypeId
		 * and getType rather than ordinal().
		 */
		GENERAL             ("General", 0),//
		CLOUD_CAPACITY_POOL ("Cloud Capacity Pool", 1),//
		DEPARTMENT          ("Department", 2),//
		USER_DEFINED_GROUP  ("User Defined Group", 6);//
	    
		private final String label;
		private final int id;
		
		SRG_TYPE(String label, int status) {
			this.label = label;
			this.id = status;
		}
	    
	    /**
	     * toString gives the label, not the constant name, so valueOf(toString()) throws
	     * IllegalArgumentException; name() is what valueOf accepts.
	     */
	    @Override
	    public String toString() {
	    	return this.label;
	    }
		
		public int getTypeId() {
			return this.id;
		}
	    
	    /**
	     * Get SRG type label
	     * @return SRG type label
	     */
	    public String getLabel() {
	    	return label;
	    }

	    /**
	     * Declared before the static block below, so it exists when that block runs, which is
	     * after every constant has been built.
	     */
	    private static final Map<Integer, SRG_TYPE> lookup = new HashMap<Integer, SRG_TYPE>();

	    static {
	        for (SRG_TYPE s : EnumSet.allOf(SRG_TYPE.class)) {
	            lookup.put(s.getTypeId(), s);
	    	}
	    }
	    
	    /**
	     * Get SRG type
	     * @param id SRG type id
	     * @return SRG type enum, GENERAL when the id is unknown
	     */
	    public static SRG_TYPE getType(int id) {
			SRG_TYPE type = lookup.get(id);
			// An unknown id falls back to GENERAL, so getType(3) gives GENERAL, while getType in
			// the other enums here returns null.
			return (type != null) ? type : SRG_TYPE.GENERAL;
	    }
	}
	
	/**
	 * Group Resource Type 
	 * Currently support department and application group.
	 */
	public enum GroupResourceType
	{ 
		/**
		 * Ids are taken from SRG_TYPE, so DEPARTMENT has 2 and APPLICATION has 6, the id of
		 * USER_DEFINED_GROUP.
		 */
		DEPARTMENT          ("Department Group", SRG_TYPE.DEPARTMENT.getTypeId()),//
		APPLICATION ("Application Group", SRG_TYPE.USER_DEFINED_GROUP.getTypeId());//
	    
		private final String label;
		private final int id;
		
		GroupResourceType(String pLabel, int pId) {
			this.label = pLabel;
			this.id = pId;
		}
	    
	    @Override
	    public String toString() {
	    	return this.label;
	    }
		
		public int getTypeId() {
			return this.id;
		}
	    
	    private static final Map<Integer, GroupResourceType> lookup = new HashMap<Integer, GroupResourceType>();

	    static {
	        for (GroupResourceType element : EnumSet.allOf(GroupResourceType.class)) {
	            lookup.put(element.getTypeId(), element);
	    	}
	    }
	    
	    /**
	     * get Group Resource Type
	     * @param pTypeId integer Type ID
	     * @return Group Resource Type enum
	     */
	    public static GroupResourceType getType(int pTypeId) {
			// Returns null for any id other than 2 or 6; isSupportedElement tells the two cases
			// apart.
			return lookup.get(pTypeId);
	    }
	    
	    /**
	     * Get boolean value if Supported element
	     * @param pTypeId element type ID
	     * @return true if supported ot other wise false
	     */
	    public static boolean isSupportedElement(int pTypeId) {
			return lookup.containsKey(pTypeId);
	    }
	}	

	public enum AppGroupResourceType
	{ 
		/**
		 * Ids are fixed numbers, not ordinals: getType(187) gives SERVER and getType(0) gives
		 * null.
		 */
		SRG ("Storage Resource Group", 179),//
		STORAGE_VOLUME("Storage Volume", 194),// 
		SERVER("Server", 187),// 
		FILE_SYSTEM("File System", 3),// 
		DATA_STORE("Data Store", 265),// 
		EXPORT("Export", 12),// 
		VOLUME_GROUP("Volume Group", 248),// 
		VM("Virtual Machine", 172);// 
	    
		private final String label;
		private final int id;
		
		AppGroupResourceType(String pLabel, int pId) {
			this.label = pLabel;
			this.id = pId;
		}
	    
	    @Override
	    public String toString() {
	    	return this.label;
	    }
		
		public int getTypeId() {
			return this.id;
		}
	    
	    private static final Map<Integer, AppGroupResourceType> lookup = new HashMap<Integer, AppGroupResourceType>();

	    static {
	        for (AppGroupResourceType element : EnumSet.allOf(AppGroupResourceType.class)) {
	            lookup.put(element.getTypeId(), element);
	    	}
	    }
	    
	    /**
	     * get Group Resource Type
	     * @param pTypeId integer Type ID
	     * @return Group Resource Type enum
	     */
	    public static AppGroupResourceType getType(int pTypeId) {
			return lookup.get(pTypeId);
	    }
	    
	    /**
	     * Get boolean value if Supported element
	     * @param pTypeId element type ID
	     * @return true if supported ot other wise false
	     */
	    public static boolean isSupportedElement(int pTypeId) {
			return lookup.containsKey(pTypeId);
	    }
	}	
	
	public enum DeptGroupResourceType
	{ 
		APP_GROUP ("Application Group", 179),//
		DEPT_GROUP("Department Group", 179);//
	    
		private final String label;
		private final int id;
		
		DeptGroupResourceType(String pLabel, int pId) {
			this.label = pLabel;
			this.id = pId;
		}
	    
	    @Override
	    public String toString() {
	    	return this.label;
	    }
		
		public int getTypeId() {
			return this.id;
		}
	    
	    private static final Map<Integer, DeptGroupResourceType> lookup = new HashMap<Integer, DeptGroupResourceType>();

	    static {
	        // Both constants share id 179 and EnumSet iterates in declaration order, so DEPT_GROUP
	        // overwrites APP_GROUP in the map and getType(179) returns DEPT_GROUP.
	        for (DeptGroupResourceType element : EnumSet.allOf(DeptGroupResourceType.class)) {
	            lookup.put(element.getTypeId(), element);
	    	}
	    }
	    
	    /**
	     * get Group Resource Type
	     * @param pTypeId integer Type ID
	     * @return Group Resource Type enum
	     */
	    public static DeptGroupResourceType getType(int pTypeId) {
			return lookup.get(pTypeId);
	    }
	    
	    /**
	     * Get boolean value if Supported element
	     * @param pTypeId element type ID
	     * @return true if supported ot other wise false
	     */
	    public static boolean isSupportedElement(int pTypeId) {
			return lookup.containsKey(pTypeId);
	    }
	}	
	
	
	/**
	 * ENUM Disk Type
	 *
	 */
	public enum DiskType
	{
	    /**
	     * The first value is the disk type code and the second is "1" only for SAS_SSD; no
	     * constant uses code "5".
	     */
	    UNKNOWN ("0", "0"),	//
	    FC ("1", "0"),	//
	    NEARLINE_ATA  ("2","0"),
	    SATA ("3", "0"),
	    SAS_SSD ("4", "1"),
	    SAS_HDD ("6", "0"),
	    NEARLINE_SAS ("7", "0"), ;

	    private final String type; 
	    private final String isSSD;

	    DiskType(String pType, String pIsSSD) {
	        this.type = pType;
	        this.isSSD = pIsSSD;
	    }
	    
	    /**
	     * toString gives the code, so concatenating SAS_HDD into a string yields "6".
	     */
	    @Override
	    public String toString() {
	        return this.type;
	    }
	    
	    
	    /**
	     * Get Disk Type
	     * @return disk type
	     */
	    public String getType() {
	        return type;
	    }
	    
	    /**
	     * Get whether SSD or not
	     * @return "1" for SSD type otherwise "0"
	     */
	    public String isSSDType() {
	        return isSSD;
	    }
	}
	
	/**
	 * ENUM Storage Pool (Storage Pool type)
	 *
	 */
	public enum StoragePoolDiskType {
	    /**
	     * The short codes equal the ordinals 0 to 6 but are set explicitly, so reordering the
	     * constants would change ordinal() and leave getType() as it is.
	     */
	    SSD((short)0),
	    EASYTIER_2((short)1),
	    EASYTIER_3((short)2),
	    HDD_15000_Plus((short)3),
	    HDD_10000((short)4),
	    HDD_7200((short)5),
	    UNKNOWN((short)6);

	    private final short type; 

	    private StoragePoolDiskType (short pType) {
	        this.type = pType;
	    }

	    /**
	     * Get Pool Type
	     * @return pool type
	     */
	    public short getType() {
	        return type;
	    }
	}
	
	public enum CopyType {
		/**
		 * No constant uses 0; UNKNOWN is -1 and the others run 1 to 5.
		 */
		UNKNOWN((short)-1),		 
		FLASH_COPY((short)1),
		METRO_MIRROR((short)2),
		GLOBAL_MIRROR((short)3),
		GLOBAL_COPY((short)4),
		MIRROR((short)5);

		private final short type;

		private CopyType(short type) {
			this.type = type;
		}

		public short getType() {
			return this.type;
		}
	}

	public enum CopyRelationship {
		UNAVAILABLE((short)0),
		SOURCE((short)1),
		TARGET((short)2),
		SOURCE_AND_TARGET((short)3),
		NONE((short)4);

		private final short value;

		private CopyRelationship(short value) {
			this.value = value;
		}

		public short getValue(){
			return value;
		}		
		/**
		 * Text form of the short value, for example SOURCE_AND_TARGET gives "3".
		 */
		public String getStringValue() {
			return String.valueOf(value);
		}
	}	
}

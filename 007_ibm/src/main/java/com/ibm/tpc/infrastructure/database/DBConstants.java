/*
 * Holds the shared constants, name-based lookup tables, status-bit helpers and small enums that
 * the database layer uses to turn device-reported values into stored codes and back. The static
 * initializer fills paired forward and "_Reverse" Hashtables through insertPair. getValueFromKey,
 * getKeyFromValue and the two table getters later find a table by its field name through
 * reflection, so each table field must be declared above the static block and its name must match
 * the string callers pass. Operational status lists are packed into a bit value over bits 0 to
 * BITLENGTH, with bit SMISSOURCEBITFLAG as a source marker, and matching helpers unpack them
 * again. The auto-ID column map is built lazily inside the synchronized getAutoIdColumn, and each
 * nested enum fills its own code-to-constant map when it is first used.
 */
package com.ibm.tpc.infrastructure.database;

import com.ibm.tpc.common.api.DeviceStatus;
import com.ibm.tpc.common.api.DeviceStatus_IBMTSDS_DiskDrive;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import com.ibm.tpc.infrastructure.database.tables.TResAlias2memberTable;
import com.ibm.tpc.infrastructure.database.tables.TResAliasTable;
import com.ibm.tpc.infrastructure.database.tables.TResBackendControllerTable;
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

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.BitSet;
import java.util.Collection;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.Vector;

/**
 * The class is final and its only constructor is private, so it is used only through static
 * members and nested types. Its mutable static state is shared by every caller in the JVM: the
 * lookup tables, the public sets and the logger.
 */
public final class DBConstants
{
    /**
     * Private so no instance can be created; every member is reached statically.
     */
    private DBConstants()
    {
    }

    /**
     * Maps a table name, as returned by that table class's getTablename(), to the column info of
     * the table's generated ID column. It stays null until the first getAutoIdColumn call builds
     * it, and both the build and the reads happen inside that synchronized method.
     */
    private static Map<String, ColumnInfo> cAutoIdMap;

    // Default invalid values for table comparing
    public static final int INVALID_INT_VALUE = Integer.MIN_VALUE;
    /**
     * The INVALID_ values are sentinels meaning "no value" when table rows are compared: numeric
     * types use their type's MIN_VALUE and object types use null. For int, short and long,
     * MIN_VALUE is the most negative value of the type, so a real reading equal to it is treated
     * as invalid.
     */
    public static final short INVALID_SHORT_VALUE = Short.MIN_VALUE;
    public static final double INVALID_DOUBLE_VALUE = Double.MIN_VALUE;
    public static final float INVALID_FLOAT_VALUE = Float.MIN_VALUE;
    public static final long INVALID_LONG_VALUE = Long.MIN_VALUE;
    public static final String INVALID_STRING_VALUE = null;
    public static final Timestamp INVALID_TIMESTAMP_VALUE = null;
    public static final byte[] INVALID_BYTE_ARRAY_VALUE = null;
    public static final Date INVALID_DATE_VALUE = null;
    public static final Time INVALID_TIME_VALUE = null;
    public static final Blob INVALID_BLOB_VALUE = null;
    public static final Clob INVALID_CLOB_VALUE = null;
    /**
     * new BigDecimal(double) takes the exact binary value of its argument, so this sentinel holds
     * the full decimal expansion of Double.MIN_VALUE, not a short rounded form. Compare against
     * this same constant rather than against a literal.
     */
    public static final BigDecimal INVALID_BIGDECIMAL_VALUE  = new BigDecimal(Double.MIN_VALUE);

    // Default fill values for tables
    public static final String NULL_STRING_VALUE = "__NULL__";
    /**
     * The NULL_ values fill table fields that have no data: zero for the numeric types, the marker
     * string for text and byte arrays, and millisecond 0 of the epoch for the date and time types.
     */
    public static final int NULL_INT_VALUE = 0;
    public static final short NULL_SHORT_VALUE = 0;
    public static final double NULL_DOUBLE_VALUE = 0;
    public static final float NULL_FLOAT_VALUE = 0;
    public static final long NULL_LONG_VALUE = 0;
    /**
     * Timestamp, Date and Time objects are mutable, and this single instance is shared by every
     * user of the constant. final only fixes the reference, so callers must not call its setters.
     */
    public static final Timestamp NULL_TIMESTAMP_VALUE = new Timestamp( 0 );
    /**
     * getBytes() with no argument encodes with the platform default charset; on an
     * ASCII-compatible charset the marker gives one byte per character. The array is shared and
     * writable, so callers must not change its contents.
     */
    public static final byte[] NULL_BYTE_ARRAY_VALUE = NULL_STRING_VALUE.getBytes();
    public static final Date NULL_DATE_VALUE = new Date( 0 );
    public static final Time NULL_TIME_VALUE = new Time( 0 );
    /**
     * The Clob fill value is null, the same as INVALID_CLOB_VALUE, so for Clob columns a filled
     * value and an invalid one cannot be told apart by value.
     */
    public static final Clob NULL_CLOB_VALUE = null;
    /**
     * Zero with scale 0. BigDecimal.equals also compares scale, so a zero read back with another
     * scale, such as 0.00, is not equals to this constant, though compareTo returns 0.
     */
    public static final BigDecimal NULL_BIGDECIMAL_VALUE = new BigDecimal(0);

    /** No Relation to Invalid_String_Value, used by TPC internals i18n handling */
    public static final String NOT_APPLICABLE = "N/A";

    /**
     * Used by TPC Datastore to mark something not set for any type not just
     * string.
     */
    public static final String NOT_SET = "NOT SET";

    public static final String EMPTY_STRING = "";

    /*
     * Default state for a property that can have more than 1 value signaling
     * nothing set.
     */
    public static final Integer NO_VALUE_SET = -1;

    /**
     * A constant holding the String equivalent of a primitive integer value 0.
     */
    public static final String ZERO_STRING_VALUE = "0";

    // Subsystem types
    public static final String ESS = "ESS";
    /**
     * The subsystem type strings are matched exactly and case-sensitively when isNapiDevice and
     * isVirtualizerSubsystemType test NAPI_LOOKUP and VIRTUALIZER_LOOKUP, so a type reported in
     * another case or spelling is not found.
     */
    public static final String DS6000 = "DS6000";
    public static final String DS8000 = "DS8000";
    public static final String XIV = "XIV";
    public static final String FLASHA9K = "FLASHA9K";
    public static final String SVC = "SVC";
    public static final String DS4000 = "DS4000";
    public static final String DS5000 = "DS5000";
    public static final String HDS = "HDS";
    public static final String EMC = "EMC";
    public static final String EMC_3PS = "EMC Third Party Device";
    public static final String HP = "HP";
    public static final String HP_XP = "XP";
    public static final String FUJITSU = "FUJITSU";
    public static final String SUN = "SUN";
    public static final String NETAPP = "NetApp";
    public static final String STORWIZE = "Storwize V7000";
    public static final String SONAS = "SONAS";
    /**
     * IFS and STORWIZE differ only by the trailing U, and both are members of NAPI_LOOKUP and
     * VIRTUALIZER_LOOKUP, so both answer true in the two membership tests.
     */
    public static final String IFS = "Storwize V7000U";
    public static final String ELASTIC = "ELASTIC";
    /**
     * FLASHV840, FLASHV and FLASH are three different strings. Of the three, only FLASH
     * ("FlashSystem") is added to NAPI_LOOKUP, so isNapiDevice returns true for FLASH and false
     * for the other two.
     */
    public static final String FLASHV840                            = "FLASHV840";
    public static final String FLASHV = "FLASHV";
    public static final String FLASH = "FlashSystem";
    public static final String CLEVERSAFE = "Cloud Object Storage";
    public static final String THIRDPARTY = "ThirdParty";
    public static final String SMIS_102_ARRAY = "SMI-S 1.0.2 Array";
    public static final String SMIS_102_INBAND = "SMI-S 1.0.2 Inband";
    public static final String SMIS_103_ARRAY = "SMI-S 1.0.3 Array";
    public static final String SMIS_103_INBAND = "SMI-S 1.0.3 Inband";
    public static final String SMIS_11_ARRAY = "SMI-S 1.1 Array";
    public static final String SMIS_11_INBAND = "SMI-S 1.1 Inband";
    public static final String UNKNOWN = "Unknown";

    // Switch vendors
    public static final String OUI_CISCO = "Cisco";
    public static final String OUI_MCDATA = "McData";
    public static final String OUI_QLOGIC = "QLogic";
    public static final String OUI_CNT = "Cnt";
    public static final String OUI_BROCADE = "Brocade";
    public static final String OUI_MCDATA2 = "McData2";
    public static final String OUI_IBM = "IBM";

    // RAID levels
    public static final String MIXED = "Mixed";
    /**
     * The RAID level strings are lower case. The DSRAIDLEVEL_Format table yields "raid5", "raid10"
     * and "raid6" in the same spelling as RAID5, RAID10 and RAID6, so its results can be compared
     * with these constants directly.
     */
    public static final String RAID0 = "raid0";
    public static final String RAID1 = "raid1";
    public static final String RAID5 = "raid5";
    public static final String RAID5D = "raid5d";
    public static final String RAID6 = "raid6";
    public static final String RAID6D = "raid6d";
    public static final String RAID10 = "raid10";
    public static final String RAID10D = "raid10d";
    public static final String RAID15 = "raid15";

    /**
     * Holds the same four codes as CKDValuesAsString. In ESS_Format these are the values for 3380,
     * 3390, 3390Extended and CKD, so a change to either form, or to those table entries, must keep
     * all three in step.
     */
    public static final int[] CKDValuesAsArray = new int[]
    { 5, 6, 7, 8 };

    public static final String CKDValuesAsString = "5, 6, 7, 8";

    /**
     * Still works although deprecated. A null or empty type returns false before the set is
     * consulted. Otherwise the answer is an exact membership test on NAPI_LOOKUP: "NetApp" returns
     * true and "netapp" returns false.
     */
    @Deprecated
    public static boolean isNapiDevice( String pSubsystemType )
    {
        if ( pSubsystemType == null || pSubsystemType.isEmpty() )
            return false;

        // NAPI_LOOKUP is always assigned by the time this runs, because the class's static
        // initialization completes before any caller outside the class can reach a static method.
        return NAPI_LOOKUP.contains( pSubsystemType );
    }

    /**
     * This is the maximum bitlength that we use for our operational status i.e.
     * 23.
     * 
     */
    public static final int BITLENGTH = 23;

    /**
     * This is the bitflag we use to always set to indicate this comes from
     * SMIS, i.e. 19
     * 
     */
    public static final int SMISSOURCEBITFLAG = 19;
    /**
     * Storage role flag for a server.
     */
    public static final int SERVER_ROLE_STORAGE = 1 << 0;

    /**
     * Manager role flag for a server.
     */
    public static final int SERVER_ROLE_MANAGER = 1 << 1;

    /*
     * Quorum role flag for a server.
     */
    public static final int SERVER_ROLE_QUORUM = 1 << 2;

    /** NFS Protocol code */
    public static final int PROTOCOL_NFS = 1;

    /** SMB/CIFS Protocol code */
    public static final int PROTOCOL_SMB = 2;
        
    /** The Object (Swift) protocol flag */
    public static final int PROTOCOL_OBJECT_SWIFT = 4;

    public static final String CLEVERSAFE_NODE = "1";

    public static final short OPERATIONAL_STATUS_OK = 4;

    /**
     * FALSE_SHORT and TRUE_SHORT match the codes in the Boolean table, where
     * getValueFromKey("Boolean", "true") returns the string "1". The table gives text, while these
     * constants are shorts.
     */
    public static final short FALSE_SHORT = 0;
    public static final short TRUE_SHORT = 1;

    /**
     * Has the same value as JDBC's Statement.RETURN_GENERATED_KEYS.
     */
    public static final int STATEMENT_RETURNS_GENERATED_KEYS = 1;

    /** One gigabit in bits */
    public static final long Gbit_UNIT = 1000000000L;

    /**
     * getLogger reads this only while no logger has been created. Setting it to false before the
     * first call makes getLogger return null, but once dblogger is set, later changes to this flag
     * have no effect.
     */
    @Deprecated
    public static boolean useLogging = true;

    /**
     * getLogger passes the same logger name as a literal instead of reading this constant, so
     * changing this value does not change the logger that getLogger returns.
     */
    @Deprecated
    public static final String traceLogger = "san.logger.trace.DBTraceLogger";

	//Logging
	private static ILogger dblogger = null;

	/**
	 * This method returns a reference to the current DBTraceLogger
	 * @return
	 */
	public static ILogger getLogger() {
		// With useLogging false and no logger yet stored, the condition fails and null is
		// returned, so callers must allow for a null logger. Once a logger is stored, every later
		// call returns that same object.
		if (dblogger == null && useLogging) {
			dblogger = LogManagerFactory.getTraceLogger("san.logger.trace.DBTraceLogger");
		}		
		return dblogger;
	}

    /**
     * HOSTTYPE_LOOKUP and the other _LOOKUP strings are the exact field names of the tables,
     * because the lookup methods find tables with getDeclaredField. If a table field is renamed
     * without its string, every lookup on that table returns null.
     */
    public static final String HOSTTYPE_LOOKUP = "HostType_Constants";

    /**
     * Looks up a value in the named normalization table.
     * 
     * @param hash the name of the lookup table
     * @param key the key to look up
     * @return the value, or null if the table or key is unknown
     */
    public static String getValueFromKey( String hash, String key )
    {
        String value = null;
        try
        {
            // getDeclaredField reaches the private static table by name, and get reads it; for a
            // static field the argument to get is ignored. A misspelled name throws
            // NoSuchFieldException, which the empty catch swallows, so the method returns null.
            Hashtable ht = (Hashtable) DBConstants.class.getDeclaredField( hash ).get( DBConstants.class );
            // Keys match exactly. insertPair also stored each key in lower case, so ("Boolean",
            // "True") and ("Boolean", "true") both give "1", but "TRUE" gives null. A null key
            // makes Hashtable.get throw, and that also ends in null.
            value = (String) ht.get( key );
        } catch ( Exception e )
        {
        }
        return value;
    }

    /**
     * Looks up a key in the reverse table of the named normalization table.
     * 
     * @param hash the name of the lookup table
     * @param value the value to look up
     * @return the key, or null if the table or value is unknown
     */
    public static String getKeyFromValue( String hash, String value )
    {
        String key = null;
        try
        {
            // Reads the "_Reverse" table, which maps each value to the key most recently inserted
            // for it, in its original case. For example, getKeyFromValue("Operational_Status",
            // "2") returns "operational", not "ok", because the "operational" pair was inserted
            // after the "ok" pair.
            Hashtable ht = (Hashtable) DBConstants.class.getDeclaredField( hash + "_Reverse" ).get( DBConstants.class );
            // Values match exactly; the reverse tables have no lower-case copies. A table with no
            // _Reverse field, or a null value, lands in the catch and returns null.
            key = (String) ht.get( value );
        } catch ( Exception e )
        {
        }
        return key;
    }

    /**
     * Returns a shallow Hashtable clone, so callers can change the copy without touching the
     * shared table. The name must match a declared table field: when the lookup fails, res stays
     * null and the clone call, which is outside the try, throws NullPointerException.
     */
    public static Hashtable getNormalizationHashtable( String hash )
    {
        Hashtable res = null;
        try
        {
            res = (Hashtable) DBConstants.class.getDeclaredField( hash ).get( DBConstants.class );
        } catch ( Exception e )
        {
        }
        return (Hashtable) res.clone();
    }

    /**
     * Reverse counterpart of getNormalizationHashtable, with the same rule that the name must
     * resolve to an existing field. For Operational_Status, the copy maps "2" to "operational".
     */
    public static Hashtable getReverseNormalizationHashtable( String hash )
    {
        Hashtable res = null;
        try
        {
            res = (Hashtable) DBConstants.class.getDeclaredField( hash + "_Reverse" ).get( DBConstants.class );
        } catch ( Exception e )
        {
        }
        return (Hashtable) res.clone();
    }

    // Normalization tables; they are looked up by field name
    private static Hashtable HostType_Constants = new Hashtable();
    /**
     * In each table pair, the forward table maps a reported key, stored under both its original
     * and its lower-case form, to a stored code. The _Reverse table maps each code back to the
     * last key inserted with it.
     */
    private static Hashtable HostType_Constants_Reverse = new Hashtable();
    public static final String NAMEFORMAT_LOOKUP = "Name_Format";
    private static Hashtable Name_Format = new Hashtable();
    private static Hashtable Name_Format_Reverse = new Hashtable();
    public static final String AUTHMETHOD_LOOKUP = "Auth_Method";
    private static Hashtable Auth_Method = new Hashtable();
    private static Hashtable Auth_Method_Reverse = new Hashtable();
    public static final String SMISNAMEFORMAT_LOOKUP = "SMISName_Format";
    private static Hashtable SMISName_Format = new Hashtable();
    private static Hashtable SMISName_Format_Reverse = new Hashtable();
    public static final String HOPSTAT2CONSTATFORSS_LOOKUP = "hOpStat2ConStatForSS";
    /**
     * hOpStat2ConStatForSS has no _Reverse field, so getKeyFromValue and
     * getReverseNormalizationHashtable cannot use it. Each insertPair into it stores the forward
     * entries and then swallows the failed reverse lookup.
     */
    private static final Hashtable hOpStat2ConStatForSS = new Hashtable();
    public static final String PORTTYPES_LOOKUP = "Port_Types";
    private static Hashtable Port_Types = new Hashtable();
    private static Hashtable Port_Types_Reverse = new Hashtable();
    public static final String TRUNKTYPES_LOOKUP = "Trunk_Types";
    private static Hashtable Trunk_Types = new Hashtable();
    private static Hashtable Trunk_Types_Reverse = new Hashtable();
    public static final String TRUNKSTATUS_TO_OPERATIONALSTATUS_LOOKUP = "Trunk_Status_To_Operational_Status";
    /**
     * The values of Trunk_Status_To_Operational_Status are read from Operational_Status during
     * class loading, so they are Operational_Status codes; for example, trunk status "3" gives
     * "6".
     */
    private static Hashtable Trunk_Status_To_Operational_Status = new Hashtable();
    private static Hashtable Trunk_Status_To_Operational_Status_Reverse = new Hashtable();
    public static final String PORTTYPEDATA_LOOKUP = "Port_Data";
    /**
     * Port_Data keys and values are both Port_Types codes. Each maps to itself except "32768" and
     * "32769", which map to "19000" and "19001", the codes of LB_PORT and PL_PORT.
     */
    private static Hashtable Port_Data = new Hashtable();
    private static Hashtable Port_Data_Reverse = new Hashtable();
    public static final String BOOLEAN_LOOKUP = "Boolean";
    /**
     * Inside DBConstants, the simple name Boolean in an expression resolves to this field rather
     * than to java.lang.Boolean, because Java prefers a variable over a type with the same name.
     * Code added to this class must write java.lang.Boolean in full.
     */
    private static Hashtable Boolean = new Hashtable();
    private static Hashtable Boolean_Reverse = new Hashtable();
    public static final String OPERATIONALSTATUS_LOOKUP = "Operational_Status";
    private static Hashtable Operational_Status = new Hashtable();
    private static Hashtable Operational_Status_Reverse = new Hashtable();
    public static final String ENABLEDSTATE_LOOKUP = "Enabled_State";
    private static Hashtable Enabled_State = new Hashtable();
    private static Hashtable Enabled_State_Reverse = new Hashtable();
    public static final String ZONETYPE_LOOKUP = "Zone_Type";
    private static Hashtable Zone_Type = new Hashtable();
    private static Hashtable Zone_Type_Reverse = new Hashtable();
    public static final String ZONEVENDORTYPE_LOOKUP = "Zone_Vendor_Type";
    private static Hashtable Zone_Vendor_Type = new Hashtable();
    private static Hashtable Zone_Vendor_Type_Reverse = new Hashtable();
    public static final String ZONEVENDORSUBTYPE_LOOKUP = "Zone_Vendor_Sub_Type";
    private static Hashtable Zone_Vendor_Sub_Type = new Hashtable();
    private static Hashtable Zone_Vendor_Sub_Type_Reverse = new Hashtable();
    public static final String ZONEMEMBERTYPE_LOOKUP = "Zone_Member_Type";
    private static Hashtable Zone_Member_Type = new Hashtable();
    private static Hashtable Zone_Member_Type_Reverse = new Hashtable();
    public static final String ZONEMEMBERVENDORYTYPE_LOOKUP = "Zone_Member_Vendor_Type";
    private static Hashtable Zone_Member_Vendor_Type = new Hashtable();
    private static Hashtable Zone_Member_Vendor_Type_Reverse = new Hashtable();
    public static final String SANZONECAPABILITIES_LOOKUP = "SAN_Zone_Capabilities";
    private static Hashtable SAN_Zone_Capabilities = new Hashtable();
    private static Hashtable SAN_Zone_Capabilities_Reverse = new Hashtable();
    public static final String BLADETYPES_LOOKUP = "Blade_Type";
    private static Hashtable Blade_Type = new Hashtable();
    private static Hashtable Blade_Type_Reverse = new Hashtable();
    public static final String BLADESTATUS_LOOKUP = "Blade_Status";
    private static Hashtable Blade_Status = new Hashtable();
    private static Hashtable Blate_Status_Reverse = new Hashtable();
    public static final String BLADESTATUSOP2CONSTATUS_LOOKUP = "Blade_Consolidated_Status";
    private static Hashtable Blade_Consolidated_Status = new Hashtable();
    private static Hashtable Blade_Consolidated_Status_Reverse = new Hashtable();
    @Deprecated
    public static final String PESCSITYPE_LOOKUP = "PE_SCSI_Type";
    @Deprecated
    private static Hashtable PE_SCSI_Type = new Hashtable();
    @Deprecated
    private static Hashtable PE_SCSI_Type_Reverse = new Hashtable();
    public static final String OSTYPE_LOOKUP = "OS_Type";
    private static Hashtable OS_Type = new Hashtable();
    private static Hashtable OS_Type_Reverse = new Hashtable();
    public static final String OSNAMETYPE_LOOKUP = "OS_Name_Type";
    private static Hashtable OS_Name_Type = new Hashtable();
    private static Hashtable OS_Name_Type_Reverse = new Hashtable();
    public static final String NODETYPE_LOOKUP = "Node_Type";
    private static Hashtable Node_Type = new Hashtable();
    private static Hashtable Node_Type_Reverse = new Hashtable();
    public static final String NODESCSISUPPORT_LOOKUP = "Node_SCSI_Support";
    private static Hashtable Node_SCSI_Support = new Hashtable();
    private static Hashtable Node_SCSI_Support_Reverse = new Hashtable();
    public static final String IPADDRESSTYPE_LOOKUP = "IP_Address_Type";
    private static Hashtable IP_Address_Type = new Hashtable();
    private static Hashtable IP_Address_Type_Reverse = new Hashtable();
    public static final String OPERATIONAL2CONSOLIDATEDSTATUS_LOOKUP = "Operational2ConsolidatedStatus";
    private static Hashtable Operational2ConsolidatedStatus = new Hashtable();
    private static Hashtable Operational2ConsolidatedStatus_Reverse = new Hashtable();
    public static final String VDISKTYPE_LOOKUP = "Vdisk_Type";
    private static Hashtable Vdisk_Type = new Hashtable();
    private static Hashtable Vdisk_Type_Reverse = new Hashtable();
    public static final String ESSFORMAT_LOOKUP = "ESS_Format";
    private static Hashtable ESS_Format = new Hashtable();
    private static Hashtable ESS_Format_Reverse = new Hashtable();
    public static final String DSRAIDLEVELFORMAT_LOOKUP = "DSRAIDLEVEL_Format";
    private static Hashtable DSRAIDLEVEL_Format = new Hashtable();
    private static Hashtable DSRAIDLEVEL_Format_Reverse = new Hashtable();
    public static final String DSRAIDLEVELNUMBERFORMAT_LOOKUP = "DSRAIDLEVELNUMBER_Format";
    private static Hashtable DSRAIDLEVELNUMBER_Format = new Hashtable();
    private static Hashtable DSRAIDLEVELNUMBER_Format_Reverse = new Hashtable();
    public static final String DSFORMAT_LOOKUP = "DS_Format";
    private static Hashtable DS_Format = new Hashtable();
    private static Hashtable DS_Format_Reverse = new Hashtable();
    /**
     * EXTENTTYPE_LOOKUP names the same table as ESSFORMAT_LOOKUP and has no table field of its
     * own, so extent-type lookups read and return ESS_Format entries.
     */
    public static final String EXTENTTYPE_LOOKUP = "ESS_Format";
    public static final String FABRICSTATUS_LOOKUP = "Fabric_Status";
    private static Hashtable Fabric_Status = new Hashtable();
    private static Hashtable Fabric_Status_Reverse = new Hashtable();
    public static final String CIMENABLEDLOGICALELEMENTOP2CON_LOOKUP = "CIM_ELE_OP2CON_Status";
    private static Hashtable CIM_ELE_OP2CON_Status = new Hashtable();
    private static Hashtable CIM_ELE_OP2CON_Status_Reverse = new Hashtable();
    public static final String TAPEMEDIATYPESUPPORTED_LOOKUP = "TAPE_MEDIA_TYPE_SUPPORTED";
    private static Hashtable TAPE_MEDIA_TYPE_SUPPORTED = new Hashtable();
    private static Hashtable TAPE_MEDIA_TYPE_SUPPORTED_Reverse = new Hashtable();
    public static final String SVCMDISKMODE_LOOKUP = "SVC_MDisk_Mode_Status";
    private static Hashtable SVC_MDisk_Mode_Status = new Hashtable();
    private static Hashtable SVC_MDisk_Mode_Status_Reverse = new Hashtable();

    /**
     * This set is public, non-final and modifiable. The static block adds four types to it, and
     * any code holding the reference can add or remove entries, which changes the result of
     * isVirtualizerSubsystemType for every caller.
     */
    public static HashSet<String> VIRTUALIZER_LOOKUP = new HashSet<String>();
    /**
     * final only fixes the reference. Java requires the static block to assign it exactly once,
     * and the HashSet it receives can still be modified.
     */
    public static final Set<String> NAPI_LOOKUP;

    public static String PHYSICAL_VOLUME_FLAG_SPARE = "8";

    /**
     * These four strings are the outputs of the Operational2ConsolidatedStatus and
     * hOpStat2ConStatForSS tables. For example, status "5" maps to "2" (CONSOLIDATED_STATUS_ERROR)
     * in both tables, and status "0" maps to "-1" (CONSOLIDATED_STATUS_UNKNOWN).
     */
    public static final String CONSOLIDATED_STATUS_OK = "0";
    public static final String CONSOLIDATED_STATUS_WARNING = "1";
    public static final String CONSOLIDATED_STATUS_ERROR = "2";
    public static final String CONSOLIDATED_STATUS_UNKNOWN = "-1";

    /**
     * The five VDISK_TYPE codes equal the Vdisk_Type table values; for example,
     * getValueFromKey("Vdisk_Type", "striped") returns "1", the same as VDISK_TYPE_STRIPED.
     */
    public static final String VDISK_TYPE_SEQUENTIAL = "0";
    public static final String VDISK_TYPE_STRIPED = "1";
    public static final String VDISK_TYPE_ROUTER = "2";
    public static final String VDISK_TYPE_IMAGE = "3";
    public static final String VDISK_TYPE_MANY = "4";

    /**
     * The four MountMode fields are plain mutable ints that get -1, 0, 1 and 2 only at the end of
     * the static block. Code that read them earlier during class initialization would see 0.
     */
    public static int MountModeUnknown;
    public static int MountModeInternal;
    public static int MountModeReadOnly;
    public static int MountModeReadWrite;

    // Long task column names
    public static final String TASK_ID = "TASK_ID";
    /**
     * Column names of the long-task table. The task status column is named "STATUS", not
     * "TASK_STATUS".
     */
    public static final String TASK_TYPE = "TASK_TYPE";
    public static final String TASK_STATUS = "STATUS";
    public static final String ACK = "ACK";
    public static final String ACK_USER = "ACK_USER";
    public static final String DESCRIPTION_KEY = "DESCRIPTION_KEY";
    public static final String DESCRIPTION_PARAMS = "DESCRIPTION_PARAMS";
    public static final String STEP_KEY = "STEP_KEY";
    public static final String STEP_PARAMS = "STEP_PARAMS";
    public static final String MESSAGE_KEY = "MESSAGE_KEY";
    public static final String MESSAGE_PARAMS = "MESSAGE_PARAMS";
    public static final String CURRENT_STEP = "CURRENT_STEP";
    public static final String LAST_SUCCESSFUL_STEP = "LAST_SUCCESSFUL_STEP";
    public static final String START_TS = "START_TS";
    public static final String END_TS = "END_TS";
    public static final String ROLE_VISIBLE = "ROLE_VISIBLE";
    public static final String TASK_ID_PREFIX = "LONG_TASK_";

    /**
     * Runs once at class load. Static initializers and field initializers run in text order, so
     * every table declared above already exists here. If the table declarations were moved below
     * this block, each insert would hit a null field, be silently swallowed, and then be replaced
     * by an empty table.
     */
    static
    {
        // HostType codes run from 0 to 22, plus a second series from 32768 upward. For example,
        // "AIX" is stored under both "AIX" and "aix" with "9", and the reverse table maps "9" back
        // to "AIX".
        insertPair( "HostType_Constants", "Unknown", "0" );
        insertPair( "HostType_Constants", "Other", "1" );
        insertPair( "HostType_Constants", "Standard", "2" );
        insertPair( "HostType_Constants", "Solaris", "3" );
        insertPair( "HostType_Constants", "HPUX", "4" );
        insertPair( "HostType_Constants", "OpenVMS", "5" );
        insertPair( "HostType_Constants", "Tru64", "6" );
        insertPair( "HostType_Constants", "Netware", "7" );
        insertPair( "HostType_Constants", "Sequent", "8" );
        insertPair( "HostType_Constants", "AIX", "9" );
        insertPair( "HostType_Constants", "DGUX", "10" );
        insertPair( "HostType_Constants", "Dynix", "11" );
        insertPair( "HostType_Constants", "Irix", "12" );
        insertPair( "HostType_Constants", "Cisco iSCSI Storage Router", "13" );
        insertPair( "HostType_Constants", "Linux", "14" );
        insertPair( "HostType_Constants", "Microsoft Windows", "15" );
        insertPair( "HostType_Constants", "OS400", "16" );
        insertPair( "HostType_Constants", "TRESPASS", "17" );
        insertPair( "HostType_Constants", "HI-UX", "18" );
        insertPair( "HostType_Constants", "GENERIC", "19" );
        insertPair( "HostType_Constants", "TPGS", "20" );
        insertPair( "HostType_Constants", "Xen", "21" );
        insertPair( "HostType_Constants", "Hyper-V", "22" );
        insertPair( "HostType_Constants", "AMD - Linux RHEL", "32768" );
        insertPair( "HostType_Constants", "AMD - Linux Suse", "32769" );
        insertPair( "HostType_Constants", "Apple - OSX", "32770" );
        insertPair( "HostType_Constants", "Fujitsu - Solaris", "32771" );
        insertPair( "HostType_Constants", "Intel - Linux Desktop", "32772" );
        insertPair( "HostType_Constants", "Intel - Linux Red Flag", "32773" );
        insertPair( "HostType_Constants", "Intel - Linux Suse", "32774" );
        insertPair( "HostType_Constants", "IBM SAN Volume Controller", "32775" );
        insertPair( "HostType_Constants", "IBM SAN File System AIX", "32776" );
        insertPair( "HostType_Constants", "IBM SAN File System Linux", "32777" );
        insertPair( "HostType_Constants", "VMWare", "32778" );
        insertPair( "HostType_Constants", "Intel - Windows 2000", "32779" );
        insertPair( "HostType_Constants", "IBM iSeries - iLinux", "32780" );
        insertPair( "HostType_Constants", "IBM pSeries - pLinux", "32781" );
        insertPair( "HostType_Constants", "IBM zSeries - zLinux", "32782" );
        insertPair( "HostType_Constants", "Solaris 2.5.1", "32783" );
        insertPair( "HostType_Constants", "Sun MPXIO", "32784" );
        insertPair( "HostType_Constants", "Intel - Windows 2008", "32785" );
        insertPair( "HostType_Constants", "IBM N series Gateway", "32786" );
        insertPair( "HostType_Constants", "Intel - Windows 2012", "32787" );
        insertPair( "Name_Format", "other", "0" );
        insertPair( "Name_Format", "FC_WWN", "1" );
        insertPair( "Name_Format", "iSCSI", "2" );
        insertPair( "Name_Format", "SMIS", "3" );
        insertPair( "Name_Format", "Shared_iSCSI", "4" );
        insertPair( "Auth_Method", "none", "0" );
        insertPair( "Auth_Method", "chap", "1" );
        insertPair( "SMISName_Format", "other", "0" );
        insertPair( "SMISName_Format", "ip", "1" );
        insertPair( "SMISName_Format", "dial", "2" );
        insertPair( "SMISName_Format", "hid", "3" );
        insertPair( "SMISName_Format", "nwa", "4" );
        insertPair( "SMISName_Format", "hwa", "5" );
        insertPair( "SMISName_Format", "x25", "6" );
        insertPair( "SMISName_Format", "isdn", "7" );
        insertPair( "SMISName_Format", "ipx", "8" );
        insertPair( "SMISName_Format", "dcc", "9" );
        insertPair( "SMISName_Format", "icd", "10" );
        insertPair( "SMISName_Format", "e.164", "11" );
        insertPair( "SMISName_Format", "sna", "12" );
        insertPair( "SMISName_Format", "oid/osi", "13" );
        insertPair( "SMISName_Format", "wwn", "14" );
        insertPair( "SMISName_Format", "naa", "15" );
        // Two keys share "16". Both map forward to "16", but the reverse table keeps "vnpsn"
        // because it was inserted later.
        insertPair( "SMISName_Format", "Vendor Name Product Serial Number", "16" );
        insertPair( "SMISName_Format", "vnpsn", "16" );
        // "Unknown", "UNDEFINED" and "not_present" all map to "0", each also under its lower-case
        // form. The reverse table maps "0" to "not_present", the last of the three.
        insertPair( "Port_Types", "Unknown", "0" );
        insertPair( "Port_Types", "UNDEFINED", "0" );
        insertPair( "Port_Types", "not_present", "0" );
        insertPair( "Port_Types", "Other", "1" );
        insertPair( "Port_Types", "N_PORT", "10" );
        insertPair( "Port_Types", "NL_PORT", "11" );
        insertPair( "Port_Types", "F/NL_PORT", "12" );
        insertPair( "Port_Types", "Nx_PORT", "13" );
        insertPair( "Port_Types", "E_PORT", "14" );
        insertPair( "Port_Types", "F_PORT", "15" );
        insertPair( "Port_Types", "FL_PORT", "16" );
        insertPair( "Port_Types", "B_PORT", "17" );
        insertPair( "Port_Types", "G_PORT", "18" );
        // Port_Types codes are not listed in numeric order. Lookups are hash-based, so the order
        // only decides which key the reverse table keeps when a code repeats.
        insertPair( "Port_Types", "LT_PORT", "18000" );
        insertPair( "Port_Types", "TE_PORT", "18001" );
        insertPair( "Port_Types", "FV_PORT", "18006" );
        insertPair( "Port_Types", "NV_PORT", "18007" );
        insertPair( "Port_Types", "Auto", "17001" );
        insertPair( "Port_Types", "FX_PORT", "6" );
        insertPair( "Port_Types", "SD_PORT", "17002" );
        insertPair( "Port_Types", "TL_PORT", "17016" );
        insertPair( "Port_Types", "TH_PORT", "16001" );
        insertPair( "Port_Types", "TF_PORT", "16002" );
        insertPair( "Port_Types", "LB_PORT", "19000" );
        insertPair( "Port_Types", "PL_PORT", "19001" );
        insertPair( "Port_Types", "NP_PORT", "22222" );
        insertPair( "Port_Types", "CISCO_TF_PORT", "22223" );
        insertPair( "Port_Types", "TNP_PORT", "22224" );
        insertPair( "Trunk_Types", "ISL_TRUNK", "0" );
        insertPair( "Trunk_Types", "ICL_TRUNK_BROCADE", "1" );
        insertPair( "Trunk_Types", "F_PORT_TRUNK_TO_NPV_SWITCH", "2" );
        insertPair( "Trunk_Types", "F_PORT_TRUNK_TO_HBA_BROCADE", "3" );
        insertPair( "Trunk_Types", "ISL_TRUNK_MULT_VFABRICS_CISCO", "4" );
        insertPair( "Trunk_Types", "F_PORT_TRUNK_MULT_VFABRICS_CISCO", "5" );
        insertPair( "Trunk_Types", "ISL", "6" );
        insertPair( "Trunk_Types", "PORT_TRUNK_CISCO_UNKNOWN_TYPE", "7" );
        insertPair( "Trunk_Types", "NPV Link", "8" );
        // Port_Data keys are digit strings, so insertPair's lower-case copy is the same key and
        // each pair is stored as a single forward entry.
        insertPair( "Port_Data", "0", "0" );
        insertPair( "Port_Data", "1", "1" );
        insertPair( "Port_Data", "10", "10" );
        insertPair( "Port_Data", "11", "11" );
        insertPair( "Port_Data", "12", "12" );
        insertPair( "Port_Data", "13", "13" );
        insertPair( "Port_Data", "14", "14" );
        insertPair( "Port_Data", "15", "15" );
        insertPair( "Port_Data", "16", "16" );
        insertPair( "Port_Data", "17", "17" );
        insertPair( "Port_Data", "18", "18" );
        insertPair( "Port_Data", "18000", "18000" );
        insertPair( "Port_Data", "18001", "18001" );
        insertPair( "Port_Data", "18006", "18006" );
        insertPair( "Port_Data", "18007", "18007" );
        insertPair( "Port_Data", "17001", "17001" );
        insertPair( "Port_Data", "6", "6" );
        insertPair( "Port_Data", "17002", "17002" );
        insertPair( "Port_Data", "17016", "17016" );
        insertPair( "Port_Data", "16001", "16001" );
        insertPair( "Port_Data", "16002", "16002" );
        // Two port codes are remapped: "32768" gives "19000" and "32769" gives "19001". The
        // reverse table maps "19000" back to "32768".
        insertPair( "Port_Data", "32768", "19000" );
        insertPair( "Port_Data", "32769", "19001" );
        insertPair( "Port_Data", "22222", "22222" );
        insertPair( "Boolean", "True", "1" );
        insertPair( "Boolean", "False", "0" );
        // Operational status codes run from 0 to 23, the same span as bits 0 to BITLENGTH in the
        // packed form that convertOperationalstatusArrayToBitValue builds.
        insertPair( "Operational_Status", "unknown", "0" );
        insertPair( "Operational_Status", "other", "1" );
        insertPair( "Operational_Status", "ok", "2" );
        insertPair( "Operational_Status", "operational", "2" );
        insertPair( "Operational_Status", "degraded", "3" );
        insertPair( "Operational_Status", "stressed", "4" );
        insertPair( "Operational_Status", "predictive failure", "5" );
        insertPair( "Operational_Status", "error", "6" );
        insertPair( "Operational_Status", "non-recoverable error", "7" );
        insertPair( "Operational_Status", "starting", "8" );
        insertPair( "Operational_Status", "stopping", "9" );
        insertPair( "Operational_Status", "stopped", "10" );
        insertPair( "Operational_Status", "in service", "11" );
        insertPair( "Operational_Status", "no contact", "12" );
        insertPair( "Operational_Status", "lost communication", "13" );
        insertPair( "Operational_Status", "aborted", "14" );
        insertPair( "Operational_Status", "dormant", "15" );
        insertPair( "Operational_Status", "supporting entity in error", "16" );
        insertPair( "Operational_Status", "completed", "17" );
        insertPair( "Operational_Status", "power mode", "18" );
        insertPair( "Operational_Status", "Configuration Error", "19" );
        insertPair( "Operational_Status", "cpsoutofsync", "20" );
        insertPair( "Operational_Status", "cpfailed", "21" );
        insertPair( "Operational_Status", "cpsfailed", "22" );
        insertPair( "Operational_Status", "errdisabled", "23" );
        // Enabled_State uses -1 for unknown and has no code 0.
        insertPair( "Enabled_State", "unknown", "-1" );
        insertPair( "Enabled_State", "enabled", "1" );
        insertPair( "Enabled_State", "disabled", "2" );
        insertPair( "Enabled_State", "enabled_but_offline", "3" );
        // These entries call getValueFromKey on Operational_Status, so they must stay after the
        // Operational_Status inserts. If they came first, getValueFromKey would return null, and
        // Hashtable.put with a null value would throw inside insertPair, which swallows the
        // exception and drops the entry.
        insertPair( "Trunk_Status_To_Operational_Status", "0", getValueFromKey( "Operational_Status", "unknown" ) );
        insertPair( "Trunk_Status_To_Operational_Status", "1", getValueFromKey( "Operational_Status", "other" ) );
        insertPair( "Trunk_Status_To_Operational_Status", "2", getValueFromKey( "Operational_Status", "ok" ) );
        // Resolves to getValueFromKey("Operational_Status", "error"), which is "6".
        insertPair( "Trunk_Status_To_Operational_Status", "3", getValueFromKey( "Operational_Status", "error" ) );
        // DSRAIDLEVEL_Format maps codes to names, the opposite direction of most tables, so the
        // names end up in its reverse table. For example, getKeyFromValue("DSRAIDLEVEL_Format",
        // "raid5") returns "4".
        insertPair( "DSRAIDLEVEL_Format", "0", "not applicable" );
        insertPair( "DSRAIDLEVEL_Format", "1", "unknown" );
        insertPair( "DSRAIDLEVEL_Format", "2", "undefined" );
        insertPair( "DSRAIDLEVEL_Format", "3", "JBOD" );
        insertPair( "DSRAIDLEVEL_Format", "4", "raid5" );
        insertPair( "DSRAIDLEVEL_Format", "5", "raid10" );
        insertPair( "DSRAIDLEVEL_Format", "6", "raid6" );
        // DSRAIDLEVELNUMBER_Format gives a number for the same codes: "4" to "5", "5" to "10", "6"
        // to "6", and "0" for codes "0" to "3". Its reverse table maps "0" to "3", the last such
        // key.
        insertPair( "DSRAIDLEVELNUMBER_Format", "0", "0" );
        insertPair( "DSRAIDLEVELNUMBER_Format", "1", "0" );
        insertPair( "DSRAIDLEVELNUMBER_Format", "2", "0" );
        insertPair( "DSRAIDLEVELNUMBER_Format", "3", "0" );
        insertPair( "DSRAIDLEVELNUMBER_Format", "4", "5" );
        insertPair( "DSRAIDLEVELNUMBER_Format", "5", "10" );
        insertPair( "DSRAIDLEVELNUMBER_Format", "6", "6" );
        insertPair( "Zone_Type", "soft zone", "1" );
        insertPair( "Zone_Type", "hard zone", "2" );
        insertPair( "Zone_Type", "none", "3" );
        insertPair( "Zone_Vendor_Type", "ZONETYPE_UKNOWN", "0" );
        insertPair( "Zone_Vendor_Type", "ZONETYPE_STD", "1" );
        insertPair( "Zone_Vendor_Type", "ZONETYPE_QL", "2" );
        insertPair( "Zone_Vendor_Type", "ZONETYPE_FA", "3" );
        insertPair( "Zone_Vendor_Type", "ZONETYPE_PRO", "4" );
        insertPair( "Zone_Vendor_Sub_Type", "Unknown", "0" );
        insertPair( "Zone_Vendor_Sub_Type", "ZONE_PROTOCOL_MIN", "1" );
        insertPair( "Zone_Vendor_Sub_Type", "ZONE_PROTOCOL_IP", "2" );
        insertPair( "Zone_Vendor_Sub_Type", "ZONE_PROTOCOL_FCP", "3" );
        insertPair( "Zone_Vendor_Sub_Type", "ZONE_PROTOCOL_VI", "4" );
        insertPair( "Zone_Vendor_Sub_Type", "ZONE_PROTOCOL_MAX", "5" );
        insertPair( "Zone_Member_Type", "unknown", "10" );
        insertPair( "Zone_Member_Type", "portwwn", "11" );
        insertPair( "Zone_Member_Type", "domainport", "12" );
        insertPair( "Zone_Member_Type", "fcid", "13" );
        insertPair( "Zone_Member_Type", "nodewwn", "14" );
        insertPair( "Zone_Member_Type", "quickloop", "15" );
        insertPair( "Zone_Member_Type", "fabricwwn", "16" );
        insertPair( "Zone_Member_Type", "ip", "17" );
        insertPair( "Zone_Member_Type", "interfaceswitchwwn", "18" );
        insertPair( "Zone_Member_Type", "interfacedomainid", "19" );
        insertPair( "Zone_Member_Type", "wwnlun", "20" );
        insertPair( "Zone_Member_Type", "fcidlun", "21" );
        insertPair( "Zone_Member_Type", "symbolicnodename", "23" );
        insertPair( "Zone_Member_Type", "fcAddr", "24" );
        insertPair( "Zone_Member_Type", "intf", "25" );
        insertPair( "Zone_Member_Type", "fwwn", "26" );
        insertPair( "Zone_Member_Type", "systemNode", "27" );
        insertPair( "Zone_Member_Type", "domainintf", "28" );
        insertPair( "Zone_Member_Type", "ipAddr", "29" );
        insertPair( "Zone_Member_Type", "ipAddrV6", "30" );
        insertPair( "Zone_Member_Type", "deviceAlias", "31" );
        // These numeric keys map other member-type codes onto the named codes above; for example,
        // "2" gives "11" like "portwwn". Because they are inserted after the names, the reverse
        // table maps "10" to "0", "11" to "2" and "12" to "108" instead of to the names.
        insertPair( "Zone_Member_Type", "0", "10" );
        insertPair( "Zone_Member_Type", "2", "11" );
        insertPair( "Zone_Member_Type", "4", "12" );
        insertPair( "Zone_Member_Type", "3", "13" );
        insertPair( "Zone_Member_Type", "5", "14" );
        insertPair( "Zone_Member_Type", "104", "16" );
        insertPair( "Zone_Member_Type", "105", "18" );
        insertPair( "Zone_Member_Type", "108", "12" );
        insertPair( "Zone_Member_Vendor_Type", "Unknown", "10" );
        insertPair( "Zone_Member_Vendor_Type", "ZONE_MEMBER_NONE", "11" );
        insertPair( "Zone_Member_Vendor_Type", "ZONE_MEMBER_LUN", "12" );
        insertPair( "Zone_Member_Vendor_Type", "ZONE_MEMBER_ALPA", "13" );
        insertPair( "Zone_Member_Vendor_Type", "ZONE_MEMBER_FAHOST", "14" );
        insertPair( "SAN_Zone_Capabilities", "unknown", "0" );
        insertPair( "SAN_Zone_Capabilities", "hard only", "1" );
        insertPair( "SAN_Zone_Capabilities", "soft only", "2" );
        insertPair( "SAN_Zone_Capabilities", "hard and soft", "3" );
        insertPair( "Blade_Type", "UNKNOWN", "0" );
        insertPair( "Blade_Type", "FC Port Blade", "1" );
        insertPair( "Blade_Type", "Core Blade", "2" );
        insertPair( "Blade_Type", "CP Blade", "3" );
        insertPair( "Blade_Type", "Application Blade", "4" );
        // OS_Type and OS_Name_Type share their keys: OS_Type gives a number and OS_Name_Type gives
        // a display name. The name for code 5 is found with getKeyFromValue("OS_Type", "5"), which
        // returns "STG7505L", followed by getValueFromKey("OS_Name_Type", "STG7505L"), which
        // returns "Windows".
        insertPair( "OS_Type", "STG7500L", "0" );
        insertPair( "OS_Type", "STG7501L", "1" );
        insertPair( "OS_Type", "STG7502L", "2" );
        insertPair( "OS_Type", "STG7503L", "3" );
        insertPair( "OS_Type", "STG7504L", "4" );
        insertPair( "OS_Type", "STG7505L", "5" );
        insertPair( "OS_Type", "STG7506L", "6" );
        insertPair( "OS_Type", "STG7507L", "7" );
        insertPair( "OS_Type", "STG7508L", "8" );
        insertPair( "OS_Type", "STG7509L", "9" );
        insertPair( "OS_Type", "STG7510L", "10" );
        insertPair( "OS_Type", "STG7511L", "11" );
        insertPair( "OS_Type", "STG7512L", "12" );
        insertPair( "OS_Type", "STG7513L", "13" );
        insertPair( "OS_Type", "STG7514L", "14" );
        insertPair( "OS_Type", "STG7515L", "15" );
        insertPair( "OS_Type", "STG7516L", "16" );
        insertPair( "OS_Type", "STG7517L", "17" );
        insertPair( "OS_Type", "STG7518L", "18" );
        insertPair( "OS_Type", "STG7519L", "19" );
        insertPair( "OS_Type", "STG7520L", "20" );
        insertPair( "OS_Type", "STG7521L", "21" );
        insertPair( "OS_Type", "STG7522L", "22" );
        // From here on the codes are not contiguous. For example, nothing maps to 29 through 33,
        // so a reverse lookup for such a code returns null.
        insertPair( "OS_Type", "STG7527L", "23" );
        insertPair( "OS_Type", "DBG0366L", "24" );
        insertPair( "OS_Type", "STG7564L", "25" );
        insertPair( "OS_Type", "STG7565L", "26" );
        insertPair( "OS_Type", "STG7566L", "27" );
        insertPair( "OS_Type", "STG1046L", "28" );
        insertPair( "OS_Type", "STG9202L", "34" );
        insertPair( "OS_Type", "STG7587L", "45" );
        insertPair( "OS_Type", "STG9711L", "52" );
        insertPair( "OS_Type", "STG9716L", "53" );
        insertPair( "OS_Type", "STG9717L", "54" );
        insertPair( "OS_Type", "STG9718L", "55" );
        insertPair( "OS_Type", "STG9719L", "57" );
        insertPair( "OS_Type", "STG9722L", "58" );
        insertPair( "OS_Type", "STG9723L", "59" );
        insertPair( "OS_Type", "STG9724L", "60" );
        insertPair( "OS_Type", "STG9725L", "61" );
        insertPair( "OS_Name_Type", "STG7500L", "Unknown" );
        insertPair( "OS_Name_Type", "STG7501L", "Linux" );
        insertPair( "OS_Name_Type", "STG7502L", "AIX" );
        insertPair( "OS_Name_Type", "STG7503L", "HP-UX" );
        insertPair( "OS_Name_Type", "STG7504L", "Windows NT" );
        insertPair( "OS_Name_Type", "STG7505L", "Windows" );
        insertPair( "OS_Name_Type", "STG7506L", "Solaris" );
        insertPair( "OS_Name_Type", "STG7507L", "HP-UX 10.x" );
        insertPair( "OS_Name_Type", "STG7508L", "NetWare" );
        insertPair( "OS_Name_Type", "STG7509L", "Other NAS" );
        insertPair( "OS_Name_Type", "STG7510L", "NetApp Data ONTAP" );
        insertPair( "OS_Name_Type", "STG7511L", "EMC Symmetrix" );
        insertPair( "OS_Name_Type", "STG7512L", "IBM ESS" );
        insertPair( "OS_Name_Type", "STG7513L", "COMPAQ HS" );
        insertPair( "OS_Name_Type", "STG7514L", "HITACHI HDS" );
        insertPair( "OS_Name_Type", "STG7515L", "IBM FASt-T" );
        insertPair( "OS_Name_Type", "STG7516L", "LSI MetaStor" );
        insertPair( "OS_Name_Type", "STG7517L", "SUN T3" );
        insertPair( "OS_Name_Type", "STG7518L", "HP StorageWorks" );
        insertPair( "OS_Name_Type", "STG7519L", "StorageTek" );
        insertPair( "OS_Name_Type", "STG7520L", "MSCS Virtual Server" );
        insertPair( "OS_Name_Type", "STG7521L", "IBM SAN Volume Controller Cluster" );
        insertPair( "OS_Name_Type", "STG7522L", "Cluster" );
        insertPair( "OS_Name_Type", "STG7527L", "IBM SAN.FS Cluster" );
        insertPair( "OS_Name_Type", "DBG0366L", "RDBMS Host" );
        insertPair( "OS_Name_Type", "STG7564L", "IBM DS8000" );
        insertPair( "OS_Name_Type", "STG7565L", "Other Subsystem" );
        insertPair( "OS_Name_Type", "STG7566L", "IBM DS6000" );
        insertPair( "OS_Name_Type", "STG1046L", "VMware ESX" );
        insertPair( "OS_Name_Type", "STG9202L", "HACMP Cluster Resource Group" );
        insertPair( "OS_Name_Type", "STG7587L", "EMC VMAX" );
        insertPair( "OS_Name_Type", "STG9711L", "VMware Cluster" );
        insertPair( "OS_Name_Type", "STG9716L", "Hitachi HDS VSP" );
        insertPair( "OS_Name_Type", "STG9718L", "Spectrum Accelerate" );
        insertPair( "OS_Name_Type", "STG9719L", "Cleversafe" );
        insertPair( "OS_Name_Type", "STG9722L", "FlashSystem A9000" );
        insertPair( "OS_Name_Type", "STG9723L", "EMC VNX" );
        insertPair( "OS_Name_Type", "STG9724L", "EMC VNXe" );
        insertPair( "OS_Name_Type", "STG9725L", "MainFrame" );
        insertPair( "OS_Name_Type", "STG9210L", "XIV Nextra" );
        // "Unknown" and "Undefined" share "1", so the reverse table maps "1" to "Undefined".
        insertPair( "Node_Type", "Unknown", "1" );
        insertPair( "Node_Type", "Undefined", "1" );
        insertPair( "Node_Type", "Other", "2" );
        insertPair( "Node_Type", "Gateway", "3" );
        insertPair( "Node_Type", "Converter", "4" );
        insertPair( "Node_Type", "Hub", "5" );
        insertPair( "Node_Type", "HBA", "6" );
        insertPair( "Node_Type", "Switch", "7" );
        insertPair( "Node_Type", "Storage Device", "8" );
        insertPair( "Node_Type", "Host", "9" );
        insertPair( "Node_Type", "Storage Subsystem", "10" );
        insertPair( "Node_Type", "Module", "11" );
        insertPair( "Node_Type", "Storage Driver", "12" );
        insertPair( "Node_Type", "Storage Acess Device", "13" );
        insertPair( "Node_Type", "Software Proxy Agent", "14" );
        insertPair( "Node_Type", "Reserved", "15" );
        insertPair( "Node_Type", "Shark", "16" );
        insertPair( "Node_Type", "Lodestone", "17" );
        insertPair( "Node_Type", "DS6000", "18" );
        insertPair( "Node_Type", "DS8000", "19" );
        insertPair( "Node_Type", "NAS Server", "20" );
        insertPair( "Node_Type", "Bridge", "21" );
        // PE_SCSI_Type is deprecated but is still filled here, with codes 31 to 41.
        insertPair( "PE_SCSI_Type", "Disk", "31" );
        insertPair( "PE_SCSI_Type", "Tape", "32" );
        insertPair( "PE_SCSI_Type", "Printer", "33" );
        insertPair( "PE_SCSI_Type", "ExternalController", "34" );
        insertPair( "PE_SCSI_Type", "WORM", "35" );
        insertPair( "PE_SCSI_Type", "CDROM", "36" );
        insertPair( "PE_SCSI_Type", "Scanner", "37" );
        insertPair( "PE_SCSI_Type", "Optical", "38" );
        insertPair( "PE_SCSI_Type", "MediumChanger", "39" );
        insertPair( "PE_SCSI_Type", "OtherEntity", "40" );
        insertPair( "PE_SCSI_Type", "SmartEnclosure", "41" );
        insertPair( "Node_SCSI_Support", "Unknown", "1" );
        insertPair( "Node_SCSI_Support", "Initiator", "2" );
        insertPair( "Node_SCSI_Support", "Target", "3" );
        insertPair( "Node_SCSI_Support", "Intiator/Target", "4" );
        insertPair( "Node_SCSI_Support", "None", "5" );
        insertPair( "IP_Address_Type", "SNMP TRAP IP", "0" );
        insertPair( "IP_Address_Type", "SLP Directory agent IP", "1" );
        insertPair( "IP_Address_Type", "CRG Primary Network Name", "2" );
        insertPair( "IP_Address_Type", "CRG Non-Primary Network Name", "3" );
        insertPair( "IP_Address_Type", "Virtual Machine IP", "4" );
        // Maps each Operational_Status code to a consolidated status. For example, "3" gives "1",
        // "7" gives "2" and "15" gives "0". The numeric keys stop at "18".
        insertPair( "Operational2ConsolidatedStatus", "0", "-1" );
        insertPair( "Operational2ConsolidatedStatus", "1", "-1" );
        insertPair( "Operational2ConsolidatedStatus", "2", "0" );
        insertPair( "Operational2ConsolidatedStatus", "3", "1" );
        insertPair( "Operational2ConsolidatedStatus", "4", "1" );
        insertPair( "Operational2ConsolidatedStatus", "5", "2" );
        insertPair( "Operational2ConsolidatedStatus", "6", "2" );
        insertPair( "Operational2ConsolidatedStatus", "7", "2" );
        insertPair( "Operational2ConsolidatedStatus", "8", "1" );
        insertPair( "Operational2ConsolidatedStatus", "9", "1" );
        insertPair( "Operational2ConsolidatedStatus", "10", "2" );
        insertPair( "Operational2ConsolidatedStatus", "11", "2" );
        insertPair( "Operational2ConsolidatedStatus", "12", "2" );
        insertPair( "Operational2ConsolidatedStatus", "13", "2" );
        insertPair( "Operational2ConsolidatedStatus", "14", "2" );
        insertPair( "Operational2ConsolidatedStatus", "15", "0" );
        insertPair( "Operational2ConsolidatedStatus", "16", "2" );
        insertPair( "Operational2ConsolidatedStatus", "17", "2" );
        insertPair( "Operational2ConsolidatedStatus", "18", "2" );
        // The word keys "ok", "warning" and "failure" sit in the same table as the numeric codes.
        // As the last keys inserted for "0", "1" and "2", they are what the reverse table returns
        // for those values.
        insertPair( "Operational2ConsolidatedStatus", "ok", "0" );
        insertPair( "Operational2ConsolidatedStatus", "warning", "1" );
        insertPair( "Operational2ConsolidatedStatus", "failure", "2" );
        insertPair( "Vdisk_Type", "seq", "0" );
        insertPair( "Vdisk_Type", "striped", "1" );
        insertPair( "Vdisk_Type", "router", "2" );
        insertPair( "Vdisk_Type", "image", "3" );
        insertPair( "Vdisk_Type", "many", "4" );
        insertPair( "ESS_Format", "FB", "1" );
        insertPair( "ESS_Format", "Block512", "2" );
        insertPair( "ESS_Format", "Block520Protected", "3" );
        insertPair( "ESS_Format", "Block520Unprotected", "4" );
        insertPair( "ESS_Format", "3380", "5" );
        insertPair( "ESS_Format", "3390", "6" );
        insertPair( "ESS_Format", "3390Extended", "7" );
        insertPair( "ESS_Format", "CKD", "8" );
        // DS_Format's values "1", "8" and "5" equal the ESS_Format codes of FB, CKD and 3380. Keys
        // "0" to "2" all map to "0", so the reverse table maps "0" to "2".
        insertPair( "DS_Format", "0", "0" );
        insertPair( "DS_Format", "1", "0" );
        insertPair( "DS_Format", "2", "0" );
        insertPair( "DS_Format", "3", "1" );
        insertPair( "DS_Format", "4", "8" );
        insertPair( "DS_Format", "5", "5" );
        // CIM_ELE_OP2CON_Status maps codes 0 to 10 to "0", "1" or "2": "2" gives "0", codes 3, 4,
        // 6 and 9 give "2", and the rest give "1". Unlike Operational2ConsolidatedStatus, it never
        // yields "-1".
        insertPair( "CIM_ELE_OP2CON_Status", "0", "1" );
        insertPair( "CIM_ELE_OP2CON_Status", "1", "1" );
        insertPair( "CIM_ELE_OP2CON_Status", "2", "0" );
        insertPair( "CIM_ELE_OP2CON_Status", "3", "2" );
        insertPair( "CIM_ELE_OP2CON_Status", "4", "2" );
        insertPair( "CIM_ELE_OP2CON_Status", "5", "1" );
        insertPair( "CIM_ELE_OP2CON_Status", "6", "2" );
        insertPair( "CIM_ELE_OP2CON_Status", "7", "1" );
        insertPair( "CIM_ELE_OP2CON_Status", "8", "1" );
        insertPair( "CIM_ELE_OP2CON_Status", "9", "2" );
        insertPair( "CIM_ELE_OP2CON_Status", "10", "1" );
        // Keys are codes and values are names, so a name is turned into its code through the
        // reverse table. For example, getKeyFromValue("TAPE_MEDIA_TYPE_SUPPORTED", "LTO Ultrium")
        // returns "56"; this match is case-sensitive.
        insertPair( "TAPE_MEDIA_TYPE_SUPPORTED", "0", "Unknown" );
        insertPair( "TAPE_MEDIA_TYPE_SUPPORTED", "1", "Other" );
        insertPair( "TAPE_MEDIA_TYPE_SUPPORTED", "2", "Tape Cartridge" );
        insertPair( "TAPE_MEDIA_TYPE_SUPPORTED", "3", "QIC Cartridge" );
        insertPair( "TAPE_MEDIA_TYPE_SUPPORTED", "4", "AIT Cartridge" );
        insertPair( "TAPE_MEDIA_TYPE_SUPPORTED", "5", "DTF Cartridge" );
        insertPair( "TAPE_MEDIA_TYPE_SUPPORTED", "6", "DAT Cartridge" );
        insertPair( "TAPE_MEDIA_TYPE_SUPPORTED", "7", "8mm Tape Cartridge" );
        insertPair( "TAPE_MEDIA_TYPE_SUPPORTED", "8", "19mm Tape Cartridge" );
        insertPair( "TAPE_MEDIA_TYPE_SUPPORTED", "9", "DLT Cartridge" );
        insertPair( "TAPE_MEDIA_TYPE_SUPPORTED", "10", "Half-Inch Magnetic Tape Cartridge" );
        insertPair( "TAPE_MEDIA_TYPE_SUPPORTED", "11", "Cartridge Disk" );
        insertPair( "TAPE_MEDIA_TYPE_SUPPORTED", "12", "JAZ Disk" );
        insertPair( "TAPE_MEDIA_TYPE_SUPPORTED", "13", "ZIP Disk" );
        insertPair( "TAPE_MEDIA_TYPE_SUPPORTED", "14", "SyQuest Disk" );
        insertPair( "TAPE_MEDIA_TYPE_SUPPORTED", "15", "Winchester Removable Disk" );
        insertPair( "TAPE_MEDIA_TYPE_SUPPORTED", "16", "CD-ROM" );
        insertPair( "TAPE_MEDIA_TYPE_SUPPORTED", "17", "CD-ROM/XA" );
        insertPair( "TAPE_MEDIA_TYPE_SUPPORTED", "18", "CD-I" );
        insertPair( "TAPE_MEDIA_TYPE_SUPPORTED", "19", "CD Recordable" );
        insertPair( "TAPE_MEDIA_TYPE_SUPPORTED", "20", "WORM" );
        insertPair( "TAPE_MEDIA_TYPE_SUPPORTED", "21", "Magneto-Optical" );
        insertPair( "TAPE_MEDIA_TYPE_SUPPORTED", "22", "DVD" );
        insertPair( "TAPE_MEDIA_TYPE_SUPPORTED", "23", "DVD-RW+" );
        insertPair( "TAPE_MEDIA_TYPE_SUPPORTED", "24", "DVD-RAM" );
        insertPair( "TAPE_MEDIA_TYPE_SUPPORTED", "25", "DVD-ROM" );
        insertPair( "TAPE_MEDIA_TYPE_SUPPORTED", "26", "DVD-Video" );
        insertPair( "TAPE_MEDIA_TYPE_SUPPORTED", "27", "Divx" );
        insertPair( "TAPE_MEDIA_TYPE_SUPPORTED", "28", "Floppy/Diskette" );
        insertPair( "TAPE_MEDIA_TYPE_SUPPORTED", "29", "Hard Disk" );
        insertPair( "TAPE_MEDIA_TYPE_SUPPORTED", "30", "Memory Card" );
        insertPair( "TAPE_MEDIA_TYPE_SUPPORTED", "31", "Hard Copy" );
        insertPair( "TAPE_MEDIA_TYPE_SUPPORTED", "32", "Clik Disk" );
        insertPair( "TAPE_MEDIA_TYPE_SUPPORTED", "33", "CD-RW" );
        insertPair( "TAPE_MEDIA_TYPE_SUPPORTED", "34", "CD-DA" );
        insertPair( "TAPE_MEDIA_TYPE_SUPPORTED", "35", "CD+" );
        insertPair( "TAPE_MEDIA_TYPE_SUPPORTED", "36", "DVD Recordable" );
        insertPair( "TAPE_MEDIA_TYPE_SUPPORTED", "37", "DVD-RW" );
        insertPair( "TAPE_MEDIA_TYPE_SUPPORTED", "38", "DVD-Audio" );
        insertPair( "TAPE_MEDIA_TYPE_SUPPORTED", "39", "DVD-5" );
        insertPair( "TAPE_MEDIA_TYPE_SUPPORTED", "40", "DVD-9" );
        insertPair( "TAPE_MEDIA_TYPE_SUPPORTED", "41", "DVD-10" );
        insertPair( "TAPE_MEDIA_TYPE_SUPPORTED", "42", "DVD-18" );
        insertPair( "TAPE_MEDIA_TYPE_SUPPORTED", "43", "Magneto-Optical Rewriteable" );
        insertPair( "TAPE_MEDIA_TYPE_SUPPORTED", "44", "Magneto-Optical Write Once" );
        insertPair( "TAPE_MEDIA_TYPE_SUPPORTED", "45", "Magneto-Optical Rewriteable (LIMDOW)" );
        insertPair( "TAPE_MEDIA_TYPE_SUPPORTED", "46", "Phase Change Write Once" );
        insertPair( "TAPE_MEDIA_TYPE_SUPPORTED", "47", "Phase Change Rewriteable" );
        insertPair( "TAPE_MEDIA_TYPE_SUPPORTED", "48", "Phase Change Dual Rewriteable" );
        insertPair( "TAPE_MEDIA_TYPE_SUPPORTED", "49", "Ablative Write Once" );
        insertPair( "TAPE_MEDIA_TYPE_SUPPORTED", "50", "Near Field Recording" );
        insertPair( "TAPE_MEDIA_TYPE_SUPPORTED", "51", "MiniQic" );
        insertPair( "TAPE_MEDIA_TYPE_SUPPORTED", "52", "Travan" );
        insertPair( "TAPE_MEDIA_TYPE_SUPPORTED", "53", "8mm Metal Particle" );
        insertPair( "TAPE_MEDIA_TYPE_SUPPORTED", "54", "8mm Advanced Metal Evaporate" );
        insertPair( "TAPE_MEDIA_TYPE_SUPPORTED", "55", "NCTP" );
        insertPair( "TAPE_MEDIA_TYPE_SUPPORTED", "56", "LTO Ultrium" );
        insertPair( "TAPE_MEDIA_TYPE_SUPPORTED", "57", "LTO Accelis" );
        insertPair( "TAPE_MEDIA_TYPE_SUPPORTED", "58", "9 Track Tape" );
        insertPair( "TAPE_MEDIA_TYPE_SUPPORTED", "59", "18 Track Tape" );
        insertPair( "TAPE_MEDIA_TYPE_SUPPORTED", "60", "36 Track Tape" );
        insertPair( "TAPE_MEDIA_TYPE_SUPPORTED", "61", "Magstar 3590" );
        insertPair( "TAPE_MEDIA_TYPE_SUPPORTED", "62", "Magstar MP" );
        insertPair( "TAPE_MEDIA_TYPE_SUPPORTED", "63", "D2 Tape" );
        insertPair( "TAPE_MEDIA_TYPE_SUPPORTED", "64", "Tape - DST Small" );
        insertPair( "TAPE_MEDIA_TYPE_SUPPORTED", "65", "Tape - DST Medium" );
        insertPair( "TAPE_MEDIA_TYPE_SUPPORTED", "66", "Tape - DST Large" );
        // SVC_MDisk_Mode_Status uses codes 0, 2, 3 and 4; no key maps to 1.
        insertPair( "SVC_MDisk_Mode_Status", "unmanaged", "0" );
        insertPair( "SVC_MDisk_Mode_Status", "managed", "2" );
        insertPair( "SVC_MDisk_Mode_Status", "image", "3" );
        insertPair( "SVC_MDisk_Mode_Status", "array", "4" );

        // These four types make up the set that isVirtualizerSubsystemType tests. HDS is a member
        // here but not of NAPI_LOOKUP.
        VIRTUALIZER_LOOKUP.add( SVC );
        VIRTUALIZER_LOOKUP.add( STORWIZE );
        VIRTUALIZER_LOOKUP.add( IFS );
        VIRTUALIZER_LOOKUP.add( HDS );

        // The set is built in a local variable and assigned in one step, because NAPI_LOOKUP is a
        // final static field that must be definitely assigned exactly once in this initializer.
        HashSet<String> napiTypes = new HashSet<String>();
        napiTypes.add( DS8000 );
        napiTypes.add( XIV );
        napiTypes.add( FLASHA9K );
        napiTypes.add( SVC );
        napiTypes.add( STORWIZE );
        napiTypes.add( IFS );
        napiTypes.add( SONAS );
        napiTypes.add( ELASTIC );
        napiTypes.add( FLASH );
        napiTypes.add( NETAPP );
        napiTypes.add( CLEVERSAFE );
        NAPI_LOOKUP = napiTypes;

        // Differs from Operational2ConsolidatedStatus for some codes: "10" and "11" give "0" and
        // "1" here, but "2" there. Codes 20 to 23 are covered here, while the other table stops at
        // 18.
        insertPair( "hOpStat2ConStatForSS", "0", "-1" );
        insertPair( "hOpStat2ConStatForSS", "1", "-1" );
        insertPair( "hOpStat2ConStatForSS", "2", "0" );
        insertPair( "hOpStat2ConStatForSS", "10", "0" );
        insertPair( "hOpStat2ConStatForSS", "3", "1" );
        insertPair( "hOpStat2ConStatForSS", "4", "1" );
        insertPair( "hOpStat2ConStatForSS", "8", "1" );
        insertPair( "hOpStat2ConStatForSS", "9", "1" );
        insertPair( "hOpStat2ConStatForSS", "11", "1" );
        insertPair( "hOpStat2ConStatForSS", "20", "1" );
        insertPair( "hOpStat2ConStatForSS", "23", "1" );
        insertPair( "hOpStat2ConStatForSS", "5", "2" );
        insertPair( "hOpStat2ConStatForSS", "6", "2" );
        insertPair( "hOpStat2ConStatForSS", "7", "2" );
        insertPair( "hOpStat2ConStatForSS", "12", "2" );
        insertPair( "hOpStat2ConStatForSS", "13", "2" );
        insertPair( "hOpStat2ConStatForSS", "14", "2" );
        insertPair( "hOpStat2ConStatForSS", "15", "2" );
        insertPair( "hOpStat2ConStatForSS", "16", "2" );
        insertPair( "hOpStat2ConStatForSS", "17", "2" );
        insertPair( "hOpStat2ConStatForSS", "18", "2" );
        insertPair( "hOpStat2ConStatForSS", "21", "2" );
        insertPair( "hOpStat2ConStatForSS", "22", "2" );

        // The mount-mode values are assigned last; nothing earlier in this block reads them.
        MountModeUnknown = -1;
        MountModeInternal = 0;
        MountModeReadOnly = 1;
        MountModeReadWrite = 2;
    }

    /**
     * Stores the pair under the key and its lower case form in the named
     * table, and the reverse pair in the matching "_Reverse" table.
     */
    private static void insertPair( String hash, String key, String value )
    {
        // All failures are swallowed, so a bad table name or a null key or value leaves the tables
        // unchanged without any error.
        try
        {
            // The table is found by field name. A name with no such field throws here, before
            // anything is stored.
            Hashtable ht = (Hashtable) DBConstants.class.getDeclaredField( hash ).get( DBConstants.class );
            String lcKey = key.toLowerCase();
            // The lower-case copy is stored first and the original second; for a key that is
            // already lower case, both puts write the same entry. Hashtable rejects a null value,
            // so a null value throws here and nothing is stored.
            ht.put( lcKey, value );
            ht.put( key, value );
            // The reverse put comes after both forward puts, so a table with no _Reverse field,
            // such as hOpStat2ConStatForSS, still keeps its forward entries.
            ht = (Hashtable) DBConstants.class.getDeclaredField( hash + "_Reverse" ).get( DBConstants.class );
            // The reverse table is keyed by value, and each later pair with the same value
            // overwrites the earlier one, so it keeps the last key for each value in its original
            // case.
            ht.put( value, key );
        } catch ( Exception e )
        {
        }
    }

    public static String convertOperationalstatusArrayToBitValue( Vector opArray )
    {
        // Same as the two-argument form with the SMIS source bit left clear; for example, ["2"]
        // gives "4".
        return convertOperationalstatusArrayToBitValue( opArray, false );
    }
    
    /**
     * This converts an array of operational status integers into a value, the
     * bits of which represent the various operational status values. We set the
     * bit number (in the Bitflag) for every array member passed... If it is too
     * long compared to our Bitflag (BITLENGTH), then it is ignored
     * 
     * @param opArray
     *            Vector of Strings or Integers representing operational
     *            statuses
     * @param setSMISSourceBitFlag
     *            whether to set the SMIS flag or not
     * @return the operationalstatus integer value (or null in case of error)
     */
    public static String convertOperationalstatusArrayToBitValue( Vector opArray, boolean setSMISSourceBitFlag )
    {
        // Any exception, such as a null vector or an element that does not parse as an int, goes
        // to the catch, and the method returns null.
        try
        {

            // Sized for bits 0 to BITLENGTH, that is 24 bits; the size is only an initial
            // capacity.
            BitSet aBitset = new BitSet( BITLENGTH + 1 );
            for ( int i = 0; i < opArray.size(); i++ )
            {
                // Elements may be Strings or Integers, because each is turned into text before
                // parsing. A null element becomes "null", which fails to parse, so the whole call
                // returns null.
                int value = Integer.parseInt( String.valueOf( opArray.elementAt( i ) ) );
                // only set the bit if value is less than bitlength
                if ( value >= 0 && value <= BITLENGTH )
                {
                    // Values outside 0 to 23 are skipped. Setting a bit twice is harmless, so
                    // duplicates such as ["2", "2"] count once.
                    aBitset.set( value );
                }
            }
            /*
             * Now add up the 'on bits' to determine what the operationalstatus
             * int is
             */
            double operationalBitValue = 0;
            // Adds 2 to the power i for each set bit; ["2", "6"] gives 4 + 64 = 68. The double
            // stays exact because every possible sum is far below 2 to the 53rd power.
            for ( int i = 0; i <= BITLENGTH; i++ )
            {
                if ( aBitset.get( i ) )
                {
                    operationalBitValue += Math.pow( 2, i );
                }
            }
            /*
             * Now add the flag if it is set for SMIS source
             */
            if ( setSMISSourceBitFlag )
            {
                // Adds 2 to the power 19, which is 524288, so ["2", "6"] with the flag gives
                // 524356.
                operationalBitValue += Math.pow( 2, SMISSOURCEBITFLAG );
            }
            String returnValue = String.valueOf( (long) operationalBitValue );
            // The double sum is cast to long, so its string form is a plain integer string such
            // as "68".
            return returnValue;
        } catch ( Exception e )
        {
        }
        // Reached only through the catch.
        return null;
    }

    /**
     * This converts an array of operational status integers into a value, the
     * bits of which represent the various operational statuses. We set the bit
     * number (in the Bitflag) for every array member passed... If it is too
     * long compared to our Bitflag (BITLENGTH), then it is ignored
     * 
     * @param operationalStatus
     *            an array of integers that represent various operational
     *            statuses
     * @param setSMISSourceBitFlag
     *            whether to set the SMIS flag or not
     * @return an integer with the corresponding set bits representing the
     *         operational statuses.
     */
    public static String convertOperationalstatusArrayToBitValue( int[] operationalStatus, boolean setSMISSourceBitFlag )
    {
        // Each int becomes its decimal string, and the Vector overload then parses it back. A null
        // array gives an empty vector, so the result is "0", or "524288" with the SMIS flag set.
        Vector<String> vector = new Vector<String>();
        if ( operationalStatus != null )
        {
            for ( int i = 0; i < operationalStatus.length; i++ )
            {
                vector.add( String.valueOf( operationalStatus[i] ) );
            }
        }
        return DBConstants.convertOperationalstatusArrayToBitValue( vector, setSMISSourceBitFlag );
    }

    /**
     * This converts the passed int into an array of operational status integers
     * 
     * @param opInt
     * @return Vector of Strings representing operational statuses
     */
    public static Vector<String> convertOperationalstatusBitValueToArray( int opInt )
    {
        try
        {
            // Walks from bit BITLENGTH down to bit 0, subtracting each power of two that still
            // fits. For 524356: at i = 19, 524288 fits and is subtracted, but 19 is not listed;
            // then 64 gives "6" and 4 gives "2", so the result is ["6", "2"], highest bit first.
            Vector opArray = new Vector();
            for ( int i = BITLENGTH; i >= 0; i-- )
            {
                double bitValue = Math.pow( 2, i );
                // Dividing by a double gives a fraction rather than an int result, so division is
                // at least 1 exactly when opInt is at least 2 to the power i.
                double division = opInt / bitValue;

                // For zero or a negative opInt, no division reaches 1, so the returned vector is
                // empty.
                if ( division >= 1 )
                {
                    if ( i != SMISSOURCEBITFLAG )
                    {
                        opArray.addElement( String.valueOf( i ) );
                    }
                    // The compound assignment converts the double result back to int; the powers
                    // of two involved are exact.
                    opInt -= bitValue;
                }
            }
            return opArray;
        } catch ( Exception e )
        {
        }
        return null;
    }

    /**
     * This determines if the opStat has been set to indicate the source of this
     * data was collected from an SMIS provider If yes, then it is true, if no,
     * it is false;
     * 
     * @param opStat
     *            the operational Status integer (as an Integer object)
     * @return whether SMIS source bitflag is set or not
     */
    public static boolean isSMISSourceBitFlagSet( Integer opStat )
    {
        boolean isSet = false;
        // Masks bit 19 and compares it with its own value. A null argument gives false; 524356
        // gives true and 68 gives false.
        if ( opStat != null && ( opStat.intValue() & (int)Math.pow( 2, SMISSOURCEBITFLAG ) ) == Math.pow( 2,
                                                                                                         SMISSOURCEBITFLAG ) )
            isSet = true;
        return isSet;
    }

    /**
     * More commonly known abstractly as "clearBit", since this method
     * explicitly works on the SMIS Source bitflag, we call it
     * clearSMISSourceBitFlag
     * 
     * @param opStat
     *            Integer representing the operational status integer
     * @return Integer that has the bitflag for 19 ( i.e. SMISSOURCEBITFLAG)
     *         cleared or not
     */
    public static Integer clearSMISSourceBitFlag( Integer opStat )
    {
        // A null input is returned unchanged; otherwise the int form does the clearing and the
        // result is boxed again.
        if ( opStat != null )
        {
            opStat = new Integer( clearSMISSourceBitFlag( opStat.intValue() ) );
        }
        return opStat;
    }

    /**
     * The mask is 2 to the 24th minus 1, minus 2 to the 19th, which is 16252927. It clears bit 19
     * and every bit above 23, including the sign bit. For example, 524356 becomes 68, and 2 to the
     * 24th plus 4 becomes 4.
     */
    public static int clearSMISSourceBitFlag( int opStat )
    {
        // create number to bitwise AND with: all bits 0 to BITLENGTH set,
        // in other words (2^24 - 1)
        int maxInt = (int)( Math.pow( 2, BITLENGTH + 1 ) - 1 );

        return ( opStat & ( maxInt - ( (int)Math.pow( 2, SMISSOURCEBITFLAG ) ) ) );
    }
    
    /**
     * Returns ColumnInfo object of a table that can generate Table ID
     * (Auto ID) at the time of Inserting a record in that table .
     *
     * @param pTableName table name string
     * @return a ColumnInfo of the column which can generate Table Id
     */
    public static synchronized ColumnInfo getAutoIdColumn( String pTableName )
    {
        // Lazy load the map.
        if ( cAutoIdMap == null )
            initializeAutoIdMap();

        // A table name that was not registered, including null, gives null, because HashMap.get
        // finds no entry for it.
        ColumnInfo mResult = cAutoIdMap.get( pTableName );

        return mResult;
    }


    /**
     * initializeAutoIdMap method implementation.
     * (lazy loading the map)
     */
    private static void initializeAutoIdMap()
    {
        // Keys are exactly what each table class's getTablename() returns, so callers must pass
        // names in that form. Each getColumnInfo call runs once here, and its result is reused by
        // every later lookup.
        cAutoIdMap = new HashMap<String, ColumnInfo>();
        cAutoIdMap.put( TResMaskingInfoTable.getTablename(), TResMaskingInfoTable.getColumnInfo( "MASKING_INFO_ID" ) );
        cAutoIdMap.put( TResStorageVolumeTable.getTablename(), TResStorageVolumeTable.getColumnInfo( "SVID" ) );
        cAutoIdMap.put( TResStoragePoolTable.getTablename(), TResStoragePoolTable.getColumnInfo( "POOL_ID" ) );
        cAutoIdMap.put( TResStorageExtentTable.getTablename(),
                        TResStorageExtentTable.getColumnInfo( "STORAGE_EXTENT_ID" ) );
        cAutoIdMap.put( TResStorageSubsystemTable.getTablename(), TResStorageSubsystemTable.getColumnInfo( "SUBSYSTEM_ID" ) );
        cAutoIdMap.put( TResCimkeySubsystemTable.getTablename(),
                        TResCimkeySubsystemTable.getColumnInfo( "CIMKEY_SUBSYSTEM_ID" ) );
        cAutoIdMap.put( TResTapeLibraryTable.getTablename(), TResTapeLibraryTable.getColumnInfo( "TAPE_LIBRARY_ID" ) );
        cAutoIdMap.put( TResCimkeyTapeLibraryTable.getTablename(),
                        TResCimkeyTapeLibraryTable.getColumnInfo( "CIMKEY_TAPE_LIBRARY_ID" ) );
        cAutoIdMap.put( TResRedundancyTable.getTablename(), TResRedundancyTable.getColumnInfo( "REDUNDANCY_ID" ) );
        cAutoIdMap.put( TResIoGroupTable.getTablename(), TResIoGroupTable.getColumnInfo( "IO_GROUP_ID" ) );
        cAutoIdMap.put( TResPhysicalVolumeTable.getTablename(), TResPhysicalVolumeTable.getColumnInfo( "PHYSICAL_VOLUME_ID" ) );
        cAutoIdMap.put( TResDiskGroupTable.getTablename(), TResDiskGroupTable.getColumnInfo( "DISK_GROUP_ID" ) );
        cAutoIdMap.put( TResPortTable.getTablename(), TResPortTable.getColumnInfo( "PORT_ID" ) );
        cAutoIdMap.put( TResCimkeyPortTable.getTablename(), TResCimkeyPortTable.getColumnInfo( "CIMKEY_PORT_ID" ) );
        cAutoIdMap.put( TResNodeTable.getTablename(), TResNodeTable.getColumnInfo( "NODE_ID" ) );
        cAutoIdMap.put( TResCapabilityDataTable.getTablename(),
                        TResCapabilityDataTable.getColumnInfo( "CAPABILITY_DATA_ID" ) );
        cAutoIdMap.put( TResBackendControllerTable.getTablename(),
                        TResBackendControllerTable.getColumnInfo( "BACKEND_CONTROLLER_ID" ) );
        cAutoIdMap.put( TResCimom2namespaceTable.getTablename(),
                        TResCimom2namespaceTable.getColumnInfo( "CIM_NAMESPACE_ID" ) );
        cAutoIdMap.put( TResRegisteredCimomTable.getTablename(),
                        TResRegisteredCimomTable.getColumnInfo( "REG_CIMOM_ID" ) );
        cAutoIdMap.put( TResTapeDriveTable.getTablename(), TResTapeDriveTable.getColumnInfo( "TAPE_DRIVE_ID" ) );
        cAutoIdMap.put( TResTapeMediaChangerTable.getTablename(),
                        TResTapeMediaChangerTable.getColumnInfo( "TAPE_MEDIA_CHANGER_ID" ) );
        cAutoIdMap.put( TResTapeMediaLocationTable.getTablename(),
                        TResTapeMediaLocationTable.getColumnInfo( "LOCATION_ID" ) );
        cAutoIdMap.put( TResFabricTable.getTablename(), TResFabricTable.getColumnInfo( "FABRIC_ID" ) );
        cAutoIdMap.put( TResSwitchTable.getTablename(), TResSwitchTable.getColumnInfo( "SWITCH_ID" ) );
        cAutoIdMap.put( TResSwitchBladeTable.getTablename(), TResSwitchBladeTable.getColumnInfo( "SWITCH_BLADE_ID" ) );
        cAutoIdMap.put( TResPort2portTable.getTablename(), TResPort2portTable.getColumnInfo( "PORT2PORT_ID" ) );
        cAutoIdMap.put( TResFabric2switchTable.getTablename(),
                        TResFabric2switchTable.getColumnInfo( "FABRIC2SWITCH_ID" ) );
        cAutoIdMap.put( TResSwitch2portTable.getTablename(), TResSwitch2portTable.getColumnInfo( "SWITCH2PORT_ID" ) );
        cAutoIdMap.put( TResZsetTable.getTablename(), TResZsetTable.getColumnInfo( "ZSET_ID" ) );
        cAutoIdMap.put( TResZoneTable.getTablename(), TResZoneTable.getColumnInfo( "ZONE_ID" ) );
        cAutoIdMap.put( TResAliasTable.getTablename(), TResAliasTable.getColumnInfo( "ALIAS_ID" ) );
        cAutoIdMap.put( TResAlias2memberTable.getTablename(),
                        TResAlias2memberTable.getColumnInfo( "ALIAS2MEMBER_ID" ) );
        cAutoIdMap.put( TResZoneMemberTable.getTablename(),
                        TResZoneMemberTable.getColumnInfo( "ZONE_MEMBER_ID" ) );
        cAutoIdMap.put( TResZset2zoneTable.getTablename(),
                        TResZset2zoneTable.getColumnInfo( "ZSET2ZONE_ID" ) );
        cAutoIdMap.put( TResZone2memberTable.getTablename(),
                        TResZone2memberTable.getColumnInfo( "ZONE2MEMBER_ID" ) );
        cAutoIdMap.put( TResZone2aliasTable.getTablename(),
                        TResZone2aliasTable.getColumnInfo( "ZONE2ALIAS_ID" ) );
        cAutoIdMap.put( TResAlias2memberTable.getTablename(),
                                TResAlias2memberTable.getColumnInfo( "ALIAS2MEMBER_ID" ) );
        cAutoIdMap.put( TResVdiskCopyTable.getTablename(),
                                TResVdiskCopyTable.getColumnInfo( "VDISK_COPY_ID" ) );
    }

    /**
     * Turns a model string into a model name. Strings already beginning with "DS" or "FAStT" are
     * returned as they are, decimal codes go through the switch, and null, empty or unlisted input
     * gives "DS4000". For example, "1331" gives "DS3200" and "9999" gives "DS4000".
     */
    public static String lookupLSI2IBM( String pLSI_Type )
    {
        if ( pLSI_Type != null && pLSI_Type.length() > 0 )
        {
            // The prefix test is case-sensitive. "ds4700" fails it, does not parse as a number,
            // and so ends as "DS4000".
            if ( pLSI_Type.startsWith( "DS" ) || pLSI_Type.startsWith( "FAStT" ) )
            {
                return pLSI_Type;
            }
            else
            {
                // Anything else is taken as a decimal model code; a non-numeric string such as
                // "abc" falls back to "DS4000".
                int bLSI;
                try
                {
                    // parseInt accepts a leading sign, so "+1331" also gives "DS3200". Numbers
                    // beyond int range throw NumberFormatException and give "DS4000".
                    bLSI = Integer.parseInt( pLSI_Type );
                }
                catch ( NumberFormatException exc )
                {
                    return "DS4000";
                }
                switch ( bLSI )
                {
                    case ( 1331 ):
                        return "DS3200";

                    case ( 2660 ):
                        return "DS3500";

                    case ( 1532 ):
                        return "DS3300";

                    // Two codes, 6998 and 6091, both give "DS4800".
                    case ( 6998 ):
                    case ( 6091 ):
                        return "DS4800";

                    case ( 7091 ):
                        return "DS5300";

                    case ( 7900 ):
                        return "DS5100";

                    case ( 2772 ):
                        return "FAStT200";

                    case ( 2882 ):
                        return "DS4300";

                    case ( 4774 ):
                        return "FAStT500";

                    // "1550" gives "DS5000", and classifyLSI also places that code in the DS5000
                    // family.
                    case ( 1550 ):
                        return "DS5000";

                    case ( 1932 ):
                        return "DS3400";

                    case ( 4884 ):
                        return "DS4400";

                    case ( 2822 ):
                        return "DS4100";

                    case ( 5884 ):
                        return "DS4500";

                    case ( 3992 ):
                        return "DS4200";

                    case ( 3994 ):
                        return "DS4700";

                    default:
                        return "DS4000";
                }
            }
        }
        else
            return "DS4000";
    }

    /**
     * Sorts a model string into one of two families. Strings starting with "DS5" and the codes
     * "7091", "1550" and "7900" give "DS5000"; anything else, including null, empty and "DS3500",
     * gives "DS4000". lookupLSI2IBM maps those three codes to DS5300, DS5000 and DS5100, so the
     * two methods agree on them.
     */
    public static String classifyLSI( String pLSI_Type )
    {
        if ( pLSI_Type != null && pLSI_Type.length() > 0 )
        {
            // The prefix test is case-sensitive. equalsIgnoreCase on digit strings behaves the
            // same as equals.
            if ( pLSI_Type.startsWith( "DS5" ) ||
                 pLSI_Type.equalsIgnoreCase( "7091" ) || 
                 pLSI_Type.equalsIgnoreCase( "1550" ) ||
                 pLSI_Type.equalsIgnoreCase( "7900" ) )
            {
                return "DS5000";
            }
            else
            {
                return "DS4000";
            }
        }
        else
            return "DS4000";
    }

    /**
     * Null or empty gives false. Otherwise the test is exact membership in VIRTUALIZER_LOOKUP:
     * "SVC" gives true and "svc" gives false.
     */
    public static boolean isVirtualizerSubsystemType( String type )
    {
        if ( type == null || type.isEmpty() )
            return false;

        return VIRTUALIZER_LOOKUP.contains( type );
    }

    /**
     * Resource group types, each with a label and a numeric id. The ids 0, 1, 2, 6, 7 and 8 are
     * not contiguous, so look a type up by id with getType, not by ordinal. toString returns the
     * label, for example "Cloud Capacity Pool".
     */
    public enum SRG_TYPE implements Serializable
    {
        GENERAL("General", 0),
        CLOUD_CAPACITY_POOL("Cloud Capacity Pool", 1),
        DEPARTMENT("Department", 2),
        USER_DEFINED_GROUP("User Defined Group", 6),
        DASHBOARD("Dashboard", 7),
        POLICY("Policy", 8);

        /**
         * Filled in the enum's static block, which runs after all constants exist; the constructor
         * cannot use this map.
         */
        private static final Map<Integer, SRG_TYPE> lookup;
        static
        {
            lookup = new HashMap<Integer, SRG_TYPE>();
            for (SRG_TYPE s : EnumSet.allOf(SRG_TYPE.class))
            {
                lookup.put(s.getTypeId(), s);
            }
        }

        private final String label;
        private final int id;

        private SRG_TYPE(String status, int num)
        {
            label = status;
            id = num;
        }

        @Override
        public String toString()
        {
            return label;
        }

        public int getTypeId()
        {
            return id;
        }

        public String getLabel()
        {
            return label;
        }

        public static SRG_TYPE getType(int id)
        {
            SRG_TYPE type = lookup.get(id);
            // Unknown ids fall back to GENERAL; for example, getType(3) returns GENERAL.
            return type != null ? type : GENERAL;
        }
    }

   /**
    * Two group kinds whose ids come from SRG_TYPE: DEPARTMENT gets 2 and APPLICATION gets 6.
    * Unlike SRG_TYPE.getType, getType here returns null for any other id, and isSupportedElement
    * tests the same map.
    */
   public enum GroupResourceType
   {

      /**
       * Reading SRG_TYPE here makes SRG_TYPE initialize first, so its ids are always set when
       * these constants are built.
       */
      DEPARTMENT( "Department Group",
                SRG_TYPE.DEPARTMENT.getTypeId() ), APPLICATION( "Application Group",
                      SRG_TYPE.USER_DEFINED_GROUP.getTypeId() );

      private static final Map<Integer, GroupResourceType> lookup;
      static
      {
         lookup = new HashMap<Integer, GroupResourceType>();
         for (GroupResourceType element : EnumSet.allOf(GroupResourceType.class))
         {
            lookup.put(element.getTypeId(), element);
         }
      }
      private final int id;
      private final String label;

      private GroupResourceType( String pLabel, int pId )
      {
         this.label = pLabel;
         this.id = pId;
      }

      @Override
      public String toString()
      {
         return label;
      }

      public int getTypeId()
      {
         return id;
      }

      public static GroupResourceType getType( int pTypeId )
      {
         return lookup.get(pTypeId);
      }

      public static boolean isSupportedElement( int pTypeId )
      {
         return lookup.containsKey(pTypeId);
      }
      
   }
   
   /**
    * Each disk type carries a string code and an SSD flag of "1" or "0". The flag is "1" for
    * SAS_SSD, FLASH, SAS_SSD_RI, NVME_SSD_RI, NVME_SSD and SCM. toString returns the code, so
    * string concatenation gives "4" for SAS_SSD, while valueOf still needs the constant name.
    */
   public enum  DiskType
   {
       UNKNOWN ("0", "0"), 
       FC ("1", "0"), 
       NEARLINE_ATA ("2", "0"), 
       SATA ("3", "0"), 
       SAS_SSD ("4", "1"), 
       SAS_HDD ("6", "0"),
       NEARLINE_SAS ("7", "0"), 
       FLASH ("8", "1"), 
       SAS_SSD_RI ("10", "1"), 
       NVME_SSD_RI ("11", "1"), 
       NVME_SSD ("12", "1"), 
       /**
        * No constant has code "5" or "9", and there is no lookup by code, so finding a type from a
        * code means scanning values() and comparing getType().
        */
       SCM ("13", "1");
       
       private final String type;
       private final String isSSD;
       
       private DiskType( String pType, String pIsSSD )
       {
           this.type = pType;
           this.isSSD = pIsSSD;

       }
       
       @Override
       public String toString()
       {
           return type;
       }
               
       public String getType()
       {
           return this.type;
       }
       
       /**
        * Returns the string "1" or "0" rather than a boolean, so callers compare it with "1".
        */
       public String isSSDType()
       {
           return this.isSSD;
       }

   }
   
   /**
    * Codes 0 to 6 follow declaration order, so here each code equals its ordinal; there is no
    * method to look a constant up by code.
    */
   public enum StoragePoolDiskType
   {
       SSD ( (short) 0),
       EASYTIER_2 ( (short) 1),
       EASYTIER_3 ( (short) 2),
       HDD_15000_Plus ( (short) 3),
       HDD_10000 ( (short) 4),
       HDD_7200 ( (short) 5),
       UNKNOWN( (short) 6);
       
       private final short type;
       
       private StoragePoolDiskType ( short pType )
       {
           this.type = pType;
       }
       
       public short getType()
       {
           return this.type;
       }
       
   }
   
   /**
    * Codes 0 to 4. getStringValue gives the decimal text of the code; for example,
    * SOURCE_AND_TARGET gives "3".
    */
   public enum CopyRelationship
   {
       UNAVAILABLE ( (short) 0 ),
       SOURCE ( (short) 1 ),
       TARGET ( (short) 2 ),
       SOURCE_AND_TARGET ( (short) 3 ),
       NONE ( (short) 4 );
       
       /**
        * The constructor appears above the field declaration, which Java allows; the final field
        * is still assigned exactly once per constant.
        */
       private CopyRelationship ( short pValue )
       {
           this.value = pValue;
       }
       
       private final short value;

      public short getValue()
      {
         return this.value;
      }

      public String getStringValue()
      {
         return String.valueOf( this.value );
      }
   }
   
   /**
    * Flash copy options as bit flags: INCREMENTAL is 1, PERSISTENT 2, NO_COPY 4, PARTIAL_COPY 8,
    * and FULL_COPY 0 with no flag set. The combined constants are ORs of these, so each code from
    * 0 to 15 has exactly one constant, plus INVALID, GLOBAL_MIRROR_CHANGE_VOLUME (16) and NOT_SET
    * (-1). getByOptions builds a code, getByValue finds its constant, and fromComposite splits
    * some codes back into parts.
    */
   public enum FlashCopySubType
   {
       FULL_COPY ( (short) 0 ),
       INCREMENTAL ( (short) 1 ),
       PERSISTENT ( (short) 2 ),
       /**
        * The combined constants read the value field of constants declared above them. A
        * combination must stay below its parts, because a forward reference to a constant in this
        * position would not compile.
        */
       PERSISTENT_AND_INCREMENTAL ( (short) (INCREMENTAL.value | PERSISTENT.value) ),
       NO_COPY ( (short) 4 ),
       NO_COPY_AND_INCREMENTAL ( (short) (NO_COPY.value | INCREMENTAL.value) ),
       NO_COPY_AND_PERSISTENT ( (short) (NO_COPY.value | PERSISTENT.value) ),
       /**
        * 4 | 2 | 1 = 7.
        */
       NO_COPY_AND_PERSISTENT_AND_INCREMENTAL ( (short) (NO_COPY.value | PERSISTENT.value |
                                                       INCREMENTAL.value) ),
       PARTIAL_COPY ( (short) 8 ),
       PARTIAL_COPY_AND_INCREMENTAL ( (short) (PARTIAL_COPY.value | INCREMENTAL.value) ),
       PARTIAL_COPY_AND_PERSISTENT ( (short) (PARTIAL_COPY.value | PERSISTENT.value) ),
       PARTIAL_COPY_AND_INCREMENTAL_AND_PERSISTENT ( (short) (PARTIAL_COPY.value | INCREMENTAL.value | PERSISTENT.value) ),
       PARTIAL_COPY_AND_NO_COPY ( (short) (PARTIAL_COPY.value | NO_COPY.value) ),
       PARTIAL_COPY_AND_NO_COPY_AND_INCREMENTAL ( (short) (PARTIAL_COPY.value | NO_COPY.value | INCREMENTAL.value) ),
       PARTIAL_COPY_AND_NO_COPY_AND_PERSISTENT ( (short) (PARTIAL_COPY.value | NO_COPY.value | PERSISTENT.value) ),
       /**
        * 8 | 4 | 1 | 2 = 15.
        */
       PARTIAL_COPY_AND_NO_COPY_AND_PERSISTENT_AND_INCREMENTAL ( (short) (PARTIAL_COPY.value | NO_COPY.value | INCREMENTAL.value | PERSISTENT.value) ),
       /**
        * -32768 is Short.MIN_VALUE; getByValue returns this constant when no code matches.
        */
       INVALID ( (short) -32768 ),
       GLOBAL_MIRROR_CHANGE_VOLUME ( (short) 16 ),
       NOT_SET ( (short) -1 );

       private final short value;
       
       private FlashCopySubType ( short pValue )
       {
           this.value = pValue;
       }
       
       /**
        * Scans in declaration order. Every code is distinct, so at most one constant matches; an
        * unmatched code such as 20 gives INVALID.
        */
       public static FlashCopySubType getByValue ( short pValue )
       {
           for ( FlashCopySubType type : values() )
           {
               if ( type.value == pValue )
                   return type;
           }
           return FlashCopySubType.INVALID;
       }
       
       /**
        * A full-volume copy and a background copy are the defaults: PARTIAL_COPY is added when
        * pHasFullVolume is false, and NO_COPY when pHasBackgroundCopy is false. For example,
        * (true, false, false, true) gives 0 + 1 + 4 = 5, NO_COPY_AND_INCREMENTAL, and all false
        * gives 8 + 4 = 12, PARTIAL_COPY_AND_NO_COPY.
        */
       public static FlashCopySubType getByOptions ( boolean pHasIncremental,
                                                     boolean pHasPersistent,
                                                     boolean pHasBackgroundCopy,
                                                     boolean pHasFullVolume )
       {
           // Adding distinct powers of two equals OR-ing them, so every result lies in 0 to 15 and
           // has a constant.
           short value = FULL_COPY.value;
           // += compiles on a short because a compound assignment narrows the int sum back to
           // short.
           value += pHasFullVolume ? 0 : PARTIAL_COPY.value;
           value += pHasIncremental ? INCREMENTAL.value : 0;
           value += pHasPersistent ? PERSISTENT.value : 0;
           value += pHasBackgroundCopy ? 0 : NO_COPY.value;
           return FlashCopySubType.getByValue( value );
       }
       
       /**
        * Here NO_COPY is added when its flag is true, and PARTIAL_COPY is never added, so the
        * result stays in 0 to 7. For example, all true gives 7,
        * NO_COPY_AND_PERSISTENT_AND_INCREMENTAL.
        */
       public static FlashCopySubType getByOptions ( boolean pHasIncremental,
                                                     boolean pHasPersistent,
                                                     boolean pHasNoCopy )
       {
           short value = 0;
           value += pHasIncremental ? INCREMENTAL.value : 0;
           value += pHasPersistent ? PERSISTENT.value : 0;
           value += pHasNoCopy ? NO_COPY.value : 0;
           return FlashCopySubType.getByValue( value );
       }
       
       /**
        * Splits a combined constant into its single flags; for example, NO_COPY_AND_PERSISTENT
        * gives {PERSISTENT, NO_COPY}. FULL_COPY, NOT_SET, PARTIAL_COPY and every combination that
        * includes PARTIAL_COPY reach the default branch and give an empty set. A null argument
        * makes the switch throw NullPointerException.
        */
       public static Set<FlashCopySubType> fromComposite ( FlashCopySubType pOriginalType )
       {
           // A new set is created on every call, so the caller may modify it.
           Set<FlashCopySubType> individualTypes = new HashSet<FlashCopySubType>();
           switch ( pOriginalType )
           {
               case GLOBAL_MIRROR_CHANGE_VOLUME:
                   individualTypes.add( GLOBAL_MIRROR_CHANGE_VOLUME );
                   break;
                   
               case INCREMENTAL:
                   individualTypes.add( INCREMENTAL );
                   break;
                   
               case INVALID:
                   individualTypes.add( INVALID );
                   break;
               
               case NO_COPY:
                   individualTypes.add( NO_COPY );
                   break;
                   
               case PERSISTENT:
                   individualTypes.add( PERSISTENT );
                   break;

               case PERSISTENT_AND_INCREMENTAL:
                   individualTypes.add( INCREMENTAL );
                   individualTypes.add( PERSISTENT );
                   break;

               case NO_COPY_AND_INCREMENTAL:
                   individualTypes.add( NO_COPY );
                   individualTypes.add( INCREMENTAL );
                   break;

               case NO_COPY_AND_PERSISTENT:
                   individualTypes.add( PERSISTENT );
                   individualTypes.add( NO_COPY );
                   break;

               case NO_COPY_AND_PERSISTENT_AND_INCREMENTAL:
                   individualTypes.add( NO_COPY );
                   individualTypes.add ( PERSISTENT );
                   individualTypes.add( INCREMENTAL );
                   break;

               default:
                   break;
           }
           return individualTypes;
       }
      public short getValue()
      {
         return this.value;
      }
   }
   
   /**
    * Copy relationship states, each with a stored name and a code. Codes 0 to 44 follow
    * declaration order, so every ordinal equals its code except for UNKNOWN (-1), which is last.
    * The per-vendor sets are ranges in declaration order taken with EnumSet.range, so a constant
    * inserted inside a range joins that set and shifts every later ordinal.
    */
   public enum CopyRelationshipStatus
   {
      CONSISTENT_COPYING ("consistent_copying", (short) 0), 
      INCONSISTENT_STOPPED ("inconsistent_stopped", (short) 1), 
      INCONSISTENT_COPYING ("inconsistent_copying", (short) 2), 
      CONSISTENT_STOPPED ("consistent_stopped", (short) 3),
      CONSISTENT_SYNCHRONIZED ("consistent_synchronized", (short) 4), 
      IDLING ("idling", (short) 5), 
      IDLING_DISCONNECTED ("idling_disconnected", (short) 6), 
      INCONSISTENT_DISCONNECTED ("inconsistent_disconnected", (short) 7), 
      CONSISTENT_DISCONNECTED ("consistent_disconnected", (short) 8),
      INITIALIZING ("Initializing", (short) 9),
      SYNCHRONIZED ("Synchronized", (short) 10),
      UNSYNCHRONIZED ("Unsynchronized", (short) 11),
      CONSISTENT ("Consistent", (short) 12),
      INCONSISTENT ("Inconsistent", (short) 13),
      RPO_OK ("RPO OK", (short) 14),
      RPO_LAGGING ("RPO Lagging", (short) 15),
      CHANGE_TRACKING ("Change Tracking", (short) 16),
      COPY_PENDING ("Copy Pending", (short) 17),
      FULL_DUPLEX ("Full Duplex", (short) 18),
      SUSPENDED ("Suspended", (short) 19),
      TARGET_COPY_PENDING ("Target Copy Pending", (short) 20),
      TARGET_FULL_DUPLEX ("Target Full Duplex", (short) 21),
      TARGET_SUSPENDED ("Target Suspended", (short) 22),
      INVALID_STATE ("Invalid State", (short) 23),
      IDLE_OR_COPIED ("idle_or_copied", (short) 24),
      PREPARING ("preparing", (short) 25),
      PREPARED ("prepared", (short) 26),
      COPYING ("copying", (short) 27),
      STOPPING ("stopping", (short) 28),
      STOPPED ("stopped", (short) 29),
      SUSPENDED_SVC ("suspended", (short) 30),
      EMPTY ("empty", (short) 31),
      RUNNING ("running", (short) 32),
      PAUSED ("pause", (short) 33),
      FATAL ("fatal", (short) 34),
      PAUSE_IN_PROGRESS ("pause in progress", (short) 35),
      SESSION_UNOWNED ("Session Unowned", (short) 36),
      SESSION_RECOVERING ("Session Recovering", (short) 37),
      SESSION_PAUSED_ON_CG_BOUNDARY ("Session is paused on CG boundary", (short) 38),
      SESSION_PAUSING_ON_CG_BOUNDARY ("Session pause on CG boundary in progress", (short) 39),
      SESSION_PAUSED_UNSUSPEND_FAILED ("Session moved to legacy paused, because unsuspend GCP pairs failed", (short) 40),
      /**
       * These are generic name values used to supply consistent values for
       * certain states.
       */
      OK ("ok", (short) 41),
      NORMAL ("normal", (short) 42),
      ERROR ("error", (short) 43),
      WARNING ("warning", (short) 44),
      UNKNOWN ("unknown", (short) -1);
      
      /**
       * Maps each code to its constant; every code is distinct, so no entry overwrites another.
       * getEnum(short) returns null for an unknown code.
       */
      private static final Map<Short, CopyRelationshipStatus> lookup;
      static
      {
          lookup = new HashMap<Short, CopyRelationshipStatus>();
          for ( CopyRelationshipStatus status : getAllStatus() )
          {
              lookup.put( status.getValue(), status );
          }
      }
      
      @SuppressWarnings( "unchecked" )
      public static EnumSet<CopyRelationshipStatus> getAllSVCRemoteCopyStatus()
      {
          // Codes 0 to 8: nine SVC remote-copy states.
          return EnumSet.range( CONSISTENT_COPYING, CONSISTENT_DISCONNECTED );
      }
      
      @SuppressWarnings( "unchecked" )
      public static Set getAllSVCFlashCopyStatus()
      {
          // Codes 24 to 31: eight states from IDLE_OR_COPIED to EMPTY, including SUSPENDED_SVC.
          return EnumSet.range( IDLE_OR_COPIED, EMPTY );
      }
      
      @SuppressWarnings( "unchecked" )
      public static Set getAllXIVRemoteCopyStatus()
      {
          // Codes 9 to 16: eight states from INITIALIZING to CHANGE_TRACKING.
          return EnumSet.range( INITIALIZING, CHANGE_TRACKING );
      }
      
      @SuppressWarnings( "unchecked" )
      public static Set getAllDS8KRemoteCopyStatus()
      {
          // Codes 17 to 23: seven states from COPY_PENDING to INVALID_STATE.
          return EnumSet.range( COPY_PENDING, INVALID_STATE );
      }
      @SuppressWarnings( "unchecked" )
      public static EnumSet<CopyRelationshipStatus> getAllStatus()
      {
          return EnumSet.allOf( CopyRelationshipStatus.class );
      }

      private final String name;
      private final short value;
      
      private CopyRelationshipStatus ( String pName, short pValue )
      {
          this.name = pName;
          this.value = pValue;
      }
      
      public short getValue()
      {
          return this.value;
      }
      
      public String getName()
      {
          return this.name;
      }
      
      /**
       * If the stored name has no underscore, it is returned as is; for example, RPO_OK gives "RPO
       * OK". Otherwise the text is built from the constant's name(), not from the stored name, so
       * CONSISTENT_COPYING gives "CONSISTENT COPYING", keeping the capitals of the constant name.
       */
      public String getUserFriendlyName()
      {
          if ( !this.name.contains( "_" ) )
              return this.name;
         
          char[] nameArray = this.name().replace( "_", " " ).toCharArray();
          // Upper-cases the first character and every character that follows whitespace.
          // Characters that are already capitals stay as they are.
          nameArray[0] = Character.toUpperCase( nameArray[0] );
          
          for ( int i = 1; i < nameArray.length; i++ )
          {
              if ( Character.isWhitespace( nameArray[i-1] ) )
              {
                  nameArray[i] = Character.toUpperCase( nameArray[i] );
              }
          }
          
          return new String( nameArray );
      }
      
      public static CopyRelationshipStatus getEnum ( short pValue )
      {
          // For example, getEnum((short) 19) returns SUSPENDED, and getEnum((short) 99) returns
          // null.
          return lookup.get( pValue );
      }

      /**
       * Gets the CopyRelationshipStatus enum from the passed in name.
       * 
       * @param pName the name
       * @return  CopyRelationshipStatus
       */
      public static CopyRelationshipStatus getEnum( String pName )
      {
         // A null name gives UNKNOWN without scanning.
         if ( pName == null )
            return CopyRelationshipStatus.UNKNOWN;
         // Scans in declaration order and ignores case, so the first match wins. "suspended"
         // returns SUSPENDED (19), not SUSPENDED_SVC (30), because both stored names match it when
         // case is ignored.
         for ( CopyRelationshipStatus enumValue : CopyRelationshipStatus.values() )
         {
            if ( enumValue.getName().equalsIgnoreCase( pName ) )
               return enumValue;
         }
         return CopyRelationshipStatus.UNKNOWN;
      }

      @SuppressWarnings( "unchecked" )
      public static Set<CopyRelationshipStatus> getAllDS8KConsistencyGroupStatus()
      {
          // Codes 32 to 40: nine states from RUNNING to SESSION_PAUSED_UNSUSPEND_FAILED.
          return EnumSet.range( RUNNING, SESSION_PAUSED_UNSUSPEND_FAILED );
      }
      
      @SuppressWarnings( "unchecked" )
      public static Collection< ? extends CopyRelationshipStatus> getAllDS8KFlashCopyStatus()
      {
          // The range from NORMAL to ERROR holds just those two constants, 42 and 43.
          // EnumSet.range returns a modifiable set, so UNKNOWN can be added, giving three states.
          Set<CopyRelationshipStatus> status = EnumSet.range( NORMAL, ERROR );
          status.add( UNKNOWN );
          return status;
      }

      @SuppressWarnings( "unchecked" )
      public static Collection< ? extends CopyRelationshipStatus> getAllXIVFlashCopyStatus()
      {
          // The XIV flash copy set holds only OK.
          return EnumSet.of( OK );
      }
      
      /**
       * The union of the SVC flash states (8), OK, and NORMAL, ERROR and UNKNOWN gives 12 states,
       * in a new set on each call.
       */
      public static Set<CopyRelationshipStatus> getAllFlashCopyStatus()
      {
          Set<CopyRelationshipStatus> statusSet = EnumSet.noneOf( CopyRelationshipStatus.class );
          statusSet.addAll( CopyRelationshipStatus.getAllSVCFlashCopyStatus() );
          statusSet.addAll( CopyRelationshipStatus.getAllXIVFlashCopyStatus() );
          statusSet.addAll( CopyRelationshipStatus.getAllDS8KFlashCopyStatus() );
          return statusSet;
      }

      /**
       * The three ranges do not overlap, so the union holds 7 + 9 + 8 = 24 states.
       */
      public static Set<CopyRelationshipStatus> getAllRemoteCopyStatus()
      {
          Set<CopyRelationshipStatus> statusSet = EnumSet.noneOf( CopyRelationshipStatus.class );
          statusSet.addAll( CopyRelationshipStatus.getAllDS8KRemoteCopyStatus() );
          statusSet.addAll( CopyRelationshipStatus.getAllSVCRemoteCopyStatus() );
          statusSet.addAll( CopyRelationshipStatus.getAllXIVRemoteCopyStatus() );
          return statusSet;
      }

      /**
       * The four ranges are disjoint, so the union holds 9 + 9 + 8 + 8 states plus UNKNOWN, 35 in
       * all.
       */
      public static Set<CopyRelationshipStatus> getAllConsistencyGroupStatus()
      {
          Set<CopyRelationshipStatus> statusSet = EnumSet.noneOf( CopyRelationshipStatus.class );
          statusSet.addAll( CopyRelationshipStatus.getAllDS8KConsistencyGroupStatus() );
          statusSet.addAll( CopyRelationshipStatus.getAllSVCRemoteCopyStatus() );
          statusSet.addAll( CopyRelationshipStatus.getAllSVCFlashCopyStatus() );
          statusSet.addAll( CopyRelationshipStatus.getAllXIVRemoteCopyStatus() );
          statusSet.add( UNKNOWN );
          return statusSet;
      }
   }
   
   /**
    * Switch modes with codes 0 to 3, equal to their ordinals. There is no lookup by code, so
    * callers scan values() and compare getModeValue().
    */
   public enum SwitchMode
   {
       UNKNOWN_MODE((short)0),
       NATIVE_MODE((short)1),
       INTEROP_MODE((short)2),
       NPV_MODE((short)3);
       
       private final short mode_value;
       private SwitchMode(short mode_value) 
       {
           this.mode_value = mode_value;
       }

       public short getModeValue()
       {
           return mode_value;
       }
   }

    /**
     * Looked up by code or by name, with an exact, case-sensitive name match. An unknown code or
     * name gives UNKNOWN; a null name does too, because HashMap finds no entry for null. For
     * example, get("vvol_child_pool") gives VVOL_CHILD_POOL, and get((short) 5) gives UNKNOWN.
     */
    public enum ChildPoolOwnerType implements Serializable
    {
        UNKNOWN((short) 0, ""),
        VVOL_CHILD_POOL((short) 1, "vvol_child_pool");

        private static final Map<Short, ChildPoolOwnerType> lookupCode;
        private static final Map<String, ChildPoolOwnerType> lookupName;
        static
        {
            lookupCode = new HashMap<Short, ChildPoolOwnerType>();
            lookupName = new HashMap<String, ChildPoolOwnerType>();
            for (ChildPoolOwnerType s : values())
            {
                lookupCode.put(s.getTypeCode(), s);
                lookupName.put(s.getTypeName(), s);
            }
        }

        private final short typeCode;
        private final String typeName;

        private ChildPoolOwnerType(short typeCode, String typeName)
        {
            this.typeCode = typeCode;
            this.typeName = typeName;
        }

        public short getTypeCode()
        {
            return typeCode;
        }

        public String getTypeName()
        {
            return typeName;
        }

        public static ChildPoolOwnerType get(short code)
        {
            ChildPoolOwnerType type = lookupCode.get(code);
            return type != null ? type : UNKNOWN;
        }

        public static ChildPoolOwnerType get(String name)
        {
            ChildPoolOwnerType type = lookupName.get(name);
            return type != null ? type : UNKNOWN;
        }
    }

    /**
     * A class that describes the transformation between
     * expected link speeds and the recognized link speeds
     * that we put into the database.   There are times that
     * recognized link speeds are set to -1 to indicate that
     * the speed is not meaningful.  This is generally because
     * the link speeds are either not symmetrical or in a state
     * of degradation.
     */
	public enum PortSpeedRecognizable 
	{
		SPEED_0_GBPS(new Long(0), new Long(0), 0),
		SPEED_1_GBPS(new Long(1), new Long(1499999999), 1),
		SPEED_2_GBPS(new Long(1500000000), new Long(2999999999L), 2),
		SPEED_4_GBPS(new Long(3000000000L), new Long(5999999999L), 4),
		SPEED_8_GBPS(new Long(6000000000L), new Long(9499999999L), 8),	
		SPEED_10_GBPS(new Long(9500000000L), new Long(12999999999L), 10),
		SPEED_16_GBPS(new Long(13000000000L), new Long(23999999999L), 16),
		SPEED_32_GBPS(new Long(24000000000L), new Long(47999999999L), 32),
		/**
		 * Ranges are in bits per second, and the third argument is the nominal speed in Gbit/s.
		 * Neighbouring ranges leave gaps; for example, the 32 range ends at 47999999999 and the
		 * 128 range starts at 111000000000, so speeds in between belong to no range.
		 */
		SPEED_128_GBPS(new Long(111000000000L), new Long(139999999999L), 128);
		
		/**
		 * The value returned when a speed fits no single range.
		 */
		public static final long SPEED_UNRECOGNIZABLE = -1;
		
		private final Long lowrange;
		private final Long hirange;
		private final long value;
		
		
		/**
		 * hiSpeedTree is keyed by each range's upper end and lowSpeedTree by its lower end. Both
		 * keep ascending Long order, and all keys are distinct, so each tree holds nine entries.
		 */
		private static final TreeMap<Long, PortSpeedRecognizable> hiSpeedTree;
		private static final TreeMap<Long, PortSpeedRecognizable> lowSpeedTree;
		   
		static
		{
	        // The comparator gives the same order as Long.compareTo, the natural order of Long
	        // keys.
	        hiSpeedTree = new TreeMap<Long, PortSpeedRecognizable>(
	           new Comparator() {
	              public int compare( Object speed1, Object speed2 )
	              {
	                 return ((Long) speed1).compareTo( (Long) speed2 );
	              }
	           } );
	          lowSpeedTree = new TreeMap<Long, PortSpeedRecognizable>(
	             new Comparator() {
	                public int compare( Object speed1, Object speed2 )
	                {
	                   return ((Long) speed1).compareTo( (Long) speed2 );
	                }
	             } );		      
	        for (PortSpeedRecognizable element : EnumSet.allOf(PortSpeedRecognizable.class)) 
	        {

	        	hiSpeedTree.put(element.hirange,element);
	        	lowSpeedTree.put(element.lowrange,element);
	        }
		}		
		
		private PortSpeedRecognizable(final Long lowrange, final Long hirange, final long value)
		{
			this.lowrange = lowrange;
			this.hirange = hirange;
			this.value = value;
		}

		/**
		 * Get the low range of this Port Speed value
		 * @return the low range of this port speed 
		 */
		public Long getLowRange()
		{
			return this.lowrange;
		}
		
		/**
		 * Get the high range of this Port Speed value
		 * @return the high range of this port speed 
		 */
		public Long getHighRange()
		{
			return this.hirange;
		}
		
		/**
		 * This is the value that is used in TPC as the expected 
		 * value expressed in GB/s in their nominal speed. 
		 * @return value - expressed in GB/s
		 */
		public long getValue()
		{
			return this.value;
		}
		
		/**
		 * Given an actual speed we return the recognizable 
		 * speed for TPC.
		 * o For numbers that don't fit into a nominal speed we return -1
		 * o For numbers 0 and above we return the value used by the 
		 * nominal communications speed.  For example, if 3000000000 bits/sec 
		 * is passed in it will deduce that this is 4 Gb/s link speed, and 
		 * therefore return a value to 4.
		 * o Note that any value passed in which is less than 0 will be returned (without 
		 * exceptions being thrown, a unrecognizable speed (-1).
		 *  
		 * @param actualSpeed in bits per second
		 * @return value of power of nominal link speed in bits per second
		 */
		public static long getRecognizableSpeed(long actualSpeed)
		{
            // A speed of zero is answered immediately with 0, because SPEED_0_GBPS's range holds
            // only the value 0.
            if (actualSpeed == 0)
            {
                return 0;
            }

            long ret = SPEED_UNRECOGNIZABLE;

            Long s = new Long(actualSpeed);
            PortSpeedRecognizable hi = null, low = null;
            // higherEntry finds the range with the smallest upper end strictly above the speed,
            // and lowerEntry finds the range with the largest lower end strictly below it. For
            // 8500000000, the upper side gives 9499999999 and the lower side 6000000000, both
            // SPEED_8_GBPS, so the result is 8.
            if (hiSpeedTree.higherEntry(s) != null)
            {
                hi = hiSpeedTree.higherEntry(s).getValue();
            }
            if (lowSpeedTree.lowerEntry(s) != null)
            {
                low = lowSpeedTree.lowerEntry(s).getValue();
            }
            // When the two sides disagree, or one side is missing, the result stays -1. For
            // example, 100000000000 gets SPEED_128_GBPS from above and SPEED_32_GBPS from below; a
            // negative speed has no lower entry; a speed above 139999999999 has no higher entry.
            if (hi != null && hi.equals(low))
            {
                ret = hi.getValue();
            }
            return ret;	
		}
		
		@Override
		public String toString()
		{
			// Returns the nominal value as text, for example "16", not the constant name.
			return ((Long)value).toString();
		}
	}
   
   /**
    * This Enum returns the status of monitors which are executing process to collect data.
    */
   public enum MonitorStatus implements Serializable
   {
      /**
       * Each label equals its constant name and serves as the message key.
       * getMonitorStatus(String) finds a constant by exact label, and an unknown label gives
       * NOT_RUNNING.
       */
      STARTING( "STARTING" ),
      RUNNING( "RUNNING" ),
      RUNNING_WITH_WARNINGS( "RUNNING_WITH_WARNINGS" ),
      STOPPING( "STOPPING" ),
      COMPLETED( "COMPLETED" ),
      COMPLETED_WITH_WARNINGS( "COMPLETED_WITH_WARNINGS" ),
      FAILED( "FAILED" ),
      CANCELLED( "CANCELLED" ),
      NOT_RUNNING( "NOT_RUNNING" ),
      DISABLED( "DISABLED" ),
      NOT_MONITORED( "NOT_MONITORED" );

      private final String label;

      private MonitorStatus(String status)
      {
         label = status;
      }

      @Override
      public String toString()
      {
         return label;
      }

      /**
       * The STATE_ and COMPLETION_ codes are the two inputs of getMonitorStatus(int, int). They
       * are private, so callers pass plain ints.
       */
      private static final int STATE_UNKNOWN = 0;
      private static final int STATE_INACTIVE = 1;
      private static final int STATE_STARTING = 2;
      private static final int STATE_ACTIVE = 3;
      private static final int STATE_SPINNING = 4;
      private static final int STATE_STOPPING = 5;
      private static final int STATE_PURGING = 6;
      private static final int STATE_DELETING = 7;
      private static final int COMPLETION_UNKNOWN = 0;
      private static final int COMPLETION_COMPLETED = 1;
      private static final int COMPLETION_COMPLETED_WITH_WARNING = 2;
      private static final int COMPLETION_FAILED = 3;
      private static final int COMPLETION_CANCELLED = 4;
      private static final int COMPLETION_SHUT_DOWN = 5;

      /**
       * Running states are the states that the collector would report 
       * as running.  
       */
      private static EnumSet<MonitorStatus> RUNNING_STATES = EnumSet.of( RUNNING, RUNNING_WITH_WARNINGS, STARTING );

      /**
       * These are the states that we can reset and restart the state of 
       * a monitor.
       */
      private static final EnumSet<MonitorStatus> STARTABLE_STATES = EnumSet.of( COMPLETED, COMPLETED_WITH_WARNINGS, FAILED, CANCELLED, NOT_RUNNING );
      /**
       * Maps each label to its constant; the labels are distinct, so nothing is overwritten.
       */
      private static final Map<String, MonitorStatus> lookup;

      static
      {
         lookup = new HashMap<String, MonitorStatus>();
         for (MonitorStatus m : EnumSet.allOf(MonitorStatus.class))
         {
            lookup.put(m.getMonitorStatusMsgKey(), m);

         }
      }

      /**
       * This method determines whether the monitor is in a state to be started or not, i.e. whether it is
       * available to run again after it has completed or stopped
       * 
       * @param value
       * @return true if it can run currently, false if can't run
       */
      public static boolean isPerformanceStartable(MonitorStatus value)
      {
         // Only COMPLETED, COMPLETED_WITH_WARNINGS, FAILED, CANCELLED and NOT_RUNNING return true.
         // STOPPING, DISABLED, NOT_MONITORED and the running states return false, and so does
         // null, because EnumSet.contains(null) is false.
         return STARTABLE_STATES.contains(value);
      }

    /**
     * Determine whether the collection is actually running or not
     * 
     * @param value
     * @return true if collection is running, false otherwise
     */
    public static boolean isPerformanceRunning( MonitorStatus value )
    {
        // True only for RUNNING, RUNNING_WITH_WARNINGS and STARTING; STOPPING counts as not
        // running.
        return RUNNING_STATES.contains( value );
    }

    /**
    * This method is used to determine which monitor status that a particular tuple of
    * state and completion return.
    *
    * @param sysState The system state.
    * @param completion The completion code
    * @return MonitorStatus The state of the monitor.
    */
    public static MonitorStatus getMonitorStatus( int sysState, int completion )
    {
        // For the unknown, inactive, purging and deleting states, the completion code decides the
        // result. For example, (1, 3) gives FAILED and (6, 5) gives NOT_RUNNING.
        if ( sysState == STATE_UNKNOWN || sysState == STATE_INACTIVE ||
             sysState == STATE_PURGING || sysState == STATE_DELETING )
        {
            if( completion == COMPLETION_UNKNOWN || completion == COMPLETION_SHUT_DOWN )
              return MonitorStatus.NOT_RUNNING;
            if ( completion == COMPLETION_COMPLETED )
                return MonitorStatus.COMPLETED;
            if ( completion == COMPLETION_COMPLETED_WITH_WARNING )
                return MonitorStatus.COMPLETED_WITH_WARNINGS;
            if ( completion == COMPLETION_FAILED )
                return MonitorStatus.FAILED;
            if ( completion == COMPLETION_CANCELLED )
                return MonitorStatus.CANCELLED;
            return MonitorStatus.NOT_RUNNING;
        }
        // For the other known states, the state alone decides and the completion code is ignored;
        // for example, (4, 3) gives RUNNING_WITH_WARNINGS.
        if ( sysState == STATE_STARTING )
            return MonitorStatus.STARTING;
        if ( sysState == STATE_ACTIVE )
            return MonitorStatus.RUNNING;
        if ( sysState == STATE_SPINNING )
            return MonitorStatus.RUNNING_WITH_WARNINGS;
        if ( sysState == STATE_STOPPING )
            return MonitorStatus.STOPPING;

        // Any state outside 0 to 7, such as 8, gives NOT_RUNNING.
        return MonitorStatus.NOT_RUNNING;
    }

      /**
       * Returns the message key of this monitor status.
       */
      public String getMonitorStatusMsgKey()
      {
         return this.label;
      }

      public static MonitorStatus getMonitorStatus(String label)
      {
         MonitorStatus monitorStatus = lookup.get(label);
         // Label matching is case-sensitive, so "running" is not found and gives NOT_RUNNING.
         return monitorStatus != null ? monitorStatus : MonitorStatus.NOT_RUNNING;
      }
   }

   /**
    * This enum supplies messages for the Scheduler description support
    */
   public enum ProbeSchedMsgKey
   {
      // These are probe related messages
      NOT_APPLICABLE_ABBR( "NOT_APPLICABLE_ABBR" ),
      /**
       * Each label equals its constant name and is the message key. getProbeSchedMsgKey finds a
       * constant by exact label.
       */
      JOB_DISABLED( "JOB_DISABLED" ),
      MANUAL_SCHEDULE_FORMAT_IN_DAY_SINGULAR(
            "MANUAL_SCHEDULE_FORMAT_IN_DAY_SINGULAR" ),
      MANUAL_SCHEDULE_FORMAT_IN_DAY_PLURAL(
            "MANUAL_SCHEDULE_FORMAT_IN_DAY_PLURAL" ),
      AUTOMATIC_SCHEDULE_FORMAT_IN_DAY_SINGULAR(
            "AUTOMATIC_SCHEDULE_FORMAT_IN_DAY_SINGULAR" ),
      AUTOMATIC_SCHEDULE_FORMAT_IN_DAY_PLURAL(
            "AUTOMATIC_SCHEDULE_FORMAT_IN_DAY_PLURAL" ),
      AUTOMATIC_SCHEDULE_FORMAT_IN_DAY_SINGULAR_SIMPLE(
            "AUTOMATIC_SCHEDULE_FORMAT_IN_DAY_SINGULAR_SIMPLE" ),
      AUTOMATIC_SCHEDULE_FORMAT_IN_DAY_PLURAL_SIMPLE(
            "AUTOMATIC_SCHEDULE_FORMAT_IN_DAY_PLURAL_SIMPLE" );

      private final String label;

      private ProbeSchedMsgKey(String status)
      {
         label = status;
      }

      @Override
      public String toString()
      {
         return label;
      }

      public String getMsgKey()
      {
         return this.label;
      }

      private static final Map<String, ProbeSchedMsgKey> lookup;

      static
      {
         lookup = new HashMap<String, ProbeSchedMsgKey>();
         for (ProbeSchedMsgKey m : EnumSet.allOf(ProbeSchedMsgKey.class))
         {
            lookup.put(m.getMsgKey(), m);
         }
      }

      public static ProbeSchedMsgKey getProbeSchedMsgKey(String key)
      {
          ProbeSchedMsgKey schedMsgKey = lookup.get(key);
          // An unknown or null key gives NOT_APPLICABLE_ABBR.
          return schedMsgKey != null ? schedMsgKey : ProbeSchedMsgKey.NOT_APPLICABLE_ABBR;
      }
   }
   
   /**
    * This enum supplies message keys for internal and external pool types
    */
   public enum InternalExternalPoolTypeMsgKey
   {
      /**
       * Ids 0 to 9 equal the ordinals. One map is keyed by label and one by id, and both overloads
       * of getInternalExternalPoolMsgKey fall back to UNKNOWN_POOL_TYPE; for example,
       * getInternalExternalPoolMsgKey(4) gives SPECTRUM_ARCHIVE.
       */
      UNKNOWN_POOL_TYPE( "UNKNOWN_POOL_TYPE", 0 ),
      INTERNAL( "INTERNAL", 1 ),
      OTHER_CLOUD( "OTHER_CLOUD", 2 ),
      OTHER_EXTERNAL( "OTHER_EXTERNAL", 3 ),
      SPECTRUM_ARCHIVE( "SPECTRUM_ARCHIVE", 4 ),
      SPECTRUM_PROTECT( "SPECTRUM_PROTECT", 5 ),
      CLEVERSAFE( "CLEVERSAFE", 6 ),
      OPENSTACK_CLOUD( "OPENSTACK_CLOUD", 7 ),
      AMAZON_S3_CLOUD( "AMAZON_S3_CLOUD", 8 ),
      MICROSOFT_AZURE_CLOUD( "MICROSOFT_AZURE_CLOUD", 9 );

      private final String label;
      private final int id;
      private InternalExternalPoolTypeMsgKey( String status, int isInternalPool )
      {
         label = status;
         id = isInternalPool;
      }
      @Override
      public String toString()
      {
         return label;
      }
      public String getMsgKey()
      {
         return this.label;
      }
      
      public int getId()
      {
          return this.id;
      }
      
      private static final Map<String, InternalExternalPoolTypeMsgKey> lookupMsgKey;
      private static final Map<Integer, InternalExternalPoolTypeMsgKey> lookupId;
      
      static
      {
         lookupMsgKey = new HashMap<String, InternalExternalPoolTypeMsgKey>();
         lookupId = new HashMap<Integer, InternalExternalPoolTypeMsgKey>();
         for (InternalExternalPoolTypeMsgKey m : EnumSet.allOf(InternalExternalPoolTypeMsgKey.class))
         {
            lookupMsgKey.put(m.getMsgKey(), m);
         }
         for (InternalExternalPoolTypeMsgKey m : EnumSet.allOf(InternalExternalPoolTypeMsgKey.class))
         {
            lookupId.put(m.getId(), m);
         }
      }

      public static InternalExternalPoolTypeMsgKey getInternalExternalPoolMsgKey(String pKey)
      {
          InternalExternalPoolTypeMsgKey externalType = lookupMsgKey.get(pKey);
          return externalType != null ? externalType : InternalExternalPoolTypeMsgKey.UNKNOWN_POOL_TYPE;
      }
      
      public static InternalExternalPoolTypeMsgKey getInternalExternalPoolMsgKey(int pId)
      {
          InternalExternalPoolTypeMsgKey externalType = lookupId.get(pId);
          return externalType != null ? externalType : InternalExternalPoolTypeMsgKey.UNKNOWN_POOL_TYPE;
      }
   }
   
   /**
    * Gateway states, each with a message key and an id. NO_GATEWAY_INSTALLED and RUNNING share the
    * same label, so a lookup by that label returns RUNNING, while lookups by id tell them apart.
    * Unknown labels and ids give NO_GATEWAY_INSTALLED.
    */
   public enum CloudGatewayStateMsgKey
   {
      NO_GATEWAY_INSTALLED( "", 0 ),
      UNCONFIGURED( "CLOUD_GATEWAY_UNCONFIGURED", 1 ),
      RUNNING( "", 2 ),
      STOPPED( "CLOUD_GATEWAY_STOPPED", 3 ),
      DISCONNECTED( "CLOUD_GATEWAY_DISCONNECTED", 4 ),
      CONNECTION_LOST( "CLOUD_GATEWAY_CONNECTION_LOST", 5 );

      private final String label;
      private final int id;
      private CloudGatewayStateMsgKey( String status, int state )
      {
         label = status;
         id = state;
      }
      @Override
      public String toString()
      {
         return label;
      }
      
      public String getMsgKey()
      {
         return this.label;
      }
      
      public int getId()
      {
          return this.id;
      }
      
      private static final Map<String, CloudGatewayStateMsgKey> lookupMsgKey;
      private static final Map<Integer, CloudGatewayStateMsgKey> lookupId;
      
      static
      {
         lookupMsgKey = new HashMap<String, CloudGatewayStateMsgKey>();
         lookupId = new HashMap<Integer, CloudGatewayStateMsgKey>();
         // EnumSet iterates in declaration order, and that order decides that RUNNING, inserted
         // after NO_GATEWAY_INSTALLED, keeps the shared label in lookupMsgKey.
         for (CloudGatewayStateMsgKey m : EnumSet.allOf(CloudGatewayStateMsgKey.class))
         {
            lookupMsgKey.put(m.getMsgKey(), m);
         }
         for (CloudGatewayStateMsgKey m : EnumSet.allOf(CloudGatewayStateMsgKey.class))
         {
            lookupId.put(m.getId(), m);
         }
      }

      public static CloudGatewayStateMsgKey getCloudGatewayStateMsgKey(String pKey)
      {
          CloudGatewayStateMsgKey state = lookupMsgKey.get(pKey);
          return state != null ? state : CloudGatewayStateMsgKey.NO_GATEWAY_INSTALLED;
      }
      
      public static CloudGatewayStateMsgKey getCloudGatewayStateMsgKey(int pId)
      {
          CloudGatewayStateMsgKey state = lookupId.get(pId);
          return state != null ? state : CloudGatewayStateMsgKey.NO_GATEWAY_INSTALLED;
      }
      
   }
   
   /*
    * This enum supplies messages for the ProbeStatus
    */
   public enum ProbeStatusMsgKey
   {
      // These are probe related messages
      FAILED( "FAILED", '0' ),
      /**
       * Each probe status has a label and a one-character code. The codes '0' to '3' are
       * characters, not numbers, so getProbeStatusMsgKey('3') gives WARNING, while
       * getProbeStatusMsgKey((char) 3) gives NEVER_PROBED.
       */
      SUCCESSFUL( "SUCCESSFUL", '1' ),
      RUNNING( "RUNNING", '2' ),
      WARNING( "WARNING", '3' ),
      NOT_MONITORED( "NOT_MONITORED", 'n' ),
      NEVER_PROBED( "NEVER_PROBED", 'x' ),
      NOT_APPLICABLE_ABBR( "NOT_APPLICABLE_ABBR", 'y' ),
      DISABLED( "DISABLED", 'z' );

      private final String label;

      private final char code;

      private ProbeStatusMsgKey( String cLabel, char cCode )
      {
         this.label = cLabel;
         this.code = cCode;
      }

      @Override
      public String toString()
      {
         return label;
      }

      public String getMsgKey()
      {
         return this.label;
      }

      public char getCode()
      {
         return this.code;
      }

      /**
       * One map is keyed by label and one by code; the char code is boxed to a Character key.
       */
      private static final Map<String, ProbeStatusMsgKey> keyLookup;
      private static final Map<Character, ProbeStatusMsgKey> codeLookup;

      static
      {
         keyLookup = new HashMap<String, ProbeStatusMsgKey>();
         for (ProbeStatusMsgKey m : EnumSet.allOf(ProbeStatusMsgKey.class))
         {
            keyLookup.put(m.getMsgKey(), m);
         }

         codeLookup = new HashMap<Character, ProbeStatusMsgKey>();
         for (ProbeStatusMsgKey m : EnumSet.allOf(ProbeStatusMsgKey.class))
         {
            codeLookup.put(m.getCode(), m);
         }
      }

      public static ProbeStatusMsgKey getProbeStatusMsgKey( String msgKey )
      {
         ProbeStatusMsgKey statusMsgKey = keyLookup.get( msgKey );
         // Both overloads fall back to NEVER_PROBED for an unknown label or code.
         return statusMsgKey != null ? statusMsgKey : ProbeStatusMsgKey.NEVER_PROBED;
      }

      public static ProbeStatusMsgKey getProbeStatusMsgKey( char code )
      {
         ProbeStatusMsgKey statusMsgKey = codeLookup.get( code );
         return statusMsgKey != null ? statusMsgKey : ProbeStatusMsgKey.NEVER_PROBED;
      }
   }
   
   /**
    * Builds a SQL condition: either all five rows are detectable (1), or the fabric,
    * fabric2switch, switch and switch2port rows are all undetectable (0), with no condition on the
    * port row. With aliases f, fs, s, sp and p it returns "((f.DETECTABLE = 1 AND fs.DETECTABLE =
    * 1 AND s.DETECTABLE = 1 AND sp.DETECTABLE = 1 AND p.DETECTABLE = 1) OR (f.DETECTABLE = 0 AND
    * fs.DETECTABLE = 0 AND s.DETECTABLE = 0 AND sp.DETECTABLE = 0))". The aliases are inserted as
    * given, so they must match the aliases of the caller's query.
    */
   public final static String fabricPortDetectability(String fabricAlias, 
                                                      String fabric2SwitchAlias,
                                                      String switchAlias,
                                                      String switch2PortAlias,
                                                      String portAlias)
   {
      return "((" + fabricAlias + ".DETECTABLE = 1 AND " + fabric2SwitchAlias + ".DETECTABLE = 1 AND "
               + switchAlias + ".DETECTABLE = 1 AND " + switch2PortAlias + ".DETECTABLE = 1 AND "
               + portAlias + ".DETECTABLE = 1) " + 
             "OR (" + fabricAlias + ".DETECTABLE = 0 AND " + fabric2SwitchAlias + ".DETECTABLE = 0 AND "
               + switchAlias + ".DETECTABLE = 0 AND " + switch2PortAlias + ".DETECTABLE = 0))";
   }
   
   /**
    * The same pattern for the switch-to-port chain. The port alias appears only in the first
    * branch, and a non-null port2port alias is added to both branches. With s, sp, p and null it
    * returns "((s.DETECTABLE = 1 AND sp.DETECTABLE = 1 AND p.DETECTABLE = 1 ) OR (s.DETECTABLE = 0
    * AND sp.DETECTABLE = 0))".
    */
   public final static String switchPortDetectability(String switchAlias,
                                                      String switch2PortAlias,
                                                      String portAlias,
                                                      String port2portAlias)
   {
      return "((" + switchAlias + ".DETECTABLE = 1 AND " + switch2PortAlias + ".DETECTABLE = 1 AND "
               + portAlias + ".DETECTABLE = 1 " +
               (port2portAlias != null? (" AND " + port2portAlias + ".DETECTABLE = 1 ") : "") + ") " + 
             "OR (" + switchAlias + ".DETECTABLE = 0 AND " + switch2PortAlias + ".DETECTABLE = 0" +
               (port2portAlias != null? (" AND " + port2portAlias + ".DETECTABLE = 0 ") : "") + "))";
   }
   
   public final static String switchPortDetectability(String switchAlias,
                                                      String switch2PortAlias,
                                                      String portAlias)
   {
      // Passes null for the port2port alias, so that alias is left out of both branches.
      return switchPortDetectability(switchAlias, switch2PortAlias, portAlias, null);
   }
   
   /**
    * Technology models with codes -1, 1, 2 and 3. The short lookup falls back to NOTSET. The
    * String lookup matches the constant name ignoring case, or the decimal code: "nearlinehdd"
    * gives NEARLINEHDD, "2" gives ENTERPRISEHDD, and "ENTERPRISE" gives NOTSET.
    */
   public enum TechnologyModel{
       NOTSET( (short) -1 ),
       SSD( (short) 1 ),
       ENTERPRISEHDD( (short) 2 ),
       NEARLINEHDD( (short) 3 );
       private final short modelType;
       private TechnologyModel( short tType )
       {
           this.modelType = tType;
       }
       /**
        * The map is created by its field initializer, which runs after the constants and before
        * the static block below that fills it.
        */
       private final static Map<Short, TechnologyModel> lookup = new HashMap<Short,TechnologyModel>();
       static
       {
           for (TechnologyModel o : EnumSet.allOf(TechnologyModel.class)) lookup.put(o.getTechModel(), o);
       }
       public short getTechModel()
       {
           return this.modelType;
       }
       public static TechnologyModel getTechnologyModel(short cmmTechModel)
       {
           TechnologyModel type = lookup.get( cmmTechModel );
           return type != null ? type : NOTSET;
       };
       
       public static TechnologyModel getTechnologyModel(String techModel)
       {
           for( TechnologyModel o : EnumSet.allOf( TechnologyModel.class ) )
           {
               // For a null argument, both equalsIgnoreCase and equals return false, so the loop
               // finds nothing and the result is NOTSET.
               if ( o.name().equalsIgnoreCase(techModel ) ||
                    String.valueOf(o.getTechModel()).equals( techModel ))
                   return o;
           }
           return NOTSET;
       }
   };
   
   /**
    * License models with codes -1, 1 and 2, looked up the same way as TechnologyModel: "capacity"
    * or "2" gives CAPACITY, and anything unmatched gives NOTSET.
    */
   public enum LicenseModel{
       NOTSET((short)-1),
       ENCLOSURE((short)1),
       CAPACITY((short)2);
       private final short licModel;
       private LicenseModel( short tType )
       {
           this.licModel = tType;
       }
       private final static Map<Short, LicenseModel> lookup = new HashMap<Short,LicenseModel>();
       static
       {
           for (LicenseModel o : EnumSet.allOf(LicenseModel.class)) lookup.put(o.getLicType(), o);
       }
       public short getLicType()
       {
           return this.licModel;
       }
       public static LicenseModel getLicenseModel(short ruleKey)
       {
           LicenseModel type = lookup.get( ruleKey );
           return type != null ? type : NOTSET;
       };
       
       public static LicenseModel getLicenseModel(String ruleKey)
       {
           for( LicenseModel o : EnumSet.allOf( LicenseModel.class ) )
           {
               if ( o.name().equalsIgnoreCase(ruleKey ) ||
                       String.valueOf(o.getLicType()).equals( ruleKey ))
                   return o;
           }
           return NOTSET;
       }
   };
   
   /**
    * Codes -1, 0 and 1; an unknown code gives NOTSET. ManualLicense below has the same names and
    * codes but is a separate type, so values of one cannot be passed as the other.
    */
   public enum UserDefinedLicense{
       NOTSET( (short) -1 ),
       PROGRAMMATIC( (short) 0 ),
       MANUAL( (short) 1 );
       private final short userDefLic;
       private UserDefinedLicense( short tType )
       {
           this.userDefLic = tType;
       }
       private final static Map<Short, UserDefinedLicense> lookup = new HashMap<Short,UserDefinedLicense>();
       static
       {
           for (UserDefinedLicense o : EnumSet.allOf(UserDefinedLicense.class)) lookup.put(o.getUserDefLic(), o);
       }
       public short getUserDefLic()
       {
           return this.userDefLic;
       }
       public static UserDefinedLicense getUserDefinedLicense(short userDefLic)
       {
           UserDefinedLicense type = lookup.get( userDefLic );
           return type != null ? type : NOTSET;
       };
   };
   
   /**
    * Same codes, names and fallback as UserDefinedLicense.
    */
   public enum ManualLicense{
       NOTSET( (short) -1 ),
       PROGRAMMATIC( (short) 0 ),
       MANUAL( (short) 1 );
       private final short manLic;
       private ManualLicense( short tType )
       {
           this.manLic = tType;
       }
       private final static Map<Short, ManualLicense> lookup = new HashMap<Short,ManualLicense>();
       static
       {
           for (ManualLicense o : EnumSet.allOf(ManualLicense.class)) lookup.put(o.getManLic(), o);
       }
       public short getManLic()
       {
           return this.manLic;
       }
       public static ManualLicense getManualLicense(short userDefLic)
       {
           ManualLicense type = lookup.get( userDefLic );
           return type != null ? type : NOTSET;
       };
   };
   
   /**
    * Icon keys 0 to 8, equal to the ordinals. getVolumeIcon returns null for an unknown key, with
    * no default constant.
    */
   public enum VolumeIcon
   {
       NOT_VISIBLE ( (short) 0 ),
       GENERAL ( (short) 1 ),
       META ( (short) 2 ),
       PRIVATE ( (short) 3 ),
       ENCRYPTED ( (short) 4 ),
       COMPRESSED ( (short) 5 ),
       THIN ( (short) 6 ),
       ENCRYPTED_COMPRESSED ( (short) 7 ),
      THIN_ENCRYPTED( (short) 8 );

      private short guiIconKey;
      private VolumeIcon( short iconKey )
      {
         this.guiIconKey = iconKey;
      }

      public short getIconKey()
      {
         return this.guiIconKey;
      }

      private static final Map<Short, VolumeIcon> KEY_TO_ICON;
      static
      {
         KEY_TO_ICON = new HashMap<Short, VolumeIcon>();
         for (VolumeIcon icon : VolumeIcon.values())
         {
            KEY_TO_ICON.put( icon.getIconKey(), icon );
         }
      }

      public static VolumeIcon getVolumeIcon( short iconKey )
      {
         return KEY_TO_ICON.get( iconKey );
      }
   }
   
   /**
    * Used to identify the type of task to be performed/performed by the Long Task service for the GUI
    */
   public static enum TaskType
   {
       /**
        * Task types with codes 0 to 4; an unknown code gives NOTSET. A nested enum is always
        * static, so the static modifier changes nothing.
        */
       NOTSET ( (short) 0),
       CREATE_TICKET ( (short) 1),
       UPDATE_TICKET ( (short) 2),
       ADD_DEVICE( (short) 3),
       UPLOAD_PM_DATA( (short) 4);
       
       private final short taskType;
       private TaskType( final short taskType )
       {
           this.taskType = taskType;
       }
       public short getTaskType()
       {
           return taskType;
       }
       
       private static final Map<Short, TaskType> lookup;
       static
       {
          lookup = new HashMap<Short, TaskType>();
          for (TaskType o : EnumSet.allOf(TaskType.class))
          {
            lookup.put(o.getTaskType(), o);
          }
       }
       
       public static TaskType getTaskType( final short taskType )
       {
           TaskType type = lookup.get( taskType );
           return type != null ? type : NOTSET;
       };
   }
   
   /**
    * Used to identify the status of task performed by the Long Task service for the GUI
    */
   public static enum TaskStatus
   {
       /**
        * Unlike TaskType, an unknown status code gives null here, because there is no fallback.
        */
       FAILED ( (short) 0),
       SUCCESSFUL ( (short) 1),
       RUNNING ( (short) 2);
       
       private final short taskStatus;
       private TaskStatus( final short taskStatus )
       {
           this.taskStatus = taskStatus;
       }
       public short getTaskStatus()
       {
           return taskStatus;
       }
       
       private static final Map<Short, TaskStatus> lookup;
       static
       {
          lookup = new HashMap<Short, TaskStatus>();
          for (TaskStatus o : EnumSet.allOf(TaskStatus.class))
          {
            lookup.put(o.getTaskStatus(), o);
          }
       }
       
       public static TaskStatus getTaskStatus( final short taskStatus )
       {
          return lookup.get( taskStatus );
       };
   }
   
   /**
   * Used to identify the sub task step type during the long task execution.
   */
    public static enum TicketTaskStep
    {
      /**
       * Ticket steps with codes 0 to 5; an unknown code gives NONE.
       */
      NONE ( (short) 0),
      CREATE_TICKET ( (short) 1),
      UPLOAD_ATTACHEMENT ( (short) 2),
      SEND_EMAIL ( (short) 3),
      UPLOAD_LOG( (short) 4),
      UPLOAD_PM_PKG( (short) 5);
      
      private final short taskStep;
      private TicketTaskStep( final short taskStep )
      {
          this.taskStep = taskStep;
      }
      public short getTicketTaskStep()
      {
          return taskStep;
      }
      
      private static final Map<Short, TicketTaskStep> lookup;
      static
      {
         lookup = new HashMap<Short, TicketTaskStep>();
         for (TicketTaskStep o : EnumSet.allOf(TicketTaskStep.class))
         {
           lookup.put(o.getTicketTaskStep(), o);
         }
      }
      
      public static TicketTaskStep getTicketTaskStep( final short taskStep )
      {
         TicketTaskStep step = lookup.get( taskStep );
         return step != null ? step : NONE;
      };
    }
    
    /**
    * Used to identify the base type of collector update. Either it is to be automatic or manual.
    */
   public static enum CollectorAutoUpgrade
   {
       /**
        * Codes -1, 0 and 1, with no lookup by code.
        */
       UNSET ( ( (short) -1) ),
       MANUAL ( ( (short) 0)),
       AUTO ( ( (short) 1));
      private short optionCode;
      private CollectorAutoUpgrade( final short optionCode )
      {
         this.optionCode = optionCode;
      }
      public short getOptionCode()
      {
         return optionCode;
      }
   }
   /**
    * The constructor takes a Short, so each short literal is boxed and then unboxed into the
    * field. getTPCType boxes it again, which matches the Short key type of the map. An unknown
    * code gives UNKNOWN.
    */
   public enum HostingDeviceType implements Serializable
   {
    UNKNOWN((short) -1),
    STORAGE_SYSTEM((short) 0),
    COMPUTING_SYSTEM((short) 1);
     private static final Map<Short, HostingDeviceType> lookup;
     static
     {
        lookup = new HashMap<Short, HostingDeviceType>();
        for (HostingDeviceType o : EnumSet.allOf(HostingDeviceType.class)) lookup.put(o.getTPCType(), o);
     }
    private short hostingDevTy;
    private HostingDeviceType(Short tType) { this.hostingDevTy = tType; }

    public Short getTPCType()
    {
       return this.hostingDevTy;
    }

    public static HostingDeviceType getType(short hostingDeviceTpc)
    {
          HostingDeviceType type = lookup.get(hostingDeviceTpc);
          return type != null ? type : UNKNOWN;
    }
  }
   
   /**
 * Definition of the port-remote-copy relation status values
 * */
public enum PortRemoteCopyRelationshipStatus implements Serializable
{
	/**
	 * Keyed by the strings "Unknown", "used" and "unused". getStatus(String) matches exactly:
	 * "used" gives ACTIVE and "Used" gives UNKNOWN. toString returns the key string, not the
	 * constant name.
	 */
	UNKNOWN("Unknown",(short)-1),
	ACTIVE("used",(short)1),
	STANDBY("unused",(short)2);

  private final String typeKey;
	private final short type;
  private static final Map<String, PortRemoteCopyRelationshipStatus> lookupStatus;
  static
  {
     lookupStatus = new HashMap<String, PortRemoteCopyRelationshipStatus>();
     for (PortRemoteCopyRelationshipStatus v : EnumSet.allOf(PortRemoteCopyRelationshipStatus.class))
     {
         lookupStatus.put(v.typeKey, v);
     }
  }
	private PortRemoteCopyRelationshipStatus(final String typeKey,final Short type)
	{
	   this.typeKey = typeKey;
	   this.type = type;
	}

	public static PortRemoteCopyRelationshipStatus getStatus(final String rType)
	{
       PortRemoteCopyRelationshipStatus type = lookupStatus.get( rType );
       return type != null ? type : UNKNOWN;
	}
	public static PortRemoteCopyRelationshipStatus getStatus(final Short sType)
	{
		final PortRemoteCopyRelationshipStatus []statuses = PortRemoteCopyRelationshipStatus.values();
		for(final PortRemoteCopyRelationshipStatus status:statuses)
		{
			// The argument must not be null, because calling shortValue() on null throws
			// NullPointerException. A Short of 2 gives STANDBY, and an unmatched code gives
			// UNKNOWN.
			if(status.type == sType.shortValue())
			{
				return status;
			}
		}
		return UNKNOWN;
	}
	public short getType()
	{
		return this.type;
	}
	@Override
	public String toString()
	{
		return typeKey;
	}
}
   
  /**
   * Codes -1, 0 and 1; an unknown code gives UNKNOWN. PortHostAttachState and
   * PortStorageAttachState below have the same codes and names but are separate types.
   */
  public enum PortRemoteCopyState implements Serializable
  {
    UNKNOWN((short) -1),
    NOT_CONFIGURED((short) 0),
    CONFIGURED((short) 1);

    private short portRemoteCopyState;
    private static final Map<Short, PortRemoteCopyState> lookup;
    static
    {
       lookup = new HashMap<Short, PortRemoteCopyState>();
       for (PortRemoteCopyState o : EnumSet.allOf(PortRemoteCopyState.class)) lookup.put(o.getRemoteCopy(), o);
    }

    PortRemoteCopyState(final Short tType)
    {
      this.portRemoteCopyState = tType;
    }

    public Short getRemoteCopy()
    {
      return this.portRemoteCopyState;
    }

    public static PortRemoteCopyState getRemoteCopyType(final short remoteCopyType)
    {
          PortRemoteCopyState type = lookup.get( remoteCopyType );
          return type != null ? type : UNKNOWN;
    }
  }
   
  public enum PortHostAttachState implements Serializable 
  {
    UNKNOWN((short) -1),
    NOT_CONFIGURED((short) 0),
    CONFIGURED((short) 1);

    private short portHostAttachState;
    private static final Map<Short, PortHostAttachState> lookup;
    static
    {
       lookup = new HashMap<Short, PortHostAttachState>();
       for (PortHostAttachState o : EnumSet.allOf(PortHostAttachState.class)) lookup.put(o.getHostAttach(), o);
    }

    PortHostAttachState(final Short tType) { this.portHostAttachState = tType; }

    public Short getHostAttach()
    {
      return this.portHostAttachState;
    }

    public static PortHostAttachState getHostAttachType(final short hostAttachType)
    {
          PortHostAttachState type = lookup.get( hostAttachType );
          return type != null ? type : UNKNOWN;
    }
    
  }
  
  public enum PortStorageAttachState implements Serializable 
  {
    UNKNOWN((short) -1),
    NOT_CONFIGURED((short) 0),
    CONFIGURED((short) 1);

    private short portStorageAttachState;
    private static final Map<Short, PortStorageAttachState> lookup;
    static
    {
       lookup = new HashMap<Short, PortStorageAttachState>();
       for (PortStorageAttachState o : EnumSet.allOf(PortStorageAttachState.class)) lookup.put(o.getStorageAttach(), o);
    }

    PortStorageAttachState(Short tType) { this.portStorageAttachState = tType; }

    public Short getStorageAttach()
    {
      return this.portStorageAttachState;
    }

    public static PortStorageAttachState getStorageAttachType(final short storageAttachType)
    {
      PortStorageAttachState type = lookup.get( storageAttachType );
      return type != null ? type : UNKNOWN;
    }
  }
  
  /**
   * Declared from code 2 down to -1. Lookups go by code, so the declaration order affects only the
   * ordinals; an unknown code gives UNKNOWN.
   */
  public enum ManagementPortState implements Serializable 
  {
    IS_MANAGEMENT_ONLY_PORT((short) 2),
    IS_MANAGEMENT_PORT((short) 1),
    ISNOT_MANAGEMENT_PORT((short) 0),
    UNKNOWN((short) -1);

    private short mgmtPortState;
    private static final Map<Short, ManagementPortState> lookup;
    static
    {
       lookup = new HashMap<Short, ManagementPortState>();
       for (ManagementPortState o : EnumSet.allOf(ManagementPortState.class)) lookup.put(o.getManagementStatus(), o);
    }

    ManagementPortState(Short tType) { this.mgmtPortState = tType; }

    public Short getManagementStatus()
    {
      return this.mgmtPortState;
    }

    public static ManagementPortState getManagementStatusType(short mgmtPortState)
    {
      ManagementPortState type = lookup.get( mgmtPortState );
      return type != null ? type : UNKNOWN;
    }
  }
  
  /**
   * Ordinals differ from codes here; for example, UNCONFIGURED has ordinal 1 but code 0, so store
   * getPortState(), not ordinal().
   */
  public enum PortState implements Serializable 
  {
    CONFIGURED((short) 1),
    UNCONFIGURED((short) 0),
    MANAGEMENTONLY((short) 2),
    FAILED((short) 3),
    UNKNOWN((short) -1);

    private short portState;
    private static final Map<Short, PortState> lookup;
    static
    {
       lookup = new HashMap<Short, PortState>();
       for (PortState o : EnumSet.allOf(PortState.class)) lookup.put(o.getPortState(), o);
    }

    PortState(Short tType) { this.portState = tType; }

    public Short getPortState()
    {
      return this.portState;
    }

    public static PortState getPortState(short portState)
    {
      PortState type = lookup.get( portState );
      return type != null ? type : UNKNOWN;
    }
  }
  
  /**
   * No constant has code 2, so getLinkState((short) 2) gives UNKNOWN.
   */
  public enum LinkState implements Serializable 
  {
    ACTIVE((short) 1),
    INACTIVE((short) 0),
    FAILED((short) 3),
    UNKNOWN((short) -1);

    private short linkState;
    private static final Map<Short, LinkState> lookup;
    static
    {
       lookup = new HashMap<Short, LinkState>();
       for (LinkState o : EnumSet.allOf(LinkState.class)) lookup.put(o.getLinkState(), o);
    }

    LinkState(Short tType) { this.linkState = tType; }

    public Short getLinkState()
    {
      return this.linkState;
    }

    public static LinkState getLinkState(short linkState)
    {
      LinkState type = lookup.get( linkState );
      return type != null ? type : UNKNOWN;
    }
  }
  
  /**
   * No constant has code 0, so a lookup of 0 gives UNKNOWN.
   */
  public enum ManagementPortPosition implements Serializable 
  {
    PRIMARY((short) 1),
    SECONDARY((short) 2),
    UNKNOWN((short) -1);

    private short mgmtPortPosition;
    private static final Map<Short, ManagementPortPosition> lookup;
    static
    {
       lookup = new HashMap<Short, DBConstants.ManagementPortPosition>();
       for (ManagementPortPosition o : EnumSet.allOf(ManagementPortPosition.class)) lookup.put(o.getManagementPortPosition(), o);
    }

    ManagementPortPosition(Short tType) { this.mgmtPortPosition = tType; }

    public Short getManagementPortPosition()
    {
      return this.mgmtPortPosition;
    }

    public static ManagementPortPosition getManagementStatusType(short mgmtPortPosition)
    {
      ManagementPortPosition type = lookup.get( mgmtPortPosition );
      return type != null ? type : UNKNOWN;
    }
  }
	/**
	 * Methods to convert an Operational Status Array into a Consolidated Status value
	 * @param pOperationalStatus
	 * @return consolidated Status
	 */
	public static String convertOperationalstatusArrayToConsolidatedValue(List<String> pOperationalStatus) {
		// Any exception thrown while building the DeviceStatus or reading its consolidated state
		// gives null instead of propagating.
		try {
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
			// Same steps with DeviceStatus_IBMTSDS_DiskDrive, which the assignment shows is a kind
			// of DeviceStatus. The list parameter is a raw List.
			DeviceStatus mStatus = new DeviceStatus_IBMTSDS_DiskDrive(pOperationalStatus);			
			return String.valueOf(mStatus.getConsolidatedState()); 
		} catch (Exception exc) 
		{
			return null;
		}
	}

	/**
	 * Eight resource kinds, each with a label and an id. The ids are distinct, getType returns
	 * null for an unknown id, and isSupportedElement returns false for it.
	 */
	public enum AppGroupResourceType
	{ 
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
	
	/**
	 * Both constants have id 179, so the map keeps DEPT_GROUP, the one inserted last, and
	 * getType(179) always returns DEPT_GROUP. isSupportedElement is true only for 179.
	 */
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
	 * Copy types with codes -1 to 7.
	 */
	public enum CopyType {
		UNKNOWN((short)-1),		 
		FLASH_COPY((short)1),
		METRO_MIRROR((short)2),
		GLOBAL_MIRROR((short)3),
		GLOBAL_COPY((short)4),
		MIRROR((short)5),
		HYPERSWAP((short)6),
		GLOBAL_MIRROR_WITH_CHANGE_VOLUMES((short)7);

		private final short type;

		private CopyType(short type) {
			this.type = type;
		}

		public short getType() {
			return this.type;
		}

		/**
		 * The types of the copies to another storage system: metro mirror, global mirror and
		 * global copy.
		 */
		public static Set<Short> getAllRemote() {
			// Returns a new set {2, 3, 4} on every call. MIRROR, HYPERSWAP and
			// GLOBAL_MIRROR_WITH_CHANGE_VOLUMES are not included.
			Set<Short> remote = new HashSet<Short>();
			remote.add(METRO_MIRROR.type);
			remote.add(GLOBAL_MIRROR.type);
			remote.add(GLOBAL_COPY.type);
			return remote;
		}
	}

    /**
     * A resource's propagated status from its own consolidated status, by the rule of the
     * topology's status views: 0, 2 and 3 carry over, anything else is 1 (normal).
     */
    public static class PropagatedStatus
    {
        public static String convertConsolidatedStatusToPropagatedStatus(String consolidatedStatus)
        {
            // Each equals call is made on the literal, so a null status is not matched and returns
            // "1". "-1" also returns "1", while "2" returns "2".
            if ("0".equals(consolidatedStatus) || "2".equals(consolidatedStatus) || "3".equals(consolidatedStatus))
                return consolidatedStatus;
            return "1";
        }
    }
}

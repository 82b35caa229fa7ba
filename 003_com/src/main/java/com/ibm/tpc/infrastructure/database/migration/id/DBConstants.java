/*
 * Defines fixed INVALID_* marker values for several JDBC column types and a set of two-way string
 * lookup tables that turn device descriptions, such as port states, node types and status words,
 * into numeric code strings and back. Each table is a private static Hashtable reached only by
 * reflection: a public *_LOOKUP constant holds the field's name, and the same name with "_Reverse"
 * appended names its inverse. The static block fills the tables through insertPair while the class
 * initializes, so they are complete before any lookup runs. Callers then read single entries with
 * getValueFromKey and getKeyFromValue, or take a private copy of a whole table.
 */
package com.ibm.tpc.infrastructure.database.migration.id;

import java.sql.Clob;
import java.sql.Date;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Hashtable;

public final class DBConstants {

    /**
     * Private so that the class, whose members are all static, is never instantiated.
     */
    private DBConstants() {
    }

    /**
     * The int, short and long markers are each type's most negative value.
     */
    public static final int INVALID_INT_VALUE = Integer.MIN_VALUE;
    
    public static final short INVALID_SHORT_VALUE = Short.MIN_VALUE;
    
    public static final double INVALID_DOUBLE_VALUE = Double.MIN_VALUE;

    public static final float INVALID_FLOAT_VALUE = Float.MIN_VALUE;
    
    public static final long INVALID_LONG_VALUE = Long.MIN_VALUE;
    
    /**
     * The string, byte array and Clob markers are null, so a check against them must use == null
     * rather than equals.
     */
    public static final String INVALID_STRING_VALUE = null;
    
    /**
     * The Timestamp, Date and Time markers are each built from millisecond 0 of the epoch. They
     * are mutable objects shared by every caller, so calling setTime on one changes the marker
     * everywhere.
     */
    public static final Timestamp INVALID_TIMESTAMP_VALUE = new Timestamp(0);
    
    public static final byte[] INVALID_BYTE_ARRAY_VALUE = null;
    
    public static final Date INVALID_DATE_VALUE = new Date(0);
    
    public static final Time INVALID_TIME_VALUE = new Time(0);
    
    public static final Clob INVALID_CLOB_VALUE = null;
    
    /**
     * Copies the JDBC flag that is passed to prepareStatement or executeUpdate to ask the driver
     * to return generated keys.
     */
    public static final int STATEMENT_RETURNS_GENERATED_KEYS = Statement.RETURN_GENERATED_KEYS;
    
    /**
     * Each *_LOOKUP value must match the declared name of its Hashtable field exactly, including
     * case, because every lookup resolves the table with getDeclaredField. Renaming a field
     * without changing its constant makes lookups quietly return null.
     */
    public static final String NAMEFORMAT_LOOKUP = "Name_Format";
    
    /**
     * Reads the forward table named by hash and returns the code stored for key. The table holds
     * each key as inserted and in lower case, so ("Port_States", "Online") and ("Port_States",
     * "online") both give "2", while "ONLINE" gives null. Every failure returns null: an unknown
     * table name, a null key, a key absent from the table, or a name that resolves to a field
     * other than a Hashtable, such as "BOOLEAN_LOOKUP", which is the constant's name rather than
     * its value.
     */
    public static String getValueFromKey(String hash, String key) {
        String value = null;
        
        try {
            // Field.get ignores its argument for a static field. The cast throws
            // ClassCastException for fields that are not Hashtables, and the catch turns that into
            // a null result.
            Hashtable ht = (Hashtable)DBConstants.class.getDeclaredField(hash).get(DBConstants.class);
            value = (String)ht.get(key);
        }
        catch (Exception e) {}
        
        return value;
    }
    
    /**
     * Reads the "_Reverse" table, which holds one key per code: the last one inserted. Where
     * several keys share a code, the earlier ones cannot be recovered. For example,
     * ("Port_States", "5") returns "Failed", not "Faulty". The key comes back in its original
     * case, and failures give null as in getValueFromKey.
     */
    public static String getKeyFromValue(String hash, String value) {
        String key = null;
        
        try {
            Hashtable ht = (Hashtable)DBConstants.class.getDeclaredField(hash + "_Reverse").get(DBConstants.class);
            key = (String)ht.get(value);
        }
        catch (Exception e) {}
        
        return key;
    }
    
    /**
     * Returns a shallow clone, so the caller can add or remove entries without changing the shared
     * table. Because the keys and values are immutable Strings, edits to the copy never reach the
     * original. The copy holds both the original and the lower-cased key, for example separate
     * entries for "Online" and "online", both mapped to "2".
     */
    public static Hashtable getNormalizationHashtable(String hash) {
        Hashtable res = null;
        
        try {
        res = (Hashtable)DBConstants.class.getDeclaredField(hash).get(DBConstants.class);
        }
        catch (Exception e) {}
        
        // When the name does not resolve, res stays null and this clone call, which sits outside
        // the try, throws NullPointerException instead of returning null.
        return (Hashtable)res.clone();
    }
    
    /**
     * Works like getNormalizationHashtable but copies the "_Reverse" table, which maps each code
     * to the last key inserted for it.
     */
    public static Hashtable getReverseNormalizationHashtable(String hash) {
        Hashtable res = null;
        
        try {
        res = (Hashtable)DBConstants.class.getDeclaredField(hash + "_Reverse").get(DBConstants.class);
        }
        catch (Exception e) {}
        
        return (Hashtable)res.clone();
    }
    
    /**
     * Every table is a pair of fields. The forward field maps original and lower-cased keys to
     * code strings, and the field with the "_Reverse" suffix maps codes back to keys. If the
     * reverse field is missing, insertPair still fills the forward table and then stops silently.
     * Filling happens during class initialization, which the JVM completes before other threads
     * can use the class, and Hashtable's methods are synchronized.
     */
    private static Hashtable Name_Format = new Hashtable();
    private static Hashtable Name_Format_Reverse = new Hashtable();

    public static final String SMISNAMEFORMAT_LOOKUP = "SMISName_Format";
    
    private static Hashtable SMISName_Format = new Hashtable();
    private static Hashtable SMISName_Format_Reverse = new Hashtable();
    
    public static final String PORTSTATES_LOOKUP = "Port_States";
    
    private static Hashtable Port_States = new Hashtable();
    private static Hashtable Port_States_Reverse = new Hashtable();
    
    public static final String PORTSTATESOP2CON_LOOKUP = "Port_Consolidated_States"; 
    
    private static Hashtable Port_Consolidated_States = new Hashtable();
    private static Hashtable Port_Consolidated_States_Reverse = new Hashtable();
    
    public static final String PORTTYPES_LOOKUP = "Port_Types";
    
    private static Hashtable Port_Types = new Hashtable();
    private static Hashtable Port_Types_Reverse = new Hashtable();
    
    public static final String BOOLEAN_LOOKUP = "Boolean";
    
    /**
     * Inside this class an expression such as Boolean.TRUE refers to this Hashtable field, not to
     * java.lang.Boolean, so added code that needs the wrapper must write java.lang.Boolean.
     */
    private static Hashtable Boolean = new Hashtable();
    private static Hashtable Boolean_Reverse = new Hashtable();
    
    public static final String OPERATIONALSTATUS_LOOKUP = "Operational_Status";
    private static Hashtable Operational_Status = new Hashtable();
    private static Hashtable Operational_Status_Reverse = new Hashtable();
    
    public static final String ZONEMEMBERTYPE_LOOKUP = "Zone_Member_Type";
    private static Hashtable Zone_Member_Type = new Hashtable();
    private static Hashtable Zone_Member_Type_Reverse = new Hashtable();
    
    public static final String SANZONECAPABILITIES_LOOKUP = "SAN_Zone_Capabilities";
    private static Hashtable SAN_Zone_Capabilities = new Hashtable();
    private static Hashtable SAN_Zone_Capabilities_Reverse = new Hashtable();
    
    public static final String BLADETYPES_LOOKUP = "Blade_Type";
    private static Hashtable Blade_Type = new Hashtable();
    private static Hashtable Blade_Type_Reverse = new Hashtable();
    
    public static final String BLADESTATUS_LOOKUP = "Blade_Status";
    private static Hashtable Blade_Status = new Hashtable();
    private static Hashtable Blade_Status_Reverse = new Hashtable();
    
    public static final String BLADESTATUSOP2CONSTATUS_LOOKUP = "Blade_Consolidated_Status"; 
    private static Hashtable Blade_Consolidated_Status = new Hashtable();
    private static Hashtable Blade_Consolidated_Status_Reverse = new Hashtable();
    
    public static final String PESCSITYPE_LOOKUP = "PE_SCSI_Type";
    private static Hashtable PE_SCSI_Type = new Hashtable();
    private static Hashtable PE_SCSI_Type_Reverse = new Hashtable();
    
    public static final String OSTYPE_LOOKUP = "OS_Type";
    private static Hashtable OS_Type = new Hashtable();
    private static Hashtable OS_Type_Reverse = new Hashtable();
    
    public static final String NODETYPE_LOOKUP = "Node_Type";
    private static Hashtable Node_Type = new Hashtable();
    private static Hashtable Node_Type_Reverse = new Hashtable();
    
    public static final String NODESCSISUPPORT_LOOKUP = "Node_SCSI_Support";
    private static Hashtable Node_SCSI_Support = new Hashtable();
    private static Hashtable Node_SCSI_Support_Reverse = new Hashtable();
    
    public static final String NODESTATUS_LOOKUP = "Node_Status";
    private static Hashtable Node_Status = new Hashtable();
    private static Hashtable Node_Status_Reverse = new Hashtable();
    
    public static final String NODEOP2CONSTATUS_LOOKUP = "Node_Consolidated_Status";
    private static Hashtable Node_Consolidated_Status = new Hashtable();
    private static Hashtable Node_Consolidated_Status_Reverse = new Hashtable();
    
    public static final String IPADDRESSTYPE_LOOKUP = "IP_Address_Type";
    private static Hashtable IP_Address_Type = new Hashtable();
    private static Hashtable IP_Address_Type_Reverse = new Hashtable();
    
    public static final String OPERATIONAL2CONSOLIDATEDSTATUS_LOOKUP = "Operational2ConsolidatedStatus"; 
    private static Hashtable Operational2ConsolidatedStatus = new Hashtable();
    private static Hashtable Operational2ConsolidatedStatus_Reverse = new Hashtable();
    
	public static final String VDISKTYPE_LOOKUP = "Vdisk_Type";
    private static Hashtable Vdisk_Type = new Hashtable();
    private static Hashtable Vdisk_Type_Reverse = new Hashtable();
    
	public static final String EXTENTTYPE_LOOKUP = "Extent_Type";
    private static Hashtable Extent_Type = new Hashtable();
	private static Hashtable Extent_Type_Reverse = new Hashtable();
    
    public static final String FABRICSTATUS_LOOKUP = "Fabric_Status";
    private static Hashtable Fabric_Status = new Hashtable();
    private static Hashtable Fabric_Status_Reverse = new Hashtable();
    
    public static final String CIMENABLEDLOGICALELEMENTOP2CON_LOOKUP = "CIM_ELE_OP2CON_Status";
    private static Hashtable CIM_ELE_OP2CON_Status = new Hashtable();
    private static Hashtable CIM_ELE_OP2CON_Status_Reverse = new Hashtable();
    
    static {
        // Runs once during class initialization, after all the field initializers above it,
        // because static initializers run in textual order. A table field declared below this
        // block would still be null here, so its inserts would fail silently and the table would
        // end up empty.
        insertPair(NAMEFORMAT_LOOKUP, "FC_WWN", "1");
        insertPair(NAMEFORMAT_LOOKUP, "iSCSI", "2");
        insertPair(NAMEFORMAT_LOOKUP, "SMIS", "3");
        
        insertPair(SMISNAMEFORMAT_LOOKUP, "other", "0");
        insertPair(SMISNAMEFORMAT_LOOKUP, "ip", "1");
        insertPair(SMISNAMEFORMAT_LOOKUP, "dial", "2");
        insertPair(SMISNAMEFORMAT_LOOKUP, "hid", "3");
        insertPair(SMISNAMEFORMAT_LOOKUP, "nwa", "4");
        insertPair(SMISNAMEFORMAT_LOOKUP, "hwa", "5");
        insertPair(SMISNAMEFORMAT_LOOKUP, "x25", "6");
        insertPair(SMISNAMEFORMAT_LOOKUP, "isdn", "7");
        insertPair(SMISNAMEFORMAT_LOOKUP, "ipx", "8");
        insertPair(SMISNAMEFORMAT_LOOKUP, "dcc", "9");
        insertPair(SMISNAMEFORMAT_LOOKUP, "icd", "10");
        insertPair(SMISNAMEFORMAT_LOOKUP, "e.164", "11");
        insertPair(SMISNAMEFORMAT_LOOKUP, "sna", "12");
        insertPair(SMISNAMEFORMAT_LOOKUP, "oid/osi", "13");
        insertPair(SMISNAMEFORMAT_LOOKUP, "wwn", "14");
        insertPair(SMISNAMEFORMAT_LOOKUP, "naa", "15");
   
        insertPair(PORTSTATES_LOOKUP, "Unknown", "1");
        insertPair(PORTSTATES_LOOKUP, "Online", "2");
        insertPair(PORTSTATES_LOOKUP, "Offline", "3");
        insertPair(PORTSTATES_LOOKUP, "Testing", "4");
        insertPair(PORTSTATES_LOOKUP, "Faulty", "5");
        // Faulty and Failed share code 5. The reverse table keeps Failed, the later one, so code 5
        // reads back as Failed.
        insertPair(PORTSTATES_LOOKUP, "Failed", "5");
        insertPair(PORTSTATES_LOOKUP, "Bypassed", "6");
        insertPair(PORTSTATES_LOOKUP, "Reserved", "7");
        insertPair(PORTSTATES_LOOKUP, "Diagnostics", "8");
        insertPair(PORTSTATES_LOOKUP, "portoperdown", "9");
        insertPair(PORTSTATES_LOOKUP, "Up", "10");
        insertPair(PORTSTATES_LOOKUP, "Down", "11");
        
        // The consolidated tables reduce each state to 0, 1 or 2. In reverse, only the last key
        // per code survives, so 0, 1 and 2 read back as Up, Diagnostics and Down.
        insertPair(PORTSTATESOP2CON_LOOKUP, "Unknown", "1");
        insertPair(PORTSTATESOP2CON_LOOKUP, "Online", "0");
        insertPair(PORTSTATESOP2CON_LOOKUP, "Offline", "2");
        insertPair(PORTSTATESOP2CON_LOOKUP, "Testing", "1");
        insertPair(PORTSTATESOP2CON_LOOKUP, "Faulty", "2");
        insertPair(PORTSTATESOP2CON_LOOKUP, "Failed", "2");
        insertPair(PORTSTATESOP2CON_LOOKUP, "Bypassed", "2");
        insertPair(PORTSTATESOP2CON_LOOKUP, "Reserved", "1");
        insertPair(PORTSTATESOP2CON_LOOKUP, "Diagnostics", "1");
        insertPair(PORTSTATESOP2CON_LOOKUP, "portoperdown", "2");
        insertPair(PORTSTATESOP2CON_LOOKUP, "Up", "0");
        insertPair(PORTSTATESOP2CON_LOOKUP, "Down", "2");
        
        // Unknown, UNDEFINED and not_present all map to 1. The forward table also gets unknown and
        // undefined, and code 1 reads back as not_present.
        insertPair(PORTTYPES_LOOKUP, "Unknown", "1");
        insertPair(PORTTYPES_LOOKUP, "UNDEFINED", "1");
        insertPair(PORTTYPES_LOOKUP, "not_present", "1");
        insertPair(PORTTYPES_LOOKUP, "N_PORT", "2");
        insertPair(PORTTYPES_LOOKUP, "NL_PORT", "3");
        insertPair(PORTTYPES_LOOKUP, "F/NL_PORT", "4");
        insertPair(PORTTYPES_LOOKUP, "Nx_PORT", "5");
        insertPair(PORTTYPES_LOOKUP, "F_PORT", "6");
        insertPair(PORTTYPES_LOOKUP, "FL_PORT", "7");
        insertPair(PORTTYPES_LOOKUP, "LT_PORT", "8");
        insertPair(PORTTYPES_LOOKUP, "E_PORT", "9");
        insertPair(PORTTYPES_LOOKUP, "B_PORT", "10");
        insertPair(PORTTYPES_LOOKUP, "G_PORT", "11");
        insertPair(PORTTYPES_LOOKUP, "TE_PORT", "12");
        insertPair(PORTTYPES_LOOKUP, "Auto", "13");
        insertPair(PORTTYPES_LOOKUP, "FX_PORT", "14");
        insertPair(PORTTYPES_LOOKUP, "SD_PORT", "15");
        insertPair(PORTTYPES_LOOKUP, "TL_PORT", "16");
        insertPair(PORTTYPES_LOOKUP, "FV_PORT", "17");
        insertPair(PORTTYPES_LOOKUP, "NV_PORT", "18");
        
        insertPair(BOOLEAN_LOOKUP, "True", "1");
        insertPair(BOOLEAN_LOOKUP, "False", "0");
        
        // Keys here are already lower case, so each insert writes the same forward entry twice.
        // Keys with spaces, such as predictive failure, are stored exactly as given.
        insertPair(OPERATIONALSTATUS_LOOKUP, "unknown", "0");
        insertPair(OPERATIONALSTATUS_LOOKUP, "other", "1");
        insertPair(OPERATIONALSTATUS_LOOKUP, "ok", "2");
        // ok and operational both map to 2, so reverse lookup of 2 returns operational.
        insertPair(OPERATIONALSTATUS_LOOKUP, "operational", "2");
        insertPair(OPERATIONALSTATUS_LOOKUP, "degraded", "3");
        insertPair(OPERATIONALSTATUS_LOOKUP, "stressed", "4");
        insertPair(OPERATIONALSTATUS_LOOKUP, "predictive failure", "5");
        insertPair(OPERATIONALSTATUS_LOOKUP, "error", "6");
        insertPair(OPERATIONALSTATUS_LOOKUP, "non-recoverable error", "7");
        insertPair(OPERATIONALSTATUS_LOOKUP, "starting", "8");
        insertPair(OPERATIONALSTATUS_LOOKUP, "stopping", "9");
        insertPair(OPERATIONALSTATUS_LOOKUP, "stopped", "10");
        insertPair(OPERATIONALSTATUS_LOOKUP, "in service", "11");
        insertPair(OPERATIONALSTATUS_LOOKUP, "no contact", "12");
        insertPair(OPERATIONALSTATUS_LOOKUP, "lost communication", "13");
        insertPair(OPERATIONALSTATUS_LOOKUP, "aborted", "14");
        insertPair(OPERATIONALSTATUS_LOOKUP, "dormant", "15");
        insertPair(OPERATIONALSTATUS_LOOKUP, "supporting entity in error", "16");
        insertPair(OPERATIONALSTATUS_LOOKUP, "completed", "17");
        insertPair(OPERATIONALSTATUS_LOOKUP, "power mode", "18");
        
        insertPair(ZONEMEMBERTYPE_LOOKUP, "unknown", "10");
        insertPair(ZONEMEMBERTYPE_LOOKUP, "portwwn", "11");
        insertPair(ZONEMEMBERTYPE_LOOKUP, "domainport", "12");
        insertPair(ZONEMEMBERTYPE_LOOKUP, "fcid", "13");
        insertPair(ZONEMEMBERTYPE_LOOKUP, "nodewwn", "14");
        insertPair(ZONEMEMBERTYPE_LOOKUP, "quickloop", "15");
        insertPair(ZONEMEMBERTYPE_LOOKUP, "fabricwwn", "16");
        insertPair(ZONEMEMBERTYPE_LOOKUP, "ip", "17");
        insertPair(ZONEMEMBERTYPE_LOOKUP, "interfaceswitchwwn", "18");
        insertPair(ZONEMEMBERTYPE_LOOKUP, "interfacedomainid", "19");
        insertPair(ZONEMEMBERTYPE_LOOKUP, "wwnlun", "20");
        insertPair(ZONEMEMBERTYPE_LOOKUP, "fcidlun", "21");
        insertPair(ZONEMEMBERTYPE_LOOKUP, "symbolicnodename", "23");
        
        
        insertPair(SANZONECAPABILITIES_LOOKUP, "unknown", "0");
        insertPair(SANZONECAPABILITIES_LOOKUP, "hard only", "1");
        insertPair(SANZONECAPABILITIES_LOOKUP, "soft only", "2");
        insertPair(SANZONECAPABILITIES_LOOKUP, "hard and soft", "3");
        
        insertPair(BLADETYPES_LOOKUP, "unknown", "0");
        insertPair(BLADETYPES_LOOKUP, "caching services module", "1");
        
        insertPair(BLADESTATUS_LOOKUP, "unknown", "1");
        insertPair(BLADESTATUS_LOOKUP, "ok", "2");
        insertPair(BLADESTATUS_LOOKUP, "disabled", "3");
        insertPair(BLADESTATUS_LOOKUP, "okbutdiagfailed", "4");
        insertPair(BLADESTATUS_LOOKUP, "boot", "5");
        insertPair(BLADESTATUS_LOOKUP, "selftest", "6");
        insertPair(BLADESTATUS_LOOKUP, "failed", "7");
        insertPair(BLADESTATUS_LOOKUP, "missing", "8");
        insertPair(BLADESTATUS_LOOKUP, "mismatchwithparent", "9");
        insertPair(BLADESTATUS_LOOKUP, "mismatchconfig", "10");
        insertPair(BLADESTATUS_LOOKUP, "diagfailed", "11");
        insertPair(BLADESTATUS_LOOKUP, "dormant", "12");
        insertPair(BLADESTATUS_LOOKUP, "outofserviceadmin", "13");
        insertPair(BLADESTATUS_LOOKUP, "outofserviceenvtemp", "14");
        insertPair(BLADESTATUS_LOOKUP, "powereddown", "15");
        insertPair(BLADESTATUS_LOOKUP, "poweredup", "16");
        insertPair(BLADESTATUS_LOOKUP, "powerdenied", "17");
        insertPair(BLADESTATUS_LOOKUP, "powercycled", "18");
        
        // Eighteen blade states collapse onto three codes. Reverse lookup returns ok for 0,
        // powercycled for 1 (the last of unknown, okbutdiagfailed, boot, selftest, poweredup and
        // powercycled), and powerdenied for 2.
        insertPair(BLADESTATUSOP2CONSTATUS_LOOKUP, "unknown", "1");
        insertPair(BLADESTATUSOP2CONSTATUS_LOOKUP, "ok", "0");
        insertPair(BLADESTATUSOP2CONSTATUS_LOOKUP, "disabled", "2");
        insertPair(BLADESTATUSOP2CONSTATUS_LOOKUP, "okbutdiagfailed", "1");
        insertPair(BLADESTATUSOP2CONSTATUS_LOOKUP, "boot", "1");
        insertPair(BLADESTATUSOP2CONSTATUS_LOOKUP, "selftest", "1");
        insertPair(BLADESTATUSOP2CONSTATUS_LOOKUP, "failed", "2");
        insertPair(BLADESTATUSOP2CONSTATUS_LOOKUP, "missing", "2");
        insertPair(BLADESTATUSOP2CONSTATUS_LOOKUP, "mismatchwithparent", "2");
        insertPair(BLADESTATUSOP2CONSTATUS_LOOKUP, "mismatchconfig", "2");
        insertPair(BLADESTATUSOP2CONSTATUS_LOOKUP, "diagfailed", "2");
        insertPair(BLADESTATUSOP2CONSTATUS_LOOKUP, "dormant", "2");
        insertPair(BLADESTATUSOP2CONSTATUS_LOOKUP, "outofserviceadmin", "2");
        insertPair(BLADESTATUSOP2CONSTATUS_LOOKUP, "outofserviceenvtemp", "2");
        insertPair(BLADESTATUSOP2CONSTATUS_LOOKUP, "powereddown", "2");
        insertPair(BLADESTATUSOP2CONSTATUS_LOOKUP, "poweredup", "1");
        insertPair(BLADESTATUSOP2CONSTATUS_LOOKUP, "powerdenied", "2");
        insertPair(BLADESTATUSOP2CONSTATUS_LOOKUP, "powercycled", "1");
        
        insertPair(PESCSITYPE_LOOKUP, "Disk", "1");
        insertPair(PESCSITYPE_LOOKUP, "Tape", "2");
        insertPair(PESCSITYPE_LOOKUP, "Printer", "3");
        insertPair(PESCSITYPE_LOOKUP, "ExternalController", "4");
        insertPair(PESCSITYPE_LOOKUP, "WORM", "5");
        insertPair(PESCSITYPE_LOOKUP, "CDROM", "6");
        insertPair(PESCSITYPE_LOOKUP, "Scanner", "7");
        insertPair(PESCSITYPE_LOOKUP, "Optical", "8");
        insertPair(PESCSITYPE_LOOKUP, "MediumChanger", "9");
        insertPair(PESCSITYPE_LOOKUP, "OtherEntity", "10");
        insertPair(PESCSITYPE_LOOKUP, "SmartEnclosure", "11");
        
        // Each key here has its own code, so the reverse table is a full inverse of the forward
        // one.
        insertPair(OSTYPE_LOOKUP, "STG7500L", "1");
        insertPair(OSTYPE_LOOKUP, "STG7501L", "2");
        insertPair(OSTYPE_LOOKUP, "STG7502L", "3");
        insertPair(OSTYPE_LOOKUP, "STG7503L", "4");
        insertPair(OSTYPE_LOOKUP, "STG7504L", "5");
        insertPair(OSTYPE_LOOKUP, "STG7505L", "6");
        insertPair(OSTYPE_LOOKUP, "STG7506L", "7");
        insertPair(OSTYPE_LOOKUP, "STG7507L", "8");
        insertPair(OSTYPE_LOOKUP, "STG7508L", "9");
        insertPair(OSTYPE_LOOKUP, "STG7509L", "10");
        insertPair(OSTYPE_LOOKUP, "STG7510L", "11");
        insertPair(OSTYPE_LOOKUP, "STG7511L", "12");
        insertPair(OSTYPE_LOOKUP, "STG7512L", "13");
        insertPair(OSTYPE_LOOKUP, "STG7513L", "14");
        insertPair(OSTYPE_LOOKUP, "STG7514L", "15");
        insertPair(OSTYPE_LOOKUP, "STG7515L", "16");
        insertPair(OSTYPE_LOOKUP, "STG7516L", "17");
        insertPair(OSTYPE_LOOKUP, "STG7517L", "18");
        insertPair(OSTYPE_LOOKUP, "STG7518L", "19");
        insertPair(OSTYPE_LOOKUP, "STG7519L", "20");
        insertPair(OSTYPE_LOOKUP, "STG7520L", "21");
        insertPair(OSTYPE_LOOKUP, "STG7521L", "22");
        insertPair(OSTYPE_LOOKUP, "STG7522L", "23");
        insertPair(OSTYPE_LOOKUP, "STG7527L", "24");
        insertPair(OSTYPE_LOOKUP, "DBG0366L", "25");
        insertPair(OSTYPE_LOOKUP, "STG7564L", "26");
        insertPair(OSTYPE_LOOKUP, "STG7565L", "27");
        insertPair(OSTYPE_LOOKUP, "STG7566L", "28");
        
        // Three pairs share codes: Unknown and Undefined on 1, Gateway and Bridge on 3, and
        // Storage Subsystem and NAS Server on 10. Reverse lookup returns Undefined, Bridge and NAS
        // Server for them.
        insertPair(NODETYPE_LOOKUP, "Unknown", "1");
        insertPair(NODETYPE_LOOKUP, "Undefined", "1");
        insertPair(NODETYPE_LOOKUP, "Other", "2");
        insertPair(NODETYPE_LOOKUP, "Gateway", "3");
        insertPair(NODETYPE_LOOKUP, "Bridge", "3");
        insertPair(NODETYPE_LOOKUP, "Converter", "4");
        insertPair(NODETYPE_LOOKUP, "Hub", "5");
        insertPair(NODETYPE_LOOKUP, "HBA", "6");
        insertPair(NODETYPE_LOOKUP, "Switch", "7");
        insertPair(NODETYPE_LOOKUP, "Storage Device", "8");
        insertPair(NODETYPE_LOOKUP, "Host", "9");
        insertPair(NODETYPE_LOOKUP, "Storage Subsystem", "10");
        insertPair(NODETYPE_LOOKUP, "NAS Server", "10");
        insertPair(NODETYPE_LOOKUP, "Module", "11");
        insertPair(NODETYPE_LOOKUP, "Storage Driver", "12");
        insertPair(NODETYPE_LOOKUP, "Storage Acess Device", "13");
        insertPair(NODETYPE_LOOKUP, "Software Proxy Agent", "14");
        insertPair(NODETYPE_LOOKUP, "Reserved", "15");
        
        insertPair(NODESTATUS_LOOKUP, "Up", "1");
        insertPair(NODESTATUS_LOOKUP, "Down", "2");
        insertPair(NODESTATUS_LOOKUP, "Testing", "3");
        insertPair(NODESTATUS_LOOKUP, "Unknown", "4");
        insertPair(NODESTATUS_LOOKUP, "Dormant", "5");
        insertPair(NODESTATUS_LOOKUP, "NotPresent", "6");
        insertPair(NODESTATUS_LOOKUP, "LowerLayerDown", "7");
        
        // Reverse lookup gives Up for 0, Unknown for 1 (after Testing) and LowerLayerDown for 2
        // (the last of four keys).
        insertPair(NODEOP2CONSTATUS_LOOKUP, "Up", "0");
        insertPair(NODEOP2CONSTATUS_LOOKUP, "Down", "2");
        insertPair(NODEOP2CONSTATUS_LOOKUP, "Testing", "1");
        insertPair(NODEOP2CONSTATUS_LOOKUP, "Unknown", "1");
        insertPair(NODEOP2CONSTATUS_LOOKUP, "Dormant", "2");
        insertPair(NODEOP2CONSTATUS_LOOKUP, "NotPresent", "2");
        insertPair(NODEOP2CONSTATUS_LOOKUP, "LowerLayerDown", "2");
        
        insertPair(NODESCSISUPPORT_LOOKUP, "Unknown", "1");
        insertPair(NODESCSISUPPORT_LOOKUP, "Initiator", "2");
        insertPair(NODESCSISUPPORT_LOOKUP, "Target", "3");
        insertPair(NODESCSISUPPORT_LOOKUP, "Intiator/Target", "4");
        insertPair(NODESCSISUPPORT_LOOKUP, "None", "5");
        
        insertPair(IPADDRESSTYPE_LOOKUP, "SNMP TRAP IP", "0");
        insertPair(IPADDRESSTYPE_LOOKUP, "SLP Directory agent IP", "1");
        
        // The keys are the Operational_Status codes as strings, so a value obtained from
        // getValueFromKey(OPERATIONALSTATUS_LOOKUP, "ok"), which is "2", can be passed straight in
        // and yields "0" here. Numeric keys have no case, so each one writes a single forward
        // entry.
        insertPair(OPERATIONAL2CONSOLIDATEDSTATUS_LOOKUP, "0", "1");
        insertPair(OPERATIONAL2CONSOLIDATEDSTATUS_LOOKUP, "1", "1");
        insertPair(OPERATIONAL2CONSOLIDATEDSTATUS_LOOKUP, "2", "0");
        insertPair(OPERATIONAL2CONSOLIDATEDSTATUS_LOOKUP, "3", "1");
        insertPair(OPERATIONAL2CONSOLIDATEDSTATUS_LOOKUP, "4", "1");
        insertPair(OPERATIONAL2CONSOLIDATEDSTATUS_LOOKUP, "5", "2");
        insertPair(OPERATIONAL2CONSOLIDATEDSTATUS_LOOKUP, "6", "2");
        insertPair(OPERATIONAL2CONSOLIDATEDSTATUS_LOOKUP, "7", "2");
        insertPair(OPERATIONAL2CONSOLIDATEDSTATUS_LOOKUP, "8", "1");
        insertPair(OPERATIONAL2CONSOLIDATEDSTATUS_LOOKUP, "9", "1");
        insertPair(OPERATIONAL2CONSOLIDATEDSTATUS_LOOKUP, "10", "2");
        insertPair(OPERATIONAL2CONSOLIDATEDSTATUS_LOOKUP, "11", "2");
        insertPair(OPERATIONAL2CONSOLIDATEDSTATUS_LOOKUP, "12", "2");
        insertPair(OPERATIONAL2CONSOLIDATEDSTATUS_LOOKUP, "13", "2");
        insertPair(OPERATIONAL2CONSOLIDATEDSTATUS_LOOKUP, "14", "2");
        insertPair(OPERATIONAL2CONSOLIDATEDSTATUS_LOOKUP, "15", "2");
        insertPair(OPERATIONAL2CONSOLIDATEDSTATUS_LOOKUP, "16", "2");
        insertPair(OPERATIONAL2CONSOLIDATEDSTATUS_LOOKUP, "17", "2");
        insertPair(OPERATIONAL2CONSOLIDATEDSTATUS_LOOKUP, "18", "2");
        // These word keys come after the numeric ones and overwrite their reverse entries. As a
        // result, codes 0, 1 and 2 read back as ok, warning and failure rather than as 18, 9 or
        // the last numeric key for each code.
        insertPair(OPERATIONAL2CONSOLIDATEDSTATUS_LOOKUP, "ok", "0");
        insertPair(OPERATIONAL2CONSOLIDATEDSTATUS_LOOKUP, "warning", "1");
        insertPair(OPERATIONAL2CONSOLIDATEDSTATUS_LOOKUP, "failure", "2");
        
		insertPair(EXTENTTYPE_LOOKUP, "FB", "1");
        insertPair(EXTENTTYPE_LOOKUP, "CKD", "2"); 
		
		// Each key has its own code, so the reverse table inverts this one exactly; the same holds
		// for the two Extent_Type entries above.
		insertPair(VDISKTYPE_LOOKUP, "Sequential", "0");
		insertPair(VDISKTYPE_LOOKUP, "Stripped", "1");
		insertPair(VDISKTYPE_LOOKUP, "Router", "2");
		insertPair(VDISKTYPE_LOOKUP, "Image", "3");
        
        // Numeric keys 0 to 10 map onto 0, 1 or 2. With no word keys after them, reverse lookup
        // yields the last numeric key per code: "2" for 0, "10" for 1 and "9" for 2.
        insertPair(CIMENABLEDLOGICALELEMENTOP2CON_LOOKUP, "0", "1");
        insertPair(CIMENABLEDLOGICALELEMENTOP2CON_LOOKUP, "1", "1");
        insertPair(CIMENABLEDLOGICALELEMENTOP2CON_LOOKUP, "2", "0");
        insertPair(CIMENABLEDLOGICALELEMENTOP2CON_LOOKUP, "3", "2");
        insertPair(CIMENABLEDLOGICALELEMENTOP2CON_LOOKUP, "4", "2");
        insertPair(CIMENABLEDLOGICALELEMENTOP2CON_LOOKUP, "5", "1");
        insertPair(CIMENABLEDLOGICALELEMENTOP2CON_LOOKUP, "6", "2");
        insertPair(CIMENABLEDLOGICALELEMENTOP2CON_LOOKUP, "7", "1");
        insertPair(CIMENABLEDLOGICALELEMENTOP2CON_LOOKUP, "8", "1");
        insertPair(CIMENABLEDLOGICALELEMENTOP2CON_LOOKUP, "9", "2");
        insertPair(CIMENABLEDLOGICALELEMENTOP2CON_LOOKUP, "10", "1");
    }
    
    // Tables are resolved by field name; the forward table gets both the original
    // and the lower-cased key, the "<name>_Reverse" table maps the value back.
    private static void insertPair(String hash, String key, String value) {
        // Any failure is swallowed here, whether an unknown table name, a field that is not a
        // Hashtable or a null key. A mistyped lookup constant therefore leaves its table empty
        // with no error.
        try {
            Hashtable ht = (Hashtable)DBConstants.class.getDeclaredField(hash).get(DBConstants.class);
            // toLowerCase() with no argument uses the JVM default locale, so the lower-cased key
            // depends on the locale in effect when the class initializes.
            String lcKey = key.toLowerCase();
            ht.put(lcKey, value);
            // Because key is put after lcKey, an already lower-case key ends up as one entry. A
            // later insert whose key differs only in case overwrites the shared lower-case entry.
            ht.put(key, value);
            ht = (Hashtable)DBConstants.class.getDeclaredField(hash + "_Reverse").get(DBConstants.class);
            // A code that is already present is overwritten, so when several keys share a code,
            // the last one inserted wins. The reverse table keeps the key in its original case,
            // not the lower-cased form.
            ht.put(value, key);
        }
        catch (Exception e) {}
    }
}

package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

/**
 * Holds the column data of the T_RES_FABRIC table together with static column information.
 */
public abstract class TResFabricTable extends DBTable 
{

    /** The name of the table */
    protected static final String TABLE_NM = "T_RES_FABRIC";

    /** Column information of this table, keyed by column name */
    private static Hashtable<String, ColumnInfo> m_colList = new Hashtable<String, ColumnInfo>();
                        
    /** Instance variables */
    protected String m_FabricWwn;
    /**
     * Every field below backs one column of T_RES_FABRIC and uses the Java type matching that
     * column's JDBC type in the static column list.
     */
    protected int m_FabricId;
    protected short m_SupportsZoning;
    protected short m_Active;
    protected String m_ParentFabricWwn;
    protected String m_SanWwn;
    protected short m_IsPhysical;
    protected String m_DisplayName;
    protected short m_CreationClassNameId; 
    protected short m_Detectable;
    protected int m_OperationalStatus;
    protected short m_ConsolidatedStatus;
    protected short m_PropagatedStatus;
    protected String m_UserAttrib1;
    protected String m_UserAttrib2;
    protected String m_UserAttrib3;
    protected String m_Name;
    /**
     * Timestamp fields hold a reference to the object that was set, and the getters return that
     * same reference.
     */
    protected Timestamp m_UpdateTimestamp;
    protected long m_ActZonedbChecksum;
    protected long m_DefZonedbChecksum;
    protected short m_Mode;
    protected String m_ProbeStatus;
    protected String m_UserProvidedLocation;
    protected Timestamp m_LastProbeTime;
    protected short m_AckStatus;
    protected String m_FabricType;
    protected String m_PrincipalSwitchName;
    protected int m_PrincipalSwitchId;
    protected short m_PrincipalSwitchIsVirtual;
    protected int m_SwitchCount;
    protected int m_SwitchPortsCount;
    protected int m_ConnSwitchPortsCount;
    protected int m_ConnNpvSwitchesCount;
    protected int m_IscCount;
    protected String m_ParentFabricDisplayName;
    protected int m_ParentFabricId;
    protected short m_ParentFabricDetectable;
    protected String m_ActZonesetName;
    protected int m_ActZonesetId;
    protected short m_DataSourceCount;
    protected String m_ProbeStatusMsgkey;
    protected String m_ProbeScheduleMsgkey;
    protected int m_ProbeScheduleId;
    protected int m_ProbeJobRunNumber;
    protected short m_ProbeDefined;
    protected short m_ProbeEnabled;
    protected short m_ProbeAllSwitchesInProbe;
    protected short m_ProbeIntervalNumber;
    protected Timestamp m_ProbeNextTime;
    protected String m_UserProvidedName;
    protected short m_ProbeAutomatic;
    
    /** Table Column Constants */
    

    /* This is a string */
    public static final String FABRIC_WWN = "FABRIC_WWN";
    
    /* This is a int */
    public static final String FABRIC_ID = "FABRIC_ID";
    
    /* This is a short */
    public static final String SUPPORTS_ZONING = "SUPPORTS_ZONING";
    
    /* This is a short */
    public static final String ACTIVE = "ACTIVE";
    
    /* This is a string */
    public static final String PARENT_FABRIC_WWN = "PARENT_FABRIC_WWN";
    public static final String SAN_WWN = "SAN_WWN";
    
    /* This is a short */
    public static final String IS_PHYSICAL = "IS_PHYSICAL";
    
    /* This is a string */
    public static final String DISPLAY_NAME = "DISPLAY_NAME";

    /* This is a short */
    public static final String CREATION_CLASS_NAME_ID = "CREATION_CLASS_NAME_ID";
    
    /* This is a short */
    public static final String DETECTABLE = "DETECTABLE";
    
    /* This is a int */
    public static final String OPERATIONAL_STATUS = "OPERATIONAL_STATUS";
    
    /* This is a short */
    public static final String CONSOLIDATED_STATUS = "CONSOLIDATED_STATUS";
    
    /* This is a short */
    public static final String PROPAGATED_STATUS = "PROPAGATED_STATUS";
    
    /* This is a string */
    public static final String USER_ATTRIB1 = "USER_ATTRIB1";
    
    /* This is a string */
    public static final String USER_ATTRIB2 = "USER_ATTRIB2";
    
    /* This is a string */
    public static final String USER_ATTRIB3 = "USER_ATTRIB3";
    
    /* This is a string */
    public static final String NAME = "NAME";
    
    /* This is a timestamp */
    public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";
    
    /* This is a long */
    public static final String ACT_ZONEDB_CHECKSUM = "ACT_ZONEDB_CHECKSUM";
    
    /* This is a long */
    public static final String DEF_ZONEDB_CHECKSUM = "DEF_ZONEDB_CHECKSUM";
    
    /* This is a short */
    public static final String MODE = "MODE";
    
    /* This is a string */
    public static final String PROBE_STATUS = "PROBE_STATUS";
    
    /* This is a string */
    public static final String USER_PROVIDED_LOCATION = "USER_PROVIDED_LOCATION";
    
    /* This is a timestamp */
    public static final String LAST_PROBE_TIME = "LAST_PROBE_TIME";
    
    /* This is a short */
    public static final String ACK_STATUS = "ACK_STATUS";
    
    /* This is a string */
    public static final String FABRIC_TYPE = "FABRIC_TYPE";
    
    /* This is a string */
    public static final String PRINCIPAL_SWITCH_NAME = "PRINCIPAL_SWITCH_NAME";
    
    /* This is a int */
    public static final String PRINCIPAL_SWITCH_ID = "PRINCIPAL_SWITCH_ID";
    
    /* This is a short */
    public static final String PRINCIPAL_SWITCH_IS_VIRTUAL = "PRINCIPAL_SWITCH_IS_VIRTUAL";
    
    /* This is a int */
    public static final String SWITCH_COUNT = "SWITCH_COUNT";
    
    /* This is a int */
    public static final String SWITCH_PORTS_COUNT = "SWITCH_PORTS_COUNT";
    
    /* This is a int */
    public static final String CONN_SWITCH_PORTS_COUNT = "CONN_SWITCH_PORTS_COUNT";
    
    /* This is a int */
    public static final String CONN_NPV_SWITCHES_COUNT = "CONN_NPV_SWITCHES_COUNT";
    
    /* This is a int */
    public static final String ISC_COUNT = "ISC_COUNT";
    
    /* This is a string */
    public static final String PARENT_FABRIC_DISPLAY_NAME = "PARENT_FABRIC_DISPLAY_NAME";
    
    /* This is a int */
    public static final String PARENT_FABRIC_ID = "PARENT_FABRIC_ID";
    
    /* This is a short */
    public static final String PARENT_FABRIC_DETECTABLE = "PARENT_FABRIC_DETECTABLE";
    
    /* This is a string */
    public static final String ACT_ZONESET_NAME = "ACT_ZONESET_NAME";
    
    /* This is a int */
    public static final String ACT_ZONESET_ID = "ACT_ZONESET_ID";
    
    /* This is a short */
    public static final String DATA_SOURCE_COUNT = "DATA_SOURCE_COUNT";
    
    /* This is a string */
    public static final String PROBE_STATUS_MSGKEY = "PROBE_STATUS_MSGKEY";
    
    /* This is a string */
    public static final String PROBE_SCHEDULE_MSGKEY = "PROBE_SCHEDULE_MSGKEY";
    
    /* This is a int */
    public static final String PROBE_SCHEDULE_ID = "PROBE_SCHEDULE_ID";
    
    /* This is a int */
    public static final String PROBE_JOB_RUN_NUMBER = "PROBE_JOB_RUN_NUMBER";
    
    /* This is a short */
    public static final String PROBE_DEFINED = "PROBE_DEFINED";
    
    /* This is a short */
    public static final String PROBE_ENABLED = "PROBE_ENABLED";
    
    /* This is a short */
    public static final String PROBE_ALL_SWITCHES_IN_PROBE = "PROBE_ALL_SWITCHES_IN_PROBE";
    
    /* This is a short */
    public static final String PROBE_INTERVAL_NUMBER = "PROBE_INTERVAL_NUMBER";
    
    /* This is a timestamp */
    public static final String PROBE_NEXT_TIME = "PROBE_NEXT_TIME";
    
    /* This is a string */
    public static final String USER_PROVIDED_NAME = "USER_PROVIDED_NAME";
    
    /* This is a short */
    public static final String PROBE_AUTOMATIC = "PROBE_AUTOMATIC";


    /** Preload the column list */
    static
    {
        // A single ColumnInfo variable is reused, but a new instance is created before each
        // column. Dropping one of the re-allocations would make two map keys share, and overwrite,
        // the same ColumnInfo.
        ColumnInfo colInfo = new ColumnInfo();
        
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("FABRIC_WWN");
        // The JDBC type set here must agree with the Java field type: CHAR and VARCHAR map to
        // String, SMALLINT to short, INTEGER to int, BIGINT to long, and TIMESTAMP to Timestamp.
        // Changing one without the other breaks that correspondence for this column.
        colInfo.setDataType(Types.CHAR);
        
        // Map keys are written as literals that must match the public column-name constants
        // exactly, because getColumnInfo looks entries up by those constants. A mismatch in
        // spelling makes the lookup return null.
        m_colList.put("FABRIC_WWN", colInfo);

        colInfo = new ColumnInfo();
        
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("FABRIC_ID");
        // INTEGER columns are held in int fields and cleared to Integer.MIN_VALUE.
        colInfo.setDataType(Types.INTEGER);
        
        m_colList.put("FABRIC_ID", colInfo);

        colInfo = new ColumnInfo();
        
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("SUPPORTS_ZONING");
        // SMALLINT columns are held in short fields and cleared to -32768.
        colInfo.setDataType(Types.SMALLINT);
        
        m_colList.put("SUPPORTS_ZONING", colInfo);

        colInfo = new ColumnInfo();
        
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("ACTIVE");
        colInfo.setDataType(Types.SMALLINT);
        
        m_colList.put("ACTIVE", colInfo);

        colInfo = new ColumnInfo();
        
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("PARENT_FABRIC_WWN");
        colInfo.setDataType(Types.CHAR);
        
        m_colList.put("PARENT_FABRIC_WWN", colInfo);

        colInfo = new ColumnInfo();
        
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("SAN_WWN");
        colInfo.setDataType(Types.CHAR);
        
        m_colList.put("SAN_WWN", colInfo);

        colInfo = new ColumnInfo();
        
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("IS_PHYSICAL");
        colInfo.setDataType(Types.SMALLINT);
        
        m_colList.put("IS_PHYSICAL", colInfo);

        colInfo = new ColumnInfo();
        
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("DISPLAY_NAME");
        colInfo.setDataType(Types.VARCHAR);
        
        m_colList.put("DISPLAY_NAME", colInfo);

        colInfo = new ColumnInfo();
        
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("CREATION_CLASS_NAME_ID");
        colInfo.setDataType(Types.SMALLINT);
        
        m_colList.put("CREATION_CLASS_NAME_ID", colInfo);

        colInfo = new ColumnInfo();
        
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("DETECTABLE");
        colInfo.setDataType(Types.SMALLINT);
        
        m_colList.put("DETECTABLE", colInfo);

        colInfo = new ColumnInfo();
        
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("OPERATIONAL_STATUS");
        colInfo.setDataType(Types.INTEGER);
        
        m_colList.put("OPERATIONAL_STATUS", colInfo);

        colInfo = new ColumnInfo();
        
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("CONSOLIDATED_STATUS");
        colInfo.setDataType(Types.SMALLINT);
        
        m_colList.put("CONSOLIDATED_STATUS", colInfo);

        colInfo = new ColumnInfo();
        
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("PROPAGATED_STATUS");
        colInfo.setDataType(Types.SMALLINT);
        
        m_colList.put("PROPAGATED_STATUS", colInfo);

        colInfo = new ColumnInfo();
        
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("USER_ATTRIB1");
        colInfo.setDataType(Types.VARCHAR);
        
        m_colList.put("USER_ATTRIB1", colInfo);

        colInfo = new ColumnInfo();
        
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("USER_ATTRIB2");
        colInfo.setDataType(Types.VARCHAR);
        
        m_colList.put("USER_ATTRIB2", colInfo);

        colInfo = new ColumnInfo();
        
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("USER_ATTRIB3");
        colInfo.setDataType(Types.VARCHAR);
        
        m_colList.put("USER_ATTRIB3", colInfo);

        colInfo = new ColumnInfo();
        
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("NAME");
        colInfo.setDataType(Types.VARCHAR);
        
        m_colList.put("NAME", colInfo);

        colInfo = new ColumnInfo();
        
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("UPDATE_TIMESTAMP");
        // TIMESTAMP columns are held in java.sql.Timestamp fields.
        colInfo.setDataType(Types.TIMESTAMP);
        
        m_colList.put("UPDATE_TIMESTAMP", colInfo);

        colInfo = new ColumnInfo();
        
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("ACT_ZONEDB_CHECKSUM");
        // BIGINT columns are held in long fields and cleared to Long.MIN_VALUE.
        colInfo.setDataType(Types.BIGINT);
        
        m_colList.put("ACT_ZONEDB_CHECKSUM", colInfo);

        colInfo = new ColumnInfo();
        
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("DEF_ZONEDB_CHECKSUM");
        colInfo.setDataType(Types.BIGINT);
        
        m_colList.put("DEF_ZONEDB_CHECKSUM", colInfo);

        colInfo = new ColumnInfo();
        
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("MODE");
        colInfo.setDataType(Types.SMALLINT);
        
        m_colList.put("MODE", colInfo);

        colInfo = new ColumnInfo();
        
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("PROBE_STATUS");
        colInfo.setDataType(Types.CHAR);
        
        m_colList.put("PROBE_STATUS", colInfo);

        colInfo = new ColumnInfo();
        
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("USER_PROVIDED_LOCATION");
        colInfo.setDataType(Types.VARCHAR);
        
        m_colList.put("USER_PROVIDED_LOCATION", colInfo);

        colInfo = new ColumnInfo();
        
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("LAST_PROBE_TIME");
        colInfo.setDataType(Types.TIMESTAMP);
        
        m_colList.put("LAST_PROBE_TIME", colInfo);

        colInfo = new ColumnInfo();
        
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("ACK_STATUS");
        colInfo.setDataType(Types.SMALLINT);
        
        m_colList.put("ACK_STATUS", colInfo);

        colInfo = new ColumnInfo();
        
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("FABRIC_TYPE");
        colInfo.setDataType(Types.VARCHAR);
        
        m_colList.put("FABRIC_TYPE", colInfo);

        colInfo = new ColumnInfo();
        
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("PRINCIPAL_SWITCH_NAME");
        colInfo.setDataType(Types.VARCHAR);
        
        m_colList.put("PRINCIPAL_SWITCH_NAME", colInfo);

        colInfo = new ColumnInfo();
        
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("PRINCIPAL_SWITCH_ID");
        colInfo.setDataType(Types.INTEGER);
        
        m_colList.put("PRINCIPAL_SWITCH_ID", colInfo);

        colInfo = new ColumnInfo();
        
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("PRINCIPAL_SWITCH_IS_VIRTUAL");
        colInfo.setDataType(Types.SMALLINT);
        
        m_colList.put("PRINCIPAL_SWITCH_IS_VIRTUAL", colInfo);

        colInfo = new ColumnInfo();
        
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("SWITCH_COUNT");
        colInfo.setDataType(Types.INTEGER);
        
        m_colList.put("SWITCH_COUNT", colInfo);

        colInfo = new ColumnInfo();
        
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("SWITCH_PORTS_COUNT");
        colInfo.setDataType(Types.INTEGER);
        
        m_colList.put("SWITCH_PORTS_COUNT", colInfo);

        colInfo = new ColumnInfo();
        
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("CONN_SWITCH_PORTS_COUNT");
        colInfo.setDataType(Types.INTEGER);
        
        m_colList.put("CONN_SWITCH_PORTS_COUNT", colInfo);

        colInfo = new ColumnInfo();
        
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("CONN_NPV_SWITCHES_COUNT");
        colInfo.setDataType(Types.INTEGER);
        
        m_colList.put("CONN_NPV_SWITCHES_COUNT", colInfo);

        colInfo = new ColumnInfo();
        
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("ISC_COUNT");
        colInfo.setDataType(Types.INTEGER);
        
        m_colList.put("ISC_COUNT", colInfo);

        colInfo = new ColumnInfo();
        
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("PARENT_FABRIC_DISPLAY_NAME");
        colInfo.setDataType(Types.VARCHAR);
        
        m_colList.put("PARENT_FABRIC_DISPLAY_NAME", colInfo);

        colInfo = new ColumnInfo();
        
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("PARENT_FABRIC_ID");
        colInfo.setDataType(Types.INTEGER);
        
        m_colList.put("PARENT_FABRIC_ID", colInfo);

        colInfo = new ColumnInfo();
        
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("PARENT_FABRIC_DETECTABLE");
        colInfo.setDataType(Types.SMALLINT);
        
        m_colList.put("PARENT_FABRIC_DETECTABLE", colInfo);

        colInfo = new ColumnInfo();
        
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("ACT_ZONESET_NAME");
        colInfo.setDataType(Types.VARCHAR);
        
        m_colList.put("ACT_ZONESET_NAME", colInfo);

        colInfo = new ColumnInfo();
        
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("ACT_ZONESET_ID");
        colInfo.setDataType(Types.INTEGER);
        
        m_colList.put("ACT_ZONESET_ID", colInfo);

        colInfo = new ColumnInfo();
        
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("DATA_SOURCE_COUNT");
        colInfo.setDataType(Types.SMALLINT);
        
        m_colList.put("DATA_SOURCE_COUNT", colInfo);

        colInfo = new ColumnInfo();
        
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("PROBE_STATUS_MSGKEY");
        colInfo.setDataType(Types.VARCHAR);
        
        m_colList.put("PROBE_STATUS_MSGKEY", colInfo);

        colInfo = new ColumnInfo();
        
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("PROBE_SCHEDULE_MSGKEY");
        colInfo.setDataType(Types.VARCHAR);
        
        m_colList.put("PROBE_SCHEDULE_MSGKEY", colInfo);

        colInfo = new ColumnInfo();
        
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("PROBE_SCHEDULE_ID");
        colInfo.setDataType(Types.INTEGER);
        
        m_colList.put("PROBE_SCHEDULE_ID", colInfo);

        colInfo = new ColumnInfo();
        
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("PROBE_JOB_RUN_NUMBER");
        colInfo.setDataType(Types.INTEGER);
        
        m_colList.put("PROBE_JOB_RUN_NUMBER", colInfo);

        colInfo = new ColumnInfo();
        
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("PROBE_DEFINED");
        colInfo.setDataType(Types.SMALLINT);
        
        m_colList.put("PROBE_DEFINED", colInfo);

        colInfo = new ColumnInfo();
        
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("PROBE_ENABLED");
        colInfo.setDataType(Types.SMALLINT);
        
        m_colList.put("PROBE_ENABLED", colInfo);

        colInfo = new ColumnInfo();
        
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("PROBE_ALL_SWITCHES_IN_PROBE");
        colInfo.setDataType(Types.SMALLINT);
        
        m_colList.put("PROBE_ALL_SWITCHES_IN_PROBE", colInfo);

        colInfo = new ColumnInfo();
        
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("PROBE_INTERVAL_NUMBER");
        colInfo.setDataType(Types.SMALLINT);
        
        m_colList.put("PROBE_INTERVAL_NUMBER", colInfo);

        colInfo = new ColumnInfo();
        
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("PROBE_NEXT_TIME");
        colInfo.setDataType(Types.TIMESTAMP);
        
        m_colList.put("PROBE_NEXT_TIME", colInfo);

        colInfo = new ColumnInfo();
        
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("USER_PROVIDED_NAME");
        colInfo.setDataType(Types.VARCHAR);
        
        m_colList.put("USER_PROVIDED_NAME", colInfo);

        colInfo = new ColumnInfo();
        
        colInfo.setTableName(TABLE_NM);
        colInfo.setName("PROBE_AUTOMATIC");
        colInfo.setDataType(Types.SMALLINT);
        
        // The map ends up with one entry for each of the 51 column constants. A new column needs
        // its field, its constant, an entry here, a getter and setter, a line in toString and a
        // reset in clear.
        m_colList.put("PROBE_AUTOMATIC", colInfo);
    }

    /**
    * Builds an empty db object that is an Instance of TResFabricTable.<br>
    */
    public TResFabricTable() {}
    
    /**
    * Gets the value of the column FABRIC_WWN of type String
    * <i>
    * This is a string
    * </i>
    */
    public String getFabricWwn()
    {
        return m_FabricWwn;
    }


    /**
    * Gets the value of the column FABRIC_ID of type int
    * <i>
    * This is a int
    * </i>
    */
    public int getFabricId()
    {
        return m_FabricId;
    }


    /**
    * Gets the value of the column SUPPORTS_ZONING of type short
    * <i>
    * This is a short
    * </i>
    */
    public short getSupportsZoning()
    {
        return m_SupportsZoning;
    }


    /**
    * Gets the value of the column ACTIVE of type short
    * <i>
    * This is a short
    * </i>
    */
    public short getActive()
    {
        return m_Active;
    }


    /**
    * Gets the value of the column PARENT_FABRIC_WWN of type String
    * <i>
    * This is a string
    * </i>
    */
    public String getParentFabricWwn()
    {
        return m_ParentFabricWwn;
    }


    /**
    * Gets the value of the column SAN_WWN of type String
    */
    public String getSanWwn()
    {
        return m_SanWwn;
    }


    /**
    * Gets the value of the column IS_PHYSICAL of type short
    * <i>
    * This is a short
    * </i>
    */
    public short getIsPhysical()
    {
        return m_IsPhysical;
    }


    /**
    * Gets the value of the column DISPLAY_NAME of type String
    * <i>
    * This is a string
    * </i>
    */
    public String getDisplayName()
    {
        return m_DisplayName;
    }


    /**
    * Gets the value of the column CREATION_CLASS_NAME_ID of type short
    * <i>
    * This is a short
    * </i>
    */
    public short getCreationClassNameId()
    {
        return m_CreationClassNameId;
    }


    /**
    * Gets the value of the column DETECTABLE of type short
    * <i>
    * This is a short
    * </i>
    */
    public short getDetectable()
    {
        return m_Detectable;
    }


    /**
    * Gets the value of the column OPERATIONAL_STATUS of type int
    * <i>
    * This is a int
    * </i>
    */
    public int getOperationalStatus()
    {
        return m_OperationalStatus;
    }


    /**
    * Gets the value of the column CONSOLIDATED_STATUS of type short
    * <i>
    * This is a short
    * </i>
    */
    public short getConsolidatedStatus()
    {
        return m_ConsolidatedStatus;
    }


    /**
    * Gets the value of the column PROPAGATED_STATUS of type short
    * <i>
    * This is a short
    * </i>
    */
    public short getPropagatedStatus()
    {
        return m_PropagatedStatus;
    }


    /**
    * Gets the value of the column USER_ATTRIB1 of type String
    * <i>
    * This is a string
    * </i>
    */
    public String getUserAttrib1()
    {
        return m_UserAttrib1;
    }


    /**
    * Gets the value of the column USER_ATTRIB2 of type String
    * <i>
    * This is a string
    * </i>
    */
    public String getUserAttrib2()
    {
        return m_UserAttrib2;
    }


    /**
    * Gets the value of the column USER_ATTRIB3 of type String
    * <i>
    * This is a string
    * </i>
    */
    public String getUserAttrib3()
    {
        return m_UserAttrib3;
    }


    /**
    * Gets the value of the column NAME of type String
    * <i>
    * This is a string
    * </i>
    */
    public String getName()
    {
        return m_Name;
    }


    /**
    * Gets the value of the column UPDATE_TIMESTAMP of type Timestamp
    * <i>
    * This is a timestamp
    * </i>
    */
    public Timestamp getUpdateTimestamp()
    {
        return m_UpdateTimestamp;
    }


    /**
    * Gets the value of the column ACT_ZONEDB_CHECKSUM of type long
    * <i>
    * This is a long
    * </i>
    */
    public long getActZonedbChecksum()
    {
        return m_ActZonedbChecksum;
    }


    /**
    * Gets the value of the column DEF_ZONEDB_CHECKSUM of type long
    * <i>
    * This is a long
    * </i>
    */
    public long getDefZonedbChecksum()
    {
        return m_DefZonedbChecksum;
    }


    /**
    * Gets the value of the column MODE of type short
    * <i>
    * This is a short
    * </i>
    */
    public short getMode()
    {
        return m_Mode;
    }


    /**
    * Gets the value of the column PROBE_STATUS of type String
    * <i>
    * This is a string
    * </i>
    */
    public String getProbeStatus()
    {
        return m_ProbeStatus;
    }


    /**
    * Gets the value of the column USER_PROVIDED_LOCATION of type String
    * <i>
    * This is a string
    * </i>
    */
    public String getUserProvidedLocation()
    {
        return m_UserProvidedLocation;
    }


    /**
    * Gets the value of the column LAST_PROBE_TIME of type Timestamp
    * <i>
    * This is a timestamp
    * </i>
    */
    public Timestamp getLastProbeTime()
    {
        return m_LastProbeTime;
    }


    /**
    * Gets the value of the column ACK_STATUS of type short
    * <i>
    * This is a short
    * </i>
    */
    public short getAckStatus()
    {
        return m_AckStatus;
    }


    /**
    * Gets the value of the column FABRIC_TYPE of type String
    * <i>
    * This is a string
    * </i>
    */
    public String getFabricType()
    {
        return m_FabricType;
    }


    /**
    * Gets the value of the column PRINCIPAL_SWITCH_NAME of type String
    * <i>
    * This is a string
    * </i>
    */
    public String getPrincipalSwitchName()
    {
        return m_PrincipalSwitchName;
    }


    /**
    * Gets the value of the column PRINCIPAL_SWITCH_ID of type int
    * <i>
    * This is a int
    * </i>
    */
    public int getPrincipalSwitchId()
    {
        return m_PrincipalSwitchId;
    }


    /**
    * Gets the value of the column PRINCIPAL_SWITCH_IS_VIRTUAL of type short
    * <i>
    * This is a short
    * </i>
    */
    public short getPrincipalSwitchIsVirtual()
    {
        return m_PrincipalSwitchIsVirtual;
    }


    /**
    * Gets the value of the column SWITCH_COUNT of type int
    * <i>
    * This is a int
    * </i>
    */
    public int getSwitchCount()
    {
        return m_SwitchCount;
    }


    /**
    * Gets the value of the column SWITCH_PORTS_COUNT of type int
    * <i>
    * This is a int
    * </i>
    */
    public int getSwitchPortsCount()
    {
        return m_SwitchPortsCount;
    }


    /**
    * Gets the value of the column CONN_SWITCH_PORTS_COUNT of type int
    * <i>
    * This is a int
    * </i>
    */
    public int getConnSwitchPortsCount()
    {
        return m_ConnSwitchPortsCount;
    }


    /**
    * Gets the value of the column CONN_NPV_SWITCHES_COUNT of type int
    * <i>
    * This is a int
    * </i>
    */
    public int getConnNpvSwitchesCount()
    {
        return m_ConnNpvSwitchesCount;
    }


    /**
    * Gets the value of the column ISC_COUNT of type int
    * <i>
    * This is a int
    * </i>
    */
    public int getIscCount()
    {
        return m_IscCount;
    }


    /**
    * Gets the value of the column PARENT_FABRIC_DISPLAY_NAME of type String
    * <i>
    * This is a string
    * </i>
    */
    public String getParentFabricDisplayName()
    {
        return m_ParentFabricDisplayName;
    }


    /**
    * Gets the value of the column PARENT_FABRIC_ID of type int
    * <i>
    * This is a int
    * </i>
    */
    public int getParentFabricId()
    {
        return m_ParentFabricId;
    }


    /**
    * Gets the value of the column PARENT_FABRIC_DETECTABLE of type short
    * <i>
    * This is a short
    * </i>
    */
    public short getParentFabricDetectable()
    {
        return m_ParentFabricDetectable;
    }


    /**
    * Gets the value of the column ACT_ZONESET_NAME of type String
    * <i>
    * This is a string
    * </i>
    */
    public String getActZonesetName()
    {
        return m_ActZonesetName;
    }


    /**
    * Gets the value of the column ACT_ZONESET_ID of type int
    * <i>
    * This is a int
    * </i>
    */
    public int getActZonesetId()
    {
        return m_ActZonesetId;
    }


    /**
    * Gets the value of the column DATA_SOURCE_COUNT of type short
    * <i>
    * This is a short
    * </i>
    */
    public short getDataSourceCount()
    {
        return m_DataSourceCount;
    }


    /**
    * Gets the value of the column PROBE_STATUS_MSGKEY of type String
    * <i>
    * This is a string
    * </i>
    */
    public String getProbeStatusMsgkey()
    {
        return m_ProbeStatusMsgkey;
    }


    /**
    * Gets the value of the column PROBE_SCHEDULE_MSGKEY of type String
    * <i>
    * This is a string
    * </i>
    */
    public String getProbeScheduleMsgkey()
    {
        return m_ProbeScheduleMsgkey;
    }


    /**
    * Gets the value of the column PROBE_SCHEDULE_ID of type int
    * <i>
    * This is a int
    * </i>
    */
    public int getProbeScheduleId()
    {
        return m_ProbeScheduleId;
    }


    /**
    * Gets the value of the column PROBE_JOB_RUN_NUMBER of type int
    * <i>
    * This is a int
    * </i>
    */
    public int getProbeJobRunNumber()
    {
        return m_ProbeJobRunNumber;
    }


    /**
    * Gets the value of the column PROBE_DEFINED of type short
    * <i>
    * This is a short
    * </i>
    */
    public short getProbeDefined()
    {
        return m_ProbeDefined;
    }


    /**
    * Gets the value of the column PROBE_ENABLED of type short
    * <i>
    * This is a short
    * </i>
    */
    public short getProbeEnabled()
    {
        return m_ProbeEnabled;
    }


    /**
    * Gets the value of the column PROBE_ALL_SWITCHES_IN_PROBE of type short
    * <i>
    * This is a short
    * </i>
    */
    public short getProbeAllSwitchesInProbe()
    {
        return m_ProbeAllSwitchesInProbe;
    }


    /**
    * Gets the value of the column PROBE_INTERVAL_NUMBER of type short
    * <i>
    * This is a short
    * </i>
    */
    public short getProbeIntervalNumber()
    {
        return m_ProbeIntervalNumber;
    }


    /**
    * Gets the value of the column PROBE_NEXT_TIME of type Timestamp
    * <i>
    * This is a timestamp
    * </i>
    */
    public Timestamp getProbeNextTime()
    {
        return m_ProbeNextTime;
    }


    /**
    * Gets the value of the column USER_PROVIDED_NAME of type String
    * <i>
    * This is a string
    * </i>
    */
    public String getUserProvidedName()
    {
        return m_UserProvidedName;
    }


    /**
    * Gets the value of the column PROBE_AUTOMATIC of type short
    * <i>
    * This is a short
    * </i>
    */
    public short getProbeAutomatic()
    {
        return m_ProbeAutomatic;
    }


    
    /**
    * Sets the value of the column FABRIC_WWN
    * <i>
    * This is a string
    * </i>
    */
    public void setFabricWwn(String FabricWwn)
    {
        this.m_FabricWwn = FabricWwn;
    }


    /**
    * Sets the value of the column FABRIC_ID
    * <i>
    * This is a int
    * </i>
    */
    public void setFabricId(int FabricId)
    {
        this.m_FabricId = FabricId;
    }


    /**
    * Sets the value of the column SUPPORTS_ZONING
    * <i>
    * This is a short
    * </i>
    */
    public void setSupportsZoning(short SupportsZoning)
    {
        this.m_SupportsZoning = SupportsZoning;
    }


    /**
    * Sets the value of the column ACTIVE
    * <i>
    * This is a short
    * </i>
    */
    public void setActive(short Active)
    {
        this.m_Active = Active;
    }


    /**
    * Sets the value of the column PARENT_FABRIC_WWN
    * <i>
    * This is a string
    * </i>
    */
    public void setParentFabricWwn(String ParentFabricWwn)
    {
        this.m_ParentFabricWwn = ParentFabricWwn;
    }


    /**
    * Sets the value of the column SAN_WWN
    */
    public void setSanWwn(String SanWwn)
    {
        this.m_SanWwn = SanWwn;
    }


    /**
    * Sets the value of the column IS_PHYSICAL
    * <i>
    * This is a short
    * </i>
    */
    public void setIsPhysical(short IsPhysical)
    {
        this.m_IsPhysical = IsPhysical;
    }


    /**
    * Sets the value of the column DISPLAY_NAME
    * <i>
    * This is a string
    * </i>
    */
    public void setDisplayName(String DisplayName)
    {
        this.m_DisplayName = DisplayName;
    }


    /**
    * Sets the value of the column CREATION_CLASS_NAME_ID
    * <i>
    * This is a short
    * </i>
    */
    public void setCreationClassNameId(short CreationClassNameId)
    {
        this.m_CreationClassNameId = CreationClassNameId;
    }


    /**
    * Sets the value of the column DETECTABLE
    * <i>
    * This is a short
    * </i>
    */
    public void setDetectable(short Detectable)
    {
        this.m_Detectable = Detectable;
    }


    /**
    * Sets the value of the column OPERATIONAL_STATUS
    * <i>
    * This is a int
    * </i>
    */
    public void setOperationalStatus(int OperationalStatus)
    {
        this.m_OperationalStatus = OperationalStatus;
    }


    /**
    * Sets the value of the column CONSOLIDATED_STATUS
    * <i>
    * This is a short
    * </i>
    */
    public void setConsolidatedStatus(short ConsolidatedStatus)
    {
        this.m_ConsolidatedStatus = ConsolidatedStatus;
    }


    /**
    * Sets the value of the column PROPAGATED_STATUS
    * <i>
    * This is a short
    * </i>
    */
    public void setPropagatedStatus(short PropagatedStatus)
    {
        this.m_PropagatedStatus = PropagatedStatus;
    }


    /**
    * Sets the value of the column USER_ATTRIB1
    * <i>
    * This is a string
    * </i>
    */
    public void setUserAttrib1(String UserAttrib1)
    {
        this.m_UserAttrib1 = UserAttrib1;
    }


    /**
    * Sets the value of the column USER_ATTRIB2
    * <i>
    * This is a string
    * </i>
    */
    public void setUserAttrib2(String UserAttrib2)
    {
        this.m_UserAttrib2 = UserAttrib2;
    }


    /**
    * Sets the value of the column USER_ATTRIB3
    * <i>
    * This is a string
    * </i>
    */
    public void setUserAttrib3(String UserAttrib3)
    {
        this.m_UserAttrib3 = UserAttrib3;
    }


    /**
    * Sets the value of the column NAME
    * <i>
    * This is a string
    * </i>
    */
    public void setName(String Name)
    {
        this.m_Name = Name;
    }


    /**
    * Sets the value of the column UPDATE_TIMESTAMP
    * <i>
    * This is a timestamp
    * </i>
    */
    public void setUpdateTimestamp(Timestamp UpdateTimestamp)
    {
        this.m_UpdateTimestamp = UpdateTimestamp;
    }


    /**
    * Sets the value of the column ACT_ZONEDB_CHECKSUM
    * <i>
    * This is a long
    * </i>
    */
    public void setActZonedbChecksum(long ActZonedbChecksum)
    {
        this.m_ActZonedbChecksum = ActZonedbChecksum;
    }


    /**
    * Sets the value of the column DEF_ZONEDB_CHECKSUM
    * <i>
    * This is a long
    * </i>
    */
    public void setDefZonedbChecksum(long DefZonedbChecksum)
    {
        this.m_DefZonedbChecksum = DefZonedbChecksum;
    }


    /**
    * Sets the value of the column MODE
    * <i>
    * This is a short
    * </i>
    */
    public void setMode(short Mode)
    {
        this.m_Mode = Mode;
    }


    /**
    * Sets the value of the column PROBE_STATUS
    * <i>
    * This is a string
    * </i>
    */
    public void setProbeStatus(String ProbeStatus)
    {
        this.m_ProbeStatus = ProbeStatus;
    }


    /**
    * Sets the value of the column USER_PROVIDED_LOCATION
    * <i>
    * This is a string
    * </i>
    */
    public void setUserProvidedLocation(String UserProvidedLocation)
    {
        this.m_UserProvidedLocation = UserProvidedLocation;
    }


    /**
    * Sets the value of the column LAST_PROBE_TIME
    * <i>
    * This is a timestamp
    * </i>
    */
    public void setLastProbeTime(Timestamp LastProbeTime)
    {
        this.m_LastProbeTime = LastProbeTime;
    }


    /**
    * Sets the value of the column ACK_STATUS
    * <i>
    * This is a short
    * </i>
    */
    public void setAckStatus(short AckStatus)
    {
        this.m_AckStatus = AckStatus;
    }


    /**
    * Sets the value of the column FABRIC_TYPE
    * <i>
    * This is a string
    * </i>
    */
    public void setFabricType(String FabricType)
    {
        this.m_FabricType = FabricType;
    }


    /**
    * Sets the value of the column PRINCIPAL_SWITCH_NAME
    * <i>
    * This is a string
    * </i>
    */
    public void setPrincipalSwitchName(String PrincipalSwitchName)
    {
        this.m_PrincipalSwitchName = PrincipalSwitchName;
    }


    /**
    * Sets the value of the column PRINCIPAL_SWITCH_ID
    * <i>
    * This is a int
    * </i>
    */
    public void setPrincipalSwitchId(int PrincipalSwitchId)
    {
        this.m_PrincipalSwitchId = PrincipalSwitchId;
    }


    /**
    * Sets the value of the column PRINCIPAL_SWITCH_IS_VIRTUAL
    * <i>
    * This is a short
    * </i>
    */
    public void setPrincipalSwitchIsVirtual(short PrincipalSwitchIsVirtual)
    {
        this.m_PrincipalSwitchIsVirtual = PrincipalSwitchIsVirtual;
    }


    /**
    * Sets the value of the column SWITCH_COUNT
    * <i>
    * This is a int
    * </i>
    */
    public void setSwitchCount(int SwitchCount)
    {
        this.m_SwitchCount = SwitchCount;
    }


    /**
    * Sets the value of the column SWITCH_PORTS_COUNT
    * <i>
    * This is a int
    * </i>
    */
    public void setSwitchPortsCount(int SwitchPortsCount)
    {
        this.m_SwitchPortsCount = SwitchPortsCount;
    }


    /**
    * Sets the value of the column CONN_SWITCH_PORTS_COUNT
    * <i>
    * This is a int
    * </i>
    */
    public void setConnSwitchPortsCount(int ConnSwitchPortsCount)
    {
        this.m_ConnSwitchPortsCount = ConnSwitchPortsCount;
    }


    /**
    * Sets the value of the column CONN_NPV_SWITCHES_COUNT
    * <i>
    * This is a int
    * </i>
    */
    public void setConnNpvSwitchesCount(int ConnNpvSwitchesCount)
    {
        this.m_ConnNpvSwitchesCount = ConnNpvSwitchesCount;
    }


    /**
    * Sets the value of the column ISC_COUNT
    * <i>
    * This is a int
    * </i>
    */
    public void setIscCount(int IscCount)
    {
        this.m_IscCount = IscCount;
    }


    /**
    * Sets the value of the column PARENT_FABRIC_DISPLAY_NAME
    * <i>
    * This is a string
    * </i>
    */
    public void setParentFabricDisplayName(String ParentFabricDisplayName)
    {
        this.m_ParentFabricDisplayName = ParentFabricDisplayName;
    }


    /**
    * Sets the value of the column PARENT_FABRIC_ID
    * <i>
    * This is a int
    * </i>
    */
    public void setParentFabricId(int ParentFabricId)
    {
        this.m_ParentFabricId = ParentFabricId;
    }


    /**
    * Sets the value of the column PARENT_FABRIC_DETECTABLE
    * <i>
    * This is a short
    * </i>
    */
    public void setParentFabricDetectable(short ParentFabricDetectable)
    {
        this.m_ParentFabricDetectable = ParentFabricDetectable;
    }


    /**
    * Sets the value of the column ACT_ZONESET_NAME
    * <i>
    * This is a string
    * </i>
    */
    public void setActZonesetName(String ActZonesetName)
    {
        this.m_ActZonesetName = ActZonesetName;
    }


    /**
    * Sets the value of the column ACT_ZONESET_ID
    * <i>
    * This is a int
    * </i>
    */
    public void setActZonesetId(int ActZonesetId)
    {
        this.m_ActZonesetId = ActZonesetId;
    }


    /**
    * Sets the value of the column DATA_SOURCE_COUNT
    * <i>
    * This is a short
    * </i>
    */
    public void setDataSourceCount(short DataSourceCount)
    {
        this.m_DataSourceCount = DataSourceCount;
    }


    /**
    * Sets the value of the column PROBE_STATUS_MSGKEY
    * <i>
    * This is a string
    * </i>
    */
    public void setProbeStatusMsgkey(String ProbeStatusMsgkey)
    {
        this.m_ProbeStatusMsgkey = ProbeStatusMsgkey;
    }


    /**
    * Sets the value of the column PROBE_SCHEDULE_MSGKEY
    * <i>
    * This is a string
    * </i>
    */
    public void setProbeScheduleMsgkey(String ProbeScheduleMsgkey)
    {
        this.m_ProbeScheduleMsgkey = ProbeScheduleMsgkey;
    }


    /**
    * Sets the value of the column PROBE_SCHEDULE_ID
    * <i>
    * This is a int
    * </i>
    */
    public void setProbeScheduleId(int ProbeScheduleId)
    {
        this.m_ProbeScheduleId = ProbeScheduleId;
    }


    /**
    * Sets the value of the column PROBE_JOB_RUN_NUMBER
    * <i>
    * This is a int
    * </i>
    */
    public void setProbeJobRunNumber(int ProbeJobRunNumber)
    {
        this.m_ProbeJobRunNumber = ProbeJobRunNumber;
    }


    /**
    * Sets the value of the column PROBE_DEFINED
    * <i>
    * This is a short
    * </i>
    */
    public void setProbeDefined(short ProbeDefined)
    {
        this.m_ProbeDefined = ProbeDefined;
    }


    /**
    * Sets the value of the column PROBE_ENABLED
    * <i>
    * This is a short
    * </i>
    */
    public void setProbeEnabled(short ProbeEnabled)
    {
        this.m_ProbeEnabled = ProbeEnabled;
    }


    /**
    * Sets the value of the column PROBE_ALL_SWITCHES_IN_PROBE
    * <i>
    * This is a short
    * </i>
    */
    public void setProbeAllSwitchesInProbe(short ProbeAllSwitchesInProbe)
    {
        this.m_ProbeAllSwitchesInProbe = ProbeAllSwitchesInProbe;
    }


    /**
    * Sets the value of the column PROBE_INTERVAL_NUMBER
    * <i>
    * This is a short
    * </i>
    */
    public void setProbeIntervalNumber(short ProbeIntervalNumber)
    {
        this.m_ProbeIntervalNumber = ProbeIntervalNumber;
    }


    /**
    * Sets the value of the column PROBE_NEXT_TIME
    * <i>
    * This is a timestamp
    * </i>
    */
    public void setProbeNextTime(Timestamp ProbeNextTime)
    {
        this.m_ProbeNextTime = ProbeNextTime;
    }


    /**
    * Sets the value of the column USER_PROVIDED_NAME
    * <i>
    * This is a string
    * </i>
    */
    public void setUserProvidedName(String UserProvidedName)
    {
        this.m_UserProvidedName = UserProvidedName;
    }


    /**
    * Sets the value of the column PROBE_AUTOMATIC
    * <i>
    * This is a short
    * </i>
    */
    public void setProbeAutomatic(short ProbeAutomatic)
    {
        this.m_ProbeAutomatic = ProbeAutomatic;
    }


    /**
    * Gets a String  representation of this object
    */
    @Override
    public String toString()
    {
        // Each column is written as its name, two tabs, the value and a newline, in the same order
        // as the fields are declared. Null strings and timestamps are appended as the text "null".
        StringBuffer output = new StringBuffer();
        
        output.append("FABRIC_WWN:\t\t");
        // Values are read through the getters rather than the fields, so a subclass that overrides
        // a getter changes what is printed here.
        output.append(getFabricWwn());
        output.append("\n");
        output.append("FABRIC_ID:\t\t");
        // Numeric values print as stored, so a cleared int shows as -2147483648 and a cleared
        // short shows as -32768.
        output.append(getFabricId());
        output.append("\n");
        output.append("SUPPORTS_ZONING:\t\t");
        output.append(getSupportsZoning());
        output.append("\n");
        output.append("ACTIVE:\t\t");
        output.append(getActive());
        output.append("\n");
        output.append("PARENT_FABRIC_WWN:\t\t");
        output.append(getParentFabricWwn());
        output.append("\n");
        output.append("SAN_WWN:\t\t");
        output.append(getSanWwn());
        output.append("\n");
        output.append("IS_PHYSICAL:\t\t");
        output.append(getIsPhysical());
        output.append("\n");
        output.append("DISPLAY_NAME:\t\t");
        output.append(getDisplayName());
        output.append("\n");
        output.append("CREATION_CLASS_NAME_ID:\t\t");
        output.append(getCreationClassNameId());
        output.append("\n");
        output.append("DETECTABLE:\t\t");
        output.append(getDetectable());
        output.append("\n");
        output.append("OPERATIONAL_STATUS:\t\t");
        output.append(getOperationalStatus());
        output.append("\n");
        output.append("CONSOLIDATED_STATUS:\t\t");
        output.append(getConsolidatedStatus());
        output.append("\n");
        output.append("PROPAGATED_STATUS:\t\t");
        output.append(getPropagatedStatus());
        output.append("\n");
        output.append("USER_ATTRIB1:\t\t");
        output.append(getUserAttrib1());
        output.append("\n");
        output.append("USER_ATTRIB2:\t\t");
        output.append(getUserAttrib2());
        output.append("\n");
        output.append("USER_ATTRIB3:\t\t");
        output.append(getUserAttrib3());
        output.append("\n");
        output.append("NAME:\t\t");
        output.append(getName());
        output.append("\n");
        output.append("UPDATE_TIMESTAMP:\t\t");
        output.append(getUpdateTimestamp());
        output.append("\n");
        output.append("ACT_ZONEDB_CHECKSUM:\t\t");
        output.append(getActZonedbChecksum());
        output.append("\n");
        output.append("DEF_ZONEDB_CHECKSUM:\t\t");
        output.append(getDefZonedbChecksum());
        output.append("\n");
        output.append("MODE:\t\t");
        output.append(getMode());
        output.append("\n");
        output.append("PROBE_STATUS:\t\t");
        output.append(getProbeStatus());
        output.append("\n");
        output.append("USER_PROVIDED_LOCATION:\t\t");
        output.append(getUserProvidedLocation());
        output.append("\n");
        output.append("LAST_PROBE_TIME:\t\t");
        output.append(getLastProbeTime());
        output.append("\n");
        output.append("ACK_STATUS:\t\t");
        output.append(getAckStatus());
        output.append("\n");
        output.append("FABRIC_TYPE:\t\t");
        output.append(getFabricType());
        output.append("\n");
        output.append("PRINCIPAL_SWITCH_NAME:\t\t");
        output.append(getPrincipalSwitchName());
        output.append("\n");
        output.append("PRINCIPAL_SWITCH_ID:\t\t");
        output.append(getPrincipalSwitchId());
        output.append("\n");
        output.append("PRINCIPAL_SWITCH_IS_VIRTUAL:\t\t");
        output.append(getPrincipalSwitchIsVirtual());
        output.append("\n");
        output.append("SWITCH_COUNT:\t\t");
        output.append(getSwitchCount());
        output.append("\n");
        output.append("SWITCH_PORTS_COUNT:\t\t");
        output.append(getSwitchPortsCount());
        output.append("\n");
        output.append("CONN_SWITCH_PORTS_COUNT:\t\t");
        output.append(getConnSwitchPortsCount());
        output.append("\n");
        output.append("CONN_NPV_SWITCHES_COUNT:\t\t");
        output.append(getConnNpvSwitchesCount());
        output.append("\n");
        output.append("ISC_COUNT:\t\t");
        output.append(getIscCount());
        output.append("\n");
        output.append("PARENT_FABRIC_DISPLAY_NAME:\t\t");
        output.append(getParentFabricDisplayName());
        output.append("\n");
        output.append("PARENT_FABRIC_ID:\t\t");
        output.append(getParentFabricId());
        output.append("\n");
        output.append("PARENT_FABRIC_DETECTABLE:\t\t");
        output.append(getParentFabricDetectable());
        output.append("\n");
        output.append("ACT_ZONESET_NAME:\t\t");
        output.append(getActZonesetName());
        output.append("\n");
        output.append("ACT_ZONESET_ID:\t\t");
        output.append(getActZonesetId());
        output.append("\n");
        output.append("DATA_SOURCE_COUNT:\t\t");
        output.append(getDataSourceCount());
        output.append("\n");
        output.append("PROBE_STATUS_MSGKEY:\t\t");
        output.append(getProbeStatusMsgkey());
        output.append("\n");
        output.append("PROBE_SCHEDULE_MSGKEY:\t\t");
        output.append(getProbeScheduleMsgkey());
        output.append("\n");
        output.append("PROBE_SCHEDULE_ID:\t\t");
        output.append(getProbeScheduleId());
        output.append("\n");
        output.append("PROBE_JOB_RUN_NUMBER:\t\t");
        output.append(getProbeJobRunNumber());
        output.append("\n");
        output.append("PROBE_DEFINED:\t\t");
        output.append(getProbeDefined());
        output.append("\n");
        output.append("PROBE_ENABLED:\t\t");
        output.append(getProbeEnabled());
        output.append("\n");
        output.append("PROBE_ALL_SWITCHES_IN_PROBE:\t\t");
        output.append(getProbeAllSwitchesInProbe());
        output.append("\n");
        output.append("PROBE_INTERVAL_NUMBER:\t\t");
        output.append(getProbeIntervalNumber());
        output.append("\n");
        output.append("PROBE_NEXT_TIME:\t\t");
        output.append(getProbeNextTime());
        output.append("\n");
        output.append("USER_PROVIDED_NAME:\t\t");
        output.append(getUserProvidedName());
        output.append("\n");
        output.append("PROBE_AUTOMATIC:\t\t");
        output.append(getProbeAutomatic());
        output.append("\n");
        
        // The output always ends with a trailing newline.
        return output.toString();
    }


    /**
     * Resets every column field to a per-type sentinel rather than to a Java default, so a cleared
     * row can be told apart from one holding real zeros or empty strings. Strings use
     * DBConstants.INVALID_STRING_VALUE, timestamps use DBConstants.INVALID_TIMESTAMP_VALUE, and
     * numeric fields use the minimum value of their own Java type. The constructor never calls
     * this method, so a freshly built object still carries Java defaults (null, 0) until clear()
     * is invoked.
     */
    public void clear()
    {
        // String columns are reset to DBConstants.INVALID_STRING_VALUE rather than null. Callers
        // testing for null will not see a cleared field as empty.
        m_FabricWwn = DBConstants.INVALID_STRING_VALUE;
        
        // Integer.MIN_VALUE serves as the "no value" marker for every int column, so a stored
        // value equal to it cannot be told apart from a cleared field.
        m_FabricId = Integer.MIN_VALUE;
        
        // -32768 equals Short.MIN_VALUE, the short counterpart of the Integer.MIN_VALUE and
        // Long.MIN_VALUE sentinels used for int and long columns. It is written as a literal
        // because the assignment to a short field compiles only while the constant fits in 16
        // bits.
        m_SupportsZoning = -32768;
        
        m_Active = -32768;
        
        m_ParentFabricWwn = DBConstants.INVALID_STRING_VALUE;
        
        m_SanWwn = DBConstants.INVALID_STRING_VALUE;
        
        m_IsPhysical = -32768;
        
        m_DisplayName = DBConstants.INVALID_STRING_VALUE;
        
        m_CreationClassNameId = -32768;
        
        m_Detectable = -32768;
        
        m_OperationalStatus = Integer.MIN_VALUE;
        
        m_ConsolidatedStatus = -32768;
        
        m_PropagatedStatus = -32768;
        
        m_UserAttrib1 = DBConstants.INVALID_STRING_VALUE;
        
        m_UserAttrib2 = DBConstants.INVALID_STRING_VALUE;
        
        m_UserAttrib3 = DBConstants.INVALID_STRING_VALUE;
        
        m_Name = DBConstants.INVALID_STRING_VALUE;
        
        // Timestamp fields take a shared invalid constant instead of null, so code that compares
        // against DBConstants.INVALID_TIMESTAMP_VALUE treats this field as unset.
        m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
        
        // Long.MIN_VALUE serves as the "no value" marker for the BIGINT checksum columns. A real
        // checksum equal to it would read as cleared.
        m_ActZonedbChecksum = Long.MIN_VALUE;
        
        m_DefZonedbChecksum = Long.MIN_VALUE;
        
        m_Mode = -32768;
        
        m_ProbeStatus = DBConstants.INVALID_STRING_VALUE;
        
        m_UserProvidedLocation = DBConstants.INVALID_STRING_VALUE;
        
        m_LastProbeTime = DBConstants.INVALID_TIMESTAMP_VALUE;
        
        m_AckStatus = -32768;
        
        m_FabricType = DBConstants.INVALID_STRING_VALUE;
        
        m_PrincipalSwitchName = DBConstants.INVALID_STRING_VALUE;
        
        m_PrincipalSwitchId = Integer.MIN_VALUE;
        
        m_PrincipalSwitchIsVirtual = -32768;
        
        m_SwitchCount = Integer.MIN_VALUE;
        
        m_SwitchPortsCount = Integer.MIN_VALUE;
        
        m_ConnSwitchPortsCount = Integer.MIN_VALUE;
        
        m_ConnNpvSwitchesCount = Integer.MIN_VALUE;
        
        m_IscCount = Integer.MIN_VALUE;
        
        m_ParentFabricDisplayName = DBConstants.INVALID_STRING_VALUE;
        
        m_ParentFabricId = Integer.MIN_VALUE;
        
        m_ParentFabricDetectable = -32768;
        
        m_ActZonesetName = DBConstants.INVALID_STRING_VALUE;
        
        m_ActZonesetId = Integer.MIN_VALUE;
        
        m_DataSourceCount = -32768;
        
        m_ProbeStatusMsgkey = DBConstants.INVALID_STRING_VALUE;
        
        m_ProbeScheduleMsgkey = DBConstants.INVALID_STRING_VALUE;
        
        m_ProbeScheduleId = Integer.MIN_VALUE;
        
        m_ProbeJobRunNumber = Integer.MIN_VALUE;
        
        m_ProbeDefined = -32768;
        
        m_ProbeEnabled = -32768;
        
        m_ProbeAllSwitchesInProbe = -32768;
        
        m_ProbeIntervalNumber = -32768;
        
        m_ProbeNextTime = DBConstants.INVALID_TIMESTAMP_VALUE;
        
        m_UserProvidedName = DBConstants.INVALID_STRING_VALUE;
        
        m_ProbeAutomatic = -32768;
        
    }


    /**
    * Gets TABLE_NM
    */
    public static String getTablename() 
    {
        // Returns the same constant used as the table name in every ColumnInfo entry.
        return TABLE_NM;
    }


    /**
    * Gets the ColumnInfo for an individual column. 
    * @param colName The name of the column. One of the constants listed in this class 
    *                corresponding to the column.
    * @return the matching <code>ColumnInfo</code> or null if non found.
    */
    public static ColumnInfo getColumnInfo(String colName)
    {
        // Returns null for any name that was never registered, including names in the wrong case,
        // because Hashtable keys are matched exactly. A null colName throws NullPointerException,
        // since Hashtable rejects null keys.
        return m_colList.get(colName);
    }


    /**
    * Gets a copy of the list of columns and their associated data for this object. The returned 
    * list is a cloned copy of our private storage.
    * @return the full list of all columns
    */
    public static Hashtable<String, ColumnInfo> getColumns()
    {
        //Send out copy so cannot be changed
        return (Hashtable<String, ColumnInfo>)m_colList.clone();
    }


}

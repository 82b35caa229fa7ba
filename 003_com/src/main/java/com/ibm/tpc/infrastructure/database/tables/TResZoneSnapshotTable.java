/*
 * Holds one row of T_RES_ZONE_SNAPSHOT as typed fields and describes the table's columns for code
 * that reads or writes it. A static block registers one ColumnInfo per column, keyed by its
 * column-name constant, in a map shared by all instances; the static lookups only read that map
 * after class initialization. Row values go in through the setters and come out through the
 * getters. toString prints them in column order, and clear resets them to sentinel values. The
 * columns match those of T_RES_ZONE, plus SNAPSHOT_ID and SNAPSHOT_TO_ID in front.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * Abstract, so row objects come from concrete subclasses, which inherit the fields, accessors,
 * clear and the static column lookups.
 */
public abstract class TResZoneSnapshotTable extends DBTable
{
    /**
     * Table name stamped into every registered ColumnInfo and returned by getTablename; protected,
     * so subclasses can use it directly.
     */
    protected static final String TABLE_NM = "T_RES_ZONE_SNAPSHOT";

    /**
     * Column registry keyed by column name, for example FABRIC_WWN maps to a ColumnInfo with type
     * CHAR. Static, so one map serves every instance and every subclass. It is filled once in the
     * static block and afterwards only read by getColumnInfo and getColumns.
     */
    private static Hashtable m_colList = new Hashtable();
    
    
    /**
     * Row values, one field per column. Until clear is called they hold Java defaults (0 for
     * numbers, null for strings), not the sentinels clear assigns, so a new instance and a cleared
     * one print differently.
     */
    protected int	m_SnapshotId;
    protected int	m_SnapshotToId;
    protected int	m_ZoneId;
    protected String	m_FabricWwn;
    protected short	m_ZoneType;
    protected short	m_Active;
    protected String	m_ZoneName;
    protected short	m_ZoneSubtype;
    protected short	m_VendorType;
    protected short	m_VendorSubtype;
    protected String	m_Description;

    /**
     * Each constant is both the SQL column name and the key under which its ColumnInfo is stored,
     * so changing a string also changes the lookup key callers must pass.
     */
    public static final String SNAPSHOT_ID = "SNAPSHOT_ID";
    public static final String SNAPSHOT_TO_ID = "SNAPSHOT_TO_ID";
    public static final String ZONE_ID = "ZONE_ID";
    public static final String FABRIC_WWN = "FABRIC_WWN";
    public static final String ZONE_TYPE = "ZONE_TYPE";
    public static final String ACTIVE = "ACTIVE";
    public static final String ZONE_NAME = "ZONE_NAME";
    public static final String ZONE_SUBTYPE = "ZONE_SUBTYPE";
    public static final String VENDOR_TYPE = "VENDOR_TYPE";
    public static final String VENDOR_SUBTYPE = "VENDOR_SUBTYPE";
    public static final String DESCRIPTION = "DESCRIPTION";


    /**
     * Runs once when the class is initialized and leaves eleven named entries in the registry.
     * Each named block sets the table, the column name and a java.sql.Types code, then stores the
     * object under that name.
     */
    static
    {
        ColumnInfo colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SNAPSHOT_ID);
        colInfo.setDataType(Types.INTEGER);    
        m_colList.put(SNAPSHOT_ID, colInfo); 

        // unnamed entry, never added to the column list
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setDataType(Types.INTEGER);    
        
        // A new ColumnInfo is created before each registration. Reusing the previous object would
        // change the entry already stored under the earlier key, because put keeps the reference
        // rather than a copy.
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(SNAPSHOT_TO_ID);
        colInfo.setDataType(Types.INTEGER);    
        m_colList.put(SNAPSHOT_TO_ID, colInfo); 

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ZONE_ID);
        colInfo.setDataType(Types.INTEGER);    
        m_colList.put(ZONE_ID, colInfo); 

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(FABRIC_WWN);
        // FABRIC_WWN is registered as fixed-length CHAR while the other text columns are VARCHAR;
        // the Java field is a String in both cases.
        colInfo.setDataType(Types.CHAR);    
        m_colList.put(FABRIC_WWN, colInfo); 

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ZONE_TYPE);
        // The SMALLINT registrations correspond to the short fields and the INTEGER ones to the
        // int fields, so a new column needs a matching field type here.
        colInfo.setDataType(Types.SMALLINT);    
        m_colList.put(ZONE_TYPE, colInfo); 

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ACTIVE);
        colInfo.setDataType(Types.SMALLINT);    
        m_colList.put(ACTIVE, colInfo); 

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ZONE_NAME);
        colInfo.setDataType(Types.VARCHAR);    
        m_colList.put(ZONE_NAME, colInfo); 

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ZONE_SUBTYPE);
        colInfo.setDataType(Types.SMALLINT);    
        m_colList.put(ZONE_SUBTYPE, colInfo); 

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VENDOR_TYPE);
        colInfo.setDataType(Types.SMALLINT);    
        m_colList.put(VENDOR_TYPE, colInfo); 

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VENDOR_SUBTYPE);
        colInfo.setDataType(Types.SMALLINT);    
        m_colList.put(VENDOR_SUBTYPE, colInfo); 

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DESCRIPTION);
        colInfo.setDataType(Types.VARCHAR);    
        m_colList.put(DESCRIPTION, colInfo); 

    }



    /**
     * Returns the SNAPSHOT_ID value.
     * 
     * @return SNAPSHOT_ID
     */
    public int getSnapshotId()
    {
        return m_SnapshotId;
    }

    /**
     * Returns the SNAPSHOT_TO_ID value.
     * 
     * @return SNAPSHOT_TO_ID
     */
    public int getSnapshotToId()
    {
        return m_SnapshotToId;
    }

    /**
     * Returns the ZONE_ID value.
     * 
     * @return ZONE_ID
     */
    public int getZoneId()
    {
        return m_ZoneId;
    }

    /**
     * Returns the FABRIC_WWN value.
     * 
     * @return FABRIC_WWN
     */
    public String getFabricWwn()
    {
        return m_FabricWwn;
    }

    /**
     * Returns the ZONE_TYPE value.
     * 
     * @return ZONE_TYPE
     */
    public short getZoneType()
    {
        return m_ZoneType;
    }

    /**
     * Returns the ACTIVE value.
     * 
     * @return ACTIVE
     */
    public short getActive()
    {
        return m_Active;
    }

    /**
     * Returns the ZONE_NAME value.
     * 
     * @return ZONE_NAME
     */
    public String getZoneName()
    {
        return m_ZoneName;
    }

    /**
     * Returns the ZONE_SUBTYPE value.
     * 
     * @return ZONE_SUBTYPE
     */
    public short getZoneSubtype()
    {
        return m_ZoneSubtype;
    }

    /**
     * Returns the VENDOR_TYPE value.
     * 
     * @return VENDOR_TYPE
     */
    public short getVendorType()
    {
        return m_VendorType;
    }

    /**
     * Returns the VENDOR_SUBTYPE value.
     * 
     * @return VENDOR_SUBTYPE
     */
    public short getVendorSubtype()
    {
        return m_VendorSubtype;
    }

    /**
     * Returns the DESCRIPTION value.
     * 
     * @return DESCRIPTION
     */
    public String getDescription()
    {
        return m_Description;
    }

    /**
     * Sets the SNAPSHOT_ID field.
     * 
     * @param SnapshotId
     */
    public void setSnapshotId(int SnapshotId)
    {
        this.m_SnapshotId = SnapshotId;
    }

    /**
     * Sets the SNAPSHOT_TO_ID field.
     * 
     * @param SnapshotToId
     */
    public void setSnapshotToId(int SnapshotToId)
    {
        this.m_SnapshotToId = SnapshotToId;
    }

    /**
     * Sets the ZONE_ID field.
     * 
     * @param ZoneId
     */
    public void setZoneId(int ZoneId)
    {
        this.m_ZoneId = ZoneId;
    }

    /**
     * Sets the FABRIC_WWN field.
     * 
     * @param FabricWwn
     */
    public void setFabricWwn(String FabricWwn)
    {
        this.m_FabricWwn = FabricWwn;
    }

    /**
     * Sets the ZONE_TYPE field.
     * 
     * @param ZoneType
     */
    public void setZoneType(short ZoneType)
    {
        this.m_ZoneType = ZoneType;
    }

    /**
     * Sets the ACTIVE field.
     * 
     * @param Active
     */
    public void setActive(short Active)
    {
        this.m_Active = Active;
    }

    /**
     * Sets the ZONE_NAME field.
     * 
     * @param ZoneName
     */
    public void setZoneName(String ZoneName)
    {
        this.m_ZoneName = ZoneName;
    }

    /**
     * Sets the ZONE_SUBTYPE field.
     * 
     * @param ZoneSubtype
     */
    public void setZoneSubtype(short ZoneSubtype)
    {
        this.m_ZoneSubtype = ZoneSubtype;
    }

    /**
     * Sets the VENDOR_TYPE field.
     * 
     * @param VendorType
     */
    public void setVendorType(short VendorType)
    {
        this.m_VendorType = VendorType;
    }

    /**
     * Sets the VENDOR_SUBTYPE field.
     * 
     * @param VendorSubtype
     */
    public void setVendorSubtype(short VendorSubtype)
    {
        this.m_VendorSubtype = VendorSubtype;
    }

    /**
     * Sets the DESCRIPTION field.
     * 
     * @param Description
     */
    public void setDescription(String Description)
    {
        this.m_Description = Description;
    }

    /**
     * Builds a multi-line dump in the same order as the fields: a "NAME:" label, two tabs, the
     * value and a newline per column. A null string prints as the text null. On a cleared row the
     * first line reads SNAPSHOT_ID: then two tabs and -2147483648.
     */
    public String toString()
    {
        StringBuffer output = new StringBuffer();
        output.append("SNAPSHOT_ID:\t\t");
        output.append(getSnapshotId());
        output.append("\n");

        output.append("SNAPSHOT_TO_ID:\t\t");
        output.append(getSnapshotToId());
        output.append("\n");

        output.append("ZONE_ID:\t\t");
        output.append(getZoneId());
        output.append("\n");

        output.append("FABRIC_WWN:\t\t");
        output.append(getFabricWwn());
        output.append("\n");

        output.append("ZONE_TYPE:\t\t");
        output.append(getZoneType());
        output.append("\n");

        output.append("ACTIVE:\t\t");
        output.append(getActive());
        output.append("\n");

        output.append("ZONE_NAME:\t\t");
        output.append(getZoneName());
        output.append("\n");

        output.append("ZONE_SUBTYPE:\t\t");
        output.append(getZoneSubtype());
        output.append("\n");

        output.append("VENDOR_TYPE:\t\t");
        output.append(getVendorType());
        output.append("\n");

        output.append("VENDOR_SUBTYPE:\t\t");
        output.append(getVendorSubtype());
        output.append("\n");

        output.append("DESCRIPTION:\t\t");
        output.append(getDescription());
        output.append("\n");


        return(output.toString());
    }
    
    /**
     * Marks every field as unset with a sentinel instead of 0 or null: Integer.MIN_VALUE
     * (-2147483648) for the three int columns, Short.MIN_VALUE (-32768) for the five short ones
     * and DBConstants.INVALID_STRING_VALUE for the three strings.
     */
    public void clear()
    {
       m_SnapshotId = Integer.MIN_VALUE;
       m_SnapshotToId = Integer.MIN_VALUE;
       m_ZoneId = Integer.MIN_VALUE;
       m_FabricWwn = DBConstants.INVALID_STRING_VALUE;
       m_ZoneType = Short.MIN_VALUE;
       m_Active = Short.MIN_VALUE;
       m_ZoneName = DBConstants.INVALID_STRING_VALUE;
       m_ZoneSubtype = Short.MIN_VALUE;
       m_VendorType = Short.MIN_VALUE;
       m_VendorSubtype = Short.MIN_VALUE;
       m_Description = DBConstants.INVALID_STRING_VALUE;

    }
    
    /**
     * Static, so the table name is available without an instance; it is the same constant stored
     * in each ColumnInfo.
     */
    public static String getTablename() {
        return TABLE_NM;
    }
    
    /**
     * Exact, case-sensitive lookup by column name. An unregistered name returns null, and a null
     * name makes Hashtable.get throw NullPointerException. The result is the registry's own
     * object, so changes to it are seen by every later lookup.
     */
    public static ColumnInfo getColumnInfo(String colName) {
        return ((ColumnInfo) m_colList.get(colName));
    }
    
    /**
     * Returns a shallow copy. Callers can add or remove keys without touching the registry, but
     * the ColumnInfo values are the same objects the registry holds.
     */
    public static Hashtable getColumns() {
        return (Hashtable) m_colList.clone();
    }
}

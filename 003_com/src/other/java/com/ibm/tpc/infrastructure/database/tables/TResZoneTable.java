/*
 * Holds one row of T_RES_ZONE as typed fields and keeps a class-wide registry describing its nine
 * columns. The static block builds the registry once at class initialization. getColumnInfo and
 * getColumns read it by column name, and getTablename returns the table constant. Instances are
 * filled through the setters, read through the getters, printed by toString and reset to sentinel
 * values by clear.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * Abstract, so callers work with subclasses, which inherit the fields, accessors and static
 * lookups.
 */
public abstract class TResZoneTable extends DBTable
{
    /**
     * Stamped into every registered ColumnInfo and returned by getTablename; protected, so
     * subclasses can use it directly.
     */
    protected static final String TABLE_NM = "T_RES_ZONE";

    /**
     * Column registry keyed by the column-name constants below, for example ZONE_ID maps to a
     * ColumnInfo typed INTEGER. One map serves all instances and is only read after the static
     * block runs.
     */
    private static Hashtable m_colList = new Hashtable();
    
    
    /**
     * One field per column, typed to match its registration: int for INTEGER, short for SMALLINT
     * and String for CHAR and VARCHAR. New instances hold 0 and null until clear assigns the
     * sentinels.
     */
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
     * Each constant serves as both the SQL column name and the registry key, so the strings passed
     * to getColumnInfo must match them exactly, including case.
     */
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
     * Executes once per class load. It registers nine columns, each on a freshly created
     * ColumnInfo so that the entry stored under the previous key is not overwritten.
     */
    static
    {
        ColumnInfo colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ZONE_ID);
        colInfo.setDataType(Types.INTEGER);    
        m_colList.put(ZONE_ID, colInfo); 

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(FABRIC_WWN);
        // FABRIC_WWN is the only fixed-length CHAR column; ZONE_NAME and DESCRIPTION are VARCHAR.
        colInfo.setDataType(Types.CHAR);    
        m_colList.put(FABRIC_WWN, colInfo); 

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ZONE_TYPE);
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
     * Builds a labelled dump in field order, with a label, two tabs, the value and a newline per
     * column. Null strings appear as the text null. On a cleared row, ZONE_ID shows -2147483648
     * and the short columns show -32768.
     */
    public String toString()
    {
        StringBuffer output = new StringBuffer();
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
     * Replaces every value with a sentinel: Integer.MIN_VALUE for ZONE_ID, Short.MIN_VALUE for the
     * five short columns and DBConstants.INVALID_STRING_VALUE for FABRIC_WWN, ZONE_NAME and
     * DESCRIPTION. After this call, no field holds the default 0 or null.
     */
    public void clear()
    {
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
     * Static, so the name is available without an instance.
     */
    public static String getTablename() {
        return TABLE_NM;
    }
    
    /**
     * Returns the shared registry entry, or null when the name is not one of the nine registered
     * columns. A null argument throws NullPointerException from Hashtable.get.
     */
    public static ColumnInfo getColumnInfo(String colName) {
        return ((ColumnInfo) m_colList.get(colName));
    }
    
    /**
     * Shallow copy: adding or removing keys in the result leaves the registry intact, but changing
     * a ColumnInfo in it changes the registry's entry too.
     */
    public static Hashtable getColumns() {
        return (Hashtable) m_colList.clone();
    }
}

/*
 * Maps the T_XTAG_TAG_RESTRICTION table onto one row of five fields: a restriction id, a tag key
 * id, a tag value, its display value and a restriction type. A static block, run once when the
 * class is initialised, registers a ColumnInfo for each column under its name, so the static
 * lookups work without an instance. Subclasses of this abstract DBTable fill a row through the
 * setters, read it back through the getters, reset it with clear() and print it with toString.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

//////////////////////////////////////////////////////////////////////
//  Abstract table(TXtagTagRestrictionTable) of
//  T_XTAG_TAG_RESTRICTION
//////////////////////////////////////////////////////////////////////
public abstract class TXtagTagRestrictionTable extends DBTable
{
    ////////////////////////////////////////////////////////////////// 
    //  Definitions
    ////////////////////////////////////////////////////////////////// 

    protected static final String TABLE_NM = "T_XTAG_TAG_RESTRICTION";

    // ColumnInfo rows for this table
    private static Hashtable m_colList = new Hashtable();
    
    ////////////////////////////////////////////////////////////////// 
    //  Instance Variables
    ////////////////////////////////////////////////////////////////// 

    protected int      m_TagRestrictionId;
    /**
     * Holds a value for the column named TAG_KEY_ID, the same column name that TXtagTagKeyTable
     * uses for its id.
     */
    protected int      m_TagKeyId;
    protected String   m_TagValue;
    /**
     * Stored separately from m_TagValue; nothing here links the two strings or checks them against
     * each other.
     */
    protected String   m_TagDisplayValue;
    protected short    m_RestrictionType;

    ////////////////////////////////////////////////////////////////// 
    //  Public Constants
    ////////////////////////////////////////////////////////////////// 

    public static final String TAG_RESTRICTION_ID = "TAG_RESTRICTION_ID";
    public static final String TAG_KEY_ID = "TAG_KEY_ID";
    public static final String TAG_VALUE = "TAG_VALUE";
    public static final String TAG_DISPLAY_VALUE = "TAG_DISPLAY_VALUE";
    public static final String RESTRICTION_TYPE = "RESTRICTION_TYPE";

    ////////////////////////////////////////////////////////////////// 
    //  Public Actions - Get
    ////////////////////////////////////////////////////////////////// 
    public int getTagRestrictionId()
    {
        return m_TagRestrictionId;
    }

    public int getTagKeyId()
    {
        return m_TagKeyId;
    }

    public String getTagValue()
    {
        return m_TagValue;
    }

    public String getTagDisplayValue()
    {
        return m_TagDisplayValue;
    }

    public short getRestrictionType()
    {
        return m_RestrictionType;
    }

    ////////////////////////////////////////////////////////////////// 
    //  Public Actions - Set
    ////////////////////////////////////////////////////////////////// 
    public void setTagRestrictionId(
        int TagRestrictionId)
    {
        m_TagRestrictionId = TagRestrictionId;
    }

    public void setTagKeyId(
        int TagKeyId)
    {
        m_TagKeyId = TagKeyId;
    }

    public void setTagValue(
        String TagValue)
    {
        m_TagValue = TagValue;
    }

    public void setTagDisplayValue(
        String TagDisplayValue)
    {
        m_TagDisplayValue = TagDisplayValue;
    }

    public void setRestrictionType(
        short RestrictionType)
    {
        m_RestrictionType = RestrictionType;
    }

    ////////////////////////////////////////////////////////////////// 
    //  Public Actions - Other
    ////////////////////////////////////////////////////////////////// 
    public String toString()
    {
        StringBuffer output = new StringBuffer();

        // Prints the columns in the same order as the fields are declared, one "NAME:\t\tvalue\n"
        // line each; null strings print as "null", so a row that was never filled still prints.
        output.append(TAG_RESTRICTION_ID);
        output.append(":\t\t");
        output.append(getTagRestrictionId());
        output.append("\n");

        output.append(TAG_KEY_ID);
        output.append(":\t\t");
        output.append(getTagKeyId());
        output.append("\n");

        output.append(TAG_VALUE);
        output.append(":\t\t");
        output.append(getTagValue());
        output.append("\n");

        output.append(TAG_DISPLAY_VALUE);
        output.append(":\t\t");
        output.append(getTagDisplayValue());
        output.append("\n");

        output.append(RESTRICTION_TYPE);
        output.append(":\t\t");
        output.append(getRestrictionType());
        output.append("\n");
        
        return output.toString();
    }

    public void clear()
    {
        // Both int ids are set to Integer.MIN_VALUE and the short to -32768 (Short.MIN_VALUE), so
        // after clear() no numeric field holds 0.
        m_TagRestrictionId = Integer.MIN_VALUE;
        m_TagKeyId = Integer.MIN_VALUE;
        // Both string columns get the same DBConstants.INVALID_STRING_VALUE marker, so after
        // clear() the two strings compare equal.
        m_TagValue = DBConstants.INVALID_STRING_VALUE;
        m_TagDisplayValue = DBConstants.INVALID_STRING_VALUE;
        m_RestrictionType = -32768;
        }

    /**
     * Runs once at class initialisation and builds five entries, each keyed by the constant it
     * stores as its name.
     */
    static
    {
        // Init colInfo for each column
        ColumnInfo colInfo;

        // Every column gets its own new ColumnInfo; sharing one instance would make all entries
        // report the last column's name and type.
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TAG_RESTRICTION_ID);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(TAG_RESTRICTION_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TAG_KEY_ID);
        // TAG_KEY_ID is registered here with this table's name, so its ColumnInfo is a different
        // object from the one TXtagTagKeyTable keeps under the same key.
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(TAG_KEY_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TAG_VALUE);
        colInfo.setDataType(java.sql.Types.VARCHAR);
        m_colList.put(TAG_VALUE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TAG_DISPLAY_VALUE);
        colInfo.setDataType(java.sql.Types.VARCHAR);
        m_colList.put(TAG_DISPLAY_VALUE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(RESTRICTION_TYPE);
        // SMALLINT matches the short field; a maintainer who changes the field type must change
        // this code as well.
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(RESTRICTION_TYPE, colInfo);

        }

    ////////////////////////////////////////////////////////////////// 
    //  Static Actions
    ////////////////////////////////////////////////////////////////// 
    public static String getTablename()
    {
        return TABLE_NM;
    }

    public static ColumnInfo getColumnInfo(
        String colName)
    {
        // Case-sensitive lookup; an unknown name returns null, and a null name makes Hashtable
        // throw NullPointerException.
        return (ColumnInfo)m_colList.get(colName);
    }
    public static Hashtable getColumns()
    {
        // Returns a shallow copy: the caller's map can be changed without affecting m_colList, but
        // it holds the same ColumnInfo objects.
        return (Hashtable)m_colList.clone();
    }
}

//EOF

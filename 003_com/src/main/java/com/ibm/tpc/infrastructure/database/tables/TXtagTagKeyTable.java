/*
 * Maps the T_XTAG_TAG_KEY table onto one row of fields (a tag key id, the key text and a
 * visibility type) for subclasses of this abstract DBTable. A static block builds the column
 * metadata once, when the class is initialised, so getColumnInfo and getColumns work without any
 * instance. Rows are filled through the setters, read through the getters, reset to sentinel
 * values by clear(), and printed by toString as one "NAME:\t\tvalue" line per column.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

//////////////////////////////////////////////////////////////////////
//  Abstract table(TXtagTagKeyTable) of
//  T_XTAG_TAG_KEY
//////////////////////////////////////////////////////////////////////
public abstract class TXtagTagKeyTable extends DBTable
{
    ////////////////////////////////////////////////////////////////// 
    //  Definitions
    ////////////////////////////////////////////////////////////////// 

    protected static final String TABLE_NM = "T_XTAG_TAG_KEY";

    // ColumnInfo rows for this table
    private static Hashtable m_colList = new Hashtable();
    
    ////////////////////////////////////////////////////////////////// 
    //  Instance Variables
    ////////////////////////////////////////////////////////////////// 

    protected int      m_TagKeyId;
    protected String   m_TagKey;
    protected short    m_VisibilityType;

    ////////////////////////////////////////////////////////////////// 
    //  Public Constants
    ////////////////////////////////////////////////////////////////// 

    public static final String TAG_KEY_ID = "TAG_KEY_ID";
    public static final String TAG_KEY = "TAG_KEY";
    public static final String VISIBILITY_TYPE = "VISIBILITY_TYPE";

    ////////////////////////////////////////////////////////////////// 
    //  Public Actions - Get
    ////////////////////////////////////////////////////////////////// 
    public int getTagKeyId()
    {
        return m_TagKeyId;
    }

    public String getTagKey()
    {
        return m_TagKey;
    }

    public short getVisibilityType()
    {
        return m_VisibilityType;
    }

    ////////////////////////////////////////////////////////////////// 
    //  Public Actions - Set
    ////////////////////////////////////////////////////////////////// 
    public void setTagKeyId(
        int TagKeyId)
    {
        m_TagKeyId = TagKeyId;
    }

    public void setTagKey(
        String TagKey)
    {
        m_TagKey = TagKey;
    }

    public void setVisibilityType(
        short VisibilityType)
    {
        m_VisibilityType = VisibilityType;
    }

    ////////////////////////////////////////////////////////////////// 
    //  Public Actions - Other
    ////////////////////////////////////////////////////////////////// 
    public String toString()
    {
        // StringBuffer prints a null m_TagKey as the text "null", so toString never fails on an
        // empty row; for example, id 5 produces the first line "TAG_KEY_ID:\t\t5\n".
        StringBuffer output = new StringBuffer();

        output.append(TAG_KEY_ID);
        output.append(":\t\t");
        output.append(getTagKeyId());
        output.append("\n");

        output.append(TAG_KEY);
        output.append(":\t\t");
        output.append(getTagKey());
        output.append("\n");

        output.append(VISIBILITY_TYPE);
        output.append(":\t\t");
        output.append(getVisibilityType());
        output.append("\n");
        
        return output.toString();
    }

    public void clear()
    {
        // clear() stores the smallest value of each numeric type instead of 0, so after clearing
        // no field holds 0 or null; the string gets DBConstants.INVALID_STRING_VALUE.
        m_TagKeyId = Integer.MIN_VALUE;
        m_TagKey = DBConstants.INVALID_STRING_VALUE;
        // -32768 is Short.MIN_VALUE, the short counterpart of the Integer.MIN_VALUE used for the
        // id.
        m_VisibilityType = -32768;
        }

    /**
     * Runs once at class initialisation, before any static method here can be called, and keys
     * each ColumnInfo by the same constant it stores as the column name.
     */
    static
    {
        // Init colInfo for each column
        ColumnInfo colInfo;

        // A fresh ColumnInfo is built for every column; reusing one object would leave all three
        // map entries pointing at the last column's settings.
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TAG_KEY_ID);
        // The java.sql.Types code follows the Java field type: INTEGER for int, VARCHAR for String
        // and SMALLINT for short.
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(TAG_KEY_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TAG_KEY);
        colInfo.setDataType(java.sql.Types.VARCHAR);
        m_colList.put(TAG_KEY, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(VISIBILITY_TYPE);
        colInfo.setDataType(java.sql.Types.SMALLINT);
        m_colList.put(VISIBILITY_TYPE, colInfo);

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
        // Returns null for any name other than the three constants; the match is case-sensitive,
        // and a null name makes Hashtable throw NullPointerException.
        return (ColumnInfo)m_colList.get(colName);
    }
    public static Hashtable getColumns()
    {
        // Hashtable.clone copies the map but not the ColumnInfo objects, so callers may add or
        // remove entries freely, but any change to a returned ColumnInfo is seen by every caller.
        return (Hashtable)m_colList.clone();
    }
}

//EOF

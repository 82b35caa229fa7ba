/*
 * Maps the T_XTAG_TAG_VALUE table onto one row of two fields, a value id and the value text. The
 * static block registers an INTEGER and a VARCHAR ColumnInfo under their column names when the
 * class is initialised. Subclasses of this abstract DBTable set and read the two fields, reset
 * them with clear() and print them with toString.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

//////////////////////////////////////////////////////////////////////
//  Abstract table(TXtagTagValueTable) of
//  T_XTAG_TAG_VALUE
//////////////////////////////////////////////////////////////////////
public abstract class TXtagTagValueTable extends DBTable
{
    ////////////////////////////////////////////////////////////////// 
    //  Definitions
    ////////////////////////////////////////////////////////////////// 

    protected static final String TABLE_NM = "T_XTAG_TAG_VALUE";

    // ColumnInfo rows for this table
    private static Hashtable m_colList = new Hashtable();
    
    ////////////////////////////////////////////////////////////////// 
    //  Instance Variables
    ////////////////////////////////////////////////////////////////// 

    protected int      m_TagValueId;
    protected String   m_TagValue;

    ////////////////////////////////////////////////////////////////// 
    //  Public Constants
    ////////////////////////////////////////////////////////////////// 

    public static final String TAG_VALUE_ID = "TAG_VALUE_ID";
    public static final String TAG_VALUE = "TAG_VALUE";

    ////////////////////////////////////////////////////////////////// 
    //  Public Actions - Get
    ////////////////////////////////////////////////////////////////// 
    public int getTagValueId()
    {
        return m_TagValueId;
    }

    public String getTagValue()
    {
        return m_TagValue;
    }

    ////////////////////////////////////////////////////////////////// 
    //  Public Actions - Set
    ////////////////////////////////////////////////////////////////// 
    public void setTagValueId(
        int TagValueId)
    {
        m_TagValueId = TagValueId;
    }

    public void setTagValue(
        String TagValue)
    {
        m_TagValue = TagValue;
    }

    ////////////////////////////////////////////////////////////////// 
    //  Public Actions - Other
    ////////////////////////////////////////////////////////////////// 
    public String toString()
    {
        // Produces two lines, for example "TAG_VALUE_ID:\t\t7\nTAG_VALUE:\t\tnull\n" for id 7 with
        // no value set.
        StringBuffer output = new StringBuffer();

        output.append(TAG_VALUE_ID);
        output.append(":\t\t");
        output.append(getTagValueId());
        output.append("\n");

        output.append(TAG_VALUE);
        output.append(":\t\t");
        output.append(getTagValue());
        output.append("\n");
        
        return output.toString();
    }

    public void clear()
    {
        // The id gets Integer.MIN_VALUE rather than 0, so a cleared row has a value that no
        // counting id reaches.
        m_TagValueId = Integer.MIN_VALUE;
        // The string gets DBConstants.INVALID_STRING_VALUE rather than null.
        m_TagValue = DBConstants.INVALID_STRING_VALUE;
        }

    /**
     * Runs once at class initialisation, so m_colList is complete before getColumnInfo or
     * getColumns can run.
     */
    static
    {
        // Init colInfo for each column
        ColumnInfo colInfo;

        // A new ColumnInfo is made for each column so that the two map entries stay independent.
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TAG_VALUE_ID);
        colInfo.setDataType(java.sql.Types.INTEGER);
        m_colList.put(TAG_VALUE_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TAG_VALUE);
        colInfo.setDataType(java.sql.Types.VARCHAR);
        m_colList.put(TAG_VALUE, colInfo);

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
        // Returns null for names other than TAG_VALUE_ID and TAG_VALUE; the match is
        // case-sensitive, and a null name makes Hashtable throw NullPointerException.
        return (ColumnInfo)m_colList.get(colName);
    }
    public static Hashtable getColumns()
    {
        // The clone copies only the map, so callers can edit their copy while sharing the same
        // ColumnInfo objects.
        return (Hashtable)m_colList.clone();
    }
}

//EOF

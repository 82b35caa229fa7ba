package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * Data wrapper class TViewVother2fabricTable.
 *
 */
public abstract class TViewVother2fabricTable extends DBTable
{

    /**
     * This name is stamped on each ColumnInfo below and returned by getTablename().
     */
    protected static final String TABLE_NM = "T_VIEW_VOTHER2FABRIC";

    /**
     * Hashtable that stores the columns contained within this table.
     */
    private static Hashtable m_colList = new Hashtable();

    /**
     * Without clear() these hold 0 and null, not the marker values.
     */
    protected int m_OtherId;

    protected String m_PrefixId;

    protected int m_FabricId;

    public static final String OTHER_ID = "OTHER_ID";

    public static final String PREFIX_ID = "PREFIX_ID";

    public static final String FABRIC_ID = "FABRIC_ID";


    /*
     * Initialize the m_colList.
     */
    static
    {
        // This runs once at class initialization to fill the shared column map for this table.
        ColumnInfo colInfo;

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(OTHER_ID);
        colInfo.setDataType(Types.INTEGER);

        // The key equals the name given to setName. A duplicate key would overwrite the earlier
        // entry.
        m_colList.put(OTHER_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PREFIX_ID);
        colInfo.setDataType(Types.VARCHAR);

        m_colList.put(PREFIX_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(FABRIC_ID);
        colInfo.setDataType(Types.INTEGER);

        m_colList.put(FABRIC_ID, colInfo);

    }

    /**
     * @return  the OtherId value
     */
    public int getOtherId()
    {
        return m_OtherId;
    }

    /**
     * @return the PrefixId value
     */
    public String getPrefixId()
    {
        return m_PrefixId;
    }

    /**
     * @return  the FabricId value
     */
    public int getFabricId()
    {
        return m_FabricId;
    }

    /**
     * Sets the OtherId column.
     *
     * @param OtherId
     */
    public void setOtherId(int OtherId)
    {
        m_OtherId = OtherId;
    }

    /**
     * Sets the PrefixId column.
     *
     * @param PrefixId
     */
    public void setPrefixId(String PrefixId)
    {
        m_PrefixId = PrefixId;
    }

    /**
     * Sets the FabricId column.
     *
     * @param FabricId
     */
    public void setFabricId(int FabricId)
    {
        m_FabricId = FabricId;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        // The output lists the three columns in declaration order, one "NAME:\t\tvalue\n" line
        // each. A null prefix prints as "null".
        StringBuffer output = new StringBuffer();

        output.append(OTHER_ID);
        output.append(":\t\t");
        output.append(this.getOtherId());
        output.append("\n");

        output.append(PREFIX_ID);
        output.append(":\t\t");
        output.append(this.getPrefixId());
        output.append("\n");

        output.append(FABRIC_ID);
        output.append(":\t\t");
        output.append(this.getFabricId());
        output.append("\n");

        return output.toString();
    }

    /*
     * Resets every column to its invalid marker value.
     */
    public void clear()
    {
        // The int columns take Integer.MIN_VALUE and the string column takes
        // DBConstants.INVALID_STRING_VALUE. A real value equal to its marker is indistinguishable
        // from a cleared one.
        this.m_OtherId = Integer.MIN_VALUE;
        this.m_PrefixId = DBConstants.INVALID_STRING_VALUE;
        this.m_FabricId = Integer.MIN_VALUE;

    }

    /**
     * @return Returns the tablename.
     */
    public static String getTablename()
    {
        return TABLE_NM;
    }

    /**
     * This method can be used to return the ColumnInfo for this table.
     *
     * @param colName the column name
     * @return Returns the ColumnInfo of the column.
     */
    public static ColumnInfo getColumnInfo(String colName)
    {
        // This returns null for an unknown column name and throws NullPointerException for a null
        // name.
        return (ColumnInfo) m_colList.get(colName);
    }

    /**
     * This method can be used to return the ColumnInfo for this table.
     *
     * @return Returns a copy of the table columns.
     */
    public static Hashtable getColumns()
    {
        // The caller gets its own map, but the ColumnInfo entries inside are shared with the
        // static table.
        Hashtable tempList = (Hashtable) m_colList.clone();

        return tempList;
    }

}

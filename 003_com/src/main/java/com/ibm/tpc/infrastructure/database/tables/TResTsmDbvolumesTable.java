/*
 * Holds one row of the T_RES_TSM_DBVOLUMES table as typed fields alongside a per-class map from
 * column name to ColumnInfo. The static block builds that map once at class initialisation, after
 * which getColumnInfo and getColumns serve lookups with no instance needed. A row has its own id
 * and a server id, then three copy slots that each pair an integer name id with a status string,
 * then a detectable flag and an update timestamp. clear resets every field to a sentinel for
 * reuse, and toString prints them through the getters.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

public abstract class TResTsmDbvolumesTable extends DBTable
{
    protected final static String TABLE_NM="T_RES_TSM_DBVOLUMES";

    /**
     * This map is separate from the one in TResTsmDbTable, so the TSM_SERVER_ID entry here carries
     * this table's name even though the column name is the same.
     */
    private static Hashtable m_colList = new Hashtable();

    protected int m_TsmDbvolumesId;
    protected int m_TsmServerId;
    /**
     * Copy slots 1 to 3 each pair a name id with a status; the getters, setters, toString and
     * clear all handle them in slot order.
     */
    protected int m_Copy1NameId;
    /**
     * Status strings are references and stay null on a new object until a setter or clear assigns
     * them.
     */
    protected String m_Copy1Status;
    protected int m_Copy2NameId;
    protected String m_Copy2Status;
    protected int m_Copy3NameId;
    protected String m_Copy3Status;
    protected short m_Detectable;
    protected java.sql.Timestamp m_UpdateTimestamp;

    public static final String TSM_DBVOLUMES_ID = "TSM_DBVOLUMES_ID";
    public static final String TSM_SERVER_ID = "TSM_SERVER_ID";
    public static final String COPY1_NAME_ID = "COPY1_NAME_ID";
    public static final String COPY1_STATUS = "COPY1_STATUS";
    public static final String COPY2_NAME_ID = "COPY2_NAME_ID";
    public static final String COPY2_STATUS = "COPY2_STATUS";
    public static final String COPY3_NAME_ID = "COPY3_NAME_ID";
    public static final String COPY3_STATUS = "COPY3_STATUS";
    public static final String DETECTABLE = "DETECTABLE";
    public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";

    /* This block of code contains the column metadata
     * ****************************************************************** */

    static
    {
        // Columns are registered in field order, but a Hashtable keeps no order, so getColumns
        // does not hand them back in this order.
        ColumnInfo colInfo;

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TSM_DBVOLUMES_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(TSM_DBVOLUMES_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(TSM_SERVER_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(TSM_SERVER_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(COPY1_NAME_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(COPY1_NAME_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(COPY1_STATUS);
        // The three status columns are the only VARCHAR entries, matching their String fields.
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(COPY1_STATUS, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(COPY2_NAME_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(COPY2_NAME_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(COPY2_STATUS);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(COPY2_STATUS, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(COPY3_NAME_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(COPY3_NAME_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(COPY3_STATUS);
        colInfo.setDataType(Types.VARCHAR);
        m_colList.put(COPY3_STATUS, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DETECTABLE);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(DETECTABLE, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(UPDATE_TIMESTAMP);
        colInfo.setDataType(Types.TIMESTAMP);
        m_colList.put(UPDATE_TIMESTAMP, colInfo);
    }
    
    /* 
     * End of metadata
     */

    /* Begin getters and setters
     * *************************
     */

    public int getTsmDbvolumesId()
    {
        return m_TsmDbvolumesId;
    }

    public int getTsmServerId()
    {
        return m_TsmServerId;
    }

    public int getCopy1NameId()
    {
        return m_Copy1NameId;
    }

    /**
     * After clear this returns DBConstants.INVALID_STRING_VALUE, so compare against that constant
     * to tell an unset status from a real one.
     */
    public String getCopy1Status()
    {
        return m_Copy1Status;
    }

    public int getCopy2NameId()
    {
        return m_Copy2NameId;
    }

    public String getCopy2Status()
    {
        return m_Copy2Status;
    }

    public int getCopy3NameId()
    {
        return m_Copy3NameId;
    }

    public String getCopy3Status()
    {
        return m_Copy3Status;
    }

    public short getDetectable()
    {
        return m_Detectable;
    }

    public java.sql.Timestamp getUpdateTimestamp()
    {
        return m_UpdateTimestamp;
    }

    public void setTsmDbvolumesId(int TsmDbvolumesId)
    {
        m_TsmDbvolumesId = TsmDbvolumesId;
    }

    public void setTsmServerId(int TsmServerId)
    {
        m_TsmServerId = TsmServerId;
    }

    public void setCopy1NameId(int Copy1NameId)
    {
        m_Copy1NameId = Copy1NameId;
    }

    public void setCopy1Status(String Copy1Status)
    {
        m_Copy1Status = Copy1Status;
    }

    public void setCopy2NameId(int Copy2NameId)
    {
        m_Copy2NameId = Copy2NameId;
    }

    public void setCopy2Status(String Copy2Status)
    {
        m_Copy2Status = Copy2Status;
    }

    public void setCopy3NameId(int Copy3NameId)
    {
        m_Copy3NameId = Copy3NameId;
    }

    public void setCopy3Status(String Copy3Status)
    {
        m_Copy3Status = Copy3Status;
    }

    public void setDetectable(short Detectable)
    {
        m_Detectable = Detectable;
    }

    public void setUpdateTimestamp(java.sql.Timestamp UpdateTimestamp)
    {
        m_UpdateTimestamp = UpdateTimestamp;
    }

    /* 
     * End of getters and setters
     */


    /**
     * A convenience method - creates a string representation of this object
     *
     * @return a string representation of the column data contained in this object
     */
    public String toString()
    {     
        // Uses the same layout as TResTsmDbTable: the name, two tabs, the value and a newline. A
        // null status string appears as the text null.
        StringBuffer output = new StringBuffer();

        output.append("TSM_DBVOLUMES_ID:\t\t");
        output.append(getTsmDbvolumesId());
        output.append("\n");

        output.append("TSM_SERVER_ID:\t\t");
        output.append(getTsmServerId());
        output.append("\n");

        output.append("COPY1_NAME_ID:\t\t");
        output.append(getCopy1NameId());
        output.append("\n");

        output.append("COPY1_STATUS:\t\t");
        output.append(getCopy1Status());
        output.append("\n");

        output.append("COPY2_NAME_ID:\t\t");
        output.append(getCopy2NameId());
        output.append("\n");

        output.append("COPY2_STATUS:\t\t");
        output.append(getCopy2Status());
        output.append("\n");

        output.append("COPY3_NAME_ID:\t\t");
        output.append(getCopy3NameId());
        output.append("\n");

        output.append("COPY3_STATUS:\t\t");
        output.append(getCopy3Status());
        output.append("\n");

        output.append("DETECTABLE:\t\t");
        output.append(getDetectable());
        output.append("\n");

        output.append("UPDATE_TIMESTAMP:\t\t");
        output.append(getUpdateTimestamp());
        output.append("\n");

        return output.toString();
    }

    /**
     * Resets all the column data attributes back to an invalid-value state.
     * 
     * use this method to clear any waste data that may be left behind. This method can
     * also be used instead of creating new instances of this object - create one instance
     * and re-use it.
     */
    public void clear()
    {     
        // Ids become Integer.MIN_VALUE, statuses the DBConstants string sentinel, detectable
        // Short.MIN_VALUE and the timestamp the DBConstants timestamp sentinel. Each copy slot's
        // id and status are reset together.
        m_TsmDbvolumesId = Integer.MIN_VALUE;

        m_TsmServerId = Integer.MIN_VALUE;

        m_Copy1NameId = Integer.MIN_VALUE;

        m_Copy1Status = DBConstants.INVALID_STRING_VALUE;

        m_Copy2NameId = Integer.MIN_VALUE;

        m_Copy2Status = DBConstants.INVALID_STRING_VALUE;

        m_Copy3NameId = Integer.MIN_VALUE;

        m_Copy3Status = DBConstants.INVALID_STRING_VALUE;

        m_Detectable = Short.MIN_VALUE;

        m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
    }

    /**
     * Returns the name of the table represented by this object.
     * @return The name of the table
     */
    public static String getTablename()
    {
        return TABLE_NM;
    }


    /**
     * Works like the lookup in TResTsmDbTable but over this class's own map, so TSM_SERVER_ID
     * resolves to an entry whose table name is T_RES_TSM_DBVOLUMES.
     */
    public static ColumnInfo getColumnInfo(String colName)
    {
        return (ColumnInfo) m_colList.get(colName);
    }

    /**
     * Shallow clone of the map: entries in the copy can be added or removed freely, while its
     * ColumnInfo values stay shared with this class.
     */
    public static Hashtable getColumns()
    {
        return (Hashtable) m_colList.clone();
    }
}

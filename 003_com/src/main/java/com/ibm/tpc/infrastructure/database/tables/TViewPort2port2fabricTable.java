/*
 * Holds one row of T_VIEW_PORT2PORT2FABRIC: a port-to-port id, a detectable flag and a fabric WWN
 * string, with a static map from each column name to its table and JDBC type. The map is filled
 * when the class loads and is read through getColumnInfo and getColumns. clear resets the numbers
 * to their type minimum and the WWN to DBConstants.INVALID_STRING_VALUE.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

public abstract class TViewPort2port2fabricTable extends DBTable
{

    protected static final String TABLE_NM = "T_VIEW_PORT2PORT2FABRIC";

    private static Hashtable<String, ColumnInfo> m_colList = new Hashtable<String, ColumnInfo>();

    protected int m_Port2portId;

    protected short m_Detectable;

    protected String m_FabricWwn;

    public static final String PORT2PORT_ID = "PORT2PORT_ID";//int

    public static final String DETECTABLE = "DETECTABLE";//smallint

    /**
     * Registered as CHAR rather than VARCHAR, although the Java field is still a String.
     */
    public static final String FABRIC_WWN = "FABRIC_WWN";//char

    static
    {
        ColumnInfo colInfo = new ColumnInfo();

        colInfo.setTableName(TABLE_NM);
        colInfo.setName(PORT2PORT_ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(PORT2PORT_ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(DETECTABLE);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(DETECTABLE, colInfo);

        // A new ColumnInfo for each column keeps the three map entries independent of one another.
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(FABRIC_WWN);
        colInfo.setDataType(Types.CHAR);
        m_colList.put(FABRIC_WWN, colInfo);
    }

    public int getPort2portId() 
    {
        return m_Port2portId;
    }
    public short getDetectable() 
    {
        return m_Detectable;
    }
    public String getFabricWwn() 
    {
        return m_FabricWwn;
    }

    public void setPort2portId(int Port2portId) 
    {
        m_Port2portId = Port2portId;
    }
    public void setDetectable(short Detectable) 
    {
        m_Detectable = Detectable;
    }
    public void setFabricWwn(String FabricWwn) 
    {
        m_FabricWwn = FabricWwn;
    }

    public String toString()
    {
        StringBuffer output = new StringBuffer();
        output.append(PORT2PORT_ID);
        output.append(":\t\t");
        output.append(getPort2portId());
        output.append("\n");

        output.append(DETECTABLE);
        output.append(":\t\t");
        output.append(getDetectable());
        output.append("\n");

        // A fabric WWN that was never set is null and is written out as the text null.
        output.append(FABRIC_WWN);
        output.append(":\t\t");
        output.append(getFabricWwn());
        output.append("\n");
        return output.toString();
    }

    /**
     * Numeric sentinels replace the default 0, so a cleared Detectable reads -32768. The string
     * field takes a DBConstants sentinel instead.
     */
    public void clear()
    {
        m_Port2portId = Integer.MIN_VALUE;

        m_Detectable = Short.MIN_VALUE;

        m_FabricWwn = DBConstants.INVALID_STRING_VALUE;

    }

    public static String getTablename() 
    {
        return TABLE_NM;
    }

    /**
     * Returns null for an unknown column name, and a null name makes Hashtable throw
     * NullPointerException.
     */
    public static ColumnInfo getColumnInfo(String colName)
    {
        return m_colList.get(colName);
    }
    /**
     * Returns a shallow clone of the shared map, so the ColumnInfo values are not copied.
     */
    public static Hashtable getColumns()
    {
        return (Hashtable)m_colList.clone();
    }
}

/*
 * Holds one row of the T_VIEW_VOTHER2PORT view as a prefix string and two integer ids, plus one
 * map from column name to ColumnInfo (table, column, JDBC type) that the whole class shares and
 * builds once at class load. Subclasses fill the fields through the setters, clear resets them to
 * sentinels, and toString prints one tab-separated line per column.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

public abstract class TViewVother2portTable extends DBTable 
{
    protected static final String TABLE_NM = "T_VIEW_VOTHER2PORT"; 
    /**
     * Filled only by the static block below and keyed by the column-name constants, so each key
     * equals the column name it describes.
     */
    private static Hashtable m_colList = new Hashtable();
    
    /**
     * Non-primitive fields
     */
    protected String m_PrefixId;
    /**
     * Primitive fields
     */
    protected int 		m_OtherId;
    protected int 		m_PortId;

    /* Column name variables */
    public static final String PREFIX_ID = "PREFIX_ID";
    public static final String OTHER_ID = "OTHER_ID";
    public static final String PORT_ID = "PORT_ID";

    
    static 
    {
        /* Initialise column meta information */
	    ColumnInfo colInfo = new ColumnInfo();
	    
	    colInfo.setTableName("T_VIEW_VOTHER2PORT");
	    colInfo.setName(      "PREFIX_ID");
	    colInfo.setDataType(  Types.VARCHAR );
	    m_colList.put(         PREFIX_ID, colInfo);
	    
	    // A new ColumnInfo per column is required because the map keeps the object itself; reusing
	    // one would leave every key pointing at the last column configured.
	    colInfo = new ColumnInfo();
	    colInfo.setTableName("T_VIEW_VOTHER2PORT");
	    colInfo.setName(      "OTHER_ID");
	    colInfo.setDataType(  Types.INTEGER );
	    m_colList.put(         OTHER_ID, colInfo);
	    
	    colInfo = new ColumnInfo();
	    colInfo.setTableName("T_VIEW_VOTHER2PORT");
	    colInfo.setName(      "PORT_ID");
	    colInfo.setDataType(  Types.INTEGER );
	    m_colList.put(         PORT_ID, colInfo);
	    
    }
    

	/* (non-Javadoc)
	 * getter/setter methods
	 */
	 
	public String getPrefixId() 
	{
		return m_PrefixId;
	}
	public int getOtherId() 
	{
		return m_OtherId;
	}
	public int getPortId() 
	{
		return m_PortId;
	}
	public void setPrefixId(String PrefixId) 
	{
		m_PrefixId = PrefixId;
	}
	public void setOtherId(int OtherId) 
	{
		m_OtherId = OtherId;
	}
	public void setPortId(int PortId) 
	{
		m_PortId = PortId;
	}

    public String toString()
    {
        StringBuffer output = new StringBuffer();

        output.append("PREFIX_ID:\t\t");
        output.append(getPrefixId());
        output.append("\n");
        output.append("OTHER_ID:\t\t");
        output.append(getOtherId());
        output.append("\n");
        output.append("PORT_ID:\t\t");
        output.append(getPortId());
        output.append("\n");
        
        return output.toString();
    }

    public void clear()
    {

        // Sentinels mark the fields as unset, with Integer.MIN_VALUE (-2147483648) for the ids;
        // until clear runs, the fields hold Java defaults null and 0 instead.
        m_PrefixId   = DBConstants.INVALID_STRING_VALUE;
        m_OtherId   = Integer.MIN_VALUE;
        m_PortId   = Integer.MIN_VALUE;

    }

    public static String getTablename()
    {
        return TABLE_NM;
    }

    public static ColumnInfo getColumnInfo(String colName)
    {
        // Yields null for any name not in the map, e.g. lowercase "port_id"; Hashtable throws
        // NullPointerException for a null name.
        return (ColumnInfo) m_colList.get(colName);
    }

    public static Hashtable getColumns()
    {
        // Shallow copy: callers may add or remove keys without touching the shared map, but the
        // ColumnInfo values are the same objects.
        return (Hashtable) m_colList.clone();
    }
}

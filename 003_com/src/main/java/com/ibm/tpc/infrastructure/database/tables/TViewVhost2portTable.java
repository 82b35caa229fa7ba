/*
 * Represents one row of the T_VIEW_VHOST2PORT view: a String prefix plus int host and port
 * identifiers. A static metadata map, built once at class load, describes each column's view, name
 * and SQL type. Instances carry row values through the getters and setters, and clear() sets every
 * field to a sentinel. The static helpers return the view name and look up the metadata by column
 * name.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * Class used to access data from the Table T_VIEW_VHOST2PORT.
 */
public abstract class TViewVhost2portTable extends DBTable  {

    protected static final String TABLE_NM =
                                         "T_VIEW_VHOST2PORT";
    
	private static Hashtable m_colList = new Hashtable();
	
	// **BEGIN: COLUMN DATA MEMBERS** //

	protected String m_PrefixId;
	protected int m_HostId;
	protected int m_PortId;

	// **END: COLUMN DATA MEMBERS** //
	
	// **BEGIN: COLUMN DEFINITIONS** //

	public static final String PREFIX_ID = "PREFIX_ID";
	public static final String HOST_ID = "HOST_ID";
	public static final String PORT_ID = "PORT_ID";

	// **END: COLUMN DEFINITIONS** //

	static {
        // Runs once at class initialisation, so the map is complete before any static lookup.
        // PREFIX_ID is VARCHAR, and HOST_ID and PORT_ID are INTEGER.
        ColumnInfo colInfo;
		// BEGIN: COLUMN META DEFINITIONS //

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_VIEW_VHOST2PORT");
        colInfo.setName("PREFIX_ID");
        colInfo.setDataType(Types.VARCHAR);
		m_colList.put("PREFIX_ID",colInfo);




			colInfo = new ColumnInfo();
			colInfo.setTableName("T_VIEW_VHOST2PORT");
			colInfo.setName("HOST_ID");
			colInfo.setDataType(Types.INTEGER);
			m_colList.put("HOST_ID",colInfo);




			colInfo = new ColumnInfo();
			colInfo.setTableName("T_VIEW_VHOST2PORT");
			colInfo.setName("PORT_ID");
			colInfo.setDataType(Types.INTEGER);
			m_colList.put("PORT_ID",colInfo);




			// END: COLUMN META DEFINITIONS //
	}

    // **BEGIN: DATA ACCESS METHODS** //
	public String getPrefixId(){
		return m_PrefixId;
	}

	public int getHostId(){
		return m_HostId;
	}

	public int getPortId(){
		return m_PortId;
	}

    // **END: DATA ACCESS METHODS** //

    // **BEGIN: DATA MODIFICATION METHODS** //

	public void setPrefixId(String PrefixId){
		m_PrefixId = PrefixId;
	}

	public void setHostId(int HostId){
		m_HostId = HostId;
	}

	public void setPortId(int PortId){
		m_PortId = PortId;
	}

    // **END: DATA MODIFICATION METHODS** //

    // **BEGIN: HELPER METHODS** //

	@Override
	public String toString(){
		// Prints the three columns in field order, one per line; a cleared id prints as
		// -2147483648.
		StringBuffer output = new StringBuffer();
		output.append("PREFIX_ID:\t\t");
		output.append(getPrefixId());
		output.append("\n");

		output.append("HOST_ID:\t\t");
		output.append(getHostId());
		output.append("\n");

		output.append("PORT_ID:\t\t");
		output.append(getPortId());
		output.append("\n");
		return output.toString();
	}

    // Method: clear
    public void clear() {
        // Resets PREFIX_ID to the DBConstants string sentinel and the two ids to
        // Integer.MIN_VALUE.
        m_PrefixId = DBConstants.INVALID_STRING_VALUE;
        m_HostId = Integer.MIN_VALUE;
        m_PortId = Integer.MIN_VALUE;
    }

    public static String getTablename() {
        return TABLE_NM;
    }

    public static ColumnInfo getColumnInfo(String colName) {
        // Lookup is case-sensitive and returns null for unregistered names; null input throws
        // NullPointerException.
        return (ColumnInfo)m_colList.get(colName);
    }

    public static Hashtable getColumns() {
        // Callers get a shallow copy, so they can change its keys safely, but the ColumnInfo
        // values are the shared instances.
        return (Hashtable)m_colList.clone();
    }


    // **END: HELPER METHODS** //

}

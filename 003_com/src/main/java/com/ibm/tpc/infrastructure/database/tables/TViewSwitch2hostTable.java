/*
 * Holds one row of the T_VIEW_SWITCH2HOST view as plain fields, with a class-wide map of column
 * metadata that is built once when the class loads. Subclasses of this abstract DBTable type fill
 * the fields through the setters and read them back through the getters. clear() puts every field
 * into a sentinel state, so an unset column can be told apart from a value that was assigned. The
 * static helpers give the table name and the column metadata without needing an instance, keyed by
 * the same strings as the public column-name constants.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * Class used to access data from the Table T_VIEW_SWITCH2HOST.
 */
public abstract class TViewSwitch2hostTable extends DBTable  {

    /**
     * getTablename() returns this constant, but the static block repeats the literal instead of
     * using it, so renaming the table means changing both places.
     */
    protected static final String TABLE_NM =
                                         "T_VIEW_SWITCH2HOST";
    
	/**
	 * One map is shared by every instance and is filled only by the static block. Keys are the
	 * exact, case-sensitive column names, so getColumnInfo("host_id") finds nothing.
	 */
	private static Hashtable m_colList = new Hashtable();
	
	// **BEGIN: COLUMN DATA MEMBERS** //

	protected int m_HostId;
	protected String m_HostUrl;
	protected int m_HostPortId;
	protected int m_SwitchId;
	protected int m_Port2portId;
	/**
	 * Kept as a short to match the SMALLINT type registered for DETECTABLE; clear() sets it to
	 * Short.MIN_VALUE, which is -32768.
	 */
	protected short m_Detectable;
	protected int m_SwitchPortId;

	// **END: COLUMN DATA MEMBERS** //
	
	// **BEGIN: COLUMN DEFINITIONS** //

	public static final String HOST_ID = "HOST_ID";
	public static final String HOST_URL = "HOST_URL";
	public static final String HOST_PORT_ID = "HOST_PORT_ID";
	public static final String SWITCH_ID = "SWITCH_ID";
	public static final String PORT2PORT_ID = "PORT2PORT_ID";
	public static final String DETECTABLE = "DETECTABLE";
	public static final String SWITCH_PORT_ID = "SWITCH_PORT_ID";

	// **END: COLUMN DEFINITIONS** //

	static {
        // Runs once at class load, before any getColumnInfo or getColumns call can see the map. It
        // registers one new ColumnInfo per column with its java.sql.Types code, so no two keys
        // share a metadata object.
        ColumnInfo colInfo;
		// BEGIN: COLUMN META DEFINITIONS //

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_VIEW_SWITCH2HOST");
        colInfo.setName("HOST_ID");
        colInfo.setDataType(Types.INTEGER);
		m_colList.put("HOST_ID",colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_VIEW_SWITCH2HOST");
        colInfo.setName("HOST_URL");
        // HOST_URL is the only VARCHAR column in this view, which matches its String field and the
        // INVALID_STRING_VALUE sentinel used in clear().
        colInfo.setDataType(Types.VARCHAR);
		m_colList.put("HOST_URL",colInfo);

			colInfo = new ColumnInfo();
			colInfo.setTableName("T_VIEW_SWITCH2HOST");
			colInfo.setName("HOST_PORT_ID");
			colInfo.setDataType(Types.INTEGER);
			m_colList.put("HOST_PORT_ID",colInfo);




			colInfo = new ColumnInfo();
			colInfo.setTableName("T_VIEW_SWITCH2HOST");
			colInfo.setName("SWITCH_ID");
			colInfo.setDataType(Types.INTEGER);
			m_colList.put("SWITCH_ID",colInfo);




			colInfo = new ColumnInfo();
			colInfo.setTableName("T_VIEW_SWITCH2HOST");
			colInfo.setName("PORT2PORT_ID");
			colInfo.setDataType(Types.INTEGER);
			m_colList.put("PORT2PORT_ID",colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_VIEW_SWITCH2HOST");
		colInfo.setName("DETECTABLE");
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("DETECTABLE",colInfo);




			colInfo = new ColumnInfo();
			colInfo.setTableName("T_VIEW_SWITCH2HOST");
			colInfo.setName("SWITCH_PORT_ID");
			colInfo.setDataType(Types.INTEGER);
			m_colList.put("SWITCH_PORT_ID",colInfo);




			// END: COLUMN META DEFINITIONS //
	}

    // **BEGIN: DATA ACCESS METHODS** //
	public int getHostId(){
		return m_HostId;
	}

	public String getHostUrl(){
		return m_HostUrl;
	}

	public int getHostPortId(){
		return m_HostPortId;
	}

	public int getSwitchId(){
		return m_SwitchId;
	}

	public int getPort2portId(){
		return m_Port2portId;
	}

	public short getDetectable(){
		return m_Detectable;
	}

	public int getSwitchPortId(){
		return m_SwitchPortId;
	}

    // **END: DATA ACCESS METHODS** //

    // **BEGIN: DATA MODIFICATION METHODS** //

	public void setHostId(int HostId){
		m_HostId = HostId;
	}

	public void setHostUrl(String HostUrl){
		m_HostUrl = HostUrl;
	}

	public void setHostPortId(int HostPortId){
		m_HostPortId = HostPortId;
	}

	public void setSwitchId(int SwitchId){
		m_SwitchId = SwitchId;
	}

	public void setPort2portId(int Port2portId){
		m_Port2portId = Port2portId;
	}

	public void setDetectable(short Detectable){
		m_Detectable = Detectable;
	}

	public void setSwitchPortId(int SwitchPortId){
		m_SwitchPortId = SwitchPortId;
	}

    // **END: DATA MODIFICATION METHODS** //

    // **BEGIN: HELPER METHODS** //

	@Override
	public String toString(){
		// Writes one "NAME:" line per column, then two tabs and the value, in field order. A null
		// HOST_URL prints as "null", and a cleared int prints as -2147483648.
		StringBuffer output = new StringBuffer();
		output.append("HOST_ID:\t\t");
		output.append(getHostId());
		output.append("\n");

		output.append("HOST_URL:\t\t");
		output.append(getHostUrl());
		output.append("\n");

		output.append("HOST_PORT_ID:\t\t");
		output.append(getHostPortId());
		output.append("\n");

		output.append("SWITCH_ID:\t\t");
		output.append(getSwitchId());
		output.append("\n");

		output.append("PORT2PORT_ID:\t\t");
		output.append(getPort2portId());
		output.append("\n");

		output.append("DETECTABLE:\t\t");
		output.append(getDetectable());
		output.append("\n");
		output.append("SWITCH_PORT_ID:\t\t");
		output.append(getSwitchPortId());
		output.append("\n");
		return output.toString();
	}

    // Method: clear
    public void clear() {
        // Integer.MIN_VALUE marks each int column as unset. Until clear() or a setter runs, the
        // fields hold Java's defaults, 0 and null, not these sentinels.
        m_HostId = Integer.MIN_VALUE;
        m_HostUrl = DBConstants.INVALID_STRING_VALUE;
        m_HostPortId = Integer.MIN_VALUE;
        m_SwitchId = Integer.MIN_VALUE;
        m_Port2portId = Integer.MIN_VALUE;
        m_Detectable = Short.MIN_VALUE;
        m_SwitchPortId = Integer.MIN_VALUE;
    }

    public static String getTablename() {
        return TABLE_NM;
    }

    public static ColumnInfo getColumnInfo(String colName) {
        // Returns null for any name that the static block did not register; Hashtable throws
        // NullPointerException when colName is null.
        return (ColumnInfo)m_colList.get(colName);
    }

    public static Hashtable getColumns() {
        // Hashtable.clone is shallow: callers can add or remove keys in the copy without touching
        // the shared map, but the ColumnInfo values are the same objects.
        return (Hashtable)m_colList.clone();
    }


    // **END: HELPER METHODS** //

}

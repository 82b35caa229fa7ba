/*
 * Represents one row of the T_VIEW_SWITCH2SUBSYSTEM view as six fields: five int identifiers and a
 * short flag. A static map of column metadata, filled once at class load, is shared by all
 * instances. Subclasses set and read the fields through the accessors, and clear() resets all of
 * them to minimum-value sentinels. The static helpers return the view name and the metadata, keyed
 * by the public column-name constants.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * Class used to access data from the Table T_VIEW_SWITCH2SUBSYSTEM.
 */
public abstract class TViewSwitch2subsystemTable extends DBTable  {

    protected static final String TABLE_NM =
                                         "T_VIEW_SWITCH2SUBSYSTEM";
    
	/**
	 * Private to this class and filled only in the static block. Each table class keeps its own
	 * map, so the SWITCH_ID entry here is separate from the one in the host view class.
	 */
	private static Hashtable m_colList = new Hashtable();
	
	// **BEGIN: COLUMN DATA MEMBERS** //

	protected int m_SubsystemId;
	protected int m_SubsystemPortId;
	protected int m_SwitchPortId;
	protected int m_SwitchId;
	/**
	 * Stored as a short because DETECTABLE is registered as Types.SMALLINT; every other column in
	 * this view is an int.
	 */
	protected short m_Detectable;
	protected int m_Port2portId;

	// **END: COLUMN DATA MEMBERS** //
	
	// **BEGIN: COLUMN DEFINITIONS** //

	public static final String SUBSYSTEM_ID = "SUBSYSTEM_ID";
	public static final String SUBSYSTEM_PORT_ID = "SUBSYSTEM_PORT_ID";
	public static final String SWITCH_PORT_ID = "SWITCH_PORT_ID";
	public static final String SWITCH_ID = "SWITCH_ID";
	public static final String DETECTABLE = "DETECTABLE";
	public static final String PORT2PORT_ID = "PORT2PORT_ID";

	// **END: COLUMN DEFINITIONS** //

	static {
        // Executes a single time when the class is initialised. It adds six entries, one per
        // column constant, each with a freshly built ColumnInfo carrying the view name, the column
        // name and its SQL type.
        ColumnInfo colInfo;
		// BEGIN: COLUMN META DEFINITIONS //

			colInfo = new ColumnInfo();
			colInfo.setTableName("T_VIEW_SWITCH2SUBSYSTEM");
			colInfo.setName("SUBSYSTEM_ID");
			colInfo.setDataType(Types.INTEGER);
			m_colList.put("SUBSYSTEM_ID",colInfo);




			colInfo = new ColumnInfo();
			colInfo.setTableName("T_VIEW_SWITCH2SUBSYSTEM");
			colInfo.setName("SUBSYSTEM_PORT_ID");
			colInfo.setDataType(Types.INTEGER);
			m_colList.put("SUBSYSTEM_PORT_ID",colInfo);




			colInfo = new ColumnInfo();
			colInfo.setTableName("T_VIEW_SWITCH2SUBSYSTEM");
			colInfo.setName("SWITCH_PORT_ID");
			colInfo.setDataType(Types.INTEGER);
			m_colList.put("SWITCH_PORT_ID",colInfo);




			colInfo = new ColumnInfo();
			colInfo.setTableName("T_VIEW_SWITCH2SUBSYSTEM");
			colInfo.setName("SWITCH_ID");
			colInfo.setDataType(Types.INTEGER);
			m_colList.put("SWITCH_ID",colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName("T_VIEW_SWITCH2SUBSYSTEM");
		colInfo.setName("DETECTABLE");
		colInfo.setDataType(Types.SMALLINT);
		m_colList.put("DETECTABLE",colInfo);




			colInfo = new ColumnInfo();
			colInfo.setTableName("T_VIEW_SWITCH2SUBSYSTEM");
			colInfo.setName("PORT2PORT_ID");
			colInfo.setDataType(Types.INTEGER);
			m_colList.put("PORT2PORT_ID",colInfo);




			// END: COLUMN META DEFINITIONS //
	}

    // **BEGIN: DATA ACCESS METHODS** //
	public int getSubsystemId(){
		return m_SubsystemId;
	}

	public int getSubsystemPortId(){
		return m_SubsystemPortId;
	}

	public int getSwitchPortId(){
		return m_SwitchPortId;
	}

	public int getSwitchId(){
		return m_SwitchId;
	}

	public short getDetectable(){
		return m_Detectable;
	}

	public int getPort2portId(){
		return m_Port2portId;
	}

    // **END: DATA ACCESS METHODS** //

    // **BEGIN: DATA MODIFICATION METHODS** //

	public void setSubsystemId(int SubsystemId){
		m_SubsystemId = SubsystemId;
	}

	public void setSubsystemPortId(int SubsystemPortId){
		m_SubsystemPortId = SubsystemPortId;
	}

	public void setSwitchPortId(int SwitchPortId){
		m_SwitchPortId = SwitchPortId;
	}

	public void setSwitchId(int SwitchId){
		m_SwitchId = SwitchId;
	}

	public void setDetectable(short Detectable){
		m_Detectable = Detectable;
	}

	public void setPort2portId(int Port2portId){
		m_Port2portId = Port2portId;
	}

    // **END: DATA MODIFICATION METHODS** //

    // **BEGIN: HELPER METHODS** //

	@Override
	public String toString(){
		// Lines follow the field declaration order, not the order of the metadata map. A short
		// field is appended as a number, so a cleared DETECTABLE shows -32768.
		StringBuffer output = new StringBuffer();
		output.append("SUBSYSTEM_ID:\t\t");
		output.append(getSubsystemId());
		output.append("\n");

		output.append("SUBSYSTEM_PORT_ID:\t\t");
		output.append(getSubsystemPortId());
		output.append("\n");

		output.append("SWITCH_PORT_ID:\t\t");
		output.append(getSwitchPortId());
		output.append("\n");

		output.append("SWITCH_ID:\t\t");
		output.append(getSwitchId());
		output.append("\n");

		output.append("DETECTABLE:\t\t");
		output.append(getDetectable());
		output.append("\n");

		output.append("PORT2PORT_ID:\t\t");
		output.append(getPort2portId());
		output.append("\n");
		return output.toString();
	}

    // Method: clear
    public void clear() {
        // Every int column gets Integer.MIN_VALUE and the short gets Short.MIN_VALUE, so after
        // this call no field still holds a row's value.
        m_SubsystemId = Integer.MIN_VALUE;
        m_SubsystemPortId = Integer.MIN_VALUE;
        m_SwitchPortId = Integer.MIN_VALUE;
        m_SwitchId = Integer.MIN_VALUE;
        m_Detectable = Short.MIN_VALUE;
        m_Port2portId = Integer.MIN_VALUE;
    }

    public static String getTablename() {
        return TABLE_NM;
    }

    public static ColumnInfo getColumnInfo(String colName) {
        // Uses an exact Hashtable lookup: a misspelled or lowercase name yields null, and a null
        // argument throws NullPointerException.
        return (ColumnInfo)m_colList.get(colName);
    }

    public static Hashtable getColumns() {
        // Hands out a shallow copy, so changes to the returned table's keys leave the class map
        // intact, while its ColumnInfo objects stay shared.
        return (Hashtable)m_colList.clone();
    }


    // **END: HELPER METHODS** //

}

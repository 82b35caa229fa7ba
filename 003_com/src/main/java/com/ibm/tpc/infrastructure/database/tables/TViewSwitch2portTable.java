package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * Class used to access data from the Table T_VIEW_SWITCH2PORT.
 */
public abstract class TViewSwitch2portTable extends DBTable  {

    /**
     * Table name returned by getTablename(); the static block writes the same literal into each
     * ColumnInfo.
     */
    protected static final String TABLE_NM =
                                         "T_VIEW_SWITCH2PORT";
    
	/**
	 * Filled once in the static block with two entries; never changed afterwards by this class.
	 */
	private static Hashtable m_colList = new Hashtable();
	
	// **BEGIN: COLUMN DATA MEMBERS** //

	protected int m_SwitchId;
	protected int m_PortId;

	// **END: COLUMN DATA MEMBERS** //
	
	// **BEGIN: COLUMN DEFINITIONS** //

	public static final String SWITCH_ID = "SWITCH_ID";
	public static final String PORT_ID = "PORT_ID";

	// **END: COLUMN DEFINITIONS** //

	static {
        ColumnInfo colInfo;
		// BEGIN: COLUMN META DEFINITIONS //

			colInfo = new ColumnInfo();
			colInfo.setTableName("T_VIEW_SWITCH2PORT");
			colInfo.setName("SWITCH_ID");
			colInfo.setDataType(Types.INTEGER);
			// The key must match the public SWITCH_ID constant so getColumnInfo(SWITCH_ID) finds
			// this entry.
			m_colList.put("SWITCH_ID",colInfo);




			colInfo = new ColumnInfo();
			colInfo.setTableName("T_VIEW_SWITCH2PORT");
			colInfo.setName("PORT_ID");
			colInfo.setDataType(Types.INTEGER);
			m_colList.put("PORT_ID",colInfo);




			// END: COLUMN META DEFINITIONS //
	}

    // **BEGIN: DATA ACCESS METHODS** //
	public int getSwitchId(){
		return m_SwitchId;
	}

	public int getPortId(){
		return m_PortId;
	}

    // **END: DATA ACCESS METHODS** //

    // **BEGIN: DATA MODIFICATION METHODS** //

	public void setSwitchId(int SwitchId){
		m_SwitchId = SwitchId;
	}

	public void setPortId(int PortId){
		m_PortId = PortId;
	}

    // **END: DATA MODIFICATION METHODS** //

    // **BEGIN: HELPER METHODS** //

	@Override
	public String toString(){
		// Prints each column on its own "NAME:\t\tvalue" line in declaration order.
		StringBuffer output = new StringBuffer();
		output.append("SWITCH_ID:\t\t");
		output.append(getSwitchId());
		output.append("\n");

		output.append("PORT_ID:\t\t");
		output.append(getPortId());
		output.append("\n");
		return output.toString();
	}

    // Method: clear
    public void clear() {
        // Integer.MIN_VALUE stands for unset; there is no String column here, so DBConstants is
        // not needed.
        m_SwitchId = Integer.MIN_VALUE;
        m_PortId = Integer.MIN_VALUE;
    }

    public static String getTablename() {
        return TABLE_NM;
    }

    public static ColumnInfo getColumnInfo(String colName) {
        // Yields null for any name other than SWITCH_ID or PORT_ID.
        return (ColumnInfo)m_colList.get(colName);
    }

    public static Hashtable getColumns() {
        // Shallow copy: the map is new but the ColumnInfo entries are the shared static ones.
        return (Hashtable)m_colList.clone();
    }


    // **END: HELPER METHODS** //

}

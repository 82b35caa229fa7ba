/*
 * Represents one row of the T_VIEW_VHOST2FABRIC view: a String prefix plus int host and fabric
 * identifiers. Column metadata is stored in a static map that is filled once at class load. The
 * accessors read and write the instance fields, and clear() sets string and int sentinels. The
 * static helpers expose the view name and the metadata by column name.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * Class used to access data from the Table T_VIEW_VHOST2FABRIC.
 */
public abstract class TViewVhost2fabricTable extends DBTable  {

    protected static final String TABLE_NM =
                                         "T_VIEW_VHOST2FABRIC";
    
	private static Hashtable m_colList = new Hashtable();
	
	// **BEGIN: COLUMN DATA MEMBERS** //

	protected String m_PrefixId;
	/**
	 * When cleared, this holds Integer.MIN_VALUE rather than 0.
	 */
	protected int m_HostId;
	protected int m_FabricId;

	// **END: COLUMN DATA MEMBERS** //
	
	// **BEGIN: COLUMN DEFINITIONS** //

	public static final String PREFIX_ID = "PREFIX_ID";
	public static final String HOST_ID = "HOST_ID";
	public static final String FABRIC_ID = "FABRIC_ID";

	// **END: COLUMN DEFINITIONS** //

	static {
        // Called once per class load, it registers PREFIX_ID as VARCHAR and both identifiers as
        // INTEGER.
        ColumnInfo colInfo;
		// BEGIN: COLUMN META DEFINITIONS //

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_VIEW_VHOST2FABRIC");
        colInfo.setName("PREFIX_ID");
        colInfo.setDataType(Types.VARCHAR);
		m_colList.put("PREFIX_ID",colInfo);




			colInfo = new ColumnInfo();
			colInfo.setTableName("T_VIEW_VHOST2FABRIC");
			colInfo.setName("HOST_ID");
			colInfo.setDataType(Types.INTEGER);
			m_colList.put("HOST_ID",colInfo);




			colInfo = new ColumnInfo();
			colInfo.setTableName("T_VIEW_VHOST2FABRIC");
			colInfo.setName("FABRIC_ID");
			colInfo.setDataType(Types.INTEGER);
			m_colList.put("FABRIC_ID",colInfo);




			// END: COLUMN META DEFINITIONS //
	}

    // **BEGIN: DATA ACCESS METHODS** //
	public String getPrefixId(){
		return m_PrefixId;
	}

	public int getHostId(){
		return m_HostId;
	}

	public int getFabricId(){
		return m_FabricId;
	}

    // **END: DATA ACCESS METHODS** //

    // **BEGIN: DATA MODIFICATION METHODS** //

	public void setPrefixId(String PrefixId){
		m_PrefixId = PrefixId;
	}

	public void setHostId(int HostId){
		m_HostId = HostId;
	}

	public void setFabricId(int FabricId){
		m_FabricId = FabricId;
	}

    // **END: DATA MODIFICATION METHODS** //

    // **BEGIN: HELPER METHODS** //

	@Override
	public String toString(){
		// A PREFIX_ID that was never set prints as "null"; after clear() it prints the
		// INVALID_STRING_VALUE constant instead.
		StringBuffer output = new StringBuffer();
		output.append("PREFIX_ID:\t\t");
		output.append(getPrefixId());
		output.append("\n");

		output.append("HOST_ID:\t\t");
		output.append(getHostId());
		output.append("\n");

		output.append("FABRIC_ID:\t\t");
		output.append(getFabricId());
		output.append("\n");
		return output.toString();
	}

    // Method: clear
    public void clear() {
        // The String column takes the DBConstants sentinel, and the int columns take
        // Integer.MIN_VALUE.
        m_PrefixId = DBConstants.INVALID_STRING_VALUE;
        m_HostId = Integer.MIN_VALUE;
        m_FabricId = Integer.MIN_VALUE;
    }

    public static String getTablename() {
        return TABLE_NM;
    }

    public static ColumnInfo getColumnInfo(String colName) {
        // Unknown names give null, and a null name throws NullPointerException from the Hashtable.
        return (ColumnInfo)m_colList.get(colName);
    }

    public static Hashtable getColumns() {
        // A shallow clone: the map itself is copied, but the ColumnInfo entries inside it are
        // shared.
        return (Hashtable)m_colList.clone();
    }


    // **END: HELPER METHODS** //

}

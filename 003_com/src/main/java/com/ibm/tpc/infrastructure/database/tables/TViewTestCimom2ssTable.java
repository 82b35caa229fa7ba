package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * Class used to access data from the Table T_VIEW_TEST_CIMOM2SS.
 */
public abstract class TViewTestCimom2ssTable extends DBTable  {

    /**
     * Table name returned by getTablename(); repeated as a literal in both ColumnInfo entries.
     */
    protected static final String TABLE_NM =
                                         "T_VIEW_TEST_CIMOM2SS";
    
	private static Hashtable m_colList = new Hashtable();
	
	// **BEGIN: COLUMN DATA MEMBERS** //

	protected String m_CimomUrl;
	/**
	 * SUBSYSTEM_ID is a String here and registered as VARCHAR, unlike the int SUBSYSTEM_ID of the
	 * switch-to-subsystem view.
	 */
	protected String m_SubsystemId;

	// **END: COLUMN DATA MEMBERS** //
	
	// **BEGIN: COLUMN DEFINITIONS** //

	public static final String CIMOM_URL = "CIMOM_URL";
	public static final String SUBSYSTEM_ID = "SUBSYSTEM_ID";

	// **END: COLUMN DEFINITIONS** //

	static {
        ColumnInfo colInfo;
		// BEGIN: COLUMN META DEFINITIONS //

        colInfo = new ColumnInfo();
        colInfo.setTableName("T_VIEW_TEST_CIMOM2SS");
        colInfo.setName("CIMOM_URL");
        colInfo.setDataType(Types.VARCHAR);
		m_colList.put("CIMOM_URL",colInfo);




			colInfo = new ColumnInfo();
			colInfo.setTableName("T_VIEW_TEST_CIMOM2SS");
			colInfo.setName("SUBSYSTEM_ID");
			colInfo.setDataType(Types.VARCHAR);
			// VARCHAR matches the String field; changing one requires changing the other and the
			// getter and setter.
			m_colList.put("SUBSYSTEM_ID",colInfo);




			// END: COLUMN META DEFINITIONS //
	}

    // **BEGIN: DATA ACCESS METHODS** //
	public String getCimomUrl(){
		return m_CimomUrl;
	}

	public String getSubsystemId(){
		return m_SubsystemId;
	}

    // **END: DATA ACCESS METHODS** //

    // **BEGIN: DATA MODIFICATION METHODS** //

	public void setCimomUrl(String CimomUrl){
		m_CimomUrl = CimomUrl;
	}

	public void setSubsystemId(String SubsystemId){
		m_SubsystemId = SubsystemId;
	}

    // **END: DATA MODIFICATION METHODS** //

    // **BEGIN: HELPER METHODS** //

	@Override
	public String toString(){
		// A null value prints as the text "null" since the fields are Strings.
		StringBuffer output = new StringBuffer();
		output.append("CIMOM_URL:\t\t");
		output.append(getCimomUrl());
		output.append("\n");

		output.append("SUBSYSTEM_ID:\t\t");
		output.append(getSubsystemId());
		output.append("\n");
		return output.toString();
	}

    // Method: clear
    public void clear() {
        // Both columns are Strings, so both reset to the DBConstants invalid marker rather than a
        // numeric sentinel.
        m_CimomUrl = DBConstants.INVALID_STRING_VALUE;
        m_SubsystemId = DBConstants.INVALID_STRING_VALUE;
    }

    public static String getTablename() {
        return TABLE_NM;
    }

    public static ColumnInfo getColumnInfo(String colName) {
        // Returns null for names other than CIMOM_URL and SUBSYSTEM_ID.
        return (ColumnInfo)m_colList.get(colName);
    }

    public static Hashtable getColumns() {
        // Shallow copy of the two-entry map; ColumnInfo objects stay shared.
        return (Hashtable)m_colList.clone();
    }


    // **END: HELPER METHODS** //

}

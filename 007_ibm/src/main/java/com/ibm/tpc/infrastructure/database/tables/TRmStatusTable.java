/*
 * Holds one row of T_RM_STATUS: an id, a check timestamp and a status code. It describes the three
 * columns in a static name-to-ColumnInfo map built at class load. The map is a raw Hashtable, so
 * getColumnInfo and getColumns cast what they return.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;

public abstract class TRmStatusTable extends DBTable {
    protected static final String TABLE_NM = "T_RM_STATUS";
    private static Hashtable m_colList = new Hashtable();

    public static final String ID = "ID";
    /**
     * The constant's name ends in TS, but its value, used as both map key and column name, is
     * STATUS_CHECK_TIME.
     */
    public static final String STATUS_CHECK_TS = "STATUS_CHECK_TIME";
    public static final String STATUS_CODE = "STATUS_CODE";

    static {
	ColumnInfo colInfo;
	
        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(ID);
        colInfo.setDataType(Types.INTEGER);
        m_colList.put(ID, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(STATUS_CHECK_TS);
        colInfo.setDataType(Types.TIMESTAMP);
        m_colList.put(STATUS_CHECK_TS, colInfo);

        colInfo = new ColumnInfo();
        colInfo.setTableName(TABLE_NM);
        colInfo.setName(STATUS_CODE);
        colInfo.setDataType(Types.SMALLINT);
        m_colList.put(STATUS_CODE, colInfo);
    }

    protected int m_ID;
    protected Timestamp m_StatusCheckTime;
    protected int m_StatusCode;

    public int getID() {
		return m_ID;
	}

	public void setID(int m_id) {
		m_ID = m_id;
	}

	public Timestamp getStatusCheckTime() {
		return m_StatusCheckTime;
	}

	public void setStatusCheckTime(Timestamp statusCheckTime) {
		m_StatusCheckTime = statusCheckTime;
	}

	public int getStatusCode() {
		return m_StatusCode;
	}

	public void setStatusCode(int statusCode) {
		this.m_StatusCode = statusCode;
	}

	public static String getTablename() {
        return TABLE_NM;
    }

    public void clear() {
    	m_ID = Integer.MIN_VALUE;
	  	// The timestamp sentinel comes from DBConstants.INVALID_TIMESTAMP_VALUE, while both ints
	  	// take Integer.MIN_VALUE.
	  	m_StatusCheckTime = DBConstants.INVALID_TIMESTAMP_VALUE;
	  	m_StatusCode = Integer.MIN_VALUE;
    }

    public static ColumnInfo getColumnInfo(String colName) {
        // The cast is needed because the raw map returns Object; an unregistered name gives null.
        return (ColumnInfo) m_colList.get(colName);
    }

    public static Hashtable getColumns() {
        // Shallow copy of the map, returned as a raw Hashtable.
        return (Hashtable) m_colList.clone();
    }
}

/*
 * Holds one row of T_SNMP_COMMUNITY, made of an int id and a string, and keeps a static two-entry
 * column catalogue. The catalogue is filled once at class initialization and keyed by the
 * COMMUNITY_ID and SNMP_COMMUNITY constants. Accessors read and write the fields directly, clear()
 * resets both to marker values, and getColumns hands out a shallow copy of the catalogue.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.util.Hashtable;

public abstract class TSnmpCommunityTable extends DBTable {
	protected static final String TABLE_NM = "T_SNMP_COMMUNITY";
	private static Hashtable m_colList = new Hashtable();
	protected int m_CommunityId;
	protected String m_SnmpCommunity;
	public static final String COMMUNITY_ID = "COMMUNITY_ID";
	public static final String SNMP_COMMUNITY = "SNMP_COMMUNITY";

	static {
		ColumnInfo colInfo = new ColumnInfo();
		colInfo.setTableName("T_SNMP_COMMUNITY");
		colInfo.setName("COMMUNITY_ID");
		colInfo.setDataType(4);
		m_colList.put("COMMUNITY_ID", colInfo);
		colInfo = new ColumnInfo();
		colInfo.setTableName("T_SNMP_COMMUNITY");
		colInfo.setName("SNMP_COMMUNITY");
		colInfo.setDataType(12);
		m_colList.put("SNMP_COMMUNITY", colInfo);
	}

	public int getCommunityId() {
		return m_CommunityId;
	}

	public String getSnmpCommunity() {
		return m_SnmpCommunity;
	}

	public void setCommunityId( int CommunityId ) {
		m_CommunityId = CommunityId;
	}

	public void setSnmpCommunity( String SnmpCommunity ) {
		m_SnmpCommunity = SnmpCommunity;
	}

	public String toString() {
		StringBuffer output = new StringBuffer();
		output.append( "COMMUNITY_ID:\t\t" );
		output.append( getCommunityId() );
		output.append( "\n" );
		output.append( "SNMP_COMMUNITY:\t\t" );
		output.append( getSnmpCommunity() );
		output.append( "\n" );
		return output.toString();
	}

	/**
	 * Uses markers rather than zero or null, so an id of 0 still counts as real data.
	 */
	public void clear() {
		m_CommunityId = Integer.MIN_VALUE;
		m_SnmpCommunity = DBConstants.INVALID_STRING_VALUE;
	}

	public static String getTablename() {
		return TABLE_NM;
	}

	/**
	 * An unknown name gives null, and the ColumnInfo returned is the shared entry, not a copy.
	 */
	public static ColumnInfo getColumnInfo( String colName ) {
		return ( ColumnInfo ) m_colList.get( colName );
	}

	public static Hashtable getColumns() {
		return ( Hashtable ) m_colList.clone();
	}

}

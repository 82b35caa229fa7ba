package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * Holds one row of T_RES_ZONE_ATTRIBUTE_SNAPSHOT; column metadata is shared by every instance
 * through the static map.
 */
public abstract class TResZoneAttributeSnapshotTable extends DBTable {

	/**
	  * The TABLE_NM variable holds the name of the T_RES_ZONE_ATTRIBUTE_SNAPSHOT
	  * table.
	 */
        protected static final String  TABLE_NM = "T_RES_ZONE_ATTRIBUTE_SNAPSHOT";
        /**
         * Keyed by column name; filled once in the static block and never changed afterwards, so
         * callers get copies from getColumns.
         */
        private static Hashtable m_colList = new Hashtable();

   /**
	* ZONE_ID
    */
	protected int    m_ZoneId;
   /**
	* ACTIVE
    */
	protected short    m_Active;

	static {
		 // Each column gets its own ColumnInfo; reusing one instance would make both map entries
		 // point to the last column set.
		 ColumnInfo colInfo = new ColumnInfo();
		 colInfo.setTableName(TABLE_NM);
		 colInfo.setName("ZONE_ID");
		 colInfo.setDataType(Types.INTEGER);
		 m_colList.put("ZONE_ID",colInfo);
		 colInfo = new ColumnInfo();
		 colInfo.setTableName(TABLE_NM);
		 colInfo.setName("ACTIVE");
		 colInfo.setDataType(Types.SMALLINT);
		 m_colList.put("ACTIVE",colInfo);
	}
	public static final String ZONE_ID="ZONE_ID";
	public static final String ACTIVE="ACTIVE";
	/**
	 * Get the column value.
	 *@return ZONE_ID
	 */
	public int getZoneId() {
		return m_ZoneId;
	}
	/**
	 * Get the column value.
	 *@return ACTIVE
	 */
	public short getActive() {
		return m_Active;
	}
	/**
	 * Set the column value.
	 * @param ZoneId ZONE_ID
	 */
	public void setZoneId(int ZoneId) {
		m_ZoneId= ZoneId;
	}
	/**
	 * Set the column value.
	 * @param Active ACTIVE
	 */
	public void setActive(short Active) {
		m_Active= Active;
	}

   /**
     * @return String is the formated output
     */
	public String toString() {
	   StringBuffer output = new StringBuffer();
	   output.append("ZONE_ID:\t\t");
	   output.append(getZoneId());
	   output.append("\n");
	   output.append("ACTIVE:\t\t");
	   output.append(getActive());
	   output.append("\n");
		return output.toString();
	}

   /**
     * Resets every column to its invalid marker value.
     */
	public void clear() {
		// MIN_VALUE marks a column as unset, so a real value of Integer.MIN_VALUE cannot be told
		// apart from a cleared one.
		m_ZoneId=Integer.MIN_VALUE;
		m_Active=Short.MIN_VALUE;
   }
	public static String getTablename(){
		return TABLE_NM;
	}
	public static ColumnInfo getColumnInfo(String colName){
		// Returns null for a name not registered in the static block; lookups are case sensitive.
		return ((ColumnInfo)m_colList.get(colName));
	}
	public static Hashtable getColumns(){
		// The clone is shallow: the map itself is a copy, but the ColumnInfo entries are shared
		// with the class.
		return((Hashtable)m_colList.clone());
	}
}

package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * Holds one row of T_RES_ZONE_MEMBER_SNAPSHOT; it carries the same member columns as
 * T_RES_ZONE_MEMBER plus the two snapshot ids.
 */
public abstract class TResZoneMemberSnapshotTable extends DBTable {

	/**
	  * The TABLE_NM variable holds the name of the T_RES_ZONE_MEMBER_SNAPSHOT
	  * table.
	 */
        protected static final String  TABLE_NM = "T_RES_ZONE_MEMBER_SNAPSHOT";
        /**
         * Column metadata keyed by name, built once in the static block; seven entries end up in
         * the map.
         */
        private static Hashtable m_colList = new Hashtable();

   /**
	* SNAPSHOT_ID
    */
	protected int    m_SnapshotId;
   /**
	* SNAPSHOT_TO_ID
    */
	protected int    m_SnapshotToId;
   /**
	* ZONE_MEMBER_ID
    */
	protected int    m_ZoneMemberId;
   /**
	* MEMBER_NAME
    */
	protected String    m_MemberName;
   /**
	* TYPE
    */
	protected short    m_Type;
   /**
	* VENDOR_TYPE
    */
	protected short    m_VendorType;
   /**
	* DESCRIPTION
    */
	protected String    m_Description;

	static {
		 ColumnInfo colInfo = new ColumnInfo();
		 colInfo.setTableName(TABLE_NM);
		 colInfo.setName("SNAPSHOT_ID");
		 colInfo.setDataType(Types.INTEGER);
		 m_colList.put("SNAPSHOT_ID",colInfo);
		 // This ColumnInfo is given a table and type but no name, and is replaced on the next line
		 // without being put in the map, so it never takes effect.
		 colInfo = new ColumnInfo();
		 colInfo.setTableName(TABLE_NM);
		 colInfo.setDataType(Types.INTEGER);
		 colInfo = new ColumnInfo();
		 colInfo.setTableName(TABLE_NM);
		 // SNAPSHOT_TO_ID is registered on its own object; the map holds SNAPSHOT_ID and
		 // SNAPSHOT_TO_ID as separate entries.
		 colInfo.setName("SNAPSHOT_TO_ID");
		 colInfo.setDataType(Types.INTEGER);
		 m_colList.put("SNAPSHOT_TO_ID",colInfo);
		 colInfo = new ColumnInfo();
		 colInfo.setTableName(TABLE_NM);
		 colInfo.setName("ZONE_MEMBER_ID");
		 colInfo.setDataType(Types.INTEGER);
		 m_colList.put("ZONE_MEMBER_ID",colInfo);
		 colInfo = new ColumnInfo();
		 colInfo.setTableName(TABLE_NM);
		 colInfo.setName("MEMBER_NAME");
		 colInfo.setDataType(Types.VARCHAR);
		 m_colList.put("MEMBER_NAME",colInfo);
		 colInfo = new ColumnInfo();
		 colInfo.setTableName(TABLE_NM);
		 // TYPE and VENDOR_TYPE are SMALLINT, matching the short fields; values outside the short
		 // range cannot be held.
		 colInfo.setName("TYPE");
		 colInfo.setDataType(Types.SMALLINT);
		 m_colList.put("TYPE",colInfo);
		 colInfo = new ColumnInfo();
		 colInfo.setTableName(TABLE_NM);
		 colInfo.setName("VENDOR_TYPE");
		 colInfo.setDataType(Types.SMALLINT);
		 m_colList.put("VENDOR_TYPE",colInfo);
		 colInfo = new ColumnInfo();
		 colInfo.setTableName(TABLE_NM);
		 colInfo.setName("DESCRIPTION");
		 colInfo.setDataType(Types.VARCHAR);
		 m_colList.put("DESCRIPTION",colInfo);
	}
	/**
	 * The public names must stay identical to the map keys above, since getColumnInfo looks up by
	 * exact string.
	 */
	public static final String SNAPSHOT_ID="SNAPSHOT_ID";
	public static final String SNAPSHOT_TO_ID="SNAPSHOT_TO_ID";
	public static final String ZONE_MEMBER_ID="ZONE_MEMBER_ID";
	public static final String MEMBER_NAME="MEMBER_NAME";
	public static final String TYPE="TYPE";
	public static final String VENDOR_TYPE="VENDOR_TYPE";
	public static final String DESCRIPTION="DESCRIPTION";
	/**
	 * Get the column value.
	 *@return SNAPSHOT_ID
	 */
	public int getSnapshotId() {
		return m_SnapshotId;
	}
	/**
	 * Get the column value.
	 *@return SNAPSHOT_TO_ID
	 */
	public int getSnapshotToId() {
		return m_SnapshotToId;
	}
	/**
	 * Get the column value.
	 *@return ZONE_MEMBER_ID
	 */
	public int getZoneMemberId() {
		return m_ZoneMemberId;
	}
	/**
	 * Get the column value.
	 *@return MEMBER_NAME
	 */
	public String getMemberName() {
		return m_MemberName;
	}
	/**
	 * Get the column value.
	 *@return TYPE
	 */
	public short getType() {
		return m_Type;
	}
	/**
	 * Get the column value.
	 *@return VENDOR_TYPE
	 */
	public short getVendorType() {
		return m_VendorType;
	}
	/**
	 * Get the column value.
	 *@return DESCRIPTION
	 */
	public String getDescription() {
		return m_Description;
	}
	/**
	 * Set the column value.
	 * @param SnapshotId SNAPSHOT_ID
	 */
	public void setSnapshotId(int SnapshotId) {
		m_SnapshotId= SnapshotId;
	}
	/**
	 * Set the column value.
	 * @param SnapshotToId SNAPSHOT_TO_ID
	 */
	public void setSnapshotToId(int SnapshotToId) {
		m_SnapshotToId= SnapshotToId;
	}
	/**
	 * Set the column value.
	 * @param ZoneMemberId ZONE_MEMBER_ID
	 */
	public void setZoneMemberId(int ZoneMemberId) {
		m_ZoneMemberId= ZoneMemberId;
	}
	/**
	 * Set the column value.
	 * @param MemberName MEMBER_NAME
	 */
	public void setMemberName(String MemberName) {
		m_MemberName= MemberName;
	}
	/**
	 * Set the column value.
	 * @param Type TYPE
	 */
	public void setType(short Type) {
		m_Type= Type;
	}
	/**
	 * Set the column value.
	 * @param VendorType VENDOR_TYPE
	 */
	public void setVendorType(short VendorType) {
		m_VendorType= VendorType;
	}
	/**
	 * Set the column value.
	 * @param Description DESCRIPTION
	 */
	public void setDescription(String Description) {
		m_Description= Description;
	}

   /**
     * @return String is the formated output
     */
	public String toString() {
	   StringBuffer output = new StringBuffer();
	   output.append("SNAPSHOT_ID:\t\t");
	   output.append(getSnapshotId());
	   output.append("\n");
	   output.append("SNAPSHOT_TO_ID:\t\t");
	   output.append(getSnapshotToId());
	   output.append("\n");
	   output.append("ZONE_MEMBER_ID:\t\t");
	   output.append(getZoneMemberId());
	   output.append("\n");
	   output.append("MEMBER_NAME:\t\t");
	   // Null strings print as "null" and cleared strings print the invalid marker, so the two
	   // states are distinguishable in this output.
	   output.append(getMemberName());
	   output.append("\n");
	   output.append("TYPE:\t\t");
	   output.append(getType());
	   output.append("\n");
	   output.append("VENDOR_TYPE:\t\t");
	   output.append(getVendorType());
	   output.append("\n");
	   output.append("DESCRIPTION:\t\t");
	   output.append(getDescription());
	   output.append("\n");
		return output.toString();
	}

   /**
     * Resets every column to its invalid marker value.
     */
	public void clear() {
		// Every int column uses Integer.MIN_VALUE as the unset marker, so that value cannot stand
		// for real data.
		m_SnapshotId=Integer.MIN_VALUE;
		m_SnapshotToId=Integer.MIN_VALUE;
		m_ZoneMemberId=Integer.MIN_VALUE;
		m_MemberName=DBConstants.INVALID_STRING_VALUE;
		// Short columns use Short.MIN_VALUE (-32768) as their unset marker.
		m_Type=Short.MIN_VALUE;
		m_VendorType=Short.MIN_VALUE;
		m_Description=DBConstants.INVALID_STRING_VALUE;
   }
	public static String getTablename(){
		return TABLE_NM;
	}
	public static ColumnInfo getColumnInfo(String colName){
		// Returns null for a name absent from the map, including any name not among the seven
		// registered.
		return ((ColumnInfo)m_colList.get(colName));
	}
	public static Hashtable getColumns(){
		// Map copy is shallow; the ColumnInfo objects stay shared with this class.
		return((Hashtable)m_colList.clone());
	}
}

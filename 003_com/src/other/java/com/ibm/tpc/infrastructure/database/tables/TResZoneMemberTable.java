package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Types;
import java.util.Hashtable;

/**
 * Holds one row of T_RES_ZONE_MEMBER; its columns match the member part of
 * T_RES_ZONE_MEMBER_SNAPSHOT, so changes here likely need the same change there.
 */
public abstract class TResZoneMemberTable extends DBTable {

	/**
	  * The TABLE_NM variable holds the name of the T_RES_ZONE_MEMBER
	  * table.
	 */
        protected static final String  TABLE_NM = "T_RES_ZONE_MEMBER";
        /**
         * Static, shared metadata map filled once at class load; handed out only as a clone.
         */
        private static Hashtable m_colList = new Hashtable();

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
		 // A fresh ColumnInfo per column; sharing one object would leave every key pointing to the
		 // last column's settings.
		 ColumnInfo colInfo = new ColumnInfo();
		 colInfo.setTableName(TABLE_NM);
		 colInfo.setName("ZONE_MEMBER_ID");
		 colInfo.setDataType(Types.INTEGER);
		 m_colList.put("ZONE_MEMBER_ID",colInfo);
		 colInfo = new ColumnInfo();
		 colInfo.setTableName(TABLE_NM);
		 colInfo.setName("MEMBER_NAME");
		 // MEMBER_NAME and DESCRIPTION are VARCHAR, so unlike the CHAR WWN they are not padded.
		 colInfo.setDataType(Types.VARCHAR);
		 m_colList.put("MEMBER_NAME",colInfo);
		 colInfo = new ColumnInfo();
		 colInfo.setTableName(TABLE_NM);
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
	 * Constants must equal the static block keys exactly for getColumnInfo to find them.
	 */
	public static final String ZONE_MEMBER_ID="ZONE_MEMBER_ID";
	public static final String MEMBER_NAME="MEMBER_NAME";
	public static final String TYPE="TYPE";
	public static final String VENDOR_TYPE="VENDOR_TYPE";
	public static final String DESCRIPTION="DESCRIPTION";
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
	   output.append("ZONE_MEMBER_ID:\t\t");
	   output.append(getZoneMemberId());
	   output.append("\n");
	   output.append("MEMBER_NAME:\t\t");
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
		// int columns reset to Integer.MIN_VALUE, shorts to Short.MIN_VALUE and strings to the
		// DBConstants marker; none of these are reset to null.
		m_ZoneMemberId=Integer.MIN_VALUE;
		m_MemberName=DBConstants.INVALID_STRING_VALUE;
		m_Type=Short.MIN_VALUE;
		m_VendorType=Short.MIN_VALUE;
		m_Description=DBConstants.INVALID_STRING_VALUE;
   }
	public static String getTablename(){
		return TABLE_NM;
	}
	public static ColumnInfo getColumnInfo(String colName){
		// Unregistered or differently cased names return null.
		return ((ColumnInfo)m_colList.get(colName));
	}
	public static Hashtable getColumns(){
		// A shallow clone, so removing keys from the result leaves the class map intact.
		return((Hashtable)m_colList.clone());
	}
}

/*
 * Holds one row linking a row identifier, a VM identifier and a MAC address string with an update
 * time, plus a static description of that table's four columns. The static block builds the shared
 * column map once at class load; subclasses set the protected fields through the setters, reset
 * them with clear and render them with toString.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.util.Hashtable;

public abstract class TResVmwareMacAddrTable extends DBTable {
	protected static final String TABLE_NM = "T_RES_VMWARE_MAC_ADDR";

	/**
	 * Column-name constants double as the keys of m_colList, so getColumnInfo must be called with
	 * these exact strings.
	 */
	public static final String VMWARE_MAC_ADDR_ID = "VMWARE_MAC_ADDR_ID";
	public static final String VM_ID = "VM_ID";
	public static final String MAC_ADDR = "MAC_ADDR";
	public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";
	
	private static Hashtable m_colList = new Hashtable();
	static {
		ColumnInfo colInfo;

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VMWARE_MAC_ADDR_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(VMWARE_MAC_ADDR_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VM_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(VM_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(MAC_ADDR);
		// MAC_ADDR is described as a fixed-length CHAR column while the field holding it is a
		// String.
		colInfo.setDataType(java.sql.Types.CHAR);
		m_colList.put(MAC_ADDR, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(UPDATE_TIMESTAMP);
		colInfo.setDataType(java.sql.Types.TIMESTAMP);
		m_colList.put(UPDATE_TIMESTAMP, colInfo);
	}

	protected int       m_VmwareMacAddrId;
	protected int       m_VmId;
	protected String    m_MacAddr;
	protected Timestamp    m_UpdateTimestamp;
    
   public int getVmwareMacAddrId() {
      return m_VmwareMacAddrId;
   }

   public int getVmId() {
      return m_VmId;
   }

   public String getMacAddr() {
      return m_MacAddr;
   }

   public Timestamp getUpdateTimestamp() {
      return m_UpdateTimestamp;
   }


   public void setVmwareMacAddrId(int VmwareMacAddrId) {
      m_VmwareMacAddrId = VmwareMacAddrId;
   }

   public void setVmId(int VmId) {
      m_VmId = VmId;
   }

   public void setMacAddr(String MacAddr) {
      m_MacAddr = MacAddr;
   }

   public void setUpdateTimestamp(Timestamp UpdateTimestamp) {
      m_UpdateTimestamp = UpdateTimestamp;
   }

	@Override
	public String toString() {
		// Output follows field declaration order, one "NAME:\t\tvalue\n" line per column; a null
		// address or timestamp prints as null.
		StringBuffer output = new StringBuffer();
		
		output.append("VMWARE_MAC_ADDR_ID:\t\t");
		output.append(getVmwareMacAddrId());
		output.append("\n");
		output.append("VM_ID:\t\t");
		output.append(getVmId());
		output.append("\n");
		output.append("MAC_ADDR:\t\t");
		output.append(getMacAddr());
		output.append("\n");
		output.append("UPDATE_TIMESTAMP:\t\t");
		output.append(getUpdateTimestamp());
		output.append("\n");

		
		return output.toString();
	}

	public void clear() {
		// Integer ids reset to Integer.MIN_VALUE, and the string and timestamp take the
		// DBConstants invalid markers, so a cleared row can be told apart from one holding zero
		// ids.
		m_VmwareMacAddrId = Integer.MIN_VALUE;
		m_VmId = Integer.MIN_VALUE;
		m_MacAddr = DBConstants.INVALID_STRING_VALUE;
		m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
	}

	public static String getTablename() {
		return TABLE_NM;
	}

	public static ColumnInfo getColumnInfo(String colName) {
		return (ColumnInfo)m_colList.get(colName);
	}

	public static Hashtable getColumns() {
		// Shallow clone: the returned Hashtable can be changed freely, but its ColumnInfo entries
		// are shared with this class.
		return (Hashtable)m_colList.clone();
	}
	
}

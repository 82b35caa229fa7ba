/*
 * Holds one row pairing a VM identifier with a hypervisor identifier under its own row id, with an
 * update time, and describes that table's four columns in a static map built once at class load.
 * Subclasses fill the protected fields through the setters; toString and clear read and reset
 * them, and the static lookups work without an instance.
 */
package com.ibm.tpc.infrastructure.database.tables;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBTable;

import java.sql.Timestamp;
import java.util.Hashtable;

public abstract class TResVmwareVm2HypervisorTable extends DBTable {
	protected static final String TABLE_NM = "T_RES_VMWARE_VM2_HYPERVISOR";

	/**
	 * These names serve as both column names and map keys; HYPERVISOR_ID and VM_ID also name
	 * columns of other tables, but each class keeps its own map, so lookups here return this
	 * table's entries.
	 */
	public static final String VMWARE_VM2_HYPERVISOR_ID = "VMWARE_VM2_HYPERVISOR_ID";
	public static final String HYPERVISOR_ID = "HYPERVISOR_ID";
	public static final String VM_ID = "VM_ID";
	public static final String UPDATE_TIMESTAMP = "UPDATE_TIMESTAMP";
	
	private static Hashtable m_colList = new Hashtable();
	static {
		ColumnInfo colInfo;

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VMWARE_VM2_HYPERVISOR_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(VMWARE_VM2_HYPERVISOR_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(HYPERVISOR_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(HYPERVISOR_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(VM_ID);
		colInfo.setDataType(java.sql.Types.INTEGER);
		m_colList.put(VM_ID, colInfo);

		colInfo = new ColumnInfo();
		colInfo.setTableName(TABLE_NM);
		colInfo.setName(UPDATE_TIMESTAMP);
		colInfo.setDataType(java.sql.Types.TIMESTAMP);
		m_colList.put(UPDATE_TIMESTAMP, colInfo);
	}

	protected int       m_VmwareVm2HypervisorId;
	protected int       m_HypervisorId;
	protected int       m_VmId;
	protected Timestamp    m_UpdateTimestamp;
    
   public int getVmwareVm2HypervisorId() {
      return m_VmwareVm2HypervisorId;
   }

   public int getHypervisorId() {
      return m_HypervisorId;
   }

   public int getVmId() {
      return m_VmId;
   }

   public Timestamp getUpdateTimestamp() {
      return m_UpdateTimestamp;
   }


   public void setVmwareVm2HypervisorId(int VmwareVm2HypervisorId) {
      m_VmwareVm2HypervisorId = VmwareVm2HypervisorId;
   }

   public void setHypervisorId(int HypervisorId) {
      m_HypervisorId = HypervisorId;
   }

   public void setVmId(int VmId) {
      m_VmId = VmId;
   }

   public void setUpdateTimestamp(Timestamp UpdateTimestamp) {
      m_UpdateTimestamp = UpdateTimestamp;
   }

	@Override
	public String toString() {
		// Prints the four columns in declaration order as "NAME:\t\tvalue" lines, e.g. a VM id of
		// 7 gives "VM_ID:\t\t7".
		StringBuffer output = new StringBuffer();
		
		output.append("VMWARE_VM2_HYPERVISOR_ID:\t\t");
		output.append(getVmwareVm2HypervisorId());
		output.append("\n");
		output.append("HYPERVISOR_ID:\t\t");
		output.append(getHypervisorId());
		output.append("\n");
		output.append("VM_ID:\t\t");
		output.append(getVmId());
		output.append("\n");
		output.append("UPDATE_TIMESTAMP:\t\t");
		output.append(getUpdateTimestamp());
		output.append("\n");

		
		return output.toString();
	}

	public void clear() {
		// All three ids go to Integer.MIN_VALUE and the timestamp to the DBConstants invalid
		// marker, so a cleared link can't be mistaken for one referring to id zero.
		m_VmwareVm2HypervisorId = Integer.MIN_VALUE;
		m_HypervisorId = Integer.MIN_VALUE;
		m_VmId = Integer.MIN_VALUE;
		m_UpdateTimestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
	}

	public static String getTablename() {
		return TABLE_NM;
	}

	public static ColumnInfo getColumnInfo(String colName) {
		return (ColumnInfo)m_colList.get(colName);
	}

	public static Hashtable getColumns() {
		// The clone is shallow: callers get their own map but share the ColumnInfo objects.
		return (Hashtable)m_colList.clone();
	}
	
}

/*
 * Maps rows of table T_RES_VMWARE_VM_SNAPSHOT to objects and back. The insert, update, delete and
 * retrieve methods take the three key columns HYPERVISOR_ID, VM_NAME and SNAPSHOT_ID either from
 * this object's fields or from a caller's column map. They then hand maps from getColumnInfo
 * results to values to DBQueryAssistant. Instance forms fill the inherited htColsAndValues and
 * htWhereClause maps, clearing them first, so overlapping calls on one object would mix their
 * entries. Every read path loads a row through setFields: both retrieve forms and the nested
 * cursor.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResVmwareVmSnapshotTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

public class VmwareVmSnapshot extends TResVmwareVmSnapshotTable
{
	/**
	 * Walks the rows a DBCursor query returns and turns the current row into a VmwareVmSnapshot.
	 */
	public static class VmwareVmSnapshotCursor extends DBCursor
	{
		/**
		 * Single reusable instance that getAttributes overwrites on each call, so a reference a
		 * caller keeps changes when the cursor moves on.
		 */
		private VmwareVmSnapshot element = new VmwareVmSnapshot();
		/**
		 * Kept because setFields needs the connection on every row conversion.
		 */
		private DBConnection con;

		public VmwareVmSnapshotCursor(DBConnection con,Hashtable htWhereClause,Vector columns) throws SQLException
		{
			super("T_RES_VMWARE_VM_SNAPSHOT",con,htWhereClause,columns);
			this.con = con;
		}

		/**
		 * Builds a fresh object per call, so results stay independent of later rows; returns null
		 * when the inherited DBrs is null.
		 */
		public VmwareVmSnapshot getObject() throws SQLException
		{
			VmwareVmSnapshot el = null;
			if(DBrs != null)
			{
				el = new VmwareVmSnapshot();
				el.setFields(con,DBrs);
			}
			return el;
		}

		/**
		 * Fills and returns the shared element rather than allocating, so two calls return the
		 * same object holding only the latest row's values.
		 */
		public VmwareVmSnapshot getAttributes() throws SQLException
		{
			if(DBrs != null)
			{
				element.setFields(con,DBrs);
				return element;
			}
			return null;
		}
	}


	/**
	 * Opens a cursor over the table filtered by htWhereClause and limited to the given columns.
	 */
	public static VmwareVmSnapshotCursor getCursor(DBConnection con,Hashtable htWhereClause,Vector columns) throws SQLException
	{
		return new VmwareVmSnapshotCursor(con,htWhereClause,columns);
	}







	/**
	 * Starts from the inherited clear() state, which the sentinel checks below compare against.
	 */
	public VmwareVmSnapshot()
	{
		clear();
	}


 public VmwareVmSnapshot(int SnapshotId,int VmId,String VmName,String Config,String Uuid,String TargetedOs,short NoOfCpus,long TotalMemory,int HypervisorId,int LastHypervisorId,int HostId,short OperationalStatus,short Detectable,Timestamp UpdateTimestamp,String UniqueVmId,int SnapshotToId,short AckStatus,short ConsolidatedStatus,short PropagatedStatus)
 {
  // clear() runs first, but every field is then assigned, so none keeps its cleared value.
  clear();
  m_SnapshotId=SnapshotId;
  m_VmId=VmId;
  m_VmName=VmName;
  m_Config=Config;
  m_Uuid=Uuid;
  m_TargetedOs=TargetedOs;
  m_NoOfCpus=NoOfCpus;
  m_TotalMemory=TotalMemory;
  m_HypervisorId=HypervisorId;
  m_LastHypervisorId=LastHypervisorId;
  m_HostId=HostId;
  m_OperationalStatus=OperationalStatus;
  m_Detectable=Detectable;
  m_UpdateTimestamp=UpdateTimestamp;
  m_UniqueVmId=UniqueVmId;
  m_SnapshotToId=SnapshotToId;
  m_AckStatus=AckStatus;
  m_ConsolidatedStatus=ConsolidatedStatus;
  m_PropagatedStatus=PropagatedStatus;
 }

// Adds every non-key column whose value differs from its "unset" sentinel.
private void setNonKeyValues(Hashtable htColsAndValues)
{
 // Each check compares against the type's sentinel: MIN_VALUE for numbers, DBConstants invalid
 // values for strings and timestamps. Numbers are stored as strings via String.valueOf, while the
 // timestamp goes in as a Timestamp object. Example: with only HostId=7 set among these fields,
 // the map gains just HOST_ID mapped to "7".
 if(m_VmId!=Integer.MIN_VALUE)
  htColsAndValues.put(getColumnInfo("VM_ID"),String.valueOf(m_VmId));
 if(m_Config!=DBConstants.INVALID_STRING_VALUE)
  htColsAndValues.put(getColumnInfo("CONFIG"),m_Config);
 if(m_Uuid!=DBConstants.INVALID_STRING_VALUE)
  htColsAndValues.put(getColumnInfo("UUID"),m_Uuid);
 if(m_TargetedOs!=DBConstants.INVALID_STRING_VALUE)
  htColsAndValues.put(getColumnInfo("TARGETED_OS"),m_TargetedOs);
 if(m_NoOfCpus!=Short.MIN_VALUE)
  htColsAndValues.put(getColumnInfo("NO_OF_CPUS"),String.valueOf(m_NoOfCpus));
 if(m_TotalMemory!=Long.MIN_VALUE)
  htColsAndValues.put(getColumnInfo("TOTAL_MEMORY"),String.valueOf(m_TotalMemory));
 if(m_LastHypervisorId!=Integer.MIN_VALUE)
  htColsAndValues.put(getColumnInfo("LAST_HYPERVISOR_ID"),String.valueOf(m_LastHypervisorId));
 if(m_HostId!=Integer.MIN_VALUE)
  htColsAndValues.put(getColumnInfo("HOST_ID"),String.valueOf(m_HostId));
 if(m_OperationalStatus!=Short.MIN_VALUE)
  htColsAndValues.put(getColumnInfo("OPERATIONAL_STATUS"),String.valueOf(m_OperationalStatus));
 if(m_Detectable!=Short.MIN_VALUE)
  htColsAndValues.put(getColumnInfo("DETECTABLE"),String.valueOf(m_Detectable));
 if(m_UpdateTimestamp!=DBConstants.INVALID_TIMESTAMP_VALUE)
  htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"),m_UpdateTimestamp);
 if(m_UniqueVmId!=DBConstants.INVALID_STRING_VALUE)
  htColsAndValues.put(getColumnInfo("UNIQUE_VM_ID"),m_UniqueVmId);
 if(m_SnapshotToId!=Integer.MIN_VALUE)
  htColsAndValues.put(getColumnInfo("SNAPSHOT_TO_ID"),String.valueOf(m_SnapshotToId));
 if(m_AckStatus!=Short.MIN_VALUE)
  htColsAndValues.put(getColumnInfo("ACK_STATUS"),String.valueOf(m_AckStatus));
 if(m_ConsolidatedStatus!=Short.MIN_VALUE)
  htColsAndValues.put(getColumnInfo("CONSOLIDATED_STATUS"),String.valueOf(m_ConsolidatedStatus));
 if(m_PropagatedStatus!=Short.MIN_VALUE)
  htColsAndValues.put(getColumnInfo("PROPAGATED_STATUS"),String.valueOf(m_PropagatedStatus));
}

	/**
	 * The three key fields must be set or an SQLException is thrown; the non-key columns are then
	 * added only if set, so unset ones are left out of the insert.
	 */
	public boolean insert(DBConnection con) throws SQLException
	{
		// Clearing drops values left by an earlier insert or update on this object.
		htColsAndValues.clear();

		// Keys are checked in order HYPERVISOR_ID, VM_NAME, SNAPSHOT_ID; a failure aborts before
		// any database call, though the entries put so far stay in the map.
		if(m_HypervisorId==Integer.MIN_VALUE) throw new SQLException("ERROR: key HYPERVISOR_ID not found");
		htColsAndValues.put(getColumnInfo("HYPERVISOR_ID"),String.valueOf(m_HypervisorId));
		if(m_VmName==DBConstants.INVALID_STRING_VALUE) throw new SQLException("ERROR: key VM_NAME not found");
		htColsAndValues.put(getColumnInfo("VM_NAME"),m_VmName);
		if(m_SnapshotId==Integer.MIN_VALUE) throw new SQLException("ERROR: key SNAPSHOT_ID not found");
		htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"),String.valueOf(m_SnapshotId));
		setNonKeyValues(htColsAndValues);

		return DBQueryAssistant.performInsert("T_RES_VMWARE_VM_SNAPSHOT",con,htColsAndValues);
	}


	/**
	 * Only checks that the three key columns are present; htinput is passed through unchanged, so
	 * it must be keyed by the same objects getColumnInfo returns.
	 */
	public boolean insert(DBConnection con,Hashtable htinput) throws SQLException
	{
		if((con==null)||(htinput==null)) throw new SQLException("ERROR invalid input");
		if(htinput.get(getColumnInfo("HYPERVISOR_ID"))==null) throw new SQLException(" ERROR: key HYPERVISOR_ID not found");
		if(htinput.get(getColumnInfo("VM_NAME"))==null) throw new SQLException(" ERROR: key VM_NAME not found");
		if(htinput.get(getColumnInfo("SNAPSHOT_ID"))==null) throw new SQLException(" ERROR: key SNAPSHOT_ID not found");

		return DBQueryAssistant.performInsert("T_RES_VMWARE_VM_SNAPSHOT",con,htinput);
	}


	/**
	 * Key fields form the WHERE clause and set non-key fields form the SET list. Example:
	 * HypervisorId=5, VmName="vm1", SnapshotId=3, HostId=7 updates HOST_ID to "7" in the row
	 * matching those three keys. Returns the count from performUpdate.
	 */
	public int update(DBConnection con) throws SQLException
	{
		htColsAndValues.clear();
		htWhereClause.clear();

		if(m_HypervisorId==Integer.MIN_VALUE) throw new SQLException("ERROR: key HYPERVISOR_ID not found");
		htWhereClause.put(getColumnInfo("HYPERVISOR_ID"),String.valueOf(m_HypervisorId));
		if(m_VmName==DBConstants.INVALID_STRING_VALUE) throw new SQLException("ERROR: key VM_NAME not found");
		htWhereClause.put(getColumnInfo("VM_NAME"),m_VmName);
		if(m_SnapshotId==Integer.MIN_VALUE) throw new SQLException("ERROR: key SNAPSHOT_ID not found");
		htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),String.valueOf(m_SnapshotId));
		setNonKeyValues(htColsAndValues);

		if(htWhereClause.size()==0) throw new SQLException("Method does not work as no primary keys are specified for this table");

		return DBQueryAssistant.performUpdate("T_RES_VMWARE_VM_SNAPSHOT",con,htColsAndValues,htWhereClause);
	}


	/**
	 * htinput serves as the SET list as given, key columns included, while its three key values
	 * are copied into the WHERE clause.
	 */
	public int update(DBConnection con,Hashtable htinput) throws SQLException
	{
		if((con==null)||(htinput==null)) throw new SQLException("ERROR invalid input");
		htWhereClause.clear();
		if(htinput.get(getColumnInfo("HYPERVISOR_ID"))==null) throw new SQLException(" ERROR: key HYPERVISOR_ID not found");
		htWhereClause.put(getColumnInfo("HYPERVISOR_ID"),htinput.get(getColumnInfo("HYPERVISOR_ID")));
		if(htinput.get(getColumnInfo("VM_NAME"))==null) throw new SQLException(" ERROR: key VM_NAME not found");
		htWhereClause.put(getColumnInfo("VM_NAME"),htinput.get(getColumnInfo("VM_NAME")));
		if(htinput.get(getColumnInfo("SNAPSHOT_ID"))==null) throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
		htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),htinput.get(getColumnInfo("SNAPSHOT_ID")));

		if(htWhereClause.size()==0) throw new SQLException("Method does not work as no primary keys are specified for this table");

		return DBQueryAssistant.performUpdate("T_RES_VMWARE_VM_SNAPSHOT",con,htinput,htWhereClause);
	}


	/**
	 * Deletes the single row addressed by this object's three key fields; non-key fields play no
	 * part.
	 */
	public int delete(DBConnection con) throws SQLException
	{
		htWhereClause.clear();

		if(m_HypervisorId==Integer.MIN_VALUE) throw new SQLException("ERROR: key HYPERVISOR_ID not found");
		htWhereClause.put(getColumnInfo("HYPERVISOR_ID"),String.valueOf(m_HypervisorId));
		if(m_VmName==DBConstants.INVALID_STRING_VALUE) throw new SQLException("ERROR: key VM_NAME not found");
		htWhereClause.put(getColumnInfo("VM_NAME"),m_VmName);
		if(m_SnapshotId==Integer.MIN_VALUE) throw new SQLException("ERROR: key SNAPSHOT_ID not found");
		htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),String.valueOf(m_SnapshotId));

		if(htWhereClause.size()==0) throw new SQLException("Method does not work as no primary keys are specified for this table");

		return DBQueryAssistant.performDelete("T_RES_VMWARE_VM_SNAPSHOT",con,htWhereClause);
	}


	/**
	 * Copies only the three key columns from htinput into the WHERE clause, so any other entries
	 * in htinput do not narrow the delete.
	 */
	public int delete(DBConnection con,Hashtable htinput) throws SQLException
	{
		if((con==null)||(htinput==null)) throw new SQLException("ERROR invalid input");
		htWhereClause.clear();
		if(htinput.get(getColumnInfo("HYPERVISOR_ID"))==null) throw new SQLException(" ERROR: key HYPERVISOR_ID not found");
		htWhereClause.put(getColumnInfo("HYPERVISOR_ID"),htinput.get(getColumnInfo("HYPERVISOR_ID")));
		if(htinput.get(getColumnInfo("VM_NAME"))==null) throw new SQLException(" ERROR: key VM_NAME not found");
		htWhereClause.put(getColumnInfo("VM_NAME"),htinput.get(getColumnInfo("VM_NAME")));
		if(htinput.get(getColumnInfo("SNAPSHOT_ID"))==null) throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
		htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),htinput.get(getColumnInfo("SNAPSHOT_ID")));

		if(htWhereClause.size()==0) throw new SQLException("Method does not work as no primary keys are specified for this table");

		return DBQueryAssistant.performDelete("T_RES_VMWARE_VM_SNAPSHOT",con,htWhereClause);
	}


	/**
	 * Loads the row matching this object's keys into this object and returns true; with no match
	 * it returns false and leaves the fields as they were.
	 */
	public boolean retrieve(DBConnection con) throws SQLException
	{
		htWhereClause.clear();

		if(m_HypervisorId==Integer.MIN_VALUE) throw new SQLException("ERROR: key HYPERVISOR_ID not found");
		htWhereClause.put(getColumnInfo("HYPERVISOR_ID"),String.valueOf(m_HypervisorId));
		if(m_VmName==DBConstants.INVALID_STRING_VALUE) throw new SQLException("ERROR: key VM_NAME not found");
		htWhereClause.put(getColumnInfo("VM_NAME"),m_VmName);
		if(m_SnapshotId==Integer.MIN_VALUE) throw new SQLException("ERROR: key SNAPSHOT_ID not found");
		htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),String.valueOf(m_SnapshotId));

		if(htWhereClause.size()==0) throw new SQLException("Method does not work as no primary keys are specified for this table");

		DBResultSet DBrs = null;
		boolean res = false;
		try
		{
			// Passing null columns to performRetrieve; only the first row returned is read.
			DBrs = DBQueryAssistant.performRetrieve("T_RES_VMWARE_VM_SNAPSHOT",con,htWhereClause,null);
			if(DBrs.next() == true)
			{
				setFields(con,DBrs);
				res = true;
			}
		}
		finally
		{
			// The finally block closes the statement even when next() or setFields throws; if
			// performRetrieve itself throws, DBrs stays null and nothing is closed.
			if(DBrs != null)
				DBrs.getStatement().close();
		}
		return res;
	}


	/**
	 * Static form that builds its own local WHERE map, so it touches no instance state; returns a
	 * new object, or null when no row matches.
	 */
	public static VmwareVmSnapshot retrieve(DBConnection con,Hashtable htinput) throws SQLException
	{
		if((con==null)||(htinput == null)) throw new SQLException("ERROR invalid input");
		Hashtable htWhereClause = new Hashtable();
		VmwareVmSnapshot el = null;

		if(htinput.get(getColumnInfo("HYPERVISOR_ID"))==null) throw new SQLException(" ERROR: key HYPERVISOR_ID not found");
		htWhereClause.put(getColumnInfo("HYPERVISOR_ID"),htinput.get(getColumnInfo("HYPERVISOR_ID")));
		if(htinput.get(getColumnInfo("VM_NAME"))==null) throw new SQLException(" ERROR: key VM_NAME not found");
		htWhereClause.put(getColumnInfo("VM_NAME"),htinput.get(getColumnInfo("VM_NAME")));
		if(htinput.get(getColumnInfo("SNAPSHOT_ID"))==null) throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
		htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),htinput.get(getColumnInfo("SNAPSHOT_ID")));

		if(htWhereClause.size()==0) throw new SQLException("Method does not work as no primary keys are specified for this table");

		DBResultSet DBrs = null;
		try
		{
			DBrs = DBQueryAssistant.performRetrieve("T_RES_VMWARE_VM_SNAPSHOT",con,htWhereClause,null);
			if(DBrs.next() == true)
			{
				el = new VmwareVmSnapshot();
				el.setFields(con,DBrs);
			}
		}
		finally
		{
			if(DBrs != null)
				DBrs.getStatement().close();
		}
		return el;
	}


	/**
	 * Unlike the instance update, no key columns are required: the caller's WHERE map is used as
	 * given and may match many rows.
	 */
	public static int update(DBConnection con,Hashtable htinput,Hashtable htWhereClause) throws SQLException
	{
		if((con==null)||(htinput==null)||(htWhereClause==null)) throw new SQLException("ERROR invalid input");
		return DBQueryAssistant.performUpdate("T_RES_VMWARE_VM_SNAPSHOT",con,htinput,htWhereClause);
	}


	/**
	 * Deletes every row matching the caller's WHERE map with no key check, so a broad map removes
	 * many rows at once.
	 */
	public static int deletes(DBConnection con,Hashtable htWhereClause) throws SQLException
	{
		if((con==null)||(htWhereClause==null)) throw new SQLException("ERROR invalid input");
		return DBQueryAssistant.performDelete("T_RES_VMWARE_VM_SNAPSHOT",con,htWhereClause);
	}


	/**
	 * Reads all nineteen columns by name through the setters; used by both retrieve forms and by
	 * the cursor, so any new column must be added here to be loaded.
	 */
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
	{
		setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
		setVmId(DBrs.getInt("VM_ID"));
		setVmName(DBrs.getString("VM_NAME"));
		setConfig(DBrs.getString("CONFIG"));
		setUuid(DBrs.getString("UUID"));
		setTargetedOs(DBrs.getString("TARGETED_OS"));
		setNoOfCpus(DBrs.getShort("NO_OF_CPUS"));
		setTotalMemory(DBrs.getLong("TOTAL_MEMORY"));
		setHypervisorId(DBrs.getInt("HYPERVISOR_ID"));
		setLastHypervisorId(DBrs.getInt("LAST_HYPERVISOR_ID"));
		setHostId(DBrs.getInt("HOST_ID"));
		setOperationalStatus(DBrs.getShort("OPERATIONAL_STATUS"));
		setDetectable(DBrs.getShort("DETECTABLE"));
		setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
		setUniqueVmId(DBrs.getString("UNIQUE_VM_ID"));
		setSnapshotToId(DBrs.getInt("SNAPSHOT_TO_ID"));
		setAckStatus(DBrs.getShort("ACK_STATUS"));
		setConsolidatedStatus(DBrs.getShort("CONSOLIDATED_STATUS"));
		setPropagatedStatus(DBrs.getShort("PROPAGATED_STATUS"));
	}
}

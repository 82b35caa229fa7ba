package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResVmwareVmdiskTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class encapsulates methods for database operations using table T_RES_VMWARE_VMDISK.
 *
 */
public class VmwareVmdisk extends TResVmwareVmdiskTable
{

	// ////////////////////////////////////////////////////////////////////////////////////////
	// //////// //////// Cursor 
	// ///////////////////////////////////////////////////////////////////////////////////////

	public static class VmwareVmdiskCursor extends DBCursor
	{		
		/**
		 * This single instance is reused by getAttributes, so each call overwrites the same
		 * object. Callers that keep a returned reference will see it change on the next row.
		 */
		private VmwareVmdisk element           = new VmwareVmdisk();
		private DBConnection con                       = null;
		
		public VmwareVmdiskCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
		{
			super("T_RES_VMWARE_VMDISK", con, htWhereClause, columns);
			this.con = con;
		}

		/**
		 * Returns a new VmwareVmdisk for the current row, or null when no result set is open.
		 * Unlike getAttributes, the object is safe to keep across rows.
		 */
		public VmwareVmdisk getObject() throws SQLException
		{
			VmwareVmdisk el = null;

			if (DBrs!=null)
			{
				el = new VmwareVmdisk();
				el.setFields(con, DBrs);
			}
			return el;
		}

		/**
		 * Fills and returns the shared element instead of allocating one per row. Copy the values
		 * out before advancing if they are needed later.
		 */
		public VmwareVmdisk getAttributes() throws SQLException
		{
			if (DBrs!=null)
			{
				element.setFields(con, DBrs);
				return element;
			}
			else return null;
		}
	}

	public static VmwareVmdiskCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
	{
		return new VmwareVmdiskCursor(con, htWhereClause, columns);
	}

	
	// ///////////////////////////////////////////////////////////////////////////////////////
	// //// ////  VmwareVmdisk object value
	// //////
	// /////////////////////////////////////////////////////////////////////////////////////////
	
	/**
	 * Constructor.
	 */
	public VmwareVmdisk()
	{
		// clear() sets each field to its "unset" marker, so only fields assigned later are written
		// by insert or update.
		clear();
	}

	/**
	 * Constructor.
	 */
	public VmwareVmdisk(int    VmdiskId, 
						String Name, 
						short  ScsiAdapterNo, 
						int    ScsiTarget, 
						short  Type, 
						int    VmId, 
						Timestamp  UpdateTimestamp, 
						int    VmwareFileId, 
						int    PhysicalVolumeId,
						int    HostPhysicalVolumeId)
	{
		// Fields not covered by the arguments keep the markers set by clear().
		clear();
		
		m_VmdiskId           = VmdiskId;
		m_Name               = Name;
		m_ScsiAdapterNo      = ScsiAdapterNo;
		m_ScsiTarget         = ScsiTarget;
		m_Type               = Type;
		m_VmId               = VmId;
		m_UpdateTimestamp    = UpdateTimestamp;
		m_VmwareFileId       = VmwareFileId;
		m_PhysicalVolumeId   = PhysicalVolumeId;
		m_HostPhysicalVolumeId = HostPhysicalVolumeId;
	}

	
	/**
	 * Set values for insert/update
	 * @param htColsAndValues input/output hashtable
	 */
	private void setNonKeyValues(Hashtable htColsAndValues)
	{
		// insert values
		if(m_VmdiskId            != Integer.MIN_VALUE)   htColsAndValues.put(getColumnInfo("VMDISK_ID"),           String.valueOf(m_VmdiskId));
		// A field still holding its MIN_VALUE marker is left out of the map. On insert, such a
		// column gets whatever the database supplies. On update, its stored value is left
		// unchanged.
		if(m_ScsiAdapterNo       != Short.MIN_VALUE )    htColsAndValues.put(getColumnInfo("SCSI_ADAPTER_NO"),     String.valueOf(m_ScsiAdapterNo));
		if(m_ScsiTarget          != Integer.MIN_VALUE)   htColsAndValues.put(getColumnInfo("SCSI_TARGET"),         String.valueOf(m_ScsiTarget));
		if(m_Type                != Short.MIN_VALUE )    htColsAndValues.put(getColumnInfo("TYPE"),                String.valueOf(m_Type));
		// The timestamp is put as a Timestamp object, not converted to a String like the numeric
		// columns.
		if(m_UpdateTimestamp     != DBConstants.INVALID_TIMESTAMP_VALUE) 
		                                                 htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"),    m_UpdateTimestamp);
		if(m_VmwareFileId        != Integer.MIN_VALUE)   htColsAndValues.put(getColumnInfo("VMWARE_FILE_ID"),      String.valueOf(m_VmwareFileId));
		if(m_PhysicalVolumeId    != Integer.MIN_VALUE)   htColsAndValues.put(getColumnInfo("PHYSICAL_VOLUME_ID"),  String.valueOf(m_PhysicalVolumeId));
		// VM_ID and NAME are never added here. The callers place them in the insert map or the
		// where clause themselves.
		if(m_HostPhysicalVolumeId     != Integer.MIN_VALUE)   htColsAndValues.put(getColumnInfo("HOST_PHYSICAL_VOLUME_ID"),  String.valueOf(m_HostPhysicalVolumeId));
	}

	// ////////////////////////////////////////////////////////////////////////////
	// ////   Operations
	// /////////////////////////////////
	// ////////////////////////////////////////////////////////////////////////////

	/**
	 * Insert the PK and non-PK objects into the database.
	 * @param con DBConnection object
	 * @return boolean (true = Success)
	 */
	@Override
	public boolean insert(DBConnection con) throws SQLException
	{
		// htColsAndValues is shared by the instance. It is cleared first so values from an earlier
		// call cannot leak into this insert.
		htColsAndValues.clear();
		
		// pk
		if(m_VmId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key VM_ID not found");
		// Key values must be set before calling insert. A missing key throws before any SQL is
		// run.
		htColsAndValues.put(getColumnInfo("VM_ID"), String.valueOf(m_VmId));
		if(m_Name == DBConstants.INVALID_STRING_VALUE)
			throw new SQLException("ERROR: key NAME not found");
		htColsAndValues.put(getColumnInfo("NAME"), m_Name);
		
		// none pk
		setNonKeyValues(htColsAndValues);
		// The map holds the key pair plus every non-key field that is not at its unset marker.
		return DBQueryAssistant.performInsert("T_RES_VMWARE_VMDISK", con , htColsAndValues);
	}

	/**
	 * Insert record into T_RES_VMWARE_VMDISK table.
	 * 
	 * <p>
	 * Description of the method arguments
	 * 
	 * <p>
	 * <b> con :</b> DBConnection object
	 * <p>
	 * <b> htinput :</b> Hashtable containing Columname and Values that need to inserted into database
	 * 
	 * @return <b>true</b> If Query gets executed successfully, <b> false </b> otherwise
	 * @exception java.sql.SQLException
	 */
	@Override
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
	{
		// Only the presence of the two key columns is checked. Any other entries in htinput are
		// passed to the insert as they are.
		if ((con == null) || (htinput == null))
		{
			throw new SQLException("ERROR invalid input");
		}
		
		if (htinput.get(getColumnInfo("VM_ID")) == null)
		{
			throw new SQLException(" ERROR: key VM_ID not found");
		}
		if (htinput.get(getColumnInfo("NAME")) == null)
		{
			throw new SQLException(" ERROR: key NAME not found");
		}
		return DBQueryAssistant.performInsert("T_RES_VMWARE_VMDISK", con, htinput);
	}

	/**
	 * Update record in T_RES_VMWARE_VMDISK table.
	 * 
	 * <p>
	 * Description of the method arguments
	 * 
	 * <p>
	 * <b> con :</b> DBConnection object
	 * 
	 * @return <b> no. of rows updated </b> If query is executed successfully
	 * @exception java.sql.SQLException
	 */
	@Override
	public int update(DBConnection con) throws SQLException
	{
		// Both shared maps are cleared so neither the columns nor the conditions from a previous
		// operation carry over.
		htColsAndValues.clear();
		htWhereClause.clear();
		
		// set Key values
		if(m_VmId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key VM_ID not found");
		// The row is located by VM_ID and NAME. These two values go only into the where clause,
		// not into the SET list.
		htWhereClause.put(getColumnInfo("VM_ID"), String.valueOf(m_VmId));
		if(m_Name == DBConstants.INVALID_STRING_VALUE)
			throw new SQLException("ERROR: key NAME not found");
		htWhereClause.put(getColumnInfo("NAME"), m_Name);
		
		// none pk
		setNonKeyValues(htColsAndValues);

		if (htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		// If every non-key field is at its marker, htColsAndValues is empty when it is passed on.
		return DBQueryAssistant.performUpdate("T_RES_VMWARE_VMDISK", con, htColsAndValues, htWhereClause);
	}

	/**
	 * Update record in T_RES_VMWARE_VMDISK table for the keys VM_ID and NAME given in the input.
	 * 
	 * <p>
	 * Description of the method arguments
	 * 
	 * <p>
	 * <b> con :</b> DBConnection object
	 * <p>
	 * <b> htinput :</b> Hashtable containing Columname and Values that need to update value in
	 * database containing PK (for where clause)
	 * @return <b> no. of rows updated </b> If Query gets executed successfully
	 * @exception java.sql.SQLException
	 */
	@Override
	public int update(DBConnection con, Hashtable htinput) throws SQLException
	{
		if ((con == null) || (htinput == null))
		{
			throw new SQLException("ERROR invalid input");
		}
		// set Key values
		htWhereClause.clear();
		if (htinput.get(getColumnInfo("VM_ID")) == null)
		{
			throw new SQLException(" ERROR: key VM_ID not found");
		}

		// The key values are copied from htinput as given, with no conversion to String.
		htWhereClause.put(getColumnInfo("VM_ID"), htinput.get(getColumnInfo("VM_ID")));
		
		if (htinput.get(getColumnInfo("NAME")) == null)
		{
			throw new SQLException(" ERROR: key NAME not found");
		}

		htWhereClause.put(getColumnInfo("NAME"), htinput.get(getColumnInfo("NAME")));

		if (htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		// htinput is used as the SET list in full, so the key columns are also written back with
		// their own values.
		return DBQueryAssistant.performUpdate("T_RES_VMWARE_VMDISK", con, htinput, htWhereClause);
	}

	/**
	 * Delete record in T_RES_VMWARE_VMDISK table for this object's VM_ID and NAME.
	 * 
	 * <p>
	 * Description of the method arguments
	 * 
	 * <p>
	 * <b> con :</b> DBConnection object
	 * 
	 * @return <b> no. of rows deleted </b> if Query is executed successfully
	 * @exception java.sql.SQLException
	 */
	@Override
	public int delete(DBConnection con) throws SQLException
	{
		// Only the shared where-clause map is touched; htColsAndValues is left as it was.
		htWhereClause.clear();

		if(m_VmId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key VM_ID not found");
		htWhereClause.put(getColumnInfo("VM_ID"), String.valueOf(m_VmId));
		if(m_Name == DBConstants.INVALID_STRING_VALUE)
			throw new SQLException("ERROR: key NAME not found");
		htWhereClause.put(getColumnInfo("NAME"), m_Name);
		if (htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		// Removes at most the rows matching this object's VM_ID and NAME pair.
		return DBQueryAssistant.performDelete("T_RES_VMWARE_VMDISK", con,htWhereClause);
	}

	/**
	 * Delete record from T_RES_VMWARE_VMDISK table for the keys VM_ID and NAME given in the input.
	 * 
	 * <p>
	 * Description of the method arguments
	 * 
	 * <p>
	 * <b> con :</b> DBConnection Object
	 * <p>
	 * <b> htinput :</b> Hashtable containing Columname and values for where clause
	 * 
	 * @return <b> no. of rows deleted </b> if query is executed successfully
	 * @exception java.sql.SQLException
	 */
	@Override
	public int delete(DBConnection con, Hashtable htinput) throws SQLException
	{
		if ((con == null) || (htinput == null))
		{
			throw new SQLException("ERROR invalid input");
		}
		// set Key values
		htWhereClause.clear();
		if (htinput.get(getColumnInfo("VM_ID")) == null)
		{
			throw new SQLException(" ERROR: key VM_ID not found");
		}

		htWhereClause.put(getColumnInfo("VM_ID"), htinput.get(getColumnInfo("VM_ID")));
		
		if (htinput.get(getColumnInfo("NAME")) == null)
		{
			throw new SQLException(" ERROR: key NAME not found");
		}

		htWhereClause.put(getColumnInfo("NAME"), htinput.get(getColumnInfo("NAME")));

		if (htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performDelete("T_RES_VMWARE_VMDISK", con,htWhereClause);

	}

	/**
	 * Retrieve record for this object's VM_ID and NAME.
	 * 
	 * <p>
	 * Description of the method arguments
	 * 
	 * <p>
	 * <b> con :</b> DBConnection object
	 * 
	 * @return true if record is retrieved else false
	 * @exception java.sql.SQLException
	 */
	@Override
	public boolean retrieve(DBConnection con) throws SQLException
	{
		// set Key values
		htWhereClause.clear();
		
		if(m_VmId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key VM_ID not found");
		htWhereClause.put(getColumnInfo("VM_ID"), String.valueOf(m_VmId));
		if(m_Name == DBConstants.INVALID_STRING_VALUE)
			throw new SQLException("ERROR: key NAME not found");
		htWhereClause.put(getColumnInfo("NAME"), m_Name);
		
		if (htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		// Only the first matching row is read. On a miss, the object's fields stay unchanged and
		// false is returned.
		DBResultSet DBrs = null;
		boolean res = false;
		try
		{
			DBrs =DBQueryAssistant.performRetrieve("T_RES_VMWARE_VMDISK", con, htWhereClause, null);
			if (DBrs.next())
			{
				// Fields are copied while the result set is still open. The finally block closes
				// it immediately afterwards.
				setFields(con, DBrs);
				res = true;
			}
		}
		finally
		{
			if (DBrs != null)
			{
				// Closing the statement also releases its result set. It runs even when setFields
				// throws.
				DBrs.getStatement().close();
			}
		}
		return res;
	}

	/**
	 * Retrieve current record from T_RES_VMWARE_VMDISK table based on input values.
	 * 
	 * <p>
	 * Description of the method arguments
	 * 
	 * <p>
	 * <b> con :</b> DBConnection object
	 * <p>
	 * <b> htinput :</b> Hashtable containing Columname and Values as search criteria
	 * 
	 * @return <b> VmwareVmdisk object </b> if record is retrieved else return null
	 * @exception java.sql.SQLException
	 */

	public static VmwareVmdisk retrieve(DBConnection con, Hashtable htinput) throws SQLException
	{
		// set Key values
		DBResultSet DBrs = null;
		// A local map is used because this method is static and cannot use the instance's shared
		// maps.
		Hashtable htWhereClause = new Hashtable();
		VmwareVmdisk el = null;
		if ((con == null) || (htinput == null))
		{
			throw new SQLException("ERROR invalid input");
		}
		if (htinput.get(getColumnInfo("VM_ID")) == null)
		{
			throw new SQLException(" ERROR: key VM_ID not found");
		}
		htWhereClause.put(getColumnInfo("VM_ID"), htinput.get(getColumnInfo("VM_ID")));
		
		if (htinput.get(getColumnInfo("NAME")) == null)
		{
			throw new SQLException(" ERROR: key NAME not found");
		}

		htWhereClause.put(getColumnInfo("NAME"), htinput.get(getColumnInfo("NAME")));

		if (htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		try
		{
			DBrs = DBQueryAssistant.performRetrieve("T_RES_VMWARE_VMDISK", con, htWhereClause, null);
			// Returns null when no row matches. Only the first row is turned into an object.
			if (DBrs.next())
			{
				el = new VmwareVmdisk();
				el.setFields(con, DBrs);
			}
		}
		finally
		{
			if (DBrs != null)
			{
				DBrs.getStatement().close();
			}
		}
		return el;
	}

	/**
	 * Update record for given input in T_RES_VMWARE_VMDISK table for given where clause conditions.
	 * 
	 * <p>
	 * Descriptionmethod arguments
	 * 
	 * <p>
	 * <b> con :</b> DBConnection object
	 * <p>
	 * <b> htinput :</b> Hashtable containing Columname and Values to be updated in database
	 * <p>
	 * <b> htWhereClause :</b> Hashtable containing columns and values as where clause condition
	 * 
	 * @return <b> no. of rows updated </b> if Query is executed successfully
	 * @exception java.sql.SQLException
	 */

	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException
	{
		// No key columns are required here. The rows changed are whatever htWhereClause matches,
		// which can be more than one.
		if ((con == null) || (htinput == null) || (htWhereClause == null))
		{
			throw new SQLException("ERROR invalid input");
		}

		return DBQueryAssistant.performUpdate("T_RES_VMWARE_VMDISK", con, htinput, htWhereClause);
	}

	/**
	 * Delete record in T_RES_VMWARE_VMDISK table.
	 * 
	 * <p>
	 * Description of the method arguments
	 * 
	 * <p>
	 * <b> con :</b> DBConnection object
	 * <p>
	 * <b> htWhereClause :</b> Hashtable containing Columname and Values as where filters
	 * 
	 * @return <b> no. of rows deleted </b>
	 * @exception java.sql.SQLException
	 */

	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
	{
		// The caller's htWhereClause is passed through unchecked, so the number of rows removed
		// depends entirely on its contents.
		if ((con == null) || (htWhereClause == null))
		{
			throw new SQLException("ERROR invalid input");
		}
		return DBQueryAssistant.performDelete("T_RES_VMWARE_VMDISK", con, htWhereClause);
	}

	/**
	 * Set values in attributes from result set. This method is responsible to manage NULL values.<br>
	 * Please note DO NOT close open result after this method call.
	 */
	@Override
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
	{
		// Columns are read by name, so the order of these calls does not depend on the select
		// list. Each setter receives whatever DBResultSet returns for a NULL column.
		setVmdiskId(DBrs.getInt("VMDISK_ID"));
		setName(DBrs.getString("NAME"));
		setScsiAdapterNo(DBrs.getShort("SCSI_ADAPTER_NO"));
		setScsiTarget(DBrs.getInt("SCSI_TARGET"));
		setType(DBrs.getShort("TYPE"));
		setVmId(DBrs.getInt("VM_ID"));
		setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
		setVmwareFileId(DBrs.getInt("VMWARE_FILE_ID"));
		setPhysicalVolumeId(DBrs.getInt("PHYSICAL_VOLUME_ID"));
		setHostPhysicalVolumeId(DBrs.getInt("HOST_PHYSICAL_VOLUME_ID"));
		
	}
}

package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TSmacDeliveryUnitSnapshotTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class maps the T_SMAC_DELIVERY_UNIT_SNAPSHOT table to an object.
 * Each object represents a row in the database table.
 *
 */
public class DeliveryUnitSnapshot extends TSmacDeliveryUnitSnapshotTable
{
	/**
	 * DeliveryUnitSnapshotCursor is a cursor on the T_SMAC_DELIVERY_UNIT_SNAPSHOT table which allows
	 * you to iterate over these objects.
	 * All cursors should be closed when you are finished with them to release the
	 * database resources they consume.
	 *
	 *
	 */
	public static class DeliveryUnitSnapshotCursor extends DBCursor
	{
		/**
		 * Reused by getAttributes, so each call overwrites the same instance rather than
		 * allocating a new one.
		 */
		private DeliveryUnitSnapshot element = new DeliveryUnitSnapshot();
		private DBConnection con;
				
		public DeliveryUnitSnapshotCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
		{
			super("T_SMAC_DELIVERY_UNIT_SNAPSHOT", con, htWhereClause, columns);
			this.con = con;
		}
		
		/**
		 * Returns a new object for the current row, which stays valid after the cursor moves on;
		 * returns null when there is no result set.
		 */
		public DeliveryUnitSnapshot getObject() throws SQLException
		{
			DeliveryUnitSnapshot el = null;
			if (DBrs != null)
			{
				el = new DeliveryUnitSnapshot();
				el.setFields(con, DBrs);
			}
			return el;		
		}
		
		/**
		 * Fills and returns the shared element, so a caller that keeps the returned reference sees
		 * it change on the next call; copy it or use getObject to keep a row.
		 */
		public DeliveryUnitSnapshot getAttributes() throws SQLException
		{
			if (DBrs != null)
			{
				element.setFields(con, DBrs);
				return element;
			}	
			return null;
		}
	}
	
	/**
	 * Create a DeliveryUnitSnapshotCursor which allows you to iterate
	 * over the rows of the T_SMAC_DELIVERY_UNIT_SNAPSHOT table.
	 * @param con Connection object
	 * @param htWhereClause column names and values for the search
	 * @param columns columns to retrieve
	 * @return DeliveryUnitSnapshotCursor
	 * @throws SQLException
	 */
	public static DeliveryUnitSnapshotCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
	{
		return new DeliveryUnitSnapshotCursor(con, htWhereClause, columns);
	}
	
	/**
	 * Default constructor
	 */
	public DeliveryUnitSnapshot()
	{
		// Resets every field to its unset marker so that insert and update skip columns the caller
		// never set.
		clear();
	}
	
	/**
	 * Constructor with all the attributes passed in
	*/
	public DeliveryUnitSnapshot(int DuSnapId, int DuId, String Name, String Comment, Timestamp SnapDate, short ResourceType, int ResourceId)
	{
		// Fields start unset and are then overwritten; the key still counts as unset if MIN_VALUE
		// is passed, and then insert, update, delete and retrieve throw.
		clear();
		m_DuSnapId = DuSnapId;
		m_DuId = DuId;
		m_Name = Name;
		m_Comment = Comment;
		m_SnapDate = SnapDate;
		m_ResourceType = ResourceType;
		m_ResourceId = ResourceId;
	}
	
	
	/**
	 * private method to set the non key column names
	 * and values in the hash table
	 */
	private void setNonKeyValues(Hashtable htColsAndValues)
	{
		
		if (m_DuId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("DU_ID"), String.valueOf(m_DuId));

		if (m_Name != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("NAME"), m_Name);
		
		if (m_Comment != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("COMMENT"), m_Comment);
		
		if (m_SnapDate != DBConstants.INVALID_TIMESTAMP_VALUE)
			htColsAndValues.put(getColumnInfo("SNAP_DATE"), m_SnapDate);

		if (m_ResourceType != Short.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("RESOURCE_TYPE"), String.valueOf(m_ResourceType));
		
		if (m_ResourceId != Integer.MIN_VALUE)	
			htColsAndValues.put(getColumnInfo("RESOURCE_ID"), String.valueOf(m_ResourceId));
	}
	/**
	 * insert a row in the database table
	 * 
	 * @param con
	 * @return boolean
	 * @throws SQLException
	 */
	@Override
	public boolean insert(DBConnection con) throws SQLException
	{
		// Cleared first so columns from an earlier call on this object are not inserted again.
		htColsAndValues.clear();
		
		// The key has no unset fallback; an object whose DU_SNAP_ID was never set cannot be
		// inserted.
		if (m_DuSnapId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key DU_SNAP_ID not found");
		
		htColsAndValues.put(getColumnInfo("DU_SNAP_ID"), String.valueOf(m_DuSnapId));			
		
		setNonKeyValues(htColsAndValues);
				
		return DBQueryAssistant.performInsert("T_SMAC_DELIVERY_UNIT_SNAPSHOT", con, htColsAndValues);
	}
	
	/**
	 *insert a row in the database
	 * @param con
	 * @param htinput hashtable containing column and values for other primary keys
	 * @return boolean
	 * @throws SQLException
	 */
	@Override
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
	{
		// The caller's table is passed through as is; only the presence of the DU_SNAP_ID entry is
		// checked, not its value or type.
		if (con != null && htinput != null)
		{
			if (htinput.get(getColumnInfo("DU_SNAP_ID")) == null)
				throw new SQLException(" ERROR: key DU_SNAP_ID not found");
			
			
			return DBQueryAssistant.performInsert("T_SMAC_DELIVERY_UNIT_SNAPSHOT", con, htinput);
		}
		else
			throw new SQLException("ERROR invalid input");
	}
	
	/**
	 *  update the row with the member key using all non key member values
	 * @param con
	 * @return int
	 * @throws SQLException
	 */
	@Override
	public int update(DBConnection con) throws SQLException
	{
		// Both shared tables are cleared so a previous call cannot leak columns or conditions into
		// this update.
		htColsAndValues.clear();
		htWhereClause.clear();
		
		if (m_DuSnapId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key DU_SNAP_ID not found");
		
		htWhereClause.put(getColumnInfo("DU_SNAP_ID"), String.valueOf(m_DuSnapId));
		
		setNonKeyValues(htColsAndValues);
		
		// Cannot be reached after the key put above; it matches the same guard used for tables
		// without keys.
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		
		return DBQueryAssistant.performUpdate("T_SMAC_DELIVERY_UNIT_SNAPSHOT", con, htColsAndValues, htWhereClause);
	}
	
	/**
	 * update non key values using passed in hashtable at the row with a key from the hashtable
	 * 
	 * @param con
	 * @param htinput hashtable containing column and non key values for updation and key for identification of row to be updated
	 * @return int
	 * @throws SQLException
	 */
	@Override
	public int update(DBConnection con, Hashtable htinput) throws SQLException
	{
		if (con != null && htinput != null)
		{
			htWhereClause.clear();
 		
			if (htinput.get(getColumnInfo("DU_SNAP_ID")) == null)
				throw new SQLException(" ERROR: key DU_SNAP_ID not found");
			
			// The key stays in htinput as well, so it is also passed among the columns to set,
			// with the same value.
			htWhereClause.put(getColumnInfo("DU_SNAP_ID"), htinput.get(getColumnInfo("DU_SNAP_ID")));
		
			
			if (htWhereClause.size() == 0)
				throw new SQLException("Method does not work as no primary keys are specified for this table");
		
			return DBQueryAssistant.performUpdate("T_SMAC_DELIVERY_UNIT_SNAPSHOT", con, htinput, htWhereClause);
		}
		else
			throw new SQLException("ERROR invalid input");
	}
	
	/**
	 * deletes the row with the member key
	 * @param con
	 * @return int
	 * @throws SQLException
	 */
	@Override
	public int delete(DBConnection con) throws SQLException
	{
		// Cleared so only this object's key limits the delete.
		htWhereClause.clear();
		
		if (m_DuSnapId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key DU_SNAP_ID not found");
		
		htWhereClause.put(getColumnInfo("DU_SNAP_ID"), String.valueOf(m_DuSnapId));
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
			
		return DBQueryAssistant.performDelete("T_SMAC_DELIVERY_UNIT_SNAPSHOT", con, htWhereClause);
	}
	
	/**
	 * delete rows matching the key from the hashtable
	 * @param con
	 * @param htinput hashtable containing key for deletion
	 * @return int
	 * @throws SQLException
	 */
	@Override
	public int delete(DBConnection con, Hashtable htinput) throws SQLException
	{
		// Only DU_SNAP_ID from htinput limits the delete; other entries in the table are ignored.
		if (con != null && htinput != null)
		{
			htWhereClause.clear();
			
			if (htinput.get(getColumnInfo("DU_SNAP_ID")) == null)
				throw new SQLException(" ERROR: key DU_SNAP_ID not found");
			
			htWhereClause.put(getColumnInfo("DU_SNAP_ID"), htinput.get(getColumnInfo("DU_SNAP_ID")));
			
			if (htWhereClause.size() == 0)
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			
			return DBQueryAssistant.performDelete("T_SMAC_DELIVERY_UNIT_SNAPSHOT", con, htWhereClause);
		}
		else
			throw new SQLException("ERROR invalid input");
	}
	
	/**
	 * loads all values from the row matching the member key
	 * @param con 
	 * @return boolean
	 * @throws SQLException
	 */
	@Override
	public boolean retrieve(DBConnection con) throws SQLException
	{
		
		htWhereClause.clear();
				
		if (m_DuSnapId == Integer.MIN_VALUE)
			throw new SQLException("ERROR: key DU_SNAP_ID not found");
		
		htWhereClause.put(getColumnInfo("DU_SNAP_ID"), String.valueOf(m_DuSnapId)); 	
		
		if (htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		
		// The statement behind the result set is closed in finally, so it is released even when
		// next or setFields throws.
		DBResultSet DBrs = null;
		boolean res = false;
		try
		{
			DBrs = DBQueryAssistant.performRetrieve("T_SMAC_DELIVERY_UNIT_SNAPSHOT", con, htWhereClause, null);
			// Only the first matching row is loaded; the return value is false and the fields are
			// unchanged when no row matches.
			if (DBrs.next())
			{
				setFields(con, DBrs);
				res = true; 
			}
		}
		finally
		{
			if (DBrs != null)
				DBrs.getStatement().close();      
		}
		return res;		
	}
	
	/**
	 * retrieve a row matching the key from the passed in hashtable
	 * @param con
	 * @param htinput hashtable containing key or to be used for the retrieval of row
	 * @return DeliveryUnitSnapshot object containing the retrieved row
	 * @throws SQLException
	 */
	public static DeliveryUnitSnapshot retrieve(DBConnection con, Hashtable htinput) throws SQLException
	{
		if (con != null && htinput != null)
		{
			Hashtable htWhereClause = new Hashtable();
			DeliveryUnitSnapshot el = null;
			if (htinput.get(getColumnInfo("DU_SNAP_ID")) == null)
				throw new SQLException(" ERROR: key DU_SNAP_ID not found");
			
			htWhereClause.put(getColumnInfo("DU_SNAP_ID"), htinput.get(getColumnInfo("DU_SNAP_ID")));
			
			if (htWhereClause.size() == 0)
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			
			DBResultSet DBrs = null;
			try
			{
				DBrs = DBQueryAssistant.performRetrieve("T_SMAC_DELIVERY_UNIT_SNAPSHOT", con, htWhereClause, null);
				if (DBrs.next())
				{
					el = new DeliveryUnitSnapshot();
					el.setFields(con, DBrs);
				}
			}
			finally
			{
				if (DBrs != null)
					DBrs.getStatement().close();
			}
			return el;
		}
		else
			throw new SQLException("ERROR invalid input");
	}
	
	/**
	 * update non key values from the passed in hashtable into the row with a key matching
	 * @param con
	 * @param htinput hashtable containing non key column names and values
	 * @param htWhereClause hashtable containing key or for updatation
	 * @return int
	 * @throws SQLException
	 */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException
	{
		if (con != null && htinput != null && htWhereClause != null)
			return DBQueryAssistant.performUpdate("T_SMAC_DELIVERY_UNIT_SNAPSHOT", con, htinput, htWhereClause);
		else
			throw new SQLException("ERROR invalid input");
	}
	
	/**
	 * deletes the row(s) matching the key from the passed in hashtable
	 * @param con
	 * @param htWhereClause hashtable containing key or for deletion
	 * @return int
	 * @throws SQLException
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
	{
		if (con != null && htWhereClause != null)
			return DBQueryAssistant.performDelete("T_SMAC_DELIVERY_UNIT_SNAPSHOT", con, htWhereClause);
		else
			throw new SQLException("ERROR invalid input");
	}  
	
	
	/**
	 * Set the value of the object attributes from the table.
	 * 
	 * @param con
	 * @param DBrs
	 * @throws SQLException
	 */
	@Override
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
	{		
		setDuSnapId(DBrs.getInt("DU_SNAP_ID"));  
		setDuId(DBrs.getInt("DU_ID"));  
		setName(DBrs.getString("NAME"));
		setComment(DBrs.getString("COMMENT"));
		setSnapDate(DBrs.getTimestamp("SNAP_DATE"));
		setResourceType(DBrs.getShort("RESOURCE_TYPE"));
		setResourceId(DBrs.getInt("RESOURCE_ID"));
	}
	
}

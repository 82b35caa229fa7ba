/*
 * Maps rows of the T_RES_REDUNDANCY_SNAPSHOT table onto objects and back, using the column fields
 * and getColumnInfo lookups inherited from TResRedundancySnapshotTable. The instance insert,
 * update, delete and retrieve methods build column-to-value hashtables from the object's own
 * fields. The Hashtable overloads take those maps from the caller instead. Every path hands its
 * maps to DBQueryAssistant. Wherever CREATION_CLASS_NAME_ID appears, a class name string is first
 * turned into its numeric ID by Normalizer, and setFields does the reverse when reading a row. The
 * nested cursor walks a multi-row query and converts the current row with setFields.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.Normalizer;
import com.ibm.tpc.infrastructure.database.tables.TResRedundancySnapshotTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Rows are identified by the three-part key SUBSYSTEM_ID, COMPONENT_ID and SNAPSHOT_ID. Each keyed
 * operation below throws SQLException before touching the database if any of the three is missing.
 */
public class RedundancySnapshot extends TResRedundancySnapshotTable
{
	public static class RedundancySnapshotCursor extends DBCursor
	{
		/**
		 * A single reusable object filled by getAttributes. Each call overwrites it, so a caller
		 * that keeps results across rows must use getObject instead.
		 */
		private RedundancySnapshot element = new RedundancySnapshot();
		private DBConnection con;

		/**
		 * Static because it runs inside the super(...) argument list, before the cursor instance
		 * exists. It rewrites the caller's where-clause table in place: a CREATION_CLASS_NAME_ID
		 * value must be a class name String and is replaced by its numeric ID as a string. A value
		 * of any other type fails the cast with ClassCastException. A null table passes through as
		 * null.
		 */
		private static Hashtable normalize(DBConnection con, Hashtable htWhereClause) throws SQLException 
		{
			if(htWhereClause == null)
				return null;

			if(htWhereClause.get(TResRedundancySnapshotTable.getColumnInfo("CREATION_CLASS_NAME_ID")) != null)
				htWhereClause.put(TResRedundancySnapshotTable.getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con, (String) htWhereClause.get(TResRedundancySnapshotTable.getColumnInfo("CREATION_CLASS_NAME_ID")))));

			return htWhereClause;
		}

		public RedundancySnapshotCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
		{
			super("T_RES_REDUNDANCY_SNAPSHOT", con, normalize(con, htWhereClause), columns);
			this.con = con;
		}

		/**
		 * Builds a fresh object from the current row of the inherited DBrs, so earlier results
		 * stay intact. Returns null when there is no result set.
		 */
		public RedundancySnapshot getObject() throws SQLException 
		{
			RedundancySnapshot el = null;
			if(DBrs != null) {
				el = new RedundancySnapshot();
				el.setFields(con, DBrs);
			}
			return el;
		}

		/**
		 * Cheaper than getObject because no object is allocated, but it returns the same shared
		 * element every time, refilled from the current row.
		 */
		public RedundancySnapshot getAttributes() throws SQLException {
			if(DBrs != null) {
				element.setFields(con, DBrs);
				return element;
			}
			return null;
		}
	}

	public static RedundancySnapshotCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException 
	{
		return new RedundancySnapshotCursor(con, htWhereClause, columns);
	}

	public RedundancySnapshot ()
	{
		clear();
	}

	/**
	 * Calls clear() first and then sets every column field, but it does not set the class-name
	 * string. So insert, update and delete use the numeric CreationClassNameId given here unless
	 * setCreationClassName is called later.
	 */
	public RedundancySnapshot (int SnapshotId, int RedundancyId, int SubsystemId, String ComponentId, String IpAddress, int NodeId, Timestamp UpdateTimestamp, short CreationClassNameId, String Name, short NameFormat, int OperationalStatus, String Wwn, String DisplayName, int IoGroupId, String Status, String Hardware, String ConfigNode, String InterfaceNode, String StorageNode, String Version, short Detectable, short ConsolidatedStatus, short PropagatedStatus, int ComputerId, int SnapshotToId, short AckStatus, short IsCache)
	{
		clear();
		m_SnapshotId = SnapshotId;
		m_RedundancyId = RedundancyId;
		m_SubsystemId = SubsystemId;
		m_ComponentId = ComponentId;
		m_IpAddress = IpAddress;
		m_NodeId = NodeId;
		m_UpdateTimestamp = UpdateTimestamp;
		m_CreationClassNameId = CreationClassNameId;
		m_Name = Name;
		m_NameFormat = NameFormat;
		m_OperationalStatus = OperationalStatus;
		m_Wwn = Wwn;
		m_DisplayName = DisplayName;
		m_IoGroupId = IoGroupId;
		m_Status = Status;
		m_Hardware = Hardware;
		m_ConfigNode = ConfigNode;
		m_InterfaceNode = InterfaceNode;
		m_StorageNode = StorageNode;
		m_Version = Version;
		m_Detectable = Detectable;
		m_ConsolidatedStatus = ConsolidatedStatus;
		m_PropagatedStatus = PropagatedStatus;
		m_ComputerId = ComputerId;
		m_SnapshotToId = SnapshotToId;
		m_AckStatus = AckStatus;
		m_IsCache = IsCache;
	}

	/**
	 * Adds every non-key column whose field is not at its unset sentinel: MIN_VALUE for int and
	 * short columns, DBConstants.INVALID_STRING_VALUE or INVALID_TIMESTAMP_VALUE for objects.
	 * Numbers are stored as decimal strings and the timestamp as the Timestamp object. Strings and
	 * the timestamp are compared by reference, so only the sentinel instance itself counts as
	 * unset. Example: m_NodeId = 7 adds NODE_ID -> "7", while m_NodeId = Integer.MIN_VALUE adds
	 * nothing, so NODE_ID is left out of the statement.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues)
	{
			if(m_RedundancyId != Integer.MIN_VALUE)
				htColsAndValues.put (getColumnInfo("REDUNDANCY_ID"), String.valueOf(m_RedundancyId));
			if(m_IpAddress != DBConstants.INVALID_STRING_VALUE)
				htColsAndValues.put (getColumnInfo("IP_ADDRESS"), m_IpAddress);
			if(m_NodeId != Integer.MIN_VALUE)
				htColsAndValues.put (getColumnInfo("NODE_ID"), String.valueOf(m_NodeId));
			if(m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE)
				htColsAndValues.put (getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);
			if(m_CreationClassNameId != Short.MIN_VALUE)
				htColsAndValues.put (getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(m_CreationClassNameId));
			if(m_Name != DBConstants.INVALID_STRING_VALUE)
				htColsAndValues.put (getColumnInfo("NAME"), m_Name);
			if(m_NameFormat != Short.MIN_VALUE)
				htColsAndValues.put (getColumnInfo("NAME_FORMAT"), String.valueOf(m_NameFormat));
			if(m_OperationalStatus != Integer.MIN_VALUE)
				htColsAndValues.put (getColumnInfo("OPERATIONAL_STATUS"), String.valueOf(m_OperationalStatus));
			if(m_Wwn != DBConstants.INVALID_STRING_VALUE)
				htColsAndValues.put (getColumnInfo("WWN"), m_Wwn);
			if(m_DisplayName != DBConstants.INVALID_STRING_VALUE)
				htColsAndValues.put (getColumnInfo("DISPLAY_NAME"), m_DisplayName);
			if(m_IoGroupId != Integer.MIN_VALUE)
				htColsAndValues.put (getColumnInfo("IO_GROUP_ID"), String.valueOf(m_IoGroupId));
			if(m_Status != DBConstants.INVALID_STRING_VALUE)
				htColsAndValues.put (getColumnInfo("STATUS"), m_Status);
			if(m_Hardware != DBConstants.INVALID_STRING_VALUE)
				htColsAndValues.put (getColumnInfo("HARDWARE"), m_Hardware);
			if(m_ConfigNode != DBConstants.INVALID_STRING_VALUE)
				htColsAndValues.put (getColumnInfo("CONFIG_NODE"), m_ConfigNode);
			if(m_InterfaceNode != DBConstants.INVALID_STRING_VALUE)
				htColsAndValues.put (getColumnInfo("INTERFACE_NODE"), m_InterfaceNode);
			if(m_StorageNode != DBConstants.INVALID_STRING_VALUE)
				htColsAndValues.put (getColumnInfo("STORAGE_NODE"), m_StorageNode);
			if(m_Version != DBConstants.INVALID_STRING_VALUE)
				htColsAndValues.put (getColumnInfo("VERSION"), m_Version);
			if(m_Detectable != Short.MIN_VALUE)
				htColsAndValues.put (getColumnInfo("DETECTABLE"), String.valueOf(m_Detectable));
			if(m_ConsolidatedStatus != Short.MIN_VALUE)
				htColsAndValues.put (getColumnInfo("CONSOLIDATED_STATUS"), String.valueOf(m_ConsolidatedStatus));
			if(m_PropagatedStatus != Short.MIN_VALUE)
				htColsAndValues.put (getColumnInfo("PROPAGATED_STATUS"), String.valueOf(m_PropagatedStatus));
			if(m_ComputerId != Integer.MIN_VALUE)
				htColsAndValues.put (getColumnInfo("COMPUTER_ID"), String.valueOf(m_ComputerId));
			if(m_SnapshotToId != Integer.MIN_VALUE)
				htColsAndValues.put (getColumnInfo("SNAPSHOT_TO_ID"), String.valueOf(m_SnapshotToId));
			if(m_AckStatus != Short.MIN_VALUE)
				htColsAndValues.put (getColumnInfo("ACK_STATUS"), String.valueOf(m_AckStatus));
			if(m_IsCache != Short.MIN_VALUE)
				htColsAndValues.put (getColumnInfo("IS_CACHE"), String.valueOf(m_IsCache));
	}

	public boolean insert(DBConnection con) throws SQLException 
	{
		// htColsAndValues is an inherited instance table reused by every call, so it is emptied
		// first to drop columns left over from an earlier operation.
		htColsAndValues.clear();
		
		// normalize creation class name
		if(m_CreationClassNameId_str != null) {
			// A non-null class name string wins over the numeric field, whose value is overwritten
			// with the ID Normalizer finds for that name. After retrieve or a cursor read,
			// setFields has filled this string, so the ID is re-derived from it here.
			m_CreationClassNameId = Normalizer.CreationClassNameGetID(con, m_CreationClassNameId_str);
		}
		
			// Unlike update, insert puts the key columns into the value table itself. It throws
			// before any database call if one of them is unset.
			if(m_SubsystemId == Integer.MIN_VALUE)
				throw new SQLException("ERROR: key SUBSYSTEM_ID not found");
			htColsAndValues.put (getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
			if(m_ComponentId == DBConstants.INVALID_STRING_VALUE)
				throw new SQLException("ERROR: key COMPONENT_ID not found");
			htColsAndValues.put (getColumnInfo("COMPONENT_ID"), m_ComponentId);
			if(m_SnapshotId == Integer.MIN_VALUE)
				throw new SQLException("ERROR: key SNAPSHOT_ID not found");
			htColsAndValues.put (getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
		setNonKeyValues(htColsAndValues);
		return DBQueryAssistant.performInsert("T_RES_REDUNDANCY_SNAPSHOT", con, htColsAndValues);
	}

	/**
	 * Inserts the caller's map as given, after rewriting a CREATION_CLASS_NAME_ID name to its ID
	 * inside that same map, so the caller's table is changed. For the three keys only their
	 * presence is checked, not their values.
	 */
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
	{
		if((con == null) || (htinput == null))
			throw new SQLException("ERROR invalid input");

		if(htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null)
			htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con, (String) htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));

			if(htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null)
				throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
			if(htinput.get(getColumnInfo("COMPONENT_ID")) == null)
				throw new SQLException(" ERROR: key COMPONENT_ID not found");
			if(htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
				throw new SQLException(" ERROR: key SNAPSHOT_ID not found");

		return DBQueryAssistant.performInsert("T_RES_REDUNDANCY_SNAPSHOT", con, htinput);

	}

	public int update(DBConnection con) throws SQLException 
	{
		// Both shared tables are reset. Keys go only to the where clause and non-key columns only
		// to the set list, so this method never changes a row's key.
		htColsAndValues.clear();
		htWhereClause.clear();
		
		// normalize creation class name
		if(m_CreationClassNameId_str != null) {
			m_CreationClassNameId = Normalizer.CreationClassNameGetID(con, m_CreationClassNameId_str);
		}
		
			if(m_SubsystemId == Integer.MIN_VALUE)
				throw new SQLException("ERROR: key SUBSYSTEM_ID not found");
			htWhereClause.put (getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
			if(m_ComponentId == DBConstants.INVALID_STRING_VALUE)
				throw new SQLException("ERROR: key COMPONENT_ID not found");
			htWhereClause.put (getColumnInfo("COMPONENT_ID"), m_ComponentId);
			if(m_SnapshotId == Integer.MIN_VALUE)
				throw new SQLException("ERROR: key SNAPSHOT_ID not found");
			htWhereClause.put (getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
		// A field at its sentinel is not written, so that column keeps its stored value rather
		// than being cleared.
		setNonKeyValues(htColsAndValues);
		if(htWhereClause.size() == 0)
			throw new SQLException ("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performUpdate("T_RES_REDUNDANCY_SNAPSHOT", con, htColsAndValues, htWhereClause);
	}

	/**
	 * The three keys are copied into the where clause, but htinput still holds them. They are
	 * therefore also passed as set values, writing the same key values back.
	 */
	public int update(DBConnection con, Hashtable htinput) throws SQLException
	{
		if((con == null)  || (htinput == null))
			throw new SQLException("ERROR invalid input"); 
		 htWhereClause.clear();

		if(htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null)
			htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con, (String) htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));

			if(htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null) 
				throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
			htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), htinput.get(getColumnInfo("SUBSYSTEM_ID")));
			if(htinput.get(getColumnInfo("COMPONENT_ID")) == null) 
				throw new SQLException(" ERROR: key COMPONENT_ID not found");
			htWhereClause.put(getColumnInfo("COMPONENT_ID"), htinput.get(getColumnInfo("COMPONENT_ID")));
			if(htinput.get(getColumnInfo("SNAPSHOT_ID")) == null) 
				throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
			htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));

		if(htWhereClause.size() == 0)
			throw new SQLException ("Method does not work as no primary keys are specified for this table");

		return DBQueryAssistant.performUpdate("T_RES_REDUNDANCY_SNAPSHOT", con,  htinput, htWhereClause);
	}


	/**
	 * Only the key fields matter here. The class-name normalization still runs and can overwrite
	 * m_CreationClassNameId, though that column plays no part in the delete.
	 */
	public int delete(DBConnection con) throws SQLException 
	{
		htWhereClause.clear();
		
		// normalize creation class name
		if(m_CreationClassNameId_str != null) {
			m_CreationClassNameId = Normalizer.CreationClassNameGetID(con, m_CreationClassNameId_str);
		}
		
			if(m_SubsystemId == Integer.MIN_VALUE)
				throw new SQLException("ERROR: key SUBSYSTEM_ID not found");
			htWhereClause.put (getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
			if(m_ComponentId == DBConstants.INVALID_STRING_VALUE)
				throw new SQLException("ERROR: key COMPONENT_ID not found");
			htWhereClause.put (getColumnInfo("COMPONENT_ID"), m_ComponentId);
			if(m_SnapshotId == Integer.MIN_VALUE)
				throw new SQLException("ERROR: key SNAPSHOT_ID not found");
			htWhereClause.put (getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
		if(htWhereClause.size() == 0)
			throw new SQLException ("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performDelete("T_RES_REDUNDANCY_SNAPSHOT", con, htWhereClause);
	}

	/**
	 * Deletes by the three keys taken from htinput, and the map's other entries are ignored. A
	 * CREATION_CLASS_NAME_ID name is still rewritten to its ID in the caller's map.
	 */
	public int delete(DBConnection con, Hashtable htinput) throws SQLException 
	{
		if((con == null) || (htinput == null))
			throw new SQLException("ERROR invalid input");
		 htWhereClause.clear();

		if(htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null)
			htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con, (String) htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));

			if(htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null) 
				throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
			htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), htinput.get(getColumnInfo("SUBSYSTEM_ID")));
			if(htinput.get(getColumnInfo("COMPONENT_ID")) == null) 
				throw new SQLException(" ERROR: key COMPONENT_ID not found");
			htWhereClause.put(getColumnInfo("COMPONENT_ID"), htinput.get(getColumnInfo("COMPONENT_ID")));
			if(htinput.get(getColumnInfo("SNAPSHOT_ID")) == null) 
				throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
			htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));

		if(htWhereClause.size() == 0)
			throw new SQLException ("Method does not work as no primary keys are specified for this table");

		return DBQueryAssistant.performDelete("T_RES_REDUNDANCY_SNAPSHOT", con, htWhereClause);
	}

	/**
	 * Loads the row matching this object's three keys into its own fields and returns true. When
	 * no row matches it returns false and leaves the fields as they were.
	 */
	public boolean retrieve (DBConnection con) throws SQLException 
	{
		htWhereClause.clear();
		
		// normalize creation class name
		if(m_CreationClassNameId_str != null) {
			m_CreationClassNameId = Normalizer.CreationClassNameGetID(con, m_CreationClassNameId_str);
		}
		
			if(m_SubsystemId == Integer.MIN_VALUE)
				throw new SQLException("ERROR: key SUBSYSTEM_ID not found");
			htWhereClause.put (getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
			if(m_ComponentId == DBConstants.INVALID_STRING_VALUE)
				throw new SQLException("ERROR: key COMPONENT_ID not found");
			htWhereClause.put (getColumnInfo("COMPONENT_ID"), m_ComponentId);
			if(m_SnapshotId == Integer.MIN_VALUE)
				throw new SQLException("ERROR: key SNAPSHOT_ID not found");
			htWhereClause.put (getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
		if(htWhereClause.size() == 0)
			throw new SQLException ("Method does not work as no primary keys are specified for this table");


		DBResultSet DBrs = null;
		boolean res = false;
		try 
		{
			// If the query yields several rows, only the first one is read.
			DBrs = DBQueryAssistant.performRetrieve ("T_RES_REDUNDANCY_SNAPSHOT", con, htWhereClause, null);
			if ( DBrs.next() )
			{
				setFields (con, DBrs);
				res = true;
			}
		} finally {
			// The statement behind the result set is closed in every case, including when
			// setFields throws, so the row must be fully read before this block ends.
			if (DBrs != null) {
				DBrs.getStatement().close();
		}
	}
		return res;
	}


	/**
	 * Static lookup by key that builds its own local where clause, so no instance tables are
	 * touched. Returns a new object for the first matching row, or null when none matches.
	 */
	public static RedundancySnapshot retrieve(DBConnection con, Hashtable htinput)  throws SQLException 
	{
		if((con == null) ||  (htinput == null))
			throw new SQLException ("ERROR invalid input");

		Hashtable htWhereClause = new Hashtable();
		RedundancySnapshot el = null;

		if(htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null)
			htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con, (String) htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));

			if(htinput.get(getColumnInfo("SUBSYSTEM_ID")) == null) 
				throw new SQLException(" ERROR: key SUBSYSTEM_ID not found");
			htWhereClause.put(getColumnInfo("SUBSYSTEM_ID"), htinput.get(getColumnInfo("SUBSYSTEM_ID")));
			if(htinput.get(getColumnInfo("COMPONENT_ID")) == null) 
				throw new SQLException(" ERROR: key COMPONENT_ID not found");
			htWhereClause.put(getColumnInfo("COMPONENT_ID"), htinput.get(getColumnInfo("COMPONENT_ID")));
			if(htinput.get(getColumnInfo("SNAPSHOT_ID")) == null) 
				throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
			htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));

		if(htWhereClause.size() == 0)
			throw new SQLException ("Method does not work as no primary keys are specified for this table");


		DBResultSet DBrs = null;
		try 
		{
			DBrs = DBQueryAssistant.performRetrieve ("T_RES_REDUNDANCY_SNAPSHOT", con, htWhereClause, null);
			if ( DBrs.next() )
			{
				el = new RedundancySnapshot();
				el.setFields (con, DBrs);
			}
		} finally {
			if (DBrs != null) {
				DBrs.getStatement().close();
			}
		}
		return el;
	}

	/**
	 * Bulk update with a caller-supplied where clause and no key checks. The class name is
	 * normalized in both maps, so a filter on CREATION_CLASS_NAME_ID takes the name, not the ID.
	 * An empty where clause is passed straight to performUpdate.
	 */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException 
	{
		if((con == null)  || (htinput == null) || (htWhereClause == null))
			throw new SQLException("ERROR invalid input"); 

		if(htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null)
			htinput.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con, (String) htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));

		if(htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null)
			htWhereClause.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con, (String) htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));


		return DBQueryAssistant.performUpdate("T_RES_REDUNDANCY_SNAPSHOT", con,  htinput, htWhereClause);
	}

	/**
	 * Passes the caller's conditions to performDelete without requiring any key columns. A class
	 * name in the conditions is turned into its ID first, inside the caller's map.
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
	{
		if((con == null)  || (htWhereClause == null))
			throw new SQLException("ERROR invalid input");

		if(htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null)
			htWhereClause.put(getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con, (String) htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));


		return DBQueryAssistant.performDelete("T_RES_REDUNDANCY_SNAPSHOT", con, htWhereClause);
	}

	/**
	 * Copies one row into the fields through the inherited setters, reading each column by name.
	 */
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
	{
		setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
		setRedundancyId(DBrs.getInt("REDUNDANCY_ID"));
		setSubsystemId(DBrs.getInt("SUBSYSTEM_ID"));
		setComponentId(DBrs.getString("COMPONENT_ID"));
		setIpAddress(DBrs.getString("IP_ADDRESS"));
		setNodeId(DBrs.getInt("NODE_ID"));
		setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
		setCreationClassNameId(DBrs.getShort("CREATION_CLASS_NAME_ID"));
		// Must follow the CREATION_CLASS_NAME_ID read, because it maps m_CreationClassNameId back
		// to a name. Setting that string also means a later insert, update or delete re-derives
		// the ID from this name.
		setCreationClassName(Normalizer.CreationClassNameGetName(con, m_CreationClassNameId));
		setName(DBrs.getString("NAME"));
		setNameFormat(DBrs.getShort("NAME_FORMAT"));
		setOperationalStatus(DBrs.getInt("OPERATIONAL_STATUS"));
		setWwn(DBrs.getString("WWN"));
		setDisplayName(DBrs.getString("DISPLAY_NAME"));
		setIoGroupId(DBrs.getInt("IO_GROUP_ID"));
		setStatus(DBrs.getString("STATUS"));
		setHardware(DBrs.getString("HARDWARE"));
		setConfigNode(DBrs.getString("CONFIG_NODE"));
		setInterfaceNode(DBrs.getString("INTERFACE_NODE"));
		setStorageNode(DBrs.getString("STORAGE_NODE"));
		setVersion(DBrs.getString("VERSION"));
		setDetectable(DBrs.getShort("DETECTABLE"));
		setConsolidatedStatus(DBrs.getShort("CONSOLIDATED_STATUS"));
		setPropagatedStatus(DBrs.getShort("PROPAGATED_STATUS"));
		setComputerId(DBrs.getInt("COMPUTER_ID"));
		setSnapshotToId(DBrs.getInt("SNAPSHOT_TO_ID"));
		setAckStatus(DBrs.getShort("ACK_STATUS"));
		setIsCache(DBrs.getShort("IS_CACHE"));
	}

	/**
	 * Class-name form of CREATION_CLASS_NAME_ID, not a column of its own. When it is non-null, the
	 * instance insert, update, delete and retrieve convert it into m_CreationClassNameId before
	 * building their tables.
	 */
	private String m_CreationClassNameId_str;
	public void setCreationClassName(String el) {
		m_CreationClassNameId_str = el;
	}
	public String getCreationClassName() {
		return m_CreationClassNameId_str;
	}
}

/*
 * Maps rows of the T_RES_VOLGROUP_SNAPSHOT table to objects and back, with VOLGROUP_ID plus
 * SNAPSHOT_ID as the key. Instance methods read the inherited m_ fields and skip any field still
 * at its sentinel value. They collect column-to-value pairs in the inherited htColsAndValues and
 * htWhereClause tables and hand them to DBQueryAssistant. Static methods do the same work from
 * tables the caller builds. Reads go the other way: a result set row, from retrieve or from the
 * cursor, is copied into an object by setFields. Each instance method clears the shared tables
 * before filling them, so nothing carries over from one call to the next.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResVolgroupSnapshotTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The m_ fields, the shared htColsAndValues and htWhereClause tables and getColumnInfo all come
 * from the superclass chain, since none are declared here; this class adds the SQL operations for
 * the table.
 */
public class VolgroupSnapshot extends TResVolgroupSnapshotTable {
  /**
    * The cursor class for retrieving the T_RES_VOLGROUP_SNAPSHOT table entries iteratively
	*/
  public static class  VolgroupSnapshotCursor extends DBCursor{
	  /**
	   * Single object reused by getAttributes; each call overwrites it with the current row, so a
	   * caller that keeps a reference sees its values change as the cursor moves.
	   */
	  private VolgroupSnapshot element= new VolgroupSnapshot();
	  /**
	   * Kept because setFields needs the connection as well as the result set.
	   */
	  private DBConnection con;
	/**
	 * Constructor for creating a volgroupSnapshot Cursor object
	 * @param con
	 * @param htWhereClause
	 * @param columns
	 * @throws SQLException
	 */
	  public  VolgroupSnapshotCursor(DBConnection con, Hashtable <ColumnInfo, Object> htWhereClause, Vector <String> columns) throws SQLException  {
		    // The table name is fixed here, so the where clause and column list only select rows
		    // of T_RES_VOLGROUP_SNAPSHOT; DBrs, used below, is the result set held by the base
		    // cursor.
		    super("T_RES_VOLGROUP_SNAPSHOT", con, htWhereClause, columns);
		    this.con=con;
	   }
	 /**
	  * @see com.ibm.tpc.infrastructure.database.DBCursor#getObject()
	  */
	 public VolgroupSnapshot getObject() throws SQLException{
		// Unlike getAttributes, a new object is built on each call, so objects returned for
		// earlier rows keep their values.
		VolgroupSnapshot el = null;
		// DBrs is null when the base cursor holds no result set; the method then returns null
		// instead of throwing.
		if (DBrs !=null)
		{
			el= new VolgroupSnapshot();
			el.setFields(con,DBrs);
		}
		return el;
	 }
	 /**
	 * Fills the reused element of this cursor from the current row of the
	 * T_RES_VOLGROUP_SNAPSHOT table
	 * 
	 * @return VolgroupSnapshot - the shared element, or null if there is no result set
	 * @throws SQLException
	 */
	public VolgroupSnapshot getAttributes() throws SQLException
	{
		if (DBrs !=null)
		{
				element.setFields(con,DBrs);
				return element;	
		}
		return null;
	}

  }
  /**
   * The caller reads rows through the returned cursor, using getObject for independent objects or
   * getAttributes for the one shared object.
   */
  public static VolgroupSnapshotCursor getCursor(DBConnection con, Hashtable <ColumnInfo, Object> htWhereClause, Vector <String> columns) throws SQLException {
	  return new VolgroupSnapshotCursor(con, htWhereClause, columns);	  	  
  }
  
	/**
	 * Constructs an empty VolgroupSnapshot object for the T_RES_VOLGROUP_SNAPSHOT table
	 */
	public VolgroupSnapshot()
	{
		super();
		// clear() runs after super() so a new object starts from the state clear() defines;
		// setNonKeyValues treats any field left at its sentinel as unset.
		clear();
	}

	  public VolgroupSnapshot(int SnapshotId, int VolgroupId, int ComputerId, int Nbrvolumes, int Nbrdisks, short VolgroupType, short Config, short Status, short Format, short Detectable, double Freespace, double Capacity, double SurfLunCap, double UnsurfLunCap, Timestamp DiscoveredTime, Timestamp LastProbeTime, Timestamp UpdateTimestamp, String Lss, String DiskGroup, String Name, String RankId, String RaidId, int SnapshotToId, short PropagatedStatus, short AckStatus, short TechnologyModel, short ManualLicense)
	  	{
	  	super();
	    // clear() runs first, then every field is overwritten from the arguments; passing a
	    // sentinel such as Integer.MIN_VALUE for a non-key argument leaves that column out of
	    // later inserts and updates.
	    clear();
        m_SnapshotId = SnapshotId;
        m_VolgroupId = VolgroupId;
        m_ComputerId = ComputerId;
        m_Nbrvolumes = Nbrvolumes;
        m_Nbrdisks = Nbrdisks;
        m_VolgroupType = VolgroupType;
        m_Config = Config;
        m_Status= Status;
        m_Format= Format;
        m_Detectable= Detectable;
        m_Freespace= Freespace;
        m_Capacity= Capacity;
        m_SurfLunCap= SurfLunCap;
        m_UnsurfLunCap= UnsurfLunCap;
        m_DiscoveredTime = DiscoveredTime;
        m_LastProbeTime = LastProbeTime;
        m_UpdateTimestamp = UpdateTimestamp;
        m_Lss = Lss;
        m_DiskGroup = DiskGroup;
        m_Name = Name;
        m_RankId = RankId;
        m_RaidId = RaidId;
        m_SnapshotToId= SnapshotToId;
        m_PropagatedStatus= PropagatedStatus;
        m_AckStatus= AckStatus;
        m_TechnologyModel = TechnologyModel;
        m_ManualLicense = ManualLicense;	        
	  }

	/**
	 * Puts every non-key field that holds a valid value into the given table
	 */
	private  void setNonKeyValues(Hashtable<ColumnInfo,Object> htColsAndValues)
	{
		  // A column is added only if its field differs from the sentinel for its type: MIN_VALUE
		  // of the wrapper class for numbers, and the DBConstants invalid values for timestamps
		  // and strings. Numbers are stored as strings through String.valueOf.
		  if (m_ComputerId !=Integer.MIN_VALUE)
	         htColsAndValues.put(getColumnInfo("COMPUTER_ID"),String.valueOf(m_ComputerId));
		  if (m_Nbrvolumes !=Integer.MIN_VALUE)
	         htColsAndValues.put(getColumnInfo("NBRVOLUMES"),String.valueOf(m_Nbrvolumes));
		  if (m_Nbrdisks !=Integer.MIN_VALUE)
	         htColsAndValues.put(getColumnInfo("NBRDISKS"),String.valueOf(m_Nbrdisks));
		  if (m_VolgroupType !=Short.MIN_VALUE)
	         htColsAndValues.put(getColumnInfo("VOLGROUP_TYPE"),String.valueOf(m_VolgroupType));
		  if (m_Config !=Short.MIN_VALUE)
	        htColsAndValues.put(getColumnInfo("CONFIG"),String.valueOf(m_Config));
		  if (m_Status !=Short.MIN_VALUE)
		      htColsAndValues.put(getColumnInfo("STATUS"),String.valueOf(m_Status));
		  if (m_Format !=Short.MIN_VALUE)
		      htColsAndValues.put(getColumnInfo("FORMAT"),String.valueOf(m_Format));
		  if (m_Detectable !=Short.MIN_VALUE)
		      htColsAndValues.put(getColumnInfo("DETECTABLE"),String.valueOf(m_Detectable));
		  if (m_Freespace !=Double.MIN_VALUE)
		      htColsAndValues.put(getColumnInfo("FREESPACE"),String.valueOf(m_Freespace));
		  if (m_Capacity !=Double.MIN_VALUE)
		      htColsAndValues.put(getColumnInfo("CAPACITY"),String.valueOf(m_Capacity));
		  if (m_SurfLunCap !=Double.MIN_VALUE)
		      htColsAndValues.put(getColumnInfo("SURF_LUN_CAP"),String.valueOf(m_SurfLunCap));
		  if (m_UnsurfLunCap !=Double.MIN_VALUE)
		      htColsAndValues.put(getColumnInfo("UNSURF_LUN_CAP"),String.valueOf(m_UnsurfLunCap));
		  // Timestamps go in as Timestamp objects rather than strings, so DBQueryAssistant
		  // receives the typed value.
		  if (m_DiscoveredTime !=DBConstants.INVALID_TIMESTAMP_VALUE)
	         htColsAndValues.put(getColumnInfo("DISCOVERED_TIME"),m_DiscoveredTime);
	      if (m_LastProbeTime !=DBConstants.INVALID_TIMESTAMP_VALUE)
	         htColsAndValues.put(getColumnInfo("LAST_PROBE_TIME"),m_LastProbeTime);
	      if (m_UpdateTimestamp !=DBConstants.INVALID_TIMESTAMP_VALUE)
	         htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"),m_UpdateTimestamp);
		  if (m_Lss !=DBConstants.INVALID_STRING_VALUE)
	         htColsAndValues.put(getColumnInfo("LSS"),m_Lss);
	      if (m_DiskGroup !=DBConstants.INVALID_STRING_VALUE)
	         htColsAndValues.put(getColumnInfo("DISK_GROUP"),m_DiskGroup);
	      if (m_Name !=DBConstants.INVALID_STRING_VALUE)
	         htColsAndValues.put(getColumnInfo("NAME"),m_Name);
	      if (m_RankId !=DBConstants.INVALID_STRING_VALUE)
	         htColsAndValues.put(getColumnInfo("RANK_ID"),m_RankId);
	      if (m_RaidId !=DBConstants.INVALID_STRING_VALUE)
	         htColsAndValues.put(getColumnInfo("RAID_ID"),m_RaidId);
		  // SNAPSHOT_TO_ID is an ordinary non-key column here; only VOLGROUP_ID and SNAPSHOT_ID
		  // form the key, and the callers handle those.
		  if (m_SnapshotToId !=Integer.MIN_VALUE)
		      htColsAndValues.put(getColumnInfo("SNAPSHOT_TO_ID"),String.valueOf(m_SnapshotToId));
		  if (m_PropagatedStatus !=Short.MIN_VALUE)
		      htColsAndValues.put(getColumnInfo("PROPAGATED_STATUS"),String.valueOf(m_PropagatedStatus));
		  if (m_AckStatus !=Short.MIN_VALUE)
		      htColsAndValues.put(getColumnInfo("ACK_STATUS"),String.valueOf(m_AckStatus));
		  if (m_TechnologyModel !=Short.MIN_VALUE)
		      htColsAndValues.put(getColumnInfo("TECHNOLOGY_MODEL"),String.valueOf(m_TechnologyModel));
		  if (m_ManualLicense !=Short.MIN_VALUE)
              htColsAndValues.put(getColumnInfo("MANUAL_LICENSE"),String.valueOf(m_ManualLicense));	  
	}
	
    /**
	 * Inserts this object, keys and all valid non-key fields, into the T_RES_VOLGROUP_SNAPSHOT table
	 */
	@Override
	public boolean insert(DBConnection con) throws SQLException
	{
		// Cleared first so that columns from an earlier insert or update on this object are not
		// sent again.
		htColsAndValues.clear();
		// The key checks run before any SQL: a key still at Integer.MIN_VALUE aborts with an
		// SQLException and nothing is inserted.
		if (m_VolgroupId == Integer.MIN_VALUE)
		 	throw new SQLException("ERROR: key VOLGROUP_ID not found");
	    htColsAndValues.put(getColumnInfo("VOLGROUP_ID"),String.valueOf(m_VolgroupId));
	    if (m_SnapshotId == Integer.MIN_VALUE)
	    	throw new SQLException("ERROR: key SNAPSHOT_ID not found");
	    htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"),String.valueOf(m_SnapshotId));
		// Example: with VOLGROUP_ID 7, SNAPSHOT_ID 3, NAME "disk" and every other field at its
		// sentinel, the table passed on is {VOLGROUP_ID:"7", SNAPSHOT_ID:"3", NAME:"disk"}.
		setNonKeyValues(htColsAndValues);

		return DBQueryAssistant.performInsert("T_RES_VOLGROUP_SNAPSHOT", con, htColsAndValues);
	}
	/**
	 * @param con
	 * @param htinput - htColsAndValues including primary keys and nonkeys values as a Hashtable
	 * @return boolean : true if Insert statement was succesful
	 * @throws SQLException
	 */
	@Override
	public boolean insert(DBConnection con, Hashtable <ColumnInfo,Object> htinput) throws SQLException
	{
		// Only the presence of both keys in htinput is checked; the table is passed on unchanged,
		// and this object's own fields are neither read nor changed.
		if ((con == null) || (htinput == null))
			throw new SQLException ("ERROR invalid input");
		if (htinput.get(getColumnInfo("VOLGROUP_ID")) == null)
			throw new SQLException (" ERROR: key VOLGROUP_ID not found");
	    if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
		throw new SQLException (" ERROR: key SNAPSHOT_ID not found");
		return DBQueryAssistant.performInsert("T_RES_VOLGROUP_SNAPSHOT", con, htinput);
	}
	/**
	 * Updates the row matching this object's keys with all valid non-key fields
	 */
	@Override
	public int update(DBConnection con) throws SQLException
	{
		// Both shared tables are cleared. The keys go to the where clause and the valid non-key
		// fields go to the values, so the keys themselves are never rewritten.
		htColsAndValues.clear();
		htWhereClause.clear();
		if (m_VolgroupId == Integer.MIN_VALUE)
		 	throw new SQLException("ERROR: key VOLGROUP_ID not found");
	    htWhereClause.put(getColumnInfo("VOLGROUP_ID"),String.valueOf(m_VolgroupId));
	    if (m_SnapshotId == Integer.MIN_VALUE)
	    	throw new SQLException("ERROR: key SNAPSHOT_ID not found");
	    htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),String.valueOf(m_SnapshotId));
		// If every non-key field is at its sentinel, htColsAndValues stays empty and is still
		// passed to performUpdate.
		setNonKeyValues(htColsAndValues);
		if (htWhereClause.size()==0)
			throw new SQLException ("Method does not work as no primary keys are specified for this table");

		// Returns the int that performUpdate gives back for the statement.
		return DBQueryAssistant.performUpdate("T_RES_VOLGROUP_SNAPSHOT",con, htColsAndValues, htWhereClause);
	}
	/**
	 * @param con
	 * @param htinput - htColsAndValues including primary keys and nonkeys values as a Hashtable
	 * @return int : the result of the Update statement
	 * @throws SQLException
	 */
    @Override
    public int update(DBConnection con, Hashtable <ColumnInfo,Object> htinput)throws SQLException 
    {
    	if ((con == null) || (htinput == null))
			throw new SQLException ("ERROR invalid input");
    		// Only the two key columns are copied into the where clause, with their values taken
    		// as given, so a String or an Integer key value passes through unchanged.
    		htWhereClause.clear();
    	    if (htinput.get(getColumnInfo("VOLGROUP_ID")) == null)
		 	throw new SQLException(" ERROR: key VOLGROUP_ID not found");
	    htWhereClause.put(getColumnInfo("VOLGROUP_ID"), htinput.get(getColumnInfo("VOLGROUP_ID")));
	    if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
		throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
	    htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
		if (htWhereClause.size()==0)
			throw new SQLException ("Method does not work as no primary keys are specified for this table");

	    // The whole htinput, keys included, serves as the set of values, so the key columns are
	    // set to the same values they are matched on.
	    return DBQueryAssistant.performUpdate("T_RES_VOLGROUP_SNAPSHOT",con, htinput, htWhereClause);
    }
    /**
	 * Deletes the row matching this object's keys
	 */
	@Override
	public int delete(DBConnection con)  throws SQLException
	{
		// A delete needs only the where clause; htColsAndValues is left as the last call set it.
		htWhereClause.clear();
		if (m_VolgroupId == Integer.MIN_VALUE)
		 	throw new SQLException("ERROR: key VOLGROUP_ID not found");
	    htWhereClause.put(getColumnInfo("VOLGROUP_ID"),String.valueOf(m_VolgroupId));
	    if (m_SnapshotId == Integer.MIN_VALUE)
	    	throw new SQLException("ERROR: key SNAPSHOT_ID not found");
	    htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),String.valueOf(m_SnapshotId));
		if (htWhereClause.size()==0)
			throw new SQLException ("Method does not work as no primary keys are specified for this table");

		// Both keys are always in the where clause at this point, because a missing one throws
		// above.
		return DBQueryAssistant.performDelete("T_RES_VOLGROUP_SNAPSHOT", con, htWhereClause);
	}
	/**
	 * @param con
	 * @param htinput -  htColsAndValues including primary keys and nonkeys values as a Hashtable
	 * @return int : the result of the Delete statement
	 * @throws SQLException
	 */
    @Override
    public int delete(DBConnection con, Hashtable <ColumnInfo,Object> htinput)throws SQLException 
    {
    		if ((con == null) || (htinput == null))
			throw new SQLException ("ERROR invalid input");
		htWhereClause.clear();
		if (htinput.get(getColumnInfo("VOLGROUP_ID")) == null)
			throw new SQLException (" ERROR: key VOLGROUP_ID not found");
	    // Non-key entries in htinput are ignored; only the two keys select the rows to delete.
	    htWhereClause.put(getColumnInfo("VOLGROUP_ID"), htinput.get(getColumnInfo("VOLGROUP_ID")));
	    if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
		throw new SQLException (" ERROR: key SNAPSHOT_ID not found");
	    htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
		if (htWhereClause.size()==0)
			throw new SQLException ("Method does not work as no primary keys are specified for this table");

	    return DBQueryAssistant.performDelete("T_RES_VOLGROUP_SNAPSHOT", con, htWhereClause);
    }
	/**
	 * Loads the fields of this object from the row matching its keys
	 */
	@Override
	public boolean retrieve(DBConnection con) throws SQLException
	{
		// The keys in this object's fields form the where clause; on a match, every field, keys
		// included, is overwritten from the row.
		htWhereClause.clear();
		if (m_VolgroupId == Integer.MIN_VALUE)
		 	throw new SQLException ("ERROR: key VOLGROUP_ID not found");
	    htWhereClause.put(getColumnInfo("VOLGROUP_ID"),String.valueOf(m_VolgroupId));
	    if (m_SnapshotId == Integer.MIN_VALUE)
	    	throw new SQLException("ERROR: key SNAPSHOT_ID not found");
	    htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),String.valueOf(m_SnapshotId));
		if (htWhereClause.size()==0)
			throw new SQLException ("Method does not work as no primary keys are specified for this table");
		DBResultSet DBrs = null;
		boolean res = false;
	    try
		{
	    	// Passing null as the column list leaves the choice of columns to performRetrieve;
	    	// setFields below reads each column it needs by name.
	    	DBrs = DBQueryAssistant.performRetrieve("T_RES_VOLGROUP_SNAPSHOT", con, htWhereClause, null);
			// Only the first matching row is read; with no match, the fields stay as they were and
			// false is returned.
			if (DBrs.next())
			{
				setFields(con,DBrs);
				res = true;
			}
		}
		finally 
		{
			// The statement behind the result set is closed in finally even when setFields throws;
			// if performRetrieve itself throws, DBrs is still null and there is nothing to close.
			if (DBrs!=null)
				DBrs.getStatement().close();
		}
		return res;

	}
	
	/**
	 * Retrieves the row matching the keys in htinput as a new object, or null if there is none
	 */
	public static VolgroupSnapshot retrieve(DBConnection con, Hashtable <ColumnInfo,Object> htinput) throws SQLException
	{
		if ((con == null) || (htinput == null))
			throw new SQLException ("ERROR invalid input");
		// A local table is used because a static method has no instance whose shared htWhereClause
		// it could fill, so this path touches no object state.
		Hashtable <ColumnInfo,Object> htWhereClause = new Hashtable <ColumnInfo,Object>();
		VolgroupSnapshot el = null;
		if (htinput.get(getColumnInfo("VOLGROUP_ID")) == null)
			throw new SQLException (" ERROR: key VOLGROUP_ID not found");
	    htWhereClause.put(getColumnInfo("VOLGROUP_ID"), htinput.get(getColumnInfo("VOLGROUP_ID")));
	    if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
		throw new SQLException (" ERROR: key SNAPSHOT_ID not found");
	    htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
		if (htWhereClause.size()==0)
			throw new SQLException ("Method does not work as no primary keys are specified for this table");
		DBResultSet DBrs = null;
		try
		{
		 	DBrs = DBQueryAssistant.performRetrieve("T_RES_VOLGROUP_SNAPSHOT", con, htWhereClause, null);
			if (DBrs.next())
			{
				 // The object is created only when a row exists, so null means no match rather
				 // than an empty object.
				 el=  new VolgroupSnapshot();
				 el.setFields(con,DBrs);
			}
		}
		finally 
		{
			if (DBrs!=null)
				DBrs.getStatement().close();
		}
	    return el;

	}
  

	/**
	 * @param con
	 * @param htinput - htColsAndValues including primary keys and nonkeys values as a Hashtable
	 * @param htWhereClause - the conditions selecting the rows to update
	 * @return int : the result of the Update statement
	 * @throws SQLException
	 */
    public static int update(DBConnection con, Hashtable <ColumnInfo,Object> htinput, Hashtable <ColumnInfo,Object> htWhereClause)throws SQLException
    {
    		// No key check is done: the caller's where clause is used as it is, so one call may
    		// update every row it matches.
    		if ((con == null) || (htinput == null)|| (htWhereClause == null))
    			throw new SQLException ("ERROR invalid input");
    	    return DBQueryAssistant.performUpdate("T_RES_VOLGROUP_SNAPSHOT",con, htinput, htWhereClause);
    }
    /**
	 * @param con
	 * @param htWhereClause - the conditions selecting the rows to delete
	 * @return int : the result of the Delete statement
	 * @throws SQLException
	 */
    public static int deletes(DBConnection con, Hashtable <ColumnInfo,Object> htWhereClause)throws SQLException 
    {
    		// As with the static update, the where clause is not checked for keys, so one call can
    		// delete every row it matches.
    		if ((con == null) || (htWhereClause == null))
    			throw new SQLException ("ERROR invalid input");
    	    return DBQueryAssistant.performDelete("T_RES_VOLGROUP_SNAPSHOT", con, htWhereClause);
    }
	
	/**
	 * Sets the fields of the T_RES_VOLGROUP_SNAPSHOT table from a previously extracted result set
	 * @param con - The database connection
	 * @param DBrs		The result set from which the fields should be extracted. This result
	 * set should contain information about the volume group snapshot.
	 * @throws SQLException if the result set cannot give these fields
	 */
	@Override
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
	{
	  	// getObject and getAttributes also call this, so a cursor built with a column list must
	  	// still include every column read here. Each column is read by name and passed to its
	  	// setter, so the order of these calls does not affect the result.
	  	setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
	  	setVolgroupId(DBrs.getInt("VOLGROUP_ID"));
	  	setComputerId(DBrs.getInt("COMPUTER_ID"));
	  	setNbrvolumes(DBrs.getInt("NBRVOLUMES"));
	  	setNbrdisks(DBrs.getInt("NBRDISKS"));
	  	setVolgroupType(DBrs.getShort("VOLGROUP_TYPE"));
	  	setConfig(DBrs.getShort("CONFIG"));
	  	setStatus(DBrs.getShort("STATUS"));
	  	setFormat(DBrs.getShort("FORMAT"));
	  	setDetectable(DBrs.getShort("DETECTABLE"));
	  	setFreespace(DBrs.getDouble("FREESPACE"));
	  	setCapacity(DBrs.getDouble("CAPACITY"));
	  	setSurfLunCap(DBrs.getDouble("SURF_LUN_CAP"));
	  	setUnsurfLunCap(DBrs.getDouble("UNSURF_LUN_CAP"));
	  	setDiscoveredTime(DBrs.getTimestamp("DISCOVERED_TIME"));
	  	setLastProbeTime(DBrs.getTimestamp("LAST_PROBE_TIME"));
	  	setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
	  	setLss(DBrs.getString("LSS"));
	  	setDiskGroup(DBrs.getString("DISK_GROUP"));	  	
	  	setName(DBrs.getString("NAME"));
	  	setRankId(DBrs.getString("RANK_ID"));
	  	setRaidId(DBrs.getString("RAID_ID"));
	  	// These columns are read with the same types that setNonKeyValues compares against: int
	  	// for SNAPSHOT_TO_ID and short for the status, technology and license columns.
	  	setSnapshotToId(DBrs.getInt("SNAPSHOT_TO_ID"));
	  	setPropagatedStatus(DBrs.getShort("PROPAGATED_STATUS"));
	  	setAckStatus(DBrs.getShort("ACK_STATUS"));
	  	setTechnologyModel (DBrs.getShort("TECHNOLOGY_MODEL"));
        setManualLicense (DBrs.getShort("MANUAL_LICENSE"));
	}
	 
}

package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResPhysicalvolume2extentSnapshotTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Class representing a database record from the database table
 * T_RES_PHYSICALVOLUME2EXTENT_SNAPSHOT
 */
public class Physicalvolume2extentSnapshot
							extends TResPhysicalvolume2extentSnapshotTable {
	/**
	 * Cursor for iterating over records of the table
	 * T_RES_PHYSICALVOLUME2EXTENT_SNAPSHOT.
	 **/
	public static class Physicalvolume2extentSnapshotCursor extends DBCursor {
		/**
		 * getAttributes() refills this one shared instance on every call, so a caller holding an
		 * earlier result sees it overwritten when the cursor moves.
		 */
		private Physicalvolume2extentSnapshot element = new Physicalvolume2extentSnapshot();
		private DBConnection con;
		
		/**
		 * This is the constructor for the Cursor class
		 * @param con
		 * @param htWhereClause
		 * @param v
		 * @throws SQLException
		 */
		public Physicalvolume2extentSnapshotCursor(DBConnection con,
						Hashtable htWhereClause, Vector v) throws SQLException {
			super("T_RES_PHYSICALVOLUME2EXTENT_SNAPSHOT", con, htWhereClause, v);
			this.con = con;
		}
	
		/**
		 * This method is used to return the {@link Physicalvolume2extentSnapshot} object
		 * for the current position in the result set. This object can be used to do updates 
		 * and deletes via the constructors of this object. 
		 * Calling this method is more expensive than calling getAttributes()
		 * @throws SQLException
		 * @return {@link Physicalvolume2extentSnapshot}
		 */
		public Physicalvolume2extentSnapshot getObject() throws SQLException {
			Physicalvolume2extentSnapshot el = null;
	
			if (DBrs != null) {
				el = new Physicalvolume2extentSnapshot();
				// Each call builds a new object with its own key fields, so it stays valid after
				// the cursor advances and can be passed to update or delete.
				el.setFields(con,DBrs);
			}
			return el;
		}
	
		/**
		 * This method is used to return the {@link Physicalvolume2extentSnapshot} object
		 * for the current position in the result set. THIS OBJECT CANNOT BE USED TO DO UPDATES 
		 * AND DELETES. THE OBJECT CONTAINED WITHIN THE CURSOR IS MODIFIED BY THIS METHOD!!!!!!!!
		 * Calling this method is less expensive than calling getObject()
		 * @throws SQLException
		 * @return {@link Physicalvolume2extentSnapshot}
		 */
		public Physicalvolume2extentSnapshot getAttributes() throws SQLException {
			// DBrs is null when the cursor has no current row; both accessors then return null.
			if (DBrs != null) {
		   	element.setFields(con,DBrs);
		   	return element;
		   }
		return null;
	   }
	}

	/**
	 * This method returns a {@link Physicalvolume2extentSnapshotCursor} to be used for iterating over 
	 * a large data set.
	 * @param con {@link DBConnection}
	 * @param htWhereClause {@link Hashtable} with the where clause
	 * @param v {@link Vector} with the columns
	 * @return the cursor
	 * @throws SQLException
	 */
	public static Physicalvolume2extentSnapshotCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector v) throws SQLException {
		return new Physicalvolume2extentSnapshotCursor(con,htWhereClause,v);
	}

	/**
	 * Default constructor for this class
	 */
	public Physicalvolume2extentSnapshot() {
		// clear() is inherited and runs before any field is set, so fields not passed in keep
		// their reset values.
		clear();
	}

	/**
	 * Constructor for this class with all fields provided
	 * @param new_SnapshotId
	 * @param new_SnapshotToId
	 * @param new_PhysicalVolumeId
	 * @param new_StorageExtentId
	 * @param new_UpdateTimestamp
	 */
    public Physicalvolume2extentSnapshot(int new_SnapshotId,int new_SnapshotToId,int new_PhysicalVolumeId,int new_StorageExtentId,Timestamp new_UpdateTimestamp) {
    	// clear() runs first, then every field is overwritten. Passing Integer.MIN_VALUE for a key
    	// leaves it counted as unset, and insert, update, delete and retrieve will then throw.
    	clear();
		this.m_SnapshotId=new_SnapshotId;
		this.m_SnapshotToId=new_SnapshotToId;
		this.m_PhysicalVolumeId=new_PhysicalVolumeId;
		this.m_StorageExtentId=new_StorageExtentId;
		this.m_UpdateTimestamp=new_UpdateTimestamp;
    }

    /**
     * Integer.MIN_VALUE and DBConstants.INVALID_TIMESTAMP_VALUE mark fields that were never set,
     * and these are left out so the database value is kept. A SNAPSHOT_TO_ID of Integer.MIN_VALUE
     * therefore can't be written through this method.
     */
    private void setNonKeyValues(Hashtable htColsAndValues) { 
        //only update non primary key values that are != INVALID_XXXXX_VALUE
        //set their properties
		if (m_SnapshotToId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("SNAPSHOT_TO_ID"),  String.valueOf(m_SnapshotToId)); 
		}
		// The timestamp is compared by reference, so only the sentinel object itself is skipped.
		// An equal Timestamp that is a different instance is still written.
		if (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE) {
			htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"),  m_UpdateTimestamp); 
		}
    }

    /**
     * Method inserts the values of this object in the database
     */
    @Override
	public boolean insert(DBConnection con) throws SQLException {
		// htColsAndValues and htWhereClause belong to the instance and are reused across calls, so
		// they are cleared first. The same object must not be used from two threads at once.
		htColsAndValues.clear();
		
		if (m_PhysicalVolumeId == Integer.MIN_VALUE) throw new SQLException("ERROR: key PHYSICAL_VOLUME_ID not found");
		htColsAndValues.put(getColumnInfo("PHYSICAL_VOLUME_ID"),  String.valueOf(m_PhysicalVolumeId)); 
		
		if (m_StorageExtentId == Integer.MIN_VALUE) throw new SQLException("ERROR: key STORAGE_EXTENT_ID not found");
		htColsAndValues.put(getColumnInfo("STORAGE_EXTENT_ID"),  String.valueOf(m_StorageExtentId)); 
		
		// Each key check throws before anything runs, so a partly built map never reaches
		// performInsert. Integer.MIN_VALUE marks an unset int key; a real key of that value can't
		// be inserted.
		if (m_SnapshotId == Integer.MIN_VALUE) throw new SQLException("ERROR: key SNAPSHOT_ID not found");
		htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"),  String.valueOf(m_SnapshotId)); 
		
		setNonKeyValues(htColsAndValues);
		return DBQueryAssistant.performInsert("T_RES_PHYSICALVOLUME2EXTENT_SNAPSHOT",con,htColsAndValues);
    }

    /**
     * Inserts the given column values; all primary keys must be present.
     */
    @Override
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
		if (con == null || htinput == null) {
			throw new SQLException("ERROR invalid input");
		}
		
		if (htinput.get(getColumnInfo("PHYSICAL_VOLUME_ID")) == null)
			throw new SQLException(" ERROR: key PHYSICAL_VOLUME_ID not found");
		if (htinput.get(getColumnInfo("STORAGE_EXTENT_ID")) == null)
			throw new SQLException(" ERROR: key STORAGE_EXTENT_ID not found");
		if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
			throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
		
		// Only the three key columns are checked; any other entries in htinput go to the insert as
		// given.
		return DBQueryAssistant.performInsert("T_RES_PHYSICALVOLUME2EXTENT_SNAPSHOT", con, htinput);
	}

    /**
     * Updates all none key values in this object for the associated
     * database record.
     * The object needs to have all the primary keys set.
     */
    @Override
	public int update(DBConnection con) throws SQLException {
    	htColsAndValues.clear();htWhereClause.clear();
		
		if (m_PhysicalVolumeId == Integer.MIN_VALUE) throw new SQLException("ERROR: key PHYSICAL_VOLUME_ID not found");
		htWhereClause.put(getColumnInfo("PHYSICAL_VOLUME_ID"),  String.valueOf(m_PhysicalVolumeId)); 
		
		if (m_StorageExtentId == Integer.MIN_VALUE) throw new SQLException("ERROR: key STORAGE_EXTENT_ID not found");
		htWhereClause.put(getColumnInfo("STORAGE_EXTENT_ID"),  String.valueOf(m_StorageExtentId)); 
		
		if (m_SnapshotId == Integer.MIN_VALUE) throw new SQLException("ERROR: key SNAPSHOT_ID not found");
		htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),  String.valueOf(m_SnapshotId)); 
		
		// If neither non-key field is set, htColsAndValues stays empty and performUpdate gets no
		// columns to set.
		setNonKeyValues(htColsAndValues);

		// All three keys are checked above, so the map holds three entries here and this branch
		// can't be reached. The same holds for the matching checks in the other methods.
		if (htWhereClause.size() == 0) {
		    throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		return DBQueryAssistant.performUpdate("T_RES_PHYSICALVOLUME2EXTENT_SNAPSHOT",con,htColsAndValues,htWhereClause);
    }

    // updates the row identified by the primary keys contained in htinput
    @Override
    public int update(DBConnection con, Hashtable htinput) throws SQLException {
		if (con == null || htinput == null) {
			throw new SQLException("ERROR invalid input");
		}

		int rowcnt = -1;
		htWhereClause.clear();
		
		if (htinput.get(getColumnInfo("PHYSICAL_VOLUME_ID")) == null)
			throw new SQLException(" ERROR: key PHYSICAL_VOLUME_ID not found");
		htWhereClause.put(getColumnInfo("PHYSICAL_VOLUME_ID"), htinput.get(getColumnInfo("PHYSICAL_VOLUME_ID")));
		
		if (htinput.get(getColumnInfo("STORAGE_EXTENT_ID")) == null)
			throw new SQLException(" ERROR: key STORAGE_EXTENT_ID not found");
		htWhereClause.put(getColumnInfo("STORAGE_EXTENT_ID"), htinput.get(getColumnInfo("STORAGE_EXTENT_ID")));
		
		if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
			throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
		htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
		
		if (htWhereClause.size() == 0) {
		    throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		// htinput is passed whole as the SET list, so the key columns it carries are also written
		// back with their own values.
		rowcnt = DBQueryAssistant.performUpdate("T_RES_PHYSICALVOLUME2EXTENT_SNAPSHOT", con, htinput, htWhereClause);

	    return rowcnt;
	}

    /**
     * Deletes the row that this object represents from the database
     * The object needs to have all the primary keys set.
     */
    @Override
	public int delete(DBConnection con) throws SQLException {
		htWhereClause.clear();
		
		if (m_PhysicalVolumeId == Integer.MIN_VALUE) throw new SQLException("ERROR: key PHYSICAL_VOLUME_ID not found");
		htWhereClause.put(getColumnInfo("PHYSICAL_VOLUME_ID"),  String.valueOf(m_PhysicalVolumeId)); 
		
		if (m_StorageExtentId == Integer.MIN_VALUE) throw new SQLException("ERROR: key STORAGE_EXTENT_ID not found");
		htWhereClause.put(getColumnInfo("STORAGE_EXTENT_ID"),  String.valueOf(m_StorageExtentId)); 
		
		if (m_SnapshotId == Integer.MIN_VALUE) throw new SQLException("ERROR: key SNAPSHOT_ID not found");
		htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),  String.valueOf(m_SnapshotId)); 
		
		if (htWhereClause.size() == 0) {
		    throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return DBQueryAssistant.performDelete("T_RES_PHYSICALVOLUME2EXTENT_SNAPSHOT",con,htWhereClause);
    }

    // deletes the row identified by the primary keys contained in htinput
    @Override
    public int delete(DBConnection con, Hashtable htinput) throws SQLException {
		if (con == null || htinput == null) {
			throw new SQLException("ERROR invalid input");
		}

		int rowcnt = -1;
		htWhereClause.clear();
		
		if (htinput.get(getColumnInfo("PHYSICAL_VOLUME_ID")) == null)
			throw new SQLException(" ERROR: key PHYSICAL_VOLUME_ID not found");
		htWhereClause.put(getColumnInfo("PHYSICAL_VOLUME_ID"), htinput.get(getColumnInfo("PHYSICAL_VOLUME_ID")));
		
		if (htinput.get(getColumnInfo("STORAGE_EXTENT_ID")) == null)
			throw new SQLException(" ERROR: key STORAGE_EXTENT_ID not found");
		htWhereClause.put(getColumnInfo("STORAGE_EXTENT_ID"), htinput.get(getColumnInfo("STORAGE_EXTENT_ID")));
		
		if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null)
			throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
		htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
		
		if (htWhereClause.size() == 0) {
		    throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		rowcnt = DBQueryAssistant.performDelete("T_RES_PHYSICALVOLUME2EXTENT_SNAPSHOT", con, htWhereClause);

		return rowcnt;
	}

    /**
     *	Attempt to retrieve this object from the database
     *	The object needs to have all the primary keys set.
     */
    @Override
	public boolean retrieve(DBConnection con) throws SQLException {
		DBResultSet DBrs=null;
		boolean res=false;
		htWhereClause.clear();
		
		if (m_PhysicalVolumeId == Integer.MIN_VALUE) throw new SQLException("ERROR: key PHYSICAL_VOLUME_ID not found");
		htWhereClause.put(getColumnInfo("PHYSICAL_VOLUME_ID"),  String.valueOf(m_PhysicalVolumeId)); 
		
		if (m_StorageExtentId == Integer.MIN_VALUE) throw new SQLException("ERROR: key STORAGE_EXTENT_ID not found");
		htWhereClause.put(getColumnInfo("STORAGE_EXTENT_ID"),  String.valueOf(m_StorageExtentId)); 
		
		if (m_SnapshotId == Integer.MIN_VALUE) throw new SQLException("ERROR: key SNAPSHOT_ID not found");
		htWhereClause.put(getColumnInfo("SNAPSHOT_ID"),  String.valueOf(m_SnapshotId)); 
		
		if (htWhereClause.size() == 0) {
		    throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		try {
		    DBrs = DBQueryAssistant.performRetrieve("T_RES_PHYSICALVOLUME2EXTENT_SNAPSHOT",con,htWhereClause,null);
		    // Only the first matching row is read. With all three keys in the where clause, at
		    // most one row should match.
		    if (DBrs.next()) {
				setFields(con,DBrs);
				res=true;
		    }
		}
		finally {
	    	//close the statement now that we have processed 
	    	//the resultset.
	    	if (DBrs != null) DBrs.getStatement().close();
		}
		// When no row matches, this object's fields are left unchanged and false is returned.
		return res;
    }

    // retrieves the row identified by the primary keys contained in rowDesc, or null if none
    public static Physicalvolume2extentSnapshot retrieve(DBConnection con,
			Hashtable rowDesc) throws SQLException {
		if (con == null || rowDesc == null) {
			throw new SQLException("ERROR invalid input");
		}

		Physicalvolume2extentSnapshot el = null;
		// A local map is used because this method is static and has no instance htWhereClause.
		Hashtable htWhereClause = new Hashtable();

		if (rowDesc.get(getColumnInfo("PHYSICAL_VOLUME_ID")) == null)
			throw new SQLException(" ERROR: key PHYSICAL_VOLUME_ID not found");
		htWhereClause.put(getColumnInfo("PHYSICAL_VOLUME_ID"), rowDesc.get(getColumnInfo("PHYSICAL_VOLUME_ID")));
		
		if (rowDesc.get(getColumnInfo("STORAGE_EXTENT_ID")) == null)
			throw new SQLException(" ERROR: key STORAGE_EXTENT_ID not found");
		htWhereClause.put(getColumnInfo("STORAGE_EXTENT_ID"), rowDesc.get(getColumnInfo("STORAGE_EXTENT_ID")));
		
		if (rowDesc.get(getColumnInfo("SNAPSHOT_ID")) == null)
			throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
		htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), rowDesc.get(getColumnInfo("SNAPSHOT_ID")));
		
		if (htWhereClause.size() == 0) {
		    throw new SQLException("Method does not work as no primary keys are specified for this table");
		}

		DBResultSet DBrs = null;
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_RES_PHYSICALVOLUME2EXTENT_SNAPSHOT", con,
					htWhereClause, null);
			if (DBrs.next()) {
				el = new Physicalvolume2extentSnapshot();
				el.setFields(con, DBrs);
			}
		} finally {
			//close the statement now that we have processed 
	    	//the resultset.
			if (DBrs != null) DBrs.getStatement().close();
		}
		// A missing row gives null, not an exception.
		return el;
	}

    // updates all rows matching whereClause with the values in rowDesc
    public static int update(DBConnection con, Hashtable rowDesc,
			Hashtable whereClause) throws SQLException {
		if (con == null || rowDesc == null || whereClause == null) {
			throw new SQLException("ERROR invalid input");
		}

		int rowcnt = -1;

		rowcnt = DBQueryAssistant.performUpdate("T_RES_PHYSICALVOLUME2EXTENT_SNAPSHOT", con, rowDesc,
				whereClause);

		return rowcnt;
	}

    // deletes all rows matching whereClause
    public static int deletes(DBConnection con, Hashtable whereClause)
    		throws SQLException {
		if (con == null || whereClause == null) {
			throw new SQLException("ERROR invalid input");
		}

		int rowcnt = -1;

		rowcnt = DBQueryAssistant.performDelete("T_RES_PHYSICALVOLUME2EXTENT_SNAPSHOT", con, whereClause);

		return rowcnt;
	}

	/**
	 * Fill in this classes property fields from a database result set
	 * @param con
	 * @param DBrs
	 * @throws SQLException
	 */
    @Override
	protected void setFields(DBConnection con,DBResultSet DBrs) throws SQLException {
		
		// Setters are used here so that any logic the parent table class puts in them also runs.
		// SNAPSHOT_TO_ID read as a SQL NULL comes back from getInt as 0, not as the unset marker.
		setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
		setSnapshotToId(DBrs.getInt("SNAPSHOT_TO_ID"));
		setPhysicalVolumeId(DBrs.getInt("PHYSICAL_VOLUME_ID"));
		setStorageExtentId(DBrs.getInt("STORAGE_EXTENT_ID"));
		setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
    }
}

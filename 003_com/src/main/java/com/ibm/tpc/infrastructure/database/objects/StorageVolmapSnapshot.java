/*
 * Maps rows of T_RES_STORAGE_VOLMAP_SNAPSHOT to objects keyed by three columns: SNAPSHOT_ID, SVID
 * and MASKING_INFO_ID. SNAPSHOT_TO_ID is the only other column written. Instance methods read the
 * key fields, reject any that equals Integer.MIN_VALUE as unset, and fill the inherited
 * htColsAndValues and htWhereClause maps before handing them to DBQueryAssistant. The Hashtable
 * overloads instead check that the caller's map holds all three keys. setFields copies a result
 * row into the fields and is shared by the retrieve methods and the nested cursor, which walks a
 * query row by row. The inherited maps are cleared at the start of each call, so two overlapping
 * calls on one instance would overwrite each other's maps.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResStorageVolmapSnapshotTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Every map key below is the result of getColumnInfo for a column name, so a caller building its
 * own Hashtable must key it the same way or the presence checks throw.
 */
public class StorageVolmapSnapshot extends TResStorageVolmapSnapshotTable {

	/**
	 * Class DBCursor handles the relationship between JDBC ResultSet
	 * and Java Objects.
	 */
	public static class StorageVolmapSnapshotCursor extends DBCursor {

		/**
		 * One object reused by getAttributes and overwritten for each row read.
		 */
		private StorageVolmapSnapshot element;
		/**
		 * Kept because setFields takes the connection along with the row.
		 */
		private DBConnection con;

		public StorageVolmapSnapshotCursor(DBConnection con, Hashtable htWhereClause, Vector columns )
			throws SQLException {
			super("T_RES_STORAGE_VOLMAP_SNAPSHOT", con, htWhereClause, columns);
			element = new StorageVolmapSnapshot();
			this.con = con;
		}

		/**
		 * Set the fields in object
		 *
		 * @return instance of StorageVolmapSnapshot with updated fields    
		 */

		public StorageVolmapSnapshot getObject() throws SQLException {

			// Builds a fresh object on each call, so results can be collected across rows; returns
			// null while the inherited result set reference is null.
			StorageVolmapSnapshot el = null;
			if (DBrs != null) {
					el = new StorageVolmapSnapshot();
					el.setFields(con, DBrs);
			}
			return el;
		}

		/**
		 * Unlike getObject, returns the same element every time with its fields overwritten, so a
		 * caller holding the previous result sees it change after the next call.
		 */
		public StorageVolmapSnapshot getAttributes() throws SQLException {

			if (DBrs != null) {
				element.setFields(con, DBrs);
				return element;
			}
			return null;
		}
	}

	/**
	 * Factory for the cursor; the connection, WHERE map and column list go straight to the
	 * DBCursor constructor.
	 */
	public static StorageVolmapSnapshotCursor getCursor(  DBConnection con, Hashtable htWhereClause, Vector columns ) throws SQLException
	{
		return new StorageVolmapSnapshotCursor( con, htWhereClause, columns);
	}

    public StorageVolmapSnapshot() {
            clear();
    }

    /**
     * SnapshotToId may be given as Integer.MIN_VALUE to leave SNAPSHOT_TO_ID out of later inserts
     * and updates.
     */
    public StorageVolmapSnapshot(int SnapshotId, int SnapshotToId, int Svid, int MaskingInfoId) {
            clear();
            m_SnapshotId = SnapshotId;
            m_SnapshotToId = SnapshotToId;
            m_Svid = Svid;
            m_MaskingInfoId=MaskingInfoId;
	}

	/**
	 * Adds SNAPSHOT_TO_ID only when it is not Integer.MIN_VALUE, so an unset value is omitted from
	 * the column map rather than written as a number.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues) {
                if (m_SnapshotToId!=Integer.MIN_VALUE)
                    htColsAndValues.put(getColumnInfo("SNAPSHOT_TO_ID"), String.valueOf(m_SnapshotToId));
	}

	/**
	 * Each key must be set or a SQLException is thrown before any SQL runs. For example, fields 5,
	 * MIN_VALUE, 7 and 9 (snapshot, snapshot-to, svid, masking) give SNAPSHOT_ID="5", SVID="7" and
	 * MASKING_INFO_ID="9", with no SNAPSHOT_TO_ID entry.
	 */
	public boolean insert(DBConnection con) throws  SQLException {
            
            htColsAndValues.clear();

            if (m_SnapshotId == Integer.MIN_VALUE) {
                throw new SQLException("ERROR: key SNAPSHOT_ID not found");
            }
            htColsAndValues.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
            if (m_Svid == Integer.MIN_VALUE) {
                throw new SQLException("ERROR: key SVID not found");
            }
            htColsAndValues.put(getColumnInfo("SVID"), String.valueOf(m_Svid));
            if (m_MaskingInfoId == Integer.MIN_VALUE) {
                throw new SQLException("ERROR: key MASKING_INFO_ID not found");
            }
            htColsAndValues.put(getColumnInfo("MASKING_INFO_ID"), String.valueOf(m_MaskingInfoId));
            setNonKeyValues(htColsAndValues);
            return DBQueryAssistant.performInsert("T_RES_STORAGE_VOLMAP_SNAPSHOT", con,htColsAndValues);
        }


	/**
	 * Uses the caller's map as the whole row once it holds all three key columns; other entries
	 * pass through unchecked, and a null connection or map raises "invalid input".
	 */
	public boolean insert(DBConnection con,Hashtable htinput) throws SQLException
        {
            if (con != null && htinput != null) {
                if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null) {
                    throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
                } 
                if (htinput.get(getColumnInfo("SVID")) == null) {
                    throw new SQLException(" ERROR: key SVID not found");
                } 
                if (htinput.get(getColumnInfo("MASKING_INFO_ID")) == null) {
                    throw new SQLException(" ERROR: key MASKING_INFO_ID not found");
                } 
                return DBQueryAssistant.performInsert(
                    "T_RES_STORAGE_VOLMAP_SNAPSHOT", con, htinput);
            }
            throw new SQLException("ERROR invalid input");
        }

	/**
	 * Keys go to the WHERE map and only SNAPSHOT_TO_ID to the SET map, so while SNAPSHOT_TO_ID is
	 * unset the SET map is empty; the row count comes from performUpdate.
	 */
	public int update(DBConnection con) throws SQLException 
        {
		htColsAndValues.clear();
		htWhereClause.clear();

            if (m_SnapshotId == Integer.MIN_VALUE) {

                throw new SQLException("ERROR: key SNAPSHOT_ID not found");
            }
            htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
            if (m_Svid == Integer.MIN_VALUE) {
                throw new SQLException("ERROR: key SVID not found");
            }
            htWhereClause.put(getColumnInfo("SVID"), String.valueOf(m_Svid));
            if (m_MaskingInfoId == Integer.MIN_VALUE) {
                throw new SQLException("ERROR: key MASKING_INFO_ID not found");
            }
            htWhereClause.put(getColumnInfo("MASKING_INFO_ID"), String.valueOf(m_MaskingInfoId));
            setNonKeyValues(htColsAndValues);
            if (htWhereClause.size() == 0) {
                throw new SQLException("Method does not work as no primary keys are specified for this table");
            }
            return DBQueryAssistant.performUpdate("T_RES_STORAGE_VOLMAP_SNAPSHOT", con, htColsAndValues, htWhereClause);
        }


	/**
	 * The caller's map serves as the SET values, key columns included, while the three keys are
	 * copied from it into the WHERE map; the instance fields play no part.
	 */
	public int update(DBConnection con,Hashtable htinput) throws SQLException 
        {
		if (con != null && htinput != null) {
                    htWhereClause.clear();

                    if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null) 
                    {
                        throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
                    }
                    htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
                    if (htinput.get(getColumnInfo("SVID")) == null) 
                    {
                        throw new SQLException(" ERROR: key SVID not found");
                    }
                    htWhereClause.put(getColumnInfo("SVID"), htinput.get(getColumnInfo("SVID")));
                    if (htinput.get(getColumnInfo("MASKING_INFO_ID")) == null) 
                    {
                        throw new SQLException(" ERROR: key MASKING_INFO_ID not found");
                    }    
                    htWhereClause.put(getColumnInfo("MASKING_INFO_ID"), htinput.get(getColumnInfo("MASKING_INFO_ID")));
                    if (htWhereClause.size() == 0) {
                        throw new SQLException("Method does not work as no primary keys are specified for this table");
                    }
                    return DBQueryAssistant.performUpdate("T_RES_STORAGE_VOLMAP_SNAPSHOT", 
                            con, htinput, htWhereClause);
			}
			throw new SQLException("ERROR invalid input");
        }


	/**
	 * Deletes by the three key fields held in this object and returns the count from
	 * performDelete.
	 */
	public int delete(DBConnection con) throws SQLException 
        {
            htWhereClause.clear();

            if (m_SnapshotId == Integer.MIN_VALUE) {
                throw new SQLException("ERROR: key SNAPSHOT_ID not found");
            } 	
            htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
            if (m_Svid == Integer.MIN_VALUE) {
                throw new SQLException("ERROR: key SVID not found");
            } 	
            htWhereClause.put(getColumnInfo("SVID"), String.valueOf(m_Svid));
            if (m_MaskingInfoId == Integer.MIN_VALUE) {
                throw new SQLException("ERROR: key MASKING_INFO_ID not found");
            } 	
            htWhereClause.put(getColumnInfo("MASKING_INFO_ID"), String.valueOf(m_MaskingInfoId));
            if (htWhereClause.size() == 0) {
                throw new SQLException("Method does not work as no primary keys are specified for this table");
            }
            return DBQueryAssistant.performDelete("T_RES_STORAGE_VOLMAP_SNAPSHOT", con, htWhereClause);
        }

	/**
	 * Like delete(con), but takes the key values from the caller's map; any non-key entries in it
	 * are ignored.
	 */
	public int delete(DBConnection con, Hashtable htinput) throws SQLException 
        {
		if (con != null && htinput != null) {
                    htWhereClause.clear();

                    if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null) 
                    {
                        throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
                    } 	
                    htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
                    if (htinput.get(getColumnInfo("SVID")) == null) 
                    {
                        throw new SQLException(" ERROR: key SVID not found");
                    } 	
                    htWhereClause.put(getColumnInfo("SVID"), htinput.get(getColumnInfo("SVID")));
                    if (htinput.get(getColumnInfo("MASKING_INFO_ID")) == null) 
                    {
                        throw new SQLException(" ERROR: key MASKING_INFO_ID not found");
                    } 	
                    htWhereClause.put(getColumnInfo("MASKING_INFO_ID"), htinput.get(getColumnInfo("MASKING_INFO_ID")));
                    if (htWhereClause.size() == 0) 
                    {
                        throw new SQLException("Method does not work as no primary keys are specified for this table");
                    }
                    return DBQueryAssistant.performDelete("T_RES_STORAGE_VOLMAP_SNAPSHOT", con, htWhereClause);
                }
                throw new SQLException("ERROR invalid input");
        }


	/**
	 * Fills this object from the first matching row and returns true, or returns false with the
	 * fields untouched when nothing matches.
	 */
	public boolean retrieve(DBConnection con) throws SQLException 
        {
		htWhereClause.clear();

                if (m_SnapshotId == Integer.MIN_VALUE) {
                    throw new SQLException("ERROR: key SNAPSHOT_ID not found");
                }
                htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));
                if (m_Svid == Integer.MIN_VALUE) {
                    throw new SQLException("ERROR: key SVID not found");
                } 	
                htWhereClause.put(getColumnInfo("SVID"), String.valueOf(m_Svid));
                if (m_MaskingInfoId == Integer.MIN_VALUE) {
                    throw new SQLException("ERROR: key MASKING_INFO_ID not found");
                } 	
                htWhereClause.put(getColumnInfo("MASKING_INFO_ID"), String.valueOf(m_MaskingInfoId));
                if (htWhereClause.size() == 0) {
                    throw new SQLException("Method does not work as no primary keys are specified for this table");
                }
                DBResultSet DBrs = null;
                boolean res = false;
                // The finally block closes the statement behind the result set even if next or
                // setFields throws; if performRetrieve itself throws, DBrs is still null and
                // nothing is closed.
                try {
                    DBrs = DBQueryAssistant.performRetrieve("T_RES_STORAGE_VOLMAP_SNAPSHOT", con,htWhereClause, null);
                    if (DBrs.next()) {
                            setFields(con, DBrs);
                            res = true;
                    }
                } finally {
                    if (DBrs != null) {
                            DBrs.getStatement().close();
                    }
                }
		return res;
        }

	/**
	 * Static lookup that builds a local WHERE map instead of using the inherited one, so it needs
	 * no instance; returns a new object for the first matching row, or null when none matches.
	 */
	public static StorageVolmapSnapshot retrieve(DBConnection con,Hashtable htinput) throws SQLException
        {
            if (con != null && htinput != null) {
                Hashtable htWhereClause = new Hashtable();
		StorageVolmapSnapshot el = null;
                if (htinput.get(getColumnInfo("SNAPSHOT_ID")) == null) {
                    throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
                } 	
                htWhereClause.put(getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));
                if (htinput.get(getColumnInfo("SVID")) == null) {
                    throw new SQLException(" ERROR: key SVID not found");
                } 	
                htWhereClause.put(getColumnInfo("SVID"), htinput.get(getColumnInfo("SVID")));
                if (htinput.get(getColumnInfo("MASKING_INFO_ID")) == null) {
                    throw new SQLException(" ERROR: key MASKING_INFO_ID not found");
                } 	
                htWhereClause.put(getColumnInfo("MASKING_INFO_ID"), htinput.get(getColumnInfo("MASKING_INFO_ID")));
                if (htWhereClause.size() == 0) {
                    throw new SQLException("Method does not work as no primary keys are specified for this table");
                }
                DBResultSet DBrs = null;
                try {
                    DBrs = DBQueryAssistant.performRetrieve("T_RES_STORAGE_VOLMAP_SNAPSHOT", con,htWhereClause, null);
                    if( DBrs.next() ) {
                            el = new StorageVolmapSnapshot();
                            el.setFields( con, DBrs );
                    }
                } finally {
                    if (DBrs != null) {
                            DBrs.getStatement().close();
                    }
                }
		return el;
            }
		throw new SQLException("ERROR invalid input");
        }

	/**
	 * Passes both caller maps straight through without checking for key columns, so it affects
	 * whatever rows htWhereClause matches.
	 */
	public static int update(DBConnection con,Hashtable htinput, Hashtable htWhereClause) 
							throws SQLException 
							{
	if (con != null && htinput != null && htWhereClause !=null) 
		{
		return DBQueryAssistant.performUpdate("T_RES_STORAGE_VOLMAP_SNAPSHOT", con,htinput, htWhereClause);
		}
	throw new SQLException("ERROR invalid input");
   }

	/**
	 * Bulk delete by the caller's WHERE map, also with no key check; only null arguments are
	 * rejected.
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException 
											{
	if (con != null && htWhereClause!=null) 
		{
		return DBQueryAssistant.performDelete("T_RES_STORAGE_VOLMAP_SNAPSHOT", con, htWhereClause);
		}
	throw new SQLException("ERROR invalid input");
	}


	/**
	 * Reads all four columns by name through the setters; both retrieve methods and both cursor
	 * getters depend on it.
	 */
	protected void setFields( DBConnection con, DBResultSet DBrs ) throws SQLException 
        {
            
            setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
            setSnapshotToId(DBrs.getInt("SNAPSHOT_TO_ID"));
            setSvid(DBrs.getInt("SVID"));
            setMaskingInfoId(DBrs.getInt("MASKING_INFO_ID"));
	}
}

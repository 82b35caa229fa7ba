/*
 * Maps rows of T_RES_STORAGE_VOLUME_ATTRIBUTE_SNAPSHOT to objects keyed by SVID alone. The other
 * columns are detectability, operational status, capacity, element name and pool id. A numeric
 * field is left out of writes while it holds its type's minimum value, and the name while it is
 * null or the DBConstants invalid-string constant. Instance insert, update, delete and retrieve
 * build their maps from the fields in inherited, reused Hashtables, while the Hashtable overloads
 * check only that SVID is present in the caller's map. setFields fills an object from a row for
 * the retrieve methods and the nested cursor.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResStorageVolumeAttributeSnapshotTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Map keys throughout are what getColumnInfo returns for a column name, so caller-built maps must
 * use the same keys.
 */
public class StorageVolumeAttributeSnapshot extends TResStorageVolumeAttributeSnapshotTable {

	/**
	 * Class DBCursor handles the relationship between JDBC ResultSet
	 * and Java Objects.
	 */
	public static class StorageVolumeAttributeSnapshotCursor extends DBCursor {

		/**
		 * Reused by getAttributes, so its fields are overwritten on each call.
		 */
		private StorageVolumeAttributeSnapshot element;
		private DBConnection con;

		public StorageVolumeAttributeSnapshotCursor(DBConnection con, Hashtable htWhereClause, Vector columns )
			throws SQLException {
			super("T_RES_STORAGE_VOLUME_ATTRIBUTE_SNAPSHOT", con, htWhereClause, columns);
			element = new StorageVolumeAttributeSnapshot();
			this.con = con;
		}

		/**
		 * Set the fields in object
		 *
		 * @return instance of StorageVolumeAttributeSnapshot with updated fields    
		 */

		public StorageVolumeAttributeSnapshot getObject() throws SQLException {

			// Returns a new object per call, or null while the inherited result set reference is
			// null.
			StorageVolumeAttributeSnapshot el = null;
			if (DBrs != null) {
					el = new StorageVolumeAttributeSnapshot();
					el.setFields(con, DBrs);
			}
			return el;
		}

		public StorageVolumeAttributeSnapshot getAttributes() throws SQLException {

			// Returns the one shared element, so a previously returned reference changes along
			// with it.
			if (DBrs != null) {
				element.setFields(con, DBrs);
				return element;
			}
			return null;
		}
	}

	public static StorageVolumeAttributeSnapshotCursor getCursor(  DBConnection con, Hashtable htWhereClause, Vector columns ) throws SQLException
	{
		// Factory that hands the connection, WHERE map and columns to the DBCursor constructor.
		return new StorageVolumeAttributeSnapshotCursor( con, htWhereClause, columns);
	}

    public StorageVolumeAttributeSnapshot() {
            clear();
    }

    /**
     * Passing a type's minimum value, or null for ElementName, marks that column as unset for
     * later writes.
     */
    public StorageVolumeAttributeSnapshot(int Svid, short Detectable, int OperationalStatus, long Capacity, String ElementName, int PoolId) {
            clear();
            m_Svid = Svid;
            m_Detectable = Detectable;
            m_OperationalStatus = OperationalStatus;
            m_Capacity = Capacity;
            m_ElementName=ElementName;
            m_PoolId=PoolId;
	}

	/**
	 * Example: with Detectable -32768 and Capacity Long.MIN_VALUE and the rest set, only
	 * OPERATIONAL_STATUS, ELEMENT_NAME and POOL_ID are added; numbers go in as decimal strings and
	 * the name as given.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues) {
                if (m_Detectable!=-32768)
                    htColsAndValues.put(getColumnInfo("DETECTABLE"), String.valueOf(m_Detectable));
                if (m_OperationalStatus!=Integer.MIN_VALUE)
                    htColsAndValues.put(getColumnInfo("OPERATIONAL_STATUS"), String.valueOf(m_OperationalStatus));
                if (m_Capacity!=Long.MIN_VALUE)
                    htColsAndValues.put(getColumnInfo("CAPACITY"), String.valueOf(m_Capacity));
                // Compared by reference, so only null or that same constant counts as unset; an equal
                // string built elsewhere is still written.
                if (m_ElementName != null && m_ElementName!= DBConstants.INVALID_STRING_VALUE)
                    htColsAndValues.put(getColumnInfo("ELEMENT_NAME"), m_ElementName);
                if (m_PoolId!=Integer.MIN_VALUE)
                    htColsAndValues.put(getColumnInfo("POOL_ID"), String.valueOf(m_PoolId));
	}

	/**
	 * SVID is required; every other column comes from setNonKeyValues, so unset ones are missing
	 * from the INSERT.
	 */
	public boolean insert(DBConnection con) throws  SQLException {
            
            htColsAndValues.clear();

            if (m_Svid == Integer.MIN_VALUE) {
                throw new SQLException("ERROR: key SVID not found");
            }
            htColsAndValues.put(getColumnInfo("SVID"), String.valueOf(m_Svid));
            setNonKeyValues(htColsAndValues);
            return DBQueryAssistant.performInsert("T_RES_STORAGE_VOLUME_ATTRIBUTE_SNAPSHOT", con,htColsAndValues);
        }


	/**
	 * Only the SVID entry is checked; the caller's map is inserted exactly as given.
	 */
	public boolean insert(DBConnection con,Hashtable htinput) throws SQLException
        {
            if (con != null && htinput != null) {
                if (htinput.get(getColumnInfo("SVID")) == null) {
                    throw new SQLException(" ERROR: key SVID not found");
                } 	
                return DBQueryAssistant.performInsert(
                    "T_RES_STORAGE_VOLUME_ATTRIBUTE_SNAPSHOT", con, htinput);
            }
            throw new SQLException("ERROR invalid input");
        }

	/**
	 * The WHERE map is SVID only, and the SET map holds whichever non-key fields are set, possibly
	 * none.
	 */
	public int update(DBConnection con) throws SQLException 
        {
		htColsAndValues.clear();
		htWhereClause.clear();

            if (m_Svid == Integer.MIN_VALUE) {
                throw new SQLException("ERROR: key SVID not found");
            } 		
            htWhereClause.put(getColumnInfo("SVID"), String.valueOf(m_Svid));
            setNonKeyValues(htColsAndValues);
            if (htWhereClause.size() == 0) {
                throw new SQLException("Method does not work as no primary keys are specified for this table");
            }
            return DBQueryAssistant.performUpdate("T_RES_STORAGE_VOLUME_ATTRIBUTE_SNAPSHOT", con, htColsAndValues, htWhereClause);
        }


	/**
	 * The caller's map is the SET list, SVID included, and its SVID value alone forms the WHERE
	 * map.
	 */
	public int update(DBConnection con,Hashtable htinput) throws SQLException 
        {
		if (con != null && htinput != null) {
                    htWhereClause.clear();

                    if (htinput.get(getColumnInfo("SVID")) == null) 
                    {
                        throw new SQLException(" ERROR: key SVID not found");
                    } 	
                    htWhereClause.put(getColumnInfo("SVID"), htinput.get(getColumnInfo("SVID")));
                    if (htWhereClause.size() == 0) 
                    {
                        throw new SQLException("Method does not work as no primary keys are specified for this table");
                    }
                    return DBQueryAssistant.performUpdate("T_RES_STORAGE_VOLUME_ATTRIBUTE_SNAPSHOT", 
                            con, htinput, htWhereClause);
			}
			throw new SQLException("ERROR invalid input");
        }


	/**
	 * Deletes the row whose SVID matches this object's field and returns the count from
	 * performDelete.
	 */
	public int delete(DBConnection con) throws SQLException 
        {
            htWhereClause.clear();

            if (m_Svid == Integer.MIN_VALUE) {
                throw new SQLException("ERROR: key SVID not found");
            } 	
            htWhereClause.put(getColumnInfo("SVID"), String.valueOf(m_Svid));
            if (htWhereClause.size() == 0) {
                throw new SQLException("Method does not work as no primary keys are specified for this table");
            }
            return DBQueryAssistant.performDelete("T_RES_STORAGE_VOLUME_ATTRIBUTE_SNAPSHOT", con, htWhereClause);
        }

	/**
	 * Takes SVID from the caller's map; any other entries are ignored.
	 */
	public int delete(DBConnection con, Hashtable htinput) throws SQLException 
        {
		if (con != null && htinput != null) {
                    htWhereClause.clear();

                    if (htinput.get(getColumnInfo("SVID")) == null) 
                    {
                        throw new SQLException(" ERROR: key SVID not found");
                    } 	
                    htWhereClause.put(getColumnInfo("SVID"), htinput.get(getColumnInfo("SVID")));
                    if (htWhereClause.size() == 0) 
                    {
                        throw new SQLException("Method does not work as no primary keys are specified for this table");
                    }
                    return DBQueryAssistant.performDelete("T_RES_STORAGE_VOLUME_ATTRIBUTE_SNAPSHOT", con, htWhereClause);
                }
                throw new SQLException("ERROR invalid input");
        }


	/**
	 * Returns true and overwrites every field from the first row whose SVID matches, or false
	 * leaving the fields unchanged.
	 */
	public boolean retrieve(DBConnection con) throws SQLException 
        {
		htWhereClause.clear();

                if (m_Svid == Integer.MIN_VALUE) {
                    throw new SQLException("ERROR: key SVID not found");
                } 	
                htWhereClause.put(getColumnInfo("SVID"), String.valueOf(m_Svid));
                if (htWhereClause.size() == 0) {
                    throw new SQLException("Method does not work as no primary keys are specified for this table");
                }
                DBResultSet DBrs = null;
                boolean res = false;
                // The statement is closed in finally so a failure in next or setFields does not
                // leave it open.
                try {
                    DBrs = DBQueryAssistant.performRetrieve("T_RES_STORAGE_VOLUME_ATTRIBUTE_SNAPSHOT", con,htWhereClause, null);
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
	 * Static form that uses a local WHERE map and returns a new object, or null when no row has
	 * that SVID.
	 */
	public static StorageVolumeAttributeSnapshot retrieve(DBConnection con,Hashtable htinput) throws SQLException
        {
            if (con != null && htinput != null) {
                Hashtable htWhereClause = new Hashtable();
		StorageVolumeAttributeSnapshot el = null;
                if (htinput.get(getColumnInfo("SVID")) == null) {
                    throw new SQLException(" ERROR: key SVID not found");
                } 	
                htWhereClause.put(getColumnInfo("SVID"), htinput.get(getColumnInfo("SVID")));
                if (htWhereClause.size() == 0) {
                    throw new SQLException("Method does not work as no primary keys are specified for this table");
                }
                DBResultSet DBrs = null;
                try {
                    DBrs = DBQueryAssistant.performRetrieve("T_RES_STORAGE_VOLUME_ATTRIBUTE_SNAPSHOT", con,htWhereClause, null);
                    if( DBrs.next() ) {
                            el = new StorageVolumeAttributeSnapshot();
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
	 * No key check: updates every row the caller's WHERE map matches.
	 */
	public static int update(DBConnection con,Hashtable htinput, Hashtable htWhereClause) 
							throws SQLException 
							{
	if (con != null && htinput != null && htWhereClause !=null) 
		{
		return DBQueryAssistant.performUpdate("T_RES_STORAGE_VOLUME_ATTRIBUTE_SNAPSHOT", con,htinput, htWhereClause);
		}
	throw new SQLException("ERROR invalid input");
   }

	/**
	 * Deletes every row the caller's WHERE map matches; only null arguments are rejected.
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException 
											{
	if (con != null && htWhereClause!=null) 
		{
		return DBQueryAssistant.performDelete("T_RES_STORAGE_VOLUME_ATTRIBUTE_SNAPSHOT", con, htWhereClause);
		}
	throw new SQLException("ERROR invalid input");
	}


	/**
	 * SQL NULLs come back as 0 or null from these getters, not as the unset markers, so a
	 * retrieved object then writes the numeric ones as real values.
	 */
	protected void setFields( DBConnection con, DBResultSet DBrs ) throws SQLException 
        {
            
            // Reads each column with the getter that matches the field's type, getShort for
            // DETECTABLE and getLong for CAPACITY.
            setSvid(DBrs.getInt("SVID"));
            setDetectable(DBrs.getShort("DETECTABLE"));
            setOperationalStatus(DBrs.getInt("OPERATIONAL_STATUS"));
            setCapacity(DBrs.getLong("CAPACITY"));
            setElementName(DBrs.getString("ELEMENT_NAME"));
            setPoolId(DBrs.getInt("POOL_ID"));
            
	}
}

/*
 * Maps rows of table T_RES_VOLUME2EXTENT, keyed by volume id and storage extent id, to objects and
 * back. Instance methods read the key fields, treat Integer.MIN_VALUE as an unset key, fill the
 * inherited htColsAndValues and htWhereClause tables and pass them to DBQueryAssistant. The
 * Hashtable overloads take column-to-value maps from the caller instead. Reads from retrieve and
 * from the cursor both copy a result row into an object through setFields.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResVolume2extentTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

public class Volume2extent extends TResVolume2extentTable
{
   /**
    * Walks a query result over T_RES_VOLUME2EXTENT, filtered by the given where-clause table and
    * column list, and turns the current row into a Volume2extent.
    */
   public static class Volume2extentCursor extends DBCursor {

		/**
		 * Single object reused by getAttributes, so every call on that method overwrites the same
		 * instance.
		 */
		private Volume2extent element = new Volume2extent();
		private DBConnection con;

		public Volume2extentCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
			super("T_RES_VOLUME2EXTENT", con, htWhereClause, columns);
			this.con = con;
		}

		/**
		 * Builds a fresh object for the current row, so callers may keep it after the cursor moves
		 * on. Returns null when the inherited DBrs is null.
		 */
		public Volume2extent getObject() throws SQLException {
			Volume2extent el = null;
			if (DBrs != null) {
				el = new Volume2extent();
				el.setFields(con, DBrs);
			}
			return el;
		}

		/**
		 * Gets the attributes for a certain iterator object 
		 * 
		 * @return object
		 * @throws SQLException
		 */
		public Volume2extent getAttributes() throws SQLException {
			// The returned reference is the shared element, so a caller that holds it sees its
			// fields change on the next call.
			if (DBrs != null) {	
				element.setFields(con, DBrs);
				return element;
			} else {
				return null;
			}
		}
	}
   
   public static Volume2extentCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
{
    return new Volume2extentCursor(con, htWhereClause, columns);
}
   
   
   /**
    * Starts from the state set by clear(), in which the key and value fields hold the values the
    * other methods treat as unset.
    */
   public Volume2extent() {
	   clear();
   }
   
   /**
    * Sets all four fields after clear(), so passing Integer.MIN_VALUE or Long.MIN_VALUE here still
    * counts as unset to the insert, update and delete methods.
    */
   public Volume2extent(int VolumeId, int StorageExtentId, long TotalNumExtents, Timestamp UpdateTimestamp ) {
	   clear();
   
	   m_VolumeId =VolumeId;
	   m_StorageExtentId =StorageExtentId;
	   m_TotalNumExtents =TotalNumExtents;
	   m_UpdateTimestamp =UpdateTimestamp;
   
   }

   /**
    * Adds only the non-key columns that hold a real value, so an update leaves unset columns
    * untouched. For example, with m_TotalNumExtents = 5 the entry "5" is added; with
    * Long.MIN_VALUE the column is left out.
    */
   private void setNonKeyValues(Hashtable htColsAndValues) 
   { 

	   if (m_TotalNumExtents != Long.MIN_VALUE ) htColsAndValues.put(getColumnInfo("TOTAL_NUM_EXTENTS"), String.valueOf(m_TotalNumExtents));
	   if (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE ) htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);

   }
   
   @Override
   public boolean insert( DBConnection con ) throws SQLException
   {
      // htColsAndValues is shared by this object's calls, so it is emptied first; otherwise
      // columns from an earlier call would end up in this insert.
      htColsAndValues.clear();

      // Both key columns must be set before anything is sent, because the row cannot be inserted
      // without its full key.
      if (m_VolumeId == Integer.MIN_VALUE ) throw new SQLException("ERROR: key VOLUME_ID not found");
      htColsAndValues.put(getColumnInfo("VOLUME_ID"), String.valueOf(m_VolumeId));
      if (m_StorageExtentId == Integer.MIN_VALUE ) throw new SQLException("ERROR: key STORAGE_EXTENT_ID not found");
      htColsAndValues.put(getColumnInfo("STORAGE_EXTENT_ID"), String.valueOf(m_StorageExtentId));
      setNonKeyValues(htColsAndValues);
     
      return DBQueryAssistant.performInsert("T_RES_VOLUME2EXTENT", con, htColsAndValues);
   }

   @Override
   public boolean insert( DBConnection con, Hashtable htinput ) throws SQLException
   {
	   // Unlike the instance insert, the values in htinput are passed on exactly as given; only
	   // the presence of both key columns is checked.
	   if ((con == null) || (htinput == null)) throw new SQLException("ERROR invalid input");                 
                
      if  (htinput.get(getColumnInfo("VOLUME_ID")) == null) throw new SQLException(" ERROR: key VOLUME_ID not found");
      if  (htinput.get(getColumnInfo("STORAGE_EXTENT_ID")) == null) throw new SQLException(" ERROR: key STORAGE_EXTENT_ID not found");
      return DBQueryAssistant.performInsert("T_RES_VOLUME2EXTENT", con, htinput);
   }

   @Override
   public int update( DBConnection con ) throws SQLException
   {
      // Both shared tables are cleared, so keys and values left over from earlier calls on this
      // object are not reused.
      htColsAndValues.clear();
      htWhereClause.clear();

      if (m_VolumeId == Integer.MIN_VALUE ) throw new SQLException("ERROR: key VOLUME_ID not found");
      // The keys go only into the where clause, so this update sets TOTAL_NUM_EXTENTS and
      // UPDATE_TIMESTAMP and never changes the key.
      htWhereClause.put(getColumnInfo("VOLUME_ID"), String.valueOf(m_VolumeId));
      if (m_StorageExtentId == Integer.MIN_VALUE ) throw new SQLException("ERROR: key STORAGE_EXTENT_ID not found");
      htWhereClause.put(getColumnInfo("STORAGE_EXTENT_ID"), String.valueOf(m_StorageExtentId));
      setNonKeyValues(htColsAndValues);

      if ( htWhereClause.size() == 0 ) throw new SQLException("Method does not work as no primary keys are specified for this table");
      return DBQueryAssistant.performUpdate("T_RES_VOLUME2EXTENT", con, htColsAndValues, htWhereClause);
   }
 
   /**
    * Static form with no key checks: the caller's where clause is used as given, so it may match
    * many rows or none.
    */
   public static int update( DBConnection con, Hashtable htinput, Hashtable htWhereClause ) throws SQLException
   {
	   if ((con == null) || (htinput == null) || (htWhereClause == null)) throw new SQLException("ERROR invalid input");  
      return DBQueryAssistant.performUpdate("T_RES_VOLUME2EXTENT", con, htinput, htWhereClause);
   }

   @Override
   public int update( DBConnection con, Hashtable htinput ) throws SQLException
   {
	   if ((con == null) || (htinput == null)) throw new SQLException("ERROR invalid input"); 
	   
      // Key values are copied unchanged from htinput into the where clause. htinput itself, keys
      // included, is sent as the SET values.
      htWhereClause.clear();
 
      if (htinput.get(getColumnInfo("VOLUME_ID")) == null) throw new SQLException(" ERROR: key VOLUME_ID not found"); 
      htWhereClause.put(getColumnInfo("VOLUME_ID"), htinput.get(getColumnInfo("VOLUME_ID")));
                 
      if (htinput.get(getColumnInfo("STORAGE_EXTENT_ID")) == null) throw new SQLException(" ERROR: key STORAGE_EXTENT_ID not found"); 
      htWhereClause.put(getColumnInfo("STORAGE_EXTENT_ID"), htinput.get(getColumnInfo("STORAGE_EXTENT_ID")));
                 
		if ( htWhereClause.size() == 0 )
			throw new SQLException("Method does not work as no primary keys are specified for this table");
        	return DBQueryAssistant.performUpdate("T_RES_VOLUME2EXTENT", con, htinput, htWhereClause);
                } 
   
   @Override
   public int delete( DBConnection con ) throws SQLException
   {
      // delete uses the key fields only; the non-key fields have no effect on which row is
      // removed.
      htWhereClause.clear();

      if (m_VolumeId == Integer.MIN_VALUE ) throw new SQLException("ERROR: key VOLUME_ID not found");
      htWhereClause.put(getColumnInfo("VOLUME_ID"), String.valueOf(m_VolumeId));
      if (m_StorageExtentId == Integer.MIN_VALUE ) throw new SQLException("ERROR: key STORAGE_EXTENT_ID not found");
      htWhereClause.put(getColumnInfo("STORAGE_EXTENT_ID"), String.valueOf(m_StorageExtentId));

      if ( htWhereClause.size() == 0 ) throw new SQLException("Method does not work as no primary keys are specified for this table");
      return DBQueryAssistant.performDelete("T_RES_VOLUME2EXTENT", con, htWhereClause);
   }

   /**
    * Removes every row that matches the caller's where clause, with no check that the key columns
    * are present.
    */
   public static int deletes( DBConnection con, Hashtable htWhereClause ) throws SQLException
   {
	   if ((con == null) || (htWhereClause == null)) throw new SQLException("ERROR invalid input"); 
      return DBQueryAssistant.performDelete("T_RES_VOLUME2EXTENT", con, htWhereClause);
   }

   @Override
   public int delete( DBConnection con, Hashtable htinput ) throws SQLException
   {
	   if ((con == null) || (htinput == null)) throw new SQLException("ERROR invalid input"); 
      // Builds the where clause from the two key entries only, so any other entries in htinput are
      // ignored.
      htWhereClause.clear();
	
      if (htinput.get(getColumnInfo("VOLUME_ID")) == null) throw new SQLException(" ERROR: key VOLUME_ID not found"); 
      htWhereClause.put(getColumnInfo("VOLUME_ID"), htinput.get(getColumnInfo("VOLUME_ID")));

      if (htinput.get(getColumnInfo("STORAGE_EXTENT_ID")) == null) throw new SQLException(" ERROR: key STORAGE_EXTENT_ID not found"); 
      htWhereClause.put(getColumnInfo("STORAGE_EXTENT_ID"), htinput.get(getColumnInfo("STORAGE_EXTENT_ID")));

	if ( htWhereClause.size() == 0 ) throw new SQLException("Method does not work as no primary keys are specified for this table");
        return DBQueryAssistant.performDelete("T_RES_VOLUME2EXTENT", con, htWhereClause);
   }

   @Override
   public boolean retrieve( DBConnection con ) throws SQLException
   {
      // Looks the row up by the object's own keys and, if found, overwrites all four fields from
      // the row.
      htWhereClause.clear();

      if (m_VolumeId == Integer.MIN_VALUE ) throw new SQLException("ERROR: key VOLUME_ID not found");
      htWhereClause.put(getColumnInfo("VOLUME_ID"), String.valueOf(m_VolumeId));
      if (m_StorageExtentId == Integer.MIN_VALUE ) throw new SQLException("ERROR: key STORAGE_EXTENT_ID not found");
      htWhereClause.put(getColumnInfo("STORAGE_EXTENT_ID"), String.valueOf(m_StorageExtentId));

      if ( htWhereClause.size() == 0 ) throw new SQLException("Method does not work as no primary keys are specified for this table");
      DBResultSet DBrs = null;
      boolean res = false;
      try {
         DBrs = DBQueryAssistant.performRetrieve("T_RES_VOLUME2EXTENT", con, htWhereClause, null);
	      // Only the first row is read, and the result is true only when a row was found. When
	      // nothing matches, the fields keep their earlier values and the result is false.
	      if ( DBrs.next() ) {
         setFields ( con, DBrs );
		   res = true;
		}
      }  finally {
         // The statement is closed even if reading the row throws. If performRetrieve itself
         // throws, DBrs is still null and nothing needs closing.
         if (DBrs != null) {
	        DBrs.getStatement().close();
         }
      }
      return res;
   }
   /**
    * Static lookup that returns a new object, or null when no row matches the keys taken from
    * htinput.
    */
   public static Volume2extent retrieve( DBConnection con, Hashtable htinput ) throws SQLException
   {
	   if ((con == null) || (htinput == null)) throw new SQLException("ERROR invalid input"); 
      // Uses a local where clause instead of the inherited field, since a static method has no
      // instance state.
      Hashtable htWhereClause = new Hashtable();
      Volume2extent el = null;
      
      if (htinput.get(getColumnInfo("VOLUME_ID")) == null) throw new SQLException(" ERROR: key VOLUME_ID not found"); 
      htWhereClause.put(getColumnInfo("VOLUME_ID"), htinput.get(getColumnInfo("VOLUME_ID")));

      if (htinput.get(getColumnInfo("STORAGE_EXTENT_ID")) == null) throw new SQLException(" ERROR: key STORAGE_EXTENT_ID not found"); 
      htWhereClause.put(getColumnInfo("STORAGE_EXTENT_ID"), htinput.get(getColumnInfo("STORAGE_EXTENT_ID")));

      if ( htWhereClause.size() == 0 ) throw new SQLException("Method does not work as no primary keys are specified for this table");
      DBResultSet DBrs = null;
      try {
         DBrs = DBQueryAssistant.performRetrieve("T_RES_VOLUME2EXTENT", con, htWhereClause, null);
	      if ( DBrs.next() ) {
		   el = new Volume2extent();
                   el.setFields ( con, DBrs );
		}
      }  finally {
         if (DBrs != null) {
	        DBrs.getStatement().close();
         }
      }
      return el;
   }  
           
   
  
  /**
   * This method gets set field values of this object from the DBResultSet.
   * 
   * @param con	    DB connection object
   * @param DBrs	database result set object	
   * @exception SQLException
   */
  @Override
  protected void setFields ( DBConnection con, DBResultSet DBrs ) throws SQLException
  {
      // Reads columns by name, so the retrieve calls with a null column list and any cursor column
      // list must include all four columns.
      setVolumeId(DBrs.getInt("VOLUME_ID"));
      setStorageExtentId(DBrs.getInt("STORAGE_EXTENT_ID"));
      setTotalNumExtents(DBrs.getLong("TOTAL_NUM_EXTENTS"));
      setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
  }

}

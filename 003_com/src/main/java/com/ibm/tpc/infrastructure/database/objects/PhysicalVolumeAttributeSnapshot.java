package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResPhysicalVolumeAttributeSnapshotTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Row object for T_RES_PHYSICAL_VOLUME_ATTRIBUTE_SNAPSHOT, keyed on PHYSICAL_VOLUME_ID alone.
 * Integer.MIN_VALUE and -32768 (Short.MIN_VALUE) mark a field as unset, so those values can never
 * be stored through the object-based methods.
 */
public class PhysicalVolumeAttributeSnapshot extends TResPhysicalVolumeAttributeSnapshotTable {

  //----- Inner class definition

  /**
   * Definition of this cursor type
   *
   */
  public static class PhysicalVolumeAttributeSnapshotCursor extends DBCursor {

    /**
     * Reusable instance filled and returned by getAttributes
     */
    private PhysicalVolumeAttributeSnapshot element = new PhysicalVolumeAttributeSnapshot();

    /**
     * The mandatory DBConnection
     */
    private DBConnection con;

    /**
     * The constructor
     *
     * @param con DBConnection
     * @param htWhereClause Hashtable
     * @param columns Vector
     * @throws SQLException
     *
     */
    public PhysicalVolumeAttributeSnapshotCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
      super("T_RES_PHYSICAL_VOLUME_ATTRIBUTE_SNAPSHOT", con, htWhereClause, columns);
      this.con = con;
    }

    /**
     * Get a newly initialized object
     *
     * @return PhysicalVolumeAttributeSnapshot
     * @throws SQLException
     */
    public PhysicalVolumeAttributeSnapshot getObject() throws SQLException {
      PhysicalVolumeAttributeSnapshot el = null;
      // DBrs is the cursor's current result set from DBCursor; each call gives a new object, so
      // results can be kept across rows.
      if (DBrs != null) {
        el = new PhysicalVolumeAttributeSnapshot();
        el.setFields(con, DBrs);
      }
      return el;
    }

    /**
     * Get all the values stored in this cursor in a class representation.
     * <p>
     * The same instance is reused for every call; null is returned if there
     * is no current result set.
     *
     * @return PhysicalVolumeAttributeSnapshot
     * @throws SQLException
     *
     */
    public PhysicalVolumeAttributeSnapshot getAttributes() throws SQLException {
      // The same instance is refilled, so a caller who keeps it sees it change on the next call;
      // use getObject to keep rows.
      if (DBrs != null) {
        element.setFields(con, DBrs);
        return element;
      } else {
        return null;
      }
    }

  }

  /**
   * Get a cursor object for the database
   *
   * @param con DBConnection for accessing the database.
   * @param htWhereClause Data selection criteria.
   * @param columns A list of columns to return.
   * @return The actual instantiated cursor object.
   * @throws SQLException
   *
   */
  public static PhysicalVolumeAttributeSnapshotCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {

    return new PhysicalVolumeAttributeSnapshotCursor(con, htWhereClause, columns);

  }

  //----- Constructors

  /**
   * The constructor
   */
  public PhysicalVolumeAttributeSnapshot() {
    clear();
  }

  /**
   * The constructor
   *
   * @param PhysicalVolumeId int The new value to set.
   * @param Detectable short The new value to set.
   * @param OperationalStatus int The new value to set.
   * @param UseCount short The new value to set.
   *
   */
  public PhysicalVolumeAttributeSnapshot(int PhysicalVolumeId, short Detectable, int OperationalStatus, short UseCount) {
    clear();
    m_PhysicalVolumeId = PhysicalVolumeId;
    m_Detectable = Detectable;
    m_OperationalStatus = OperationalStatus;
    m_UseCount = UseCount;
  }

  //----- private methods

  // Only columns that hold a value other than the "unset" marker are written.
  private void setNonKeyValues(Hashtable htColsAndValues) {
    // -32768 is the smallest short, used as the "unset" marker for the short columns; a real
    // DETECTABLE of -32768 would be silently left out of inserts and updates.
    if (m_Detectable != -32768) {
      htColsAndValues.put(getColumnInfo("DETECTABLE"), String.valueOf(m_Detectable));
    }
    // A column left out here keeps its current value on update, and on insert falls back to
    // whatever the table supplies for a missing column.
    if (m_OperationalStatus != Integer.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("OPERATIONAL_STATUS"), String.valueOf(m_OperationalStatus));
    }
    if (m_UseCount != -32768) {
      htColsAndValues.put(getColumnInfo("USE_COUNT"), String.valueOf(m_UseCount));
    }
  }

  //----- methods to insert/update/delete/retrieve

  /**
   * Insert this object into the database.
   *
   * @param con DBConnection to access the database.
   * @return the result of the insert.
   * @throws SQLException.  You must catch this exception!
   *
   */
  @Override
  public boolean insert(DBConnection con) throws SQLException {
    // The column table is a field shared by all calls on this object, so it must be emptied first
    // or values from an earlier call would leak into this insert.
    htColsAndValues.clear();
    // The key must be set before anything is written; an object built with the no-argument
    // constructor and never given an id fails here.
    if (m_PhysicalVolumeId != Integer.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("PHYSICAL_VOLUME_ID"), String.valueOf(m_PhysicalVolumeId));
    } else {
      throw new SQLException("ERROR: key PHYSICAL_VOLUME_ID not found");
    }
    setNonKeyValues(htColsAndValues);
    return (DBQueryAssistant.performInsert("T_RES_PHYSICAL_VOLUME_ATTRIBUTE_SNAPSHOT", con, htColsAndValues));
  }

  /**
   * Insert specified Hashtable into the database.
   *
   * @param con DBConnection to access the database.
   * @param htinput Hashtable of columns names and values.
   * @return the result of the insert.
   * @throws SQLException.  You must catch this exception!
   *
   */
  @Override
  public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
    if((con!=null) && (htinput!=null)) {
      // Only the key is checked; every other entry of htinput goes to the database unvalidated,
      // including column names this class does not know.
      if (htinput.get(getColumnInfo("PHYSICAL_VOLUME_ID"))==null) {
        throw new SQLException(" ERROR: key PHYSICAL_VOLUME_ID not found");
      }
      return (DBQueryAssistant.performInsert("T_RES_PHYSICAL_VOLUME_ATTRIBUTE_SNAPSHOT", con, htinput));
    } else {
      throw new SQLException("ERROR invalid input");
    }
  }

  /**
   * Update this object in the database.
   *
   * @param con DBConnection to access the database.
   * @return the number of rows updated.
   * @throws SQLException.  You must catch this exception!
   *
   */
  @Override
  public int update(DBConnection con) throws SQLException {
    // Both shared tables are cleared so neither an earlier key nor earlier values get into this
    // statement.
    htColsAndValues.clear();
    htWhereClause.clear();
    if (m_PhysicalVolumeId != Integer.MIN_VALUE) {
      htWhereClause.put(getColumnInfo("PHYSICAL_VOLUME_ID"), String.valueOf(m_PhysicalVolumeId));
    } else {
      throw new SQLException("ERROR: key PHYSICAL_VOLUME_ID not found");
    }
    // If no non-key field is set, the value table is empty and the update has nothing to write.
    setNonKeyValues(htColsAndValues);
    // With the key check above this can never fire; it stays as a guard on the where clause.
    if(htWhereClause.size()==0) {
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    }
    return (DBQueryAssistant.performUpdate("T_RES_PHYSICAL_VOLUME_ATTRIBUTE_SNAPSHOT", con, htColsAndValues, htWhereClause));
  }

  /**
   * Update specified values into the database.
   *
   * @param con DBConnection to access the database.
   * @param htinput Hashtable of column name and value pairs.
   * @return the number of rows updated.
   * @throws SQLException.  You must catch this exception!
   *
   */
  @Override
  public int update(DBConnection con, Hashtable htinput) throws SQLException {
    if((con!=null) && (htinput!=null)) {
      // Only the key is copied into the where clause; htinput itself, key included, is passed as
      // the set of values to write.
      htWhereClause.clear();
      if (htinput.get(getColumnInfo("PHYSICAL_VOLUME_ID"))!=null) {
        htWhereClause.put(getColumnInfo("PHYSICAL_VOLUME_ID"), htinput.get(getColumnInfo("PHYSICAL_VOLUME_ID")));
      } else {
        throw new SQLException(" ERROR: key PHYSICAL_VOLUME_ID not found");
      }
      if(htWhereClause.size()==0) {
        throw new SQLException("Method does not work as no primary keys are specified for this table");
      }
      // The key column is both matched and re-written with the same value.
      return (DBQueryAssistant.performUpdate("T_RES_PHYSICAL_VOLUME_ATTRIBUTE_SNAPSHOT", con, htinput, htWhereClause));
    } else {
      throw new SQLException("ERROR invalid input");
    }
  }

  /**
   * Delete this object from the database.
   * <p>
   * If there is no primary key value in this object an exception will be thrown.
   *
   * @param con DBConnection to access the database.
   * @return the number of rows deleted.
   * @throws SQLException.  You must catch this exception!
   *
   */
  @Override
  public int delete(DBConnection con) throws SQLException {
    // Only the key goes into the where clause, so at most the one row with this id is deleted.
    htWhereClause.clear();
    if (m_PhysicalVolumeId != Integer.MIN_VALUE) {
      htWhereClause.put(getColumnInfo("PHYSICAL_VOLUME_ID"), String.valueOf(m_PhysicalVolumeId));
    } else {
      throw new SQLException("ERROR: key PHYSICAL_VOLUME_ID not found");
    }
    if(htWhereClause.size()==0) {
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    }
    return (DBQueryAssistant.performDelete("T_RES_PHYSICAL_VOLUME_ATTRIBUTE_SNAPSHOT", con, htWhereClause));
  }

  /**
   * Delete specified row from the database.
   *
   * @param con DBConnection to access the database.
   * @param htinput Hashtable of column name and value pairs.
   * @return the number of rows deleted.
   * @throws SQLException.  You must catch this exception!
   *
   */
  @Override
  public int delete(DBConnection con, Hashtable htinput) throws SQLException {
    if((con!=null) && (htinput!=null)) {
      htWhereClause.clear();
      if (htinput.get(getColumnInfo("PHYSICAL_VOLUME_ID"))!=null) {
        htWhereClause.put(getColumnInfo("PHYSICAL_VOLUME_ID"), htinput.get(getColumnInfo("PHYSICAL_VOLUME_ID")));
      } else {
        throw new SQLException(" ERROR: key PHYSICAL_VOLUME_ID not found");
      }
      if(htWhereClause.size()==0) {
        throw new SQLException("Method does not work as no primary keys are specified for this table");
      }
      return (DBQueryAssistant.performDelete("T_RES_PHYSICAL_VOLUME_ATTRIBUTE_SNAPSHOT", con, htWhereClause));
    } else {
      throw new SQLException("ERROR invalid input");
    }
  }

  /**
   * Retrieve a row from the database that matches this object.
   * <p>
   * If there is no primary key value in this object an exception will be thrown.
   *
   * @param con DBConnection to access the database.
   * @return true if a matching row was found.
   * @throws SQLException.  You must catch this exception!
   *
   */
  @Override
  public boolean retrieve(DBConnection con) throws SQLException {
    // Non-key fields are ignored when matching; on success they are overwritten from the row.
    htWhereClause.clear();
    if (m_PhysicalVolumeId != Integer.MIN_VALUE) {
      htWhereClause.put(getColumnInfo("PHYSICAL_VOLUME_ID"), String.valueOf(m_PhysicalVolumeId));
    } else {
      throw new SQLException("ERROR: key PHYSICAL_VOLUME_ID not found");
    }
    if(htWhereClause.size()==0) {
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    }
    DBResultSet DBrs = null;
    boolean res = false;
    try {
      DBrs = DBQueryAssistant.performRetrieve("T_RES_PHYSICAL_VOLUME_ATTRIBUTE_SNAPSHOT", con, htWhereClause, null);
      // Only the first row is read; if none matches, the object keeps its field values and false
      // is returned.
      if (DBrs.next()) {
        setFields(con, DBrs);
        res = true;
      }
    } finally {
      // Closing the statement in finally frees it even when setFields throws. DBrs stays null if
      // performRetrieve threw, hence the check.
      if (DBrs != null) {
        DBrs.getStatement().close();
      }
    }
    return res;
  }

  /**
   * Retrieve a row from the database with the specified key.
   * <p>
   * If the key's value does not exist an exception will be thrown.
   *
   * @param con DBConnection to access the database.
   * @param htinput Hashtable of the primary key name and value.
   * @return the matching object, or null if no row matches.
   * @throws SQLException.  You must catch this exception!
   *
   */
  public static PhysicalVolumeAttributeSnapshot retrieve(DBConnection con, Hashtable htinput) throws SQLException {
    // A local where clause is used because a static method has no instance tables.
    Hashtable htWhereClause = new Hashtable();
    PhysicalVolumeAttributeSnapshot el=null;
    if((con!=null) && (htinput!=null)) {
      if (htinput.get(getColumnInfo("PHYSICAL_VOLUME_ID"))==null) {
        throw new SQLException(" ERROR: key PHYSICAL_VOLUME_ID not found");
      }
      htWhereClause.put(getColumnInfo("PHYSICAL_VOLUME_ID"), htinput.get(getColumnInfo("PHYSICAL_VOLUME_ID")));
      if(htWhereClause.size()==0) {
        throw new SQLException("Method does not work as no primary keys are specified for this table");
      }
      DBResultSet DBrs = null;
      try {
        DBrs = DBQueryAssistant.performRetrieve("T_RES_PHYSICAL_VOLUME_ATTRIBUTE_SNAPSHOT", con, htWhereClause, null);
        if (DBrs.next()) {
          el = new PhysicalVolumeAttributeSnapshot();
          el.setFields(con, DBrs);
        }
      } finally {
        if (DBrs != null) {
          DBrs.getStatement().close();
        }
      }
      // null, rather than an exception, means no row had this key.
      return el;
    } else {
      throw new SQLException("ERROR invalid input");
    }
  }

  /**
   * Update specified values into the database matching the specified where Clause Hashtable.
   * <p>
   * <p>No Validation is done on where clause hashtable.
   *
   * @param con DBConnection to access the database.
   * @param htinput Hashtable of column name and value pairs.
   * @param htWhereClause Hashtable where clause
   * @return number of rows updated
   * @throws SQLException.  You must catch this exception!
   *
   */
  public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {
    // An empty where clause is passed on unchanged, so whether it touches every row depends on
    // DBQueryAssistant.
    if((con!=null) && (htinput!=null) && (htWhereClause!=null)) {
      return (DBQueryAssistant.performUpdate("T_RES_PHYSICAL_VOLUME_ATTRIBUTE_SNAPSHOT", con, htinput, htWhereClause));
    } else {
      throw new SQLException("ERROR invalid input");
    }
  }

  /**
   * Delete a row from the database matching the specified where Clause Hashtable.
   * <p>
   * <p>No Validation is done on where clause hashtable.
   *
   * @param con DBConnection to access the database.
   * @param htWhereClause Hashtable where clause
   * @return number of rows deleted
   * @throws SQLException.  You must catch this exception!
   *
   */
  public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
    // Same as above: the where clause is not checked, and it can match many rows.
    if((con!=null) && (htWhereClause!=null)) {
      return (DBQueryAssistant.performDelete("T_RES_PHYSICAL_VOLUME_ATTRIBUTE_SNAPSHOT", con, htWhereClause));
    } else {
      throw new SQLException("ERROR invalid input");
    }
  }

  /**
   * Set the values of this object to the current row in the DB ResultSet.
   * @param con DBConnection used if any BLOB or CLOB columns exist in the table.
   * @param DBrs ResultSet to extract the data from.
   * @throws SQLException.  You must catch this exception!
   *
   */
  @Override
  protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
    // The columns are read by name, so the column order of the result set does not matter.
    setPhysicalVolumeId(DBrs.getInt("PHYSICAL_VOLUME_ID"));
    setDetectable(DBrs.getShort("DETECTABLE"));
    setOperationalStatus(DBrs.getInt("OPERATIONAL_STATUS"));
    setUseCount(DBrs.getShort("USE_COUNT"));
  }
}

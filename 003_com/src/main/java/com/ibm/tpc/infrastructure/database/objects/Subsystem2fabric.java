/*
 * Maps one row of T_VIEW_SUBSYSTEM2FABRIC, pairing a SUBSYSTEM_ID with a FABRIC_ID, to an object
 * and runs statements for it through DBQueryAssistant, like StorageVolumeHist. No columns are
 * treated as keys: setNonKeyValues puts both columns in the value map, and the methods that find
 * or change the stored row by key never add anything to the where clause, so they throw
 * SQLException before any query runs. The inserts, the cursor, and the static update and deletes,
 * which take the caller's maps, are the calls that reach the database.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TViewSubsystem2fabricTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class Subsystem2fabric extends TViewSubsystem2fabricTable {
  /**
   * Cursor over the view's rows; getObject gives a new object per row while getAttributes refills
   * and returns the one shared element.
   */
  public static class Subsystem2fabricCursor extends DBCursor {

    /**
     * Shared by every getAttributes call, so its values change each time the cursor is read again.
     */
    private Subsystem2fabric element = new Subsystem2fabric();

    private DBConnection con;

    public Subsystem2fabricCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException  {
      super("T_VIEW_SUBSYSTEM2FABRIC", con, htWhereClause, columns);
      this.con = con;
    }

    public Subsystem2fabric getObject() throws SQLException  {
      Subsystem2fabric el = null;
      if (DBrs != null) {
        el = new Subsystem2fabric();
        el.setFields(con, DBrs);
      }
      return el;
    }

    public Subsystem2fabric getAttributes() throws SQLException  {
      if (DBrs != null) {
        element.setFields(con, DBrs);
        return element;
      }
      else {
        return null;
      }
    }

  }

  public static Subsystem2fabricCursor getCursor
        (DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
    return new Subsystem2fabricCursor(con, htWhereClause, columns);
  }


  /**
   * clear() runs before anything else so both fields start in the state it defines.
   */
  public Subsystem2fabric() {
    clear();
  }

  // Constructor
  public Subsystem2fabric (int SubsystemId, int FabricId) {
    clear();
    this.m_SubsystemId = SubsystemId;
    this.m_FabricId = FabricId;
  }

  /**
   * Both columns count as non-key values here; a field equal to Integer.MIN_VALUE is skipped, so
   * with SubsystemId 3 and FabricId left unset the map holds only SUBSYSTEM_ID "3".
   */
  private void setNonKeyValues(Hashtable htColsAndValues)
  {
    if (m_SubsystemId != Integer.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));
    }
    if (m_FabricId != Integer.MIN_VALUE) {
      htColsAndValues.put(getColumnInfo("FABRIC_ID"), String.valueOf(m_FabricId));
    }
  }

  // Insert the current object as a row defined by primary key in table
  @Override
  public boolean insert(DBConnection con) throws SQLException {
    // No key check is made, so the insert goes ahead with whichever of the two columns are set.
    htColsAndValues.clear();
    setNonKeyValues(htColsAndValues);
    return DBQueryAssistant.performInsert("T_VIEW_SUBSYSTEM2FABRIC", con, htColsAndValues);
  }

  // Inserts a row into the table
  @Override
  public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
    // The caller's map is inserted as given, with no column checks.
    if (con != null && htinput != null) {
      return DBQueryAssistant.performInsert("T_VIEW_SUBSYSTEM2FABRIC", con, htinput);
    } else {
      throw new SQLException("ERROR invalid input");
    }
  }

  // Update current object row in table defined by primary key
  @Override
  public int update(DBConnection con) throws SQLException {
    htColsAndValues.clear();
    // Nothing is added to the where clause after it is cleared, so the size check below throws and
    // performUpdate is not reached.
    htWhereClause.clear();
    setNonKeyValues(htColsAndValues);

    if (htWhereClause.size() == 0) {
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    } else {
      return DBQueryAssistant.performUpdate("T_VIEW_SUBSYSTEM2FABRIC", con, htColsAndValues, htWhereClause);
    }
  }

  // Update row in table defined by htinput
  @Override
  public int update(DBConnection con, Hashtable htinput) throws SQLException {
    if (con != null && htinput != null) {
      // htinput is not read to build a where clause; the cleared map leads to the exception below.
      htWhereClause.clear();
      if (htWhereClause.size() == 0) {
        throw new SQLException("Method does not work as no primary keys are specified for this table");
      } else {
        return DBQueryAssistant.performUpdate("T_VIEW_SUBSYSTEM2FABRIC", con, htinput, htWhereClause);
      }
    } else {
      throw new SQLException("ERROR invalid input");
    }
  }

  // deletes current object row in table defined by primary key
  @Override
  public int delete(DBConnection con) throws SQLException {
    // With no key columns added, the empty where clause makes this throw rather than call
    // performDelete.
    htWhereClause.clear();
    if (htWhereClause.size() == 0) {
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    } else {
      return DBQueryAssistant.performDelete("T_VIEW_SUBSYSTEM2FABRIC", con, htWhereClause);
    }
  }

  // deletes row in table defined by htinput
  @Override
  public int delete(DBConnection con, Hashtable htinput) throws SQLException {
    if (con != null && htinput != null) {
      htWhereClause.clear();
      if (htWhereClause.size() == 0) {
        throw new SQLException("Method does not work as no primary keys are specified for this table");
      } else {
        return DBQueryAssistant.performDelete("T_VIEW_SUBSYSTEM2FABRIC", con, htWhereClause);
      }
    } else {
      throw new SQLException("ERROR invalid input");
    }
  }

  // Based on the primary key of object, retrieves the fields of the current object
  @Override
  public boolean retrieve(DBConnection con) throws SQLException {
    // As with update and delete, the where clause stays empty, so this throws and no row is read.
    htWhereClause.clear();
    if (htWhereClause.size() == 0) {
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    } else {
      DBResultSet DBrs = null;
      boolean res = false;
      try {
        DBrs = DBQueryAssistant.performRetrieve("T_VIEW_SUBSYSTEM2FABRIC", con, htWhereClause, null);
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
  }

  // Retrieves the first row as a new Object from the table
  public static Subsystem2fabric retrieve(DBConnection con, Hashtable htinput ) throws SQLException {
    if (con != null && htinput != null) {
      // This new map is never filled, so any non-null input ends in the exception below.
      Hashtable htWhereClause = new Hashtable();
      Subsystem2fabric el = null;
      if (htWhereClause.size() == 0) {
        throw new SQLException("Method does not work as no primary keys are specified for this table");
      } else {
        DBResultSet DBrs = null;
        try {
          DBrs = DBQueryAssistant.performRetrieve("T_VIEW_SUBSYSTEM2FABRIC", con, htWhereClause, null);
          if (DBrs.next()) {
            el = new Subsystem2fabric();
            el.setFields(con, DBrs);
          }
        } finally {
          if (DBrs != null) {
            DBrs.getStatement().close();
          }
        }
        return el;
      }
    } else {
      throw new SQLException("ERROR invalid input");
    }
  }

  // update method with two input hashtables
  public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause ) throws SQLException {
    // Runs the update with the caller's maps as given; this and deletes are the ways to change or
    // remove rows of this view by column value.
    if (con != null && htinput != null && htWhereClause != null) {
      return DBQueryAssistant.performUpdate("T_VIEW_SUBSYSTEM2FABRIC", con, htinput, htWhereClause);
    } else {
      throw new SQLException("ERROR invalid input");
    }
  }

  // deletes method
  public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
    // Deletes whatever rows the caller's where map selects.
    if (con != null && htWhereClause != null) {
      return DBQueryAssistant.performDelete("T_VIEW_SUBSYSTEM2FABRIC", con, htWhereClause);
    } else {
      throw new SQLException("ERROR invalid input");
    }
  }



  @Override
  protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
    // Copies both columns of the current row; the cursor's getObject and getAttributes use this to
    // fill their objects.
    setSubsystemId(DBrs.getInt("SUBSYSTEM_ID"));
    setFabricId(DBrs.getInt("FABRIC_ID"));
  }

}

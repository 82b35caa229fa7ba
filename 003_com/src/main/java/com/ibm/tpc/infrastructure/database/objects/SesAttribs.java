/*
 * Maps rows of T_RES_REPLN_SES_ATTRIBS to objects with five numeric fields and offers the same
 * insert, update, delete, retrieve and cursor entry points as the other table classes. No key
 * columns are named for this table, so the key-based update, delete and retrieve methods leave
 * their where map empty and throw SQLException before any query runs. Rows are changed or read by
 * condition through the static update, deletes and getCursor instead. Inserts send only fields
 * that differ from their MIN_VALUE marker.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TReplnSesAttribsTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class SesAttribs extends TReplnSesAttribsTable {

  /**
   * Cursor over matching rows; DBrs is the current row from DBCursor, and both accessors return
   * null when it is null.
   */
  public static class SesAttribsCursor extends DBCursor {
    /**
     * Reused by every getAttributes call, so its values are replaced on each row.
     */
    private SesAttribs element = new SesAttribs();
    private DBConnection con;
    public SesAttribsCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
      super("T_RES_REPLN_SES_ATTRIBS", con, htWhereClause,columns);
      this.con=con;
    }

    /**
     * Returns a new object per row, safe to keep after the cursor moves.
     */
    public SesAttribs getObject() throws SQLException {
      SesAttribs el=null;
      if (DBrs!=null){
        el=new SesAttribs();
        el.setFields(con,DBrs);
      }
      return el;
    }

    public SesAttribs getAttributes() throws SQLException {
      if (DBrs!=null) {
        element.setFields(con,DBrs);
        return element;
      }
      else
        return null;
    }

  }

  /**
   * Static entry point for reading rows by any condition, since the key-based retrieve cannot run.
   */
  public static SesAttribsCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
    SesAttribsCursor obj = new SesAttribsCursor(con,htWhereClause,columns);
    return obj;
  }

  public SesAttribs() {
    clear();
  }

  /**
   * clear runs first so fields not passed here are reset before the five values are set.
   */
  public SesAttribs(int ReplnSesTypeId,
                                short CopyTechnology,
                                short SameRegion,
                                short AcrossRegion,
                                short PracticeVolume) {
    clear();
    m_ReplnSesTypeId = ReplnSesTypeId;
    m_CopyTechnology = CopyTechnology;
    m_SameRegion = SameRegion;
    m_AcrossRegion = AcrossRegion;
    m_PracticeVolume = PracticeVolume;
  }

  /**
   * Each field is written as a decimal string only when it differs from its MIN_VALUE marker; for
   * example m_SameRegion 1 becomes "1", while Short.MIN_VALUE leaves SAME_REGION out of the map
   * entirely.
   */
  private void setNonKeyValues(Hashtable htColsAndValues) {
    if(m_ReplnSesTypeId != Integer.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("REPLN_SES_TYPE_ID"),String.valueOf(m_ReplnSesTypeId));
    if(m_CopyTechnology != Short.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("COPY_TECHNOLOGY"),String.valueOf(m_CopyTechnology));
    if(m_SameRegion != Short.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("SAME_REGION"),String.valueOf(m_SameRegion));
    if(m_AcrossRegion != Short.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("ACROSS_REGION"),String.valueOf(m_AcrossRegion));
    if(m_PracticeVolume != Short.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("PRACTICE_VOLUME"),String.valueOf(m_PracticeVolume));
  }

  /**
   * Clears the shared map first so entries from an earlier call are not inserted again.
   */
  public boolean insert(DBConnection con) throws SQLException {
    htColsAndValues.clear();

    //no primary key found

    setNonKeyValues(htColsAndValues);

    return DBQueryAssistant.performInsert("T_RES_REPLN_SES_ATTRIBS",con,htColsAndValues);
  }

  /**
   * Checks only for nulls; htinput, keyed by getColumnInfo objects, goes to performInsert
   * unchanged.
   */
  public boolean insert(DBConnection con,Hashtable htinput) throws SQLException {
    if ((con==null) || (htinput==null))
      throw new SQLException("ERROR invalid input");

    //no primary key found

    return DBQueryAssistant.performInsert("T_RES_REPLN_SES_ATTRIBS",con,htinput);
  }

  /**
   * Builds the values map, but the where map stays empty, so the size check throws before
   * performUpdate is reached.
   */
  public int update(DBConnection con) throws SQLException {
    htColsAndValues.clear();
    htWhereClause.clear();


    setNonKeyValues(htColsAndValues);

    if (htWhereClause.size() == 0)
        throw new SQLException("Method does not work as no primary keys are specified for this table");

    return DBQueryAssistant.performUpdate("T_RES_REPLN_SES_ATTRIBS",con,htColsAndValues,htWhereClause);

  }

  /**
   * The where map stays empty, so this always throws after the null checks.
   */
  public int update(DBConnection con,Hashtable htinput) throws SQLException {
    if ((con==null) || (htinput==null))
      throw new SQLException("ERROR invalid input");

    htWhereClause.clear();

    //no primary key found


    if (htWhereClause.size() == 0)
        throw new SQLException("Method does not work as no primary keys are specified for this table");

    return DBQueryAssistant.performUpdate("T_RES_REPLN_SES_ATTRIBS",con,htinput,htWhereClause);
  }

  /**
   * Throws on the empty where map, so no delete is issued from an instance.
   */
  public int delete(DBConnection con) throws SQLException {
    htWhereClause.clear();

    //no primary key found

    
    if (htWhereClause.size() == 0)
        throw new SQLException("Method does not work as no primary keys are specified for this table");

    return DBQueryAssistant.performDelete("T_RES_REPLN_SES_ATTRIBS",con,htWhereClause);
  }

  /**
   * htinput is checked for null but not read; the empty where map makes the call throw.
   */
  public int delete(DBConnection con,Hashtable htinput) throws SQLException {
    if ((con==null) || (htinput==null))
      throw new SQLException("ERROR invalid input");

    htWhereClause.clear();

    //no primary key found

    
    if (htWhereClause.size() == 0)
        throw new SQLException("Method does not work as no primary keys are specified for this table");

    return DBQueryAssistant.performDelete("T_RES_REPLN_SES_ATTRIBS",con,htWhereClause);
  }

  /**
   * Throws on the empty where map, so the retrieve and finally block below are never reached.
   */
  public boolean retrieve(DBConnection con) throws SQLException {
    htWhereClause.clear();

    //no primary key found

    
    if (htWhereClause.size() == 0)
        throw new SQLException("Method does not work as no primary keys are specified for this table");

      DBResultSet DBrs = null;
      boolean res=false;
      try {
        DBrs = DBQueryAssistant.performRetrieve("T_RES_REPLN_SES_ATTRIBS",con,htWhereClause,null);
        if (DBrs.next()) {
          setFields(con,DBrs);
          res=true;
        }
      }
      finally {
        if (DBrs!=null)
          DBrs.getStatement().close();
      }
      return res;
  }

  /**
   * Throws on the empty local where map; use getCursor to read rows by condition.
   */
  public static SesAttribs retrieve(DBConnection con,Hashtable htinput) throws SQLException {
    if ((con==null) || (htinput==null))
      throw new SQLException("ERROR invalid input");

    Hashtable htWhereClause = new Hashtable();
    SesAttribs el=null;

    //no primary key found

    
    if (htWhereClause.size() == 0)
        throw new SQLException("Method does not work as no primary keys are specified for this table");

    DBResultSet DBrs = null;
    try {
      DBrs = DBQueryAssistant.performRetrieve("T_RES_REPLN_SES_ATTRIBS",con,htWhereClause,null);
      if (DBrs.next()) {
        el= new SesAttribs();
        el.setFields(con,DBrs);
      }
    }
    finally {
      if (DBrs!=null)
        DBrs.getStatement().close();
    }
    return el;

  }
  /**
   * The caller's where map is used as given, which is the working way to update rows of this
   * table.
   */
  public static int update(DBConnection con,Hashtable htinput,Hashtable htWhereClause) throws SQLException {
    if ((con==null) || (htinput==null) || (htWhereClause==null)) {
      throw new SQLException("ERROR invalid input");
    }
    return DBQueryAssistant.performUpdate("T_RES_REPLN_SES_ATTRIBS",con,htinput,htWhereClause);
  }
  /**
   * Removes every row the caller's where map matches; the only delete path here that reaches the
   * database.
   */
  public static int deletes(DBConnection con,Hashtable htWhereClause) throws SQLException {
    if ((con==null) || (htWhereClause==null)) {
      throw new SQLException("ERROR invalid input");
    }
    return DBQueryAssistant.performDelete("T_RES_REPLN_SES_ATTRIBS",con,htWhereClause);
  }

  /**
   * Copies the current row's five columns into this object through the setters.
   */
  protected void setFields(DBConnection con,DBResultSet DBrs) throws SQLException{

    setReplnSesTypeId(DBrs.getInt("REPLN_SES_TYPE_ID"));
    setCopyTechnology(DBrs.getShort("COPY_TECHNOLOGY"));
    setSameRegion(DBrs.getShort("SAME_REGION"));
    setAcrossRegion(DBrs.getShort("ACROSS_REGION"));
    setPracticeVolume(DBrs.getShort("PRACTICE_VOLUME"));
  }
}

/*
 * Maps rows of the T_IDENTIFIER table to objects and back. The table has one key column, ID_TYPE,
 * and one value column, IDENTIFIER. Instance methods build column maps from the inherited fields,
 * using the shared htColsAndValues and htWhereClause maps. The Hashtable overloads and the static
 * methods act on maps the caller supplies, and rows come back through setFields, either from
 * retrieve or from the nested cursor.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TIdentifierTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/*Table T_IDENTIFIER*/

public class Identifier 
  extends TIdentifierTable {

  /**
   * Walks the rows that match a where-clause map. getObject allocates a new Identifier on each
   * call, while getAttributes refills one shared element that the next call overwrites.
   */
  public static class IdentifierCursor extends DBCursor {

    private Identifier element = new Identifier();
    private DBConnection con;

    public IdentifierCursor(DBConnection con,Hashtable htWhereClause,Vector columns) throws SQLException {
      
      super("T_IDENTIFIER",con,htWhereClause,columns);
      this.con=con;    
    }  
    
    public Identifier getObject() throws SQLException {
      Identifier el = null;
      if (DBrs != null) {
        el = new Identifier();
        el.setFields(con,DBrs);
      }
      return el;
    }

    public Identifier getAttributes() throws SQLException {
      if (DBrs != null) {
        element.setFields(con,DBrs);
        return element;
      } else {
        return (Identifier) null;
      }
    }
  }

  public static IdentifierCursor getCursor(DBConnection con,Hashtable htWhereClause,Vector columns) throws SQLException {  
    return new IdentifierCursor(con,htWhereClause,columns);
  }  

  public Identifier() {
    clear();
  }

  /**
   * IdType fills the ID_TYPE key and Identifier1 fills m_Identifier, the IDENTIFIER column.
   */
  public Identifier(int IdType, int Identifier1) { 
    clear();
    m_IdType = IdType;
    m_Identifier = Identifier1;
  }

  /**
   * IDENTIFIER is the only non-key column and is added, as a string, only when it is not
   * Integer.MIN_VALUE, so an update with it unset sends an empty SET map.
   */
  private void setNonKeyValues(Hashtable htColsAndValues){
    if ( m_Identifier != Integer.MIN_VALUE ) { htColsAndValues.put(getColumnInfo("IDENTIFIER"), String.valueOf(m_Identifier) ); }
  }

  /**
   * htColsAndValues is shared with the other instance methods, so it is cleared first. The key
   * check runs before any put, so a missing ID_TYPE throws before the database is reached. With
   * IdType 3 and Identifier 42, the map holds ID_TYPE "3" and IDENTIFIER "42".
   */
  public boolean insert(DBConnection con) throws SQLException {
    htColsAndValues.clear();
    if ( m_IdType == Integer.MIN_VALUE) { throw new SQLException( "ERROR: key ID_TYPE not found" ); }
    htColsAndValues.put(getColumnInfo("ID_TYPE"),String.valueOf(m_IdType));
    setNonKeyValues(htColsAndValues);
    return DBQueryAssistant.performInsert("T_IDENTIFIER", con, htColsAndValues);
  }

  /**
   * Only checks that ID_TYPE is present, then inserts the caller's map unchanged.
   */
  public boolean insert(DBConnection con,Hashtable htinput) throws SQLException {
    if ( con == null || htinput == null) { throw new SQLException("ERROR invalid input"); }
    if ( htinput.get(getColumnInfo("ID_TYPE")) == null) {  throw new SQLException( " ERROR: key ID_TYPE not found" ); }
    return DBQueryAssistant.performInsert("T_IDENTIFIER", con, htinput);
  }

  /**
   * ID_TYPE goes only into the where clause, so this method can change IDENTIFIER but never the
   * key.
   */
  public int update(DBConnection con) throws SQLException { 
    htColsAndValues.clear();
    htWhereClause.clear();
    if ( m_IdType == Integer.MIN_VALUE) { throw new SQLException( "ERROR: key ID_TYPE not found" ); }
    htWhereClause.put(getColumnInfo("ID_TYPE"),String.valueOf(m_IdType));
    setNonKeyValues(htColsAndValues);
    if ( htWhereClause.size() == 0 ) { 
        throw new SQLException("Method does not work as no primary keys are specified for this table"); 
    }
    return DBQueryAssistant.performUpdate("T_IDENTIFIER", con, htColsAndValues, htWhereClause);
  }

  /**
   * All of htinput serves as the SET map, so its ID_TYPE entry is also written back, with the same
   * value that the where clause matches on.
   */
  public int update(DBConnection con,Hashtable htinput) throws SQLException {
    if ( con == null || htinput == null ) { throw new SQLException("ERROR invalid input"); }
    htWhereClause.clear();
    if ( htinput.get(getColumnInfo("ID_TYPE")) == null) {  throw new SQLException( " ERROR: key ID_TYPE not found" ); }
    htWhereClause.put(getColumnInfo("ID_TYPE"),htinput.get(getColumnInfo("ID_TYPE")));
    if ( htWhereClause.size() == 0 ) { 
      throw new SQLException("Method does not work as no primary keys are specified for this table"); 
    }
    return DBQueryAssistant.performUpdate("T_IDENTIFIER", con, htinput, htWhereClause);
  }

  /**
   * Only the key field is used; m_Identifier plays no part in the delete.
   */
  public int delete(DBConnection con) throws SQLException { 
    htWhereClause.clear();
    if ( m_IdType == Integer.MIN_VALUE) { throw new SQLException( "ERROR: key ID_TYPE not found" ); }
    htWhereClause.put(getColumnInfo("ID_TYPE"),String.valueOf(m_IdType));
    if ( htWhereClause.size() == 0 ) { 
        throw new SQLException("Method does not work as no primary keys are specified for this table"); 
    }
    return DBQueryAssistant.performDelete("T_IDENTIFIER", con, htWhereClause);
  }

  /**
   * Entries of htinput other than ID_TYPE are ignored.
   */
  public int delete(DBConnection con,Hashtable htinput) throws SQLException {
    if ( con == null || htinput == null ) { throw new SQLException("ERROR invalid input"); }
    htWhereClause.clear();
    if ( htinput.get(getColumnInfo("ID_TYPE")) == null) {  throw new SQLException( " ERROR: key ID_TYPE not found" ); }
    htWhereClause.put(getColumnInfo("ID_TYPE"),htinput.get(getColumnInfo("ID_TYPE")));
    if ( htWhereClause.size() == 0 ) { 
      throw new SQLException("Method does not work as no primary keys are specified for this table"); 
    }
    return DBQueryAssistant.performDelete("T_IDENTIFIER", con, htWhereClause);
  }

  /**
   * Copies the first matching row into this object and returns true, or returns false when nothing
   * matches. The statement is closed in finally, even if reading the row fails.
   */
  public boolean retrieve(DBConnection con) throws SQLException {
    htWhereClause.clear();
    if ( m_IdType == Integer.MIN_VALUE) { throw new SQLException( "ERROR: key ID_TYPE not found" ); }
    htWhereClause.put(getColumnInfo("ID_TYPE"),String.valueOf(m_IdType));
    if ( htWhereClause.size() == 0 ) { 
        throw new SQLException("Method does not work as no primary keys are specified for this table"); 
    }
    DBResultSet DBrs = null;
    boolean res = false;
    try {
       DBrs = DBQueryAssistant.performRetrieve("T_IDENTIFIER", con, htWhereClause, null);
       if ( DBrs.next() ) {   
         setFields(con,DBrs); 
         res = true; 
       }
    } finally {
       if ( DBrs != null ) { DBrs.getStatement().close(); }
    }
    return res;
  }

  /**
   * Returns a new object built from the first matching row, or null when none match; it uses a
   * local where-clause map because it has no instance.
   */
  public static Identifier retrieve(DBConnection con,Hashtable htinput) throws SQLException {
    if ( con == null || htinput == null ) { throw new SQLException("ERROR invalid input"); }
    Hashtable htWhereClause = new Hashtable();
    Identifier el = null;
    if ( htinput.get(getColumnInfo("ID_TYPE")) == null) {  throw new SQLException( " ERROR: key ID_TYPE not found" ); }
    htWhereClause.put(getColumnInfo("ID_TYPE"),htinput.get(getColumnInfo("ID_TYPE")));
    if ( htWhereClause.size() == 0 ) { 
      throw new SQLException("Method does not work as no primary keys are specified for this table"); 
    }
    DBResultSet DBrs = null;
    try {
      DBrs = DBQueryAssistant.performRetrieve("T_IDENTIFIER", con, htWhereClause, null);
      if ( DBrs.next() ) {   
        el = new Identifier ( );
        el.setFields(con,DBrs); 
      }
    } finally {
      if ( DBrs != null ) { DBrs.getStatement().close(); }
    }
    return el;
  }

  /**
   * Applies no key check, so the caller's where clause alone picks the rows that are updated.
   */
  public static int update(DBConnection con,Hashtable htinput,Hashtable htWhereClause) throws SQLException {
    if ( con == null  || htinput == null || htWhereClause == null) { throw new SQLException("ERROR invalid input"); }
    return DBQueryAssistant.performUpdate("T_IDENTIFIER", con, htinput, htWhereClause);
  }

  /**
   * Passes the caller's map unchecked, so its contents alone decide which rows are deleted.
   */
  public static int deletes(DBConnection con,Hashtable htWhereClause) throws SQLException {
    if ( con == null || htWhereClause == null) { throw new SQLException("ERROR invalid input"); }
    return DBQueryAssistant.performDelete("T_IDENTIFIER", con, htWhereClause);
  }

  /**
   * The result set must already be on a row, as after a true next() in retrieve or in the cursor.
   */
  protected void setFields(DBConnection con,DBResultSet DBrs) throws SQLException {
    setIdType(DBrs.getInt("ID_TYPE"));
    setIdentifier(DBrs.getInt("IDENTIFIER"));
  }

}

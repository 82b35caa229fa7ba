package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPrfXSvcIogTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Java class to present tuple of T_PRF_X_SVC_IOG table
 * It has save/update methods to save its content into DB
 */
public class XSvcIog extends TPrfXSvcIogTable 
{

 /**
  * Cursor over T_PRF_X_SVC_IOG rows; it reads the current row from the inherited DBrs, so each
  * getter reflects whatever row the cursor is positioned on.
  */
 public static class XSvcIogCursor extends DBCursor {
  private XSvcIog element;
  private DBConnection con;
  /**
   * cursor close has to be called to close connection to database
   */
  public XSvcIogCursor(DBConnection con, Hashtable htWhereClause, 
   Vector columns) throws SQLException {
   super("T_PRF_X_SVC_IOG", con, htWhereClause, columns);
   element = new XSvcIog();
   this.con = con;
  }

 /**
  * Builds a new XSvcIog for each call, so objects returned earlier keep their values when the
  * cursor moves on; returns null when no result set is open.
  */
 public XSvcIog getObject() throws SQLException {
   XSvcIog el = null;
   if (DBrs != null) {
    el = new XSvcIog();
    el.setFields(con, DBrs);
   }
   return el;
  }
/**
 * Unlike getObject, this refills and returns the same element instance on every call, so a caller
 * holding the previous result sees it overwritten by the next row.
 */
public XSvcIog getAttributes() throws SQLException {
  if (DBrs != null) {
   element.setFields(con, DBrs);
   return element;
  } else {
   return null;
  }
  }
 }
/**
 * returns a XSvcIogCursor object for navigating the results.
 * cursor close has to be called to close connection to database
 * @param con DBConnection the connection to the database
 * @param htWhereClause Hashtable of columns and their values.Should not be 
 *  used if the primary keys of this table are not specified here.
 * @param columns Vector vector of columnnames which will be returned in 
 *  result set(can be left null).
 * @see com.ibm.tpc.infrastructure.database.DBConnection
 * @return an XSvcIogCursor object
  */
static public XSvcIogCursor getCursor(DBConnection con, 
  Hashtable htWhereClause, Vector columns) throws SQLException {
  // The cursor owns the statement it opens; the caller must close it or the database resources
  // stay held.
  XSvcIogCursor cursor;
  cursor = new XSvcIogCursor(con, htWhereClause, columns);
  return cursor;
 }
 /**
  * Table reference object default ctor
  */
 public XSvcIog() 
 {
   // clear() is expected to put every field back to its "unset" marker (the MIN_VALUE of its
   // type), which insert, update, delete and retrieve test for.
   clear();
 }

 /**
  * Table reference object ctor with all columns
  * @param RecId key REC_ID of type int 
  * @param Type key TYPE of type short 
  * @param Min value of MIN
  * @param Max value of MAX
  * @param Idle value of IDLE
  * @param Stress value of STRESS
  */
 public XSvcIog(int RecId,short Type, double Min, double Max, double Idle, double Stress) 
 {
   // Clearing first keeps the unset markers in place for any field the constructor does not
   // assign.
   clear();
    m_RecId = RecId;
    m_Type = Type;
   m_Min = Min;
   m_Max = Max;
   m_Idle = Idle;
   m_Stress = Stress;

 }

 /**
  * Adds only the non-key columns whose value differs from Double.MIN_VALUE, so unset fields are
  * left out of the insert or update. A real stored value equal to Double.MIN_VALUE (4.9E-324) is
  * also treated as unset and skipped.
  */
 private void setNonKeyValues(Hashtable htColsAndValues) {
  if (m_Min != Double.MIN_VALUE)
    htColsAndValues.put(getColumnInfo("MIN"), 
      String.valueOf(m_Min));
  if (m_Max != Double.MIN_VALUE)
    htColsAndValues.put(getColumnInfo("MAX"), 
      String.valueOf(m_Max));
  if (m_Idle != Double.MIN_VALUE)
    htColsAndValues.put(getColumnInfo("IDLE"), 
      String.valueOf(m_Idle));
  if (m_Stress != Double.MIN_VALUE)
    htColsAndValues.put(getColumnInfo("STRESS"), 
      String.valueOf(m_Stress));

 }

 /**
  * Insert the attribute values of the object into the DB
  * @param con DBConnection database connection object
  * @return boolean result of insert operation
  */
 public boolean insert(DBConnection con) throws SQLException {
  boolean res = false;
  // htColsAndValues is an instance field shared by insert and update, so it is cleared here to
  // drop columns left from an earlier call on this object.
  htColsAndValues.clear();
    // Both key columns must be set; a key equal to Integer.MIN_VALUE or Short.MIN_VALUE counts as
    // missing and aborts the insert before any SQL runs.
    if(m_RecId != Integer.MIN_VALUE)
     htColsAndValues.put(getColumnInfo("REC_ID"), String.valueOf(m_RecId));
    else throw new SQLException("ERROR: key REC_ID not found");
    if(m_Type != Short.MIN_VALUE)
     htColsAndValues.put(getColumnInfo("TYPE"), String.valueOf(m_Type));
    else throw new SQLException("ERROR: key TYPE not found");
  setNonKeyValues(htColsAndValues);
 res = DBQueryAssistant.performInsert("T_PRF_X_SVC_IOG", con,
   htColsAndValues);
 return res;
 }

 /**
  * Insert the attribute values of the Hashtable supplied into the DB
  * @param con DBConnection database connection object
  * @param htinput Hashtable object contains columns and its values
  * @return boolean result of insert operation
  */
 public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
  // Only the presence of the two key columns is checked; every other entry of htinput is passed to
  // the insert as it is.
  if ( con == null || htinput == null) throw new SQLException("ERROR invalid input");
  if ( htinput.get(getColumnInfo("REC_ID")) == null) throw new SQLException(" ERROR: key REC_ID not found");
  if ( htinput.get(getColumnInfo("TYPE")) == null) throw new SQLException(" ERROR: key TYPE not found");
  boolean res = false;
 res = DBQueryAssistant.performInsert("T_PRF_X_SVC_IOG", con,
   htinput);
 return res;
 }

 /**
  * Update the non-key column values of the object into the DB . The primary key is NOT updated.
  * @param con DBConnection database connection object
  * @return int result of update operation,number of rows affected
  * @exception Does not throw SQLException  if primary key attribute values are
     assigned to the update key hashtable     
  */
 public int update(DBConnection con) throws SQLException {
  int res = 0;
  htColsAndValues.clear();
  // Both shared maps are reset so that keys or values left from an earlier call cannot leak into
  // this WHERE clause or SET list.
  htWhereClause.clear();
  
    if(m_RecId != Integer.MIN_VALUE)
     htWhereClause.put(getColumnInfo("REC_ID"), String.valueOf(m_RecId));
    else throw new SQLException("ERROR: key REC_ID not found");
    if(m_Type != Short.MIN_VALUE)
     htWhereClause.put(getColumnInfo("TYPE"), String.valueOf(m_Type));
    else throw new SQLException("ERROR: key TYPE not found");
  // Key columns go only into the WHERE clause, so the primary key itself is never changed by this
  // update.
  setNonKeyValues(htColsAndValues);
    // Both keys have already been added or an exception thrown, so this size check cannot fail
    // here.
    if (htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");
 res = DBQueryAssistant.performUpdate("T_PRF_X_SVC_IOG", con,
   htColsAndValues, htWhereClause);
 return res;
 }

 /**
  * Update the non-key column values of the Hashtable into the DB . The primary key is NOT updated.
  * @param con DBConnection database connection object
  * @param htinput Hashtable of columns and values
  * @return int result of update operation,number of rows affected
  * @exception Does not throw SQLException  if primary key attribute values are
     assigned to the update key hashtable     
  */
 public int update(DBConnection con, Hashtable htinput) throws SQLException {
  if ( con == null || htinput == null) throw new SQLException("ERROR invalid input");
  int res = 0;
  // htinput is used as the SET list with its key columns included, so the keys appear in both the
  // SET list and the WHERE clause with the same values.
  htWhereClause.clear();
  
  if ( htinput.get(getColumnInfo("REC_ID")) == null) throw new SQLException(" ERROR: key REC_ID not found");
  htWhereClause.put(getColumnInfo("REC_ID"), htinput.get(getColumnInfo("REC_ID")));
  if ( htinput.get(getColumnInfo("TYPE")) == null) throw new SQLException(" ERROR: key TYPE not found");
  htWhereClause.put(getColumnInfo("TYPE"), htinput.get(getColumnInfo("TYPE")));
  if (htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");
 res = DBQueryAssistant.performUpdate("T_PRF_X_SVC_IOG", con,
   htinput, htWhereClause);
 return res;
 }

  /**
 * Delete the object attribute values from the Db ,matching primary keys.
  * @param con DBConnection database connection object
  * @return int result of delete operation,number of rows affected
  * @exception Does not throw SQLException  if primary key attribute values are
     assigned to the update key hashtable     
  */
 public int delete(DBConnection con) throws SQLException {
  int res = 0;
  htWhereClause.clear();
  
    // A row is deleted only when both keys are set, so an object that was never filled in cannot
    // issue a delete without a WHERE clause.
    if(m_RecId != Integer.MIN_VALUE)
     htWhereClause.put(getColumnInfo("REC_ID"), String.valueOf(m_RecId));
    else throw new SQLException("ERROR: key REC_ID not found");
    if(m_Type != Short.MIN_VALUE)
     htWhereClause.put(getColumnInfo("TYPE"), String.valueOf(m_Type));
    else throw new SQLException("ERROR: key TYPE not found");
    if (htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");
 res = DBQueryAssistant.performDelete("T_PRF_X_SVC_IOG", con,
   htWhereClause);
 return res;
 }

 /**
 * Delete the attribute values of the Hashtable from the DB ,matching primary keys.
  * @param con DBConnection database connection object
  * @param htinput Hashtable of columns and values
  * @return int result of delete operation,number of rows affected
  * @exception Does not throw SQLException  if primary key attribute values are
     assigned to the update key hashtable     
  */
 public int delete(DBConnection con, Hashtable htinput) throws SQLException {
  if ( con == null || htinput == null) throw new SQLException("ERROR invalid input");
  int res = 0;
  htWhereClause.clear();
  
  if ( htinput.get(getColumnInfo("REC_ID")) == null) throw new SQLException(" ERROR: key REC_ID not found");
  htWhereClause.put(getColumnInfo("REC_ID"), htinput.get(getColumnInfo("REC_ID")));
  if ( htinput.get(getColumnInfo("TYPE")) == null) throw new SQLException(" ERROR: key TYPE not found");
  htWhereClause.put(getColumnInfo("TYPE"), htinput.get(getColumnInfo("TYPE")));
  if (htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");
 res = DBQueryAssistant.performDelete("T_PRF_X_SVC_IOG", con,
   htWhereClause);
 return res;
 }

 /**
  * fetch the tuple matching the primary keys supplied.The attributes of 
  * the object are set according to the results.
  * In case no tuple matches the primary keys specified return false 
  * and leave the attributes unchanged
  * @param con DBConnection database connection object
  * @return result boolean of retrieve operation, true if row was fetched
  * @exception If primary key attribute values are not supplied this method
     is not made  
  */
 public boolean retrieve(DBConnection con) throws SQLException {
  // This local DBrs hides any inherited field of the same name; only the local result set is
  // closed below.
  DBResultSet DBrs = null;
  htWhereClause.clear();
  
    if(m_RecId != Integer.MIN_VALUE)
     htWhereClause.put(getColumnInfo("REC_ID"), String.valueOf(m_RecId));
    else throw new SQLException("ERROR: key REC_ID not found");
    if(m_Type != Short.MIN_VALUE)
     htWhereClause.put(getColumnInfo("TYPE"), String.valueOf(m_Type));
    else throw new SQLException("ERROR: key TYPE not found");
    if (htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");
  boolean res = false;
  try {
   // Passing null for the columns selects every column, which setFields needs because it reads all
   // six by name.
   DBrs = DBQueryAssistant.performRetrieve("T_PRF_X_SVC_IOG", 
  con, htWhereClause, null);
   // Only the first matching row is used; when none matches, the fields of this object stay
   // unchanged and false is returned.
   if (DBrs.next()) {
    setFields(con, DBrs);
    res = true;
   }
  } finally {
   // Closing the statement in finally releases it whether or not setFields throws.
   if (DBrs != null)
    DBrs.getStatement().close();
  }
  return res;
 }

 /**
 * retrieve the tuple matching the key supplied in Hashtable
 * @param con DBConnection database connection object
 * @param htinput Hashtable contains primary keys and values
 * @return XSvcIog object 
 */
 static public XSvcIog retrieve(DBConnection con,
  Hashtable htinput) throws SQLException {
  // A static form that takes its keys from htinput and returns a new object, or null when no row
  // matches.
  if ( con == null || htinput == null) throw new SQLException("ERROR invalid input");
  DBResultSet DBrs = null;
  // A local map is used because a static method cannot use the instance htWhereClause.
  Hashtable htWhereClause = new Hashtable();
  XSvcIog el = null;
  
  if ( htinput.get(getColumnInfo("REC_ID")) == null) throw new SQLException(" ERROR: key REC_ID not found");
  htWhereClause.put(getColumnInfo("REC_ID"), htinput.get(getColumnInfo("REC_ID")));
  if ( htinput.get(getColumnInfo("TYPE")) == null) throw new SQLException(" ERROR: key TYPE not found");
  htWhereClause.put(getColumnInfo("TYPE"), htinput.get(getColumnInfo("TYPE")));
  if (htWhereClause.size() == 0) throw new SQLException("Method does not work as no primary keys are specified for this table");
  try {
   DBrs = DBQueryAssistant.performRetrieve("T_PRF_X_SVC_IOG", 
   con, htWhereClause, null);
   if (DBrs.next()) {
     el = new XSvcIog();
     el.setFields(con, DBrs);
   } 
  } finally {
   if (DBrs != null)
    DBrs.getStatement().close();
  }
  return el;
 }

 /**
  * update the tuples specified in toupdate Hashtable, all the columns and their corresponding 
  * resulting tuple for the update are put into the htinput Hashtable.
  * @param con DBConnection database connection object
  * @param htinput Hashtable contains the data attributes arrived after update
  * @param toupdate Hashtable contains the pk and attributes need to be updated
  * @return int the number of rows affected by update
  * @exception If either htinput or toupdate are null exception is thrown
  */
 static public int update(DBConnection con, Hashtable htinput, Hashtable toupdate) throws SQLException {
  // No key check is made here: toupdate becomes the WHERE clause as supplied, so a map without
  // keys may touch many rows.
  int row = 0;
  if ( con == null || htinput == null || toupdate == null) throw new SQLException("ERROR invalid input");
    row = DBQueryAssistant.performUpdate("T_PRF_X_SVC_IOG", con, htinput, toupdate);
  return row;
 }

 /**
  * delete the tuples specified in todelete Hashtable
  * @param con DBConnection database connection object
  * @param todelete Hashtable contains the pk and attributes need to be used for deleting
  * @return int the number of rows affected by delete
  * @exception If either todelete is null exception is thrown
  */
 static public int deletes(DBConnection con, Hashtable todelete) throws SQLException {
  int row = 0;
  // todelete is used as the WHERE clause as given; nothing checks that it contains the primary
  // keys.
  if ( con == null || todelete == null) throw new SQLException("ERROR invalid input");
    row = DBQueryAssistant.performDelete("T_PRF_X_SVC_IOG", con, todelete);
  return row;
 }

 /**
  * populate the DBresultset row into the object columns
  */
 protected void setFields(DBConnection con, DBResultSet DBrs)
   throws SQLException {
   // Column types follow the table layout: REC_ID int, TYPE short, and the four measures as
   // double.
   setRecId(DBrs.getInt("REC_ID"));
   setType(DBrs.getShort("TYPE"));
   setMin(DBrs.getDouble("MIN"));
   setMax(DBrs.getDouble("MAX"));
   setIdle(DBrs.getDouble("IDLE"));
   setStress(DBrs.getDouble("STRESS"));

 }
} //end of XSvcIog

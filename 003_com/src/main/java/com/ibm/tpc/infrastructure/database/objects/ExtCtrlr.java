/*
 * Maps rows of the T_RES_EXT_CTRLR table, which pair a STOREXT_ID with a CONTROLLER_ID, to objects
 * and sends insert, update, delete and select statements for them through DBQueryAssistant.
 * Instance methods build their column map from the object's two fields, while the Hashtable
 * overloads take maps the caller builds. setFields fills an object from a result row, and both
 * retrieve and the nested cursor rely on it. Both columns are handled as ordinary values, and a
 * field equal to Integer.MIN_VALUE counts as unset.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResExtCtrlrTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class ExtCtrlr extends TResExtCtrlrTable
{
/**
 * Cursor over the matching T_RES_EXT_CTRLR rows. Each accessor converts the current row of the
 * DBrs result set held by DBCursor.
 */
public static class ExtCtrlrCursor extends DBCursor
{
 /**
  * Kept so that row conversion can pass the connection on to setFields.
  */
 private DBConnection con;
public ExtCtrlrCursor(DBConnection con, Hashtable htWhereClause, Vector  columns) throws SQLException
 {
  super("T_RES_EXT_CTRLR", con, htWhereClause, columns);
  this.con = con;
 }
/**
 * Creates a new object on every call, and returns null when there is no result set.
 */
public ExtCtrlr getObject() throws SQLException
 {

  ExtCtrlr el = null;
  if (DBrs != null)
  {
   el = new ExtCtrlr();
   el.setFields(con, DBrs);
  }
  return el;
 }
/**
 * One instance shared by every getAttributes call on this cursor.
 */
private ExtCtrlr element = new ExtCtrlr();
/**
 * Refills and returns that one instance, so an object from a previous call changes on the next
 * one. Use getObject to keep rows.
 */
public ExtCtrlr getAttributes() throws SQLException
 {
  if (DBrs != null)
  {
   element.setFields(con, DBrs);
   return element;
  }
  else
  return null;
 }
 }
public static ExtCtrlrCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector  columns) throws SQLException
 {
  return new ExtCtrlrCursor(con, htWhereClause, columns);
 }

 /**
  * clear() leaves both fields unset until they are assigned.
  */
 public ExtCtrlr()
 {
  clear();
 }
 /**
  * Assigns both columns after clear(), leaving the object ready for insert.
  */
 public ExtCtrlr(
  int StorextId, 
  int ControllerId)
 {
 clear();
  m_StorextId = StorextId; 
  m_ControllerId = ControllerId; 
 }
 /**
  * Adds each of the two columns that is not Integer.MIN_VALUE, as a string. For example, StorextId
  * 3 with ControllerId unset yields only STOREXT_ID -> "3".
  */
 private void setNonKeyValues(Hashtable htColsAndValues)
 {
 if (  m_StorextId != Integer.MIN_VALUE )
  {
    htColsAndValues.put(getColumnInfo("STOREXT_ID"), String.valueOf(m_StorextId) ); 
  }

 if (  m_ControllerId != Integer.MIN_VALUE )
  {
    htColsAndValues.put(getColumnInfo("CONTROLLER_ID"), String.valueOf(m_ControllerId) ); 
  }

 }
 /**
   * performs insert operation on ExtCtrlr table 
   */
 public boolean insert(DBConnection con) throws SQLException
 {
  // The map is emptied first because it is reused across calls on this object. With both fields
  // unset, the insert receives an empty column map.
  htColsAndValues.clear();
  setNonKeyValues(htColsAndValues);
  return DBQueryAssistant.performInsert("T_RES_EXT_CTRLR",con, htColsAndValues);
 }


/**
 * performs insert operation on 	ExtCtrlr table 
 */
public boolean insert(DBConnection con, Hashtable htinput) throws SQLException
 {
  // A null connection or map is rejected. Otherwise the map is inserted without further checks.
  if (con != null && htinput!= null)
   {
    return DBQueryAssistant.performInsert("T_RES_EXT_CTRLR",con, htinput);
   }
  else
   throw  new SQLException("ERROR invalid input");
 }

/**
 * performs update operation on 	ExtCtrlr table
 */
public int update(DBConnection con) throws SQLException
 {
  htColsAndValues.clear();
  htWhereClause.clear();
  setNonKeyValues(htColsAndValues);
  if (htWhereClause.size() == 0)
  {
   throw new SQLException("Method does not work as no primary keys are specified for this table");
  }
   return DBQueryAssistant.performUpdate("T_RES_EXT_CTRLR", con, htColsAndValues, htWhereClause);
 }
/**
 * performs update operation on 	ExtCtrlr table
 */
public int update(DBConnection con,Hashtable htinput) throws SQLException
 {
  if (con != null && htinput!=null)
  {
   htWhereClause.clear();
   if (htWhereClause.size() == 0)
   {
    throw new SQLException("Method does not work as no primary keys are specified for this table");
   }
   return DBQueryAssistant.performUpdate("T_RES_EXT_CTRLR",con, htinput, htWhereClause);
  }
  else
   throw new SQLException("ERROR invalid input");
 }

/**
 * performs delete operation on 	ExtCtrlr table
 */
public int delete(DBConnection con) throws SQLException
 {
  htWhereClause.clear();
  if (htWhereClause.size() == 0)
  {
   throw new SQLException("Method does not work as no primary keys are specified for this table");
  }
  return DBQueryAssistant.performDelete("T_RES_EXT_CTRLR",con, htWhereClause);
 }
/**
 * performs delete operation on 	ExtCtrlr table
 */
public int delete(DBConnection con,Hashtable htinput) throws SQLException
 {
  if (con != null && htinput!=null)
  {
   htWhereClause.clear();
   if (htWhereClause.size() == 0)
   {
    throw new SQLException("Method does not work as no primary keys are specified for this table");
   }
   return DBQueryAssistant.performDelete("T_RES_EXT_CTRLR",con, htWhereClause);
  }
  else
   throw new SQLException("ERROR invalid input");
 }

/**
 * loads the first matching record from 	ExtCtrlr table into this object if it exists
 */
public boolean retrieve(DBConnection con) throws SQLException
 {
  htWhereClause.clear();
  if (htWhereClause.size() == 0)
  {
   throw new SQLException("Method does not work as no primary keys are specified for this table");
  }
  DBResultSet DBrs = null;
  boolean res = false;
  try
  {
   DBrs = DBQueryAssistant.performRetrieve("T_RES_EXT_CTRLR",con,htWhereClause,null);
   if (DBrs.next())
   {
    setFields(con, DBrs);
    res = true;
   }
  }
  finally
  {
   if (DBrs != null)
   {
    DBrs.getStatement().close();
   }
  }
  return res;
 }

/**
 * selects the first record from 	ExtCtrlr tables and creates object of ExtCtrlr if it exists
 */
public static  ExtCtrlr retrieve(DBConnection con,Hashtable htinput) throws SQLException
 {
  if (con != null && htinput!=null)
  {

   Hashtable htWhereClause = new Hashtable();
   ExtCtrlr el = null;
   if (htWhereClause.size() == 0)
   {
    throw new SQLException("Method does not work as no primary keys are specified for this table");
   }
   DBResultSet DBrs = null;

   try
   {
    DBrs = DBQueryAssistant.performRetrieve("T_RES_EXT_CTRLR",con,htWhereClause,null);
    if (DBrs.next())
    {
     el = new ExtCtrlr();
     el.setFields(con, DBrs);
    }
   }
   finally
   {
    if (DBrs != null)
    {
     DBrs.getStatement().close();
    }
   }
   return el;
  }
  else
   throw new SQLException("ERROR invalid input");
 }
/**
 * performs update operation on 	ExtCtrlr table
 */
 public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException
 {
  // Passes both maps through unchanged, so the caller's where clause selects the rows to update.
  if (con != null && htinput!=null && htWhereClause != null )
  {
   return DBQueryAssistant.performUpdate("T_RES_EXT_CTRLR",con, htinput, htWhereClause);
  }
  else
   throw new SQLException("ERROR invalid input");
 }
/**
 * performs delete operation on 	ExtCtrlr table
 */
 public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException
 {
  // Deletes the rows that match the caller's where clause, which is passed through unchanged.
  if (con != null  && htWhereClause != null)
   {
    return DBQueryAssistant.performDelete("T_RES_EXT_CTRLR",con, htWhereClause);
   }
   else
   throw new SQLException("ERROR invalid input");
 }

 /**
  * Reads both columns by name from the row DBrs is positioned on.
  */
 protected void setFields(DBConnection con, DBResultSet  DBrs) throws SQLException
{
 setStorextId(DBrs.getInt("STOREXT_ID"));
 setControllerId(DBrs.getInt("CONTROLLER_ID"));
 }
 }

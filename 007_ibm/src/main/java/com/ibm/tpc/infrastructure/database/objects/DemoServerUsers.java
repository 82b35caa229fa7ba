package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TSaasDemoServerUsersTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The DB Object class representation of the rows in the table T_SAAS_DEMO_SERVER_USERS.
 * 
 */

public class DemoServerUsers extends TSaasDemoServerUsersTable
{
	
  /**
   * Cursor to iterate through the DemoServerUsers records selected by the query.
   */

  public static class DemoServerUsersCursor extends DBCursor
  {

    // fields
    private DemoServerUsers element;
    private DBConnection con;

    // constructor
    public DemoServerUsersCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause,
        Vector<String> columns) throws SQLException
    {
      // The base cursor runs the select on this table with the given where clause and column list;
      // only the columns requested can later be read by setFields.
      super("T_SAAS_DEMO_SERVER_USERS", con, htWhereClause, columns);
      element = new DemoServerUsers();
      this.con = con;
    }

    // methods
    public DemoServerUsers getObject() throws SQLException
    {
      DemoServerUsers el = null;

      if (DBrs != null)
      {
        // A fresh instance per row, so the result stays valid after the cursor moves on; returns
        // null when the cursor holds no result set.
        el = new DemoServerUsers();
        el.setFields(con, DBrs);
      }
      return el;
    }

    // retrieve values of the current cursor row without creating a new instance
    // of an object 
    public DemoServerUsers getAttributes() throws SQLException
    {
      if (DBrs != null)
      {
        // Overwrites and returns the same shared instance on every call, so a caller that keeps a
        // row past the next cursor move sees it change; use getObject to hold rows.
        element.setFields(con, DBrs);
        return element;
      }
      else
        return null;
    }
  }

  public static DemoServerUsersCursor getCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause,
      Vector<String> columns) throws SQLException
  {
    return new DemoServerUsersCursor(con, htWhereClause, columns);
  }

  public DemoServerUsers()
  {
    // all member variables are set to their initial values
    clear();
  }

  public DemoServerUsers(String UserName, Timestamp FirstLoginTime, Timestamp LastLoginTime)
  {
    // all member variables are set to their initial values
    clear();

    m_UserName = UserName;
    m_FirstLoginTime = FirstLoginTime;
    m_LastLoginTime = LastLoginTime;
  }

  /**
   * Fills only the non-key columns whose members are not at their sentinel, so insert and update
   * leave unset columns out of the statement.
   */
  private void setNonKeyValues(Hashtable<ColumnInfo, Object> htColsAndValues)
  {
    // set all nonkey variables which have legal values
    if (m_FirstLoginTime != DBConstants.INVALID_TIMESTAMP_VALUE)
      htColsAndValues.put(getColumnInfo("FIRST_LOGIN_TIME"), m_FirstLoginTime);
    if (m_LastLoginTime != DBConstants.INVALID_TIMESTAMP_VALUE)
      htColsAndValues.put(getColumnInfo("LAST_LOGIN_TIME"), m_LastLoginTime);
  }

  /**
   * Inserts row using value in member variables.
   * 
   * @param con
   * @throws SQLException
   */
  public boolean insert(DBConnection con) throws SQLException
  {
    //clear clumns
    htColsAndValues.clear();

    //set key 
    if (m_UserName == DBConstants.INVALID_STRING_VALUE)
      throw new SQLException("ERROR: key USER_NAME not found");

    //fill key clumns into columns
    htColsAndValues.put(getColumnInfo("USER_NAME"), m_UserName);

    // set non key variables
    setNonKeyValues(htColsAndValues);

    //perform insert
    return DBQueryAssistant.performInsert("T_SAAS_DEMO_SERVER_USERS", con, htColsAndValues);
  }

  /**
   * The caller's map is inserted as given; only the presence of USER_NAME is checked, not the
   * other column values.
   */
  public boolean insert(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException
  {
    // insert a row using htinput
    if ((con == null) || (htinput == null))
      throw new SQLException("ERROR invalid input");

    // check if all keys in the tables primary key are present
    if (htinput.get(getColumnInfo("USER_NAME")) == null)
      throw new SQLException(" ERROR: key USER_NAME not found");

    return DBQueryAssistant.performInsert("T_SAAS_DEMO_SERVER_USERS", con, htinput);
  }

  public int update(DBConnection con) throws SQLException
  {
    //clear clumns
    htColsAndValues.clear();
    // Both maps are instance state shared by every call on this object, so they are cleared first
    // to drop keys or values left by an earlier operation.
    htWhereClause.clear();

    // set key and non key fields
    if (m_UserName == DBConstants.INVALID_STRING_VALUE)
      throw new SQLException("ERROR: key USER_NAME not found");

    // The user name is the only key; it goes in the where clause and never in the set list, so
    // this call cannot rename a row.
    htWhereClause.put(getColumnInfo("USER_NAME"), m_UserName);

    setNonKeyValues(htColsAndValues);

    // Never true here, since the key was just added; the check is kept in the same form as the
    // other operations.
    if (htWhereClause.size() == 0)
      throw new SQLException("Method does not work as no primary keys are specified for this table");

    return DBQueryAssistant.performUpdate("T_SAAS_DEMO_SERVER_USERS", con, htColsAndValues, htWhereClause);

  }

  public int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException
  {
    // update a row using input htinput
    if ((con == null) || (htinput == null))
      throw new SQLException("ERROR invalid input");

    // set key in where clause, check if all keys are present
    htWhereClause.clear();

    // Only the key is copied into the where clause; the whole htinput, key included, is passed as
    // the set list.
    if (htinput.get(getColumnInfo("USER_NAME")) == null)
      throw new SQLException(" ERROR: key USER_NAME not found");
    else
      htWhereClause.put(getColumnInfo("USER_NAME"), htinput.get(getColumnInfo("USER_NAME")));

    //htColsAndValues is the same as htinput, since all fields are set 
    if (htWhereClause.size() == 0)
      throw new SQLException("Method does not work as no primary keys are specified for this table");

    return DBQueryAssistant.performUpdate("T_SAAS_DEMO_SERVER_USERS", con, htinput, htWhereClause);

  }

  public int delete(DBConnection con) throws SQLException
  {
    // clear key fields
    htWhereClause.clear();

    if (m_UserName == DBConstants.INVALID_STRING_VALUE)
      throw new SQLException("ERROR: key USER_NAME not found");

    htWhereClause.put(getColumnInfo("USER_NAME"), m_UserName);

    if (htWhereClause.size() == 0)
      throw new SQLException("Method does not work as no primary keys are specified for this table");

    return DBQueryAssistant.performDelete("T_SAAS_DEMO_SERVER_USERS", con, htWhereClause);
  }

  public int delete(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException
  {
    // delete a row with key fields htinput, returns an int
    if ((con == null) || (htinput == null))
      throw new SQLException("ERROR invalid input");

    // set key fields in where clause, checking if all keys are present
    htWhereClause.clear();

    if (htinput.get(getColumnInfo("USER_NAME")) == null)
      throw new SQLException(" ERROR: key USER_NAME not found");
    else
      htWhereClause.put(getColumnInfo("USER_NAME"), htinput.get(getColumnInfo("USER_NAME")));

    if (htWhereClause.size() == 0)
      throw new SQLException("Method does not work as no primary keys are specified for this table");

    return DBQueryAssistant.performDelete("T_SAAS_DEMO_SERVER_USERS", con, htWhereClause);
  }
  
  public boolean retrieve(DBConnection con) throws SQLException
  {
    htWhereClause.clear();

    if (m_UserName == DBConstants.INVALID_STRING_VALUE)
      throw new SQLException("ERROR: key USER_NAME not found");
    
    htWhereClause.put(getColumnInfo("USER_NAME"), m_UserName);

    if (htWhereClause.size() == 0)
      throw new SQLException("Method does not work as no primary keys are specified for this table");

    DBResultSet DBrs = null;
    boolean res = false;
    try
    {
      // Selects by key with no column list, so every column is read; at most one row is expected
      // and only the first is used.
      DBrs = DBQueryAssistant.performRetrieve("T_SAAS_DEMO_SERVER_USERS", con, htWhereClause, null);
      if (DBrs.next())
      {
        setFields(con, DBrs);
        res = true;
      }
    }
    finally
    {
      // Closing the statement releases the result set even when setFields throws; a failed
      // retrieve leaves this object's fields unchanged or partly set.
      if (DBrs != null)
        DBrs.getStatement().close();
    }

    // False means no row matched; the member fields then keep whatever they held before.
    return res;
  }

  public static DemoServerUsers retrieve(DBConnection con, Hashtable<ColumnInfo, Object> htinput) throws SQLException
  {
    // retrieve a row using key fields in htinput
    if ((con == null) || (htinput == null))
      throw new SQLException("ERROR invalid input");

    // A local where clause, since a static method has no instance maps to reuse.
    Hashtable<ColumnInfo, Object> htWhereClause = new Hashtable<ColumnInfo, Object>();

    // set key fields in where clause, checking if all keys are present
    DemoServerUsers el = null;

    if (htinput.get(getColumnInfo("USER_NAME")) == null)
      throw new SQLException(" ERROR: key USER_NAME not found");
    else
      htWhereClause.put(getColumnInfo("USER_NAME"), htinput.get(getColumnInfo("USER_NAME")));

    if (htWhereClause.size() == 0)
      throw new SQLException("Method does not work as no primary keys are specified for this table");

    DBResultSet DBrs = null;
    try
    {
      DBrs = DBQueryAssistant.performRetrieve("T_SAAS_DEMO_SERVER_USERS", con, htWhereClause, null);
      if (DBrs.next())
      {
        el = new DemoServerUsers();
        el.setFields(con, DBrs);
      }
    }
    finally
    {
      if (DBrs != null)
        DBrs.getStatement().close();
    }

    // Null when no row matches the key.
    return el;
  }

  /**
   * No key check: an empty where clause is passed straight through, so the row count depends on
   * how performUpdate handles it.
   */
  public static int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput, Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException
  {
    // update rows where htWhereClause is satisfied using fields in htinput 
    // returns: an int (# of updated rows)
    if ((con == null) || (htinput == null) || (htWhereClause == null))
      throw new SQLException("ERROR invalid input");

    return DBQueryAssistant.performUpdate("T_SAAS_DEMO_SERVER_USERS", con, htinput, htWhereClause);
  }

  /**
   * Same as the static update: any where clause, including an empty one, reaches performDelete
   * unchecked.
   */
  public static int deletes(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException
  {
    if ((con == null) || (htWhereClause == null))
      throw new SQLException("ERROR invalid input");
    
    return DBQueryAssistant.performDelete("T_SAAS_DEMO_SERVER_USERS", con, htWhereClause);
  }

  protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
  {
    // set attributes from value in columns
    this.setUserName(DBrs.getString("USER_NAME"));
    // Timestamps read as null stay null in the members, which differs from the sentinel and so
    // would be written by a later update.
    this.setFirstLoginTime(DBrs.getTimestamp("FIRST_LOGIN_TIME"));
    this.setLastLoginTime(DBrs.getTimestamp("LAST_LOGIN_TIME"));
  }
}

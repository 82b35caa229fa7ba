package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPlanPolicyProfileTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Generated wrapper class for the TPlanPolicyProfile Table.
 */
public class PolicyProfile extends TPlanPolicyProfileTable {

  /**
   *
   * Class for providing cursor access to the T_PLAN_POLICY_PROFILE table.
   */
  public static class PolicyProfileCursor extends DBCursor {
    /**
     * This single instance is reused by getAttributes for every row, so callers holding it see it
     * overwritten by the next row.
     */
    private PolicyProfile element;
    private DBConnection con;

    /**
     *
     * Creates a cursor for the table.
     *
     * @param con open database connection
     * @param htWhereClause optional where clause
     * @param columns list of requested columns, if null, returns all columns
     * @exception SQLException if retrieving information fails
     */
    public PolicyProfileCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
        throws SQLException {
      super("T_PLAN_POLICY_PROFILE", con, htWhereClause, columns);
      // Created once per cursor so getAttributes can refill it without allocating an object per
      // row.
      element = new PolicyProfile();
      this.con = con;
    }

    /**
     * Returns the object at the current cursor position
     *
     * @return the object or null
     * @exception SQLException if retrieving information fails
     */
    public PolicyProfile getObject() throws SQLException {
      PolicyProfile el = null;
      if (DBrs != null) {
        el = new PolicyProfile();
        // A fresh object per call, so the result stays valid after the cursor moves on.
        el.setFields(con, DBrs);
      }
      return el;
    }

    /**
     * Return the object at the current postion without creating a
     * new object Make sure to call this method only if you intend
     * to use it immediately since the internal data is reset before
     * retrieving the next element.
     *
     * @return the object or null
     * @exception SQLException if retrieving information fails
     */
    public PolicyProfile getAttributes() throws SQLException {
      if (DBrs != null) {
        // Overwrites the shared element in place; a reference kept from an earlier row now shows
        // this row's values.
        element.setFields(con, DBrs);
        return element;
      }
      else {
        return null;
      }
    }
  }

  /**
   * Get a cursor to the table T_PLAN_POLICY_PROFILE table
   * to iterate through the elements.
   *
   * @param con open database connection
   * @param htWhereClause optional where clause
   * @param columns list of requested columns, if null, returns all columns
   * @return <code>PolicyProfile</code> cursor
   * @exception SQLException if retrieving information fails
   */
  public static PolicyProfileCursor getCursor(DBConnection con, Hashtable htWhereClause,
      Vector columns) throws SQLException {
    return new PolicyProfileCursor(con, htWhereClause, columns);
  }

  /**
   * Constructs a new PolicyProfile object with default values for all
   * attributes.
   */
  public PolicyProfile() {
    super();
    // clear() runs after super() so every field starts at its "not set" marker before any value is
    // assigned.
    clear();
  } // constructor

  /**
   * Constructs a new PolicyProfile object with defined values for all
   * attributes.
   * @param PolicyProfileId
   * @param Name
   * @param Description
   * @param Creator
   * @param LastModifiedBy
   * @param LastModified
   */
  public PolicyProfile(
              int PolicyProfileId, String Name, String Description, String Creator, String LastModifiedBy, Timestamp LastModified) {
    super();
    // Fields are cleared first so that anything not assigned below still holds its "not set"
    // marker.
    clear();
    m_PolicyProfileId = PolicyProfileId;
    m_Name = Name;
    m_Description = Description;
    m_Creator = Creator;
    m_LastModifiedBy = LastModifiedBy;
    m_LastModified = LastModified;
  } // constructor

  /**
   * Adds only the columns that hold a value other than their "not set" marker, so unset fields are
   * left out of the insert or update rather than written.
   */
  private void setNonKeyValues(Hashtable htColsAndValues) {

    // The test is a reference comparison, so only the marker object itself is skipped; a different
    // string with equal text would still be written.
    if (m_Name != DBConstants.INVALID_STRING_VALUE) {
      htColsAndValues.put(getColumnInfo("NAME"), m_Name);
    }

    if (m_Description != DBConstants.INVALID_STRING_VALUE) {
      htColsAndValues.put(getColumnInfo("DESCRIPTION"), m_Description);
    }

    if (m_Creator != DBConstants.INVALID_STRING_VALUE) {
      htColsAndValues.put(getColumnInfo("CREATOR"), m_Creator);
    }

    if (m_LastModifiedBy != DBConstants.INVALID_STRING_VALUE) {
      htColsAndValues.put(getColumnInfo("LAST_MODIFIED_BY"), m_LastModifiedBy);
    }

    // A null timestamp passes this test unless the marker itself is null, so it may still be
    // placed in the table.
    if (m_LastModified != DBConstants.INVALID_TIMESTAMP_VALUE) {
      htColsAndValues.put(getColumnInfo("LAST_MODIFIED"), m_LastModified);
    }

  }

  /**
   * Inserts a new row in the table, using the previously set object values.
   *
   * @param con DBConnection  Connection to be used for the operation
   * @returns boolean  true for success
   **/
  @Override
  public boolean insert(DBConnection con) throws SQLException {
        // The member table is shared by this object's operations and is cleared so columns from an
        // earlier call don't leak into this insert.
        htColsAndValues.clear();

        // Integer.MIN_VALUE marks the key as unset; an insert without the key fails here before
        // reaching the database.
        if (m_PolicyProfileId == Integer.MIN_VALUE)
        {
          throw new SQLException("ERROR: key POLICY_PROFILE_ID not found");
        }
        // The key is passed as its decimal text, for example 42 becomes "42".
        htColsAndValues.put(getColumnInfo("POLICY_PROFILE_ID"), String.valueOf(m_PolicyProfileId));

      setNonKeyValues(htColsAndValues);

      return DBQueryAssistant.performInsert("T_PLAN_POLICY_PROFILE", con, htColsAndValues);
  }

  /**
   * Inserts a new row in the table, using the values found in the given Hashtable.
   * The key: of the Hashtable has to be the columnname, the value the data to be inserted.
   *
   * @param con DBConnection  Connection to be used for the operation
   * @param Hashtable htinput  Hashtable with the desired values
   * @returns boolean  true for success
   **/
  @Override
  public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {

    if ((con == null) || (htinput == null)) {
      throw new SQLException("ERROR invalid input");
    }

        // Only the key column is required; every other column in htinput is inserted as given, and
        // columns left out are simply absent from the row.
        if (!(htinput.get(getColumnInfo("POLICY_PROFILE_ID")) != null)) {
          throw new SQLException(" ERROR: key POLICY_PROFILE_ID not found");
        }


      return DBQueryAssistant.performInsert("T_PLAN_POLICY_PROFILE", con, htinput);
  }

  /**
   * Updates the row in the table, using the previously set object values
   * The primary key values are used to generate the where clause!
   *
   * @param con DBConnection  Connection to be used for the operation
   * @returns int  number of affected rows
   **/
  @Override
  public int update(DBConnection con) throws SQLException {
    // Both shared tables are cleared so that values from a previous operation are not reused in
    // this update's SET or WHERE.
    htColsAndValues.clear();
    htWhereClause.clear();

        if (m_PolicyProfileId == Integer.MIN_VALUE)
          {
          throw new SQLException("ERROR: key POLICY_PROFILE_ID not found");
          }htWhereClause.put(getColumnInfo("POLICY_PROFILE_ID"), String.valueOf(m_PolicyProfileId));

      // Only non-key columns go into the SET part; the key only selects the row and is never
      // changed here.
      setNonKeyValues(htColsAndValues);

    // The key check above always adds one entry, so this check cannot fail while the table has a
    // key column.
    if (htWhereClause.size() == 0) {
                throw new SQLException("Method does not work as no primary keys are specified for this table");
    }

    return DBQueryAssistant.performUpdate("T_PLAN_POLICY_PROFILE", con, htColsAndValues, htWhereClause);
  }

  /**
   * Updates the values as defined in the given Hashtable. The key: of the Hashtable has to
   * be the columnname, the value the new data. The values in the Hashtable have to contain
   * the primary keys! This method uses the primary keys in the Hashtable to generate the where clause!
   *
   * @param con DBConnection  Connection to be used for the operation
   * @param Hashtable htinput  Hashtable with the desired values
   * @returns int  number of affected rows
   **/
  @Override
  public int update(DBConnection con, Hashtable htinput) throws SQLException {

    if ((con == null) || (htinput == null)) {
      throw new SQLException("ERROR invalid input");
    }

    // Only the where clause is reset; htinput itself supplies the SET columns, key included.
    htWhereClause.clear();

        if (!(htinput.get(getColumnInfo("POLICY_PROFILE_ID")) != null)) {
          throw new SQLException(" ERROR: key POLICY_PROFILE_ID not found");
        }htWhereClause.put(getColumnInfo("POLICY_PROFILE_ID"), htinput.get(getColumnInfo("POLICY_PROFILE_ID")));



    if (htWhereClause.size() == 0) {
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    }

                // Because htinput still contains the key, the key column appears in both SET and
                // WHERE with the same value.
                return DBQueryAssistant.performUpdate("T_PLAN_POLICY_PROFILE", con, htinput, htWhereClause);
  }

  /**
   * Deletes the current row from the table.
   * The primary key values are used to generate the where clause!
   *
   * @param con DBConnection  Connection to be used for the operation
   * @returns int  number of affected rows
   **/
  @Override
  public int delete(DBConnection con) throws SQLException {

        // Cleared so that only this object's key selects the row to delete.
        htWhereClause.clear();

        if (m_PolicyProfileId == Integer.MIN_VALUE)
        {
          throw new SQLException("ERROR: key POLICY_PROFILE_ID not found");
        }htWhereClause.put(getColumnInfo("POLICY_PROFILE_ID"), String.valueOf(m_PolicyProfileId));


    if (htWhereClause.size() == 0) {
                throw new SQLException("Method does not work as no primary keys are specified for this table");
    }

    // Deletes by primary key, so at most the one matching row is removed.
    return DBQueryAssistant.performDelete("T_PLAN_POLICY_PROFILE", con, htWhereClause);
  }

  /**
   * Deletes the current row from the table, using the values found in the given Hashtable.
   * The key: of the Hashtable has to be the columnname. The values in the Hashtable have
   * to contain all primary keys, otherwise an SQLException is thrown!
   *
   * @param con DBConnection  Connection to be used for the operation
   * @param Hashtable htinput  Hashtable with the desired values
   * @returns int  number of affected rows
   **/
  @Override
  public int delete(DBConnection con, Hashtable htinput) throws SQLException {
    if ((con == null) || (htinput == null)) {
      throw new SQLException("ERROR invalid input");
    }

    htWhereClause.clear();

        // The key must be present, so this method can never delete the whole table; use deletes
        // for wider conditions.
        if (!(htinput.get(getColumnInfo("POLICY_PROFILE_ID")) != null)) {
          throw new SQLException(" ERROR: key POLICY_PROFILE_ID not found");
        }htWhereClause.put(getColumnInfo("POLICY_PROFILE_ID"), htinput.get(getColumnInfo("POLICY_PROFILE_ID")));


    if (htWhereClause.size() == 0) {
                throw new SQLException("Method does not work as no primary keys are specified for this table");
    }

    return DBQueryAssistant.performDelete("T_PLAN_POLICY_PROFILE", con, htWhereClause);
  }

  /**
   * Retrieves the current row from the table and updates the object values accordingly.
   * The primary key values are used to generate the where clause!
   *
   * @param con DBConnection  Connection to be used for the operation
   * @returns boolean  true for success
   **/
  @Override
  public boolean retrieve(DBConnection con) throws SQLException {
        htWhereClause.clear();

        if (m_PolicyProfileId == Integer.MIN_VALUE)
        {
          throw new SQLException("ERROR: key POLICY_PROFILE_ID not found");
        }htWhereClause.put(getColumnInfo("POLICY_PROFILE_ID"), String.valueOf(m_PolicyProfileId));


    if (htWhereClause.size() == 0) {
                throw new SQLException("Method does not work as no primary keys are specified for this table");
    }

    // A null column list requests all columns, which setFields needs because it reads every column
    // by name.
    DBResultSet DBrs = DBQueryAssistant.performRetrieve("T_PLAN_POLICY_PROFILE", con, htWhereClause, null);
    try {
    // Only the first row is used; with a key lookup at most one row can match.
    if (DBrs.next()) {
      setFields(con, DBrs);
      return true;
    } else {
      // On no match the object keeps its earlier field values, since setFields is not called.
      return false;
    }
    } finally {
      DBrs.close();
    }
  }

  /**
   * Retrieves the desired row from the table according to the attributes found in the Hashtable.
   * The key: of the Hashtable has to be the columnname. The values in the Hashtable have
   * to contain all primary keys, otherwise an SQLException is thrown!
   *
   * @param con DBConnection  Connection to be used for the operation
   * @param Hashtable htinput  Hashtable with the desired values
   * @return the retrieved object or null if no row matches
   **/
   public static PolicyProfile retrieve(DBConnection con, Hashtable htinput) throws SQLException {
    if ((con == null) || (htinput == null)) {
      throw new SQLException("ERROR invalid input");
    }

    // A local table is used because this static method has no instance fields to reuse.
    Hashtable htWhereClause = new Hashtable();

        if (!(htinput.get(getColumnInfo("POLICY_PROFILE_ID")) != null)) {
          throw new SQLException(" ERROR: key POLICY_PROFILE_ID not found");
        }htWhereClause.put(getColumnInfo("POLICY_PROFILE_ID"), htinput.get(getColumnInfo("POLICY_PROFILE_ID")));


    if (htWhereClause.size() == 0) {
                throw new SQLException("Method does not work as no primary keys are specified for this table");
    }

    DBResultSet DBrs = DBQueryAssistant.performRetrieve("T_PLAN_POLICY_PROFILE", con, htWhereClause, null);
    try {
    if (DBrs.next()) {
        PolicyProfile el = new PolicyProfile();
        el.setFields(con, DBrs);
        return el;
    } else {
      // Unlike the instance retrieve, a missing row is reported as null rather than false.
      return null;
    }
    } finally {
      DBrs.close();
    }
  }

  /**
   *
   * Modifies given rows with the values as found in the first Hashtable
   * using the parameter (second Hashtable) to construct the where clause.
   *
   * The first Hashtable has to contain the columnames for the keys
   * of the map and their corresponding values.
   * The second Hashtable has to contain the specfification, which values are
   * to be updated.
   *
   * @param con DBConnection  Connection to be used for the operation
   * @param Hashtable htinput  Hashtable with the desired values
   * @param Hashtable htWhereClause  Hashtable with the parameter for the where spec
   * @returns int  number of affected rows
   **/
  public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {

    // No key check is made, so an empty where clause applies htinput to every matching row,
    // possibly all of them.
    if ((con == null) || (htinput == null) || (htWhereClause == null)){
      throw new SQLException("ERROR invalid input");
    }

          return DBQueryAssistant.performUpdate("T_PLAN_POLICY_PROFILE", con, htinput, htWhereClause);
  }

  /**
   *
   * Deletes the rows according to the specification.
   * The column names and associated values are to be given in the hashtable.
   *
   * @param con DBConnection  Connection to be used for the operation
   * @param Hashtable htWhereClause  Hashtable with the parameter for the where spec
   * @returns int  number of affected rows
   **/
  public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {

    // The where clause is used as given; any rows matching it are deleted, with no primary key
    // required.
    if ((con == null) || (htWhereClause == null)){
      throw new SQLException("ERROR invalid input");
    }

          return DBQueryAssistant.performDelete("T_PLAN_POLICY_PROFILE", con, htWhereClause);
  }

  /**
   * Column names must match those in the table; each value is passed through its setter instead of
   * being assigned directly.
   */
  @Override
  protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
    setPolicyProfileId(DBrs.getInt("POLICY_PROFILE_ID"));
    setName(DBrs.getString("NAME"));
    setDescription(DBrs.getString("DESCRIPTION"));
    setCreator(DBrs.getString("CREATOR"));
    setLastModifiedBy(DBrs.getString("LAST_MODIFIED_BY"));
    setLastModified(DBrs.getTimestamp("LAST_MODIFIED"));
  }

} // class

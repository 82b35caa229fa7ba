package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TPlanPolicyProfile2policyTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Generated wrapper class for the TPlanPolicyProfile2policy Table.
 */
public class PolicyProfile2policy extends TPlanPolicyProfile2policyTable {

  /**
   *
   * Class for providing cursor access to the T_PLAN_POLICY_PROFILE2POLICY table.
   */
  public static class PolicyProfile2policyCursor extends DBCursor {
    /**
     * Reused by getAttributes for each row, so a kept reference changes when the next row is read.
     */
    private PolicyProfile2policy element;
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
    public PolicyProfile2policyCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
        throws SQLException {
      super("T_PLAN_POLICY_PROFILE2POLICY", con, htWhereClause, columns);
      // Allocated once per cursor so that getAttributes avoids creating an object per row.
      element = new PolicyProfile2policy();
      this.con = con;
    }

    /**
     * Returns the object at the current cursor position
     *
     * @return the object or null
     * @exception SQLException if retrieving information fails
     */
    public PolicyProfile2policy getObject() throws SQLException {
      PolicyProfile2policy el = null;
      if (DBrs != null) {
        el = new PolicyProfile2policy();
        // A separate object per call, so it stays valid after the cursor advances.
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
    public PolicyProfile2policy getAttributes() throws SQLException {
      if (DBrs != null) {
        // Refills the shared element in place, replacing the values a caller saw for the previous
        // row.
        element.setFields(con, DBrs);
        return element;
      }
      else {
        return null;
      }
    }
  }

  /**
   * Get a cursor to the table T_PLAN_POLICY_PROFILE2POLICY table
   * to iterate through the elements.
   *
   * @param con open database connection
   * @param htWhereClause optional where clause
   * @param columns list of requested columns, if null, returns all columns
   * @return <code>PolicyProfile2policy</code> cursor
   * @exception SQLException if retrieving information fails
   */
  public static PolicyProfile2policyCursor getCursor(DBConnection con, Hashtable htWhereClause,
      Vector columns) throws SQLException {
    return new PolicyProfile2policyCursor(con, htWhereClause, columns);
  }

  /**
   * Constructs a new PolicyProfile2policy object with default values for all
   * attributes.
   */
  public PolicyProfile2policy() {
    super();
    // clear() sets every field to its "not set" marker before any value is assigned.
    clear();
  } // constructor

  /**
   * Constructs a new PolicyProfile2policy object with defined values for all
   * attributes.
   * @param PolicyProfileId
   * @param PolicyType
   * @param PolicyId
   */
  public PolicyProfile2policy(
              int PolicyProfileId, short PolicyType, int PolicyId) {
    super();
    // Clearing first means an unset key keeps its marker and is rejected by the key checks.
    clear();
    m_PolicyProfileId = PolicyProfileId;
    m_PolicyType = PolicyType;
    m_PolicyId = PolicyId;
  } // constructor

  // The table has only key columns, so there are no non-key values to add.
  private void setNonKeyValues(Hashtable htColsAndValues) {

  }

  /**
   * Inserts a new row in the table, using the previously set object values.
   *
   * @param con DBConnection  Connection to be used for the operation
   * @returns boolean  true for success
   **/
  @Override
  public boolean insert(DBConnection con) throws SQLException {
        // Cleared so that entries from an earlier operation on this object are not inserted.
        htColsAndValues.clear();

        // All three columns form the key, and each one must be set before an insert is attempted.
        if (m_PolicyProfileId == Integer.MIN_VALUE)
        {
          throw new SQLException("ERROR: key POLICY_PROFILE_ID not found");
        }
        htColsAndValues.put(getColumnInfo("POLICY_PROFILE_ID"), String.valueOf(m_PolicyProfileId));
        // -32768 is Short.MIN_VALUE, the "not set" marker for the short POLICY_TYPE field.
        if (m_PolicyType == -32768)
        {
          throw new SQLException("ERROR: key POLICY_TYPE not found");
        }
        // The short key is sent as text, for example 3 becomes "3".
        htColsAndValues.put(getColumnInfo("POLICY_TYPE"), String.valueOf(m_PolicyType));
        if (m_PolicyId == Integer.MIN_VALUE)
        {
          throw new SQLException("ERROR: key POLICY_ID not found");
        }
        htColsAndValues.put(getColumnInfo("POLICY_ID"), String.valueOf(m_PolicyId));

      // Adds nothing, since every column of this table is a key column.
      setNonKeyValues(htColsAndValues);

      return DBQueryAssistant.performInsert("T_PLAN_POLICY_PROFILE2POLICY", con, htColsAndValues);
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

        // All three key columns must be present; other entries in htinput are passed to the insert
        // unchanged.
        if (!(htinput.get(getColumnInfo("POLICY_PROFILE_ID")) != null)) {
          throw new SQLException(" ERROR: key POLICY_PROFILE_ID not found");
        }
        if (!(htinput.get(getColumnInfo("POLICY_TYPE")) != null)) {
          throw new SQLException(" ERROR: key POLICY_TYPE not found");
        }
        if (!(htinput.get(getColumnInfo("POLICY_ID")) != null)) {
          throw new SQLException(" ERROR: key POLICY_ID not found");
        }


      return DBQueryAssistant.performInsert("T_PLAN_POLICY_PROFILE2POLICY", con, htinput);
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
    // Both shared tables are cleared so that no earlier columns reach SET or WHERE.
    htColsAndValues.clear();
    htWhereClause.clear();

        // Every key column goes into the where clause, so the update can match at most one row.
        if (m_PolicyProfileId == Integer.MIN_VALUE)
          {
          throw new SQLException("ERROR: key POLICY_PROFILE_ID not found");
          }htWhereClause.put(getColumnInfo("POLICY_PROFILE_ID"), String.valueOf(m_PolicyProfileId));
        if (m_PolicyType == -32768)
          {
          throw new SQLException("ERROR: key POLICY_TYPE not found");
          }htWhereClause.put(getColumnInfo("POLICY_TYPE"), String.valueOf(m_PolicyType));
        if (m_PolicyId == Integer.MIN_VALUE)
          {
          throw new SQLException("ERROR: key POLICY_ID not found");
          }htWhereClause.put(getColumnInfo("POLICY_ID"), String.valueOf(m_PolicyId));

      // With no non-key columns, htColsAndValues stays empty and the SET part has nothing in it.
      setNonKeyValues(htColsAndValues);

    // Three entries were just added, so this check cannot fail here.
    if (htWhereClause.size() == 0) {
                throw new SQLException("Method does not work as no primary keys are specified for this table");
    }

    // Called with an empty column table; the outcome depends on how performUpdate handles that
    // case.
    return DBQueryAssistant.performUpdate("T_PLAN_POLICY_PROFILE2POLICY", con, htColsAndValues, htWhereClause);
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

    // htinput acts as the SET columns, so the key columns it holds are set to the same values they
    // are matched on.
    htWhereClause.clear();

        // Each key value is copied to the where clause exactly as given, with no conversion to
        // text.
        if (!(htinput.get(getColumnInfo("POLICY_PROFILE_ID")) != null)) {
          throw new SQLException(" ERROR: key POLICY_PROFILE_ID not found");
        }htWhereClause.put(getColumnInfo("POLICY_PROFILE_ID"), htinput.get(getColumnInfo("POLICY_PROFILE_ID")));
        if (!(htinput.get(getColumnInfo("POLICY_TYPE")) != null)) {
          throw new SQLException(" ERROR: key POLICY_TYPE not found");
        }htWhereClause.put(getColumnInfo("POLICY_TYPE"), htinput.get(getColumnInfo("POLICY_TYPE")));
        if (!(htinput.get(getColumnInfo("POLICY_ID")) != null)) {
          throw new SQLException(" ERROR: key POLICY_ID not found");
        }htWhereClause.put(getColumnInfo("POLICY_ID"), htinput.get(getColumnInfo("POLICY_ID")));


    if (htWhereClause.size() == 0) {
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    }

                // Since every column is a key, an update can only rewrite keys with their own
                // values; changing a link means deleting one row and inserting another.
                return DBQueryAssistant.performUpdate("T_PLAN_POLICY_PROFILE2POLICY", con, htinput, htWhereClause);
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

        // Cleared so that only this object's three key values select the row.
        htWhereClause.clear();

        // A partial key is rejected, so this method never deletes every link of one profile; use
        // deletes for that.
        if (m_PolicyProfileId == Integer.MIN_VALUE)
        {
          throw new SQLException("ERROR: key POLICY_PROFILE_ID not found");
        }htWhereClause.put(getColumnInfo("POLICY_PROFILE_ID"), String.valueOf(m_PolicyProfileId));
        if (m_PolicyType == -32768)
        {
          throw new SQLException("ERROR: key POLICY_TYPE not found");
        }htWhereClause.put(getColumnInfo("POLICY_TYPE"), String.valueOf(m_PolicyType));
        if (m_PolicyId == Integer.MIN_VALUE)
        {
          throw new SQLException("ERROR: key POLICY_ID not found");
        }htWhereClause.put(getColumnInfo("POLICY_ID"), String.valueOf(m_PolicyId));


    if (htWhereClause.size() == 0) {
                throw new SQLException("Method does not work as no primary keys are specified for this table");
    }

    // Removes at most the single row matching all three key values.
    return DBQueryAssistant.performDelete("T_PLAN_POLICY_PROFILE2POLICY", con, htWhereClause);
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

        // All three keys are required here, and any other entries in htinput are ignored.
        if (!(htinput.get(getColumnInfo("POLICY_PROFILE_ID")) != null)) {
          throw new SQLException(" ERROR: key POLICY_PROFILE_ID not found");
        }htWhereClause.put(getColumnInfo("POLICY_PROFILE_ID"), htinput.get(getColumnInfo("POLICY_PROFILE_ID")));
        if (!(htinput.get(getColumnInfo("POLICY_TYPE")) != null)) {
          throw new SQLException(" ERROR: key POLICY_TYPE not found");
        }htWhereClause.put(getColumnInfo("POLICY_TYPE"), htinput.get(getColumnInfo("POLICY_TYPE")));
        if (!(htinput.get(getColumnInfo("POLICY_ID")) != null)) {
          throw new SQLException(" ERROR: key POLICY_ID not found");
        }htWhereClause.put(getColumnInfo("POLICY_ID"), htinput.get(getColumnInfo("POLICY_ID")));


    if (htWhereClause.size() == 0) {
                throw new SQLException("Method does not work as no primary keys are specified for this table");
    }

    return DBQueryAssistant.performDelete("T_PLAN_POLICY_PROFILE2POLICY", con, htWhereClause);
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
        // Cleared so that only this object's key values pick the row.
        htWhereClause.clear();

        if (m_PolicyProfileId == Integer.MIN_VALUE)
        {
          throw new SQLException("ERROR: key POLICY_PROFILE_ID not found");
        }htWhereClause.put(getColumnInfo("POLICY_PROFILE_ID"), String.valueOf(m_PolicyProfileId));
        if (m_PolicyType == -32768)
        {
          throw new SQLException("ERROR: key POLICY_TYPE not found");
        }htWhereClause.put(getColumnInfo("POLICY_TYPE"), String.valueOf(m_PolicyType));
        if (m_PolicyId == Integer.MIN_VALUE)
        {
          throw new SQLException("ERROR: key POLICY_ID not found");
        }htWhereClause.put(getColumnInfo("POLICY_ID"), String.valueOf(m_PolicyId));


    if (htWhereClause.size() == 0) {
                throw new SQLException("Method does not work as no primary keys are specified for this table");
    }

    // A null column list requests all columns, which setFields reads by name.
    DBResultSet DBrs = DBQueryAssistant.performRetrieve("T_PLAN_POLICY_PROFILE2POLICY", con, htWhereClause, null);
    try {
    if (DBrs.next()) {
      setFields(con, DBrs);
      return true;
    } else {
      // When no row matches, the fields keep the values they already had.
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
   public static PolicyProfile2policy retrieve(DBConnection con, Hashtable htinput) throws SQLException {
    if ((con == null) || (htinput == null)) {
      throw new SQLException("ERROR invalid input");
    }

    // A local table, since a static method cannot use the instance where clause.
    Hashtable htWhereClause = new Hashtable();

        // A missing key part throws rather than returning null; null means only that no row
        // matched.
        if (!(htinput.get(getColumnInfo("POLICY_PROFILE_ID")) != null)) {
          throw new SQLException(" ERROR: key POLICY_PROFILE_ID not found");
        }htWhereClause.put(getColumnInfo("POLICY_PROFILE_ID"), htinput.get(getColumnInfo("POLICY_PROFILE_ID")));
        if (!(htinput.get(getColumnInfo("POLICY_TYPE")) != null)) {
          throw new SQLException(" ERROR: key POLICY_TYPE not found");
        }htWhereClause.put(getColumnInfo("POLICY_TYPE"), htinput.get(getColumnInfo("POLICY_TYPE")));
        if (!(htinput.get(getColumnInfo("POLICY_ID")) != null)) {
          throw new SQLException(" ERROR: key POLICY_ID not found");
        }htWhereClause.put(getColumnInfo("POLICY_ID"), htinput.get(getColumnInfo("POLICY_ID")));


    if (htWhereClause.size() == 0) {
                throw new SQLException("Method does not work as no primary keys are specified for this table");
    }

    DBResultSet DBrs = DBQueryAssistant.performRetrieve("T_PLAN_POLICY_PROFILE2POLICY", con, htWhereClause, null);
    try {
    if (DBrs.next()) {
        PolicyProfile2policy el = new PolicyProfile2policy();
        el.setFields(con, DBrs);
        return el;
    } else {
      // A full key that matches no row gives null here, where the instance method gives false.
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

    // No key check is made, so the where clause may match many rows, or every row if it is empty.
    if ((con == null) || (htinput == null) || (htWhereClause == null)){
      throw new SQLException("ERROR invalid input");
    }

          return DBQueryAssistant.performUpdate("T_PLAN_POLICY_PROFILE2POLICY", con, htinput, htWhereClause);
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

    // The where clause may hold any subset of columns, for example only POLICY_PROFILE_ID to
    // remove every link of one profile.
    if ((con == null) || (htWhereClause == null)){
      throw new SQLException("ERROR invalid input");
    }

          return DBQueryAssistant.performDelete("T_PLAN_POLICY_PROFILE2POLICY", con, htWhereClause);
  }

  /**
   * POLICY_TYPE is read with getShort to match the short field; values outside the short range
   * cannot be held.
   */
  @Override
  protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
    setPolicyProfileId(DBrs.getInt("POLICY_PROFILE_ID"));
    setPolicyType(DBrs.getShort("POLICY_TYPE"));
    setPolicyId(DBrs.getInt("POLICY_ID"));
  }

} // class

package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResRegisteredCimomTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class encapsulates the data of the table T_RES_REGISTERED_CIMOM. At
 * runtime one can get an element of this class and perform the actions
 * explained below.
 */

public class RegisteredCimom extends TResRegisteredCimomTable {

  /**
   * This method allows to generate a Cursor object over the table.
   * 
   * @param columns
   *          , list of columns for which one wants to grt information 
   * @param con
   *          , DBConnection Object
   * @param htWhereClause
   *          , Hashtable containing where clauses for the columns 
   */
  public static RegisteredCimomCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {

    return new RegisteredCimomCursor(con, htWhereClause, columns);
  }

  /**
   * Cursor over the table, returning its rows as RegisteredCimom objects.
   */
  public static class RegisteredCimomCursor extends DBCursor {
    /**
     * One instance is reused by getAttributes, and each call overwrites it with the current row.
     * Keep getObject results instead if the rows must outlive the cursor position.
     */
    private RegisteredCimom element = new RegisteredCimom();

    private DBConnection con;

    /**
     * Constructor for RegisteredCimomCursor. 
     * @param con
     */
    public RegisteredCimomCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
      super("T_RES_REGISTERED_CIMOM", con, htWhereClause, columns);
      this.con = con;
    }

    /**
     * This method allows to obtain the single object of the cursor.
     * 
     * @return RegisteredCimom Object
     */
    public RegisteredCimom getObject() throws SQLException {
      // A new object per call, so it stays valid after the cursor moves.
      RegisteredCimom el = null;
      // A null DBrs means there is no current row, and null is returned.
      if (DBrs != null) {
        el = new RegisteredCimom();
        el.setFields(con, DBrs);
      }
      return el;
    }

    /**
     * This method allows to obtain the attributes element of the cursor.
     * 
     * @return RegisteredCimom Object
     */

    public RegisteredCimom getAttributes() throws SQLException {
      if (DBrs != null) {
        element.setFields(con, DBrs);
        return element;
      }
      return null;
    }

  }

  /**
   * Constructor for RegisteredCimom This method sets all the values of the
   * object to invalid values
   */
  public RegisteredCimom() {
    // clear puts every field at its sentinel, so a fresh object writes only the fields set
    // afterwards.
    clear();
  }

  /**
   * Constructor for RegisteredCimom, taking as input all the columns of the
   * table.
   */
  public RegisteredCimom(int RegCimomId, String ServiceUrl, String HiName, String Description, String SoftwareLevel, String ProtocolVersion,
      String AuthenticationMechanism, String UserId, String Password, String TrustStoreLocation, String TrustStorePassphrase,
      String InteropSchemaNamespace, String Protocol, String DisplayName, short Status, Timestamp StatusTimestamp) {
    // clear runs first so any field not assigned here keeps its sentinel.
    clear();
    m_RegCimomId = RegCimomId;
    m_ServiceUrl = ServiceUrl;
    m_HiName = HiName;
    m_Description = Description;
    m_SoftwareLevel = SoftwareLevel;
    m_ProtocolVersion = ProtocolVersion;
    m_AuthenticationMechanism = AuthenticationMechanism;
    m_UserId = UserId;
    m_Password = Password;
    m_TrustStoreLocation = TrustStoreLocation;
    m_TrustStorePassphrase = TrustStorePassphrase;
    m_InteropSchemaNamespace = InteropSchemaNamespace;
    m_Protocol = Protocol;
    m_DisplayName = DisplayName;
    m_Status = Status;
    m_StatusTimestamp = StatusTimestamp;
  }

  /**
   * This method is used internally in order to collect the values of the non
   * key columns set in this object
   * 
   * @param htColsAndValues
   *          , An hashtable which will be filled in with the column values
   */
  private void setNonKeyValues(Hashtable htColsAndValues) {
    // REG_CIMOM_ID is treated as a non-key column here. It is written whenever it differs from
    // Integer.MIN_VALUE, while SERVICE_URL is the key used for lookups.
    if (m_RegCimomId != Integer.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("REG_CIMOM_ID"), String.valueOf(m_RegCimomId));
    // These checks compare references with DBConstants.INVALID_STRING_VALUE, not contents. Only
    // that exact instance counts as unset; any other string object is written, even one with equal
    // text.
    if (m_HiName != DBConstants.INVALID_STRING_VALUE)
      htColsAndValues.put(getColumnInfo("HI_NAME"), m_HiName);
    if (m_Description != DBConstants.INVALID_STRING_VALUE)
      htColsAndValues.put(getColumnInfo("DESCRIPTION"), m_Description);
    if (m_SoftwareLevel != DBConstants.INVALID_STRING_VALUE)
      htColsAndValues.put(getColumnInfo("SOFTWARE_LEVEL"), m_SoftwareLevel);
    if (m_ProtocolVersion != DBConstants.INVALID_STRING_VALUE)
      htColsAndValues.put(getColumnInfo("PROTOCOL_VERSION"), m_ProtocolVersion);
    if (m_AuthenticationMechanism != DBConstants.INVALID_STRING_VALUE)
      htColsAndValues.put(getColumnInfo("AUTHENTICATION_MECHANISM"), m_AuthenticationMechanism);
    if (m_UserId != DBConstants.INVALID_STRING_VALUE)
      htColsAndValues.put(getColumnInfo("USER_ID"), m_UserId);
    if (m_Password != DBConstants.INVALID_STRING_VALUE)
      htColsAndValues.put(getColumnInfo("PASSWORD"), m_Password);
    if (m_TrustStoreLocation != DBConstants.INVALID_STRING_VALUE)
      htColsAndValues.put(getColumnInfo("TRUST_STORE_LOCATION"), m_TrustStoreLocation);
    if (m_TrustStorePassphrase != DBConstants.INVALID_STRING_VALUE)
      htColsAndValues.put(getColumnInfo("TRUST_STORE_PASSPHRASE"), m_TrustStorePassphrase);
    if (m_InteropSchemaNamespace != DBConstants.INVALID_STRING_VALUE)
      htColsAndValues.put(getColumnInfo("INTEROP_SCHEMA_NAMESPACE"), m_InteropSchemaNamespace);
    if (m_Protocol != DBConstants.INVALID_STRING_VALUE)
      htColsAndValues.put(getColumnInfo("PROTOCOL"), m_Protocol);
    if (m_DisplayName != DBConstants.INVALID_STRING_VALUE)
      htColsAndValues.put(getColumnInfo("DISPLAY_NAME"), m_DisplayName);
    // -32768 is Short.MIN_VALUE, the marker for an unset status.
    if (m_Status != -32768)
      htColsAndValues.put(getColumnInfo("STATUS"), String.valueOf(m_Status));
    // The Timestamp is stored as an object, not converted to a String like the numeric columns. It
    // is compared by reference with DBConstants.INVALID_TIMESTAMP_VALUE.
    if (m_StatusTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE)
      htColsAndValues.put(getColumnInfo("STATUS_TIMESTAMP"), m_StatusTimestamp);
  }

  /**
   * This method inserts an element in the database using the data inside it.
   * The key columns need to be set otherwise an exception is generated.
   * 
   * @param con
   *          , DBConnection Object
   * @return boolean , the result of the operation. 
   */
  @Override
  public boolean insert(DBConnection con) throws SQLException {

    // The shared map is cleared so values left from a previous write are not inserted again.
    htColsAndValues.clear();
    // SERVICE_URL is the key. An unset URL fails before any SQL runs.
    if (m_ServiceUrl == DBConstants.INVALID_STRING_VALUE)
      throw new SQLException("ERROR: key SERVICE_URL not found");
    else
      htColsAndValues.put(getColumnInfo("SERVICE_URL"), m_ServiceUrl);
    // Every set field, including REG_CIMOM_ID, is added after the key.
    setNonKeyValues(htColsAndValues);
    return DBQueryAssistant.performInsert("T_RES_REGISTERED_CIMOM", con, htColsAndValues);

  }

  /**
   * This method inserts an element in the database using an hashtable with the
   * data inside it. The key columns need to be set otherwise an exception is
   * generated.
   * 
   * @param con
   *          , DBConnection Object
   * @param htinput
   *          , the hashtable containing the column names and their respective
   *          values
   * @return boolean , the result of the operation. 
   */
  @Override
  public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {

    if ((con != null) && (htinput != null)) {

      // Only the key is checked. All other entries in htinput go to the insert as given.
      if (htinput.get(getColumnInfo("SERVICE_URL")) == null)
        throw new SQLException(" ERROR: key SERVICE_URL not found");

      return DBQueryAssistant.performInsert("T_RES_REGISTERED_CIMOM", con, htinput);
    }
    else
      throw new SQLException("ERROR invalid input");

  }

  /**
   * This method updates an element in the database using the data inside it.
   * The key columns need to be set otherwise an exception is generated.
   * 
   * @param con
   *          , DBConnection Object
   * @return int , the number of rows modified 
   */
  @Override
  public int update(DBConnection con) throws SQLException {

    // Both shared maps are cleared so the SET and WHERE parts reflect only this call.
    htColsAndValues.clear();
    htWhereClause.clear();

    if (m_ServiceUrl == DBConstants.INVALID_STRING_VALUE)
      throw new SQLException("ERROR: key SERVICE_URL not found");
    else
      htWhereClause.put(getColumnInfo("SERVICE_URL"), m_ServiceUrl);
    // Fields still at their sentinel are left out of the SET list and keep their stored values.
    setNonKeyValues(htColsAndValues);

    if (htWhereClause.size() == 0)
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    return DBQueryAssistant.performUpdate("T_RES_REGISTERED_CIMOM", con, htColsAndValues, htWhereClause);

  }

  /**
   * This method updates an element in the database using a DBQueryAssistant.
   * The key columns need to be set otherwise an exception is generated.
   * 
   * @param con
   *          , DBConnection Object
   * @param htinput
   *          , the hashtable containing the column names and their respective
   *          values
   * @return int , the number of rows modified 
   */
  @Override
  public int update(DBConnection con, Hashtable htinput) throws SQLException {

    if ((con != null) && (htinput != null)) {
      htWhereClause.clear();

      if (htinput.get(getColumnInfo("SERVICE_URL")) == null)
        throw new SQLException(" ERROR: key SERVICE_URL not found");
      // The URL also remains in htinput, so the SET list writes SERVICE_URL back to the same value
      // it is matched on.
      htWhereClause.put(getColumnInfo("SERVICE_URL"), htinput.get(getColumnInfo("SERVICE_URL")));
      if (htWhereClause.size() == 0)
        throw new SQLException("Method does not work as no primary keys are specified for this table");
      return DBQueryAssistant.performUpdate("T_RES_REGISTERED_CIMOM", con, htinput, htWhereClause);
    }
    else
      throw new SQLException("ERROR invalid input");

  }

  /**
   * This method deletes an element in the database using the data inside it.
   * The key columns need to be set otherwise an exception is generated.
   * 
   * @param con
   *          , DBConnection Object
   * @return int , the number of rows deleted 
   */
  @Override
  public int delete(DBConnection con) throws SQLException {

    htWhereClause.clear();

    // Only SERVICE_URL selects the row to delete.
    if (m_ServiceUrl == DBConstants.INVALID_STRING_VALUE)
      throw new SQLException("ERROR: key SERVICE_URL not found");
    else
      htWhereClause.put(getColumnInfo("SERVICE_URL"), m_ServiceUrl);

    if (htWhereClause.size() == 0)
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    return DBQueryAssistant.performDelete("T_RES_REGISTERED_CIMOM", con, htWhereClause);

  }

  /**
   * This method deletes an element in the database using an DBQueryAssistant.
   * The key columns need to be set otherwise an exception is generated.
   * 
   * @param con
   *          , DBConnection Object
   * @param htinput
   *          , the hashtable containing the column names and their respective
   *          values
   * @return int , the number of rows used for the operation. 
   */
  @Override
  public int delete(DBConnection con, Hashtable htinput) throws SQLException {

    if ((con != null) && (htinput != null)) {
      htWhereClause.clear();

      if (htinput.get(getColumnInfo("SERVICE_URL")) == null)
        throw new SQLException(" ERROR: key SERVICE_URL not found");
      // Other entries in htinput are ignored for the delete; only the key narrows it.
      htWhereClause.put(getColumnInfo("SERVICE_URL"), htinput.get(getColumnInfo("SERVICE_URL")));
      if (htWhereClause.size() == 0)
        throw new SQLException("Method does not work as no primary keys are specified for this table");
      return DBQueryAssistant.performDelete("T_RES_REGISTERED_CIMOM", con, htWhereClause);
    }
    else
      throw new SQLException("ERROR invalid input");

  }

  /**
   * This method retrieves an element in the database using its key values. The
   * key columns need to be set otherwise an exception is generated.
   * 
   * @param con
   *          , DBConnection Object
   * @return boolean , containing the result of the operation. 
   */
  @Override
  public boolean retrieve(DBConnection con) throws SQLException {

    DBResultSet DBrs;
    boolean res;

    res = false;
    // The shared WHERE map is cleared so earlier conditions do not narrow this lookup.
    htWhereClause.clear();

    if (m_ServiceUrl == DBConstants.INVALID_STRING_VALUE)
      throw new SQLException("ERROR: key SERVICE_URL not found");
    else
      htWhereClause.put(getColumnInfo("SERVICE_URL"), m_ServiceUrl);

    if (htWhereClause.size() == 0)
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    DBrs = null;
    try {

      DBrs = DBQueryAssistant.performRetrieve("T_RES_REGISTERED_CIMOM", con, htWhereClause, null);
      // Only the first matching row is read. With no match, the fields are left as they were and
      // false is returned.
      if (DBrs.next()) {
        setFields(con, DBrs);
        res = true;
      }

    }
    finally {
      // The statement is closed in finally even when reading fails. If performRetrieve throws,
      // DBrs is still null and nothing is closed.
      if (DBrs != null)
        DBrs.getStatement().close();
    }
    return res;

  }

  /**
   * This method retrieves an element in the database using a DBQueryAssistant.
   * The key columns need to be set otherwise an exception is generated.
   * 
   * @param con
   *          , DBConnection Object
   * @param htinput
   *          , the hashtable containing the column names and their respective
   *          values
   * @return RegisteredCimom , containing the element. 
   */
  public static RegisteredCimom retrieve(DBConnection con, Hashtable htinput) throws SQLException {
    if ((con != null) && (htinput != null)) {
      // A static method has no instance maps, so it builds a local WHERE clause.
      Hashtable htWhereClause = new Hashtable();
      DBResultSet DBrs;
      RegisteredCimom el = null;

      if (htinput.get(getColumnInfo("SERVICE_URL")) == null)
        throw new SQLException(" ERROR: key SERVICE_URL not found");
      htWhereClause.put(getColumnInfo("SERVICE_URL"), htinput.get(getColumnInfo("SERVICE_URL")));
      if (htWhereClause.size() == 0)
        throw new SQLException("Method does not work as no primary keys are specified for this table");

      DBrs = null;
      try {

        DBrs = DBQueryAssistant.performRetrieve("T_RES_REGISTERED_CIMOM", con, htWhereClause, null);
        // The object is created only for an existing row, so null means no match.
        if (DBrs.next()) {
          el = new RegisteredCimom();
          el.setFields(con, DBrs);
        }

      }
      finally {
        if (DBrs != null)
          DBrs.getStatement().close();
      }
      return el;
    }
    else
      throw new SQLException("ERROR invalid input");

  }

  /**
   * This method updates a element in the database using an hashtable with the
   * values.
   * 
   * @param con
   *          , DBConnection Object
   * @param htinput
   *          , the hashtable containing the column names and their respective
   *          values
   * @param htWhereClause
   *          The where clause for the operation.
   * @return int , the number of rows used for the operation. 
   */
  public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {

    // No key check is done here, so the caller's WHERE clause decides how many rows change.
    if ((con != null) && (htinput != null) && (htWhereClause != null))
      return DBQueryAssistant.performUpdate("T_RES_REGISTERED_CIMOM", con, htinput, htWhereClause);
    else
      throw new SQLException("ERROR invalid input");

  }

  /**
   * This method deletes a element in the database using an hashtable like where
   * clause.
   * 
   * @param con
   *          , DBConnection Object
   * @param htWhereClause
   *          The where clause for the operation.
   * @return int , the number of rows used for the operation. 
   */
  public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {

    // The WHERE clause is used as given and can remove many rows at once.
    if ((con != null) && (htWhereClause != null))
      return DBQueryAssistant.performDelete("T_RES_REGISTERED_CIMOM", con, htWhereClause);
    else
      throw new SQLException("ERROR invalid input");

  }

  /**
   * This method is used internally in order to set the data inside the object
   * from a database.
   * 
   * @param con
   *          , DBConnection Object
   * @param DBrs
   *          , DBResultSet containing the data retrieved from the database
   */
  @Override
  protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {

    // All sixteen columns are copied from the current row. After a retrieve, every field leaves
    // its sentinel unless the setter maps the value back to one.
    setRegCimomId(DBrs.getInt("REG_CIMOM_ID"));
    setServiceUrl(DBrs.getString("SERVICE_URL"));
    setHiName(DBrs.getString("HI_NAME"));
    setDescription(DBrs.getString("DESCRIPTION"));
    setSoftwareLevel(DBrs.getString("SOFTWARE_LEVEL"));
    setProtocolVersion(DBrs.getString("PROTOCOL_VERSION"));
    setAuthenticationMechanism(DBrs.getString("AUTHENTICATION_MECHANISM"));
    setUserId(DBrs.getString("USER_ID"));
    setPassword(DBrs.getString("PASSWORD"));
    setTrustStoreLocation(DBrs.getString("TRUST_STORE_LOCATION"));
    setTrustStorePassphrase(DBrs.getString("TRUST_STORE_PASSPHRASE"));
    setInteropSchemaNamespace(DBrs.getString("INTEROP_SCHEMA_NAMESPACE"));
    setProtocol(DBrs.getString("PROTOCOL"));
    setDisplayName(DBrs.getString("DISPLAY_NAME"));
    setStatus(DBrs.getShort("STATUS"));
    setStatusTimestamp(DBrs.getTimestamp("STATUS_TIMESTAMP"));
  }

}

package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResPortTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class can be used to retrieve, update, delete or insert a row in table
 * T_RES_PORT. It is a subclass of TResPortTable class. It can also be
 * used to open a cursor which can be traversed to retrieve all the rows in a
 * table.
 */
public class Port extends TResPortTable {

  /**
   * Inner class Port.PortCursor. This class can be used in order to define and
   * use a cursor over the rows of the table.
   */
  public static class PortCursor extends DBCursor {

    /**
     * This single Port is reused by getAttributes() for every row, so each call overwrites the
     * values a caller got from the previous row.
     */
    private Port element = new Port();
    /**
     * The connection is kept because setFields needs it when a row is converted into a Port.
     */
    private DBConnection con = null;

    /**
     * Constructs a new Cursor object.
     * @param  con           database connection
     * @param  htWhereClause where clause used to restrict entries to be
     *                       considered. Where clause columns and values should
     *                       be enclosed by using ColumnInfo objects. Contents
     *                       should be column names and Objects having data.
     *                       Objects should be String objects.
     *                       <code>
     *                       htWhereClause.put(new ColumnInfo("VALUTE_ID",
     *                       Types.INTEGER), new Integer(42)); htWhereClause.put( new
     *                       ColumnInfo("VALUTE_IN_CHAR", Types.CHAR), "SGD" );
     *                       </code>
     * @param  columns       Optional argument for the list of columns that need
     *                       to be selected from a table. If no such list is
     *                       provided all the columns are selected. Column
     *                       parameters can be specified as Strings. While using
     *                       the cursor thus defined, the retrieved attributes
     *                       cannot be accessed individually. They can only be
     *                       set to the object element, which can be retrieved
     *                       using the getAttributes() method.
     * @exception  SQLException if any database error occurs
     */
    public PortCursor(DBConnection con,
      Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns)
      throws SQLException {
      // The table name is fixed here, so this cursor only ever reads T_RES_PORT, whatever columns
      // or where clause the caller passes.
      super("T_RES_PORT", con, htWhereClause, columns);

      this.con = con;
    }

    /**
     * Return all the contents of the present row of the cursor as table object.
     * @return  Object of this table representing the present row of the table.
     * @exception  SQLException Exception thrown in case of database error.
     */
    public Port getObject() throws SQLException {
      // Each call builds a new Port, so a caller may keep the objects from several rows without
      // them changing later. Use getAttributes() instead when only one row at a time is needed.
      Port el = null;
      // A null DBrs means there is no current row; null is returned rather than an empty Port.
      if (DBrs != null) {
        el = new Port();
        el.setFields(this.con, DBrs);
      }
      return el;
    }

    /**
     * Return all the contents of the present row of the cursor as table object.
     * The retrieved values are set into an object created together with the
     * cursor object. Calling this operation internally calls
     * setFields(con, DBrs) for the local object named element in the cursor,
     * so the same object is returned for every row.
     * @return  Object of this table representing the present row of the
     *         cursor, or null if there is no current row.
     * @exception  SQLException Exception thrown in case of database error.
     */
    public Port getAttributes() throws SQLException {
      // Unlike getObject(), the shared element is filled and returned. A caller that stores the
      // result and then moves the cursor will see the stored object change to the new row.
      if (DBrs != null) {
        element.setFields(this.con, DBrs);
        return element;
      }
      return null;
    }
  }

  /**
   * Static method for constructing a Port cursor.
   * @param  con           database connection
   * @param  htWhereClause where clause used to restrict entries to be
   *                       considered. Where clause columns and values should be
   *                       enclosed by using ColumnInfo objects. Contents should
   *                       be column names and Objects having data. Objects
   *                       should be String objects.
   *                       <code>
   *                       htWhereClause.put(new ColumnInfo("VALUTE_ID",
   *                       Types.INTEGER), new Integer(42)); htWhereClause.put( new
   *                       ColumnInfo("VALUTE_IN_CHAR", Types.CHAR), "SGD" );
   *                       </code>
   * @param  columns       Optional argument for the list of columns that need
   *                       to be selected from a table. If no such list is
   *                       provided all the columns are selected. Column
   *                       parameters can be specified as Strings. While using
   *                       the cursor thus defined, the retrieved attributes
   *                       cannot be accessed individually. They can only be set
   *                       to the object element, which can be retrieved using
   *                       the getAttributes() method.
   * @return  Cursor for the table.
   * @exception  SQLException if any database error occurs
   */
  public static PortCursor getCursor(DBConnection con,
    Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> columns)
    throws SQLException {
    // A thin factory; all argument handling is done by the PortCursor and DBCursor constructors.
    return new PortCursor(con, htWhereClause, columns);
  }

  // -----------------------------------------------------------------------

  /**
   * Class constructor for an instance of Port
   */
  public Port() {
    // Every field starts from the cleared state, so a new object carries the markers that
    // setNonKeyValues and the key checks treat as "not set".
    clear();
  }

  /**
   * Class constructor for an instance of Port using all the fields of the
   * table.
   * @param  PortId integer port id
   * @param  Name string name, primary key
   * @param  NameFormat short name format, primary key
   * @param  PortNumber string port number
   * @param  Type short type
   * @param  DisplayName string display name
   * @param  OperationalStatus integer operational status
   * @param  ConsolidatedStatus short consolidated status
   * @param  SubsystemId integer subsystem id
   * @param  UsageRestriction short usage restriction
   * @param  DeviceId string device id
   * @param  PropagatedStatus short propagated status
   * @param  AckStatus short ack status
   * @param  DatasourceId string datasource id
   */
  public Port(int PortId, String Name, short NameFormat, String PortNumber, short Type, int NodeId, String DisplayName, short DisplayIconType, int RioLoopId, short Detectable, int OperationalStatus, short ConsolidatedStatus, Timestamp UpdateTimestamp, String NetworkAddresses, long PortSpeed, int FcPortId, String HostUrlBySubsystem, int SubsystemId, int HbaId, String Index, short EnabledState, short UsageRestriction, String DeviceId, short PropagatedStatus, short AckStatus, int TrunkId, int BladeId, short InterfaceType, String DatasourceId) {

    // clear() runs first so the object starts from the same state as the no-argument constructor
    // before each field is overwritten below.
    clear();

    m_PortId = PortId;

    m_Name = Name;

    m_NameFormat = NameFormat;

    m_PortNumber = PortNumber;

    m_Type = Type;

    m_NodeId = NodeId;

    m_DisplayName = DisplayName;

    m_DisplayIconType = DisplayIconType;

    m_RioLoopId = RioLoopId;

    m_Detectable = Detectable;

    m_OperationalStatus = OperationalStatus;

    m_ConsolidatedStatus = ConsolidatedStatus;

    m_UpdateTimestamp = UpdateTimestamp;

    m_NetworkAddresses = NetworkAddresses;

    m_PortSpeed = PortSpeed;

    m_FcPortId = FcPortId;

    m_HostUrlBySubsystem = HostUrlBySubsystem;

    m_SubsystemId = SubsystemId;

    m_HbaId = HbaId;

    m_Index = Index;

    m_EnabledState = EnabledState;

    m_UsageRestriction = UsageRestriction;

    m_DeviceId = DeviceId;

    m_PropagatedStatus = PropagatedStatus;

    m_AckStatus = AckStatus;

    m_TrunkId = TrunkId;

    m_BladeId = BladeId;

    m_InterfaceType = InterfaceType;

    m_DatasourceId = DatasourceId;
  }

  // ------------------------------------------------------------------------

  /**
   * Puts the non-key values of this object into the given collection for use
   * in insert and update. Fields still holding their invalid marker value are
   * left out.
   */
  private void setNonKeyValues(Hashtable<ColumnInfo, Object> htColsAndValues) {

    // Each non-key field is written only when it differs from its type's marker:
    // Integer.MIN_VALUE, Short.MIN_VALUE, Long.MIN_VALUE, or the DBConstants invalid string or
    // timestamp object. An insert therefore leaves unset columns out of the statement, and an
    // update leaves them unchanged in the row. Numbers are passed as text; for example, m_PortId
    // 57 becomes "57". A field that really holds the marker value cannot be written through this
    // object.
    if (m_PortId != Integer.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("PORT_ID"), String.valueOf(m_PortId));

    if (m_PortNumber != DBConstants.INVALID_STRING_VALUE)
      htColsAndValues.put(getColumnInfo("PORT_NUMBER"), m_PortNumber);

    if (m_Type != Short.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("TYPE"), String.valueOf(m_Type));

    if (m_NodeId != Integer.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("NODE_ID"), String.valueOf(m_NodeId));

    if (m_DisplayName != DBConstants.INVALID_STRING_VALUE)
      htColsAndValues.put(getColumnInfo("DISPLAY_NAME"), m_DisplayName);

    if (m_DisplayIconType != Short.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("DISPLAY_ICON_TYPE"), String.valueOf(m_DisplayIconType));

    if (m_RioLoopId != Integer.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("RIO_LOOP_ID"), String.valueOf(m_RioLoopId));

    if (m_Detectable != Short.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("DETECTABLE"), String.valueOf(m_Detectable));

    if (m_OperationalStatus != Integer.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("OPERATIONAL_STATUS"), String.valueOf(m_OperationalStatus));

    if (m_ConsolidatedStatus != Short.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("CONSOLIDATED_STATUS"), String.valueOf(m_ConsolidatedStatus));

    // The timestamp is passed as the Timestamp object itself, not converted to text like the
    // numeric columns.
    if (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE)
      htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);

    if (m_NetworkAddresses != DBConstants.INVALID_STRING_VALUE)
      htColsAndValues.put(getColumnInfo("NETWORK_ADDRESSES"), m_NetworkAddresses);

    // PORT_SPEED is a long, so its marker is Long.MIN_VALUE rather than the int or short one. For
    // example, a speed of 8000000000 becomes "8000000000".
    if (m_PortSpeed != Long.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("PORT_SPEED"), String.valueOf(m_PortSpeed));

    if (m_FcPortId != Integer.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("FC_PORT_ID"), String.valueOf(m_FcPortId));

    if (m_HostUrlBySubsystem != DBConstants.INVALID_STRING_VALUE)
      htColsAndValues.put(getColumnInfo("HOST_URL_BY_SUBSYSTEM"), m_HostUrlBySubsystem);

    if (m_SubsystemId != Integer.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("SUBSYSTEM_ID"), String.valueOf(m_SubsystemId));

    if (m_HbaId != Integer.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("HBA_ID"), String.valueOf(m_HbaId));

    if (m_Index != DBConstants.INVALID_STRING_VALUE)
      htColsAndValues.put(getColumnInfo("INDEX"), m_Index);

    if (m_EnabledState != Short.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("ENABLED_STATE"), String.valueOf(m_EnabledState));

    if (m_UsageRestriction != Short.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("USAGE_RESTRICTION"), String.valueOf(m_UsageRestriction));

    if (m_DeviceId != DBConstants.INVALID_STRING_VALUE)
      htColsAndValues.put(getColumnInfo("DEVICE_ID"), m_DeviceId);

    if (m_PropagatedStatus != Short.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("PROPAGATED_STATUS"), String.valueOf(m_PropagatedStatus));

    if (m_AckStatus != Short.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("ACK_STATUS"), String.valueOf(m_AckStatus));

    if (m_TrunkId != Integer.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("TRUNK_ID"), String.valueOf(m_TrunkId));

    if (m_BladeId != Integer.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("BLADE_ID"), String.valueOf(m_BladeId));

    if (m_InterfaceType != Short.MIN_VALUE)
      htColsAndValues.put(getColumnInfo("INTERFACE_TYPE"), String.valueOf(m_InterfaceType));

    if (m_DatasourceId != DBConstants.INVALID_STRING_VALUE)
      htColsAndValues.put(getColumnInfo("DATASOURCE_ID"), m_DatasourceId);
  }

  // -----------------------------------------------------------------------------------------

  /**
   * Inserts the current DatabaseObject into the table. The key columns NAME
   * and NAME_FORMAT must be set; the non-key attributes are added using
   * setNonKeyValues.
   * @param  con the connection where the object must be inserted
   * @exception  SQLException Exception thrown in case of database error.
   * @return  true if the row was inserted successfully and false otherwise.
   */
  @Override
  public boolean insert(DBConnection con) throws SQLException {
    // htColsAndValues is an instance field shared by every insert and update on this object. It
    // must be cleared first, or columns left over from an earlier call would be written again.
    htColsAndValues.clear();

    // we expect the names and the name formats to be valid all the time

    if (m_Name == DBConstants.INVALID_STRING_VALUE) {
      // A missing key is reported as an SQLException before anything is sent to the database, so
      // no row is ever inserted without NAME.
      throw new SQLException("ERROR: key NAME not found");
    }

    // NAME and NAME_FORMAT go into the same collection as the data columns, because an insert
    // writes the key as ordinary column values.
    htColsAndValues.put(getColumnInfo("NAME"), m_Name);

    if (m_NameFormat == Short.MIN_VALUE) {
      throw new SQLException("ERROR: key NAME_FORMAT not found");
    }

    // The short key value is sent as text; for example, a name format of 2 becomes "2".
    htColsAndValues.put(getColumnInfo("NAME_FORMAT"), String.valueOf(m_NameFormat));

    // This must run after the key checks, so that a failed check leaves the collection holding at
    // most the key columns.
    setNonKeyValues(htColsAndValues);
    return DBQueryAssistant.performInsert("T_RES_PORT", con, htColsAndValues);
  }

  /**
   * Inserts a row in the table specified by column names and values provided
   * explicitly as parameter.
   * @param  con  the connection to the database
   * @param  htinput    Hashtable of ColumnInfo keys and values for the
   *                    columns to be inserted. All keys in the original table
   *                    must be in this collection.
   * @exception  SQLException thrown if there is a database error
   * @return  true if insert was successful
   */
  @Override
  public boolean insert(DBConnection con,
    Hashtable<ColumnInfo, Object> htinput) throws SQLException {

    // Null arguments are rejected as an SQLException rather than a NullPointerException, matching
    // the other database errors.
    if (con == null || htinput == null) {
      throw new SQLException("ERROR invalid input");
    }

    // check for primary key NAME
    if (htinput.get(getColumnInfo("NAME")) == null) {
      throw new SQLException(" ERROR: key NAME not found");
    }
    // check for primary key NAME_FORMAT
    if (htinput.get(getColumnInfo("NAME_FORMAT")) == null) {
      throw new SQLException(" ERROR: key NAME_FORMAT not found");
    }

    return DBQueryAssistant.performInsert("T_RES_PORT", con, htinput);
  }

  /**
   * Updates the current DatabaseObject in the table. Only the non-key
   * attributes that need to be updated are set using setNonKeyValues. The
   * table columns and their values are filled in the collection objects
   * htColsAndValues and htWhereClause and passed to the database API layer for
   * performing the update operation.
   * @param  con the connection where the object must be updated
   * @exception  SQLException Exception thrown in case of database error.
   * @return  number of rows updated in the database.
   */
  @Override
  public int update(DBConnection con) throws SQLException {
    // Both shared collections are cleared so this update uses only the current key and the current
    // field values.
    htColsAndValues.clear();
    htWhereClause.clear();

    // we expect the names and the name formats to be valid all the time

    if (m_Name == DBConstants.INVALID_STRING_VALUE) {
      throw new SQLException("ERROR: key NAME not found");
    }

    // The key goes only into the where clause. setNonKeyValues never adds NAME or NAME_FORMAT, so
    // the key of an existing row is not changed by this method.
    htWhereClause.put(getColumnInfo("NAME"), m_Name);

    if (m_NameFormat == Short.MIN_VALUE) {
      throw new SQLException("ERROR: key NAME_FORMAT not found");
    }

    htWhereClause.put(getColumnInfo("NAME_FORMAT"), String.valueOf(m_NameFormat));

    // If every non-key field still holds its marker, the collection of values to set is empty when
    // it reaches performUpdate.
    setNonKeyValues(htColsAndValues);
    if (htWhereClause.size() == 0) {
      throw new SQLException(
        "Method does not work as no primary keys are specified for this table"
      );
    }
    // The return value is the number of rows changed; 0 means no row matched this NAME and
    // NAME_FORMAT.
    return DBQueryAssistant.performUpdate(
      "T_RES_PORT",
      con,
      htColsAndValues,
      htWhereClause
    );
  }

  /**
   * Update a row in the table specified by column names and values provided
   * explicitly as parameter.
   * @param  con  the connection to the database
   * @param  htinput    Hashtable of ColumnInfo keys and input values. It must
   *                    contain the primary key columns NAME and NAME_FORMAT.
   * @exception  SQLException thrown if there is a database error
   * @return  number of rows updated in the database
   */
  @Override
  public int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput)
    throws SQLException {
    if (con == null || htinput == null) {
      throw new SQLException("ERROR invalid input");
    }
    // Only the where clause is rebuilt here; htinput itself is used as the set of new values.
    htWhereClause.clear();

    // check for primary key NAME
    if (htinput.get(getColumnInfo("NAME")) == null) {
      throw new SQLException(" ERROR: key NAME not found");
    }
    // The key values are copied from htinput into the where clause. They also stay in htinput, so
    // they are written back into the matched row unchanged.
    htWhereClause.put(getColumnInfo("NAME"), htinput.get(getColumnInfo("NAME")));
    // check for primary key NAME_FORMAT
    if (htinput.get(getColumnInfo("NAME_FORMAT")) == null) {
      throw new SQLException(" ERROR: key NAME_FORMAT not found");
    }
    htWhereClause.put(getColumnInfo("NAME_FORMAT"), htinput.get(getColumnInfo("NAME_FORMAT")));
    if (htWhereClause.size() == 0) {
      throw new SQLException(
        "Method does not work as no primary keys are specified for this table"
      );
    }
    // htinput is passed as it is, so every column it holds is updated. Nothing here filters out
    // columns the caller did not intend to change.
    return DBQueryAssistant.performUpdate("T_RES_PORT", con, htinput, htWhereClause);
  }

  /**
   * Deletes current DatabaseObject from the table and returns the return value
   * of the underlying database api. The key columns NAME and NAME_FORMAT are
   * filled in the collection object htWhereClause and passed to the database
   * API to execute the delete operation.
   * @param  con the connection where delete must be performed
   * @exception  SQLException Exception thrown in case of database error.
   * @return  number of rows deleted
   */
  @Override
  public int delete(DBConnection con) throws SQLException {
    // Only the where clause is needed for a delete, so htColsAndValues is left as it is.
    htWhereClause.clear();

    // we expect the names and the name formats to be valid all the time

    if (m_Name == DBConstants.INVALID_STRING_VALUE) {
      throw new SQLException("ERROR: key NAME not found");
    }

    htWhereClause.put(getColumnInfo("NAME"), m_Name);

    if (m_NameFormat == Short.MIN_VALUE) {
      throw new SQLException("ERROR: key NAME_FORMAT not found");
    }

    htWhereClause.put(getColumnInfo("NAME_FORMAT"), String.valueOf(m_NameFormat));

    if (htWhereClause.size() == 0) {
      throw new SQLException(
        "Method does not work as no primary keys are specified for this table"
      );
    }

    // Both key columns are always in the where clause at this point, so at most the rows matching
    // this NAME and NAME_FORMAT are removed.
    return DBQueryAssistant.performDelete("T_RES_PORT", con, htWhereClause);
  }

  /**
   * Deletes row(s) from the table specified by column names and values provided
   * explicitly as parameter.
   * @param  con  the connection to the database
   * @param  htinput    Hashtable of ColumnInfo keys and input values. It must
   *                    contain the primary key columns NAME and NAME_FORMAT.
   * @exception  SQLException thrown if there is a database error
   * @return  number of rows deleted
   */
  @Override
  public int delete(DBConnection con, Hashtable<ColumnInfo, Object> htinput)
    throws SQLException {
    if (con == null || htinput == null) {
      throw new SQLException("ERROR invalid input");
    }
    // Any other columns in htinput are ignored. The delete matches only on NAME and NAME_FORMAT.
    htWhereClause.clear();

    // check for primary key NAME
    if (htinput.get(getColumnInfo("NAME")) == null) {
      throw new SQLException(" ERROR: key NAME not found");
    }
    htWhereClause.put(getColumnInfo("NAME"), htinput.get(getColumnInfo("NAME")));
    // check for primary key NAME_FORMAT
    if (htinput.get(getColumnInfo("NAME_FORMAT")) == null) {
      throw new SQLException(" ERROR: key NAME_FORMAT not found");
    }
    htWhereClause.put(getColumnInfo("NAME_FORMAT"), htinput.get(getColumnInfo("NAME_FORMAT")));
    if (htWhereClause.size() == 0) {
      throw new SQLException(
        "Method does not work as no primary keys are specified for this table"
      );
    }
    return DBQueryAssistant.performDelete("T_RES_PORT", con, htWhereClause);
  }

  /**
   * Retrieves the rows from T_RES_PORT table based on the key values
   * set and uses the first row result to set the attributes of this
   * object.
   * @param  con connection to the RDBMS
   * @return  true if a row was found. Only the first row of the result set is
   *         processed.
   */
  @Override
  public boolean retrieve(DBConnection con) throws SQLException {
    // The lookup uses only the two key columns; the other fields of this object play no part in
    // choosing the row.
    htWhereClause.clear();

    // we expect the names and the name formats to be valid all the time

    if (m_Name == DBConstants.INVALID_STRING_VALUE) {
      throw new SQLException("ERROR: key NAME not found");
    }

    htWhereClause.put(getColumnInfo("NAME"), m_Name);

    if (m_NameFormat == Short.MIN_VALUE) {
      throw new SQLException("ERROR: key NAME_FORMAT not found");
    }

    htWhereClause.put(getColumnInfo("NAME_FORMAT"), String.valueOf(m_NameFormat));

    if (htWhereClause.size() == 0) {
      throw new SQLException(
        "Method does not work as no primary keys are specified for this table"
      );
    }
    // Declared outside the try block so the finally block can reach it. It stays null if
    // performRetrieve throws.
    DBResultSet DBrs = null;
    boolean res = false;
    try {
      // A null column list asks for all columns, which setFields needs because it reads every
      // column by name.
      DBrs = DBQueryAssistant.performRetrieve(
        "T_RES_PORT",
        con,
        htWhereClause,
        null
      );
      // Only the first matching row is read. If there is no row, this object keeps its current
      // values and false is returned.
      if (DBrs.next()) {
        setFields(con, DBrs);
        res = true;
      }
    } finally {
      // The statement is closed on every path, including when next() or setFields throws. The null
      // check covers a failure inside performRetrieve.
      if (DBrs != null)
        DBrs.getStatement().close();
    }

    return res;
  }

  /**
   * Retrieves row from the table specified by column names and values provided
   * explicitly as parameter.
   * @param  con database connection
   * @param  htinput    Hashtable of ColumnInfo keys and input values. It must
   *                    contain the primary key columns NAME and NAME_FORMAT.
   * @exception  SQLException thrown if there is a database error
   * @return the current row data from table as a table object or null if the
   *         retrieval failed.
   */
  public static Port retrieve(DBConnection con,
    Hashtable<ColumnInfo, Object> htinput) throws SQLException {
    if (con == null || htinput == null) {
      throw new SQLException("ERROR invalid input");
    }
    // A local where clause is used because a static method cannot reach the instance field. It
    // also keeps concurrent callers from sharing one collection.
    Hashtable<ColumnInfo, Object> htWhereClause = new Hashtable<ColumnInfo, Object>();
    // Stays null when no row matches, which is how the caller learns the lookup found nothing.
    Port el = null;

    // check for primary key NAME
    if (htinput.get(getColumnInfo("NAME")) == null) {
      throw new SQLException(" ERROR: key NAME not found");
    }
    htWhereClause.put(getColumnInfo("NAME"), htinput.get(getColumnInfo("NAME")));
    // check for primary key NAME_FORMAT
    if (htinput.get(getColumnInfo("NAME_FORMAT")) == null) {
      throw new SQLException(" ERROR: key NAME_FORMAT not found");
    }
    htWhereClause.put(getColumnInfo("NAME_FORMAT"), htinput.get(getColumnInfo("NAME_FORMAT")));
    if (htWhereClause.size() == 0) {
      throw new SQLException(
        "Method does not work as no primary keys are specified for this table"
      );
    }
    DBResultSet DBrs = null;
    try {
      DBrs = DBQueryAssistant.performRetrieve(
        "T_RES_PORT",
        con,
        htWhereClause,
        null
      );
      // A new Port is created only when a row exists, so no half-filled object is ever returned.
      if (DBrs.next()) {
        el = new Port();
        el.setFields(con, DBrs);
      }
    } finally {
      // The same close-on-every-path rule applies as in the instance retrieve.
      if (DBrs != null)
        DBrs.getStatement().close();
    }
    return el;
  }

  // Statics
  /**
   * Updates rows from the table based on the column values specified and
   * returns the number of rows affected by this update operation. Only the
   * column specified in htinput hashtable is updated.
   * @param  con database connection
   * @param htinput   Hashtable containing value for column that needs to be
   *                  updated
   * @param  htWhereClause where clause used to narrow down the elements in the
   *                       table to be considered. A Hashtable container is
   *                       used so that the where clause columns and values may
   *                       be enclosed by using ColumnInfo objects. Contents
   *                       should be column names and ColumnInfo objects having
   *                       data. Objects should be String objects.
   *                       <code>
   *                       htInput.put(new ColumnInfo("HAPPY_ID", Types.INTEGER), new Integer(10)); htInput.put( new ColumnInfo("GREETING_IN_CHARS", Types.CHAR),
   *                       "Hello" ); htWhereClause.put(new ColumnInfo("VALUTE_ID", Types.INTEGER), new Integer(42)); htWhereClause.put( new
   *                       ColumnInfo("VALUTE_IN_CHAR", Types.CHAR), "SGD" );
   *                       </code>
   * @return total number of rows that are updated in the database
   * @exception  SQLException thrown if there is a database error
   */
  public static int update(DBConnection con,
    Hashtable<ColumnInfo, Object> htinput,
    Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException {

    // No key check is made here. The where clause may match any number of rows, and all of them
    // are changed.
    if (con == null || htinput == null || htWhereClause == null) {
      throw new SQLException("ERROR invalid input");
    }
    return DBQueryAssistant.performUpdate(
      "T_RES_PORT",
      con,
      htinput,
      htWhereClause
    );
  }

  /**
   * Deletes rows from the table based on the column values specified and
   * returns the number of rows affected by this delete operation
   * @param  con database connection
   * @param  htWhereClause where clause used to narrow down the elements in the
   *                       table to be considered. A Hashtable container is used
   *                       so that the where clause columns and values may be
   *                       enclosed by using ColumnInfo objects. Contents should
   *                       be column names and ColumnInfo objects having data.
   *                       Objects should be String objects.
   *                       <code>
   *                       htWhereClause.put(new ColumnInfo("VALUTE_ID",
   *                       Types.INTEGER), new Integer(42)); htWhereClause.put( new
   *                       ColumnInfo("VALUTE_IN_CHAR", Types.CHAR), "SGD" );
   *                       </code>
   * @return total number of rows that are deleted in the database
   * @exception  SQLException thrown if there is a database error
   */
  public static int deletes(DBConnection con,
    Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException {

    // No key check is made here either. Every row matching htWhereClause is deleted, so a broad
    // where clause removes many rows.
    if (con == null || htWhereClause == null) {
      throw new SQLException("ERROR invalid input");
    }

    // The count of deleted rows is returned as given by performDelete.
    return DBQueryAssistant.performDelete("T_RES_PORT", con, htWhereClause);
  }

  // -------------------------------------------------------------------------------------------

  /**
   * Sets all the column values for this table to the object fields from the
   * DBResultSet DBrs.
   * @param con connection to RDBMS
   * @param DBrs result set containing row output of the SQL 'SELECT' query or an
   *          cursor
   */
  @Override
  protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
    // Each column is read by name through the setters, so the order of the calls does not depend
    // on the column order in the query. Every column listed here must be present in the result
    // set, so a cursor built with a narrower column list cannot be read through this method.
    setPortId(DBrs.getInt("PORT_ID"));
    setName(DBrs.getString("NAME"));
    setNameFormat(DBrs.getShort("NAME_FORMAT"));
    setPortNumber(DBrs.getString("PORT_NUMBER"));
    setType(DBrs.getShort("TYPE"));
    setNodeId(DBrs.getInt("NODE_ID"));
    setDisplayName(DBrs.getString("DISPLAY_NAME"));
    setDisplayIconType(DBrs.getShort("DISPLAY_ICON_TYPE"));
    setRioLoopId(DBrs.getInt("RIO_LOOP_ID"));
    setDetectable(DBrs.getShort("DETECTABLE"));
    setOperationalStatus(DBrs.getInt("OPERATIONAL_STATUS"));
    setConsolidatedStatus(DBrs.getShort("CONSOLIDATED_STATUS"));
    // The timestamp is read as a Timestamp object, which matches the way setNonKeyValues writes
    // it.
    setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
    setNetworkAddresses(DBrs.getString("NETWORK_ADDRESSES"));
    // PORT_SPEED is read with getLong, matching its long field; reading it as an int would cut off
    // values above Integer.MAX_VALUE.
    setPortSpeed(DBrs.getLong("PORT_SPEED"));
    setFcPortId(DBrs.getInt("FC_PORT_ID"));
    setHostUrlBySubsystem(DBrs.getString("HOST_URL_BY_SUBSYSTEM"));
    setSubsystemId(DBrs.getInt("SUBSYSTEM_ID"));
    setHbaId(DBrs.getInt("HBA_ID"));
    setIndex(DBrs.getString("INDEX"));
    setEnabledState(DBrs.getShort("ENABLED_STATE"));
    setUsageRestriction(DBrs.getShort("USAGE_RESTRICTION"));
    setDeviceId(DBrs.getString("DEVICE_ID"));
    setPropagatedStatus(DBrs.getShort("PROPAGATED_STATUS"));
    setAckStatus(DBrs.getShort("ACK_STATUS"));
    setTrunkId(DBrs.getInt("TRUNK_ID"));
    setBladeId(DBrs.getInt("BLADE_ID"));
    setInterfaceType(DBrs.getShort("INTERFACE_TYPE"));
    setDatasourceId(DBrs.getString("DATASOURCE_ID"));
  }
}

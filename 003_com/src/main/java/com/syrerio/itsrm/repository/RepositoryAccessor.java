package com.syrerio.itsrm.repository;

import com.ibm.tpc.gui.fabric.FabricGuiUtil;
import com.ibm.tpc.server.guireq.fabric.reports.RptFabricAssets;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.GeneralSQLException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.PrintWriter;
import java.lang.reflect.Constructor;
import java.math.BigDecimal;
import java.sql.Blob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;

/**
 * Base class for Repository Accessors.
 *
 */
public class RepositoryAccessor
{
  /**
   * Prepared statements
   */
  protected PreparedStatement selectStmt;
  protected PreparedStatement deleteStmt;
  protected PreparedStatement insertStmt;
  protected PreparedStatement updateStmt;
  protected Statement staticStmt;

  /**
   * Connection
   */
  protected Connection dbc;

  /**
   * ResultSet
   */
  protected ResultSet resultSet;

  /**
   * Table name
   */
  protected String tableName;

  /** Flag set while cleanup is in progress. */
  protected boolean inCleanUp;

  /**
   * Keeps track of which type of statement we are executing
   * to display in case of error
   */
  protected int stmtType;

  /**
   * Used to keep track of execution of statements across multiple methods.
   */
  protected int stmtPhase;

  /**
   * Keeps track of index into the next column to read in a SELECT.
   * Also used to keep track of the position of the next input
   * parameter for a PreparedStatement.
   * This index is incremented after each get or set.
   * It is reset to 1 at the beginning of each SELECT or PreparedStatement.
   */
  protected int colIndex;

  /** A timestamp used for getting and setting timestamp columns in the database. */
  protected Timestamp timestamp = new Timestamp(0);

  protected boolean logSQLErrors = true;

  // Tracking of prepared SQL statements
  private Statement commitStmt;
  private String selectSQL;
  private String deleteSQL;
  private String insertSQL;
  private String updateSQL;

  public static final byte UNKNOWN = 0;
  public static final byte ORACLE = 1;
  public static final byte MSSQL = 2;
  public static final byte INTERBASE = 3;
  public static final byte SYBASE = 4;
  public static final byte DB2_UDB = 5;
  public static final byte CLOUDSCAPE = 6;
  protected byte rdbmsType;

  /**
   * Statement type
   */
  protected static final int SELECT_STMT = 0;
  protected static final int INSERT_STMT = 1;
  protected static final int UPDATE_STMT = 2;
  protected static final int DELETE_STMT = 3;

  /**
   * Statement phase
   */
  protected static final int SET_PHASE = 0;
  protected static final int GET_PHASE = 1;
  protected static final int FETCH_PHASE = 2;
  protected static final int EXECUTE_PHASE = 3;
  protected static final int COMMIT_PHASE = 4;

  /**
   * String versions for displaying error messages
   * These MUST be declared in the same order as the int values above
   */
  protected static final String[] STMT_TYPE =
    { "SELECT", "INSERT", "UPDATE", "DELETE"};
  protected static final String[] PHASE_TYPE =
    { "SET", "GET", "FETCH", "EXECUTE", "COMMIT" };

  /**
   * SQL text for an Interbase commit
   */
  private static final String INTERBASE_COMMIT = "commit retain";

  /**
   * Constructor - must supply a connection to be used by the accessor.
   */
  protected RepositoryAccessor(Connection dbc)
  {
    this.dbc = dbc;
  }

  /**
   * Set the RDBMS type
   */
  protected void setRDBMSType(byte rdbmsType)
  {
    this.rdbmsType = rdbmsType;
  }

  /**
   * Check if RDBMS is Oracle
   * @return true if Oracle, else false
   */
  public boolean isRDBMSOracle()
  {
    return (rdbmsType == ORACLE);
  }

  /**
   * Creates an SQL static statement attached to this repository.
   */
  protected Statement createStatement()
   throws GeneralException
  {
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(RepositoryAccessor.class.getName(), "createStatement", "");
    }

    try
    {
      if (TraceLogger.enableTrace)
      {
        TraceLogger.exit(RepositoryAccessor.class.getName(), "createStatement");
      }
      return (dbc.createStatement());
    }
    catch (SQLException e)
    {
      if (TraceLogger.enableTrace)
      {
        TraceLogger.exception(RepositoryAccessor.class.getName(), "createStatement", e);
      }
      cleanup();
      throw SQLUtil.getGeneralSQLException("SRV0155E", e, null);
    }
  }

  /**
   * Prepares the passed SQL text in preparation for execution.
   * If an SQLException is caught then cleanup is performed and an
   * GeneralSQLException is thrown.
   *
   * @param  sqlText  The SQL statement to be prepared.
   */
  protected PreparedStatement prepareStmt(String sqlText)
   throws GeneralSQLException
  {
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(RepositoryAccessor.class.getName(), "prepareStmt", "sqlText");
    }
    try
    {
      // Empty SQL is turned into a marker and forced down the SQLException path, so it is reported
      // through SRV0078E like a failed prepare and never reaches the driver.
      if (sqlText.length() == 0)
      {
        sqlText = "_EMPTY_";
        throw new SQLException();
      }
      // We want to keep track of what type of SQL statement we're dealing
      // with in case we have to report anything.
      // Based on the first character of the sql statement we'll set the type.
      setSQLText(sqlText);
      if (TraceLogger.enableTrace)
      {
        TraceLogger.exit(RepositoryAccessor.class.getName(), "prepareStmt");
      }

      return (dbc.prepareStatement(sqlText));
    }
    catch (SQLException e)
    {
      if (TraceLogger.enableTrace)
      {
        TraceLogger.exception(RepositoryAccessor.class.getName(), "prepareStmt", e);
      }
      // The message argument is the first seven characters of the SQL text, which is enough for a
      // keyword such as "SELECT " or "DELETE ". Text shorter than seven characters makes substring
      // throw StringIndexOutOfBoundsException here, before cleanup runs. Empty text has already
      // been replaced by "_EMPTY_", which is exactly seven long.
      Object[] args =
        { sqlText.substring(0, 7), tableName };
      cleanup();
      throw SQLUtil.getGeneralSQLException("SRV0078E", e, args);
    }
  }

  /**
   * Sets the current SQL text along with the statement type base on the start of the string
   */
  protected void setSQLText(String sqlText)
  {
    // We want to keep track of what type of SQL statement we're dealing
    // with in case we have to report anything.
    // Based on the first character of the sql statement we'll set the type.
    if (sqlText.length() != 0)
    {
      // Only the first character is examined, so SQL with leading whitespace or starting with any
      // other keyword leaves stmtType and all four stored SQL texts unchanged from the previous
      // statement.
      switch (sqlText.charAt(0))
      {
        case 'd':
        case 'D':
          deleteSQL = sqlText;
          stmtType = DELETE_STMT;
          break;
        case 'i':
        case 'I':
          insertSQL = sqlText;
          stmtType = INSERT_STMT;
          break;
        case 's':
        case 'S':
          selectSQL = sqlText;
          stmtType = SELECT_STMT;
          break;
        case 'u':
        case 'U':
          updateSQL = sqlText;
          stmtType = UPDATE_STMT;
          break;
      }
    }
    else
    {
      selectSQL = "_EMPTY_";
      stmtType = SELECT_STMT;
    }
  }

  public void execQueryByID (int id)
    throws GeneralException
  {
      if (TraceLogger.enableTrace)
      {
        TraceLogger.entry(RepositoryAccessor.class.getName(),"execQueryByID", "id");
      }

    try
    {
      // The id is bound to the first parameter of selectStmt, which must already be prepared by
      // the subclass. A null selectStmt is not handled and gives a NullPointerException.
      stmtPhase = SET_PHASE;
      colIndex = 1;
      setInt(selectStmt, id);
      stmtPhase = EXECUTE_PHASE;
      resultSet = selectStmt.executeQuery();
    }
    catch (SQLException e)
    {
      if (TraceLogger.enableTrace)
      {
        TraceLogger.exception(RepositoryAccessor.class.getName(),"execQueryByID", e);
      }
      stmtType = SELECT_STMT;
      sqlError(e);
    }

    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(RepositoryAccessor.class.getName(),"execQueryByID");
    }
  }

  /**
   * Executes the SQL using the PreparedStatement referenced in "stmt".
   * Returns the number of records affected by the query.
   *
   * An SQLException is passed on to the caller.
   *
   * @param  stmt  The prepared statement to execute.
   */
  protected int executeUpdate(PreparedStatement stmt)
   throws SQLException
  {
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(RepositoryAccessor.class.getName(), "executeUpdate", "stmt");
    }
    stmtPhase = EXECUTE_PHASE;
    int traceResult = stmt.executeUpdate();
    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(RepositoryAccessor.class.getName(), "executeUpdate", traceResult);
    }

    return (traceResult);
  }

  /**
   * nextResult is called duriing the the execution of a SELECT
   * to move to the next row in the result set.
   * If an SQLException is caught then cleanup is performed and an
   * GeneralSQLException is thrown.
   */
  protected boolean nextResult()
   throws GeneralSQLException
  {
    return (nextResult(resultSet));
  }

  protected boolean nextResult(ResultSet result)
   throws GeneralSQLException
  {
    try
    {
      return (result.next());
    }
    catch (SQLException e)
    {
      if (TraceLogger.enableTrace)
        TraceLogger.exception(RepositoryAccessor.class.getName(), "nextResult", e);
      stmtType = SELECT_STMT;
      stmtPhase = FETCH_PHASE;
      sqlError(e);
      return (false);
    }
  }

  /**
   * Sets the stmtPhase to the SET phase and resets the colIndex to 1.
   * A phase can either be SET, GET, EXECUTE or FETCH.
   * Used for exception processing.
   * Should be called before setting a value
   */
  protected void setPhase()
  {
    stmtPhase = SET_PHASE;
    colIndex = 1;
  }

  /**
   * Sets the stmtPhase to the GET phase and resets the colIndex to 1.
   * A phase can either be SET, GET, EXECUTE or FETCH.
   * Used for exception processing.
   * Should be called before getting a value
   */
  protected void getPhase()
  {
    stmtPhase = GET_PHASE;
    colIndex = 1;
  }

  /**
   * Sets the next input parameter for a prepared statement to a boolean value.
   * Relies on colindex to keep track of the index of the next parameter.
   *
   * @param  stmt  The prepared statement to set the boolean value on.
   *
   * @param  value  The boolean value to set into stmt.
   *
   * @exception SQLException 
   */
  protected void setBoolean(PreparedStatement stmt, boolean value)
    throws SQLException
  {
    // For Cloudscape the value is passed to SQLUtil.setBoolean instead of the driver's setBoolean.
    if (SQLUtil.isCloudscape())
    {
      SQLUtil.setBoolean(stmt, colIndex++, value);
    }
    else
    {
      stmt.setBoolean(colIndex++, value);
    }
  }

  /**
   * Sets the next input parameter for a prepared statement to a byte value.
   * Relies on colindex to keep track of the index of the next parameter.
   *
   * @param  stmt  The prepared statement to set the byte value on.
   *
   * @param  value  The byte value to set into stmt.
   *
   * @exception SQLException 
   */
  protected void setByte(PreparedStatement stmt, byte value)
    throws SQLException
  {
    // For Sybase the byte is sent as its decimal string. It is widened to short first so that
    // String.valueOf formats the number, giving "-5" for -5, rather than using the char overload.
    if (SQLUtil.isSybase())
    {
      short i = value;
      String s = String.valueOf(i);
      stmt.setString(colIndex++, s);
    }
    else
    {
      stmt.setByte(colIndex++, value);
    }
  }

  /**
   * Sets the next input parameter for a prepared statement to a byte array.
   * Relies on colindex to keep track of the index of the next parameter.
   *
   * @param  stmt  The prepared statement to set the byte value on.
   *
   * @param  value  The byte array to set into stmt.
   *
   * @exception SQLException 
   */
  protected void setBytes(PreparedStatement stmt, byte [] value)
    throws SQLException
  {
    stmt.setBytes(colIndex++, value);
  }

  /**
   * Sets the next input parameter for a prepared statement to a short value.
   * Relies on colindex to keep track of the index of the next parameter.
   *
   * @param  stmt  The prepared statement to set the short value on.
   *
   * @param  value  The short value to set into stmt.
   *
   * @exception SQLException 
   */
  protected void setShort(PreparedStatement stmt, short value)
    throws SQLException
  {
    stmt.setShort(colIndex++, value);
  }

  /**
   * Sets the next input parameter for a prepared statement to an int value.
   * Relies on colindex to keep track of the index of the next parameter.
   *
   * @param  stmt  The prepared statement to set the int value on.
   *
   * @param  value  The int value to set into stmt.
   *
   * @exception SQLException 
   */
  protected void setInt(PreparedStatement stmt, int value)
    throws SQLException
  {
    stmt.setInt(colIndex++, value);
  }

  /**
   * Sets the next input parameter for a prepared statement to a long value.
   * Relies on colindex to keep track of the index of the next parameter.
   *
   * @param  stmt  The prepared statement to set the long value on.
   *
   * @param  value  The long value to set into stmt.
   *
   * @exception SQLException 
   */
  protected void setLong(PreparedStatement stmt, long value)
    throws SQLException
  {
    stmt.setLong(colIndex++, value);
  }

  /**
   * Sets the next input parameter for a prepared statement to a double value.
   * Relies on colindex to keep track of the index of the next parameter.
   *
   * @param  stmt  The prepared statement to set the double value on.
   *
   * @param  value  The double value to set into stmt.
   *
   * @exception SQLException 
   */
  protected void setDouble(PreparedStatement stmt, double value)
    throws SQLException
  {
    stmt.setDouble(colIndex++, value);
  }

  /**
   * Sets the next input parameter for a prepared statement to a BigDecimal value.
   * Relies on colindex to keep track of the index of the next parameter.
   *
   * @param  stmt  The prepared statement to set the BigDecimal value on.
   *
   * @param  value  The BigDecimal value to set into stmt.
   *
   * @exception SQLException 
   */
  protected void setBigDecimal(PreparedStatement stmt, BigDecimal value)
    throws SQLException
  {
    stmt.setBigDecimal(colIndex++, value);
  }

  /**
   * This truncates to whole seconds. For example, 1234567 becomes 1234000. For negative values
   * Java's % keeps the sign, so -1500 becomes -1000, which rounds toward zero rather than down.
   */
  private static long discardMillis(long value)
  {
    long remainder = value % 1000;
    return (value - remainder);
  }
  
  /**
   * Sets the next input parameter for a prepared statement to a timestamp value.
   * The timestamp value must be in milliseconds since Jan 1, 1970.
   * Relies on colindex to keep track of the index of the next parameter.
   *
   * @param  stmt  The prepared statement to set the timestamp value on.
   *
   * @param  value  The timestamp value to set into stmt.
   *
   * @exception SQLException 
   */
  protected void setTimestamp(PreparedStatement stmt, long value)
    throws SQLException
  {
    // The shared timestamp field is overwritten on every call, so it must not be held onto by a
    // caller between sets.
    timestamp.setTime(discardMillis(value));
    stmt.setTimestamp(colIndex++, timestamp);
  }

  /**
   * Sets the next input parameter for a prepared statement to a timestamp value
   * in milliseconds since Jan 1, 1970 using the passed in java.sql.Timestamp instance.
   * Relies on colindex to keep track of the index of the next parameter.
   *
   * @param  stmt  The prepared statement to set the timestamp value on.
   *
   * @param  value  The timestamp value to set into stmt.
   *
   * @param  ts The existing timestamp instance to use.
   *
   * @exception SQLException 
   */
  protected void setTimestamp(PreparedStatement stmt, long value, Timestamp ts)
    throws SQLException
  {
    ts.setTime(discardMillis(value));
    stmt.setTimestamp(colIndex++, ts);
  }

  /**
   * Sets the next input parameter for a prepared statement
   * to a String value.
   * Relies on colindex to keep track of the index of the next parameter.
   *
   * @param  stmt  The prepared statement to set the String value on.
   *
   * @param  value  The String value to set into stmt.
   *
   * @exception SQLException 
   *
   */
  protected void setString(PreparedStatement stmt, String value)
    throws SQLException
  {
    // A null or empty String is passed as a single blank.
    if (value == null || value.length() == 0)
    {
      value = " ";
    }

    stmt.setString(colIndex++, value);
  }

  /**
   * Sets the next input parameter for a prepared statement
   * to a Blob value.
   * Relies on colindex to keep track of the index of the next parameter.
   *
   * @param  stmt  The prepared statement to set the blob value on.
   *
   * @param  value  The blob value to set into stmt.
   *
   * @exception SQLException 
   *
   */
  protected void setBlob(PreparedStatement stmt, Blob value)
    throws SQLException
  {
    stmt.setBlob(colIndex++, value);
  }

  /**
   * Sets the next input parameter for a prepared statement to null.
   * Relies on colindex to keep track of the index of the next parameter.
   *
   * @param  stmt  The prepared statement to set the null on.
   *
   * @param  type  The JDBC type of null to set into stmt.
   *
   * @exception SQLException 
   */
  protected void setNull(PreparedStatement stmt, int type)
    throws SQLException
  {
    stmt.setNull(colIndex++, type);
  }

  /**
   * Returns the next boolean value from the current row of a result set.
   * Relies on colindex to keep track of the index of the next column.
   *
   * @param  rs  The result set to get the boolean value from.
   *
   * @exception SQLException 
   */
  protected boolean getBoolean(ResultSet rs)
    throws SQLException
  {
    return SQLUtil.getBoolean(rs, colIndex++);
  }

  /**
   * Returns the next byte value from the current row of a result set.
   * Relies on colindex to keep track of the index of the next column.
   *
   * @param  rs  The result set to get the byte value from.
   *
   * @exception SQLException 
   */
  protected byte getByte(ResultSet rs)
    throws SQLException
  {
    // This mirrors setByte for Sybase by reading the column as a string and parsing it. A null or
    // non-numeric value throws NumberFormatException, and a value outside -128..127 wraps when
    // cast to byte.
    if (SQLUtil.isSybase())
    {
      String s = getString(rs);
      return (byte)Integer.parseInt(s);
    }
    return rs.getByte(colIndex++);
  }

  /**
   * Returns the next byte array from the current row of a result set.
   * Relies on colindex to keep track of the index of the next column.
   *
   * @param  rs  The result set to get the byte value from.
   *
   * @exception SQLException 
   */
  protected byte [] getBytes(ResultSet rs)
    throws SQLException
  {
    return rs.getBytes(colIndex++);
  }

  /**
   * Returns the next short value from the current row of a result set.
   * Relies on colindex to keep track of the index of the next column.
   *
   * @param  rs  The result set to get the short value from.
   *
   * @exception SQLException 
   */
  protected short getShort(ResultSet rs)
    throws SQLException
  {
    // For Oracle the column is read through BigDecimal, and SQL NULL becomes 0. shortValue keeps
    // only the low 16 bits, so out-of-range numbers wrap, and any fraction is dropped.
    if (isRDBMSOracle())
    {
      short ret = 0;
      BigDecimal bd = rs.getBigDecimal(colIndex++);
      
      if (bd != null)
      {
        ret = bd.shortValue();
      }

      return ret;
    }
    return rs.getShort(colIndex++);
  }

  /**
   * Returns the next int value from the current row of a result set.
   * Relies on colindex to keep track of the index of the next column.
   *
   * @param  rs  The result set to get the int value from.
   *
   * @exception SQLException 
   */
  protected int getInt(ResultSet rs)
    throws SQLException
  {
    // For Oracle the column is read through BigDecimal, and SQL NULL becomes 0. intValue keeps
    // only the low 32 bits, so out-of-range numbers wrap, and any fraction is dropped.
    if (isRDBMSOracle())
    {
      int ret = 0;
      BigDecimal bd = rs.getBigDecimal(colIndex++);
      
      if (bd != null)
      {
        ret = bd.intValue();
      }

      return ret;
    }

    return rs.getInt(colIndex++);
  }

  /**
   * Returns the next long value from the current row of a result set.
   * Relies on colindex to keep track of the index of the next column.
   *
   * @param  rs  The result set to get the long value from.
   *
   * @exception SQLException 
   */
  protected long getLong(ResultSet rs)
    throws SQLException
  {
    // For Oracle the column is read through BigDecimal, and SQL NULL becomes 0. longValue keeps
    // only the low 64 bits, so out-of-range numbers wrap, and any fraction is dropped.
    if (isRDBMSOracle())
    {
      long ret = 0;
      BigDecimal bd = rs.getBigDecimal(colIndex++);
      
      if (bd != null)
      {
        ret = bd.longValue();
      }

      return ret;
    }

    return rs.getLong(colIndex++);
  }

  /**
   * Returns the next double value from the current row of a result set.
   * Relies on colindex to keep track of the index of the next column.
   *
   * @param  rs  The result set to get the double value from.
   *
   * @exception SQLException 
   */
  protected double getDouble(ResultSet rs)
    throws SQLException
  {
    return rs.getDouble(colIndex++);
  }

  /**
   * Returns the next timestamp value from the current row of a result set.
   * Relies on colindex to keep track of the index of the next column.
   *
   * @param  rs  The result set to get the timestamp from.
   *
   * @exception SQLException 
   */
  protected long getTimestamp(ResultSet rs)
    throws SQLException
  {
    Timestamp ts = rs.getTimestamp(colIndex++);
    // SQL NULL is returned as 0, which cannot be told apart from a stored epoch-zero timestamp.
    return ((ts == null) ? 0 : ts.getTime());
  }

  /**
   * Returns the next String value from the current row of a result set.
   * Relies on colindex to keep track of the index of the next column.
   *
   * @param  rs  The result set to get the String value from.
   *
   * @exception SQLException 
   */
  protected String getString(ResultSet rs)
    throws SQLException
  {
    return rs.getString(colIndex++);
  }

  /**
   * Returns the next BigDecimal value from the current row of a result set.
   * Relies on colindex to keep track of the index of the next column.
   *
   * @param  rs  The result set to get the BigDecimal value from.
   *
   * @exception SQLException 
   */
  protected BigDecimal getBigDecimal(ResultSet rs)
    throws SQLException
  {
    return rs.getBigDecimal(colIndex++);
  }

  /**
   * Returns the next Blob value from the current row of a result set.
   * Relies on colindex to keep track of the index of the next column.
   *
   * @param  rs  The result set to get the Blob value from.
   *
   * @exception SQLException 
   */
  protected Blob getBlob(ResultSet rs)
    throws SQLException
  {
    Blob blob = rs.getBlob(colIndex++);
    return blob;
  }

  /**
   * Converts type enum number into string.
   *
   * @param  rs ResultSet with connectivity and assets types in that order.
   *
   * @return String representation of the above.
   */
  protected String getTypeString(ResultSet rs)
  {
    String str  = FabricGuiUtil.getString("FabricDetails_Unknown");
    int    stsId = 0;

    try
    {
      // The first column selects the kind of entry. Kinds 0 and 4 through 9 consume a second
      // column, and the string is fixed by the kind alone. Kinds 1 through 3 use the second column
      // as the type code. Any other kind consumes one column and keeps the Unknown text.
      switch(getInt(rs))
      {
        case 0:
        {
          stsId = getInt(rs);  // switch state
          str = FabricGuiUtil.getString("FabricDetails_switch");

          break;
        }

        case 1:
        {
          str = FabricGuiUtil.getPortTypeString(getInt(rs));
          break;
        }

        case 2:
        {
          str = FabricGuiUtil.getNodeTypeString(getInt(rs));
          break;
        }

        case 3:
        {
          str = FabricGuiUtil.getPeTypeString(getInt(rs));
          break;
        }

        case 4:
        {
          str = FabricGuiUtil.getString("FabricDetails_Blade");
          stsId = getInt(rs);  // state
          break;
        }

        case 5:
        {
          stsId = getInt(rs);  // state
          str = FabricGuiUtil.getString("FabricDetails_tape");
          break;
        }

        case 6:
        {
          stsId = getInt(rs);  // state
          str = FabricGuiUtil.getString("FabricDetails_MediaChangers");
          break;
        }

        case 7:
        {
          stsId = getInt(rs);  // state
          str = FabricGuiUtil.getString("FabricDetails_HBA");
          break;
        }

        case 8:
        {
          stsId = getInt(rs);  // state
          str = FabricGuiUtil.getString("FabricDetails_host");
          break;
        }

        case 9:
        {
          stsId = getInt(rs);  // state
          str = FabricGuiUtil.getString("FabricDetails_StorageSubsystem");
          break;
        }
      }

      // stsId is read only so that colIndex advances past the state column; its value is not used.
      return str;
    }
    catch(SQLException e)
    {
      if (TraceLogger.enableTrace)
      {
        TraceLogger.exception(RptFabricAssets.class.getName(),"getTypeString",e);
      }

      // A read failure is swallowed and the text resolved so far is returned. colIndex may then
      // point partway through the row.
      return str;
    }
  }

  /**
   * Closes the prepared result set.
   *
   * @exception GeneralSQLException
   *  
   */
  public void closeResultSet()
    throws GeneralSQLException
  {
    if (resultSet != null)
    {
      try
      {
        closeResultSet(resultSet);
      }
      finally
      {
        // The field is cleared even if the close throws, so a later call never retries closing the
        // same result set.
        resultSet = null;
      }
    }
  }

  /**
   * Closes the passed result set.
   *
   * @param rs
   *          The result set.
   *
   * @exception GeneralSQLException
   *  
   */
  public void closeResultSet(ResultSet rs)
    throws GeneralSQLException
  {
    try
    {
      rs.close();
    }
    catch (SQLException e)
    {
      if (TraceLogger.enableTrace)
      {
        TraceLogger.exception(RepositoryAccessor.class.getName(), "closeResultSet", e);
      }

      // During cleanup a close failure is only traced. Outside cleanup it triggers a full cleanup
      // and is rethrown.
      if (!inCleanUp)
      {
        Object[] args =
          { tableName };
        cleanup();

        if (TraceLogger.enableTrace)
        {
          TraceLogger.exit(RepositoryAccessor.class.getName(), "closeResultSet");
        }
        throw SQLUtil.getGeneralSQLException("SRV0079E", e, args);
      }
    }
  }

  /**
   * Closes the SELECT prepared statement.
   *
   * @exception GeneralSQLException
   *  
   */
  public void closeSelect()
    throws GeneralSQLException
  {
    selectSQL = null;
    if (selectStmt != null)
    {
      try
      {
        closeStmt(selectStmt, STMT_TYPE[SELECT_STMT]);
      }
      finally
      {
        selectStmt = null;
      }
    }
  }

  /**
   * Closes the DELETE prepared statement.
   *
   * @exception GeneralSQLException
   *  
   */
  public void closeDelete()
    throws GeneralSQLException
  {
    deleteSQL = null;
    if (deleteStmt != null)
    {
      try
      {
        closeStmt(deleteStmt, STMT_TYPE[DELETE_STMT]);
      }
      finally
      {
        deleteStmt = null;
        // Closing any statement that writes also closes the shared commit statement. closeSelect
        // alone leaves it open.
        closeCommit();
      }
    }
  }

  /**
   * Closes the UPDATE prepared statement.
   *
   * @exception GeneralSQLException
   *  
   */
  public void closeUpdate()
    throws GeneralSQLException
  {
    updateSQL = null;
    if (updateStmt != null)
    {
      try
      {
        closeStmt(updateStmt, STMT_TYPE[UPDATE_STMT]);
      }
      finally
      {
        updateStmt = null;
        closeCommit();
      }
    }
  }

  /**
   * Closes the INSERT prepared statement.
   *
   * @exception GeneralSQLException
   *  
   */
  public void closeInsert()
    throws GeneralSQLException
  {
    insertSQL = null;
    if (insertStmt != null)
    {
      try
      {
        closeStmt(insertStmt, STMT_TYPE[INSERT_STMT]);
      }
      finally
      {
        insertStmt = null;
        closeCommit();
      }
    }
  }

  /**
   * Closes the static SQL statement.
   *
   * @exception GeneralSQLException
   *  
   */
  public void closeStaticStmt()
    throws GeneralSQLException
  {
    if (staticStmt != null)
    {
      try
      {
        // The static statement is reported under the SELECT label in close errors.
        closeStmt(staticStmt, STMT_TYPE[SELECT_STMT]);
      }
      finally
      {
        staticStmt = null;
        closeCommit();
      }
    }
  }

  /**
   * Closes the commit statement.
   *
   * @exception GeneralSQLException
   *  
   */
  private void closeCommit()
    throws GeneralSQLException
  {
    if (commitStmt != null)
    {
      try
      {
        closeStmt(commitStmt, PHASE_TYPE[COMMIT_PHASE]);
      }
      finally
      {
        commitStmt = null;
      }
    }
  }

  /**
   * Closes the passed statement.
   *
   * @param stmt
   *          The statement to be closed.
   *
   * @param stmtType
   *          This is only used in error reporting.
   *
   * @exception GeneralSQLException
   *  
   */
  protected void closeStmt(Statement stmt, String stmtType)
    throws GeneralSQLException
  {
    try
    {
      stmt.close();
    }
    catch (SQLException e)
    {
      if (TraceLogger.enableTrace)
      {
        TraceLogger.exception(RepositoryAccessor.class.getName(), "closeStmt", e);
      }
      if (!inCleanUp)
      {
        Object[] args =
          { tableName, stmtType };
        cleanup();

        if (TraceLogger.enableTrace)
        {
          TraceLogger.exit(RepositoryAccessor.class.getName(), "closeStmt");
        }
        throw SQLUtil.getGeneralSQLException("SRV0080E", e, args);
      }
    }
  }

  /**
   * Commits the transaction using the Connection's commit method.
   *
   * @exception GeneralSQLException
   *
   */
  public void commit()
    throws GeneralSQLException
  {
    try
    {
      dbc.commit();
      if (TraceLogger.enableTrace)
      {
        TraceLogger.exit(RepositoryAccessor.class.getName(), "commit");
      }
    }
    catch (SQLException e)
    {
      if (TraceLogger.enableTrace)
      {
        TraceLogger.exception(RepositoryAccessor.class.getName(), "commit", e);
      }
      // Only the phase is changed here, so the reported statement type and SQL text are whatever
      // was recorded last.
      stmtPhase = COMMIT_PHASE;
      sqlError(e);
    }
  }

  /**
   * Rolls back the current transaction and closes all prepared statements.
   */
  public void cleanup()
  {
    // While this flag is set, closeStmt and closeResultSet swallow close failures instead of
    // calling cleanup again. That is what stops cleanup from recursing into itself through the
    // close methods it calls.
    inCleanUp = true;

    try
    {
      // The rollback runs before the statements are closed, and its failure is only traced, so the
      // statements are still closed even if rollback throws.
      dbc.rollback(); // Rollback current transaction.
    }
    catch (SQLException e)
    {
      if (TraceLogger.enableTrace)
      {
        TraceLogger.exception(RepositoryAccessor.class.getName(), "cleanup", e);
      }
    }

    try
    {
      // The close methods run in one try block, so a GeneralException from one skips the closes
      // after it. This happens only if the flag above was cleared while cleanup was running.
      closeSelect();
      closeUpdate();
      closeDelete();
      closeInsert();
      closeStaticStmt();
    }
    catch (GeneralException e)
    {
      if (TraceLogger.enableTrace)
      {
        TraceLogger.exception(RepositoryAccessor.class.getName(), "cleanup", e);
      }
    }
    // The flag is not reset in a finally block, so an unchecked exception escaping from this
    // method would leave inCleanUp true. Later close failures would then be silently ignored.
    inCleanUp = false;
  }

  /**
   * An SQLException was encountered during an SQL operation.
   * Cleanup and create an GeneralException.
   *
   * @param  e  The SQLException that was caught.
   *
   */
  protected void sqlError(SQLException e)
   throws GeneralSQLException
  {
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(RepositoryAccessor.class.getName(), "sqlError", "e");
    }

    if (logSQLErrors)
    {
      PrintWriter out = MessageLog.getThreadLog();
      String sqlText = null;
      // This lookup relies on setSQLText having recorded the text for the current stmtType. A type
      // whose text was never recorded, or was cleared by a close, logs only the stack trace.
      switch (stmtType)
      {
        case SELECT_STMT:
          sqlText = selectSQL;
          break;
        case INSERT_STMT:
          sqlText = insertSQL;
          break;
        case UPDATE_STMT:
          sqlText = updateSQL;
          break;
        case DELETE_STMT:
          sqlText = deleteSQL;
          break;
      }
      // Only log the SQL text if there is one for this statement type.
      if (sqlText != null)
      {
        // break the SQL up into lines of limited length
        StringBuffer buffer = new StringBuffer(sqlText.length() + 10);
        for (int i = 0; i < sqlText.length(); i++)
        {
          buffer.append(sqlText.charAt(i));
          // A line break is inserted after every index that is a nonzero multiple of 78, so the
          // first logged line carries 79 characters and each later line 78. For example, a
          // 200-character statement breaks after characters 79 and 157, giving three lines. Each
          // break is a backslash followed by a newline.
          if (i > 0 && i % 78 == 0)
          {
            buffer.append("\\\n");
          }
        }
        MessageLog.logMessage("STS0146E", STMT_TYPE[stmtType], buffer.toString());
      }

      // The stack trace goes to the per-thread message log, not to stderr, and only when
      // logSQLErrors is set.
      e.printStackTrace(out);
    }

    // Cleanup runs after the SQL text is logged but before the exception is built. The text must
    // be read first because cleanup clears the stored SQL strings through the close methods.
    cleanup();
    
    // stmtType and stmtPhase index straight into STMT_TYPE and PHASE_TYPE, so they must stay
    // within 0..3 and 0..4. This is why those arrays must keep the same order as the constants.
    Object[] args =
      { tableName, STMT_TYPE[stmtType], PHASE_TYPE[stmtPhase] };
    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(RepositoryAccessor.class.getName(), "sqlError");

    }
    // SQLSTATE 23505 is the standard unique constraint violation class. It gets its own message so
    // callers can tell a duplicate key apart from other SQL failures.
    if (e.getSQLState() != null &&
        e.getSQLState().equals("23505")) // Constraint violation
      throw SQLUtil.getGeneralSQLException("SRV0713E", e, args);
    else
      throw SQLUtil.getGeneralSQLException("SRV0081E", e, args);

  }
  /**
   * An SQLException was encountered during a SELECT operation.
   * Cleanup and create an GeneralException.
   *
   * @param  e  The SQLException that was caught.
   *
   */
  protected void selectError(SQLException e)
   throws GeneralException
  {
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(RepositoryAccessor.class.getName(), "selectError", "e");
    }
    cleanup();
    Object[] args =
      { tableName };
    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(RepositoryAccessor.class.getName(), "selectError");

    }
    throw SQLUtil.getGeneralSQLException("SRV0082E", e, args);

  }

  /**
   * An SQLException was encountered during an INSERT operation.
   * Cleanup and create an GeneralException.
   *
   * @param  e  The SQLException that was caught.
   *
   */
  protected void insertError(SQLException e)
   throws GeneralException
  {
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(RepositoryAccessor.class.getName(), "insertError", "e");
    }

    cleanup();
    Object[] args =
      { tableName };
    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(RepositoryAccessor.class.getName(), "insertError");

    }
    throw SQLUtil.getGeneralSQLException("SRV0083E", e, args);

  }

  /**
   * An SQLException was encountered during an UPDATE operation.
   * Cleanup and create an GeneralException.
   *
   * @param  e  The SQLException that was caught.
   *
   */
  protected void updateError(SQLException e)
   throws GeneralException
  {
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(RepositoryAccessor.class.getName(), "updateError", "e");
    }
    cleanup();
    Object[] args =
      { tableName };
    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(RepositoryAccessor.class.getName(), "updateError");
    }
    throw SQLUtil.getGeneralSQLException("SRV0084E", e, args);

  }

  /**
   * An SQLException was encountered during a DELETE operation.
   * Cleanup and create an GeneralException.
   *
   * @param  e  The SQLException that was caught.
   *
   */
  protected void deleteError(SQLException e)
   throws GeneralException
  {
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(RepositoryAccessor.class.getName(), "deleteError", "e");
    }
    cleanup();
    Object[] args =
      { tableName };

    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(RepositoryAccessor.class.getName(), "deleteError");
    }

    throw SQLUtil.getGeneralSQLException("SRV0085E", e, args);
  }

  /**
   * Create a new RepositoryAccessor.
   *
   * @param className  The name of the class to be instantiated.
   *
   * @param dbc  The connection to be used by the accessor.
   *
   * @return The new accessor, or null if it could not be created.
   */
  public static RepositoryAccessor newAccessor
   (String className
    ,Connection dbc
    )
  {
    try
    {
      Class clazz = Class.forName(className);

      Class[] argdef =
      { Connection.class };

      Constructor constr = clazz.getConstructor(argdef);

      Object[] args =
      { dbc };

      // The class must have a public constructor taking a Connection and must be a
      // RepositoryAccessor subclass. Any failure, including a bad cast, is logged and null is
      // returned instead of an exception.
      return ((RepositoryAccessor)constr.newInstance(args));
    }
    catch (Exception e)
    {
      if (TraceLogger.enableTrace)
      {
        TraceLogger.exception(RepositoryAccessor.class.getName(), "newAccessor", e);
      }
      e.printStackTrace();
      MessageLog.logException("STS0161E", e, className);
    }
    return null;
  }
}

package com.syrerio.itsrm.repository;

import com.ibm.tpc.infrastructure.database.CurrentTime;
import com.syrerio.itsrm.common.GeneralSQLException;
import com.syrerio.itsrm.common.HasID;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.IOException;
import java.io.Reader;
import java.io.StreamTokenizer;
import java.io.StringReader;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Arrays;

/**
 * The <b><i>SQLUtil</i></b> class provides utilities related to using SQL.
 */
public class SQLUtil
{


  //***********************************************************************
  //* Public definitions, methods, and variables.
  //***********************************************************************

  //* Constants and flags
  //*    IDs
  public static final int RESOURCE_ID               = 1;
  public static final int RUN_NUMBER_ID             = 2;
  public static final int SCHEDULE_ID               = 3;
  public static final int JOB_ID                    = 4;
  public static final int CALENDAR_ID               = 5;
  public static final int ALERT_LOG_ID              = 6;

  //*    Modes of execution
  public static final int SUCCESS                   = 0;
  public static final int DUPLICATE                 = 4;
  public static final int NOOP                      = 8;
  public static final int ERROR                     = 16;

  //*    SQLState values
  public static final int  ROW_NOT_FOUND                              = 100;
  public static final String  SQLSTATE_ROW_NOT_FOUND                  = "02000";
  public static final String  SQLSTATE_INTEGRITY_CONSTRAINT_VIOLATION = "23505";
  public static final int     SQLCODE_INTEGRITY_CONSTRAINT_VIOLATION  = -803;

  //*    SQL values
  private static final int MAX_ORACLE_IN  = 999;

  //*    Type of repository
  public static final byte UNKNOWN                = 0;
  public static final byte ORACLE                 = 1;
  public static final byte MSSQL                  = 2;
  public static final byte INTERBASE              = 3;
  public static final byte SYBASE                 = 4;
  public static final byte DB2_UDB                = 5;
  public static final byte CLOUDSCAPE             = 6;
  public static          byte repositoryType      = UNKNOWN;

  //* Driver flags
  public static boolean   inetDriver            = false;
  public static boolean   sortOrderNotASCII     = false;

  // Set when the repository in use has changed.
  public static boolean   repositoryChanged     = false;

  //* SQL query to get back the sort order from MSSQL
  private static String   mssqlSortOrderQuery =
    "select attribute_value from master.dbo.spt_server_info" +
    " where attribute_id = 18";






  //***********************************************************************
  //* Public-static Methods
  //***********************************************************************

  /**
   * Helper function for logging general exceptions.
   *
   * @param msgID Message to use.
   * @param e The exception being processed.
   * @param args Arguments for message.
   */
  public static void logSQLException(String msgID, SQLException e,
                                     Object[] args)
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(SQLUtil.class.getName(), "logSQLException", 
                        "msgID, e, args");
    String msgString = SQLUtil.getSQLExceptionMsg(msgID, e, args);
    MessageLog.getThreadLog().println(msgString);
    if (TraceLogger.enableTrace)
      TraceLogger.exit(SQLUtil.class.getName(), "logSQLException");
  }

  /**
   * Helper function for getting SQL exception info.
   *
   * @param msgID Message to use.
   * @param e The exception being processed.
   * @param args Arguments for message.
   */
  public static String getSQLExceptionMsg(String msgID, SQLException e,
                                          Object[] args)
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(SQLUtil.class.getName(), "getSQLExceptionMsg", 
                        "msgID, e, args");
    StringBuffer result = new StringBuffer(320);
    result.append(MessageLog.getMessage(msgID, args));
    result.append('\n');
    result.append("                                     ");
    appendSQLException(e, result);
    String traceResult = result.toString();
    if (TraceLogger.enableTrace)
      TraceLogger.exit(SQLUtil.class.getName(), "getSQLExceptionMsg",
                       traceResult);
    return traceResult;
  }

  /**
   * Helper function for generating IN clause.
   *
   * @param buffer
   * @param colName Column Name.
   * @param idArray Array of IDs.
   */
  public static void appendInClause(StringBuffer buffer, String colName,
                                    int[] idArray)
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(SQLUtil.class.getName(), "appendInClause", 
                        "buffer, colName, idArray");
    appendInClause(buffer, colName, idArray, true, false);
    if (TraceLogger.enableTrace)
      TraceLogger.exit(SQLUtil.class.getName(), "appendInClause");
  }

  /**
   * Helper function for generating IN clause.
   *
   * @param buffer
   * @param colName Column Name.
   * @param idArray Array of IDs.
   * @param isInList Flag indicating whether "in" or "not in" is desired.
   * @param appendAnd Flag indicating whether to append an "and" before a space.
   * <pre>
   * Example:  buffer = "cap_gb + 2"
   *           colName = "resource_id"
   *           idArray = { 3, 6 }
   *           isInList = false
   *           appendAnd = true
   *           would return a buffer of
   *           "cap_gb + 2 and not (resource_id in (6,3))"
   * </pre>
   */
  public static void appendInClause(StringBuffer buffer, String colName,
                                    int[] idArray, boolean isInList,
                                    boolean appendAnd)
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(SQLUtil.class.getName(), "appendInClause", 
                        "buffer, colName, idArray, isInList, appendAnd");
    appendInClause(buffer, colName, idArray, isInList, appendAnd, false);
    if (TraceLogger.enableTrace)
      TraceLogger.exit(SQLUtil.class.getName(), "appendInClause");
  }

  /**
   * Helper function for generating IN clause.
   *
   * @param buffer
   * @param colName Column Name.
   * @param idStringArray Array of strings
   * @param isInList Flag indicating whether "in" or "not in" is desired.
   * @param appendAnd Flag indicating whether to append an "and" before a space.
   * <pre>
   * Example:  buffer = "cap_gb + 2"
   *           colName = "resource_id"
   *           idArray = { "three", "six" }
   *           isInList = false
   *           appendAnd = true
   *           would return a buffer of
   *           "cap_gb + 2 and not (resource_id in ('six','three'))"
   * </pre>
   */
  public static void appendInClause(StringBuffer buffer, String colName,
                                    String[] idStringArray, 
                                    boolean isInList, boolean appendAnd)
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(SQLUtil.class.getName(), "appendInClause", 
                        "buffer, colName, idStringArray, isInList, appendAnd");
    if (idStringArray != null && idStringArray.length > 0) {
      //* Append " and" if needed
      if (appendAnd)
        buffer.append(" and");
      //* Append " not" if needed
      buffer.append(' ');
      if (!isInList)
        buffer.append("not ");
      buffer.append('(');
      //* Need to use multiple lists if this is Oracle and there are too many items in the list
      if ((idStringArray.length >= MAX_ORACLE_IN) && isOracle()) {
        int start;
        int end;
        //* Do "in" list with at most MAX_ORACLE_IN elements
        for (start = 0; start < idStringArray.length; start = end) {
          if (start > 0)
            buffer.append(" or ");
          end = start + MAX_ORACLE_IN;
          if (end > idStringArray.length)
            end = idStringArray.length;
          appendPiece(buffer, colName, idStringArray, start, end);
        }  //* end for each list of at most MAX_ORACLE_IN elements
      }  //* end if using multiple lists
      else {
        //* Do only one "in" list
        appendPiece(buffer, colName, idStringArray, 0, idStringArray.length);
      }  //* end if using only one list
      buffer.append(')');
    }  //* end if parameters provided
    if (TraceLogger.enableTrace)
      TraceLogger.exit(SQLUtil.class.getName(), "appendInClause");
  }

  /**
   * Helper function for generating IN clause.
   *
   * @param buffer
   * @param colName Column Name.
   * @param idArray Array of IDs.
   * @param isInList Flag indicating whether "in" or "not in" is desired.
   * @param appendAnd Flag indicating whether to append an "and" before a space.
   * @param quoteIt Flag indicating whether quotation marks should be
   * put around integers in the array.
   *
   * <pre>
   * Example:  buffer = "cap_gb + 2"
   *           colName = "resource_id"
   *           idArray = { 3, 6 }
   *           isInList = false
   *           appendAnd = true
   *           quoteIt = false
   *           would return a buffer of
   *           "cap_gb + 2 and not (resource_id in (6,3))"
   * </pre>
   */
  public static void appendInClause(StringBuffer buffer, String colName,
                                    int[] idArray, boolean isInList,
                                    boolean appendAnd, boolean quoteIt)
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(SQLUtil.class.getName(), "appendInClause", 
                        "buffer, colName, idArray, isInList, appendAnd, quoteIt");
    if (idArray != null && idArray.length > 0) {
      //* Append " and" if needed
      if (appendAnd)
        buffer.append(" and");
      //* Append " not" if needed
      buffer.append(' ');
      if (!isInList)
        buffer.append("not ");
      buffer.append('(');
      //* Need to use multiple lists if this is Oracle and there are too many items in the list
      if ((idArray.length >= MAX_ORACLE_IN) && isOracle()) {
        int start;
        int end;
        //* Do "in" list with at most MAX_ORACLE_IN elements
        for (start = 0; start < idArray.length; start = end) {
          if (start > 0)
            buffer.append(" or ");
          end = start + MAX_ORACLE_IN;
          if (end > idArray.length)
            end = idArray.length;
          appendPiece(buffer, colName, idArray, start, end, quoteIt);
        }  //* end for each list of at most MAX_ORACLE_IN elements
      }  //* end if using multiple lists
      else {
        //* Do only one "in" list
        appendPiece(buffer, colName, idArray, 0, idArray.length, quoteIt);
      }  //* end if using only one list
      buffer.append(')');
    }  //* end if parameters provided
    if (TraceLogger.enableTrace)
      TraceLogger.exit(SQLUtil.class.getName(), "appendInClause");
  }

  /**
   * Helper function for generating IN clause.
   *
   * @param buffer to append to
   * @param colName
   * @param idStringArray Array of strings
   * @param start index of array
   * @param end index of array
   */
  private static void appendPiece(StringBuffer buffer, String colName,
                                  String[] idStringArray, int start, int end)
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(SQLUtil.class.getName(), "appendPiece", 
                        "buffer, colName, idStringArray, start, end");
    buffer.append(colName);
    buffer.append(" in (");
    for (int i = end; i > start;) {
      buffer.append("\'");
      //* Double embedded quotes so the value stays a literal
      String id = idStringArray[--i];
      buffer.append(id == null ? null : id.replace("\'", "\'\'"));
      buffer.append("\'");
      buffer.append(',');
    }
    buffer.setLength(buffer.length() - 1);
    buffer.append(')');
    if (TraceLogger.enableTrace)
      TraceLogger.exit(SQLUtil.class.getName(), "appendPiece");
  }

  /**
   * Helper function for generating IN clause.
   *
   * @param buffer to append to
   * @param colName
   * @param idArray Array of integers
   * @param start index of array
   * @param end index of array
   */
  private static void appendPiece(StringBuffer buffer, String colName,
                                  int[] idArray, int start, int end,
                                  boolean quoteIt)
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(SQLUtil.class.getName(), "appendPiece", 
                        "buffer, colName, idArray, start, end, quoteIt");
    buffer.append(colName);
    buffer.append(" in (");
    for (int i = end; i > start;) {
      if (quoteIt)
        buffer.append("\'");
      buffer.append(idArray[--i]);
      if (quoteIt)
        buffer.append("\'");
      buffer.append(',');
    }
    buffer.setLength(buffer.length() - 1);
    buffer.append(')');
    if (TraceLogger.enableTrace)
      TraceLogger.exit(SQLUtil.class.getName(), "appendPiece");
  }

  /**
   * Appends " in (F1_ID, F2_ID, ...)" built from a chain of elements.
   *
   * @param buf the buffer to append to
   * @param element the first element of the chain
   */

  public static void appendInClause( StringBuffer buf, HasID element )
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(SQLUtil.class.getName(), "appendInClause", "buf, element");
    buf.append(" in ");
    char c='(';
    while (element != null) {
      buf.append(c);
      buf.append(element.getID());
      c = ',';
      element = (HasID) element.getNext();
    }
    buf.append( ')');
    if (TraceLogger.enableTrace)
      TraceLogger.exit(SQLUtil.class.getName(), "appendInClause");
    return;
  }

  /**
   * Returns a boolean value stored as a byte in the given column of a
   * result set.
   */
  public static boolean getBoolean(ResultSet rs, int colIndex)
                                   throws SQLException
  {
    return (rs.getByte(colIndex) % 2 == 1);
  }

  /**
   * Sets a boolean value, as a byte, into the specified column of a
   * statement.
   */
  public static void setBoolean(PreparedStatement pStmt,
                                int colIndex,
                                boolean value)
                                throws SQLException
  {
    setByte(pStmt, colIndex, (value ? (byte)1 : (byte)0));
  }


  /**
   * Checks whether a String is null, empty or a single blank.
   *
   * @param   s String to check
   * @return  true if the String is null, empty or a single blank
   */
  public static boolean isNullString (String s)
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(SQLUtil.class.getName(), "isNullString", "s");

    boolean traceResult = false;

    traceResult = (s == null || s.length() == 0 ||
            (s.length() == 1 && s.charAt(0) == ' '));

    if (TraceLogger.enableTrace)
      TraceLogger.exit(SQLUtil.class.getName(), "isNullString", traceResult);

    return traceResult;
  }

  /**
   * Works around known bug in Sybase's JDBC driver
   *
   * @param   prep PreparedStatement to modify.
   * @param   i index of the column to assign
   * @param    value value to put
   * @exception SQLException if something goes wrong
   */
  public static void setByte(PreparedStatement prep, int i, byte value)
          throws  SQLException
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(SQLUtil.class.getName(), "setByte", "prep, i, value");

    if (repositoryType == SYBASE) {
      short si = (short) value;
      String s = String.valueOf(si);
      prep.setString(i, s);
      if (TraceLogger.enableTrace)
        TraceLogger.exit(SQLUtil.class.getName(), "setByte");
      return;
    }
    prep.setByte(i, value);
    if (TraceLogger.enableTrace)
      TraceLogger.exit(SQLUtil.class.getName(), "setByte");
  }

  /**
   * Works around known bug in Sybase's JDBC driver
   *
   * @param   rs result set.
   * @param   i index of the column to use
   * @return return value from the result set
   * @exception SQLException if something goes wrong
   */
  public static byte getByte(ResultSet rs, int i) throws  SQLException
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(SQLUtil.class.getName(), "getByte", "rs, i");

    if (repositoryType == SYBASE) {
      String s = rs.getString(i);
      byte traceResult = (byte)(Integer.parseInt(s));
      if (TraceLogger.enableTrace)
        TraceLogger.exit(SQLUtil.class.getName(), "getByte", traceResult);
      return traceResult;
    }
    byte traceResult = rs.getByte(i);
    if (TraceLogger.enableTrace)
      TraceLogger.exit(SQLUtil.class.getName(), "getByte", traceResult);
    return traceResult;
  }

  /**
   * Works around known bug in Sybase's JDBC driver
   *
   * this version of setBytes uses the Sybase "setBytes()" workaround.
   * @param   prep PreparedStatement to modify.
   * @param   i index of the column to assign
   * @param    value value to put
   * @exception SQLException if something goes wrong
   */
  public static void setBytes(PreparedStatement prep, int i, byte[] value)
          throws  SQLException
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(SQLUtil.class.getName(), "setBytes", "prep, i, value");

    if (repositoryType == SYBASE) {
      byte[] byteme = new byte[value.length + 1];
      System.arraycopy(value, 0, byteme, 0, value.length);
      byteme[value.length] = (byte)1;
      prep.setBytes(i, byteme);
      if (TraceLogger.enableTrace)
        TraceLogger.exit(SQLUtil.class.getName(), "setBytes");
      return;
    }

    prep.setBytes(i, value);
    if (TraceLogger.enableTrace)
      TraceLogger.exit(SQLUtil.class.getName(), "setBytes");
    return;
  }

  /**
   * Works around known bug in Sybase's JDBC driver
   *
   * @param   rs result set.
   * @param   i index of the column to use
   * @return return value from the result set
   * @exception SQLException if something goes wrong
   */
  public static byte[] getBytes(ResultSet rs, int i) throws  SQLException
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(SQLUtil.class.getName(), "getBytes", "rs, i");

    byte[] b1 = rs.getBytes(i);
    if ((repositoryType == SYBASE) && (b1 != null) && (b1.length>1)
            && (b1[b1.length-1]==(byte)1)) {
      byte[] b2 = new byte[b1.length-1];
      System.arraycopy(b1, 0, b2, 0, b1.length-1);
      byte[] traceResult = b2;
      if (TraceLogger.enableTrace)
        TraceLogger.exit(SQLUtil.class.getName(), "getBytes", traceResult);

      return traceResult;
    } else {
      byte[] traceResult = b1;
      if (TraceLogger.enableTrace)
        TraceLogger.exit(SQLUtil.class.getName(), "getBytes", traceResult);

      return traceResult;
    }
  }

  public static boolean isIntegrityConstraintViolation(SQLException ex)
  {

    if ((ex.getErrorCode() == SQLUtil.SQLCODE_INTEGRITY_CONSTRAINT_VIOLATION) &&
              (ex.getSQLState().equals( SQLUtil.SQLSTATE_INTEGRITY_CONSTRAINT_VIOLATION))) {
      return true;
    }
    return false;
  }

  /**
   * Determines whether a supplied SQLException is a duplicate key violation.
   * <p>
   * Determine the class of the condition according to the SQLState provided in the SQLException.
   * Then, return true if the class of the condition indicates that the SQLException is duplicate key violation.
   *
   * @param      e the supplied SQLException.
   * @return     true if the supplied SQLException is a duplicate key violation.
   */
  public static boolean isDuplicateKeyViolation(SQLException e)
  {
    String sqlState = e.getSQLState();

    return sqlState != null &&
            sqlState.length() == 5 &&
            sqlState.charAt(0) == '2' &&
            sqlState.charAt(1) == '3';
  }

  /**
   * Determines whether a supplied SQLException is RowNotFound error code
   *
   * @return     true if the supplied SQLException is a row not found condition.
   */
  public static boolean isRowNotFound(SQLException e)
  {
    String sqlState = e.getSQLState();

    return sqlState != null &&
            sqlState.equals(SQLSTATE_ROW_NOT_FOUND);
  }

  /**
   * Determines whether the SQLException is a deadlock.
   * <p>
   *
   * @return     true if the error code is the repository's deadlock code.
   */
  public static boolean isDeadlock(SQLException e)
  {
    int errorCode = e.getErrorCode();
    return (repositoryType == MSSQL && errorCode == 1205) ||
            (repositoryType == DB2_UDB && errorCode == -911) ||
            (repositoryType == ORACLE && errorCode == 60);
  }

  /**
   * Special code for MSSQL and Sybase DELETE FROM clauses which need aliasing.<P>
   */
  public static String generateAliasedDelete(String tableName, String alias)
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(SQLUtil.class.getName(), "generateAliasedDelete", 
                        "tableName, alias");
    StringBuffer buf = new StringBuffer(80);
    buf.append("DELETE ");
    if ((repositoryType == MSSQL) || (repositoryType == SYBASE)) {
      buf.append(tableName);
      buf.append(" FROM ");
      buf.append(tableName);
      buf.append(" AS ");
    }
    else {
      buf.append("FROM ");
      buf.append(tableName);
      buf.append(' ');
    }
    buf.append(alias);
    String traceResult = buf.toString();
    if (TraceLogger.enableTrace)
      TraceLogger.exit(SQLUtil.class.getName(), "generateAliasedDelete", traceResult);
    return traceResult;
  }

  /**
   * Helper function for making a packed bitmask out of the case information
   * of an ASCII string.
   *
   * @param s The string whose case bitmask is to be retrieved
   */
  public static byte [] makeCaseBitmask(String s)
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(SQLUtil.class.getName(), "makeCaseBitmask", "s");
    int length = s.length();

    // One bit per character, rounded up to whole bytes
    byte result[] = new byte[(length + 7) >> 3];

    int bix  = -1;
    byte mask = 0;
    for (int i = 0; i < length; i++) {
      if ((i & 7) != 0) {
        mask <<= 1;
      }
      else {
        mask = 1;
        bix++;
      }
      if (Character.isUpperCase(s.charAt(i)))
        result[bix] |= mask;
    }
    byte [] traceResult = result;
    if (TraceLogger.enableTrace)
      TraceLogger.exit(SQLUtil.class.getName(), "makeCaseBitmask", traceResult);
    return traceResult;
  }

  /**
   * Close the statement and roll back the connection.
   *
   * @param dbConnection Connection to roll back
   * @param stmt Statement
   */
  public static void errorCleanup(Connection dbConnection, Statement stmt)
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(SQLUtil.class.getName(), "errorCleanup", 
                        "dbConnection, stmt");
    try {
      if (stmt != null) {
        stmt.close();
      }
      if (dbConnection != null) {
        dbConnection.rollback();
      }
    }
    catch (SQLException x) {
      if (TraceLogger.enableTrace)
        TraceLogger.exception(SQLUtil.class.getName(), "errorCleanup", x);
    }
    if (TraceLogger.enableTrace)
      TraceLogger.exit(SQLUtil.class.getName(), "errorCleanup");
  }


   /**
   * close result set and statement.
   * <p>
   * Close the associated statement and releases the result set.
   * @param    rs the result set.     This may be null.
   * @return   0 if successful, 1 if closing failed
   * @see      Statement#close
   */
  public static short closeResources  (ResultSet rs)
    {
    short result = 0;
    if (rs != null)
        {
        try
            {
            rs.getStatement().close();
            rs.close();
            }
        catch (SQLException sqle)
            {
            result = 1;
            }
        }
    return result;
    }

  /**
   * Binary sort orders.
   */
  private static final int[] BINARY_SORT_ORDERS = {
    30, 40, 50, 80, 104, 112,
    128, 136, 144, 152, 192,
    194, 196, 204
  };

  /**
   * Set <code>sortOrderNotASCII</code> according to the MSSQL
   * sort order information.<P>
   *
   * @param row The sort order information to be parsed.
   */
  public static void parseSortOrderRow(String row) throws IOException
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(SQLUtil.class.getName(), "parseSortOrderRow", "row");
    Reader reader = new StringReader(row);
    StreamTokenizer tokenizer = new StreamTokenizer(reader);
    tokenizer.resetSyntax();
    tokenizer.wordChars('!', '<');
    tokenizer.wordChars('>', Integer.MAX_VALUE);
    tokenizer.whitespaceChars('\u0000', ' ');
    tokenizer.eolIsSignificant(false);
    tokenizer.slashStarComments(false);
    tokenizer.slashSlashComments(false);
    tokenizer.lowerCaseMode(false);

    boolean inValue = false;
    String key = null;
    boolean found = false;

    int tokenType;

    while (! found) {
      // Read the next token;
      tokenType = tokenizer.nextToken();

      //* Done reading
      if (tokenType == StreamTokenizer.TT_EOF)
        break;

      switch (tokenType) {
      case StreamTokenizer.TT_WORD:
        if (! inValue) {
          key = tokenizer.sval;
        }
        else if (key.equals("sort_order_num")) {
          found = true;
        }
        else {
          key = null;
          inValue = false;
        }
        break;
      default:
        if (key != null)
          inValue = true;
        break;
      }
    }

    if (found) {
      int value = -1;

      try {
        value = Integer.parseInt(tokenizer.sval);
      } catch (NumberFormatException ignored) {
        if (TraceLogger.enableTrace)
          TraceLogger.exception(SQLUtil.class.getName(), "parseSortOrderRow", ignored);
      }

      int index = Arrays.binarySearch(BINARY_SORT_ORDERS, value);

      if (index >= 0)
        sortOrderNotASCII = false;
    }

    reader.close();
    if (TraceLogger.enableTrace)
      TraceLogger.exit(SQLUtil.class.getName(), "parseSortOrderRow");
  }

  /**
   * Process MSSQL.<P>
   *
   * Do DB specific processing, getting the sort order from the
   * database and sending it to parseSortOrderRow().<P>
   *
   * Currently, only set sort order for MSSQL.<P>
   *
   * @param dbc The database connection to use.
   */
  public static void handleMSSQL(Connection dbc)
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(SQLUtil.class.getName(), "handleMSSQL", "dbc");
    
    sortOrderNotASCII = true;

    Statement statement = null;
    ResultSet resultSet = null;

    // Attempt to create a JDBC statement.

    try {
      statement = dbc.createStatement();
    } catch (SQLException e) {
      if (TraceLogger.enableTrace)
        TraceLogger.exception(SQLUtil.class.getName(), "handleMSSQL", e);
      MessageLog.logException("SRV0131E", e);
    }

    // If a JDBC statement could not be created, return.

    if (statement == null) {
      if (TraceLogger.enableTrace)
        TraceLogger.exit(SQLUtil.class.getName(), "handleMSSQL");
      return;
    }

    try {
      // Attempt to execute the query.  Sort order information is
      // needed.

      try {
        resultSet = statement.executeQuery(mssqlSortOrderQuery);
      } catch (SQLException e) {
        if (TraceLogger.enableTrace)
          TraceLogger.exception(SQLUtil.class.getName(), "handleMSSQL", e);
        MessageLog.logException("SRV0132E", e);
      }

      if (resultSet != null) {
        String row = null;
        boolean next = false;
        boolean handled = false;

        // Attempt to read a row of sort order info.

        try {
          next = resultSet.next();
          handled = true;
        } catch (SQLException e) {
          if (TraceLogger.enableTrace)
            TraceLogger.exception(SQLUtil.class.getName(), "handleMSSQL", e);
          MessageLog.logException("SRV0135E", e);
        }

        if (! next) {
          if (handled) {
            MessageLog.logMessage("SRV0134E");
          }
        }

        else {
          // Attempt to read the sort order info from the row.

          try {
            row = resultSet.getString(1);
          } catch (SQLException e) {
            if (TraceLogger.enableTrace)
              TraceLogger.exception(SQLUtil.class.getName(), "handleMSSQL", e);
            MessageLog.logException("SRV0136E", e);
          }

          // Parse the row.

          if (row != null) {
            try {
              parseSortOrderRow(row);
            } catch (IOException impossible) {
              if (TraceLogger.enableTrace)
                TraceLogger.exception(SQLUtil.class.getName(), "handleMSSQL", impossible);
            }
          }
        }
      }
    } finally {
      // Always cleanup.

      try {
        statement.close();
      } catch (SQLException e) {
        if (TraceLogger.enableTrace)
          TraceLogger.exception(SQLUtil.class.getName(), "handleMSSQL", e);
        MessageLog.logException("SRV0133E", e);
      } finally {
        try {
          if (resultSet != null)
            resultSet.close();
        } catch (SQLException ignore) {}
      }
    }
    if (TraceLogger.enableTrace)
      TraceLogger.exit(SQLUtil.class.getName(), "handleMSSQL");
  }


  /**
   * Set the repository type according to the JDBC driver.
   *
   * @param    jdbcDriver   The driver currently being used.
   */
  public static void setRepositoryType (String jdbcDriver)
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(SQLUtil.class.getName(), "setRepositoryType", 
                        "jdbcDriver");

    if  (jdbcDriver.startsWith ("oracle"))
        repositoryType = ORACLE;
    else if  (jdbcDriver.startsWith ("com.inet.")         ||
              jdbcDriver.startsWith ("com.microsoft.")    ||
              jdbcDriver.startsWith ("com.ddtek."))
        repositoryType = MSSQL;
    else if  (jdbcDriver.startsWith ("interbase"))
        repositoryType = INTERBASE;
    else if  (jdbcDriver.startsWith ("com.sybase."))
        repositoryType = SYBASE;
    else if  (jdbcDriver.startsWith ("com.ibm.db2.jcc.DB2Driver") ||
              jdbcDriver.startsWith ("COM.ibm"))
        repositoryType = DB2_UDB;
    else if  (jdbcDriver.startsWith ("com.ibm.db2j"))
        repositoryType = CLOUDSCAPE;

    if (TraceLogger.enableTrace)
      TraceLogger.exit(SQLUtil.class.getName(), "setRepositoryType");
  }

  /**
   * Tells whether the currently used driver is MSSQL.
   */
  public static boolean isMSSQL()
    {
    boolean result = (repositoryType == MSSQL);
    return (result);
    }

  /**
   * Tells whether the currently used driver is INET.
   *
   * @param jdbcDriver the driver currently being used.
   */
  public static boolean isINET (String jdbcDriver)
    {
    if  (jdbcDriver.startsWith ("com.inet."))
        inetDriver = true;
    else
        inetDriver = false;

    return(inetDriver);
    }

  /**
   * Tells whether the currently used driver is Interbase.
   */
  public static boolean isInterBase()
    {
    boolean result = repositoryType == INTERBASE;
    return (result);
    }

  /**
   * Tells whether the currently used driver is Oracle.
   */
  public static boolean isOracle()
    {
    boolean result = repositoryType == ORACLE;
    return (result);
    }

  /**
   * Tells whether the currently used driver is Sybase.
   */
  public static boolean isSybase()
    {
    boolean result = (repositoryType == SYBASE);
    return (result);
    }

  /**
   * Tells whether the currently used driver is UDB.
   */
  public static boolean isUDB()
    {
    boolean result = (repositoryType == DB2_UDB);
    return (result);
    }

  /**
   * Tells whether the current driver is CloudScape
   *
   */
  public static boolean isCloudscape()
    {
    boolean result = (repositoryType == CLOUDSCAPE);
    return (result);
    }

  public static boolean mightBeCaseInsensitive()
    {
    boolean result = (repositoryType == MSSQL) ||
                     (repositoryType == SYBASE);
    return (result);
    }

  /**
   * helper function for appending exception info.
   *
   * @param e The exception being processed.
   * @param result StringBuffer
   */
  private static void appendSQLException(SQLException e, StringBuffer result)
  {
    if (TraceLogger.enableTrace) 
      TraceLogger.entry(SQLUtil.class.getName(), "appendSQLException", 
                        "e, result");
    while (e != null) {
      String sqlState = e.getSQLState();
      if (sqlState == null)
        sqlState = "";
      result.append("SQLSTATE: ");
      result.append(sqlState);
      result.append(", Vendor error code: ");
      result.append(e.getErrorCode());
      result.append('\n');
      String eMsg = e.getMessage();
      if (eMsg != null) {
        result.append("                                     ");
        result.append(eMsg);
        result.append('\n');
      }
      e = e.getNextException();
    }
    if (result.charAt(result.length() - 1) == '\n')
      result.setLength(result.length() - 1);
    if (TraceLogger.enableTrace)
      TraceLogger.exit(SQLUtil.class.getName(), "appendSQLException");
  }

  public static GeneralSQLException getGeneralSQLException(String msgID,
                                    SQLException e, Object[] args)
    {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(SQLUtil.class.getName(), "getGeneralException", 
                        "msgID, e, args");

    StringBuffer buffer = new StringBuffer(320);
    appendSQLException(e, buffer);
    GeneralSQLException traceResult = new GeneralSQLException(msgID, args,
                                                buffer.toString());

    if (TraceLogger.enableTrace)
      TraceLogger.exit(SQLUtil.class.getName(), "getGeneralException",
                        traceResult);
    return traceResult;
  }

  private static Class  SH_INT_PARAM[] = new Class[1] ;
  static
  {
    SH_INT_PARAM[0] = Integer.TYPE;
  }

  private static Object SH_ZERO_ARG[] = new Object[1];
  private static Object SH_ONE_ARG[]  = new Object[1];
  static
  {
    SH_ZERO_ARG[0] = new Integer(0);
    SH_ONE_ARG[0]  = new Integer(1);
  }

  public static void setHoldability( Connection dbc, boolean hold )
    {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(SQLUtil.class.getName(), "setHoldability", "dbc, hold");
    Object[] arg=null;
    if( isCloudscape() ) {
      if( hold )
        arg = SH_ONE_ARG;
      else
        arg = SH_ZERO_ARG;
      try {
        Method sh = dbc.getClass().getMethod( "setHoldability", SH_INT_PARAM );
        sh.invoke( dbc, arg );
      }
      catch (Exception e) {
        if (TraceLogger.enableTrace)
          TraceLogger.exception(SQLUtil.class.getName(), "setHoldability", e);
      }
    }
    if (TraceLogger.enableTrace)
      TraceLogger.exit(SQLUtil.class.getName(), "setHoldability");
  }

  public static Timestamp getTimestamp(Connection con) 
    throws SQLException
  {
    return CurrentTime.getTimestamp(); 
  } 

  public static Timestamp getTimestamp() throws SQLException 
  {
    return CurrentTime.getTimestamp(); 
  } 

}

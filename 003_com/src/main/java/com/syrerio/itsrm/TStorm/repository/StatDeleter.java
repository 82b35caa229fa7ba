package com.syrerio.itsrm.TStorm.repository;

import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.LinkedInteger;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.RepositoryAccessor;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Helper class used to delete specific items used in statistical data.
 */
public class StatDeleter extends RepositoryAccessor
{
  public static final String COPYRIGHT =
    "Licensed Materials - Property of Northwind Systems\n" + "5698-SRM\n" +
    "(C)Copyright Northwind Systems 2000, 2002, 2004 All Rights Reserved.\n" +
    "US Government Users Restricted Rights - Use, duplication \n" +
    "or disclosure restricted by GSA ADP Schedule Contract with " +
    "Northwind Systems.";

  public static  final   String  DELETE_CLAUSE = "DELETE FROM ";

  public   static  final    int   N_PLACES = 10;

  /**
   * Creates a new instance of class StatDeleter
   * @param   dbc   JDBC connection to use
   */
  public StatDeleter(Connection dbc)
  {

    super(dbc);


    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry
        (

          StatDeleter.class.getName(),
          "StatDeleter",
          "dbc"
        );
    }
    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit
        (

          StatDeleter.class.getName(),
          "StatDeleter"
        );
    }
  }

  /**
   * Deletes records from the specified table.
   *
   * <pre>
   * DELETE FROM <i>tableName</i>
   * WHERE statistic_id = <i>statisticID</i>
   *
   * PLUS possibly: (pStatisticType >= 0)
   *   AND statistic_type = <i>statisticType</i>
   *
   * <i>statisticID</i> is Statistics ID.
   * <i>statisticType</i> is Statistics Type.
   * </pre>
   * @param   pTableName      table name
   * @param   statisticID     statistic id
   * @param   statisticType   statistic type
   * @throws  GeneralException    Failure
   */
  public void deleteByStatID(String pTableName, int statisticID, short statisticType)throws GeneralException
  {

    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry
        (

          StatDeleter.class.getName(),
          "deleteByStatID",
          "pTableName, statisticID, statisticType"
        );
    }

      deleteByStatID(pTableName, statisticID, statisticType, false, -1, false);

    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit
        (

          StatDeleter.class.getName(),
          "deleteByStatID"
        );
    }
  }

  /**
   * Deletes records from the specified table.
   *
   * <pre>
   * DELETE FROM <i>tableName</i>
   * WHERE statistic_id = <i>statisticID</i>
   *
   * PLUS possibly: (pStatisticType >= 0)
   *   AND statistic_type or report_type = <i>statisticType</i>
   *
   * PLUS possibly: (pHistoryType >= 0)
   *   AND statistic_type IN (<i>pHistoryType</i>, <i>pHistoryType + 2</i>)
   *
   * <i>statisticID</i> is Statistics ID.
   * <i>statisticType</i> is Statistics Type.
   * <i>pHistoryType</i> is Statistics History Type.
   * </pre>
   * @param   pTableName      table name
   * @param   statisticID     statistic id
   * @param   statisticType   statistic type
   * @param   reportTypeCol   use report column instead statistic column
   * @param   historyType     history type
   * @throws  GeneralException    Failure
   */
  public void deleteByStatID(String pTableName, int statisticID, short statisticType, boolean reportTypeCol, int historyType)throws GeneralException{

    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry
        (

          StatDeleter.class.getName(),
          "deleteByStatID",
          "pTableName, statisticID, statisticType, reportTypeCol, historyType"
        );
    }

      deleteByStatID(pTableName, statisticID, statisticType, reportTypeCol, historyType, false);

    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit
        (

          StatDeleter.class.getName(),
          "deleteByStatID"
        );
    }
  }

  /**
   * Deletes records from the specified table.
   *
   * <pre>
   * DELETE FROM <i>tableName</i>
   * WHERE statistic_id = <i>statisticID</i>
   *
   * PLUS possibly: (pStatisticType >= 0)
   *   AND statistic_type or report_type = <i>statisticType</i>
   *
   * PLUS possibly: (pHistoryType >= 0)
   *   AND statistic_type IN (<i>pHistoryType</i>, <i>pHistoryType + 2</i>)
   *
   * PLUS possibly: (pUnixOnly)
   *   AND filesystem_id IN (
   *         SELECT filesystem_id FROM t_res_filesystem f, t_stat_computer c
   *             WHERE f.scanning_comp_id = c.computer_id
   *               AND c.os_type NOT IN (windows os types)
   *       );
   *
   * <i>statisticID</i> is Statistics ID.
   * <i>statisticType</i> is Statistics Type.
   * <i>pHistoryType</i> is Statistics History Type.
   * </pre>
   * @param   pTableName      table name
   * @param   statisticID     statistic id
   * @param   statisticType   statistic type
   * @param   reportTypeCol   use report column instead statistic column
   * @param   historyType     history type
   * @param   deleteUnixOnly  delete data on Unix type computers
   * @throws  GeneralException    Failure
   */
  public void deleteByStatID(String pTableName, int statisticID, short statisticType, boolean reportTypeCol, int historyType, boolean deleteUnixOnly)throws GeneralException{

    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry
        (

          StatDeleter.class.getName(),
          "deleteByStatID",
          "pTableName, statisticID, statisticType, reportTypeCol, historyType, deleteUnixOnly"
        );
    }

    tableName = pTableName;

    StringBuffer buf = new StringBuffer(120);
    buf.append(DELETE_CLAUSE).append(tableName);
    // The statistic id is written into the SQL text as a decimal number rather than bound, so this
    // statement is built and prepared anew on each call.
    buf.append(" WHERE statistic_id = ").append(Integer.toString(statisticID));
    // A negative statisticType means no type filter. The overloads without a type still pass their
    // own value through, so only a negative value skips this clause.
    if (statisticType >= 0)
    {
        if (reportTypeCol)
            buf.append(" AND report_type = ");
        else
            buf.append(" AND statistic_type = ");
        // The type is compared as a quoted character literal, so 3 becomes '3' in the statement.
        appendCharLiteral(buf, statisticType);
    }
    if (historyType >= 0)
    {
        buf.append(" AND statistic_type in (");
        appendCharLiteral(buf, historyType);
        // History type 0 matches only itself. Any other value also matches the value two higher,
        // so 1 gives in ('1','3').
        if (historyType != 0)
        {
            buf.append(',');
            appendCharLiteral(buf, historyType + 2);
        }
        buf.append(')');
    }
    if (deleteUnixOnly)
    {
            buf.append(" AND filesystem_id in");
            buf.append(" (SELECT filesystem_id");
            buf.append(" FROM t_res_filesystem f, t_stat_computer c");
            buf.append(" WHERE f.scanning_comp_id = c.computer_id");
            buf.append(" AND c.os_type not in (");
            // exclude every Windows OS type
            for (short i = 0; i < 55; i++)
            {
                if (Constants.isWindows(i))
                    buf.append(i).append(',');
            }
            // This drops the comma after the last Windows code. If no code in the range were
            // Windows, it would drop the "(" instead and the SQL would be malformed.
            buf.setLength(buf.length() - 1);
            buf.append("))");
    }

    deleteStmt = prepareStmt(buf.toString());

      try
      {
        // A failure is passed to sqlError. Commit and closeDelete below run only if sqlError
        // returns rather than throws.
        executeUpdate(deleteStmt);
      }
      catch (SQLException e)
      {

        if (TraceLogger.enableTrace){

          TraceLogger.exception
            (

              StatDeleter.class.getName(),
              "deleteByStatID",
              e
            );
        }
        // Statement type 3 is set just before sqlError so the error is reported as coming from a
        // delete.
        stmtType = 3;
        sqlError(e);
      }
      // Every call commits its own delete, so one call cannot be rolled back together with other
      // work on this connection.
      commit();
      closeDelete();

    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit
        (

          StatDeleter.class.getName(),
          "deleteByStatID"
        );
    }
  }


    /**
     * Appends the value as a quoted SQL character literal.
     */
    private void appendCharLiteral(StringBuffer buf, int c)
    {

        if (TraceLogger.enableTrace)
        {
          TraceLogger.entry
            (

              StatDeleter.class.getName(),
              "appendCharLiteral",
              "buf, c"
            );
        }

        // The int is written between single quotes without escaping. That is enough only because
        // the value is numeric.
        buf.append('\'').append(c).append('\'');

        if (TraceLogger.enableTrace)
        {
          TraceLogger.exit
            (

              StatDeleter.class.getName(),
              "appendCharLiteral"
            );
        }

    }

    /**
     * Deletes statistic records from the table
     * @param   pTableName    Table name
     * @param   whereClause   The where clause
     * @throws  GeneralException Failure
     */
    public void deleteStatByDirID(String pTableName, String whereClause)throws GeneralException
    {

    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry
        (

          StatDeleter.class.getName(),
          "deleteStatByDirID",
          "pTableName, whereClause"
        );
    }

    // Only the filesystem_id column of the target table is matched against the directory_id values
    // from t_stat_directory.
    tableName = pTableName;

    StringBuffer buf = new StringBuffer(300);
    buf.append(DELETE_CLAUSE).append(tableName);
    buf.append(" WHERE filesystem_id IN (SELECT directory_id");
    buf.append(" FROM t_stat_directory");
    // whereClause is placed straight after the table name with no space added. It must start with
    // its own leading space and WHERE keyword, or be empty, which deletes every row whose
    // filesystem_id matches any directory_id.
    buf.append(whereClause).append(')');

    deleteStmt = prepareStmt(buf.toString());

        try
        {
          executeUpdate(deleteStmt);
        }
        catch (SQLException e)
        {

          if (TraceLogger.enableTrace){

            TraceLogger.exception
              (

                StatDeleter.class.getName(),
                "deleteStatByDirID",
                e
              );
          }
          stmtType = 3;
          sqlError(e);
        }
        commit();
        closeDelete();

        if (TraceLogger.enableTrace)
        {
          TraceLogger.exit
            (

              StatDeleter.class.getName(),
              "deleteStatByDirID"
            );
        }
    }

    /**
     * Prepares SQL statement which has a filesystem id and statistics id
     * @param   pTableName  Table name
     * @throws  GeneralException Failure
     */
    public void prepDeleteByFSnStat(String pTableName)throws GeneralException
    {

        if (TraceLogger.enableTrace)
        {
          TraceLogger.entry
            (

              StatDeleter.class.getName(),
              "prepDeleteByFSnStat",
              "pTableName"
            );
        }
        prepDeleteByIDnStat(pTableName, "filesystem_id");

        if (TraceLogger.enableTrace)
        {
          TraceLogger.exit
            (

              StatDeleter.class.getName(),
              "prepDeleteByFSnStat"
            );
        }
    }

    /**
     * Prepares SQL statement which has some id and a statistics id
     * @param   pTableName     Table name
     * @param     idColumnName    Column name
     * @throws  GeneralException Failure
     */
    public void prepDeleteByIDnStat(String pTableName, String idColumnName)throws GeneralException{

        if (TraceLogger.enableTrace)
        {
          TraceLogger.entry
            (

              StatDeleter.class.getName(),
              "prepDeleteByIDnStat",
              "pTableName, idColumnName"
            );
        }

        tableName = pTableName;

        StringBuffer buf = new StringBuffer(100);
        buf.append(DELETE_CLAUSE).append(tableName);
        // The order of the placeholders is fixed as the id first and the statistic id second.
        // execDeleteByFSnStat binds them in that order.
        buf.append(" WHERE ").append(idColumnName).
            append(" = ? AND statistic_id = ?");

        // This only prepares the statement. It stays in deleteStmt until a caller runs it through
        // execDeleteByFSnStat.
        deleteStmt = prepareStmt(buf.toString());

        if (TraceLogger.enableTrace)
        {
          TraceLogger.exit
            (

              StatDeleter.class.getName(),
              "prepDeleteByIDnStat"
            );
        }
    }

    /**
     * Executes SQL statementwhich has a filesystem id and a statistics id
     * @param   filesystemID id
     * @param   statisticID   id
     * @throws  GeneralException Failure
     */
    public void execDeleteByFSnStat(int filesystemID, int statisticID)throws GeneralException{

        if (TraceLogger.enableTrace)
        {
          TraceLogger.entry
            (

              StatDeleter.class.getName(),
              "execDeleteByFSnStat",
              "filesystemID, statisticID"
            );
        }

        // stmtPhase and colIndex are reset so that the setInt calls bind from parameter 1 again on
        // every execution.
        stmtPhase = 0;
        colIndex = 1;

        try
        {
          setInt(deleteStmt, filesystemID);
          setInt(deleteStmt, statisticID);
          // This method neither commits nor closes, so it can be called many times against one
          // prepared statement. The caller must commit and close.
          executeUpdate(deleteStmt);
        }
        catch (SQLException e)
        {

          if (TraceLogger.enableTrace){

            TraceLogger.exception
              (

                StatDeleter.class.getName(),
                "execDeleteByFSnStat",
                e
              );
          }
          stmtType = 3;
          sqlError(e);
        }

        if (TraceLogger.enableTrace)
        {
          TraceLogger.exit
            (

              StatDeleter.class.getName(),
              "execDeleteByFSnStat"
            );
        }
    }

    /**
     * Prepares SQL statement based on some kind of ID
     *
     * @param   pTableName   table name
     * @param     what            Originating kind of ID
     * @param   byStatisticID         statistics ID flag
     * @throws  GeneralException  Failure
     */
    private void prepDeleteBySomeKindOfID(String pTableName, String what, boolean byStatisticID)throws GeneralException{
        if (TraceLogger.enableTrace)
        {
          TraceLogger.entry
            (

              StatDeleter.class.getName(),
              "prepDeleteBySomeKindOfID",
              "pTableName, what, byStatisticID"
            );
        }

        tableName = pTableName;

        StringBuffer buf = new StringBuffer(120);
        buf.append(DELETE_CLAUSE).append(tableName);
        buf.append(" WHERE ");
        if (byStatisticID)
            buf.append("statistic_id = ? AND ");
        buf.append(what);
        // The IN list always has exactly N_PLACES (10) placeholders. deleteByID and
        // deleteByIDnStat fill all ten each time.
        buf.append(" in (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");

        deleteStmt = prepareStmt(buf.toString());

    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit
        (

          StatDeleter.class.getName(),
          "prepDeleteBySomeKindOfID"
        );
    }
    }

    /**
     * Prepares SQL statement where a some column (text) matches
     * @param    text  Statement text up to and including the column
     * @throws  GeneralException  Failure
     */
    public void prepDeleteByText(String text)throws GeneralException{

    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry
        (

          StatDeleter.class.getName(),
          "prepDeleteByText",
          "text"
        );
    }

    StringBuffer buf = new StringBuffer(120);
    // text must end with the column name. The IN list of N_PLACES placeholders is appended to it
    // directly.
    buf.append(text).append(" in (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");

    deleteStmt = prepareStmt(buf.toString());

      if (TraceLogger.enableTrace)
      {
        TraceLogger.exit
          (

            StatDeleter.class.getName(),
            "prepDeleteByText"
          );
      }
    }

    /**
     * Prepares SQL statement
     * @param     pTableName     Table name
     * @param    pColumnName   Columnn name
     * @throws  GeneralException  Failure
     */
    public void prepDeleteByID(String pTableName, String pColumnName)throws GeneralException{

    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry
        (

          StatDeleter.class.getName(),
          "prepDeleteByID",
          "pTableName, pColumnName"
        );
    }
    prepDeleteBySomeKindOfID(pTableName, pColumnName, false);

    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit
        (

          StatDeleter.class.getName(),
          "prepDeleteByID"
        );
    }
    }

    /**
     * Prepares SQL statement
     * @param     pTableName     Table name
     * @throws  GeneralException  Failure
     */
    public void prepDeleteByFilesystemID(String pTableName)throws GeneralException
    {
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry
        (

          StatDeleter.class.getName(),
          "prepDeleteByFilesystemID",
          "pTableName"
        );
    }
    prepDeleteBySomeKindOfID(pTableName, "filesystem_id", false);

    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit
        (

          StatDeleter.class.getName(),
          "prepDeleteByFilesystemID"
        );
    }
    }

    /**
     * Prepares SQL statement
     * @param     pTableName     Table name
     * @throws  GeneralException  Failure
     */
    public void prepDeleteByDirectoryID(String pTableName)throws GeneralException {
        if (TraceLogger.enableTrace)
        {
          TraceLogger.entry
            (

              StatDeleter.class.getName(),
              "prepDeleteByDirectoryID",
              "pTableName"
            );
        }
        prepDeleteBySomeKindOfID(pTableName, "directory_id", false);

    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit
        (

          StatDeleter.class.getName(),
          "prepDeleteByDirectoryID"
        );
    }
    }

    /**
     * Deletes data
     * @param     list      List of ids
     * @throws  GeneralException  Failure
     * @return   Remaining part of the list, or null when all ids were used
     */
    public LinkedInteger deleteByID(LinkedInteger list)throws GeneralException
    {

        if (TraceLogger.enableTrace)
        {
          TraceLogger.entry
            (

              StatDeleter.class.getName(),
              "deleteByID",
              "list"
            );
        }

        int counter = 0;

        stmtPhase = 0;
        colIndex = 1;

        try
        {
          // At most N_PLACES ids are consumed per call. With 25 ids, three calls handle 10, 10 and
          // 5 ids, and each call returns the rest of the list.
          while  (counter < N_PLACES && list != null)
          {
            setInt(deleteStmt, list.value);
            list = list.next;
            counter++;
          }
          // fill the unused places with an id that never matches
          while  (counter < N_PLACES)
          {
            // This is -2147483647, one above Integer.MIN_VALUE. Every one of the ten placeholders
            // must be bound before the statement runs.
            setInt(deleteStmt, -2147483647);
            counter++;
          }
          executeUpdate(deleteStmt);
        }
        catch (SQLException e)
        {

          if (TraceLogger.enableTrace){

            TraceLogger.exception
              (

                StatDeleter.class.getName(),
                "deleteByID",
                e
              );
          }
          stmtType = 3;
          sqlError(e);
        }
        // Each batch of up to ten ids is committed on its own.
        commit();
        // The statement stays open while ids remain, so the caller can call again with the
        // returned list. It is closed only once the list is used up. A null list on entry still
        // runs one delete with only filler ids and then closes.
        if (list == null)
            closeDelete();

      LinkedInteger traceResult = list;
      if (TraceLogger.enableTrace)
      {
        TraceLogger.exit
          (

            StatDeleter.class.getName(),
            "deleteByID",
            traceResult
          );
      }
      return traceResult;

    }

    /**
     * Prepares SQL statement
     * @param     pTableName     Table name
     * @param     isUser        User/group indicator
     * @throws  GeneralException  Failure
     */
    public void prepDeleteByUserNStat(String pTableName, boolean isUser)throws GeneralException
    {
        if (TraceLogger.enableTrace)
        {
          TraceLogger.entry
            (

              StatDeleter.class.getName(),
              "prepDeleteByUserNStat",
              "pTableName, isUser"
            );
        }
        prepDeleteBySomeKindOfID
            (pTableName, isUser ? "user_id" : "group_id", true);

    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit
        (

          StatDeleter.class.getName(),
          "prepDeleteByUserNStat"
        );
    }
    }
    /**
     * Deletes user statistic records from a table.
     *
     * <pre>
     * DELETE FROM <i>tableName</i> WHERE
     *     (<i>pIDColumn</i> IN <i>idList</i>) AND
     *     (statistic_id = <i>statisticID</i>)
     * </pre>
     *
     * @param       pIDArray        ids to delete
     * @param       pStatisticID      statistics ID
     * @exception   GeneralException    Generic failure.
     */
    public void deleteByIDnStat
                (int[] pIDArray, int pStatisticID)throws GeneralException
    {




        if (TraceLogger.enableTrace)
        {
          TraceLogger.entry
            (

              StatDeleter.class.getName(),
              "deleteByIDnStat",
              "pIDArray, pStatisticID"
            );
        }

        int counter;

        // The array is consumed from the end backwards, and i is decremented only inside the inner
        // loop. With 23 ids this gives three executions of 10, 10 and 3 ids. An empty array runs
        // no delete, but the statement is still closed.
        for (int i = pIDArray.length - 1; i >= 0; ) {

            stmtPhase = 0;
            colIndex = 1;

            try
            {
                // The statistic id is bound first, which matches prepDeleteBySomeKindOfID with
                // byStatisticID true: "statistic_id = ? AND col in (...)".
                setInt(deleteStmt, pStatisticID);
                for (counter = 0; counter < N_PLACES; counter++)
                {
                    if (i >= 0)
                        setInt(deleteStmt, pIDArray[i--]);
                    else
                        setInt(deleteStmt, -2147483647);
                }
                executeUpdate(deleteStmt);
            }
            catch (SQLException e)
            {

              if (TraceLogger.enableTrace){

                TraceLogger.exception
                  (

                    StatDeleter.class.getName(),
                    "deleteByIDnStat",
                    e
                  );
              }
              stmtType = 3;
              sqlError(e);
            }
            commit();
        }

        // The statement is closed after all batches, so it has to be prepared again before the
        // next call.
        closeDelete();
        if (TraceLogger.enableTrace)
        {
          TraceLogger.exit
            (

              StatDeleter.class.getName(),
              "deleteByIDnStat"
            );
        }
    }

}

/*
 * Keeps the file score rules of one statistic in the t_stat_file_score_rules table. insertRules
 * replaces all of them, deleteRules removes them, and selectRules loads them back into a CuStatDef
 * as a FileScoreRule array ordered by type. Each method binds and runs statements held in the base
 * class, so the matching prep method must run first: prepInsert (which also prepares the delete)
 * before insertRules, prepDelete before deleteRules, and prepSelect before selectRules.
 * closeInsert releases both the insert and the delete statements.
 */
package com.syrerio.itsrm.TStorm.repository;

import com.syrerio.itsrm.TStorm.common.CuStatDef;
import com.syrerio.itsrm.TStorm.common.FileScoreRule;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.GeneralSQLException;
import com.syrerio.itsrm.logging.TraceLogger;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * This class represents code for accessing the t_stat_file_score_rules repository table.
 */
public class TStatFileScoreRules extends RepositoryAccess
{
	public static final String COPYRIGHT =
		"Licensed Materials - Property of IBM\n" +
		"5698-SRM\n" +
		"(C)Copyright IBM Corp. 2000, 2006 All Rights Reserved.\n" +
		"US Government Users Restricted Rights - Use, duplication \n" +
		"or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  /**
   * Used by the SQL strings below and by the base-class tableName field set in the constructor, so
   * the table name is kept in one place.
   */
  private static final String TABLENAME = "t_stat_file_score_rules";

  /**
   * insertRules binds the placeholders in this column order: statistic id, type, operator, rule,
   * score.
   */
  private static final String INSERT =
  	"insert into " + TABLENAME + " (statistic_id, type, operator, rule, score) " +
    "values (?,?,?,?,?)";

  private static final String DELETE =
  	"delete from "+ TABLENAME + " where statistic_id = ?";

  /**
   * Sorting by type ascending sets the order of the array that selectRules builds.
   */
  private static final String SELECT =
  	"select * from "+ TABLENAME + " where statistic_id = ? order by type ASC";

	/**
	* t_stat_file_score_rules
	**/
	public TStatFileScoreRules(Connection pDBconnection)
	{
		super(pDBconnection);
    if (TraceLogger.enableTrace) TraceLogger.entry(TStatFileScoreRules.class.getName(), "TStatFileScoreRules", "dbc");

    tableName = TABLENAME;

    if (TraceLogger.enableTrace) TraceLogger.exit(TStatFileScoreRules.class.getName(), "TStatFileScoreRules");
	}

  public void prepInsert()
    throws GeneralException
  {
    if (TraceLogger.enableTrace) TraceLogger.entry(TStatFileScoreRules.class.getName(), "prepInsert", "");

    insertStmt = prepareStmt(INSERT);

    // insertRules starts by calling deleteRules, so the delete statement has to be ready whenever
    // the insert statement is.
    prepDelete();

    if (TraceLogger.enableTrace) TraceLogger.exit(TStatFileScoreRules.class.getName(), "prepInsert");
  }

  @Override
  public void closeInsert()
    throws GeneralSQLException
  {
    if (TraceLogger.enableTrace) TraceLogger.entry(TStatFileScoreRules.class.getName(), "closeInsert", "");

    super.closeInsert();

    // Pairs with prepInsert, which prepared the delete statement as well as the insert.
    closeDelete();

    if (TraceLogger.enableTrace) TraceLogger.exit(TStatFileScoreRules.class.getName(), "closeInsert");
  }

  public void prepDelete()
    throws GeneralException
  {
    if (TraceLogger.enableTrace) TraceLogger.entry(TStatFileScoreRules.class.getName(), "prepDelete", "");

    deleteStmt = prepareStmt(DELETE);

    if (TraceLogger.enableTrace) TraceLogger.exit(TStatFileScoreRules.class.getName(), "prepDelete");
  }

  public void prepSelect()
    throws GeneralException
  {
    if (TraceLogger.enableTrace) TraceLogger.entry(TStatFileScoreRules.class.getName(), "prepSelect", "");

    selectStmt = prepareStmt(SELECT);

    if (TraceLogger.enableTrace) TraceLogger.exit(TStatFileScoreRules.class.getName(), "prepSelect");
  }

  /**
  * Insert rules in the table.
  **/
	public void insertRules(int pStatisticID, CuStatDef pDefinition)
		throws GeneralException
	{
    if (TraceLogger.enableTrace) TraceLogger.entry(TStatFileScoreRules.class.getName(), "insertRules", "pStatisticID, pDefinition");

		try
		{
      // Delete existing rules, if any
      deleteRules(pStatisticID);

      // insert the rules.
      for (short i = 0; pDefinition.sdFileScoreRules != null && i < pDefinition.sdFileScoreRules.length; i++)
      {
        // The value 1 here and 3 in deleteRules are the same codes TStatFileType sets in its
        // insert and delete error paths. colIndex goes back to 1 so that binding restarts at the
        // first placeholder for each row.
        stmtType = 1;
        stmtPhase = 0;
        colIndex = 1;

        setInt(insertStmt, pStatisticID);

        setShort(insertStmt, pDefinition.sdFileScoreRules[i].getType());

        setShort(insertStmt, pDefinition.sdFileScoreRules[i].getOperator());

        setString(insertStmt, pDefinition.sdFileScoreRules[i].getRule());

        setShort(insertStmt, pDefinition.sdFileScoreRules[i].getScore());

        stmtPhase = 3;
        executeUpdate(insertStmt);
      }

      // One commit covers every row inserted by this call.
      commit();
		}
		catch (SQLException e)
		{
      if (TraceLogger.enableTrace) TraceLogger.exception(TStatFileScoreRules.class.getName(), "insertRules", e);
			sqlError(e);
		}

    if (TraceLogger.enableTrace) TraceLogger.exit(TStatFileScoreRules.class.getName(), "insertRules");
	}

  /**
  * Delete the rules from the table.
  **/
	public void deleteRules(int pStatisticID)
		throws GeneralException
	{
    if (TraceLogger.enableTrace) TraceLogger.entry(TStatFileScoreRules.class.getName(), "deleteRules", "pStatisticID");

		try
		{
      stmtType = 3;
      stmtPhase = 0;
      colIndex = 1;

      setInt(deleteStmt, pStatisticID);

      stmtPhase = 3;
      executeUpdate(deleteStmt);

      commit();
		}
		catch (SQLException e)
		{
      if (TraceLogger.enableTrace) TraceLogger.exception(TStatFileScoreRules.class.getName(), "deleteRules", e);
			sqlError(e);
		}

    if (TraceLogger.enableTrace) TraceLogger.exit(TStatFileScoreRules.class.getName(), "deleteRules");
	}

  /**
  * Select rules from the table.
  **/
	public void selectRules(int pStatisticID, CuStatDef pDefinition)
		throws GeneralException
	{
    if (TraceLogger.enableTrace) TraceLogger.entry(TStatFileScoreRules.class.getName(), "selectRules", "pStatisticID"+
                                                   "pDefinition");

    // Rows are gathered in a list first because their count is known only once the result set is
    // used up.
    LinkedList mRules = new LinkedList();

		try
		{
      FileScoreRule bCurrent = null;

      stmtType = 0;
      stmtPhase = 0;
      colIndex = 1;

      setInt(selectStmt, pStatisticID);

      stmtPhase = 3;
      resultSet = selectStmt.executeQuery();

      stmtPhase = 1;
      while (nextResult())
      {
        bCurrent = new FileScoreRule();
        // Reading starts at column 2 of the select *, and the four getters after it must follow
        // the table's column order: type, operator, rule, score.
        colIndex = 2;

        bCurrent.setType(getShort(resultSet));

        bCurrent.setOperator(getShort(resultSet));

        bCurrent.setRule(getString(resultSet));

        bCurrent.setScore(getShort(resultSet));

        mRules.add(bCurrent);
      }

      closeResultSet();

      // The array is assigned only after every row is read and the result set is closed, so an SQL
      // failure while reading leaves pDefinition unchanged. No rows gives null rather than an
      // empty array, the same null that insertRules accepts for no rules. Example: two rows of
      // types 1 and 4 become a two-element array in that order.
      if (mRules.size() > 0)
      {
        pDefinition.sdFileScoreRules = new FileScoreRule[mRules.size()];
        Iterator bRuleIterator = mRules.iterator();
        short bIndex = 0;

        while (bRuleIterator.hasNext())
        {
          pDefinition.sdFileScoreRules[bIndex++] = (FileScoreRule)bRuleIterator.next();
        }
      }
      else
      {
        pDefinition.sdFileScoreRules = null;
      }
		}
		catch (SQLException e)
		{
      if (TraceLogger.enableTrace) TraceLogger.exception(TStatFileScoreRules.class.getName(), "selectRules", e);
			sqlError(e);
		}

    if (TraceLogger.enableTrace) TraceLogger.exit(TStatFileScoreRules.class.getName(), "selectRules");
	}
}

/*
 * Reads, writes and deletes the scoring-definition row for a statistic ID, and keeps a
 * TStatFileScoreRules object on the same connection in step with it. Each prep and close method
 * here also prepares or closes the matching statement on that object, and the insert, delete and
 * select methods hand off to it after their own statement. The statements and the binding state
 * (stmtType, stmtPhase, colIndex, resultSet) are inherited fields shared by all methods. So
 * prepInsert must run before insertProfile, prepInsert or prepDelete before deleteProfile, and
 * prepSelect before selectProfile.
 */
package com.syrerio.itsrm.TStorm.repository;

import com.syrerio.itsrm.TStorm.common.CuStatDef;
import com.syrerio.itsrm.TStorm.common.HSMScoringDefaults;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.GeneralSQLException;
import com.syrerio.itsrm.logging.TraceLogger;

import java.sql.Connection;
import java.sql.SQLException;

/** Access the t_stat_hsm_scoring_def table. */

public class TStatHSMScoringDef extends RepositoryAccess implements HSMScoringDefaults {

  /**
  * Copyright notice.
  */
  public final static String COPYRIGHT =
    "Licensed Materials - Property of IBM\n" +
    "5698-SRM\n" +
    "(C)Copyright IBM Corp. 2000, 2006 All Rights Reserved.\n" +
    "US Government Users Restricted Rights - Use, duplication \n" +
    "or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  /**
  * Database table name, copied to superclass field.
  */
  private final static String TABLENAME = "t_stat_hsm_scoring_def";

  /**
  * Prepared statement for inserting rows into the table.
  */
  private final static String INSERT =
    "insert into " + TABLENAME +
    " (statistic_id" +
    ", min_age" +
    ", min_size" +
    ", age_factor" +
    ", size_factor" +
    ", age_score_0" +
    ", age_score_1" +
    ", age_score_2" +
    ", age_score_3" +
    ", age_score_4" +
    ", age_score_5" +
    ", age_score_6" +
    ", age_score_7" +
    ", age_score_8" +
    ", age_score_9" +
    ", size_score_0" +
    ", size_score_1" +
    ", size_score_2" +
    ", size_score_3" +
    ", size_score_4" +
    ", size_score_5" +
    ", size_score_6" +
    ", size_score_7" +
    ", candidates_to_collect) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

  /**
   * Used by deleteProfile and also by insertProfile, which clears any existing row for the ID
   * before inserting.
   */
  private final static String DELETE =
    "delete from " + TABLENAME +
    " where statistic_id = ?";

  /**
   * Reads every column, so selectProfile fetches by position and relies on the table's column
   * order matching the column list in INSERT.
   */
  private final static String SELECT =
    "select * from " + TABLENAME +
    " where statistic_id = ?";

  /**
   * Rules repository whose statement lifecycle is driven entirely by this class's prep and close
   * methods.
   */
  private TStatFileScoreRules cTStatFileScoreRules;

  /**
  * Constructor.
  */
  public TStatHSMScoringDef(Connection pDBconnection) {
    super(pDBconnection);

    if (TraceLogger.enableTrace)
      TraceLogger.entry(TStatHSMScoringDef.class.getName(), "TStatHSMScoringDef", "dbc");

    tableName = TABLENAME;
    cTStatFileScoreRules = new TStatFileScoreRules(pDBconnection);

    if (TraceLogger.enableTrace)
      TraceLogger.exit(TStatHSMScoringDef.class.getName(), "TStatHSMScoringDef");
  }

  /**
   * Prepare for INSERT.
   *
   * @exception   GeneralException
   */
  public void prepInsert() throws GeneralException {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(TStatHSMScoringDef.class.getName(), "prepInsert", "");

    insertStmt = prepareStmt(INSERT);
    // The delete statement is prepared here too because insertProfile calls deleteProfile, and
    // closeInsert closes it again.
    deleteStmt = prepareStmt(DELETE);
    cTStatFileScoreRules.prepInsert();

    if (TraceLogger.enableTrace)
      TraceLogger.exit(TStatHSMScoringDef.class.getName(), "prepInsert");
  }

  /**
   * Close prepared statement for INSERT.
   *
   * @exception   GeneralSQLException
   */
  @Override
  public void closeInsert() throws GeneralSQLException {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(TStatHSMScoringDef.class.getName(), "closeInsert", "");

    super.closeInsert();
    // Calls the superclass method directly, so this class's closeDelete override, which also
    // closes the rules' delete statement, is not run here.
    super.closeDelete();

    cTStatFileScoreRules.closeInsert();

    if (TraceLogger.enableTrace)
      TraceLogger.exit(TStatHSMScoringDef.class.getName(), "closeInsert");
  }

  /**
   * Prepare for DELETE.
   *
   * @exception   GeneralException
   */
  public void prepDelete() throws GeneralException {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(TStatHSMScoringDef.class.getName(), "prepDelete", "");

    // Only the delete statement is prepared, so deleteProfile works after prepDelete, but
    // insertProfile still needs prepInsert.
    deleteStmt = prepareStmt(DELETE);
    cTStatFileScoreRules.prepDelete();

    if (TraceLogger.enableTrace)
      TraceLogger.exit(TStatHSMScoringDef.class.getName(), "prepDelete");
  }

  /**
   * Close prepared statement for DELETE.
   *
   * @exception   GeneralSQLException
   */
  @Override
  public void closeDelete() throws GeneralSQLException {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(TStatHSMScoringDef.class.getName(), "closeDelete", "");

    super.closeDelete();
    cTStatFileScoreRules.closeDelete();

    if (TraceLogger.enableTrace)
      TraceLogger.exit(TStatHSMScoringDef.class.getName(), "closeDelete");
  }

  /**
   * Prepare for SELECT.
   *
   * @exception   GeneralException
   */
  public void prepSelect() throws GeneralException {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(TStatHSMScoringDef.class.getName(), "prepSelect", "");

    // selectProfile needs both this statement and the rules' select statement prepared.
    selectStmt = prepareStmt(SELECT);
    cTStatFileScoreRules.prepSelect();

    if (TraceLogger.enableTrace)
      TraceLogger.exit(TStatHSMScoringDef.class.getName(), "prepSelect");
  }


  /**
   * Close prepared statement for SELECT.
   *
   * @exception   GeneralSQLException
   */
  @Override
  public void closeSelect() throws GeneralSQLException {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(TStatHSMScoringDef.class.getName(), "closeSelect", "");

    super.closeSelect();
    cTStatFileScoreRules.closeSelect();

    if (TraceLogger.enableTrace)
      TraceLogger.exit(TStatHSMScoringDef.class.getName(), "closeSelect");

  }

  /**
  * Insert statistics into the database.
  *
  * @param pStatisticID   the statistic ID to use as a foreign key
  * @param pDefinition    the definition of the statistic
  *
  * @exception GeneralException
  */
  public void insertProfile(int pStatisticID, CuStatDef pDefinition) throws GeneralException {

    if (TraceLogger.enableTrace)
      TraceLogger.entry(TStatHSMScoringDef.class.getName(), "insertStats", "pStatisticID, pDefinition");

    // A definition whose sdHSMScoring is zero or negative is neither deleted nor inserted, so any
    // older row for the ID is left untouched.
    if (pDefinition.sdHSMScoring > 0) {
      try {
        // Removes the old row and its rules and commits first. If the insert below then fails, the
        // ID is left with no scoring row.
        deleteProfile(pStatisticID);
        short i;

        // set initial info
        stmtType = 1;
        stmtPhase = 0;
        // colIndex restarts at 1 because each set call binds the next parameter position in turn.
        colIndex = 1;

        // start execution
        setInt(insertStmt, pStatisticID);
        setLong(insertStmt, pDefinition.sdMinAge);
        setLong(insertStmt, pDefinition.sdMinSize);
        setInt(insertStmt, pDefinition.sdAgeFactor);
        setInt(insertStmt, pDefinition.sdSizeFactor);

        // One parameter is bound per array element. The 24 placeholders (5 scalars + 10 age scores
        // + 8 size scores + 1 candidate count) line up only when sdAgeScores has exactly 10
        // elements and sdSizeScores exactly 8.
        for (i = 0; i < pDefinition.sdAgeScores.length; i++)
          setShort(insertStmt, pDefinition.sdAgeScores[i]);

        for (i = 0; i < pDefinition.sdSizeScores.length; i++)
          setShort(insertStmt, pDefinition.sdSizeScores[i]);

        setInt(insertStmt, pDefinition.sdCandidatesToCollect);

        // Marks the move from binding to execution; the same 0 then 3 sequence is used by
        // deleteProfile and selectProfile.
        stmtPhase = 3;
        executeUpdate(insertStmt);
        commit();

        // When the rules list is null, no rules are written, and the delete above has already
        // removed the old ones.
        if (pDefinition.sdFileScoreRules != null)
          cTStatFileScoreRules.insertRules(pStatisticID, pDefinition);

      } catch (SQLException e) {
        if (TraceLogger.enableTrace)
          TraceLogger.exception(TStatHSMScoringDef.class.getName(), "insertStats", e);

        // Any SQLException from the delete, insert or rules insert ends up here.
        sqlError(e);
      }
    }
    if (TraceLogger.enableTrace)
      TraceLogger.exit(TStatHSMScoringDef.class.getName(), "insertStats");
  }

  /**
  * Deletes the entry.
  *
  * @param pStatisticID   statistic ID
  *
  * @exception   GeneralException
  */
  public void deleteProfile(int pStatisticID) throws GeneralException {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(TStatHSMScoringDef.class.getName(), "deleteProfile", "pStatisticID");

    try {
      // Setting stmtType to 3 here overwrites the 1 that insertProfile set before calling this
      // method. insertProfile resets its own fields only after this call returns.
      stmtType = 3;
      stmtPhase = 0;
      colIndex = 1;
      setInt(deleteStmt, pStatisticID);
      stmtPhase = 3;
      executeUpdate(deleteStmt);
      // The row delete is committed before the rules are deleted, so a failure in deleteRules
      // leaves the row already removed.
      commit();
      cTStatFileScoreRules.deleteRules(pStatisticID);
    } catch (SQLException e) {
      if (TraceLogger.enableTrace)
        TraceLogger.exception(TStatHSMScoringDef.class.getName(), "deleteStats", e);

      sqlError(e);
    }
    if (TraceLogger.enableTrace)
      TraceLogger.exit(TStatHSMScoringDef.class.getName(), "deleteProfile");
  }

  /**
  * Select statistics for a statistics ID.
  *
  * @param pStatisticID   the statistic ID to use as a foreign key
  * @param pDefinition    where to store the scoring definition read
  *
  * @exception   GeneralException
  */
  public void selectProfile(int pStatisticID, CuStatDef pDefinition) throws GeneralException {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(TStatHSMScoringDef.class.getName(), "selectProfile", "pStatisticIDpDefinition");

    if (pDefinition.sdHSMScoring > 0) {
      try {
        stmtType = 0;
        stmtPhase = 0;
        colIndex = 1;
        // Here stmtType is 0, the value used for selects, as opposed to 1 for inserts and 3 for
        // deletes.
        setInt(selectStmt, pStatisticID);

        stmtPhase = 3;
        resultSet = selectStmt.executeQuery();

        // Phase 1 covers reading results, after execution (3) has finished.
        stmtPhase = 1;

        short i;
        // Only the first row is read. If no row matches, pDefinition keeps its previous values,
        // but the rules are still selected below.
        if (nextResult()) {
          // skip the statistic_id column
          colIndex = 2;
          pDefinition.sdMinAge = getLong(resultSet);
          pDefinition.sdMinSize = getLong(resultSet);
          pDefinition.sdAgeFactor = getInt(resultSet);
          pDefinition.sdSizeFactor = getInt(resultSet);

          // The arrays are sized from the default-score constants, not from the row. For example,
          // 10 age-score slots read result columns 6 to 15, so the constants must match the table
          // layout.
          pDefinition.sdAgeScores = new short[AGE_SCORE_DEFAULTS.length];
          for (i = 0; i < pDefinition.sdAgeScores.length; i++)
            pDefinition.sdAgeScores[i] = getShort(resultSet);

          pDefinition.sdSizeScores = new short[SIZE_SCORE_DEFAULTS.length];
          for (i = 0; i < pDefinition.sdSizeScores.length; i++)
            pDefinition.sdSizeScores[i] = getShort(resultSet);

          pDefinition.sdCandidatesToCollect = getInt(resultSet);
        }

        // The result set is closed before the rules are selected, which ends reading of this
        // table's row.
        closeResultSet();

        cTStatFileScoreRules.selectRules(pStatisticID, pDefinition);

      } catch (SQLException e) {
        if (TraceLogger.enableTrace)
          TraceLogger.exception(TStatHSMScoringDef.class.getName(), "selectProfile", e);

        sqlError(e);
      }
    }
    if (TraceLogger.enableTrace)
      TraceLogger.exit(TStatHSMScoringDef.class.getName(), "selectProfile");
  }
}

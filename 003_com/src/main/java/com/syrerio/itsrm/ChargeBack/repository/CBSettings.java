/*
 * Reads and rewrites the charge-back settings table, mapping its fifteen columns to and from a
 * CBConfig. getConfig runs SELECT and copies the first row's columns, in order, into a new
 * CBConfig. writeConfig deletes every row, then inserts one row built from the given config and
 * commits. Both methods work through the statement, result-set and column-index fields inherited
 * from RepositoryAccess.
 */
package com.syrerio.itsrm.ChargeBack.repository;

import com.syrerio.itsrm.ChargeBack.common.CBConfig;
import com.syrerio.itsrm.TStorm.repository.RepositoryAccess;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Data access for Storage Charge Back configuration.
 * 
 * 
 */
public class CBSettings
  extends RepositoryAccess
{
  /**
   * The column order here is the order getConfig reads values in, so a new column must go in the
   * same position in both places.
   */
  private static final String SELECT=
    "select "+
    " report_type,"+
    " osuser_report, osuser_profile, osuser_cost, osuser_unit, "+
    " oscomp_report,"+
    " oscomp_cost, oscomp_unit, "+
    " dbuser_report, dbuser_profile, dbuser_cost, dbuser_unit, "+
    " dbtbsp_report,"+
    " dbtbsp_cost, dbtbsp_unit "+
    " from t_cb_settings ";

  /**
   * No where clause, so this removes every settings row before writeConfig inserts the
   * replacement.
   */
  private static final String DELETE=
    "delete from t_cb_settings ";

  /**
   * Fifteen placeholders, one per listed column, bound in this order by writeConfig.
   */
  private static final String INSERT=
    "insert "+
    " into t_cb_settings ("+
    " report_type,"+
    " osuser_report, osuser_profile, osuser_cost, osuser_unit, "+
    " oscomp_report,"+
    " oscomp_cost, oscomp_unit, "+
    " dbuser_report, dbuser_profile, dbuser_cost, dbuser_unit, "+
    " dbtbsp_report,"+
    " dbtbsp_cost, dbtbsp_unit)" +
    " values"+
    "(?,?,?,?,?,"+
    "?,?,?,"+
    "?,?,?,?,"+
    "?,?,?) ";

  public CBSettings(Connection dbc)
  {
    super(dbc);
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(CBSettings.class.getName(),"CBSettings","dbc");
    }
    // The table name is set once here for the inherited data-access methods this class calls.
    tableName="T_CB_SETTINGS";
    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(CBSettings.class.getName(),"CBSettings");
    }
  }

  /**
   * Returns a freshly built CBConfig even when the table is empty, in which case every field keeps
   * its default value.
   */
  public CBConfig getConfig()
    throws GeneralException
  {
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(CBSettings.class.getName(),"getConfig","");
    }
    CBConfig config=new CBConfig();
    try
    {
      selectStmt=prepareStmt(SELECT);
      stmtPhase=3;
      resultSet=selectStmt.executeQuery();
      stmtPhase=1;
      // Only the first row is read; any further rows are ignored.
      if (nextResult())
      {
        // Each getter in turn takes the next column from 1 onward, so these reads must follow the
        // SELECT column order.
        colIndex=1;
        config.reportType=getInt(resultSet);
        config.osUser=getBoolean(resultSet);
        config.osUserProfile=getInt(resultSet);
        config.osUserCost=getDouble(resultSet);
        config.osUserUnit=getInt(resultSet);
        config.osComp=getBoolean(resultSet);
        config.osCompCost=getDouble(resultSet);
        config.osCompUnit=getInt(resultSet);
        config.dbUser=getBoolean(resultSet);
        config.dbUserProfile=getInt(resultSet);
        config.dbUserCost=getDouble(resultSet);
        config.dbUserUnit=getInt(resultSet);
        config.dbTbsp=getBoolean(resultSet);
        config.dbTbspCost=getDouble(resultSet);
        config.dbTbspUnit=getInt(resultSet);
      }
      closeSelect();
    }
    catch(SQLException e)
    {
      if (TraceLogger.enableTrace)
      {
        TraceLogger.exception(CBSettings.class.getName(),"getConfig",e);
      }
      // Each catch block sets its own stmtType before calling sqlError: 0 here for the select, 3
      // for the delete and 1 for the insert.
      stmtType=0;
      sqlError(e);
    }
    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(CBSettings.class.getName(),"getConfig",config);
    }
    return config;
  }

  /**
   * Replaces the whole settings table with one row built from config.
   */
  public void writeConfig(CBConfig config)
    throws GeneralException
  {
    if (TraceLogger.enableTrace)
    {
      TraceLogger.entry(CBSettings.class.getName(),"writeConfig","config");
    }
    try
    {
      deleteStmt=prepareStmt(DELETE);
      executeUpdate(deleteStmt);
    }
    catch(SQLException e)
    {
      if (TraceLogger.enableTrace)
      {
        TraceLogger.exception(CBSettings.class.getName(),"writeConfig",e);
      }
      stmtType=3;
      sqlError(e);
    }
    // Placed after the catch rather than inside the try, so it is also reached when the delete
    // fails and sqlError returns.
    closeDelete();

    try
    {
      insertStmt=prepareStmt(INSERT);
      stmtPhase=0;
      // Binding restarts at parameter 1, and each setter call below fills the next placeholder in
      // INSERT order.
      colIndex=1;
      
      setInt(insertStmt,config.reportType);
      
      setBoolean(insertStmt,config.osUser);
      setInt(insertStmt,config.osUserProfile);
      setDouble(insertStmt,config.osUserCost);
      setInt(insertStmt,config.osUserUnit);
      
      setBoolean(insertStmt,config.osComp);
      setDouble(insertStmt,config.osCompCost);
      setInt(insertStmt,config.osCompUnit);
      
      setBoolean(insertStmt,config.dbUser);
      setInt(insertStmt,config.dbUserProfile);
      setDouble(insertStmt,config.dbUserCost);
      setInt(insertStmt,config.dbUserUnit);
      
      setBoolean(insertStmt,config.dbTbsp);
      setDouble(insertStmt,config.dbTbspCost);
      setInt(insertStmt,config.dbTbspUnit);
      
      executeUpdate(insertStmt);
      // The commit comes only after the insert has run, so a failed insert skips it.
      dbc.commit();
    }
    catch(SQLException e)
    {
      if (TraceLogger.enableTrace)
      {
        TraceLogger.exception(CBSettings.class.getName(),"writeConfig",e);
      }
      stmtType=1;
      sqlError(e);
    }
    closeInsert();
    if (TraceLogger.enableTrace)
    {
      TraceLogger.exit(CBSettings.class.getName(),"writeConfig");
    }
  }
}

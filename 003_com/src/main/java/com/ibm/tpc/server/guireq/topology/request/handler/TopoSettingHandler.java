package com.ibm.tpc.server.guireq.topology.request.handler;

import com.ibm.tpc.gui.topo.widget.TopoSetting;
import com.syrerio.itsrm.logging.TraceLogger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * TopoSettingHandler.
 *
 */
public class TopoSettingHandler
{
  /**
   * Mapping column for "True/False" of show_health.
   */
  public static final String SETTING_SHOW_HEALTH = "show_health";
  
  /**
   * Mapping column for "True/False" of show_perf.
   */
  public static final String SETTING_SHOW_PERF = "show_perf";
  
  /**
   * Mapping column for "True/False" of show_zone.
   */
  public static final String SETTING_SHOW_ZONE = "show_zone";
  
  /**
   * Mapping column for "True/False" of show_conn.
   */
  public static final String SETTING_SHOW_CONN = "show_conn";
  
  /**
   * Mapping column for "filtering_level".
   */
  public static final String SETTING_FILTERING_LEVEL = "filtering_level";
  
  /**
   * Mapping column for "True/False" of show_alert.
   */
  public static final String SETTING_SHOW_ALERT = "show_alert";
  
  /**
   * Statement to set a global setting for a specific user.
   */
  public static final String SET_GLOBAL_SETTING_FOR_USER = "INSERT INTO " + 
    "  T_RES_TOPO_GLOBAL_SETTINGS (USERNAME, SETTING, VAL) VALUES (?,?,?)";

  /**
   * Statement to update a global setting for a specific user.
   */
  public static final String UPDATE_GLOBAL_SETTING_FOR_USER = "UPDATE " + 
    "   T_RES_TOPO_GLOBAL_SETTINGS SET " + 
    "\tT_RES_TOPO_GLOBAL_SETTINGS.VAL = ? " +
    "WHERE " +
    "   T_RES_TOPO_GLOBAL_SETTINGS.USERNAME = ? and " +
    "   T_RES_TOPO_GLOBAL_SETTINGS.SETTING = ?";

  /**
   * Statement to get global settings for a specific user.
   */
  public static final String GET_GLOBAL_SETTINGS_FOR_USER = "SELECT " + 
   "\tSETTINGS.SETTING SETTING, " +
   "\tSETTINGS.VAL VAL " +
   "FROM " + 
   "\tT_RES_TOPO_GLOBAL_SETTINGS SETTINGS " + 
   "WHERE " +
   "   SETTINGS.USERNAME = ?";
  
  /**
   * Returns global settings from database.
   * 
   * @param con database connection
   * @param username user login name 
   * @return the settings read for the user
   * @throws SQLException 
   */
  public static TopoSetting readSettings(Connection con, String username) throws SQLException
  {
    // A new TopoSetting keeps its defaults for every setting with no row or with a value out of
    // range.
    TopoSetting topoSetting = new TopoSetting();
    
    // load (overwrite with) global settings
    readGlobalSettings(con, username, topoSetting);
    
    return topoSetting;
  }
  
  /**
   * Writes global settings to database.
   * 
   * @param con database connection
   * @param username user login name
   * @param topoSetting contains topology setting booleans
   * @throws SQLException 
   */
  public static void writeSettings(Connection con, String username, TopoSetting topoSetting) throws SQLException
  {
    // save global settings
    writeGlobalSettings(con, username, topoSetting);
  }
  
  /**
   * Reads global settings.
   * 
   * @param con database connection
   * @param username user login name
   * @param topoSetting settings object to be filled
   * @throws SQLException 
   */
  private static void readGlobalSettings(Connection con, String username, TopoSetting topoSetting) throws SQLException
  {
    PreparedStatement stmt = null;
    ResultSet resultSet = null;
    
    try
    {
      // Reads every setting row stored for this user. A user with no rows gets all defaults.
      stmt = con.prepareStatement(GET_GLOBAL_SETTINGS_FOR_USER);
      stmt.setString(1, username);
      resultSet = stmt.executeQuery();      
      while (resultSet.next())
      {
        String setting = (String)resultSet.getObject("SETTING");
        // VAL must come back as a non-null Integer, or the cast or intValue throws.
        Integer valueInt = (Integer)resultSet.getObject("VAL");
        int value = valueInt.intValue();
        
        // show_alert is tested outside the else-if chain. It matches none of the other names, so a
        // row still sets only one field.
        if (setting.equals(SETTING_SHOW_ALERT))
        {
          // Only 0 and 1 change a flag. Any other stored value leaves the default.
          if (value == 0)
          {
            topoSetting.setOverlayAlertEnabled(false);
          }
          else if (value == 1)
          {
            topoSetting.setOverlayAlertEnabled(true);
          }
        }
        
        if (setting.equals(SETTING_SHOW_HEALTH))
        {
          if (value == 0)
          {
            topoSetting.setOverlayHealthEnabled(false);
          }
          else if (value == 1)
          {
            topoSetting.setOverlayHealthEnabled(true);
          }
        }
        else if (setting.equals(SETTING_SHOW_PERF))
        {
          if (value == 0)
          {
            topoSetting.setOverlayPerfEnabled(false);
          }
          else if (value == 1)
          {
            topoSetting.setOverlayPerfEnabled(true);
          }
        }
        else if (setting.equals(SETTING_SHOW_ZONE))
        {
          if (value == 0)
          {
            topoSetting.setShowZoneEnabled(false);
          }
          else if (value == 1)
          {
            topoSetting.setShowZoneEnabled(true);
          }
        }
        else if (setting.equals(SETTING_SHOW_CONN))
        {
          if (value == 0)
          {
            topoSetting.setShowConnectionEnabled(false);
          }
          else if (value == 1)
          {
            topoSetting.setShowConnectionEnabled(true);
          }
        }
        else if (setting.equals(SETTING_FILTERING_LEVEL))
        {
          // Only filtering levels 0, 1 and 2 are accepted. Other values keep the default.
          if( value == 0 ||
              value == 2 ||
              value == 1)
          {
            topoSetting.setFilteringLevel(value);
          }
        }
      }
    }
    finally
    {
      // Close failures are only traced, so they never replace the query's result or exception. The
      // result set is closed before its statement.
      try 
      {
        if(resultSet != null)
        {
          resultSet.close();
        }
      } 
      catch (SQLException e) 
      {
        if (TraceLogger.enableTrace)
        {
          TraceLogger.exception(ViewerRequestHandler.class.getName(), "readGlobalSettings", e);
        }
      }
      try 
      {
        if(stmt != null)
        {
          stmt.close();
        }
      } 
      catch (SQLException e) 
      {
        if (TraceLogger.enableTrace)
        {
          TraceLogger.exception(ViewerRequestHandler.class.getName(), "readGlobalSettings", e);
        }
      }
    }
  }
  
  /**
   * Writes global settings.
   * 
   * @param con database connection
   * @param username user login name
   * @param topoSetting topology setting booleans
   * @throws SQLException 
   */
  private static void writeGlobalSettings(Connection con, String username, TopoSetting topoSetting) throws SQLException
  {
    // Booleans are stored as 0/1, the only values readGlobalSettings accepts.
    int health = 0;
    if (topoSetting.isOverlayHealthEnabled())
    {
      health = 1;
    }
    
    int perf = 0;
    if (topoSetting.isOverlayPerfEnabled())
    {
      perf = 1;
    }

    int zone = 0;
    if (topoSetting.isShowZoneEnabled())
    {
      zone = 1;
    }
    
    int conn = 0;
    if (topoSetting.isShowConnectionEnabled())
    {
      conn = 1;
    }
    // The filtering level is written as is. It is read back only if it is 0, 1 or 2.
    int filt = topoSetting.getFilteringLevel();
    
    int alert = 0;
    if (topoSetting.isOverlayAlertEnabled())
    {
      alert = 1;
    }
    
    writeSetting(con, username, SETTING_SHOW_HEALTH, health);
    writeSetting(con, username, SETTING_SHOW_PERF, perf);
    writeSetting(con, username, SETTING_SHOW_ZONE, zone);
    writeSetting(con, username, SETTING_SHOW_CONN, conn);
    writeSetting(con, username, SETTING_FILTERING_LEVEL, filt);
    writeSetting(con, username, SETTING_SHOW_ALERT, alert);

    // One commit covers all six writes, so the connection is expected in manual-commit mode. If
    // any write throws, the commit is not reached.
    con.commit();
  }
  
  /**
   * Writes one global setting.
   * 
   * @param con database connection
   * @param username user login name
   * @param setting name of the setting
   * @param value value of the setting
   * @throws SQLException 
   */
  private static void writeSetting(Connection con, String username, String setting, int value) throws SQLException
  {
    PreparedStatement stmt = null;
    try 
    {
      // Update first. A missing row is inserted, so each user has one row per setting.
      stmt = con.prepareStatement(UPDATE_GLOBAL_SETTING_FOR_USER);
      
      stmt.setInt(1, value);
      stmt.setString(2, username);
      stmt.setString(3, setting);

      int rows = stmt.executeUpdate();
      if (rows == 0) 
      {
        // no rows updated, so we must insert instead
        try 
        {
          if (stmt != null) 
          {
            // Close the update statement before reusing stmt for the insert. The finally closes
            // the insert statement.
            stmt.close();
          }
        } 
        catch (SQLException e) 
        {
          if (TraceLogger.enableTrace)
          {
            TraceLogger.exception(ViewerRequestHandler.class.getName(), "writeGlobalSettings", e);
          }
        }
        stmt = con.prepareStatement(SET_GLOBAL_SETTING_FOR_USER);
        stmt.setString(1, username);
        stmt.setString(2, setting);
        stmt.setInt(3, value);
        stmt.executeUpdate();
      }
    }
    finally
    {
      try 
      {
        if (stmt != null) 
        {
          stmt.close();
        }
      } 
      catch (SQLException e) 
      {
        if (TraceLogger.enableTrace)
        {
          TraceLogger.exception(ViewerRequestHandler.class.getName(), "writeGlobalSettings", e);
        }
      }
    }
  }
}

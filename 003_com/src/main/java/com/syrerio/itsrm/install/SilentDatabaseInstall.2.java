package com.syrerio.itsrm.install;

import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.GeneralException;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.SQLException;

public class SilentDatabaseInstall
{
  public static String INSTALL_DIRECTORY = "install" + File.separator;
  public int DB2Version() throws Exception
  {
    trace("DEBUG SDI DB2Version entry");
    int ver = 8;
    String version = null;

    if(InstallData.repositoryConnection != null)
    {
      DatabaseMetaData dm = null;
      try
      {
        connectionMgr = InstallData.repositoryConnection;
        dbc = connectionMgr.getConnection(true);
        dm = dbc.getMetaData();
        if (dm != null)
          version = dm.getDatabaseProductVersion();
      }
      catch (SQLException e)
      {
        trace("SilentDatabaseInstall::DB2Version " + e);
      }
      catch (GeneralException e)
      {
        e.print();
        trace("SilentDatabaseInstall::DB2Version " + e);
      }
      finally
      {
        connectionMgr.closeConnection(dbc);
      }
    }
    else
    { // no repository connection: query the installed DB2 level instead
      if (Install.isWindows)
      {
        BufferedReader stdout = null;
        BufferedReader stderr = null;

        try
        {
          Process proc = Runtime.getRuntime().exec("db2level");
          String line = null;
          int rc = -1;
          int idx = -1;
          int retries = 20;

          while (retries > 0)
          {
            try
            {
              rc = proc.exitValue();
              break;
            }
            catch (Exception exc)
            {
              Thread.sleep(1000);
              retries--;
            }
          }

          stdout = new BufferedReader(new InputStreamReader(proc.getInputStream()));

          if (rc == 0)
          {
            while (((line = stdout.readLine()) != null) && (version == null))
            {
              if ((idx = line.indexOf("\"SQL")) != -1)
              {
                idx++; // skip over the quote
                version = line.substring(idx);
              }
            }
          }
          else
          {
            trace("The command 'db2level' failed with return code " + rc);
            stderr = new BufferedReader(new InputStreamReader(proc.getErrorStream()));
            trace("   stdout contains:");
            while ((line = stdout.readLine()) != null)
            {
              trace("      " + line);
            }
            trace("   stderr contains:");
            while ((line = stderr.readLine()) != null)
            {
              trace("      " + line);
            }
          }
        }
        catch (Exception exc)
        {
          trace("SilentDatabaseInstall::DB2Version " + exc);
          exc.printStackTrace();
        }
        finally
        {
          if (stdout != null)
          {
            try
            {
              stdout.close();
            }
            catch (Exception ignore)
            {
              ignore.printStackTrace();
            }
          }
          if (stderr != null)
          {
            try
            {
              stderr.close();
            }
            catch (Exception ignore)
            {
              ignore.printStackTrace();
            }
          }
        }
      }
      else // Unix
      {
        String osname = System.getProperty("os.name");
        String tmpdir = System.getProperty("java.io.tmpdir");
        String outfile = tmpdir + File.separator + "tpcdblevel.out";
        boolean success = false;
        String[] cmd = null;

        try
        {
         /*
          * Copy the tpcdblevel.sh script from the install directory to the
          * temporary directory and make it executable there.
          */
          cmd = new String[4];
          cmd[0] = (osname.compareTo("Linux") == 0) ? "/bin/cp" : "/usr/bin/cp";
          cmd[1] = "-f";
          cmd[2] = INSTALL_DIRECTORY+"tpcdblevel.sh";
          cmd[3] = tmpdir;

          cmdReturn = -1;

          success = !executeCommandString(cmd) && cmdReturn == 0;

          if (!success)
            trace("The command '" + cmd[0] + " " + cmd[1] + " " + cmd[2] + " " + cmd[3] + "' failed with return code " + cmdReturn);

          try
          {
            cmd = new String[3];
            cmd[0] = (osname.compareTo("Linux") == 0) ? "/bin/chmod" : "/usr/bin/chmod";
            cmd[1] = "0755";
            cmd[2] = tmpdir + File.separator + "tpcdblevel.sh";
  
            cmdReturn = -1;

            if (executeCommandString(cmd) || (cmdReturn != 0))
            {
              trace("The command '" + cmd[0] + " " + cmd[1] + " " + cmd[2] + "' failed with return code " + cmdReturn);
            }
          }
          catch (Exception ex)
          {
            trace (ex.getMessage());   // ignore...
          }

        /*
         * Now try to execute the command
         */
          if (success)
          {
            try
            {
              success = false;

              cmd = new String[5];
              cmd[0] = (osname.compareTo("Linux") == 0) ? "/bin/su" : "/usr/bin/su";
              cmd[1] = "-";
              cmd[2] = m_sDbUser;
              cmd[3] = "-c";
              cmd[4] = tmpdir + File.separator + "tpcdblevel.sh" + " " + m_sDbUser + " " + outfile;

              cmdReturn = -1;

              success = !executeCommandString(cmd) && cmdReturn == 0;

              if (!success)
                trace("The command '" + cmd[0] + " " + cmd[1] + " " +
                        cmd[2] + " " + cmd[3] + " " + cmd[4] +
                        "' failed with return code " + cmdReturn);
            }
            finally
            {
              cmd = new String[3];
              cmd[0] = (osname.compareTo("Linux") == 0) ? "/bin/rm" : "/usr/bin/rm";
              cmd[1] = "-f";
              cmd[2] = tmpdir + File.separator + "tpcdblevel.sh";
              cmdReturn = -1;
              if (executeCommandString(cmd) || (cmdReturn != 0))
              {
                trace("The command '" + cmd[0] + " " + cmd[1] + " " + cmd[2] + "' failed with return code " + cmdReturn);
              }
            }
          }

          if (!success|| fileMissing(outfile))	// file was not created
          {
            cmd = new String[4];
            cmd[0] = "/bin/sh";
            cmd[1] = INSTALL_DIRECTORY+"tpcdblevel.sh";
            cmd[2] = m_sDbUser;
            cmd[3] = outfile;

            cmdReturn = -1;

            success = !executeCommandString(cmd) && cmdReturn == 0;

            if (!success)
              trace("The command '" + cmd[0] + " " + cmd[1] + " " + cmd[2] + " " + cmd[3] + "' failed with return code " + cmdReturn);
          }

          if (success)
          {
            BufferedReader in = null;
            String line = null;

            try
            {
              in = new BufferedReader(new FileReader(outfile));
              while (((line = in.readLine()) != null) && (version == null))
              {
                int idx;

                if ((idx = line.indexOf("\"SQL")) != -1)
                {
                  idx++; // skip over the quote
                  version = line.substring(idx);
                }
              }
            }
            finally
            {
              if (in != null)
              {
                try
                {
                  in.close();
                }
                catch (Exception ignore)
                {
                  ignore.printStackTrace();
                }
              }

              cmd = new String[3];
              cmd[0] = (osname.compareTo("Linux") == 0) ? "/bin/rm" : "/usr/bin/rm";
              cmd[1] = "-f";
              cmd[2] = outfile;

              if (executeCommandString(cmd) || (cmdReturn != 0))
              {
                trace("The command '" + cmd[0] + " " + cmd[1] + " " + cmd[2] + "' failed with return code " + cmdReturn);
              }
            }
          }
        }
        catch (Exception exc)
        {
          trace("SilentDatabaseInstall::DB2Version " + exc);
          exc.printStackTrace();
        }
      }
    }

    if (version != null)
    {
      if (version.startsWith("SQL08"))
        ver = 8;
      else if (version.startsWith("SQL09"))
        ver = 9;
      else
        ver = 10;
        
      // save the 9.x minor number
      int pos = version.indexOf("SQL");
      String db2vers = version.substring(pos+6, pos+7);
      if (version.startsWith("SQL09")) {
      	Constants.DB2_9_x = Integer.parseInt(db2vers);
      }
      // save the 10.x minor number
      if (version.startsWith("SQL10")) {
      	Constants.DB2_10_x = Integer.parseInt(db2vers);
      }
    }
    else
    {
      throw new Exception("DB2 instance is null");
    }

    trace("DEBUG SDI DB2Version exit ver = " + ver);
    return(ver);
  }

  private Connection dbc;
  private RepositoryConnection connectionMgr;

  private String m_sDbUser;
  private int cmdReturn;

  private static final int CONF_VAL_AUTO = -1;
  private static final int CONF_VAL_ON = -2;
  private static final int CONF_VAL_OFF = -3;
  private static final int CONF_VAL_MAXAPPLS5 = -4;
  private static final int CONF_VAL_MAXAPPLS8 = -5;

  private static Object[] DEFAULT_DB_CONFIG_VALUES =
  {
    new String[] {"LOGFILSIZ", "SHEAPTHRES", "MON_HEAP_SZ",
                     "SELF_TUNING_MEM", "AUTO_MAINT", "AUTO_TBL_MAINT", "AUTO_RUNSTATS",
                     "DBHEAP", "APPLHEAPSZ", "APP_CTL_HEAP_SZ", "APPGROUP_MEM_SZ", "SORTHEAP",
                     "STMTHEAP", "MAXLOCKS", "LOCKLIST", "MAXAPPLS",
                     "LOGPRIMARY", "LOGSECOND", "CATALOGCACHE_SZ", "LOGBUFSZ",
                     "NUM_IOCLEANERS", "NUM_IOSERVERS", "PCKCACHESZ", "SHEAPTHRES_SHR",
                     "deadlock_rate Warning", "deadlock_rate Alarm", "lock_escal_rate checking",
                     "locklist_util checking", "max_sort_shrmem_util checking",
                     "pkgcache_hitratio checking", "sort_shrmem_util checking",
                     "spilled_sorts checking"},

    new int[] { 2500, 65537, 132,                  // LOGFILSIZ, SHEAPTHRES, MON_HEAP_SZ
                    CONF_VAL_OFF, CONF_VAL_ON, CONF_VAL_ON, CONF_VAL_ON,  // SELF_TUNING_MEM, AUTO_MAINT, AUTO_TBL_MAINT, AUTO_RUNSTATS
                    1000, 10240, 1024, 40000,     // DBHEAP, APPLHEAPSZ, APP_CTL_HEAP_SZ, APPGROUP_MEM_SZ
                    4096, 10240, 50, 10000,       // SORTHEAP, STMTHEAP, MAXLOCKS, LOCKLIST
                    150, 8, 100, CONF_VAL_MAXAPPLS5, // MAXAPPLS, LOGPRIMARY, LOGSECOND, CATALOGCACHE_SZ
                    8, 1, 3, CONF_VAL_MAXAPPLS8,  // LOGBUFSZ, NUM_IOCLEANERS, NUM_IOSERVERS, PCKCACHESZ
                    65537,                        // SHEAPTHRES_SHR
                    15, 30, CONF_VAL_ON,          // deadlock_rate Warning, deadlock_rate Alarm, lock_escal_rate checking
                    CONF_VAL_ON, CONF_VAL_ON,     // locklist_util checking, max_sort_shrmem_util checking
                    CONF_VAL_OFF, CONF_VAL_ON,    // pkgcache_hitratio checking, sort_shrmem_util checking
                    CONF_VAL_ON },                // spilled_sorts checking
    new int[] { 2500,                              // LOGFILSIZ
                    0,                            // SHEAPTHRES
                    512,                          // MON_HEAP_SZ
                    CONF_VAL_ON, CONF_VAL_ON, // SELF_TUNING_MEM, AUTO_MAINT
                    CONF_VAL_ON, CONF_VAL_ON, // AUTO_TBL_MAINT, AUTO_RUNSTATS
                    2400, 30000, 1024, 40000,     // DBHEAP, APPLHEAPSZ, APP_CTL_HEAP_SZ, APPGROUP_MEM_SZ
                    CONF_VAL_AUTO, 30000, CONF_VAL_AUTO, CONF_VAL_AUTO, // SORTHEAP, STMTHEAP, MAXLOCKS, LOCKLIST
                    CONF_VAL_AUTO, 8, 240, 700,   // MAXAPPLS, LOGPRIMARY, LOGSECOND, CATALOGCACHE_SZ
                    130, CONF_VAL_AUTO, CONF_VAL_AUTO, CONF_VAL_AUTO, // LOGBUFSZ, NUM_IOCLEANERS, NUM_IOSERVERS, PCKCACHESZ
                    CONF_VAL_AUTO,                // SHEAPTHRES_SHR
                    15, 30, CONF_VAL_OFF,         // deadlock_rate Warning, deadlock_rate Alarm, lock_escal_rate checking
                    CONF_VAL_OFF, CONF_VAL_OFF,   // locklist_util checking, max_sort_shrmem_util checking
                    CONF_VAL_OFF, CONF_VAL_OFF,   // pkgcache_hitratio checking, sort_shrmem_util checking
                    CONF_VAL_OFF },               // spilled_sorts checking
    };

  // indexes into the DEFAULT_DB_CONFIG_VALUES tables
  private static final int DEFAULT_DB_SHEAPTHRES_INDEX = 1;
  private static final int DEFAULT_DB_MON_HEAP_SZ_INDEX = 2;

  private static final int DEFAULT_DB_SELF_TUNING_MEM_INDEX = 3;

  private static final int DEFAULT_DB_MAXAPPLS_INDEX = 15;

  private static final int DEFAULT_DB_LOGPRIMARY_INDEX = 16;
  private static final int DEFAULT_DB_LOGSECOND_INDEX = 17;

  // first of the alert configuration entries
  private static final int DEFAULT_DB_ALERT_CFG_INDEX = 24;

  private static int DEFAULT_DBHEAP_INDEX = 7;
  private static int DEFAULT_DB_STMTHEAP_INDEX = 12;
  private static int DEFAULT_DB_APPLHEAPSZ_INDEX = 8;
  private static int DEFAULT_DB_CATALOGCACHE_SZ_INDEX = 18;

  private static final String[] SQL_FILES =
  {
    "InstallCommon.sql",
    "InstallStorageAlertOS.sql",
    "AlterStorageAlertOS140.sql",
    "InstallStorageAlertDB.sql",
    "AlterStorageAlertOS145.sql",
    "InstallStorageChargeBack.sql",
    "AlterStorageAlertNAS110.sql",
    "AlterCommon220.sql",
    "AlterStorageAlertOS230.sql",
    "AlterStorageAlertDB120.sql",
    "AlterStorageAlertOS231.sql"
  };

  private static final String[] oracleDBASqlUninstall =
  { "drop tablespace {0} including contents",
          "drop user {1} cascade"
  };

  private static final String[] mssqlDBASqlUninstall =
  { "drop database {0}",
          "sp_droplogin {1}"
  };

  private static Object[] dbaSqlParmsInstall =
  {
    null, null, null, null, null,
    null, null, null, null, null,
    null, null, null, null, null,
    null, null, null, null, null,
    null, null, null, null, null
  };


  /**
   * Content of Parm File for the installation of Oracle TPC Repository
   *
   */
  public static final Object[] oracleFileParms =
  {
          null
  };

  /**
   * Content of Parm File for the installation of MSSQL TPC Repository
   */
   public static final Object[] mssqlFileParms =
  {
         null
  };

    /**
       * Content of Parm File for the installation of Sybase TPC Repository
       */
   public static final Object[] sybaseFileParms =
    {
        null
    };

   /**
       * Content of Parm File for the installation of Cloudscape TPC Repository
       */
   public static final Object[] cloudscapeFileParms =
    {
        null
    };
}

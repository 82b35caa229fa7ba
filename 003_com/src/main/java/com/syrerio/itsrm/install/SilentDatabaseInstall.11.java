package com.syrerio.itsrm.install;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.ConfigData;
import com.syrerio.itsrm.common.Encrypt;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.SoftwareVersion;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.xmsg.MessageLog;
import com.syrerio.srm.util.SRMCrypto;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

public class SilentDatabaseInstall
{

  private Connection dbc;
  private Statement stmt;
  public String m_sMode;
  private String m_sJdbcDriver;
  private String m_sSchema;
  private String m_sDatabase;
  private String m_sDbPort;
  private String m_sDbUser;
  private String m_sDbPassWord;
  private String m_sHost;
  private String m_sUrl;

  private void doCimomPasswdConversion() throws GeneralException
  {
    trace("DEBUG SDI doCimomPasswdConversion entry");
    ResultSet rs = null;
    Statement stmt2 = null;
    String sMessage = "";
    String selectSQL = "";
    String updateSQL = "";
    String passwd = "";
    int cimom_id = 0;

    try
    {
      // Makes a connection to the database 
      // 
      getConnection(false);

      try
      {
        // Switch to the install schema
        //
        stmt.executeUpdate("set current schema = " + InstallData.udbSchema);

        selectSQL = "select reg_cimom_id, password from t_res_registered_cimom";
        rs = stmt.executeQuery(selectSQL);

        // a second statement for the updates while the result set is still open
        //
        stmt2 = dbc.createStatement();

        // Run through the CIMOM records and re-encrypt each password
        //
        while (rs.next())
        {
          cimom_id = rs.getInt(1);
          passwd = rs.getString(2);

          if (passwd != null)
          {
            try
            {
              updateSQL = "update t_res_registered_cimom set password = '" + SRMCrypto.encrypt(Encrypt.decrypt(passwd))
                  + "'" + " where reg_cimom_id = " + cimom_id;

              stmt2.executeUpdate(updateSQL);
            }
            catch (Exception e1)
            {
              throw new GeneralException(e1.getMessage());
            }
          }
        } // while:
      }
      catch (SQLException sqle)
      {
        Object objs[] =
        { "select cimom_id, password from t_res_registered_cimom" }; // format the arguments
        sMessage = SQLUtil.getSQLExceptionMsg("INS2070E", sqle, objs);
        throw new GeneralException(sMessage);
      }
      finally
      {
        try
        {
          // Try to close and exit
          //
          if (stmt2 != null)
            stmt2.close();
        }
        catch (SQLException sqle2)
        {
          // swallow any error
        }
      } // try
    }
    catch (GeneralException ge)
    {
      // Display error message
      //
      ge.print();
      trace("SilentDatabaseInstall::doCimomPasswdConversion " + ge);

      throw new GeneralException(ge.getMessage());
    }
    finally
    {
      // Need to close the connection
      //
      closeConnection();
    } // try

    trace("DEBUG SDI doCimomPasswdConversion exit");
  } // doCimomPasswdConversion()

  //
  // This method queries the t_upgrade_log table and obtains the software version 
  //
  SoftwareVersion getCurrentSWVersion() throws GeneralException
  {
    trace("DEBUG SDI getCurrentSWVersion entry");

    ResultSet rs = null;
    SoftwareVersion current = new SoftwareVersion();
    String sMessage = "";
    String selectSQL = "select versn, release, modification, fixpack, statement_number from t_upgrade_log";
    String selectSQLwithBuild = "select versn, release, modification, fixpack, statement_number, build from t_upgrade_log";
    String selectSQLwithInterimLevel = "select versn, release, modification, fixpack, statement_number, build, interimlevel from t_upgrade_log";
    try
    {
      // Makes a connection to the database 
      // 
      getConnection(false);
      boolean hasInterimLevel = true;
      boolean hasBuild = true;

      try
      {
        // Switch to the install schema
        //
        stmt.executeUpdate("set current schema = " + InstallData.udbSchema);
        stmt.clearBatch();

        try
        {
          rs = stmt.executeQuery(selectSQLwithInterimLevel);
          trace("DEBUG SDI getCurrentSWVersion, we have InterimLevel ");
        }
        catch (SQLException e)
        {
          hasInterimLevel = false;
          trace("DEBUG SDI getCurrentSWVersion, we do NOT have InterimLevel ");

          try
          {
            rs = stmt.executeQuery(selectSQLwithBuild);
            trace("DEBUG SDI getCurrentSWVersion, we have build ");
          }
          catch (SQLException e1)
          {
            hasBuild = false;
            trace("DEBUG SDI getCurrentSWVersion, we do NOT have build ");
          }

        }

        if (!(hasInterimLevel || hasBuild))
        {
          trace("DEBUG SDI getCurrentSWVersion, going for: " + selectSQL);
          rs = stmt.executeQuery(selectSQL);
        }

        if (rs.next())
        {
          
          trace("DEBUG SDI getCurrentSWVersion, building current ");
          // Assign specific version data
          //
          current.svVersion = rs.getByte(1);
          current.svRelease = rs.getByte(2);
          current.svModification = rs.getShort(3);
          current.svFixpack = rs.getShort(4);
          current.svStatementNumber = rs.getInt(5);
          current.svBuildLabel = hasBuild ? rs.getString(6) : null;
          current.svInterimLevel = hasInterimLevel ? rs.getShort(7) : 0;
        }

      }
      catch (SQLException sqle)
      {
        Object objs[] =
        { selectSQL }; // format the arguments
        sMessage = SQLUtil.getSQLExceptionMsg("INS2070E", sqle, objs);
        throw new GeneralException(sMessage);
      }

    }
    catch (GeneralException ge)
    {
      // Display error message
      //
      ge.print();
      trace("SilentDatabaseInstall::getCurrentSWVersion " + ge);
      throw new GeneralException(ge.getMessage());
    }
    catch (Exception e)
    {
      e.printStackTrace();
      trace("SilentDatabaseInstall::getCurrentSWVersion " + e.getStackTrace());
      throw new GeneralException(e.getMessage());
    }
    finally
    {
      // Need to close the connection
      //
      closeConnection();
    } // try

    trace("DEBUG SDI getCurrentSWVersion exit current = " + current);
    return current;
  } // getCurrentSWVersion()

  public SilentDatabaseInstall()
  {
    trace("DEBUG SDI SilentDatabaseInstall entry");
    initialize();

    trace("DEBUG SDI SilentDatabaseInstall exit");
  }

  private static SilentInstallExceptionHandler silentInstallExceptionHandler = new SilentInstallExceptionHandler()
  {
    /*
     *  This is a local exception handler.  When ever we catch an exception, 
     *  something goes wrong and we print something  and exit
     */
    public void handleSIE(SilentInstallException sie)
    {
      MessageLog.logMessage("INS5007E");

      System.exit(1);
    }

    public void handleException(Exception e)
    {
      MessageLog.logMessage("INS5007E");
      System.exit(1);
    }

  };

  public static void main(String[] args)
  {
    SilentDatabaseInstall sdi = new SilentDatabaseInstall();

    String[] parameters = args;

    if (args.length == 0) // default parameters for testing
    {
      parameters = new String[58];
      parameters[0] = "-mode";
      parameters[1] = "install";
      parameters[2] = "-trace";
      parameters[3] = "yes";
      // 
      // UDB parameters
      //      
      parameters[4] = "-jdbcdriver";
      parameters[5] = "c:\\Program Files\\ibm\\SQLLIB\\java\\db2jcc.jar";
      parameters[6] = "-dbmstype";
      parameters[7] = "db2";
      parameters[8] = "-schema";
      parameters[9] = "tpc";
      parameters[10] = "-database";
      parameters[11] = "testdb";
      parameters[12] = "-dbport";
      parameters[13] = "50000";
      parameters[14] = "-dbuser";
      parameters[15] = "db2admin";
      parameters[16] = "-dbpassword";
      parameters[17] = "password";
      parameters[18] = "-filetype";
      parameters[19] = "dms";
      parameters[20] = "-tpcuser";
      parameters[21] = "db2admin";
      parameters[22] = "-tpcpassword";
      parameters[23] = "password";
      parameters[24] = "-db2instance";
      parameters[25] = "DB2";
      parameters[26] = "-db2path";
      parameters[27] = "c:\\Program Files\\ibm\\SQLLIB";
      parameters[28] = "-dbdrive";
      parameters[29] = "d";
      parameters[30] = "-containerdirectory";
      parameters[31] = "c:\\DB2\\testdb\\dms\\";
      parameters[32] = "-containersize";
      parameters[33] = "200";
      parameters[34] = "-containerdirectory";
      parameters[35] = "c:\\DB2\\testdb\\dms\\";
      parameters[36] = "-containersize";
      parameters[37] = "200";
      parameters[38] = "-containerdirectory";
      parameters[39] = "c:\\DB2\\testdb\\dms\\";
      parameters[40] = "-containersize";
      parameters[41] = "400";
      parameters[42] = "-containerdirectory";
      parameters[43] = "c:\\DB2\\testdb\\dms\\";
      parameters[44] = "-containersize";
      parameters[45] = "200";
      parameters[46] = "-containerdirectory";
      parameters[47] = "c:\\DB2\\testdb\\dms\\";
      parameters[48] = "-containersize";
      parameters[49] = "200";
      parameters[50] = "-installloc";
      parameters[51] = "c:\\Program Files\\IBM\\TPC\\dbschema";
      parameters[52] = "-createdb";
      parameters[53] = "true";
      parameters[54] = "-logdirectory";
      parameters[55] = "c:\\Progra~1\\IBM\\TPC\\install1";
      parameters[56] = "-logsize";
      parameters[57] = "1000";
    }

    System.setProperty("tpc.environment", "TPC Installer"); // save value for other classes
    if (System.getProperty("java.net.preferIPv4Stack") == null)
      System.setProperty("java.net.preferIPv4Stack", "false");

    try
    {
      sdi.parseParameters(parameters);

      sdi.traceParameters();

      sdi.trace("DEBUG SDI calling analyzeParameters");
      sdi.analyzeParameters();

    }
    catch (SilentInstallException sie)
    {
      sdi.trace("caught sie with messageID = " + sie.messageID);
      sdi.printUsage();

      silentInstallExceptionHandler.handleSIE(sie);

    }

    sdi.trace("DEBUG SDI calling setInstallData");
    sdi.setInstallData();


    if (!sdi.m_sMode.equals("install") && sdi.m_sMode.equals("upgrade"))
    {
    }

    try
    {
      // TEST API

      if (sdi.m_sMode.equals("test"))
      {

        sdi.testApi();
      }
      else if (sdi.m_sMode.equals("setMinimumBuild"))
      {
        sdi.updateMinimumBuildTag();
      }
      else if (sdi.m_sMode.equals("archiveMinimumBuild"))
      {
        sdi.persistNewAlterVersionFile();
      }
      else
      {
        sdi.trace("DEBUG SDI calling doSetup");
        sdi.doSetup();

        /*
         *  Do configuration stuff
         */

        sdi.trace("DEBUG SDI calling doConfiguration");

        sdi.doConfiguration();

        sdi.trace("DEBUG SDI thats it for now");

        /*
         *  now depending on the mode, choose what you want to do
         */

        if ((sdi.m_sMode.equals("install")) || (sdi.m_sMode.equals("upgrade")))
        {
          sdi.automatic_storage();
        }

        if (sdi.m_sMode.equals("install"))
        {
          sdi.doInstall();
        }
        else if (sdi.m_sMode.equals("uninstall"))
        {
          sdi.doUninstall();
        }
        else if (sdi.m_sMode.equals("upgrade"))
        {
          sdi.doUpgrade();
        }
        else
        {
          MessageLog.logMessage("ERROR SilentDatabaseInstall Invalid mode " + sdi.m_sMode);
          MessageLog.logMessage("INS5007E");

          System.exit(1);

        }
      }

    }
    catch (SilentInstallException sie)
    {
      silentInstallExceptionHandler.handleSIE(sie);
    }
    catch (Exception e)
    {
      silentInstallExceptionHandler.handleException(e);
    }

    MessageLog.logMessage("INS5015I");

    System.exit(0);

  }

  // ***************************************************************
  // **************************************************************
  //
  // start of API
  //
  // *************************************************************
  // *************************************************************

  private DBConnPoolDataSource m_dbConnPool;
  private DBConnection m_dbConn;

  void testApi() throws SilentInstallException
  {
    trace("DEBUG SDI testApi entry");

    trace("testApi calling initializeApi");
    // database type 5 is DB2
    initializeApi((byte) 5, "com.ibm.db2.jcc.DB2Driver", "localhost", "50001", "TPC", "TivoliTPC", "db2admin",
        "<db-password>", 2);

    String[][] table = null;

    trace("testApi calling getConfigDataTable()");
    table = getConfigDataTable();
    if (table == null)
      trace("table null");
    else
    {
      for (int i = 0; i < table.length; i += 2)
      {
        trace("table[" + i + "] attribute = " + table[i][0] + " value = " + table[i][1] + " context = " + table[i][2]);
      }
    }

    trace("testApi calling setConfigDataRow()");
    setConfigDataRow("bogusAttribute1", "bogusValue1", "bogusContext1");
    setConfigDataRow("bogusAttribute1", "bogusValuea", "bogusContextb");
    setConfigDataRow("bogusAttribute2", "bogusValue2", "bogusContext2");
    setConfigDataRow("bogusAttribute3", "bogusValue3", "bogusContext3");
    setConfigDataValue("bogusAttribute2", "bogusValuez");
    setConfigDataContext("bogusAttribute3", "bogusContexty");

    String[] sAttribute = null;

    trace("testApi calling getConfigDataNames()");
    sAttribute = getConfigDataAttributes();
    if (sAttribute == null)
      trace("sAttribute null");
    else
    {
      for (int i = 0; i < sAttribute.length; i++)
      {
        trace("sAttribute[" + i + "] = " + sAttribute[i]);
        trace("testApi calling getConfigDataValue with " + sAttribute[i]);
        trace("value = " + getConfigDataValue(sAttribute[i]));
        trace("testApi calling getConfigDataContext with " + sAttribute[i]);
        trace("context = " + getConfigDataContext(sAttribute[i]));
      }
    }

    trace("testApi calling deleteConfigDataRow()");
    deleteConfigDataRow("bogusAttribute1");
    deleteConfigDataRow("bogusAttribute2");
    deleteConfigDataRow("bogusAttribute3");

    trace("testApi calling getConfigDataTable()");
    table = getConfigDataTable();
    if (table == null)
      trace("table null");
    else
    {
      for (int i = 0; i < table.length; i += 2)
      {
        trace("table[" + i + "] attribute = " + table[i][0] + " value = " + table[i][1] + " context = " + table[i][2]);
      }
    }

    int[] serverIds = null;

    trace("testApi calling getServerIds()");
    serverIds = getServerIds();
    if (serverIds == null)
      trace("serverIds null");
    else
    {
      for (int i = 0; i < serverIds.length; i++)
      {
        trace("serverIds[" + i + "] = " + serverIds[i]);
      }
    }

    trace("testApi calling setServerRow() ins");
    setServerRow(999, "bogusServer", 1.0, 1, 1, 1, "bogusPassWord");

    trace("testApi calling setServerRow() upd");
    setServerRow(999, "bogusServer2", 2.0, 2, 2, 2, "bogusPassWord2");

    trace("testApi calling setServerRow() ins new");
    setServerRow("bogusServer2", 4.0, 5, 6, 7, "bogusPassWord8");
    setServerRow("bogusServer3", 4.0, 5, 6, 7, "bogusPassWord33");

    trace("another new server id " + getNewServerId());

    serverIds = getServerIds();
    if (serverIds == null)
      trace("serverIds null");
    else
    {
      for (int i = 0; i < serverIds.length; i++)
      {
        trace("serverIds[" + i + "] = " + serverIds[i]);

        trace("testApi calling getServerName with id = " + serverIds[i]);
        trace("   serverName " + getServerName(serverIds[i]));

        trace("testApi calling getServerToken with id = " + serverIds[i]);
        trace("   serverToken " + getServerToken(serverIds[i]));

        trace("testApi calling getServerComputerId with id = " + serverIds[i]);
        trace("   serverComputerId " + getServerComputerId(serverIds[i]));

        trace("testApi calling getServerPortNumber with id = " + serverIds[i]);
        trace("   serverPortNumber " + getServerPortNumber(serverIds[i]));

        trace("testApi calling getServerType with id = " + serverIds[i]);
        trace("   serverType " + getServerType(serverIds[i]));

        trace("testApi calling getServerPassWord with id = " + serverIds[i]);
        trace("   serverPassWord " + (getServerPassWord(serverIds[i]) != null ? "******" : null));

      }

    }

    trace("testApi calling setServerName()");
    setServerName(999, "bogusServer3");
    trace("testApi calling setServerToken()");
    setServerToken(999, 2.0);
    trace("testApi calling setServerComputerId()");
    setServerComputerId(999, 3);
    trace("testApi calling setServerPortNumber()");
    setServerPortNumber(999, 4);
    trace("testApi calling setServerType()");
    setServerType(999, 4);
    trace("testApi calling setServerPassWord()");
    setServerPassWord(999, "bogusPassWord3");

    trace("   serverName " + getServerName(999));
    trace("   serverToken " + getServerToken(999));
    trace("   serverComputerId " + getServerComputerId(999));
    trace("   serverPortNumber " + getServerPortNumber(999));
    trace("   serverType " + getServerType(999));
    trace("   serverPassWord " + (getServerPassWord(999) != null ? "******" : null));

    trace("delete server ids");
    serverIds = getServerIds();
    if (serverIds == null)
      trace("serverIds null");
    else
    {
      for (int i = 0; i < serverIds.length; i++)
      {
        trace("serverIds[" + i + "] = " + serverIds[i]);
        trace("testApi calling deleteServerRow()");
        deleteServerRow(serverIds[i]);

      }

    }

    trace("display server ids");
    serverIds = getServerIds();
    if (serverIds == null)
      trace("serverIds null");
    else
    {
      for (int i = 0; i < serverIds.length; i++)
      {
        trace("serverIds[" + i + "] = " + serverIds[i]);
      }
    }

    trace("testApi calling terminateApi()");
    terminateApi();
    trace("DEBUG SDI testApi exit");
  }

  void initializeApi(byte aDbType, String aDriverName, String aHost, String aDbPort, String aDatabase, String aSchema,
      String aDbUser, String aDbPassWord, int aPoolCount) throws SilentInstallException
  {
    trace("DEBUG SDI initializeApi entry " + " aDbType = " + aDbType + ", aDriverName = " + aDriverName + ", aHost = "
        + aHost + ", aDbPort = " + aDbPort + ", aDatabase = " + aDatabase + ", aSchema = " + aSchema + ", aDbUser = "
        + aDbUser + ", aDbPassWord = " + "******" + ", aPoolCount = " + aPoolCount);

    int iPoolCount = 2;
    m_sJdbcDriver = "com.ibm.db2.jcc.DB2Driver";
    m_sHost = "localhost";
    m_sDatabase = "TPCDB";
    m_sSchema = "TivoliTPC";
    m_sDbUser = aDbUser;
    m_sDbPassWord = aDbPassWord;
    m_sDbPort = "50000";
    m_sUrl = "";

    // only DB2 (type 5) is supported
    if (aDbType != 5)
      aDbType = 5;

    if ((aDriverName != null) && (aDriverName.length() != 0))
    {
      m_sJdbcDriver = aDriverName;
    }

    if ((aHost != null) && (aHost.length() != 0))
    {
      m_sHost = aHost;
    }
    else
    {
      try
      {
        m_sHost = InetAddress.getLocalHost().getHostName();
      }
      catch (UnknownHostException uhe)
      {
        // go with 'localhost' value
        m_sHost = "localhost";
      }

    }

    if ((aDatabase != null) && (aDatabase.length() != 0))
    {
      m_sDatabase = aDatabase;
    }

    if ((aSchema != null) && (aSchema.length() != 0))
    {
      m_sSchema = aSchema;
    }
    if ((aDbUser == null) || (aDbUser.length() == 0))
    {
      throw new SilentInstallException("initializeApi db user not specified");
    }
    else
    {
      m_sDbUser = aDbUser;
    }
    if ((aDbPassWord != null) && (aDbPassWord.length() != 0))
    {
      m_sDbPassWord = aDbPassWord;
    }
    if (aPoolCount != 0)
      iPoolCount = aPoolCount;
    if ((aDbPort != null) && (aDbPort.length() != 0))
    {
      m_sDbPort = aDbPort;

    }

    if (!m_sJdbcDriver.equals("COM.ibm.db2.jdbc.app.DB2Driver"))
      m_sUrl = "jdbc:db2://" + m_sHost + ":" + m_sDbPort + "/" + m_sDatabase;
    else
      m_sUrl = "jdbc:db2:" + m_sDatabase;

    DBConnPoolDataSource.initialize(m_sJdbcDriver, m_sUrl, m_sSchema, m_sDbUser, m_sDbPassWord, iPoolCount);

    m_dbConnPool = DBConnPoolDataSource.getInstance();

    try
    {
      m_dbConn = (DBConnection) m_dbConnPool.getPooledConnection();
    }
    catch (SQLException sqle)
    {
      sqle.printStackTrace();
      String sMessage = SQLUtil.getSQLExceptionMsg("INS2071E", sqle, null);
      throw new SilentInstallException(sMessage + " initializeApi failed in getPooledConnection");
    }

    trace("DEBUG SDI initializeApi exit");
  }

  void terminateApi() throws SilentInstallException
  {
    trace("DEBUG SDI terminateApi entry");
    if (m_dbConn != null)
    {

      try
      {
        m_dbConn.close();
        m_dbConn = null;
      }
      catch (SQLException sqle)
      {
        String sMessage = SQLUtil.getSQLExceptionMsg("INS2071E", sqle, null);
        throw new SilentInstallException(sMessage + " iterminatepi failed in close");
      }
    }
    trace("DEBUG SDI terminateApi exit");
  }

  String[] getConfigDataAttributes() throws SilentInstallException
  {
    trace("DEBUG SDI getConfigDataAttributes entry");

    String sAttribute[] = null;
    if (m_dbConn == null)
    {
      throw new SilentInstallException("getConfigDataAttributes no dbConn");
    }

    try
    {
      ConfigData configData = null;
      ConfigData.ConfigDataCursor cursor = ConfigData.getCursor(m_dbConn, null, null);

      Vector v = new Vector();

      while (cursor.next())
      {
        configData = cursor.getObject();
        v.add(configData.getAttribute());
      }

      // an empty cursor gives a zero length array
      sAttribute = new String[v.size()];

      v.toArray(sAttribute);

    }
    catch (SQLException sqle)
    {

      String sMessage = SQLUtil.getSQLExceptionMsg("INS2071E", sqle, null);
      throw new SilentInstallException(sMessage + " getConfigDataAttributes sql exception");
    }

    trace("DEBUG SDI getConfigDataAttributes exit");

    return sAttribute;

  }

  String getConfigDataValue(String aAttribute) throws SilentInstallException
  {
    trace("DEBUG SDI getConfigDataValue entry aAttribute = " + aAttribute);

    if (m_dbConn == null)
    {
      throw new SilentInstallException("getConfigDataValue no dbConn");
    }

    try
    {
      ConfigData configData = new ConfigData();
      configData.setAttribute(aAttribute);
      if (!configData.retrieve(m_dbConn))
      {
        throw new SilentInstallException("getConfigDataValue attribute not found " + aAttribute);
      }

      trace("DEBUG SDI getConfigDataValue exit");
      return configData.getValue();
    }
    catch (SQLException sqle)
    {

      String sMessage = SQLUtil.getSQLExceptionMsg("INS2071E", sqle, null);
      throw new SilentInstallException(sMessage + " getConfigDataValue sql exception");
    }
  }

}

package com.syrerio.itsrm.Db.agent.oracle;

import com.syrerio.itsrm.backend.RegistryUtil;
import com.syrerio.itsrm.common.EnvUtil;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.RepositoryAccessor;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.io.StreamTokenizer;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.Connection;
import java.sql.SQLException;

/**
 * ITSRM class to discover Oracle instances.
 */
public class OracleDiscovery extends RepositoryAccessor
{
  private String       oraHome;                    // possible Oracle home
  private String       tnsAdmin;                   // possible TNS_ADMIN

  private String       hostName = "localhost";     // host name of this host

  private OracleHome   homeList;                   // all Oracle homes
  private OracleInstance   localInstanceList;      // instances in local list
  private OracleInstance   tnsInstanceList;        // instances in tnsnames.ora

  private boolean      isWindows;                  // true if running on MS Windows
  private boolean      verbose;                    // true if verbose output

  private static final String defaultTnsAdmin = File.separator + "network" + File.separator + "admin" + File.separator;

  // SQL statement to find name of one Oracle data file:
  private static final String selectDatafile = "select file_name from sys.dba_data_files where tablespace_name in ('USERS','SYSTEM') order by tablespace_name desc";
  
  private static StringBuffer buf = new StringBuffer(32);
  
  /**
   * Constructor specifying OS type; output is verbose.
   * @param isWindows true if running on MS Windows.
   */
  public OracleDiscovery(boolean isWindows)
  {
    this(isWindows, true);
  }
  
  /**
   * Constructor specifying OS type and verbosity.
   * @param isWindows true if running on MS Windows.
   * @param verbose true if output should be verbose to facilitate debugging.
   */
  public OracleDiscovery(boolean isWindows, boolean verbose)
  {
    super(null);
    tableName = "SYS.DBA_DATA_FILES";  // used by RepositoryAccess
    this.isWindows = isWindows;
    this.verbose   = verbose;
  }
  
  /**
   * Function to return an array of all known Oracle instances, on local
   * or remote hosts.
   * @return Array of known Oracle instances.
   */
  public OracleInstance[] getOracleInstances()
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(OracleDiscovery.class.getName(), "getOracleInstances", ""); //$NON-NLS-1$

    if (verbose)
      MessageLog.logMessage("DBA0021I"); // starting instance discovery //$NON-NLS-1$

    // Get ORACLE_HOME and TNS_ADMIN
    oraHome = EnvUtil.getEnv("ORACLE_HOME"); //$NON-NLS-1$
    tnsAdmin = EnvUtil.getEnv("TNS_ADMIN"); //$NON-NLS-1$
    
    // Initialize instance lists to empty
    homeList = null;
    // localInstanceList is not reset here; it is emptied by mergeLocalAndTnsNames, which drains it
    // node by node.
    tnsInstanceList = null;

    // Get host name of the local host
    try
    {
      // On failure hostName keeps its previous value, "localhost" on first use, so local instances
      // still get a host that the merge step can match.
      InetAddress inet = InetAddress.getLocalHost();
      hostName = inet.getHostName();
    }
    catch (UnknownHostException e)
    {
      if (TraceLogger.enableTrace)
        TraceLogger.exception(OracleDiscovery.class.getName(), "getOracleInstances", e); //$NON-NLS-1$

      MessageLog.logException("DBA0015W", e); // cannot get hostname //$NON-NLS-1$
    }

    // Get active Oracle instances: OS discovery
    if (isWindows)
      getWinLocalInstances();
    else
      getUnixLocalInstances();

    // Get Oracle Home
    if (oraHome != null)
      newOracleHome(oraHome);

    // Find instances declared in tnsnames.ora
    getTnsNamesInstances();

    // Merge local instances with tns names file contents
    mergeLocalAndTnsNames();

    // Count number of instances
    int instanceCount = 0;
    // The list is walked once to size the array; the copy loop below then fills it from the end,
    // so the array order is the reverse of the list order.
    for (OracleInstance instance = tnsInstanceList; instance != null; instance = instance.oiNext)
      instanceCount += 1;
    
    // Copy instance list to an array of instances
    OracleInstance[] result = new OracleInstance[instanceCount];
    // Each instance's oiNext is cleared so callers get standalone instances that do not reach back
    // into the discovery lists.
    while (tnsInstanceList != null)
    {
      OracleInstance instance = tnsInstanceList;
      tnsInstanceList = instance.oiNext;
      instance.oiNext = null;
      // The list is unlinked as it is copied, so tnsInstanceList is always null after this loop
      // and a second call starts from an empty list.
      result[--instanceCount] = instance;
    }
    
    if (TraceLogger.enableTrace)
      TraceLogger.exit(OracleDiscovery.class.getName(), "getOracleInstances", result); //$NON-NLS-1$

    return result;
  }

  /**
   * Function returns an array of Strings containing the complete path to the
   * JDBC driver.  This array has length 1 for easy use as a classpath argument
   * for **args to a Java program, or return null if no matching Oracle homes
   * were found.
   * @return Array containing path to JDBC driver, or null if driver not found.
   */
  public String[] getJdbcDriver()
  {
    if (verbose)
      MessageLog.logMessage("DBA0022I"); // find JDBC driver //$NON-NLS-1$
    
    return OracleHome.getJdbcDriver(homeList);
  }
  
  /**
   * Method to execute a SQL statement to get the location of an Oracle
   * database data file.  If one is found, this method returns the path where
   * the ITSRM data file should be installed; if no Oracle data file is
   * found, the method returns null.
   * @param dbc Active SQL connection to Oracle database.
   * @return Path to ITSRM data file
   */
  public String getDataFileName(Connection dbc)
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(OracleDiscovery.class.getName(), "getDataFileName", "dbc"); //$NON-NLS-1$ //$NON-NLS-2$

    // The connection and statement fields belong to RepositoryAccessor; SQL errors are reported
    // through sqlError instead of being logged directly.
    this.dbc = dbc;
    logSQLErrors = false;
    String datafile = null;
    try
    {
      // Query database to find Oracle data files
      selectStmt = prepareStmt(selectDatafile);
      try
      {
        // Set up for error messages
        stmtPhase = 3;

        // Execute select
        resultSet = selectStmt.executeQuery();

        // Find first data file name
        if (resultSet.next())
        {
          // Fetch data
          stmtPhase = 1;
          colIndex = 1;
          datafile = getString(resultSet);
        }
        
        // Close result set
        closeSelect();
      }
      catch (SQLException e)
      {
        if (TraceLogger.enableTrace)
          TraceLogger.exception(OracleDiscovery.class.getName(), "getDataFileName", e); //$NON-NLS-1$

        stmtType = 0;
        sqlError(e);
      }
    }
    catch (GeneralException e)
    {
      if (TraceLogger.enableTrace)
        TraceLogger.exception(OracleDiscovery.class.getName(), "getDataFileName", e); //$NON-NLS-1$

      MessageLog.logException("DBA0020W", e); // cannot find Oracle data file //$NON-NLS-1$
    }
    
    // Convert data file name found from query to ITSRM data file name
    if (datafile != null)
    {
      // Split up the name
      int separatorIndex = datafile.lastIndexOf('/');
      if (separatorIndex == -1)
        separatorIndex = datafile.lastIndexOf('\\');
      
      // Check if there was a path separator in the data file name
      if (separatorIndex == -1)
        datafile = null;
      else
        datafile = datafile.substring(0, separatorIndex + 1) + "TivoliSRM01.dbf"; //$NON-NLS-1$
    }
    
    if (TraceLogger.enableTrace)
      TraceLogger.exit(OracleDiscovery.class.getName(), "getDataFileName", datafile); //$NON-NLS-1$
    
    return datafile;
  }

  /**
   * Private method to discover active Oracle instances on UNIX.  This method
   * looks in the /var/opt/oracle/oratab or /etc/oratab file if present for
   * a list of Oracle instances known to the local machine.  If neither file
   * is present, then no list is returned.
   */
  private void getUnixLocalInstances()
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(OracleDiscovery.class.getName(), "getUnixLocalInstances", ""); //$NON-NLS-1$

    // Check for "/var/opt/oracle/oratab" file
    File oratab = new File("/var/opt/oracle/oratab"); //$NON-NLS-1$
    // /var/opt/oracle/oratab takes precedence; /etc/oratab is read only when the first is not a
    // regular file.
    if (!oratab.isFile())
    {
      // Check for "/etc/oratab" file
      oratab = new File("/etc/oratab"); //$NON-NLS-1$
      if (!oratab.isFile())
      {
        if (TraceLogger.enableTrace)
          TraceLogger.exit(OracleDiscovery.class.getName(), "getUnixLocalInstances"); //$NON-NLS-1$

        return;
      }
    }

    OracleTokenizer tokenizer = null;
    try
    {
      tokenizer = new OracleTokenizer(oratab.getPath());
      // Each oratab entry is read as three words: SID, home and restart flag. At end of file
      // getNextWord returns null, so a trailing partial entry yields a null home and is ignored.
      while (tokenizer.ttype != StreamTokenizer.TT_EOF)
      {
        String oracleSID  = tokenizer.getNextWord();
        String oracleHome = tokenizer.getNextWord();
        tokenizer.getNextWord();  // skip restart option
        // A SID beginning with '*' names no instance, so only its home is recorded.
        if (oracleSID != null && oracleSID.charAt(0) == '*')
          oracleSID = null;
        makeLocalInstance(oracleSID, oracleHome);
      }
    }
    catch (IOException e)
    {
      if (TraceLogger.enableTrace)
        TraceLogger.exception(OracleDiscovery.class.getName(), "getUnixLocalInstances", e); //$NON-NLS-1$

      MessageLog.logException("DBA0016W", e, oratab.getPath()); // cannot read oratab file //$NON-NLS-1$
    }
    finally
    {
      if (tokenizer != null)
        tokenizer.close();
    }
    
    if (TraceLogger.enableTrace)
      TraceLogger.exit(OracleDiscovery.class.getName(), "getUnixLocalInstances"); //$NON-NLS-1$
  }
  
  
  /**
   * Entries with no home are dropped. With no SID only the home is kept; otherwise a new instance
   * is pushed onto the head of localInstanceList and its home onto homeList.
   */
  private void makeLocalInstance(String oracleSID, String oracleHome)
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(OracleDiscovery.class.getName(), "makeLocalInstance", "oracleSID, oracleHome"); //$NON-NLS-1$ //$NON-NLS-2$

    if (oracleHome != null)
    {
      if (oracleSID == null)
        newOracleHome(oracleHome);
      else
      {
        // Create a new Oracle instance with the specified SID
        OracleInstance instance = new OracleInstance(hostName, oracleSID, oracleHome);
        instance.oiNext = localInstanceList;
        localInstanceList = instance;
        
        // Add the instance's home to the list of homes
        OracleHome home = instance.oiHome;
          // The instance's own OracleHome object is linked in, so its ohNext is overwritten here;
          // the same object must not be pushed twice.
          home.ohNext = homeList;
          homeList = home;
      }
    }

    if (TraceLogger.enableTrace)
      TraceLogger.exit(OracleDiscovery.class.getName(), "makeLocalInstance"); //$NON-NLS-1$
  }
  
  /**
   * Private method to discover instances of local Oracle databases on MS
   * Windows.
   */
  private void getWinLocalInstances()
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(OracleDiscovery.class.getName(), "getWinLocalInstances", ""); //$NON-NLS-1$

    // Get number of Oracle homes
    String key = "SOFTWARE\\ORACLE\\"; //$NON-NLS-1$
    String value = getStringValue(key + "ALL_HOMES", "HOME_COUNTER"); //$NON-NLS-1$ //$NON-NLS-2$
    // Without ALL_HOMES\HOME_COUNTER the fixed key prefix KEY_OraDb10g_home is probed for suffixes
    // 0 and 1; otherwise HOME0 .. HOME(n-1) are read.
    if (value == null)
    {
              //SOFTWARE\ORACLE\KEY_OraDb10g_home0
      key += "KEY_OraDb10g_home"; //$NON-NLS-1$
      value = "2"; //$NON-NLS-1$
    }
    else
      key += "HOME";

    // Make one instance for each home found
    int homeCounter = Integer.parseInt(value);
    for (int i=0; i<homeCounter; i++)
    {
      // Find ORACLE_SID and ORACLE_HOME for current Oracle home
      String homeKey = key + i;
      String oracleHome = getStringValue(homeKey, "ORACLE_HOME"); //$NON-NLS-1$
      String oracleSID = getStringValue(homeKey, "ORACLE_SID");   //$NON-NLS-1$
      // The first TNS_ADMIN found in the registry is kept; an environment TNS_ADMIN always wins
      // because it was set before this loop.
      if (tnsAdmin == null)
        tnsAdmin = getStringValue(homeKey, "TNS_ADMIN");   //$NON-NLS-1$
      makeLocalInstance(oracleSID, oracleHome);
    }
     
    if (TraceLogger.enableTrace)
      TraceLogger.exit(OracleDiscovery.class.getName(), "getWinLocalInstances"); //$NON-NLS-1$
  }

  private String getStringValue(String key, String name)
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(OracleDiscovery.class.getName(), "getStringValue", "key, name"); //$NON-NLS-1$ //$NON-NLS-2$

    try
    {
      Object keyValue = RegistryUtil.getValue(key, name);
      // Registry values of any type other than String are treated as absent.
      String value = (keyValue instanceof String) ? (String)keyValue : null;
      
      if (TraceLogger.enableTrace)
        TraceLogger.exit(OracleDiscovery.class.getName(), "getStringValue", value); //$NON-NLS-1$

      return value;
    }
    catch (LocalizableException e)
    {
      if (TraceLogger.enableTrace)
        TraceLogger.exception(OracleDiscovery.class.getName(), "getStringValue", e); //$NON-NLS-1$

      e.print();
    }

    if (TraceLogger.enableTrace)
      TraceLogger.exit(OracleDiscovery.class.getName(), "getStringValue", (String) null); //$NON-NLS-1$

    return null;
  }
  
  /**
   * Private method to discover the list of Oracle servers declared in the
   * tnsnames.ora file.  If the tnsnames.ora file contains other hosts, those
   * instances may or may not be local.
   */
  private void getTnsNamesInstances()
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(OracleDiscovery.class.getName(), "getTnsNamesInstances", ""); //$NON-NLS-1$

    // Check for the tnsnames.ora file
    String tnsNames = getTnsFile("tnsnames.ora"); //$NON-NLS-1$
    if (tnsNames == null)
    {
      if (TraceLogger.enableTrace)
        TraceLogger.exit(OracleDiscovery.class.getName(), "getTnsNamesInstances"); //$NON-NLS-1$

      return;
    }
      
    // Parse tnsnames.ora file for instances
    OracleTokenizer tokenizer = null;
    try
    {
      tokenizer = new OracleTokenizer(tnsNames);
      OracleTnsNames tnsParser = new OracleTnsNames(tokenizer);
      // tnsInstanceList is replaced outright by the parser's list; any parse failure leaves it
      // null.
      tnsInstanceList = tnsParser.parse();
    }
    catch (IOException e)
    {
      if (TraceLogger.enableTrace)
        TraceLogger.exception(OracleDiscovery.class.getName(), "getTnsNamesInstances", e); //$NON-NLS-1$

      MessageLog.logException("DBA0018W", e, tnsNames); // syntax error in tnsnames.ora //$NON-NLS-1$
    }
    catch (GeneralException e)
    {
      if (TraceLogger.enableTrace)
        TraceLogger.exception(OracleDiscovery.class.getName(), "getTnsNamesInstances", e); //$NON-NLS-1$

      MessageLog.logException("DBA0018W", e, tnsNames); // syntax error in tnsnames.ora //$NON-NLS-1$
    }
    finally
    {
      if (tokenizer != null)
        tokenizer.close();
    }
    
    if (TraceLogger.enableTrace)
      TraceLogger.exit(OracleDiscovery.class.getName(), "getTnsNamesInstances"); //$NON-NLS-1$
  }

  private String getTnsFile(String filename)
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(OracleDiscovery.class.getName(), "getTnsFile", "filename"); //$NON-NLS-1$ //$NON-NLS-2$

    String tnsNames = null;
    
    // Check for TNS_ADMIN\tnsname.ora file
    if (tnsAdmin != null)
    {
      File tnsFile = new File(tnsAdmin, filename);
      if (tnsFile.isFile())
      {
        tnsNames = tnsFile.getPath();

        if (TraceLogger.enableTrace)
          TraceLogger.exit(OracleDiscovery.class.getName(), "getTnsFile", tnsNames); //$NON-NLS-1$

        return tnsNames;
      }
    }
    
    // Check for ORACLE_HOME\NETWORK\ADMIN\tnsnames.ora file
    String defaultFileName = defaultTnsAdmin + filename;
    for (OracleHome home = homeList; home != null; home = home.ohNext)
    {
      File tnsFile = new File(home.ohHome, defaultFileName);
      if (tnsFile.isFile())
      {
        tnsNames = tnsFile.getPath();
 
        if (TraceLogger.enableTrace)
          TraceLogger.exit(OracleDiscovery.class.getName(), "getTnsFile", tnsNames); //$NON-NLS-1$

        return tnsNames;
      }
    }

    if (TraceLogger.enableTrace)
      TraceLogger.exit(OracleDiscovery.class.getName(), "getTnsFile", tnsNames); //$NON-NLS-1$

    return null;
  }
  
  /**
   * Private method to merge the local instances list with the tnsNames list.
   * This method will determine if a tnsNames instance matches a local
   * instance; if so, the matching entry in the tnsNames list will be updated
   * with the local SID and home.
   */
  private void mergeLocalAndTnsNames()
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(OracleDiscovery.class.getName(), "mergeLocalAndTnsNames", ""); //$NON-NLS-1$

    OracleInstance tnsInstanceHead = tnsInstanceList;
    while (localInstanceList != null)
    {
      // Get an instance to merge
      OracleInstance localInstance = localInstanceList;
      localInstanceList = localInstance.oiNext;

      // Is instance already recorded in the tnsnames file?
      boolean merged = false;
      for (OracleInstance tnsInstance = tnsInstanceHead; tnsInstance != null; tnsInstance = tnsInstance.oiNext)
      {
        // A tnsnames entry counts as local when its host equals this host's name or the literal
        // "localhost", ignoring case.
        if (Util.stringsEqualIgnoreCase(tnsInstance.oiHost, hostName) || Util.stringsEqualIgnoreCase(tnsInstance.oiHost, "localhost")) //$NON-NLS-1$
        {
          // Matching goes on through the whole list, so every local tnsnames entry with this SID
          // or instance name receives the local SID and home.
          if (Util.stringsEqualIgnoreCase(tnsInstance.oiSID, localInstance.oiSID) ||
              Util.stringsEqualIgnoreCase(tnsInstance.oiInstanceName, localInstance.oiSID))
          {
            merged = true;
            tnsInstance.oiSID = localInstance.oiSID;
            tnsInstance.oiHome = localInstance.oiHome;
          }
        }
      }
      // Unmatched local instances are pushed onto the head of tnsInstanceList; the scan above only
      // covers the original tnsnames entries held in tnsInstanceHead.
      if (!merged)
      {
        localInstance.oiNext = tnsInstanceList;
        tnsInstanceList = localInstance;
      }
    }
    if (TraceLogger.enableTrace)
      TraceLogger.exit(OracleDiscovery.class.getName(), "mergeLocalAndTnsNames"); //$NON-NLS-1$
  }
  
  private void newOracleHome(String oraHome)
  {
    OracleHome home = new OracleHome(oraHome);
    home.ohNext = homeList;
    homeList = home;
  }
  
  /////////////////////////////////////////////////////////////////////////////
  /**
   * Private class to tokenize tnsnames.ora and oratab files.
   */    
  private class OracleTokenizer extends StreamTokenizer
  {
    Reader reader;
    
    public OracleTokenizer(String fileName) throws IOException
    {
      this(new BufferedReader(new FileReader(fileName)));
    }

    public OracleTokenizer(Reader r)
    {
      super(r);
      reader = r;
      // resetSyntax clears all defaults, so every word, whitespace, quote and comment character
      // must be declared below.
      resetSyntax();  // define OracleTokenizer-specific syntax
      wordChars('a', 'z');
      wordChars('A', 'Z');
      wordChars('0', '9');
      wordChars('/', '/');  // need to avoid whitespace part of words
      wordChars('\\', '\\');
      wordChars('*', '*');
      wordChars('.', '.');
      wordChars('_','_');
      wordChars('-','-');
      wordChars(',', ',');  // need comma as part of address
      // Every character from 0 to space, including line ends, is whitespace, so line structure is
      // invisible to the parser.
      whitespaceChars(0, ' ');
      commentChar('#');
      quoteChar('\"');
      quoteChar('\'');
      eolIsSignificant(false);
      slashStarComments(true);
      slashSlashComments(false);
      lowerCaseMode(false);
    }

    @Override
    public int nextToken() throws IOException
    {
      if (TraceLogger.enableTrace)
        TraceLogger.entry(OracleTokenizer.class.getName(), "nextToken", ""); //$NON-NLS-1$

      // Once end of file is reached nextToken is never called on the stream again; TT_EOF is
      // returned repeatedly.
      if (ttype != TT_EOF)
      {
        super.nextToken();
        // StreamTokenizer reports a quoted string with the quote character as its type; it is
        // mapped to TT_WORD so callers see quoted and unquoted values alike.
        if (ttype == '\"' || ttype == '\'')
          ttype = TT_WORD;  // treat quoted values as words
      }
      
      if (TraceLogger.enableTrace)
        TraceLogger.exit(OracleTokenizer.class.getName(), "nextToken", ttype); //$NON-NLS-1$

      return ttype;
    }
    
    /**
     * Method to skip over non-words and return the next word token.  A null
     * value is returned at end of file.
     */
    public String getNextWord() throws IOException
    {
      if (TraceLogger.enableTrace)
        TraceLogger.entry(OracleTokenizer.class.getName(), "getNextWord", ""); //$NON-NLS-1$

      // Symbols such as '=' and parentheses are skipped; only words are returned.
      while (ttype != TT_EOF)
      {
        nextToken();
        if (ttype == TT_WORD)
        {
          if (TraceLogger.enableTrace)
            TraceLogger.exit(OracleTokenizer.class.getName(), "getNextWord", sval); //$NON-NLS-1$

          return sval;
        }
      }
      
      if (TraceLogger.enableTrace)
        TraceLogger.exit(OracleTokenizer.class.getName(), "getNextWord", (String) null); //$NON-NLS-1$

      return null;
    }

    void close()
    {
      if (TraceLogger.enableTrace)
        TraceLogger.entry(OracleTokenizer.class.getName(), "close", ""); //$NON-NLS-1$

      if (reader != null)
      {
        try
        {
          reader.close();
        }
        catch (Exception e)
        {
          if (TraceLogger.enableTrace)
            TraceLogger.exception(OracleTokenizer.class.getName(), "close", e); //$NON-NLS-1$
        }
      }
      
      if (TraceLogger.enableTrace)
        TraceLogger.exit(OracleTokenizer.class.getName(), "close"); //$NON-NLS-1$
    }  
  }
}

package com.syrerio.itsrm.Db.agent.sybase;

import com.syrerio.itsrm.backend.RegistryUtil;
import com.syrerio.itsrm.common.EnvUtil;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.repository.RepositoryAccessor;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StreamTokenizer;
import java.sql.Connection;

/**
This class is used to obtain information about Sybase.

A FilenameFilter to select the proper jar file

@see EnvUtil
@see RepositoryAccessor
*/

public class SybaseDiscovery extends RepositoryAccessor implements FilenameFilter {
   private String[]     sybHomes;                 //  Associated SYBASE
   private SybaseServer sybServerList;            //  List of servers
   private boolean      isWindows;                //  TRUE if running on Windows
   private boolean      verbose;                  //  TRUE for messages

   /**
    * Per-device size and unused space in MB, from 2 KB pages: (pages * 2) / 1024. For example,
    * 51200 pages gives 100 MB. Only devices with at least one sysusages row fall in a vertical
    * range and appear here.
    */
   private final static String selectDevices  =   //  SQL for physical devices
      "select  a.name, a.phyname, (a.high - a.low + 1) * 2 / 1024, " +
      "((a.high - a.low + 1) - sum(b.size)) * 2 / 1024 " +
      "from master.dbo.sysdevices a, master.dbo.sysusages b " +
      "where a.cntrltype = 0 and b.vstart between a.low and a.high " +
      "group by a.name";

   /**
    * Lists every physical device with its size in MB. Devices missing from the first query are
    * then treated as wholly unused.
    */
   private final static String selectDevices2 =   //  SQL for physical devices
      "select a.name, a.phyname, (a.high - a.low + 1) * 2 / 1024 " +
      "from master.dbo.sysdevices a " +
      "where a.cntrltype = 0";


   /**
   Constructor that is used to perform discovery. Objects that are created
   with this form of the constructor must not be used to access a repository.

   @param isWindows  TRUE if the discovery is to occur on Windows
   */

   public SybaseDiscovery(boolean isWindows) {
      this(isWindows, true);
   }

   /**
   Constructor that is used to perform discovery. Objects that are created
   with this form of the constructor must not be used to access a repository.

   @param isWindows  TRUE if the discovery is to occur on Windows
   @param verbose    If TRUE, then display messages
   */

   public SybaseDiscovery(boolean isWindows, boolean verbose) {
      // A null connection means this object can only do discovery. The repository fields are set
      // later by getDevices.
      super(null);
      tableName = "dbo.sysdevices";
      this.isWindows = isWindows;
      this.verbose = verbose;
   }

   /**
   Obtain a list of Sybase servers.

   @return array of Sybase Server objects
   */

   public SybaseServer[] getSybaseServers() {
      if (verbose)
         MessageLog.logMessage("INS2143I");
      // The list is rebuilt on each call. Homes found earlier are kept and reused.
      sybServerList = null;
      if (sybHomes==null || sybHomes.length==0)
         sybHomes = getSybaseHome(null);
      if (sybHomes != null && sybHomes.length!=0) {
         if (isWindows)
            getWinServers();
         else
            getUnixServers();
         int serverCount = 0;
         SybaseServer server = sybServerList;
         while (server != null) {
            serverCount += 1;
            server = server.ssNext;
         }
         // The list was built by pushing onto its head, so filling the array from the end restores
         // file order. Each link is cleared as the node is moved into the array.
         SybaseServer[] result = new SybaseServer[serverCount];
         while (sybServerList != null) {
            server = sybServerList;
            sybServerList = server.ssNext;
            server.ssNext = null;
            result[--serverCount] = server;
         }
         return result;
      }
      return null;
   }

   /**
   Obtain the location of the missing JDBC Driver from the list of
   associated SYBASE homes.

   @param inHomes  The associated SYBASE homes
   @return The location of the driver.
   */

   public String[] getJdbcDriver(String[] inHomes) {
      String[] result = null;
      if (inHomes == null)
         sybHomes = getSybaseHome(null);
      else
         sybHomes = inHomes;
      if (sybHomes == null)
         return null;
      for (int i = 0; i < sybHomes.length; i++) {
         File dir = new File(sybHomes[i]);
         // Only jConnect-4* and jConnect-5* entries pass the accept filter. The first home that
         // has any match wins, and the loop stops there.
         File[] files = dir.listFiles(this);
         if (files != null && files.length != 0) {
            String fileName;
            String home = sybHomes[i].replace('\\', '/');
            // The array is sized for every match, but only directories are filled, from the end.
            // Slots left for plain files are trimmed away afterwards.
            int drivers = files.length;
            result = new String[drivers];
            for (int j = 0; j < files.length; j++)
               if (files[j].isDirectory()) {
                  fileName = files[j].getName();
                  if (fileName.indexOf("jConnect-4") > -1)
                     result[--drivers] = home + '/' + fileName + '/' +
                        "classes/";
                  else if (fileName.indexOf("jConnect-5") > -1)
                     result[--drivers] = home + '/' + fileName + '/' +
                        "classes/jconn2.jar";
               }
            if (drivers > 0) {
               String[] filled = new String[result.length - drivers];
               System.arraycopy(result, drivers, filled, 0, filled.length);
               result = filled;
            }
            break;
         }
      }
      if (result != null && result.length != 0)
         MessageLog.logMessage("DBA0114I",
            result[0].replace('/', File.separatorChar));
      return result;
   }

   /**
   Obtain the SYBASE home directory.

   @param serverName  The name of the database server
   @return The SYBASE home
   */

   public String[] getSybaseHome(String serverName) {
      String   sybHome = null;
      String[] result = null;
      if (isWindows) {
         sybHome = EnvUtil.getEnv("SYBASE");
         // The SYBASE environment variable takes precedence over the registry RootDir value.
         if (sybHome == null)
            sybHome = getStringValue("SOFTWARE\\SYBASE\\SQLServer", "RootDir");
         if (sybHome != null) {
            result = new String[1];
            result[0] = sybHome;
         }
      } else
         result = getUnixHome(serverName);
      if (result == null)
         MessageLog.logMessage("DBA0112W");
      else
         MessageLog.logMessage("DBA0113I", result[0]);
      return result;
   }

   /**
   Obtain the SYBASE home on Unix.

   @param serverName  The name of the database server
   @return The SYBASE home, or NULL if not found
   */

   private String[] getUnixHome(String serverName) {
      int    iCount = 0;
      int    iStart;
      int    iEnd;
      int    cmd;
      boolean bFound;
      boolean bDone;
      String line;
      String sybHome;
      String trueHome = null;
      String tmp;
      String[] result = null;
      // Room for at most 49 distinct homes, because the loop below stops at 49.
      String sybaseHomes[] = new String[50];
      String[] argv = new String[2];
      argv[0] = "ps";
      argv[1] = "-ef";
      Process process;
      try {
         process = Runtime.getRuntime().exec(argv);
      } catch (IOException e) {
         MessageLog.logException("INS1047E", e, argv[0]);
         return null;
      }
      Reader mid = new InputStreamReader(process.getInputStream());
      BufferedReader in = new BufferedReader(mid);
      line = null;
      bDone = false;
      cmd = 0;
      try {
         line = in.readLine();
         if (line != null) {
            // The ps header gives the column where the command starts. Paths are searched from
            // there, or from 0 if no header column is found.
            cmd = line.indexOf("COMMAND");
            if (cmd < 0)
               cmd = line.indexOf("CMD");
         }
         if (cmd < 0)
            cmd = 0;
         while (((line = in.readLine()) != null) && (iCount < 49)) {
            // Only dataserver processes are considered. The home is the path from the first '/' up
            // to "/ASE", or up to "/bin" if that is missing.
            if ((line != null) && line.indexOf("dataserver", cmd) > 0) {
               iStart = line.indexOf("/", cmd);
               iEnd = line.indexOf("/ASE", cmd);
               if (iEnd < 1)
                  iEnd = line.indexOf("/bin", cmd) ;
               if (iStart > 0 && iEnd > 0) {
                  bFound = false;
                  sybHome = line.substring(iStart, iEnd);
                  for (int z = 0; z < iCount; z++) {
                     if (sybHome.compareTo(sybaseHomes[z]) == 0) {
                        bFound = true;
                        break;
                     }
                  }
                  if (bFound == false) {
                     sybaseHomes[iCount] = sybHome;
                     // A home whose ps line mentions serverName is remembered so that it can be
                     // listed first.
                     if ((serverName != null) && (line.indexOf(serverName) > 0))
                        trueHome = sybaseHomes[iCount];
                     iCount++;
                  }
             }
            }
         }
      } catch (IOException e) {
         MessageLog.logMessage("INS1023E",
                  "ps -ef stdout", e.getMessage());
      }
      try {
         in.close();
      } catch (IOException  e) {}
      if (iCount > 0) {
         // The matching home is placed at index 0 and the old first entry goes into the last slot.
         // If trueHome is not already at index 0, it now appears twice and the entry that was in
         // the last slot is lost.
         if (trueHome != null && iCount > 1) {
            tmp = sybaseHomes[0];
            sybaseHomes[0] = trueHome;
            sybaseHomes[iCount - 1] = tmp;
         }
         result = new String[iCount];
         System.arraycopy(sybaseHomes, 0, result, 0, iCount);
      }
      return result;
   }

   /**
   Obtain a list of Sybase devices.

   @param dbc  JDBC Connection with appropriate authority
   @return array of Sybase device objects
   */

   public SybaseDevice[] getDevices(Connection dbc) {
      SybaseDevice device;
      SybaseDevice deviceList = null;
      this.dbc = dbc;
      // Failures in the first query are expected, so they are not logged as SQL errors. The second
      // query still runs.
      logSQLErrors = false;
      try {
         selectStmt = prepareStmt(selectDevices);
         try {
            // stmtPhase is set to 3 during execution and 1 while rows are fetched, so sqlError can
            // report the failing phase.
            stmtPhase = 3;
            resultSet = selectStmt.executeQuery();
            stmtPhase = 1;
            while (nextResult()) {
               // The column cursor is reset for each row. Each getString or getLong call moves it
               // to the next column.
               colIndex = 1;
               device = new SybaseDevice();
               device.sdName = getString(resultSet);
               device.sdPhyName = getString(resultSet);
               device.sdSize = getLong(resultSet);
               device.sdUnused = getLong(resultSet);
               device.sdNext = deviceList;
               deviceList = device;
            }
         } catch (java.sql.SQLException e) {
            stmtType = 0;
            sqlError(e);
         }
      } catch (GeneralException e) {
         MessageLog.logException("DBA0020W", e);
      }
      try {
         selectStmt = prepareStmt(selectDevices2);
         try {
            stmtPhase = 3;
            resultSet = selectStmt.executeQuery();
            stmtPhase = 1;
            while (nextResult()) {
               colIndex = 1;
               device = new SybaseDevice();
               device.sdName = getString(resultSet);
               device.sdPhyName = getString(resultSet);
               device.sdSize = getLong(resultSet);
               // A device with no sysusages rows counts as fully unused.
               device.sdUnused = device.sdSize;
               boolean found = false;
               SybaseDevice device1 = deviceList;
               while (device1 != null) {
                  // Devices already reported by the first query keep their measured unused space.
                  if (device1.sdName.compareTo(device.sdName) == 0) {
                     found = true;
                     break;
                  }
                  device1 = device1.sdNext;
               }
               if (!found) {
                  device.sdNext = deviceList;
                  deviceList = device;
               }
            }
         } catch (java.sql.SQLException e) {
            stmtType = 0;
            sqlError(e);
         }
      } catch (GeneralException e) {
         MessageLog.logException("DBA0020W", e);
      }
      // Only devices with some unused space are returned. A device is dropped when its unused
      // space is zero or negative.
      int deviceCount = 0;
      device = deviceList;
      while (device != null) {
         if (device.sdUnused > 0)
            deviceCount++;
         device = device.sdNext;
      }
      SybaseDevice[] deviceArray = new SybaseDevice[deviceCount];
      while (deviceList != null) {
         device = deviceList;
         deviceList = device.sdNext;
         device.sdNext = null;
         if (device.sdUnused > 0)
            deviceArray[--deviceCount] = device;
      }
      return deviceArray;
   }

   /**
   Get a string value from the registry.

   @param key   Registry key name
   @param name  Registry value name
   @return The string value, or null on error
   */

   private String getStringValue(String key, String name) {
      try {
         Object keyValue = RegistryUtil.getValue(key, name);
         // A registry value that is not a string is treated as absent.
         return (keyValue instanceof String)? (String)keyValue: null;
      } catch (LocalizableException e) {
         e.print();
         return null;
      }
   }

   /**
   Obtain a list of servers on Windows

   sybHomes must be set by caller
   */

   private void getWinServers() {
      // Only the first home is examined. sybHomes must be non-empty.
      String sybHome = sybHomes[0];
      String ini = sybHome + File.separator + "ini" + File.separator +
               "sql.ini";
      File iniFile = new File(ini);
      if (!iniFile.isFile())
         return;
      BufferedReader buffRead = null;
      try {
         buffRead = new BufferedReader(new FileReader(iniFile));
      } catch (FileNotFoundException e) {
         MessageLog.logException("DBA0018W", e, iniFile);
         return;
      }
      // This tokenizer setup is shared with the Unix parser. Brackets are word characters, so
      // "[NAME]" arrives as one word, and digits and dots are word characters so a numeric host
      // stays one word and the port comes back as an all-digit word.
      StreamTokenizer st = new StreamTokenizer(buffRead);
      st.resetSyntax();
      st.wordChars('a', 'z');
      st.wordChars('A', 'Z');
      st.wordChars('0', '9');
      st.wordChars('&', '&');
      st.wordChars('@', '@');
      st.wordChars('$', '$');
      st.wordChars('_', '_');
      st.wordChars('-', '-');
      st.wordChars('.', '.');
      st.wordChars('\\', '\\');
      st.wordChars('[', ']');
      st.whitespaceChars(0, ' ');
      st.ordinaryChar('=');
      st.ordinaryChar(',');
      st.commentChar(';');
      st.lowerCaseMode(false);
      st.eolIsSignificant(true);
      st.slashStarComments(false);
      st.slashSlashComments(false);
      try {
         while (st.nextToken() != StreamTokenizer.TT_EOF)
            if (st.ttype == StreamTokenizer.TT_WORD && st.sval.startsWith("[")){
               SybaseServer ss = new SybaseServer();
               ss.ssName = st.sval.substring(1, st.sval.length()- 1);
               getWinHostPort(ss, st);
               // A section with no numeric port is dropped.
               if (ss.ssPort != null) {
                  ss.ssNext = sybServerList;
                  sybServerList = ss;
               }
            }
      } catch (IOException e) {
         MessageLog.logException("DBA0018W", e, iniFile);
         return;
      } finally {
         try {
            buffRead.close();
         } catch (IOException e) {}
      }
   }

   /**
   Obtain the hostname and port number from the associated SYBASE home
   on Windows.

   @param ss  The SybaseServer object
   */

   public void getWinHostPort(SybaseServer ss, StreamTokenizer st)
         throws IOException {
      String prevWord = null;
      while (st.nextToken() != StreamTokenizer.TT_EOF) {
         // The next section header is pushed back so the outer loop sees it. That server is left
         // without a port.
         if (st.ttype == StreamTokenizer.TT_WORD && st.sval.startsWith("[")){
            st.pushBack();
            return;
         } else if (st.ttype == StreamTokenizer.TT_WORD && portOf(st.sval) == null)
            prevWord = st.sval;
         else if (st.ttype == StreamTokenizer.TT_WORD) {
             // The host is the last word before the first number. For example,
             // "master=TCP,myhost,5000" gives host myhost and port 5000.
             ss.ssHost = prevWord;
             ss.ssPort = portOf(st.sval);
             return;
         }
      }
   }

   /**
   Obtain a list of servers on Unix.

   sybHomes must be set by caller
   */

   private void getUnixServers() {
      String sybHome = sybHomes[0];
      String ini = sybHome + File.separator + "interfaces";
      File iniFile = new File(ini);
      if (!iniFile.isFile())
         return;
      BufferedReader buffRead = null;
      try {
         buffRead = new BufferedReader(new FileReader(iniFile));
      } catch (FileNotFoundException e) {
         MessageLog.logException("DBA0018W", e, iniFile);
         return;
      }
      StreamTokenizer st = new StreamTokenizer(buffRead);
      st.resetSyntax();
      st.wordChars('a', 'z');
      st.wordChars('A', 'Z');
      st.wordChars('0', '9');
      st.wordChars('&', '&');
      st.wordChars('@', '@');
      st.wordChars('$', '$');
      st.wordChars('_', '_');
      st.wordChars('-', '-');
      st.wordChars('.', '.');
      st.wordChars('\\', '\\');
      st.wordChars('[', ']');
      st.whitespaceChars(0, ' ');
      st.ordinaryChar('=');
      st.ordinaryChar(',');
      // Tabs are ordinary characters, not whitespace, here. A tab-indented line therefore does not
      // begin with a word, which keeps it apart from a new server-name line.
      st.ordinaryChar('\t');
      st.commentChar(';');
      st.eolIsSignificant(true);
      st.slashStarComments(false);
      st.slashSlashComments(false);
      st.lowerCaseMode(false);
      boolean newLine = true;
      try {
         while (st.nextToken() != StreamTokenizer.TT_EOF) {
            if (st.ttype == StreamTokenizer.TT_EOL) {
               newLine = true;
               continue;
            }
            // A word at the very start of a line is a server name. Its port is read from the lines
            // that follow.
            if (st.ttype == StreamTokenizer.TT_WORD && newLine) {
               SybaseServer ss = new SybaseServer();
               ss.ssName = st.sval;
               System.out.println("Server = "+ss.ssName);
               // Skip the rest of the name line. If the file ends here, the server is discarded.
               while (st.nextToken() != StreamTokenizer.TT_EOF &&
                     st.ttype != StreamTokenizer.TT_EOL) {}
               if (st.ttype == StreamTokenizer.TT_EOF)
                  return;
               getUnixPort(ss, st);
               if (ss.ssPort != null) {
                  ss.ssNext = sybServerList;
                  sybServerList = ss;
               }
               newLine = ss.ssPort == null;
               continue;
            }
            newLine = false;
         }
      } catch (IOException e) {
         MessageLog.logException("DBA0018W", e, iniFile);
         return;
      } finally {
         try {
            buffRead.close();
         } catch (IOException e) {}
      }
   }


   /**
   Obtain the hostname and port number from the associated SYBASE home
   on Unix.

   @param ss  The SybaseServer object
   */

   public static void getUnixPort(SybaseServer ss, StreamTokenizer st)
         throws IOException {
      String prevWord = null;
      boolean newLine = true;
      while (st.nextToken() != StreamTokenizer.TT_EOF) {
         if (st.ttype == StreamTokenizer.TT_EOL) {
            newLine = true;
            continue;
         }
         // A word at the start of a line begins the next server. It is pushed back and no port is
         // recorded.
         if (st.ttype == StreamTokenizer.TT_WORD && newLine) {
            st.pushBack();
            return;
         } else if (st.ttype == StreamTokenizer.TT_WORD && portOf(st.sval) == null)
            prevWord = st.sval;
         else if (st.ttype == StreamTokenizer.TT_WORD) {
             ss.ssHost = prevWord;
             ss.ssPort = portOf(st.sval);
             return;
         }
         newLine = false;
      }
   }

   /**
   Return the port number held in a word, or null if the word is not a number.
   */

   private static String portOf(String word) {
      try {
         return Integer.toString(Integer.parseInt(word));
      } catch (NumberFormatException e) {
         return null;
      }
   }

   /**
   Test if the file has the correct name for the jar file

   @param dir   The name of the directory
   @param name  The name of the file
   @return TRUE if the file matches
   */

   public boolean accept(File dir, String name) {
      if (name.startsWith("jConnect-4"))
         return true;
      if (name.startsWith("jConnect-5"))
         return true;
      return false;
   }
}

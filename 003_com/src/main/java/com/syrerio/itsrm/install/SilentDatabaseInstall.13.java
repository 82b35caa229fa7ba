package com.syrerio.itsrm.install;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.Server;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.SoftwareVersion;
import com.syrerio.itsrm.identity.HardwareID;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

public class SilentDatabaseInstall 
{
  private int fileIndex;
  private Connection dbc;
  private Statement stmt;
  private String[] sqlFiles;

  public static String INSTALL_DIRECTORY = "install" + File.separator;
  private String m_sDatabase;
  private String m_sDbUser;
  private String m_sDbPassWord;
  private String m_sInstallLoc;
  private DBConnection m_dbConn;
  private int cmdReturn;
  //------------------------------------------------------------------------
  /**
   * Utility method to returns an array of server ids for the given name and type
   *
   * @param serverName - the name of the server
   * @param serverType - the type of server
   * @return an array of PK ServerIds
   * @throws SilentInstallException - thrown if there is no db connection or there
   *   is an exception when querying the DB
   */
  //------------------------------------------------------------------------
  public int[] checkDuplicateServers (String serverName, int serverType)
    throws SilentInstallException
  {
    trace ("DEBUG SDI checkDuplicateServers entry " + " aServerName = " + serverName + ", serverType = " + serverType);
    // create a hashtable of values to be included in the where clause
    Hashtable htWhereClause = new Hashtable ();
    htWhereClause.put(Server.getColumnInfo("SERVER_NAME"), String.valueOf(serverName));
    htWhereClause.put(Server.getColumnInfo("SERVER_TYPE"), String.valueOf(serverType));

    int[] iIds=null;
    // ensure we have a valid dbConn
    if (m_dbConn == null) {
   	  // There is not a valid db connection
      throw new SilentInstallException ("getServerIds no dbConn");
    }
    else {
      try {
        // get a cursor of Server objects
        Server.ServerCursor cursor = Server.getCursor (m_dbConn, htWhereClause, null);
        Vector v = new Vector ();
        // iterate across the Server objects, adding serverids to the vector
        while (cursor.next ()) {
          Server server = cursor.getObject();
          v.add(new Integer(server.getServerId()));
        }
        //copy the ids from the vector to the int array
        iIds = new int[v.size()];
        Integer[] iIntegers= new Integer[v.size()];
        v.toArray(iIntegers);
        for (int index=0; index<v.size();index++) {
          iIds[index]=iIntegers[index].intValue();
        }
      }
      catch (SQLException sqle) {
        String errorMsg = SQLUtil.getSQLExceptionMsg("INS2071E", sqle, null);
        throw new SilentInstallException (errorMsg + " getServerIds sql exception"); //$NON-NLS-1$
      }
    }
    trace ("DEBUG SDI checkDuplicateServers exit");
    return iIds;
  }

  /**
   ************************************************************************
   * Runs the CopyTSRM task that copies the uninstaller.
   *************
   */
  private void copyUninstaller ()
  {
    trace ("DEBUG SDI copyUninstaller entry");
    LongRunner copyUninstaller = new CopyTSRM ();
    copyUninstaller.go ();
    trace ("DEBUG SDI copyUninstaller exit");
  }

  private void initializeInstall ()
  {
    trace ("DEBUG SDI initializeInstall entry");
    String logDir = null;
    String logFile = null;
    String traceFile = null;
    String sNativeServices = null;

    trace("SDI initializeInstall base dir = " + m_sInstallLoc);

    // Pick the NativeSvcs library name for the current OS type and load it.
    switch (HardwareID.getOSType())
      {
				case 3:
				case 7:
					sNativeServices = "libNativeSvcs.sl";
					break;
				case 4:
				case 5:
					sNativeServices = "NativeSvcs.dll";
					break;
				default:
					sNativeServices = "libNativeSvcs.so";
					break;
      } // end switch
    trace("SDI sNativeServices = " + sNativeServices);

    try
      {
        System.loadLibrary(sNativeServices);
      }
    catch (SecurityException se)
      {
        trace ("load native services security exception");
      }
    catch (UnsatisfiedLinkError le)
      {
        trace ("load native services unsatisfied link error");
      }

    trace ("DEBUG SDI initializeInstall exit");
  }

  /**
   ************************************************************************
   * Build the path of the log directory below the given base directory.
   *
   * @params baseDir - the base directory for install jar files.
   * @return logDir - the path of the log directory
   *************
   */
  String createLogDir (String baseDir)
    throws LocalizableException
  {
    trace ("DEBUG SDI createLogDir entry baseDir = " + baseDir);
    // Construct the path name for the log directory.
    StringBuffer sb = new StringBuffer ();
    sb.append (baseDir);
    sb.append (File.separator);
    sb.append ("log");
    String logDir = sb.toString ();
    trace ("SDI createLogDir logDir = " + logDir);
    trace ("DEBUG SDI createLogDir exit logDir = " + logDir);
    return logDir;
  }

  /**
   ************************************************************************
   * Copy the current log file into the given log directory and redirect
   * the output streams to it.
   * @return logFile - the log file that the output streams will go to
   **/
  String copyLogFile (String logDir)
  {
    trace ("DEBUG SDI copyLogFile entry logDir = " + logDir);
    String logFile = null;
    String tmpLogFile = System.getProperty ("TivoliTSRM.log.file");
    if (tmpLogFile == null)
      {
        // If there is not already a log file, construct a filename
        SimpleDateFormat df = new SimpleDateFormat ("yyMMdd_hhmmss");
        logFile = "install_" + df.format (new Date ()) + ".log";
      }
    else
      {
        logFile = new File (tmpLogFile).getName ();
      }
    // Construct the full filename for the log file.
    StringBuffer newLogFile = new StringBuffer ();
    newLogFile.append (logDir);
    newLogFile.append (File.separatorChar);
    newLogFile.append (logFile);
    logFile = newLogFile.toString();
    InstallData.logFileName = logFile;

    try
      {
        if (tmpLogFile != null)
          { //Be sure to copy any log entries that may have been made.
            Util.copyFileWithException(tmpLogFile,logFile);
          }
        FileOutputStream logStream = new FileOutputStream (logFile,true);
        System.out.close();
        System.err.close();
        PrintStream ps = new PrintStream (logStream);
        System.setErr (ps);
        System.setOut (ps);
        // now we want to set the thread log
        MessageLog.setThreadLog (new PrintWriter (logStream, true));
        System.setProperty ("TivoliTSRM.log.file", logFile);
        if (tmpLogFile != null)
          {
            File file = new File (tmpLogFile);
            file.delete();
          }
      }
    catch (Exception e)
      {
        e.printStackTrace();
      }
    trace ("DEBUG SDI copyLogFile exit logFile = " + logFile);
    return logFile;
  }
  
  /**
   *****************************************************************
   * execute the db2 load utility to load data from a source table to a target table
   * @param query - the query statement for loading the data from a source table/file to destination table
   * @throws SilentInstallException - thrown when a problem is encountered.
   *****************************************************************
   */
  private void db2load(String query) throws SilentInstallException
  {
    trace ("DEBUG SDI db2load entry query = " + query);
    String []cmd=null;
    String []cmd3=null;
    String osname = System.getProperty("os.name");
    String tmpdir = System.getProperty("java.io.tmpdir");
    String srcTable=null;
    String tgTable=null;
    boolean bException = false;
    srcTable = InstallData.udbSchema + "."+ 
    query.substring(query.indexOf("load ")+ 5, query.indexOf("into")).trim();
    tgTable = InstallData.udbSchema + "."+ 
    query.substring(query.indexOf("into ")+ 5).trim();
    
    if (Install.isWindows)
    {
    	cmd=new String[10];
    	cmd[0]="db2cmd";
    	cmd[1]="/c";
    	cmd[2]="/w";
    	cmd[3]="/i";
    	cmd[4]=INSTALL_DIRECTORY+"tpcdbload.bat";
    	cmd[5]=m_sDbUser;
    	cmd[6]=m_sDbPassWord;
    	cmd[7]=m_sDatabase;
    	cmd[8]=srcTable;
    	cmd[9]=tgTable;
    }
    else
    {
    	String []cmd1 = new String[4];
    	if (osname.compareTo("Linux")==0)
    		cmd1[0] = "/bin/cp";
    	else
    		cmd1[0] = "/usr/bin/cp";
      cmd1[1] = "-f";
      cmd1[2] = INSTALL_DIRECTORY + "tpcdbload.sh";
      cmd1[3] = tmpdir;
      
      bException = executeCommandString (cmd1);
      if (cmdReturn != 0 || bException)
      {
        MessageLog.logMessage ("INS2234E", "tpcdbload.sh", tmpdir);
        exitFailure();
      }
      
      if (osname.compareTo("Linux")==0)
      {
      	bException = executeCommandString(new String[]{"/bin/chmod", "777",
      		tmpdir+File.separator+"tpcdbload.sh"});
        if (cmdReturn != 0 || bException)
        {
          MessageLog.logMessage ("INS2234E", "tpcdbload.sh", tmpdir);
        	exitFailure();
        }
      }
      
      cmd=new String[5];
      if (osname.compareTo("Linux")==0)
      	cmd[0] = "/bin/su";
      else
      	cmd[0] = "/usr/bin/su";
    	cmd[1] = "-";
        cmd[2] = m_sDbUser;
        cmd[3]="-c";
        cmd[4]=tmpdir+File.separator+"tpcdbload.sh"+" "
          +m_sDbUser+" "+m_sDbPassWord+" "+m_sDatabase+" "+srcTable+" "+tgTable;
     }
   cmdReturn = 0;
   bException=false;
   bException = executeCommandString (cmd);
   if ((bException || cmdReturn != 0) && !Install.isWindows)
   {
	 trace("DEBUG SDI doUdbSelection ?");
	 String []cmd2=null;
	 cmd2= new String[7];
  	 cmd2[0]="/bin/sh";
  	 cmd2[1]=INSTALL_DIRECTORY+"tpcdbload.sh";
     cmd2[2]=m_sDbUser;
     cmd2[3]=m_sDbPassWord;
     cmd2[4]=m_sDatabase;
     cmd2[5]=srcTable;
     cmd2[6]=tgTable;

     bException = executeCommandString (cmd2);
   }   
   
   if (cmdReturn != 0 || bException)
   {
     exitFailure();                                                  
   }
   
   if (!Install.isWindows)
   {
	   cmd3=new String[3];
   	   if (osname.compareTo("Linux")==0)
   		   cmd3[0] = "/bin/rm";
   	   else
   		   cmd3[0] = "/usr/bin/rm";
       cmd3[1]="-f";
       cmd3[2]=tmpdir+File.separator+"tpcdbload.sh";

       executeCommandString (cmd3);
   }
   trace ("DEBUG SDI db2load exit");
 }

/**
 *******************************************************************************
 * This private class is used to copy the output from the command line to our 
 * own output stream.
 ******************************************************************************************
 */
  private class StrmCopier extends Thread
  {
    InputStream  instrm = null;
    PrintStream  outstrm = null;
    StrmCopier (InputStream istrm, PrintStream ostrm)
    {
      instrm = istrm;
      outstrm = ostrm;
    }
    @Override
    public void run()
    {
      try
        {
          byte[] buf = new byte [1024];
          for (int len = instrm.read(buf); len >= 0; len = instrm.read (buf))
            {
              if (len>0) { outstrm.write(buf, 0, len); }
            }
          instrm.close ();
        }
      catch (IOException e)
        {
          outstrm.println ("Could not copy stream!!");
          e.printStackTrace ();
          e.printStackTrace (outstrm);
        }
    }
  }
  
  private void updateUpgradeLog (int statementCounter) throws GeneralException
  {
    trace ("DEBUG SDI updateUpgradeLog entry statementCounter = " + statementCounter);
    if (statementCounter == 0) {
        if (fileIndex > 0) {
            fileIndex--;
        }
        else {
            return;
        }
    }
    String alterVersionFile = sqlFiles[fileIndex];   
    
    int vrm = AlterFileList.getFileVRM(alterVersionFile);
    SoftwareVersion currSoftwareVersion = AlterFileList.decodeVRM(vrm);
    currSoftwareVersion.svStatementNumber = statementCounter;
    
    updateUpgradeLog (currSoftwareVersion);
    trace ("DEBUG SDI updateUpgradeLog exit");
}
  
  private void partitionTable (String query) throws SilentInstallException {
	     trace ("DEBUG SDI partitionTable entry query = " + query);
	     ResultSet rs = null;
	     Vector partitionIds = new Vector();
	     
	     String targetTable = query.substring (query.indexOf("table ")+6, query.indexOf("from")).trim();
	     String sourceTable = InstallData.udbSchema +"."+query.substring (query.indexOf("from ")+5, query.indexOf("using")).trim();
	     String columnName = query.substring (query.indexOf("using ")+6, query.indexOf("where")).trim();
	     String condition = query.substring (query.indexOf("where ")+6);
	     
	     String selectIds = "select distinct " + columnName + " from " + sourceTable + " where " +  condition;
	     try {
		     try {
		    	 rs = stmt.executeQuery(selectIds);
		       
		    	 while (rs.next()) {
		    		 partitionIds.add(new Integer(rs.getInt(1)));
		    	 }
		    	 rs.close();
		    	 rs = null;
		     } catch (SQLException se) {
		    	 trace("Unable to retrieve " + columnName + " for partition IDs. " + se);
		    	 exitFailure();
		     }
	
		     for (int i = 0; i < partitionIds.size(); i ++) {
		    	 int partition = ((Integer)partitionIds.get(i)).intValue();
		    	 String createPartition = "alter table " + InstallData.udbSchema +"."+ targetTable + " add partition P" + partition + " starting " + partition + " ending " + (partition + 1) + " exclusive";
		    	 String checkPartition = "select datapartitionname from sysibm.sysdatapartitions where tabschema='" + InstallData.udbSchema + "' and tabname='" + targetTable + "' and lowvalue='" + partition + "'";
		    	 
		    	 try {
		    		 for (int j = 0; j < 5; j ++) {
		    			 stmt.executeUpdate(createPartition);
		    			 dbc.commit();
		    			 rs = stmt.executeQuery(checkPartition);
		    			 if (rs != null && rs.next()) {
		    				 trace("Created partition" + partition + " on table " + targetTable);
		    				 rs.close();
		    				 rs = null;
		    				 break;
		    			 } else {
		    				 rs.close();
		    				 rs = null;
		    				 if (j == 4) {
		    					 trace("Failed to create partition " + partition + " on table " + targetTable);
		    					 exitFailure(); 
		    				 }
		    			 }
		    		 }
		    	 } catch (SQLException se) {  
                     if (se.getSQLState().trim().equalsIgnoreCase("42710")) {
                     	// Partition exists
                     } else if (se.getSQLState().trim().equalsIgnoreCase("428FT") || Math.abs(se.getErrorCode()) == 8027) {		
                    	 break;
		    		 } else {
		    			 trace("An exception occured while attempting to add partition " + partition + " to table " + targetTable + ". " + se);
		    			 exitFailure();
		    		 }
		    	 }
		     }
	     } finally {
	    	 if (rs != null) {
	    		 try {
	    			 rs.close();
	    		 } catch (SQLException se) {}
	    	 }
	     }
	     trace ("DEBUG SDI partitionTable exit");
  }
  
  private void cursorload(String query) throws SilentInstallException
  {
    trace ("DEBUG SDI cursorload entry query = " + query);
    String []cmd=null;
    String []cmd3=null;
    String osname = System.getProperty("os.name");
    String tmpdir = System.getProperty("java.io.tmpdir");
    boolean bException = false;
    String srcTable = null;
    String delimiter = null;
    String cursorSql=null;
    
    String tgTable = InstallData.udbSchema + "."+ 
    query.substring(query.indexOf("load ")+ 5, query.indexOf("from")).trim();
    srcTable = query.substring(query.indexOf("from ")+ 5, query.indexOf("using")).trim();
    
    if (srcTable.indexOf(" with ") != -1) {
    	delimiter = srcTable.substring(srcTable.indexOf(" with ") + 6).trim();
    	srcTable = srcTable.substring(0, srcTable.indexOf(" with ")).trim();
    }
    
    cursorSql = query.substring(query.indexOf("using ")+ 6).trim();
    
    if (delimiter != null && delimiter.length() > 0) {
    	String query1 = cursorSql.substring(0, cursorSql.indexOf(delimiter)).trim();
    	String query2 = cursorSql.substring(cursorSql.indexOf(delimiter) + delimiter.length() + 1).trim();
    	
    	String checkPartition = "select tabname from sysibm.sysdatapartitionexpression where tabschema='" + InstallData.udbSchema + "' and tabname='" + srcTable + "'";
    	
    	try {
    		ResultSet rs = stmt.executeQuery(checkPartition);
    		if (rs != null && rs.next()) {
	    		// partitioned
    			cursorSql = query2;
    		} else {
    			// not partitioned
    			cursorSql = query1;
    		}
    		rs.close();
    	} catch (SQLException se) {
    		cursorSql = query1;
    	}
    }
    
    if (Install.isWindows)
    {
    	cmd=new String[12];
    	cmd[0]="db2cmd";
    	cmd[1]="/c";
    	cmd[2]="/w";
    	cmd[3]="/i";
    	cmd[4]=INSTALL_DIRECTORY+"tpcdbcursorload.bat";
    	cmd[5]=m_sDbUser;
    	cmd[6]=m_sDbPassWord;
    	cmd[7]=InstallData.udbSchema;
    	cmd[8]=m_sDatabase;
    	cmd[9]="\\\"" + cursorSql + "\\\"";
    	cmd[10]=tgTable;
    	cmd[11]="insert";
    }
    else
    {
    	String []cmd1 = new String[4];
    	if (osname.compareTo("Linux")==0)
    		cmd1[0] = "/bin/cp";
    	else
    		cmd1[0] = "/usr/bin/cp";
      cmd1[1] = "-f";
      cmd1[2] = INSTALL_DIRECTORY + "tpcdbcursorload.sh";
      cmd1[3] = tmpdir;
      
      bException = executeCommandString (cmd1);
      if (cmdReturn != 0 || bException)
      {
        MessageLog.logMessage ("INS2234E", "tpcdbcursorload.sh", tmpdir);
        exitFailure();
      }
      
      cmd=new String[12];
      if (osname.compareTo("Linux")==0)
      	cmd[0] = "/bin/su";
      else
      	cmd[0] = "/usr/bin/su";
      cmd[1] = "-";
      cmd[2] = m_sDbUser;
      cmd[3]="-c";
      cmd[4]=tmpdir+File.separator+"tpcdbcursorload.sh";
      cmd[5]=m_sDbUser;
      cmd[6]=m_sDbPassWord;
      cmd[7]=InstallData.udbSchema;
      cmd[8]=m_sDatabase;
      cmd[9]=cursorSql;
      cmd[10]=tgTable;
      cmd[11]="insert";
     }
   cmdReturn = 0;
   bException=false;
   bException = executeLoadCommand (cmd);
   if ((bException || cmdReturn != 0) && !Install.isWindows)
   {
	     String []cmd2=null;
	     cmd2= new String[9];
   	     cmd2[0]="/bin/sh";
   	     cmd2[1]=INSTALL_DIRECTORY+"tpcdbcursorload.sh";
         cmd2[2]=m_sDbUser;
         cmd2[3]=m_sDbPassWord;
         cmd2[4]=InstallData.udbSchema;
         cmd2[5]=m_sDatabase;
         cmd2[6]=cursorSql;
         cmd2[7]=tgTable;
         cmd2[8]="insert";

       bException = executeLoadCommand (cmd2);
   }   
   
   if (cmdReturn != 0 || bException)
   {
     exitFailure();                                                  
   }
   
   if (!Install.isWindows)
   {
	   cmd3=new String[3];
   	   if (osname.compareTo("Linux")==0)
   		   cmd3[0] = "/bin/rm";
   	   else
   		   cmd3[0] = "/usr/bin/rm";
       cmd3[1]="-f";
       cmd3[2]=tmpdir+File.separator+"tpcdbcursorload.sh";

       executeCommandString (cmd3);
       trace ("DEBUG SDI cursorload exit");
   }
 }
  
  // This method executes a load command, printing the output to the console. The first attempt
  // uses the last command argument as given; after a failed attempt the last argument is set to
  // 'restart' if the load had started, or 'insert' otherwise, and the command is run again, up to
  // five attempts in all. An attempt succeeds if the load reports committed rows or the command
  // exits with 0. Returns true if the load failed (never on Windows), false otherwise.
  private boolean executeLoadCommand (String []cmd) throws SilentInstallException 
  {
	trace ("DEBUG SDI executeLoadCommand entry");  
	Process proc = null;
	BufferedReader reader = null;
	String line = null;
	String errState = null;
	int retries = 0;
	boolean bLoadStart = false;
	boolean bLoadEnd = false;
	boolean bException = false;
	
	try 
	{
	  do 
	  {
		proc = Runtime.getRuntime ().exec (cmd);

		reader = new BufferedReader (new InputStreamReader (proc.getInputStream ()));
				
		while ( (line = reader.readLine()) != null) {
			System.out.println(line);
			// Look for the beginning and end of the load statement
			if (line.indexOf("Number of rows committed") != -1)
			{
				bLoadEnd = true;
				bLoadStart = true;
			}
			else if (line.indexOf("SQL1193I") != -1)
				bLoadStart = true;
			else if (line.indexOf("SQLSTATE") != -1)
			{
				errState = line.substring(line.indexOf("=")+1); // for diagnostics
			}
		}

		proc.getInputStream().close();
		proc.getErrorStream().close();
		proc.getOutputStream().close();
		
		cmdReturn = proc.waitFor();

		if (bLoadEnd || proc.exitValue() == 0)
			break; // load complete
		else
		{
			cmd[cmd.length-1] = bLoadStart ? "restart" : "insert";
			if (++retries < 5)
				continue; // try again
		}

		break; // no attempts left

	  } while (true);

	  if (!bLoadEnd && proc.exitValue() != 0 && !Install.isWindows)
		  bException = true;
	} 
	catch (IOException e) 
	{
	  e.printStackTrace ();
	  e.printStackTrace (System.out);
	  
	  if (!Install.isWindows)
		  bException = true;
	}
	catch (InterruptedException e) 
	{
		e.printStackTrace ();
		e.printStackTrace (System.out);
		
		if (!Install.isWindows)
			  bException = true;
	}
	finally 
	{
		// clean up
		try {if (reader != null) reader.close();} catch (IOException e) {}
	}
	
	trace ("DEBUG SDI executeLoadCommand exit exceptionOccurred = " + bException);  
	return bException;
  }
}

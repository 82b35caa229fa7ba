/*
 * Runs a repository copy from the command line, with no GUI. main reads the configuration and
 * builds the static connection settings, then picks import when the first argument is an existing
 * directory, and export otherwise. Either branch resets the JDBC connection, builds a table list
 * from catalog metadata or a SYSIBM.SYSTABLES query, and passes it to Import or Export, which call
 * back through this object for the connection, options and messages. State is split between
 * instance fields and static fields of ImportExport (config, connInfo, choice, repositoryDriver,
 * udbDriver), so connInfo must be set before connect, and connect must run before gettablist.
 */
package com.syrerio.itsrm.tools.repositorycopy;

import com.ibm.srm.utils.runtime.InnerBox;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.logging.NativeLogManager;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;
import com.syrerio.itsrm.xmsg.OSException;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.InetAddress;
import java.net.URL;
import java.net.URLClassLoader;
import java.net.UnknownHostException;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.Vector;

/**
 * Headless implementation of AbstractImportExport that main hands to the Import and Export
 * constructors; the three GUI object getters throw, and getStop always returns false.
 */
public class ImportExportSilent implements AbstractImportExport{
	

	private static final long serialVersionUID = 1L;

	/**
	 * The one JDBC connection used by a run; connect and connreset set it, disconnect closes it
	 * and sets it to null, and getConnection hands it to Import and Export.
	 */
	public Connection connection; 

	public OptionInfo optInfo; 

	/**
	 * Filter arguments for DatabaseMetaData.getTables, chosen per DBMS in getAllTables and then
	 * overwritten by each returned row, so afterwards they hold the catalog, schema, name and type
	 * of the last table listed; getCat and getSchema expose the first two.
	 */
	public   String cat="";
	public   String schema="";
	public   String tname="";
	public   String ttype="";
	public   String pattern="";
	
	/**
	 * Table names passed to execute; each call to getAllTables or getSelectedTables replaces it
	 * with a new Vector, and it is left unassigned when a DB2 native export is configured.
	 */
	private Vector<String> tablist;
	
	public	boolean connected;

	public boolean isDB2nLocal = false;
	public boolean enableImport = false;
	/**
	 * The single instance created in main; the static helpers setExportOption and getSubsetTables
	 * reach options and the connection through it.
	 */
	public static ImportExportSilent ieMain;
	public static RepoWarningDlg warningDlg;
	private String errorMessage;
	
	/**
	 * main sets exactly one of these two flags to true, and that flag chooses the branch that
	 * runs.
	 */
	public boolean silentImport=false;
	public boolean silentExport=false;
	
	
		
	/**
	 * Collects every string given to addMessage, appended back to back with no separator.
	 */
	StringBuilder sbForAddMessage = new StringBuilder();
	
    
	
	
	public static void main(String args[]) {
		
		   
		InnerBox.init();
		   try
		   {
		      NativeLogManager.initImportExportTraceLogger(); 
		   }
		   catch (LocalizableException lex) 
		   { 
		      lex.print();
		   }
		   // Wraps the JVM default zone in a TPCTimezone built from its raw offset and ID, and
		   // installs it as the default before any configuration or data is read.
		   TimeZone defaultTimeZone= TimeZone.getDefault();
		   TPCTimezone tpcTimeZone = new TPCTimezone(defaultTimeZone.getRawOffset(),defaultTimeZone.getID());
		   TimeZone.setDefault(tpcTimeZone);
		   ImportExport.config = new ConfigInfo();
        try	{	        	        
	        	// A false return from read means the configuration could not be loaded, so the
	        	// localized message is printed and main returns before any connection is tried.
	        	if (!ImportExport.config.read()) {
	      		   String message = GuiUtil.getString("READ_TPC_CONFIG_FAILED");
                 
	         	   System.out.println(message);
						
                   return;
                }
        } catch (LocalizableException e) {
            String message = GuiUtil.getString("READ_TPC_CONFIG_FAILED");
           
    	   System.out.println(message);
    	   
        		// Only an OSException on Windows with key INS1024E whose text contains "OS Error
        		// 5" gets the extra hint about running as administrator; every other failure
        		// prints the exception message itself.
        		if(e instanceof OSException && ConfigInfo.isWindows){
    				if(e.getKey().equals("INS1024E")){
    					if((e != null && e.getMessage() != null) && e.getMessage().contains("OS Error 5")){
    						System.out.println("\nPlease make sure the current user has sufficient administrator privileges.\nTry running the 'repocopy.bat' with the 'Run as Administrator' option from the context menu.");
    					}	
    					else{
    						System.out.println(e.getMessage());
    					}	
    				}
    				else{
    					System.out.println(e.getMessage());
    				}
    			}
    			else{
    				System.out.println(e.getMessage());
    			}
            return;
        } catch (Exception e) {
        	
			System.out.println(e.getMessage());
            String message = GuiUtil.getString("READ_TPC_CONFIG_FAILED");

            System.out.println(message);

            return;
        }
  		 
  	    // All later steps read their connection settings from this static ConnInfo, so it has to
  	    // exist before checkDB2Properties and connect run.
  	    ImportExport.connInfo  = new ConnInfo(ImportExport.config.getDriver(), ImportExport.config.getURL(), 
  	  			   ImportExport.config.getUser(), ImportExport.config.getPasswd(), ImportExport.config.getDBTS(), ImportExport.config.getSchemaName(), 
  	  			   ImportExport.config.getdbClassPath(), ImportExport.config.getType());

         String userDir = System.getProperty("user.dir",".");
        
         // Points db2j.system.home at a cloudscape folder under the working directory; for
         // example, a working directory of /opt/tool gives /opt/tool/cloudscape.
         System.setProperty("db2j.system.home", userDir+File.separatorChar+"cloudscape"); 

         ieMain = new ImportExportSilent();
               
         // Check whether local or remote DB2 database
         ieMain.isDB2nLocal = ieMain.checkDB2Properties();
         
        // Import runs only when args[0] names an existing directory; no argument, a plain file or
        // a missing path all fall through to export.
        if ( args.length > 0 && new File(args[0]).exists() && new File(args[0]).isDirectory()) 
        {
        	// Adds a trailing separator when the last character is not one, so on Windows
        	// "C:\data" becomes "C:\data\" and file names can be appended directly.
        	int pos = args[0].length()-1;
        	if ( !args[0].substring(pos).equalsIgnoreCase(File.separator))
        		args[0] = args[0] + File.separator;
        	
        	
        	ieMain.optInfo = new OptionInfo();
        	
        	ieMain.optInfo.setOrigDirLoc(args[0]);
        	ieMain.optInfo.setDirLoc(args[0]);
        	
        	ieMain.silentImport=true;
        	
        }
        else
        {
        	// For export, directory, delimiter and quote come from a default OptionInfo, while
        	// header, clean, zip creation and deleting files after zipping are forced on, with zip
        	// name "Repocopy".
        	OptionInfo defaultNonArgOptions  = new OptionInfo();
           boolean isCreateZipFile = true;
           boolean isDelFilesAfterZip = true;
           
           boolean headField = true;
           boolean clean = true;
           String zipField = "Repocopy";
                      
           String repocopyExportDir = obtainRepocopyExportDir(defaultNonArgOptions.getDirLoc().trim());
           
           ieMain.optInfo = new OptionInfo(repocopyExportDir, defaultNonArgOptions.getDelim().trim(), defaultNonArgOptions.getQuote().trim(), headField, clean, isCreateZipFile, zipField, isDelFilesAfterZip);
        	       
           // Must run after optInfo is assigned on the line above, because setExportOption writes
           // the export type into ieMain.optInfo.
           setExportOption();
            
           // choice 2 marks export; gettablist and getAllTables branch on this static value.
           ImportExport.choice = 2;
           
           ieMain.silentExport=true;
        }
        
        if (ieMain.silentImport)
        {

        	 // Disconnect and connect for fresh connection.
             Import imp = new Import(ieMain);
        	 // The worker object is built before the reset, and a new connection is then opened so
        	 // that execute and gettablist work on it.
        	 ieMain.disconnect();
        	 
        	 ieMain.connect();
        	        	 
        	 // choice 1 makes gettablist list every table, using the import table types.
        	 ImportExport.choice = 1;
        	

             ieMain.gettablist();
             
             // If connect failed, connection is null, getAllTables catches the resulting exception
             // and prints GUI2525E, and execute receives an empty list.
             imp.execute(ieMain.tablist);
            
        }
        else if (ieMain.silentExport)
        {
			// Disconnect and connect for fresh connection.
            Export imp = new Export(ieMain);
       	 	ieMain.disconnect();
       	 	ieMain.connect();
       	 	
       	 	ImportExport.choice = 2;
       
       	 	ieMain.gettablist();
       	 	
       	 	// For DB2 with the native export option, gettablist returns without assigning tablist,
       	 	// so execute receives whatever tablist already held, which is null on this first pass.
       	 	imp.execute(ieMain.tablist);   
       	 	
        }

	}
	
	/**
	 * Returns the scRepocopyExportDir system property when it is set, and otherwise returns the
	 * default passed in unchanged.
	 */
	private static String obtainRepocopyExportDir(String defaultRepocopyExportDir) {
		String result = defaultRepocopyExportDir;
		String scRepocopyExportDir = System.getProperty("scRepocopyExportDir");


		if (scRepocopyExportDir != null) {
			result = scRepocopyExportDir;
			System.out.println("Repocopy output directory = " + scRepocopyExportDir);
		}

		return result;
	}



	/**
	 * Maps two system properties, each matched to "true" ignoring case, to an export type: neither
	 * gives 0, perf only gives 3, historical only gives 2, and both give 1. The three tests
	 * exclude each other, so at most one assignment happens; for example,
	 * -DskipExportingPerfMonData=TRUE alone yields 3.
	 */
	private static void setExportOption() {
		short exportOption = 0;
		
		String skipExportingPerfMonData = System.getProperty("skipExportingPerfMonData");
		String skipExportingHistoricalData = System.getProperty("skipExportingHistoricalData");
		String trueString = "true";
		
		// If both historical and perf mon data are to be skipped, both kinds of tables are skipped (option 1).
		if (trueString.equalsIgnoreCase(skipExportingPerfMonData) && !trueString.equalsIgnoreCase(skipExportingHistoricalData)) {
			System.out.println("skipExportingPerfMonData is true, so exporting performance monitoring data will be skipped. But historical tables T_STAT_*_HIST will still be exported.");
			exportOption = 3;   //  EXPORT_TYPE_SKIP_PERF_DATA (3)
		}
		
		if (trueString.equalsIgnoreCase(skipExportingHistoricalData) && !trueString.equalsIgnoreCase(skipExportingPerfMonData)) {
			System.out.println("skipExportingHistoricalData is true, so exporting historical tables T_STAT_*_HIST will be skipped. But performance monitoring tables will still be exported.");
			// tabHistTablesToSkip holds the historical table names that getSubsetTables puts into
			// its NOT IN list.
			System.out.println("The historical tables T_STAT_*_HIST that are skipped are: " + Arrays.toString(tabHistTablesToSkip));
			exportOption = 2;  //   EXPORT_TYPE_SKIP_HIST (2)
		}
			
		if (trueString.equalsIgnoreCase(skipExportingHistoricalData) && trueString.equalsIgnoreCase(skipExportingPerfMonData)) {
			System.out.println("skipExportingHistoricalData and skipExportingPerfMonData are both true, so exporting historical tables T_STAT_*_HIST AND performance monitoring tables will be skipped.");
			System.out.println("The historical tables T_STAT_*_HIST that are skipped are: " + Arrays.toString(tabHistTablesToSkip));
			exportOption = 1;  //  EXPORT_TYPE_SKIP_HIST_AND_PERF_DATA (1)
		}

		System.out.println("exportOption = " + exportOption);
		
		// An export type of 0 makes gettablist list all tables, and any other value makes
		// getSubsetTables filter the list.
		ieMain.optInfo.setExportType(exportOption);
	}
	

	boolean checkDB2Properties() {
		
		   boolean bIsDB2nLocal = false;
		   ConnInfo  connInfo = ImportExport.connInfo;
		   
		   // Only DB2 connections are checked
		   if ( connInfo.getDbmsType() == 0 )
		   {    
			   StringTokenizer strTok = new StringTokenizer ( connInfo.getDriverURL(), ":");
			   String tmpStr_2, serverName = null, tempString = null;
			   int nTokenNumber =0;
			   while (strTok.hasMoreElements()) {
			   tmpStr_2 = strTok.nextToken();   
			   if ( ++ nTokenNumber == 3 )
			   tempString = tmpStr_2; 
			   }
			   
			   if ( nTokenNumber == 3 ) 
				   bIsDB2nLocal = true;
			   else {
				   serverName = tempString.substring (2,tempString.length());
				   String localMachine = null;

				   try {
					   localMachine = InetAddress.getLocalHost().getHostName();
				   } catch (UnknownHostException uh)
				   {
					  // If the local host name cannot be resolved, the database is reported as
					  // remote.
					  return bIsDB2nLocal;
				   }

				   if ( serverName.indexOf(localMachine) != -1 || serverName.compareToIgnoreCase("localhost") ==0 )
					   bIsDB2nLocal = true;
				   else if ( localMachine.indexOf(serverName) != -1 )
					   bIsDB2nLocal = true;
			   }
		   }
		return bIsDB2nLocal;
	   }



	/**
	 * Opens a new connection with user and password, plus the database property for type 2. The
	 * driver is resolved in order: the cached DB2 driver, then loadDriver, then Class.forName
	 * followed by DriverManager.getDriver. Failures are printed rather than thrown, and connection
	 * stays null. DB2 connections run with autocommit off, so their work is kept only by an
	 * explicit commit, such as the one in disconnect.
	 */
	private void connect() {
		if (ImportExport.connInfo.getDbmsType() == 0) {
			// disconnect sets repositoryDriver to null, so for DB2 the driver cached in udbDriver
			// is restored here and the class path lookup is skipped.
			ImportExport.repositoryDriver = ImportExport.udbDriver;
		}			
		// When a connection already exists, the driver lookup is skipped, but a new connection is
		// still opened below and replaces the field.
		if (connection == null) {
			// Try loading the driver from the configured class path
			if (ImportExport.repositoryDriver == null) {
				loadDriver();
			}
				
			// Check to see if a driver class was found
			if (ImportExport.repositoryDriver == null) {
				try
				{
					// Loading the class lets a JDBC driver register itself with DriverManager,
					// which getDriver then searches by URL.
					Class.forName( ImportExport.connInfo.getDriverClass() );
				}
				catch (ClassNotFoundException cnfe)
				{
					errorMessage = MessageLog.getMessageNoID("GUI2500E", new Object[] { ImportExport.connInfo.getDriverClass() } );
						
					System.out.println("GUI2500E " + errorMessage + "\n");

					System.out.println( GuiUtil.getString("TEXT_REPOCOPY_IMPORT_EXPORT", cnfe.getMessage()));
				}	
				catch (Exception e)
				{
					errorMessage = MessageLog.getMessageNoID("GUI2525E", new Object[] { e.getMessage() });

					System.out.println(errorMessage + "\n\n");
				}	
				try
				{		            	
					ImportExport.repositoryDriver = DriverManager.getDriver( ImportExport.connInfo.getDriverURL() ); 
				}
				catch (SQLException sqle)
				{
					errorMessage = MessageLog.getMessageNoID("GUI2505E", new Object[] { ImportExport.connInfo.getDriverClass() });
						
					System.out.println("GUI2505E " + errorMessage + "\n");

					System.out.println( GuiUtil.getString("TEXT_REPOCOPY_IMPORT_EXPORT", sqle.getMessage()));
				}				
				catch (Exception e)
				{
					errorMessage = MessageLog.getMessageNoID("GUI2525E", new Object[] { e.getMessage() });

					System.out.println(errorMessage + "\n\n");
				}
			}
		}
		    
		Properties properties = new Properties();
		// New connection
		properties.put( "user", ImportExport.connInfo.getUser());
		properties.put( "password", ImportExport.connInfo.getPassword());
		
		if (ImportExport.connInfo.getDbmsType() == 2)
			properties.put( "database", ImportExport.connInfo.getDatabase());
		try
		{
			// With no driver, no connection is tried, connection keeps its previous value, and the
			// GUI2510E message below is printed when that value is null.
			if (ImportExport.repositoryDriver != null ) {
				connection = ImportExport.repositoryDriver.connect (ImportExport.connInfo.getDriverURL(), properties);
				System.out.println("JDBC driver version : " + ImportExport.repositoryDriver.getMajorVersion() + "." + ImportExport.repositoryDriver.getMinorVersion());

				if (connection != null) {
					if (ImportExport.connInfo.getDbmsType() == 0)
					{
						connection.setAutoCommit(false);
						System.out.println("============= connect: set autoCommit false \n");

					}
					else
						connection.setAutoCommit(true);
				}
				// Caches the working DB2 driver so that later connect calls after a disconnect can
				// reuse it.
				if (ImportExport.connInfo.getDbmsType() == 0)
					ImportExport.udbDriver = ImportExport.repositoryDriver;
					
			}
		}
		catch(SQLException sqle)
		{
			errorMessage = MessageLog.getMessageNoID("GUI2510E");
				
			System.out.println("GUI2510E " + errorMessage + "\n");

			System.out.println( GuiUtil.getString("TEXT_REPOCOPY_IMPORT_EXPORT", sqle.getMessage()));

			// Clearing the driver after a failed connect makes the next connect resolve it again.
			ImportExport.repositoryDriver = null;
		}

		if (connection == null) {
			errorMessage = MessageLog.getMessageNoID("GUI2510E");
				
			System.out.println("GUI2510E " + errorMessage + "\n");

		} else {
			System.out.println( GuiUtil.getString("TEXT_REPOCOPY_IMPORT_EXPORT_CONNECTEDTO", dbType( ImportExport.connInfo.getDbmsType() ))); 
			System.out.println( GuiUtil.getString("TEXT_REPOCOPY_IMPORT_EXPORT_URL", ImportExport.connInfo.getDriverURL()));
			System.out.println( GuiUtil.getString("TEXT_REPOCOPY_IMPORT_EXPORT_CLASS", ImportExport.connInfo.getDriverClass()));
			// The database line is left out only for type 5, which dbType names CLOUDSCAPE.
			if (ImportExport.connInfo.getDbmsType() != 5)
				System.out.println( GuiUtil.getString("TEXT_REPOCOPY_IMPORT_EXPORT_DATABASE", ImportExport.connInfo.getDatabase()));						
			System.out.println( GuiUtil.getString("TEXT_REPOCOPY_IMPORT_EXPORT_USER", ImportExport.connInfo.getUser()));
			System.out.println( GuiUtil.getString("TEXT_REPOCOPY_IMPORT_EXPORT_OPTIONS"));
			System.out.println( GuiUtil.getString("TEXT_REPOCOPY_IMPORT_EXPORT_DIR", new String[]{optInfo.getDirLoc()}));
			System.out.println( GuiUtil.getString("TEXT_REPOCOPY_IMPORT_EXPORT_DELIMITER", new String[]{optInfo.getDelim()}));
			System.out.println( GuiUtil.getString("TEXT_REPOCOPY_IMPORT_EXPORT_QUOTE", new String[]{optInfo.getQuote()}));
		}
	}
	/**
	 *	Disconnect from the database
	 */
	private void  disconnect()
	{
		// Commits before closing so that DB2 work done with autocommit off is kept. The field and
		// the driver are cleared even when commit or close throws, so the next connect starts
		// fresh.
		if (connection != null)
		{
			try
			{
				if (connection != null) {
					connection.commit(); 
					connection.close();
				}
			}
			catch(SQLException sqle)
			{
				errorMessage = MessageLog.getMessageNoID("GUI2520E");
				
				System.out.println("GUI2520E " + errorMessage + "\n");
			}
			connection = null;
			ImportExport.repositoryDriver = null;
		}
	}  
  
		/**
		 * Commits and closes the current connection, then reconnects with the existing
		 * repositoryDriver, without a driver lookup or status output. If that driver is null, no
		 * new connection is made and the field still holds the closed one.
		 */
		private void  connreset()
		{
			if (connection != null)
			{
				try
				{
					connection.commit(); 
					connection.close();
				}
				catch(SQLException sqle)
				{
					errorMessage = MessageLog.getMessageNoID("GUI2520E");
					
					System.out.println("GUI2520E " + errorMessage + "\n");
				}
			}
			Properties properties = new Properties();
	            
	        // New connection
			properties.put( "user", ImportExport.connInfo.getUser());
            properties.put( "password", ImportExport.connInfo.getPassword());
            if (ImportExport.connInfo.getDbmsType() == 2)
                properties.put( "database", ImportExport.connInfo.getDatabase());
			try
			{
	    		if (ImportExport.repositoryDriver != null ) {
					connection = ImportExport.repositoryDriver.connect (ImportExport.connInfo.getDriverURL(), properties);
				
					if (connection != null) {
						if (ImportExport.connInfo.getDbmsType() == 0) {
							connection.setAutoCommit(false);
							System.out.println("============= connreset: set autoCommit false \n");
						}
						else
							connection.setAutoCommit(true);
					}
				}
	    	}
	    	catch(SQLException sqle)
	    	{
	    		errorMessage = MessageLog.getMessageNoID("GUI2510E");
				
				System.out.println("GUI2510E " + errorMessage + "\n");

				System.out.println( GuiUtil.getString("TEXT_REPOCOPY_IMPORT_EXPORT", sqle.getMessage()));
	    	
			}
			catch (Exception e)
			{
				errorMessage = MessageLog.getMessageNoID("GUI2525E", new Object[] { e.getMessage() });

				System.out.println(errorMessage + "\n\n");
			}	
			
	}    
  
	
	  
	/**
	 * Closes the connection, then ends the JVM with status 0.
	 */
	private void  windowClosing() {
		disconnect();
		System.exit(0);
	}
	public void addMessage(String mess) {
		 sbForAddMessage.append(mess);
		
	}
	
	/**
	 * Always returns false, so nothing in this class ever requests a stop.
	 */
	public boolean getStop() {
		return false;
	}
	
	
	/**
     * Builds the list of tables to import or export.
     * 
     */
   
    private void gettablist() {
    	
  	  
  	  // Import always lists every table. For export, DB2 returns with no list when native export
  	  // is on, lists all tables for export type 0 and a subset otherwise, and every other DBMS
  	  // lists all tables whatever the export type.
  	  if ( ImportExport.choice == 1 )
  	  {
	    	  getAllTables();
	    	  return;
	      }

  	  	  
  	  if ( ImportExport.connInfo.getDbmsType() == 0) {
  		  if ( ieMain.optInfo.isUseDB2Export() ) {
  			  return;
  		  } else {
  				if (ieMain.optInfo.getExportType() == 0) {
  	    			getAllTables();
  				} else {
  					getSelectedTables();
  				}
        	}
  	  }
    	else {
    			getAllTables();
    		}
    	
   
  }
  
	

  
    /**
     * Does nothing for non-DB2 connections. It reads column 2 (name) of each row from
     * getSubsetTables into a new tablist, so the printed count equals the list size.
     */
    private void getSelectedTables() {

    	if ( ImportExport.connInfo.getDbmsType() != 0 ) 
    		return;
    	ResultSet rs = null;
    	try {
    		
    	short tableOption = ieMain.optInfo.getExportType();
    	rs = getSubsetTables(tableOption);
    	int count = 0;
    	tablist = new Vector<String>();
    	while (rs.next()) {
    		tablist.add(rs.getString(2));
    		count++;
    	}
        System.out.println("total tables to be exported = " + count);
        
    } catch (SQLException sqlexception)
    {
       sqlexception.printStackTrace();
       System.out.println("Import/Export: getSelectedTables() Sql Error: "+sqlexception.getMessage()); 
    } 
    catch (Exception e)
	{
		errorMessage = MessageLog.getMessageNoID("GUI2525E", new Object[] { e.getMessage() });

		System.out.println(errorMessage + "\n\n");
	}	
    finally {
    	try {
    		// Closing the statement also closes its open ResultSet under JDBC rules, so both
    		// resources are released here.
    		if (rs != null)
    			rs.getStatement().close();
    		
    	} catch (Exception ee) {}
    }
       			
    }
    
    /**
     * Builds a SYSIBM.SYSTABLES query for type 'T' rows owned by the upper-cased creator, which is
     * bound as parameter 1. Option 1 drops the T_PMM/T_PRF patterns and the historical list,
     * option 3 drops only the patterns, option 2 drops only the list, and any other value keeps
     * all tables. The caller owns the returned ResultSet and its statement. On failure, the
     * statement is closed and the SQLException is rethrown.
     */
    public ResultSet getSubsetTables(short tableOption) throws SQLException {
    		String creator = ImportExport.connInfo.getCreator().toUpperCase();
      		StringBuffer select = new StringBuffer();
    		select = select.append("select creator, name from SYSIBM.SYSTABLES");
    		select = select.append(" where creator = ?");
			select.append(" and type = 'T'");
    		if ( tableOption == 1)  // EXPORT_TYPE_SKIP_HIST_AND_PERF_DATA
    		{
    			select.append(" and name not like 'T_PMM%' and name not like 'T_PRF%'");
				// The historical names are inlined as quoted literals by expandTableList rather
				// than bound; for example, {"A","B"} appends " and name not in ('A', 'B')".
				select.append(" and name not in (").append(ieMain.expandTableList(tabHistTablesToSkip)).append(")");
    		}
    		else if (tableOption == 3) {  //EXPORT_TYPE_SKIP_PERF_DATA
				select.append(" and name not like 'T_PMM%' and name not like 'T_PRF%'");

			}
    		else if ( tableOption == 2)  // EXPORT_TYPE_SKIP_HIST 
    		{
				select.append(" and name not in (").append(ieMain.expandTableList(tabHistTablesToSkip)).append(")");
    		}
    		
			String sql = select.toString();
			System.out.println("SQL for table list = " + sql);
	        PreparedStatement ps = null;
	        ResultSet rs = null;
	        try {
	            ps = ieMain.connection.prepareStatement(sql);
	            ps.setString(1, creator);
	            
	            rs = ps.executeQuery();

	        } catch (SQLException sqle) {
	            if (ps != null) {
	                try {
	                    ps.close();
	                } catch (Exception ee) {}
	            }
	            throw sqle;
	        }
	        return rs;
	   }
    
    
    /**
     * Lists tables through DatabaseMetaData.getTables, using filters chosen by DBMS type. Type 1
     * uses pattern T% with an upper-cased schema. Type 4 uses empty catalog and schema. Type 0
     * uses any name with an empty catalog and an upper-cased schema. Type 5 uses a null catalog,
     * schema APP and T%. Every other type uses the database as catalog, the creator as schema and
     * pattern "t%".
     */
    private void getAllTables() {
    	
    	tablist = new Vector<String>();
    	
    	Statement statement = null;
    	ResultSet resultset = null;
    	
    	cat = ImportExport.connInfo.getDatabase();
    	schema = ImportExport.connInfo.getCreator();
    	pattern = "t%";
    	
		if (ImportExport.connInfo.getDbmsType() == 1) {    				
    				pattern = "T%";
    				schema = schema.toUpperCase();
        } else if (ImportExport.connInfo.getDbmsType() == 4) {
        		cat = "";
        		schema = "";
        } else if (ImportExport.connInfo.getDbmsType() == 0) {
    			cat = "";
    			pattern = "%";
    			schema = schema.toUpperCase();
    	} else if (ImportExport.connInfo.getDbmsType() == 5) {
    			cat = null;
    			pattern = "T%";
    			schema = "APP";
    	} 
    	
    	
    	try {
    		String[] tabtypes = null;
    		// Import and export pass different arrays of table types, so the two modes can list
    		// different kinds of tables.
    		if (ImportExport.choice == 1) {
    			tabtypes = tabTypesImport;
    		} else {
    			tabtypes = tabTypesExport;
    		}
    		statement = connection.createStatement();	
    		resultset = connection.getMetaData().getTables(cat, schema, pattern, tabtypes);
    		while (resultset.next()) {
    			// Overwrites the shared filter fields with each row's values; only the name column
    			// goes into tablist.
    			cat = resultset.getString(1);
    	        schema = resultset.getString(2);
    			tname = resultset.getString(3);
    			ttype = resultset.getString(4);
    			tablist.add(tname);
    		}
        } 
    	catch (SQLException sqlexception) 
        {
           sqlexception.printStackTrace();
           System.out.println("Import/Export: getAllTables Sql Error: "+sqlexception.getMessage()); 
        } 
        catch (Exception e)
    	{
    		errorMessage = MessageLog.getMessageNoID("GUI2525E", new Object[] { e.getMessage() });
    	
    		System.out.println(errorMessage + "\n\n");
    	}	
 		// Cleanup runs after the catch blocks and only prints its own errors, so tablist keeps
 		// whatever rows were added before any failure.
 		try
		{
 			if (statement != null) {
 				statement.close();
 			}
 	 		if (resultset != null) {
 	 			resultset.close();
 	 		}
		} catch (SQLException sqlexception)
        {
			sqlexception.printStackTrace();
			System.out.println("Import/Export: getAllTables Sql Error: "+sqlexception.getMessage()); 
        } 
          
        catch (Exception e)
    	{
    		errorMessage = MessageLog.getMessageNoID("GUI2525E", new Object[] { e.getMessage() });

    		System.out.println(errorMessage + "\n\n");
    	}	
    }
    
	/**
	 * Runs the command in dir with the inherited environment. stdout and stderr go to the log file
	 * if one is given, otherwise to the console. It returns 0 on success and -1 for a null
	 * command, a nonzero exit code, an interrupt or any exception.
	 */
	public int executeCommand(String[] command, File dir, String logfile) {
		int retval = -1;
		
		if (command == null) {
			System.err.println("Command was null.");
			return retval;
		}
	     try {
	          Process bProcess = Runtime.getRuntime().exec(command, null, dir);
	          FileOutputStream outputfile = null;
	          if (logfile != null) {
	        	  outputfile = new FileOutputStream(logfile);
	          }

	          // Both copier threads write to the same FileOutputStream when a log file is given,
	          // so output and error lines share one file.
	          StrmCopier outcp 
	             = new StrmCopier(bProcess.getInputStream(), outputfile == null ? System.out : outputfile);
	          StrmCopier errcp 
	             = new StrmCopier(bProcess.getErrorStream(), outputfile == null ? System.err : outputfile);
	          
	          outcp.start();
	          errcp.start();
	          
	          // Closing the child's stdin makes it see end of input at once, so a command that
	          // reads input cannot block waiting for it.
	          bProcess.getOutputStream().close();
	          
			try {
		          retval = bProcess.waitFor();
		          if (retval != 0) {
		        	  String s_command = verboseCommand(command);
					  System.err.println("Command '" + s_command + "' failed. Error code = " + bProcess.exitValue());
					  retval = -1;
		          }
			} catch (InterruptedException e) {
				System.err.println("Command '" + verboseCommand(command) + "' got interrupted");
			}
			    // Joining the copiers makes sure all child output has been written before the exit
			    // code is returned.
			    outcp.join();
			    errcp.join();
	     } 
	     catch(Exception ex) {
	          ex.printStackTrace();
	     }
	     return retval;
	}    
    
   
    public boolean isSilentImport() {
		return silentImport;
	}
    public Connection getConnection() {
		return connection;
	}
      
    
    /**
     * The three object getters throw IllegalStateException for any caller.
     */
    public Object getDbConfig() {
    	throw new IllegalStateException("getDbConfig is not supported in ImportExportSilent");
	}
    public Object getDbRun() {
    	throw new IllegalStateException("getDbRun is not supported in ImportExportSilent");
	}
    public Object getDbCancel() {
    	throw new IllegalStateException("getDbCancel is not supported in ImportExportSilent");
	}
	public String getSchema() {
    	return schema;
    }
    public String getCat() {
    	return cat;
    }
 	public boolean isDB2nLocal() {
		return isDB2nLocal;
	}
	public boolean isSilentExport() {
		return silentExport;
	}
	/**
	 * Only disconnects, so the next connect opens a fresh connection.
	 */
	private void changeConnection() {
	      
	      disconnect();
	  }
        
   private void doOptions()
   {
           
   }
   
   private void showTableChoices()
   {

   }

   private void showDB2ExportChoices()
   {
   }

   public static void doChoice()
   {
   }
      
   /**
    * Builds a class path from the config's db class path and the ConnInfo class path, each split
    * on File.pathSeparator, plus the server zip, so the list is never empty. Each entry becomes a
    * file URL for a URLClassLoader, which loads and instantiates the single configured driver
    * class. The result is stored directly in repositoryDriver, or null if loading failed. The
    * driver is used through Driver.connect and not looked up through DriverManager.
    */
   private void loadDriver() {
		URL[]	urlArray = null;

		Vector<String> jdbcClassPath = new Vector<String>();
		Driver driver = null;
		String[]  driverName;
		
		jdbcClassPath.addAll( Arrays.asList( ImportExport.config.getdbClassPath().split(File.pathSeparator)));
		jdbcClassPath.addAll( Arrays.asList( ImportExport.connInfo.getClassPath().split(File.pathSeparator)));
		
		jdbcClassPath.add( ImportExport.config.getServerZip());	
		
		driverName = new String[1];
		driverName[0] = ImportExport.connInfo.getDriverClass();
					
		if (!jdbcClassPath.isEmpty())
		{
			// Get driver classes from zip file or directory
			int j = 0;

			int nbrFiles = jdbcClassPath.size();		        

			try {
				urlArray = new URL[nbrFiles];

				for (int i = 0; i < nbrFiles ; i++)
				{
					// Each path becomes a URL with the "file" protocol and the path used as given,
					// for example "file:/opt/db2/db2jcc.jar".
					urlArray[j] = new URL("file", null, jdbcClassPath.get(i));
					j++;
				}
			} catch (Exception mfue)
			{
			}
		}
			
		for (int i = 0; i < driverName.length ; i++)
		{
			try {
				Class<?> clazz = null;
					
				if (urlArray == null)
				{
					// No class path URLs, so use the default class loader
					clazz = Class.forName(driverName[i]);
				}					
				else
				{
					// Load the driver from the configured class path
					ClassLoader loader = new URLClassLoader(urlArray);

					clazz = Class.forName(driverName[i], true, loader);
				}
				driver = (Driver)clazz.newInstance();
			}
			catch (ClassNotFoundException cfe)
			{
				// On a missing class, the loader's URLs are joined with " : " and printed to help
				// find the wrong class path entry.
				StringBuffer url = new StringBuffer();
					
				// Error getting the driver class so build a string to get the classpath used by the ClassLoader class
				if (urlArray == null) {
					url.append("None");
				}
				else
				{ 
					for (int z = 0; z < urlArray.length; z++) {
						url.append(urlArray[z].getFile()).append(" : ");
					}
					cfe.printStackTrace();

					System.err.println("Class paths in ClassLoader : ");
					System.err.println(url.toString());
				}
			}
			catch (InstantiationException ise) { ise.printStackTrace(); }
			catch (IllegalAccessException iae) { iae.printStackTrace(); }
		}
		ImportExport.repositoryDriver = driver;
	}
   
   

	  /**
	   * Maps the numeric DBMS type to a display name for the connection report; values outside 0
	   * to 6 give "UNKNOWN".
	   */
	  private String dbType(int dbmsType)
	  {
	    String dbms = "UNKNOWN";

	    if (dbmsType == 0)
	        dbms = "UDB";
	    else if (dbmsType == 1)
	        dbms = "ORACLE";
	    else if (dbmsType == 2)
	        dbms = "SQLSERVER";
	    else if (dbmsType == 3)
	        dbms = "SYBASE";
	    else if (dbmsType == 4)
	        dbms = "INTERBASE";
	    else if (dbmsType == 5)
	    	dbms = "CLOUDSCAPE";
	    else if (dbmsType == 6)
	    	dbms = "JDBC";
	    
	    return dbms;
	  }

	  /**
	   * Thread that copies a child process stream line by line to a target stream. When the target
	   * is a file, each line is also echoed to System.out.
	   */
	  private class StrmCopier extends Thread 
	  {
	     InputStream instrm = null;
	     OutputStream outstrm = null;

	    
	     StrmCopier(InputStream istrm, OutputStream ostrm) {
	          instrm = istrm;
	          outstrm = ostrm;
	     }

	        /**
	         * Lines are rewritten with '\n' endings whatever the child used, and end of stream or
	         * a read error ends the loop.
	         */
	        @SuppressWarnings("deprecation")
			public void run() {   
	    	   BufferedReader isr = new BufferedReader(new InputStreamReader(instrm));
	           BufferedWriter osr = new BufferedWriter(new OutputStreamWriter(outstrm));

	           try { 
	                String line = "";
	                // A read error sets line to null, so the loop ends.
	                while (line != null) {
	                	try {
	                		line = isr.readLine();
	                	} catch(IOException e) {
	                		osr.append("\nCould not read from stream!!\n\n");
	                		System.err.println("Could not read from stream!!");
	                		e.printStackTrace(System.err);
	                		line = null;
	                	}
	                	if (line != null) {
	                		// write output to the target stream
	                		osr.append(line).append('\n');
	                		// echo output to console
	                		if (outstrm != System.out && outstrm != System.err)
								// Avoid repeating lines when command's stdout is redirected to console
	                			System.out.append(line).append('\n');
	                	}
	                }
	                // The output is flushed but not closed, so System.out and System.err stay
	                // usable when they are the target.
	                isr.close();
	                osr.flush();
	           } catch(IOException ioe) {
	        	   System.err.println("Could not copy stream!!");
	        	   ioe.printStackTrace();
	        	   ioe.printStackTrace(System.err);
	           }
	        }
	  }
      
     /**
      * Joins names as single-quoted literals separated by ", "; for example, {"T_A","T_B"} gives
      * "'T_A', 'T_B'".
      */
     private String expandTableList(String[] tableList) {
    	 StringBuffer buffer = new StringBuffer();
    	 boolean first = true;
    	 for (String table : tableList) {
    		 if (first) {
    			 first = false;
    		 } else {
    			 buffer.append(", ");
    		 }
    		 buffer.append("'").append(table).append("'");
    	 }
    	 return buffer.toString();
     }



	@Override
	public OptionInfo getOptInfo() {
		return optInfo;
	}


	@Override
	public String verboseCommand(String[] commandArgs) {
		StringBuffer verboseCmd = new StringBuffer();
		for (String param : commandArgs) {
			verboseCmd.append(param).append(" ");
		}
		return verboseCmd.toString().trim();
	}
      
}

package com.syrerio.itsrm.install;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.xmsg.MessageLog;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;

public class SilentDatabaseInstall
	{

	public static String INSTALL_DIRECTORY = // place sql scripts for tpc install under "install"
		 "install" + File.separator;

  private String m_sSchema;
  private String m_sDatabase;
  private String m_sDbUser;
  private String m_sDbPassWord;
  private String m_sFileType;
  private String m_sTpcUser;
  private String m_sTpcPassWord;
  private String[] m_sDb2ContainerClause;
  private String m_sLogPathFileName;
  private int m_iLogSize;
  private int[] m_iContainerSize;
  private String[] m_sContainerPathFileName;
  private int cmdReturn;

	//--------------------------------------------------------------------------
	// This function returns the values used for the db2 database configuration.
	// The current settings are read with the tpcdbcfg script and merged with
	// the given defaults.
	//--------------------------------------------------------------------------
    int[] getTPCDBcfg(int[] defparms, boolean isDb2v9)
			  throws SilentInstallException
	{
		trace("DEBUG SDI getTPCDBcfg entry isDb2v9 = " + isDb2v9);
		int[] cfgparms = new int[defparms.length];
		boolean exceptionOccurred = false;
		String[] cmd = null;
		String[] cmd3 = null;
    String osname = System.getProperty("os.name");
    String tmpdir = System.getProperty("java.io.tmpdir");
    boolean bUseDefTuning = true;
    			
		if ( Install.isWindows )
		{
			String escapedPasswd = m_sDbPassWord;
			if (( m_sDbPassWord.indexOf('&') > -1) || (m_sDbPassWord.indexOf(')') > -1)) {
				escapedPasswd = m_sDbPassWord.replace("&", "^&");
				escapedPasswd = "\\\"'" + escapedPasswd + "'\\\"";
			}
			if (!tmpdir.trim().endsWith(File.separator)) {
				tmpdir = tmpdir.trim() + File.separator;
			}
            cmd = new String[10];
            cmd[0] = "db2cmd";
            cmd[1] = "/c";
            cmd[2] = "/w";
            cmd[3] = "/i";
            cmd[4] = INSTALL_DIRECTORY + "tpcdbcfg.bat";
            cmd[5] = m_sDbUser;
            cmd[6] = escapedPasswd;
            cmd[7] = m_sDatabase;
            cmd[8] = m_sSchema;
            cmd[9] = "\""+ tmpdir + "tpcdbcfg.out" + "\"";
		}
		else
		{
			String[] cmd1 = new String[4];
			if (osname.compareTo("Linux") == 0 ) {
			  cmd1[0] = "/bin/cp";
			} else {
			  cmd1[0] = "/usr/bin/cp";
			}
			cmd1[1] = "-f";
	    	cmd1[2] = INSTALL_DIRECTORY + "tpcdbcfg.sh";
	    	cmd1[3] = tmpdir;
    		exceptionOccurred = executeCommandString(cmd1);
			if ((cmdReturn != 0) || (exceptionOccurred == true)) {
				MessageLog.logMessage("INS2234E", "tpcdbcfg.sh", tmpdir);
				exitFailure();
			}
			try {
				String[] cmd0 = new String[3];
				cmd0[0] = (osname.compareTo("Linux") == 0 ? "/bin/chmod" : "/usr/bin/chmod");
				cmd0[1] = "755";
				cmd0[2] = tmpdir + File.separator + "tpcdbcfg.sh";
				exceptionOccurred = executeCommandString(cmd0);
				if ((cmdReturn != 0) || (exceptionOccurred == true)) {
					trace("The command '" + cmd0[0] + " " + cmd0[1] + " " + cmd0[2]
								+ "' failed with return code " + cmdReturn);
				}
			} catch (Exception ex) {
				trace(ex.getMessage());
			}
            cmd = new String[5];
			if (osname.compareTo("Linux") == 0 ) {
			  cmd[0] = "/bin/su";
			} else {
			  cmd[0] = "/usr/bin/su";
			}
            cmd[1] = "-";
            cmd[2] = m_sDbUser;
            cmd[3] = "-c";
	    	    cmd[4] = tmpdir + File.separator + "tpcdbcfg.sh"
	    	    				+ " " + shellQuote(m_sDbUser)
	    	    				+ " " + shellQuote(m_sDbPassWord)
	    	    				+ " " + shellQuote(m_sDatabase)
	    	    				+ " " + shellQuote(m_sSchema)
						+ " " + tmpdir + File.separator + "tpcdbcfg.out";
		}

		//----------------------------------------------------------------
		// Run the tpcdbcfg script so that it writes the current db config
		// settings to tpcdbcfg.out. On non-Windows systems, if that fails,
		// run the script directly with /bin/sh.
		//----------------------------------------------------------------
		cmdReturn = 0;
		exceptionOccurred = false;
		exceptionOccurred = executeCommandString(cmd);

		if (
				exceptionOccurred
				|| cmdReturn != 0
				|| fileMissing(tmpdir + File.separator + "tpcdbcfg.out")
			)
		{
			if (!Install.isWindows) {
				trace("DEBUG SDI doUdbSelection ?");
				String[] cmd2 = null;
				cmd2 = new String[7];
				cmd2[0] = "/bin/sh";
				cmd2[1] = INSTALL_DIRECTORY + "tpcdbcfg.sh";
				cmd2[2] = m_sDbUser;
				cmd2[3] = m_sDbPassWord;
				cmd2[4] = m_sDatabase;
				cmd2[5] = m_sSchema;
				cmd2[6] = tmpdir + File.separator + "tpcdbcfg.out";
                
				exceptionOccurred = executeCommandString(cmd2);
			}
		}

		if (cmdReturn != 0 || exceptionOccurred == true) {
			trace ("The execution of the script tpcdbcfg.sh|bat failed with return code " +
					cmdReturn + " or failed due to an exception, exceptionOccurred = " +
					exceptionOccurred + " For details of the error, check the tpcdbcfg.out file inside directory " + tmpdir);
			exitFailure();
		}
		if ( !Install.isWindows ) {
			cmd3 = new String[3];
			if ( osname.compareTo("Linux") == 0 ) {
			  cmd3[0] = "/bin/rm";
			} else {
			  cmd3[0] = "/usr/bin/rm";
			}
			cmd3[1] = "-f";
			cmd3[2] = tmpdir + File.separator + "tpcdbcfg.sh";
			exceptionOccurred = executeCommandString(cmd3);
		}
		
		trace("DEBUG SDI getTPCDBcfg Convert the DB2 parameter names into comparable strings");
		String[] compNames = new String[defparms.length];
    String[] alertAttr = new String[defparms.length];
		int tmpIndex = 0;
		for (int i = 0; i < defparms.length; i++)
			  {
			  	compNames[i] = ((String[])DEFAULT_DB_CONFIG_VALUES[0]) [i];
                if ((tmpIndex = compNames[i].indexOf(' ')) < 0 ) {
                    compNames[i] = "(" + compNames[i] + ") =";
                    alertAttr[i] = null;
                } else {
                    alertAttr[i] = compNames[i].substring(tmpIndex + 1);
                    compNames[i] = "= db." + compNames[i].substring(0, tmpIndex);
                }
			  }
		//---------------------------------------------------------------------------
		// Convert the database config settings contained in the file tpcdbcfg.out
		// into integers. The file starts with the CONFIG_DATA settings, followed
		// by the database config parameters.
		//---------------------------------------------------------------------------
		trace("DEBUG SDI getTPCDBcfg Parse tpcdbcfg file and store the db cfg parm in cfgparms");
		String filename = tmpdir + File.separator + "tpcdbcfg.out";
    int currentParm = -1;
    String parmValue = null;
    BufferedReader in = null;
		try
		{
			
		  in = new BufferedReader(new FileReader(filename));
		  HashMap settings = getConfigDataSettings(in);
		  String line;
		  
		  //------------------------------------------------------------------
		  // The upgrade option decides whether the default tuning parameters
		  // are applied for DB2 v9.
		  //------------------------------------------------------------------
			String attrValue = (String)settings.get("upgrade.overrideDefaultTpcDbTuning");
			if ( attrValue != null ) {
				bUseDefTuning = !(attrValue.equalsIgnoreCase("true"));
			}
            
            // Check the database configuration parameter list
			while ((line = in.readLine()) != null) {
				if (line.indexOf("=") == -1) continue;	// not a config parm

			    // find which configuration parameter we are setting
		           for (currentParm = 0; (currentParm < defparms.length) &&
		             ((tmpIndex = line.indexOf(compNames[currentParm])
		             ) == -1); currentParm++);
		           if (currentParm >= defparms.length)
		           continue;	// not a parameter of interest

				//-----------------------------------------------------------
		        // Extract the database config parameter value
		        // If the config parm has an alternate attribute, make sure
		        // that we examine additional lines to obtain the value of
		        // the proper attribute.
		        //-----------------------------------------------------------
                if (alertAttr[currentParm] == null) {
                    parmValue =
	            line.substring(tmpIndex
	                      + compNames[currentParm].length()
	                      + 1);
	                setCfgParm(cfgparms, currentParm, parmValue, defparms);
                } else {
                    int endAttr;
                    for (endAttr = currentParm; 
                         endAttr < (defparms.length - 1) 
                         && compNames[endAttr].equals(compNames[endAttr + 1]) 
                         && alertAttr[endAttr + 1] != null; 
                         endAttr++);
                    while ((line = in.readLine()) != null) {
                        if (line.indexOf("=") == -1) continue; //attribute without assignment
                        int i;
                        for (i = currentParm; i <= endAttr; i++) {
                            if (line.indexOf(alertAttr[i]) != -1) {
                                parmValue = line.substring(line.indexOf(" = ") + 3);
                                setCfgParm(cfgparms, i, parmValue, defparms);
                                break;
                            }
                        }
                        if (i == endAttr) break; // the last alternate attribute was found
                    }
                }
			}
			}
			catch (IOException e)
			{
			throw new SilentInstallException("INS2070E", null, null, e);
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
				  }
				}
			}
		//---------------------------------------------------------------------------
		// Merge the current database config with our default settings
		//---------------------------------------------------------------------------
		trace("DEBUG SDI getTPCDBcfg Merge the current database config with our default config parms");
		int maxAppls = Math.max(cfgparms[15], defparms[15]);
	    for (int i = 0; i < defparms.length; i++)
	    {
	    	int defVal = (defparms[i] == -4 ? maxAppls * 5 : (defparms[i] == -5 ? maxAppls * 8 : defparms[i]));
        int cfgVal = (cfgparms[i] == -4 ? maxAppls * 5 : (cfgparms[i] == -5 ? maxAppls * 8 : cfgparms[i]));
      	if (isDb2v9 && bUseDefTuning) {
      		if (defVal >= 0 && defVal < cfgVal && i != 1) { // we assume DB2 version is v9
                //---------------------------------------------------------------
                // Where our default is lower than the current db config setting,
                // keep the current setting. Index 1 always keeps its default.
                //---------------------------------------------------------------
                defparms[i] = cfgparms[i];
            }
        } else if (cfgparms[i] == -1 || cfgparms[i] > defparms[i]) {
            // keep the current setting where it is AUTOMATIC or larger than the default
            defparms[i] = cfgparms[i];
        }
	    }
		
		//---------------------------------------------------------------------------
		// Ensure that number of logs does not exceed DB2 limit
		//---------------------------------------------------------------------------
		trace("DEBUG SDI getTPCDBcfg Ensure that number of logs does not exceed DB2 limit");
		if (defparms[16] + defparms[17] > 256)
		{
			defparms[16] = cfgparms[16];
			defparms[17] = 256 - defparms[16];
		}

		trace("DEBUG SDI getTPCDBcfg exit");
		return defparms;
	}

	private static String shellQuote (String value)
	{
		if (value == null) {
			return "''";
		}
		return "'" + value.replace("'", "'\\''") + "'";
	}

	private boolean fileMissing (String filename)
	{
		File file;
		file = new File (filename);
		if (!file.exists()){ return true;}
	    return false;
	}

	private HashMap getConfigDataSettings(BufferedReader in)
	    throws IOException
	{
        trace("DEBUG SDI getConfigDataSettings entry");    
	    //  Collect the CONFIG_DATA attribute settings at the start of the file.
	    //  Empty lines are skipped; the first line without CONFIG_DATA ends
	    //  the list.
	    	          
	    HashMap retVal = new HashMap();
	    
        String line = null;
        int idx1;    
        int idx2;
        String attr = null;
        String value = null;
    
        while (  (line = in.readLine())!= null ) {
                if ( line.trim().length() == 0 ) continue; 
                if ( (idx1 = line.indexOf("CONFIG_DATA:")) == -1 ) break;
                idx1 = line.indexOf(' ');
                idx2 = line.indexOf(" = ");
                if ( idx1 == -1 || idx2 == -1 ) continue;
                attr = line.substring(idx1, idx2).trim();
                value = line.substring(idx2 + 3).trim();
                retVal.put ( attr, value );
        }

        trace("DEBUG SDI getConfigDataSettings exit");
        
	    return retVal;
	}

  private void setCfgParm(int[] cfgParms, int cfgIndex, String parmValue, int[] defParms)
  {
	  trace("DEBUG SDI setCfgParm entry cfgIndex = " + cfgIndex + ", parmValue = " + parmValue);
    if (parmValue.startsWith("AUTOMATIC"))
	  cfgParms[cfgIndex] = -1;
    else if (parmValue.startsWith("ON") || parmValue.startsWith("Enabled")) {
        cfgParms[cfgIndex] = -2;
    } else if (parmValue.startsWith("OFF") || parmValue.startsWith("Disabled")) {
        cfgParms[cfgIndex] = -3;
    } else if (parmValue.startsWith("(MAXAPPLS*4)")) {
	  	cfgParms[cfgIndex] = -4;
	  } 
	  else if (parmValue.startsWith("(MAXAPPLS*8)")) {
		  	cfgParms[cfgIndex] = -5;
	  }
	  else
	  {
		try {
        cfgParms[cfgIndex] = Integer.parseInt(parmValue.trim());
		} catch (NumberFormatException nfe) {
			MessageLog.logMessage("INS8136W", ((String[])DEFAULT_DB_CONFIG_VALUES[0])[cfgIndex], Integer.toString(defParms[cfgIndex]));
	  	    cfgParms[cfgIndex] = defParms[cfgIndex];
		}
	  }
	  trace("DEBUG SDI setCfgParm exit");
  }

	//------------------------------------------------------------------------
	//This private method is the main selector for database install options
	//------------------------------------------------------------------------
	private void doDbmsSelection ()
	    throws SilentInstallException
	{
		trace("DEBUG SDI doDbmsSelection entry");
		switch (SQLUtil.repositoryType)
		{
		case 5 :
			doUdbSelection();
			break;
		default :
			break;
		}
		trace("DEBUG SDI doDbmsSelection exit");
	}
	//-------------------------------------------------------------------------
	// This method closes the connection pool
	//-------------------------------------------------------------------------
	void closeConnectionPool ()
	      throws SilentInstallException
	{
		trace("DEBUG SDI closeConnectionPool entry");
	    try
	    {
	    	DBConnPoolDataSource.closeInstance();
	    }
	    catch (SQLException sqle)
	    {
	      String errorMsg = SQLUtil.getSQLExceptionMsg(
	                          "INS2071E",
	                          sqle,
	                          null);      // No tokens
	      throw new SilentInstallException(errorMsg);
	    }
		trace("DEBUG SDI closeConnectionPool exit");
	}

	//-------------------------------------------------------------------------
	// This private method handles repository space selection
	//-------------------------------------------------------------------------
	private void doRepositorySpace (boolean install)
	    throws SilentInstallException
	{
	  	int index = 0;
	  	trace("DEBUG SDI doRepositorySpace entry install = " + install);
		trace("DEBUG SDI doRepositorySpace 2");
		if (SQLUtil.isUDB()) {
		      trace("DEBUG SDI doRepositorySpace 3");
		      if (m_sFileType.equals("dms")) {
		      		m_sDb2ContainerClause[0] = "database using ( FILE '" + m_sContainerPathFileName[0] + "' " + String.valueOf(m_iContainerSize[0]) + "M)";
		    		m_sDb2ContainerClause[1] = "database using ( FILE '" + m_sContainerPathFileName[1] + "' " + String.valueOf(m_iContainerSize[1]) + "M)";
		    		m_sDb2ContainerClause[2] = "database using ( FILE '" + m_sContainerPathFileName[2] + "' " + String.valueOf(m_iContainerSize[2]) + "M)";
		    		m_sDb2ContainerClause[3] = "SYSTEM USING ('" + m_sContainerPathFileName[3] + "')";
		    		m_sDb2ContainerClause[4] = "SYSTEM USING ('" + m_sContainerPathFileName[4] + "')";
		      } else if (m_sFileType.equals("ast")) {
		    		m_sDb2ContainerClause[0] = "AUTOMATIC STORAGE";
		           	m_sDb2ContainerClause[1] = "AUTOMATIC STORAGE";
		           	m_sDb2ContainerClause[2] = "AUTOMATIC STORAGE";
		           	m_sDb2ContainerClause[3] = "AUTOMATIC STORAGE";
		           	m_sDb2ContainerClause[4] = "AUTOMATIC STORAGE";
		      } else {
		    		m_sDb2ContainerClause[0] = "SYSTEM USING ('" + m_sContainerPathFileName[0] + "')";
		           	m_sDb2ContainerClause[1] = "SYSTEM USING ('" + m_sContainerPathFileName[1] + "')";
		           	m_sDb2ContainerClause[2] = "SYSTEM USING ('" + m_sContainerPathFileName[2] + "')";
		           	m_sDb2ContainerClause[3] = "SYSTEM USING ('" + m_sContainerPathFileName[3] + "')";
		           	m_sDb2ContainerClause[4] = "SYSTEM USING ('" + m_sContainerPathFileName[4] + "')";
		      }
		      InstallData.udbNormalContainerClause = m_sDb2ContainerClause[0];
		      
		   }
		   trace("DEBUG SDI doRepositorySpace 4");
	       RepositoryChecker repositoryChecker = new RepositoryChecker ();
	  
	       trace("DEBUG SDI doRepositorySpace 5");
	       repositoryChecker.go (install);
	       trace("DEBUG SDI doRepositorySpace 6");
	       if (!repositoryChecker.status())
	         exitFailure();
	           
	    trace("DEBUG SDI doRepositorySpace exit");
	}
	//------------------------------------------------------------------------
	// This private method stores the configuration data needed to create and
	// initialize a database, then runs the database install options
	//------------------------------------------------------------------------
	private void doConfiguration ()
	    throws SilentInstallException  // if we encounter an unexpected condition from which we cannot recover
	{
		trace("DEBUG SDI doConfiguration entry");
	  
        trace("DEBUG SDI doConfiguration calling doRepositoryOption");
        doRepositoryOption();
        InstallData.tpcUser = m_sTpcUser;
        InstallData.tpcPassWord = m_sTpcPassWord;
        InstallData.udbSchema = m_sSchema;
        InstallData.databaseTablespace = "TPCTBSPDATA";

        //-----------------------------------------------------------------------
        // Invoke proper database install options.
        //-----------------------------------------------------------------------
        trace("DEBUG SDI doConfiguration calling doDbmsSelection");
        doDbmsSelection();
        trace("DEBUG SDI doConfiguration exit");

	}
	
	//-------------------------------------------------------------------------
	// This method grants the TPC user access to the tables in the given
	// table space.
	//-------------------------------------------------------------------------
	void udbGrantToUser (Connection dbc, String sTableSpace)
	    throws GeneralException
	{
		trace("DEBUG SDI udbGrantToUser entry sTableSpace = " + sTableSpace);
		UdbTableSelector uts;
		String sOldTableSpace = InstallData.normalTableSpace;
		
		InstallData.normalTableSpace = sTableSpace;
	
		uts = new UdbTableSelector (dbc);
	  	uts.grantToUser(InstallData.tpcUser);
	  	InstallData.normalTableSpace = sOldTableSpace;
	  	trace("DEBUG SDI udbGrantToUser exit");
	}
  //-------------------------------------------------------------------------
  // This method grants the user the use of the given table space
  //-------------------------------------------------------------------------
  void udbTblSpcGrantToUser (String strUser, String strTableSpace)
      throws GeneralException
  {
      trace("DEBUG SDI udbTblSpcGrantToUser entry strUser = " + strUser + ", strTableSpace = " + strTableSpace);

      StringBuffer buf = new StringBuffer();

      buf.setLength(0);
      buf.append("GRANT USE OF TABLESPACE ");
      buf.append(strTableSpace);
      buf.append(" TO USER ");
      buf.append(strUser);
      buf.append(" WITH GRANT OPTION");
      trace(buf.toString());
      executeSql(buf.toString());
      buf.setLength(0);
	  	trace("DEBUG SDI udbTblSpcGrantToUser exit");
  }

  //-------------------------------------------------------------------------
  // This method grants the user the right to create, drop and alter
  // objects in the given schema.
  //-------------------------------------------------------------------------
  void udbSchemaGrantToUser (String strUser, String strSchema)
      throws GeneralException
  {
      trace("DEBUG SDI udbSchemaGrantToUser entry strUser = " + strUser + ", strSchema = " + strSchema);

      StringBuffer buf = new StringBuffer();

      buf.setLength(0);
      buf.append("GRANT CREATEIN,DROPIN,ALTERIN ON SCHEMA  ");
      buf.append(strSchema);
      buf.append(" TO USER ");
      buf.append(strUser);
      trace(buf.toString());
      executeSql(buf.toString());
      buf.setLength(0);
	  	trace("DEBUG SDI udbSchemaGrantToUser exit");
  }

	//-------------------------------------------------------------------------
	// This method drops the database tables in the given table space.
	//-------------------------------------------------------------------------
	void udbDropTables (Connection dbc, String sTableSpace)
	    throws GeneralException
	{
		trace("DEBUG SDI udbDropTables entry sTableSpace = " + sTableSpace);

		UdbTableSelector uts;
		String sOldTableSpace = InstallData.normalTableSpace;
		
		InstallData.normalTableSpace = sTableSpace;
		uts = new UdbTableSelector (dbc);
		uts.dropTables();
  	      
        InstallData.normalTableSpace = sOldTableSpace;
	            
          	trace("DEBUG SDI udbDropTables exit");
	}

private static Object[] dbaSqlParmsInstall =
	{
		    null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null
	}
;

private void setupdbaSqlParmsInstall()
{

	trace("DEBUG SDI setupdbaSqlParmsInstall entry");


    dbaSqlParmsInstall[0] = "TPCTBSPDATA";
	dbaSqlParmsInstall[1] = m_sContainerPathFileName[0];
	dbaSqlParmsInstall[2] = String.valueOf (m_iContainerSize[0] * 256);

	dbaSqlParmsInstall[3] =
    m_sLogPathFileName;
	dbaSqlParmsInstall[4] =
    String.valueOf (m_iLogSize);

	dbaSqlParmsInstall[5] = InstallData.tpcUser;
	dbaSqlParmsInstall[6] = InstallData.tpcPassWord;
	dbaSqlParmsInstall[7] = m_sDb2ContainerClause[0];
  dbaSqlParmsInstall[8] =
		InstallData.udbSchema;
	dbaSqlParmsInstall[9] = "TPCTBSPKEYS";
	dbaSqlParmsInstall[10] = m_sContainerPathFileName[1];
	dbaSqlParmsInstall[11] = String.valueOf (m_iContainerSize[1] * 256);	 
	dbaSqlParmsInstall[12] = m_sDb2ContainerClause[1];
	dbaSqlParmsInstall[13] = "TPCTBSPPM";
	dbaSqlParmsInstall[14] = m_sContainerPathFileName[2];
	dbaSqlParmsInstall[15] = String.valueOf (m_iContainerSize[2] * 32);	 
	dbaSqlParmsInstall[16] = m_sDb2ContainerClause[2];
	dbaSqlParmsInstall[17] = "TPCTBSPTEMP";
	dbaSqlParmsInstall[18] = m_sContainerPathFileName[3];
	dbaSqlParmsInstall[19] = String.valueOf (m_iContainerSize[3] * 32);	 
	dbaSqlParmsInstall[20] = m_sDb2ContainerClause[3];
	dbaSqlParmsInstall[21] = "TPCBFPData";
  dbaSqlParmsInstall[22] = "TPCBFPKeys";
  dbaSqlParmsInstall[23] = "TPCBFPPM";
  dbaSqlParmsInstall[24] = "TPCBFPTEMP";

	trace("DEBUG SDI setupdbaSqlParmsInstall exit");
}
}

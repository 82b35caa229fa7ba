package com.syrerio.itsrm.install;

import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.xmsg.MessageLog;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.sql.Connection;

public class SilentDatabaseInstall {
    public String m_sMode;
    private String m_sJdbcDriver;
    private String m_sDbmsType;
    private String m_sSchema;
    private String m_sDatabase;
    private String m_sDbPort;
    private String m_sDbUser;
    private String m_PersistentLocation;
    private String m_sDbPassWord;
    private String m_sFileType;
    private String m_sTpcUser;
    private String m_sTpcPassWord;
    private String m_sInstallLoc;
    private String m_sDb2Instance;
    private String m_sDb2Path;
    private String m_sOracleServer;
    private String m_sTrace;
    private String m_sLogDirectory;
    private String m_sLogPathFileName;
    private String m_sLogSize;
    private String m_sTPCdbPath;
    private String[] m_sContainerSize;
    private String[] m_sContainerDirectory;
    private boolean m_bTrace;
    private int m_iLogSize;
    private int[] m_iContainerSize;
    private int m_iDbPort;
    private String[] m_sContainerPathFileName;
    private int cmdReturn;

    /**
     * Copies everything read from a stream to a print stream.
     */
    private class StrmCopier extends Thread {
        InputStream instrm = null;
        PrintStream outstrm = null;

        StrmCopier(InputStream istrm, PrintStream ostrm) {
            instrm = istrm;
            outstrm = ostrm;
        }

        @Override
        public void run() {
            try {
                byte[] buf = new byte[1024];
                int len = instrm.read(buf);
                while (len >= 0) {
                    if (len > 0)
                        outstrm.write(buf, 0, len);
                    len = instrm.read(buf);
                }
                instrm.close();
            } catch (java.io.IOException e) {
                    outstrm.println("Could not copy stream!!");
                    e.printStackTrace();
                    e.printStackTrace(outstrm);
            }
        }
    }

    /**
     * Method to check the parameters and derive the values used by the installer
     */
    private void analyzeParameters() throws SilentInstallException {

        trace("DEBUG SDI analyzeParameters entry");
        int i = 0;
        System.out.println("SDI enter analyzeParameters ");

        // check mode entered
        if (m_sMode == null) {
            throw new SilentInstallException("Missing parameter mode");
        }
        if (m_sMode.equals("setMinimumBuild") || m_sMode.equals("archiveMinimumBuild"))
        {
            if (m_PersistentLocation == null) {
                throw new SilentInstallException("Missing parameter persistentloc");
            }
        } else {


	        // verify jdbcdriver exists if entered
	        if (m_sJdbcDriver == null) {
	            throw new SilentInstallException("Missing parameter jdbcdriver");
	        }

	        // verify dbmstype exists if entered
	        if (m_sDbmsType == null) {
	            throw new SilentInstallException("Missing parameter dbmstype");
	        }

	        // verify schema exists if entered
	        if (m_sSchema == null) {
	            throw new SilentInstallException("Missing parameter schema");
	        }

	        // verify database exists if entered
	        if (m_sDatabase == null) {
	            throw new SilentInstallException("Missing parameter database");
	        }

	        // verify dbport exists if entered
	        if (m_sDbPort == null) {
	            throw new SilentInstallException("Missing parameter dbport");
	        }

	        // verify dbuser exists if entered
	        if (m_sDbUser == null) {
	            throw new SilentInstallException("Missing parameter dbuser");
	        }

	        // verify dbpassword exists if entered
	        if (m_sDbPassWord == null) {
	            throw new SilentInstallException("Missing parameter dbpassword");
	        }

	        // verify filetype exists if entered
	        if (m_sFileType == null) {
	            throw new SilentInstallException("Missing parameter filetype");
	        }

	        // verify dbport is valid integer if entered
	        if (m_sDbPort.length() == 0) {
	            throw new SilentInstallException("Null parameter dbport");
	        }
	        try {
	            m_iDbPort = Integer.parseInt(m_sDbPort);
	        } catch (NumberFormatException nfe) {
	            throw new SilentInstallException("Non integer parameter dbport");
	        }

	        // verify mode is valid if entered
	        if (m_sMode.equals("install") || m_sMode.equals("uninstall") ||
	                m_sMode.equals("upgrade") || m_sMode.equals("test")) {

	        } else {
	            throw new SilentInstallException("Invalid mode " + m_sMode);
	        }

	        // verify dbmstype is valid if entered
	        if (m_sDbmsType.equals("db2")) {
	            //must be db2
	        } else {
	            throw new SilentInstallException("Invalid dbmstype " + m_sDbmsType);
	        }

	        // verify filetype is valid if entered
	        if ( m_sFileType.equals("dms") || m_sFileType.equals("sms") || m_sFileType.equals("ast") ) {
	            //must be dms, sms, or ast
	        } else {
	            throw new SilentInstallException("Invalid filetype " + m_sFileType);
	        }

	        // verify fields are non-null if DB2
	        if (m_sDbmsType.equals("db2")) {
	            if (m_sDb2Instance == null) {
	                throw new SilentInstallException("Missing parameter db2instance");
	            }
	            if (m_sDb2Path == null) {
	                throw new SilentInstallException("Missing parameter db2path");
	            }
	        }

	        // verify dbdrive exists if entered
	        if (m_sTPCdbPath == null) {
	            throw new SilentInstallException("Missing parameter dbdrive");
	        }

	        // verify oracleserver exists if entered
	        if (m_sDbmsType.equals("oracle")) {
	            if (m_sOracleServer == null) {
	                throw new SilentInstallException("Missing parameter oracleserver");
	            }
	        }

	        // verify trace and convert to boolean if entered
	        if (m_sTrace == null) {
	            m_bTrace = false;
	        } else if (m_sTrace.equals("yes")) {
	            m_bTrace = true;
	        } else if (m_sTrace.equals("no")) {
	            m_bTrace = false;
	        } else {
	            throw new SilentInstallException("Invalid trace " + m_sTrace);
	        }

	        // check Java system property debugFlag for enabling trace
	        try {
	            String debugString = System.getProperty("debugFlag");
	            if (debugString != null) {
	                if (debugString.equalsIgnoreCase("enabled")) {
	                    m_bTrace = true;
	                    trace("enabling trace because debugFlag property enabled");
	                }
	            }
	        } catch (Exception e) {
	            // ignore
	        }

	        // check Java system property is.debug for enabling trace
	        try {
	            String debugString = System.getProperty("is.debug");
	            if (debugString != null) {
	                if (debugString.length() != 0) {
	                    if (!(debugString.equalsIgnoreCase("0"))) {
	                        m_bTrace = true;
	                        trace("enabling trace because is.debug property set");
	                    }
	                }
	            }
	        } catch (Exception e) {
	            // ignore
	        }

	        // if installing or upgrading, verify values are non-null if entered
	        if (m_sMode.equals("install") || m_sMode.equals("upgrade")) {
	            if (m_sTpcUser == null) {
	                throw new SilentInstallException("Missing parameter tpcuser");
	            }

	            if (m_sTpcPassWord == null) {
	                throw new SilentInstallException("Missing parameter tpcpassword");
	            }

	            // verify logsize is valid integer if entered and convert to page size
	            if (m_sMode.equals("install")) {
	                if (m_sLogSize != null) {
	                    try {
	                        m_iLogSize = Integer.parseInt(m_sLogSize);
	                        m_iLogSize *= 250;
	                    } catch (NumberFormatException nfe) {
	                        throw new SilentInstallException("Non integer parameter logsize");
	                    }
	                }

	                // verify logdirectory exists if entered
	                if (m_sLogDirectory == null) {
	                    throw new SilentInstallException("Missing parameter logdirectory");
	                }
	                // verify logdirectory is not null if entered
	                if (m_sLogDirectory.length() == 0) {
	                    throw new SilentInstallException("Null parameter logdirectory");
	                }

	                // add separator to m_sLogDirectory if missing
	                if (!m_sLogDirectory.endsWith(File.separator)) {
	                    m_sLogPathFileName = m_sLogDirectory + File.separator;
	                } else {
	                    m_sLogPathFileName = m_sLogDirectory;
	                }
	            } else {
	                m_iLogSize = 2500;  // default log size
	                m_sLogPathFileName = "";
	            }

	            // verify USRTMP container directory specified
	            if (m_sContainerDirectory[4] == null) {
	                throw new SilentInstallException("Insufficient container directories specified");
	            }

	            // verify containersize valid integer and containerdirectory exists if entered
	            for (i = 0; i < 5; i++) {
	                if (m_sContainerSize[i] != null) {
	                    try {
	                        // when upgrading, the USRTMP container takes the
	                        // TEMP container's size and directory.
	                        if (i == 4 && m_sMode.equals("upgrade")) {
	                            m_sContainerSize[4] = m_sContainerSize[3];
	                            m_sContainerDirectory[4] = m_sContainerDirectory[3];
	                        }
	                        m_iContainerSize[i] = Integer.parseInt(m_sContainerSize[i]);
	                    } catch (NumberFormatException nfe) {
	                        throw new SilentInstallException("Non integer parameter containersize " + i);
	                    }
	                }
	                if (m_iContainerSize[i] < 0) {
	                    throw new SilentInstallException("Negative parameter containersize " + i);
	                }
	                if (m_sContainerDirectory[i] == null) {
	                    throw new SilentInstallException("Missing parameter containerdirectory " + i);
	                }
	                // verify container directory is not null if entered
	                if (m_sContainerDirectory[i].length() == 0) {
	                    throw new SilentInstallException("Null parameter containerdirectory " + i);
	                }

	                // add separator to m_sContainerDirectory if missing
	                if (!m_sContainerDirectory[i].endsWith(File.separator)) {
	                    m_sContainerPathFileName[i] = m_sContainerDirectory[i] + File.separator;
	                } else {
	                    m_sContainerPathFileName[i] = m_sContainerDirectory[i];
	                }

	            }
	            //+++ end loop over tablespace containers

	            // add container names to paths
	            m_sContainerPathFileName[0] += "TPCTBSPData";
	            m_sContainerPathFileName[1] += "TPCTBSPKeys";
	            m_sContainerPathFileName[2] += "TPCTBSPPM";
	            m_sContainerPathFileName[3] += "TPCTBSPTEMP";
	            m_sContainerPathFileName[4] += "TPCTBSPUSRTMP";


	        } //end if mode is install or upgrade
			else if (m_sMode.equals("uninstall")) {
	
	            // verify USRTMP container directory specified
	            if (m_sContainerDirectory[4] == null) {
	                throw new SilentInstallException("Insufficient container directories specified");
	            }
	
	            // verify containerdirectory exists if entered
	            for (i = 0; i < 5; i++) {
	                if (m_sContainerDirectory[i] == null) {
	                    throw new SilentInstallException("Missing parameter containerdirectory " + i);
	                }
	                // verify container directory is not null if entered
	                if (m_sContainerDirectory[i].length() == 0) {
	                    throw new SilentInstallException("Null parameter containerdirectory " + i);
	                }
	
	                // add separator to m_sContainerDirectory if missing
	                if (!m_sContainerDirectory[i].endsWith(File.separator)) {
	                    m_sContainerPathFileName[i] = m_sContainerDirectory[i] + File.separator;
	                } else {
	                    m_sContainerPathFileName[i] = m_sContainerDirectory[i];
	                }
	
	            }
	            //+++ end loop over container directories
	
	            // add container names to paths
	            m_sContainerPathFileName[0] += "TPCTBSPData";
	            m_sContainerPathFileName[1] += "TPCTBSPKeys";
	            m_sContainerPathFileName[2] += "TPCTBSPPM";
	            m_sContainerPathFileName[3] += "TPCTBSPTEMP";
	            m_sContainerPathFileName[4] += "TPCTBSPUSRTMP";
	
	
	        } else if (!m_sMode.equals("test")) {
	            throw new SilentInstallException("Invalid mode " + m_sMode);
	        }

	        System.out.println("SDI exit analyzeParameters ");

	        trace("DEBUG SDI analyzeParameters exit");
        }
    }  // +++end of method analyze parameters


    /**
     * Method to set up the InstallData fields
     */
    private void setInstallData() {

        // initialize InstallData fields as needed
        trace("DEBUG SDI setInstallData entry");

        InstallData.doTracing = m_bTrace;
        InstallData.installation = null;
        InstallData.component = 0x0010;
        InstallData.copyUninstaller = false;  // don't copy uninstaller
        InstallData.javaExe = null;
        InstallData.silent = true;            // run silently

        trace("DEBUG SDI setInstallData exit");

    }  // +++end of method setInstallData



    /**
     * Method to initialize and do setup of the installer
     */
    private void doSetup() throws SilentInstallException {

        trace("DEBUG SDI doSetup entry");

        // call the installer's init method
        Install.init();

        // Special initialization, depending on mode
        if (m_sMode.equals("install")) {
            // we will copy the uninstaller even though in silent mode
            InstallData.component = 0x0010;
            InstallData.copyUninstaller = true;
            InstallData.javaExe = null;
            InstallData.silent = true;
            InstallData.installDirectory = m_sInstallLoc;
            InstallData.bytesLogicalInstall = 1024;
            InstallData.bytesPhysicalInstall = 1024;
        } else if (m_sMode.equals("uninstall")) {
            // force the uninstall and do not uninstall the repository
            InstallData.install=false;
            InstallData.forced=true;
            InstallData.component = 0x0010;
            InstallData.uninstallRepository=false;
            InstallData.runCleanup = false;
        } else if (m_sMode.equals("upgrade")) {
            // we will copy the uninstaller even though in silent mode
            InstallData.component = 0x0010;
            InstallData.copyUninstaller = true;
            InstallData.javaExe = null;
            InstallData.silent = true;
            // mark this as a maintenance operation
            InstallData.maint = true;
            InstallData.installDirectory = m_sInstallLoc;
            InstallData.bytesLogicalInstall = 1024;
            InstallData.bytesPhysicalInstall = 1024;
        }

        trace("DEBUG SDI doSetup exit");

    }  // +++end of method doSetup

    /**
     * Method for convenience
     */
    static boolean isDefined(String string){
       return(string!=null && string.length()>0);
    }

    /**
     * Method to exit the installer cleanly in case of failure.
     */
    private void exitFailure() throws SilentInstallException {

        // display exit failure messages and signal the failure to the caller
        trace("DEBUG SDI exitFailure entry");
        String logFile=System.getProperty("TivoliTSRM.log.file");
        MessageLog.logMessage("INS1140I");
        MessageLog.logMessage("INS5007E");
        if(isDefined(logFile))
        {
           String message=MessageLog.getMessageNoID("INS5007E", logFile);
           System.out.println(message);
        }
        trace("DEBUG SDI exitFailure exit");
        throw new SilentInstallException("MSG_INSTALL_EXIT_FAILURE");
    } // +++ end exitFailure method


    /**
     * Method to set the indicated repository option in the SQLUtil class
     */
    private void doRepositoryOption() throws SilentInstallException {

    	trace("DEBUG SDI doRepositoryOption entry");
    	
        if (m_sDbmsType.equals("cloudscape")) {
            SQLUtil.repositoryType = 6;
        } else if (m_sDbmsType.equals("oracle")) {
            SQLUtil.repositoryType = 1;
        } else if (m_sDbmsType.equals("mssql")) {
            SQLUtil.repositoryType = 2;
        } else if (m_sDbmsType.equals("sybase")) {
            SQLUtil.repositoryType = 4;
        } else if (m_sDbmsType.equals("db2")) {
    		System.loadLibrary("TSRMinsudb");
            SQLUtil.repositoryType = 5;
        } else {
            // repository type not recognized
            MessageLog.logMessage("INS5009E", m_sDbmsType);
            exitFailure();
        }
        trace("DEBUG SDI doRepositoryOption exit");
    }  // +++end of method doRepositoryOption


    /**
     * Method to connect to the repository appropriately for the indicated
     * repository type
     */
    public Connection setRepositoryConnection() {

        trace("DEBUG SDI setRepositoryConnection entry");

        Connection dbc = null;
        String s=SQLUtil.isCloudscape()?";create=true":"";
        try {
            InstallData.repositoryConnection = new RepositoryConnection
                                                   (InstallData.jdbcDrivers, InstallData.repositoryDriver,
                                                    InstallData.repositoryURL + s, InstallData.connectProperties);

            // open connection to repository
            dbc = InstallData.repositoryConnection.getConnection(false);
            MessageLog.logMessage("INS2047I");
        } catch (GeneralException e) {
            // retry the connection a few times
            for (int i=0;i<5;i++) {
                try {
                    dbc = InstallData.repositoryConnection.getConnection(false);
                    break;
                } catch (GeneralException e1) {
                    e.print();
                }
            }
        }

        trace("DEBUG SDI setRepositoryConnection exit");
        return dbc;

    }  // +++end of method setRepositoryConnection


    /**
     * Method to execute a specified command and capture the return code
     */
    private boolean executeCommandString(String [] cmd) throws SilentInstallException
    {
        trace("DEBUG SDI executeCommandString entry");
            String logStr = "DEBUG SDI executeCommandString cmd=";
            for ( int i=0; i<cmd.length; i++) {
                if ( cmd[i] != null &&
                     cmd[i].equals(m_sDbPassWord) ) {
                    logStr += " ******";
                } else {
                    logStr += " " + cmd[i];
                }
            }
    	
        Process p = null;
        int ret= 0;
        boolean exceptionOccurred = false;
        try
        {
        	p = Runtime.getRuntime().exec(cmd);
        	StrmCopier outcp = new StrmCopier(p.getInputStream(), System.out);
        	StrmCopier errcp = new StrmCopier(p.getErrorStream(), System.err);
        	outcp.start();
        	errcp.start();
        	
        	p.getOutputStream().close();
    	
        	cmdReturn = p.waitFor();
        	
        	outcp.join();
        	errcp.join();
        }
        catch (java.io.IOException e)
        {
            e.printStackTrace();
            e.printStackTrace(System.out);
            if (!Install.isWindows ){     // not Windows - report the exception
                exceptionOccurred = true; // Windows - continue and test return code
            }
        }
        catch (java.lang.InterruptedException e)
        {
            e.printStackTrace();
            e.printStackTrace(System.out);
            if (!Install.isWindows ){     // not Windows - report the exception
                exceptionOccurred = true; // Windows - continue and test return code
            }
        }

        trace("DEBUG SDI executeCommandString exit exceptionOccurred = " + exceptionOccurred);
        return( exceptionOccurred );
    }  // +++end of method executeCommandString


}  // ***end of class SilentDatabaseInstall

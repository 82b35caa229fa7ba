package com.syrerio.itsrm.install;

import com.syrerio.agentmgr.util.security.DESEncrypter;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

public class EndpointInstall extends InstallProcess implements LongRunner {

    String epBasePath = null;
    /**
     * Default JRE root under the working directory; the constructor replaces it for silent
     * installs and then appends the platform folder name.
     */
    String jrePlatform = System.getProperty("user.dir") + File.separatorChar +
                         "CommonAgent" + File.separatorChar +
                         "jre" + File.separatorChar;

    /** boolean indicating the status of the installation. */
    boolean status = false;
    /** This string is prepended to the InstallShield command. */
    String libPath = "";
    /** This boolean notifies whether the platform is Windows or not. */
    boolean isWindows = false;

    int INSTALL_SUCCESS = 0;
    int INSTALL_FAILED  = 1;

    
    /**
     * Construct a new EndpointInstall object. <br>
     * Set up the install command.
     */
    public EndpointInstall() {

    	String setupExe = null;
        String cdBaseDir = null;
        
        // Silent installs run one directory below the media root, so CommonAgent is looked up
        // under the parent of the working directory.
        if ( InstallData.silentAGT ) {
            cdBaseDir = Util.getParentDirectory( System.getProperty ("user.dir") );
        	jrePlatform = cdBaseDir + File.separatorChar +
        	"CommonAgent" + File.separatorChar +
        	"jre" + File.separatorChar;
        }
 
        // Picks the setup binary and JRE folder per OS code. An unknown code leaves setupExe null,
        // so epBasePath stays null and the install command later starts with "null".
        switch (Install.osType) {
            case 1:
                // The library path variable is cleared before running setup on Unix, so the
                // installer's bundled JRE does not load the caller's shared libraries.
                libPath = "LD_LIBRARY_PATH=; export LD_LIBRARY_PATH;";
                // LD_LIBRARY_PATH
                String osArch = System.getProperty( "os.arch", " " );
                osArch = osArch.toLowerCase();
                // Linux architecture decides the binary: s390 and ppc prefixes get their own
                // setup, and anything else, including an empty arch, falls back to ix86.
                if( osArch.startsWith( "s390") ) {
                    setupExe = "setup.zlin";
                    jrePlatform = jrePlatform.concat( "linux-s390" );
                } else if ( osArch.startsWith("ppc") ) {
                	setupExe = "setup.plin";
                    jrePlatform = jrePlatform.concat( "linux-ppc" );
                } else {
                    setupExe = "setup.lin";
                    jrePlatform = jrePlatform.concat( "linux-ix86" );
                }
                break;

            case 2:
                setupExe = "setup.aix";
                jrePlatform = jrePlatform.concat( "aix" );
                // LIBPATH
                libPath = "LIBPATH=; export LIBPATH;";
                break;

            case 3:
            case 7:
                setupExe = "setup.hp";
                jrePlatform = jrePlatform.concat( "hp-ux" );
                // SHLIB_PATH
                libPath = "SHLIB_PATH=; export SHLIB_PATH;";
                break;

            case 6:
                setupExe = "setup.sol";
                jrePlatform = jrePlatform.concat( "solaris" );
                // LD_LIBRARY_PATH
                libPath = "LD_LIBRARY_PATH=; export LD_LIBRARY_PATH;";
                break;

            case 5:
                setupExe = "setup.exe";
                jrePlatform = jrePlatform.concat("windows");
                isWindows = true;
                break;

            case 4:
                setupExe = "setup.exe";
                jrePlatform = jrePlatform.concat("windows");
                isWindows = true;
                break;

            default:
                break;
        }

        if ( setupExe != null ) {
            if ( InstallData.silentAGT )
            	epBasePath = cdBaseDir;
            else
                epBasePath = System.getProperty ("user.dir");
        	epBasePath = epBasePath + File.separatorChar + "CommonAgent" + File.separatorChar + setupExe;
        }
    }


    /**
     * Perform the endpoint install process in a different thread.
     *
     * @return always false indicating this process has to wait for
     *         the thread to set the module return code.
     */
    @Override
    boolean process() {

        // The work runs on another thread, which reports its result through status(); process()
        // returns at once.
        new LongRunningProcess( this, this );
        return ( false );
    }


    /**
     * Run in another thread.
     */
    public void go() {
        
        this.go( "INS5084I", "INS5086I", "INS5087E" );
    }

    
    /**
     * Run in another thread.
     * 
     * @param actionMsg The message to log on the start of the install
     * @param successMsg The message to log if the install is successful
     * @param failMsg The message to log if the install fails
     */
    protected void go( String actionMsg, String successMsg, String failMsg ) {

        status = false;
        
        TextVacuum inputVac = null;
        TextVacuum errorVac = null;
    	
        // windows complicates life a little bit

        if ( Install.isWindows )
            if ( !com.syrerio.itsrm.common.Util.isEmpty ( InstallData.caSrvUserID ) &&
                 !com.syrerio.itsrm.common.Util.isEmpty ( InstallData.caSrvPasswd ) &&
                 com.syrerio.itsrm.common.Util.isEmpty ( InstallData.endpointServiceName )) {

                Install.updateStatus ( "INSTALL_CA" );

                String caUserId = InstallData.caSrvUserID.trim();
                MessageLog.logMessage ( "INS8131I" , caUserId );

                // first the user

                try {
                	int retval = 0;
            	    // LocalSystem is a built-in account and needs no account setup or password;
            	    // the comparison is case-sensitive and uses the trimmed ID.
            	    if ( (retval = caUserId.compareTo("LocalSystem") )!= 0 )
                        WindowsAccountUtil.setUpAccount ( InstallData.caSrvUserID );
                }
                catch ( LocalizableException ex ) {
                    ex.print ();
                    MessageLog.logMessage ( "INS5083E" , ex.toString () );
                    return;
                }

                // now create the simple stub service-to-be

                WindowsService definition = new WindowsService();

                // The new instance number is one above the highest existing one. For example,
                // instances 1 and 3 give 4; an empty list gives 1, which gets the unnumbered
                // display name.
                int n = 0;
                for ( AgentInstallation t = InstallData.agentInstallation;
                        t != null;
                        t = t.tiNext )
                    if ( t.tiInstanceID > n )
                        n = t.tiInstanceID;
                n++;  // n is now the value of the to-be-used instance number

                String instance = Integer.toString ( n );

                StringBuffer buf = new StringBuffer ( 100 );
                buf.append ( "TPCDagt" );
                buf.append ( instance );
                definition.name = buf.toString();

                if ( n == 1 )
                    definition.displayName = MessageLog.getMessageNoID ( "INS5113I" );
                else
                    definition.displayName = MessageLog.getMessageNoID ( "INS5114I" , instance );

                buf.setLength( 0 );
                buf.append ( Util.getSystemDirectory() );
                buf.append ( "\\" );
                buf.append ( "CMD.EXE" );
                definition.cmdLine = buf.toString();

                definition.autoStart = true;

                int retval = 0;
                if ( (retval = caUserId.compareTo("LocalSystem")) != 0 ){
                    ServiceUtil.splitUpUser ( InstallData.caSrvUserID , definition );
                    definition.password = InstallData.caSrvPasswd;
                }

                // Credentials are cleared only after the service is created; on failure they stay
                // set and the method returns before the installer runs.
                try {
                    if ( !InstallData.endpointDetected )
                        ServiceUtil.createService ( definition );

                    // password should not be in memory

                    InstallData.caSrvUserID = null;
                    InstallData.caSrvPasswd = null;
                }
                catch ( LocalizableException ex ) {
                    ex.print ();
                    Install.updateStatus ( "INSTALL_CA_FAILED" );
                    return;
                }

                InstallData.endpointServiceName = definition.name;
            }

        // A null file here, from a failed temp-file write, makes the getPath call throw
        // NullPointerException outside the try block, so the thread dies without logging.
        File file = createOptionFile();

        String installCmd = shQuote( epBasePath ) +" -is:javahome "+ shQuote( jrePlatform ) +" -silent -options "+ shQuote( file.getPath() );
        Runtime run = Runtime.getRuntime();

        Process process = null;
        
        try {
            MessageLog.logMessage( actionMsg );
                
            // On Unix the command goes through /bin/sh so the libPath assignment prefix takes
            // effect; Windows runs the setup with an argument array.
            if( !isWindows ) {
                String[] commandArray = { "/bin/sh" , "-c" , (libPath + installCmd) };
                process = run.exec( commandArray );
            } else {
                String[] commandArray = { epBasePath, "-is:javahome", jrePlatform,
                                          "-silent", "-options", file.getPath() };
                process = run.exec( commandArray );
            }
            
            // Both output streams are drained on their own threads so the installer cannot block
            // on a full pipe while waitFor waits.
            inputVac = new TextVacuum( process.getInputStream() );
            errorVac = new TextVacuum( process.getErrorStream() );
            
            process.waitFor();
            
        	MessageLog.logMessage( "INS5085I" );
        	
        	// The installer's own status file decides success, not the process exit code.
        	if ( checkInstallStatus() != INSTALL_SUCCESS ) {
        	    MessageLog.logMessage( failMsg );
        	    Install.updateStatus ( "INSTALL_CA_FAILED" );
        	    return;
        	}
        	
        	Install.updateStatus( "INSTALL_CA_SUCC" );
        	
        	MessageLog.logMessage( successMsg );
        	MessageLog.logMessage( "INS5089I" );
        	
        	long currentMillis = System.currentTimeMillis();
        	// Waits up to 900000 ms (15 minutes) for the new endpoint to answer, polling every 5
        	// seconds.
        	final long stopMillis = currentMillis + 900000L;
        	boolean isActive = false;
        	
        	Install.updateStatus( "VERIFY_CA" );
        	while ( !isActive && currentMillis < stopMillis ) {
        	    isActive = EndpointSelection.checkEndpoint( InstallData.numericAgentPort,
                                                            InstallData.endpointInstallDirectory );
        	    
        	    if ( !isActive ) {
        	        try {
        	            Thread.sleep( 5000 );
        	        } catch( InterruptedException ie ) {
        	            // ignore
        	        }
    	            currentMillis = System.currentTimeMillis();
        	    }
        	}
        	
        	status = isActive;
        	// The drain threads only notice this flag after their next read returns, so they may
        	// stay blocked until the streams close.
        	inputVac.setAlive( false );
        	errorVac.setAlive( false );
        	
        	if ( !isActive ) {
           	    MessageLog.logMessage ( "INS5090E" );
        	    Install.updateStatus ( "VERIFY_CA_FAILED" );
        	}
        	
        	// The option file is also marked for removal at JVM exit; the finally block below
        	// deletes it on every path.
        	file.deleteOnExit();    	
        	
        } catch ( Exception ex ) {             
            MessageLog.logMessage ( "INS5083E" , ex.toString() );
        } finally {
            file.delete();
        }
        
    }


    /**
     * @see com.syrerio.itsrm.install.LongRunner#status()
     */
    public boolean status() {
        return status;
    }

    /** Quotes a single argument for /bin/sh. */
    private static String shQuote( String s ) {
        return "'" + String.valueOf( s ).replace( "'", "'\\''" ) + "'";
    }

    /**
     * Gets the default installation directory.
     * 
     * @return String representing the default install directory
     */
    public static String getDefaultDirectory() {
        
        String result;
        if ( Install.isWindows )
            result = Constants.EP_INSTALL_DIR_WIN;
        else
            result = Constants.EP_INSTALL_DIR_UNIX;
        
        return result;
    }
    

    /**
     * Creates the option file to be used by the InstallShield engine as a set of
     * custom parameters for installation.
     *
     * @return File object representing the validity of the file.
     */
    private File createOptionFile() {
        
        File file = null;
        FileWriter fw = null;        
        StringBuffer s = new StringBuffer();
        
        appendInstallOptions( s );
        
        try {
            file = File.createTempFile( "epInstall", ".iss" );
            file.setReadable( false, false );
            file.setReadable( true, true );
            file.setWritable( false, false );
            file.setWritable( true, true );
            fw = new FileWriter( file, true );
            fw.write( s.toString() );
            fw.close();
        } catch( IOException e ) {
            e.printStackTrace();
        }
        
        return file;
    }
    

    /**
     * Appends the set of install options to StringBuffer s.
     *
     * @param StringBuffer s - the buffer to append the possible options
     */
    protected void appendInstallOptions( StringBuffer s ) {
 
        s.append( "\n-P installLocation=\"" );
        String installDir = InstallData.endpointInstallDirectory;
        if (com.syrerio.itsrm.common.Util.isEmpty(installDir))
            installDir = getDefaultDirectory();
        s.append( installDir );
        s.append( "\"\n" );
        
        s.append( "\n-W beanEPInfoPanel.EP_Name=" + "\"Endpoint\"\n" );

        s.append( "\n-W beanEPInfoPanel.EP_Port=\"" );
        if (com.syrerio.itsrm.common.Util.isEmpty(InstallData.agentPort)) {
            // Default ports written when no value is known: agent 9510, registration server 9511,
            // public port 9513; status and log servers are fixed at 9512 and 9515.
            s.append(9510);
        } else {
            s.append( InstallData.agentPort );
        }
        s.append( "\"\n" );
                
        s.append( "\n-W beanEPInfoPanel.Cert_Location=\"" );
        if( !com.syrerio.itsrm.common.Util.isEmpty( InstallData.caCertLocation ) )
            s.append( InstallData.caCertLocation );
        s.append( "\"\n" );
        
        s.append( "\n-W beanRegSvrInfoPanel.PrimRegSvrName=\"" );
        s.append( InstallData.epMgrName );
        s.append( "\"\n" );
        
        s.append( "\n-W beanRegSvrInfoPanel.PrimRegSvrPort=\"" );
        if ( com.syrerio.itsrm.common.Util.isEmpty ( InstallData.epMgrPort ) )
            s.append( 9511 );
        else
            s.append( InstallData.epMgrPort );
        s.append( "\"\n" );
        
        s.append( "\n-W beanRegSvrInfoPanel.SecRegSvrName=\"\"\n" );
        
        s.append( "\n-W beanEPVariables.ARSPortPublic=\"" );
        // A public port string of "0" is treated as unset, so 9513 is used.
        if ( com.syrerio.itsrm.common.Util.isEmpty ( InstallData.epPublicPort ) || 
                InstallData.epPublicPortNum == 0 )
            s.append( 9513 );
        else
            s.append( InstallData.epPublicPort );
        s.append( "\"\n" );

        s.append( "\n-W beanRegSvrInfoPanel.ARSContextRoot=\"AgentMgr\"\n" );

        s.append( "\n-W beanRegSvrInfoPanel.RegPasswd=\"" );
        if ( com.syrerio.itsrm.common.Util.isEmpty ( InstallData.epPswd ) )
            s.append( "" );
        else
            try {
                // The stored registration password is decrypted into the plain-text option file;
                // if decryption fails the field is written empty and the install goes on.
                s.append( DESEncrypter.decrypt( InstallData.epPswd ) );
            }
            catch ( Exception e ) {
                MessageLog.logException ( "INS5242E" , e );
            }
        s.append ( "\"\n" );

        s.append( "\n-W beanRegSvrInfoPanel.DownloadTrustChoice=\"" );
        s.append( true );
        s.append( "\"\n" );
        
        s.append( "\n-W beanErrLogSvrInfoPanel.StatSvrName=\"\"\n" );
        
        s.append( "\n-W beanErrLogSvrInfoPanel.StatSvrPort=\"" +
                "9512" + "\"\n" );
        
        s.append( "\n-W beanErrLogSvrInfoPanel.LogSvrName=\"\"\n" );
        
        s.append( "\n-W beanErrLogSvrInfoPanel.LogSvrPort=\"" + 
                "9515" + "\"\n" );
        
        if ( Install.isWindows ) {

            s.append( "\n-W beanWinSvcInfoPanel.WinSvcName=\"" );
            if ( !com.syrerio.itsrm.common.Util.isEmpty ( InstallData.endpointServiceName ) )
                s.append( InstallData.endpointServiceName );
            s.append( "\"\n" );
            
            s.append( "\n-W beanWinSvcInfoPanel.WinSvcAcctID=\"" );
            // These fields read the credentials after go() may have nulled them, so when the
            // service was just created, the account ID and password are written empty.
            if ( !com.syrerio.itsrm.common.Util.isEmpty ( InstallData.caSrvUserID ) )
                s.append( InstallData.caSrvUserID );
            s.append( "\"\n" );
            
            s.append( "\n-W beanWinSvcInfoPanel.WinSvcAcctPasswd=\"" );
            if ( !com.syrerio.itsrm.common.Util.isEmpty ( InstallData.caSrvPasswd ) )
                s.append( InstallData.caSrvPasswd );
            s.append( "\"\n" );
        }
        
        // OEM Install type is set to false - regular installation
        s.append( "\n-W beanOEMOptionPanel.OEM_INSTALL_TYPE=\"false" + "\"\n" );
    }


    /**
     * Determines if the installation was a success or a failure.
     *
     * @return int indicating if the installation was a success or a failure
     */
    private int checkInstallStatus() {
        String installPath = null;
        
        // Same default-directory choice as appendInstallOptions, so the status log is read from
        // where the installer was told to install.
        if( com.syrerio.itsrm.common.Util.isEmpty ( InstallData.endpointInstallDirectory ) ) { 
            if( Install.isWindows ) {
                installPath = Constants.EP_INSTALL_DIR_WIN;
            } else {
                installPath = Constants.EP_INSTALL_DIR_UNIX ;
            }
        } else {
            installPath = InstallData.endpointInstallDirectory;
        }
        
        String fileName = installPath + File.separatorChar + "logs" +
                             File.separatorChar + "install" + File.separatorChar +
                             "epInstallStatus.log";
        FileInputStream fis = null;
        int rtnCode = 0;
        
        try {
            File file = new File( fileName );
            if( !file.exists() ) {
                MessageLog.logMessage( "INS5088E", fileName );
                return INSTALL_FAILED;
            }
            
            Properties p = new Properties();
            fis = new FileInputStream( fileName );
            p.load( fis );
            
            String rtnValue = p.getProperty( "InstallStatus" );
            // A missing InstallStatus key or a non-numeric value throws NumberFormatException,
            // which the IOException handler does not catch, so it falls to the caller's catch in
            // go(). Any value other than 0 counts as failure.
            rtnCode = Integer.parseInt( rtnValue );
            
            return rtnCode;
        } catch ( IOException ex ) {
            MessageLog.logMessage( "INS5088E", fileName );
        } finally {
        	if (fis != null) {
        		try {
        			fis.close();
        		} catch (Exception ex) {
        			//Nothing to do if this is not closing properly.
        		}
        	}
        }
        
        return INSTALL_FAILED;
    }


    /**
     * Consumes the output of the InstallShield setup process.
     */
    public static class TextVacuum extends Thread {
        private BufferedReader reader;
        private boolean alive = true;
        private StringBuffer buffer = new StringBuffer();

        public TextVacuum(InputStream inStream) {
            reader = new BufferedReader(new InputStreamReader(inStream));
            start();
        }


        public void setAlive(boolean set) {
            alive = set;
        }

        @Override
        public void run() {
            try {
                char[] cbuf = new char[1024];
                for (int numRead = reader.read(cbuf);
                        numRead != -1 && alive;
                        numRead = reader.read(cbuf)) {
                    buffer.append(new String(cbuf, 0, numRead));
                }

            } catch (IOException e) {
                // can happen whenever the process ends and closes its stderr/stdout
            } finally {
                try {
                    reader.close();
                } catch (IOException e) {
                    // don't care
                }
                reader = null;
            }
        }
    }
    
    /**
     * Use the password value of changeMe when verifying the agent trust 
     * keystore. We know this is the default value, so we can tell the user
     * up front if this is the default or not
     * 
     * @return True if the current trust store has the changeMe password, 
     * false otherwise.
     */
    public static boolean defaultAgentRegPass () {
        // The registration password default is tested against the trust store, so the caller can
        // tell whether it was left unchanged.
        return verifyAgentRegPass ( "changeMe" );
    }
    
    /**
     * Verify the agent registration password entered on a panel by looking
     * at the agentTrust.jks file in the CommonAgent directory.
     * @param agentRegPass
     * @return True if this file can be opened with the password supplied; 
     * false if not.
     */
    public static boolean verifyAgentRegPass ( String agentRegPass ) {
        
        boolean agentRegPassKnown = false;
        StringBuffer sb = new StringBuffer ();
        try{
            // Same base-directory rule as the constructor: silent installs use the parent of the
            // working directory.
            if ( InstallData.silentAGT )
                sb.append ( Util.getParentDirectory( System.getProperty ("user.dir") ) );
            else
                sb.append ( System.getProperty ("user.dir") );
            sb.append ( File.separator );
            sb.append ( Constants.TRUSTSTORE_LOCATION );
            sb.append ( File.separator );
            sb.append ( "agentTrust.jks" );
            agentRegPassKnown = com.syrerio.itsrm.common.Util.verifyTrustsorePassword ( sb.toString() , 
                    agentRegPass );
        } catch ( Exception e ) {
            MessageLog.logException ( "INS5049W" , e, sb.toString() );
        }
        
        return agentRegPassKnown;
    }
}

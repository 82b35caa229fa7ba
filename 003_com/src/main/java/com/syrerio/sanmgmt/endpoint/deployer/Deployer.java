package com.syrerio.sanmgmt.endpoint.deployer;

import com.syrerio.agent.utils.CLIProvider;
import com.syrerio.sanmgmt.endpoint.deployer.interfaces.IDeployer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.Socket;
import java.rmi.RemoteException;

import org.osgi.framework.BundleContext;

/**
 * Implementation of <code>IDeployer</code>
 *
 */
public class Deployer implements IDeployer, CLIProvider
{
    /** the wrapper around the installer */
    private ISMPWrapper ismpWrapper;
    
    /** the name of the jar file containing the code to install */
    public static final String INSTALL_JAR = "setup.jar";
    
    /** the name of the fabric agent install log file */
    public static final String INSTALL_LOG_FILE = File.separatorChar
                                                  + "log"
                                                  + File.separatorChar
                                                  + "subagents"
                                                  + File.separatorChar
                                                  + "TPC"
                                                  + File.separatorChar
                                                  + "Fabric"
                                                  + File.separatorChar
                                                  + "install"
                                                  + File.separatorChar
                                                  + "fabricAgentInstallIS.log";
    
    /** CLI command to invoke installation wizard */
    public static final String CLICMD_INVOKE_INSTALL = "invokeInstall";
    
    /** CLI command to abort the installation */
    public static final String CLICMD_ABORT_INSTALL = "abortInstall";
    
    
    /**
     * Method to invoke the Fabric Agent Installation Wizard.
     * 
     * @param mgrName - Name or IP address of the manager
     * @param mgrPort - Port number of the manager
     * @param hostAuthPass - installation password on manager
     * @param listenPort - listen port for the socket listener to accept
     *        connections from the manager.
     * @return int wizard install return code, 1 on failure
     * @throws RemoteException if the installer jar file is not found.
     */
    public int invokeInstall(String mgrName, int mgrPort, 
                             String hostAuthPass, int listenPort) 
       throws RemoteException
    {
        //set default to failure
        int installStatus = 1;
        
        // Only RemoteException reaches the caller; any other failure is printed and the method
        // returns the default status of 1.
        try
        {
            BundleContext bc = DeployerActivator.getBundleContext();
            // The installer jar must already be in the bundle data area, where
            // DeployerActivator.postInstall extracts it.
            File agentJar = bc.getDataFile(INSTALL_JAR);
            if((!agentJar.exists()) || (agentJar.isDirectory()))
                throw new RemoteException("File not found: agent.jar");
                            
            // The wrapper is kept in a field so abortInstall and the log request in handleSocket
            // can reach this install later.
            ismpWrapper = new ISMPWrapper(agentJar, mgrName, mgrPort, 
                                          hostAuthPass, listenPort);
                                          
            installStatus = ismpWrapper.invoke();
        }
        catch(RemoteException re)
        {
            throw re;
        }
        catch(Throwable t)
        {
            t.printStackTrace();
        }
        
        return installStatus;
    }
    
    
    /**
     * Aborts the installer
     */
    public void abortInstall() throws RemoteException
    {
        try
        {
            // Calling this when no install has been started does nothing.
            if(ismpWrapper != null)
                ismpWrapper.abortInstall();
        }
        catch(Throwable t)
        {
            t.printStackTrace();
        }
    }
    
    /**
     * handleSocket is used to send back an install log file
     * to the Fabric Agent Manager
     */
    public void handleSocket(Socket socket) 
    {
        try
        {
            // read the socket to determine which request is being made
            InputStream in = socket.getInputStream();
                    
            // The first byte selects the service: only 1, the log request, is handled. Any other
            // value, including -1 at end of stream, just closes the socket.
            int socketHandlerServiceRequested = in.read();
            
            // if socketHandlerServiceRequested is not '1', then the request is
            // unknown
            if(socketHandlerServiceRequested != 1)
                return;
            
            // the next byte read from the socket identifies the type of
            // the install log
            int logType = in.read();
            
            // The second byte selects the log: 1 is the installer log, 2 the remote deploy stdout
            // file, 3 the stderr file. Any other value sends nothing.
            getLog(socket, logType);
                        
            // This deployer can only handle a single install
            // on a given endpoint.  Null out the installWrapper in case
            // another call was made to start an install on this endpoint.
            ismpWrapper = null;
        }
        catch(IOException e)
        {
            e.printStackTrace();
        }
        finally
        {
            try
            {
                // The socket is always closed, whatever the request or error, and a failure to
                // close is ignored.
                socket.close();
            }
            catch(Exception ex)
            {
            }
        }
    }
    
    /**
     * gets a install log and sends it to the manager
     *
     * @param socket the socket to the manager
     * @param logType the type of install log to return
     * @throws IOException if there is an error returning the installLog
     */
    private void getLog(Socket socket, int logType)
        throws IOException
    {
        BundleContext bc = DeployerActivator.getBundleContext();

        // user.dir will give us the base directory of the endpoint
        String endpointBaseDir = System.getProperty("user.dir");
                
        if(logType == 1)
        {
            // Type 1 needs the wrapper from an earlier invokeInstall in this instance; with no
            // wrapper this throws NullPointerException, which handleSocket does not catch.
            String tpcBaseDir = ismpWrapper.getTPCInstallLocation(endpointBaseDir);        
            // INSTALL_LOG_FILE starts with a separator, so it is joined straight onto the install
            // location.
            String agentLogFile = tpcBaseDir + INSTALL_LOG_FILE;
            File file = new File(agentLogFile);
            getLog(socket, file);
        }
        else if(logType == 2)
        {
            File file = new File(endpointBaseDir
                        + "/subagents/TPC/Fabric/log/install/RemoteDeploy.out");
            getLog(socket, file);
        }
        else if(logType == 3)
        {
            File file = new File(endpointBaseDir
                        + "/subagents/TPC/Fabric/log/install/RemoteDeploy.err");
            getLog(socket, file);
        }                
    }
    
    
    private void getLog(Socket socket, File installLog)
        throws IOException
    {
        // A missing file or a directory sends nothing, and the manager only sees the connection
        // close.
        if((installLog.exists()) && (installLog.isFile()))
        {
            FileInputStream fis = new FileInputStream(installLog);
            InputStreamReader isr = new InputStreamReader(fis);
            BufferedReader bufferedReader = new BufferedReader(isr);                    
            OutputStream socketOut = socket.getOutputStream();
            PrintWriter printWriter = new PrintWriter(socketOut);
            
            try
            {
                // Text is copied line by line in the platform default charset, and every line ends
                // with the local line separator.
                for(String line = bufferedReader.readLine();
                    (line != null);
                    line = bufferedReader.readLine())
                {
                    printWriter.println(line);
                }
            }
            finally
            {
                bufferedReader.close();
                isr.close();
                fis.close();
                // Closing the writer also closes the socket output stream; the explicit close
                // after it repeats that.
                printWriter.close();
                socketOut.close();
            }
        }
    }
    
    /**
     * Handles the CLI commands for the Deployer
     * @see com.syrerio.agent.utils.CLIProvider#handleCLICommand(java.lang.String, java.lang.String[], java.lang.String)
     */
    public String[] handleCLICommand(String cmd, String[] args, String locale)
           throws RemoteException
    {
        String[] result = new String[1];
        
        try
        {
            // Command names match without regard to case, but handleCLIHelp compares with equals,
            // which is case-sensitive.
            if(cmd.equalsIgnoreCase(CLICMD_INVOKE_INSTALL))
            {
                result = cliInvokeInstall(args);
            }
            else if(cmd.equalsIgnoreCase(CLICMD_ABORT_INSTALL))
            {
                result = cliAbortInstall(args);
            }               
            else
            {
                // An unknown command returns the full help text, not an "Invalid Command" message.
                result = handleCLIHelp(null);
            }            
        }
        catch(RemoteException re)
        {
            throw re;
        }
        catch(Throwable t)
        {
            // On any other error, result is a one-element array whose only entry is null.
            t.printStackTrace();
        }

        return result;
    }
    
    /**
     * Returns the help text for a command
     */
    public String[] handleCLIHelp(String cmd)
        throws RemoteException
    {
        String[] result = new String[1];
        
        try
        {
            String availableCmds = "Available Commands:\n";
            String usageInvokeInstall = CLICMD_INVOKE_INSTALL + " "
                                        + "<mgrName> <mgrPort> <installPassword> <listenPort>\n";
            String usageAbortInstall = CLICMD_ABORT_INSTALL + "\n";
            String invalidCmd = "Invalid Command: ";
            
            if(cmd == null)
            {
                StringBuffer sb = new StringBuffer();
                sb.append(availableCmds);
                sb.append(usageInvokeInstall);
                sb.append(usageAbortInstall);
                result[0] = sb.toString();                
            }
            else if(cmd.equals(CLICMD_INVOKE_INSTALL))
            {
                result[0] = usageInvokeInstall;
            }
            else if(cmd.equals(CLICMD_ABORT_INSTALL))
            {
                result[0] = usageAbortInstall;
            }
            else
            {
                // This is reached only when handleCLIHelp is called directly with an unknown
                // command.
                result[0] = invalidCmd + cmd;
            }    
        }
        catch(Throwable t)
        {
            t.printStackTrace();
        }
           
        return result;
    }
    
    /**
     * Implements the invokeInstall CLI
     * 
     * @param args - <mgrName> <mgrPort> <installPassword> <listenPort>
     */
    private String[] cliInvokeInstall(String[] args)
    {
        String[] result = new String[1];
        
        try
        {
            // Exactly four arguments are needed; any other count returns the usage for
            // invokeInstall.
            if(args.length == 4)
            {
                String mgrHostname = args[0];
                // A port that is not a number throws NumberFormatException; it is not caught here,
                // so handleCLICommand catches it and returns a null result entry.
                int mgrPort = Integer.parseInt(args[1]);
                String installPass = args[2];
                int listenPort = Integer.parseInt(args[3]);
                int returnCode = 1;
                
                // invoke the installation wizard
                returnCode = invokeInstall(mgrHostname, mgrPort, installPass, 
                                           listenPort);

                // if the return code is "0", then the installation was successful
                if(returnCode == 0)
                {
                    result[0] = "Install succeeded";
                }
                else
                {
                    result[0] = "Install failed";
                }
            }
            else
            {
                result = handleCLIHelp(CLICMD_INVOKE_INSTALL);
            }
        }
        catch(RemoteException re)
        {
            result[0] = re.toString();
        }
        
        return result;
    }
    
    /**
     * Implements the abortInstall CLI
     *
     * @param args - no args.  If args are found, then print the usage and
     * does not abort the install.
     */
    private String[] cliAbortInstall(String[] args)
    {    
        String[] result = new String[1];
        
        try
        {
            // A successful abort returns a one-element array with a null entry, since no message
            // is set.
            if(args.length == 0)
            {
                abortInstall(); 
            }
            else
            {
                result = handleCLIHelp(CLICMD_ABORT_INSTALL);
            }
        }
        catch(RemoteException re)
        {
            result[0] = re.toString();
        }
        
        return result;
    }
}

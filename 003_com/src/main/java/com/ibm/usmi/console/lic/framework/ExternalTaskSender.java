package com.ibm.usmi.console.lic.framework;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.text.MessageFormat;
import java.util.logging.Level;

import javax.swing.JOptionPane;

/**
 * This class implements a client program to the standalone or embedded console.
 * It consists of a main method that:
 * 
 * <ol> 
 * <li> initializes a client console class that is specified on the command line.</li>
 * <li> verifies the command specified on the command line.</li>
 * <li> ensures the console is installed and then tries to send the command to
 *      an existing console, or launches a new console. </li>
 * <li> sends the appropriate command to the console.</li>
 * <li> processes the response back to the client. </li>
 * </ol>
 */
public class ExternalTaskSender
{
    /**
     * Set by setUpConsole from the consoleClass argument; every later step dereferences it, so
     * launchTask must call setUpConsole first.
     */
    private ClientConsole          m_console            = null;

    private static final String    LOG_CLS              = ExternalTaskSender.class.getName();

    /**
     * Set once an install or plugin install has been attempted; the install-only message uses it
     * to choose between "install successful" and "already installed".
     */
    private boolean                m_wasInstallAttempted = false;
    /**
     * Must be set before any install failure is reported, because it selects the "unable to
     * install" rather than the "unable to launch" message.
     */
    private boolean                m_isInstallOnly       = false;
    
    /**
     * Initialize the console's LicLogger. The file is read from the classpath.
     */
    static {
        // Runs before main, so logging is configured before the first log call. The properties
        // file is loaded as a resource, so it must be on the classpath.
        LicUtils.initLogging(Thread.currentThread().getContextClassLoader()
                .getResourceAsStream("com/ibm/usmi/console/logging.properties"));
    }

    public static void main(String[] args) {
        LicLogger.licLogger.entering(LOG_CLS, "main");

        String jreInfo = "JRE: " + System.getProperty("java.vendor") + ", "
                + System.getProperty("java.version");
        LicLogger.licLogger.logp(Level.INFO, LOG_CLS, "main", jreInfo);

        String javaVersion = System.getProperty("java.specification.version");
        LicLogger.licLogger.logp(Level.INFO, LOG_CLS, "main", "Platform version: " + javaVersion);

        // Only the first argument starting with browserLocale is used. The value is whatever
        // follows the first '='; with no '=', indexOf gives -1 and the whole argument becomes the
        // locale string.
        for (int i = 0; i < args.length; i++) {
            if (args[i].startsWith("browserLocale")) {
                String localeString = args[i].substring(args[i].indexOf('=') + 1);
                LicUtils.setBrowserLocale(localeString);
                break;
            }
        }

        // If the JRE check fails, nothing is launched; only a log entry is written, and the
        // process still exits with status 0.
        if (JREInstallHelper.checkJava()) {
            // Wrap all processing in a try-catch block
            try {
                ExternalTaskSender sender = new ExternalTaskSender();
                sender.launchTask(args);
            } catch (ClientConsoleException cce) {
                LicLogger.licLogger.logp(Level.SEVERE, LOG_CLS, "main",
                        "Caught ClientConsoleException: " + cce.getMessage(), cce);
                // If it wasn't a quiet exit, display the error
                if (!cce.isQuietExit()) {
                    // Quiet exits come from cases where the user was already shown a dialog or
                    // chose to cancel, so a second error dialog is suppressed.
                    LicUtils.displayError(cce);
                }
            }
        }
        else {
            LicLogger.licLogger.logp(Level.SEVERE, LOG_CLS, "main",
                    "An IBM JRE 1.6 or later is required.");
        }

        LicLogger.licLogger.exiting(LOG_CLS, "main");
        // The exit status is 0 whether or not an error occurred. The explicit exit also ends any
        // Swing threads the dialogs may have started.
        System.exit(0);
    }

    /**
     * This method launches the specified task on the console if it is not running.
     * If the console is running in embedded mode it hands off the command to the console.
     * 
     * @param args the key value pairs from the command line
     * @throws ClientConsoleException when any error occurs
     */
    public void launchTask(String[] args) throws ClientConsoleException {
        LicLogger.licLogger.entering(LOG_CLS, "launchTask");
        LicLogger.licLogger.logp(Level.INFO, LOG_CLS, "launchTask", "Launching task with args ");
        
        // Initialize m_console and its command
        setUpConsole(args);
        
        // Ensure the command is valid
        m_console.validateCommand();
        
        // Ensure that the console is installed
        ensureConsoleInstalled();
        
        // If install only, display the appropriate message to the user and exit
        m_isInstallOnly = m_console.getTaskCommand().isPropertyExists("installOnly");
        // Install-only requests stop here, after installation has been ensured, and never launch
        // or contact the console.
        if (m_isInstallOnly){
            String installMsg = m_wasInstallAttempted ? LicUtils.getString("CONSOLE_INSTALL_SUCCESSFUL") : LicUtils.getString("CONSOLE_ALREADY_INSTALLED");
            String message = MessageFormat.format(installMsg,
                    m_console.getConsoleName());
            String title = LicUtils.getString("IBM_LAUNCH_IN_CONTEXT");
            NarrowOptionPane.showOptionDialog(message, title,
                    JOptionPane.INFORMATION_MESSAGE, new Object[] {
                        LicUtils.getString("OK") });
            LicLogger.licLogger.exiting(LOG_CLS, "launchTask", this);
            return;
        }
        
        // If serverName is not specified, then we know we have to launch the console
        if (!m_console.getTaskCommand().isPropertyExists("serverName")) {
            // With no serverName, the console is launched directly and nothing is sent over the
            // command socket.
            m_console.tryToLaunch();
        }
        else {

            // Try to send the command to the console
            ExternalTaskResponse response = sendCommand();

            // If an error occurred, throw an exception
            if (response.isError()) {
                LicLogger.licLogger.logp(Level.SEVERE, LOG_CLS, "launchTask",
                        response.getMessage() + "\n ExternalTaskCommand: " + m_console.getTaskCommand());

                // The console's error response is turned into a non-quiet exception, so main shows
                // it to the user.
                throw new ClientConsoleException(response.getError());
            }
            else {
                LicLogger.licLogger.logp(Level.INFO, LOG_CLS, "launchTask", "Command was accepted.");
            }
        }

        LicLogger.licLogger.exiting(LOG_CLS, "launchTask", this);

    }

    /**
     * Setup and initialize this instance of the ExternalTaskSender. The class is
     * configured using the key value pairs passed on the command line.
     * @param keyValuePairs the keyValuePairs from the command line
     * @throws ClientConsoleException if any error occurs
     */
    public void setUpConsole(String[] keyValuePairs) throws ClientConsoleException {
        LicLogger.licLogger.entering(LOG_CLS, "setUpConsole");
        
        try {

            LicLogger.licLogger.logp(Level.INFO, LOG_CLS, "setUpConsole", "setting up console with args: ");

            // Parse the command line arguments
            ExternalTaskCommand taskCommand = null;
            // Parsing errors from the arguments are wrapped by the catch below into a
            // ClientConsoleException.
            taskCommand = new ExternalTaskCommand(keyValuePairs);

            // Set up the Console instance specified in the command.
            // This uses reflection to instantiate the class specified
            // with the consoleClass tag.
            String consoleClass = taskCommand.getProperty("consoleClass");
            if (consoleClass == null) {
                throw new ClientConsoleException(MessageFormat.format(
                        LicUtils.getString("MISSING_KEY_MESSAGE"), "consoleClass"));
            }
            else {
                // The named class must implement ClientConsole and declare a public constructor
                // taking an ExternalTaskCommand. A missing class, a missing constructor or a
                // failed cast all surface as a wrapped exception.
                m_console = (ClientConsole) Class.forName(consoleClass).getConstructor(
                        new Class[] { ExternalTaskCommand.class }).newInstance(
                        new Object[] { taskCommand });

            }
        } catch (Exception e) {
            // Also rewraps the ClientConsoleException thrown for a missing consoleClass, so that
            // one arrives nested as a cause.
            throw new ClientConsoleException(e);
        }

        LicLogger.licLogger.exiting(LOG_CLS, "setUpConsole", this);
    }

    /**
     * Ensure that the client's console is installed. If the console is not installed and supports
     * an install, then we try to install it. If the console does not support install, or it is
     * already installed, then we look to see if we should do a plugin installation.
     * @throws ClientConsoleException if the user does not install the console, or if the install fails
     */
    public void ensureConsoleInstalled() throws ClientConsoleException {
        LicLogger.licLogger.entering(LOG_CLS, "ensureConsoleInstalled");
        LicLogger.licLogger.logp(Level.INFO, LOG_CLS, "ensureConsoleInstalled",
                "Ensuring console is installed: " + m_console);
        
        // Check to see if the console is not installed
        if (!m_console.isInstalled()) {

            // If it's not installed and we don't have install capabilities, display an error
            if ((!(m_console instanceof Installable) || !m_console.isInstallAllowed())) {
                // Get the URL for installing, if provided
                String installHelp = null;
                // The help link is optional; null means the dialog shows no link.
                if (m_console.getTaskCommand().isPropertyExists("consoleInstallHelp")) {
                    installHelp = m_console.getTaskCommand().getProperty("consoleInstallHelp");
                }
                // The message key depends on why install is impossible: install is allowed but the
                // console is not Installable, or install is disallowed. The thrown exception is
                // quiet, because this dialog has already informed the user.
                HyperLinkDialog.displayWarningMsg(MessageFormat.format(LicUtils.getString(m_console
                        .isInstallAllowed() ? "CONSOLE_NOT_INSTALLED"
                        : "CONSOLE_INSTALL_NOT_ALLOWED"), m_console.getConsoleName()),
                        LicUtils.getString("IBM_LAUNCH_IN_CONTEXT"), installHelp);

                throw new ClientConsoleException(MessageFormat.format(LicUtils
                        .getString("CONSOLE_NOT_INSTALLED"), m_console.getConsoleName()), true);
            }
            // If we have get here, try to install the console
            attemptConsoleInstall(false);
        }

        // Otherwise, we have a console install that is not supported
        else if (!m_console.isVersionSupported()) {
            // If we don't have upgrade capabilities, display an error
            if ((!(m_console instanceof Installable) || !m_console.isVersionUpgradable() || !m_console
                    .isInstallAllowed())) {
                
                // Get the URL for installing, if provided. There is no point in
                // offering an upgrade or install URL if the console is newer than
                // the current version
                String installHelp = null;
                // No install link is offered when the installed console is newer, because an
                // upgrade cannot help.
                if (!m_console.isVersionNewer() && m_console.getTaskCommand().isPropertyExists("consoleInstallHelp")) {
                    installHelp = m_console.getTaskCommand().getProperty("consoleInstallHelp");
                }
                HyperLinkDialog.displayWarningMsg(MessageFormat.format(LicUtils
                        .getString((m_console.isInstallAllowed()) ? 
                                (m_console.isVersionNewer() ? "NEWER_CONSOLE_INSTALLED" : "CONSOLE_NOT_SUPPORTED")
                                : "CONSOLE_INSTALL_NOT_ALLOWED")
                        , m_console.getConsoleName()), LicUtils.getString("IBM_LAUNCH_IN_CONTEXT"), installHelp);
                // Quiet exception: the warning dialog above has already been shown.
                throw new ClientConsoleException(MessageFormat.format(LicUtils
                        .getString("CONSOLE_NOT_INSTALLED"), m_console.getConsoleName()), true);
            }
            // If we have get here, try to upgrade the console
            attemptConsoleInstall(true);
        }

        // See if we should do a plugin install
        if ((m_console instanceof Installable) && m_console.arePluginsSupported()) {
            // Runs after any console install or upgrade, and also when the console was already
            // installed and supported.
            attemptPluginInstall();
        }
        
        LicLogger.licLogger.exiting(LOG_CLS, "ensureConsoleInstalled", this);
    }

    /**
     * The caller must have already verified that m_console is Installable. isUpgrade is passed
     * only to the confirmation prompt; install(true) is used either way.
     */
    private void attemptConsoleInstall(boolean isUpgrade) throws ClientConsoleException {
        LicLogger.licLogger.entering(LOG_CLS, "attemptConsoleInstall");

        // Declining is a quiet exit, and m_wasInstallAttempted stays false.
        if (!((Installable) m_console).askInstallConsole(isUpgrade)) {
            throw new ClientConsoleException("User chose not to install console.", true);
        }

        m_wasInstallAttempted = true;

        // Try to install the console
        if (!((Installable) m_console).install(true)) {
            // If install only, the errorMsg is "Unable to install console..."
            // Otherwise it is "Unable to launch console..."
            String key = m_isInstallOnly ? "CONSOLE_INSTALL_UNSUCCESSFUL"
                    : "CONSOLE_NOT_LAUNCHED";
            String message = MessageFormat.format(LicUtils.getString(key), 
                    m_console.getConsoleName());
            // Not quiet, so main displays this message.
            throw new ClientConsoleException(message, false);
        }
        
        // Check to see if a reboot is required
        if(((Installable)m_console).isRebootAfterInstall()) {
            HyperLinkDialog.displayWarningMsg(LicUtils.getString("RESTART_REQUIRED"), LicUtils.getString("IBM_LAUNCH_IN_CONTEXT"), null);
            // Quiet exit after the restart dialog, so the console is not launched until the
            // machine restarts.
            throw new ClientConsoleException(LicUtils.getString("RESTART_REQUIRED"), true);
        }
        
        LicLogger.licLogger.exiting(LOG_CLS, "attemptConsoleInstall", this);
    }

    
    private void attemptPluginInstall() throws ClientConsoleException {
        LicLogger.licLogger.entering(LOG_CLS, "attemptPluginInstall");
        
        // 0 means the user declined, 2 means nothing needs installing, and any other value means
        // the user accepted the plugin install.
        int pluginTaskResult = ((Installable) m_console).askInstallPlugins();

        switch (pluginTaskResult) {
        // User said no to an upgrade
        case 0:
            // A quiet exit; the console is not launched without its plugins.
            throw new ClientConsoleException("User chose not to install console plugins.", true);
        // Nothing to upgrade
        case 2:
            LicLogger.licLogger.logp(Level.INFO, LOG_CLS, "attemptPluginInstall",
                    "All console plug-ins are installed and supported.");
            LicLogger.licLogger.exiting(LOG_CLS, "attemptPluginInstall", this);
            return;
        // Upgrade was accepted and attempted... if it was unsuccessful then we probably
        // shouldn't try to start the console.  So throw an exception and end here.
        default:
            m_wasInstallAttempted = true;
            // install(false) is the plugin install, in contrast to the full console install done
            // with install(true).
            if (!((Installable) m_console).install(false)) {
                String key = m_isInstallOnly ? "CONSOLE_INSTALL_UNSUCCESSFUL"
                        : "CONSOLE_NOT_LAUNCHED";
                String message = MessageFormat.format(LicUtils.getString(key),
                        m_console.getConsoleName());
                throw new ClientConsoleException(message, false);
            }
            else {
                // Check to see if a reboot is required
                if(((Installable)m_console).isRebootAfterPluginsInstall()) {
                    HyperLinkDialog.displayWarningMsg(LicUtils.getString("RESTART_REQUIRED"),
                            LicUtils.getString("IBM_LAUNCH_IN_CONTEXT"), null);
                    throw new ClientConsoleException(LicUtils.getString("RESTART_REQUIRED"), true);
                }                
                LicLogger.licLogger.exiting(LOG_CLS, "attemptPluginInstall", this);
                return;
            }                  
        }

    }
/**
     * This method goes through the steps to open a connection to the console,
     * sends the specified command, and processes the response.
     * 
     * @return the ExternalTaskResponse we get back from the console
     * @throws ClientConsoleException
     */

    public ExternalTaskResponse sendCommand() throws ClientConsoleException {
        LicLogger.licLogger.entering(LOG_CLS, "sendCommand");

        Socket commandClientSocket = null;
        ObjectOutputStream oos = null;
        ObjectInputStream ois = null;

        try {
            // Make the connection. Launch the console if necessary
            commandClientSocket = connectToConsole();

            if (commandClientSocket == null) {
                throw new ClientConsoleException(MessageFormat.format(LicUtils
                        .getString("UNABLE_TO_CONNECT"), m_console.getConsoleName()));
            }

            // Open streams for writing and reading objects
            oos = new ObjectOutputStream(commandClientSocket.getOutputStream());
            // The output stream is created before the input stream. An ObjectInputStream
            // constructor blocks until it reads the peer's stream header, so opening the input
            // first on both ends would deadlock.
            ois = new ObjectInputStream(commandClientSocket.getInputStream());            
            
            // If keys are required, initiate the key agreement and wait for
            // the console's public key before sending the command.
            if(m_console.isKeyEncryptionRequired()) {
                LicLogger.licLogger.logp(Level.INFO, LOG_CLS, "sendCommand", "Sending Key Agreement command: " + m_console.getKeyCommand());
                // Key agreement happens on the same connection before the task command, so the
                // task command sent below is the encrypted one.
                oos.writeObject(m_console.getKeyCommand());
                
                LicLogger.licLogger.logp(Level.INFO, LOG_CLS, "sendCommand", "Waiting for response...");
                Object keyResp = ois.readObject();

                // If we get back an ExternalTaskResponse, it is an error. Return it now.
                if (keyResp instanceof ExternalTaskResponse) {
                    LicLogger.licLogger.exiting(LOG_CLS, "sendCommand", this);
                    // The console replies with an ExternalTaskResponse only on failure. Any other
                    // object is cast to ExternalTaskCommand, and an unexpected type fails with a
                    // ClassCastException that is reported as an internal error.
                    return (ExternalTaskResponse)keyResp;
                }
                else {
                    // Get the ExternalTaskCommand with the public key
                    ExternalTaskCommand cmd = (ExternalTaskCommand) keyResp;
                    LicLogger.licLogger.logp(Level.INFO, LOG_CLS, "sendCommand", "Received public key information back from console...");
                    String publicKey = cmd.getProperty("publicDHKey");
                    
                    // Use the public key to create an encrypted task command
                    m_console.encryptTaskCommand(publicKey);
                }
            }
            
            LicLogger.licLogger.logp(Level.INFO, LOG_CLS, "sendCommand", "Sending command: " + m_console.getTaskCommand());
            // The console must answer with exactly one ExternalTaskResponse; any other type is
            // reported as an internal error.
            oos.writeObject(m_console.getTaskCommand());
            
            LicLogger.licLogger.logp(Level.INFO, LOG_CLS, "sendCommand", "Waiting for response...");
            ExternalTaskResponse response = (ExternalTaskResponse) ois.readObject();
            LicLogger.licLogger.logp(Level.INFO, LOG_CLS, "sendCommand", "Received response...");

            LicLogger.licLogger.exiting(LOG_CLS, "sendCommand", this);
            return response;

        } catch (SocketException se) {
            LicLogger.licLogger.logp(Level.SEVERE, LOG_CLS, "sendCommand", se.toString());
            // A socket failure in mid-exchange is reported as the console having terminated.
            throw new ClientConsoleException(MessageFormat.format(LicUtils
                    .getString("EXEC_CONSOLE_TERMINATED"), m_console.getConsoleName()));
        } catch (ClientConsoleException cce) {
            LicLogger.licLogger.logp(Level.SEVERE, LOG_CLS, "sendCommand", cce.toString());
            throw cce;
        } catch (Exception e) {
            LicLogger.licLogger.logp(Level.SEVERE, LOG_CLS, "sendCommand", e.toString());
            // Unexpected failures point the user to the logs directory rather than showing the raw
            // exception.
            throw new ClientConsoleException(MessageFormat.format(LicUtils
                    .getString("INTERNAL_ERROR"), LicUtils.getLogsDirectory()));
        } finally {
            // closing the client socket will close all associated streams
            if ((commandClientSocket != null) && (commandClientSocket.isConnected())) {
                try {
                    // The socket is closed only if it connected. Closing it also closes both
                    // object streams.
                    commandClientSocket.close();
                } catch (IOException ioe) {
                    LicLogger.licLogger.logp(Level.WARNING, LOG_CLS, "sendCommand",
                            "Unable to close client socket connection: " + ioe);
                }
            }
        }

    }

    /**
     * Connect to the console's command socket. If the console is not running,
     * then it needs to be launched.
     * 
     * @return the Socket for the client to connect with the console plugin for commands
     * @throws IOException
     *             if any error occurs
     * @throws ClientConsoleException
     *             if the console cannot be launched
     */
    private Socket connectToConsole() throws IOException, ClientConsoleException {
        LicLogger.licLogger.entering(LOG_CLS, "connectToConsole");

        Socket commandSocket = getCommandSocket();
        if (commandSocket == null) {
            // One launch attempt, then one reconnect. If that still fails, null is returned and
            // sendCommand reports that it cannot connect.
            m_console.tryToLaunch();
            commandSocket = getCommandSocket();
        }

        LicLogger.licLogger.exiting(LOG_CLS, "connectToConsole", this);
        return commandSocket;
    }

    // This method tries to get the command socket the console is listening on.
    // The port is obtained from
    // the connection file of the console.
    private Socket getCommandSocket() throws IOException, UnknownHostException {
        LicLogger.licLogger.entering(LOG_CLS, "getCommandSocket");

        Socket commandSocket = null;

        try {
            // Get the port number for the communication socket
            int port = LicUtils.readPort(m_console.getConnectionFileName(), 2);

            // If the port number could not be read,
            // the console probably was not running and needs to be launched.
            if (port != -1) {
                // connect to the console on the local host
                commandSocket = new Socket(InetAddress.getByName(null), port);
            }
        } catch (ConnectException ce) {
            // this is thrown if console not running. This is a normal code
            // flow.
            LicLogger.licLogger.logp(Level.INFO, LOG_CLS, "getCommandSocket",
                    "ConnectException: need to launch the console");
        }

        // Returns null when there is no port or the connection is refused; other IO errors
        // propagate to the caller.
        LicLogger.licLogger.exiting(LOG_CLS, "getCommandSocket", this);
        return commandSocket;

    }

}

package com.ibm.srm.dc.common.connect;

import com.ibm.net.ssh.AuthKeyInteractive;
import com.ibm.net.ssh.AuthMethod;
import com.ibm.net.ssh.AuthPassword;
import com.ibm.net.ssh.AuthPublicKey;
import com.ibm.net.ssh.SecureProcess;
import com.ibm.net.ssh.SecureSession;
import com.ibm.srm.dc.common.exception.CommandFailedException;
import com.ibm.srm.dc.common.exception.NAPIConnectionException;
import com.ibm.srm.dc.common.util.IpAddressHelper;
import com.ibm.srm.utils.logging.ITracer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PipedOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.security.KeyPair;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Class for SSH 2 connection with SVC servers.
 *
 */
public class TPCSecureSession {

    private ITracer tracer = null;
    private SecureSession secureSession = null;
    private SecureProcess secureProcess = null;
    private String ip;
    private String ipWithPort = null;
    private String certLocation = null;
    private String userName = null;
    private String passPhrase = null;
    private String password = null;
    private String serverLocale = null;
    private String authMechanism = null;
    private String stdOutputString = null;
    private String stdErrString = null;
    private short numRetry = 5;
    private short waitPeriodBetweenRetriesInSeconds = 2;
    /**
     * In milliseconds. 30000 still fits in a short, whose maximum is 32767.
     */
    private short sshConnectionAttemptTimeout = 30000;
    private int port;
    private boolean emptyOutputIsValidResult = false;

    private static final String TERMINAL = null;
    private static final int ROWS = 0;
    private static final int COLS = 0;
    private static final String[] ENVIRONMENT_VARIABLES = null;
    private static final int STREAM_FLAGS = 3;

    private static final String CLASS_NAME = TPCSecureSession.class.getName();
    private static final String CLI_STDOUT_MSG = "CMMVC";

    /**
     * The first 10 characters of stderr are matched against these codes. A match means retrying
     * cannot help.
     */
    public static final List<String> SVC_CMD_CODES_FOR_INVALID_CMD =
            Arrays.asList(new String[] { "CMMVC5709E", "CMMVC5987E",
                    "CMMVC6036E", "CMMVC6150E", "CMMVC8041E" });

    // SVC error codes after which the command is not retried
    private static final List<String> SVC_CMD_ERROR_CODES_INDICATING_NO_RETRY_NEEDED =
            Arrays.asList( new String[] { "CMMVC5804E" } );

    public TPCSecureSession(ITracer sshTracer) {
        tracer = sshTracer;
    }

    /**
     * Open a secure session with the given server IP.
     *
     * @param ip IP address to which ssh connection to be established.
     * @param mechanism authentication mechanism ("publickey" or "password").
     * @param certLocation location of the private key.
     * @param userName user name used in certificate generation.
     * @param password password for ssh connection.
     * @param passPhrase password to open certificate.
     * @param numRetry number of retries before giving up
     * @param waitSecond wait between retries
     * @param locale Using locale, the date/time is returned in the language appropriate for the sever
     * (in case the commands need the output of date/time).
     *
     * @throws NAPIConnectionException SSH2 exception
     */
    public void openSessionWithRetry(String ip, String mechanism, String certLocation, String userName,
            String password, String passPhrase, short numRetry, short waitSecond, String locale)
                    throws NAPIConnectionException {

        if (passPhrase != null && !("".equals(passPhrase))) {
            StringBuffer str = new StringBuffer();
            char[] ch = new char[passPhrase.length()];
            Arrays.fill(ch, '*');
            str.insert(0, ch);
            String passPhraseString = str.toString();
        }

        if (ip == null || ip.length() == 0) {

            throw new IllegalArgumentException("The IP address is null !");
        }

        if (!"password".equals(mechanism) && (certLocation == null || certLocation.length() == 0)) {

            throw new IllegalArgumentException("The certificate location is null !");
        }
        setIpAndPort(ip);
        this.authMechanism = mechanism;
        this.certLocation = certLocation;
        this.userName = userName;
        this.passPhrase = passPhrase;
        this.password = password;
        this.numRetry = numRetry;
        this.waitPeriodBetweenRetriesInSeconds = waitSecond;
        this.serverLocale = locale;
        openSession();
    }

    /**
     * This signature uses the current retry count and wait period, and the default locale if none is given.
     */
    public void openSessionWithRetry(String ip, String authMechanism, String certLocation, String userName,
            String password, String passPhrase, String serverLocale)
                    throws NAPIConnectionException {

        String locale = serverLocale != null ? serverLocale : Locale.getDefault().toString();
        openSessionWithRetry(ip, authMechanism, certLocation, userName, password, passPhrase, this.numRetry,
                waitPeriodBetweenRetriesInSeconds, locale);
    }

    /**
     * This is where session is opened
     *
     * @param ip IP address to which ssh connection to be established.
     * @param authMechanism ["publickey" or "password"]
     * @param certLocation location of certificate.
     * @param userName user name used in certificate generation.
     * @param serverLocale Using locale, the date/time is returned in the language appropriate for the sever
     *
     *
     *
     * @throws NAPIConnectionException SSH2 exception
     */
    public void openSession(String ip, String authMechanism, String certLocation, String userName, String password,
            String passPhrase, String serverLocale) throws NAPIConnectionException {

        if (passPhrase != null && !("".equals(passPhrase))) {
            StringBuffer str = new StringBuffer();
            char[] ch = new char[passPhrase.length()];
            Arrays.fill(ch, '*');
            str.insert(0, ch);
            String passPhraseString = str.toString();
        }

        setIpAndPort(ip);
        this.authMechanism = authMechanism;
        this.certLocation = certLocation;
        this.userName = userName;
        this.password = password;
        this.passPhrase = passPhrase;
        this.serverLocale = (serverLocale != null ? serverLocale : Locale.getDefault().toString());
        openSession();
    }

    private void setIpAndPort(String ipAddr) {

        String methodName = "setIpAndPort()";

        int idx = ipAddr.indexOf(':');
        if (idx == -1 || ipAddr.indexOf(':', idx + 1) != -1) {

            // Don't see IP:Port, so just store the IP address in "ip" and use the default port
            // Note: this covers the false case where "ipAddr" is a ":" separated IPv6 address
            ip = ipAddr;
            ipWithPort = ipAddr + ":" + SecureSession.DEFAULT_PORT;
            port = SecureSession.DEFAULT_PORT;

            return;
        }

        // We probably have an emulated device, so strip the port out
        try {

            tracer.info(CLASS_NAME, methodName, "Most likely emulated device: ipAddr=" + ipAddr);

            ipWithPort = ipAddr;

            ip = ipAddr.substring(0, idx);
            String sport = ipAddr.substring(idx + 1, ipAddr.length()).trim();
            // A bracketed port has its first and last characters dropped. For example "[2200-1]"
            // becomes "2200-1", which becomes port 2200 after the '-' cut below.
            if (sport.startsWith("["))
                sport = sport.substring(1, sport.length() - 1);

            idx = sport.indexOf('-');
            if (idx != -1) {

                // Ignore anything after a '-'
                sport = sport.substring(0, idx);
            }
            // If parsing fails, the exception is only logged. ip and ipWithPort are already set,
            // and port keeps whatever value it had before.
            port = Integer.parseInt(sport);
        } catch (Exception e) {
            tracer.error(CLASS_NAME, methodName, "Failed to parse IP:Port for " + ipAddr, e);
        }
    }

    /**
     * This is the actual private method for opening the session. It is called by the public methods that set up the
     * parms used by this method
     *
     * @throws NAPIConnectionException SSH2 exception
     */
    private synchronized void openSession() throws NAPIConnectionException {

        String methodName = "openSession()";

        InetAddress svcIPAddress = null;
        InetSocketAddress serverSocketAddress = null;
        // A connection status of 1 means connected
        int connStatus = 9;
        AuthMethod authMethod = null;
        PrivateKeyFileAdapter privateKeyFile = null;
        boolean authPartialSuccess = false;

        try {

            svcIPAddress = InetAddress.getByName(ip);
            serverSocketAddress = new InetSocketAddress(svcIPAddress, port);

            if (!"password".equals(authMechanism)) {

                privateKeyFile = new PrivateKeyFileAdapter(this.certLocation, this.passPhrase);
                if (privateKeyFile != null) {

                    KeyPair keyPair = privateKeyFile.getKeyPair();
                    authMethod = new AuthPublicKey(this.userName, keyPair);
                }
            } else {

                char[] pwd = this.password.toCharArray();
                authMethod = new AuthPassword(this.userName, pwd);
            }
            short status = 1;
            String connectionDescription = "Connection Succeeded.";
            int retryCount = 0;

            // Tries up to numRetry connections. Every failure except authentication (status 5)
            // sleeps waitPeriodBetweenRetriesInSeconds between attempts.
            for (retryCount = 0; retryCount < this.numRetry
                    && connStatus != 1; retryCount++) {

                secureSession = new SecureSession();
                ITracer.info(this.tracer, CLASS_NAME, methodName, "Connecting to " + serverSocketAddress);
                secureSession.connect(serverSocketAddress, sshConnectionAttemptTimeout, authMethod, Locale.US);

                connStatus = secureSession.getConnectionStatus();

                // If public key authentication only partly succeeded and a password is known,
                // authentication is finished on the same session with keyboard-interactive using
                // that password.
                if (connStatus != 1
                        && "publickey".equals(authMethod.getMethodName()) && authMethod.isPartialSuccess()
                        && this.password != null) {

                    // Remembered so that case 5 treats a later failure as a wrong credential
                    // (status 5) and not as an unsupported mechanism.
                    authPartialSuccess = authMethod.isPartialSuccess();
                    char[] pwd = this.password.toCharArray();
                    authMethod = new AuthKeyInteractive(this.userName, pwd);
                    secureSession.retryAuth(authMethod);
                    connStatus = secureSession.getConnectionStatus();
                }

                ITracer.info(this.tracer, CLASS_NAME, methodName, "Connection status for " + ipWithPort
                        + " is: " + (connStatus == 1 ? "SUCCESS"
                                : "FAILED(" + connStatus + ")"));

                if (connStatus != 1) {

                    // Each failed attempt disconnects its session before the next new
                    // SecureSession is created.
                    try {
                        secureSession.disconnect();
                    } catch (Exception ew) {
                    }

                    switch (connStatus) {

                    case 0:
                        connectionDescription = "No connection established. ";
                        status = 0;
                        try {
                            Thread.sleep(this.waitPeriodBetweenRetriesInSeconds * 1000);
                        } catch (Exception ew) {
                        }
                        break;

                    case 1:
                        break;

                    case 2:
                        connectionDescription = "No ssh server. ";
                        status = 2;
                        try {
                            Thread.sleep(this.waitPeriodBetweenRetriesInSeconds * 1000);
                        } catch (Exception ew) {
                        }
                        break;

                    case 4:
                        connectionDescription = "Connection failed. ";
                        status = 4;
                        try {
                            Thread.sleep(this.waitPeriodBetweenRetriesInSeconds * 1000);
                        } catch (Exception ew) {
                        }
                        break;

                    case 5:
                        connectionDescription = "Authentication failed for user: " + this.userName;
                        String[] authentications = authMethod.getAuthentications();
                        boolean foundAuth = false;
                        if (authPartialSuccess) {
                            foundAuth = true;
                        } else if (authentications != null) {
                            for (String authentication : authentications) {
                                if (authentication.equals(this.authMechanism)) {
                                    foundAuth = true;
                                    break;
                                }
                            }
                        }

                        // Status 26 means the server did not list the configured mechanism among
                        // its accepted authentications. Status 5 means the mechanism was offered
                        // but the credentials were rejected.
                        if (!foundAuth) {
                            status = 26;
                        } else {
                            status = 5;
                        }
                        // Break the loop
                        retryCount = this.numRetry + 1;
                        break;

                    default:
                        connectionDescription = "Connection failed. ";
                        status = 9;
                        try {
                            Thread.sleep(this.waitPeriodBetweenRetriesInSeconds * 1000);
                        } catch (Exception ew) {
                        }
                        break;
                    }
                }
            } // end for loop

            // Reached when all attempts failed. The exception carries the description and status
            // from the last failure seen.
            if (retryCount >= this.numRetry
                    && connStatus != 1) {

                NAPIConnectionException napiException =
                        new NAPIConnectionException(connectionDescription, status);
                if (this.tracer != null) {
                    tracer.error(CLASS_NAME, methodName,
                            "For IP " + ipWithPort + " failed to make successful connection",
                            napiException);
                } else {
                    napiException.printStackTrace(System.err);
                }
                throw napiException;

            } else if (connStatus == 1
                    && !authMethod.isAuthenticated()) {

                NAPIConnectionException napiException =
                        new NAPIConnectionException("Authentication failed for user: " + this.userName,
                                (short) 5);
                if (this.tracer != null) {
                    tracer.error(CLASS_NAME, methodName,
                            "For IP " + ipWithPort + " failed to make successful connection",
                            napiException);
                } else {
                    napiException.printStackTrace(System.err);
                }
                throw napiException;
            }
        } catch (UnknownHostException cue) {

            if (this.tracer != null) {
                tracer.error(CLASS_NAME, methodName, "For IP " + ipWithPort + " exception: ", cue);
            }
            NAPIConnectionException napiException =
                    new NAPIConnectionException("Host unknown" + ipWithPort,
                            (short) 6, cue);
            if (this.tracer != null) {
                tracer.error(CLASS_NAME, methodName, "For IP " + ipWithPort + " exception: ", napiException);
            } else {
                napiException.printStackTrace(System.err);
            }
            throw napiException;
        } catch (FileNotFoundException ce) {

            if (this.tracer != null) {
                tracer.error(CLASS_NAME, methodName, "For IP " + ipWithPort + " could not find file: ", ce);
            }
            NAPIConnectionException napiException =
                    new NAPIConnectionException("Private key not found in location=[" + this.certLocation + "]",
                            (short) 31, ce);
            if (this.tracer != null) {
                tracer.error(CLASS_NAME, methodName, "For IP " + ipWithPort + " could not find file: ", napiException);
            } else {
                napiException.printStackTrace(System.err);
            }
            throw napiException;

        } catch (IOException bpe) {

            // Key-file problems arrive as IOExceptions and are told apart only by message text.
            // The mapping is: bad padding gives 7 (wrong passphrase), a null passphrase gives 8,
            // an unsupported format gives 14, an encrypted PuTTY key gives -103, and anything else
            // gives 9.
            ITracer.error(this.tracer, CLASS_NAME, methodName, "For IP " + ipWithPort + " exception: ", bpe);
            String msg = (bpe.getMessage() != null) ? bpe.getMessage() : "";
            NAPIConnectionException napiException = null;

            if (msg.indexOf("BadPaddingException") != -1) {
                napiException = new NAPIConnectionException("Wrong passphrase ",
                        (short) 7, bpe);
                ITracer.error(this.tracer, CLASS_NAME, methodName, msg, napiException);
                throw napiException;
            } else if (msg.indexOf("Pass phrase is null") != -1) {
                napiException = new NAPIConnectionException("Missing passphrase ",
                        (short) 8, bpe);
                ITracer.error(this.tracer, CLASS_NAME, methodName, msg, napiException);
                throw napiException;
            } else if (msg.indexOf("Unsupported private key format") != -1) {
                napiException = new NAPIConnectionException("Unsupported private key format in [" + this.certLocation
                        + "]", (short) 14, bpe);
                ITracer.error(this.tracer, CLASS_NAME, methodName, msg, napiException);
                throw napiException;
            } else if (msg.indexOf("Encrypted putty type key") != -1) {
                napiException = new NAPIConnectionException("Encrypted putty type private key in [" + this.certLocation
                        + "]", (short) -103, bpe);
                ITracer.error(this.tracer, CLASS_NAME, methodName, msg, napiException);
                throw napiException;
            } else {
                napiException = new NAPIConnectionException("For IP " + ipWithPort + " unknown error encountered. ",
                        (short) 9, bpe);
                if (this.tracer != null) {
                    tracer.error(CLASS_NAME, methodName, "For IP " + ipWithPort + ": " + msg, napiException);
                } else {
                    napiException.printStackTrace(System.err);
                }
                throw napiException;
            }
        } catch (NAPIConnectionException se) {

            throw se;
        } catch (Exception e1) {

            ITracer.error(this.tracer, CLASS_NAME, methodName, "For IP " + ipWithPort + " exception: ", e1);
            NAPIConnectionException napiException = new NAPIConnectionException("Unknown error encountered. ",
                    (short) 9, e1);
            if (this.tracer != null) {
                tracer.error(CLASS_NAME, methodName, "For IP " + ipWithPort + " exception: ", e1);
            } else {
                napiException.printStackTrace(System.err);
            }
            throw napiException;

        } finally {
            // The session is kept only when connected. Any failure path leaves secureSession null,
            // which executeCommand() reports as "Connection does not exist".
            if (connStatus != 1
                    && secureSession != null) {
                try {
                    secureSession.disconnect();
                } catch (Exception ssh) {
                }
                secureSession = null;
            }
        }
    }

    /**
     * @return IP address used for this session.
     */
    public String getIpAddr() {

        return ip;
    }

    public boolean isIPv6InUse() {

        return isIpV6(ip);
    }

    private boolean isIpV6(final String ipAddr) {

        boolean retVal = false;

        if (ipAddr != null) {

            try {
                retVal = IpAddressHelper.isIPv6Address(InetAddress.getByName(this.ip));
            } catch (Exception eAnyErrIgnore) {
            }
        }

        return retVal;
    }

    /**
     * Executes the command on the opened secured session, retrying up to the configured retry count in case of
     * failure.
     *
     * @param command - Command to be executed
     * @param cmdArgs - Argument to be appended to the command before execution.
     *
     * @throws CommandFailedException if unable to execute command due to invalid command used
     * @throws NAPIConnectionException Command execution failed.
     */
    public synchronized void executeCommand(String command, String[] cmdArgs)
            throws NAPIConnectionException, CommandFailedException {

        executeCommand(command, cmdArgs, true, true, true);
    }

    /**
     * Executes the command on the opened secured session, retrying up to the configured retry count in case of
     * failure.
     *
     * @param command - Command to be executed
     * @param cmdArgs - Argument to be appended to the command before execution.
     * @param bSvcCommand - True to indicate Cmd is a Svc CLI command, otherwise a general sshd command
     *
     * @throws CommandFailedException if unable to execute command due to invalid command used
     * @throws NAPIConnectionException Command execution failed.
     */
    public synchronized void executeCommand(String command, String[] cmdArgs, boolean bSvcCommand)
            throws NAPIConnectionException, CommandFailedException {

        executeCommand(command, cmdArgs, true, true, bSvcCommand);
    }

    /**
     * Executes the command on the opened secured session, retry count is 1 if both boolean values are false,
     * otherwise the configured retry count
     *
     * @param command - Command to be executed
     * @param cmdArgs - Argument to be appended to the command before execution.
     * @param allowRetry - flag which will let method retry the command on failure or not
     * @param allowOutputStringRetry - flag which will let method retry the command on failure or not based on empty
     * outputString
     *
     * @throws NAPIConnectionException Command execution failed.
     * @throws CommandFailedException if unable to execute command due to invalid command used
     */
    public synchronized void executeCommand(String command, String[] cmdArgs, boolean allowRetry,
            boolean allowOutputStringRetry)
                    throws NAPIConnectionException, CommandFailedException {

        executeCommand(command, cmdArgs, allowRetry, allowOutputStringRetry, true);
    }

    /**
     * Executes the command on the opened secured session, retry count is 1 if both boolean values are false,
     * otherwise the configured retry count
     *
     * @param command - Command to be executed
     * @param cmdArgs - Argument to be appended to the command before execution.
     * @param allowRetry - flag which will let method retry the command on failure or not
     * @param allowOutputStringRetry - flag which will let method retry the command on failure or not based on empty
     * outputString
     * @param bSvcCommand - True to indicate Cmd is a Svc CLI command, otherwise a general sshd command
     *
     * @throws NAPIConnectionException Command execution failed.
     * @throws CommandFailedException if unable to execute command due to invalid command used
     */
    public synchronized void executeCommand(String command, String[] cmdArgs, boolean allowRetry,
            boolean allowOutputStringRetry, boolean bSvcCommand)
                    throws NAPIConnectionException, CommandFailedException {

        final String methodName =
                "executeCommand(String command, String[] cmdArgs, boolean allowRetry, boolean allowOutputStringRetry, boolean bSvcCommand)";

        // Requires a session opened by openSession*. Commands never open one themselves, except to
        // reconnect during retries.
        if (this.secureSession == null) {
            NAPIConnectionException napiException =
                    new NAPIConnectionException("Connection does not exist. ",
                            (short) 0);
            if (this.tracer != null) {
                tracer.error(CLASS_NAME, methodName, "For IP " + ipWithPort + " connection does not exist: ",
                        napiException);
            } else {
                napiException.printStackTrace(System.err);
            }

            throw napiException;
        }

        StringBuffer cmd = new StringBuffer("");

        // These commands may succeed with no output. The flag is reset for each command, so it
        // holds only for these commands.
        emptyOutputIsValidResult = false;
        if (command.startsWith("scp") || command.startsWith("lssevdiskcopy")
                || command.contains("lsenclosure") || command.contains("lsdrive")
                || command.contains("lsrcrelationship") || command.contains("lsrcconsistgrp")) {
            // These commands may return 0 bytes even when they succeed.
            emptyOutputIsValidResult = true;
        }

        // SVC CLI commands get a locale prefix, and only on this path are cmdArgs appended. For
        // example, "lsvdisk" with args {"-delim", ":"} and locale en_US becomes
        // "SVC_CLI_LOCALE=en_US lsvdisk  -delim :". Non-SVC commands and svc_snap are sent as
        // given, and cmdArgs are ignored.
        if (!command.startsWith("svc_snap") && bSvcCommand) {

            cmd.append("SVC_CLI_LOCALE=");
            String currentTPCLocale = serverLocale;
            ITracer.debug(this.tracer, CLASS_NAME, methodName,
                    "For IP " + ipWithPort + " setting locale to: " + currentTPCLocale);
            cmd.append(this.serverLocale);
            cmd.append(" ");

            cmd.append(command);
            cmd.append(" ");

            if (cmdArgs != null) {
                for (int index = 0; index < cmdArgs.length; index++) {
                    cmd.append(" ");
                    cmd.append(cmdArgs[index]);
                }
            }
        } else {
            cmd.append(command);
        }

        String strCmd = cmd.toString();
        cmd = null;
        retryExecuteCommand(strCmd, allowRetry, allowOutputStringRetry);
    }

    /**
     * Executes the command on the opened secured session, retry count is 1 if both boolean values are false,
     * otherwise the configured retry count
     *
     * @param strCmd - Command to be executed
     * @param allowRetry - flag which will let method retry the command on failure or not
     * @param allowOutputStringRetry - flag which will let method retry the command on failure or not based on empty
     * outputString
     *
     * @throws NAPIConnectionException if unable to successfully connect
     * @throws CommandFailedException if command processing fails due to invalid input
     */
    private void retryExecuteCommand(String strCmd, boolean allowRetry, boolean allowOutputStringRetry)
            throws NAPIConnectionException, CommandFailedException {

        final String methodName =
                "retryExecuteCommand(String strCmd, boolean allowRetry, boolean allowOutputStringRetry)";
        short i = 1;
        stdOutputString = null;

        // If retry is not needed, 1 time is set here
        short retryCount = (!(allowRetry || allowOutputStringRetry)) ? 1 : numRetry;

        // Keeps running while attempts remain and either output-based retry is off or the last
        // stdout is null, blank or starts with "CMMVC". When output-based retry is off, only the
        // break statements below end the loop early. stdOutputString is cleared above, so output
        // left by an earlier command does not end the loop.
        while ((!allowOutputStringRetry ||
                (stdOutputString == null || stdOutputString.trim().equals("") || stdOutputString.startsWith("CMMVC")))
                && i <= retryCount) {

            ITracer.debug(this.tracer, CLASS_NAME, methodName,
                    "For IP " + ipWithPort + " running command [" + strCmd + "] - Retry count = [" + i + "]");

            secureProcess = secureSession.executeCommand(strCmd, TERMINAL, ROWS, COLS, ENVIRONMENT_VARIABLES,
                    STREAM_FLAGS);
            // A null process means the remote command could not be started. The session is torn
            // down and reopened, and this still counts as one attempt.
            if (secureProcess == null) {

                performRandomSleep(5);

                String errMsg =
                        "For IP " + ipWithPort + " remote process execution failed for command = [" + strCmd
                                + "] after [" + i + "] retries"
                                + (i < retryCount ? ", but trying to disconnect and reconnect" : "");

                ITracer.error(this.tracer, CLASS_NAME, methodName, errMsg);
                closeSecureSession();
                openSession();
                i++;

            } else if (!allowOutputStringRetry) {

                // When empty output is valid (for example with scp), stderr is not read here. The
                // caller's own protocol handles the streams.
                if (!emptyOutputIsValidResult) {
                    // Get the error string.
                    stdErrString = secureProcess.getStandardError();

                    ITracer.info(this.tracer, CLASS_NAME, methodName,
                            "For IP " + ipWithPort + " error output: " + stdErrString);
                }
                // Leaves secureProcess open on purpose. Callers such as copyFile() read and write
                // its streams afterwards. Stdout is not read here, so the stream stays free for
                // the caller.
                break;

            } else {
                // Get the output string.
                stdOutputString = secureProcess.getStandardOutput();
                stdErrString = secureProcess.getStandardError();

                if (this.tracer != null && stdErrString != null && !stdErrString.isEmpty()) {
                    ITracer.debug(this.tracer, CLASS_NAME, methodName,
                            "For IP " + ipWithPort + " error Str: " + stdErrString);
                }
                if (stdOutputString != null && !stdOutputString.trim().equals("")
                        && !stdOutputString.startsWith(CLI_STDOUT_MSG)) {
                    // A non-blank stdout that does not start with "CMMVC" counts as success.
                    closeSecureProcess();
                    break;
                }

                // Stdout starting with "CMMVC" is an SVC CLI message. The command is retried after
                // a random sleep of 1 to 4 seconds.
                if (stdOutputString != null && stdOutputString.startsWith(CLI_STDOUT_MSG)) {

                    // Add a random sleep and retry
                    performRandomSleep(5);

                    String errMsg =
                            "For IP " + ipWithPort + " retrying command = [" + strCmd + "] after [" + i
                                    + "] retries"
                                    + (i < retryCount ? ", but trying again" : "");

                    ITracer.error(this.tracer, CLASS_NAME, methodName, errMsg);
                } else if (stdErrString != null && stdErrString.length() >= 10
                        && SVC_CMD_CODES_FOR_INVALID_CMD.contains(stdErrString.substring(0, 10))) {

                    // Setting i to retryCount makes the i++ below push it past the limit. That
                    // ends the loop and also makes the "i > retryCount" checks after it true.
                    i = retryCount;
                    ITracer.error(this.tracer, CLASS_NAME, methodName,
                            "For IP " + ipWithPort + " invalid SVC command \"" + strCmd + "\" (" + stdErrString
                                    + ")");

                } else if (stdErrString != null && stdErrString.length() >= 10
                        && SVC_CMD_ERROR_CODES_INDICATING_NO_RETRY_NEEDED.contains(stdErrString.substring(0, 10))) {

                    ITracer.error(this.tracer, CLASS_NAME, methodName,
                            "For IP " + ipWithPort + " SVC returned an error executing command " + strCmd
                                    + ".  Error output is: " + stdErrString + ".  Retry count is " + i
                                    + " out of " + retryCount
                                    + ".  This may be expected, no retries will be attempted.");

                    // Same technique as above: this error code stops further attempts after the
                    // current one.
                    i = retryCount;

                } else if (stdErrString != null && !stdErrString.isEmpty()) {

                    ITracer.error(this.tracer, CLASS_NAME, methodName,
                            "For IP " + ipWithPort + " received an error executing command " + strCmd
                                    + ".  Error output is: " + stdErrString + ".  Retry count is " + i
                                    + " out of " + retryCount);

                } else if (emptyOutputIsValidResult) {

                    // An empty result is accepted for these commands, so no further attempt is
                    // made.
                    i = retryCount;
                    ITracer.debug(this.tracer, CLASS_NAME, methodName,
                            "For IP " + ipWithPort + " received no output and no error from command: " + strCmd);

                } else {
                    ITracer.error(this.tracer, CLASS_NAME, methodName,
                            "For IP " + ipWithPort
                                    + " received no output and no error from command which considers this an error scenario : "
                                    + strCmd + ".  Retry count is " + i + " out of " + retryCount);
                }

                closeSecureProcess();
                i++;
            }
        }

        // secureProcess is null here only if the last attempt could not start a remote process.
        if (secureProcess == null) {

            String errMsg =
                    "For IP " + ipWithPort + " remote process execution failed for command = [" + strCmd
                            + "] after [" + (i - 1) + "] retries";

            ITracer.error(this.tracer, CLASS_NAME, methodName, errMsg);

            throw new NAPIConnectionException(errMsg);
        }

        // If the retry count is up and the output string starts with CLI_STDOUT_MSG, throw the CMD Failed exception with
        // the output message.
        if (i > retryCount && stdOutputString != null && stdOutputString.startsWith(CLI_STDOUT_MSG)) {
            throw new CommandFailedException(stdOutputString.trim());
        }

        // If the retry count is up and the error string starts with CLI_STDOUT_MSG, throw the CMD Failed exception with
        // the output message.
        if (i > retryCount && stdErrString != null && stdErrString.startsWith(CLI_STDOUT_MSG)) {
            throw new CommandFailedException(stdErrString.trim());
        }
    }


    /*
     * Perform a random sleep
     */
    private void performRandomSleep(int max) {

        final String methodName = "performRandomSleep(int max)";

        try {
            long randomSleepTime = getRandomSleepTime(max);

            ITracer.debug(this.tracer, CLASS_NAME, methodName,
                    "For IP " + ipWithPort + " sleeping for: " + randomSleepTime + " milliseconds");

            Thread.sleep(randomSleepTime);

        } catch (InterruptedException ie) {
            // Restores the interrupt flag so callers can still see the interruption after the
            // sleep is cut short.
            Thread.currentThread().interrupt();
        }
    }

    /*
     * Get a random sleep time, in milliseconds, between 1 second and max seconds
     */
    private long getRandomSleepTime(int max) {

        final long oneSecond = 1000;

        // The fixed one second counts toward the max
        int adjustedMax = (max <= 0 ? 0 : max - 1);

        // Result is 1 second plus a truncated whole number of seconds below max - 1. For max = 5:
        // adjustedMax is 4, random * 4 truncates to 0 to 3, so the result is 1000 to 4000 ms. For
        // max <= 1 it is always 1000 ms.
        return oneSecond
                + TimeUnit.MILLISECONDS.convert((long) (Math.random() * adjustedMax), TimeUnit.SECONDS);
    }

    /**
     * Close connection for secure process, if any.
     */
    public void closeSecureProcess() {

        final String methodName = "closeSecureProcess()";

        try {
            if (this.secureProcess != null) {
                secureProcess.close();
            }
        } catch (IOException e) {
            if (this.tracer != null) {
                tracer.error(CLASS_NAME, methodName, "For IP " + ipWithPort + " error closing secure process: ", e);
            } else {
                e.printStackTrace(System.err);
            }
        }
    }

    /**
     * close secure process, after that close session to close connection.
     */
    public void closeSecureSession() {
        closeSecureProcess();
        if (secureSession != null) {
            secureSession.disconnect();
        }
    }

    /**
     * Return the standard output string for the executed command and clear it.
     *
     * @return standard output string for the executed command
     */
    public String getStdOutString() {

        String toReturn = stdOutputString;
        stdOutputString = "";
        return toReturn;
    }

    /**
     * Return the error output string for the executed command and clear it.
     *
     * @return error output string for the executed command
     */
    public String getStdErrString() {

        String toReturn = stdErrString;
        stdErrString = "";
        return toReturn;
    }

    /**
     * Cancel the currently running process
     */
    public void cancelSecureProcess() {

        secureProcess.signal("ABRT");
    }

    public String getClientVersion() {
        String version = null;
        if (secureSession != null) {
            version = secureSession.getClientVersion();
        }
        return version;
    }

    public String getServerVersion() {
        String version = null;
        if (secureSession != null) {
            version = secureSession.getServerVersion();
        }
        return version;
    }

    /**
     * Copy remote file from host and zip it.
     *
     * @param fileName name of the file on the SVC host
     * @param remoteDir directory of the file on the SVC host
     * @param localDir local directory path at TPC host
     * @param zos zip output stream, may be null
     *
     * @return Boolean to indicate whether file was successfully copied.
     * @throws NAPIConnectionException Command execution failed.
     */
    public boolean copyFile(String fileName, String remoteDir, String localDir, ZipOutputStream zos)
            throws NAPIConnectionException, CommandFailedException, IOException {
        final String METHOD = "copyFile";
        String localFile = localDir + File.separator + fileName;
        String remoteFile = remoteDir + "/" + fileName;

        FileOutputStream fos = null;
        boolean fileCopied = false;

        // "scp -f" makes the remote side the scp source. This method then plays the sink side of
        // the scp protocol over the process streams.
        String scpCmd = "scp -f " + quoteShellArgument(remoteFile);
        int retry = 0;
        while (retry <= numRetry) {
            try {
                // Both retry flags are false, so there is a single attempt. The process is left
                // open for the streams used below.
                executeCommand(scpCmd, null, false, false);

                String error = getStdErrString();
                processCmdErrString(scpCmd, error);

                OutputStream out = secureProcess.getOutputStream();
                InputStream in = secureProcess.getInputStream();

                byte[] buf = new byte[1024];

                // send '\0'
                buf[0] = 0;
                // A zero byte tells the remote scp it may start sending.
                out.write(buf, 0, 1);
                out.flush();

                // The file header must start with 'C', for example "C0644 1234 name\n". Any other
                // byte makes checkAck throw with the rest of the stream as the message.
                checkAck(in, 'C');

                // read '0644 '
                int i = in.read(buf, 0, 5);

                if (i < 5) {
                    throw new IOException("Unable to read 0644 from remote file " + remoteFile);
                }

                long filesize = 0L;
                while (true) {
                    if (in.read(buf, 0, 1) < 0) {
                        break;
                    }
                    if (buf[0] == ' ')
                        break;
                    // Builds the size from decimal digits until a space. For example, "1234 "
                    // gives 1*1000 + 2*100 + 3*10 + 4 = 1234.
                    filesize = filesize * 10L + (long) (buf[0] - '0');
                }

                // skip the file name up to the line feed
                for (i = 0;; i++) {
                    if (in.read(buf, i, 1) < 1) {
                        throw new IOException("Unable to read 0x0a from remote file " + remoteFile);
                    }
                    if (buf[i] == (byte) 0x0a) {
                        break;
                    }
                }

                // send '\0'
                buf[0] = 0;
                out.write(buf, 0, 1);
                out.flush();

                // read a content of lfile
                try {
                    fos = new FileOutputStream(localFile);
                    int foo;
                    while (true) {
                        // Reads at most min(1024, remaining) bytes so nothing past the file
                        // content is consumed. For example, 2500 bytes are read as 1024 + 1024 +
                        // 452.
                        if (buf.length < filesize) {
                            foo = buf.length;
                        } else {
                            foo = (int) filesize;
                        }
                        foo = in.read(buf, 0, foo);
                        if (foo < 0) {
                            // error
                            break;
                        }
                        fos.write(buf, 0, foo);
                        filesize -= foo;
                        if (filesize == 0L) {
                            break;
                        }
                    }
                } finally {
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (Exception ee) {
                        }
                    }
                    fos = null;
                }

                // The local copy is zipped and then deleted by addFileToZip(). Without a zos, the
                // file stays in localDir.
                if (zos != null) {
                    addFileToZip(localFile, zos);
                }
                // end with 0x00
                checkAck(in, 0);

                // send '\0'
                buf[0] = 0;
                out.write(buf, 0, 1);
                out.flush();

                fileCopied = true;

                ITracer.info(this.tracer, CLASS_NAME, METHOD, "Successfully copied remoteFile: "
                        + remoteFile + " to local file: " + localFile);

                // fileCopied is true only when this point was reached. If the loop runs out of "No
                // such file" retries, the method ends with an exception and never returns false
                // here.
                break;
            } catch (Throwable th) {
                if (this.tracer != null) {
                    tracer.error(CLASS_NAME, METHOD, "Error: ", th);
                } else {
                    th.printStackTrace(System.err);
                }

                // Only an IOException mentioning "No such file" is retried, after
                // waitPeriodBetweenRetriesInSeconds. That allows up to numRetry + 1 attempts in
                // all. Every other error is rethrown with its own type, and other Throwables are
                // wrapped in a RuntimeException.
                if (th instanceof IOException && retry < numRetry && th.getMessage() != null
                        && th.getMessage().indexOf("No such file") >= 0) {

                    ITracer.info(this.tracer, CLASS_NAME, METHOD, "Waiting "
                            + waitPeriodBetweenRetriesInSeconds + " seconds for retry " + (retry + 1) + " of "
                            + numRetry + ".");
                    try {
                        Thread.sleep(waitPeriodBetweenRetriesInSeconds * 1000);
                    } catch (Exception ew) {
                    }
                    retry++;
                } else if (th instanceof NAPIConnectionException) {
                    throw (NAPIConnectionException) th;
                } else if (th instanceof CommandFailedException) {
                    throw (CommandFailedException) th;
                } else if (th instanceof IOException) {
                    throw (IOException) th;
                } else if (th instanceof RuntimeException) {
                    throw (RuntimeException) th;
                } else {
                    throw new RuntimeException("Unknown error encountered.", th);
                }
            } finally {
                closeSecureProcess();
            }
        }

        return fileCopied;
    }

    /**
     * This is a class to hold output stream, it can be used to overcome encapsulation.
     *
     */
    public class OutputStreamObj {
        private PipedOutputStream os;

        public PipedOutputStream getOs() {
            return os;
        }

        public void setOs(PipedOutputStream os) {
            this.os = os;
        }

    }

    /**
     * Copy remote file from host to outputstream
     *
     * @param fileName name of the file on the SVC host
     * @param remoteDir directory of the file on the SVC host
     * @param os object of OutputStreamObj class holding the target stream
     *
     * @return always {@code false}
     * @throws NAPIConnectionException Command execution failed.
     */
    public boolean copyFile(String fileName, String remoteDir, OutputStreamObj os)
            throws NAPIConnectionException, CommandFailedException, IOException {
        final String METHOD = "copyFile";
        String remoteFile = remoteDir + "/" + fileName;

        boolean fileCopied = false;

        String scpCmd = "scp -f " + quoteShellArgument(remoteFile);
        OutputStream out = null;
        PipedOutputStream returnOutputStream = null;
        int retry = 0;
        while (retry <= numRetry) {
            try {
                executeCommand(scpCmd, null, false, false);

                String error = getStdErrString();
                processCmdErrString(scpCmd, error);

                out = secureProcess.getOutputStream();
                InputStream in = secureProcess.getInputStream();

                byte[] buf = new byte[1024];

                // send '\0'
                buf[0] = 0;
                out.write(buf, 0, 1);
                out.flush();

                checkAck(in, 'C');

                // read '0644 '
                int i = in.read(buf, 0, 5);
                if (i < 5) {
                    throw new IOException("Unable to read 0644 from remote file " + remoteFile);
                }
                long filesize = 0L;
                while (true) {
                    if (in.read(buf, 0, 1) < 0) {
                        break;
                    }
                    if (buf[0] == ' ')
                        break;
                    filesize = filesize * 10L + (long) (buf[0] - '0');
                }
                // skip the file name up to the line feed
                for (i = 0; ; i++) {
                    if (in.read(buf, i, 1) < 1) {
                        throw new IOException("Unable to read 0x0a from remote file " + remoteFile);
                    }
                    if (buf[i] == (byte) 0x0a) {
                        break;
                    }
                }

                // send '\0'
                buf[0] = 0;
                out.write(buf, 0, 1);
                out.flush();

                // read a content of lfile
                try {
                    int foo;
                    // The stream belongs to the caller's OutputStreamObj. It is flushed and closed
                    // in the finally block, so the reading end of the pipe sees end of stream.
                    returnOutputStream = os.getOs();
                    while (true) {
                        if (buf.length < filesize) {
                            foo = buf.length;
                        } else {
                            foo = (int) filesize;
                        }
                        foo = in.read(buf, 0, foo);
                        if (foo < 0) {
                            // error

                            break;
                        }

                        returnOutputStream.write(buf, 0, foo);
                        filesize -= foo;
                        if (filesize == 0L) {
                            break;
                        }
                    }
                } finally {

                    if (returnOutputStream != null) {
                        try {
                            returnOutputStream.flush();
                            returnOutputStream.close();
                        } catch (Exception ee) {
                        }
                    }

                }

                // end with 0x00
                checkAck(in, 0);

                // send '\0'
                buf[0] = 0;
                out.write(buf, 0, 1);
                out.flush();

                ITracer.info(this.tracer, CLASS_NAME, METHOD, "Successfully copied remoteFile: "
                        + remoteFile + " to output stream object");

                break;
            } catch (Throwable th) {
                if (this.tracer != null) {
                    tracer.error(CLASS_NAME, METHOD, "Error: ", th);
                } else {
                    th.printStackTrace(System.err);
                }

                if (th instanceof IOException && retry < numRetry && th.getMessage() != null
                        && th.getMessage().indexOf("No such file") >= 0) {

                    ITracer.info(this.tracer, CLASS_NAME, METHOD, "Waiting "
                            + waitPeriodBetweenRetriesInSeconds + " seconds for retry " + (retry + 1) + " of "
                            + numRetry + ".");
                    try {
                        Thread.sleep(waitPeriodBetweenRetriesInSeconds * 1000);
                    } catch (Exception ew) {
                    }
                    retry++;
                } else if (th instanceof NAPIConnectionException) {
                    throw (NAPIConnectionException) th;
                } else if (th instanceof CommandFailedException) {
                    throw (CommandFailedException) th;
                } else if (th instanceof IOException) {
                    throw (IOException) th;
                } else if (th instanceof RuntimeException) {
                    throw (RuntimeException) th;
                } else {
                    throw new RuntimeException("Unknown error encountered.", th);
                }
            } finally {
                closeSecureProcess();
            }
        }

        return fileCopied;
    }

    public boolean copyFileToRemoteHost(File localFile, String remoteFile) {
        final String METHOD = "copyFile";
        FileInputStream fileInputStream = null;
        boolean fileCopied = false;

        try {
            // "scp -t" makes the remote side the scp sink. This method sends the "C0644 <size>
            // <name>\n" header, then the bytes, then a single zero byte. Each step waits for a
            // zero acknowledgement.
            String scp = "scp -t " + quoteShellArgument(remoteFile);
            executeCommand(scp, null, false, false);
            String error = getStdErrString();
            processCmdErrString(scp, error);

            OutputStream out = secureProcess.getOutputStream();
            InputStream in = secureProcess.getInputStream();

            checkAck(in, 0); // throws IOException for a non 0 response

            long filesize = localFile.length();

            // The mode is always 0644, and only the local file's base name is sent. For example, a
            // 1234-byte "a.txt" gives "C0644 1234 a.txt\n".
            String command = "C0644 " + filesize + " ";
            command += localFile.getName();
            command += "\n";

            out.write(command.getBytes());
            out.flush();

            checkAck(in, 0);

            fileInputStream = new FileInputStream(localFile);

            boolean keepLooping = true;
            byte[] buf = new byte[1024];
            while (keepLooping) {
                int len = fileInputStream.read(buf, 0, buf.length);
                if (len <= 0) {
                    keepLooping = false;
                } else {
                    out.write(buf, 0, len);
                }
            }

            fileInputStream.close();
            fileInputStream = null;

            buf[0] = 0;
            out.write(buf, 0, 1);
            out.flush();

            checkAck(in, 0);

            out.close();
            fileCopied = true;

            ITracer.info(this.tracer, CLASS_NAME, METHOD, "Successfully copied remoteFile: "
                    + remoteFile + " to local file: " + localFile);
        } catch (Exception e) {
            try {
                if (fileInputStream != null) {
                    fileInputStream.close();
                }
            } catch (Exception ew) {
            }
        } finally {
            closeSecureProcess();
        }
        return fileCopied;
    }

    /**
     * Dump files on a node so we can get then with SCP. You can specify a prefix, pscsi or rtc_asserts for example to
     * get just one type of dump.
     *
     * @param node Node object that to run cpdumps on
     * @param fileFilter Filter to apply to the files we dump
     *
     * @throws NAPIConnectionException thrown for certain known failures on a connection
     * @throws CommandFailedException if unable to execute command due to invalid command used
     * @throws IOException thrown for read/write failure
     */
    public void dumpFiles(Node node, String fileFilter)
            throws NAPIConnectionException, CommandFailedException, IOException {
        final String METHOD = "dumpFiles";
        String cpdumpsCommand = "svctask cpdumps -prefix " + quoteShellArgument(fileFilter) + " "
                + quoteShellArgument(node.getNodeName());

        // cpdumps is not issued against the config node
        if (!node.isConfigNode()) {
            try {

                executeCommand(cpdumpsCommand, null, false, false);
                String error = getStdErrString();
                processCmdErrString(cpdumpsCommand, error);

            } catch (Throwable ex) {
                if (this.tracer != null) {
                    tracer.error(CLASS_NAME, METHOD, "Error dumping files: ", ex);
                } else {
                    ex.printStackTrace();
                }
                if (ex instanceof NAPIConnectionException) {
                    throw (NAPIConnectionException) ex;
                }
                if (ex instanceof CommandFailedException) {
                    throw (CommandFailedException) ex;
                }
                if (ex instanceof RuntimeException) {
                    throw (RuntimeException) ex;
                }
                throw new RuntimeException("Unknown error encountered.", ex);
            }
        }
    }

    /*
     * Quote a single argument for the remote shell so it is passed on literally
     */
    private static String quoteShellArgument(String arg) {
        // Wraps the argument in single quotes and rewrites each embedded quote as '\''. For
        // example, ab'c becomes 'ab'\''c'. A null argument becomes the literal text null in
        // quotes.
        return "'" + String.valueOf(arg).replace("'", "'\\''") + "'";
    }

    /**
     * Reads one status byte. A different byte makes the rest of the stream until its end the
     * exception text, so the process output is used up after a mismatch.
     */
    private void checkAck(InputStream in, int expected) throws IOException {
        int b = in.read();
        if (b == -1) {
            throw new IOException("No acknowledgement was received for an active file transfer from the SVC at "
                    + ipWithPort + ".");
        }

        if (b != expected) {
            // Read the response and throw an I/O exception with it
            BufferedReader reader = new BufferedReader(new InputStreamReader(in));

            try {
                StringBuffer sb = new StringBuffer();
                sb.append("Expected response ").append(expected).append(", but received ").append(b);
                sb.append(" during file transfer from SVC at ").append(ipWithPort).append(": ");

                String line;

                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                }

                throw new IOException(sb.toString());

            } finally {

                if (reader != null) {
                    try {
                        reader.close();

                    } catch (IOException ew) {

                        if (this.tracer != null) {
                            tracer.error(CLASS_NAME, "chechAck", "Error in closing BufferedReader : ", ew);
                        }
                    }
                }
            }
        }
        return;
    }

    /**
     * Checks an error string and throws exception if the error output string returned from command execution starts
     * with "CMMVC" which is SVC CLI failure.
     *
     * @param completeCmd the command that was executed
     * @param stdErrString error string to check for validating command execution
     *
     * @throws NAPIConnectionException if unable to successfully connect
     * @throws CommandFailedException if command processing fails due to invalid input
     */
    public void processCmdErrString(String completeCmd, String stdErrString)
            throws CommandFailedException, NAPIConnectionException {

        final String methodName = "processCmdErrString(String completeCmd, String stdErrString)";

        // Trims stderr first, and an empty or null value is ignored. A "CMMVC" message or a known
        // shell failure throws in the static overload. Any other non-empty text is only logged,
        // and the method returns normally.
        if (stdErrString != null && (stdErrString = stdErrString.trim()).length() > 0) {

            processCmdErrString(stdErrString);

            ITracer.error(this.tracer, CLASS_NAME, methodName,
                    "Error output is not empty and contains a string not starting with CMMVC:" + stdErrString);
        }

    }

    /**
     * Checks an error string and throws exception if the error output string returned from a command starts with
     * "CMMVC", which is an SVC CLI failure.
     *
     * @param stdErrString error string to check for validating command execution
     *
     * @throws NAPIConnectionException if unable to successfully connect
     * @throws CommandFailedException if command processing fails due to invalid input
     */
    public static void processCmdErrString(String stdErrString)
            throws CommandFailedException, NAPIConnectionException {

        if (stdErrString != null && stdErrString.length() > 0) {

            if (stdErrString.startsWith(CLI_STDOUT_MSG)) {
                CommandFailedException cfe = new CommandFailedException(stdErrString.trim());

                // The first 10 characters are the SVC message code, for example "CMMVC5709E".
                // Codes in SVC_CMD_CODES_FOR_INVALID_CMD mark the exception as an invalid command.
                if (stdErrString.length() >= 10
                        && SVC_CMD_CODES_FOR_INVALID_CMD.contains(stdErrString.substring(0, 10))) {

                    cfe.setInvalidCmd(true);

                }
                throw cfe;

            } else if (stdErrString.contains("/etc/rbashrc: fork")) {
                throw new NAPIConnectionException("Connection not successfully established.",
                        (short) 2);
            } else if (stdErrString.contains("/compass/countuser")) {
                throw new NAPIConnectionException("Config information could not be collected.",
                        (short) 30);
            }
        }
    }

    /**
     * Add file to the zip output stream and delete the local file afterwards
     *
     * @param localFile path of the local file
     * @param zos zip output stream
     *
     * @throws IOException if reading the file or writing the zip entry fails
     */
    private void addFileToZip(String localFile, ZipOutputStream zos) throws IOException {
        byte[] buf = new byte[1024];
        FileInputStream fis = null;
        try {
            // The entry name is the full local path as given. After the entry is written, the
            // local file is deleted.
            ZipEntry ze = new ZipEntry(localFile);
            zos.putNextEntry(ze);

            fis = new FileInputStream(localFile);

            // Transfer bytes from the file to the ZIP file
            int len;
            while ((len = fis.read(buf)) > 0) {
                zos.write(buf, 0, len);
            }

            // Complete the entry
            zos.closeEntry();

            // Close the file
            fis.close();
            fis = null;

            File f = new File(localFile);
            if (f.exists()) {
                f.delete();
            }
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception e) {
                }
            }
        }
    }


    public boolean forwardLocalPort(InetSocketAddress originAddress, InetSocketAddress hostAddress) {

        return secureSession != null ? secureSession.forwardLocalPort(originAddress, hostAddress) : false;
    }


    public void cancelLocalForward(InetSocketAddress localAddress) {

        if (secureSession != null) {

            secureSession.cancelLocalForward(localAddress);
        }
    }

    /**
     * @return boolean specifying if SecureSession is established with Node.
     */
    public boolean isConnected() {
        return secureSession != null
                ? secureSession.getConnectionStatus() == 1
                : false;

    }
}

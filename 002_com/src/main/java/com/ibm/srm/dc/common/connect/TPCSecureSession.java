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

public class TPCSecureSession  {
	
	private ITracer tracer = null;
	private SecureSession secureSession = null;
	private SecureProcess secureProcess = null;	
	private String ip = null;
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
	private short sshConnectionAttemptTimeout = 30000; // timeout value for a connection completion, in milliseconds
	private int port;
	private boolean emptyOutputIsValidResult = false;
	
	private static final String TERMINAL = null;
	private static final int ROWS = 0;
	private static final int COLS = 0;
	private static final String[] ENVIRONMENT_VARIABLES = null;
	private static final int STREAM_FLAGS = 3;
	private static final String CLASS_NAME = TPCSecureSession.class.getName();
	private static final String CLI_STDOUT_MSG = "CMMVC";
	
	//SVC error codes for an invalid command, this is an exact match, the codes have a very specific length
	//if any of these are returned as the error str, then the command was an invalid entry
	public static final List<String> SVC_CMD_CODES_FOR_INVALID_CMD = Arrays.asList(
		"CMMVC5709E",
		"CMMVC5987E",
		"CMMVC6036E",
		"CMMVC6150E",
		"CMMVC8041E");

	//SVC error codes for a failure that should stop execution and not retry, this is an exact match, the codes have a very specific length
	//if any of these are returned as the error str, then stop attempting to execute the command
	private static final List<String> SVC_CMD_ERROR_CODES_INDICATING_NO_RETRY_NEEDED = Arrays.asList(
		"CMMVC5804E");

	/**
	 * Constructor.
	 */
	public TPCSecureSession(ITracer tracer) {
		this.tracer = tracer;
	}
	
	/**
	 * <p>Open a SVC connection with a retry if the initial connection fails.</p>
	 * <p>This method will try to open a SVC connection following an initial failed attempt.</p>
	 * @param ip String the SVC ip address
	 * @param mechanism String authentication mechanism
	 * @param certLocation String that specifies a certificate location
	 * @param userName String login name
	 * @param password String password 
	 * @param passPhrase String The passphrase for the key.
	 * @param numRetry short number of retries on failed connection attempts
	 * @param waitSecond short wait time between retries
	 * @param serverLocale the locale of the server expressed as language_Country_Variant using Java's Locale
	 * @throws NAPIConnectionException if the connection can't be established successfully
	 * @throws IllegalArgumentException if the ip or certLocation are null or zero length 
	 */
	public void openSessionWithRetry(String ip, String mechanism, String certLocation, 
								     String userName, String password, String passPhrase, short numRetry, short waitSecond, 
								     String serverLocale) 
							 throws NAPIConnectionException {
		// The masked passphrase is built but never logged or used.
		StringBuffer logPassPhrase = new StringBuffer();
		if(passPhrase != null && !"".equals(passPhrase)) {
			char[] logPassPhraseBuffer = new char[passPhrase.length()];
			java.util.Arrays.fill(logPassPhraseBuffer, '*');
			logPassPhrase.insert(0, logPassPhraseBuffer);
		}

		if (ip == null || ip.length() == 0) {
			throw new IllegalArgumentException("The IP address is null !");
		}
		
		// Every mechanism except "password" needs a key file, so certLocation is required for
		// them.
		if (!"password".equals(mechanism) && (certLocation == null || certLocation.length() == 0)) {
			throw new IllegalArgumentException ("The certificate location is null !");
		}
		
		setIpAndPort(ip);

		this.authMechanism = mechanism;
		this.certLocation = certLocation;
		this.userName = userName;
		this.passPhrase = passPhrase;
		this.password = password;
		this.numRetry = numRetry;
		this.waitPeriodBetweenRetriesInSeconds = waitSecond;
		this.serverLocale = serverLocale;
		
		openSession();
	}
	
	public void openSessionWithRetry(String ip, String authMechanism, String certLocation, 
            String userName, String password, String passPhrase, String serverLocale) 
		throws NAPIConnectionException {
		
		// A null locale becomes the JVM default, for example "en_US", which is then sent as
		// SVC_CLI_LOCALE.
		if (serverLocale == null) {
			serverLocale = Locale.getDefault().toString();
		}
		
		openSessionWithRetry(ip, authMechanism, certLocation, userName, password, passPhrase, numRetry, waitPeriodBetweenRetriesInSeconds, serverLocale);
	}

	/**
	 * <p>Open a connection.</p>
	 * <p>This method will open an SSH2 connection to the given address.</p>
	 * @param ip String the SVC ip address
	 * @param authMechanism String authentication mechanism
	 * @param certLocation String that specifies a certificate location
	 * @param userName String login name
	 * @param password String password
	 * @param passPhrase String The passphrase for the key.
	 * @param serverLocale the server's locale expressed as language_Country_Variant using Java's Locale
	 * @throws NAPIConnectionException if the connection can't be established successfully
	 */
	public void openSession(String ip, String authMechanism, String certLocation, 
			String userName, String password, String passPhrase, 
			String serverLocale) 
	throws NAPIConnectionException {
		StringBuffer logPassPhrase = new StringBuffer();
		if(passPhrase != null && !"".equals(passPhrase)) {
			char[] logPassPhraseBuffer = new char[passPhrase.length()];
			java.util.Arrays.fill(logPassPhraseBuffer, '*');
			logPassPhrase.insert(0, logPassPhraseBuffer);
		}
	
		setIpAndPort(ip);
		
		this.authMechanism = authMechanism;
		this.certLocation = certLocation;
		this.userName = userName;
		this.password = password;
		this.passPhrase = passPhrase;
		this.serverLocale = (serverLocale==null) ? Locale.getDefault().toString() : serverLocale;

		openSession();
	}
	
	/*
	 * private method for setting IP & Port
	 */
	private void setIpAndPort(String ipAddr) {
		String methodName = "setIpAndPort()";
		// Assume the ipAddr is "ipv4addr:port", but it could also be an ipv6addr, which contains several ':'.
		// A single ':' is taken as the port separator; more than one means there is no port.
		int idx = ipAddr.indexOf(':');
		if (idx == -1  ||  ipAddr.indexOf(':', idx+1) != -1) {  // didn't find port, or found more than one ':'
			ip = ipAddr;
			ipWithPort = ipAddr + ":" + SecureSession.DEFAULT_PORT;
			port = SecureSession.DEFAULT_PORT;
			
		} else {
			// if options are specified, append that to the ip address as the device id
			try {
				tracer.info(CLASS_NAME, methodName, "Most likely emulated device: ipAddr=" + ipAddr);
				ipWithPort = ipAddr;
				ip = ipAddr.substring(0, idx);
				String sport = ipAddr.substring(idx+1, ipAddr.length()).trim();
				if (sport.startsWith("[")) {  // trim off the leading & trailing "[]" if present
					sport = sport.substring(1, sport.length()-1);
				}
				idx = sport.indexOf('-');
				if (idx != -1) {  // drop any suffix after '-'
					sport = sport.substring(0, idx);
				}
				port = Integer.parseInt(sport);
			}
			catch (Exception e) {
				tracer.error(CLASS_NAME, methodName, "Failed to parse IP:Port for " + ipAddr, e);
			}
		}
	}
	
	
	/*
	 * private method for opening SSH session
	 */
	private synchronized void openSession()
	throws NAPIConnectionException {
		String methodName = "openSession()";
		InetAddress svcIPAddress = null;
		InetSocketAddress serverSocketAddress = null;
		int connStatus = 9;
		AuthMethod authToUse = null;
		PrivateKeyFileAdapter privateKeyFile = null;
		boolean authPartialSuccess = false;

		try {
			svcIPAddress = InetAddress.getByName(ip);
			serverSocketAddress = new InetSocketAddress(svcIPAddress, port);

			// Every mechanism except "password" authenticates with the private key at
			// certLocation; a null password with "password" fails with an exception that is
			// reported as code 9.
			if (!"password".equals(authMechanism)) {
				privateKeyFile = new PrivateKeyFileAdapter(certLocation, passPhrase);

				if (privateKeyFile != null) {
					KeyPair keyPair = privateKeyFile.getKeyPair();
					authToUse = new AuthPublicKey(userName, keyPair);
				}
			} else {
				char[] pwd = password.toCharArray();
				authToUse = new AuthPassword(userName, pwd);
			}
			
			//Default is success.
			short status = 1;
			String statusDesc = "Connection Succeeded.";
			int attemptCount=0;
			
			// try a few times for connection; status 1 means authenticated
			while ((attemptCount < numRetry) && (connStatus != 1)) {
				secureSession = new SecureSession();
				ITracer.info(tracer, CLASS_NAME, methodName, "Connecting to " + serverSocketAddress);
				// connect with the timeout value to wait for the connection completion, this way we don't hang
				// the thread on the connection attempt indefinitely
				secureSession.connect(serverSocketAddress, sshConnectionAttemptTimeout, authToUse, Locale.US);

				connStatus = secureSession.getConnectionStatus();
	
				// When the key is partly accepted, a keyboard-interactive login with the password
				// is tried on the same session within the same attempt.
				if (connStatus != 1 && ("publickey".equals(authToUse.getMethodName())) && authToUse.isPartialSuccess() && password != null) {
					// we will get here if we are using a private key to authenticate and the server accepted the signature but requires a password as well.
					// fall through to "keyboard-interactive" authentication with the password.

					authPartialSuccess = authToUse.isPartialSuccess();
					char[] pwd = password.toCharArray();
					authToUse = new AuthKeyInteractive(userName, pwd);
					secureSession.retryAuth(authToUse);

					connStatus = secureSession.getConnectionStatus();
				}
				ITracer.info(tracer, CLASS_NAME, methodName, "Connection status for " + ipWithPort + " is: " +  (connStatus == 1 ? "SUCCESS" : "FAILED(" + connStatus + ")"));
				if (connStatus != 1) {
					try {
						secureSession.disconnect();
					}
					catch ( Exception ex ) {
						//this may fail because no connection has been established
					}
				}
				
				switch (connStatus) {
					case 0: {
						statusDesc = "No connection established. ";
						status = 0;
						// The sleep is done even after the last attempt, before the exception is
						// thrown.
						try { Thread.sleep(waitPeriodBetweenRetriesInSeconds*1000); } catch (Exception e) { }
						break;
					}
					
					case 1: {
						break;
					}
					
					case 2: {
						statusDesc = "No ssh server. ";
						status = 2;
						try { Thread.sleep(waitPeriodBetweenRetriesInSeconds*1000); } catch (Exception e) { }
						break;
					}
					
					case 4: {
						statusDesc = "Connection failed. ";
						status = 4;
						try { Thread.sleep(waitPeriodBetweenRetriesInSeconds*1000); } catch (Exception e) { }
						break;
					}
					
					// An authentication failure is never retried. The code is 5 when the server
					// lists the requested mechanism (or the key was partly accepted) and 26 when
					// it does not, so the caller can tell a bad credential from an unsupported
					// method.
					case 5: {
						statusDesc = "Authentication failed for user: " + userName; 

						boolean foundAuth = false;
						String[] authentications = authToUse.getAuthentications();
						
						if (authPartialSuccess) {
							foundAuth = true;
						} else {
							if (authentications != null) {
								for (String authentication : authentications) {
									if (authentication.equals(authMechanism))
										{
										foundAuth = true;
										break;
										}
								}
							}
						}
						if (foundAuth == false) {
							status = 26;
						} 
						else {
							status = 5;
						}
						// The later increment leaves attemptCount above numRetry, which ends the
						// loop and satisfies the failure check below.
						attemptCount = numRetry + 1;
						break;
					}
	
					default: {
						statusDesc = "Connection failed. ";
						status = 9;
						try { Thread.sleep(waitPeriodBetweenRetriesInSeconds*1000); } catch (Exception e) { }
						break;
					}
				}
				
				attemptCount++;
			}  // end of while (attemptCount < numRetry  &&  connStatus != 1) {

			if (attemptCount >= numRetry  &&  connStatus != 1) {
				NAPIConnectionException e = new NAPIConnectionException(statusDesc, status);
				if (tracer != null) {
					tracer.error(CLASS_NAME, methodName, "For IP " + ipWithPort + " failed to make successful connection", e);
				} else {
					e.printStackTrace(System.err);
				}
				throw e;
			}

			// if successfully connected, the authentication method must report itself as authenticated as well
			if (connStatus == 1  &&  ! authToUse.isAuthenticated()) {
				NAPIConnectionException e = new NAPIConnectionException("Authentication failed for user: " + userName, (short) 5);
				if (tracer != null) {
					tracer.error(CLASS_NAME, methodName, "For IP " + ipWithPort + " failed to make successful connection", e);
				} else {
					e.printStackTrace(System.err);
				}
				throw e;
			}
			
		} catch (UnknownHostException e) {
			if (tracer != null) {
				tracer.error(CLASS_NAME, methodName, "For IP " + ipWithPort + " exception: ", e);
			}
			NAPIConnectionException ex = new NAPIConnectionException("Host unknown" + ipWithPort, (short) 6, e);
			if (tracer != null) {
				tracer.error(CLASS_NAME, methodName, "For IP " + ipWithPort + " exception: ", ex);
			} else {
				ex.printStackTrace(System.err);
			}
			throw ex;
		} catch (FileNotFoundException e) {
			if (tracer != null) {
				tracer.error(CLASS_NAME, methodName, "For IP " + ipWithPort + " could not find file: ", e);
			}
			NAPIConnectionException ex = new NAPIConnectionException("Private key not found in location=[" + certLocation + "]", (short) 31, e);
			if (tracer != null) {
				tracer.error(CLASS_NAME, methodName, "For IP " + ipWithPort + " could not find file: ", ex);
			} else {
				ex.printStackTrace(System.err);
			}
			throw ex;
		} catch (IOException ioe) {
			ITracer.error(tracer, CLASS_NAME, methodName, "For IP " + ipWithPort + " exception: ", ioe);
			String msg = (ioe.getMessage() != null) ? ioe.getMessage() : "";
			NAPIConnectionException ex = null;
			
			// The kind of private key failure is only known from the IOException message text, so
			// these substrings have to match what the key loader throws. A null message is
			// treated as empty.
			if (msg.indexOf("BadPaddingException") != -1) {
				ex = new NAPIConnectionException("Wrong passphrase ", (short) 7, ioe);
				ITracer.error(tracer, CLASS_NAME, methodName, msg, ex);
				throw ex;
			}
			
			if (msg.indexOf("Pass phrase is null") != -1) {
				ex = new NAPIConnectionException("Missing passphrase ", (short) 8, ioe);
				ITracer.error(tracer, CLASS_NAME, methodName, msg, ex);
				throw ex;
			}
			
			if (msg.indexOf("Unsupported private key format") != -1) {
				ex = new NAPIConnectionException("Unsupported private key format in [" + certLocation + "]", (short) 14, ioe);
				ITracer.error(tracer, CLASS_NAME, methodName, msg, ex);
				throw ex;
			}

			if (msg.indexOf("Encrypted putty type key") != -1) {
				ex = new NAPIConnectionException("Encrypted putty type private key in [" + certLocation + "]", (short) -103, ioe);
				ITracer.error(tracer, CLASS_NAME, methodName, msg, ex);
				throw ex;
			}
			
			ex = new NAPIConnectionException("For IP " + ipWithPort + " unknown error encountered. ", (short) 9, ioe);
			if (tracer != null) {
				tracer.error(CLASS_NAME, methodName, "For IP " + ipWithPort + ": " + msg, ex);
			} else {
				ex.printStackTrace(System.err);
			}
			throw ex;
		} catch (NAPIConnectionException e) {
			// just rethrow it
			throw e;
		}  catch (Exception e) {
			ITracer.error(tracer, CLASS_NAME, methodName, "For IP " + ipWithPort + " exception: ", e);
			NAPIConnectionException ex = new NAPIConnectionException("Unknown error encountered. ", (short) 9, e);
			if (tracer != null) {
				tracer.error(CLASS_NAME, methodName, "For IP " + ipWithPort + " exception: ", e);
			} else {
				ex.printStackTrace(System.err);
			}
			throw ex;
		} finally {
			// Any failed open leaves secureSession null, so executeCommand reports "Connection
			// does not exist" instead of using a session that is half open.
			if (connStatus != 1 && secureSession != null) {
				try {
					secureSession.disconnect();
				} catch (Exception e) {
					//do nothing, this call fails if there is no connection
				}
				secureSession = null;
			}
		}
	}

	public String getIpAddr() {
		return this.ip;
	}
	
	public boolean isIPv6InUse() {
		return this.isIpV6(ip);
	}

	private boolean isIpV6(String ipAddr) {
		boolean retVal = false;

		if (ipAddr != null) {
			try {
				// Resolves the field ip, not the parameter; a name that does not resolve counts as
				// not IPv6.
				retVal = IpAddressHelper.isIPv6Address(InetAddress.getByName(ip));
			} catch (Exception e) {
				// not resolvable, treat as not IPv6
			}
		}

		return retVal;
	}
	
	/**
	 * <p>Executes a SVC CLI command with the given command and list of arguments.</p>
	 * @param command String the SVC CLI command
	 * @param cmdArgs String[] the array of strings, each key should contain the SVC CLI argument, should be null if there are no argument to pass to the command
	 * @throws NAPIConnectionException if the connection can't be established successfully, or execute command fails.
	 * @throws CommandFailedException if the command failed.
	 */
	public synchronized void executeCommand(String command, String[] cmdArgs)
			                        throws NAPIConnectionException, CommandFailedException {
		executeCommand(command, cmdArgs, true, true, true);
	}

	/**
	 * <p>Executes a SVC CLI command with the given command and list of arguments.</p>
	 * @param command String the SVC CLI command
	 * @param cmdArgs String[] the array of strings, each key should contain the SVC CLI argument, should be null if there are no argument to pass to the command
	 * @param bSvcCommand boolean flag indicating whether the command is an SVC CLI command that gets the locale prefix and arguments
	 * @throws NAPIConnectionException if the connection can't be established successfully, or execute command fails.
	 * @throws CommandFailedException if the command failed.
	 */
	public synchronized void executeCommand(String command, String[] cmdArgs, boolean bSvcCommand)
			                        throws NAPIConnectionException, CommandFailedException {
		executeCommand(command, cmdArgs, true, true, bSvcCommand);
	}

	/**
	 * <p>Executes a SVC CLI command with the given command and list of arguments.</p>
	 * <p>This method exists to allow for cases where the caller explicitly does not want a retried command (or some number of retried commands) to execute.
	 * Specifying the 'allowRetry' parameter value of false keeps the retry logic from attempting to do its thing.
	 * Specifying the 'allowOutputStringRetry' parameter value of false means that the retry is only to reestablish a connection between (re-)executions of the command.</p>
	 * @param command String the SVC CLI command
	 * @param cmdArgs String[] the array of strings, each key should contain the SVC CLI argument, should be null if there are no argument to pass to the command
	 * @param allowRetry boolean Flag indicating whether the command should be retried or not.  'true' means allow retries and 'false' means do not allow retries.
	 * @throws NAPIConnectionException if the connection can't be established successfully, or execute command fails.
	 * @throws CommandFailedException if the command failed.
	 */
	public synchronized void executeCommand(String command, String[] cmdArgs, boolean allowRetry, boolean allowOutputStringRetry) 
								throws NAPIConnectionException, CommandFailedException {
		executeCommand(command, cmdArgs, allowRetry, allowOutputStringRetry, true);
	}

	/**
	 * <p>Executes a SVC CLI command with the given command and list of arguments.</p>
	 * @param command String the SVC CLI command
	 * @param cmdArgs String[] the array of strings, each key should contain the SVC CLI argument, should be null if there are no argument to pass to the command
	 * @param allowRetry boolean Flag indicating whether the command should be retried or not.  'true' means allow retries and 'false' means do not allow retries.
	 * @param allowOutputStringRetry boolean Flag indicating whether any retries are for this session (true) or just to reestablish a connection between (re-)executions (false).
	 * @param bSvcCommand boolean Flag indicating whether this is an SVC CLI command that gets the locale prefix and arguments.
	 * @throws NAPIConnectionException if the connection can't be established successfully, or execute command fails.
	 * @throws CommandFailedException if the command failed.
	 */
	public synchronized void executeCommand(String command, String[] cmdArgs, boolean allowRetry, boolean allowOutputStringRetry, boolean bSvcCommand) 
						   throws NAPIConnectionException, CommandFailedException {
		String methodName = "executeCommand(String command, String[] cmdArgs, boolean allowRetry, boolean allowOutputStringRetry, boolean bSvcCommand)";
		
		// openSession sets secureSession back to null on failure, so this also catches a failed
		// connect as well as one never opened.
		if (secureSession == null) {
			NAPIConnectionException e = new NAPIConnectionException("Connection does not exist. ", (short) 0);
			if (tracer != null) {
				tracer.error(CLASS_NAME, methodName, "For IP " + ipWithPort + " connection does not exist: ", e);
			} else {
				e.printStackTrace(System.err);
			}
			throw e;
		}
		
		StringBuffer cmd = new StringBuffer("");
		
		// emptyOutputIsValidResult is reset for each command, so an empty result is accepted
		// only for these commands.
		emptyOutputIsValidResult = false;
		if (command.startsWith("scp") || command.startsWith("lssevdiskcopy") || command.contains("lsenclosure") || 
			command.contains("lsdrive") || command.contains("lsrcrelationship") || command.contains("lsrcconsistgrp") || 
			command.contains("statsclear") || command.contains("supportinfoclear") || command.startsWith("clear") || command.startsWith("debug")) {
			emptyOutputIsValidResult = true;
		}

		// SVC commands are prefixed with the CLI locale and get their arguments appended; other commands are sent as-is
		if (!command.startsWith("svc_snap") && bSvcCommand) {
			cmd.append("SVC_CLI_LOCALE=");

			String currentTPCLocale = this.serverLocale;
			ITracer.debug(tracer, CLASS_NAME, methodName, "For IP " + ipWithPort + " setting locale to: " + currentTPCLocale);

			cmd.append(this.serverLocale);
			cmd.append(" ");
			cmd.append(command);
			cmd.append(" ");

			if (cmdArgs != null) {
				for (String cmdArg : cmdArgs) {
					cmd.append(" ");
					cmd.append(cmdArg);
				}
			}
		} else {
			cmd.append(command);
		}
		String strCmd = cmd.toString();
		cmd = null;
		
		retryExecuteCommand(strCmd, allowRetry, allowOutputStringRetry);
	}
	
	// This method will try to send a command multiple times until the command gets executed successfully or it has already exhausted all the shots.
	private void retryExecuteCommand(String strCmd, boolean allowRetry, boolean allowOutputStringRetry)
			throws NAPIConnectionException, CommandFailedException 
	{
		String methodName = "retryExecuteCommand(String strCmd, boolean allowRetry, boolean allowOutputStringRetry)";
		
		// only a single attempt when retries are not allowed
		short retryCount = (!allowRetry) ? 1 : numRetry;
	
		short i = 1;
		stdOutputString = null;  // output left by an earlier command must not end the loop
		// With allowOutputStringRetry false, the loop keeps running only until the first non-null
		// process; in that case standard output is never read, and the process is left open for
		// the caller.
		while ((!allowOutputStringRetry || 
		         (stdOutputString == null) || 
			   (stdOutputString.trim().equals("")) || 
			   (stdOutputString.startsWith(CLI_STDOUT_MSG))) 
			     && (i <= retryCount)) 
		{
			ITracer.debug(tracer, CLASS_NAME, methodName, "For IP " + ipWithPort + " running command [" + strCmd + "] - Retry count = [" + i + "]");
			secureProcess = secureSession.executeCommand(strCmd, TERMINAL, ROWS, COLS, ENVIRONMENT_VARIABLES, STREAM_FLAGS);
		
			if (secureProcess == null) {
				performRandomSleep(5);
				String errMsg = "For IP " + ipWithPort + " remote process execution failed for command = " + "[" + strCmd + "] " + "after [" + i + "] retries" + (i < retryCount ? ", but trying to disconnect and reconnect" : "");
				ITracer.error(tracer, CLASS_NAME, methodName, errMsg);
				
				// Disconnect and reconnect prior to retrying a command that has failed.
				closeSecureSession();
				// A null process leads to a full reconnect. openSession throws
				// NAPIConnectionException if it cannot connect, and that ends the retries.
				openSession();
	
				i++;			
				continue;
			}
			
			if (!allowOutputStringRetry) {  // then no retries this time.  
				if (!emptyOutputIsValidResult) {
					stdErrString = secureProcess.getStandardError();
					ITracer.info(tracer, CLASS_NAME, methodName, "For IP " + ipWithPort + " error output: " + stdErrString);
				}
				break;
			}
	
			stdOutputString = secureProcess.getStandardOutput();
			stdErrString = secureProcess.getStandardError();
			
			if (tracer != null && stdErrString != null && !stdErrString.isEmpty()) {
				tracer.debug(CLASS_NAME, methodName, "For IP " + ipWithPort + " error Str: " + stdErrString);
			}
			
			
			if ((stdOutputString != null) && 
			    (!stdOutputString.trim().equals("")) &&
			    (!stdOutputString.startsWith(CLI_STDOUT_MSG)) )
			{
				closeSecureProcess();
				break;
			}
			else if ( (stdOutputString != null) &&
					  (stdOutputString.startsWith(CLI_STDOUT_MSG)) )
			{
				performRandomSleep(5);
				String errMsg = "For IP " + ipWithPort + " retrying command = [" + strCmd + "] after [" + i + "] retries" + (i < retryCount ? ", but trying again" : "");
				ITracer.error(tracer, CLASS_NAME, methodName, errMsg);
			}
			else if ( (stdErrString != null) &&
					  (stdErrString.length() >= 10) &&
					  (SVC_CMD_CODES_FOR_INVALID_CMD.contains(stdErrString.substring(0, 10))) )
			{
				// Setting i to retryCount, then the i++ below, ends the loop. The
				// CommandFailedException checks after the loop only look for a CMMVC prefix.
				i = retryCount;  // set to get this out of the loop indicating the command's done.  We'll do that and make the necessary actions/cleanup after the loop
				ITracer.error(tracer, CLASS_NAME, methodName, "For IP " + ipWithPort + " invalid SVC command \"" + strCmd + "\" (" + stdErrString +")");
			}
			else if ( (stdErrString != null) &&
					  (stdErrString.length() >= 10) &&
					  (SVC_CMD_ERROR_CODES_INDICATING_NO_RETRY_NEEDED.contains(stdErrString.substring(0, 10))) )
			{
				ITracer.error(tracer, CLASS_NAME, methodName, "For IP " + ipWithPort + " SVC returned an error executing command " + strCmd + ".  Error output is: " + stdErrString + ".  Retry count is " + i + " out of " + retryCount + ".  This may be expected, no retries will be attempted.");
				i = retryCount;  // i = retryCount makes it simply spin out of the loop and not retry.  It doesn't change the result from this method.
			}
			else if ( (stdErrString != null) &&
					  (!stdErrString.isEmpty()) )
			{
				ITracer.error(tracer, CLASS_NAME, methodName, "For IP " + ipWithPort + " received an error executing command " + strCmd + ".  Error output is: " + stdErrString + ".  Retry count is " + i + " out of " + retryCount);
			}
			else if (emptyOutputIsValidResult) 
			{
				// at this point there is no usable stdout and no stderr, which is an expected result for this command
				i = retryCount;  // i = retryCount makes it spin out of the loop and continue to process the results
				ITracer.debug(tracer, CLASS_NAME, methodName, "For IP " + ipWithPort + " received no output and no error from command: " + strCmd);
			}
			else {
				ITracer.error(tracer, CLASS_NAME, methodName, "For IP " + ipWithPort + " received no output and no error from command which considers this an error scenario : " + strCmd + ".  Retry count is " + i + " out of " + retryCount);
			}
	
			closeSecureProcess();  // retrying, so close this process
			
			i++;
		}
		
		// Still null only if every attempt failed to start a remote process; a successful run
		// leaves the process set even after it is closed.
		if (secureProcess == null) {
			String errMsg = "For IP " + ipWithPort + " remote process execution failed for command = [" + strCmd + "] after [" + (i-1) + "] retries";
			ITracer.error(tracer, CLASS_NAME, methodName, errMsg);
			throw new NAPIConnectionException(errMsg);
		}
		
		// Only reached when every retry was used up. Either string is null when the process
		// returned none.
		if ((i > retryCount) && (stdOutputString != null) && (stdOutputString.startsWith(CLI_STDOUT_MSG))) {
			throw new CommandFailedException(stdOutputString.trim());
		}
		if ((i > retryCount) && (stdErrString != null) && (stdErrString.startsWith(CLI_STDOUT_MSG))) {
			throw new CommandFailedException(stdErrString.trim());
		}
	}  // end of private void retryExecuteCommand(String strCmd, boolean allowRetry, boolean allowOutputStringRetry) 

	private void performRandomSleep(int max) {
		String methodName = "performRandomSleep(int max)";
		try { 
			long randomSleepTime = getRandomSleepTime(max);
			ITracer.debug(tracer, CLASS_NAME, methodName, "For IP " + ipWithPort + " sleeping for: " + randomSleepTime + " milliseconds");
			Thread.sleep(randomSleepTime);
		} catch (InterruptedException ie) {
			Thread.currentThread().interrupt();
		}
	}
	
	private long getRandomSleepTime(int max) {
		final long oneSecond = 1000;
		int adjustedMax = max;
		if(max <= 0){
			adjustedMax = 0;
		} else {
			adjustedMax = max-1;
		}
		// Gives 1 second plus a whole number of seconds below max-1, truncated from a random
		// value; for max 5 the result is 1000, 2000, 3000 or 4000 ms. A max of 1 or less always
		// gives 1000 ms.
		return oneSecond + TimeUnit.MILLISECONDS.convert((long)(Math.random()*adjustedMax), TimeUnit.SECONDS);
	}

	/**
	 * <p>Closes the secure Process.</p>
	 */
	public void closeSecureProcess() {
		String methodName = "closeSecureProcess()";
		try {
			if (secureProcess != null)
				secureProcess.close();
		} catch (IOException e) {
			if (tracer != null) {
				tracer.error(CLASS_NAME, methodName, "For IP " + ipWithPort + " error closing secure process: ", e);
			} else {
				e.printStackTrace(System.err);
			}
		}
	}
	
	/**
	 * <p>Closes the secure Process and the secure session.</p>
	 */
	public void closeSecureSession() {
		closeSecureProcess();
		if (secureSession != null) {
			secureSession.disconnect();
		}
	}
	
	/**
	 * <p>Gets the standard output stream of the secure process as a string object.</p>
	 */
	public String getStdOutString() {
		// Reading clears the value to "", so a second call returns "". This also lets the retry
		// loop in retryExecuteCommand run again for the next command.
		String toReturn = stdOutputString;
		stdOutputString = "";
		return toReturn;
	}
	
	/**
	 * <p>Gets the standard error stream of the secure process as a string object.</p>
	 */
	public String getStdErrString() {
		String toReturn = stdErrString;
		stdErrString = "";
		return toReturn;
	}
	
	/**
	 * <p>Cancels the ongoing Secure Process</p>
	 */
	public void cancelSecureProcess() {
		// Throws NullPointerException if no process was ever started.
		secureProcess.signal("ABRT");
	}
	
	/**
	 * <p>Getter method for client version</p>
	 */
	public String getClientVersion() {
		if (secureSession != null) {
			return secureSession.getClientVersion();
		} else {
			return null;
		}
	}
	
	/**
	 * <p>Getter method for server version</p>
	 */
	public String getServerVersion() {
		if (secureSession != null) {
			return secureSession.getServerVersion();
		} else {
			return null;
		}
	}
	
	/**
	 * <p>Copy a file from a remote host to the local host.  If 'zos' is given, the copied file is also added to it and removed from the local directory.</p>
	 * <p>NOTE: this function will log any problems and throw an exception.</p>
	 * @param fileName the name of the file to copy
	 * @param remoteDir the path to the file
	 * @param localDir the local directory to put the copied file
	 * @param zos the ZipOutputStream to add the file contents to, may be null
	 */
	public boolean copyFile(String fileName, String remoteDir, String localDir, ZipOutputStream zos) throws NAPIConnectionException, CommandFailedException, IOException
	{
		String METHOD = "copyFile";
		
		String localFile  = localDir + File.separator + fileName;
		String remoteFile = remoteDir + "/" + fileName;
		FileOutputStream fos = null;
		
		boolean fileCopied = false;
	
		String scpCmd =  "scp -f " + quoteForShell(remoteFile);
			
		int retry = 0;
		while(retry <= numRetry)
		{
			try
			{
				// Run with both retry flags false, so retryExecuteCommand makes one attempt,
				// leaves the process open and does not read standard output; the transfer then
				// goes through the process streams.
				executeCommand(scpCmd, null, false, false);
				String error = getStdErrString();
				processCmdErrString(scpCmd, error);
			
				// send '\0'
				OutputStream out = secureProcess.getOutputStream();
				InputStream in = secureProcess.getInputStream();

				byte[] buf=new byte[1024];
				buf[0]=0; 
				// The single zero byte tells the remote "scp -f" to start sending; after each
				// header and after the body, another zero asks for the next step. Without these
				// the remote side waits.
				out.write(buf, 0, 1); 
				out.flush();
				
				while(true)
				{
					checkAck(in, 'C');
					// C0644 filesize filename
					if(in.read(buf, 0, 5) < 5)
					{
						throw new IOException("Unable to read 0644 from remote file " + remoteFile);
					}
					
					long filesize = 0L;
					while(in.read(buf, 0, 1) >= 0)
					{
						if(buf[0] == ' ')
							break;
							
						// Parses the decimal size one digit at a time until the space; for example
						// the bytes "1234 " give 1, 12, 123, 1234. Non-digit bytes are not
						// rejected, and if the stream ends before a space the size read so far is
						// kept.
						filesize = filesize*10L + (buf[0] - '0');
					}
					
					int i = 0;
					while(true)
					{   
						// Skips the file name up to the newline, storing it into buf from index 0;
						// a name longer than the buffer would run past its end.
						if(in.read(buf, i, 1) < 1)
						{
							throw new IOException("Unable to read 0x0a from remote file " + remoteFile);
						}
						if(buf[i] == 0x0a)
						{
							break;
						}
						i++;
					}
					
					// send '\0'
					buf[0] = 0; 
					out.write(buf, 0, 1); 
					out.flush();
					// read a content of lfile
					try
					{
						fos = new FileOutputStream(localFile);
						       
						int bytesRead;
						// Reads at most one buffer (1024 bytes) or the remaining size, whichever
						// is smaller, so the bytes after the file body, the trailing status byte,
						// stay in the stream for the checkAck below. A zero size ends the loop
						// after one zero-length read.
						while(true)
						{
							if(buf.length < filesize)
							{
								bytesRead = buf.length;
							}
							else
							{
								bytesRead = (int)filesize;
							}
							
							bytesRead = in.read(buf, 0, bytesRead);
							if(bytesRead < 0)
							{
								break;
							}
							
							fos.write(buf, 0, bytesRead);
							filesize -= bytesRead;
							
							if(filesize == 0L)
								break;
						}
					}
					finally
					{
						if(fos != null)
						{
							try
							{
								fos.close();
							}
							catch(Exception e) {}
						}
						
						fos = null;
					}
					
					// Add this file to a ZipFile if zos is provided
					if (zos != null)
					{
						// Adding to the zip also deletes the local file, so localFile exists
						// afterwards only when zos is null.
						addFileToZip(localFile, zos);
					}
			
					checkAck(in, (byte)0);
					// send '\0'
					buf[0] = 0; 
					out.write(buf, 0, 1); 
					out.flush();
					fileCopied = true;
					ITracer.info(tracer, CLASS_NAME, "copyFile", "Successfully copied remoteFile: " + remoteFile + " to local file: " + localFile);
					// Returns after the first file record; the surrounding while(true) never loops
					// a second time.
					return fileCopied;
				}// end of while
			}
			catch(Throwable th)
			{
				if (tracer != null) {
					tracer.error(CLASS_NAME, "copyFile", "Error: ", th);
				} else {
					th.printStackTrace(System.err);
				}
				
				// Only an IOException whose message contains "No such file" is retried, up to
				// numRetry times with waitPeriodBetweenRetriesInSeconds between attempts. Every
				// other failure, or the last one, is rethrown with its checked type kept.
				if(th instanceof IOException && retry < numRetry && (th.getMessage() != null && th.getMessage().indexOf("No such file") >= 0))
				{
					ITracer.info(tracer, CLASS_NAME, "copyFile", "Waiting " + waitPeriodBetweenRetriesInSeconds + " seconds for retry " + (retry+1) + " of " + numRetry + ".");
					
					try
					{
						Thread.sleep(waitPeriodBetweenRetriesInSeconds*1000);
					}
					catch(Exception e){}
					
					++retry;
				}
				else
				{
					if(th instanceof NAPIConnectionException)
					{
						throw (NAPIConnectionException)th;
					}
					else if(th instanceof CommandFailedException)
					{
						throw (CommandFailedException)th;
					}
					else if(th instanceof IOException)
					{
						throw (IOException)th;
					}
					else if(th instanceof RuntimeException)
					{
						throw (RuntimeException)th;
					}
					else
					{
						throw new RuntimeException("Unknown error encountered.", th);
					}
				}			
			}
			finally
			{
				closeSecureProcess();
			}
		}// end of while
		return fileCopied;
	}
	
	public class OutputStreamObj
	{
		private PipedOutputStream os;
	
		public PipedOutputStream getOs()
		{
			return os;
		}
		
		public void setOs(PipedOutputStream os)
		{
			this.os = os;
		}
	}
	
	/* This variation is used for copying files in the form of Output Stream objects instead of files in the local file system */
	public boolean copyFile(String fileName, String remoteDir, OutputStreamObj outObj) throws NAPIConnectionException, CommandFailedException, IOException
	{
		String METHOD = "copyFile";
			
		String remoteFile = remoteDir + "/" + fileName;
		boolean fileCopied = false;
	
		String scpCmd =  "scp -f " + quoteForShell(remoteFile);
		
		OutputStream out  = null;
		PipedOutputStream returnOutputStream = null;
		
		int retry = 0;
		
		while(retry <= numRetry)
		{
			try
			{
				executeCommand(scpCmd, null, false, false);
				String error = getStdErrString();
				processCmdErrString(scpCmd, error);
			
				// send '\0'
				out = secureProcess.getOutputStream();
				InputStream in = secureProcess.getInputStream();

				byte[] buf=new byte[1024];
				buf[0]=0; 
				out.write(buf, 0, 1); 
				out.flush();
				
				while(true)
				{
					checkAck(in, 'C');
					// C0644 filesize filename
					if(in.read(buf, 0, 5) < 5)
					{
						throw new IOException("Unable to read 0644 from remote file " + remoteFile);
					}
					
					long filesize = 0L;
					while(in.read(buf, 0, 1) >= 0)
					{
						if(buf[0] == ' ')
							break;
							
						filesize = filesize*10L + (buf[0] - '0');
					}
					
					int i = 0;
					while(true)
					{   
						if(in.read(buf, i, 1) < 1)
						{
							throw new IOException("Unable to read 0x0a from remote file " + remoteFile);
						}
						if(buf[i] == 0x0a)
						{
							break;
						}
						i++;
					}
					
					// send '\0'
					buf[0] = 0; 
					out.write(buf, 0, 1); 
					out.flush();
					
					// read a content of lfile
					try
					{
						returnOutputStream = outObj.getOs();
						       
						int bytesRead;
						while(true)
						{
							if(buf.length < filesize)
							{
								bytesRead = buf.length;
							}
							else
							{
								bytesRead = (int)filesize;
							}
							
							bytesRead = in.read(buf, 0, bytesRead);
							if(bytesRead < 0)
							{
								break;
							}
							
							returnOutputStream.write(buf, 0, bytesRead);
							filesize -= bytesRead;
							
							if(filesize == 0L)
								break;
						}
					}
					finally
					{
						/* We need to close this stream else the piped output stream in the wrapper routine will not get cleared and will not receive any more data */
						if(returnOutputStream != null)
						{
							try
							{
								returnOutputStream.flush();
								returnOutputStream.close();
							}
							catch(Exception e) {}
						}
					}
			
					checkAck(in, (byte)0);
					// send '\0'
					buf[0] = 0; 
					out.write(buf, 0, 1); 
					out.flush();
					fileCopied = true;
					ITracer.info(tracer, CLASS_NAME, "copyFile", "Successfully copied remoteFile: " + remoteFile + " to output stream object");
					return fileCopied;
				} // end of while
			}
			catch(Throwable th)
			{
				if (tracer != null) {
					tracer.error(CLASS_NAME, "copyFile", "Error: ", th);
				} else {
					th.printStackTrace(System.err);
				}
				
				if(th instanceof IOException && retry < numRetry && (th.getMessage() != null && th.getMessage().indexOf("No such file") >= 0))
				{
					ITracer.info(tracer, CLASS_NAME, "copyFile", "Waiting " + waitPeriodBetweenRetriesInSeconds + " seconds for retry " + (retry+1) + " of " + numRetry + ".");
					
					try
					{
						Thread.sleep(waitPeriodBetweenRetriesInSeconds*1000);
					}
					catch(Exception e){}
					
					++retry;
				}
				else
				{
					if(th instanceof NAPIConnectionException)
					{
						throw (NAPIConnectionException)th;
					}
					else if(th instanceof CommandFailedException)
					{
						throw (CommandFailedException)th;
					}
					else if(th instanceof IOException)
					{
						throw (IOException)th;
					}
					else if(th instanceof RuntimeException)
					{
						throw (RuntimeException)th;
					}
					else
					{
						throw new RuntimeException("Unknown error encountered.", th);
					}
				}			
			}
			finally
			{
				closeSecureProcess();
			}
		} // end of while
		return fileCopied;
	}

	
	/**
	 * <p>Copy a file from local host to a remote host</p>
	 * <p>NOTE: Errors are swallowed; the return value tells whether the copy completed.</p>
	 * @param localFile the local file
	 * @param remoteFile the remote file 
	 */
	public boolean copyFileToRemoteHost(File localFile, String remoteFile) 
	{
		String METHOD = "copyFile";			
		FileInputStream fileInputStream = null;
		boolean fileCopied = false;
		
		try {
			// The file is sent under localFile.getName() in the header; remoteFile is the target
			// path given to "scp -t".
			String scp="scp -t "+quoteForShell(remoteFile);
			executeCommand(scp, null, false, false);
	
			String error = getStdErrString();
			processCmdErrString(scp, error);
			OutputStream out = secureProcess.getOutputStream();
			InputStream in = secureProcess.getInputStream();
			
			checkAck(in, (byte)0);
			
			// send "C0644 size fileName"
			long filesize=localFile.length();
			String command="C0644 "+filesize+" ";
			command+=localFile.getName();
			command+="\n";
			// The header uses the platform default charset and always the mode 0644.
			out.write(command.getBytes()); 
			out.flush();	
			
			checkAck(in, (byte)0);
			
			fileInputStream = new FileInputStream(localFile);
			boolean keepLooping = true;
		 	byte[] buf=new byte[1024];
			while(keepLooping)
			{
				int len=fileInputStream.read(buf, 0, buf.length);
				if(len<=0) 
				{
					keepLooping = false;
					continue;
				}
				out.write(buf, 0, len); 
			}
			fileInputStream.close();
			fileInputStream=null;
			
			// send '\0'
			buf[0]=0; 
			out.write(buf, 0, 1); 
			out.flush();	
						
			checkAck(in, (byte)0);
			
			out.close();		
			fileCopied = true;
			ITracer.info(tracer, CLASS_NAME, "copyFile", "Successfully copied remoteFile: " + remoteFile + " to local file: " + localFile);
			closeSecureProcess();
			return fileCopied;
		}
		catch (Exception e) { 
			try { 
				if (fileInputStream != null) fileInputStream.close();
				closeSecureProcess();
			} catch (Exception e2) {} 
		}
		
		return fileCopied;
	}
	

	/**
	 * <p>Dump the contents of a node onto a disk.</p>
	 * <p>NOTE: this function will log any problems and throw an exception.  Nothing is done for the config node.</p>
	 * @param node the node to dump
	 * @param fileFilter the filename prefix to search for
	 */
	public void dumpFiles(Node node, String fileFilter) throws NAPIConnectionException, CommandFailedException, IOException
	{
		String METHOD = "dumpFiles";
	
		String cpdumpsCommand = "svctask cpdumps -prefix " + quoteForShell(fileFilter) + " " + quoteForShell(node.getNodeName());
	
		// Nothing is done for the config node.
		if(!node.isConfigNode())
		{
			try
			{
				executeCommand(cpdumpsCommand, null, false, false);
				String error = getStdErrString();
				processCmdErrString(cpdumpsCommand, error);
			}
			catch(Throwable th)
			{
				if (tracer != null) {
					tracer.error(CLASS_NAME, METHOD, "Error dumping files: ", th);
				} else {
					th.printStackTrace();
				}
				
				if(th instanceof NAPIConnectionException)
				{
					throw (NAPIConnectionException)th;
				}
				else if(th instanceof CommandFailedException)
				{
					throw (CommandFailedException)th;
				}
				else if(th instanceof RuntimeException)
				{
					throw (RuntimeException)th;
				}
				else
				{
					throw new RuntimeException("Unknown error encountered.", th);
				}
			}
		} // end of if(!node.isConfigNode())
	}// end of dumpFiles
	
	/**
	 * Reads one scp status byte and compares it with the expected value; the download path expects
	 * 'C' (a file record) and then 0, the upload path expects 0 after each step. End of stream
	 * becomes an IOException. Any other byte is treated as an error: the rest of the stream is
	 * read as text into the exception message, and the input stream is closed, so the transfer
	 * cannot continue afterwards.
	 */
	private void checkAck(InputStream in, int expected) throws IOException
	{
		int ackByte = in.read();
		
		if (ackByte == -1)
		{
			throw new IOException("No acknowledgement was received for an active file transfer from the SVC at " + ipWithPort + ".");
		}
		
		if(ackByte != expected)
		{
			// unexpected acknowledgement: the rest of the stream carries the error text
			BufferedReader reader = new BufferedReader(new InputStreamReader(in));
			try
			{
				StringBuffer sb = new StringBuffer();
				sb.append("Expected response ");
				sb.append(expected);
				sb.append(", but received ");
				sb.append(ackByte);
				sb.append(" during file transfer from SVC at ");
				sb.append(ipWithPort);
				sb.append(": ");
				String line;
				while ((line = reader.readLine()) != null)
				{
					sb.append(line);				
				}
				throw new IOException(sb.toString());
			}
			finally
			{
				if (reader != null)
			    {
					try
					{
						reader.close();
					}
					catch (IOException e)
					{
						if (tracer != null)
						{
							tracer.error(CLASS_NAME, "chechAck", "Error in closing BufferedReader : ", e);
						}
					}
			    }			
			}
		}
	}
	
	/**
	 * Process stdErrString from the CLI Command.
	 * @param completeCmd Complete command string
	 * @param stdErrString String to be processed
	 * @throws CommandFailedException if the stdErrString starts with 'CMMVC' 
	 */
	public void processCmdErrString(String completeCmd, String stdErrString) throws CommandFailedException, NAPIConnectionException {
		String methodName = "processCmdErrString(String completeCmd, String stdErrString)";
		
		// Any non-empty error text that does not match the known patterns is only logged, not
		// thrown.
		if (stdErrString != null  &&  (stdErrString = stdErrString.trim()).length() > 0) {
			processCmdErrString(stdErrString);
			ITracer.error(tracer, CLASS_NAME, methodName, "Error output is not empty and contains a string not starting with CMMVC:" + stdErrString);
		}
	}
	
	public static void processCmdErrString(String stdErrString) throws CommandFailedException, NAPIConnectionException {
		if (stdErrString != null  &&  stdErrString.length() > 0) {
			// A "CMMVC" prefix always means a failed command; a 10-character code from the
			// invalid-command list also marks it as an invalid command.
			if (stdErrString.startsWith(CLI_STDOUT_MSG)) {
				CommandFailedException cfe = new CommandFailedException(stdErrString.trim());
				if ( (stdErrString.length() >= 10) && (SVC_CMD_CODES_FOR_INVALID_CMD.contains(stdErrString.substring(0, 10))) ) {
					cfe.setInvalidCmd(true);
				}
				throw cfe;
			} else if (stdErrString.contains("/etc/rbashrc: fork")) {
				throw new NAPIConnectionException("Connection not successfully established.", (short) 2);
			} else if (stdErrString.contains("/compass/countuser")) {
				throw new NAPIConnectionException("Config information could not be collected.", (short) 30);
			}
		}
	}
	
	/**
	 * Wraps a value in single quotes so the remote shell passes it as one literal argument.
	 */
	private static String quoteForShell(String value) {
		// Each ' is closed, escaped and reopened as '\'', so "a'b" becomes 'a'\''b'. A null value
		// is sent as the literal 'null'.
		return "'" + String.valueOf(value).replace("'", "'\\''") + "'";
	}

	/**
	 * <p>Add a file to a ZipOutputStream.</p>
	 * @param localFile String the path name to the file
	 * @param zos ZipOutputStream the output stream to add to
	 */
	private void addFileToZip(String localFile, ZipOutputStream zos) throws IOException
	{
		byte[] buf = new byte[1024];
		FileInputStream fis = null;
		int len;		
		try
		{
			// The entry name is the full local path as given, not just the file name.
			ZipEntry ze = new ZipEntry(localFile);
			zos.putNextEntry(ze);
			
			fis = new FileInputStream(localFile);
			
			while((len = fis.read(buf)) > 0)
			{
				zos.write(buf, 0, len);
			}
			
			zos.closeEntry();
			fis.close();
			fis = null;

			File f = new File(localFile);
			if(f.exists())
			{
				f.delete();
			}	
		}
		finally
		{			
			if(fis != null)
			{
				try
				{
					fis.close();
				}
				catch(Exception e) 
				{
				}		
			}
		}// end of finally
		
	}// end of addFileToZip
	
	/**
	 * Forward any data from a local port to a remote one.
	 * @param originAddress specifies which connections to forward
	 * @param hostAddress the destination address.
	 * @return success
	 */
	public boolean forwardLocalPort(InetSocketAddress originAddress, InetSocketAddress hostAddress) {
		return (secureSession != null) ? secureSession.forwardLocalPort(originAddress, hostAddress) : false;
	}
	
	/**
	 * Cancel a local port forwarding.
	 * 
	 * @param localAddress
	 */
	public void cancelLocalForward(InetSocketAddress localAddress) {
		if (secureSession != null) {
			secureSession.cancelLocalForward(localAddress);
		}
	}
	
	/**
	 * Returns if the Secure Session has successfully connected.
	 * 
	 * @return boolean if the session is connected.
	 */
	public boolean isConnected() {
		// A session stays non-null after closeSecureSession, so this reflects whatever status the
		// library reports after disconnect.
		return (secureSession != null) ? secureSession.getConnectionStatus() == 1 : false;
	}
}

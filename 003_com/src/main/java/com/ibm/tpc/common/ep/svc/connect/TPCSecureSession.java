/*
 * Connects over SSH to a remote storage cluster's command line and runs commands and file copies
 * through that connection. Each public openSession overload stores the target, credentials, locale
 * and retry settings in fields, then calls the private openSession(), which connects with retries
 * and keeps secureSession open on success. executeCommand puts an SVC_CLI_LOCALE setting in front
 * of the command and hands it to retryExecuteCommand, which runs it, reconnects when no process is
 * created, and retries while standard output is null, blank or a CMMVC message. Output and error
 * text stay in fields that getStdOutString and getStdErrString hand over once and then reset.
 * copyFile and dumpFiles run their commands with output checking off, so secureProcess stays open
 * for copyFile to drive the scp protocol over its streams. A session must be opened before any
 * command, and closeSecureSession releases the process and the connection.
 */
package com.ibm.tpc.common.ep.svc.connect;

import com.ibm.srm.dc.common.exception.CommandFailedException;

import com.ibm.log.Level;
import com.ibm.log.PDLogger;
import com.ibm.srm.utils.logging.ITracer;
import com.ibm.net.ssh.AuthMethod;
import com.ibm.net.ssh.AuthPassword;
import com.ibm.net.ssh.AuthPublicKey;
import com.ibm.net.ssh.SecureProcess;
import com.ibm.net.ssh.SecureSession;
import com.ibm.srm.dc.common.exception.NAPIConnectionException;
import com.ibm.tpc.common.api.napi.ssh.PrivateKeyFileAdapter;
import com.ibm.tpc.common.ep.svc.model.SVCNode;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.UnknownHostException;
import java.nio.file.Files;
import java.security.KeyPair;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class TPCSecureSession {

	/**
	 * Null means no tracing; every method checks it before writing, and several paths print
	 * exceptions to System.err instead.
	 */
	private PDLogger traceLogger = null;
	private SecureSession secureSession = null;
	/**
	 * Volatile so that getExitStatus and cancelSecureProcess, which take no lock, see the process
	 * set last by the synchronized executeCommand. closeSecureProcess does not clear it, so after
	 * a close it still refers to the closed process.
	 */
	private volatile SecureProcess secureProcess = null;
	private String ip = null;
	private String certLocation = null;
	private String userName = null;
	/**
	 * The eight-argument openSession stores its one secret in both passPhrase and password.
	 * openSession() then uses it as the login password or as the key passphrase, depending on
	 * authMechanism.
	 */
	private String passPhrase = null;  
	private String password = null;
	/**
	 * Holds one star per passphrase character and is used in traces and in the wrong-passphrase
	 * message in place of the real value. It is set only for a non-empty passphrase, so an empty
	 * one leaves any earlier mask in place.
	 */
	private String hidden_passPhrase = null;  
	private String serverLocale = null;
	private String authMechanism = null;
	/**
	 * Output and error text of the last command; the getters return each value once and reset it
	 * to "".
	 */
	private String stdOutputString = null;
	private String stdErrString = null;
	/**
	 * Defaults are 5 attempts and 2 seconds between connection attempts; the constructors, the
	 * eight-argument openSession and setNumRetry overwrite them.
	 */
	private short numRetry = 5;
	private short waitPeriodBetweenRetriesInSeconds = 2;
	/**
	 * Passed unchanged to SecureSession.connect as the attempt timeout; 30000 still fits a short,
	 * whose maximum is 32767.
	 */
	private short sshConnectionAttemptTimeout = 30000;
	/**
	 * Set by executeCommand from the command's prefix; when true, retryExecuteCommand leaves
	 * standard error unread.
	 */
	private boolean isScpCmd = false;

	
	private static final String TERMINAL = null;// no terminal needed
	private static final int ROWS = 0;// number of rows
	private static final int COLS = 0;// number of columns
	private static final String[] ENVIRONMENT_VARIABLES = null;
	private static final int STREAM_FLAGS = 0x03;

	private static final String CLASS_NAME = TPCSecureSession.class.getName();
	/**
	 * Prefix of the cluster CLI's message ids; output that starts with it is treated as an error
	 * message, not as a result.
	 */
	private static final String CLI_STDOUT_MSG = "CMMVC";
	/**
	 * Maps a message id to a status code. mapCLIMsg falls back to 33 for ids that are not listed,
	 * so with the single entry shown every id yields 33.
	 */
	private static final Map<String,Short> cliMsgMap = new HashMap<String,Short> ();
	static {
		cliMsgMap.put("CMMVC7016E", (short) 33);
	}
	
	public TPCSecureSession(PDLogger logger) {
		traceLogger = logger;
	}

	/**
	 * A session for the handlers that trace through the job's logger and tracer: it writes no
	 * trace of its own, the caller traces around its calls.
	 */
	public TPCSecureSession(ITracer tracer) {
		this((PDLogger) null);
	}
	
	/**
	 * Sets the attempt count and wait up front. The six- and seven-argument openSession overloads
	 * keep these values; the eight-argument one overwrites them.
	 */
	public TPCSecureSession(short numRetry, short waitPeriodSeconds, PDLogger logger)
	{
		this.numRetry = numRetry;
		this.waitPeriodBetweenRetriesInSeconds = waitPeriodSeconds;
		this.traceLogger = logger;
	}

	public void openSession(
			String ip,
			String mechanism,
			String certLocation,
			String userName,
			String passPhrase,
			short numRetry,
			short waitSecond,
			String locale)
	throws NAPIConnectionException
	{
		String methodName = "openSession(String ip, String mechanism, String certLocation, String " +
			      		"userName, String passPhrase, short numRetry, short waitSecond, String serverLocale)";
		// Masks the passphrase before the entry trace so only its length shows; for example, "abc"
		// becomes "***".
		if (passPhrase != null && !"".equals(passPhrase)) {
		    StringBuffer maskedPassPhrase = new StringBuffer();
		    char[] starsPP = new char[passPhrase.length()];
		    Arrays.fill(starsPP, '*');
		    maskedPassPhrase.insert(0, starsPP); 
		    hidden_passPhrase = maskedPassPhrase.toString();
		}
		if (traceLogger != null) 
			traceLogger.entry(Level.INFO, CLASS_NAME, methodName, new Object[] {
				      		ip, certLocation, userName, hidden_passPhrase, numRetry, waitSecond, locale
				      		});
		// A missing IP always fails. A missing key location fails only when mechanism is not
		// "password", because only the key path reads certLocation.
		if (ip == null || ip.length() ==0) {
			throw new IllegalArgumentException("The IP address is null !");
		}
		if ((!"password".equals(mechanism)) &&( certLocation == null || certLocation.length() ==0) ) {
			throw new IllegalArgumentException("The certificate location is null !");
		}
		this.ip = ip;
		this.authMechanism =  mechanism;
		this.certLocation = certLocation;
		this.userName = userName;
		this.passPhrase = passPhrase;
		// The same secret fills both fields; openSession() reads password for "password"
		// authentication and passPhrase to unlock the key otherwise.
		this.password = passPhrase;
		this.numRetry = numRetry;
		this.waitPeriodBetweenRetriesInSeconds = waitSecond;
		this.serverLocale = locale;
		openSession();
		if (traceLogger != null) traceLogger.exit(Level.INFO, CLASS_NAME, methodName);
	}
	
	/**
	 * A null locale becomes the JVM default, for example "en_US". The attempt count and wait come
	 * from the current fields.
	 */
	public void openSession(String ip, String authMechanism, String certLocation, String userName, String passPhrase, String locale) throws NAPIConnectionException
	{
		if (locale == null)
			locale = Locale.getDefault().toString(); 
		openSession(ip, authMechanism, certLocation, userName, passPhrase, numRetry, waitPeriodBetweenRetriesInSeconds, locale);
	}
	
	/**
	 * Takes the login password and the key passphrase separately and skips the IP and key-location
	 * checks of the eight-argument overload; retry settings stay as the fields hold them.
	 */
	public void openSession(String ip, String authMechanism, String certLocation, String userName, String password, String passPhrase, String locale)
	throws NAPIConnectionException
	{
		String methodName = "openSession(String ip, String authMechanism, String certLocation, String " +
	      				    "userName, String password, String passPhrase, String serverLocale)";
		if (passPhrase != null && !"".equals(passPhrase)) {
		    StringBuffer maskedPassPhrase = new StringBuffer();
		    char[] starsPP = new char[passPhrase.length()];
		    Arrays.fill(starsPP, '*');
		    maskedPassPhrase.insert(0, starsPP); 
		    hidden_passPhrase = maskedPassPhrase.toString();
		}
		if (traceLogger != null) 
			traceLogger.entry(Level.INFO, CLASS_NAME, methodName, new Object[] {
						ip, certLocation, userName, hidden_passPhrase, locale
					});
		this.ip = ip;
		this.authMechanism =  authMechanism;
		this.certLocation = certLocation;
		this.userName = userName;
		this.password = password;
		this.passPhrase = passPhrase;
		this.serverLocale = (locale != null) ? locale : Locale.getDefault().toString();
		openSession();
		if (traceLogger != null) traceLogger.exit(Level.INFO, CLASS_NAME, methodName);
	}
	
	/**
	 * Synchronized on the same monitor as executeCommand, so a connection is not replaced while a
	 * command uses it. retryExecuteCommand calls this method while already holding that lock to
	 * reconnect.
	 */
	private synchronized void openSession()
	throws NAPIConnectionException {
		
		String methodName = "openSession()";
		
		if (traceLogger != null) traceLogger.entry(Level.INFO, CLASS_NAME, methodName);
		
		InetAddress svcIPAddress = null;
		InetSocketAddress serverSocketAddress = null;
		AuthMethod authMethod = null;
		// Starts at 9 rather than 1, so the finally block treats an exception thrown before the
		// first connect as a failed connection and disconnects.
		int connStatus = 9;
		PrivateKeyFileAdapter privateKeyFile = null;		

		try {
			// An agent id "host:port" (one ':', as the runtime's own session reads it) names the port
			int idx = ip.indexOf(':');
			boolean withPort = idx > 0 && ip.indexOf(':', idx + 1) < 0;
			svcIPAddress = InetAddress.getByName(withPort ? ip.substring(0, idx) : ip);
			serverSocketAddress = new InetSocketAddress(svcIPAddress,
					withPort ? Integer.parseInt(ip.substring(idx + 1).trim()) : SecureSession.DEFAULT_PORT);
			if (!"password".equals(authMechanism))
			{
				// Reads the key at certLocation unlocked with passPhrase. The catch blocks below
				// turn a FileNotFoundException and certain IOException messages raised here into
				// statuses 31, 7, 8 and 32.
				privateKeyFile = new PrivateKeyFileAdapter(certLocation, passPhrase);
				KeyPair keyPair = null;
				if (privateKeyFile != null)
				{
					keyPair = privateKeyFile.getKeyPair();
					authMethod = new AuthPublicKey(userName, keyPair);
				}
			}
			else
			{
				char[] pwd = password.toCharArray();
				authMethod = new AuthPassword(userName, pwd);
				
			}
			// status and statusDesc keep the code and text of the last failed attempt for the
			// exception thrown after the loop; every failing case replaces their initial success
			// values.
			short status = 1;
			String statusDesc = "Connection Succeeded.";
			int attemptCount = 0;

			// status 1 means the connection succeeded
			while (attemptCount < numRetry && connStatus != 1) {

				// A new SecureSession is made for each attempt, so a failed connection carries no
				// state into the next one.
				secureSession = new SecureSession();

				if (traceLogger != null) traceLogger.text(Level.DEBUG_MIN, CLASS_NAME,
						methodName, "Connecting to " + serverSocketAddress);
				
				secureSession.connect(serverSocketAddress, 
				    					sshConnectionAttemptTimeout,
				    					authMethod, 
				    					Locale.US);
				connStatus = secureSession.getConnectionStatus();
				
				if (traceLogger != null) traceLogger.text(Level.DEBUG_MIN, CLASS_NAME,
						methodName, "Connection status for " + ip + " is: " + 
						(connStatus == 1 ? "SUCCESS" : "FAILED"));

				if (connStatus != 1) {
					// Statuses 0, 2, 4 and any unlisted value wait and then try again. Status 5
					// (authentication) ends the loop at once without waiting.
					switch (connStatus) {
					case 0:
						statusDesc = "No connection established. ";
						status = 0;
						try {
							// A short times an int gives milliseconds; for example, 2 becomes 2000
							// ms. An interruption is ignored and the loop continues.
							Thread.sleep(waitPeriodBetweenRetriesInSeconds * 1000);
						} catch (Exception ex) {
						}
						break;
					case 2:
						statusDesc = "No ssh server. ";
						status = 2;
						try {
							Thread.sleep(waitPeriodBetweenRetriesInSeconds * 1000);
						} catch (Exception ex) {
						}
						break;
					case 5:
						statusDesc = "Authentication failed for user: " + userName;
						// Reports status 26 instead of 5 when the mechanism name is not among the
						// AuthMethod's getAuthentications() values. This separates a mechanism the
						// method does not offer from rejected credentials.
						String[] authentications = authMethod.getAuthentications();
						boolean foundAuth = false;
						if (authentications != null)
						{
							for (int authMechanismCount=0; authMechanismCount < authentications.length; authMechanismCount++)
							{	
								if (authentications[authMechanismCount].equals(authMechanism))
								{	
								   foundAuth = true;
								   break;
								}
							}
						}
						if (!foundAuth)
						   status = 26;
						else
						   status = 5;
						// Pushes the count past numRetry, and the increment below makes it
						// numRetry + 2 (7 when numRetry is 5), so the loop stops and the check
						// after it throws.
						attemptCount = numRetry + 1;
						break;
					case 4:
						statusDesc = "Connection failed. ";
						status = 4;
						try {
							Thread.sleep(waitPeriodBetweenRetriesInSeconds * 1000);
						} catch (Exception ex) {
						}
						break;
					default:
						statusDesc = "Connection failed. ";
						status = 9;
						try {
							Thread.sleep(waitPeriodBetweenRetriesInSeconds * 1000);
						} catch (Exception ex) {
						}
						break;
					}
				}
				attemptCount++;
			}

			// Reached without success only after the attempts run out or status 5 cuts the loop
			// short; a successful connection skips the throw.
			if (attemptCount >= numRetry && connStatus != 1) {
				NAPIConnectionException e = new NAPIConnectionException(statusDesc, status);
				if (traceLogger != null)
					traceLogger.exception(Level.ERROR, this, methodName, e);
				else
					e.printStackTrace(System.err);
				throw e;
			}
		}catch (UnknownHostException e) {
			if (traceLogger != null) traceLogger.exception(Level.ERROR, this, methodName, e);
			NAPIConnectionException ex = new NAPIConnectionException("Host unknown"+ip, (short) 6, e);
			if (traceLogger != null)
				traceLogger.exception(Level.ERROR, this, methodName, ex);
			else
				ex.printStackTrace(System.err);
			throw ex;
		} catch (FileNotFoundException e) {
			if (traceLogger != null) traceLogger.exception(Level.ERROR, this, methodName, e);
			NAPIConnectionException ex = new NAPIConnectionException("Private key not found in location=[" + certLocation + "]", (short) 31, e);
			if (traceLogger != null)
				traceLogger.exception(Level.ERROR, this, methodName, e);
			else
				ex.printStackTrace(System.err);
			throw ex;
		} catch (IOException ioe) {
		    if (traceLogger != null) traceLogger.exception(Level.ERROR, this, methodName, ioe);
		    // Classifies by message text, checking in order with the first match winning:
		    // "BadPaddingException" gives 7 with the masked passphrase, "Pass phrase is null"
		    // gives 8, "Unsupported private key format" gives 32, and anything else gives 9.
		    String msg = ioe.getMessage();
		    if (msg == null) msg = "";
		    NAPIConnectionException ex = null;
		    if (msg.indexOf("BadPaddingException") != -1) {
		    	ex = new NAPIConnectionException("Wrong passphrase " + hidden_passPhrase, (short) 7, ioe);
		        if (traceLogger != null) traceLogger.exception(Level.ERROR, this, methodName, ex);
		        throw ex;
		    }
		    
		    if (msg.indexOf("Pass phrase is null") != -1) {
		        ex = new NAPIConnectionException("Missing passphrase " + passPhrase, (short) 8, ioe);
		        if (traceLogger != null) traceLogger.exception(Level.ERROR, this, methodName, ex);
		        throw ex;
		    }
		    
		    
		    if (msg.indexOf("Unsupported private key format") != -1) {
		        ex = new NAPIConnectionException("Unsupported private key format in [" + certLocation + "]", (short) 32, ioe);
		        if (traceLogger != null) traceLogger.exception(Level.ERROR, this, methodName, ex);
		        throw ex;
		    }
		    
		    ex = new NAPIConnectionException("Unknown error encountered. ", (short) 9, ioe);
			if (traceLogger != null)
				traceLogger.exception(Level.ERROR, this, methodName, ex);
			else
				ex.printStackTrace(System.err);
			throw ex;
		} catch (NAPIConnectionException e) {
			throw e;
		} catch (Exception e) {
			if (traceLogger != null) traceLogger.exception(Level.ERROR, this, methodName, e);
			NAPIConnectionException ex = new NAPIConnectionException("Unknown error encountered. ", (short) 9, e);
			if (traceLogger != null)
				traceLogger.exception(Level.ERROR, this, methodName, ex);
			else
				ex.printStackTrace(System.err);
			throw ex;
		} finally {
			if (connStatus != 1 && secureSession != null)
				secureSession.disconnect();
		}

		if (traceLogger != null)
			traceLogger.exit(Level.INFO, CLASS_NAME, methodName);
	}

	public synchronized void executeCommand(String command, String[] cmdArgs) 
	throws NAPIConnectionException, CommandFailedException {
		executeCommand(command, cmdArgs, true, true);
	}
	
	public synchronized void executeCommand(String command, String[] cmdArgs, boolean allowRetry) 
	throws NAPIConnectionException, CommandFailedException {
		executeCommand(command, cmdArgs, allowRetry, true);
	}
	
	/**
	 * allowRetry matters only when allowOutputStringRetry is false. Both false allow a single
	 * attempt; any other combination allows numRetry attempts and reconnects.
	 */
	public synchronized void executeCommand(String command, String[] cmdArgs, boolean allowRetry, boolean allowOutputStringRetry) 
	throws NAPIConnectionException, CommandFailedException {
		
		String methodName = "executeCommand(String command, String[] cmdArgs, boolean allowRetry, boolean allowOutputStringRetry)";
		if (traceLogger != null) traceLogger.entry(Level.INFO, CLASS_NAME, methodName, new Object[] {command, cmdArgs, allowRetry, allowOutputStringRetry});
		
		// Fails with status 0 when openSession has never created a session.
		if (secureSession == null) {
			NAPIConnectionException e = new NAPIConnectionException("Connection does not exist. ", (short) 0);
			if (traceLogger != null)
				traceLogger.exception(Level.ERROR, this, methodName, e);
			else
				e.printStackTrace(System.err);
			throw e;
		}
		
		// Remembered for retryExecuteCommand, which does not read standard error for scp commands.
		isScpCmd = command.startsWith("scp");
		
		// For example, locale "en_US", command "lsnode" and arguments {"-delim", ":"} give
		// "SVC_CLI_LOCALE=en_US lsnode  -delim :". There are two spaces before the first argument,
		// because one follows the command and another precedes each argument.
		StringBuffer cmd = new StringBuffer("SVC_CLI_LOCALE=");
		String currentTPCLocale = serverLocale;
		if (traceLogger != null) traceLogger.text(Level.INFO, this, methodName, "TPC Server Locale: " + currentTPCLocale );
		cmd.append(serverLocale);
		cmd.append(" ");
		cmd.append(command);
		cmd.append(" ");
		
		if (cmdArgs != null) {
			for (int i=0; i<cmdArgs.length; i++) {
				cmd.append(" ");
				cmd.append(cmdArgs[i]);
			}
		}
		String strCmd = cmd.toString();
		cmd = null;
		
		retryExecuteCommand(strCmd, allowRetry, allowOutputStringRetry);
		
		if (traceLogger != null) traceLogger.exit(Level.INFO, CLASS_NAME, methodName);
	}
	
	private void retryExecuteCommand(String strCmd, boolean allowRetry, boolean allowOutputStringRetry)
	throws NAPIConnectionException, CommandFailedException {
		
		String methodName = "retryExecuteCommand(String strCmd, boolean allowRetry, boolean allowOutputStringRetry)";
		if (traceLogger != null) traceLogger.entry(Level.INFO, CLASS_NAME, methodName, new Object[] {strCmd, allowRetry, allowOutputStringRetry});
		
		// For example, both flags false give 1 attempt, and any other combination with the default
		// gives 5.
		short retryCount = (allowRetry == false && allowOutputStringRetry == false)? 1 : numRetry;
		short i = 1;
		// The loop keeps going while output checking is off, or the last stdout is null, blank or
		// a CMMVC message, and attempts remain. stdOutputString is cleared first, so output left
		// by an earlier call does not end the loop.
		stdOutputString = null;
		while ( ( !allowOutputStringRetry || stdOutputString == null 		// null string
						|| stdOutputString.trim().equals("")				// empty output
						|| stdOutputString.startsWith(CLI_STDOUT_MSG) )	// incorrect CLI command or error message 
						&& 	i <= retryCount 
				) {

			if (traceLogger != null)
				traceLogger.text(Level.DEBUG_MAX, CLASS_NAME, methodName, "Running command [" + strCmd + "]. Retry count = [" + i + "]");
			
			secureProcess = secureSession.executeCommand(strCmd,
					TERMINAL, ROWS, COLS, ENVIRONMENT_VARIABLES, STREAM_FLAGS);
			// With no process, waits 1–4 seconds, reconnects the whole session through openSession
			// and counts the attempt. If reconnecting fails, its NAPIConnectionException leaves
			// this method.
			if (secureProcess == null) {
				performRandomSleep(5);
				String errMsg = "Remote process execution failed for command = [" + strCmd 
								+ "] after [" + i + "] retries" 
								+ ((i < retryCount) ? ", but trying to disconnect and reconnect" : "");
				if (traceLogger != null)
					traceLogger.text(Level.ERROR, CLASS_NAME, methodName, errMsg);
				closeSecureSession();
				openSession();	
				i++;
				continue;
			}
			if (!allowOutputStringRetry) { // no output check, only collect the error output
				// isScpCmd is set only for scp commands, whose stderr is not read here so the
				// transfer streams stay untouched.
				if(!isScpCmd){
					stdErrString = secureProcess.getStandardError();
					if ( traceLogger != null && stdErrString != null && stdErrString.length() > 0 )
						traceLogger.text(Level.DEBUG_MIN, this, methodName, "* Error: " + stdErrString);
				}
				// Leaves with secureProcess still open, so callers such as copyFile can use its
				// streams; they must close it themselves.
				break;
			}
			stdOutputString = secureProcess.getStandardOutput();
			stdErrString = secureProcess.getStandardError();
			
			if (traceLogger != null) {
				traceLogger.text(Level.DEBUG_MIN, CLASS_NAME, methodName, "Output: " + stdOutputString);
				traceLogger.text(Level.DEBUG_MIN, CLASS_NAME, methodName, "Error: " + stdErrString);
			}

			// A null, blank or CMMVC result counts as a failed attempt. Only the CMMVC case waits
			// a random 1–4 seconds first; either way the process is closed before the next
			// attempt.
			if (stdOutputString == null 
				|| ( stdOutputString != null &&
					 (stdOutputString.trim().equals("") 
					||
					stdOutputString.startsWith(CLI_STDOUT_MSG)
					))) {
				if ( stdOutputString != null && stdOutputString.startsWith(CLI_STDOUT_MSG) ) {					
					performRandomSleep(5);
					String errMsg = "Retrying command = [" + strCmd 
									+ "] after [" + i + "] retries" 
									+ ((i < retryCount) ? ", but trying again" : "");
					if (traceLogger != null)
						traceLogger.text(Level.ERROR, CLASS_NAME, methodName, errMsg);
				} else {
					if(traceLogger != null) {
						traceLogger.text(Level.WARN, CLASS_NAME, methodName, "Output was empty, retrying");
						if ( stdErrString != null && stdErrString.length() > 0 )
							traceLogger.text(Level.ERROR, CLASS_NAME, methodName, stdErrString);
					}
				}
				closeSecureProcess();
				i++;
			} else {
				// Usable output closes the process and stops; the text stays in stdOutputString
				// for getStdOutString.
				closeSecureProcess();
				break;
			}
		}
		
		// The field is null here only when the last executeCommand returned no process, because
		// closing does not clear it. i - 1 is the attempt count: 5 failed attempts leave i at 6
		// and report "after [5] retries".
		if (secureProcess == null) {
			String errMsg = "Remote process execution failed for command = [" + strCmd + "] after [" + (i-1) + "] retries";
			if (traceLogger != null)
				traceLogger.text(Level.ERROR, this, methodName, errMsg);
			throw new NAPIConnectionException(errMsg);
		}
		
		// For example, with numRetry 5 and a CMMVC message every time, i ends at 6 and the trimmed
		// message is thrown. Output that is still null or blank after the last attempt ends
		// without an exception.
		if (i > retryCount && stdOutputString != null && stdOutputString.startsWith(CLI_STDOUT_MSG)) {
			throw new CommandFailedException(stdOutputString.trim());
		}
		
		if (traceLogger != null) traceLogger.exit(Level.INFO, CLASS_NAME, methodName);
	}
	
	/**
	 * An interruption ends the sleep early and restores the thread's interrupt flag.
	 */
	private void performRandomSleep(int max) {
		
		String methodName = "performRandomSleep(int max)";
		if (traceLogger != null) traceLogger.entry(Level.INFO, CLASS_NAME, methodName, new Object[] {max});
		
		try {
			long randomSleepTime = getRandomSleepTime(max);
			if (traceLogger != null)
				traceLogger.text(Level.DEBUG_MIN, this, methodName, "Sleeping for: " + randomSleepTime + " milliseconds");
			Thread.sleep(randomSleepTime);
		} catch (InterruptedException ie) {
			Thread.currentThread().interrupt();
		}
		
		if (traceLogger != null) traceLogger.exit(Level.INFO, CLASS_NAME, methodName);
	}

	private Short mapCLIMsg(String msg) {
		Short mappedKey = cliMsgMap.get( msg );
		if ( mappedKey == null) {
			mappedKey = (short) 33;
		}
		return mappedKey;
	}
	/**
	 * For example, max 5 gives adjustedMax 4; Math.random() * 4 truncated yields 0–3 whole
	 * seconds, so the result is 1000–4000 ms. A max of 0 or less gives exactly 1000 ms.
	 */
	private long getRandomSleepTime( int max ) {
		
		long oneSecond = 1000;
		int adjustedMax = ( max <= 0 ) ? 0 : max - 1;
		return oneSecond + TimeUnit.MILLISECONDS.convert((long)(Math.random() * adjustedMax), TimeUnit.SECONDS);
	}
	
	/**
	 * Keeps the reference after closing; close errors are traced or printed and not rethrown.
	 */
	public void closeSecureProcess() {
		String methodName = "closeSecureProcess()";
		if (traceLogger != null) traceLogger.entry(Level.INFO, CLASS_NAME, methodName);
		
		try {
			if (secureProcess != null) {
				secureProcess.close();
			}
		} catch (IOException io) {
			if (traceLogger != null)
				traceLogger.exception(Level.ERROR, this, methodName, io);
			else
				io.printStackTrace(System.err);
		}
		
		if (traceLogger != null) traceLogger.exit(Level.INFO, CLASS_NAME, methodName);
	}
	
	/**
	 * Closes the process before disconnecting. The session field keeps its reference until a later
	 * openSession replaces it.
	 */
	public void closeSecureSession() {
		String methodName = "closeSecureSession()";
		if (traceLogger != null) traceLogger.entry(Level.INFO, CLASS_NAME, methodName);
		
		closeSecureProcess();
		
		if (secureSession != null) {
			secureSession.disconnect();
		}
		
		if (traceLogger != null) traceLogger.exit(Level.INFO, CLASS_NAME, methodName);
	}

	/**
	 * Hands over the last output once; later calls return "" until another command sets it.
	 */
	public String getStdOutString() {
		String toReturn = stdOutputString;
		stdOutputString = "";
		return toReturn;
	}

	public String getStdErrString() {
		String toReturn = stdErrString;
		stdErrString = "";
		return toReturn;
	}

	/**
	 * Throws only when no command has ever produced a process; after closeSecureProcess it still
	 * queries the closed process.
	 */
	public int getExitStatus() {
		if (secureProcess == null) {
			throw new IllegalStateException("secureProcess is null.");
		}
		return secureProcess.getExitStatus();
	}
	
	/**
	 * Sends the ABRT signal to the remote process without the lock that executeCommand holds, so
	 * another thread can stop a running command.
	 */
	public void cancelSecureProcess() {
		String methodName = "cancelSecureProcess()";
		if (traceLogger != null) traceLogger.entry(Level.INFO, CLASS_NAME, methodName);
		secureProcess.signal("ABRT");
		if (traceLogger != null) traceLogger.exit(Level.INFO, CLASS_NAME, methodName);
	}

	/**
	 * Returns null until openSession has created a session.
	 */
	public String getClientVersion() {
		if (secureSession != null) {
			return secureSession.getClientVersion();
		}
		return null;
	}

	public String getServerVersion() {
		if (secureSession != null) {
			return secureSession.getServerVersion();
		}
		return null;
	}

	/**
	 * Copies the remote file into the given stream (such as a pipe that the caller drains), by
	 * way of a local temporary copy.
	 */
	public boolean copyFile(String fileName, String remoteDir, OutputStream target)
	throws NAPIConnectionException, CommandFailedException, IOException {
		// The local copy keeps the remote name inside a fresh temporary directory. The finally
		// block deletes the file first, because a directory can only be deleted once it is empty.
		File tempDir = Files.createTempDirectory("scp").toFile();
		File tempFile = new File(tempDir, fileName);
		try {
			// Passing no zip stream leaves the copy in tempDir for the stream copy below.
			boolean copied = copyFile(fileName, remoteDir, tempDir.getPath(), null);
			if (copied) {
				Files.copy(tempFile.toPath(), target);
				target.flush();
			}
			return copied;
		} finally {
			tempFile.delete();
			tempDir.delete();
		}
	}

	/**
	 * Acts as the receiving end of scp. For example, remoteDir "/dumps" and fileName "snap.tgz"
	 * run scp -f "/dumps/snap.tgz" remotely and write localDir/snap.tgz. With a zip stream, that
	 * file is then zipped and deleted.
	 */
	public boolean copyFile(String fileName, String remoteDir, String localDir, ZipOutputStream zos)
	throws NAPIConnectionException, CommandFailedException, IOException {

		final String METHOD = "copyFile";
		if (traceLogger != null) traceLogger.entry(Level.INFO, CLASS_NAME, METHOD);

		String localFile = localDir + File.separator + fileName;
		String remoteFile = remoteDir + "/" + fileName;
		boolean fileCopied = false;

		String scpCmd = "scp -f \"" + escapeForDoubleQuotes(remoteFile) + "\"";

		int retry = 0;

		// Allows up to numRetry + 1 attempts; only IOExceptions whose message contains "No such
		// file" are retried.
		while (retry <= numRetry) {
			try {
				// With output checking off, executeCommand makes one attempt and leaves
				// secureProcess open for the streams below. Its error output is checked first for
				// CMMVC messages and fork failures.
				executeCommand(scpCmd, null, false, false);
				String error = getStdErrString();
				processCmdErrString(scpCmd, error);
				OutputStream out = secureProcess.getOutputStream();
				InputStream in = secureProcess.getInputStream();

				FileOutputStream fos = null;

				byte[] buf = new byte[1024];

				// send '\0'
				buf[0] = (byte) 0;
				// The null byte asks the remote scp to start. It answers with a header such as
				// "C0644 1234 snap.tgz\n", whose leading 'C' checkAck consumes.
				out.write(buf, 0, 1);
				out.flush();

				checkAck(in, (int) 'C');

				// skip the file mode that follows the initial 'C'
				if (in.read(buf, 0, 5) < 5) {
					throw new IOException("Unable to read 0644 from remote file " + remoteFile);
				}

				// now read in the file size
				long filesize = 0;
				// For example, the digits "1234" followed by a space give filesize
				// ((1*10+2)*10+3)*10+4 = 1234.
				while (in.read(buf, 0, 1) >= 0) {
					if (buf[0] == ' ')
						break;
					filesize = filesize * 10L + (long) (buf[0] - '0');
				}

				// Reads the file name into buf byte by byte up to the newline; the name itself is
				// not used.
				int i = 0;
				while (true) {
					if (in.read(buf, i, 1) < 1) {
						throw new IOException("Unable to read 0x0a from remote file " + remoteFile);
					}
					if (buf[i] == (byte) 0x0a) {
						break;
					}
					i++;
				}

				// send '\0'
				buf[0] = (byte) 0;
				// This null byte acknowledges the header, after which the remote side sends
				// filesize bytes of data.
				out.write(buf, 0, 1);
				out.flush();

				// read the data
				try {
					fos = new FileOutputStream(localFile);
					int foo;
					do {

						// Each read asks for at most 1024 bytes or the remainder, so 1234 bytes
						// arrive as 1024 then 210. A size of 0 reads nothing and stops after one
						// pass.
						if (buf.length < filesize)
							foo = buf.length;
						else
							foo = (int) filesize;
						foo = in.read(buf, 0, foo);
						if (foo < 0) {
							// end of stream
							break;
						}
						fos.write(buf, 0, foo);
						filesize -= foo;
						if(filesize==0L)
							break;
					} while (true);
				} finally {

					if (fos != null) {
						try {
							fos.close();
						} catch (Exception ignore) {}
					}
					fos = null;
				}
				
				// move the copied file into the archive
				if( zos != null ) {
					addFileToZip( localFile, zos );
				}
				
				// After the data, the remote side sends a 0 status byte; the last null byte
				// confirms receipt.
				checkAck(in, 0);

				buf[0] = 0;
				out.write(buf, 0, 1);
				out.flush();

				fileCopied = true;
				if (traceLogger != null)
				traceLogger.text(Level.INFO, CLASS_NAME, "copyFile", 
						"Successfully copied remoteFile: " + remoteFile + " to local file: " + localFile);
				break;
			} catch (Throwable th) {
				if (traceLogger != null)
					traceLogger.exception(Level.ERROR, this, "copyFile", th);
				else
					th.printStackTrace(System.err);
				if (th instanceof IOException
				      && retry < numRetry
				      && th.getMessage() != null && th.getMessage().indexOf("No such file") >= 0) {
					// the remote file may not exist yet, wait and retry the scp command
					
					if (traceLogger != null)
						traceLogger.text(Level.INFO, CLASS_NAME, "copyFile", 
							"Waiting " + waitPeriodBetweenRetriesInSeconds + " seconds for retry " + (retry+1) +
							" of " + numRetry + ".");
					
				      	try {
				      		Thread.sleep(waitPeriodBetweenRetriesInSeconds * 1000);
				      	} catch (Exception ex) {}
				      
				      	retry++;
				} else {
					if (traceLogger != null) traceLogger.exit(Level.INFO, CLASS_NAME, "copyFile", "Exiting with " + th.getClass().getName());
					if (th instanceof NAPIConnectionException)
						throw (NAPIConnectionException) th;
					else if (th instanceof CommandFailedException)
						throw (CommandFailedException) th;
					else if (th instanceof IOException)
						throw (IOException) th;
					else if (th instanceof RuntimeException)
						throw (RuntimeException) th;
					else
						throw new RuntimeException("Unknown error encountered.", th);
				}
			} finally {
				// Each attempt closes its process, so a retry starts a new scp command.
				closeSecureProcess();
			} // catch scp failed
		} // while retry <= numRetry
		if (traceLogger != null) traceLogger.exit(Level.INFO, CLASS_NAME, "copyFile");
		return fileCopied;
	}


	/**
	 * Runs cpdumps only for a node that is not the config node; for the config node it returns
	 * without running anything. For example, filter "snap*" and node "node2" give svctask cpdumps
	 * -prefix "snap*" "node2".
	 */
	public void dumpFiles(SVCNode node, String fileFilter)
	throws NAPIConnectionException, CommandFailedException, IOException {
		
		final String METHOD = "dumpFiles";
		if (traceLogger != null) traceLogger.entry(Level.INFO, CLASS_NAME, METHOD);
		
		String cpdumpsCommand = "svctask cpdumps -prefix \"" + escapeForDoubleQuotes(fileFilter) + "\" \"" + escapeForDoubleQuotes(node.getNodeName()) + "\"";  

		if (!node.isConfigNode()) {
			
			try {
				executeCommand(cpdumpsCommand, null, false, false);
				String error = getStdErrString();
				processCmdErrString(cpdumpsCommand, error);
			} catch (Throwable th) {
				if (traceLogger != null) {
					traceLogger.exception(Level.ERROR, this, METHOD, th);
					traceLogger.exit(Level.INFO, CLASS_NAME, METHOD, "Exiting with " + th.getClass().getName());
				} else
					th.printStackTrace();
				if (th instanceof NAPIConnectionException)
					throw (NAPIConnectionException) th;
				else if (th instanceof CommandFailedException)
					throw (CommandFailedException) th;
				else if (th instanceof RuntimeException)
					throw (RuntimeException) th;
				else
					throw new RuntimeException("Unknown error encountered.", th);
			}
		}
		
		if (traceLogger != null) traceLogger.exit(Level.INFO, CLASS_NAME, METHOD);
		return;
	}
	
	/**
	 * Puts a backslash before the four characters that keep a special meaning inside shell double
	 * quotes, so a"b$c becomes a\"b\$c; null stays null.
	 */
	private static String escapeForDoubleQuotes(String value) {
		if (value == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(value.length());
		for (char c : value.toCharArray()) {
			if (c == '\\' || c == '"' || c == '$' || c == '`') {
				sb.append('\\');
			}
			sb.append(c);
		}
		return sb.toString();
	}

	private void checkAck(InputStream in, int expected)
	throws IOException {
	
		String methodName = "checkAck(InputStream in)";
		if (traceLogger != null) traceLogger.entry(Level.INFO, CLASS_NAME, methodName);
		
		// Reads one status byte; copyFile expects 'C' (67) before the header and 0 after the data.
		int ack = in.read();
		//   ack may be the expected code for success,          
		//            1 for error,
		//            2 for fatal error,
		//            -1 at end of stream

		if (ack == -1) {
			throw new IOException("No acknowledgement was received for an active file transfer from the SVC at " + ip + ".");
		}
		
		// Accepts only the expected code, 1 or 2. For example, waiting for 'C' and receiving any
		// other byte throws here.
		if (ack != (int)expected && ack != 1 && ack != 2) {
			throw new IOException("Unrecognized acknowledgement (" + ack + ") was received for an active file transfer from the SVC at " + ip + ".  Expected " + expected + ".");
		}
		
		if (ack != 1 && ack != 2) {
			if (traceLogger != null) traceLogger.exit(Level.INFO, CLASS_NAME, methodName);
			return;
		}
		
		StringBuffer sb = new StringBuffer();
		if (ack == 1) {
			sb.append("Received error");
		} else {
			sb.append("Received fatal error");
		}
		sb.append(" during file transfer from SVC at ").append(ip).append(": ");
		
		// The error text runs up to the newline or the end of the stream. If it contains "No such
		// file", copyFile retries.
		int c = in.read();
		while (c != '\n' && c != -1) {
			sb.append((char) c);
			c = in.read();
		}
		throw new IOException(sb.toString());	
	}


	public void processCmdErrString(
			String completeCmd, 
			String stdErrString)
	throws CommandFailedException, NAPIConnectionException
	{
		String methodName = "processCmdErrString(String completeCmd, String stdErrString)";
		if (traceLogger != null) traceLogger.entry(Level.INFO, CLASS_NAME, methodName, "completeCmd: " + completeCmd + ", stdErrString: " + stdErrString);
		
		// CMMVC error output becomes a CommandFailedException, a fork failure in the remote
		// restricted shell becomes status 2, and any other non-empty text is only traced.
		if (stdErrString != null && stdErrString.length() > 0) {
			if (stdErrString.startsWith(CLI_STDOUT_MSG)) {
				throw new CommandFailedException(stdErrString.trim());
																		
			} else {				
				if (traceLogger != null) traceLogger.text(Level.ERROR, CLASS_NAME, methodName, 
						"Error output is not empty and contains a string not starting with CMMVC:" + stdErrString);
				
				// a fork failure in the remote shell means the session is not usable
				if ( stdErrString.contains("/etc/rbashrc: fork") ) {
					throw new NAPIConnectionException("Connection not successfully established.", 
														(short) 2);
				}
			}
		}
		
		if (traceLogger != null) traceLogger.exit(Level.INFO, CLASS_NAME, methodName);
	}
	
	/**
	 * Raises the connection error that the error output names (a fork failure in the restricted
	 * shell: the session is not usable); other output is left to the caller.
	 */
	public static void processCmdErrString(String stdErrString) throws NAPIConnectionException {
		if (stdErrString != null && stdErrString.contains("/etc/rbashrc: fork")) {
			throw new NAPIConnectionException("Connection not successfully established.", (short) 2);
		}
	}

	/**
	 * The zip entry is named by the full local path as given. The file is read in 1024-byte chunks
	 * and deleted once it is in the archive.
	 */
	private void addFileToZip(String localFile, ZipOutputStream zos)
	throws IOException {
		byte[] buf = new byte[1024];
		FileInputStream fis = null;
		
		try {
			ZipEntry ze = new ZipEntry( localFile );
			zos.putNextEntry( ze );
			
			fis = new FileInputStream( localFile );
			
			int len;
			while ( (len = fis.read( buf ) ) > 0 ) {
				zos.write( buf, 0, len);
			}
			
			zos.closeEntry();
			fis.close();
			fis = null;
			
			// the local copy is no longer needed once it is zipped
			File f = new File( localFile );
			if( f.exists() ) {
				f.delete();
			}
		} finally {
			if( fis != null ) {
				try {
					fis.close();
				} catch (Exception ignore) {}
			}
		}
	}
	
	public short getSshConnectionAttemptTimeout() {
		return sshConnectionAttemptTimeout;
	}

	/**
	 * Takes effect at the next openSession, where it is passed to each connect.
	 */
	public void setSshConnectionAttemptTimeout(short sshConnectionAttemptTimeout) {
		this.sshConnectionAttemptTimeout = sshConnectionAttemptTimeout;
	}
	
	public short getNumRetry() {
		return numRetry;
	}

	/**
	 * Affects later connection loops, command retries and copyFile attempts.
	 */
	public void setNumRetry(short numRetry) {
		this.numRetry = numRetry;
	}

} // END CLASS TPCSecureSession

//end of file

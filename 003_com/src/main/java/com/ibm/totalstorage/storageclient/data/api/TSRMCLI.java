/*
 * Runs one data API command from the command line. main calls parseArgs to fill the static fields
 * with server, port, credentials, session ID, command name and trailing parameters. It then
 * registers the user with SocketTransceiver and signs on through CommUtil. Next it builds a
 * request marked as a CLI command, carrying the admin flag from sign-on, sends it to the same
 * server and prints whatever comes back. All state is static and set once per run, so parseArgs
 * must finish before any of it is read, and argument errors come back as APIException codes that
 * also print a usage message.
 */
package com.ibm.totalstorage.storageclient.data.api;

import com.ibm.totalstorage.storageclient.data.api.exception.APIException;
import com.ibm.totalstorage.storageclient.data.api.exception.ConnectionException;
import com.ibm.totalstorage.storageclient.data.api.util.CommUtil;
import com.ibm.totalstorage.storageclient.data.api.util.PrintUtil;
import com.syrerio.itsrm.common.Encrypt;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.SocketTransceiver;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Hashtable;

/**
 * This is the TSRMCLI main class.  It is the command line interface into the
 * Data Interface API.  It parses the options, signs on to the server, sends a
 * single command with its parameters and prints the result.  A valid userid
 * and password are required; a session ID is optional.
 * 
 * <pre><code>
 * 
 *    options:
 * 	    -s host       ip address / dns name of the server
 * 	    -p port       port number of the server
 * 	    -u user       user name
 * 	    -w password   password for user
 * 	    -e sessionID  optional session ID (defaults to the local host name)
 * 	command: the command name, followed by its command-specific parms
 *          
 * </code></pre>
 * 
 */
public class TSRMCLI {
	
	public static final String COPYRIGHT = "Licensed Materials - Property of Acme Corp.\n5698-SRS\n(C)Copyright Acme Corp. 2000, 2003 All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication \nor disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

	/**
	 * An argument of two or more characters starting with this prefix is read as an option;
	 * anything else is taken as the command name.
	 */
	private final static char CMD_TOKEN = '-';

	/**
	 * Option letters are compared after lowercasing, so -S and -s mean the same.
	 */
	private final static char SRVR = 's';
	private final static char PORT = 'p';
	private final static char TRCE = 't';
	private final static char USER = 'u';
    private final static char PSWD = 'w';
    private final static char SESS = 'e'; // session ID parm

	/**
	 * These defaults hold unless -s or -p replace them.
	 */
	private static String serverName = "localhost"; // default to self
	private static int serverPort = 9550; // default port
	
	private static String userName;    
    /**
     * Holds the Encrypt.encrypt form of the -w value; main decrypts it each time it needs the
     * plain password.
     */
    private static String userPswd;
    private static String sessionID;
    private static String hostName;
    
    /** This is the command as named on the command line. */
    private static String execCmd;
    
    /** If any parms exist for this command, they are stored here. */
    private static String cmdParms[];
    
    static {
    	// Runs once at class load, so sessionID already holds the host name, or the word unknown
    	// if the lookup fails, before -e can replace it in parseArgs.
    	try {
    		hostName = InetAddress.getLocalHost().getHostName();
    	}
    	catch (UnknownHostException uhe) {
    		hostName = "unknown";
    	}
    	sessionID = hostName; // use host name for session ID default
    }
	

	/**
	 * Reads args left to right, and each option consumes the next argument as its value. The first
	 * non-option becomes execCmd, and every later argument goes into cmdParms. For example, -s h1
	 * -u bob -w pw getX a b yields serverName h1, execCmd getX and cmdParms {a, b}. An unknown
	 * option letter is skipped without consuming a value, so that value would be read as the
	 * command name. An option given twice keeps its last value.
	 */
	private static void parseArgs(String args[]) throws ConnectionException {

		boolean noVal;

		for (int i = 0; i < args.length; i++) {
			noVal = false;

			// need a value after tag?
			if (i + 1 == args.length) { // no
				// This is the last argument: an option here has no value and throws, and a command
				// here has no parameters.
				noVal = true;
			}

			if ((args[i].length() > 1) && (args[i].charAt(0) == CMD_TOKEN)) {
				char option = args[i].toLowerCase().charAt(1);
				switch (option) {
					case SRVR :
						if (noVal) {
							ConnectionException ce = new ConnectionException((short) 16);
							ce.setErrMsg(MessageLog.getMessageNoID("API0513E"));
							throw ce;
						}
						serverName = args[i + 1];						
						i++; // skip this token
						break;

					case PORT :
						if (noVal) {
							ConnectionException ce =
								new ConnectionException((short) 17);
							ce.setErrMsg(MessageLog.getMessageNoID("API0514E"));
							throw ce;
						}
						try {
							int tmpPort = Integer.parseInt(args[i + 1]);
							// A number above 65535 is still consumed but leaves serverPort
							// unchanged, so -p 70000 keeps 9550.
							if (tmpPort <= 65535) {
								serverPort = tmpPort;
							}
							i++; // skip this token
						}
						catch (NumberFormatException nfe) {
							ConnectionException ce =
								new ConnectionException((short) 18);
							ce.setErrMsg(MessageLog.getMessageNoID("API0515E"));
							throw ce;
						}
						break;

					case USER :
						if (noVal) {
							ConnectionException ce =
								new ConnectionException((short) 1);
							ce.setErrMsg(MessageLog.getMessageNoID("API0504E"));
							throw ce;
						}
						userName = args[i + 1];
						i++; // skip this token
						break;

					case PSWD :
						if (noVal) {
							ConnectionException ce =
								new ConnectionException((short) 2);
							ce.setErrMsg(MessageLog.getMessageNoID("API0505E"));
							throw ce;
						}
						userPswd = Encrypt.encrypt(args[i + 1]);
						i++; // skip this token
						break;
			            case SESS : // session ID override parm
				            if (noVal) {
					            ConnectionException ce = new ConnectionException ((short) 15);
					            ce.setErrMsg (MessageLog.getMessageNoID ("API0507E"));
					            throw ce;
				            }
				            sessionID = args[i+1];
				            i++; // skip this argument token
			            	break;
			            default:
			            	break;
				}
			}
			else {
				// should now be a command name
				execCmd = args[i];
				
				// When the command is the last argument, cmdParms stays null, which main treats
				// the same as an empty list.
				if (!noVal) {
					// allocate room for excess parms, if any
					int len = args.length - (i+1); // remaining entries to copy
					cmdParms = new String[len];
					System.arraycopy(args, i+1, cmdParms, 0, len);
					// Setting i to the end stops the loop after its i++, so arguments after the
					// command are never parsed as options, even if they start with the prefix.
					i = args.length; // ensure loop termination
				}
			}

		}

		// verify the required args have been set
		if (Util.isEmpty(userName)) {
			// These checks run after the loop because the options may come in any order, and only
			// the final values matter.
			ConnectionException ce = new ConnectionException((short) 1);
			ce.setErrMsg(MessageLog.getMessageNoID("API0504E"));
			throw ce;
		}
		if (Util.isEmpty(userPswd)) {
			ConnectionException ce = new ConnectionException((short) 2);
			ce.setErrMsg(MessageLog.getMessageNoID("API0505E"));
			throw ce;
		}
		if (Util.isEmpty(execCmd)) {
			ConnectionException ce =
				new ConnectionException((short) 19);
			ce.setErrMsg(MessageLog.getMessageNoID("API0511E"));
			throw ce;
		}
	}

	/**
	 * For each of -s, -p, -u and -w it appends the prefix, the letter and a formatted description,
	 * with the same separator string between entries. Two more formatted lines follow, and the
	 * whole buffer is then placed into a final message template.
	 */
	private static String getUsageString() {
		StringBuffer tmp = new StringBuffer();

		tmp.append(CMD_TOKEN);
		tmp.append(SRVR);
		tmp.append(Util.getString("API0003I"));
		tmp.append(MessageLog.getMessageNoID("API0501E", Util.getString("API0013I")));
		tmp.append(Util.getString("API0003I"));
		tmp.append(CMD_TOKEN);
		tmp.append(PORT);
		tmp.append(Util.getString("API0003I"));
		tmp.append(MessageLog.getMessageNoID("API0501E", Util.getString("API0014I")));
		tmp.append(Util.getString("API0003I"));
		tmp.append(CMD_TOKEN);
		tmp.append(USER);
		tmp.append(Util.getString("API0003I"));
		tmp.append(MessageLog.getMessageNoID("API0501E", Util.getString("API0015I")));
		tmp.append(Util.getString("API0003I"));
		tmp.append(CMD_TOKEN);
		tmp.append(PSWD);
		tmp.append(Util.getString("API0003I"));
		tmp.append(MessageLog.getMessageNoID("API0501E", Util.getString("API0016I")));
		tmp.append(Util.getString("API0003I"));
		tmp.append(MessageLog.getMessageNoID("API0501E", Util.getString("API0518I")));
		tmp.append(Util.getString("API0003I"));
		tmp.append(MessageLog.getMessageNoID("API0501E", Util.getString("API0519I")));
		return MessageLog.getMessageNoID(
			"API0502E",
			Util.getString("API0517I"),
			tmp);
	}

	/**
	 * Does nothing when args is null. Only APIException is caught. Codes 1, 2 and 15 to 19 are the
	 * ones parseArgs throws, so usage text is added on standard output only for argument errors
	 * that carry a message, after that message goes to standard error.
	 */
	public static void main(String[] args) {
		
		if (args != null) {
			Request req = new Request();
		
			try {
				parseArgs(args);

				// set SocketTransceiver userid/pswd
				SocketTransceiver.setUserInformation(userName, Encrypt.decrypt(userPswd));

				// sign on to the server, then do request
				CommUtil.UserData userData = CommUtil.signOn(serverName, serverPort, userName, Encrypt.decrypt(userPswd), sessionID);

				CommUtil.buildRequest(req, execCmd, sessionID);

				// buildRequest has already filled req, and requestData is used as a Hashtable so
				// the CLI-specific keys can be added before sending.
				Hashtable reqData = (Hashtable)req.requestData;
				boolean isAdmin = userData.getIsAdmin();
				// The admin flag comes from the server's sign-on reply, not from the command line.
				reqData.put("IS_ADMIN_USER", new Boolean(isAdmin));
				reqData.put("REQ_TYPE", "CLI_COMMAND");
				// CLI_PARMS is added only when at least one argument followed the command name.
				if ((cmdParms != null) && (cmdParms.length != 0)) {
					reqData.put("CLI_PARMS", cmdParms); // add list of optional parameters
				}

				Response response = CommUtil.doRequest(serverName, serverPort, userName, req);

				Object rtnData = CommUtil.processResponse (response);
				// print context specific results, return values, error message
				PrintUtil.printObject(rtnData);
			}
			
			catch (APIException e) { // unrecoverable
				String errMsg = e.getErrMsg(); // may be set from within API
				if (errMsg != null) { // display that message
					System.err.println(errMsg);
					switch (e.getErrorNumber()) {
						case 1:
						case 2:
						case 15:
						case 16:
						case 17:
						case 18:
						case 19:
							System.out.println(getUsageString());
							break;
						default:
							break;
					}
				}
				else { // no message, just display error number and exception
					// With no message, only the numeric error code and the exception text are
					// printed, and no usage text.
					System.err.println(e.getErrorNumber()); // internal
					System.err.println(e.toString());
					
				}
			}
		}
		
		return;
	}
	
}

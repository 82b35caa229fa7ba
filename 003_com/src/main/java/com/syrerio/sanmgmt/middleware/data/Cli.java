/*
 * Command-line client that reads options, then either runs one command from the arguments or reads
 * commands in a loop. Each command is sent to a remote ICliDispatcher bound through
 * ServiceRegistry at the static url, and the string it returns is printed. main must run before
 * execute, because execute and the methods it calls dereference the loggers that only main
 * assigns. Errors are printed to stderr from the MsgCat catalog; most of them are also logged.
 */
package com.syrerio.sanmgmt.middleware.data;

import com.ibm.log.util.MessageCatalog;
import com.ibm.tpc.cli.handlers.BasicHandler;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;
import com.syrerio.sanmgmt.middleware.interfaces.ICliDispatcher;

import java.io.IOException;
import java.lang.reflect.UndeclaredThrowableException;
import java.net.InetAddress;

import org.apache.soap.SOAPException;

public class Cli {

	protected static transient ILogger msgLogger = null;
	protected static transient ILogger traceLogger = null;
	/**
	 * Shared by every instance. The static block fills it with the local host name and port, -url
	 * replaces it, and executeCmd reads it on every command.
	 */
	static String url = null;
	static final String TRACE_NAME = "san.logger.trace.TSNMServiceManagerTrace";
	static final String MESSAGE_NAME = "san.TSNMServiceManagerLog";
	static final String BUNDLENAME = "com.syrerio.sanmgmt.middleware.resources.TSNMServiceManager";
	static final String TEXT_BUNDLENAME = "com.syrerio.sanmgmt.middleware.resources.TSNMServiceManagerText";
	MessageCatalog MsgCat = new MessageCatalog(BUNDLENAME);	

	/**
	 * This fault code and the message substrings below are matched in executeCmd to choose between
	 * the login-failed and connect-failed messages.
	 */
	static final String PROTOCOL_ERROR = "SOAP-ENV:Protocol";
	static final String CLIENT_ERROR = "SOAP-ENV:Client";
	static final String AUTH_FAILED = "HTTP Status 401";
	static final String CONNECTION_FAILED = "Error opening socket: Connection refused: connect";
	
	public static void main(String[] args) {
		final String methodName = "main";
		// Set before the loggers are obtained and the command runs, so anything that reads this
		// property later sees it.
		System.setProperty("tpc.environment", "External_Server");
		msgLogger = LogManagerFactory.getMessageLogger(MESSAGE_NAME);	
		traceLogger = LogManagerFactory.getTraceLogger(TRACE_NAME);
		msgLogger.setMessageFile(BUNDLENAME);
		if (traceLogger.isLogging()) traceLogger.entry(IRecordType.TYPE_ENTRY, Cli.class, methodName);
		Cli cli = new Cli();
		cli.execute(args);
		if (traceLogger.isLogging()) traceLogger.exit(IRecordType.TYPE_EXIT, Cli.class, methodName);
	}

	public void execute(String[] args) {
		// usage: [-d|-debug] [-url host:port] -u|-user user -p|-password password [service method [params]*]
		// without a service, commands are read interactively:
		//      help - print usage
		//      exit - exit
		String service = null;
		String method = null;
		String[] params = new String[0];
		String username = null;
		String password = null;
		boolean debug = false;	
		final String methodName = "execute";
		
		if (traceLogger.isLogging()) traceLogger.entry(IRecordType.TYPE_ENTRY, this, methodName);
		
		int i = 0;
		// Options are consumed only while the next argument starts with "-". The first other
		// argument ends option parsing and is taken as the service name.
		while (i < args.length && args[i].startsWith("-")) {
			// options start with a - so we process them here
			String arg = args[i++];
			if (arg.equals("-debug") || arg.equals("-d")) {
				debug = true;
			} else if (arg.equals("-url")) {
				if (i < args.length) {
					url = args[i++];
				} else {
					System.err.println(MsgCat.getMessage("TSNMServiceManagerCli_no_host_arg"));
					msgLogger.message(IRecordType.TYPE_ERR, this, methodName, "TSNMServiceManagerCli_no_host_arg");
					System.exit(1);
				}
			} else if (arg.equals("-u") || arg.equals("-user")) {
				// Takes the next argument as the value without checking it, so a value that itself
				// starts with "-" is still used as the user name.
				username = args[i++];
			} else if (arg.equals("-p") || arg.equals("-password")) {		
				password = args[i++];
			} else {
				// Ignore anything else
			}
		}
				
		// && binds tighter than || and | tighter than both, so this reads (exactly one positional
		// argument left) || (user missing | password missing). Example: with 5 arguments and i=4,
		// 5<6 and 5!=4, so a service with no method is rejected.
		if (args.length < i+2 && args.length != i || username == null | password == null) {
			System.err.println(MsgCat.getMessage("TSNMServiceManagerCli_IncorrectParms"));
			msgLogger.message(IRecordType.TYPE_ERR, this, methodName, "TSNMServiceManagerCli_IncorrectParms");
			System.exit(1);
		}

		// Worked example: {"-u","a","-p","b","Svc","run","x"} leaves i=4, giving service "Svc",
		// method "run" and params {"x"}.
		if ( args.length > i ) {
			service = args[i++];
			method = args[i++];
			params = new String[args.length-i];
			for (int k = 0; k < args.length-i; k++) {
				params[k] = args[i+k];
			}
		} else {
			service = null;
		}

		// Echoes the parsed values to stdout and to the message log as warning text; the user name
		// and password are not included.
		if (debug) {
			try {
				String protocol = System.getProperty("tsnm.protocol");
				String msg = "Protocol set to " + protocol;
				System.out.println(msg);
			} catch (Exception e) {}

			System.out.print("url=" + url + ", service=" + service + ", method="+method+", params=");
			String s1 = "url="+url+", service="+service+", method="+method+", params=";
			for (int n =0; n < params.length; n++) {
				System.out.print("\""+params[n]+"\" ");
				s1 = s1 + "\"" + params[n]+"\" ";
			}
			System.out.println("\n");
			msgLogger.text(IRecordType.TYPE_WARN, this, methodName, s1);
		}
		
		// A blank service name (for example " ") also leads to the interactive loop.
		if ( service == null || service.trim().length() == 0) {
			handleSticky(username, password, debug);
		} else {
			executeCmd(service, method, params, username, password, debug);
		}

		// Reached only when no earlier step called System.exit.
		if (traceLogger.isLogging()) traceLogger.exit(IRecordType.TYPE_EXIT, this, methodName);
	}
	
	// Sticky command handling...
	private void handleSticky(String pUsername, String pPassword, boolean pDebug) {
		final String methodName = "handleSticky";
		// Each read of up to 1024 bytes is taken as one command. Input longer than the buffer
		// arrives in later reads and is handled as separate commands.
		byte[] mBuffer = new byte[1024];
		String mIn = null;
		while (true) {
			System.out.println("");
			
			// Gather the service, method, and args for the executeCmd(...) call...//
			
			System.out.print("srmcp> ");
			
			try {
				int mNumRead = System.in.read(mBuffer);
				if (mNumRead < 0) {
					// end of input
					break;
				}
				mIn = new String(mBuffer, 0, mNumRead);
				// Strips CR and LF so that "exit\r\n" matches "exit".
				mIn = mIn.replaceAll("[\\r\\n]", "");
				if ("exit".equalsIgnoreCase(mIn)) {
					break;
				}
			} catch (IOException pEx) {
				System.out.println("\nException reading command.");
				pEx.printStackTrace(System.out);
				break;
			}
			
			// Splitting on single spaces makes an empty line [""] (length 1, rejected below) and
			// an all-space line an empty array (length 0). Doubled spaces yield empty tokens that
			// become empty parameters.
			String[] mArgs = mIn.split(" ");
			// && binds first: a lone word other than help is rejected because a method is
			// required, and so is input with no tokens.
			if (mArgs.length == 1 && "help".equalsIgnoreCase(mArgs[0]) == false ||
				mArgs.length == 0) {
				System.out.println(""+mArgs.length+", "+(mArgs.length > 0 && "help".equalsIgnoreCase(mArgs[0])));
				System.err.println(MsgCat.getMessage("TSNMServiceManagerCli_IncorrectParms"));
				msgLogger.message(IRecordType.TYPE_ERR, this, methodName, "TSNMServiceManagerCli_no_host_arg");
				continue;
			}

			String mService = mArgs[0];
			if ("help".equalsIgnoreCase(mService)) {
				System.out.println("Usage: service method|help [params]");
				continue;
			}
			// At least two tokens exist here, so index 1 is valid and mArgs.length-2 is never
			// negative.
			String mMethod = mArgs[1];
			String[] mParams = new String[mArgs.length-2];
			System.arraycopy(mArgs, 2, mParams, 0, mArgs.length-2);
			
			// Some more checks...
			if (mService == null || mMethod == null) {
				System.err.println(MsgCat.getMessage("TSNMServiceManagerCli_IncorrectParms"));
				msgLogger.message(IRecordType.TYPE_ERR, this, methodName, "TSNMServiceManagerCli_no_host_arg");
				continue;
			}
			
			if (pDebug) {
				String mMsg = "service="+mService+", method="+mMethod+", params=";
				System.out.print(mMsg);
				for (int n =0; n < mParams.length; n++) {
					System.out.print("\""+mParams[n]+"\" ");
					mMsg += "\""+mParams[n]+"\" ";
				}
				System.out.println("\n");
				msgLogger.text(IRecordType.TYPE_WARN, this, methodName, mMsg);
			}
			
			// Every command reuses the credentials from the command line. A failed command is
			// reported inside executeCmd and the loop keeps prompting.
			executeCmd(mService, mMethod, mParams, pUsername, pPassword, pDebug);
		}
	}
	
	// Execute the actual call to the CLI server...
	private void executeCmd(String service, String method, String[] params, String username, String password, boolean debug) {
		final String methodName = "executeCmd";
		try {		
			// the superuser (tpc_superuser, or the clisuperuser setting) through the handshake, as tpctool
			SecurityContext usc = BasicHandler.getUserSecurityContext(username, password);
			ICliDispatcher cli = (ICliDispatcher) ServiceRegistry.bind(url, service, ICliDispatcher.class, usc);
			System.out.println(cli.dispatch(method, params));
		} catch (Throwable e1) {
			// Only SOAP faults wrapped by the proxy get the login and connect messages; other
			// wrapped exceptions get the general failure message.
			if (e1 instanceof UndeclaredThrowableException) {
				// e1 is reassigned so that the debug stack trace below shows the cause rather than
				// the wrapper.
				e1 = ((UndeclaredThrowableException)e1).getUndeclaredThrowable();
				if (e1 instanceof SOAPException) {
					String faultCode = ((SOAPException)e1).getFaultCode();
					String msg = e1.getMessage();
					// Example: fault code "SOAP-ENV:Protocol" with a message containing "HTTP
					// Status 401" prints the login-failed text.
					if (PROTOCOL_ERROR.equals(faultCode) && msg.indexOf(AUTH_FAILED) != -1) {
						System.err.println(MsgCat.getMessage("TSNMServiceManagerCli_LoginFailed"));
					} else if (CLIENT_ERROR.equals(faultCode) && msg.indexOf(CONNECTION_FAILED) != -1) {
						System.err.println(MsgCat.getMessage("TSNMServiceManagerCli_ConnectFailed"));
					} else {
						System.err.println(MsgCat.getMessage("TSNMServiceManagerCli_CommandFailed"));
						traceLogger.message(IRecordType.TYPE_ERR, this, methodName, "TSNMServiceManagerCli_InvokeErr", e1.toString());
					}
				} else {
					System.err.println(MsgCat.getMessage("TSNMServiceManagerCli_CommandFailed"));
					traceLogger.message(IRecordType.TYPE_ERR, this, methodName, "TSNMServiceManagerCli_InvokeErr", e1.toString());
				}
			} else {
				System.err.println(MsgCat.getMessage("TSNMServiceManagerCli_CommandFailed"));
				traceLogger.message(IRecordType.TYPE_ERR, this, methodName, "TSNMServiceManagerCli_InvokeErr", e1.toString());
			}
			if (debug) {
				System.out.println("\n");
				// printStackTrace() with no argument writes to System.err.
				e1.printStackTrace();
			}
		}
	}

	static {
		// Runs at class load, before main. If the host lookup throws, url stays null unless -url
		// is given.
		String localPort = System.getProperty("tsnm.localPort", "8443");
		try {
			String localHostname = InetAddress.getLocalHost().getHostName();
			url = localHostname + ":" + localPort;
		} catch (Exception e) {
			String methodName = "Service.static()";
			// the loggers are only created in main()
			if (msgLogger != null) {
				msgLogger.message(IRecordType.TYPE_ERR, Service.class, methodName, "TSNMServiceManagerCli_CaughtException", e.toString());
				msgLogger.exception(IRecordType.TYPE_ERR, Service.class, methodName, e);
			}
		}
	}
}

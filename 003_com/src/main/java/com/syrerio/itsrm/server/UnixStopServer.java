package com.syrerio.itsrm.server;

import com.syrerio.itsrm.identity.SingleInstance;
import com.syrerio.itsrm.identity.SuperUser;
import com.syrerio.itsrm.logging.NativeLogManager;
import com.syrerio.itsrm.request.Crypto;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.SocketTransceiver;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.req.ServerRequest;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.net.Socket;

/**
 * This class sends the server a request to shutdown.
 * The host name is localhost so no remote shutdown is possible.
 */
public class UnixStopServer
{
	/**
	 * Entry point to the program.
	 * 
	 * @param args command-line arguments; the first may select the shutdown mode
	 *             (immediate, abort or dump)
	 */
	public static void main(String[] args)
		throws Exception
	{
		try {
			NativeLogManager.initStopServerTraceLogger();
		}
		catch (LocalizableException e) {
			e.print();
		}
		// Native libraries must be loaded before MessageLog.initNative and the checks below run.
		System.loadLibrary("NativeSvcs");
		System.loadLibrary("TSRMsrv");
		MessageLog.initNative();

		// only a super user may stop the server
		if (SuperUser.check() == false) {
			return;
		}

		// is this instance running?
		String instanceFileName = Server.getInstanceFile();
		if (instanceFileName != null) {
			try {
				int test = SingleInstance.test(instanceFileName, 0);
				// A result of 1 prints SRV0117I and exits without contacting the server.
				if (test == 1) {
					String messageText = MessageLog.getMessage("SRV0117I");
					System.out.println(messageText);
					return;
				}
			}
			catch (LocalizableException e) {
				// If the instance test fails, a warning is logged and the shutdown request is
				// still sent.
				MessageLog.logMessage("SRV0118W");
				e.print();
			}
		}

		// Stays 1 when there is no argument or it matches none of the names; matching is
		// case-insensitive.
		byte shutdownType = 1;
		if (args.length > 0) {
			if (args[0].equalsIgnoreCase("immediate") == true) {
				shutdownType = 2;
			}
			else if (args[0].equalsIgnoreCase("abort") == true) {
				shutdownType = 3;
			}
			else if (args[0].equalsIgnoreCase("dump") == true) {
				shutdownType = 5;
			}
		}

		//parse config file
		String configFilename = args.length > 0 ? args[0] : "server.config";
		// Paths are relative to the working directory, so this must run from the server home.
		ConfigParser config = new ConfigParser("config/server.config", 
				"config/repository.config");
		config.parse();
 
		//force Crypto class loading
		try {
			// Loads Crypto before any request is sent; a ClassNotFoundException is ignored.
			Class.forName(Crypto.class.getName());
		}
		catch (ClassNotFoundException e) {
		}

		//connect to the server and send shutdown request
		Request request = new Request();
		ServerRequest.stateChange(request, shutdownType, (short)1);
		Socket connection = null;
		try {
			// Connects only to localhost on the configured listener port. If the connection fails,
			// the error is logged and nothing is sent.
			connection = new Socket("localhost", config.listenerPort);
		}
		catch (Exception e) {
			MessageLog.logException("SRV0114E", e);
			return;
		}

		Transceiver comm = new SocketTransceiver(connection, "localhost");
		Response response = comm.transmitRequest(request, null);
		if (response == null) {
			MessageLog.logMessage("SRV0113E");
			return;
		}
		// Types 3 and 5 return at once; other types block until SingleInstance.wait returns.
		if (shutdownType != 3 && shutdownType != 5) {
			try {
				SingleInstance.wait(instanceFileName, 0);
			}
			catch (LocalizableException e) {
				e.print();
			}
		}
	}
}

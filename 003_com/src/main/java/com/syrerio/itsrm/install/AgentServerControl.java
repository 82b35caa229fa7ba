package com.syrerio.itsrm.install;

import com.syrerio.itsrm.backend.RegistryUtil;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.identity.HardwareID;
import com.syrerio.itsrm.identity.SingleInstance;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.SocketTransceiver;
import com.syrerio.itsrm.request.StateChangeReq;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Properties;

/**
 * Starts or stops the Agent or the Server from the command line.
 */
public class AgentServerControl {

    public static final int AGENT = 0;
    public static final int SERVER = 1;
    public static final int COMMAND_STOP = 0;
    public static final int COMMAND_START = 1;
    public static final int SUCCESS = 0;
    public static final int FAILED = -1;
    public static final int RETRY_COUNT = 100;
    public static int command;
    public static int what;
    public static int osType;
    public static boolean isWindows;
    
    public static int numericAgentPort;
    public static int numericServerPort;
    private static boolean debugOn = false;

    public static String serverHost = null;
    public static String location = null;
    public static String agentLocation = null;
    public static String windowsSvcName;
    public static String aixSubsystemName;
    public static String instanceString;
    public static String instanceDatFile;
    
    
    /**
     * Static state (location, agentLocation, osType, instanceString) is set here, so an instance
     * must be built before any static start/stop method runs.
     */
    AgentServerControl(String srmLocation, String commonAgentLocation) {
    	location = srmLocation;
    	agentLocation = commonAgentLocation;
        osType = HardwareID.getOSType();
        isWindows = Constants.isWindows((short)osType);
        // Find the first INSTANCEn.DAT file (n = 0..9) in the SRM location
        for (int i=0; i < 10; i++ ) {
           	String debugString = new StringBuilder().append(srmLocation).append(File.separatorChar)
        		.append("INSTANCE").toString();
        	File f = new File(debugString + String.valueOf(i) + ".DAT");
        	if (f.exists()) {
        		instanceString = String.valueOf(i);
        		break;
        	}
        }
        // The server lock test and the service and script names are all built from this instance
        // suffix.
        instanceDatFile = new String("INSTANCE" + instanceString + ".DAT");
    }

    /**
     * Prints the specified debug string (a nop if
     * debugging is not enabled).
     */
    private static void printDebug(String str) {
        if (debugOn)
            System.out.println(str);
    }

    /**
     * Turns on/off debugging.
     */
    public static void setDebugOn(boolean val) {
        debugOn = val;
    }
    
    public void loadLibs(String strHome) {
    	System.loadLibrary("TSRMlog");
    	System.loadLibrary("TSRMins");
    }

    /**
     * The main method. Calls appropriate sub-methods based on
     * what and command values.
     */
    public static void main(String[] args) {		
		int numArgs = args.length;
		// Used only when no home directory is given as the third argument.
		String tiHome = new String("c:\\Tivoli\\TSRM");
		String tiAgentHome =  new String("c:\\Program Files\\Tivoli\\ep\\subagent\\TPC\\Data\\lib");
	  
		// usage() exits the JVM, so args[0] and args[1] below are always present.
		if (args.length<2)
			usage();
		
		if (args.length>2) {
			tiHome = args[2];
		}
		if (args.length>3) {
			tiAgentHome = args[3];
		}
		
		// The constructor and the native libraries must come before parsing, because the start and
		// stop methods rely on the static fields it sets.
		AgentServerControl asc = new AgentServerControl(tiHome,tiAgentHome);
		asc.loadLibs(tiHome);
		
		setDebugOn(true);
	
		// Matching is case-insensitive, so "STOP" and "Start" are accepted too.
		if (args[0].toLowerCase().equals("stop"))
		    command = COMMAND_STOP;
		else if (args[0].toLowerCase().equals("start"))
		    command = COMMAND_START;
		else
		    usage();
		
		if (args[1].toLowerCase().equals("server"))
		    what = SERVER;
		else if (args[1].toLowerCase().equals("agent"))
		    what = AGENT;
		else
		    usage();
		
		// Determine if we want to start/stop the agent or the server
		if (command == COMMAND_START) {
			switch(what) {
				case AGENT:
					// Start the agent if it may exist on this machine
					startAgent();
					break;
				case SERVER:
					// Start the server if it may exist on this machine
					startServer();
					break;
				default:
					break;
			}
		} else {
			switch(what) {
				case AGENT:
					// Stop the agent if it may exist on this machine
					stopAgent();
					break;
				case SERVER:
					// Stop the server if it may exist on this machine
					stopServer();
					break;
				default:
					break;
			}
		}
		System.out.println("Program End.");
		// An exit status of 0 is returned even when the start or stop failed; failures only show
		// up in the message log.
		System.exit(0);
    }

    /**
     * Prints a usage message and exits.
     */
    private static void usage() {
    	System.out.println(
    "usage: AgentServerControl <stop|start> <server|agent> [SRM Home Dir]");
    	System.exit(1);
    }

    /**
     * Converts the String to an int. If this fails, returns -1.
     */
    private static int stringToInt(String s) {
    	try {
    		// A port of -1 results for a non-numeric value, and the Socket constructor will then
    		// reject it.
    		return Integer.parseInt(s);
    	} catch (NumberFormatException e) {
    		return -1;
    	}
    }

    /**
     * Reads the config file for the server or agent to locate the port
     * that they use.
     */
    private static int readConfig(int AgentOrServer) {
    	Properties p = null;
    	String retval = null;
    	String configFile = null;

    	// Agent settings are read under agentLocation and server settings under location, for
    	// example <location>/config/server.config.
    	configFile =
            (AgentOrServer == AGENT  ? agentLocation : location)
          + File.separatorChar + "config" + File.separatorChar
          + (AgentOrServer == AGENT ? "agent.config" : "server.config");
    	
    	try {
    		p = new Properties();
    		p.load(new FileInputStream(configFile));

    		// Missing keys fall back to 2077 for the agent and 9550 for the server; both ports are
    		// read from either file.
    		retval = p.getProperty("agentPort");
    		if ( retval == null )
    			numericAgentPort = 2077;
    		else
    			numericAgentPort = stringToInt(retval);

    		// the agent names its server's port serverPort, the server its own port (server.config) port
    		retval = p.getProperty(AgentOrServer == AGENT ? "serverPort" : "port");
    		if ( retval == null )
    			numericServerPort = 9550;
    		else
    			numericServerPort = stringToInt(retval);

    		serverHost = p.getProperty("serverHost");
    	} catch ( Exception e ) {
		MessageLog.logMessage("INS1021E", e.getMessage());
    		return FAILED;
    	}

		printDebug(
			"agentPort = " + numericAgentPort + "\nserverPort = " + numericServerPort
                        + "\nserverHost = " + serverHost);
		return SUCCESS;
    }

    /**
     * If the named instance is locked, this method returns false.
     */
    private static boolean alreadyDown(String lockString, int lockNumber) {
	boolean down = false;
	
	printDebug("Inside alreadyDown");
	try {
		int testStatus = SingleInstance.test(lockString, lockNumber);
		// A status of 1 is treated as down; on an exception the method reports "up", so stop
		// attempts proceed and start attempts are skipped.
		down = testStatus == 1;
	} catch (LocalizableException e) {
		e.print();
        return down;
	}
	printDebug("Inside alreadyDown " + down);
	return down;
    }
    
    /*
     * This routine stops the agent daemon.
     */
    public static void stopAgent() {
    	Request request;
    	Socket connection;
    	Transceiver transceiver;
    	StateChangeReq requestData;

    	// The return value is ignored, so a failed read still leads to a connect attempt.
    	readConfig(AGENT);
    	
    	// The agent lock check uses serverHost and the server port as the lock name and number,
    	// not the agent port.
    	if (alreadyDown(serverHost, numericServerPort)) {
    		// If the agent is already down, there is nothing to do
    		return;
    	}
    	connection = null;
    	try {
    	    connection = new Socket("localhost", numericAgentPort);
    	} catch (UnknownHostException e1) {
        	Object args[] = {e1.getMessage()};
        	MessageLog.logMessage("GEN0039E", args);
        	return;
    	} catch (IOException e2) {
    	    MessageLog.logException("GEN0040E", e2, "localhost", new Integer(numericAgentPort));
	    	return;
    	}

    	transceiver = new SocketTransceiver(connection, "localhost");
    	
    	request = new Request();
    	// Type 2, service provider 2 and newState 1 make up the stop request for the agent;
    	// stopServer uses 1 for the server.
    	request.typeCode = RequestCode.AGENT;
    	request.serviceName = RequestCode.serviceNames[2];
    	request.subType = 1;
    	request.machineName = "localhost";
    	request.flags = 5;
    	requestData = new StateChangeReq();
    	requestData.newState = 1;
    	requestData.serviceProvider = 2;
    	request.requestData = requestData;
    	// No reply is awaited; the poll below checks the result instead.
    	transceiver.transmitRequest(request, null);

    	transceiver.close();

    	// Now wait until the agent is really gone
        int i = 0;
        // Polls once a second for up to RETRY_COUNT (100) times, about 100 seconds, then returns
        // whether or not the agent has stopped.
        for (i = 0; i < RETRY_COUNT; i++) {
            if (alreadyDown(serverHost, numericServerPort)) {
                break;
            }
            try {
                Thread.sleep(1L * 1000L);
            } catch (InterruptedException ie) {
                // Forces the loop to end; the interrupt status is not restored.
                i = RETRY_COUNT; // loop will exit
            }
        }
    	return;
    }
    
    /*
     * This routine stops the server.
     */
    public static void stopServer() {
    	Socket connection;
    	Transceiver transceiver;
    	Request request;
    	StateChangeReq requestData;

    	// Read the configuration file to get the host name and port of the server
        readConfig(SERVER);
        
        // If the server is already down, there is nothing to do
        if (alreadyDown(instanceDatFile, 0)) {
            return;
        }
    	
        // Open the connection to the server
        connection = null;
        try {
            connection = new Socket("localhost", numericServerPort);
        } catch (UnknownHostException e1) {
            Object[] args = {e1.getMessage()};
            MessageLog.logMessage("GEN0039E", args);
            return;
        } catch (IOException e2) {
            MessageLog.logException("GEN0040E", e2, "localhost", new Integer(numericServerPort));
            return;
        }
        transceiver = new SocketTransceiver(connection, "localhost");

        // Create a request that will cause the server to shutdown
        request = new Request();
        // Type 1 and service provider 1 address the server; the other fields match the agent stop
        // request.
        request.typeCode = RequestCode.SERVER;
        request.serviceName = RequestCode.serviceNames[1];
        request.subType = 1;
        request.machineName = "localhost";
        request.flags = 5;
        requestData = new StateChangeReq();
        requestData.newState = 1;
        requestData.serviceProvider = 1;
        request.requestData = requestData;
        transceiver.transmitRequest(request, null);
        
        // Now close the connection
        transceiver.close();

        // Now wait until the server is really gone
        int i = 0;
        // Same roughly 100 second wait as stopAgent, also with no error if the server stays up.
        for (i = 0; i < RETRY_COUNT; i++) {
            if (alreadyDown(instanceDatFile, 0)) {
                break;
            }
            try {
                Thread.sleep(1L * 1000L);
            } catch (InterruptedException ie) {
                i = RETRY_COUNT; // loop will exit
            }
        }
        return;
    }
    
    private static void doWindowsOrAIX(String serviceName) {
    	try {
    		printDebug("before doWindowsOrAIX(): serviceName = " + serviceName + instanceString);
    		// The instance suffix is appended, for example "TSRMagt" with instance 0 gives
    		// "TSRMagt0".
    		ServiceUtil.startService(serviceName + instanceString );
     	printDebug("after doWindowsOrAIX(): serviceName = " + serviceName + instanceString);
    	} catch (LocalizableException e) {
    		e.print();
    	}
    }
    
    /*
     * This routine starts the agent daemon.
     */
    public static void startAgent() {
        String script = "";

        readConfig(AGENT);
        // Start proceeds only when the lock test reports down, including the case where the test
        // threw.
        if (!alreadyDown(serverHost, numericServerPort)) {
            // If the agent is up, then do nothing
            return;
        }

        switch (osType) {
        	case 2:
        		doWindowsOrAIX("TSRMagt");
        		break;
        	case 4:
        		// Windows
        	case 5:
        		try {
        			// The existence of the key for instance 1 decides the base name for every
        			// instance; if the lookup throws, windowsSvcName keeps its previous value,
        			// possibly null.
        			if (RegistryUtil.keyExists("SYSTEM\\CurrentControlSet\\Services\\TrelliSag1"))
        				windowsSvcName = "TrelliSag";
        			else
        				windowsSvcName = "TSRMagt";
        		} catch(LocalizableException e) {
        			e.print();
        		}
        		
        		doWindowsOrAIX(windowsSvcName);
        		break;
        	default:
        		// Other platforms: run the agent start script
        		script = location + File.separatorChar + "agent"
        			+ File.separatorChar + "tpcdagt" + instanceString;
        		String [] commandLine = {
                		script,
                		"start"
                };
                TSRMRegistry tsRegistry;
                try {
                	// Registry loading failures are only printed; the script still runs.
                	tsRegistry = new UnixTSRMRegistry();
                    InstallData.agentInstallation = tsRegistry.getAgentInstallations();
                } catch (Exception e) {
                	System.out.println(e.getMessage());
                }

                try {
                	printDebug("startAgent():before UnixScripts.execProcess(commandLine)");
                	printDebug("startAgent():script = " + script + " start");
                	// Any failure of the start script is swallowed, so the caller cannot tell
                	// whether the agent came up.
                	UnixScripts.execProcess(commandLine);
                    printDebug("startAgent():after UnixScripts.execProcess(commandLine)");
        		} catch (Exception e) {
        			// failures of the start script are ignored
        		}
        }
    }
    
        /*
         * This routine starts the server.
         */
        public static void startServer() {
            String script = "";

            readConfig(SERVER);
            if (!alreadyDown(instanceDatFile, 0)) {
                // If the server is up, then do nothing
                return;
            }

            switch (osType) {
            	case 2:
            		doWindowsOrAIX("TSRMsrv");
            		break;
            	case 4:
            		// Windows
            	case 5:
            		try {
            			// As for the agent, the key for instance 1 picks the service base name.
            			if (RegistryUtil.keyExists("SYSTEM\\CurrentControlSet\\Services\\TrelliSrv1")) {
            				windowsSvcName = "TrelliSrv";
            			}
            			else {
            				windowsSvcName = "TSRMsrv";
            			}
            		}catch(LocalizableException e) {
            			e.print();
            		}
            		
            		doWindowsOrAIX(windowsSvcName);
            		break;
            	default:
            		// Other platforms: run the server start script
            		script = location + File.separatorChar + "server"
            			+ File.separatorChar + "tpcdsrv" + instanceString;
            		String [] commandLine = {
                    		script,
                    		"start"
                    };
                    TSRMRegistry tsRegistry;
                    try {
                    	tsRegistry = new UnixTSRMRegistry();
                        // The server installations are loaded into InstallData before the start
                        // script runs; errors are only printed.
                        InstallData.installation = tsRegistry.getServerInstallations();
                    } catch (Exception e) {
                    	System.out.println(e.getMessage());
                    }

                    try {
                    	printDebug("startServer():before UnixScripts.execProcess(commandLine)");
                    	printDebug("startServer():script = " + script + " start");
                    	UnixScripts.execProcess(commandLine);
                        printDebug("startServer():after UnixScripts.execProcess(commandLine)");
            		} catch (Exception e) {
            			// failures of the start script are ignored
            		}
            }
        }

}

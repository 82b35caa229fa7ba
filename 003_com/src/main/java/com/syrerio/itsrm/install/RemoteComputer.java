/*
 * Tracks one target computer through a remote agent installation: what was gathered from it, its
 * install stage, and where its setup log lives. Stage codes map to display phrases that are loaded
 * once when the class loads. Whenever the stage changes through setStage, the change is logged and
 * the RemoteInstaller singleton is notified. When ra is set, log reading and file checks go
 * through the remote access object; otherwise the setup log is read as a local file. setStatus
 * turns keywords read from that log into stages.
 */
package com.syrerio.itsrm.install;

import com.ibm.tivoli.remoteaccess.ProgramOutput;
import com.ibm.tivoli.remoteaccess.RemoteAccess;
import com.ibm.tivoli.remoteaccess.RemoteInputStream;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;

public class RemoteComputer {

    public int seqNo;
    public String ourNameForIt, itsOwnName;
    public int driveMask;
    public String installDirectory;
    public String javaHome;
    public long freeSpace, requiredSpace;
    public byte installState;
    public int computerID, epPort;
    public String guid, networkName;
    /**
     * Holds INVESTIGATE_STARTED or INVESTIGATE_FINISHED; setupStatus below likewise holds the
     * SETUP_ constants.
     */
    public int investigateStatus = 0;
    public String miniProbeLog = null;
    public String guidLog = null;
    public int    setupStatus = 0;
    public String setupLog = null;
    /**
     * Held as fields rather than locals so closeStream can close whichever stream the last
     * getStatus call opened.
     */
    public BufferedReader reader = null;
    public RemoteInputStream in = null;

    public String installStatus = null;
    public static final short INVESTIGATE_STARTED = 0,
                              INVESTIGATE_FINISHED = 1;
    public static final short SETUP_STARTED = 0,
                              SETUP_FINISHED = 1;

    /**
     * A non-null value selects the remote path in getStatus, closeStream, readLogFile and
     * getFailureLog; null means the setup log is reachable locally.
     */
    public RemoteComputerAccess ra = null;
    public String displayName = null;
    public String ipAddress = null;
    public byte epInstallState = 0;
    /**
     * Changed only through setStage, which also reports the change, or reset directly by
     * resetCollectedValues.
     */
    private short stage;
    public String naInstallDirectory = null;
    public int naPort = -1;
    public int naMultiSrv = 0;
    public byte nativeAgent;
    public int naStop = 0;

    /**
     * Values for installState, from nothing installed up to a native agent installed as a daemon.
     */
    public static final byte NOT_INSTALLED = (byte)0;
    public static final byte AGENT_NOT_INSTALLED = (byte)1;
    public static final byte AGENT_INSTALLED = (byte)2;
    public static final byte NATIVE_AGENT_INSTALLED = (byte)3;
    public static final byte NATIVE_AGENT_DAEMON_INSTALLED = (byte)4;

    public static final byte EP_NOT_INSTALLED = (byte)0;
    public static final byte EP_INSTALLED = (byte)1;
    public static final int EP_DEFAULT_PORT = 9510;


    /**
     * Constants indicating the state of the installation.  Success
     * states are zero or positive, error states are negative.
     */
    public static final short

        FOUND = 0,
	FIRST_COPY = 1,
        INVESTIGATING = 2,
        GROKKED = 3,
        SECOND_COPY = 4,
        STARTED = 5,

        REGISTERED = 6,
        PROBED = 7,
        GET_GUID = 8,
        GET_CA_LIST = 9,
	FIRST_COPY_GUID = 10,

	INIT_INSTALL = 11,
	INSTALL_CA = 12,
	VERIFY_CA = 13,
	INSTALL_BUNDLE = 14,
	INSTALL_SUCCESS = 15,

	START_AGENT = 16,
	AGENT_STARTED = 17,

	MIGRATE_NATIVE_AGENT = 18,
	START_AGENT_REG = 19,
	START_AGENT_PROBE = 20,

        SHARE_ERROR = -1,
        NO_SHARES = -2,
        COPY1_ERROR = -3,
        CREATESVC1_ERR = -4,
        STARTSVC1_ERR = -5,
        LAST_PHASE1_ERROR = -5,
        PHASE1_TIMEOUT = -6,
        COPY2_ERROR = -7,
        CREATESVC2_ERR = -8,
        STARTSVC2_ERR = -9,
        REGISTER_TIMEOUT = -10,
        PROBE_TIMEOUT = -11,
	AGENT_EXISTS = -12,
	AM_ERR = -13,
	AGENT_PARTIALLY_INSTALLED = -14,
	INSTALL_FAILED = -15,
	UNKNOWN_ERROR = -16,
	BAD_OS_VERSION = -17,
	BAD_USER_PWD = -18,
	COPY1_A_ERROR = -19,
	INIT_FAILED = -20,
	INSTALL_CA_FAILED = -21,
	VERIFY_CA_FAILED = -22,
	AGENT_NOT_STARTED = -23,
	INSTALL_FAIL = -24,
	DAEMON_NA_PORT_NOT_AVAIL = -25,
	AGENT_REG_FAILED = -26,
	AGENT_PROBE_FAILED = -27;

	    /**
	     * Indexed directly by non-negative stage: 21 IDs for stages 0 through 20, so the order
	     * must match the constants above.
	     */
	    private static final String [] msgIDsNormal = {
		"INS1107L", "INS1108L", "INS1109L", "INS1110L", "INS1111L",
		"INS1112L", "INS1113L", "INS1114L", "INS5110I", "INS5109I", 
		"INS8000I", "INS8100L", "INS8101L", "INS8102L", "INS8103L",
		"INS8104L", "INS8105L", "INS8106L", "INS8302L", "INS8350I",
		"INS8351I"
	    };

	    /**
	     * Indexed by ~stage: 27 IDs for error stages -1 through -27, so the order must match the
	     * negative constants.
	     */
	    private static final String [] msgIDsError = {
		"INS1115L", "INS1116L", "INS1117L", "INS1118L", "INS1119L", 
		"INS1120L", "INS1121L", "INS1122L", 
		"INS1123L", "INS1124L", "INS1125L", "INS1126I", "INS5107E", 
		"INS5256L", "INS5258L", "INS1208E", "INS1207E", "INS1206E",
		"INS8001E", "INS8107L", "INS8108L", "INS8109L", "INS8110L",
		"INS8111L", "INS8301E", "INS8351E", "INS8352E"
	    };

    private static String[] normalStates;
    private static String[] errorStates;

    static {
        // Message texts are resolved once here, so getStageString is only an array lookup and does
        // no message loading.
        int n = msgIDsNormal.length;

        normalStates = new String [n];

        for (int i = 0; i < n; i++) {
            normalStates[i] = MessageLog.getMessageNoID(msgIDsNormal[i]);
        }

        n = msgIDsError.length;

        errorStates = new String [n];

        for (int i = 0; i < n; i++) {
            errorStates[i] = MessageLog.getMessageNoID(msgIDsError[i]);
        }
    }

        /**
         * Get the stage as a display phrase.
         * @return the stage as a display phrase
         */
        public String getStageString() {
            String[] array;
            short index;

            // error stages -1, -2, ... map to indexes 0, 1, ...
            if (stage < 0) {
                // ~stage equals -stage-1, so COPY1_ERROR (-3) gives index 2. LAST_PHASE1_ERROR
                // shares -5 with STARTSVC1_ERR and therefore shows the same phrase.
                index = (short )~stage;
                array = errorStates;
            } else {
                index = stage;
    	        array = normalStates;
            }

            // The stage must lie between -27 and 20; any other value indexes past the arrays.
            return array[index];
    	}


        /**
         * Get a short indicating the stage the computer is in.  There
         * are both error states and success states with both normal and
         * error states indicating how far the installation has gotten
         * on that computer.  Error states have negative numbers while
         * success states have positive numbers.
         * @return a short indicating the stage the computer is in
         */
        public short getStage() {
            return stage;
        }

        /**
         * Makes a single read of at most 1000 bytes and returns the second-to-last
         * newline-separated piece. The unread bytes of the buffer are zero, so for "A\nB\n" the
         * split gives "A", "B" and a zero-filled tail, and "B" is returned. With no newline, the
         * index becomes -1 and the exception is swallowed, so null is returned.
         */
        private String getRXAStatus() {
            String s = null;
            int statusbytes = 0;
            byte   b1[];
            b1 = new byte[1000];
            String[] vector2 = null;

            in = ra.getRXAStream(setupLog);
            if (in != null) {
                try {
	       	    statusbytes = in.read(b1);
       		    if (statusbytes != -1) {
	       		vector2 = new String(b1).split("\n");
	       		s = new String(vector2[vector2.length-2]);
	   	    }
                    in.close();
		    in = null;
               } catch (Exception ex) { ex.toString(); }
            }
            return s;
        }

        /**
         * Reads the whole local setup log and keeps only its last line. Null comes back when the
         * file is empty or cannot be opened. The reader stays open in the field until closeStream.
         */
        private String getBufStatus() {
            String s = null;
            String tmpStr = null;

            try {
                reader = new BufferedReader(new FileReader(setupLog));
       	        while ((tmpStr = reader.readLine()) != null) s = tmpStr;
            } catch (Exception ex) { ex.toString(); }

            return s;
        }

        /**
         * Chooses the stream the same way getStatus does. A stream that was never opened, or was
         * already nulled by getRXAStatus, raises an exception that is silently ignored.
         */
        public void closeStream() {
	    try {
                if (ra != null)
		    in.close();
		else
		    reader.close();
	    } catch (Exception ex) { ex.toString(); }
        }


        /**
         * Returns the latest status line of the setup log, or null if it cannot be read. Callers
         * can pass it to setStatus.
         */
        public String getStatus() {
            String status = null;

            if (ra != null) {
               status = getRXAStatus();
            } else {
               status = getBufStatus();
            }

	    return status;
        }

        /*
         * Read the setupLog.
         * If readLogFile encounters an error, such as the file does not exist
         * yet, it returns null.  It can also return an empty string based
         * on how much has been written out to the file when it is read.
         *
         * @return the contents of the file or null if error opening file
         */
        private String readLogFile() {
            String outputLogFile = null;
            BufferedReader in = null;
            String fileName = null;
	    ProgramOutput p = null;

	    if (null != ra) {
        	String cmd = new String();
        	try {
        	    cmd = ra.isWindows()
                        ? "cmd /c type" : "cat";
            	    // The path is quoted so that an install directory containing spaces stays one
            	    // argument.
            	    cmd += (" \"" + setupLog + "\"");
            	    RemoteAccess remoteAccess = ra.getRemoteObj();
                    p = remoteAccess.run(cmd);
            	    int rc = p.getReturnCode();
            	    if (0 != rc) {
                	MessageLog.logMessage("INS3079E", p.getStderr());
                	return null;
            	    }

            	    outputLogFile =  p.getStdout();

        	} catch (Exception e1) {
                    MessageLog.logMessage("INS3079E", e1.toString());
                    return null;
        	}
        	return outputLogFile;	    
	    }

            try {
                in = new BufferedReader(new FileReader(setupLog));
            } catch (IOException ex1) {
                MessageLog.logMessage("INS1021E", ex1.getMessage());
            }

            if (in == null) {
                return null;
            }

            String line;

            try {
                while ((line = in.readLine()) != null) {
                    if (outputLogFile == null) {
                        outputLogFile = line + "\n";
                    } else {
                        outputLogFile = outputLogFile + line + "\n";
                    }
                }
            } catch (Exception ex) {
                outputLogFile = null;
            } finally {
		try {
	            in.close();
		} catch (IOException ex1) {
        	}
            }
            
            return outputLogFile;
        }

	/**
	 * Maps a status keyword from the setup log to a stage. AGENT_REG_SUCCESS and
	 * AGENT_PROBE_SUCCESS map to REGISTERED and PROBED. An unrecognized keyword leaves the stage
	 * unchanged but is still stored in installStatus. A null argument throws.
	 */
	public void setStatus(String checkStatus)
	{
	   if (checkStatus.equals("INIT_FAILED")) {
	            setStage(INIT_FAILED);
	   } else if (checkStatus.equals("INSTALL_CA_FAILED")) {
	            setStage(INSTALL_CA_FAILED);
	   } else if (checkStatus.equals("VERIFY_CA_FAILED")) {
		    setStage(VERIFY_CA_FAILED);
	   } else if (checkStatus.equals("AGENT_NOT_STARTED")) {
		    setStage(AGENT_NOT_STARTED);
	   } else if (checkStatus.equals("INSTALL_FAIL")) {
		    setStage(INSTALL_FAIL);
	   } else if (checkStatus.equals("INIT_INSTALL")) {
	            setStage(INIT_INSTALL);
	   } else if (checkStatus.equals("INSTALL_CA")) {
	            setStage(INSTALL_CA);
	   } else if (checkStatus.equals("VERIFY_CA")) {
	            setStage(VERIFY_CA);
	   } else if (checkStatus.equals("INSTALL_BUNDLE")) {
		    setStage(INSTALL_BUNDLE);
	   } else if (checkStatus.equals("INSTALL_SUCCESS")) {
		    setStage(INSTALL_SUCCESS);
	   } else if (checkStatus.equals("START_AGENT")) {
		    setStage(START_AGENT);
	   } else if (checkStatus.equals("AGENT_STARTED")) {
		    setStage(AGENT_STARTED);
	   } else if (checkStatus.equals("START_AGENT_REG")) {
		    setStage(START_AGENT_REG);
	   } else if (checkStatus.equals("AGENT_REG_SUCCESS")) {
		    setStage(REGISTERED);
	   } else if (checkStatus.equals("START_AGENT_PROBE")) {
		    setStage(START_AGENT_PROBE);
	   } else if (checkStatus.equals("AGENT_PROBE_SUCCESS")) {
		    setStage(PROBED);
	   } else if (checkStatus.equals("AGENT_REG_FAILED")) {
		    setStage(AGENT_REG_FAILED);
	   } else if (checkStatus.equals("AGENT_PROBE_FAILED")) {
		    setStage(AGENT_PROBE_FAILED);
	   }
	   installStatus = checkStatus;
	}

        /**
         * Set the stage the computer is in.  An error stage marks the setup
         * as finished and logs the failure log location if there is one.
         * The installer is then told about the new state.
         * @param pStage is a short indicating the stage the computer is in
         */
    public void setStage(short pStage) {
            // Must be assigned first, because getStageString reads the field rather than the
            // parameter.
            stage = pStage;
            String stageString = getStageString();

            // Any error stage ends the setup, so pollers watching setupStatus stop waiting.
            if(pStage < 0)
                setupStatus = SETUP_FINISHED;

	    MessageLog.logMessage("INS1138I", ourNameForIt, stageString);
            if(pStage < 0) {
	        String fileName = getFailureLog(pStage);
	        if (fileName != null) {
	            MessageLog.logMessage("INS8137E", ourNameForIt, fileName);
	        }
	    }

            // Runs for every stage change, error or not, so the installer sees this computer's new
            // state.
            RemoteInstaller.self.setInfo(this);
    }

    /**
     * Only INSTALL_FAILED, INSTALL_CA_FAILED and VERIFY_CA_FAILED have a log path. Remotely with
     * '/' and "/opt/tpc", INSTALL_CA_FAILED gives "/opt/tpc/logs/agentInstall.log". The path is
     * returned only if it exists, and any throwable, such as a null installDirectory, also gives
     * null.
     */
    private String getFailureLog(short pStage) {

        String fileName = null;
        try {
	    char directorySeparator;
	    if (ra != null) {
	        directorySeparator = this.ra.getRemoteSeparator();
		fileName = installDirectory;
	    }else{
	        directorySeparator = '\\';
		// administrative share path, e.g. \\host\C$\dir
		fileName = "\\\\" + ourNameForIt + "\\" + installDirectory.charAt(0) + '$' + installDirectory.substring(2);
	    }

	    fileName += directorySeparator;

            switch(pStage) {
              case INSTALL_FAILED:
                   fileName = fileName + "subagents" + directorySeparator +
		       "TPC" + directorySeparator + "Data" + directorySeparator + 
		       "log" + directorySeparator + "dataAgentInstall.log";
                   break;
              case INSTALL_CA_FAILED:
                   fileName = fileName + "logs" + directorySeparator + 
			   "agentInstall.log";
		   break;
              case VERIFY_CA_FAILED:
                   // VERIFY_CA_FAILED points at the logs directory itself rather than at a file.
                   fileName = fileName + "logs" + directorySeparator;
		   break;
              default:
                   return null;
            }

	    if (ra == null) {
               if (Util.fileExists(fileName) == false)
                  fileName = null;
	    } else {
	       if (!(ra.getRemoteObj().exists(fileName))) 
                  fileName = null;
	    }

 	    return fileName;
	} catch (Throwable thr) { return null; }
    }

        /**
         * Get a string containing the IP address for the computer.
         * @return a string containing the IP address
         */
        public String getIPAddress() {
            // The result is cached after the first successful lookup. A failed lookup leaves
            // ipAddress null, so the next call tries again.
            if (ipAddress == null) {
                try {
                    InetAddress address = InetAddress.getByName(ourNameForIt);
                    ipAddress = address.getHostAddress();
                } catch (UnknownHostException uhe) {
                    MessageLog.logMessage("INS3085E", ourNameForIt);
                }
            }

            return ipAddress;
        }

        /**
         * Reset the values collected from the computer.
         */
    public void resetCollectedValues() {
            itsOwnName = null;
            driveMask = 0;
            installDirectory = null;
            freeSpace = 0;
            computerID = 0;
            epPort = 0;
            guid = null;
            displayName = null;
            epInstallState = 0;
            stage = 0;
    }
}

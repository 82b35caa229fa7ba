/*
 * Collects a support package from the cluster over SSH and streams it to a data collector
 * listening on a local port. run reads the level and port from the handler properties and calls
 * getLogs, which runs the snap command chosen by the level. getLogs then finds the archive path in
 * the command output, gets its byte size with wc -c, and copies the file over SSH into a pipe. A
 * PipedInputThread on a single-thread executor drains that pipe to the collector over three local
 * socket connections in turn: file metadata, file data, then a returned response code. The outcome
 * becomes the status passed to updateStatus.
 */
package com.ibm.tpc.ep.svc;

import com.ibm.srm.utils.logging.ITracer;
import com.ibm.srm.dc.common.exception.NAPIConnectionException;
import com.ibm.srm.dc.common.exception.CommandFailedException;
import com.ibm.tpc.common.ep.svc.connect.TPCSecureSession;
import com.ibm.tpc.ep.base.EPHdlrRunException;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.OutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class SVCNAPILogCollector extends SVCNAPI {
	
	public static final String COMMAND_LEVEL_1 = "svc_snap -gui1";
	public static final String COMMAND_LEVEL_2 = "svc_snap -gui2";
	public static final String COMMAND_LEVEL_3 = "svc_snap -gui3";
	public static final String COMMAND_LEVEL_4 = "svc_livedump -gui1";
	
	public static final String IO_STAT_FILE_ACCESS_ERR = "du: cannot access '/dumps/iostats";
	public static final String IO_STAT_FILE_REMOVED_ERR = "rm: cannot remove `/dumps/iostats";
	public static final String IO_STAT_FILE_TAR_ERR = "tar: dumps/iostats";
	public static final String LIVEDUMP_ENCLOSUREDUMP_ERRORS = "Livedump Errors encountered when collecting enclosuredumps";
	public static final String LIVEDUMP_SPARE_NODE_REMOVED = "Removing from list of nodes to be livedumped";

	private static final String CLASS_NAME = SVCNAPILogCollector.class.getName();
	/**
	 * Log collection level, "1" to "4", read from LOG_COLLECTION_LEVEL in parseArgs; getLogs
	 * treats any other value as level 1.
	 */
	private String level;
	/**
	 * Collector port from EVENT_LISTENER_PORT; every socket PipedInputThread opens goes to this
	 * port on the local host address.
	 */
	private Integer port;
	/**
	 * Archive file name and byte count as text. getLogs sets them before the reader thread is
	 * submitted, and the thread sends them as "name|size" metadata. The size keeps its earlier
	 * value, initially empty, if wc -c returns no output.
	 */
	String deviceLogFile = "";
	String deviceLogSize = "";


	/**
	 * Holds the write end of the pipe, so getLogs can create and connect it and then hand it to
	 * the SSH copy.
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
	 * Made fresh for each getLogs call and connected to the PipedOutputStream that
	 * ssh.copyFile writes into. PipedInputThread drains it and closes it on every path that stops
	 * reading.
	 */
	PipedInputStream pipedIn = new PipedInputStream();

	/**
	 * Reader side of the transfer, run on its own thread while the calling thread writes the
	 * archive into the pipe. It returns 0 when the collector answers with a code below 300 and
	 * -101 on any failure. Early failures close pipedIn first, so further writes to the connected
	 * PipedOutputStream fail instead of blocking on a full pipe.
	 */
	class PipedInputThread implements Callable<Integer> {
		@Override
		public Integer call() {

			long totalread = 0;
			long totalwrote = 0;
			final String methodName = "run()";
			
			String serverIP = null;
			
			try {
				// The collector is reached at this machine's own address.
				serverIP = InetAddress.getLocalHost().getHostAddress();
			} catch (Exception e1) {
				e1.printStackTrace();
				if (pipedIn != null) {
					try {
						pipedIn.close();
					} catch (IOException e) {

						e.printStackTrace();
					}
				}
				return -101;
			}
			
			
			// The first connection carries only the metadata; for example, file snap.tgz of 2048
			// bytes is sent as "snap.tgz|2048". The streams and socket are closed right after the
			// write. Unlike the later connections, this one is not retried.
			try (Socket receiverSocket = new Socket(serverIP, port.intValue() );
					OutputStream receiverOutputStream = receiverSocket.getOutputStream(); 
					BufferedOutputStream bOS = new BufferedOutputStream(receiverOutputStream)) {
			
				String deviceLogNSize = deviceLogFile + "|" + deviceLogSize;
				bOS.write(deviceLogNSize.getBytes());
				ITracer.info(loggerAndTracer, CLASS_NAME, methodName, "sent file meta "+deviceLogNSize+"  to : " + port, new Object[0]);
				
			} catch (Exception e1) {
				
				
				ITracer.error(loggerAndTracer, CLASS_NAME, methodName,
						"Error sending file name to (Data Collector) IP " + serverIP + " port " + port, e1);
				e1.printStackTrace();
				logNetstat();
				
				if (pipedIn != null) {
					try {
						pipedIn.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				return -101;
			}
		
			Socket receiverSocket = null;
			// The second connection is tried up to 100 times with a 100 ms sleep after each
			// failure, about ten seconds in all. Setting triesLeft to -1 ends the loop on success,
			// and an interrupted sleep is ignored.
			int triesLeft = 100;

			while (triesLeft > 0) {
				try {
					
					receiverSocket = new Socket(serverIP, port.intValue());
					triesLeft = -1;

				} catch (IOException e) {
					
					triesLeft--;
					try {
						Thread.sleep(100);
					} catch (InterruptedException e2) {
					}
				}
			}

			if (receiverSocket == null) {
				ITracer.error(loggerAndTracer, CLASS_NAME, methodName,
						"Error connecting to (Data Collector) IP " + serverIP + " at "
								+ port, new Object[0]);
				logNetstat();
				if (pipedIn != null) {
					try {
						pipedIn.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}

				return -101;
			}

			try (OutputStream receiverOutputStream = receiverSocket.getOutputStream(); 
					BufferedOutputStream bOS = new BufferedOutputStream(receiverOutputStream)) {

				int read = 0;
				byte[] bytes = new byte[8192];
				boolean transfSucc = false;
				
				
				ITracer.info(loggerAndTracer, CLASS_NAME, methodName, "Sending file data to : " + port, new Object[0]);
				try {
					// Copies in 8 KB chunks until read returns -1, which PipedInputStream does
					// once the write end is closed and the buffered bytes are drained.
					while ((read = pipedIn.read(bytes)) != -1) {
									
						totalread+=read;
						bOS.write(bytes, 0, read);
						totalwrote+=read;
						
					}
					bOS.flush();
					ITracer.info(loggerAndTracer, CLASS_NAME, methodName,
							"Finished file data to : " + port+" after "+totalwrote+" bytes", new Object[0]);
					transfSucc = true;
				}

				catch (Exception e) {
					
					ITracer.error(loggerAndTracer, CLASS_NAME, methodName, "Error piping data to (Data Collector) IP " + serverIP + " port "
							+ port + " after " + totalwrote + " of " + totalread + " read bytes", e);
					e.printStackTrace();
					try {
						// Send a single byte if nothing was read so the receiver gets some data
						if (totalread <= 0) {
							bytes[0] = (byte) 0;
							bOS.write(bytes, 0, 1);
						}
					} catch (Exception e1) {
					}
				}

				// A piping failure returns -1 here, but the finally below still closes the socket
				// and the pipe.
				if (!transfSucc) {
					return -101;
				}
			
			} catch (Exception e) {
				
				ITracer.error(loggerAndTracer, CLASS_NAME, methodName, "Error writing to (Data Collector) IP " + serverIP + " port "
						+ port + " after " + totalwrote + " of " + totalread + " read bytes", e);
				e.printStackTrace();
				logNetstat();
				return -101;
			} finally {
				// pipedIn is closed on success too; a writer still writing into the pipe then gets
				// an IOException.
				try {
					receiverSocket.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				receiverSocket = null;
				if (pipedIn != null) {
					try {
						pipedIn.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}

			}

			// The third connection uses the same retry rule and only reads the collector's result
			// code.
			triesLeft = 100;

			while (triesLeft > 0) {
				try {
					
					receiverSocket = new Socket(serverIP,port.intValue());
					triesLeft = -1;

				} catch (IOException e) {
					
					triesLeft--;
					try {
						
						Thread.sleep(100);
						
					} catch (InterruptedException e2) {
					}
				}
			}

			if (receiverSocket == null) {
				ITracer.error(loggerAndTracer, CLASS_NAME, methodName,
						"Error connecting to (Data Collector) to get " + " HTTP response code " + serverIP + ":" + port,
						new Object[0]);
				logNetstat();
				return -101;
			}

			try (InputStream is = receiverSocket.getInputStream(); 
					ObjectInputStream iOS = new ObjectInputStream(is)) {
			
		
				// ObjectInputStream first reads a serialization stream header, so the collector
				// must answer with an ObjectOutputStream header followed by one int.
				int httpResponseCode = iOS.readInt();
				ITracer.info(loggerAndTracer, CLASS_NAME, methodName,
						"Received HTTP response code " + httpResponseCode, new Object[0]);
				// For example, 200 or 204 gives 0, while 300 and above gives -101.
				if (httpResponseCode < 300) {
					return 0;
				} else {
					return -101;
				}
			} catch (Exception e) {
				ITracer.error(loggerAndTracer, CLASS_NAME, methodName,
						"Error sending file name to (Data Collector) IP " + serverIP + " port "
								+ port, e);
				e.printStackTrace();
				return -101;
			} finally {
				if (receiverSocket != null) {
					try {
						receiverSocket.close();

					} catch (Exception e) {

					}
				}
			}

		
		}

		/**
		 * Logs each line of netstat -an, with stderr merged into stdout, to show socket states
		 * after a collector connection fails. A failure to run it is only logged.
		 */
		private void logNetstat() {

			final String methodName = "logNetstat";
			String line = null;
			List<String> netstat = Arrays.asList("netstat", "-an");

			BufferedReader br = null;

			try {
				ProcessBuilder processBuilder = new ProcessBuilder(netstat);
				processBuilder.redirectErrorStream(true);
				Process p = processBuilder.start();

				br = new BufferedReader(new InputStreamReader(p.getInputStream()));

				while ((line = br.readLine()) != null) {
					ITracer.info(loggerAndTracer, CLASS_NAME, methodName, "line = " + line, new Object[0]);
				}

			} catch (Exception ex) {
				ITracer.error(loggerAndTracer, CLASS_NAME, methodName, "Failed to run netstat -an command", ex);
			} finally {
				if (br != null) {
					try {
						br.close();
					} catch (IOException e) {
					}
				}
			}

		}
	}

	@Override
	public void run() throws EPHdlrRunException {
		System.setProperty("tpc.environment", "Device_Server");
		System.setProperty("tsnm.baseDir", "/opt/IBM/TPC/device/");
		String methodName = "run()";

		try {
			// Status starts at 0; Integer.MAX_VALUE marks success and negative values mark
			// failure.
			updateStatus(0);

			parseArgs(cProperties);

			int rc = getLogs(level);
			if (rc != 0) {
				updateStatus(rc);

			} else {
				updateStatus(Integer.MAX_VALUE);

			}
		} catch (NAPIConnectionException e) {
			ITracer.error(loggerAndTracer, CLASS_NAME, methodName, "Error running SVCNAPILogCollector", e);
			if (loggerAndTracer != null) {
				loggerAndTracer.log("HWNEP0111E", new Object[]{e.getRc()});
			}

			// For example, rc 5 gives status -5, and an rc of 0 becomes -100.
			int rc = e.getRc() == 0 ? -100 : -e.getRc();
			updateStatus(rc);

		} catch (CommandFailedException e) {
			int rc = -1;
			ITracer.error(loggerAndTracer, CLASS_NAME, methodName, "Error running SVCNAPILogCollector", e);
			String messageIdentifier = e.getMessageIdentifier();

			if (loggerAndTracer != null) {
				loggerAndTracer.log("HWNEP0112E", new Object[]{e.getMessage()});
			}
			// CMMVC6253E only adds a message naming the device. CMMVC8030E also sets the status to
			// -6007, but only when displayName is known; otherwise the status stays -1.
			if (messageIdentifier.trim().equalsIgnoreCase("CMMVC6253E")) {
				if (displayName != null && loggerAndTracer != null) {
					loggerAndTracer.log("HWNEP0116E", new Object[]{displayName});
				}
			}
			if (messageIdentifier.trim().equalsIgnoreCase("CMMVC8030E")) {
				if (displayName != null) {
					rc = -6007;

					if (loggerAndTracer != null) {
						loggerAndTracer.log("HWNEP1125E", new Object[]{displayName});
					}
				}
			}

			updateStatus(rc);
		} catch (IOException e) {
			if (loggerAndTracer != null) {
				loggerAndTracer.log("HWNEP0134E", new Object[]{e.getMessage()});
			}
			updateStatus(-1);
		} catch (Exception e) {

			ITracer.error(loggerAndTracer, CLASS_NAME, methodName, "Error running SVCNAPILogCollector", e);
			updateStatus(-1);
		} catch (Throwable t) {

			ITracer.error(loggerAndTracer, CLASS_NAME, methodName, "Error running SVCNAPILogCollector", t);
			updateStatus(-1);

		}
	}
	
	/**
	 * Runs the snap command for the given level and streams the resulting
	 * archive to the data collector listening on the configured port.
	 */
	protected int getLogs(String level) throws NAPIConnectionException, CommandFailedException, IOException {

		final String methodName = "getLogs(PrintWriter out)";

		String command = null;

		switch (level) {
		case "1":
			command = COMMAND_LEVEL_1;
			break;
		case "2":
			command = COMMAND_LEVEL_2;
			break;
		case "3":
			command = COMMAND_LEVEL_3;
			break;
		case "4":
			command = COMMAND_LEVEL_4;
			break;
		default:
			command = COMMAND_LEVEL_1;
			loggerAndTracer.warning(CLASS_NAME, methodName, "Unknown level" + level + " - Using Level 1",
					new Object[0]);
			break;
		}

		String cmdLogInformation = "SVC CLI Command = [" + command + "]";
		loggerAndTracer.info(CLASS_NAME, methodName, cmdLogInformation, new Object[0]);
		
		String stdOutString = executeSshCommand(command);

		// The livedump output is discarded. Level 4 then also runs the level 3 snap, and only that
		// snap's output names the archive to copy.
		if (command.equals(COMMAND_LEVEL_4)) {

			stdOutString = executeSshCommand(COMMAND_LEVEL_3);

		}

		// A null stdout skips the transfer and the method returns -101.
		if (stdOutString != null) {
			// The archive path is the last whitespace-separated token; split drops trailing empty
			// strings, so a trailing newline does not change the result.
			String[] result = stdOutString.split("\\s");
			String lastStr = result[result.length - 1];

			// Splits at fixed positions: the first six characters are the directory and the
			// seventh is skipped as the separator. For example, /dumps/snap.tgz gives svcDir
			// /dumps and svcFile snap.tgz.
			String svcDir = lastStr.substring(0, 6);
			String svcFile = lastStr.substring(7);
			deviceLogFile = svcFile;
		
			// wc -c prints the byte count before the path, so the first token of its output is the
			// size.
			String sizeCommand = "wc -c " + lastStr;
			
			stdOutString = executeSshCommand(sizeCommand);
			if (stdOutString != null) {
				String[] sizeSplits = stdOutString.split("\\s");
				String size = sizeSplits[0];
				deviceLogSize = size;
			}
			
			ITracer.error(loggerAndTracer, CLASS_NAME, methodName, "Setting deviceLogFile "+deviceLogFile+" deviceLogSize "+deviceLogSize, new Object[0]);
			
			OutputStreamObj osObj = new OutputStreamObj();
			osObj.setOs(new PipedOutputStream());			
			// A new pipe is made for each call, so a pipe closed by an earlier transfer is not
			// reused. The field is assigned before the thread is submitted because the thread
			// reads it.
			pipedIn = new PipedInputStream();
			osObj.getOs().connect(pipedIn);
			
			ExecutorService service = Executors.newFixedThreadPool(1);

			Future<Integer> f = null;
			int rc = 0;
			
			try {
			
				// The reader must be running before copyFile starts, because a PipedOutputStream
				// writer blocks once the pipe buffer is full until the other side reads.
				// executeSshCommand has already opened ssh, so copyFile uses that session.
				f = service.submit(new PipedInputThread());
				
				ssh.copyFile(svcFile, svcDir, osObj.getOs());
			} finally  {
				
				
				// Runs even when copyFile throws: it waits for the reader's result, then the
				// exception propagates and that rc is not returned. A failure while waiting on the
				// future gives -101.
				try {
					if (f!=null) {

						rc = f.get().intValue();
					}
					service.shutdown();
					
				} catch (Exception ex2) {
					ITracer.error(loggerAndTracer, CLASS_NAME, methodName, "Error running SVCNAPILogCollector",
							ex2);
					rc=-101;
				}
			
			}

			ITracer.info(loggerAndTracer, CLASS_NAME, methodName, "GetLogs ended:"+rc, new Object[0]);
			return rc;
		}
		ITracer.info(loggerAndTracer, CLASS_NAME, methodName, "GetLogs ended:-101", new Object[0]);
		return -101;
	}

	/**
	 * Opens the SSH session on first use and keeps it in ssh for later commands and for the copy
	 * in getLogs. Non-empty stderr goes to processCmdErrString, which may throw
	 * CommandFailedException; otherwise stdout is returned, possibly null.
	 */
	private String executeSshCommand(String command) throws NAPIConnectionException, CommandFailedException {

		final String methodName = "executeSshCommand(String command)";
		String cmdLogInformation = "SVC CLI Command = [" + command + "]";
		
		loggerAndTracer.info(CLASS_NAME, methodName, cmdLogInformation, new Object[0]);
		
		if (null == ssh) {
			ssh = new TPCSecureSession(loggerAndTracer);
			ssh.openSession(clusterIP, authMechanism,certFile, userName, password, passPhrase, serverLocale);
			
		}

		ssh.executeCommand(command, null);
		String stdOutString = ssh.getStdOutString();
		String stdErrString = ssh.getStdErrString();
		loggerAndTracer.error(CLASS_NAME, methodName, cmdLogInformation + " Output string: " + stdOutString, new Object[0]);
		if (stdErrString != null) {
			stdErrString = stdErrString.trim();
			if (stdErrString.length() > 0) {
				loggerAndTracer.error(CLASS_NAME, methodName, cmdLogInformation + " Error string: " + stdErrString, new Object[0]);
				processCmdErrString(command, stdErrString);
			}
		}
		return stdOutString;
	}
	
	/**
	 * Tries the copy up to 100 times, 100 ms apart, and stops at the first success. Only the last
	 * failed attempt is logged and nothing is returned, so the caller cannot tell whether the copy
	 * succeeded.
	 */
	private void copyFileToOutputStream(TPCSecureSession currSess, String ssDir, String ssFile, OutputStreamObj osObj) {

		final String methodName = "copySupportArchive(TPCSecureSession currSess, String ssDir, ArrayList<String> ssFile, OutputStream os)";

		int MAX_TRIES = 100;
		int RETRY_TIME = 100;
		boolean fileCopied = false;

		// Try to copy the file until we're successful or the max number of
		// tries expires
		for (int i = 0; i < MAX_TRIES && !fileCopied; ++i) {
			try {
				
				currSess.copyFile(ssFile, ssDir, osObj.getOs());
				fileCopied = true;

			} catch (Exception exc) {
				// Only log the failure on the last attempt

				if (i == MAX_TRIES-1)
					loggerAndTracer.error(CLASS_NAME, methodName, "Error transfering file " + ssFile, new Object[0]);

				// Just sleep for a small amount of time before trying again.
				try {
					Thread.sleep(RETRY_TIME);
				} catch (Exception e) { // Just proceed
				}
			}
		}
	}
	
	@Override
	protected void parseArgs(Properties properties) throws EPHdlrRunException {

		final String methodName = "parseArgs";
		
		super.parseArgs(properties);
		// The port text is parsed with Integer.valueOf; a missing level throws
		// IllegalArgumentException.
		port=Integer.valueOf((String)properties.get("EVENT_LISTENER_PORT"));		
		// Get what level of log collection we are doing
		level = (String) properties.get("LOG_COLLECTION_LEVEL");

		// Make sure the necessary parms were read in
		if (port == null || level == null) {
			throw new IllegalArgumentException("Either the pmr or the level is null");
		}
	
	}

	@Override
	protected void processCmdErrString(String completeCmd, String stdErrString)
			throws CommandFailedException,NAPIConnectionException {

		String methodName = "processCmdErrString(String completeCmd, String error)";
		
		// Known stderr output from iostats file handling and from livedumps is tolerated: those
		// branches skip super.processCmdErrString, so no exception is raised. Anything else goes
		// to the parent's handling.
		if (stdErrString.startsWith(IO_STAT_FILE_ACCESS_ERR) || stdErrString.startsWith(IO_STAT_FILE_REMOVED_ERR)
				|| stdErrString.startsWith(IO_STAT_FILE_TAR_ERR)) {
			stdErrString = null;
		} else if (stdErrString.contains(LIVEDUMP_ENCLOSUREDUMP_ERRORS)) {
			stdErrString = null;
		} else if (stdErrString.contains(LIVEDUMP_SPARE_NODE_REMOVED)) {
			stdErrString = null;
		} else {
			super.processCmdErrString(completeCmd, stdErrString);
		}
		
	}

}

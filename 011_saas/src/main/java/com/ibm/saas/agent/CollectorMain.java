package com.ibm.saas.agent;

import com.ibm.collector.CollectorIdentification;
import com.ibm.saas.agent.config.CollectorConfiguration;
import com.ibm.saas.agent.connector.DeviceServerAccessor;
import com.ibm.saas.agent.httpsproxy.HttpsProxyUtil;
import com.ibm.saas.agent.logging.LogWrapper;
import com.ibm.tpc.saas.request.Result;
import com.syrerio.sanmgmt.middleware.data.SecurityContext;
import com.syrerio.sanmgmt.middleware.data.SystemSecurityContext;
import com.syrerio.srm.util.SRMCrypto;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.management.ManagementFactory;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.Enumeration;
import java.util.Properties;
import java.util.TreeSet;
import java.util.concurrent.ExecutorCompletionService;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Main class for the Collector application.
 *
 */
public class CollectorMain {

	public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n5725-F92, 5725-F93, 5725-G33, 5725-P45, 5725-P92, 5725-U02\n(C)Copyright IBM Corp. 2000, 2018 All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication \nor disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private static final String CLASS = CollectorMain.class.getName();

	/** Location of log file directory relative to the root of the Collector installation directory */
	public static final String LOG_DIR = "log/";

	/** Location of the bin directory relative to the root of the Collector installation directory */
	public static final String BIN_DIR = "bin/";

	/** Location of the lib directory relative to the root of the Collector installation directory */
	public static final String LIB_DIR = "lib/";

	/** Location of patches jar relative to the root of the Collector installation directory */
	public static final String CLASSES_DIR = "lib/patches.jar";

	/** Location of file containing the MD5 digest for the Java Runtime Environment */
	public static final String JRE_MD5_FILE = "jre/md5.txt";

	/** The name of the file that will be looked for to indicate that the collector should be shutdown */
	public static final String STOP_REQUEST_FILE_NAME = "STOP_REQUESTED";

	/** File monitor that watches for the collector to be shutdown */
	private static FileMonitor stopCollectorFileMonitor = null;

	/** CompletionService handed to the Collector for executing requests */
	private ExecutorCompletionService<Result> execRequestCompletionService = null;

	/**
	 * Main entry point for the application.
	 * @param args command line arguments - not used
	 */
	public static void main(String[] args) {
		System.setProperty("tpc.environment", "SAAS_COLLECTOR_AGENT");

		final String method = "main";
		LogWrapper.entry(CLASS, method);

		try {
			CollectorMain collectorMain = new CollectorMain();
			Collector collector = collectorMain.init();

			// A stop file left over from an earlier run would shut the collector down as soon as
			// the monitor starts, so it is removed before watching begins.
			deleteStopRequestFile();
			// The monitor is started before startCollector so a stop request can be honoured even
			// while the collector is starting.
			watchForStopRequest(collector);

			collector.startCollector();

			File baseDir = Collector.getCollectorConfiguration().getBaseDir();
			File deleteUpgradeImagePropFile = new File(baseDir, "deleteUpgradeImageDirectory.properties");
			// The properties file is only present after an upgrade; cleanup runs after the
			// collector has started, so it can sleep and wait on files in use without delaying
			// startup.
			if (deleteUpgradeImagePropFile.isFile()) {
				cleanupAfterUpgrade(deleteUpgradeImagePropFile, baseDir);
			}

		} catch (InitializationException e) {
			LogWrapper.exception(CLASS, method, e);
			LogWrapper.errorMsg("BPCCA0004E", CLASS, method);
			// Only initialization failures end the process with a return code; any other Throwable
			// is logged and main returns normally.
			System.exit(ReturnCodes.INVALID_CONFIGURATION.getRc());
		} catch (Throwable t) {
			// Log any other failure.
			LogWrapper.exception(CLASS, method, t);
		}

		LogWrapper.exit(CLASS, method);
	}

	/**
	 * Class initialization method.
	 * @return An initialized Collector instance.
	 */
	private Collector init() throws InitializationException {
		final String method = "init";
		// The installation directory is taken to be the working directory, so the collector must
		// be launched from its root.
		File baseDir = new File( System.getProperty("user.dir") );
		File binDir = new File(baseDir, BIN_DIR);
		File libDir = new File(baseDir, LIB_DIR);
		File patchDir = new File(baseDir, CLASSES_DIR);
		CollectorConfiguration collectorConfig = new CollectorConfiguration(false, binDir, libDir, baseDir, patchDir, LOG_DIR);
		
		// Set up the HTTPS proxy, if one is configured.
		if (collectorConfig.getHttpsProxyHost() != null && collectorConfig.getHttpsProxyPort() != null) {
			try {
				int proxyPort = Integer.parseInt(collectorConfig.getHttpsProxyPort());
				HttpsProxyUtil httpsProxyUtil = null;
				if (collectorConfig.isHttpsProxyAuthentication()) {
					String proxyPass = SRMCrypto.decrypt(collectorConfig.getHttpsProxyPasswordEncrypted());
					httpsProxyUtil = new HttpsProxyUtil(collectorConfig.getHttpsProxyHost(), proxyPort, collectorConfig.getHttpsProxyUser(), proxyPass);
				} else {
					httpsProxyUtil = new HttpsProxyUtil(collectorConfig.getHttpsProxyHost(), proxyPort);
				}
				// Both branches assign httpsProxyUtil, so this check always passes.
				if (httpsProxyUtil != null) {
					httpsProxyUtil.configureProxy();
				}
			} catch (NumberFormatException e) {
				LogWrapper.exception(CLASS, method, e, "Failed to configure the HTTPS proxy due to an invalid port number of " + collectorConfig.getHttpsProxyPort());
			} catch (Exception e) {
				LogWrapper.text(CLASS, method, "Failed to configure the HTTPS proxy because the password could not be decrypted. " + e.getMessage());
			}
		}

		try {
			// Unlike the proxy password, an unusable installation password is fatal: it becomes an
			// InitializationException and main exits with INVALID_CONFIGURATION.
			SecurityContext.setDefaultContext(new SystemSecurityContext(SRMCrypto.decrypt(collectorConfig.getInstallationPass())));
		} catch (Exception e) {
			throw new InitializationException("The installation password is unusable. Confirm that the value for installationPass in the setup.properties configuration file is correct.");
		}

		String hostname = collectorConfig.getHostname();
		String protocol = collectorConfig.getProtocol();
		int port = collectorConfig.getPort();
		int httpReadTimeout = collectorConfig.getHttpReadTimeout();
		boolean httpNoTcpDelay = collectorConfig.getHttpNoTcpDelay();

		DeviceServerAccessor deviceServerAccessor = new DeviceServerAccessor(hostname, port, protocol, httpReadTimeout, httpNoTcpDelay);
		ExecutorService execRequestExecutorService = Executors.newCachedThreadPool();
		execRequestCompletionService = new ExecutorCompletionService<Result>(execRequestExecutorService);

		LogWrapper.fine(CLASS, method, "Creating collector instance.");

		// Directory checks run after the configuration and server accessor have been built, and
		// failure exits directly rather than throwing.
		if(!baseDir.exists() || !baseDir.isDirectory() || !binDir.exists() || !binDir.isDirectory() || !libDir.exists() || !libDir.isDirectory()) {
			LogWrapper.errorMsg("BPCCA0003E", baseDir.getAbsolutePath(), CLASS, method);
			System.exit(ReturnCodes.INVALID_CONFIGURATION.getRc());
		}
		CollectorIdentification collectorIdentification = generateCollectorIdentification(baseDir);
		// The lock is taken only after the directories are validated, so a second instance in the
		// same directory exits with ANOTHER_INSTANCE_SAME_DIRECTORY.
		if (!Locker.acquireLock(baseDir)) {
			LogWrapper.errorMsg("BPCCA0010E", new String[] {baseDir.getAbsolutePath(),collectorIdentification.getHostName()}, CLASS, method);
			if (CollectorUtil.isWindows()) {
				// On Windows the process pauses for 5 seconds before exiting.
				try { Thread.sleep(5000); } catch (InterruptedException e) { /* Ignore */ }
			}
			System.exit(ReturnCodes.ANOTHER_INSTANCE_SAME_DIRECTORY.getRc());
		}
		return new Collector(deviceServerAccessor, execRequestCompletionService, collectorConfig, new CollectorStatus(), collectorIdentification);
	}

	/**
	 * Generate a CollectorIdentification instance describing this Collector.
	 * @param baseDir The base directory of the Collector.
	 * @return A new CollectorIdentification instance.
	 */
	private static CollectorIdentification generateCollectorIdentification(File baseDir) {
		final String method = "generateCollectorIdentification";
		LogWrapper.entry(CLASS, method, baseDir);
		String computerName = null;
		String hostName = null;
		String ipAddress = null;
		String macAddress = null;
		String identificationName = null;
		if (CollectorUtil.isWindows()) {
			computerName = System.getenv("COMPUTERNAME");
		} else {
			computerName = System.getenv("HOSTNAME");
		}
		// A blank environment value is treated the same as an unset one, so later fallbacks see
		// null rather than an empty name.
		if (computerName != null) {
			computerName = computerName.trim();
			if (computerName.length() == 0) {
				computerName = null;
			}
		}
		RankedInetAddress addr = selectInetAddress(computerName);
		hostName = (addr != null) ? addr.getHostname() : null;
		// A resolved name starting with "localhost" gives no identity, so the environment computer
		// name is used instead, or "UNKNOWN" when that is missing too.
		if (hostName == null || hostName.trim().length() == 0 || addr.getHostname().toLowerCase().startsWith("localhost")) {
			hostName = (computerName != null) ? computerName : "UNKNOWN";
		}		
		ipAddress = (addr != null) ? addr.getIp() : "UNKNOWN";
		macAddress = (addr != null) ? addr.getMacAddress() : "UNKNOWN";		
		// The absolute path is flattened into a slash-only form with no leading or trailing slash.
		// Example: C:\IBM\collector becomes C//IBM/collector, then C/IBM/collector, and the name
		// is host/C/IBM/collector.
		String baseDirectory = baseDir.getAbsolutePath().replace(':', '/').replace('\\', '/').replace("//", "/");
		if (baseDirectory.startsWith("/")) {
			baseDirectory = baseDirectory.substring(1);
		}
		if (baseDirectory.endsWith("/")) {
			baseDirectory = baseDirectory.substring(0, baseDirectory.length() - 1);
		}
		identificationName = hostName + "/" + baseDirectory;
		String version = CollectorUtil.getCollectorVersion(baseDir.getAbsolutePath());
		version = (version != null) ? version : "UNKNOWN";
		String osName = System.getProperty("os.name", "");
		String osVersion = System.getProperty("os.version", "");
		String osArch = System.getProperty("os.arch", "");
		// -1 means the data model is unknown, whether the property is absent or not numeric.
		short archDataModel = -1;
		try {
			archDataModel = Short.parseShort(System.getProperty("sun.arch.data.model", "-1"));
		} catch (NumberFormatException e) {
			// Ignore
		}
		String jreMd5Sum = getJreMd5Sum(baseDir);
		CollectorIdentification rezult = new CollectorIdentification(false, identificationName, hostName, ipAddress, macAddress, version, osName, osVersion, osArch, archDataModel, jreMd5Sum);
		LogWrapper.exit(CLASS, method, rezult);
		return rezult;
	}

	/**
	 * Perform cleanup after a successful upgrade.
	 * @param deleteUpgradeImagePropFile The deleteUpgradeImageDirectory.properties file.
	 * @param baseDir The Collector installation directory.
	 */
	private static void cleanupAfterUpgrade(File deleteUpgradeImagePropFile, File baseDir) {
		final String method = "cleanupAfterUpgrade";
		boolean deletePropFile = true;
		Properties deleteUpgradeImageProps = CollectorUtil.loadProperties(deleteUpgradeImagePropFile.getAbsolutePath());
		if (deleteUpgradeImageProps != null) {
			String upgradeImageDirectory = deleteUpgradeImageProps.getProperty("deleteUpgradeImageDirectory");
			String collectorDirectory = deleteUpgradeImageProps.getProperty("collectorDirectory");
			// Deletion is attempted only when the file names an existing absolute directory and
			// its collectorDirectory resolves canonically to this installation, so a file copied
			// from another install cannot remove anything.
			if (upgradeImageDirectory != null && (upgradeImageDirectory=upgradeImageDirectory.trim()).length() > 0 && new File(upgradeImageDirectory).isAbsolute() && new File(upgradeImageDirectory).isDirectory()) {
				if (collectorDirectory != null && (collectorDirectory=collectorDirectory.trim()).length() > 0 && new File(collectorDirectory).isAbsolute()) {
					if ((collectorDirectory=CollectorUtil.getCanonicalPath(collectorDirectory)) != null && collectorDirectory.equals(CollectorUtil.getCanonicalPath(baseDir))) {
						// From here the properties file is kept unless deletion is confirmed, so a
						// later start retries the cleanup.
						deletePropFile = false; // We now have the go-ahead to attempt upgrade image deletion.
						// Waits 15 seconds, then the in-use check is allowed 45, so processes from
						// the previous image can release their files.
						try { Thread.sleep(15000); } catch (InterruptedException e) {}
						if (CollectorUtil.verifyFilesInUse(upgradeImageDirectory, null, 45).isEmpty()) {
							CollectorUtil.recursivelyDeleteFiles(upgradeImageDirectory, null, true);
							if (!new File(upgradeImageDirectory).exists()) {
								LogWrapper.text(CLASS, method, "Successfully deleted the collector upgrade image directory " + CollectorUtil.quoteIfNecessary(upgradeImageDirectory));
								deletePropFile = true;
							}
						}
					}
				}
			}
		}
		// The properties file is removed when its contents are invalid or deletion succeeded, and
		// kept when deletion was attempted but the directory remains.
		if (deletePropFile) {
			deleteUpgradeImagePropFile.delete();
		}
	}
	
	/**
	 * Return the MD5 digest of the Java Runtime Environment that the Collector uses.
	 * @param collectorBaseDir The Collector base directory.
	 * @return The MD5 digest
	 */
	private static String getJreMd5Sum(File collectorBaseDir) {
		final String method = "getJreMd5Sum";
		LogWrapper.entry(CLASS, method, collectorBaseDir);
		
		String jreMd5sum = null;
		// The digest is the first line of the JRE digest file.
		File jreMd5File = new File(collectorBaseDir, JRE_MD5_FILE);
		BufferedReader br = null;
		try {
			br = new BufferedReader(new FileReader(jreMd5File)); 
			// Only the first line is read; an empty or missing file gives null, and the collector
			// identification then carries a null digest.
			jreMd5sum = br.readLine();
		} catch (IOException ioe) {
			LogWrapper.exception(CLASS, method, ioe);
		} finally {
			try { if (br != null) { br.close(); } } catch (IOException ioe) { /* ignore */ }
		}
		LogWrapper.entry(CLASS, method, new Object[] { jreMd5sum });
		return jreMd5sum;
	}

	/**
	 * Watches for a request for shutting down the Collector
	 * @param collector The Collector instance
	 */
	public static void watchForStopRequest(Collector collector) {
		final String method = "watchForStopRequest";
		
		Runnable onStopFileDetection = new Runnable() 
		{ 
			public void run() 
			{ 
				try {
					// The monitor is stopped first so it does not fire again while the collector
					// is shutting down.
					stopCollectorFileMonitor.stop();	
				} catch (Exception e) {
					e.printStackTrace();
				} 
				collector.stopCollector();
				LogWrapper.infoMsg("BPCCA0011I",null, CLASS, "watchForStopRequest");
				// The process exits from the monitor's callback thread with REQUESTED_SHUTDOWN.
				System.exit(ReturnCodes.REQUESTED_SHUTDOWN.getRc());
			}				

		};
		// The monitor watches the configured base directory, while deleteStopRequestFile works
		// relative to the working directory; these are the same only when init derived the base
		// directory from user.dir.
		stopCollectorFileMonitor = new FileMonitor(Collector.getCollectorConfiguration().getBaseDir(),
												   STOP_REQUEST_FILE_NAME,
												   onStopFileDetection, 1000);
		try {
			stopCollectorFileMonitor.start();
		} catch (Exception e) {
			// If the monitor cannot start, the collector keeps running but cannot be stopped
			// through the stop file.
			LogWrapper.exception(CLASS, method, e, "Failed to start the file monitor used to response to stop requests.");
		}	
	}

	/**
	 * Deletes the file that will be looked for to indicate that the collector should be shutdown.
	 */
	public static void deleteStopRequestFile() {
		File stopRequestFile = new File(STOP_REQUEST_FILE_NAME);
		stopRequestFile.delete();
	}

	/**
	 * Used by the Collector when it starts to ensure that other instances of the Collector that have the same directory are not running.
	 */
	public static class Locker {
	    private static final String CLASSNAME = Locker.class.getName();
	    private static final String LOCK_FILE_NAME = "pid.txt";
	    /**
	     * State is static, so one lock is held per JVM; calling acquireLock twice overwrites the
	     * earlier handles.
	     */
	    private static String lockFileName = null;
	    private static RandomAccessFile lockFile = null;
	    private static FileChannel lockChannel = null;
	    private static FileLock lock = null;

	   /**
	    * Acquires the lock (per base directory determined by the lock file name).
	    * @param baseDir The Collector base directory.
	    * @return True if the lock has been successfully acquired.
	    */
	    public static boolean acquireLock(File baseDir) {
	       final String method = "acquireLock";
	       LogWrapper.entry(CLASSNAME, method, baseDir);
	       lockFileName = new File(baseDir, LOCK_FILE_NAME).getAbsolutePath();
	       try {
	    	   lockFile = new RandomAccessFile(lockFileName, "rw");
	           lockChannel = lockFile.getChannel();
	           // Exclusive lock over the whole file range; tryLock returns null rather than
	           // blocking when another process holds it.
	           lock = lockChannel.tryLock(0L, Long.MAX_VALUE, false);
	           if (lock != null) {
		           // Write the process ID into the lock file, then drop the lock to SHARED mode.
	        	   String pid = ManagementFactory.getRuntimeMXBean().getName();
	        	   int delimiterPoz;
	        	   // Ensure that only the process ID, not the host name following the '@', is written into the lock file.
	        	   if (pid != null && (delimiterPoz = pid.indexOf("@")) > 0 && (pid = pid.substring(0, delimiterPoz).trim()).length() > 0) {
	    	           String text = ("# DO NOT DELETE OR EDIT THIS FILE !" + System.getProperty("line.separator", "\n") + pid);
	    	           lockChannel.write(ByteBuffer.wrap(text.getBytes("ISO8859_1")));
	    	           lock.release();
	    	           lock = null;
	    	           // Release and relock are not atomic, so another process could take the lock
	    	           // in between; in that case tryLock returns null or throws and acquisition
	    	           // is reported as failed.
	    	           lock = lockChannel.tryLock(0L, Long.MAX_VALUE, true);
	        	   }	        	   
	           }
	       }
	       catch (Exception e) {
	           releaseLock();
	       } finally {
	           // The hook is registered on both success and failure, so each call adds another
	           // hook.
	           Runtime.getRuntime().addShutdownHook(new Thread(new Runnable() {
	                                                               public void run() {
	                                                                   releaseLock();
	                                                               }
	                                                           }));
	       }
	       LogWrapper.exit(CLASSNAME, method, (lock != null));
	       return (lock != null);
	    }

	   /**
	    * Tries to release the lock (per base directory determined by the lock file name).
	    */
	    public static void releaseLock() {
	       boolean lockAcquired = (lock != null);
	       // Each handle is closed in its own try block so a failure on one does not stop the
	       // others from being released and nulled.
	       try  { if (lock != null)        lock.release();      lock=null; } catch (IOException e) { /* Ignore */ }
	       try  { if (lockChannel != null) lockChannel.close(); lockChannel=null; } catch (IOException e) { /* Ignore */ }
	       try  { if (lockFile != null)    lockFile.close(); lockFile=null; } catch (IOException e) { /* Ignore */ }
	       // Try to delete the lock file if it was acquired.
	       if (lockAcquired) new File(lockFileName).delete();
	    }
	  
	} // class Locker

	/**
	 * Selects an appropriate InetAddress for a Collector.
	 * @param computerName A best guess at a hostname, which may be useful when attempting to choose the best InetAddress possible.
	 * @return The RankedInetAddress instance wrapping an appropriate InetAddress, if any, according to the ranking logic.
	 */
	private static RankedInetAddress selectInetAddress(String computerName) {
		final String method = "selectInetAddress";
		// Ordering comes from RankedInetAddress's compareTo; the first element is the best
		// candidate, and addresses that compare equal are collapsed.
		TreeSet<RankedInetAddress> rankedAddresses = new TreeSet<RankedInetAddress>();
		try {
			Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
			while (networkInterfaces.hasMoreElements()) {
				NetworkInterface currNetworkInterface = networkInterfaces.nextElement();
				try {
					// Loopback, down and wildcard addresses are excluded; a failing interface is
					// skipped without stopping the scan.
					if (!currNetworkInterface.isLoopback() && currNetworkInterface.isUp()) {						
						Enumeration<InetAddress> inetAddresses = currNetworkInterface.getInetAddresses();
						while (inetAddresses.hasMoreElements()) {
							InetAddress currInetAddress = inetAddresses.nextElement();
							if (!currInetAddress.isAnyLocalAddress()) {
								rankedAddresses.add(new RankedInetAddress(currInetAddress, computerName));
							}
						}
					}
				} catch (SocketException e) {
					LogWrapper.exception(CLASS, method, e, "Skipping network address");
				}
			}
		} catch (SocketException e) {
			LogWrapper.exception(CLASS, method, e, "Failed to get the list of network interfaces");
		}
		
		RankedInetAddress selectedAddress = (!rankedAddresses.isEmpty()) ? rankedAddresses.first() : null;
		LogWrapper.text(CLASS, method, (selectedAddress != null) ? ("Selected " + selectedAddress + " from " + rankedAddresses) : "No appropriate InetAddress was found");
		return selectedAddress;
	}

}

/*
 * Collects the configuration of a storage system over SSH and writes it as text sections to the
 * handler's output stream, with one run per call to run(). run() sets status 0, reads the task
 * from the properties with parseArgs, then calls collectData, which opens the session and
 * dispatches to a probe, a discovery, a user listing or a connection test. Each section pairs a
 * device command (through runSVCInfo or runSVCcommand) with printResult or with runSVCInfo's own
 * writing, and updates step status as it goes. The session, cluster address, credentials and
 * display name are inherited fields that these methods share. parseArgs must run first because it
 * selects collectionFunction.
 */
package com.ibm.tpc.ep.svc;

import com.ibm.log.Level;
import com.ibm.tpc.common.api.StorageSubsystemType;
import com.ibm.srm.dc.common.exception.NAPIConnectionException;
import com.ibm.tpc.common.api.napi.SVCKeyUploadUtil;
import com.ibm.tpc.common.api.napi.UploadSshKeysType;
import com.ibm.tpc.common.api.napi.ssh.PrivateKeyFileAdapter;
import com.ibm.srm.dc.common.exception.CommandFailedException;
import com.ibm.tpc.common.ep.svc.connect.TPCSecureSession;
import com.ibm.tpc.disk.common.SVCExceptionHandler;
import com.ibm.tpc.ep.base.EPHdlrRunException;
import com.ibm.tpc.ep.svc.common.SVC5KeyUploader;
import com.ibm.tpc.ep.svc.common.SVCConnectionInfoChecker;
import com.ibm.tpc.disk.common.SVCHttpKeyManager;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.ConnectException;
import java.util.Date;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

import javax.wbem.WBEMException;

/**
 * Class SVCNAPIProbe
 *  is the handler class for collection method NAPIProbe for an IBM SVC. It queries the SVC device for
 *  cluster, node, io_group, controller, mdiskgroup, mdisk,
 *  vdisk, and host information.
 */
public class SVCNAPIProbe extends SVCNAPI {

	/**
	 * Task codes held in collectionFunction; only their equality matters, and collectData treats
	 * every code other than DISCOVERY, GET_USER and TEST_CONNECTION as a probe.
	 */
	private static final short PROBE = 1;
	private static final short DISCOVERY = 2;
	private static final short TEST_CONNECTION = 3;
	private static final short GET_USER = 4;	// Get all the users on an SVC device
	/**
	 * Stays PROBE unless parseArgs sees one of the three other task names, so a task such as
	 * "probe" or "" runs the full probe.
	 */
	private short collectionFunction = PROBE;
	/** The topology of the system (standard, stretched, hyperswap), read with the clusters. */
	protected String topology = null;
	/** Whether a connection test also writes the cluster (with its serial number): GET_SERIAL_NUMBER. */
	protected String getSerialNumber = null;

	/**
	 * Message identifiers handed to runSVCInfo with the lsvdisk listing.
	 */
	private static final String[] VDISK_MESSAGES = { "HWNEP0100I",
			"HWNEP0101I",
			"HWNEP0102I" };

	protected static final String[] MDISK_MESSAGES = { "HWNEP0103I",
			"HWNEP0104I",
			"HWNEP0105I" };

	/**
	 * getHostVDiskMaps logs entry 0 with the display name before the lshostvdiskmap query and
	 * entry 1 after it, and only when the array has at least two entries.
	 */
	protected static final String[] HOST_MESSAGES = { "HWNEP0106I", // probeHostStart
			"HWNEP0107I" }; // probeHostEnd

	/**
	 * Single message identifier handed to runSVCInfo with the lsnode listing.
	 */
	private static final String[] NODE_FC_PORT_MESSAGES = { "HWNEP0110I", // Node, FC Port
	};

	public SVCNAPIProbe() {
		super();
	}

	@Override
	public void cleanup() {
		// Adds only INFO entry and exit tracing around the inherited cleanup.
		String methodName = "cleanup()";
		cTraceLogger.entry(Level.INFO, this, methodName);

		super.cleanup();
		
		cTraceLogger.exit(Level.INFO, this, methodName);
	}

	/**
	 * method run 
	 *          
	 */
	@Override
	public void run() throws EPHdlrRunException {
	
		// This property is JVM-wide and is set before anything else runs, so every later lookup
		// in this process sees it; the home (tsnm.baseDir, whose config holds the key that opens
		// ep_password) stays the one that the process was started with.
		System.setProperty("tpc.environment", "Device_Server");

		String methodName = "run()";
		cTraceLogger.entry(Level.INFO, this, methodName);

		try {
			// Status 0 marks the start; Integer.MAX_VALUE marks success, and the catch blocks
			// below replace it with a negative code.
			updateStatus(0);

			parseArgs(cProperties);

			collectData();

			updateStatus(Integer.MAX_VALUE);

		} catch (NAPIConnectionException e) {
			cTraceLogger.exception(Level.ERROR, this, methodName, e);
			cMsgLogger.message(Level.ERROR, this, methodName, "HWNEP0111E",
					e.getRc());
			// A connection failure with return code 0 becomes status -100, the same code a WBEM
			// connect failure gets, and any other code is negated, so a return code of 7 gives
			// status -7.
			int rc = e.getRc() == 0 ? 
				-100 : (int) -(e.getRc());
			updateStatus(rc);
		} catch (CommandFailedException e) {
			cTraceLogger.exception(Level.ERROR, this, methodName, e);
			String messageIdentifier = e.getMessageIdentifier();
			cMsgLogger.message(Level.ERROR, this, methodName, "HWNEP0112E", e.getMessage());
			// CMMVC6253E from the device adds a second message that names the display name, but
			// only when a display name is known.
			if (messageIdentifier.trim().equalsIgnoreCase("CMMVC6253E") &&
					displayName != null) {
				cMsgLogger.message(Level.ERROR, this, methodName,
						"HWNEP0116E", displayName);
			}
			updateStatus(-1);
		} catch (IOException e) {
			// IOException and WBEMException are reported through the message logger with their
			// text only, without a stack trace in the trace log.
			cMsgLogger.message(Level.ERROR, this, methodName,
					"HWNEP0134E", e.getMessage());
			updateStatus(-1);
		} catch (WBEMException e) {
			cMsgLogger.message(Level.ERROR, this, methodName,
					"HWNEP0134E", e.getMessage());
			// A WBEM failure caused by a refused or failed TCP connect gets -100; any other WBEM
			// failure gets -101.
			if (e.getCause() instanceof ConnectException) {
				updateStatus(-100);
			} else {
				updateStatus(-101);
			}
		} catch (Exception e) {
			// Every failure, including errors that are not Exceptions, ends in a negative status
			// and a normal return rather than propagating out of run.
			cTraceLogger.exception(Level.ERROR, this, methodName, e);
			updateStatus(-1);
		} catch (Throwable t) {
			cTraceLogger.exception(Level.ERROR, this, methodName, t);
			updateStatus(-1);
		}

		cTraceLogger.exit(Level.INFO, this, methodName);
	}

	@Override
	protected void parseArgs(Properties properties) throws EPHdlrRunException {
		String methodName = "parseArgs";
		cTraceLogger.entry(Level.INFO, this, methodName,
				new Object[] { properties });
		super.parseArgs(properties);
		// Left null when the property is absent.
		getSerialNumber = properties.getProperty("GET_SERIAL_NUMBER");

		// The task names are compared case-sensitively.
		String task = (String) (properties.get("DEVICE_TASK"));
		if (task != null) {
			if (task.equals("discovery")) {
				collectionFunction = DISCOVERY;
			} else if (task.equals("connecttest")) {
				collectionFunction = TEST_CONNECTION;
			} else if (task.equals("getusers")) {
				collectionFunction = GET_USER; 
			}
			
			// The exit trace is written only on this path; a null task leaves through the
			// exception below, which run catches as a generic Exception and turns into status -1.
			cTraceLogger.exit(Level.INFO, this, methodName);
			return;
		}

		throw new IllegalArgumentException("The task is null");

	}


	/*
	 * Uploads the public key to the SVC cluster unless the existing keys
	 * are to be used.
	 */
	private boolean uploadPublicKeysToSVCCluster() throws NAPIConnectionException {
		// Stays false, with no contact to the device, unless the auth mechanism is publickey and
		// an upload option is given.
		boolean isInstalled = false;
		// check authentication mechanism and upload key type
		String authMechanism = cProperties.getProperty("DEVICE_TASK_AUTH_MECHANISM");
		String uploadKeyOption = cProperties
				.getProperty("DEVICE_TASK_UPLOAD_SSH_KEYS_TYPE");
		
		if (authMechanism != null && authMechanism.equalsIgnoreCase("publickey")
				&& uploadKeyOption != null ) {

			String encryptedPassphrase = cProperties.getProperty("ep_SONAS_PASSPHRASE");
			
			// check the private key
			SVCConnectionInfoChecker.checkPrivateKey(
					cProperties.getProperty("DEVICE_TRUSTORE_LOCATION"), encryptedPassphrase);

			// The option must be a decimal integer; any other text throws NumberFormatException
			// out of this method.
			int uploadKeyOptionValue = Integer.valueOf(uploadKeyOption);
			if (uploadKeyOptionValue == UploadSshKeysType.EXISTING_KEYS
				.value()) {
				// With the existing-keys option, the key is reported as installed without
				// contacting the device.
				isInstalled = true;
			}
			else {
					isInstalled = uploadPublicKeyUsingWbemOrHttp(encryptedPassphrase,
							cProperties.getProperty("DEVICE_TASK_UPLOAD_SSH_KEY_USER_NAME"));
			}
		}
		
		return isInstalled;
	}

	/** Uploads the public key to the storage system unless the existing keys are to be used. */
	protected boolean uploadPublicKeyToStorageSystem() throws NAPIConnectionException {
		return uploadPublicKeysToSVCCluster();
	}

	/**
	 * Installs the public key of the key file under the key label: over HTTP on an SVC 4, else
	 * through CIM (https, port 5989, root/ibm) for the given key user.
	 */
	protected boolean uploadPublicKeyUsingWbemOrHttp(String encryptedPassphrase, String keyUser)
			throws NAPIConnectionException {
		boolean isInstalled = false;
		// DEVICE_TYPE picks the upload path, and only SVC4 takes the HTTP path.
		StorageSubsystemType deviceType = 
				StorageSubsystemType.getType(cProperties.getProperty("DEVICE_TYPE"));
		String keyLabel = SVCKeyUploadUtil.getKeyName();

		try {
			// The OpenSSH public key string is derived from the private key in certFile with the
			// encrypted passphrase, so both upload paths install the public half of the same key.
			PrivateKeyFileAdapter pkAdapter = new PrivateKeyFileAdapter(certFile, encryptedPassphrase);
			String openSSHKeyString = pkAdapter.getOpenSSHPublicKey();

			if (deviceType == StorageSubsystemType.SVC4) {
				SVCHttpKeyManager uploader = new SVCHttpKeyManager(
						clusterIP, userName, password);
				// Any key already stored under the same label is deleted first, so installKey puts
				// in the current key instead of meeting the old one.
				if (uploader.isKeyInstalled(keyLabel)) {
					uploader.deleteKey(keyLabel);
				}
				isInstalled = uploader.installKey(keyLabel, openSSHKeyString);								
			} else {
			
				// CIM over https on port 5989 in the root/ibm namespace, with the same
				// administrator credentials as the SSH session.
				SVC5KeyUploader keyUploader = new SVC5KeyUploader(clusterIP, 5989, 
					userName, password, "root/ibm", "https");
		
				// The key is stored under the shared key label for keyUser.
				isInstalled = keyUploader.uploadKeyNModifyUser(keyLabel, keyUser, null, openSSHKeyString);								
			}
						
		} catch (Exception e) {
			// Failures on either path are traced under the caller's method name and handed to
			// SVCExceptionHandler; if that returns, the method returns false.
			cTraceLogger.exception(Level.ERROR, this, "uploadPublicKeysToSVCCluster()", e);
			SVCExceptionHandler.handle(e);
		}
		return isInstalled;
	}

	/** Tests the connection: uploads the key when asked, then opens the session once. */
	public void runTestConnection(TPCSecureSession ssh, PrintWriter out)
			throws NAPIConnectionException, CommandFailedException, EPHdlrRunException {
		// The returned flag is not checked here; an upload failure shows only through a thrown
		// exception.
		uploadPublicKeysToSVCCluster();				
		// limit the number of retry for test connection with wrong passphrase.
		ssh.setNumRetry((short) 1);
		// Unlike the probe path, which passes the passPhrase field, the test decrypts
		// ep_SONAS_PASSPHRASE here.
		String realPassphrase = SVCKeyUploadUtil
			.safeDecrypt(cProperties.getProperty("ep_SONAS_PASSPHRASE"));
		ssh.openSession(clusterIP, authMechanism, certFile, userName, password,
			realPassphrase, serverLocale);								

		// Step 1 of one is reached only if openSession returned without throwing.
		setMaxSteps(1);

		// Update status of step 1 to complete
		updateStepStatus(1);

	}

	/**
	 * method collectData 
	 *          
	 */ 
	 
	private void collectData() throws NAPIConnectionException, IOException, WBEMException, Exception {
		String methodName = "collectData()";
		cTraceLogger.entry(Level.INFO, this, methodName);

		long startTime = System.currentTimeMillis();

		PrintWriter outWriter = null;

		try {
			// The writer buffers in front of cOutputStream, so nothing reaches the stream until
			// flush or close.
			outWriter = new PrintWriter(
					new BufferedOutputStream(cOutputStream));

			// test connection does not complete probe.
			if (collectionFunction == TEST_CONNECTION) {
				// A connection test gets its own session and skips the timing trace below.
				ssh = new TPCSecureSession(cTraceLogger);
				runTestConnection(ssh, outWriter);

			} else {

				// The session is stored in the field before it is opened, so the finally block
				// still closes it when openSession throws.
				ssh = new TPCSecureSession(cTraceLogger);
				ssh.openSession(clusterIP, authMechanism, certFile, userName, password,
						passPhrase, serverLocale);								

				if (collectionFunction == DISCOVERY) {
					cTraceLogger.text(Level.DEBUG_MIN, this, methodName,
							"Running Discovery.");
					runDiscovery(ssh, outWriter);
				} else if (collectionFunction == GET_USER) {
					cTraceLogger.text(Level.DEBUG_MIN, this, methodName,
							"Running Get Users.");
					runGetUsers(ssh, outWriter);
				} else {
					cTraceLogger.text(Level.DEBUG_MIN, this, methodName,
							"Running Probe.");
					runProbe(ssh, outWriter);
				}

				// Start and end times are traced for discovery, user listing and probe alike.
				long endTime = System.currentTimeMillis();

				cTraceLogger.text(Level.INFO, this, methodName,
						"collectData() start time = " + new Date(startTime));
				cTraceLogger.text(Level.INFO, this, methodName,
						"collectData() end time = " + new Date(endTime));
			}

			// force the buffered output data to be written out
			
			outWriter.flush();
			
		} finally {
			// A failure while closing the writer is traced and swallowed, so closing the SSH
			// session still happens and the original exception, if any, is the one that
			// propagates.
			try {
				if (outWriter != null) {
					outWriter.close();
				}
			} catch (Exception e) {
				cTraceLogger.exception(Level.ERROR, this, methodName, e);
			}
			if (ssh != null) {
				cTraceLogger.text(Level.DEBUG_MAX, this, methodName,
						"Closing secure session.");
				ssh.closeSecureSession();
			}
		}
		cTraceLogger.exit(Level.INFO, this, methodName);
	}

	protected void getClusters(PrintWriter out) throws NAPIConnectionException, CommandFailedException {
		String methodName = "getClusters(PrintWriter out)";
		cTraceLogger.entry(Level.INFO, this, methodName);
		
		// The cluster section comes first, as cluster properties.
		runSVCInfo("lscluster", 1, "lscluster", "Properties", "cluster", out, null);
		// the topology of the system (standard, stretched, hyperswap), where lssystem shows it
		try {
			// lssystem output is read only for its topology line and is not written to the output.
			String[] system = runSVCInfo("lssystem", null);
			// A null output counts as empty text; lines are split on LF or CRLF, and a line
			// "topology,hyperswap" sets topology to "hyperswap", with a later matching line
			// overriding an earlier one.
			for (String line : (system[1] == null ? "" : system[1]).split("\\r?\\n")) {
				if (line.startsWith("topology,"))
					topology = line.substring("topology,".length()).trim();
			}
		} catch (CommandFailedException e) {
			// A failing lssystem is traced and leaves topology as it was, so the probe goes on
			// without it.
			cTraceLogger.text(Level.DEBUG_MIN, this, methodName, "No topology: " + e.getMessage());
		}

		cTraceLogger.exit(Level.INFO, this, methodName);
	}

	/** The system's clock (svqueryclock), as the property time. */
	protected void getTime(PrintWriter out) throws NAPIConnectionException, CommandFailedException {
		String[] result = runSVCcommand("svqueryclock", 1);
		// The clock output is prefixed with "time," so it prints as a single time property.
		printResult(out, "time," + result[1], "Properties", "time", result[0]);
	}

	protected void getEnclosures(PrintWriter out) throws NAPIConnectionException, CommandFailedException {
		// Enclosures are written as properties of type enclosure.
		runSVCInfo("lsenclosure", 1, "lsenclosure", "Properties", "enclosure", out, null);
	}

	protected void getQuorum(PrintWriter out) throws NAPIConnectionException, CommandFailedException {
		String[] result = runSVCInfo("lsquorum", null);
		// The lsquorum output is printed unchanged as a property list of type quorum.
		printResult(out, result[1], "PropertyList", "quorum", result[0]);
	}

	/** The sites of a stretched or HyperSwap system. */
	protected void getSites(PrintWriter out) throws NAPIConnectionException, CommandFailedException {
		// The lssite output is printed unchanged as a property list of type site.
		String[] result = runSVCInfo("lssite", null);
		printResult(out, result[1], "PropertyList", "site", result[0]);
	}

	protected void getNodes(PrintWriter out) throws NAPIConnectionException, CommandFailedException {
		String methodName = "getNodes(PrintWriter out)";
		cTraceLogger.entry(Level.INFO, this, methodName);

		// Node listing with the node/FC port message.
		runSVCInfo("lsnode", 1, "lsnode", "Properties", "node", out, NODE_FC_PORT_MESSAGES);
		
		cTraceLogger.exit(Level.INFO, this, methodName);
	}

	
	/**
	 * Writes nothing; runProbe still counts and reports its step.
	 */
	protected void getPorts(PrintWriter out) throws NAPIConnectionException, CommandFailedException {
		String methodName = "getPorts(PrintWriter out)";
		cTraceLogger.entry(Level.INFO, this, methodName);
	
		cTraceLogger.exit(Level.INFO, this, methodName);
	}

	private void getIoGroups(PrintWriter out) throws NAPIConnectionException, CommandFailedException {
		String methodName = "getIoGroups(PrintWriter out)";
		cTraceLogger.entry(Level.INFO, this, methodName);

		// I/O groups are written as properties of type io_grp.
		runSVCInfo("lsiogrp", 1, "lsiogrp", "Properties", "io_grp", out, null);
		
		cTraceLogger.exit(Level.INFO, this, methodName);
	}

	protected void getControllers(PrintWriter out) throws NAPIConnectionException, CommandFailedException {
		String methodName = "getControllers(PrintWriter out)";
		cTraceLogger.entry(Level.INFO, this, methodName);

		// Back-end controllers are written as properties of type backend_controller.
		runSVCInfo("lscontroller", 1, "lscontroller", "Properties", "backend_controller", out, null);
		
		cTraceLogger.exit(Level.INFO, this, methodName);
	}

	protected void getMDiskGroups(PrintWriter out) throws NAPIConnectionException, CommandFailedException {
		String methodName = "getMDiskGroups(PrintWriter out)";
		cTraceLogger.entry(Level.INFO, this, methodName);
		
		// The lsmdiskgrp output is printed unchanged as a property list of type mdiskgroup.
		String[] result2 = runSVCInfo("lsmdiskgrp", null);
		printResult(out, result2[1], "PropertyList", "mdiskgroup", result2[0]);
		
		cTraceLogger.exit(Level.INFO, this, methodName);
	}

	/**
	 * Empty here, so the drives step in runProbe writes nothing.
	 */
	protected void getDrives(PrintWriter out) throws NAPIConnectionException, CommandFailedException {

	}

	protected void getVDisks(PrintWriter out) throws NAPIConnectionException, CommandFailedException {
		String methodName = "getVDisks(PrintWriter out)";
		cTraceLogger.entry(Level.INFO, this, methodName);
		
		// Volumes are written as storagevolume properties, with the VDISK_MESSAGES identifiers.
		runSVCInfo("lsvdisk", 1, "lsvdisk", "Properties", "storagevolume", out, VDISK_MESSAGES);
		
		cTraceLogger.exit(Level.INFO, this, methodName);
	}

	private void getMDisks(PrintWriter out) throws NAPIConnectionException, CommandFailedException {
		String methodName = "getMDisks(PrintWriter out)";
		cTraceLogger.entry(Level.INFO, this, methodName);
		
		// Managed disks are written as storageextent properties, with the MDISK_MESSAGES
		// identifiers.
		runSVCInfo("lsmdisk", 1, "lsmdisk", "Properties", "storageextent", out, MDISK_MESSAGES);
		
		cTraceLogger.exit(Level.INFO, this, methodName);
	}

	protected void getFlashCopyMappings(PrintWriter out) throws NAPIConnectionException, CommandFailedException {
		String methodName = "getFlashCopyMappings(PrintWriter out)";
		cTraceLogger.entry(Level.INFO, this, methodName);
		
		String[] result = runSVCInfo("lsfcmap", null);
		// The lsfcmap output is printed unchanged as a property list of type fcmap.
		printResult(out, result[1], "PropertyList", "fcmap", result[0]);

		cTraceLogger.exit(Level.INFO, this, methodName);
	}

	protected void getMDiskToVDiskExtents(PrintWriter out) 
		throws NAPIConnectionException, CommandFailedException {
		String methodName = "getMDiskToVDiskExtents(PrintWriter out)";
		cTraceLogger.entry(Level.INFO, this, methodName);

		// Uses the runSVCInfo overload that pairs the lsmdisk listing with lsmdiskextent and the
		// mdisk_id column, writing property lists of type mdiskextent.
		runSVCInfo("lsmdisk", 
			1, "lsmdiskextent", "PropertyList", "mdiskextent", "mdisk_id", out);
		
		cTraceLogger.exit(Level.INFO, this, methodName);
	}

	protected void getHostVDiskMaps(PrintWriter out, String[] messages)
			throws NAPIConnectionException, CommandFailedException {
		String methodName = "getHostVDiskMaps(PrintWriter out)";
		cTraceLogger.entry(Level.INFO, this, methodName, new Object[]{out, messages});

		// With a null or one-entry array, the query runs without the start and end messages.
		if (messages != null && messages.length >= 2)
			cMsgLogger.message(Level.INFO, this, methodName, messages[0], displayName);

		String[] result = runSVCInfo("lshostvdiskmap", null);
		// Host-to-volume mappings are written as property lists of type datapath.
		printResult(out, result[1], "PropertyList", "datapath", result[0]);

		if (messages != null && messages.length >= 2)
			cMsgLogger.message(Level.INFO, this, methodName, messages[1]);

		cTraceLogger.exit(Level.INFO, this, methodName);
	}

	/**
	 * 
	 * method runProbe 
	 *          
	 * @params
	 * TPCSecureSession ssh
	 * PrintWriter out 
	 *<p>
	 * @return void  
	 *<br>     
	 * @throws NAPIConnectionException,CommandFailedException,EPHdlrRunException
	 *<br>     
	 */
	  
	public void runProbe(TPCSecureSession ssh, PrintWriter out)
			throws NAPIConnectionException, CommandFailedException, EPHdlrRunException {
		String methodName = "runProbe";
		cTraceLogger.entry(Level.INFO, this, methodName, new Object[] { ssh,
				out });

		// The passed session is kept in the field so that later calls on this object see it.
		this.ssh = ssh;

		// The display name falls back to DEVICE_DISPLAY_NAME when it was not set earlier.
		if (displayName == null) {
			displayName = cProperties.getProperty("DEVICE_DISPLAY_NAME");
		}

		short currentStep = 1;
		this.setMaxSteps(12);
		this.cMsgLogger.message(Level.INFO, this, methodName, "HWNEP0108I",
				new Object[] { displayName });

		// Metadata goes ahead of every section.
		writeMetadata(out);
		
		// Each step follows the same pattern: the step number is reported before its section runs,
		// so a failure leaves the status at the step that failed.
		short clustersStep = currentStep;
		currentStep++;
		updateStepStatus(clustersStep);
		getClusters(out);

		short ioGroupsStep = currentStep;
		currentStep++;
		updateStepStatus(ioGroupsStep);
		getIoGroups(out);

		short nodesStep = currentStep;
		currentStep++;
		updateStepStatus(nodesStep);
		getNodes(out);

		short portsStep = currentStep;
		currentStep++;
		updateStepStatus(portsStep);
		getPorts(out);

		short controllersStep = currentStep;
		currentStep++;
		updateStepStatus(controllersStep);
		getControllers(out);

		short mdiskGroupsStep = currentStep;
		currentStep++;
		updateStepStatus(mdiskGroupsStep);
		getMDiskGroups(out);

		short mdisksStep = currentStep;
		currentStep++;
		updateStepStatus(mdisksStep);
		getMDisks(out);

		short drivesStep = currentStep;
		currentStep++;
		updateStepStatus(drivesStep);
		getDrives(out);

		short vdisksStep = currentStep;
		currentStep++;
		updateStepStatus(vdisksStep);
		getVDisks(out);

		short hostsStep = currentStep;
		currentStep++;
		updateStepStatus(hostsStep);
		// Host section, between volumes and the extent and mapping sections.
		getHosts(out);

		short mdiskToVdiskExtentsStep = currentStep;
		currentStep++;
		updateStepStatus(mdiskToVdiskExtentsStep);
		getMDiskToVDiskExtents(out);

		short hostVdiskMapsStep = currentStep;
		currentStep++;
		updateStepStatus(hostVdiskMapsStep);
		// HOST_MESSAGES has two entries, so both host start and end messages are logged.
		getHostVDiskMaps(out, HOST_MESSAGES);
		
		short flashCopyStep = currentStep;
		currentStep++;
		updateStepStatus(flashCopyStep);
		getFlashCopyMappings(out);
		
		short remoteCopyStep = currentStep;
		currentStep++;
		updateStepStatus(remoteCopyStep);
		getRemoteCopyRelationships(out);

		// Reached only when every section succeeded, because each failure throws out of runProbe.
		this.cMsgLogger.message(Level.INFO, this, methodName, "HWNEP0109I",
				new Object[] { displayName });

		cTraceLogger.exit(Level.INFO, this, methodName);
	}

	/**
	 * 
	 * method runDiscovery 
	 *          
	 * @params
	 * TPCSecureSession ssh
	 * PrintWriter out
	 
	 *<p>
	 * @return  void
	 *<br>     
	 * @throws NAPIConnectionException,CommandFailedException,EPHdlrRunException
	 *<br>     
	 */
	public void runDiscovery(TPCSecureSession ssh, PrintWriter out)
			throws NAPIConnectionException, CommandFailedException,EPHdlrRunException {

		String methodName = "runDiscovery";
		this.ssh = ssh;

		if (displayName == null) {
			displayName = cProperties.getProperty("DEVICE_DISPLAY_NAME");
		}
		// Discovery can run with no cluster address yet, so it falls back to DEVICE_IP.
		if (clusterIP == null) {
			clusterIP = cProperties.getProperty("DEVICE_IP");
		}
		cTraceLogger.entry(Level.INFO, this, methodName, new Object[] {
				ssh, out });
		this.cMsgLogger.message(Level.INFO, SVCNAPIProbe.class.getName(),
				methodName, "HWN021708I", new Object[] { clusterIP });
		
		short currentStep = 1;
		// Discovery has a single step, the cluster section after the metadata.
		this.setMaxSteps(1);

		writeMetadata(out);

		short clustersStep = currentStep;
		currentStep++;
		updateStepStatus(clustersStep);
		getClusters(out);
		cTraceLogger.exit(Level.INFO, this, methodName);		
	}

	public void runGetUsers(TPCSecureSession ssh, PrintWriter out)
	throws NAPIConnectionException, CommandFailedException, EPHdlrRunException,
	IOException, WBEMException {
		String methodName = "runGetUsers";
		this.ssh = ssh;


		if (clusterIP == null) {
			clusterIP = cProperties.getProperty("DEVICE_IP");
		}
		
		// The empty set is replaced by the set the CIM query returns.
		Set<String> embeddedUsers = new HashSet<String>();
		
		//
		// Read SVC users for SVC device.
		//
		SVC5KeyUploader key = new SVC5KeyUploader(clusterIP, 5989, 
			userName, password, "root/ibm", 
			"https");
		
		embeddedUsers = key.getEmbeddedUsers();
		
		// Filter out the standard admin and superuser names
		embeddedUsers.remove("admin");	
		embeddedUsers.remove("superuser");		
		
		// Metadata is written only after the user query succeeds, so a failed query writes
		// nothing.
		writeMetadata(out);
		
		// Write out the user names to out
		for (String user: embeddedUsers) {
			// One line per user, such as "User, operator1", in the order the returned set
			// iterates.
			out.append("User, " + user);
			out.println();
		}

		cTraceLogger.entry(Level.INFO, this, methodName, new Object[] {
				ssh, out });

		this.cMsgLogger.message(Level.INFO, SVCNAPIProbe.class.getName(),
				methodName, "HWN021708I", new Object[] { clusterIP });
	}

	protected void getRemoteCopyRelationships(PrintWriter out) throws NAPIConnectionException, CommandFailedException {
		String methodName = "getRemoteCopyRelationships(PrintWriter out)";
		cTraceLogger.entry(Level.INFO, this, methodName);
		
		// The lsrcrelationship output is printed unchanged as a property list of type
		// rcrelationship; it is the last probe section.
		String[] result = runSVCInfo("lsrcrelationship", null);
		printResult(out, result[1], "PropertyList", "rcrelationship", result[0]);				
		
		cTraceLogger.exit(Level.INFO, this, methodName);
	}

}

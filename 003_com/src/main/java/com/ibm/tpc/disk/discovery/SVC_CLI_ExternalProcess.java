/*
 * Runs an SVC NAPI collection as an external process. The constructor maps the operation name to
 * an operation label and a handler class name, then assigns job ids and picks the secret passed to
 * the process. For probes, it chooses among probe handlers by device type and, for some types, by
 * the stored code level read through isSVCVersionGreaterThan64. When the process input is written,
 * storeSubJobProperties calls generateSubJobProperties, which adds the base SVC properties and,
 * for event collection only, the poll time and interval set beforehand through the setters.
 * buildAttachments adds the zipped key file for public-key logins, and main drives the same steps
 * by hand against a local device server install.
 */
package com.ibm.tpc.disk.discovery;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.StorageSubsystemType;
import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.common.api.napi.SVCKeyUploadUtil;
import com.ibm.tpc.common.api.napi.UploadSshKeysInfo;
import com.ibm.tpc.common.api.napi.UploadSshKeysType;
import com.ibm.tpc.common.ep.ExternalProcessUtil;
import com.ibm.tpc.discovery.interfaces.JobInfo;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.epm.api.IExternalProcess;
import com.ibm.tpc.epm.impl.BasicJavaExternalProcess;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.saas.request.Attachment;
import com.ibm.tpc.saas.request.ZipUtil;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.sql.SQLException;
import java.util.Properties;

/**
 * <pre><b>
 * Description - SVC CLI (NAPI) External process.
 * </pre></b>
 */
@SuppressWarnings("deprecation")
public class SVC_CLI_ExternalProcess extends BasicJavaExternalProcess implements IExternalProcess {

	/**
	 * Operation name given to the constructor; it is carried into copies and checked again in
	 * generateSubJobProperties to decide whether the event polling properties are written.
	 */
	String op = null; // Discovery, Probe, etc

	/**
	 * Both stay -1 unless their setters are called before the input is written, and they are only
	 * sent to the process when op is CollectNAPIEvents.
	 */
	long lastEventProcessTime = -1;
	long pollInterval = -1;

	/**
	 * Reads CODE_LEVEL for the subsystem and returns false only when compareLevels ranks it below
	 * 6.4, so a level equal to 6.4 returns true. With no matching row or after an SQLException,
	 * codeLevel keeps its initial value and is still compared.
	 */
	public static boolean isSVCVersionGreaterThan64( String subsystemID) {
		
		LogTraceHelper mLTH = LogTraceHelper.entry( SVC_CLI_ExternalProcess.class, "isSVCVersionGreaterThan64( String subsystemID )", new Object[] { subsystemID } );
		
		// Get a database connection
		DBConnection mDBConn = ServiceUtils.getConnection();
		 String mSql  = "SELECT CODE_LEVEL FROM T_RES_STORAGE_SUBSYSTEM WHERE SUBSYSTEM_ID = ?";
			DBPreparedStatement ps = null;
			String codeLevel = "";
			try {
				ps = mDBConn.prepareStatement(mSql);
				

        		ps.setString(1, subsystemID);
				DBResultSet rs = ps.executeQuery();
				if(rs.next()) {
					codeLevel = rs.getString(1);
				}
			} catch (SQLException e) {
				mLTH.traceError("Error update operational status:", e);
			} finally {
				// Statement and connection are closed whatever the outcome, and close failures are
				// ignored so the level comparison below still runs.
				if (ps != null) {
					try {
						ps.close();
					} catch (Exception ignore) {
					}
				}
				if (mDBConn != null) {
					try {
						mDBConn.close();
					} catch (SQLException pEx) {
					}
				}
			}
			if (compareLevels(codeLevel, "6.4") < 0) {
				return false;
			}
			return true;
	}

	/** A copy of the given process to be run again. */
	public SVC_CLI_ExternalProcess(SVC_CLI_ExternalProcess that) {
		// Only op is copied here beyond what the base copy takes; lastEventProcessTime and
		// pollInterval start again at -1 in the copy.
		super(that);
		this.op = that.op;
	}

	public SVC_CLI_ExternalProcess ( Request pRequest, NAPI pSVC, JobInfo pSubJob, String op) {
		super( pRequest, pSVC, pSubJob, "", op );
		napi = pSVC;
		this.op = op; // Discovery, Probe, etc
		// Get the right... probe handler
		String handler = null;
		// Op names match case-insensitively. Any other op, including null, falls through to the
		// probe branch, where the handler depends on the device type.
		if (op!=null && op.equalsIgnoreCase("CD1")) {
			setOperation("discovery");
			handler = "com.ibm.tpc.ep.svc.SVCNAPIProbe";
		}
		else if ( op!=null && op.equalsIgnoreCase("NAPI Test connection") ) { // NAPI probe called from test connection
		    setOperation("connecttest");
		    handler = "com.ibm.tpc.ep.svc.SVCNAPIProbe";
		}  
		else if(op!=null && op.equalsIgnoreCase("CollectNAPIEvents")) {
			setOperation("collectEvents");
			handler = "com.ibm.tpc.ep.svc.SVCNapiEvents";
		}
		else if(op!=null && op.equalsIgnoreCase("Get Users")) {
		    setOperation("getusers");
		    handler = "com.ibm.tpc.ep.svc.SVCNAPIProbe";
		}
		else
		{
			setOperation("probe");

			// For SVC6_SVC7_1 and for any type not listed, a code level of 6.4 or above selects
			// SVC64NAPIProbe. SVC4 always uses its own handler with no database lookup.
			if (pSVC.getDeviceType() == StorageSubsystemType.SVC6_SVC7_1) {
				if (SVC_CLI_ExternalProcess.isSVCVersionGreaterThan64(Integer.toString(pSVC.getSubsystemId())))
				{
					handler = "com.ibm.tpc.ep.svc.SVC64NAPIProbe";
				}
				else
				handler = "com.ibm.tpc.ep.svc.SVC6NAPIProbe";
			}
			else if (pSVC.getDeviceType() == StorageSubsystemType.SVC4) {
				handler = "com.ibm.tpc.ep.svc.SVC4NAPIProbe";
			} 
			else {
				if (SVC_CLI_ExternalProcess.isSVCVersionGreaterThan64(Integer.toString(pSVC.getSubsystemId())))
				{
					handler = "com.ibm.tpc.ep.svc.SVC64NAPIProbe";
				}
				else
					handler = "com.ibm.tpc.ep.svc.SVCNAPIProbe";
			}
		}

		// Generate the jobId
		if ( op!=null && !op.equalsIgnoreCase("CollectNAPIEvents") ) {

			// Event collection and a null op get no job id. Other ops get prefix-runNumber; for
			// example, prefix P with run number 7 gives P-7.
			setJobId( pRequest.getJobPrefix() + "-" + pRequest.getDeviceServerRunNumber() );

			// Create Job IDs
			populateJobIDs( pRequest, pSVC, pSubJob );

		}		
		if(!("password").equals(pSVC.getAuthenticationMechanism()) ) {
			this.setDecryptedPassword(pSVC.getTrustStorePassphrase());
		}
		else {
			this.setDecryptedPassword(pSVC.getPassword());
		}
		// This block settles the final secret and replaces whatever was set just above. Password
		// logins send the password, and a first-time upload of new keys also sends the password.
		// Any other key login sends the trust store passphrase.
		if( "password".equals(pSVC.getAuthenticationMechanism())) { // password authentication
			this.setDecryptedPassword(pSVC.getPassword());
		}
		else {
			UploadSshKeysInfo keyInfo = pSVC.getSshKeysInfo();
			//PEM file is uploading for the first time
			if(keyInfo != null && (keyInfo.getUploadSshKeysType()==UploadSshKeysType.NEW_KEYS.value())) {
				//pass password instead of the truststore passphrase
				this.setDecryptedPassword(pSVC.getPassword());
			} else {
				this.setDecryptedPassword(pSVC.getTrustStorePassphrase());
			}
		}
		
		//Obtain the EP handler
		setSJHdlrClassName( handler );
		launch_BaseName = "ep_svc_napi";
	}


	@Override
	protected void storeSubJobProperties(final OutputStream outStream) throws IOException {

		// Builds the properties fresh on each call and writes them in java.util.Properties text
		// form under a "Base parameters" header line.
		final Properties svcProps = new Properties();
		generateSubJobProperties(svcProps);
		svcProps.store(outStream, "Base parameters");
	}

	/**
	 * <pre><b>
	 * Description - Helper method for executing the EP for Manual Testing.
	 * 
	 * Must set System Properties:
	 * tpc.environment=Device_Server // This is to ensure we write only to stdout
	 * tsnm.baseDir=c:\\Progra~1\\ibm\\TPC\\device // This location to contain Device_Server bin and util
	 * 
	 * </pre></b>
	 */
	public static void main(String args[]) throws Exception {
		// Paths and the address here are fixed manual-test values; the child process runs in the
		// bin/w32-ix86 folder under this location.
		final String deviceServerLocation = "c://Progra~1//ibm//TPC//device";
		System.setProperty("tpc.environment", "Device_Server"); // don't write messages to log file
		System.setProperty("tsnm.baseDir", deviceServerLocation);
		LogManagerFactory.getLogManagerFactory();

		Request r = new Request(999, "10", null, null, false, false, true, "scanID",
				-1, -1, "P");
		NAPI svc = new NAPI();
		svc.setNapiIP("203.0.113.10");
		svc.setUserId("admin");
		svc.setTrustStoreLocation("C:\\misc\\RedC1.pem");
		JobInfo subj = new JobInfo();

		// The op "discovery" matches none of the named ops, so the constructor takes the probe
		// branch.
		final SVC_CLI_ExternalProcess ep = new SVC_CLI_ExternalProcess(r, svc, subj, "discovery");
		final File input = new File("C:\\misc\\input.txt");
		ep.writeProcessInputFile(new FileOutputStream(input));
		System.out.println("wrote input arguments to: " + input.getAbsolutePath());

		Runtime runtime = Runtime.getRuntime();
		final String workingDir = input.getParentFile().getAbsolutePath();
		// The secret reaches the child on its standard input as one id=value line keyed by the sub
		// job id.
		final String password = subj.getId() + "=<password>\n";
		final String [] scriptArgs = {ep.getExecFilePath(), workingDir, input.getName()};
		for (int i=0; i<scriptArgs.length; i++) {
			System.out.println("\tscriptArgs["+i+"] = " + scriptArgs[i]);
		}
		final Process process = runtime.exec(scriptArgs, null, new File(deviceServerLocation+"//bin//w32-ix86"));

		final OutputStream os = process.getOutputStream();
		os.write(password.getBytes());
		os.flush();

		final BufferedReader br = new BufferedReader(new InputStreamReader(process.
				getInputStream()));
		String line = br.readLine();
		// Echoes the child's standard output line by line until the stream ends; standard error is
		// not read.
		while (line != null) {
			System.out.println("EP output: " + line);
			line = br.readLine();
		}
	}

	
	
	public long getLastEventProcessTime() {
		return lastEventProcessTime;
	}

	public void setLastEventProcessTime(long lastEventProcessTime) {
		this.lastEventProcessTime = lastEventProcessTime;
	}

	public long getPollInterval() {
		return pollInterval;
	}

	public void setPollInterval(long pollInterval) {
		this.pollInterval = pollInterval;
	}

	/**
	 * Only the publickey mechanism, in any letter case, yields an attachment; other mechanisms
	 * return null. The resolved key file is zipped and tagged certificate under the path
	 * ep_jobid/processId. A path that cannot be resolved raises FileNotFoundException.
	 */
	@Override
	public Attachment[] buildAttachments (Properties props) throws IOException {
		//if publickey send pem file to EP server
		String authMechanism = napi.getAuthenticationMechanism();
		Attachment [] attachments = null;
		if(authMechanism!=null && authMechanism.equalsIgnoreCase("publickey")) {
			String trustStoreLocation = SVCKeyUploadUtil.resolvePath(napi.getTrustStoreLocation());

			//if no pem file then throw a FileNotFoundException

			if(trustStoreLocation==null){
				throw new FileNotFoundException(trustStoreLocation);
			}
			byte[] zipFile = ZipUtil.zipFile(new File(trustStoreLocation));
			String relativeWorkingDirectory = props.getProperty("ep_jobid")+"/"+getProcessId();
			attachments = new Attachment[1];
			attachments[0] = new Attachment(relativeWorkingDirectory, zipFile, "certificate");
		}
		return attachments;
	}

	@Override
	protected void generateSubJobProperties(Properties inputProperties) {

		// Call helper method to add minimal base properties.
		ExternalProcessUtil.setSVCEPBaseProperties( inputProperties, napi );
		
		//Additional properties needed for CollectNapiEvents

		if("CollectNAPIEvents".equalsIgnoreCase(op)){		
			// Values are written as decimal text, so fields whose setters were never called go out
			// as -1.
			inputProperties.setProperty( "last_poll_time", String.valueOf(lastEventProcessTime));
			inputProperties.setProperty( "poll_interval", String.valueOf(pollInterval));
		}
	}

}

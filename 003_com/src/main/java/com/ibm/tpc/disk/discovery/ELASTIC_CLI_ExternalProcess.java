/*
 * Sets up an external process that runs an Elastic NAPI handler class for discovery, probe or
 * event collection. The constructor turns the operation code into an operation name, a handler
 * class, a job id and a password. Later, storeSubJobProperties builds the base properties through
 * generateSubJobProperties and writes them to the process stream. For every operation except CD1
 * it also adds the device name from the database.
 */
package com.ibm.tpc.disk.discovery;

import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.common.ep.ExternalProcessUtil;
import com.ibm.tpc.discovery.interfaces.JobInfo;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.disk.common.util.DBHelper;
import com.ibm.tpc.epm.api.IExternalProcess;
import com.ibm.tpc.epm.impl.BasicJavaExternalProcess;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Properties;

public class ELASTIC_CLI_ExternalProcess extends BasicJavaExternalProcess implements IExternalProcess {

	/**
	 * Keeps the raw operation code, so generateSubJobProperties can still pick out CD1 after
	 * setOperation has replaced it with a name.
	 */
	String op = null;
	long lastEventProcessTime = -1;
	long pollInterval = -1;

	public ELASTIC_CLI_ExternalProcess(Request aJob, NAPI pELASTIC, JobInfo aSubJob, String aOperation) {
		super(aJob, pELASTIC, aSubJob, "",aOperation);

		this.op = aOperation;

		String handler = null;

		// Codes are compared ignoring case, so "cp1" maps to probe. Any other code leaves handler
		// null, and that null is still passed to setSJHdlrClassName.
		if ((aOperation != null) && aOperation.equalsIgnoreCase("CD1")) {
			setOperation("discovery");
			handler = "com.ibm.tpc.ep.elastic.ELASTICNAPIDiscovery";

		} else if (aOperation != null && aOperation.equalsIgnoreCase("CP1")) {
			setOperation("probe");
			handler = "com.ibm.tpc.ep.elastic.ELASTICNAPIDiscovery";

		} else if ((aOperation != null) && aOperation.equalsIgnoreCase("CollectNAPIEvents")) {
			setOperation("collectEvents");
			handler = "com.ibm.tpc.ep.elastic.ELASTICNAPIDiscovery";

		}

		// Event collection gets no job id built from the request prefix and run number.
		if (aOperation != null && !aOperation.equalsIgnoreCase("CollectNAPIEvents")) {
			setJobId(aJob.getJobPrefix() + "-" + aJob.getDeviceServerRunNumber());
			populateJobIDs(aJob, pELASTIC, aSubJob); 	
		}
		
		// fall back to the trust store passphrase when no password is set
		String pass = pELASTIC.getPassword();
		if (pass != null && !pass.isEmpty()) {
			setDecryptedPassword(pass);
		} else {
			pass = pELASTIC.getTrustStorePassphrase();
			if(pass != null && !pass.isEmpty()) {
				setDecryptedPassword(pass);
			}
		}
		
		setSJHdlrClassName(handler);
		launch_BaseName = "ep_sonas_napi";

	}

	protected void storeSubJobProperties(OutputStream outStream) throws IOException {
		Properties elasticProps = new Properties();

		generateSubJobProperties(elasticProps);
		// The text "Base parameters" becomes the header comment line of the written properties
		// stream.
		elasticProps.store(outStream, "Base parameters");

	}


	protected void generateSubJobProperties(Properties inputProperties) {
		ExternalProcessUtil.setSVCEPBaseProperties(inputProperties, napi);

		// Discovery (CD1) skips the subsystem lookup. DEVICE_NAME is added only when the op is not
		// CD1 and the subsystem row exists.
		if (!op.equalsIgnoreCase("CD1")) {
			
			DBHelper dbh = new DBHelper();
			try {
				StorageSubsystem elastic = dbh.getSubSystemByAutoId(napi.getSubsystemId());
				if (elastic != null) {
					setDeviceDisplayName(elastic);
					String gpfsClusterName = elastic.getDisplayName();
					inputProperties.setProperty("DEVICE_NAME", gpfsClusterName);
				}
			} finally {
				// Closing in finally releases the DBHelper even when the lookup throws.
				dbh.close();
			}
		}

	}

}

/*
 * Answers replication-manager queries with values built in memory. Connection checks echo the
 * given host and port with status code 0, subsystem lookups return fixed beans, and the installed
 * and session checks return constant booleans. Enabling a subsystem throws RMException. Private
 * helpers look for a marker file and an X.509 certificate in the config directory and keep the
 * results in fields.
 */
package com.ibm.tpc.rm.server;

import com.ibm.tpc.server.guireq.rm.RMConstants;
import com.ibm.tpc.server.guireq.rm.RMStatus;
import com.ibm.tpc.server.guireq.rm.RMStorageConnParameters;
import com.ibm.tpc.server.guireq.rm.RMSubSystemBean;
import com.ibm.tpc.server.guireq.rm.TIPInfo;
import com.syrerio.sanmgmt.Environment;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;

public class DummyReplicationManagerImpl implements RMConstants{

	/**
	 * Built for each instance from the environment's home directory plus config and a trailing
	 * separator, so the file-name fields below can be appended directly to form full paths.
	 */
	private String CONF_DIR = Environment.getEnv().homeDirectory()+File.separator+"config"+File.separator;
	private String RM_INSTALLED_FILE_NAME = "tpcr_installed";
	private String RM_CERT_FILE_NAME = "tpc_tpcr.cert";

	private String RM_DEFAULT_HOST = "localhost";
	private int    RM_DEFAULT_PORT = 3443;


	private Certificate certificate;
	private RMStatus rmCurrentStatus = new RMStatus();
	private boolean isRMInstalled = false;

	protected DummyReplicationManagerImpl() {
	}

	public RMStatus doRMConnectionCheck(String hostName, int portNumber) throws RMException {

		RMStatus status = new RMStatus();
		status.setHostName(hostName);
		status.setPortNumber(portNumber);
		status.setStatusTime(new Timestamp(System.currentTimeMillis()));
		status.setStatusCode(1);
		status.setStatusCode(0);
		return status;
	}

	public boolean enableSubSystemForRM(RMSubSystemBean rmSubsystem) throws RMException {
		throw new RMException("Not Implemented", null, null);
	}

	public RMStatus getLastRMConnectionStatus() throws RMException {
		// Fixed dummy status
		RMStatus status = new RMStatus();

		status.setHostName("localhost");
		status.setPortNumber(5443);
		status.setID(1);
		status.setStatusCode(0);
		status.setStatusTime(new Timestamp(System.currentTimeMillis()));

		return status;
	}

	/**
	 * The subsystemId argument is not read. Each call builds a new bean with the same values and
	 * one connection parameter set, whose address is the wildcard address on port 4567.
	 */
	public RMSubSystemBean getRMEnabledSubSystemInfo(String subsystemId) throws RMException {
		RMSubSystemBean tpcss = new RMSubSystemBean();
		tpcss.setId("111");
		tpcss.setSerialNumber("1234");
		tpcss.setType("ESS");
		RMStorageConnParameters res = new RMStorageConnParameters();
		res.setConnectionType("Direct");
		res.setSocketAddress1(new InetSocketAddress(4567));
		res.setUserId1("essuser1");
		tpcss.setConnParameters(new RMStorageConnParameters[]{res});
		return tpcss;
	}

	public Collection getRMEnabledSubSystems() throws RMException {

		Collection result = new ArrayList();
		// Builds ten distinct but equal beans; null is passed because the lookup ignores its
		// argument.
		for(int i=0;i<10;i++){
			RMSubSystemBean tpcss = getRMEnabledSubSystemInfo(null);
			result.add(tpcss);
		}

		return result;
	}

	public TIPInfo getTIPInfo() throws RMException {
		TIPInfo tipInfo = new TIPInfo();
		tipInfo.setTipHost("tip-host.example");
		tipInfo.setTipPort(9999);
		return tipInfo;
	}

	public boolean isReplicationManagerInstalled(){
		return true;
	}

	public boolean isSubSystemInSession(String subsystemId) throws RMException {
		return false;
	}

	public boolean isSubSystemSupportedForRM(String subsystemId) throws RMException {
		return false;
	}

	public boolean isVolumeInSession(String volumeId) throws RMException {
		return true;
	}

	private boolean checkRMInstallation(){
		//	check for the file tpcr_installed exists in the config directory
		File rmInstalled = new File(CONF_DIR+RM_INSTALLED_FILE_NAME);
		// The flag is set only when the marker file exists and is never cleared here, so after one
		// successful check it stays true.
		if ( (rmInstalled != null) && rmInstalled.exists() ) {
			isRMInstalled = true;
			return isRMInstalled;
		}

		return false;
	}

	private  void setPortAndStatus() {
		try {
			getLastRMConnectionStatus();
		} catch (RMException e) {
			// Only this failure path writes rmCurrentStatus, filling in the default host and port
			// with status code 2; the result of a successful call is not kept.
			rmCurrentStatus.setHostName(RM_DEFAULT_HOST);
			rmCurrentStatus.setPortNumber(RM_DEFAULT_PORT);
			rmCurrentStatus.setStatusCode(2);
		}
	}

	private Certificate getRMCertificate() throws RMException {

		try {

			// The first certificate parsed is cached in the field, so later calls skip the file
			// entirely.
			if (certificate != null) {
				return certificate;
			}

			// Generate the certificate based on the certificate filename
			FileInputStream fis = new FileInputStream(CONF_DIR+RM_CERT_FILE_NAME);
			BufferedInputStream bis = new BufferedInputStream(fis);
			CertificateFactory cf = CertificateFactory.getInstance("X.509");

			// An empty file skips parsing and reaches the final return null without caching
			// anything, so the next call reads the file again.
			if (bis.available() > 0) {
			    this.certificate = cf.generateCertificate(bis);
			    return this.certificate;
			}
		} catch (FileNotFoundException fne) {
			// Each failure type maps to its own message key, with the cause attached.
			throw new RMException("HWNRM0008E", null, fne);
		} catch (CertificateException ce) {
			throw new RMException("HWNRM0009E", null, ce);
		} catch (IOException ioe) {
			throw new RMException("HWNRM0010E", null, ioe);
		}

		return null;
	}

}

package com.syrerio.itsrm.install;
import com.syrerio.itsrm.xmsg.MessageLog;
import com.syrerio.srm.util.SRMCrypto;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;

public class SilentDatabaseInstall { 
	
	public String m_sMode;

	
	private String m_sJdbcDriver;
	
	private String m_sDbmsType;
	
	private String m_sSchema;
	
	private String m_sDatabase;
	
	private String m_sDbPort;

	private String m_sDbUser;
	
	private String m_PersistentLocation;
	
	
	private String m_sDbPassWord;
	
	
	private String m_sFileType;
	
	
	private String m_sTpcUser;
	
	
	private String m_sTpcPassWord;

	
	private String m_sInstallLoc;


	private String m_sCreateDB = "";
	private String m_sLogFile = "";
	
	private String m_sDb2Instance;

	
	private String m_sDb2Path;
	
	
	private String m_sTPCdbPath;

	
	private String[] m_sDb2ContainerClause;

	
	private String m_sOracleServer;

	
	private String m_sRemoteHost;

	
	private String m_sTrace;

	
	private String m_sLogDirectory;

	
	private String m_sLogPathFileName;

	
	private String m_sLogSize;

	
	private String m_sSourceDbmsType;

	
	private String m_sSourceSchema;

	
	private String m_sSourceDatabase;

	
	private String m_sSourceDbPort;

	
	private String m_sSourceDbUser;

	
	private String m_sSourceDbPassWord;

	
	private String m_sSourceFileType;

	
	private String m_sSourceDb2Instance;

	
	private String m_sSourceDb2Path;

	
	private String m_sSourceOracleServer;

	
	private String m_sSourceRemoteHost;

	
	private boolean m_bTrace;

	
	private int m_iLogSize;

	
	private int[] m_iContainerSize;

	
	private int m_iDbPort;

	
	private int m_iSourceDbPort;

	
	private String[] m_sContainerSize;

    
	private String[] m_sContainerDirectory;

    
	private String[] m_sContainerPathFileName;

	
	private String m_sHost;

	
	private String m_sUrl;

	
	private boolean m_bSelfTuningMemEnabled;

	private static final String INSERT_FILESYSTEM_COMPOUND_TO_LUN = " insert into t_res_fscompound2lun (LOGICAL_DISK_ID,DISK_ID,HOST_NAME,SS_VENDOR_NAME,MOUNT_POINT,FS_CAPACITY,FS_FREE_SPACE," +
			"FILESYSTEM_ID,DA_PATH,SS_OS_TYPE,SS_DISPLAY_NAME,SS_NAME,SHARE_NAME,SHARE_PATH,SD_CAPACITY,SV_UNIQUE_ID,SV_DISPLAY_NAME,CIMV_DEVICE_ID,VMCOUNT,COMPUTER_ID,SUBSYSTEM_ID) " +
		" select distinct f.logical_disk_id, d.disk_id, c2.host_name " +
		" \t, vendor.vendor_name, f.mount_point, f.capacity, f.free_space " +
		"    , f.filesystem_id, a.path, c1.os_type, " +
		" case when c1.user_provided_name is not null " +
		" and c1.user_provided_name not in ''  " +
		" then c1.user_provided_name " +
		" else c1.display_name end display_name, " +
	    " c1.name, share.name, share.path, d.capacity, sv.unique_id, sv.display_name, " +
		" cimv.device_id , " +
		" (select count(1) from t_stat_computer sc where sc.is_vm > 0 and sc.computer_id = c2.computer_id ), " +
		" c2.computer_id, c1.subsystem_id " +
		" from t_res_filesystem f, t_res_storage_subsystem c1 " +
		" , t_res_host c2, t_res_share share, t_res_logical_disk l2 " +
		" , t_res_logical_disk l, t_res_chunk h, t_stat_disk d " +
		" , t_res_dev_access a, t_res_controller n , t_res_vendor vendor " +
		" , t_res_view_ssluncmp ssluncmp " +
		" , t_res_storage_volume sv " +
		" , t_res_cimkey_volume cimv " +
		" where (l2.parent_logdisk_id <= 0)" +
		" \tand (f.logical_disk_id = l2.logical_disk_id) " +
		" and (l.parent_logdisk_id = l2.logical_disk_id)" +
		" \tand (l.parent_logdisk_id = f.logical_disk_id)   " +
		" \tand (h.logical_disk_id = l.logical_disk_id)   " +
		" \tand (c2.computer_id = f.computer_id)   " +
		" \tand (d.disk_id = h.disk_id) and (a.device_id = d.disk_id)   " +
		" \tand (a.device_id = h.disk_id)   " +
		" \tand (n.computer_id = f.computer_id)   " +
		" \tand (n.computer_id = c2.computer_id)   " +
		" \tand ssluncmp.computer_id = c2.computer_id   " +
		" \tand ssluncmp.svid = sv.svid   " +
		" \tand sv.svid = cimv.volume_id   " +
		" \tand ssluncmp.subsystem_id = c1.subsystem_id   " +
		" \tand c1.vendor_id = vendor.vendor_id   " +
		" \tand ssluncmp.physical_volume_id = d.disk_id   " +
		" \tand ssluncmp.physical_volume_id = a.device_id   " +
		" \tand (a.controller_id = n.controller_id)   " +
		" \tand (share.resource_type = 11)   " +
		" \tand (share.resource_id = l.logical_disk_id)   " +
		" \tand (c1.subsystem_id = ? )";

	private static final String GET_SSIDS = "select distinct subsystem_id, display_name from t_res_storage_subsystem ";

	// Copies a child process stream to the given print stream until end of input.
	private class StrmCopier extends Thread {
		InputStream instrm = null;
		PrintStream outstrm = null;
		StrmCopier(InputStream istrm,
				PrintStream ostrm) {
			instrm = istrm;
			outstrm = ostrm;
		}

		public void run() {
			try {
				byte[] buf = new byte[1024];
				int len = instrm.read(buf);
				while (len >= 0) {
					if (len > 0)
						outstrm.write(buf, 0, len);
					len = instrm.read(buf);
				}
				instrm.close();
			} catch (IOException ioe) {
				outstrm.println("Could not copy stream!!");
				ioe.printStackTrace();
				ioe.printStackTrace(outstrm);
			}
		}
	}
	public void setM_bTrace(boolean m_bTrace) {
		this.m_bTrace = m_bTrace;
	}


	private void initialize() {
		trace("DEBUG SDI initialize entry");
		m_sMode = null;
		m_sJdbcDriver = null;
		m_sDbmsType = null;
		m_sSchema = null;
		m_sDatabase = null;
		m_sDbPort = null;
		m_sDbUser = null;
		m_sDbPassWord = null;
		m_sFileType = null;
		m_sTpcUser = null;
		m_sTpcPassWord = null;
		m_sDb2Instance = null;
		m_sDb2Path = null;
		m_sTPCdbPath = null;
		m_sOracleServer = null;
		m_sRemoteHost = null;
		m_iContainerSize = new int[5];
		m_sContainerSize = new String[5];
		m_sContainerDirectory = new String[5];
		m_sContainerPathFileName = new String[5];
		m_sDb2ContainerClause = new String[5];
		m_sLogDirectory = null;
		m_sLogSize = null;
		m_sLogPathFileName = null;
		m_iLogSize = 20;
		m_sTrace = null;
		for (int index = 0;index < 5;index++) {
			m_sContainerSize[index] = null;
			m_sContainerDirectory[index] = null;
			m_sContainerPathFileName[index] = null;
			m_iContainerSize[index] = 200;
			m_sDb2ContainerClause[index] = null;
		}
		m_iContainerSize[0] = 200;
		m_iContainerSize[1] = 20;
		m_iContainerSize[2] = 20;
		m_iContainerSize[3] = 20;
		m_iContainerSize[4] = 20;
		m_sSourceDbmsType = null;
		m_sSourceSchema = null;
		m_sSourceDatabase = null;
		m_sSourceDbPort = null;
		m_sSourceDbUser = null;
		m_sSourceDbPassWord = null;
		m_sSourceFileType = null;
		m_sSourceDb2Instance = null;
		m_sSourceDb2Path = null;
		m_sSourceOracleServer = null;
		m_sSourceRemoteHost = null;
		m_bTrace = false;
		m_iDbPort = 0;
		m_iSourceDbPort = 0;
		m_sHost = null;
		m_sUrl = null;
		m_bSelfTuningMemEnabled = false;
		trace("DEBUG SDI initialize exit");
	}

	
	private void traceParameters() {
		trace("DEBUG SDI traceParameters entry");
		if (!m_bTrace) {

			return;
		} else {
			System.out.println("overall parameters");
			System.out.println("mode                 = " + m_sMode);
			System.out.println("jdbcdriver           = " + m_sJdbcDriver);
			System.out.println("dbmstype             = " + m_sDbmsType);
			System.out.println("schema               = " + m_sSchema);
			System.out.println("database             = " + m_sDatabase);
			System.out.println("dbport               = " + m_sDbPort);
			System.out.println("dbuser               = " + m_sDbUser);
			System.out.println("dbpassword           = ????????");
			System.out.println("filetype             = " + m_sFileType);
			System.out.println("tpcuser              = " + m_sTpcUser);
			System.out.println("tpcpassword          = ????????");
			System.out.println("db2instance          = " + m_sDb2Instance);
			System.out.println("db2path              = " + m_sDb2Path);
			System.out.println("db2drive             = " + m_sTPCdbPath);
			System.out.println("oracleserver         = " + m_sOracleServer);
			System.out.println("remotehost           = " + m_sRemoteHost);
			System.out.println("logdirectory         = " + m_sLogDirectory);
			System.out.println("logsize              = " + m_sLogSize);
			System.out.println("trace                = " + m_sTrace);
			System.out.println("");
			System.out.println("install and uninstall parameters");
			for (int index = 0;index < 5;index++) {
				System.out.println("containersize " + index + " = " + m_sContainerSize[index]);
				System.out.println("containerdirectory " + index + " = " + m_sContainerDirectory[index]);
			}

			System.out.println("");
			System.out.println("upgrade parameters");
			System.out.println("sourcedbmstype       = " + m_sSourceDbmsType);
			System.out.println("sourceschema         = " + m_sSourceSchema);
			System.out.println("sourcedatabase       = " + m_sSourceDatabase);
			System.out.println("sourcedbport         = " + m_sSourceDbPort);
			System.out.println("sourcedbuser         = " + m_sSourceDbUser);
			System.out.println("sourcedbpassword     = ????????");
			System.out.println("sourcefiletype       = " + m_sSourceFileType);
			System.out.println("sourcedb2instance    = " + m_sSourceDb2Instance);
			System.out.println("sourcedb2path        = " + m_sSourceDb2Path);
			System.out.println("sourceoracleserver   = " + m_sSourceOracleServer);
			System.out.println("sourceremotehost     = " + m_sSourceRemoteHost);
			System.out.println("persistentLocation   = " + m_PersistentLocation);
			trace("DEBUG SDI traceParameters exit");
			return;
		}
	}

	private void parseParameters(String[] args) throws SilentInstallException {
		trace("DEBUG SDI parseParameters entry");
		int index = 0;
		int iContainerIndex = 0;
		System.out.println("SDI enter parseParameters");

		for (index = 0;index < args.length;index += 2) {
			if (args[index].length() < 2) {
				// a "< NUL" redirection left in the argument list is skipped
				if (args[index].compareTo("<") == 0 && args[index + 1].compareTo("NUL") == 0) continue;
				throw new SilentInstallException("Invalid Parameter Name: " + args[index]);
			}
			String sLabel = args[index].substring(1);
			String sValue = args[index + 1];
			String sShownValue = sLabel.endsWith("password") ? "????????" : sValue;
			System.out.println("SDI parseParameters " + sLabel + " " + sShownValue);

			if (sLabel.equals("mode")) {
				m_sMode = sValue;
			} else if (sLabel.equals("jdbcdriver")) {
				m_sJdbcDriver = sValue;
			} else if (sLabel.equals("dbmstype")) {
				m_sDbmsType = sValue;
			} else if (sLabel.equals("schema")) {
				m_sSchema = sValue;
			} else if (sLabel.equals("database")) {
				m_sDatabase = sValue;
			} else if (sLabel.equals("dbport")) {
				m_sDbPort = sValue;
			} else if (sLabel.equals("dbuser")) {
				m_sDbUser = sValue;
			} else if (sLabel.equals("dbpassword")) {
				String passwordDecr;
				try {
					passwordDecr = SRMCrypto.decrypt(sValue);
				}
				catch(Exception e) {
					throw new SilentInstallException();
				}
				m_sDbPassWord = passwordDecr;
			} else if (sLabel.equals("filetype")) {
				m_sFileType = sValue;
			} else if (sLabel.equals("tpcuser")) {
				m_sTpcUser = sValue;
			} else if (sLabel.equals("tpcpassword")) {
				String passwordTPCDecr;
				try {
					passwordTPCDecr = SRMCrypto.decrypt(sValue);
				}
				catch(Exception e) {
					throw new SilentInstallException();
				}
				m_sTpcPassWord = passwordTPCDecr;
			} else if (sLabel.equals("db2instance")) {
				m_sDb2Instance = sValue;
			} else if (sLabel.equals("db2path")) {
				m_sDb2Path = sValue;
			} else if (sLabel.equals("dbdrive")) {
				m_sTPCdbPath = sValue;
			} else if (sLabel.equals("oracleserver")) {
				m_sOracleServer = sValue;
			} else if (sLabel.equals("remotehost")) {
				m_sRemoteHost = sValue;
			} else if (sLabel.equals("logdirectory")) {
				m_sLogDirectory = sValue;
			} else if (sLabel.equals("logsize")) {
				m_sLogSize = sValue;
			} else if (sLabel.equals("trace")) {
				m_sTrace = sValue;
				if (m_sTrace.equals("yes"))
					m_bTrace = true;
			} else if (sLabel.equals("containerdirectory")) {
				// the first directory given becomes the default for all containers
				if (iContainerIndex == 0) {

					for (int i = 0;i < 5;i++) {
						m_sContainerDirectory[i] = sValue;
					}
					iContainerIndex++;

				}
				else {
					m_sContainerDirectory[iContainerIndex++] = sValue;
				}
			} else if (sLabel.equals("containersize")) {
				m_sContainerSize[iContainerIndex - 1] = sValue;
			} else if (sLabel.equals("sourcedbmstype")) {
				m_sSourceDbmsType = sValue;
			} else if (sLabel.equals("sourceschema")) {
				m_sSourceSchema = sValue;
			} else if (sLabel.equals("sourcedatabase")) {
				m_sSourceDatabase = sValue;
			} else if (sLabel.equals("sourcedbport")) {
				m_sSourceDbPort = sValue;
			} else if (sLabel.equals("sourcedbuser")) {
				m_sSourceDbUser = sValue;
			} else if (sLabel.equals("sourcedbpassword")) {
				m_sSourceDbPassWord = sValue;
			} else if (sLabel.equals("sourcefiletype")) {
				m_sSourceFileType = sValue;
			} else if (sLabel.equals("sourcedb2instance")) {
				m_sSourceDb2Instance = sValue;
			} else if (sLabel.equals("sourcedb2path")) {
				m_sSourceDb2Path = sValue;
			} else if (sLabel.equals("sourceoracleserver")) {
				m_sSourceOracleServer = sValue;
			} else if (sLabel.equals("sourceremotehost")) {
				m_sSourceRemoteHost = sValue;
			} else if (sLabel.equals("installloc")) {
				m_sInstallLoc = sValue;
			} else if (sLabel.equals("createdb")) {
				m_sCreateDB = sValue;
			} else if (sLabel.equals("z")){
				m_sLogFile = sValue;
			} else if (sLabel.equals("persistentloc")) {
				m_PersistentLocation = sValue;
			} else {
				throw new SilentInstallException("Invalid Parameter Name: " + args[index]);
			}
		}

		System.out.println("SDI exit parseParameters");
		trace("DEBUG SDI parseParameters exit");
	}

	
	private void ensureUnixDirectoryExists(String directory)
			throws SilentInstallException {
		trace("DEBUG SDI ensureUnixDirectoryExists entry directory = " + directory);
		File file = new File(directory);
		String[] cmd = null;
		if (!file.exists()) {

			cmd = new String[5];
			cmd[0] = "mkdir";
			cmd[1] = "-p";
			cmd[2] = "-m";
			cmd[3] = "770";
			cmd[4] = directory;
			executeCommand(cmd);
			trace("mkdir -p -m 770" + directory);
		} else if (!file.isDirectory()) {

			Object[] args = {directory};
			throw new SilentInstallException("INS2078E", args);
		}

		cmd = new String[3];
		cmd[0] = "chown";
		cmd[1] = m_sDbUser;
		cmd[2] = directory;
		executeCommand(cmd);
		trace("chown " + m_sDbUser + " " + directory);

		MessageLog.logMessage("INS1020I", directory);
		trace("DEBUG SDI ensureUnixDirectoryExists exit");
	}

	
	public int executeCommand(String[] cmd) throws SilentInstallException {
		trace("DEBUG SDI executeCommand entry");
		Process process = null;
		int retval = 0;
		try {
			process = Runtime.getRuntime().exec(cmd);
			StrmCopier outcp = new StrmCopier(process.getInputStream(),
													System.out);
			StrmCopier errcp = new StrmCopier(process.getErrorStream(),
													System.err);
			outcp.start();
			errcp.start();
			process.getOutputStream().close();
			process.waitFor();
			outcp.join();
			errcp.join();
		} catch (Exception e) {
			retval = -1;

			throw new SilentInstallException("INS2078E", null, e.getMessage());
		}
		trace("DEBUG SDI executeCommand exit retval = " + retval);
		return retval;
	}



}

/*
 * Copies the bundled cloudscape directory into installDirectory as a long-running task, then sets
 * up the repository connection. process starts that task only when SQLUtil.isCloudscape is true,
 * returning false in that case and true otherwise. go sets the progress maximum, runs
 * installSoftware and keeps its result for status.
 */
package com.syrerio.itsrm.install;

import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.File;

public class CloudscapeInstall extends InstallProcess implements LongRunner {

	public static final String DIRECTORY = "cloudscape";

	private boolean goStatus;
	private int repoCopyStart;
	private int repoCopyWeight;



	public boolean installSoftware() {
		// Set before the copy and the connection, so the database home is the installed cloudscape
		// directory.
		System.setProperty("db2j.system.home", InstallData.installDirectory + File.separatorChar + DIRECTORY);


		String infile = DIRECTORY;
		String outfile = InstallData.installDirectory + File.separatorChar + DIRECTORY;
		try {
			// A copy failure ends the install with false before any connection is attempted.
			Copier.copy(infile,outfile,InstallData.bytesLogicalCloudscape,0,100,"Cloudscape");
		} catch (GeneralException e) {
			return false;
		}
       
		DbmsSelection.setRepositoryConnection(true);			

		MessageLog.logMessage("INS2301I");
		
		return true;
	}


	boolean process() {
		boolean retval = (!SQLUtil.isCloudscape());

		if (!retval) {
			new LongRunningProcess(this,this);
		}
		return retval;
	}


	public boolean status() { return goStatus; }

	public void go() {
		goStatus = false;

		ProgressPanel.setMaximum(100);
       
		goStatus = installSoftware();
	}
}

/*
 * Removes the embedded Cloudscape database when SQLUtil.isCloudscape is true, using the same
 * long-running pattern as the installer. go asks the engine to shut down, then deletes the
 * cloudscape directory under installDirectory, logging a message at each step.
 */
package com.syrerio.itsrm.install;

import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.File;
import java.sql.DriverManager;
import java.sql.SQLException;

public class CloudscapeUninstall extends InstallProcess implements LongRunner {

	
	private boolean goStatus;


	boolean process() {
		boolean retcode = (!SQLUtil.isCloudscape());

		if (!retcode) {
			new LongRunningProcess(this,this);
		}
		return retcode;
	}


	public boolean status() { return goStatus; }

	public void go() {
		goStatus = false;
		
		MessageLog.logMessage("INS2302I");

		try {
			// Any SQLException from the shutdown request is logged as INS2303I and does not stop
			// the deletion.
			DriverManager.getConnection("jdbc:db2j:;shutdown=true");
		} catch (SQLException e) {
			MessageLog.logMessage("INS2303I");
		}
		

		try {
			// The directory is ensured before it is deleted; a LocalizableException from either
			// call is only printed, and goStatus still ends true.
			Util.ensureDirectoryExists(InstallData.installDirectory + File.separatorChar + CloudscapeInstall.DIRECTORY);
			Copier.delete(InstallData.installDirectory + File.separatorChar + CloudscapeInstall.DIRECTORY);
		} catch (LocalizableException e) {
			e.print();
		}
		MessageLog.logMessage("INS2305I");

		goStatus = true;
	}
}

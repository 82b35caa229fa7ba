/*
 * Runs the removal of a pre-TPC agent as a long-running task. process() hands this object to
 * LongRunningProcess and returns false. go() reads the installed-component bits, then chooses one
 * of two paths. If neither the server nor the GUI bit is set, the whole install directory goes to
 * Cleanup. Otherwise only the files and directories the agent owns are deleted. status() always
 * reports true.
 */
package com.syrerio.itsrm.install;

import com.syrerio.itsrm.xmsg.LocalizableException;

import java.io.File;

/**
 * Removes a pre-TPC agent.
 */
public class RemovePreTPCAgent extends InstallProcess implements LongRunner {

	/**
	 * Bit flags tested against InstallData.installedComponents.
	 */
	private static final byte	SERVER	= 0x04;
	private static final byte	AGENT	= 0x02;
	private static final byte	GUI		= 0x01;

	private String				home	= InstallData.installDirectory;
	private byte				installedComponents;

	private Installation		instance = InstallData.installation;

	boolean process() {
		new LongRunningProcess(this, this);
		return false;
	}

	public void go() {

		installedComponents = InstallData.installedComponents;

		try {
			InstallData.javaExe = Install.tsRegistry.getJavaExe();
			if (InstallData.javaExe != null) {
				InstallData.weInstallJava = true;
			}
			// Agent only (0x02 & 0x05 = 0) cleans up the whole directory; agent plus server (0x06
			// & 0x05 = 0x04) deletes just the agent parts.
			if ((installedComponents & (SERVER | GUI))  == 0) {
				Cleanup.cleanup(InstallData.installDirectory, null, true);
			}
			else {
				removeAgent();
			}
		}
		catch (LocalizableException e) {
			e.print();
		}
	}


	public boolean status() {
		return true;
	}

	private void removeAgent() {

		// remove the agent
		if (Util.directoryExists(home + File.separator + "agent"))
			Copier.delete(home + File.separator + "agent");

		String logDir = home + File.separator + "log";
		if (Util.directoryExists(logDir + File.separator + InstallData.localHost))
			Copier.delete(logDir + File.separator + InstallData.localHost);

		// With no server installed, the instance file and native log config have no other owner.
		if ((installedComponents & SERVER) == 0) {

			// server not installed, delete everything else
			if (!InstallData.install) {
				// The shared log directory is kept while an install run is in progress.
				if (Util.directoryExists(logDir))
					Copier.delete(logDir);
			}

			Util.removeFile(home, "INSTANCE" + instance.tiInstanceID + ".DAT");
			Util.removeFile(home, "config" + File.separator + "nativelog.config");
		}

		// delete config files related to the agent
		Util.removeFile(home, "config" + File.separator + "agent.config");

		Util.removeFile(home, "SERVER.ID");
		Util.removeFile(home, "PROBE_ME");
		Util.removeFile(home, "UPTIME." + InstallData.localHost);

		if (Install.isWindows) {
			try {
				Cleanup.cleanup("agent", null, true);
			}
			catch (LocalizableException e) {
				e.print();
			}
		}

	}
}

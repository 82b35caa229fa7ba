/*
 * Removes server, agent or GUI software as chosen by InstallData.component (1 server, 2 agent, 8
 * GUI). go() first sets the home directory and installation for silent GUI or agent runs. It then
 * deletes files through removeGui, removeDataServer or removeAgent. When runCleanup ends up set,
 * it removes the installation from the registry and flushes the registry list that matches the
 * component. The remove methods share the home, instance and installedComponents fields that go()
 * sets first. They also raise the runAgentCleanup and runGuiCleanup flags in InstallData.
 */
package com.syrerio.itsrm.install;

import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.MutableLong;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.File;

/**
 * Removes data server and GUI software upon user request.
 */
public class RemoveSoftware extends InstallProcess implements LongRunner {

	private static final byte	SERVER	= 0x04;
	private static final byte	AGENT	= 0x02;
	private static final byte	GUI		= 0x01;

	private String				home	= InstallData.installDirectory;
	private byte				installedComponents;

	private Installation		instance	= InstallData.installation;

	boolean process() {
		new LongRunningProcess(this, this);
		return false;
	}

	public void go() {

		// set installation and home variables for silent GUI or agent removal
		if (InstallData.silentGUI) {
			// A silent GUI removal works on the GUI installation and its own home.
			instance = InstallData.GUIInstallation;
			home = instance.tiHome;
		}
		else if (InstallData.silentAGT) {
			// A silent agent removal changes only home; instance stays the server installation.
			AgentInstallation agtInstance = InstallData.agentInstallation;
			home = agtInstance.tiHome;
		}

		// fill in instance jars
		if (instance != null) {
			instance.queryJARs();
		}

		installedComponents = InstallData.installedComponents;

		try {
			InstallData.javaExe = Install.tsRegistry.getJavaExe();
			if (InstallData.javaExe != null) {
				InstallData.weInstallJava = true;
			}
		}
		catch (LocalizableException e) {
			e.print();
		}

		switch (InstallData.component) {
			// server
			case 1:

				InstallData.runCleanup = true;

				// Interactive server removal deletes only the gui and cli folders; a silent one
				// deletes the whole home.
				if (!InstallData.silent) {
					removeGui();
				}
				else {
					removeDataServer();
				}

				// Server removal also removes a non-pre-TPC agent.
				if (!InstallData.preTPCAgent) {
					removeAgent();
				}

				break;

			// agent
			case 2:

				if (!InstallData.preTPCAgent) {
					try {
						removeAgent();

						// notify registry
						Install.tsRegistry.removeAgentInstallation(InstallData.agentInstallation);
						Install.tsRegistry.flushAgentInstallations();
					}
					catch (LocalizableException le) {
						// A registry failure leaves the switch without setting runCleanup.
						break;
					}
				}
				else {

					removeAgent();

					// A pre-TPC agent triggers cleanup only when neither server nor GUI is
					// installed, e.g. 0x02 sets it but 0x06 does not.
					if ((installedComponents & (SERVER | GUI)) == 0) {
						InstallData.runCleanup = true;
					}

				}
				break;

			// GUI
			case 8:

				InstallData.runCleanup = true;
				removeGui();
				break;

		}

		if (InstallData.runCleanup) {

			if (InstallData.silent) {
				// The flag is cleared for silent runs, but the registry updates below still run on
				// this pass.
				InstallData.runCleanup = false;
			}

			try {
				if (instance != null) {
					Install.tsRegistry.removeInstallation(instance);
				}

				// Each component flushes its own list, except that an interactive GUI removal
				// flushes the server list.
				switch (InstallData.component) {

					case 1:
						Install.tsRegistry.flushServerInstallations();
						break;

					case 2:
						if (!InstallData.preTPCAgent) {
							Install.tsRegistry
									.removeAgentInstallation(InstallData.agentInstallation);
							Install.tsRegistry.flushAgentInstallations();
						}
						break;

					case 8:
						if (InstallData.silent) {
							Install.tsRegistry.flushGUIInstallations();
						}
						else {
							Install.tsRegistry.flushServerInstallations();
						}
						break;
				}
			}
			catch (LocalizableException e) {
				e.print();
			}
		}
	}

	public boolean status() {
		return true;
	}

	private void removeAgent() {

		// A pre-TPC agent shares home with the server, so only agent-owned files are deleted.
		if (InstallData.preTPCAgent) {

			// remove the agent
			if (Util.directoryExists(home + File.separator + "agent")) {
				Copier.delete(home + File.separator + "agent");
			}

			String logDir = home + File.separator + "log";
			if (Util.directoryExists(logDir + File.separator + InstallData.localHost))
				Copier.delete(logDir + File.separator + InstallData.localHost);

			if ((installedComponents & SERVER) == 0) {

				// server not installed, delete everything else
				if (!InstallData.install) {
					if (Util.directoryExists(logDir)) {
						Copier.delete(logDir);
					}
				}

				Util.removeFile(home, "INSTANCE" + instance.tiInstanceID + ".DAT");
			}
			Util.removeFile(home, "config" + File.separator + "agent.config");
			Util.removeFile(home, "SERVER.ID");
			Util.removeFile(home, "PROBE_ME");
			Util.removeFile(home, "UPTIME." + InstallData.localHost);

		}
		else if (InstallData.isSuiteInstaller && InstallData.silentAGT) {
			// copy the agent logs next to the install log directory
			String agtLogDir = home + File.separator + "log";
			// The target is the parent of the install log directory.
			String tpcAgtLogDir = Util.getParentDirectory(InstallData.installLogDir);
			MutableLong logicalSize = new MutableLong();
			long totalLogicalSize = 0;

			try {
				// Measures the logical size of the agent log directory, which is passed to the
				// copy as its size arguments.
				Copier.totalSpace(agtLogDir, logicalSize);
				long bytesLogicalLog = logicalSize.value;

				String copyWhat = MessageLog.getMessageNoID("INS4040T");
				Util.ensureDirectoryExists(tpcAgtLogDir);
				Copier.copy(agtLogDir, tpcAgtLogDir, bytesLogicalLog, (int) bytesLogicalLog,
						(int) bytesLogicalLog, copyWhat, false);
			}
			catch (LocalizableException e) {
				e.print();
			}
			catch (GeneralException ge) {
				ge.print();
			}

		}

		// Set on every path, including after a failed log copy.
		InstallData.runAgentCleanup = true;
	}

	private void removeDataServer() {

		// Deletes the whole home tree, whatever components it holds.
		if (Util.directoryExists(home)) {
			Copier.delete(home);
		}
	}

	/**
	 * Remove the user interface.
	 */
	private void removeGui() {

		// Only a silent GUI removal owns home outright; otherwise the GUI folders sit inside the
		// server home.
		if (!InstallData.silentGUI) {
			if (Util.directoryExists(home + File.separator + "gui")) {
				Copier.delete(home + File.separator + "gui");
			}

			if (Util.directoryExists(home + File.separator + "cli")) {
				Copier.delete(home + File.separator + "cli");
			}
		}
		else if (Util.directoryExists(home)) {
			Copier.delete(home);
		}

		if (Install.isWindows) {

			if (Util.fileExists(Util.getStartmenuDirectory() + "\\IBM Tivoli Storage Productivity Center")) {
				Copier.delete(Util.getStartmenuDirectory() + "\\IBM Tivoli Storage Productivity Center");
			}

			// Only Windows sets runGuiCleanup.
			InstallData.runGuiCleanup = true;
		}
		else {

			// Silent runs remove the TPC links; interactive runs remove the TPCData links.
			String symlink = "/usr/local/bin/TPC";
			String altSymlink = "/usr/bin/TPC";

			if (!InstallData.silent) {
				symlink = "/usr/local/bin/TPCData";
				altSymlink = "/usr/bin/TPCData";
			}

			// the links point into the folder removed above: deleted whatever exists() (which
			// follows a link) says of them
			new File(symlink).delete();
			new File(altSymlink).delete();
		}
	}
}

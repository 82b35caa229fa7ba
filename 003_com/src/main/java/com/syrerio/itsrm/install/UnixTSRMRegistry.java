package com.syrerio.itsrm.install;

import com.syrerio.itsrm.backend.SectionedConfigParser;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.NestableException;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * File-based registry under /etc: server, GUI and agent records each live in their own file, and
 * all three lists share one counter of instance IDs.
 */
public class UnixTSRMRegistry implements TSRMRegistry {

	// service variables
	private String javaExe;
	private Installation installations;
	private Installation GUIInstallations;
	private AgentInstallation agentInstallations;
	private int maxInstanceID;
	private File file;

	// for writing file contents
	private StringBuffer buffer = new StringBuffer();

	//data needed to use SectionedConfigParser
	private boolean isTivoliRegistry;
	/**
	 * Each key row is {name, value}; the parser fills slot 1 and the read loops clear it after
	 * each Home section.
	 */
	private String[][] javaKeys = { {"JavaExe", null} };
	private String[][] homeKeys = { {"Home", null},
			{"DbOrTs", null},
			{"DbClasspath", null},
			{"DbLibpath", null},
			{"Instance", null},
			{"DB2Instance", null} };
	/**
	 * Order must match sectionNames, so section index 0 is Java and 1 is Home.
	 */
	private String[][][] sectionKeyWords = { javaKeys, homeKeys };

	//indices of keys to fill in when accumulating data
	private final static int JAVAEXE_KEY = 0;
	private final static int HOME_KEY = 0;
	private final static int DBTS_KEY = 1;
	private final static int DBCLASSPATH_KEY = 2;
	private final static int DBLIBPATH_KEY = 3;
	private final static int INSTANCE_KEY = 4;
	private final static int DB2INSTANCE_KEY = 5;

	//section indices
	private final static int JAVA_SECTION = 0;
	private final static int HOME_SECTION = 1;

	/**
	 * The index a section gets from the parser is its position here, which the JAVA_SECTION and
	 * HOME_SECTION constants rely on.
	 */
	private final static String[] sectionNames = { "Java", "Home" };

	private final static String REGISTRY_BASE = "/etc/Tivoli";
	private final static String OLD_REGISTRY_DIR = "/etc/TrelliSoft";
	private final static String NEW_REGISTRY_DIR = "/etc/Tivoli/TSRM";
	private final static String LOCK_DIR = "/etc/Tivoli/TSRM/lock";
	private final static String OLD_REGISTRY_FILE = OLD_REGISTRY_DIR + "/registry";
	private final static String NEW_REGISTRY_FILE = NEW_REGISTRY_DIR + "/registry";
	private final static String NEW_AGENT_REGISTRY_FILE = NEW_REGISTRY_DIR + "/registryAgt";
	private final static String NEW_GUI_REGISTRY_FILE = NEW_REGISTRY_DIR + "/registryGUI";

	// while this file exists, NEW_REGISTRY_DIR is not deleted
	private final static String NA_REGISTRY_FILE = NEW_REGISTRY_DIR + "/registryNA";

	/**
	 * Constructor for the UnixTSRMRegistry object; reads the registry files.
	 *
	 * @exception  LocalizableException  if a registry file is invalid
	 */
	public UnixTSRMRegistry() throws LocalizableException {
		readRegistry();
	}

	/**
	 *  Gets the javaExe attribute of the UnixTSRMRegistry object
	 *
	 *@return    The javaExe value
	 */
	public String getJavaExe() throws LocalizableException {		
		return javaExe;
	}

	/**
	 *  Sets the javaExe attribute of the UnixTSRMRegistry object
	 *
	 *@param  home               The new javaExe value
	 */
	public void setJavaExe(String home) throws LocalizableException {
		javaExe = home;
	}

	/**
	 *  Returns the list of server installations.
	 */
	public Installation getServerInstallations() throws LocalizableException {
		return installations;
	}

	/**
	 *  Returns the list of GUI installations.
	 */
	public Installation getGUIInstallations() throws LocalizableException {
		return GUIInstallations;
	}
	
	/**
	 *  Returns the list of agent installations.
	 */
	public AgentInstallation getAgentInstallations() throws LocalizableException {
		return agentInstallations;
	}
	
	/**
	 * Fill in or append installation data.  (instance needs to be the "new" guy
	 * and the only "new" info in the instance will be DbTs and DbClasspath) (like
	 * Install.newInstall)
	 *
	 * @param  i                    the installation to fill in or add
	 */
	public void updateServerInstallations(Installation i)
	throws LocalizableException {
		//look for existing instance with same ID
		for (Installation installation = installations;
		installation != null;
		installation = installation.tiNext) {
			// A matching ID means this record already exists, so only the two database fields are
			// copied and no new ID is used.
			if (i.tiInstanceID == installation.tiInstanceID) {
				//it's there, so just fill in the location of the DB TS + the classpath
				installation.tiDbTs = i.tiDbTs;
				installation.tiDbClasspath = i.tiDbClasspath;
				return;
			}
		}
		//didn't find it, so add the "new" instance
		i.tiInstanceID = ++maxInstanceID;
		i.tiNext = installations;
		installations = i;
	}

	/**
	 *  Adds an installation to the GUIInstallations attribute of the UnixTSRMRegistry
	 *  object
	 *
	 *@param  i                    The installation to be added to the GUIInstallations
	 *      attribute
	 */
	public void updateGUIInstallations(Installation i)
	throws LocalizableException {
		// The ID is raised before the check below, so even a pre-ISMP record takes a fresh number.
		i.tiInstanceID = ++maxInstanceID;
		i.tiNext = GUIInstallations;
		// silent GUI install/maint of ISMP in TPC means installed versions from before
		// ISMP don't get disturbed, so keep only this new value as active, don't touch 
		// the old values which are obsolete but present.
		if (InstallData.silentGUI && InstallData.maint) {
			// A pre-ISMP GUI in silent maintenance drops the older chain, so only this record is
			// kept and later written.
			if (Install.isPreISMP(i.tiGUI)) {
				i.tiInstanceID = maxInstanceID;
				i.tiNext = null;
			}
		}
		GUIInstallations = i;
	}
	
	/**
	 *  Adds an installation to the AgentInstallations attribute of the UnixTSRMRegistry
	 *  object
	 *
	 *@param  i                    The installation to be added to the AgentInstallations
	 *      attribute
	 */
	public void updateAgentInstallations(AgentInstallation i)
	throws LocalizableException {
		i.tiInstanceID = ++maxInstanceID;
		i.tiNext = agentInstallations;
		agentInstallations = i;
	}
	
	/**
	 * Remove an installation (for uninstall)
	 *
	 * @param  i                    the installation to remove
	 */
	public void removeInstallation(Installation i) throws LocalizableException {
		Installation previousInstallation = null;
		Installation installation;
		
		// The list searched depends on silentGUI, so in silent GUI mode a server record with the
		// same ID is left alone.
		installation = (InstallData.silentGUI == false ? installations : GUIInstallations); 

		while (installation != null) {
			if (installation.tiInstanceID == i.tiInstanceID) {
				// When the match is the head, the list field itself must be moved on; no match
				// leaves the lists as they were.
				if (previousInstallation == null) {
					if (InstallData.silentGUI == true)
						GUIInstallations = installation.tiNext;
					else
						installations = installation.tiNext;				
				}
				else {
					previousInstallation.tiNext = installation.tiNext;
				}
				break;
			}
			previousInstallation = installation;
			installation = installation.tiNext;
		}
	}

	/**
	 * Remove an Agent installation (for uninstall)
	 *
	 * @param  i                    the agent installation to remove
	 */
	public void removeAgentInstallation(AgentInstallation i) throws LocalizableException {
		AgentInstallation previousInstallation = null;

		AgentInstallation ai = agentInstallations;
		while (ai != null) {
			if (ai.tiInstanceID == i.tiInstanceID) {
				if (previousInstallation == null) {
					agentInstallations = ai.tiNext;
				}
				else {
					previousInstallation.tiNext = ai.tiNext;
				}
				break;
			}
			previousInstallation = ai;
			ai = ai.tiNext;
		}

	}

	/**
	 *  Write everything out, or delete the files if they're empty.
	 *
	 *@exception  LocalizableException  if the file cannot be written
	 */
	public void flushAgentInstallations()
			throws LocalizableException {
		//if no installations, delete the file and old stuff, if any
		if (agentInstallations == null) {
			// The shared directories are removed only when no server or GUI records remain either,
			// since they hold those files too.
			delete(NEW_AGENT_REGISTRY_FILE);
			if (installations == null && GUIInstallations == null) {
				delete(OLD_REGISTRY_DIR);
				delete(NEW_REGISTRY_DIR);
			}
			return;
		}

		//write out the new file
		PrintWriter w = null;

		try {
			//start out wiping/creating the file
			Util.ensureDirectoryExists(LOCK_DIR);
			w = new PrintWriter(new BufferedWriter(new FileWriter(NEW_AGENT_REGISTRY_FILE)));
			//write out the installations
			for (AgentInstallation i = agentInstallations;
			i != null;
			i = i.tiNext) {
				//write the section header
				w.println("[" + sectionNames[HOME_SECTION] + "]");

				//write the ID
				printKeyValuePair(w, homeKeys[INSTANCE_KEY][0], String.valueOf(i.tiInstanceID));

				//write the Home
				printKeyValuePair(w, homeKeys[HOME_KEY][0], i.tiHome, true);
			}
			// PrintWriter hides I/O errors, so checkError after close is the only sign of a failed
			// write; w is cleared first so finally does not close it again.
			w.close();
			if (w.checkError()) {
				w = null;
				throw new IOException("Close failed");
			}
			w = null;
		}
		catch (IOException e) {
			Object[] args = { NEW_AGENT_REGISTRY_FILE };

			throw new NestableException("INS2075E", args, e);
		}
		finally {
			if (w != null) {
				w.close();
			}
		}
	}
	/**
	 *  Write out the server registry file, or delete it if there are no server installations.
	 *
	 *@exception  LocalizableException  if the file cannot be written
	 */
	public void flushServerInstallations()
	throws LocalizableException {
		//if no installations, delete the file and old stuff, if any
		if (installations == null) {
			// This test covers both lists being null, so the else branch always runs when any GUI
			// or agent records remain.
			if (GUIInstallations == null && agentInstallations == null) {
				delete(OLD_REGISTRY_DIR);
				delete(NEW_REGISTRY_DIR);
			}
			else if (GUIInstallations != null || agentInstallations != null) {
				// GUI or agent installs left
				delete(NEW_REGISTRY_FILE);
				writeJavaRegistryFile();
			}
			return;
		}
		//write out the new file
		PrintWriter w = null;

		try {
			if (InstallData.silentGUI == false) {
				//start out wiping/creating the file
				Util.ensureDirectoryExists(LOCK_DIR);
				w = new PrintWriter(new BufferedWriter(new FileWriter(NEW_REGISTRY_FILE)));

				//write the JavaExe location, if we have one
				if (javaExe != null) {
					//write the section header
					w.println("[" + sectionNames[JAVA_SECTION] + "]");

					//write the Java location
					printKeyValuePair(w, javaKeys[JAVAEXE_KEY][0], javaExe, true);
				}

				//write out the installations
				for (Installation i = installations;
				i != null;
				i = i.tiNext) {
					//write the section header
					w.println("[" + sectionNames[HOME_SECTION] + "]");

					//write the ID
					printKeyValuePair(w, homeKeys[INSTANCE_KEY][0], String.valueOf(i.tiInstanceID));

					//write the Home
					printKeyValuePair(w, homeKeys[HOME_KEY][0], i.tiHome, true);

					//write the DB Tablespace, if this is an install record
					if (i.tiDbTs != null) {
						printKeyValuePair(w, homeKeys[DBTS_KEY][0], i.tiDbTs, true);
					}

					//and the DB Classpath, if we have one
					if (i.tiDbClasspath != null) {
						printKeyValuePair(w, homeKeys[DBCLASSPATH_KEY][0], i.tiDbClasspath, true);
					}

					//and the DB Libpath, if we have one
					if (i.tiDbLibpath != null && !i.tiDbLibpath.startsWith("null")) {
						printKeyValuePair(w, homeKeys[DBLIBPATH_KEY][0], i.tiDbLibpath, true);
					}

					//and the instance name, if we have one
					if (i.tiDB2Instance != null) {
						printKeyValuePair(w, homeKeys[DB2INSTANCE_KEY][0], i.tiDB2Instance, true);
					}

				}
				w.close();
				if (w.checkError()) {
					w = null;
					throw new IOException("Close failed");
				}
				w = null;
			}
			else {
				// silent GUI install -- none of the Server keys should be written,
				// except for javaExe.  So if no server is installed, write out only that.
				boolean serverInstalled = false;
				// Any record with tiServer set means a server is present; then the server file is
				// left untouched in silent GUI mode.
				for (Installation i = installations; i != null; i = i.tiNext) {
					if (i.tiServer != null) {
						serverInstalled = true;
					}
				}
				if (serverInstalled == false) {
					//start out wiping/creating the file
					Util.ensureDirectoryExists(LOCK_DIR);
					w = new PrintWriter(new BufferedWriter(new FileWriter(NEW_REGISTRY_FILE)));

					//write the JavaExe location, if we have one
					if (javaExe != null) {
						//write the section header
						w.println("[" + sectionNames[JAVA_SECTION] + "]");

						//write the Java location
						printKeyValuePair(w, javaKeys[JAVAEXE_KEY][0], javaExe, true);
					}

					w.close();
					if (w.checkError()) {
						w = null;
						throw new IOException("Close failed");
					}
					w = null;
				}
			}
		}
		catch (IOException e) {
			Object[] args = { NEW_REGISTRY_FILE };

			throw new NestableException("INS2075E", args, e);
		}
		finally {
			if (w != null) {
				w.close();
			}
		}
	}

	/**
	 *  Write out the GUI registry file, or delete it if there are no GUI installations.
	 *
	 *@exception  LocalizableException  if the file cannot be written
	 */
	public void flushGUIInstallations()
	throws LocalizableException {
		//if no installations, delete the file and old stuff, if any
		if (GUIInstallations == null) {
			delete(NEW_GUI_REGISTRY_FILE);
			if (installations == null && agentInstallations == null) {
				delete(OLD_REGISTRY_DIR);
				delete(NEW_REGISTRY_DIR);
			}
			return;
		}

		//write out the new file
		PrintWriter w = null;

		try {
			Util.ensureDirectoryExists(LOCK_DIR);
			w = new PrintWriter(new BufferedWriter(new FileWriter(NEW_GUI_REGISTRY_FILE)));

			//write out the installations, stopping at a repeated instance ID
			Installation i = GUIInstallations;
			// The walk stops when two records in a row share an ID, so a repeated head is written
			// only once.
			for (int prevInstance = -1;
			i != null && (prevInstance == -1 || prevInstance != i.tiInstanceID);
			prevInstance = i.tiInstanceID, i = i.tiNext) {
				//write the section header
				w.println("[" + sectionNames[HOME_SECTION] + "]");

				//write the ID
				printKeyValuePair(w, homeKeys[INSTANCE_KEY][0], String.valueOf(i.tiInstanceID));

				//write the Home
				printKeyValuePair(w, homeKeys[HOME_KEY][0], i.tiHome, true);
			}
			w.close();
			if (w.checkError()) {
				w = null;
				throw new IOException("Close failed");
			}
			w = null;
		}
		catch (IOException e) {
			Object[] args = { NEW_GUI_REGISTRY_FILE };

			throw new NestableException("INS2075E", args, e);
		}
		finally {
			if (w != null) {
				w.close();
			}
		}
	}
	/**
	 * Delete a registry file or directory, if it exists.  NEW_REGISTRY_DIR is
	 * kept while NA_REGISTRY_FILE exists.
	 *
	 * @param  dirName              path of the file or directory to delete
	 */
	// ----------------------------------------------------------------------
	private void delete(String dirName) throws LocalizableException {
		File registryNA = new File(NA_REGISTRY_FILE);
		File test = new File(dirName);
		if (test.exists()) {
			if (test.isDirectory()) {
				// NEW_REGISTRY_DIR stays while NA_REGISTRY_FILE exists; any other directory is
				// removed at once and a plain file is deleted.
				if (((dirName.equals(NEW_REGISTRY_DIR) && !registryNA.exists())) || !dirName.equals(NEW_REGISTRY_DIR))
					Copier.delete(dirName);
			}
			else {
				test.delete();
			}
		}
	}

	/**
	 *  Utility function to print a registry-style key-value pair to a stream
	 *
	 *@param  w                    writer to print to
	 *@param  key                  key char*
	 *@param  value                value char*
	 *@exception  IOException      if there's a problem writing
	 */
	private void printKeyValuePair(PrintWriter w, String key, String value)
			throws IOException {
		printKeyValuePair(w, key, value, false);
	}

	/**
	 *  Utility function to print a registry-style key-value pair to a stream
	 *
	 *@param  w                    writer to print to
	 *@param  key                  key char*
	 *@param  value                value char*
	 *@param  quoteValue			whether to quote the value
	 *@exception  IOException      if there's a problem writing
	 */
	private void printKeyValuePair(PrintWriter w, String key, String value, boolean quoteValue)
			throws IOException {

		// One shared buffer is reused for every pair, so this method is not meant for two threads
		// at once.
		buffer.setLength(0);
		buffer.append(key);
		buffer.append('=');
		if (quoteValue) {
			buffer.append('"');
			buffer.append(value);
			buffer.append('"');
		}
		else {
			buffer.append(value);
		}

		w.println(buffer.toString());
	}

	/**
	 * Read in the server, GUI and agent registry files.
	 *
	 * @exception  LocalizableException  if a registry file is invalid
	 */
	private void readRegistry()
	throws LocalizableException {
		// All three files feed maxInstanceID, so every one must be read before any ID is handed
		// out.
		readServerRegistry();
		readGUIRegistry();
		readAgentRegistry();
	}
	
	// ********************************************************************
	// Reads the server registry file (new location first, then the old one).
	// ********************************************************************
	private void readServerRegistry()
	throws LocalizableException {

		SectionedConfigParser parser = null;
		String fileName = null;

		//first, read in the registry file
		if ((new File(NEW_REGISTRY_FILE)).exists()) {
			fileName = NEW_REGISTRY_FILE;
		}
		else if ((new File(OLD_REGISTRY_FILE)).exists()) {
			fileName = OLD_REGISTRY_FILE;
		}
		else {
			//doesn't exist?  assume it was never installed, so remain empty
			return;
		}

		try {
			//parse thru
			int sectionIndex;

			//parse and get the info
			parser = new SectionedConfigParser(fileName, sectionNames, sectionKeyWords);
			while ((sectionIndex = parser.nextSection()) >= 0) {
				//JavaExe section
				if (sectionIndex == 0) {
					javaExe = javaKeys[JAVAEXE_KEY][1];
				}
				//Home section
				else {
					//have to have the Home keyword --- that's how we get the ID
					String home = homeKeys[HOME_KEY][1];

					//if no home, then the record is not valid
					if (home == null) {
						// On this skip the key values are not cleared, so they can carry into the
						// next Home section.
						continue;
					}

					//Home must be present, grab this and other pertinent info
					String dbTs = homeKeys[DBTS_KEY][1];
					String dbClasspath = homeKeys[DBCLASSPATH_KEY][1];
					String dbLibpath = homeKeys[DBLIBPATH_KEY][1];
					String db2Instance = homeKeys[DB2INSTANCE_KEY][1];

					//get the ID
					int instanceID;

					try {
						// A missing or non-numeric Instance aborts the whole read with INS2077E.
						instanceID = Integer.parseInt(homeKeys[INSTANCE_KEY][1]);
					}
					catch (NumberFormatException e) {
						throw new LocalizableException("INS2077E", null);
					}

					//update the maxInstanceID if we find a larger one
					if (instanceID > maxInstanceID) {
						maxInstanceID = instanceID;
					}

					//got all the info, so fill in the service record
					Installation i = new Installation(home, dbTs, dbClasspath, instanceID, db2Instance, dbLibpath);
					// Records are pushed at the head, so the list runs in reverse file order, and
					// writing it out reverses the order again.
					i.tiNext = installations;
					installations = i;

					//clear the key values for the next instance
					for (int j = 0; j < homeKeys.length; ++j) {
						homeKeys[j][1] = null;
					}
				}
			}
		}
		finally {
			if (parser != null) {
				parser.close();
			}
		}

	}
	// ********************************************************************
	// Reads the GUI registry file, NEW_GUI_REGISTRY_FILE, if present.
	// The Java section is ignored.
	// ********************************************************************
	private void readGUIRegistry()
	throws LocalizableException {

		SectionedConfigParser parser = null;
		String fileName = null;

		//first, read in the registry file
		if ((new File(NEW_GUI_REGISTRY_FILE)).exists()) {
			fileName = NEW_GUI_REGISTRY_FILE;
		}
		else {
			//doesn't exist?  assume it was never installed, so remain empty
			return;
		}

		try {
			//parse thru
			int sectionIndex;

			//parse and get the info
			parser = new SectionedConfigParser(fileName, sectionNames, sectionKeyWords);
			while ((sectionIndex = parser.nextSection()) >= 0) {
				//JavaExe section ignored
				if (sectionIndex == 0) {
					continue;
				}
				//Home section
				else {
					//have to have the Home keyword --- that's how we get the ID
					String home = homeKeys[HOME_KEY][1];

					//if no home, then the record is not valid
					if (home == null) {
						continue;
					}

					//get the ID
					int instanceID;

					try {
						instanceID = Integer.parseInt(homeKeys[INSTANCE_KEY][1]);
					}
					catch (NumberFormatException e) {
						throw new LocalizableException("INS2077E", null);
					}

					//update the maxInstanceID if we find a larger one
					if (instanceID > maxInstanceID) {
						maxInstanceID = instanceID;
					}

					//got all the info, so fill in the service record
					Installation i = new Installation(home, null, null, instanceID, null, null);
					i.tiNext = GUIInstallations;
					GUIInstallations = i;

					//clear the key values for the next instance
					for (int j = 0; j < homeKeys.length; ++j) {
						homeKeys[j][1] = null;
					}
				}
			}
		}
		finally {
			if (parser != null) {
				parser.close();
			}
		}

	}
	
	private void readAgentRegistry()
	throws LocalizableException {

		SectionedConfigParser parser = null;
		String fileName = null;

		//first, read in the registry file
		if ((new File(NEW_AGENT_REGISTRY_FILE)).exists()) {
			fileName = NEW_AGENT_REGISTRY_FILE;
		}
		else {
			//doesn't exist?  assume it was never installed, so remain empty
			return;
		}

		try {
			//parse thru
			int sectionIndex;

			//parse and get the info
			parser = new SectionedConfigParser(fileName, sectionNames, sectionKeyWords);
			while ((sectionIndex = parser.nextSection()) >= 0) {
				//JavaExe section
				if (sectionIndex == 0) {
					// A JavaExe in the agent file replaces one read from the server file, since
					// this file is read last.
					javaExe = javaKeys[JAVAEXE_KEY][1];
				}
				//Home section
				else {
					//have to have the Home keyword --- that's how we get the ID
					String home = homeKeys[HOME_KEY][1];

					//if no home, then the record is not valid
					if (home == null) {
						continue;
					}

					//get the ID
					int instanceID;

					try {
						instanceID = Integer.parseInt(homeKeys[INSTANCE_KEY][1]);
					}
					catch (NumberFormatException e) {
						throw new LocalizableException("INS2077E", null);
					}

					//update the maxInstanceID if we find a larger one
					if (instanceID > maxInstanceID) {
						maxInstanceID = instanceID;
					}

					//got all the info, so fill in the service record
					AgentInstallation ai = new AgentInstallation(home, instanceID);
					ai.tiNext = agentInstallations;
					agentInstallations = ai;

					//clear the key values for the next instance
					for (int j = 0; j < homeKeys.length; ++j) {
						homeKeys[j][1] = null;
					}
				}
			}
		}
		finally {
			if (parser != null) {
				parser.close();
			}
		}
	}

	/**
	 *  Forget all installations read so far.
	 */
	public void resetRegistryInfo() {
		// Clearing maxInstanceID means IDs handed out next restart from 1 unless the registry is
		// read again.
		maxInstanceID = 0;
		installations = null;
		GUIInstallations = null;
		agentInstallations = null;
	}

	// Nothing to delete here.
	public void deleteTrellisoftKeys() throws LocalizableException { 
	}
	
	public void rename() throws LocalizableException {

		file = new File(OLD_REGISTRY_DIR);
		if (file.exists()) {

			// create directory one more leaf up.
			Util.ensureDirectoryExists(REGISTRY_BASE);

			// rename /etc/TrelliSoft to /etc/Tivoli/TSRM
			boolean renamed = false;
			Exception exception = null;
			try {
				// renameTo can fail quietly and return false; a thrown error is kept as the cause
				// of the same message.
				renamed = file.renameTo(new File(NEW_REGISTRY_DIR));
			}
			catch (Exception e) {
				exception = e;
			}
			if (!renamed) {
				throw new NestableException("INS0114E", new Object [] { NEW_REGISTRY_DIR }, exception);
			}

			// lock files are the important files to rename
			file = new File(LOCK_DIR);

			// all files in one big list
			String [] entries = file.list();
			// list() returns null when LOCK_DIR is missing or cannot be read.
			if (entries == null) {
				Object [] parms = { LOCK_DIR };
				throw new LocalizableException ("GEN0052E", parms);
			}

			// for files starting with "com.syrerio.itsrm", replace the first 10
			// characters with "TivoliTSRM"; leave others alone
			for (int i=0; i<entries.length; i++) {
				if (entries[i].startsWith("com.syrerio.itsrm")) {
					// Example: "com.syrerio.itsrm.x" keeps its part from index 10 on, ".itsrm.x",
					// giving "TivoliTSRM.itsrm.x".
					String newName = "TivoliTSRM" +
					entries[i].substring(10);

					File oldFile = new File(file, entries[i]);
					File newFile = new File(file, newName);
					if (!oldFile.renameTo(newFile)) {
						Object [] parms = {entries[i], newName};
						throw new LocalizableException("GEN0023E", parms);
					}
				}
			}                        
		}
		
		
	}

	/* Delete the Agent Registry file
	 */
	public void deleteAgentKeys() throws LocalizableException {
		
		File test = new File(NEW_AGENT_REGISTRY_FILE);
		if (test.exists()) {
			delete(NEW_AGENT_REGISTRY_FILE);
		}
	}

	/* Delete the pre-TPC agent keys from the Installation Registry
	 */
	public void deletePreTPCAgentKeys() throws LocalizableException {
		// Delete old registry, which includes the key to this agent.
		File test = new File(NEW_REGISTRY_FILE);
		if (test.exists()) {
			delete(NEW_REGISTRY_FILE);
		}
	}
	
	public void deletePreISMP_GUIKeys() throws LocalizableException {

		// delete the old registry, installed to /etc/Tivoli/TSRM/registry

		File test = new File(NEW_REGISTRY_FILE);
		if (test.exists()) {
			delete(NEW_REGISTRY_FILE);
		}
	}
	
	// writes a registry file holding only the Java section
	void writeJavaRegistryFile() throws LocalizableException {
		//write out the new file
		PrintWriter w = null;

		// only written when a Java location is known
		if (javaExe != null) {
			try {
				//start out wiping/creating the file
				Util.ensureDirectoryExists(LOCK_DIR);
				w = new PrintWriter(new BufferedWriter(new FileWriter(NEW_REGISTRY_FILE)));
				//write the section header
				w.println("[" + sectionNames[JAVA_SECTION] + "]");

				//write the Java location
				printKeyValuePair(w, javaKeys[JAVAEXE_KEY][0], javaExe, true);

				w.close();
				if (w.checkError()) {
					w = null;
					throw new IOException("Close failed");
				}
				w = null;
			}
			catch (IOException e) {
				Object[] args = { NEW_REGISTRY_FILE };

				throw new NestableException("INS2075E", args, e);
			}
			finally {
				if (w != null) {
					w.close();
				}
			}
		}
	}

	
}

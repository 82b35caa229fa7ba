package com.syrerio.itsrm.server;

import TrelliSoft.agent.a.c;
import TrelliSoft.request.Request;
import TrelliSoft.request.f;

import com.syrerio.itsrm.TStorm.common.Upgrade;
import com.syrerio.itsrm.TStorm.server.agentreq.CAUtilReq;
import com.syrerio.itsrm.TStorm.server.svp.CommonAgentUtilHndlr;
import com.syrerio.itsrm.TStorm.server.svp.DownloadHndlr;
import com.syrerio.itsrm.agent.req.UpgradeReq;
import com.syrerio.itsrm.backend.LockManager;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.SoftwareVersion;
import com.syrerio.itsrm.common.TSThread;
import com.syrerio.itsrm.license.KeyNode;
import com.syrerio.itsrm.repository.TAgent;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.SocketTransceiver;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.net.Socket;
import java.util.LinkedList;

public class AgentUpgrader extends TSThread {
	
	private static class Platform {
		
		public Platform next;
		public short osType;
		public short cpuArchitecture;
		public String directory;
		public LinkedList queue;
		
		public Platform cloan() {
			Platform result = new Platform();
			result.osType = osType;
			result.cpuArchitecture = cpuArchitecture;
			result.directory = directory;
			return result;
		}
		
		/**
		 * Retrieves the base name of this platform.  This is the name of the
		 * subdirectory where its archives live.
		 * 
		 * @return The directory name, without any parent directory identifiers.
		 */
		
		public String getName() {
			String result;
			int index;
			
			index = directory.lastIndexOf(File.separatorChar);
			if (index < 0)
				result = directory;
			else
				result = directory.substring(index + 1);
			return result;
		}
		
	}
	
	private static Platform[] agentUpgradeQueues;
	private static MutableInteger upgradeMode = new MutableInteger(0);
	
	/**
	 * This array stores the number of FAILED perform upgrade requests for a particular agent TYPE
	 * that has been upgraded for this run.  Each agent type will have its own entry
	 * in this array
	 */
	public static int[] failedAgents;
	public static boolean missingLangPacks;
	
	/**
	 * Length of array used to store device product versions. It will contain an
	 * entry for each device product. Each entry will be three bytes in length:
	 * version, release, and modification.
	 */
	
	public static final int PRODUCT_ENTRY_LENGTH = 3;
	
	/**
	 * Mask to apply to the <code>upgradeRequired</code> entry for each agent indicating
	 * that an upgrade is required
	 */
	
	private final static byte UPGRADE_REQUIRED = (byte)1;
	
    /**
	 * Mask to apply to the <code>upgradeRequired</code> entry for each agent indicating an obfuscated 
	 * style upgrade
	 */
	
	private final static byte UPGRADE_OBFUSCATE = (byte)2;

	/**
	 * Presence of this file in the server directory indicates that upgrades must
	 * be forced out to agents.
	 */
	
	private final static String UPGRADE_FILE = "UPGRADE_AGENTS";
	
	//Indicates whether this is a forced upgrade or not at SERVER level variable which in turn
	//determines the agent level force upgrade flag.
	private static byte forceUpgrade;
	
	//Flag which indicates whether this is a Scheduled Maintenance
	//And not a FORCE Upgrade.
	public static boolean isScheduledForcedUpgrade = false;
	
	/**
	 * Index of the upgrade queue processed by this thread.
	 */
	
	private int index;
	
	/**
	 * Checks, when the class is loaded, for the existence of the special file
	 * which indicates that a forced upgrade is to be performed.
	 */
	
	static {
		File file = new File(UPGRADE_FILE);
		if (file.exists())
			forceUpgrade = UPGRADE_REQUIRED;
		
	}
		
	/**
	 * Whether the Upgrade Agent Thread is being run in DAEMON Mode.
	 */
	
	public boolean daemon = false;
	
	/**
	 * The list is built once from the subdirectories of "sra" and then cached. Directory names are
	 * os or os_cpu, for example "hp-ux_ix86", with the known aliases mapped to internal names.
	 * Unknown OS or CPU parts are skipped. sraDir.list() returns null when the directory is
	 * missing, which makes this loop fail.
	 */
	private static synchronized void ensureQueuesExist() {
		int nPlatforms = 0, i, j;
		Platform genericWindows;
		Platform head = null, platform;
		File sraDir, directory;
		String directoryName, osTypeString, cpuArchString, internalName;
		short osType, cpuArch;
		int pos;
		String[] file;
		
		if (agentUpgradeQueues != null)
			// Queues have been set up, we're done.
			return;
		sraDir = new File("sra");
		file = sraDir.list();
		genericWindows = null;
		for (i = 0; i < file.length; i++) {
			directoryName = file[i];
			directory = new File(sraDir, directoryName);
			if (directory.isDirectory()) {
				pos = directoryName.indexOf('_');
				// A name that has no '_' or starts with '_' is treated as an OS-only directory,
				// which gives cpuArchitecture 0 and makes it the fallback for every CPU on that
				// OS.
				if (pos <= 0) {
					osTypeString = directoryName;
					cpuArchString = null;
				}
				else {
					osTypeString = directoryName.substring(0, pos);
					if (osTypeString.equalsIgnoreCase("hp-ux"))
						osTypeString = Constants.INTERNAL_OSTYPES[3];
					cpuArchString = directoryName.substring(pos + 1);
					if (cpuArchString.equalsIgnoreCase("ix86"))
						cpuArchString = Constants.getCPUArchInternalName((short)2);
				}
				osType = 0;
				// Index 0 of INTERNAL_OSTYPES is never matched, so a result of 0 always means the
				// OS is unsupported.
				for (j = 1; osType <= 0 && j < Constants.INTERNAL_OSTYPES.length; j++)
					if (osTypeString.equals(Constants.INTERNAL_OSTYPES[j]))
						osType = (short)j;
				if (osType <= 0)
					// We don't support this OS type.
					continue;
				cpuArch = 0;
				if (cpuArchString != null) {
					// Only CPU codes 1 through 9 are tried.
					for (j = 1; cpuArch <= 0 && j < 10; j++) {
						internalName = Constants.getCPUArchInternalName((short)j);
						if (cpuArchString.equalsIgnoreCase(internalName))
							cpuArch = (short)j;
					}
					if (cpuArch <= 0)
						// We have a CPU architecture part in the directory name,
						// but we don't support it.
						continue;
				}
				// If we make it here, we support this OS type and CPU architecture
				// combination.
				platform = new Platform();
				platform.osType = osType;
				platform.cpuArchitecture = cpuArch;
				platform.directory = directory.getPath();
				platform.queue = null;
				platform.next = head;
				head = platform;
				nPlatforms++;
				if (platform.osType == 4 && platform.cpuArchitecture == 0)
					genericWindows = platform;
			}
		}
		// A generic Windows directory (OS type 4 with no CPU part) is also listed as OS type 5,
		// sharing the same directory, so type 5 agents find archives.
		if (genericWindows != null) {
			platform = genericWindows.cloan();
			platform.osType = 5;
			platform.next = head;
			head = platform;
			nPlatforms++;
		}
		agentUpgradeQueues = new Platform[nPlatforms];
		i = 0;
		// The linked list was built by prepending, so the array holds the platforms in reverse
		// order of discovery, with the type 5 copy first.
		while (head != null) {
			agentUpgradeQueues[i++] = head;
			head = head.next;
		}
	}
	
	/**
	 * Given an agent entry, determine which queue for that entry.
	 * 
	 * @param agent The agent whose queue to determine.
	 * @return The Platform corresponding to the agent's platform.
	 */
	
	private static Platform getPlatform(AgentManager.AgentAddress agent) {
		short osType, cpuArchitecture;
		Platform platform, result;
		boolean matchedBoth;
		int i;
		
		result = null;
		osType = agent.getOsType();
		cpuArchitecture = agent.cpuArchitecture;
		matchedBoth = false;
		// Linux CPU architectures 6 and 7 use the same upgrade archives
		// as CPU architecture 2
		if (osType == 1) {
			if (cpuArchitecture == 6 || cpuArchitecture == 7)
				cpuArchitecture = 2;
		}
		// An exact OS and CPU match stops the scan. Otherwise the last OS-only entry (CPU 0) found
		// is kept. null means neither exists.
		for (i = 0; !matchedBoth && i < agentUpgradeQueues.length; i++) {
			platform = agentUpgradeQueues[i];
			if (platform.osType == osType) {
				matchedBoth = (platform.cpuArchitecture == cpuArchitecture);
				// We prefer to match both the OS type and CPU type, but we
				// record the OS type matches too.
				if (matchedBoth)
					result = platform;
				else if (platform.cpuArchitecture == 0)
					result = platform;
			}
		}
		return result;
	}
	
	/**
	 * This method builds an array holding the version, release and modification
	 * of each installed product, three bytes per product.
	 * 
	 * @param installedProducts The installed products
	 * @return The array of versions
	 */
	
	public static byte[] getVersionArray(SoftwareVersion[] installedProducts) {
		int i, j;
		byte[] productVersions;
		
		// allocate enough entries for each product
		
		productVersions = new byte[installedProducts.length * PRODUCT_ENTRY_LENGTH];
		for (i = 0; i < installedProducts.length; i++) {
			SoftwareVersion product = installedProducts[i];
			if (product == null)
				continue;
			j = i * PRODUCT_ENTRY_LENGTH;
			productVersions[j] = product.svVersion;
			productVersions[j + 1] = product.svRelease;
			productVersions[j + 2] = (byte)product.svModification;
		}
		return productVersions;
	}
	
	/**
	 * Get the flag indicating if the Server is busy with activities 
	 * that would mean upgrades shouldn't be performed.
	 * 
	 * @return true while upgrades are in progress
	 */
	
	public static boolean inUpgradeMode() {
		return upgradeMode.value > 0;
	}
	
	/**
	 * This method will wait for any upgrades that are in progress to
	 * be completed. It is used by long running tasks that won't want
	 * to start while upgrades are happening.
	 * 
	 * @return false if interrupted while waiting
	 */
	
	public static boolean waitForUpgrades() {
		
		synchronized(upgradeMode) {
			try {
				while (upgradeMode.value > 0)
					upgradeMode.wait();
			}
			catch(InterruptedException ie) {
				return false;
			}
		}
		return true;
	}
	
	/**
	 * This method checks what the latest agent version is for the installed product 
	 * and then compares that version with what the repository states. If the agent version 
	 * is lower than what is installed in the repository then the states array is updated
	 * to request an upgrade.
	 * This process also adds the appropriate product mask to state array for the version
	 * that needs to be upgraded.
	 * 
	 * @param hostAgent a TAgent object stored in the repository
	 * @param agentAddress the corresponding AgentAddress object in the cache
	 * @return boolean true if an upgrade is required else false
	 */
	
	static boolean upgradeCheck(TAgent hostAgent, AgentManager.AgentAddress agentAddress) {
		
		byte[] productVersions, productState;
		
		int i, j;
		
		// upgradeRequired starts from the server-wide force flag (0 or UPGRADE_REQUIRED), so a
		// forced run marks the agent even when no product turns out to be out of date.
		agentAddress.upgradeRequired = forceUpgrade;
		agentAddress.mustBeUpgraded = 0;
		
		productVersions = hostAgent.productVersions;
		productState = hostAgent.productState;
		
		// An agent with comm type 0 returns before any product state is touched, so its states
		// keep their bit 0x10 from earlier checks.
		if(agentAddress.getsCommType() == 0)
			return false;
		
		// Bit 0x10 marks a product that needs an upgrade. It is cleared on every product first so
		// that only products found out of date in this pass keep it.
		for(i = 0; i < productState.length; i++) 
			productState[i] &= ~0x10;
		
		// cycle thru device products and compare versions
		// for current agent with latest agent versions
		// populate state array
		
		synchronized (Server.licenseMgr) {
			
			try {
				for (i = 0; i < LicenseManager.keyArray.length; i++) {
					KeyNode keyNode = LicenseManager.keyArray[i];
					// Entry 0 is always checked. Other products are skipped when they have no key
					// or the key has expired.
					if(i != 0 && (keyNode == null || LicenseManager.expireArray[i] < System.currentTimeMillis())) {
						continue;
					}
					
					// Each product takes three bytes in productVersions, in version, release,
					// modification order. For product 2, j = 6, so bytes 6, 7 and 8 are compared
					// with the license arrays.
					j = i * PRODUCT_ENTRY_LENGTH;
					// A zero version byte means the product is not installed, so it is never
					// marked. Otherwise the check is a lexical compare, for example 2.1.3 is lower
					// than 2.2.0. An equal level still counts as old when the agent has no build
					// number.
					if(productVersions[j] > 0 &&
							(forceUpgrade != 0 ||
									//low version
									(productVersions[j] < LicenseManager.versionArray[i] ||
									  (productVersions[j] == LicenseManager.versionArray[i] && productVersions[j+1] < LicenseManager.releaseArray[i])  ||
									  (productVersions[j] == LicenseManager.versionArray[i] && productVersions[j+1] == LicenseManager.releaseArray[i] &&
											  productVersions[j+2] < LicenseManager.modificationArray[i]) ||
									  //same level but without a build number
									  (productVersions[j] == LicenseManager.versionArray[i] && productVersions[j+1] == LicenseManager.releaseArray[i] &&
											  productVersions[j+2] == LicenseManager.modificationArray[i] && hostAgent.sBuildNumber < 1)))) {
						
						productState[i] = (byte)(0x10 | productState[i]);
						agentAddress.upgradeRequired |= UPGRADE_REQUIRED;
						
						//Version 1.0 and 1.1 agents need the obfuscated upgrade method
						if((productVersions[j] == 1 ) && (productVersions[j+1] <= 1)) {
							agentAddress.upgradeRequired |= UPGRADE_OBFUSCATE;
							agentAddress.mustBeUpgraded = 1;
						}
						else if(!Server.scheduledUpgrades)
							agentAddress.mustBeUpgraded = 1;
					}
				}
			}
			catch(IndexOutOfBoundsException e) {
				//a product missing from the version or license arrays is ignored
			}
		}
		// The return value reflects only mustBeUpgraded. An agent can have upgradeRequired set and
		// still return false when scheduled upgrades are on.
		if(agentAddress.mustBeUpgraded == 1)
			return true;
		
		return false;
	}
	
	/**
	 * This method will add the specified agent to its appropriate upgrade queue.
	 * 
	 * @param agent The host we want to upgrade.
	 */
	
	public static void queueUpgrade(AgentManager.AgentAddress agent) {
		Platform platform;
		
		ensureQueuesExist();
		platform = getPlatform(agent);
		if (platform == null)
			// Platform can't support upgrades.
			return;
		// Queue exists on a per-platform basis.  Create it if we haven't already.
		synchronized (platform) {
			if (platform.queue == null)
				platform.queue = new LinkedList();
			// An agent queued twice is upgraded twice. No duplicate check is made.
			platform.queue.addFirst(agent);
		}
	}
	
	/**
	 * This method starts the process of sending upgrades to multiple agents at the
	 * same time. Note that it is possible to start this process multiple times, even
	 * for the same agent. Performing the upgrade will suspend other upgrades while
	 * it is proceeding and is coded to only perform one upgrade at a time while
	 * other upgrade threads pend on having the upgrade lock. The net effect is that
	 * agents may be upgraded several times in a row but the system will not be overly
	 * stressed by too much network traffic and memory consumption.
	 * 
	 * @param upgradeComponents The components and language packs to upgrade, or null.
	 * @param agt The agent whose communication type selects the language pack handling.
	 */
	
	public static void distributeUpgrades(String upgradeComponents, AgentManager.AgentAddress agt) {
		AgentUpgrader upgradeThread;
		int i;
		int queued = 0;
				
		byte[][] langPacks = null;
		String[] nativeLangPacks = null;
		//Upgrade the common package by default
		boolean upgradeCommon = true;
		
		// clear the forced upgrade indicator
		
		forceUpgrade = 0;
		
		// if we don't have any queues then we're done.
		
		if (agentUpgradeQueues == null)
			return;
		
		MessageLog.logMessage("SRV0128I");
		missingLangPacks = false;
		
		// count one running upgrade per non-empty queue
		failedAgents = new int[agentUpgradeQueues.length];
		// One count is taken per non-empty queue, matching the one thread started per non-empty
		// queue below. Each thread's finally block decrements it. With two non-empty queues the
		// value goes 0 to 2 and returns to 0 only after both threads finish.
		for (i = 0; i < agentUpgradeQueues.length; i++) {
			if (agentUpgradeQueues[i].queue == null)
				continue;
			queued++;
		}
		synchronized (upgradeMode) {
			upgradeMode.value += queued;
		}
		
		if(upgradeComponents != null){
			
			//If we could find language packs then upgrade them
			if(agt.getsCommType() == 0)
				langPacks = fetchLangPacks(upgradeComponents);
			else
				nativeLangPacks = NativeAgentUtility.fetchAgentLangPacks(upgradeComponents);
			//If we got back '0' in the first index then its an upgrade with no common so don't
			//need to upgrade the common component.
			if(upgradeComponents.charAt(0) != '1')
				upgradeCommon = false;
			
		}
		
		//bail if there is nothing to upgrade
		if(!upgradeCommon && langPacks == null && nativeLangPacks == null) {
			// Nothing is started on this path, so the counts taken above are given back under
			// the monitor and any waiters are woken.
			synchronized (upgradeMode) {
				upgradeMode.value -= queued;
				upgradeMode.notifyAll();
			}
            return;
		}

		// kick off upgrade threads per queue

		for (i = 0; i < agentUpgradeQueues.length; i++) {
			Platform platform;
			
			platform = agentUpgradeQueues[i];
			if (platform.queue == null)
				continue;
			upgradeThread = null;
			// The language packs read here go only to comm-type-0 upgrades. Native agents are
			// passed the component string instead.
			upgradeThread = new AgentUpgrader(i, langPacks, upgradeComponents);
			upgradeThread.setDaemon(true);
			upgradeThread.start();
		}
	}
	
	/**
	 * This method gets the appropriate language packs based on the passed in string
	 * 	which represents each language that needs to be installed.
	 * 	
	 * @param TSRMLangPacks The component string; each '1' after the first character selects a language pack.
	 * @return The language packs that could be read, or null if none.
	 */
	private static byte[][] fetchLangPacks(String TSRMLangPacks) {
		
		String langPackDir = null;
		File file = null;
		int localeIndex = 0, i,j;
		String[] TSRMLocaleArray = null;
		byte[][] langPacks = null; 
		
		localeIndex = TSRMLangPacks.length();
		TSRMLocaleArray = new String[localeIndex];
			
		//The first character stands for the common component; each following '1'
		//selects the language pack at the same position in the language pack list.
	 		
  		localeIndex = 0;
		// Position j maps to LANGPACKS[j-1]. For "1011", packs 1 and 2 are selected and stored
		// densely, so localeIndex ends at 2.
		for (j=1; j < TSRMLangPacks.length(); j++) {
			if (TSRMLangPacks.charAt(j) == '1') {
				TSRMLocaleArray[localeIndex] = Upgrade.LANGPACKS[j-1];
				localeIndex++;
			}
		}
		 		
  		if (localeIndex > 0) {
  			langPackDir = "mnt" + File.separatorChar + "lp" + File.separatorChar;
	 		file = new File(langPackDir);
	 		if(!file.exists()) {
				MessageLog.logMessage("SRV0208E", TSRMLocaleArray[localeIndex]);
				missingLangPacks = true;
	 		} 
	 		else {
	 			langPacks = new byte[localeIndex][];
	 			String jarDir = null;
	 			localeIndex = 0;
	 			int packIndex = 0;
	 			// The loop stops at the first null slot. The array has one slot per character of
	 			// the input, so at least one null always follows the selected locales.
	 			while (TSRMLocaleArray[localeIndex] != null) {
	 				jarDir = langPackDir + TSRMLocaleArray[localeIndex] + File.separatorChar + "lib";
	 				// A pack that reads successfully advances packIndex. A pack that fails is
	 				// dropped by shrinking the array by its last slot, so the readable packs stay
	 				// packed at the front.
	 				langPacks[packIndex] = readLPUpgrade(jarDir, TSRMLocaleArray[localeIndex]);
	 				if ( langPacks[packIndex] != null) {
	 					packIndex++;
	 				}
	 				else {
	 					// Unable to read one of the requested language packs.
	 					missingLangPacks = true;
	 					
	 					if (langPacks.length == 1)
	 					    langPacks = null;
	 					else {
	 					    // Remove the missing language pack from the array.
	 					    byte[][] tempPacks = new byte[langPacks.length - 1][];
	 					    for (int k = 0; k < tempPacks.length; k++) 
	 					    	tempPacks[k] = langPacks[k];
	  					    langPacks = tempPacks; 	
	 					}
	 				}
	 				++localeIndex;
	 			}	
	 		} 
  		}
  		return langPacks;
	 }
	 
	/**
	 * This method will read the upgrade archive for a language pack for a given locale.
	 * 
	 * @param directory Directory holding the language pack archive.
	 * @param tsrmLocale Locale for which to read the upgrade archive.
	 * @return The byte array containing the language pack, or null if no language pack was
	 *  found for this combination of factors.
	 */
	
	private static byte[] readLPUpgrade(String directory, String tsrmLocale) {
		
		byte[] upgrade = null;
		int fileLength;
		InputStream in = null;
		File file;
		String jarFile;
		
		jarFile = directory + File.separatorChar + "TSRMAgtMnt_" + tsrmLocale + ".jar";
		try {
			file = new File(jarFile);
			if(!file.exists()) {
				MessageLog.logMessage("SRV0208E", tsrmLocale);
				return null;
			}
			// The whole archive is read in a single read() call, sized to the file length as an
			// int.
			fileLength = (int)file.length();
			upgrade = new byte[fileLength];
			if (upgrade.length > 0) {   
 				in = new FileInputStream(file);
				in.read(upgrade);
 				close(in);
 			}
		} catch (IOException e1) {
			MessageLog.logException("SRV0124E", e1, jarFile);
			close(in);
		}
		return upgrade;
	}
	
	/**
	 * This method kicks off the upgrade process for a single agent.  It first
	 * reads the archive for the agent's platform, then it sends a request
	 * to upgrade the agent.
	 * 
	 * @param agent The host we want to upgrade.
	 * @param upgrades Array of upgrade packages to send out.  These should be
	 * 			zero-length on entry.  They're loaded as part of this routine, then
	 * 			this routine cans be called again for other agents on the same platform.
	 * @param request Request to send to agents.  This is constructed by our caller
	 * 			since the same one works for all agents.
	 * @param setState Whether or not we should update the state of the agent to
	 * 			reflect that it's being upgraded
	 * @param langPacks Language packs to send along with the upgrade, or null.
	 * @return A boolean indicating whether things worked (true) or not (false).
	 */
	
	private static boolean upgradeObfsAgent(AgentManager.AgentAddress agent, byte[][] upgrades, Request request, boolean setState, byte[][] langPacks) {
		
		c data;
		Socket socket;
		f transceiver;
		TrelliSoft.request.c response;
		boolean status;
		Object dummy = null;
		
		status = false;
		ensureQueuesExist();
		// upgrades[0] is filled on the first agent and reused by later agents in the same thread,
		// since each thread serves a single platform.
		if (upgrades[0] == null && !getUpgrades(agent, upgrades, langPacks))
			// Can't find the upgrade archive for this agent
			return false;
		data = new c();
		Server.setAgentRequestDataObf(data, agent.computerID);
		data.d = upgrades;
		request.requestData = data;
		try {
			socket = new Socket(agent.getHostAddress(), agent.listenerPort);
		} catch (Exception e) {
			agent.bumpConnectionError();
			MessageLog.logException("SRV0038E", e, agent.getHostAddress(), String.valueOf(agent.listenerPort));
			return false; // could have been a normal busy situation
		}
		transceiver = f.a(socket, agent.getHostAddress());
		transceiver.j();
		response = transceiver.a(request, dummy);
		transceiver.c();
		transceiver.a();
		// Status 4 or less counts as success and the agent state is set to 3. Status 16 sets state
		// 2.
		if (response != null && response.d <= 4) {
			MessageLog.logMessage("SRV0126I", agent.tsName);
			if (setState)
				Server.agentMgr.setState(agent.computerID, (byte)3);
			status = true;
		}
		else {
			if(response != null && response.d == 16 && setState)
				Server.agentMgr.setState(agent.computerID, (byte)2);
			MessageLog.logMessage("SRV0127E", agent.tsName);
		}
		return status;
	}

	
	/**
	 * This method kicks off the upgrade process for a single agent. This is a public
	 * routine and it can be used by outside application and also by the deplyment process.
	 * This method does not include date and time scheduling but instead the upgrade process begin 
	 * immediately.
	 * 
	 * @param agt The host we want to upgrade.
	 * @param setState Whether or not we should update the state of the agent to
	 * 			reflect that it's being upgraded
	 * @return A boolean indicating whether things worked (true) or not (false).
	 */
	
	public static boolean upgradeAgent(AgentManager.AgentAddress agt, boolean setState) {
		com.syrerio.itsrm.request.Request r;
		Request OR;
		byte[][] upgrades = new byte[1][];
		int obfsUpgrade = agt.upgradeRequired & UPGRADE_OBFUSCATE;
			
		// Single upgrades are refused while any queue thread is running.
		if(upgradeMode.value > 0)
			return false;
		
		if(obfsUpgrade > 0) {
			OR = new Request();
			OR.typeCode = 2;
			OR.serviceName = RequestCode.serviceNames[OR.typeCode];
			OR.subType = 11;
			return upgradeObfsAgent(agt, upgrades, OR, setState, null);
		}
		else {
			r = new com.syrerio.itsrm.request.Request();
			r.typeCode = RequestCode.AGENT;
			r.serviceName = RequestCode.serviceNames[r.typeCode];
			r.subType = 11;
				
			ensureQueuesExist();
		
			return upgradeAgent(agt, upgrades, r, setState, null);
		}
	}
	
	/**
	 * This method merely checks to see if the archive image exists in the upgrade directory
	 * when we were asked to upgrade it. So if the call was to upgrade the Windows or Linux version
	 * of the agent then the archive image needs to be there to send out. If the user uploaded the wrong 
	 * version or didn't upload it at all then inform them that we weren't successful.
	 * @param osType The agent's OS type
	 * @param cpuArch The agent's CPU architecture
	 * @return true if the upgrade archive exists
	 */
	private static boolean upgradeExists(short osType, short cpuArch) {
		String upgradeFile = Server.homeDirectory + File.separator + "upgrade" + File.separator;
		Exception e;
		boolean retval = false;
		
		switch (osType) {
		case 1:
			switch (cpuArch) {
			case 5: 
				upgradeFile += "linux_s390"+File.separator+"upgrade.zip";
				break;
			case 1: 
				upgradeFile += "linux_power"+File.separator+"upgrade.zip";
				break;
			case 2: 
				upgradeFile += "linux_i386"+File.separator+"upgrade.zip";
				break;
			default:
				e = new Exception(upgradeFile);
				MessageLog.logException("GEN0029E", e);
				return false;
			}
			break;
		case 2:
			upgradeFile += "aix_power"+File.separator+"upgrade.zip";
			break;
		case 3:
		case 7:
			upgradeFile += "hp-ux_pa-risc"+File.separator+"upgrade.zip";
			break;
		case 6:
			upgradeFile += "solaris_sparc"+File.separator+"upgrade.zip";
			break;
		case 4:
		case 5:
			upgradeFile += "windows_i386"+File.separator+"upgrade.zip";
			break;
		default:
			e = new Exception(upgradeFile);
			MessageLog.logException("GEN0029E", e);
			return false;
		}
		File tmpFile = new File(upgradeFile);
		if (!tmpFile.exists()) {
			e = new Exception(upgradeFile);
			MessageLog.logException("GEN0029E", e);
		}
		else
			retval = true;
		return retval;
	}

	/**
	 * This method kicks off the upgrade process for a single agent.  It first
	 * reads the archive for the agent's platform if needed, then it sends a request
	 * to upgrade the agent.
	 * 
	 * @param agt The host we want to upgrade.
	 * @param upgrades Array of upgrade packages to send out.  These should be
	 * 			zero-length on entry.  They're loaded as part of this routine, then
	 * 			this routine cans be called again for other agents on the same platform.
	 * @param request Request to send to agents.  This is constructed by our caller
	 * 			since the same one works for all agents.
	 * @param setState Whether or not we should update the state of the agent to
	 * 			reflect that it's being upgraded
	 * @param langPacks Language packs to send along with the upgrade, or null.
	 * @return A boolean indicating whether things worked (true) or not (false).
	 */
	
	private static boolean upgradeAgent(AgentManager.AgentAddress agt, byte[][] upgrades, com.syrerio.itsrm.request.Request request, boolean setState, byte[][] langPacks) {
		
		Socket socket;
		SocketTransceiver transceiver;
		Response response;
		boolean status, underEndpoint;
		UpgradeReq data;
		
		status = false;
		
		if (upgrades[0] == null && !getUpgrades(agt, upgrades, langPacks))
			// Can't find the upgrade archive for this agent
			return false;

		data = new UpgradeReq();
		Server.setAgentRequestData(data, agt.computerID);
		data.archives = upgrades;
		request.requestData = data;
		
		try {
			underEndpoint = 	(agt.featureSet & 1) != 0;
			socket = AgentManager.connectToAgent(agt.getHostAddress(), agt.listenerPort, underEndpoint);
		}catch (Exception e) {
			agt.bumpConnectionError();
			MessageLog.logException("SRV0038E", e, agt.getHostAddress(), String.valueOf(agt.listenerPort));
			return false; // could have been a normal busy situation
		}
		
		transceiver = SocketTransceiver.getSocketTransceiver(socket, agt.getHostAddress());
		transceiver.noSessionPersistance(true);
		transceiver.setForceUnencrypted();
		response = transceiver.transmitRequest(request, null);
		transceiver.close();
		
		// if the agent is already upgrading us bail out
		if (response != null && response.status == 37) {
			MessageLog.logMessage("SRV0790E");
			// Display a message indicating that the agent is already
			// undergoing upgrade
			return false;
		}
		
		transceiver.returnTransceiver();
		if (response != null && response.status <= 4) {
			MessageLog.logMessage("SRV0126I", agt.tsName);
			if (setState)
				Server.agentMgr.setState(agt.computerID, (byte)3);
			status = true;
		}
		else {
			if(response != null && response.status == 16 && setState)
				Server.agentMgr.setState(agt.computerID, (byte)2);
			MessageLog.logMessage("SRV0127E", agt.tsName);
		}
		
		return status;
	}
	
	private static boolean upgradeNativeAgent(AgentManager.AgentAddress agt, boolean setState, String upgradeComponents) {
		boolean status = false;
		NativeAgentUpgrader nau = null;
		
		nau = new NativeAgentUpgrader();
		
		status = nau.upgradeAgent(agt, upgradeComponents);
		
		return status;
	}
	
	/**
	 * Get a series of upgrades for a particular agent.
	 * 
	 * @param agt The host whose upgrades we want to get.
	 * @param upgrades Array of upgrade packages to be sent to this agent.  This
	 * 			specific routine will populate the first element (which should be
	 * 			zero-length), followed by the language packs.
	 * @param langPacks Language packs to copy after the first element, or null.
	 * @return false if the upgrade archive could not be read
	 */
	
	private static boolean getUpgrades(AgentManager.AgentAddress agt, byte[][] upgrades, byte[][] langPacks) {

		Platform platform;
		StringBuffer directory;
		int langPackIndex;

		// queues were previously build by this point
		platform = getPlatform(agt);
		if (platform == null)
			return false;
		directory = new StringBuffer(50);
		directory.append(platform.directory);
		directory.append(File.separatorChar);

		try {
			upgrades[0] = readUpgrade(directory);
		} catch (IOException e) {
			MessageLog.logMessage("SRV0130E", agt.getHostAddress());
			return false;
		}

		if (langPacks != null) {
			langPackIndex = 1;
			// Language packs fill slots 1 onward, so upgrades must have 1 + langPacks.length
			// slots, as run() allocates.
			System.arraycopy(langPacks, 0, upgrades, langPackIndex, langPacks.length);
		}

		return true;
	}
	
	/**
	 * This method reads an upgrade archive into a byte array for a given platform.
	 * 
	 * @param directory Base subdirectory where we can find upgrade archives for the platform.
	 * @return The byte array containing the upgrade for this platform.
	 * @throws IOException If there's a problem reading the upgrade archive.
	 */

	private static byte[] readUpgrade(StringBuffer directory) throws IOException {
		InputStream in;
		byte[] upgrade;
		File file;
		int fileLength;
		String fileName;
		
		directory.append(Constants.productNames[0]);
		fileName = directory.toString();
		in = null;
		try {
			file = new File(fileName);
			fileLength = (int)file.length();
			upgrade = new byte[fileLength];
			// An empty or missing archive returns null rather than throwing, so getUpgrades still
			// reports success with no archive in slot 0, and the next agent reloads it.
			if (!(upgrade.length > 0))
				return null;
			in = new FileInputStream(file);
			in.read(upgrade);
			close(in);
		} catch (IOException e) {
			MessageLog.logException("SRV0124E", e, fileName);
			close(in);
			throw e;
		}
		return upgrade;
	}
	
	/**
	 * This method closes an input stream and ignores any error which might occur.
	 * 
	 * @param in The input stream to close.
	 */
	
	private static void close(InputStream in) {
		if(in != null)
			try {
				in.close();
			} catch (IOException e) {}
		return;
	}
	
	/**
	 * Constructor for a low-level thread that manages an upgrade.
	 * 
	 * @param index Index used to access our domain entry in the <code>queues</code> array.
	 */
	
	private AgentUpgrader(int index, byte[][] langPacks, String upgradeComponents) {
		// The thread name comes from the platform's directory base name, for example
		// "windows_i386-Upgrader".
		super(Server.serverThreadGroup, agentUpgradeQueues[index].getName() + "-Upgrader");
		this.index = index;
		platform = agentUpgradeQueues[index];
		this.langPacks = langPacks;
		this.upgradeComponents = upgradeComponents;
	}

	/**
	 * This method transmits a request for each of the agents in this host
	 * domain asking the agent to upgrade. The call is made synchronously
	 * so that we can pause between agents.
	 */

	public void run() {
		byte[][] upgrades;
		boolean worked;
		com.syrerio.itsrm.request.Request request;
		Request OR;
		LinkedList agentList;
		int arrayLength;
		String lockName = null;
		String noMaintUpgradeComp = null;
		
		// determine how big the array for packs should be (one for common in the
		// first element, one for each language pack, if any)
				
		arrayLength = 1;
		if(langPacks != null)
			arrayLength += langPacks.length;
				
		// create array to pass around
		
		upgrades = new byte[arrayLength][];

		///
		/// Set up upgrade request.
		///

		request = new com.syrerio.itsrm.request.Request();
		request.typeCode = RequestCode.AGENT;
		request.serviceName = RequestCode.serviceNames[request.typeCode];
		request.subType = 11;

		OR = new Request();
		OR.typeCode = 2;
		OR.serviceName = RequestCode.serviceNames[OR.typeCode];
		OR.subType = 11;

		///
		/// Process our assigned queue.  One thread runs for each platform
		/// being upgraded; there is no synchronization across platforms.
		///

		worked = false;

		// the same components without the common one
		if(upgradeComponents != null && upgradeComponents.length() > 0) {
			// This is the same component string with the common flag cleared, used for native
			// agents that need no maintenance upgrade. "1011" becomes "0011".
			noMaintUpgradeComp = "0" + upgradeComponents.substring(1);
		}
		
		try {
			
			// grab access to the maintenance locks to keep us and other agent upgrade
			// threads from performing the specified action
			if (!Server.multipleMaintenance)
				lockName = "all maintenance";
			else if (Constants.isWindows(platform.osType))
				lockName = "windows maintenance";
			else
				lockName = "unix maintenance";
			LockManager.lock((short)0, "Upgrade", lockName, (byte)1, true);
			agentList = platform.queue;
			// Each thread owns one platform queue and drains it while holding the maintenance
			// lock; queueUpgrade adds to the same list under the platform's monitor, which this
			// loop also holds while it takes each agent.
			while (true) {
				AgentManager.AgentAddress agt;
				int obfsUpgrade;
								
				synchronized (platform) {
					if (agentList.size() == 0)
						break;
					agt = (AgentManager.AgentAddress)agentList.removeFirst();
				}

				synchronized (agt) {
					
					obfsUpgrade = agt.upgradeRequired & UPGRADE_OBFUSCATE;
					
					// A negative computerID means the host is not connected or has been retired.
					// It counts as worked so it is not recorded as a failure.
					if(agt.computerID < 0) {
						worked = true; // host not hooked up or host retired
					}
					else if(obfsUpgrade > 0) {
						worked = upgradeObfsAgent(agt, upgrades, OR, true, langPacks);
					}
					else {			
						// HP-UX agents at these levels get their bundle replaced
						// before the upgrade is sent
						boolean needPatch =  agt.softwareVersion >= SoftwareVersion.VERSION_2_1_0
							&& agt.softwareVersion < SoftwareVersion.VERSION_2_2_1
							&& agt.getOsType() == 3;
						boolean isOk = false;

						if (needPatch) {
							StringBuffer buf = new StringBuffer(80);
							String osType = DownloadHndlr.appendUpgradeSubdir(agt.getOsType(), agt.cpuArchitecture, buf);
							String archName = Constants.getCPUArchInternalName(agt.cpuArchitecture);
							String bundleName = Constants.getBundleName(osType, archName);
							buf.append(bundleName);

							CAUtilReq caUtilReq = new CAUtilReq(agt.getHostAddress(), agt.listenerPort);
							String bundleDir = "TPC/Data/agent/lib";
							caUtilReq.addDeleteSubagentFile(bundleDir, bundleName);
							caUtilReq.addPushSubAgentFile(buf.toString(), bundleDir, bundleName);
							CommonAgentUtilHndlr caAgentUtil = new CommonAgentUtilHndlr();
							try {
								caAgentUtil.handle(caUtilReq);
								isOk = true;
							} catch (Exception e) {
								PrintWriter pw = MessageLog.getThreadLog();
								e.printStackTrace(pw);
							}
						}
						// When the bundle patch fails, the agent is skipped and worked keeps its
						// value from the previous agent.
						if (!needPatch || needPatch && isOk) {
							if (agt.getsCommType() == 0) {
								worked = upgradeAgent(agt, upgrades, request, true, langPacks);
							} else {
								// Agents that need no upgrade of their own get only the language
								// packs, unless this is a scheduled forced upgrade.
								if (agt.upgradeRequired == 0 && !isScheduledForcedUpgrade && noMaintUpgradeComp != null)
									worked = upgradeNativeAgent(agt, true, noMaintUpgradeComp);
								else
									worked = upgradeNativeAgent(agt, true, upgradeComponents);
							}

						}
					}
					
					// count failed upgrades for this queue
					if(!worked && failedAgents != null && failedAgents.length > index)
						++failedAgents[index];
				}
			}
		} finally {
			// The finally block runs even when locking or an upgrade throws, so upgradeMode is
			// always decremented once per thread started. If that count were missed,
			// waitForUpgrades would block forever and upgradeAgent would refuse every request.
			synchronized (platform) {
				if (platform.queue != null && platform.queue.size() == 0)
					platform.queue = null;
			}
			LockManager.unLock((short)0, "Upgrade", lockName);
			synchronized (upgradeMode) {
				upgradeMode.value--;
				// The last thread to finish logs completion and deletes the force file, so the
				// next class load does not force another upgrade.
				if (upgradeMode.value == 0) {
					MessageLog.logMessage("SRV0129I");
					// if this was a forced upgrade we can remove the file that indicated this
					File file = new File(UPGRADE_FILE);
					file.delete();
				}
				upgradeMode.notifyAll();

			}
		}
	}
	
	private int distUpgrade = 0;
	private byte[][] langPacks;
	private Platform platform;
	private String upgradeComponents;
}

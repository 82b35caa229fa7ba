package com.syrerio.itsrm.install;

import com.syrerio.itsrm.backend.RegistryUtil;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;

/**
 * A version of the TSRMRegistry class that works for
 * Windows 2000 and similar registries.
 */
public class WindowsTSRMRegistry
		implements TSRMRegistry
	{

		// Strings that help define the data in the registry.
		private final static String TRELLISOFT_ROOT_PATH = "SOFTWARE\\TRELLISOFT";
		private final static String IBM_ROOT_PATH = "SOFTWARE\\IBM\\TSRM";
		private final static String IBM_AGENT_ROOT_PATH = "SOFTWARE\\IBM\\TSRMAGT";
		private final static String IBM_GUI_ROOT_PATH = "SOFTWARE\\IBM\\TPCGUI";
		private final static String EVENT_LOG_PATH =
				"SYSTEM\\CurrentControlSet\\Services\\EventLog\\Application\\TSRM";
		private final static String MESSAGE_FILE_NAME =
				"\\server\\bin\\win32_i386\\TSRMsrv.dll";
		private final static String TRELLISOFT_UNINSTALL_PATH = "SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Uninstall\\Trellisoft";
		private final static String IBM_UNINSTALL_PATH = "SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Uninstall\\TSRM";
		private final static String IBM_AGT_UNINSTALL_PATH = "SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Uninstall\\TSRMAGT";
		private final static String IBM_GUI_UNINSTALL_PATH = "SOFTWARE\\Microsoft\\Windows\\CurrentVersion\\Uninstall\\TPCGUI";
		private final static String CATEGORY_COUNT = "CategoryCount";
		private final static String TYPES_SUPPORTED = "TypesSupported";
		private final static String CATEGORY_MESSAGE_FILE = "CategoryMessageFile";
		private final static String EVENT_MESSAGE_FILE = "EventMessageFile";
		private final static int EVENT_CATEGORIES = 2;
		private final static int EVENT_TYPES = 7;
		private final static String JAVA_EXE_NAME = "JavaExe";
		private final static String HOME_NAME = "Home";
		private final static String DB_OR_TS_NAME = "DbOrTs";
		private final static String CLASSPATH_NAME = "DBCLASSPATH";
		private final static String CA_JAVA = "\\jre";

		private final static byte SERVER = 4;
		private final static byte AGENT = 2;
		private final static byte GUI = 1;

		private int maxInstanceID = 0;
		private int maxGUIInstanceID;
		private int maxAgentInstanceID = 0;
		private Installation serverInstallations;
		private AgentInstallation agentInstallations;
		private Installation GUIInstallations;

		/**
		 * Reads the server, agent and GUI instance subkeys from the registry and builds the three
		 * installation lists, newest-read first, recording the highest numeric instance ID seen
		 * for each kind.
		 */
		private void getInstallationsReal()
				throws LocalizableException
			{

				RegistryUtil enumerator = new RegistryUtil();
				RegistryUtil agentEnum = null;
				RegistryUtil GUIEnum = null;

				// The agent enumerator exists only when not silent and the GUI enumerator only
				// when silentGUI; every later use of agentEnum or GUIEnum is guarded by the same
				// flag, so those guards must stay in step with these.
				if (!InstallData.silent)
					agentEnum = new RegistryUtil();
				if (InstallData.silentGUI)
					GUIEnum = new RegistryUtil();

				// If the TRELLISOFT root exists it is enumerated instead of the IBM root; the two
				// are never both enumerated.
				if (RegistryUtil.keyExists(TRELLISOFT_ROOT_PATH))
					enumerator.enumSubKeys(TRELLISOFT_ROOT_PATH);
				else if (RegistryUtil.keyExists(IBM_ROOT_PATH))
					enumerator.enumSubKeys(IBM_ROOT_PATH);

				if (InstallData.silentGUI)
					if (RegistryUtil.keyExists(IBM_GUI_ROOT_PATH))
						GUIEnum.enumSubKeys(IBM_GUI_ROOT_PATH);

				if (!InstallData.silent)
					if (RegistryUtil.keyExists(IBM_AGENT_ROOT_PATH))
						agentEnum.enumSubKeys(IBM_AGENT_ROOT_PATH);

				int instance = 0;
				int agtInstance = 0;
				int GUIinstance = 0;
				String subKey = enumerator.nextSubKey();
				String agtSubKey = null;
				String GUISubKey = null;
				if (!InstallData.silent)
					agtSubKey = agentEnum.nextSubKey();
				if (InstallData.silentGUI)
					GUISubKey = GUIEnum.nextSubKey();
				String fullPath = null;
				String agtFullPath = null;
				String GUIFullPath = null;

				LocalizableException throwThis = null;
				// One pass advances each enumerator by at most one subkey, so the three lists are
				// read in lockstep until all three run out or a registry error is caught.
				while (throwThis == null && (subKey != null || agtSubKey != null || GUISubKey != null))
					{
						try
							{
								if (subKey != null)
									{
										// The enumerator is advanced before the subkey is parsed,
										// so a non-numeric subkey is passed over on the next pass.
										String key = subKey;
										subKey = enumerator.nextSubKey();
										instance = Integer.parseInt(key);
										if (instance > maxInstanceID)
											maxInstanceID = instance;
										// The root is chosen again for each subkey with the same
										// test as the enumeration above, so fullPath points under
										// the root that was enumerated.
										if (RegistryUtil.keyExists(TRELLISOFT_ROOT_PATH))
											fullPath = TRELLISOFT_ROOT_PATH + "\\" + key;
										else
											fullPath = IBM_ROOT_PATH + "\\" + key;
										Object object = RegistryUtil.getValue
												(fullPath, HOME_NAME);
										// The enumerator has already been advanced, so a subkey
										// with no Home value is passed over.
										if (object == null)
											continue;
										String home = object.toString();
										object = RegistryUtil.getValue(fullPath, DB_OR_TS_NAME);
										String dbOrTS;
										if (object == null)
											dbOrTS = null;
										else
											dbOrTS = object.toString();
										Installation installation =
												new Installation(home, dbOrTS, instance);
										object = RegistryUtil.getValue(fullPath, CLASSPATH_NAME);
										if (object != null)
											installation.tiDbClasspath = object.toString();
										// Each installation is pushed on the front of the list, so
										// the list ends up in reverse of the enumeration order.
										installation.tiNext = serverInstallations;
										serverInstallations = installation;
									} //subKey != null
								if (!InstallData.silent && agtSubKey != null)
									{
										String agtKey = agtSubKey;
										agtSubKey = agentEnum.nextSubKey();
										agtInstance = Integer.parseInt(agtKey);
										if (agtInstance > maxAgentInstanceID)
											maxAgentInstanceID = agtInstance;
										// When the agent root is absent agtFullPath keeps its
										// previous value, which is null on the first pass.
										if (RegistryUtil.keyExists(IBM_AGENT_ROOT_PATH))
											agtFullPath = IBM_AGENT_ROOT_PATH + "\\" + agtKey;
										Object object = RegistryUtil.getValue
												(agtFullPath, HOME_NAME);
										if (object == null)
											continue;
										String agtHome = object.toString();
										AgentInstallation agtInstallation =
												new AgentInstallation(agtHome, agtInstance);
										agtInstallation.tiNext = agentInstallations;
										agentInstallations = agtInstallation;
									} //agtSubKey != null
								if (InstallData.silentGUI && GUISubKey != null)
									{
										String GUIKey = GUISubKey;
										GUISubKey = GUIEnum.nextSubKey();
										GUIinstance = Integer.parseInt(GUIKey);
										if (GUIinstance > maxGUIInstanceID)
											maxGUIInstanceID = GUIinstance;
										if (RegistryUtil.keyExists(IBM_GUI_ROOT_PATH))
											GUIFullPath = IBM_GUI_ROOT_PATH + "\\" + GUIKey;
										Object object = RegistryUtil.getValue
												(GUIFullPath, HOME_NAME);
										if (object == null)
											continue;
										String GUIHome = object.toString();
										Installation installation =
												new Installation(GUIHome, null, GUIinstance);
										installation.tiNext = GUIInstallations;
										GUIInstallations = installation;
									} //GUISubKey != null
							}
						catch (NumberFormatException e)
							{
								// The key does not represent a number.
							}
						catch (LocalizableException e)
							{
								// The error is kept and the loop stops; the enumerators are closed
								// only on this path, just before the error is rethrown.
								throwThis = e;
							}
					}
				if (throwThis != null)
					{
						enumerator.closeEnumSubKeys();
						if (!InstallData.silent)
							agentEnum.closeEnumSubKeys();
						if (InstallData.silentGUI)
							GUIEnum.closeEnumSubKeys();
						throw throwThis;
					}
			}

		public WindowsTSRMRegistry()
				throws LocalizableException
			{
				// Only maxGUIInstanceID lacks an initializer, so it is set here before the
				// registry is read.
				maxGUIInstanceID = 0;
				serverInstallations = null;
				agentInstallations = null;
				GUIInstallations = null;

				// The lists and maximum IDs are filled from the registry when the object is built,
				// so a registry error makes construction fail.
				getInstallationsReal();
			}

		/**
		 * Returns any previously detected installations of the
		 * TSRM Server.
		 *
		 * @return
		 * The list of installations found, or null if no
		 * installations were found.
		 *
		 *
		 */

		public Installation getServerInstallations()
			{
				return serverInstallations;
			}

		/**
		 * Returns any previously detected installations of the
		 * TSRM agent.
		 *
		 * @return
		 * The list of installations found, or null if no
		 * installations were found.
		 *
		 *
		 */

		public AgentInstallation getAgentInstallations()
			{
				return agentInstallations;
			}

		/**
		 * Returns any previously detected installations of the
		 * TSRM GUI.
		 *
		 */

		public Installation getGUIInstallations()
			{
				return GUIInstallations;
			}

		/**
		 * Returns the path to the TSRM Java executable.
		 *
		 * @return
		 * The path as previously set by setJavaExe().
		 *
		 * @exception LocalizableException
		 * Thrown if an error is encountered while rummaging around
		 * in the registry.
		 *
		 */

		public String getJavaExe()
				throws LocalizableException
			{
				Object value = RegistryUtil.getValue(IBM_ROOT_PATH, JAVA_EXE_NAME);
				if (value == null)
					return null;
				return value.toString();
			}

		/**
		 * Sets the path to the TSRM Java executable.
		 *
		 * @param path
		 * The path to set.
		 *
		 * @exception LocalizableException
		 * Thrown if an error is encountered while rummaging around
		 * in the registry.
		 *
		 */

		public void setJavaExe(String path)
				throws LocalizableException
			{
				RegistryUtil.makeMachineKey(IBM_ROOT_PATH);
				RegistryUtil.setValue(IBM_ROOT_PATH, JAVA_EXE_NAME, path);
			}

		/**
		 * Puts the TSRM server installation in the registry so
		 * with "Windows Add/Remove Programs", it can uninstall the server.
		 */

		private void addToUninstall
				(Installation installation)
				throws LocalizableException
			{
				// The instance number is appended straight to the uninstall key name with no
				// separator, e.g. instance 2 gives "...\Uninstall\TSRM2".
				String instanceString = String.valueOf(installation.tiInstanceID);
				String fullPath = IBM_UNINSTALL_PATH + instanceString;
				if (InstallData.silentGUI)
					fullPath = IBM_GUI_UNINSTALL_PATH + instanceString;

				RegistryUtil.makeMachineKey(fullPath);

				String displayName;
				// Instance 1 gets a plain display name; any other instance gets a name that
				// includes the instance number.
				if (installation.tiInstanceID == 1)
					if (InstallData.component == 8)
						displayName = MessageLog.getMessageNoID("INS5115I");
					else
						displayName = MessageLog.getMessageNoID("INS1086I");
				else
					if (InstallData.component == 8)
						displayName = MessageLog.getMessageNoID
								("INS5116I", instanceString);
					else
						displayName = MessageLog.getMessageNoID
								("INS1087I", instanceString);
				RegistryUtil.setValue(fullPath, "DisplayName", displayName);
				// The uninstall command has the form "<installDirectory>\setup.exe" "<jre>" -u,
				// and the JRE argument is left out when pathToJRE returns null.
				String javaHome = Util.pathToJRE();
				StringBuffer buf = new StringBuffer(128);
				buf.append('"');
				buf.append(InstallData.installDirectory);
				buf.append("\\setup.exe\" ");
				if (javaHome != null)
					{
						buf.append('"');
						buf.append(javaHome);
						buf.append("\" ");
					}
				buf.append("-u");
				RegistryUtil.setValue(fullPath, "UninstallString", buf.toString());
			}

		/**
		 * Puts the TSRM agent installation in the registry so
		 * with "Windows Add/Remove Programs", it can uninstall the agent.
		 */

		private void addToUninstall
				(AgentInstallation installation)
				throws LocalizableException
			{
				String instanceString = String.valueOf(installation.tiInstanceID);
				String fullPath = IBM_AGT_UNINSTALL_PATH + instanceString;

				RegistryUtil.makeMachineKey(fullPath);

				String displayName;
				if (installation.tiInstanceID == 1)
					displayName = MessageLog.getMessageNoID("INS5113I");
				else
					displayName = MessageLog.getMessageNoID
							("INS5114I", instanceString);
				RegistryUtil.setValue(fullPath, "DisplayName", displayName);
				String home = installation.tiHome;
				String javaHome = null;
				if (home != null)
					{
						// The JRE path is the part of the agent home before
						// AGENT_RELATIVE_DIRECTORY plus "\jre"; no JRE argument is added when that
						// directory is missing or found at index 0.
						int epHomeLen = installation.tiHome.indexOf(Constants.AGENT_RELATIVE_DIRECTORY);
						if (epHomeLen > 0)
							{
								javaHome = home.substring(0, epHomeLen);
								javaHome = javaHome + CA_JAVA;
							}
					}
				StringBuffer buf = new StringBuffer(128);
				buf.append('"');
				buf.append(installation.tiHome);
				buf.append("\\setup.exe\" ");
				if (javaHome != null)
					{
						buf.append('"');
						buf.append(javaHome);
						buf.append("\" ");
					}
				buf.append("-u");
				RegistryUtil.setValue(fullPath, "UninstallString", buf.toString());
			}

		/**
		 * Updates, adds, or modifies a registry entry for an installation
		 * of the server.
		 *
		 * @param installation
		 * The installation to update or add.
		 *
		 * <br> If installation.tiInstanceID < 0, then add a new
		 *		installation with an instance ID one greater than the current maximum.
		 *		Update the uninstall information.
		 * <br> If installation.tiInstanceID >= 0, then updating
		 *		information for an old installation and the uninstall information should
		 *		not be touched.
		 *
		 * @exception LocalizableException
		 * Thrown if an error is encountered while rummaging around
		 * in the registry.
		 *
		 */

		public void updateServerInstallations
				(Installation installation)
				throws LocalizableException
			{
				boolean newInstallation = installation.tiInstanceID < 0;

				if (newInstallation)
					{
						// A new server instance gets maxInstanceID + 1, e.g. 4 when the largest
						// instance ID read is 3.
						installation.tiInstanceID = maxInstanceID + 1;
						RegistryUtil.makeMachineKey(IBM_ROOT_PATH);
					}

				String instancePath = IBM_ROOT_PATH + "\\" +
						Integer.toString(installation.tiInstanceID);

				if (newInstallation)
					{
						RegistryUtil.makeMachineKey(instancePath);
						maxInstanceID = installation.tiInstanceID;
					}

				RegistryUtil.setValue(instancePath, HOME_NAME, installation.tiHome);
				RegistryUtil.setValue(instancePath, DB_OR_TS_NAME, installation.tiDbTs);
				RegistryUtil.setValue
						(instancePath, CLASSPATH_NAME, installation.tiDbClasspath);

				// The event log source, uninstall entry and list entry are added only for a new
				// instance; an update rewrites only Home, DbOrTs and DBCLASSPATH.
				if (newInstallation)
					{
						String eventLogPath = getEventLogPath(installation.tiInstanceID);
						RegistryUtil.makeMachineKey(eventLogPath);
						RegistryUtil.setValue
								(eventLogPath, CATEGORY_COUNT, new MutableInteger(EVENT_CATEGORIES));
						RegistryUtil.setValue
								(eventLogPath, TYPES_SUPPORTED, new MutableInteger(EVENT_TYPES));
						String messageFile = InstallData.installDirectory +
								MESSAGE_FILE_NAME;
						RegistryUtil.setValue(eventLogPath, CATEGORY_MESSAGE_FILE, messageFile);
						RegistryUtil.setValue(eventLogPath, EVENT_MESSAGE_FILE, messageFile);

						if (!InstallData.silent)
							addToUninstall(installation);
						installation.tiNext = serverInstallations;
						serverInstallations = installation;
					}
				// In silent mode the server uninstall key for this instance is removed whether or
				// not the instance is new.
				if (InstallData.silent)
				{
					removeUninstallKey(IBM_UNINSTALL_PATH, installation.tiInstanceID);
				}
			}

		/**
		 * Updates, adds, or modifies a registry entry for an installation
		 * of the GUI.
		 *
		 * @param installation
		 * The installation to update or add.
		 *
		 * <br> If installation.tiInstanceID < 0, then add a new
		 *		installation with an instance ID one greater than the current maximum.
		 *
		 * @exception LocalizableException
		 * Thrown if an error is encountered while rummaging around
		 * in the registry.
		 *
		 */

		public void updateGUIInstallations
				(Installation installation)
				throws LocalizableException
			{
				boolean newInstallation = true;
				if (installation != null)
					newInstallation = installation.tiInstanceID < 0;

				if (newInstallation || installation == null )
					{
						// The GUI instance number is one above the larger of the server and GUI
						// maximums, and maxGUIInstanceID is set from it below.
						installation.tiInstanceID = Math.max(maxInstanceID, maxGUIInstanceID) + 1;
						RegistryUtil.makeMachineKey(IBM_GUI_ROOT_PATH);
					}

				String instancePath = IBM_GUI_ROOT_PATH + "\\" +
						Integer.toString(installation.tiInstanceID);

				// Besides new instances, the instance key is also created during a silent
				// maintenance run on a GUI that isPreISMP reports as pre-ISMP.
				if (newInstallation || (InstallData.maint && InstallData.silent && installation.tiGUI != null && Install.isPreISMP(installation.tiGUI)))
					{
						RegistryUtil.makeMachineKey(instancePath);
						maxGUIInstanceID = installation.tiInstanceID;
					}

				RegistryUtil.setValue(instancePath, HOME_NAME, installation.tiHome);

				if (newInstallation )    // Add this installation to the start of the list.
					{
						installation.tiNext = GUIInstallations;
						GUIInstallations = installation;
					} //newInstallation
				if (InstallData.silent)
				{
					removeUninstallKey(IBM_UNINSTALL_PATH, installation.tiInstanceID);
				}
			}

		/**
		 * Updates, adds, or modifies a registry entry for an installation
		 * of the agent.
		 *
		 * @param agtInstallation
		 * The installation to update or add.
		 *
		 * <br> If agtInstallation.tiInstanceID < 0, then add a new
		 *		installation with an instance ID one greater than the current maximum.
		 *		Update the uninstall information.
		 * <br> If agtInstallation.tiInstanceID >= 0, then updating
		 *		information for an old installation and the uninstall information should
		 *		not be touched. The Java classpath is not updated at all.
		 *
		 * @exception LocalizableException
		 * Thrown if an error is encountered while rummaging around
		 * in the registry.
		 *
		 */

		public void updateAgentInstallations(AgentInstallation agtInstallation)
				throws LocalizableException
			{
				boolean newInstallation = true;

				if (agtInstallation != null)
					newInstallation = agtInstallation.tiInstanceID < 0;
				if (newInstallation || agtInstallation == null)
					{
						// The pre-increment already sets maxAgentInstanceID to the new ID, e.g. 3
						// becomes 4 and the instance is 4.
						agtInstallation.tiInstanceID = ++maxAgentInstanceID;
						RegistryUtil.makeMachineKey(IBM_AGENT_ROOT_PATH);
					}
				String instancePath = IBM_AGENT_ROOT_PATH + "\\" +
						Integer.toString(agtInstallation.tiInstanceID);

				if (newInstallation)
					{
						RegistryUtil.makeMachineKey(instancePath);
						maxAgentInstanceID = agtInstallation.tiInstanceID;
					}

				RegistryUtil.setValue(instancePath, HOME_NAME, agtInstallation.tiHome);

				if (newInstallation)
					{
						// The uninstall entry is written when not silentAGT or when component is
						// 4, and line 605 then removes it again whenever silentAGT is set.
						if (!InstallData.silentAGT || InstallData.component == 4)
							addToUninstall(agtInstallation);
						agtInstallation.tiNext = agentInstallations;
						agentInstallations = agtInstallation;
					}// newInstallation
				if (InstallData.silentAGT)
				{
					removeUninstallKey(IBM_AGT_UNINSTALL_PATH, agtInstallation.tiInstanceID);
				}
			}

		/**
		 * Returns the path to the Event log.
		 *
		 * @param instanceID
		 * The instance ID of the installation to use. An instance
		 * ID of 0 is accepted, but bypasses the installation
		 * instance number.
		 *
		 * @return
		 * The path to the Event log corresponding to the given instance ID.
		 *
		 */

		private String getEventLogPath(int instanceID)
			{
				// The instance number is appended without a separator, e.g. instance 2 gives
				// "...\Application\TSRM2"; 0 or less gives the bare TSRM path.
				return instanceID > 0 ? EVENT_LOG_PATH + instanceID : EVENT_LOG_PATH;
			}

		/**
		 * Remove an installation from the server or GUI installations list
		 */
		private void removeFromList(Installation installation)
			{
				// The search starts at the head of the list that silentGUI selects, so prev is
				// null only when the node is the first one.
				Installation next = InstallData.silentGUI ? GUIInstallations : serverInstallations;
				int instanceID = installation.tiInstanceID;
				Installation prev = null;
				while (next != null && next.tiInstanceID != instanceID)
					{
						prev = next;
						next = next.tiNext;
					}

				// Which head changes depends on silentGUI, so the flag must match the list the
				// installation belongs to.
				if (next != null) //it is in the list
					if (prev == null) // it is the first one
						if (InstallData.silentGUI)
							GUIInstallations = next.tiNext;
						else
							serverInstallations = next.tiNext;
					else
						prev.tiNext = next.tiNext;
			}

		public void resetRegistryInfo()
			{
				maxInstanceID = 0;
				maxAgentInstanceID = 0;
				maxGUIInstanceID = 0;
				serverInstallations = null;
				agentInstallations = null;
				GUIInstallations = null;
			}

		private void removeUninstallKey(String key, int inst)
				throws LocalizableException
			{
				String instanceString = Integer.toString(inst);
				if (RegistryUtil.keyExists(key + instanceString))
					RegistryUtil.deleteMachineKey(key + instanceString);
			}

		/**
		 * Removes the registry entries of a server or GUI installation.
		 */

		public void removeInstallation
				(Installation installation)
				throws LocalizableException
			{
				String fullPath = IBM_ROOT_PATH;
				if (InstallData.silentGUI)
					fullPath = IBM_GUI_ROOT_PATH;

				removeFromList(installation);

				String instanceString = Integer.toString(installation.tiInstanceID);
				if (RegistryUtil.keyExists(IBM_UNINSTALL_PATH + instanceString))
					RegistryUtil.deleteMachineKey(IBM_UNINSTALL_PATH + instanceString);

				// The instance number is added to fullPath only when not silent and server
				// installations remain.
				if (! InstallData.silent && serverInstallations != null)
					fullPath += '\\' + instanceString;

				if (RegistryUtil.keyExists(TRELLISOFT_ROOT_PATH))
					RegistryUtil.deleteMachineKey(TRELLISOFT_ROOT_PATH);
				if (RegistryUtil.keyExists
						(TRELLISOFT_UNINSTALL_PATH + '1'))
					RegistryUtil.deleteMachineKey(TRELLISOFT_UNINSTALL_PATH + '1');

				// In this case the path being deleted already holds the instance number when line
				// 689 added it, so instance 2 gives "...\TSRM\2\2".
				if (InstallData.silent
						&& (InstallData.component == 1)
						&& (InstallData.installedComponents &
						1) != 0)
					{
						RegistryUtil.deleteMachineKey(getEventLogPath(installation.tiInstanceID));
						RegistryUtil.deleteMachineKey(fullPath + "\\" + instanceString);
					}
				else
					{
						// A GUI removal with bit 4 clear in installedComponents deletes both the
						// whole GUI root and the whole server root.
						if (InstallData.silentGUI
								&& (InstallData.installedComponents &
								4) == 0)
							{
								RegistryUtil.deleteMachineKey(IBM_GUI_ROOT_PATH);
								RegistryUtil.deleteMachineKey(IBM_ROOT_PATH);
							}
					else
						{
							RegistryUtil.deleteMachineKey(fullPath);
							RegistryUtil.deleteMachineKey(getEventLogPath(installation.tiInstanceID));
						}
					}
			}

		public void flush()
			{
			}

		public void flushAgentInstallations()
			{
			}

		public void flushServerInstallations()
			{
			}

		public void flushGUIInstallations()
			{
			}

		/**
		 * Removes the registry entries of an agent installation and deletes
		 * all agent keys once no agent instance is left.
		 */

		public void removeAgentInstallation(AgentInstallation ai)
				throws LocalizableException
			{

				String fullPath = IBM_AGENT_ROOT_PATH;

				String instanceString = Integer.toString(ai.tiInstanceID);
				RegistryUtil.deleteMachineKey
						(IBM_AGT_UNINSTALL_PATH + instanceString);
				fullPath += '\\' + instanceString;
				RegistryUtil.deleteMachineKey(fullPath);

				boolean foundOne = false;
				// Only instance numbers 1 to 9 are checked, so an instance of 10 or more does not
				// stop the agent root from being deleted.
				for (int i = 1; i < 10; i++)
					{
						if (RegistryUtil.keyExists(IBM_AGENT_ROOT_PATH + "\\" +
								Integer.toString(i)))
							{
								foundOne = true;
								break;
							}
					}
				if (!foundOne)
					deleteAgentKeys();
			}

		public void rename()
				throws LocalizableException
			{
				// Copies the TRELLISOFT root and the first uninstall entry to their IBM names;
				// only uninstall instance 1 is copied.
				RegistryUtil.copyMachineKey(TRELLISOFT_ROOT_PATH,
						IBM_ROOT_PATH);
				RegistryUtil.copyMachineKey(TRELLISOFT_UNINSTALL_PATH + '1',
						IBM_UNINSTALL_PATH + '1');
			}

		public void deleteTrellisoftKeys()
				throws LocalizableException
			{
				RegistryUtil.deleteMachineKey(TRELLISOFT_ROOT_PATH);
				RegistryUtil.deleteMachineKey(TRELLISOFT_UNINSTALL_PATH + '1');
			}

		/**
		 * deleteAgentKeys deletes the TSRMAGT registry entries;
		 * called by removeAgentInstallation.
		 * No backup of registry data is taken.
		 */

		public void deleteAgentKeys()
				throws LocalizableException
			{
				if (RegistryUtil.keyExists(IBM_AGENT_ROOT_PATH))
					RegistryUtil.deleteMachineKey(IBM_AGENT_ROOT_PATH);
			}

		/**
		 * deletePreTPCAgentKeys deletes pre ISMP installed Agent TSRM registry
		 */

		public void deletePreTPCAgentKeys()
				throws LocalizableException
			{
				if (RegistryUtil.keyExists(IBM_ROOT_PATH))
					RegistryUtil.deleteMachineKey(IBM_ROOT_PATH);
			}

		public void deletePreISMP_GUIKeys()
				throws LocalizableException
			{
				if (RegistryUtil.keyExists(IBM_ROOT_PATH))
					RegistryUtil.deleteMachineKey(IBM_ROOT_PATH);
			}
	}

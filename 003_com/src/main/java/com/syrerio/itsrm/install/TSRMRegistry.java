/*
 * Declares the operations an installer uses to read and change its stored installation data: the
 * Java executable path, the server, agent and GUI installation records, and removal of older
 * registry keys. Each installation kind has its own get, update and flush methods, with agents
 * using AgentInstallation while server and GUI share Installation.
 */
package com.syrerio.itsrm.install;

import com.syrerio.itsrm.xmsg.LocalizableException;

public interface TSRMRegistry
{
  String getJavaExe() throws LocalizableException;

  void setJavaExe(String javaExe) throws LocalizableException;

  Installation getServerInstallations() throws LocalizableException;

  AgentInstallation getAgentInstallations() throws LocalizableException;

  Installation getGUIInstallations() throws LocalizableException;

  void updateAgentInstallations(AgentInstallation agentInstallation) throws LocalizableException;

  void updateGUIInstallations(Installation guiInstallation) throws LocalizableException;

  void updateServerInstallations(Installation serverInstallation) throws LocalizableException;

  /**
   * Takes the shared Installation type, so it can serve server and GUI records; agent records go
   * through removeAgentInstallation.
   */
  void removeInstallation(Installation installation) throws LocalizableException;

  void removeAgentInstallation(AgentInstallation agentInstallation) throws LocalizableException;

  /**
   * The only method here that declares no checked exception.
   */
  void resetRegistryInfo();

  void flushServerInstallations() throws LocalizableException;

  void flushAgentInstallations() throws LocalizableException;

  void flushGUIInstallations() throws LocalizableException;

  /**
   * Renames registry keys.
   * @throws LocalizableException
   */
  void rename() throws LocalizableException;

  /**
   * Deletes Trellisoft registry information.
   * @throws LocalizableException
   */
  void deleteTrellisoftKeys() throws LocalizableException;

  void deleteAgentKeys() throws LocalizableException;

  /**
   * Deletes registry keys of agents installed before TPC.
   * @throws LocalizableException
   */
  void deletePreTPCAgentKeys() throws LocalizableException;

  /**
   * Deletes GUI registry keys of installations made before ISMP.
   * @throws LocalizableException
   */
  void deletePreISMP_GUIKeys() throws LocalizableException;
}

/*
 * Holds the help-topic IDs that ConfigDDI.getHelpID returns for the selected configuration tab's
 * class; a tab matching none of these classes gets a separate default ID instead.
 */
package com.ibm.tpc.gui.config;

/**
 * This file contains the guiHelp IDs for the configuration utility tabs.
 */
public class ConfigConstants {

  public static final String CONFIG_TAB_SERVICE = "fqz0_r_configuration_utility_services";
  public static final String CONFIG_TAB_DATA = "fqz0_r_configuration_utility_data_manager";
  public static final String CONFIG_TAB_DISK = "fqz0_r_configuration_utility_disk_manager";
  public static final String CONFIG_TAB_FABRIC = "fqz0_r_configuration_utility_fabric_manager";
  public static final String CONFIG_TAB_TAPE = "fqz0_r_configuration_utility_tape_manager";
  public static final String CONFIG_TAB_ELEMENT_MGR = "fqz0_r_configuration_utility_element_manager";
  /**
   * Returned for an RMConfigTab, which ConfigPanel adds only when replication is available.
   */
  public static final String CONFIG_TAB_REPLICATION_MGR = "fqz0_r_configuration_utility_replication_manager";
}

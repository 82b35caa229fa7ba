package com.syrerio.sanmgmt;

import java.io.File;

/**
 * Various constants used in common among San agents (endpoints and fabric).
 */
public interface Constants
{
	/**
	 * This text is a constant; changing it changes nothing at run time but what readers of the
	 * class see.
	 */
	public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n5725-F92, 5725-F93, 5725-G33, 5725-P45, 5725-P92\n(C)Copyright IBM Corp. 2000, 2014 All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication \nor disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	public static final String SAN_MANAGER = "IBM Tivoli Storage Productivity Center for Fabric";
	public static final String NETWORK_MANAGER = "Fabric Manager";
	public static final String LUN_MANAGER = "LUNManager";
	public static final String FSPOLICY_MANAGER = "FileSystemPolicyManager";
	public static final String COMMON = "Common";

	/**
	 * Name of the configuration directory under which the Fabric Agent properties are located.
	 * Note fabric Agent is using the Agent Manager's Config Dir.
	 */
	public static final String AGENT_MGR_CONFIG_DIR = File.separator  + "conf"
			+ File.separator + "AgentManager";

	/**
	 * Name of the Fabric SubAgent's CLI directory
	 */
	public static final String FABRIC_AGENT_CLI_NAME = "TPCFabric";

	//BEGIN-VERSIONING-ZONE
	//Version constant used for Jar versioning.
	public static final String VERSION_CONSTANT = "3.1.0";
	//END-VERSIONING-ZONE

}

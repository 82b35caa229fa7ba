/*
 * Option keys for the TPC advanced discovery commands. The create-profile command lists these
 * constants as its required and optional parameters and passes the same strings to getArgument or
 * isSet to read what was typed. The lists and the lookups share one constant per option, so
 * changing an option's string here changes both together.
 */
package com.ibm.usmi.console.advanceddiscovery.tpcvmc.cli;

import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.usmi.services.cli.ICLI;

/**
 * This is a list of the possible parameters for the commands. These
 * strings are passed to getArgument to get the actual argument.
 */
@Copyright("\n" +
	"\n" +
	"Licensed Materials - Property of Example Corp\n" +
	"\n" +
	"(C) Copyright Example Corp. 2009, 2010 All Rights Reserved.\n" +
	"\n" +
	"US Government Users Restricted Rights - Use, duplication or\n" +
	"disclosure restricted by GSA ADP Schedule Contract with\n" +
	"Example Corp.\n" +
	"\n" +
	"\n" )
public interface TpcAdvancedDiscoveryCliParams extends ICLI
	{

	public static final String CMD_PARAM_HELP = "h|?";
	public static final String CMD_PARAM_HELP_EXT = "help";
	public static final String CMD_PARAM_LANGUAGE = "L|lang=";
	public static final String CMD_PARAM_NAME = "n|name=";
	public static final String CMD_PARAM_DESC = "d|description=";
	public static final String CMD_PARAM_DB2_SERVER = "db2server=";
	public static final String CMD_PARAM_DB2_USER = "db2user=";
	public static final String CMD_PARAM_DB2_PASSWORD = "db2password=";
	/**
	 * When omitted, the create command falls back to port 50000.
	 */
	public static final String CMD_PARAM_DB2_PORT = "db2port=";
	public static final String CMD_PARAM_DB2_DB_NAME = "db2databasename=";
	public static final String CMD_PARAM_TPC_USER = "tpcuser=";
	public static final String CMD_PARAM_TPC_PASSWORD = "tpcpassword=";
	/**
	 * When omitted, the create command uses *ALL and skips the repository lookup of group names.
	 */
	public static final String CMD_PARAM_TPC_SRG_NAME = "srgname=";
	/**
	 * Read with isSet rather than getArgument, and unlike the keys read as values it has no
	 * trailing equals sign.
	 */
	public static final String CMD_PARAM_AUTO_UNLOCK = "autounlock";
	public static final String CMD_PARAM_AUTO_INVENTORY = "autoinventory";
	
	}

/*
 * Defines the words and fixed replies of the monitoring command-line interface, along with the
 * classes that handle its commands. Commands are plain lowercase words, and some actions have two
 * spellings, such as "help" and "?". HANDLER_LIST holds the handler types as Class objects rather
 * than instances.
 */
package com.ibm.tpc.srvmon;

import com.ibm.tpc.srvmon.cli.AreaListCommandHandler;
import com.ibm.tpc.srvmon.cli.CfgCommandHandler;
import com.ibm.tpc.srvmon.cli.DebugCommandHandler;
import com.ibm.tpc.srvmon.cli.DumpCommandHandler;
import com.ibm.tpc.srvmon.cli.EnablementCommandHandler;
import com.ibm.tpc.srvmon.cli.HelpCommandHandler;
import com.ibm.tpc.srvmon.cli.JavaDumpCommandHandler;
import com.ibm.tpc.srvmon.cli.LoadCommandHandler;
import com.ibm.tpc.srvmon.cli.MonIntCommandHandler;
import com.ibm.tpc.srvmon.cli.MonPeriodCommandHandler;
import com.ibm.tpc.srvmon.cli.RetrieveCommandHandler;

/**
 * Fields declared in an interface are always public, static and final, so every implementing class
 * sees these constants without qualification.
 */
public interface DevSrvMonitorCLIConstants {
	
	/**
	 * Carriage return plus line feed is used whatever the platform, so replies end lines the same
	 * way on every system.
	 */
	static final String NEWLINE = "\r\n";
	
	static final String CLIMSG_ILLEGAL_STATE = "The CLI can not be used at this time.";
	/**
	 * Ends with a colon and space so the rejected command word can be appended, giving for example
	 * "Unsupported command: foo".
	 */
	static final String CLIMSG_UNSUPPORTED_CMD = "Unsupported command: ";
	static final String CLIMSG_AVAILCMDS = "available commands:\n";
	
	/** help command */
	static final String CMD_HELP1 = "help";
	/**
	 * A second spelling of the help command; input matching either word means help.
	 */
	static final String CMD_HELP2 = "?";
	
	/** enable command */
	static final String CMD_ENABLE = "enable";
	
	/** disable command */
	static final String CMD_DISABLE = "disable";
	
	/** get_config command */
	static final String CMD_GETCONFIG = "get_config";
	/**
	 * Each get_ and set_ pair shares a suffix: get_ reads a setting and set_ changes it.
	 */
	static final String CMD_SETCONFIG = "set_config";
	static final String CMD_GETPERIOD = "get_period";
	static final String CMD_SETPERIOD = "set_period";
	static final String CMD_GETINTERVAL = "get_interval";
	static final String CMD_SETINTERVAL = "set_interval";
	
	/** dump command */
	static final String CMD_JAVACORE = "javacore";
	/**
	 * Declared under the dump group together with javacore, so three command words sit in that
	 * group.
	 */
	static final String CMD_HEAPDUMP = "heapdump";
	static final String CMD_DUMP = "dump";
	
	/** area_list command */
	static final String CMD_AREA_LIST = "area_list";
	
	/** retrieve command */
	static final String CMD_RETRIEVE = "retrieve";
	static final String CMD_RET_DATAINFO = "data_info";
	
	/** debug command */
	static final String CMD_DEBUG = "debug";
	
	/** load command */
	static final String CMD_LOAD = "load";
	
	/**
	 * Handlers that can process CLI commands...
	 */
	static final Class[] HANDLER_LIST = {
	        
	        HelpCommandHandler.class,
	        CfgCommandHandler.class,
			EnablementCommandHandler.class,
			MonIntCommandHandler.class,
			MonPeriodCommandHandler.class,
			JavaDumpCommandHandler.class,
			DumpCommandHandler.class,
			AreaListCommandHandler.class,
			RetrieveCommandHandler.class,
			DebugCommandHandler.class,
			LoadCommandHandler.class
		};

}

/*
 * Short constants that name each kind of agent request; the class is used as an enum, and every
 * constant has its own value from 1 to 24.
 */
package com.syrerio.itsrm.agent.req;

public class AgentSubType	// enum AgentSubType

{
	public static final short SHUTDOWN =  1;
	public static final short RUN_JAVA_JOB =  2;
	public static final short RUN_SCRIPT =  3;
	public static final short BRIEF_STATUS =  4;
	public static final short VERBOSE_STATUS =  5;
	public static final short READ_JOB_LOG =  6;
	public static final short READ_AGENT_LOG =  7;
	public static final short READ_CONFIG =  8;
	public static final short KILL_JOB =  9;
	public static final short GET_AGENT_HOME =  10;
	public static final short UPGRADE =  11;
	public static final short DB_REGISTRATION =  12;
	public static final short NAS_REGISTRATION =  13;
	public static final short NAS_LOGIN =  14;
	public static final short PROBE_NAS =  15;
	public static final short RESOLVE_USERIDS =  16;
	public static final short GATHER_NETAPP_QUOTAS = 17;
        public static final short UNINSTALL = 18;
        public static final short LOG_CONFIG = 19;
        public static final short API_REQUEST = 20;
        public static final short MAN_NAS_CONFIG = 21;
        public static final short MULTIPATH_ACTION = 22;	// command to alter multipath devices
    /**
     * This limit is one above MULTIPATH_ACTION (22). AGENT_START takes the next value, 24, which
     * is above this limit, so a range check against MAX_AGENT_SUBTYPE does not cover AGENT_START.
     */
    public static final short MAX_AGENT_SUBTYPE = 23;
    public static final short AGENT_START = 24;
    
    }

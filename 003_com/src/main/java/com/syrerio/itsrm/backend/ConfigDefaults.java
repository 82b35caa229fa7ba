package com.syrerio.itsrm.backend;

/** Configuration defaults.  This class is a collection of default values
used by the agent's configuration parser. */

public class ConfigDefaults
{
	/** maximum # of messages written to message log before roll-over */
	public static final int MESSAGES_PER_LOG = 100000;

	/** # of logs generated before deleting */
	public static final int LOGS_KEPT = 5;

	/** default server port number */
	public static final int SERVER_PORT = 9550;

	/** default agent port number */
	public static final int AGENT_PORT = 2077;

	/** default ITM environment agent port number */
	public static final int EP_AGENT_PORT = 9510;

	/** default ITM environment registration server port number */
	public static final int EP_REG_SVR_PORT = 9511;

	/** default ITM environment public port number */
	public static final int EP_PUBLIC_PORT = 9513;

	/** maximum server/agent connections */
	public static final int MAX_CONNECTIONS = 500;

	/** # of router threads to use */
	public static final int ROUTER_THREADS = 1;

	/** # of service threads to use */
	public static final int SERVICE_THREADS = 2;

	/** max # of agent errors allowed before disabling agent */
	public static final int AGENT_ERROR_LIMIT = 3;

	/** maximum # of database connections allowed */
	public static final int DB_CONNECTION_POOL = 10;

	/** windows administrator's group */
	public static final String WIN_ADMIN_GROUP = "Administrators";

	/** unix administrator's group */
	public static final String UNIX_ADMIN_GROUP = "adm";

	/** default # of messages that the router will hold until agent is
	registered */
	public static final int MAX_BACK_LOG = 50;

	/** time to wait after a failure when sending to agents */
	public static final int SEND_FAIL_WAIT = 180;

	/** maximum number of idle threads the server will have on waiting status */
	public static final int MAX_IDLE_THREADS = 6;

	/** agent uptime poll period */
	public static final int UP_TIME_POLL = 120;

	/** default windows scan option */
	public static final int WINDOWS_SCAN_OPTION = 1;

	/** default honor sent scripts */
	public static final String HONOR_SENT_SCRIPTS = "1";

	/** ITSRM Task Manager parameters */
	public static final int SOS_THREAD_POOL_SIZE = 3;
	/**
	 * Values are defaults only; the configuration parser can override them.
	 */
	public static final int SOS_MAX_THREADS = 8;

	// The number of seconds an agent will wait for an incoming
	// or outbound ping message on the server side.
	public static final int PING_RECEIVE_TIMEOUT = 10;

    /**
     * Count of retries; the wait between retries is set elsewhere.
     */
    public static final int BATCH_RETRY_COUNT = 720;

    // ITRM Batch Job Report Parameters

	public static final int SOG_THREAD_POOL_SIZE = 3;
	/**
	 * Expected to be at least SOG_THREAD_POOL_SIZE.
	 */
	public static final int SOG_MAX_THREADS = 10;
	public static final int SOG_REPORT_ROW_LIMIT = 5000;
	/**
	 * Units are not stated here; SEND_FAIL_WAIT and UP_TIME_POLL are likewise unitless.
	 */
	public static final int SOG_KEEP_CACHED_REPORT = 120;
	/**
	 * Row caps for the two kinds of performance report are set to the same value.
	 */
	public static final int SOG_PM_REPORT_MAX_ROWS = 100000;
	public static final int SOG_PM_BATCH_CHART_REPORT_MAX_ROWS = 100000;

	// Constructs to be parsed by the Configuration parser for the CIM service
	public static final int CIM_THREAD_POOL_SIZE = 2;
	public static final int CIM_MAX_THREADS = 5;
	/**
	 * Spawn trigger for CIM threads, below CIM_MAX_THREADS.
	 */
	public static final int CIM_SPAWN_THREAD_TRIGGER = 2;
}

package com.syrerio.itsrm.Db.agent.udb;

import com.syrerio.itsrm.Db.agent.common.DbProber;
import com.syrerio.itsrm.Db.common.Database;
import com.syrerio.itsrm.Db.common.Rdbms;
import com.syrerio.itsrm.agent.svp.Agent;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.RepositoryAccessor;
import com.syrerio.itsrm.xmsg.MessageLog;

/**
 * Called by the agent to discover and update UDB databases.
 *
 */
public class Probe extends RepositoryAccessor implements DbProber {

	private int rc;
    private Rdbms rdbms;
	private Database database;
	private boolean versionChecked = false;

	// Supported range of DB2 version numbers.
    private static final int MAX_VERSION = 9900;
    private static final int MIN_VERSION = 7001;

	private UdbNode nodeList = null;
	private static String BACKUP = MessageLog.getMessageNoID("DBG2003L");
	private static String RESTORE = MessageLog.getMessageNoID("DBG2004L");
	private static String ROLLFORWARD = MessageLog.getMessageNoID("DBG2005L");
	private static String UNKNOWN = MessageLog.getMessageNoID("DBG0059L");

    public Probe() {
        super(null);
    }

    /**
     * Used by the agent to discover and update UDB databases.
     *
     */
    public int probe(Rdbms rdbms) {

       	if (TraceLogger.enableTrace) {
           	TraceLogger.entry(Probe.class.getName(), "probe",
                "rdbms");
        }

        this.rdbms = rdbms;

        // Load the C++ environment.
        //
        String[] jdbcDriver = null;

        try {

            Agent.agentEnvironment.loadLibrary("TSRMudba");

        } catch (Exception exc) {

            if (TraceLogger.enableTrace) {
                TraceLogger.exception(Probe.class.getName(), "probe", exc);
            }

            MessageLog.getThreadLog().println(exc.getMessage());
            MessageLog.logMessage("DBA0128E");

            // This local rc shadows the field, so a load failure returns 8 without changing the
            // field's value.
            int rc = 8;

            if (TraceLogger.enableTrace) {
                TraceLogger.exit(Probe.class.getName(), "probe", rc);
            }

            return rc;
        }

        // Ignore an RDBMS Name in the configuration file on Windows platforms.
        //
        if (Agent.isWindows &&
            (rdbms.rdbName == null || rdbms.rdbName.startsWith(" "))) {
            rdbms.rdbName = "DB2";
        }

        // Locate UDB via environment variables or the Windows registry.
        //
        UdbDiscovery ud = new UdbDiscovery(Agent.isWindows);
        rdbms.rdbHome = ud.getUdbHome(rdbms.rdbName);

        // Get the names of the IBM JDBC Drivers.
        jdbcDriver = ud.getJdbcDriver(rdbms.rdbName);
        // Only the first driver entry is checked. An empty array would throw
        // ArrayIndexOutOfBoundsException instead of returning 8.
        if (jdbcDriver == null || jdbcDriver[0] == null) {

            int rc = 8;

            if (TraceLogger.enableTrace) {
                TraceLogger.exit(Probe.class.getName(), "probe", rc);
            }

            return rc;
        }

		// Database connection manager.
        UdbConnection cm = new UdbConnection(jdbcDriver, rdbms);

        try {

			// Get the UDB general information.
            //
            doProbe(new ProbeDatabase(null));

            // Load the UDB nodes.
            //
            UdbNodesCfg unc = new UdbNodesCfg(rdbms);
            nodeList = unc.parse();

			database = rdbms.rdbDatabase;
	        while (database != null) {

				// A status above 1 means the database is in maintenance. It is reported with rc 4
				// and skipped without connecting.
				if (database.dbStatus > 1) {

					// Cannot get database information during database
					// maintenance operations.
					rc = 4;

					// Describe the pending operation.
                    String status;
					if (database.dbStatus == 2) {
						status = BACKUP;
					} else if (database.dbStatus == 3) {
						status = RESTORE;
					} else if (database.dbStatus == 4) {
						status = ROLLFORWARD;
					} else {
						status = UNKNOWN;
					}

            		MessageLog.logMessage ("DBA0124I", database.dbName);
            		MessageLog.logMessage ("DBA0129W", database.dbName, status);

				} else {
	        		dbc = cm.getConnection(database.dbName);

		            // If the version is not valid, then an exception is thrown.
                    if (!versionChecked) {
                        checkVersion();

                        //  Log message & save driver when we know good version.
                        //
                        int num = cm.getDriverNum();
            		    MessageLog.logMessage ("DBA0118I", jdbcDriver[num]);
                        rdbms.rdbJdbcDriver = jdbcDriver[num];
                    }

            		MessageLog.logMessage ("DBA0124I", database.dbName);

                    // Get the tablespaces.
        			doProbe(new ProbeTablespace(cm, dbc, database));

                    // Get the transaction logs.
        			doProbe(new ProbeLog(dbc, database));

                    // Get the tablespace containers.
        			doProbe(new ProbeContainer(cm, dbc, database, nodeList));

    				cm.closeConnection(dbc);
		        }

	            database = (Database)database.next;
	        }

        } catch (GeneralException exc) {

            if (TraceLogger.enableTrace) {
                TraceLogger.exception(Probe.class.getName(), "probe", exc);
            }

            if (exc.getMessage() != null) {
                MessageLog.getThreadLog().println(exc.getMessage());
            }

	        // The available database list is corrupt.
	        rdbms.rdbDatabase = null;
	        rc = 8;

        } finally {
    		// This runs even after the normal close on the last database, and even when no
    		// connection was ever opened.
    		cm.closeConnection(dbc);
        }

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(Probe.class.getName(), "probe", rc);
        }

        return rc;
    }

    /**
     * UDB version must be within the supported range.
     *
     */
    private void checkVersion() throws GeneralException {
       	if (TraceLogger.enableTrace) {
           	TraceLogger.entry(Probe.class.getName(), "checkVersion", "");
        }

        // This is set before the range test, so a failed check is never retried. The thrown
        // exception still ends the probe.
        versionChecked = true;

        // The range is inclusive at both ends. Any version from 7001 through 9900 passes.
        if (rdbms.rdbVersionNbr < MIN_VERSION ||
            rdbms.rdbVersionNbr > MAX_VERSION) {

            if (TraceLogger.enableTrace) {
                TraceLogger.exit(Probe.class.getName(), "checkVersion");
            }

            throw new GeneralException(
                MessageLog.getMessage("DBA0101E", rdbms.rdbVersion));
        }

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(Probe.class.getName(), "checkVersion");
        }
    }

    /**
     * Run a prober and keep the highest return code; fail on a severe one.
     *
     */
    private void doProbe(DbProber dbProber) throws GeneralException {

		if (TraceLogger.enableTrace) {
			TraceLogger.entry(Probe.class.getName(), "doProbe", "prober");
		}

		int status = dbProber.probe(rdbms);
		// rc only ever rises. Any status above 4 throws, and the caller maps that to rc 8 and
		// clears the database list.
		if (status > rc) {
			rc = status;

			if (rc > 4) {
				if (TraceLogger.enableTrace) {
					TraceLogger.exit(Probe.class.getName(), "doProbe");
				}
				throw new GeneralException();
			}
		}

		if (TraceLogger.enableTrace) {
			TraceLogger.exit(Probe.class.getName(), "doProbe");
		}
    }
}

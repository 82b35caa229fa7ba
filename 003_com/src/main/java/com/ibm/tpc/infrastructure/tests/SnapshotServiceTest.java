/*
 * A command-line driver for snapshot operations. main checks the option and its numeric arguments
 * and exits with a distinct code on any mismatch. It then sets up a connection pool and dispatches
 * on the option's second character to static SnapshotService calls. Options -E and -T first turn a
 * snapshot id into a timestamp and then use that timestamp as a cutoff. Option -t instead runs
 * disk-group insert, update and retrieve over a pooled connection. The connection and then the
 * pool are closed in finally.
 */
package com.ibm.tpc.infrastructure.tests;

import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.objects.DiskGroup;
import com.ibm.tpc.infrastructure.database.objects.StorageSubsystem;
import com.ibm.tpc.infrastructure.history.snapshot.SnapshotService;

import java.sql.SQLException;
import java.sql.Timestamp;

/**
 *
 * Tests : create,
 *         delete,
 *         delete all snapshots of system,
 *         delete all snapshots of system taken prior to a snapshot with id,
 *         return timestamp of snapshot,
 *         return most recent snapshot of system,
 *         return most recent snapshot of system taken prior to a snapshot ID.
 */

public class SnapshotServiceTest {

    private static final String db2AppDriver =
        "COM.ibm.db2.jdbc.app.DB2Driver";
    private static final String db2NetDriver =
        "COM.ibm.db2.jdbc.net.DB2Driver";
    private static final String db2JccDriver =
        "com.ibm.db2.jcc.DB2Driver";

    /**
     * This is the driver class passed to DBConnPoolDataSource.initialize; main reads this field,
     * not the constants above.
     */
    private static String dbDriver = db2JccDriver;
    /**
     * The URL, schema name and credentials below are used only by the pool initialization in main.
     */
    private static String dbUrl    = "jdbc:db2://localhost:50000/TPCDB";
    private static String userName = "db2admin";
    private static String password = "<password>";
    private static String schemaName = "TPC";

    /**
     * Prints the code, then the usage text, then ends the JVM with that code, so the caller never
     * continues past the call. Each call site passes its own code: 1 for a bad argument count, 2,
     * 4, 5 and 6 for the wrong count for a given option, and 7 for an unknown option.
     */
    static void printUsageAndExit(int exitCode) {
        System.out.println("Error code : " + exitCode + "\n" +
                           "Usage: java com.ibm.tpc.infrastructure.tests." +
                               "SnapshotServiceTest\n" +
                           "    [-c <system id> <system type>] - " +
                               "create snapshot \n" +
                           "    [-d <snapshot ID>]             - " +
                               "delete snapshot \n" +
                           "    [-D <system id> <system type>] - " +
                               "delete all snapshots of system\n" +
                           "    [-E <system id> <system type> <snapshot ID>]\n" +
                           "                                   - " +
                               "delete all snapshots of system taken earlier " +
                               "than timestamp of snapshot ID\n" +
                           "    [-s <snapshot ID>]             - " +
                               "return timestamp of snapshot\n" +
                           "    [-S <system id> <system type>] - " +
                               "return most recent snapshot of system\n" +
                           "    [-T <system id> <system type> <snapshot ID>]\n" +
                           "                                   - " +
                               "return most recent snapshot earlier than " +
                               "timestamp of snapshot ID");
        System.exit(exitCode);
    }

    /**
     * Returns -1 when the text isn't an integer, after printing a message. Every caller rejects
     * values below 0, so a non-numeric id ends the run like a negative one; for example "-s x"
     * gives -1 and exit code 5.
     */
    static int getIntArg(String intString) {
        int number = -1;

        try {
            number = Integer.parseInt(intString);
        } catch (NumberFormatException nfeEx) {
            System.out.println("Invalid number passes as parametet");
        }
        return number;
    }

    public static void main(String[] args) {
        DBConnection sqlConn = null;
        int         systemId = -1;
        int         systemType = -1;
        int         snapshotId = -1;
        Timestamp   timestamp;
        String      option = null;
        int         i = 0;

        // Check the args length
        if (args.length < 1 || args.length > 4) {
            printUsageAndExit(1);
        }

        // Get the option first
        option = args[0];

        // Check the option is a valid one
        if (option.equals("-c") ||
            option.equals("-D") ||
            option.equals("-S")) {
            // Check for the valid args
            if (args.length != 3) {
                printUsageAndExit(2);
            }
            // create snapshot of system or
            // delete all snapshots of system or
            // return most recent snapshot of system
            i++;
            // get system ID
            systemId = getIntArg(args[i]);
            i++;
            // get system type
            systemType = getIntArg(args[i]);
            if (systemId < 0 || systemType < 0) {
                System.out.println("Identifier cannot be less than 0");
                System.exit(3);
            }
        }
        else if (option.equals("-d") ||
                 option.equals("-s")) {
            if (args.length != 2) {
                printUsageAndExit(4);
            }
            // delete snapshot or return timestamp of snapshot
            i++;
            // get snapshot ID
            snapshotId = getIntArg(args[i]);
            if (snapshotId < 0) {
                System.out.println("Identifier cannot be less than 0");
                System.exit(5);
            }
        }
        else if (option.equals("-E")) {
            if (args.length != 4) {
                printUsageAndExit(5);
            }
            // delete all snapshots of system taken earlier than snapshot
            // pick the system id snapshot id and system type
            i++;
            systemId = getIntArg(args[i]);
            i++;
            systemType = getIntArg(args[i]);
            i++;
            snapshotId = getIntArg(args[i]);
            if (systemId < 0 || systemType < 0 || snapshotId < 0) {
                System.out.println("Identifier or type cannot be less than 0");
                System.exit(5);
            }
        }
        else if ((option.equals("-T")) || (option.equals("E"))) {
            if (args.length != 4) {
                printUsageAndExit(6);
            }
            // return most recent snapshot of system
            // taken prior to snapshot
            i++;
            // get system ID
            systemId = getIntArg(args[i]);
            i++;
            // get system Type
            systemType = getIntArg(args[i]);
            i++;
            // get snapshot ID
            snapshotId = getIntArg(args[i]);
            if (systemId < 0 || systemType < 0 || snapshotId < 0) {
                System.out.println("Identifier or type cannot be less than 0");
                System.exit(6);
            }
        }
        else if (!option.equals("-t")) {
            printUsageAndExit(7);
        }

        try {
            // Get a new connection to the database
            System.setProperty("tpc.environment", "Device_Server");
            System.setProperty("tsnm.baseDir", "C:\\tpcBaseDir\\log");
            DBConstants.useLogging = false;

            // Builds a pool of 50 from the static fields. A RuntimeException here is swallowed, so
            // the run still goes on to getInstance.
            try {
                DBConnPoolDataSource.initialize(
                    dbDriver,
                    dbUrl,
                    schemaName,
                    userName,
                    password,
                    50
                );
            } catch (RuntimeException rtEx) {
		;
            }

            DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
            // Only the -t path uses this connection, since the SnapshotService calls below take
            // none; it is still acquired for every option and closed in finally.
            sqlConn = (DBConnection)ds.getPooledConnection();

            System.out.println(
                "SnapshotServiceTest: Connection pool + auto id list " +
                "initialized, conn acquired\n");

            // Dispatch uses only the second character, so "-S" selects case 'S'; case matters, and
            // 'd' deletes one snapshot while 'D' deletes all snapshots of a system.
            switch (option.charAt(1)) {
              case 'c':
                // create a snapshot
                snapshotId = SnapshotService.createSnapshot(
                    systemId, systemType);
                System.out.println("Snapshot of system <" + systemId +
                                       ", " + systemType + "> is " +
                                       snapshotId);
                break;
              case 'd':
                // delete the snapshot
                SnapshotService.deleteSnapshot(snapshotId);
                System.out.println("Snapshot with ID " + snapshotId +
                                   " deleted successfully");
                break;
              case 'D':
                // delete all snapshots of system
                SnapshotService.deleteSystemSnapshots(systemId,
                                                      systemType, null);
                System.out.println("All snapshots of system <" + systemId +
                                   ", " + systemType + "> have been deleted");
                break;
              case 'E':
                // delete all snapshots of system taken earlier
                // than timestamp of snapshot
                timestamp = SnapshotService.snapshotIdToTs(snapshotId);
                System.out.println("ts = " + timestamp);
                if (timestamp != null) {
                    SnapshotService.deleteSystemSnapshots(
                        systemId, systemType, timestamp);
                    System.out.println("All snapshots of system <" + systemId +
                                       ", " + systemType + ">" +
                                       " created prior to " +
                                       timestamp + " have been deleted");
                } else {
                    System.err.println("Invalid snapshot ID");
                }
                break;
              case 's':
                // return timestamp of snapshot
                timestamp = SnapshotService.snapshotIdToTs(snapshotId);
                if (timestamp != null) {
                    System.out.println(
                        "Timestamp of snapshot " + snapshotId + " = " + timestamp);
                }
                else {
                    System.err.println("Invalid snapshot ID");
                }
                break;
              case 'S':
                // most recent snapshot of system
                snapshotId = SnapshotService.tsToSnapshotId(
                    systemId, systemType, null);
                if (snapshotId != 0) {
                    System.out.println("Most recent snapshot of <" +
                                       systemId + ", " + systemType + ">" +
                                       " = " + snapshotId);
                }
                else {
                    System.err.println(
                        "No snapshots of <" + systemId + ", " + systemType +
                        "> " + "exist");
                }
                break;
              case 'T':
                // most recent snapshot of system taken prior to snapshot ID
                timestamp = SnapshotService.snapshotIdToTs(snapshotId);
                System.out.println("ts = " + timestamp);
                if (timestamp != null) {
                    snapshotId = SnapshotService.tsToSnapshotId(
                        systemId, systemType, timestamp);
                    if (snapshotId != 0) {
                        System.out.println("Most recent snapshot of <" +
                                           systemId + ", " + systemType + ">, " +
                                           "taken prior to : " + timestamp +
                                           " = " + snapshotId);
                    }
                    else {
                        System.err.println(
                            "No snapshots of <" + systemId + ", " +
                            systemType + "> " + "taken prior to : " +
                            timestamp + " exist");
                    }
                }
                else {
                    System.err.println("Invalid snapshot ID");
                }
                break;
              case 't':
                // test some external interfaces
                test(sqlConn);
                break;
            } // switch(option...)

        }
        catch (Exception dbConnEx) {
            dbConnEx.printStackTrace();
        } finally {
	    // The connection and the pool are closed in separate try blocks, so a failure closing the
	    // connection still lets the pool close; the null check covers failures before a connection
	    // was acquired.
	    try {
                if (sqlConn != null) {
                    sqlConn.close();
                }
	    } catch (SQLException ex) {}
	    try {
                DBConnPoolDataSource.closeInstance();
	    } catch (SQLException ex) {}
        }
    } // main(...)

    /**
     * Writes disk groups 100 to 103 through the given connection, inserting each one or updating
     * it, then reads 103 back and prints it.
     */
    static void test(DBConnection sqlConn) {
        new StorageSubsystem();
        DiskGroup dg = new DiskGroup();

        try {
            // Insert disk groups, updating those that already exist
            dg.clear();
            dg.setDiskGroupId(100);
            dg.setName("100");
            // Any SQLException from insert falls back to update; an SQLException from update goes
            // to the outer catch and skips the remaining groups.
            try { dg.insert(sqlConn); } catch (SQLException sqlEx) {
		dg.update(sqlConn);
            }

            dg.clear();
            dg.setDiskGroupId(101);
            dg.setName("101");
            try { dg.insert(sqlConn); } catch (SQLException sqlEx) {
		dg.update(sqlConn);
            }
            System.out.println("DG ID 101 inserted");

            dg.clear();
            dg.setDiskGroupId(102);
            dg.setName("102");
            try { dg.insert(sqlConn); } catch (SQLException sqlEx) {
		dg.update(sqlConn);
            }
            System.out.println("DG ID 102 inserted");

            dg.clear();
            dg.setDiskGroupId(103);
            dg.setName("103");
            try { dg.insert(sqlConn); } catch (SQLException sqlEx) {
		dg.update(sqlConn);
            }
            System.out.println("DG ID 103 inserted");

            int dgId = 103;
            dg.clear();
            dg.setDiskGroupId(dgId);
            // retrieve is called with only the id set, and dg's string form is printed afterwards.
            dg.retrieve(sqlConn);

            System.out.println(
                "Disk group details for DG ID " + dgId + "\n" +
                "================================\n" +
                dg
                );
        } catch (SQLException sqlEx) {
            sqlEx.printStackTrace();
        }
    }
}

/*
 * Command-line tool that works on one fixed node2hba row and can also create a snapshot. main
 * checks the argument count and option, sets up the connection pool with the user and password
 * from the command line, and opens a connection with dbConnect. With -t it runs test to insert the
 * row and then update its operational status from 1 to 9. With -c it writes the row and calls
 * Snapshot.createSnapshot for the given system type. Once the try block has started, the finally
 * block calls dbDisconnect. Each call to test rebuilds the row's values with
 * getWellKnownN2hEntity.
 */
package com.ibm.tpc.infrastructure.tests;

import com.ibm.tpc.infrastructure.database.CurrentTime;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.objects.Node2hba;
import com.ibm.tpc.infrastructure.history.snapshot.Snapshot;

import java.sql.SQLException;
import java.sql.Timestamp;

/// ========================================================================
/**
 * This is a test class for the basic unit of tests for System History.
 *
 *@ingroup test
 */

public class ChangeRoverTest
{
    /**
     * These settings feed the pool initialization in main, and the user and password come from the
     * command line.
     */
    private static final String driverName = "COM.ibm.db2.jdbc.app.DB2Driver";
    private static final String dbURL = "jdbc:db2:TPCDB";
    private static final String schemaName = "TPC";
    private static final int NUM_CNXNS = 10;

    /**
     * Codes that test accepts: 0 does nothing except print the object, and any value outside 0 to
     * 3 makes test throw IllegalArgumentException.
     */
    private static final int OPCODE_DEFAULT = 0;
    private static final int OPCODE_INSERT_NEW = 1;
    private static final int OPCODE_UPDATE_EXISTING = 2;
    private static final int OPCODE_DELETE_EXISTING = 3;

    // Values of the well-known node2hba entry

    private static final int NODE2HBA_ID = 997;
    /**
     * Together with NODE2HBA_ID these fix the key and links of the single row this tool touches,
     * so repeated runs work on the same row.
     */
    private static final int NODE_ID = 998;
    private static final int HBA_ID = 999;
    /**
     * The insert writes status 1 and the update step rewrites it as 9, so after -t the printed
     * object shows 9.
     */
    private static final int OPRNL_STATUS_OK = 1;
    private static final int OPRNL_STATUS_BAD = 9;


    /// Method to dump out an exception to stdout
    public static void dumpException (Exception  e)
    {
        // Errors are reported on stdout, and the stack trace follows the message.
        System.out.println("ERROR: " + e.getMessage());
        e.printStackTrace();
    }


    /** Create/Connect a database

    @return DBConnection if successfull, null if unsuccessfull
    */
    private static DBConnection dbConnect()
    {
        DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
        DBConnection con = null;
        System.out.println("Number of connections: " + DBConnPoolDataSource.connectionCount());
        try
        {
            // Only SQLException is caught, so a pooled object of another type ends the call with a
            // ClassCastException.
            con = (DBConnection) ds.getPooledConnection();

            System.out.println("Number of connections: " + DBConnPoolDataSource.connectionCount());
            // Read-committed isolation means this connection sees only data that other sessions
            // have committed.
            con.setTransactionIsolation(java.sql.Connection.TRANSACTION_READ_COMMITTED);

            System.out.println(CurrentTime.getTimestamp (con));
            return con;
        }
        catch (SQLException e)
        {
            System.out.println(e);
            e.printStackTrace();
            // Returns null on failure, and the error has already been printed.
            return null;
        	}

    	}

    /**
      Disconnect/Deregister a database

    @param connection valid db-connection

    @return None
    */
    private static void dbDisconnect( DBConnection connection)
    {
        try
        {
            DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
            // Commits first so the insert or update done by test becomes permanent before the
            // connection is closed.
            connection.commit ();
            connection.close ();
            connection.getConnection ().getMetaData();
            connection = (DBConnection) ds.getPooledConnection();
            System.out.println("Closed connection. Number of connections: "+ DBConnPoolDataSource.connectionCount());
            // Closing the pool singleton is the last database step of the run.
            DBConnPoolDataSource.closeInstance();
        }
        catch (SQLException e)
        {
        	dumpException (e);
        	}
    	}


    ///
    /**
        Main method. Invoked with one of the following parameters:
            -t to test
            -c [system type] to create a snapshot of the given system type

        @return none
     */
    public static void main (String args[])
    {
        // Argument layout: user, password, option, and for -c a system type. So -t accepts three
        // or four arguments and ignores a fourth, while -c needs exactly four. For example "u p
        // -c" exits with code 2.
        final int NUM_MIN_ARGS = 3;
        final int NUM_MAX_ARGS = 4;
        final int USRNAME_IDX = 0;
        final int PASSWORD_IDX = 1;
        final int OPTION_IDX = 2;
        final int SYS_TYPE_OR_SS_ID_IDX = 3;
        final int OPTION_PARAM_COUNT = 1;
        final int SYS_TYPE_PARAM_COUNT = 1;
        final int SS_ID_PARAM_COUNT = 1;

        DBConnection sqlConn = null;
        int systemType = -1;
        int snapshotId = -1;
        String option = null;
        int errCodeCtr = 0;

        // Too few/many arguments - print usage and exit
        if ((args.length < NUM_MIN_ARGS) || (args.length > NUM_MAX_ARGS))
            printUsageAndExit (1);


        int i = 0;
        // After the count check, index 2 is always present.
        option = args[OPTION_IDX];
        // Create snapshot option
        if (option.equals ("-c"))
        {
            if (args.length != NUM_MAX_ARGS)
                printUsageAndExit (2);

            // A non-numeric value such as "abc" makes getIntArg return -1, and that exits with
            // code 3, the same as a negative value such as "-5".
            systemType = getIntArg (args[SYS_TYPE_OR_SS_ID_IDX]);
            if (systemType < 0)
            {
                System.out.println ("Identifier cannot be less than 0");
                System.exit (3);
            }
        }
        else if (! option.equals ("-t"))
        {
            // Not create/test option - print usage and exit
            printUsageAndExit (4);
        }

        try
        {
            // The properties are set before initialize so the database classes started afterward
            // can read them.
            System.setProperty ("tpc.environment","Device_Server");
            System.setProperty ("tsnm.baseDir", "D:\\TPC\\Code\\tpcBaseDir");

            sqlConn = null;
            DBConnPoolDataSource.initialize (driverName, dbURL, schemaName,
                args[USRNAME_IDX], args[PASSWORD_IDX], NUM_CNXNS);

            DBConstants.useLogging = false;
            sqlConn = dbConnect ();

            // At this point the option is "-c" or "-t", so the character after the dash is 'c' or
            // 't' and the switch needs no default.
            char optionChar = option.charAt (1);
            switch (optionChar)
            {
                case 'c':
                    System.out.println ("systemType = " + systemType);
                    // The row is written first, and then a snapshot of systemType is requested and
                    // its returned id is printed.
                    test (sqlConn, OPCODE_INSERT_NEW);
                    snapshotId = Snapshot.createSnapshot (systemType, null, null);
                    System.out.println ("Snapshot id of system <" + systemType + "> is " + snapshotId);
                    break;
                // The insert has to run before the update, because the update step starts by
                // retrieving the row.
                case 't':
                    // Create
                    test (sqlConn, OPCODE_INSERT_NEW);
                    // Update
                    test (sqlConn, OPCODE_UPDATE_EXISTING);

                    break;
            }
        }
        catch (Exception dbConnEx)
        {
            // Dump error on stdout
            dumpException (dbConnEx);
            // Returning from the catch still runs the finally block, so the pool is closed after a
            // failure as well.
            return;
        }
        finally
        {
            dbDisconnect (sqlConn);
        }

    }

    /**
     * Builds fresh row values on every call, then carries out the operation chosen by opCode and
     * prints the object. Exceptions other than the insert's SQLException propagate to main.
     */
    private static void test(DBConnection sqlConn, int opCode) throws Exception
    {

        String methodName = "test";
        Node2hba n2h = null;
        n2h = getWellKnownN2hEntity (sqlConn);

        switch (opCode)
        {
            case OPCODE_DEFAULT:
                break;
            case OPCODE_INSERT_NEW:
            {
                try
                {
                    // Any SQLException from the insert, such as one caused by a row already
                    // present, falls back to an update with the same values. That resets the row
                    // to status 1 on every run.
                    n2h.insert (sqlConn);
                }
                catch (SQLException sqlEx)
                {
                    n2h.update (sqlConn);
                }
                System.out.println ("Created node2hba entry with values ..");
                break;
            }
            case OPCODE_UPDATE_EXISTING:
            {
                // retrieve replaces the freshly built values with the stored ones, and then only
                // the status is changed to 9 and written back.
                n2h.retrieve (sqlConn);
                System.out.println ("Retrieved well known node2hba object ... modifying ..");
                n2h.setOperationalStatus (OPRNL_STATUS_BAD);
                n2h.update (sqlConn);
                System.out.println ("Updated node2hba entry with values ..");
                break;
            }
            case OPCODE_DELETE_EXISTING:
            {
                n2h.delete (sqlConn);
                System.out.println ("Deleted node2hba entry with values ..");
                break;
            }
            default:
                System.out.println ("Unsupported opCode: " + opCode);
                // Throwing here means nothing is printed for an unsupported code.
                throw new IllegalArgumentException (methodName + ": Invalid/Unsupported opCode: " + opCode);
        }

        System.out.println (n2h.toString());

    }

    private static Node2hba getWellKnownN2hEntity (DBConnection sqlConn) throws Exception
    {
        // The row values are cleared first, then the fixed ids are set, detectable and
        // consolidated status are set to 1, the update time is taken from the database clock and
        // the status is set to OK. A live connection is needed because the time comes from the
        // database.
        Node2hba n2h = new Node2hba ();
        n2h.clear();
        n2h.setNode2hbaId (NODE2HBA_ID);
        n2h.setNodeId (NODE_ID);
        n2h.setHbaId (HBA_ID);
        n2h.setDetectable ((short)1);
        n2h.setConsolidatedStatus ((short)1);
        Timestamp currTs = CurrentTime.getTimestamp (sqlConn);

        n2h.setUpdateTimestamp (currTs);
        n2h.setOperationalStatus(OPRNL_STATUS_OK);
        return n2h;
    }

    /**
        Takes a string as parameter, converts it to an integer and returns the integer.
        If parameter is not a number/not a valid integer, -1 is returned and an error
        message is printed to stdout.

        @return -1 if parameter is not a valid integer
     */
    private static int getIntArg (String intString)
    {
        // -1 also serves as the error marker, so the input "-1" cannot be told apart from invalid
        // text, and main rejects both.
        int number = -1;

        try
        {
            number = Integer.parseInt (intString);
        }
        catch (NumberFormatException nfeEx)
        {
            System.out.println ("Invalid number passes as parametet");
        }

        return number;
    }

    /**
        Prints usage and associated parameters and calls System.exit (<param>).

        @param exitCode value to be used while exiting vm
     */
    private static void printUsageAndExit (int exitCode)
    {
        // The usage text shows only the -c form, even though -t is also accepted.
        System.out.println ("Error code : " + exitCode + "\n"
                + "Usage: java com.ibm.tpc.infrastructure.tests.ChangeRoverTest\n"
                + "    [usrName] [pwd] [-c <system type>] - create snapshot \n"
                );

        // Exiting the JVM means the code after a call to this method in main can assume the
        // arguments are valid.
        System.exit (exitCode);
    }
}

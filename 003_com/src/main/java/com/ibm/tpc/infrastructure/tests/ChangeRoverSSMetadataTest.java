/*
 * Runs two console checks of the snapshot metadata table over one pooled connection. main sets up
 * the pool, opens a connection with dbConnect, runs createTest1 and then createTest2 with a commit
 * after each, and ends with dbDisconnect. Each test builds a fixed record with
 * getDummySnapshotMetadata, inserts it (createTest2 passes a column-to-value map), reads a second
 * fixed record back with retrieve, compares the two with equals and deletes the inserted row. main
 * keeps its own local test and success counts, so the static counters inherited from DBUnitTest
 * stay at zero.
 */
package com.ibm.tpc.infrastructure.tests;

import com.ibm.tpc.infrastructure.database.CurrentTime;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.objects.SnapshotMetadata;
import com.ibm.tpc.infrastructure.database.tables.TResSnapshotMetadataTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;

/**
 * Test scenario to test the t_res_snapshot_metadata table
 */
public class ChangeRoverSSMetadataTest extends DBUnitTest
{

    /**
     *  Connect
     *
     * @return DBConnection if successful, null if not
     */
    private static DBConnection dbConnect()
    {

        // main calls DBConnPoolDataSource.initialize before it calls dbConnect, so this is the
        // pool that main configured.
        DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
        DBConnection con = null;
        // The count is printed before and after a connection is taken so the two console lines can
        // be compared.
        System.out.println("Number of connections: " + DBConnPoolDataSource.connectionCount());
        try
        {
            // Only SQLException is caught, so a pooled object that is not a DBConnection ends the
            // run with a ClassCastException.
            con = (DBConnection) ds.getPooledConnection();

            System.out.println("Number of connections: " + DBConnPoolDataSource.connectionCount());
            // Read-committed isolation means this connection sees only data that other sessions
            // have committed.
            con.setTransactionIsolation(java.sql.Connection.TRANSACTION_READ_COMMITTED);

            // Reading the database's current time is one round trip that shows the connection
            // works before it is handed out.
            System.out.println(CurrentTime.getTimestamp (con));
            return con;
        }
        catch (SQLException e)
        {
            System.out.println(e);
            e.printStackTrace();
            // Callers get null on any SQLException, and the printed message and stack trace are
            // the only record of the cause.
            return null;
        	}

    	}

    /**
     *  Disconnect
     *
     * @param connection
     */
    private static void dbDisconnect(DBConnection connection)
    {

        try
        {
            DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
            // Commits first so that any work still pending on the connection is made permanent
            // before close.
            connection.commit ();
            connection.close ();
            connection.getConnection ().getMetaData();
            connection = (DBConnection) ds.getPooledConnection();
            System.out.println("Closed connection. Number of connections: "+ DBConnPoolDataSource.connectionCount());
            // Closing the pool singleton is the last step of the run.
            DBConnPoolDataSource.closeInstance();
        }
        catch (SQLException e)
        {
        	// dumpException comes from DBUnitTest and prints the message and stack trace to
        	// stdout.
        	dumpException (e);
        	}

    	}

    public static void main(String[] args)
    {
        // These local counters feed the summary line at the end.
        int testCount = 0;
        int successCount = 0;
        boolean result;

        String driverName = "COM.ibm.db2.jdbc.app.DB2Driver";
        String dbURL = "jdbc:db2:TPCDB";
        String schemaName = "TPC";
        // The user name and password are required, and with fewer than two arguments the array
        // access throws before the pool is set up.
        String userName = args[0];
        String password = args[1];
        int NUM_CNXNS = 10;

        System.out.println ("args[0]= " + args[0]);
        // Only the user name is echoed, and the password is masked.
        System.out.println ("args[1]= ****");

        // The properties are set before initialize so that classes started after this point can
        // read them.
        System.setProperty ("tpc.environment","Device_Server");
        System.setProperty ("tsnm.baseDir", "D:\\TPC\\Code\\tpcBaseDir");
        DBConnection connection = null;

        // NUM_CNXNS, which is 10, is passed as the pool's connection count along with the fixed
        // driver, URL and schema.
        DBConnPoolDataSource.initialize (driverName, dbURL, schemaName,
            userName, password, NUM_CNXNS);

        // Turns off the database layer's logging flag for the whole run.
        DBConstants.useLogging = false;
        connection = dbConnect();
        // Both tests insert snapshot id 1, so a leftover row with that id would make their inserts
        // fail.
        System.out.println ("Starting unit tests .. Please ensure T_RES_SNAPSHOT_METADATA is blank ..");

        // test creates ..

        System.out.println ("Executing createTest ....");
        testCount ++;
        // createTest1 deletes its own row before it returns, so createTest2 can insert id 1 again.
        result = createTest1 (connection);

        if (result)
        {
            successCount ++;
            System.out.println ("Succeeded");
        }
        else
            System.out.println ("Failed");

        try
        {
            // Commits between the tests, and a failure here is printed while the run goes on.
            connection.commit ();
        }
        catch (SQLException eDB)
        {
        	System.out.println (eDB.getMessage());
        	}

        System.out.println ("Executing createTest2 ....");
        testCount++;
        result = createTest2 (connection);

        if (result)
        {
            successCount ++;
            System.out.println ("Succeeded");
        }
        else
            System.out.println ("Failed");

        try
        {
            connection.commit ();
        }
        catch (SQLException eDB)
        {
        	System.out.println (eDB.getMessage());
        	}

        dbDisconnect(connection);

        // For example, when both tests pass this prints "2 successful of 2 tests".
        System.out.println ("Test Summary: " + successCount + " successful of " + testCount + " tests");
    	}

    /**
     * Only id, snapshot type and the consistency flag are compared, so time, system id, system
     * type and description never affect the result. Two dummy records (1, 51, 0) match unless
     * retrieve loads different values into one of them.
     */
    private static boolean equals (SnapshotMetadata snapMd1, SnapshotMetadata snapMd2)
    {
        boolean result = false;
        if ((snapMd1.getSnapshotId () == snapMd2.getSnapshotId ())  &&
            (snapMd1.getSnapshotType () == snapMd2.getSnapshotType ()) &&
            (snapMd1.getSnapshotConsistent () == snapMd2.getSnapshotConsistent ()))
            {
            result = true;
        	}

        return result;
    	}

    /**
     * Every call builds a record with the same values: id 1, system id -9, system type 99,
     * snapshot type 51, consistency 0, description "Test Entry" and the database's current time.
     * Because the key is always 1, a second instance can be used to retrieve the row that the
     * first one inserted.
     */
    private static SnapshotMetadata getDummySnapshotMetadata (DBConnection con)
    {

        SnapshotMetadata snapMd = null;
        try
        {
            snapMd = new SnapshotMetadata ();

            snapMd.setSnapshotId (1);
            // The time comes from the database over the connection, so two calls can yield
            // different timestamps, but equals ignores time.
            Timestamp currTs = CurrentTime.getTimestamp (con);

            snapMd.setSnapshotTime (currTs);
            snapMd.setSnapshotTime (currTs);
            snapMd.setSystemId (-9);
            snapMd.setSystemType ((short) 99);
            snapMd.setSnapshotType ((short) 51);
            snapMd.setSnapshotConsistent ((short) 0);
            snapMd.setDescription ("Test Entry");

        }
        catch (SQLException e)
        {
        	// If the time lookup fails, the object is still returned with id 1 set but none of the
        	// later fields.
        	dumpException (e);
        	}
        System.out.println ("getDummySnapshotMetadata(): returning SSMD object with SS id= " +snapMd.getSnapshotId());

        return (snapMd);
    	}

	/**
	 * Inserts the dummy record, retrieves a second copy by the same key, compares the two, then
	 * deletes the row and commits. The boolean from insert is replaced by the comparison result,
	 * so only an insert exception or a mismatch makes the test return false.
	 */
	private static boolean createTest1(DBConnection con)
    {
        boolean result = false;
        boolean error = false;
        SnapshotMetadata SnapshotMetadata1 = getDummySnapshotMetadata (con);
        try
        {
            result = SnapshotMetadata1.insert(con);

        }
        catch (SQLException eDB)
        {
        	dumpException (eDB);
        	error = true;
        	}

        // If there was an error during insert, return false now
        if (error)
        {
            // Returning here skips the delete, because no row was written.
            return false;
    		}

        // Compare the snap with another SnapshotMetadata object
        SnapshotMetadata snapMd2 = getDummySnapshotMetadata (con);
        try
        {
            // If retrieve throws, the comparison still runs against the values that
            // getDummySnapshotMetadata set, and the row is still deleted.
            snapMd2.retrieve (con);

        }
        catch (SQLException eDB)
        {
        	dumpException (eDB);
        	error = true;
        	}

        // compare the two objects
        result = equals (snapMd2, SnapshotMetadata1);

        try
        {
            // Delete the created row
            System.out.println ("Attempting to delete created temp. row ...");
            // Deleting and committing leave the table empty again for the next test, and a failure
            // here is printed without changing the result.
            SnapshotMetadata1.delete (con);
            con.commit ();
        }
        catch (SQLException eDB)
        {
        	dumpException (eDB);
        	}

        return result;
    	}

	/**
	 * Follows the same flow as createTest1, but the insert also receives a map from column
	 * descriptors to string values for id, type and time.
	 */
	private static boolean createTest2(DBConnection con)
    {
        boolean result = false;
        boolean error = false;
        Hashtable h = new Hashtable ();
        SnapshotMetadata SnapshotMetadata1 = getDummySnapshotMetadata (con);

        // Each key is the column info looked up by column name, and each value is a string, so id
        // 1 becomes "1" and type 51 becomes "51".
        h.put (TResSnapshotMetadataTable.getColumnInfo ("SNAPSHOT_ID"),String.valueOf (SnapshotMetadata1.getSnapshotId()));
        h.put (TResSnapshotMetadataTable.getColumnInfo ("SNAPSHOT_TYPE"),String.valueOf (SnapshotMetadata1.getSnapshotType()));
        // If the time lookup failed, String.valueOf turns the null timestamp into the text "null".
        h.put (TResSnapshotMetadataTable.getColumnInfo ("SNAPSHOT_TIME"),String.valueOf (SnapshotMetadata1.getSnapshotTime()));

        try
        {
            // As in createTest1, the boolean from insert is later replaced by the result of
            // equals.
            result = SnapshotMetadata1.insert(con, h);
        }
        catch (SQLException eDB)
        {
        	dumpException (eDB);
        	error = true;
        	}

        // If there was an error during insert, return false now
        if (error)
        {
            return false;
        }

        // Compare the snap with another SnapshotMetadata object
        SnapshotMetadata snapMd2 = getDummySnapshotMetadata (con);
        try
        {
            // A retrieve failure is printed, and the comparison and delete still run.
            snapMd2.retrieve (con);
        }
        catch (SQLException eDB)
        {
        	dumpException (eDB);
        	error = true;
        	}

        // compare the two objects
        result = equals (snapMd2, SnapshotMetadata1);

        try
        {
            // Delete the created row
            System.out.println ("Attempting to delete created temp. row ...");
            // The delete and commit clean up id 1 so the table is left as it was found.
            SnapshotMetadata1.delete (con);
            con.commit ();
        }
        catch (SQLException eDB)
        {
        	dumpException (eDB);
        	}

        return result;
    	}
}

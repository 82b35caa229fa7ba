package com.ibm.tpc.infrastructure.tests;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.Database;

import java.sql.SQLException;

/**
 * Base class for the classes with unit tests.
 */
public abstract class DBUnitTest
    {

    // Used to count the number of tests and the number of successful tests. These are
    // updated with the incrementTestCount and incrementSuccessCount methods.
    private static int testCount = 0;
    /**
     * Both counters are static, so all subclasses in one JVM share them.
     */
    private static int successCount = 0;

    /**
     * Updates the total number of tests.
     *
     * @param none
     * @return none
     */
    protected static void incrementTestCount()
        {
        testCount++;
        }

    /**
     * Updates the total number of successful tests.
     *
     * @param none
     * @return none
     */
    protected static void incrementSuccessCount()
        {
        successCount++;
        }

    /* Method to dump out an exception to stdout */
    public static void dumpException(Exception e)
        {
        System.out.println("ERROR: " + e.getMessage());
        e.printStackTrace();
        }

    /**
     * Commits and flushes the changes for a connection hopefully.
     *
     * @param con DBConnection
     * @return boolean true is successful, false if not
     */
    protected static boolean doCommit(DBConnection con)
        {
        // Returns false if the commit fails, even when the rollback after it works.
        boolean result = true;

        try
            {
            con.commit();
            }
        catch (SQLException eDB)
            {
            dumpException(eDB);
            result = false;
            try
                {
                // A failed commit is rolled back so the connection is not left with work that is
                // half done.
                con.rollback();
                }
            catch (SQLException eDB2)
                {
                dumpException(eDB2);
                result = false;
                }
            }
        return result;
        }

    /**
     * Rollback the changes for a connection hopefully.
     *
     * @param con DBConnection
     * @return boolean true is successful, false if not
     */
    protected static boolean doRollback(DBConnection con)
        {
        boolean result = true;

        try
            {
            con.rollback();
            }
        catch (SQLException eDB)
            {
            dumpException(eDB);
            result = false;
            }
        return result;
        }

    /**
     * Prints a test summary
     *
     * @param none
     * @return none
     */
    protected static void printTestSummary()
        {
        // Prints only what the increment methods added up; subclasses that count with their own
        // local variables do not change these totals.
        System.out.println("Test summary " +
            successCount + " successful out of " + testCount + " tests");
        }

    /**
     * Opens a new connection to the database
     *
     * @param url The URL representing the database
     * @param user The userId used to connect to the database
     * @param password Password of the user
     * @return A DBConnection object
     */
    static DBConnection init(String url, String user, String password)
        {
        // This connection comes from a new Database object, not from the shared pool.
        Database db = new Database (url, user, password);

        DBConnection connection = null;

        try
            {
            connection = db.getConnection();
            connection.setTransactionIsolation(java.sql.Connection.TRANSACTION_READ_COMMITTED);
            }
        catch (SQLException e)
            {
            dumpException(e);
            }

        // Returns null if connecting or setting the isolation level failed.
        return connection;
    }

    /**
     * Needs to be overridden in each test class
     */
    protected static boolean insertTest(DBConnection connection)
        {
        return false;
        }

    /**
     * Needs to be overridden in each test class
     */
    protected static boolean updateTest(DBConnection connection)
        {
        return false;
        }

    /**
     * Needs to be overridden in each test class
     */
    protected static boolean deleteTest(DBConnection connection)
        {
        return false;
        }

    /**
     * Needs to be overridden in each test class
     */
    protected static boolean retrieveTest(DBConnection connection)
        {
        return false;
        }

    /**
     * Needs to be overridden in each test class
     */
    protected static boolean iteratorTest( DBConnection con)
        {
        return false;
        }

    }

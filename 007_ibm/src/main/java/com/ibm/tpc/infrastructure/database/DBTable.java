/*
 * Abstract base for table row objects: subclasses supply insert, update, delete, retrieve and
 * setFields over a DBConnection, while this class holds two ColumnInfo-keyed Hashtables for column
 * values and where conditions, small string-parsing helpers, and updateWithDeadLockRetry, which
 * runs the subclass update(con) again if it deadlocks.
 */
package com.ibm.tpc.infrastructure.database;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Random;

public abstract class DBTable implements IDBTable {

    /**
     * Both maps are built in the constructor, so subclasses can fill them without null checks; a
     * Hashtable rejects null keys and values.
     */
    protected Hashtable<ColumnInfo, Object> htColsAndValues = null;

    protected Hashtable<ColumnInfo, Object> htWhereClause = null;

    public DBTable() {
        htColsAndValues = new Hashtable<ColumnInfo, Object>();
        htWhereClause = new Hashtable<ColumnInfo, Object>();
    }

    public abstract boolean insert(DBConnection con) throws SQLException;

    public abstract boolean insert(DBConnection con, Hashtable<ColumnInfo, Object> colsAndValues) throws SQLException;

    public abstract int update(DBConnection con) throws SQLException;

    public abstract int update(DBConnection con, Hashtable<ColumnInfo, Object> whereClause) throws SQLException;

    public abstract int delete(DBConnection con) throws SQLException;

    public abstract int delete(DBConnection con, Hashtable<ColumnInfo, Object> whereClause) throws SQLException;

    public abstract boolean retrieve(DBConnection con) throws SQLException;

    protected abstract void setFields(DBConnection con, DBResultSet rs) throws SQLException;

    /**
     * Only the exact string "1" gives true; "0", "true" or " 1" give false, and a null argument
     * throws NullPointerException.
     */
    protected static boolean binaryStringToBoolean(String intString) {
        boolean booleanValue = false;
        if (intString.equals("1")) {
            booleanValue = true;
        }
        return booleanValue;
    }

    /**
     * Unparseable or out-of-range text, such as "abc" or "200", prints a stack trace and returns
     * 0.
     */
    protected static byte byteStringToByte(String byteString) {
        byte result = 0;
        try {
            result = Byte.parseByte(byteString);
        } catch (NumberFormatException e) {            
            e.printStackTrace();
        }
        return result;
    }

    //This method is used to retry to insert/update a table whenever deadlock occurs. 
    //If all the retries fail, the last deadlock exception is thrown to the caller.
    public int updateWithDeadLockRetry(DBConnection con) throws SQLException {
        int mQueryResult = 0;
        // Two attempts in total: a deadlock on the first sleeps and retries, and a deadlock on the
        // second is rethrown.
        int mDeadlockRetries = 2;
        int mMaxRetryInterval = 5000;
        Random mRandomGen = new Random();

        for (int mRetries = 0; mRetries < mDeadlockRetries; mRetries++) {

            try {
                mQueryResult = update(con);
                break;
            } catch (SQLException pEx) {

                try {

                    // SQLExceptionHelper decides what counts as a deadlock; any other SQLException
                    // is rethrown at once.
                    if (SQLExceptionHelper.isDeadlock(con, pEx) && mRetries < mDeadlockRetries - 1) {
                        try
                        {
                            // The wait is random in [0, 5000) ms times the attempt number, so the
                            // only sleep, after the first attempt, lasts under 5 seconds.
                            long mWaitInt = (long) mRandomGen.nextInt(mMaxRetryInterval) * (mRetries + 1);
                            Thread.sleep(mWaitInt);
                        } catch (InterruptedException Ex) {
                            continue;
                        }
                    } else {
                        throw pEx;
                    }
                } catch (SQLException innerEx) {                             
                    throw innerEx;
                }
            }
        } 
        // If every attempt deadlocks, the last exception has already been thrown.
        return mQueryResult;
    }
}

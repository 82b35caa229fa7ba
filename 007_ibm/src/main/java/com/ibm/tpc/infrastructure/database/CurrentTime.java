package com.ibm.tpc.infrastructure.database;

import java.sql.SQLException;
import java.sql.Timestamp;

public class CurrentTime {


    /**
     * delta is the local clock minus the database clock, in milliseconds. For example, local 10000
     * and database 9000 give delta 1000, and later timestamps are the local time minus 1000.
     */
    private static boolean initialized=false;
    private static long delta=0;

    /**
     * Initialize handler for current time
     * @throws SQLException
     */
    public static void initialize(DBConnection dCon) throws SQLException {
        // Need to initialize only once (unless dbcon is not null)
        if (!initialized||dCon!=null) {

            DBConnection dbcon=null;
            DBPreparedStatement stmt=null;

            try {
                if (dCon==null) {
                    dbcon=(DBConnection)DBConnPoolDataSource.getInstance().getPooledConnection();
                } else {
                    dbcon=dCon;
                }

                Timestamp ts=null;
                long current=0;
                // Query the current time of the database server
                stmt = dbcon.prepareStatement("SELECT current timestamp FROM sysibm.sysdummy1");

                DBResultSet rs = stmt.executeQuery();
                // The local time is read after the query returns, so delta also includes the
                // query's round-trip time.
                current=System.currentTimeMillis();
                if (rs.next()) {
                    ts=rs.getTimestamp(1);
                }

                if (ts!=null) {
                    delta=current-ts.getTime();
                } else {
                    throw new SQLException("Unable to retrieve timestamp from db server");
                }
                initialized=true;
            } finally {
                if (stmt!=null) try {stmt.close();} catch (Exception e){}
                // Only a connection taken from the pool here is closed; the caller's connection
                // stays open.
                if (dbcon!=null && dCon==null) try {dbcon.close();} catch (Exception e){}
            }
        }
    }

    /**
     * Returns the current time of the database server (the delta is calculated on first use).
     * Does not need active connection, uses default connection pool.
     * @param dbcon Database Connection (ignored)
     * @return timestamp current timestamp
     */
    @Deprecated // Connection parameter no longer needed
    public static Timestamp getTimestamp(DBConnection dbcon) throws SQLException {
        return getTimestamp();
    }
    
    /**
     * Returns the current time of the database server (the delta is calculated on first use).
     * Does not need active connection, uses default connection pool.
     * @return timestamp current timestamp
     */
    public static synchronized Timestamp getTimestamp() throws SQLException {
        // synchronized serializes callers of this method, so the first measurement is not run
        // twice through this path.
        initialize(null);

        return new Timestamp(System.currentTimeMillis()-delta);
    }
}

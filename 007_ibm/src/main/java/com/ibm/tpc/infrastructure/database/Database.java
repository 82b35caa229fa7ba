package com.ibm.tpc.infrastructure.database;

import com.ibm.db2.jcc.DB2SimpleDataSource;
import com.ibm.srm.utils.runtime.Environment;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Properties;

/**
 * Holds one DB2 data source, built from the first URL and properties ever given, and hands out
 * connections from it.
 */
public class Database implements Serializable {

    final static String className = Database.class.getName();
    private static int connCounter;

    private static Database instance = null;
    private DB2SimpleDataSource ds;
    private boolean autoCommit;
    private static String envName = "TPC";

    static {
        try {
            switch (Environment.getEnvironment()) {
                case DATA_SERVER:
                    envName = "DTS";
                    break;
                case DEVICE_SERVER:
                    envName = "DVS";
                    break;
                case ALERT_SERVER:
                    envName = "ALS";
                    break;
                case WEB_SERVER:
                    envName = "WBS";
                    break;
                default:
                    break;
            }
        } catch (Exception ex) {
        }
    }

    public Database(String url, String user, String password, String schema) {
        ds = new DB2SimpleDataSource();
        autoCommit = false; // by default set autocommit=false
        // e.g. url =
        // jdbc:db2://host:port/database:driverType=4;enableExtendedIndicators=2;
        String enableExtendedIndicatorsFlagFromDb2v9;
        enableExtendedIndicatorsFlagFromDb2v9 = ":enableExtendedIndicators=2;";

        url = url.replace(enableExtendedIndicatorsFlagFromDb2v9, "");
        int slash = url.indexOf("/", "jdbc:db2://".length());
        int colon = url.lastIndexOf(":", slash);
        String server = url.substring("jdbc:db2://".length(), colon);
        int port = Integer.parseInt(url.substring(colon + 1, slash));
        String database = url.substring(slash + 1);
        int propsStart = database.indexOf(":");
        if (propsStart >= 0) {
            database = database.substring(0, propsStart);
        }
        ds.setDriverType(4);
        ds.setServerName(server);
        ds.setPortNumber(port);
        ds.setDatabaseName(database);
        ds.setCurrentSchema(schema);
        ds.setUser(user);
        ds.setPassword(password);
        System.out.println("Current JDBC4 Setting is: " + 
                ds.getUseJDBC4ColumnNameAndLabelSemantics());
        // Column name and label handling is set to mode 2 for every connection.
        ds.setUseJDBC4ColumnNameAndLabelSemantics(2);
        System.out.println("Current JDBC4 Setting is now: " + 
                ds.getUseJDBC4ColumnNameAndLabelSemantics());
    }

    /**
     * A database without a current schema.
     */
    public Database(String url, String user, String password) {
        this(url, user, password, null);
    }

    /**
     * A new connection to this database.
     */
    public DBConnection getConnection() throws SQLException {
        Connection con = getNativeConnection();
        return (con != null ? new DBConnection(con) : null);
    }

    public synchronized static Connection getConnection(String url, Properties info) throws SQLException {
        if (url == null || info == null) {
            return null;
        }
        // Only the first call builds the instance; later calls reuse it whatever url or properties
        // they pass.
        if (instance == null) {
            instance = new Database(url, info.getProperty("user"), info.getProperty("password"), info.getProperty("schema"));
        }
        Connection con = instance.getNativeConnection();
        return (con != null ? new DBConnection(con) : null);
    }

    protected synchronized Connection getNativeConnection() throws SQLException {
        // Each connection gets a unique name such as "DTS12", so sessions holding locks can be
        // told apart.
        String connectionName = envName + getIncrementedConnCount();
        ds.setClientProgramName(connectionName);
        Connection con = ds.getConnection();
        if (con != null) {
            /**
             * Set application name which will show up in the db2pd
             * command, thus making it easier to figure out
             * what is going on.  Basically we don't want
             * to mysteriously see someone holding a lock
             * for a long time and not know why, or who.
             */
            con.setClientInfo("ApplicationName", connectionName);
            // Connections start with autocommit off, so callers must commit explicitly.
            con.setAutoCommit(autoCommit);
        }
        return con;
    }

    /**
     * Simply keep track of how many connection requests have been made.
     * This just a convenience method for tracking who's asking for
     * what when lock contention shows up.
     *
     * @return the connection count number
     */
    private static synchronized int getIncrementedConnCount() {
        connCounter++;
        return connCounter;
    }
}

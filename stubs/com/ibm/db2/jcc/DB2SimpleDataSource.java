/*
 * Stand-in for the DB2 JDBC driver (com.ibm.db2.jcc), which is IBM's and not served by any
 * public registry. The stand-in driver hands on to PostgreSQL's JDBC driver.
 */
package com.ibm.db2.jcc;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Properties;

/** A data source that opens connections through {@link DB2Driver} from its settings. */
public class DB2SimpleDataSource {

    private int driverType = 4;
    private String serverName = "localhost";
    private int portNumber;
    private String databaseName;
    private String currentSchema;
    private String user;
    private String password;
    private String clientProgramName;
    private int useJDBC4ColumnNameAndLabelSemantics;

    public void setDriverType(int driverType) {
        this.driverType = driverType;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setPortNumber(int portNumber) {
        this.portNumber = portNumber;
    }

    public void setDatabaseName(String databaseName) {
        this.databaseName = databaseName;
    }

    public void setCurrentSchema(String currentSchema) {
        this.currentSchema = currentSchema;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setClientProgramName(String clientProgramName) {
        this.clientProgramName = clientProgramName;
    }

    public int getUseJDBC4ColumnNameAndLabelSemantics() {
        return useJDBC4ColumnNameAndLabelSemantics;
    }

    /** Column names and labels: PostgreSQL's driver already gives the label as the name. */
    public void setUseJDBC4ColumnNameAndLabelSemantics(int mode) {
        // Here the mode is only stored and never reaches the connection, whereas the IBM driver
        // uses it to decide what getColumnName returns.
        this.useJDBC4ColumnNameAndLabelSemantics = mode;
    }

    /** Opens a connection; type 2 (a local database by name) and type 4 (host and port). */
    public Connection getConnection() throws SQLException {
        String url = driverType == 2 ? "jdbc:db2:" + databaseName
                : "jdbc:db2://" + serverName + (portNumber > 0 ? ":" + portNumber : "") + "/" + databaseName;
        Properties info = new Properties();
        if (user != null) info.setProperty("user", user);
        if (password != null) info.setProperty("password", password);
        if (currentSchema != null) info.setProperty("currentSchema", currentSchema);
        if (clientProgramName != null) info.setProperty("clientProgramName", clientProgramName);
        return new DB2Driver().connect(url, info);
    }
}

package com.syrerio.itsrm.tools.partitiontable;

import com.syrerio.srm.util.SRMCrypto;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * This is a simple class to encapsulate the connection information required
 * to obtain a database connection. It also contains some convenience methods
 * for generating table names and obtaining and closing connections.
 * 
 */
public class Database {
    /**
     * The password may hold plain or encrypted text; getConnection tries to decrypt it and falls
     * back to the stored value when decryption yields null.
     */
    private String driver;
    private String url;
    private String schema;
    private String user;
    private String password;

    /**
     * True once the driver class has been loaded by getConnection; only a change of driver resets
     * it.
     */
    private boolean isInitialized;

    public Database() {
        password = null;
        user = null;
        schema = null;
        url = null;
        driver = null;
        isInitialized = false;
    }

    public Database(String iDriver, String iUrl, String iSchema,
                    String iUser, String iPassword) {
        driver = iDriver;
        url = iUrl;
        schema = iSchema;
        user = iUser;
        password = iPassword;
        isInitialized = false;
    }

    public String getDriver() {
        return driver;
    }

    public void setDriver(String driver) {
        // Setting the same driver again keeps the loaded state, so the class is not loaded a
        // second time.
        if (this.driver == null || !(this.driver.equals(driver))) {
            this.driver = driver;
            isInitialized = false;
        }
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getSchema() {
        return schema;
    }

    public void setSchema(String schema) {
        this.schema = schema;
    }

    public boolean isInitialized() {
        return isInitialized;
    }

    public String getDbName() {
        String retVal = null;
        if (url != null) {
            int index = Math.max(url.lastIndexOf(':'), url.lastIndexOf('/'));
            if (index >= 0) {
                retVal = url.substring(index + 1);
            }
        }
        return retVal;
    }

    /**
     * Replaces the stored password with its encrypted form and returns true; on any failure the
     * password is left unchanged and false is returned.
     */
    public boolean encryptPassword() {
        boolean retVal = false;
        
        try {
            String newPwd = SRMCrypto.encrypt(password);
            password = newPwd;
            retVal = true;
        } catch (Throwable th) {
            // Do nothing for now.
        }
        return retVal;
    }

    /**
     * Returns null when decryption throws, which callers read as "the password was not encrypted".
     */
    public String getDecryptedPassword() {
        String retVal = null;
        
        try {
            retVal = SRMCrypto.decrypt(password);
        } catch (Throwable th) {
            // Do nothing for now.
        }
        return retVal;
    }

    /**
     * Generates the fully qualified schema.tableName. The return value is the tablename preceded by
     * the schema, if one is set. (schema.tableName e.g. t_resource, rsrm.abc)
     */

    public String genTableName(String tableName) {

        // An empty schema is treated like a null one, so no leading '.' is produced.
        if (getSchema() != null && getSchema().length() > 0) {
            return getSchema() + '.' + tableName;
        } else {
            return tableName;
        }
    }    

    /**
     * Reserve a specified number of identifiers in the "resource" range.
     *
     * @param  iIdCount The number of ids to allocate.
     *
     * @return The beginning id in the series of generated identifiers.
     */

    public int allocateResourceIds(int iIdCount) throws SQLException {

        // Stays 0 when no row with ID_TYPE=1 exists, which is indistinguishable from a real start
        // id of 0.
        int iRet = 0;
        Connection con = null;
        Statement stmnt = null;
        ResultSet rs = null;
        StringBuffer sql = null;

        try{
            con = getConnection(false);
            stmnt = con.createStatement();

            sql = new StringBuffer(1024);
            sql.append("UPDATE ").append(genTableName("T_IDENTIFIER")).
                append(" SET IDENTIFIER=IDENTIFIER+").
                append(iIdCount).
                append(" WHERE ID_TYPE=1");

            // The counter is bumped before it is read, in one transaction without auto-commit, so
            // the reserved range is counter-after minus count; e.g. a counter of 100 and a count
            // of 10 gives 110 and a returned start of 100.
            stmnt.executeUpdate(sql.toString());

            sql.delete(0, sql.length());
            sql.append("SELECT IDENTIFIER FROM ").
                append(genTableName("T_IDENTIFIER")).
                append(" WHERE ID_TYPE=1");

            rs = stmnt.executeQuery(sql.toString());

            if (rs.next())
                iRet = rs.getInt(1) - iIdCount;

            // Commit only after the read so the increment and the read stay together; on an
            // exception the connection is closed without a commit.
            con.commit();
        } catch (ClassNotFoundException cnfe) {
            SQLException se = new SQLException("Unable to load database driver.");
            se.initCause(cnfe);
            throw se;
        } finally {
            closeResultSet(rs);
            closeStatement(stmnt);
            closeConnection(con);
        }
        return iRet;
    }

    /**
     * Obtain a new connection to the database using the current settings in
     * the data member variables and specifying the autocommit setting
     * provided.
     * 
     * @param bAutoCommit
     *            This specifies the auto-commit of the new connection. Set it
     *            to true to auto commit every statement.
     * 
     * @return A new connection object with the request auto-commit setting.
     * 
     * @throws IllegalStateException
     *             If the DB driver has not been set or the DB URL is not
     *             set.
     * @throws ClassNotFoundException
     *             If the specified driver class is not found in the current
     *             class path.
     * @throws SQLException
     *             If the new connection cannot be obtained using the known
     *             data.
     */
    public Connection getConnection(boolean bAutoCommit)
            throws IllegalStateException, ClassNotFoundException, SQLException {

        if (getDriver() == null || getDriver().length() == 0) {
            throw new IllegalStateException(
                    "The DB Driver name must be set before calling this method.");
        }

        if (getUrl() == null || getUrl().length() == 0) {
            throw new IllegalStateException(
                    "The database URL must be set before calling this method.");
        }

        // The driver class is loaded only once per driver setting; setDriver clears the flag when
        // the name changes.
        if (!isInitialized()) {
            Class.forName(getDriver());
            isInitialized = true;
        }

        Connection con = null;
        String pwd = getPassword();

        // An empty or null password skips decryption entirely.
        if (pwd != null && pwd.length() > 0) {
            pwd = getDecryptedPassword();

            if (pwd == null) {
                // The current password did not have to be decrypted.
                pwd = getPassword();
            }
        }

        // Without a user or password, the URL alone is used and any credentials must be carried
        // inside it.
        if (getUser() == null || getUser().length() == 0 || pwd == null) {
            con = DriverManager.getConnection(getUrl());
        } else {
            con = DriverManager.getConnection(getUrl(), getUser(), pwd);
        }

        // Callers own the returned connection and must close it, for example with closeConnection.
        con.setAutoCommit(bAutoCommit);
        return con;
    }

    // Database clean-up methods:

    static public void closeResultSet(ResultSet rslt) {
        // Close failures are printed and swallowed so that cleanup in a finally block never hides
        // the original exception.
        try {
            if (rslt != null) {
                rslt.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static public void closeStatement(Statement stmnt) {
        try {
            if (stmnt != null) {
                stmnt.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static public void closeConnection(Connection con) {
        try {
            if (con != null) {
                con.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

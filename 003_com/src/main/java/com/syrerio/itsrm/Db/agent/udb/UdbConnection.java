package com.syrerio.itsrm.Db.agent.udb;

import com.syrerio.itsrm.Db.agent.common.ConnectionManager;
import com.syrerio.itsrm.Db.common.Rdbms;
import com.syrerio.itsrm.common.Encrypt;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;

import java.sql.Connection;
import java.util.Properties;

public class UdbConnection extends ConnectionManager {

    /**
     * Constructor for UdbConnection.
     *
     * @param jdbcClassPath
     * @param rdbms
     */
    public UdbConnection(String[] jdbcClassPath, Rdbms rdbms) {
        super(rdbms);

        this.jdbcClassPath = jdbcClassPath;
    }


    /**
     * @see ConnectionManager#getConnection()
     * @param dbName database to connect.
     */
    public Connection getConnection(String dbName) throws GeneralException {
        // Clears any URL built for an earlier database before the new one is added.
        clearUrlList();

        // URL format: ip_address:port/dbName
        StringBuffer buffer = new StringBuffer(100);
        buffer.append(':');
        buffer.append(rdbms.rdbPort);
        buffer.append('/');
        buffer.append(dbName);

        // The suffix starts at the colon, for example ":50000/SAMPLE"; the scheme and the suffix
        // are passed separately.
        setUrlList("jdbc:db2://", buffer.toString());

        return super.getConnection();
    }


    /**
     * @see com.syrerio.itsrm.Db.agent.common.ConnectionManager#getRdbmsVersion(Connection)
     */
    protected void getRdbmsVersion(Connection dbc) throws GeneralException {
        UdbVersion uv = new UdbVersion(dbc);

        // The version is written into the shared rdbms object rather than returned.
        uv.GetVersion(rdbms);
    }


    public Properties getProperties() {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(UdbConnection.class.getName(),
                              "getProperties",
                              "");

        // A new Properties object is built on each call.
        connectProperties = new Properties();
        connectProperties.put("user", rdbms.rdbLoginID);

        if (rdbms.rdbPassword != null) {
            // Trims the stored password in place on rdbms; a password made only of blanks adds no
            // password property.
            rdbms.rdbPassword = rdbms.rdbPassword.trim();

            if (rdbms.rdbPassword.length() > 0)
                connectProperties.put("password",
                                      Encrypt.decrypt(rdbms.rdbPassword));
        }

        Properties traceResult = connectProperties;

        if (TraceLogger.enableTrace) {
            Properties tracedProperties = new Properties();
            tracedProperties.putAll(traceResult);
            // The trace copy drops the decrypted password, so only the user is logged.
            tracedProperties.remove("password");
            TraceLogger.exit(UdbConnection.class.getName(),
                             "getProperties",
                             tracedProperties);
        }

        return traceResult;
    }


    public String[] getClassPath() {
        return jdbcClassPath;
    }


    public String[] getDriverName() {
        // Returns two driver class names, the first entry being the com.ibm.db2.jcc driver.
        String[] result = new String[2];
        result[0] = "com.ibm.db2.jcc.DB2Driver";
        result[1] = "COM.ibm.db2.jdbc.net.DB2Driver";

        return result;
    }


    private String[] jdbcClassPath;
}

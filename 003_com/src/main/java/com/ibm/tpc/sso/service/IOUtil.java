package com.ibm.tpc.sso.service;

import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.sso.common.SsoEnvUtil;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.sql.DataSource;
import javax.sql.PooledConnection;

public final class IOUtil {

    static final String className = IOUtil.class.getName();

    /**
     * Gets a connection (through the pool) to the TPC database.
     * 
     * @return connection to the TPC database
     */
    public static DBConnection getConnection() throws SQLException {

        // get DBConnection connection pooling data source and then pull
        // connection from pool as map to TPC database
        DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
        // The pooled connection returned here is cast to DBConnection, so callers must close it
        // through safeClose or DBConnection.close to return it to the pool.
        return (DBConnection) ds.getPooledConnection();
    }    

    /**
     * Returns null when no server type matches, including under Tomcat, so callers must check for
     * null before use.
     */
    public static Connection getAConnection() throws Exception {

        Connection con = null;
        
        // in TIP, WebSphere's resource pooling will be used
        if (SsoEnvUtil.isTIP() || SsoEnvUtil.isWebServer() || SsoEnvUtil.isDeviceServer())
        {
            Hashtable<String, String> env = new Hashtable<String, String>();
            
            InitialContext ctx = null;
            
            // Liberty supplies its own default naming context; other WebSphere servers need the
            // WebSphere context factory named explicitly.
            if (SsoEnvUtil.isLibertyProfile())
            {
                ctx = new InitialContext();
            }
            else
            {
                env.put(Context.INITIAL_CONTEXT_FACTORY, "com.ibm.websphere.naming.WsnInitialContextFactory");
                ctx = new InitialContext(env);
            }
                    
            DataSource ds = (DataSource)ctx.lookup("jdbc/tpcdb");
           
            con = ds.getConnection();
        }
        // for data server, internal pool will be used
        else if (SsoEnvUtil.isDataServer())
        {
            //connection pooling data source and then pull connection from pool as map to TPC database
            DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();

            PooledConnection pooledCon = ds.getPooledConnection();
            
            // Wraps the pooled connection so that a caller's close() returns it to the internal
            // pool instead of closing the physical JDBC connection.
            con = (Connection) Proxy.newProxyInstance(
                    DBConnection.class.getClassLoader(), new Class[] { Connection.class }, new ConnectionProxyHandler(pooledCon));
        }
        // if tomcat, no connection is provided
        else if (SsoEnvUtil.isTomcat())
        {
        }

        return con;
    }
    
    /**
     * Objects of any other type are silently ignored; close failures are only traced, so this
     * never throws.
     */
    public static void safeClose(Object obj) {
        
        if ( null != obj) {
            try {
                if (obj instanceof InputStream) {
                    ((InputStream) obj).close();
                }
                else if (obj instanceof OutputStream) {
                    ((OutputStream) obj).close();
                }
                else if (obj instanceof Connection) {
                    ((Connection) obj).close();
                }
                else if (obj instanceof DBConnection) {
                    ((DBConnection) obj).close();
                }
            }
            catch (Exception e) {
                SingleSignOnServiceLogger.trace(className, "safeClose", e);
            }
        }
    }
    
    /**
     * Closes in result set, statement, connection order, and each close is tried even if an
     * earlier one failed.
     */
    public static void safeClose(ResultSet rs, Statement stmt, Connection con) {
        if (null != rs) {
            try {
                rs.close();
            }
            catch (Exception e) {
                SingleSignOnServiceLogger.trace(className, "safeClose", e);
            }
        }
        
        if (null != stmt) {
            try {
                stmt.close();
            }
            catch (Exception e) {
                SingleSignOnServiceLogger.trace(className, "safeClose", e);
            }
        }

        if (null != con) {
            try {
                con.close();
            }
            catch (Exception e) {
                SingleSignOnServiceLogger.trace(className, "safeClose", e);
            }
        }
    }

    /*
     * Forwards calls to the pooled connection's JDBC connection and returns the pooled connection on close.
     */
    static final class ConnectionProxyHandler implements InvocationHandler{
        private final PooledConnection pooledConn;
        private Connection logicalConn;
        private ConnectionProxyHandler(PooledConnection dbConn)
        {
            pooledConn=dbConn;
        }
        public Object invoke(Object proxy, Method method, Object[] args)throws Throwable{
            String mtdName=method.getName();
            Object ret=null;
            // Any method named close, whatever its arguments, goes to the pooled connection; every
            // other call is sent to one getConnection() result, obtained once and reused.
            if(mtdName.equals("close")){
                    logicalConn=null;
                    pooledConn.close();
            }else{
                // Method.invoke wraps exceptions in InvocationTargetException, so the
                // underlying exception is rethrown to callers.
                if(logicalConn==null){
                    logicalConn=pooledConn.getConnection();
                }
                try{
                    ret=method.invoke(logicalConn,args);
                }catch(InvocationTargetException e){
                    throw e.getCause();
                }
            }
            return ret;
        }
    }

}

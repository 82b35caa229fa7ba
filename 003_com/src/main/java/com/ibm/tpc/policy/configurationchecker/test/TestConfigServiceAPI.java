/*
 * Drives the configuration-checker service from a standalone client. main builds an instance and
 * calls testCfgChecker, which binds two remote proxies to one host and port under the service name
 * "ConfigurationChecker". It then builds a policy profile holding a one-slot policy array and asks
 * the checker proxy to run it. A separate init method sets up a pooled database connection and
 * stores it in the instance fields. The interface Class objects used for binding are cached in
 * static fields through classForName.
 */
package com.ibm.tpc.policy.configurationchecker.test;

import com.ibm.autonomic.policy.pss.PolicyInfo;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.infrastructure.database.CurrentTime;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.Database;
import com.ibm.tpc.policy.api.IConfigCheckerServiceAPI;
import com.ibm.tpc.policy.api.IPolicyServiceAPI;
import com.ibm.tpc.policy.api.Policy;
import com.ibm.tpc.policy.api.PolicyProfile;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;
import com.syrerio.sanmgmt.middleware.data.UserSecurityContext;

import java.sql.Connection;
import java.sql.SQLException;

public class TestConfigServiceAPI { 

    /**
     * Both fields stay null until init fills them; testCfgChecker does not read them.
     */
    private Database db = null;
    private DBConnection connection = null;

    
    static {
       // The static initializer runs when the class is initialized, before main, so this property
       // is already set by the time any binding or database code in this JVM runs.
       System.setProperty("PMAC_USE_EXTERNAL_DAOFactory",
                          "com.ibm.tpc.policy.configurationchecker.pmac.pss.DAOFactoryForTPC");
}

    public static void main(String[] args) {
    try {
        TestConfigServiceAPI test = new TestConfigServiceAPI();
        test.testCfgChecker();
    }  catch(Exception e) {
        e.printStackTrace();
    }
    }
    
    private void testCfgChecker() {
    try {
        UserSecurityContext mUSC = new UserSecurityContext("Administrator", "<password>");
                String hostPort = "policy-server.example:9550";
         // The ternary loads the interface class on first use and stores it in the static field,
         // so later binds reuse the same Class object. Both proxies target the same host, port and
         // service name and differ only in the interface they are cast to.
         IPolicyServiceAPI policyServiceProxy = (IPolicyServiceAPI)
            ServiceRegistry.bind(hostPort, "ConfigurationChecker",
                                 (iPolicyServiceAPIClass == null ?
                                  (iPolicyServiceAPIClass = classForName("com.ibm.tpc.policy.api.IPolicyServiceAPI")) :
                                   iPolicyServiceAPIClass),
                                  mUSC);
            
         IConfigCheckerServiceAPI configCheckerServiceProxy = (IConfigCheckerServiceAPI)
            ServiceRegistry.bind(hostPort, "ConfigurationChecker",
                                 (iConfigCheckerServiceAPIClass == null ?
                                  (iConfigCheckerServiceAPIClass = classForName("com.ibm.tpc.policy.api.IConfigCheckerServiceAPI")) :
                                   iConfigCheckerServiceAPIClass),
                                  mUSC);

        Policy policy = null;
        PolicyProfile pfi = null;
        TPCResult   result =null;
        
        // create policy
         Policy plist[] = new Policy[1];
            
            PolicyInfo   policyInfo = new PolicyInfo("ConfigurationChecker", "Policy_2", "1.0");
    
            policyInfo.setDecisionName("HBA");
        
        //create profile
            pfi = new PolicyProfile(1, "Test", "jdoe", "jdoe", null, "Test Policy", null);
            //pfi becomes parameter to executeConfigChecker()@ConfigCheckerServiceAPI    
            pfi.setPolicies(plist);
            
        
        // The profile carries plist, whose single slot is still null, and the returned results are
        // not read. "Done2" and "Done" print only if this remote call returns without throwing.
        configCheckerServiceProxy.executeConfigChecker(pfi, (short)1, "0");
            System.out.println("Done2");
            
        System.out.println("Done");
    } catch(Exception e) {
        e.printStackTrace();
    }
    }
    
    /**
     * The pool is initialized with driver, URL, schema and credentials, then one connection is
     * taken and kept in the connection field. Only SQLException is caught, so any other failure
     * propagates to the caller.
     */
    private void init() {
    try {
        db = new Database("URL", "USER", "PASSWORD");

        System.setProperty("tsnm.baseDir", "c:\\Program Files\\IBM\\TPC\\device");
        String schemaName = "TPC";
        String dbURL = "jdbc:db2:TPCDB";
        String userName = "db2admin";
        String password = "<db-password>";
        String driverName = "COM.ibm.db2.jdbc.app.DB2Driver";
        // The pool must be initialized before getInstance is called. Connection counts are printed
        // before and after taking a connection so the effect of getPooledConnection shows in the
        // output.
        DBConnPoolDataSource.initialize(driverName, dbURL, schemaName, userName, password, 10);
        DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
        System.out.println("Number of connections: " + DBConnPoolDataSource.connectionCount());
        connection = (DBConnection)ds.getPooledConnection();
        System.out.println("Number of connections: " + DBConnPoolDataSource.connectionCount());
        // Isolation is set before the first query, the timestamp read on the next line.
        connection.setTransactionIsolation(Connection.TRANSACTION_READ_COMMITTED);
        System.out.println(CurrentTime.getTimestamp(connection));
    } catch(SQLException sql)  {
        System.out.println(sql);
        sql.printStackTrace();
    }
    }
        
    /**
     * Both start null and are filled on the first bind by the ternary expressions in
     * testCfgChecker.
     */
    static Class iPolicyServiceAPIClass;
    static Class iConfigCheckerServiceAPIClass;

    /**
     * Turns the checked ClassNotFoundException into a NoClassDefFoundError. That is an Error, so
     * the catch (Exception) blocks in testCfgChecker and main do not catch it, and a missing
     * interface class ends the program.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException exc) {
            throw new NoClassDefFoundError(exc.getMessage());
        }
    }
    
}

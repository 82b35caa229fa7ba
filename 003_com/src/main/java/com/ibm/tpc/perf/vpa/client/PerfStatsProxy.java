/*
 * Static factory for PerfStatsService objects, driven by a class-wide Properties table. The static
 * initializer sets defaults for the implementation class, database alias, database name and data
 * directory, then copies in PerfMgrProxy.props. getInstance() refreshes the PROP_RELOAD keys,
 * reads the app-server credentials and calls getInstance(user, password), which builds the
 * configured class through reflection and gives it its own copy of the table. getDataSource fills
 * in the alias and database name before calling the inherited overload.
 */
package com.ibm.tpc.perf.vpa.client;

import java.lang.reflect.Constructor;
import java.util.Properties;

import javax.sql.DataSource;

public class PerfStatsProxy extends PerfMgrProxy
{
    public static final String PERFSTATS_IMPLEMENTATION = "com.ibm.tpc.perf.vpa.PerfStatsImplementation";
    public static final String PERFSTATS_DB_ALIAS      = "com.ibm.tpc.perf.vpa.PerfStatsDbAlias";
    public static final String PERFSTATS_DB_NAME ="com.ibm.tpc.perf.vpa.PerfStatsDbName";
    public static final String PERFSTATS_DATA_DIR ="com.ibm.tpc.perf.vpa.PerfStatsDataDir";
    
    private static final String DEFAULT_IMPLEMENTATION = "com.ibm.tpc.perf.vpa.servimpl.PerfStatsJdbc";
    private static final String DEFAULT_DB_ALIAS = "advdb2";
    private static final String DEFAULT_DB_NAME = "PMDATA";
    private static final String DEFAULT_DB_CLASS = "COM.ibm.db2.jdbc.DB2ConnectionPoolDataSource";
    private static final String DEFAULT_DATA_DIR = "./perfstats";
    /**
     * Rows of name pairs. The second entry of the only row is the same string as
     * PERFSTATS_DB_NAME, and the table is passed to loadMdmProperties before the parent entries
     * are copied in.
     */
    protected static final String[][] PROP_OVERRIDES = 
        { 
            {"MDM.PM.DBName", "com.ibm.tpc.perf.vpa.PerfStatsDbName"}
        };
    
    /**
     * Private so the class cannot be instantiated; every member is static.
     */
    private PerfStatsProxy() {
    }
    
    /**
     * Hides PerfMgrProxy.props. Code that writes to it, clones it or reloads it locks on this
     * object, so those steps don't interleave.
     */
    protected static Properties props = new Properties();
    static {
        props.setProperty(PERFSTATS_IMPLEMENTATION, DEFAULT_IMPLEMENTATION);
        props.setProperty(PERFSTATS_DB_ALIAS, DEFAULT_DB_ALIAS);
        props.setProperty(PERFSTATS_DB_NAME, DEFAULT_DB_NAME);
        props.setProperty(PERFSTATS_DATA_DIR, DEFAULT_DATA_DIR);
        PerfMgrProxy.loadMdmProperties(PROP_OVERRIDES);
        // Runs after the defaults, so any key also present in the parent table replaces the
        // default value.
        props.putAll(PerfMgrProxy.props);

    }
    
    public static PerfStatsService getInstance() throws Exception
    {
        PerfMgrProxy.loadMdmProperties(PROP_RELOAD);
        String strVal = null; 
        synchronized (props)
        {
            for(int i=0; i < PROP_RELOAD.length; i++) {
                strVal = PerfMgrProxy.props.getProperty(PROP_RELOAD[i][1]);
                // Only keys with a non-null parent value are overwritten; a key the parent lacks
                // keeps its current value here.
                if(strVal != null) {
                    props.setProperty(PROP_RELOAD[i][1], strVal);
                }
            }
        }        
        String strUser = props.getProperty("com.ibm.tpc.perf.vpa.AppServerUname");
        String strPwd = props.getProperty("com.ibm.tpc.perf.vpa.AppServerPwd");
        return getInstance(strUser,strPwd);
    }

    public static PerfStatsService getInstance(String strUsername, String strPassword) throws Exception
    {
        Properties clone = null;
        String name = null;
        Class cls = null;
        Constructor con = null;
        Object objRet = null;

        synchronized (props)
        {
            // Cloned under the lock so the service gets a snapshot, and later setProperty calls
            // leave its table unchanged.
            clone = (Properties)props.clone();
        }

        name = clone.getProperty(PERFSTATS_IMPLEMENTATION);
        cls = Class.forName(name);
        // The implementation must declare a (Properties, String, String) constructor or
        // NoSuchMethodException propagates. A class that isn't a PerfStatsService fails at the
        // cast.
        con = cls.getDeclaredConstructor(new Class[] {Properties.class, String.class, String.class});
        objRet = con.newInstance( new Object[]{clone, strUsername, strPassword} );

        return (PerfStatsService)objRet;
    }
    
    public static String getProperty(String strName)
    {
       return props.getProperty(strName);
    }

    /**
     * Returns the previous value for the key, or null if there was none.
     */
    public static String setProperty(String strName, String strValue)
    {
        String strRetVal = null;
        synchronized (props)
        {
            strRetVal = (String)props.setProperty(strName, strValue);
        }
        return strRetVal;
    }
    
    public static DataSource getDataSource(Properties propEnv) throws Exception {
        DataSource dsRet = null;
        String alias = null;
        String dbname = null;
        try {alias = propEnv.getProperty(PERFSTATS_DB_ALIAS);} catch(Exception exc) {}
        try {dbname = propEnv.getProperty(PERFSTATS_DB_NAME);} catch(Exception exc) {}
        // A missing or empty value falls back to the default, e.g. no alias becomes advdb2. If
        // propEnv is null, the caught exceptions leave both values null, so both defaults apply.
        if(alias == null || alias.length() == 0) alias = DEFAULT_DB_ALIAS;
        if(dbname == null || dbname.length() == 0) dbname = DEFAULT_DB_NAME;
        return getDataSource(propEnv, dbname, DEFAULT_DB_CLASS, alias );
    }
}

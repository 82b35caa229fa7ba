package com.ibm.tpc.srvmon.api.impl;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResConfigDataTable;
import com.ibm.tpc.srvmon.SrvMonitorConstants;
import com.ibm.tpc.srvmon.api.IDSMConfigurationService;
import com.ibm.tpc.srvmon.util.CollectorThread;
import com.ibm.tpc.srvmon.util.DumpCreator;
import com.ibm.tpc.srvmon.util.JVMMonitor;
import com.ibm.tpc.srvmon.util.SrvMonitorLogFile;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * The MonitorContext is the main context object for the Server Monitor.
 * It reads the monitoring configuration from the TPC RESCONFIG database table and keeps all
 * that configuration in memory to avoid any query overhead.
 * For every possible configuration item there is a value, apart from some that are derived in the application itself.
 * 
 * It also notifies registered listeners of changes in this configuration, i.e. if an administrator changes a value,
 * the running application takes notice.
 *
 * At creation time it sets up the file logger; messages logged before that are buffered
 * and flushed to the log file once it is available.
 *
 */
public class SrvMonitorContext implements IDSMConfigurationService {

    /** Solving a race condition during startup if early threads have to log messages **/
    private static List<Object[]> stInitMsgBuffer = new ArrayList();
    
    /**
     * A List of areas where to store ConfigurationChangeListeners.
     * They are notified whenever a configuration is changed.
     */
    private List<ConfigurationChangeListener> cConfigListeners;
    
    /**
     * A list of enabled / disabled elements
     */
    private Hashtable<String, Boolean> cEnabledList = null;
    
    /**
     * A list of configurations per area, eg. what to monitor
     */
    private Hashtable<String, Integer> cConfigList = null;
    
    /**
     * A list of collection periods per area.
     */
    private Hashtable<String, Long> cPeriodList = null;
    
    /**
     * A list of collection intervals per area.
     */
    private Hashtable<String, Long> cIntervalList = null;
    
    /**
     * A list of threads responsible for collecting monitoring data. May only be used carefully, e.g. during startup / shutdown of the service.
     */
    private List<CollectorThread> cThreadList = null;
    
    /**
     * Our monitoring environment, either "Data Server" or "Device_Server"
     */
    private String cEnv = null;
    
    /** A copy of the config DB treated like a property table **/
    private Properties cConfigProperties = null;
    
    /**
     * Debug or not debug? That is the question.
     */
    public static boolean stDbg = false;
    
    /**
     * The file with the TPC server monitor log
     */
    private static SrvMonitorLogFile cTraceFile = null;
    
    /**
     * Constructor.
     * Reads the configuration from the RESCONFIG database table and keeps all
     * that configuration in memory to avoid any query overhead.
     */
    public SrvMonitorContext(String pEnv) {
        cConfigListeners = new LinkedList<ConfigurationChangeListener>();
        
        cEnabledList = new Hashtable<String, Boolean>();
        cConfigList = new Hashtable<String, Integer>();
        cIntervalList = new Hashtable<String, Long>();
        cPeriodList = new Hashtable<String, Long>();
        
        cThreadList = new Vector<CollectorThread>();
                
        cEnv = pEnv;
        
        // The config must be read and parsed before the log file is created, so messages written
        // by readConfigFromDB and parseConfig land in the startup buffer and are replayed below in
        // their original order and with their original timestamps.
        Properties mConfig = readConfigFromDB();
        
        configure(mConfig, pEnv);
        
        // Activate the file logger
        if (cTraceFile != null) {
            cTraceFile.close();
        }
        cTraceFile = new SrvMonitorLogFile(this);
        
        // Flush the initial log statements to the file
        Object[] bMsg = null;
        Iterator<Object[]> bMsgs = stInitMsgBuffer != null ? stInitMsgBuffer.iterator() : new ArrayList<Object[]>().iterator();
        for (; bMsgs.hasNext(); ) {
            bMsg = bMsgs.next();
            // Buffer entries are {Integer kind, payload, Date}: a positive kind marks a String
            // message, a non-positive kind marks a Throwable. writeMsg and writeError must keep
            // this layout.
            if (((Integer)bMsg[0]).intValue() > 0) {
                cTraceFile.writeMsg((String) bMsg[1], (Date) bMsg[2]);
            } else {
                cTraceFile.writeError((Throwable)bMsg[1], (Date)bMsg[2]);
            }
        }
        
        // Erase the initial log buffer
        if (stInitMsgBuffer != null) {
            stInitMsgBuffer.clear();
        }
        // After this the buffer is null, so writeMsg and writeError drop early messages instead of
        // buffering them. This matters if a second context is constructed while cTraceFile is
        // still null.
        stInitMsgBuffer = null;
    }
    
    /**
     * Add a listener for configuration changes.
     * 
     * @param pListener
     */
    public void addConfigChangeListener(ConfigurationChangeListener pListener) {
        synchronized(cConfigListeners) { cConfigListeners.add(pListener); }
    }
    
    /**
     * Remove a listener for configuration changes.
     * 
     * @param pListener
     */
    public void removeConfigChangeListener(ConfigurationChangeListener pListener) {
        synchronized(cConfigListeners) { cConfigListeners.remove(pListener); }
    }
    
    /**
     * Notify interested listeners of configuration changes
     * @param pChangeKey
     * @param pValue
     */
    public void fireConfigDataChanged(String pChangeKey, Object pValue) {
        // Listeners are called while the list lock is held. A listener that adds or removes a
        // listener from another thread blocks until notification ends. A listener that removes
        // itself on this thread makes the iterator throw ConcurrentModificationException.
        synchronized(cConfigListeners) {
            ConfigurationChangeListener bCCL = null;
            Iterator<ConfigurationChangeListener> bListeners = cConfigListeners.iterator();
            for ( ; bListeners.hasNext(); ) {
                bCCL = bListeners.next();
                
                // The change key is the prefix joined to the area name with no separator, e.g.
                // "tpcmon.capture.interval" + "X" gives "tpcmon.capture.intervalX".
                bCCL.configChanged(pChangeKey, pValue);
            }
        }
    }
    
    /* (non-Javadoc)
     * @see com.ibm.tpc.srvmon.api.IDSMConfigurationService#getConfiguration(java.lang.String)
     */
    public int getConfiguration(String pName) {
        // An area that was never configured reports -1, which is different from the parsed default
        // of 0.
        Integer mConf = cConfigList.get(pName);
        if (mConf == null) {
            return -1;
        } else {
            return mConf.intValue();
        }
    }
    
    /* (non-Javadoc)
     * @see com.ibm.tpc.srvmon.api.IDSMConfigurationService#getAreas()
     */
    public Object[] getAreas() {
        // Areas are taken from the config table's keys. parseConfig fills every CAPTURE_NAMES
        // entry, so all known areas appear here, in Hashtable order rather than array order.
        ArrayList<String> mAreaList = new ArrayList();
        Enumeration<String> mKeyEnum = cConfigList.keys();
        for (;mKeyEnum.hasMoreElements();) {
            mAreaList.add(mKeyEnum.nextElement());
        }
        return mAreaList.toArray();
    }
    
    /**
     * Set the monitoring configuration of the given area.
     * The configuration is given as a bitfield of various flags.
     * 
     * @param pName Area to set the config for
     * @param pMonitorConfig The configuration value for that area
     */
    public void setConfiguration(String pName, int pMonitorConfig) {
        // The value is stored unchecked, with no range clamp, unlike interval and period.
        Integer mConf = Integer.valueOf(pMonitorConfig);
        cConfigList.put(pName, mConf);
        fireConfigDataChanged("tpcmon.capture.config" + pName, mConf);
    }
    
    /**
     * Get the collection/monitoring interval for the given area.
     * The collection interval is the time between two collections.
     * Every time the Java VM sees fit to run the thread, the thread
     * may check if the interval time has passed since the last run.
     * If so, it re-collects, otherwise not.
     * 
     * @param pName Area to get the interval for.
     */
    public long getInterval(String pName) {
        Long mInterval = cIntervalList.get(pName);
        if (mInterval == null) {
            return 0;
        } else {
            return mInterval.longValue();
        }
    }
    
    /**
     * Set the collection/monitoring interval for the given area.
     * The collection interval is the time between two collections.
     * Every time the Java VM sees fit to run the thread, the thread
     * may check if the interval time has passed since the last run.
     * If so, it re-collects, otherwise not.
     * 
     * @param pName Area to set the interval for.
     * @param pInterval New interval time in milliseconds.
     */
    public void setInterval(String pName, long pInterval) {
        Long mInterval = null;
        // The interval is clamped to the range 5 s to 10 min, e.g. 1000 becomes 5000 and 900000
        // becomes 600000. Values loaded by parseConfig bypass this clamp.
        if (pInterval < 5000L) {
            mInterval = new Long(5000L);
        } else if (pInterval > 600000L) {
            mInterval = new Long(600000L);
        } else {
            mInterval = new Long(pInterval);
        }
        cIntervalList.put(pName, mInterval);
        
        fireConfigDataChanged("tpcmon.capture.interval" + pName, mInterval);
    }
    
    /**
     * Get the collection period for the given area.
     * The collection period is how long the server should 
     * keep the collected data.
     * 
     * @param pName Area to get the collection period for.
     */
    public long getPeriod(String pName) {
        Long mPeriod = cPeriodList.get(pName);
        if (mPeriod == null) {
            return 0;
        } else {
            return mPeriod.longValue();
        }
    }
    
    /**
     * Set the collection period for the given area.
     * The collection period is how long the server should 
     * keep the collected data.
     * 
     * @param pName Area to set the collection period for.
     * @param pPeriod New collection period in milliseconds.
     */
    public void setPeriod(String pName, long pPeriod) {
        Long mPeriod = null;
        // The period is clamped to the range 1 h (3600000 ms) to 48 h (172800000 ms). The parsed
        // default of 14400000 is 4 h, which lies inside this range.
        if (pPeriod < 3600000L) {
            mPeriod = new Long(3600000L);
        } else if (pPeriod > 172800000L) {
            mPeriod = new Long(172800000L);
        } else {
            mPeriod = new Long(pPeriod);
        }
        cPeriodList.put(pName, mPeriod);
        
        fireConfigDataChanged("tpcmon.capture.period" + pName, mPeriod);
    }
    
    /* (non-Javadoc)
     * @see com.ibm.tpc.srvmon.api.IDSMConfigurationService#isCaptureEnabled(java.lang.String)
     */
    public boolean isCaptureEnabled(String pName) {
        Boolean mEnabled = cEnabledList.get(pName);
        if (mEnabled == null) {
            return false;
        } else {
            return mEnabled.booleanValue();
        }
    }
    
    /**
     * Set whether monitoring data should be collected for this area.
     * 
     * @param pName Area to enable/disable monitoring for.
     * @param pIsCaptureEnabled True, if it should be enabled, false if only data shall be shown.
     */
    public void setCaptureEnabled(String pName, boolean pIsCaptureEnabled) {
        Boolean mEnabled = Boolean.valueOf(pIsCaptureEnabled);
        cEnabledList.put(pName, mEnabled);
        
        fireConfigDataChanged("tpcmon.capture.enabled" + pName, mEnabled);
    }
    
    /**
     * Applies the configuration values read from the RESCONFIG table, using defaults where none are set. 
     */
    private void configure(Properties pConfigProps, String pEnv) {
        String mKey = null;
        // The environment must match exactly one of these two strings. Any other value, including
        // null, aborts construction.
        if ("Device_Server".equals(pEnv)) {
            mKey = "devsrvmon.config";
        } else if ("Data Server".equals(pEnv)) {
            mKey = "datasrvmon.config";
        } else {
            throw new IllegalArgumentException("Unsupported environment: " + pEnv);
        }        
        
        String mConfig = null;
        for (int bIndex = 0; bIndex < SrvMonitorConstants.CAPTURE_NAMES.length; bIndex++) {
            // The property key is the prefix joined directly to the area name, e.g.
            // "devsrvmon.config" + name. A missing key yields "NOT SET", which parseConfig treats
            // as the default configuration.
            mConfig = pConfigProps.getProperty(mKey + SrvMonitorConstants.CAPTURE_NAMES[bIndex], "NOT SET");
            parseConfig(mConfig, bIndex);
        }
        
        // Number of file to keep for the file-dumps produced by the monitor, jvmcore, e.g.
        String mFtK = pConfigProps.getProperty(cEnv + "mdFilesToKeep", "2");
        try {
            long mNum = Long.parseLong(mFtK);
            // With the default of 2 files, the JVMMonitor limit is 2 * 512 MiB = 1 GiB and the
            // DumpCreator limit is 2 * 256 MiB = 512 MiB. A non-numeric value leaves both static
            // limits unchanged.
            JVMMonitor.stMaxFileOccupation = mNum * 512L * 1024L * 1024L;
            DumpCreator.stMaxFileOccupation = mNum * 256L * 1024L * 1024L;
        } catch (NumberFormatException pEx) {
            // It is not worth to break anything because of a file limit problem
        }
    }
    
    /**
     * Reads the current monitoring configuration in the TPC server DB into a Properties object.
     * 
     *
     */
    private Properties readConfigFromDB() {
        // The same Properties object is assigned to the field and returned, so getConfigValue
        // later reads exactly the rows loaded here. If the query fails, it is empty and every
        // lookup falls back to its default.
        cConfigProperties = new Properties();
        DBConnection mConn = null;
        DBPreparedStatement mStmt = null;
        DBResultSet mRS = null;
        
        String mSQLStatement = "select ATTRIBUTE, VALUE from " + TResConfigDataTable.getTablename()
            + " where CONTEXT='SrvMonitor'";
        try {
            mConn = ServiceUtils.getConnection();
            mStmt = mConn.prepareStatement(mSQLStatement);
            mRS = mStmt.executeQuery();
            
            String mAttr = null;
            String mVal = null;
            for (; mRS.next();) {
                mAttr = mRS.getString(1);
                mVal = mRS.getString(2);
                // Rows with a null attribute or value are skipped, because Properties rejects null
                // keys and values.
                if (mAttr != null && mVal != null) {
                    cConfigProperties.setProperty(mAttr, mVal);
                }
            }
        } catch(SQLException pEx) {
            // This is not good, but we don't have a good solution for this problem anyway so we do NOT care.
            writeMsg("ERROR - Exception during configuration loading: " + pEx);
            writeError(pEx);
        } finally {
            try {
                // Each object is closed in reverse order of opening. An SQLException from one
                // close skips the remaining closes.
                if (mRS != null) {mRS.close();}
                if (mStmt != null) {mStmt.close();}
                if (mConn != null) {mConn.close();}
            } catch (SQLException e) {
            }
        }
        
        return cConfigProperties;
    }
    
    /**
     * This helper method parses a single configuration line for a specific
     * service. It stores configuration elements in respective hashmaps.
     * 
     * @param pConfig Line for a specific service.
     * @param pIndex The index of the service in the CAPTURE_NAMES-array.
     */
    private void parseConfig(String pConfig, int pIndex) {
        writeMsg("Parsing configuration for " + pConfig);
        
        Long mInterval = null;
        Long mPeriod = null;
        Integer mConfig = null;
        Boolean mEnabled = null;
        
        StringTokenizer mConfigTokenizer = new StringTokenizer(pConfig, ";");
        
        // Default settings get activated
        if ("NOT SET".equals(pConfig)) {
            mInterval = new Long(30000L);
            mPeriod = new Long(14400000L);
            mConfig = new Integer(0);
            mEnabled = new Boolean(false);
        
        } else {
            // First token: Activated or not?
            mEnabled = mConfigTokenizer.hasMoreTokens() ? Boolean.valueOf(mConfigTokenizer.nextToken()) : new Boolean(false);
            
            // Second token: The ConfigValue ("What to monitor?")
            try {
                mConfig = mConfigTokenizer.hasMoreTokens() ?  Integer.valueOf(mConfigTokenizer.nextToken()) : new Integer(0);
            } catch (NumberFormatException pEx) {
                // The configuration must be an integer, otherwise nothing is monitored
                mConfig = new Integer(0);
            }
            
            // Third token: The interval
            try {
                // Parsed values are stored as-is, without the clamp applied by setInterval and
                // setPeriod, so 0 or negative values are possible here.
                mInterval = mConfigTokenizer.hasMoreTokens() ?  Long.valueOf(mConfigTokenizer.nextToken()) : new Long(30000L);
            } catch (NumberFormatException pEx) {
                // Take a default interval
                mInterval = new Long(30000L);
            }
            
            // Fourth token: The period
            try {
                mPeriod = mConfigTokenizer.hasMoreTokens() ?  Long.valueOf(mConfigTokenizer.nextToken()) : new Long(14400000L);
            } catch (NumberFormatException pEx) {
                // Take a default period
                mPeriod = new Long(14400000L);
            }
        }
        
        // Debug Output
        writeMsg("Monitoring configuration for " + SrvMonitorConstants.CAPTURE_NAMES[pIndex]
            + ": Enabled: " + mEnabled
            + ", Config: " + mConfig
            + ", Period: " + mPeriod
            + ", Interval: " + mInterval
            );
        
        cIntervalList.put(SrvMonitorConstants.CAPTURE_NAMES[pIndex], mInterval);
        cPeriodList.put(SrvMonitorConstants.CAPTURE_NAMES[pIndex], mPeriod);
        cConfigList.put(SrvMonitorConstants.CAPTURE_NAMES[pIndex], mConfig);
        cEnabledList.put(SrvMonitorConstants.CAPTURE_NAMES[pIndex], mEnabled);
    }
    
    /**
     * A getter for the list of monitoring threads.
     * May only be used carefully and extremely consciously, e.g. at startup and shutdown.
     * 
     *
     */
    public List<CollectorThread> getThreadList() {
        return cThreadList;
    }
    
    /**
     * Return the environment of the application.
     * It has the meaning of "Device Server" or "Data Server".
     * 
     */
    public String getEnvironment() {
        return cEnv;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.tpc.srvmon.api.IDSMConfigurationService#enableDebug(boolean)
     */
    public void enableDebug(boolean pEnabled) {
        stDbg = pEnabled;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.tpc.srvmon.api.IDSMConfigurationService#isDebugEnabled()
     */
    public boolean isDebugEnabled() {
        return stDbg;
    }
    
    /**
     * A getter for config settings with defaults
     * 
     * @param pKey The key in the properties
     * @param pDefaultValue The default if nothing is found in the db
     * @return The value.
     */
    public String getConfigValue(String pKey, String pDefaultValue) {
        String mKey = pKey;
        if ("Device_Server".equals(cEnv)) {
            // The key is prefixed by environment, e.g. "dumpOnAlert" becomes
            // "datasrvmon.dumpOnAlert". For any other environment, the bare key is looked up.
            mKey = "devsrvmon." + pKey;
        } else if ("Data Server".equals(cEnv)) {
            mKey = "datasrvmon." + pKey;
        }
        return cConfigProperties.getProperty(mKey, pDefaultValue);
    }
    
    /**
     * A central log message writer.
     * Messages written before the log file exists are buffered.
     * 
     */
    public static void writeMsg(String pMsg) {
        if (cTraceFile != null) {
            cTraceFile.writeMsg(pMsg, new Date());
        } else {
            // The buffer is capped to keep memory use bounded
            if (stInitMsgBuffer != null && stInitMsgBuffer.size() < 100) {
                stInitMsgBuffer.add(new Object[]{Integer.valueOf(1), pMsg, new Date()});
            }
        }
    }
    
    /**
     * A central exception writer
     * 
     * @param pEx The exception to write
     */
    public static void writeError(Throwable pEx) {
        if (cTraceFile != null) {
            cTraceFile.writeError(pEx, new Date());
        } else {
            // The buffer is capped to keep memory use bounded
            if (stInitMsgBuffer != null && stInitMsgBuffer.size() < 100) {
                stInitMsgBuffer.add(new Object[]{Integer.valueOf(-1), pEx, new Date()});
            }
        }
    }
    
    /**
     * Close the TPC Server Monitor log
     * 
     */
    public static void closeLog() {
        // This throws NullPointerException if called before any context has created the log file.
        cTraceFile.close();
    }
}

package com.ibm.tpc.srvmon.api.impl;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResConfigDataTable;
import com.ibm.tpc.srvmon.DevSrvMonitorConstants;
import com.ibm.tpc.srvmon.api.IDSMConfigurationService;
import com.ibm.tpc.srvmon.util.DumpCreator;
import com.ibm.tpc.srvmon.util.ITMDataSource;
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
 * Class responsible for loading, storing, and assessing the JVM monitoring configuration.
 */
public class DevSrvMonitorConfig implements IDSMConfigurationService
{
    
    /**
     * The hashtable of booleans for capture enabled parameters.
     */
    private Hashtable cEnabledList= null;
    
    
    /**
     * The hashtable of Integers for monitor configuration parameters.
     */
    private Hashtable cConfigList = null;
    
    
    /**
     * The hashtable of Longs for period valued the parameters.
     */
    private Hashtable cPeriodList = null;
    
    
    /**
     * The hashtable of Longs for interval valued the parameters.
     */
    private Hashtable cIntervalList = null;
    
    
    /**
     * The list of listeners.
     */
    private List cConfigListeners = null;
    
    
    /**
     * The list of threads.
     */
    private List cThreadList = null;
    
    
    /**
     * The environment.
     */
    private String cEnv = null;
    
    
    /**
     * The properties for this monitor.
     */
    private Properties cConfigProperties = null;
    
    
    /**
     * If debug is enabled.
     */
    public static boolean stDbg = false;
    
    
    /**
     * The reference to the trace file manager.
     */
    private static SrvMonitorLogFile cTraceFile = null;
    
    
    /**
     * Holds messages that were written before the trace log file initialized.
     */
    private static List stInitMsgBuffer = new ArrayList();
    
    
    /**
     * The reference to the ITM message sender.
     */
    private ITMDataSource cITMSender = null;
    
    
    /**
     * Creates an instance.
     *
     * @param pEnv The environment to load.
     */
    public DevSrvMonitorConfig(String pEnv)
    {
        // list of configuration listeners
        cConfigListeners = new LinkedList();
        
        // the Boolean hashtable for assessing the enabled parameters
        cEnabledList = new Hashtable();
        
        // the Integer hashtable for assessing the configuration parameters
        cConfigList = new Hashtable();
        
        // the Long hashtable for assessing the interval parameters
        cIntervalList = new Hashtable();
        
        // the Long hashtable for assessing the period parameter
        cPeriodList = new Hashtable();
        
        // the list of threads
        cThreadList = new Vector();
        
        // the monitoring name
        cEnv = pEnv;
        
        // now load configuration from the database, and configure the environments.
        Properties mConfig = readConfigFromDB();
        // The configuration must be loaded before the trace file is built, because
        // SrvMonitorLogFile receives this object. Messages logged up to that point are held in
        // stInitMsgBuffer.
        configure(mConfig, pEnv);
    
        // the trace file
        if(cTraceFile != null) {cTraceFile.close();}
        cTraceFile = new SrvMonitorLogFile(this);        
        
        // write all messages that were logged prior to initialization
        Iterator mInitMsgs = (stInitMsgBuffer != null) ? stInitMsgBuffer.iterator() : new ArrayList().iterator();
        Object [] bMsg = null;
        
        // log the buffered messages
        while (mInitMsgs.hasNext())
        {
            bMsg = (Object[])mInitMsgs.next();
            
            // Buffered entries are tagged 1 for a message and -1 for a Throwable by writeMsg and
            // writeError. Each entry is replayed with its original timestamp.
            if(((Integer)bMsg[0]).intValue() > 0)
            {
                cTraceFile.writeMsg((String)bMsg[1], (Date)bMsg[2]);
            }
            else
            {
                cTraceFile.writeError((Throwable)bMsg[1], (Date)bMsg[2]);
            }
        }
        
        // clear the buffer and cut loose
        if(stInitMsgBuffer != null) {stInitMsgBuffer.clear();}
        // Setting the buffer to null stops further buffering. A later instance finds no buffered
        // messages to replay.
        stInitMsgBuffer = null;
    }
    
    
    /**
     * Adds the specified <code>ConfigurationChangeListener</code> as a listener to this object.
     *
     * @param pListener The <code>ConfigurationChangeListener</code> to add.
     *
     * @see #removeConfigChangeListener(ConfigurationChangeListener)
     *
     */
    public void addConfigChangeListener(ConfigurationChangeListener pListener)
    {
        synchronized(cConfigListeners)
        {
            cConfigListeners.add(pListener);
        }
    }
    
    
    /**
     * Removes the specified <code>ConfigurationChangeListener</code> from this object.
     * Removing a listener that has not been registered with this object will have no observable effect.
     *
     * @param pListener The <code>ConfigurationChangeListener</code> to remove.
     *
     * @see #addConfigChangeListener(ConfigurationChangeListener)
     *
     *
     */
    public void removeConfigChangeListener(ConfigurationChangeListener pListener)
    {
        synchronized(cConfigListeners) {cConfigListeners.remove(pListener);}
    }
    
    
    /**
     * Fires a configuration change to all listeners.
     *
     * @param pChangeKey The key that changed.
     * @param pValue The new values.
     */
    public void fireConfigDataChanged(String pChangeKey, Object pValue)
    {
        ConfigurationChangeListener mListener = null;
        
        synchronized(cConfigListeners)
        {
            Iterator mListeners = cConfigListeners.iterator();
            
            while(mListeners.hasNext())
            {
                mListener = (ConfigurationChangeListener)mListeners.next();
                // Listeners run on the caller's thread while the list lock is held. A listener
                // that adds or removes listeners from another thread would block until this
                // finishes.
                mListener.configChanged(pChangeKey, pValue);
            }
        }
    }
    
    
    /**
     * Gets the capture configuration to use for data capture. The following values may
     * be returned:
     * 0: COLLECT SNAPSHOT:        Combines THREAD through CACHE bits for collecting performance data.
     * 1: THREAD:                  Collect thread-related data
     * 2: HEAP:                    Collect heap-related data
     * 4: CPU (Currently unused):  Collect CPU-related data (unsupported)
     * 8: CACHE:                   Collect DMA-related data
     *
     * @return The capture configuration to use for data capture, or -1 if none is set.
     * 
     * @see com.ibm.tpc.srvmon.api.IDSMMonitorService#getConfiguration(String)
     */
    public int getConfiguration(String pName)
    {
        Integer mConf = (Integer)cConfigList.get(pName);
        
        // A return of -1 means the name was never configured. A stored 0 is a real value, the
        // snapshot mode.
        if(mConf == null) {return -1;}        
        else {return mConf.intValue();}
    }

    
    /**
     * @see IDSMConfigurationService#getAreas()
     */
    public Object [] getAreas()
    {
        ArrayList mAreaList = new ArrayList();
        Enumeration mKeyEnum = this.cConfigList.keys();
        
        while(mKeyEnum.hasMoreElements())
        {
            mAreaList.add(mKeyEnum.nextElement());
        }
        
        return mAreaList.toArray();
    }
    
    
    /**
     * Sets the capture configuration to use for data capture. The following values may
     * be set:
     * 0: COLLECT SNAPSHOT:        Combines THREAD through CACHE bits for collecting performance data.
     * 1: THREAD:                  Collect thread-related data
     * 2: HEAP:                    Collect heap-related data
     * 4: CPU (Currently unused):  Collect CPU-related data (unsupported)
     * 8: CACHE:                   Collect DMA-related data
     * 
     * @param pName The name of the collector.
     * @param pMonitorConfig The capture configuration to use for data capture.
     * 
     * @see com.ibm.tpc.srvmon.api.IDSMMonitorService#setConfiguration(String, int)
     */
    public void setConfiguration(String pName, int pMonitorConfig)
    {
        Integer mConf = new Integer(pMonitorConfig);
        cConfigList.put(pName, mConf);
        // The change key joins the prefix and name without a separator, for example
        // "tpcmon.capture.config" plus "X" gives "tpcmon.capture.configX".
        fireConfigDataChanged("tpcmon.capture.config" + pName, mConf);
    }    

    
    /**
     * Gets the Monitoring interval used for data capture.
     *
     * @return The Monitoring interval used for data capture.
     * 
     * @see com.ibm.tpc.srvmon.api.IDSMMonitorService#getInterval(String)
     */
    public long getInterval(String pName)
    {
        Long mInterval = (Long)cIntervalList.get(pName);
        
        // An unknown name returns 0. Interval values that have been set are always at least 5000.
        if(mInterval == null) {return 0;}        
        else {return mInterval.longValue();}
    }

    
    /**
     * Sets the Monitoring interval used for data capture.
     *
     * @param pInterval The Monitoring interval used for data capture.
     * 
     * @see com.ibm.tpc.srvmon.api.IDSMMonitorService#setInterval(String, long)
     */
    public void setInterval(String pName, long pInterval)
    {
        Long mInterval = null;
        
        // clamp the interval to the supported range
        if(pInterval < 5000L) {mInterval = new Long(5000L);}
        else if(pInterval > 600000L) {mInterval = new Long(600000L);}
        else {mInterval = new Long(pInterval);}
        cIntervalList.put(pName, mInterval);
        fireConfigDataChanged("tpcmon.capture.interval" + pName, mInterval);
    }    

    
    /**
     * Gets the Monitoring period used for data capture.
     *
     * @return The Monitoring period used for data capture.
     * 
     * @see com.ibm.tpc.srvmon.api.IDSMMonitorService#getPeriod(String)
     */
    public long getPeriod(String pName)
    {
        Long mPeriod = (Long)cPeriodList.get(pName);
        
        if(mPeriod == null) {return 0;}        
        else {return mPeriod.longValue();}
    }

    
    /**
     * Sets the Monitoring period used for data capture.
     *
     * @param pPeriod The Monitoring period used for data capture.
     * 
     * @see com.ibm.tpc.srvmon.api.IDSMMonitorService#setPeriod(String, long)
     */
    public void setPeriod(String pName, long pPeriod)
    {
        Long mPeriod = null;
        
        // clamp the period to the supported range
        if(pPeriod < 3600000L) {mPeriod = new Long(3600000L);}
        else if(pPeriod > 172800000L) {mPeriod = new Long(172800000L);}
        else {mPeriod = new Long(pPeriod);}
        cPeriodList.put(pName, mPeriod);
        fireConfigDataChanged("tpcmon.capture.period" + pName, mPeriod);
    }    

    
    /**
     * Gets the capture enabled flag.
     *
     * @return The capture enabled flag.
     * @see com.ibm.tpc.srvmon.api.IDSMMonitorService#isCaptureEnabled(String)
     */
    public boolean isCaptureEnabled(String pName)
    {
        Boolean mEnabled = (Boolean)cEnabledList.get(pName);
        
        // A name with no entry counts as disabled.
        if(mEnabled == null) {return false;}
        else {return mEnabled.booleanValue();}
    }

    
    /**
     * Sets the capture enabled flag.
     *
     * @param pIsCaptureEnabled The capture enabled flag.
     * 
     * @see IDSMConfigurationService#setCaptureEnabled(String, boolean)
     */
    public void setCaptureEnabled(String pName, boolean pIsCaptureEnabled)
    {
        Boolean mEnabled = new Boolean(pIsCaptureEnabled);
        cEnabledList.put(pName, mEnabled);
        fireConfigDataChanged("tpcmon.capture.enabled" + pName, mEnabled);
    }
 
    
    /**
     * Configure this object.
     *
     * @param pConfigProps The properties.
     * @param pEnv The environment to configure.
     */
    private void configure(Properties pConfigProps, String pEnv)
    {        
        // get the properties needed to load the current environment
        // the monitor config properties
        String mKey = null;
        
        // assign the key by the environment
        if("Device_Server".equals(pEnv)) {mKey = "devsrvmon.config";}
        else if("Data Server".equals(pEnv)) {mKey = "datasrvmon.config";}
        else {throw new IllegalArgumentException("Unsupported environment: " + pEnv);}
        
        // load the data capture parameters for the monitored areas
        for(int bIndex = 0; bIndex < DevSrvMonitorConstants.CAPTURE_NAMES.length; bIndex++)
        {
            // The property key is the environment prefix joined directly to the capture name. A
            // missing key falls through to the defaults in parseConfig.
            String mConfig = pConfigProps.getProperty(mKey + DevSrvMonitorConstants.CAPTURE_NAMES[bIndex], "NOT SET");
            
            parseConfig(mConfig,bIndex);
        }
        
        // read in the number of files to retain
        String mFtK = pConfigProps.getProperty(cEnv + "mdFilesToKeep", "2");
        try
        {
            // write the number of files to keep
            long mNum = Long.parseLong(mFtK);
            // The configured count N scales two caps: 512 MiB per unit for JVMMonitor and 256 MiB
            // per unit for DumpCreator. The default of 2 gives 1 GiB and 512 MiB.
            JVMMonitor.stMaxFileOccupation = mNum * 512L * 1024L * 1024L; // max M * megs * kb * b
            // This lookup uses cEnv as the prefix, not mKey. A non-numeric value keeps whatever
            // caps were set before.
            DumpCreator.stMaxFileOccupation = mNum * 256L * 1024L * 1024L; // max M * megs *kb * b            
        }
        catch (NumberFormatException pIgnore){} // use the defaults
    }
    
    
    /**
     * Get the saved configuration.
     *
     * @return The saved configuration.
     */
    private Properties readConfigFromDB()
    {
        // the return data file
        cConfigProperties = new Properties();
        
        // get the connection to the databsae
        DBConnection mConn = null;
        DBPreparedStatement mStmt = null;
        DBResultSet mRS = null;
        
        // build the sql statement
        String mSQLStatement = "select ATTRIBUTE, VALUE" +
            " from " + TResConfigDataTable.getTablename() + 
            " where CONTEXT" + "=" + "'" + "SrvMonitor" + "'";
        
        try
        {
            mConn = ServiceUtils.getConnection();
            mStmt = mConn.prepareStatement(mSQLStatement);
            mRS = mStmt.executeQuery();
            
            String mAttr = null;
            String mVal = null;
            
            while(mRS.next())
            {
                mAttr = mRS.getString(1);
                mVal = mRS.getString(2);
                
                // Rows with a null attribute or value are skipped, because Properties cannot hold
                // nulls.
                if((mAttr != null) && (mVal != null)) {cConfigProperties.setProperty(mAttr, mVal);}
            }
        }
        catch (SQLException pEx)
        {
            // After a database failure the properties may be empty or partial, and every capture
            // area then falls back to its defaults.
            DevSrvMonitorConfig.writeMsg("ERROR - Exception during configuration loading: " + pEx);
            DevSrvMonitorConfig.writeError(pEx);
        }
        finally
        {
            try
            {
                // The result set, statement and connection are closed in that order. A failure in
                // one close skips the closes after it.
                if(mRS != null) {mRS.close();}
                if(mStmt != null) {mStmt.close();}
                if(mConn != null) {mConn.close();}
            }
            catch(SQLException pIEx) {}
        }
        
        return cConfigProperties;
    }
    
    
    /**
     * Parse the configuration of a monitor.
     *
     * @param pConfig The configuration to parse.
     * @param pIndex The index to store the parsed values in.
     */
    private void parseConfig(String pConfig, int pIndex)
    {
        DevSrvMonitorConfig.writeMsg("Parsing configuration for " + pConfig);        
        // tokenize the configuration
        // format is enable;mode;interval;period
        Long mInterval = null;
        Long mPeriod = null;
        Integer mConfig = null;
        Boolean mEnabled = null;
        
        StringTokenizer mConfigTokenizer = new StringTokenizer(pConfig, ";");
        
        // "NOT SET" is the marker from configure for a missing key. It gives the defaults:
        // disabled, mode 0, interval 30000 and period 14400000.
        if("NOT SET".equals(pConfig))
        {
            mInterval = new Long(30000L);
            mPeriod = new Long(14400000L);
            mConfig = new Integer(0);
            mEnabled = new Boolean(false);
        
        }
        else
        {
            // assign enabled
            mEnabled = mConfigTokenizer.hasMoreTokens() ? Boolean.valueOf(mConfigTokenizer.nextToken()) : new Boolean(false);
            
            // assign mode
            try
            {
                mConfig = mConfigTokenizer.hasMoreTokens() ? Integer.valueOf(mConfigTokenizer.nextToken()) : new Integer(0);
            }
            catch(NumberFormatException pEx)
            {
                mConfig = new Integer(0);
            }
            
            // assign interval
            try
            {
                mInterval = mConfigTokenizer.hasMoreTokens() ? Long.valueOf(mConfigTokenizer.nextToken()) : new Long(30000L);
            }
            catch(NumberFormatException pEx)
            {
                mInterval = new Long(30000L);
            }
            
            // assign period
            try
            {
                mPeriod = mConfigTokenizer.hasMoreTokens() ? Long.valueOf(mConfigTokenizer.nextToken()) : new Long(14400000L);
            }
            catch(NumberFormatException pEx)
            {
                mPeriod = new Long(14400000L);
            }
            
        }
        
        DevSrvMonitorConfig.writeMsg("Monitoring configuration for " + DevSrvMonitorConstants.CAPTURE_NAMES[pIndex] +
                ": Enabled: " + mEnabled + ", Config: " + mConfig + ", Period: " + mPeriod + ", Interval: " + mInterval);
        // Values loaded here bypass the setters, so they are not clamped and no listeners are
        // notified.
        cIntervalList.put(DevSrvMonitorConstants.CAPTURE_NAMES[pIndex], mInterval);
        cPeriodList.put(DevSrvMonitorConstants.CAPTURE_NAMES[pIndex], mPeriod);
        cConfigList.put(DevSrvMonitorConstants.CAPTURE_NAMES[pIndex], mConfig);
        cEnabledList.put(DevSrvMonitorConstants.CAPTURE_NAMES[pIndex], mEnabled);
    }
    
    
    /**
     * Gets the list of threads.
     * 
     * @return The list of threads
     */
    public List getThreadList()
    {
        // The live list is returned, so callers share and change it directly.
        return cThreadList;
    }
    
    
    /**
     * Gets the environment.
     * 
     * @return The environment being monitored.
     */
    public String getEnvironment()
    {
        return cEnv;
    }
    
    
    /**
     * @see IDSMConfigurationService#enableDebug(boolean)
     */
    public void enableDebug(boolean pEnabled)
    {
        stDbg = pEnabled;
    }
    
    
    /**
     * @see IDSMConfigurationService#isDebugEnabled()
     */
    public boolean isDebugEnabled()
    {
        return stDbg;
    }
    
    
    /**
     * Gets a config value. Returns the default value if none exists.
     *
     * @param pKey The key to retrieve data for. Environmental parameters are appended if supported.
     * @param pDefaultValue The value to be returned if no other value is found.
     *
     * @return The resolved value.
     */
    public String getConfigValue(String pKey, String pDefaultValue)
    {
        // loop invariant declarations
        String mKey = pKey;
        
        // determine what string will be used as the key
        if("Device_Server".equals(cEnv)) {mKey = "devsrvmon." + pKey;}
        else if("Data Server".equals(cEnv)) {mKey = "datasrvmon." + pKey;}
        
        // search for the property
        return cConfigProperties.getProperty(mKey, pDefaultValue);
    }
    
    
    /**
     * Writes a trace to the log.
     *
     * @param pMsg The message to log
     */
    public static void writeMsg(String pMsg)
    {
        if(cTraceFile != null) {cTraceFile.writeMsg(pMsg, new Date());}
                
        // if an error happens at initialize time, buffer the message
        else if((stInitMsgBuffer != null) && (stInitMsgBuffer.size() < 100))
        {
            stInitMsgBuffer.add(new Object[]{new Integer(1), pMsg, new Date()});
        }
    }
    
    
    /**
     * Writes an error to the log.
     *
     * @param pEx The exception to log
     */
    public static void writeError(Throwable pEx)
    {
        if(cTraceFile != null) {cTraceFile.writeError(pEx, new Date());}
                
        // if an error happens at initialize time, buffer the message
        else if((stInitMsgBuffer != null) && (stInitMsgBuffer.size() < 100))
        {
            stInitMsgBuffer.add(new Object[]{new Integer(-1), pEx, new Date()});
        }
    }
    
    
    /**
     * Closes the log file.
     */
    public static void closeLog()
    {
        // This call assumes a trace file exists, which is only after a DevSrvMonitorConfig has
        // been constructed.
        cTraceFile.close();        
    }
    
    
    /**
     * Gets the ITM data sender.
     *
     * @return The ITM data sender.
     */
    public ITMDataSource getITMSender()
    {
        return cITMSender;
    }
    
    
    /**
     * Sets the ITM data sender.
     *
     * @param pSender The ITM data sender.
     */
    protected void setITMSender(ITMDataSource pSender)
    {
        this.cITMSender = pSender;
    }
    
    
    /**
     * Sends the summary data through ITM.
     */
    public void sendSummary()
    {
        // This needs setITMSender to have been called first.
        cITMSender.sendSummary();
    }    
}

package com.ibm.tpc.disk.api.impl;

import com.ibm.log.Level;
import com.ibm.tpc.disk.DiskManagerConfiguration;
import com.syrerio.sanmgmt.Environment;
import com.syrerio.sanmgmt.dbconnparms.interfaces.ISANDBParmsServiceR2;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.LogManagerFactory;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.util.Properties;

/**
 * This class provides a way to access configuration properties for one location after loading
 * it
 */
public class DiskManagerConfigSvc
{
    /** configuration group for this component **/
    private static final String DM_CONFIG_GROUP = "DiskManager";
    
    /** intervall for reloading the configuration **/
    private static final long DM_CACHE_INTERVAL = 5000L;
    
    /** singleton instance **/
    private static DiskManagerConfigSvc stSingletongInstance = null;
    
    /** trace logger **/
    private static ILogger mTrcLogger = null;
    
    /** config service to use for querying **/
    private ISANDBParmsServiceR2 cConfigService = null;
    
    /** property cache **/
    private Properties cPropCache = null;
    
    /** timestamp for the property cache **/
    private long cCacheTS = 0L;
    
    /**
     * Runs when the class is loaded, so the singleton and its service binding exist before the
     * first get(). An exception here makes the class unusable.
     */
    static
    {
        mTrcLogger = LogManagerFactory.getTraceLogger("san.logger.trace.disk.DiskManagerTrace");
        
        stSingletongInstance = new DiskManagerConfigSvc();
        stSingletongInstance.bindConfigService();
    }
    
    
    /**
     * no public constructor for singleton pattern
     */
    private DiskManagerConfigSvc()
    {
    }
    
    /**
     * @return The singleton instance of the configuration service
     */
    public static DiskManagerConfigSvc get()
    {
        return stSingletongInstance;
    }
    
    
    /**
     * Binds the configuration service. Called on creation
     */
    private void bindConfigService() 
    {
        // Looked up only once. A service registered later is not picked up.
        cConfigService = (ISANDBParmsServiceR2) ServiceRegistry.bindLocal("ConfigService", ISANDBParmsServiceR2.class);
    }
    
    /**
     * Get the requested value of the property
     * 
     * @param pKey The key of the property value
     * @param pDefault The default value to use if the key was not found
     * @return The requested value or the default value of not found
     */
    private String getConfValue(String pKey, String pDefault)
    {
        String mRetVal = null;
        if(cPropCache == null)
        {
            cPropCache = new Properties();
        }
        
        mRetVal = cPropCache.getProperty(pKey);
        // Reloads when the key is missing or the cache is older than 5000 ms. A key that is never
        // configured therefore causes a fetch on every call.
        if(mRetVal == null || cCacheTS +  DM_CACHE_INTERVAL < System.currentTimeMillis())
        {
            // In environment type 4 the default is returned, even if a stale cached value exists.
            if (Environment.getEnv().environmentType() == 4) 
            { // no access to the data server in this environment
                mTrcLogger.text(Level.INFO, this, "getConfValue", "Unable to retrieve configuration property requested from data server.");  
                if(pDefault != null) {
                	mTrcLogger.text(Level.INFO, this, "getConfValue", "Using default value for " + pKey + ": " + pDefault);                	
                } 
                return pDefault;
            }   
            try {
                Properties mProps = cConfigService.getProperties(DM_CONFIG_GROUP);
                // A null result keeps the old cache and timestamp, so the next call fetches again.
                if(mProps != null)
                {
                    cPropCache = mProps;
                    cCacheTS = System.currentTimeMillis();
                }
                
                // If the fetch throws, mRetVal keeps the cached value read above, which may be
                // null.
                mRetVal = cPropCache.getProperty(pKey);
                
            } catch(Exception mEx) {
                mTrcLogger.exception(Level.ERROR, this, "getConfValue", mEx);
            }
        }
        return mRetVal == null ? pDefault : mRetVal;
    }
    
    /**
     * @param pKey The key of the property value
     * @param pDefault The default value to use if the key was not found
     * @return The requested value or the default value
     */
    public static String getConfigValue(String pKey, String pDefault)
    {
        return get().getConfValue(pKey, pDefault);
    }
    
    /**
     * @param pKey The key of the property value
     * @param pDefault The default value to use if the key was not found
     * @return The requested value as boolean or the default value
     */
    public static boolean getBooleanConfigValue(String pKey, boolean pDefault)
    {
        boolean mReturn = pDefault; 
        String mVal = get().getConfValue(pKey, null);
        if(mVal == null)
        {
            mTrcLogger.text(Level.INFO, get(), "getBooleanConfigValue", "Using default value for " + pKey + ": " + mReturn);
            return mReturn;
        }
        // Any text other than "true", in any case, gives false, not the default.
        mReturn = Boolean.valueOf(mVal);
     
        return mReturn;
    }
    
    /**
     * @param pKey The key of the property value
     * @param pDefault The default value to use if the key was not found or is not a number
     * @return The requested value as int or the default value
     */
    public static int getIntConfigValue(String pKey, int pDefault)
    {
        int mReturn = pDefault; 
        String mVal = get().getConfValue(pKey, null);
        if(mVal == null)
        {
            mTrcLogger.text(Level.INFO, get(), "getIntConfigValue", "Using default value for " + pKey + ": " + mReturn);
            return mReturn;
        }
        try{
            // A value that is not a number falls back to the default instead of failing.
            mReturn = Integer.parseInt(mVal);            
        }
        catch(NumberFormatException pEx)
        {
            mReturn = pDefault;
            mTrcLogger.text(Level.INFO, get(), "getIntConfigValue", "Using default value for " + pKey + ": " + mReturn);
        }        
        return mReturn;
    }
    
    /**
     * @param pKey The key of the property value
     * @param pDefault The default value to use if the key was not found or is not a number
     * @return The requested value as long or the default value
     */
    public static long getLongConfigValue(String pKey, long pDefault)
    {
        long mReturn = pDefault; 
        String mVal = get().getConfValue(pKey, null);
        if(mVal == null)
        {
            mTrcLogger.text(Level.INFO, get(), "getLongConfigValue", "Using default value for " + pKey + ": " + mReturn);
            return mReturn;
        }
        try{
            mReturn = Long.parseLong(mVal);            
        }
        catch(NumberFormatException pEx)
        {
            mReturn = pDefault;
            mTrcLogger.text(Level.INFO, get(), "getLongConfigValue", "Using default value for " + pKey + ": " + mReturn);
        }        
        return mReturn;
    }

    /**
     * checks the default config values
     */
    public void checkDefaultConfig() {
        
        try {
            Properties mProps = cConfigService.getProperties(DM_CONFIG_GROUP);
            String mKey = null;
            
            // run through default settings to set if missing
            for (int bIndex = 0; bIndex< DiskManagerConfiguration.DM_DEFAULT_CONFIG.length; bIndex++) {
                mKey = DiskManagerConfiguration.DM_DEFAULT_CONFIG[bIndex][0];
                
                // Only missing keys are written; existing values are never overwritten. A null
                // property set throws NullPointerException, which is logged below.
                if(mProps.getProperty(mKey) == null)
                {
                    // Each DM_DEFAULT_CONFIG entry is read as the key at index 0 and the value at
                    // index 1.
                    cConfigService.setProperty(mKey, DM_CONFIG_GROUP, DiskManagerConfiguration.DM_DEFAULT_CONFIG[bIndex][1]);
                }                
            }
        }
        catch(RuntimeException pEx)
        {
            mTrcLogger.exception(Level.ERROR, this, "checkdefaultConfig", pEx);
        }
        
    }
}

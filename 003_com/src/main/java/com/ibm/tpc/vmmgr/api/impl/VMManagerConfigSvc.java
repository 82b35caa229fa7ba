/*
 * Reads VM manager settings from the configuration service group "VMManager" and returns the
 * caller's default when a key is absent, cannot be read or cannot be parsed. A lazily created
 * singleton binds the configuration service once, on first use, and every static getter goes
 * through its getConfValue. checkDefaultConfig writes the default values from VMMgrConfiguration
 * for any keys missing from the group.
 */
package com.ibm.tpc.vmmgr.api.impl;

import com.ibm.log.Level;
import com.ibm.tpc.vmmgr.VMMgrConfiguration;
import com.syrerio.sanmgmt.dbconnparms.interfaces.ISANDBParmsServiceR2;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.LogManagerFactory;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.util.Properties;

public class VMManagerConfigSvc
{
    private static final String VMMGR_CONFIG_GROUP = "VMManager";
    
    private static VMManagerConfigSvc scInstance = null;
    
    private ISANDBParmsServiceR2 cConfigService = null;
    
    private VMManagerConfigSvc()
    {
    }
    
    /**
     * Synchronized so that concurrent first callers create and bind only one instance; later calls
     * return that same instance.
     */
    public static synchronized VMManagerConfigSvc getInstance()
    {
        if (scInstance == null)
        {
            scInstance = new VMManagerConfigSvc();
            scInstance.bindConfigService();
        }
        return scInstance;
    }
    
    private void bindConfigService()
    {
        cConfigService = (ISANDBParmsServiceR2) ServiceRegistry.bindLocal(
                "ConfigService",
                ISANDBParmsServiceR2.class);
    }
    
    private String getConfValue(String pKey, String pDefault)
    {
        String mRetVal = null;
        
        try
        {
            // Any exception thrown while reading is logged and treated like a missing key, so
            // callers get the default instead of an error.
            mRetVal = cConfigService.getProperty(pKey, VMMGR_CONFIG_GROUP);
        }
        catch (Exception mEx)
        {
            ILogger mTrcLogger = LogManagerFactory
                    .getTraceLogger("san.logger.trace.disk.DiskManagerTrace");
            mTrcLogger.exception(Level.ERROR, this, "getConfValue", mEx);
        }
        
        return mRetVal == null ? pDefault : mRetVal;
    }
    
    public static String getConfigValue(String pKey, String pDefault)
    {
        return getInstance().getConfValue(pKey, pDefault);
    }
    
    public static boolean getBooleanConfigValue(String pKey, boolean pDefault)
    {
        boolean mReturn = pDefault;
        // Passing null as the default lets this method tell a missing key from a present one.
        // Boolean.valueOf gives true only for "true" in any letter case; a present value such as
        // "yes" gives false, not pDefault.
        String mVal = getInstance().getConfValue(pKey, null);
        if (mVal == null)
        {
            return mReturn;
        }
        else
        {
            mReturn = Boolean.valueOf(mVal);
            return mReturn;
        }
    }
    
    public static int getIntConfigValue(String pKey, int pDefault)
    {
        int mReturn = pDefault;
        // A value that is not an integer or is out of range, such as "abc" or "3000000000", throws
        // NumberFormatException and falls back to pDefault. parseInt does not trim spaces, so " 5"
        // also gives the default.
        String mVal = getInstance().getConfValue(pKey, null);
        if (mVal == null)
        {
            return mReturn;
        }
        else
        {
            try
            {
                mReturn = Integer.parseInt(mVal);
            }
            catch (NumberFormatException pEx)
            {
                // mVal was not a valid integer
                mReturn = pDefault;
            }
            return mReturn;
        }
    }
    
    public static long getLongConfigValue(String pKey, long pDefault)
    {
        long mReturn = pDefault;
        // Uses the same fallback rules as the int getter, but over the long range.
        String mVal = getInstance().getConfValue(pKey, null);
        if (mVal == null)
        {
            return mReturn;
        }
        else
        {
            try
            {
                mReturn = Long.parseLong(mVal);
            }
            catch (NumberFormatException pEx)
            {
                // mVal was not a valid long
                mReturn = pDefault;
            }
            return mReturn;
        }
    }
    
    public void checkDefaultConfig()
    {
        try
        {
            // The group's properties are read once. Each row of VMMGR_DEFAULT_CONFIG is taken as
            // the key at index 0 and the default value at index 1.
            Properties mProps = cConfigService
                    .getProperties(VMMGR_CONFIG_GROUP);
            
            String mKey = null;
            for (int bIndex = 0; bIndex < VMMgrConfiguration.VMMGR_DEFAULT_CONFIG.length; bIndex++)
            {
                // Check if mKey is present in Config and set it to default if
                // not
                mKey = VMMgrConfiguration.VMMGR_DEFAULT_CONFIG[bIndex][0];
                // Only absent keys are written, so values that are already set are kept.
                if (mProps.getProperty(mKey) == null)
                {
                    cConfigService
                            .setProperty(
                                    mKey,
                                    VMManagerConfigSvc.VMMGR_CONFIG_GROUP,
                                    VMMgrConfiguration.VMMGR_DEFAULT_CONFIG[bIndex][1]);
                }
            }
        }
        catch (RuntimeException pEx)
        {
            // A RuntimeException ends the loop, leaving any later missing keys unset, and is
            // logged rather than rethrown.
            ILogger mTrcLogger = LogManagerFactory
                    .getMessageLogger("san.logger.trace.VMManagerTraceLogger");
            mTrcLogger.exception(Level.ERROR, this, "checkdefaultConfig", pEx);
        }
    }
}

/*
 * Reads a CIM instance, retrying getInstance after each WBEMException. The retry count and the
 * sleep between tries come from DiskManagerConfigSvc, with defaults of 5 attempts and 1000 ms. The
 * last failure becomes an HWN021515E server exception, and an interrupted sleep becomes
 * HWN021503E.
 */
package com.ibm.tpc.disk.common.CIM;

import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.control.data.Token;
import com.ibm.tpc.disk.api.impl.DiskManagerConfigSvc;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.disk.common.util.thread.DiskManagerTimeoutException;
import com.ibm.tpc.disk.control.StorageConfigurationPlugin;

import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.wbem.WBEMException;

/**
 * Subclass of VolumeManagement whose only override is the retrying instance lookup.
 */
public class VolumeManagementESS extends VolumeManagement 
  {
  public VolumeManagementESS(final StorageConfigurationPlugin pPlugin,
                             final CIMClientWrapper pCIMClient,
                             final CIMObjectPath pStorageSystem,
                             final String pStorageSystemID,
                             final Token pToken)
    {
    super(pPlugin, pCIMClient, pStorageSystem, pStorageSystemID, pToken);
    }

  @Override
  public CIMInstance retrieveCIMInstance(final CIMObjectPath pCOP) throws DiskManagerTimeoutException, WBEMException
    {
    CIMInstance mCIMInstance = null;
    final LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "retrieveCIMInstance", new Object[]{pCOP});
    try
      {
      // With the defaults there are up to 5 attempts and 4 sleeps, so about 4 seconds of waiting
      // before giving up.
      int mRetries = DiskManagerConfigSvc.getIntConfigValue("Configuration.ESSGetInstanceRetries", 5); 
      int mSleepTime = DiskManagerConfigSvc.getIntConfigValue("Configuration.ESSGetInstanceSleep", 1000);
              
      // A configured retry count of 0 or less skips the loop, and the method returns null without
      // calling the client.
      for (int i = 0; i < mRetries; i++)
        {
        try
          {
          mCIMInstance = cCimClient.getInstance(pCOP, false, true, null, mLTH);
          return mCIMInstance;
          }
        catch (WBEMException e)
          {          
          // Every failure but the last sleeps and retries; the last one reaches the error
          // branch and an exception is thrown.
          if (i < mRetries - 1)
            {
            mLTH.traceHigh("getInstance for " + pCOP + " returned CIM_ERR_NOT_FOUND");
            Thread.sleep(mSleepTime);
            }
          else
            {
            // If it did not work after all retries, report an unexpected error
            final TPCServerException bEx = DiskMessageHelper.getTPCServerException("HWN021515E", "getInstance", cCimClient, e, e, mLTH);
            mLTH.traceError("getInstance for " + pCOP + " failed", bEx);
            throw bEx;            
            }
          }
        }    
      }
    catch (InterruptedException e)
      {
      // An interrupt during the sleep ends the retries and is reported as HWN021503E.
      throw DiskMessageHelper.getTPCServerException("HWN021503E", null, e, mLTH);
      }
    finally
      {
      // The trace exit records the instance, or null when no attempt succeeded.
      mLTH.exit(mCIMInstance);
      }
    return mCIMInstance;
    }
  }

/*
 * Wraps the platform's default X509 trust manager. When a peer chain is rejected, it asks an
 * IVMKeystoreUpdateObserver to update the shared KeyStore in place, rebuilds the trust manager
 * from it, and retries the check once. The constructor must run first to build the
 * TrustManagerFactory and the delegate. checkClientTrusted and checkServerTrusted then delegate to
 * it, and refreshTruststore re-initialises the same factory with the same KeyStore object.
 * cRefreshInProgress, guarded by the cRefreshSyncObj monitor, makes the checks and
 * getAcceptedIssuers wait while a refresh swaps the delegate, and notifyAll wakes them when it
 * ends. The loggers are static and shared by every instance.
 */
package com.ibm.tpc.vmmgr.client.ssl;

import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class VMX509TrustManager implements X509TrustManager
{
    // the logger for messages
    protected static ILogger cMsgLogger;

    // the logger for traces
    protected static ILogger cTraceLogger;

    /**
     * Runs once when the class loads, so both loggers exist before any constructor or check uses
     * them.
     */
    static 
    {
        // Initialise the loggers
        cMsgLogger = LogManagerFactory.getMessageLogger("san.VMManagerMsgLogger");
        cTraceLogger = LogManagerFactory.getTraceLogger("san.logger.trace.VMManagerTraceLogger");
        // Names the resource bundle from which the message logger resolves its message texts.
        cMsgLogger.setMessageFile("com.ibm.tpc.vmmgr.api.resources.VMManagerMsgs");
    }

    /**
     ** The keystore 
     */
    private KeyStore cKeyStore = null;

    /**
     ** Callback to refresh the keystore
     */
    private IVMKeystoreUpdateObserver cKeystoreUpdater = null;

    /**
     ** The reference used to refresh the X509 trust manager
     */
    private TrustManagerFactory cTrustManagerFactory = null;

    /**
     ** The standard trust manager we're really going to use
     */
    private X509TrustManager cTrustManager = null;

    /**
     ** Lock used to wait for a keystore refresh
     */
    protected Object cRefreshSyncObj = new Object();

    /**
     ** Is the refresh of the keystore in progress
     */
    protected boolean cRefreshInProgress = false;


    /**
     ** The constructor
     */
    public VMX509TrustManager(IVMKeystoreUpdateObserver pKeystoreUpdater,
                              KeyStore pKeyStore)
    {
        String methodName = "VMX509TrustManager";

        if(cTraceLogger.isLogging())
            cTraceLogger.entry(IRecordType.TYPE_ENTRY, 
                               this.getClass().getName(),
                               methodName);

        // Keep track of objects
        cKeystoreUpdater = pKeystoreUpdater;
        // The reference to the caller's KeyStore is kept for the life of the instance; the
        // observer later updates that same object in place, and it is fed back to the factory on
        // each refresh.
        cKeyStore = pKeyStore;

        // Get a trustmanager factory 
        try
        {
            // The default algorithm name comes from the ssl.TrustManagerFactory.algorithm security
            // property.
            String bDefault = TrustManagerFactory.getDefaultAlgorithm();

            if(cTraceLogger.isLogging())
                cTraceLogger.text(IRecordType.TYPE_INFO, 
                                  this.getClass().getName(),
                                  methodName,
                                  "Obtaining TrustManagerFactory for alogrithm {0}.",
                                  new Object[] {bDefault});

            cTrustManagerFactory = TrustManagerFactory.getInstance(bDefault);
            // init builds trust anchors from cKeyStore; the first trust manager the factory yields
            // is cast to X509TrustManager and becomes the delegate. Any failure here, including a
            // bad cast or an empty array, is only traced and leaves cTrustManager null.
            cTrustManagerFactory.init(cKeyStore);

            // Now that we have the factory, grab the trust manager
            cTrustManager = (X509TrustManager)cTrustManagerFactory.getTrustManagers()[0];
        }
        catch(Exception bEx)
        {
            // The constructor does not rethrow, so callers may get an object whose delegate is
            // null; getAcceptedIssuers answers that case with null.
            if(cTraceLogger.isLogging())
                cTraceLogger.text(IRecordType.TYPE_ERROR, 
                                  this.getClass().getName(),
                                  methodName,
                                  "Failed to obtain TrustManagerFactory for alogrithm : {0}.",
                                  new Object[] {bEx});
        }

        if(cTraceLogger.isLogging())
            cTraceLogger.exit(IRecordType.TYPE_ENTRY,
                              this.getClass().getName(),
                              methodName);
    }

    /**
     ** Method for client to check client certificate
     */ 
    public void checkClientTrusted(X509Certificate[] pChain,
                                   String pAuthType)
        throws CertificateException
    {
        String methodName = "checkClientTrusted";
        // Counts attempts. Example: the first check fails with the counter at 0, a refresh runs
        // and the counter becomes 1, so the loop repeats; if the second check fails, the counter
        // is non-zero and the CertificateException goes to the caller.
        int retryCtr = 0;

        do
        {
            try
            {
                // Blocks while another thread is swapping the delegate, so the check never runs
                // against a half-rebuilt trust manager. The while loop re-tests the flag after a
                // wakeup, and an interrupt here lands in the generic catch below.
                synchronized(cRefreshSyncObj)
                {
                    while(cRefreshInProgress)
                    {
                        cRefreshSyncObj.wait();
                    }
                }

                // A CertificateException from the delegate is the only outcome here that leads to
                // a refresh and a retry.
                cTrustManager.checkClientTrusted(pChain, pAuthType);
                retryCtr++;
            }
            catch (CertificateException bEx)
            {
                /*
                 ** The certificate being presented might be new 
                 ** so we refresh the keystore and try again
                 */

                if (retryCtr != 0)
                {
                    // Only the first rejection triggers a refresh, so a chain still untrusted
                    // after refreshing fails with the delegate's own exception.
                    throw bEx;
                }

                // Refresh the keystore, or wait for a refresh already in progress
                synchronized(cRefreshSyncObj)
                {
                    // If another thread is already refreshing, this thread waits for that refresh
                    // instead of starting a second one, then retries against the delegate it
                    // produced.
                    if(cRefreshInProgress)
                    {
                        while(cRefreshInProgress)
                        {
                            try
                            {
                                // Interrupts are swallowed so the thread keeps waiting until
                                // refreshTruststore clears the flag and calls notifyAll.
                                cRefreshSyncObj.wait();  
                            }
                            catch(InterruptedException bEx2)
                            {
                            }
                        }
                    }
                    else
                    {
                        // Called while holding cRefreshSyncObj, so other threads block on entering
                        // that monitor until the refresh returns, and then see the flag cleared.
                        refreshTruststore();
                    }
                              
                    retryCtr++;
                }
            }
            catch (Exception bEx)
            {
                if(cTraceLogger.isLogging())
                    cTraceLogger.text(IRecordType.TYPE_ERROR, 
                                      this.getClass().getName(),
                                      methodName,
                                      "checkClientTrusted failed: {0}.",
                                      new Object[] {bEx});
                // Any other failure, such as a runtime exception from a null or failing delegate
                // or an interrupted wait, is traced and replaced by a CertificateException with no
                // message or cause.
                throw new CertificateException();
            }
        }
        while(retryCtr == 1);
    }  

    /**
     ** Method for client to check server certificate
     */ 
    public void checkServerTrusted(X509Certificate[] pChain,
                                   String pAuthType)
        throws CertificateException
    {
        String methodName = "checkServerTrusted";
        // Same counter as in checkClientTrusted: at most one refresh, after which the next failure
        // is thrown.
        int retryCtr = 0;

        do
        {
            try
            {
                // Same wait for an in-progress refresh as in checkClientTrusted.
                synchronized(cRefreshSyncObj)
                {
                    while(cRefreshInProgress)
                    {
                        cRefreshSyncObj.wait();
                    }
                }

                cTrustManager.checkServerTrusted(pChain, pAuthType);
                retryCtr++;
            }
            catch (CertificateException bEx)
            {
                /*
                 ** The certificate being presented might be new 
                 ** so we refresh the keystore and try again
                 */

                if (retryCtr != 0)
                {
                    throw bEx;
                }

                // Refresh the keystore, or wait for a refresh already in progress
                synchronized(cRefreshSyncObj)
                {
                    if(cRefreshInProgress)
                    {
                        while(cRefreshInProgress)
                        {
                            try
                            {
                                cRefreshSyncObj.wait();  
                            }
                            catch(InterruptedException bEx2)
                            {
                            }
                        }
                    }
                    else
                    {
                        refreshTruststore();
                    }
                              
                    retryCtr++;
                }
            }
            catch(RuntimeException bEx)
            {
                /*
                 ** Only an InvalidAlgorithmParameterException cause leads to a refresh,
                 ** other runtime exceptions are rejected
                 */
                if(!(bEx.getCause() instanceof InvalidAlgorithmParameterException))
                {
                    // Runtime exceptions whose cause is not InvalidAlgorithmParameterException are
                    // not retried; they reach the caller as a CertificateException with no detail.
                    throw new CertificateException();
                }

                /*
                 ** Give up if a refresh has already been tried
                 */
                if(retryCtr != 0)
                {
                    // A second runtime failure of this kind, after one refresh, is also given up
                    // on.
                    throw new CertificateException();
                }

                // Refresh the keystore, or wait for a refresh already in progress
                synchronized(cRefreshSyncObj)
                {
                    if(cRefreshInProgress)
                    {
                        while(cRefreshInProgress)
                        {
                            try
                            {
                                cRefreshSyncObj.wait();  
                            }
                            catch(InterruptedException bEx2)
                            {
                            }
                        }
                    }
                    else
                    {
                        // Same refresh-or-wait step as for a CertificateException, so both failure
                        // kinds share the single retry.
                        refreshTruststore();
                    }
                              
                    retryCtr++;
                }
            }
            catch (Exception bEx)
            {
                if(cTraceLogger.isLogging())
                    cTraceLogger.text(IRecordType.TYPE_ERROR, 
                                      this.getClass().getName(),
                                      methodName,
                                      "checkServerTrusted failed: {0}.",
                                      new Object[] {bEx});

                // The remaining checked exception, InterruptedException from the wait above, is
                // traced and turned into a CertificateException.
                throw new CertificateException();
            }
        }
        while(retryCtr == 1);
    }

    /**
     ** Method for other classes to get trusted certificates
     */ 
    public X509Certificate[] getAcceptedIssuers()
    {
        // Stays null when the constructor failed to build a delegate.
        X509Certificate[] mResult = null;
        
        if (cTrustManager != null)
        {
            try
            {
                // Waits out a refresh so the issuers come from the rebuilt delegate; an interrupt
                // only ends the wait early and the issuers are still read.
                synchronized(cRefreshSyncObj)
                {
                    while(cRefreshInProgress)
                    {
                        cRefreshSyncObj.wait();  
                    }
                }
            }
            catch (Exception bEx)
            {
                // Interruption while waiting is ignored
            }
    
            mResult = cTrustManager.getAcceptedIssuers();
        }
        
        return mResult;
    }

    /**
     ** Refresh the trust store
     */
    private synchronized void refreshTruststore()
    {
        String methodName = "refreshTruststore";
        
        // The method is also synchronized on this, so at most one refresh runs per instance at a
        // time. The flag is set under cRefreshSyncObj so waiters in the check methods see it.
        synchronized(cRefreshSyncObj)
        {
            cRefreshInProgress = true;
        }

        if(cTraceLogger.isLogging())
            cTraceLogger.entry(IRecordType.TYPE_ENTRY, 
                               this.getClass().getName(),
                               methodName);
        
        // Get a new certificate
        cKeystoreUpdater.updateKeystore(cKeyStore); 
        
        // Refresh the trust manager
        try
        {
            // The observer has updated cKeyStore in place, so re-running init on the same factory
            // with the same object picks up its new entries. The delegate is replaced only if both
            // init and the lookup succeed; otherwise the previous one stays in use.
            cTrustManagerFactory.init(cKeyStore);
            
            // Now that we have the factory, grab the trust manager
            cTrustManager = (X509TrustManager)cTrustManagerFactory.getTrustManagers()[0];
        }
        catch(Exception bEx)
        {
            // A failed rebuild is only traced; the caller still retries once against the old
            // delegate.
            if(cTraceLogger.isLogging())
                cTraceLogger.text(IRecordType.TYPE_ERROR, 
                                  this.getClass().getName(),
                                  methodName,
                                  "refreshTruststore failed: {0}.",
                                  new Object[] {bEx});
        }
        
        synchronized(cRefreshSyncObj)
        {
            cRefreshInProgress = false;
            // Clears the flag and wakes every thread waiting in the check methods or
            // getAcceptedIssuers, whether or not the rebuild succeeded.
            cRefreshSyncObj.notifyAll();
        }
        
        if(cTraceLogger.isLogging())
            cTraceLogger.exit(IRecordType.TYPE_ENTRY,
                              this.getClass().getName(),
                              methodName);
    }

}

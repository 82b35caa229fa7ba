/*
 * Builds, prepares and releases the pooled VI clients. createResource reads the connection values
 * from the Hashtable that VIClientPool.mapParamsToHashtable fills. It wraps a new VIClientWrapper
 * in a dynamic proxy whose handler is a VIClientWrapperProxy. initializeResource then gives that
 * proxy its per-method timeouts from configuration and tests the connection, trying a second time
 * if needed. freeResource logs the client out.
 */
package com.ibm.tpc.vmmgr.client;

import com.ibm.tpc.common.api.vmware.VMWareConnectionStatus;
import com.ibm.tpc.util.pool.ClassicPoolResourceCreator;
import com.ibm.tpc.vmmgr.api.impl.VMManagerConfigSvc;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.lang.reflect.Proxy;
import java.util.Hashtable;

public class VIWrapperCreator
        implements ClassicPoolResourceCreator {
    protected static ILogger cMsgLogger = null;
    protected static ILogger cTraceLogger = null;

    static {
        cMsgLogger = LogManagerFactory.getMessageLogger("san.VMManagerMsgLogger");
        cTraceLogger = LogManagerFactory.getTraceLogger("san.logger.trace.VMManagerTraceLogger");
        cMsgLogger.setMessageFile("com.ibm.tpc.vmmgr.api.resources.VMManagerMsgs");
    }

    /**
     * Connection-Parameter
     */
    public static final String HOSTNAME = "HOSTNAME";
    /**
     * These keys must match the ones VIClientPool.mapParamsToHashtable writes; CONNECTIONTYPE
     * holds the type identifier string, which createResource turns back into a ConnectionType.
     */
    public static final String PORT = "PORT";
    public static final String USERNAME = "USERNAME";
    public static final String PASSWORD = "PASSWORD";
    public static final String CONNECTIONTYPE = "CONNECTIONTYPE";

    /**
     * These must equal the VIClientWrapperIf method names, because VIClientWrapperProxy looks up
     * timeouts by Method.getName(); a name that does not match silently gets the default timeout.
     */
    public static final String METHOD_LOGIN = "login";
    public static final String METHOD_TESTCONNECTION = "testConnection";
    public static final String METHOD_GETSERVERTIME = "getServerTime";
    public static final String METHOD_COLLECTPROPERTIES = "collectProperties";
  public static final String METHOD_PERFORMMETHODINVOCATION = "performMethodInvocation";

    /**
     * (non-Javadoc)
     *
     * @see com.ibm.tpc.util.pool.ClassicPoolResourceCreator#createResource(java.util.Hashtable)
     */
    public Object createResource(Hashtable parameters) {
        // The proxy implements both interfaces so a pooled client can be cast to
        // VIClientWrapperCtrlIf; the handler runs control-interface and Object methods on itself
        // and sends every other call through the time-limited path.
        final Class[] mInterfaces = new Class[]{VIClientWrapperCtrlIf.class, VIClientWrapperIf.class};

        final String mMethodName = "createResource";
        boolean mDebugging = cTraceLogger.isLogging();
        if (mDebugging) {
            cTraceLogger.entry(IRecordType.TYPE_ENTRY, getClass().getName(), mMethodName);
        }

        VIClientWrapperIf mClientProxy = null;
        // With null parameters nothing is built and null is returned.
        if (parameters != null) {
            try {
                final String mHost = (String) parameters.get(VIWrapperCreator.HOSTNAME);
                final String mUser = (String) parameters.get(VIWrapperCreator.USERNAME);
                final String mPassword = (String) parameters.get(VIWrapperCreator.PASSWORD);
                final Integer mPort = (Integer) parameters.get(VIWrapperCreator.PORT);
                final VIClientWrapper.ConnectionType mType = VIClientWrapper.ConnectionType.getInstanceByIdentifier((String) parameters.get(VIWrapperCreator.CONNECTIONTYPE));

                VIClientWrapperIf mClient = new VIClientWrapper(mHost, mPort, mType, mUser, mPassword);
                mClientProxy = (VIClientWrapperIf) Proxy.newProxyInstance(VIClientWrapperIf.class.getClassLoader(),
                        mInterfaces,
                        new VIClientWrapperProxy(mClient));
            } catch (Exception bEx) {
                // Any failure here, including a cast error from a wrongly typed map value, is only
                // traced, so the method returns null instead of throwing.
                if (mDebugging) {
                    cTraceLogger.text(IRecordType.TYPE_ERROR, getClass().getName(), mMethodName,
                            "creation of VIClientWrapper failed with {0}",
                            new Object[]{bEx});
                }
            } finally {
                if (mDebugging) {
                    cTraceLogger.exit(IRecordType.TYPE_EXIT, getClass().getName(), mMethodName);
                }
            }
        }

        return mClientProxy;
    }

    /*
    * (non-Javadoc)
    *
    * @see com.ibm.tpc.util.pool.ClassicPoolResourceCreator#initializeResource(java.lang.Object)
    */
    public void initializeResource(Object aResource) {
        // 600000 ms is ten minutes; it is passed as the fallback to each of the five configuration
        // lookups below.
        final long DEFAULT_TIMEOUT = 600000L;
        int mRetryCount = 0;

        if (aResource instanceof VIClientWrapperIf) {
            final long mDefaultTimeout = VMManagerConfigSvc.getLongConfigValue("VIClient.DefaultTimeout", DEFAULT_TIMEOUT);
            final long mLoginTimeout = VMManagerConfigSvc.getLongConfigValue("VIClient.LoginTimeout", DEFAULT_TIMEOUT);
            final long mGetServerTimeTimeout = VMManagerConfigSvc.getLongConfigValue("VIClient.GetServerTimeTimeout", DEFAULT_TIMEOUT);
            final long mCollectPropertiesTimeout = VMManagerConfigSvc.getLongConfigValue("VIClient.CollectPropertiesTimeout", DEFAULT_TIMEOUT);
            final long mMethodInvocationTimeout = VMManagerConfigSvc.getLongConfigValue("VIClient.MethodInvocationTimeout", DEFAULT_TIMEOUT);

            if (aResource instanceof VIClientWrapperCtrlIf) {
                final VIClientWrapperCtrlIf mclientCtrlIf = (VIClientWrapperCtrlIf) aResource;
                mclientCtrlIf.setDefaultTimeout(mDefaultTimeout);
                mclientCtrlIf.setMethodTimeout(VIWrapperCreator.METHOD_LOGIN, mLoginTimeout);
                // testConnection shares the login timeout because it performs a login.
                mclientCtrlIf.setMethodTimeout(VIWrapperCreator.METHOD_TESTCONNECTION, mLoginTimeout);
                mclientCtrlIf.setMethodTimeout(VIWrapperCreator.METHOD_GETSERVERTIME, mGetServerTimeTimeout);
                mclientCtrlIf.setMethodTimeout(VIWrapperCreator.METHOD_PERFORMMETHODINVOCATION, mMethodInvocationTimeout);
                mclientCtrlIf.setMethodTimeout(VIWrapperCreator.METHOD_COLLECTPROPERTIES, mCollectPropertiesTimeout);
            }
        }

        // The resource must implement VIClientWrapperIf, or this cast throws ClassCastException.
        final VIClientWrapperIf mclientProxy = (VIClientWrapperIf) aResource;
        // one retry if the first connection test did not succeed
        do {
            // mRetryCount starts at 0, so the first pass makes it 1 and allows one retry if the
            // state is not SUCCESS; the second pass makes it 2 and ends the loop, so there are at
            // most two tests. Exceptions are ignored, and the state the proxy records decides the
            // outcome. On a timeout the proxy has already logged out and set the state to TIMEOUT.
            try {
                mclientProxy.testConnection();
            } catch (VIException bEx) {
            }
        } while (++mRetryCount <= 1 && mclientProxy.getConnectionState() != VMWareConnectionStatus.SUCCESS);
    }

    /*
    * (non-Javadoc)
    *
    * @see com.ibm.tpc.util.pool.ClassicPoolResourceCreator#freeResource(java.lang.Object)
    */
    public boolean freeResource(Object aResource) {
        //logout from the vcenter session
        if(aResource instanceof VIClientWrapperIf) {
            ((VIClientWrapperIf)aResource).logout();
        } else if(aResource instanceof VIClientWrapperCtrlIf) {
            ((VIClientWrapperCtrlIf)aResource).logout();
        } else {
            System.out.println("VIWrapperCreater.freeResource: " + aResource + " is not VIClientWrapperCtrlIf or VIClientWrapper");
        }
        // The result is true for every resource, even one that was not logged out.
        return true;
    }
}

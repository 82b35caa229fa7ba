package com.ibm.tpc.vmmgr.client;

import com.ibm.tpc.common.api.vmware.VMWareConnectionStatus;
import com.ibm.tpc.vmmgr.client.thread.VIClientThreadManager;
import com.ibm.tpc.vmmgr.util.TraceHelper;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.logging.LogManagerFactory;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Facade to handle any method invocation to the VIClientWrapper which
 * imposes time limits on invocations.
 */
public class VIClientWrapperProxy
        implements InvocationHandler, VIClientWrapperCtrlIf {

    /**
     * Loggers are static and set up once per class load; every instance shares them.
     */
    protected static ILogger cMsgLogger = null;
    protected static ILogger cTraceLogger = null;

    static {
        cMsgLogger = LogManagerFactory.getMessageLogger("san.VMManagerMsgLogger");
        cTraceLogger = LogManagerFactory.getTraceLogger("san.logger.trace.VMManagerTraceLogger");
        cMsgLogger.setMessageFile("com.ibm.tpc.vmmgr.api.resources.VMManagerMsgs");
    }

    private long cDefaultTimeout = 0;
    private Map cMethodTimeouts = null;
    /**
     * One lock object per server URL, shared by all proxies, so calls to the same server are
     * serialized across the pool.
     */
    private static Map cServerLocks;

    private String cURL = null;
    private VIClientWrapperIf cVIClientWrapper = null;

    protected VMWareConnectionStatus cConnectionState = null;

    static {
        cServerLocks = Collections.synchronizedMap(new HashMap());
    }

    /**
     * Construct a new Proxy.
     *
     * @param pVIClientWrapper - the client
     */
    public VIClientWrapperProxy(VIClientWrapperIf pVIClientWrapper) {
        final String mMethodName = "VIClientWrapper";

        boolean mDebugging = cTraceLogger.isLogging();
        if (mDebugging) {
            cTraceLogger.entry(IRecordType.TYPE_ENTRY, getClass().getName(), mMethodName);
        }

        this.cMethodTimeouts = Collections.synchronizedMap(new HashMap());
        this.cVIClientWrapper = pVIClientWrapper;
        // Cached for tracing only; a wrapper with a null URL fails construction here.
        this.cURL = pVIClientWrapper.getURL().toExternalForm();
        this.cConnectionState = this.cVIClientWrapper.getConnectionState();

        if (mDebugging) {
            cTraceLogger.exit(IRecordType.TYPE_EXIT, getClass().getName(), mMethodName);
        }
    }

    /**
     * Sets the default timeout which is applied to all method invocations on the proxy.
     *
     * @param pTimeout the timeout in ms
     */
    public void setDefaultTimeout(long pTimeout) {
        final String mMethodName = "setDefaultTimeout";
        boolean mDebugging = cTraceLogger.isLogging();
        if (mDebugging) {
            cTraceLogger.entry(IRecordType.TYPE_ENTRY, getClass().getName(), mMethodName,
                    new Object[]{cURL, new Long(pTimeout)});
        }

        this.cDefaultTimeout = pTimeout;

        if (mDebugging) {
            cTraceLogger.exit(IRecordType.TYPE_EXIT, getClass().getName(), mMethodName);
        }
    }

    /**
     * Gets the default timeout which is applied to all method invocations on the proxy.
     *
     * @return the timeout in ms
     */
    public long getDefaultTimeout() {
        return this.cDefaultTimeout;
    }

    /**
     * Sets the timeout which is applied for the specific method invocation on the proxy.
     * This overrides the default timeout.
     *
     * @param pMethodName The name of the VIClient Method to set the timeout for.
     * @param pTimeout    the timeout in ms
     */
    public void setMethodTimeout(String pMethodName, long pTimeout) {
        // A per-method entry overrides the default for that name; names are matched exactly, so
        // overloads share one timeout.
        this.cMethodTimeouts.put(pMethodName, new Long(pTimeout));
    }

    /*
    * (non-Javadoc)
    *
    * @see java.lang.reflect.InvocationHandler#invoke(java.lang.Object, java.lang.reflect.Method, java.lang.Object[])
    */
    public Object invoke(Object pProxy,
                         Method pMethod,
                         Object[] pargs)
            throws Throwable {
        final String mMethodName = "invoke";

        boolean mDebugging = cTraceLogger.isLogging();
        if (mDebugging) {
            cTraceLogger.entry(IRecordType.TYPE_ENTRY, getClass().getName(), mMethodName,
                    new Object[]{cURL, pMethod.getName()});
        }

        Object mResult = null;
        Throwable mOccuredException = null;
        // Control and Object methods such as equals run directly on this handler, without a time
        // limit and without touching the connection state.
        if (pMethod.getDeclaringClass().equals(VIClientWrapperCtrlIf.class)
                || pMethod.getDeclaringClass().equals(Object.class)) {
            if (mDebugging) {
                cTraceLogger.text(IRecordType.TYPE_INFO, getClass().getName(), mMethodName,
                        "Performing operation {0} on VIClientWrapperCtrlIf of {1}.", new Object[]{pMethod.getName(), cURL});
            }

            mResult = pMethod.invoke(this, pargs);
        } else {
            final long mTimeOut = findMethodTimeout(pMethod.getName());

            // Read before the call so the state is still recorded if the call throws.
            VMWareConnectionStatus mConState = this.cVIClientWrapper.getConnectionState();
            try {
                if (mDebugging) {
                    cTraceLogger.text(IRecordType.TYPE_INFO, getClass().getName(), mMethodName,
                            "Performing operation {0} on VIClientWrapperIf of {1} with timeout {2}msec.",
                            new Object[]{pMethod.getName(), cURL, new Long(mTimeOut)});
                }
                mResult = executeSvcCall(pMethod.getName(), pMethod.getParameterTypes(), pargs);
                mConState = this.cVIClientWrapper.getConnectionState();
            } catch (VITimeoutException bEx) {
                if (mDebugging) {
                    cTraceLogger.text(IRecordType.TYPE_ERROR, getClass().getName(), mMethodName,
                            "Operation {0} on VIClientWrapperIf of {1} timed out after {2}msec.",
                            new Object[]{pMethod.getName(), cURL, new Long(mTimeOut)});
                }
                // A new exception replaces the caught one, carrying the method name and timeout
                // that were used.
                mOccuredException = new VITimeoutException("Operation timed out.", null, pMethod.getName(), mTimeOut);
                // After a timeout the session is dropped, so the next use must log in again.
                cVIClientWrapper.logout();
                mConState = VMWareConnectionStatus.TIMEOUT;
            } catch (VIException bEx) {
                if (mDebugging) {
                    cTraceLogger.text(IRecordType.TYPE_ERROR, getClass().getName(), mMethodName,
                            "Operation {0} on VIClientWrapperIf of {1} throwed an exception: {2}.",
                            new Object[]{pMethod.getName(), cURL, TraceHelper.getStackTraceMsg(bEx)});
                }
                mOccuredException = bEx;
            } finally {
                // Always runs, so the cached state reflects success, failure or TIMEOUT for every
                // wrapped call.
                this.cConnectionState = mConState;
            }
        }

        if (mDebugging) {
            cTraceLogger.exit(IRecordType.TYPE_EXIT, getClass().getName(), mMethodName, mResult);
        }

        if (mOccuredException != null) {
            // Exceptions that are not VIException come from executeSvcCall already wrapped, so
            // only VIExceptions reach this point.
            throw mOccuredException;
        } else {
            return mResult;
        }
    }

    /**
     * Finds the timeout of the method
     *
     * @param pMethodName - the method name
     *
     * @return the timeout in ms
     */
    private long findMethodTimeout(String pMethodName) {
        long mTimeout = 0;
        Long mTimeoutObj = (Long) this.cMethodTimeouts.get(pMethodName);
        // Zero is the default when nothing was set; what zero means is up to
        // VIClientThreadManager.
        mTimeout = (mTimeoutObj == null ? this.cDefaultTimeout : mTimeoutObj.longValue());

        return mTimeout;
    }

    /**
     * Sperate thread for method invocations to allow time limits
     * to be inforced on calls to the VI infrastructure
     *
     * @param pMethod      The name of the method which is performed
     * @param pParamClasses The parameter classes of the arguments are used for the method invocation
     * @param pParams      The arguments for the method invocation
     *
     * @return The Result of the method invocation
     * @throws VIException If anything fails performing the method invocation
     */
    private Object executeSvcCall(String pMethod,
                                  Class[] pParamClasses,
                                  Object[] pParams)
            throws VIException {
        final String mMethodName = "executeSvcCall";

        Object mReturn = null;
        Throwable mError = null;
        final Long mTimeout = (Long) this.cMethodTimeouts.get(pMethod);

        try {
        	final Object lock = getLock();
        	
        	// Holding the per-URL lock for the whole call means one slow call blocks every other
        	// proxy talking to the same server until it finishes or times out.
        	synchronized (lock) {
        		mReturn = VIClientThreadManager.executeWithTimeLimit(this.cVIClientWrapper,
  	        		  pMethod,
  	        		  pParamClasses,
  	        		  pParams,
  	        		  findMethodTimeout(pMethod));
        		
        		return mReturn;
        		
			}
        	
		} catch (VIException bEx) {
			throw bEx;
        } catch (Exception bEx) {
            boolean mDebugging = cTraceLogger.isLogging();
            if (mDebugging) {
                cTraceLogger.text(IRecordType.TYPE_ERROR, getClass().getName(), mMethodName,
                        "Exception occured performing {0}: {1}", new Object[]{pMethod, TraceHelper.getStackTraceMsg(bEx)});
            }
            // Any other failure, such as a runtime exception from the worker, is wrapped so
            // callers see only VIException.
            throw new VIException("Exception occured in executeSvcCall", bEx);
        }
    }

    /**
     * Returns the lock to access the server represented by an instance of this proxy.
     *
     * @return The lock to access the server represented by an instance of this proxy.
     */
    private final Object getLock() {
        String mURL = this.cVIClientWrapper.getURL().toExternalForm();
        Object mLock = cServerLocks.get(mURL);

        // Double-checked under the map's monitor so two threads never create two different locks
        // for one URL.
        if (mLock == null) {
            synchronized (cServerLocks) {
                mLock = cServerLocks.get(mURL);
                if (mLock == null) {
                    mLock = new Object();
                    cServerLocks.put(mURL, mLock);
                }
            }
        }

        return mLock;
    }

	public VMWareConnectionStatus getConnectionState() {
		return this.cConnectionState;
	}

	/**
	 * A proxy counts as equal when its invocation handler is this same instance, so the pool can
	 * match a client proxy against its handler.
	 */
	public boolean equals(Object obj) {
		boolean mReturn = false;
		if(obj != null && java.lang.reflect.Proxy.isProxyClass(obj.getClass())) {
			final Object bInvocHandler = java.lang.reflect.Proxy.getInvocationHandler(obj);
			mReturn = super.equals(bInvocHandler);
		} else {
			return super.equals(obj);
		}
		
		return mReturn;
	}
	
	/**
	 * Logs out of the wrapped VIClient.
	 */
	public void logout() {
		if(cVIClientWrapper != null)
			cVIClientWrapper.logout();
	}

    
}

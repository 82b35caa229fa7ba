/*
 * Tries WebLoginModule first and uses FallbackLoginModule only when the web attempt fails with the
 * web-connection-failed error code. Every other web error goes straight to the caller. If the
 * fallback also fails, the caller still gets the original web error, so callers always see the web
 * side's reason for failure.
 */
package com.ibm.tpc.sso.common;

import com.ibm.tpc.sso.LtpaCredential;
import com.ibm.tpc.sso.SingleSignOnException;
import com.ibm.tpc.sso.tip.WebLoginModule;

import java.util.Map;

/**
 * The {@link TPCSSO} interface implementation that authenticates to WEB. If it fails to connect to WEB, authenticates
 * to the local WAS.
 */
final class WebThenLocalWASLoginModule implements TPCSSO {
    /** Class name */
    static final String className = WebThenLocalWASLoginModule.class.getName();

    static final SsoTraceLogger traceLogger = SsoTraceLoggerFactory.getLogger();

    @Override
    public LtpaCredential authenticate( Map<String, ?> params ) throws SingleSignOnException {
        String methodName = "authenticate(params)";
        traceLogger.entry( className, methodName );
        try {
            LtpaCredential ret = null;

            try {
                ret = new WebLoginModule().authenticate( params );
            } catch ( SingleSignOnException ssoe ) {
                traceLogger.trace( className, methodName, ssoe, "An error occurred while authenticating to WEB." );

                // Any error code other than SSO_WEB_CONNECTION_FAILED (for example a rejected
                // password) is rethrown unchanged, so the fallback never retries credentials the
                // web side refused.
                if ( ssoe.getErrorCode() != SingleSignOnException.SSO_WEB_CONNECTION_FAILED )
                    throw ssoe;

                try {
                    traceLogger.trace( className, methodName, "Authenticating to local WAS." );
                    ret = new FallbackLoginModule().authenticate( params );
                } catch ( SingleSignOnException ssoe1 ) {
                    // The fallback's exception is only traced and dropped; rethrowing ssoe keeps
                    // the web connection error as the one reported.
                    traceLogger.trace( className, methodName, ssoe1, "An error occurred while authenticating to local WAS." );
                    // throw the error from WebLoginModule
                    throw ssoe;
                }
            }

            traceLogger.trace( className, methodName, ret.toString() );
            return ret;
        } finally {
            // The finally block writes the exit trace on the return path and on every throw path
            // alike.
            traceLogger.exit( className, methodName );
        }
    }
}

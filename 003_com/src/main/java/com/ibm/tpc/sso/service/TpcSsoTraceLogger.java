/*
 * Adapts the SsoTraceLogger interface to the static SingleSignOnServiceLogger by forwarding each
 * call with its arguments unchanged.
 */
package com.ibm.tpc.sso.service;

import com.ibm.log.Level;
import com.ibm.tpc.sso.common.SsoTraceLogger;

public class TpcSsoTraceLogger implements SsoTraceLogger
{

    public void entry(String className, String methodName)
    {
        SingleSignOnServiceLogger.entry(className, methodName);
    }

    public void entry(String className, String methodName, Object param)
    {
        SingleSignOnServiceLogger.entry(className, methodName, param);
    }

    public void exit(String className, String methodName)
    {
        SingleSignOnServiceLogger.exit(className, methodName);
    }

    public void trace(String className, String methodName, String msg)
    {
        SingleSignOnServiceLogger.trace(className, methodName, msg);
    }

    public void trace(String className, String methodName, Throwable e)
    {
        SingleSignOnServiceLogger.trace(className, methodName, e);
    }

    public void trace(String className, String methodName, Throwable e, String errorMsg)
    {
        SingleSignOnServiceLogger.trace(className, methodName, e, errorMsg);
    }

    public void warn(String className, String methodName, String msg)
    {
        // Warnings are not sent through a separate method; they become a trace call at Level.WARN
        // with the same class, method and message.
        SingleSignOnServiceLogger.trace(Level.WARN, className, methodName, msg);
    }

}

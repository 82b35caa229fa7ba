// Stand-in for IPolicyLogger of the autonomic computing policy engine: policy expressions, policies and templates, their storage and the autonomic manager that evaluates them.
package com.ibm.autonomic.policy.common.logging;

import com.ibm.autonomic.policy.common.ex.TranslatableException;

/** The engine's logger: method entry and exit, trace at three levels, messages by key, performance. */
public interface IPolicyLogger {

    boolean isEntryEnabled();

    boolean isExitEnabled();

    boolean isPerfEnabled();

    boolean isTraceEnabled(Severity severity);

    boolean isTraceEventEnabled();

    boolean isTraceLevel1Enabled();

    boolean isTraceLevel2Enabled();

    boolean isTraceLevel3Enabled();

    void emitTranslatableExceptionMessage(Object clientInstance, String methodName, Severity severity, TranslatableException translatableException);

    void entry(Object clientInstance, String methodName);

    void entry(Object clientInstance, String methodName, Object[] parameters);

    void error(Object clientInstance, String methodName, String messageKey, Situation situation);

    void error(Object clientInstance, String methodName, String messageKey, Situation situation, Object[] messageArgs);

    void error(Object clientInstance, String methodName, String messageKey, Situation situation, Object[] messageArgs, Exception exception);

    void error(Object clientInstance, String methodName, String msgKey);

    void error(Object clientInstance, String methodName, String msgKey, Object[] msgArgs);

    void error(Object clientInstance, String methodName, String msgKey, Object[] msgArgs, Exception e);

    void exception(Object clientInstance, String methodName, Exception exception);

    void exit(Object clientInstance, String methodName);

    void exit(Object clientInstance, String methodName, Object returnValue);

    void exitError(Object clientInstance, String methodName);

    void exitError(Object clientInstance, String methodName, Exception exception);

    void exitError(Object clientInstance, String methodName, Object returnValue);

    void info(Object clientInstance, String methodName, String messageKey, Situation situation);

    void info(Object clientInstance, String methodName, String messageKey, Situation situation, Object[] messageArgs);

    void info(Object clientInstance, String methodName, String msgKey);

    void info(Object clientInstance, String methodName, String msgKey, Object[] msgArgs);

    void perf(Object clientInstance, String methodName, String text);

    void trace(Severity severity, Object clientInstance, String methodName, String text);

    void trace(Severity severity, Object clientInstance, String methodName, String text, Exception exception);

    void warn(Object clientInstance, String methodName, String messageKey, Situation situation);

    void warn(Object clientInstance, String methodName, String messageKey, Situation situation, Object[] messageArgs);

    void warn(Object clientInstance, String methodName, String messageKey, Situation situation, Object[] messageArgs, Exception exception);

    void warn(Object clientInstance, String methodName, String msgKey);

    void warn(Object clientInstance, String methodName, String msgKey, Object[] msgArgs);

    void warn(Object clientInstance, String methodName, String msgKey, Object[] msgArgs, Exception e);
}

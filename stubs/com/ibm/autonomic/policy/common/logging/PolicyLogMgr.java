// Stand-in for PolicyLogMgr of the autonomic computing policy engine: policy expressions, policies and templates, their storage and the autonomic manager that evaluates them.
package com.ibm.autonomic.policy.common.logging;

import com.ibm.autonomic.policy.common.ex.TranslatableException;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Makes the engine's loggers. The class named by the system property PMAC_USE_EXTERNAL_LOG_MANAGER
 * (a subclass with a public no-argument constructor) makes them when set; otherwise they write to
 * java.util.logging. The system property PMAC_PERFORMANCE_LOG_FILE names a file for performance records.
 */
public abstract class PolicyLogMgr {

    public static final String EXTERNAL_LOG_MANAGER = "PMAC_USE_EXTERNAL_LOG_MANAGER";

    private static PolicyLogMgr manager;

    protected PrintStream _performanceLogFile;

    protected PolicyLogMgr() {
        String file = System.getProperty("PMAC_PERFORMANCE_LOG_FILE");
        if (file != null) {
            try {
                _performanceLogFile = new PrintStream(new FileOutputStream(file, true), true);
            } catch (FileNotFoundException e) {
                Logger.getLogger(PolicyLogMgr.class.getName()).log(Level.WARNING, "no performance log " + file, e);
            }
        }
    }

    public abstract IPolicyLogger getLogger(Class className, String componentName, String associatedMsgFile);

    public abstract IPolicyLogger getLogger(Class className, String componentName, String associatedMsgFile,
            String cbeTemplateFile, String situationPropertyFile);

    /** The log manager in use. */
    public static synchronized PolicyLogMgr getLogMgr() {
        if (manager == null) {
            String external = System.getProperty(EXTERNAL_LOG_MANAGER);
            if (external != null) {
                try {
                    manager = (PolicyLogMgr) Class.forName(external).getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException | ClassCastException e) {
                    Logger.getLogger(PolicyLogMgr.class.getName()).log(Level.WARNING, "log manager not made: " + external, e);
                }
            }
            if (manager == null) {
                manager = new PolicyLogMgr() {
                    @Override
                    public IPolicyLogger getLogger(Class className, String componentName, String associatedMsgFile) {
                        JdkLogger logger = new JdkLogger(Logger.getLogger(componentName));
                        logger.setComponent(componentName);
                        logger.setPerformanceLogFile(_performanceLogFile);
                        return logger;
                    }

                    @Override
                    public IPolicyLogger getLogger(Class className, String componentName, String associatedMsgFile,
                            String cbeTemplateFile, String situationPropertyFile) {
                        return getLogger(className, componentName, associatedMsgFile);
                    }
                };
            }
        }
        return manager;
    }

    /** A logger of the engine writing to java.util.logging (trace levels FINE, FINER, FINEST). */
    static final class JdkLogger extends PolicyLogger {

        private final Logger log;

        JdkLogger(Logger log) {
            this.log = log;
        }

        private static Level level(Severity severity) {
            int value = severity.getJLogLevel();
            return value >= 6000 ? Level.SEVERE : value >= 5000 ? Level.WARNING : value >= 4000 ? Level.INFO
                    : value >= 3000 ? Level.FINE : value >= 2000 ? Level.FINER : Level.FINEST;
        }

        private void message(Level level, Object client, String method, String key, Object[] args, Throwable e) {
            if (log.isLoggable(level)) {
                log.logp(level, getClassname(client), method,
                        key + (args == null || args.length == 0 ? "" : " " + Arrays.toString(args)), e);
            }
        }

        public boolean isEntryEnabled() {
            return log.isLoggable(Level.FINER);
        }

        public boolean isExitEnabled() {
            return isEntryEnabled();
        }

        public boolean isPerfEnabled() {
            return _performanceLogFile != null;
        }

        public boolean isTraceEnabled(Severity severity) {
            return log.isLoggable(level(severity));
        }

        public boolean isTraceEventEnabled() {
            return isTraceLevel1Enabled();
        }

        public boolean isTraceLevel1Enabled() {
            return isTraceEnabled(Severity.TRACE_LEVEL1);
        }

        public boolean isTraceLevel2Enabled() {
            return isTraceEnabled(Severity.TRACE_LEVEL2);
        }

        public boolean isTraceLevel3Enabled() {
            return isTraceEnabled(Severity.TRACE_LEVEL3);
        }

        public void emitTranslatableExceptionMessage(Object client, String method, Severity severity,
                TranslatableException e) {
            message(level(severity), client, method, e.getMessageKey(), e.getMessageArgs(), e);
        }

        public void entry(Object client, String method) {
            log.entering(getClassname(client), method);
        }

        public void entry(Object client, String method, Object[] parameters) {
            log.entering(getClassname(client), method, parameters);
        }

        public void exit(Object client, String method) {
            log.exiting(getClassname(client), method);
        }

        public void exit(Object client, String method, Object returnValue) {
            log.exiting(getClassname(client), method, returnValue);
        }

        public void exitError(Object client, String method) {
            log.exiting(getClassname(client), method, "error");
        }

        public void exitError(Object client, String method, Exception exception) {
            log.exiting(getClassname(client), method, exception);
        }

        public void exitError(Object client, String method, Object returnValue) {
            log.exiting(getClassname(client), method, returnValue);
        }

        public void exception(Object client, String method, Exception exception) {
            message(Level.WARNING, client, method, "exception", null, exception);
        }

        public void perf(Object client, String method, String text) {
            if (isPerfEnabled()) {
                _performanceLogFile.println("[" + _performanceDateFormatter.format(new java.util.Date()) + "] "
                        + getClassname(client) + " P > " + method + ": " + text);
            }
        }

        public void trace(Severity severity, Object client, String method, String text) {
            message(level(severity), client, method, text, null, null);
        }

        public void trace(Severity severity, Object client, String method, String text, Exception exception) {
            message(level(severity), client, method, text, null, exception);
        }

        public void info(Object client, String method, String key) {
            message(Level.INFO, client, method, key, null, null);
        }

        public void info(Object client, String method, String key, Object[] args) {
            message(Level.INFO, client, method, key, args, null);
        }

        public void info(Object client, String method, String key, Situation situation) {
            message(Level.INFO, client, method, key, null, null);
        }

        public void info(Object client, String method, String key, Situation situation, Object[] args) {
            message(Level.INFO, client, method, key, args, null);
        }

        public void warn(Object client, String method, String key) {
            message(Level.WARNING, client, method, key, null, null);
        }

        public void warn(Object client, String method, String key, Object[] args) {
            message(Level.WARNING, client, method, key, args, null);
        }

        public void warn(Object client, String method, String key, Object[] args, Exception e) {
            message(Level.WARNING, client, method, key, args, e);
        }

        public void warn(Object client, String method, String key, Situation situation) {
            message(Level.WARNING, client, method, key, null, null);
        }

        public void warn(Object client, String method, String key, Situation situation, Object[] args) {
            message(Level.WARNING, client, method, key, args, null);
        }

        public void warn(Object client, String method, String key, Situation situation, Object[] args, Exception e) {
            message(Level.WARNING, client, method, key, args, e);
        }

        public void error(Object client, String method, String key) {
            message(Level.SEVERE, client, method, key, null, null);
        }

        public void error(Object client, String method, String key, Object[] args) {
            message(Level.SEVERE, client, method, key, args, null);
        }

        public void error(Object client, String method, String key, Object[] args, Exception e) {
            message(Level.SEVERE, client, method, key, args, e);
        }

        public void error(Object client, String method, String key, Situation situation) {
            message(Level.SEVERE, client, method, key, null, null);
        }

        public void error(Object client, String method, String key, Situation situation, Object[] args) {
            message(Level.SEVERE, client, method, key, args, null);
        }

        public void error(Object client, String method, String key, Situation situation, Object[] args, Exception e) {
            message(Level.SEVERE, client, method, key, args, e);
        }
    }
}

/*
 * An ILogger that discards everything. Each entry, exit, exception, message and text method and
 * each setter has an empty body. Each query returns null or false. The class is final and
 * package-private, so only code in this package can create one, and a holder can call any ILogger
 * method without causing output or changing any state.
 */
package com.ibm.tpc.sso.service;

import com.ibm.log.CorporateLevelLogger;
import com.ibm.log.Level;
import com.ibm.log.LogEventListener;
import com.syrerio.sanmgmt.logging.ILogger;

import java.util.Properties;

final class NullLogger implements ILogger {

    /**
     * The listener is not stored, so it never appears in getLogEventListeners and is never
     * notified.
     */
    public void addLogEventListener(LogEventListener logEventListner) {
    }

    public void entry(Level logLevel, Object sourceClass, String sourceMethod, Object parm1, Object parm2) {
    }

    public void entry(Level logLevel, Object sourceClass, String sourceMethod, Object parm) {
    }

    public void entry(Level logLevel, Object sourceClass, String sourceMethod, Object[] parms) {
    }

    public void entry(Level logLevel, Object sourceClass, String sourceMethod) {
    }

    public void exception(Level logLevel, Object sourceClass, String sourceMethod, Throwable exception, String msgKey) {
    }

    public void exception(Level logLevel, Object sourceClass, String sourceMethod, Throwable exception) {
    }

    public void exit(Level logLevel, Object sourceClass, String sourceMethod, boolean retValue) {
    }

    public void exit(Level logLevel, Object sourceClass, String sourceMethod, byte retValue) {
    }

    public void exit(Level logLevel, Object sourceClass, String sourceMethod, char retValue) {
    }

    public void exit(Level logLevel, Object sourceClass, String sourceMethod, int retValue) {
    }

    public void exit(Level logLevel, Object sourceClass, String sourceMethod, long retValue) {
    }

    public void exit(Level logLevel, Object sourceClass, String sourceMethod, Object retValue) {
    }

    public void exit(Level logLevel, Object sourceClass, String sourceMethod, short retValue) {
    }

    public void exit(Level logLevel, Object sourceClass, String sourceMethod) {
    }

    /**
     * This returns null rather than an empty Properties object, and it stays null after setConfig
     * because nothing is kept.
     */
    public Properties getConfig() {
        return null;
    }

    /**
     * The result is null even after setLevel, so callers that use the level must check for null.
     */
    public Level getLevel() {
        return null;
    }

    /**
     * This returns null rather than an empty array, so a caller that loops over the result needs a
     * null check.
     */
    public LogEventListener[] getLogEventListeners() {
        return null;
    }

    public String getProductInstance() {
        return null;
    }

    public String getServerFormat() {
        return null;
    }

    /**
     * This is false for every level, so callers that check it before building a message skip that
     * work entirely.
     */
    public boolean isLoggable(Level logLevel) {
        return false;
    }

    /**
     * This reports false even after setLogging(true), because the flag is discarded.
     */
    public boolean isLogging() {
        return false;
    }

    public void message(Level logLevel, Object sourceClass, String sourceMethod, String msgKey, Object insert1, Object insert2) {
    }

    public void message(Level logLevel, Object sourceClass, String sourceMethod, String msgKey, Object insert) {
    }

    public void message(Level logLevel, Object sourceClass, String sourceMethod, String msgKey, Object[] inserts) {
    }

    public void message(Level logLevel, Object sourceClass, String sourceMethod, String msgKey) {
    }

    public void removeLogEventListener(LogEventListener logEventListner) {
    }

    public void setClient(String clientName) {
    }

    public void setComponent(String componentName) {
    }

    /**
     * This setter, like the setters below it, drops its argument and leaves every query answer
     * unchanged.
     */
    public void setConfig(Properties config) {
    }

    public void setLevel(Level level) {
    }

    public void setLogging(boolean logging) {
    }

    public void setMessageFile(String msgFile) {
    }

    public void setOrganization(String orgName) {
    }

    public void setProduct(String prodName) {
    }

    public void setProductInstance(String prodInstance) {
    }

    public void setServerFormat(String serverFormat) {
    }

    public void text(Level logLevel, Object sourceClass, String sourceMethod, String msgKey, Object insert1, Object insert2) {
    }

    public void text(Level logLevel, Object sourceClass, String sourceMethod, String msgKey, Object insert) {
    }

    public void text(Level logLevel, Object sourceClass, String sourceMethod, String msgKey, Object[] inserts) {
    }

    public void text(Level logLevel, Object sourceClass, String sourceMethod, String msgKey) {
    }

    /**
     * No underlying CorporateLevelLogger exists, so callers get null here.
     */
    public CorporateLevelLogger getLoggerImpl()
    {
        return null;
    }

}

/*
 * Wraps one ILogger so callers can log entry, exit, exceptions, messages and text through short
 * calls. Each convenience overload packs its optional arguments into an Object array and forwards
 * to the array-taking form, which hands them to the logger. LogTrace builds two of these wrappers:
 * one for messages with a bundle name, and one for trace without. Event checks trace.isLogging()
 * before each trace call, so the trace calls are skipped when tracing is disabled.
 */
package com.syrerio.sanmgmt.diskmgr.manager;

/**
 * LogWrapper encapsulates ILogger functions so the code is neater at the
 * application layers.
 */
public class LogWrapper {
    /**
     * Set by the constructor and used by every method, so a null logger fails on first use, or in
     * the constructor itself when a bundle name is given.
     */
    com.syrerio.sanmgmt.logging.ILogger _logger = null;

    /**
     * License and copyright statement.
     */
    static private final String copyright =
      "Licensed Materials - Property of Acme\n" +
      "5725-F92, 5725-F93, 5725-G33, 5725-P45, 5725-P92\n" +
      "(C)Copyright Acme Corp. 2000, 2014 All Rights Reserved.\n" +
      "US Government Users Restricted Rights - Use, duplication \n" +
      "or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

    /**
     * Package-private, so only classes in this package, such as LogTrace, can create wrappers. A
     * null bundleName skips setMessageFile, which is how LogTrace builds its trace wrapper.
     */
    LogWrapper(com.syrerio.sanmgmt.logging.ILogger logger, String bundleName) throws IllegalAccessException {
        _logger = logger; 
        if(bundleName != null)
            _logger.setMessageFile(bundleName);
    }

    public com.syrerio.sanmgmt.logging.ILogger getLogger() {
        return _logger;
    }

    public boolean isLogging() {
       return _logger.isLogging();
    }

    public void entry(Object classObject, String methodName, Object[] parms) {
        _logger.entry(com.syrerio.sanmgmt.logging.IRecordType.TYPE_ENTRY, classObject, methodName, parms);
    }

    public void entry(Object classObject, String methodName) {
        // Passes an empty array rather than null, so the logger receives a zero-length parameter
        // list.
        entry(classObject, methodName, new Object [] {});
    }

    public void entry(Object classObject, String methodName, Object parm1) {
        entry(classObject, methodName, new Object [] {parm1});
    }

    public void entry(Object classObject, String methodName, Object parm1, Object parm2) {
        entry(classObject, methodName, new Object [] {parm1, parm2});
    }

    public void exit(Object classObject, String methodName) {
        // The exit overloads differ only in the type of return value they record; each one tags
        // the record TYPE_EXIT and forwards to the matching ILogger.exit.
        _logger.exit(com.syrerio.sanmgmt.logging.IRecordType.TYPE_EXIT, classObject, methodName);
    }

    public void exit(Object classObject, String methodName, boolean retValue) {
        _logger.exit(com.syrerio.sanmgmt.logging.IRecordType.TYPE_EXIT, classObject, methodName, retValue);
    }

    public void exit(Object classObject, String methodName, int retValue) {
        _logger.exit(com.syrerio.sanmgmt.logging.IRecordType.TYPE_EXIT, classObject, methodName, retValue);
    }

    public void exit(Object classObject, String methodName, long retValue) {
        _logger.exit(com.syrerio.sanmgmt.logging.IRecordType.TYPE_EXIT, classObject, methodName, retValue);
    }

    public void exit(Object classObject, String methodName, String retValue) {
        _logger.exit(com.syrerio.sanmgmt.logging.IRecordType.TYPE_EXIT, classObject, methodName, retValue);
    }

    public void exception(Object classObject, String methodName, Throwable e) {
        // Exceptions are always recorded as TYPE_ERROR records, whereas message and text callers
        // choose the level themselves.
        _logger.exception(com.syrerio.sanmgmt.logging.IRecordType.TYPE_ERROR, classObject, methodName, e);
    }

   public void message(com.ibm.log.Level type, Object classObject, String methodName, String messagekey, Object[] parms) {
        _logger.message(type, classObject, methodName, messagekey, parms);
    }

    public void message(com.ibm.log.Level type, Object classObject, String methodName, String messageKey) {
        message(type, classObject, methodName, messageKey, new Object [] {});
    }

    public void message(com.ibm.log.Level type, Object classObject, String methodName, String messageKey, Object parm1) {
        message(type, classObject, methodName, messageKey, new Object [] {parm1});
    }

    public void message(com.ibm.log.Level type, Object classObject, String methodName, String messageKey, Object parm1, Object parm2) {
        message(type, classObject, methodName, messageKey, new Object [] {parm1, parm2});
    }

    /**
     * Follows the same overload pattern as message, but forwards to ILogger.text; the shorter
     * forms wrap zero to two parameters into an array.
     */
    public void text(com.ibm.log.Level type, Object classObject, String methodName, String messagekey, Object[] parms) {
        _logger.text(type, classObject, methodName, messagekey, parms);
    }

    public void text(com.ibm.log.Level type, Object classObject, String methodName, String messageKey) {
        text(type, classObject, methodName, messageKey, new Object [] {});
    }

    public void text(com.ibm.log.Level type, Object classObject, String methodName, String messageKey, Object parm1) {
        text(type, classObject, methodName, messageKey, new Object [] {parm1});
    }

    public void text(com.ibm.log.Level type, Object classObject, String methodName, String messageKey, Object parm1, Object parm2) {
        text(type, classObject, methodName, messageKey, new Object [] {parm1, parm2});
    }
}

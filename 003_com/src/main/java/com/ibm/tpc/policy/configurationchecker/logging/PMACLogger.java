/*
 * Routes the policy framework's logging calls to two ILogger channels, one for messages and one
 * for trace output; a third CBE channel can be given only through the three-argument constructor.
 * The trace calls (entry, exit, exitError, trace, perf) first ask _traceLogger whether the Level
 * they need is loggable, and write nothing if it is not. perf can also append a timestamped line
 * to the inherited performance log file. The message calls (info, warn, error, exception,
 * emitTranslatableExceptionMessage) have no level check and send each record to both the message
 * logger and the trace logger. resolveLevel turns Severity values into Level constants, and the
 * Situation overloads hand their other arguments to the plain overloads.
 */
package com.ibm.tpc.policy.configurationchecker.logging;

import com.ibm.autonomic.policy.common.ex.TranslatableException;
import com.ibm.autonomic.policy.common.logging.PolicyLogger;
import com.ibm.autonomic.policy.common.logging.Severity;
import com.ibm.autonomic.policy.common.logging.Situation;
import com.ibm.log.Level;
import com.syrerio.sanmgmt.logging.ILogger;

import java.util.Date;

/**
 * The message and trace loggers must be non-null before any logging or level-check method runs.
 * Nothing here checks them, so a null _traceLogger throws NullPointerException the first time it
 * is used.
 */
public class PMACLogger extends PolicyLogger {

    static final String COPYRIGHT_NOTICE_JLogLogger = "(C) Copyright IBM Corp. 2004, 2005";
    static final String CMVC_ID_JLogLogger = "$Header: /usr/local/shiraz/device/com/ibm/tpc/policy/configurationchecker/logging/PMACLogger.java,v 1.1 2005/09/13 15:25:18 devuser Exp $";
    static final String VERSION_JLogLogger = "File version $Revision: 1.1 $, last changed $Date: 2005/09/13 15:25:18 $";
    /**
     * Trace and message Logger instances obtained from the JLog Factory.
     */
    private ILogger _traceLogger = null;
    /**
     * Receives every info, warn, error, exception and translatable-exception record, with no level
     * gate in this class. A matching copy of each record goes to _traceLogger.
     */
    private ILogger _messageLogger = null;
    
    /**
     * CBE Logger instance obtained from the JLog Factory, 
     * used for logging CBE events.
     */
    private ILogger _cbeLogger = null;


    /**
     * Constructor.
     */
    public PMACLogger(ILogger messageLogger, ILogger traceLogger) {
        super();
        // The loggers are stored exactly as passed. This form leaves _cbeLogger null.
        _messageLogger = messageLogger;
        _traceLogger = traceLogger;
    }
    
    /**
     * Same as the two-argument constructor, but it also stores a CBE channel. Whether any CBE step
     * runs still depends on the inherited isCBEEnabled flag, not on this argument.
     */
    public PMACLogger(ILogger messageLogger, ILogger traceLogger, ILogger cbeLogger) {
        super();
        _messageLogger = messageLogger;
        _traceLogger = traceLogger;
        _cbeLogger = cbeLogger;
    }
    
    /*
     *  Trace Methods
     */
    
    public void entry(Object clientInstance, String methodName) {
        // The record is written at DEBUG_MID, the same level that isEntryEnabled tests, so the
        // check and the write agree.
        if (isEntryEnabled()){  
            _traceLogger.entry(Level.DEBUG_MID, getClassname(clientInstance), methodName);
        }
    }
    
    /**
     * Same gate as the form above. The parameters array goes to the trace logger as given.
     */
    public void entry(Object clientInstance, String methodName, Object[] parameters) {
        if (isEntryEnabled()){  
            _traceLogger.entry(Level.DEBUG_MID, getClassname(clientInstance), methodName, parameters);
        }
    }
    
    public void exit(Object clientInstance, String methodName) {
        // Exit tracing reuses isEntryEnabled. It tests the same DEBUG_MID level as isExitEnabled,
        // so the result is the same either way.
        if (isEntryEnabled()){  
            _traceLogger.exit(Level.DEBUG_MID, getClassname(clientInstance), methodName);
        }
    }

    public void exit(Object clientInstance, String methodName, Object returnValue) {
        if (isEntryEnabled()){  
            _traceLogger.exit(Level.DEBUG_MID, getClassname(clientInstance), methodName, returnValue);
        }
    }
    
    /**
     * A text line marking the error comes before the exit record. It is written at DEBUG_MIN,
     * while the exit record uses DEBUG_MID, and both sit inside the one DEBUG_MID gate.
     */
    public void exitError(Object clientInstance, String methodName, Object returnValue) {
        if (isEntryEnabled()){  
            _traceLogger.text(Level.DEBUG_MIN, getClassname(clientInstance), methodName, "Exiting with ERROR");
            _traceLogger.exit(Level.DEBUG_MID, getClassname(clientInstance), methodName, returnValue);
        }
    }
    
    /**
     * Writes the error marker first, then the exception at DEBUG_MIN, then a plain exit record.
     * The exit record has no return value because only an exception is available.
     */
    public void exitError(Object clientInstance, String methodName, Exception exception) {
        if (isEntryEnabled()){  
            _traceLogger.text(Level.DEBUG_MIN, getClassname(clientInstance), methodName, "Exiting with ERROR");
            _traceLogger.exception(Level.DEBUG_MIN, getClassname(clientInstance), methodName, exception);
            _traceLogger.exit(Level.DEBUG_MID, getClassname(clientInstance), methodName);
        }

    }
   
    /**
     * Writes the same marker as the other exitError forms, then an exit record with no return
     * value or exception.
     */
    public void exitError(Object clientInstance, String methodName) {
        if (isEntryEnabled()){
            _traceLogger.text(Level.DEBUG_MIN, getClassname(clientInstance), methodName, "Exiting with ERROR");        
            _traceLogger.exit(Level.DEBUG_MID, getClassname(clientInstance), methodName);
        }
    }
    
    
    /**
     * resolveLevel gives the Level both for the gate and for the write. For example, a severity
     * whose JLog level is 2000 is tested and written at DEBUG_MID.
     */
    public void trace(Severity severity, Object clientInstance, String methodName, String text) {
        if (isTraceEnabled(severity)){
            _traceLogger.text(resolveLevel(severity), getClassname(clientInstance), methodName, text);
        }
    }

    /**
     * Both lines use the resolved level and the text is written first, so the message always comes
     * just before its exception in the trace log.
     */
    public void trace(Severity severity, Object clientInstance, String methodName, String text, Exception exception) {
        if (isTraceEnabled(severity)){  
            _traceLogger.text(resolveLevel(severity), getClassname(clientInstance), methodName, text);
            _traceLogger.exception(resolveLevel(severity), getClassname(clientInstance), methodName, exception);
        }
    }
       

    /**
     * Has two independent outputs: a trace line when level-1 tracing is on, and a line in the
     * performance file when one is set. Either, both or neither may be written.
     */
    public void perf(Object clientInstance, String methodName, String text) {
        if (isTraceLevel1Enabled()){  

            // Takes the level from TRACE_LEVEL1's JLog number, turns it into a string and looks it
            // up with Level.getLevel. It does not go through resolveLevel.
            _traceLogger.text(Level.getLevel(new Integer(Severity.TRACE_LEVEL1.getJLogLevel()).toString()),
            getClassname(clientInstance), methodName, text);
        }
        if (isPerfEnabled()){  
        // This is the hexadecimal hash code of the current Thread object, not a thread number. A
        // hash code of 255, for example, gives "ff".
        String threadId = Integer.toHexString(Thread.currentThread().hashCode());
        
            StringBuffer sb = new StringBuffer();
            // Builds one line such as "[<formatted date>] ff MyClass P > run: some text". The date
            // comes from the inherited _performanceDateFormatter, and the line ends with the
            // platform line separator.
            sb  .append("[")
                .append(_performanceDateFormatter.format(new Date()))
                .append("] ")
                .append(threadId)
                .append(" ")
                .append(getClassname(clientInstance))
                .append(" P > ")
                .append(methodName)
                .append(": ")
                .append(text).append(System.getProperty("line.separator"));
            // print adds no newline, so the separator appended above is the only line break in
            // each entry.
            _performanceLogFile.print(sb.toString());
        }
    }

    
    
    /*
     * Message Methods (info/warn/error)
     */
    
    public void info(Object clientInstance, String methodName, String messageKey, Situation situation) {
        // Each overload that takes a Situation passes its other arguments on to the overload of
        // the same name without the Situation. Level handling and the CBE step are therefore the
        // same as in the plain forms.
        info(clientInstance, methodName, messageKey);
    }
    
    public void info(Object clientInstance, String methodName, String messageKey, Situation situation, Object[] messageArgs) {
        info(clientInstance, methodName, messageKey, messageArgs);
    }

    public void warn(Object clientInstance, String methodName, String messageKey, Situation situation) {
        warn(clientInstance, methodName, messageKey);
    }
    
    public void warn(Object clientInstance, String methodName, String messageKey, Situation situation, Object[] messageArgs) {
        warn(clientInstance, methodName, messageKey, messageArgs);
    }
    
    public void warn(Object clientInstance, String methodName, String messageKey, Situation situation, Object[] messageArgs, Exception exception) {
        warn(clientInstance, methodName, messageKey, messageArgs, exception);
    }
    
    public void error(Object clientInstance, String methodName, String messageKey, Situation situation) {
        error(clientInstance, methodName, messageKey);
    }
    
    public void error(Object clientInstance, String methodName, String messageKey, Situation situation, Object[] messageArgs) {
        error(clientInstance, methodName, messageKey, messageArgs);
    }
    
    public void error(Object clientInstance, String methodName, String messageKey, Situation situation, Object[] messageArgs, Exception exception) {
        error(clientInstance, methodName, messageKey, messageArgs, exception);
    }

    
    

    
    /**
     * Has no level check. The exception is always written at ERROR to both loggers, the message
     * logger first.
     */
    public void exception(Object clientInstance, String methodName, Exception exception) {
        _messageLogger.exception(Level.ERROR, getClassname(clientInstance), methodName, exception);
        _traceLogger.exception(Level.ERROR, getClassname(clientInstance), methodName, exception);
    }

    
    //Level 1 = Level.DEBUG_MIN    Detailed events that are useful during development but not at runtime. 
    //Level 2 = Level.DEBUG_MID    .Finer-grained events. 
    //Level 3 = Level.DEBUG_MAX     Fine events. 
    public boolean isEntryEnabled() {
        // The DEBUG_MID gate shared by entry, exit and every exitError form. Under the level table
        // above this is trace level 2, so isExitEnabled, isTraceLevel2Enabled and
        // isTraceEventEnabled all give the same answer.
        return _traceLogger.isLoggable(Level.DEBUG_MID);
    }


    public boolean isExitEnabled() {
        return _traceLogger.isLoggable(Level.DEBUG_MID);
    }

    public boolean isTraceEnabled(Severity severity) {
        // Uses the same mapping as trace. A severity whose JLog value is not in the table resolves
        // to Level.ALL and is tested at that level.
        return _traceLogger.isLoggable(resolveLevel(severity));
    }

    public boolean isTraceLevel1Enabled() {
        // Tests DEBUG_MIN, which is level 1 in the table above. perf uses this check to decide
        // whether to write its trace line.
        return _traceLogger.isLoggable(Level.DEBUG_MIN);

    }

    public boolean isTraceLevel2Enabled() {
        return _traceLogger.isLoggable(Level.DEBUG_MID);

    }

    public boolean isTraceLevel3Enabled() {
        return _traceLogger.isLoggable(Level.DEBUG_MAX);
    }

    public boolean isTraceEventEnabled() {
        return _traceLogger.isLoggable(Level.DEBUG_MID);

    }

    public boolean isPerfEnabled() {
       // Perf output depends only on whether the inherited file has been set, for example by
       // setPerformanceLogFile in TPCLogMgr. No level is checked.
       if(_performanceLogFile == null) {
        return false;
       }
       return true;
     }   

    
    
    public void emitTranslatableExceptionMessage(Object clientInstance, String methodName, Severity severity, TranslatableException translatableException) {
        // Only MSG_ERROR and MSG_WARN get their own levels; every other severity, trace severities
        // included, is logged at INFO. A null severity throws NullPointerException on equals.
        if ( severity.equals(Severity.MSG_ERROR) ){
            // The key, message file and arguments all come from the translatable exception. The
            // same record is written to the message logger and then to the trace logger.
            _messageLogger.message(Level.ERROR, getClassname(clientInstance), methodName, translatableException.getMessageKey(), translatableException.getMessageFile(), translatableException.getMessageArgs());
            _traceLogger.message(Level.ERROR, getClassname(clientInstance), methodName, translatableException.getMessageKey(), translatableException.getMessageFile(), translatableException.getMessageArgs());
        }
        else
        if ( severity.equals(Severity.MSG_WARN) ){
            _messageLogger.message(Level.WARN, getClassname(clientInstance), methodName, translatableException.getMessageKey(), translatableException.getMessageFile(), translatableException.getMessageArgs());
            _traceLogger.message(Level.WARN, getClassname(clientInstance), methodName, translatableException.getMessageKey(), translatableException.getMessageFile(), translatableException.getMessageArgs());

        }
        else {
            _messageLogger.message(Level.INFO, getClassname(clientInstance), methodName, translatableException.getMessageKey(), translatableException.getMessageFile(), translatableException.getMessageArgs());
            _traceLogger.message(Level.INFO, getClassname(clientInstance), methodName, translatableException.getMessageKey(), translatableException.getMessageFile(), translatableException.getMessageArgs());
        }

    }
    
    public void info(Object clientInstance, String methodName, String msgKey){
        // Writes the keyed message at INFO to both loggers, the message logger first, without
        // checking any level.
        _messageLogger.message(Level.INFO, getClassname(clientInstance), methodName, msgKey);
        _traceLogger.message(Level.INFO, getClassname(clientInstance), methodName, msgKey);
        // This CBE step can run only when the inherited isCBEEnabled flag is set. TPCLogMgr sets
        // that flag to false on every logger it builds.
        if ( isCBEEnabled() ) {
            String cbeMessage = null;
            if (cbeMessage!= null) {
                _messageLogger.text(Level.INFO, getClassname(clientInstance), methodName, cbeMessage);
                _traceLogger.text(Level.INFO, getClassname(clientInstance), methodName, cbeMessage);
                _cbeLogger.text(Level.INFO, getClassname(clientInstance), methodName, cbeMessage);   
            }
        }
    }

    public void info(Object clientInstance, String methodName, String msgKey, Object[ ] msgArgs){
        // Same as the key-only form, except that msgArgs is passed unchanged to both loggers with
        // the key.
        _messageLogger.message(Level.INFO, getClassname(clientInstance), methodName, msgKey, msgArgs);
        _traceLogger.message(Level.INFO, getClassname(clientInstance), methodName, msgKey, msgArgs);      
        if ( isCBEEnabled() ) {
            String cbeMessage = null;
            if (cbeMessage != null) {
                _messageLogger.text(Level.INFO, getClassname(clientInstance), methodName, cbeMessage);
                _traceLogger.text(Level.INFO, getClassname(clientInstance), methodName, cbeMessage);
                _cbeLogger.text(Level.INFO, getClassname(clientInstance), methodName, cbeMessage);  
            }
            
        }
    }
    
    public void warn(Object clientInstance, String methodName, String msgKey){
        // The same two-channel pattern as info, at WARN.
        _messageLogger.message(Level.WARN, getClassname(clientInstance), methodName, msgKey);
        _traceLogger.message(Level.WARN, getClassname(clientInstance), methodName, msgKey);
        if ( isCBEEnabled() ) {
            String cbeMessage = null;
            
            if (cbeMessage != null) {
                _messageLogger.text(Level.WARN, getClassname(clientInstance), methodName, cbeMessage);
                _traceLogger.text(Level.WARN, getClassname(clientInstance), methodName, cbeMessage);
                _cbeLogger.text(Level.WARN, getClassname(clientInstance), methodName, cbeMessage);  
            }
        }
        
    }

    public void warn(Object clientInstance, String methodName, String msgKey, Object[ ] msgArgs){
        _messageLogger.message(Level.WARN, getClassname(clientInstance), methodName, msgKey, msgArgs);
        _traceLogger.message(Level.WARN, getClassname(clientInstance), methodName, msgKey, msgArgs);      
        if ( isCBEEnabled() ) {
            String cbeMessage = null;
            if (cbeMessage != null) {
                _messageLogger.text(Level.WARN, getClassname(clientInstance), methodName, cbeMessage);
                _traceLogger.text(Level.WARN, getClassname(clientInstance), methodName, cbeMessage);
            }
        }
        
    }

    public void warn(Object clientInstance, String methodName, String msgKey, Object[ ] msgArgs, Exception e){
        // Only the trace copy carries the exception. The message logger receives just the key and
        // its arguments.
        _messageLogger.message(Level.WARN, getClassname(clientInstance), methodName, msgKey, msgArgs);
        _traceLogger.message(Level.WARN, getClassname(clientInstance), methodName, msgKey, msgArgs, e);  
          if ( isCBEEnabled() ) {
            String cbeMessage = null;
            if (cbeMessage != null) {
                _messageLogger.text(Level.WARN, getClassname(clientInstance), methodName, cbeMessage);
                _traceLogger.text(Level.WARN, getClassname(clientInstance), methodName, cbeMessage);
                _cbeLogger.text(Level.WARN, getClassname(clientInstance), methodName, cbeMessage);  
           }
        }
        
 
    }

    public void error(Object clientInstance, String methodName, String msgKey){
        // The same two-channel pattern as info and warn, at ERROR.
        _messageLogger.message(Level.ERROR, getClassname(clientInstance), methodName, msgKey);
        _traceLogger.message(Level.ERROR, getClassname(clientInstance), methodName, msgKey);
        if ( isCBEEnabled() ) {
            String cbeMessage = null;
            if (cbeMessage != null) {
                _messageLogger.text(Level.ERROR, getClassname(clientInstance), methodName, cbeMessage);
                _traceLogger.text(Level.ERROR, getClassname(clientInstance), methodName, cbeMessage);
                _cbeLogger.text(Level.ERROR, getClassname(clientInstance), methodName, cbeMessage);  
            }
        }
    }
    
    public void error(Object clientInstance, String methodName, String msgKey, Object[ ] msgArgs){
        _messageLogger.message(Level.ERROR, getClassname(clientInstance), methodName, msgKey, msgArgs);
        _traceLogger.message(Level.ERROR, getClassname(clientInstance), methodName, msgKey, msgArgs);      
        if ( isCBEEnabled() ) {
            String cbeMessage = null;
            if (cbeMessage != null) {
                _messageLogger.text(Level.ERROR, getClassname(clientInstance), methodName, cbeMessage);
                _traceLogger.text(Level.ERROR, getClassname(clientInstance), methodName, cbeMessage);
                _cbeLogger.text(Level.ERROR, getClassname(clientInstance), methodName, cbeMessage);  
            }
        }
    }
    
    public void error(Object clientInstance, String methodName, String msgKey, Object[ ] msgArgs, Exception e){
        // As in the matching warn form, only the trace logger receives the exception.
        _messageLogger.message(Level.ERROR, getClassname(clientInstance), methodName, msgKey, msgArgs);
        _traceLogger.message(Level.ERROR, getClassname(clientInstance), methodName, msgKey,msgArgs, e);
        if ( isCBEEnabled() ) {
            String cbeMessage = null;
            if (cbeMessage != null) {
                _messageLogger.text(Level.ERROR, getClassname(clientInstance), methodName, cbeMessage);
                _traceLogger.text(Level.ERROR, getClassname(clientInstance), methodName, cbeMessage);
                _cbeLogger.text(Level.ERROR, getClassname(clientInstance), methodName, cbeMessage);  
            }
        }
        
    }   
    
    
    /**
     * Maps the Severity's JLog number to a Level by exact match. Within the debug levels the order
     * is reversed: 1000 gives DEBUG_MAX and 3000 gives DEBUG_MIN. 4000 to 7000 map to INFO through
     * FATAL, and Integer.MAX_VALUE gives OFF.
     */
    public Level resolveLevel(Severity severity) {
                    switch (severity.getJLogLevel()) {
                        case 1000:
                           return Level.DEBUG_MAX;
                        case 2000:
                            return Level.DEBUG_MID;
                        case 3000:
                            return Level.DEBUG_MIN;
                        case 4000:
                            return Level.INFO;
                        case 5000:
                            return Level.WARN;
                        case 6000:
                            return Level.ERROR;
                        case 7000:
                            return Level.FATAL;
                        case Integer.MAX_VALUE:
                            return Level.OFF;
                        // A value that matches no case yields ALL rather than the nearest level.
                        // For example, 4500 gives Level.ALL, not INFO or WARN.
                        default:
                            return Level.ALL;
            }
        }


}

/*
 * Implements ITracer on top of two java.util.logging loggers, a main trace logger and an error
 * logger, and reports their file handlers for leak tracking. The message methods build text with
 * buildMessage, write it with logp and hand the same text to logToDNA, which forwards it to
 * TraceDNA only while a feature toggle is on; error methods also write to the error logger. The
 * warning, error, debug and profile overloads that take only Object... params scan them for a
 * Throwable and log it with its trace. Every level setter changes both loggers together, and
 * closeTracer closes their file handlers before marking the instance closed.
 */
package com.ibm.srm.utils.logging.impl;

import com.ibm.srm.utils.logging.ITracer;
import com.ibm.srm.utils.runtime.leaktracker.CloseableContainer;
import com.ibm.srm.utils.runtime.leaktracker.CloseableResource;
import com.ibm.tpc.featuretoggle.Toggles;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.FileHandler;
import java.util.logging.Handler;
import java.util.logging.Level;

import org.slf4j.MDC;

/**
 * @see ITracer
 */
public class Tracer implements ITracer, CloseableContainer {
    /**
     * Levels are shifted from their names by the TraceLevel mapping: ERROR is Level.WARNING,
     * WARNING is Level.INFO, INFO is Level.CONFIG, and DEFAULT equals INFO, so isLoggable(INFO)
     * asks about Level.CONFIG.
     */
    private static final Level DEFAULT = TraceLevel.getDefaultLevel().getLevel();
    private static final Level LOG = TraceLevel.LOG.getLevel();
    private static final Level ERROR = TraceLevel.ERROR.getLevel();
    private static final Level WARNING = TraceLevel.WARNING.getLevel();
    private static final Level INFO = TraceLevel.INFO.getLevel();
    private static final Level PROFILE = TraceLevel.PROFILE.getLevel();
    private static final Level DEBUG = TraceLevel.DEBUG.getLevel();
	/**
	 * buildMessage appends this prefix and the MDC value stored under HEADER_REFERENCE_ID whenever
	 * that value is present.
	 */
	private static final String requestID = " Request reference ID: ";
	private static final String HEADER_REFERENCE_ID = "x-srm-rid";

    /**
     * Only stored and returned through the setters and getters below; no logging method here reads
     * file or dir.
     */
    private String file;
    private String dir;
    private java.util.logging.Logger tracer = null;
    private java.util.logging.Logger errorTracer = null;
    /**
     * Only a flag returned by isProfileMemoryEnabled; no logging method here consults it.
     */
    private boolean isProfileMemoryEnabled = false;
    /**
     * Raised by closeTracer and never cleared here; isClosed hands out this same object.
     */
    private AtomicBoolean isClosed = new AtomicBoolean(false);


    /**
     * Both loggers must be non-null, since the methods below call them directly; the new instance
     * is registered with LoggerAndTracerLeakTracker before the constructor returns.
     */
    public Tracer(java.util.logging.Logger tracer, java.util.logging.Logger errorTracer) {
        this.tracer = tracer;
        this.errorTracer = errorTracer;
        LoggerAndTracerLeakTracker.track(this);
    }


    @Override
    public void info(String sourceClass, String sourceMethod, String msg, Object... params) {
        // The level check comes first so buildMessage, which walks params and reads the MDC, runs
        // only for records the main logger would accept.
        if (tracer.isLoggable(INFO)) {
            String message = buildMessage(msg, params);
            tracer.logp(INFO, sourceClass, sourceMethod, message);
            logToDNA(TraceLevel.INFO, sourceClass, sourceMethod, null, message, null);
        }
    }
    
    @Override
    public void info(String sourceClass, String sourceMethod, Map<String, Object> meta, String msg, Object... params) {
        if (tracer.isLoggable(INFO)) {
            String message = buildMessage(msg, params);
            tracer.logp(INFO, sourceClass, sourceMethod, message);
            logToDNA(TraceLevel.INFO, sourceClass, sourceMethod, meta, message, null);
        }
    }

    @Override
    public void warning(String sourceClass, String sourceMethod, String msg, Object... params) {
        if (tracer.isLoggable(WARNING)) {
            String message = buildMessage(msg, params);
            // getThrowable returns the first Throwable among params, whose toString buildMessage
            // has already appended: warning("C","run","retry", 3, ex) becomes "retry 3 " plus ex's
            // text, then the Throwable overload logs that text with ex's trace.
            Throwable thrown = getThrowable(params);
            if (thrown != null) {
                warning(sourceClass, sourceMethod, message, thrown);
            } else {
                tracer.logp(WARNING, sourceClass, sourceMethod, message);
                logToDNA(TraceLevel.WARNING, sourceClass, sourceMethod, null, message, null);
            }
        }
    }

    /**
     * This overload has no isLoggable check of its own: logp still filters by the logger's level,
     * but logToDNA is called at any level.
     */
    @Override
    public void warning(String sourceClass, String sourceMethod, String msg, Throwable thrown) {
        tracer.logp(WARNING, sourceClass, sourceMethod, msg, thrown);
        logToDNA(TraceLevel.WARNING, sourceClass, sourceMethod, null, msg, thrown);
    }
    
    @Override
    public void warning(String sourceClass, String sourceMethod, Map<String, Object> meta, String msg, Object... params) {
        if (tracer.isLoggable(WARNING)) {
            String message = buildMessage(msg, params);
            Throwable thrown = getThrowable(params);
            if (thrown != null) {
                warning(sourceClass, sourceMethod, meta, message, thrown);
            } else {
                tracer.logp(WARNING, sourceClass, sourceMethod, message);
                logToDNA(TraceLevel.WARNING, sourceClass, sourceMethod, meta, message, null);
            }
        }
    }
    
    @Override
    public void warning(String sourceClass, String sourceMethod, Map<String, Object> meta, String msg, Throwable thrown) {
        tracer.logp(WARNING, sourceClass, sourceMethod, msg, thrown);
        logToDNA(TraceLevel.WARNING, sourceClass, sourceMethod, meta, msg, thrown);
    }

    @Override
    public void error(String sourceClass, String sourceMethod, String msg, Object... params) {
        // Only the main logger's level gates the call; the error logger then applies its own level
        // inside logp, and the setters below keep both levels equal.
        if (tracer.isLoggable(ERROR)) {
            String message = buildMessage(msg, params);
            Throwable thrown = getThrowable(params);
            if (thrown != null) {
                error(sourceClass, sourceMethod, message, thrown);
            } else {
                tracer.logp(ERROR, sourceClass, sourceMethod, message);
                // The same text is written to both the main and the error logger.
                errorTracer.logp(ERROR, sourceClass, sourceMethod, message);
                logToDNA(TraceLevel.ERROR, sourceClass, sourceMethod, null, message, null);
            }
        }
    }

    @Override
    public void error(String sourceClass, String sourceMethod, String msg, Throwable thrown) {
        tracer.logp(ERROR, sourceClass, sourceMethod, msg, thrown);
        errorTracer.logp(ERROR, sourceClass, sourceMethod, msg, thrown);
        logToDNA(TraceLevel.ERROR, sourceClass, sourceMethod, null, msg, thrown);
    }

    /**
     * The Throwable is given explicitly here, so params are only appended as text and are not
     * scanned for another one.
     */
    @Override
    public void error(String sourceClass, String sourceMethod, String msg, Throwable thrown, Object... params) {
        if (tracer.isLoggable(ERROR)) {
            String message = buildMessage(msg, params);
            tracer.logp(ERROR, sourceClass, sourceMethod, message, thrown);
            errorTracer.logp(ERROR, sourceClass, sourceMethod, message, thrown);
            logToDNA(TraceLevel.ERROR, sourceClass, sourceMethod, null, message, thrown);
        }
    }
    
    @Override
    public void error(String sourceClass, String sourceMethod, Map<String, Object> meta, String msg, Object... params) {
        if (tracer.isLoggable(ERROR)) {
            String message = buildMessage(msg, params);
            Throwable thrown = getThrowable(params);
            if (thrown != null) {
                error(sourceClass, sourceMethod, meta, message, thrown);
            } else {
                tracer.logp(ERROR, sourceClass, sourceMethod, message);
                errorTracer.logp(ERROR, sourceClass, sourceMethod, message);
                logToDNA(TraceLevel.ERROR, sourceClass, sourceMethod, meta, message, null);
            }
        }
    }

    @Override
    public void error(String sourceClass, String sourceMethod, Map<String, Object> meta, String msg, Throwable thrown) {
        tracer.logp(ERROR, sourceClass, sourceMethod, msg, thrown);
        errorTracer.logp(ERROR, sourceClass, sourceMethod, msg, thrown);
        logToDNA(TraceLevel.ERROR, sourceClass, sourceMethod, meta, msg, thrown);
    }
    
    @Override
    public void error(String sourceClass, String sourceMethod, Map<String, Object> meta, String msg, Throwable thrown, Object... params) {
        if (tracer.isLoggable(ERROR)) {
            String message = buildMessage(msg, params);
            tracer.logp(ERROR, sourceClass, sourceMethod, message, thrown);
            errorTracer.logp(ERROR, sourceClass, sourceMethod, message, thrown);
            logToDNA(TraceLevel.ERROR, sourceClass, sourceMethod, meta, message, thrown);
        }
    }

    @Override
    public void debug(String sourceClass, String sourceMethod, String msg, Object... params) {
        if (tracer.isLoggable(DEBUG)) {
            String message = buildMessage(msg, params);
            Throwable thrown = getThrowable(params);
            if (thrown != null) {
                debug(sourceClass, sourceMethod, message, thrown);
            } else {
                tracer.logp(DEBUG, sourceClass, sourceMethod, message);
                logToDNA(TraceLevel.DEBUG, sourceClass, sourceMethod, null, message, null);
            }
        }
    }

    @Override
    public void debug(String sourceClass, String sourceMethod, String msg, Throwable thrown) {
        tracer.logp(DEBUG, sourceClass, sourceMethod, msg, thrown);
        logToDNA(TraceLevel.DEBUG, sourceClass, sourceMethod, null, msg, thrown);
    }

    @Override
    public void debug(String sourceClass, String sourceMethod, Map<String, Object> meta, String msg, Object... params) {
        if (tracer.isLoggable(DEBUG)) {
            String message = buildMessage(msg, params);
            Throwable thrown = getThrowable(params);
            if (thrown != null) {
                debug(sourceClass, sourceMethod, meta, message, thrown);
            } else {
                tracer.logp(DEBUG, sourceClass, sourceMethod, message);
                logToDNA(TraceLevel.DEBUG, sourceClass, sourceMethod, meta, message, null);
            }
        }
    }
    
    @Override
    public void debug(String sourceClass, String sourceMethod, Map<String, Object> meta, String msg, Throwable thrown) {
        tracer.logp(DEBUG, sourceClass, sourceMethod, msg, thrown);
        logToDNA(TraceLevel.DEBUG, sourceClass, sourceMethod, meta, msg, thrown);
    }
    
    @Override
    public void profile(String sourceClass, String sourceMethod, String msg, Object... params) {
        if (tracer.isLoggable(PROFILE)) {
            String message = buildMessage(msg, params);
            Throwable thrown = getThrowable(params);
            if (thrown != null) {
                // Unlike warning, error and debug, a found Throwable is logged in place, as this
                // class has no profile overload taking a Throwable.
                tracer.logp(PROFILE, sourceClass, sourceMethod, message, thrown);
                logToDNA(TraceLevel.PROFILE, sourceClass, sourceMethod, null, message, thrown);
            } else {
                tracer.logp(PROFILE, sourceClass, sourceMethod, message);
                logToDNA(TraceLevel.PROFILE, sourceClass, sourceMethod, null, message, null);
            }
        }
    }
    
    @Override
    public void profile(String sourceClass, String sourceMethod, Map<String, Object> meta, String msg, Object... params) {
        if (tracer.isLoggable(PROFILE)) {
            String message = buildMessage(msg, params);
            Throwable thrown = getThrowable(params);
            if (thrown != null) {
                tracer.logp(PROFILE, sourceClass, sourceMethod, message, thrown);
                logToDNA(TraceLevel.PROFILE, sourceClass, sourceMethod, meta, message, thrown);
            } else {
                tracer.logp(PROFILE, sourceClass, sourceMethod, message);
                logToDNA(TraceLevel.PROFILE, sourceClass, sourceMethod, meta, message, null);
            }
        }
    }

    /**
     * Both checks use the main logger only; with DEBUG mapped to Level.FINER and PROFILE to
     * Level.FINE, isProfileEnabled is also true whenever debug is enabled.
     */
    @Override
    public boolean isProfileEnabled() {
        return tracer.isLoggable(PROFILE);
    }
    
    @Override
    public boolean isDebugEnabled() {
        return tracer.isLoggable(DEBUG);
    }
    
    /**
     * Only FileHandler instances are closed, so other handlers keep working; any Throwable from
     * close is swallowed so the remaining handlers are still closed.
     */
    private void closeHandlers(Handler[] handlers) {
        if (handlers != null) {
            for (Handler handler : handlers) {
                if (handler instanceof FileHandler) {
                    try {
                        handler.close();
                    } catch (Throwable t) {
                        // ignore
                    }
                }
            }
        }
     }
    
    /**
     * Handlers of the main logger are closed first, then those of the error logger, and only after
     * both is the closed flag raised.
     */
    @Override
    public void closeTracer() {
    	closeHandlers(tracer.getHandlers());
    	closeHandlers(errorTracer.getHandlers());
        isClosed.set(true);   
    }
    
    /**
     * Returns the live AtomicBoolean rather than a snapshot, so callers see later changes and can
     * also change it.
     */
    public AtomicBoolean isClosed() {
    	return isClosed;
    }

    /**
     * Returns a one-element array holding the first CloseableFileHandler found, or null when the
     * logger has none.
     */
    private CloseableResource[] getCloseableResources(java.util.logging.Logger tracer) {
        Handler handlers[] = tracer.getHandlers();
        if (handlers != null) {
            for (Handler handler :  handlers) {
                if (handler instanceof CloseableFileHandler){
                    return new CloseableResource[]{(CloseableResource)handler};
                }
            }
        }
        return null;
    }
    
    /**
     * The result is null when neither logger has a CloseableFileHandler, one element when only one
     * has, and two when both do, the main logger's first; a handler object shared by both loggers
     * is listed twice.
     */
    @Override
    public CloseableResource[] getCloseableResources() {
        CloseableResource[] tracerCloseables = getCloseableResources(tracer);
        CloseableResource[] errorTracerCloseables = getCloseableResources(errorTracer);
        if (tracerCloseables == null) {
            return errorTracerCloseables;
        } else if (errorTracerCloseables == null) {
            return tracerCloseables;
        } else {
            int tracerLen = tracerCloseables.length;
            int errortracerLen = errorTracerCloseables.length;
            CloseableResource[] combined = new CloseableResource[tracerLen+errortracerLen];
            System.arraycopy(tracerCloseables, 0, combined, 0, tracerLen);
            System.arraycopy(errorTracerCloseables, 0, combined, tracerLen, errortracerLen);
            return combined;
        }
    }

    
    /**
     * Writes at Level.SEVERE, the JUL level TraceLevel.LOG maps to, so it passes every level
     * setting except OFF.
     */
    protected void log(String sourceClass, String sourceMethod, String msg, Object... params) {
        if (tracer.isLoggable(LOG)) {
            String message = buildMessage(msg, params);
            tracer.logp(LOG, sourceClass, sourceMethod, message);
            logToDNA(TraceLevel.LOG, sourceClass, sourceMethod, null, message, null);
        }
    }
    
    /**
     * A null level is ignored; otherwise both loggers get the same JUL level, for example
     * TraceLevel.WARNING sets Level.INFO.
     */
    public void setLevel(TraceLevel traceLevel) {
        if (traceLevel != null) {
            tracer.setLevel(traceLevel.getLevel());
            errorTracer.setLevel(traceLevel.getLevel());
        }
    }
    
    /**
     * Returns true only when the level was lowered: a tracer already at DEBUG (Level.FINER, 400)
     * passes the Level.FINE check, so it is left at DEBUG and false is returned.
     */
    public boolean enableProfile() {
        if (!tracer.isLoggable(PROFILE)) {
            tracer.setLevel(PROFILE);
            errorTracer.setLevel(PROFILE);
            return true;
        }
        return false;
    }
    
    /**
     * Same pattern as enableProfile, lowering both loggers to Level.FINER only when the main
     * logger does not yet accept it.
     */
    public boolean enableDebug() {
        if (!tracer.isLoggable(DEBUG)) {
            tracer.setLevel(DEBUG);
            errorTracer.setLevel(DEBUG);
            return true;
        }
        return false;
    }
    
    /**
     * Sets both loggers to TraceLevel.INFO's mapping, Level.CONFIG.
     */
    public void setDefaultLevel() {
        tracer.setLevel(DEFAULT);
        errorTracer.setLevel(DEFAULT);
    }

    /**
     * Joins msg and each param with single spaces, then appends the request reference if one is
     * set: msg "Start", params "a" and 1, and MDC value r7 give "Start a 1 Request reference ID:
     * r7". A null or empty params array yields msg plus the reference, and a null msg becomes
     * "null".
     */
    private String buildMessage(String msg, Object... params) {
        String refID = null;
		StringBuilder refIDBuilder = new StringBuilder();
        // MDC values belong to the calling thread, so the reference is the one set on that thread
        // when the message is logged.
        if (MDC.get(HEADER_REFERENCE_ID) != null) {
            refIDBuilder.append(requestID).append(MDC.get(HEADER_REFERENCE_ID));
			refID = refIDBuilder.toString();
        }
        if (params != null && params.length > 0) {
            StringBuilder builder = new StringBuilder();
            builder.append(msg);
            for (Object param : params) {
                builder.append(" ").append(param);
            }
			if (refID != null) {
				builder.append(refIDBuilder);
			}
            return builder.toString();
        }
        StringBuilder msgWithRefIDBuilder = new StringBuilder(String.valueOf(msg));
        if (refID != null){
            msgWithRefIDBuilder.append(refID);
        }
            return msgWithRefIDBuilder.toString();
    }
    
    private static Throwable getThrowable(Object... params) {
        if (params == null) {
            return null;
        }
        for (Object param : params) {
            // Checks the runtime class, so any subclass of Throwable matches; null entries are
            // skipped and only the first match is returned.
            if ( param != null && Throwable.class.isAssignableFrom(param.getClass()) ) {
                return (Throwable)param;
            }
        }
        return null;
    }
    
    @Override
    public boolean isProfileMemoryEnabled() {
        return this.isProfileMemoryEnabled;
    }

    public void setProfileMemoryEnabled(boolean isProfileMemoryEnabled) {
        this.isProfileMemoryEnabled = isProfileMemoryEnabled;
    }
    
    /**
     * Each message method calls this after writing to JUL; with the toggle off nothing happens,
     * and meta and t are used only by TraceDNA.logToDNA.
     */
    private void logToDNA(TraceLevel level, String sourceClass, String sourceMethod, Map<String, Object> meta, String message, Throwable t) {
        if (Toggles.SendToLogDNA.isToggleOn()) {
            TraceDNA.logToDNA(this, level, sourceClass, sourceMethod, meta, message, t);
        }
    }

	/**
	 * Level or handler changes made directly on the returned loggers bypass the setters above,
	 * which otherwise keep both loggers at one level.
	 */
	public java.util.logging.Logger getTracer() {
		return tracer;
	}
	
	public java.util.logging.Logger getErrorTracer() {
		return errorTracer;
	}

	public String getFile() {
		return file;
	}

	public void setFile(String file) {
		this.file = file;
	}

	public String getDir() {
		return dir;
	}

	public void setDir(String dir) {
		this.dir = dir;
	}
	
}

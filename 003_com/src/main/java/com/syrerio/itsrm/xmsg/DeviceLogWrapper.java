package com.syrerio.itsrm.xmsg;

import com.ibm.log.CorporateLevelLogger;
import com.ibm.log.Level;
import com.ibm.log.LogEventListener;
import com.ibm.log.util.MessageCatalog;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.sanmgmt.logging.ILogger;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;
import java.util.ResourceBundle;

/*
 * Instead of directing calls to its own output, DeviceLogWrapper directs
 * them to the TraceLogger or to the MessageLog.
 */

public class DeviceLogWrapper implements ILogger {
	private boolean traceLogger=false;
	/**
	 * Stays null until setMessageFile succeeds. Messages then resolve to null, and text calls that
	 * have inserts trace the text unformatted.
	 */
	MessageCatalog messageCatalog=null;
	/**
	 * Shared by every instance; message locks on it while formatting.
	 */
	static SimpleDateFormat tsFormatter = MessageLog.getDateFormat();


	/**
	 * Construct a DeviceLogWrapper object.
	 * @param traceLogger pass true if you want to log to the component trace file, false if using message log. If using message log a date/time stamp is included.
	 */
	public DeviceLogWrapper(boolean traceLogger) {
		this.traceLogger = traceLogger;

	}


	public void entry(Level level, Object loggingClass, String loggingMethod) {
		entry(level, loggingClass, loggingMethod,(Object[]) null);
	}

	public void entry(Level level, Object loggingClass, String loggingMethod, Object parm1) {
		Object[] parms = new Object[] {parm1};
		entry(level, loggingClass, loggingMethod,parms);
	}

	public void entry(Level level, Object loggingClass, String loggingMethod,Object parm1, Object parm2) {
		Object[] parms = new Object[] {parm1, parm2};
		entry(level, loggingClass, loggingMethod,parms);
	}

	/**
	 * Null parameters show up as empty places between commas. For example, {a, null, b} traces as
	 * "a,,b".
	 */
	public void entry(Level level, Object loggingClass, String loggingMethod, Object[] parms) {
		if (traceLogger) {
			if (TraceLogger.enableTrace) {
				// build the parms String
				StringBuffer parmsStringBuffer = new StringBuffer();
				if (parms != null) {
					for (int i=0; i< parms.length; i++) {
						if (i != 0) {
							parmsStringBuffer.append(",");
						}
						final Object currParm = parms[i];
						if (currParm != null)
							parmsStringBuffer.append(parms[i].toString());
					}
				}
				// build the class String
				String className = getClassString(loggingClass);
				TraceLogger.entry(className,loggingMethod,parmsStringBuffer.toString());
			}
		}
	}


	public void exception(Level level, Object loggingClass, String loggingMethod, Throwable throwable) {
        exception (level, loggingClass, loggingMethod, throwable, null);
	}

	
	/**
	 * Goes to the trace whichever mode is chosen. The text argument is not used.
	 */
	public void exception(Level level, Object loggingClass, String loggingMethod, Throwable throwable, String text) {
		String className = getClassString(loggingClass);
		if (TraceLogger.enableTrace) { 
			TraceLogger.exception(className,loggingMethod,throwable);
		}
	}


	public void exit(Level level, Object loggingClass, String loggingMethod) {
		if (traceLogger) {
			if (TraceLogger.enableTrace) {
				// build the class String
				String className = getClassString(loggingClass);
				TraceLogger.exit(className,loggingMethod);
			}
		}
	}


	public void exit(Level level, Object loggingClass, String loggingMethod, boolean retValue) {
		if (traceLogger) {
			if (TraceLogger.enableTrace) {
				// build the class String
				String className = getClassString(loggingClass);
				TraceLogger.exit(className,loggingMethod,retValue);
			}
		}
	}


	public void exit(Level level, Object loggingClass, String loggingMethod, byte retValue) {
		if (traceLogger) {
			if (TraceLogger.enableTrace) {
				// build the class String
				String className = getClassString(loggingClass);
				TraceLogger.exit(className,loggingMethod,retValue);
			}
		}
	}


	public void exit(Level level, Object loggingClass, String loggingMethod, char retValue) {
		if (traceLogger) {
			if (TraceLogger.enableTrace) {
				// build the class String
				String className = getClassString(loggingClass);
				TraceLogger.exit(className,loggingMethod,retValue);
			}
		}
	}


	public void exit(Level level, Object loggingClass, String loggingMethod, int retValue) {
		if (traceLogger) {
			if (TraceLogger.enableTrace) {
				// build the class String
				String className = getClassString(loggingClass);
				TraceLogger.exit(className,loggingMethod,retValue);
			}
		}
	}


	public void exit(Level level, Object loggingClass, String loggingMethod, long retValue) {
		if (traceLogger) {
			if (TraceLogger.enableTrace) {
				// build the class String
				String className = getClassString(loggingClass);
				TraceLogger.exit(className,loggingMethod,retValue);
			}
		}
	}


	public void exit(Level level, Object loggingClass, String loggingMethod, Object retValue) {
		if (traceLogger) {
			if (TraceLogger.enableTrace) {
				// build the class String
				String className = getClassString(loggingClass);
				TraceLogger.exit(className,loggingMethod,retValue);
			}
		}
	}


	public void exit(Level level, Object loggingClass, String loggingMethod, short retValue) {
		if (traceLogger) {
			if (TraceLogger.enableTrace) {
				// build the class String
				String className = getClassString(loggingClass);
				TraceLogger.exit(className,loggingMethod,retValue);
			}
		}
	}

	public void message(Level level, Object loggingClass, String loggingMethod, String key) {
		message(level, loggingClass, loggingMethod, key, (Object[])null);
	}


	public void message(Level level, Object loggingClass, String loggingMethod, String key, Object insert1) {
		Object[] inserts = new Object[] {insert1};
		message(level, loggingClass, loggingMethod, key, inserts);
	}


	public void message(Level level, Object loggingClass, String loggingMethod, String key, Object insert1, Object insert2) {
		Object[] inserts = new Object[] {insert1,insert2};
		message(level, loggingClass, loggingMethod, key, inserts);
	}


	/**
	 * The catalog lookup happens even in trace mode while tracing is off, so an unset catalog is
	 * still reported through getMessage.
	 */
	public void message(Level level, Object loggingClass, String loggingMethod, String key, Object[] inserts) {
		// build the class String
		String className = getClassString(loggingClass);
		// build the message string
		String msg = getMessage(key, inserts);

		if (traceLogger) {
			if (TraceLogger.enableTrace) {
				TraceLogger.traceMessage(2,className,loggingMethod,msg);
			}
		} else {
			// A null message, for example an unknown catalog or key, is dropped in message mode
			// rather than logged as "null".
			if (msg != null){
				// prepend a date/time stamp to the message
				if (tsFormatter!=null) {
					synchronized (tsFormatter) {
						msg = tsFormatter.format(new Date()) + " " + msg;
					}
				}
				// write it to the message log
				MessageLog.logText(msg);
			}
		}
	}


	public void text(Level level, Object loggingClass, String loggingMethod, String text) {
		text(level, loggingClass, loggingMethod, text, (Object[])null);
	}


	public void text(Level level, Object loggingClass, String loggingMethod, String text, Object insert1) {
		Object[] inserts = new Object[] {insert1};
		text(level, loggingClass, loggingMethod, text, inserts);
	}


	public void text(Level level, Object loggingClass, String loggingMethod, String text, Object insert1, Object insert2) {
		Object[] inserts = new Object[] {insert1,insert2};
		text(level, loggingClass, loggingMethod, text, inserts);
	}


	public void text(Level level, Object loggingClass, String loggingMethod, String text, Object[] inserts) {
		if (traceLogger && TraceLogger.enableTrace) {
			// build the class String
			String className = getClassString(loggingClass);

			// Text with inserts is formatted through the catalog once one is set. Otherwise text
			// is traced exactly as given.
			if (inserts != null && messageCatalog != null)
				text = messageCatalog.formatMessage(text,inserts);

			TraceLogger.traceMessage(2,className,loggingMethod,text);
		}		
	}


	/**
	 * 
	 * @return return true or false depending on whether it is logging to the Trace
	 * log or message log.
	 */
	public boolean isLogging() {
		// Message mode always reports true. Trace mode follows the global trace switch at the
		// moment of the call.
		boolean isLogging = true;
		if (traceLogger)
			isLogging = TraceLogger.enableTrace;
		return isLogging;
	}


	/**
	 * Set the message file that contains the catalog of messages you generate.
	 * @param msgFile
	 */
	public synchronized void setMessageFile(String msgFile) {
		// Any failure to load the bundle, including Errors, is logged as a warning. Any catalog
		// set earlier is kept.
		try {
			ResourceBundle rb = ResourceBundle.getBundle(msgFile);
			messageCatalog = new MessageCatalog(rb);
		} catch(Throwable t) {
			MessageLog.logMessage("SRV0908W",msgFile);
		}
	}

	
	/**
	 * If classObject is a String then set the className to that.
	 * If classObject is a class, get the class name.
	 * Otherwise use the name of the object's class.
	 * @param classObject
	 * @return the class name
	 */
	private static String getClassString(Object classObject) {
		String className = null;
		if (classObject instanceof String) {
			className = (String) classObject;
		} else {
			if (classObject instanceof Class) {
				className = ((Class) classObject).getName();
			} else {
				// A null classObject gets to this line and throws NullPointerException.
				className = classObject.getClass().getName();
			}
		}
		return className;
	}

	
	/**
	 * This method will get the message from the message catalog that has the
	 * given key, formatted with the inserts if there are any
	 * @param key
	 * @param inserts
	 * @return message, or null if no message catalog is set
	 */
	private synchronized String getMessage(String key, Object[] inserts) {
		String msg = null;
			
		if (messageCatalog != null) {
			if (inserts == null) {
				msg = messageCatalog.getMessage(key);
			} else {
				msg = messageCatalog.getMessage(key, inserts);
			}
		} else {	
			// The result is thrown away, so only the side effects of getMessage happen here. The
			// method still returns null.
			MessageLog.getMessage("SRV0907E",key);	
		}

		return msg;
	}


	public LogEventListener[] getLogEventListeners()                         {return null;}
	public void addLogEventListener      (LogEventListener logEventListner)  {}
	public Properties getConfig()                                            {return null;}
	public String getProductInstance()                                       {return null;}
	public String getServerFormat()                                          {return null;}
	public void setConfig                (Properties prop)                   {}
	public void setProductInstance       (String str)                        {}	
	public void setServerFormat          (String str)                        {}
	public Level getLevel()                                                  {return null;}
	public void setComponent			 (String name)                       {}
	public void setOrganization          (String name)                       {}
	public void setProduct               (String name)                       {}
	public void setLevel                 (Level level)                       {}
	public void setLogging               (boolean flag)                      {}
	public boolean isLoggable			 (Level level)                       {return true;}
	public void setClient			     (String client)                     {}
	public void removeLogEventListener   (LogEventListener logEventListner)  {}
	public CorporateLevelLogger getLoggerImpl()                              {return null;}
}

package com.syrerio.sanmgmt.logging;

import com.ibm.log.CorporateLevelLogger;
import com.ibm.log.Level;
import com.ibm.log.LogEventListener;

import java.util.Properties;

/**
 * This interface defines set of methods that can be executed on the logger object.
 * DeviceLogger implements this interface.
 *
 */
public interface ILogger {

	/**
	 *	This method is used to log entry into a method at the specified level.
	 * This method will log the entry into a method. The level specifies the
	 * logging level that the message is to be logged at. If the Logger is not
	 * set to log <CODE>Level</CODE> then this method will not log the message.
	 * @param	level The logging level that message is to be logged at.
	 * @param	object An object. This should be the class that the call is made
	 * from.
	 * @param	method A String. This should be the method name that the call is
	 * made from.
	 *
	 */
	public void entry(Level level, Object object, String method);

	/**
	 * This method is used to log the entry into a method at the specified level.
	 * This method will log the entry into a method. The level specifies the
	 * logging level that the message is to be logged at. If the Logger is not
	 * set to log <CODE>Level</CODE> then this method will not log the message.
	 * @param level the logging level that message is to be logged at.
	 * @param object An object. This should be the class that the call is made
	 *	   from.
	 * @param method A String. This should be the method name that the call
	 *	   is made from.
	 * @param parm1 A parameter that should be logged out since it was passed
	 *	   as an input to this method
	 */
	public void entry(Level level, Object object, String method, Object parm1);

	/**
	 * This method is used to log the entry into a method at the specified level.
	 * This method will log the entry into a method. The level specifies the
	 * logging level that the message is to be logged at. If the Logger is not
	 * set to log <CODE>Level</CODE> then this method will not log the message.
	 * @param level the logging level that message is to be logged at.
	 * @param object An object. This should be the class that the call is made
	 *	   from.
	 * @param method A String. This should be the method name that the call
	 *	   is made from.
	 * @param parms An array of objects that should be logged out since they
	 * were passed as inputs to this method
	 */
	public void entry(Level level, Object object, String method, Object[] parms);

	/**
	 * This method is used to log the entry into a method at the specified level.
	 * This method will log the entry into a method. The level specifies the
	 * logging level that the message is to be logged at. If the Logger is not
	 * set to log <CODE>Level</CODE> then this method will not log the message.
	 * @param level the logging level that message is to be logged at.
	 * @param object An object. This should be the class that the call is made
	 *	   from.
	 * @param method A String. This should be the method name that the call
	 *	   is made from.
	 * @param parm1 A parameter that should be logged out since it was passed
	 *	   as an input to this method
	 * @param parm2 A second parameter that should be logged out since it was
	 *	   passed as an input to this method
	 */
	public void entry(Level level, Object object, String method, Object parm1, Object parm2);

	/**
	* This method is used to log an exception that occured within a method.
	* This method will log the exception.
	* @param level the logging level that message is to be logged at.
	* @param object An object. This should be the class that the call is made
	*	from.
	* @param method A String. This should be the method name that the call is made
	*	from.
	* @param throwable A <CODE>Throwable</CODE>. This should be the exception
	*	 which occurred.
	*/
	public void exception(Level level, Object object, String method, Throwable throwable);

	/**
	* This method is used to log an exception that occured within a method.
	* This method will log the exception.
	* @param level the logging level that message is to be logged at.
	* @param object An object. This should be the class that the call is
	*	made from.
	* @param method A String. This should be the method name that the
	*	call is made from.
	* @param throwable A <CODE>Throwable</CODE>. This should be the exception
	*	 which occurred.
	* @param text A <CODE>String</CODE>. This should indicate why this exception
	*	is being logged, if required. Otherwise it can be set to an empty
	*	<CODE>String</CODE>.
	*/
	public void exception(Level level, Object object, String method, Throwable throwable, String text);


	/**
	* This method is used to log exiting from a method.
	* This method will log exiting from a method. The level specifies the
	* logging level that the message is to be logged at. If the Logger is not
	* set to log <CODE>Level</CODE> then this method will not log the message.
	* @param level The logging level that message is to be logged at.
	* @param object An object. This should be the class that the call
	*	is made from.
	* @param method A String. This should be the method name that the
	*	call is made from.
	*/
	public void exit(Level level, Object object, String method);

	/**
	* This method is used to log exiting from a method.
	* This method will log exiting from a method. The level specifies the
	* logging level that the message is to be logged at. If the Logger is not
	* set to log <CODE>Level</CODE> then this method will not log the message.
	* @param level The logging level that message is to be logged at.
	* @param object An object. This should be the class that the call
	*	is made from.
	* @param method A String. This should be the method name that the
	*	call is made from.
	* @param retValue The value that is being returned from the method.
	*/
	public void exit(Level level, Object object, String method, boolean retValue);
	/**
	 * Each primitive overload exists so the return value is logged without the caller boxing it.
	 * The Object overload covers everything else.
	 */
	public void exit(Level level, Object object, String method, byte retValue);
	public void exit(Level level, Object object, String method, char retValue);
	public void exit(Level level, Object object, String method, int retValue);
	public void exit(Level level, Object object, String method, long retValue);
	public void exit(Level level, Object object, String method, Object parm1);
	public void exit(Level level, Object object, String method, short retValue);


	/**
	 * messageID is a key looked up in the message file set by setMessageFile, not literal text.
	 * The text overloads take the literal string instead.
	 */
	public void message(Level level, Object object, String method, String messageID);
	public void message(Level level, Object object, String method, String messageID, Object parm1);
	/**
	 * The inserts fill the message's placeholders in array order. This is the form to use for more
	 * than two inserts.
	 */
	public void message(Level level, Object object, String method, String messageID, Object parmArray[]);
	public void message(Level level, Object object, String method, String messageID, Object parm1, Object parm2);


	/**
	 * The string is logged as given, and any inserts fill its placeholders.
	 */
	public void text(Level level, Object object, String method, String sourceString);
	public void text(Level level, Object object, String method, String sourceString, Object parm1);
	public void text(Level level, Object object, String method, String sourceString, Object[] objectArray);
	public void text(Level level, Object object, String method, String sourceString, Object parm1, Object parm2);


	/**
	 * These delegate to the underlying logger. In DeviceLogger only setMessageFile also reaches
	 * the memory logger.
	 */
	public boolean isLogging();
	public void setMessageFile(String fileName);
	public LogEventListener[] getLogEventListeners();
	/**
	 * In DeviceLogger, adding a FileHandler also renames the memory trace files to follow that
	 * file's name and directory.
	 */
	public void addLogEventListener(LogEventListener val);
	/**
	 * In DeviceLogger this does not detach the memory trace copy of a removed file handler.
	 */
	public void removeLogEventListener(LogEventListener logEventListener);


	/**
	 * Config changes made here are not copied to any memory logger after construction.
	 */
	public Properties getConfig();
	public String getProductInstance();
	public String getServerFormat();
	public void setConfig(Properties properties);
	public void setProductInstance(String instance);
	public void setServerFormat(String format);

	public Level getLevel();
	public void setComponent(String componentName);
	public void setOrganization(String organizationName);
	public void setProduct(String productName);
	/**
	 * Sets the level on the wrapped logger only. A memory logger stays at ALL.
	 */
	public void setLevel(Level level);
	public void setLogging(boolean enable);
	/**
	 * Answers only for the wrapped logger, so it is a way for callers to skip building costly
	 * arguments.
	 */
	public boolean isLoggable(Level level);

	public void setClient(String clientName);


	/**
	 * Returns the CorporateLevelLogger implementation that the implementing ILogger class wraps.
	 * NOTE: This method should only be called if access to methods NOT defined on ILogger are needed.
	 * @return
	 */
	public CorporateLevelLogger getLoggerImpl();

}

package com.syrerio.sanmgmt.logging;

import com.ibm.log.CorporateLevelLogger;
import com.ibm.log.Level;
import com.ibm.log.LogEventListener;

import java.util.Properties;

/**
 * A bogus logging class.
 */

public class NullLogger implements ILogger
{

	@Override
	public void addLogEventListener(LogEventListener logEventListner)
	{
		// Bogus logging method
	}

	@Override
	public void entry(Level level, Object loggingClass, String loggingMethod)
	{
		// Bogus logging method
	}

	@Override
	public void entry(Level level, Object loggingClass, String loggingMethod, Object parm1)
	{
		// Bogus logging method
	}

	@Override
	public void entry(Level level, Object loggingClass, String loggingMethod, Object[] parms)
	{
		// Bogus logging method		
	}

	@Override
	public void entry(Level level, Object loggingClass, String loggingMethod, Object parm1, Object parm2)
	{
		// Bogus logging method		
	}

	@Override
	public void exception(Level level, Object loggingClass, String loggingMethod, Throwable throwable)
	{
		// Bogus logging method		
	}

	@Override
	public void exception(Level level, Object loggingClass, String loggingMethod, Throwable throwable, String text)
	{
		// Bogus logging method		
	}

	@Override
	public void exit(Level level, Object loggingClass, String loggingMethod)
	{
		// Bogus logging method		
	}

	@Override
	public void exit(Level level, Object loggingClass, String loggingMethod, boolean retValue)
	{
		// Bogus logging method		
	}

	@Override
	public void exit(Level level, Object loggingClass, String loggingMethod, byte retValue)
	{
		// Bogus logging method		
	}

	@Override
	public void exit(Level level, Object loggingClass, String loggingMethod, char retValue)
	{
		// Bogus logging method		
	}

	@Override
	public void exit(Level level, Object loggingClass, String loggingMethod, int retValue)
	{
		// Bogus logging method		
	}

	@Override
	public void exit(Level level, Object loggingClass, String loggingMethod, long retValue)
	{
		// Bogus logging method		
	}

	@Override
	public void exit(Level level, Object loggingClass, String loggingMethod, Object retValue)
	{
		// Bogus logging method		
	}

	@Override
	public void exit(Level level, Object loggingClass, String loggingMethod, short retValue)
	{
		// Bogus logging method		
	}

	@Override
	public Properties getConfig()
	{
		// Returns a new empty Properties on each call, so callers can iterate it without a null
		// check and changes to it are not kept.
		return new Properties();
	}

	@Override
	public Level getLevel()
	{
		// Reports the TYPE_NONE record type so level checks against this logger never match.
		return IRecordType.TYPE_NONE;
	}

	@Override
	public LogEventListener[] getLogEventListeners()
	{
		// An empty array rather than null, so loops over the listeners run zero times.
		return new LogEventListener[0];
	}

	@Override
	public String getProductInstance()
	{
		// Empty strings rather than null keep callers that concatenate or compare these values
		// from failing.
		return "";
	}

	@Override
	public String getServerFormat()
	{
		return "";
	}

	@Override
	public boolean isLoggable(Level level)
	{
		// Always false for every level, letting callers that guard on isLoggable skip building
		// messages entirely.
		return false;
	}

	@Override
	public boolean isLogging()
	{
		// Always false; together with isLoggable this marks the logger as switched off.
		return false;
	}

	@Override
	public void message(Level level, Object loggingClass, String loggingMethod, String key)
	{
		// Bogus logging method		
	}

	@Override
	public void message(Level level, Object loggingClass, String loggingMethod, String key, Object insert1)
	{
		// Bogus logging method		
	}

	@Override
	public void message(Level level, Object loggingClass, String loggingMethod, String key, Object[] inserts)
	{
		// Bogus logging method		
	}

	@Override
	public void message(Level level, Object loggingClass, String loggingMethod, String key, Object insert1, Object insert2)
	{
		// Bogus logging method		
	}

	@Override
	public void removeLogEventListener(LogEventListener logEventListner)
	{
		// Bogus logging method		
	}

	@Override
	public void setClient(String client)
	{
		// Bogus logging method		
	}

	@Override
	public void setComponent(String name)
	{
		// Bogus logging method		
	}

	@Override
	public void setConfig(Properties prop)
	{
		// Bogus logging method		
	}

	/**
	 * Setters are ignored, so getters keep returning the same fixed values whatever was set.
	 */
	@Override
	public void setLevel(Level level)
	{
		// Bogus logging method		
	}

	@Override
	public void setLogging(boolean flag)
	{
		// Bogus logging method		
	}

	@Override
	public void setMessageFile(String msgFile)
	{
		// Bogus logging method		
	}

	@Override
	public void setOrganization(String name)
	{
		// Bogus logging method		
	}

	@Override
	public void setProduct(String name)
	{
		// Bogus logging method		
	}

	@Override
	public void setProductInstance(String str)
	{
		// Bogus logging method		
	}

	@Override
	public void setServerFormat(String str)
	{
		// Bogus logging method		
	}

	@Override
	public void text(Level level, Object loggingClass, String loggingMethod, String text)
	{
		// Bogus logging method		
	}

	@Override
	public void text(Level level, Object loggingClass, String loggingMethod, String text, Object insert1)
	{
		// Bogus logging method		
	}

	@Override
	public void text(Level level, Object loggingClass, String loggingMethod, String text, Object[] inserts)
	{
		// Bogus logging method		
	}

	@Override
	public void text(Level level, Object loggingClass, String loggingMethod, String text, Object insert1, Object insert2)
	{
		// Bogus logging method		
	}

	/**
	 * No underlying implementation exists, so null is returned.
	 */
	@Override
	public CorporateLevelLogger getLoggerImpl() {
		return null;
	}

}

/*
 * Runs the database work that follows a probe for one RULatestPostProcessingInfo. After a regular
 * probe it copies local values over a pooled connection; after a rollup probe it processes missing
 * entries instead. Both paths then update the latest rows. One shared instance serves all callers
 * through getInstance. When any step throws, the info object is given result 8 and announces it,
 * so callers waiting on it still learn of the failure.
 */
package com.ibm.tpc.rollup;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.RUTable;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.SQLException;

public class RUPostProcessingManager 
{
	/**
	 * Created eagerly when the class loads; the private constructor keeps this the only instance.
	 */
	private static RUPostProcessingManager ruppm = 
		new RUPostProcessingManager();
	
	private RUPostProcessingManager()
	{		
	}
	
	public static RUPostProcessingManager getInstance()
	{
		return ruppm;
	}
	
	/**
	 * Rollup-probe path: takes the processMissing branch instead of copying local values, then
	 * returns the same object it was given.
	 */
	public RULatestPostProcessingInfo processAfterRUProbe( 
		RULatestPostProcessingInfo p )
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(RUPostProcessingManager.class.getName(), 
				"processAfterRUProbe", p.toString());
		
		processAfterProbe(p, false);
				
		if (TraceLogger.enableTrace)
			TraceLogger.exit(RUPostProcessingManager.class.getName(), 
				"processAfterRUProbe", p.toString());
		
		return p;
	}
	
	/**
	 * Regular-probe path: copies local values over the pooled connection before updating the
	 * latest rows.
	 */
	public RULatestPostProcessingInfo processAfterRegularProbe(
		RULatestPostProcessingInfo p )
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(RUPostProcessingManager.class.getName(), 
				"processAfterRegularProbe", p.toString());

		processAfterProbe(p, true);
		
		if (TraceLogger.enableTrace)
			TraceLogger.exit(RUPostProcessingManager.class.getName(), 
				"processAfterRegularProbe", p.toString());
		
		return p;
	}
	
	private void processAfterProbe( 
		RULatestPostProcessingInfo p, boolean regularProbe )
	{
		if (TraceLogger.enableTrace)
			TraceLogger.entry(RUPostProcessingManager.class.getName(), 
				"processAfterProbe", p + "," + regularProbe);

		DBConnection dbc = null;
		// Records the original auto-commit mode, so the finally block turns auto-commit back on
		// only if it was on to begin with.
		boolean autoOriginalState = false;
		boolean completed = false; // When you return, let all listeners know...
		try
		{
			dbc = RUTable.createNewPooledConnection();
			autoOriginalState = dbc.getAutoCommit();
			if (autoOriginalState)
			{
				dbc.setAutoCommit(false);
			}
			// Only copyLocalValues receives the connection opened here; processMissing and
			// updateLatest are called without it.
			if (regularProbe)
			{
				p.copyLocalValues(dbc);
			}
			else
			{
				p.processMissing();
			}
			p.updateLatest();
			completed = true;
		}
		catch (SQLException se) 
		{
			se.printStackTrace(MessageLog.getThreadLog());
			try 
			{
				// Only SQL failures are rolled back; other exceptions are logged without a
				// rollback.
				dbc.rollback();
			}
			catch (SQLException e) {}
		}
		catch (Exception e)
		{
			e.printStackTrace(MessageLog.getThreadLog());
		}
		finally
		{
			if (autoOriginalState)
			{
				try 
				{
					dbc.setAutoCommit(true);
				}
				catch (Exception e) {}
			}
			try 
			{
				if (dbc != null) 
				{
					dbc.close();
				}
			}
			catch (SQLException e) {}
			// completed is still false if any step threw, so the failure result is set and
			// announced while holding p's monitor.
			if (!completed)
			{
				synchronized(p)
				{
					p.updateResult(8);
					p.announceResult();
				}
			}
		}
		
		if (TraceLogger.enableTrace)
			TraceLogger.exit(RUPostProcessingManager.class.getName(), 
				"processAfterProbe", "");
	}
}

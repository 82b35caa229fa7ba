package com.syrerio.itsrm.agent.svp.unixscripts;

import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.LocalizableException;

/**
 * Contains data and information about a process for internal commands on
 * UNIX.
 */
public class InternalCommandContext extends UnixScriptContext
{
	/**
	 * Whether the child has exited.
	 */
	private boolean exited = false;

	/**
	 * The child's exit status, having waited for it if necessary.
	 */
	private int exitStatus;
	
	/** Address of environment variable block for this job. */
	public long envBlock;

	/** Cached class object of this class, used for tracing. */
	static Class internalCommandContextClass;

	/**
	 * Waits for the child to exit and returns its exit status. This method
	 * never throws an exception.
	 * 
	 * @return the 'wait' status if the wait succeeded, or -1 if it failed.
	 */
	public int waitForExitAndReturnStatus()
	{
		// The class object is looked up by name on the first traced call and then reused; tracing
		// off means it is never loaded.
		if ( TraceLogger.enableTrace )
			TraceLogger.entry( 
					(internalCommandContextClass == null
							? (internalCommandContextClass = classForName("com.syrerio.itsrm.agent.svp.unixscripts.InternalCommandContext"))
							: internalCommandContextClass).getName(), "waitForExitAndReturnStatus", "" );
		// Once exited is set, the stored status is returned and awaitChild is never called again
		// for this context.
		if ( exited )
		{
			if ( TraceLogger.enableTrace )
				TraceLogger.exit( 
						(internalCommandContextClass == null
								? (internalCommandContextClass = classForName("com.syrerio.itsrm.agent.svp.unixscripts.InternalCommandContext"))
								: internalCommandContextClass).getName(), "waitForExitAndReturnStatus", exitStatus );
			return exitStatus;
		}
		try
		{
			exitStatus = Shared.awaitChild( handle );
		}
		catch ( LocalizableException e )
		{
			if ( TraceLogger.enableTrace )
				TraceLogger.exception( 
						(internalCommandContextClass == null
								? (internalCommandContextClass = classForName("com.syrerio.itsrm.agent.svp.unixscripts.InternalCommandContext"))
								: internalCommandContextClass).getName(), "waitForExitAndReturnStatus", e );
			e.print();
			// -1 marks a failed wait; it is cached like a real status, so later calls return -1
			// without retrying.
			exitStatus = -1;
		}
		// Set on both success and failure, so the child is waited on at most once.
		exited = true;
		if ( TraceLogger.enableTrace )
			TraceLogger.exit( 
					(internalCommandContextClass == null
							? (internalCommandContextClass = classForName("com.syrerio.itsrm.agent.svp.unixscripts.InternalCommandContext"))
							: internalCommandContextClass).getName(), "waitForExitAndReturnStatus", exitStatus );
		return exitStatus;
	}
	/**
	 * Loads a class by name, reporting a missing class as a
	 * <code>NoClassDefFoundError</code>.
	 * 
	 * @param className Name of the class to load.
	 * @return Class object referencing the loaded class.
	 */
	static Class classForName( String className )
	{
		try
		{
			return Class.forName( className );
		}
		catch ( ClassNotFoundException e )
		{
			// Rethrown as an unchecked error so the tracing expressions need no throws clause.
			throw new NoClassDefFoundError( e.getMessage() );
		}
	}
}

package com.syrerio.itsrm.agent.svp.unixscripts;

import com.syrerio.itsrm.backend.JobUtil;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.LocalizableException;

/**
 * This class contains native process functions shared by the UNIX script
 * contexts.
 */
class Shared
{
	/** Cached class object of this class, used for tracing. */
	static Class sharedClass;

	/**
	 * This class is initialized by calling its native init method.
	 */
	static
	{
		// Runs once when the class loads, before any fork or awaitChild, so JobUtil.scriptsDir
		// must already be set.
		init( JobUtil.scriptsDir );
	}

	/**
	 * Initializes the UNIX script driver. Called once, when this class is
	 * loaded.
	 * 
	 * @param baseScriptsDir Path of base scripts directory.
	 */
	private static native void init( String baseScriptsDir );

	/**
	 * Forks and executes a child process.
	 * 
	 * @param exe The full path name of the program to start.
	 * @param argv Its arguments.
	 * @param logFile The file to which to redirect the child's output.
	 * @param envBlock Address of the environment variable block, or
	 *        <code>0</code> for none.
	 * @return a handle to the child process.
	 * @throws LocalizableException if the child could not be created.
	 */
	private static native int doFork( String exe, String[] argv,
			String logFile, long envBlock )
			throws LocalizableException;
	
	/**
	 * Spawns a child process. Does not wait for termination.
	 *
	 * @param context Data and information about the process.
	 * @throws LocalizableException if the child could not be created.
	 */
	public static void fork( UnixScriptContext context )
			throws LocalizableException
	{
		if ( TraceLogger.enableTrace )
			TraceLogger.entry( 
					(sharedClass == null
							? (sharedClass = classForName("com.syrerio.itsrm.agent.svp.unixscripts.Shared"))
							: sharedClass).getName(), "fork", "context" );
		String exe;
		// An explicit exe wins; otherwise argv[0] is resolved under the scripts directory, e.g.
		// "/opt/s" and "run.sh" give "/opt/s/run.sh". Then argv must be non-null and non-empty.
		if ( context.exe != null )
			exe = context.exe;
		else
			exe = new StringBuffer().append( JobUtil.scriptsDir ).append( '/' ).append(
					context.argv[ 0 ] ).toString();
		long envBlock = 0; // only internal commands carry an environment block
		// Other context types pass 0, which means no environment block.
		if ( context instanceof InternalCommandContext )
		{
			InternalCommandContext specific = (InternalCommandContext) context;
			envBlock = specific.envBlock;
		}
		// The handle is assigned only if doFork returns; if it throws, the old handle stays and no
		// exit trace is written.
		context.handle = doFork( exe, context.argv, context.logFileName, envBlock );
		if ( TraceLogger.enableTrace )
			TraceLogger.exit( 
					(sharedClass == null
							? (sharedClass = classForName("com.syrerio.itsrm.agent.svp.unixscripts.Shared"))
							: sharedClass).getName(), "fork"	);
	}
	/**
	 * Waits for a previously started child process to exit.
	 * 
	 * @return the exit status.
	 * @throws LocalizableException if the wait fails.
	 * @param childHandle the handle of the child.
	 */
	public static native int awaitChild( long childHandle )
			throws LocalizableException;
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
			// Missing classes surface as NoClassDefFoundError, an unchecked error.
			return Class.forName( className );
		}
		catch ( ClassNotFoundException e )
		{
			throw new NoClassDefFoundError( e.getMessage() );
		}
	}
}

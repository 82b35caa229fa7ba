/*
 * Runs one background thread that takes script elements from a shared queue, loads the files they
 * list into the RunScriptReq carried by each element's request, and transmits that request to the
 * target agent. Failed sends go back on the queue while the element's retry counter lasts, unless
 * the agent answers status 12, 16 or 34 or a file cannot be read. init must be called once before
 * elements are queued, since it creates the queue and starts the thread; the loop ends when the
 * queue returns null.
 */
package com.syrerio.itsrm.server;

import com.syrerio.itsrm.agent.req.RunScriptReq;
import com.syrerio.itsrm.common.MutableBoolean;
import com.syrerio.itsrm.common.TSThread;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ScriptSubmitter implements Runnable
{
	public static Thread thread;
	public static ServiceQueue queue;
	
	static public void init( ThreadGroup threadGroup ) {
		if ( TraceLogger.enableTrace ) TraceLogger.entry(ScriptSubmitter.class.getName(), "init", "threadGroup" );
		queue = new ServiceQueue();
		Runnable self = new ScriptSubmitter();
		thread  = new TSThread( threadGroup, self, "ScriptSubmitter" );
		thread.start();
		if ( TraceLogger.enableTrace ) TraceLogger.exit(ScriptSubmitter.class.getName(), "init" );
	}
		
	/**
	 * The array is sized from File.length() before the file is opened; ok is only ever set to
	 * false, and the array is returned either way.
	 */
	static public byte []loadFile( String path, MutableBoolean ok )
	{
		if ( TraceLogger.enableTrace ) TraceLogger.entry(ScriptSubmitter.class.getName(), "loadFile", "path, ok" );
		File file = new File( path );
		byte []result = new byte[ (int)file.length() ];
		InputStream in = null;
		
		try
			{ in = new FileInputStream( path ); }
		catch( IOException e ) { 
			if ( TraceLogger.enableTrace ) TraceLogger.exception(ScriptSubmitter.class.getName(), "loadFile", e);
			MessageLog.logException( "GEN0029E", e ); 
			ok.value = false;
		};
		
		if ( in != null ) {
			try
				{ in.read( result ); }
			catch ( IOException e ) {
				if ( TraceLogger.enableTrace ) TraceLogger.exception(ScriptSubmitter.class.getName(), "loadFile", e );
				MessageLog.logException( "GEN0133E", e, path );
				ok.value = false;
			}
			try
				{ in.close(); }
			catch ( IOException ignored ) {
				if ( TraceLogger.enableTrace ) TraceLogger.exception(ScriptSubmitter.class.getName(), "loadFile", ignored);
			};
		}
		if ( TraceLogger.enableTrace ) TraceLogger.exit(ScriptSubmitter.class.getName(), "loadFile", result );
		return result;
	}
	
	/**
	 * Hold the element being processed; run sets them before each submitRequest call and clears
	 * them after.
	 */
	private ScriptQElement current;
	private boolean reQueueIt;
	private RunScriptReq requestData;
	
	private boolean submitRequest()
	{
		if ( TraceLogger.enableTrace ) TraceLogger.entry(ScriptSubmitter.class.getName(), "submitRequest", "" );
		int i, length;
		boolean ok;
		String []files;
		MutableBoolean good;
		Response response;
		
		files = current.sqFiles;
		length = files.length;
		requestData.scrData = new byte[ length ][];
		good = new MutableBoolean( true );
		// Loading stops at the first file that fails, and null entries leave a null slot.
		for ( i = 0; good.value && i < length; i++ )
		{
			if ( files[i] != null ) 
				requestData.scrData[i] = loadFile( files[i], good );
		}
		
		if ( !good.value )
		{
			deleteFiles( files );
			reQueueIt = false;
			ok = false;
			if ( TraceLogger.enableTrace ) TraceLogger.exit(ScriptSubmitter.class.getName(), "submitRequest", ok );
			return ok;
		}
		
		response = Server.agentMgr.transmitToAgent( current.sqRequest, null, requestData.computerID, false );
		ok = false;
		reQueueIt = true;
		if ( response != null )
		{
			// A status up to 4 counts as success, while 12, 16 and 34 end retries for this
			// element.
			if ( response.status <= 4 ) 
				ok = true;
			else
			switch ( response.status )
			{
			case 12:
			case 16:
			case 34:
				reQueueIt = false;
			}
		}
		if ( !ok && reQueueIt ) {
			// Example: a counter of 3 allows three failed sends; the third brings it to 0, so the
			// element is not requeued and its files are deleted.
			current.sqRetryCounter--;
			if ( current.sqRetryCounter <= 0 )
				reQueueIt = false;
		}
		if ( ok || !reQueueIt )
			deleteFiles( files );
		if ( TraceLogger.enableTrace ) TraceLogger.exit(ScriptSubmitter.class.getName(), "submitRequest", ok );
		return ok;
	}

	private static void deleteFiles( String []files )
	{
		// Starts at index 1, so the first listed file is never deleted here.
		for ( int i = 1; i < files.length; i++ )
		{
			if ( files[i] != null )
			{
				File file = new File( files[i] );
				file.delete();
			}
		}
	}

	public void run() {
		if ( TraceLogger.enableTrace ) TraceLogger.entry(ScriptSubmitter.class.getName(), "run", "" );
		for (;;)
		{
			current = (ScriptQElement) queue.get();
			if ( current == null ) break;
			requestData = (RunScriptReq)current.sqRequest.requestData;
			if ( !submitRequest() )
				if ( reQueueIt )
					queue.add( current, false );
			current = null;
			requestData = null;
		}
		if ( TraceLogger.enableTrace ) TraceLogger.exit(ScriptSubmitter.class.getName(), "run" );
	}		
}

/*
 * Answers two server-level API requests. getServerVersion reads the first line of a version.txt
 * file, resolved against the process's working directory, and falls back to a built-in value.
 * getHosts asks an APIFSAccessor for the list of hosts. execCmd borrows a database connection from
 * Server and builds the accessor before dispatching, then returns the connection in a finally
 * block. A connection is therefore taken even for the version request, which never uses it.
 */
package com.ibm.totalstorage.storageclient.data.api.handlers;

import com.ibm.totalstorage.storageclient.data.api.exception.DataException;
import com.ibm.totalstorage.storageclient.data.api.repository.APIFSAccessor;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.BufferedReader;
import java.io.FileReader;
import java.sql.Connection;
import java.util.Hashtable;

/**
 * This objects encapsulates Data Model specific logic for Server information commands
 */
public class GetServerInfo implements Command {
	private Connection dbc;
	private APIFSAccessor accessor;

	public GetServerInfo() {
		super();
	}

	/**
	 * Unlike the other handlers, this one does not catch IndexOutOfBoundsException; only a
	 * GeneralException is logged and rethrown as DataException code 13.
	 */
	public Object execCmd(Hashtable ht) throws DataException {
		if(TraceLogger.enableTrace){
			TraceLogger.entry( GetServerInfo.class.getName(),"execCmd","ht");
		}

		if ( ht == null ){
			if(TraceLogger.enableTrace){
				TraceLogger.exit( GetServerInfo.class.getName(),"execCmd",null);
			}
			return null;
		}
		
		String cmd = (String) ht.get("API_COMMAND");

		if ( cmd == null )
		{
			if(TraceLogger.enableTrace){
				TraceLogger.exit(GetServerInfo.class.getName(),"execCmd");
			}
			throw new DataException((short) 10);
		}

		Object rtnObject = null;

		try {
			dbc = Server.getConnection();
			accessor = new APIFSAccessor(dbc);

			// An unknown command name, like a missing one, throws DataException code 10.
			if (cmd.equals("getServerVersion")) 
				rtnObject = getServerVersion(ht);
			else if (cmd.equals("getHosts")) 
				rtnObject = getHosts(ht);
			else 
			{
				if(TraceLogger.enableTrace){
					TraceLogger.exit( GetServerInfo.class.getName(),"execCmd");
				}
				throw new DataException((short) 10);
			}

		} catch (GeneralException ge) {

			if(TraceLogger.enableTrace){
				TraceLogger.exception( GetServerInfo.class.getName(),"execCmd", ge );
			}
			MessageLog.logException(ge);

			if(TraceLogger.enableTrace){
				TraceLogger.exit(GetServerInfo.class.getName(),"execCmd");
			}
			throw new DataException((short) 13);
		} finally {
		    //Give the connection back to the server
		    Server.returnConnection(dbc);
		}

		if(TraceLogger.enableTrace){
			TraceLogger.exit( GetServerInfo.class.getName(),"execCmd",rtnObject);
		}

		return rtnObject;
	}

	/**
	 * The table argument is unused; a readable file gives its first line as is, and an empty file
	 * gives the text null, because readLine returns null and StringBuffer.append writes it as
	 * null.
	 */
	private String getServerVersion( Hashtable ht )
	{

		if(TraceLogger.enableTrace){
			TraceLogger.entry( GetServerInfo.class.getName(),"getServerVersion","ht");
		}

		StringBuffer versionText = new StringBuffer();

		BufferedReader in = null;
		try {
		    in = new BufferedReader(new FileReader("version.txt"));
		    String version = in.readLine();
		    versionText.append( version );

		} catch ( Exception e ) {

			if(TraceLogger.enableTrace){
				TraceLogger.exception( GetServerInfo.class.getName(),"getServerVersion", e );
			}

			// Fall back to the built-in version number
			versionText.append( Integer.toString( 5 ) );
			// The fallback joins 5, 2 and 4, with the message text looked up under API0002I placed
			// between each pair.
			versionText.append( Util.getString("API0002I") );
			versionText.append( Integer.toString( 2 ) );
			versionText.append( Util.getString("API0002I") );
			versionText.append( Integer.toString( 4 ) );

		} finally {
		    // Errors on close are swallowed so they cannot replace the version result.
		    try { if(in!=null) in.close(); } catch (Exception e) { }
		}

		String traceResult = versionText.toString();
		if(TraceLogger.enableTrace){
			TraceLogger.exit( GetServerInfo.class.getName(),"getServerVersion",traceResult);
		}

		return traceResult;
	}

	/**
	 * Relies on accessor having been set by execCmd; it returns whatever array the accessor
	 * produces, null included.
	 */
	private Object getHosts( Hashtable ht ) throws DataException, GeneralException
	{

		if(TraceLogger.enableTrace){
			TraceLogger.entry( GetServerInfo.class.getName(),"getHosts","ht");
		}

		String[] hosts = null;

		hosts = accessor.getHosts( );

		if(TraceLogger.enableTrace){
			TraceLogger.exit( GetServerInfo.class.getName(),"getHosts",hosts);
		}
		return hosts;

	}

}

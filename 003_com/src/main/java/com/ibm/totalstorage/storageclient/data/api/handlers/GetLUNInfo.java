/*
 * Serves the getLUNAttributes API request. execCmd validates the request table, borrows a database
 * connection from Server and wraps it in an APIFSAccessor held in the instance fields.
 * getLUNAttributes then takes a host name, LUN and serial either from a CLI parameter array or
 * from named entries, and asks the accessor for the attribute table. The connection goes back to
 * Server in a finally block on every path through the try, and a GeneralException is logged and
 * rethrown as a DataException.
 */
package com.ibm.totalstorage.storageclient.data.api.handlers;

import com.ibm.totalstorage.storageclient.data.api.exception.DataException;
import com.ibm.totalstorage.storageclient.data.api.repository.APIFSAccessor;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.Connection;
import java.util.Hashtable;

/**
 * This objects encapsulates Data Model specific logic for the 'getLUNInfo' command
 */
public class GetLUNInfo implements Command {
	/**
	 * Set on each execCmd call and handed back to Server in its finally block; it is not cleared
	 * afterwards.
	 */
	private Connection dbc;
	/**
	 * Rebuilt around the current connection on each execCmd call; getLUNAttributes reads it, so it
	 * works only after execCmd has set it.
	 */
	private APIFSAccessor accessor;

	public GetLUNInfo() {
		super();
	}

	/**
	 * A null table yields null rather than an error, while a missing API_COMMAND entry or any
	 * command other than getLUNAttributes throws DataException with code 10.
	 */
	public Object execCmd(Hashtable ht) throws DataException {
		if(TraceLogger.enableTrace){
			TraceLogger.entry( GetLUNInfo.class.getName(),"execCmd","ht");
		}
		String cmd;
		if (ht == null) {
			if(TraceLogger.enableTrace){
				TraceLogger.exit( GetLUNInfo.class.getName(),"execCmd",null);
			}
			return null;
		}
		cmd = (String) ht.get("API_COMMAND");
		if (cmd == null) {
			if(TraceLogger.enableTrace){
				TraceLogger.exit(GetLUNInfo.class.getName(),"execCmd");
			}
			throw new DataException((short) 10);
		}
		Object rtnObject = null;
		try {
			// The connection is taken before the command name is checked, so even a rejected
			// command borrows one and returns it.
			dbc = Server.getConnection();
			accessor = new APIFSAccessor(dbc);
			if (!cmd.equals("getLUNAttributes")) {
				if(TraceLogger.enableTrace){
					TraceLogger.exit(GetLUNInfo.class.getName(),"execCmd");
				}
				throw new DataException((short) 10);
			}
			rtnObject = getLUNAttributes(ht);
		} catch (IndexOutOfBoundsException ex) {
			if(TraceLogger.enableTrace){
				TraceLogger.exception( GetLUNInfo.class.getName(),"execCmd", ex );
			}
			MessageLog.logException("API0036E", ex, cmd);
			if(TraceLogger.enableTrace){
				TraceLogger.exit( GetLUNInfo.class.getName(),"execCmd",null);
			}
			return null;
		} catch (GeneralException ge) {
			if(TraceLogger.enableTrace){
				TraceLogger.exception( GetLUNInfo.class.getName(),"execCmd", ge );
			}
			MessageLog.logException(ge);
			if(TraceLogger.enableTrace){
				TraceLogger.exit(GetLUNInfo.class.getName(),"execCmd");
			}
			throw new DataException((short) 13);
		} finally {
		    //Give the connection back to the server
		    Server.returnConnection(dbc);
		}
		if(TraceLogger.enableTrace){
			TraceLogger.exit( GetLUNInfo.class.getName(),"execCmd",rtnObject);
		}
		return rtnObject;
	}

	private Object getLUNAttributes(Hashtable ht)
		throws DataException, GeneralException, IndexOutOfBoundsException {
		if(TraceLogger.enableTrace){
			TraceLogger.entry( GetLUNInfo.class.getName(),"getLUNAttributes", "ht");
		}
		if (ht == null || ht.isEmpty()){
			if(TraceLogger.enableTrace){
				TraceLogger.exit( GetLUNInfo.class.getName(),"getLUNAttributes",null);
			}
			return null;
		}
		String hostName;
		String lun;
		String ss;
		String[] parms;
		// The CLI form is chosen when any value in the table, not a key, equals the string
		// CLI_COMMAND; the arguments are then read by position from CLI_PARMS as host, LUN,
		// serial.
		if (ht.containsValue("CLI_COMMAND")) {
			parms = (String[]) ht.get("CLI_PARMS");
			// Fewer than three CLI arguments gives null; entries beyond index 2 are ignored.
			if ((parms == null) || (parms.length < 3)){
				if(TraceLogger.enableTrace){
					TraceLogger.exit( GetLUNInfo.class.getName(),"getLUNAttributes",null);
				}
				return null;
			}
			hostName = parms[0];
			lun = parms[1];
			ss = parms[2];
		} else {
			// Otherwise the same three values come from the HOST_NAME, LUN and LUN_SN entries.
			hostName = (String) ht.get("HOST_NAME");
			lun = (String) ht.get("LUN");
			ss = (String) ht.get("LUN_SN");
		}
		
		Hashtable lunAttrs = null;
		// All three values are required: if any is empty by Util.isEmpty, null is returned without
		// querying the accessor.
		if (Util.isEmpty(hostName) || Util.isEmpty(lun) || Util.isEmpty(ss)){
			if(TraceLogger.enableTrace){
				TraceLogger.exit( GetLUNInfo.class.getName(),"getLUNAttributes",null);
			}
			return null;
		}
		lunAttrs = accessor.getLunAttrs(hostName, lun, ss);
		if(TraceLogger.enableTrace){
			TraceLogger.exit( GetLUNInfo.class.getName(),"getLUNAttributes",lunAttrs);
		}
		return lunAttrs;
	}
}

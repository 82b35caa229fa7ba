/*
 * Serves three logical-volume API requests that share one pattern. execCmd borrows a database
 * connection from Server, wraps it in an APIFSAccessor stored in the instance fields, and
 * dispatches on API_COMMAND to getLVAttributes, getLVLUNs or getLVDisks. Each handler reads a host
 * name, logical volume and volume group, either by position from CLI_PARMS or from named entries.
 * It then asks the accessor for an attribute table, an array of tables or an array of strings. The
 * connection goes back to Server in a finally block, and a GeneralException becomes DataException
 * code 13.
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
 * This objects encapsulates Data Model specific logic for Logical Volume commands
 */
public class GetLogicalVolumeInfo implements Command {
	/**
	 * Replaced on every execCmd call and returned to Server in the finally block.
	 */
	private Connection dbc;

	/**
	 * Built from the current connection before dispatch; the three handlers depend on it being
	 * set, so they work only when called from execCmd.
	 */
	private APIFSAccessor accessor;

	public GetLogicalVolumeInfo() {
		super();
	}

	/**
	 * Null input returns null; a missing command, or one that matches none of the three names
	 * below, throws DataException code 10.
	 */
	public Object execCmd(Hashtable ht) throws DataException {
		if(TraceLogger.enableTrace){
			TraceLogger.entry( GetLogicalVolumeInfo.class.getName(),"execCmd","ht");
		}
		String cmd;
		if (ht == null) {
			if(TraceLogger.enableTrace){
				TraceLogger.exit( GetLogicalVolumeInfo.class.getName(),"execCmd",null);
			}
			return null;
		}
		cmd = (String) ht.get("API_COMMAND");
		if (cmd == null) {
			if(TraceLogger.enableTrace){
				TraceLogger.exit(GetLogicalVolumeInfo.class.getName(),"execCmd");
			}
			throw new DataException((short) 10);
		}
		Object rtnObject = null;
		try {
			dbc = Server.getConnection();
			accessor = new APIFSAccessor(dbc);
			// An exact, case-sensitive match on the command string picks the handler; for example
			// getLogicalVolumeDisks routes to getLVDisks and returns a String array.
			if (cmd.equals("getLogicalVolumeAttributes")) {
				rtnObject = getLVAttributes(ht);
			} else if (cmd.equals("getLogicalVolumeLUNs")) {
				rtnObject = getLVLUNs(ht);
			} else if (cmd.equals("getLogicalVolumeDisks")) {
				rtnObject = getLVDisks(ht);
			} else {
				if(TraceLogger.enableTrace){
					TraceLogger.exit(GetLogicalVolumeInfo.class.getName(),"execCmd");
				}
				throw new DataException((short) 10);
			}
		} catch (IndexOutOfBoundsException ex) {
			if(TraceLogger.enableTrace){
				TraceLogger.exception( GetLogicalVolumeInfo.class.getName(),"execCmd", ex);
			}
			MessageLog.logException("API0036E", ex, cmd);
			if(TraceLogger.enableTrace){
				TraceLogger.exit( GetLogicalVolumeInfo.class.getName(),"execCmd",null);
			}
			return null;
		} catch (GeneralException ge) {
			if(TraceLogger.enableTrace){
				TraceLogger.exception( GetLogicalVolumeInfo.class.getName(),"execCmd", ge);
			}
			MessageLog.logException(ge);
			if(TraceLogger.enableTrace){
				TraceLogger.exit(GetLogicalVolumeInfo.class.getName(),"execCmd");
			}
			throw new DataException((short) 13);
		} finally {
		    //Give the connection back to the server
		    Server.returnConnection(dbc);
		}
		if(TraceLogger.enableTrace){
			TraceLogger.exit( GetLogicalVolumeInfo.class.getName(),"execCmd",rtnObject);
		}
		return rtnObject;
	}

	private Object getLVAttributes(Hashtable ht)
		throws DataException, GeneralException, IndexOutOfBoundsException {
		if(TraceLogger.enableTrace){
			TraceLogger.entry( GetLogicalVolumeInfo.class.getName(),"getLVAttributes","ht");
		}
		if (ht == null || ht.isEmpty()){
			if(TraceLogger.enableTrace){
				TraceLogger.exit(GetLogicalVolumeInfo.class.getName(),"getLVAttributes",null);
			}
			return null;
		}
		
		String hostName;
		String lv;
		String vg;
		String[] parms;
		// containsValue checks the table's values, so the CLI form is chosen when any entry's
		// value is the string CLI_COMMAND; host, volume and group are then read from indexes 0, 1
		// and 2.
		if (ht.containsValue("CLI_COMMAND")) {
			parms = (String[]) ht.get("CLI_PARMS");
			// With fewer than three CLI arguments the request yields null instead of an error.
			if ((parms == null) || (parms.length < 3)){
				if(TraceLogger.enableTrace){
					TraceLogger.exit(GetLogicalVolumeInfo.class.getName(),"getLVAttributes",null);
				}
				return null;
			}
			hostName = parms[0];
			lv = parms[1];
			vg = parms[2];
		} else {
			// In the named-entry form the values come from HOST_NAME, LV_NAME and LV_VG; an absent
			// entry comes back as null.
			hostName = (String) ht.get("HOST_NAME");
			lv = (String) ht.get("LV_NAME");
			vg = (String) ht.get("LV_VG");
		}
		Hashtable lvAttrs = null;
		// Only host and volume are required; the volume group is not checked and is passed to the
		// accessor even when null or empty.
		if (Util.isEmpty(hostName) || Util.isEmpty(lv))
		{
			if(TraceLogger.enableTrace){
				TraceLogger.exit(GetLogicalVolumeInfo.class.getName(),"getLVAttributes",null);
			}
			return null;
		}
		lvAttrs = accessor.getLVAttrs(hostName, lv, vg);
		if(TraceLogger.enableTrace){
			TraceLogger.exit( GetLogicalVolumeInfo.class.getName(),"getLVAttributes",lvAttrs);
		}
		return lvAttrs;
	}
	
	/**
	 * Parses and validates arguments the same way as getLVAttributes, but returns the accessor's
	 * array of Hashtables for the host, volume and group.
	 */
	private Object getLVLUNs(Hashtable ht)
		throws DataException, GeneralException, IndexOutOfBoundsException {
		if(TraceLogger.enableTrace){
			TraceLogger.entry( GetLogicalVolumeInfo.class.getName(),"getLVLUNs","ht");
		}
		if (ht == null || ht.isEmpty()){
			if(TraceLogger.enableTrace){
				TraceLogger.exit( GetLogicalVolumeInfo.class.getName(),"getLVLUNs",null);
			}
			return null;
		}
		String hostName;
		String lv;
		String vg;
		String[] parms;
		if (ht.containsValue("CLI_COMMAND")) {
			parms = (String[]) ht.get("CLI_PARMS");
			if ((parms == null) || (parms.length < 3)){
				if(TraceLogger.enableTrace){
					TraceLogger.exit( GetLogicalVolumeInfo.class.getName(),"getLVLUNs",null);
				}
				return null;
			}
			hostName = parms[0];
			lv = parms[1];
			vg = parms[2];
		} else {
			hostName = (String) ht.get("HOST_NAME");
			lv = (String) ht.get("LV_NAME");
			vg = (String) ht.get("LV_VG");
		}

		Hashtable[] lvLuns = null;
		// As in getLVAttributes, an empty host or volume returns null before any query, while the
		// group may be missing.
		if (Util.isEmpty(hostName) || Util.isEmpty(lv)){
			if(TraceLogger.enableTrace){
				TraceLogger.exit( GetLogicalVolumeInfo.class.getName(),"getLVLUNs",null);
			}
			return null;
		}
		lvLuns = accessor.getLVLuns(hostName, lv, vg);
		if(TraceLogger.enableTrace){
			TraceLogger.exit( GetLogicalVolumeInfo.class.getName(),"getLVLUNs",lvLuns);
		}
		return lvLuns;
	}
	
	/**
	 * Parses arguments the same way as the other two handlers; the result is the accessor's String
	 * array for the given host, volume and group.
	 */
	private Object getLVDisks(Hashtable ht)
		throws DataException, GeneralException, IndexOutOfBoundsException {
		if(TraceLogger.enableTrace){
			TraceLogger.entry( GetLogicalVolumeInfo.class.getName(),"getLVDisks","ht");
		}
		if (ht == null || ht.isEmpty()){
			if(TraceLogger.enableTrace){
				TraceLogger.exit( GetLogicalVolumeInfo.class.getName(),"getLVDisks",null);
			}
			return null;
		}
		String hostName;
		String lv;
		String vg;
		String[] parms;
		if (ht.containsValue("CLI_COMMAND")) {
			parms = (String[]) ht.get("CLI_PARMS");
			if ((parms == null) || (parms.length < 3)){
				if(TraceLogger.enableTrace){
					TraceLogger.exit(GetLogicalVolumeInfo.class.getName(),"getLVDisks",null);
				}
				return null;
			}
			hostName = parms[0];
			lv = parms[1];
			vg = parms[2];
		} else {
			hostName = (String) ht.get("HOST_NAME");
			lv = (String) ht.get("LV_NAME");
			vg = (String) ht.get("LV_VG");
		}

		String[] lvDisks = null;
		if (Util.isEmpty(hostName) || Util.isEmpty(lv)){
			if(TraceLogger.enableTrace){
				TraceLogger.exit(GetLogicalVolumeInfo.class.getName(),"getLVDisks",null);
			}
			return null;
		}
		lvDisks = accessor.getLVDisks(hostName, lv, vg);
		if(TraceLogger.enableTrace){
			TraceLogger.exit(GetLogicalVolumeInfo.class.getName(),"getLVDisks",lvDisks);
		}
		return lvDisks;
	}
}

/*
 * Answers two volume group queries, attributes or disk names, for a request held in a Hashtable.
 * execCmd borrows a pooled database connection, wraps it in an APIFSAccessor stored in a field,
 * then picks getVGAttributes or getVGDisks by the API_COMMAND value. Each helper reads the host
 * and volume group names from the request and asks the accessor. The connection goes back to the
 * pool on every exit path of execCmd, so the helpers are only meant to run inside that call.
 * Missing or incomplete parameters yield null rather than an error.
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

public class GetVolumeGroupInfo implements Command {
		
		/**
		 * Taken from the pool at the start of each execCmd call and returned before that call
		 * returns or throws.
		 */
		private Connection dbc;
		/**
		 * Built over dbc in execCmd; both helpers read this field, so it must be set before either
		 * runs.
		 */
		private APIFSAccessor accessor;
	
		/**
		 * Processes commands to fulfill a request.
         *
		 * @param ht The request information.
		 * @return Response data.
		 * @exception DataException
		 *  <ul>
		 *  <li>API0010d_ERR_NO_CMD
		 *  <li>API0013d_ERR_UNEXPECTED_CMD_ERROR
		 * </ul>
		 */
        public Object execCmd(Hashtable ht)
                    throws DataException
		{
			if (TraceLogger.enableTrace)
			{
				final String method = "execCmd";
				TraceLogger.entry(GetVolumeGroupInfo.class.getName(),method,"ht");
			}
			//retrieve db connection from the pool
			dbc = Server.getConnection();
			//initiate api instance retrieving data
			accessor = new APIFSAccessor(dbc);
		
			// A connection was already taken above, so a null request hands it back before
			// returning null.
			if (ht == null)
			{
				Server.returnConnection(dbc);
				Object traceResult = null;
				if (TraceLogger.enableTrace)
				{
					final String method = "execCmd";
					TraceLogger.exit(GetVolumeGroupInfo.class.getName(),method, traceResult);
				}
				return traceResult;
			}
			
			// The command name drives dispatch; a missing one raises code 10, and the connection
			// is returned by hand first because this throw sits outside the try.
			String cmd = (String)ht.get("API_COMMAND");
			//If request comand ID can not be retrieved.
			if (cmd == null)
			{
				Server.returnConnection(dbc);
				if (TraceLogger.enableTrace)
				{
					final String method = "execCmd";
					TraceLogger.exit(GetVolumeGroupInfo.class.getName(),method);
				}
				throw new DataException((short) 10);
			}
		
			Object rtnObject = null;
			try
			{
				// Only these two command strings are served; any other raises code 10 too, but
				// here inside the try, so the finally block returns the connection.
				if (cmd.equals("getVolumeGroupAttributes"))
				{
					rtnObject = getVGAttributes(ht);
				}
				else if (cmd.equals("getVolumeGroupDisks"))
				{
					rtnObject = getVGDisks(ht);
				}
				else
				{
					if (TraceLogger.enableTrace)
					{
						final String method = "execCmd";
						TraceLogger.exit(GetVolumeGroupInfo.class.getName(),method);
					}
					throw new DataException((short) 10);
				}
			}
			catch(IndexOutOfBoundsException ex)
			{
				if (TraceLogger.enableTrace)
				{
					final String method = "execCmd";
					TraceLogger.exception(GetVolumeGroupInfo.class.getName(),method, ex);
				}
				// An index error from a helper or the accessor is logged under API0036E with the
				// command name and becomes a null result rather than an exception.
				MessageLog.logException("API0036E", ex, cmd);
				Object traceResult = null;
				if (TraceLogger.enableTrace)
				{
					final String method = "execCmd";
					TraceLogger.exit(GetVolumeGroupInfo.class.getName(),method, traceResult);
				}
				return traceResult;
			}
			catch (GeneralException ge)
			{
				if (TraceLogger.enableTrace)
				{
					final String method = "execCmd";
					TraceLogger.exception(GetVolumeGroupInfo.class.getName(),method, ge);
				}				
				// Lower-level failures are logged, then reported to the caller as code 13.
				MessageLog.logException(ge);
				if (TraceLogger.enableTrace)
				{
					final String method = "execCmd";
					TraceLogger.exit(GetVolumeGroupInfo.class.getName(),method);
				}				
				throw new DataException((short) 13);
			}
			finally
			{
				// Runs after a normal result and after every exception thrown in the try, so the
				// connection is returned exactly once on these paths.
				Server.returnConnection(dbc);
			}
			Object traceResult = rtnObject;
			if (TraceLogger.enableTrace)
			{
				final String method = "execCmd";
				TraceLogger.exit(GetVolumeGroupInfo.class.getName(),method, traceResult);
			}				
			return traceResult;
		}
	
		/**
		 * Gets attributes for a volume group.
		 *
		 * @param ht The request information.
		 * @return Volume group attributes. Null may be returned.
		 * @exception DataException
		 * @exception GeneralException
		 * @exception IndexOutOfBoundsException
		 */
		private Object getVGAttributes(Hashtable ht)
                    throws DataException, GeneralException, IndexOutOfBoundsException
		{
			if (TraceLogger.enableTrace)
			{
				final String method="getVGAttributes";
				TraceLogger.entry(GetVolumeGroupInfo.class.getName(),method,"ht");
			}
			
			// A null or empty table yields null; an empty one cannot hold the parameters read
			// below.
			if ((ht == null) || (ht.isEmpty()))
			{
				Object traceResult = null;
				if (TraceLogger.enableTrace)
				{
				   final String method="getVGAttributes";
				   TraceLogger.exit(GetVolumeGroupInfo.class.getName(),method, traceResult);
				}
				return traceResult;
			}

			String hostName;
			String vg;
			Hashtable vgAttrs = null;
			//retrieve parameters for volumne group according to request type
			if (ht.containsValue("CLI_COMMAND"))
			{
				// The CLI branch is taken when any value in the table, not a key, equals
				// CLI_COMMAND; the parameters then come by position from CLI_PARMS, and fewer than
				// two gives null.
				String [] parms = (String[])ht.get("CLI_PARMS");
				if ((parms == null) || (parms.length < 2))
				{
					Object traceResult = null;
					if (TraceLogger.enableTrace)
					{
						final String method = "getVGAttributes";
						TraceLogger.exit(GetVolumeGroupInfo.class.getName(),method, traceResult);
					}
					return traceResult;
				}
				// Element 0 is the host and element 1 the volume group; for example
				// {"hostA","vg01"} gives host hostA and group vg01, and any further elements are
				// ignored.
				hostName = parms[0];
				vg = parms[1];
			}
			else
			{
				// Requests from other sources name both values by key instead of by position.
				hostName = (String)ht.get("HOST_NAME");	
				vg = (String)ht.get("VG_NAME");
			}
			// If either name is missing or empty, the method returns null, so the accessor is
			// never queried with partial input.
			if ((Util.isEmpty(hostName)) || (Util.isEmpty(vg)))
			{
				Object traceResult = null;
				if (TraceLogger.enableTrace)
				{
					final String method="getVGAttributes";
					TraceLogger.exit(GetVolumeGroupInfo.class.getName(),method, traceResult);
				}
				return traceResult;
			}
			
			// The accessor's table is passed through unchanged and may itself be null.
			vgAttrs = accessor.getVGAttrs(hostName, vg);
			Object traceResult = vgAttrs;
			if (TraceLogger.enableTrace)
			{
				final String method = "getVGAttributes";
				TraceLogger.exit(GetVolumeGroupInfo.class.getName(),method, traceResult);
			}
			return traceResult;
		}
	
		/**
		 * Gets a volume group's physical volumes.
		 *
		 * @param ht The request information.
		 * @return Physical volume names. Null may be returned.
		 * @exception DataException
		 * @exception GeneralException
		 * @exception IndexOutOfBoundsException
		 */
        private Object getVGDisks(Hashtable ht)
                    throws DataException, GeneralException, IndexOutOfBoundsException
		{
			// Reads its parameters under the same rules as getVGAttributes; only the accessor call
			// and the result type differ.
			if (TraceLogger.enableTrace)
			{
				final String method="getVGDisks";
				TraceLogger.entry(GetVolumeGroupInfo.class.getName(),method, "ht");
			}
			
			String [] vgDisks = null;
			if ((ht == null) || (ht.isEmpty()))
			{
				Object traceResult = null;
				if (TraceLogger.enableTrace)
				{
					final String method="getVGDisks";
					TraceLogger.exit(GetVolumeGroupInfo.class.getName(),method, traceResult);
				}
				return traceResult;
			}
			
			String hostName;
			String vg;
			//retrieve parameters for valume group according to request type
			if (ht.containsValue("CLI_COMMAND"))
			{
				String [] parms = (String[])ht.get("CLI_PARMS");
				if ((parms == null) || (parms.length < 2))
				{
					Object traceResult = null;
					if (TraceLogger.enableTrace)
					{
						final String method="getVGDisks";
						TraceLogger.exit(GetVolumeGroupInfo.class.getName(),method, traceResult);
					}
					return traceResult;
				}
				hostName = parms[0];
				vg = parms[1];
			}
			else
			{
				hostName = (String)ht.get("HOST_NAME");	
				vg = (String)ht.get("VG_NAME");
			}
			if ((Util.isEmpty(hostName)) || (Util.isEmpty(vg)))
			{
				Object traceResult = null;
				if (TraceLogger.enableTrace)
				{
					final String method="getVGDisks";
					TraceLogger.exit(GetVolumeGroupInfo.class.getName(),method, traceResult);
				}
				return traceResult;
			}
			// The String array from the accessor is returned as the Object result without sorting
			// or copying here.
			vgDisks = accessor.getVGDisks(hostName, vg);
			Object traceResult = vgDisks;
			if (TraceLogger.enableTrace)
			{
				final String method="getVGDisks";
				TraceLogger.exit(GetVolumeGroupInfo.class.getName(),method, traceResult);
			}
			return traceResult;
		}
}

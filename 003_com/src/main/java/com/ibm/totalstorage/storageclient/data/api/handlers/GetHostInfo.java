/*
 * Answers host queries. execCmd reads API_COMMAND, borrows a database connection into the dbc
 * field, builds an APIFSAccessor over it and dispatches to one of four private lookups, then
 * returns the connection in its finally block. Each lookup needs only a host name: it is taken
 * from CLI_PARMS position 0 when some value in the table equals CLI_COMMAND, otherwise from
 * HOST_NAME, and the lookup yields null when it is missing. Attribute, file-system and
 * logical-volume lookups go through the shared APIFSAccessor, while database instances come from
 * an ApiDBAccessor built on the same connection.
 */
package com.ibm.totalstorage.storageclient.data.api.handlers;

import com.ibm.totalstorage.storageclient.data.api.exception.DataException;
import com.ibm.totalstorage.storageclient.data.api.repository.APIFSAccessor;
import com.ibm.totalstorage.storageclient.data.api.repository.ApiDBAccessor;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.Connection;
import java.util.Hashtable;

/**
 * Handles API requests for host information.
 * 
 */
public class GetHostInfo implements Command {

	/**
	 * Set at the start of each execCmd call and handed back in its finally block.
	 * getHostDBInstances also reads it directly, so it must only run inside execCmd.
	 */
	private Connection dbc;
	/**
	 * Recreated per execCmd call over dbc; three of the four lookups depend on it being set before
	 * they run.
	 */
	private APIFSAccessor accessor;
	
	
	/* (non-Javadoc)
	 * @see com.ibm.totalstorage.storageclient.data.api.handlers.Command#execCmd(java.util.Hashtable)
	 */
	public Object execCmd(Hashtable ht) throws DataException {
		// A null table returns null with no connection borrowed. A missing command name throws
		// DataException code 10 before the try, so no connection is taken then either.
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(GetHostInfo.class.getName(), "execCmd", "ht");
		}
		
		if(ht == null)
		{
			Object traceResult = null;
			if (TraceLogger.enableTrace) {
				TraceLogger.exit(GetHostInfo.class.getName(), "execCmd", traceResult);
			}
			return traceResult;
		}
		String cmd = (String)ht.get("API_COMMAND");
		if(cmd == null)
		{
			if (TraceLogger.enableTrace) {
				TraceLogger.exit(GetHostInfo.class.getName(), "execCmd");
			}
			throw new DataException((short) 10);
		}

	    Object rtnObject = null;
	    
	    // Every path from here on reaches the finally block, including the unknown-command
	    // DataException code 10. An IndexOutOfBoundsException becomes a logged null result, and a
	    // GeneralException becomes DataException code 13.
	    try {
	      dbc = com.syrerio.itsrm.server.Server.getConnection();
	      accessor = new APIFSAccessor(dbc);
	      
	      if(cmd.equals("getHostAttributes"))
	      {
	        rtnObject = getHostAttributes(ht);
	      }
	      else if(cmd.equals("getHostFileSystems"))
	      {
	        rtnObject = getHostFSs(ht);
	      }
		  else if(cmd.equals("getHostLogicalVolumes"))
		  {
			rtnObject = getHostLVs(ht);
		  }
		  else if(cmd.equals("getDBInstances"))
		  {
			rtnObject = getHostDBInstances(ht);
		  }
		  else
		  {
		    if (TraceLogger.enableTrace) {
		    	TraceLogger.exit(GetHostInfo.class.getName(), "execCmd");
		    }
		    throw new DataException((short) 10);	
		  }	
	    } catch (IndexOutOfBoundsException ex) {
		   if (TraceLogger.enableTrace) {
		   	  TraceLogger.exception(GetHostInfo.class.getName(), "execCmd", ex);
		   }
		   MessageLog.logException("API0036E", ex,cmd);
		   Object traceResult = null;
		   if (TraceLogger.enableTrace) {
			  TraceLogger.exit(GetHostInfo.class.getName(), "execCmd", traceResult);
		   }
		   return traceResult;
		} catch (GeneralException ge) {
		  if (TraceLogger.enableTrace) {
			TraceLogger.exception(GetHostInfo.class.getName(), "execCmd", ge);
		  }
		  MessageLog.logException(ge);
 		  if (TraceLogger.enableTrace) {
		    TraceLogger.exit(GetHostInfo.class.getName(), "execCmd");
		  }
 		  throw new DataException((short) 13);
	   } finally {
  	     // Returns the connection whether the lookup returned, returned null or threw.
  	     com.syrerio.itsrm.server.Server.returnConnection(dbc);
	   }
	
	   Object traceResult = rtnObject;
	   if (TraceLogger.enableTrace) {
		  TraceLogger.exit(GetHostInfo.class.getName(), "execCmd", traceResult);
	   }
	   return traceResult;
	}
  
    /**
     * Returns the accessor's attribute table for the named host, or null when no host name can be
     * found in the request.
     */
    private Object getHostAttributes(Hashtable ht) throws DataException, GeneralException, IndexOutOfBoundsException{
	 if (TraceLogger.enableTrace) {
	   TraceLogger.entry(GetHostInfo.class.getName(), "getHostAttributes", "ht");
	 }
	
	 Hashtable hostAttrs = null;
	 if(ht == null || ht.isEmpty())
	 {
	   Object traceResult = null;
	   if (TraceLogger.enableTrace) {
		 TraceLogger.exit(GetHostInfo.class.getName(), "getHostAttributes", traceResult);
	   }
	   return traceResult;
	 }
	 String hostName = null;
	 // containsValue tests values, not keys, so CLI mode is picked when any entry's value is
	 // CLI_COMMAND. Only the first positional parameter is used; any further ones are ignored.
	 if(ht.containsValue("CLI_COMMAND"))
	 {
	   String[] parms = (String[])ht.get("CLI_PARMS");
	   if(parms == null || parms.length < 1)
	   {
	     Object traceResult = null;
		 if (TraceLogger.enableTrace) {
		   TraceLogger.exit(GetHostInfo.class.getName(), "getHostAttributes", traceResult);
		 }
		 return traceResult;
	   }
	   else
	   {
				hostName = parms[0];
			}
	    }
	    else
	    {
	      hostName = (String)ht.get("HOST_NAME");
	    }
	
	    // An empty or absent host name stops the lookup with null before the accessor is called.
	    if(Util.isEmpty(hostName))
	    {
	      Object traceResult = null;
		  if (TraceLogger.enableTrace) {
		    TraceLogger.exit(GetHostInfo.class.getName(), "getHostAttributes", traceResult);
		  }
		  return traceResult;
	    }
	    
	    hostAttrs = accessor.getHostAttrs(hostName);
	    
	    Object traceResult = hostAttrs;
		if (TraceLogger.enableTrace) {
		  TraceLogger.exit(GetHostInfo.class.getName(), "getHostAttributes", traceResult);
		}
		return traceResult;
   }

   /**
    * Returns the host's file-system names as a String array from the accessor, using the same
    * host-name rules as getHostAttributes.
    */
   private Object getHostFSs(Hashtable ht) throws DataException, GeneralException, IndexOutOfBoundsException{
	 if (TraceLogger.enableTrace) {
	   TraceLogger.entry(GetHostInfo.class.getName(), "getHostFSs", "ht");
	 }
	
	 String[] hostFSs = null;
	 if(ht == null || ht.isEmpty())
	 {
	   Object traceResult = null;
	   if (TraceLogger.enableTrace) {
		 TraceLogger.exit(GetHostInfo.class.getName(), "getHostFSs", traceResult);
	   }
	   return traceResult;
	 }
	
	 String hostName = null;
	 if(ht.containsValue("CLI_COMMAND"))
	 {
	   String[] parms = (String[])ht.get("CLI_PARMS");
	   if(parms == null || parms.length < 1)
	   {
	     Object traceResult = null;
		 if (TraceLogger.enableTrace) {
		   TraceLogger.exit(GetHostInfo.class.getName(), "getHostFSs", traceResult);
		 }
		 return traceResult;
	   }
	   else
	   {
	     hostName = parms[0];
	   }
	 }
	 else
	 {
	   hostName = (String)ht.get("HOST_NAME");
	 }
	
	 if(Util.isEmpty(hostName))
	 {
	   Object traceResult = null;
	   if (TraceLogger.enableTrace) {
		 TraceLogger.exit(GetHostInfo.class.getName(), "getHostFSs", traceResult);
	   }
	   return traceResult;
	}
    
    hostFSs = accessor.getHostFS(hostName);
    
    Object traceResult = hostFSs;
    if (TraceLogger.enableTrace) {
	  TraceLogger.exit(GetHostInfo.class.getName(), "getHostFSs", traceResult);
	}
	return traceResult;
 }
 
 /**
  * Returns an array of logical-volume tables for the host; input handling and null returns match
  * getHostFSs.
  */
 private Object getHostLVs(Hashtable ht) throws DataException, GeneralException, IndexOutOfBoundsException{
	 if (TraceLogger.enableTrace) {
	   TraceLogger.entry(GetHostInfo.class.getName(), "getHostLVs", "ht");
	 }
	
	 Hashtable[] hostLVs = null;
	 if(ht == null || ht.isEmpty())
	 {
	   Object traceResult = null;
	   if (TraceLogger.enableTrace) {
		 TraceLogger.exit(GetHostInfo.class.getName(), "getHostLVs", traceResult);
	   }
	   return traceResult;
	 }
	
	 String hostName = null;
	 if(ht.containsValue("CLI_COMMAND"))
	 {
	   String[] parms = (String[])ht.get("CLI_PARMS");
	   if(parms == null || parms.length < 1)
	   {
	     Object traceResult = null;
		 if (TraceLogger.enableTrace) {
		   TraceLogger.exit(GetHostInfo.class.getName(), "getHostLVs", traceResult);
		 }
		 return traceResult;
	   }
	   else
	   {
	     hostName = parms[0];
	   }
	 }
	 else
	 {
	   hostName = (String)ht.get("HOST_NAME");
	 }
	
	 if(Util.isEmpty(hostName))
	 {
	   Object traceResult = null;
	   if (TraceLogger.enableTrace) {
	     TraceLogger.exit(GetHostInfo.class.getName(), "getHostLVs", traceResult);
	   }
	   return traceResult;
	 }
    
     hostLVs = accessor.getHostLV(hostName);
      
     Object traceResult = hostLVs;
     if (TraceLogger.enableTrace) {
	   TraceLogger.exit(GetHostInfo.class.getName(), "getHostLVs", traceResult);
	 }
     return traceResult;
   }
	   
   /**
    * Returns an array of database-instance tables for the host. It queries through a separate
    * ApiDBAccessor instead of the shared APIFSAccessor.
    */
   private Object getHostDBInstances(Hashtable ht) throws DataException, GeneralException, IndexOutOfBoundsException{
	 if (TraceLogger.enableTrace) {
	   TraceLogger.entry(GetHostInfo.class.getName(), "getHostDBInstances", "ht");
	 }
	   
	 Hashtable[] dbInstances = null;
	 if(ht == null || ht.isEmpty())
	 {
	   Object traceResult = null;
	   if (TraceLogger.enableTrace) {
		 TraceLogger.exit(GetHostInfo.class.getName(), "getHostDBInstances", traceResult);
	   }
	   return traceResult;
	 }
       
	 // Built from the dbc field that execCmd has already filled, so this query shares the
	 // connection released in execCmd's finally block. It is created before the host name is
	 // checked, even for requests that end in null.
	 ApiDBAccessor dbAccessor = new ApiDBAccessor(dbc);
		
	 String hostName = null;
     if(ht.containsValue("CLI_COMMAND"))
	 {
	   String[] parms = (String[])ht.get("CLI_PARMS");
	   if(parms == null || parms.length < 1)
	   {
		 Object traceResult = null;
		 if (TraceLogger.enableTrace) {
		   TraceLogger.exit(GetHostInfo.class.getName(), "getHostDBInstances", traceResult);
		 }
		 return traceResult;
	   }
	   else
	   {
		 hostName = parms[0];
	   }
	 }
	 else
	 {
	   hostName = (String)ht.get("HOST_NAME");
	 }
	
	 if(Util.isEmpty(hostName))
	 {
	   Object traceResult = null;
	   if (TraceLogger.enableTrace) {
		 TraceLogger.exit(GetHostInfo.class.getName(), "getHostDBInstances", traceResult);
	   }
	   return traceResult;
	 }
       
	 // Runs only after a non-empty host name was found, by position in CLI mode or from HOST_NAME
	 // otherwise.
	 dbInstances = dbAccessor.getHostDBInstances(hostName);
	 
	 Object traceResult = dbInstances;
	 if (TraceLogger.enableTrace) {
	   TraceLogger.exit(GetHostInfo.class.getName(), "getHostDBInstances", traceResult);
	 }
     return traceResult;
   }




}

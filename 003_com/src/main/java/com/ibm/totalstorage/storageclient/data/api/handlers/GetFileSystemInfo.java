/*
 * Answers file-system queries. execCmd reads the command name from the request table's API_COMMAND
 * entry, borrows a database connection and dispatches to one of four private lookups; each lookup
 * asks an APIFSAccessor built on that connection about one host and file system. The connection
 * and accessor live in fields set at the start of execCmd, so the lookups work only inside that
 * call, and the finally block hands the connection back however the call ends. Each lookup takes
 * its two names from CLI_PARMS positions 0 and 1 when some value in the table equals CLI_COMMAND,
 * otherwise from HOST_NAME and FS_NAME, and returns null when either name is missing. The
 * attribute lookup also adds an IS_EXTENSIBLE flag, derived from the file-system type's position
 * in APIConstants.FS_TYPES and from the volume group type.
 */
package com.ibm.totalstorage.storageclient.data.api.handlers;

import com.ibm.totalstorage.storageclient.data.api.APIConstants;
import com.ibm.totalstorage.storageclient.data.api.exception.DataException;
import com.ibm.totalstorage.storageclient.data.api.repository.APIFSAccessor;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.Connection;
import java.util.Hashtable;

/**
 * Handles API requests for file system information.
 * 
 */
public class GetFileSystemInfo implements Command{
	
	/**
	 * Borrowed from Server in execCmd and returned in its finally block; it only refers to a
	 * usable connection while an execCmd call is in progress.
	 */
	private Connection dbc;
	/**
	 * Rebuilt on each execCmd call over the newly borrowed connection; the private lookups read
	 * it, so they must run only after execCmd has set it.
	 */
	private APIFSAccessor accessor;
	/* (non-Javadoc)
	 * @see com.ibm.totalstorage.storageclient.data.api.handlers.Command#execCmd(java.util.Hashtable)
	 */
	public Object execCmd(Hashtable ht) throws DataException {
		// A null table yields null without touching the database. A missing or unrecognised
		// API_COMMAND raises DataException with code 10.
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(GetFileSystemInfo.class.getName(), "execCmd", "ht");
		}
		
		if(ht == null)
		{
			Object traceResult = null;
			if (TraceLogger.enableTrace) {
				TraceLogger.exit(GetFileSystemInfo.class.getName(), "execCmd", traceResult);
			}
			return traceResult;
		}
		String cmd = (String)ht.get("API_COMMAND");
		if(cmd == null)
		{
			if (TraceLogger.enableTrace) {
				TraceLogger.exit(GetFileSystemInfo.class.getName(), "execCmd");
			}
			throw new DataException((short) 10);
		}

	    Object rtnObject = null;
	    
	    // The unrecognised-command DataException is thrown inside this try, so the finally block
	    // still returns the connection in that case.
	    try {
	      dbc = com.syrerio.itsrm.server.Server.getConnection();
	      accessor = new APIFSAccessor(dbc);
	      
	      if(cmd.equals("getFileSystemAttributes"))
	      {
	        rtnObject = getFSAttributes(ht);
	      }
	      else if(cmd.equals("getFileSystemLogicalVolume"))
	      {
		    rtnObject = getFSLV(ht);
		  }
		  else if(cmd.equals("getFileSystemLUNs"))
		  {
			rtnObject = getFSLUNs(ht);
		  }
		  else if(cmd.equals("getFileSystemDisks"))
	      {
			rtnObject = getFSDisks(ht);
	      }
		  else
		  {
		    if (TraceLogger.enableTrace) {
		    	TraceLogger.exit(GetFileSystemInfo.class.getName(), "execCmd");
		    }
		    throw new DataException((short) 10);	
		  }	
	    } catch (IndexOutOfBoundsException ex) {
		   if (TraceLogger.enableTrace) {
		   	  TraceLogger.exception(GetFileSystemInfo.class.getName(), "execCmd", ex);
		   }
		   MessageLog.logException("API0036E", ex, cmd);
		   Object traceResult = null;
		   if (TraceLogger.enableTrace) {
			  TraceLogger.exit(GetFileSystemInfo.class.getName(), "execCmd", traceResult);
		   }
		   return traceResult;
		} catch (GeneralException ge) {
		  if (TraceLogger.enableTrace) {
			TraceLogger.exception(GetFileSystemInfo.class.getName(), "execCmd", ge);
		  }
		  MessageLog.logException(ge);
 		  if (TraceLogger.enableTrace) {
		    TraceLogger.exit(GetFileSystemInfo.class.getName(), "execCmd");
		  }
 		  throw new DataException((short) 13);
	   } finally {
  	     // Runs on every exit from the try, including the thrown DataExceptions, so each borrowed
  	     // connection goes back to Server.
  	     com.syrerio.itsrm.server.Server.returnConnection(dbc);
	   }
	
	   Object traceResult = rtnObject;
	   if (TraceLogger.enableTrace) {
		  TraceLogger.exit(GetFileSystemInfo.class.getName(), "execCmd", traceResult);
	   }
	   return traceResult;
	}
  
   /**
    * Returns the accessor's attribute table for one file system with a Boolean IS_EXTENSIBLE entry
    * added. It returns null when the request lacks a host or file-system name, or when the
    * accessor finds nothing.
    */
   private Object getFSAttributes(Hashtable ht) throws DataException, GeneralException, IndexOutOfBoundsException{
	if (TraceLogger.enableTrace) {
	  TraceLogger.entry(GetFileSystemInfo.class.getName(), "getFSAttributes", "ht");
	}
	
	Hashtable fsAttrs = null;
	if(ht == null || ht.isEmpty())
	{
	  Object traceResult = null;
	  if (TraceLogger.enableTrace) {
		TraceLogger.exit(GetFileSystemInfo.class.getName(), "getFSAttributes", traceResult);
	  }
	  return traceResult;
	}
	String hostName = null;
	String fs = null;
	// containsValue searches the table's values, not its keys, so CLI mode is chosen when any
	// entry's value is the string CLI_COMMAND. The parameters then come by position: host first,
	// file system second.
	if(ht.containsValue("CLI_COMMAND"))
	{
		String[] parms = (String[])ht.get("CLI_PARMS");
		if(parms == null || parms.length < 2)
		{
		  Object traceResult = null;
		  if (TraceLogger.enableTrace) {
			TraceLogger.exit(GetFileSystemInfo.class.getName(), "getFSAttributes", traceResult);
		  }
		  return traceResult;
		}
	    else
	    {
	      hostName = parms[0];
	      fs = parms[1];
	    }
	}
	else
	{
	  hostName = (String)ht.get("HOST_NAME");
	  fs = (String)ht.get("FS_NAME");
	}
	
	// Both names are required; an empty or absent one ends the lookup with null before any
	// database query.
	if(Util.isEmpty(hostName) || Util.isEmpty(fs))
	{
	  Object traceResult = null;
	  if (TraceLogger.enableTrace) {
		TraceLogger.exit(GetFileSystemInfo.class.getName(), "getFSAttributes", traceResult);
	  }
	  return traceResult;
	}
	
	fsAttrs = accessor.getFSAttrs(hostName,fs);
	// IS_EXTENSIBLE is added only when attributes were found, so a null from the accessor passes
	// straight through to the caller.
	if(fsAttrs != null)
	{
	  String fsType = (String)fsAttrs.get("FS_TYPE");
	  // only file system types 6 and 8 on volume group types 0 or 1 are extensible
	  short type = getFSType(fsType);
	  // getFSType gives a zero-based index into FS_TYPES, and this decrement shifts it down by one
	  // before the comparison. A type stored at index 7 becomes 6 and one at index 9 becomes 8,
	  // while an unmatched type goes from -1 to -2 and is never extensible.
	  type--;
	  if(type == 6||type == 8)
	  {
	    // The volume group type is looked up from the whole request table rather than from the
	    // host and file-system names extracted above.
	    short vgType = accessor.getFSVGType(ht);
	    if(vgType == 1 || vgType == 0)
	    {
	      fsAttrs.put("IS_EXTENSIBLE",new Boolean(true));
	    }
	    else
	    {
	      fsAttrs.put("IS_EXTENSIBLE",new Boolean(false));
	    }	
	  }
	  else
	  {
	    fsAttrs.put("IS_EXTENSIBLE",new Boolean(false));	
	  }	
	}
	
	Object traceResult = fsAttrs;
	if (TraceLogger.enableTrace) {
      TraceLogger.exit(GetFileSystemInfo.class.getName(), "getFSAttributes", traceResult);
    }
    return traceResult;
 }


 /**
  * Uses the same name extraction as getFSAttributes, then returns the accessor's logical-volume
  * table for that file system unchanged, or null when a name is missing.
  */
 private Object getFSLV(Hashtable ht) throws DataException, GeneralException, IndexOutOfBoundsException{
   if (TraceLogger.enableTrace) {
	 TraceLogger.entry(GetFileSystemInfo.class.getName(), "getFSLV", "ht");
   }
	
   Hashtable lv = null;
   if(ht == null || ht.isEmpty())
   {
     Object traceResult = null;
	 if (TraceLogger.enableTrace) {
 	   TraceLogger.exit(GetFileSystemInfo.class.getName(), "getFSLV", traceResult);
 	 }
	 return traceResult;
   }
	
   String hostName = null;
   String fs = null;
   if(ht.containsValue("CLI_COMMAND"))
   {
     String[] parms = (String[])ht.get("CLI_PARMS");
	 if(parms == null || parms.length < 2)
	 {
	   Object traceResult = null;
	   if (TraceLogger.enableTrace) {
		 TraceLogger.exit(GetFileSystemInfo.class.getName(), "getFSLV", traceResult);
	   }
	   return traceResult;
	 }
	 else
	 {
	   hostName = parms[0];
	   fs = parms[1];
	 }
   }
   else
   {
	 hostName = (String)ht.get("HOST_NAME");
	 fs = (String)ht.get("FS_NAME");
   }
	
   if(Util.isEmpty(hostName) || Util.isEmpty(fs))
   {
	 Object traceResult = null;
	 if (TraceLogger.enableTrace) {
	   TraceLogger.exit(GetFileSystemInfo.class.getName(), "getFSLV", traceResult);
	 }
	 return traceResult;
   }
	
   lv = accessor.getFSLV(hostName,fs);
	
   Object traceResult = lv;
   if (TraceLogger.enableTrace) {
 	 TraceLogger.exit(GetFileSystemInfo.class.getName(), "getFSLV", traceResult);
   }
   return traceResult;
 
 }

  /**
   * Returns the accessor's array of LUN tables for the named file system; argument handling and
   * the null returns mirror getFSLV.
   */
  private Object getFSLUNs(Hashtable ht) throws DataException, GeneralException, IndexOutOfBoundsException{
    if (TraceLogger.enableTrace) {
      TraceLogger.entry(GetFileSystemInfo.class.getName(), "getFSLUNs", "ht");
    }
	
	Hashtable[] fsLuns = null;
	if(ht == null || ht.isEmpty())
	{
	  Object traceResult = null;
	  if (TraceLogger.enableTrace) {
		TraceLogger.exit(GetFileSystemInfo.class.getName(), "getFSLUNs", traceResult);
 	  }
 	  return traceResult;
	}
	
	String hostName = null;
	String fs = null;
	if(ht.containsValue("CLI_COMMAND"))
	{
	  String[] parms = (String[])ht.get("CLI_PARMS");
			
	  if(parms == null || parms.length < 2)
	  {
		Object traceResult = null;
		if (TraceLogger.enableTrace) {
		  TraceLogger.exit(GetFileSystemInfo.class.getName(), "getFSLUNs", traceResult);
		}
		return traceResult;
	  }
	  else
	  {
		hostName = parms[0];
		fs = parms[1];
	  }
	}
	else
	{
	  hostName = (String)ht.get("HOST_NAME");
	  fs = (String)ht.get("FS_NAME");
	}

	if(Util.isEmpty(hostName) || Util.isEmpty(fs))
	{
	  Object traceResult = null;
	  if (TraceLogger.enableTrace) {
		TraceLogger.exit(GetFileSystemInfo.class.getName(), "getFSLUNs", traceResult);
	  }
	  return traceResult;
	}
	
	fsLuns = accessor.getFSLuns(hostName,fs);
	
	Object traceResult = fsLuns;
	if (TraceLogger.enableTrace) {
	  TraceLogger.exit(GetFileSystemInfo.class.getName(), "getFSLUNs", traceResult);
	}
    return traceResult;
  }

  /**
   * Returns the disk names the accessor reports for the file system as a String array, under the
   * same CLI_PARMS or HOST_NAME/FS_NAME input rules.
   */
  private Object getFSDisks(Hashtable ht) throws DataException, GeneralException, IndexOutOfBoundsException{
    if (TraceLogger.enableTrace) {
      TraceLogger.entry(GetFileSystemInfo.class.getName(), "getFSDisks", "ht");
    }
	
	String[] fsDisks = null;
	if(ht == null || ht.isEmpty())
	{
	  Object traceResult = null;
	  if (TraceLogger.enableTrace) {
		TraceLogger.exit(GetFileSystemInfo.class.getName(), "getFSDisks", traceResult);
 	  }
 	  return traceResult;
	}
	
	String hostName = null;
	String fs = null; 
	if(ht.containsValue("CLI_COMMAND"))
	{
	  String[] parms = (String[])ht.get("CLI_PARMS");
	  if(parms == null || parms.length < 2)
	  {
		Object traceResult = null;
		if (TraceLogger.enableTrace) {
		  TraceLogger.exit(GetFileSystemInfo.class.getName(), "getFSDisks", traceResult);
		}
		return traceResult;
	  }
	  else
	  {
		hostName = parms[0];
		fs = parms[1];
	  }
	}
	else
	{
	  hostName = (String)ht.get("HOST_NAME");
	  fs = (String)ht.get("FS_NAME");
	}
		
	if(Util.isEmpty(hostName) || Util.isEmpty(fs))
   {
	 Object traceResult = null;
	 if (TraceLogger.enableTrace) {
       TraceLogger.exit(GetFileSystemInfo.class.getName(), "getFSDisks", traceResult);
	 }
	 return traceResult;
   }
		
   fsDisks = accessor.getFSDisks(hostName,fs);
		
   Object traceResult = fsDisks;
   if (TraceLogger.enableTrace) {
     TraceLogger.exit(GetFileSystemInfo.class.getName(), "getFSDisks", traceResult);
   }
   return traceResult;
  }

  /**
   * Searches APIConstants.FS_TYPES in order by exact, case-sensitive string equality, returning
   * the first matching index or -1 when none matches.
   */
  private short getFSType(String fsType){
	if (TraceLogger.enableTrace) {
	  TraceLogger.entry(GetFileSystemInfo.class.getName(), "getFSType", "fsType");
	}
	
	short i = 0;
	for(;i<APIConstants.FS_TYPES.length;i++)
	{
	  if(fsType.equals(APIConstants.FS_TYPES[i]))
	  {
	    short traceResult = i;
	    if (TraceLogger.enableTrace) {
		  TraceLogger.exit(GetFileSystemInfo.class.getName(), "getFSType", traceResult);
		}
		return traceResult;		
	  } 
	}

	short traceResult = -1;
	if (TraceLogger.enableTrace) {
	  TraceLogger.exit(GetFileSystemInfo.class.getName(), "getFSType", traceResult);
	}
	return traceResult;
  }
  
}

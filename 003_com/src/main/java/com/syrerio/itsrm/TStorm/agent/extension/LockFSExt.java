/*
 * Keeps a process-wide registry of file systems under extension, keyed by each list entry's nlID
 * in one static map. Every access synchronizes on that map. lock is all-or-nothing: a first pass
 * checks every ID and returns FILESYSTEM_ALREADY_LOCKED without adding any entry if one is already
 * held. Only then does a second pass register them all. Entries stay until unlockAll or unlockOne
 * removes them, so each successful lock needs a matching unlock, or later lock calls for the same
 * IDs keep failing.
 */
package com.syrerio.itsrm.TStorm.agent.extension;

import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.HashMap;
import java.util.Map;

public class LockFSExt {
	
	private static Map lockedFilesystems = new HashMap();

	    public static int lock(NameList fsToExtend) {
	    	if( TraceLogger.enableTrace ) TraceLogger.entry(LockFSExt.class.getName(), "lock", "fsToExtend");
	        
	    	NameList p;

	        // One mutable key is reused as a lookup probe, which works only if MutableInteger
	        // equality and hash depend on its value.
	        MutableInteger key = new MutableInteger();
	        
	        synchronized (lockedFilesystems) {
	            for (p = fsToExtend; p != null; p = p.nlNext) {
	            	key.value = p.nlID;
	                // The scan stops at the first held ID and logs that entry's name with
	                // STA0282W.
	                if (lockedFilesystems.containsKey(key)) {            	
	                    MessageLog.logMessage("STA0282W", p.nlName);
	                    if( TraceLogger.enableTrace ) TraceLogger.exit(LockFSExt.class.getName(), "lock", (int) IExecFSExtConstants.FILESYSTEM_ALREADY_LOCKED);
	                    return IExecFSExtConstants.FILESYSTEM_ALREADY_LOCKED;
	                }
	            }

	            for (p = fsToExtend; p != null; p = p.nlNext) {
	            	// Each stored key gets its own instance, because mutating a key already inside
	            	// a HashMap would corrupt its lookup. A repeated ID within the list just
	            	// overwrites its own entry.
	            	key = new MutableInteger(p.nlID);
	                lockedFilesystems.put(key, p);
	            }
	        }
	        if( TraceLogger.enableTrace ) TraceLogger.exit(LockFSExt.class.getName(), "lock", (int) IExecFSExtConstants.FILESYSTEM_LOCKED);
	        return IExecFSExtConstants.FILESYSTEM_LOCKED;
	    }

	    public static void unlockAll(NameList fsToExtend) {
	       	if( TraceLogger.enableTrace ) TraceLogger.entry(LockFSExt.class.getName(), "unlockAll", "fsToExtend");
	       	
	       	NameList p = fsToExtend;
	  
	        // Removal does not keep the key, so one probe is reused for the whole list.
	        MutableInteger key = new MutableInteger();
	        
	        synchronized (lockedFilesystems){
	        	while(p!=null){
	        		key.value = p.nlID;
	        		// IDs not in the map are ignored.
	        		lockedFilesystems.remove(key);  
	        		p = p.nlNext;
	        	}
	        }  
	        if( TraceLogger.enableTrace ) TraceLogger.exit(LockFSExt.class.getName(), "unlockAll");
	    }
	    
	    public static void unlockOne(NameList fs) {
	    	if( TraceLogger.enableTrace ) TraceLogger.entry(LockFSExt.class.getName(), "unlockOne", "fs");
	    	
	        synchronized (lockedFilesystems){
	                 // fs must be non-null; removing an ID that is not locked has no effect.
	                 MutableInteger key = new MutableInteger(fs.nlID);
	                 lockedFilesystems.remove(key);               
	        }
	        if( TraceLogger.enableTrace ) TraceLogger.exit(LockFSExt.class.getName(), "unlockOne");
	    }
}

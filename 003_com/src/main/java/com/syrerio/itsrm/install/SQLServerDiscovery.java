package com.syrerio.itsrm.install;

import com.syrerio.itsrm.xmsg.LocalizableException;

/**
 * The SQLServerDiscovery class uses native code to query the list of
 * SQL Servers that are visible on the network.
 *
 */
public class SQLServerDiscovery
{
	
	 static
     {
     	initIDs();
     }
    
    private static native void initIDs();
    private static native FoundSQLServer querySQLServer()
        throws LocalizableException;
    
    /* The method querys the SQL servers. Each server will be returned as a FoundSQLServer object
     * in a single-linked list.
     * The fssName of each server is converted to lowercase.
     */
    public static FoundSQLServer findSQLServers() throws LocalizableException
    {
    	// The native query returns the head of a linked list through fssNext, or null when no
    	// server is found, in which case null is returned.
    	FoundSQLServer result = querySQLServer();
    	
    	for (FoundSQLServer server = result; server != null; server = server.fssNext)
    	{
    		// Names are lowercased in place on the returned objects; a null fssName would throw a
    		// NullPointerException.
    		server.fssName = server.fssName.toLowerCase();
    	}
    	return result;
    }
}

/*
 * Brings the stored SNMP communities in line with a name list: names only in the new list are
 * inserted, names only in storage are deleted, and names in both are left alone. For stored {a, b}
 * and new {b, c}, c is inserted and a is deleted.
 */
package com.syrerio.itsrm.Nas.server.svp;

import com.syrerio.itsrm.Nas.repository.TSnmpCommunity;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.logging.TraceLogger;

import java.sql.Connection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CommunitiesSaver
{
    /**
     * Static and synchronized, so concurrent saves run one after another against the same table.
     */
    public static synchronized void save(Connection dbc, NameList newList) throws GeneralException
    {
        if (TraceLogger.enableTrace)
        {
            TraceLogger.entry(CommunitiesSaver.class.getName(), "save", "dbc, newList");
        }
        
        Map map = new HashMap();
        TSnmpCommunity accessor = new TSnmpCommunity(dbc);
        NameList old;
        
        for (old = accessor.getCommunities(); old != null; old = old.nlNext)
        {
            map.put(old.nlName, old);
        }
    
        // Rebuild newList with only the communities not already stored
        NameList element = newList;
        newList = null;
        
        for (; element != null; element = element.nlNext)
        {
            // Removing rather than reading means the map ends up holding only stored names that
            // are absent from the new list.
            old = (NameList) map.remove(element.nlName);
            
            if (old == null)
            {
                // A copy is relinked instead of element itself, so element.nlNext, which the loop
                // still follows, is not overwritten.
                NameList cloan = (NameList) element.clone();
                cloan.nlNext = newList;
                newList = cloan;
            }
        }
        
        accessor.insert(newList, true);
        
        Iterator iterator = map.values().iterator();
        // Deletes the leftovers, the stored communities not named in the new list.
        accessor.delete(iterator);
        
        if (TraceLogger.enableTrace)
        {
            TraceLogger.exit(CommunitiesSaver.class.getName(), "save");
        }
    }
}

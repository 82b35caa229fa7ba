/*
 * Collapses NAPI entries that share a subsystem id into one, so that an entry with SUCCESS status
 * is kept ahead of the others for that id. The list is sorted in place with the nested comparator,
 * which puts equal ids next to each other and SUCCESS first among them. A single pass then removes
 * each entry whose id matches the last kept one.
 */
package com.ibm.tpc.server.guireq.napi.migration;

import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.common.api.napi.SSConnectionInfoStatus;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.ListIterator;

public class DuplicateSubsystemsFilter 
    implements NapiFilter 
{
    static final String className = DuplicateSubsystemsFilter.class.getName();
    
    @Override
    public List<NAPI> filter( List<NAPI> napis ) {
        
        // Null, empty and single-entry lists are returned as given, with no sort.
        if ( napis == null || napis.size() <= 1 ) return napis;
        
        // The sort changes the caller's list in place, and the same list object is returned.
        Collections.sort( napis, 
                          new SubsystemIdAndStatusComparator() );
        
        ListIterator<NAPI> li = napis.listIterator();
        NAPI napi1 = li.next();
        while( li.hasNext() ) {
            NAPI napi2 = li.next();
            // napi1 moves only when the id changes, so it is always the first entry of the current
            // run; ids [3,3,5] lose the second 3.
            if ( napi1.getSubsystemId() == napi2.getSubsystemId() ) {
                li.remove();
            } else {
                napi1 = napi2;
            }
        }
        return napis;
    }

    static final class SubsystemIdAndStatusComparator 
        implements Comparator<NAPI> 
    {        
        @Override
        public int compare( NAPI napi1, NAPI napi2 ) {
            int diff = napi1.getSubsystemId() - napi2.getSubsystemId();
            if ( diff == 0 ) {
                /**
                 * We want success to take precedence.
                 */
                if ( napi1.getStatus() == SSConnectionInfoStatus.SUCCESS ) {
                    // Among equal ids, SUCCESS on napi1 orders it first, so the pass below keeps
                    // it.
                    diff = -1;
                } else if ( napi2.getStatus() == SSConnectionInfoStatus.SUCCESS ) {
                    diff = 1;
                }
            }
            return diff;
        }
    }
}

/*
 * Keeps only subsystems whose credential status is REQUIRED, returning a new list in the original
 * order.
 */
package com.ibm.tpc.server.guireq.napi.migration;

import com.ibm.tpc.common.api.SubsystemCredentialStatus;
import com.ibm.tpc.common.api.napi.NAPI;

import java.util.ArrayList;
import java.util.List;

public class SubsystemCredentialStatusFilter 
    implements NapiFilter 
{
    @Override
    public List<NAPI> filter( List<NAPI> napis )
        throws Exception 
    {
        // The input list is left unchanged; a null list throws, and the handler's chain logs it
        // and skips this filter.
        List<NAPI> acceptedNapis = new ArrayList<NAPI>( napis.size() );
        for( NAPI napi : napis ) {
            if ( napi.getCredentialStatus() == SubsystemCredentialStatus.REQUIRED ) {
                acceptedNapis.add( napi );
            }
        }
        return acceptedNapis;
    }
}

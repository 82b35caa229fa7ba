/*
 * Keeps only DS8K, SVC and XIV subsystems, returning a new list in input order. It also replaces a
 * plain SVC type with a version-specific SVC type taken from the code level. The type change is
 * made on the shared NAPI object, so later filters and the response see it.
 */
package com.ibm.tpc.server.guireq.napi.migration;

import com.ibm.tpc.common.api.StorageSubsystemType;
import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.common.api.napi.NapiUtil;

import java.util.ArrayList;
import java.util.List;

public class SubsystemTypeFilter 
    implements NapiFilter 
{    
    @Override
    public List<NAPI> filter( List<NAPI> napis )
        throws Exception 
    {
        List<NAPI> acceptedNapis = new ArrayList<NAPI>( napis.size() );
        for( NAPI napi : napis ) {
            StorageSubsystemType type = napi.getDeviceType();
            if ( type == StorageSubsystemType.DS8K || NapiUtil.isSvc( napi ) || type == StorageSubsystemType.XIV ) {
                acceptedNapis.add( napi );
            }
            // Every entry that reaches this call was accepted above, since isSvc also admits it
            // there.
            if ( NapiUtil.isSvc( napi ) ) {
                deriveSvcTypeFromCodeLevel( napi );
            }
        }
        return acceptedNapis;
    }
    
    private static void deriveSvcTypeFromCodeLevel( NAPI napi ) {
        StorageSubsystemType deviceType = napi.getDeviceType();
        String codeLevel = napi.getCodeLevel();
        // Only the plain SVC type is remapped; other SVC types are written back unchanged. Code
        // level 4.3 gives SVC4, 5.1 gives SVC5, and 6.0 or higher gives SVC6_SVC7_1. A null parse
        // keeps SVC.
        if ( deviceType == StorageSubsystemType.SVC ) {
            Double xDoty = NapiUtil.getCodeLevel( codeLevel );
            if ( xDoty != null ) {
                double d = xDoty;
                if ( d < 5.0 ) {
                    deviceType = StorageSubsystemType.SVC4;
                } else if ( d >= 5.0 && d < 6.0 ) {
                    deviceType = StorageSubsystemType.SVC5;
                } else if ( d >= 6.0 ) {
                    deviceType = StorageSubsystemType.SVC6_SVC7_1;
                }
            }
        }
        napi.setDeviceType( deviceType );
    }
}

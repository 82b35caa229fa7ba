/*
 * Sets a fresh connection status on every NAPI entry without removing any. Each status is first
 * reset to UNKNOWN. Single-homed DS8K subsystems are then tested together through the remote NAPI
 * management service, which returns one status per subsystem. Every other entry is only checked
 * for resolvable host names, and only a failed check changes its status.
 */
package com.ibm.tpc.server.guireq.napi.migration;

import com.ibm.tpc.common.api.INAPIMgmtService;
import com.ibm.tpc.common.api.StorageSubsystemType;
import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.common.api.napi.SSConnectionInfoStatus;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.TStorm.server.svp.DeviceRequestHndlr;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.server.DeviceServerManager;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.xmsg.MessageLog;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

public class SubsystemConnectionStatusFilter 
    implements NapiFilter 
{
    static final String className = SubsystemConnectionStatusFilter.class.getName();
    
    public List<NAPI> filter( List<NAPI> napis ) 
        throws Exception 
    {
        // The reset must come first, so that statuses from conversion or earlier runs cannot
        // survive; entries that pass the local check keep UNKNOWN.
        resetConnectionStatus( napis );
        testConnections( napis );
        return napis;
    }
    
    void resetConnectionStatus( List<NAPI> napis ) {
        for( NAPI napi : napis ){
            napi.setStatus( SSConnectionInfoStatus.UNKNOWN );
        }
    }
    
    void testConnections( List<NAPI> napis ) {
        List<NAPI> ds8ks = new ArrayList<NAPI>( napis.size() );
        for( NAPI napi : napis ) {
            String clusterIpAddress = napi.getClusterIpAddress();
            // A DS8K with no cluster address, or with a comma-separated list, takes the local name
            // check instead.
            if ( clusterIpAddress != null && 
                 napi.getDeviceType() == StorageSubsystemType.DS8K &&
                 ! isMultiHomed( clusterIpAddress ) ) 
            {
                /**
                 * Single homed DS8Ks are tested through the NAPI service
                 * using the cluster ip address.
                 */
                napi.setNapiIP( clusterIpAddress );
                ds8ks.add( napi );
            } else {
                testIPAddress( napi );
            }
        }
        
        // The remote service is bound only when at least one DS8K needs it.
        if ( ds8ks.size() > 0 ) {
            // This call sits outside the try, so a missing proxy throws a RuntimeException out of
            // filter, leaving all statuses at UNKNOWN or UNKNOWNHOST.
            INAPIMgmtService napiMgrProxy = getNAPIProxy();
            
            try {
                SSConnectionInfoStatus[] ss = 
                        napiMgrProxy.testSSConnection( ds8ks.toArray( new NAPI[0] ) );
                // Result i is applied to DS8K entry i, in the order sent; the loop is bounded by
                // the returned length.
                for( int i = 0 ; i < ss.length ; ++i ) {
                    NAPI ds8k = ds8ks.get( i );
                    ds8k.setStatus( ss[i] );
                }
            } catch( Exception e ) {
                // On a remote failure the DS8Ks keep UNKNOWN, and the exception does not leave
                // this method.
                TraceLogger.exception( className, "testConnections", e );
            }
        }
    }
    
    /**
     * Binds the disk manager service on the device server's host and port. These come from
     * initDeviceServerComm on a new DeviceRequest. It throws with message GUI8104E when no device
     * server is registered or the bind returns null.
     */
    INAPIMgmtService getNAPIProxy() {
        DeviceServerManager dsm = Server.getDeviceServerManager();
        com.ibm.tpc.infrastructure.database.objects.Server deviceServer = 
                dsm.getDeviceServer();
        INAPIMgmtService proxy = null;
        if ( deviceServer != null ) {
            DeviceRequest dr = new DeviceRequest();
            DeviceRequestHndlr.initDeviceServerComm( dr );
            proxy = (INAPIMgmtService) ServiceRegistry.bind( dr.deviceServerHost,
                                                             dr.deviceServerPort,
                                                             "DiskManagerService",
                                                             INAPIMgmtService.class );
        }
        
        if ( proxy == null ) {
            throw new RuntimeException( MessageLog.getMessageNoTS( "GUI8104E" ) );
        }
        return proxy;
    }
    
    static boolean isMultiHomed( String ipAddress ) {
        // "a,b" splits into 2 parts and is multi-homed; "a" and "a," give 1 part, because split
        // drops trailing empty strings.
        return ipAddress != null && ipAddress.split( "," ).length > 1;  
    }
    
    /**
     * A check here succeeds when InetAddress.getByName resolves the address; a literal IP passes
     * without contacting the host.
     */
    static void testIPAddress( NAPI napi )
    {
        String clusterIpAddress = napi.getClusterIpAddress();
        boolean isReachable = false;
        if ( clusterIpAddress != null ) {
            if ( isMultiHomed( clusterIpAddress ) ) {
                String[] ipAddresses = clusterIpAddress.split( "," );
                // The first address that resolves ends the loop; each failure is logged and the
                // next one is tried.
                for( int i = 0 ; i < ipAddresses.length ; ++i ) {
                    try {
                        InetAddress.getByName( ipAddresses[i].trim() );
                        isReachable = true;
                        break;
                    } catch( UnknownHostException e ) {
                        TraceLogger.exception( className, "testIPAddress", e );
                    }
                }
            } else {
                try {
                    InetAddress.getByName( clusterIpAddress.trim() );
                    isReachable = true;
                } catch( UnknownHostException e ) {
                    TraceLogger.exception( className, "testIPAddress", e );
                }
            }
        }
        
        // A null cluster address also ends here, so it is marked UNKNOWNHOST.
        if ( ! isReachable ) {
            napi.setStatus( SSConnectionInfoStatus.UNKNOWNHOST );
        }
    }
}

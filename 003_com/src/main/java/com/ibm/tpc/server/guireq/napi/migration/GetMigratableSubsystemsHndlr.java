/*
 * Answers a GUI request for the storage subsystems that may be migrated. Subsystems from the
 * storage-subsystem table and from CIMOM records are converted to NAPI objects and merged into one
 * map keyed by subsystem id. The merged list then goes through the static filter chain in order.
 * The filtered list becomes the response data, and a database failure is reported as the response
 * error instead.
 */
package com.ibm.tpc.server.guireq.napi.migration;

import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.server.guireq.common.GuiDeviceRequestHndlr;
import com.ibm.tpc.server.napi.db.CimomDO;
import com.ibm.tpc.server.napi.db.CimomDO2NAPI;
import com.ibm.tpc.server.napi.db.EntityManager;
import com.ibm.tpc.server.napi.db.NapiEntityContext;
import com.ibm.tpc.server.napi.db.StorageSubsystemDO;
import com.ibm.tpc.server.napi.db.StorageSubsystemDO2NAPI;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.Server;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetMigratableSubsystemsHndlr 
    extends GuiDeviceRequestHndlr
{
    /**
     * These filters will be executed from index 0 to max in the order specified.
     */
    static final List<NapiFilter> filters = new ArrayList<NapiFilter>( 3 );
    
    static {
        // Order matters: the type and credential filters shrink the list before connection
        // testing, and the duplicate filter comes last because it prefers the SUCCESS status that
        // the connection filter sets.
        filters.add( new SubsystemTypeFilter() );
        filters.add( new SubsystemCredentialStatusFilter() );
        filters.add( new SubsystemConnectionStatusFilter() );
        filters.add( new DuplicateSubsystemsFilter() );
    }
    
    @Override
    protected void processRequest( DeviceRequest request, 
                                   Response response ) 
        throws TPCRemoteException 
    {
        String method = "processRequest";
        logEnter( method, request, response );
        
        try {
            // Both reads run before any filtering, so an SQLException from either fetch ends the
            // request with no response data set.
            Map<Integer,NAPI> ss = getSS();
            // putAll overwrites by key, so a CIMOM subsystem replaces a storage-subsystem entry
            // that has the same id.
            ss.putAll( getCIMOMSS() );
            
            List<NAPI> napis = new ArrayList<NAPI>( ss.values() );
            napis = filter( napis );
            
            response.responseData = napis.toArray( new NAPI[0] );
        } catch( SQLException sqle ) {
            logException( method, sqle );
            // Only SQLException is caught here; other exceptions from the filters are already
            // handled in filter().
            Server.setResponseError( response, sqle );
        } finally {
            logExit( method );
        }
    }
    
    /**
     * Each filter's output becomes the next filter's input. A filter that throws is logged and
     * skipped, and its input passes on unchanged to the next filter. Filters that change entries
     * in place, such as the connection filter, still leave those changes on the shared objects.
     */
    private List<NAPI> filter( List<NAPI> napis ) {
        List<NAPI> remaining = napis;       
        for( NapiFilter filter : filters ) {
            try {
                remaining = filter.filter( remaining );
            } catch( Exception e ) {
                logException( "filter", e );
            }
        }
        return remaining;
    }
    
    /**
     * Reads every CimomDO row and converts it; when two rows convert to the same subsystem id, the
     * later one wins.
     */
    private Map<Integer,NAPI> getCIMOMSS() 
        throws SQLException 
    {
        EntityManager<CimomDO> entityManager = 
                new EntityManager<CimomDO>();
        NapiEntityContext<CimomDO> context = 
                new NapiEntityContext<CimomDO>( CimomDO.class );
        entityManager.setEntityContext( context );
        List<CimomDO> cimomDOs = 
                entityManager.fetch( CimomDO.class );
        Map<Integer,NAPI> cimomSS = new HashMap<Integer,NAPI>( cimomDOs.size() );
        for( CimomDO cimomDO : cimomDOs ) {
            NAPI ss = CimomDO2NAPI.convert( cimomDO );
            cimomSS.put( ss.getSubsystemId(), ss );
        }
        return cimomSS;
    }
    
    /**
     * Same as getCIMOMSS but for StorageSubsystemDO rows, using the storage-subsystem converter.
     */
    private Map<Integer,NAPI> getSS() 
        throws SQLException 
    {
        EntityManager<StorageSubsystemDO> entityManager = 
                new EntityManager<StorageSubsystemDO>();
        NapiEntityContext<StorageSubsystemDO> context = 
                new NapiEntityContext<StorageSubsystemDO>( StorageSubsystemDO.class );
        entityManager.setEntityContext( context );
        List<StorageSubsystemDO> ssDOs = 
                entityManager.fetch( StorageSubsystemDO.class );
        Map<Integer,NAPI> subsystems = new HashMap<Integer,NAPI>( ssDOs.size() );
        for( StorageSubsystemDO ssDO : ssDOs ) {
            NAPI ss = StorageSubsystemDO2NAPI.convert( ssDO );
            subsystems.put( ss.getSubsystemId(), ss );
        }
        return subsystems;
    }
}

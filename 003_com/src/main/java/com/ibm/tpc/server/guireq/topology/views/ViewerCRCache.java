/*
 * Singleton that turns a topology level name into a GraphModel by handing the connection, request,
 * response and snapshot unchanged to the viewer class matching that level. Each result is also
 * stored in a map under a ViewCacheKey built from the level and snapshot. The key's equals and
 * hashCode make two keys with equal fields count as a single map entry.
 */
package com.ibm.tpc.server.guireq.topology.views;

import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.server.guireq.topology.request.ViewerRequest;
import com.ibm.tpc.server.guireq.topology.request.ViewerResponse;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

public class ViewerCRCache
{

	private static final boolean cacheDisabled = true;
	
    private Map cache = new HashMap();

    /**
     * Created eagerly when the class loads, so getInstance returns this shared object.
     */
    private static ViewerCRCache theInstance = new ViewerCRCache();
    
    private ViewerCRCache()
    {
    }

    public GraphModel getView( String level, Connection con, ViewerRequest rqst, ViewerResponse resp, Integer snapshot) throws SQLException
    {
    		ViewCacheKey key = new ViewCacheKey(level, snapshot);
    		GraphModel model   = null;
            if ( model == null )
            {
                
                // Level names are matched exactly and case-sensitively; an unmatched name leaves
                // model null, and null is then stored and returned.
                if ( level.equals( "Overview" )) {
                    model = new ViewerRoot().getView(con, rqst, resp, snapshot);

                } else  if ( level.equals( "FabricL0" )) {
                    model = new ViewerSanL0().getView(con, rqst, resp, snapshot);
                    
                } else if ( level.equals( "FabricL2" )) {
                    model = new ViewerSanL1().getView(con, rqst, resp, snapshot);
                    
                } else  if ( level.equals( "SwitchL0" )) {
                    model = new ViewerSwitchL0().getView( con, rqst, resp, snapshot);
                    
                } else if ( level.equals( "SwitchL1" )) {
                    model = new ViewerSwitchL1().getView(con, rqst, resp, snapshot);
                    
                } else if ( level.equals( "SwitchL2" )) {
                    model = new ViewerSwitchL2().getView(con, rqst, resp, snapshot);
                }
                
                cache.put( key, model );
            }
        
        return model; 

        
    }

    public static ViewerCRCache getInstance()
    {
        return (theInstance == null) ? new ViewerCRCache() : theInstance;
    }
    
    class ViewCacheKey {
        String type;
        Integer snapshot;
        ViewCacheKey(String viewType, Integer s) {
            type = viewType;
            snapshot = s;
        }
        
        /** need equals() and hashCode() so we don't get multiple entries with same data **/
        public boolean equals( Object obj ) 
        {
            boolean equal = false;
            
            if ( obj != null && obj instanceof ViewCacheKey ) {
                ViewCacheKey that = (ViewCacheKey)obj;
                // Each field matches when both sides are null or equal by equals, so two keys with
                // a null level and the same snapshot are equal.
                if ( (type == null && that.type == null || type != null && type.equals(that.type)) &&
                     (snapshot == null && that.snapshot == null || snapshot != null && snapshot.equals(that.snapshot)) )
                    equal = true;
            }
            
            return equal;
            
        }
        
        public int hashCode() 
        {
            // A null field contributes 1, and Integer's hash is its value: a null type with
            // snapshot 5 gives 37*1+5 = 42, and both fields null give 38.
            return 37*((type==null) ? 1: type.hashCode()) + ((snapshot==null) ? 1: snapshot.hashCode());
        }
    }
}

package com.ibm.tpc.server.guireq.topology.views;

import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric2Computer;
import com.syrerio.itsrm.logging.TraceLogger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

/**
 * Viewer class for the SAN topology display level 1
 */
public class ViewerSanL1 extends ViewerSanL0{
	private static boolean debug = false;
	
	/***************************************************************************
	 * Get a list of SANs associated with switch ports connected to the host.<p>
	 * Each row adds the host, its fabric and the fabric-to-host link to the model.
	 ***************************************************************************/
	    
	public void getSansFromHost(Connection con, GraphModel model, HashMap entityMap, Object[] focusId, String query, Integer snapshot) throws SQLException
    {
    	if (TraceLogger.enableTrace)
    		TraceLogger.entry(ViewerSanL1.class.getName(),"getSansFromSubsystem","");
        long init = System.currentTimeMillis();
        PreparedStatement stmt = null;
        ResultSet resultSet = null;
        init = System.currentTimeMillis();
        if(debug){
            System.out.println("san2host...");
        }
        try {
        	// Submit query 
            stmt = con.prepareStatement(query);
            if(focusId != null){
                for(int i = 0; i< focusId.length; i++){
                    // Parameters are bound in array order to placeholders 1..n, so the query's
                    // leading placeholders must match focusId element for element.
                    stmt.setObject(i+1,focusId[i]);
                }
            }
            // use the snapshot passed in by the caller
            ViewerCRCommon.setSnapshotId(stmt, query, focusId==null?0:focusId.length, snapshot);
            resultSet = stmt.executeQuery();
            
            while(resultSet.next()){	               

                // the machine's id is its prefix followed by its host id
                String prefixId = (String)resultSet.getObject("PREFIX_ID");

                Integer hostId = (Integer)resultSet.getObject("HOST_ID");
                Integer fabricIds = (Integer)resultSet.getObject("FABRIC_ID");
                // Concatenating a null prefix or host id yields the text "null" in the id rather
                // than failing.
                GraphComputer refHost = new GraphComputer(prefixId + hostId);
                GraphFabric san = new GraphFabric("fabric:"+fabricIds);
                GraphFabric2Computer san2host = new GraphFabric2Computer("fabric2server:"+fabricIds
                		+','+hostId);
                // The link refers to the host and fabric by their entity ids, which is why both
                // objects are built before the link.
                san2host.setFabricID((GraphFabric.ID)san.getEntityID());
                san2host.setComputerID((GraphComputer.ID)refHost.getEntityID());
                // The same host or fabric may come back on several rows; each put is repeated with
                // an equal id, so the model must tolerate duplicates.
                model.put(refHost);
                model.put(san);
                model.put(san2host);    	    
    	    } 
    		
    	} finally {
            // Each close is wrapped separately so a failure closing the result set still lets the
            // statement close, and close errors never replace a query exception.
            try{
                if (resultSet != null)
                    resultSet.close();
            } catch (Exception e) {
            	if (TraceLogger.enableTrace)
            		TraceLogger.exception(ViewerSanL1.class.getName(),
            			"getSansFromSubsystem", e);
    		} 
            try{
                if (stmt != null)
                    stmt.close();
            } catch (Exception e){
            	if (TraceLogger.enableTrace)
    	    		TraceLogger.exception(ViewerSanL1.class.getName(),
    	    			"getSansFromSubsystem", e);
    		} 
        }
        if(debug){
            System.out.println("san2host totalTime: "+((System.currentTimeMillis()-init)/1000.0));
        }
        if (TraceLogger.enableTrace)
    		TraceLogger.exit(ViewerSanL1.class.getName(),"getSansFromSubsystem","");
    }

}

package com.ibm.tpc.server.guireq.topology.views;

import com.ibm.tpc.gui.topo.model.GraphEntity;
import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.bean.GraphDataPathHop;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphFCPort2FCPort;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2Switch;
import com.syrerio.itsrm.logging.TraceLogger;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

public class ViewerDataPathExplorer
extends ViewerSanL1
{
	protected static final String className = ViewerDataPathExplorer.class.getName();

    //
    // This hashtable is used as a container to hold entities that are part of
    // one or more data paths.
    //
	private Hashtable filter = new Hashtable();

    //
    // This method calculates all the hops on all the physical data paths.
    //
    private void getPhysicalPaths_helper1(Hashtable switchPair,
                                          GraphModel    model,
                                          HashMap       entityMap)
    {
		if (TraceLogger.enableTrace) {
		    TraceLogger.entry(className, "getPhysicalPaths_helper1", "");
		}
	    //
	    // Go through the list of switch pairs
	    //
	    Enumeration keys = (Enumeration)switchPair.keys();
	    while (keys.hasMoreElements())
	    {
		    //
		    // Get the list of switches between which we want to determine the paths.
		    //
		    String key = (String)keys.nextElement();
			StringTokenizer st = new StringTokenizer(key, ",");
			// Each key must contain at least two comma-separated tokens, or nextToken throws. Any
			// tokens after the second are ignored.
			String startSwitchKey = st.nextToken().trim();
			String endSwitchKey = st.nextToken().trim();
		    // Both keys must map to GraphSwitch entries in entityMap; a missing entry throws a
		    // NullPointerException.
		    GraphSwitch.ID gStartSwitch = (GraphSwitch.ID)((GraphSwitch)entityMap.get(startSwitchKey)).getEntityID();
		    GraphSwitch.ID gEndSwitch   = (GraphSwitch.ID)((GraphSwitch)entityMap.get(endSwitchKey)).getEntityID();

		    //
		    // Construct the vectors of hops that lead from the start switch to the
		    // end switch.
		    //
		    Vector      hopList = new Vector();
		    Hashtable switchList = new Hashtable();
		    // The start switch is marked as visited so that no path returns to it.
		    switchList.put(gStartSwitch, gStartSwitch);

			getPhysicalPaths_helper2(gStartSwitch,
			                         gStartSwitch,
			                         gEndSwitch,
			                         model,
			                         switchPair,
			                         hopList,
			                         switchList,
			                         entityMap);
	    }
	    if (TraceLogger.enableTrace) {
	        TraceLogger.exit(className, "getPhysicalPaths_helper1", "");
	    }
    }
      
    /**
     * Depth-first search over switch-to-switch links from gFromSwitch, with backtracking. hopList
     * and visitedSwitchList are shared across the recursion, and each level restores them before
     * moving to the next link. Every simple path that reaches gEndSwitch is copied into the vector
     * stored under "start,end" in switchPairs.
     */
    private void getPhysicalPaths_helper2(GraphSwitch.ID             gStartSwitch,
                                          GraphSwitch.ID             gFromSwitch,
                                          GraphSwitch.ID             gEndSwitch,
                                          GraphModel    model,
                                          Hashtable            switchPairs,
                                          Vector        hopList,
                                          Hashtable            visitedSwitchList,
                                          HashMap       entityMap)
    {

        //
        // Find the switches connected to from switch
        //
       	Enumeration      switch2switchEnum = model.reference(GraphSwitch2Switch.TYPE, gFromSwitch);
        GraphSwitch2Switch  gSwitch2Switch;
        GraphSwitch.ID              gToSwitch;
        while (switch2switchEnum.hasMoreElements())
        {
        	gSwitch2Switch = (GraphSwitch2Switch)switch2switchEnum.nextElement();

        	gToSwitch = (GraphSwitch.ID)gSwitch2Switch.getToID();
            // A link can be stored with either end as its to-ID. If the to-ID is the switch we
            // came from, the far end is the link's from-ID.
            if (gToSwitch.equals(gFromSwitch)) gToSwitch = (GraphSwitch.ID)gSwitch2Switch.getFromID();

            //
            // If the connected switch has not already been visited we want to
            // construct a hop from the current switch to the connected switch.
            //
            if (visitedSwitchList.get((Object)gToSwitch) == null)
            {
                //
                // Construct the key on which a hop is defined.  This is the set
                // of the from switch ID, the to switch ID, and the port-to-port key.
                //
                // Want to add a hop to the vector.
                //
                String port2portKey = (String)gSwitch2Switch.getEntityID().getID();
    			// Keeps only the text after the last comma of the link ID. For example, "s1,s2,p7"
    			// gives "p7", which is used as the port-to-port part of the hop key.
    			port2portKey = port2portKey.substring(port2portKey.lastIndexOf(',') + 1);

                String hopKey = "hop:" + gFromSwitch.getID() + ',' + gToSwitch.getID() + ',' + port2portKey;

    			GraphDataPathHop hop = new GraphDataPathHop(hopKey);
                // The port-to-port entity is looked up under the link ID plus "p2p". If no entry
                // exists, the next line throws a NullPointerException.
                GraphFCPort2FCPort gPort2port = (GraphFCPort2FCPort)entityMap.get(gSwitch2Switch.getEntityID().getID() + "p2p");
                GraphFCPort.ID      gFromPort  = gPort2port.getFCPort1ID();
                GraphFCPort.ID      gToPort    = gPort2port.getFCPort2ID();

    			hop.setLinkID(gPort2port);
    			hop.setFromParentID(gFromSwitch);
    			hop.setToParentID(gToSwitch);
    			// The port-to-port entry's port 1 lies at the link's from end. When we traverse
    			// the link backwards, the ports are swapped so the hop still runs from gFromSwitch
    			// to gToSwitch.
    			if (gToSwitch.equals((GraphSwitch.ID)gSwitch2Switch.getToID()))
    			{
    				hop.setFromEntityID(gFromPort);
    				hop.setToEntityID(gToPort);
    			}
    			else
    			{
    				hop.setFromEntityID(gToPort);
    				hop.setToEntityID(gFromPort);
    			}
                hopList.add(hop);
                // Marking the switch as visited keeps the search from looping back through it on
                // this path.
                visitedSwitchList.put(gToSwitch, gToSwitch);
                  
                //
                // Check if we have reached our destination.  If yes, add
                // the list of hops to the physical path vector.
                //    
                if (gToSwitch.getID().equals(gEndSwitch.getID()))
                {
                    // The key is rebuilt the same way the caller split it, "startID,endID" with no
                    // spaces. Only pairs stored in that form collect paths.
                    String key = (String)gStartSwitch.getID() + ',' + gToSwitch.getID();
                    Vector physicalPathList = (Vector)switchPairs.get(key);
                    if (physicalPathList != null)
                    {
                        // Always insert a new copy of the hop list.
                        Vector newPhysicalPath = (Vector)hopList.clone();
                        physicalPathList.add(newPhysicalPath);
                    }
                }
                else
                {
                    //
                    // Didn't reach the end.  Recursive call.
                    //
                    getPhysicalPaths_helper2(gStartSwitch,
                                             gToSwitch,
                                             gEndSwitch,
                                             model,
                                             switchPairs,
                                             hopList,
                                             visitedSwitchList,
                                             entityMap);
                }             	

    			//
    			// Remove the last hop.
    			//
    			hopList.remove(hopList.size() - 1);
                visitedSwitchList.remove(gToSwitch);
            }                          
        }
    }

    /**
     * Records both parent switches and both endpoint ports of a hop in the filter. Each ID is
     * stored as its own key, so repeated hops add nothing new. A null hop is ignored.
     */
    private void filterDataPath(GraphDataPathHop hop)
    {
    	if (hop != null)
    	{
			GraphEntity.ID fromParent = hop.getFromParentID();
			filter.put(fromParent, fromParent);
			GraphEntity.ID fromEntity = hop.getFromEntityID();
			filter.put(fromEntity, fromEntity);
			GraphEntity.ID toParent = hop.getToParentID();
			filter.put(toParent, toParent);
			GraphEntity.ID toEntity = hop.getToEntityID();
			filter.put(toEntity, toEntity);
    	}
    }

}

package com.ibm.tpc.discovery;
import com.ibm.tpc.discovery.interfaces.IRemoveMissingProcessor;
import com.ibm.tpc.gui.topo.model.GraphEntity;
import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.GraphModelSRGL2;
import com.ibm.tpc.gui.topo.model.GraphModelUtilities;
import com.ibm.tpc.gui.topo.model.bean.GraphSRG;
import com.ibm.tpc.infrastructure.database.CurrentTime;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.server.guireq.topology.request.ViewerRequest;
import com.ibm.tpc.server.guireq.topology.request.ViewerRequestImpl;
import com.ibm.tpc.server.guireq.topology.request.ViewerResponse;
import com.ibm.tpc.server.guireq.topology.views.ViewerSRGL2;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.server.Server;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

public class RemoveMissingProcessor implements IRemoveMissingProcessor{
    
    private static final String className = RemoveMissingProcessor.class.getName();

    /**
     * Logger for this class.
     */
    private static ILogger traceLogger = null;
    
    /**
     * Is this host removable
     */
    private boolean isHostRemovable = true;

	private static boolean TRACE = TraceLogger.enableTrace;
	
	/**
	 * iObjectNames - object names of the form deviceClass:deviceKey.
	 * Compute the sets of collections using deviceClass and deviceKey.
	 */
	private HashSet determineSelectedMissingList(String[] iObjectNames, DBConnection dbConn) {
		final String methodName = "determineSelectedMissingList";
		// Get potential removable network topologies by selection
		HashSet outerArray = new HashSet();	// array of potential topologies

		if ( traceLogger.isLogging()) {
			traceLogger.entry( IRecordType.TYPE_API, className, methodName, iObjectNames);
		}

		// Returns a set of groups, where each group is a HashSet of "deviceClass:deviceKey"
		// strings. Because the outer set holds sets, two groups with equal members collapse into
		// one.
		String[] objectNames = null;
		ArrayList idList = new ArrayList();
		// A null selection means every fabric, measured against "currenttime", instead of an
		// explicit list.
		if (iObjectNames == null) {
			// Get all potential removable network topologies
			String[] deviceTypes = new String[1];
			deviceTypes[0] = "fabric";
			String timestamp = "currenttime";
			outerArray = determineMissingEntitiesByDeviceTypes(deviceTypes, timestamp, dbConn);
		} else {
			// get the missing sub entities of SRG
			for (int i = 0; i < iObjectNames.length; i++) {
				// Every name must contain ':'. With no colon indexOf returns -1 and substring(0,
				// -1) throws. The key is everything after the first colon, so a key may itself
				// contain colons.
				int index = iObjectNames[i].indexOf((int)':');
				String devClass = iObjectNames[i].substring(0, index);
				String devKey = iObjectNames[i].substring(index+1);
				// An "srg" entry is never kept itself. It is replaced by the entities under it,
				// and those are de-duplicated against entries already in idList.
				if(devClass.equals("srg")){ 
					getMissingSubEntitiesForSRG(idList, devKey, dbConn);
				} else {
					idList.add(iObjectNames[i]);
				}
			}
			
			// copy the id list into a String array
			objectNames = new String[idList.size()];
			for(int i = 0; i < idList.size(); i++){
				objectNames[i] = (String)idList.get(i);
			}
			
			for (int i = 0; i < objectNames.length; i++) {
				int index = objectNames[i].indexOf((int)':');
				String devClass = objectNames[i].substring(0, index);
				String devKey = objectNames[i].substring(index+1);	
				if (devClass.equals("host")) {
					// A host that is not removable contributes no group at all. The instance flag
					// is only ever set to false here, so one such host leaves it false for the
					// rest of this object's life.
					if (RemoveMissingUtils.isHostRemovable(devKey)) {
						HashSet tempList = new HashSet();
						tempList.add( objectNames[i]);
						tempList.addAll(determineMissingSubEntityCollection(devClass, devKey, dbConn));
						outerArray.add(tempList);
						if(TRACE) {
							TraceLogger.traceMessage(1, className, methodName, objectNames[i] + " is removable");
						}
					} else {
						traceLogger.text( IRecordType.TYPE_WARN, className, methodName, objectNames[i] + " is not removable");
						if(TRACE) {
							TraceLogger.traceMessage(1, className, methodName, objectNames[i] + " is not removable");
						}
						
						isHostRemovable = false;
					}
				} else {
					if (devClass.equals("switch")) {
						// When some fabric holds only this switch, the whole fabric becomes the
						// group in place of the switch. A null or empty id falls back to the
						// switch alone.
						String fabricId = getFabricIdOnlyHasThisSwitch(devKey);
						if (fabricId!=null && (!(fabricId.equals("")))) {
							devClass = "fabric";
							devKey = fabricId;
							HashSet tempList = new HashSet();
							tempList.add( devClass + ':' + devKey );
							tempList.addAll(determineMissingSubEntityCollection(devClass, devKey, dbConn));
							outerArray.add(tempList);
						} else {
							HashSet tempList = new HashSet();
							tempList.add( objectNames[i]);
							tempList.addAll(determineMissingSubEntityCollection(devClass, devKey, dbConn));
							outerArray.add(tempList);	
						}
					} else {
						if (devClass.equals("fabric")) {
							// Add the topology in its entirety.
							HashSet tempList = new HashSet();
							tempList.add( objectNames[i]);
							tempList.addAll(determineMissingSubEntityCollection(devClass, devKey, dbConn));
							outerArray.add(tempList);
							// Break down physical fabrics into virtual fabrics
							if (RemoveMissingUtils.isPhysicalFabric(devKey)) {
								ArrayList vsanIds = getMissingVsansForFabric(devKey, dbConn);
								Iterator vsanIterator = vsanIds.iterator();
								while (vsanIterator.hasNext()) {
									tempList = new HashSet();
									devClass = "fabric";
									devKey = (String)vsanIterator.next();
									tempList.add(devClass + ':' + devKey);
									tempList.addAll(determineMissingSubEntityCollection(devClass, devKey, dbConn));
									outerArray.add(tempList);
								}
							}
						} else {
							HashSet tempList = new HashSet();
							tempList.add( objectNames[i]);
							tempList.addAll(determineMissingSubEntityCollection(devClass, devKey, dbConn));
							outerArray.add(tempList);
						}
					}
				} 
			}
		} 
		
		if (traceLogger.isLogging()) {
            traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName);
		}
		
		return outerArray;
	}
	
	// Get all the grand children of the srg
	private void getMissingSubEntitiesForSRG(ArrayList idList, String srgId, DBConnection dbConn) {
        final String methodName = "getMissingSubEntitiesForSRG";

        if (traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_API, className, methodName, srgId);
        String id = null;
        DBResultSet srgEntitiesRS = null;
        ArrayList srgEntitiesList = new ArrayList();
        try
        {
            srgEntitiesRS = RemoveMissingUtils.getSRGEntities(srgId, dbConn);
            while (srgEntitiesRS.next())
            {
                int resourceId = srgEntitiesRS.getInt("RESOURCE_ID");
                short resourceType = srgEntitiesRS.getShort("RESOURCE_TYPE");
                String devClass = null;
                // convert the resource type into the real device type,
                // 'fabric','switch','host', 'other','subsystem', 'storagepool' ...
                switch (resourceType)
                {
                case 185:
                    devClass = "fabric";
                    break;
                case 186:
                    devClass = "switch";
                    break;
                case 187:
                    devClass = "host";
                    break;
                case 188:
                    devClass = "other";
                    break;
                case 189:
                    devClass = "subsystem";
                    break;
                case 190:
                    devClass = "storagepool";
                    break;
                case 191:
                    devClass = "tapelibrary";
                    break;
                case 192:
                    devClass = "tapedrive";
                    break;
                case 193:
                    devClass = "tapemediachanger";
                    break;
                case 194:
                    devClass = "storagevolume";
                    break;
                case 195:
                    devClass = "disk";
                    break;
                }
                id = devClass + ':'+ resourceId;
                // needn't add the srg to the removable entity list
                if (179 != resourceType && !idList.contains(id)){
                    idList.add(id);
                }
                srgEntitiesList.add(id);
                
            }
        }
        catch (Exception ep)
        {
            if (traceLogger.isLogging())
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ep);

        }
        finally
        {

            if (srgEntitiesRS != null)
            {
                try
                {
                    srgEntitiesRS.getStatement().close();
                }
                catch (Exception ex)
                {
                }
            }

        }
        
        if (traceLogger.isLogging())
        {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }
	
    }
    
    /**
     * Get all the grand children of the srg based on its id by using the GUI.
     */
    private void getMissingSubEntitiesForSRG(String iSRGEntityId, ArrayList idList)
    {
        final String methodName = "getMissingSubEntitiesForSRG";
        
        // SRG graph models retrieved so far, keyed by SRG id
        HashMap masterModel = new HashMap();
        Connection dbc = Server.getConnection();

        // Holds all srgs that are to be added into the master model
        ArrayList selectedSRGEntities = new ArrayList();
        // Holds SRG ids as strings. It is seeded with the raw id and later compared with
        // ID.toString(), so the two forms must match for the seed not to be queued again. This set
        // also stops cycles from looping forever.
        HashSet processedSRGs = new HashSet();

        // Add initial seed to process queue
        selectedSRGEntities.add(new GraphSRG(iSRGEntityId));
        processedSRGs.add(iSRGEntityId);
        // Process SRG entities until the queue is empty
        while (!selectedSRGEntities.isEmpty())
        {

            // Entity ID of the SRG entity that we want to expand
            GraphSRG.ID srgEntityId = (GraphSRG.ID) ((GraphSRG) selectedSRGEntities.get(0)).getEntityID();
            GraphSRG srgEntity = (GraphSRG) selectedSRGEntities.get(0);
            

            // Go down to the database and retrieve the model for the entity
            ViewerRequest rqst = new ViewerRequestImpl();
            ViewerResponse resp = rqst.constructResponse();
            GraphModelSRGL2.ID gModelSRGL2ID = new GraphModelSRGL2.ID(srgEntity);
            // Focus the request on this SRG
            gModelSRGL2ID.setFocusEntityID(srgEntityId);
            gModelSRGL2ID.setFocusMode("SRGL2");
            rqst.addRequest(gModelSRGL2ID, null);

            // A SQLException is only logged. Whether the model is used is decided afterwards by
            // the response code alone.
            try
            {
                new ViewerSRGL2().getView(dbc, rqst, resp);

            }
            catch (SQLException ex)
            {
                // Something went wrong while retrieving sub-graph model
                if (traceLogger.isLogging())
                {
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ex);
                    traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Retrieve SRG " + srgEntityId.getID() + " model failed.");
                }

            }
            GraphModel gMiniModel = (GraphModel) resp.getResponse();
            // Add the retrieved model to the master model
            if (resp.getResponseCode() == 0)
            {
                if (traceLogger.isLogging())
                {
                    traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Retrieve SRG " + srgEntityId.getID() + " model succeed");
                }

                addSRGEntities(idList, gMiniModel);
                
                masterModel.put(srgEntityId, gMiniModel);

                // Process all the children SRG entities in this SRG Graph Model that have not been processed before
                Enumeration srgEnum = gMiniModel.enumerate(GraphSRG.TYPE);
                while (srgEnum.hasMoreElements())
                {
                    GraphSRG newSRGEntity = (GraphSRG) srgEnum.nextElement();
                    GraphSRG.ID newSRGEntityId = (GraphSRG.ID) newSRGEntity.getEntityID();
                    // Only relationships marked "child" are followed, compared without regard to
                    // case, and each SRG is queued at most once.
                    if ((newSRGEntity.getRelationship().equalsIgnoreCase("child")) && !(processedSRGs.contains(newSRGEntityId.toString())))
                    {
                        selectedSRGEntities.add(newSRGEntity);
                        processedSRGs.add(newSRGEntityId.toString());
                    }
                }
            }
            else
            {
                if (traceLogger.isLogging())
                {
                    traceLogger.text(IRecordType.TYPE_ERROR, className, methodName, "Retrieve SRG " + srgEntityId.getID() + " model failed.");
                }
            }

            // Remove entity that was just expanded from the process queue
            selectedSRGEntities.remove(0);

        }
    }
	/**
	 * Add the entities in the temp model to the id list.
	 */
	private void addSRGEntities(ArrayList idList, GraphModel gMiniModel) {
		ArrayList entityList = GraphModelUtilities.getEntityList(gMiniModel);
		for(int i = 0; i < entityList.size() ; i++){
			GraphEntity entity = (GraphEntity)entityList.get(i);
			String id = (String)entity.getEntityID().getID();
			//exclude the srg and duplicated entity
			if(!(entity instanceof GraphSRG) && !(idList.contains(id))){
				idList.add(id);
			}
		}
	}

	/**
	 * Construct topology entries for missing subentities of the given switch id.
	 * The hashSet holds entries in the format deviceClass:deviceKey.
	 */
	private HashSet<String> getMissingSubEntitiesForSwitch(String switchId, DBConnection dbConn) {
		// Long.MIN_VALUE disables the age check, so every state-0 sub-entity is returned.
		return getMissingSubEntitiesForSwitch(switchId, dbConn, Long.MIN_VALUE);
	}
    
    /**
     * Construct topology entries for missing subentities of the given switch id.
     * The hashSet holds entries in the format deviceClass:deviceKey.
     */
    private HashSet<String> getMissingSubEntitiesForSwitch(String switchId, DBConnection dbConn, long keepDuration) {
        final String methodName = "getMissingSubEntitiesForSwitch";

        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_API, className, methodName);
        }

        DBResultSet portRS = null;
        DBResultSet fabric2switchRS = null;
        DBResultSet bladeRS = null;
        DBResultSet switch2portRS = null;
        DBResultSet trunkRS = null;
        HashSet<String> missingSwitchSubEntities = new HashSet<String>();

        String fabric2switchId;
        Timestamp lastUpdateTimeStamp;

        try {
        	// The time is read once, so every row in this call is aged against the same instant.
        	// For example, with keepDuration 86400000 a row last updated 90000000 ms ago is
        	// collected and one updated 3600000 ms ago is not.
        	long currentTime = CurrentTime.getTimestamp().getTime();
            fabric2switchRS = RemoveMissingUtils.getFabric2SwitchForSwitch(switchId, dbConn);
            while (fabric2switchRS.next()) {
                // Ids are built from the integer column and prefixed with their kind, matching the
                // "deviceClass:deviceKey" form used by the grouping code.
                fabric2switchId = "" + fabric2switchRS.getInt("fabric2switchId");
                int state = fabric2switchRS.getInt("state");
                lastUpdateTimeStamp = (Timestamp) fabric2switchRS.getObject("time");
                // keepDuration is an age threshold in milliseconds. Rows with state 0 are
                // collected only once they are at least that old. The Long.MIN_VALUE overloads
                // make this test always true, because a long difference is never below
                // Long.MIN_VALUE, so every state-0 row is taken whatever its age.
                if (state == 0 && (currentTime - lastUpdateTimeStamp.getTime()) >= keepDuration) {
                    missingSwitchSubEntities.add("fabric2switch:" + fabric2switchId);
                }
            }

            bladeRS = RemoveMissingUtils.getBladesForSwitch(switchId, dbConn);
            while (bladeRS.next()) {
                String bladeId = "" + bladeRS.getInt("bladeId");
                lastUpdateTimeStamp = (Timestamp) bladeRS.getObject("time");
                int state = bladeRS.getInt("state");
                if (state == 0 && (currentTime - lastUpdateTimeStamp.getTime()) >= keepDuration) {
                    missingSwitchSubEntities.add("blade:" + bladeId);
                }
            }

            trunkRS = RemoveMissingUtils.getTrunksForSwitch(switchId, dbConn);
            while (trunkRS.next()) {
                String trunkId = "" + trunkRS.getInt("trunkId");
                lastUpdateTimeStamp = (Timestamp) trunkRS.getObject("time");
                int state = trunkRS.getInt("state");
                if (state == 0 && (currentTime - lastUpdateTimeStamp.getTime()) >= keepDuration) {
                    missingSwitchSubEntities.add("trunk:" + trunkId);
                }
            }

            switch2portRS = RemoveMissingUtils.getSwitch2PortForSwitch(switchId, dbConn);
            while (switch2portRS.next()) {
                String portId = "" + switch2portRS.getInt("switch2portId");
                int state = switch2portRS.getInt("state");
                lastUpdateTimeStamp = (Timestamp) switch2portRS.getObject("time");
                if (state == 0 && (currentTime - lastUpdateTimeStamp.getTime()) >= keepDuration) {
                    missingSwitchSubEntities.add("switch2port:" + portId);
                }
            }

            portRS = RemoveMissingUtils.getPortsForSwitch(switchId, dbConn);
            String portId;
            while (portRS.next()) {
                portId = "" + portRS.getInt("portId");
                int state = portRS.getInt("state");
                lastUpdateTimeStamp = (Timestamp) portRS.getObject("time");
                // A state-0 port old enough to pass the threshold is taken together with all of
                // its state-0 sub-entities, whatever their age, because the two-argument overload
                // is used. A port that is still too recent stays, but its own sub-entities are
                // checked against the same keepDuration. That second check only runs for a
                // non-negative keepDuration, so with Long.MIN_VALUE the first branch is always the
                // one taken.
                if (state == 0) {
                	if((currentTime - lastUpdateTimeStamp.getTime()) >= keepDuration) {
                		missingSwitchSubEntities.add("port:" + portId);
                    	missingSwitchSubEntities.addAll(getMissingSubEntitiesForPort(portId, dbConn));
                	} else if (keepDuration >= 0) {
                		missingSwitchSubEntities.addAll(getMissingSubEntitiesForPort(portId, dbConn, keepDuration));
                	}
                }
            }
        } catch (Exception ep) {
            if (traceLogger.isLogging()) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ep);
            }
        } finally {

            if (portRS != null) {
                try {
                    portRS.getStatement().close();
                } catch (Exception ex) {
                }
            }
            if (bladeRS != null) {
                try {
                    bladeRS.getStatement().close();
                } catch (Exception ex) {
                }
            }
            if (fabric2switchRS != null) {
                try {
                    fabric2switchRS.getStatement().close();
                } catch (Exception ex) {
                }
            }
            if (switch2portRS != null) {
                try {
                    switch2portRS.getStatement().close();
                } catch (Exception ex) {
                }
            }
            if (trunkRS != null) {
                try {
                    trunkRS.getStatement().close();
                } catch (Exception ex) {
                }
            }
        }

        if (traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }

        return missingSwitchSubEntities;
    }

	/**
	 * Construct topology entries for missing subentities of the given port id.
	 * The hashSet holds entries in the format deviceClass:deviceKey.
	 */
	private HashSet<String> getMissingSubEntitiesForPort(String portId, DBConnection dbConn) {
		// Long.MIN_VALUE disables the age check, so every state-0 port link is returned.
		return getMissingSubEntitiesForPort(portId, dbConn, Long.MIN_VALUE);
	}

	/**
	 * Construct topology entries for missing subentities of the given port id.
	 * The hashSet holds entries in the format deviceClass:deviceKey.
	 */
	private HashSet<String> getMissingSubEntitiesForPort(String portId, DBConnection dbConn, long keepDuration) {
		final String methodName = "getMissingSubEntitiesForPort";

		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName, portId);
		}

		DBResultSet port2portRS = null;
		DBResultSet port2bladeRS = null;
		HashSet<String> missingPortSubEntities = new HashSet<String>();

		String port2portId;
		String blade2portId;
		Timestamp lastUpdateTimeStamp;

		try {

			port2portRS = RemoveMissingUtils.getPort2portForPort(portId, dbConn);
			long currentTime = CurrentTime.getTimestamp().getTime();
			while (port2portRS.next()) {
				int state = port2portRS.getInt("state");
				lastUpdateTimeStamp = (Timestamp) port2portRS.getObject("time");
				port2portId = "" + port2portRS.getInt("port2portId");             
				if (state == 0 && (currentTime - lastUpdateTimeStamp.getTime()) >= keepDuration) {
					missingPortSubEntities.add("port2port:" + port2portId);
				}
			}

			port2bladeRS = RemoveMissingUtils.getBlade2PortForPort(portId, dbConn);
			while (port2bladeRS.next()) {
				int state = port2bladeRS.getInt("state");
				lastUpdateTimeStamp = (Timestamp) port2bladeRS.getObject("time");
				blade2portId = "" + port2bladeRS.getInt("blade2port_id");             
				if (state == 0 && (currentTime - lastUpdateTimeStamp.getTime()) >= keepDuration) {
					missingPortSubEntities.add("blade2port:" + blade2portId);
				}
			}
		} catch (Exception ep) {
			if (traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ep);
			}
		} finally {
			if (port2portRS != null) {
				try {
					port2portRS.getStatement().close();
				} catch (Exception ex) {
				}
			}
			if (port2bladeRS != null) {
				try {
					port2bladeRS.getStatement().close();
				} catch (Exception ex) {
				}
			}
		}

		if (traceLogger.isLogging()) {
			traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName);
		}

		return missingPortSubEntities;
	}

	/**
	 * Construct topology entries for missing subentities of the given node id.
	 * The hashSet holds entries in the format deviceClass:deviceKey.
	 */
	private HashSet<String> getMissingSubEntitiesForNode(String nodeId, DBConnection dbConn, long keepDuration) {
		final String methodName = "getMissingSubEntitiesForNode";

		if (traceLogger.isLogging()) {
			traceLogger.entry(IRecordType.TYPE_API, className, methodName, nodeId);
		}

		DBResultSet portRS = null;
		DBResultSet node2hbaRS = null;
		HashSet<String> missingNodeSubEntities = new HashSet<String>();

		Timestamp lastUpdateTimeStamp;

		try {
			long currentTime = CurrentTime.getTimestamp().getTime();
			portRS = RemoveMissingUtils.getPortsForNode(nodeId, dbConn);
			String portId;
			while (portRS.next()) {
				portId = "" + portRS.getInt("portId");
				lastUpdateTimeStamp = (Timestamp) portRS.getObject("time");
				int state = portRS.getInt("state");
				// Unlike the switch case, a port too recent to qualify here is skipped along with
				// all of its sub-entities.
				if (state == 0 && (currentTime - lastUpdateTimeStamp.getTime()) >= keepDuration) {
					missingNodeSubEntities.add("port:" + portId);
					missingNodeSubEntities.addAll(getMissingSubEntitiesForPort(portId, dbConn, keepDuration));
				}
			}

			node2hbaRS = RemoveMissingUtils.getNode2HBAForNode(nodeId, dbConn);
			while ( node2hbaRS.next() ) {
				String node2hbaId = "" + node2hbaRS.getInt("node2hbaId");
				lastUpdateTimeStamp = (Timestamp) node2hbaRS.getObject("time");
				int state = node2hbaRS.getInt("state");
				if (state == 0 && (currentTime - lastUpdateTimeStamp.getTime()) >= keepDuration) {
					missingNodeSubEntities.add("node2hba:" + node2hbaId);
				}
			}
		} catch (Exception ep) {
			if (traceLogger.isLogging()) {
				traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, ep);
			}
		} finally {
			if (portRS != null) {
				try {
					portRS.getStatement().close();
				} catch (Exception ex) {
				}
			}
			if (node2hbaRS != null) {
				try {
					node2hbaRS.getStatement().close();
				} catch (Exception ex) {
				}
			}
		}

		if (traceLogger.isLogging()) {
			traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName);
		}

		return missingNodeSubEntities;
	}
}

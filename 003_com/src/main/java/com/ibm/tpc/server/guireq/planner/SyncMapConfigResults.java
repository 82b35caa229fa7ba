package com.ibm.tpc.server.guireq.planner;

import com.ibm.tpc.gui.topo.model.GraphEntity;
import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.bean.GraphPool;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume;
import com.ibm.tpc.planner.data.PlannerData;
import com.ibm.tpc.planner.data.spec.Planner_StoragePool;
import com.ibm.tpc.planner.data.spec.Planner_Subsystem;
import com.ibm.tpc.planner.storage.AdvisorNode;
import com.ibm.tpc.planner.storage.InvalidParameterException;

import java.util.Collection;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

public class SyncMapConfigResults {

	public static int GUI_BACKEND = 1;

	/**
	 * Rebuilds the map config results: interesting nodes not found are dropped with the nodes that
	 * follow them, the rest are copied in order.
	 */
	public static void doIt(GraphModel gModel, PlannerData plan,int operationMode) throws Exception {

		// Retrieve old map config results
		List oldMC = (List) plan.getMapConfigResults();
		List newMC = new LinkedList();

		if (oldMC != null) {
			// The same iterator is passed down so that processing a node can consume its following
			// nodes and step back one.
			ListIterator i = oldMC.listIterator();
			while (i.hasNext()) {
			    AdvisorNode node = (AdvisorNode) i.next();
				processAdvisorNode(node, plan, gModel, i, newMC,operationMode);
			}
		}

		// Store new mapping config results
		plan.initMapConfigResults(newMC);
	}
	

	// Controllers (1), volumes (4) and pools (7) are the nodes checked against the model
	private static boolean isInterestingNode(AdvisorNode node) {

		int type = node.getType();
		// Only these types are checked against the model; all others are copied unchanged.
		if (type == 4 || type == 7
				|| type == 1) {
			return true;
		}
		return false;
	}

	private static void processAdvisorNode(AdvisorNode node,PlannerData plan, GraphModel gModel,ListIterator oldIter,Collection newMC,int operationMode) throws Exception {

		if (isInterestingNode(node)) {

			processInterestingNode(node, gModel, oldIter, newMC,plan,operationMode);
		} else {
			newMC.add(node);
		}
	}

	/**
	 * 
	 * @param node
	 * @param gModel
	 * @return true node found in gModel false otherwise
	 */
	private static boolean nodeExistsInModel(AdvisorNode node, GraphModel gModel) throws Exception {

		int type = node.getType();
		Enumeration en = null;

		switch (type) {
			case 4 :
				en = gModel.enumerate(GraphVolume.TYPE);
				while (en.hasMoreElements()) {
					GraphVolume gVolume = (GraphVolume) en.nextElement();
					if (checkMatch(node, gVolume)) {
						return true;
					}
				}
				break;
			case 7 :
                en = gModel.enumerate(GraphPool.TYPE);
				while (en.hasMoreElements()) {
					GraphPool gPool = (GraphPool) en.nextElement();
					if (checkMatch(node, gPool)) {
						return true;
					}
				}
				break;
			case 1 :
				en = gModel.enumerate(GraphSubsystem.TYPE);
				while (en.hasMoreElements()) {
					GraphSubsystem gSubsystem = (GraphSubsystem) en
							.nextElement();
					if (checkMatch(node, gSubsystem)) {

						return true;
					}
				}
				break;
			default :
			    // Only types 1, 4 and 7 are expected; isInterestingNode keeps other types from
			    // reaching here.
			    throw new  Exception();
		}

		return false;

	}

	private static boolean checkMatch(AdvisorNode node, GraphEntity gEntity) throws Exception {

		// Extract String id from URN Id
		String entityId = (String) gEntity.getEntityID().getID();
		// The entity ID is taken as the text after the first ':'; with no ':' the whole string is
		// parsed. A non-numeric rest throws NumberFormatException.
		int id = Integer.parseInt(entityId.substring(entityId.indexOf(':') + 1));
	
		if (node.getSysGenId() ==  id) {
			return true;
		} else {
			return false;
		}

	}

	private static void processInterestingNode(AdvisorNode node, GraphModel gModel, ListIterator oldIter,
			Collection newMC, PlannerData plan,int operationMode) throws Exception {

		boolean nodeExists = false;
		// In GUI_BACKEND mode the graph model is searched; in any other mode the planner data is
		// used.
		if(operationMode == GUI_BACKEND)
		  nodeExists = nodeExistsInModel(node, gModel);
		else
		  nodeExists = nodeExistsInPlannerData(node,plan);
		
		if (nodeExists) {
			// Add node to newMC list,
			newMC.add(node);
			while (oldIter.hasNext()) {
				// Check for next node level and add
				AdvisorNode nextNode = (AdvisorNode) oldIter.next();
				if (isInterestingNode(nextNode)) {
					// Steps back so the outer loop in doIt processes this interesting node itself.
					oldIter.previous();
					break;
				}
				newMC.add(nextNode);
			}

		} else {
			// Build node list and remove *node* and its children
			List nodesToRemove = new LinkedList();
			nodesToRemove.add(node);
			while (oldIter.hasNext()) {
				// Check for next node level and add
				AdvisorNode nextNode = (AdvisorNode) oldIter.next();
				// Collection stops at the next interesting node, or at a node on the same level or
				// above the removed one.
				if (isInterestingNode(nextNode) || checkLevelOfInterestingNode(node, nextNode) <= 0) {
					oldIter.previous();
					break;
				}
				nodesToRemove.add(nextNode);
			}
			
			// Only GUI_BACKEND removes the nodes from the plan; in other modes they are just left
			// out of newMC.
			if(operationMode == GUI_BACKEND)
			   plan.removeAdvisorNodes(nodesToRemove);
		}

	}

	private static boolean nodeExistsInPlannerData(AdvisorNode node, PlannerData plan) {
		try {
			if (node.getType() == 7) {
				Planner_StoragePool pool1 = plan.findStoragePool(node.getId((short) 7));
				if (pool1 != null) {
					return true;
				} else {
					// Pool not found; keep it only if its controller has no pools
                    String controllerId = node.getId((short) 1);
					Planner_Subsystem subsystem = plan.findSubsystem(controllerId);
					Planner_StoragePool[] poolsArray = plan.getAssociatedPools(subsystem);
					// A pool that is not found is still kept when its controller has no pools at
					// all.
					if (poolsArray.length <= 0) {
						return true;
					} else {
						return false;
					}
				}			
			} else {
				// Only pools are checked here; every other type counts as present.
				return true;
			}
		} catch (InvalidParameterException e) {
			// Treat lookup failures as existing
			return true;
		}
	}

	/**
	 *
	 * @param n1
	 * @param n2
	 * @return 0 if n1 and n2 are of the same level, 1 if n2 is below the
	 * level of n1, -1 if n2 is above the level of n1
	 */
	private static int checkLevelOfInterestingNode(AdvisorNode n1, AdvisorNode n2) throws Exception {

		int type1 = n1.getType();
		int type2 = n2.getType();

		switch (type1) {
			case 4 :
				// Volumes are the lowest level: anything but another volume is at or above them.
				return type2 == 4 ? 0 : -1;
			case 7 :
				if (type2 == 7) {
					return 0;
				} else {
					// Types 1, 3 and 5 rank above a pool; every other type ranks below it.
					return (type2 == 1
							|| type2 == 3 || type2 == 5) ? -1 : 1;
				}
			case 1 :
				// Controllers are the top level, so every other type ranks below them.
				return type2 == 1 ? 0 : 1;
			default :
				throw new Exception();

		}
	}

}

package com.ibm.tpc.planner.storage;

import com.ibm.tpc.gui.topo.model.GraphEntity;
import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.bean.GraphPool;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume;
import com.ibm.tpc.planner.data.PlannerData;
import com.ibm.tpc.planner.data.spec.Planner_StoragePool;
import com.ibm.tpc.planner.data.spec.Planner_Subsystem;

import java.util.Collection;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

/**
 * Reconciles the list of map configuration objects with what's in the GUI's
 * model.
 */
public class SyncMapConfigResults2 
{
    // operation modes
    public static int GUI_BACKEND       = 1;      // operating in GUI backend



    /**
     *  Entry point.
     *
     *  @param  model       Use this to access the model that contains all of
     *                      the GUI elements.
     *  @param  plan        Use this to access the back-end storage planner
     *                      data.
     */
    public static void doIt(GraphModel model, PlannerData plan, int operationMode) throws Exception
    {
        // The old list is only read through the iterator and is not changed here; the new list
        // replaces it at the end.
        List oldMC = (List) plan.getMapConfigResults();
        List newMC = new LinkedList();

        // algorithm pseudo-code:
        // for each node N in old MC list
        //   if N.type in (Subsystem, Volume, Pool)
        //     if N.sysgenId does not exist in model
        //       remove N and all subsequent lower-level nodes from oldMC
        //     else
        //       add N to newMC
        //       move to the next node from oldMC
        //   else
        //     add N to newMC;
        //   end
        // end
        //
        ListIterator i = oldMC.listIterator();
        // Each pass handles one node plus, through the shared iterator, any non-interesting nodes
        // that follow it, so one call can advance the iterator several times.
        for (; i.hasNext(); )
        {
            AdvisorNode node = (AdvisorNode) i.next();
            processAdvisorNode(node, plan, model, i, newMC, operationMode);
        }



        // update the current MC list with the new one
        //
        plan.initMapConfigResults(newMC);

    } // doIt ()



    /** Returns false if N not in ( Subsystem, Volume, Pool ); true otherwise. */
    private static boolean isInterestingNode(AdvisorNode node)
    {
        int type = node.getType();

        // 1 = subsystem, 7 = pool, 4 = volume
        if ( !(type == 1 || type == 7 || type == 4) )
            return false;

        return true;
    } // isInterestingNode ()



    /**
     *  Process the given AdvisorNode.  If the node is 'interesting' and exists
     *  in the model, then we simply add to the new list; otherwise if the node
     *  is 'interesting' and does NOT exist in the model, then we do NOT copy
     *  'related' nodes.  If the node is not 'interesting', then we simply copy
     *  the node across to the new list.
     */
    private static void processAdvisorNode(AdvisorNode node, PlannerData plan,
                                           GraphModel model, ListIterator oldIter,
                                           Collection  newMC, int operationMode)
                        throws Exception
    {
        // if node is interesting, process it as such
        //


        if ( isInterestingNode(node) )
        {
            processInterestingNode(node, model, oldIter, newMC, plan, operationMode);
        }
        else // node is not interesting, we'll simply copy it across
        {
            newMC.add(node);

        }
    } // processAdvisorNode ()



    // pre: N.type in (Subsystem, Volume, Pool)  ; should be done by caller
    // checks to see whether N.sysgenId exists in the model's GUI trees
    private static boolean nodeExistsInModel(AdvisorNode node, GraphModel model)
                                throws Exception
    {
        int type = node.getType();
        Enumeration entities = null ;




        switch ( type )
        {
            case 1: // subsystem
                        entities = model.enumerate( GraphSubsystem.TYPE );
                        for ( ; entities.hasMoreElements() ; )
                        {
                            GraphSubsystem gSubsystem =
                                        (GraphSubsystem) entities.nextElement();

                            if ( checkMatch(node, gSubsystem) ) return true ;
                        }
                        break ;

            case 7: // pool
                        entities = model.enumerate( GraphPool.TYPE );
                        for ( ; entities.hasMoreElements() ; )
                        {
                            GraphPool gPool = (GraphPool) entities.nextElement();

                            if ( checkMatch(node, gPool) ) return true ;
                        }
                        break ;

            case 4: // volume
                        entities = model.enumerate( GraphVolume.TYPE );
                        for ( ; entities.hasMoreElements() ; )
                        {
                            GraphVolume gVolume =
                                        (GraphVolume) entities.nextElement();

                            if ( checkMatch(node, gVolume) ) return true ;
                        }
                        break ;

            // Callers must pass only types 1, 7 or 4; any other type is a precondition failure.
            default :   throw new Exception() ;

        } // switch

        return false ;
    } // nodeExistsInModel ()



    // compares the numeric part after ':' in the entity ID with the node's sysgen id
    private static boolean checkMatch(AdvisorNode  node,
                                      GraphEntity  gEntity)
                                    throws Exception
    {
        String      entityID = (String) gEntity.getEntityID().getID();
        // Takes the text after the first ':' as a decimal int; with no ':' indexOf gives -1 and
        // the whole ID is parsed. A non-numeric tail throws NumberFormatException out of doIt.
        // Example: "X:42" matches sysgen id 42.
        int         id       = Integer.parseInt(entityID.substring(entityID.indexOf(':')+1));
        return (node.getSysGenId() == id) ;
    } // checkMatch ()



    private static void processInterestingNode(AdvisorNode    node,
                                               GraphModel     model,
                                               ListIterator   oldIter,
                                               Collection     newMC,
                                               PlannerData    plan,
                                               int            operationMode
                                               )
                                    throws Exception
    {
        // GUI_BACKEND checks against the GUI model; any other mode value checks against the
        // planner data instead.
        boolean nodeExists = false;

        if(operationMode == GUI_BACKEND )
        {
            nodeExists = nodeExistsInModel(node, model);
        }
        else
        {
            nodeExists = nodeExistsInPlannerData(node, plan);
        }

        // if node exists in model then add its node to the new list
        // and move on
        //
        if ( nodeExists )
        {
            newMC.add(node);
            // Following non-interesting nodes are copied unchanged until the next interesting node
            // or the end of the list.
            while ( oldIter.hasNext() )
            {
                AdvisorNode nextNode = (AdvisorNode) oldIter.next();

                if ( isInterestingNode(nextNode) ) 
                {
                    // Step back so the interesting node just peeked is returned by the caller's
                    // next() and processed in its own turn; without it that node would be skipped
                    // and never copied or checked.
                    oldIter.previous() ;
                    break ;
                }
                else newMC.add(nextNode);
            } // while i has more

            return;
        }


        // otherwise node does not exist in model
        // find and remove this and all lower-level nodes
        //
        List group = new LinkedList();

        group.add(node);

        while ( oldIter.hasNext() )
        {
            AdvisorNode nextNode = (AdvisorNode) oldIter.next();

            if ( isInterestingNode(nextNode) )
            {
                // Step back for the same reason: the next interesting node must stay in the old
                // list for the outer loop to handle.
                oldIter.previous() ;
                break ;
            }
            else if ( checkLevelOfInterestingNode(node, nextNode) <= 0 )
                    {
                         // A node at the same or a lower level ends the group; it is left for the
                         // outer loop, which copies it to the new list.
                         oldIter.previous() ;
                         break ;
                    }
                    else  group.add(nextNode);
        } // while i has More
        
        // group list should now contain the relevant group to remove
        if(operationMode == GUI_BACKEND )
        {
            // Removal from the plan happens only in GUI backend mode; in the other mode the group
            // is still left out of the new list, so it is dropped from the map config results
            // either way.
            plan.removeAdvisorNodes(group);
        }

    } // processInterestingNode ()


    private static boolean nodeExistsInPlannerData(AdvisorNode node, PlannerData plan)
    {
        try
        {
            // only pools are checked against the plan
            //
            if(node.getType() == 7)
            {
                try
                {
                // A found pool counts as present; any exception from the lookup falls through to
                // the subsystem check below.
                plan.findStoragePool(node.getSysGenId() + "");
                return true;
                }
                catch(Exception e)
                {
                    // could not find as a storage pool
                }

                String controllerId = node.getId((short) 1);
 

                Planner_Subsystem subsystem = plan.findSubsystem(controllerId);

                Planner_StoragePool[] poolsArray = plan.getAssociatedPools(subsystem);
                    
                // When the owning subsystem still has associated pools but this pool was not
                // found, the pool is treated as gone; a subsystem with no pools keeps the node.
                if(poolsArray.length > 0)
                {
                    return false; // the plan has non-zero associated storage pools
                }
                else
                {
                    return true;
                }


            }

        }
        catch(InvalidParameterException invalidParam)
        {
            // treated as still present in the plan
            //
             return true;
        }
        // Non-pool nodes are never checked in this mode and always count as present.
        return true;
    }

    // pre: node1 in (Pool, Volume, Subsystem)
    // Returns  0  if node2 is in same group as node1
    //         -1  if node2 is lower level group
    //          1  if node2 is higher level group
    private static int checkLevelOfInterestingNode(AdvisorNode node1,
                                                   AdvisorNode node2)
                        throws Exception
    {
        int type1 = node1.getType();
        int type2 = node2.getType();

        switch (type1)
        {
            // A volume sits at the lowest level, so only another volume shares its group.
            case 4 : return ( (type2 == 4 ) ? 0 : -1 ) ; // volume

            case 7 : // pool
                if(type2 == 7)
                {
                    return 0;
                }
                else if( (type2 == 1) || (type2 == 3) ||
                        (type2 == 5))
                {
                    return -1;
                }
                else
                {
                    return 1;
                }

            // A subsystem is the highest level; every other type is below it.
            case 1 : return ( (type2 == 1 ) ? 0 : 1  ) ; // subsystem


            default :
                throw new Exception() ;
        } // switch
    } // checkLevelOfInterestingNode ()



} // class SyncMapConfigResults2

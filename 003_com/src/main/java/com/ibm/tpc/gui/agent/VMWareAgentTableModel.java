/*
 * Holds the rows for the VMware server list: the inherited vmwares list in display order, plus
 * agentsHash, which maps each host name to its row index. refreshVMWares merges a server reply
 * into that list, sending additions and deletions to UtilsTableModel along with this model.
 * refreshVMWare, refreshVMWares and getPosForAgent find rows only through agentsHash, so every
 * change to the list must keep the hash in step. Servers are identified by host, so two servers
 * with the same host share one hash entry.
 */
package com.ibm.tpc.gui.agent;

import com.ibm.tpc.common.api.vmware.VMWareDatasource;
import com.ibm.tpc.gui.vmware.admin.VMWareAgentSection;
import com.klg.jclass.table.JCSortEvent;
import com.klg.jclass.table.JCSortListener;
import com.klg.jclass.table.JCTableDataEvent;
import com.syrerio.itsrm.request.Response;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;

/**
 * The VMWareAgentTableModel is the TableModel used by
 * the VMware agent list to display the servers table.
 */

public class VMWareAgentTableModel extends VMWareAgentSection.VMWareAgentTableModel
implements JCSortListener, IListTableModel {

    private VMWareAgentListDDI ddi;
    /**
     * Keys are host strings and values are Integer row indexes in vmwares.
     */
    private Hashtable agentsHash; 
    
    public VMWareAgentTableModel(VMWareAgentListDDI ddi)
    {
        // The model starts with an empty list; rows only arrive through refreshVMWares and
        // addAgents.
        super(new ArrayList());
        this.ddi = ddi;
        agentsHash = new Hashtable();
    }

    /**
     * Called to refresh the VMware servers in the table after any
     * adds or removes.
     */
     
    public void refreshVMWares(short status, Response response, boolean fireEvents)
    {
        // On a good status the reply holds every current server. A host already in the hash
        // replaces its old row and marks it seen, an unknown host is queued for adding, and an old
        // row not seen is queued for deleting. For example, old [A,B,C] and reply [B,D] replace B
        // at row 1, add D, and delete A and C.
        int i;
        ArrayList agentsToBeAdded = new ArrayList();
        ArrayList agentsToBeDeleted = new ArrayList();
        AgentListPanel alp = (AgentListPanel) ddi.panel;
        if (status <= 4)
        {
            i = 0; //referenced later for another loops
            int oldSize = vmwares.size();
                                    
            // Hashed indexes are used as array positions here, so they must all be below the old
            // list size.
            boolean[]  accessedVMWares = new boolean[oldSize];
            VMWareDatasource[] newVMWares = (VMWareDatasource[]) response.responseData;
            for (int idx = 0; idx < newVMWares.length; idx++)
            {
                Integer index = (Integer) agentsHash.get((newVMWares[idx]).getHost());
                if (index != null) // we already have that agent
                {
                    i = index.intValue();
                    accessedVMWares[i] = true;
                    vmwares.set(i, newVMWares[idx]); // replacing the agent at that position in list
                }
                else
                    agentsToBeAdded.add(newVMWares[idx]);
            }
                    
            for (i = 0; i < accessedVMWares.length; i++){
                if (!(accessedVMWares[i]))
                    agentsToBeDeleted.add(vmwares.get(i));
            }
            
            // When nothing is added or removed, rows may still have been replaced in place, so a
            // full reset is fired, but only when there is a panel and events are wanted.
            if ((agentsToBeDeleted.size() > 0) || (agentsToBeAdded.size() > 0)) 
            {
                UtilsTableModel.removeAndAddAgents(agentsToBeDeleted, agentsToBeAdded, null, fireEvents, this);
            }
            else if (alp != null && fireEvents)
            {
                fireDataReset();
            }
            ddi.setLastRefreshTime(true);
         }
         else
         {
             // On a failed status the rows stay as they were, and only a failed refresh is
             // recorded.
             ddi.setLastRefreshTime(false);
         }
     }
                
     /**
      * @return the agent at this index in our agents list
      */
     public Object elementAt(int i)
     {
         return vmwares.get(i);
     }
        
     /**
      * Sorts the table for the given sort event.
      */
     public void sort(JCSortEvent e) 
     {
         UtilsTableModel.sort(e, this);
     }    
        
  /**
     * Replaces the given server in the table and fires a change event for its row.
     * 
     */
     void refreshVMWare(VMWareDatasource vmware)
     {
         // A host that is not in the hash is ignored. Otherwise the row is replaced and a change
         // event is fired for that row index.
         Integer index = (Integer) agentsHash.get(vmware.getHost());
         if (index != null) 
         {
             vmwares.set(index.intValue(), vmware);
             fireTableDataEvent(new JCTableDataEvent(this, 
                     index.intValue(),
                     0,0,0,
                     2));
         }
     }  
        
    public int getNumRows() {     
         return vmwares.size();
    }
        
    public Integer getPosForAgent(Object agent)
    {
        if (agent == null)
            return null;
            
        // Returns null for a null agent or for a host with no row.
        return (Integer) agentsHash.get(((VMWareDatasource) agent).getHost());
    }

    public void addAgents(int index, Collection agentsToBeAdded, Collection agentsInfoToBeAdded)
    {
        // Inserts rows without touching the hash; rehashAgent records their positions.
        if (agentsToBeAdded == null)
            return;
        else 
            vmwares.addAll(index, agentsToBeAdded);     
    }

    /**
     * With keepTheHash set, the old host entries stay even though the list is now empty.
     */
    public void clear(boolean keepTheHash)
    {
        vmwares.clear();
        if (!keepTheHash)
            agentsHash.clear();
    }

    public void fireDataReset(){
        super.fireDataReset();
    }
    
    /**
     * No extra per-agent information is kept, so this returns null for every row.
     */
    public Object getAgentInfoAt(int i){
        return null;
    }
    
    public AgentListDDI getDDI()
    {
        return ddi;
    }

   /**
    * Overwrites the host's stored position; a null agent or position is ignored.
    */
   public void rehashAgent(Object agent, Integer newPos){
	   if (agent == null || newPos == null)
		   return;
	   else
		   agentsHash.put(((VMWareDatasource) agent).getHost(), newPos);       
   }

   /**
    * Removes the row and its host entry. Indexes stored for later rows are not shifted here;
    * rehashAgent sets new positions.
    */
   public void removeAgentAt(int pos)
   {
	   VMWareDatasource agent = (VMWareDatasource)vmwares.get(pos);
       vmwares.remove(pos);
       agentsHash.remove(agent.getHost());

           
   }       


}

/*
 * Keeps the data agent table rows in step with the server's agent list. Each agent is held in the
 * inherited agents list, and its computer record sits at the same index in the inherited computers
 * list. agentsHash maps each agent ID to its row position. refreshAgents walks the linked NameList
 * response, updates known rows in place, and passes new and missing agents, with their computer
 * records, to UtilsTableModel.removeAndAddAgents, which calls back into the IListTableModel
 * methods here. Every method that changes rows changes both lists at the same index, so the pairs
 * stay aligned.
 */
package com.ibm.tpc.gui.agent;

import com.ibm.tpc.gui.config.service.DataAgentSection;
import com.klg.jclass.table.JCSortEvent;
import com.klg.jclass.table.JCSortListener;
import com.klg.jclass.table.JCTableDataEvent;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.request.Response;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;

public class DataAgentTableModel extends DataAgentSection.DataAgentTableModel implements JCSortListener,
									    IListTableModel {
    private DataAgentListDDI ddi;
    /**
     * The key is the agent's nlID boxed as an Integer, and the value is its Integer row. Positions
     * are stored only by rehashAgent.
     */
    private Hashtable agentsHash;       // keyed by agentId
 //--------------------------------------------------------------------------------
    public DataAgentTableModel(DataAgentListDDI ddi) {
        super(new ArrayList(), new ArrayList());
        this.ddi = ddi;
        agentsHash = new Hashtable();
    }
 //-------------------------------------------------------------------------------- 
    public void refreshAgent(NameList agent) {
        // An ID with no stored position is ignored. Otherwise the row is replaced, only that row
        // is reported to listeners, and the panel's selectionChanged(true) is called.
        Integer index = (Integer) agentsHash.get(new Integer(agent.nlID));
        if (index != null) {
            int i = index.intValue();
            agents.set(i, agent);     
            JCTableDataEvent dataEvent = new JCTableDataEvent(this, i, 0, 0, 0, 2);
            fireTableDataEvent(dataEvent);
            ((AgentListPanel)ddi.panel).selectionChanged(true);
        } else {
            // for an agent not existing in the current agent list, do nothing
        }
    }
 //-------------------------------------------------------------------------------- 
    public void refreshAgentsInfo(short status, Response response, boolean fireEvents) {
	// Hands the response straight to GuiMain.createComputerTable; fireEvents is not used here.
	GuiMain.createComputerTable(status, response);
    }
 //--------------------------------------------------------------------------------
    public void refreshAgents(short status, Response response, boolean fireEvents) {
        int i;
        NameList agent = null;
	int countDeleted = 0;
	int countAdded = 0;
        ArrayList agentsInfoToBeAdded = new ArrayList();
        ArrayList agentsToBeAdded = new ArrayList();
        ArrayList agentsToBeDeleted = new ArrayList();

	AgentListPanel alp = (AgentListPanel)ddi.panel;

        // Status values up to 4 are merged. Higher values only record a failed refresh time.
        if ( status <= 4 ) {
            int oldSize = agents.size();
            boolean [] accessedAgents = new boolean[oldSize];
            // The response is a singly linked NameList chain, followed through nlNext until it
            // reaches null.
            agent = (NameList)response.responseData;
            while (agent != null) {
                // detach each agent from the linked response list
                NameList next = agent.nlNext;		
                // The next node is saved first so the walk can go on. Cutting nlNext then stops
                // each stored row from holding the rest of the chain.
                agent.nlNext = null;        
                Integer index = (Integer) agentsHash.get(new Integer(agent.nlID));
                if (index != null) {
                    i = index.intValue();
                    accessedAgents[i] = true;
                    agents.set(i, agent);
		    // The computer record is looked up by agent ID at this moment and stored at the same
		    // index as the agent, which keeps the two lists aligned.
		    computers.set(i, GuiMain.getComputer(agent.nlID, false));
                } 
		else {
                    agentsToBeAdded.add(agent);                  
		    agentsInfoToBeAdded.add(GuiMain.getComputer(agent.nlID, false));
                }
                agent = next;
            }
            //to find out those that are not accessed
            for (i = 0; i < accessedAgents.length; i++) {
                if (!accessedAgents[i]) {
                    agentsToBeDeleted.add(agents.get(i));
                }
            }
            if (agentsToBeDeleted.size() > 0 || agentsToBeAdded.size() > 0) {
                UtilsTableModel.removeAndAddAgents(agentsToBeDeleted, agentsToBeAdded, agentsInfoToBeAdded, fireEvents, (IListTableModel)this);
            } else if (alp != null && fireEvents == true) {
                fireDataReset();                 
                alp.selectionChanged(true);
            }
	    ddi.setLastRefreshTime(true);
        } else {
	    ddi.setLastRefreshTime(false);
        }
    }
 //--------------------------------------------------------------------------------
    public void sort(JCSortEvent event) {
        UtilsTableModel.sort(event, this);
    }
 //--------------------------------------------------------------------------------  
    public int getNumRows() {
        return agents.size();
    }
 //--------------------------------------------------------------------------------  
    public Object elementAt(int i) {
        return agents.get(i);
    }
 //--------------------------------------------------------------------------------   
    public AgentListDDI getDDI() {
	return ddi;
    }
 //-------------------------------------------------------------------------------- 
    public Integer getPosForAgent(Object agent) {
	if (agent == null) {
	    return null;
	}
	Object agentId = new Integer(((NameList)agent).nlID);
	return (Integer)agentsHash.get(agentId);
    }
 //--------------------------------------------------------------------------------  
    public Object getAgentInfoAt(int i) {
        // Returns the computer record paired with agent row i.
        return computers.get(i);
    }
 //-------------------------------------------------------------------------------- 
    public void removeAgentAt(int pos) {
        // The agent is read before removal to get its ID. The computer at the same position is
        // removed too, so the lists stay aligned.
        NameList agent = (NameList)agents.get(pos);
        agents.remove(pos);
        computers.remove(pos);
        agentsHash.remove(new Integer(agent.nlID));
    }
 //-------------------------------------------------------------------------------- 
    public void addAgents(int index, Collection agentsToBeAdded, Collection agentsInfoToBeAdded) {
	if (agentsToBeAdded == null) {
	    return;
	}	
        agents.addAll(index, agentsToBeAdded);
        // The info collection is inserted at the same index as the agents, so it must match them
        // in order and size. The ID map is not updated here.
        computers.addAll(index, agentsInfoToBeAdded);
    }
 //-------------------------------------------------------------------------------- 
    public void rehashAgent(Object agent, Integer newPos) {
        if (agent == null || newPos == null) {
            return;
        }
	Object agentId = new Integer(((NameList)agent).nlID);
        agentsHash.put(agentId, newPos);
    }
 //--------------------------------------------------------------------------------  
    public void clear(boolean keepTheHash) {
        agents.clear();
        computers.clear();
	// Both row lists are always cleared; the ID map is kept when keepTheHash is true.
	if (keepTheHash == false) {
	    agentsHash.clear();    
	}
    }
//--------------------------------------------------------------------------------	
    public void fireDataReset() {
        super.fireDataReset();
    }
 //-------------------------------------------------------------------------------- 
}

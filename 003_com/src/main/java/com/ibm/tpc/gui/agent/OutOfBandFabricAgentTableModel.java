package com.ibm.tpc.gui.agent;

import com.ibm.tpc.gui.config.service.OutbandFabricAgentSection;
import com.klg.jclass.table.JCSortEvent;
import com.klg.jclass.table.JCSortListener;
import com.klg.jclass.table.JCTableDataEvent;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.guireq.OutOfBandFabricAgentInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.TreeSet;

/**
 * This table model is used for the display of Outband Fabric Agents information
 */
public class OutOfBandFabricAgentTableModel extends OutbandFabricAgentSection.OutbandFabricAgentTableModel implements JCSortListener, IListTableModel {

	/**
	 * The owning DDI; its panel is checked for null before data reset events are fired on a
	 * refresh.
	 */
	private OutOfBandFabricAgentListDDI ddi = null;

	/** Holds pairs of key: agent ip addr and
	 * value: agent's position (Integer) in the agents list. 
	 */
	private Hashtable agentsHash = null; 

	/**
	 * Both backing lists start empty and the hash starts empty, so every lookup misses until
	 * agents are added and rehashed.
	 */
	public OutOfBandFabricAgentTableModel(OutOfBandFabricAgentListDDI ddi) {
		super(new ArrayList(), new ArrayList());
		this.ddi = ddi;
		this.agentsHash = new Hashtable();
	}

	/**
	 * Refresh the agent and agent info at the respective position (if found). 
	 */
	public void refreshAgent(NameList agent, OutOfBandFabricAgentInfo bfai) {
		// Agents are keyed by nlName2, which addAgent fills from the IP address, so a changed
		// address is treated as a different agent.
		Integer index = (Integer) agentsHash.get(agent.nlName2);
		if(index != null) {
			//replace the agent info
			agents.set(index.intValue(), agent);
			agentsInfo.set(index.intValue(), bfai);
			// The event targets the agent's own row; the agent and its info are replaced together
			// so the two lists stay aligned by index.
			fireTableDataEvent(new JCTableDataEvent(this,
					index.intValue(),
					0,
					0,
					0,
					2));
		}
	}

	/**
	 * Refresh the agent at the respective position (if found). 
	 */
	public void refreshAgent(NameList agent) {
		// The event below is fired for the row that was replaced.
		int i = 0;
		Integer index = (Integer) agentsHash.get(agent.nlName2);
		if(index != null) {
			//replace the agent
			agents.set(index.intValue(), agent);
			fireTableDataEvent(new JCTableDataEvent(this,
					index.intValue(),
					0,
					0,
					0,
					2));
		}
	}

	/**
	 * Refresh outband fabric agent infos for the existing (unchanged) agents.
	 *  
	 * @param status
	 * @param response
	 * @param fireEvents Indicates if a fire event should occur
	 */
	public void refreshAgentsInfo(short status, Response response, boolean fireEvents) {
		int i = 0;
		OutOfBandFabricAgentInfo agentInfo = null;
		AgentListPanel alp = (AgentListPanel) this.ddi.panel;
		
		// Status values above 4 are ignored here, leaving the current info untouched.
		if (status <= 4) {
			OutOfBandFabricAgentInfo[] oobfais = 
				(OutOfBandFabricAgentInfo[])response.responseData;

			for (i = 0; i < oobfais.length; i++) {
				agentInfo = oobfais[i];
				//Find the corresponding old agent info entry.
				Integer index = (Integer) agentsHash.get(agentInfo.ipaddress);
				if(index != null) {
					//replace the agent info
					this.agentsInfo.set(index.intValue(), agentInfo);
				}
			}
			//This is the called when refresh of agents info are invoked separately
			//After this fire the event.
			if(alp != null && fireEvents) {
				this.fireDataReset();			
			}			
		} 
	}// refreshAgentsInfo 


	/**
	 *  Refresh outband fabric agents 
	 *    
	 * @param status
	 * @param response
	 * @param fireEvents Indicates if a fire event should occur 
	 */
	public void refreshAgents(short status, 
							Response response, 
							boolean fireEvents) {
		NameList agent = null;

		//Lists created to handle the no. of changes to the table's agents 
		ArrayList agentsToBeAdded     = new ArrayList();
		ArrayList agentsInfoToBeAdded = new ArrayList();
		//Agents list to be removed because they are no longer in the server's response 
		ArrayList agentsToBeDeleted     = new ArrayList();
	
		AgentListPanel alp = (AgentListPanel) this.ddi.panel;
		int i = 0;

		// Status 4 or lower is handled as success; anything higher only resets the refresh time.
		if (status <= 4) {
			int oldSize = agents.size();
			// One flag per existing row; a row left false was absent from the response and is
			// queued for deletion.
			boolean[] accessedAgents = new boolean[oldSize];
			
			NameList next;
			// The response is a linked list of NameList nodes; next is saved before the link is
			// cleared.
			for (agent = (NameList) response.responseData; agent != null; agent = next) {
				next = agent.nlNext;
				//memory management
				agent.nlNext = null;
				Integer index = (Integer) agentsHash.get(agent.nlName2);
				if(index != null) {
					i = index.intValue();
					// An agent listed twice in the response overwrites the same row, and the hash
					// stays unchanged.
					accessedAgents[i] = true;
					this.agents.set(i, agent);
				} else {
					agentsToBeAdded.add(agent);
					// New agents get an empty info object so both lists keep the same length.
					agentsInfoToBeAdded.add(new OutOfBandFabricAgentInfo());
				}
			}//for

			//Collect the agents that were not in the response
			for(i = 0; i < accessedAgents.length; i++) {
				if(!accessedAgents[i]) {
					agentsToBeDeleted.add(agents.get(i));
				}
			}
		
			//Remove and/or Add agents. 
			if(agentsToBeDeleted.size() <= 0 && agentsToBeAdded.size() <= 0) {
				if(alp != null && fireEvents) {
					this.fireDataReset();			
				}
			} else {
				UtilsTableModel.removeAndAddAgents(agentsToBeDeleted, agentsToBeAdded, agentsInfoToBeAdded, fireEvents, this);
			}
			// Marks a successful refresh even when nothing changed.
			ddi.setLastRefreshTime(true);
		} else {
			//on error, no refresh needed, reset lastRefreshTime 
			ddi.setLastRefreshTime(false);
		}
	} //refreshAgents


	/**
	 * Add this newly discovered agent to the table.
	 * If the agent already exists (dup) its info gets refresed.
	 * @param oobfai
	 */
	public void addAgent(OutOfBandFabricAgentInfo oobfai) {
		if(oobfai == null) {
 			return;
		}
		
		NameList n = new NameList();
		n.nlID = 0;
		n.nlName = oobfai.hostname;
		n.nlName2 = oobfai.ipaddress;
		n.nlState = 0;
		//status
		if(oobfai.message_status == 2) {
			n.nlState = 1;
		}

		//Check if this agent is already in the table's list
		if(agentsHash.get(oobfai.ipaddress) != null) {
			//This agent is already in the agents list. Refresh its info
			this.refreshAgent(n, oobfai);
			return;
		}
		
		ArrayList agentsToBeAdded     = new ArrayList();
		ArrayList agentsInfoToBeAdded = new ArrayList();
		agentsToBeAdded.add(n);
		agentsInfoToBeAdded.add(oobfai);
		
		//Add the agent. 
		//This needs to be called with fireEvent = true to show the just discovered agent 
		UtilsTableModel.removeAndAddAgents(null, agentsToBeAdded, agentsInfoToBeAdded, true, this);
	}//addAgent

	/**
	 * Remove the agents from the table. 
	 * @param agents
	 */
	public void removeAgents(NameList[] agents) {
		if(agents == null) {
			return;
		}

		// The TreeSet orders positions ascending and collapses duplicate selections of the same
		// agent.
		TreeSet positions = new TreeSet();
		ArrayList al = new ArrayList();
		//Keeps the agents positions (sorted)
		for(int i = 0; i < agents.length; i++) {
			// An agent that is not hashed adds null here, which the TreeSet cannot compare.
			positions.add(agentsHash.get(agents[i].nlName2));
		}
		//Get the Agents to be removed in that order of sorted positions
		for(Iterator it = positions.iterator(); it.hasNext();) {
			int pos = ((Integer)it.next()).intValue();
			al.add(this.agents.get(pos));
		}

		UtilsTableModel.removeAndAddAgents(al, null/*add*/, null, true, this);		
	}//removeAgents

	/**
	 * Delegate sorting to UtilsTableModel.
	 */
	public void sort(JCSortEvent event) {
		UtilsTableModel.sort(event, this);
	}// sort


    @Override
    public int getNumRows() {
        return agents.size();
    }

    public Object elementAt(int i) {
        return agents.get(i);
    }

// Methods to implement the IListTableModel interface


	/*
	 * @return The AgentListDDI for this table model 
	 */
	public AgentListDDI getDDI() {
		return this.ddi;
	}

	/** 
	 * Return the Integer representation of the position of the agent passed 
	 * in the in-memory list of agents.
	 */
	public Integer getPosForAgent(Object agent) {
		if(agent == null) {
			return null;
		}

		return (Integer) agentsHash.get(((NameList) agent).nlName2);
	}

	/** 
	 * Get the info of the agent at pos i.
	 * @param i
	 * @return agentInfo
	 */
	public Object getAgentInfoAt(int i) {
		return this.agentsInfo.get(i);
	}

	/** 
	 * Remove the agent at pos i from both agents and agentsInfo
	 * @param i
	 */
	public void removeAgentAt(int i) {
		// Rows after i shift down by one, so the hash entries for them become stale until they are
		// rehashed.
		NameList agent = (NameList) this.agents.get(i);
		this.agents.remove(i);
		this.agentsInfo.remove(i);
		//Remove from the hash table too
		agentsHash.remove(agent.nlName2);
	}

	/** 
	 * Add the agents to this.agents and agentsInfo at the position indicated.
	 */
    public void addAgents(int index, Collection agentsToBeAdded, Collection agentsInfoToBeAdded) {
    	if(agentsToBeAdded == null) {
			return;
		}
		// The info collection must be the same size as the agent collection, or the two lists fall
		// out of step.
		this.agents.addAll(index, agentsToBeAdded);
		this.agentsInfo.addAll(index, agentsInfoToBeAdded);
    }

	/**
	 * Re-hash the agents name/pos when these move positions
	 * @param n
	 * @param pos
	 */
	public void rehashAgent(Object n, Integer pos) {
		if(n == null || pos == null) {
			return;
		}

		this.agentsHash.put(((NameList) n).nlName2, pos);
	}

	/**
	 * Passing true keeps name-to-position entries, which then point at rows that no longer exist
	 * until they are rebuilt.
	 */
	public void clear(boolean keepTheHash) {
		this.agents.clear();
		this.agentsInfo.clear();
		if(!keepTheHash) {
			this.agentsHash.clear();
		}
	}
	
	/*
	 *  This is needed so that it's seen from the Table model's class:
	 *   UtilsTableModel
	 */
	@Override
	public void fireDataReset() {
		// Re-exposed publicly so UtilsTableModel can fire a reset on this model.
		super.fireDataReset();
	}//fireDataReset

}

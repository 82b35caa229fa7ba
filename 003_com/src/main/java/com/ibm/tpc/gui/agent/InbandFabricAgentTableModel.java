/*
 * Keeps the in-band fabric agent table rows as two parallel lists, agents and agentsInfo, plus
 * agentsHash, which maps each agent's nlID to its row index. refreshAgents merges a linked
 * NameList reply into the rows. Agents already in the hash are replaced in place. New ones are
 * queued with a blank info object, and rows missing from the reply are queued for deletion. All
 * queued changes go to UtilsTableModel.removeAndAddAgents. refreshAgentsInfo then fills agentsInfo
 * by host id. removeAgentAt, addAgents and rehashAgent each change the lists or the hash
 * separately, so moved rows must be rehashed to keep hash positions equal to list indices.
 */
package com.ibm.tpc.gui.agent;

import com.ibm.tpc.gui.config.service.InbandFabricAgentSection;
import com.klg.jclass.table.JCSortEvent;
import com.klg.jclass.table.JCSortListener;
import com.klg.jclass.table.JCTableDataEvent;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.guireq.InbandFabricAgentInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.TreeSet;

/**
 * Provides data for the In-band Fabric Agent table.
 */
public class InbandFabricAgentTableModel extends InbandFabricAgentSection.InbandFabricAgentTableModel implements JCSortListener, IListTableModel {
	
	/**
	 * Supplies the panel whose selection is refreshed after changes, and receives
	 * setLastRefreshTime after each refreshAgents reply.
	 */
	private InbandFabricAgentListDDI ddi;

	// agent id -> row position
	private Hashtable agentsHash;


	public InbandFabricAgentTableModel(InbandFabricAgentListDDI ddi) {
		super(new ArrayList(),new ArrayList());
		this.ddi = ddi;
		agentsHash = new Hashtable();
	}
	
	
	
	/**
	 * Replace old NameList agent with new one
	 * We need to replace also InbandFabricAgentInfo
	 * @param agent
	 * @param ifai
	 */
	public void refreshAgent(NameList agent, InbandFabricAgentInfo ifai) {
		// Lookup by nlID only; an agent with no hash entry is ignored, so this never adds a row.
		Integer index = (Integer)agentsHash.get(new Integer(agent.nlID));
		if(index != null) {
			agents.set(index.intValue(), (Object)agent);
			agentsInfo.set(index.intValue(), (Object)ifai);
			// Reports just this one row index as changed instead of resetting the whole table.
			fireTableDataEvent(new JCTableDataEvent(this, index.intValue(), 0, 0, 0, 2));
			((AgentListPanel)ddi.panel).selectionChanged(true);
		}
	}
	
	
	
	/**
	 * Replace old NameList agent with new one
	 * @param agent
	 */
	public void refreshAgent(NameList agent) {
		Integer index = (Integer)agentsHash.get(new Integer(agent.nlID));
		if(index != null) {
			agents.set(index.intValue(), (Object)agent);
			fireTableDataEvent(new JCTableDataEvent(this, index.intValue(), 0, 0, 0, 2));
			((AgentListPanel)ddi.panel).selectionChanged(true);
		}
	}
	
	
	
	/**
	 * A status of 4 or less is handled as a usable reply whose data is an InbandFabricAgentInfo
	 * array. Each entry's hostId is looked up as an agent nlID, and the entry replaces that row's
	 * info. Entries whose host has no row are dropped, and no rows are added or removed here.
	 */
	public void refreshAgentsInfo(short status, Response response, boolean fireEvents) {
		InbandFabricAgentInfo agentInfo = null;
		int i = 0;
		AgentListPanel alp = (AgentListPanel)ddi.panel;
		
		if(status <= 4) {
			InbandFabricAgentInfo[] ifais = (InbandFabricAgentInfo[])response.responseData;
			for(i = 0; i < ifais.length; i++) {
				agentInfo = ifais[i];
				Integer index = (Integer)agentsHash.get(new Integer(agentInfo.hostId));
				if(index != null) {
					
					agentsInfo.set(index.intValue(), (Object)agentInfo);
				}				
			}
			// With fireEvents false the lists change silently, so the caller must fire its own
			// reset.
			if(alp != null && fireEvents) {
				this.fireDataReset();
				alp.selectionChanged(true);
			}
		}
	}
	
	
	public void refreshAgents(short status, Response response, boolean fireEvents) {		
		NameList agent = null;
		ArrayList agentsInfoToBeAdded = new ArrayList();
		ArrayList agentsToBeAdded = new ArrayList();
		ArrayList agentsToBeDeleted = new ArrayList();
		int i = 0;
		AgentListPanel alp = (AgentListPanel)ddi.panel;		
		
		if(status <= 4) {
			int oldSize = agents.size();
			// Sized to the row count before the merge, so every hash position is expected to be
			// below oldSize.
			boolean[] accessedAgents = new boolean[oldSize];
			agent = (NameList)response.responseData;
			while(agent != null) {
				NameList next = agent.nlNext;
				// Cuts the link so the stored NameList stands alone and does not keep the rest of
				// the reply chain.
				agent.nlNext = null;
				Integer index = (Integer)agentsHash.get(new Integer(agent.nlID));
				if(index != null) {
					// Agent found - mark that agent was accessed and replace old agent with new one.
					i = index.intValue();
					accessedAgents[i] = true;
					agents.set(i, (Object)agent);
				} else {
					// Agent have not been found - add newly created agent and agent info to ArrayLists
					agentsToBeAdded.add(agent);
					// A blank info object keeps agentsInfo the same length as agents until
					// refreshAgentsInfo fills it.
					agentsInfoToBeAdded.add(new InbandFabricAgentInfo());					 
				}
				agent = next;
			}
			// Agents which have not been accessed above are no longer reported -> remove them
			for(i = 0; i < accessedAgents.length; i++) {
				// Example: old rows A, B, C and reply B, D give accessed = {false, true, false}; A
				// and C are deleted, B is replaced and D is added.
				if(!accessedAgents[i]) {
					agentsToBeDeleted.add(agents.get(i));
				}
			}
			// Membership changes go through removeAndAddAgents; a reply with only in-place
			// replacements just resets the view.
			if(agentsToBeDeleted.size() > 0 || agentsToBeAdded.size() > 0) {
				UtilsTableModel.removeAndAddAgents(agentsToBeDeleted, agentsToBeAdded, agentsInfoToBeAdded, 
						fireEvents, this);
			} else if (alp != null && fireEvents) {
				this.fireDataReset();
				alp.selectionChanged(true);
			}
			
			// true after a usable reply (status 4 or less), false otherwise.
			ddi.setLastRefreshTime(true);
		} else {
			ddi.setLastRefreshTime(false);
		}		
	}
	
	
		
	
	public void removeAgents(NameList[] agents) {
		if(agents == null) {
			return;
		}
		// The TreeSet orders positions ascending and merges duplicates, so al lists each row once
		// in table order.
		TreeSet positions = new TreeSet();
		ArrayList al = new ArrayList();
		for(int i = 0; i < agents.length; i++) {
			positions.add(agentsHash.get(new Integer(agents[i].nlID)));
		}
		Iterator it = positions.iterator();
		while(it.hasNext()) {
			int pos = ((Integer)it.next()).intValue();
			al.add(this.agents.get(pos));
		}
		UtilsTableModel.removeAndAddAgents(al, null, null, true, this);
	}
	
	public void sort(JCSortEvent event) {
		UtilsTableModel.sort(event, this);
	}	

	/**
	 * @see com.syrerio.itsrm.gui.TJCTableData#getNumRows()
	 */
	public int getNumRows() {
		return agents.size();
	}

	/**
	 * @see com.syrerio.itsrm.gui.TJCTableData#elementAt(int)
	 */
	public Object elementAt(int i) {
		return agents.get(i);
	}

	/**
	 * @see com.ibm.tpc.gui.agent.IListTableModel#getDDI()
	 */
	public AgentListDDI getDDI() {
		return ddi;
	}



	/**
	 * @see com.ibm.tpc.gui.agent.IListTableModel#getPosForAgent(java.lang.Object)
	 */
	public Integer getPosForAgent(Object agent) {
		// Returns null for a null agent or for an id that has no hash entry.
		if(agent == null) return null;
		Object agentId = new Integer(((NameList)agent).nlID);
		return (Integer)agentsHash.get(agentId);
	}



	/**
	 * @see com.ibm.tpc.gui.agent.IListTableModel#getAgentInfoAt(int)
	 */
	public Object getAgentInfoAt(int i) {
		return agentsInfo.get(i);
	}



	/**
	 * @see com.ibm.tpc.gui.agent.IListTableModel#removeAgentAt(int)
	 */
	public void removeAgentAt(int pos) {
		// Removes the row from both lists and drops its hash entry; hash positions of later rows
		// are one too high until they are rehashed.
		NameList agent = (NameList)agents.get(pos);
		agents.remove(pos);
		agentsInfo.remove(pos);
		agentsHash.remove(new Integer(agent.nlID));
	}
	
	
	
	/**
	 * @see com.ibm.tpc.gui.agent.IListTableModel#addAgents(int, java.util.Collection, java.util.Collection)
	 */
	public void addAgents(int index, Collection agentsToBeAdded, Collection agentsInfoToBeAdded) {
		// agentsInfoToBeAdded must be the same size as agentsToBeAdded to keep the lists parallel;
		// the hash is not touched here.
		if(agentsToBeAdded == null) {
			return;
		}
		agents.addAll(index, agentsToBeAdded);
		agentsInfo.addAll(index, agentsInfoToBeAdded);
	}



	/**
	 * @see com.ibm.tpc.gui.agent.IListTableModel#rehashAgent(java.lang.Object, java.lang.Integer)
	 */
	public void rehashAgent(Object agent, Integer newPos) {
		if(agent == null || newPos == null) return;
		Object agentId = new Integer(((NameList)agent).nlID);
		agentsHash.put(agentId, newPos);
	}



	/**
	 * Removes all agents; the position hash is kept when keepTheHash is true.
	 */
	public void clear(boolean keepTheHash) {
		agents.clear();
		agentsInfo.clear();
		// When keepTheHash is true, old id-to-position entries stay and may point past the now
		// empty lists.
		if(keepTheHash == false) agentsHash.clear();
	}


	/**
	 * Fires data reset event.
	 */
	public void fireDataReset() {
		super.fireDataReset();
	}

}

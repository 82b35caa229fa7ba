package com.ibm.tpc.gui.agent;

import com.ibm.tpc.gui.planner.ResiliencyPlannerRequestData;
import com.ibm.tpc.planner.storage.resiliency.common.ResiliencySessionDetails;
import com.klg.jclass.table.JCSortEvent;
import com.klg.jclass.table.JCSortListener;
import com.klg.jclass.table.JCTableDataEvent;
import com.syrerio.itsrm.request.Response;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * Concrete list table model for replication sessions.
 */
public class ReplicationSessionsTableModel extends ReplicationSessionsModel implements JCSortListener,
IListTableModel {
	
	private static final long serialVersionUID = -2408544114618893105L;
	
	private ReplicationSessionsDDI ddi;
    /**
     * Maps session name to row index in sessionDetails; every add, remove and move of a row must
     * update it or lookups return the wrong row.
     */
    private Hashtable<String, Integer> agentsHash; // used to quickly find a replication session when notifying it.
    
    
    /**
	 * Constructor requires the owning DDI.
	 */
	public ReplicationSessionsTableModel(ReplicationSessionsDDI ddi) {
		super(new ArrayList());
		this.ddi = ddi;
		agentsHash = new Hashtable();
	}
	
	
	// -----------------------------------------------------------------------
	// TJCTableData Implementation
	// -----------------------------------------------------------------------

	/**
	 * Sort the table by the selected column.
	 */
	public void sort(JCSortEvent event) {
		UtilsTableModel.sort(event, this);
		return;
	}
	

	// -----------------------------------------------------------------------
	// JCVectorDataModel-like Implementation
	// -----------------------------------------------------------------------

	public int getNumRows() {
		return sessionDetails.size();
	}

	public Object elementAt(int i) {
		return sessionDetails.get(i);
	}
	
	
	// -----------------------------------------------------------------------
	// IListTableModel Implementation
	// -----------------------------------------------------------------------
	
	/**
	 * Returns the DDI that the implementation is part of.  This returns more
	 * than the super class (TJCTableData), or else the IListTableModel
	 * interface would not be necessary.
	 */
	public AgentListDDI getDDI() {
		return ddi;
	}
	
	
	/**
	 * Returns the position (row) of the session in the Table that is this Model's
	 * position for the session name.  Returns null if input object
	 * is not currently in the table data.
	 */
	public Integer getPosForAgent(Object agent) {
		if (agent == null) {
			return null;
		}
		// Keyed by session name, so two sessions with the same name share one entry and only the
		// last one put is found.
		return agentsHash.get(((ResiliencySessionDetails)agent).getSessionName());
	}
	
	
	/**
	 * Returns the session at the specified position (row) in the table.
	 */
	public Object getAgentInfoAt(int i) {
		return sessionDetails.get(i);
	}


	/**
	 * Removes the agent at the specified table position (row) from the Model
	 * without firing an event.  Does NOT call fireTableRowsDeleted().
	 */
	public void removeAgentAt(int pos) {
		// The session is read before removal so its name can be dropped from the hash; an
		// out-of-range pos throws before anything changes.
		ResiliencySessionDetails session = (ResiliencySessionDetails)sessionDetails.get(pos);
		sessionDetails.remove(pos);
		agentsHash.remove(session.getSessionName());
		return;
	}
	
	
	/**
	 * Adds the new agents NODE to the Model's data at the specified row
	 * position, without firing an event.  Does NOT call fireTableRowsInserted().
	 */
	public void addAgents(
			int index,
			Collection sessionsToBeAdded,
			Collection agentsInfoToBeAdded) {
		if (sessionsToBeAdded == null) {
			return;
		}
		
		// Rows are inserted first and then hashed at consecutive positions from index, so for
		// index 3 and three sessions the keys map to 3, 4 and 5. Rows after the insert point are
		// not rehashed here.
		sessionDetails.addAll(index, sessionsToBeAdded);
		ResiliencySessionDetails napi = null;
		Iterator<ResiliencySessionDetails> it = sessionsToBeAdded.iterator();
		int i = index;
		while (it.hasNext()) {
			napi = it.next();
			// A null entry still takes a row and advances the position but gets no hash key.
			if (napi != null) {
				agentsHash.put(napi.getSessionName(), (Integer)i);
			}
			i++;
		}
		
		return;
	}
	

	/**
	 * Rehashes the agent in this Model's hash to the new row position specified,
	 * if the agent is in this Model (has a reference in the Model's hashtable.)
	 */
	public void rehashAgent(Object agent, Integer newPos) {
		if (agent == null || newPos == null) {
			return;		
		}
		
		agentsHash.put(((ResiliencySessionDetails)agent).getSessionName(), newPos);
		return;
	}
	

	/**
	 * Clears the Model's internal data storage such as it's data vector and
	 * hastables.
	 */
	public void clear(boolean keepTheHash) {
		sessionDetails.clear();
		// With keepTheHash true the hash keeps stale positions for rows that no longer exist; the
		// caller must rebuild or rehash before using getPosForAgent.
		if (!keepTheHash) {
			agentsHash.clear();
		}
		return;
	}


	/**
	 * Notifies the listeners of the Model that the data has radically changed.
	 */
	public void fireDataReset() {
		super.fireDataReset();
		return;
	}
    
	
	// -----------------------------------------------------------------------
	// Other methods
	// -----------------------------------------------------------------------
	
	/**
	 * Refreshes a single replication session.
	 * @param session The new ResiliencySessionDetails value
	 */
	void refreshReplicationSessions(ResiliencySessionDetails session) {
		// Sessions whose name is not already in the table are ignored rather than added.
		Integer index = agentsHash.get(session.getSessionName());
		if (index != null) {
			sessionDetails.set(index.intValue(), session);
			// Signals a change for the single row at index only, so listeners need not reload the
			// whole table.
			fireTableDataEvent(new JCTableDataEvent(
					this,
					index,
					0,
					0,
					0,
					2));
		}
		return;
	}

	/**
	 * Refreshes the list of agents in the table.
	 * Possibly a faster refresh method in an attempt to reuse the existing
	 * data items that are still in the table.
	 */
	public void refreshReplicationSessions(short status, Response response, boolean fireEvents) {
		int i=0;
		
		// Can't clear agentsHash because even though the internal node stays the
		// same, the newly returned node may have changed.  The new one was re-fetched
		// off the server to get the most up-to-date info. 
		ArrayList<ResiliencySessionDetails> agentsToBeAdded = new ArrayList();
		ArrayList<ResiliencySessionDetails> agentsToBeDeleted = new ArrayList();
		AgentListPanel alp = (AgentListPanel)ddi.panel;
		
		// Status values up to 4 count as a usable response; anything higher is handled as timeout
		// or failure.
		if (status <= 4) {
			// Save off the index to the new agent array
			Integer index;
			// Keep track of which clis are re-accessed
			int oldSize = sessionDetails.size();
			// One flag per existing row, sized before any add or delete, so indexes from the hash
			// must still be below oldSize.
			boolean accessedClis[] = new boolean[oldSize];
			
			// The cast throws ClassCastException if the response carries another data type; a null
			// payload skips the whole refresh, including the refresh time.
			ResiliencyPlannerRequestData data = (ResiliencyPlannerRequestData)(response.responseData);
			if (data != null) {
				ResiliencySessionDetails[] newSSs = data.sessionDetails;
				int len = (newSSs != null) ? newSSs.length : 0;
				for (int idx=0; idx < len; idx++) {
					index = agentsHash.get(newSSs[idx].getSessionName());
					if (index != null) {
						i = index.intValue();
						// Rows matched by name are replaced in place, keeping their position and
						// hash entry.
						accessedClis[i] = true;
						sessionDetails.set(i, newSSs[idx]);
					} else {
						agentsToBeAdded.add(newSSs[idx]);
					}
				}
			
			
				// Remove those clis not accessed
				for (i=0; i < accessedClis.length; i++) {
					if (!accessedClis[i]) {
						// Rows whose flag stays false were not in the server reply and are queued
						// for removal.
						agentsToBeDeleted.add((ResiliencySessionDetails)sessionDetails.get(i));					
					}
				}
			
				// Remove and add the agents to be deleted and added
				if (agentsToBeDeleted.size()>0 || agentsToBeAdded.size()>0) {
					// Structural changes go through the shared helper so rows and hash positions
					// are updated together.
					UtilsTableModel.removeAndAddAgents(agentsToBeDeleted, agentsToBeAdded, null, fireEvents, (IListTableModel)this);
				} else {
					if (alp != null && fireEvents) {
						// With no rows added or removed, replaced rows are still announced by a
						// full reset when events are wanted.
						fireDataReset();
					}
				}
				
				// Only a successful reply with data marks the refresh as successful.
				ddi.setLastRefreshTime(true);
			}
		} else {  // Timeout or failure
			// Do a partial refresh, updating the refresh times
			ddi.setLastRefreshTime(false);
		}
	}
	
}

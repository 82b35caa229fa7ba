package com.ibm.tpc.gui.agent;

import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.gui.config.service.StorageSubsystemSection;
import com.klg.jclass.table.JCSortEvent;
import com.klg.jclass.table.JCSortListener;
import com.klg.jclass.table.JCTableDataEvent;
import com.syrerio.itsrm.request.Response;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * Concrete list table model for storage subsystems.
 */
public class StorageSubsystemTableModel extends StorageSubsystemSection.StorageSubsystemTableModel implements
		JCSortListener,
		IListTableModel {

	private static final long serialVersionUID = -2408544114618893105L;
	
	private StorageSubsystemListDDI ddi;
	/**
	 * Maps subsystem ID, as a decimal string, to row index; must stay in step with every row
	 * change.
	 */
	private Hashtable<String, Integer> agentsHash; // used to quickly find a subsystem when notifying it.
	
	/**
	 * Constructor requires the owning DDI.
	 * @param ddi
	 */
	public StorageSubsystemTableModel(StorageSubsystemListDDI ddi) {
		super(new ArrayList<NAPI>());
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
		return subsystems.size();
	}

	public Object elementAt(int i) {
		return subsystems.get(i);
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
	 * Returns the position (row) of the subsystem in the Table that is this Model's
	 * position for the subsystem ID.  Returns null if input object
	 * is not currently in the table data.
	 */
	public Integer getPosForAgent(Object agent) {
		if (agent == null) {
			return null;
		}
		// The ID is converted to a string to match how keys are stored.
		return agentsHash.get(Integer.toString(((NAPI)agent).getSubsystemId()));
	}
	
	
	/**
	 * Returns the subsystem at the specified position (row) in the table.
	 */
	public Object getAgentInfoAt(int i) {
		return subsystems.get(i);
	}


	/**
	 * Removes the agent at the specified table position (row) from the Model
	 * without firing an event.  Does NOT call fireTableRowsDeleted().
	 */
	public void removeAgentAt(int pos) {
		NAPI subsystem = subsystems.get(pos);
		subsystems.remove(pos);
		agentsHash.remove(Integer.toString(subsystem.getSubsystemId()));
		return;
	}
	
	
	/**
	 * Adds the new agents NODE to the Model's data at the specified row
	 * position, without firing an event.  Does NOT call fireTableRowsInserted().
	 */
	public void addAgents(
			int index,
			Collection subsystemsToBeAdded,
			Collection agentsInfoToBeAdded) {
		if (subsystemsToBeAdded == null) {
			return;
		}
		
		// Rows are inserted first and hashed from index upward; rows after the insert point keep
		// their old hash positions.
		subsystems.addAll(index, subsystemsToBeAdded);
		NAPI napi = null;
		Iterator<NAPI> it = subsystemsToBeAdded.iterator();
		int i = index;
		while (it.hasNext()) {
			napi = it.next();
			if (napi != null) {
				agentsHash.put(Integer.toString(napi.getSubsystemId()), (Integer)i);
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
		
		agentsHash.put(Integer.toString(((NAPI)agent)
				.getSubsystemId()), newPos);
		return;
	}
	

	/**
	 * Clears the Model's internal data storage such as it's data vector and
	 * hastables.
	 */
	public void clear(boolean keepTheHash) {
		subsystems.clear();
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
	 * Refreshes a single storage subsystem.
	 */
	void refreshStorageSubsystem(NAPI subsystem) {
		// Subsystems not already in the table are ignored rather than added.
		Integer index = agentsHash.get(Integer.toString(subsystem.getSubsystemId()));
		if (index != null) {
			subsystems.set(index, subsystem);
			fireTableDataEvent(new JCTableDataEvent(this, index, 0, 0, 0, 2));
		}
	}
	
	/**
	 * Refreshes the list of subsystems in the table.
	 * Possibly a faster refresh method in an attempt to reuse the existing
	 * data items that are still in the table.
	 */
	public void refreshSubsystems(short status, Response response, boolean fireEvents ) {
		
		// Selection is cleared before rows are replaced so no stale row stays selected.
		ddi.setSelectedDataRows(new int[] {});
		
		try {
			int i=0;
			// Can't clear agentsHash because even though the internal node stays the
			// same, the newly returned node may have changed.  The new one was re-fetched
			// off the server to get the most up-to-date info. 
			ArrayList<NAPI> agentsToBeAdded = new ArrayList();
			ArrayList<NAPI> agentsToBeDeleted = new ArrayList();
			AgentListPanel alp = (AgentListPanel)ddi.panel;
		
			if (status <= 4) {
				// Save off the index to the new agent array
				Integer index;
				// Keep track of which subsystems are re-accessed
				int oldSize = subsystems.size();
				// Sized to the row count before the refresh; hash indexes must be below it.
				boolean accessedClis[] = new boolean[oldSize];
			
				// A reply that is not a NAPI array throws here and is only printed by the catch
				// below, with no refresh time set.
				NAPI[] newSSs = ((NAPI[]) response.responseData);
				int len = (newSSs != null) ? newSSs.length : 0;
				for (int idx=0; idx < len; idx++) {
					index = agentsHash.get(Integer.toString(newSSs[idx].getSubsystemId()));    	
					if (index != null) {
						i = index.intValue();
						accessedClis[i] = true;
                        subsystems.set(i, newSSs[idx]);
					} else {
						agentsToBeAdded.add(newSSs[idx]);
					}
				}
			
				// Remove those subsystems not accessed
				for (i=0; i < accessedClis.length; i++) {
					if (!accessedClis[i]) {
						// Subsystems missing from the reply are queued for removal.
						agentsToBeDeleted.add(subsystems.get(i));					
					}
				}
	
				// Remove and add the agents to be deleted and added
				if (agentsToBeDeleted.size()>0 || agentsToBeAdded.size()>0) {
					// The helper removes and inserts rows while keeping hash positions consistent.
					UtilsTableModel.removeAndAddAgents(agentsToBeDeleted, agentsToBeAdded, null, fireEvents, this);
				} else {
					if (alp != null && fireEvents) {
						// Only in-place replacements happened, so a full reset tells listeners to
						// redraw.
						fireDataReset();
					}
				}
			
				ddi.setLastRefreshTime(true);
			} else {  // Timeout or failure
				// Do a partial refresh, updating the refresh times
				ddi.setLastRefreshTime(false);
			}
		} catch (Exception e) {
			// Any failure is printed and swallowed, so the table may be partly updated.
			e.printStackTrace();
		}
	}

}

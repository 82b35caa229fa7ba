/*
 * A table model for TPC servers: the rows are the inherited tpcServers list, and agentsHash maps
 * each server's host string to its row index. refreshTPCServers merges a newly received server
 * array into the table. Servers whose host is already known replace their row in place, new hosts
 * are queued to be added, and old rows not seen in the reply are queued for deletion. Those queued
 * changes go to UtilsTableModel.removeAndAddAgents together with this model, which provides
 * removeAgentAt, addAgents, rehashAgent and clear for it.
 */
package com.ibm.tpc.gui.agent;

import com.ibm.tpc.gui.config.service.TPCServerSection;
import com.ibm.tpc.gui.tpcserver.TPCServer;
import com.klg.jclass.table.JCSortEvent;
import com.klg.jclass.table.JCSortListener;
import com.klg.jclass.table.JCTableDataEvent;
import com.syrerio.itsrm.request.Response;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;

public class TPCServerTableModel extends TPCServerSection.TPCServerTableModel implements
        JCSortListener, IListTableModel {

	private TPCServerListDDI ddi;
    /**
     * Keys are host strings and values are Integer row positions. A lookup is only correct while
     * these positions match tpcServers.
     */
    private Hashtable agentsHash;
    
    public TPCServerTableModel(TPCServerListDDI ddi) {
    	super(new ArrayList());
    	this.ddi = ddi;
    	agentsHash = new Hashtable();
    }
	
    public void refreshTPCServer(TPCServer tpcServer) {
    	// A server whose host is not in the hash is ignored, with no row changed and no event
    	// fired.
    	Integer index = (Integer) agentsHash.get(tpcServer.getHost());
    	if (index != null) {
    		tpcServers.set(index, tpcServer);
            fireTableDataEvent(new JCTableDataEvent(this, index, 0, 0, 0, 2));
    	}
    }
    
    public void refreshTPCServers(short status, Response response, boolean fireEvents) {
		int i = 0, countDeleted = 0;
    	ArrayList tpcServersToBeDeleted = new ArrayList();
    	ArrayList tpcServersToBeAdded = new ArrayList();
    	AgentListPanel alp = (AgentListPanel) ((AgentListDDI) ddi).panel;
    	if (status <= 4) {
			int oldSize = tpcServers.size();
			// These flags are indexed by old row position. For example, old rows [a,b,c] and a
			// reply [c,d] replace row 2 with c, queue d for adding, and queue a and b for
			// deletion.
			boolean []accessedTPCServers = new boolean[oldSize];
			TPCServer[] newTPCServers = (TPCServer[]) response.responseData;
			for (int idx = 0; idx < newTPCServers.length; idx++) {
				Integer index = (Integer) agentsHash.get(new String(newTPCServers[idx].getHost()));
				if (index != null) {
					i = index.intValue();
					accessedTPCServers[i] = true;
					tpcServers.set(i,newTPCServers[idx]);
				} else {
					tpcServersToBeAdded.add(newTPCServers[idx]);
				}
			}

			for (i = 0; i < accessedTPCServers.length; i++) {
				if (! accessedTPCServers[i]) // Deletion case
					tpcServersToBeDeleted.add(tpcServers.get(i));
			}
			
			// removeAndAddAgents runs only when something was added or removed. Otherwise a plain
			// data reset is fired, and only if the panel exists and events were requested.
			if (tpcServersToBeDeleted.size() > 0 || tpcServersToBeAdded.size() > 0)
				UtilsTableModel.removeAndAddAgents(tpcServersToBeDeleted, tpcServersToBeAdded, null, fireEvents, this);
			else if (alp != null && fireEvents)
				fireDataReset();

			// The refresh time is marked as successful here and as failed for statuses above 4.
			ddi.setLastRefreshTime(true);
		} else
			ddi.setLastRefreshTime(false);
	}
    
    public void sort(JCSortEvent event) {
    	UtilsTableModel.sort(event, this);
	}
    
    public int getNumRows() {
    	return tpcServers.size();
    }
    
    public Object elementAt(int i) {
        return tpcServers.get(i);
    }
    
    public AgentListDDI getDDI() {
        return ddi;
    }
	
	public Integer getPosForAgent(Object agent) {
		// A null agent yields null, as does a host that is not in the hash.
		if (agent == null)
			return null;
		return (Integer) agentsHash.get(((TPCServer)agent).getHost());
	}
	
	/**
	 * No extra per-row info is kept, so this is always null.
	 */
	public Object getAgentInfoAt(int i) {
		return null;
	}

	public void removeAgentAt(int pos) {
		TPCServer agent = (TPCServer) tpcServers.get(pos);
		tpcServers.remove(pos);
		// Both the row and its host key are removed. The positions stored for the other hosts are
		// left unchanged here.
		agentsHash.remove(agent.getHost());
	}

	public void addAgents(int index, Collection agentsToBeAdded, Collection agentsInfoToBeAdded) {
		// A null collection is ignored. The hash is not updated here; positions for added servers
		// are set through rehashAgent.
		if (agentsToBeAdded == null)
			return;
		tpcServers.addAll(index, agentsToBeAdded);
	}

	public void rehashAgent(Object agent, Integer newPos) {
		if (agent == null || newPos == null)
			return;
		agentsHash.put(((TPCServer)agent).getHost(),newPos);
	}
	
	public void clear(boolean keepTheHash) {
		tpcServers.clear();
		// Passing true empties the rows but keeps the host-to-index entries.
		if (!keepTheHash)
			agentsHash.clear();
	}
	
	/**
	 * Exposes the inherited reset as a public method, which refreshTPCServers calls when no rows
	 * were added or removed.
	 */
	public void fireDataReset() {
		super.fireDataReset();
	}
}

/*
 * Keeps the rows of the CIMOM agent table in step with the server's CIMOM list. Rows live in the
 * inherited cimoms list, and agentsHash maps each service URL to its row position. refreshCimoms
 * matches a new response against that map, replaces known rows in place, and passes new and
 * vanished entries to UtilsTableModel.removeAndAddAgents, which works back through the
 * IListTableModel methods here. Map positions are written only by rehashAgent and dropped by
 * removeAgentAt or clear, so they must match the row indexes for lookups to hit the right row.
 */
package com.ibm.tpc.gui.agent;

import com.ibm.tpc.common.api.CIMOM;
import com.ibm.tpc.gui.config.service.CIMAgentSection;
import com.klg.jclass.table.JCSortEvent;
import com.klg.jclass.table.JCSortListener;
import com.klg.jclass.table.JCTableDataEvent;
import com.syrerio.itsrm.request.Response;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;

public class CimomAgentTableModel extends CIMAgentSection.CIMAgentTableModel implements JCSortListener,
                                                                          IListTableModel {
    private CimomAgentListDDI ddi;
    /**
     * Maps a service URL to its Integer row position. The map starts empty, so no row can be found
     * until rehashAgent has stored positions.
     */
    private Hashtable agentsHash;       // keyed by service URL
 //--------------------------------------------------------------------------------
    public CimomAgentTableModel(CimomAgentListDDI ddi) {
        super(new ArrayList());
        this.ddi = ddi;
        agentsHash = new Hashtable();
    }
 //-------------------------------------------------------------------------------- 
   void refreshCimom(CIMOM cimom) {
       // A CIMOM whose URL has no stored position is ignored, and no event is fired.
       Integer index = (Integer) agentsHash.get(cimom.getServiceUrl());
       if (index != null) {
           int i = index.intValue();
           cimoms.set(i, cimom);
           // Replaces the row in place and reports only that row to listeners, instead of
           // resetting the whole table.
           JCTableDataEvent dataEvent = new JCTableDataEvent(this, i, 0, 0, 0, 2);
           fireTableDataEvent(dataEvent);
       } else {
           // for a cimom not existing in the current CIMOM list, do nothing
       }
   }
 //--------------------------------------------------------------------------------
    public void refreshCimoms(short status, Response response, boolean fireEvents) {
        int i;
        ArrayList agentsToBeAdded = new ArrayList();
        ArrayList agentsToBeDeleted = new ArrayList();

	AgentListPanel alp = (AgentListPanel)ddi.panel;

        // Status values up to 4 are merged. Any higher value skips the merge and only records a
        // failed refresh time.
        if ( status <= 4 ) {
            int oldSize = cimoms.size();
            // Holds one flag per old row, marking the rows the new response still contains. It
            // relies on every stored position being below the old row count.
            boolean [] accessedCimoms = new boolean[oldSize];
            CIMOM[] newCimoms = (CIMOM[])response.responseData;

            // Example: rows A, B and C sit at positions 0 to 2, and the response holds B and D. B
            // is replaced at row 1 and D is queued for adding; the loop below then queues A and C
            // for deletion.
            for (int idx = 0; idx < newCimoms.length; idx++) {
                Integer index = (Integer) agentsHash.get(newCimoms[idx].getServiceUrl());
                if (index != null) {
                    i = index.intValue();
                    accessedCimoms[i] = true;
                    cimoms.set(i, newCimoms[idx]);
                } else {
                    agentsToBeAdded.add(newCimoms[idx]);
                }
            }
            //to find out those that are not accessed
            for (i = 0; i < accessedCimoms.length; i++) {
                if (!accessedCimoms[i]) {
                    agentsToBeDeleted.add(cimoms.get(i));
                }
            }
            // Deletion and insertion go through the shared helper, with null info because CIMOM
            // rows carry none. If nothing was added or removed, a full reset is fired only when a
            // panel exists and events are wanted.
            if (agentsToBeDeleted.size() > 0 || agentsToBeAdded.size() > 0) {
                UtilsTableModel.removeAndAddAgents(agentsToBeDeleted, agentsToBeAdded, null, fireEvents, (IListTableModel)this);
            } else if (alp != null && fireEvents == true) {
		fireDataReset();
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
        return cimoms.size();
    }
 //--------------------------------------------------------------------------------  
    public Object elementAt(int i) {
        return cimoms.get(i);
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
	return (Integer)agentsHash.get(((CIMOM)agent).getServiceUrl());
    }
 //--------------------------------------------------------------------------------  
    public Object getAgentInfoAt(int i) {
        // CIMOM rows have no companion info, which matches the null info list passed by
        // refreshCimoms.
        return null; // has NO info
    }
 //-------------------------------------------------------------------------------- 
    public void removeAgentAt(int pos) {
        // The row is read before removal so its URL can be dropped from the map. Positions stored
        // for later rows are not shifted here.
        CIMOM agent = (CIMOM)cimoms.get(pos);
        cimoms.remove(pos);
        agentsHash.remove(agent.getServiceUrl());
    }
 //-------------------------------------------------------------------------------- 
    public void addAgents(int index, Collection agentsToBeAdded, Collection agentsInfoToBeAdded) {
	if (agentsToBeAdded == null) {
	    return;
	}	
        // The info collection is ignored and the map is left unchanged, so new rows cannot be
        // found by URL until rehashAgent stores their positions.
        cimoms.addAll(index, agentsToBeAdded);
    }
 //-------------------------------------------------------------------------------- 
    public void rehashAgent(Object agent, Integer newPos) {
        if (agent == null || newPos == null) {
            return;
        }
        agentsHash.put(((CIMOM)agent).getServiceUrl(), newPos);
    }
 //--------------------------------------------------------------------------------  
    public void clear(boolean keepTheHash) {
	cimoms.clear();
	// With keepTheHash true, the map still holds the old URL-to-position entries after the rows
	// are gone.
	if (keepTheHash == false) {
	    agentsHash.clear();    
	}
    }
//--------------------------------------------------------------------------------	
    public void fireDataReset() {
        // Delegates to the superclass reset, which gives IListTableModel callers a public entry
        // point.
        super.fireDataReset();
    }
 //--------------------------------------------------------------------------------  
} // end of CimomAgentTableModel

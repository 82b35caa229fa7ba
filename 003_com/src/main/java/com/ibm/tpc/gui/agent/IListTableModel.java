package com.ibm.tpc.gui.agent;

import java.util.Collection;

/**
 * The IListTableModel interface is implemented by agent list table models so
 * that UtilsTableModel can access and update their rows.
 *
 */

public interface IListTableModel {
    /**
     * Contract used by UtilsTableModel to sort and update rows. A model keeps its row list and its
     * agent-to-row map consistent through removeAgentAt, addAgents and rehashAgent.
     */
    public AgentListDDI getDDI();
    public Integer getPosForAgent(Object agent);
    public Object elementAt(int i);
    public Object getAgentInfoAt(int i);
    public void removeAgentAt(int pos);
    public void addAgents(int index, Collection agentsToBeAdded, Collection agentsInfoToBeAdded);
    public void rehashAgent(Object agent, Integer newPos);
    /**
     * With keepTheHash true, only the rows are cleared and the agent-to-row map is kept.
     */
    public void clear(boolean keepTheHash);
    
    /** Return the number of rows in the table */
    public int getNumRows();

    /** 
     * Fire a data reset event.  Protected
     * but made public here.
     */
    public void fireDataReset();
}

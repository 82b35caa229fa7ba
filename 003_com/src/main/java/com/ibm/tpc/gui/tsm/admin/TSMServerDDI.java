package com.ibm.tpc.gui.tsm.admin;

import com.ibm.tpc.gui.tsm.common.model.GUITSMServerDetail;
import com.syrerio.itsrm.gui.DataDisplayInfo;
import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.event.ActionListener;
import java.util.Vector;

public class TSMServerDDI extends DataDisplayInfo implements ActionListener
{
    /** The main panel; its component is added to the GUI. */
    public TSMServerPanel cMainPanel = null;
    /** The collection of servers */
    private Vector cServers = new Vector();
    /** The number of rows we have fetched. */
    private int cRowCount = 0;
 
    /** Constructor */
    public TSMServerDDI()
    {
        // The constructor collects data and shows it straight away, so creating this object shows
        // the panel.
        setDescription(GuiUtil.getString("TSM_MGR_TSM_SERVERS"));
        displayInScrollPane = true;
        refreshData();
    }
    
    /** Redisplay the data, or if it has not been collected yet,
     * collect it.
     */
    public void reDisplay()
    {
        // If we haven't collected data yet, do so.  Otherwise, just
        // re-display the current data. 
        if(panel == null)
        {
            refreshData();
        } else
        {
            show();
        }
    }
    
    /** Collect the data and update the panel */
    public void refreshData()
    {
        cServers.removeAllElements();
        cRowCount = 0;
        // Each refresh builds a new server list from the view, replacing the old Vector. Callers
        // holding the result of getServers keep the old list.
        GUITSMServerDetail mDetails = new GUITSMServerDetail(null);
        cServers = mDetails.collectDataFromView();
        // The row count always matches the size of the list just collected.
        cRowCount = cServers.size();
                
        // The panel is created only once. Later refreshes reuse it so it can rebuild from the new
        // list.
        if (cMainPanel == null)
            cMainPanel = new TSMServerPanel(this);
        else
        	cMainPanel.refreshPanel();
        panel = cMainPanel.getComponent();
        show();
    }

    public int getRowCount()
    {
        return cRowCount;
    }

    public Vector getServers()
    {
        return cServers;
    }
    
    /** Show the user more information about the selected table row.
     * @param dataRow The index of the selected row
     */
    public void showDetails(int dataRow)
    {
        // dataRow must be a valid index into the current list, or elementAt throws.
        GUITSMServerDetail mServer = (GUITSMServerDetail)cServers.elementAt(dataRow);
        cMainPanel.showDetails(mServer, true);
        
    }
}

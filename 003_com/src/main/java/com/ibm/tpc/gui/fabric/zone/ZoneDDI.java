/*
 * Holds the zone tabbed pane as this display's panel and asks the server for the list of SANs. The
 * server reply comes back through handleResponse, where the first reply builds the fabric tab and
 * later replies only refresh its table. reDisplay recreates the pane if needed, sends a new
 * request and shows the display. goingAway closes definition tabs so their panels run their
 * cleanup.
 */
package com.ibm.tpc.gui.fabric.zone;

import com.ibm.tpc.gui.fabric.FabricGuiUtil;
import com.syrerio.itsrm.gui.DataDisplayInfo;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;

import java.awt.Component;
import java.util.HashMap;

/**
 * ZoneDDI is the DataDisplayInfo containing the tabbed pane which contains all the 
 * panels for zone configuration.
 */
public class ZoneDDI extends DataDisplayInfo implements GuiRequestor
{
    ZoneControlTabbedPane mainPanel=null;  // the tabbed pane with the zoning tabs      
    protected int zoneTab; // selected tab
    protected int runNumber;  // remove() is called when the panel is nulled only if positive

    /**
     * True until the first SAN list arrives. It decides whether the reply creates the fabric tab
     * or refreshes it.
     */
    private boolean firstTab = true;

    /**
     * Constructor. Just creates mainPanel.
     */
    public ZoneDDI()
    {
    	mainPanel = new ZoneControlTabbedPane(this);
    	panel = mainPanel;
    }

    public void displayFirstTab()
    {
    	getSANs();
    }

    /**
     * Send request to get the list of sans.
     */
    private void getSANs()
    {
        // The request map uses GET_SANS as both key and value, and handleResponse expects the SAN
        // array back under that same key.
        Request r = new Request();
        r.typeCode = RequestCode.STORM_GUI;
        r.serviceName = RequestCode.serviceNames[r.typeCode];
        r.subType = 68;
        r.userName = GuiMain.getUserName();
        HashMap data = new HashMap();
        data.put(GuiZoneConstants.GET_SANS, GuiZoneConstants.GET_SANS);
        r.requestData = data;
        r.flags = Request.MUST_COMPLETE;
        GuiClient.doRequest(this, r);
    }

    /**
     * The SAN list is loaded asynchronously: getSANs only sends the request, so the pane first
     * shows its current tabs and is updated when handleResponse runs.
     */
    public void reDisplay()
    {
    	if(mainPanel==null)
    	{
    		mainPanel = new ZoneControlTabbedPane(this);    
    	}
		panel = mainPanel;
		
		getSANs();
    	refresh();
    }

    public void refresh()
    {
        show();
    }
    
    public void closeTab(int panelInt)
    {
    	mainPanel.closeTab(panelInt);
    }

    /**
     * ZoneControlLabel sets runNumber to -1, so panels it creates are never removed here.
     */
    public void panelToBeNulled()
    {
    	if (runNumber>0)
    		remove();
    }

    /**
     * Picks the help topic from the type of the selected tab's component and falls back to the
     * welcome page for anything else, including no selection.
     */
    public String getHelpID()
    {
        Component panel = mainPanel.getSelectedComponent();
        
        if   (   panel instanceof ZoneConfigurationPanel   )
        	return FabricGuiUtil.FHELP_ZC_ZONING;
        else if (   panel instanceof ZoneDefinitionPanel   )
        	return FabricGuiUtil.FHELP_ZC_DEFINITION;
        else if ( panel  instanceof FabricTablePanel  )
        	return FabricGuiUtil.FHELP_ZC_FABRICS;
        
        return "welcome_htm";    // default
    }

    /**
     * Handle the server response.
     *
     * @param status
     * @param r
     */
    public void handleResponse(short status, Response r)
    {
        // Replies with a status above 4, or with no data map, are ignored and leave the pane
        // unchanged.
        if (status <= 4)
        {
            HashMap hm = (HashMap)r.responseData;

            if (hm != null)
            {
                if (hm.containsKey(GuiZoneConstants.GET_SANS))
                {
                    HashMap [] sans = (HashMap [])hm.get(GuiZoneConstants.GET_SANS);
                    if (firstTab)
                       mainPanel.addFirstTab(sans);
                    else
                       mainPanel.refreshSanTab(sans);
                    firstTab = false;
                    refresh();
                }
            }
        }
    }

	/**
	 * Closing the definition tabs makes each one run cleanOnExit through removeZoneDefTab.
	 */
	public void goingAway()
	{
		mainPanel.closeAllDefinitionTabs();
	}

}

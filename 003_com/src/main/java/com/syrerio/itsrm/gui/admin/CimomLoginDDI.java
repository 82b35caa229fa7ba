package com.syrerio.itsrm.gui.admin;

import com.syrerio.itsrm.gui.DataDisplayInfo;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * <code>DataDisplayInfo</code> class for the CIMOM login panel.
 */
public class CimomLoginDDI extends DataDisplayInfo implements GuiRequestor
{
    private ArrayList dataArray;
    
    /**
     * Constructor.
     */
    public CimomLoginDDI()
    {
        setDescription(GuiUtil.getString("LABEL_CIMOM_PANEL"));
        helpID = "asco75";
    }
    
    public void reDisplay()
    {
        // A null array means no successful fetch has happened yet, so the request goes out and the
        // reply shows the panel; later calls just show it again.
        if (dataArray == null)
        {
            // If the data has not yet been fetched from the server, then do the fetch
            Request request = new Request();
            request.typeCode = RequestCode.STORM_GUI;
            request.subType = 51;
            request.serviceName = RequestCode.serviceNames[request.typeCode];
            request.flags = Request.MUST_COMPLETE;
            GuiClient.doRequest(this, request);
        }
        else
        {
            showPanel();
        }
    }
    
    private void showPanel()
    {
        // The panel is built once from the first data received; later fetches do not rebuild it.
        if (panel == null)
        {
            panel = new CimomTreeLoginPanel(dataArray);
        }
        show();
    }
    
    /**
     * Response handler.
     * 
     * @param condCode the condition code
     * @param response the <code>Response</code>
     */
    public void handleResponse(short condCode, Response response)
    {
        // Only condition codes up to 4 show the panel; higher codes are dropped with no panel
        // shown and nothing reported.
        if (condCode <= 4)
        {
            // Null data leaves the array null, so the next reDisplay will fetch again.
            if (response.responseData == null)
            {
                dataArray = null;
            }
            else
            {
                // copy the data into a modifiable ArrayList
                dataArray = new ArrayList(Arrays.asList((Object[])response.responseData));
            }
            showPanel();
        }
    }
    
    /**
     * @return String
     */
    public String getHelpID()
    {
        return "asco75";
    }
}

package com.ibm.tpc.gui.elem.node;

import com.ibm.tpc.gui.config.ConfigDDI;
import com.ibm.tpc.gui.config.ConfigPanel;
import com.ibm.tpc.gui.config.common.ConfigTab;
import com.ibm.tpc.gui.config.elementmgr.ElementMgrConfigTab;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.DataDisplayInfo;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.req.DeviceServerStatusResp;

import java.awt.Component;

import javax.swing.event.TreeSelectionEvent;

/**
 * The tree node to contain the Element Manager perspective.
 */
public class ElementMgrManageNode extends BaseTreeNode
{
    /**
     * Creates the node and assigns it a name.
     */
    public ElementMgrManageNode()  {
        super(GuiUtil.getString( GuiUtil.getString("LABEL_MANAGE_ELEMENT_MANAGER") ));
        setAllowsChildren(false);
    }

    /**
     * This method is called when this node is selected in the tree (i.e. clicked).
     * It shows the configuration display with the Element Manager tab selected.
     * @param e
     */
    @Override
    public void select(TreeSelectionEvent e) {
        {
            // Find the existing DDI frame
            for (DataDisplayInfo currentDDI = DataDisplayInfo.getCurrent(); currentDDI != null; currentDDI = currentDDI.getPrev()) {
                // ddi is not cleared before the search, so a display found on an earlier selection
                // is kept when none is in the chain now.
                if (currentDDI instanceof ConfigDDI) {
                    ddi = (ConfigDDI) currentDDI;
                    break;
                }
            }
            if (ddi == null) { // Not found
                ddi = new ConfigDDI();
            }
            ddi.reDisplay();
            // Switch to the ElementMgr tab
            int tabCnt = ((ConfigPanel)ddi.panel).tabs.getTabCount();
            // If no ElementMgrConfigTab is present, the current tab stays selected and is the one
            // refreshed.
            for (int i = 0; i < tabCnt; i++) {
                Component comp = ((ConfigPanel)ddi.panel).tabs.getComponent(i);
                if (comp instanceof ElementMgrConfigTab) {
                    ((ConfigPanel)ddi.panel).tabs.setSelectedIndex(i);
                    break;
                }
            }
            //call refresh on the tab
            ((ConfigTab)((ConfigPanel)ddi.panel).tabs.getSelectedComponent()).refresh(false);
        }
    }
	
	/**
     * getDmcUrl:
     * Queries the token service and returns a URL
     * @return the url
     */
    public String getDmcUrl() {
        return getDmcUrl(null);
    }

    /**
     * getDmcUrl:
     * Queries the token service and returns a URL
     * @param elementTpcId The Element to target
     * @return the url
     */
    public String getDmcUrl(String elementTpcId) {
        return getDmcUrl(elementTpcId, null);
    }

    /**
     * getDmcUrl:
     * Queries the token service and returns a URL
     * @param elementTpcId The Element to target
     * @param emUrl 
     * @return the url
     */
    public String getDmcUrl(String elementTpcId, String emUrl) {
        String url = null;

        //get server name and port
        short[] state = { 0 };
        DeviceServerStatusResp status = null;
        //get Device server status
        DeviceRequest deviceRequest = new DeviceRequest((short) 5, (short) 112);

        //  send the request.
        deviceRequest.requestData = null;
        // The request fills in state[0]; a value of 12 means unreachable and leaves url null.
        Response response = GuiClient.doRefreshRequest(deviceRequest, state, new StringBuffer());

        // 12: device server unreachable
        if (state[0] != 12) {
            // Unlike PerspectiveButton.getDmcUrl, this takes the host name from the status
            // response.
            status = (DeviceServerStatusResp)response.responseData;

            // Get Dmc launch url
            if (emUrl != null) {
                // emUrl takes precedence over elementTpcId, and cimomUrl is always sent empty.
                url = GuiMain.dmcLauncher.getDmcLaunchUrl("http", status.getServerName(), status.getPort(), emUrl, "");
            } else if (elementTpcId == null) {
                url = GuiMain.dmcLauncher.getDmcLaunchUrl("http", status.getServerName(), status.getPort());
            } else {
                url = GuiMain.dmcLauncher.getDmcLaunchUrl("http", status.getServerName(), status.getPort(), elementTpcId);
            }
        }
        return url;
    }

}

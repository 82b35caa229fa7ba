/*
 * A Swing button that, when clicked, opens the configuration display and selects its Element
 * Manager tab. It also provides helpers for launching the element manager web UI. The URL helpers
 * send a device-server status request through GuiClient, take the port from the reply, and ask the
 * shared GuiMain.dmcLauncher for a token-bearing http URL on the host named by GuiClient.server.
 * launchElementManager builds such a URL and hands it to ElementManagerManager, doing nothing when
 * no URL could be built. current_selection drives getHelpID; the constructor sets it to INDEX_TPC
 * and nothing shown changes it afterward.
 */
package com.ibm.tpc.gui.elem;

import com.ibm.tpc.gui.common.ElementManagerManager;
import com.ibm.tpc.gui.config.ConfigDDI;
import com.ibm.tpc.gui.config.ConfigNode;
import com.ibm.tpc.gui.config.ConfigPanel;
import com.ibm.tpc.gui.config.common.ConfigTab;
import com.ibm.tpc.gui.config.common.ConfigUtil;
import com.ibm.tpc.gui.config.elementmgr.ElementMgrConfigTab;
import com.syrerio.itsrm.TStorm.gui.TPCTreeLabel;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.gui.DataDisplayInfo;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.req.DeviceServerStatusResp;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JButton;

/**
 * The perspective button on the top level of the client GUI.
 * Perspectives:
 * Element Management
 * Enterprise Management
 */
public class PerspectiveButton extends JButton implements ActionListener
{
    /**
     * Element manager button
     */
    public static final int INDEX_TPC = 0;

    /**
     * Enterprise manager button
     */
    public static final int INDEX_DS8K = 1;

    /**
     * Element manager panel label directly from properties file
     */
    private static final String INDEX_TPC_LABEL = GuiUtil.getString("LABEL_ELEMENT_MANAGEMENT_BUTTON");

    /**
     * Enterprise manager panel label directly from properties file
     */
    private static final String INDEX_DS8K_LABEL = GuiUtil.getString("LABEL_ENTERPRISE_MANAGEMENT_BUTTON");

    /**
     * Element manager tooltip directly from properties file
     */
    private static final String INDEX_TPC_TOOLTIP_LABEL = GuiUtil.getString("LABEL_ELEMENT_MANAGEMENT_BUTTON_TOOLTIP");

    /**
     * Enterprise manager button tooltip directly from properties file
     */
    private static final String INDEX_DS8K_TOOLTIP_LABEL = GuiUtil.getString("LABEL_ENTERPRISE_MANAGEMENT_BUTTON_TOOLTIP");

    private String cachedTPCFrameTitle = "";

    /**
     * Sets up the TPC button (which launches the element manager panel).
     */
    public PerspectiveButton() {
        // The label is always the element management text; the enterprise label and tooltip
        // constants are not used by the constructor.
        super(INDEX_TPC_LABEL);
        // Three spaces on each side pad the tooltip text.
        setToolTipText("   "+INDEX_TPC_TOOLTIP_LABEL+"   ");
        // Field initializers run before this line, so this value replaces the -1 from the
        // declaration.
        current_selection = INDEX_TPC;
        // The button is its own listener, so every click runs actionPerformed.
        addActionListener(this);
    }

    /**
     * Called when the button is clicked. Selects the configuration node,
     * shows its display and switches to the Element Manager tab.
     */
    public void actionPerformed(ActionEvent ev) {
        {            // Find or create the configuration DDI frame
            DataDisplayInfo ddi = null;
            // The raw list holds tree node classes from the root downward: TPCTreeLabel, then
            // ConfigNode.
            ArrayList datasvrNodePath = new ArrayList(); // tree path to the configuration node
            datasvrNodePath.add(TPCTreeLabel.class);
            datasvrNodePath.add(ConfigNode.class);
            // Selection happens before the history search, so the walk below starts from whatever
            // display is current after the node is selected.
            new ConfigUtil().selectNode(datasvrNodePath);
            // Walks backward through the display history via getPrev and stops at the first
            // ConfigDDI, so an existing configuration display is reused; a new ConfigDDI is
            // created only when none is found.
            for (DataDisplayInfo currentDDI = DataDisplayInfo.getCurrent(); currentDDI != null; currentDDI = currentDDI.getPrev()) {
                if (currentDDI instanceof ConfigDDI) {
                    ddi = (ConfigDDI) currentDDI;
                    break;
                }
            }
            if (ddi == null) {
                ddi = new ConfigDDI();
            }
            ddi.reDisplay();

            // Switch to the ElementMgr tab
            int tabCnt = ((ConfigPanel)ddi.panel).tabs.getTabCount();
            // Tabs are matched by component type rather than title, so position and localized
            // label do not matter; if no ElementMgrConfigTab exists the selection stays put, and
            // the refresh below still casts the selected tab to ConfigTab.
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
     * Returns the help ID for the current perspective.
     * @return the help ID of the enterprise management perspective, otherwise null.
     */
    public String getHelpID()     {
        // Only INDEX_DS8K yields a help ID; because the constructor sets INDEX_TPC, this returns
        // null unless the public current_selection field is changed from outside.
        if (current_selection == INDEX_DS8K) return "sspc_dmc_ds";
        else return null;
    }

    public int getCurrentPerspective()       {
        return current_selection;
    }

    /**
	 * Queries the token service and returns a URL
	 * @return the url
	 */
	public String getDmcUrl(){
		// The chain getDmcUrl() to getDmcUrl(null) to getDmcUrl(null, null) ends in the plain
		// launch URL with no element or callback.
		return getDmcUrl(null);
	}
	
	/**
	 * Queries the token service and returns a URL
	 * @param elementTpcId The Element to target
	 * @return the url
	 */
	public String getDmcUrl(String elementTpcId) {
		return getDmcUrl(elementTpcId, null);
	}	

	/**
	 * Queries the token service and returns a URL
	 * @param elementTpcId The Element to target
	 * @param emUrl 
	 * @return the url
	 */
	public String getDmcUrl(String elementTpcId, String emUrl)
	{
		// Stays null when the status request reports state 12; callers such as
		// launchElementManager treat null like an empty URL.
		String url = null;

		//get server name and port
		short[] state =
		{ 0 };
		DeviceServerStatusResp status = null;
		//get Device server status
		DeviceRequest deviceRequest = new DeviceRequest((short) 5, (short) 112);

		//  send the request.
		deviceRequest.requestData = null;
		// The one-element array lets doRefreshRequest report a status code back to the caller, and
		// that code is checked before responseData is read.
		Response response = GuiClient.doRefreshRequest(deviceRequest, state, new StringBuffer());
		// The host comes from GuiClient.server and the port from the status reply; the scheme is
		// always http, whatever the server uses.
		String deviceServerName = GuiClient.server;

		// 12: device server unreachable
		if (state[0] != 12) {
			// The cast assumes any state other than 12 carries a DeviceServerStatusResp.
			status = (DeviceServerStatusResp) response.responseData;
			
			// Get Dmc launch url
			if (emUrl != null) {
				// A non-null emUrl wins and elementTpcId is then ignored, with an empty cimomUrl;
				// for example, getDmcUrl("42", "x") uses the callback overload and drops 42.
				url = GuiMain.dmcLauncher.getDmcLaunchUrl("http", deviceServerName, status.getPort(), emUrl, "");
			} else if (elementTpcId == null) {
				url = GuiMain.dmcLauncher.getDmcLaunchUrl("http", deviceServerName, status.getPort());
			} else {
				url = GuiMain.dmcLauncher.getDmcLaunchUrl("http", deviceServerName, status.getPort(), elementTpcId);
			}
		}

		return url;
	}
	
	/**
	 * 
	 * @return The Token Error Page url
	 */
	public String getDmcErrorPageUrl(){
		String url = null;

		//get server name and port
		short[] state =
		{ 0 };
		DeviceServerStatusResp status = null;
		//get Device server status
		DeviceRequest deviceRequest = new DeviceRequest((short) 5, (short) 112);

		//  send the request.
		deviceRequest.requestData = null;
		// This is the same status request as in getDmcUrl, so the error-page URL uses the same
		// host, port and http scheme.
		Response response = GuiClient.doRefreshRequest(deviceRequest, state, new StringBuffer());
		String deviceServerName = GuiClient.server;

		if (state[0] != 12) {
			// The reset URL also needs a new token, so reaching this line means another
			// TokenManager request.
			status = (DeviceServerStatusResp) response.responseData;
			
			// Get Dmc error page url
			url = GuiMain.dmcLauncher.getDmcResetUrl("http", deviceServerName, status.getPort());
		}

		return url;
	}
	
	/**
	 * Check to see if the server is up, showing an error message if not
	 * @return boolean
	 */
	public static boolean checkServerUp()
	{
		// Differs from isServerUp only by showing the localized EMSG0001E message when the result
		// is false.
		boolean up = isServerUp();
		if(!up)
		{
			GuiMain.displayErrorMessage(GuiUtil.getString("EMSG0001E"));
		}
		return up;
	}

	public static boolean isServerUp() {
		boolean isUp = false;
		//get server name and port
		short[] state =
		{ 0 };

		DeviceServerStatusResp status = null;
		//get Device server status
		DeviceRequest deviceRequest = new DeviceRequest((short) 5, (short) 112);
		//  send the request.
		deviceRequest.requestData = null;

		Response response = GuiClient.doRefreshRequest(deviceRequest, state, new StringBuffer());

		if (state[0] != 12)  {
			status = (DeviceServerStatusResp) response.responseData;

			// The server counts as up only when the request returned a state other than 12 and the
			// reported state is exactly 1; anything else gives false.
			if (status.getState() == 1)
			{
				isUp = true;
			}

		}

		return isUp;
	}

	/**
	 * Check if DMC embed mode is supported on the OS this GUI
	 * is running on and not disabled by the "disableEmbeddedLaunch" property.
	 * @return boolean
	 */
	public static boolean dmcEmbedModeSupported() {
		// os.name is upper-cased, so "Linux" and "AIX" match in any case; for example "Windows 10"
		// passes this check.
		boolean result = !System.getProperty("os.name").toUpperCase().startsWith("AIX")
				&& !System.getProperty("os.name").toUpperCase().startsWith("LINUX");

		String prop = System.getProperty("disableEmbeddedLaunch");
		// The property can only turn support off, and only the exact text "true" does so; "TRUE"
		// leaves embedding enabled.
		if (result && (prop != null && prop.equals("true"))) {
			result = false;
		}
		return result;
	}
		
	/**
	 * Launches the element manager for the provided element id.
	 * @param elementTpcId
	 */
	public void launchElementManager(String elementTpcId) {
			
		launchElementManager(elementTpcId, null);
	}
	
	/**
	 * Launches the element manager for the provided element id and callback url.
	 * @param elementTpcId
	 * @param emURL
	 */
	public void launchElementManager(String elementTpcId, String emURL) {
			
		String url = getDmcUrl(elementTpcId, emURL);
		// A null or empty URL aborts the launch without showing any message.
		if (url == null || url.length() == 0) {
			return;
		}
						
		// "&ext=1" assumes the URL already has a query string, which every non-empty URL from
		// DmcLauncher has through its "?token=" part.
		ElementManagerManager.getInstance().doLaunch(url+"&ext=1");				
	}

    /**
     * This is a public field, so other classes can change the perspective that getHelpID and
     * getCurrentPerspective report.
     */
    public int current_selection = -1;
}

package com.ibm.tpc.gui.elem.node;

import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.req.DeviceServerStatusResp;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * This panel appears when Element Manager is selected in the tree.
 * It creates the layout of the Element Manager panel.
 */
public class ElementMgrPanel extends JPanel implements ActionListener {

    private ElementMgrDDI ddi;
    private JButton launchButton;

    /**
     * Only stores the DDI. setComponents builds the layout and should run once, since each call
     * adds another main box.
     */
    public ElementMgrPanel(ElementMgrDDI ddi)     {
        this.ddi = ddi;    }

    ElementMgrDDI getDDI() {
        return ddi;
    }
    /**
     * Constructs the components of the panel.
     * @return this panel
     */
    public JComponent setComponents() {
        //Main label and button panel
        Box mainPanel = Box.createVerticalBox();
        // Equal minimum, maximum and preferred sizes pin the box at 700x400, so BoxLayout neither
        // stretches nor shrinks it.
        mainPanel.setMaximumSize(new Dimension(700, 400));
        mainPanel.setMinimumSize(new Dimension(700, 400));
        mainPanel.setPreferredSize(new Dimension(700, 400));

        //First construct the button Box
        Box buttonPanel = Box.createHorizontalBox();
        // The button row is pinned at 700x50 the same way.
        buttonPanel.setMaximumSize(new Dimension(700, 50));
        buttonPanel.setMinimumSize(new Dimension(700, 50));
        buttonPanel.setPreferredSize(new Dimension(700, 50));
        buttonPanel.setAlignmentY(Component.TOP_ALIGNMENT);
        
        //launch button
        launchButton = getButton(GuiUtil.getString("LABEL_ELEMENT_MANAGEMENT_BUTTON"));
        launchButton.setToolTipText(GuiUtil.getString("LABEL_ELEMENT_MANAGEMENT_BUTTON_TOOLTIP"));

        // A 10-pixel left inset, matching the description row.
        buttonPanel.add(Box.createRigidArea(new Dimension(10,0)));
        buttonPanel.add(launchButton);
        
        mainPanel.add(buttonPanel);
        
        //Now construct the description panel
        Box descriptionPanel = Box.createHorizontalBox();
        // At 700x100, the two rows use 150 of the 400-pixel main box, leaving 250 below them.
        descriptionPanel.setMaximumSize(new Dimension(700, 100));
        descriptionPanel.setMinimumSize(new Dimension(700, 100));
        descriptionPanel.setPreferredSize(new Dimension(700, 100));
        descriptionPanel.setAlignmentY(Component.TOP_ALIGNMENT);
        
        //description labels
        String description1 = GuiUtil.getString("LABEL_LAUNCH_ELEMENT_MANAGER_DESCRIPTION1");
        String description2 = GuiUtil.getString("LABEL_LAUNCH_ELEMENT_MANAGER_DESCRIPTION2");
        // The <html> wrapper makes JLabel render markup, so <br><br> puts a blank line between the
        // two descriptions.
        JLabel label = new JLabel("<html>" + description1 + "</b>" +
        		"<br><br>" +
        		description2 +
        		"</html>");

        descriptionPanel.add(Box.createRigidArea(new Dimension(10,0)));
        descriptionPanel.add(label);
        // A 100-pixel spacer keeps the label text away from the right edge of the 700-pixel row.
        descriptionPanel.add(Box.createRigidArea(new Dimension(100,0)));        
        
        mainPanel.add(descriptionPanel);
        // Added through JPanel's default FlowLayout, which centers the box horizontally.
        this.add(mainPanel);
        
        // Returns this; the DDI constructor ignores the result.
        return this;    }

    /**
     * Returns a JButton object that has the appropriate actionListener and name
     * @param text the name of the button
     * @return The button component
     */
    protected JButton getButton(String text) {
        JButton button = new JButton(text);

        button.setEnabled(true);
        //  all buttons call this method when clicked
        button.addActionListener(this);
        //  components have to be accessible from the name and tooltip
        GuiUtil.setAccessible(button, button.getText(), button.getText());
        
        return button;    }

    /**
	 * This launches the element manager for this panel (not attached to other specific element)
	 * @param action action
	 */
	public void actionPerformed(ActionEvent action) {

        // A null id and null callback give the plain launch. The shared perspectiveButton builds
        // the URL, not this panel's getDmcUrl.
        GuiMain.perspectiveButton.launchElementManager(null, null);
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
        // Same resolution as ElementMgrManageNode.getDmcUrl: null when state[0] is 12, host from
        // the status response, emUrl before elementTpcId.
        String url = null;

        //get server name and port
        short[] state = { 0 };
        DeviceServerStatusResp status = null;
        //get Device server status
        DeviceRequest deviceRequest = new DeviceRequest((short) 5, (short) 112);

        //  send the request.
        deviceRequest.requestData = null;
        Response response = GuiClient.doRefreshRequest(deviceRequest, state, new StringBuffer());

        // 12: device server unreachable
        if (state[0] != 12) {
            status = (DeviceServerStatusResp)response.responseData;

            // Get Dmc launch url
            if (emUrl != null) {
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

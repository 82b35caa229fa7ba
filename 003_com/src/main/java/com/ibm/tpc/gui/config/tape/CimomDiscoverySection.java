/*
 * Builds a configuration section with two CIMOM discovery buttons: one sends a scheduling request
 * to the server, the other selects the discovery node in the navigation tree. The constructor
 * calls prepareTreeNodes first because both click paths copy the lists it fills. When the
 * discovery reply code is 4 or lower, the anonymous requestor shows a job-submitted message and
 * selects the job node through a copy of cimjobNodePath. The section keeps no data of its own, so
 * refresh does nothing and the title is a fixed localized string.
 */
package com.ibm.tpc.gui.config.tape;

import com.ibm.tpc.gui.config.common.ConfigNote;
import com.ibm.tpc.gui.config.common.ConfigSection;
import com.ibm.tpc.gui.config.common.ConfigUtil;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.JSgcScheduleCreateWhenData;
import com.syrerio.itsrm.gui.admin.AdminTreeLabel;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * The ConfigSection subclass to display the contents of the CIMOM Discovery section
 *
 */
public class CimomDiscoverySection extends ConfigSection implements ActionListener
{
    /**
     * Sends the discovery request. The constructor disables it when the user fails the admin
     * capability check.
     */
    private JButton discoverBtn = null;
    private JButton link2cimdisc = null;
    /**
     * Tree path to the discovery job: the admin tree label class, two localized labels, then the
     * Integer -1 as a final element.
     */
    private ArrayList cimjobNodePath = null;
    /**
     * Tree path to the discovery node. It has the same first three elements as cimjobNodePath but
     * no trailing -1.
     */
    private ArrayList cimNodePath = null;

    public CimomDiscoverySection(boolean expanded)
    {
        super(expanded);

        // Both paths are filled before any listener is attached, so a click never sees a null
        // list.
        prepareTreeNodes();
        setLayout(new BorderLayout());

        JPanel optpane = new JPanel();
        optpane.setLayout(new BoxLayout(optpane, BoxLayout.Y_AXIS));
        // Buttons and notes stack vertically in optpane at the bottom edge. Nothing is placed in
        // the center of this section.
        add(optpane, BorderLayout.PAGE_END);

        JPanel btnpane = new JPanel(new FlowLayout(FlowLayout.LEFT));
        // A nested leading-aligned panel that holds only the discover button inside btnpane.
        JPanel btnpane1 = new JPanel(new FlowLayout(FlowLayout.LEADING));

        // create buttons
        discoverBtn = new JButton(GuiUtil.getString("CONFIG_COMMON_CIMOM_DISC_BTN"));
        discoverBtn.addActionListener(this);
        GuiUtil.setAccessible(discoverBtn, discoverBtn.getText(), discoverBtn.getText());
        // Users without the admin capability still see the button, but it is disabled.
        if (!GuiMain.capabilities.isTpcAdmin())
        {
            discoverBtn.setEnabled(false);
        }
        btnpane1.add(discoverBtn);
        btnpane.add(btnpane1);

        link2cimdisc = new JButton(GuiUtil.getString("CONFIG_COMMON_EDIT_CIMOM_DISC_BTN"));
        link2cimdisc.addActionListener(this);
        GuiUtil.setAccessible(link2cimdisc, link2cimdisc.getText(), link2cimdisc.getText());
        btnpane.add(link2cimdisc);

        if (!GuiMain.capabilities.isTpcAdmin())
        {
            link2cimdisc.setEnabled(false);
        }
        btnpane.setAlignmentX(LEFT_ALIGNMENT);
        optpane.add(btnpane);

        // create message
        ConfigNote desc = new ConfigNote(GuiUtil.getString("CONFIG_TL_DISC_NOTE1"), optpane);
        desc.setAlignmentX(LEFT_ALIGNMENT);
        optpane.add(desc);

        ConfigNote desc2 = new ConfigNote(GuiUtil.getString("CONFIG_CIMOM_DESC"), this);
        desc2.setAlignmentX(LEFT_ALIGNMENT);
        optpane.add(desc2);
    }

    /**
     * Builds the tree paths used to navigate from the config manager.
     */
    private void prepareTreeNodes()
    {
        // Path to the CIMOM discovery job
        cimjobNodePath = new ArrayList();
        cimjobNodePath.add(AdminTreeLabel.class);
        cimjobNodePath.add(MessageLog.getMessageNoID("STG4091L"));
        cimjobNodePath.add(MessageLog.getMessageNoID("STG7569L"));
        // This trailing -1 is the only element that separates the job path from cimNodePath.
        cimjobNodePath.add(new Integer(-1));

        // Path to the CIMOM discovery node
        cimNodePath = new ArrayList();
        cimNodePath.add(AdminTreeLabel.class);
        cimNodePath.add(MessageLog.getMessageNoID("STG4091L"));
        cimNodePath.add(MessageLog.getMessageNoID("STG7569L"));
    }

    /**
     * Nothing to refresh in this section.
     */
    @Override
    public void refresh(boolean force)
    {
    }

    /**
     * Return the section title
     */
    @Override
    public String getSectionTitle()
    {
        return GuiUtil.getString("CONFIG_COMMON_CIMOM_DISC_SECTION");
    }

    /**
     * Action performed for buttons
     */
    public void actionPerformed(ActionEvent e)
    {
        // The event source is compared by identity against each button. An event from any other
        // source does nothing.
        if (e.getSource() == link2cimdisc)
        {
            ArrayList nodepath = null;
            if (e.getSource() == link2cimdisc)
            {
                // The stored path is copied, so whatever selectNode does to its argument leaves
                // cimNodePath intact.
                nodepath = new ArrayList(cimNodePath);
            }
            new ConfigUtil().selectNode(nodepath);
        }
        else if (e.getSource() == discoverBtn)
        {
            // A schedule request. The sub type and the NameList id and info values are fixed codes
            // passed through unchanged.
            Request request = new Request();
            request.typeCode = RequestCode.SCHED;
            request.serviceName = RequestCode.serviceNames[request.typeCode];
            request.subType = 3;
            request.flags = Request.MUST_COMPLETE;
            NameList element = new NameList();
            element.nlID = 110;
            element.nlInfo = 104;

            request.requestData = element;
            // The job message and the tree navigation happen in this callback, after the server
            // replies, not when the button is pressed.
            GuiRequestor gr = new GuiRequestor()
            {
                public void handleResponse(short responseCode, Response theResponse)
                {
                    // Only launch job dialog and set nodePath if the server
                    // request was successful!
                    if (responseCode <= 4)
                    {
                        Object[] args = {MessageLog.getMessageNoID("STG7578L"), null};
                        // The arguments are a localized job label and an empty second slot,
                        // together with 110, the same value set as element.nlID above.
                        JSgcScheduleCreateWhenData.displayJobSubmittedMessage(args, 110);
                        ArrayList nodepath = new ArrayList(cimjobNodePath);
                        new ConfigUtil().selectNode(nodepath);
                    }
                }
            };
            // Hands the request and its callback to GuiClient.
            GuiClient.doRequest(gr, request);
        }
    }
}

/*
 * Builds the CIMOM discovery section: a discover button and an edit button, both disabled without
 * TPC-admin capability, followed by two notes. The edit button navigates to a tree node through
 * ConfigUtil.selectNode. The discover button sends a schedule request through GuiClient.doRequest.
 * Only when the response status is 4 or below does the handler show a job-submitted message and
 * select the job node, whose path is the edit path with an extra Integer -1 at the end.
 */
package com.ibm.tpc.gui.config.disk;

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

public class CimomDiscoverySection extends ConfigSection implements ActionListener {

    private JButton discoverBtn = null;
    private JButton link2cimdisc = null;
    /**
     * Path selected after a discovery request succeeds; it equals cimNodePath plus a trailing
     * Integer -1.
     */
    private ArrayList cimjobNodePath = null;
    /**
     * Path selected by the edit button: a label class, then two message-log strings.
     */
    private ArrayList cimNodePath = null;

    public CimomDiscoverySection(boolean expanded) {
        super(expanded);
        prepareTreeNodes();
        setLayout(new BorderLayout());
        JPanel optpane = new JPanel();
        optpane.setLayout(new BoxLayout(optpane, BoxLayout.Y_AXIS));
        add(optpane, BorderLayout.PAGE_END);

        JPanel btnpane = new JPanel(new FlowLayout(FlowLayout.LEFT));
        // btnpane1 is nested inside btnpane, so the discover button comes first in the row and the
        // edit button follows it.
        JPanel btnpane1 = new JPanel(new FlowLayout(FlowLayout.LEADING));

        discoverBtn = new JButton(GuiUtil.getString("CONFIG_COMMON_CIMOM_DISC_BTN"));
        discoverBtn.addActionListener(this);
        GuiUtil.setAccessible(discoverBtn, discoverBtn.getText(), discoverBtn.getText());
        // Both buttons share the same capability test; a user who is not a TPC admin sees both
        // disabled.
        if (GuiMain.capabilities.isTpcAdmin() == false) {
            discoverBtn.setEnabled(false);
        }
        btnpane1.add(discoverBtn);
        btnpane.add(btnpane1);
        link2cimdisc = new JButton(GuiUtil.getString("CONFIG_COMMON_EDIT_CIMOM_DISC_BTN"));
        link2cimdisc.addActionListener(this);
        GuiUtil.setAccessible(link2cimdisc, link2cimdisc.getText(), link2cimdisc.getText());
        if (GuiMain.capabilities.isTpcAdmin() == false) {
            link2cimdisc.setEnabled(false);
        }
        btnpane.add(link2cimdisc);
        btnpane.setAlignmentX(0.0F);
        optpane.add(btnpane);

        ConfigNote desc =
                new ConfigNote(GuiUtil.getString("CONFIG_SS_DISC_NOTE1"), optpane);
        desc.setAlignmentX(0.0F);
        optpane.add(desc);

        ConfigNote desc1 =
                new ConfigNote(GuiUtil.getString("CONFIG_CIMOM_DESC"), optpane);
        desc1.setAlignmentX(0.0F);
        optpane.add(desc1);

    }

    private void prepareTreeNodes() {

        cimjobNodePath =
                new ArrayList();
        cimjobNodePath.add(AdminTreeLabel.class);
        cimjobNodePath.add(MessageLog.getMessageNoID("STG4091L"));
        cimjobNodePath.add(MessageLog.getMessageNoID("STG7569L"));
        // This trailing element is the only difference from cimNodePath and is passed unchanged to
        // ConfigUtil.selectNode.
        cimjobNodePath.add(Integer.valueOf(-1));

        cimNodePath =
                new ArrayList();
        cimNodePath.add(AdminTreeLabel.class);
        cimNodePath.add(MessageLog.getMessageNoID("STG4091L"));
        cimNodePath.add(MessageLog.getMessageNoID("STG7569L"));
    }

    /**
     * Empty because the section shows no data that could go stale.
     */
    public void refresh(boolean force) {
    }

    public String getSectionTitle() {
        return GuiUtil.getString("CONFIG_COMMON_CIMOM_DISC_SECTION");
    }

    public void actionPerformed(ActionEvent e) {
        // The edit and discover branches are exclusive, so one click runs at most one of them.
        if (e.getSource() == link2cimdisc) {
            ArrayList nodepath = null;
            if (e.getSource() == link2cimdisc) {
                nodepath = new ArrayList(cimNodePath);
            }
            new ConfigUtil().selectNode(nodepath);
        }
        else if (e.getSource() == discoverBtn) {
            Request request = new Request();
            request.typeCode = RequestCode.SCHED;
            // The service name is looked up by indexing with typeCode, so it follows typeCode if
            // the code changes.
            request.serviceName = RequestCode.serviceNames[request.typeCode];
            request.subType = 3;
            request.flags = Request.MUST_COMPLETE;
            // Request payload. The 110 set as nlID here is also passed to
            // displayJobSubmittedMessage below, so the two values must change together.
            NameList element = new NameList();
            element.nlID = 110;
            element.nlInfo = 104;

            request.requestData = element;
            // The message and the navigation happen only inside handleResponse, not after the
            // doRequest call.
            GuiClient.doRequest(new GuiRequestor() {
                public void handleResponse(short status, Response response) {
                    // Statuses 0 through 4 count as success here: a status of 4 shows the message
                    // and moves to the job node, while 5 does nothing and leaves no trace in the
                    // GUI.
                    if (status <= 4) {
                            Object[] args = {MessageLog.getMessageNoID("STG7578L"), null};
                            JSgcScheduleCreateWhenData.displayJobSubmittedMessage(args, 110);
                        // A copy of the stored path is passed, the same way the edit branch does.
                        ArrayList nodepath =  new ArrayList(cimjobNodePath);
                        new ConfigUtil().selectNode(nodepath);
                    }
                }
            }, request);
        }
    }
}

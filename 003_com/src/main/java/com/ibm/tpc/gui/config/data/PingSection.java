/*
 * Builds the ping configuration section. Its top row opens the ping job node, starts a ping at
 * once, or defines a new ping job, and a lower row opens or defines reports. prepareTreeNodes
 * stores four label paths at construction. actionPerformed passes three of them straight to
 * ConfigUtil.selectNode, and uses the fourth to find a node, fire a synthetic "N" action on it and
 * select it. The ping-now button bypasses the tree and sends a scheduling Request through
 * GuiClient, showing a job-submitted message when the response status is 4 or lower. refresh
 * enables buttons from the capabilities held in GuiMain.
 */
package com.ibm.tpc.gui.config.data;

import com.ibm.tpc.gui.config.common.ConfigNote;
import com.ibm.tpc.gui.config.common.ConfigSection;
import com.ibm.tpc.gui.config.common.ConfigUtil;
import com.syrerio.itsrm.TStorm.gui.EditableObjectLabel;
import com.syrerio.itsrm.TStorm.gui.StormTreeLabel;
import com.syrerio.itsrm.TStorm.gui.TPCTreeLabel;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.JSgcScheduleCreateWhenData;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.tree.TreePath;

/**
 * Panel class for the pinging section
 */
public class PingSection extends ConfigSection implements ActionListener
{

    /**
     * refresh never changes link2detail; the other four buttons are enabled or disabled from
     * capabilities.
     */
    private JButton link2detail = null;
    private JButton pingBtn = null;
    private JButton rptBtn = null;
    private JButton genRptBtn = null;
    private JButton link2ta = null;

    /**
     * pingNodePath and genPingNodePath share their first three entries. Only pingNodePath adds the
     * two Integer entries.
     */
    private ArrayList pingNodePath = null;
    private ArrayList rptNodePath = null;
    private ArrayList genRptNodePath = null;
    private ArrayList genPingNodePath = null;

    
    /** 
     * Constructor
     * @param expanded whether the section starts expanded
     */ 
    public PingSection(boolean expanded)
    {
        super(expanded);

        prepareTreeNodes();

        this.setLayout(new BorderLayout());
        JPanel optpane = new JPanel();
        optpane.setLayout(new BoxLayout(optpane, BoxLayout.Y_AXIS));
        this.add(optpane, BorderLayout.PAGE_END);

        // The note is created first but added last, so it sits below the report row.
        ConfigNote desc = new ConfigNote(GuiUtil.getString("CONFIG_DATA_PING_NOTE"), optpane);

        // Pinging
        JPanel btnpane = new JPanel(new FlowLayout(FlowLayout.LEADING));
        link2detail = new JButton(GuiUtil.getString("CONFIG_SHOW_PING_JOB"));
        link2detail.addActionListener(this);
        GuiUtil.setAccessible(link2detail, link2detail.getText(), link2detail.getText());
        btnpane.add(link2detail);

        pingBtn = new JButton(GuiUtil.getString("CONFIG_PING_NOW"));
        pingBtn.addActionListener(this);
        GuiUtil.setAccessible(pingBtn, pingBtn.getText(), pingBtn.getText());
        btnpane.add(pingBtn);

        // The label is the GUI2013L message filled with the STG2001L text, which is also the
        // section title.
        link2ta = new JButton(MessageLog.getMessageNoID("GUI2013L", MessageLog.getMessageNoID("STG2001L")));
        link2ta.addActionListener(this);
        GuiUtil.setAccessible(link2ta, link2ta.getText(), link2ta.getText());
        btnpane.add(link2ta);

        // The action row sits at LINE_START; optpane, holding the report row and the note, is at
        // PAGE_END.
        this.add(btnpane, BorderLayout.LINE_START);

        // generate and view reports
        JPanel btnpane1 = new JPanel(new FlowLayout(FlowLayout.LEFT));

        btnpane1.add(new JLabel(GuiUtil.getString("CONFIG_COMMON_REPORTING_LBL")));

        rptBtn = new JButton(GuiUtil.getString("CONFIG_SHOW_AVAL_REPORT"));
        rptBtn.addActionListener(this);
        GuiUtil.setAccessible(rptBtn, rptBtn.getText(), rptBtn.getText());
        btnpane1.add(rptBtn);
        genRptBtn = new JButton(GuiUtil.getString("CONFIG_DEFINE_AVAL_REPORT"));
        genRptBtn.addActionListener(this);
        GuiUtil.setAccessible(genRptBtn, genRptBtn.getText(), genRptBtn.getText());
        btnpane1.add(genRptBtn);

        btnpane1.setAlignmentX(Component.LEFT_ALIGNMENT);
        desc.setAlignmentX(Component.LEFT_ALIGNMENT);
        optpane.add(btnpane1);
        optpane.add(desc);
    }

    /**
     * Method to prepare tree nodes to link action of the buttons to the pinging configuration category
     */
    private void prepareTreeNodes()
    {
        pingNodePath = new ArrayList();
        pingNodePath.add(StormTreeLabel.class);
        pingNodePath.add(MessageLog.getMessageNoID("STG3140L", null));
        pingNodePath.add(MessageLog.getMessageNoID("STG3147L", null));
        // The Integers 3 and -1 are kept in the list that selectNode receives, after the three
        // leading entries.
        pingNodePath.add(new Integer(3));
        pingNodePath.add(new Integer(-1));

        rptNodePath = new ArrayList();
        // This path starts from TPCTreeLabel and ends with two GuiUtil strings rather than
        // MessageLog texts.
        rptNodePath.add(TPCTreeLabel.class);
        rptNodePath.add(MessageLog.getMessageNoID("STG3155L", null));
        rptNodePath.add(MessageLog.getMessageNoID("STG4151L", null));
        rptNodePath.add(GuiUtil.getString("DATA"));
        rptNodePath.add(GuiUtil.getString("TREE_OSREPORT_STORAGE_AVAILABILITY"));

        genRptNodePath = new ArrayList();
        genRptNodePath.add(StormTreeLabel.class);
        genRptNodePath.add(MessageLog.getMessageNoID("STG3155L", null));
        genRptNodePath.add(MessageLog.getMessageNoID("STG2000L", null));
        genRptNodePath.add(MessageLog.getMessageNoID("STG2001L", null));
        genRptNodePath.add(MessageLog.getMessageNoID("STG1001L", null));

        genPingNodePath = new ArrayList();
        genPingNodePath.add(StormTreeLabel.class);
        genPingNodePath.add(MessageLog.getMessageNoID("STG3140L", null));
        genPingNodePath.add(MessageLog.getMessageNoID("STG3147L", null));
    }

    /**
     * Get section title
     * @return section title
     */
    @Override
    public String getSectionTitle()
    {
        // The same text is inserted into the link2ta label.
        return MessageLog.getMessageNoID("STG2001L", null);
    }

    /**
     * Method to refresh the display
     * @param force force update or not
     */
    @Override
    public void refresh(boolean force)
    {
        // isDataAdmin gates the ping-now and define-ping buttons, and isDataOp gates both report
        // buttons. Each call reads the capabilities again.
        if (!GuiMain.capabilities.isDataAdmin())
        {
            pingBtn.setEnabled(false);
            link2ta.setEnabled(false);
        }
        else
        {
            pingBtn.setEnabled(true);
            link2ta.setEnabled(true);
        }
        if (!GuiMain.capabilities.isDataOp())
        {
            rptBtn.setEnabled(false);
            genRptBtn.setEnabled(false);
        }
        else
        {
            rptBtn.setEnabled(true);
            genRptBtn.setEnabled(true);
        }

    }//refresh

    /**
     * Action listener
     * @param ae the event that characterizes the action
     */
    public void actionPerformed(ActionEvent ae)
    {

        // ping job details
        if (ae.getSource() == link2detail)
        {
            // fetch the tree node and select it
            new ConfigUtil().selectNode(pingNodePath);
        }

        // rpt button, link to tree node
        if (ae.getSource() == rptBtn)
        {
            // Each handler is a separate if. A click matches at most one of them because every
            // button is a distinct object.
            new ConfigUtil().selectNode(rptNodePath);
        }

        //gen rpt button
        if (ae.getSource() == genRptBtn)
        {
            new ConfigUtil().selectNode(genRptNodePath);
        }

        // link to ping def
        if (ae.getSource() == link2ta)
        {
            // fetch the tree node and do the action
            EditableObjectLabel node = (EditableObjectLabel) (new ConfigUtil()
                .getNode(genPingNodePath));

            // define ping action
            ActionEvent e = new ActionEvent(ae.getSource(), ActionEvent.ACTION_PERFORMED, "N");
            // The node found from genPingNodePath gets a new event with the button as source and
            // "N" as command. Its path is then made visible and selected.
            node.actionPerformed(e);
            // select the node on the tree
            GuiMain.pBaseTree.makeVisible(new TreePath(node.getPath()));
            // Selection follows makeVisible, so the node's ancestors are already shown when it is
            // selected.
            GuiMain.pBaseTree.getSelectionModel().setSelectionPath(new TreePath(node.getPath()));

        }

        // ping now button
        if (ae.getSource() == pingBtn)
        {
            Request request = new Request();
            // serviceName is looked up by type code in RequestCode.serviceNames, so typeCode must
            // be set before this line.
            request.typeCode = RequestCode.SCHED;
            request.serviceName = RequestCode.serviceNames[request.typeCode];
            // subType 3 and the MUST_COMPLETE flag finish the request header, and the NameList
            // built below is sent as its data.
            request.subType = 3;
            request.flags = Request.MUST_COMPLETE;
            NameList element = new NameList();
            // nlID 102 is the same number passed to displayJobSubmittedMessage when the response
            // arrives.
            element.nlID = 102;
            element.nlInfo = 17;
            request.requestData = element;
            // perform the operation, which will show a job submitted message box
            GuiClient.doRequest(new GuiRequestor()
            {
                // This runs when GuiClient delivers the response. The message is shown only for a
                // status of 4 or less: a status of 0 or 4 shows it, while 8 shows nothing here.
                public void handleResponse(short respStatus, Response response)
                {
                    if (respStatus <= 4)
                    {
                        // The job name comes from the SQL_NAME_PING string, and the second
                        // argument slot is left null.
                        Object[] args = { GuiUtil.getString("SQL_NAME_PING"), null };
                        JSgcScheduleCreateWhenData.displayJobSubmittedMessage(args, 102);
                    }
                }
            }, request);
        }
    }//actionPerformed

}

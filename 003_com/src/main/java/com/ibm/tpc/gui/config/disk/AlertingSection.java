/*
 * Builds the alerting section of the disk configuration tab: two buttons that jump to nodes in the
 * main navigation tree, then four notes. The constructor builds both tree paths first and then
 * lays out the rows, and actionPerformed picks the path for the clicked button. The
 * alert-definition button fires an action with command "N" on the node it finds and then reveals
 * and selects that node in GuiMain.pBaseTree. The alert-log button only hands its path to
 * ConfigUtil.selectNode.
 */
package com.ibm.tpc.gui.config.disk;

import com.ibm.tpc.gui.config.common.ConfigNote;
import com.ibm.tpc.gui.config.common.ConfigSection;
import com.ibm.tpc.gui.config.common.ConfigUtil;
import com.syrerio.itsrm.TStorm.gui.DiskMgrTreeLabel;
import com.syrerio.itsrm.TStorm.gui.EditableObjectLabel;
import com.syrerio.itsrm.TStorm.gui.TPCTreeLabel;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.tree.TreePath;

public class AlertingSection extends ConfigSection implements ActionListener {

    private JButton link2SSAlert = null;
    /**
     * Path to the alert-definition node: a tree label class first, then display strings from the
     * message log, one per level. Built once in prepareTreeNodes, and actionPerformed passes a
     * copy rather than the stored list.
     */
    private ArrayList ssAlertPath = null;
    private JButton link2SSAlertLog = null;
    /**
     * Path to the alert-log node, in the same format as ssAlertPath but one level deeper and
     * rooted at a different label class.
     */
    private ArrayList ssAlertLogPath = null;

    public AlertingSection(boolean expanded) {
        super(expanded);
        // Fills both path fields. They are read only when a button fires, so they must exist
        // before the section can be clicked.
        prepareTreeNodes();
        setLayout(new BorderLayout());
        JPanel optpane = new JPanel();
        optpane.setLayout(new BoxLayout(optpane, BoxLayout.Y_AXIS));
        // Every row goes into this vertical box, which sits at the bottom of the BorderLayout;
        // rows appear top to bottom in the order they are added.
        add(optpane, BorderLayout.PAGE_END);

        JPanel btnpane1 = new JPanel(new FlowLayout(FlowLayout.LEADING));
        btnpane1.add(new JLabel(GuiUtil.getString("CONFIG_COMMON_ALERT_DEF_LBL")));
        String objectLabel = GuiUtil.getString("CONFIG_SS_ALERT_BTN");
        link2SSAlert = new JButton(objectLabel);
        link2SSAlert.addActionListener(this);
        GuiUtil.setAccessible(link2SSAlert, link2SSAlert.getText(), link2SSAlert.getText());
        // The definition button needs both an installed disk array and disk-admin capability;
        // failing either check disables it. The log button below has no such check.
        if ((GuiUtil.isAnyDiskArrayInstalled() == false) ||
                (GuiMain.capabilities.isDiskAdmin() == false)) {
            link2SSAlert.setEnabled(false);
        }
        btnpane1.add(link2SSAlert);
        // Each row sets X alignment 0 so that BoxLayout lines up all the left edges; a row with a
        // different alignment would be shifted sideways.
        btnpane1.setAlignmentX(0.0F);
        optpane.add(btnpane1);

        JPanel btnpane = new JPanel(new FlowLayout(FlowLayout.LEFT));
        btnpane.add(new JLabel(GuiUtil.getString("CONFIG_COMMON_ALERT_VIEW_LBL")));
        link2SSAlertLog = new JButton(GuiUtil.getString("CONFIG_SS_ALERTS_BTN"));
        link2SSAlertLog.addActionListener(this);
        GuiUtil.setAccessible(link2SSAlertLog, link2SSAlertLog.getText(), link2SSAlertLog.getText());
        btnpane.add(link2SSAlertLog);
        btnpane.setAlignmentX(0.0F);
        optpane.add(btnpane);

        ConfigNote desc =
                new ConfigNote(GuiUtil.getString("CONFIG_SS_ALERTING_NOTE1"), optpane);
        desc.setAlignmentX(0.0F);
        optpane.add(desc);

        ConfigNote desc1 =
                new ConfigNote(GuiUtil.getString("CONFIG_SS_ALERTING_NOTE2"), optpane);
        desc1.setAlignmentX(0.0F);
        optpane.add(desc1);

        ConfigNote desc3 =
                new ConfigNote(GuiUtil.getString("CONFIG_SS_ALERTING_NOTE3"), optpane);
        desc3.setAlignmentX(0.0F);
        optpane.add(desc3);

        // The notes appear in the order NOTE1, NOTE2, NOTE3, NOTE4 because that is the add order,
        // whatever the variable names suggest.
        ConfigNote desc2 =
                new ConfigNote(GuiUtil.getString("CONFIG_SS_ALERTING_NOTE4"), optpane);
        desc2.setAlignmentX(0.0F);
        optpane.add(desc2);
    }

    private void prepareTreeNodes() {
        ssAlertPath = new ArrayList();
        ssAlertPath.add(DiskMgrTreeLabel.class);
        ssAlertPath.add(MessageLog.getMessageNoID("STG3142L"));
        ssAlertPath.add(MessageLog.getMessageNoID("STG1304L"));

        ssAlertLogPath = new ArrayList();
        ssAlertLogPath.add(TPCTreeLabel.class);
        ssAlertLogPath.add(MessageLog.getMessageNoID("STG3142L"));
        ssAlertLogPath.add(MessageLog.getMessageNoID("STG1303L"));
        ssAlertLogPath.add(MessageLog.getMessageNoID("STG2097L"));

    }

    public String getSectionTitle() {
        return GuiUtil.getString("CONFIG_COMMON_ALERTING_SECTION");
    }

    /**
     * Does nothing: the section holds no loaded data, only fixed buttons and text.
     */
    public void refresh(boolean force) {
    }

    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == link2SSAlert) {
            ArrayList nodepath = null;
            if (e.getSource() == link2SSAlert) {
                nodepath = new ArrayList(ssAlertPath);
            }
            // The cast requires the node at this path to be an EditableObjectLabel.
            EditableObjectLabel node = (EditableObjectLabel) new ConfigUtil().getNode(nodepath);
            // 1001 is AWT's ActionEvent.ACTION_PERFORMED, and this section is the event source.
            node.actionPerformed(new ActionEvent(this, 1001, "N"));
            // makeVisible expands the ancestors first, so the selection set on the next line lands
            // on a node that is shown.
            GuiMain.pBaseTree.makeVisible(new TreePath(node.getPath()));
            GuiMain.pBaseTree.getSelectionModel().setSelectionPath(new TreePath(node.getPath()));
        }
        if (e.getSource() == link2SSAlertLog) {
            ArrayList nodepath = null;
            if (e.getSource() == link2SSAlertLog) {
                nodepath = new ArrayList(ssAlertLogPath);
            }
            // Unlike the definition button, this triggers no action on the node; ConfigUtil does
            // the lookup and the selection.
            new ConfigUtil().selectNode(nodepath);
        }
    }
}

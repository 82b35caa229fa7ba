/*
 * Builds a configuration panel section with two rows of buttons that jump to alerting nodes in the
 * main navigation tree. One row defines a new alert for computers, filesystems or directories, and
 * the other opens the matching alert log. prepareTreeNodes fills six label paths when the section
 * is constructed, and actionPerformed hands a copy of the chosen path to ConfigUtil to find the
 * tree node. Definition buttons fire a synthetic "N" action on the found node and then make it
 * visible and select it, while log buttons only call selectNode. refresh enables each button from
 * the capabilities held in GuiMain.
 */
package com.ibm.tpc.gui.config.data;

import com.ibm.tpc.gui.config.common.ConfigNote;
import com.ibm.tpc.gui.config.common.ConfigSection;
import com.ibm.tpc.gui.config.common.ConfigUtil;
import com.syrerio.itsrm.TStorm.gui.EditableObjectLabel;
import com.syrerio.itsrm.TStorm.gui.StormTreeLabel;
import com.syrerio.itsrm.TStorm.gui.TPCTreeLabel;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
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
 * Panel class for the alerting section
 */
public class AlertingSection extends ConfigSection implements ActionListener
{

    /**
     * Each button is paired with the path field after it. A path is a list whose first entry is a
     * tree label class, followed by message texts that name each level down to the target node.
     */
    private JButton link2ComputerAlert = null;
    private ArrayList computerAlertPath = null;
    private JButton link2FSAlert = null;
    private ArrayList fsAlertPath = null;
    private JButton link2DirAlert = null;
    private ArrayList dirAlertPath = null;
    /**
     * The three log paths start from TPCTreeLabel and carry three text entries, one more than the
     * definition paths, which start from StormTreeLabel.
     */
    private JButton link2ComputerAlertLog = null;
    private ArrayList comAlertLogPath = null;
    private JButton link2FSAlertLog = null;
    private ArrayList fsAlertLogPath = null;
    private JButton link2DirAlertLog = null;
    private ArrayList dirAlertLogPath = null;

    
    /**
     * Constructor
     * @param expanded whether the section starts expanded
     */ 
    public AlertingSection(boolean expanded)
    {
        super(expanded);

        prepareTreeNodes();

        // BorderLayout puts the definition button row at LINE_START and the vertical optpane at
        // PAGE_END; optpane holds the log row with the note below it.
        this.setLayout(new BorderLayout());
        JPanel optpane = new JPanel();
        optpane.setLayout(new BoxLayout(optpane, BoxLayout.Y_AXIS));
        this.add(optpane, BorderLayout.PAGE_END);

        // The note is created before either row but added to optpane last, so it appears under the
        // log buttons.
        ConfigNote desc = new ConfigNote(GuiUtil.getString("CONFIG_DATA_ALERT_NOTE"), optpane);

        // Alert config
        JPanel btnpane1 = new JPanel(new FlowLayout(FlowLayout.LEADING));
        btnpane1.add(new JLabel(GuiUtil.getString("CONFIG_COMMON_ALERT_DEF_LBL")));

        link2ComputerAlert = new JButton(GuiUtil.getString("CONFIG_COMPUTER_ALERT"));
        link2ComputerAlert.addActionListener(this);
        // The accessible name and description are both set to the visible button text, and the
        // other five buttons follow the same pattern.
        GuiUtil.setAccessible(link2ComputerAlert, link2ComputerAlert.getText(),
            link2ComputerAlert.getText());
        btnpane1.add(link2ComputerAlert);

        link2FSAlert = new JButton(GuiUtil.getString("CONFIG_FILESYSTEM_ALERT"));
        link2FSAlert.addActionListener(this);
        GuiUtil.setAccessible(link2FSAlert, link2FSAlert.getText(), link2FSAlert.getText());
        btnpane1.add(link2FSAlert);

        link2DirAlert = new JButton(GuiUtil.getString("CONFIG_DIRECTORY_ALERT"));
        link2DirAlert.addActionListener(this);
        GuiUtil.setAccessible(link2DirAlert, link2DirAlert.getText(), link2DirAlert.getText());
        btnpane1.add(link2DirAlert);
        this.add(btnpane1, BorderLayout.LINE_START);

        // alert log
        JPanel btnpane = new JPanel(new FlowLayout(FlowLayout.LEFT));

        btnpane.add(new JLabel(GuiUtil.getString("CONFIG_COMMON_ALERT_VIEW_LBL")));

        // The log button labels come from the same messages, STG1300L, STG1301L and STG1302L, that
        // end the three definition paths. Each log button therefore shows the same text as the
        // last label of the matching definition path.
        link2ComputerAlertLog = new JButton(MessageLog.getMessageNoID("STG1300L"));
        link2ComputerAlertLog.addActionListener(this);
        GuiUtil.setAccessible(link2ComputerAlertLog, link2ComputerAlertLog.getText(),
            link2ComputerAlertLog.getText());
        btnpane.add(link2ComputerAlertLog);

        link2FSAlertLog = new JButton(MessageLog.getMessageNoID("STG1301L"));
        link2FSAlertLog.addActionListener(this);
        GuiUtil.setAccessible(link2FSAlertLog, link2FSAlertLog.getText(), link2FSAlertLog.getText());
        btnpane.add(link2FSAlertLog);

        link2DirAlertLog = new JButton(MessageLog.getMessageNoID("STG1302L"));
        link2DirAlertLog.addActionListener(this);
        GuiUtil.setAccessible(link2DirAlertLog, link2DirAlertLog.getText(), link2DirAlertLog
            .getText());
        btnpane.add(link2DirAlertLog);
        // Both children of the Y_AXIS box are given left alignment so that the log row and the
        // note line up on their left edges.
        btnpane.setAlignmentX(Component.LEFT_ALIGNMENT);

        desc.setAlignmentX(Component.LEFT_ALIGNMENT);
        optpane.add(btnpane);
        optpane.add(desc);
    }

    /**
     * Method to prepare tree nodes to link action of the buttons to the alerting configuration category
     */
    private void prepareTreeNodes()
    {
        // alert def
        computerAlertPath = new ArrayList();
        // The class comes first, then the section title text (the same STG3142L that
        // getSectionTitle returns), then the leaf label.
        computerAlertPath.add(StormTreeLabel.class);
        computerAlertPath.add(MessageLog.getMessageNoID("STG3142L"));
        computerAlertPath.add(MessageLog.getMessageNoID("STG1300L"));

        fsAlertPath = new ArrayList();
        fsAlertPath.add(StormTreeLabel.class);
        fsAlertPath.add(MessageLog.getMessageNoID("STG3142L"));
        fsAlertPath.add(MessageLog.getMessageNoID("STG1301L"));

        dirAlertPath = new ArrayList();
        dirAlertPath.add(StormTreeLabel.class);
        dirAlertPath.add(MessageLog.getMessageNoID("STG3142L"));
        dirAlertPath.add(MessageLog.getMessageNoID("STG1302L"));

        // alert log
        comAlertLogPath = new ArrayList();
        comAlertLogPath.add(TPCTreeLabel.class);
        comAlertLogPath.add(MessageLog.getMessageNoID("STG3142L"));
        comAlertLogPath.add(MessageLog.getMessageNoID("STG1303L"));
        comAlertLogPath.add(MessageLog.getMessageNoID("STG5001L"));

        fsAlertLogPath = new ArrayList();
        fsAlertLogPath.add(TPCTreeLabel.class);
        fsAlertLogPath.add(MessageLog.getMessageNoID("STG3142L"));
        fsAlertLogPath.add(MessageLog.getMessageNoID("STG1303L"));
        fsAlertLogPath.add(MessageLog.getMessageNoID("STG5003L"));

        dirAlertLogPath = new ArrayList();
        dirAlertLogPath.add(TPCTreeLabel.class);
        dirAlertLogPath.add(MessageLog.getMessageNoID("STG3142L"));
        dirAlertLogPath.add(MessageLog.getMessageNoID("STG1303L"));
        dirAlertLogPath.add(MessageLog.getMessageNoID("STG5002L"));
    }

    /**
     * Get section title
     * @return section title
     */
    @Override
    public String getSectionTitle()
    {
        // This is the same message as the second entry of every path built in prepareTreeNodes.
        return MessageLog.getMessageNoID("STG3142L");
    }


    /**
     * Method to refresh the display
     * @param force force update or not
     */
    @Override
    public void refresh(boolean force)
    {
        // Definition buttons need isDataAdmin. The directory button also needs
        // isSELicenseInstalled or isDataAvail, the same test DataConfigTab applies before adding
        // ScanSection. Example: for a data admin with neither capability, the computer and
        // filesystem buttons are enabled and the directory button is disabled.
        if (!GuiMain.capabilities.isDataAdmin())
        {
            link2ComputerAlert.setEnabled(false);
            link2FSAlert.setEnabled(false);
            link2DirAlert.setEnabled(false);
        }
        else
        {
            link2ComputerAlert.setEnabled(true);
            link2FSAlert.setEnabled(true);
            if (GuiMain.capabilities.isSELicenseInstalled()
                || GuiMain.capabilities.isDataAvail())
                link2DirAlert.setEnabled(true);
            else
                link2DirAlert.setEnabled(false);
        }
        
        // The log row follows the same pattern, gated on isDataOp. Capabilities are read again on
        // every call, so a later refresh updates the enabled state.
        if (!GuiMain.capabilities.isDataOp())
        {
            link2ComputerAlertLog.setEnabled(false);
            link2FSAlertLog.setEnabled(false);
            link2DirAlertLog.setEnabled(false);
        }
        else
        {
            link2ComputerAlertLog.setEnabled(true);
            link2FSAlertLog.setEnabled(true);
            if (GuiMain.capabilities.isSELicenseInstalled()
                || GuiMain.capabilities.isDataAvail())
                link2DirAlertLog.setEnabled(true);
            else
                link2DirAlertLog.setEnabled(false);
        }

    }//refresh

    /**
     * Action handler
     * @param ae the event that characterizes the action
     */
    public void actionPerformed(ActionEvent ae)
    {

        // alert def
        if (ae.getSource() == link2ComputerAlert 
            || ae.getSource() == link2FSAlert
            || ae.getSource() == link2DirAlert )
        {
            // The outer test ensures that one of the three branches assigns nodepath, so it is not
            // null when passed to getNode.
            ArrayList nodepath = null;
            if (ae.getSource() == link2ComputerAlert)
            {
                // A new ArrayList copy is passed, so the stored path keeps its entries whatever
                // getNode does with its argument.
                nodepath = new ArrayList(computerAlertPath);
            }
            else if (ae.getSource() == link2FSAlert)
            {
                nodepath = new ArrayList(fsAlertPath);
            }
            else if (ae.getSource() == link2DirAlert)
            {
                nodepath = new ArrayList(dirAlertPath);
            }
            // fetch the tree node and do the action
            EditableObjectLabel node = (EditableObjectLabel) (new ConfigUtil().getNode(nodepath));

            // define alert action
            ActionEvent e = new ActionEvent(ae.getSource(), ActionEvent.ACTION_PERFORMED, "N");
            // The node gets a new event whose source is the clicked button and whose command is
            // "N". Because of the cast above, a found node that is not an EditableObjectLabel
            // throws ClassCastException.
            node.actionPerformed(e);
            // select the node on the tree
            GuiMain.pBaseTree.makeVisible(new TreePath(node.getPath()));
            // The path is made visible before it is set as the selection, so the selected node's
            // ancestors are shown.
            GuiMain.pBaseTree.getSelectionModel().setSelectionPath(new TreePath(node.getPath()));
        }
        
        
        // alert log
        if ( ae.getSource() == link2ComputerAlertLog 
            || ae.getSource() == link2FSAlertLog
            || ae.getSource() == link2DirAlertLog )
        {
            // Log buttons trigger no action on the node; the only call is selectNode with a copy
            // of the stored path.
            ArrayList nodepath = null;
            if (ae.getSource() == link2ComputerAlertLog)
            {
                nodepath = new ArrayList(comAlertLogPath);
            }
            else if (ae.getSource() == link2FSAlertLog)
            {
                nodepath = new ArrayList(fsAlertLogPath);
            }
            else if (ae.getSource() == link2DirAlertLog)
            {
                nodepath = new ArrayList(dirAlertLogPath);
            }
            // fetch the tree node and select it
            new ConfigUtil().selectNode(nodepath);
        }
    }//actionPerformed

}

/*
 * Builds the storage-subsystem performance section: a button that creates a performance monitor, a
 * row of three report links, and a note. prepareTreeNodes builds four tree paths, and
 * actionPerformed uses an else-if chain to choose a path by event source. The monitor button fires
 * a "N" action on an EditableObjectLabel node and then reveals and selects it. The report buttons
 * only call ConfigUtil.selectNode. Each button is gated separately: disk-admin for the monitor,
 * disk-operator for the system report, and an installed disk array for the other two.
 */
package com.ibm.tpc.gui.config.disk;

import com.ibm.tpc.gui.config.common.ConfigNote;
import com.ibm.tpc.gui.config.common.ConfigSection;
import com.ibm.tpc.gui.config.common.ConfigUtil;
import com.syrerio.itsrm.TStorm.gui.DiskMgrTreeLabel;
import com.syrerio.itsrm.TStorm.gui.DiskReportingTreeLabel;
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

public class PerfMonSection extends ConfigSection implements ActionListener {
    
    /**
     * Path to the performance-monitor node, rooted at the disk manager label.
     */
    private ArrayList perfMonJobPath = null;
    private JButton perfMonBtn = null;
    String jobName = null;
    String jobFullName = null;
    private JButton link2sysRep = null;
    private JButton link2perfRep = null;
    private JButton link2cvRep = null;
    /**
     * Path to the subsystem performance report under the system reports, rooted at a different
     * label class from the other paths.
     */
    private ArrayList sysRepPath = null;
    /**
     * bySSRepPath and cvRepPath share their first three elements and differ only in the last.
     */
    private ArrayList bySSRepPath = null;
    private ArrayList cvRepPath = null;
    
    public PerfMonSection(boolean expanded) {
        super(expanded);
        prepareTreeNodes();
        setLayout(new BorderLayout());
        JPanel optpane = new JPanel();
        optpane.setLayout(new BoxLayout(optpane, BoxLayout.Y_AXIS));
        add(optpane, BorderLayout.PAGE_END);
        JPanel btnpane = new JPanel(new FlowLayout(FlowLayout.LEFT));
        String objectLabel = GuiUtil.getString("PERF_SUBSYSTEM_PERF_MONITOR");
        Object[] args = {objectLabel};

        // The button text is the message GUI2013L with the localized monitor name substituted as
        // its only argument.
        String label = MessageLog.getMessageNoID("GUI2013L", args);
        perfMonBtn = new JButton(label);
        perfMonBtn.addActionListener(this);
        GuiUtil.setAccessible(perfMonBtn, perfMonBtn.getText(), perfMonBtn.getText());
        if (GuiMain.capabilities.isDiskAdmin()== false) {
            perfMonBtn.setEnabled(false);
        }
        btnpane.add(perfMonBtn);
        btnpane.setAlignmentX(0.0F);
        optpane.add(btnpane);
        
        JPanel btnpane1 = new JPanel(new FlowLayout(FlowLayout.LEADING));
        btnpane1.add(new JLabel(GuiUtil.getString("CONFIG_COMMON_REPORTING_LBL")));
        link2sysRep = new JButton(GuiUtil.getString("CONFIG_SHOW_SS_PERF_REPORT"));
        link2sysRep.addActionListener(this);
        GuiUtil.setAccessible(link2sysRep, link2sysRep.getText(), link2sysRep.getText());
        // System reports need only operator capability, while creating a monitor above needs
        // admin.
        if (GuiMain.capabilities.isDiskOp() == false) {
            link2sysRep.setEnabled(false);
        }
        
        btnpane1.add(link2sysRep);
        link2perfRep = new JButton(GuiUtil.getString("CONFIG_DEFINE_BY_SS_REPORT"));
        link2perfRep.addActionListener(this);
        GuiUtil.setAccessible(link2perfRep, link2perfRep.getText(), link2perfRep.getText());
        // The two subsystem report buttons depend only on an installed disk array, not on any user
        // capability.
        if (GuiUtil.isAnyDiskArrayInstalled() == false) {
            link2perfRep.setEnabled(false);
        }
        btnpane1.add(link2perfRep);
        link2cvRep = new JButton(GuiUtil.getString("CONFIG_DEFINE_CV_REPORT"));
        link2cvRep.addActionListener(this);
        GuiUtil.setAccessible(link2cvRep, link2cvRep.getText(), link2cvRep.getText());
        if (GuiUtil.isAnyDiskArrayInstalled() == false) {
            link2cvRep.setEnabled(false);
        }
        btnpane1.add(link2cvRep);
        btnpane1.setAlignmentX(0.0F);
        optpane.add(btnpane1);
        ConfigNote desc =
                new ConfigNote(GuiUtil.getString("CONFIG_SS_PM_NOTE1"), optpane);
        desc.setAlignmentX(0.0F);
        optpane.add(desc);
    }
    public void refresh(boolean force) { }
    private void prepareTreeNodes() {
        perfMonJobPath = new ArrayList();
        perfMonJobPath.add(DiskMgrTreeLabel.class);
        perfMonJobPath.add(MessageLog.getMessageNoID("STG3140L"));
        perfMonJobPath.add(GuiUtil.getString("PERF_SUBSYSTEM_PERF_MONITORS")); //Subsystem Perf Mons
        
        sysRepPath = new ArrayList();
        sysRepPath.add(TPCTreeLabel.class);
        // Passes null arguments to the message lookup, whereas the other paths use the
        // single-argument form.
        sysRepPath.add(MessageLog.getMessageNoID("STG3155L", null));
        sysRepPath.add(GuiUtil.getString("SYSTEM_REPORTS")); //System Reports
        sysRepPath.add(GuiUtil.getString("STG1240L"));
        sysRepPath.add(GuiUtil.getString("SUBSYSTEM_PERF_REPORT_FILE_NAME"));
        
        bySSRepPath = new ArrayList();
        bySSRepPath.add(DiskMgrTreeLabel.class);
        // This path and cvRepPath hold a second class object after the root class, so their levels
        // are a mix of classes and strings.
        bySSRepPath.add(DiskReportingTreeLabel.class);
        bySSRepPath.add(GuiUtil.getString("STG_SS_PERF"));//Subsystem Performance
        bySSRepPath.add(GuiUtil.getString("STG4195L"));
        
        cvRepPath = new ArrayList();
        cvRepPath.add(DiskMgrTreeLabel.class);
        cvRepPath.add(DiskReportingTreeLabel.class);
        cvRepPath.add(GuiUtil.getString("STG_SS_PERF")); //Subsystem Performance
        cvRepPath.add(MessageLog.getMessageNoID("STG7700L"));
    }
    /**
     * The localized device title is substituted into the section-title template, so the same
     * template can serve other device types.
     */
    public String getSectionTitle() {
        String devtitle = GuiUtil.getString("CONFIG_STORAGE_SUBSYSTEM");
        
        String title =  GuiUtil.getString("CONFIG_COMMON_PERF_MGMT_SECTION", devtitle);
        return title;
    }
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == perfMonBtn) {
            ArrayList nodepath = new ArrayList(perfMonJobPath);
            // The cast requires the resolved node to be an EditableObjectLabel.
            EditableObjectLabel node = (EditableObjectLabel) new ConfigUtil().getNode(nodepath);
            // 1001 is ActionEvent.ACTION_PERFORMED and "N" is the command sent to the node, just
            // as in the alerting section.
            node.actionPerformed(new ActionEvent(this, 1001, "N"));
            // Expanding the ancestors first ensures the selection made on the next line is on a
            // visible row.
            GuiMain.pBaseTree.makeVisible(new TreePath(node.getPath()));
            GuiMain.pBaseTree.getSelectionModel().setSelectionPath(new TreePath(node.getPath()));
        }
        else if (e.getSource() == link2sysRep) {
            ArrayList nodepath =  new ArrayList(sysRepPath);
            new ConfigUtil().selectNode(nodepath);
        }
        else if (e.getSource() == link2perfRep) {
            ArrayList nodepath =  new ArrayList(bySSRepPath);
            new ConfigUtil().selectNode(nodepath);
        }
        else if (e.getSource() == link2cvRep) {
            ArrayList nodepath =  new ArrayList(cvRepPath);
            new ConfigUtil().selectNode(nodepath);
        }
    }
}

package com.ibm.tpc.gui.config.fabric;

import com.ibm.tpc.gui.config.common.ConfigNote;
import com.ibm.tpc.gui.config.common.ConfigSection;
import com.ibm.tpc.gui.config.common.ConfigUtil;
import com.syrerio.itsrm.TStorm.gui.EditableObjectLabel;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.tree.TreePath;

/**
 * Description: Fibre channel performance section.
 */
public class PerformanceSection extends ConfigSection implements java.awt.event.ActionListener
{
    /**
     * The job path, jobName and jobFullName are set or declared here but not read by this
     * section's handlers.
     */
    private ArrayList spmjobNodePath = null;
    private String jobName = null;
    private String jobFullName = null;
    
    /** Button to create or edit SPM */
    private JButton link2spm = null;
    /** SPM tree path */
    private ArrayList spmNodePath = null;

    /** Button to system performance reports */
    private JButton link2sysreport = null;
    /** SysReport tree path*/
    private ArrayList sysreportNodePath = null;
    
    /** Button to create or edit user defined reports*/
    private JButton link2udreport = null;
    /** User defined report tree path */
    private ArrayList udreportNodePath = null;
  
    /** Button to define constraint reports*/
    private JButton link2cvreport = null;
    /** Constraint report tree path */
    private ArrayList cvreportNodePath = null;
    
    
    /**
     * Constructor.
     * 
     * @param  nAlwaysExpanded    True if the section must not be collapsible
     */
    public PerformanceSection(boolean nAlwaysExpanded)
    {
        // Invoke the superclass constructor
        super(nAlwaysExpanded);
        
        // prepare te common tree nodes
        prepareTreeNodes();
        
        
    }   // end constructor PerformanceSection

    /**
     * Prepare the navigation ditionaries.
     */
    private void prepareTreeNodes() {
        // The monitor job path and the monitor path hold the same three steps.
        spmjobNodePath = new ArrayList();
        spmjobNodePath.add(com.syrerio.itsrm.TStorm.gui.FabricMgrTreeLabel.class);
        spmjobNodePath.add(MessageLog.getMessageNoID("STG3140L"));
        spmjobNodePath.add(GuiUtil.getString("PERF_SWITCH_PERF_MONITORS"));

        spmNodePath = new ArrayList();
        spmNodePath.add(com.syrerio.itsrm.TStorm.gui.FabricMgrTreeLabel.class);
        spmNodePath.add(MessageLog.getMessageNoID("STG3140L"));
        spmNodePath.add(GuiUtil.getString("PERF_SWITCH_PERF_MONITORS"));
            
        sysreportNodePath = new ArrayList();
        sysreportNodePath.add(com.syrerio.itsrm.TStorm.gui.TPCTreeLabel.class);
        // This is the only path here that uses the two-argument getMessageNoID, with a null
        // argument list.
        sysreportNodePath.add(MessageLog.getMessageNoID("STG3155L", null));
        sysreportNodePath.add(GuiUtil.getString("SYSTEM_REPORTS"));    
        sysreportNodePath.add(GuiUtil.getString("LABEL_FABRIC"));
        sysreportNodePath.add(MessageLog.getMessageNoID("STG3921L"));
        
        udreportNodePath = new ArrayList();
        udreportNodePath.add(com.syrerio.itsrm.TStorm.gui.FabricMgrTreeLabel.class);
        // Reporting paths pass a second tree label class as the next step, not a text label.
        udreportNodePath.add(com.syrerio.itsrm.TStorm.gui.FabricReportingTreeLabel.class);
        udreportNodePath.add(GuiUtil.getString("PERF_SWITCH_REPORTS"));
        udreportNodePath.add(MessageLog.getMessageNoID("STG7602L"));
        
        cvreportNodePath = new ArrayList();
        cvreportNodePath.add(com.syrerio.itsrm.TStorm.gui.FabricMgrTreeLabel.class);
        cvreportNodePath.add(com.syrerio.itsrm.TStorm.gui.FabricReportingTreeLabel.class);
        cvreportNodePath.add(GuiUtil.getString("PERF_SWITCH_REPORTS"));
        cvreportNodePath.add(MessageLog.getMessageNoID("STG7700L"));
    }
    /**
     * Get the title of this section.
     * 
     * @return    The section's title text
     */
    public String getSectionTitle()
    {
        // The device word is formatted into a shared section title template, so the same template
        // serves several device types.
        String devtitle = GuiUtil.getString("CONFIG_SWITCH");
        String title = GuiUtil.getString("CONFIG_COMMON_PERF_MGMT_SECTION",
                devtitle);
        return title;
    }   // end getSectionTitle

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.tpc.gui.config.common.ConfigSection#refresh(boolean)
     */
    public void refresh(boolean nForceExpansion)
    {
        // Only configureg gui when not yet done
        if (link2spm == null) {
            

            
        // Set this panel's layout manager to BorderLayout
        this.setLayout(new java.awt.BorderLayout());
        
        // Allocate a JPanel to manage the buttons and descriptive text for this
        // section
        javax.swing.JPanel optpane = new javax.swing.JPanel();

        // Set that panel's layout manager to BoxLayout
        optpane.setLayout(new javax.swing.BoxLayout(optpane,
                javax.swing.BoxLayout.Y_AXIS));

        // Add that panel to this one at a location that will force it to be
        // placed at the
        // bottom of this panel
        this.add(optpane, java.awt.BorderLayout.PAGE_END);
        
        // create horizontal panel for the buttons
        javax.swing.JPanel btnpane = new javax.swing.JPanel(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT));

   
        
        
           // Allocate the button to create a switch performance monitor
           String objectLabel = GuiUtil.getString("PERF_SWITCH_PERF_MONITORS");
           // The button label is built from a shared GUI2013L template with the monitor label as
           // its only argument.
           Object[] args = new Object[] { objectLabel };
           String label = MessageLog.getMessageNoID("GUI2013L", args); //$NON-NLS-1$
           link2spm = new javax.swing.JButton(label);
           GuiUtil.setAccessible(link2spm, link2spm.getText(), link2spm.getText());
           link2spm.addActionListener(this);
           // Creating a monitor needs the fabric administrator right.
           if (GuiMain.capabilities.isFabricAdmin() == false){
               link2spm.setEnabled(false);
           }
           // Add the button to the panel
           btnpane.add(link2spm);
           
           // align the buttons panel
           btnpane.setAlignmentX(0.0f);
           // The create button row is added before the reporting row, so it sits above it.
           optpane.add(btnpane);
           
           // Put th reporting buttons u next horizontal panel
           javax.swing.JPanel btnpane2 = new javax.swing.JPanel(new java.awt.FlowLayout(java.awt.FlowLayout.LEADING));
           // The label comes first so it reads as a prefix to the report buttons in this row.
           JLabel label2 = new JLabel(GuiUtil.getString("CONFIG_COMMON_REPORTING_LBL"));
           btnpane2.add(label2);
           
           // Allocate the button show performance reports
           link2sysreport = new javax.swing.JButton(GuiUtil.getString("CONFIG_SW_PM_BTN"));
           GuiUtil.setAccessible(link2sysreport, link2sysreport.getText(), link2sysreport.getText());
           link2sysreport.addActionListener(this);
           // disable button if user not operator
           if (GuiMain.capabilities.isFabricOp()== false){
               link2sysreport.setEnabled(false);
           }
           // Add the button to the panel
           btnpane2.add(link2sysreport);
           
           
           // Allocate button to define data rate reports
           link2udreport = new javax.swing.JButton(GuiUtil.getString("CONFIG_BYPORT_DEFINE_BTN"));
           // The data rate and constraint report buttons have no rights check and are always
           // enabled.
           GuiUtil.setAccessible(link2udreport, link2udreport.getText(), link2udreport.getText());
           link2udreport.addActionListener(this);
           // Add the button to the panel
           btnpane2.add(link2udreport);
           
           
           // Allocate button to define constraint reports
           link2cvreport = new javax.swing.JButton(GuiUtil.getString("CONFIG_CONSTRAINTS_DEFINE_BTN"));
           GuiUtil.setAccessible(link2cvreport, link2cvreport.getText(), link2cvreport.getText());
           link2cvreport.addActionListener(this);
           // Add the button to the panel
           btnpane2.add(link2cvreport);
           
           // align the buttons panel
           btnpane2.setAlignmentX(0.0f);
           // The reporting row must be left-aligned like the first row, or BoxLayout offsets the
           // two rows against each other.
           optpane.add(btnpane2);
             
           
           // Add the description for this section           
           ConfigNote desc = new ConfigNote(GuiUtil.getString("CONFIG_FMGR_PMDESC"), optpane);
           // The notes go in last, so they fall below both button rows.
           desc.setAlignmentX(0.0f);
           optpane.add(desc);
           
           // Add a description for this section
           desc = new ConfigNote(GuiUtil.getString("CONFIG_CIMOM_DESC"), optpane);
           desc.setAlignmentX(0.0f);
           optpane.add(desc);           
            
        }
    }

    /**
     * The create button opens a new monitor through the tree node; the other three buttons only
     * select a tree node.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == link2spm) { 
            ArrayList nodepath = new ArrayList(spmNodePath);
                    // getNode must return an EditableObjectLabel here, or the cast fails with a
                    // ClassCastException.
                    EditableObjectLabel node =(EditableObjectLabel)new ConfigUtil().getNode(nodepath);
                     // The command "N" is what the tree node acts on to start a new object.
                     node.actionPerformed(new ActionEvent(this,
                            ActionEvent.ACTION_PERFORMED,
                            "N"));
                     
               // The node is made visible before it is selected so the expanded parents show the
               // selection.
               GuiMain.pBaseTree.makeVisible(new TreePath(node.getPath()));
               GuiMain.pBaseTree.getSelectionModel().setSelectionPath(new TreePath(node.getPath()));
            
        } else if (e.getSource() == link2sysreport || e.getSource() == link2udreport || e.getSource() == link2cvreport) {           
            ArrayList nodepath = null;
            // This branch is never reached for link2spm, since that source is handled above; one
            // of the last three tests always matches.
            if (e.getSource() == link2spm )
                nodepath = new ArrayList(spmNodePath);
            else if (e.getSource() == link2sysreport )
                nodepath = new ArrayList(sysreportNodePath);
            else if (e.getSource() == link2udreport )
                nodepath = new ArrayList(udreportNodePath);
            else if (e.getSource() == link2cvreport )
                nodepath = new ArrayList(cvreportNodePath);
            new ConfigUtil().selectNode(nodepath);
           
        } 
        
    }
}

package com.ibm.tpc.gui.config.fabric;

import com.ibm.tpc.gui.config.common.ConfigNote;
import com.ibm.tpc.gui.config.common.ConfigSection;
import com.ibm.tpc.gui.config.common.ConfigUtil;
import com.syrerio.itsrm.TStorm.common.ProbePing;
import com.syrerio.itsrm.TStorm.gui.EditableObjectLabel;
import com.syrerio.itsrm.TStorm.gui.ProbeAlertEditor;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.CreateOrEditDDI;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.JSgcScheduleCreateWhenData;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.tree.TreePath;

/**
 * Description: Probes sections.
 */
public class ProbesSection extends ConfigSection implements java.awt.event.ActionListener
{
    /** Button to schedule probe gruop job */
    private JButton probeBtn = null;
    /** Path to probe job*/
    private ArrayList probejobNodePath = null;
    /**
     * These two fields have package access, unlike the other fields, and are read by the response
     * handler after a submission.
     */
    String jobName = null;
    String jobFullName = null;
    
    
    /** Button to create or edit probes */
    private JButton link2probe = null;
    /** Probe definition node path */
    private ArrayList probeNodePath = null;
    
    /**
     * Constructor.
     * 
     * @param  nAlwaysExpanded    True if the section must not be collapsible
     */
    public ProbesSection(boolean nAlwaysExpanded)
    {
        // Invoke the superclass constructor
        super(nAlwaysExpanded);
        
        // prepare te common tree nodes
        prepareTreeNodes();

        
    }   // end constructor ProbesSection

    /**
     * Prepare the navigation ditionaries.
     */
    private void prepareTreeNodes() {
        // The job path and the edit path start with the same three steps; the response handler
        // adds the job's full name and -1 to a copy of the job path.
        probejobNodePath = new ArrayList();
        probejobNodePath.add(com.syrerio.itsrm.TStorm.gui.TPCTreeLabel.class);
        probejobNodePath.add(MessageLog.getMessageNoID("STG3140L"));
        probejobNodePath.add(MessageLog.getMessageNoID("STG3151L"));

        probeNodePath = new ArrayList();
        probeNodePath.add(com.syrerio.itsrm.TStorm.gui.TPCTreeLabel.class);
        probeNodePath.add(MessageLog.getMessageNoID("STG3140L"));
        probeNodePath.add(MessageLog.getMessageNoID("STG3151L"));
    }

    /**
     * Get the title of this section.
     * 
     * @return    The section's title text
     */
    public String getSectionTitle()
    {
        // The same shared title template as the performance section is filled with the fabric
        // word.
        String devtitle = GuiUtil.getString("CONFIG_FABRIC");
        String title = GuiUtil.getString("CONFIG_COMMON_PROBES_SECTION",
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
        // Only configure gui when not yet done
        if (probeBtn == null) {
            
            // Set this panel's layout manager to BorderLayout
            this.setLayout(new java.awt.BorderLayout());

            // Allocate a JPanel to manage the buttons and descriptive text for
            // this section
            javax.swing.JPanel optpane = new javax.swing.JPanel();

            // Set that panel's layout manager to BoxLayout
            optpane.setLayout(new javax.swing.BoxLayout(optpane,
                    javax.swing.BoxLayout.Y_AXIS));

            // Add that panel to this one at a location that will force it to be
            // placed at the
            // bottom of this panel
            this.add(optpane, java.awt.BorderLayout.PAGE_END);
            
         // create horizontal panel for the buttons
            javax.swing.JPanel btnpane = new javax.swing.JPanel(new java.awt.FlowLayout(java.awt.FlowLayout.LEADING));
                       
           // Allocate the button to start the probe job
           String label = GuiUtil.getString("CONFIG_PROBE_FABRIC_GROUP");
           probeBtn = new javax.swing.JButton(label);
           GuiUtil.setAccessible(probeBtn, probeBtn.getText(), probeBtn.getText());
           probeBtn.addActionListener(this);
           // disable button if user not administrator
           if (GuiMain.capabilities.isAnyAdmin() == false){
               probeBtn.setEnabled(false);
           }
           // Add the button to the panel
           btnpane.add(probeBtn);
           
           
           // Add the button to edit the probes
           String objectLabel = MessageLog.getMessageNoID("STG3152L");
           Object[] args = new Object[] { objectLabel };
           // The edit label reuses the GUI2013L template with the probe object label as its
           // argument.
           label = MessageLog.getMessageNoID("GUI2013L", args); //$NON-NLS-1$
           link2probe = new javax.swing.JButton(label);
           GuiUtil.setAccessible(link2probe, link2probe.getText(),
                   link2probe.getText());
           link2probe.addActionListener(this);
           // disable button if user not administrator
           if (GuiMain.capabilities.isAnyAdmin() == false)
               link2probe.setEnabled(false);

           // Add the button to the panel
           btnpane.add(link2probe);
           
           // align the button panel
           btnpane.setAlignmentX(0.0f);
           // The button row goes above the three notes in the vertical stack.
           optpane.add(btnpane);
           
           
        
           
           // Add the description for this section           
           ConfigNote desc = new ConfigNote(GuiUtil.getString("CONFIG_FMGR_PDESC1"), optpane);
           desc.setAlignmentX(0.0f);
           optpane.add(desc);
           
           // Add a description for this section
           desc = new ConfigNote(GuiUtil.getString("CONFIG_FMGR_PDESC2"), optpane);
           desc.setAlignmentX(0.0f);
           optpane.add(desc);
            
           // Add a description for this section
           desc = new ConfigNote(GuiUtil.getString("CONFIG_FMGR_PDESC3"), optpane);
           desc.setAlignmentX(0.0f);
           optpane.add(desc);
        }
    }


    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == link2probe) {
            ArrayList nodepath = null;
            // This repeats the outer test and is always true here, so nodepath is set before
            // getNode.
            if (e.getSource() == link2probe) {
                nodepath = new ArrayList(probeNodePath);
            } 

            // The node must be an EditableObjectLabel; "N" asks it for a new probe definition.
            EditableObjectLabel node =(EditableObjectLabel)new ConfigUtil().getNode(nodepath);
            node.actionPerformed(new ActionEvent(this,
                            ActionEvent.ACTION_PERFORMED,
                            "N"));

            // The path is made visible before it is selected so the selected node is not hidden in
            // a collapsed parent.
            GuiMain.pBaseTree.makeVisible(new TreePath(node.getPath()));
            GuiMain.pBaseTree.getSelectionModel().setSelectionPath(new TreePath(node.getPath()));

            
        } else if (e.getSource() == probeBtn){
            Request request = new Request();            
            // serviceName is looked up from typeCode, so the two must change together; subType and
            // the ProbePing argument are both 16.
            request.typeCode = RequestCode.STORM_GUI;
            request.serviceName = RequestCode.serviceNames[request.typeCode];
            request.subType = 16;
            request.flags = Request.MUST_COMPLETE;

            // Set the request data
            ProbePing element = new ProbePing((short) 16);
            element.creator = GuiMain.getUserName();      
            String title = MessageLog.getMessageNoID("GUI5007L");
            String str = MessageLog.getMessageNoID("STG3152L");
            String prompt = MessageLog.getMessageNoID("GUI5011L", new Object[] { str });
            String warning = GuiUtil.getString("CONFIG_FABRIC_PROBE_WARNING");
            // A null name means the user cancelled; returning here leaves the request unsent.
            jobName = CreateOrEditDDI.promptForName(title,prompt, warning);
            if (jobName== null)
                return;
            element.setName(jobName);                    
            // The full name is the creator, a dot and the job name, for example "admin.probe1"; it
            // is a step of the path used to find the new job.
            StringBuffer sb = new StringBuffer();
            sb.append(
                    element.creator).append(".").append(jobName); //$NON-NLS-1$
            jobFullName = sb.toString();
            // Disk array name list for the probe
            element.pbDiskArrays = new NameList();
            element.pbDiskArrays.nlInfo = 113;
            element.pbDiskArrays.nlID = 9;
            // set alert info
            ProbeAlertEditor alertEditor = new ProbeAlertEditor();
            // A fresh editor supplies default alert settings, since the user is not shown it.
            element.pbAlert = alertEditor.getData();
            request.requestData = element;
                                  
            GuiClient.doRequest(new GuiRequestor() {
                public void handleResponse(short nStatus, Response nResponse)
                {
                    // Statuses above 4 are dropped with no message and no navigation.
                    if (nStatus <= 4)
                    {                     
                        // Prompt user to poll list
                        Object[] args = new Object[] { ProbesSection.this.jobName, null }; //$NON-NLS-1$
                        // The -1 is passed where the discovery section passes a job code.
                        JSgcScheduleCreateWhenData.displayJobSubmittedMessage(args, -1);

                        // now navigate to this node
                        ArrayList nodepath = new ArrayList(ProbesSection.this.probejobNodePath);
                        // The job list node is told "R" before the job is selected, so the new job
                        // is in the tree when selectNode looks for it.
                        EditableObjectLabel node =(EditableObjectLabel)new ConfigUtil().getNode(ProbesSection.this.probejobNodePath);
                        node.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED,"R"));
                        (nodepath).add(ProbesSection.this.jobFullName);
                        nodepath.add(new Integer(-1));
                        new ConfigUtil().selectNode(nodepath);
                                
                        
                    }
                }
            }, request);
            
        }
        
    }
}

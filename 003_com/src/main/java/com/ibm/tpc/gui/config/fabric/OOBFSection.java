package com.ibm.tpc.gui.config.fabric;

import com.ibm.tpc.gui.config.common.ConfigNote;
import com.ibm.tpc.gui.config.common.ConfigSection;
import com.ibm.tpc.gui.config.common.ConfigUtil;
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

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.JButton;

/**
 * Description: Out-of-band fabric discovery section.
 */
public class OOBFSection extends ConfigSection implements java.awt.event.ActionListener
{
    /** Button to launch the discovery job */
    private JButton oobfdiscBtn = null;
    /** Discovery job tree path */
    private ArrayList oobfjobNodePath = null;
    
    
    /** Button to create or edit OOBF discovery */
    private JButton link2oobfdisc = null;
    /** Discovery tree path */
    private ArrayList oobfNodePath = null;
    
    /**
     * Constructor.
     * 
     * @param  nAlwaysExpanded    True if the section must not be collapsible
     */
    public OOBFSection(boolean nAlwaysExpanded)
    {
        // Invoke the superclass constructor
        super(nAlwaysExpanded);
        
        // prepare te common tree nodes
        prepareTreeNodes();       
        
        
    }   // end constructor OOBFSection

    /**
     * Prepare the navigation ditionaries.
     */
    private void prepareTreeNodes() {
        // The job path ends with Integer -1 where the edit path has no extra element; selectNode
        // receives it as a fourth step, so the two lists differ only by that marker.
        oobfjobNodePath = new ArrayList();
        // The first element is a tree label class, not text; it names the root the path starts
        // from, and the later elements are node labels looked up through MessageLog.
        oobfjobNodePath.add(com.syrerio.itsrm.gui.admin.AdminTreeLabel.class);
        oobfjobNodePath.add(MessageLog.getMessageNoID("STG4091L"));
        oobfjobNodePath.add(MessageLog.getMessageNoID("STG7572L"));
        oobfjobNodePath.add(new java.lang.Integer(-1));

        // This path is the job path without the trailing -1 and leads to the discovery definition,
        // not the submitted job.
        oobfNodePath = new ArrayList();
        oobfNodePath.add(com.syrerio.itsrm.gui.admin.AdminTreeLabel.class);
        oobfNodePath.add(MessageLog.getMessageNoID("STG4091L"));
        oobfNodePath.add(MessageLog.getMessageNoID("STG7572L"));
    }
    /**
     * Get the title of this section.
     * 
     * @return    The section's title text
     */
    public String getSectionTitle()
    {
        // The title is read on every call instead of being cached, so it follows the current
        // resource bundle.
        return GuiUtil.getString("CONFIG_OOBF_SECTION");
    }   // end getSectionTitle

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.tpc.gui.config.common.ConfigSection#refresh(boolean)
     */
    public void refresh(boolean nForceExpansion)
    {
        // Only configure gui when not yet done
        if (oobfdiscBtn == null) {        

                   
            // Set this panel's layout manager to BorderLayout
            this.setLayout(new java.awt.BorderLayout());

            // Allocate a JPanel to manage the buttons and descriptive text for this section
            javax.swing.JPanel optpane = new javax.swing.JPanel();
            
            // Set that panel's layout manager to BoxLayout
            optpane.setLayout(new javax.swing.BoxLayout(optpane, javax.swing.BoxLayout.Y_AXIS));
            
            // Add that panel to this one at a location that will force it to be placed at the
            // bottom of this panel
            this.add(optpane, java.awt.BorderLayout.PAGE_END);

            // create horizontal panel for the buttons
            javax.swing.JPanel btnpane = new javax.swing.JPanel(new java.awt.FlowLayout(java.awt.FlowLayout.LEADING));
                       
           // Allocate the button to start the discovery requestor
           oobfdiscBtn = new javax.swing.JButton(GuiUtil.getString("CONFIG_OOBF_RUN_BTN"));
           // Text and accessible name and description are kept equal so screen readers read the
           // same label shown on the button.
           GuiUtil.setAccessible(oobfdiscBtn, oobfdiscBtn.getText(), oobfdiscBtn.getText());
           oobfdiscBtn.addActionListener(this);
           // disable button if user not administrator
           if (GuiMain.capabilities.isTpcAdmin() == false){
               // Only a TPC administrator may start discovery; the button stays visible but
               // inactive for other users.
               oobfdiscBtn.setEnabled(false);
           }
           // Add the button to the panel
           btnpane.add(oobfdiscBtn);
           // Allocate the button to link to the job entry
           link2oobfdisc = new javax.swing.JButton(GuiUtil.getString("CONFIG_OOBF_EDIT_BTN"));
           GuiUtil.setAccessible(link2oobfdisc, link2oobfdisc.getText(), link2oobfdisc.getText());
           link2oobfdisc.addActionListener(this);
           // disable button if user not administrator
           if (GuiMain.capabilities.isTpcAdmin()== false){
               // Editing the discovery definition needs the same administrator right as running
               // it.
               link2oobfdisc.setEnabled(false);
           }
           // Add the button to the panel
           btnpane.add(link2oobfdisc);
           
           // align the button panel
           btnpane.setAlignmentX(0.0f);
           // The button row goes first, so it sits above the notes in the vertical stack.
           optpane.add(btnpane);
          
           // Add the description for this section           
           ConfigNote desc = new ConfigNote(GuiUtil.getString("CONFIG_FMGR_ODESC"), optpane);
           desc.setAlignmentX(0.0f);
           optpane.add(desc);
            
            // Add a description for this section
            desc = new ConfigNote(GuiUtil.getString("CONFIG_OOBF_DESC"), optpane);
            desc.setAlignmentX(0.0f);
            optpane.add(desc);
        }
    }


    public void actionPerformed(ActionEvent e) {
        // The edit button only navigates; nothing is sent to the server for it.
        if (e.getSource() == link2oobfdisc) {           
            ArrayList nodepath = null;
            // This repeats the outer test and is always true here, so nodepath is never null when
            // selectNode runs.
            if (e.getSource() == link2oobfdisc )
                nodepath = new ArrayList(oobfNodePath);
            // A copy of the path is passed so the stored list is not changed by selectNode.
            new ConfigUtil().selectNode(nodepath);
        } else if (e.getSource() == oobfdiscBtn){
            // The request fields set below are codes the server recognises; serviceName is looked
            // up from the type code, so both must change together.
            Request request = new Request();            
            request.typeCode = RequestCode.SCHED;
            request.serviceName = RequestCode.serviceNames[request.typeCode];
            request.subType = 3;
            request.flags = Request.MUST_COMPLETE;

            // Set the request data
            NameList element = new NameList();
            // The name list carries the two codes that tell the server which discovery to run.
            element.nlID = 111;
            element.nlInfo = 105;            
            request.requestData = element;

            GuiClient.doRequest(new GuiRequestor() {
                // This runs when the server answers; nothing happens on a status above 4.
                public void handleResponse(short nStatus, Response nResponse)
                {
                    // Statuses 0 through 4 count as submitted; higher values are ignored without a
                    // message.
                    if (nStatus <= 4)
                    {                     
                        // Prompt user to poll list
                        Object[] args = new Object[] { MessageLog.getMessageNoID("STG7581L"), null }; //$NON-NLS-1$
                        // The 111 passed here is the same value as the request's nlID.
                        JSgcScheduleCreateWhenData.displayJobSubmittedMessage(args, 111);
                        // now navigate to this job
                        ArrayList nodepath = new ArrayList(oobfjobNodePath);
                        // After the message, the tree jumps to the job node through a copy of the
                        // job path.
                        new ConfigUtil().selectNode(nodepath);
                    }
                }
            }, request);
            
        }
        
    }
}

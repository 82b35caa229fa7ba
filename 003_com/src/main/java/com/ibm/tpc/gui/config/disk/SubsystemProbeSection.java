/*
 * Builds a configuration panel for storage subsystems with two buttons, both disabled for
 * non-admin users: one jumps to the probe folder in the navigation tree, the other asks for a job
 * name and submits a probe job request. The constructor computes the tree paths first, then lays
 * out the button row and two notes. actionPerformed picks its branch by comparing the event source
 * with each button. For a probe, the request is sent asynchronously, and on success the response
 * handler uses the jobName and jobFullName fields saved during the click to show a message and
 * select the new job node.
 */
package com.ibm.tpc.gui.config.disk;

import com.ibm.tpc.gui.config.common.ConfigNote;
import com.ibm.tpc.gui.config.common.ConfigSection;
import com.ibm.tpc.gui.config.common.ConfigUtil;
import com.syrerio.itsrm.TStorm.common.ProbePing;
import com.syrerio.itsrm.TStorm.gui.EditableObjectLabel;
import com.syrerio.itsrm.TStorm.gui.ProbeAlertEditor;
import com.syrerio.itsrm.TStorm.gui.TPCTreeLabel;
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

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.tree.TreePath;

/**
 *  A configuration section for storage subsystems that provides
 *  a "Probe Now" action and a link to the probe node in the tree.
 */
public class SubsystemProbeSection extends ConfigSection implements ActionListener
{
	private JButton probeBtn = null;
    // nodepath of the probe jobs folder
    private ArrayList ssProbeJobPath = null;
    /**
     * The event source is compared with this button to choose the tree-navigation branch in
     * actionPerformed.
     */
    private JButton link2probe = null;
    
    // the new probe job name
    String jobName = null;
    // full name (creator.jobName) of the new probe job
    String jobFullName = null;
    // nodepath of the probe folder
    private ArrayList probeNodePath = null;
    
	public SubsystemProbeSection(boolean show)
	{
		super(show);
		// The path lists are filled before any button exists, so actionPerformed never sees them
		// null.
		prepareTreeNodes();
		
		setLayout(new BorderLayout());
		
		JPanel optpane = new JPanel();
		optpane.setLayout(new BoxLayout(optpane, BoxLayout.Y_AXIS));
		// Button row and notes stack vertically in this panel, which sits at the page end of the
		// section's BorderLayout.
		add(optpane, BorderLayout.PAGE_END);
		
		JPanel btnpane = new JPanel(new FlowLayout(FlowLayout.LEADING));
		probeBtn = new JButton(GuiUtil.getString("CONFIG_SS_PROBE_NOW"));
		probeBtn.addActionListener(this);
		GuiUtil.setAccessible(probeBtn, probeBtn.getText(), probeBtn.getText());
		// Capabilities are checked only here, at construction, so the enabled state is fixed for
		// the life of the section.
		if(!GuiMain.capabilities.isAnyAdmin()) probeBtn.setEnabled(false); // Admin only
		btnpane.add(probeBtn);
		
        String objectLabel = MessageLog.getMessageNoID("STG3152L");
        Object[] args = new Object[] { objectLabel };
        // The button label is one message text substituted as the argument of another message.
        String label = MessageLog.getMessageNoID("GUI2013L", args);
        link2probe = new JButton(label);
		link2probe.addActionListener(this);
        GuiUtil.setAccessible(link2probe,
            link2probe.getText(), link2probe.getText());
		btnpane.add(link2probe);
		if(!GuiMain.capabilities.isAnyAdmin()) link2probe.setEnabled(false); // Admin only
		
		// All three children of the Y_AXIS box use alignment 0, so they line up on the left edge.
		btnpane.setAlignmentX(0);
		optpane.add(btnpane);

        ConfigNote desc = new ConfigNote(
            GuiUtil.getString("CONFIG_SS_PROBE_NOTE1"), optpane);
        desc.setAlignmentX(0);
		optpane.add(desc);

        ConfigNote desc2 = new ConfigNote(
            GuiUtil.getString("CONFIG_SS_PROBE_NOTE2"), optpane);
        desc2.setAlignmentX(0);
		optpane.add(desc2);
	}

	// Inherited methods
	public void refresh(boolean verbose)
	{
		// no dynamic data displayed
	}
    
    /**
     * Prepares node paths of subsystem probe job folder and probes folder
     */
    private void prepareTreeNodes()
    {
        // prepare subsystem probe job folder path
        ssProbeJobPath = new ArrayList();
        // Each path starts with the TPCTreeLabel class followed by localized node names, so the
        // lists hold mixed types.
        ssProbeJobPath.add(TPCTreeLabel.class);
        ssProbeJobPath.add(MessageLog.getMessageNoID("STG3140L"));
        ssProbeJobPath.add(MessageLog.getMessageNoID("STG3151L"));
        
        // prepare probes folder path
        probeNodePath = new ArrayList();
        // A separate list holding the same entries; callers copy it before changing it, so the
        // stored path keeps its three entries.
        probeNodePath.add(TPCTreeLabel.class);
        probeNodePath.add(MessageLog.getMessageNoID("STG3140L"));
        probeNodePath.add(MessageLog.getMessageNoID("STG3151L"));        
    }

	public String getSectionTitle() 
	{
		String devtitle = GuiUtil.getString("CONFIG_STORAGE_SUBSYSTEM"); 
		// The device title is substituted into the common probes-section template to form the
		// heading.
		String title = GuiUtil.getString("CONFIG_COMMON_PROBES_SECTION", devtitle); // <-- name of section
		return title; 
	}

	public void actionPerformed(ActionEvent e)
	{
        // Link branch: resolve the node from a copy of probeNodePath, fire its action with command
        // "N", then show and select it in the tree.
        if(e.getSource()== link2probe)
        {
            ArrayList nodepath = null;
            if(e.getSource() == link2probe)
                nodepath =
                    new ArrayList(probeNodePath);            
            // get probe node
            EditableObjectLabel node = (EditableObjectLabel)
                new ConfigUtil().getNode(nodepath);
            // fire the node's action
            node.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_FIRST, "N"));
            // select the node
            GuiMain.pBaseTree.makeVisible(new TreePath(node.getPath()));
            // makeVisible runs first so the node's ancestors are expanded before the selection is
            // set.
            GuiMain.pBaseTree.getSelectionModel().setSelectionPath(new TreePath(node.getPath()));
        }
		else if(e.getSource() == probeBtn)
		{
			// The request carries type STORM_GUI, the service name indexed by that type code,
			// subtype 16 and the MUST_COMPLETE flag.
			Request request = new Request();		// create request object
			request.typeCode = RequestCode.STORM_GUI;
			request.serviceName = RequestCode.serviceNames[request.typeCode];
			request.subType = 16;
			request.flags = Request.MUST_COMPLETE;
			
			// Storage Probe data
			ProbePing probePing = new ProbePing((short)16);

			// The current user is the job creator and also the prefix of jobFullName.
			probePing.creator = GuiMain.getUserName();
			
			String title   = MessageLog.getMessageNoID("GUI5007L");
            String objectName  = MessageLog.getMessageNoID("STG3152L");
            String prompt  = MessageLog.getMessageNoID("GUI5011L", new Object[] { objectName });
            
            String warning = GuiUtil.getString("CONFIG_SS_PROBE_WARNING");
            
                       
            jobName = CreateOrEditDDI.promptForName(title, prompt, warning);
            
			// A null name ends the action before any request is built or sent.
			if(jobName == null)
			{
				return;
			}
			
			probePing.setName(jobName);
			
            // Example: creator "admin" and name "p1" give jobFullName "admin.p1", the label later
            // appended to the job folder path.
            StringBuffer sb = new StringBuffer();
            sb.append(probePing.creator);
            sb.append(".");
            sb.append(jobName);
            jobFullName = sb.toString();
            
            // set storage subsystem as NameList
            probePing.pbDiskArrays = new NameList();
            // The NameList is filled with fixed constants.
            probePing.pbDiskArrays.nlInfo = 0x4d;
            probePing.pbDiskArrays.nlID = 8;
			
			// default probe alert settings
			ProbeAlertEditor alertEditor = new ProbeAlertEditor();
			// The alert settings come from a freshly created editor, so the job gets that editor's
			// initial data.
			probePing.pbAlert = alertEditor.getData();
						
			request.requestData = probePing;
			
			// handleResponse reads jobName and jobFullName when the response arrives, so it sees
			// whatever the fields hold at that time.
			GuiClient.doRequest(new GuiRequestor()
				{
                    public void handleResponse(short results, Response response)
					{
						// Result codes of 4 or less are treated as success; larger codes leave the
						// GUI unchanged.
						if(results <= 4)
						{
                            // display success message to user
                            Object[] args = {jobName, null};
                            JSgcScheduleCreateWhenData.displayJobSubmittedMessage(args, -1);
                            
                            // select the new probe in tree
                            ArrayList nodepath =
                                new ArrayList(ssProbeJobPath);
                            // get probe node
                            EditableObjectLabel node = (EditableObjectLabel)
                                new ConfigUtil().getNode(probeNodePath);
                            // refresh it
                            node.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_FIRST, "R"));
                            // add the new node to path
                            nodepath.add(jobFullName);
                            // The folder node has already been refreshed with command "R"; the
                            // path now ends with the job's full name and Integer -1 and is passed
                            // to selectNode.
                            nodepath.add(new Integer(-1));
                            // select the node
                            new ConfigUtil().selectNode(nodepath);
						}
					}
				}
			, request);
		}
	}

}

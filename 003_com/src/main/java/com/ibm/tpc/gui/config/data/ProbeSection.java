/*
 * Builds the probe section of a configuration panel: a leading row of buttons and a bottom area
 * with a reporting row and a description note. The buttons submit a probe job at once, open the
 * probe editor, jump to the asset report node and, when provisioning is enabled, jump to the
 * topology computers node. prepareTreeNodes builds the navigation-tree paths that actionPerformed
 * later passes to ConfigUtil to find or select nodes. refresh enables buttons from the user's
 * capabilities. A probe submission keeps the full job name in a field so the response handler can
 * select the new job under the refreshed probe jobs node.
 */
package com.ibm.tpc.gui.config.data;

import com.ibm.tpc.gui.config.common.ConfigNote;
import com.ibm.tpc.gui.config.common.ConfigSection;
import com.ibm.tpc.gui.config.common.ConfigUtil;
import com.syrerio.itsrm.TStorm.common.ProbePing;
import com.syrerio.itsrm.TStorm.gui.EditableObjectLabel;
import com.syrerio.itsrm.TStorm.gui.ProbeAlertEditor;
import com.syrerio.itsrm.TStorm.gui.StormTreeLabel;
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
import com.syrerio.itsrm.topology.gui.TopologyViewerTreeLabel;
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

public class ProbeSection extends ConfigSection implements ActionListener
{
	private JButton link2detail = null;
	private JButton probeBtn = null;
	private JButton rptBtn = null;
	private JButton link2ta = null;
	private JButton link2topo = null;
	/**
	 * Path to the probe jobs node. The response handler copies it before appending a job name, so
	 * this list keeps only its three entries for later clicks.
	 */
	private ArrayList probeNodePath = null;
	private ArrayList topoNodePath = null;
	private ArrayList rptNodePath = null;
	private ArrayList genProbeNodePath = null;
	/**
	 * Set on each probe submission as creator + "." + job name, and read by the response handler
	 * when it selects the submitted job.
	 */
	private String jobFullName;
	
	public ProbeSection(boolean expand)
	{
		super(expand);
		// The tree paths are built before any button exists, so no click can reach actionPerformed
		// with a null path.
		prepareTreeNodes();
		setLayout(new BorderLayout());
		
		// optional items panel, always on bottom
		JPanel optpane = new JPanel();
		optpane.setLayout(new BoxLayout(optpane, BoxLayout.Y_AXIS));
		// optpane is placed at PAGE_END and filled at the end of the constructor, with the
		// reporting row first and the note below it.
		add(optpane, BorderLayout.PAGE_END);
		// description
		ConfigNote desc = new ConfigNote(GuiUtil.getString("CONFIG_DATA_PROBE_NOTE"), optpane);

		// primary button panel, at the start of the line
		JPanel btnpane = new JPanel(new FlowLayout(FlowLayout.LEADING));
		probeBtn = new JButton(GuiUtil.getString("CONFIG_PROBE_NOW"));
		probeBtn.addActionListener(this);
		GuiUtil.setAccessible(probeBtn, probeBtn.getText(), probeBtn.getText()); 
		btnpane.add(probeBtn);
		link2ta = new JButton(MessageLog.getMessageNoID("GUI2013L", MessageLog.getMessageNoID("STG3152L")));
		link2ta.addActionListener(this);
		btnpane.add(link2ta);
		// link2topo is created only under this flag and stays null otherwise. That is why refresh
		// and actionPerformed test the same flag before using it.
		if ( GuiMain.enableProvisioning )
		{
			link2topo = new JButton(GuiUtil.getString("CONFIG_CMPTOPO_BTN"));
			link2topo.addActionListener(this);
			GuiUtil.setAccessible(link2topo, link2topo.getText(), link2topo.getText());
			btnpane.add(link2topo);
		}
		add(btnpane, BorderLayout.LINE_START);
		
		// optional items button panel, within optional items panel, above description
		JPanel btnpane1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		btnpane1.add(new JLabel(GuiUtil.getString("CONFIG_COMMON_REPORTING_LBL")));
		rptBtn = new JButton(GuiUtil.getString("CONFIG_SHOW_ASSET_REPORT"));
		rptBtn.addActionListener(this);
		GuiUtil.setAccessible(rptBtn, rptBtn.getText(), rptBtn.getText());
		btnpane1.add(rptBtn);
		// align buttons and description on left 
		btnpane1.setAlignmentX(Component.LEFT_ALIGNMENT);
		desc.setAlignmentX(Component.LEFT_ALIGNMENT);
		// arrange vertically
		optpane.add(btnpane1);
		optpane.add(desc);
	}
	
	/**
	 * Each path starts with a tree label class and continues with localized labels read from
	 * MessageLog or GuiUtil. Some paths end with Integer entries that ConfigUtil interprets.
	 * genProbeNodePath holds the same three entries as probeNodePath but is a separate list.
	 */
	private void prepareTreeNodes()
	{
		// the probe jobs tree node, used to refresh and select the submitted job
		probeNodePath = new ArrayList();
		probeNodePath.add(TPCTreeLabel.class);
		probeNodePath.add(MessageLog.getMessageNoID("STG3140L", null));
		probeNodePath.add(MessageLog.getMessageNoID("STG3151L", null));

		// the existing probe report tree node
		rptNodePath = new ArrayList();
		rptNodePath.add(StormTreeLabel.class);
		rptNodePath.add(MessageLog.getMessageNoID("STG3155L", null));
		rptNodePath.add(MessageLog.getMessageNoID("STG1000L", null));
		rptNodePath.add(MessageLog.getMessageNoID("STG1001L", null));
		// The trailing Integer is a plain path entry, not a label; its meaning is left to
		// ConfigUtil.
		rptNodePath.add(new Integer(0));

		// the generate probe tree node
		genProbeNodePath = new ArrayList();
		genProbeNodePath.add(TPCTreeLabel.class);
		genProbeNodePath.add(MessageLog.getMessageNoID("STG3140L", null));
		genProbeNodePath.add(MessageLog.getMessageNoID("STG3151L", null));
		
		// topology tree node
		topoNodePath = new ArrayList();
		topoNodePath.add(TPCTreeLabel.class);
		topoNodePath.add(TopologyViewerTreeLabel.class);
		topoNodePath.add(GuiUtil.getString("TOPO_LABEL_ENTITY_COMPUTERS"));
	}
	
	public String getSectionTitle()
	{
		return GuiUtil.getString("CONFIG_COMPUTER_PROBES");
	}
	
	/**
	 * The all flag is not read. Probe actions need any admin capability, while the report and
	 * topology buttons need the data operator capability.
	 */
	public void refresh(boolean all)
	{
		if (!GuiMain.capabilities.isAnyAdmin())
		{// not authorized for probe
			probeBtn.setEnabled(false);
			link2ta.setEnabled(false);
		}
		else
		{// authorized for probe
			probeBtn.setEnabled(true);
			link2ta.setEnabled(true);
		}
		if (!GuiMain.capabilities.isDataOp())
		{// not authorized for report
			// This guard matches the constructor, so link2topo is never touched while it is null.
			if ( GuiMain.enableProvisioning )
			{
				link2topo.setEnabled(false);
			}
			rptBtn.setEnabled(false);
		}
		else
		{// authorized for report
			rptBtn.setEnabled(true);
			if ( GuiMain.enableProvisioning )
			{
				link2topo.setEnabled(true);
			}
		}
	}

	/**
	 * Dispatches on the identity of the event source, since this single listener is registered on
	 * every button.
	 */
	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() == rptBtn)
		{
			// go to probe report tree node
			new ConfigUtil().selectNode(rptNodePath);
		}
		else if (e.getSource() == link2ta)
		{
			// go to generate probe tree node
			// invoke generate probe
			EditableObjectLabel node = (EditableObjectLabel)new ConfigUtil().getNode(genProbeNodePath);
			// The editor node receives a synthetic action with command "N" and the clicked button
			// as its source. The cast fails if the node found is not an EditableObjectLabel.
			node.actionPerformed(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, "N"));
			// After the node has acted, it is expanded into view and selected in the main tree,
			// using its path from the root.
			GuiMain.pBaseTree.makeVisible(new TreePath(node.getPath()));
			GuiMain.pBaseTree.getSelectionModel().setSelectionPath(new TreePath(node.getPath()));
		}
		else if (GuiMain.enableProvisioning && e.getSource() == link2topo)
		{
			// go to topology computers
			new ConfigUtil().selectNode(topoNodePath);
		}
		else if (e.getSource() == probeBtn)
		{
			Request request = new Request();
			request.typeCode = RequestCode.STORM_GUI;
			// The service name is looked up from the table by the request's type code, so the type
			// code has to be set first.
			request.serviceName = RequestCode.serviceNames[request.typeCode];
			request.subType = 16;
			request.flags = Request.MUST_COMPLETE;
			ProbePing element = new ProbePing((short) 16);
			element.creator = GuiMain.getUserName();
			
			// prompt for name
			String title = MessageLog.getMessageNoID("GUI5007L");
			String str = MessageLog.getMessageNoID("STG3152L");
			String prompt = MessageLog.getMessageNoID("GUI5011L", new Object [] { str });
			// The name prompt runs before anything is sent. A null result means the user
			// cancelled, and the method returns without building or sending the request.
			String jobName = CreateOrEditDDI.promptForName(title, prompt);
			if (jobName == null)
			{// user chose cancel
				return;
			}
			
			element.setName(jobName);
			
			// save full job name for later use when selecting scheduled job
			StringBuffer sb = new StringBuffer();
			sb.append(element.creator);
			sb.append(".");
			sb.append(jobName);
			// For example, creator "admin" and job name "nightly" give "admin.nightly". This is
			// the label appended to the probe jobs path once the response arrives.
			jobFullName = sb.toString();
			
			// no systems list is built for the NameList object attached to element
			element.pbDiskArrays = new NameList();
			// An empty name list is attached with fixed info and id values, so no system names are
			// sent.
			element.pbDiskArrays.nlInfo = 0;
			element.pbDiskArrays.nlID = 4;
			
			ProbeAlertEditor alertEditor = new ProbeAlertEditor();
			
			// The alert settings come from a newly built ProbeAlertEditor that is never shown, so
			// its getData result is what gets submitted.
			element.pbAlert = alertEditor.getData();
			request.requestData = element;

			GuiClient.doRequest
			(
				new GuiRequestor()
				{
					public void handleResponse(short status, Response response)
					{
						// check status to see if the response is good
						if (status <= 4)
						{// we have a good status
							Object [] args = {MessageLog.getMessageNoID("STG3152L"), null};
							JSgcScheduleCreateWhenData.displayJobSubmittedMessage(args, -1);
							// A copy is taken so that the appends below do not grow the shared
							// probeNodePath.
							ArrayList nodepath = new ArrayList(probeNodePath); 
							EditableObjectLabel node = (EditableObjectLabel)new ConfigUtil().getNode(probeNodePath);
							// The probe jobs node is sent command "R" before the selection, so the
							// new job can appear under it. Inside this anonymous class, this is
							// the requestor, not the section.
							node.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "R"));
							nodepath.add(jobFullName);
							nodepath.add(new Integer(-1));
							// The selected path is the probe jobs path, then jobFullName, then -1.
							new ConfigUtil().selectNode(nodepath);
						}
					}
				},
				request
			);
		}
	}
}

/*
 * Builds the scan section of a configuration panel with the same layout as the probe section: a
 * leading row of job buttons and a bottom reporting row above a description note. The buttons show
 * the scan job, run a scan now, open the scan editor, show a usage report and define a usage
 * report. prepareTreeNodes builds the tree paths that actionPerformed passes to ConfigUtil.
 * refresh enables each group of buttons from the user's data capabilities.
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

public class ScanSection extends ConfigSection implements ActionListener
{
	private JButton link2detail = null;
	private JButton scanBtn = null;
	private JButton rptBtn = null;
	private JButton genRptBtn = null;
	private JButton link2ta = null;
	private ArrayList genScanNodePath = null;
	private ArrayList rptNodePath = null;
	private ArrayList genRptNodePath = null;
	/**
	 * Path to the scan job node. Its last two entries are Integers, 0 and then -1.
	 */
	private ArrayList scanNodePath = null;
	
	public ScanSection(boolean expand)
	{
		super(expand);
		// The paths must exist before the buttons are wired, because actionPerformed reads them.
		prepareTreeNodes();
		setLayout(new BorderLayout());
		
		// optional items panel, always on bottom
		JPanel optpane = new JPanel();
		optpane.setLayout(new BoxLayout(optpane, BoxLayout.Y_AXIS));
		add(optpane, BorderLayout.PAGE_END);
		// description
		ConfigNote desc = new ConfigNote(GuiUtil.getString("CONFIG_DATA_SCAN_NOTE"), optpane);

		// primary button panel, at the start of the line
		JPanel btnpane = new JPanel(new FlowLayout(FlowLayout.LEADING));
		link2detail = new JButton(GuiUtil.getString("CONFIG_SHOW_SCAN_JOB"));
		link2detail.addActionListener(this);
		GuiUtil.setAccessible(link2detail, link2detail.getText(), link2detail.getText());
		btnpane.add(link2detail);
		scanBtn = new JButton(GuiUtil.getString("CONFIG_SCAN_NOW"));
		scanBtn.addActionListener(this);
		GuiUtil.setAccessible(scanBtn, scanBtn.getText(), scanBtn.getText());
		btnpane.add(scanBtn);
		// This label wraps the same message used as the section title in getSectionTitle.
		link2ta = new JButton(MessageLog.getMessageNoID("GUI2013L", MessageLog.getMessageNoID("STG3120T")));
		link2ta.addActionListener(this);
		GuiUtil.setAccessible(link2ta, link2ta.getText(), link2ta.getText());
		btnpane.add(link2ta);
		add(btnpane, BorderLayout.LINE_START);
		
		// optional items button panel, within optional items panel, above description
		JPanel btnpane1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		btnpane1.add(new JLabel(GuiUtil.getString("CONFIG_COMMON_REPORTING_LBL")));
		rptBtn = new JButton(GuiUtil.getString("CONFIG_SHOW_USAGE_REPORT"));
		rptBtn.addActionListener(this);
		GuiUtil.setAccessible(rptBtn, rptBtn.getText(), rptBtn.getText());
		btnpane1.add(rptBtn);
		genRptBtn = new JButton(GuiUtil.getString("CONFIG_DEFINE_USAGE_REPORT"));
		genRptBtn.addActionListener(this);
		GuiUtil.setAccessible(genRptBtn, genRptBtn.getText(), genRptBtn.getText());
		btnpane1.add(genRptBtn);
		// align buttons and description on left 
		btnpane1.setAlignmentX(Component.LEFT_ALIGNMENT);
		desc.setAlignmentX(Component.LEFT_ALIGNMENT);
		// arrange vertically
		optpane.add(btnpane1);
		optpane.add(desc);        
	}
	
	/**
	 * The paths mix a tree label class, localized labels and, for the scan job, Integer entries.
	 * genScanNodePath matches the first three entries of scanNodePath.
	 */
	private void prepareTreeNodes()
	{
		// the scan job tree node
		scanNodePath = new ArrayList();
		scanNodePath.add(StormTreeLabel.class);
		scanNodePath.add(MessageLog.getMessageNoID("STG3140L", null));
		scanNodePath.add(MessageLog.getMessageNoID("STG3121L", null));
		scanNodePath.add(new Integer(0));
		scanNodePath.add(new Integer(-1));
		
		// the existing report tree node
		rptNodePath = new ArrayList();
		rptNodePath.add(TPCTreeLabel.class);
		rptNodePath.add(MessageLog.getMessageNoID("STG3155L", null));
		rptNodePath.add(MessageLog.getMessageNoID("STG4151L", null));
		// Unlike the other paths, the last two labels come from GuiUtil strings rather than
		// MessageLog.
		rptNodePath.add(GuiUtil.getString("DATA"));
		rptNodePath.add(GuiUtil.getString("NEWPORT_VALUE_REPORT_ACCESS_NAME"));

		// the generate report tree node
		genRptNodePath = new ArrayList();
		genRptNodePath.add(StormTreeLabel.class);
		genRptNodePath.add(MessageLog.getMessageNoID("STG3155L", null));
		genRptNodePath.add(MessageLog.getMessageNoID("STG2007L", null));
		genRptNodePath.add(MessageLog.getMessageNoID("STG2008L", null));
		genRptNodePath.add(MessageLog.getMessageNoID("STG2009L", null));
		genRptNodePath.add(MessageLog.getMessageNoID("STG2033L", null));

		// the generate scan tree node
		genScanNodePath = new ArrayList();
		genScanNodePath.add(StormTreeLabel.class);
		genScanNodePath.add(MessageLog.getMessageNoID("STG3140L", null));
		genScanNodePath.add(MessageLog.getMessageNoID("STG3121L", null));
	}    
	
	public String getSectionTitle()
	{
		return MessageLog.getMessageNoID("STG3120T", null);
	}

	public void refresh(boolean all)
	{
		// The all flag is not read. Scanning and the scan editor need the data admin capability.
		if (!GuiMain.capabilities.isDataAdmin())
		{// not authorized for scan
			scanBtn.setEnabled(false);
			link2ta.setEnabled(false);
		}
		else
		{// authorized for scan
			scanBtn.setEnabled(true);
			link2ta.setEnabled(true);
		}
		// Both report buttons share the data operator check.
		if (!GuiMain.capabilities.isDataOp())
		{// not authorized for report
			rptBtn.setEnabled(false);
			genRptBtn.setEnabled(false);
		}
		else							
		{// authorized for report
			rptBtn.setEnabled(true);
			genRptBtn.setEnabled(true);
		}
	}

	/**
	 * Each button shares this listener, and the branch is chosen by comparing the event source.
	 */
	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() == link2detail)
		{
			new ConfigUtil().selectNode(scanNodePath);
		}
		else if (e.getSource() == rptBtn)
		{
			// go to usage value report tree node
			new ConfigUtil().selectNode(rptNodePath);
		}
		else if (e.getSource() == genRptBtn)
		{
			// go to generate report tree node
			new ConfigUtil().selectNode(genRptNodePath);
		}
		else if (e.getSource() == link2ta)
		{
			// go to generate scan tree node
			EditableObjectLabel node = (EditableObjectLabel)new ConfigUtil().getNode(genScanNodePath);
			// invoke generate scan
			node.actionPerformed(new ActionEvent(e.getSource(), ActionEvent.ACTION_PERFORMED, "N"));
			// After receiving command "N", the editor node is expanded into view and selected in
			// the main tree.
			GuiMain.pBaseTree.makeVisible(new TreePath(node.getPath()));
			GuiMain.pBaseTree.getSelectionModel().setSelectionPath(new TreePath(node.getPath()));
		}
		else if (e.getSource() == scanBtn)
		{
			// Unlike the probe submission, no name prompt comes first, so every click sends a
			// request at once.
			Request request = new Request();
			request.typeCode = RequestCode.SCHED;
			// The service name is taken from the table by the type code set on the line above.
			request.serviceName = RequestCode.serviceNames[request.typeCode];
			request.subType = 3;
			request.flags = Request.MUST_COMPLETE;
			// The request data is a bare name list whose id, 104, is also the value later passed
			// with the submitted message.
			NameList element = new NameList();
			element.nlID = 104;
			element.nlInfo = 15;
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
							Object [] args = {GuiUtil.getString("SQL_NAME_SCAN"), null};
							JSgcScheduleCreateWhenData.displayJobSubmittedMessage(args, 104);
							new ArrayList(scanNodePath);
						}
					}
				},
				request
			);
		}
	}
}

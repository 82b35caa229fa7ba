package com.syrerio.itsrm.TStorm.common;

import com.syrerio.itsrm.TStorm.gui.SubsystemPerfHistChart;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.pm.common.PerfReport;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.guireq.PartitionedReport;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;

/**
 *<p>Class:       HistoryChartProgressDialog - Progress bar for performance
 *<p>Description: Dialog to show the progress of displaying a performance chart.
 */
public class HistoryChartProgressDialog extends JDialog
                                        implements GuiRequestor,
                                                   ActionListener
{
  private SubsystemPerfHistChart chart = null;
  private JProgressBar   progBar = null;
  private JButton        display = null;
  public static final String DISPLAY = "DISPLAY";
  boolean cancelled = false;
  
/**
 * Constructor to create the dialog.
 * 
 */
public HistoryChartProgressDialog(SubsystemPerfHistChart spc, PartitionedReport part)
{
  // Modal dialog owned by the main GUI window, so the user cannot work with other windows while
  // partitions are loading.
  super(GuiMain.pGuiMain, MessageLog.getMessageNoID("STG8800L"), true); 
  this.chart = spc;
  
  BoxLayout others = new BoxLayout(this.getContentPane(), BoxLayout.PAGE_AXIS); 
  getContentPane().setLayout(new BorderLayout(0,10));   
  
  // Add a description of what is happening
  JTextArea description = new JTextArea(MessageLog.getMessageNoID("STG8801L"));
  description.setFont(new Font("MS Sans Serif", Font.PLAIN, 11));
  description.setEditable(false);
  description.setLineWrap(true);
  description.setWrapStyleWord(true);
  JScrollPane scrollBox = new JScrollPane(description);
  scrollBox.setPreferredSize(new Dimension(250,80));
  scrollBox.setAlignmentX(LEFT_ALIGNMENT);
  getContentPane().add(scrollBox,BorderLayout.CENTER);
  JPanel lowerSubPanel = new JPanel();
  lowerSubPanel.setLayout(new BoxLayout(lowerSubPanel, BoxLayout.Y_AXIS));
  
  // Modify the progress bar color to black on black
  UIManager.put("ProgressBar.selectionBackground", Color.BLACK);
  UIManager.put("ProgressBar.selectionForeground", Color.BLACK);
  
  // Add a progress bar
  progBar = new JProgressBar();
  progBar.setAlignmentX(CENTER_ALIGNMENT);
  progBar.setValue(0);
  progBar.setStringPainted(true); // otherwise set/getString does nothing useful
  progBar.setString("");
  progBar.setIndeterminate(true);
  // The text is first set using the widest expected count (100000) so the bar's maximum size is
  // fixed wide enough for later counts. It is then reset to the starting count of 1.
  Object[] replace = new String[1];
  replace[0] = "100000";
  setProgressString(MessageLog.getMessageNoID("STG8803L",replace));
  // Capping the maximum at the preferred size stops the box layout from stretching the bar across
  // the panel.
  progBar.setMaximumSize(progBar.getPreferredSize());
  replace[0] = "1";
  setProgressString(MessageLog.getMessageNoID("STG8802L",replace));
  lowerSubPanel.add(progBar);
  lowerSubPanel.add(Box.createRigidArea(new Dimension(0,10)));
  
  // Add a display button
  display = new JButton(MessageLog.getMessageNoID("STG7731L"));
  display.setAlignmentX(CENTER_ALIGNMENT);
  Font font = display.getFont();
  // The action command is checked in actionPerformed; it must stay equal to DISPLAY.
  display.setActionCommand(DISPLAY);
  display.addActionListener(this);
  lowerSubPanel.add(display);
  
  getContentPane().add(lowerSubPanel,BorderLayout.PAGE_END);

  //Start the chart fill process
  if (chart!=null) {
	// The caller's report is cloned so it is not changed. The request asks for the partition after
	// the one already held, with prData cleared so no earlier data is sent back.
	PartitionedReport nextPart = (PartitionedReport)part.clone();
	nextPart.prPartition++;
	nextPart.prData = null;
	Request request = new Request();
	request.typeCode = RequestCode.STORM_GUI;
	request.serviceName = RequestCode.serviceNames[request.typeCode];
	request.subType = 29;
	request.requestData = nextPart;
	// The response arrives later in handleResponse, which asks for each further partition in turn.
	GuiClient.doRequest(this, request);
  }
}

/**
 * Replace the text on the progress bar.
 */
public void setProgressString(String info)
{
  progBar.setString(info);
}

/**
 * Handle a server response: adds the partial report to the chart
 * and asks for more
 */
public void handleResponse(short serverHandle, Response response)
{
	// Check the status of the response
	if (response.status>=4) {
		chart.displayError();
		HistoryChartProgressDialog.this.dispose();
		return;
	}
	
	// Get just what we need
	PartitionedReport part = (PartitionedReport)response.responseData;
	PerfReport report = (PerfReport)part.prData;

	// Fill the chart
	chart.appendPartition(report.data);
	
	// are we done?
	if (!cancelled) {
		Object[] replace = new String[1];
		// The count shown is one-based: after partition 0 arrives the text shows 1.
		replace[0] = Integer.toString(part.prPartition+1);
		setProgressString(MessageLog.getMessageNoID("STG8803L",replace));
		if (!part.prLastPart) {
			// ask for another partition
			PartitionedReport nextPart = (PartitionedReport)part.clone();
			nextPart.prPartition++;
			nextPart.prData = null;
			Request request = new Request();
			request.typeCode = RequestCode.STORM_GUI;
			request.serviceName = RequestCode.serviceNames[request.typeCode];
			request.subType = 29;
			request.requestData = nextPart;
			GuiClient.doRequest(this, request);
		} else {
			// display the chart
			chart.partitionsReceived();
		}
	} else { // cancelled: display what has arrived so far
		// No further request is sent after a cancel, so the chart is drawn from the partitions
		// received so far.
		chart.partitionsReceived();
    }
  }
    
/**
 * A button press was detected
 */
public void actionPerformed(ActionEvent event)
{
  // Only the DISPLAY button is registered, so any other command is ignored.
  String action = event.getActionCommand();
  
  if (action.equals(DISPLAY)) {
    // The flag is read by the next handleResponse call. Closing the dialog does not stop a request
    // already sent.
    cancelled = true;
    HistoryChartProgressDialog.this.dispose();
  }
}

/*** MAIN METHOD **********************************************************/
/**
 * Test rig.
 */
public static void main(String args[])
{
  HistoryChartProgressDialog p = new HistoryChartProgressDialog(null, null);
  p.pack();
  GuiUtil.centerDialog(p);
  p.show();
}
}

package com.ibm.tpc.gui.perf.disk.workload;

import com.ibm.tpc.gui.perf.common.PerfConstants;
import com.ibm.tpc.perf.PerfActivityTime;
import com.ibm.tpc.planner.data.spec.Planner_WorkloadProfile;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.Help;
import com.syrerio.itsrm.gui.TCloseTabPane;
import com.syrerio.itsrm.pm.common.WorkloadProfileServiceReq;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Panel showing workload profile details
 */
public class WorkloadProfileDetailsPanel extends JPanel
		implements GuiRequestor, ActionListener, ChangeListener {

    /**
     * Tab positions in insertion order; getComponent adds the general, performance and activity
     * tabs in exactly this order, so reordering the addTab calls breaks the tooltip and help
     * mapping.
     */
    private static final int GENERAL_INDEX = 0;
    private static final int PERFORMANCE_INDEX = 1;
    private static final int ACTIVITY_INDEX = 2;

    private String GENERAL_TAB = Util.getString("PERF_TAB_GENERAL");
    private String PERFORMANCE_TAB = Util.getString("PERF_TAB_PERFORMANCE");
    private String ACTIVITY_TAB = Util.getString("PERF_TAB_ACTIVITY");
    
    private TCloseTabPane detailsTabPane = new TCloseTabPane();
    private WorkloadProfileDetailsGeneralTab gTab;  // general tab panel
     private WorkloadProfileDetailsPerformanceTab pTab;
    private WorkloadProfileDetailsActivityTab aTab;
    private JButton okButton;
    private JButton cancelButton;
    private JButton helpButton;
    
    private String profileName;
    private boolean isCustomProf;
    private Planner_WorkloadProfile updateData;   // data used in update request
    
    /**
     * Holds whichever request was sent last; handleResponse reads it to decide how to treat the
     * reply, so only one request should be outstanding at a time.
     */
    private int requestType;    // request type code
    private int REQ_DETAIL = 0;
    private int REQ_UPDATE = 1;
    
    private JComponent parent;
    private boolean properAdmin;

    /**
     * Constructor for workload profile details panel
     * @param profile profile name
     */
    public WorkloadProfileDetailsPanel(JComponent parent, String profile, boolean admin) {
		// Fields must be set before getComponent runs, because the OK button's enabled state and
		// the activity tab both read properAdmin.
		profileName = profile;
		this.parent = parent;
		properAdmin = admin;
	    add(getComponent());
    }

    /**
     * Return GUI for workload profile details panel
     * @return JComponent panel
     */
    public JComponent getComponent() {
    	
		JComponent result = new JPanel(new BorderLayout());
		result.setPreferredSize(new Dimension(PerfConstants.WORKLOAD_DETAILS_WIDTH,
				PerfConstants.WORKLOAD_DETAILS_HEIGHT));
	
		// button panel at bottom of the table panel
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
				
		// OK button
		okButton = new JButton(Util.getString("PERF_BUTTON_OK"));
		okButton.addActionListener(this);  
		// Only administrators can submit changes; non-admins can still view details and cancel.
		okButton.setEnabled(properAdmin);
		
		GuiUtil.setAccessible(okButton, okButton.getText(), okButton.getText());

		// Cancel button
		cancelButton = new JButton(Util.getString("PERF_BUTTON_CANCEL"));
		cancelButton.addActionListener(this);
		
		GuiUtil.setAccessible(cancelButton, cancelButton.getText(), cancelButton.getText());
		
		//Help button
		helpButton = new JButton(Util.getString("PERF_BUTTON_HELP"));
		
		GuiUtil.setAccessible(helpButton, helpButton.getText(), helpButton.getText());
		helpButton.addActionListener(Help.getDisplayHelpFromSource());
		
		// add the buttons
		buttonPanel.add(okButton);
		buttonPanel.add(cancelButton);
		buttonPanel.add(helpButton);

		// listen for tab changes on the tabbed pane
		detailsTabPane.addChangeListener(this);
		
		// add these panels to tab panel with the panel name
		// add general tab
		gTab = new WorkloadProfileDetailsGeneralTab();
		detailsTabPane.addTab(GENERAL_TAB, null, gTab.getComponent(), GENERAL_TAB);
		
		// add perfomance tab
		pTab = new WorkloadProfileDetailsPerformanceTab();
		detailsTabPane.addTab(PERFORMANCE_TAB, null, pTab.getComponent(), PERFORMANCE_TAB);

		// activity tab
		aTab = new WorkloadProfileDetailsActivityTab(properAdmin);
		detailsTabPane.addTab(ACTIVITY_TAB, null, aTab.getComponent(), ACTIVITY_TAB);

		// add the tool tips
		detailsTabPane.setToolTipTextAt(GENERAL_INDEX, GENERAL_TAB);
		detailsTabPane.setToolTipTextAt(PERFORMANCE_INDEX, PERFORMANCE_TAB);
		detailsTabPane.setToolTipTextAt(ACTIVITY_INDEX, ACTIVITY_TAB);

		// adding the panels
		result.add(buttonPanel, BorderLayout.SOUTH);
		result.add(detailsTabPane, BorderLayout.CENTER);

		return result;
	}

    	
	/**
	 * Send view details request
	 * @param profileName profile name
	 */
    public void sendDetailsRequest(String profileName) {
		
		// Marks the pending reply as a detail load so handleResponse populates the tabs instead of
		// notifying the parent.
		requestType= REQ_DETAIL;

		// Request type
		DeviceRequest request = new DeviceRequest();
		request.typeCode = RequestCode.STORM_GUI;
		request.serviceName = RequestCode.serviceNames[request.typeCode];

		// Request data
		request.deviceManager = DeviceRequest.DR_PM;
		request.subType = 91;
		request.flags = Request.MUST_COMPLETE;
		
		WorkloadProfileServiceReq reqData = new WorkloadProfileServiceReq();
		reqData.workloadProfileName = profileName;
		request.requestData = reqData;
		GuiClient.doRequest(this, request);
		
		// The wait cursor is reset when the detail reply arrives, whether it succeeds or fails.
		GuiMain.pGuiMain.setCursor(
				Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	}

   /**
    * Sending update request for workload profile data
    */
   public void sendUpdateRequest(Planner_WorkloadProfile updateData) {
	   
	   // save the request data for updating table panel
	   this.updateData = updateData;
	   
	   requestType = REQ_UPDATE;
	   
	   // creating planner request
	   DeviceRequest request = new DeviceRequest();
	   request.typeCode = RequestCode.STORM_GUI;
	   request.serviceName = RequestCode.serviceNames[request.typeCode];

	   // Required request data
	   request.deviceManager = DeviceRequest.DR_PM;
	   request.subType = 89;
	   request.flags = Request.MUST_COMPLETE;

	   WorkloadProfileServiceReq reqData = new WorkloadProfileServiceReq();
	   reqData.workloadProfileData = updateData;
	   request.requestData = reqData;
	   GuiClient.doRequest(this, request);
   }


   /*
	 * 
	 * @see com.syrerio.itsrm.gui.GuiRequestor#handleResponse(short,
	 *      com.syrerio.itsrm.request.Response)
	 */
    public void handleResponse(short status, Response response) {
		// Status values above 4 are treated as failure; GuiGotResponse has already shown the
		// server error before this call.
		if (requestType == REQ_DETAIL) {
			Planner_WorkloadProfile detailData = null;

			if (status > 4) {	    	
				GuiMain.pGuiMain.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				return;
		    }
			detailData = (Planner_WorkloadProfile) response.responseData;   
			gTab.populate(detailData);
			pTab.populate(detailData);
			aTab.populate(detailData);
			// Decides on OK whether edits are sent or the dialog just closes; it stays false until
			// a detail reply arrives, so OK before loading only closes.
			isCustomProf = detailData.isCustom();
			
			GuiMain.pGuiMain.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		} else {
				if (status > 4) {	    	
					return;
			    }
				update();
		}
	}
    
	/**
	 * Determine which help page should be displayed in the Help Viewer
	 * based on which tab is in focus.
	 * 
	 * @see javax.swing.event.ChangeListener#stateChanged(javax.swing.event.ChangeEvent)
	 */
    public void stateChanged(ChangeEvent e)	{
		int index = detailsTabPane.getSelectedIndex();
		
		// Points both the Help button and the panel's F1/Help keys at the page for the selected
		// tab; an unknown index keeps the previous help ID.
		switch (index) {
		
		case GENERAL_INDEX:
			Help.setHelpID(helpButton,
					PerfConstants.PERF_WORKLOAD_DETAILS_GENERAL);
			Help.setHelpID(this,
					PerfConstants.PERF_WORKLOAD_DETAILS_GENERAL);
			break;
			
		case PERFORMANCE_INDEX:
			Help.setHelpID(helpButton,
					PerfConstants.PERF_WORKLOAD_DETAILS_PERFORMANCE);
			Help.setHelpID(this,
					PerfConstants.PERF_WORKLOAD_DETAILS_PERFORMANCE);
			break;

		case ACTIVITY_INDEX:
			Help.setHelpID(helpButton, PerfConstants.PERF_WORKLOAD_DETAILS_PEAK);
			Help.setHelpID(this, PerfConstants.PERF_WORKLOAD_DETAILS_PEAK);
			break;
		

		default:
		}
		// Registered again on every tab change; registering the same keystroke replaces the
		// earlier binding rather than adding another.
		this.registerKeyboardAction(Help.getDisplayHelpFromSource(),
				KeyStroke.getKeyStroke(KeyEvent.VK_HELP, 0),
				JComponent.WHEN_IN_FOCUSED_WINDOW);
		this.registerKeyboardAction(Help.getDisplayHelpFromSource(),
				KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0),
				JComponent.WHEN_IN_FOCUSED_WINDOW);
	}

    /**
     * Respond to user selection of the buttons
     */
	public void actionPerformed(ActionEvent e) {

		// Get the source of the event
		Object source = e.getSource();
		
		if (source == okButton) {
			// user clicked ok. The ok button is only enabled if the user
			// has Admin authority.
			if (isCustomProf) {
				// check whether the updated profile data is valid and send
	    		// to server if valid, otherwise display message dialog
	    		try {
	    			Planner_WorkloadProfile updateData = buildUpdateData();
	    			sendUpdateRequest(updateData);
	    		} catch (NumberFormatException reviewExp) {
	    			// display message dialog
	    			JOptionPane.showMessageDialog(GuiMain.pGuiMain,
	    					Util.getString("PERF_TEXT_REQUIRED_FIELD_MISSING"),
	    					Util.getString("PERF_TITLE_ERROR"), 
	    					JOptionPane.ERROR_MESSAGE);    			
	    		} catch (Exception exception) {
	    			// display message dialog
	    			JOptionPane.showMessageDialog(GuiMain.pGuiMain,
	    					exception.getMessage(), 
	    					Util.getString("PERF_TITLE_ERROR"), 
	    					JOptionPane.ERROR_MESSAGE);    			
	    		}
	            
			} else {
				// user click ok but profile is not custom. Just close the window
				cancel();
			}
			
		} else if (source == cancelButton) {
			// user clicked cancel. Just close the window
			cancel();
		}
	}

	
	/**
	 * Update the workload profile table panel for the change in profile data
	 */
	public void update() {
		// find out parent is really a WorkloadProfileTablePanel
		if (parent instanceof WorkloadProfileTablePanel) {
			// notify parent for updated profile name for display 
			((WorkloadProfileTablePanel) parent).WorkloadProfileUpdated(updateData);
			// The dialog is closed only after the server accepts the update and the parent is a
			// WorkloadProfileTablePanel; otherwise it stays open.
			cancel();
		}
	}

	/**
	 * Close the details dialog
	 */
	public void cancel() {
		// find out parent is really a WorkloadProfileTablePanel
		if (parent instanceof WorkloadProfileTablePanel) {
			((WorkloadProfileTablePanel) parent).getDetailDialog().dispose();
		}	
	}

   /**
    * Return workload profile data from the workload profile details panel.
    * @return Planner_WorkloadProfile
    * @throws Exception
    */
	private Planner_WorkloadProfile buildUpdateData() throws Exception {
		// create an instance and add data for profile details tab
		Planner_WorkloadProfile updateData =
				new Planner_WorkloadProfile(gTab.getName());
		updateData.setDescription(gTab.getDesc());

		// add data from performance tab
		updateData.setIoDemand(pTab.getIoDemand());
		updateData.setAverageTransferSize(pTab.getAverageTransferSize());

		short rrPerc = pTab.getRandomReadPerc();
		short rwPerc = pTab.getRandomWritePerc();
		short srPerc = pTab.getSequentialReadPerc();
		short swPerc = pTab.getSequentialWritePerc();

		// The four I/O mix percentages must sum to exactly 100, e.g. 40 + 20 + 30 + 10; 40 + 20 +
		// 30 + 20 = 110 is rejected.
		int totalPerc = rrPerc + rwPerc + srPerc + swPerc;
		
		// data must be 100 or reset the pane the focus and throw an exception
		if (totalPerc != 100) {
			// Switches to the tab holding the bad values before throwing so the user sees what to
			// correct.
			int index = detailsTabPane.indexOfTab(PERFORMANCE_TAB);
			if (index != -1) {
				detailsTabPane.setSelectedIndex(index);
			}
			throw new Exception(Util.getString("PERF_INVALID_READ_WRITE_TOTAL"));
		}
		
		// we are good 
		updateData.setIoAttributes(rrPerc, rwPerc, srPerc, swPerc);

		updateData.setReadCacheHitPerc(pTab.getReadCacheHitPerc());
		updateData.setWriteDestagePerc(pTab.getWriteDestagePerc());

		// add data from activity tab
		PerfActivityTime actTime = new PerfActivityTime();
		actTime.setActivityTime(aTab.getActivityTime());

		short duration = aTab.getActivityDuration();

		// Duration is in minutes and limited to one day, 0 through 1440 inclusive.
		if (duration >= 0 && duration <= 1440) {
			actTime.setActivityDuration(duration);
		} else {
			int index = detailsTabPane.indexOfTab(ACTIVITY_TAB);
			if (index != -1) {
				detailsTabPane.setSelectedIndex(index);
			}
			throw new Exception(Util.getString("PERF_INVALID_START_END_TIME"));
		}

		short maxRepeat = 0;
		
		// Converts a parse failure here into a time-period message instead of the generic
		// required-field dialog in actionPerformed.
		try {
			
			maxRepeat = aTab.getMaxRepetitions();
		} catch (NumberFormatException nfe) {
			throw new Exception(Util.getString("PERF_INVALID_TIME_PERIOD"));
		}
		actTime.setMaxRepetitions(maxRepeat);
		actTime.setRepetitionStart(aTab.getRepetitionStart());
		actTime.setTimeOption(aTab.getTimeOption());

		updateData.setPeakActivity(actTime);

		return updateData;
	}

}

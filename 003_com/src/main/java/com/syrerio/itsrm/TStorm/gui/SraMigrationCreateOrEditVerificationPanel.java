/*
 * A modal dialog that checks a set of migration targets before they are used, and enables Proceed
 * only if the check passes. Creating the dialog sets only its owner;
 * createMigrationInputVerificationPanel then fills the table model from the targets, expanding
 * groups into their members, lays out the table and buttons, and starts a daemon thread. That
 * thread submits a verification request, gets back a session ID, and polls every three seconds.
 * Each poll writes per-computer statuses into the shared table model until the model reports
 * completion, a stop is requested, or the server answers status 84. The result goes into the
 * public listValidated field, which Cancel resets to -1.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.ibm.ps.uil.mcsftable.UilMCSFTableBean;
import com.syrerio.itsrm.TStorm.server.guireq.GuiListReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiRequest;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.BaseTree;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.Help;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;

public class SraMigrationCreateOrEditVerificationPanel extends JDialog implements ActionListener
{
	private static final long serialVersionUID = -6631043207093867308L;
	
	private JButton buttonProceed, buttonCancel;
	/**
	 * This first instance is replaced by an anonymous subclass when the dialog is built, so the
	 * table shown is never this one.
	 */
	private UilMCSFTableBean statusTable = new UilMCSFTableBean();
	private SraMigrationVerificationTableModel sraMigrationVerificationTableModel;
	
	/**
	 * Stays null until createMigrationInputVerificationPanel starts validation, which is why
	 * Cancel checks it before asking it to stop.
	 */
	ValidationRequestHandler validationHndlr = null;
	
	/**
	 * Shown only when the overall status is 1 and the force option lets the dialog proceed anyway.
	 */
	JTextArea forceWarningLabel = null;	

	/**
	 * -1 at start and after Cancel; otherwise it holds the table model's overall status, written
	 * by the worker thread when polling ends.
	 */
	public int listValidated = -1;

	/**
	 * Only sets the owner and modality; no components exist until
	 * createMigrationInputVerificationPanel runs.
	 */
	public SraMigrationCreateOrEditVerificationPanel(Object parentObj)
	{
		// parentObj is not used; the dialog is always owned by the main GUI frame
		super(GuiMain.pGuiMain, true);
	}

	/**
	 * The steps run in order: model, then layout, then sizing, then the validation thread. The
	 * thread's request reads its targets from the model, so addTargets must have filled the model
	 * first.
	 */
	public void createMigrationInputVerificationPanel(NameList[] targets, SraMigrationOptionsData options) throws GeneralException
	{
		sraMigrationVerificationTableModel = new SraMigrationVerificationTableModel();
		addTargets(targets);
		
		// Checked after group expansion, because a group whose member request fails or returns no
		// data adds no rows. A selection made only of such groups therefore raises the exception.
		if(sraMigrationVerificationTableModel.getRowCount() <= 0)
		{
			String s = MessageLog.getMessageNoTS("STG4048E", null);
			throw new GeneralException(s);
		}
		
		setModal(true);
		setTitle(MessageLog.getMessageNoID("GUI8398L"));

		// create GUI
		final JComponent container = new JPanel(new GridBagLayout());
		getContentPane().add(container, BorderLayout.CENTER);

		// The table fills the viewport only while its preferred width is smaller. For example,
		// preferred 400 in a 600-wide viewport returns true, and the table stretches. Preferred
		// 800 returns false, and the table keeps its width so the scroll pane scrolls sideways.
		statusTable = new UilMCSFTableBean()
		{
			@Override
			public boolean getScrollableTracksViewportWidth()
			{
				return getPreferredSize().width < getParent().getWidth();
			}
		};

		statusTable.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
		statusTable.setModel(sraMigrationVerificationTableModel);
		// terminateEditOnFocusLost indicates that an editing field that loses
		// focus should post its changes to the table model.
		statusTable.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);

		// set column widths
		int baseWidth = 5;
		// This gives preferred widths of 15 and 75 pixels. AUTO_RESIZE_LAST_COLUMN gives any width
		// left over to the last column.
		statusTable.getColumnModel().getColumn(0).setPreferredWidth(baseWidth * 3);
		statusTable.getColumnModel().getColumn(1).setPreferredWidth(baseWidth * 15);

		JScrollPane scrollPane = new JScrollPane(statusTable);
		scrollPane.setOpaque(false);
		scrollPane.setBorder(BorderFactory.createEtchedBorder());

		GridBagConstraints textC = new GridBagConstraints();
		textC.insets.top = 10;
		textC.insets.bottom = 0;
		textC.insets.left = 5;
		textC.insets.right = 5;
		textC.gridwidth = GridBagConstraints.REMAINDER;
		textC.anchor = GridBagConstraints.WEST;
		textC.weightx = 1.0;
		textC.weighty = 1.0;
		textC.fill = GridBagConstraints.BOTH;

		GridBagConstraints buttonsC = new GridBagConstraints();
		buttonsC.insets.top = 5;
		buttonsC.insets.bottom = 10;
		buttonsC.insets.left = 5;
		buttonsC.insets.right = 5;
		buttonsC.gridwidth = GridBagConstraints.REMAINDER;
		buttonsC.anchor = GridBagConstraints.EAST;
		buttonsC.weightx = 0.0;
		buttonsC.weighty = 0.0;
		buttonsC.fill = GridBagConstraints.NONE;

		GridBagConstraints labelC = new GridBagConstraints();
		labelC.gridheight = 1;
		labelC.gridwidth = GridBagConstraints.REMAINDER;
		labelC.insets.top = 5;
		labelC.insets.left = 8;
		labelC.insets.bottom = 10;
		labelC.insets.right = 2;
		labelC.anchor = GridBagConstraints.WEST;
		labelC.weightx = 0.0;
		labelC.fill = GridBagConstraints.NONE;

		GridBagConstraints fieldC = new GridBagConstraints();
		fieldC.gridheight = 1;
		fieldC.gridwidth = GridBagConstraints.REMAINDER;
		fieldC.insets.top = 5;
		fieldC.insets.left = 4;
		fieldC.insets.bottom = 10;
		fieldC.insets.right = 8;
		fieldC.anchor = GridBagConstraints.WEST;
		fieldC.weightx = 1.0;
		fieldC.fill = GridBagConstraints.HORIZONTAL;


		JTextArea remoteSelectionsLabel = new JTextArea(MessageLog.getMessageNoID("GUI8401L"));
		remoteSelectionsLabel.setBorder(null);
		remoteSelectionsLabel.setEditable(false);
		remoteSelectionsLabel.setLineWrap(true);
		remoteSelectionsLabel.setWrapStyleWord(GuiUtil.wrapAtWords());
		remoteSelectionsLabel.setOpaque(false);
		remoteSelectionsLabel.setFont(BaseTree.plainFont);
		container.add(remoteSelectionsLabel, fieldC);
		labelC.gridwidth = GridBagConstraints.RELATIVE;
		
		textC.insets.right = 8;
		textC.insets.left = 8;
		container.add(scrollPane, textC);
		
		// create buttons
		buttonProceed = new JButton(MessageLog.getMessageNoID("GUI8399L"));
		buttonProceed.addActionListener(this);
		buttonProceed.setEnabled(false);	// will become enabled after validation completed
		buttonCancel = new JButton(MessageLog.getMessageNoID("GUI8400L"));
		buttonCancel.addActionListener(this);
		buttonCancel.setEnabled(true);		// should always be enabled
		
		forceWarningLabel = new JTextArea(MessageLog.getMessageNoID("GUI8410L"));
		forceWarningLabel.setBorder(null);
		forceWarningLabel.setEditable(false);
		forceWarningLabel.setLineWrap(true);
		forceWarningLabel.setWrapStyleWord(GuiUtil.wrapAtWords());
		forceWarningLabel.setOpaque(false);
		forceWarningLabel.setFont(BaseTree.boldFont);
		// forceWarningLabel visibility will be updated after validation phase
		// according to status and force 'checkbox' status
		forceWarningLabel.setVisible(false);
		container.add(forceWarningLabel,fieldC);
		
		// fieldC is reused for the button row. GridBagLayout copies the constraints on each add,
		// so these changes leave the two text areas added earlier untouched.
		fieldC.anchor = GridBagConstraints.SOUTHEAST;
		fieldC.fill = GridBagConstraints.NONE;
		fieldC.weightx = 0.0;
		fieldC.insets.top = 15;
		fieldC.insets.bottom = 5;
		// A one-row grid makes Proceed and Cancel the same width, with a 10-pixel gap between
		// them.
		JPanel buttonPanel = new JPanel(new GridLayout(1, 2, 10, 10));
		buttonPanel.setOpaque(false);
		buttonPanel.add(buttonProceed);
		buttonPanel.add(buttonCancel);
		container.add(buttonPanel, fieldC);
		
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		pack();

		// The size computed by pack, taken before the height is clamped to the screen.
		final Dimension d = getSize();

		// Ensure panel is not "too big" to fit on screen
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

		// The height is held to 60 pixels less than the screen height. For example, on a 768-pixel
		// screen a packed height of 900 becomes 708, and a packed height of 600 stays 600.
		int height = d.height;
		int minHeigh = 700;
		if ((screenSize.height - 60) < d.height)
		{
			height = screenSize.height - 60;
		}

		// Fixes the content panel's height at 700 pixels while keeping the width that pack
		// computed.
		container.setSize(new Dimension(container.getWidth(), minHeigh));
		container.setPreferredSize(new Dimension(container.getWidth(), minHeigh));
		container.setMinimumSize(new Dimension(container.getWidth(), minHeigh));
		// compensate for reduced height by increasing width
		setSize(new Dimension((int) (d.width * 1.5), height));
		
		// Runs before the worker thread starts, so Proceed stays disabled until the worker calls
		// unlockAfterValidation.
		lockForValidation();
		
		GuiUtil.centerDialog(this);
		statusTable.requestFocus();
		
		//  call validationRequest actions for modification/validation
		validationHndlr = new ValidationRequestHandler(options);
		// The thread is a daemon, so an unfinished polling loop does not keep the JVM alive.
		Thread validationThread = new Thread(validationHndlr, "SraMigrationValidation");
		validationThread.setDaemon(true);
		validationThread.start();
	}
	
	/**
	 * Attaches the help ID to the root pane and binds both the Help key and F1 to show help while
	 * the window has focus.
	 */
	public static void configureHelp(JRootPane comp, String helpID)
	{
		Help.setHelpID(comp, helpID);
		comp.registerKeyboardAction(Help.getDisplayHelpFromSource(), KeyStroke.getKeyStroke(KeyEvent.VK_HELP, 0),
				JComponent.WHEN_IN_FOCUSED_WINDOW);
		comp.registerKeyboardAction(Help.getDisplayHelpFromSource(), KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0),
				JComponent.WHEN_IN_FOCUSED_WINDOW);
	}
	
	/**
	 * Proceed only disposes the dialog and leaves listValidated as the worker set it. Cancel also
	 * stops the worker, resets listValidated to -1 and hides the force warning.
	 */
	public void actionPerformed(ActionEvent event)
	{
		Object source = event.getSource();
		if (source == buttonProceed)
		{
			dispose();
		}
		else
			if (source == buttonCancel)
			{
				if(validationHndlr != null)
					validationHndlr.requestStop();
				listValidated = -1;
				forceWarningLabel.setVisible(false);
				dispose();
			}
	}
	
	/**
	 * Runs on the validation thread. It sends one start request, then reuses the same Request
	 * object for every status poll.
	 */
	private class ValidationRequestHandler implements Runnable
	{
		SraMigrationVerificationReq verificationRequest = null;
		
		public ValidationRequestHandler(SraMigrationOptionsData options)
		{
			// The target list is taken from the table model when the handler is created, after
			// addTargets has filled it.
			verificationRequest = new SraMigrationVerificationReq(options, sraMigrationVerificationTableModel.getTargets());
		}
		
		/**
		 * Set by Cancel or by an interrupt. The loop reads it once per pass, so a stop takes
		 * effect only after the current sleep and request finish.
		 */
		private boolean stopRequested = false;

		public void requestStop()
		{
			stopRequested = true;
		}
			
		public void run()
		{
			String uniqueID = null;
			boolean verificationComplete = false;
			Response response;
			
			/** START MIGRATION VERIFICATION PROCESS
			  * with GUI Request 4 and Subtype 24 
			  */
			Request request = new Request();
			request.typeCode = RequestCode.STORM_AGENT;
			request.serviceName = RequestCode.serviceNames[request.typeCode];
			request.subType = 24;
			request.requestData = verificationRequest;
			// If this start request fails, run returns at once. Proceed then stays disabled and
			// listValidated stays -1.
			response = GuiClient.doSynchronousRequest(request);
			if(response != null && response.status == 0)
			{
		        // get unique ID of verification (session ID)
				uniqueID = (String)response.responseData;
				
				// clear request targets, update request type
				//		and assign session ID to the request
				verificationRequest.clearTargets();
				// request.requestData still points to verificationRequest. These changes therefore
				// turn the same Request into a status poll that carries only the session ID.
				verificationRequest.setRequestType(SraMigrationVerificationReq.RequestType.Status);
				verificationRequest.setUniqueID(uniqueID);
				try
				{
					/*
					 * Loop:
					 * 1. Wait 3 seconds
					 * 2. Poll target status
					 * 3. Update target status & display in table
					 * 4. Check exit condition
					 * 
					 */
					while(!verificationComplete && !stopRequested)
					{
						// The sleep comes before the request, so the first status arrives about
						// three seconds after the start request.
						Thread.sleep(3000);
						response = GuiClient.doSynchronousRequest(request);
						if(response.status == 0)
						{
							Object responseObj = response.responseData;
							if(responseObj != null)
							{
								@SuppressWarnings("unchecked")
								ArrayList<SraMigrationVerificationTarget> targetStatus = (ArrayList<SraMigrationVerificationTarget>)responseObj;
				
								// Rows are matched by computerID; each reported status overwrites
								// the row's earlier one.
								for(SraMigrationVerificationTarget currTarget : targetStatus)
									sraMigrationVerificationTableModel.updateValue(currTarget.computerID, currTarget.getStatus());
							}
							
							// Completion is decided by the table model from the statuses it holds,
							// not by any flag in the response.
							verificationComplete = sraMigrationVerificationTableModel.isVerificationComplete();
						}
						else if(response.status == 84)
						{
							// Status 84 ends polling as complete. Any other nonzero status is
							// ignored and polling goes on.
							verificationComplete = true;
						}
					}
					// Proceed is enabled for status 0 only when verification completed, but for
					// status 1 whenever force is set, even if the loop stopped early. Example: a
					// completed run with overall status 2 leaves only Cancel enabled.
					listValidated = sraMigrationVerificationTableModel.getOverallStatus();
					// status 0: all targets valid; status 1: warnings, accepted only when forced
					if((verificationComplete && (listValidated == 0))
							|| (listValidated == 1 && verificationRequest.isForce()))
					{
						if(listValidated == 1 && verificationRequest.isForce() && forceWarningLabel != null)
							forceWarningLabel.setVisible(true);
						unlockAfterValidation();
					}
				}
				catch(InterruptedException e)
				{
					stopRequested = true;
				}
				if(stopRequested)
				{
				}
            }
		}
	}
	
	/**
	 * Proceed is disabled and Cancel enabled, so the user can leave while validation runs.
	 */
	private void lockForValidation()
	{
		buttonProceed.setEnabled(false);
		buttonCancel.setEnabled(true); //can cancel any time
	}

	private void unlockAfterValidation()
	{
		buttonProceed.setEnabled(true); // only enable if there were no errors
		buttonCancel.setEnabled(true); //can cancel any time
		
	}
	/**
	 * Entries whose nlInfo is 204 are added along with every node chained after them through
	 * nlNext. Any other entry is treated as a group, and its members are fetched with list request
	 * 10204 using its nlID. A failed or empty reply adds nothing. Listeners are notified once at
	 * the end.
	 */
	private void addTargets(NameList[] targets)
	{
		for(int i=0; i < targets.length; i++)
		{
			NameList currTarget = targets[i];
			if(currTarget != null)
			{
				if(currTarget.nlInfo == 204)
				{
					while (currTarget != null)
					{
						sraMigrationVerificationTableModel.addTarget(currTarget);
						currTarget = currTarget.nlNext;
					}
				}
				else
				{
					// Request GUI 1, list 10204 for the members of the group
					GuiListReq requestData = new GuiListReq();
					// The list request asks for fabric agents as well as the group's other
					// members.
					requestData.includeFabricAgts = true;
					requestData.listRequested = 10204;
					requestData.groupID = currTarget.nlID;
					
					Request request = GuiRequest.newRequest((short) 1, requestData);
		            Response response = GuiClient.doSynchronousRequest(request);
					if (response != null && response.status == 0)
					{
						Object responseData = response.responseData;
						if (responseData != null)
						{
							// Null slots in the returned array are skipped rather than added as
							// rows.
							NameList[] namelist = (NameList[]) responseData;
							
							for(int j=0; j < namelist.length; j++)
							{
								NameList currNameList = namelist[j];
								if(currNameList != null)
									sraMigrationVerificationTableModel.addTarget(currNameList);
							}
						}
					}
				}
			}
			else
				System.out.println("null");
		}
		// A single change event after every add lets the table redraw once instead of once per
		// target.
		sraMigrationVerificationTableModel.fireTableDataChanged();
	}
}

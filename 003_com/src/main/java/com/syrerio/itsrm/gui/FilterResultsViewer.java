/*
 * A modal dialog lets the user type a filter pattern, ask the server for the matching resource
 * names, and then either save the pattern to the calling filter panel or pick single results. The
 * constructor builds the layout. The mode passed in (ADD, EDIT or PICK) decides which buttons
 * start enabled and what OK does. Typing enables View through the document listener; View clears
 * the results area and sends a list request, and the reply arrives in handleResponse, which builds
 * the results table. In PICK mode the checked rows go to the calling group editor through an event
 * posted to the AWT queue.
 */
package com.syrerio.itsrm.gui;

import com.syrerio.itsrm.Db.gui.ReportingDbTableSpaceCreateOrEdit;
import com.syrerio.itsrm.TStorm.gui.ReportingDDI;
import com.syrerio.itsrm.TStorm.gui.ReportingFSGroupCreateOrEdit;
import com.syrerio.itsrm.TStorm.gui.ReportingGroupCreateOrEdit;
import com.syrerio.itsrm.TStorm.gui.ReportingSSGroupCreateOrEdit;
import com.syrerio.itsrm.TStorm.server.guireq.GuiListReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiRequest;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.AWTEvent;
import java.awt.ActiveEvent;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.text.BadLocationException;

/**
 * Filter Viewer is a JDialog used by Retrieve Group dialog. A user can enter a string, based
 * on which a list of data is retrieved from TSRM. User can view the list and may be add the
 * filtered string as a pattern or a list of resources.
 *
 */
public class FilterResultsViewer extends JDialog implements GuiRequestor, ActionListener,
		DocumentListener, TableModelListener {

	private Container cp;
	private JButton viewButton;
	private JButton cancelButton;
	private GridBagPanel tablePanel;
	private GridBagPanel panel;
	private TJCTable resourceTable;
	private boolean exceededMaxLength = false;
	/**
	 * Cast to FilterPanel for ADD and EDIT; in PICK it is matched by instanceof against the four
	 * group editor types.
	 */
	private Object callerPanel;
	private JScrollPane tablePane;
	private Vector resColNames;
	private int selectedFilterIndex;
	private String selectedFilter;
	/**
	 * Chooses the nlInfo code sent in submitRetrieve and the help ID in configureHelp.
	 */
	private short resourceType;
	/**
	 * Offset of the insert that passed the length limit, kept here because UpdateTextEvent reads
	 * it later on the event thread.
	 */
	private int updateEventOffset;
	private short type;
	/**
	 * Stays null until the first non-empty response, and each later response replaces it.
	 */
	private FilterResultsTableModel model;
	/**
	 * Snapshot of the model data taken when OK is pressed in PICK mode, read later by
	 * UpdateSelectedResourcesEvent.
	 */
	private NameList[] newRes;
	private JButton selectAllButton;
	private JButton clearAllButton;
	private JTextArea pickTextArea;

	protected JTextField filterField;

	/**
	 * These are not final, so the mode checks compare the current values of these fields.
	 */
	public static short ADD = 1;
	public static short EDIT = 2;
	public static short PICK = 3; // select resources in the filtered result list
	public JButton okButton; // OK button to create/edit the filter or add the picked resources

	/**
	 * The fields must be set before configureHelp and getMainPanel run, because both read type,
	 * resourceType and selectedFilter; filter must be a String or the cast fails.
	 */
	public FilterResultsViewer(JFrame myFrame, short inType, Object callingPanel,
			int index, Object filter, short resType, String title) {
		super(myFrame, title, true);
		callerPanel = callingPanel;
		type = inType;
		resourceType = resType;
		selectedFilterIndex = index;
		selectedFilter = (String)filter;
		
		cp = getContentPane();
		configureHelp();
		panel = getMainPanel();
		cp.add(panel);
		pack();
	}

	public void displayDialog() {
		this.setVisible(true);
	}

	/**
	 * Handles events from all the buttons.
	 */
	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();

		if (source == viewButton) {
			// The old table is removed before the new request, so the results area stays empty if
			// the reply is rejected.
			tablePanel.removeAll();
			submitRetrieve();
		} else if (source == okButton) {
			boolean ok = false;
			if (type == ADD) {
				//code to handle the add filter
				ok = ((FilterPanel)callerPanel).addFilter(filterField.getText());	
			} else if (type == EDIT) {
				ok = ((FilterPanel)callerPanel).updateFilter(filterField.getText());
			}else if (type == PICK) {
				newRes = model.getData();
				if (newRes != null) {
					ok = true;
					// The event is posted rather than called directly, so the caller updates only
					// after this handler, including dispose, has returned.
					UpdateSelectedResourcesEvent usre = new UpdateSelectedResourcesEvent();
					EventQueue queue = Toolkit.getDefaultToolkit().getSystemEventQueue();
					queue.postEvent(usre);
				}
			}
			// If the caller rejects the text, or PICK has no data, OK is disabled and the dialog
			// stays open.
			if (!ok) {
				okButton.setEnabled(false);
				return;
			}
			dispose();
		} else if (source == selectAllButton) {
			model.selectAll(true);
		} else if (source == clearAllButton) {
			model.selectAll(false);
		} else if (source == cancelButton) {
			dispose();
		}
	}

	private GridBagPanel getMainPanel() {
		panel = new GridBagPanel();

		okButton = new JButton(GuiUtil.getString("LABEL_OK"));
		okButton.setMnemonic(GuiUtil.getMnemonic("MNEMONIC_OK"));
		// OK starts as the default button; setButtons makes View the default once text changes,
		// and handleResponse makes OK the default again.
		getRootPane().setDefaultButton(okButton);

		viewButton = new JButton(GuiUtil.getString("LABEL_VIEW")); // get the retrieve results based on the filter string
		viewButton.setMnemonic(GuiUtil.getMnemonic("MNEMONIC_VIEW"));

		cancelButton = new JButton(GuiUtil.getString("LABEL_CANCEL"));
		cancelButton.setMnemonic(GuiUtil.getMnemonic("MNEMONIC_CANCEL"));

		filterField = new JTextField(30);

		tablePanel = new GridBagPanel();

		JTextArea ta = new JTextArea(GuiUtil.getString("DESC_FILTER_INSTRUCTIONS"));
		ta.setBackground(this.getBackground());
		ta.setEditable(false);

		panel.add(ta, 2,1,2);
		panel.newRow();

		panel.add(new JLabel(GuiUtil.getString("LABEL_FILTER_PATTERN")), 1, 1, 2); // add the label for filter pattern
		panel.newRow();

		// In EDIT the existing pattern is set here, before the document listener is added, so no
		// insertUpdate fires and View keeps its initial enabled state.
		if (selectedFilter != null){
			filterField.setText(selectedFilter);
		}
		panel.add(filterField, GridBagConstraints.LINE_START, 2);
		panel.add(viewButton, GridBagConstraints.LINE_END, 0);

		// Only EDIT starts with View enabled, because only EDIT comes with text already in the
		// field.
		if (type == ADD || type == PICK) {
			viewButton.setEnabled(false);
		}

		panel.newRow();
		panel.add(tablePanel, 2, 1, 1, new Insets(4, 0, 4, 0));
		panel.newRow();
		panel.add(okButton, GridBagConstraints.LINE_END, 0, new Insets(4,0,4,4)); 
		// OK waits for typing in ADD or EDIT, or for a result table in PICK.
		okButton.setEnabled(false);
		panel.add(cancelButton, GridBagConstraints.LINE_END, 0, new Insets(4,0,4,4));

		viewButton.addActionListener(this);
		cancelButton.addActionListener(this);
		okButton.addActionListener(this);
		filterField.getDocument().addDocumentListener(this);
		
		// The PICK-only controls are created now but placed into tablePanel only by
		// handleResponse.
		if (type == PICK) {
			selectAllButton = new JButton(GuiUtil.getString("GUI0137L"));
			clearAllButton = new JButton(GuiUtil.getString("GUI0061L"));
			selectAllButton.addActionListener(this);
			clearAllButton.addActionListener(this);
			
			pickTextArea = new JTextArea(GuiUtil.getString("DESC_FILTER_PICK_INSTRUCTIONS"));
			pickTextArea.setBackground(this.getBackground());
			pickTextArea.setEditable(false);
		}
		return panel;
		
	}

	/**
	 * Sends a one-element NameList whose name is the filter text; GuiClient.doRequest returns the
	 * reply to handleResponse because this dialog is the requestor.
	 */
	private void submitRetrieve() {

		GuiListReq requestData = new GuiListReq();
		requestData.listRequested = 11;
		Request request = GuiRequest.newRequest((short) 1, requestData);
		request.flags = Request.MUST_COMPLETE;
		NameList element = new NameList();
		element.nlName = filterField.getText();

		// based on what is selected, populate the type of data to be retrieved
		if (resourceType == 90) {
			element.nlInfo = 96; 
		} else if (resourceType == 89) {
			element.nlInfo = 95; 
		} else if (resourceType == 94) {
			element.nlInfo = 97; 
		} else if (resourceType == 168) {
			element.nlInfo = 169;
		}
		element.nlNext = null;

		requestData.qualifierObject = element;

		GuiClient.doRequest(this, request);

	}

	/*
	 * This function populates the resultsList from the response and adds the resultsList to tableBox.
	 * The scroll pane is limited in height if the row count is more than 15. 
	 *  
	 * @see com.syrerio.itsrm.gui.GuiRequestor#handleResponse(short, com.syrerio.itsrm.request.Response)
	 */
	public void handleResponse(short status, Response response) {
		JScrollPane jsp = null;

		// A status above 4 drops the reply, leaving the results area empty and View unchanged.
		if (status > 4) {
			return;
		}

		// The reply is a linked list chained through nlNext.
		NameList nl = (NameList)response.responseData;
		if (nl == null) {
			// An empty reply shows the no-data message, but View is still disabled and the dialog
			// repacked below.
			tablePanel.add(ReportingDDI.getNoDataMessage(null));
		} else {
			Vector resVec = new Vector();
			NameList[] resArray = null;
			NameList resNl = null;
			NameList[][] resourceArray = null;

			while (nl != null) {
				// Each entry is cloned before its name and link are changed, and nlNext is cleared
				// so every array element stands alone.
				resNl = (NameList)nl.clone();

				// append the computer name to the resource name
				if (resNl.nlInfo == 96) {
					String computerName = GuiMain.getComputer(resNl.nlID2).gcTSName;
					computerName = resNl.nlName + "(" + computerName + ")";
					resNl.nlName = computerName;
				}
				resNl.nlNext = null;
				resVec.add(resNl);

				nl = nl.nlNext;
			}
			resVec.trimToSize();
			resArray = new NameList[resVec.size()];

			for (int i = 0; i < resVec.size(); i ++) {
				resArray[i] = (NameList)resVec.get(i);
			}

			// set the model to display filtered results
			model = new FilterResultsTableModel(resArray, type, GuiUtil.getString("LABEL_FILTER_RESULTS_TABLE", new String[] { filterField.getText() }));
			JTable resTable = new JTable(model);
			
			
			// Column 0 is kept narrow because tableChanged reads it as the Boolean check mark; the
			// listener makes OK follow the check marks, and OK starts enabled.
			if (type == PICK) {
				resTable.getColumnModel().getColumn(0).setPreferredWidth(1);
				resTable.getColumnModel().getColumn(1).setPreferredWidth(400);
				resTable.getColumnModel().setColumnMargin(1);
				model.addTableModelListener(this);
				okButton.setEnabled(true);
				resTable.setRowSelectionAllowed(true);
				resTable.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			} else {
				resTable.setRowSelectionAllowed(false);
			}
			
			resTable.setColumnSelectionAllowed(false);	
			jsp = new JScrollPane(resTable);
			
			int w = panel.getWidth();
			Dimension dim; 
			// More than 15 rows caps the height at 17*(w/30), e.g. a panel width of 450 gives
			// 17*15 = 255 pixels; otherwise the height is (rows+1)*rowHeight+2, e.g. 4 rows of 16
			// pixels give 82, with the extra row for the header.
			if (resTable.getModel().getRowCount() > 15) {
				dim = new Dimension(0, 17* (w/30));
			} else {
				int rows = resTable.getRowCount();
				int h = resTable.getRowHeight();
				dim = new Dimension(0, ((rows + 1) * h) + 2); 
			}
			jsp.setPreferredSize(dim);

			int row = 0;
			// In PICK the instructions and the two buttons come first, and row is set to 2 so the
			// table is added after them.
			if (type == PICK) {
				tablePanel.add(pickTextArea, 0, 0, 2, 1, GridBagConstraints.LINE_START,
						GridBagConstraints.NONE, new Insets(4, 11, 4, 4));
				tablePanel.add(selectAllButton, 1, 0, 1, 1, GridBagConstraints.LINE_START,
						GridBagConstraints.NONE, new Insets(4, 11, 4, 4));
				tablePanel.add(clearAllButton, 1, 1, 1, 1, GridBagConstraints.LINE_START,
						GridBagConstraints.NONE, new Insets(4, 4, 4, 4));
				row = 2;
			}
			
			tablePanel.add(jsp, row, 0, 2, 1, GridBagConstraints.LINE_START, 
					GridBagConstraints.BOTH, new Insets(6, 11, 4, 7));
		}
		// After a reply View stays disabled until the text changes again, since the shown results
		// already match it.
		viewButton.setEnabled(false);
		getRootPane().setDefaultButton(okButton);
		
		pack();
	}
	
	public void changedUpdate(DocumentEvent e) {
	}

	public void insertUpdate(DocumentEvent e) {

		int length = filterField.getText().length();
		setButtons(length > 0);
		// The limit is 128 characters: typing the 129th shows the error and queues removal of one
		// character at the insert offset.
		if (length > 128) {
			JOptionPane.showMessageDialog(GuiMain.pGuiMain,
					MessageLog.getMessageNoID("GUI6019T"), "",
					JOptionPane.ERROR_MESSAGE);
			exceededMaxLength = true;
			// The document cannot be changed inside its own listener, so the removal runs later as
			// an active event.
			UpdateTextEvent ute = new UpdateTextEvent();
			updateEventOffset = e.getOffset();
			EventQueue queue = Toolkit.getDefaultToolkit().getSystemEventQueue();
			queue.postEvent(ute);
		}
	}
	
	public void removeUpdate(DocumentEvent e) {
		setButtons(filterField.getText().length() > 0);
	}

	/**
	 * In PICK mode OK is left to handleResponse and tableChanged; View becomes the default so
	 * Enter runs a new query after editing.
	 */
	public void setButtons(boolean setting) {
		viewButton.setEnabled(setting);
		if (type != PICK) {
			okButton.setEnabled(setting);
		}
		getRootPane().setDefaultButton(viewButton);
	}

	// Active event that removes the character typed past the maximum
	// filter length; the document cannot be changed from inside its listener
	private class UpdateTextEvent extends AWTEvent implements ActiveEvent {
		public UpdateTextEvent() {
			// Armed argument is just something to satisfy the super constructor
			super(new Object(), 2000);
		}

		/**
		 * If the text has changed before dispatch and the offset no longer exists, the
		 * BadLocationException is swallowed and nothing is removed.
		 */
		public void dispatch() {
			try {
				filterField.getDocument().remove(updateEventOffset, 1);
			} catch (BadLocationException be) {
			}
		}
	}	

	/*
	 *  This event is needed to add resources selected from filtered list
	 *  to the resource select list.  
	 */
	private class UpdateSelectedResourcesEvent extends AWTEvent implements ActiveEvent {
		public UpdateSelectedResourcesEvent() {
			// Armed argument is just something to satisfy the super constructor
			super(new Object(), 2000);
		}

		/**
		 * Callers that are none of these four editor types receive no resources.
		 */
		public void dispatch() {
			if (callerPanel instanceof ReportingGroupCreateOrEdit) {
				((ReportingGroupCreateOrEdit)callerPanel).addSelectedResources(newRes);
			} else if (callerPanel instanceof ReportingSSGroupCreateOrEdit) {
				((ReportingSSGroupCreateOrEdit)callerPanel).addSelectedResources(newRes);
			} else if (callerPanel instanceof ReportingFSGroupCreateOrEdit) {
				((ReportingFSGroupCreateOrEdit)callerPanel).addSelectedResources(newRes);
			} else if (callerPanel instanceof ReportingDbTableSpaceCreateOrEdit) {
				((ReportingDbTableSpaceCreateOrEdit)callerPanel).addSelectedResources(newRes);
			}
		}
	}

	/*
	 *  Method to detect table changes and enable the OK button only while
	 *  at least one row is selected. 
	 */
	public void tableChanged(TableModelEvent e) {

		// Only UPDATE events are checked; rows are scanned from last to first, counting those
		// whose column 0 is TRUE, and OK is enabled when at least one is.
		if (e.getType() == TableModelEvent.UPDATE) {
			
			int rows = model.getRowCount();
			int selected = 0;
			
			while (rows > 0) { // cycle thru the table data to detect min one row
								// is selected
				if (((Boolean) model.getValueAt(rows - 1, 0)).booleanValue() == true) {
					selected++;
				}
				rows--;
			}

			if (selected == 0) {
				okButton.setEnabled(false);
			} else {
				okButton.setEnabled(true);
			}
		}

	}

	/**
	 * Used to set Help ID
	 */
	private void configureHelp() {

		String helpID = ""; // default help id

		// Resource types not listed, or modes not listed, keep the initial help ID.
		if ((resourceType == 89) || (resourceType == 168) || (resourceType == 90)) {
			if ((type == ADD) || (type == EDIT)) {
				helpID = "repgrp15";
			} else if (type == PICK) {
				helpID = "repgrp20";
			}
		} else if (resourceType == 94) {
			if ((type == ADD) || (type == EDIT)) {
				helpID = "repgrpdb15";
			} else if (type == PICK) {
				helpID = "repgrpdb20";
			}
		}

		Help.setHelpID(this.getRootPane(), helpID);
		// Both the Help key and F1 open help for this dialog's help ID from anywhere in the
		// focused window.
		getRootPane().registerKeyboardAction(Help.getDisplayHelpFromSource(), KeyStroke.getKeyStroke(KeyEvent.VK_HELP, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
		getRootPane().registerKeyboardAction(Help.getDisplayHelpFromSource(), KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
	}

}

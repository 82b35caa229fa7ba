/*
 * Shows thin provisioning profiles in a two-column table of name and description, with optional
 * Create and Delete buttons, and keeps a local profile array in step with server replies.
 * sendListRequest fetches profiles asynchronously, translates names and descriptions, marks
 * translated ones as system defined and hands them to populate. populate builds the table model,
 * and it must run before the create, delete or update callbacks, which read both the array and
 * that model. The array tpps is shared: the model reads rows straight from it, and each callback
 * edits it and then tells the model to refire events and re-sort. Double-click opens a modal
 * details dialog, and Delete refuses system-defined profiles before it confirms and sends one
 * delete request per name.
 */
package com.ibm.tpc.gui.thinprovisioning;

import com.ibm.tpc.gui.perf.common.PerfConstants;
import com.ibm.tpc.gui.provisioning.ProfileCreationMethodPage;
import com.ibm.tpc.planner.thinprovisioning.ThinProvisioningProfile;
import com.syrerio.itsrm.TStorm.server.guireq.GuiRequest;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.GridBagPanel;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TJCTable;
import com.syrerio.itsrm.gui.TJCTableData;
import com.syrerio.itsrm.gui.TJCTableMouseInterface;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class ThinProvisioningProfileTablePanel extends JPanel
		implements TJCTableMouseInterface, ActionListener {

	private JButton createButton;

	private JButton delButton;

	private JLabel tableTitle;

	private boolean dblClick = false;

	/**
	 * Column indexes that getTableDataItem switches on, so they must match the order of COL_NAMES.
	 */
	private static final int PROFILE_NAME = 0;
	private static final int PROFILE_DESCRIPTION = 1;

	private static final String[] COL_NAMES = { Util.getString("PERF_COL_NAME"), Util.getString("PERF_COL_DESCRIPTION")};

	private ProfileTable wpTable;
	
	private ProfileModel wpModel;	

	/**
	 * Backing data for the table, indexed by data row, so every change to it must be followed by a
	 * matching model event.
	 */
	private ThinProvisioningProfile[] tpps;

	private JDialog createDialog;

	private String title = null;

	/**
	 * When false no buttons are built and createButton and delButton stay null, which is why
	 * selectionChanged checks it first.
	 */
	private boolean topButton = true;
	
	private Dimension dim = null;

	public ThinProvisioningProfileTablePanel(String title, boolean topButton, Dimension dim) {

		super();

		this.title = title;

		this.topButton = topButton;
		
		this.dim = dim;

		// The UI is built here, so title, topButton and dim must already be assigned above.
		this.add(this.getComponent());

	}
	
	public ThinProvisioningProfileTablePanel(Dimension dim) {

		// Table-only variant with no title and no buttons.
		this(null, false, dim);

	}
	

	public JComponent getComponent() {

		GridBagPanel result = new GridBagPanel();
		if (topButton) {
			JPanel topButtonPanel = new JPanel();
			createButton = new JButton(Util.getString("PERF_BUTTON_CREATE"));
			createButton.addActionListener(this);
			GuiUtil.setAccessible(createButton, createButton.getText(), createButton
					.getText());
			createButton.setToolTipText(Util.getString("PERF_TOOLTIP_CREATE"));
			createButton.setMnemonic(KeyEvent.VK_R);

			delButton = new JButton(Util.getString("PERF_BUTTON_DELETE"));
			delButton.addActionListener(this);
			GuiUtil.setAccessible(delButton, delButton.getText(), delButton.getText());
			delButton.setToolTipText(Util.getString("PERF_TOOLTIP_DELETE"));
			delButton.setMnemonic(KeyEvent.VK_D);

			topButtonPanel.add(createButton);
			topButtonPanel.add(delButton);

			result.add(topButtonPanel, new Insets(5, 30, 0, 8));

			result.newRow();
		}

		if (title != null) {
			tableTitle = new JLabel(title);
			result.add(tableTitle, new Insets(5, 30, 0, 8));
			result.newRow();
		}

		wpTable = new ProfileTable();
		wpTable.setSelectionPolicy(1);
		wpTable.mouseListener = this;
		wpTable.setRowIcon(10, true);
		wpTable.setMinWidth(1, 300);
		wpTable.alternateRowIcon = new TJCTable.BlankIcon();
		
		JScrollPane scrollTable = new JScrollPane(wpTable, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

		// A null dim leaves the preferred size to be computed by Swing.
		scrollTable.setPreferredSize(dim);

		result.add(scrollTable, new Insets(0, 5, 2, 8));
		
		result.add(new JLabel(), 1);

		return result;

	}

	/**
	 * The new model fixes its row count to tpps.length when it is built, so tpps must not be null.
	 * Example: with 5 profiles the table shows 5 rows sorted by name, and the first row is
	 * selected.
	 */
	public void populate(ThinProvisioningProfile[] tpps) {

		this.tpps = tpps;

		wpModel = new ProfileModel();

		wpTable.setDataSource(wpModel);

		wpTable.sortByColumn(0, 0);

		wpTable.getSelectionModel().setRowSelection(0, 0);

	}

	public void sendListRequest() {

		ThinProvisioningProfileRequestData reqData = new ThinProvisioningProfileRequestData();

		Request request = GuiRequest.newRequest(
				(short) 212, reqData);
		request.flags = Request.MUST_COMPLETE;

		GuiClient.doRequest(new GuiRequestor() {

			public void handleResponse(short status, Response response) {

				// Statuses of 4 or more are ignored, so the table keeps its current contents.
				if (status < 4) {
					ArrayList responseData = (ArrayList) response.responseData;
					if (responseData != null) {

						ThinProvisioningProfile[] tpps = new ThinProvisioningProfile[responseData.size()];
						responseData.toArray(tpps);

						// translate the profile name and description
						for (int i = 0; i < tpps.length; i++) {
							ThinProvisioningProfile tblObj = tpps[i];
							String originalName = tblObj.getName();
							String translatedName = ProfileCreationMethodPage.getTranslationIfAvailable(tblObj.getName());
							if (!originalName.equals(translatedName)) {
								// the name has been translated, so it is system defined
								tblObj.setSystemDefined(true);
							}
							// The system-defined check above must run before this overwrite,
							// because it compares against the untranslated name.
							tblObj.setName(translatedName);
							tblObj.setDesc(ProfileCreationMethodPage.getTranslationIfAvailable(tblObj.getDesc()));
							tpps[i] = tblObj;
						}

						populate(tpps);

					}
				}
			}

		}, request);

	}

	/**
	 * On success, the profile name in the reply, not the argument, drives removal from the local
	 * array, and the selection is then cleared.
	 */
	public void sendDeleteRequest(String delProfileName) {

		ThinProvisioningProfileRequestData reqData = new ThinProvisioningProfileRequestData();

		reqData.tpProfileName = delProfileName;

		Request request = GuiRequest.newRequest(
				(short) 211, reqData);
		request.flags = Request.MUST_COMPLETE;

		GuiClient.doRequest(new GuiRequestor() {

			public void handleResponse(short status, Response response) {

				if (status < 4) {

					ThinProvisioningProfileRequestData reqData = (ThinProvisioningProfileRequestData) response.responseData;

					ThinProvisioningProfileDeleted(reqData.tpProfileName);

					getListTable().clearSelection();

				}
			}

		}, request);

	}

	/**
	 * Copies into an array one longer and puts newData last, e.g. 3 profiles become 4 with newData
	 * at index 3. The model then grows by one row and re-sorts, so the new row shows in name
	 * order.
	 */
	public void ThinProvisioningProfileCreated(ThinProvisioningProfile newData) {

		ThinProvisioningProfile[] mwps = new ThinProvisioningProfile[tpps.length + 1];

		for (int i = 0; i < tpps.length; i++) {
			mwps[i] = tpps[i];
		}

		mwps[tpps.length] = newData;

		tpps = mwps;

		wpModel.createRow();

	}

	/**
	 * Keeps every profile whose name differs from delProfileName. The shorter array is filled
	 * exactly only when exactly one profile has that name, e.g. 4 profiles with one match give 3.
	 */
	public void ThinProvisioningProfileDeleted(String delProfileName) {

		ThinProvisioningProfile[] mwps = new ThinProvisioningProfile[tpps.length - 1];

		int index = 0;

		for (int i = 0; i < tpps.length; i++) {
			
			String curName = tpps[i].getName();

			if (!curName.equals(delProfileName)) {
				mwps[index++] = tpps[i];
			}

		}

		tpps = mwps;

		wpModel.deleteRow();

	}

	/**
	 * Replaces the first profile with the same name in place. If none matches, the index stays -1
	 * and is passed on to the model unchanged.
	 */
	public void ThinProvisioningProfileUpdated(ThinProvisioningProfile updateData) {

		String updateProfileName = updateData.getName();

		int updateRowIndex = -1;

		for (int i = 0; i < tpps.length; i++) {
			
			String curName = tpps[i].getName();

			if (curName.equals(updateProfileName)) {
				tpps[i] = updateData;
				updateRowIndex = i;
				break;
			}

		}

		wpModel.updateRow(updateRowIndex);

	}


	private class ProfileTable extends TJCTable {

		ProfileTable() {
			
		}

	}

	/**
	 * Reads rows straight from the outer tpps but keeps its own rowCount, so createRow and
	 * deleteRow must be called whenever tpps grows or shrinks.
	 */
	private class ProfileModel extends TJCTableData {		

		ProfileModel() {
			columnNames = COL_NAMES;
			rowCount = tpps.length;
		}

		
		/**
		 * row is a data index into tpps, not a view row. Any column other than the two known ones
		 * yields null.
		 */
		public Object getTableDataItem(int row, int col) {

			switch (col) {
			case PROFILE_NAME:
				return tpps[row].getName();
			case PROFILE_DESCRIPTION:
				return tpps[row].getDesc();
			}

			return null;
		}

		/**
		 * Fires both events so the table reloads, then re-sorts because the new profile sits at
		 * the end of tpps.
		 */
		public void createRow() {

			rowCount = rowCount + 1;
			
			this.fireNumRowsChanged(); 
			this.fireDataReset();
			wpTable.sortByColumn(0,0); 

		}

		public void deleteRow() {
			
			rowCount = rowCount - 1;
			
			this.fireNumRowsChanged(); 
			this.fireDataReset();
			wpTable.sortByColumn(0,0); 

		}

		public void updateRow(int updateRowIndex) {

			this.fireRowChanged(updateRowIndex);
			this.fireDataReset();
			wpTable.sortByColumn(0,0); 

		}

	}


	/**
	 * While dblClick is set, refuses one selection and clears the flag; otherwise it allows
	 * selection.
	 */
	public boolean select(int viewRow, int viewCol) {

		boolean selectIt = true;

		if (dblClick) {
			dblClick = false;
			selectIt = false;
		}

		return selectIt;

	}


	public void showPopup(int dataRow, int dataCol, Component c, int x, int y) {

	}

	/**
	 * Only delButton is toggled, and only when buttons exist and GuiMain.isProperAdmin() passes.
	 */
	public void selectionChanged(boolean state) {

		if (topButton&&GuiMain.isProperAdmin()) {
			delButton.setEnabled(state);
		}

	}

	public void doubleClick(int dataRow, int dataCol) {

		// showDetails takes the profile from the first selected row and uses this name only for
		// the dialog title.
		showDetails(tpps[dataRow].getName());

	}

	public void showDefaultChart(int dataRow) {

	}

	public void actionPerformed(ActionEvent e) {

		Object source = e.getSource();

		if (source == createButton) {
			createProfile();
		} else if (source == delButton) {
			deleteProfile();
		}

	}

	/**
	 * Opens a modal dialog with a details panel given this table and a null profile. Being modal,
	 * show() blocks until the dialog closes, and createDialog is kept so getCreateDialog can
	 * return it.
	 */
	public void createProfile() {

		createDialog = new JDialog(GuiMain.pGuiMain);
		createDialog.setModal(true);
		createDialog.setSize(new Dimension(
				PerfConstants.THIN_PROVISIONING_PANEL_WIDTH,
				PerfConstants.THIN_PROVISIONING_PANEL_HEIGHT));
		createDialog.setTitle(Util
				.getString("PERF_TITLE_CREATE_THIN_PROVISIONING"));

		ThinProvisioningProfileDetailsPanel wpWizard = new ThinProvisioningProfileDetailsPanel(
				this, null);

		JScrollPane scrollPane = new JScrollPane();

		scrollPane.getViewport().add(wpWizard);

		Container pane = createDialog.getContentPane();
		pane.add(scrollPane, BorderLayout.CENTER);

		GuiUtil.centerDialog(createDialog);
		createDialog.pack();
		createDialog.show();

	}

	public void showDetails(String profileName) {

		// At least one row must be selected, or selectedRows[0] throws.
		int[] selectedRows = wpTable.getSelectedDataRows();

		int modifyRow = selectedRows[0];

		ThinProvisioningProfile tppData = tpps[modifyRow];

		createDialog = new JDialog(GuiMain.pGuiMain);
		createDialog.setModal(true);
		createDialog.setSize(new Dimension(
				PerfConstants.THIN_PROVISIONING_PANEL_WIDTH,
				PerfConstants.THIN_PROVISIONING_PANEL_HEIGHT));
		String titleString = Util.getString("PERF_TITLE_DETAILS",
				profileName);
		createDialog.setTitle(titleString);

		ThinProvisioningProfileDetailsPanel wpWizard = new ThinProvisioningProfileDetailsPanel(
				this, tppData);

		JScrollPane scrollPane = new JScrollPane();

		scrollPane.getViewport().add(wpWizard);

		Container pane = createDialog.getContentPane();
		pane.add(scrollPane, BorderLayout.CENTER);

		GuiUtil.centerDialog(createDialog);
		createDialog.pack();
		createDialog.show();

	}

	public void deleteProfile() {

		int[] selectedRows = wpTable.getSelectedDataRows();

		// An empty selection does nothing.
		if (selectedRows.length > 0) {
			Vector nameV = new Vector();

			String defaultProfileNames = null;

			for (int i = 0; i < selectedRows.length; i++) {

				String name = tpps[selectedRows[i]].getName();
				if (tpps[selectedRows[i]].isSystemDefined()) {
					if (defaultProfileNames == null) {
						defaultProfileNames = name;
					} else {
						defaultProfileNames = defaultProfileNames + ", " + name;
					}
				} else {
					nameV.add(name);
				}

			}


			// One system-defined profile in the selection cancels the whole delete, including the
			// user-defined profiles selected with it.
			if (defaultProfileNames != null) {
				JOptionPane.showMessageDialog(
						GuiMain.pGuiMain,
						Util.getString("PMSG_WPSysNotAllowDelete", defaultProfileNames),
						Util.getString("PERF_TITLE_ERROR"),
						JOptionPane.ERROR_MESSAGE);
				return;
			}

			String[] names = (String[]) nameV.toArray(new String[nameV.size()]);

			


			JList nameList = new JList(names);

			// The list shows at most six rows before it scrolls: 9 names show 6, and 2 names show
			// 2.
			int listSize = names.length < 6 ? names.length : 6;
			nameList.setVisibleRowCount(listSize);
			JScrollPane scrollPane = new JScrollPane(nameList);


			int rc = JOptionPane.showConfirmDialog(GuiMain.pGuiMain,
					new Object[] {
							Util
							.getString("PERF_TPP_DELETE_CONFIRM"),
							scrollPane },
							Util
							.getString("PERF_TITLE_DELETE_THIN_PROVISIONING"),
							JOptionPane.OK_CANCEL_OPTION,
							JOptionPane.QUESTION_MESSAGE);


			// OK in an OK/Cancel dialog returns the same value as YES_OPTION. Each name then gets
			// its own request, and each reply updates the table on its own.
			if (rc == JOptionPane.YES_OPTION) {
				for (int i = 0; i < nameV.size(); i++) {
					sendDeleteRequest((String) nameV.get(i));
				}	
			}

		}

	}

	public JDialog getCreateDialog() {
		return createDialog;
	}

	public TJCTable getListTable() {

		return wpTable;
	}

	/**
	 * Returns null rather than an empty array when no profiles are loaded or there are none.
	 */
	public String[] getNames() {
		if (tpps==null||tpps.length==0) {
			return null;
		} else {
			String[] names = new String[tpps.length];
			for (int i=0; i<tpps.length; i++) {
				names[i] = tpps[i].getName();
			}	
			return names;
		}

	}
}

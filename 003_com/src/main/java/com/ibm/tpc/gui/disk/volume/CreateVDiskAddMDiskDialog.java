package com.ibm.tpc.gui.disk.volume;

import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.gui.common.model.GUIEntityUtil;
import com.ibm.tpc.gui.disk.common.DiskGuiTable;
import com.ibm.tpc.gui.disk.common.model.DiskDataAccessor;
import com.ibm.tpc.gui.disk.common.model.DiskDataController;
import com.ibm.tpc.gui.disk.common.model.GUIMDisk;
import com.ibm.tpc.gui.disk.common.model.GUIMDiskGroup;
import com.syrerio.itsrm.gui.GuiDeviceJob;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.Help;
import com.syrerio.itsrm.gui.TJCTableData;
import com.syrerio.itsrm.gui.TJCTableMouseInterface;
import com.syrerio.itsrm.gui.TJCWizardPage;
import com.syrerio.itsrm.gui.TableCellRenderers;
import com.syrerio.itsrm.request.Response;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

/**
 * The dialog to select MDisks to add to MDisk Group
 *  
 **/
public class CreateVDiskAddMDiskDialog extends JDialog implements
		ActionListener, TJCTableMouseInterface {

	// default constructor made private for singleton pattern
	// when creating a resource.

	/**
	 * Constructs an instance of CreateVDiskAddMDiskDialog
	 */
	private CreateVDiskAddMDiskDialog(JDialog dialogParent, String svcID,
			GUIMDiskGroup mdGroup) {
		// The parent dialog is the owner and the dialog is modal, so showing it blocks input to
		// the wizard until it is closed or disposed.
		super(dialogParent, GuiUtil.getString("DISK_VDISK_ADDMDISK_LABEL"),
				true);
		setName(getClass().getName());
		diskAccessor = DiskDataAccessor.getInstance();
		this.svcID = svcID;
		this.mdGroup = mdGroup;
		create();
		setResizable(false);

		// register help button to display help.
		helpButton.addActionListener(Help.getDisplayHelpFromSource());
		// register help ID for help context.
		Help.setHelpID(helpButton, "fqz0_r_create_virtual_disk_wizard_1a");
		Help.setHelpID(getRootPane(), "fqz0_r_create_virtual_disk_wizard_1a");

		// register help ID for HELP and F1 help requests
		getRootPane().registerKeyboardAction(
				Help.getDisplayHelpFromSource(),
				KeyStroke.getKeyStroke(KeyEvent.VK_HELP, 0),
				JComponent.WHEN_IN_FOCUSED_WINDOW);
		getRootPane().registerKeyboardAction(
				Help.getDisplayHelpFromSource(),
				KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0),
				JComponent.WHEN_IN_FOCUSED_WINDOW);

		// Calling invalidate here runs the first fillData, because getData starts false; every
		// field the callback uses must already be set by create() above.
		invalidate();
	} // constructor

	/**
	 * One shared dialog; svcID, mdGroup, getData, progress and addDialogparent are static, so
	 * every caller sees the last values set through getAddMDiskDialogInstance.
	 */
	public static CreateVDiskAddMDiskDialog addMDiskDialog = null;

	/*
	 * Method to return an instance of this dialog.
	 */
	  
	public static CreateVDiskAddMDiskDialog getAddMDiskDialogInstance(
			TJCWizardPage parent, String svcID, GUIMDiskGroup mdGroup) {

		// The first call builds the dialog, and its constructor loads the data. Later calls only
		// swap the cluster and group and clear getData, so the next invalidate reloads the MDisk
		// list.
		if (addMDiskDialog == null) {
			// The wizard dialog sits five container levels above the page; a change in the
			// wizard's nesting breaks this cast.
			JDialog dialogParent = (JDialog) parent.getParent()
					.getParent().getParent().getParent().getParent();
			addMDiskDialog = new CreateVDiskAddMDiskDialog(dialogParent,
					svcID, mdGroup);
		} else {
			CreateVDiskAddMDiskDialog.svcID = svcID;
			CreateVDiskAddMDiskDialog.mdGroup = mdGroup;			
			getData = false;
		}
		// parent must be a CreateVDiskSetCharacteristicsStep; any other TJCWizardPage throws
		// ClassCastException here, after the dialog already exists.
		CreateVDiskAddMDiskDialog.addDialogparent = (CreateVDiskSetCharacteristicsStep)parent;
		return addMDiskDialog;
	} // getAddMDiskDialogInstance

	/**
	 * Create the visual components and init values.
	 */
	public void create() {
		setTitle(GuiUtil.getString("DISK_VDISK_ADDMDISK_LABEL"));
		GridBagConstraints gridBagConstraints; // GUI layout constraint.
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(5, 5, 0, 5);
		gridBagConstraints.gridy = 0;

		GridBagConstraints gridBagConstraints1;
		gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.anchor = GridBagConstraints.WEST;
		gridBagConstraints1.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints1.insets = new Insets(5, 5, 0, 5);
		gridBagConstraints1.gridy = 1;

		GridBagConstraints gridBagConstraints2;
		gridBagConstraints2 = new GridBagConstraints();
		gridBagConstraints2.gridx = 0;
		gridBagConstraints2.anchor = GridBagConstraints.WEST;
		gridBagConstraints2.fill = GridBagConstraints.BOTH;
		gridBagConstraints2.weightx = 0.3;
		gridBagConstraints2.weighty = 0.1;
		gridBagConstraints2.insets = new Insets(5, 5, 0, 5);
		gridBagConstraints2.gridy = 2;

		GridBagConstraints gridBagConstraints3;
		gridBagConstraints3 = new GridBagConstraints();
		gridBagConstraints3.gridx = 0;
		gridBagConstraints3.anchor = GridBagConstraints.WEST;
		gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints3.insets = new Insets(5, 5, 5, 5);
		gridBagConstraints3.gridy = 3;

		Container pane = getContentPane();
		pane.setLayout(new GridBagLayout());

		// MDisk Group panel
		JPanel mdiskGroupPanel = new JPanel();
		// mdGroup must be non-null before create(); getDeviceId() and its length are used at once.
		String mdname = mdGroup.getDeviceId();
		mdiskGroupPanel.setLayout(new BoxLayout(mdiskGroupPanel,
				BoxLayout.X_AXIS));
		mdiskGroupLabel = new JLabel(GuiUtil
				.getString("DISK_VDISK_MDGROUP_LABEL"));
		mdiskGroupTextField = new JTextField(mdname);
		mdiskGroupPanel.add(mdiskGroupLabel);
		mdiskGroupPanel.add(mdiskGroupTextField);
		mdiskGroupTextField.setText(mdname);
		mdiskGroupTextField.setEditable(false);
		mdiskGroupTextField.setSize(new Dimension(mdname.length(), 10));
		mdiskGroupPanel.setBorder(BorderFactory
				.createEmptyBorder(10, 5, 10, 5));
		mdiskGroupPanel.add(Box.createHorizontalGlue());
		pane.add(mdiskGroupPanel, gridBagConstraints);
		GuiUtil.setAccessibleLabel(mdiskGroupLabel, mdiskGroupTextField, "",
				mdiskGroupLabel.getText(), mdiskGroupLabel.getText());

		// MDisks Label
		JPanel titlePanel = new JPanel();
		titlePanel.setLayout(new BoxLayout(titlePanel, BoxLayout.X_AXIS));
		titleLabel = new JLabel(GuiUtil.getString("DISK_VDISK_ADDMDISK_MDISKS"));
		titleLabel.setBorder(BorderFactory.createEmptyBorder(10, 5, 10, 5));
		titlePanel.add(titleLabel);
		titlePanel.add(Box.createHorizontalGlue());
		Font font = titleLabel.getFont();
		GuiUtil.setAccessible(titleLabel, titleLabel.getText(), titleLabel
				.getText());
		titleLabel.setFont(font.deriveFont(Font.BOLD));
		pane.add(titlePanel, gridBagConstraints1);

		// mdisk table panel
		mdiskTablePanel = new JPanel();
		mdiskTablePanel
				.setLayout(new BoxLayout(mdiskTablePanel, BoxLayout.X_AXIS));
		mdiskTable = new DiskGuiTable();
		mdiskTable.mouseListener = this;
		// Column 0 holds the MDisk ID. It is hidden from view, but addMDisksToMDiskGroup still
		// reads it from the data source as the value to submit.
		mdiskTable.setColumnHidden(0, true);
		// disable row icons
		mdiskTable.setRowIcon(10, false);

		mdiskTablePanel.setBorder(BorderFactory
				.createEmptyBorder(10, 5, 10, 5));
		mdiskTable.setCellRenderer(BigDecimal.class, TableCellRenderers.number);
		mdiskTablePanel.add(mdiskTable);
		pane.add(mdiskTablePanel, gridBagConstraints2);

		// No Data Label for MDisks
		noDataLabel = new JLabel(GuiUtil.getString("DISK_NO_DATA_LABEL"));
		noDataLabel.setAlignmentX(Component.LEFT_ALIGNMENT);

		// buttons
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));
		okButton = new JButton(GuiUtil.getString("DISK_OK_BUTTON"));
		okButton.addActionListener(this);
		// OK stays disabled until fillData finds at least one unmanaged MDisk.
		okButton.setEnabled(false);
		cancelButton = new JButton(GuiUtil.getString("DISK_CANCEL_BUTTON"));
		cancelButton.addActionListener(this);
		helpButton = new JButton(GuiUtil.getString("DISK_HELP_BUTTON"));
		buttonPanel.add(Box.createHorizontalGlue());
		buttonPanel.add(okButton);
		buttonPanel.add(cancelButton);
		buttonPanel.add(helpButton);

		pane.add(buttonPanel, gridBagConstraints3);
	} // create

	// On visible create data objects.
	public void invalidate() {
		super.invalidate();
		// getData guards the reload, so the frequent layout invalidations Swing makes do not each
		// issue a server request. Any path that needs fresh data must clear getData first.
		if (!getData) {
			// fill local fields
			if (mdiskGroupTextField != null) {
				mdiskGroupTextField.setText(mdGroup.getDeviceId());
			}
			fillData(svcID);
			getData = true;
		}
	} // invalidate

	/**
	 * Submit a job adding the selected MDisks to the MDisk group. Shows a
	 * warning if no MDisk is selected.
	 * 
	 * @return boolean always true
	 */
	private boolean addMDisksToMDiskGroup() {
		// When the table is hidden (no unmanaged MDisks), rows stays empty and the warning is
		// shown instead of a submit.
		int rows[] = new int[0];
		if (mdiskTable.isVisible()) {
			rows = mdiskTable.getSelectedDataRows();
		}

		if ((rows.length <= 0) || (!mdiskTable.isVisible())) {
			String s = GuiUtil.getString("DISK_VDISK_ADDMDISK_WARNING");
			JOptionPane.showMessageDialog(this, s, GuiUtil
					.getString("DISK_VDISK_ADDMDISK_LABEL"),
					JOptionPane.INFORMATION_MESSAGE);
			// Returns true on every path; callers cannot tell a warning from a submitted job.
			return true;
		}
		Vector tempData = new Vector();
		for (int i = 0; i < rows.length; i++) {

			// Each selected data row contributes its column 0 value, so the array lists MDisk IDs,
			// not names, in selection order.
			tempData.add(mdiskTable.getDataSource().getTableDataItem(rows[i],
					0));
		}
		String[] mdisks = (String[]) tempData.toArray(new String[0]);
		diskController = DiskDataController.getInstance();

		// disable buttons; re-enabled when we get response from the
		// add request

		okButton.setEnabled(false);
		cancelButton.setEnabled(false);
		// progress stops selectionChanged from disabling OK while the request runs.
		progress = true;
		diskController.addMisks(new GuiRequestor() {			
				    
					public void handleResponse(short status, Response response) {
						GuiUtil.triggerJobChange((short) 107);
						// A status of 4 or lower counts as success; the response data is then
						// expected to hold the job ID as an Integer.
						if (status <= 4) {
							int jobID = ((Integer) response.responseData).intValue();
							
							// Waits for the job result inside the callback; the true argument is
							// passed through as given.
							Response jobResponse = GuiDeviceJob.getJobStatus(jobID, true);
							GuiUtil.triggerJobChange((short) 107);							
					        if (jobResponse != null) {
					            TPCAsyncResult asyncResult = (TPCAsyncResult) jobResponse.responseData;
					            // An rc of zero or less counts as success; a null result falls to
					            // the failure branch.
					            if (asyncResult != null && asyncResult.getRc() <= 0) {
									// Clearing getData before invalidate() makes the dialog
									// reload, so the MDisks just added drop out of the unmanaged
									// list. The parent's groups are refreshed first.
									getData = false;
									addDialogparent.invalidateMDGroups(false);
									CreateVDiskAddMDiskDialog.this.invalidate();									            
									String s = GuiUtil.getString("DISK_SUBSYSTEMS_SAVE_CONFIRMATION_LABEL");
									JOptionPane.showMessageDialog(addMDiskDialog, s,
											GuiUtil.getString("DISK_VDISK_ADDMDISK_LABEL"),
											JOptionPane.INFORMATION_MESSAGE);
					            } else {
					            	String s = GuiUtil.getString("DMSG_DISK_ADD_MDISK_FAILED");
									JOptionPane.showMessageDialog(addMDiskDialog, s,
											GuiUtil.getString("DISK_VDISK_ADDMDISK_LABEL"),
											JOptionPane.ERROR_MESSAGE);
									addDialogparent.invalidateMDGroups(false);
					            }
					            
								progress = false;
								// The dialog closes on both success and failure once a job result
								// was read. If the request status or the job lookup fails, the
								// dialog stays open with its buttons re-enabled.
								closeDialog();
							}
						}

						okButton.setEnabled(true);
						cancelButton.setEnabled(true);
						progress = false;
					}
				}, mdGroup.getId(), mdisks);
		return true;
	} // addMDisksToMDiskGroup

	// close the dialog
	public void closeDialog() {
		dispose();//destroy dialog

	} // closeDialog

	/**
	 * <p>
	 * Method to implement the ActionListener to handle all action events
	 * generated by all buttons on the panel.
	 */
	public void actionPerformed(ActionEvent e) {
		Object source = null;
		// Guard value.
		if (e == null)
			return;

		source = e.getSource();

		// if the source of the event is null return no action.
		if (source == null)
			return;

		// process the button press.
		if (source.equals(okButton)) {
			addMDisksToMDiskGroup();
		}

		// Cancel clears getData, so the next invalidate of the dialog fetches the MDisk list
		// again.
		if (source.equals(cancelButton)) {
			progress = false;
			closeDialog();
			getData = false;
		}
	} // actionPerformed

	// ***********************************************************
	// TJCTableMouseInterface methods
	// ***********************************************************

	/**
	 * select method of the TJCTableMouseInterface.
	 */
	public boolean select(int dataRow, int dataCol) {
		// Check for double click, if double click ignore the second click.
		boolean selectIt = true;
		// Swallows the one selection event that follows a double click, so a double click does not
		// toggle the row a second time.
		if (dblClick) {
			dblClick = false;
			selectIt = false;
		} // if

		return selectIt;
	} // select

	/**
	 * showDefaultChart method of the TJCTableMouseInterface.
	 */
	public void showDefaultChart(int dataRow) {
		// over ride default behavior.
	} // showDefaultChart

	/**
	 * selectionChanged method of the TJCTableMouseInterface; disables the OK
	 * button when no row is selected.
	 */
	public void selectionChanged(boolean isMulti) {
		// OK is enabled while a row is selected. With no selected row, indexing [0]
		// throws and OK is turned off.
		if(!progress)
		{
			try{
				int row = mdiskTable.getSelectedDataRows()[0];						
				okButton.setEnabled(true);
			}catch(NullPointerException npex){
				okButton.setEnabled(false);
				return ;
			}catch(ArrayIndexOutOfBoundsException arrayex){
				okButton.setEnabled(false);
				return ;
			}			
		}
	} // selectionChanged

	/**
	 * doubleClick method of the TJCTableMouseInterface.
	 */
	public void doubleClick(int dataRow, int dataCol) {
		dblClick = true;
	} // doubleClick

	/**
	 * showPopup of the TJCTableMouseInterface.
	 */
	public void showPopup(int dataRow, int dataCol, Component c, int x, int y) {
		// override default behavior
	} // showPopup

	//** private methods */

	// add vector contents to the listModel class.
	private DefaultListModel addVectorToModel(Vector items) {
		DefaultListModel model = new DefaultListModel();
		if (items == null)
			return model;

		for (int i = 0; i < items.size(); ++i) {
			model.add(i, items.get(i));
		}

		return model;
	} // addVectorToModel

	// fill data with available mdisks for selected svc cluster.
	private void fillData(String svcid) {
		// disable buttons while the request is submitted
		okButton.setEnabled(false);
		cancelButton.setEnabled(false);

		// The names list is cleared before the request, so a reload never keeps entries from the
		// earlier cluster.
		mdisks.removeAllElements();

		diskAccessor.getUnmanagedMDisksBySVC(new GuiRequestor() {

			public void handleResponse(short status, Response response) {
				if (status <= 4) {
					if (response != null)
					{
						mdiskMap = (HashMap) response.responseData;
						// mdiskIDs fixes the row order of the table model: row n shows
						// mdiskMap.get(mdiskIDs[n]).
						mdiskIDs = (String[]) mdiskMap.keySet().toArray(
											new String[0]);
						if (mdiskMap != null) {
							Iterator iter = mdiskMap.values().iterator();
							// 16 characters is the width of the narrow layout. Any longer name
							// switches the dialog to the 700x250 size, otherwise it is 270x250.
							int maxMDName = 16;
							while (iter.hasNext()) {
								md = (GUIMDisk) iter.next();
								//create vector of mdisks names							
								String mdName = md.getName();
								if (maxMDName < mdName.length())
									maxMDName = mdName.length();
								mdisks.add(mdName);
							}

							
							// With an empty map the table is hidden and the no-data label is added
							// in its place; the dialog is then not packed or shown from here.
							if (mdisks.size() <= 0) {
								// no unmanaged mdisks: show the no data label
								mdiskTable.setVisible(false);
								mdiskTablePanel.add(noDataLabel);
							} else {
								mdiskTable.setVisible(true);
								mdiskTablePanel.remove(noDataLabel);
								tableModel = new mdiskTableModel();
								mdiskTable.setDataSource(tableModel);

								mdiskTable.sortByColumn(0, 0);
								mdiskTable.setFrozenColumns(0);
								mdiskTable.setRowSelection(0, 0);		
								
								okButton.setEnabled(true);
								addMDiskDialog.pack();
								// widen the dialog for long mdisk names
								if (maxMDName > 16)
									addMDiskDialog.setSize(new Dimension(700, 250));
								else
									addMDiskDialog.setSize(new Dimension(270, 250));
								
								GuiUtil.centerDialog(addMDiskDialog);
								// The dialog is made visible from the response callback, and only
								// when data exists. Because it is modal, this call blocks until
								// the dialog closes.
								addMDiskDialog.setVisible(true);
							}
						}
					}
				}
				
			}
		}, svcID);
	
		// re-enable buttons
		okButton.setEnabled(true);
		cancelButton.setEnabled(true);
	} // fillData

	// Class to implement the table model for this table.
	private class mdiskTableModel extends TJCTableData {

		// constructor.
		public mdiskTableModel() {
			columnNames = COL_NAMES; // set the names.
			rowCount = mdiskMap.size();
		} // constructor

		// getTableDataItem method implementation.
		public Object getTableDataItem(int row, int col) {
			// Row count is read again on each access, since mdiskMap is replaced on every reload.
			rowCount = mdiskMap.size();
			if(rowCount <= 0) return null;
			GUIMDisk mdisk = (GUIMDisk)mdiskMap.get(mdiskIDs[row]);
			switch (col) {
			case MDISK_ID: // MDisk ID				
				return mdisk.getId();

			case MDISK_NAME: // MDisk Name					
					return mdisk.getName();
				
			case MDISK_STATUS: // MDisk Status Name		
					// The native status number indexes mdiskStatus directly: 0 is offline, 1
					// online, up to 5 for degraded port errors. Any other value throws
					// ArrayIndexOutOfBoundsException.
					return mdiskStatus[mdisk.getNativeStatus()];
				
			case MDISK_CAPACITY: // MDisk Capacity
					long capacity = new Long(mdisk.getCapacity())
							.longValue();
					// Capacity is converted to a display unit and returned as BigDecimal, so the
					// number renderer registered in create() formats it.
					capacity = GUIEntityUtil.convertStorageCapacity(
							capacity, 0, 2);
					return new BigDecimal(capacity);
			default:
				return "";
			} // switch

		} // getTableDataItem

	} // class mdiskTableModel

	// fields for CreateVDiskAddMDiskDialog
	private JLabel titleLabel = null;

	private JLabel mdiskGroupLabel = null;

	private JLabel noDataLabel = null;

	private JTextField mdiskGroupTextField = null;

	private JButton okButton = null;
	private JButton cancelButton = null;
	private JButton helpButton = null;
	private JPanel mdiskTablePanel = null;
	private DefaultListModel mdiskListModel = null;
	private static String svcID = null;
	private static GUIMDiskGroup mdGroup = null;
	private DiskDataAccessor diskAccessor;
	private DiskDataController diskController = null;
	private DiskGuiTable mdiskTable = null;
	private mdiskTableModel tableModel = null;
	private boolean dblClick = false;
	private static CreateVDiskSetCharacteristicsStep addDialogparent = null;
	private Hashtable vdiskData = null;
	private Vector tempList = null;
	// column header names.
	private static final String[] COL_NAMES = {
			GuiUtil.getString("DISK_MDISKID_LABEL"),
			GuiUtil.getString("DISK_NAME_LABEL"),
			GuiUtil.getString("DISK_STATUS_LABEL"),
			GuiUtil.getString(GuiUtil.getString("DISK_CAPACITY_LABEL_MB")) };

	// each data items index.

	private static final int MDISK_ID = 0;
	private static final int MDISK_NAME = 1;
	private static final int MDISK_STATUS = 2;
	private static final int MDISK_CAPACITY = 3;

	private HashMap mdiskMap = new HashMap();
	private String[] mdiskIDs = null;
	private String[] mdiskStatus = { GuiUtil.getString("DISK_MDISK_STATUS_OFFLINE"), 
									GuiUtil.getString("DISK_MDISK_STATUS_ONLINE"),
									GuiUtil.getString("DISK_MDISK_STATUS_DEGRADED"),
									GuiUtil.getString("DISK_MDISK_STATUS_EXCLUDED"),
									GuiUtil.getString("DISK_MDISK_STATUS_DEGRADED_PATHS"),
									GuiUtil.getString("DISK_MDISK_STATUS_DEGRADED_PORT_ERRORS") };	
	private GUIMDisk md = null;
	private Vector mdisks = new Vector();
	/**
	 * Static, so it is shared by all uses of the singleton and reset from both the instance
	 * factory and the callbacks.
	 */
	private static boolean getData = false;
	private static boolean progress = false;
}

/*
 * Shows a table of storage subsystems under a bar of action buttons and runs each action against
 * the selected row. getComponent creates the buttons and then calls buildTable, which installs the
 * model, picks a starting row and calls selectionChanged. selectionChanged records the chosen
 * subsystem in sys, fetches its capability data if it is still missing, and lets chooseButtons
 * enable buttons by subsystem type, role and the GuiMain feature flags. Button presses, the popup
 * item and double-clicks turn selected data rows into subsystems from the DDI, then open views,
 * wizards, an element manager or a delete confirmation. A delete runs on its own thread, and its
 * response removes open views tied to the removed subsystem, signals cache changes and reloads the
 * DDI data.
 */
package com.ibm.tpc.gui.disk.system;

import com.ibm.tpc.gui.common.ElementManagerHelperInterface;
import com.ibm.tpc.gui.common.ElementManagerManager;
import com.ibm.tpc.gui.disk.common.DiskGuiTable;
import com.ibm.tpc.gui.disk.common.TableCapacityRenderer;
import com.ibm.tpc.gui.disk.common.model.DiskDataAccessor;
import com.ibm.tpc.gui.disk.common.model.GUICapabilityData;
import com.ibm.tpc.gui.disk.common.model.GUIStorageSubsystem;
import com.ibm.tpc.gui.disk.storagepool.StoragePoolDDI;
import com.ibm.tpc.gui.disk.volume.CreateVDiskWizard;
import com.ibm.tpc.gui.disk.volume.CreateVolumeWizard;
import com.ibm.tpc.gui.disk.volume.VDiskDDI;
import com.ibm.tpc.gui.disk.volume.VolumeDDI;
import com.ibm.tpc.gui.lic.LICRequestHandler;
import com.klg.jclass.cell.JCCellInfo;
import com.klg.jclass.cell.JCCellRenderer;
import com.klg.jclass.cell.renderers.JCLabelCellRenderer;
import com.syrerio.itsrm.TStorm.common.AlertHeader;
import com.syrerio.itsrm.TStorm.common.ProbePing;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.ChangeManager;
import com.syrerio.itsrm.gui.CreateOrEditDDI;
import com.syrerio.itsrm.gui.DataDisplayInfo;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TJCTableMouseInterface;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextArea;
import javax.swing.border.TitledBorder;

public class SubsystemListPanel extends JPanel implements TJCTableMouseInterface, ActionListener 
{
	/**
	 * The same string is both the popup item's text and its action command, so actionPerformed can
	 * recognize the popup click by comparing the command to it.
	 */
	private static final String ACTION_VIEW_DETAILS = GuiUtil.getString("DISK_VIEW_DETAILS_SUBSYS_LABEL");

	private SubsystemDDI theSSDDI;		//DDI associated with this panel
	/**
	 * Subsystem of the selected row. It is set by buildTable and selectionChanged, read by
	 * chooseButtons and by the capability callback, and cleared to null when no row is selected.
	 */
	private GUIStorageSubsystem sys;

	public DiskGuiTable table = new DiskGuiTable();
    public SubsystemTableModel tableModel;
	private JButton launchButton = null;
    
    /**
     * Each button except addButton stays null unless its GuiMain flag is on: enableProvisioning
     * for the two create buttons and enableDeviceManagement for the rest. For that reason every
     * use of these buttons is guarded by the same flag.
     */
    private JButton createButton = null;
    private JButton createVolButton = null;
    private JButton vdiskButton = null;
    private JButton createVdiskButton = null;
    private JButton removeSubsysButton = null;
    private JButton volButton = null;
    private JButton addButton = null;

    private JButton mdiskGroupButton = null;
    
    /**
     * Set by doubleClick and cleared by the next select call. It never changes what select
     * returns.
     */
    private boolean dblClick = false;
	/**
	 * Static renderers shared by every panel instance: JLabel cells use the drill-down renderer
	 * and Double cells use the capacity renderer.
	 */
	private static JCCellRenderer drillDownRenderer = new DrillDownRenderer();
	private static JCCellRenderer capacityRenderer  = new TableCapacityRenderer();

	/**
	 * Holds the most recent volume wizard dialog. crvol is kept in a field so the dialog's close
	 * listener can cancel that wizard.
	 */
	private JDialog wizardDialog = null;
	
	private CreateVolumeWizard crvol = null;
	
	private JPanel tablePanel = GuiUtil.getPanel();
	private JPanel pb = new JPanel();
	
	/**
	 * Information dialog shown while a delete runs. The delete response disposes it, which ends
	 * its modal show.
	 */
	protected JDialog deletePane = null;
	
	/**
	 * Subsystem list panel constructor
	 */
	public SubsystemListPanel(SubsystemDDI ddi)
	{
		theSSDDI = ddi;
	}

    /**
     * Builds the button bar and the subsystem table and returns this panel.
     */
	public JComponent getComponent()
	{
		this.setLayout(new BorderLayout());
	
        JPanel mainpanel = new JPanel();
        mainpanel.setLayout(new BorderLayout());
        
        // Create Add IBM Storage System Button
		addButton = new JButton(GuiUtil.getString("DISK_ADD_SUBSYS_BUTTON"));
		addButton.setEnabled(true);
		addButton.addActionListener(this);
		GuiUtil.setAccessible(addButton, addButton.getText(), addButton.getText());
		// Only disk administrators may add subsystems. This button is never changed again by
		// selection handling.
		if (!GuiMain.capabilities.isDiskAdmin())
			addButton.setEnabled(false);
		
		// Both create buttons start disabled, and chooseButtons enables them only once a suitable
		// row is selected.
		if(GuiMain.enableProvisioning) {
			createButton = new JButton(GuiUtil.getString("DISK_CREATEVOLUMES_BUTTON"));
			createButton.setEnabled(false);
			createButton.addActionListener(this);
			GuiUtil.setAccessible(createButton, createButton.getText(), createButton.getText());	
			createVdiskButton = new JButton(GuiUtil.getString("DISK_CREATEVDISK_BUTTON"));
			createVdiskButton.setEnabled(false);
			createVdiskButton.addActionListener(this);
			GuiUtil.setAccessible(createVdiskButton, createVdiskButton.getText(), createVdiskButton.getText());	
		}
		
		if(GuiMain.enableDeviceManagement) {
			mdiskGroupButton = new JButton(GuiUtil.getString("DISK_MDISKGROUPS_LABEL"));
			mdiskGroupButton.setEnabled(true);
			mdiskGroupButton.addActionListener(this);
			GuiUtil.setAccessible(mdiskGroupButton, mdiskGroupButton.getText(), mdiskGroupButton.getText());
			if (!GuiMain.capabilities.isDiskAdmin())
				mdiskGroupButton.setEnabled(false);
			volButton = new JButton(GuiUtil.getString("DISK_VOLUMES_SUBSYS_BUTTON"));
			volButton.setEnabled(false);
			volButton.addActionListener(this);
			GuiUtil.setAccessible(volButton, volButton.getText(), volButton.getText());	
			vdiskButton = new JButton(GuiUtil.getString("DISK_VDISK_BUTTON"));
			vdiskButton.setEnabled(false);
			vdiskButton.addActionListener(this);
			GuiUtil.setAccessible(vdiskButton, vdiskButton.getText(), vdiskButton.getText());	
			removeSubsysButton = new JButton(GuiUtil.getString("DISK_REMOVESUBSYS_BUTTON"));
			removeSubsysButton.setEnabled(false);
			removeSubsysButton.addActionListener(this);
			GuiUtil.setAccessible(removeSubsysButton, removeSubsysButton.getText(), removeSubsysButton.getText());
			launchButton = new JButton(GuiUtil.getString("DISK_LAUNCHELEMENTMGR_BUTTON"));
			launchButton.setEnabled(false);
			launchButton.addActionListener(this);
			GuiUtil.setAccessible(launchButton, launchButton.getText(), launchButton.getText());
		}
	
		// Buttons are added in a fixed order, each only when its feature flag created it. pb_south
		// exists only with device management, to hold the launch button.
		JPanel pb_north = new JPanel();
		pb_north.setLayout(new FlowLayout(FlowLayout.LEFT));
		pb_north.add(addButton);
		if(GuiMain.enableDeviceManagement) pb_north.add(mdiskGroupButton);
		if(GuiMain.enableDeviceManagement) pb_north.add(volButton);
		if(GuiMain.enableProvisioning) pb_north.add(createButton);
		if(GuiMain.enableDeviceManagement) pb_north.add(vdiskButton);
		if(GuiMain.enableProvisioning) pb_north.add(createVdiskButton);
		if(GuiMain.enableDeviceManagement) pb_north.add(removeSubsysButton);

		JPanel pb_south = null;
		if(GuiMain.enableDeviceManagement) {
			pb_south = new JPanel();
			pb_south.setLayout(new FlowLayout(FlowLayout.LEFT));
			pb_south.add(launchButton);
		}
		
		pb.setLayout(new BorderLayout());
		pb.add(pb_north, BorderLayout.NORTH);
		if(GuiMain.enableDeviceManagement && pb_south != null) pb.add(pb_south, BorderLayout.SOUTH);

		tablePanel.setLayout(new GridBagLayout());
		tablePanel.setBorder(new TitledBorder(GuiUtil.getString("DISK_STORAGESUBSYS_LABEL")));
		
		GridBagConstraints tgbc = new GridBagConstraints();									
		// gridheight 0 equals GridBagConstraints.REMAINDER, so the table fills the rest of its
		// column. The Insets object is replaced below, which gives 3 pixels on every side.
		tgbc.gridheight      = 0;
		tgbc.insets.bottom   = 0;
		tgbc.insets.top      = 10;
		tgbc.gridwidth       = 1;
		tgbc.anchor          = GridBagConstraints.CENTER;
		tgbc.fill            = GridBagConstraints.BOTH;
		tgbc.weighty         = 1.0;
		tgbc.weightx         = 0.5;
		tgbc.insets          = new Insets(3, 3, 3, 3);
		
		tablePanel.add(table, tgbc);
		
		// buildTable runs after the buttons exist because it ends with selectionChanged, which
		// enables or disables them.
		buildTable();

		this.add(mainpanel, BorderLayout.CENTER);			
		mainpanel.add(pb, BorderLayout.NORTH);
		mainpanel.add(tablePanel, BorderLayout.CENTER);

		return this;
	}

	/**
	* Invoked when a table cell is selected.
	*/	
	public boolean select(int viewRow, int viewCol)
	{
		// Every cell selection is allowed. The only side effect is clearing the double-click flag.
		boolean selectIt = true;

		if (dblClick)
			dblClick = false;
		
		return selectIt;
	}

	/**
	* Invoked when a popup menu event occurs.
	* Selects the row and displays the popup menu for it.
	*/
	public void showPopup(int dataRow, int dataCol, 
	                          Component c, int x, int y) 
	{
		// Negative indexes mean the click was not on a data cell, so no menu is shown.
		if (dataRow < 0 || dataCol < 0) 	{
			return;
		}
		
		table.clearSelection();
		// The data row is converted to a view row before selecting, because sorting can place data
		// rows at different view positions.
		int selectedRow = table.getViewRow(dataRow);
		table.setRowSelection(selectedRow, selectedRow);
		// Buttons are updated so they match the row the popup was opened on.
		selectionChanged( true );
		
		JPopupMenu menu = new JPopupMenu();
		JMenuItem mi = menu.add(ACTION_VIEW_DETAILS);
		mi.setActionCommand(ACTION_VIEW_DETAILS);
		mi.addActionListener(this);
		mi.setEnabled(true);
		
		// Add LIC entries to popup
		GUIStorageSubsystem guiStorageSubsystem = (GUIStorageSubsystem)theSSDDI.getSubsystems().elementAt(dataRow);
		String subsystemId = String.valueOf(guiStorageSubsystem.getInternalId());
		LICRequestHandler handler = new LICRequestHandler(menu);
		handler.getMergedGraphEntity(subsystemId,"storagesystem","Subsystem");
		
		menu.show(c, x, y);
		menu.requestFocus();
	}
	
	/**
	 * selectionChanged is invoked when selection in subsystem
	 * table changes, and is responsible for enabling buttons
	 * @param state
	 */
	public void selectionChanged(boolean state)
	{
		// With an empty table, neither sys nor any button is touched.
		if (tableModel.getNumRows() == 0)
			return;
		
		// Only the first selected data row decides sys and the button states.
		int[] selRow = table.getSelectedDataRows();

		if (selRow == null || selRow.length == 0) {
			sys = null;
			disableAllButtons();
		} 
		else {
			try {
				// If the data row lies beyond the DDI's list, the buttons are disabled and the
				// method returns, leaving sys unchanged.
				sys = (GUIStorageSubsystem)theSSDDI.getSubsystems().elementAt(selRow[0]);

			} catch (ArrayIndexOutOfBoundsException arrayex) {
				disableAllButtons();
				return;
			}
			
		    // Adds the first selected row's view index back into the row selection, so it stays
		    // highlighted.
		    table.getRowSelectionModel().addRowSelection(table.getViewRow(selRow[0]), table.getViewRow(selRow[0]));
		}
		
		if (sys != null) {
		// if capability data not gotten yet for subsystem then do it now
		if (sys.getCapabilityData() == null) {   
			
			// Capability data is fetched asynchronously, and chooseButtons runs again when the
			// response arrives. The capabilities are stored on the subsystem that was
			// requested, and the buttons are only chosen again if it is still selected.
			final GUIStorageSubsystem reqSys = sys;
			// The request carries sys.getId(). chooseButtons below still runs right away, so
			// buttons are first chosen with no capability data (leaving the create buttons off)
			// and chosen again when the response arrives.
			DiskDataAccessor.getInstance().getStorageSubsystemCapabilities(
						new GuiRequestor() 
						{
							public void handleResponse(short status, Response response) 
							{	
								// Only a status of 4 or less is handled. Any higher status leaves
								// the buttons as they were first chosen.
								if (status <= 4)
								{
									GUICapabilityData capdata = (GUICapabilityData)response.responseData;
		
									if(capdata != null) {
										reqSys.setCapabilities(capdata);
									}
									// This is a reference comparison, so a response for a
									// subsystem the user has since moved away from stores its data
									// without changing the buttons.
									if (reqSys == sys)
										chooseButtons();
								}
							}
						}, sys.getId());
		}
			chooseButtons();
		}
	}

	/**
	 * The add button is left alone here. Each flag-guarded button is touched only when it was
	 * created.
	 */
	public void disableAllButtons()
	{
		if(GuiMain.enableProvisioning) {
			createButton.setEnabled(false);
			createVdiskButton.setEnabled(false);
		}
		if(GuiMain.enableDeviceManagement) {
			removeSubsysButton.setEnabled(false);
			volButton.setEnabled(false);
			vdiskButton.setEnabled(false);
			mdiskGroupButton.setEnabled(false);
			launchButton.setEnabled(false);
		}
	}

	/**
	 * Requires sys to be non-null, since getType is read at once. Types 4, 14 and 15 take the
	 * vdisk branch, type 16 disables every view and create button, and all other types take the
	 * volume branch. Example: a type 14 subsystem with a disk-admin role, volume creation
	 * supported, capabilities loaded and detectable gets mdisk groups, create vdisk and vdisks
	 * enabled, with volumes and create volumes disabled.
	 */
	public void chooseButtons()
	{
		int devType = sys.getType();
		
		if(devType == 4 || 
		   devType == 14 || 
		   devType == 15)
		{
			//Create Button: enabled if create vol support is 'enabled', role is diskadmin, 
			//               and 'gui storage capabilities' set, and "Detectable" status is true
			if( sys.isVolumeCreationSupported() && GuiMain.capabilities.isDiskAdmin()
					 && (sys.getCapabilityData() != null) && sys.isDetectable())
			{
				if(GuiMain.enableDeviceManagement) mdiskGroupButton.setEnabled(true);
				if(GuiMain.enableProvisioning) createVdiskButton.setEnabled(true);
			}
			else 
			{
				if(GuiMain.enableDeviceManagement) mdiskGroupButton.setEnabled(false);
				if(GuiMain.enableProvisioning) createVdiskButton.setEnabled(false);
			}

			if(GuiMain.enableDeviceManagement) {
				vdiskButton.setEnabled(true);
				volButton.setEnabled(false);
			}
			if(GuiMain.enableProvisioning) createButton.setEnabled(false);
		} 
		else if (devType == 16)
		{
			// Remove and launch are still decided after the type branches, even for type 16.
			if(GuiMain.enableDeviceManagement) {	
				vdiskButton.setEnabled(false);
				volButton.setEnabled(false);
				mdiskGroupButton.setEnabled(false);
				}
			if(GuiMain.enableProvisioning) createButton.setEnabled(false);
			if(GuiMain.enableProvisioning) createVdiskButton.setEnabled(false);
		}
		else
		{
			//Create Button: enabled if create vol support is 'enabled', role is diskadmin, 
			//               and 'gui storage capabilities' set, and "Detectable" status is true
			if(GuiMain.enableProvisioning) {
				// Create vdisk is always off for types outside the vdisk branch.
				createVdiskButton.setEnabled(false);
				if (sys.isVolumeCreationSupported() && GuiMain.capabilities.isDiskAdmin() 
						 && (sys.getCapabilityData() != null) && sys.isDetectable())
					createButton.setEnabled(true);
				else
					createButton.setEnabled(false);
			}	
			if(GuiMain.enableDeviceManagement) {
				volButton.setEnabled(true);
				mdiskGroupButton.setEnabled(false);
				vdiskButton.setEnabled(false);
				}
		}

		// Remove depends only on the disk-admin role. Launch is decided by ElementManagerManager,
		// using the static helper to read the subsystem's id, default manager and name.
		if(GuiMain.enableDeviceManagement) {
			if (GuiMain.capabilities.isDiskAdmin()) {
				removeSubsysButton.setEnabled(true);
			} else {
				removeSubsysButton.setEnabled(false);
			}
			
			//delegate to the ElementManagerManager class to make the determination
			//if there is an element manager that can be launched.
			launchButton.setEnabled(ElementManagerManager.getInstance().hasElementManager(sys, getElementManagerHelper()));
		}
	}

	public void doubleClick(int dataRow, int dataCol) 
	{
		// The flag is set before the details open, so the next select call clears it.
		dblClick = true;
		theSSDDI.showDetails(dataRow);
	}

	/**
	 * No chart is shown for this panel.
	 */
	public void showDefaultChart(int dataRow)
	{
	
	}

	/**
	 * addButton opens the auto-config wizard and the method then continues; no later branch tests
	 * addButton. ss is filled from every selected data row in selection order, but each action
	 * uses only ss[0]. The popup item is matched by its command, the buttons by their source.
	 */
	public void actionPerformed(ActionEvent e)
	{
		Object source = e.getSource();
		
		if(source == addButton)
			GuiMain.openAutoConfigWizard(0);
		
		String cmd = e.getActionCommand();
		
		int rows[] = table.getSelectedDataRows();
		GUIStorageSubsystem ss[] = new GUIStorageSubsystem[rows.length];
		for(int i=0; i<ss.length; i++) 	{
			ss[i] = (GUIStorageSubsystem)theSSDDI.getSubsystems().elementAt(rows[i]);
		}

		if( GuiMain.enableDeviceManagement && source == volButton) {
			DataDisplayInfo theVolDDI = new VolumeDDI(ss[0]);
			theVolDDI.reDisplay();
		} else if ( GuiMain.enableProvisioning && source == createButton) {
			openCreateVolumeWizard(ss, null, null, null, null);
		} else if ( GuiMain.enableProvisioning && source == createVdiskButton) {
			openCreateVdiskWizard(ss, null, null, null, null);
		} else if (GuiMain.enableDeviceManagement && source == removeSubsysButton) {
			openSubsysDelete(ss);
		} else if( GuiMain.enableDeviceManagement && source == launchButton) {
			openElementManager(ss);
		} else if ( cmd.equals(ACTION_VIEW_DETAILS) ) { // table row popup menu detail view
			// show details of the first selected row
			theSSDDI.showDetails(table.getSelectedDataRows()[0]);
		} else if (GuiMain.enableDeviceManagement && source == vdiskButton) {
			DataDisplayInfo theVdDDI = new VDiskDDI(ss[0]);
			theVdDDI.reDisplay();
		} else if (GuiMain.enableDeviceManagement && source == mdiskGroupButton) {
			DataDisplayInfo thePoolDDI = new StoragePoolDDI(ss[0]);
			thePoolDDI.reDisplay();
		}
	}  

	public void openSubsysDelete(GUIStorageSubsystem[] sys) {
		// The confirmation names only the first subsystem, and only that subsystem's id is sent to
		// the delete thread.
		int action = JOptionPane.showConfirmDialog(this, 
				GuiMain.getMsgTextArea(GuiUtil.getString("DISK_SUBSYSTEMS_DELETE_LABEL", sys[0].getDeviceId())),
				GuiUtil.getString("DISK_SUBSYSTEMS_DELETE_TITLE"), 
				JOptionPane.YES_NO_CANCEL_OPTION);

				switch(action) {
				case JOptionPane.YES_OPTION:
					// The thread starts before the information dialog opens.
					// JOptionPane.createDialog returns a modal dialog, so show() blocks until the
					// user closes it or the delete response disposes it.
					DeleteSubsystemThread subsystemThread = new DeleteSubsystemThread(this, new String[] {sys[0].getId()});
					subsystemThread.start();
					JOptionPane dPane = new JOptionPane();
					dPane.setMessage(GuiUtil.getString("DISK_SUBSYSTEMS_DELETE_MESSAGE_LABEL", sys[0].getId()));
					dPane.setMessageType(JOptionPane.INFORMATION_MESSAGE);
					// The pane built just above is replaced by one from wrappedMessage, which
					// wraps text longer than 75 characters.
					dPane = wrappedMessage(GuiUtil.getString("DISK_SUBSYSTEMS_DELETE_MESSAGE_LABEL", sys[0].getId()), 
							JOptionPane.INFORMATION_MESSAGE);
					deletePane = dPane.createDialog(this,  GuiUtil.getString("DISK_SUBSYSTEMS_DELETE_MESSAGE_TITLE", sys[0].getId()));
					GuiUtil.centerDialog(deletePane);
					deletePane.pack();
					deletePane.show();
                    break; 
	            // No, Cancel, a closed dialog and any other result return without deleting
	            // anything.
	            case JOptionPane.NO_OPTION:
				case JOptionPane.CLOSED_OPTION:
				default:
				return;
				}
	}

	public void openCreateVolumeWizard(GUIStorageSubsystem sys[],  String name, String size, String unit,String number) {

		// The wizard and its dialog are stored in fields. The window listener reads crvol when it
		// fires, so it cancels the wizard most recently stored in that field.
		crvol = new CreateVolumeWizard(sys[0], name, size, unit, number);
	
		wizardDialog = new JDialog(GuiMain.pGuiMain, GuiUtil.getString("DISK_VOLUME_WIZARD_TITLE", sys[0].getDeviceId()), true);
		wizardDialog.getContentPane().add(crvol);
		wizardDialog.setResizable(false);
		// The dialog size is fixed by the wizard's WIDTH and HEIGHT constants, and resizing is
		// turned off.
		wizardDialog.setPreferredSize( new Dimension(CreateVolumeWizard.WIDTH, CreateVolumeWizard.HEIGHT) );
		wizardDialog.pack();
		GuiUtil.centerDialog( wizardDialog );
		// With DO_NOTHING_ON_CLOSE, the window's close button does not hide the dialog. Closing is
		// instead routed to crvol.cancel().
		wizardDialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		wizardDialog.addWindowListener( new WindowAdapter()
											{
											 	 public void windowClosing( WindowEvent event)
											 	 {
											 	 	crvol.cancel();
											 	 }							 
											}
										);
		// The dialog is modal, so this call blocks until the wizard closes it.
		wizardDialog.show();
	}
	
	public void openCreateVdiskWizard(GUIStorageSubsystem[] sys, String name, String size, String unit, String number)
	{
		// The vdisk wizard gets a modal dialog of its packed size, using the default close
		// behavior and no cancel hook.
		CreateVDiskWizard crvdisk = new CreateVDiskWizard(sys[0], name, size, unit, number);
		
		new JFrame();
		final JDialog wizardDialog = new JDialog(
				  GuiMain.pGuiMain, 
				GuiUtil.getString("DISK_VDISK_WIZARD_TITLE", sys[0].getDeviceId()), 
				true);
		wizardDialog.getContentPane().add(crvdisk);
		wizardDialog.setResizable(false);
		wizardDialog.pack();
		GuiUtil.centerDialog(wizardDialog);
		wizardDialog.show();
	}

	public void openElementManager(GUIStorageSubsystem[] sys) 
	{
		// Launches the element manager named by the first subsystem itself.
		ElementManagerManager.getInstance().doLaunch(sys[0].getElementManager());

	}
    
    public void buildTable() {
		// The panel registers as the table's mouse listener, so select, showPopup and doubleClick
		// receive the table's events.
		table.mouseListener = this;
		tableModel = new SubsystemTableModel(theSSDDI);
		table.setDataSource(tableModel);
		table.setCellRenderer(JLabel.class, drillDownRenderer);
		table.setCellRenderer(Double.class, capacityRenderer);
		// The first column, the subsystem name, stays fixed while scrolling horizontally.
		table.setFrozenColumns(1);
		final boolean always = true;
		table.setRowIcon(10, always);
		table.sortByColumn(0, 0); //sort by subsystem name
		// Selection policy 1 and the 0 passed to setAllowCellResize are the jclass table's own
		// constant values.
		table.setSelectionPolicy(1);
		table.setAllowCellResize(0);			
		
		boolean topoSelectionFound = false;
		if (GuiMain.topoSubsystemSelections != null) {
			// The loops run over view positions i. getDataRow maps each one to the data row whose
			// name (column 0) and id (column 1) are compared, and the selection is added at view
			// position i.
			if (GuiMain.topoSubsystemSelections.size() > 0 && tableModel.getNumRows() > 0 && GuiMain.firstSubsystem != null) {
				for (int i=0; i<tableModel.getNumRows() && !topoSelectionFound; i++) {
					int row = table.getDataRow(i);
					Object o =  tableModel.getTableDataItem(row, 0); // subsys name
					Object o1 =  tableModel.getTableDataItem(row, 1); // subsys id
					// An exact string match against either the name or the id selects the row.
					// Example: if firstSubsystem is "A1", a row whose name or id text is exactly
					// "A1" is chosen, and the loop stops.
					if (o.toString().compareTo(GuiMain.firstSubsystem) == 0 || o1.toString().compareTo(GuiMain.firstSubsystem) == 0) {
						topoSelectionFound = true;
						table.getRowSelectionModel().addRowSelection(i, i);
						sys = (GUIStorageSubsystem)theSSDDI.getSubsystems().elementAt(i);
					}
				}
			}
			// Fallback: each row in view order is checked against every topology entry, and the
			// first row matching any entry wins.
			if (topoSelectionFound == false) {
				for (int i=0; i<tableModel.getNumRows() && !topoSelectionFound; i++) {
					int row = table.getDataRow(i);
					Object o =  tableModel.getTableDataItem(row, 0); // subsys name
					Object o1 =  tableModel.getTableDataItem(row, 1); // subsys id
					for (int j=0; j<GuiMain.topoSubsystemSelections.size() && !topoSelectionFound; j++) {
						if (o.toString().compareTo(GuiMain.topoSubsystemSelections.get(j).toString()) == 0
								|| o1.toString().compareTo(GuiMain.topoSubsystemSelections.get(j).toString()) == 0) {
							topoSelectionFound = true;
							table.getRowSelectionModel().addRowSelection(i, i);
							sys = (GUIStorageSubsystem)theSSDDI.getSubsystems().elementAt(i);
						} 
					}
				}
			}
			// Topology selections are cleared after one use, so later rebuilds fall back to the
			// first row.
			GuiMain.topoSubsystemSelections = null;
			GuiMain.firstSubsystem = null;
		}
		// With no topology match and a non-empty list, view row 0 is selected, and sys becomes
		// element 0 of the DDI's vector.
		if (topoSelectionFound == false && theSSDDI.getNumSubsystems() > 0) {
			table.getRowSelectionModel().addRowSelection(0, 0); 
			sys = (GUIStorageSubsystem)theSSDDI.getSubsystems().elementAt(0);
		}
		table.updateUI();
		// The 0 passed to the scrollbar setters is the jclass table's own constant. The table is
		// sized to 3 visible columns and 5 visible rows, scrolled to the top.
		table.setVertSBDisplay(0);
		table.setHorizSBDisplay(0);
		table.setHorizSBAttachment(0);
		table.setHorizSBAttachment(0);
		table.setVisibleColumns( 3 );
		table.setVisibleRows(5);
		table.setTopRow(0);
		// This call runs after the initial selection is set, so the buttons reflect that row from
		// the start.
		selectionChanged(true);
	}
    
    /**
     * Static adapter that lets ElementManagerManager read a subsystem. Each method casts its
     * argument to GUIStorageSubsystem. Example: internal id 42 gives the GUID "subsystem:42".
     */
    private static ElementManagerHelperInterface elementManagerHelper = new ElementManagerHelperInterface() {	
	public String extractGUID(Object element) {
		// prefix this with subsystem
		return "subsystem:" +((GUIStorageSubsystem)element).getInternalId();
	}
	public String extractDefaultElementManager(Object element) {
		return ((GUIStorageSubsystem)element).getElementManager();
	}
	public String extractDisplayName(Object element) {
		return ((GUIStorageSubsystem)element).getName();
	}
    };
    
    private ElementManagerHelperInterface getElementManagerHelper() {
    	return elementManagerHelper;
    }
    /**
     * Copies the text and icon from the JLabel cell value into this renderer, aligned top and
     * leading. The superclass is passed null so it does not render the JLabel object itself.
     */
    private static class DrillDownRenderer extends JCLabelCellRenderer
	{	
		/** getRendererComponent renders a table cell from a JLabel value.
		 * @param JCCellInfo, the jclass representation of a table cell
		 * @param Object with a text string and icon which will be displayed
		 * in a JLabelCellRenderer
		 */
		public Component getRendererComponent( JCCellInfo cellInfo, Object o, boolean selected ) 
		{	
			super.getRendererComponent( cellInfo, null, selected );
			String str = ((JLabel)o).getText();
			
			this.setText(str);
			this.setVerticalAlignment(JLabel.TOP);
			this.setHorizontalAlignment(JLabel.LEADING); 
			
			// set icon
			Icon icon = ((JLabel)o).getIcon();
			this.setIcon( icon );
			return this;
		}
	}
    
    /**
     * An inner, non-static class: the callback reads the enclosing panel's theSSDDI and
     * deletePane, and calls its showWrappedMessage.
     */
    public class DeleteSubsystemThread extends Thread
    {
    	private String[] subsystems;
    	private SubsystemListPanel parent;
    	
    	public DeleteSubsystemThread(SubsystemListPanel panel, String [] sysId)
    	{
    		subsystems = sysId;
    		parent = panel;
    	}
    	public void run()
    	{
    		deleteSubsystem(subsystems);
    	}
    	
    	private void deleteSubsystem(String[] sysId)
		{	
			// The call hands over a callback, and all cleanup happens when the response arrives.
			DiskDataAccessor.getInstance().deleteStorageSubsystems(
					new GuiRequestor() 
					{
						@Override
						public void handleResponse(short status, Response response) 
						{	
							// Cleanup runs only for a status of 4 or less. Any status still
							// reaches the final disposal of the information pane.
							if (status <= 4)
							{
								String msg = response.getErrorMessage();
								String erMsg = GuiUtil.getString("HWN021652E");
								// If the error text contains the message for key HWN021652E, the
								// information pane is closed and a modal timeout error is shown.
								// The cleanup below still runs afterwards.
								if (msg != null  &&  msg.indexOf(erMsg) != -1) {
									if(deletePane != null) deletePane.dispose();
									String message = GuiUtil.getString("DISK_SUBSYSTEMS_DELETE_MESSAGE_TIMEOUT", subsystems[0]);
									showWrappedMessage(GuiUtil.getString("DISK_SUBSYSTEMS_DELETE_MESSAGE_TITLE", subsystems[0]), message, JOptionPane.ERROR_MESSAGE);
								}
								
								// This looks up the deleted ids in the DDI's subsystem list,
								// independent of the table's current selection.
								List found = new ArrayList();
								// Gathers the DDI's subsystems whose id equals any deleted id,
								// regardless of the table's current selection. An id passed twice
								// adds the same subsystem twice.
								for(int i=0; i<theSSDDI.getNumSubsystems(); i++)
								{
									GUIStorageSubsystem s = (GUIStorageSubsystem)theSSDDI.getSubsystems().elementAt(i);
									for (int j=0; j<subsystems.length; j++)
										if (subsystems[j].equals(s.getId())) found.add(s);
								}
								GUIStorageSubsystem ss[] = (GUIStorageSubsystem[])found.toArray(new GUIStorageSubsystem[found.size()]);

								// Remove Volume, vDisk, Perf Stg Collections and Perf Subsys Alerts that contain the removed subsystem
								DataDisplayInfo ddi = DataDisplayInfo.getRoot();
								int SSIntId = 0;
								
								// Walks the chain of open DDIs from the root. Volume and vdisk
								// views are matched by their subsystem's internal id. Probe views
								// whose description contains the STG3152L message, and subsystem
								// alert views, are removed when any listed element's nlID equals
								// any deleted subsystem's internal id.
								for ( ; ddi != null; ddi = ddi.getNext())
								{
								  // Reset for each DDI, so a volume or vdisk id never carries over
								  // to the next view.
								  SSIntId = 0;
								  if (GuiUtil.getString("DISK_VOLUMES_LABEL").equals(ddi.getDescription()))
								  	SSIntId = ((VolumeDDI)ddi).subsystem.getInternalId();
								  else if (GuiUtil.getString("DISK_VDISKS_LABEL").equals(ddi.getDescription()))
								  	SSIntId = ((VDiskDDI)ddi).subsystem.getInternalId();
								  else if (ddi.getDescription().indexOf(MessageLog.getMessageNoID("STG3152L")) > 0)
								  {
								  	ProbePing pp = null;
								  	// The new header is used first, and the old header only when
								  	// there is no new one.
								  	pp = (ProbePing)((CreateOrEditDDI)ddi).newCreateHeader;
								  	if (pp == null)		  		
			       						pp = (ProbePing)((CreateOrEditDDI)ddi).oldCreateHeader;
								  	
			       					if (pp != null)
			       					{
										for (NameList pnl = pp.pbDiskArrays; pnl != null; pnl=(NameList)pnl.getNext()) 
										    for (int i=0; i<ss.length;i++)
												 if (pnl.nlID == ss[i].getInternalId()) ddi.remove();
			       					}
								  }
								  else if (ddi.getDescription().indexOf(GuiUtil.getString("PERF_SUBSYSTEM_ALERT")) > 0)
								  {
								  	AlertHeader ah = null;
								  	ah = (AlertHeader)((CreateOrEditDDI)ddi).newCreateHeader;
								  	if (ah == null)		  		
			       						ah = (AlertHeader)((CreateOrEditDDI)ddi).oldCreateHeader;
								  	
			       					if (ah != null)
			       					{
			       						for (NameList anl = ah.alertElements; anl !=null; anl=(NameList)anl.getNext())
			       							 for (int i=0; i<ss.length;i++)
			       							   if (anl.nlID == ss[i].getInternalId()) ddi.remove();
			       					}
			       					
								  }
								  // Volume and vdisk views are compared only with ss[0]. The
								  // length guard skips the check when no deleted subsystem was
								  // found in the DDI's list.
								  if (ss.length > 0 && SSIntId == ss[0].getInternalId()) ddi.remove();
								}

								// Clean up caches
								NameList element1 = new NameList();
								// Two NameList notices are signalled with change code -2: first
								// one with nlInfo and nlID2 set to 16, then one with both set to
								// 20.
								element1.nlInfo = 16;
								element1.nlName = "";
								element1.nlID = 0;
								element1.nlID2 = 16;
								element1.nlID3 = 0;
	
								ChangeManager.signalChange(-2, element1);
								
								NameList element = new NameList();
								element.nlInfo = 20;
								element.nlName = "";
								element.nlID = 0;
								element.nlID2 = 20;
								element.nlID3 = 0;

								ChangeManager.signalChange(-2, element);

								// Get subsystem data
								theSSDDI.getData();
							}
							// Runs for every status, closing a still-open information pane and
							// ending the modal show in openSubsysDelete.
							if(deletePane != null && deletePane.isVisible()) deletePane.dispose();
						}
					},
					sysId);
		}
    }
    
    /**
	 * method wrappedMessage creates an option pane with a wrapped message if necessary
	 */
	protected JOptionPane wrappedMessage(String warning, int MESSAGE_TYPE) {
		// Text longer than 75 characters goes into a read-only, word-wrapped JTextArea of 5 rows
		// and 60 columns, painted with the pane's background. Shorter text is passed as a plain
		// string. Example: an 80-character message is wrapped, while a 75-character one is not.
		JOptionPane optPane = new JOptionPane();
		Object text = null;
		
		// wrap text only if there are more than 75 characters
		if (warning.length() > 75) {
			text = new JTextArea(warning, 5, 60);
			// set up text area wrapping
			((JTextArea)text).setLineWrap(true);
			((JTextArea)text).setWrapStyleWord(true);
			((JTextArea)text).setEditable(false);
			// match the option pane background
			Color bcolor = optPane.getBackground();
			((JTextArea)text).setBackground(bcolor);
		} else
			text = warning;
		
		optPane.setMessage(text);
		optPane.setMessageType(MESSAGE_TYPE);
	
		return optPane;
	}
	
		
		/** showWrappedMessage shows a dialog with a wrapped message if necessary
		 */
		
		protected void showWrappedMessage(String title, String warning, int MESSAGE_TYPE) 
		{
			// The dialog is modal, so show() blocks the calling thread, the delete callback
			// included, until the user closes it.
			JOptionPane jPane = wrappedMessage(warning, MESSAGE_TYPE);
		    JDialog optDialog = jPane.createDialog(this, title);
		
		    GuiUtil.centerDialog(optDialog);
			optDialog.pack();
			optDialog.show();
		}
}

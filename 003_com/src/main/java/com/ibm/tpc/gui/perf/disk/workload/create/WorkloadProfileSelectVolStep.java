/*
 * Wizard page that lets the user pick volumes from one storage subsystem for a workload profile.
 * Loading runs as a chain of asynchronous requests: sendGetDeviceIdsWithPerfDataRequest collects
 * the internal names of devices that have performance data, its handleResponse then calls
 * sendSubsystemListRequest, which fills the device combo with matching subsystems, and choosing a
 * device loads that subsystem's volumes into the available table. Volume arrays are cached per
 * subsystem id in deviceVolumes, so choosing a device again skips the request. Each device change
 * starts a new, empty selection, and the Next button is enabled only while the selected table has
 * rows.
 */
package com.ibm.tpc.gui.perf.disk.workload.create;

import com.ibm.tpc.gui.disk.common.TableCapacityRenderer;
import com.ibm.tpc.gui.disk.common.model.DiskDataAccessor;
import com.ibm.tpc.gui.disk.common.model.GUIStorageSubsystem;
import com.ibm.tpc.gui.disk.common.model.GUIVolume;
import com.ibm.tpc.gui.perf.common.PerfConstants;
import com.ibm.tpc.perf.identifier.ComponentId;
import com.ibm.tpc.perf.identifier.DeviceId;
import com.klg.jclass.cell.JCCellRenderer;
import com.syrerio.itsrm.TStorm.server.guireq.GuiRequest;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TJCTable;
import com.syrerio.itsrm.gui.TJCWizardPage;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;

/**
 * Select Volumes page of the wizard for Workload Profile
 */
public class WorkloadProfileSelectVolStep extends TJCWizardPage implements ActionListener, GuiRequestor
{

	private JLabel              titleLabel;
	private JTextArea           subtitleText;
	private JLabel              deviceLabel;
	private JComboBox           deviceComboBox;
	private TJCTable            availableTable;
	private TJCTable            selectedTable;
	/**
	 * Static, so one renderer instance formats the Double cells of both tables in every instance
	 * of this page.
	 */
	private static JCCellRenderer capacityRenderer = new TableCapacityRenderer();
	private MyVolumeTableSelector volumesSelector;

	private VolumeListModel volModel;
	private VolumeListModel selectedModel;
	/**
	 * Maps the device id shown in the combo to its GUIStorageSubsystem; an entry is made only for
	 * a subsystem whose name is in sysWithPerfData.
	 */
	private Hashtable systems = new Hashtable();
	/**
	 * Internal names of devices reported with performance data; each response appends to it and
	 * nothing clears it, so a name can appear more than once, which contains() tolerates.
	 */
	private Vector sysWithPerfData = new Vector();
	private String selectedDevice;
	/**
	 * Cache from subsystem id (GUIStorageSubsystem.getId, not the device id held by the combo) to
	 * the filtered GUIVolume array loaded for it.
	 */
	private Hashtable deviceVolumes = new Hashtable();

	private final static int VOLUME_ID = 0;
	
	DiskDataAccessor diskAccessor = DiskDataAccessor.getInstance();
	
	/**
	 * Set only after a successful subsystem response, so the list is loaded once, while a failed
	 * fetch is tried again on the next call.
	 */
	private boolean isSubsystemInitialize = false;
	/**
	 * True while a volume request is outstanding; actionPerformed checks it so a second request is
	 * not started.
	 */
	private boolean bQeuryVolumesInProgress = false;

	public WorkloadProfileSelectVolStep()
	{
		setName("SelectVol");
		
		getContentPane().add(getComponent());
		// Next stays disabled until MyVolumeTableSelector finds rows in the selected table.
		initButtons();
		setUpHelp(PerfConstants.PERF_WORKLOAD_CREATE_VOLSEL);
	}

	/**
	 * Returns content pane for this dialog.
	 * 
	 * @return JComponent content panel
	 */
	public JComponent getComponent()
	{
		JComponent result = new JPanel();

		result.setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();

		c.anchor = GridBagConstraints.FIRST_LINE_START;
		
		result.setPreferredSize(new Dimension(PerfConstants.WORKLOAD_WIZARD_WIDTH, PerfConstants.WORKLOAD_WIZARD_HEIGHT));

		// Header
		titleLabel = new JLabel(Util.getString("PERF_TITLE_SELECTVOL_STEP"), SwingConstants.LEFT);
		Font font = titleLabel.getFont();
		titleLabel.setFont(font.deriveFont(Font.BOLD));
		GuiUtil.setAccessible(titleLabel, titleLabel.getText(), titleLabel.getText());

		subtitleText = new JTextArea(Util.getString("PERF_TEXT_SELECTVOL"));
		subtitleText.setBorder(null);
		subtitleText.setEditable(false);
		subtitleText.setLineWrap(true);
		subtitleText.setWrapStyleWord(GuiUtil.wrapAtWords());
		subtitleText.setFont(font.deriveFont(Font.PLAIN));
		subtitleText.setBackground(result.getBackground());
		GuiUtil.setAccessible(subtitleText, subtitleText.getText(), subtitleText.getText());

		deviceLabel = new JLabel(Util.getString("PERF_LABEL_DEVICE"));
		deviceComboBox = new JComboBox();
		// Adding the first item to an empty combo selects it and fires an action event, so filling
		// the combo in sendSubsystemListRequest triggers actionPerformed and the first volume
		// load.
		deviceComboBox.addActionListener(this);
		GuiUtil.setAccessibleLabel(deviceLabel, deviceComboBox, null, deviceLabel.getText(), deviceLabel.getText());

		// Starts with an empty model; it gets a fresh model each time a device's volumes are
		// shown.
		availableTable = new TJCTable(new VolumeListModel());
    	availableTable.setCellRenderer(Double.class, capacityRenderer);

		selectedTable = new TJCTable();
    	selectedTable.setCellRenderer(Double.class, capacityRenderer);

    	// This model is replaced on every device change, so getSelectedVolumes reads the table's
    	// current data source rather than this field.
    	selectedModel = new VolumeListModel();
    	selectedTable.setDataSource(selectedModel);
    	selectedTable.sortByColumn(VOLUME_ID, 0);

		volumesSelector = new MyVolumeTableSelector(availableTable, selectedTable,
				Util.getString("PERF_LABEL_AVAILABLE_VOLUMES"), Util.getString("PERF_LABEL_SELECTED_VOLUMES"),
				new Dimension(500, 150));

		// LAYOUT
		c.insets = new Insets(20, 20, 0, 0);
		// REMAINDER is never reset, so each following component starts its own row and the page
		// stacks vertically.
		c.gridwidth = GridBagConstraints.REMAINDER;
		result.add(titleLabel, c);

		c.insets = new Insets(5, 30, 5, 30);
		c.fill = GridBagConstraints.HORIZONTAL;
		result.add(subtitleText, c);

		c.fill = GridBagConstraints.NONE;

		c.insets = new Insets(10, 30, 0, 30);
		result.add(deviceLabel, c);

		c.insets = new Insets(0, 30, 0, 30);
		result.add(deviceComboBox, c);

		c.insets = new Insets(10, 30, 0, 30);
		// Only the selector gets weight, so it takes any extra space when the page grows.
		c.weightx = 1;
		c.weighty = 1;
		result.add(volumesSelector, c);

		return result;
	}
	
	// Send request to get all subsystem info
	public void sendSubsystemListRequest()
	{
		if(!isSubsystemInitialize)
		{
			GuiMain.pGuiMain.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			
			// get all storage subsystems
			diskAccessor.getAllStorageSubsystems(new GuiRequestor()
			{
				@Override
				public void handleResponse(short status, Response response)
				{
					GuiMain.pGuiMain.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
					WorkloadProfileSelectVolStep.this.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
					
					// Statuses below 4 count as success; on any other status the combo stays empty
					// and isSubsystemInitialize stays false.
					if (status < 4)
					{
						Vector v = new Vector();
						isSubsystemInitialize = true;
						
				        // make data suitable for GUI
						HashMap hmapAllss = (HashMap) response.responseData;
						    		
						if (hmapAllss != null)
						{
							v = new Vector(hmapAllss.values());
						}
								    		
						// spin through list of subsystems and add to list for selection
						for (int i = 0; i < v.size(); i++)
						{
							GUIStorageSubsystem sys = (GUIStorageSubsystem) v.elementAt(i);
			    					
							// A subsystem is offered only if its type is one of these codes and
							// its name also appears in sysWithPerfData.
							if (sys.getType() == 0
									|| sys.getType() == 2
									|| sys.getType() == 4
									|| sys.getType() == 12
									|| sys.getType() == 14
									|| sys.getType() == 15
									|| sys.getType() == 3
									)
							{
								if (sysWithPerfData.contains(sys.getName()))
								{
						    		systems.put(sys.getDeviceId(), sys);
						    		deviceComboBox.addItem(sys.getDeviceId());
								}
					    		// The combo is left disabled after filling; the volume response
					    		// handler enables it again.
					    		deviceComboBox.setEnabled(false);
							}
						}
					}	
				}
			});
		}
	}
	
    // Send request to get all relevant perf data devices
    public void sendGetDeviceIdsWithPerfDataRequest()
    {
        Request request = GuiRequest.makeComponentSelectionListRequest((short) 77, (short) 77);
        // The response arrives in handleResponse below, which continues the loading chain.
        GuiClient.doRequest(this, request);
		GuiMain.pGuiMain.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));		
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    }

    public void handleResponse(short status, Response response)
    {
		GuiMain.pGuiMain.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
		setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

		// On a status of 4 or more only the cursor is reset and nothing is loaded.
		if (status < 4)
		{
	        ComponentId[] components = (ComponentId[]) response.responseData;
	        for (int i = 0; i < components.length; i++)
	        {
	            DeviceId sysId = components[i].getDeviceId();
				// Components with one of these device types are recorded by internal name, which
				// sendSubsystemListRequest later matches against subsystem names.
				if (	sysId.getDeviceType()==1
						|| sysId.getDeviceType()==4
						|| sysId.getDeviceType()==7
						|| sysId.getDeviceType()==2
						|| sysId.getDeviceType()==3
					)
				{
		            sysWithPerfData.add(components[i].getInternalName());
				}
	        }
	        
			// With no such device the user sees an error and no subsystem request is sent, so the
			// combo stays empty and Next stays disabled.
			if (sysWithPerfData.size() == 0)
			{
				JOptionPane.showMessageDialog(GuiMain.pGuiMain, Util
						.getString("PMSG_WPNoESSWithPerfData"), Util.getString("PERF_TITLE_ERROR"),
						JOptionPane.ERROR_MESSAGE);
			}
			else
			{
				sendSubsystemListRequest();
			}
		}
		
    }
	
    /**
	 * Send request to get all volumes for selected subsystem
	 * 
	 * @param deviceName
	 */
	public void sendVolumeListRequest(String deviceName)
	{
		// selectedDevice becomes the subsystem id here, and the response handler uses it as the
		// cache key, matching the deviceVolumes lookup in actionPerformed.
		selectedDevice = deviceName;
		bQeuryVolumesInProgress = true;
		
		setDialogCursor(Cursor.WAIT_CURSOR);
		
		diskAccessor.getVolumesBySubsystem(new GuiRequestor()
		{
			public void handleResponse(short status, Response response)
			{
				if (status < 4)
				{
					Vector v = new Vector();
					
					// make data suitable for GUI
					HashMap hmapAllss = (HashMap) response.responseData;
					if (hmapAllss != null)
					{
						// Only keep volumes with format 0
						Iterator it = hmapAllss.keySet().iterator();
						while (it.hasNext())
						{
							Object key = it.next();
							GUIVolume obj = (GUIVolume) hmapAllss.get(key);
							if (obj.getFormat() == 0)
							{
								v.add(hmapAllss.get(key));
							}
						}
					}

					// Example: a response with 5 volumes, 3 of them format 0, yields a 3-element
					// array.
					GUIVolume[] volumes = new GUIVolume[v.size()];
					v.toArray(volumes);
					
					// Only successful responses are cached, so a failed load is requested again
					// the next time that device is chosen.
					deviceVolumes.put(selectedDevice, volumes);
					
			        // set the new data into table
				    volModel = new VolumeListModel(volumes);
				    availableTable.setDataSource(volModel);
				    availableTable.sortByColumn(VOLUME_ID, 0);
				    
				    // Showing a device's volumes always starts an empty selection.
				    selectedModel = new VolumeListModel();
			    	selectedTable.setDataSource(selectedModel);
					selectedTable.sortByColumn(VOLUME_ID, 0);
					
				}
				else
				{
					// Nothing loaded for the chosen device, so the previous device's volumes are cleared.
					volModel = new VolumeListModel();
					availableTable.setDataSource(volModel);
					selectedModel = new VolumeListModel();
					selectedTable.setDataSource(selectedModel);
				}
				
				// Enabled again on both paths so the user can choose another device after a
				// failure.
				deviceComboBox.setEnabled(true);
				
			    // Runs for failed responses too, where the model has been cleared above.
			    if (volModel != null && volModel.getNumRows() > 0)
			    {
			    	volumesSelector.addAllButton.setEnabled(true);
			    }
			    
			    // re-set cursor
			    setDialogCursor(Cursor.DEFAULT_CURSOR);
			    
			    // Cleared last, once the tables are updated, so actionPerformed may request
			    // another device.
			    bQeuryVolumesInProgress = false;
			}
		}, deviceName);
	}
	
	public void actionPerformed(ActionEvent e)
	{
		Object object = e.getSource();
		
		if (object.equals(deviceComboBox))
		{
			selectedDevice = (String) deviceComboBox.getSelectedItem();
			
			// The selected item is null while the combo is empty.
			if(selectedDevice != null)
			{
			// Each combo item was put into systems just before it was added, so this lookup finds
			// a subsystem.
			GUIStorageSubsystem sys = (GUIStorageSubsystem) systems.get(selectedDevice);
			String sysId = sys.getId();
			
			// Add All and the combo stay disabled until the new volumes are shown, so the user
			// cannot switch devices or add from the old list in between.
			volumesSelector.addAllButton.setEnabled(false);
			
			deviceComboBox.setEnabled(false);

			// A cache hit rebuilds both tables at once; a miss starts a request unless one is
			// already running, in which case this selection is not loaded.
			if (deviceVolumes.containsKey(sysId))
			{
				GUIVolume[] volumes = (GUIVolume[])deviceVolumes.get(sysId);
				
				// set the new data into table
			    volModel = new VolumeListModel(volumes);
			    availableTable.setDataSource(volModel);
			    availableTable.sortByColumn(VOLUME_ID, 0);
			    
			    selectedModel = new VolumeListModel();
		    	selectedTable.setDataSource(selectedModel);
				selectedTable.sortByColumn(VOLUME_ID, 0);
				
				deviceComboBox.setEnabled(true);				

			    if (volModel.getNumRows() > 0)
			    {
			    	volumesSelector.addAllButton.setEnabled(true);
			    }
			}
			else
			{
				if(!bQeuryVolumesInProgress)
				    sendVolumeListRequest(sysId);
				}
			}
		}
	}

	public GUIVolume[] getSelectedVolumes()
	{
		// The wizard copies these volumes when Next leaves this page.
		VolumeListModel model = (VolumeListModel) selectedTable.getDataSource();
		GUIVolume[] data = model.getVolumes();
		return data;
	}
	
	public GUIStorageSubsystem getCurrentSubsystem()
	{
		// The wizard stores this subsystem alongside the selected volumes and later passes both to
		// the review page.
		String deviceId = (String) deviceComboBox.getSelectedItem();
		GUIStorageSubsystem sys = (GUIStorageSubsystem) systems.get(deviceId);
		
		return sys;
	}	
	
	/**
	 * A custom table for selecting volumes
	 */
	private class MyVolumeTableSelector extends VolumeTableSelector
	{
		TJCTable source;
		TJCTable target;

		MyVolumeTableSelector(TJCTable source, TJCTable target, String sTitle, String tTitle, Dimension d)
		{
			super(source, target, sTitle, tTitle, d);
			this.source = source;
			this.target = target;
		}

		/** overridden so that the next button is enabled only when volumes are selected */
		public void addPressed()
		{
			// The base class moves the rows first, so the count checked below already reflects the
			// add.
			super.addPressed();
			if (target.getNumRows() != 0)
			{
				getNextButton().setEnabled(true);
			}
			else
			{
				getNextButton().setEnabled(false);
			}
		}

		/** overridden so that the next button is enabled only when volumes are selected */
		public void removePressed()
		{
			// As in addPressed, the count is read after the base class has moved the rows back.
			super.removePressed();

			if (target.getNumRows() != 0)
			{
				getNextButton().setEnabled(true);
			}
			else
			{
				getNextButton().setEnabled(false);
			}

		}
	}

	/**
	 * disable the finish button and next button
	 */
	private void initButtons()
	{
		getFinishButton().setEnabled(false);
		getNextButton().setEnabled(false);
	}

	public void setDialogCursor(int type)
	{
		GuiMain.pGuiMain.setCursor(Cursor.getPredefinedCursor(type));
		setCursor(Cursor.getPredefinedCursor(type));
	}	
	
}

/*
 * Builds a wizard page where the user moves host ports of one storage subsystem from a source list
 * to a selected list, with filter, search and host-type controls above the two lists. The
 * constructor calls create, which lays out the controls and starts asynchronous requests through
 * the shared DiskDataAccessor for host ports, subsystem ports, fabrics and host types. Each
 * callback fills shared maps and vectors and then calls enableControls, which turns on the filter,
 * search and Next controls only after the host-port, subsystem-port and fabric callbacks have all
 * run. Port entries are display strings of the form WWPN( host, type ) that also key portData, so
 * filtering, searching and selection checks map list strings back to GUIPort objects. When Next is
 * pressed, nextBegin compares the current source list with the one captured after loading, checks
 * the newly selected ports' host types and WWPNs, sets the skip flags and passes the ports to
 * addData.
 */
package com.ibm.tpc.gui.disk.volume;

import com.ibm.tpc.disk.api.HostType;
import com.ibm.tpc.gui.disk.common.model.DiskDataAccessor;
import com.ibm.tpc.gui.disk.common.model.GUIFabric;
import com.ibm.tpc.gui.disk.common.model.GUIPort;
import com.ibm.tpc.gui.disk.common.model.GUIStorageSubsystem;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.gui.GridBagPanel;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TJCWizardPage;
import com.syrerio.itsrm.gui.TUpDownListSelector;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.plaf.basic.BasicComboBoxUI;
import javax.swing.plaf.basic.BasicComboPopup;
import javax.swing.plaf.basic.ComboPopup;

/**
 * Wizard step for selecting host ports.
 */
public class BaseSelectHostPortsStep extends TJCWizardPage implements ActionListener
{
	/**
	 * <code>BaseSelectHostPortsStep</code> constructor comment.
	 * @param buttonFlags The wizard buttons to show at the bottom of the region.
	 * @param ss The storage subsystem.
	 */
	public BaseSelectHostPortsStep(int buttonFlags, GUIStorageSubsystem ss)
	{
		super(buttonFlags);
		// Only the id is sent with the accessor requests; the subsystem object itself is kept for
		// the type and capability checks in create and nextBegin.
		subSystemID = ss.getId();
		subSystem = ss;
		// Finish and Next start disabled; enableControls turns Next back on once the three data
		// requests have answered.
		getFinishButton().setEnabled(false);
		nextButton = getNextButton();
		nextButton.setEnabled(false);
		// create must run after subSystem and nextButton are set, because it reads the subsystem
		// type and its callbacks reach nextButton through enableControls.
		create();	
	}
	
	/**
	 * Create the panel.
	 */
	public void create()
	{
		// The page is a vertical stack: title row, description row, the filter/search/host-type
		// grid, then the two port lists.
		Container pane = getContentPane();
		pane.setLayout(new BoxLayout(pane, BoxLayout.Y_AXIS));
		
		JPanel titlePanel = new JPanel();
		titlePanel.setLayout(new BoxLayout(titlePanel, BoxLayout.X_AXIS));
		String volString = new String();
		String descString = new String();
		GridBagPanel filterSearchPanel = new GridBagPanel();
		
		// Subsystem types 4, 14 and 15 get the vdisk wording in the title; every other type gets
		// the volume wording. nextBegin repeats the same test for its dialog titles.
		if(subSystem.getType() == 4 || 
				subSystem.getType() == 14 || subSystem.getType() == 15)
		{
			volString = GuiUtil.getString("DISK_VOLUME_HOST_PORT_LABEL", GuiUtil.getString("DISK_PORT_ASSIGNMENT_VDISKS"));
		}
		else
		{
			volString = GuiUtil.getString("DISK_VOLUME_HOST_PORT_LABEL", GuiUtil.getString("DISK_PORT_ASSIGNMENT_VOLUMES"));
		}
		
		
		titleLabel = new JLabel(volString);
		titleLabel.setAlignmentX(LEFT_ALIGNMENT);
		titleLabel.setBorder(BorderFactory.createEmptyBorder(10, 5, 10, 5));
		titlePanel.add(Box.createRigidArea(new Dimension(5, 0)));
		titlePanel.add(titleLabel);
        titlePanel.add(Box.createHorizontalGlue());
        Font font = titleLabel.getFont();
        GuiUtil.setAccessible(titleLabel, titleLabel.getText(), titleLabel.getText());
		titleLabel.setFont(font.deriveFont(Font.BOLD));
		pane.add(titlePanel);
		JPanel descPanel = new JPanel();
        descPanel.setLayout(new BoxLayout(descPanel, BoxLayout.X_AXIS));
        // descString is still empty here, so the description row starts blank; warningMessage
        // later borrows this label's font.
        descLabel = new JLabel(descString);
        descLabel.setAlignmentX(LEFT_ALIGNMENT);
        descLabel.setBorder(BorderFactory.createEmptyBorder(10, 5, 10, 5));
        descPanel.add(Box.createRigidArea(new Dimension(5, 0)));
        descPanel.add(descLabel);
        descPanel.add(Box.createHorizontalGlue());
        pane.add(descPanel);
        
        /*
         * Get the ports from the subsystem	
         */
        this.getPortsFromSystem();
       
        
        
        /*
         *Get the subsystem ports
         */
        this.getSSPortsFromSystem();
        
       
        
        /*
         *Get the fabrics
         */
        
        this.getFabricsFromsystem();
        
        /*
         *Get the host types 
         */
        this.getHostTypes();
        
        /*
         * Create the filter, search and host type panels
         */
        int width = -1;
		int height = -1;
		
		// The order of these four entries fixes the index meaning used by actionPerformed and the
		// filter Go handler: 0 no filter, 1 host name, 2 fabric, 3 type.
		Vector filters = new Vector();
		filters.add(GuiUtil.getString("DISK_VOLUME_HOSTPORT_NO_FILTER"));
		filters.add(GuiUtil.getString("DISK_VOLUME_HOSTPORT_FILTER_BY_HOSTNAME"));
		filters.add(GuiUtil.getString("DISK_VOLUME_HOSTPORT_FILTER_BY_FABRIC"));
		filters.add(GuiUtil.getString("DISK_VOLUME_HOSTPORT_FILTER_BY_TYPE"));
		// filterData holds only the remove-filter entry; it becomes the criteria list when index 0
		// is chosen.
		filterData.add(GuiUtil.getString("DISK_VOLUME_HOSTPORT_REMOVE_FILTER"));
		this.filterByComboBox = new JComboBox(filters);
		this.filterByLabel = new JLabel(GuiUtil.getString("DISK_VOLUME_HOSTPORT_FILTER"));
		this.filterByComboBox.addActionListener(this);

		// Width is the length of the host-name filter text times the pixel width of 'W', plus 2;
		// for example a 20-character text with a 7-pixel 'W' gives 142 pixels. Height is the font
		// height plus 9.
		width = GuiUtil.getString("DISK_VOLUME_HOSTPORT_FILTER_BY_HOSTNAME").length() * this.filterByComboBox.getFontMetrics(getFont()).charWidth('W') + 2;
		height = this.filterByComboBox.getFontMetrics(getFont()).getHeight() + 9;
		this.filterByComboBox.setPreferredSize(new Dimension(width*1, height));
		filterSearchPanel.newRow();
		filterSearchPanel.add(this.filterByLabel, 1, 1, 2);
		filterSearchPanel.add(this.filterByComboBox, 1, 1, 2);
		GuiUtil.setAccessibleLabel(this.filterByLabel, this.filterByComboBox,
        		"", this.filterByLabel.getText(),this.filterByLabel.getText());
		
	
		// The Vector passed in is not used by ComboBoxWHorScroll, so this combo starts with an
		// empty model; actionPerformed installs a model whenever a filter kind is chosen.
		this.filterComboBox = new ComboBoxWHorScroll(new Vector());
		this.filterComboBox.setAutoscrolls(true);
		this.filterLabel = new JLabel(GuiUtil.getString("DISK_VOLUME_HOSTPORT_FILTER_CRITERIA"));
		this.filterComboBox.addActionListener(this);
		
		width = GuiUtil.getString("DISK_VOLUME_HOSTPORT_FILTER_BY_HOSTNAME").length() * this.filterComboBox.getFontMetrics(getFont()).charWidth('W') + 20;
		height = this.filterComboBox.getFontMetrics(getFont()).getHeight() + 9;
		this.filterComboBox.setPreferredSize(new Dimension(width*1, height));
		// The criteria combo, both Go buttons and the search field stay disabled until
		// enableControls sees all three data sets loaded.
		this.filterComboBox.setEnabled(false);
		filterSearchPanel.newRow();
		filterSearchPanel.add(this.filterLabel, 1, 1, 2);
		filterSearchPanel.add(this.filterComboBox, 1, 1, 2);
		
		this.filterGoButton = new JButton(GuiUtil.getString("DISK_GO_BUTTON"));
	    filterSearchPanel.add(this.filterGoButton, 1, 1, 2);
	    this.filterGoButton.addActionListener(this);
	    this.filterGoButton.setEnabled(false);
	    GuiUtil.setAccessibleLabel(this.filterLabel, this.filterComboBox,
        		"", this.filterLabel.getText(),this.filterLabel.getText());


	    
		
		// The field is filled with the same text as its label, so that text stays in it until the
		// user edits it.
		this.searchTextField = new JTextField(GuiUtil.getString("DISK_VOLUME_HOSTPORT_SEARCH"));
		this.searchLabel = new JLabel(GuiUtil.getString("DISK_VOLUME_HOSTPORT_SEARCH"));
		filterSearchPanel.newRow();
		filterSearchPanel.add(this.searchLabel, 1, 1, 2);
		filterSearchPanel.add(this.searchTextField, 1, 1, 2);	
		width = GuiUtil.getString("DISK_VOLUME_HOSTPORT_SEARCH").length() * this.searchTextField.getFontMetrics(getFont()).charWidth('W') + 2;
		height = this.searchTextField.getFontMetrics(getFont()).getHeight() + 9;
		this.searchTextField.setPreferredSize(new Dimension(width*1, height));
		this.searchTextField.setEnabled(false);
		
		
		
		this.searchGoButton = new JButton(GuiUtil.getString("DISK_GO_BUTTON"));
	    filterSearchPanel.add(this.searchGoButton, 1, 1, 2);
	    this.searchGoButton.addActionListener(this);
	    this.searchGoButton.setEnabled(false);
	    GuiUtil.setAccessibleLabel(this.searchLabel, this.searchTextField,
        		"", this.searchLabel.getText(),this.searchLabel.getText());
	    
		// The host type combo stays enabled from the start; its model arrives later from the
		// getHostTypes callback.
		this.hostTypeComboBox = new ComboBoxWHorScroll(new Vector());
		this.hostTypeComboBox.setAutoscrolls(true);
		this.hostTypeLabel = new JLabel(GuiUtil.getString("DISK_VOLUME_HOSTPORT_HOST_TYPE_CRITERIA"));
		this.hostTypeComboBox.addActionListener(this);
		
	
		// Computed with the criteria combo's metrics and the same +20 padding, so this combo gets
		// the same preferred size as the criteria combo.
		width = GuiUtil.getString("DISK_VOLUME_HOSTPORT_FILTER_BY_HOSTNAME").length() * this.filterComboBox.getFontMetrics(getFont()).charWidth('W') + 20;
		height = this.filterComboBox.getFontMetrics(getFont()).getHeight() + 9;
		this.hostTypeComboBox.setPreferredSize(new Dimension(width*1, height));
		filterSearchPanel.newRow();
		filterSearchPanel.add(this.hostTypeLabel, 1, 1, 2);
		filterSearchPanel.add(this.hostTypeComboBox, 1, 1, 2);
		GuiUtil.setAccessibleLabel(this.hostTypeLabel, this.hostTypeComboBox,
        		"", this.hostTypeLabel.getText(),this.hostTypeLabel.getText());

		
		
		
		
		/*
         * Create the host port
         * selection lists
         */		
		this.sourceList= new JList(this.srcModel); 
		// Both lists start on the shared models that the host-port callback fills; sourceList is
		// later switched to a fresh srcModel each time a filter is applied.
		this.selectedList = new JList(this.selModel); 
		

        JPanel portPanel = new JPanel();
        portPanel.setLayout(new BoxLayout(portPanel, BoxLayout.Y_AXIS));
        // The final true asks the selector for up/down buttons on the selected list.
        this.portList = new HostPortSelector(this.sourceList, this.selectedList,GuiUtil.getString("DISK_VOLUME_HOST_PORT_SRC_LABEL"),
                                            GuiUtil.getString("DISK_VOLUME_HOST_PORT_SEL_LABEL"), true);
        portPanel.add(this.portList);
        portPanel.setBorder(BorderFactory.createEmptyBorder(10, 5, 10, 5));
        
        pane.add(filterSearchPanel);
        pane.add(portPanel);
        
	
		// setSelectedIndex fires an action event even when index 0 is already selected, so
		// actionPerformed loads filterData and the criteria combo shows the remove-filter entry
		// from the start.
		this.filterByComboBox.setSelectedIndex(0);
		// The wait cursor stays until enableControls resets it after the last of the three data
		// callbacks.
		this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	}
	
	
	
	
	/**
	 * Listen to the comboboxes and buttons
	 */
	public void actionPerformed(ActionEvent e)
	{
		Object source = null;
		String portString = new String();
		int selectedIndex = 0;
		
		
		// Null events or sources are ignored, since nextBegin also calls this method directly.
		if(e == null) 
			return;

		source = e.getSource();	

		if(source == null) 
			return;
		
		// Choosing a filter kind only swaps the criteria combo's model; the list is not filtered
		// until the filter Go button is pressed.
		if(source.equals(this.filterByComboBox))
		{
			
			selectedIndex = this.filterByComboBox.getSelectedIndex();
			switch (selectedIndex) 
			{
				//No filter
				case 0:filterModel = new DefaultComboBoxModel(this.filterData);
					       
					   break;
				//Hostname
			    case 1:filterModel = new DefaultComboBoxModel(hostnameData);
			    	   
					   break;
					   
				//Fabric	   
				case 2:filterModel = new DefaultComboBoxModel(fabricData);
					   
					   break;
					   
				//Type
				case 3: filterModel = hostTypeFromPortsModel;
						
						break;
						
					   
					   
				// Reached with -1 when nothing is selected, leaving an empty criteria list.
				default: filterModel = new DefaultComboBoxModel();
						 
						 break;
			}
			this.filterComboBox.setModel(filterModel);
			
		}
		else if(source.equals(this.filterComboBox))
		{
			// Picking a criterion only reads the index; no filtering happens here.
			selectedIndex = this.filterByComboBox.getSelectedIndex();
		}
		else if(source.equals(this.hostTypeComboBox))
		{
			// The chosen name is mapped to its numeric client type through hostTypeMap; the
			// no-selection entry resets ihostType to 0, which nextBegin reads as no type chosen.
			hostTypeName = this.hostTypeComboBox.getSelectedItem().toString();
			if(!hostTypeName.equals(GuiUtil.getString("DISK_COMMON_NO_SELECTION")))
			{
				ihostType = ((Integer)hostTypeMap.get(hostTypeName)).intValue();
			}
			else
			{
				ihostType = 0;
			}
		}
		/*
		 * Filter controls	
		 */
		else if (source.equals(this.filterGoButton))
		{
			selectedIndex = this.filterByComboBox.getSelectedIndex();
		
			String filterObject = new String();
			// A new model is built on every Go, so the previous srcModel, and originalsrcModel
			// that points to the first one, keep their contents; the list switches to the new
			// model at the end.
			this.srcModel = new DefaultListModel();
			GUIPort hport = null;
			String fabricID = null;
			Vector sfabs = new Vector();
			
			// currentSrcList stays null until the host-port callback has run, so Go before then
			// changes nothing.
			if(selectedIndex >= 0 && currentSrcList != null)
			{
				filterObject = (String)this.filterComboBox.getSelectedItem();
						
				// Choosing the no-selection criterion under any filter kind falls back to listing
				// all of currentSrcList.
				if(filterObject.equals(GuiUtil.getString("DISK_COMMON_NO_SELECTION")))
				{
					selectedIndex = 0;
				}
				
				switch (selectedIndex) 
				{
				case 0://No filter
					   
					// Entries already in the source or selected model are skipped, so a port never
					// shows twice or in both lists.
					for(int i=0; i<currentSrcList.size(); i++)
					{
						portString = (String)currentSrcList.get(i);
						if(!this.srcModel.contains(portString) && !this.selModel.contains(portString))
							this.srcModel.addElement(portString);
						
					}
					break;
				case 1://hostname filter
				case 3://type filter
				{
					   
					   // Host-name and type filters locate the criterion inside the display string
					   // and keep the entry only when the whole field equals it.
					   int ifound = -1;
					   String sfo = new String();
					   int sep = -1;
					   for(int i=0; i<currentSrcList.size(); i++)
					   {
						   	portString = (String)currentSrcList.get(i);
						   	if(filterObject != null)
							    ifound = (selectedIndex == 3) ? portString.indexOf(filterObject, portString.indexOf(',') + 1) : portString.indexOf(filterObject);
							if (ifound != -1)
							{
								if(selectedIndex == 1)
							    {
									
							    	// For a host name the field ends at the comma that closes the
							    	// host part, or at ')' when there is no comma.
							    	sep = portString.indexOf(',');
							    	if(sep == -1)
							    		sep = portString.indexOf(')');
							    }
								else if(selectedIndex == 3)
								
								{
									// For a type the field ends at the last ')'.
									sep = portString.lastIndexOf(')');
									
								}
							    // Example: entry "W1( hostA-W1, typeX )" with type criterion
							    // "typeX" gives ifound just after the comma, sep at the last ')',
							    // and the substring "typeX " trims to "typeX", so the entry is
							    // kept; the criterion "type" would yield "typeX" and be dropped.
							    sfo = portString.substring(ifound,sep);
							    sfo = sfo.trim();
							    if(filterObject.equals(sfo))
							    {
							    	if(!this.srcModel.contains(portString) && !this.selModel.contains(portString))
									this.srcModel.addElement(portString);

							    }
								
							}
							
							
						}
					   
					   break;
				}
					  
					   
				// The fabric filter looks up each port by its display string and keeps it when its
				// fabric list contains the id that fabricMap gives for the chosen label.
				case 2: {//fabric filter
					
					if(!filterObject.equals(GuiUtil.getString("DISK_COMMON_NO_SELECTION")))
					   {
					    	fabricID = (String)this.fabricMap.get(filterObject);
						   
						   
							for(int i=0; i<currentSrcList.size(); i++)
							{
								portString = (String)currentSrcList.get(i);
								
								hport = (GUIPort)this.portData.get(portString);
								if (hport != null)
								{
									sfabs = hport.getFabrics();
									
									if (sfabs.contains(fabricID))
									{
										if(!this.srcModel.contains(portString) && !this.selModel.contains(portString))
											this.srcModel.addElement(portString);
									}
								}
								
								
								
							}
					   }
						   
						   
					   break;
					}
				
				}
		        

				
				// The filtered model replaces the visible source list; the selected list is not
				// touched.
				this.sourceList.setModel(this.srcModel);
			}		
		}
		/*
		 *Search controls	
		 */
		else if(source.equals(this.searchGoButton))
		{
			
			String searchString = this.searchTextField.getText();
			if(searchString != null && searchString.length()>0)//null search check
			{
				Vector selectedIndices = new Vector();
				
				
				// Only the currently shown srcModel is searched, so an active filter narrows the
				// search; matching is a case-sensitive substring test on the whole display string.
				for(int i=0; i<srcModel.getSize(); i++)//look in the source ports list
				{
					portString = (String)srcModel.get(i);
						if(portString.indexOf(searchString) != -1)
						{
							selectedIndices.add(new Integer(i));		
						}
							
					
				}
				
				
					// Every match is highlighted at once; for example, searching "hostA" in a list
					// where entries 0 and 3 contain it selects indices 0 and 3.
					if(selectedIndices.size() > 0)//if found at least once
					{
						int[] selectedInds = new int[selectedIndices.size()];
						for(int i=0; i<selectedIndices.size(); i++)
							selectedInds[i] = ((Integer)selectedIndices.get(i)).intValue();

						
						this.sourceList.setSelectedIndices(selectedInds);
					}
					else//not found
					{
						// With no match the selection is cleared before the error dialog is shown.
						int[] selectedInds = new int[0];
				        sourceList.setSelectedIndices(selectedInds);
						
						JOptionPane.showMessageDialog(this, GuiUtil.getString("DISK_VOLUME_HOSTPORT_SEARCH_NO_RESULT"), 
								GuiUtil.getString("DISK_VOLUME_HOSTPORT_SEARCH"),JOptionPane.ERROR_MESSAGE);
					}
				
					
				
			}
			else
			{
				// An empty search text just clears the source-list selection.
				int[] selectedInds = new int[0];
		        sourceList.setSelectedIndices(selectedInds);
			}
				
		}
		// Clear the selection
		else
		{
			// Any source not matched above clears the source-list selection.
			int[] selectedInds = new int[0];
	        sourceList.setSelectedIndices(selectedInds);
		}
		
	
		
	}//End if actionperformed
	
	//This method assigns hosttype names and hosttype descriptions
	//to data structures
	public  void getHostTypes()
	{
		// The callback rebuilds hostTypeMap (name to numeric type), hostDescMap (name to
		// description) and the host type combo model.
		diskAccessor.getHostTypes(
				new GuiRequestor()
				{
							
					public void handleResponse(short status, Response response)
					{
						// Responses with a status above 4, or with no response object, leave the
						// previous maps and combo model in place.
						if (status <= 4)
						{
							if (response != null)
							{
					    		hosttype = (HostType[])response.responseData;
					    		//Create hashmaps with host type names, their types and their descriptions
					    		hostTypeMap = new HashMap();
					    		hostDescMap = new HashMap();
					    		hostTypeModel = new DefaultComboBoxModel();
					    		Vector hostData = new Vector();
					    		String typeName = new String();
					    		String typeDesc = new String();
					    		String csdata = new String();
					    		for(int i=0; hosttype != null && i<hosttype.length; i++)
					    		{
					    			typeName  = hosttype[i].getElementName();
					    			// Names that begin with STORAGE_CLIENT_SETTING_DATA are stored
					    			// without that prefix, e.g. "StorageClientSettingData for X"
					    			// becomes "X".
					    			if(typeName.startsWith(STORAGE_CLIENT_SETTING_DATA))
					    			{
					    				csdata = typeName.substring(STORAGE_CLIENT_SETTING_DATA.length(), typeName.length());
					    				typeName = csdata;
					    			}
					    			
					    			String descs[] = hosttype[i].getClientDescriptions();					    			
					    			
					    			// Only the first client description is kept; a missing or
					    			// empty array stores a null description.
					    			if(descs != null && descs.length != 0)
					    				typeDesc = descs[0];
					    			else
					    				typeDesc = null;
					    			
					    			// The first client type becomes the numeric host type, so each
					    			// host type must carry at least one client type.
					    			int ctype[] = hosttype[i].getClientTypes();
					    			Integer intHostType = new Integer(ctype[0]);
					    			// A later host type with the same name overwrites the earlier
					    			// one in both maps.
					    			hostTypeMap.put(typeName,intHostType);
					    			hostDescMap.put(typeName,typeDesc);
					    		}
					    		
					    		// The combo lists the names sorted, with the no-selection entry
					    		// placed first.
					    		hostData = new Vector(hostTypeMap.keySet());
					    		Collections.sort(hostData);
					    		hostData.add(0,GuiUtil.getString("DISK_COMMON_NO_SELECTION"));
					    		for(int i=0; i<hostData.size(); i++)
						    		hostTypeModel.addElement(hostData.get(i));
					    		
					    		
					    		hostTypeComboBox.setModel(hostTypeModel);
					    		
					    	}
							
						   }
					
						}
				},
				subSystemID );//end method call
	}
	
	
	
	
	//This method retrieves the host ports of the subsystem and
	//builds the port list and the filter data
	
	public  void getPortsFromSystem()
	{
		diskAccessor.getHostPortsBySubsystem(
				new GuiRequestor()
				{
							
					public void handleResponse(short status, Response response)
					{
						GUIPort port = null;

						// All filter data is reset at the start of every response, including
						// failed ones, which leaves only the no-selection (and unknown type)
						// entries.
						portData = new HashMap();
						String portItem = new String();
						Vector listData = new Vector();
						
						fabricData = new Vector();
						fabricMap = new HashMap();
						
						hostnameData = new Vector();
						String hostName = new String();	
						String hostTypeName = new String();
						
						hostTypeFromPortsModel = new DefaultComboBoxModel();
						// The type criteria model always starts with the no-selection and unknown
						// entries, ahead of any type names found on ports.
						hostTypeFromPortsModel.addElement(GuiUtil.getString("DISK_COMMON_NO_SELECTION"));
						
						hostTypeFromPortsModel.addElement(GuiUtil.getString("DISK_COMMON_UNKNOWN"));
						
						fabricData.add(GuiUtil.getString("DISK_COMMON_NO_SELECTION"));
						
						if (status <= 4)
						{
							if (response != null)
							{
					    		hmapPortsOfHP = (HashMap)response.responseData;
					    		
					    		if(hmapPortsOfHP != null)
					    		{
					    			
					    			for(Iterator iter = hmapPortsOfHP.values().iterator(); iter.hasNext(); )
					    			{
					    
					    				port = (GUIPort)iter.next();
					    				portItem = port.getWwpn();
					    				hostName = port.getHostName();
					    				// A nonblank host name gets "-WWPN" appended unless it
					    				// already contains the WWPN, giving each port of a
					    				// multi-port host its own name.
					    				if (hostName != null && !hostName.contains(portItem) && hostName.trim().length() > 0)
					    				{
					    					hostName = hostName + "-"+portItem;
					    				}
					    				hostTypeName = port.getTypeName();
					    				// The display string is built as "WWPN( host, type )",
					    				// with the unknown text in place of a blank host or type.
					    				portItem = portItem + "( ";
					    				if(hostName != null && hostName.trim().length() > 0)
						    				portItem = portItem + hostName;	
						    			else
						    				portItem = portItem + GuiUtil.getString("DISK_COMMON_UNKNOWN");
						    			portItem = portItem +", ";
						    			// The type name is shown only when the port's numeric type
						    			// is non-zero; new names are also added to the type
						    			// criteria model once each.
						    			if(hostTypeName != null && hostTypeName.trim().length() > 0 && port.getType() != 0)
						    			{
						    				portItem = portItem + hostTypeName;
						    				if(hostTypeFromPortsModel.getIndexOf(hostTypeName) < 0)
				    							hostTypeFromPortsModel.addElement(hostTypeName);
						    			}
						    			else
						    				portItem = portItem + GuiUtil.getString("DISK_COMMON_UNKNOWN");
						    			portItem = portItem + " )";
						    			// A host name enters the host-name filter list only when
						    			// both it and the port's type name are nonblank, and only
						    			// once.
						    			if(hostTypeName != null && hostTypeName.trim().length() > 0 && !hostnameData.contains(hostName) && hostName != null && hostName.trim().length() > 0)
	    				    				hostnameData.add(hostName);
	    				    			listData.add(portItem);
	    				    			
	    				    			// The display string keys portData, so two ports with
	    				    			// identical strings leave only the last one in the map.
	    				    			portData.put(portItem, port);
	    				    			// portWWPN maps each WWPN to its display string.
	    				    			portWWPN.put(port.getWwpn(),portItem);
	    				    			
	    				    			String fabricID = new String();
	    				    			String fabricLabel = new String();
	    				    			
	    				    			// After this loop fabricID holds the last fabric id in the
	    				    			// port's list, or the empty string when the list is empty.
	    				    			Vector sfabs = port.getFabrics();
	    				    			for(int i=0; i< sfabs.size(); i++)
	    				    			{
	    				    				fabricID = (String)sfabs.get(i);
	    				    				
	    				    			}
	    				    			
	    				    			// FabricToLabelMap is read as it stands when this callback
	    				    			// runs; ids it does not know are added with the id itself
	    				    			// as label.
	    				    			if(FabricToLabelMap.containsKey(fabricID))
	    				    				fabricLabel = (String)FabricToLabelMap.get(fabricID);
	    				    			else
	    				    			{
	    				    				FabricToLabelMap.put(fabricID, fabricID);
	    				    				fabricLabel = fabricID;
	    				    				
	    				    			}
	    				    			if(!fabricMap.containsKey(fabricLabel))
	    				    				fabricMap.put(fabricLabel, fabricID);
	    				    			// An empty label is kept out of the fabric filter list,
	    				    			// and each label appears once.
	    				    			if(!fabricData.contains(fabricLabel) && fabricLabel.length()>0)
	    				    			fabricData.add(fabricLabel);
					    		        
					    				
					    			}
					    			
					    			// getAssignedPorts runs before the sorted display strings are
					    			// copied into srcModel.
					    			getAssignedPorts();
					    			Collections.sort(listData);
					    			
					    			for(int i=0; i<listData.size(); i++)
						    			srcModel.addElement(listData.get(i));
					    			// originalsrcModel refers to the same model object as srcModel
					    			// at this point.
					    			originalsrcModel = srcModel;
					    			sourceList.setModel(srcModel);
					    			selectedList.setModel(selModel);
					    			// These snapshots of both lists as first shown are what
					    			// nextBegin compares against to tell whether the user moved
					    			// any port.
					    			originalListRHS = portList.getSelList();
					    			originalListLHS = portList.getSrcList();
					    			if(originalListRHS == null)
					    				originalListRHS = new ArrayList();
					    			if(originalListLHS == null)
					    				originalListLHS = new ArrayList();
					    			
					    			// currentSrcList is what the filter Go handler works from;
					    			// HostPortSelector.actionPerformed keeps it in step as ports
					    			// are added or removed.
					    			currentSrcList = portList.getSrcList();
					    			Collections.sort(hostnameData);
					    			// The host-name filter list is sorted first, then the
					    			// no-selection entry is put at index 0.
					    			hostnameData.insertElementAt(GuiUtil.getString("DISK_COMMON_NO_SELECTION"),0);
					    			
					    		}
					    		
					    	}
						
					   }
					
						// The flag is set whatever the status, so a failed request still lets the
						// page become usable.
						isHostPortDataRetrieved = true;
						enableControls(true);
					}
					
				},
				subSystemID );//end method call

	}
	
	public  void getAssignedPorts()
	{
		
	}
	public void addData(Vector ports)
	{
		
	}
	public void addData(Vector ports, Vector aPorts)
	{
		
	}

	
	

	
	
	public JDialog getWizardDialog()
	{
		return wizardDialog;
	}
	
	  
	  public boolean skipSubsystemStep()
	    {
	    	return skipSubsystemStep;
	    }
	    
	  public boolean skipToReviewStep()
	  {
		  return skipToReviewStep;
	  }
	
    /**
     * This method assigns subsystem port info to a data structure
	 *
     */
    public void getSSPortsFromSystem()
	{
    	diskAccessor.getSubsystemPorts(
		new GuiRequestor()
		{
							
			public void handleResponse(short status, Response response)
			{
				GUIPort port = null;
				// ssportData is reset on every response, so a failed one leaves it empty.
				ssportData = new Vector();
		        		        
				if (status <= 4)
				{
					if (response != null)
					{
			    		hmapPortsOfSS = (HashMap)response.responseData;
			    		// getData becomes true only when at least one subsystem port arrives.
			    		if(!hmapPortsOfSS.isEmpty()){
			    		for(Iterator iter = hmapPortsOfSS.values().iterator(); iter.hasNext(); )
			    			{
			    				port = (GUIPort)iter.next();
			    				
			    				ssportData.add(port);
			    			}
			    		getData = true;
			    		}		    			
			    	}
				}
				
				// One of the three flags that enableControls requires.
				isSSPortDataRetrieved = true;
				enableControls(true);
			}
			},
			subSystemID );//end method call
	}
    
    
    /**
     * This method assigns fabric info to a data structure
	 *
     */
    public void getFabricsFromsystem()
	{
    	// Fabrics are requested without a subsystem id.
    	diskAccessor.getFabrics(
		new GuiRequestor()
		{
							
			public void handleResponse(short status, Response response)
			{
				GUIFabric fabric = null;
				// A new map is built here; the host-port callback finds these labels only if this
				// response arrives first, and otherwise labels fabrics by their ids.
				FabricToLabelMap = new HashMap();
				String label = new String();
		        		        
				if (status <= 4)
				{
					if (response != null)
					{
			    		hmapFabrics = (HashMap)response.responseData;
			    		
			    	}
					else
					{
						// A status of 4 or less without a response clears hmapFabrics; a higher
						// status keeps whatever was there before.
						hmapFabrics = null; 
					}
				}
					
		    		if(hmapFabrics != null && !hmapFabrics.isEmpty()){
		    		for(Iterator iter = hmapFabrics.values().iterator(); iter.hasNext(); )
		    			{
		    				fabric = (GUIFabric)iter.next();
		    				// The device id is the preferred label; the fabric id is used when it
		    				// is null.
		    				label = fabric.getDeviceId();
		    				if(label == null)
		    					label = fabric.getId();
		    				FabricToLabelMap.put(fabric.getId(), label);
		    			}
		    		}		    			
			    	
				
				isfabricDataRetrieved = true;
				enableControls(true);
			}
			}
			);//end method call
		}
    
    
    /**
     * @return hashmap containing the storage subsystem targets
     */
    public  HashMap getSSPorts()
    {
    	return hmapPortsOfSS;
    }
    
    /**
     * @return hashmap containing the fabrics
     */
    public  HashMap getFabrics()
    {
    	return hmapFabrics;
    }
    private void enableControls(boolean flag)
    {
		// All three retrieval flags must be true; the host type request is not one of them, so its
		// combo can still be filling when the controls come on.
		if(flag && isSSPortDataRetrieved && isHostPortDataRetrieved && isfabricDataRetrieved)
		{
			filterComboBox.setEnabled(true);
			filterGoButton.setEnabled(true);
			searchTextField.setEnabled(true);
			searchGoButton.setEnabled(true);
			nextButton.setEnabled(true);

			setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			
		}
	}
    /**
     * Needs a DefaultComboBoxModel on the combo, since the model is cast to that class.
     */
    private void setComboBoxWidth(JComboBox jComboBox) 
    {
		DefaultComboBoxModel jModel = (DefaultComboBoxModel)jComboBox.getModel();
	
		int width=0;
		int len=0;
		String item = new String();
		for(int i=0; i<jModel.getSize(); i++)
		{
			item = jModel.getElementAt(i).toString();
			len = item.length();
			if(len > width)
				width = len;
				
		}

		// Width is the longest item length times ('W' width minus 1); e.g. a 10-character longest
		// item with an 8-pixel 'W' gives 70 pixels. Height is the font height plus 10.
		width = width * (jComboBox.getFontMetrics(getFont()).charWidth('W') - 1);
		
		int height = jComboBox.getFontMetrics(getFont()).getHeight()+10;
		jComboBox.setPreferredSize(new Dimension(width, height));
			
	}

    
	public boolean nextBegin()
	{	
		String confirm = null;
		String tString = null;
		String sPort = null;
		GUIPort port = null;
		Vector vPorts = new Vector();
		int action;
		boolean retval = true;
		
		// Both skip flags are recomputed on every Next.
		skipSubsystemStep = false;
		skipToReviewStep = false;
		// ihostType is -1 only when an earlier pass through this method found no type chosen; it
		// is reset to 0 and the combo's current item is re-read by sending a synthetic event
		// through actionPerformed.
		if(ihostType < 0)
		{
			ihostType = 0;
			if(hostTypeComboBox.getSelectedItem() != null)
				actionPerformed(new ActionEvent(hostTypeComboBox, ActionEvent.ACTION_PERFORMED, null));
		}
		// Null lists from the selector are treated as empty.
		selectedPorts = portList.getSelList();
		srcPorts = currentSrcList;
		
		if(selectedPorts == null)
			selectedPorts = new ArrayList();
		if(srcPorts == null)
			srcPorts = new ArrayList();
		
	
		
		// When the source list holds the same ports in both directions as right after loading, no
		// port was moved; the user confirms, and on OK the wizard jumps to review with vPorts left
		// empty.
		if(srcPorts.containsAll(originalListLHS) && originalListLHS.containsAll(srcPorts))
	    {
			if(subSystem.getType() == 4 || 
					subSystem.getType() == 14 || subSystem.getType() == 15)
			{
				confirm =  GuiUtil.getString("DISK_VOLUME_HOST_PORT_CONFIRMATION",GuiUtil.getString("DISK_PORT_ASSIGNMENT_VDISKS"));
				tString = GuiUtil.getString("DISK_VOLUME_HOST_PORT_LABEL", GuiUtil.getString("DISK_PORT_ASSIGNMENT_VDISKS"));
			}
			else
			{
				confirm =  GuiUtil.getString("DISK_VOLUME_HOST_PORT_CONFIRMATION",GuiUtil.getString("DISK_PORT_ASSIGNMENT_VOLUMES"));
				tString = GuiUtil.getString("DISK_VOLUME_HOST_PORT_LABEL", GuiUtil.getString("DISK_PORT_ASSIGNMENT_VOLUMES"));
			}
			
			action = JOptionPane.showConfirmDialog(this,confirm,tString,JOptionPane.OK_CANCEL_OPTION);
			
			// Any other answer, such as closing the dialog, leaves retval true and both skip flags
			// false.
			switch (action){
			case JOptionPane.YES_OPTION: retval = true; 
										 portAssignFlag = true;
			 							 skipToReviewStep = true;
			 							 addSSData = false;
										 break; // yes.
			case JOptionPane.CANCEL_OPTION: portAssignFlag = false;
											skipToReviewStep = false;
											retval = false;
											break; // cancel
			}
	    }
		else
		{

			// Only selected ports that map to a GUIPort, are not in originalList and are not
			// already collected go into vPorts.
			Iterator ll = selectedPorts.listIterator();
			while (ll.hasNext())
			{
				Object nextport = ll.next();
				if(nextport != null)
				{
					sPort = nextport.toString();
		
					if(portData != null)
					{
						port = (GUIPort)(portData.get(sPort));
					}
					if(port != null && !originalList.contains(sPort) && !vPorts.contains(port))
					{
						String hostName = port.getHostName();
						String portItem = port.getWwpn();
						// The WWPN suffix is also written back onto the port object, matching the
						// host names used in the display strings.
						if (hostName != null && !hostName.contains(portItem) && hostName.trim().length() > 0)
						{
							hostName = hostName + "-"+portItem;
							port.setHostName(hostName);
						}
						vPorts.add(port);
					}
				}
	
			}
		}
		// Collects "port ( host )" texts for the missing-type message.
		ArrayList vPortsWithoutType = new ArrayList();
		// New ports are checked for host type and WWPN problems; with none, the else branch below
		// goes straight to review.
		if(vPorts.size()>0)
		{
			// -1 means no problem; 1 is a wrong client-reported type, 2 a duplicate WWPN, 3 a
			// missing type.
			errorTypeFlag = -1;
			
			GUIPort hport = null;
			GUIPort pport = null;
			
			for (int i = 0; i < vPorts.size(); i++)
			{
				hport = (GUIPort)vPorts.get(i);
				// With a type chosen, a mismatch is an error only when the port's type came from
				// the client and is set; host-supplied, unknown-origin or -1 types pass.
				if (ihostType > 0 && (hport.getType() != ihostType))
				{
					if(hport.getType() == -1 || hport.getTypeFrom() == GUIPort.TYPE_FROM_HOST || 
							hport.getTypeFrom() == GUIPort.TYPE_FROM_UNKNOWN )
						;
					else{
						if(hport.getTypeFrom() == GUIPort.TYPE_FROM_CLIENT)
						{
							if(hport.getType() == -1)
								;
							else
								errorTypeFlag = 1;
						}
					}
				}
				else if (ihostType == 0 && (hport.getType() == -1))
				{
					// With no type chosen, an untyped (-1) port is an error only when host types
					// are known; it is then listed in the message.
					if(hostTypeMap == null || hostTypeMap.size()<=0)
						;
					else {
						errorTypeFlag = 3;
						vPortsWithoutType.add(hport+" ( "+hport.getHostName()+" )"); 
					}
				}
				// If there are host types and the user didn't select one, check ports whose type origin is unknown.
				else if (hostTypeComboBox.getItemCount() > 1 && ihostType == 0 && hport.getTypeFrom() == GUIPort.TYPE_FROM_UNKNOWN ) 
				{
					//make sure the host port has a type defined
					
					if(hport.getTypeDesc() == null || MessageLog.getMessageNoID(Constants.OSTYPES[0]).equals(hport.getTypeDesc()))
					{
						// Ports of unknown type origin also fail when their description is missing
						// or equals the first OS type message.
						errorTypeFlag = 3;
					}
						
				}
			}
			
			//make sure the selected host port WWPNs are unique
			Iterator ll = selectedPorts.listIterator();
			// Every selected port is compared with every other; two distinct port objects with the
			// same WWPN set flag 2. This runs after the type loop, so it overrides an earlier flag
			// 1 or 3.
			while (ll.hasNext())
			{
				Object nextport = ll.next();
				if(nextport != null)
				{
					sPort = nextport.toString();
		
					if(portData != null)
					{
						port = (GUIPort)(portData.get(sPort));
					}
				}
				Iterator ll2 = selectedPorts.listIterator();
				while (port != null && ll2.hasNext())
				{
					Object nextport2 = ll2.next();
					if(nextport2 != null)
					{
						sPort = nextport2.toString();
			
						if(portData != null)
						{
							pport = (GUIPort)(portData.get(sPort));
							if(pport != null && port!=pport && pport.getWwpn().equals(port.getWwpn()))
								errorTypeFlag = 2;
						}
					}

				}
			}
				
			
			// Dialog title uses the same vdisk/volume test as create.
			if(subSystem.getType() == 4 || 
					subSystem.getType() == 14 || subSystem.getType() == 15)
			{
				tString = GuiUtil.getString("DISK_VOLUME_HOST_PORT_LABEL", GuiUtil.getString("DISK_PORT_ASSIGNMENT_VDISKS"));
			}
			else
			{
				tString = GuiUtil.getString("DISK_VOLUME_HOST_PORT_LABEL", GuiUtil.getString("DISK_PORT_ASSIGNMENT_VOLUMES"));
			}
			
			if(errorTypeFlag==1)
			{
				if(subSystem.getType() == 4 || subSystem.getType() == 14)
				{
					confirm = GuiUtil.getString("DMSG_HOSTPORT_INCORRECT_HOST_TYPE",GuiUtil.getString("DISK_PORT_ASSIGNMENT_VDISKS")); 
				}
				else
				{
					confirm = GuiUtil.getString("DMSG_HOSTPORT_INCORRECT_HOST_TYPE",GuiUtil.getString("DISK_PORT_ASSIGNMENT_VOLUMES")); 
				}
				
				
				JOptionPane.showMessageDialog(this, confirm, tString, JOptionPane.ERROR_MESSAGE);
				retval = false;
					
			}
			else if(errorTypeFlag == 0)
			{
				warningMessage(GuiUtil.getString("DISK_VOLUME_HOST_PORT_HOST_TYPE_WARNING",subSystem.getDeviceId()));	
			}
			else if(errorTypeFlag== 2)
			{
				confirm = GuiUtil.getString("DMSG_HOSTPORT_IDENTICAL_WWPN");
				JOptionPane.showMessageDialog(this, confirm, tString, JOptionPane.ERROR_MESSAGE);
				retval = false;
			}
			else if(errorTypeFlag == 3)
			{
				confirm = GuiUtil.getString("DMSG_HOSTPORT_MISSING_HOSTTYPE")+"\n\n";
				// At most 16 ports are listed; with 20, the first 16 are shown followed by "...".
				for(int i=0; i< Math.min(16, vPortsWithoutType.size()); i++)//do not need to list more than 16 ports
				{
					confirm = confirm +vPortsWithoutType.get(i)+"\n";
				}
				if(vPortsWithoutType.size()>16)
					confirm = confirm +"...";
				JOptionPane.showMessageDialog(this, confirm, tString, JOptionPane.ERROR_MESSAGE);
				retval = false;
			}
			// Any of flags 1, 2 or 3 stops the wizard on this page.
			if(!retval)
				return retval;
			
			// Subsystem types 1, 13 and 5 get an extra warning before moving on.
			if((subSystem.getType() == 1 || subSystem.getType() == 13 ||
					subSystem.getType() == 5) && errorTypeFlag != 1)  
			{
			    warningMessage(GuiUtil.getString("DISK_VOLUME_HOST_PORT_DS4000_WARNING"));
			}
			
			// A zero becomes -1 so that returning to this page re-reads the combo through the
			// check at the top.
			if(ihostType<=0)
				ihostType = -1;
			// Name and description are taken only for a positive type, and the description comes
			// from hostDescMap.
			if (ihostType > 0) 
			{
				hostTypeName = this.hostTypeComboBox.getSelectedItem().toString();
				hostTypeDesc = (String)hostDescMap.get(hostTypeName);
			}
		}
		
		
		else
		{	
			// No new ports: go to review with the host type cleared.
			skipToReviewStep = true;
			ihostType = -1;
			hostTypeName = new String();
			hostTypeDesc = new String();			
		}
		// The subsystem step is skipped when the capability data reports 4 ports per view or the
		// type is 4, 14 or 15; addSSData is set in the same case.
		if (   ((subSystem.getCapabilityData()).getPortsPerView()) == 4 ||
			    subSystem.getType() == 4 ||
			    (subSystem.getType() == 14) ||
			   (subSystem.getType() == 15))
		{
			skipSubsystemStep = true;
			this.addSSData = true;
		}
		
		// addData is called on every path that reaches here, even when vPorts is empty.
		addData(vPorts);

		return retval; 
	}//End nextBegin
	
	protected void warningMessage(String warning)
	{
		JOptionPane optPane = new JOptionPane();
		Object text = null;
		Font font = descLabel.getFont();
		// Messages longer than 75 characters go into a read-only, word-wrapped 5 by 60 text area
		// with the pane's background; shorter ones are passed as plain strings.
		if(warning.length() > 75)
		{
			text = new JTextArea(warning, 5, 60);
			((JTextArea)text).setFont(font);
			((JTextArea)text).setLineWrap(true);
			((JTextArea)text).setWrapStyleWord(true);
			((JTextArea)text).setEditable(false);
			Color bcolor = optPane.getBackground();
			((JTextArea)text).setBackground(bcolor);
		}	
		else
			text = warning;
		
		// The title always uses the volume wording, whatever the subsystem type.
		String title = GuiUtil.getString("DISK_VOLUME_HOST_PORT_LABEL", GuiUtil.getString("DISK_PORT_ASSIGNMENT_VOLUMES"));
		optPane.setMessage(text);
		optPane.setMessageType(JOptionPane.WARNING_MESSAGE);
		// The dialog is built from the pane, centered, packed and then shown.
		JDialog optDialog = optPane.createDialog(this,title);
		GuiUtil.centerDialog(optDialog);
		optDialog.pack();
		optDialog.show();
	
	}
	
	/**
	 * Going back from this step is always allowed.
	 */
	public boolean previousBegin()
	{
		return true;
	}
	
  
    protected JLabel titleLabel = null;   
    protected JLabel descLabel = null;   
    protected JLabel filterLabel = null;   
    protected JLabel filterByLabel = null;   
    protected JLabel searchLabel = null;   
    protected JLabel hostTypeLabel = null;   
    protected TUpDownListSelector portList = null;
    protected JButton helpButton = null;	
    private JButton nextButton = null;
    private JButton filterGoButton = null;
    private JButton searchGoButton = null;
    private JButton hostTypeGoButton = null;
    private JDialog wizardDialog = null;
    
    protected JComboBox filterComboBox = null;
    protected JComboBox filterByComboBox = null;
    protected JTextField searchTextField = null;
    protected JComboBox hostTypeComboBox = null;
    


    
	protected JList sourceList = null;
    protected JList selectedList = null;
    
    /**
     * Model behind the visible source list; the filter Go handler replaces it with a new model
     * each time.
     */
    protected DefaultListModel srcModel = new DefaultListModel(); 
    protected DefaultListModel originalsrcModel = new DefaultListModel();
    protected DefaultListModel selModel = new DefaultListModel(); 
    /**
     * Model last installed in the criteria combo by actionPerformed.
     */
    protected DefaultComboBoxModel filterModel = new DefaultComboBoxModel();
	protected DefaultComboBoxModel hostTypeModel = new DefaultComboBoxModel();
	/**
	 * Type names found on the host ports themselves, used by the type filter.
	 */
	protected DefaultComboBoxModel hostTypeFromPortsModel = new DefaultComboBoxModel();
    
    protected boolean skipSubsystemStep       = false;
    protected boolean isHelpSet = false;
    
    /**
     * Set by the three data callbacks; enableControls waits for all three.
     */
    private boolean isHostPortDataRetrieved = false;
	private boolean isSSPortDataRetrieved = false;
	private boolean isfabricDataRetrieved = false;

    protected boolean getData = false;
    protected boolean addSSData = false;
    protected boolean skipToReviewStep = false;
    protected boolean portAssignFlag = false;
    /**
     * Problem code from nextBegin's port checks: -1 none, 1 wrong type, 2 duplicate WWPN, 3
     * missing type.
     */
    protected int errorTypeFlag = -1;
    /**
     * 0 means no host type chosen, -1 is set by nextBegin when none was chosen, and a positive
     * value is the numeric client type of the chosen name.
     */
    protected int ihostType = 0;
    protected String hostTypeName = new String(); 
	protected String hostTypeDesc = new String(); 
	
    /**
     * WWPN to display string.
     */
    protected HashMap portWWPN = new HashMap();
	/**
	 * Display string to GUIPort; null until the host-port callback runs.
	 */
	protected HashMap portData = null; 
	protected HashMap hostTypeMap = new HashMap();
	protected HashMap hostDescMap = new HashMap();
	/**
	 * Fabric label to fabric id, used by the fabric filter.
	 */
	protected HashMap fabricMap = new HashMap();
	/**
	 * Fabric id to label, built by the fabric callback and extended by the host-port callback.
	 */
	protected HashMap FabricToLabelMap = new HashMap();
	
	protected Vector ssportData = null; 
	protected String subSystemID = null;
	protected GUIStorageSubsystem subSystem = null;
	
	private HashMap hmapPortsOfSS;
	private HashMap hmapPortsOfHP;
	private HashMap hmapFabrics	   = null;
	private HostType[] hosttype;
	
	protected DiskDataAccessor diskAccessor = DiskDataAccessor.getInstance();
	protected HashMap assignedhostports = new HashMap();
	/**
	 * Display strings that nextBegin excludes when collecting new ports.
	 */
	protected Vector originalList = new Vector();
	protected ArrayList originalListRHS = new ArrayList();
	protected ArrayList originalListLHS = new ArrayList();

	protected Vector unAssignedPorts = new Vector();
	protected Vector unAssignedPortsWithHosts = new Vector();
	

	
	/**
	 * Host names for the host-name filter, with the no-selection entry first once loaded.
	 */
	private Vector hostnameData = new Vector();
	private Vector fabricData = new Vector();
	private Vector filterData = new Vector();
	
	public static  String HOSTPORTS_DATA = "Host Ports";
	public static  String HOSTPORTS_ASSIGNED_DATA = "Assigned Host Ports";
	public static  String HOSTPORTS_UNASSIGNED_DATA = "Unassigned Host Ports";
	public static  String HOSTPORTS_UNASSIGNED_HOSTS_DATA = "Unassigned Host Ports with hosts";
	

	public static  String HOSTPORTS_TYPE_DATA = "Host Ports type";
	public static  String HOSTPORTS_TYPE_NAME_DATA = "Host Ports type name";
	public static  String HOSTPORTS_TYPE_DESC_DATA = "Host Ports type desc";
	
	/**
	 * Prefix removed from host type element names before they are shown.
	 */
	public static  String STORAGE_CLIENT_SETTING_DATA = "StorageClientSettingData for ";	
	private ArrayList selectedPorts;
	private ArrayList srcPorts;
	
	/**
	 * Ports available on the source side, independent of the current filter; the filter Go handler
	 * builds srcModel from it.
	 */
	protected ArrayList currentSrcList;
	// ----------------------------------------------------------------------
	/**
     * Selection panel for host ports.
     */
	private class HostPortSelector	
			extends TUpDownListSelector
	{
		private boolean bhost;
		/**
		 * Host port selection constructor.
		 * 
		 * @param sourceList			JList containing selectable hostports
		 * @param selectedList			JList containing selected hostports
		 * @param srcTitle			title of the selectable hostports panel
		 * @param selTitle			title of the selected hostports panel
		 * @param upDown			whether or not to show up/down buttons for the selected list
		 */
		public HostPortSelector(JList sourceList, JList selectedList, String srcTitle, String selTitle, boolean upDown)
		{
			// Both panes get a fixed preferred size of 200 by 300 pixels.
			super(sourceList, selectedList, srcTitle, selTitle, upDown);
			this.leftPane.setPreferredSize(new Dimension(200, 300));
	        this.rightPane.setPreferredSize(new Dimension(200, 300));
		}
		
		
		
		/**
         *  Disables the add button when nothing is selected or when a selected
         *  port has the same WWPN as a port already in the selected list.
         *  
         *  @param event - the ListSelectionEvent that occurred
         */
		public void valueChanged(ListSelectionEvent event)
		{
			// The superclass runs first; this override then decides the add button state.
			super.valueChanged(event);
			selList.getSelectionModel();
	        GUIPort port = null;
	        int[] isel = sourceList.getSelectedIndices();
	        boolean enableAdd = true;
	        boolean bhost = false;
	        // Add is disabled when any highlighted source port has the same WWPN as a port already
	        // in the selected list.
	        if(selectedList != null && selectedList.getModel().getSize() > 0)
	        {
	        	for(int j=0; j<selectedList.getModel().getSize(); j++)
	        	{
	        		GUIPort cport = (GUIPort)portData.get(selectedList.getModel().getElementAt(j));
	        		for(int i=0; i<isel.length && cport !=null; i++)
	        		{
	        			port = (GUIPort)portData.get(sourceList.getModel().getElementAt(isel[i]));	
	        			if(port.getWwpn().equals(cport.getWwpn()))
	        				enableAdd = false;
	        		}
	        		
	        	}
	        }
	        for (int i = 0; i < isel.length; i++) 
	        {
        
	        	GUIPort cport = (GUIPort)portData.get(sourceList.getModel().getElementAt(isel[i]));
        		
        		for(int j=0; j<isel.length && cport !=null; j++)
        		{
        			
        			port = (GUIPort)portData.get(sourceList.getModel().getElementAt(isel[j]));
        			
        				
        			if(port != cport && port.getWwpn().equals(cport.getWwpn()))
        				bhost = true;	
        				
        		}

	        }
	        
	        // Add is also disabled when nothing is highlighted.
	        if(isel.length <= 0)
	        	enableAdd = false;
	        this.addButton.setEnabled(enableAdd);
	        
		
		}//End valueChanged
		
		
		
		
		public void actionPerformed(ActionEvent e)
		{
		
			// After the superclass handles the button, currentSrcList is kept in step with the
			// selector: ports now in the selected list are removed from it and ports back in the
			// source list are added once, so later filters do not offer selected ports.
			super.actionPerformed(e);
			    if (e.getSource() instanceof JButton) {
			        JButton button = (JButton) e.getSource();
			        if (button == this.addButton) {
			            Iterator iterator = portList.getSelList().iterator();
			            
			            while (iterator.hasNext()) {                
			                Object element = iterator.next();
			                if(currentSrcList !=null && currentSrcList.contains(element))
			                	currentSrcList.remove(element);
			            }
			        } 
			        else if (button == this.delButton) {
			            Iterator iterator = portList.getSrcList().iterator();
			            while (iterator.hasNext()) {                
			                Object element = iterator.next();
			                if(currentSrcList !=null && !currentSrcList.contains(element))
			                	currentSrcList.add(element);
			            }
			        } 
			    }
			
		}//End actionPerformed
		
	}
	/**
	 * Combo box whose popup list scrolls horizontally as well as vertically, so long port and type
	 * names stay readable.
	 */
	private class ComboBoxWHorScroll extends JComboBox
	{
		
	  public ComboBoxWHorScroll(Vector vect) {
	   
	   super();
	   // The custom UI replaces the default popup with one built by ExtendedComboUI.
	   this.setUI(new ExtendedComboUI());
	  }

	  public class ExtendedComboUI extends BasicComboBoxUI {
	   protected ComboPopup createPopup() {
	    BasicComboPopup  basicComboPopup = new BasicComboPopup(comboBox) {
	     protected JScrollPane createScroller() {
	      
	      // The popup's list scrolls both ways, with each scroll bar shown only when needed.
	      return new JScrollPane(list,
	        ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
	        ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
	     }
	    };

	    
	    
	    return basicComboPopup;
	   }

	  }

	}
	
}//End class

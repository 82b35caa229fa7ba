package com.ibm.tpc.gui.tape.ioports;

import com.ibm.tpc.gui.tape.common.TapeConstants;
import com.ibm.tpc.gui.tape.common.model.GUILibrary;
import com.ibm.tpc.gui.tape.common.model.TapeDataAccessor;
import com.syrerio.itsrm.gui.DataDisplayInfo;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.request.Response;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Vector;

/**
 * Shows one library's I/O ports in a single-tab table. The port list is filled asynchronously by
 * getData.
 */
public class IOPortsDDI extends DataDisplayInfo implements ActionListener
{
	private IOPortsPanel mainPanel;
	
	private boolean closing;
	private boolean initialized;
	
	private Vector ioPorts = new Vector();
	private HashMap hmapIOPortsofLib;
	public GUILibrary library;
	
	protected TapeDataAccessor tapeAccessor = TapeDataAccessor.getInstance();
	
	public IOPortsDDI(GUILibrary lib) 
	{
		setDescription(GuiUtil.getString("TAPE_IOPORTS_LABEL"));
		displayInScrollPane = true;
		helpID = "tapesys";
		library = lib;
	}
	public String getHelpID()
	{
		
		// mainPanel is null until the first successful response and again after panelToBeNulled.
		// In that window the general help is returned.
		Component panel = (mainPanel == null) ? null : mainPanel.tabs.getSelectedComponent();

		if (panel instanceof IOPortsListPanel)
		{
			return TapeConstants.IO_PORTS_HELP;
		}
		else
		{
			return "welcome_htm";
		}
	}
	/**
	 * reDisplay - called to redisplay tree
	 * for a data change
	 * From menu or save button
	 * 
	 */
	public void reDisplay() 
	{
		// The view is reused only when a table exists and has rows. An empty list always
		// refetches.
		if (panel != null && !ioPorts.isEmpty()) 
		{	
			show();
			// Turn off save menu item while the table is visible.
			GuiMain.fileSave.setEnabled(false);
			GuiMain.saveButton.setEnabled(false);
		} 
		else 
		{
			getData();
		}	
												
		// Add an action listener for the save data item. Turned off in losingFocus.
		GuiMain.fileSave.addActionListener(this);
		GuiMain.saveButton.addActionListener(this);
	}

	/**
	 * @return Returns the ioPorts.
	 */
	public Vector getIoPorts()
	{
		return ioPorts;
	}
	
	public void getData()
	{
		// The vector is cleared before the request, so the list reads as empty until the response
		// arrives.
		ioPorts.removeAllElements();
		tapeAccessor.getIoPortsByLibrary(new GuiRequestor()
        {
            public void handleResponse(short status, Response response)
            {
                // Only statuses below 4 are accepted, which is stricter than FramesDDI's "<= 4".
                // With a status of 4 nothing is shown.
                if (status < 4)
                {	
                	hmapIOPortsofLib = (HashMap) response.responseData;
					ioPorts = new Vector(hmapIOPortsofLib.values());
                					
					// The panel is created once and reused. buildtable rebuilds the model so its
					// row count matches the new list.
					if (mainPanel == null)
					{
						mainPanel = new IOPortsPanel(IOPortsDDI.this);
					}	    
					
					panel = mainPanel.getComponent();
					mainPanel.listPanel.buildtable();
					
					show();
                }
            }
        }, library.getId());
	}
	/**
	 * After this, getHelpID returns the general help until getData creates a new panel.
	 */
	public void panelToBeNulled()
	{
		mainPanel = null;
	}	
	public void losingFocus()
	{
		// If we're losing focus, we should never have changed anything (since the change isn't there to lose).

		GuiMain.fileSave.setEnabled(false);
		GuiMain.saveButton.setEnabled(false);
		
		GuiMain.saveButton.setToolTipText(null);												
										
		GuiMain.fileSave.removeActionListener(this);
        GuiMain.saveButton.removeActionListener(this);
	}

	public boolean isEditable()
	{
		//
		// return false so that the save item in the File menu will not be enabled 
		//
		return false;	
	}
	public boolean changesPending() 
	{
		return false;
	}
	public void saveAndClose() 
	{
		closing = true;
	} 	
	/**
	* Handle events from the menu item and save button.
	* @param event the action event
	*
	*/
	public void actionPerformed(ActionEvent event) 
	{
		
					
	}
}

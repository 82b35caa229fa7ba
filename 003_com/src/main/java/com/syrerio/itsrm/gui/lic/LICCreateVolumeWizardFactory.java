/*
 * Opens the create-volume wizard for a subsystem named on the command line, once function
 * parameters have arrived through LICArguments. launch reads and checks the parameters, then asks
 * DiskDataAccessor for all storage subsystems. In that callback it finds the subsystem by id or
 * device id and requests its capabilities. The nested callback stores them, selects the
 * subsystem's row through setSelection, and opens either the vdisk or the volume wizard. Both
 * callbacks share the subsystem and parameter fields set by launch.
 */
package com.syrerio.itsrm.gui.lic;

import com.ibm.tpc.gui.disk.common.DiskGuiTable;
import com.ibm.tpc.gui.disk.common.model.DiskDataAccessor;
import com.ibm.tpc.gui.disk.common.model.GUICapabilityData;
import com.ibm.tpc.gui.disk.common.model.GUIStorageSubsystem;
import com.ibm.tpc.gui.disk.system.SubsystemDDI;
import com.ibm.tpc.gui.disk.system.SubsystemListPanel;
import com.ibm.tpc.gui.disk.system.SubsystemPanel;
import com.ibm.tpc.gui.disk.system.SubsystemTableModel;
import com.syrerio.itsrm.gui.DataDisplayInfo;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JOptionPane;

public class LICCreateVolumeWizardFactory extends LICFunctionFactory {

	String SubsystemId = null;
	String VolumeCapacity = null;
	
	/**
	 * The fields below are written by launch and read later by the asynchronous callbacks, so they
	 * hold values from the most recent launch.
	 */
	private Vector subsystems = new Vector();
	private GUIStorageSubsystem subsystem = null;
	private String ssid = null, name = null, size = null, unit = null, number = null;
	private String function = null;
	
	@Override
	protected void launch(final LICArguments command) {
		// Without disk availability and disk admin rights, the method returns without any message.
		if (!GuiMain.capabilities.isDiskAvail() || !GuiMain.capabilities.isDiskAdmin())
			return;
		
		boolean okParams = true;
		// The localized KB, MB and GB labels are the only accepted units.
		Vector unitsArray = new Vector();
		unitsArray.add(GuiUtil.getString("DISK_KB"));
		unitsArray.add(GuiUtil.getString("DISK_MB"));
		unitsArray.add(GuiUtil.getString("DISK_GB"));
		
		//Get function
		this.function = command.getFunction();
		// Parameters come from row 0 of LICConstants.ACTIONS, by fixed index, in the order
		// subsystem id, name, size, unit, number.
		String fparams = command.getFunctionParams(function);
		ssid = getParamValue(fparams, LICConstants.ACTIONS[0][1]);
		name = getParamValue(fparams, LICConstants.ACTIONS[0][2]);
		size = getParamValue(fparams, LICConstants.ACTIONS[0][3]);
		unit = getParamValue(fparams, LICConstants.ACTIONS[0][4]);
		number = getParamValue(fparams, LICConstants.ACTIONS[0][5]);	
		
		// An empty unit is accepted; otherwise its upper-case form must equal one of the three
		// labels.
		if (unit.length() > 0 && !unitsArray.contains(unit.toUpperCase()))
		{
			okParams = false;
		}
		// The values are parsed only to validate them and are passed to the wizard as strings. For
		// example, size "1.5" passes, while number "2.0" fails Integer.parseInt and clears
		// okParams.
		try
		{
			if (size.length() > 0)
			{
				Double.parseDouble(size);
			}
			
			if (number.length() > 0)
			{
				Integer.parseInt(number);
			}
		}
		catch (NumberFormatException nf)
		{
			okParams = false;
		}
		
		
		// The subsystem id is mandatory. Its error message names the flag, the function and the
		// first entry of actionList.
		if (ssid.length() <= 0) {	
			//no subsystem id given
            JOptionPane.showMessageDialog(GuiMain.pGuiMain, MessageLog.getMessageNoID("GUI8254E",LICConstants.ACTIONS[0][1],function,LICContextLaunch.actionList.get(0)), MessageLog.getMessageNoID("GUI0000T"),
            		JOptionPane.ERROR_MESSAGE);
            return;
		}
		
		if (!okParams)
		{
			JOptionPane.showMessageDialog(GuiMain.pGuiMain, MessageLog.getMessageNoID("GUI8253E",function), MessageLog.getMessageNoID("GUI0000T"),
            		JOptionPane.ERROR_MESSAGE);
		}
		
		// Previous results are cleared before the new asynchronous lookup starts.
		subsystems.removeAllElements();
		subsystem = null;		
		DiskDataAccessor da = DiskDataAccessor.getInstance();
		da.getAllStorageSubsystems(new GuiRequestor() {
            public void handleResponse(short status, Response response) {
            	// A response with a status above 4 is dropped, and then neither a wizard nor an
            	// error dialog appears.
            	if (status > 4) {
            		return;
            	}
            	HashMap hmapAllss = (HashMap) response.responseData;
				// The response data is a HashMap whose values are the subsystems to search.
				subsystems = new Vector(hmapAllss.values());
            		
            	boolean bfound = false;
            	Iterator iter = subsystems.iterator();
            	while (iter.hasNext()) {
            		subsystem = (GUIStorageSubsystem) iter.next();
            		// The match ignores case and accepts either the subsystem id or the device id.
            		if (subsystem.getId().toLowerCase().equals(ssid.toLowerCase()) || 
            				subsystem.getDeviceId().toLowerCase().equals(ssid.toLowerCase())) {
            			bfound = true;
            			DiskDataAccessor da1 = DiskDataAccessor.getInstance();
            			// The capabilities callback reads the subsystem field; the break after
            			// this call keeps that field pointing at the matched subsystem.
            			da1.getStorageSubsystemCapabilities(new GuiRequestor() {
            			        public void handleResponse(short status, Response response) {
            			        	if (status > 4) {
            			        		return;
            			        	}	            
            			        	GUICapabilityData capdata = (GUICapabilityData) response.responseData;
            			        	if (capdata != null) {
            			        		subsystem.setCapabilities(capdata);
            			        	}	        		            			        	
            			        	// The subsystem's row is selected in the open subsystem list
            			        	// before the wizard opens.
            			        	SubsystemListPanel sslp = new SubsystemListPanel(new SubsystemDDI());
            			        		            			        	
            			        	setSelection(subsystem);
    	        					
    	        		            // Types 4, 14 and 15 get the vdisk wizard, and every other
    	        		            // type gets the volume wizard; both receive the raw name,
    	        		            // size, unit and number strings.
    	        		            GUIStorageSubsystem[] guiSubSysArray = {subsystem};
    	        		            
    	        		            // subsystem types 4, 14 and 15 get the vdisk wizard
    	        		            if(subsystem.getType() == 4 || 
    	        		            		subsystem.getType() == 14 || 
    	        		            		subsystem.getType() == 15) {
    	        		            	sslp.openCreateVdiskWizard(guiSubSysArray, name, size, unit, number);
    	        		            } else {
    	        		            	sslp.openCreateVolumeWizard(guiSubSysArray, name, size, unit, number);
    	        		            }
            			        	            			            
            			        }
            			    }, subsystem.getId());					
            			break;
            		}
            	}
            	// If no subsystem matched, an error dialog is shown and no wizard opens.
            	if (!bfound) {
                       JOptionPane.showMessageDialog(GuiMain.pGuiMain, MessageLog.getMessageNoID("GUI8253E", function), MessageLog.getMessageNoID("GUI0000T"),
                               JOptionPane.ERROR_MESSAGE);
                }
            }
        });	
	}
	
	/**
	 * Acts only when the current display is a SubsystemDDI; it redisplays that list and selects
	 * the first row whose column 0 equals the device id. The comparison is case-sensitive, unlike
	 * the lookup in launch.
	 */
	public void setSelection(GUIStorageSubsystem subsystem) { 
		String inputDeviceId = subsystem.getDeviceId();
		DataDisplayInfo currentDDI = DataDisplayInfo.getCurrent();
		if (currentDDI instanceof SubsystemDDI) {
			final SubsystemDDI ddi = (SubsystemDDI)currentDDI;
			ddi.reDisplay(); 
			DiskGuiTable table = ((SubsystemPanel)ddi.panel).listPanel.table;
			SubsystemTableModel tableModel = ((SubsystemPanel)ddi.panel).listPanel.tableModel;
			for (int i = 0; i < tableModel.getNumRows(); i++) {
				// Row i is a position in the view, and getDataRow maps it to the model row whose
				// data is read.
				int row = table.getDataRow(i);
				Object o = tableModel.getTableDataItem(row, 0);
				// The selection is cleared only once a match is found, so with no match the
				// existing selection is left unchanged.
				if (o.toString().compareTo(inputDeviceId) == 0) {					
					table.clearSelection();
					table.getRowSelectionModel().addRowSelection(i, i);
					((SubsystemPanel)ddi.panel).listPanel.selectionChanged(true);
					return;					
				}
			}
		}
	}
}

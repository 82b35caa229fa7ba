/*
 * Backs the storage subsystem list with a button bar and action handling. getButtonPanel builds
 * the add, remove and test-connection buttons plus three actions that have no button, and
 * registers all six with one NapiActionsEnabler; every later enable or double-click call goes
 * through those fields, so getButtonPanel must run first. Selection and double-click map table
 * rows to NAPI objects through the DDI, and refreshes go either to the table model for one
 * subsystem or to the DDI for the whole list. Long messages are shown in a wrapped text area.
 */
package com.ibm.tpc.gui.agent;

import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.gui.napi.common.AddNapiAction;
import com.ibm.tpc.gui.napi.common.ConfigureNapiAction;
import com.ibm.tpc.gui.napi.common.ModifyNapiAction;
import com.ibm.tpc.gui.napi.common.NapiActionsEnabler;
import com.ibm.tpc.gui.napi.common.NapiUIDelegate;
import com.ibm.tpc.gui.napi.common.RemoveNapiAction;
import com.ibm.tpc.gui.napi.common.TestNapiConnectionAction;
import com.ibm.tpc.gui.napi.common.UpdateNapiCredentialsAction;
import com.klg.jclass.table.SelectionModel;
import com.klg.jclass.table.TableDataView;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.util.Collections;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;

public class StorageSubsystemListPanel extends AgentListPanel implements NapiUIDelegate {

    private static final long serialVersionUID = -3422697278989159591L;

    private TestNapiConnectionAction testConnectionAction = null;
    private AddNapiAction addNapiAction = null;
    private RemoveNapiAction removeNapiAction = null;
    private ModifyNapiAction modifyNapiAction = null;
    private UpdateNapiCredentialsAction updateNapiCredentialsAction = null;
    private ConfigureNapiAction configureNapiAction = null;
    /**
     * Set only in getButtonPanel; disableAllButtons and chooseButtons dereference it, so they
     * depend on the button panel having been built.
     */
    private NapiActionsEnabler napiActions = null;
    
    public StorageSubsystemListPanel(AgentListDDI ddi) {
       super(ddi);
    }
    
    protected int getSelectionPolicy() {
    	return 1;
    }
    
    /**
     * Gets button panel for action buttons such as delete, etc.
     */
    protected JPanel getButtonPanel() {
    	JPanel bp = new JPanel();
    	addNapiAction = new AddNapiAction(this, this);
    	JButton addSubsystemButton = new JButton(addNapiAction);
    	// Add and remove are enabled only for the admin capability; test connection keeps the
    	// action's own default state.
    	addNapiAction.setEnabled(GuiMain.capabilities.isTpcAdmin());
    	
    	removeNapiAction = new RemoveNapiAction(this, this);
    	JButton removeSubsystemButton = new JButton(removeNapiAction);
    	removeNapiAction.setEnabled(GuiMain.capabilities.isTpcAdmin());
    	
    	testConnectionAction = new TestNapiConnectionAction(this, this);
    	JButton testConnectionButton = new JButton(testConnectionAction);
    	
    	// Modify, update-credentials and configure get no button here; users reach them by
    	// double-click through configureUpdateOrModify, and the enabler still controls their
    	// state.
    	modifyNapiAction = new ModifyNapiAction(this, this);
    	updateNapiCredentialsAction = new UpdateNapiCredentialsAction(this, this);
    	configureNapiAction = new ConfigureNapiAction(this, this);
    	
    	napiActions = new NapiActionsEnabler(addNapiAction, removeNapiAction, testConnectionAction, configureNapiAction, updateNapiCredentialsAction, modifyNapiAction);
    	
    	// setting North buttons panel which itself has sub button panel
    	JPanel pb_north = new JPanel();
 		pb_north.setLayout(new FlowLayout(FlowLayout.LEFT));
 		pb_north.add(addSubsystemButton);
 		// The remove action is created and registered with the enabler in every case, but its
 		// button appears only when device management is enabled.
 		if (GuiMain.enableDeviceManagement)
 			pb_north.add(removeSubsystemButton);
 		pb_north.add(testConnectionButton);
        
 		bp.setLayout(new BorderLayout());
 		bp.add(pb_north, BorderLayout.NORTH);
 		return bp;
    }

    
    
    void disableAllButtons() {
    	// Passes no item to the enabler, the same entry point chooseButtons uses, so the state of
    	// every action is decided there.
    	napiActions.setEnabled(null);
    	return;
    }
    
    // Enable or disable the actions for the selected item
    void chooseButtons(Object item) {
    	// The item is cast to NAPI, so a row object of another type throws ClassCastException.
    	napiActions.setEnabled((NAPI)item);
    	return;
    	
    }

    /**
     * Notifies listeners of action on this component.
     */
    public void actionPerformed(ActionEvent e) {
    	Object source = e.getSource(); 
    	// Only the refresh button is handled; events from any other source do nothing.
    	if (source == refreshNowButton) {
    		getDDI().getData();
    	}
    	return;
    }
    
    
    /**
     * Gets the table model for the data in the table panel.
     */
    public StorageSubsystemTableModel getTableModel() {
    	return (StorageSubsystemTableModel)getDDI().getTableModel();
    }

    
    /**
     * Selects the double-clicked row and opens the first available action for it.
     * @param dataRow Location of the selected row
     * @param dataCol Location of the selected column
     */
    public void doubleClick(int dataRow, int dataCol) {
		int viewRow;
				
		try {
			// The table view may be sorted, so the data row is mapped to its view row for the
			// selection model, while the DDI lookup below still uses the data row.
			viewRow = ((TableDataView)getTable().getDataView()).getViewRow(dataRow);
			SelectionModel selectionModel = getTable().getSelectionModel();
			if( selectionModel.setRowSelection(viewRow, viewRow) ) { // Can I select the current row
				NAPI napi = (NAPI)getDDI().elementAt(dataRow); 
	    		configureUpdateOrModify(napi);
			}
		} catch (IndexOutOfBoundsException arrayex) {
			return;
		}

		return;    	
	}
    
   
    /**
     * Returns the subsystem selected in this panel that's visually selected.
     */
    public NAPI[] getSelection() {
    	List<NAPI> selection = Collections.emptyList();
    	int[] selectedRowIndices = getTable().getSelectedDataRows();
    	// Only a single selected row yields a subsystem; no selection or several selected rows
    	// give an empty array.
    	if((selectedRowIndices != null) && (selectedRowIndices.length == 1)) {
    		NAPI ss = (NAPI)getDDI().elementAt(selectedRowIndices[0]);
    		selection = Collections.singletonList(ss);
    	}
    	return selection.toArray(new NAPI[0]);
    }
    
    /**
     * Refreshes the panel information on the subsystems previously selected by the getSelections method.
     */
    public void refresh(NAPI[] napis) {
    	// Matches getSelection: only a one-element array is refreshed, in place through the
    	// model's row lookup; anything else is ignored.
    	if((napis != null) && (napis.length == 1)) {
    		StorageSubsystemTableModel model = getTableModel(); 
    		model.refreshStorageSubsystem(napis[0]);
    	}
    }
    
    public void refresh() {
    	getDDI().getData();
    }
    
    
    /**
     * Deletes the subsystem info from this panel.
     */
    public void delete(NAPI napi) {
    	getDDI().getTreeNode(napi, false, true);
    }

    /**
     * Tries update-credentials, then modify, then configure, running the first enabled one with a
     * null event; if none is enabled, an information message is shown instead.
     */
    private void configureUpdateOrModify(NAPI napi) {
		boolean noAction = true;
    	if (updateNapiCredentialsAction.isEnabled()) {
    		updateNapiCredentialsAction.actionPerformed(null);
    		noAction = false;
    	} else if (modifyNapiAction.isEnabled()) {
    		modifyNapiAction.actionPerformed(null);
    		noAction = false;
    	} else if (configureNapiAction.isEnabled()) {
    		configureNapiAction.actionPerformed(null);
    		noAction = false;
    	}
    	if (noAction) {
    		GuiMain.displayMessage(this, GuiUtil.getString("NAPI_MGT_CONNECTION_STATUS_CIMOMNOTAVAILABLE"),
    				GuiUtil.getString("STORAGE_SUBSYSTEM_EDT_TITLE"), 
    				JOptionPane.INFORMATION_MESSAGE, false);
    	}

    	return;    	
	}

    
	public void showWrappedMessage(String title, String warning,int MESSAGE_TYPE){
		JOptionPane jPane = wrappedMessage(warning,MESSAGE_TYPE);

		// The dialog is parented to this panel, then centered and packed before it is shown.
		JDialog  optDialog = jPane.createDialog(this,title);

		GuiUtil.centerDialog(optDialog);
		optDialog.pack();
		optDialog.show();	

	}

	protected JOptionPane wrappedMessage(String warning, int MESSAGE_TYPE) {
		JOptionPane optPane = new JOptionPane();
		Object text = null;
		// For example, an 80-character warning goes into a read-only 5-by-60 text area that wraps
		// at word boundaries and takes the pane's background, while a 40-character warning stays a
		// plain string.
		if (warning.length() > 75) {
			text = new JTextArea(warning, 5, 60);
			((JTextArea)text).setLineWrap(true);
			((JTextArea)text).setWrapStyleWord(true);
			((JTextArea)text).setEditable(false);
			Color bcolor = optPane.getBackground();
			((JTextArea)text).setBackground(bcolor);
		} else {
			text = warning;
		}
		optPane.setMessage(text);
		optPane.setMessageType(MESSAGE_TYPE);
		return optPane;

	}
}

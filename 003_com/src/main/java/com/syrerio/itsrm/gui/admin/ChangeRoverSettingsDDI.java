package com.syrerio.itsrm.gui.admin;

import com.ibm.tpc.policy.api.ChangeRoverSettings;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.gui.DataDisplayInfo;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The purpose of this class is to create the data display
 * panel for the rover settings.
 */
public class ChangeRoverSettingsDDI extends DataDisplayInfo implements GuiRequestor, ActionListener
{
	/**
	 * Copy of the last settings received from the server; compared against settings in
	 * changesPending.
	 */
	private ChangeRoverSettings saved;
	private ChangeRoverSettings settings;
	private ChangeRoverSettingsPanel editor;
	private boolean notifyValidationError;
	/**
	 * Holds the last validation failure; while it is non-null save shows it instead of sending.
	 */
	private GeneralException validationError;
	private boolean closing;
	private String saveMsgID;
	private short requestSubType;
	public int badField;
	
  public ChangeRoverSettingsDDI(short pSubType)
  {
    requestSubType = pSubType;    
    String msgID="STG8771L";
    saveMsgID="STG8772L";
    helpID= "fqz0_r_analytics_confighist_ovw_confighist_settings";
    setDescription(MessageLog.getMessageNoID(msgID));
    settings=null;
    validationError=null;
    closing=false;
  }
  
  //the user changes tabs so get the data and validate it
  //But allow it to be bad
	private void getDataAndValidate()
	{
		settings = editor.getData();
	    validationError = null;

	    try
	    {
	    	editor.validate(settings);
	    }
	    catch(GeneralException e) 
	    {
	    	validationError=e;
	    }
	}

	public void panelToBeNulled()
	{
		// The editor's data is captured before the panel is dropped; otherwise edits would be
		// lost.
		getDataAndValidate();
		editor = null;
	}
	
	public void losingFocus()
	{
		GuiMain.fileSave.setEnabled(false);
		GuiMain.saveButton.setEnabled(false);
		GuiMain.saveButton.setToolTipText(null);
		// The save controls are shared in GuiMain, so listeners are removed to stop this display
		// handling another panel's save.
		GuiMain.fileSave.removeActionListener(this);
		GuiMain.saveButton.removeActionListener(this);
	}

	/**
	 * All of the rover settings can be edited. 
	 * Placed here in case that changes.
	 */
	public boolean isEditable()
	{
		return true;
	}
	
	public boolean changesPending()
	{
		// Before the first response there is no baseline, so changes are always reported as
		// pending.
		if (saved == null)
      return true;
		if (editor != null) 
      settings = editor.getData();
			if (settings == null) 
	      return false;
			// Only these four fields are compared; a change to any other field is not reported as
			// pending.
			if ((settings.isCrServiceEnabled() != saved.isCrServiceEnabled()) ||
					(settings.isDeleteSnapshotEnabled() != saved.isDeleteSnapshotEnabled()) ||
					(settings.getDeltaGenerationFrequencyHrs() != saved.getDeltaGenerationFrequencyHrs()) ||
					(settings.getDeltaRetentionIntervalDays() != saved.getDeltaRetentionIntervalDays()))
				return true;
	  return false;
	}
	
	private void showAndAddListeners()
	{
		show();
		GuiMain.fileSave.setEnabled(true);
		GuiMain.saveButton.setEnabled(true);
		String s=MessageLog.getMessageNoID(saveMsgID);
		GuiMain.saveButton.setToolTipText(s);

		GuiMain.fileSave.removeActionListener(this);
		GuiMain.saveButton.removeActionListener(this);
		GuiMain.fileSave.addActionListener(this);
		GuiMain.saveButton.addActionListener(this);
	}

  //Sends request to get or change the rover settings
	//The settings just changed by the user are put into the request to be saved
	//On getting a response, we add listeners and put up 
	//some Save buttons (again) if they had to be turned off
	public void sendRequest()
	{ 
		
		// The same request both fetches and saves. While settings is null it carries no data and
		// acts as the initial fetch.
		Request deviceRequest = GuiUtil.newGUIDeviceRequest( 
				(short) 126,
				DeviceRequest.DR_FABRIC,
        		settings);
		GuiClient.doRequest(this, deviceRequest);	
	}

	private void buildEditor()
	{
		editor = new ChangeRoverSettingsPanel(this);
		panel = editor.getComponent(settings);
	}
	
	public void reDisplay()
	{
    /*
     * if there is no data, then build the data, branch back here
     * after fetching the data.
     */
		if (settings == null)
		{
		  sendRequest();
		  return;
		}
		if (editor == null)
		{
			buildEditor();
			// A validation error raised while no editor existed is shown once, after the editor is
			// rebuilt.
			if (notifyValidationError)
			{
				editor.selectField(false);
				notifyValidationError = false;
			}
	  }
		showAndAddListeners();
	}
	
	private void save()
	{
		boolean editorPresent = (editor != null);
		
		if (editorPresent) getDataAndValidate();
		if (validationError == null)
			sendRequest();
		else 
		{
			// A failed validation cancels the close, so the display stays open for correction.
			closing = false;
			GuiMain.displayException(validationError);
			if (editorPresent) editor.selectField(getCurrent() == this);
			else notifyValidationError = true;
			reDisplay();
		}
	}
	
	public void saveAndClose()
	{		
	   closing = true;
	   save();
	}
  //Handle Responses from any networked actions
	public void handleResponse(short status, Response response)
	{
		// The flag is cleared before handling, so a later response is never mistaken for a
		// save-and-close.
		boolean wasClosing = closing;
		closing = false;
		
		if (status <= 4)
		{
			if (wasClosing) 
      {
	  		// Statuses above 4 neither remove the display nor update saved, so the edits remain
	  		// pending.
	  		remove();
			} 
      else
      {
				ChangeRoverSettings responseData=(ChangeRoverSettings)response.responseData;
	      if (settings == null) 
        {
	      	settings=responseData;
	        buildEditor();
	        showAndAddListeners();
	      }
	      if(settings != null)
	      {
	      	// A clone is stored so later edits to settings do not change the baseline.
	      	saved = (ChangeRoverSettings) settings.clone();
	      }
			}
		}
	}
	
	/**
	 * Listen for a Save from the menu
	 */
	public void actionPerformed(ActionEvent event)
	{
		save();
	}
}

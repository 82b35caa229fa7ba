package com.syrerio.itsrm.gui.admin;

import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.DataDisplayInfo;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.guireq.ConfigSettings;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Handles display and editing of config settings.
 */
public class ConfigSettingsDDI extends DataDisplayInfo implements GuiRequestor, ActionListener {

	// Index in editor of bad field if validation fails
	public int badField;

	// Validation error if validation fails
	private GeneralException validationError;

	// Saved settings as of last save/load
	private ConfigSettings saved;

	// Settings as currently displayed 
	private ConfigSettings settings;

	// GUI manager for SMTP, SNMP, Log Files, etc
	private ConfigSettingsPanel editor;

	// true if we must notify validation error
	private boolean notifyValidationError;

	// true if responding to save/close
	private boolean closing;

	// request sub-type
	private short requestSubType;

	// ID for message describing Save function
	private String saveMsgID;

	/**
	 * Constructor.
	 * @param pSubType  request sub-type
	 */
	public ConfigSettingsDDI(short pSubType) {
		// The sub-type chooses both the title and the Save tooltip message; 23 is the log file
		// retention view, every other value shares the general settings messages.
		String msgID;

		requestSubType = pSubType;
		if (requestSubType == 23) { // log file retention settings
			msgID = "GUI2080T";
			saveMsgID = "GUI2081T";
			//HELPSYS-BEGIN
			helpID = "asco45";
			//HELPSYS-END
		} else {
			msgID = "GUI2065T";
			saveMsgID = "GUI2067T";
			//HELPSYS-BEGIN
			helpID = "";
			//HELPSYS-END
		}
		setDescription(MessageLog.getMessageNoID(msgID));
		// Swap the sub-type after the description is set, so the title still follows the sub-type
		// passed in while requests go out as 54.
		if (requestSubType == 18 && !GuiMain.alertDispositionEnabled) {
			requestSubType = 54; // data administrator settings only
		}
		settings = null;
		validationError = null;
		closing = false;
	}

	/**
	 * Get data and validate.
	 */
	private void getDataAndValidate() {

		// Read and validate in one step so that validationError always matches the settings just
		// taken from the editor.
		settings = editor.getData();
		validationError = null;
		try {
			editor.validate(settings);
		} catch (GeneralException e) {
			validationError = e;
		}
	}

	/**
	 * Prepare for GUI manager to be nulled.
	 * Get data and validate prior to nulling GUI manager.
	 */
	public void panelToBeNulled() {

		// Capture the entries before the editor is dropped; save() can still send or report them
		// once no editor exists.
		getDataAndValidate();
		editor = null;
	}

	/**
	 * Called when losing focus.
	 * Removes listeners.
	 */
	public void losingFocus() {

		// Remove this object as a listener when focus is lost, or a Save from another view would
		// call save() here as well.
		GuiMain.fileSave.setEnabled(false);
		GuiMain.saveButton.setEnabled(false);
		GuiMain.saveButton.setToolTipText(null);
		GuiMain.fileSave.removeActionListener(this);
		GuiMain.saveButton.removeActionListener(this);
	}

	/**
	 * Is display information changeable? True.
	 *
	 * @return  true
	 */
	public boolean isEditable() {

		return true; 
	}

	/**
	 * Get changes pending status.
	 *
	 * @return  true if there are any updates pending
	 */
	public boolean changesPending() {

		// A view that has not loaded yet counts as having changes, so closing it never skips the
		// save path.
		if (saved == null) { // data not loaded
			return true;
		}
		if (editor != null) { // displaying something and there may be changes
			settings = editor.getData();
		}
		if (settings == null) { // user is viewing latest saved data
			return false;
		}
		if (
		Util.stringsEqual(settings.csTecServer, saved.csTecServer)
		  && settings.csTecPort == saved.csTecPort
		  && settings.csSmtp.equals(saved.csSmtp)
		  && settings.csDellogDays == saved.csDellogDays
		  && settings.csRetainCopies == saved.csRetainCopies
		  && settings.csRetainDays == saved.csRetainDays) {
			// The SNMP entries are compared by index, so both arrays are expected to have the same
			// length.
			for (int i = 0; i < settings.csSnmp.length; i++) {
				if (!settings.csSnmp[i].equals(saved.csSnmp[i])) {
					return true;
				}
			}
			return false;
		}
		return true;
	}

	/**
	 * Show display and add listeners.
	 */
	private void showAndAddListeners() {

		show();
		GuiMain.fileSave.setEnabled(true);
		GuiMain.saveButton.setEnabled(true);
		String s = MessageLog.getMessageNoID(saveMsgID);
		GuiMain.saveButton.setToolTipText(s);
		// Any earlier registration is removed first, so one Save click calls save() only once.
		GuiMain.fileSave.removeActionListener(this);
		GuiMain.saveButton.removeActionListener(this);
		GuiMain.fileSave.addActionListener(this);
		GuiMain.saveButton.addActionListener(this);
	}

	/**
	 * Send config settings request to server.
	 */
	public void sendRequest() {
		Request request;

		request = new Request();
		request.typeCode = RequestCode.SERVER;
		request.serviceName = RequestCode.serviceNames[request.typeCode];
		request.subType = requestSubType;
		request.requestData = settings;
		// The settings are sent as request data both for the first load, when settings is still
		// null, and for a save.
		request.flags = Request.MUST_COMPLETE;
		GuiClient.doRequest(this, request);
	}

	/**
	 * Build editor.
	 */
	private void buildEditor() {

		if (requestSubType == 23) {
			editor = new LogFileRetentionPanel(this);
		} else
		if (GuiMain.alertDispositionEnabled) {
			editor = new NetworkSettingsPanel(this);
		} else {
			editor = new DataAdministratorSettingsPanel(this);
		}
		panel = editor.getComponent(settings);
	}

	/**
	 * Redisplay information in GUI.
	 */
	public void reDisplay() {

		if (settings == null) {
			// When settings is null nothing is shown here; handleResponse builds the editor and
			// shows it when data arrives.
			sendRequest(); // causes display once data arrives from server
		} else {
			if (editor == null) {
				buildEditor();
				// A validation error reported while the editor was gone is shown now that a new
				// editor exists.
				if (notifyValidationError) { // previous attempt to display while having validation error
					editor.selectField(false);
					notifyValidationError = false;
				}
			}
			showAndAddListeners();
		}
	}

	/**
	 * Save
	 */
	private void save() {
		boolean editorPresent;

		editorPresent = (editor != null); // true if we're currently displaying editable stuff
		if (editorPresent) {
			getDataAndValidate();
		}
		if (validationError == null) { // data was accessible and is OK
			sendRequest();
		} else { // data was accessible but is invalid
			// A failed validation cancels a pending close, so the response to a later save will
			// not remove the view.
			closing = false; // if we were closing, now we're staying
			// display the error and get the data; but if the user has just browsed elsewhere, 
			// we can't do this; instead, we'll try again when the user browses back 
			GuiMain.displayException(validationError);
			if (editorPresent) {
				// Focus can be set at once only if this view is current; otherwise the panel waits
				// to be shown.
				editor.selectField(getCurrent() == this);
			} else {
				notifyValidationError = true;
			}
			reDisplay();
		}
	}

	/**
	 * Save current entries and prepare to close.
	 */
	public void saveAndClose() {

		closing = true;
		save();
	}

	/**
	 * Handle response.
	 *
	 * @param status   request status
	 * @param response response from server
	 */
	public void handleResponse(short status, Response response) {
		boolean wasClosing;

		// Read and clear the close flag before the status check, so a failed request also drops
		// the pending close.
		wasClosing = closing;
		closing = false;
		// A status above 4 counts as failure: nothing is closed and the saved copy is not changed.
		if (status > 4) {
			return;
		}
		if (wasClosing) { // user requested close
			remove(); // close as requested
		} else { // not pending close
			ConfigSettings responseData = (ConfigSettings) response.responseData;
			if (settings == null) { // not previously displayed
				settings = responseData;
				buildEditor();
				showAndAddListeners();
			}
			// Take the saved copy only after settings may have been set above, so a first load has
			// a baseline to compare.
			if (settings != null) {
				//
				// Performed after handling possible new settings above.
				//
				saved = (ConfigSettings) settings.clone();
			}
		}
	}

	/**
	 * Called to perform the save action when ActionListener added to file save menu item
	 *
	 * @param event - event resulting from selection of the action
	 */
	public void actionPerformed(ActionEvent event) {

		save();
	}
}

/*
 * Drives one settings panel of five kinds, chosen by an index 0 to 4 that picks the message keys,
 * the request subtype and the editor class. Data comes from the server into settings through
 * handleResponse, goes into an editor built by buildEditor, comes back out through
 * getDataAndValidate, and returns to the server through sendRequest. saved holds a clone of the
 * last data the server answered with, and changesPending compares the editable fields against it.
 * While the panel is shown, the shared save menu item and toolbar button are enabled and bound to
 * this object; losingFocus unbinds them.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.Db.gui.DbHistorySettingsEditor;
import com.syrerio.itsrm.Db.gui.DroppedResourceSettingsEditor;
import com.syrerio.itsrm.TStorm.common.Settings;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.DataDisplayInfo;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Data display information for Settings.
 */
public class SettingsDDI extends DataDisplayInfo
    implements GuiRequestor, ActionListener
{
    /**
     * These three key arrays and subTypes are all indexed by the settings type, so their order
     * must match the SettingsNode constants; descriptions label the panel and tooltips label the
     * save button.
     */
    private static final String[] descriptions = {"STG3233T",
                                                  "STG3234T",
                                                  "STG3235T",
                                                  "DBG0342L",
                                                  "DBG0343L"};

    private static final String[] tooltips = {"STG3237T",
                                              "STG3238T",
                                              "STG3239T",
                                              "STG3239T",
                                              "STG3239T"};

    /**
     * Help IDs, copied into the inherited helpID field by the constructor.
     */
    private static final String[] helpMsgs = {"asco20",
                                              "asco10",
                                              "asco15",
                                              "asco17",
                                              "asco18"};

    // request subtypes, indexed by settings type
    private static short[] subTypes = {23,
                                       24,
                                       25,
                                       43,
                                       44};

    public int badField;                        // index of field with bad data

    private int type;                           // kind of settings
    private GeneralException validationError;   // if not null, the validation failure
    /**
     * Stays null until a response carrying server data arrives; while it is null, changesPending
     * reports changes pending.
     */
    private Settings saved;                     // last saved version
    /**
     * Both the object sent in every request and the one the editor reads and writes; null means
     * the first load has not been answered yet.
     */
    private Settings settings;                  // current data
    /**
     * Null whenever the panel has been torn down; the methods then work on settings and the stored
     * validationError alone.
     */
    private SettingsEditor editor;              // display controller
    /**
     * Set when a save fails while there is no editor, so the next rebuild in reDisplay selects the
     * bad field.
     */
    private boolean notifyValidationError;      // should the bad field be selected on redisplay?
    private boolean closing;                    // close the window once the response is received
    private String tooltipText;                 // to set the toolbar button tooltip

    /**
     * pType must lie in 0 to 4, or the array lookups throw ArrayIndexOutOfBoundsException.
     */
    public SettingsDDI(int pType)
    {
        type = pType;
        setDescription(MessageLog.getMessageNoID(descriptions[type]));
        tooltipText = MessageLog.getMessageNoID(tooltips[type]);
        helpID = helpMsgs[type];
        // A null settings makes the first reDisplay send a load request instead of building the
        // panel.
        settings = null;
        validationError = null;
        closing = false;
    }

    /**
     * Get the data from the editor and validate it.
     */
    private void getDataAndValidate()
    {
        // Copies the editor's fields into settings before validating, so settings holds the user's
        // input even when that input is invalid.
        editor.getData(settings);
        // Cleared first so that an earlier failure does not linger once the input has been
        // corrected.
        validationError = null;
        try {
            editor.validate(settings);
        } catch (GeneralException e) {
            validationError = e;
        }
    }

    @Override
    public void panelToBeNulled()
    {
        // Captures the input and its validity before the editor goes away, so a later save without
        // an editor can still send the data or report the error.
        getDataAndValidate();
        this.editor = null;
    }

    @Override
    public void losingFocus()
    {
        // Disables the shared save controls and unbinds this listener, so a save click on another
        // panel does not reach this object.
        GuiMain.fileSave.setEnabled(false);
        GuiMain.saveButton.setEnabled(false);
        GuiMain.saveButton.setToolTipText(null);
        GuiMain.fileSave.removeActionListener(this);
        GuiMain.saveButton.removeActionListener(this);
    }

    @Override
    public boolean isEditable()
    {
        return true;
    }

    /**
     * Only the email rules string and the history and removed-resource retention fields listed
     * below are compared; a difference in any other Settings field, such as seDiskDesiredAWRE,
     * does not count as a pending change.
     */
    @Override
    public boolean changesPending()
    {
        // saved stays null after first-time defaults are created, so the panel counts as changed
        // until a save is answered.
        if (saved == null) {
            // still waiting for initial response
            return true;
        }
        if (editor != null)  // editor active?
        {
            // Refreshes settings from the screen; without an editor, the comparison uses what
            // panelToBeNulled last captured.
            editor.getData(settings);
        }

        // compare old to the editable fields in new
        return !(Util.stringsEqual(settings.seEmailAddrRules, saved.seEmailAddrRules))
            || (settings.seFSDailyHist != saved.seFSDailyHist)
            || (settings.seFSWeeklyHist != saved.seFSWeeklyHist)
            || (settings.seFSMonthlyHist != saved.seFSMonthlyHist)
            || (settings.seDirDailyHist != saved.seDirDailyHist)
            || (settings.seDirWeeklyHist != saved.seDirWeeklyHist)
            || (settings.seDirMonthlyHist != saved.seDirMonthlyHist)
            || (settings.seDiskDailyHist != saved.seDiskDailyHist)
            || (settings.seDiskWeeklyHist != saved.seDiskWeeklyHist)
            || (settings.seDiskMonthlyHist != saved.seDiskMonthlyHist)
            || (settings.sePingDailyHist != saved.sePingDailyHist)
            || (settings.sePingWeeklyHist != saved.sePingWeeklyHist)
            || (settings.sePingMonthlyHist != saved.sePingMonthlyHist)
            || (settings.seCompDailyHist != saved.seCompDailyHist)
            || (settings.seCompWeeklyHist != saved.seCompWeeklyHist)
            || (settings.seCompMonthlyHist != saved.seCompMonthlyHist)
            || (settings.seKeepRemovedFS != saved.seKeepRemovedFS)
            || (settings.seKeepRemovedDir != saved.seKeepRemovedDir)
            || (settings.seKeepRemovedDev != saved.seKeepRemovedDev)
            || (settings.seKeepRemovedHV != saved.seKeepRemovedHV)
            || (settings.seKeepRemovedVM != saved.seKeepRemovedVM)
            || (settings.seTbDailyHist != saved.seTbDailyHist)
            || (settings.seTbWeeklyHist != saved.seTbWeeklyHist)
            || (settings.seTbMonthlyHist != saved.seTbMonthlyHist)
            || (settings.seTSDailyHist != saved.seTSDailyHist)
            || (settings.seTSWeeklyHist != saved.seTSWeeklyHist)
            || (settings.seTSMonthlyHist != saved.seTSMonthlyHist)
            || (settings.seKeepRemovedTb != saved.seKeepRemovedTb)
            || (settings.seKeepRemovedTs != saved.seKeepRemovedTs)
            || (settings.seKeepRemovedFilers != saved.seKeepRemovedFilers)
            || (settings.seKeepRemovedSubsystems != saved.seKeepRemovedSubsystems)
            || (settings.seKeepRemovedFabric != saved.seKeepRemovedFabric)
            || (settings.sePerfTaskHist != saved.sePerfTaskHist)
            || (settings.sePerfHourHist != saved.sePerfHourHist)
            || (settings.sePerfDailyHist != saved.sePerfDailyHist)
            || (settings.seSSDailyHist != saved.seSSDailyHist)
            || (settings.seSSWeeklyHist != saved.seSSWeeklyHist)
            || (settings.seSSMonthlyHist != saved.seSSMonthlyHist)
            || (settings.seKeepRemovedTape != saved.seKeepRemovedTape)
            || (settings.seKeepRemovedTPCServer != saved.seKeepRemovedTPCServer);
    }

    private void showAndAddListeners()
    {
        // Any earlier registration is removed first, so one click saves only once.
        show();
        // Enables the shared save menu item and toolbar button and points both at this panel's
        // save.
        GuiMain.fileSave.setEnabled(true);
        GuiMain.saveButton.setEnabled(true);
        GuiMain.saveButton.setToolTipText(tooltipText);
        GuiMain.fileSave.removeActionListener(this);
        GuiMain.saveButton.removeActionListener(this);
        GuiMain.fileSave.addActionListener(this);
        GuiMain.saveButton.addActionListener(this);
    }

    /**
     * Send settings request to the server.
     */
    public void sendRequest()
    {
        // On the initial load settings is still null, so the request carries no data; on a save it
        // carries the current settings.
        Request request = new Request();
        request.typeCode = RequestCode.STORM_GUI;
        request.serviceName = RequestCode.serviceNames[request.typeCode];
        // The subtype selects which settings kind the server reads or writes; for example, type 3
        // sends subtype 43.
        request.subType = subTypes[type];
        request.requestData = settings;
        request.flags = Request.MUST_COMPLETE;

        // This object is passed as the requestor; the reply is handled in handleResponse.
        GuiClient.doRequest(this, request);
    }

    private void buildEditor()
    {
        // The case constants 0 to 4 match the array indexes used in the constructor, so one type
        // value selects a matching editor, label and subtype.
        switch(type) {
        case SettingsNode.SETTINGS_EMAIL:
            editor = new QuotaEmailRulesEditor();
            break;
        case SettingsNode.SETTINGS_HIST:
            editor = new ResourceHistorySettingsEditor(this);
            break;
        case SettingsNode.SETTINGS_REMOVED:
            editor = new RemovedResourceSettingsEditor(this);
            break;
        case SettingsNode.SETTINGS_DB_HIST:
            editor = new DbHistorySettingsEditor(this);
            break;
        case SettingsNode.SETTINGS_DB_REMOVED:
            editor = new DroppedResourceSettingsEditor(this);
            break;
        }
        // The panel is built from the current settings, so settings must already be loaded or
        // defaulted before this runs.
        panel = editor.getComponent(settings);
    }

    public void reDisplay()
    {
        // With no data yet, the method only requests it; the panel is built when the response
        // arrives.
        if (settings == null) {
            sendRequest();
            return;
        }
        if (editor == null) {
            // there is data, but the panel has to be rebuilt
            buildEditor();
            // selectField is given false for saveAttempted because this is a redisplay, not a save
            // click.
            if (notifyValidationError) {  // need to select the bad field
                editor.selectField(false);
                notifyValidationError = false;
            }
        }
        // panel exists
        showAndAddListeners();
    }

    /**
     * Called whenever the data is saved.  If an editor is
     * present, its data is read and validated first.  Valid
     * data is sent to the server; otherwise the validation
     * error is displayed.
     */
    private void save()
    {
        // Without an editor, validationError is the one recorded by panelToBeNulled, so the data
        // checked at teardown is not read again.
        boolean editorPresent = (editor != null);

        if (editorPresent) {
            getDataAndValidate();
        }
        if (validationError == null) {  // no problems
            sendRequest();
        } else {
            // A failed validation cancels any pending close, so saveAndClose leaves the window
            // open with the error shown.
            closing = false;
            GuiMain.displayException(validationError);
            if (editorPresent) {
                // saveAttempted is true only when this panel is the current display.
                editor.selectField(getCurrent() == this);
            } else {
                // There is no editor to mark now; reDisplay rebuilds it and then selects the
                // field.
                notifyValidationError = true;
            }
            reDisplay();
        }
    }

    /**
     * If validation fails, save resets closing, so the window stays open.
     */
    public void saveAndClose()
    {
        // save, then close once the response arrives
        closing = true;
        save();
    }

    public void handleResponse(short status, Response response)
    {
        // The flag is read and cleared first, so a failed or finished request never leaves a stale
        // close pending.
        boolean wasClosing = closing;
        closing = false;

        // Statuses above 4 are treated as failures: no data is taken and saved is left unchanged.
        if (status > 4) {  // request failed
            return;
        }
        // After a successful save-and-close, the window is removed without refreshing saved.
        if (wasClosing) {
            remove();
            return;
        }

        boolean doClone = true;
        // On a save response this value is ignored; only the initial load adopts it.
        Settings responseData = (Settings)response.responseData;
        if (settings == null) {
            // initial load
            settings = responseData;
            if (settings == null) {
                // default settings for first time
                doClone = false; // no need to clone initial defaults
                // The defaults get three disk fields set to 1, and saved stays null, so
                // changesPending reports changes until the first answered save.
                settings = new Settings(true);
                settings.seDiskDesiredAWRE = 1;
                settings.seDiskDesiredARRE = 1;
                settings.seDiskDesiredNoErrRcvry = 1;
            }
            buildEditor();
            showAndAddListeners();
        }
        if (doClone) {
            // Cloning gives saved its own copy, so later edits to settings show up as differences;
            // for example, after a save of seFSDailyHist 30 is answered both hold 30, and editing
            // it to 60 makes changesPending true.
            saved = (Settings) settings.clone();
        }
    }

    // called to handle the save toolbar action
    public void actionPerformed(ActionEvent event)
    {
        // Triggered by both the save menu item and the toolbar button while they are bound to this
        // object.
        save();
    }
}

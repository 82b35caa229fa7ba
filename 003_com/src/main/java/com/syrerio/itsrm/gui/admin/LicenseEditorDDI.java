package com.syrerio.itsrm.gui.admin;

import com.syrerio.itsrm.Nas.common.NasFiler;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.Packer;
import com.syrerio.itsrm.gui.ChangeManager;
import com.syrerio.itsrm.gui.DataDisplayInfo;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.ObjectChangeListener;
import com.syrerio.itsrm.license.Key;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.guireq.GComputer;
import com.syrerio.itsrm.server.guireq.LicenseData;
import com.syrerio.itsrm.server.guireq.LicensedComputer;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/*
 *
 * This is the license edit DDI for a single product.
 * It gets the license data from the server and shows
 * it in the product specific license editor.
 *
 */

public class LicenseEditorDDI
        extends DataDisplayInfo
        implements GuiRequestor, ActionListener {

    /**
     * Validation error from the last getDataAndValidate; save displays it and does not send the
     * data.
     */
    private GeneralException exception;
    public LicenseData oldLicenseData;
    private LicenseData newLicenseData;
    private LicenseEditor editor;
    private Key licenseKey;
    private String saveAsTitle;
    private boolean wasClosing;
    private boolean closing;
    private int tabIndex, exceptionTabIndex;
    private short responseStatus;
    private boolean modified;
    private List keyChangeListeners;


    // Editor class for each product code; null means the
    // product's license cannot be edited.
    private static final String[] EDITOR_CLASS_NAMES = {

        // 0
        null,

        // 1
        "com.syrerio.itsrm.TStorm.gui.OSLicenseEditor",

        // 2
        "com.syrerio.itsrm.Db.gui.admin.DbLicenseEditor",

        // 3
        null,

        // 4
        "com.syrerio.itsrm.Nas.gui.admin.NasLicenseEditor",

        // 5 -- uses the OSLicenseEditor
        "com.syrerio.itsrm.TStorm.gui.OSLicenseEditor",

        // 6 -- uses the Db license editor
        "com.syrerio.itsrm.Db.gui.admin.DbLicenseEditor",

        // 7 -- uses the Db license editor
        "com.syrerio.itsrm.Db.gui.admin.DbLicenseEditor",

        // 8 -- uses the Db license editor
        "com.syrerio.itsrm.Db.gui.admin.DbLicenseEditor",

        // 9 -- uses the SanLicenseEditor
        "com.syrerio.itsrm.San.gui.admin.SanLicenseEditor"
   };

    private static final int VISIBLE_COMPUTER_COUNT = 3;

    /************************************************************/
    /************************************************************/
    /***                                                      ***/
    /*** The following static methods manage the collection   ***/
    /*** of license editor DDIs.                              ***/
    /***                                                      ***/
    /************************************************************/
    /************************************************************/

    // The following method takes a selected license key
    // in the navigator and shows its editor.  If an editor
    // DDI for the key already exists then it finds that DDI
    // and displays it, otherwise it creates a new one, then
    // displays it.
    public static void showEditor(Key licenseKey)   {

        DataDisplayInfo editDDI;

        for (   editDDI = DataDisplayInfo.getRoot();
                editDDI != null;
                editDDI = editDDI.getNext()) {

            // Matches through productCodeEquals rather than ==, so keys for related product codes
            // share one editor DDI.
            if (editDDI instanceof LicenseEditorDDI &&
                    LicenseKeyPanel.productCodeEquals(licenseKey.productCode,
                    ((LicenseEditorDDI) editDDI).licenseKey.productCode)) {
                break;
            }
        }

        if (editDDI == null) {
            editDDI = new LicenseEditorDDI(licenseKey);
        }
        editDDI.reDisplay();
    }

    // Called when the license key is being deleted.
    // Finds the editor DDI for the key and removes it.
    public static void removeDDI(Key licenseKey) {

        DataDisplayInfo editDDI;

        for (   editDDI = DataDisplayInfo.getRoot();
                editDDI != null;
                editDDI = editDDI.getNext()) {

            if (editDDI instanceof LicenseEditorDDI &&
                ((LicenseEditorDDI) editDDI).licenseKey.productCode == licenseKey.productCode) {

                ((LicenseEditorDDI) editDDI).removeDDI();
                break;
            }
        }
    }

    // Deletes the key from the key list and removes this DDI.
    private void removeDDI() {
        LicenseKeyDDI.deleteKey(licenseKey.productCode);
        remove();
    }

    // The following method is here so the navigator can find out
    // whether an editor exists for a license key.
    public static boolean isLicenseEditable(byte productCode) {
        // The bounds check comes first so that codes at or past the table length never index the
        // array; negative byte codes are not checked.
        return (productCode < LicenseEditorDDI.EDITOR_CLASS_NAMES.length &&
                LicenseEditorDDI.EDITOR_CLASS_NAMES[productCode] != null);
    }

    // Constructor.
    public LicenseEditorDDI(Key licenseKey)  {
        super(MessageLog.getMessageNoID("GUI0263L", Constants.productNames[licenseKey.productCode]));
        this.licenseKey = licenseKey;
        displayInScrollPane = false;
    }

/************************************************************/
/************************************************************/
/***                                                      ***/
/*** The following methods deal with moving into, and out ***/
/*** of the DDI.                                           ***/
/***                                                      ***/
/************************************************************/
/************************************************************/

    // The first time we show the editor, oldLicenseData
    // will be null, so we request the data from the server
    // and return; the response calls this method again.
    // Otherwise we build the editor if needed and show it.
    @Override
    public void reDisplay() {

        // On the first display oldLicenseData is null, so only the fetch is sent; handleFetch sets
        // the data and calls reDisplay again.
        if (oldLicenseData == null) {

            switch (licenseKey.productCode) {

                case 2:
                    // Product 2 fetches the licenses of products 2, 6, 7 and 8 together, since
                    // they share the Db license editor.
                    sendRequest(new byte[] {2, 6, 7, 8});
                    break;

                default:
                    sendRequest(new Byte(licenseKey.productCode));
                    break;
            }
            return;
        }

        if (editor == null) {
            if (!buildEditor()) {
                return;
            }
        }
        showAndAddListeners();
    }

    // Sends a license request with the given data to the server.
    private void sendRequest(Serializable requestData) {

        Request request = new Request();
        request.typeCode = 1;
        request.serviceName = RequestCode.serviceNames[request.typeCode];
        request.subType = 25;
        request.requestData = requestData;
        request.flags = 4;

        GuiClient.doRequest(this, request);
    }

    // Loads the product's editor class and builds the editor panel.
    private boolean buildEditor() {

        int productCode = licenseKey.productCode;
        DataDisplayInfo ddi = null;
        String errorMsg = null;
        // EDITOR_CLASS_NAMES is indexed directly by product code; callers must check
        // isLicenseEditable first, since a null class name or an out-of-range code fails here.
        String className = LicenseEditorDDI.EDITOR_CLASS_NAMES[productCode];

        try {
            Class clazz = Class.forName(className);
            Class[] argdef = {
                LicenseEditorDDI.class};
            Constructor constr = clazz.getConstructor(argdef);

            Object[] args = {
                this};
            editor = (LicenseEditor) (constr.newInstance(args));

        } catch (Exception e) {
            Object[] args = {className};
            errorMsg = MessageLog.getMessageWithException
                    ("ADG0504E", e, args);
            // Strips the timestamp indent so the dialog shows only the message text.
            errorMsg = errorMsg.substring(MessageLog.TS_INDENT_LENGTH);
        }

        if (errorMsg == null) {
            // newLicenseData is set before the editor is built, because handleFetch assigns it
            // before calling reDisplay.
            panel = editor.getComponent(newLicenseData);
            return true;
        }
        GuiMain.displayErrorMessage(errorMsg);
        return false;
    }

    // Here when need to show the panel.
    private void showAndAddListeners() {

        editor.showTab(tabIndex);
        show();

        GuiMain.fileSave.setEnabled(true);
        GuiMain.saveButton.setEnabled(true);
        String s = MessageLog.getMessageNoID("ADG0271T");
        GuiMain.saveButton.setToolTipText(s);
        GuiMain.fileSave.addActionListener(this);
        GuiMain.saveButton.addActionListener(this);
    }

    // We don't know when the panel will be nulled, so
    // here's a hook.  Here the DDI is being moved out.
    @Override
    public void panelToBeNulled() {

        // The tab, validation result and new data are captured before the editor is dropped;
        // changesPending and save rely on them afterwards.
        this.tabIndex = this.editor.getTab();
        this.removeChangeListeners();
        this.getDataAndValidate();
        this.editor = null;
    }

    // Here when the DDI is losing focus; remembers the current
    // tab and disables the save controls.
    @Override
    public void losingFocus() {

        this.tabIndex = this.editor.getTab();

        GuiMain.fileSave.setEnabled(false);
        GuiMain.saveButton.setEnabled(false);
        GuiMain.saveButton.setToolTipText(null);

        GuiMain.fileSave.removeActionListener(this);
        GuiMain.saveButton.removeActionListener(this);
    }

/************************************************************/
/************************************************************/
/***                                                      ***/
/*** The following methods handle requests by the user to ***/
/***                  save the data.                      ***/
/***                                                      ***/
/************************************************************/
/************************************************************/

    // Always editable.
    @Override
    public boolean isEditable()  {
        return true;
    }

    // This may be called long after the panel was nulled.
    @Override
    public boolean changesPending() {
        if (this.editor != null) {
            this.newLicenseData = this.editor.getData();
        }
        // oldLicenseData is assumed non-null here, so this must not be called before the first
        // fetch has completed.
        return !this.oldLicenseData.equals(this.newLicenseData);
    }

    // Pulls the data from the editor and validates it,
    // remembering any validation error.
    private void getDataAndValidate() {

        if (this.editor != null) {

            this.exception = null;
            this.newLicenseData = this.editor.getData();
            try {
                this.editor.validate(this.newLicenseData);
            }
            catch(GeneralException ex) {
                this.exception = ex;
                this.exceptionTabIndex = this.editor.getExceptionTab();
            }
        }
    }

    // Here when the user requests a save.
    @Override
    public void actionPerformed(ActionEvent event) {
        this.getDataAndValidate();
        this.save();
    }

    // Called by the save and close function, or GuiMain when
    // exiting.
    @Override
    public void saveAndClose() {
        this.closing = true;
        this.save();
    }

    // Performs the actual save.
    private void save() {

        LicensedComputer[] newLicenses;
        LicensedComputer[] oldLicenses;
        LicensedComputer updateList = null;
        NameList aliasNameList = null;
        NameList tempList = null;
        GComputer computer;

        // A validation error from the last getDataAndValidate cancels the save and any pending
        // close, then returns the user to the tab that failed.
        if (this.exception != null) {

            this.closing = false;

            GuiMain.displayException(this.exception);
            this.exception = null;

            this.tabIndex = this.exceptionTabIndex;
            if (DataDisplayInfo.getCurrent() == this) {
                this.editor.showTab(this.tabIndex);
            } else {
                // If this DDI is not current, its panel may have been nulled, so it is shown again
                // instead of only switching tabs.
                this.reDisplay();
            }
            return;
        }

        // ask the user to confirm the license changes
        if (!LicenseEditPanel.getConfirmation(this.licenseKey, this.newLicenseData.ldLicenses, this.oldLicenseData.ldLicenses)) {
            return;
        }

        // Collect the changed licenses into an update list, and
        // the changed domain names into an alias list.
        newLicenses = this.newLicenseData.ldLicenses;
        oldLicenses = this.oldLicenseData.ldLicenses;
        // Old and new arrays are compared index by index, so both must hold the same computers in
        // the same order.
        for (int i = 0; i < newLicenses.length; i++) {

            if (newLicenses[i].equals(oldLicenses[i]))  {
                continue;
            }

            if (newLicenses[i].lcDomain.compareTo(oldLicenses[i].lcDomain) != 0) {
                tempList = new NameList();
                tempList.nlID = newLicenses[i].lcComputerID;
                tempList.nlName = newLicenses[i].lcDomain;
                tempList.nlNext = aliasNameList;
                // Entries are pushed onto the head of the list, so the alias list is in reverse
                // order and may name a computer more than once.
                aliasNameList = tempList;   // allow duplicates
            }

            // Only changed licenses are chained through lcNext. Packer turns this chain into the
            // array sent to the server.
            newLicenses[i].lcNext = updateList;
            updateList = newLicenses[i];
        }

        // With no changed entry nothing is sent, so a pending close stays set and the DDI is not
        // removed.
        if (updateList == null) {
            // no changes made in panel
            return;
        }

        // send the new data to the server
        LicenseData licenseData = new LicenseData();

        licenseData.ldKey = this.licenseKey;
        licenseData.ldLicenses = (LicensedComputer[]) Packer.pack(updateList);
        sendRequest(licenseData);

        // if any alias names changed, update the computers
        // known to GuiMain.
        if (aliasNameList != null) {
            for (tempList = aliasNameList;
            tempList != null;
            tempList = tempList.nlNext) {

                // The local computer names are updated as soon as the request is sent, without
                // waiting for the server's reply.
                computer = GuiMain.getComputer(tempList.nlID);
                computer.gcHostName = tempList.nlName;
                computer.gcTSName = tempList.nlName;
            }
        }
    }

    // Called by GuiClient when a response is received.
    // While oldLicenseData is null the response is for the
    // fetch request, otherwise it is for a save request.
    public void handleResponse(short status, Response response) {

        // Once the data is fetched, oldLicenseData is never null again, so every later response is
        // treated as a save response.
        if (this.oldLicenseData == null) {
            // A fetch with status above 4 leaves oldLicenseData null, so the next reDisplay sends
            // the fetch again.
            if (status <= 4) {
                this.handleFetch((LicenseData) response.responseData);
            }
        } else {
            this.handleSave(response);
        }
    }

    // When fetching the data, adjust the array.
    private void handleFetch(LicenseData licenseData) {
        this.adjustLicenseArray(licenseData);
        this.newLicenseData = licenseData;
        // The old copy is a clone, so later edits to newLicenseData in the editor show up as
        // differences in changesPending.
        this.oldLicenseData = (LicenseData) this.newLicenseData.clone();
        this.reDisplay();
    }

    // The adjustArray method takes the information received
    // from the server and fills in certain pieces of information
    // in each LicensedComputer entry,
    // such as lcComputerName based upon the lcComputerID.
    private void adjustLicenseArray(LicenseData licenseData) {

        LicensedComputer[] compArray;
        LicensedComputer lc;
        GComputer gc;
        String[] parseBuffer = new String[3];

        compArray = licenseData.ldLicenses;

        for (int i = 0; i < compArray.length; i++) {

            lc = compArray[i];
            gc = GuiMain.getComputer(lc.lcComputerID);
            lc.lcOSType = gc.gcOsType;

            // OS type 8 names are split by NasFiler into name, domain and tree, for example buffer
            // slots 0, 1 and 2.
            if (lc.lcOSType == 8) {
                NasFiler.parseNetWareName(gc.gcTSName, parseBuffer);
                lc.lcComputerName = parseBuffer[0];
                lc.lcDomain = parseBuffer[1];
                lc.lcTree = parseBuffer[2];

            } else if (Constants.isDiskArray(lc.lcOSType)) {

                // We use the server name for CIMOM-managed
                // models.
                if (Constants.isCimomManaged(lc.lcOSType)) {
                    lc.lcTree = GuiClient.serverStatusResp.serverName;
                } else {
                    lc.lcComputerName = gc.gcTSName;
                    // An agent ID of 0 or less means no agent, so lcTree keeps its server value.
                    if (lc.lcAgentID > 0) {
                        gc = GuiMain.getComputer(lc.lcAgentID);
                        lc.lcTree = gc.gcTSName;
                    }
                }

            } else {
                lc.lcComputerName = gc.gcTSName;
                lc.lcTree = "";
            }
        }
    }

    // Handles the response to a save.  If the server returned
    // data, it becomes both the old and the new data and the
    // editor is updated.  Then the DDI is removed if closing,
    // otherwise any license errors are displayed.
    private void handleSave(Response response) {

        // Status 84 deletes the key and removes this DDI, but processing of the response still
        // continues below.
        if (response.status == 84) {
            this.removeDDI();
        }

        // The flag is cleared first, so a failed close does not leave the next save still marked
        // as closing.
        boolean wasClosing = this.closing;
        this.closing = false;

        if (response.responseData != null) {

            this.newLicenseData = (LicenseData) response.responseData;
            this.adjustLicenseArray(this.newLicenseData);
            this.oldLicenseData = (LicenseData) this.newLicenseData.clone();
            LicenseKeyDDI.replaceKey(this.newLicenseData.ldKey);

            if (this.editor != null) {
                this.editor.replace(this.newLicenseData);
            }
        }

        // The DDI is removed only when the save succeeded while closing; on any other result the
        // editor stays open so errors can be shown.
        if (wasClosing && response.status == 0) {
            this.remove();
       } else if (this.newLicenseData.ldLicenseErrors != null &&
                  this.newLicenseData.ldLicenseErrors.length > 0) {
           this.showErrors(this.newLicenseData.ldLicenseErrors);
           // Errors are cleared once shown, so they are not shown again.
           this.newLicenseData.ldLicenseErrors = null;
        }
    }

    // Shows an error dialog listing the computers whose
    // licenses could not be saved.
    private void showErrors(LicensedComputer[] errorArray) {

        String title = MessageLog.getMessageNoID("ADG0512L");
        String errorMsg = MessageLog.getMessageNoID("ADG0513L", null);
        JPanel panel = new JPanel();
        panel.setLayout(new BorderLayout(0, 10));
        Color background = panel.getBackground();

        JTextArea text = new JTextArea();
        text.setEditable(false);
        text.setBackground(background);
        text.setText(errorMsg);
        text.setFont(text.getFont().deriveFont(Font.BOLD));
        panel.add(text, BorderLayout.NORTH);

        String names[] = new String[errorArray.length];
        for (int i = 0; i < errorArray.length; i++) {
            names[i] = GuiMain.getComputer(errorArray[i].lcComputerID).gcTSName;
        }

        JList list = new JList(names);
        list.setBackground(background);
        list.setVisibleRowCount(LicenseEditorDDI.VISIBLE_COMPUTER_COUNT);
        Component c;
        // A scroll pane is added only when there are more names than the visible row count of 3.
        if (names.length > LicenseEditorDDI.VISIBLE_COMPUTER_COUNT) {
            c = new JScrollPane(list);
        } else {
            c = list;
        }
        panel.add(c, BorderLayout.CENTER);

        JOptionPane.showMessageDialog(GuiMain.pGuiMain, panel, title, JOptionPane.ERROR_MESSAGE);
    }

/************************************************************/
/************************************************************/
/***                                                      ***/
/*** The following methods manage change listeners on     ***/
/*** keys that change from the server.                    ***/
/***                                                      ***/
/************************************************************/
/************************************************************/

    // Called to add a change listener.
    public void addKeyChangeListener(ObjectChangeListener listener) {
        if (this.keyChangeListeners == null) {
            this.keyChangeListeners = new LinkedList();
        }
        this.keyChangeListeners.add(listener);
        // 76 is the change code passed to ChangeManager; the same code is used for key change
        // notices in LicenseKeyDDI.
        ChangeManager.addListener(listener, (short) 76);
    }

    // Called to remove all key change listeners.
    private void removeChangeListeners() {

        if (this.keyChangeListeners == null) {
            return;
        }

        Iterator iterator = this.keyChangeListeners.iterator();
        while (iterator.hasNext()) {
            ObjectChangeListener listener =
                    (ObjectChangeListener) iterator.next();
            ChangeManager.removeListener(listener);
        }
        this.keyChangeListeners = null;
    }

    // Remove any change listeners during shutdown
    @Override
    public void goingAway() {
        this.removeChangeListeners();
    }

/************************************************************/
/************************************************************/
/***                                                      ***/
/***             General support methods                  ***/
/***                                                      ***/
/************************************************************/
/************************************************************/

    // Returns the HelpID for this requestor.
    @Override
    public String getHelpID() {
        // editor is null after panelToBeNulled, so this works only while the panel is built.
        return this.editor.getHelpID();
    }
}

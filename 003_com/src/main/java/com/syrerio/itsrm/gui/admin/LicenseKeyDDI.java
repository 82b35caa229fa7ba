package com.syrerio.itsrm.gui.admin;

import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.ChangeManager;
import com.syrerio.itsrm.gui.DataDisplayInfo;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.license.Key;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JOptionPane;

/***
 *** This is the DDI for the license keys node in the data tree.
 *** It supports viewing and editing the license keys.
 ***/

public class LicenseKeyDDI
        extends DataDisplayInfo
        implements GuiRequestor, ActionListener {

    //  = true if user has requested that the key panel be closed
    //  = false during usual save and editing
    private boolean closing;

    //  = true if we are disconnecting from the server
    //  = false during usual save and editing
    private boolean serverShuttingDown;

    //  = true after the keys have first been fetched
    private boolean initialized;

    // array of keys for this DDI
    static Key[] keys;

    // GUI editor panel for this DDI
    private static LicenseKeyPanel editor;

    // keys queued for deletion
    private ArrayList pendingDeleteList;

    private static String NO = MessageLog.getMessageNoID("ADG0299L");
    private static String YES = MessageLog.getMessageNoID("ADG0298L");

   /**************
    *  METHODS
    **************/

    // Constructor
    public LicenseKeyDDI() {
        setDescription(MessageLog.getMessageNoID("ADG0270T"));
        displayInScrollPane = false;
        helpID = "asco3";
    }

    // Fetches the keys the first time, otherwise shows the key panel.
    @Override
    public void reDisplay() {

        if (!this.initialized) {
            this.sendRequest();
            return;
        }

        if (editor == null) {
            buildEditor();
        }
        showAndAddListeners();
    }

    // Sends the license key request to the server.  Before the
    // keys have been fetched no data is sent and the server
    // returns the current keys.  Afterwards the keys are sent,
    // preceded by any keys queued for deletion.
    public void sendRequest() {

        Request request = new Request();
        request.typeCode = 1;
        request.serviceName = RequestCode.serviceNames[request.typeCode];
        request.subType = 22;
        request.flags = 4;


        // Deleted keys come first in the array, followed by the current keys. Before
        // initialization requestData is left unset and the server returns all keys.
        if (this.initialized) {
            if (this.pendingDeleteList != null && !this.pendingDeleteList.isEmpty()) {
                Key[] saveKeys = new Key[this.pendingDeleteList.size() + keys.length];
                this.pendingDeleteList.toArray(saveKeys);
                System.arraycopy(keys, 0, saveKeys, this.pendingDeleteList.size(), keys.length);
                request.requestData = saveKeys;
            } else {
                request.requestData = keys;
            }
        }

        GuiClient.doRequest(this, request);
    }

    // Build the master key entry/edit panel.
    private void buildEditor() {
        editor = new LicenseKeyPanel(this);
        panel = editor.getComponent();
    }

    // Here when need to show the panel.
    private void showAndAddListeners() {

        this.show();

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
        keys = editor.getData();
        editor = null;
    }

    // Here when the DDI is losing focus; disables the save controls.
    @Override
    public void losingFocus() {
        GuiMain.fileSave.setEnabled(false);
        GuiMain.saveButton.setEnabled(false);
        GuiMain.saveButton.setToolTipText(null);

        GuiMain.fileSave.removeActionListener(this);
        GuiMain.saveButton.removeActionListener(this);
    }

    // Always editable
    @Override
    public boolean isEditable()  {
        return true;
    }

    // This may be called long after the panel was nulled.
    // While disconnecting from the server it returns false.
    @Override
    public boolean changesPending() {

        if (this.serverShuttingDown) {
            return false;
        }

        if (editor != null) {
            this.keys = editor.getData();
        }

        for (int i = 0; i < keys.length; i++) {
            if (keys[i].oldKey != null) {
                return true;
            }
        }
        return (this.pendingDeleteList != null && !this.pendingDeleteList.isEmpty());
    }

    // Here when the user requests a save.
    @Override
    public void actionPerformed(ActionEvent event) {
        this.save();
    }

    // Performs the actual save.
    private void save() {

        if (this.editor != null) {
            this.keys = this.editor.getData();
        }

        boolean saveMessageNeeded = this.pendingDeleteList != null && !this.pendingDeleteList.isEmpty();
        if (!saveMessageNeeded) {
            // Adding or removing a key for product 1 or 5, or any queued delete or new key,
            // requires a server disconnect, so the user is asked to confirm first.
            if (keyAddedOrDeleted(1) || keyAddedOrDeleted(5)) {
                saveMessageNeeded = true;
            }
            // Here if no key was added or deleted; check for new keys.
            else {
                for (int i = 0; i < this.keys.length; i++) {
                    // Uses reference comparison with the interned literal "new", which marks keys
                    // added in the panel.
                    if (this.keys[i].oldKey == "new") {
                        saveMessageNeeded = true;
                        break;
                    }
                }
            }
        }

        if (saveMessageNeeded) {
            String[] options = {YES, NO};
            JOptionPane optionPane = new JOptionPane();
            int answer = optionPane.showOptionDialog(GuiMain.pGuiMain,
                    MessageLog.getMessageNoID("ADG0297T"),
                    MessageLog.getMessageNoID("ADG0296T"),
                    JOptionPane.YES_NO_OPTION,
                    JOptionPane.WARNING_MESSAGE, null, options, options[0]);
            if (answer == JOptionPane.YES_OPTION) {
                // Set before disconnecting, so changesPending reports nothing and handleResponse
                // ignores responses while disconnecting; it is reset if the disconnect fails.
                this.serverShuttingDown = true;
                boolean disconnectSuccessful = GuiMain.disconnectFromServer();
                if (disconnectSuccessful) {
                    this.sendRequest();
                } else {
                    this.serverShuttingDown = false;
                    this.showAndAddListeners();
                }
            } else {
                this.closing = false;
            }

        } else {
            this.sendRequest();
        }
    }

    private boolean keyAddedOrDeleted(int productCode) {
        // True when the key's presence differs between the server's last key list and the local
        // keys array.
        boolean oldKeyExists = (GuiClient.serverStatusResp.licenseKeys[productCode] != null);
        boolean newKeyExists = (getKeyIndex(productCode) >= 0);
        return oldKeyExists != newKeyExists;
    }

    // Called by the save and close function, or GuiMain when
    // exiting.
    @Override
    public void saveAndClose() {
        this.closing = true;
        this.save();
    }

    // Called by GuiClient when a response is received.  On
    // success the response data contains all the keys.
    public void handleResponse(short status, Response response) {

        boolean wasClosing = this.closing;
        this.closing = false;

        // Nothing to do if the request failed or we are
        // disconnecting from the server.
        if (status > 4 || this.serverShuttingDown) {
            return;
        }

        GuiClient.serverStatusResp.licenseKeys = (Key[]) response.responseData;

        if (wasClosing) {
            this.remove();
            return;
        }

        if (!this.initialized) {
            this.initialized = true;
            Key responseData[] = GuiClient.serverStatusResp.licenseKeys;

            // do not include the product code 9 key in key array
            int keyCount = 0;
            for (int i = 0; i < responseData.length; i++) {
                if (responseData[i] != null && responseData[i].productCode != 9) {
                    keyCount++;
                }
            }

            keys = new Key[keyCount];
            for (int i = 0; i < responseData.length; i++) {
                if (responseData[i] != null && responseData[i].productCode != 9) {
                    // Keys are filled from the end, so they are stored in reverse server order,
                    // skipping nulls and product 9.
                    keys[--keyCount] = responseData[i];
                }
            }
            this.buildEditor();
            this.showAndAddListeners();
            return;
        }

        // notify change listeners for modified keys that have been saved
        NameList keyChange;
        Key key;
        for (int i = 0; i < keys.length; i++) {
            key = keys[i];
            if (key.oldKey != null) {
                // Only replaced keys signal a change; new keys have no listeners yet. oldKey is
                // then cleared either way so changesPending becomes false.
                if (key.oldKey != "new") {
                    keyChange = new NameList();
                    keyChange.nlInfo = 76;
                    keyChange.nlID = key.productCode;
                    ChangeManager.signalChange(100, keyChange);
                }
                key.oldKey = null;
            }
        }

        this.pendingDeleteList = null;
    }

    // Called when a new Key has replaced an old key.
    public static void replaceKey(Key newKey) {

        // Nothing to do if the keys have not been fetched.
        if (keys == null) {
            return;
        }

        // Products 1 and 5 are paired; makeOtherKey creates the partner key and both entries are
        // updated, added or deleted together.
        if (LicenseKeyPanel.productCodeEquals(newKey.productCode, 1)) {
            Key dtKey, osKey;

            if (newKey.productCode == 1) {
                dtKey = newKey.makeOtherKey();
                osKey = newKey;
            } else {
                dtKey = newKey;
                osKey = newKey.makeOtherKey();
            }
            doUpdate(5, dtKey);
            doUpdate(1, osKey);

        // Here for all other products
        } else {
            int keyIndex = getKeyIndex(newKey.productCode);
            if (keyIndex >= 0) {
                updateKey(newKey, keyIndex);
            }
        }

    }

    // Updates, adds or deletes the key for the product code,
    // depending on whether the key has units and already exists.
    private static void doUpdate(
            int productCode,
            Key key) {

        int keyIndex = getKeyIndex(productCode);
        if (key == null || !key.hasUnits()) {
            if (keyIndex >= 0) {
                deleteKey(productCode);
            }
        } else if (keyIndex >= 0) {
            updateKey(key, keyIndex);
        } else {
            addKey(key);
        }
    }

    // Given an already-known index, update the key in keys and,
    // if the Key Panel is in use, update there as well.
    private static void updateKey(Key newKey, int keyIndex) {
        keys[keyIndex] = newKey;
        if (editor != null) {
            editor.keyReplaced();
        }
    }

    // Delete a Key from the array, then re-align the array,
    // then update the KeyPanel if it is in use.
    public static void deleteKey(int productCode) {

        // Nothing to do if the keys have not been fetched.
        if (keys == null) {
            return;
        }

        // The array shrinks by one, so the product code must be present exactly once; otherwise
        // the copy runs past the end or leaves a null slot.
        Key[] newKeys = new Key[keys.length - 1];
        for (int i = 0, j = 0; i < keys.length; i++) {
            if (productCode != keys[i].productCode) {
                newKeys[j++] = keys[i];
            }
        }
        keys = newKeys;

        if (editor != null) {
            editor.keyDeleted();
        }
    }

    // Add a Key to the array, then notify the KeyPanel if it is in use.
    public static void addKey(Key newKey) {

        // Nothing to do if the keys have not been fetched.
        if (keys == null) {
            return;
        }

        Key[] newKeys = new Key[keys.length + 1];
        System.arraycopy(keys, 0, newKeys, 0, keys.length);
        newKeys[newKeys.length - 1] = newKey;
        keys = newKeys;

        if (editor != null) {
            editor.keyAdded();
        }
    }

    // Accessor method for keys by product code.
    public static Key getKey(int productCode) {
        int index = getKeyIndex(productCode);
        return (index >= 0) ? keys[index] : null;
    }

    // Returns the index of the key for the product code, or -1.
    public static int getKeyIndex(int productCode) {
        int result = -1;
        if (keys != null) {
            for (int i = 0; i < keys.length; i++) {
                if (productCode == keys[i].productCode) {
                    result = i;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Queues a key for deletion on the next save.
     */
    void queueDelete(Key deleteKey) {
        if (this.pendingDeleteList == null) {
            this.pendingDeleteList = new ArrayList();
        }
        this.pendingDeleteList.add(deleteKey);

        // The key is removed from the local array immediately; the server delete happens only when
        // sendRequest sends pendingDeleteList.
        deleteKey(deleteKey.productCode);
    }
}

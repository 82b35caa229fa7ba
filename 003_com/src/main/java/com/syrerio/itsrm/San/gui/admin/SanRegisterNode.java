package com.syrerio.itsrm.San.gui.admin;

import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.DataDisplayInfo;
import com.syrerio.itsrm.gui.admin.LicenseEditorDDI;
import com.syrerio.itsrm.license.Key;
import com.syrerio.itsrm.xmsg.MessageLog;

import javax.swing.event.TreeSelectionEvent;

/**
 * The node of the tree that symbolizes the licenec registartion site
 */
public class SanRegisterNode extends BaseTreeNode {

    /**
     * constructor
     */
    public SanRegisterNode() {
        super();
        setUserObject(MessageLog.getMessageNoID("SAG0023L"));
        setAllowsChildren(false);
    }

    /**
     * Redisplays the existing editor, or opens the site license editor when there is none.
     *
     * @param event
     */
    public void select(TreeSelectionEvent event) {
        // When an editor is already displayed it is redisplayed rather than opened a second time.
        if (ddi != null) {
            DataDisplayInfo tmpDDI = ddi;
            tmpDDI.reDisplay();
        } else {
            // With no editor yet, a site license key with product code 9 is built and the editor
            // is opened for it.
            Key key = new Key();
            key.siteLicense = true;
            key.productCode = 9;
            LicenseEditorDDI.showEditor(key);
        }
    }

}

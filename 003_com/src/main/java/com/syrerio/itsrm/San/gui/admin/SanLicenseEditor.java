package com.syrerio.itsrm.San.gui.admin;

import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.gui.admin.LicenseEditor;
import com.syrerio.itsrm.gui.admin.LicenseEditorDDI;
import com.syrerio.itsrm.gui.admin.SanLicenseEditPanel;
import com.syrerio.itsrm.server.guireq.LicenseData;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * License editor that delegates to the SAN license edit panel.
 */
public class SanLicenseEditor extends LicenseEditor {
    private LicenseEditorDDI ddi;

    /**
     * total serialized reqmap license data
     * we keep it since we need to overwite only the sub set while storing back
     */
    private LicenseData licenseData;

    private JPanel panel;
    private SanLicenseEditPanel licenseEditor;

    public SanLicenseEditor(LicenseEditorDDI d) {

        ddi = d;
    }

    public JComponent getComponent(LicenseData pLicenseData) {

        licenseData = pLicenseData;
        licenseEditor = new SanLicenseEditPanel(ddi, licenseData);
        return licenseEditor.getComponent();
    }

    public LicenseData getData() {

        // Only the licenses part is overwritten; the rest of the data passed to getComponent or
        // replace is returned as it was, so getComponent must run first.
        licenseData.ldLicenses = licenseEditor.getData();
        return licenseData;
    }

    /**
     * The argument is not used; validation runs on the panel's current contents.
     */
    public void validate(LicenseData licenseData) throws GeneralException {

        licenseEditor.validateData();
    }

    public void replace(LicenseData pLicenseData) {

        licenseData = pLicenseData;
        licenseEditor.replace(licenseData);
    }

    public String getHelpID() {

        return "asco77";
    }

}

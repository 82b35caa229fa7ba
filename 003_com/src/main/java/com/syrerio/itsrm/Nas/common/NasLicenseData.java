package com.syrerio.itsrm.Nas.common;

import com.syrerio.itsrm.TStorm.common.NasFilerAdmin;
import com.syrerio.itsrm.server.guireq.LicenseData;

import java.io.Serializable;

/**
 * Data about the StorageMangerNasLicense.
 *
 */
public class NasLicenseData extends LicenseData implements Cloneable, Serializable {

    static final long serialVersionUID = -1716084399593479136L;
    // NasFiler administration credentials
    public NasFilerAdmin[]   ldFilerAdmin;           
    public String            ldDefaultLogin;      //default NAS login name
    public String            ldDefaultPassword;   //default NAS password
    /**
     * A clone command!
     */
    @Override
    public Object clone() {
        // Returns the LicenseData clone unchanged, so the filer admin array is not copied here.
        return super.clone();
    }
}

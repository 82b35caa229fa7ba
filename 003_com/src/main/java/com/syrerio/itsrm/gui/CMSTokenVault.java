package com.syrerio.itsrm.gui;

/**
 * The sign-on of this GUI session at the central management server (CMS),
 * kept apart from the one of the server the GUI is connected to.
 */
public class CMSTokenVault extends TokenVault {

    private static CMSTokenVault instance = null;

    protected CMSTokenVault() {
    }

    /**
     * Created on the first call; the lock makes concurrent first calls share one vault.
     */
    public static synchronized CMSTokenVault getInstance() {
        if (instance == null)
            instance = new CMSTokenVault();
        return instance;
    }
}

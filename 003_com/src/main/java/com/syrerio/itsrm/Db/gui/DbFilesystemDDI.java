package com.syrerio.itsrm.Db.gui;

import com.syrerio.itsrm.gui.DataDisplayInfo;

import javax.swing.JComponent;

/**
 * DDI for Database Filesystem Data
 */
class DbFilesystemDDI extends DataDisplayInfo {
    private int fsID;
    
    /**
     * Construct DbFilesystemDDI for a filesystem ID
     */
    public DbFilesystemDDI(int fsID, String title) {
    	super(title);
    	treeNode = DataDisplayInfo.getCurrent().treeNode;
        this.helpID = "notavailable";
        this.fsID = fsID;
    }

    /**
     * Recreate the panel and show it
     */
    @Override
    public void reDisplay() {
    	// The panel is built once and reused on later displays.
    	if (panel==null) {
    		Object[] args = new Object[3];
    		// Only the filesystem key is given; the ddi and request slots stay null.
    		args[2] = new Integer(fsID);
    		panel = (JComponent) new DbFilesystemData().build(args);
    	}
    	show();
    }
}

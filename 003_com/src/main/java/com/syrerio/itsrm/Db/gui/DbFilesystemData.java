package com.syrerio.itsrm.Db.gui;

import com.syrerio.itsrm.TStorm.common.Filesystem;
import com.syrerio.itsrm.TStorm.gui.LogicalVolumeData;
import com.syrerio.itsrm.TStorm.gui.ReportingDDI;
import com.syrerio.itsrm.TStorm.gui.ReportingObjectBuilder;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.gui.DataDisplayInfo;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

/** 
 * Build up the filesystem and logical volume information needed to display the filesystem data.
 */

public class DbFilesystemData implements ReportingObjectBuilder, ActionListener, LogicalVolumeData.FilesystemSettable {
	//
	// Data needed to display the filesystem information	
	//
	private ReportingDDI ddi;
	private GuiReportReq grr;
	private Filesystem fs;
    private JPanel fsPanel;


   /**
	 *  Build the panel to display the filesystem info 
	 */
	public Component build(Object data) {
		Object [] data2 = (Object []) data;
		ddi = (ReportingDDI) data2[0];
		grr = (GuiReportReq) data2[1];
        Integer key = (Integer) data2[2];
		// The filesystem may load later; setFilesystem is the callback and adds to fsPanel, so
		// fsPanel must exist before that call arrives.
		Component c = LogicalVolumeData.getFsPanel(key, this);
		fsPanel  = new JPanel();
		fsPanel.setLayout(new BorderLayout());
		fsPanel.add(c, BorderLayout.NORTH);
		return fsPanel;
	}
	
	/**
	 * The filesystem info is now loaded. If the filesystem
	 * has a logical volume, add a button to show it.
	 */
	public void setFilesystem(Filesystem fs) {
		this.fs = fs;
		// The logical volume button is added only when the filesystem has a positive logical disk
		// ID.
		if (fs != null && fs.fsLogicalDiskID > 0) {
			JButton lvButton = new JButton(MessageLog.getMessageNoID("DBG0339L"));
			lvButton.addActionListener(this);
			JPanel buttonPanel  = new JPanel();
			buttonPanel.add(lvButton);
			fsPanel.add(buttonPanel, BorderLayout.CENTER);
		}
	}
	
    /**
     * Create a DDI for the Logical Volume
     */
	public void actionPerformed(ActionEvent e) {
        String name = MessageLog.getMessageNoID("STG1215T");
        // Runs only from the button, which exists only after fs was set, so fs is not null here.
        String computerName = GuiMain.getComputer(fs.fsComputerID).gcTSName;
        String path = GuiUtil.formatFilesystem(computerName, fs.fsMountPoint);
        String message = MessageLog.getMessageNoID("DBG0341L", path);
        // Only an exact ReportingDDI, not a subclass, gets the new tab after the current one;
        // other cases open a separate display.
        if (ddi != null && ddi.getClass() == ReportingDDI.class) {
            ddi.addObject(grr, "com.syrerio.itsrm.TStorm.gui.LogicalVolumeData", fs, name, message, ddi.getSelectedIndex()+1, null);
        } else {
            new DbLogicalVolumeDDI(fs, message).reDisplay();  
        }
	}
    
    /**
     * DDI for database logical volume data
     */
    private class DbLogicalVolumeDDI extends DataDisplayInfo {
    	private Filesystem fs;
    	

        public DbLogicalVolumeDDI(Filesystem fs, String title) {
        	super(title);
        	treeNode = DataDisplayInfo.getCurrent().treeNode;
            this.helpID = "notavailable";
            this.fs = fs;
        }

        /**
         * Recreate the panel and show it
         */
        @Override
        public void reDisplay() {
        	// The panel is built once and reused on later displays.
        	if (panel==null) {
        		panel = LogicalVolumeData.getLvPanel(fs.fsLogicalDiskID, fs.fsComputerID);
        	}
        	show();
        }
    }
}

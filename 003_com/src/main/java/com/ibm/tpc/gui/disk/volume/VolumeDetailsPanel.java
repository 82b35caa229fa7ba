/*
 * Shows one volume's properties as a two-column grid of bold captions and value labels, then two
 * linked lists of host ports and subsystem ports. The constructor only stores the VolumeDDI and
 * GUIVolume. getComponent reads both to fill the labels, then asks theDDI.diskAccessor for the
 * volume's port assignments. The callback fills hmapHosttoSub and the two list models. A mouse
 * listener on the host list later reads that map to replace the subsystem list when a host port is
 * clicked, so the map is the state the request and the click handling share.
 */
package com.ibm.tpc.gui.disk.volume;

import com.ibm.math.BigDecimal;
import com.ibm.tpc.gui.common.model.GUIEntityUtil;
import com.ibm.tpc.gui.disk.common.model.GUIPortAssignment;
import com.ibm.tpc.gui.disk.common.model.GUIVolume;
import com.syrerio.itsrm.gui.BoldLabel;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.border.Border;

public class VolumeDetailsPanel extends JPanel  implements ActionListener
{
    private VolumeDDI theDDI      = null;
    private GUIVolume volume      = null;
    private Vector hostvct        = null;
    private Vector subportvct     = null;
	
    private JList   lstSubsystemPorts = null;
    private JList   lstHostPorts = null;
	private JScrollPane scrollSubP = null;
	private JScrollPane scrollHostP = null;
        
    private JLabel lbVolume       = null;
    private JLabel lbVolumeSize   = null;
    private JLabel lbVolumeRealSize = null;
    private JLabel lbArray        = null;
	private JLabel lbRaid         = null;
	private JLabel lbFlashCopy    = null;
	private JLabel lbIsEncryptable = null;
	private JLabel lbIsEncrypted = null;
    private JLabel lbSubsystem    = null;
    private JLabel lbSubsystemName    = null;
    private JLabel lbSubsystemPorts   = null;
    private JLabel lbHostPorts        = null;

	/**
	 * Maps each host port WWPN to its sorted Vector of subsystem port strings. It is written only
	 * by the port-assignment callback and read by that callback and the host-list mouse listener;
	 * a WWPN carried by two assignments keeps the later one's ports.
	 */
	private HashMap hmapHosttoSub = new HashMap();

	/**
	 * Backing models for the two lists; the callback and mouse listener change only these models,
	 * and the JLists built over them in getComponent show whatever they hold.
	 */
	protected DefaultListModel subportModel = new DefaultListModel();
	protected DefaultListModel hostportModel = new DefaultListModel();

	/**
	 * Display text for true and false, looked up from the message log when the panel is
	 * constructed and used by the encryptable and encrypted rows.
	 */
	private String TRUE = MessageLog.getMessageNoID("GUI0121T");
	private String FALSE = MessageLog.getMessageNoID("GUI0122T");
	
    /**
     * Only stores its arguments; no Swing component exists until getComponent runs, which
     * dereferences both without null checks.
     */
    public VolumeDetailsPanel(VolumeDDI ddi, GUIVolume vol)
    {
	theDDI   = ddi;
	volume        = vol;
    }

    /**
     * Builds the panel and returns this panel itself. Each call creates fresh labels and lists,
     * adds another property panel and starts another port-assignment request, so
     * VolumePanel.showDetails calls it once per instance.
     */
    public JComponent getComponent() {
	
        setLayout(new FlowLayout(FlowLayout.LEFT));
	
	// Create a panel to hold the volume entity properties.
        JPanel propPanel = new JPanel();
        propPanel.setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.anchor = GridBagConstraints.NORTHWEST;
        // One constraints object is reused for every cell; each row sets gridx and gridy before
        // adding, and these insets hold until the port section replaces them.
        gbc.insets = new Insets(3,20,5,3);
	
        // Volume ID
        gbc.gridx = 0;
        gbc.gridy = 0;
        propPanel.add(new BoldLabel(GuiUtil.getString("DISK_VOLUME_LABEL")), gbc);
		
        gbc.gridx = 1;
        gbc.gridy = 0;		
        lbVolume = new JLabel();	
        lbVolume.setText(GUIEntityUtil.getDisplayText(volume.getDeviceId()));
        propPanel.add(lbVolume, gbc);


		// These stay zero when the subsystem type matches no case below, so a cylinder-format
		// volume on such a subsystem shows 0 cylinders next to its GB value.
		long cylinder = 0;
		long realCylinder = 0;

		// Volume Capacity
        gbc.gridx = 0;
        gbc.gridy = 1;
        propPanel.add(new BoldLabel(GuiUtil.getString("DISK_VOLUMESIZE_LABEL")), gbc);
		
        gbc.gridx = 1;
        gbc.gridy = 1;		
        // Both size labels are created here, but only lbVolumeSize goes into this cell;
        // lbVolumeRealSize is filled in the same switch and added on row 2.
        lbVolumeSize = new JLabel();
		lbVolumeRealSize = new JLabel();

		// Capacity and used space go through the same conversion, so the two rows use the same
		// unit and can be compared directly.
		double capacity = GUIEntityUtil.convertStorageCapacity(volume.getCapacity(), 0, 3, 10);
		double usedSpace = GUIEntityUtil.convertStorageCapacity(volume.getUsedSpace(), 0, 3, 10);
		
		String unit = ""; 
		// Format 0 shows only a GB value, formats 1 and 2 show cylinders followed by the GB value,
		// and any other format leaves both size labels empty.
		switch (volume.getFormat()) {
		case 0:
			unit = GuiUtil.getString("DISK_GB_LABEL");
			lbVolumeSize.setText(GUIEntityUtil.getNumberString(new Double(capacity), 2, Locale.getDefault()) +" "+unit);
			// -512 marks an unknown used space
			if (volume.getUsedSpace() == -512L) {
				lbVolumeRealSize.setText(GuiUtil.getString("DISK_NA_LABEL")); 
			} else {
			lbVolumeRealSize.setText(GUIEntityUtil.getNumberString(new Double(usedSpace), 2, Locale.getDefault()) +" "+unit);
			}
			break;
		case 1:
			unit = GuiUtil.getString("DISK_CYL_LABEL");
			switch (theDDI.subsystem.getType()) {
			case 0:
				// Cylinders come from dividing the raw value by a divisor chosen by format and
				// subsystem type, then taking longValue; for example 1,597,440 / 798,720 gives 2.
				cylinder = BigDecimal.valueOf(volume.getCapacity()).divide(new BigDecimal("798720"),4).longValue();
				realCylinder = BigDecimal.valueOf(volume.getUsedSpace()).divide(new BigDecimal("798720"),4).longValue();
				break;
			case 2:
			case 3:
				cylinder = BigDecimal.valueOf(volume.getCapacity()).divide(new BigDecimal("712140"),4).longValue();
				realCylinder = BigDecimal.valueOf(volume.getUsedSpace()).divide(new BigDecimal("712140"),4).longValue();
				break;
			default:
				break;
			}
			lbVolumeSize.setText(GUIEntityUtil.getNumberString(new Long(cylinder), 0, Locale.getDefault())+" "+unit+"; "+GUIEntityUtil.getNumberString(new Double(capacity), 2, Locale.getDefault())+" "+GuiUtil.getString("DISK_GB_LABEL"));
			// The -512 check looks at the raw used space, so for that value the realCylinder
			// computed above is not shown and the N/A text is used instead.
			if (volume.getUsedSpace() == -512L) {
				lbVolumeRealSize.setText(GuiUtil.getString("DISK_NA_LABEL")); 
			} else {
			lbVolumeRealSize.setText(GUIEntityUtil.getNumberString(new Long(realCylinder), 0, Locale.getDefault())+" "+unit+"; "+GUIEntityUtil.getNumberString(new Double(usedSpace), 2, Locale.getDefault())+" "+GuiUtil.getString("DISK_GB_LABEL"));
			}
			break;
		case 2:
			unit = GuiUtil.getString("DISK_CYL_LABEL");
			switch (theDDI.subsystem.getType()) {
			case 0:
				// Format 2 uses its own pair of divisors; for example 1,720,320 / 860,160 gives 2
				// cylinders.
				cylinder = BigDecimal.valueOf(volume.getCapacity()).divide(new BigDecimal("860160"),4).longValue();
				realCylinder = BigDecimal.valueOf(volume.getUsedSpace()).divide(new BigDecimal("860160"),4).longValue();
				break;
			case 2:
			case 3:
				cylinder = BigDecimal.valueOf(volume.getCapacity()).divide(new BigDecimal("849960"),4).longValue();
				realCylinder = BigDecimal.valueOf(volume.getUsedSpace()).divide(new BigDecimal("849960"),4).longValue();
				break;
			default:
				break;
			}
			lbVolumeSize.setText(GUIEntityUtil.getNumberString(new Long(cylinder), 0, Locale.getDefault())+" "+unit+"; "+GUIEntityUtil.getNumberString(new Double(capacity), 2, Locale.getDefault())+" "+GuiUtil.getString("DISK_GB_LABEL"));
			if (volume.getUsedSpace() == -512L) {
				lbVolumeRealSize.setText(GuiUtil.getString("DISK_NA_LABEL")); 
			} else {
			lbVolumeRealSize.setText(GUIEntityUtil.getNumberString(new Long(realCylinder), 0, Locale.getDefault())+" "+unit+"; "+GUIEntityUtil.getNumberString(new Double(usedSpace), 2, Locale.getDefault())+" "+GuiUtil.getString("DISK_GB_LABEL"));
			}
			break;
		default:
			break;
		}
        propPanel.add(lbVolumeSize, gbc);

		gbc.gridx = 0;
        gbc.gridy = 2;
        propPanel.add(new BoldLabel(GuiUtil.getString("DISK_VOLUMEREALSIZE_LABEL")), gbc);

        gbc.gridx = 1;
        gbc.gridy = 2;
		propPanel.add(lbVolumeRealSize, gbc);
	    
		// Array
        gbc.gridx = 0;
        gbc.gridy = 3;
        propPanel.add(new BoldLabel(GuiUtil.getString("DISK_ARRAY_LABEL")), gbc);
		
        gbc.gridx = 1;
        gbc.gridy = 3;		
        lbArray = new JLabel();
        lbArray.setText(GUIEntityUtil.getDisplayText(volume.getStoragePoolName()));
        propPanel.add(lbArray, gbc);
	    
		// RAID Level
        gbc.gridx = 0;
        gbc.gridy = 4;
        propPanel.add(new BoldLabel(GuiUtil.getString("DISK_RAIDLEVEL_LABEL")), gbc);
        gbc.gridx = 1;
        gbc.gridy = 4;
		lbRaid = new JLabel();
		int iRaid = volume.getRaidLevel();
		// 77 and 99 each get their own text; every other value fills the DISK_RAID_LABEL pattern
		// with the number, so 5 is shown as that pattern with 5 inserted.
		if (iRaid == 77) {
				lbRaid.setText(GuiUtil.getString("DISK_MIXED_LABEL"));
		} else if (iRaid == 99) {
				lbRaid.setText(MessageLog.getMessageNoID("GUI0129T"));
		} else {
				lbRaid.setText(GuiUtil.getString("DISK_RAID_LABEL", String.valueOf(iRaid)));
		}
		propPanel.add(lbRaid, gbc);
	    	
		// FlashCopy
        gbc.gridx = 0;
        gbc.gridy = 5;
        propPanel.add(new BoldLabel(GuiUtil.getString("DISK_FLASHCOPY_LABEL")), gbc);
        gbc.gridx = 1;
        gbc.gridy = 5;
		lbFlashCopy = new JLabel();
		int fc = volume.getCopyRelationship();
		// Starts as the none text, so any copy-relationship value other than 1, 2 or 3, including
		// 0, shows none.
		String temp = GuiUtil.getString("DISK_FLASHCOPY_NONE_LABEL");
			if (fc == 3) {
				temp = GuiUtil.getString("DISK_FLASHCOPY_BOTH_LABEL");
			} else if (fc == 2) {
				temp = GuiUtil.getString("DISK_FLASHCOPY_TARGET_LABEL");
			} else if (fc == 1) {
				temp = GuiUtil.getString("DISK_FLASHCOPY_SOURCE_LABEL");
			} 
        lbFlashCopy.setText(GUIEntityUtil.getDisplayText(temp));
        propPanel.add(lbFlashCopy, gbc);
		
		// Encryptable
        gbc.gridx = 0;
        gbc.gridy = 6;
        propPanel.add(new BoldLabel(GuiUtil.getString("DISK_ENCRYPTABLE_LABEL")), gbc);
        gbc.gridx = 1;
        gbc.gridy = 6;
        lbIsEncryptable = new JLabel();
        lbIsEncryptable.setText(volume.getEncryptable() ? TRUE : FALSE);
        propPanel.add(lbIsEncryptable, gbc);
		
		// Encrypted
        gbc.gridx = 0;
        gbc.gridy = 7;
        propPanel.add(new BoldLabel(GuiUtil.getString("DISK_ENCRYPTED_LABEL")), gbc);
        gbc.gridx = 1;
        gbc.gridy = 7;
        lbIsEncrypted = new JLabel();
        lbIsEncrypted.setText(volume.getEncrypted() ? TRUE : FALSE);
        propPanel.add(lbIsEncrypted, gbc);
	    
		// Subsystem
        gbc.gridx = 0;
        gbc.gridy = 8;
        propPanel.add(new BoldLabel(GuiUtil.getString("DISK_SUBSYSTEM_LABEL")), gbc);
		
        gbc.gridx = 1;
        gbc.gridy = 8;		
        lbSubsystem = new JLabel();
        lbSubsystem.setText(GUIEntityUtil.getDisplayText(volume.getSubsystemDeviceId()));
        propPanel.add(lbSubsystem, gbc);
	    
        // Storage subsystem name 
		gbc.gridx = 0;
        gbc.gridy = 9;
        propPanel.add(new BoldLabel(GuiUtil.getString("DISK_COMMON_SUBSYSTEM_LABEL")), gbc);
			
        gbc.gridx = 1;
        gbc.gridy = 9;		
        lbSubsystemName = new JLabel();
        lbSubsystemName.setText(GUIEntityUtil.getDisplayText(volume.getSubsystemName()));
        propPanel.add(lbSubsystemName, gbc);
	
		// A larger top inset with no right or bottom inset separates the port section from the
		// property rows above, and all later rows keep these insets.
		gbc.insets = new Insets(10,20,0,0);
		//Subsystem and Host Ports
        gbc.gridx = 0;
        // Host ports take column 0 and subsystem ports column 1, with captions on row 10 and lists
        // on row 11.
        gbc.gridy = 10;
        lbHostPorts = new BoldLabel(GuiUtil.getString("DISK_HOSTPORTS_LABEL"));
        propPanel.add(lbHostPorts, gbc);

		gbc.gridx = 0;
		gbc.gridy = 11;

		lstHostPorts = new JList( hostportModel );
	        GuiUtil.setAccessibleLabel(lbHostPorts, lstHostPorts, "", lbHostPorts.getText(), lbHostPorts.getText());
                // This same border instance is also set on the subsystem list further down.
                Border listPanelBorder = BorderFactory.createTitledBorder( "" );
        	lstHostPorts.setBorder( listPanelBorder ); 
		int cellWidth = 200;
		lstHostPorts.setFixedCellWidth(cellWidth);
		lstHostPorts.setVisibleRowCount(10);
		lstHostPorts.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		 
		 // Clicking a host port shows its subsystem ports
		 MouseListener mouseListener = new MouseAdapter() {
          	// Single and double clicks are handled the same way. locationToIndex returns -1 for an
          	// empty list, which the index check skips, and clicking the N/A entry finds no map
          	// entry, so the subsystem list is left unchanged.
          	public void mouseClicked(MouseEvent mouseEvent) {
            	JList theList = (JList) mouseEvent.getSource();
            	if (mouseEvent.getClickCount() == 1 || mouseEvent.getClickCount() == 2) {
              			int index = theList.locationToIndex(mouseEvent.getPoint());
              			if (index >= 0) {
                			Object o = theList.getModel().getElementAt(index);
							Vector ssp_vec = (Vector) hmapHosttoSub.get(o.toString());
							if (ssp_vec != null) {
								// Cleared only when a mapping exists, so the previous ports stay
								// listed if the clicked entry has none.
								subportModel.removeAllElements();
								Iterator it = ssp_vec.iterator();
							    while(it.hasNext()) {
								  	subportModel.addElement((String)it.next());
							    }
							}
              			}
					}
            	}};

		lstHostPorts.addMouseListener(mouseListener);
		scrollHostP = new JScrollPane( lstHostPorts ); 
		propPanel.add(scrollHostP, gbc);	

    	// The request is keyed by the subsystem id from the DDI and this volume's id.
    	String volarr[] = {volume.getId()};
		theDDI.diskAccessor.getPortAssignments(new GuiRequestor() {
            public void handleResponse(short returncode, Response response) {

                // Return codes above 4 leave both lists completely empty, without even an N/A
                // entry.
                if (returncode > 4) return;
                // responseData must be a HashMap whose values are GUIPortAssignment objects; its
                // keys are never used.
                HashMap hmapHostPortVol =  (HashMap) response.responseData;
				Collection clhost = hmapHostPortVol.values();
				Iterator iterhost = clhost.iterator();
				if (!iterhost.hasNext()) { //add text 'N/A'
					hostportModel.addElement(GuiUtil.getString("DISK_NA_LABEL"));
					subportModel.addElement(GuiUtil.getString("DISK_NA_LABEL"));
				} else {

					while (iterhost.hasNext()) { 
						GUIPortAssignment assignport = (GUIPortAssignment)iterhost.next();
						String hpwwpn = assignport.getHostPortWwpn(); 
						// Assignments whose host WWPN is null or the literal text null are skipped
						// and never reach the map.
						if (hpwwpn != null && !hpwwpn.equals("null")) { 
							Vector sspvec = assignport.getSubsystemPorts();
							// Collections.sort orders the assignment's own Vector in place before
							// it is stored, so later clicks list the ports in sorted order.
							Collections.sort(sspvec);
							hmapHosttoSub.put(hpwwpn,sspvec);
						}
					}
					// The host list is built from the map keys, sorted, so each WWPN appears once
					// even if several assignments carried it.
					Vector hp_vec = new Vector(hmapHosttoSub.keySet());
					Collections.sort(hp_vec);
					Iterator it = hp_vec.iterator();
				    while(it.hasNext()) {
						hostportModel.addElement((String)it.next());
				    }
					// If every assignment was skipped above, both lists show 'N/A' instead.
					if (hp_vec.isEmpty()) {
						hostportModel.addElement(GuiUtil.getString("DISK_NA_LABEL"));
						subportModel.addElement(GuiUtil.getString("DISK_NA_LABEL"));
						return;
					}
					// The first sorted host port is preselected and its subsystem ports are
					// listed, matching what a click on that entry would show.
					lstHostPorts.setSelectedIndex(0);
					Vector ssp_vec = (Vector) hmapHosttoSub.get(hp_vec.elementAt(0));
					it = ssp_vec.iterator();
				    while(it.hasNext()) {
						subportModel.addElement((String)it.next());
				    }
				}
            }
        },theDDI.subsystem.getId(),volarr[0]);

        gbc.gridx = 1;
        gbc.gridy = 10;
        lbSubsystemPorts = new BoldLabel(GuiUtil.getString("DISK_SUBSYSTEMPORTS_LABEL"));
		propPanel.add(lbSubsystemPorts, gbc);

		gbc.gridx = 1;
		gbc.gridy = 11;
		// The list only views subportModel, so entries the callback adds before or after this
		// point both appear.
		lstSubsystemPorts = new JList( subportModel );
	        GuiUtil.setAccessibleLabel(lbSubsystemPorts, lstSubsystemPorts, "", lbSubsystemPorts.getText(), lbSubsystemPorts.getText());
	        lstSubsystemPorts.setBorder( listPanelBorder ); 
		lstSubsystemPorts.setFixedCellWidth(cellWidth);
		lstSubsystemPorts.setVisibleRowCount(10);
		scrollSubP = new JScrollPane( lstSubsystemPorts ); 
		propPanel.add(scrollSubP, gbc);
	
        // Add the property panel at the line start of the panel.
        add(propPanel, BorderLayout.BEFORE_LINE_BEGINS);
	
        return this;
    }

	public void actionPerformed(ActionEvent e) {
	}

}

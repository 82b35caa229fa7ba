package com.ibm.tpc.gui.fabric.zone;

import com.ibm.tpc.gui.fabric.FabricGuiUtil;
import com.syrerio.itsrm.gui.TUpDownListSelector;
import com.syrerio.sanmgmt.tsanm.zone.data.Zone;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneSet;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;

/**
 * The Dual List For Selecting Zones
 * 
 * 
 */
public class ZoneSelectorPanel implements ActionListener {
    ZoneCNS zoneCNS;

    ZoneSet zoneSet;

    Zone[] origZones; // zones associated with this zoneset

    DefaultListModel srcModel; // model for available Zones

    DefaultListModel selModel; // model for zoneset-associated Zones

    JList selList;

    TUpDownListSelector listSelector;

    /**
     * Panel for selecting Zones associated with a Zone Set
     */
    public ZoneSelectorPanel(ZoneCNS zcns, ZoneSet zs, Zone[] zones) {
        srcModel = new DefaultListModel();
        selModel = new DefaultListModel();
        zoneCNS = zcns;
        zoneSet = zs;
        origZones = zones;
    }

    /**
     * Creates the panel holding the dual list selector for the zones
     */
    public JPanel createPanel() {
        // create panel
        JPanel returnPanel = new JPanel(new BorderLayout());

        selList = createCurrentZonesList();

        // The models may be filled after the lists are created; the lists share them and update on
        // the change.
        listSelector = new TUpDownListSelector(createAvailableZonesList(),
                selList, FabricGuiUtil.getString("FabricZone_PotentialZones"),
                FabricGuiUtil.getString("FabricZone_CurrentZones"), false);

        populateModels();

        returnPanel.add(listSelector, BorderLayout.CENTER);

        return returnPanel;
    }

    private void populateModels() {
        Zone[] allZones = zoneCNS.getAllZones();

        // Acts as a set of names already in the zone set, so each zone appears in only one of the
        // two lists.
        HashMap zones = new HashMap();

        // fill selModel
        if (origZones != null) {
            for (int i = 0; i < origZones.length; i++) {
                selModel.addElement(origZones[i].getName());
                zones.put(origZones[i].getName(), origZones[i].getName());
            }
        }

        // fill srcModel
        for (int i = 0; i < allZones.length; i++) {
            if (!zones.containsKey(allZones[i].getName())) {
                srcModel.addElement(allZones[i].getName());
            }
        }

    }

    /**
     * Gets the selected zones List
     */
    public ArrayList getSelectList() {
        // Valid only after createPanel has run; before that listSelector is null.
        return listSelector.getSelList();
    }

    /**
     * Creates the List of Zones that have yet to be associated with a Zone Set
     */
    private JList createAvailableZonesList() {
        return new JList(srcModel);
    }

    /**
     * Creates the List of Zones already associated with a Zone Set
     */
    private JList createCurrentZonesList() {
        return new JList(selModel);
    }

    public void actionPerformed(ActionEvent e) {

    }

}// end class ZoneSelectorPanel

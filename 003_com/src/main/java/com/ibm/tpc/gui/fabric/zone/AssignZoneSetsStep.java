/*
 * Wizard page that shows a ZoneSetSelectorPanel for choosing the zone sets of a zone. The
 * constructor stores the ZoneCNS and calls create, which builds the selector from the zone and the
 * candidate sets, adds it to the content pane and sets the help topic. getSelectedList later reads
 * the chosen sets back from that same selector.
 */
package com.ibm.tpc.gui.fabric.zone;

import com.ibm.tpc.gui.fabric.FabricGuiUtil;
import com.syrerio.itsrm.gui.TJCWizardPage;
import com.syrerio.sanmgmt.tsanm.zone.data.Zone;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneSet;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

public class AssignZoneSetsStep extends TJCWizardPage implements
    ActionListener
{

    ZoneCNS zoneCNS;
    ZoneSetSelectorPanel zPanel;

    /*
     * constructor for Zone..
     */
    public
    AssignZoneSetsStep(int buttonFlags, Zone zone, ZoneCNS cns, ZoneSet[] zoneSets)
    {

        super(buttonFlags);

        // Assigned before create, which passes it to the selector.
        zoneCNS = cns;

        create(zone, zoneSets);
    }

    public void create(Zone zone, ZoneSet[] zoneSets)
    {

        Container pane = getContentPane();
        zPanel = new ZoneSetSelectorPanel(zoneCNS, zone, zoneSets);

        pane.add(zPanel.createPanel());

        setUpHelp(FabricGuiUtil.FHELP_ZC_ZWIZ3);
    }


    public void invalidate()
    {
        super.invalidate();

    }


    public boolean nextBegin()
    {
        return false;
    }

    public void actionPerformed(ActionEvent e){}

    /**
     * Reads from zPanel, so it only works after create has run.
     */
    public ArrayList getSelectedList()
    {
        return zPanel.getSelectList();
    }

}

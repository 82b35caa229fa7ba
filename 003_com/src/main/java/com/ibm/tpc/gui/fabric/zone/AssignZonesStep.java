/*
 * Wizard page that shows a ZoneSelectorPanel for choosing zones, either for a zone set or for a
 * zone alias depending on the constructor. Each constructor stores the ZoneCNS and its mode flag,
 * then calls create. create builds the selector, adds it to the content pane and picks the help
 * topic by mode. getSelectedList reads the choice back from the selector.
 */
package com.ibm.tpc.gui.fabric.zone;

import com.ibm.tpc.gui.fabric.FabricGuiUtil;
import com.syrerio.itsrm.gui.TJCWizardPage;
import com.syrerio.sanmgmt.tsanm.zone.data.Zone;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneAlias;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneSet;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

public class AssignZonesStep extends TJCWizardPage implements
    ActionListener
{

    ZoneCNS zoneCNS;
    ZoneSelectorPanel zPanel;

    private boolean isZoneSet = false;
    private boolean isZoneAlias = false;

    /*
     * constructor for ZoneSet..
     */
    public
    AssignZonesStep(int buttonFlags, ZoneSet zs, ZoneCNS cns, Zone[] zones)
    {

        super(buttonFlags);

        zoneCNS = cns;
        // The flag is set before create because create reads it to choose the help topic.
        isZoneSet = true;
        create(zs, zones);
    }


    public
    AssignZonesStep(int buttonFlags, ZoneAlias alias, ZoneCNS cns, Zone[] zones)
    {
        super(buttonFlags);

        zoneCNS = cns;
        isZoneAlias = true;

        // An alias has no zone set, so a new ZoneSet is built to meet the selector's signature,
        // while the candidate zones are still passed in.
        create(new ZoneSet(""), zones);
    }


    public void create(ZoneSet zs, Zone[] zones)
    {

        Container pane = getContentPane();
        zPanel = new ZoneSelectorPanel(zoneCNS, zs, zones);

        pane.add(zPanel.createPanel());

        // If neither flag is set, no help topic is set up; each constructor sets one flag before
        // it calls create.
        if (isZoneSet)
        {
            setUpHelp(FabricGuiUtil.FHELP_ZC_ZSWIZ2);
        }
        else if (isZoneAlias)
        {
            setUpHelp(FabricGuiUtil.FHELP_ZC_ZAWIZ3);
        }
    }

    @Override
    public void invalidate()
    {
        super.invalidate();
    }

    @Override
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

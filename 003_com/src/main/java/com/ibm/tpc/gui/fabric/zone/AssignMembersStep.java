/*
 * Wizard page where the user picks the members of either a zone or a zone alias, depending on
 * which constructor runs. Each constructor stores the shared ZoneCNS and its mode flag, then calls
 * create, which puts a ZoneMemberPanel on the content pane and picks the help topic. When the user
 * moves forward, nextBegin reads the members back from that panel through getMembers. It then
 * checks them against the owning wizard's rules on empty member sets and on the maximum member
 * count.
 */
package com.ibm.tpc.gui.fabric.zone;

import com.ibm.tpc.gui.fabric.FabricGuiUtil;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TJCWizardPage;
import com.syrerio.sanmgmt.tsanm.zone.data.Zone;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneAlias;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneMember;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class AssignMembersStep extends TJCWizardPage implements ActionListener
{

    /*
     * Zone Members
     */
    ZoneCNS zoneCNS;
    /**
     * Built by create; getMembers reads from it, so it is null until create has run.
     */
    ZoneMemberPanel zPanel;
    /**
     * Set only by the alias constructor and passed to the alias form of ZoneMemberPanel; it stays
     * null for zones.
     */
    ZoneMember[] zoneMembers = null;


    /**
     * Passed with the edited zone to ZoneMemberPanel in zone mode; the alias constructor leaves it
     * null.
     */
    private Zone origZone = null;
    /**
     * Each constructor sets exactly one of these two flags, and both create and nextBegin branch
     * on them.
     */
    private boolean isZone = false;
    private boolean isZoneAlias = false;

    /*
     * constructor for Zone..
     */
    public
    AssignMembersStep(int buttonFlags, Zone zone, Zone oZone, ZoneCNS cns, boolean newZone)
    {

        super(buttonFlags);

        // These fields are set before create because create reads zoneCNS and origZone to build
        // the panel.
        zoneCNS = cns;
        origZone = oZone;
        isZone = true;
        create(zone, newZone);
    }

    /*
     * constructor for ZoneAlias
     */
    public AssignMembersStep(int buttonFlags, ZoneAlias za, ZoneCNS cns, boolean newAlias, ZoneMember[] zMems)
    {
        super(buttonFlags);

        zoneCNS = cns;
        // Must be assigned before create, which hands it to the alias panel.
        zoneMembers = zMems;

        isZoneAlias = true;
        // An alias has no Zone of its own, so a new Zone is built only to meet create's signature.
        create(new Zone(""), newAlias);
    }



    /**
     * Picks the panel form and help topic by mode flag; isItNew is passed through unchanged to
     * ZoneMemberPanel.
     */
    public void create(Zone zone, boolean isItNew)
    {

        Container pane = getContentPane();

        if (isZoneAlias)
        {
            zPanel = new ZoneMemberPanel(isItNew, zone, zoneCNS, zoneMembers, false);
            setUpHelp(FabricGuiUtil.FHELP_ZC_ZAWIZ2);
        }
        else
        {
            zPanel = new ZoneMemberPanel(isItNew, zone, origZone, zoneCNS);
            setUpHelp(FabricGuiUtil.FHELP_ZC_ZWIZ2);
        }
        pane.add(zPanel);
    }


    @Override
    public void invalidate()
    {
        super.invalidate();

    }



    @Override
    public boolean nextBegin()
    {
        // Starts as true, so a non-empty set within the limit passes every check and the page
        // advances.
        boolean next = true;
        Vector zMems = getMembers();

        // if no members are set, give them the chance to add more...
        if (isZone)
        {

            // In zone mode the parent must be a ZoneWizard, or this cast throws
            // ClassCastException.
            ZoneWizard zoneWizard = (ZoneWizard) getParent();

            // Empty means a null vector or one with no elements; a wizard that disallows empty
            // zones stops here with an error.
            if ( (zMems == null || zMems.size() < 1) &&
                 !zoneWizard.supportsEmptyZone() )
            {
                next = false;
                GuiMain.displayMessage(this, GuiUtil.getString("FabricZone_NoZoneMembersError"),
                                       null, 0, false);
            }

            else if ( zMems == null || zMems.size() < 1 )
            {
                // Reached only for an empty set that the wizard allows; a confirm result of 0
                // advances, and any other result keeps the user on this page.
                int result = GuiMain.displayConfirmMessage(this,
                                                                                   GuiUtil.getString("FabricZone_NoZoneMembersConfirm"),
                                                                                   0,
                                                                                   false);
                if (result == 0)
                {
                    next = true;
                }
                else
                {
                    next = false;
                }
            }

            else if ( zoneWizard.maxZoneMembers() > 0 &&
                   zMems.size() > zoneWizard.maxZoneMembers() )
            {
                // A maximum of zero or less means no limit; with a maximum of 8, nine members
                // block the step while eight pass.
                next = false;
                GuiMain.displayMessage(this, GuiUtil.getString("FabricZonePanel_MaxZoneMembers"), null, 0, false);
            }
        }

        else if (isZoneAlias)
        {
            // In alias mode the parent must be a ZoneAliasWizard, or this cast throws
            // ClassCastException.
            ZoneAliasWizard aliasWizard = (ZoneAliasWizard) getParent();

            if ( (zMems == null || zMems.size() < 1) &&
                 !aliasWizard.supportsEmptyAlias() )
            {
                next = false;
                GuiMain.displayMessage( this,
                                        GuiUtil.getString( "FMSG_ZoneControl_NoAliasMembers" ),
                                        0 );
            }

            else if ( (zMems == null) ||
                 ( zMems.size() < 1 ) )
            {
                // Same confirm rule as for zones: only a result of 0 lets an empty alias go
                // forward.
                int result = GuiMain.displayConfirmMessage(this, GuiUtil.getString("FabricAlias_NoAliasMembersConfirm"),
                                       0, false);
                if (result == 0)
                {
                    next = true;
                }
                else
                {
                    next = false;
                }
            }

            else if ( aliasWizard.maxAliasMembers() > 0 &&
                    zMems.size() > aliasWizard.maxAliasMembers() )
            {
                // The message text gets the limit as a string, so a maximum of 8 is shown as "8".
                next = false;
                GuiMain.displayMessage( this,
                                        GuiUtil.getString( "FMSG_ZoneControl_MaxAliasMembers",
                                        String.valueOf( aliasWizard.maxAliasMembers() ) ),
                                        1 );
            }
        }

        return next;
    }

    private JPanel
    getPane(JComponent component, JLabel title)
    {

        JScrollPane scrollPane = new JScrollPane();
        scrollPane.getViewport().add(component);
        scrollPane.setPreferredSize(new Dimension(225, 380));


        JPanel pane = new JPanel();

        pane.setLayout(new BorderLayout());
        pane.add(title, BorderLayout.NORTH);
        pane.add(scrollPane, BorderLayout.CENTER);

        return pane;
    }

    public void actionPerformed(ActionEvent e)
    {

    }

    /**
     * Returns whatever the panel holds at the moment of the call; nextBegin calls it again each
     * time the user moves forward.
     */
    public Vector getMembers()
    {
        return zPanel.getZoneMembers();
    }

}

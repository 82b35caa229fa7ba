/*
 * Runs a three-page wizard (name and description, alias members, zones) that creates, edits or
 * duplicates a zone alias and, on finishing, writes the result through the shared ZoneCNS object.
 * The constructors add the pages in order and register the wizard as its own listener, so
 * nextBegin lets the current page veto each step and routes to the next page. The wizard also
 * offers alias-name validation and capability lookups, all answered from ZoneCNS. When finishing
 * from the zone page it removes the original alias on edit, re-adds the alias to the chosen zones
 * or on its own, raises or clears config errors, copies the members, refreshes the definition
 * panel and disposes the enclosing dialog.
 */
package com.ibm.tpc.gui.fabric.zone;

import com.ibm.tpc.gui.fabric.FabricGuiUtil;
import com.klg.jclass.swing.JCWizardEvent;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TJCWizard;
import com.syrerio.itsrm.gui.TJCWizardPage;
import com.syrerio.itsrm.xmsg.IntlMessageFormat;
import com.syrerio.sanmgmt.tsanm.zone.data.Zone;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneAlias;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneCapabilities;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneMember;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

public class ZoneAliasWizard extends TJCWizard  {

	/**
	 * Every lookup and change in the wizard goes through this object; nothing is stored locally
	 * beyond the fields below.
	 */
	private ZoneCNS zoneCNS;

	private AssignZonesStep assignZonesStep = null;
	private ZoneNameDescriptionStep nameDescStep = null;
	private AssignMembersStep aliasMemStep = null;

	/**
	 * Flag values handed unchanged to the first, middle and last page constructors.
	 */
	private int  NO_BACK_WIZARD_FLAGS = 26;
	private int  BACK_NEXT_WIZARD_FLAGS = 27;
    private int  NO_NEXT_WIZARD_FLAGS = 29;

	/**
	 * Starts as the alias passed in but is replaced by a renamed copy when duplicating and by
	 * setAliasNameDesc; finished adds whatever object this holds at that time.
	 */
	private ZoneAlias alias = null;
	/**
	 * Kept so an edit can delete the alias it started from and so its own name is not reported as
	 * a duplicate.
	 */
	private ZoneAlias origAlias = null;
	/**
	 * Preselected zones and members for the pages; the new-alias constructor leaves both null.
	 */
	private Zone[] zWithAlias = null;
	private ZoneMember[] memInAlias = null;
	private boolean duplicate = false;
	private boolean isEditAlias = false;
    private boolean isNewAlias = true;

	// wizard for an existing alias, either edited in place or duplicated
	public ZoneAliasWizard(ZoneAlias newAlias, ZoneCNS cns, boolean isDuplicate, boolean editAlias) {
		super();
		zoneCNS = cns;
		alias = newAlias;
		duplicate = isDuplicate;
		origAlias = newAlias;
		isEditAlias = editAlias;
		if (isEditAlias || duplicate) {
	       isNewAlias = false;
	       // Members are loaded only for edit or duplicate; with both flags false the member page
	       // receives null.
	       memInAlias = zoneCNS.getAliasMembers(origAlias);
		}
		if (duplicate) {
		      // The copy's name comes from the FabricZone_ZoneNameCopy message with the original
		      // name as its argument, trimmed, and it keeps the original description.
		      String newAliasName = IntlMessageFormat.format(
		          FabricGuiUtil.getString("FabricZone_ZoneNameCopy"), new Object[] {newAlias.getName()});
		      alias = new ZoneAlias(newAliasName.trim());
            alias.setDescription(origAlias.getDescription());
		}
		// Zones are looked up from the alias passed in, not the copy, so a duplicate starts with
		// the original's zones preselected.
		zWithAlias = zoneCNS.getZones(newAlias);
		// Registering itself means the wizard's own nextBegin, finished and canceled methods
		// handle the page events.
		addWizardListener(this);
		// Pages are added in the same order nextBegin routes through them.
		nameDescStep  = new ZoneNameDescriptionStep(NO_BACK_WIZARD_FLAGS, false,
		                                            alias.getName(), alias.getDescription(), false, zoneCNS);
		add(nameDescStep);
		aliasMemStep = new AssignMembersStep(BACK_NEXT_WIZARD_FLAGS, alias, zoneCNS, isNewAlias, memInAlias);
		add(aliasMemStep);
		assignZonesStep = new AssignZonesStep(NO_NEXT_WIZARD_FLAGS, alias, zoneCNS, zWithAlias);
		add(assignZonesStep);
	}

    // wizard for a new, initially unnamed alias
    public ZoneAliasWizard(ZoneCNS cns) {
        super();
        zoneCNS = cns;
        // A new alias starts unnamed; isNewAlias stays true and the preselected zones and members
        // stay null.
        alias = new ZoneAlias("");
        addWizardListener(this);
        nameDescStep = new ZoneNameDescriptionStep(NO_BACK_WIZARD_FLAGS, true,
                                                    alias.getName(), alias.getDescription(), false, zoneCNS);
        add(nameDescStep);
        aliasMemStep = new AssignMembersStep(BACK_NEXT_WIZARD_FLAGS, alias, cns, isNewAlias, memInAlias);
        add(aliasMemStep);
        assignZonesStep = new AssignZonesStep(NO_NEXT_WIZARD_FLAGS, alias, zoneCNS, zWithAlias);
        add(assignZonesStep);
    }

	public boolean supportsEmptyAlias(){
	    ZoneCapabilities zcap = zoneCNS.getZoneCapabilities();
	    return( zcap.isSupportsEmptyZoneAliases() );
	}

	public int maxAliasMembers(){
	    ZoneCapabilities zcap = zoneCNS.getZoneCapabilities();
        return( zcap.getMaxMembersInAlias() );
	}

	public boolean hasZoneAlias(String name) {
		return zoneCNS.containsZoneAlias(name);
	}

	/**
	 * Checks run in a fixed order and the first failure returns its message; null means the name
	 * passed. For example, "my alias" stops at the space check even if it would also be a
	 * duplicate.
	 */
	public String checkAliasNameString(String name) {
		String error = null;
		if (name.indexOf(' ') != -1) {
		    error = GuiUtil.getString("FMSG_ZoneControl_BadCharAliasName");
		    return (error);
		}
		if ((zoneCNS.getZoneCapabilities().isAllowsNumericNameStart() == false)
		    && zoneCNS.isNum(name.charAt(0))) {
			error = GuiUtil.getString("FMSG_ZoneControl_NumericalAliasName");
			return (error);
		}
		if ((zoneCNS.getZoneCapabilities().isSupportsSpecialCharacters() == false)
		    && zoneCNS.isUnsupportedChar(name)) {
			error = GuiUtil.getString("FMSG_ZoneControl_BadCharAliasName");
			return (error);
		}
		// While editing, the alias's own existing name must not count as a duplicate, so only
		// that name is exempt from this check.
		if (zoneCNS.containsZoneAlias(name) && !(isEditAlias && name.equals(origAlias.getName()))) {
			error = GuiUtil.getString("FMSG_ZoneControl_DuplicateAliasName");
			return (error);
		}
        // This last check sets the error without returning early and falls through to the shared
        // return.
        if ((zoneCNS.getZoneCapabilities().isSupportsSameZoneSetAndZoneName() == false) &&
            ((zoneCNS.containsZone(name) == true) || zoneCNS.containsZoneSet(name))) {
            error = GuiUtil.getString("FMSG_ZoneControl_AliasNotUniqueName");
        }
		return (error);
	}

	public void setAliasNameDesc(String name, String desc) {
		// A new object replaces the field rather than renaming the existing one.
		alias = new ZoneAlias(name);
		alias.setDescription(desc);
	}

	public TJCWizardPage getCurrentStep() {
		return (TJCWizardPage)getCurrentPage();
	}

	public void nextBegin( JCWizardEvent e ) {
		// The page's own nextBegin decides whether the move is allowed; the target page is set
		// either way.
		e.setAllowChange( ((TJCWizardPage)e.getCurrentPage()).nextBegin() );
		if ((TJCWizardPage)e.getCurrentPage() == nameDescStep) {
			e.setNewPage( aliasMemStep );
		}
		else if ((TJCWizardPage)e.getCurrentPage() == aliasMemStep) {
			e.setNewPage( assignZonesStep );
		}
	}

	public void finished(JCWizardEvent e)   {
		// The rest runs only when finishing from the zone page.
		super.finished(e);
        if ((TJCWizardPage)e.getCurrentPage() == assignZonesStep) {
          ZoneCapabilities zcap = zoneCNS.getZoneCapabilities();
          // Delete the old alias from Data and DS
          ZoneMember[] zm = null;
          Zone[] emptyZ = null;
          // The list holds zone names as strings, resolved to Zone objects below.
          ArrayList zList = assignZonesStep.getSelectedList();
          // no zone selected and orphan aliases unsupported: ask before changing anything.
          // Declining returns before anything is deleted or added and leaves the wizard open.
          if ((zList == null || zList.isEmpty()) && zcap.isSupportsOrphanZoneAliases() == false) {
            int result = JOptionPane.showConfirmDialog (this, GuiUtil.getString("FMSG_ZoneControl_CreateOrphanAliasW"),
                               GuiUtil.getString("FabricZoneAliasWiz_OrphanAliasTitle"), JOptionPane.YES_NO_OPTION);
            if (result != JOptionPane.YES_OPTION)
              return;
          }
          // On edit the original alias is removed before the new one is added; each zone the
          // delete returns gets a member config error when empty zones are not supported.
          if (isEditAlias) {
            emptyZ = zoneCNS.deleteZoneAlias(origAlias);
            if (emptyZ != null && emptyZ.length != 0) {
              for (int j = 0; j < emptyZ.length; j++) {
                if (zcap.isSupportsEmptyZones() == false) {
                  if (emptyZ[j] != null) {
                    zoneCNS.addZoneConfigError(emptyZ[j].getName(), zoneCNS.MEMBER_CE);
                  }
                }
              }
            }
          }

          // Add our alias into Data and DS

          if ((zList != null && zList.isEmpty() == false) || zcap.isSupportsOrphanZoneAliases()) {
            if (zList != null && zList.isEmpty() == false) {
              Iterator iter = zList.iterator();
              // Names that no longer resolve to a zone are skipped, so only the first z slots are
              // filled and used.
              Zone[] zones = new Zone[zList.size()];
              int z = 0;
              while (iter.hasNext()) {
                String zName = (String) iter.next();
                Zone zone = zoneCNS.getZone(zName);
                if (zone != null) {
                  zones[z] = zone;
                  z++;
                }
              }
              Integer maxMB = new Integer(zcap.getMaxMembersInZone());
              for (int i = 0; i < z; i++) {
                zm = zoneCNS.getZoneMembers(zones[i]);
                ZoneAlias [] za = zoneCNS.getZoneAliases(zones[i]);
                // A limit of -1 skips the check. With a limit of 8, a zone holding 5 members and 2
                // aliases counts 5+2+1=8, which is not over, so its error is cleared; with 6
                // members it counts 9 and the error is added.
                if (!maxMB.equals(new Integer(-1)) &&
                    maxMB.intValue() < zm.length + za.length + 1){
                  zoneCNS.addZoneConfigError(zones[i].getName(), zoneCNS.MEMBER_CE);
                } else {
                  zoneCNS.removeZoneConfigError(zones[i].getName(), zoneCNS.MEMBER_CE);
                }

                zoneCNS.addZoneAlias(alias, zones[i]);
                // Once the alias sits in a zone it is no longer an orphan, so its orphan error is
                // cleared.
                if (zcap.isSupportsOrphanZoneAliases() == false) {
                  zoneCNS.removeZoneAliasConfigError(alias.getName());
                }
              }
            }
            else {
              // No zone was chosen and orphan aliases are supported, so the alias is added on its
              // own.
              zoneCNS.addZoneAlias(alias);
              if (zcap.isSupportsOrphanZoneAliases() == false) {
                zoneCNS.addZoneAliasConfigError(alias.getName());
              }
            }
          }
          else {
            // no zone selected and orphan aliases unsupported: the user confirmed above
            zoneCNS.addZoneAliasConfigError(alias.getName());
            zoneCNS.addZoneAlias(alias);
          }

          // Members are added only after the alias is in the model; entries that are not
          // ZoneMember objects are skipped.
          Vector aMems = aliasMemStep.getMembers();
          // Update the alias member content
          for (Enumeration memberElements = aMems.elements();
               memberElements.hasMoreElements(); ) {
            Object o = memberElements.nextElement();
            if (o instanceof ZoneMember) {
              zoneCNS.addZoneAliasMember((ZoneMember)o, alias);
            }
          }
          zoneCNS.refreshDefinitionPanel();
          closeWizard();
        }
	}

	public void canceled(JCWizardEvent e) {
	    super.canceled(e);
	    closeWizard();
	}

	private void closeWizard() {
	    // Assumes the wizard sits exactly four containers below a JDialog; any other nesting makes
	    // this cast fail.
	    JDialog wizardDialog = (JDialog) getParent().getParent().getParent().getParent();
	    wizardDialog.dispose();
	}
}

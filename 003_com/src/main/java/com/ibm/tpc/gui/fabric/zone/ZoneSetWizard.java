package com.ibm.tpc.gui.fabric.zone;

import com.ibm.tpc.gui.fabric.FabricGuiUtil;
import com.klg.jclass.swing.JCWizardEvent;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TJCWizard;
import com.syrerio.itsrm.gui.TJCWizardPage;
import com.syrerio.itsrm.xmsg.IntlMessageFormat;
import com.syrerio.sanmgmt.tsanm.zone.data.Zone;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneSet;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * Two-step wizard that creates, edits or duplicates a zone set, with a name and description step
 * followed by a zone assignment step. It also listens to its own wizard events.
 */
public class ZoneSetWizard extends TJCWizard
{
  /* ***************************************************************
   * instance variables
   *****************************************************************/

  private ZoneCNS zoneCNS;
  private AssignZonesStep assignZonesStep = null;
  private ZoneSetNameDescriptionStep nameDescStep = null;
  /**
   * Flag values handed to the first step so that it has no Back button.
   */
  private int NO_BACK_WIZARD_FLAGS = 26;
  /**
   * Flag values handed to the last step so that it has no Next button.
   */
  private int NO_NEXT_WIZARD_FLAGS = 29;
  private ZoneSet zs = null;
  /**
   * Holds the zone set passed in, so that an edit can delete it at Finish even after zs has been
   * replaced.
   */
  private ZoneSet origZS = null;
  private Zone[] zonesInZS = null;
  private boolean duplicate  = false;
  private boolean isActive = false;
  private boolean isOrigActive = false; 
  private boolean isEditZS = false;
  /**
   * Stays null for a new zone set, which skips the active rename check in checkZSNameString.
   */
  private String oldName = null;

  /**
    * <b>ZoneSetWizard.ZoneSetWizard</b>
    * <br>Creates the wizard for editing or duplicating an existing zone set.
    * <br><br><b> Pre:</b>
    * <br>None
    *
    * @param    newZS    the zone set to edit or duplicate.
    * @param    cns      the ZoneCNS that is used to manipulate the Zone Definition.
    * @param    dup      true to create a copy of the zone set.
    * @param    edit     true to edit the zone set.
    */
  public ZoneSetWizard(ZoneSet newZS, ZoneCNS cns, boolean dup, boolean edit)
  {
    zoneCNS = cns;
    if(edit)
    {
      // Activity is only looked up when editing, so a duplicate or a new zone set is never
      // activated at Finish.
      isActive = zoneCNS.isZoneSetActive(newZS);
    }
    oldName = newZS.getName();
   if(edit)
   {
    isOrigActive = zoneCNS.isOriginalActiveZoneSet(newZS);
   }
    zs = newZS;
    duplicate = dup;
    isEditZS = edit;
    origZS = newZS;
    if(duplicate)
    {
      String newZSName = IntlMessageFormat.format(FabricGuiUtil.getString("FabricZone_ZoneSetNameCopy"), new Object[] {
        newZS.getName()
      });
      // A duplicate gets a fresh zone set named from the localized copy pattern, trimmed. The
      // original zone set stays untouched.
      zs = new ZoneSet(newZSName.trim());
      zs.setDescription(newZS.getDescription());
    }
    // Zones are read from the zone set passed in, so a duplicate starts with the same zones as its
    // source.
    zonesInZS = zoneCNS.getZones(newZS);

    // Each step is given flags that turn off its Back or Next button.
    addWizardListener( this );
    nameDescStep = new ZoneSetNameDescriptionStep(NO_BACK_WIZARD_FLAGS, false, zs.getName(), zs.getDescription(), zoneCNS);
    add(nameDescStep);
      assignZonesStep = new AssignZonesStep(NO_NEXT_WIZARD_FLAGS, zs, zoneCNS, zonesInZS);
      add(assignZonesStep);
  }  

  /**
    * <b>ZoneSetWizard.ZoneSetWizard</b>
    * <br>Creates the wizard for a new zone set.
    * <br><br><b> Pre:</b>
    * <br>None
    *
    * @param    cns      the ZoneCNS that is used to manipulate the Zone Definition.
    */
  public ZoneSetWizard(ZoneCNS cns)
  {
    zoneCNS = cns;
    // A new zone set starts with an empty name. zonesInZS stays null here, so the assignment step
    // starts with no zones.
    zs = new ZoneSet("");
    // Each step is given flags that turn off its Back or Next button.
    addWizardListener( this );
    // The true flag is the only difference from the edit and duplicate path on this step.
    nameDescStep = new ZoneSetNameDescriptionStep(NO_BACK_WIZARD_FLAGS, true, zs.getName(), zs.getDescription(), zoneCNS);
    add(nameDescStep);
    assignZonesStep = new AssignZonesStep(NO_NEXT_WIZARD_FLAGS, zs, zoneCNS, zonesInZS);
    add(assignZonesStep);
  }

  /**
    * <b>ZoneSetWizard.hasZoneSet</b>
    * <br>Method to check if the zone set name exists in fabric
    * <br><br><b> Pre:</b>
    * <br>None
    *
    * @param    name    zoneset name
    * @return   Boolean true if exists; false otherwise
    */
  public boolean hasZoneSet(String name)
  {
    return zoneCNS.containsZoneSet(name);
  }

  /**
    * <b>ZoneSetWizard.isSupportsSameZoneSetAndZoneName</b>
    * <br>Method to check if the zoneset name and zone name same is valid
    * <br><br><b> Pre:</b>
    * <br>None
    *
    * @return   Boolean true if it can be same; false otherwise
    */
  public boolean isSupportsSameZoneSetAndZoneName()
  {
    return zoneCNS.getZoneCapabilities().isSupportsSameZoneSetAndZoneName();
  }

  /**
    * <b>ZoneSetWizard.hasZone</b>
    * <br>Method to check if the zone name exists in fabric
    * <br><br><b> Pre:</b>
    * <br>None
    *
    * @param    name    zone name
    * @return   Boolean true if exists; false otherwise
    */
  public boolean hasZone(String name)
  {
    if (zoneCNS.getZone(name) != null)
      return true;
    return false;
  }


  /**
    * <b>ZoneSetWizard.checkZSNameString</b>
    * <br> check the string for an error and return a message to the wizard
    *      to be display to the user.  If there is no error return null.
    * <br><br><b> Pre:</b>
    * <br>None
    *
    * @param    name     zoneset name
    * @return   String containing the error message
    */
  public String checkZSNameString(String name)
  {
    String error = null;
    // Any space rejects the name, whatever the device capabilities are.
    int spaceCharNum = (int)' ';  // space character
    if (name.indexOf(spaceCharNum) != -1)
    {
      error = GuiUtil.getString("FMSG_FabricZoneSetFrame_BadCharZoneSetNameErrorMsg");
      return error;
    }
    if(!zoneCNS.getZoneCapabilities().isAllowsNumericNameStart())
    {
      // charAt(0) throws on an empty name, so this check assumes a name of at least one character.
      if(zoneCNS.isNum(name.charAt(0))) // preclude numeric name start
      {
        error = GuiUtil.getString("FabricZoneSetFrame_NumericalZoneSetNameErrorMsg");
        return error;
      }
    }
    if(!zoneCNS.getZoneCapabilities().isSupportsSpecialCharacters())
    {
      if(zoneCNS.isUnsupportedChar(name))
      {
        error = GuiUtil.getString("FMSG_FabricZoneSetFrame_BadCharZoneSetNameErrorMsg");
        return error;
      }
    }
    // When editing, the old name is accepted here, but no other existing name.
    if (zoneCNS.containsZoneSet(name)== true)
    {
      if(!isEditZS || name.compareTo(oldName) != 0)    // when edit, name can be old name also
      {
        error = GuiUtil.getString("FabricZoneSetFrame_DuplicateZoneSetNameErrorMsg");
        return error;
      }
    }
    if(oldName != null)
    {
      if(!zoneCNS.getZoneCapabilities().isAllowsDeletionOfActiveZSInactiveCopy())
      {
        // The rename block only applies when the device cannot delete an active zone set's
        // inactive copy.
        if(name.compareTo(oldName) != 0)  // name has changed
        {
          if(isActive)
          {
            error = Util.getString("FMSG_FabricZoneControl_RenamingOfActiveZSNotSupported", new String[] {oldName} );
            return error;
          }
        }
      }
    }    

    // check that zs name doesn't match any aliases or zone name since they exist in the fabric.
    if(!zoneCNS.getZoneCapabilities().isSupportsSameZoneAliasAndZone())
    {
      // Unlike the earlier checks, this one does not return early. It is last, so its message is
      // the one returned.
      if (zoneCNS.containsZoneAlias(name)|| zoneCNS.containsZone(name))
      {
        error = GuiUtil.getString("FMSG_ZoneControl_AliasNotUniqueName");
      }
    }
    return error;
  }
  
  /**
    * <b>ZoneSetWizard.setZSNameDesc</b>
    * <br>Sets the zoneset name and description
    * <br>
    *
    */
  public void setZSNameDesc(String name, String desc)
  {
    // This replaces zs with a new object, so anything set on the previous zs other than the name
    // and description is dropped.
    zs = new ZoneSet(name);
    zs.setDescription(desc);
  }
  
  /**
    * <b>ZoneSetWizard.getCurrentStep</b>
    * <br>Retrieve the current step of this wizard.
    * <br><br><b> Pre:</b>
    * <br>none
    *
    * @return   the current step.
    */
  public TJCWizardPage getCurrentStep()
  {
    return (TJCWizardPage)getCurrentPage();
  }

  /**
    * <b>ZoneSetWizard.nextBegin</b>
    * <br>Handles when the user presses Next
    * <br><br><b> Pre:</b>
    * <br>none
    *
    * @param e     a JCWizardEvent.
    */
  public void nextBegin(JCWizardEvent e)
  {
    //do what is necessary before the user continues.
    e.setAllowChange(((TJCWizardPage)e.getCurrentPage()).nextBegin());
    if (((TJCWizardPage)e.getCurrentPage()) == nameDescStep)
    {
      e.setNewPage(assignZonesStep);
    }
  }

  /**
    * <b>ZoneSetWizard.finished</b>
    * <br>Event that handles when the user presses Finished.
    * <br><br><b> Pre:</b>
    * <br>none
    *
    * @param e     a JCWizardEvent.
    */
  public void finished(JCWizardEvent e)
  {
    super.finished(e);

    // do what is necessary after the user presses Finish.
    if (((TJCWizardPage)e.getCurrentPage())==assignZonesStep)
    {
      // The original is deleted only after the empty-list confirmation and the max-zones check
      // pass, just before the new zone set is added.
      ArrayList list = assignZonesStep.getSelectedList();
      // no zones selected: confirm, then create the zoneset
      if(list == null || list.isEmpty())
      {
        // Both branches add the zone set after an OK confirmation. Only an unsupported empty zone
        // set is flagged with a config error.
        if(zoneCNS.getZoneCapabilities().isSupportsEmptyZoneSets())    
        {
          int result = GuiMain.displayConfirmMessage(this, GuiUtil.getString("FabricZoneSetFrame_ZoneNotAssignedConfirm"),
          JOptionPane.OK_OPTION, false);
          if (result != JOptionPane.OK_OPTION)
          {
            return;
          }
          if(isEditZS)
          {
            // delete the original zone set
            zoneCNS.deleteZoneSet(origZS);
          }
          zoneCNS.addZoneSet(zs);
          if(isActive)
          {
            zoneCNS.activateZoneSet(zs);
          }
          if(isOrigActive)
          {
            zoneCNS.setOriginalActivatedZoneSet(zs);
          }
          zoneCNS.removeZoneSetConfigError(zs.getName());
        }
        else  // create the zoneset anyway
        {
          int result = GuiMain.displayConfirmMessage(this, GuiUtil.getString("FabricZoneSetFrame_ZoneNotAssignedWarningMsg"),
          JOptionPane.OK_OPTION, false);
          if (result != JOptionPane.OK_OPTION)
          {
            return;
          }
          if(isEditZS)
          {
            // delete the original zone set
            zoneCNS.deleteZoneSet(origZS);
          }
          // The error is recorded before the zone set is added.
          zoneCNS.addZoneSetConfigError(zs.getName());
          zoneCNS.addZoneSet(zs);
          if(isActive)
          {
            zoneCNS.activateZoneSet(zs);
          }
          if(isOrigActive)
          {
            zoneCNS.setOriginalActivatedZoneSet(zs);
          }
        }
      } 
      else  // there were zones selected to add to this set
      {
        // ensure cannot exceed the number of max zones in a zone set
        Integer maxZones = new Integer(zoneCNS.getZoneCapabilities().getMaxZonesInSet());
        Integer numZones = new Integer(list.size());

        // The comparison goes through Integer.equals, so any limit other than -1 is enforced. For
        // example, 9 selected zones against a limit of 8 shows the message and aborts.
        if (!maxZones.equals(new Integer(-1))) // -1 means unlimited zones
        {
          if (numZones.intValue() > maxZones.intValue()) 
          {
            Integer [] parms = new Integer[2];
            parms[0] = numZones;
            parms[1] = maxZones;
            String msgLabel = IntlMessageFormat.format(
                     GuiUtil.getString("FabricZoneFrame_MaxZonesInSet"), parms);
            JOptionPane.showMessageDialog(this, msgLabel);
            return;
          }
        }
        if(isEditZS)
        {
          // delete the original zone set
          zoneCNS.deleteZoneSet(origZS);
        }
        // The zone set is added before its zones, because addZone takes the zone set as its
        // target.
        zoneCNS.addZoneSet(zs);
        if(isActive)
        {
          zoneCNS.activateZoneSet(zs);
        }
        if(isOrigActive)
        {
          zoneCNS.setOriginalActivatedZoneSet(zs);
        }
        zoneCNS.removeZoneSetConfigError(zs.getName());
        Iterator iter = list.iterator();
        while (iter.hasNext())
        {
          // Selected entries are zone names. A name that no longer resolves to a zone is skipped.
          Zone zone = zoneCNS.getZone((String)iter.next());
          if(zone != null)
          {
            zoneCNS.addZone(zone, zs);
            // A zone placed in a set is no longer an orphan, so its orphan flag is cleared.
            zoneCNS.removeZoneConfigError(zone.getName(),zoneCNS.ORPHAN_CE);
          }
        }
      }
      // check for orphan zones only if the device does not support them
      if(!zoneCNS.getZoneCapabilities().isSupportsOrphanZones())
      {
        // This scans the whole definition after the change, so zones orphaned by deleting the
        // original zone set are flagged too.
        Vector orphanZones = zoneCNS.checkForOrphanZones();
        if((orphanZones != null) && (orphanZones.size() > 0))
        {
          for(int j=0; j<orphanZones.size(); j++)
          {
            zoneCNS.addZoneConfigError(((Zone)orphanZones.get(j)).getName(),zoneCNS.ORPHAN_CE);
          }
        }
      }
      // The panel is refreshed and the dialog closed only when Finish happens on the assignment
      // step. Early returns leave the dialog open.
      zoneCNS.refreshDefinitionPanel();  
      closeWizard();
    }
  }

  /**
    * <b>ZoneSetWizard.canceled</b>
    * <br>Event that handles when the user presses Cancel.
    * <br><br><b> Pre:</b>
    * <br>none
    *
    * @param e     a JCWizardEvent.
    */
  public void canceled(JCWizardEvent e)
  {
    super.canceled(e);
    // do what is necessary after the user presses Cancel.
    closeWizard();
  }

  /**
    * <b>ZoneSetWizard.closeWizard</b>
    * <br>Disposes of the dialog that contains this wizard.
    * <br><br><b> Pre:</b>
    * <br>none
    */
  private void closeWizard()
  {
    // Walks four parents up from the wizard to reach its dialog. This assumes the wizard sits
    // directly in the dialog's content pane.
    JDialog wizardDialog = (JDialog)getParent().getParent().getParent().getParent();
    wizardDialog.dispose();
  }
}

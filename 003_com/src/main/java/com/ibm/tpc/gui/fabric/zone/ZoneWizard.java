/*
 * Runs a three-page Swing wizard that creates, edits or copies a zone in the zoning definition
 * held by a ZoneCNS. The constructors build the name and description page, the member page and the
 * zone set page, in that order. nextBegin moves forward through those pages once the current page
 * accepts. When finished fires on the zone set page, it writes the zone, its zone-set links,
 * members, aliases and configuration errors into ZoneCNS, then closes the enclosing dialog. Naming
 * rules and size limits come from the ZoneCapabilities that ZoneCNS reports.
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
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneSet;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * This is the main zone wizard controller. It has references to three
 * zone wizard pages (TJCWizardPage). The displaying of the wizard pages
 * and buttons are all controlled by this class.
 * <p>
 * Note that the wizard flags have to be set correctly for each wizard page.
 *
 */
public class ZoneWizard extends TJCWizard
{
	/**
	 * Every read and change of the zoning data goes through this object, and finished() mutates it
	 * directly.
	 */
	private ZoneCNS zoneCNS;

	private AssignZoneSetsStep  assignZoneSetsStep = null;
	private ZoneNameDescriptionStep nameDescStep = null;
	private AssignMembersStep zoneMemStep = null;

	/**
	 * Button flags handed to each page by position: the first page gets the NO_BACK set, the
	 * middle page BACK_NEXT, and the last page NO_NEXT.
	 */
	private int NO_BACK_WIZARD_FLAGS = 26;
	private int BACK_NEXT_WIZARD_FLAGS = 27;

	private int NO_NEXT_WIZARD_FLAGS = 29;

	/**
	 * zone is the object that finished() adds. origZone is the zone passed in, kept so that an
	 * edit can delete it; it stays null in the one-argument constructor.
	 */
	private Zone zone=null;
	private Zone origZone=null;
	/**
	 * Zone sets that held the passed-in zone, handed to the zone set page. The one-argument
	 * constructor leaves this null.
	 */
	private ZoneSet zsInZone[] = null;
	private boolean duplicate = false;
	private boolean isEditZone = false;
	/**
	 * True only when the wizard is neither editing nor duplicating; the value is passed to the
	 * member page.
	 */
	private boolean isNewZone = true;
	
	
	/**
	 * With editZone, the passed zone is the one saved, and its own name skips the duplicate-name
	 * check. With dup, a renamed copy is saved instead.
	 */
	public ZoneWizard( Zone newZone, ZoneCNS ddi, boolean dup, boolean editZone )
	{
		zoneCNS=ddi;
		zone = newZone;
		duplicate = dup;
		origZone = newZone;
		isEditZone = editZone;
		
		if ( isEditZone || duplicate )
			isNewZone = false;
		
		if (duplicate)
		{
			// so that we can still access the zone members and aliases
			// from the passed in zone
			String newZoneName = IntlMessageFormat.format(
					FabricGuiUtil.getString( "FabricZone_ZoneNameCopy" ), 
					new Object[]{newZone.getName()} );
			// The localized copy-name pattern is filled with the source name and then trimmed.
			// Only the name and description are set on the copy here; members and aliases are not
			// copied in this constructor.
			zone = new Zone( newZoneName.trim() );
			zone.setDescription( newZone.getDescription() );
		}

		// Looked up with the passed-in zone, so a copy starts with the same zone sets as its
		// source.
		zsInZone = zoneCNS.getZoneSets( newZone );

		addWizardListener( this );

		// Pages are added in display order, and nextBegin relies on that same order.
		nameDescStep = new ZoneNameDescriptionStep( 	NO_BACK_WIZARD_FLAGS,
														false, 
														zone.getName(),
														zone.getDescription(), 
														zoneCNS );
		add( nameDescStep );

		zoneMemStep = new AssignMembersStep( BACK_NEXT_WIZARD_FLAGS, zone, origZone, zoneCNS, isNewZone );
		add( zoneMemStep );

		assignZoneSetsStep = new AssignZoneSetsStep( NO_NEXT_WIZARD_FLAGS, zone, zoneCNS, zsInZone );
		add( assignZoneSetsStep );
	}
	

	
	

	/**
	 * Builds a wizard for a brand-new zone with an empty name. origZone and zsInZone stay null,
	 * and isNewZone keeps its default of true.
	 */
	public ZoneWizard( ZoneCNS cns )
	{
		zoneCNS = cns;
		zone = new Zone( "" );

		addWizardListener( this );

		nameDescStep = new ZoneNameDescriptionStep( NO_BACK_WIZARD_FLAGS,
													true,
													zone.getName(), 
													zone.getDescription(),
													zoneCNS );
		add( nameDescStep );

		zoneMemStep = new AssignMembersStep( BACK_NEXT_WIZARD_FLAGS, zone, origZone, cns, isNewZone);
		add( zoneMemStep );

		assignZoneSetsStep = new AssignZoneSetsStep( NO_NEXT_WIZARD_FLAGS, zone, zoneCNS, zsInZone );
		add( assignZoneSetsStep );
	}
	
	public boolean supportsEmptyZone()
	{
		return zoneCNS.getZoneCapabilities().isSupportsEmptyZones();
	}
	
	public int maxZoneMembers() 
	{
		return zoneCNS.getZoneCapabilities().getMaxMembersInZone();
	}
	
	public boolean isSupportsSameZoneSetAndZoneName()
	{
		return zoneCNS.getZoneCapabilities().isSupportsSameZoneSetAndZoneName();
	}
	
	public boolean hasZoneSet(String name)
	{
		return zoneCNS.containsZoneSet(name);
	}

	public boolean hasZone(String name)
	{
		if(zoneCNS.getZone(name)!=null)
			return true;

		return false;
	}
	

	/**
	 * Returns null when the name passes; otherwise it returns the message for the first rule
	 * broken. The rules are checked in this order: spaces, a numeric first character when numeric
	 * starts are disallowed, unsupported characters, an existing zone of that name (skipped when
	 * editing), and a clash with an alias or zone set name when sharing is disallowed. For
	 * example, a name containing a space gets the bad-character message even if it also duplicates
	 * a zone.
	 */
	public String checkZoneNameString( String name )
	{
		String error = null;
		
		//	checks to see if a zone name has no spaces
		if(name.indexOf(' ')!=-1)
		{
		   error = GuiUtil.getString("FMSG_FabricZoneFrame_BadCharZoneNameErrorMsg");
		}
		else if ( !zoneCNS.getZoneCapabilities().isAllowsNumericNameStart() && 
				  zoneCNS.isNum(name.charAt(0)) )
		{
		   error = GuiUtil.getString("FabricZoneFrame_NumericalZoneNameErrorMsg");
		}
		else if ( !zoneCNS.getZoneCapabilities().isSupportsSpecialCharacters() &&
				  zoneCNS.isUnsupportedChar(name) )
		{
		   error = GuiUtil.getString("FMSG_FabricZoneFrame_BadCharZoneNameErrorMsg");  
		}
		else if ( zoneCNS.containsZone( name ) && !isEditZone ) 
		{
			error = GuiUtil.getString("FabricZoneFrame_DuplicateZoneNameErrorMsg");
		}
		else if ( !zoneCNS.getZoneCapabilities().isSupportsSameZoneAliasAndZoneSet() &&
				  ( zoneCNS.containsZoneAlias(name) || zoneCNS.containsZoneSet(name) ) )
		{
			error = GuiUtil.getString("FMSG_ZoneControl_AliasNotUniqueName");
		}
		return error;
	}
	
	/**
	 * Replaces zone with a new object each time it is called. finished() adds whichever object
	 * zone holds at that moment.
	 */
	public void setZoneNameDesc(String name, String desc)
	{	
		zone = new Zone(name);				
		zone.setDescription(desc);
	}

	public TJCWizardPage getCurrentStep()
	{
		return (TJCWizardPage)getCurrentPage();
	}

	
	@Override
	public void nextBegin( JCWizardEvent e )
	{
		// The current page's own nextBegin decides whether moving on is allowed. The target page
		// is then chosen by identity, and the last page gets no target.
		e.setAllowChange(
			((TJCWizardPage)e.getCurrentPage()).nextBegin());

		if ( (TJCWizardPage)e.getCurrentPage() == nameDescStep )
		{
			e.setNewPage ( zoneMemStep ) ;
		}
		else if( (TJCWizardPage)e.getCurrentPage() == zoneMemStep )
		{ 
			e.setNewPage ( assignZoneSetsStep ) ;    
		}
	}

	@Override
	public void finished( JCWizardEvent e )
	{
		// super.finished runs first. Everything after it applies only when the zone set page is
		// current.
		super.finished(e);
		if((TJCWizardPage)e.getCurrentPage() == assignZoneSetsStep)
		{
		 	ZoneSet emptyZS[] = null;
			ZoneCapabilities zcap = zoneCNS.getZoneCapabilities();

			ArrayList list  = assignZoneSetsStep.getSelectedList();
			// When nothing is selected and orphan zones are not supported, the user must confirm.
			// Declining returns before ZoneCNS is touched and before closeWizard, so the wizard
			// stays open.
			if ( !((list != null && !list.isEmpty())|| zcap.isSupportsOrphanZones()) )
			{
				  int  result = JOptionPane.showConfirmDialog(
										this,
										GuiUtil.getString("FabricZoneFrame_ZoneSetNotAssignedWarningMsg"),
										GuiUtil.getString("FabricZoneFrame_ZoneConfigurationErrorTitle"),
										JOptionPane.YES_NO_OPTION);
				if  (result != JOptionPane.YES_OPTION)
				{
					return;
				}
			}

			// For an edit, the old zone is deleted first. Any zone sets left empty are added back,
			// and they are flagged when empty zone sets are not supported.
			if ( isEditZone )
			{
				emptyZS = zoneCNS.deleteZones( origZone );
				if  ( emptyZS.length != 0 )
				{
					for  ( int j = 0; j < emptyZS.length; j++ )
					{
						zoneCNS.addZoneSet( emptyZS[j] );
						if ( ! zcap.isSupportsEmptyZoneSets() )
							zoneCNS.addZoneSetConfigError( emptyZS[j].getName() );
					}
				}
			}


			 // Checks are made on whether or not there is a zoneset assigned to a zone
			 if ((list != null && !list.isEmpty())|| zcap.isSupportsOrphanZones()  )
			 {

				if (list != null && !list.isEmpty())
				{
				   ZoneSet zoneSets[];
				   Iterator iter = list.iterator();
				   
				   // Sized to the selection, but names that no longer resolve are skipped, so
				   // only the first zs slots are filled and the loop below stops there.
				   zoneSets = new ZoneSet[list.size()];
				   int zs =0;
				   while(iter.hasNext())
				   {
							String z = (String)iter.next();
							ZoneSet zoneSet = zoneCNS.getZoneSet(z);
							if(zoneSet!=null)
							{
								zoneSets[zs]=zoneSet;
								zs++;
							}
				  }
				
				  // zone sets that can't hold another zone because of the maximum
				  // number of zones in a zone set must be flagged.
				  Integer maxZ = new Integer(zcap.getMaxZonesInSet());
				  for (int i = 0 ; i < zs ; i++ )
				  {
					  Zone zonesInSet[] = zoneCNS.getZones(zoneSets[i]);
					  if (!maxZ.equals(new Integer(-1)) && maxZ.intValue() < (zonesInSet.length+1))
					  {
						zoneCNS.addZoneSetConfigError(zoneSets[i].getName());
					  }
					  else
						zoneCNS.removeZoneSetConfigError(zoneSets[i].getName()); 
						
					  // The zone is added once per resolved zone set, and its orphan error is
					  // cleared on each pass.
					  zoneCNS.addZone(zone, zoneSets[i]);
					  zoneCNS.removeZoneConfigError(zone.getName(), zoneCNS.ORPHAN_CE );
				  }
				}
				else
				{
					// Empty selection with orphan zones supported: the zone is added without any
					// zone set.
					zoneCNS.addZone(zone);
					if ( !zcap.isSupportsOrphanZones() )
						zoneCNS.addZoneConfigError( zone.getName(), zoneCNS.ORPHAN_CE );
				}
			 }
			 else 
			 {

				  // No zone set chosen and orphan zones not allowed; the user confirmed above.
					zoneCNS.addZoneConfigError( zone.getName(), zoneCNS.ORPHAN_CE );
					zoneCNS.addZone(zone);
			}

			// Members are added only after the zone itself has been added. Plain members and
			// aliases are told apart by type, and any other object in the vector is ignored.
			Vector zMems = zoneMemStep.getMembers();
			Enumeration memberEnum = zMems.elements();
			while ( memberEnum.hasMoreElements() )
			{
				Object o = memberEnum.nextElement();
				if ( o instanceof ZoneMember )
					zoneCNS.addZoneMember( (ZoneMember)o, zone );
				else if ( o instanceof ZoneAlias )
				{
					zoneCNS.addZoneAlias( (ZoneAlias)o, zone );
					zoneCNS.removeZoneAliasConfigError( ((ZoneAlias)o).getName() );					
				}
			}
			
			// An edited zone that now has at least one member loses its member configuration
			// error. A new or copied zone is not changed here.
			if ( isEditZone && zMems.size() != 0 )
				zoneCNS.removeZoneConfigError( zone.getName(), zoneCNS.MEMBER_CE );
			
			// rejigger the zone aliases
			if ( zcap.isSupportsAliases() && !zcap.isSupportsOrphanZoneAliases() )
			{
				Vector orphanAliases = zoneCNS.checkForOrphanAliases();
				if ( orphanAliases != null && orphanAliases.size() > 0 )
				{
					for ( int j=0; j<orphanAliases.size(); j++)
					{
						zoneCNS.addZoneAliasConfigError(((ZoneAlias)orphanAliases.get(j)).getName());
					}
				}
			}

			// The definition panel is refreshed only after all the changes above, and then the
			// dialog closes.
			zoneCNS.refreshDefinitionPanel();
			closeWizard();
    	}
	}

	@Override
	public void canceled( JCWizardEvent e )
	{
			super.canceled(e);
			closeWizard();
	}
	

	/**
	 * Expects the wizard to sit four parents below a JDialog. Any other nesting makes the cast
	 * throw a ClassCastException.
	 */
	private void closeWizard()
	{
			JDialog wizardDialog = (JDialog)(getParent().getParent().getParent()).getParent();
			wizardDialog.dispose();
	}
}

/*
 * Builds a Swing tree of zone sets, zones, zone members and aliases from the ZoneDefinition that
 * the given ZoneCNS returns, choosing the active or inactive definition by the constructor flag.
 * The constructor must call populateTree before wrapping topNode in a DefaultTreeModel, because
 * populateTree creates that root. In active mode each zone set hangs directly under the hidden
 * root, with its zones, their members and aliases. In inactive mode the root gets three labelled
 * groups instead: zone sets (zones only), every zone with members and aliases, and every alias
 * with its members.
 */
package com.ibm.tpc.gui.fabric.zone;

import com.ibm.tpc.gui.fabric.FabricGuiUtil;
import com.syrerio.sanmgmt.tsanm.zone.data.Zone;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneAlias;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneDefinition;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneMember;
import com.syrerio.sanmgmt.tsanm.zone.data.ZoneSet;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

/**
 * The class <code>ZoneConfigurationTree</code> is a tree component used to display the
 * zone definition and zone set configuration.
 */
public class ZoneConfigurationTree extends JTree
{
    ZoneCNS						zoneCNS;
    /**
     * topNode is the unlabelled root; the three group nodes are attached to it only when the tree
     * shows the inactive definition.
     */
    DefaultMutableTreeNode 		topNode, allZoneSetsNode,allZonesNode,allAliasesNode;
    private boolean active = true;
    
    private static final String ZONES_LABEL = FabricGuiUtil.getString("FabricDeleteMissingDialog_Zones");    
    private static final String ZONESETS_LABEL = FabricGuiUtil.getString("FabricDeleteMissingDialog_ZoneSets");    
    private static final String ALIASES_LABEL = FabricGuiUtil.getString("FabricZonePanel_ZoneAliases");    

	public ZoneConfigurationTree(ZoneCNS cns, boolean newActive)
	{
		zoneCNS = cns;
		active = newActive;
		populateTree();
		DefaultTreeModel treeModel = new DefaultTreeModel(topNode);
		setModel(treeModel);
		setTreeOptions();
	}
	
	public void populateTree()
	{
		topNode = new DefaultMutableTreeNode();
		allZoneSetsNode = new DefaultMutableTreeNode(ZONESETS_LABEL);
		allZonesNode = new DefaultMutableTreeNode(ZONES_LABEL);
		allAliasesNode = new DefaultMutableTreeNode(ALIASES_LABEL);
		
		// The same active flag picks the definition here and decides below whether zones under a
		// zone set show their members.
		ZoneDefinition 	def = zoneCNS.getZoneDefinition(active);
		ZoneSet[] zoneSets = def.getZoneSets();

		for(int i = 0; i < zoneSets.length; i++)
		{
			DefaultMutableTreeNode zoneSetNode = new DefaultMutableTreeNode(new ZoneTreeNode(zoneSets[i].getName(),0));
			Zone[] zones = def.getZones(zoneSets[i]);
			// Passing active as displayZoneMembers means inactive zone sets list bare zone names,
			// while their full contents appear under the all-zones group.
			updateZonesTreeNode(def,zones,active,zoneSetNode);
			if (active)
				topNode.add(zoneSetNode);
			else
				allZoneSetsNode.add(zoneSetNode);
		}
		
		if (!active)
		{
			// A null array makes updateZonesTreeNode fall back to every zone in the definition, so
			// this group lists all zones, not only those in a zone set.
			updateZonesTreeNode(def,null,true,allZonesNode);
			updateAliasesTreeNode(def,null,allAliasesNode);
			topNode.add(allZoneSetsNode);
			topNode.add(allZonesNode);
			topNode.add(allAliasesNode);
		}			
	}

	/**
	 * Sorts the given zones, or all zones of the definition when the array is null, with
	 * FabricGuiUtil.sortZones, then adds one type-1 node per zone. Member (type 2) and alias
	 * children are added only when displayZoneMembers is true.
	 */
	private void updateZonesTreeNode(ZoneDefinition def,Zone[] zones, boolean displayZoneMembers, DefaultMutableTreeNode zonesBaseNode)
	{
		if (zones != null)
			FabricGuiUtil.sortZones(zones);
		else
		{
			zones = def.getZones();
			FabricGuiUtil.sortZones(zones);
		}

		for(int j = 0; j < zones.length; j++)
		{
			DefaultMutableTreeNode zoneNode = new DefaultMutableTreeNode(new ZoneTreeNode(zones[j].getName(),1));
			if (displayZoneMembers)
			{
				ZoneMember[] zoneMembers = def.getMembers(zones[j]);
				for(int k = 0; k < zoneMembers.length; k++)
				{
					DefaultMutableTreeNode zoneMemNode = new DefaultMutableTreeNode(new ZoneTreeNode(zoneMembers[k].getName(),2));
					zoneNode.add(zoneMemNode);
				}
				ZoneAlias[] aliases = def.getAliases(zones[j]);
				updateAliasesTreeNode(def,aliases,zoneNode);
			}
			zonesBaseNode.add(zoneNode);
		}
	}
	
	/**
	 * Same pattern for aliases: a null array means every alias in the definition; each alias
	 * becomes a type-3 node whose children are its members, tagged type 2 like zone members.
	 */
	private void updateAliasesTreeNode(ZoneDefinition def,ZoneAlias[] aliases, DefaultMutableTreeNode aliasesBaseNode)
	{
		if (aliases != null)
			FabricGuiUtil.sortAliases(aliases);
		else
		{
			aliases = def.getAliases();
			FabricGuiUtil.sortAliases(aliases);
		}
		for(int k = 0; k < aliases.length; k++)
		{
			DefaultMutableTreeNode aliasNode = new DefaultMutableTreeNode(new ZoneTreeNode(aliases[k].getName(),3));
			ZoneMember[] zoneAliasMembers = def.getMembers(aliases[k]);
			for(int l=0; l < zoneAliasMembers.length; l++)
			{
				DefaultMutableTreeNode zoneMemNode = new DefaultMutableTreeNode(new ZoneTreeNode(zoneAliasMembers[l].getName(),2));
				aliasNode.add(zoneMemNode);
			}
			aliasesBaseNode.add(aliasNode);
		}
	}
	
	public void rePopulateTree()
	{
	}
	
	private void setTreeOptions()
	{
		// The root has no label, so it is hidden; root handles let the first visible level still
		// be expanded and collapsed.
		setRootVisible(false);
		setShowsRootHandles(true);
		setSelectionRow(0);
	}
	
	/**
	 * User object for every node: toString returns only the name, which is what JTree draws, and
	 * type records the level (0 zone set, 1 zone, 2 member, 3 alias).
	 */
	class ZoneTreeNode
	{
    	protected String name;
    	protected int type = 0;
    	
    	public ZoneTreeNode(String newName, int newType)
    	{
    		name = newName;
    		type = newType;
    	}
    	
    	public String toString()
    	{
    		return name;
    	}
	
	}
}

/*
 * Manages a closable tab pane whose tab 0 is a fabric table; each SAN, keyed by WWN, can also have
 * one zone configuration tab and one zone definition tab. zoneConfigTabs and zoneDefTabs map WWN
 * to the open panel, and tabLabelTracker maps each tab title to its WWN prefixed with "C:" or
 * "D:". Tab indices move whenever tabs are added or removed, so every lookup by title or index
 * first calls setTabsCounter to rebuild the title-to-index and index-to-WWN maps from the pane's
 * current titles. A definition tab is opened from an open configuration tab and shares its
 * ZoneCNS, and a configuration tab reuses an open definition tab's ZoneCNS.
 */
package com.ibm.tpc.gui.fabric.zone;

import com.ibm.tpc.gui.fabric.FabricGuiUtil;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.TCloseTabPane;
import com.syrerio.itsrm.gui.TabCloseListener;
import com.syrerio.itsrm.xmsg.IntlMessageFormat;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Tabbed pane whose first tab lists the fabrics; zone configuration and
 * zone definition tabs are opened per fabric.
 */
public class ZoneControlTabbedPane extends TCloseTabPane implements TabCloseListener
{	
	ZoneDDI		zoneDDI=null;
	
	FabricTablePanel  fabricPanel=null;
	
	public static int fabricPanelInt = 0;  // always 0 because it will always be the first tab
	
	ZoneConfigurationPanel zc;
	
	HashMap []  sans = null;
	
	private HashMap zoneConfigTabs = new HashMap();
	private HashMap zoneDefTabs = new HashMap();
	private HashMap tabCounter = new HashMap();  // tab title to tab index
	private HashMap tabPanelTracker = new HashMap();  // tab index to "C:"/"D:" prefixed san WWN
	private HashMap tabLabelTracker = new HashMap();  // tab title to "C:"/"D:" prefixed san WWN
	
	public ZoneControlTabbedPane(ZoneDDI ddi)
	{
		zoneDDI = ddi;
	}

	/**
	 * Rebuilds the index map, then splits the tracked value into prefix and WWN: "D:W1" gives
	 * delim "D:" and sanwwn "W1", which routes to the definition-tab cleanup. A prefix whose map
	 * has no such WWN is skipped, and every branch returns true.
	 */
	public boolean closeTab(int tab)
	{
		setTabsCounter();
		String tabWWN = getTabWWN(tab);
		
		String delim=tabWWN.substring(0,2);
		String sanwwn = tabWWN.substring(2);
		
		if (   (delim.equalsIgnoreCase("D:")) && (zoneDefTabs.containsKey(sanwwn))    )
		{
			ZoneDefinitionPanel zDef = (ZoneDefinitionPanel) zoneDefTabs.get(sanwwn);
			removeZoneDefTab(sanwwn, zDef.getSanLabel());
			
		}
		else if (  (delim.equalsIgnoreCase("C:"))  &&(zoneConfigTabs.containsKey(sanwwn))   )
		{
			ZoneConfigurationPanel zConf = (ZoneConfigurationPanel) zoneConfigTabs.get(sanwwn);
			removeZoneConfigTab(sanwwn, zConf.getSanLabel());
		}			
			
		return true;
	}
	
	public void refreshConfigurationPanel(String sanWWN)
	{
		if (zoneConfigTabs.containsKey(sanWWN))  // can only refresh it while its tab is opened
		{
			((ZoneConfigurationPanel) zoneConfigTabs.get(sanWWN)).refreshZoneConfigTab();
		}
	}
	
	public void refreshConfigurationPanel(String sanWWN, String zonesetDS)
	{
		if (zoneConfigTabs.containsKey(sanWWN))  // can only refresh it while its tab is opened
		{
			((ZoneConfigurationPanel) zoneConfigTabs.get(sanWWN)).refreshZoneConfigTab(zonesetDS);
		}
	}
	
	/**
	 * Lookup is by the formatted title alone, so the tab with that title must be open or the
	 * unboxing of the missing entry fails.
	 */
	public int getConfigTabIndex(String sanWWN, String sanLabel)
	{
		String tabLabel = getConfigTabLabel(sanLabel);
		setTabsCounter();
		return ((Integer) tabCounter.get(tabLabel)).intValue();
	}
	
	public int getDefTabIndex(String sanWWN, String sanLabel)
	{
		String tabLabel = getDefTabLabel(sanLabel);
		setTabsCounter();
		return ((Integer) tabCounter.get(tabLabel)).intValue();
	}
	
	public void refreshDefinitionPanel(String sanWWN)
	{
		if (zoneDefTabs.containsKey(sanWWN))
		{
			((ZoneDefinitionPanel) zoneDefTabs.get(sanWWN)).refreshDefPanel();
		}
	}
	
	public boolean isDefinitionPanelOpened(String sanWWN)
	{
		return zoneDefTabs.containsKey(sanWWN);
	}
	
	
	
	/**
	 * Reads the label from the configuration panel's ZoneCNS, so a configuration tab for sanWWN
	 * must be open.
	 */
	public void bringDefinitionPanelToFront(String sanWWN)
	{
		ZoneCNS zoneCNS = ((ZoneConfigurationPanel) zoneConfigTabs.get(sanWWN)).getZoneCNS();

		String tabLabel = getDefTabLabel(zoneCNS.getSanLabel());
		setTabsCounter();
		Integer tab =  (Integer)tabCounter.get(tabLabel);
		setSelectedIndex(tab.intValue());
	}
		
	/**
	 * The configuration panel for sanWWN is read before the containsKey check, so this must only
	 * be called while that tab is open. A new definition panel shares its ZoneCNS; an existing
	 * definition tab is refreshed instead. Either way the tab is then selected.
	 */
	public void addZoneDefTab(String sanWWN)
	{
		ZoneCNS zoneCNS = ((ZoneConfigurationPanel) zoneConfigTabs.get(sanWWN)).getZoneCNS();

		String tabLabel = getDefTabLabel(zoneCNS.getSanLabel());	
		
		if (zoneConfigTabs.containsKey(sanWWN) && !zoneDefTabs.containsKey(sanWWN))
		{
			ZoneDefinitionPanel panel = new ZoneDefinitionPanel(zoneCNS);
			zoneDefTabs.put(sanWWN,panel);
			addTab(tabLabel,panel,tabLabel,true);      
			// The "D:" prefix is what closeTab later uses to know this index holds a definition
			// tab.
			tabLabelTracker.put(tabLabel, "D:"+sanWWN);
		}
		else   // refresh existing tab
		{
			refreshDefinitionPanel(sanWWN);		
		}
		setTabsCounter();
		Integer tab = (Integer) tabCounter.get(tabLabel);
		setSelectedIndex(tab.intValue());
	}
	
	/**
	 * Both maps are rebuilt from scratch on each call, so they always match the current tab order.
	 * With titles [Fabrics, Zoning X, Def X] tabCounter becomes {Fabrics:0, Zoning X:1, Def X:2}
	 * and tabPanelTracker {1:"C:w", 2:"D:w"}; the fabric tab is not in tabLabelTracker. If two
	 * tabs shared a title, the later index would win.
	 */
	private void setTabsCounter()
	{
		int numTabs = getTabCount();
		tabCounter = new HashMap();
		tabPanelTracker = new HashMap();
		for (int i=0; i<numTabs; i++)
		{
			String tabLabel = getTitleAt(i);
			Integer tabInteger = new Integer (i);
			if (tabLabelTracker.containsKey(tabLabel))
			{
				tabPanelTracker.put(tabInteger, tabLabelTracker.get(tabLabel));
			}
			tabCounter.put(tabLabel, tabInteger);
		}
	}
	
	private void showPanel()
	{
		zoneDDI.show();
	}
	
	/**
	 * Opens or refreshes the configuration tab. A new ZoneCNS is populated and pinged only when no
	 * definition tab for the same SAN already holds one. The title comes from the ZoneCNS label
	 * rather than the sanLabel argument.
	 */
	public void addZoneConfigTab(String sanWWN, String sanLabel, String dataSource)
	{
		String tabLabel;
		if (!zoneConfigTabs.containsKey(sanWWN))
		{
			ZoneCNS cns;
			//
			// if a definition tab exists for the same san
			// then use the zoneCNS that is associated with
			// the definition tab since it is already 
			// populated with data.
			if (zoneDefTabs.containsKey(sanWWN))
			{
				cns = ((ZoneDefinitionPanel)zoneDefTabs.get(sanWWN)).zoneCNS;
				tabLabel = getConfigTabLabel(cns.getSanLabel());
			}
			else
			{
				cns = new ZoneCNS(zoneDDI,sanLabel,sanWWN);
				tabLabel = getConfigTabLabel(cns.getSanLabel());
				cns.populateZoneDefinition();
				cns.ping(true);
			}
			ZoneConfigurationPanel panel = new ZoneConfigurationPanel(cns, dataSource);
			zoneConfigTabs.put(sanWWN,panel);
			addTab(tabLabel,panel,tabLabel,true);
			tabLabelTracker.put(tabLabel, "C:"+sanWWN);
			panel.setInactiveText(dataSource);
		}
		else
		{
			refreshConfigurationPanel(sanWWN,dataSource);
			ZoneCNS cns = ((ZoneConfigurationPanel)zoneConfigTabs.get(sanWWN)).zoneCNS;
			tabLabel = getConfigTabLabel(cns.getSanLabel());
		}
		setTabsCounter();
		setSelectedIndex(((Integer) tabCounter.get(tabLabel)).intValue());
	}
	
	/**
	 * Lets the definition panel clean up through cleanOnExit, then drops it from both maps and
	 * rebuilds the index maps.
	 */
	public void removeZoneDefTab(String sanWWN, String sanLabel)
	{
		if (zoneDefTabs.containsKey(sanWWN))
		{
			ZoneDefinitionPanel def = (ZoneDefinitionPanel) zoneDefTabs.get(sanWWN);
			def.cleanOnExit();
			
			String tabLabel = getDefTabLabel(sanLabel);
			setTabsCounter();
			int tab = ((Integer)tabCounter.get(tabLabel)).intValue();
			zoneDefTabs.remove(sanWWN);
			tabLabelTracker.remove(tabLabel);
			setTabsCounter();
		}
	}
	
	/**
	 * Unlike the definition path, no cleanup call is made on the configuration panel; only the
	 * maps are updated.
	 */
	public void removeZoneConfigTab(String sanWWN, String sanLabel)
	{
		if (zoneConfigTabs.containsKey(sanWWN))
		{
			String tabLabel = getConfigTabLabel(sanLabel);
			setTabsCounter();
			int tab = ((Integer)tabCounter.get(tabLabel)).intValue();
			zoneConfigTabs.remove(sanWWN);
			tabLabelTracker.remove(tabLabel);
			setTabsCounter();
		}
	}
	
	
	private String getConfigTabLabel(String sanLabel)
	{
		return IntlMessageFormat.format(FabricGuiUtil.getString("FabricZone_ZoningTabTitle"),new Object[]{sanLabel});
	}

	private String getDefTabLabel(String sanLabel)
	{
		return IntlMessageFormat.format(FabricGuiUtil.getString("FabricZone_DefTabTitle"),new Object[]{sanLabel});
	}
	
	/**
	 * An index not found in tabPanelTracker, such as the fabric tab at 0, yields an empty string.
	 */
	private String getTabWWN(int tab)
	{
		String returnString = "";
		Integer tabInt = new Integer(tab);
		if (tabPanelTracker.containsKey(tabInt))
		{
			return (String) tabPanelTracker.get(tabInt);
		}
		return returnString;
	}

	/**
	 * The edit button changes only while provisioning is enabled in GuiMain. Any exception is
	 * caught and dropped, so the call then has no effect.
	 */
	public void enableEditButton(boolean enable, String sanWWN)
	{
		try
		{
			if ((zoneConfigTabs.containsKey(sanWWN)) && (GuiMain.enableProvisioning))
			{
				((ZoneConfigurationPanel) zoneConfigTabs.get(sanWWN)).enableEditButton(enable);
			}
		}
		catch(Exception e) { }
	}
	
	public void enableRefreshButton(boolean enable, String sanWWN)
	{
		try
		{
			if (zoneConfigTabs.containsKey(sanWWN))
			{
				((ZoneConfigurationPanel) zoneConfigTabs.get(sanWWN)).enableRefreshButton(enable);
			}
		}
		catch(Exception e) { }
	}

	public void reinitialize()
	{
		// Definition tabs are closed first so their ZoneCNS releases its token and timer.
		closeAllDefinitionTabs();
		// removeAll also takes away the fabric tab, which addFirstTab rebuilds below.
		removeAll();
		zoneConfigTabs.clear();
		tabLabelTracker.clear();
		addFirstTab(sans);
	}

	/**
	 * Creates a new fabric table panel each time and selects it at index fabricPanelInt.
	 */
	public void addFirstTab(HashMap [] sans)
	{
		String tabLabel = FabricGuiUtil.getString("Fabric_TabTitle");
		fabricPanel = new FabricTablePanel(sans,this);
		addTab(tabLabel,fabricPanel,tabLabel,false); 
		setSelectedIndex(fabricPanelInt); 
	}
	
	/**
	 * Needs fabricPanel from an earlier addFirstTab call.
	 */
	public void refreshSanTab(HashMap [] sans)
	{
		fabricPanel.refreshTable(sans);
	}
	
	public void setStatusText(String text, String sanWWN)
	{
		try
		{
			if(zoneConfigTabs.containsKey(sanWWN))
			{
				((ZoneConfigurationPanel) zoneConfigTabs.get(sanWWN)).setStatusText(text);
			}
		}
		catch(Exception e)
		{
		}			
	}
	
	/**
	 * Each pass takes any one panel. removeZoneDefTab deletes it from zoneDefTabs, which shrinks
	 * the map so the loop ends, and remove then takes its component off the pane.
	 */
	public void closeAllDefinitionTabs()
	{
		while (!zoneDefTabs.isEmpty())
		{
			Collection defTabs;
			Iterator it;
			defTabs = zoneDefTabs.values();
			it = defTabs.iterator();
			ZoneDefinitionPanel defPanel = (ZoneDefinitionPanel) it.next();
			removeZoneDefTab(defPanel.getSanWWN(), defPanel.getSanLabel());
			remove(defPanel);
		}
	}
}

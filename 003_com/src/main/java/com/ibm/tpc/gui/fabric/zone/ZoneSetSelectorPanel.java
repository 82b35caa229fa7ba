/*
 * Builds a two-list selector for choosing the zone sets a zone belongs to. createPanel creates the
 * current and available lists on two shared models and wraps them in a TUpDownListSelector. It
 * then fills the models from the zone service's zone sets and the zone sets passed to the
 * constructor. getSelectList reads from that selector, so createPanel must run first or the call
 * fails on a null selector.
 */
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

public class ZoneSetSelectorPanel implements ActionListener
{
  ZoneCNS         zoneCNS;
  Zone            zone;
  ZoneSet[]       origZS;
  
  DefaultListModel  srcModel = new DefaultListModel();
  DefaultListModel  selModel = new DefaultListModel();
  JList           selList;
  TUpDownListSelector listSelector;

  public ZoneSetSelectorPanel(ZoneCNS cns, Zone newZone, ZoneSet[] zs )
  {
    zoneCNS = cns;
    zone    = newZone;
    origZS   = zs;
  }

  public JPanel createPanel()
  {
    // Create the panel and controls that will display the information for
    // this zone.
    JPanel returnPanel = new JPanel(new BorderLayout());

    selList = createCurrentZoneSetList();
    // The available list is the first argument and the current list the second, matching the two
    // titles that follow.
    listSelector = new TUpDownListSelector(createAvailableZoneSetList(),
                               selList,
                               FabricGuiUtil.getString("FabricZone_PotentialZoneSets"),
                               FabricGuiUtil.getString("FabricZone_CurrentZonesets"),
                               false);
    // Filling the models after the lists exist still shows the data, because each list displays
    // its model's contents.
    populateModels();
    returnPanel.add(listSelector, "Center");

    return(returnPanel);
  }

  private void populateModels()
  {
    ZoneSet[] allZS = zoneCNS.getZoneSets();  
    HashMap zSets = new HashMap();
  
    // A null origZS means no current zone sets, so every zone set from the service lands in the
    // available list.
    if ( origZS != null )
    {   
       for(int i = 0; i < origZS.length; i++)
       {
         selModel.addElement(origZS[i].getName());
         zSets.put(origZS[i].getName(), origZS[i].getName());
       }
    }
    // Lists are matched by name only, and only the map's keys are consulted. For example, current
    // {A} and service {A, B} give current A and available B.
    for(int i = 0; i < allZS.length; i++)
    {
      if ( !zSets.containsKey(allZS[i].getName()) )
        srcModel.addElement(allZS[i].getName());
    } 
  }

  public ArrayList getSelectList()
  {
    return listSelector.getSelList();
  }

  private JList createAvailableZoneSetList()
  {
    JList selectionList = new JList(srcModel);
 
    return selectionList;
  }

  private JList createCurrentZoneSetList()
  {
    JList  availableList = new JList(selModel);
  
    return availableList;
  }

  public void actionPerformed(ActionEvent e)
  {
  }

}

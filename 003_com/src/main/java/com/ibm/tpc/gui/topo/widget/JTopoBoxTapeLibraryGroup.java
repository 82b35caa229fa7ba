/*
 * Fills a topology box's group model from a tape library group entity: type label, name, status,
 * alert fields and icons, plus one tape library summary that appears only when
 * GuiMain.enableDeviceManagement is true. The box totals equal the tape library counts, and a
 * change event is fired once the group key is set.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibraryGroup;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;

public class JTopoBoxTapeLibraryGroup extends AbstractJTopoBox
{

  protected void reattach()
  {
    // Without a focus entity the model is left as it is.
    if ( focusEntity == null ) return;

    GraphTapeLibraryGroup tapeLibraryGroup = ( GraphTapeLibraryGroup )focusEntity;
    ITopoGroupModel groupModel = ( ITopoGroupModel )widgetModel;

    groupModel.setType(GuiUtil.getString("TOPO_LABEL_ENTITY_TAPELIBRARIES"));
    groupModel.setLabel(tapeLibraryGroup.getDisplayName());
    groupModel.setChangeRoverStatus(tapeLibraryGroup.getChangeRoverStatus());
    groupModel.setHealth(tapeLibraryGroup.getHealthStatus());
    groupModel.setAlerted(tapeLibraryGroup.getIsAlerted());
    groupModel.setAlertCounter(tapeLibraryGroup.getAlertCounter());
    groupModel.setLastTriggeredAlertTime( tapeLibraryGroup.getLastTriggeredAlertTime() );
    groupModel.setIconSelected(TopoResource.ICON_TAPELIBRARYGROUP_16_SELECTED);
    groupModel.setIconUnselected(TopoResource.ICON_TAPELIBRARYGROUP_16_UNSELECTED);
    groupModel.setIconMissing(TopoResource.ICON_TAPELIBRARYGROUP_16_MISSING);

    // summary group
    groupModel.removeAllSummaries();
    int total;
    int unfiltered;

    // tape library summary group
    int tapeLibraryTotal = !GuiMain.enableDeviceManagement ? 0 : tapeLibraryGroup.getNumOfTapeLibraries().intValue();
    int tapeLibraryUnfiltered = !GuiMain.enableDeviceManagement ? 0 : tapeLibraryGroup.getNumOfAbnormalTapeLibraries().intValue();
    if ( GuiMain.enableDeviceManagement ) {
      groupModel.addSummary( new ITopoGroupModel.Summary(
          tapeLibraryTotal, 
          tapeLibraryUnfiltered, 
          GuiUtil.getString("TOPO_LABEL_ENTITY_TAPELIBRARY"), 
          GuiUtil.getString("TOPO_LABEL_ENTITY_TAPELIBRARIES") ) );
    }

    // E.g. 7 libraries with 2 abnormal give a total of 7 and an unfiltered count of 2; with device
    // management off both are 0.
    total = tapeLibraryTotal;
    unfiltered = tapeLibraryUnfiltered;
    groupModel.setTotalCount( total );
    groupModel.setUnfilteredCount( unfiltered );
    groupModel.setGroupKey( tapeLibraryGroup.getGroupKey() );

    groupModel.fireModelChanged();
  }


}

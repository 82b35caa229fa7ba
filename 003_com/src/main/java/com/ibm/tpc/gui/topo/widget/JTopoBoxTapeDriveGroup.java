/*
 * Fills a topology box's group model from a tape drive group entity: type label, name, status,
 * alert fields and icons, then one summary chosen by scope. Outside the "SRG" scope the summary
 * shown counts FC ports and carries the tape drive summary as its auxiliary; inside it, only the
 * tape drive summary appears. The box totals follow whichever summary is shown, and one change
 * event is fired at the end.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.bean.GraphTapeDriveGroup;
import com.syrerio.itsrm.gui.GuiUtil;

public class JTopoBoxTapeDriveGroup extends AbstractJTopoBox
{

  protected void reattach()
  {
    // Returns without touching the model when no entity is focused.
    if ( focusEntity == null ) return;

    GraphTapeDriveGroup tapeDriveGroup = ( GraphTapeDriveGroup )focusEntity;
    ITopoGroupModel groupModel = ( ITopoGroupModel )widgetModel;

    groupModel.setType(GuiUtil.getString("TOPO_LABEL_ENTITY_TAPEDRIVES"));
    groupModel.setLabel(tapeDriveGroup.getDisplayName());
    groupModel.setChangeRoverStatus(tapeDriveGroup.getChangeRoverStatus());
    groupModel.setHealth(tapeDriveGroup.getHealthStatus());
    groupModel.setAlerted(tapeDriveGroup.getIsAlerted());
    groupModel.setAlertCounter(tapeDriveGroup.getAlertCounter());
    groupModel.setLastTriggeredAlertTime( tapeDriveGroup.getLastTriggeredAlertTime() );
    groupModel.setIconSelected(TopoResource.ICON_TAPEDRIVEGROUP_16_SELECTED);
    groupModel.setIconUnselected(TopoResource.ICON_TAPEDRIVEGROUP_16_UNSELECTED);
    groupModel.setIconMissing(TopoResource.ICON_TAPEDRIVEGROUP_16_MISSING);

    // summary group
    groupModel.removeAllSummaries();
    int total;
    int unfiltered;

    // tape drive summary group
    int tapeDriveTotal = tapeDriveGroup.getNumOfTapeDrives();
    int tapeDriveUnfiltered = tapeDriveGroup.getNumOfAbnormalTapeDrives();
    // Built before the scope test because both branches use it, directly or as the FC port
    // summary's auxiliary.
    ITopoGroupModel.Summary tapeDriveSummary = 
        new ITopoGroupModel.Summary( 
            tapeDriveTotal, 
            tapeDriveUnfiltered, 
            GuiUtil.getString("TOPO_LABEL_ENTITY_TAPEDRIVE"), 
            GuiUtil.getString("TOPO_LABEL_ENTITY_TAPEDRIVES") );
    if (tapeDriveGroup.containScope("SRG")) {
            // in SRG scope only the tape drive summary is shown, without FC ports
            groupModel.addSummary( tapeDriveSummary );
            total = tapeDriveTotal;
            unfiltered = tapeDriveUnfiltered;
        } else {             
            // fc port summary group under tape drive summary group
            int fcportTotal = tapeDriveGroup.getNumOfFCPorts();
            int fcportUnfiltered = tapeDriveGroup.getNumOfAbnormalFCPorts();
            ITopoGroupModel.Summary fcportSummary = 
                    new ITopoGroupModel.Summary( 
                            fcportTotal, 
                            fcportUnfiltered, 
                        GuiUtil.getString("TOPO_LABEL_ENTITY_FCPORT"), 
                        GuiUtil.getString("TOPO_LABEL_ENTITY_FCPORTS") );
                    fcportSummary.setAuxSummary( tapeDriveSummary );
            groupModel.addSummary( fcportSummary );
            // Here the box totals count FC ports rather than tape drives, e.g. a group with 2
            // drives and 6 ports reports a total of 6.
            total = fcportTotal;
            unfiltered = fcportUnfiltered;
        }
    groupModel.setTotalCount( total );
    groupModel.setUnfilteredCount( unfiltered );
    groupModel.setGroupKey( tapeDriveGroup.getGroupKey() );

    // Raised after the group key is set so listeners read a finished model.
    groupModel.fireModelChanged();
  }


}

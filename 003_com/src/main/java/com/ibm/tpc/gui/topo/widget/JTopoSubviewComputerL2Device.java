/*
 * Turns a storage-level computer subview bean into group summaries and lays out the child boxes of
 * that subview in a panel. reattach reads counts and status from the focused
 * GraphSubviewComputerL2Device, writes them into the shared ITopoGroupModel and fires one change
 * event at the end. The inner ContainerPanel sorts each added entity into a sub-panel by its type.
 * Each sub-panel shows only while it holds a child. The two aux panels pair related sub-panels
 * side by side and show while either child shows.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.bean.GraphSubviewComputerL2Device;
import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.LayoutManager;

import javax.swing.JPanel;

public class JTopoSubviewComputerL2Device extends AbstractJTopoSubview {
  /**
   * Rebuilds the whole group model from the focus bean on every call, so it can run repeatedly;
   * with no focus entity the model is left untouched.
   */
  protected void reattach(){
    if ( focusEntity == null ) return;    // nothing to do
    
    // sync data model
    GraphSubviewComputerL2Device subviewLevel = (GraphSubviewComputerL2Device) focusEntity;
    // widgetModel must be an ITopoGroupModel here, or the cast throws ClassCastException.
    ITopoGroupModel groupModel = (ITopoGroupModel) widgetModel;
    groupModel.setType( subviewLevel.getDisplayName());
    groupModel.setLabel( subviewLevel.getDisplayName());

    // Health, alert flag, alert counter and last alert time are copied straight from the bean with
    // no checks.
    groupModel.setChangeRoverStatus( subviewLevel.getChangeRoverStatus());
    groupModel.setHealth( subviewLevel.getHealthStatus());
    groupModel.setAlerted( subviewLevel.getIsAlerted());
    groupModel.setAlertCounter( subviewLevel.getAlertCounter());
    groupModel.setLastTriggeredAlertTime( subviewLevel.getLastTriggeredAlertTime());

    groupModel.setIconSelected(TopoResource.ICON_VOLUMEGROUP_16_SELECTED);
    groupModel.setIconUnselected(TopoResource.ICON_VOLUMEGROUP_16_UNSELECTED);
    groupModel.setIconMissing(TopoResource.ICON_VOLUMEGROUP_16_MISSING);
    
    // Summaries are cleared first so that repeated reattach calls replace the list rather than
    // append to it.
    groupModel.removeAllSummaries();

    // A null Boolean from the bean counts as false, so a bean with no flags set gets the plain
    // disk and volume summaries only.
    boolean isVirtual = subviewLevel.getIsVirtual()!=null? subviewLevel.getIsVirtual().booleanValue() :false;
    boolean isHyper = subviewLevel.getIsHypervisor()!=null? subviewLevel.getIsHypervisor().booleanValue() :false;

    // VM disk counts stay zero unless the computer is a hypervisor, so they add nothing to the
    // totals below otherwise.
    int vmdiskTotal = 0;
    int vmdiskUnfiltered = 0;
    if( isHyper){
    	vmdiskTotal = subviewLevel.getNumOfVMDisks();
    	vmdiskUnfiltered = subviewLevel.getNumOfAbnormalVMDisks();
    	groupModel.addSummary( new ITopoGroupModel.Summary(vmdiskTotal, vmdiskUnfiltered, GuiUtil.getString("TOPO_LABEL_ENTITY_VMDISK"), GuiUtil.getString("TOPO_LABEL_ENTITY_VMDISKS")));
    }
    
    // Controller counts are only attached to the disk summary as its aux summary; they are never
    // added to the group total or unfiltered count.
    int controllerTotal = subviewLevel.getNumOfControllers();
    int controllerUnfiltered = subviewLevel.getNumOfAbnormalControllers();
    ITopoGroupModel.Summary controllerSummary = new ITopoGroupModel.Summary(controllerTotal, controllerUnfiltered, GuiUtil.getString("TOPO_LABEL_ENTITY_CONTROLLER"), GuiUtil.getString("TOPO_LABEL_ENTITY_CONTROLLERS"));

    int diskTotal = subviewLevel.getNumOfDisks();
    int diskUnfiltered = subviewLevel.getNumOfAbnormalDisks();
    ITopoGroupModel.Summary diskSummary = new ITopoGroupModel.Summary(diskTotal, diskUnfiltered, GuiUtil.getString("TOPO_LABEL_ENTITY_DISK"), GuiUtil.getString("TOPO_LABEL_ENTITY_DISKS"));
    diskSummary.setAuxSummary(controllerSummary);
    groupModel.addSummary(diskSummary);
    
    // For a virtual computer the third summary is built from the bean's VM disk counts under the
    // VM disk labels, in place of the volume counts.
    int volumeTotal = 0;
    int volumeUnfiltered = 0;
    if( isVirtual){
    	volumeTotal = subviewLevel.getNumOfVMDisks();
    	volumeUnfiltered = subviewLevel.getNumOfAbnormalVMDisks();
    	groupModel.addSummary( new ITopoGroupModel.Summary(volumeTotal, volumeUnfiltered, GuiUtil.getString("TOPO_LABEL_ENTITY_VMDISK"), GuiUtil.getString("TOPO_LABEL_ENTITY_VMDISKS")));
    }else{
    	volumeTotal = subviewLevel.getNumOfVolumes();
    	volumeUnfiltered = subviewLevel.getNumOfAbnormalVolumes();
    	groupModel.addSummary( new ITopoGroupModel.Summary(volumeTotal, volumeUnfiltered, GuiUtil.getString("TOPO_LABEL_ENTITY_VOLUME"), GuiUtil.getString("TOPO_LABEL_ENTITY_VOLUMES")));
    }

    // Example: not virtual, not hypervisor, 4 disks (1 abnormal) and 6 volumes (2 abnormal) give
    // total 4+6+0=10 and unfiltered 1+2+0=3. A hypervisor that is also virtual adds its VM disk
    // counts twice, once as vmdisk and once as volume.
    int total = diskTotal + volumeTotal + vmdiskTotal;
    int unfiltered = diskUnfiltered + volumeUnfiltered + vmdiskUnfiltered;
    
    groupModel.setTotalCount( total);
    groupModel.setUnfilteredCount( unfiltered);
    groupModel.setGroupKey( subviewLevel.getGroupKey());

    // Fired last so that listeners see the model only after every field and summary has been set.
    groupModel.fireModelChanged();
  }
  
  /**
   * Supplies the container panel defined below, which routes entities by type.
   */
  protected AbstractJTopoBox.ContainerPanel createContainerPanel( ITopoUnitModel unitModel){
    return new ContainerPanel( unitModel);
  }
  /**
   * Holds one sub-panel per kind of child box; entityV keeps every added entity, even one whose
   * type matches no panel and so is never shown.
   */
  protected class ContainerPanel extends AbstractJTopoBox.ContainerPanel {
    protected JPanel databaseGroupPanel;
    protected JPanel filesystemGroupPanel;
    protected JPanel lvAuxPanel;
    protected JPanel logicalVolumeGroupPanel;
    protected JPanel lvmPanel;
    protected JPanel diskAuxPanel;
    protected JPanel controllerPanel;
    protected JPanel diskGroupPanel;
    protected JPanel volumeGroupPanel;
    protected JPanel vmdiskGroupPanel;

    
    
    public ContainerPanel( ITopoUnitModel unitModel){
      super( unitModel);

      // config layout of panels
      databaseGroupPanel = new JPanel();
      databaseGroupPanel.setBackground( TopoResource.COLOR_BACKGROUND);
      databaseGroupPanel.setName( "databaseGroupPanel");
      // Each sub-panel gets its own HorizontalLayout instance, so children of one kind sit in a
      // row.
      TopoLayoutUtilities.HorizontalLayout hLayout = new TopoLayoutUtilities.HorizontalLayout();
      databaseGroupPanel.setLayout( hLayout);

      filesystemGroupPanel = new JPanel();
      filesystemGroupPanel.setBackground( TopoResource.COLOR_BACKGROUND);
      filesystemGroupPanel.setName( "filesystemGroupPanel");
      TopoLayoutUtilities.HorizontalLayout hLayout1 = new TopoLayoutUtilities.HorizontalLayout();
      filesystemGroupPanel.setLayout( hLayout1);
      
      // Outer panel with spacing 10 that places the logical volume group panel and the LVM panel
      // next to each other.
      lvAuxPanel = new JPanel();
      lvAuxPanel.setBackground( TopoResource.COLOR_BACKGROUND);
      lvAuxPanel.setName( "lvAuxPanel");
      TopoLayoutUtilities.HorizontalLayout hLayout2 = new TopoLayoutUtilities.HorizontalLayout();
      hLayout2.setSpacing( 10);
      lvAuxPanel.setLayout( hLayout2);
      
      logicalVolumeGroupPanel = new JPanel();
      logicalVolumeGroupPanel.setBackground( TopoResource.COLOR_BACKGROUND);
      logicalVolumeGroupPanel.setName( "logicalVolumeGroupPanel");
      TopoLayoutUtilities.HorizontalLayout hLayout3 = new TopoLayoutUtilities.HorizontalLayout();
      logicalVolumeGroupPanel.setLayout( hLayout3);
      lvAuxPanel.add( logicalVolumeGroupPanel);

      lvmPanel = new JPanel();
      lvmPanel.setBackground( TopoResource.COLOR_BACKGROUND);
      lvmPanel.setName( "lvmPanel");
      TopoLayoutUtilities.HorizontalLayout hLayout4 = new TopoLayoutUtilities.HorizontalLayout();
      lvmPanel.setLayout( hLayout4);
      lvAuxPanel.add( lvmPanel);

      // Outer panel with spacing 10 that places the controller panel before the disk group panel.
      diskAuxPanel = new JPanel();
      diskAuxPanel.setBackground( TopoResource.COLOR_BACKGROUND);
      diskAuxPanel.setName( "diskAuxPanel");
      TopoLayoutUtilities.HorizontalLayout hLayout5 = new TopoLayoutUtilities.HorizontalLayout();
      hLayout5.setSpacing( 10);
      diskAuxPanel.setLayout( hLayout5);

      controllerPanel = new JPanel();
      controllerPanel.setBackground( TopoResource.COLOR_BACKGROUND);
      controllerPanel.setName( "controllerPanel");
      TopoLayoutUtilities.HorizontalLayout hLayout6 = new TopoLayoutUtilities.HorizontalLayout();
      controllerPanel.setLayout( hLayout6);
      diskAuxPanel.add( controllerPanel);

      diskGroupPanel = new JPanel();
      diskGroupPanel.setBackground( TopoResource.COLOR_BACKGROUND);
      diskGroupPanel.setName( "diskGroupPanel");
      TopoLayoutUtilities.HorizontalLayout hLayout7 = new TopoLayoutUtilities.HorizontalLayout();
      diskGroupPanel.setLayout( hLayout7);
      diskAuxPanel.add( diskGroupPanel);

      volumeGroupPanel = new JPanel();
      volumeGroupPanel.setBackground( TopoResource.COLOR_BACKGROUND);
      volumeGroupPanel.setName( "volumeGroupPanel");
      TopoLayoutUtilities.HorizontalLayout hLayout8 = new TopoLayoutUtilities.HorizontalLayout();
      volumeGroupPanel.setLayout( hLayout8);

      vmdiskGroupPanel = new JPanel();
      vmdiskGroupPanel.setBackground( TopoResource.COLOR_BACKGROUND);
      vmdiskGroupPanel.setName( "vmdiskGroupPanel");
      TopoLayoutUtilities.HorizontalLayout hLayout10 = new TopoLayoutUtilities.HorizontalLayout();
      vmdiskGroupPanel.setLayout( hLayout10);      

      // Must run after all sub-panels exist, since initState adds them and removeAllEntities
      // touches each one.
      initState();
    }

    /**
     * Adds the six top-level panels in this fixed order, which is the order they appear in the
     * container, then empties and hides every sub-panel.
     */
    private void initState(){
        add( databaseGroupPanel);
        add( filesystemGroupPanel);
        add( lvAuxPanel);
        add( vmdiskGroupPanel);
        add( diskAuxPanel);
        add( volumeGroupPanel);
        removeAllEntities();
    }
    /**
     * After the superclass reset, the panels are added again and emptied, giving the same state as
     * a fresh constructor.
     */
    public void resetState(){
      super.resetState();
      initState();
    }
    
    /**
     * Makes the matching sub-panel visible and adds the entity to it; an entity matching no branch
     * is only stored in entityV.
     */
    public void addEntity( AbstractJTopoEntity entity){
      entityV.add( entity);
      
      if( entity instanceof JTopoBoxDatabaseGroup){
        databaseGroupPanel.setVisible( true);
        databaseGroupPanel.add( entity);
      }else if( entity instanceof JTopoBoxFilesystemGroup){
        filesystemGroupPanel.setVisible( true);
        filesystemGroupPanel.add( entity);
      }else if( entity instanceof JTopoBoxLogicalVolumeGroup
              || entity instanceof JTopoBoxLogicalVolumeManager){
        if ( entity instanceof JTopoBoxLogicalVolumeGroup){
          logicalVolumeGroupPanel.setVisible( true);
          logicalVolumeGroupPanel.add( entity);
        } else if ( entity instanceof JTopoBoxLogicalVolumeManager){
          lvmPanel.setVisible( true);
          lvmPanel.add( entity);
        } 
        // Shown whenever either child kind is added; removeEntity hides it again once both
        // children are hidden.
        lvAuxPanel.setVisible( true);
      }else if( entity instanceof JTopoBoxController
              || entity instanceof JTopoBoxDiskGroup){
        if ( entity instanceof JTopoBoxController){
          controllerPanel.setVisible( true);
        	controllerPanel.add( entity);
        } else if ( entity instanceof JTopoBoxDiskGroup){
          diskGroupPanel.setVisible( true);
        	diskGroupPanel.add( entity);
        } 
        diskAuxPanel.setVisible( true);
      }else if( entity instanceof JTopoBoxVolumeGroup){
        volumeGroupPanel.setVisible( true);
        volumeGroupPanel.add( entity);
      }else if( entity instanceof JTopoBoxVMDiskGroup){
        vmdiskGroupPanel.setVisible( true);
        vmdiskGroupPanel.add( entity);
      }
    }
    /**
     * Removes from entityV and from the matching sub-panel, then hides that sub-panel when its
     * component count drops to zero.
     */
    public void removeEntity( AbstractJTopoEntity entity){
      entityV.remove( entity);
      
      if( entity instanceof JTopoBoxDatabaseGroup){
        databaseGroupPanel.remove( entity);
        databaseGroupPanel.setVisible( databaseGroupPanel.getComponentCount() > 0);
      }else if( entity instanceof JTopoBoxFilesystemGroup){
        filesystemGroupPanel.remove( entity);
        filesystemGroupPanel.setVisible( filesystemGroupPanel.getComponentCount() > 0);
      }else if( entity instanceof JTopoBoxLogicalVolumeGroup
              || entity instanceof JTopoBoxLogicalVolumeManager){
        if ( entity instanceof JTopoBoxLogicalVolumeGroup){
          logicalVolumeGroupPanel.remove( entity);
          logicalVolumeGroupPanel.setVisible( logicalVolumeGroupPanel.getComponentCount() > 0);
        } else if ( entity instanceof JTopoBoxLogicalVolumeManager){
          lvmPanel.remove( entity);
          lvmPanel.setVisible( lvmPanel.getComponentCount() > 0);
        } 
        // Recomputed from the two children, so it stays visible while either still holds an
        // entity.
        lvAuxPanel.setVisible( logicalVolumeGroupPanel.isVisible() || lvmPanel.isVisible());
      }else if( entity instanceof JTopoBoxController
              || entity instanceof JTopoBoxDiskGroup){
      	if ( entity instanceof JTopoBoxController){
        	controllerPanel.remove( entity);
        	controllerPanel.setVisible( controllerPanel.getComponentCount() > 0);
      	} else if ( entity instanceof JTopoBoxDiskGroup){
        	diskGroupPanel.remove( entity);
        	diskGroupPanel.setVisible( diskGroupPanel.getComponentCount() > 0);
      	}
        diskAuxPanel.setVisible( controllerPanel.isVisible() || diskGroupPanel.isVisible());
      }else if( entity instanceof JTopoBoxVolumeGroup){
        volumeGroupPanel.remove( entity);
        volumeGroupPanel.setVisible( volumeGroupPanel.getComponentCount() > 0);
      }else if( entity instanceof JTopoBoxVMDiskGroup){
        vmdiskGroupPanel.remove( entity);
        vmdiskGroupPanel.setVisible( vmdiskGroupPanel.getComponentCount() > 0);
      }
    }
    /**
     * Clears all entities and hides every sub-panel and both aux panels, so an empty subview shows
     * no sections.
     */
    public void removeAllEntities(){
      entityV.clear();

      databaseGroupPanel.removeAll();
      databaseGroupPanel.setVisible( false);
      filesystemGroupPanel.removeAll();
      filesystemGroupPanel.setVisible( false);
      logicalVolumeGroupPanel.removeAll();
      logicalVolumeGroupPanel.setVisible( false);
      lvmPanel.removeAll();
      lvmPanel.setVisible( false);
      controllerPanel.removeAll();
      controllerPanel.setVisible( false);
      diskGroupPanel.removeAll();
      diskGroupPanel.setVisible( false);
      volumeGroupPanel.removeAll();
      volumeGroupPanel.setVisible( false);
      vmdiskGroupPanel.removeAll();
      vmdiskGroupPanel.setVisible( false);
      
      lvAuxPanel.setVisible( false);
      diskAuxPanel.setVisible( false);
    }
    /**
     * Vertical layout with margin 15 and spacing 10 between the stacked panels.
     */
    protected LayoutManager createDefaultLayout(){
      return new DefaultLayout();
    }
    protected class DefaultLayout extends TopoLayoutUtilities.VerticalLayout {
      public DefaultLayout(){
        super();
        setMargin(15);
        setSpacing(10);
        setAlignment( 0);
      }
    }
  }
}

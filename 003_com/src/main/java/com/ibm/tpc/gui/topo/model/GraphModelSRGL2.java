/*
 * Builds the second-level topology view around one focus SRG and arranges its related computers,
 * fabrics and switches, storage subsystems, tape libraries and other entities into helper groups,
 * boxes and five subviews under a single tile. applyGrouping rebuilds the grouping entities on
 * every call. It first removes the previous groups and their links, then re-creates them and folds
 * health and change status upward from entities to groups to subviews. applySpecificUpdate copies
 * performance health onto subsystems, disks, pools, volumes and switches. applyFiltering marks
 * entities filterable for a filtering level and stores member and abnormal counts on groups, boxes
 * and subviews. applyAlertList folds alert flags, counters and trigger times up the same
 * hierarchy, and like applyFiltering it walks the groups, boxes and links that grouping puts, so
 * both see the current structure only after applyGrouping has run.
 */
package com.ibm.tpc.gui.topo.model;

import com.ibm.tpc.gui.topo.model.bean.GraphComputer;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2Disk;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2VMDisk;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer2VirtualComputer;
import com.ibm.tpc.gui.topo.model.bean.GraphComputerGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphComputerGroup2Computer;
import com.ibm.tpc.gui.topo.model.bean.GraphDisk;
import com.ibm.tpc.gui.topo.model.bean.GraphDisk2DiskPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphDisk2MDiskPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphDiskGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphDiskGroup2Disk;
import com.ibm.tpc.gui.topo.model.bean.GraphDiskPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric2Switch;
import com.ibm.tpc.gui.topo.model.bean.GraphFabricGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphFabricGroup2Fabric;
import com.ibm.tpc.gui.topo.model.bean.GraphHypervisorBox;
import com.ibm.tpc.gui.topo.model.bean.GraphHypervisorBox2VM;
import com.ibm.tpc.gui.topo.model.bean.GraphMDiskGroupPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphMDiskPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphMediaChanger;
import com.ibm.tpc.gui.topo.model.bean.GraphMediaChangerGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphMediaChangerGroup2MediaChanger;
import com.ibm.tpc.gui.topo.model.bean.GraphOther;
import com.ibm.tpc.gui.topo.model.bean.GraphOtherGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphOtherGroup2Other;
import com.ibm.tpc.gui.topo.model.bean.GraphPool;
import com.ibm.tpc.gui.topo.model.bean.GraphPool2Disk;
import com.ibm.tpc.gui.topo.model.bean.GraphPool2MDiskGroupPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphPool2PoolPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphPool2Volume;
import com.ibm.tpc.gui.topo.model.bean.GraphPoolGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphPoolGroup2Pool;
import com.ibm.tpc.gui.topo.model.bean.GraphPoolPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphSRG;
import com.ibm.tpc.gui.topo.model.bean.GraphSRGGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphSRGGroup2SRG;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem2Pool;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem2SubsystemPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystemBox;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystemBox2DiskGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystemBox2PoolGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystemBox2Subsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystemBox2VolumeGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystemGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystemGroup2Subsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystemPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphSubviewSRGL2Computer;
import com.ibm.tpc.gui.topo.model.bean.GraphSubviewSRGL2Connectivity;
import com.ibm.tpc.gui.topo.model.bean.GraphSubviewSRGL2Other;
import com.ibm.tpc.gui.topo.model.bean.GraphSubviewSRGL2SRG;
import com.ibm.tpc.gui.topo.model.bean.GraphSubviewSRGL2Storage;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch2SwitchPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitchGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitchGroup2Switch;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitchPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeDrive;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeDriveGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeDriveGroup2TapeDrive;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibrary;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibrary2MediaChanger;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibrary2TapeDrive;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibraryBox;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibraryBox2MediaChangerGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibraryBox2TapeDriveGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibraryGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibraryGroup2TapeLibrary;
import com.ibm.tpc.gui.topo.model.bean.GraphTile;
import com.ibm.tpc.gui.topo.model.bean.GraphVDiskPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphVMDisk;
import com.ibm.tpc.gui.topo.model.bean.GraphVMDiskGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphVMDiskGroup2VMDisk;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume2VDiskPerf;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume2VolumePerf;
import com.ibm.tpc.gui.topo.model.bean.GraphVolumeGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphVolumeGroup2Volume;
import com.ibm.tpc.gui.topo.model.bean.GraphVolumePerf;
import com.syrerio.itsrm.gui.GuiUtil;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class GraphModelSRGL2 extends GraphModel {
        
	/**
	 * Scoped types used as keys both in groupByCapabilitiesH and in the groupBySet handed to
	 * applyGrouping; each grouping step reads its bitmap through one of these. DISKGROUP and
	 * DISKGROUP_EXTERNAL wrap the same bean type but are separate instances, and
	 * initGroupByCapabilities puts a pool-based bitmap under one and a device-based bitmap under
	 * the other.
	 */
	public static final GraphScopedType SRGGROUP = new GraphScopedType(GraphSRGGroup.TYPE);
	public static final GraphScopedType DISKGROUP = new GraphScopedType(GraphDiskGroup.TYPE);
	public static final GraphScopedType DISKGROUP_EXTERNAL = new GraphScopedType(GraphDiskGroup.TYPE);
	public static final GraphScopedType VOLUMEGROUP = new GraphScopedType(GraphVolumeGroup.TYPE);
	public static final GraphScopedType SWGROUP = new GraphScopedType(GraphSwitchGroup.TYPE);
	public static final GraphScopedType TAPELIBRARYGROUP = new GraphScopedType(GraphTapeLibraryGroup.TYPE);
	public static final GraphScopedType OTHERGROUP = new GraphScopedType(GraphOtherGroup.TYPE);
	
	/**
	 * Model ID for this view: it pairs the literal view key "SRGL2" with the focus SRG's entity
	 * ID, which applyScope, groupFocus, groupTile and applyAlertList read back through
	 * getFocusEntityID to find the SRG at the centre.
	 */
	public static class ID extends GraphModel.ID {
		
		public ID(GraphSRG srg) {
			super("SRGL2", srg.getEntityID());
		}				
	}
	
	/**
	 * The ID fixes the focus SRG for the lifetime of the model; nothing here changes it
	 * afterwards.
	 */
	public GraphModelSRGL2(ID modelID) {
		super(modelID);
	}

	/**
	 * Records which group-by options the view offers for each scoped type, as a sum of
	 * GraphGroupingUtilities flag values. Tape library and other groups share change, health and
	 * the three UDP options; SRG groups add grouping by relationship; switch groups add grouping
	 * by fabric. The external disk group offers change, health and device, the internal one
	 * change, health and pool, and volume groups change, health and pool.
	 */
	protected void initGroupByCapabilities() {	        
        int bitmap = GraphGroupingUtilities.GROUPBY_CHANGE.intValue()+
        		     GraphGroupingUtilities.GROUPBY_HEALTH.intValue()+
        		     GraphGroupingUtilities.GROUPBY_UDP1.intValue()+
        		     GraphGroupingUtilities.GROUPBY_UDP2.intValue()+
        		     GraphGroupingUtilities.GROUPBY_UDP3.intValue();
        // The same Integer object is put for both tape library and other groups; bitmap is then
        // reassigned and a fresh Integer is made for each later type.
        Integer groupByBitmap = new Integer(bitmap);
        groupByCapabilitiesH.put(TAPELIBRARYGROUP, groupByBitmap);
        groupByCapabilitiesH.put(OTHERGROUP, groupByBitmap);
        
        bitmap = GraphGroupingUtilities.GROUPBY_CHANGE.intValue()+
     		     GraphGroupingUtilities.GROUPBY_HEALTH.intValue()+
     		     GraphGroupingUtilities.GROUPBY_UDP1.intValue()+
     		     GraphGroupingUtilities.GROUPBY_UDP2.intValue()+
     		     GraphGroupingUtilities.GROUPBY_UDP3.intValue()+
     		     GraphGroupingUtilities.GROUPBY_SRGBYRELATIONSHIP.intValue();
        groupByBitmap = new Integer(bitmap);
        groupByCapabilitiesH.put(SRGGROUP, groupByBitmap);
        
        bitmap = GraphGroupingUtilities.GROUPBY_CHANGE.intValue()+
     		     GraphGroupingUtilities.GROUPBY_HEALTH.intValue()+
     		     GraphGroupingUtilities.GROUPBY_DISKBYDEVICE.intValue();
        groupByBitmap = new Integer(bitmap);
        groupByCapabilitiesH.put(DISKGROUP_EXTERNAL, groupByBitmap);
        
        bitmap = GraphGroupingUtilities.GROUPBY_CHANGE.intValue()+
     		     GraphGroupingUtilities.GROUPBY_HEALTH.intValue()+
     		     GraphGroupingUtilities.GROUPBY_DISKBYPOOL.intValue();
        groupByBitmap = new Integer(bitmap);
        groupByCapabilitiesH.put(DISKGROUP, groupByBitmap);
        
        bitmap = GraphGroupingUtilities.GROUPBY_CHANGE.intValue()+
                 GraphGroupingUtilities.GROUPBY_HEALTH.intValue()+
                 GraphGroupingUtilities.GROUPBY_VOLUMEBYPOOL.intValue();
        groupByBitmap = new Integer(bitmap);
        groupByCapabilitiesH.put(VOLUMEGROUP, groupByBitmap);
             
        bitmap = GraphGroupingUtilities.GROUPBY_CHANGE.intValue()+
                 GraphGroupingUtilities.GROUPBY_HEALTH.intValue()+
                 GraphGroupingUtilities.GROUPBY_UDP1.intValue()+
                 GraphGroupingUtilities.GROUPBY_UDP2.intValue()+
                 GraphGroupingUtilities.GROUPBY_UDP3.intValue()+
                 GraphGroupingUtilities.GROUPBY_SWBYFABRIC.intValue();
        groupByBitmap = new Integer(bitmap);
        groupByCapabilitiesH.put(SWGROUP, groupByBitmap);
	}
	
	/**
	 * Tags the focus SRG with the "Focus" scope so the grouping, filtering and alert steps can
	 * tell it from the related SRGs. The null check makes the call do nothing when the focus SRG
	 * has not been loaded into the model.
	 */
	public void applyScope() {		
		GraphSRG.ID srgID = (GraphSRG.ID)this.getModelID().getFocusEntityID();
		GraphSRG srg = (GraphSRG)this.get(srgID);
		if ( srg != null ) {
			srg.addScope("Focus");
		}
	}
	
	/**
	 * Copies a performance health status onto each subsystem, disk, pool, volume and switch from
	 * its associated performance entity. Only the first associated perf entity is read. For disks,
	 * pools and volumes the direct perf association is tried first, and the MDisk, MDisk-group or
	 * VDisk association only when the first yields nothing. An entity with no perf association of
	 * either kind keeps whatever perf status it already held.
	 */
	public void applySpecificUpdate() {
		Enumeration subsystemEnu = this.enumerate(GraphSubsystem.TYPE);
        while ( subsystemEnu.hasMoreElements() == true ) {
        	GraphSubsystem subsystem = (GraphSubsystem)subsystemEnu.nextElement();
        	GraphSubsystem.ID subsystemID = (GraphSubsystem.ID)subsystem.getEntityID();
        	// Subsystems have a single perf association, so there is no fallback lookup for them.
        	Enumeration enu = this.associator(GraphSubsystem2SubsystemPerf.TYPE, subsystemID);
        	if ( enu.hasMoreElements() == true ) {
        		GraphSubsystemPerf perf = (GraphSubsystemPerf)enu.nextElement();
        		subsystem.setPerfStatus(perf.getHealthStatus());
        	}
        }
        
		Enumeration diskEnu = this.enumerate(GraphDisk.TYPE);
        while ( diskEnu.hasMoreElements() == true ) {
        	GraphDisk disk = (GraphDisk)diskEnu.nextElement();
        	GraphDisk.ID diskID = (GraphDisk.ID)disk.getEntityID();
        	Enumeration enu = this.associator(GraphDisk2DiskPerf.TYPE, diskID);
        	if ( enu.hasMoreElements() == true ) {
        		GraphDiskPerf perf = (GraphDiskPerf)enu.nextElement();
        		disk.setPerfStatus(perf.getHealthStatus());
        	} else {
           		// Disk fallback: when no plain disk perf is linked, the health of a linked MDisk
           		// perf entity is used instead.
           		enu = this.associator(GraphDisk2MDiskPerf.TYPE, diskID);
        		if ( enu.hasMoreElements() == true ) {
        			GraphMDiskPerf perf = (GraphMDiskPerf)enu.nextElement();
        			disk.setPerfStatus(perf.getHealthStatus());                			
        		}        				
        	}
        }
        
		Enumeration poolEnu = this.enumerate(GraphPool.TYPE);
        while ( poolEnu.hasMoreElements() == true ) {
        	GraphPool pool = (GraphPool)poolEnu.nextElement();
        	GraphPool.ID poolID = (GraphPool.ID)pool.getEntityID();
        	Enumeration enu = this.associator(GraphPool2PoolPerf.TYPE, poolID);
        	if ( enu.hasMoreElements() == true ) {
        		GraphPoolPerf perf = (GraphPoolPerf)enu.nextElement();
        		pool.setPerfStatus(perf.getHealthStatus());
        	} else {
           		// Pool fallback: an MDisk-group perf entity supplies the status when no pool perf
           		// is linked.
           		enu = this.associator(GraphPool2MDiskGroupPerf.TYPE, poolID);
        		if ( enu.hasMoreElements() == true ) {
        			GraphMDiskGroupPerf perf = (GraphMDiskGroupPerf)enu.nextElement();
        			pool.setPerfStatus(perf.getHealthStatus());                			
        		}        				
        	}
        }
        
		Enumeration volumeEnu = this.enumerate(GraphVolume.TYPE);
        while ( volumeEnu.hasMoreElements() == true ) {
        	GraphVolume volume = (GraphVolume)volumeEnu.nextElement();
        	GraphVolume.ID volumeID = (GraphVolume.ID)volume.getEntityID();
        	Enumeration enu = this.associator(GraphVolume2VolumePerf.TYPE, volumeID);
        	if ( enu.hasMoreElements() == true ) {
        		GraphVolumePerf perf = (GraphVolumePerf)enu.nextElement();
        		volume.setPerfStatus(perf.getHealthStatus());
        	} else {
           		// Volume fallback: a VDisk perf entity supplies the status when no volume perf is
           		// linked.
           		enu = this.associator(GraphVolume2VDiskPerf.TYPE, volumeID);
        		if ( enu.hasMoreElements() == true ) {
        			GraphVDiskPerf perf = (GraphVDiskPerf)enu.nextElement();
        			volume.setPerfStatus(perf.getHealthStatus());                			
        		}        				
        	}
        }
        
		Enumeration swEnu = this.enumerate(GraphSwitch.TYPE);
        while ( swEnu.hasMoreElements() == true ) {
        	GraphSwitch sw = (GraphSwitch)swEnu.nextElement();
        	GraphSwitch.ID swID = (GraphSwitch.ID)sw.getEntityID();
        	// Switches, like subsystems, have one perf association and no fallback.
        	Enumeration enu = this.associator(GraphSwitch2SwitchPerf.TYPE, swID);
        	if ( enu.hasMoreElements() == true ) {
        		GraphSwitchPerf perf = (GraphSwitchPerf)enu.nextElement();
        		sw.setPerfStatus(perf.getHealthStatus());
        	}
        }
	}
		
	/**
	 * Runs the grouping steps in a fixed order: the focus group and tile first, then for each
	 * subview its grouping steps followed by the subview step itself. Each subview step folds
	 * status from groups put earlier in the same call, so it must stay after the steps that feed
	 * it. groupBySet maps the scoped types above to the bitmap chosen for them and is read by the
	 * steps that take it as an argument.
	 */
	public void applyGrouping(Hashtable groupBySet) {
		groupFocus();
		
		groupTile();
		
		groupSRGSubview4SRG(groupBySet);
		
		groupSRGSubview();
		
		groupComputerSubview4Computer(groupBySet);
		
		groupComputerSubview();
		
		// Fabric grouping always uses GROUPBY_ALL and takes no groupBySet, while the switch step
		// reads the SWGROUP bitmap.
		groupConnectivitySubview4Fabric();
		groupConnectivitySubview4Switch(groupBySet);
		
		groupConnectivitySubview();
				
		groupStorageSubview4Subsystem(groupBySet);
		groupStorageSubview4TapeLibrary(groupBySet);
		
		groupStorageSubview();	
		
		groupOtherSubview4Other(groupBySet);
		
		groupOtherSubview();
	}

	/**
	 * Puts a helper SRG group with the fixed ID "Focus" and scope "Focus", holding only the focus
	 * SRG. Later steps single out this scope: groupSRGSubview4SRG neither removes nor regroups it,
	 * applyFiltering marks it and its SRG unfilterable, and applyAlertList folds its members only
	 * in the tile pass. The link ID joins group ID and SRG ID with "+", the pattern every
	 * association in this class follows.
	 */
	private void groupFocus() {
		GraphSRG.ID srgID = (GraphSRG.ID)((ID)this.modelID).getFocusEntityID();

		String srgGroupIDStr = "Focus";
		GraphSRGGroup srgGroup = new GraphSRGGroup(srgGroupIDStr);
		GraphSRGGroup.ID srgGroupID = (GraphSRGGroup.ID)srgGroup.getEntityID();
		srgGroup.addScope("Focus");
		srgGroup.setIsHelper(Boolean.TRUE);
		this.put(srgGroup);	
		
		GraphSRGGroup2SRG assoc = new GraphSRGGroup2SRG(srgGroupID.getID()+"+"+srgID.getID());
		assoc.setSRGGroupID(srgGroupID);
		assoc.setSRGID(srgID);
		this.put(assoc);
	}
	
	/**
	 * Creates the top tile "MainTile" with a localized name and copies the focus SRG's health and
	 * change status onto it. The focus SRG must already be in the model here, since its statuses
	 * are read without the null check applyScope makes. The name is stored as the tile name, apart
	 * from the display name, so applyFiltering can rebuild the display name with or without the
	 * filtered label.
	 */
	private void groupTile() {
		GraphTile tile = new GraphTile("MainTile");
		GraphTile.ID tileID = (GraphTile.ID)tile.getEntityID();
		tile.setTileName(GuiUtil.getString("TOPO_LABEL_VIEW_L2SRG"));
		this.put(tile);
		
		// Copy focus SRG status up
		GraphSRG.ID srgID = (GraphSRG.ID)((ID)this.modelID).getFocusEntityID();
		GraphSRG srg = (GraphSRG)this.get(srgID);		
		tile.setHealthStatus(srg.getHealthStatus());
		tile.setChangeRoverStatus(srg.getChangeRoverStatus());	
	}
	
	/**
	 * Rebuilds the groups of the non-focus SRGs. IDs of the old groups and of their SRG links are
	 * collected first and removed afterwards, so nothing leaves the model while its enumerations
	 * are being walked. Links belonging to the "Focus" group survive because that group's ID is
	 * never collected. The remaining SRGs are then split by the SRGGROUP bitmap, and each key
	 * returned becomes one group with its members linked to it.
	 */
	private void groupSRGSubview4SRG(Hashtable groupBySet) {
		// Remove existing SRG groups and SRGGroup2SRG relationships
        Vector srgGroupIDV = new Vector();
        Vector srgGroup2srgIDV = new Vector();
        Enumeration srgGroupEnu = this.enumerate(GraphSRGGroup.TYPE);
		while ( srgGroupEnu.hasMoreElements() == true ) {
			GraphSRGGroup srgGroup = (GraphSRGGroup)srgGroupEnu.nextElement();
			// The focus group is left in place; groupFocus has just put it with its link.
			if ( srgGroup.containScope("Focus") == true ) {
				continue;
			}
			GraphSRGGroup.ID srgGroupID = (GraphSRGGroup.ID)srgGroup.getEntityID();
			srgGroupIDV.add(srgGroupID);
		}
		Enumeration srgGroup2srgEnu = this.enumerate(GraphSRGGroup2SRG.TYPE);
		while ( srgGroup2srgEnu.hasMoreElements() == true ) {
			GraphSRGGroup2SRG srgGroup2srg = (GraphSRGGroup2SRG)srgGroup2srgEnu.nextElement();
			GraphSRGGroup.ID srgGroupID = srgGroup2srg.getSRGGroupID();
			// Only links whose group is one of the collected non-focus groups are marked for
			// removal.
			if ( srgGroupIDV.contains(srgGroupID) == false ) {
				continue;
			}
			GraphSRGGroup2SRG.ID srgGroup2srgID = (GraphSRGGroup2SRG.ID)srgGroup2srg.getEntityID();
			srgGroup2srgIDV.add(srgGroup2srgID);
		}
        for (int i=0; i<srgGroupIDV.size(); i++) {
        	GraphSRGGroup.ID srgGroupID = (GraphSRGGroup.ID)srgGroupIDV.elementAt(i);
        	this.remove(srgGroupID);
        }
        for (int i=0; i<srgGroup2srgIDV.size(); i++) {
        	GraphSRGGroup2SRG.ID srgGroup2srgID = (GraphSRGGroup2SRG.ID)srgGroup2srgIDV.elementAt(i);
        	this.remove(srgGroup2srgID);
        }
        
        // Regroup
        Vector entityV = new Vector();
        // SRGs tagged "Focus" are left out, so the focus SRG belongs only to the focus group and
        // never to a regular SRG group.
        Enumeration srgEnu = this.enumerate(GraphSRG.TYPE);
        while ( srgEnu.hasMoreElements() == true ) {
        	GraphSRG srg = (GraphSRG)srgEnu.nextElement();
        	if ( srg.containScope("Focus") == true ) {
        		continue;
        	}
            entityV.add(srg);
        }
        // The bitmap the caller chose for SRG groups; applyGrouping returns a table from each
        // GraphGroupKey to the Vector of SRGs that share it.
        Integer groupByBitmap = (Integer)groupBySet.get(SRGGROUP);
        Hashtable groupH = GraphGroupingUtilities.applyGrouping(entityV,groupByBitmap,this);
        Enumeration srgGroupKeyEnu = groupH.keys();
        while ( srgGroupKeyEnu.hasMoreElements() == true ) {
        	GraphGroupKey key = (GraphGroupKey)srgGroupKeyEnu.nextElement();
            entityV = (Vector)groupH.get(key);
            
            // The group takes its ID, label, sort value and group key from the grouping key, so
            // regrouping with the same bitmap and members yields the same group IDs.
            String idStr = key.getID();		
            GraphSRGGroup srgGroup = new GraphSRGGroup(idStr);
    		GraphSRGGroup.ID srgGroupID = (GraphSRGGroup.ID)srgGroup.getEntityID();
    		srgGroup.setDisplayName(key.getLabel());
    		// The scope is the method name of the key's first component, so a group records which
    		// grouping produced it; applyFiltering later tests groups for a "parent" scope when
    		// splitting parent and child SRG counts.
    		srgGroup.addScope(key.getKey(0).getMethodName());
			srgGroup.setHealthStatus(GraphModelUtilities.aggregateHealthStatus(entityV));
			srgGroup.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(entityV));				
    		srgGroup.setSortingValue(key);
    		srgGroup.setGroupKey(key);
    		this.put(srgGroup);
            
            // Each member is linked under an ID of group ID plus "+" plus SRG ID, unique per pair.
            for (int i=0; i<entityV.size(); i++) {
            	GraphSRG srg = (GraphSRG)entityV.elementAt(i);
            	GraphSRG.ID srgID = (GraphSRG.ID)srg.getEntityID();
            	GraphSRGGroup2SRG assoc = new GraphSRGGroup2SRG(srgGroupID.getID()+"+"+srgID.getID());
        		assoc.setSRGGroupID(srgGroupID);
        		assoc.setSRGID(srgID);
        		this.put(assoc);
            }
        }
        // The table is cleared once the groups and links hold the members.
        groupH.clear();
        groupH = null;
	}
	
	/**
	 * Creates the SRG subview and folds the health and change status of every SRG group into it,
	 * the "Focus" group included, since no scope is skipped here. It must run after
	 * groupSRGSubview4SRG so the rebuilt groups are present.
	 */
	private void groupSRGSubview() {
		GraphSubviewSRGL2SRG srgSubview = new GraphSubviewSRGL2SRG("SRG");
		srgSubview.setDisplayName(GuiUtil.getString("TOPO_LABEL_TASK_SRGS"));
	    this.put(srgSubview);
		
		Enumeration srgGroupEnu = this.enumerate(GraphSRGGroup.TYPE);
		while ( srgGroupEnu.hasMoreElements() == true ) {
			GraphSRGGroup srgGroup = (GraphSRGGroup)srgGroupEnu.nextElement();
			srgSubview.setHealthStatus(GraphModelUtilities.aggregateStatus(srgSubview.getHealthStatus(),srgGroup.getHealthStatus()));
			srgSubview.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(srgSubview.getChangeRoverStatus(),srgGroup.getChangeRoverStatus()));			
		}
	}

	/**
	 * Rebuilds the computer side. It removes computer groups, hypervisor boxes, disk groups scoped
	 * "Computer" and VM disk groups with their links, then puts one helper group "Computer" that
	 * holds every computer. Each computer is expanded by kind: a hypervisor gets a box for its VMs
	 * and a helper disk group, a virtual computer gets VM disk groups and disk groups, and any
	 * other computer gets disk groups only. The helper group's status is aggregated over all
	 * computers.
	 */
	private void groupComputerSubview4Computer(Hashtable groupBySet) {
		// Remove existing computer groups and ComputerGroup2Computer relationships
		this.removeAll(GraphComputerGroup.TYPE);
		this.removeAll(GraphComputerGroup2Computer.TYPE);
		this.removeAll(GraphHypervisorBox.TYPE);
		this.removeAll(GraphHypervisorBox2VM.TYPE);
		// Only disk groups scoped "Computer" are removed here; those scoped "Subsystem" are
		// cleared by the storage step, so the two steps leave each other's disk groups alone.
		this.removeDiskGroups("Computer");
		this.removeAll(GraphVMDiskGroup.TYPE);
		this.removeAll(GraphVMDiskGroup2VMDisk.TYPE);
        
		// Regroup
		String computerGroupIDStr = "Computer";
		GraphComputerGroup computerGroup = new GraphComputerGroup(computerGroupIDStr);
		GraphComputerGroup.ID computerGroupID = (GraphComputerGroup.ID)computerGroup.getEntityID();
		// The helper flag lets groupComputerSubview skip this group when folding status into the
		// subview.
		computerGroup.setIsHelper(Boolean.TRUE);
		this.put(computerGroup);
		
		Enumeration computerEnu = this.enumerate(GraphComputer.TYPE);
		Vector entityV = new Vector();
		while ( computerEnu.hasMoreElements() == true ) {
			GraphComputer computer = (GraphComputer)computerEnu.nextElement();
			GraphComputer.ID computerID = (GraphComputer.ID)computer.getEntityID();
	        entityV.add(computer);
	        GraphComputerGroup2Computer assoc = new GraphComputerGroup2Computer(computerGroupID.getID()+"+"+computerID.getID());
    		assoc.setComputerGroupID(computerGroupID);
    		assoc.setComputerID(computerID);
    		this.put(assoc);
		
	        // The hypervisor test comes first, so a computer flagged both hypervisor and virtual
	        // follows this branch, matching the classification used in applyFiltering.
	        if ( computer.getIsHypervisor() == true ) {	    
	            GraphHypervisorBox hypervisorBox = null;
	            // groupVMByHypervisor returns null when the hypervisor has no VMs. The disk step
	            // then creates the box itself if there are disks, so a hypervisor with disks but
	            // no VMs still gets a box, and one with neither gets none.
	            hypervisorBox = this.groupVMByHypervisor(computerID,hypervisorBox);
	            
	            this.groupDiskByHypervisor(computerID,hypervisorBox);	            
	        } else if ( computer.getIsVirtual() == true ) {
	        	// A VM gets both its VM disk groups and ordinary disk groups, whichever
	        	// associations it has.
	        	this.groupVMDiskByVM(computerID);
	        	
	            this.groupDiskByComputer(groupBySet,computerID);
	        } else {	           
	            this.groupDiskByComputer(groupBySet,computerID);
	        }
		}
		
		computerGroup.setHealthStatus(GraphModelUtilities.aggregateHealthStatus(entityV));
		computerGroup.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(entityV));		
	}
	
	/**
	 * Groups the disks associated with one non-hypervisor computer using the DISKGROUP_EXTERNAL
	 * bitmap. It returns without change when the computer has no disks. Otherwise it marks the
	 * computer "has child" and puts one disk group per key, named after the computer and scoped
	 * "Computer" so removeDiskGroups and the computer filtering pass find it.
	 */
	private void groupDiskByComputer(Hashtable groupBySet,GraphComputer.ID computerID) {	
        Vector entityV = new Vector();
        Enumeration diskEnu = this.associator(GraphComputer2Disk.TYPE, computerID);
        // The first hasMoreElements check only chooses between collecting the disks and returning
        // early.
        if ( diskEnu.hasMoreElements() == true ) {
	        while ( diskEnu.hasMoreElements() ) {
	        	GraphDisk disk = (GraphDisk)diskEnu.nextElement();
	        	entityV.add(disk);
	        }
        } else {
			return;
        }
        
        Integer groupByBitmap = (Integer)groupBySet.get(DISKGROUP_EXTERNAL);
        Hashtable groupH = GraphGroupingUtilities.applyGrouping(entityV,groupByBitmap,this);
		
	    GraphComputer computer = (GraphComputer)this.get(computerID);
	    computer.addScope("has child");
	    String displayName = computer.getDisplayName();
	    
		Enumeration diskGroupKeyEnu = groupH.keys();
		while ( diskGroupKeyEnu.hasMoreElements() == true ) {
			GraphGroupKey key = (GraphGroupKey)diskGroupKeyEnu.nextElement();
			entityV = (Vector)groupH.get(key);
			
			// The group ID is the computer's ID string, not the key's ID; applyAlertList later
			// looks up disk-group links by the computer's ID.
			GraphDiskGroup diskGroup = new GraphDiskGroup((String)computerID.getID());
			GraphDiskGroup.ID diskGroupID = (GraphDiskGroup.ID)diskGroup.getEntityID();
			diskGroup.setDisplayName(displayName);
			diskGroup.addScope("Computer");	
			diskGroup.setHealthStatus(GraphModelUtilities.aggregateHealthStatus(entityV));
			diskGroup.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(entityV));
    		diskGroup.setSortingValue(key);
    		// Status is aggregated over the key's own disks, while the key supplies sort order and
    		// group key.
    		diskGroup.setGroupKey(key);
			this.put(diskGroup);            
			
			for (int i=0; i<entityV.size(); i++) {
				GraphDisk disk = (GraphDisk)entityV.elementAt(i);
				GraphDisk.ID diskID = (GraphDisk.ID)disk.getEntityID();
				GraphDiskGroup2Disk assoc = new GraphDiskGroup2Disk(diskGroupID.getID()+"+"+diskID.getID());
				assoc.setDiskGroupID(diskGroupID);
				assoc.setDiskID(diskID);
				this.put(assoc);
			}
		}
		groupH.clear();
		groupH = null;
	}
	
	/**
	 * Puts a box for a hypervisor and marks the hypervisor "has child". It builds a
	 * single-component group key labelled by device whose jump target is the hypervisor, with the
	 * selected and unselected computer icons. The box's ID string is the hypervisor's ID string,
	 * which applyFiltering relies on when it rebuilds a GraphDiskGroup.ID from a box ID to reach
	 * the hypervisor's own disks. Status comes from the passed entities, which are VMs or disks
	 * depending on the caller, and the box returned is always the newly put one.
	 */
	private GraphHypervisorBox createHypervisorBox(GraphHypervisorBox hypervisorBox,GraphComputer.ID hypervisorID,Vector entityV) {
        GraphComputer hypervisor = (GraphComputer)this.get(hypervisorID);
        hypervisor.addScope("has child");
        String displayName = hypervisor.getDisplayName();

        GraphGroupKey key = new GraphGroupKey();
        GraphGroupKey.Key k = new GraphGroupKey.Key(GuiUtil.getString("TOPO_LABEL_GROUPING_BYDEVICE"),hypervisorID.toString(),displayName);
        k.setJumping(hypervisor,"ICON_COMPUTER_16_SELECTED","ICON_COMPUTER_16_UNSELECTED");
        key.addKey(k);
		
		hypervisorBox = new GraphHypervisorBox((String)hypervisorID.getID());
		GraphHypervisorBox.ID hypervisorBoxID = (GraphHypervisorBox.ID)hypervisorBox.getEntityID();
		hypervisorBox.setDisplayName(displayName);
		hypervisorBox.setHealthStatus(GraphModelUtilities.aggregateHealthStatus(entityV));
		hypervisorBox.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(entityV));
		hypervisorBox.setSortingValue(key);
		hypervisorBox.setGroupKey(key);
		this.put(hypervisorBox);
		
		return hypervisorBox;
	}
	
	/**
	 * Collects the VMs linked to a hypervisor and returns null when there are none. Otherwise it
	 * puts a box whose status comes from those VMs, links each VM to it, and returns the box so
	 * groupDiskByHypervisor can reuse it instead of creating another.
	 */
	private GraphHypervisorBox groupVMByHypervisor(GraphComputer.ID hypervisorID,GraphHypervisorBox hypervisorBox) {		
        Vector entityV = new Vector();
        Enumeration vmEnu = this.associator(GraphComputer2VirtualComputer.TYPE, hypervisorID);
        if ( vmEnu.hasMoreElements() == true ) {
	        while ( vmEnu.hasMoreElements() ) {
	        	GraphComputer vm = (GraphComputer)vmEnu.nextElement();
	        	entityV.add(vm);
	        }
        } else {
			return null;
        }
        
        hypervisorBox = this.createHypervisorBox(hypervisorBox,hypervisorID,entityV);
        GraphHypervisorBox.ID hypervisorBoxID = (GraphHypervisorBox.ID)hypervisorBox.getEntityID();
        
        for (int i=0; i<entityV.size(); i++) {
        	GraphComputer vm = (GraphComputer)entityV.elementAt(i);
        	GraphComputer.ID vmID = (GraphComputer.ID)vm.getEntityID();
        	GraphHypervisorBox2VM assoc = new GraphHypervisorBox2VM(hypervisorBoxID.getID()+"+"+vmID.getID());
    		assoc.setHypervisorBoxID(hypervisorBoxID);
    		assoc.setVMID(vmID);
    		this.put(assoc);
        }
        
        return hypervisorBox;
	}
	
	/**
	 * Groups a hypervisor's own disks into one helper disk group scoped "VM", whose ID is the
	 * hypervisor's ID string and so matches the box's. It returns early when there are no disks.
	 * If the VM step made no box, one is created here with status from the disks.
	 */
	private void groupDiskByHypervisor(GraphComputer.ID hypervisorID,GraphHypervisorBox hypervisorBox) {
		Vector entityV = new Vector();
		Enumeration diskEnu = this.associator(GraphComputer2Disk.TYPE, hypervisorID);
		if ( diskEnu.hasMoreElements() == true ) {
			while ( diskEnu.hasMoreElements() ) {
				GraphDisk disk = (GraphDisk)diskEnu.nextElement();
				entityV.add(disk);
			}
		} else {
			return;
		}
		
		if ( hypervisorBox == null ) {
			hypervisorBox = this.createHypervisorBox(hypervisorBox,hypervisorID,entityV);	        
		}
		
		GraphDiskGroup diskGroup = new GraphDiskGroup((String)hypervisorID.getID());
		GraphDiskGroup.ID diskGroupID = (GraphDiskGroup.ID)diskGroup.getEntityID();
		diskGroup.setIsHelper(Boolean.TRUE);
		// The "VM" scope keeps this group out of removeDiskGroups("Computer") and out of the
		// "Computer"-scoped folds in the computer subview and filtering; filtering reaches these
		// disks through the hypervisor box instead.
		diskGroup.addScope("VM");        
		diskGroup.setHealthStatus(GraphModelUtilities.aggregateHealthStatus(entityV));
		diskGroup.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(entityV));
		this.put(diskGroup);

		for (int i=0; i<entityV.size(); i++) {
			GraphDisk disk = (GraphDisk)entityV.elementAt(i);        			
			GraphDisk.ID diskID = (GraphDisk.ID)disk.getEntityID();
			// The link ID starts with the hypervisor's ID, which is the same string as this disk
			// group's ID.
			GraphDiskGroup2Disk assoc = new GraphDiskGroup2Disk(hypervisorID.getID()+"+"+diskID.getID());
			assoc.addScope("VM");
			assoc.setDiskGroupID(diskGroupID);
			assoc.setDiskID(diskID);
			this.put(assoc);	        	
		}
		
	}
	
	/**
	 * Groups a virtual computer's VM disks with GROUPBY_ALL, marks the VM "has child" and puts
	 * groups scoped "SRGVM" whose ID is the VM's ID string. applyFiltering rebuilds a
	 * GraphVMDiskGroup.ID from each VM's ID to read these groups' counts for the hypervisor box.
	 * It returns early when the VM has no VM disks.
	 */
	private void groupVMDiskByVM(GraphComputer.ID vmID) {		
		Vector entityV = new Vector();
		Enumeration vmdiskEnu = this.associator(GraphComputer2VMDisk.TYPE, vmID);
		if ( vmdiskEnu.hasMoreElements() == true ) {
			while ( vmdiskEnu.hasMoreElements() ) {
				GraphVMDisk vmdisk = (GraphVMDisk)vmdiskEnu.nextElement();
				entityV.add(vmdisk);
			}
		} else {
			return;
		}
		
        Integer groupByBitmap = GraphGroupingUtilities.GROUPBY_ALL;
        Hashtable groupH = GraphGroupingUtilities.applyGrouping(entityV,groupByBitmap,this);
		
	    GraphComputer vm = (GraphComputer)this.get(vmID);
	    vm.addScope("has child");
	    String displayName = vm.getDisplayName();
	    
		Enumeration vmdiskGroupKeyEnu = groupH.keys();
		while ( vmdiskGroupKeyEnu.hasMoreElements() == true ) {
			GraphGroupKey key = (GraphGroupKey)vmdiskGroupKeyEnu.nextElement();
			entityV = (Vector)groupH.get(key);

            // Every key shares the VM's ID string as group ID and the VM's name for display; the
            // key supplies only sorting and the group key.
            String idStr = (String)vmID.getID();		
            GraphVMDiskGroup vmdiskGroup = new GraphVMDiskGroup(idStr);
    		GraphVMDiskGroup.ID vmdiskGroupID = (GraphVMDiskGroup.ID)vmdiskGroup.getEntityID();
			vmdiskGroup.setDisplayName(displayName);
			vmdiskGroup.addScope("SRGVM");
			vmdiskGroup.setHealthStatus(GraphModelUtilities.aggregateHealthStatus(entityV));
			vmdiskGroup.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(entityV));
    		vmdiskGroup.setSortingValue(key);
    		vmdiskGroup.setGroupKey(key);
			this.put(vmdiskGroup);            
			
			for (int i=0; i<entityV.size(); i++) {
				GraphVMDisk vmdisk = (GraphVMDisk)entityV.elementAt(i);
				GraphVMDisk.ID vmdiskID = (GraphVMDisk.ID)vmdisk.getEntityID();
				GraphVMDiskGroup2VMDisk assoc = new GraphVMDiskGroup2VMDisk(vmdiskGroupID.getID()+"+"+vmdiskID.getID());
				assoc.setVMDiskGroupID(vmdiskGroupID);
				assoc.setVMDiskID(vmdiskID);
				this.put(assoc);
			}
		}
		groupH.clear();
		groupH = null;
	}	
	
	/**
	 * Creates the computer subview and folds in the status of non-helper computer groups, every
	 * hypervisor box, disk groups scoped "Computer" and every VM disk group. Helper computer
	 * groups are skipped and hypervisor disk groups scoped "VM" do not match, so neither adds
	 * status directly. It must run after groupComputerSubview4Computer so the rebuilt groups and
	 * boxes exist.
	 */
	private void groupComputerSubview() {		
		GraphSubviewSRGL2Computer computerSubview = new GraphSubviewSRGL2Computer("Computer");
		computerSubview.setDisplayName(GuiUtil.getString("TOPO_LABEL_TASK_COMPUTERS"));
	    this.put(computerSubview);
	    
		Enumeration computerGroupEnu = this.enumerate(GraphComputerGroup.TYPE);
		while ( computerGroupEnu.hasMoreElements() == true ) {
			GraphComputerGroup computerGroup = (GraphComputerGroup)computerGroupEnu.nextElement();
			if ( Boolean.TRUE.equals(computerGroup.getIsHelper()) == true ) {
				continue;
			}
			computerSubview.setHealthStatus(GraphModelUtilities.aggregateStatus(computerSubview.getHealthStatus(),computerGroup.getHealthStatus()));
			computerSubview.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(computerSubview.getChangeRoverStatus(),computerGroup.getChangeRoverStatus()));			
		}
		Enumeration hypervisorBoxEnu = this.enumerate(GraphHypervisorBox.TYPE);
		while ( hypervisorBoxEnu.hasMoreElements() == true ) {
			GraphHypervisorBox hypervisorBox = (GraphHypervisorBox)hypervisorBoxEnu.nextElement();
			computerSubview.setHealthStatus(GraphModelUtilities.aggregateStatus(computerSubview.getHealthStatus(),hypervisorBox.getHealthStatus()));
			computerSubview.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(computerSubview.getChangeRoverStatus(),hypervisorBox.getChangeRoverStatus()));			
		}
		Enumeration diskGroupEnu = this.enumerate(GraphDiskGroup.TYPE);
		while ( diskGroupEnu.hasMoreElements() == true ) {
			GraphDiskGroup diskGroup = (GraphDiskGroup)diskGroupEnu.nextElement();
			if ( diskGroup.containScope("Computer") == false ) {
				continue;
			}
			computerSubview.setHealthStatus(GraphModelUtilities.aggregateStatus(computerSubview.getHealthStatus(),diskGroup.getHealthStatus()));
			computerSubview.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(computerSubview.getChangeRoverStatus(),diskGroup.getChangeRoverStatus()));			
		}
		Enumeration vmDiskGroupEnu = this.enumerate(GraphVMDiskGroup.TYPE);
		while ( vmDiskGroupEnu.hasMoreElements() == true ) {
			GraphVMDiskGroup vmDiskGroup = (GraphVMDiskGroup)vmDiskGroupEnu.nextElement();
			computerSubview.setHealthStatus(GraphModelUtilities.aggregateStatus(computerSubview.getHealthStatus(),vmDiskGroup.getHealthStatus()));
			computerSubview.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(computerSubview.getChangeRoverStatus(),vmDiskGroup.getChangeRoverStatus()));			
		}
	}
	
	/**
	 * Rebuilds fabric groups from every fabric using GROUPBY_ALL and links each fabric to its
	 * group under a group-ID-plus-fabric-ID name. The size check skips the key loop when there are
	 * no fabrics, though applyGrouping is still called with the empty vector and its table cleared
	 * afterwards.
	 */
	private void groupConnectivitySubview4Fabric() {
		// Remove existing fabric groups and FabricGroup2Fabric relationships
		this.removeAll(GraphFabricGroup.TYPE);
		this.removeAll(GraphFabricGroup2Fabric.TYPE);
		
        Vector entityV = new Vector();
        Enumeration fabricEnu = this.enumerate(GraphFabric.TYPE);
		while ( fabricEnu.hasMoreElements() == true ) {
			GraphFabric fabric = (GraphFabric)fabricEnu.nextElement();
			GraphFabric.ID fabricID = (GraphFabric.ID)fabric.getEntityID();
			entityV.add(fabric);
		}
        
        Integer groupByBitmap = GraphGroupingUtilities.GROUPBY_ALL;
        Hashtable groupH = GraphGroupingUtilities.applyGrouping(entityV,groupByBitmap,this);
        if ( entityV.size() > 0 ) {
            Enumeration fabricGroupKeyEnu = groupH.keys();
            while ( fabricGroupKeyEnu.hasMoreElements() == true ) {
            	GraphGroupKey key = (GraphGroupKey)fabricGroupKeyEnu.nextElement();
                entityV = (Vector)groupH.get(key);
                
                // ID, label, sort value and group key come from the grouping key; status is
                // aggregated over that key's fabrics.
                String idStr = key.getID();		
                GraphFabricGroup fabricGroup = new GraphFabricGroup(idStr);
        		
        		GraphFabricGroup.ID fabricGroupID = (GraphFabricGroup.ID)fabricGroup.getEntityID();
        		fabricGroup.setDisplayName(key.getLabel());
    			fabricGroup.setHealthStatus(GraphModelUtilities.aggregateHealthStatus(entityV));
    			fabricGroup.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(entityV));				
        		fabricGroup.setSortingValue(key);
        		fabricGroup.setGroupKey(key);
        		this.put(fabricGroup);           
                
                for (int i=0; i<entityV.size(); i++) {
                	GraphFabric fabric = (GraphFabric)entityV.elementAt(i);
    				GraphFabric.ID fabricID = (GraphFabric.ID)fabric.getEntityID();
                	GraphFabricGroup2Fabric assoc = new GraphFabricGroup2Fabric(fabricGroupID.getID()+"+"+fabricID.getID());
            		assoc.setFabricGroupID(fabricGroup);
            		assoc.setFabricID(fabricID);
            		this.put(assoc);
                }
            }
        }
		groupH.clear();
		groupH = null;
	}
	
	/**
	 * Rebuilds switch groups from every switch with the SWGROUP bitmap. Each key becomes one group
	 * whose ID, label and sort value come from the key and whose health and change status are
	 * aggregated over that key's switches, and each switch is linked to its group.
	 */
	private void groupConnectivitySubview4Switch(Hashtable groupBySet) {
		// Remove existing switch groups and SwitchGroup2Switch relationships
		this.removeAll(GraphSwitchGroup.TYPE);
		this.removeAll(GraphSwitchGroup2Switch.TYPE);
		
        Vector entityV = new Vector();
        Enumeration swEnu = this.enumerate(GraphSwitch.TYPE);
		while ( swEnu.hasMoreElements() == true ) {
			GraphSwitch sw = (GraphSwitch)swEnu.nextElement();
		    entityV.add(sw);
		}
		
        Integer groupByBitmap = (Integer)groupBySet.get(SWGROUP);
        Hashtable groupH = GraphGroupingUtilities.applyGrouping(entityV,groupByBitmap,this);
        
        Enumeration swGroupKeyEnu = groupH.keys();
        while ( swGroupKeyEnu.hasMoreElements() == true ) {
        	GraphGroupKey key = (GraphGroupKey)swGroupKeyEnu.nextElement();
            entityV = (Vector)groupH.get(key);
            
            String idStr = key.getID();		
            GraphSwitchGroup swGroup = new GraphSwitchGroup(idStr);
    		GraphSwitchGroup.ID swGroupID = (GraphSwitchGroup.ID)swGroup.getEntityID();
    		swGroup.setDisplayName(key.getLabel());
			swGroup.setHealthStatus(GraphModelUtilities.aggregateHealthStatus(entityV));
			swGroup.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(entityV));				
    		swGroup.setSortingValue(key);
    		swGroup.setGroupKey(key);
    		this.put(swGroup);          
            
            for (int i=0; i<entityV.size(); i++) {
            	GraphSwitch sw = (GraphSwitch)entityV.elementAt(i);
				GraphSwitch.ID swID = (GraphSwitch.ID)sw.getEntityID();
            	GraphSwitchGroup2Switch assoc = new GraphSwitchGroup2Switch(swGroupID.getID()+"+"+swID.getID());
        		assoc.setSwitchGroupID(swGroupID);
        		assoc.setSwitchID(swID);
        		this.put(assoc);
            }
        }
		groupH.clear();
		groupH = null;
	}
	
	/**
	 * Creates the connectivity subview and folds in the status of every fabric group and then
	 * every switch group, so both connectivity grouping steps must run before it.
	 */
	private void groupConnectivitySubview() {
		GraphSubviewSRGL2Connectivity connectivity = new GraphSubviewSRGL2Connectivity("Connectivity");
		GraphSubviewSRGL2Connectivity.ID connectivityID = (GraphSubviewSRGL2Connectivity.ID)connectivity.getEntityID();
		connectivity.setDisplayName(GuiUtil.getString("TOPO_LABEL_TASK_CONNECTIVITY"));
	    this.put(connectivity);
	    
		Enumeration fabricGroupEnu = this.enumerate(GraphFabricGroup.TYPE);
		while ( fabricGroupEnu.hasMoreElements() == true ) {
			GraphFabricGroup fabricGroup = (GraphFabricGroup)fabricGroupEnu.nextElement();
			connectivity.setHealthStatus(GraphModelUtilities.aggregateStatus(connectivity.getHealthStatus(),fabricGroup.getHealthStatus()));
			connectivity.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(connectivity.getChangeRoverStatus(),fabricGroup.getChangeRoverStatus()));			
		}
		Enumeration swGroupEnu = this.enumerate(GraphSwitchGroup.TYPE);
		while ( swGroupEnu.hasMoreElements() == true ) {
			GraphSwitchGroup swGroup = (GraphSwitchGroup)swGroupEnu.nextElement();
			connectivity.setHealthStatus(GraphModelUtilities.aggregateStatus(connectivity.getHealthStatus(),swGroup.getHealthStatus()));
			connectivity.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(connectivity.getChangeRoverStatus(),swGroup.getChangeRoverStatus()));			
		}
	}
	
	/**
	 * Rebuilds the storage side for subsystems. It removes subsystem groups and boxes, disk groups
	 * scoped "Subsystem", and volume and pool groups with their links, then puts one helper group
	 * "Subsystem" that holds every subsystem. Each subsystem with at least one pool gets a box
	 * named and keyed by its display name, linked to the subsystem, with its pools grouped under
	 * it. The helper group's status is aggregated over those boxes, so a subsystem without pools
	 * adds nothing to it.
	 */
	private void groupStorageSubview4Subsystem(Hashtable groupBySet) {
		// Remove existing subsystem groups and SubsystemGroup2Subsystem relationships :
		// Disk groups, Volume groups and Pool groups also need to be removed
		this.removeAll(GraphSubsystemGroup.TYPE);
		this.removeAll(GraphSubsystemGroup2Subsystem.TYPE);
		this.removeAll(GraphSubsystemBox.TYPE);
		this.removeAll(GraphSubsystemBox2Subsystem.TYPE);
		this.removeDiskGroups("Subsystem");
		this.removeAll(GraphVolumeGroup.TYPE);
		this.removeAll(GraphVolumeGroup2Volume.TYPE);
		this.removeAll(GraphPoolGroup.TYPE);
		this.removeAll(GraphPoolGroup2Pool.TYPE);
				
		String subsystemGroupIDStr = "Subsystem";  
		GraphSubsystemGroup subsystemGroup = new GraphSubsystemGroup(subsystemGroupIDStr);
		GraphSubsystemGroup.ID subsystemGroupID = (GraphSubsystemGroup.ID)subsystemGroup.getEntityID();
		subsystemGroup.setIsHelper(Boolean.TRUE);
		this.put(subsystemGroup);
		
		Enumeration subsystemEnu = this.enumerate(GraphSubsystem.TYPE);
		Vector subsysV = new Vector();
		while ( subsystemEnu.hasMoreElements() == true ) {
			GraphSubsystem subsystem = (GraphSubsystem)subsystemEnu.nextElement();
			GraphSubsystem.ID subsystemID = (GraphSubsystem.ID)subsystem.getEntityID();
			String displayName = subsystem.getDisplayName();
			
            GraphSubsystemGroup2Subsystem assoc = new GraphSubsystemGroup2Subsystem(subsystemGroupID.getID()+"+"+subsystemID.getID());
    		assoc.setSubsystemGroupID(subsystemGroupID);
    		assoc.setSubsystemID(subsystemID);
    		this.put(assoc);
            
			// Pools are collected per subsystem; the box and everything under it exist only when
			// this yields at least one pool.
			Enumeration poolEnu = this.associator(GraphSubsystem2Pool.TYPE, subsystemID);			
	        Vector entityV = new Vector();
			while ( poolEnu.hasMoreElements() == true ) {
				GraphPool pool = (GraphPool)poolEnu.nextElement();
				entityV.add(pool);
			}
			if ( entityV.size() > 0 ) {
				// The empty key gives the box a sort value and group key with no components.
				GraphGroupKey key = new GraphGroupKey();
				
                // The box ID is the subsystem's display name, so two subsystems with the same
                // display name map to the same box ID.
                GraphSubsystemBox subsystemBox = new GraphSubsystemBox(displayName);
                GraphSubsystemBox.ID subsystemBoxID = (GraphSubsystemBox.ID)subsystemBox.getEntityID();
                subsystemBox.setDisplayName(displayName);
                subsystemBox.setHealthStatus(GraphModelUtilities.aggregateHealthStatus(entityV));
                // Boxes also carry a perf status aggregated from the pools' perf status, which
                // applySpecificUpdate sets.
                subsystemBox.setPerfStatus(GraphModelUtilities.aggregatePerfStatus(entityV));
                subsystemBox.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(entityV));
    			subsystemBox.setSortingValue(key);
    			subsystemBox.setGroupKey(key);
                this.put(subsystemBox); 
                // Boxes, not subsystems, are collected for the helper group's status.
                subsysV.add(subsystemBox);
                
                GraphSubsystemBox2Subsystem assoc2 = new GraphSubsystemBox2Subsystem(subsystemBoxID+"+"+subsystemID.getID());
                assoc2.setSubsystemBoxID(subsystemBoxID);
                assoc2.setSubsystemID(subsystemID);
                this.put(assoc2);

				this.groupPoolBySubsystem(groupBySet,entityV,subsystemBoxID,subsystemID);
			}
		}
		
	    subsystemGroup.setHealthStatus(GraphModelUtilities.aggregateHealthStatus(subsysV));
	    subsystemGroup.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(subsysV));	    
	}
	
	/**
	 * Groups one subsystem's pools with GROUPBY_ALL under its box. Each key yields a pool group
	 * whose ID is the box's ID string, linked to the box, with health, perf and change status
	 * aggregated over every pool passed in. Each pool is linked to the group, and its disks and
	 * volumes are then grouped under the same box.
	 */
	private void groupPoolBySubsystem(Hashtable groupBySet,Vector entityV,GraphSubsystemBox.ID subsystemBoxID,GraphSubsystem.ID subsystemID) {	
        Integer groupByBitmap = GraphGroupingUtilities.GROUPBY_ALL;
        Hashtable groupH = GraphGroupingUtilities.applyGrouping(entityV,groupByBitmap,this);
        
        Enumeration poolGroupKeyEnu = groupH.keys();
        while ( poolGroupKeyEnu.hasMoreElements() == true ) {
        	GraphGroupKey key = (GraphGroupKey)poolGroupKeyEnu.nextElement();
        	
            GraphPoolGroup poolGroup = new GraphPoolGroup((String)subsystemBoxID.getID());
            GraphPoolGroup.ID poolGroupID = (GraphPoolGroup.ID)poolGroup.getEntityID();
            
            GraphSubsystemBox2PoolGroup assoc1 = new GraphSubsystemBox2PoolGroup(subsystemBoxID.getID()+"+"+poolGroupID.getID());
    		assoc1.setSubsystemBoxID(subsystemBoxID);
    		assoc1.setPoolGroupID(poolGroupID);
    		this.put(assoc1);
            
            poolGroup.setDisplayName(key.getLabel());
            poolGroup.setHealthStatus(GraphModelUtilities.aggregateHealthStatus(entityV));
            poolGroup.setPerfStatus(GraphModelUtilities.aggregatePerfStatus(entityV));
            poolGroup.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(entityV));
    		poolGroup.setSortingValue(key);
    		poolGroup.setGroupKey(key);
            this.put(poolGroup);
            
            for (int i=0; i<entityV.size(); i++) {
            	GraphPool pool = (GraphPool)entityV.elementAt(i);
            	GraphPool.ID poolID = (GraphPool.ID)pool.getEntityID();
            	
                GraphPoolGroup2Pool assoc = new GraphPoolGroup2Pool(poolGroupID.getID()+"+"+poolID.getID());
        		assoc.setPoolGroupID(poolGroupID);
        		assoc.setPoolID(poolID);
        		this.put(assoc);
            	
                // Both enumerations are fetched before either is used; each helper drains its own
                // and is called only when it has elements.
                Enumeration diskEnu = this.associator(GraphPool2Disk.TYPE, poolID);
                Enumeration volumeEnu = this.associator(GraphPool2Volume.TYPE, poolID);
                
                if ( diskEnu.hasMoreElements() == true ) {
                    this.groupDiskByPool(groupBySet,diskEnu,subsystemBoxID,pool);
                }                
                if ( volumeEnu.hasMoreElements() == true ) {
                	this.groupVolumeByPool(groupBySet,volumeEnu,subsystemBoxID);                	
                }                
            }
        }
        groupH.clear();
        groupH = null;
	}
	
	/**
	 * Puts one disk group for a pool's disks under the subsystem box. Its single-component key is
	 * labelled by pool and carries the pool's ID and name; the group's ID comes from that key, so
	 * each pool yields a distinct group. The "Subsystem" scope lets removeDiskGroups and the
	 * storage filtering pass find it. The caller has already checked that diskEnu has at least one
	 * element.
	 */
	private void groupDiskByPool(Hashtable groupBySet,Enumeration diskEnu,GraphSubsystemBox.ID subsystemBoxID,GraphPool pool) {

        Vector entityV = new Vector();
        while ( diskEnu.hasMoreElements() ) {
        	GraphDisk disk = (GraphDisk)diskEnu.nextElement();
        	entityV.add(disk);
        }
		
		GraphGroupKey key = new GraphGroupKey();
		GraphGroupKey.Key k = new GraphGroupKey.Key(GuiUtil.getString("TOPO_LABEL_GROUPING_BYPOOL"),pool.getEntityID().toString(),pool.getDisplayName());
		key.addKey(k);
		
		GraphDiskGroup diskGroup = new GraphDiskGroup(key.getID());
		GraphDiskGroup.ID diskGroupID = (GraphDiskGroup.ID)diskGroup.getEntityID();
		
		// The box-to-group link is put before the group itself; both are in the model before the
		// disk links follow.
		GraphSubsystemBox2DiskGroup assoc1 = new GraphSubsystemBox2DiskGroup(subsystemBoxID.getID()+"+"+diskGroupID.getID());
		assoc1.setSubsystemBoxID(subsystemBoxID);
		assoc1.setDiskGroupID(diskGroupID);
		this.put(assoc1);
		
		diskGroup.setDisplayName(key.getLabel());
		diskGroup.addScope("Subsystem");
		diskGroup.setHealthStatus(GraphModelUtilities.aggregateHealthStatus(entityV));
		diskGroup.setPerfStatus(GraphModelUtilities.aggregatePerfStatus(entityV));
		diskGroup.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(entityV));
		diskGroup.setSortingValue(key);
		diskGroup.setGroupKey(key);
		this.put(diskGroup);            
        
        for (int i=0; i<entityV.size(); i++) {
        	GraphDisk disk = (GraphDisk)entityV.elementAt(i);
        	GraphDisk.ID diskID = (GraphDisk.ID)disk.getEntityID();
        	
        	GraphDiskGroup2Disk assoc = new GraphDiskGroup2Disk(diskGroupID.getID()+"+"+diskID.getID());
    		assoc.setDiskGroupID(diskGroupID);
    		assoc.setDiskID(diskID);
    		this.put(assoc);
        }
	}
	
	/**
	 * Groups a pool's volumes with the VOLUMEGROUP bitmap into one volume group per key. Each
	 * group is linked to the subsystem box and to its volumes, takes its ID, label and sort value
	 * from the key, and aggregates health, perf and change status over that key's volumes.
	 */
	private void groupVolumeByPool(Hashtable groupBySet,Enumeration  volumeEnu,GraphSubsystemBox.ID subsystemBoxID) {
        Vector entityV = new Vector();
        while ( volumeEnu.hasMoreElements() == true ) {
			GraphVolume volume = (GraphVolume)volumeEnu.nextElement();			
			entityV.add(volume);
		}
        
        Integer groupByBitmap = (Integer)groupBySet.get(VOLUMEGROUP);
        Hashtable groupH = GraphGroupingUtilities.applyGrouping(entityV,groupByBitmap,this);
        
        Enumeration volumeGroupKeyEnu = groupH.keys();
        while ( volumeGroupKeyEnu.hasMoreElements() == true ) {
        	GraphGroupKey key = (GraphGroupKey)volumeGroupKeyEnu.nextElement();
        	entityV = (Vector)groupH.get(key);
        	
        	GraphVolumeGroup volumeGroup = new GraphVolumeGroup(key.getID());
        	GraphVolumeGroup.ID volumeGroupID = (GraphVolumeGroup.ID)volumeGroup.getEntityID();
        	
    		GraphSubsystemBox2VolumeGroup assoc1 = new GraphSubsystemBox2VolumeGroup(subsystemBoxID.getID()+"+"+volumeGroupID.getID());
    		assoc1.setSubsystemBoxID(subsystemBoxID);
    		assoc1.setVolumeGroupID(volumeGroupID);
    		this.put(assoc1);
    		
    		volumeGroup.setDisplayName(key.getLabel());
    		volumeGroup.setHealthStatus(GraphModelUtilities.aggregateHealthStatus(entityV));
    		volumeGroup.setPerfStatus(GraphModelUtilities.aggregatePerfStatus(entityV));
    		volumeGroup.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(entityV));
    		volumeGroup.setSortingValue(key);
    		volumeGroup.setGroupKey(key);
        	this.put(volumeGroup);
        	
    		for (int i=0; i<entityV.size(); i++) {
    			GraphVolume volume = (GraphVolume)entityV.elementAt(i);
    			GraphVolume.ID volumeID = (GraphVolume.ID)volume.getEntityID();
    			
    			GraphVolumeGroup2Volume assoc = new GraphVolumeGroup2Volume(volumeGroupID.getID()+"+"+volumeID.getID());
        		assoc.setVolumeGroupID(volumeGroupID);
        		assoc.setVolumeID(volumeID);
        		this.put(assoc);    			
    		}        	
        }
        groupH.clear();
        groupH = null;
	}	
	
	/**
	 * Rebuilds tape library grouping. It removes library groups, media changer groups and tape
	 * drive groups with their links, groups every library with the TAPELIBRARYGROUP bitmap and
	 * links each library to its group. A library's changers and drives decide whether it gets a
	 * box, and a box's changers and drives are grouped under it. Each library group's status is
	 * aggregated from its boxes only.
	 */
	private void groupStorageSubview4TapeLibrary(Hashtable groupBySet) {
	    // Remove existing tapelibrary groups and MediaChangerGroup/TapeDriveGroup relationship
		this.removeAll(GraphTapeLibraryGroup.TYPE);
		this.removeAll(GraphTapeLibraryGroup2TapeLibrary.TYPE);
		this.removeAll(GraphMediaChangerGroup.TYPE);
		this.removeAll(GraphMediaChangerGroup2MediaChanger.TYPE);
		this.removeAll(GraphTapeDriveGroup.TYPE);
		this.removeAll(GraphTapeDriveGroup2TapeDrive.TYPE);
	    
		// Regroup
    	Vector entityV = new Vector();
    	Enumeration tapeLibraryEnu = this.enumerate(GraphTapeLibrary.TYPE);
		while ( tapeLibraryEnu.hasMoreElements() == true ) {
			GraphTapeLibrary tapeLibrary = (GraphTapeLibrary)tapeLibraryEnu.nextElement();	        	
        	entityV.add(tapeLibrary);
		}
    	
        Integer groupByBitmap = (Integer)groupBySet.get(TAPELIBRARYGROUP);
        Hashtable groupH = GraphGroupingUtilities.applyGrouping(entityV,groupByBitmap,this);
        Enumeration tapeLibraryGroupKeyEnu = groupH.keys();
        while ( tapeLibraryGroupKeyEnu.hasMoreElements() ) {
        	GraphGroupKey key = (GraphGroupKey)tapeLibraryGroupKeyEnu.nextElement();
        	// This list is created per key, so each tape library group's status covers only its
        	// own boxes.
        	Vector tapeLibraryBoxEntityV = new Vector();
            entityV = (Vector)groupH.get(key);
            
            String idStr = key.getID();
    		GraphTapeLibraryGroup tapeLibraryGroup = new GraphTapeLibraryGroup(idStr);
    		GraphTapeLibraryGroup.ID tapeLibraryGroupID = (GraphTapeLibraryGroup.ID)tapeLibraryGroup.getEntityID();
    		tapeLibraryGroup.setDisplayName(key.getLabel());
    		tapeLibraryGroup.setSortingValue(key);
    		tapeLibraryGroup.setGroupKey(key);
    		// The group is put before its status is known; health and change status are set after
    		// its libraries have been walked.
    		this.put(tapeLibraryGroup);
            
            for (int i=0; i<entityV.size(); i++) {
            	GraphTapeLibrary tapeLibrary = (GraphTapeLibrary)entityV.elementAt(i);
            	GraphTapeLibrary.ID tapeLibraryID = (GraphTapeLibrary.ID)tapeLibrary.getEntityID();
            	String displayName = tapeLibrary.getDisplayName();
           		
        		GraphTapeLibraryGroup2TapeLibrary assoc = new GraphTapeLibraryGroup2TapeLibrary(tapeLibraryGroupID.getID()+"+"+tapeLibraryID.getID());
        		assoc.setTapeLibraryGroupID(tapeLibraryGroupID);
        		assoc.setTapeLibraryID(tapeLibraryID);
        		this.put(assoc);            		
        		
            	Enumeration mediaChangerEnu = this.associator(GraphTapeLibrary2MediaChanger.TYPE, tapeLibraryID);
                Vector mediaChangerEntityV = new Vector();
                while ( mediaChangerEnu.hasMoreElements() == true ) {
                	GraphMediaChanger mediaChanger = (GraphMediaChanger)mediaChangerEnu.nextElement();
                	mediaChangerEntityV.add(mediaChanger);
                }

                Enumeration tapeDriveEnu = this.associator(GraphTapeLibrary2TapeDrive.TYPE, tapeLibraryID);
               	Vector tapeDriveEntityV = new Vector();
               	while ( tapeDriveEnu.hasMoreElements() == true ) {
                	GraphTapeDrive tapeDrive = (GraphTapeDrive)tapeDriveEnu.nextElement();
                	tapeDriveEntityV.add(tapeDrive);
                }

               	// Only libraries with media changers or tape drives get a box
            	if (mediaChangerEntityV.size() > 0 || tapeDriveEntityV.size() > 0) {
            		// The scope marks libraries that have a box.
            		tapeLibrary.addScope("Tape Library Box");                			
            		GraphGroupKey key2 = new GraphGroupKey();                			
            		// The box ID is the library's display name, and the empty key2 gives it a
            		// group key with no components.
            		GraphTapeLibraryBox tapeLibraryBox = new GraphTapeLibraryBox(displayName);
            		GraphTapeLibraryBox.ID tapeLibraryBoxID = (GraphTapeLibraryBox.ID)tapeLibraryBox.getEntityID();
            		tapeLibraryBox.setDisplayName(displayName);
            		// The box status covers both the media changers and the tape drives.
            		Vector boxEntityV = new Vector(mediaChangerEntityV);
            		boxEntityV.addAll(tapeDriveEntityV);
            		tapeLibraryBox.setHealthStatus(GraphModelUtilities.aggregateHealthStatus(boxEntityV));
    				tapeLibraryBox.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(boxEntityV));
    				tapeLibraryBox.setSortingValue(key2);
    				tapeLibraryBox.setGroupKey(key2);
      				this.put(tapeLibraryBox);                			
      				tapeLibraryBoxEntityV.add(tapeLibraryBox);

      				if ( mediaChangerEntityV.size() != 0 ) {
      					this.groupMediaChangerByTapeLibrary(mediaChangerEntityV,tapeLibraryBoxID);
      				}
      				if ( tapeDriveEntityV.size() != 0 ) {
      					this.groupTapeDriveByTapeLibrary(tapeDriveEntityV,tapeLibraryBoxID);
      				}                			                			
            	}                			
            }
            // Example: a group whose two libraries have one box between them takes that box's
            // status; a group whose libraries have no changers or drives aggregates an empty
            // vector.
            tapeLibraryGroup.setHealthStatus(GraphModelUtilities.aggregateHealthStatus(tapeLibraryBoxEntityV));
            tapeLibraryGroup.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(tapeLibraryBoxEntityV));
        }
        groupH.clear();
        groupH = null;
        
	}
	
	/**
	 * Puts media changer groups for one box with GROUPBY_ALL. Each key yields a group whose ID is
	 * the box's ID string and whose name is the box's, linked to the box and to every changer
	 * passed in, with status aggregated over the whole vector. The caller passes only a non-empty
	 * vector, and the box must already be in the model since its name is read from it.
	 */
	private void groupMediaChangerByTapeLibrary(Vector entityV,GraphTapeLibraryBox.ID tapeLibraryBoxID) {
		Integer groupByBitmap = GraphGroupingUtilities.GROUPBY_ALL;
        Hashtable groupH = GraphGroupingUtilities.applyGrouping(entityV,groupByBitmap,this);
        
        GraphTapeLibraryBox tapeLibraryBox = (GraphTapeLibraryBox)this.get(tapeLibraryBoxID);
        String displayName = tapeLibraryBox.getDisplayName();
        
        Enumeration mediaChangerGroupKeyEnu = groupH.keys();
        while ( mediaChangerGroupKeyEnu.hasMoreElements() == true ) {
        	GraphGroupKey key = (GraphGroupKey)mediaChangerGroupKeyEnu.nextElement();
            
            GraphMediaChangerGroup mediaChangerGroup = new GraphMediaChangerGroup((String)tapeLibraryBoxID.getID());
            GraphMediaChangerGroup.ID mediaChangerGroupID = (GraphMediaChangerGroup.ID)mediaChangerGroup.getEntityID();
            
            GraphTapeLibraryBox2MediaChangerGroup assoc1 = new GraphTapeLibraryBox2MediaChangerGroup(tapeLibraryBoxID.getID()+"+"+mediaChangerGroupID.getID());
            assoc1.setTapeLibraryBoxID(tapeLibraryBoxID);
            assoc1.setMediaChangerGroupID(mediaChangerGroupID);
            this.put(assoc1);
            
            mediaChangerGroup.setDisplayName(displayName);            
            mediaChangerGroup.setHealthStatus(GraphModelUtilities.aggregateHealthStatus(entityV));
            mediaChangerGroup.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(entityV));
            mediaChangerGroup.setSortingValue(key);
            mediaChangerGroup.setGroupKey(key);
            this.put(mediaChangerGroup);
            
            for (int i=0; i<entityV.size(); i++) {
            	GraphMediaChanger mediaChanger = (GraphMediaChanger)entityV.elementAt(i);
            	GraphMediaChanger.ID mediaChangerID = (GraphMediaChanger.ID)mediaChanger.getEntityID();
            	
                GraphMediaChangerGroup2MediaChanger assoc = new GraphMediaChangerGroup2MediaChanger(mediaChangerGroupID.getID()+"+"+mediaChangerID.getID());
        		assoc.setMediaChangerGroupID(mediaChangerGroupID);
        		assoc.setMediaChangerID(mediaChangerID);
        		this.put(assoc);
            }
        }
        groupH.clear();
        groupH = null;
	}	
	
	/**
	 * Puts tape drive groups for one box the same way as the media changer step: the ID is the
	 * box's ID string, the name is the box's, every drive passed in is linked and status spans the
	 * whole vector. These groups also get the scope "SRG".
	 */
	private void groupTapeDriveByTapeLibrary(Vector entityV,GraphTapeLibraryBox.ID tapeLibraryBoxID) {
		Integer groupByBitmap = GraphGroupingUtilities.GROUPBY_ALL;
        Hashtable groupH = GraphGroupingUtilities.applyGrouping(entityV,groupByBitmap,this);
        
        GraphTapeLibraryBox tapeLibraryBox = (GraphTapeLibraryBox)this.get(tapeLibraryBoxID);
        String displayName = tapeLibraryBox.getDisplayName();
        
        Enumeration tapeDriveGroupKeyEnu = groupH.keys();
        while ( tapeDriveGroupKeyEnu.hasMoreElements() == true ) {
        	GraphGroupKey key = (GraphGroupKey)tapeDriveGroupKeyEnu.nextElement();
            
            GraphTapeDriveGroup tapeDriveGroup = new GraphTapeDriveGroup((String)tapeLibraryBoxID.getID());
            GraphTapeDriveGroup.ID tapeDriveGroupID = (GraphTapeDriveGroup.ID)tapeDriveGroup.getEntityID();
            
            GraphTapeLibraryBox2TapeDriveGroup assoc1 = new GraphTapeLibraryBox2TapeDriveGroup(tapeLibraryBoxID.getID()+"+"+tapeDriveGroupID.getID());
            assoc1.setTapeLibraryBoxID(tapeLibraryBoxID);
            assoc1.setTapeDriveGroupID(tapeDriveGroupID);
            this.put(assoc1);
            
            tapeDriveGroup.setDisplayName(displayName);
            tapeDriveGroup.addScope("SRG");
            tapeDriveGroup.setHealthStatus(GraphModelUtilities.aggregateHealthStatus(entityV));
            tapeDriveGroup.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(entityV));
            tapeDriveGroup.setSortingValue(key);
            tapeDriveGroup.setGroupKey(key);
            this.put(tapeDriveGroup);
            
            for (int i=0; i<entityV.size(); i++) {
            	GraphTapeDrive tapeDrive = (GraphTapeDrive)entityV.elementAt(i);
            	GraphTapeDrive.ID tapeDriveID = (GraphTapeDrive.ID)tapeDrive.getEntityID();
            	
                GraphTapeDriveGroup2TapeDrive assoc = new GraphTapeDriveGroup2TapeDrive(tapeDriveGroupID.getID()+"+"+tapeDriveID.getID());
        		assoc.setTapeDriveGroupID(tapeDriveGroupID);
        		assoc.setTapeDriveID(tapeDriveID);
        		this.put(assoc);
            }
        }
        groupH.clear();
        groupH = null;
	}
	
	/**
	 * Creates the storage subview and folds in the status of every subsystem group and tape
	 * library group. Health is folded every time, but change status only when the group's value is
	 * not null; the other subviews fold change status without that check.
	 */
	private void groupStorageSubview() {
		GraphSubviewSRGL2Storage storageSubview = new GraphSubviewSRGL2Storage("Storage");
		GraphSubviewSRGL2Storage.ID storageID = (GraphSubviewSRGL2Storage.ID)storageSubview.getEntityID();
		storageSubview.setDisplayName(GuiUtil.getString("TOPO_LABEL_TASK_STORAGE"));
	    this.put(storageSubview);
	    
		Enumeration subsystemGroupEnu = this.enumerate(GraphSubsystemGroup.TYPE);
		while ( subsystemGroupEnu.hasMoreElements() == true ) {
			GraphSubsystemGroup subsystemGroup = (GraphSubsystemGroup)subsystemGroupEnu.nextElement();
			storageSubview.setHealthStatus(GraphModelUtilities.aggregateStatus(storageSubview.getHealthStatus(),subsystemGroup.getHealthStatus()));
			if(subsystemGroup.getChangeRoverStatus()!=null) {
				storageSubview.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(storageSubview.getChangeRoverStatus(),subsystemGroup.getChangeRoverStatus()));
			}
		}
		Enumeration tapeLibraryGroupEnu = this.enumerate(GraphTapeLibraryGroup.TYPE);
		while ( tapeLibraryGroupEnu.hasMoreElements() == true ) {
			GraphTapeLibraryGroup tapeLibraryGroup = (GraphTapeLibraryGroup)tapeLibraryGroupEnu.nextElement();
			storageSubview.setHealthStatus(GraphModelUtilities.aggregateStatus(storageSubview.getHealthStatus(),tapeLibraryGroup.getHealthStatus()));
			if(tapeLibraryGroup.getChangeRoverStatus()!=null) {
				storageSubview.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(storageSubview.getChangeRoverStatus(),tapeLibraryGroup.getChangeRoverStatus()));
			}
		}
	}
	
	/**
	 * Rebuilds other grouping as a single helper group "Other" that holds every other entity, with
	 * health and change status aggregated over all of them.
	 */
	private void groupOtherSubview4Other(Hashtable groupBySet) {
		// Remove existing other groups and OtherGroup2Other relationships
		this.removeAll(GraphOtherGroup.TYPE);
		this.removeAll(GraphOtherGroup2Other.TYPE);
		
		String otherGroupIDStr = "Other";
		GraphOtherGroup otherGroup = new GraphOtherGroup(otherGroupIDStr);
		GraphOtherGroup.ID otherGroupID = (GraphOtherGroup.ID)otherGroup.getEntityID();
		otherGroup.setIsHelper(Boolean.TRUE);
		this.put(otherGroup);
		
		Enumeration otherEnu = this.enumerate(GraphOther.TYPE);
        Vector entityV = new Vector();
		while ( otherEnu.hasMoreElements() == true ) {
			GraphOther other = (GraphOther)otherEnu.nextElement();
			GraphOther.ID otherID = (GraphOther.ID)other.getEntityID();
	        entityV.add(other);
	        GraphOtherGroup2Other assoc = new GraphOtherGroup2Other(otherGroupID.getID()+"+"+otherID.getID());
    		assoc.setOtherGroupID(otherGroupID);
    		assoc.setOtherID(otherID);
    		this.put(assoc);
		}
		
		otherGroup.setHealthStatus(GraphModelUtilities.aggregateHealthStatus(entityV));
	    otherGroup.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(entityV));
	}
	
	/**
	 * Creates the other subview and folds in every other group, the helper group included.
	 */
	private void groupOtherSubview() {		
		GraphSubviewSRGL2Other otherSubview = new GraphSubviewSRGL2Other("Other");
		GraphSubviewSRGL2Other.ID otherID = (GraphSubviewSRGL2Other.ID)otherSubview.getEntityID();
		otherSubview.setDisplayName(GuiUtil.getString("TOPO_LABEL_TASK_OTHER"));
	    this.put(otherSubview);
	    
		Enumeration otherGroupEnu = this.enumerate(GraphOtherGroup.TYPE);
		while ( otherGroupEnu.hasMoreElements() == true ) {
			GraphOtherGroup otherGroup = (GraphOtherGroup)otherGroupEnu.nextElement();
			otherSubview.setHealthStatus(GraphModelUtilities.aggregateStatus(otherSubview.getHealthStatus(),otherGroup.getHealthStatus()));
			otherSubview.setChangeRoverStatus(GraphModelUtilities.aggregateChangeRoverStatus(otherSubview.getChangeRoverStatus(),otherGroup.getChangeRoverStatus()));			
		}
	}	

	/**
	 * Removes disk groups that carry the given scope and the links that point to them. IDs are
	 * collected first and removed afterwards, so nothing leaves the model while its enumerations
	 * are being walked. It is called with "Computer" and with "Subsystem", so each grouping step
	 * clears only its own disk groups.
	 */
	private void removeDiskGroups(String scope) {
		Vector diskGroupIDV = new Vector();
		Vector diskGroup2diskIDV = new Vector();
		Enumeration diskGroupEnu = this.enumerate(GraphDiskGroup.TYPE);
		while ( diskGroupEnu.hasMoreElements() == true ) {
			GraphDiskGroup diskGroup = (GraphDiskGroup)diskGroupEnu.nextElement();
			if ( diskGroup.containScope(scope) == false ) {
				continue;
			}
			GraphDiskGroup.ID diskGroupID = (GraphDiskGroup.ID)diskGroup.getEntityID();
			diskGroupIDV.add(diskGroupID);
		}
		Enumeration diskGroup2diskEnu = this.enumerate(GraphDiskGroup2Disk.TYPE);
		while ( diskGroup2diskEnu.hasMoreElements() == true ) {
			GraphDiskGroup2Disk diskGroup2disk = (GraphDiskGroup2Disk)diskGroup2diskEnu.nextElement();
			GraphDiskGroup.ID diskGroupID = diskGroup2disk.getDiskGroupID();
			if ( diskGroupIDV.contains(diskGroupID) == false ) {
				continue;
			}
			GraphDiskGroup2Disk.ID diskGroup2diskID = (GraphDiskGroup2Disk.ID)diskGroup2disk.getEntityID();
			diskGroup2diskIDV.add(diskGroup2diskID);
		}
        for (int i=0; i<diskGroupIDV.size(); i++) {
        	GraphDiskGroup.ID diskGroupID = (GraphDiskGroup.ID)diskGroupIDV.elementAt(i);
        	this.remove(diskGroupID);
        }
        for (int i=0; i<diskGroup2diskIDV.size(); i++) {
        	GraphDiskGroup2Disk.ID diskGroup2diskID = (GraphDiskGroup2Disk.ID)diskGroup2diskIDV.elementAt(i);
        	this.remove(diskGroup2diskID);
        }	
	}
	
	/**
	 * Marks entities filterable for the given level and records member and abnormal counts. At
	 * level 0 every visited entity is unfilterable. At any other level only entities that
	 * GraphModelUtilities.isAbnormal reports stay unfilterable. The "abnormal" counts are counts
	 * of unfilterable members, so at level 0 they equal the totals. A group is filterable when
	 * none of its members stays unfilterable, and steps that sum counts from groups rely on those
	 * groups being counted earlier in the same pass.
	 */
	public void applyFiltering(int filteringLevel) {
		// The tile is never filtered; its label shows whether filtering is on
		Enumeration tileEnu = this.enumerate(GraphTile.TYPE);
		while ( tileEnu.hasMoreElements() == true ) {
			GraphTile tile = (GraphTile)tileEnu.nextElement();	
			// Level 0 shows the bare tile name; any other level shows the name followed by a space
			// and the localized filtered label in parentheses.
			if ( filteringLevel == 0 ) {
				tile.setDisplayName(tile.getTileName());
			} else {
				tile.setDisplayName(tile.getTileName()+" ("+GuiUtil.getString("TOPO_LABEL_COMMON_FILTERED")+")");
			}
			tile.setIsFilterable(Boolean.FALSE);
		}
		
		// Set SRG's filterable status
		Enumeration srgGroupEnu = this.enumerate(GraphSRGGroup.TYPE);
		while ( srgGroupEnu.hasMoreElements() == true ) {
			GraphSRGGroup srgGroup = (GraphSRGGroup)srgGroupEnu.nextElement();	
			GraphSRGGroup.ID srgGroupID = (GraphSRGGroup.ID)srgGroup.getEntityID();	
			// Only the "Focus" group is handled in this loop; every other SRG group is counted in
			// the subview pass below.
			if ( srgGroup.containScope("Focus") == true ) {
				// Always unfilterable
				Enumeration srgEnu = this.associator(GraphSRGGroup2SRG.TYPE, srgGroupID);
		        while ( srgEnu.hasMoreElements() == true ) {
		        	GraphSRG srg = (GraphSRG)srgEnu.nextElement();	
		        	srg.setIsFilterable(Boolean.FALSE);
		        }
				srgGroup.setIsFilterable(Boolean.FALSE);
				continue;
			}
		}
		
		// For the SRG subview, counts the members of each non-focus SRG group and splits the
		// totals into parent and child by whether the group has a "parent" scope. Example at level
		// 1: a group of 5 SRGs, 2 of them abnormal, gets NumOfSRGs 5 and NumOfAbnormalSRGs 2 and
		// is unfilterable. At level 0 the same group gets 5 and 5.
		Enumeration srg2srgEnu = this.enumerate(GraphSubviewSRGL2SRG.TYPE);
		while ( srg2srgEnu.hasMoreElements() == true ) {
			GraphSubviewSRGL2SRG srg2srg = (GraphSubviewSRGL2SRG)srg2srgEnu.nextElement();	
        	int parentSRGCount = 0;
        	int parentSRGUnfilteredCount = 0;
        	int childSRGCount = 0;
        	int childSRGUnfilteredCount = 0;
			srgGroupEnu = this.enumerate(GraphSRGGroup.TYPE);
			while ( srgGroupEnu.hasMoreElements() == true ) {
				GraphSRGGroup srgGroup = (GraphSRGGroup)srgGroupEnu.nextElement();	
				GraphSRGGroup.ID srgGroupID = (GraphSRGGroup.ID)srgGroup.getEntityID();	
				if ( srgGroup.containScope("Focus") == true ) {
					continue;
				}
				int srgCount = 0;
				int srgUnfilteredCount = 0;
				Enumeration srgEnu = this.associator(GraphSRGGroup2SRG.TYPE, srgGroupID);
		        while ( srgEnu.hasMoreElements() == true ) {
		        	GraphSRG srg = (GraphSRG)srgEnu.nextElement();
		        	srgCount++;
		        	Boolean filterable = null;
		        	if ( filteringLevel == 0 ) {
		        		// Show all
		        		filterable = Boolean.FALSE;
		        	} else {
		        		// Show abnormal only
			        	if ( GraphModelUtilities.isAbnormal(srg) == true ) {
			        		filterable = Boolean.FALSE;
			        	} else {
			        		filterable = Boolean.TRUE;
			        	}
		        	}
		        	srg.setIsFilterable(filterable);
		        	if ( filterable.booleanValue() == false ) {
		        		srgUnfilteredCount++;
		        	}
		        }
		        srgGroup.setNumOfSRGs(new Integer(srgCount));
		        srgGroup.setNumOfAbnormalSRGs(new Integer(srgUnfilteredCount));
		        // A group with no unfiltered members is filterable, an empty group included.
		        srgGroup.setIsFilterable(srgUnfilteredCount==0?Boolean.TRUE:Boolean.FALSE);
		        
		        boolean isParentGroup = srgGroup.containScope("parent");
		        if (isParentGroup) {
		        	parentSRGCount += srgCount;
		        	parentSRGUnfilteredCount += srgUnfilteredCount;
		        } else {
		        	childSRGCount += srgCount;
		        	childSRGUnfilteredCount += srgUnfilteredCount;
		        }
			}
			srg2srg.setNumOfParentSRGs(new Integer(parentSRGCount));
			srg2srg.setNumOfAbnormalParentSRGs(new Integer(parentSRGUnfilteredCount));
			srg2srg.setNumOfChildSRGs(new Integer(childSRGCount));
			srg2srg.setNumOfAbnormalChildSRGs(new Integer(childSRGUnfilteredCount));
			// srg2srg is always unfilterable
			srg2srg.setIsFilterable(Boolean.FALSE);
		}
		
		// Set computer's filterable status
    	int totalComputerCount = 0;
    	int totalComputerUnfilteredCount = 0;
    	int totalHypervisorCount = 0;
    	int totalHypervisorUnfilteredCount = 0;
    	int totalVMCount = 0;
    	int totalVMUnfilteredCount = 0;
    	int totalDiskCount = 0;
    	int totalDiskUnfilteredCount = 0;
    	int totalVMDiskCount = 0;
    	int totalVMDiskUnfilteredCount = 0;
		Enumeration srg2computerEnu = this.enumerate(GraphSubviewSRGL2Computer.TYPE);
		while ( srg2computerEnu.hasMoreElements() == true ) {
			GraphSubviewSRGL2Computer srg2computer = (GraphSubviewSRGL2Computer)srg2computerEnu.nextElement();	
			
			// Every computer is classified as in groupComputerSubview4Computer: hypervisor first,
			// then virtual, then physical.
			Enumeration computerEnu = this.enumerate(GraphComputer.TYPE);
			while ( computerEnu.hasMoreElements() == true ) {
				GraphComputer computer = (GraphComputer)computerEnu.nextElement();	
				GraphComputer.ID computerID = (GraphComputer.ID)computer.getEntityID();	
				
	        	Boolean filterable = null;
	        	if ( filteringLevel == 0 ) {
	        		// Show all
	        		filterable = Boolean.FALSE;
	        	} else {
	        		// Show abnormal only
	        		if ( GraphModelUtilities.isAbnormal(computer) == true ) {
	        			filterable = Boolean.FALSE;
	        		} else {
	        			filterable = Boolean.TRUE;
	        		}
	        	}
	        	computer.setIsFilterable(filterable);
	    		
	        	if ( computer.getIsHypervisor() == true ) {	
	        		totalHypervisorCount++;
	        		if ( filterable.booleanValue() == false ) {
	        			totalHypervisorUnfilteredCount++;
	        		}
	            } else if ( computer.getIsVirtual() == true ) {
	            	totalVMCount++;
	        		if ( filterable.booleanValue() == false ) {
	        			totalVMUnfilteredCount++;
	        		}
	        	} else {	           
	        		totalComputerCount++;
	        		if ( filterable.booleanValue() == false ) {
	        			totalComputerUnfilteredCount++;
	        		}
	            }
			}
				
			// Only disk groups scoped "Computer" count here; a hypervisor's own disks are counted
			// for its box below and do not enter the disk totals.
			Enumeration diskGroupEnu = this.enumerate(GraphDiskGroup.TYPE);
			while ( diskGroupEnu.hasMoreElements() == true ) {
				GraphDiskGroup diskGroup = (GraphDiskGroup)diskGroupEnu.nextElement();	
				if ( diskGroup.containScope("Computer") == false ) {
					continue;
				}
				GraphDiskGroup.ID diskGroupID = (GraphDiskGroup.ID)diskGroup.getEntityID();	
				int diskCount = 0;
				int diskUnfilteredCount = 0;
				Enumeration diskEnu = this.associator(GraphDiskGroup2Disk.TYPE, diskGroupID);
		        while ( diskEnu.hasMoreElements() == true ) {
		        	GraphDisk disk = (GraphDisk)diskEnu.nextElement();
		        	GraphDisk.ID diskID = (GraphDisk.ID)disk.getEntityID();
		        	diskCount++;
		        	Boolean filterable = null;
		        	if ( filteringLevel == 0 ) {
		        		// Show all
		        		filterable = Boolean.FALSE;
		        	} else {
		        		// Show abnormal only
			        	if ( GraphModelUtilities.isAbnormal(disk) == true ) {
			        		filterable = Boolean.FALSE;
			        	} else {
			        		filterable = Boolean.TRUE;
			        	}
		        	}
		        	disk.setIsFilterable(filterable);
		        	if ( filterable.booleanValue() == false ) {
		        		diskUnfilteredCount++;
		        	}
		        }
				diskGroup.setNumOfDisks(new Integer(diskCount));
				diskGroup.setNumOfAbnormalDisks(new Integer(diskUnfilteredCount));
				diskGroup.setIsFilterable(diskUnfilteredCount==0?Boolean.TRUE:Boolean.FALSE);
				
				totalDiskCount += diskCount;
				totalDiskUnfilteredCount += diskUnfilteredCount;
			}
			// VM disk groups are counted before the hypervisor boxes because the box step reads
			// the counts stored on these groups.
			Enumeration vmDiskGroupEnu = this.enumerate(GraphVMDiskGroup.TYPE);
			while ( vmDiskGroupEnu.hasMoreElements() == true ) {
				GraphVMDiskGroup vmDiskGroup = (GraphVMDiskGroup)vmDiskGroupEnu.nextElement();	
				GraphVMDiskGroup.ID vmDiskGroupID = (GraphVMDiskGroup.ID)vmDiskGroup.getEntityID();	
				int vmdiskCount = 0;
				int vmdiskUnfilteredCount = 0;
				Enumeration vmDiskEnu = this.associator(GraphVMDiskGroup2VMDisk.TYPE, vmDiskGroupID);
		        while ( vmDiskEnu.hasMoreElements() == true ) {
		        	GraphVMDisk vmDisk = (GraphVMDisk)vmDiskEnu.nextElement();
		        	GraphVMDisk.ID vmDiskID = (GraphVMDisk.ID)vmDisk.getEntityID();
		        	vmdiskCount++;
		        	Boolean filterable = null;
		        	if ( filteringLevel == 0 ) {
		        		// Show all
		        		filterable = Boolean.FALSE;
		        	} else {
		        		// Show abnormal only
			        	if ( GraphModelUtilities.isAbnormal(vmDisk) == true ) {
			        		filterable = Boolean.FALSE;
			        	} else {
			        		filterable = Boolean.TRUE;
			        	}
		        	}
		        	vmDisk.setIsFilterable(filterable);
		        	if ( filterable.booleanValue() == false ) {
		        		vmdiskUnfilteredCount++;
		        	}
		        }
		        vmDiskGroup.setNumOfVMDisks(new Integer(vmdiskCount));
		        vmDiskGroup.setNumOfAbnormalVMDisks(new Integer(vmdiskUnfilteredCount));
		        vmDiskGroup.setIsFilterable(vmdiskUnfilteredCount==0?Boolean.TRUE:Boolean.FALSE);
				
				totalVMDiskCount += vmdiskCount;
				totalVMDiskUnfilteredCount += vmdiskUnfilteredCount;
			}
						
			Enumeration hypervisorBoxEnu = this.enumerate(GraphHypervisorBox.TYPE);
			while ( hypervisorBoxEnu.hasMoreElements() == true ) {
				GraphHypervisorBox hypervisorBox = (GraphHypervisorBox)hypervisorBoxEnu.nextElement();
				GraphHypervisorBox.ID hypervisorBoxID = (GraphHypervisorBox.ID)hypervisorBox.getEntityID();
				
				int diskCount = 0;
				int diskUnfilteredCount = 0;
				// The hypervisor's helper disk group shares the box's ID string, so rebuilding a
				// disk group ID from it reaches the hypervisor's own disks.
				GraphDiskGroup.ID diskGroupID = new GraphDiskGroup.ID((String)hypervisorBoxID.getID());
				Enumeration diskEnu = this.associator(GraphDiskGroup2Disk.TYPE, diskGroupID);
		        while ( diskEnu.hasMoreElements() == true ) {
		        	GraphDisk disk = (GraphDisk)diskEnu.nextElement();
		        	GraphDisk.ID diskID = (GraphDisk.ID)disk.getEntityID();
		        	diskCount++;
		        	Boolean filterable = null;
		        	if ( filteringLevel == 0 ) {
		        		// Show all
		        		filterable = Boolean.FALSE;
		        	} else {
		        		// Show abnormal only
			        	if ( GraphModelUtilities.isAbnormal(disk) == true ) {
			        		filterable = Boolean.FALSE;
			        	} else {
			        		filterable = Boolean.TRUE;
			        	}
		        	}
		        	disk.setIsFilterable(filterable);
		        	if ( filterable.booleanValue() == false ) {
		        		diskUnfilteredCount++;
		        	}
		        }
				
				int vmCount = 0;
				int vmUnfilteredCount = 0;	
				int vmdiskCount = 0;
				int vmdiskUnfilteredCount = 0;
				Enumeration vmEnu = this.associator(GraphHypervisorBox2VM.TYPE, hypervisorBoxID);
		        while ( vmEnu.hasMoreElements() == true ) {
		        	GraphComputer vm = (GraphComputer)vmEnu.nextElement();
		        	GraphComputer.ID vmID = (GraphComputer.ID)vm.getEntityID();
		        	vmCount++;
		        	Boolean filterable = null;
		        	if ( filteringLevel == 0 ) {
		        		// Show all
		        		filterable = Boolean.FALSE;
		        	} else {
		        		// Show abnormal only
			        	if ( GraphModelUtilities.isAbnormal(vm) == true ) {
			        		filterable = Boolean.FALSE;
			        	} else {
			        		filterable = Boolean.TRUE;
			        	}
		        	}
		        	vm.setIsFilterable(filterable);
		        	if ( filterable.booleanValue() == false ) {
		        		vmUnfilteredCount++;
		        	}
		        	
		        	// VM disk groups are keyed by the VM's ID string. The membership check means
		        	// counts are read only from a VM disk group that has members. Example: 3 VMs,
		        	// each with a group of 4 VM disks of which 1 is abnormal, give NumOfVMDisks 12
		        	// and NumOfAbnormalVMDisks 3.
		        	GraphVMDiskGroup.ID vmdiskGroupID = new GraphVMDiskGroup.ID((String)vmID.getID());
		        	GraphVMDiskGroup vmdiskGroup = (GraphVMDiskGroup)get(vmdiskGroupID);
					Enumeration vmDiskGroupEnu1 = this.associator(GraphVMDiskGroup2VMDisk.TYPE, vmdiskGroupID);
			        if ( vmDiskGroupEnu1.hasMoreElements() == true ) {
			        	vmdiskCount += vmdiskGroup.getNumOfVMDisks().intValue();
			        	vmdiskUnfilteredCount += vmdiskGroup.getNumOfAbnormalVMDisks().intValue();		        	
			        }
		        }
		        hypervisorBox.setNumOfVMs(new Integer(vmCount));
		        hypervisorBox.setNumOfAbnormalVMs(new Integer(vmUnfilteredCount));
		        hypervisorBox.setNumOfDisks(new Integer(diskCount));
		        hypervisorBox.setNumOfAbnormalDisks(new Integer(diskUnfilteredCount));
		        hypervisorBox.setNumOfVMDisks(new Integer(vmdiskCount));
		        hypervisorBox.setNumOfAbnormalVMDisks(new Integer(vmdiskUnfilteredCount));
		        // The box is filterable only when its VMs, its own disks and its VMs' disks all
		        // have no unfiltered members.
		        hypervisorBox.setIsFilterable(vmUnfilteredCount==0&&diskUnfilteredCount==0&&vmdiskUnfilteredCount==0?Boolean.TRUE:Boolean.FALSE);
			}
			
			srg2computer.setNumOfComputers(new Integer(totalComputerCount));
			srg2computer.setNumOfAbnormalComputers(new Integer(totalComputerUnfilteredCount));
			srg2computer.setNumOfHypervisors(new Integer(totalHypervisorCount));
			srg2computer.setNumOfAbnormalHypervisors(new Integer(totalHypervisorUnfilteredCount));
			srg2computer.setNumOfVMs(new Integer(totalVMCount));
			srg2computer.setNumOfAbnormalVMs(new Integer(totalVMUnfilteredCount));
			srg2computer.setNumOfDisks(new Integer(totalDiskCount));
			srg2computer.setNumOfAbnormalDisks(new Integer(totalDiskUnfilteredCount));
			srg2computer.setNumOfVMDisks(new Integer(totalVMDiskCount));
			srg2computer.setNumOfAbnormalVMDisks(new Integer(totalVMDiskUnfilteredCount));
			// srg2computer is always unfilterable
			srg2computer.setIsFilterable(Boolean.FALSE);
		}
		
		// Set connectivity's filterable status
		Enumeration connectivityEnu = this.enumerate(GraphSubviewSRGL2Connectivity.TYPE);
		while ( connectivityEnu.hasMoreElements() == true ) {
			GraphSubviewSRGL2Connectivity connectivity = (GraphSubviewSRGL2Connectivity)connectivityEnu.nextElement();	
			
			// Grouped switches are marked before the fabric loop, which reads the flags just set.
			Enumeration swGroupEnu = this.enumerate(GraphSwitchGroup.TYPE);
			while ( swGroupEnu.hasMoreElements() == true ) {
				GraphSwitchGroup switchGroup = (GraphSwitchGroup)swGroupEnu.nextElement();	
				GraphSwitchGroup.ID switchGroupID = (GraphSwitchGroup.ID)switchGroup.getEntityID();	
				int totalCount = 0;
				int unfilteredCount = 0;
				Enumeration switchEnu = this.associator(GraphSwitchGroup2Switch.TYPE, switchGroupID);
		        while ( switchEnu.hasMoreElements() == true ) {
		        	GraphSwitch sw = (GraphSwitch)switchEnu.nextElement();
		        	totalCount++;
		        	Boolean filterable = null;
		        	if ( filteringLevel == 0 ) {
		        		// Show all
		        		filterable = Boolean.FALSE;
		        	} else {
		        		// Show abnormal only
			        	if ( GraphModelUtilities.isAbnormal(sw) == true ) {
			        		filterable = Boolean.FALSE;
			        	} else {
			        		filterable = Boolean.TRUE;
			        	}
		        	}
		        	sw.setIsFilterable(filterable);
		        	if ( filterable.booleanValue() == false ) {
		        		unfilteredCount++;
		        	}
		        }
		        switchGroup.setNumOfSwitches(new Integer(totalCount));
		        switchGroup.setNumOfAbnormalSwitches(new Integer(unfilteredCount));
			}			
			
        	int totalFabricCount = 0;
        	int totalUnfilteredFabricCount = 0;
        	int totalSwitchCount = 0;
        	int totalUnfilteredSwitchCount = 0;
        	// Use raw fabrics to get precise count of fabrics, unfilterable ones and switches
        	Enumeration fabricEnu = this.enumerate(GraphFabric.TYPE);
			while ( fabricEnu.hasMoreElements() == true ) {
				GraphFabric fabric = (GraphFabric)fabricEnu.nextElement();	                
				GraphFabric.ID fabricID = (GraphFabric.ID)fabric.getEntityID();
				totalFabricCount++;
				// The fabric's flag is read, not set, here; a fabric counts as abnormal unless its
				// flag is TRUE, so a null flag counts too.
				if ( Boolean.TRUE.equals(fabric.getIsFilterable()) == false ) {
	        		totalUnfilteredFabricCount++;
	        	}
				
				int switchCount = 0;
				int unfilteredSwitchCount = 0;
				Enumeration swEnu = this.associator(GraphFabric2Switch.TYPE, fabricID);
				while ( swEnu.hasMoreElements() == true ) { 
					GraphSwitch sw = (GraphSwitch)swEnu.nextElement();                   
					GraphSwitch.ID swID = (GraphSwitch.ID)sw.getEntityID();
					switchCount++;					
					// A switch counts as abnormal unless its flag is TRUE; switches in a switch
					// group carry the flag from the loop above.
					if ( Boolean.TRUE.equals(sw.getIsFilterable()) == false ) {
		        		unfilteredSwitchCount++;
		        	}
				}
				fabric.setNumOfSwitches(new Integer(switchCount));
				fabric.setNumOfAbnormalSwitches(new Integer(unfilteredSwitchCount));
				totalSwitchCount += switchCount;
				totalUnfilteredSwitchCount += unfilteredSwitchCount;
			}
			connectivity.setNumOfSwitches(new Integer(totalSwitchCount));
			connectivity.setNumOfAbnormalSwitches(new Integer(totalUnfilteredSwitchCount));
			connectivity.setNumOfFabrics(new Integer(totalFabricCount));
			connectivity.setNumOfAbnormalFabrics(new Integer(totalUnfilteredFabricCount));
			// connectivity is filterable if all the fabrics are filterable
			connectivity.setIsFilterable(totalUnfilteredFabricCount==0?Boolean.TRUE:Boolean.FALSE);
		}
		
		// Set storage's filterable status
		int totalSubsystemCount = 0;
		int totalSubsystemUnfilteredCount = 0;
    	int totalDiskCount1 = 0;
    	int totalDiskUnfilteredCount1 = 0;
    	int totalPoolCount = 0;
    	int totalPoolUnfilteredCount = 0;
		int totalVolumeCount = 0;
    	int totalVolumeUnfilteredCount = 0;
    	int totalTapeLibraryCount = 0;
    	int totalTapeLibraryUnfilteredCount = 0;
    	int totalMediaChangerCount = 0;
    	int totalMediaChangerUnfilteredCount = 0;
    	int totalTapeDriveCount = 0;
    	int totalTapeDriveUnfilteredCount = 0;
		Enumeration storageSubviewEnu = this.enumerate(GraphSubviewSRGL2Storage.TYPE);
		while ( storageSubviewEnu.hasMoreElements() == true ) {
			GraphSubviewSRGL2Storage storageSubview = (GraphSubviewSRGL2Storage)storageSubviewEnu.nextElement();	
			
            // Use raw entities to get precise count of subsystems and unfilterable ones
			Enumeration subsystemEnu = this.enumerate(GraphSubsystem.TYPE);
			while ( subsystemEnu.hasMoreElements() == true ) {
				GraphSubsystem subsystem = (GraphSubsystem)subsystemEnu.nextElement();	                
				GraphSubsystem.ID subsystemID = (GraphSubsystem.ID)subsystem.getEntityID();
				totalSubsystemCount++;
				Boolean filterable = null;
	        	if ( filteringLevel == 0 ) {
	        		// Show all
	        		filterable = Boolean.FALSE;
	        	} else {
	        		// Show abnormal only
		        	if ( GraphModelUtilities.isAbnormal(subsystem) == true ) {
		        		filterable = Boolean.FALSE;
		        	} else {
		        		filterable = Boolean.TRUE;
		        	}
	        	}
	        	subsystem.setIsFilterable(filterable);
	        	if ( filterable.booleanValue() == false ) {
	        		totalSubsystemUnfilteredCount++;
	        	}				
			}
				
			// Only disk groups scoped "Subsystem" count here; computer disk groups were handled in
			// the computer pass.
			Enumeration diskGroupEnu = this.enumerate(GraphDiskGroup.TYPE);
			while ( diskGroupEnu.hasMoreElements() == true ) {
				GraphDiskGroup diskGroup = (GraphDiskGroup)diskGroupEnu.nextElement();	
				if ( diskGroup.containScope("Subsystem") == false ) {
					continue;
				}
				GraphDiskGroup.ID diskGroupID = (GraphDiskGroup.ID)diskGroup.getEntityID();	
				int diskCount = 0;
				int diskUnfilteredCount = 0;
				Enumeration diskEnu = this.associator(GraphDiskGroup2Disk.TYPE, diskGroupID);
		        while ( diskEnu.hasMoreElements() == true ) {
		        	GraphDisk disk = (GraphDisk)diskEnu.nextElement();
		        	GraphDisk.ID diskID = (GraphDisk.ID)disk.getEntityID();
		        	diskCount++;
		        	Boolean filterable = null;
		        	if ( filteringLevel == 0 ) {
		        		// Show all
		        		filterable = Boolean.FALSE;
		        	} else {
		        		// Show abnormal only
			        	if ( GraphModelUtilities.isAbnormal(disk) == true ) {
			        		filterable = Boolean.FALSE;
			        	} else {
			        		filterable = Boolean.TRUE;
			        	}
		        	}
		        	disk.setIsFilterable(filterable);
		        	if ( filterable.booleanValue() == false ) {
		        		diskUnfilteredCount++;
		        	}
		        }
				diskGroup.setNumOfDisks(new Integer(diskCount));
				diskGroup.setNumOfAbnormalDisks(new Integer(diskUnfilteredCount));
				diskGroup.setIsFilterable(diskUnfilteredCount==0?Boolean.TRUE:Boolean.FALSE);
				
				totalDiskCount1 += diskCount;
				totalDiskUnfilteredCount1 += diskUnfilteredCount;
			}

			Enumeration poolGroupEnu = this.enumerate(GraphPoolGroup.TYPE);
			while ( poolGroupEnu.hasMoreElements() == true ) {
				GraphPoolGroup poolGroup = (GraphPoolGroup)poolGroupEnu.nextElement();	
				GraphPoolGroup.ID poolGroupID = (GraphPoolGroup.ID)poolGroup.getEntityID();	
				int poolCount = 0;
				int poolUnfilteredCount = 0;
				Enumeration poolEnu = this.associator(GraphPoolGroup2Pool.TYPE, poolGroupID);
		        while ( poolEnu.hasMoreElements() == true ) {
		        	GraphPool pool = (GraphPool)poolEnu.nextElement();
		        	GraphPool.ID poolID = (GraphPool.ID)pool.getEntityID();
		        	poolCount++;
		        	Boolean filterable = null;
		        	if ( filteringLevel == 0 ) {
		        		// Show all
		        		filterable = Boolean.FALSE;
		        	} else {
		        		// Show abnormal only
			        	if ( GraphModelUtilities.isAbnormal(pool) == true ) {
			        		filterable = Boolean.FALSE;
			        	} else {
			        		filterable = Boolean.TRUE;
			        	}
		        	}
		        	pool.setIsFilterable(filterable);
		        	if ( filterable.booleanValue() == false ) {
		        		poolUnfilteredCount++;
		        	}
		        }
				poolGroup.setNumOfPools(new Integer(poolCount));
				poolGroup.setNumOfAbnormalPools(new Integer(poolUnfilteredCount));
				poolGroup.setIsFilterable(poolUnfilteredCount==0?Boolean.TRUE:Boolean.FALSE);
				
				totalPoolCount += poolCount;
				totalPoolUnfilteredCount += poolUnfilteredCount;
			}

			Enumeration volumeGroupEnu = this.enumerate(GraphVolumeGroup.TYPE);
			while ( volumeGroupEnu.hasMoreElements() == true ) {
				GraphVolumeGroup volumeGroup = (GraphVolumeGroup)volumeGroupEnu.nextElement();	
				GraphVolumeGroup.ID volumeGroupID = (GraphVolumeGroup.ID)volumeGroup.getEntityID();	
				int volumeCount = 0;
				int volumeUnfilteredCount = 0;
				Enumeration volumeEnu = this.associator(GraphVolumeGroup2Volume.TYPE, volumeGroupID);
		        while ( volumeEnu.hasMoreElements() == true ) {
		        	GraphVolume volume = (GraphVolume)volumeEnu.nextElement();
		        	GraphVolume.ID volumeID = (GraphVolume.ID)volume.getEntityID();
		        	volumeCount++;
		        	Boolean filterable = null;
		        	if ( filteringLevel == 0 ) {
		        		// Show all
		        		filterable = Boolean.FALSE;
		        	} else {
		        		// Show abnormal only
			        	if ( GraphModelUtilities.isAbnormal(volume) == true ) {
			        		filterable = Boolean.FALSE;
			        	} else {
			        		filterable = Boolean.TRUE;
			        	}
		        	}
		        	volume.setIsFilterable(filterable);
		        	if ( filterable.booleanValue() == false ) {
		        		volumeUnfilteredCount++;
		        	}
		        }
				volumeGroup.setNumOfVolumes(new Integer(volumeCount));
				volumeGroup.setNumOfAbnormalVolumes(new Integer(volumeUnfilteredCount));
				volumeGroup.setIsFilterable(volumeUnfilteredCount==0?Boolean.TRUE:Boolean.FALSE);
				
				totalVolumeCount += volumeCount;
				totalVolumeUnfilteredCount += volumeUnfilteredCount;
			}

			// Boxes sum the counts stored on their pool, disk and volume groups by the loops just
			// above, so this loop must stay after them. Example: pool groups with 3 and 2 pools
			// and no abnormal pools, one disk group with 1 abnormal disk, and no volume groups
			// give a box with 5 pools, 1 abnormal disk, and a filterable flag of FALSE.
			Enumeration subsystemBoxEnu = this.enumerate(GraphSubsystemBox.TYPE);
			while ( subsystemBoxEnu.hasMoreElements() == true ) {
				GraphSubsystemBox subsystemBox = (GraphSubsystemBox)subsystemBoxEnu.nextElement();	
				GraphSubsystemBox.ID subsystemBoxID = (GraphSubsystemBox.ID)subsystemBox.getEntityID();	
				
				int poolCount = 0;
				int poolUnfilteredCount = 0;
				Enumeration poolGroupEnu1 = this.associator(GraphSubsystemBox2PoolGroup.TYPE, subsystemBoxID);
		        while ( poolGroupEnu1.hasMoreElements() == true ) {
		        	GraphPoolGroup poolGroup = (GraphPoolGroup)poolGroupEnu1.nextElement();
		        	GraphPoolGroup.ID poolGroupID = (GraphPoolGroup.ID)poolGroup.getEntityID();
		        	poolCount += poolGroup.getNumOfPools().intValue();
		        	poolUnfilteredCount += poolGroup.getNumOfAbnormalPools().intValue();
		        }
				
				int diskCount = 0;
				int diskUnfilteredCount = 0;
				Enumeration diskGroupEnu1 = this.associator(GraphSubsystemBox2DiskGroup.TYPE, subsystemBoxID);
		        while ( diskGroupEnu1.hasMoreElements() == true ) {
		        	GraphDiskGroup diskGroup = (GraphDiskGroup)diskGroupEnu1.nextElement();
		        	GraphDiskGroup.ID diskGroupID = (GraphDiskGroup.ID)diskGroup.getEntityID();
		        	diskCount += diskGroup.getNumOfDisks().intValue();
		        	diskUnfilteredCount += diskGroup.getNumOfAbnormalDisks().intValue();
		        }
		        
				int volumeCount = 0;
				int volumeUnfilteredCount = 0;
				Enumeration volumeGroupEnu1 = this.associator(GraphSubsystemBox2VolumeGroup.TYPE, subsystemBoxID);
		        while ( volumeGroupEnu1.hasMoreElements() == true ) {
		        	GraphVolumeGroup volumeGroup = (GraphVolumeGroup)volumeGroupEnu1.nextElement();
		        	GraphVolumeGroup.ID volumeGroupID = (GraphVolumeGroup.ID)volumeGroup.getEntityID();
		        	volumeCount += volumeGroup.getNumOfVolumes().intValue();
		        	volumeUnfilteredCount += volumeGroup.getNumOfAbnormalVolumes().intValue();
		        }
		        
		        subsystemBox.setNumOfPools(new Integer(poolCount));
		        subsystemBox.setNumOfAbnormalPools(new Integer(poolUnfilteredCount));
		        subsystemBox.setNumOfDisks(new Integer(diskCount));
		        subsystemBox.setNumOfAbnormalDisks(new Integer(diskUnfilteredCount));
		        subsystemBox.setNumOfVolumes(new Integer(volumeCount));
		        subsystemBox.setNumOfAbnormalVolumes(new Integer(volumeUnfilteredCount));
		        subsystemBox.setIsFilterable(poolUnfilteredCount==0&&diskUnfilteredCount==0&&volumeUnfilteredCount==0?Boolean.TRUE:Boolean.FALSE);
			}
			
			// Library groups count the libraries linked to them; libraries in no group are neither
			// marked nor counted.
			Enumeration tapeLibraryGroupEnu = this.enumerate(GraphTapeLibraryGroup.TYPE);
			while ( tapeLibraryGroupEnu.hasMoreElements() == true ) {
				GraphTapeLibraryGroup tapeLibraryGroup = (GraphTapeLibraryGroup)tapeLibraryGroupEnu.nextElement();	
				GraphTapeLibraryGroup.ID tapeLibraryGroupID = (GraphTapeLibraryGroup.ID)tapeLibraryGroup.getEntityID();	
				int tapeLibraryCount = 0;
				int tapeLibraryUnfilteredCount = 0;
				Enumeration tapeLibraryEnu = this.associator(GraphTapeLibraryGroup2TapeLibrary.TYPE, tapeLibraryGroupID);
		        while ( tapeLibraryEnu.hasMoreElements() == true ) {
		        	GraphTapeLibrary tapeLibrary = (GraphTapeLibrary)tapeLibraryEnu.nextElement();
		        	GraphTapeLibrary.ID tapeLibraryID = (GraphTapeLibrary.ID)tapeLibrary.getEntityID();
		        	tapeLibraryCount++;
		        	Boolean filterable = null;
		        	if ( filteringLevel == 0 ) {
		        		// Show all
		        		filterable = Boolean.FALSE;
		        	} else {
		        		// Show abnormal only
			        	if ( GraphModelUtilities.isAbnormal(tapeLibrary) == true ) {
			        		filterable = Boolean.FALSE;
			        	} else {
			        		filterable = Boolean.TRUE;
			        	}
		        	}
		        	tapeLibrary.setIsFilterable(filterable);
		        	if ( filterable.booleanValue() == false ) {
		        		tapeLibraryUnfilteredCount++;
		        	}
		        }
				tapeLibraryGroup.setNumOfTapeLibraries(new Integer(tapeLibraryCount));
				tapeLibraryGroup.setNumOfAbnormalTapeLibraries(new Integer(tapeLibraryUnfilteredCount));
				tapeLibraryGroup.setIsFilterable(tapeLibraryUnfilteredCount==0?Boolean.TRUE:Boolean.FALSE);
				
				totalTapeLibraryCount += tapeLibraryCount;
				totalTapeLibraryUnfilteredCount += tapeLibraryUnfilteredCount;
			}

			Enumeration mediaChangerGroupEnu = this.enumerate(GraphMediaChangerGroup.TYPE);
			while ( mediaChangerGroupEnu.hasMoreElements() == true ) {
				GraphMediaChangerGroup mediaChangerGroup = (GraphMediaChangerGroup)mediaChangerGroupEnu.nextElement();	
				GraphMediaChangerGroup.ID mediaChangerGroupID = (GraphMediaChangerGroup.ID)mediaChangerGroup.getEntityID();	
				int mediaChangerCount = 0;
				int mediaChangerUnfilteredCount = 0;
				Enumeration mediaChangerEnu = this.associator(GraphMediaChangerGroup2MediaChanger.TYPE, mediaChangerGroupID);
		        while ( mediaChangerEnu.hasMoreElements() == true ) {
		        	GraphMediaChanger mediaChanger = (GraphMediaChanger)mediaChangerEnu.nextElement();
		        	GraphMediaChanger.ID mediaChangerID = (GraphMediaChanger.ID)mediaChanger.getEntityID();
		        	mediaChangerCount++;
		        	Boolean filterable = null;
		        	if ( filteringLevel == 0 ) {
		        		// Show all
		        		filterable = Boolean.FALSE;
		        	} else {
		        		// Show abnormal only
			        	if ( GraphModelUtilities.isAbnormal(mediaChanger) == true ) {
			        		filterable = Boolean.FALSE;
			        	} else {
			        		filterable = Boolean.TRUE;
			        	}
		        	}
		        	mediaChanger.setIsFilterable(filterable);
		        	if ( filterable.booleanValue() == false ) {
		        		mediaChangerUnfilteredCount++;
		        	}
		        }
				mediaChangerGroup.setNumOfMediaChangers(new Integer(mediaChangerCount));
				mediaChangerGroup.setNumOfAbnormalMediaChangers(new Integer(mediaChangerUnfilteredCount));
				mediaChangerGroup.setIsFilterable(mediaChangerUnfilteredCount==0?Boolean.TRUE:Boolean.FALSE);
				
				totalMediaChangerCount += mediaChangerCount;
				totalMediaChangerUnfilteredCount += mediaChangerUnfilteredCount;
			}

			Enumeration tapeDriveGroupEnu = this.enumerate(GraphTapeDriveGroup.TYPE);
			while ( tapeDriveGroupEnu.hasMoreElements() == true ) {
				GraphTapeDriveGroup tapeDriveGroup = (GraphTapeDriveGroup)tapeDriveGroupEnu.nextElement();	
				GraphTapeDriveGroup.ID tapeDriveGroupID = (GraphTapeDriveGroup.ID)tapeDriveGroup.getEntityID();	
				int tapeDriveCount = 0;
				int tapeDriveUnfilteredCount = 0;
				Enumeration tapeDriveEnu = this.associator(GraphTapeDriveGroup2TapeDrive.TYPE, tapeDriveGroupID);
		        while ( tapeDriveEnu.hasMoreElements() == true ) {
		        	GraphTapeDrive tapeDrive = (GraphTapeDrive)tapeDriveEnu.nextElement();
		        	GraphTapeDrive.ID tapeDriveID = (GraphTapeDrive.ID)tapeDrive.getEntityID();
		        	tapeDriveCount++;
		        	Boolean filterable = null;
		        	if ( filteringLevel == 0 ) {
		        		// Show all
		        		filterable = Boolean.FALSE;
		        	} else {
		        		// Show abnormal only
			        	if ( GraphModelUtilities.isAbnormal(tapeDrive) == true ) {
			        		filterable = Boolean.FALSE;
			        	} else {
			        		filterable = Boolean.TRUE;
			        	}
		        	}
		        	tapeDrive.setIsFilterable(filterable);
		        	if ( filterable.booleanValue() == false ) {
		        		tapeDriveUnfilteredCount++;
		        	}
		        }
				tapeDriveGroup.setNumOfTapeDrives(new Integer(tapeDriveCount));
				tapeDriveGroup.setNumOfAbnormalTapeDrives(new Integer(tapeDriveUnfilteredCount));
				tapeDriveGroup.setIsFilterable(tapeDriveUnfilteredCount==0?Boolean.TRUE:Boolean.FALSE);
				
				totalTapeDriveCount += tapeDriveCount;
				totalTapeDriveUnfilteredCount += tapeDriveUnfilteredCount;
			}

			// Tape library boxes sum the counts stored on their media changer and tape drive
			// groups, counted just above. Example: a changer group with 2 changers and a drive
			// group with 6 drives, 1 abnormal, give a box with 2 and 6, and the box is
			// unfilterable.
			Enumeration tapeLibraryBoxEnu = this.enumerate(GraphTapeLibraryBox.TYPE);
			while ( tapeLibraryBoxEnu.hasMoreElements() == true ) {
				GraphTapeLibraryBox tapeLibraryBox = (GraphTapeLibraryBox)tapeLibraryBoxEnu.nextElement();	
				GraphTapeLibraryBox.ID tapeLibraryBoxID = (GraphTapeLibraryBox.ID)tapeLibraryBox.getEntityID();	
				
				int mediaChangerCount = 0;
				int mediaChangerUnfilteredCount = 0;
				Enumeration mediaChangerGroupEnu1 = this.associator(GraphTapeLibraryBox2MediaChangerGroup.TYPE, tapeLibraryBoxID);
		        while ( mediaChangerGroupEnu1.hasMoreElements() == true ) {
		        	GraphMediaChangerGroup mediaChangerGroup = (GraphMediaChangerGroup)mediaChangerGroupEnu1.nextElement();
		        	GraphMediaChangerGroup.ID mediaChangerGroupID = (GraphMediaChangerGroup.ID)mediaChangerGroup.getEntityID();
		        	mediaChangerCount += mediaChangerGroup.getNumOfMediaChangers().intValue();
		        	mediaChangerUnfilteredCount += mediaChangerGroup.getNumOfAbnormalMediaChangers().intValue();
		        }
				
				int tapeDriveCount = 0;
				int tapeDriveUnfilteredCount = 0;
				Enumeration tapeDriveGroupEnu1 = this.associator(GraphTapeLibraryBox2TapeDriveGroup.TYPE, tapeLibraryBoxID);
		        while ( tapeDriveGroupEnu1.hasMoreElements() == true ) {
		        	GraphTapeDriveGroup tapeDriveGroup = (GraphTapeDriveGroup)tapeDriveGroupEnu1.nextElement();
		        	GraphTapeDriveGroup.ID tapeDriveGroupID = (GraphTapeDriveGroup.ID)tapeDriveGroup.getEntityID();
		        	tapeDriveCount += tapeDriveGroup.getNumOfTapeDrives().intValue();
		        	tapeDriveUnfilteredCount += tapeDriveGroup.getNumOfAbnormalTapeDrives().intValue();
		        }
		        
		        tapeLibraryBox.setNumOfMediaChangers(new Integer(mediaChangerCount));
		        tapeLibraryBox.setNumOfAbnormalMediaChangers(new Integer(mediaChangerUnfilteredCount));
		        tapeLibraryBox.setNumOfTapeDrives(new Integer(tapeDriveCount));
		        tapeLibraryBox.setNumOfAbnormalTapeDrives(new Integer(tapeDriveUnfilteredCount));
		        tapeLibraryBox.setIsFilterable(mediaChangerUnfilteredCount==0&&tapeDriveUnfilteredCount==0?Boolean.TRUE:Boolean.FALSE);
			}
			
			storageSubview.setNumOfSubsystems(new Integer(totalSubsystemCount));
			storageSubview.setNumOfAbnormalSubsystems(new Integer(totalSubsystemUnfilteredCount));
			storageSubview.setNumOfPools(new Integer(totalPoolCount));
			storageSubview.setNumOfAbnormalPools(new Integer(totalPoolUnfilteredCount));
			storageSubview.setNumOfDisks(new Integer(totalDiskCount1));
			storageSubview.setNumOfAbnormalDisks(new Integer(totalDiskUnfilteredCount1));
			storageSubview.setNumOfVolumes(new Integer(totalVolumeCount));
			storageSubview.setNumOfAbnormalVolumes(new Integer(totalVolumeUnfilteredCount));
			storageSubview.setNumOfTapeLibraries(new Integer(totalTapeLibraryCount));
			storageSubview.setNumOfAbnormalTapeLibraries(new Integer(totalTapeLibraryUnfilteredCount));
			storageSubview.setNumOfMediaChangers(new Integer(totalMediaChangerCount));
			storageSubview.setNumOfAbnormalMediaChangers(new Integer(totalMediaChangerUnfilteredCount));
			storageSubview.setNumOfTapeDrives(new Integer(totalTapeDriveCount));
			storageSubview.setNumOfAbnormalTapeDrives(new Integer(totalTapeDriveUnfilteredCount));
		}
		
		// Set other's filterable status
		Enumeration otherSubviewEnu = this.enumerate(GraphSubviewSRGL2Other.TYPE);
		while ( otherSubviewEnu.hasMoreElements() == true ) {
			GraphSubviewSRGL2Other otherSubview = (GraphSubviewSRGL2Other)otherSubviewEnu.nextElement();	
        	int totalCount = 0;
        	int unfilteredCount = 0;
			Enumeration otherGroupEnu = this.enumerate(GraphOtherGroup.TYPE);
			while ( otherGroupEnu.hasMoreElements() == true ) {
				GraphOtherGroup otherGroup = (GraphOtherGroup)otherGroupEnu.nextElement();	
				GraphOtherGroup.ID otherGroupID = (GraphOtherGroup.ID)otherGroup.getEntityID();	
				if ( otherGroup.containScope("Focus") == true ) {
					continue;
				}
				Enumeration otherEnu = this.associator(GraphOtherGroup2Other.TYPE, otherGroupID);
		        while ( otherEnu.hasMoreElements() == true ) {
		        	GraphOther other = (GraphOther)otherEnu.nextElement();
		        	GraphOther.ID otherID = (GraphOther.ID)other.getEntityID();
		        	totalCount++;
		        	Boolean filterable = null;
		        	if ( filteringLevel == 0 ) {
		        		// Show all
		        		filterable = Boolean.FALSE;
		        	} else {
		        		// Show abnormal only
			        	if ( GraphModelUtilities.isAbnormal(other) == true ) {
			        		filterable = Boolean.FALSE;
			        	} else {
			        		filterable = Boolean.TRUE;
			        	}
		        	}
		        	other.setIsFilterable(filterable);
		        	if ( filterable.booleanValue() == false ) {
		        		unfilteredCount++;
		        	}
		        }
		        otherGroup.setNumOfOthers(new Integer(totalCount));
		        otherGroup.setNumOfAbnormalOthers(new Integer(unfilteredCount));
		        otherGroup.setIsFilterable(unfilteredCount==0?Boolean.TRUE:Boolean.FALSE);
			}
			otherSubview.setNumOfOthers(new Integer(totalCount));
			otherSubview.setNumOfAbnormalOthers(new Integer(unfilteredCount));
			otherSubview.setIsFilterable(unfilteredCount==0?Boolean.TRUE:Boolean.FALSE);
		}
	}
	
	/**
	 * Passes the focus SRG ID to the alert list model's helper, then folds alert flag, counter and
	 * last trigger time upward. Members fold into their groups or boxes, those fold into each
	 * subview, and SRG groups fold into the tile. Each fold combines with the value the target
	 * already holds, so a group's own prior alert state remains part of the result.
	 */
	public void applyAlertList(GraphModelAlertList alertListModel) {
		Vector childFocusEntityIDV = new Vector();
		childFocusEntityIDV.add(this.getModelID().getFocusEntityID());
		alertListModel.applyAlertList_helper(this,childFocusEntityIDV);

		// Non-focus SRG groups are folded here; the focus group's members are folded only in the
		// tile pass, so each SRG group's members are folded once.
		Enumeration srgSubviewEnu = this.enumerate(GraphSubviewSRGL2SRG.TYPE);
		while ( srgSubviewEnu.hasMoreElements() == true ) {
			GraphSubviewSRGL2SRG srgSubview = (GraphSubviewSRGL2SRG)srgSubviewEnu.nextElement();	
			
			Enumeration srgGroupEnu = this.enumerate(GraphSRGGroup.TYPE);
			while ( srgGroupEnu.hasMoreElements() == true ) {
				GraphSRGGroup srgGroup = (GraphSRGGroup)srgGroupEnu.nextElement();	
				GraphSRGGroup.ID srgGroupID = (GraphSRGGroup.ID)srgGroup.getEntityID();	
				if ( srgGroup.containScope("Focus") == true ) {
					continue;
				}
			
				Enumeration srgEnu = this.associator(GraphSRGGroup2SRG.TYPE, srgGroupID);
				while ( srgEnu.hasMoreElements() == true ) {
					GraphSRG srg = (GraphSRG)srgEnu.nextElement();	
					srgGroup.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(srgGroup.getIsAlerted(),srg.getIsAlerted()));
					srgGroup.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(srgGroup.getAlertCounter(),srg.getAlertCounter()));
					srgGroup.updateLastTriggeredAlertTime(srg.getLastTriggeredAlertTime());
				}
				
				// The group is folded into the subview only after all its members have been folded
				// into it.
				srgSubview.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(srgSubview.getIsAlerted(),srgGroup.getIsAlerted()));
				srgSubview.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(srgSubview.getAlertCounter(),srgGroup.getAlertCounter()));
				srgSubview.updateLastTriggeredAlertTime(srgGroup.getLastTriggeredAlertTime());
			}
		}

		Enumeration computerSubviewEnu = this.enumerate(GraphSubviewSRGL2Computer.TYPE);
		while ( computerSubviewEnu.hasMoreElements() == true ) {
			GraphSubviewSRGL2Computer computerSubview = (GraphSubviewSRGL2Computer)computerSubviewEnu.nextElement();	
			
			// Every computer group is walked here, helper groups included, unlike the status fold
			// in groupComputerSubview.
			Enumeration computerGroupEnu = this.enumerate(GraphComputerGroup.TYPE);
			while ( computerGroupEnu.hasMoreElements() == true ) {
				GraphComputerGroup computerGroup = (GraphComputerGroup)computerGroupEnu.nextElement();	
				GraphComputerGroup.ID computerGroupID = (GraphComputerGroup.ID)computerGroup.getEntityID();	
			
				Enumeration computerEnu = this.associator(GraphComputerGroup2Computer.TYPE, computerGroupID);
				while ( computerEnu.hasMoreElements() == true ) {
					GraphComputer computer = (GraphComputer)computerEnu.nextElement();	
					GraphComputer.ID computerID = (GraphComputer.ID)computer.getEntityID();	
					
					// Disk-group links are looked up by the computer's ID; groupDiskByComputer
					// builds disk groups whose ID is that ID's string.
					Enumeration diskEnu = this.associator(GraphDiskGroup2Disk.TYPE, computerID);
					while ( diskEnu.hasMoreElements() == true ) {
						GraphDisk disk = (GraphDisk)diskEnu.nextElement();	
						computer.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(computer.getIsAlerted(),disk.getIsAlerted()));
						computer.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(computer.getAlertCounter(),disk.getAlertCounter()));
						computer.updateLastTriggeredAlertTime(disk.getLastTriggeredAlertTime());
					}
					
					// The computer's state, now including its disks, is folded into its group.
					computerGroup.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(computerGroup.getIsAlerted(),computer.getIsAlerted()));
					computerGroup.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(computerGroup.getAlertCounter(),computer.getAlertCounter()));
					computerGroup.updateLastTriggeredAlertTime(computer.getLastTriggeredAlertTime());
				}
				
				computerSubview.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(computerSubview.getIsAlerted(),computerGroup.getIsAlerted()));
				computerSubview.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(computerSubview.getAlertCounter(),computerGroup.getAlertCounter()));
				computerSubview.updateLastTriggeredAlertTime(computerGroup.getLastTriggeredAlertTime());
			}				
			
			// Hypervisor boxes fold in their VMs, and each VM first folds in its VM disks.
			Enumeration hypervisorBoxEnu = this.enumerate(GraphHypervisorBox.TYPE);
			while ( hypervisorBoxEnu.hasMoreElements() == true ) {
				GraphHypervisorBox hypervisorBox = (GraphHypervisorBox)hypervisorBoxEnu.nextElement();	
				GraphHypervisorBox.ID hypervisorBoxID = (GraphHypervisorBox.ID)hypervisorBox.getEntityID();	
			
				Enumeration vmEnu = this.associator(GraphHypervisorBox2VM.TYPE, hypervisorBoxID);
				while ( vmEnu.hasMoreElements() == true ) {
					GraphComputer vm = (GraphComputer)vmEnu.nextElement();	
					GraphComputer.ID vmID = (GraphComputer.ID)vm.getEntityID();	
					
					// VM disk links are looked up by the VM's ID, whose string also names the VM's
					// VM disk group.
					Enumeration vmdiskEnu = this.associator(GraphVMDiskGroup2VMDisk.TYPE, vmID);
					while ( vmdiskEnu.hasMoreElements() == true ) {
						GraphVMDisk vmdisk = (GraphVMDisk)vmdiskEnu.nextElement();	
						vm.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(vm.getIsAlerted(),vmdisk.getIsAlerted()));
						vm.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(vm.getAlertCounter(),vmdisk.getAlertCounter()));
						vm.updateLastTriggeredAlertTime(vmdisk.getLastTriggeredAlertTime());
					}
					
					hypervisorBox.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(hypervisorBox.getIsAlerted(),vm.getIsAlerted()));
					hypervisorBox.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(hypervisorBox.getAlertCounter(),vm.getAlertCounter()));
					hypervisorBox.updateLastTriggeredAlertTime(vm.getLastTriggeredAlertTime());
				}
				
				computerSubview.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(computerSubview.getIsAlerted(),hypervisorBox.getIsAlerted()));
				computerSubview.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(computerSubview.getAlertCounter(),hypervisorBox.getAlertCounter()));
				computerSubview.updateLastTriggeredAlertTime(hypervisorBox.getLastTriggeredAlertTime());
			}				
		}

		// Connectivity folds fabric groups from their fabrics and switch groups from their
		// switches, then both into the subview.
		Enumeration connectivityEnu = this.enumerate(GraphSubviewSRGL2Connectivity.TYPE);
		while ( connectivityEnu.hasMoreElements() == true ) {
			GraphSubviewSRGL2Connectivity connectivity = (GraphSubviewSRGL2Connectivity)connectivityEnu.nextElement();	
			
			Enumeration fabricGroupEnu = this.enumerate(GraphFabricGroup.TYPE);
			while ( fabricGroupEnu.hasMoreElements() == true ) {
				GraphFabricGroup fabricGroup = (GraphFabricGroup)fabricGroupEnu.nextElement();	
				GraphFabricGroup.ID fabricGroupID = (GraphFabricGroup.ID)fabricGroup.getEntityID();	
			
				Enumeration fabricEnu = this.associator(GraphFabricGroup2Fabric.TYPE, fabricGroupID);
				while ( fabricEnu.hasMoreElements() == true ) {
					GraphFabric fabric = (GraphFabric)fabricEnu.nextElement();	
					fabricGroup.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(fabricGroup.getIsAlerted(),fabric.getIsAlerted()));
					fabricGroup.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(fabricGroup.getAlertCounter(),fabric.getAlertCounter()));
					fabricGroup.updateLastTriggeredAlertTime(fabric.getLastTriggeredAlertTime());
				}
				
				connectivity.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(connectivity.getIsAlerted(),fabricGroup.getIsAlerted()));
				connectivity.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(connectivity.getAlertCounter(),fabricGroup.getAlertCounter()));
				connectivity.updateLastTriggeredAlertTime(fabricGroup.getLastTriggeredAlertTime());
			}				
			
			Enumeration swGroupEnu = this.enumerate(GraphSwitchGroup.TYPE);
			while ( swGroupEnu.hasMoreElements() == true ) {
				GraphSwitchGroup swGroup = (GraphSwitchGroup)swGroupEnu.nextElement();	
				GraphSwitchGroup.ID swGroupID = (GraphSwitchGroup.ID)swGroup.getEntityID();	
			
				Enumeration swEnu = this.associator(GraphSwitchGroup2Switch.TYPE, swGroupID);
				while ( swEnu.hasMoreElements() == true ) {
					GraphSwitch sw = (GraphSwitch)swEnu.nextElement();	
					swGroup.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(swGroup.getIsAlerted(),sw.getIsAlerted()));
					swGroup.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(swGroup.getAlertCounter(),sw.getAlertCounter()));
					swGroup.updateLastTriggeredAlertTime(sw.getLastTriggeredAlertTime());
				}
				
				connectivity.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(connectivity.getIsAlerted(),swGroup.getIsAlerted()));
				connectivity.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(connectivity.getAlertCounter(),swGroup.getAlertCounter()));
				connectivity.updateLastTriggeredAlertTime(swGroup.getLastTriggeredAlertTime());
			}				
		}
		
		// Storage folds the subsystem groups, then the subsystem boxes, then the tape library
		// boxes into the subview.
		Enumeration storageEnu = this.enumerate(GraphSubviewSRGL2Storage.TYPE);
		while ( storageEnu.hasMoreElements() == true ) {
			GraphSubviewSRGL2Storage storage = (GraphSubviewSRGL2Storage)storageEnu.nextElement();	
			
			Enumeration subsystemGroupEnu = this.enumerate(GraphSubsystemGroup.TYPE);
			while ( subsystemGroupEnu.hasMoreElements() == true ) {
				GraphSubsystemGroup subsystemGroup = (GraphSubsystemGroup)subsystemGroupEnu.nextElement();	
				GraphSubsystemGroup.ID subsystemGroupID = (GraphSubsystemGroup.ID)subsystemGroup.getEntityID();	
			
				Enumeration subsystemEnu = this.associator(GraphSubsystemGroup2Subsystem.TYPE, subsystemGroupID);
				while ( subsystemEnu.hasMoreElements() == true ) {
					GraphSubsystem subsystem = (GraphSubsystem)subsystemEnu.nextElement();	
					subsystemGroup.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(subsystemGroup.getIsAlerted(),subsystem.getIsAlerted()));
					subsystemGroup.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(subsystemGroup.getAlertCounter(),subsystem.getAlertCounter()));
					subsystemGroup.updateLastTriggeredAlertTime(subsystem.getLastTriggeredAlertTime());
				}
				
				storage.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(storage.getIsAlerted(),subsystemGroup.getIsAlerted()));
				storage.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(storage.getAlertCounter(),subsystemGroup.getAlertCounter()));
				storage.updateLastTriggeredAlertTime(subsystemGroup.getLastTriggeredAlertTime());
			}				
			
			// A subsystem box folds in its pool groups, disk groups and volume groups, each after
			// folding its own members.
			Enumeration subsystemBoxEnu = this.enumerate(GraphSubsystemBox.TYPE);
			while ( subsystemBoxEnu.hasMoreElements() == true ) {
				GraphSubsystemBox subsystemBox = (GraphSubsystemBox)subsystemBoxEnu.nextElement();	
				GraphSubsystemBox.ID subsystemBoxID = (GraphSubsystemBox.ID)subsystemBox.getEntityID();	
			
				Enumeration poolGroupEnu = this.associator(GraphSubsystemBox2PoolGroup.TYPE, subsystemBoxID);
				while ( poolGroupEnu.hasMoreElements() == true ) {
					GraphPoolGroup poolGroup = (GraphPoolGroup)poolGroupEnu.nextElement();	
					GraphPoolGroup.ID poolGroupID = (GraphPoolGroup.ID)poolGroup.getEntityID();	
				
					Enumeration poolEnu = this.associator(GraphPoolGroup2Pool.TYPE, poolGroupID);
					while ( poolEnu.hasMoreElements() == true ) {
						GraphPool pool = (GraphPool)poolEnu.nextElement();	
						poolGroup.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(poolGroup.getIsAlerted(),pool.getIsAlerted()));
						poolGroup.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(poolGroup.getAlertCounter(),pool.getAlertCounter()));
						poolGroup.updateLastTriggeredAlertTime(pool.getLastTriggeredAlertTime());
					}
					
					subsystemBox.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(subsystemBox.getIsAlerted(),poolGroup.getIsAlerted()));
					subsystemBox.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(subsystemBox.getAlertCounter(),poolGroup.getAlertCounter()));
					subsystemBox.updateLastTriggeredAlertTime(poolGroup.getLastTriggeredAlertTime());
				}
				
				Enumeration diskGroupEnu = this.associator(GraphSubsystemBox2DiskGroup.TYPE, subsystemBoxID);
				while ( diskGroupEnu.hasMoreElements() == true ) {
					GraphDiskGroup diskGroup = (GraphDiskGroup)diskGroupEnu.nextElement();	
					GraphDiskGroup.ID diskGroupID = (GraphDiskGroup.ID)diskGroup.getEntityID();	
				
					Enumeration diskEnu = this.associator(GraphDiskGroup2Disk.TYPE, diskGroupID);
					while ( diskEnu.hasMoreElements() == true ) {
						GraphDisk disk = (GraphDisk)diskEnu.nextElement();	
						diskGroup.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(diskGroup.getIsAlerted(),disk.getIsAlerted()));
						diskGroup.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(diskGroup.getAlertCounter(),disk.getAlertCounter()));
						diskGroup.updateLastTriggeredAlertTime(disk.getLastTriggeredAlertTime());
					}
					
					subsystemBox.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(subsystemBox.getIsAlerted(),diskGroup.getIsAlerted()));
					subsystemBox.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(subsystemBox.getAlertCounter(),diskGroup.getAlertCounter()));
					subsystemBox.updateLastTriggeredAlertTime(diskGroup.getLastTriggeredAlertTime());
				}
				
				Enumeration volumeGroupEnu = this.associator(GraphSubsystemBox2VolumeGroup.TYPE, subsystemBoxID);
				while ( volumeGroupEnu.hasMoreElements() == true ) {
					GraphVolumeGroup volumeGroup = (GraphVolumeGroup)volumeGroupEnu.nextElement();	
					GraphVolumeGroup.ID volumeGroupID = (GraphVolumeGroup.ID)volumeGroup.getEntityID();	
				
					Enumeration volumeEnu = this.associator(GraphVolumeGroup2Volume.TYPE, volumeGroupID);
					while ( volumeEnu.hasMoreElements() == true ) {
						GraphVolume volume = (GraphVolume)volumeEnu.nextElement();	
						volumeGroup.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(volumeGroup.getIsAlerted(),volume.getIsAlerted()));
						volumeGroup.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(volumeGroup.getAlertCounter(),volume.getAlertCounter()));
						volumeGroup.updateLastTriggeredAlertTime(volume.getLastTriggeredAlertTime());
					}
					
					subsystemBox.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(subsystemBox.getIsAlerted(),volumeGroup.getIsAlerted()));
					subsystemBox.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(subsystemBox.getAlertCounter(),volumeGroup.getAlertCounter()));
					subsystemBox.updateLastTriggeredAlertTime(volumeGroup.getLastTriggeredAlertTime());
				}				
				
				storage.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(storage.getIsAlerted(),subsystemBox.getIsAlerted()));
				storage.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(storage.getAlertCounter(),subsystemBox.getAlertCounter()));
				storage.updateLastTriggeredAlertTime(subsystemBox.getLastTriggeredAlertTime());
			}				
			
			// A tape library box folds in its tape drive groups and then its media changer groups,
			// each after folding its own members.
			Enumeration tapeLibraryBoxEnu = this.enumerate(GraphTapeLibraryBox.TYPE);
			while ( tapeLibraryBoxEnu.hasMoreElements() == true ) {
				GraphTapeLibraryBox tapeLibraryBox = (GraphTapeLibraryBox)tapeLibraryBoxEnu.nextElement();	
				GraphTapeLibraryBox.ID tapeLibraryBoxID = (GraphTapeLibraryBox.ID)tapeLibraryBox.getEntityID();	
			
				Enumeration tapeDriveGroupEnu = this.associator(GraphTapeLibraryBox2TapeDriveGroup.TYPE, tapeLibraryBoxID);
				while ( tapeDriveGroupEnu.hasMoreElements() == true ) {
					GraphTapeDriveGroup tapeDriveGroup = (GraphTapeDriveGroup)tapeDriveGroupEnu.nextElement();	
					GraphTapeDriveGroup.ID tapeDriveGroupID = (GraphTapeDriveGroup.ID)tapeDriveGroup.getEntityID();	
				
					Enumeration tapeDriveEnu = this.associator(GraphTapeDriveGroup2TapeDrive.TYPE, tapeDriveGroupID);
					while ( tapeDriveEnu.hasMoreElements() == true ) {
						GraphTapeDrive tapeDrive = (GraphTapeDrive)tapeDriveEnu.nextElement();	
						tapeDriveGroup.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(tapeDriveGroup.getIsAlerted(),tapeDrive.getIsAlerted()));
						tapeDriveGroup.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(tapeDriveGroup.getAlertCounter(),tapeDrive.getAlertCounter()));
						tapeDriveGroup.updateLastTriggeredAlertTime(tapeDrive.getLastTriggeredAlertTime());					}
					
					tapeLibraryBox.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(tapeLibraryBox.getIsAlerted(),tapeDriveGroup.getIsAlerted()));
					tapeLibraryBox.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(tapeLibraryBox.getAlertCounter(),tapeDriveGroup.getAlertCounter()));
					tapeLibraryBox.updateLastTriggeredAlertTime(tapeDriveGroup.getLastTriggeredAlertTime());				}
				
				Enumeration mediaChangerGroupEnu = this.associator(GraphTapeLibraryBox2MediaChangerGroup.TYPE, tapeLibraryBoxID);
				while ( mediaChangerGroupEnu.hasMoreElements() == true ) {
					GraphMediaChangerGroup mediaChangerGroup = (GraphMediaChangerGroup)mediaChangerGroupEnu.nextElement();	
					GraphMediaChangerGroup.ID mediaChangerGroupID = (GraphMediaChangerGroup.ID)mediaChangerGroup.getEntityID();	
				
					Enumeration mediaChangerEnu = this.associator(GraphMediaChangerGroup2MediaChanger.TYPE, mediaChangerGroupID);
					while ( mediaChangerEnu.hasMoreElements() == true ) {
						GraphMediaChanger mediaChanger = (GraphMediaChanger)mediaChangerEnu.nextElement();	
						mediaChangerGroup.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(mediaChangerGroup.getIsAlerted(),mediaChanger.getIsAlerted()));
						mediaChangerGroup.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(mediaChangerGroup.getAlertCounter(),mediaChanger.getAlertCounter()));
						mediaChangerGroup.updateLastTriggeredAlertTime(mediaChanger.getLastTriggeredAlertTime());					}
					
					tapeLibraryBox.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(tapeLibraryBox.getIsAlerted(),mediaChangerGroup.getIsAlerted()));
					tapeLibraryBox.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(tapeLibraryBox.getAlertCounter(),mediaChangerGroup.getAlertCounter()));
					tapeLibraryBox.updateLastTriggeredAlertTime(mediaChangerGroup.getLastTriggeredAlertTime());				}				
				
				storage.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(storage.getIsAlerted(),tapeLibraryBox.getIsAlerted()));
				storage.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(storage.getAlertCounter(),tapeLibraryBox.getAlertCounter()));
				storage.updateLastTriggeredAlertTime(tapeLibraryBox.getLastTriggeredAlertTime());							}
		}
		
		// The other subview folds in every other group after folding that group's members.
		Enumeration otherSubviewEnu = this.enumerate(GraphSubviewSRGL2Other.TYPE);
		while ( otherSubviewEnu.hasMoreElements() == true ) {
			GraphSubviewSRGL2Other otherSubview = (GraphSubviewSRGL2Other)otherSubviewEnu.nextElement();	
			
			Enumeration otherGroupEnu = this.enumerate(GraphOtherGroup.TYPE);
			while ( otherGroupEnu.hasMoreElements() == true ) {
				GraphOtherGroup otherGroup = (GraphOtherGroup)otherGroupEnu.nextElement();	
				GraphOtherGroup.ID otherGroupID = (GraphOtherGroup.ID)otherGroup.getEntityID();	
			
				Enumeration otherEnu = this.associator(GraphOtherGroup2Other.TYPE, otherGroupID);
				while ( otherEnu.hasMoreElements() == true ) {
					GraphOther other = (GraphOther)otherEnu.nextElement();	
					otherGroup.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(otherGroup.getIsAlerted(),other.getIsAlerted()));
					otherGroup.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(otherGroup.getAlertCounter(),other.getAlertCounter()));
					otherGroup.updateLastTriggeredAlertTime(other.getLastTriggeredAlertTime());
				}
				
				otherSubview.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(otherSubview.getIsAlerted(),otherGroup.getIsAlerted()));
				otherSubview.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(otherSubview.getAlertCounter(),otherGroup.getAlertCounter()));
				otherSubview.updateLastTriggeredAlertTime(otherGroup.getLastTriggeredAlertTime());
			}
		}
		
		Enumeration tileEnu = this.enumerate(GraphTile.TYPE);
		while ( tileEnu.hasMoreElements() == true ) {
			GraphTile tile = (GraphTile)tileEnu.nextElement();	
			
			// The tile's alerted flag is folded from every SRG group, the focus group included.
			// Members are folded here only for the focus group; the other SRG groups were
			// already folded in the SRG subview pass above.
			Enumeration srgGroupEnu = this.enumerate(GraphSRGGroup.TYPE);
			while ( srgGroupEnu.hasMoreElements() == true ) {
				GraphSRGGroup srgGroup = (GraphSRGGroup)srgGroupEnu.nextElement();	
				GraphSRGGroup.ID srgGroupID = (GraphSRGGroup.ID)srgGroup.getEntityID();	
			
				Enumeration srgEnu = srgGroup.containScope("Focus") == true ? this.associator(GraphSRGGroup2SRG.TYPE, srgGroupID) : new Vector().elements();
				while ( srgEnu.hasMoreElements() == true ) {
					GraphSRG srg = (GraphSRG)srgEnu.nextElement();	
					srgGroup.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(srgGroup.getIsAlerted(),srg.getIsAlerted()));
					srgGroup.setAlertCounter(GraphModelUtilities.aggregateAlertCounter(srgGroup.getAlertCounter(),srg.getAlertCounter()));
					srgGroup.updateLastTriggeredAlertTime(srg.getLastTriggeredAlertTime());
				}
				
				// The tile receives only the alerted flag; its counter and last trigger time are
				// not folded.
				tile.setIsAlerted(GraphModelUtilities.aggregateAlertStatus(tile.getIsAlerted(),srgGroup.getIsAlerted()));
			}
		}
	}
}

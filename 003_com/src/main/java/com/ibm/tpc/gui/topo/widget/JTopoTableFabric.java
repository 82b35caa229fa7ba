/*
 * Builds and refreshes a tree table of fabric groups, fabrics and virtual fabrics drawn from a
 * graph data model. The constructor defines the column order once. reattach rebuilds the whole
 * tree on each call, reusing nodes cached in treeTableNodeH by entity ID and filling each node's
 * cells in the same order as the columns. Between applyGroupNodeCachePre and
 * applyGroupNodeCachePost it walks groups, then their fabrics, then each fabric's virtual fabrics.
 * It then swaps the mouse motion listener, reloads the model and sorts. Rows that carry a change
 * rover status show merged old and new values with a per-cell changed flag.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.GraphModelUtilities;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric2VirtualFabric;
import com.ibm.tpc.gui.topo.model.bean.GraphFabricGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphFabricGroup2Fabric;
import com.ibm.tpc.gui.topo.util.GraphDebug;
import com.ibm.tpc.gui.topo.widget.treetable.DefaultTreeTableColumnModel;
import com.ibm.tpc.gui.topo.widget.treetable.DefaultTreeTableModel;
import com.ibm.tpc.gui.topo.widget.treetable.DefaultTreeTableNode;
import com.ibm.tpc.gui.topo.widget.treetable.TreeTableCell;
import com.ibm.tpc.gui.topo.widget.treetable.TreeTableCellCollatoral;
import com.ibm.tpc.gui.topo.widget.treetable.TreeTableCellGroup;
import com.ibm.tpc.gui.topo.widget.treetable.TreeTableColumn;
import com.ibm.tpc.gui.topo.widget.treetable.TreeTableColumnGroup;
import com.syrerio.itsrm.gui.GuiUtil;

import java.util.Enumeration;
import java.util.Vector;

/**
 * A fabric-specific table: the tree is group, then fabric, then virtual fabric, and a fabric that
 * has virtual fabrics becomes a group node itself instead of a leaf row.
 */
public class JTopoTableFabric extends AbstractJTopoTable 
{
	/**
	 * Holds the listener registered by the most recent reattach so the next rebuild can remove it;
	 * it is null until the first rebuild.
	 */
	private TopoTableListener motionListener;
	/**
	 * Columns are added in a fixed order and count gives each one its index. reattach adds cells
	 * in this same order, so any change here must be matched by the addData sequence for every row
	 * kind. For example, WWN gets index 7 normally and 8 when the debug column is present.
	 */
	public JTopoTableFabric() 
	{
		DefaultTreeTableColumnModel columnModel=(DefaultTreeTableColumnModel)table.getColumnModel();
		int count=0;
		columnModel.addColumn(new TreeTableColumn(count++,"TOPO_LABEL_ATTR_COMMON_MATCH",GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_MATCH"),10));
		columnModel.addColumn(new TreeTableColumn(count++,"TOPO_LABEL_ATTR_COMMON_ALERTED",GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_ALERTED"),10));
		columnModel.addColumn(new TreeTableColumn(count++,"TOPO_LABEL_STATUS_CHANGEROVER_CHANGE",GuiUtil.getString("TOPO_LABEL_STATUS_CHANGEROVER_CHANGE"),15));
		columnModel.addColumn(new TreeTableColumn(count++,"TOPO_LABEL_ATTR_COMMON_HEALTH",GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_HEALTH"),10));
		// The group column is a TreeTableColumnGroup with only a display label; the sorting record
		// below refers to it as "GROUP".
		columnModel.addColumn(new TreeTableColumnGroup(count++,GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_GROUP")));
		columnModel.addColumn(new TreeTableColumn(count++,"TOPO_LABEL_ATTR_COMMON_LABEL",GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_LABEL"),150));

		// The debug column exists only when debug info is visible, and reattach adds a debug cell
		// under the same condition so cells stay aligned with columns.
		if(GraphDebug.isInfoVisible()){
			columnModel.addColumn(new TreeTableColumn(count++,"TOPO_LABEL_ATTR_COMMON_DEBUG",GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_DEBUG"),150));
		}
		columnModel.addColumn(new TreeTableColumn(count++,"TOPO_LABEL_ATTR_COMMON_OPERATIONALSTATUS",GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_OPERATIONALSTATUS")));
		columnModel.addColumn(new TreeTableColumn(count++,"TOPO_LABEL_ATTR_COMMON_WWN",GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_WWN"),150));
		columnModel.addColumn(new TreeTableColumn(count++,"TOPO_LABEL_ATTR_FABRIC_VSANNAME",GuiUtil.getString("TOPO_LABEL_ATTR_FABRIC_VSANNAME")));
		columnModel.addColumn(new TreeTableColumn(count++,"TOPO_LABEL_ATTR_FABRIC_PARENTLABEL",GuiUtil.getString("TOPO_LABEL_ATTR_FABRIC_PARENTLABEL"),150));
		columnModel.addColumn(new TreeTableColumn(count++,"TOPO_LABEL_ATTR_COMMON_ACTIVE",GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_ACTIVE")));
		columnModel.addColumn(new TreeTableColumn(count++,"TOPO_LABEL_ATTR_COMMON_UDP1",GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_UDP1")));
		columnModel.addColumn(new TreeTableColumn(count++,"TOPO_LABEL_ATTR_COMMON_UDP2",GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_UDP2")));
		columnModel.addColumn(new TreeTableColumn(count++,"TOPO_LABEL_ATTR_COMMON_UDP3",GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_UDP3")));
		
		// Group rows sort ascending by the group column and all other rows ascending by label;
		// table.sort at the end of reattach applies these records.
		table.getSortingRecordForGroup().setIdentifier("GROUP");
		table.getSortingRecordForGroup().setAsc(true);
		table.getSortingRecordForOthers().setIdentifier("TOPO_LABEL_ATTR_COMMON_LABEL");
		table.getSortingRecordForOthers().setAsc(true);
	}
	@Override
	protected void reattach() 
	{
		// Every rebuild starts from an empty root, so rows from the previous data model never
		// linger. Cached nodes survive in treeTableNodeH and are refilled below.
		DefaultTreeTableModel tableModel=(DefaultTreeTableModel)table.getModel();
		DefaultTreeTableNode root=(DefaultTreeTableNode)tableModel.getRoot();
		root.removeAllChildren();
		
		// With no data model the root stays empty and the method returns before any cache,
		// listener or reload step runs.
		if(dataModel==null){
			return;
		}
		// Runs before any node is built; applyGroupNodeCachePost runs after the whole tree is
		// filled.
		applyGroupNodeCachePre();
		// These locals are shared across loop iterations; group is reset for each fabric group,
		// while member is reassigned for each row.
		DefaultTreeTableNode group=null,member=null;
		GraphFabricGroup.ID   fabricGroupID=null;
		GraphFabric.ID        fabricID=null,virtualFabricID=null;
		Vector                virtualFabricV=null;
		Enumeration groupEnum=dataModel.enumerate(GraphFabricGroup.TYPE);
		
		while(groupEnum.hasMoreElements()){
			GraphFabricGroup fabricGroup=(GraphFabricGroup)groupEnum.nextElement();
			fabricGroupID=(GraphFabricGroup.ID)fabricGroup.getEntityID();
			// A group with an inexistent change rover status, or one marked filterable, is skipped
			// together with all of its fabrics, because continue also bypasses the inner loops.
			if(GraphModelUtilities.isInexistentCRStatus(fabricGroup.getChangeRoverStatus())){
				continue;
			}
			if(Boolean.TRUE.equals(fabricGroup.getIsFilterable())){
				continue;
			}
	        // Reset so a helper group does not inherit the previous group's node; while group
	        // stays null, this group's fabrics attach directly to the root.
	        group=null;		
			if(!Boolean.TRUE.equals(fabricGroup.getIsHelper())){	
				 // The node cached for this ID is reused, keeping node identity across rebuilds; a
				 // reused node has its cells and children cleared so it can be refilled from
				 // scratch.
				 group=(DefaultTreeTableNode)treeTableNodeH.get(fabricGroupID);
		        if(group==null){
					group=new DefaultTreeTableNode();	
					treeTableNodeH.put(fabricGroupID,group);
				}else{
					group.removeAllData();
					group.removeAllChildren();					
				}
		        group.setChecked(true);	
		        group.setEntityID(fabricGroupID);
				root.add(group);
		        // Empty cell for the match column; the next cells fill the alerted, change, health
		        // and group columns in order.
		        group.addData(new TreeTableCell());
		        if(fabricGroup.getIsAlerted()){
		        	 group.addData(new TreeTableCell(GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_ALERTED"),TopoResource.ICON_ALERT_ON,"TOPO_LABEL_ATTR_COMMON_ALERTED"));        	
		         }else{
		        	 group.addData(new TreeTableCell());			        	
		         }
		        // Called in the change column's slot, between the alerted and health cells.
		        addGroupChangeColumn(fabricGroup,group);
				group.addData(new TreeTableCell(GraphModelUtilities.getStatusAlias(fabricGroup.getHealthStatus()),TopoResource.getIconHealth(fabricGroup.getHealthStatus()),
	            		fabricGroup.getHealthStatus()));
			    group.addData(new TreeTableCellGroup(fabricGroup.getDisplayName(),fabricGroup.getSortingValue(),group));
			}
			// Fabrics are enumerated even for helper groups, so they still appear, just without a
			// group row above them.
			Enumeration fabricEnum=dataModel.associator(GraphFabricGroup2Fabric.TYPE,fabricGroupID);
			while(fabricEnum.hasMoreElements()){
				GraphFabric   fabric = (GraphFabric)fabricEnum.nextElement();
				fabricID     = (GraphFabric.ID)fabric.getEntityID();
	            // Read once and used for every cell of a leaf fabric; null means the fabric has no
	            // change status and the plain cell branch below is used.
	            Integer changeRover=fabric.getChangeRoverStatus();
	            if(GraphModelUtilities.isInexistentCRStatus(changeRover)){
	            	continue;
	            }
	            if(Boolean.TRUE.equals(fabric.getIsFilterable())){
	            	continue;
	            }	            
				// A fresh vector per fabric collects its virtual fabrics; an empty vector makes
				// the fabric a leaf row, while a non-empty one turns it into a sub-group.
				virtualFabricV=new Vector();
				Enumeration  virtualFabricEnu=dataModel.associator(GraphFabric2VirtualFabric.TYPE,fabricID);
				while(virtualFabricEnu.hasMoreElements()){
					virtualFabricV.add(virtualFabricEnu.nextElement());
				}
				if(virtualFabricV.size()==0){
					member=(DefaultTreeTableNode)treeTableNodeH.get(fabricID);
		    		if(member==null){
		    			member=new DefaultTreeTableNode();
		    			treeTableNodeH.put(fabricID,member);
		    		}else{
		    			member.removeAllData();
		    			member.removeAllChildren();
		    		}
		    		member.setChecked(true);
		    		member.setEntityID(fabricID);
		    		// With a helper group there is no group node, so the fabric row hangs directly
		    		// from the root.
		    		if(group==null){
		    			root.add(member);
		    		}else{
		    			group.add(member);	
		    		}
		    		//With a change rover status the cells show merged old/new values
		    		if(changeRover!=null){
		    			// In this branch each attribute is shown through merge of the current
		    			// value and its V2 counterpart with the change rover status, and
		    			// hasChanged on the same pair sets the cell's changed flag.
		    			member.addData(new TreeTableCell(null,null,null,changeRover,false));					    			
		    			 if(fabric.getIsAlerted()){
		    	        	 member.addData(new TreeTableCell(GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_ALERTED"),TopoResource.ICON_ALERT_ON,"TOPO_LABEL_ATTR_COMMON_ALERTED",changeRover,false));
		    	         }else{
		    	        	 member.addData(new TreeTableCell(null,null,null,changeRover,false));			        	
		    	         }
		    			 // Fills the change column for the fabric row in both branches.
		    			 addChangeOverlayCell(member,changeRover);
		    			member.addData(new TreeTableCell(merge(GraphModelUtilities.getStatusAlias(fabric.getHealthStatus()),GraphModelUtilities.getStatusAlias(fabric.getHealthStatusV2()),changeRover),
		            		TopoResource.getIconHealth(fabric.getHealthStatus()),fabric.getHealthStatus(),changeRover,hasChanged(fabric.getHealthStatus(),fabric.getHealthStatusV2())));					            	
		            	// A fabric under a helper group shows the localized not-applicable text in
		            	// the group column instead of a group name.
		            	if(group==null){
		            		member.addData(new TreeTableCell(GuiUtil.getString("TOPO_LABEL_COMMON_NA"),changeRover,false));
					    }else{
					    	member.addData(new TreeTableCellGroup(fabricGroup.getDisplayName(),fabricGroup.getSortingValue(),member,changeRover));
					    }
		            	// The label cell carries the fabric's collation key along with the merged
		            	// display name.
		            	member.addData(new TreeTableCellCollatoral((String)merge(fabric.getDisplayName(),fabric.getDisplayNameV2(),changeRover),fabric.getCollationKey(),changeRover,hasChanged(fabric.getDisplayName(),fabric.getDisplayNameV2())));					            		    			
		    			// Added only when the debug column exists, so the cells that follow keep
		    			// their column positions.
		    			if(GraphDebug.isInfoVisible()){
		    				member.addData(new TreeTableCell(fabricID.getID()));
			    		}
		    			member.addData(new TreeTableCell(
		            			merge(GraphModelUtilities.getOperationalStatus(fabric.getOperationalStatus()),GraphModelUtilities.getOperationalStatus(fabric.getOperationalStatusV2()),changeRover),
			            			null,null,changeRover,hasChanged(fabric.getOperationalStatus(),fabric.getOperationalStatusV2())));
		    			// In this branch the name cell is filled without the physical-fabric check
		    			// that the plain branch applies.
		    			member.addData(new TreeTableCell(merge(fabric.getWWN(),fabric.getWWNV2(),changeRover),changeRover,hasChanged(fabric.getWWN(),fabric.getWWNV2())));					    			
		    			member.addData(new TreeTableCell(merge(fabric.getName(),fabric.getNameV2(),changeRover),changeRover,hasChanged(fabric.getName(),fabric.getNameV2())));					    			
		    			member.addData(new TreeTableCell(merge(fabric.getParentLabel(),fabric.getParentLabelV2(),changeRover),changeRover,hasChanged(fabric.getParentLabel(),fabric.getParentLabelV2())));					    			
		    			member.addData(new TreeTableCell(merge(GraphModelUtilities.getBooleanStr(fabric.getActive()),GraphModelUtilities.getBooleanStr(fabric.getActiveV2()),changeRover),changeRover,hasChanged(fabric.getActive(),fabric.getActiveV2())));						    			
		    			member.addData(new TreeTableCell(merge(fabric.getUDP1(),fabric.getUDP1V2(),changeRover),changeRover,hasChanged(fabric.getUDP1(),fabric.getUDP1V2())));					    			
		    			member.addData(new TreeTableCell(merge(fabric.getUDP2(),fabric.getUDP2V2(),changeRover),changeRover,hasChanged(fabric.getUDP2(),fabric.getUDP2V2())));					    			
		    			member.addData(new TreeTableCell(merge(fabric.getUDP3(),fabric.getUDP3V2(),changeRover),changeRover,hasChanged(fabric.getUDP3(),fabric.getUDP3V2())));	
		    		}else{
		    			// Without a change status, each cell holds the single current value with
		    			// no merge or changed flag.
		    			member.addData(new TreeTableCell());					    			
		    			 if(fabric.getIsAlerted()){
		    	        	 member.addData(new TreeTableCell(GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_ALERTED"),TopoResource.ICON_ALERT_ON,"TOPO_LABEL_ATTR_COMMON_ALERTED"));
		    	         }else{
		    	        	 member.addData(new TreeTableCell());			        	
		    	         }
		    			 addChangeOverlayCell(member,changeRover);
		    			member.addData(new TreeTableCell(GraphModelUtilities.getStatusAlias(fabric.getHealthStatus()),TopoResource.getIconHealth(fabric.getHealthStatus()),
				        		    fabric.getHealthStatus()));
		    			if(group==null){
		    				member.addData(new TreeTableCell(GuiUtil.getString("TOPO_LABEL_COMMON_NA")));
					    }else{
					    	member.addData(new TreeTableCellGroup(fabricGroup.getDisplayName(),fabricGroup.getSortingValue(),member));
					    }
		    			// The plain label cell also takes the collation key together with the
		    			// display name.
		    			member.addData(new TreeTableCellCollatoral(fabric.getDisplayName(),fabric.getCollationKey()));		    			
		    			if(GraphDebug.isInfoVisible()){
		    				member.addData(new TreeTableCell(fabricID.getID()));
			    		}
		    			member.addData(new TreeTableCell(GraphModelUtilities.getOperationalStatus(fabric.getOperationalStatus())));
		    			member.addData(new TreeTableCell(fabric.getWWN()));
		    			// The VSAN name is only shown for fabrics that are not physical; physical ones get an empty cell.
		    			if(!fabric.getIsPhysical()){
		    			 member.addData(new TreeTableCell(fabric.getName()));					    			
		    			}else{
		    			 member.addData(new TreeTableCell());
		    			}
		    			member.addData(new TreeTableCell(fabric.getParentLabel()));					    			
		    			member.addData(new TreeTableCell(GraphModelUtilities.getBooleanStr(fabric.getActive())));						    			
		    			member.addData(new TreeTableCell(fabric.getUDP1()));					    			
		    			member.addData(new TreeTableCell(fabric.getUDP2()));					    			
		    			member.addData(new TreeTableCell(fabric.getUDP3()));	
		    		}			    	
				}else{
					// The fabric has virtual fabrics, so it becomes an intermediate group node,
					// group2, and each virtual fabric becomes one of its child rows.
					GraphFabric    virtualFabricGroup=fabric;
					GraphFabric.ID virtualFabricGroupID=fabricID;
					changeRover=virtualFabricGroup.getChangeRoverStatus();
		            
		            if(GraphModelUtilities.isInexistentCRStatus(changeRover)){
		            	continue;
		            }					
					// Uses the same cache-or-create step as other nodes, keyed by the fabric's ID.
					DefaultTreeTableNode group2=(DefaultTreeTableNode)treeTableNodeH.get(virtualFabricGroupID);
		    		if(group2==null){
		    			group2=new DefaultTreeTableNode();
		    			treeTableNodeH.put(virtualFabricGroupID,group2);
		    		}else{
		    			group2.removeAllData();
						group2.removeAllChildren();					
		    		}
		        	group2.setChecked(true);
		        	group2.setEntityID(virtualFabricGroupID);
		        	// group2 goes under the fabric group node, or under the root when the fabric
		        	// group is a helper.
		        	if(group==null){
		    			root.add(group2);
		    		}else{
		    			group.add(group2);	
		    		}
		        	// group2 gets the same five group-style cells as a top-level group: match,
		        	// alerted, change, health and group.
		        	group2.addData(new TreeTableCell());
		        	if(virtualFabricGroup.getIsAlerted()){
		        	 group2.addData(new TreeTableCell(GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_ALERTED"),TopoResource.ICON_ALERT_ON,"TOPO_LABEL_ATTR_COMMON_ALERTED"));        	
		        	}else{
		        	 group2.addData(new TreeTableCell());			        	
		        	}
		        	addGroupChangeColumn(virtualFabricGroup,group2);
					group2.addData(new TreeTableCell(GraphModelUtilities.getStatusAlias(virtualFabricGroup.getHealthStatus()),TopoResource.getIconHealth(virtualFabricGroup.getHealthStatus()),
				            virtualFabricGroup.getHealthStatus()));
					group2.addData(new TreeTableCellGroup(virtualFabricGroup.getDisplayName(),virtualFabricGroup.getSortingValue(),group2)); 
							        	 
					// Each virtual fabric is filtered on its own; one that is inexistent or
					// filterable is skipped without affecting its siblings.
					for(int i=0;i<virtualFabricV.size();i++){
						GraphFabric    virtualFabric=(GraphFabric)virtualFabricV.elementAt(i);
						virtualFabricID=(GraphFabric.ID)virtualFabric.getEntityID();
		    			changeRover=virtualFabric.getChangeRoverStatus();
		    			if(GraphModelUtilities.isInexistentCRStatus(changeRover)){
		    		        continue;
		    			}
		    			 if(Boolean.TRUE.equals(virtualFabric.getIsFilterable())){
		    				continue;
		    			 }
		    			// Cached by the virtual fabric's ID and cleared on reuse, the same as
		    			// fabric rows.
		    			member=(DefaultTreeTableNode)treeTableNodeH.get(virtualFabricID);
		    			if(member==null){
		    				member=new DefaultTreeTableNode();
		    				treeTableNodeH.put(virtualFabricID,member);
		    	    	}else{
		    				member.removeAllData();
		    				member.removeAllChildren();
		    	    	}
		    			member.setChecked(true);
		    			member.setEntityID(virtualFabricID);
		        	    // Virtual fabric rows always go under their parent fabric's group2 node.
		        	    group2.add(member);
		        	   
		        	   //With a change rover status the cells show merged old/new values
			    		if(changeRover!=null){
			    			// Here the match cell is a plain empty cell, while the alerted cell
			    			// still carries the change rover status.
			    			member.addData(new TreeTableCell());					    			
			    			 if(virtualFabric.getIsAlerted()){
			    	        	 member.addData(new TreeTableCell(GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_ALERTED"),TopoResource.ICON_ALERT_ON,"TOPO_LABEL_ATTR_COMMON_ALERTED",changeRover,false));
			    	         }else{
			    	        	 member.addData(new TreeTableCell(null,changeRover,false));			        	
			    	         }
			    			 addChangeOverlayCell(member,changeRover);
			    			member.addData(new TreeTableCell(merge(
			    				   GraphModelUtilities.getStatusAlias(virtualFabric.getHealthStatus()),GraphModelUtilities.getStatusAlias(virtualFabric.getHealthStatusV2()),changeRover),
			            		   TopoResource.getIconHealth(virtualFabric.getHealthStatus()),virtualFabric.getHealthStatus(),changeRover,hasChanged(virtualFabric.getHealthStatus(),virtualFabric.getHealthStatusV2())));					            	
			            	if(group2==null){
				    			member.addData(new TreeTableCell(GuiUtil.getString("TOPO_LABEL_COMMON_NA"),changeRover,false));
						    }else{
						    	// The group cell names the parent fabric acting as group, using
						    	// its display name and sorting value.
						    	member.addData(new TreeTableCellGroup(virtualFabricGroup.getDisplayName(),virtualFabricGroup.getSortingValue(),member,changeRover));
						    }
			            	member.addData(new TreeTableCellCollatoral((String)merge(virtualFabric.getDisplayName(),virtualFabric.getDisplayNameV2(),changeRover),virtualFabric.getCollationKey(),changeRover,hasChanged(virtualFabric.getDisplayName(),virtualFabric.getDisplayNameV2())));					            		    			
			    			if(GraphDebug.isInfoVisible()){
			    				member.addData(new TreeTableCell(virtualFabricID.getID()));
				    		}
			    			member.addData(new TreeTableCell(
			    					merge(GraphModelUtilities.getOperationalStatus(virtualFabric.getOperationalStatus()),
			    							GraphModelUtilities.getOperationalStatus(virtualFabric.getOperationalStatusV2()),changeRover),
			    							changeRover,hasChanged(virtualFabric.getOperationalStatus(),virtualFabric.getOperationalStatusV2())));
			    			member.addData(new TreeTableCell(merge(virtualFabric.getWWN(),virtualFabric.getWWNV2(),changeRover),changeRover,hasChanged(virtualFabric.getWWN(),virtualFabric.getWWNV2())));					    			
			    			member.addData(new TreeTableCell(merge(virtualFabric.getName(),virtualFabric.getNameV2(),changeRover),changeRover,hasChanged(virtualFabric.getName(),virtualFabric.getNameV2())));					    			
			    			member.addData(new TreeTableCell(merge(virtualFabric.getParentLabel(),virtualFabric.getParentLabelV2(),changeRover),changeRover,hasChanged(virtualFabric.getParentLabel(),virtualFabric.getParentLabelV2())));					    			
			    			// Here hasChanged compares the boolean strings rather than the raw
			    			// active values.
			    			member.addData(new TreeTableCell(merge(GraphModelUtilities.getBooleanStr(virtualFabric.getActive()),GraphModelUtilities.getBooleanStr(virtualFabric.getActiveV2()),changeRover),changeRover,hasChanged(GraphModelUtilities.getBooleanStr(virtualFabric.getActive()),GraphModelUtilities.getBooleanStr(virtualFabric.getActiveV2()))));						    			
			    			member.addData(new TreeTableCell(merge(virtualFabric.getUDP1(),virtualFabric.getUDP1V2(),changeRover),changeRover,hasChanged(virtualFabric.getUDP1(),virtualFabric.getUDP1V2())));					    			
			    			member.addData(new TreeTableCell(merge(virtualFabric.getUDP2(),virtualFabric.getUDP2V2(),changeRover),changeRover,hasChanged(virtualFabric.getUDP2(),virtualFabric.getUDP2V2())));					    			
			    			member.addData(new TreeTableCell(merge(virtualFabric.getUDP3(),virtualFabric.getUDP3V2(),changeRover),changeRover,hasChanged(virtualFabric.getUDP3(),virtualFabric.getUDP3V2())));	
			    		}else{
			    			member.addData(new TreeTableCell());					    			
			    			 if(virtualFabric.getIsAlerted()){
			    	        	 member.addData(new TreeTableCell(GuiUtil.getString("TOPO_LABEL_ATTR_COMMON_ALERTED"),TopoResource.ICON_ALERT_ON,"TOPO_LABEL_ATTR_COMMON_ALERTED"));
			    	         }else{
			    	        	 member.addData(new TreeTableCell());			        	
			    	         }
			    			 addChangeOverlayCell(member,changeRover);
			    			member.addData(new TreeTableCell(GraphModelUtilities.getStatusAlias(virtualFabric.getHealthStatus()),TopoResource.getIconHealth(virtualFabric.getHealthStatus()),
					        		    virtualFabric.getHealthStatus()));
			    			if(group2==null){
			    				member.addData(new TreeTableCell(GuiUtil.getString("TOPO_LABEL_COMMON_NA")));
						    }else{
						    	member.addData(new TreeTableCellGroup(virtualFabricGroup.getDisplayName(),virtualFabricGroup.getSortingValue(),member));
						    }
			    			member.addData(new TreeTableCellCollatoral(virtualFabric.getDisplayName(),virtualFabric.getCollationKey()));		    			
			    			if(GraphDebug.isInfoVisible()){
			    				member.addData(new TreeTableCell(virtualFabricID.getID()));
				    		}
			    			member.addData(new TreeTableCell(GraphModelUtilities.getOperationalStatus(virtualFabric.getOperationalStatus())));
			    			member.addData(new TreeTableCell(virtualFabric.getWWN()));
			    			// Virtual fabrics always show their name in the VSAN name column, with
			    			// no physical check.
			    			member.addData(new TreeTableCell(virtualFabric.getName()));					    			
			    			member.addData(new TreeTableCell(virtualFabric.getParentLabel()));					    			
			    			member.addData(new TreeTableCell(GraphModelUtilities.getBooleanStr(virtualFabric.getActive())));						    			
			    			member.addData(new TreeTableCell(virtualFabric.getUDP1()));					    			
			    			member.addData(new TreeTableCell(virtualFabric.getUDP2()));					    			
			    			member.addData(new TreeTableCell(virtualFabric.getUDP3()));	
			    		}			    	 
					}
				}
			}	
		}
		// Runs after every row exists, so it sees the complete tree.
		setChangeColumn();
		applyGroupNodeCachePost();
		 
        // The motion listener from the previous rebuild is replaced by a new one.
        if(motionListener!=null){
        	table.removeMouseMotionListener(motionListener);
        }
        // The new listener is bound to the table and saved in motionListener so the next rebuild
        // can remove it.
        TopoTableListener listener=new TopoTableListener(table);
		table.addMouseMotionListener(listener); 
		motionListener=listener;
	    // Reload tells the view that the rebuilt tree is ready, and the sort that follows applies
	    // the group and label sorting records set in the constructor.
	    tableModel.reload();
		table.sort(null);
	}
}

/*
 * Turns the rows selected in a planner tree into a list of graph entity IDs, and enables the
 * remove button when any real node is chosen. On every event, valueChanged rebuilds the shared
 * selection Vector from scratch: it scans each visible row, skips the category nodes and maps each
 * node's numeric type code to a GraphEntity.ID. getSelection hands out that same Vector, so
 * callers see it change with each event.
 */
package com.ibm.tpc.gui.planner;

import com.ibm.tpc.gui.planner.treetable.InputNode;
import com.ibm.tpc.gui.topo.model.GraphEntity;
import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric;
import com.ibm.tpc.gui.topo.model.bean.GraphOther;
import com.ibm.tpc.gui.topo.model.bean.GraphPool;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphVolume;

import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreePath;

class TSelectionListener implements TreeSelectionListener
{
	JTree table;
	JButton remove;
	/**
	 * Live list of GraphEntity.ID values; it is cleared and refilled in place, never replaced by a
	 * new Vector.
	 */
	Vector selection;
	
	GraphModel model;
	
	TSelectionListener ( 
		JTree table, 
		JButton remove,
		GraphModel model
	)
	{
		selection = new Vector();
		this.table = table;
		this.remove = remove;
		this.model = model;
	}
	
	public Vector getSelection ()
	{
		return ( selection );
	}
	
	public void valueChanged(TreeSelectionEvent e) 
	{
		System.out.println( e );
		
		// The event source must be a DefaultTreeSelectionModel, because each row is checked
		// against it with isRowSelected.
		DefaultTreeSelectionModel selectionModel = (DefaultTreeSelectionModel)e.getSource();
		
		selection.clear();
		
		boolean enableRemove = false;
		
		// getRowCount counts only visible rows, so nodes hidden under collapsed parents are not
		// scanned.
		int totalRows = table.getRowCount();
		
		for ( int i = 0; i < totalRows; ++i )
		{
			if ( selectionModel.isRowSelected( i ) == true )
			{
				TreePath treePath = table.getPathForRow( i ); 
				Object node = treePath.getLastPathComponent();
				
				// Every row's node must be an InputNode, or this cast throws.
				InputNode inode = (InputNode) node;
				int type = inode.getType();
				String id = inode.getId();
			
				// Category nodes are skipped, so selecting only them leaves the list empty and the
				// remove button disabled.
				if ( ( ! "ROOT".equals( id ) )
						&& ( ! "FABRICS".equals( id ) )
						&& ( ! "OTHER".equals( id ) )
						&& ( ! "COMPUTERS".equals( id ) )
						&& ( ! "SUBSYSTEMS".equals( id ) ) )
				{
					// Node type codes: 2 computer, 4 fabric, 6 subsystem, 8 other, 9 pool, 10 volume
					switch ( type )
					{
						case 2:
							selection.add( new GraphEntity.ID ( GraphComputer.TYPE, id ) );
							break;
												
						case 6:
							selection.add( new GraphEntity.ID ( GraphSubsystem.TYPE, id ) );
							break;

						case 4:
							selection.add( new GraphEntity.ID ( GraphFabric.TYPE, id )  );
							break;
	
						case 10:
							selection.add( new GraphEntity.ID ( GraphVolume.TYPE, id ) );
							break;
								
						case 9:
							selection.add( new GraphEntity.ID ( GraphPool.TYPE, id ) );
							break;
							
						case 8:
							selection.add( new GraphEntity.ID ( GraphOther.TYPE, id ) );
							break;
					}
			
					// Set for any non-category node, including one whose type code matches no case
					// and so adds nothing to the list.
					enableRemove = true;
				}
			}
		}

		remove.setEnabled( enableRemove );
	}
}

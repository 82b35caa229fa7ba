/*
 * Root node of the navigation tree. Its children are built on the first expansion that finds it
 * empty, using the capabilities held in GuiMain. Building adds an admin node, a TPC node, an
 * element node and a replication node unconditionally, then one node per product area that the
 * user's role and licenses allow. It ends by notifying BaseTree.MyTree so the view picks up the
 * new children. A later expansion that finds children already present adds nothing.
 */
package com.syrerio.itsrm.gui;

import com.ibm.tpc.gui.elem.node.ElementMgrTreeLabel;
import com.syrerio.itsrm.ChargeBack.gui.CBTreeLabel;
import com.syrerio.itsrm.Db.gui.DbTreeLabel;
import com.syrerio.itsrm.TStorm.gui.DiskMgrTreeLabel;
import com.syrerio.itsrm.TStorm.gui.FabricMgrTreeLabel;
import com.syrerio.itsrm.TStorm.gui.ReplicationMgrTreeLabel;
import com.syrerio.itsrm.TStorm.gui.ReportingTreeLabel;
import com.syrerio.itsrm.TStorm.gui.StormTreeLabel;
import com.syrerio.itsrm.TStorm.gui.TPCTreeLabel;
import com.syrerio.itsrm.TStorm.gui.TSMMgrTreeLabel;
import com.syrerio.itsrm.TStorm.gui.TapeMgrTreeLabel;
import com.syrerio.itsrm.gui.admin.AdminTreeLabel;
import com.syrerio.itsrm.xmsg.MessageLog;

import javax.swing.event.TreeExpansionEvent;

/**
 * NAME: TSRMTreeLabel.java<br>
 * DESCRIPTION: Root Node<br>
 */
public class TSRMTreeLabel extends BaseTreeNode {
	
	public TSRMTreeLabel() {
		super();

		// This value will become the tree root label.
		this.setUserObject(MessageLog.getMessageNoID("GUI0003L", null));
		
		this.expandBranchMenu = true;
		this.collapseBranchMenu = true;
	}

	@Override
	public void expand(TreeExpansionEvent e) {		
		
		// Built and discarded before the child check, so this constructor runs on every expansion,
		// and the node is never added to the tree.
		new ReportingTreeLabel(false);
		BaseTreeNode btNode = null;
		
		// Skips building when children already exist or when capabilities are not yet set. An
		// expansion made after capabilities appear still builds the children.
		if ((this.getChildCount() == 0) && (GuiMain.capabilities != null))	{
			
			// Always show Administrator section.
			AdminTreeLabel atl = new AdminTreeLabel();
			// The admin node is expanded and then collapsed before being attached, the same
			// sequence used for the database node below.
			atl.expand(e);
			atl.collapse(e);
			this.add(atl);
			
			this.add(new TPCTreeLabel());
			
			if (GuiMain.capabilities.isDataOp()) {
				btNode = new StormTreeLabel();
				this.add(btNode);
				((StormTreeLabel)btNode).expand(null);
				
				// The database and chargeback nodes need a data role plus either the SE license or
				// the data product.
				if(GuiMain.capabilities.isSELicenseInstalled() || GuiMain.capabilities.isDataAvail())
				{
				    if (GuiUtil.isAnyDbInstalled()) {
				        DbTreeLabel dbtl = new DbTreeLabel();
				        dbtl.expand(e);
				        dbtl.collapse(e);
				        this.add(dbtl);
				    }
				    
				    // product code 3: chargeback
				    if (GuiUtil.isInstalled(3)) {
			        	this.add(new CBTreeLabel());
				    }
				}
			}
			
			// Each storage area needs both availability and an operator role. Since the *Op
			// queries accept either role, availability alone decides in practice.
			if ( GuiMain.capabilities.isDiskAvail() && GuiMain.capabilities.isDiskOp())	{
				
				btNode = new DiskMgrTreeLabel(true);
				this.add(btNode);
				((DiskMgrTreeLabel)btNode).expand(null);
			}
			if ( GuiMain.capabilities.isFabricAvail() && GuiMain.capabilities.isFabricOp())	{
				
				btNode = new FabricMgrTreeLabel(true);
				this.add(btNode);
				((FabricMgrTreeLabel)btNode).expand(null);
			}
			if ( GuiMain.capabilities.isTapeAvail() && GuiMain.capabilities.isTapeOp())	{
				
				btNode = new TapeMgrTreeLabel();
				this.add(btNode);
			}
			
			// The element and replication nodes are added for every user, whatever the licenses.
			btNode = new ElementMgrTreeLabel();
		    add(btNode);
		    
		    this.add(new ReplicationMgrTreeLabel());
		    
			if ( GuiMain.capabilities.isTSMAvail() && GuiMain.capabilities.isTSMOp())	{
				
				this.add(new TSMMgrTreeLabel());
			}
			
			// Required because children were added directly to the node, so the tree model must be
			// told the structure changed or the view may not show them.
			BaseTree.MyTree.nodeStructureChanged(this);		

		}

	}


}

/*
 * Represents one disk under a computer. Expanding it adds label children that load further
 * details, and selecting it opens a DiskDDI view. Both actions check whether the parent node's
 * label ends with the SAG0654L message text. If it does, expansion adds nothing, and selection
 * passes the INTERNAL flag to the view. Which labels are added depends on the computer's nlInfo
 * and on whether Constants classes its nlID2 as SVC or Storwize.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.San.gui.InternalDiskTreeLabel;
import com.syrerio.itsrm.San.gui.LUNTreeLabel;
import com.syrerio.itsrm.San.gui.VDiskCopiesTreeLabel;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.AlertableTreeNode;
import com.syrerio.itsrm.gui.BaseTree;
import com.syrerio.itsrm.gui.IconFactory;
import com.syrerio.itsrm.server.guireq.AlertNameList;
import com.syrerio.itsrm.xmsg.MessageLog;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.DefaultTreeCellRenderer;

public class DiskTreeNode extends AlertableTreeNode
{
   private NameList computer;
   private int ctlrID;
   private String path;
   private boolean virtualDisk;
   /**
    * This is the extra DiskDDI argument used only when the parent is the SAG0654L node.
    */
   private static int INTERNAL = 1;

   public DiskTreeNode(NameList pComputer,int diskID,String pPath, boolean pVirtualDisk, int controllerID)
   {
      super(diskID);
      computer=pComputer;
      ctlrID = controllerID;
      path  = pPath;
      virtualDisk = pVirtualDisk;
      // The path is both the displayed text and the name that getNameList reports.
      setUserObject(path);
      reset();
   }
   public DiskTreeNode(NameList pComputer,int diskID,String pPath)
   {
	   this(pComputer, diskID, pPath, false, 0);
   }

   public void render(DefaultTreeCellRenderer renderer,BaseTree tree,boolean sel,boolean expanded,boolean leaf,int row,boolean hasFocus)
   {
      super.render(renderer,tree,sel,expanded,leaf,row,hasFocus);
      renderer.setIcon(virtualDisk ? IconFactory.getVirtualDiskIcon() : IconFactory.getDiskIcon());
   }

   public void expand(TreeExpansionEvent event)
   {
      // TreePath.toString yields "[a, b, c]", so the text plus "]" matches only when it ends the
      // parent's last component; for example, "[Root, X]", where X is the SAG0654L text, blocks
      // expansion.
      if (getChildCount()==0 && !event.getPath().getParentPath().toString().endsWith(MessageLog.getMessageNoID("SAG0654L")+"]"))
      {
    	  LogicalVolumeTreeLabel treeLabel;
    	  // When nlInfo is 78, a LUNTreeLabel takes the place of the plain LogicalVolumeTreeLabel.
    	  if(computer.nlInfo == 78)
    		  treeLabel = new LUNTreeLabel(computer,ID);
    	  else
    		  treeLabel = new LogicalVolumeTreeLabel(computer,ID);
  		  add(treeLabel);
  		  
  		if (belongsToSVC()){
  			add(new VDiskCopiesTreeLabel(computer,ID));
  			// Virtual disks receive only the copies label here; physical ones also get the
  			// internal-disk label.
  			if(!virtualDisk)
  				add(new InternalDiskTreeLabel(computer,ID));
  		}
      }
   }

   public void select(TreeSelectionEvent event)
   {
	   // This uses the same parent-path test as expand.
	   if(event.getPath().getParentPath().toString().endsWith(MessageLog.getMessageNoID("SAG0654L")+"]"))
		   new DiskDDI(this,ID,path,computer.nlID,computer.nlName,computer.nlInfo, (short)computer.nlID2, ctlrID, INTERNAL);
	   else
		   new DiskDDI(this,ID,path,computer.nlID,computer.nlName,computer.nlInfo, (short)computer.nlID2, ctlrID);
   }

   protected NameList getNameList()
   {
      NameList result;
      // When nlInfo is 78, the result is an AlertNameList carrying product ID 3 and subproduct ID
      // 1.
      if(computer.nlInfo!=78){
    	  result=new NameList();
      }
   	   else{
   		   AlertNameList nl = new AlertNameList();
   		   nl.nlProductID = 3;
   		   nl.nlSubProductID = 1;
   		   result = nl;
   	   }
      
      result.nlID=ID;
      result.nlInfo=10;
      result.nlName=getUserObject().toString();
      return result;
   }
   
   public boolean belongsToVirtualMachine(){
       // Each belongsTo check returns false when computer is null.
       return computer!=null ? Constants.isVM(computer.nlID2,computer.nlID3) : false;
   }
   
   public boolean belongsToMappedVirtualMachine(){
       return computer!=null ? Constants.isMappedVM(computer.nlID2,computer.nlID3) : false;
   }
   
   public boolean belongsToSVC(){
       return computer!=null ? Constants.isSVCorStorwize(computer.nlID2) : false;
   }
}

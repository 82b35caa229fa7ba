package com.ibm.tpc.gui.config.common;

import com.syrerio.itsrm.TStorm.gui.EditableObjectNode;
import com.syrerio.itsrm.TStorm.gui.EditableSingleObjectNode;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.BaseTree;
import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.IconFactory;
import com.syrerio.itsrm.server.guireq.AlertNameList;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Enumeration;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.tree.TreePath;

public class ConfigUtil
{

  /**
   * Creates a label indicating that licensing is not installed.
   * @return
   */
  public static JLabel getNotLicensedLabel()
  {
	  String labelText = "";  	     // the text to be displayed
	  ImageIcon labelIcon = null; // icon that will be used

	  labelText = GuiUtil.getString("CONFIG_COMMON_STATUS_NOT_LICENSED");
	  labelIcon = IconFactory.getStateWarningIcon();
	  
	  return new JLabel(labelText,labelIcon,JLabel.LEADING);
  }

  /**
   * Creates a label indicating whether the Performance Collector is enabled.
   * @return
   */
  public static JLabel getPmEnabledLabel(boolean prereq, boolean cimom,
                                         boolean pmReady)
  {
      return getPmEnabledLabel(pmReady, cimom, true, prereq);
  }
  
  /**
   * Creates a label indicating whether the Performance Collector is enabled.
   * @param pmReady whether the Performance Collector is ready
   * @param cimom whether a CIMOM is configured
   * @param pSupported whether performance monitoring is supported
   * @param prereq whether the prerequisites are met
   * @return
   */
  public static JLabel getPmEnabledLabel(boolean pmReady, boolean cimom,
                                         boolean pSupported, boolean prereq)
  {
	  String labelText = "";  	     // the text to be displayed
	  ImageIcon labelIcon = null; // icon that will be used

	  // When not ready and all three checks pass, no branch matches and the label has empty text
	  // and no icon.
	  if (!pmReady)
      {
	      if (!cimom)
	      {
		      labelText = GuiUtil.getString("CONFIG_COMMON_STATUS_UNKNOWN");
		      labelIcon = IconFactory.getStateUnknownIcon();
	      }
	      else if (!pSupported)
	      {
		      labelText = GuiUtil.getString("CONFIG_COMMON_STATUS_NOT_SUPPORTED");
		      labelIcon = IconFactory.getStateFailedIcon();		      
	      }
	      else if (!prereq)
	      {
		      labelText = GuiUtil.getString("CONFIG_COMMON_STATUS_PREREQ_NOT_MET");
		      labelIcon = IconFactory.getStateWarningIcon();
	      }
      }
      else
      {
          // Enabled
    	  labelText = MessageLog.getMessageNoID("GUI0121T");
          labelIcon = IconFactory.getStateUpIcon();
      }
	  if (labelIcon != null)
		  labelIcon.setDescription(labelText);
	  
	  return new JLabel(labelText,labelIcon,JLabel.LEADING);
  }
  
  /**
   * Creates a label indicating whether the Replication Manager is enabled.
   * @param isRmInstalled
   * @param unknown
   * @param supported
   * @param configured
   * @return
   */
  public static JLabel getRmEnabledLabel(boolean isRmInstalled,
                                         boolean unknown,
                                         boolean supported,
                                         boolean configured)
  {
	  String labelText = "";  	     // the text to be displayed
	  ImageIcon labelIcon = null; // icon that will be used
      
      
      // Checks run in priority order: unsupported, unreachable, not installed, then configured or
      // not.
      if (!supported)
      {
    	  labelText = GuiUtil.getString("CONFIG_COMMON_STATUS_NOT_SUPPORTED");
    	  labelIcon = IconFactory.getStateFailedIcon();
      }
      else if (unknown)
      {
    	  labelText = GuiUtil.getString("CONFIG_COMMON_AGENT_STATUS_UNREACHABLE");
    	  labelIcon = IconFactory.getStateUnknownIcon();
      }
      else if (!isRmInstalled)
      {
    	  labelText = GuiUtil.getString("CONFIG_COMMON_STATUS_PREREQ_NOT_MET");
    	  labelIcon = IconFactory.getStateWarningIcon();
      }
      else if (configured)
      {
    	  labelText = MessageLog.getMessageNoID("GUI0121T");
    	  labelIcon = IconFactory.getStateUpIcon();
      } 
      else if (!configured)
      {
    	  labelText = MessageLog.getMessageNoID("GUI0122T");
    	  labelIcon = IconFactory.getStateDownIcon();
      }
      
	  if (labelIcon != null)
		  labelIcon.setDescription(labelText);
      
	  return new JLabel(labelText,labelIcon,JLabel.LEADING);
  }

  /**
   * Select the tree node represented by the argument node.
   * @param node
   */
  public void selectNode(BaseTreeNode node)
  {
      TreePath path = new TreePath(node);
      TreeExpansionEvent event = new TreeExpansionEvent(node, path);

      // Expanding loads the children of a lazily filled node; single-object nodes are not
      // expanded.
      if (!(node instanceof EditableSingleObjectNode)
              && node.getAllowsChildren())
      {
          node.expand(event);
      }
  }

  /**
   * Select the node with its path. An empty path represents the root node. 
   * Each element in the path represents the corresponding child node; the
   * last element in the path represents the node to be selected. An element
   * of Integer -1 makes the parent node add a new child node, which is
   * selected once it is swapped in.
   * If a child is not available yet, the selection is completed later by a
   * PendingThread.
   * @param nodepath argument tree node path
   */
  public void selectNode(ArrayList nodepath)
  {
      int s=0;
      // get the root node
      BaseTreeNode parent = BaseTree.root;
      BaseTreeNode child = null;
      
      // Each path element must match a child level by level; a -1 element stops the walk after
      // triggering creation of a new child.
      for(int i=0; i < nodepath.size();i++)
      {
          Object path = nodepath.get(i);
          
          child = getChildNode(parent,path, true);
          // A child not loaded yet is left to a background thread that polls from this level.
          if (child == null && !path.equals(Integer.valueOf(-1)))
          {
        	  // new child is not added yet, wait for it
        	  Thread pt = new PendingThread(parent, nodepath, i);
        	  pt.start();
        	  parent = null;
        	  break;
          }
          
          if (!path.equals(Integer.valueOf(-1)))
        	  parent = child;
          else
          {
        	  // simulate 'F' (double click) on the parent node to add a new
        	  // child node
              if (parent instanceof EditableObjectNode) {
            	  ((EditableObjectNode)parent)
            	  	.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "F"));
            	  
              } else if (parent instanceof EditableSingleObjectNode) {
            	  ((EditableSingleObjectNode)parent).actionPerformed(
            			  new ActionEvent(this, ActionEvent.ACTION_PERFORMED,"F"));
              }
        	  // a new node is added, select will be done after it is swapped in
        	  Thread pt = new PendingThread((BaseTreeNode)parent.getParent(), nodepath, i-1);
        	  pt.start();
        	  parent = null;
        	  break;
          }
      }
      
      
      if (parent != null)
      {
        selectNode(parent); // parent is the node to be selected now
        GuiMain.pBaseTree.makeVisible(new TreePath(parent.getPath()));
        GuiMain.pBaseTree.getSelectionModel().setSelectionPath(
                         new TreePath(parent.getPath()));
      }
  }

  /**
   * Retrieve the tree node specified by the argument path. An empty path 
   * represents the root node. Each element in the path represents the 
   * corresponding child node. 
   * @param nodepath
   * @return
   */
  public BaseTreeNode getNode(ArrayList nodepath)
  {
      // get the root node
      BaseTreeNode parent = BaseTree.root;
      BaseTreeNode child = null;
      Object path;
      
      // Unmatched elements are skipped, so the deepest match found is returned; an empty path
      // returns the root.
      for(int i=0; i < nodepath.size();i++)
      {
          path = nodepath.get(i);
          
          child = getChildNode(parent,path, true);
          if (child != null)
        	  parent = child;
      }
      return parent;
  }
  
    /**
     * Get the child tree node using the argument reference.<br>
     * If the argument reference is an instance of Integer, a child by the
     * same index value in the children list will be returned; -1 returns the
     * last child.<br>
     * If the argument is an instance of String, a child whose name is equal to
     * the String will be returned.<br>
     * If the argument is an instance of Class, a child of the same type will
     * be returned.<br>
     * If no child matches the argument, null will be returned.<br>
     * @param parent The parent is expanded first if it has no children and
     * expand is true
     * @param ref
     * @param expand
     * @return the child node.
     */
    public BaseTreeNode getChildNode(BaseTreeNode parent, Object ref, 
            boolean expand)
    {
        if (parent != null && expand)
        {
            // Selecting the parent expands it, filling in children that are loaded on demand.
            if (parent.children() == null 
                || !parent.children().hasMoreElements())
            {
                // parent has not been expanded, do it now so that it is possible
                // to get a child
                selectNode(parent);
            }
        }

        // A null parent throws here, since the null check above only guards expansion.
        if (parent.getChildCount() == 0)
            return null;
        
        if ( ref instanceof Integer )
        {
        	int ind= ((Integer)ref).intValue();
        	if (ind == -1)
        		return (BaseTreeNode)parent.getLastChild();
        	else
        		return (BaseTreeNode)parent.getChildAt(ind);
        }
        else
        {
            // check against node names
            Enumeration children = parent.children();
            while (children.hasMoreElements())
            {
                BaseTreeNode node = (BaseTreeNode)children.nextElement();
                // Class matching compares names, so a subclass does not count as the same type.
                if ( ref instanceof Class
                        && node.getClass().getName().equals(
                    		((Class)ref).getName()) )
                {
                    return node;
                }
                else if ( ref instanceof String
                        && node.getUserObject().equals((String)ref) )
                {
                    return node;
                }
                else if ( ref instanceof String
                        && node.getUserObject() instanceof AlertNameList
                        && ((AlertNameList)node.getUserObject()).nlName
                        	.equals((String)ref) ) 
                {
                    return node;
                }
                else if ( ref instanceof String
                        && node.getUserObject() instanceof NameList
                        && ((NameList)node.getUserObject()).nlName
                        	.equals((String)ref) ) 
                {
                    return node;
                }
            }
        }
        
        return null;
    }
    
    public class PendingThread extends Thread 
    {
        BaseTreeNode parent = null;
        ArrayList nodepath = null;
        int index = 0;

        public PendingThread (BaseTreeNode parent, ArrayList nodepath, int index)
        {
        	this.parent = parent;
        	this.nodepath = nodepath;
        	this.index = index;
        }

        /**
         * Polls once a second, at most ten times for each level, and the count resets after each
         * level is found.
         */
        public void run() 
        {
        	int s=0;
        	BaseTreeNode child = null;
        	Object path = nodepath.get(index);
        	// poll for the child to be swapped in, giving up after 10 tries
        	while (child == null && s++ < 10)
        	{
	        	try 
	        	{
	        		Thread.sleep(1000);
	        	} 
	        	catch (InterruptedException e) 
	        	{
	        	}

	        	// No expansion here; the tree is expected to fill in on its own.
	        	child = getChildNode(parent,path, false);
	        	if (child == null)
	        		continue;

	        	index++;
	        	if (index < nodepath.size())
	        	{
	        		child.expand(new TreeExpansionEvent(child, new TreePath(child.getPath())));
	        		parent = child;
	        		path = nodepath.get(index);
	        		child = null;
	        		s = 0;
	        	}
        	}
        	
        	// When polling runs out, the deepest node found is selected instead.
        	if (child == null)
        		child = parent;
        	
        	selectNode(child); 
	        GuiMain.pBaseTree.makeVisible(new TreePath(child.getPath()));
	        GuiMain.pBaseTree.getSelectionModel().setSelectionPath(
	                         new TreePath(child.getPath()));        
        }
    }     

}

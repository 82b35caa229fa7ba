/*
 * A JTree for planner views that can print its expanded nodes page by page. calculatePagesRequired
 * walks the expanded nodes recursively. It tags each node with a page number in visibleNodes and
 * raises maxPageNumber whenever the accumulated row height passes the page height. print then
 * draws only the nodes tagged with the requested page, stacking them down the page. visibleNodes
 * and printingSubNode must be set before printing. The two static fonts are shared by all
 * instances and are overwritten by each new instance.
 */
package com.ibm.tpc.gui.planner;

import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.PrintPreviewable;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

public class PlannerBaseTree extends JTree implements PrintPreviewable
{

	public static Font plainFont;
	public static Font boldFont;

    /**
     * Supplies the title line and the starting colour for each printed page.
     */
    public BaseTreeNode printingSubNode;
    /**
     * Zero-based index of the last page, so the page count is this value plus one.
     */
    public int maxPageNumber = 0;
    private int maxCharWidth = 0;
    private PageFormat pageFormat = null;

    private static Font monospaceFont;
    
    /**
     * Running height of rows on the current page; it is reset to 0 when a new page starts and is
     * compared against startPoint.
     */
    public int endPoint = 0;
    /**
     * NodeMap entries in tree order, each pairing a node with its page index;
     * calculatePagesRequired only appends, so callers must supply a fresh list.
     */
    public ArrayList visibleNodes; 
    public int startPoint = 0;
    

    public PlannerBaseTree(BaseTreeNode root)
    {
    	super(root);
        plainFont = getFont().deriveFont(Font.PLAIN);
        boldFont = getFont().deriveFont(Font.BOLD);
    }

    public void setPrintableSubTree(BaseTreeNode subNode)
    {
        printingSubNode = subNode;
    }
    
     
    public int print(Graphics g, PageFormat pf, int pageIndex)
    {
        return print(g, pf, pageIndex, -1);
    }

    /**
     * A totalPage of -1, which comes from the three-argument print, keeps the page limit
     * calculated by calculatePagesRequired.
     */
    public int print(Graphics g, PageFormat pf, int pageIndex, int totalPage)
    {
        // A non-negative totalPage replaces the page limit calculated by calculatePagesRequired.
        if (totalPage >= 0)
        {
            maxPageNumber = totalPage;
        }
        if (pageIndex > maxPageNumber)
        {
            return Printable.NO_SUCH_PAGE;
        }
        pageFormat = pf;
        // Moves the origin to the printable area, so that all later drawing uses coordinates
        // relative to that area.
        g.translate((int)pf.getImageableX(), (int)pf.getImageableY());
        g.setColor(printingSubNode.nodeColor);

        FontMetrics fm = g.getFontMetrics(getFont());
        maxCharWidth = fm.getMaxAdvance();
        monospaceFont = new Font("Monospaced", getFont().getStyle(), getFont().getSize());
        int y = 0;
        int index = 0;
        boolean pageFound = false;
        for (int i = 0; i < visibleNodes.size(); i++)
        {
            NodeMap node = (NodeMap)visibleNodes.get(i);
            if (node.getPageIndex() == pageIndex) 
            {
                pageFound = true; 
                printTreeNode(node.getNode(), g, y, pageIndex, pageFormat);
                
                //data path nodes are printed on three lines, so advance the
                //vertical offset accordingly
            	int extraRow = 1;
            	if (node.getNode() instanceof DataPathNode) {
            		extraRow = 3; //three rows
            	}
                // Each printed node moves y down by its row height, or by three row heights for a
                // data path node, so that nodes on the same page do not overlap.
                y += this.getPathBounds(new TreePath(node.getNode().getPath())).height*extraRow;
            }
        }

        if(pageFound)
        {
            return Printable.PAGE_EXISTS;
        }

        return Printable.NO_SUCH_PAGE;
    }

    /**
     * Draws the header, title and footer, which are redrawn in the same spots for every node on
     * the page, and then the node itself, four text lines below y.
     */
    private void printTreeNode(BaseTreeNode node, Graphics g, int y, int pageIndex, PageFormat pf)
    {
        g.setFont(PlannerBaseTree.boldFont);
        g.setColor(Color.black);
        
        FontMetrics fm = g.getFontMetrics();
        
        if( pageIndex == 0 )
        {
            g.drawString(PrintPreviewable.CREATED_BY + " " + GuiMain.getUserName() +
                        "     " + PrintPreviewable.PRINTED_ON +  " " + 
                        Util.formatDateTime(new Date()), 0, fm.getAscent());
        }
        g.drawString(printingSubNode.toString(), 0, fm.getHeight()*2);

        y += fm.getHeight()*4;
        g.setColor(node.nodeColor);
        g.setFont(monospaceFont);
        

        // A list with a single entry holds only the starting node, so a "no object selected"
        // message is printed instead.
        if(visibleNodes.size() == 1)
        {
            g.drawString(GuiUtil.getString("PLAN_LABEL_NO_OBJECT_SELECTED"), 8, y);
        }
        else
        {
            String handle = "- ";
            if(!node.isRoot())
            {
                g.drawString(handle, maxCharWidth*node.getLevel(), y);
            }
            fm = g.getFontMetrics();
            // The label starts after the handle, which is indented one maximum character width per
            // tree level. For example, at level 2 with a width of 10 and a handle 12 pixels wide,
            // the indent is 32. The root gets neither a handle nor a label.
            int indent = (int)fm.getStringBounds(handle, g).getWidth() + maxCharWidth*node.getLevel();
            g.setFont(getFont());
            fm = g.getFontMetrics();
            if(!node.isRoot())
            {
            	if (node instanceof DataPathNode) {
            		String[] labels=new String[3];
            		// The data path label is split on commas, and each part is drawn on its own
            		// line.
            		labels = node.toString().split(",");
            		 for (int i=0; i<labels.length; i++) {
                		 g.drawString(labels[i], indent, y + fm.getHeight()*i);
            		 }
            	} else {
            		g.drawString(node.toString(), indent, y);
            	}
            }
        }
        
        g.drawString(GuiUtil.getString("LABEL_PAGE_X_OF_Y",Integer.toString(pageIndex+1),Integer.toString(getNumberOfPages())),
        		     0, (int)(pf.getImageableHeight()-fm.getHeight()));
    }

    /**
     * Must run before printing; it fills visibleNodes and advances maxPageNumber, starting from
     * the current startPoint and endPoint.
     */
    public void calculatePagesRequired(BaseTreeNode node, int pageWidth, int pageHeight)
    {
        visibleNodes.add(new NodeMap(node, maxPageNumber));

        if(node.getAllowsChildren() && isExpanded(new TreePath(node.getPath())) )
        {
            int i = node.getChildCount();
        
            Enumeration nodes = node.children();
            while(nodes.hasMoreElements()) 
            {
                BaseTreeNode child = (BaseTreeNode)(nodes.nextElement());

                //data path nodes take three rows
                int extraRow = 1;
            	if (child instanceof DataPathNode) {
            		extraRow = 3;
            	}
                int endHeight = this.getPathBounds(new TreePath(child.getPath())).height;
                endPoint += (endHeight*extraRow);
                
                // For example, with a page height of 100 and rows of 20, the sixth child brings
                // endPoint to 120. That child is then tagged with the next page, and endPoint
                // restarts at 0.
                if((endPoint - startPoint) > pageHeight)
                {
                    maxPageNumber++;
                    endPoint = 0;
                }
                
                // A child with children is passed to the recursive call, which records it and
                // descends only if it is expanded; a leaf is recorded here.
                if(child.getChildCount() > 0)
                {
                    calculatePagesRequired(child, pageWidth, pageHeight);
                }
                else
                {
                    visibleNodes.add(new NodeMap(child, maxPageNumber));
                }
                
            }
        }
    }

    /**
     * Printing always uses a fixed scale of 100, and the scale and image setters below have no
     * effect.
     */
    public int fitToPage(PageFormat pf)
    {
        return 100;
    }

    public void setScale(int scale)
    {
        
    }


    public void setBufferedImage(BufferedImage bi)
    {
        
    }

  

    public boolean imageUpdate(Image img, int infoflags, int x, int y, int width, int height)
    {
        return true;
    }

    public void expandBranch(BaseTreeNode node)
    {
        BaseTreeNode treenode;
        for(Enumeration nodes = node.depthFirstEnumeration(); nodes.hasMoreElements();)
        {
            treenode = (BaseTreeNode) nodes.nextElement();
            expandPath(new TreePath(treenode.getPath()));
        }
    }

    public int getNumberOfPages()
    {
        return maxPageNumber + 1;
    }

    /**
     * The same format is returned for every page, namely the one from the last print call; it is
     * null before any print.
     */
    public PageFormat getPageFormat(int pageIndex) throws IndexOutOfBoundsException
    {
        return pageFormat;
    }

    public Printable getPrintable(int pageIndex) throws IndexOutOfBoundsException
    {
        return this;
    }
    

    public String getToolTipText(MouseEvent evt)
    {
        // No tooltip is shown when the pointer is not over a row, or when the node there is not a
        // BaseTreeNode.
        if(getRowForLocation(evt.getX(), evt.getY()) == -1)
        {
            return null;
        }
        TreePath curPath = getPathForLocation(evt.getX(), evt.getY());
        DefaultMutableTreeNode node = (DefaultMutableTreeNode)curPath.getLastPathComponent();	    	
        if (node instanceof BaseTreeNode)
        {
            return ((BaseTreeNode)node).getToolTipText();
        }
        else
        {
            return null;
        }
    }

}

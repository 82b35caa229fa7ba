/*
 * Lays out the expanded nodes of a subtree over printed pages and prints them one page at a time
 * through PrintPreviewable. After setPrintableSubTree names the subtree, calculatePagesRequired
 * fills visibleNodes with each node paired to its page, starting from the current maxPageNumber,
 * startPoint and endPoint. print then draws only the nodes recorded for the requested page, and
 * getNumberOfPages reports maxPageNumber plus one.
 */
package com.ibm.tpc.gui.optimizer;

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

/**
 * OptimizerBaseTree.java allows the sub-tree with the real data to be displayed along with
 * the job details for printing.
 */
public class OptimizerBaseTree extends JTree implements PrintPreviewable {
    /**
     * Static, so each new tree's constructor replaces these fonts for all instances.
     */
    public static Font plainFont;
    public static Font boldFont;
    private static Font monospaceFont;
    public BaseTreeNode printingSubNode;

    public  int maxPageNumber=0;
    private int maxCharWidth=0;
    /**
     * Remembered from the last print call and returned by getPageFormat for every page index; it
     * is null until print has run.
     */
    private PageFormat pageFormat=null;
    public  int endPoint=0;
    /**
     * Holds NodeMap entries in tree order; it is never created here, so it must be assigned before
     * calculatePagesRequired or print runs.
     */
    public ArrayList visibleNodes;
    public  int startPoint=0;
    
    public OptimizerBaseTree(BaseTreeNode root) {
        super(root);
        plainFont = this.getFont().deriveFont(Font.PLAIN);
        boldFont  = this.getFont().deriveFont(Font.BOLD);
    }

    public void setPrintableSubTree(BaseTreeNode subNode){
        this.printingSubNode = subNode;
    }
    
     public int print(Graphics g, PageFormat pf,int pageIndex) {
       return print(g,pf,pageIndex,maxPageNumber);
    }
     
    /**
     * totalPage becomes maxPageNumber; the three-argument overload passes the current
     * maxPageNumber so the page count is kept.
     */
    public int print(Graphics g,PageFormat pf, int pageIndex, int totalPage) {
         
        // maxPageNumber is passed in by the caller on each call to print().
        maxPageNumber = totalPage;
        
        // pageIndex is zero-based, so with maxPageNumber 2 pages 0 to 2 exist and page 3 is
        // refused.
        if (pageIndex > maxPageNumber) {
            return NO_SUCH_PAGE;
        } else {


            this.pageFormat = pf;

            // Moves the origin to the corner of the imageable area so that later drawing at 0,0
            // lands inside the margins.
            g.translate((int) pf.getImageableX(), (int) pf.getImageableY());

            g.setColor(printingSubNode.nodeColor);            


            FontMetrics fm = g.getFontMetrics(this.getFont());
            this.maxCharWidth = fm.getMaxAdvance();                    
            // Create a monospace font based off of the current font.
            monospaceFont = new Font("Monospaced",this.getFont().getStyle(),this.getFont().getSize());
            //get all visible nodes
            int y = 0;
            int index=0;
            boolean pageFound=false;
            // Nodes are scanned in the order calculatePagesRequired stored them, so rows on a page
            // come out top to bottom; a page with no entries reports NO_SUCH_PAGE.
            for(int i=0;i<visibleNodes.size();i++){
                NodeMap node = (NodeMap)visibleNodes.get(i);
                if(node.getPageIndex()==pageIndex){
                    pageFound=true;
                    printTreeNode(node.getNode(), g, y, pageIndex, pageFormat);    
                    // A DataPathNode prints its label on three lines, so it advances y by three
                    // row heights instead of one.
                    int extraRow = 1;
                    if (node.getNode() instanceof DataPathNode)
                        extraRow = 3;
                    y += getPathBounds(new TreePath(node.getNode().getPath())).height * extraRow;
                }
            }
            if(pageFound){
                return PAGE_EXISTS;
            }else{
                return NO_SUCH_PAGE;
            }            
        }
    }

    /**
     * Draws the heading, one node row four heading lines below y, and a footer of the form page X
     * of Y near the bottom, where Y comes from getNumberOfPages.
     */
    private void printTreeNode(BaseTreeNode node, Graphics g, int y, int pageIndex, PageFormat pf) {
            // Print the heading.
            g.setFont(boldFont);
            g.setColor(Color.black);
            FontMetrics fm = g.getFontMetrics();
            if(pageIndex==0){
                g.drawString(PrintPreviewable.CREATED_BY + " " + GuiMain.getUserName() + "     " + 
                        PrintPreviewable.PRINTED_ON + " " + Util.formatDateTime(new Date()),0, fm.getAscent());
            }
            
            g.drawString(printingSubNode.toString(), 0, 2*fm.getHeight());
            y += 4*fm.getHeight();
            g.setColor(node.nodeColor);

            g.setFont(monospaceFont);
            // A list of one entry holds only the subtree root, so a message that nothing is
            // selected is printed instead of a row.
            if (visibleNodes.size() == 1) {
                g.drawString(GuiUtil.getString("PLAN_LABEL_NO_OBJECT_SELECTED"), 8, y);
                
            } else {
                String handle = "- "; 
                if (!node.isRoot()) {
                    g.drawString(handle, this.maxCharWidth * node.getLevel(), y);
                }
                
                // Draw the node after doing some calculations.
                fm = g.getFontMetrics();
                // Example: with a handle 12 pixels wide, maxCharWidth 10 and a node at level 2,
                // the handle is drawn at x 20 and the label at x 32.
                int indent = (int)fm.getStringBounds(handle, g).getWidth() + this.maxCharWidth * node.getLevel();
                g.setFont(getFont());
                fm = g.getFontMetrics();
                                                               
                if (!node.isRoot()) {
                    
                    // The label is split at commas and each part gets its own line, matching the
                    // three rows reserved for it in print and calculatePagesRequired.
                    if (node instanceof DataPathNode) {
                        String[] labels = new String[3]; 
                        labels = node.toString().split(","); 
                        
                        for (int i=0; i<labels.length; i++)
                            g.drawString(labels[i], indent, y + fm.getHeight() * i);
                    } else {
                        g.drawString(node.toString(), indent, y);
                    }
                }
            }

            // Print the page number at the bottom.
            g.drawString(GuiUtil.getString("LABEL_PAGE_X_OF_Y", Integer.toString(pageIndex + 1),
                    Integer.toString(this.getNumberOfPages())),0, (int)(pf.getImageableHeight() - fm.getHeight()));

    }
    /**
     * Walks the node and its expanded descendants depth first, adding each to visibleNodes with
     * the current page and moving to the next page when the accumulated row height exceeds
     * pageHeight; children of collapsed nodes are not added. pageWidth is not used.
     */
    public void calculatePagesRequired(BaseTreeNode node,int pageWidth, int pageHeight){
        visibleNodes.add(new NodeMap(node,maxPageNumber));
        if (node.getAllowsChildren()) {
            if (isExpanded(new TreePath(node.getPath()))) {
                node.getChildCount();
                Enumeration childEnum = node.children();
                while (childEnum.hasMoreElements()) {
                    BaseTreeNode child = (BaseTreeNode) childEnum.nextElement();
                    int extraRow = 1;
                    if (child instanceof DataPathNode)
                        extraRow = 3;
                    //Base Height on expanded tree not printed tree.
                    int endHeight = getPathBounds(new TreePath(child.getPath())).height;
                
                    // Determine if we need to go to the next page.
                    endPoint += endHeight * extraRow;
                    // Example: pageHeight 100, startPoint 0 and rows of 16 pixels: the seventh row
                    // brings endPoint to 112, so that row goes on the next page and endPoint
                    // restarts at 0 without its height.
                    if (endPoint - startPoint > pageHeight) {
                
                        // Change to next page.
                        maxPageNumber++;
                        endPoint = 0;
                    }
                    if (child.getChildCount() > 0) {
                        calculatePagesRequired(child,pageWidth,pageHeight);
                        // The recursive call adds the child itself, so continue keeps it from
                        // being added twice.
                        continue;
                    }
                    visibleNodes.add(new NodeMap(child, maxPageNumber));
                }
            }
        }
    }
  public boolean imageUpdate(Image img, int infoflags, int x, int y,int width, int height) {
     return true;
  }
 /**
  * expandBranch expands every node in the branch below the given node.
  * @param node
  */
 public void expandBranch(BaseTreeNode node){
     // depthFirstEnumeration lists descendants before their parents, so paths are expanded from
     // the deepest nodes up; expanding a path also makes its ancestors expanded.
     Enumeration nodes = node.depthFirstEnumeration();
     BaseTreeNode treenode;
     while(nodes.hasMoreElements() && (treenode = (BaseTreeNode) nodes.nextElement()) != null){
         expandPath(new TreePath(treenode.getPath()));
     }
 }
 

 
    // The following methods just return safe values.
    public void setScale(int scale) {
    }
    public int fitToPage(PageFormat pf) {
        return 100;
    }
    public void setBufferedImage(BufferedImage bi) {
    }
    public int getNumberOfPages() {
        return maxPageNumber+1;
    }
    public PageFormat getPageFormat(int pageIndex) throws IndexOutOfBoundsException {
        return this.pageFormat;
    }
    public Printable getPrintable(int pageIndex) throws IndexOutOfBoundsException {
        return this;
    }

    public String getToolTipText(MouseEvent evt) {
        // A row of -1 means the point is over no row, so no tooltip is shown.
        if ((getRowForLocation(evt.getX(), evt.getY())) == -1)
            return null;
        TreePath curPath = getPathForLocation(evt.getX(), evt.getY());
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) curPath.getLastPathComponent();

        if (node instanceof BaseTreeNode)
            return ((BaseTreeNode)node).getToolTipText();
        else
            return null;
    }
}

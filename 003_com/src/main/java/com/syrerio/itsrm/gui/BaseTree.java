/*
 * Shows a single-selection JTree over a DefaultTreeModel rooted at a TSRMTreeLabel. It publishes
 * itself, the model, the root and the current selection and popup node in static fields that node
 * code reads. Its listeners pass expansion, collapse, selection, rendering and popup clicks to
 * hooks on each BaseTreeNode. The flags collapsingBranch, reSelectNode, vetoSelection and popFlag
 * let the selection listener tell a user's choice from changes caused by collapsing, reselect or a
 * popup click. Printing assigns each visible row under the chosen subtree to a page by its
 * on-screen pixel bounds, then draws the requested page's rows.
 */
package com.syrerio.itsrm.gui;

import com.syrerio.itsrm.common.Util;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;

import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/*
*  The extended class that implements Jtree. Standard event listeners for selection, expansion are
*  implemented here. Printing is handled here as well.
*/

public class BaseTree extends JTree implements PrintPreviewable {
    public static DefaultTreeModel MyTree;
    public static BaseTreeNode root;
    public static BaseTree pBaseTree;
    /**
     * Node and path last accepted by the selection listener or set by reselect; BaseTreeNode
     * restores selectedPath when its popup closes.
     */
    public static BaseTreeNode selectedNode = null;
    /**
     * Node under the last popup-trigger click that hit a row; the shared popup menu actions act on
     * it.
     */
    public static BaseTreeNode popupNode = null;
    public static TreePath selectedPath = null;

    /**
     * Derived from the tree's font in the constructor; the cell renderer starts each row with
     * plainFont and BaseTreeNode.render switches to boldFont.
     */
    public static Font plainFont;
    public static Font boldFont;

    /**
     * True only while collapseBranch runs, so selection changes caused by its collapses are not
     * passed to nodes.
     */
    private boolean collapsingBranch = false;
    /**
     * True only inside reselect, so the selection listener ignores the change that
     * setSelectionPath fires there.
     */
    private boolean reSelectNode = false;
    /**
     * Set by treeWillCollapse when the selection lies below the collapsed node, and cleared by the
     * next selection event that sees it.
     */
    private boolean vetoSelection = false;

    //the subtree and page dependent variables
    private static BaseTreeNode printingSubNode;
    /**
     * Zero-based index of the last page found by calculatePagesRequired; getNumberOfPages reports
     * one more.
     */
    private int maxPageNumber = 0;
    /**
     * Widest glyph advance of the tree font, used as the print indent per tree level.
     */
    private int maxCharWidth = 0;
    private PageFormat pageFormat = null;
    /**
     * NodeMap entries pairing each printable row with its page index, rebuilt on every print call
     * in tree order.
     */
    private ArrayList visibleNodes;
    private static Font monospaceFont;
    /**
     * Pixel y, in on-screen row coordinates, where the page being filled begins.
     */
    private int startPoint = 0;

    /**
     * Set by a popup-trigger click and cleared by the next selection event that is not from
     * reselect, so a selection made by that click is reverted instead of passed to the node.
     */
    private boolean popFlag = false;

    public BaseTree() {
        pBaseTree = this;
        plainFont = getFont().deriveFont(Font.PLAIN);
        boldFont = getFont().deriveFont(Font.BOLD);

        // The root becomes the default print subtree; the model is built with asksAllowsChildren
        // true, so leaf status comes from each node's getAllowsChildren rather than its child
        // count.
        root = new TSRMTreeLabel();
        printingSubNode = root;
        MyTree = new DefaultTreeModel(root, true);
        setModel(MyTree);

        getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        setCellRenderer(new BaseTreeCellRenderer());
        BaseTreeWillExpand willExpandListener = new BaseTreeWillExpand();
        addTreeWillExpandListener(willExpandListener);
        TreeExpansionListener listener = new BaseTreeExpanded();
        addTreeExpansionListener(listener);
        BaseTreeSelection selectionListener = new BaseTreeSelection();
        addTreeSelectionListener(selectionListener);
        BaseTreeMouse mouseListener = new BaseTreeMouse();
        addMouseListener(mouseListener);
        // With the root hidden and root handles shown, the root's children appear as top-level
        // rows that can still be expanded and collapsed.
        setRootVisible(false);
        setShowsRootHandles(true);
    }

    /**
     * Static, so the chosen subtree is shared by every instance and stays in effect for later
     * print calls until replaced.
     */
    public static void setPrintableSubTree(BaseTreeNode subNode) {
        printingSubNode = subNode;
    }

    public int print(Graphics g, PageFormat pf, int pageIndex) {
        // Compares against maxPageNumber left by the previous call, which starts at 0, before this
        // call recomputes it.
        if (pageIndex > maxPageNumber)
            return Printable.NO_SUCH_PAGE;

        pageFormat = pf;

        g.translate((int) pf.getImageableX(), (int) pf.getImageableY());
        g.setColor(printingSubNode.nodeColor);
        int pageWidth = (int) pf.getImageableWidth();
        int pageHeight = (int) pf.getImageableHeight();
        FontMetrics fm = g.getFontMetrics(getFont());
        maxCharWidth = fm.getMaxAdvance();

        //allow room for the title and subtitle
        pageHeight -= fm.getHeight() * 6;

        // Six line heights were taken off above for the header, title and footer (90 pixels with a
        // 15-pixel line). The row list, page count, font and start point are rebuilt on every
        // call, so expansion changes show on the next page printed.
        visibleNodes = new ArrayList();
        maxPageNumber = 0;
        monospaceFont = new Font("Monospaced", getFont().getStyle(), getFont().getSize());
        // Page 0 starts at the subtree's top row; if that row sits at y 100 on screen, every later
        // row's bottom is measured from 100.
        startPoint = getPathBounds(new TreePath(printingSubNode.getPath())).y;

        calculatePagesRequired(printingSubNode, pageWidth, pageHeight);

        int y = 0;
        int index = 0;
        boolean pageFound = false;
        // Rows of the requested page are drawn in tree order, each placed one on-screen row height
        // below the previous one.
        for (int i = 0; i < visibleNodes.size(); i++) {
            NodeMap node = (NodeMap) visibleNodes.get(i);
            if (node.getPageIndex() == pageIndex) {
                pageFound = true;
                printTreeNode(node.getNode(), g, y, pageIndex, pageFormat);
                y += getPathBounds(new TreePath(node.getNode().getPath())).height;
            }
        }
        // A page index with no rows gives NO_SUCH_PAGE, which ends printing.
        if (pageFound)
            return Printable.PAGE_EXISTS;
        else
            return Printable.NO_SUCH_PAGE;
    }

    /**
     * Draws one row; header, title and footer are redrawn at fixed positions on every call, and y
     * is moved four line heights down so rows start below the title.
     */
    private void printTreeNode(BaseTreeNode node, Graphics g, int y, int pageIndex, PageFormat pf) {
        g.setFont(boldFont);
        g.setColor(Color.black);
        FontMetrics fm = g.getFontMetrics();

        // The creator and print-time line appears on the first page only.
        if (pageIndex == 0) {
            g.drawString(PrintPreviewable.CREATED_BY + " " + GuiMain.getUserName() + "     " +
                    PrintPreviewable.PRINTED_ON + " " + Util.formatDateTime(new Date()), 0, fm.getAscent());
        }
        g.drawString(printingSubNode.toString(), 0, fm.getHeight() * 2);
        y += fm.getHeight() * 4;

        g.setColor(node.nodeColor);
        g.setFont(monospaceFont);
        // Two blanks for nodes that take no children, "- " when expanded, "+ " when collapsed,
        // drawn in the monospaced font so the handle has the same width at every level.
        String handle = "  ";
        if (node.getAllowsChildren()) {
            if (isExpanded(new TreePath(node.getPath()))) {
                handle = "- ";
            } else {
                handle = "+ ";
            }
        }
        g.drawString(handle, maxCharWidth * node.getLevel(), y);

        fm = g.getFontMetrics();
        // Text starts after the handle: at level 2 with maxCharWidth 10 and a 14-pixel handle, the
        // handle is at x 20 and the text at x 34.
        int indent = (int) fm.getStringBounds(handle, g).getWidth() + maxCharWidth * node.getLevel();

        g.setFont(getFont());
        fm = g.getFontMetrics();
        g.drawString(node.toString(), indent, y);
        // The footer shows pageIndex + 1 of getNumberOfPages, one line height above the bottom of
        // the imageable area.
        g.drawString(GuiUtil.getString("LABEL_PAGE_X_OF_Y", Integer.toString(pageIndex + 1),
                Integer.toString(getNumberOfPages())), 0,
                (int) (pf.getImageableHeight() - fm.getHeight()));
    }

    /**
     * Walks the subtree depth first, recording each row with the page it falls on; only expanded
     * nodes that allow children are descended into.
     */
    private void calculatePagesRequired(BaseTreeNode node, int pageWidth, int pageHeight) {
        // The node itself goes on the current page without a height check; only its children can
        // open a new page.
        visibleNodes.add(new NodeMap(node, maxPageNumber));
        if (node.getAllowsChildren() && pBaseTree.isExpanded(new TreePath(node.getPath()))) {
            node.getChildCount();
            Enumeration childNodes = node.children();
            while (childNodes.hasMoreElements()) {
                BaseTreeNode child = (BaseTreeNode) childNodes.nextElement();
                int endTop = getPathBounds(new TreePath(child.getPath())).y;
                int endHeight = getPathBounds(new TreePath(child.getPath())).height;
                int endPoint = endTop + endHeight;
                // A child whose bottom lies more than pageHeight below startPoint opens a new page
                // at its own top: with startPoint 100 and pageHeight 600, a child at y 690 of
                // height 20 ends at 710, and 610 exceeds 600, so maxPageNumber rises and
                // startPoint becomes 690.
                if (endPoint - startPoint > pageHeight) {
                    maxPageNumber++;
                    startPoint = getPathBounds(new TreePath(child.getPath())).y;
                }

                // A child with children recurses, which records the child itself; a childless
                // child is recorded here directly.
                if (child.getChildCount() > 0) {
                    calculatePagesRequired(child, pageWidth, pageHeight);
                } else {
                    visibleNodes.add(new NodeMap(child, maxPageNumber));
                }
            }
        }
    }

    // image updates never trigger a repaint of the tree
    public boolean imageUpdate(Image img, int infoflags, int x, int y, int width, int height) {
        return true;
    }

    /**
     * Calls the node's expand hook before the tree shows its children, and its collapse hook
     * before they are hidden.
     */
    private class BaseTreeWillExpand implements TreeWillExpandListener {
        public void treeWillExpand(TreeExpansionEvent event) {
            ((BaseTreeNode) event.getPath().getLastPathComponent()).expand(event);
        }

        public void treeWillCollapse(TreeExpansionEvent event) {
            ((BaseTreeNode) event.getPath().getLastPathComponent()).collapse(event);

            // Veto the selection change caused by collapsing a branch
            // that contains the selected node (a selected node that collapses itself keeps
            // its selection, so no change comes to veto).
            TreePath selected = BaseTree.this.getSelectionPath();
            // isDescendant is false for a null selection, so no veto is set when nothing is
            // selected.
            if (event.getPath().isDescendant(selected) && !event.getPath().equals(selected)) {
                vetoSelection = true;
            }
        }
    }

    private class BaseTreeExpanded implements TreeExpansionListener {
        public void treeCollapsed(TreeExpansionEvent event) {
        }

        /**
         * When the node shown by the current DataDisplayInfo lies inside the branch just expanded,
         * it is reselected; reselect clears the selection instead if that node's row is not
         * visible.
         */
        public void treeExpanded(TreeExpansionEvent event) {
            BaseTreeNode node = null;
            DataDisplayInfo ddi = DataDisplayInfo.getCurrent();
            if (ddi != null)
                node = ddi.treeNode;
            if (node != null) {
                TreePath pathToNode = new TreePath(node.getPath());
                if (event.getPath().isDescendant(pathToNode)) {
                    reselect(pathToNode, node);
                }
            }
        }
    }

    /**
     * Every selection change comes here; changes made by reselect are ignored outright, and others
     * are either handed to the node's select hook or reverted.
     */
    private class BaseTreeSelection implements TreeSelectionListener {
        public void valueChanged(TreeSelectionEvent event) {
            BaseTreeNode node = (BaseTreeNode) getLastSelectedPathComponent();
            if (node != null) {
                boolean expandUponSelect = false;
                boolean selectable = true;

                // Selections caused by a collapse, a branch collapse or
                // a popup trigger are not passed on to the node.
                if (!reSelectNode) {
                    // collapsingBranch is not cleared here; collapseBranch resets it itself after
                    // its loop.
                    if (vetoSelection || collapsingBranch || popFlag) {
                        vetoSelection = false;
                        popFlag = false;
                        selectable = false;
                    } else {
                        // select sets node.selectable; a node that refuses selection but allows
                        // children has its expansion toggled below instead.
                        node.select(event);
                        selectable = node.selectable;
                        // If node is not selectable, but does
                        // allow Children, we expand this
                        // path
                        if (!selectable)
                            expandUponSelect = node.getAllowsChildren();
                    }

                    // Reverting goes through reselect so that setting the old path does not
                    // re-enter this listener; if the old path is not visible the selection is
                    // cleared.
                    if (!selectable) {
                        TreePath oldPath = event.getOldLeadSelectionPath();
                        reselect(oldPath, node);

                    } else {
                        // Only an accepted selection updates the recorded path that a closing
                        // popup menu restores.
                        selectedNode = node;
                        selectedPath = event.getNewLeadSelectionPath();
                    }

                    if (expandUponSelect) {
                        TreePath path = event.getNewLeadSelectionPath();
                        if (isExpanded(path)) {
                            collapsePath(path);
                        } else {
                            expandPath(path);
                        }
                    }

                }
            }
        }
    }

    private class BaseTreeCellRenderer extends DefaultTreeCellRenderer {

        public BaseTreeCellRenderer() {
        }

        /**
         * One renderer instance draws every row, so icon, font and background are reset on each
         * call before the node's render hook adjusts them.
         */
        public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded,
                                                      boolean leaf, int row, boolean hasFocus) {
            super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
            setIcon(null);
            setFont(plainFont);
            setBackgroundNonSelectionColor(getBackground());
            ((BaseTreeNode) value).render(this, (BaseTree) tree, sel, expanded, leaf, row, hasFocus);
            return this;
        }
    }

    /**
     * depthFirstEnumeration visits descendants before their parent, so the deepest branches close
     * first and node itself last.
     */
    public void collapseBranch(BaseTreeNode node) {
        collapsingBranch = true;
        Enumeration nodes = node.depthFirstEnumeration();
        BaseTreeNode treenode;
        while (nodes.hasMoreElements()) {
            treenode = (BaseTreeNode) nodes.nextElement();
            collapsePath(new TreePath(treenode.getPath()));
        }
        collapsingBranch = false;
        // For root, its expand hook runs and the model reports root's whole structure as changed,
        // so the view rebuilds its rows from the model.
        if (node == root) {
            root.expand(null);
            MyTree.nodeStructureChanged(root);
        }
    }

    /**
     * With checkVisible true, a path whose row is hidden becomes null, clearing the selection;
     * with false, the path is scrolled into view, which also expands its ancestors.
     */
    private void reselect(TreePath path, boolean checkVisible, BaseTreeNode node) {
        if (checkVisible == true) {
            if (isVisible(path) == false)
                path = null;
        }

        // reSelectNode is true only around setSelectionPath and scrolling, so the selection
        // listener skips this change.
        reSelectNode = true;
        setSelectionPath(path);

        if (checkVisible == false) {
            scrollPathToVisible(path);
        }

        reSelectNode = false;
        selectedNode = node;
        selectedPath = path;
    }

    private void reselect(TreePath path, BaseTreeNode node) {
        reselect(path, true, node);
    }

    /**
     * A null node selects row 0 instead; that change is not marked by reSelectNode, so it goes
     * through the normal selection handling.
     */
    public void reselect(BaseTreeNode node, boolean checkVisible) {
        if (node == null) {
            setSelectionRow(0);
        } else {
            reselect(new TreePath(node.getPath()), checkVisible, node);
        }
    }

    public void reselect(BaseTreeNode node) {
        reselect(node, true);
    }

    /**
     * Removes the root's children on the node itself, then expandBranch(1) runs the root's expand
     * hook and expands it before the tree is shown.
     */
    protected void newTree() {
        // remove all children of root
        root.removeAllChildren();
        root.expandBranch(1);
        setVisible(true);
    }

    // implementation of PrintPreviewable methods
    public void setScale(int scale) {
    }

    /**
     * Fixed at 100 regardless of the page format.
     */
    public int fitToPage(PageFormat pf) {
        return 100;
    }

    public void setBufferedImage(BufferedImage bi) {
    }

    public int getNumberOfPages() {
        return maxPageNumber + 1;
    }

    /**
     * Same format for every index: the one passed to the latest print call, null before any.
     */
    public PageFormat getPageFormat(int pageIndex) throws IndexOutOfBoundsException {
        return pageFormat;
    }

    /**
     * The tree prints every page itself.
     */
    public Printable getPrintable(int pageIndex) throws IndexOutOfBoundsException {
        return this;
    }

    public String getToolTipText(MouseEvent evt) {
        // -1 means no row under the pointer, which gives no tooltip; rows whose node is not a
        // BaseTreeNode also give none.
        if (getRowForLocation(evt.getX(), evt.getY()) == -1)
            return null;

        TreePath curPath = getPathForLocation(evt.getX(), evt.getY());
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) curPath.getLastPathComponent();
        if (node instanceof BaseTreeNode) {
            BaseTreeNode myNode = (BaseTreeNode) node;
            return myNode.getToolTipText();
        }

        return null;
    }

    private class BaseTreeMouse extends MouseAdapter {
        /**
         * Checked on both press and release because platforms report the popup trigger on one or
         * the other.
         */
        public void mousePressed(MouseEvent event) {
            checkPopup(event);
        }

        public void mouseReleased(MouseEvent event) {
            checkPopup(event);
        }

        private void checkPopup(MouseEvent event) {
            if (event.isPopupTrigger()) {
                // popFlag is set even when the click misses every row, and stays set until the
                // next selection event that is not from reselect.
                popFlag = true;
                if (getRowForLocation(event.getX(), event.getY()) > -1) {
                    TreePath path = getPathForLocation(event.getX(), event.getY());
                    BaseTreeNode node = (BaseTreeNode) path.getLastPathComponent();
                    // Stored before the menu opens because the shared menu actions read it.
                    popupNode = node;
                    node.showPopupMenu(event);
                }
            }
        }
    }
}

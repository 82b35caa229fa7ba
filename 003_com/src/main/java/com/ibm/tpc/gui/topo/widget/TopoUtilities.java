/*
 * Static helpers for the topology view. They reveal a node by expanding its collapsed ancestor
 * groups and scrolling the canvas to it, print a component's parent chain, and test direct child
 * membership. They also parse a change total from a snapshot description, map a change status to a
 * background color, and check the model's focus entity and a license-based feature flag. No state
 * is kept, and the only call between these methods is isSubsystemFocus using getFocusEntityType.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.GraphEntity;
import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.GraphModelConstant;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.syrerio.itsrm.gui.GuiMain;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.SwingUtilities;

public class TopoUtilities
{

    /**
     * Be notified and expand all group nodes on the path to the specified subnode.
     * 
     * @param widget the subnode widget.
     * @return whether any node are expanded.
     */
    static public boolean expand(AbstractJTopoEntity widget)
    {
        if (widget == null)
        {
            return false;
        }
        AbstractJTopoEntity m = widget;
        AbstractJTopoEntity parent = null;
        boolean needRevalidate = false;
        try {
            // Walks the logical parent chain up to the root, expanding every collapsed group on
            // the way; when the loop ends, m is the topmost ancestor reached.
            while ((parent = m.getLogicalParent()) != null) {
                if (parent instanceof AbstractJTopoGroup) {
                    AbstractJTopoGroup group = (AbstractJTopoGroup) parent;
                    if (!group.isExpanded()) {
                        group.setExpanded(true);
                        needRevalidate = true;
                    }
                }
                m = parent;
            }
        }
        catch(Exception e) {
            // An exception stops the walk, but groups already expanded stay expanded and are still
            // revalidated below.
            e.printStackTrace();
        }
        
        if (needRevalidate)
        {
            // Revalidating the topmost ancestor lays out the whole expanded chain at once; nothing
            // is redrawn when every group was already open.
            m.revalidate();
            m.repaint();
        }
        return needRevalidate;
    }
    /**
     * Change the viewport to focus a topo node in the views, if the node is currently out of view.
     */
    static public void focus(AbstractJTopoEntity widget, AbstractJTopoCanvas canvas)
    {
       
        // Only the widget's top-left corner is tested, converted into the coordinate space of the
        // canvas root.
        Point p = SwingUtilities.convertPoint(widget.getParent(), widget.getLocation(), canvas.getCanvasRoot());
        Dimension d = canvas.getViewport().getExtentSize();
        Point old = canvas.getViewPosition();
        Rectangle r = new Rectangle(old.x, old.y, d.width, d.height);
        
        // A 50-pixel margin is trimmed from each side when the viewport is larger than 100 pixels
        // in that direction, so a node near the edge also causes a scroll; an 800x600 view at
        // (0,0) gives the inner rectangle (50,50,700,500).
        final int offset = 50;
        if (r.width > (2 * offset)) {
            r.x += offset;
            r.width -= 2 * offset;
        }
        if (r.height > (2 * offset)) {
            r.y += offset;
            r.height -= 2 * offset;
        }
        if (!r.contains(p))
        {
            // Centers the view on the point: with that 800x600 view, a node at (900,300) moves the
            // view position to (500,0).
            p.x -= d.width /2;
            p.y -= d.height /2;
            canvas.setViewPosition(p);
        }
    }

    static public void dumpComponentTree(Container comp)
    {
        // Prints the container and then each ancestor up to the top, one per line.
        Container c = comp;
        while (c != null)
        {
            System.out.println(c);
            c = c.getParent();
        }
    }
    
    static public boolean contain(Container container, Component comp)
    {
        // Checks only direct children, by identity, so nested descendants are not found.
        Component[] comps = container.getComponents();
        for (int j = 0; j < comps.length; j++) {
            if (comps[j] == comp) {
                return true;
            }
        }
        return false;
    }
    
    public static int getNumChangesInSnapshot(String snapshotDescriptions)
    {
        // The count must follow a colon after "Total" and end at the next space, so "Total:5
        // changes" gives 5. The result is -1 for null input, for text without "Total", or when no
        // colon or space follows it. A slice that is not a number makes Integer.parseInt throw
        // NumberFormatException.
        int numChanges = -1;
        String changeSummary = snapshotDescriptions;
        String workString = null;
        final String TOTAL_CHANGES_MARKER_STRING = "Total";
        final String DELIMITER_STRING = ":";
        if (changeSummary == null)
            return numChanges;
        // Being robust, we parse on the words "Total" and ":"
        int totalStringStart = changeSummary.indexOf(TOTAL_CHANGES_MARKER_STRING);
        if (totalStringStart != -1)
        {
            workString = changeSummary.substring(totalStringStart);
            int totalStringEnd = workString.indexOf(" ");
            totalStringStart = workString.indexOf(DELIMITER_STRING);
            if (totalStringStart != -1 && totalStringEnd != -1)
                numChanges = Integer.parseInt(workString.substring(totalStringStart+1, totalStringEnd));
        }
        return numChanges;
    }
    
    public static Color getColorByChangeStatus(Integer changeRoverStatus)
    {
        // Null and unknown statuses fall through to the plain background color, because equals on
        // a constant never matches null.
        Color bgColor;
        if (GraphModelConstant.STATUS_REMOVED.equals(changeRoverStatus))    
            bgColor = TopoResource.COLOR_REMOVED_VERSION;
        else if (GraphModelConstant.STATUS_MODIFIED.equals(changeRoverStatus))
            bgColor = TopoResource.COLOR_MODIFIED_VERSION;
        else if (GraphModelConstant.STATUS_ADDED.equals(changeRoverStatus))
            bgColor = TopoResource.COLOR_ADDED_VERSION;
        else if (GraphModelConstant.STATUS_NORMAL.equals(changeRoverStatus))
            bgColor = TopoResource.COLOR_NORMAL_VERSION;
        else if (GraphModelConstant.STATUS_INEXISTENT.equals(changeRoverStatus))
            bgColor = TopoResource.COLOR_INEXISTENT_VERSION;
        else
            bgColor = TopoResource.COLOR_BACKGROUND;
        return bgColor;
    }
    
    private static GraphEntity.Type getFocusEntityType(GraphModel dataModel)
    {
        // Stays null when the model has no focus entity ID.
        GraphEntity.Type focusEntityType = null;
        GraphEntity.ID entityID = dataModel.getModelID().getFocusEntityID();
        if (entityID != null)
            focusEntityType = entityID.getType();
        return focusEntityType;
    }
    
    public static boolean isSubsystemFocus(GraphModel dataModel)
    {
        // False for a null model or when no focus entity is set.
        boolean isSubsystemFocus = false;
        if (dataModel != null)
        {
            GraphEntity.Type type = getFocusEntityType(dataModel);
            isSubsystemFocus = ((type != null) && (type.equals(GraphSubsystem.TYPE)));
        }
        return isSubsystemFocus;   
    }
    
    // Enabled unless topoMode is 1, and only with disk or SE license capabilities
    public static boolean isDPEEnabled(int topoMode)
    {
        boolean dpeEnabled = ( (topoMode != 1) &&
                                           ((GuiMain.capabilities.isDiskAvail()) ||
                                           (GuiMain.capabilities.isSELicenseInstalled())) )
                                        ? true
                                        : false;
        return dpeEnabled;                                       
    }

}

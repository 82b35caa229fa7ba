/*
 * Builds and refreshes a canvas holding one tile, the non-filterable computer groups placed on
 * that tile, and each group's non-filterable computers. widgetH maps each widget kind to a table
 * from entity ID to widget, so widgets persist across refreshes and are drawn from the shared
 * WidgetPool only for IDs not seen before. reattach runs a mark-and-sweep: every existing widget
 * is unchecked, the data model is walked and each entity found is updated and checked, then
 * unchecked computers and afterwards unchecked groups are detached and dropped before arrange lays
 * everything out. The canvas draws no lines, so its line hooks are empty.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.GraphModelUtilities;
import com.ibm.tpc.gui.topo.model.GraphScopedType;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer;
import com.ibm.tpc.gui.topo.model.bean.GraphComputerGroup;
import com.ibm.tpc.gui.topo.model.bean.GraphComputerGroup2Computer;
import com.ibm.tpc.gui.topo.model.bean.GraphTile;
import com.ibm.tpc.gui.topo.util.GraphDebug;

import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Vector;

/**
 * <pre>
 * canvas.tile.computerGroup.computer
 * |      |          |            |
 * Canvas          Computer
 *
 * </pre>
 */
public class JTopoCanvasComputerL0
    extends AbstractJTopoCanvas {

    // widget keys
    protected static final GraphScopedType WIDGET_TILE = new GraphScopedType(GraphTile.TYPE);
    /**
     * Widget-kind keys into widgetH; each maps to a Hashtable from entity ID to the widget built
     * for that entity.
     */
    protected static final GraphScopedType WIDGET_COMPUTERGROUP = new GraphScopedType(GraphComputerGroup.TYPE);
    protected static final GraphScopedType WIDGET_COMPTUER = new GraphScopedType(GraphComputer.TYPE);

/*----------------------------------------------------------------*\
     |                            Constructor                         |
    \*----------------------------------------------------------------*/
    public JTopoCanvasComputerL0()
    {
        // The three tables are created here so reattach and getFirstLevelGroup can cast widgetH
        // lookups without null checks.
        widgetH.put(WIDGET_TILE, new Hashtable());
        widgetH.put(WIDGET_COMPUTERGROUP, new Hashtable());
        widgetH.put(WIDGET_COMPTUER, new Hashtable());
    }

/*----------------------------------------------------------------*\
     |  Protected Implementations                                       |
    \*----------------------------------------------------------------*/
    protected void reattach() {
        if (GraphDebug.isInfoVisible())
            GraphDebug.info("---------------JTopoCanvasComputerL0, reattach()---------------");

        // get the widget pool
        WidgetPool widgetPool = WidgetPool.getInstance();

        // 0. Get the tile and set it
        JTopoTileWithContainer tileWidget = null;
        Enumeration tileEnu = dataModel.enumerate(GraphTile.TYPE);
        // Only the first tile enumerated from the data model is used; any further tiles are
        // ignored.
        if (tileEnu.hasMoreElements())
        {
            GraphTile tile = (GraphTile)tileEnu.nextElement();
            GraphTile.ID tileID = (GraphTile.ID)tile.getEntityID();

            Hashtable tileH = (Hashtable)widgetH.get(WIDGET_TILE);
            // An existing tile widget is reused for the same tile ID; a new one is taken from the
            // pool, registered, and added to the tile container only once.
            tileWidget = (JTopoTileWithContainer)tileH.get(tileID);
            if (tileWidget == null)
            {
                tileWidget = (JTopoTileWithContainer)widgetPool.getWidget(JTopoTileWithContainer.class);
                tileWidget.setSessionModel(this);

                tileH.put(tileID, tileWidget);
                tileContainer.add(tileWidget);
            }

            tileWidget.setDataModel(tile);

            // The tile's health becomes the status shown by the whole topology view.
            Integer canvasStatus = tile.getHealthStatus();
            JTopoView topoView = controllerView.getTopoView();
            topoView.setStatus(canvasStatus);
        }

        // 1. Mark all computer groups as unchecked
        Hashtable computerGroupH = (Hashtable)widgetH.get(WIDGET_COMPUTERGROUP);
        // Steps 1 and 2 reset every check flag so that, after step 3 re-checks what is still
        // present, anything left unchecked is known to be gone. For example, with widgets for
        // computers A and B and a data model now holding B and C, A stays unchecked and is removed
        // in step 4, B's widget is reused, and C gets a new widget from the pool.
        Enumeration enu = computerGroupH.elements();
        while (enu.hasMoreElements())
        {
            JTopoBoxComputerGroup computerGroupWidget = (JTopoBoxComputerGroup)enu.nextElement();
            computerGroupWidget.setChecked(false);
        }

        // 2. Mark all computers as unchecked
        Hashtable computerH = (Hashtable)widgetH.get(WIDGET_COMPTUER);
        enu = computerH.elements();
        while (enu.hasMoreElements())
        {
            JTopoIconComputer computerWidget = (JTopoIconComputer)enu.nextElement();
            computerWidget.setChecked(false);
        }

        // 3. Update computer group and computers
        // 3.1 Sort the computer groups
        Vector computerGroupV = new Vector();
        Enumeration computerGroupEnu = dataModel.enumerate(GraphComputerGroup.TYPE);
        // filterable computer groups are used for filter only
        while (computerGroupEnu.hasMoreElements()) {
            GraphComputerGroup computerGroup = (GraphComputerGroup)computerGroupEnu.nextElement();
            // Groups flagged filterable are left off the canvas, so their widgets are never
            // checked and are swept away in step 5 if they exist.
            if (Boolean.TRUE.equals(computerGroup.getIsFilterable()))
            {
                continue;
            }
            computerGroupV.add(computerGroup);
        }
        // Sorting fixes the order in which new groups are added to the tile; groups already on the
        // tile are not added again.
        Collections.sort(computerGroupV, GraphModelUtilities.DEFAULT_COMPARATOR);

        // 3.2 Update computer groups and computer
        for (int i = 0; i < computerGroupV.size(); i++)
        {
            GraphComputerGroup computerGroup = (GraphComputerGroup)computerGroupV.elementAt(i);
            GraphComputerGroup.ID computerGroupID = (GraphComputerGroup.ID)computerGroup.getEntityID();

            // 3.2.1 set computer group widget
            JTopoBoxComputerGroup computerGroupWidget = (JTopoBoxComputerGroup)computerGroupH.get(computerGroupID);
            if (computerGroupWidget == null)
            {
                computerGroupWidget = (JTopoBoxComputerGroup)widgetPool.getWidget(JTopoBoxComputerGroup.class);
                computerGroupWidget.setSessionModel(this);
                computerGroupH.put(computerGroupID, computerGroupWidget);
            }
            computerGroupWidget.setDataModel(computerGroup);
            setBackgroundTitleColor(computerGroup.getChangeRoverStatus(), computerGroupWidget);

            // 3.2.2 add computer group to tile
            if (!tileWidget.isContainEntity(computerGroupWidget))
            {
                tileWidget.addEntity(computerGroupWidget);
            }
            computerGroupWidget.setChecked(true);

            // 3.2.3 collect the non-filterable computers of the group
            Vector computerV = new Vector();
            // Computers are found through the group-to-computer association keyed by this group's
            // ID, and filterable ones are skipped just like filterable groups.
            Enumeration computerEnu = dataModel.associator(GraphComputerGroup2Computer.TYPE, computerGroupID);
            while (computerEnu.hasMoreElements())
            {
                GraphComputer computer = (GraphComputer)computerEnu.nextElement();
                if (Boolean.TRUE.equals(computer.getIsFilterable())) {
                    continue;
                }
                computerV.add(computer);
            }

            // 3.2.4 update computer and add it to computer group
            for (int j = 0; j < computerV.size(); j++)
            {
                GraphComputer computer = (GraphComputer)computerV.elementAt(j);
                GraphComputer.ID computerID = (GraphComputer.ID)computer.getEntityID();

                // 3.2.4.1 set computer widget
                JTopoIconComputer computerWidget = (JTopoIconComputer)computerH.get(computerID);
                // Computer widgets are keyed by computer ID alone, so one widget serves a computer
                // wherever it is reached from.
                if (computerWidget == null)
                {
                    computerWidget = (JTopoIconComputer)widgetPool.getWidget(JTopoIconComputer.class);
                    computerWidget.setSessionModel(this);
                    computerH.put(computerID, computerWidget);
                }
                computerWidget.setDataModel(computer);

                // 3.2.4.2 add computer to computer group
                if (!computerGroupWidget.isContainEntity(computerWidget))
                {
                    computerGroupWidget.addEntity(computerWidget);
                }
                computerWidget.setChecked(true);
            }
        }

        // 4. Delete the unused computers
        Vector removeV = new Vector();
        enu = computerH.keys();
        while (enu.hasMoreElements())
        {
            GraphComputer.ID computerID = (GraphComputer.ID)enu.nextElement();
            JTopoIconComputer computerWidget = (JTopoIconComputer)computerH.get(computerID);
            if (!computerWidget.isChecked())
            {
                // Computers are swept before groups, so each stale computer is detached from its
                // logical parent group widget before that group may itself be dropped in step 5.
                JTopoBoxComputerGroup computerGroupWidget = (JTopoBoxComputerGroup)computerWidget.getLogicalParent();
                computerGroupWidget.removeEntity(computerWidget);

                removeV.add(computerID);
            }
        }
        for (int i = 0; i < removeV.size(); i++)
        {
            GraphComputer.ID computerID = (GraphComputer.ID)removeV.elementAt(i);
            computerH.remove(computerID);
        }

        // 5. Delete the unused computer groups
        removeV = new Vector();
        enu = computerGroupH.keys();
        while (enu.hasMoreElements())
        {
            GraphComputerGroup.ID computerGroupID = (GraphComputerGroup.ID)enu.nextElement();
            JTopoBoxComputerGroup computerGroupWidget = (JTopoBoxComputerGroup)computerGroupH.get(computerGroupID);
            if (!computerGroupWidget.isChecked())
            {
                // An unchecked group is taken off the tile and its ID queued, using the same
                // two-pass removal as step 4.
                tileWidget.removeEntity(computerGroupWidget);
                removeV.add(computerGroupID);
            }
        }
        for (int i = 0; i < removeV.size(); i++)
        {
            GraphComputerGroup.ID computerGroupID = (GraphComputerGroup.ID)removeV.elementAt(i);
            computerGroupH.remove(computerGroupID);
        }

        // Layout runs once, after both sweeps, so it sees only the widgets still present.
        arrange();
    }

    /**
     * Returns a new Vector of every computer group widget in the table, in the Hashtable's
     * enumeration order rather than the sorted order used in reattach; after a reattach, that
     * means only the groups still shown.
     */
    protected Vector getFirstLevelGroup() {
        Vector groupWidgetV = new Vector();

        Hashtable h = (Hashtable)widgetH.get(WIDGET_COMPUTERGROUP);
        Enumeration enu = h.elements();
        while (enu.hasMoreElements())
        {
            AbstractJTopoGroup widget = (AbstractJTopoGroup)enu.nextElement();
            groupWidgetV.add(widget);
        }

        return groupWidgetV;
    }

    /**
     * Do nothing since there is no line in this canvas.
     */
    protected void clearAllLines() {

    }

    /**
     * Do nothing since there is no line in this canvas.
     */
    protected HashSet addLine(
            AbstractJTopoEntity widget, boolean isAutoExpand) {
        // A new, empty set is returned on each call, so callers always get a usable set and no
        // line is ever added.
        return new HashSet();
    }
}

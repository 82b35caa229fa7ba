/*
 * Adds drill-down, double-click and popup handling to the table base class. The constructor
 * removes every mouse listener the superclass registered and installs this class as the only one.
 * Each click is turned into a data row and column and passed to the replaceable
 * mouseDrillListener, which ignores all events by default. The icon type chosen through setRowIcon
 * decides whether a click drills at all, and which way.
 */
package com.syrerio.itsrm.gui;

import com.klg.jclass.table.TableDataModel;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.Icon;

/**  This Class implements JClass Table with special icons in first column and doubleclick and drill down support.
 This icon can be a de-gree or up-grade and has associated mouse events which need to be implemented in a named interface TJCDrillTableMouseInterface
 or TJCDrillTableMouseAdapter.
 
 @see TJCDrillTableMouseInterface TJCDrillTableMouseAdapter
*/
public class TJCDrillTable extends TJCTable implements MouseListener {
	
	public static Icon blankIcon = new TJCTable.BlankIcon();
	public static Icon drillUpIcon = IconFactory.getDrillUpIcon();
	public static Icon drillDownIcon = IconFactory.getDrillDownIcon();
	
	public static Icon drillUpDownIcon = IconFactory.getDrillDownAndUpIcon();
	
	/**
	 * These four codes are the only values setRowIcon acts on, and mouseClicked compares
	 * rowIconType against them.
	 */
	public static final int NO_DRILL_ICON = 20;
	public static final int DRILL_DOWN_ICON = 21;
	public static final int DRILL_UP_ICON = 22;
	public static final int BOTH_DRILL_ICONS = 23;
	
	/**
	 * Public and meant to be replaced; until it is, the default adapter ignores every drill,
	 * double-click and popup event.
	 */
	public TJCDrillTableMouseInterface mouseDrillListener =
			new TJCDrillTableMouseAdapter();
		
	public TJCDrillTable(TableDataModel dmodel) {
		// Calling this() first means the mouse listeners are already swapped before the data
		// source is attached.
		this();
		setDataSource(dmodel);
	}

	public TJCDrillTable() {
		// This removes only the listeners present at construction, so later mouse handling runs
		// through this class's own methods. Listeners added afterwards still receive events.
		MouseListener ml[] = getMouseListeners();
		for (int i = 0; i < ml.length; i++)
			removeMouseListener(ml[i]);
		addMouseListener(this);
	}

	/**
	 * Codes other than the four constants fall to the default case, which leaves both rowIcon and
	 * rowIconType unchanged.
	 */
	public void setRowIcon(int rt) {
		switch (rt) {
		case NO_DRILL_ICON:
			rowIcon = blankIcon;
			rowIconType = NO_DRILL_ICON;
			break;
		case DRILL_DOWN_ICON:
			rowIcon = drillDownIcon;
			rowIconType = DRILL_DOWN_ICON;
			break;
		case DRILL_UP_ICON:
			rowIcon = drillUpIcon;
			rowIconType = DRILL_UP_ICON;
			break;
		case BOTH_DRILL_ICONS:
			rowIcon = drillUpDownIcon;
			rowIconType = BOTH_DRILL_ICONS;
			break;
		default:
			break;
		}
	}
	
	public void mouseEntered(MouseEvent arg0) {}
	public void mouseExited(MouseEvent arg0) {}
	
	/**
	 * A drill fires only when a drill icon is set, the deepest component under the click is a
	 * CellArea of type 6 or 7, and the data row is at or below the frozen label rows.
	 */
	public void mouseClicked(MouseEvent event) {
		if (rowIconType != NO_DRILL_ICON) {		
			java.awt.Component c =
				javax.swing.SwingUtilities.getDeepestComponentAt(
					this,
					event.getX(),
					event.getY());
			if (c instanceof com.klg.jclass.table.CellArea) {
				com.klg.jclass.table.CellArea cp = (com.klg.jclass.table.CellArea) c;
				int tableLoc = cp.getType();
				if (tableLoc == 6 || tableLoc == 7) {
					int viewRow;
					if ((viewRow = getDataRow(XYToCell(event.getX(), event.getY()).row)) >= getFrozenLabelRows()) {
						// With both icons shown, a click in the leftmost 20 pixels drills up and
						// any other x drills down. For example, x=12 calls drillUp and x=35 calls
						// drillDown.
						if (rowIconType == DRILL_UP_ICON || (rowIconType == BOTH_DRILL_ICONS && event.getX() < 20))
							mouseDrillListener.drillUp(viewRow,
									getDataColumn(XYToCell(event.getX(), event.getY()).column),
									event.getComponent(),
									event.getX(),
									event.getY());
						else
							mouseDrillListener.drillDown(viewRow, 
									getDataColumn(XYToCell(event.getX(), event.getY()).column),
									event.getComponent(),
									event.getX(),
									event.getY());
					}
				}
			}
		}
	}

	public void mousePressed(MouseEvent event) {
		// The second press of a double-click goes to doubleClick instead of the popup check. Only
		// rows and columns above -99999 are forwarded.
		if (event.getClickCount() == 2) {
			int viewRow = getDataRow(XYToCell(event.getX(), event.getY()).row);
			int viewCol = getDataColumn(XYToCell(event.getX(), event.getY()).column);
			if (viewRow > -99999 && viewCol > -99999)
				mouseDrillListener.doubleClick(viewRow, viewCol);
		} else
			checkPopup(event);
	}

	public void mouseReleased(MouseEvent event) {
		checkPopup(event);
	}

	// See if popup menu was requested, depending on the platform.
	private void checkPopup(MouseEvent event) {
		if (event.isPopupTrigger()) {
			// Popups receive the converted row and column without the -99999 bound that
			// double-click applies.
			mouseDrillListener.showPopup(getDataRow(XYToCell(event.getX(), event.getY()).row),
				getDataColumn(XYToCell(event.getX(), event.getY()).column),
				event.getComponent(),
				event.getX(),
				event.getY());
		}
	}
}

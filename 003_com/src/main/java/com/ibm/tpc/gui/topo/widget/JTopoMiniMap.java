/*
 * Shows a scaled-down copy of a topology canvas and lets the user scroll that canvas from it. The
 * layout divides the canvas root's size by a single ratio to fit it into the map. It centers
 * miniCanvas inside a frame panel and places one colored Unit per group component at its scaled
 * position. miniFocusPanel mirrors the canvas viewport: a click centers the viewport on the
 * clicked point, and dragging the focus panel scrolls the viewport by the drag offset times ratio.
 * setDataModel attaches the canvas, and ratio stays 0 until a layout pass computes it. Disabling
 * the map lays a translucent panel over it.
 */
package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.GraphModelConstant;
import com.ibm.tpc.gui.topo.util.GraphDebug;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.JPanel;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.border.LineBorder;

public class JTopoMiniMap extends AbstractJTopoBase {
	
	private JPanel auxPanel;    // frame around miniCanvas
	private JPanel miniCanvas;  // mini map
	private JPanel miniFocusPanel; // sub panel within miniMap, let user fast preview and move
	
	private AbstractJTopoCanvas canvas;
	private ML_Click ml_click;
	private ML_Drag ml_drag;
	/**
	 * Canvas pixels per mini map pixel; 0 means no layout has run yet, and layoutFocusPanel and
	 * layoutContainer stop early on it.
	 */
	private float ratio;
	
	// 1 = change rover mode, otherwise health mode
	private int topoMode = 0;
	
	// ******************************** LayoutManager ***********************************************
	protected class DefaultLayout implements LayoutManager {
		/**
		 * Margin in pixels kept free on each side when fitting the canvas into the map.
		 */
		protected int gap = 5;
		
		public void addLayoutComponent(String name, Component comp) {}
	    public void removeLayoutComponent(Component comp) {}
	    /**
	     * A zero preferred size means the map takes whatever size its parent gives it.
	     */
	    public Dimension preferredLayoutSize(Container parent) {
	    	return new Dimension(0, 0);
	    }
	    public Dimension minimumLayoutSize(Container parent) {
	    	return preferredLayoutSize(parent);
	    }	
	    
	    public void layoutContainer(Container parent) {
	    	
	    	// While disabled, the overlay covers the whole area inside the border.
	    	if (!parent.isEnabled()) {
	    		Insets insets = parent.getInsets();
	    		int x = insets.left;
	    		int y = insets.top;
	    		int w = parent.getWidth() - insets.left - insets.right;
	    		int h = parent.getHeight()- insets.top - insets.bottom;
	    		invalidPanel.setBounds(x, y, w, h);
	    	}
	    	
	    	// lay out miniCanvas and other focusPanel
	    	if (canvas==null) {
	    		return;
	    	}
	    	Dimension miniMapD = getSize();
	    	Dimension tmpMiniCanvasD = new Dimension(miniMapD.width - 2*gap, miniMapD.height-2*gap);
	    	Dimension canvasD = canvas.getCanvasRoot().getSize();
	    	
	    	// The side that fills first decides the ratio. Example: a canvas of 1000x500 in a
	    	// 210x160 map gives an area of 200x150; 2.0 > 1.33, so ratio = 1000/200 = 5, r =
	    	// 200x100, centered at (5,30).
	    	if ((float)canvasD.width/(float)canvasD.height > (float)tmpMiniCanvasD.width/(float)tmpMiniCanvasD.height) { // canvas wider than mini map
	    		ratio = (float)canvasD.width/(float)tmpMiniCanvasD.width;
	    	} else {
	    		ratio = (float)canvasD.height/(float)tmpMiniCanvasD.height;
	    	}
	    	// A canvas root of zero width and height gives ratio 0 here, and dividing by it below
	    	// would produce meaningless sizes.
	    	if (ratio==0) {
	    		return;
	    	}
	    	Rectangle r = new Rectangle();
	    	r.width = (int)(canvasD.width/ratio);
	    	r.height = (int)(canvasD.height/ratio);
	    	r.x = (miniMapD.width - r.width)/2;
	    	r.y = (miniMapD.height - r.height)/2;
	    	miniCanvas.setBounds(r);
	    	
	    	Rectangle r2 = new Rectangle();
	    	// The frame is one pixel larger on every side, so its gray line border sits just
	    	// outside miniCanvas.
	    	r2.x = r.x-1;
	    	r2.y = r.y-1;
	    	r2.width = r.width+2;
	    	r2.height = r.height+2;
	    	auxPanel.setBounds(r2);

	    	// lay all unit in
	    	layoutFocusPanel();
	    	
	    	// Units can sit nested inside groups, so each source bound is first converted to
	    	// canvas root coordinates and then divided by ratio into miniCanvas coordinates.
	    	Enumeration enu = unitH.elements();
	    	while (enu.hasMoreElements()) {
	    		Unit unit = (Unit)enu.nextElement();
	    		Component comp = unit.getRefComp();
	    		Rectangle r3 = SwingUtilities.convertRectangle(comp.getParent(), comp.getBounds(), canvas.getCanvasRoot());
	    		r3.x = (int)(r3.x/ratio);
	    		r3.y = (int)(r3.y/ratio);
	    		r3.width = (int)(r3.width/ratio);
	    		r3.height = (int)(r3.height/ratio);
	    		unit.setBounds(r3);
	    	}
	    }
	}
	
	/**
	 * this Unit points to a real component in real canvas, but Unit is not embedded within
	 * real canvas, but painted as mini panel for <i>miniCanvas</i>
	 */
	protected class Unit extends JPanel {
		/**
		 * The real canvas component this unit stands for, and the key it is stored under in unitH.
		 */
		protected Component comp;
		public Unit(Component comp){
			this.comp = comp;
			// A null component leaves a plain panel with no border and the default background.
			if(comp == null){
				return;
			}
			// topoMode is read only here, at construction, so a mode change shows only on units
			// built by a later reattach.
			if(comp instanceof AbstractJTopoEntity){
				AbstractJTopoEntity entity = (AbstractJTopoEntity)comp;
				setBorder(LineBorder.createGrayLineBorder());
				ITopoEntityModel entityModel = (ITopoEntityModel) entity.getWidgetModel();
				if(topoMode == 1) {
					this.updateBackgroundByChangeRoverStatus(entityModel);
				} else {
					this.updateBackgroundByHealth(entityModel);
				}
			}
		}
		/**
		 * A null health value or an unknown one falls back to COLOR_NA; values are matched by
		 * equals against the status constants.
		 */
		public void updateBackgroundByHealth(ITopoEntityModel entityModel){
			Integer health = entityModel.getHealth();
			if(health == null){
				setBackground(TopoResource.COLOR_NA);
			}else if(health.equals(GraphModelConstant.STATUS_UNKNOWN)){
				setBackground(TopoResource.COLOR_UNKNOWN);
			}else if(health.equals(GraphModelConstant.STATUS_NORMAL)){
				setBackground(TopoResource.COLOR_NORMAL);
			}else if(health.equals(GraphModelConstant.STATUS_WARNING)){
				setBackground(TopoResource.COLOR_WARNING);
			}else if(health.equals(GraphModelConstant.STATUS_CRITICAL)){
				setBackground(TopoResource.COLOR_CRITICAL);
			}else if(health.equals(GraphModelConstant.STATUS_MISSING)){
				setBackground(TopoResource.COLOR_MISSING);
			}else{
				setBackground(TopoResource.COLOR_NA);
			}
		}
		/**
		 * Same pattern as the health mapping, but for change rover status; null or unmatched
		 * values get COLOR_NA.
		 */
		public void updateBackgroundByChangeRoverStatus(ITopoEntityModel entityModel){
			Integer crStatus = entityModel.getChangeRoverStatus();
			if(crStatus == null){
				setBackground(TopoResource.COLOR_NA);
			}else if(crStatus.equals(GraphModelConstant.STATUS_ADDED)){
				setBackground(TopoResource.COLOR_ADDED_VERSION);
			}else if(crStatus.equals(GraphModelConstant.STATUS_REMOVED)){
				setBackground(TopoResource.COLOR_REMOVED_VERSION);
			}else if(crStatus.equals(GraphModelConstant.STATUS_MODIFIED)){
				setBackground(TopoResource.COLOR_MODIFIED_VERSION);
			}else if(crStatus.equals(GraphModelConstant.STATUS_NORMAL)){
				setBackground(TopoResource.COLOR_NORMAL_VERSION);
			}else if(crStatus.equals(GraphModelConstant.STATUS_INEXISTENT)){
				setBackground(TopoResource.COLOR_INEXISTENT_VERSION);
			}else{
				setBackground(TopoResource.COLOR_NA);
			}
		}
		public Component getRefComp(){
			return comp;
		}
	}
	
	/**
	 * Maps each source component to its Unit. reattach fills it, initState clears it, and
	 * layoutContainer walks it to size the units.
	 */
	private Hashtable unitH;
	protected class ML_Drag extends MouseAdapter implements MouseMotionListener {
		protected Point last;
		protected boolean isCursorSet;
		/**
		 * Press point in miniFocusPanel coordinates, used as the reference for every drag event
		 * until release.
		 */
		public void mousePressed(MouseEvent e) {
			last = e.getPoint();
		}
		
		public void mouseDragged(MouseEvent e) {
			
			// The move cursor is set once per drag and restored on release.
			if (!isCursorSet) { 
				setCursor(Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR));
				isCursorSet = true;
			}
			
			// Both points are in miniFocusPanel coordinates, so offset is the pointer's
			// displacement relative to the panel's current position.
			Point drag = e.getPoint();
			Point oldPos = miniFocusPanel.getLocation();
			Point dragAdjusted = new Point(oldPos.x+drag.x, oldPos.y+drag.y);
			Dimension offset = new Dimension(drag.x-last.x, drag.y-last.y);
			
			Rectangle miniCanvasR = new Rectangle(0, 0, miniCanvas.getWidth(), miniCanvas.getHeight());
			// The viewport scrolls only while the pointer, shifted into miniCanvas coordinates,
			// stays inside miniCanvas.
			if (miniCanvasR.contains(dragAdjusted)) {
				JViewport viewport = canvas.getViewport();
				Point viewPos = viewport.getViewPosition();
				
				// Example: with ratio 5 and offset (4,-2), the view moves by (20,-10) canvas
				// pixels.
				Point scrollTo = new Point((int)(viewPos.x + offset.width*ratio), (int)(viewPos.y + offset.height*ratio)); 
				canvas.setViewPosition(scrollTo);
			}
		}
		
		public void mouseReleased(MouseEvent e) {
			last = null;
			if (isCursorSet) {
				setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
				isCursorSet = false;
			}
		}
		
		public void mouseMoved(MouseEvent e) {

		}
	}
	
	protected class ML_Click extends MouseAdapter {
		public void mouseClicked(MouseEvent e) {
			
			Point click = null;

			// The same listener serves miniCanvas and miniFocusPanel. Clicks on the focus panel
			// arrive in its own coordinates, so its location is added to bring them into
			// miniCanvas coordinates.
			if (e.getSource()==miniFocusPanel) {   // mouse click on "focus frame"?
				click =new Point(e.getX()+miniFocusPanel.getX(), e.getY()+miniFocusPanel.getY());
			} else {
				click = e.getPoint();
			}
			Dimension d = miniFocusPanel.getSize();
			// Centers the focus rectangle on the click. Example: click (60,40) with a 40x30 focus
			// panel gives (40,25); with ratio 5 that scrolls to (200,125).
			Point newPos = new Point(click.x-d.width/2, click.y-d.height/2);
			JViewport viewport = canvas.getViewport();
			viewport.getViewPosition();
			Point scrollTo = new Point((int)(newPos.x*ratio), (int)(newPos.y*ratio));
			
			canvas.setViewPosition(scrollTo);
		}
	}
	
	/*
	 * init state
	 */
	public JTopoMiniMap() {
		// Nesting is map, then auxPanel, then miniCanvas. miniFocusPanel joins miniCanvas only in
		// reattach. invalidPanel must exist before initState, because setEnabled removes it.
		setBorder(LineBorder.createGrayLineBorder());
		setBackground(TopoResource.COLOR_BACKGROUND);
		setLayout(createDefaultLayout());

		auxPanel = new JPanel();
		auxPanel.setBackground(TopoResource.COLOR_BACKGROUND);
		auxPanel.setBorder(LineBorder.createGrayLineBorder());
		auxPanel.setLayout(new BorderLayout());
		add(auxPanel);
		
		miniCanvas = new JPanel();
		miniCanvas.setBackground(TopoResource.COLOR_BACKGROUND);
		// A null layout, because DefaultLayout sets every unit and the focus panel by absolute
		// bounds.
		miniCanvas.setLayout(null);
		ml_click = new ML_Click();
		miniCanvas.addMouseListener(ml_click);
		auxPanel.add(miniCanvas);
		
		miniFocusPanel = new JPanel();
		miniFocusPanel.setBackground(TopoResource.COLOR_TRANSPARENTBOX);
		miniFocusPanel.setBorder(LineBorder.createGrayLineBorder());
		miniFocusPanel.addMouseListener(ml_click);
		ml_drag = new ML_Drag();
		miniFocusPanel.addMouseListener(ml_drag);           // fast linear move/click
		miniFocusPanel.addMouseMotionListener(ml_drag);
		
		unitH = new Hashtable(); 
		invalidPanel = new InvalidPanel();
		initState();
	}
	
	/* reset unit, and detach from canvas
	 *  
	 */
	private void initState() {
		// Detaches the canvas and zeroes ratio so focus layout does nothing. The children of
		// miniCanvas stay until the next reattach.
		canvas = null;
		ratio = 0f;
		unitH.clear();
	
		miniFocusPanel.setLocation(0, 0);
		setEnabled(true);
	}

	public void resetState() {
		initState();
	}
	
	protected void reattach() {
		if (canvas==null) {
			return;
		}
		// Rebuilds from scratch so units of removed or collapsed components do not linger.
		miniCanvas.removeAll();
		unitH.clear();
		
		// The focus panel goes in first. Each unit is then inserted at index 1, behind it, because
		// Swing paints lower indexes on top.
		miniCanvas.add(miniFocusPanel);
		addUnit(canvas.getCanvasRoot(), 0);
		
		validate();
	}
	
	/**
	 * Depth-first walk that gives a Unit only to AbstractJTopoGroup components.
	 */
	protected void addUnit(Container src, int level) {
		for (int i=0; i<src.getComponentCount(); i++) {
			Component comp = src.getComponent(i);
			Unit u = null;

			if (comp instanceof AbstractJTopoGroup) {
				u = new Unit(comp);
			}
			
			if (u!=null) {
				miniCanvas.add(u, 1);
				unitH.put(comp, u);
			}

			// Hidden components and the children of collapsed groups are skipped. A collapsed
			// group still gets its own unit.
			if (comp.isVisible()) {
				if (comp instanceof AbstractJTopoGroup) {
					AbstractJTopoGroup group = (AbstractJTopoGroup)comp;
					if (group.isExpanded() == false) {
						continue; // don't go deeper
					}
				}
				
				if (comp instanceof Container) {
					addUnit((Container)comp, level+1);
				}
			}
		}
	}
	
	public AbstractJTopoCanvas getDataModel() {
		return canvas;
	}

	/**
	 * A null canvas is logged and ignored, and any previously attached canvas is kept.
	 */
	public void setDataModel(AbstractJTopoCanvas canvas) {
		if (GraphDebug.isTraceVisible()) {
			GraphDebug.trace("JTopoMiniMap, setModel()");
		}
		if (canvas==null) {
			if (GraphDebug.isErrorVisible()) {
				GraphDebug.error("JTopoMiniMap.setModel(), canvas=null");
			}
			return;
		}
		this.canvas = canvas;
		updateContainer();
	}
	
	public void canvasLayoutChanged() {		
		updateContainer(); 
	}
	
	public void viewportPositionChanged() {
		layoutFocusPanel();
	}
	
	/**
	 * Example: a 400x300 viewport extent at view position (500,250) with ratio 5 gives an 80x60
	 * focus rectangle at (100,50).
	 */
	protected void layoutFocusPanel() {
		if (ratio==0) {
			return;
		}
		JViewport viewport = canvas.getViewport();
		Dimension viewportD = viewport.getExtentSize();
    	Rectangle r = new Rectangle();
    	r.width = (int)(viewportD.width/ratio);
    	r.height = (int)(viewportD.height/ratio);
    	r.x = (int)(viewport.getViewPosition().x/ratio);
    	r.y = (int)(viewport.getViewPosition().y/ratio);
    	miniFocusPanel.setBounds(r);
	}

	// factory method
	protected LayoutManager createDefaultLayout() {
		return new DefaultLayout();
	}
	
	private InvalidPanel invalidPanel;
	
    /**
     * Removing first keeps the overlay from being added twice. Index 0 puts it above all other
     * children.
     */
    public void setEnabled(boolean enabled) {
    	remove(invalidPanel);
        if(!enabled){
        	add(invalidPanel, 0);
        }
        super.setEnabled(enabled);
    }
	
	protected class InvalidPanel extends JPanel {
		public InvalidPanel(){
			// White with alpha 200, so the map stays faintly visible. The empty mouse adapter
			// makes the overlay take mouse events instead of the components under it.
			setBackground(new Color(255, 255, 255, 200));
			addMouseListener(new DummyMouseAdapter());
		}
		protected class DummyMouseAdapter extends MouseAdapter {
		}
	}

	/**
	 * A value of 1 selects change rover coloring and any other value selects health coloring. It
	 * applies to units created after this call.
	 */
	public void setTopoMode(int topoMode) {
		this.topoMode = topoMode;
	}
}

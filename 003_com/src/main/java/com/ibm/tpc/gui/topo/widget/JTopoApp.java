package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.util.GraphDebug;
import com.ibm.tpc.gui.topo.widget.plaf.basic.BasicCustomInternalFrameUI;
import com.ibm.tpc.gui.topo.widget.plaf.basic.ChangeRoverClosableTabbedPaneUI;
import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;

import javax.swing.BorderFactory;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.border.LineBorder;
import javax.swing.plaf.metal.MetalInternalFrameUI;

/**
 * The main application pane for the Graphical Topo Viewer.
 * It facilitates managing desktop panes of individual topo views.
 */
public class JTopoApp extends AbstractJTopoBase {

	// Main application model.
	protected ControllerApp controllerApp;
    // The desktop pane for topology viewer.
    protected JDesktopPane desktop;
    // The main internal frame inside the desktop pane.	    
    protected JInternalFrame mainFrame;    
    // The minimap frame inside the desktop pane.
    protected JInternalFrame miniMapFrame;    
    // The shortcuts panel inside the minimap frame.
    protected JPanel shortcutsPanel;    
    // Change rover internal frame inside the desktop pane.
    protected JInternalFrame changeRoverFrame;
    // The view group container.
    protected JTopoViewGroup viewGroup;
	// Indicates whether it has been initialized for Change Rover.	
	protected boolean initializedChangeRover = false;
	// Change Rover window.
	protected JTopoChangeRoverWindow changeRoverWindow = null;
 
    /**
     * The constructor.
     */
    public JTopoApp() {
    	// If in debug mode, print out trace message at entry of this constructor.
    	if (GraphDebug.isTraceVisible()) {
    		GraphDebug.trace("JTopoApp, constructor");
    	}
    	// Create the layout of widgets of this class.
    	this.setLayout(new BorderLayout());
	    // Create the desktop pane.
	    desktop = new JDesktopPane();
	    // Add it as the major child component to fill the entire panel.
	    this.add(desktop, BorderLayout.CENTER);
	    // Add component listener to process resize.	    
	    desktop.addComponentListener(new ComponentAdapter() {
	        public void componentResized(ComponentEvent evt) {
	            // The resize work is deferred so it runs after the desktop has finished laying
	            // out, when the main frame's new size is known.
	            SwingUtilities.invokeLater(new Runnable() {
	                public void run() {
	                	if (desktop != null) {
	                		// Make sure the mainFrame fills out the entire desktop.
	                		desktop.getDesktopManager().maximizeFrame(mainFrame);
	                		// Keep the minimap frame inside the main frame.
	                		Point p = new Point(miniMapFrame.getX(), miniMapFrame.getY());
	                		// Margin in pixels kept between the minimap and the main frame's right
	                		// and bottom edges.
	                		int offset = 10;
	                		// If the minimap would overhang the right edge, it is pulled left. For
	                		// example, a 300 wide main frame and a 200 wide minimap at x=150 give
	                		// x=300-200-10=90.
	                		if(p.x + miniMapFrame.getWidth() > mainFrame.getWidth()) {
		                		p.x = mainFrame.getWidth() - miniMapFrame.getWidth() - offset;
		                		// When the minimap is wider than the main frame, x is clamped to
		                		// the margin so the left edge and title bar stay visible.
		                		if(p.x < offset ) {
		                			p.x = offset;
		                		}
	                		}
	                		// The same rule applies vertically: pull the minimap up, but never
	                		// above the margin.
	                		if(p.y + miniMapFrame.getHeight() > mainFrame.getHeight()) {
		                		p.y = mainFrame.getHeight() - miniMapFrame.getHeight() - offset;
		                		if(p.y < offset ) {
		                			p.y = offset;
		                		}
	                		}
	                		miniMapFrame.setLocation(p);
	                	}
	                }
	            });
	        }
	    });	    
	    // Create the main internal frame containing all the views.
	    // The frame is not iconizable, not resizable, not closable and not maximizable.
	    mainFrame = new JInternalFrame(
	    		GuiUtil.getString("TOPO_LABEL_GRAPHICAL_MAIN"),
	    		false, 
	    		false,
	    		false,
	    		false);  
	    // Set the UI for this internal frame.
	    mainFrame.setUI(new BasicCustomInternalFrameUI(mainFrame));
	    mainFrame.setBorder(LineBorder.createGrayLineBorder());
	    mainFrame.setFrameIcon(TopoResource.ICON_EMPTY_1X14);
	    mainFrame.show();
	    desktop.add(mainFrame);
	    
	    // Create the MiniMap internal frame.
	    miniMapFrame = new JInternalFrame(
	    		GuiUtil.getString("TOPO_LABEL_GRAPHICAL_MINIMAP"),
	    		true,
	    		false,
	    		false,
	    		true);
	    // Set the UI for this internal frame.
	    miniMapFrame.setUI(new MetalInternalFrameUI(miniMapFrame));	    
	    miniMapFrame.setBorder(LineBorder.createGrayLineBorder());
	    miniMapFrame.setFrameIcon(TopoResource.ICON_EMPTY_1X14);
	    miniMapFrame.show();
	    desktop.add(miniMapFrame);
	    // Put it on a higher layer than the main frame.
	    desktop.setLayer(miniMapFrame, 10);
	    
	    // Create the child views container.
	    // The container contains zero or multiple topology views.	    
	    viewGroup = new JTopoViewGroup(this);
	    // Add it to as child of mainFrame.
	    mainFrame.getContentPane().add(viewGroup);
	    
		// Set the delays for the tool tip manager
        ToolTipManager toolTipManager = ToolTipManager.sharedInstance();
        // These tooltip delays are set on the shared ToolTipManager, so they apply to every
        // tooltip in the application.
        toolTipManager.setInitialDelay(50);
        toolTipManager.setReshowDelay(50);
        toolTipManager.setDismissDelay(10000);
	    
	    // Initialize state of the widgets.
	    initState();
    }    
    
    /**
     * The constructor and resetState both call this. It drops the session model and empties the
     * minimap and view group, but it keeps the frames and the change rover setup.
     */
    private void initState() {
    	controllerApp = null;
    	// Remove everything from the MiniMap internal frame.
    	miniMapFrame.getContentPane().removeAll();
    	// Remove all widgets from the view group container.
    	viewGroup.removeAll();
    }    
    
    public void resetState() {
    	// Re-initialize the state.
    	initState();
    }
    
    public ControllerApp getControllerApp() {
    	return controllerApp;
    }
    
    /**
     * Binds a session model and builds the mode-dependent widgets. If app is null, the code after
     * the mode 5 check throws, so callers must pass a non-null model.
     */
    public void setSessionModel(ControllerApp app) {
    	// If in debug mode, print out trace message at entry of this function.
    	if (GraphDebug.isTraceVisible()) {
    		GraphDebug.trace("JTopoApp, setSessionModel()");
    	}    	
    	controllerApp = app;
    	
		// For topo mode 5, remove the title
		if(controllerApp != null &&
		   controllerApp.topoMode == 5) {
			// In mode 5 the main frame title is removed, the shortcuts panel is skipped, and saved
			// views are not opened.
			mainFrame.setTitle(null);
		}
    	// For ChangeRover mode, create the Change Rover frame once
		if((1 == controllerApp.getTopoMode())&&
		   (initializedChangeRover==false)) {
	    	// If in debug mode, print out message.
	    	if (GraphDebug.isInfoVisible()) {
	    		GraphDebug.info("JTopoApp, setSessionModel() - Change Rover mode.");
	    	}		
			// The flag makes the change rover frame get created only once, even if a session model
			// is set again later.
			initializedChangeRover = true;
			mainFrame.setTitle(TopoConstant.TITLE_HISTORICAL_ANALYSIS_TOPOLOGY_VIEWER);
		    changeRoverFrame = new JInternalFrame(
		    		   GuiUtil.getString("TOPO_LABEL_GRAPHICAL_HISTORICALANALYSIS"),
		    		   true,
		    		   false,
		    		   false,
		    		   true);  
		    // Set the UI for this internal frame.
		    changeRoverFrame.setUI(new MetalInternalFrameUI(changeRoverFrame));	    
		    changeRoverFrame.setBorder(LineBorder.createGrayLineBorder());
		    changeRoverFrame.setFrameIcon(TopoResource.ICON_EMPTY_1X14);
		    //Set the size of the frame
		    changeRoverFrame.setSize(272, 272);	   
		    //Set the initial location of the frame
		    changeRoverFrame.setLocation(200, 300);
		    // The window comes from the widget pool with no model attached; updateChangeRoverFrame
		    // supplies the data later.
		    changeRoverWindow = createChangeRoverWindow(null);		
		    // Set the mode of operation.
		    changeRoverWindow.setMode(2);
		    changeRoverWindow.setTopoApp(this);		    
		    changeRoverFrame.getContentPane().add(changeRoverWindow);
		    changeRoverFrame.show();	    
		    // Put changeRoverFrame on a layer above the main frame and the minimap frame.
		    desktop.setLayer(changeRoverFrame, 11);
		    // The layer is set before the frame is added, and layer 11 puts it above the minimap
		    // on layer 10.
		    desktop.add(changeRoverFrame);	    		

		    
		    // change to change rover ui for tabbedpane.
			viewGroup.setUI(new ChangeRoverClosableTabbedPaneUI());
			viewGroup.setBackground(TopoResource.COLOR_BACKGROUND_CHANGE_ROVER_TABBED_PANE );
		}
 	    
 	    // Build the shortcuts panel for the minimap frame.
        if ( controllerApp.topoMode != 5 &&
                shortcutsPanel == null ) {
            // The panel is built only once and reused across sessions. Because it is built from
            // the current mode, DPE support is not re-evaluated if the mode changes later.
            shortcutsPanel = buildMiniMapShortcutsPanel();
        }
 
    	// Restore minimap bound.    	
    	TopoSetting setting = controllerApp.getTopoSetting();
    	Rectangle r = setting.getMinimapBounds();
        Dimension panelDimension = new Dimension(0,0);
        // The minimap is made taller by the shortcuts panel height so the saved map area keeps its
        // size. In mode 5 the extra height is 0.
        if ( controllerApp.topoMode != 5 )
            panelDimension = shortcutsPanel.getPreferredSize();
    	miniMapFrame.setBounds(r.x, r.y, r.width, r.height + panelDimension.height);
    	
  	    // Open saved views.
    	LinkedHashSet openedViews = setting.getOpenedViews();

    	Iterator it = openedViews.iterator();
    	    	
    	while (it.hasNext()) {
    		GraphModel.ID modelID = (GraphModel.ID)it.next();   		
    		// Saved views are still iterated in mode 5, but they are not opened. The set is a
    		// LinkedHashSet, so views open in the order they were saved.
    		if (5 != controllerApp.getTopoMode()) {
    		    // Open the saved view.
    		    controllerApp.openView(modelID);
    		}
    	}	    
    }
    
    protected void reattach() {
    }    
    
    public JDesktopPane getDesktopPane() {
    	return desktop;
    }
    
    public JInternalFrame getMainFrame() {
    	return mainFrame;
    }
    
    public JInternalFrame getMiniMapFrame() {
    	return miniMapFrame;
    }
    
    public JPanel getShortcutsPanel() {
    	return shortcutsPanel;
    }
    
    public JInternalFrame getChangeRoverFrame() {
    	return changeRoverFrame;
    }
    
    public JTopoViewGroup getTopoViewGroup() {
    	return viewGroup;
    }
    
    public JTopoView getFocusedTopoView() {
    	return viewGroup.getFocusedTopoView();
    }

    
    /**
     * The dialog is created on a separate thread, so this method returns without waiting for the
     * dialog to close.
     */
    public void showGlobalSettingDialog() {
    	final Frame frame = JOptionPane.getFrameForComponent(mainFrame);
    	// Create and show the dialog on its own thread.
    	Thread t = new Thread(){
    		public void run() {
    			JTopoDialogGlobalSetting dialog = 
    				new JTopoDialogGlobalSetting(frame, controllerApp);
    			dialog.show();
    		}
    	};
    	t.start();	
    }
    
    public void showRefreshSettingDialog() {
    	final Frame frame = JOptionPane.getFrameForComponent(mainFrame);
    	// Create and show the dialog on its own thread.
    	Thread t = new Thread(){
    		public void run() {   				
    			JTopoDialogRefreshSetting dialog = 
    				new JTopoDialogRefreshSetting(frame, controllerApp);
    			dialog.show();
    		}
    	};
    	t.start();	
    }

    /**
     * Unlike the settings dialogs, this one is shown on the calling thread.
     */
    public void showGroupingDialog(ControllerView controllerView, HashSet scopedTypeHS) {
    	final Frame frame = JOptionPane.getFrameForComponent(mainFrame);
		JTopoDialogGroupBy dialog = 
			new JTopoDialogGroupBy(frame, controllerView, scopedTypeHS);
		dialog.show();
    }
    
    public void showReportsDialog(final int types) {
    	final Frame frame = JOptionPane.getFrameForComponent(mainFrame);
    	JTopoDialogReports dialog = 
    		new JTopoDialogReports(frame, types); 	
    	dialog.show();
    }
    
	/**
     * Updates the Change Rover window with the given data model.
     */
	protected void updateChangeRoverFrame(GraphModel dataModel) {
		if(changeRoverWindow != null)
			 changeRoverWindow.setDataModel(dataModel);
	}
	
	
	/**
	 * Pooled widgets may be reused, so the model is always reset here, even when model is null.
	 */
	protected JTopoChangeRoverWindow createChangeRoverWindow(GraphModel model) {
	    // Create Change Rover window from Widget Pool.
		WidgetPool wPool = WidgetPool.getInstance();
		JTopoChangeRoverWindow res = (JTopoChangeRoverWindow)
                      wPool.getWidget(JTopoChangeRoverWindow.class);
		//	set the datamodel
		res.setDataModel(model);
		return res;
	}

    class DataPathLinkMouseListener extends MouseAdapter {
        public void mousePressed(MouseEvent e) {
            // This throws if no topology view has focus when the link is pressed.
            AbstractJTopoCanvas myCanvas = getFocusedTopoView().getCanvas();
            myCanvas.miniMapOpenDataPath();
        }
    }

    class SettingsLinkMouseListener extends MouseAdapter {
        public void mousePressed(MouseEvent e) {
        	showGlobalSettingDialog();
        }
    }

    /**
     * The panel has a bold title at NORTH, an optional data path link at CENTER (only when DPE is
     * enabled for the current mode), and a settings link at SOUTH. The HTML anchors are only for
     * link styling; the mouse listeners do the actual work.
     */
    private JPanel buildMiniMapShortcutsPanel() {
        
        JLabel dataPathLabel = null;
        JLabel shortcutsLabel;
        JLabel settingsLabel = null;
        
        JPanel shortcutsPanel = new JPanel( new BorderLayout() );

        shortcutsLabel = new JLabel( 
            "<html><B>" + 
            GuiUtil.getString("TOPO_LABEL_MINIMAP_SHORTCUTS_TITLE") + 
            "</B>" );
        shortcutsLabel.setBackground( Color.GRAY );
        shortcutsLabel.setOpaque( true );
        shortcutsPanel.add( shortcutsLabel, BorderLayout.NORTH );
        
        // Requires controllerApp to be set, so this must only be called after setSessionModel
        // assigns it.
        boolean isDPEEnabled = 
            TopoUtilities.isDPEEnabled( getControllerApp().getTopoMode() );

        if ( isDPEEnabled ) {
            dataPathLabel = new JLabel( 
                "<html><a href=''>" + 
                GuiUtil.getString("TOPO_LABEL_MINIMAP_SHORTCUTS_DPE") +
                "</a>" );

            DataPathLinkMouseListener dataPathLinkMouseListener =
                new DataPathLinkMouseListener();
            dataPathLabel.addMouseListener( dataPathLinkMouseListener );
            dataPathLabel.setBackground( Color.LIGHT_GRAY );
            dataPathLabel.setOpaque( true );
            dataPathLabel.setBorder(
                BorderFactory.createMatteBorder(0, 0, 1, 0, Color.GRAY) );
            shortcutsPanel.add( dataPathLabel, BorderLayout.CENTER );
        }

        settingsLabel = new JLabel(
            "<html><a href=''>" +
            GuiUtil.getString("TOPO_LABEL_MINIMAP_SHORTCUTS_SETTINGS") +
            "</a>" );

        settingsLabel.setBackground( Color.LIGHT_GRAY );
        settingsLabel.setOpaque( true );

        SettingsLinkMouseListener settingsLinkMouseListener =
            new SettingsLinkMouseListener();
        settingsLabel.addMouseListener( settingsLinkMouseListener );

        shortcutsPanel.add( settingsLabel, BorderLayout.SOUTH );

        return shortcutsPanel;
    }
}

package com.syrerio.itsrm.gui;

import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.net.URL;

import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JOptionPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * A JTree that allows dragging of tree nodes
 */

public class DragEnabledTree extends JTree implements MouseListener, MouseMotionListener,
	KeyListener
{
    //*****************************************************
    // Inner classes

    public interface DropListener
    {
        public void dropped(DragEnabledTree tree, TreePath dragSourcePath,
			TreePath dragTargetPath, int cursorState);
        // Callback to signal that a listener is accepting a drop from a drag.
        // An object which implements this interface should tranfer the contents
        // of the drag source to the indicated location in the tree.
    }


    //*****************************************************
    // Private fields

	private DropListener dropListener;
    private boolean inDrag;
    private Point offsetToMouse;
    private Rectangle dragSourceBounds;
    /**
     * Static, so all trees share one selection model during a drag.
     */
    private static TreeSelectionModel dragSelectionModel = new DefaultTreeSelectionModel();
        // A shared selection model to use for tree nodes being dragged; when
        // an object is being dragged, it may have a visual representation in
        // more than one tree and must be unselected in all trees to avoid
        // confusing multiselections
    private TreeSelectionModel savedSelectionModel;
    private Cursor savedCursor;
    private TreePath sourceParentPath;
    private TreePath dragSourcePath;
    private TreePath dragTargetPath;
    private int row;
    private JLayeredPane layeredPane;
    private JLabel dragSourceComponent;
    private Object dragSource;
    private Object dragTarget;
    private int cursorState;


    //*****************************************************
    // Constants

    public static final int NORMAL_CURSOR = -1;
    public static final int DRAG_CURSOR = 0;
    public static final int MOVE = 1;
    public static final int COPY = 2;
    public static final int N_DRAG_CURSORS = 3;


    //*****************************************************
    // Private static fields and methods

    private static Cursor[] cursorArray = new Cursor[N_DRAG_CURSORS];

    /**
     * Indexed by DRAG_CURSOR, MOVE and COPY, so the order must match those constants and
     * cursorNames.
     */
    private static final String[] cursorPaths = new String[]
        {
            "images/drag_crsr.gif",
            "images/move_crsr.gif",
            "images/copy_crsr.gif",
        };

    private static final String[] cursorNames = new String[]
        {
            "com.syrerio.itsrm.drag",
            "com.syrerio.itsrm.move",
            "com.syrerio.itsrm.copy",
        };

    static
    // load the cursors
    {
        Toolkit toolkit = Toolkit.getDefaultToolkit();
        URL imageURL;
        Image image;
	// The same hot spot is used for all three cursor images.
	Point hotSpot = new Point(7,5);
	Class clazz = DragEnabledTree.class;
	// Loop bound 3 must equal N_DRAG_CURSORS and both arrays' lengths.
	for (int i = 0; i < 3; ++i)
	{
	    imageURL = clazz.getResource(cursorPaths[i]);
	    image = toolkit.getImage(imageURL);
	    cursorArray[i] = 
		toolkit.createCustomCursor(image, hotSpot, cursorNames[i]);
	}
    }


    //*****************************************************
    // Constructors

    private void ctorHelper(DropListener listener)
    // Converts a super constructor into a constructor for this class.
    {
        dropListener = listener;
        inDrag = false;
        dragSource = null;
        dragTarget = null;
        offsetToMouse = new Point(0, 0);
        dragSourceComponent = new JLabel();
        cursorState = NORMAL_CURSOR;

        addMouseListener(this);
    }

    /**
     * Constructs a <code>DragEnabledTree</code> with the specified
     * <code>TreeNode</code> as the root node.
     * @param listener Object to report drag-completed.
     * @param root A <code>TreeNode</code> object that is the root of 
     * the tree.
     */

    public DragEnabledTree(DropListener listener, TreeNode root)
    {
        super(root);
        ctorHelper(listener);
    }

    /**
     * Constructs an empty <code>DragEnabledTree</code>.
     * @param listener Object to report drag-completed.
     */

    public DragEnabledTree(DropListener listener)
    {
        super();
        ctorHelper(listener);
    }

    /**
     * Constructs a <code>DragEnabledTree</code> with the specified
     * <code>TreeModel</code> as its data model. 
     * @param model The <code>TreeModel</code> object that supplies data
     * for this component.
     * @param listener Object to report drag-completed.
     */

    public DragEnabledTree(DropListener listener, TreeModel model)
    {
        super(model);
        ctorHelper(listener);
    }


    //*****************************************************
    // Public methods

    private TreePath getPathForEvent(MouseEvent event, Point offset)
    // returns the TreePath the given event lies on; offset is the offset
    // in the tree node's rectangle where the event occurred
    {
        int x = event.getX();
        int y = event.getY();
        // Also stores the row in the field, which mousePressed passes to the cell renderer.
        row = getRowForLocation(x, y);
        TreePath path = getPathForRow(row);
        if (path == null)
        {
            return null;
        }

        Rectangle rectangle = getPathBounds(path);
        if (rectangle == null)
        {
            return null;
        }

        // Counts only a click on the node's own bounds, not on the blank part of its row.
        if (!rectangle.contains(x, y))
        {
            return null;
        }
        
        if (offset != null)
        {
            offset.setLocation(x - rectangle.x, y - rectangle.y);
            // The bounds object is kept and moved in place by mouseDragged.
            dragSourceBounds = rectangle;
        }
        return path;
    }


    public TreePath getPathForEvent(MouseEvent event)
    {
        return getPathForEvent(event, null);
    }


    private void setCursorState(int inputModifiers)
    // change the cursor according to the control and shift modifier flags
    {
        int control = InputEvent.CTRL_MASK;
        int shift = InputEvent.SHIFT_MASK;
        
        int newCursorState;

        // mask off all flags but control and shift
        int both = control | shift;
        inputModifiers &= both;
        
        // decide what our new state is
        if ((inputModifiers & shift) != 0)      // shift key down
        {
            // Shift with Control returns to the plain drag cursor; Shift alone moves and Control
            // alone copies.
            if ((inputModifiers & control) != 0)
                newCursorState = DRAG_CURSOR;
            else
                newCursorState = MOVE;
        }
        else if ((inputModifiers & control) != 0)
            newCursorState = COPY;
        else
            newCursorState = DRAG_CURSOR;

        if (newCursorState != cursorState)
        {
            cursorState = newCursorState;
            // cursorState is never NORMAL_CURSOR here, so the index stays within 0..2.
            setCursor(cursorArray[cursorState]);
        }
    } // end setCursorState


    //*****************************************************
    // MouseListener methods

    public void mouseClicked(MouseEvent event)
    // not interested in this event
    {}
	
    public void mouseEntered(MouseEvent event)
    // not interested in this event
    {}
	
    public void mouseExited(MouseEvent event)
    // not interested in this event
    {}
	
    public void mousePressed(MouseEvent event)
    // starts a drag when the left button is pressed on a node
    {
        if ((event.getModifiers() & InputEvent.BUTTON1_MASK) == 0)
            return;

        // Only a single press starts a drag, so double clicks keep the tree's normal behavior.
        if (event.getClickCount() > 1)
        // double-click (or more) -> ignore
        {
            return;
        }

        dragSourcePath = getPathForEvent(event, offsetToMouse);
        if (dragSourcePath == null)
        // not on object -> ignore
        {
            return;
        }
        
        // The component must be inside a root pane when pressed, or this call fails.
        layeredPane = getRootPane().getLayeredPane();
        
        sourceParentPath = dragSourcePath.getParentPath();

        // use a single-select model when we're dragging the node around
        savedSelectionModel = getSelectionModel();
        setSelectionModel(dragSelectionModel);

        dragSource = dragSourcePath.getLastPathComponent();
        
        // Nodes must be DefaultMutableTreeNode instances, or this cast throws.
        DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode) dragSource;
        
        // The renderer must return a JLabel; its text, icon, alignment and font are copied into
        // the label that follows the mouse.
        JLabel l = (JLabel)getCellRenderer().getTreeCellRendererComponent
	    (this, dragSource, false, false, !treeNode.getAllowsChildren(),
	     row, false);
        
        dragSourceComponent.setText(l.getText());
        dragSourceComponent.setIcon(l.getIcon());
	dragSourceComponent.setHorizontalAlignment(l.getHorizontalAlignment());
	dragSourceComponent.setVerticalAlignment(l.getVerticalAlignment());
        dragSourceComponent.setFont(l.getFont());

        dragTarget = null;
        setSelectionPath(dragSourcePath);
        savedCursor = getCursor();
        // The cursor is changed only after the first drag event, so a plain click leaves it alone.
        cursorState = NORMAL_CURSOR;

        // Motion and key listeners are added only for the drag and removed on release.
        addMouseMotionListener(this);
        addKeyListener(this);
        
        inDrag = true;            // Going for it now -- set the dragging flag
    } // end of mousePressed method


    public void mouseReleased(MouseEvent event)
    // ends a drag and reports the drop when there is a target
    {
        if ((event.getModifiers() & InputEvent.BUTTON1_MASK) == 0)
            return;
        
        // The flag is cleared before any other step, so a second release does nothing.
        boolean wasInDrag = inDrag;
        inDrag = false;
        if (!wasInDrag)
            return;
            
        removeMouseMotionListener(this);
        removeKeyListener(this);
        setCursor(savedCursor);
        // The saved model is restored before the drop callback, so the listener sees the tree's
        // own selection model.
        setSelectionModel(savedSelectionModel);
        
        if (dragTarget != null)
        {
            // no modifier key chose move or copy, so ask the user
            if ((cursorState != MOVE) && (cursorState != COPY))
            {
                String title = MessageLog.getMessageNoID("GUI0101T", null);
                String message = MessageLog.getMessageNoID("GUI0102M", null);
                String move = MessageLog.getMessageNoID("GUI0103L", null);
                String copy = MessageLog.getMessageNoID("GUI0104L", null);
                Object[] options = {move, copy};
                        
                int response = JOptionPane.showOptionDialog(this, message, 
                        title, JOptionPane.YES_NO_OPTION, 
		        JOptionPane.QUESTION_MESSAGE, null, options, options[0]);
                if (response == JOptionPane.YES_OPTION)
                    cursorState = MOVE;
                else if (response == JOptionPane.NO_OPTION)
                    cursorState = COPY;
                else
                    return;
            }        
            
            // dropListener is used without a null check, so a tree built with null fails on its
            // first drop.
            dropListener.dropped(this, dragSourcePath, dragTargetPath, cursorState);
        }    
    } // end of mouseReleased method


    //*****************************************************
    // MouseMotionListener methods

    public void mouseMoved(MouseEvent event)
    // not interested in this event
    {
    }


    public void mouseDragged(MouseEvent event)
    // Drag the item being dragged
    {
	setCursorState(event.getModifiers());
        int x = event.getX() - offsetToMouse.x;
        int y = event.getY() - offsetToMouse.y;
        Rectangle old = new Rectangle(dragSourceBounds);
        dragSourceBounds.x = x;
        dragSourceBounds.y = y;
        dragSourceComponent.setBounds(dragSourceBounds);
        old = old.union(dragSourceBounds);
        repaint(old);
        
        TreePath path = getPathForEvent(event);
        Object target;
        if (path != null)
            target = path.getLastPathComponent();
        else
        {
            target = null;
        }
        
        if ((dragTarget != null) && (target != dragTarget))
        {
            removeSelectionPath(dragTargetPath);
        }

        // Dropping onto the source node or any node under it is refused.
        if (dragSourcePath.isDescendant(path))
        {
            target = null;
        }
        
        if (target != null)
        {
            DefaultMutableTreeNode dt = (DefaultMutableTreeNode)target;
            // Only nodes that allow children can accept a drop.
            if (!dt.getAllowsChildren())
                target = null;
        }
        
        // Dropping onto the node's current parent is refused since nothing would move.
        if ((sourceParentPath != null) && (sourceParentPath.equals(path)))
        {
            target = null;
        }
        
        if (target == null)
        {
            dragTarget = null;
        }
        
        // When the target did not change, selection is left as it is to avoid needless redraws.
        if (target == dragTarget)
	{
	    return;
	}
        
        dragTargetPath = path;
        dragTarget = target;
        
        // Selects both the target and the source so the user sees each while dragging.
        TreePath[] paths = {path, dragSourcePath};
        setSelectionPaths(paths);
    } // end of mouseDragged method


    //*****************************************************
    // KeyListener methods


    public void keyPressed(KeyEvent event)
    // updates the cursor when control or shift is pressed
    {
        int mods = event.getModifiers();
        int keyCode = event.getKeyCode();
        // During a modifier key press the event may not yet carry that key's mask, so it is added
        // by hand.
        if (keyCode == KeyEvent.VK_CONTROL)
            mods |= InputEvent.CTRL_MASK;
        else if (keyCode == KeyEvent.VK_SHIFT)
            mods |= InputEvent.SHIFT_MASK;
        setCursorState(mods);

    }

    public void keyReleased(KeyEvent event)
    // updates the cursor when control or shift is released
    {
        int mods = event.getModifiers();
        int keyCode = event.getKeyCode();
        
        // On release the mask may still be set, so the key's own bit is cleared by hand.
        if (keyCode == KeyEvent.VK_CONTROL)
            mods &= ~InputEvent.CTRL_MASK;
        else if (keyCode == KeyEvent.VK_SHIFT)
            mods &= ~InputEvent.SHIFT_MASK;
        
        setCursorState(mods);
    }

    public void keyTyped(KeyEvent event)
    // not interested in this event
    {}

    
    protected void paintComponent(Graphics gc)
    {
        super.paintComponent(gc);
        if (inDrag)
        {
            // The drag label is painted over the tree only while a drag is under way, at the
            // bounds set in mouseDragged.
            SwingUtilities.paintComponent(gc, dragSourceComponent, 
                    layeredPane, dragSourceBounds);
        }
    }

}

package com.syrerio.itsrm.gui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;

/**
 * JPanel that makes it easy to layout components using a GridBagLayout. The
 * alignment defaults to NW, the fill defaults to NONE. Default spacing is done
 * by default. Just add components and the class will take care of the row and
 * column placement in the grid.
 */
public class GridBagPanel extends JPanel {
    public static final int HORZ = GridBagConstraints.HORIZONTAL;
    public static final int VERT = GridBagConstraints.VERTICAL;
    public static final int BOTH = GridBagConstraints.BOTH;
    public static final int NONE = GridBagConstraints.NONE;
    /** The name FSExtensionPolicyChooser uses for NONE. */
    public static final int NO_FILL = NONE;

    public static final int CENTER = GridBagConstraints.CENTER;
    public static final int WEST   = GridBagConstraints.LINE_START;
    public static final int EAST   = GridBagConstraints.LINE_END;
    public static final int NW     = GridBagConstraints.FIRST_LINE_START;
    public static final int NE     = GridBagConstraints.FIRST_LINE_END;
    public static final int SW     = GridBagConstraints.LAST_LINE_START;
    public static final int SE     = GridBagConstraints.LAST_LINE_END;
    public static final int NORTH  = GridBagConstraints.PAGE_START;
    public static final int SOUTH  = GridBagConstraints.PAGE_END;


    // Used by classes to get common color constants
    public final static Color TEXT_COLOR  = new Color(72, 102, 150);

    /**
     * Default cell span used by the add overloads that take no width or height.
     */
    private int WIDTH      = 1;
    private int HEIGHT     = 1;

    public final static Dimension TEXTFIELDSIZE = new Dimension(165,25); 
    public final static Dimension TEXTAREASIZE  = new Dimension(165,100); 
    /**
     * Same Dimension instance as TEXTAREASIZE, so changing one changes both.
     */
    public final static Dimension TABLESIZE     = TEXTAREASIZE;          
    private GridBagConstraints    gbc;
    private Insets                m_insets;

    private Insets titleInsets = new Insets(10,5,2,8);
    private Insets subtitleInsets = new Insets(10,10,2,8);
    private Insets descriptionInsets = new Insets(4,12,12,8);

    private int  m_anchor = NW;
    private int  m_column = 0;
    private int  m_fill   = NONE;
    private int  m_row    = 0;

    private JLabel topLabel = new JLabel();
    
    /**
     * Constructor
     */
    public GridBagPanel() {
        // Default insets between components: top 4, left 12, bottom 4, right 8.
        this(new Insets(4, 12, 4, 8));
    }

    /**
     * Constructor to specifiy spacing between components,
     * default is 4, 12, 4, 8 (top, left, bottom, right)
     * 
     * @param ins -
     *            Insets for spacing between components
     */
    public GridBagPanel(Insets ins) {
        super(new GridBagLayout());
        gbc = new GridBagConstraints();
        gbc.anchor = m_anchor;
        m_insets = ins;
        gbc.insets = m_insets;
        gbc.fill = m_fill;
    }

    /**
     * Allows user to set the alignment for all ensuing inserts to
     * something other than the default (NW).
     */
    public void setDefaultAnchor(int anchor) {
        m_anchor = anchor;
        gbc.anchor = m_anchor;
    }

    public void setDefaultInsets(Insets ins) {
        m_insets = ins;
        gbc.insets = m_insets;
    }
    
    public void setTitle(String text) {
        // A new label replaces the field each time; changeTitle only updates the most recently set
        // title. Before setTitle, changeTitle edits a label that was never added to the panel.
        topLabel = new JLabel(text);
        Font font = topLabel.getFont();
        topLabel.setFont(font.deriveFont(Font.BOLD, font.getSize() + 4.0f));
        topLabel.setBorder(new DoubleLineBorder(topLabel.getForeground(),
                                                topLabel.getForeground()));
        // REMAINDER makes the title span the rest of the row, so it sits alone on its row before
        // newRow() moves on.
        add(topLabel, GridBagConstraints.REMAINDER, 1, HORZ, titleInsets);
        newRow();	
    }

    public void changeTitle(String text) {
        topLabel.setText(text);
    }

    public void setDescription(String text) {
        // A non-focusable, read-only, wrapping text area acts as a multi-line label that tab
        // traversal skips.
        JTextArea descriptionLabel = new JTextArea(){
            public boolean isFocusable(){
                return false;
            }
        };
        Font font = descriptionLabel.getFont();
        descriptionLabel.setFont(font.deriveFont(Font.PLAIN, font.getSize()));
        descriptionLabel.setEditable(false);
        descriptionLabel.setLineWrap(true);
        descriptionLabel.setWrapStyleWord(GuiUtil.wrapAtWords());
        descriptionLabel.setText(text);
        // Text colour is taken from the title label, so it matches the title even if setTitle was
        // never called.
        descriptionLabel.setForeground(topLabel.getForeground());
        // The panel background is used so the text area does not show as an editable field.
        descriptionLabel.setBackground(getBackground());
        add(descriptionLabel, GridBagConstraints.REMAINDER, 1, HORZ, descriptionInsets);
        newRow();
    }

    public void setDescription2(String text) {
        // make this a look like a JLabel but wrap it
        JTextArea descriptionLabel = new JTextArea(){
            public boolean isFocusable(){
                return false;
            }
        };
        // The font is taken from a fresh JLabel, unlike setDescription, so the wrapped text looks
        // like label text rather than text-area text.
        Font font = (new JLabel()).getFont();
        descriptionLabel.setFont(font.deriveFont(Font.PLAIN, font.getSize()));
        descriptionLabel.setEditable(false);
        descriptionLabel.setLineWrap(true);
        descriptionLabel.setWrapStyleWord(GuiUtil.wrapAtWords());
        descriptionLabel.setText(text);
        descriptionLabel.setForeground(topLabel.getForeground());
        descriptionLabel.setBackground(getBackground());
        add(descriptionLabel, GridBagConstraints.REMAINDER, 1, HORZ, descriptionInsets);
        newRow();
    }

    public void setSubtitle(String text) {
        JLabel subLabel = new JLabel(text);
        Font font = subLabel.getFont();
        subLabel.setFont(font.deriveFont(Font.BOLD, font.getSize() + 1.0f));
        subLabel.setBorder(new DoubleLineBorder(subLabel.getForeground(), null));
        add(subLabel, GridBagConstraints.REMAINDER, 1, HORZ, subtitleInsets);
        newRow();
        // Components added after a subtitle are indented to the subtitle's left inset, and this
        // indent persists for all later default adds until setDefaultInsets is called.
        m_insets = new Insets(m_insets.top, subtitleInsets.left, m_insets.bottom, m_insets.right);
        gbc.insets = m_insets;
    }

    public void setSubtitleDescription(String text) {
        JTextArea descriptionLabel = new JTextArea(){
            public boolean isFocusable(){
                return false;
            }
        };
        Font font = descriptionLabel.getFont();
        descriptionLabel.setFont(font.deriveFont(Font.PLAIN, font.getSize()));
        descriptionLabel.setEditable(false);
        descriptionLabel.setLineWrap(true);
        descriptionLabel.setWrapStyleWord(GuiUtil.wrapAtWords());
        descriptionLabel.setText(text);
        descriptionLabel.setBackground(getBackground());
        // Fixed insets indent the text 18 pixels, deeper than the subtitle, and do not change the
        // panel defaults.
        add(descriptionLabel, GridBagConstraints.REMAINDER, 1, HORZ, new Insets(4,18,2,8));
        newRow();	
    }

    /**
     * Specifies to the GridBagPanel class to terminate the current line and
     * start adding components at the beginning of the next line.
     */
    public void newRow() {
        // Only the cursor moves; nothing is added, so an empty row takes no space.
        m_row++;
        m_column = 0;
    }

    /**
     * The skipColumn method allows a column to be left blank but completes the
     * grid. The next component is placed one column further to the right.
     */
    public void skipColumn() {
        //  skip a spot
        m_column++;
    }

    /* ***********************  ADD METHODS *************************** */

    /**
     * ROW/COL set to that specified in calls to newRow and skipColumn WIDTH =
     * HEIGHT = 1 ANCHOR, FILL and INSETS are set to the defaults (specified in
     * constructor or through set methods)
     */
    public void add(JComponent component) {
        addComponent(component, m_row, m_column, WIDTH, HEIGHT, m_anchor, m_fill);
    }
    
    /**
     * Same as above except the FILL value is set
     * @param component
     * @param fill
     */
    public void add(JComponent component, int fill) {
        addComponent(component,
                     m_row,
                     m_column,
                     WIDTH,
                     HEIGHT,
                     m_anchor,
                     fill);
    }

    /**
     * same as above
     * @param component
     * @param fill
     */
    public void addComponent(JComponent component, int fill) {
        addComponent(component,
                     m_row,
                     m_column,
                     WIDTH,
                     HEIGHT,
                     m_anchor,
                     fill);
    }

    /**
     * Same as add(component), but the INSETS are set to whatever the programmer specifies.
     * FILL and ANCHOR remain default.
     * 
     * @param component
     * @param spacing
     */
    public void add(JComponent component, Insets spacing) {
        // These insets apply only to this component; addComponent restores the defaults
        // afterwards.
        gbc.insets = spacing;
        addComponent(component, m_row, m_column, WIDTH, HEIGHT, m_anchor, m_fill);
    }

    public void add(JComponent component, int anchor, int fill) {
        addComponent(component,
                     m_row,
                     m_column,
                     WIDTH,
                     HEIGHT,
                     anchor,
                     fill);
    }

    public void add(JComponent component, int fill, Insets spacing) {
        gbc.insets = spacing;
        addComponent(component, m_row, m_column, WIDTH, HEIGHT, m_anchor, fill);
    }

    public void add(JComponent component, int anchor, int fill, Insets spacing) {
        gbc.insets = spacing;
        addComponent(component, m_row, m_column, WIDTH, HEIGHT, anchor, fill);
    }
    public void add(JComponent component, int width, int height, int fill) {
        addComponent(component,
                     m_row,
                     m_column,
                     width,
                     height,
                     m_anchor,
                     fill);

    }
    public void add(JComponent component, int width, int height, int fill, Insets spacing) {
        gbc.insets = spacing;
        addComponent(component, m_row, m_column, width, height, m_anchor, fill);
        
    }

    public void add(JComponent component,
                    int row,
                    int col,
                    int width,
                    int height,
                    int anchor,
                    int fill,
                    Insets spacing) {
        // Explicit row and column also move the cursor, so later plain add() calls continue to the
        // right of this component.
        gbc.insets = spacing;
        addComponent(component, row, col, width, height, anchor, fill);
    }

    // creates an empty box in the current row/col
    public void createBox() {
        JPanel panel = new JPanel();
        panel.setBackground(getBackground());
        // The placeholder uses fill NONE, which gives it zero weight, so it holds a cell without
        // taking extra space.
        addComponent(panel, m_row, m_column, WIDTH, HEIGHT, m_anchor, NONE);
    }

    // creates a stretchy  box in the current row/col
    public void createStretchBox() {
        JPanel sbox = new JPanel();
        sbox.setBackground(getBackground());
        // Fill BOTH gives weight 1 in both directions, so this box absorbs leftover space and
        // pushes other components toward the anchor.
        addComponent(sbox, m_row, m_column, WIDTH, HEIGHT, m_anchor, BOTH);
    }
    
    /* ********************************************************** */
    /**
     * Add a component to this panel using the GridBagLayout
     * 
     * @param component -
     *            JComponent to add to panel
     * @param row -
     *            int specifying row in grid
     * @param col -
     *            int specifying column in grid
     * @param width -
     *            int horizontal width for this component
     * @param height -
     *            int vertical height for this component
     * @param anchor -
     *            alignment of this component within the cell
     * @param fill -
     *            int designates whether this component should be filled in the X
     *            direction, Y direction, both, or neither.
     */
    public void addComponent(JComponent component,
                             int row,
                             int col,
                             int width,
                             int height,
                             int anchor,
                             int fill) {
        // set the constraint object
        gbc.gridx = col;
        // The single shared constraints object is overwritten for each add; the layout keeps its
        // own copy, so reuse is fine.
        gbc.gridy = row;
        gbc.gridwidth = width;
        gbc.gridheight = height;
        gbc.anchor = anchor;

        // Weights follow the fill: a direction that fills also takes a share of the extra space,
        // otherwise the component would stretch only to its preferred size. An unknown fill value
        // keeps the weights left from the previous component.
        switch (fill) {
        case NONE:
            gbc.weightx = 0;
            gbc.weighty = 0;
            break;
        case BOTH:
            gbc.weightx = 1.0;
            gbc.weighty = 1.0;
            break;
        case HORZ:
            gbc.weightx = 1.0;
            gbc.weighty = 0;
            break;
        case VERT:
            gbc.weightx = 0;
            gbc.weighty = 1.0;
            break;
        default:
            break;
        }
        gbc.fill = fill;

        // add component and constraints
        super.add(component, gbc);

        // reset the constraints for the next component
        gbc.insets = m_insets;
        gbc.anchor = m_anchor;

        // set the next column to be the next available one or
        // specified by the skipColumn() method
        m_column = col + width;
        // The row advances by height - 1, so a component spanning several rows leaves the cursor
        // on its last row and the next newRow() moves past the whole span. With height 1 the row
        // is unchanged.
        m_row = row + height - 1;
    }

    public void removeAll(){
    	super.removeAll();
    	// The cursor is reset so components added afterwards start again at the top-left cell.
    	// Insets changed by setSubtitle are kept.
    	m_column = 0;
        m_row = 0;
    }
}

package com.ibm.tpc.gui.fabric.zone;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class GridBagPanel extends JPanel
{
    public static final int C_HORZ = GridBagConstraints.HORIZONTAL;
    public static final int C_VERT = GridBagConstraints.VERTICAL;
    public static final int C_BOTH = GridBagConstraints.BOTH;
    public static final int C_NONE = GridBagConstraints.NONE;

    public static final int C_CENTER = GridBagConstraints.CENTER;
    public static final int C_WEST = GridBagConstraints.WEST;
    public static final int C_EAST = GridBagConstraints.EAST;
    public static final int C_NW = GridBagConstraints.NORTHWEST;
    public static final int C_NE = GridBagConstraints.NORTHEAST;
    public static final int C_SW = GridBagConstraints.SOUTHWEST;
    public static final int C_SE = GridBagConstraints.SOUTHEAST;
    public static final int C_NORTH = GridBagConstraints.NORTH;

    //defaults for column & row widths
    public static final int C_WIDTH = 1;
    public static final int C_HEIGHT = 1;

    public static final Dimension TEXTFIELDSIZE = new Dimension(165, 25);
    public static final Dimension TEXTAREASIZE = new Dimension(165, 100);
    public static final Dimension TABLESIZE = TEXTAREASIZE;

    /**
     * This constraints object is shared by every add call; insets and anchor are reset after each
     * add, but fill and the weights carry over to the next call.
     */
    private GridBagConstraints gbc;
    private Insets m_insets;

    private Insets titleInsets = new Insets(8, 5, 0, 8);
    private Insets subtitleInsets = new Insets(8, 10, 0, 8);
    private Insets descriptionInsets = new Insets(4, 12, 2, 8);

    private int m_anchor = C_NW;    //default is C_NW
    //cursor position defaults to row 0, col 0
    private int m_column = 0;
    private int m_row = 0;


    public GridBagPanel()
    {
        // These default insets are 4 top, 12 left, 0 bottom and 8 right.
        this(new Insets(4, 12, 0, 8));
    }


    public GridBagPanel(Insets ins)
    {
        super(new GridBagLayout());
        gbc = new GridBagConstraints();
        gbc.anchor = m_anchor;
        m_insets = ins;
        // The insets object is shared, not copied, so later changes to it change the defaults.
        gbc.insets = m_insets;
        gbc.fill = C_HORZ;  //defaults to HORIZONTAL
    }


    /** Used by container to set default anchor for components (default == C_NW)
     */
    public void setDefaultAnchor(int anchor)
    {
        m_anchor = anchor;
        gbc.anchor = m_anchor;
    }


    /** Used by container to set default insets for margins
     */
    public void setDefaultInsets(Insets ins)
    {
        m_insets = ins;
        gbc.insets = m_insets;
    }


    /** Moves cursor to the next row.  Col is defaulted to 0
        so may be used to layout a new component.
     */
    public void newRow()
    {
        m_row++;
        m_column = 0;
    }


    /* increment the column position
     */
    public void skipColumn()
    {
        m_column++;
    }


    /** Default add a component to this panel
    default width = 1, height = 1, anchor = default anchor, fill = C_HORZ, insets = default insets
     */
    public void add(JComponent component)
    {
        addComponent(component, m_row, m_column, C_WIDTH, C_HEIGHT,
            m_anchor, C_HORZ);
    }


    /** Add a component to this panel with designated fill type and defaults
        for width, height, anchor and insets
     */
    public void add(JComponent component, int fill)
    {
        addComponent(component, m_row, m_column, C_WIDTH, C_HEIGHT,
            m_anchor, fill);
    }

    /** Add a component to this panel with designated insets and defaults
        for width, height, anchor and fill
     */
    public void add(JComponent component, Insets spacing)
    {
        // The spacing applies to this one add only, because addComponent puts the default insets
        // back afterwards.
        gbc.insets = spacing;
        addComponent(component, m_row, m_column, C_WIDTH, C_HEIGHT,
            m_anchor, C_HORZ);
    }


    /** Add a component to this panel with designated anchor and fill
        defaults for width and height
     */
    public void add(JComponent component, int anchor, int fill)
    {
        addComponent(component, m_row, m_column, C_WIDTH, C_HEIGHT,
            anchor, fill);
    }


    /** Add a component to this panel with designated fill and insets
        and defaults for width & height
     */
    public void add(JComponent component, int fill, Insets spacing)
    {
        gbc.insets = spacing;
        addComponent(component, m_row, m_column, C_WIDTH, C_HEIGHT,
            m_anchor, fill);
    }


    /** Add a component to this panel with designated anchor, fill, and insets
        and defaults for width & height
     */
    public void add(JComponent component, int anchor, int fill, Insets spacing)
    {
        gbc.insets = spacing;
        addComponent(component, m_row, m_column, C_WIDTH, C_HEIGHT,
            anchor, fill);
    }


    /** Add a component to this panel with designated width, height and fill
        and defaults for anchor and insets.
     */
    public void add(JComponent component, int width, int height, int fill)
    {
        addComponent(component, m_row, m_column, width, height,
            m_anchor, fill);
    }


    /** Add a component to this panel with designated width, height, fill, and insets
        and default anchor
     */
    public void add(JComponent component, int width, int height, int fill, Insets spacing)
    {
        gbc.insets = spacing;
        addComponent(component, m_row, m_column, width, height,
            m_anchor, fill);
    }


    /** Add a component to this panel with designated row, col, width, height,
        anchor, fill, and insets
     */
    public void add(JComponent component, int row, int col,
        int width, int height, int anchor, int fill, Insets spacing)
    {
        gbc.insets = spacing;
        addComponent(component, row, col, width, height, anchor, fill);
    }


    /*-------- "AUTO" COMPONENTS TO ADD TO GRIDBAG PANEL ------------*/


    public void createBox()
    {
        JPanel panel = new JPanel();
        panel.setBackground(getBackground());
        // With fill NONE the weights are 0, so this box takes up one cell without growing.
        addComponent(panel, m_row, m_column, C_WIDTH, C_HEIGHT,
            m_anchor, C_NONE);
    }


    /* A stretchable box that fills its grid cell; its maximum size
     * is Integer.MAX_VALUE in both directions.
     */
    public void createStretchBox()
    {
        JPanel sbox = new JPanel();
        sbox.setBackground (getBackground());
        // A zero preferred and minimum size with fill BOTH lets this box take all the spare space
        // and nothing else.
        sbox.setPreferredSize (new Dimension(0,0));
        sbox.setMaximumSize (new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
        sbox.setMinimumSize (new Dimension(0,0));
        addComponent(sbox, m_row, m_column, C_WIDTH, C_HEIGHT,
            m_anchor, C_BOTH);
    }


    /*-------- GRIDBAG LAYOUT BEGINS HERE ------------*/

    public void addComponent(JComponent component, int row, int col,
        int width, int height, int anchor, int fill)
    {
        gbc.gridx = col;
        gbc.gridy = row;
        gbc.gridwidth = width;
        gbc.gridheight = height;
        gbc.anchor = anchor;

        // These span-based weights are computed but never used; the weights come only from the
        // fill type below.
        double weightx = 0;
        double weighty = 0;
        if (width > 1)
        {
            weightx = 1;
        }
        if (height > 1)
        {
            weighty = 1;
        }

        //sets weights for the fill type
        switch (fill)
        {
        case C_NONE:
            gbc.weightx = 0; // No extra space
            gbc.weighty = 0; // No extra space
            break;

        case C_BOTH:
            gbc.weightx = 1; // Extra horizontal space available
            gbc.weighty = 1; // Extra vertical space available
            break;

        case C_HORZ:
            gbc.weightx = 1; // Extra horizontal space available
            gbc.weighty = 0; // No extra space
            break;

        case C_VERT:
            gbc.weightx = 0; // No extra space
            gbc.weighty = 1; // Extra vertical space available
            break;
        }
        gbc.fill = fill;
        super.add(component, gbc);

        //reset these defaults
        gbc.insets = m_insets;
        gbc.anchor = m_anchor;

        //and move default row, col pointers
        m_column = col + width;
        m_row = row + height - 1;

    }//end addComponent

}//end GridBagPanel

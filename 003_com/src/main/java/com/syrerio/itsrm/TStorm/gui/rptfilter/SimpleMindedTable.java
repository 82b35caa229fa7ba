package com.syrerio.itsrm.TStorm.gui.rptfilter;

import com.syrerio.itsrm.TStorm.gui.PrimitiveConditionEditor;
import com.syrerio.itsrm.gui.BaseTree;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The "simple-minded table" is a two-dimensional grid of components based on the {@link GridBagLayout} class, with a row of
 * column headings and separator lines between the rows.
 */
public class SimpleMindedTable extends JPanel
{
    // Constants
    // ==============================================================

    /**
     * How much bigger than the text should the separators be?
     */
    private static final int SPACE_ABOVE_SEPARATOR = 2;

    /**
     * How much bigger than the text should the separators be?
     */
    private static final int SPACE_BELOW_SEPARATOR = 4;

    /**
     * Displacement increment for GridBagLayout adding of components.
     *
     * @see Insets
     */
    private static final int HORIZONTAL_POOCH = 1;

    /**
     * Displacement increment for GridBagLayout adding of components.
     *
     * @see Insets
     */
    private static final int VERTICAL_POOCH = 1;

    /**
     * Padding distance, in units of pixels.
     */
    private static final int SIDE_INSETS = 10;

    /**
     * Padding distance, in units of pixels.
     */
    private static final int TOP_INSET = 10;

    /**
     * Padding distance, in units of pixels. If this value were very small, then the space below the very bottom rows of in-use
     * entry cells would look cramped.
     */
    private static final int BOTTOM_INSET = 3;

    // Attributes
    // ===================================================================

    /**
     * Abstracted data source supplying the components of the cells.
     */
    private TableDataSource dataSource;

    /**
     * Panels holding the cell components, by row and column.
     */
    private JComponent cells[][];

    /**
     * Placeholder struts shown in cells for which there is no data.
     */
    private Component nullComponents[][];

    /**
     * Number of columns in the table. This class currently presumes that the number of columns stays constant; we might, at some
     * point in the future, wish to pull information from {@link #dataSource}.
     */
    private int nColumns;

    /**
     * Index of the weighted column, or -1 if there is none.
     */
    private int weightedColumn;

    /**
     * Sizes that we get at the columns; only used during initialization.
     */
    private Dimension[] sizes;

    // Operations
    // =============================================================

    /**
     * Constructor.
     *
     *
     * @param pDataSource
     *        a table model to fill the cells of the table
     *
     * @param columnNames
     *        header information, needed as column headers
     *
     * @param maxRows
     *        the maximum number of rows for which to display a grid; the table typically displays some initial empty grid rows
     *        just so that the table does not immediately shrink to fit the data within it and thereby not follow its size
     *        preferences.
     *
     * @param templateRow
     *        an initial row of labels to be used to represent width and height preferences
     *
     * @param pWeightedColumn
     *        index of the weighted column, or -1 if there is none
     *
     */
    public SimpleMindedTable(TableDataSource pDataSource,
                             String[] columnNames,
                             int maxRows,
                             Dimension[] templateRow,
                             int pWeightedColumn)
    {
        super(new GridBagLayout());

        this.dataSource = pDataSource;
        this.sizes = templateRow;
        this.weightedColumn = pWeightedColumn;

        // Save columns count, and do a little error checking
        int cellHeight = 0;
        this.nColumns = columnNames.length;
        // Every column needs a template size; the arrays are indexed together below.
        if (templateRow.length != nColumns)
            throw new RuntimeException();

        // Prepare layout: create column headings
        GridBagConstraints c = new GridBagConstraints();
        c.insets.top = TOP_INSET;
        c.insets.bottom = SPACE_ABOVE_SEPARATOR;
        c.insets.left = SIDE_INSETS;
        c.insets.right = HORIZONTAL_POOCH;
        c.anchor = GridBagConstraints.CENTER;

        JLabel[] labels = new JLabel[nColumns];
        for (int i = 0; i < nColumns; i++)
        {
            // The tallest template cell sets the height of the empty-cell struts, so empty rows
            // keep their height.
            if (cellHeight < templateRow[i].height)
                cellHeight = templateRow[i].height;

            labels[i] = new JLabel(columnNames[i], JLabel.CENTER);
            labels[i].setFont(BaseTree.boldFont);

            // The following trickery is done because Java tends to squeeze
            // labels down to the minimum size needed for display, but we
            // want the headings at least as wide as the template row.
            Dimension labelSize = labels[i].getPreferredSize();
            if (labelSize.width < templateRow[i].width)
            {
                labelSize.width = templateRow[i].width;
                labels[i].setPreferredSize(labelSize);
            }

            // Only one column gets the spare width; the rest keep their preferred size.
            if (i == weightedColumn)
            {
                c.weightx = 1.0;
            }
            else
            {
                c.weightx = 0.0;
            }

            if (i == nColumns - 1)
            {
                // REMAINDER ends the grid row, and the last column gets the outer side inset.
                c.gridwidth = GridBagConstraints.REMAINDER;
                c.insets.right = SIDE_INSETS;
            }

            this.add(labels[i], c);
            // After the first column, only a small gap is left between neighbouring columns.
            c.insets.left = HORIZONTAL_POOCH;
        }

        // Prepare for all the following
        c.weightx = 0.0;

        // Create the actual grid of table entries
        Color background = getBackground();

        c.insets.top = 0;
        c.insets.bottom = VERTICAL_POOCH;
        c.fill = GridBagConstraints.HORIZONTAL;

        // Separator constraints in GridBagConstraints for use below
        GridBagConstraints separatorConstraints = new GridBagConstraints();
        separatorConstraints.insets.left = SIDE_INSETS;
        separatorConstraints.insets.right = SIDE_INSETS;
        separatorConstraints.insets.bottom = VERTICAL_POOCH;
        separatorConstraints.fill = GridBagConstraints.HORIZONTAL;
        separatorConstraints.gridwidth = GridBagConstraints.REMAINDER;

        JComponent[][] cells = new JComponent[maxRows][];
        Component[][] nullComponents = new Component[maxRows][];
        for (int i = 0; i < maxRows; i++)
        {
            // Add a horizontal separator line
            Component separator = new PrimitiveConditionEditor.HorizontalSeparator(background);
            this.add(separator, separatorConstraints);

            // Add entry cell row
            c.gridwidth = 1;
            c.insets.left = SIDE_INSETS;
            c.insets.right = HORIZONTAL_POOCH;

            cells[i] = new JComponent[nColumns];
            nullComponents[i] = new Component[nColumns];
            for (int j = 0; j < nColumns; j++)
            {
                cells[i][j] = new JPanel(new BorderLayout());
                if (j == nColumns - 1)
                {
                    c.gridwidth = GridBagConstraints.REMAINDER;
                    c.insets.right = SIDE_INSETS;
                }

                this.add(cells[i][j], c);

                // Pre-allocate strut for display when there is no data
                nullComponents[i][j] = Box.createVerticalStrut(cellHeight);
            }
        }

        // Save table of cells for future use
        this.cells = cells;
        this.nullComponents = nullComponents;

        // Add a vertical strut so that the whole table stays at the upper
        // left part of the dialog.
        separatorConstraints.gridheight = GridBagConstraints.REMAINDER;
        // The filler row takes all the spare height, which keeps the rows packed at the top.
        separatorConstraints.weighty = 1.0;
        this.add(Box.createVerticalStrut(BOTTOM_INSET), separatorConstraints);

        // Fill the cells from the data source
        refresh();
    }

    /**
     * Refresh GUI contents for changes in the underlying model object.
     */
    public void refresh()
    {
        int i;
        // The row count must not exceed maxRows, or the arrays overflow; no check is made here.
        int nRows = dataSource.getRowCount();
        for (i = 0; i < nRows; i++)
        {
            for (int j = 0; j < nColumns; j++)
            {
                Component component = dataSource.getComponentAt(i, j);
                if (component == null)
                    component = nullComponents[i][j];
                cells[i][j].removeAll();
                cells[i][j].add(component, BorderLayout.CENTER);
            }
        }

        // Rows past the data show struts, so the grid keeps its full height.
        for (; i < cells.length; i++)
        {
            for (int j = 0; j < nColumns; j++)
            {
                cells[i][j].removeAll();
                cells[i][j].add(nullComponents[i][j], BorderLayout.CENTER);
            }
        }

        // Needed after removeAll and add so the layout picks up the new children.
        validate();
        repaint();
    }

    /**
     * Fix the sizes of the cells in the non-weighted columns, taking them from the first row where it holds data. The array of
     * sizes is freed as soon as we return.
     */
    public void fixNonWeighted()
    {
        // At the top, save the sizes of the non-weighted components,
        // to prevent them from changing just as a results of shrinking
        // and growing components elsewhere.
        for (int j = 0; j < nColumns; ++j)
        {
            Container container = cells[0][j];
            // Each cell always holds exactly one child after refresh. If the first row has no
            // data, the template size is kept.
            Component component = container.getComponent(0);
            if (component != nullComponents[0][j])
                sizes[j] = component.getSize();
        }

        for (int i = 0; i < cells.length; ++i)
        {
            for (int j = 0; j < nColumns; ++j)
            {
                if (j != weightedColumn)
                {
                    // Pinning the minimum and maximum as well stops GridBagLayout from resizing
                    // these columns later.
                    cells[i][j].setPreferredSize(sizes[j]);
                    cells[i][j].setMinimumSize(sizes[j]);
                    cells[i][j].setMaximumSize(sizes[j]);
                }
            }
        }

        // sizes is set to null, so a second call would throw a NullPointerException.
        sizes = null;
    }
}

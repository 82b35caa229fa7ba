/*
 * Lays out the visible children of a Swing container in one row, one column or a grid, sized from
 * each child's preferred size. Each layout's preferred size is the parent insets plus twice the
 * margin plus child sizes and gaps, and it reports the same value as its minimum. In
 * layoutContainer, each layout spreads the parent's leftover space using the justify settings,
 * then places each child inside its row or column slot using the alignment settings. The grid
 * variants share an abstract base: subclasses only choose the column and row counts, while the
 * base fills, measures and places the cells. Hidden children are skipped throughout through the
 * visibility helpers.
 */
package com.ibm.tpc.gui.topo.widget;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.util.Vector;

import javax.swing.SwingConstants;

public class TopoLayoutUtilities
{
	/**
	 * Counts children whose isVisible is true, so a container with no children or only hidden ones
	 * gives 0.
	 */
	public static int getVisibleComponentCount(
		Container parent)
	{
		int count = 0;
		Component[] comps = parent.getComponents();
		for(int i = 0; i < comps.length; i++)
		{
			Component comp = comps[i];
			if(comp.isVisible())
				count++;
		}
		return count;
	}

	/**
	 * Returns the visible children in container order in a newly built Vector. Every layout below
	 * places children in this order, left to right or top to bottom.
	 */
	public static Vector getVisibleComponents(
		Container parent)
	{
		Vector v = new Vector();
		Component[] comps = parent.getComponents();
		for(int i = 0; i < comps.length; i++)
		{
			Component comp = comps[i];
			if(comp.isVisible())
				v.add(comp);
		}
		return v;
	}

	public static class HorizontalLayout implements LayoutManager
	{
		/**
		 * Vertical position of a child within the row's tallest height. CENTER and BOTTOM shift
		 * the child down, and any other value, including the default TOP, leaves it at the top.
		 */
		protected int alignment = SwingConstants.TOP;
		/**
		 * Positions the whole row within the parent's spare width. LEFT, or any value other than
		 * CENTER or RIGHT, keeps it at the left edge.
		 */
		protected int horizontalJustify = SwingConstants.CENTER;
		protected int verticalJustify = SwingConstants.CENTER;
		/**
		 * Pixels placed between adjacent children only, never before the first or after the last.
		 */
		protected int spacing = 0;
		/**
		 * Extra padding applied on all four sides, inside the parent's insets.
		 */
		protected int margin = 0;

		public int getAlignment()
		{
			return alignment;
		}
		public void setAlignment(int alignment)
		{
			this.alignment = alignment;
		}

		public int getHorizontalJustify()
		{
			return horizontalJustify;
		}
		public void setHorizontalJustify(int horizontalJustify)
		{
			this.horizontalJustify = horizontalJustify;
		}

		public int getVerticalJustify()
		{
			return verticalJustify;
		}
		public void setVerticalJustify(int verticalJustify)
		{
			this.verticalJustify = verticalJustify;
		}

		public int getSpacing()
		{
			return spacing;
		}
		public void setSpacing(int spacing)
		{
			this.spacing = spacing;
		}

		public int getMargin()
		{
			return margin;
		}
		public void setMargin(int margin)
		{
			this.margin = margin;
		}

		/**
		 * Left empty because every pass reads the children straight from the parent, so there is
		 * nothing to record.
		 */
		public void addLayoutComponent(
			String name,
			Component comp)
		{
		}

		public void removeLayoutComponent(
			Component comp)
		{
		}

		/**
		 * Example: widths 40, 60 and 50, heights 20, 30 and 10, spacing 5, margin 4 and zero
		 * insets give a width of 8+150+10=168 and a height of 8+30=38.
		 */
		public Dimension preferredLayoutSize(
			Container parent)
		{
			Dimension dim = new Dimension(0, 0);
			Vector compV = TopoLayoutUtilities.getVisibleComponents(parent);

			Insets insets = parent.getInsets();
			dim.width += insets.left + insets.right;
			dim.height += insets.top + insets.bottom;

			dim.width += margin * 2;
			dim.height += margin * 2;

			int w = 0;
			int h = 0;
			for(int i = 0; i < compV.size(); i++)
			{
				Component comp = (Component) compV.elementAt(i);
				Dimension d = comp.getPreferredSize();
				if(i != 0)
					w += spacing;
				w += d.width;
				h = (d.height > h)? d.height: h;
			}

			dim.width += w;
			dim.height += h;

			return dim;
		}

		/**
		 * Returns the preferred size, so the parent is never asked to shrink below the full row.
		 */
		public Dimension minimumLayoutSize(
			Container parent)
		{
			return preferredLayoutSize(parent);
		}

		public void layoutContainer(
			Container parent)
		{
			int nextX = 0;
			int nextY = 0;

			Vector compV = TopoLayoutUtilities.getVisibleComponents(parent);
			// Caches each preferred size once so that the measuring and placing loops use the same
			// values.
			Dimension[] dims = new Dimension[compV.size()];
			for(int i = 0; i < compV.size(); i++)
			{
				Component comp = (Component) compV.elementAt(i);
				Dimension d = comp.getPreferredSize();
				dims[i] = d;
			}

			Insets insets = parent.getInsets();
			nextX += insets.left;
			nextY += insets.top;

			nextX += margin;
			nextY += margin;

			int tallest = 0;
			for(int i = 0; i < compV.size(); i++)
			{
				Dimension d = dims[i];
				tallest = (d.height > tallest)? d.height: tallest;
			}

			// Width left over after insets, margins, child widths and gaps. It goes negative when
			// the parent is too narrow, and CENTER or RIGHT then move the start left of the
			// margin.
			int extraWidth = parent.getWidth();
			extraWidth -= insets.left + insets.right;
			extraWidth -= margin * 2;
			for(int i = 0; i < dims.length; i++)
			{
				if(i != 0)
					extraWidth -= spacing;
				extraWidth -= dims[i].width;
			}

			int extraHeight = parent.getHeight();
			extraHeight -= insets.top + insets.bottom;
			extraHeight -= margin * 2;
			extraHeight -= tallest;

			// Integer division rounds toward zero. With the 168-wide example in a 200-wide parent,
			// extraWidth is 32, so CENTER starts at 4+16=20 and RIGHT at 4+32=36.
			if(horizontalJustify == SwingConstants.CENTER)
				nextX += extraWidth / 2;
			else if(horizontalJustify == SwingConstants.RIGHT)
				nextX += extraWidth;

			if(verticalJustify == SwingConstants.CENTER)
				nextY += extraHeight / 2;
			else if(verticalJustify == SwingConstants.BOTTOM)
				nextY += extraHeight;

			for(int i = 0; i < compV.size(); i++)
			{
				Component comp = (Component) compV.elementAt(i);
				Dimension d = dims[i];

				int x = nextX;
				int y = nextY;
				int width = d.width;
				int height = d.height;

				// Example: a child 10 high in a row whose tallest child is 30 is shifted down 10
				// for CENTER and 20 for BOTTOM.
				if(alignment == SwingConstants.CENTER)
					y += (tallest - height) / 2;
				else if(alignment == SwingConstants.BOTTOM)
					y += tallest - height;

				comp.setBounds(x, y, width, height);

				// Advances by the child's own width plus spacing, so the row stays packed no
				// matter how the children are aligned.
				nextX += width + spacing;
			}
		}
	}

	/**
	 * Mirrors HorizontalLayout with the axes swapped: children stack downward, the gaps add to the
	 * height, and the widest child sets the column width.
	 */
	public static class VerticalLayout implements LayoutManager
	{
		/**
		 * Horizontal position of a child within the widest width. CENTER and RIGHT shift it right,
		 * and any other value, including the default LEFT, keeps it at the left.
		 */
		protected int alignment = SwingConstants.LEFT;
		protected int horizontalJustify = SwingConstants.CENTER;
		protected int verticalJustify = SwingConstants.CENTER;
		protected int spacing = 0;
		protected int margin = 0;

		public int getAlignment()
		{
			return alignment;
		}
		public void setAlignment(int alignment)
		{
			this.alignment = alignment;
		}

		public int getHorizontalJustify()
		{
			return horizontalJustify;
		}
		public void setHorizontalJustify(int horizontalJustify)
		{
			this.horizontalJustify = horizontalJustify;
		}

		public int getVerticalJustify()
		{
			return verticalJustify;
		}
		public void setVerticalJustify(int verticalJustify)
		{
			this.verticalJustify = verticalJustify;
		}

		public int getSpacing()
		{
			return spacing;
		}
		public void setSpacing(int spacing)
		{
			this.spacing = spacing;
		}

		public int getMargin()
		{
			return margin;
		}
		public void setMargin(int margin)
		{
			this.margin = margin;
		}

		public void addLayoutComponent(
			String name,
			Component comp)
		{
		}

		public void removeLayoutComponent(
			Component comp)
		{
		}

		/**
		 * Example: heights 20 and 30 with widths 50 and 70, spacing 5 and margin 2 give a width of
		 * 4+70=74 and a height of 4+55=59.
		 */
		public Dimension preferredLayoutSize(
			Container parent)
		{
			Dimension dim = new Dimension(0, 0);
			Vector compV = TopoLayoutUtilities.getVisibleComponents(parent);

			Insets insets = parent.getInsets();
			dim.width += insets.left + insets.right;
			dim.height += insets.top + insets.bottom;

			dim.width += margin * 2;
			dim.height += margin * 2;

			int w = 0;
			int h = 0;
			for(int i = 0; i < compV.size(); i++)
			{
				Component comp = (Component) compV.elementAt(i);
				Dimension d = comp.getPreferredSize();
				w = (d.width > w)? d.width: w;
				if(i != 0)
					h += spacing;
				h += d.height;
			}

			dim.width += w;
			dim.height += h;

			return dim;
		}

		public Dimension minimumLayoutSize(
			Container parent)
		{
			return preferredLayoutSize(parent);
		}

		public void layoutContainer(
			Container parent)
		{
			int nextX = 0;
			int nextY = 0;

			Vector compV = TopoLayoutUtilities.getVisibleComponents(parent);
			Dimension[] dims = new Dimension[compV.size()];
			for(int i = 0; i < compV.size(); i++)
			{
				Component comp = (Component) compV.elementAt(i);
				Dimension d = comp.getPreferredSize();
				dims[i] = d;
			}

			Insets insets = parent.getInsets();
			nextX += insets.left;
			nextY += insets.top;

			nextX += margin;
			nextY += margin;

			int widest = 0;
			for(int i = 0; i < compV.size(); i++)
			{
				Dimension d = dims[i];
				widest = (d.width > widest)? d.width: widest;
			}

			// Only the widest child is subtracted here, because the children share one column
			// instead of sitting side by side.
			int extraWidth = parent.getWidth();
			extraWidth -= insets.left + insets.right;
			extraWidth -= margin * 2;
			extraWidth -= widest;

			int extraHeight = parent.getHeight();
			extraHeight -= insets.top + insets.bottom;
			extraHeight -= margin * 2;
			for(int i = 0; i < dims.length; i++)
			{
				if(i != 0)
					extraHeight -= spacing;
				extraHeight -= dims[i].height;
			}

			if(horizontalJustify == SwingConstants.CENTER)
				nextX += extraWidth / 2;
			else if(horizontalJustify == SwingConstants.RIGHT)
				nextX += extraWidth;

			if(verticalJustify == SwingConstants.CENTER)
				nextY += extraHeight / 2;
			else if(verticalJustify == SwingConstants.BOTTOM)
				nextY += extraHeight;

			for(int i = 0; i < compV.size(); i++)
			{
				Component comp = (Component) compV.elementAt(i);
				Dimension d = dims[i];

				int x = nextX;
				int y = nextY;
				int width = d.width;
				int height = d.height;

				// A child 50 wide in a column whose widest child is 70 moves right 10 for CENTER
				// and 20 for RIGHT.
				if(alignment == SwingConstants.CENTER)
					x += (widest - width) / 2;
				else if(alignment == SwingConstants.RIGHT)
					x += widest - width;

				comp.setBounds(x, y, width, height);

				// Each child's own height plus spacing sets where the next child begins, so
				// children of different heights stack without overlapping.
				nextY += height + spacing;
			}
		}
	}

	/**
	 * Picks a near-square grid. Five children give ceil(sqrt 5)=3 columns and ceil(5/3)=2 rows,
	 * and ten give 4 columns and 3 rows.
	 */
	public static class SquareGridLayout extends GridLayout
	{
		protected Dimension getRowColumn(
			Vector compV)
		{
			int visibleCount = compV.size();
			int column = (int) Math.ceil(Math.sqrt(visibleCount));
			// With no visible children the column count is 0, 0.0/0.0 is NaN, and casting NaN to
			// int gives 0 rows, so the grid is empty.
			int row = (int) Math.ceil(((double) visibleCount) / ((double) column));
			return new Dimension(column, row);
		}
	}

	/**
	 * Fixes the row count at sizePerColumn and lets the column count grow. Seven children with
	 * sizePerColumn 3 give ceil(7/3)=3 columns of 3 rows.
	 */
	public static class HorizontalGridLayout extends GridLayout
	{
		protected int sizePerColumn;

		public HorizontalGridLayout(
			int sizePerColumn)
		{
			this.sizePerColumn = sizePerColumn;
		}

		public int getSizePerColumn()
		{
			return sizePerColumn;
		}
		public void setSizePerColumn(
			int sizePerColumn)
		{
			this.sizePerColumn = sizePerColumn;
		}

		protected Dimension getRowColumn(
			Vector compV)
		{
			int visibleCount = compV.size();
			int row = sizePerColumn;
			int column = (int) Math.ceil(((double) visibleCount) / ((double) row));
			return new Dimension(column, row);
		}
	}

	/**
	 * Fixes the column count at sizePerRow and lets the row count grow. Seven children with
	 * sizePerRow 3 give 3 columns and 3 rows, with one child in the last row.
	 */
	public static class VerticalGridLayout extends GridLayout
	{
		protected int sizePerRow;

		public VerticalGridLayout(
			int sizePerRow)
		{
			this.sizePerRow = sizePerRow;
		}

		public int getSizePerRow()
		{
			return sizePerRow;
		}
		public void setSizePerRow(
			int sizePerRow)
		{
			this.sizePerRow = sizePerRow;
		}

		protected Dimension getRowColumn(
			Vector compV)
		{
			int visibleCount = compV.size();
			int column = sizePerRow;
			int row = (int) Math.ceil(((double) visibleCount) / ((double) column));
			return new Dimension(column, row);
		}
	}

	/**
	 * Both the size and the layout passes run the same pipeline: getRowColumn chooses the counts,
	 * getGrids fills cells, getDimensions measures them, and the widest and tallest helpers size
	 * each column and row.
	 */
	public static abstract class GridLayout implements LayoutManager
	{
		/**
		 * Position of a child inside its cell when it is narrower than the column's widest child.
		 * CENTER and RIGHT shift it, and other values leave it at the left.
		 */
		protected int horizontalAlignment = SwingConstants.CENTER;
		/**
		 * Position inside the cell when the child is shorter than the row's tallest child. The
		 * default TOP leaves it at the top.
		 */
		protected int verticalAlignment = SwingConstants.TOP;
		protected int horizontalJustify = SwingConstants.CENTER;
		protected int verticalJustify = SwingConstants.CENTER;
		protected int spacing = 0;
		protected int margin = 0;

		public int getHorizontalAlignment()
		{
			return horizontalAlignment;
		}
		public void setHorizontalAlignment(int horizontalAlignment)
		{
			this.horizontalAlignment = horizontalAlignment;
		}

		public int getVerticalAlignment()
		{
			return verticalAlignment;
		}
		public void setVerticalAlignment(int verticalAlignment)
		{
			this.verticalAlignment = verticalAlignment;
		}

		public int getHorizontalJustify()
		{
			return horizontalJustify;
		}
		public void setHorizontalJustify(int horizontalJustify)
		{
			this.horizontalJustify = horizontalJustify;
		}

		public int getVerticalJustify()
		{
			return verticalJustify;
		}
		public void setVerticalJustify(int verticalJustify)
		{
			this.verticalJustify = verticalJustify;
		}

		public int getSpacing()
		{
			return spacing;
		}
		public void setSpacing(int spacing)
		{
			this.spacing = spacing;
		}

		public int getMargin()
		{
			return margin;
		}
		public void setMargin(int margin)
		{
			this.margin = margin;
		}

		/**
		 * Implementations return a Dimension whose width is the column count and whose height is
		 * the row count. Only children that fit in width times height cells get placed.
		 */
		protected abstract Dimension getRowColumn(
			Vector compV);

		/**
		 * Fills the cells row by row, so any empty (null) cells trail at the end of the last rows.
		 * Children past the cell count are dropped because count keeps increasing beyond size.
		 */
		protected Component[][] getGrids(
			Vector compV,
			Dimension dim)
		{
			Component[][] comps = new Component[dim.height][dim.width];
			int size = compV.size();
			int count = 0;
			for(int r = 0; r < dim.height; r++)
			{
				for(int c = 0; c < dim.width; c++)
				{
					if(count < size)
						comps[r][c] = (Component) compV.elementAt(count);
					count++;
				}
			}
			return comps;
		}

		/**
		 * Keeps null in the same positions as the empty cells so that the later helpers and the
		 * placement loop can skip them.
		 */
		protected Dimension[][] getDimensions(
			Component[][] comps)
		{
			int rowCount = comps.length;
			int columnCount = (rowCount == 0)? 0: comps[0].length;
			Dimension[][] dims = new Dimension[rowCount][columnCount];

			for(int r = 0; r < rowCount; r++)
			{
				for(int c = 0; c < columnCount; c++)
				{
					Component comp = comps[r][c];
					if(comp != null)
						dims[r][c] = comp.getPreferredSize();
				}
			}

			return dims;
		}

		/**
		 * Computes one width per column, the largest preferred width among that column's non-null
		 * cells. A column with no children gets 0.
		 */
		protected int[] getWidestDimensions(
			Dimension[][] dims)
		{
			int rowCount = dims.length;
			int columnCount = (rowCount == 0)? 0: dims[0].length;
			int[] results = new int[columnCount];
			for(int c = 0; c < columnCount; c++)
			{
				int widest = 0;
				for(int r = 0; r < rowCount; r++)
				{
					Dimension dim = dims[r][c];
					if(dim != null)
						widest = (dim.width > widest)? dim.width: widest;
				}
				results[c] = widest;
			}
			return results;
		}

		/**
		 * Computes one height per row, the largest preferred height in that row. A row that holds
		 * only empty cells gets 0.
		 */
		protected int[] getTallestDimensions(
			Dimension[][] dims)
		{
			int rowCount = dims.length;
			int columnCount = (rowCount == 0)? 0: dims[0].length;
			int[] results = new int[rowCount];
			for(int r = 0; r < rowCount; r++)
			{
				int tallest = 0;
				for(int c = 0; c < columnCount; c++)
				{
					Dimension dim = dims[r][c];
					if(dim != null)
						tallest = (dim.height > tallest)? dim.height: tallest;
				}
				results[r] = tallest;
			}
			return results;
		}

		public void addLayoutComponent(
			String name,
			Component comp)
		{
		}

		public void removeLayoutComponent(
			Component comp)
		{
		}

		public Dimension preferredLayoutSize(
			Container parent)
		{
			Dimension dim = new Dimension(0, 0);
			Vector compV = TopoLayoutUtilities.getVisibleComponents(parent);

			Dimension rowColumnDim = getRowColumn(compV);
			Component[][] grids = getGrids(compV, rowColumnDim);
			Dimension[][] dims = getDimensions(grids);
			int[] widestDims = getWidestDimensions(dims);
			int[] tallestDims = getTallestDimensions(dims);

			Insets insets = parent.getInsets();
			dim.width += insets.left + insets.right;
			dim.height += insets.top + insets.bottom;

			dim.width += margin * 2;
			dim.height += margin * 2;

			// Spacing is added before every column except the first, so the gaps equal the column
			// count minus one.
			int w = 0;
			for(int i = 0; i < widestDims.length; i++)
			{
				w += widestDims[i];
				if(i != 0)
					w += spacing;
			}

			int h = 0;
			for(int i = 0; i < tallestDims.length; i++)
			{
				h += tallestDims[i];
				if(i != 0)
					h += spacing;
			}

			dim.width += w;
			dim.height += h;

			return dim;
		}

		public Dimension minimumLayoutSize(
			Container parent)
		{
			return preferredLayoutSize(parent);
		}

		public void layoutContainer(
			Container parent)
		{
			int nextX = 0;
			int nextY = 0;

			Vector compV = TopoLayoutUtilities.getVisibleComponents(parent);
			Dimension rowColumnDim = getRowColumn(compV);
			Component[][] grids = getGrids(compV, rowColumnDim);
			Dimension[][] dims = getDimensions(grids);
			int[] widestDims = getWidestDimensions(dims);
			int[] tallestDims = getTallestDimensions(dims);

			Insets insets = parent.getInsets();
			nextX += insets.left;
			nextY += insets.top;

			nextX += margin;
			nextY += margin;

			int extraWidth = parent.getWidth();
			extraWidth -= insets.left + insets.right;
			extraWidth -= margin * 2;
			for(int i = 0; i < widestDims.length; i++)
			{
				if(i != 0)
					extraWidth -= spacing;
				extraWidth -= widestDims[i];
			}

			int extraHeight = parent.getHeight();
			extraHeight -= insets.top + insets.bottom;
			extraHeight -= margin * 2;
			for(int i = 0; i < tallestDims.length; i++)
			{
				if(i != 0)
					extraHeight -= spacing;
				extraHeight -= tallestDims[i];
			}

			if(horizontalJustify == SwingConstants.CENTER)
				nextX += extraWidth / 2;
			else if(horizontalJustify == SwingConstants.RIGHT)
				nextX += extraWidth;

			if(verticalJustify == SwingConstants.CENTER)
				nextY += extraHeight / 2;
			else if(verticalJustify == SwingConstants.BOTTOM)
				nextY += extraHeight;

			// Each row restarts at the same justified left edge, which keeps the columns lined up
			// from row to row.
			int originalNextX = nextX;
			for(int r = 0; r < rowColumnDim.height; r++)
			{
				int tallest = tallestDims[r];
				nextX = originalNextX;
				for(int c = 0; c < rowColumnDim.width; c++)
				{
					int widest = widestDims[c];
					Component comp = grids[r][c];
					Dimension d = dims[r][c];

					// Empty cells skip the placement and the nextX advance. This is harmless only
					// because getGrids leaves empty cells at the end of a row.
					if(d != null)
					{
						int x = nextX;
						int y = nextY;
						int width = d.width;
						int height = d.height;

						if(horizontalAlignment == SwingConstants.CENTER)
							x += (widest - width) / 2;
						else if(horizontalAlignment == SwingConstants.RIGHT)
							x += widest - width;

						if(verticalAlignment == SwingConstants.CENTER)
							y += (tallest - height) / 2;
						else if(verticalAlignment == SwingConstants.BOTTOM)
							y += tallest - height;

						comp.setBounds(x, y, width, height);

						// Advances by the column's widest width rather than the child's own width,
						// so each cell starts at its column's edge.
						nextX += widestDims[c] + spacing;
					}
				}
				// Moves down by the row's tallest height plus spacing, so the rows never overlap
				// even when cells are aligned differently.
				nextY += tallest + spacing;
			}
		}
	}
}

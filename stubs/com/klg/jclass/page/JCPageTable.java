/*
 * Stand-in for the JClass page layout library (com.klg.jclass.page), which no public registry serves.
 */
package com.klg.jclass.page;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A table on a page: cells of text by row and column, column widths, row colours, spanned cells,
 * and header rows (createHeaders) that are set above the rows on every page the table runs to.
 * Alignment on the page: 2 left, 3 right, 4 centre.
 */
public class JCPageTable {

	final int columns;
	final double[] widths;
	final List<Row> rows = new ArrayList<>();
	final Map<Long, int[]> spans = new HashMap<>();
	int alignment = 2;
	JCPageTable headers;
	JCDrawStyle headerBorder;
	private final JCTextStyle defaultStyle = new JCTextStyle();

	/** A row of the table. */
	public class Row {
		Color background;
		final String[] texts = new String[columns];
		final JCTextStyle[] styles = new JCTextStyle[columns];

		public void setBackgroundColor(Color color) {
			background = color;
		}
	}

	public JCPageTable(JCDocument document, int columns) {
		this.columns = columns;
		widths = new double[columns];
		java.util.Arrays.fill(widths, 72);
	}

	public void setAlignment(int alignment) {
		this.alignment = alignment;
	}

	public void setColumnWidth(int column, JCUnit.Measure width) {
		widths[column] = width.points;
	}

	public JCTextStyle getDefaultStyle() {
		return defaultStyle;
	}

	/** The header rows of the table, a table of the same columns. */
	public JCPageTable createHeaders() {
		if (headers == null) {
			headers = new JCPageTable(null, columns);
			System.arraycopy(widths, 0, headers.widths, 0, columns);
		}
		return headers;
	}

	public void setHeaderBorder(JCDrawStyle style) {
		headerBorder = style;
	}

	public Row getRow(int row) {
		while (rows.size() <= row) {
			rows.add(new Row());
		}
		return rows.get(row);
	}

	public void printToCell(int row, int column, JCTextStyle style, String text) {
		Row r = getRow(row);
		r.texts[column] = text;
		r.styles[column] = style;
	}

	/** Makes the cell cover rows by columns cells. */
	public void spanCells(int row, int column, int numRows, int numColumns) {
		getRow(row + numRows - 1);
		spans.put(((long) row << 32) | column, new int[] { numRows, numColumns });
	}

	int[] span(int row, int column) {
		return spans.get(((long) row << 32) | column);
	}

	/** Whether the cell lies under another cell's span. */
	boolean covered(int row, int column) {
		for (Map.Entry<Long, int[]> e : spans.entrySet()) {
			int r = (int) (e.getKey() >> 32);
			int c = (int) (long) e.getKey();
			int[] s = e.getValue();
			if (row >= r && row < r + s[0] && column >= c && column < c + s[1] && (row != r || column != c)) {
				return true;
			}
		}
		return false;
	}
}

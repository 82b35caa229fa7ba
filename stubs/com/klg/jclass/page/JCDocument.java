/*
 * Stand-in for the JClass page layout library (com.klg.jclass.page), which no public registry serves.
 */
package com.klg.jclass.page;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * A document: content in order (text, line breaks, tables, pictures) on pages of a template size,
 * sent to its printer by print(). Templates: letter (8.5 by 11 inches) upright or across, A4, A3.
 * The flush and output policies are kept; the printers here write when print() is called.
 */
public class JCDocument {

	public static final int BLANK_8p5X11 = 1;
	public static final int BLANK_11X8p5 = 2;
	public static final int BLANK_A4 = 3;
	public static final int BLANK_A3 = 4;

	private static final double MARGIN = 54;

	private final JCPrinter printer;
	final double pageWidth;
	final double pageHeight;
	final List<Object> content = new ArrayList<>();
	private int flushPolicy;
	private int outputPolicy;
	private final Graphics2D measure;

	static class Text {
		final String text;
		final JCTextStyle style;

		Text(String text, JCTextStyle style) {
			this.text = text;
			this.style = style;
		}
	}

	static class NewLine {
	}

	static class Picture {
		final Image image;
		final Component component;
		final double width;
		final double height;

		Picture(Image image, Component component, double width, double height) {
			this.image = image;
			this.component = component;
			this.width = width;
			this.height = height;
		}
	}

	public JCDocument(JCPrinter printer, int template) {
		this.printer = printer;
		double[] size = template == BLANK_11X8p5 ? new double[] { 792, 612 } : template == BLANK_A4
				? new double[] { 595, 842 } : template == BLANK_A3 ? new double[] { 842, 1191 } : new double[] { 612, 792 };
		pageWidth = size[0];
		pageHeight = size[1];
		measure = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics();
		measure.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
	}

	void add(Object item) {
		content.add(item);
	}

	public void setFlushPolicy(int policy) {
		flushPolicy = policy;
	}

	public void setOutputPolicy(int policy) {
		outputPolicy = policy;
	}

	/** A graphics with the printer's measures (points), to size text for the page. */
	public Graphics getPrinterGraphics() {
		return measure;
	}

	/** Sends the document to its printer. */
	public void print() {
		try {
			printer.printDocument(this);
		} catch (java.io.IOException | java.awt.print.PrinterException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The pages: each a list of drawing steps in points. */
	List<List<Consumer<Graphics2D>>> layout() {
		List<List<Consumer<Graphics2D>>> pages = new ArrayList<>();
		Layout at = new Layout(pages);
		for (Object item : content) {
			if (item instanceof Text) {
				at.text((Text) item);
			} else if (item instanceof NewLine) {
				at.newLine();
			} else if (item instanceof Picture) {
				at.picture((Picture) item);
			} else if (item instanceof JCPageTable) {
				at.table((JCPageTable) item);
			}
		}
		return pages;
	}

	private class Layout {
		final List<List<Consumer<Graphics2D>>> pages;
		List<Consumer<Graphics2D>> page;
		double x = MARGIN;
		double y = MARGIN;
		double lineHeight;

		Layout(List<List<Consumer<Graphics2D>>> pages) {
			this.pages = pages;
			newPage();
		}

		void newPage() {
			page = new ArrayList<>();
			pages.add(page);
			x = MARGIN;
			y = MARGIN;
			lineHeight = 0;
		}

		void need(double height) {
			if (y + height > pageHeight - MARGIN && y > MARGIN) {
				newPage();
			}
		}

		void text(Text t) {
			FontMetrics fm = measure.getFontMetrics(t.style.font);
			for (String word : t.text.split("(?<=\\s)")) {
				double w = fm.stringWidth(word);
				if (x + w > pageWidth - MARGIN && x > MARGIN) {
					newLine();
				}
				need(fm.getHeight());
				double wx = x;
				double wy = y + fm.getAscent();
				page.add(g -> {
					g.setFont(t.style.font);
					g.setColor(t.style.color);
					g.drawString(word, (float) wx, (float) wy);
				});
				x += w;
				lineHeight = Math.max(lineHeight, fm.getHeight());
			}
		}

		void newLine() {
			y += lineHeight > 0 ? lineHeight : measure.getFontMetrics(new JCTextStyle().font).getHeight();
			x = MARGIN;
			lineHeight = 0;
		}

		void picture(Picture p) {
			double scale = Math.min(1, (pageWidth - 2 * MARGIN) / p.width);
			double w = p.width * scale;
			double h = Math.min(p.height * scale, pageHeight - 2 * MARGIN);
			if (x > MARGIN) {
				newLine();
			}
			need(h);
			double px = x;
			double py = y;
			Image image = p.image != null ? p.image : snapshot(p.component, (int) p.width, (int) p.height);
			page.add(g -> g.drawImage(image, (int) px, (int) py, (int) w, (int) h, null));
			y += h;
		}

		void table(JCPageTable table) {
			if (x > MARGIN) {
				newLine();
			}
			double total = 0;
			for (double w : table.widths) {
				total += w;
			}
			double left = table.alignment == 4 ? (pageWidth - total) / 2
					: table.alignment == 3 ? pageWidth - MARGIN - total : MARGIN;
			JCPageTable headers = table.headers;
			if (headers != null) {
				rows(headers, left, null);
				border(table, left, total);
			}
			rows(table, left, headers);
		}

		private void border(JCPageTable table, double left, double total) {
			if (table.headerBorder != null) {
				double by = y;
				float width = table.headerBorder.width;
				page.add(g -> {
					g.setColor(Color.black);
					g.setStroke(new BasicStroke(width));
					g.drawLine((int) left, (int) by, (int) (left + total), (int) by);
					g.setStroke(new BasicStroke(1f));
				});
			}
		}

		private void rows(JCPageTable table, double left, JCPageTable repeat) {
			for (int r = 0; r < table.rows.size(); r++) {
				JCPageTable.Row row = table.rows.get(r);
				double height = rowHeight(row);
				if (y + height > pageHeight - MARGIN && y > MARGIN) {
					newPage();
					if (repeat != null) {
						rows(repeat, left, null);
					}
				}
				double cx = left;
				for (int c = 0; c < table.columns; c++) {
					double cw = table.widths[c];
					int[] span = table.span(r, c);
					double width = cw;
					double cellHeight = height;
					for (int k = 1; span != null && k < span[1] && c + k < table.columns; k++) {
						width += table.widths[c + k];
					}
					if (span != null && span[0] > 1) {
						cellHeight = height * span[0];
					}
					if (!table.covered(r, c)) {
						cell(row, c, cx, width, cellHeight);
					}
					cx += cw;
				}
				y += height;
			}
		}

		private double rowHeight(JCPageTable.Row row) {
			double h = measure.getFontMetrics(new JCTextStyle().font).getHeight();
			for (JCTextStyle style : row.styles) {
				if (style != null) {
					h = Math.max(h, measure.getFontMetrics(style.font).getHeight());
				}
			}
			return h + 4;
		}

		private void cell(JCPageTable.Row row, int c, double cx, double width, double height) {
			double cy = y;
			String text = row.texts[c];
			JCTextStyle style = row.styles[c] != null ? row.styles[c] : new JCTextStyle();
			Color background = row.background;
			FontMetrics fm = measure.getFontMetrics(style.font);
			double tw = text == null ? 0 : fm.stringWidth(text);
			double tx = style.alignment == 3 ? cx + width - tw - 2 : style.alignment == 4 ? cx + (width - tw) / 2 : cx + 2;
			page.add(g -> {
				if (background != null) {
					g.setColor(background);
					g.fillRect((int) cx, (int) cy, (int) width, (int) height);
				}
				g.setColor(Color.gray);
				g.drawRect((int) cx, (int) cy, (int) width, (int) height);
				if (text != null) {
					g.setFont(style.font);
					g.setColor(style.color);
					g.drawString(text, (float) tx, (float) (cy + 2 + fm.getAscent()));
				}
			});
		}
	}

	/** A picture of a component that need not be on the screen. */
	static Image snapshot(Component component, int width, int height) {
		if (component.getWidth() <= 0 || component.getHeight() <= 0) {
			component.setSize(width, height);
		}
		layOut(component);
		BufferedImage image = new BufferedImage(Math.max(1, component.getWidth()), Math.max(1, component.getHeight()),
				BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(Color.white);
		g.fillRect(0, 0, image.getWidth(), image.getHeight());
		component.paint(g);
		g.dispose();
		return image;
	}

	private static void layOut(Component component) {
		if (component instanceof Container) {
			component.doLayout();
			for (Component child : ((Container) component).getComponents()) {
				layOut(child);
			}
		}
	}
}

/*
 * Stand-in for the JClass page layout library (com.klg.jclass.page), which no public registry serves.
 */
package com.klg.jclass.page;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.List;
import java.util.function.Consumer;

/** Where a document goes: a printer, a file of some format, or the screen. */
public abstract class JCPrinter {

	/** Writes or shows the document's pages. */
	protected abstract void printDocument(JCDocument document) throws IOException, java.awt.print.PrinterException;

	/** The document's pages, each a list of drawing steps in points. */
	protected static List<List<Consumer<Graphics2D>>> pages(JCDocument document) {
		return document.layout();
	}

	protected static double pageWidth(JCDocument document) {
		return document.pageWidth;
	}

	protected static double pageHeight(JCDocument document) {
		return document.pageHeight;
	}

	/** A page drawn at the resolution (dots per inch) on white. */
	protected static BufferedImage render(JCDocument document, List<Consumer<Graphics2D>> page, int dpi) {
		double scale = dpi / 72.0;
		BufferedImage image = new BufferedImage((int) Math.ceil(document.pageWidth * scale),
				(int) Math.ceil(document.pageHeight * scale), BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(Color.white);
		g.fillRect(0, 0, image.getWidth(), image.getHeight());
		g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		g.scale(scale, scale);
		for (Consumer<Graphics2D> step : page) {
			step.accept(g);
		}
		g.dispose();
		return image;
	}

	/**
	 * The document's content as HTML: text, line breaks, tables; each picture as the image element
	 * that images gives for it (or nothing, for null).
	 */
	protected static String html(JCDocument document, java.util.function.Function<Image, String> images) {
		StringBuilder out = new StringBuilder();
		for (Object item : document.content) {
			if (item instanceof JCDocument.Text) {
				out.append(escape(((JCDocument.Text) item).text));
			} else if (item instanceof JCDocument.NewLine) {
				out.append("<br>\n");
			} else if (item instanceof JCDocument.Picture) {
				JCDocument.Picture p = (JCDocument.Picture) item;
				String element = images.apply(p.image != null ? p.image
						: JCDocument.snapshot(p.component, (int) p.width, (int) p.height));
				out.append(element == null ? "" : element);
			} else if (item instanceof JCPageTable) {
				JCPageTable table = (JCPageTable) item;
				out.append("<table border=\"1\" cellspacing=\"0\">\n");
				if (table.headers != null) {
					rows(out, table.headers, "th");
				}
				rows(out, table, "td");
				out.append("</table>\n");
			}
		}
		return out.toString();
	}

	private static void rows(StringBuilder out, JCPageTable table, String tag) {
		for (int r = 0; r < table.rows.size(); r++) {
			JCPageTable.Row row = table.rows.get(r);
			out.append("<tr");
			if (row.background != null) {
				out.append(String.format(" bgcolor=\"#%06x\"", row.background.getRGB() & 0xffffff));
			}
			out.append(">");
			for (int c = 0; c < table.columns; c++) {
				if (table.covered(r, c)) {
					continue;
				}
				int[] span = table.span(r, c);
				out.append("<").append(tag);
				if (span != null) {
					out.append(" rowspan=\"").append(span[0]).append("\" colspan=\"").append(span[1]).append("\"");
				}
				JCTextStyle style = row.styles[c];
				if (style != null && style.alignment != 2) {
					out.append(style.alignment == 3 ? " align=\"right\"" : " align=\"center\"");
				}
				out.append(">").append(row.texts[c] == null ? "&nbsp;" : escape(row.texts[c])).append("</").append(tag)
						.append(">");
			}
			out.append("</tr>\n");
		}
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}

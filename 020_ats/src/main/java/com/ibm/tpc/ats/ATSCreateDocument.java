package com.ibm.tpc.ats;

import static com.lowagie.text.Element.ALIGN_CENTER;
import static com.lowagie.text.Element.ALIGN_LEFT;
import static com.lowagie.text.Element.ALIGN_RIGHT;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.jfree.chart.JFreeChart;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import com.lowagie.text.Chunk;
import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfDestination;
import com.lowagie.text.pdf.PdfOutline;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfWriter;
import com.lowagie.text.pdf.draw.LineSeparator;

/**
 * The report: built as an XML document (title page, table of contents, sections of contact
 * blocks, tables and charts), written to a temporary file by toFile, and turned into a PDF by
 * createPdf with OpenPDF.
 * <p>
 * Elements under the root, in page order: subtitle, server, duration and today (the title
 * page); toc (its own page; entry children name their section); section (a new page headed by
 * its title; first="true" also makes a bookmark); contact (a titled block of item lines and of
 * label/value rows); leader (a rule); table (column children with a columnwidth of "Ncm" or
 * "proportional-column-width(N)", tableheader and tablerow children of item, bolditem, head2
 * and head1 cells, a head1 over two columns); chart (a PNG, base64); copyright.
 */
public class ATSCreateDocument
{
	/**
	 * Points per centimetre: 72 points per inch / 2.54 cm per inch ≈ 28.35.
	 */
	private static final float CM = 72f / 2.54f;
	private static final int CHART_WIDTH = 600;
	private static final int CHART_HEIGHT = 270;

	private ATSCollector m_Collector;
	private Document doc;
	private Element root;
	private Element toc;
	private int sections;

	public ATSCreateDocument(ATSCollector collector)
	{
		m_Collector = collector;
		try {
			doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		root = doc.createElement("report");
		doc.appendChild(root);
	}

	public Element getRoot()
	{
		return root;
	}

	public Element Append(Element parent, String name)
	{
		Element e = doc.createElement(name);
		parent.appendChild(e);
		return e;
	}

	public Element Append(Element parent, String name, String text)
	{
		Element e = Append(parent, name);
		// Null text is stored as an empty element, never as the string "null".
		e.setTextContent(text == null ? "" : text);
		return e;
	}

	/**
	 * Note the order of the arguments: value comes before the attribute name.
	 */
	public Element Append(Element parent, String name, String text, String value, String attribute)
	{
		Element e = Append(parent, name, text);
		e.setAttribute(attribute, value);
		return e;
	}

	public void subtitle(String company)
	{
		Append(root, "subtitle", company);
	}

	public void server(String name)
	{
		Append(root, "server", name);
	}

	public void duration(String start, String end)
	{
		Append(root, "duration", start + " to " + end);
	}

	public void today(String date)
	{
		Append(root, "today", date);
	}

	public void setTOCPage()
	{
		toc = Append(root, "toc");
	}

	/** Lists the latest section in the table of contents under the given text. */
	public void addToTOC(String text)
	{
		// The entry points at the latest section id, so call this after section(); before the
		// first section() or setTOCPage() nothing is added.
		if (toc != null && sections > 0)
			Append(toc, "entry", text, "s" + sections, "section");
	}

	/** Starts a new page headed by title; a first page of a section also gets a bookmark. */
	public void section(String title, boolean first)
	{
		Element e = Append(root, "section");
		// Pre-increment, so ids run s1, s2, ... in creation order; the TOC and the PDF links rely
		// on them.
		e.setAttribute("id", "s" + (++sections));
		e.setAttribute("title", title);
		e.setAttribute("first", String.valueOf(first));
	}

	/** A block headed by title; its labels take width1, its values width2 (null: the rest). */
	public Element contact(String title, String width1, String width2)
	{
		Element e = Append(root, "contact");
		e.setAttribute("title", title);
		if (width1 != null)
			e.setAttribute("width1", width1);
		if (width2 != null)
			e.setAttribute("width2", width2);
		return e;
	}

	public void item(Element contact, String text)
	{
		Append(contact, "item", text);
	}

	public void subcontact(Element contact, Object value, String label)
	{
		// The label goes into the "label" attribute, and the value is stored as text.
		Append(contact, "subcontact", value == null ? "" : value.toString(), label, "label");
	}

	public void leader()
	{
		Append(root, "leader");
	}

	public void copyright()
	{
		Append(root, "copyright", "\u00a9 Copyright " + Calendar.getInstance().get(Calendar.YEAR) + ". All rights reserved.");
	}

	public void AppendChart(JFreeChart chart)
	{
		// Drawn at twice the size with a 2x scale: the chart is laid out for 600x270 but has
		// 1200x540 pixels, so it looks sharper when scaled down in the PDF.
		BufferedImage image = new BufferedImage(CHART_WIDTH * 2, CHART_HEIGHT * 2, BufferedImage.TYPE_INT_RGB);
		Graphics2D g2 = image.createGraphics();
		g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g2.scale(2, 2);
		chart.draw(g2, new Rectangle(CHART_WIDTH, CHART_HEIGHT));
		g2.dispose();
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		try {
			ImageIO.write(image, "png", png);
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
		Append(root, "chart", Base64.getEncoder().encodeToString(png.toByteArray()));
	}

	/** Writes the report to a temporary XML file and returns its name. */
	public String toFile() throws Exception
	{
		// The temporary file is not deleted here; createPdf reads it back by the returned path.
		File f = File.createTempFile("ATSReport", ".xml");
		Transformer t = TransformerFactory.newInstance().newTransformer();
		t.setOutputProperty(OutputKeys.INDENT, "yes");
		t.transform(new DOMSource(doc), new StreamResult(f));
		m_Collector.addTextMessage("Report written to " + f + "\n");
		return f.getPath();
	}

	/**
	 * Writes the PDF of the report in xmlName. The table of contents takes the page numbers of a
	 * first layout. bBatch tells a run in batch mode; the PDF is the same.
	 */
	public static void createPdf(File pdf, String xmlName, boolean bBatch) throws Exception
	{
		// Two passes. The first renders into a discarded buffer only to fill pages with each
		// section's page number. The TOC comes before the sections, so a single pass would leave
		// its page column blank. This relies on both passes laying out the same; the fixed
		// page-number column keeps TOC rows the same height.
		Element report = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(xmlName)).getDocumentElement();
		Map<String, Integer> pages = new HashMap<String, Integer>();
		render(report, new ByteArrayOutputStream(), pages);
		OutputStream out = new FileOutputStream(pdf);
		try {
			render(report, out, pages);
		} finally {
			// Closed even if rendering fails; a partial PDF is left behind.
			out.close();
		}
	}

	private static Font font(float size, int style)
	{
		return FontFactory.getFont(FontFactory.HELVETICA, size, style);
	}

	private static void render(Element report, OutputStream out, Map<String, Integer> pages) throws Exception
	{
		com.lowagie.text.Document pdf = new com.lowagie.text.Document(PageSize.A4, 2 * CM, 2 * CM, 2 * CM, 2 * CM);
		PdfWriter writer = PdfWriter.getInstance(pdf, out);
		// Keeps images in the order they were added, instead of letting later text move ahead of
		// an image that does not fit on the page.
		writer.setStrictImageSequence(true);
		// Footer on every page, centred, half a centimetre below the bottom margin.
		writer.setPageEvent(new PdfPageEventHelper() {
			public void onEndPage(PdfWriter w, com.lowagie.text.Document d) {
				PdfContentByte cb = w.getDirectContent();
				com.lowagie.text.pdf.ColumnText.showTextAligned(cb, ALIGN_CENTER,
						new Phrase("Page " + w.getPageNumber(), font(8, Font.NORMAL)),
						(d.left() + d.right()) / 2, d.bottom() - CM / 2, 0);
			}
		});
		pdf.open();
		float width = pdf.right() - pdf.left();
		// The 8 cm spacer goes only before the first title-page element.
		boolean titlePage = true;
		for (Element e : children(report, null)) {
			String name = e.getTagName();
			String text = e.getTextContent();
			if (name.equals("server") || name.equals("subtitle") || name.equals("duration") || name.equals("today")) {
				if (titlePage) {
					pdf.add(spacer(8 * CM));
					titlePage = false;
				}
				Paragraph p = new Paragraph(text, name.equals("server") ? font(24, Font.BOLD)
						: name.equals("subtitle") ? font(18, Font.NORMAL) : font(12, Font.NORMAL));
				p.setAlignment(ALIGN_CENTER);
				p.setSpacingAfter(12);
				pdf.add(p);
			}
			else if (name.equals("toc")) {
				pdf.newPage();
				pdf.add(heading("Table of Contents"));
				PdfPTable t = new PdfPTable(new float[] {width - 2 * CM, 2 * CM});
				t.setTotalWidth(width);
				t.setLockedWidth(true);
				for (Element entry : children(e, "entry")) {
					Integer page = pages.get(entry.getAttribute("section"));
					// setLocalGoto targets the section id that setLocalDestination sets on the
					// section heading.
					t.addCell(cell(new Chunk(entry.getTextContent(), font(11, Font.NORMAL)).setLocalGoto(entry.getAttribute("section")), ALIGN_LEFT));
					t.addCell(cell(new Chunk(page == null ? "" : page.toString(), font(11, Font.NORMAL)), ALIGN_RIGHT));
				}
				pdf.add(t);
			}
			else if (name.equals("section")) {
				pdf.newPage();
				Paragraph p = heading("");
				p.add(new Chunk(e.getAttribute("title"), p.getFont()).setLocalDestination(e.getAttribute("id")));
				pdf.add(p);
				// Recorded after the heading is added, so this is the page the heading lands on.
				pages.put(e.getAttribute("id"), writer.getPageNumber());
				// Only sections marked first get a bookmark.
				if (Boolean.parseBoolean(e.getAttribute("first")))
					new PdfOutline(writer.getRootOutline(), new PdfDestination(PdfDestination.FIT), e.getAttribute("title"));
			}
			else if (name.equals("contact")) {
				Paragraph p = new Paragraph(e.getAttribute("title"), font(12, Font.BOLD));
				p.setSpacingBefore(8);
				p.setSpacingAfter(4);
				pdf.add(p);
				pdf.add(contactTable(e, width));
			}
			else if (name.equals("leader")) {
				pdf.add(new Chunk(new LineSeparator(0.5f, 100, Color.gray, ALIGN_CENTER, -4)));
			}
			else if (name.equals("table")) {
				pdf.add(table(e, width));
			}
			else if (name.equals("chart")) {
				// trim() drops surrounding whitespace, which the base64 decoder would reject.
				Image image = Image.getInstance(Base64.getDecoder().decode(text.trim()));
				// Keeps the 600:270 ratio. On A4 with 2 cm margins, width ≈ 595 − 113.4 = 481.6 pt
				// and height ≈ 216.7 pt.
				image.scaleToFit(width, width * CHART_HEIGHT / CHART_WIDTH);
				image.setAlignment(Image.MIDDLE);
				pdf.add(image);
			}
			else if (name.equals("copyright")) {
				Paragraph p = new Paragraph(text, font(8, Font.NORMAL));
				p.setSpacingBefore(24);
				pdf.add(p);
			}
			else
				pdf.add(new Paragraph(text, font(10, Font.NORMAL)));
		}
		pdf.close();
	}

	private static Paragraph heading(String text)
	{
		Paragraph p = new Paragraph(text, font(16, Font.BOLD));
		p.setSpacingAfter(12);
		return p;
	}

	private static Paragraph spacer(float height)
	{
		Paragraph p = new Paragraph(" ");
		p.setSpacingBefore(height);
		return p;
	}

	private static PdfPCell cell(Chunk chunk, int align)
	{
		PdfPCell c = new PdfPCell(new Phrase(chunk));
		c.setBorder(0);
		c.setHorizontalAlignment(align);
		return c;
	}

	/** Items span both columns; subcontacts and named values (company, email, ...) are rows. */
	private static PdfPTable contactTable(Element contact, float width)
	{
		// Labels default to 5 cm and values to the rest; the total is capped at the page width.
		float w1 = contact.hasAttribute("width1") ? length(contact.getAttribute("width1")) : 5 * CM;
		float w2 = contact.hasAttribute("width2") ? length(contact.getAttribute("width2")) : width - w1;
		PdfPTable t = new PdfPTable(new float[] {w1, w2});
		t.setTotalWidth(Math.min(width, w1 + w2));
		t.setLockedWidth(true);
		t.setHorizontalAlignment(ALIGN_LEFT);
		for (Element e : children(contact, null)) {
			String name = e.getTagName();
			if (name.equals("item")) {
				PdfPCell c = cell(new Chunk(e.getTextContent(), font(10, Font.NORMAL)), ALIGN_LEFT);
				c.setColspan(2);
				t.addCell(c);
				continue;
			}
			// Any other child is labelled by its tag name, capitalised and followed by a colon;
			// for example "email" becomes "Email:".
			String label = name.equals("subcontact") ? e.getAttribute("label")
					: Character.toUpperCase(name.charAt(0)) + name.substring(1) + ":";
			t.addCell(cell(new Chunk(label, font(10, Font.BOLD)), ALIGN_LEFT));
			t.addCell(cell(new Chunk(e.getTextContent(), font(10, Font.NORMAL)), ALIGN_LEFT));
		}
		// PdfPTable drops an incomplete last row, so pad it.
		t.completeRow();
		return t;
	}

	private static PdfPTable table(Element table, float width)
	{
		List<Element> columns = children(table, "column");
		// At least one column, so the table is never built with an empty width array.
		int n = Math.max(1, columns.size());
		float[] widths = new float[n];
		float fixed = 0, shares = 0;
		for (int i = 0; i < columns.size(); i++) {
			String w = columns.get(i).getAttribute("columnwidth");
			if (w.startsWith("proportional-column-width(")) {
				// Proportional widths are stored negated so the next loop can tell them from fixed
				// ones; 26 is the length of "proportional-column-width(".
				widths[i] = -Float.parseFloat(w.substring(26, w.length() - 1));
				shares -= widths[i];
			}
			else {
				widths[i] = length(w);
				fixed += widths[i];
			}
		}
		float rest = Math.max(width - fixed, 0);
		for (int i = 0; i < n; i++)
			if (widths[i] <= 0)
				widths[i] = shares > 0 ? -widths[i] / shares * rest : rest / n;
		PdfPTable t = new PdfPTable(widths);
		// The widths are relative at 100%; if the fixed columns exceed the page, all columns
		// shrink in proportion.
		t.setWidthPercentage(100);
		t.setSpacingBefore(6);
		t.setSpacingAfter(6);
		List<Element> headers = children(table, "tableheader");
		for (Element row : headers)
			addRow(t, row);
		// Header rows repeat on every page the table spans.
		t.setHeaderRows(headers.size());
		for (Element row : children(table, "tablerow"))
			addRow(t, row);
		return t;
	}

	private static void addRow(PdfPTable t, Element row)
	{
		for (Element e : children(row, null)) {
			String name = e.getTagName();
			boolean head = name.startsWith("head");
			PdfPCell c = new PdfPCell(new Phrase(e.getTextContent(),
					font(8, head || name.equals("bolditem") ? Font.BOLD : Font.NORMAL)));
			if (head)
				c.setBackgroundColor(new Color(0xdd, 0xdd, 0xdd));
			// head1 spans two columns, so a row using it needs one cell fewer.
			if (name.equals("head1")) {
				c.setColspan(2);
				c.setHorizontalAlignment(ALIGN_CENTER);
			}
			t.addCell(c);
		}
		t.completeRow();
	}

	/** A length such as "6cm", "15mm", "1in" or "12pt", in points. */
	private static float length(String s)
	{
		s = s.trim();
		// The unit is always the last two characters; "pt" and any unknown unit are taken as
		// points.
		float v = Float.parseFloat(s.substring(0, s.length() - 2));
		if (s.endsWith("cm"))
			return v * CM;
		if (s.endsWith("mm"))
			return v * CM / 10;
		if (s.endsWith("in"))
			return v * 72;
		return v;
	}

	private static List<Element> children(Element parent, String name)
	{
		List<Element> list = new ArrayList<Element>();
		NodeList nodes = parent.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++) {
			Node node = nodes.item(i);
			// Only direct element children are returned; whitespace text nodes from indenting are
			// skipped.
			if (node instanceof Element && (name == null || name.equals(node.getNodeName())))
				list.add((Element) node);
		}
		return list;
	}
}

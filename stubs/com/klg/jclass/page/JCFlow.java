/*
 * Stand-in for the JClass page layout library (com.klg.jclass.page), which no public registry serves.
 */
package com.klg.jclass.page;

import java.awt.Component;
import java.awt.Image;

/** Adds content to a document one item after another: text, line breaks, tables, pictures. */
public class JCFlow {

	private final JCDocument document;
	private JCTextStyle current = new JCTextStyle();

	public JCFlow(JCDocument document) {
		this.document = document;
	}

	/** The style of the text printed from now on. */
	public JCTextStyle getCurrentTextStyle() {
		return current;
	}

	public void print(String text) {
		document.add(new JCDocument.Text(text, (JCTextStyle) current.clone()));
	}

	public void newLine() {
		document.add(new JCDocument.NewLine());
	}

	public void print(JCPageTable table) {
		document.add(table);
	}

	/** A picture of the component, drawn at the given size. */
	public void embedComponent(Component component, JCUnit.Dimension size) {
		document.add(new JCDocument.Picture(null, component, size.width, size.height));
	}

	/** An image at its own size (one pixel a point), smaller when the page is narrower. */
	public void floatImage(Image image) {
		document.add(new JCDocument.Picture(image, null, image.getWidth(null), image.getHeight(null)));
	}
}

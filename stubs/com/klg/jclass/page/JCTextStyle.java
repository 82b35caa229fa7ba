/*
 * Stand-in for the JClass page layout library (com.klg.jclass.page), which no public registry serves.
 */
package com.klg.jclass.page;

import java.awt.Color;
import java.awt.Font;

/** How text is set: font, colour, alignment (2 left, 3 right, 4 centre). */
public class JCTextStyle implements Cloneable {

	Font font = new Font("Serif", Font.PLAIN, 10);
	Color color = Color.black;
	int alignment = 2;

	public void setFont(Font font) {
		this.font = font;
	}

	public void setColor(Color color) {
		this.color = color;
	}

	public void setAlignment(int alignment) {
		this.alignment = alignment;
	}

	public Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}
}

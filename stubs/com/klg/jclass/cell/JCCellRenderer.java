/*
 * Stand-in for the JClass cell renderers (com.klg.jclass.cell), which no public registry serves.
 */
package com.klg.jclass.cell;

import java.awt.Component;

/** Gives the component that draws one cell's value. */
public interface JCCellRenderer {

	Component getRendererComponent(JCCellInfo cellInfo, Object value, boolean selected);
}

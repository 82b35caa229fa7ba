package com.ibm.tpc.gui.topo.widget.plaf.basic;

import java.awt.event.MouseEvent;

import javax.swing.JInternalFrame;
import javax.swing.event.MouseInputAdapter;
import javax.swing.plaf.metal.MetalInternalFrameUI;

/**
 * Override the default java class so that a custom IFUI can be created.
 * This IFUI won't allow the frames to be dragged through their border.
 */
public class BasicCustomInternalFrameUI
	extends MetalInternalFrameUI
{
	/**
	 * Metal frame UI whose border listener ignores drags, so the frame cannot be moved or resized
	 * by dragging its border.
	 */
	public BasicCustomInternalFrameUI(JInternalFrame b)
	{
		super(b);
	}

	protected MouseInputAdapter createBorderListener(JInternalFrame w)
	{
		return new BorderListener();
	}

	protected class BorderListener
		extends javax.swing.plaf.basic.BasicInternalFrameUI.BorderListener
	{
		protected BorderListener()
		{
			super();
		}

		/**
		 * Left empty on purpose to swallow border drags.
		 */
		public void mouseDragged(MouseEvent e)
		{
			// No-OP
		}
	}

}

/*
 * JButton whose icon follows a boolean flag: true shows the first icon and false shows the second.
 * toggleButton flips the flag, and reset forces it back to true.
 */
package com.ibm.tpc.gui.planner;

import javax.swing.ImageIcon;
import javax.swing.JButton;

/**
 * Button that switches between two icons.
 */
class MutableButton extends JButton
{
        private boolean toggle=true;
        ImageIcon icon1, icon2;

        /**
         * The status argument picks the starting icon; the two-argument constructor starts on the
         * first icon.
         */
        public MutableButton(ImageIcon icon1, ImageIcon icon2, boolean status)
        {
                this.icon1 = icon1; this.icon2 =icon2;
                toggle = status;
                setIcon(toggle?icon1:icon2);
        }

	public MutableButton(ImageIcon icon1, ImageIcon icon2)
	{	this(icon1, icon2, true); }

        public void reset()
        {
                toggle = true;
                setIcon(icon1);
        }

        public void toggleButton()
        {
                toggle = !toggle;
                setIcon(toggle?icon1:icon2);
        }
}

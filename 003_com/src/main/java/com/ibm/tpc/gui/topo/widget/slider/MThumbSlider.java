package com.ibm.tpc.gui.topo.widget.slider;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.BoundedRangeModel;
import javax.swing.DefaultBoundedRangeModel;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.plaf.basic.BasicSliderUI;

/**
 * A horizontal slider with several thumbs, each with a model of its own. The
 * thumb nearest to a mouse press is the one dragged; a change of any thumb is
 * told to the slider's change listeners.
 */
public class MThumbSlider extends JSlider {

	private BoundedRangeModel[] models;

	public MThumbSlider(int thumbs, int min, int max) {
		super(min, max);
		models = new BoundedRangeModel[thumbs];
		ChangeListener forward = new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				// Any thumb's change reaches the slider's own change listeners and repaints it.
				fireStateChanged();
				repaint();
			}
		};
		for (int i = 0; i < thumbs; i++) {
			// Each thumb starts at min with an extent of 0.
			models[i] = new DefaultBoundedRangeModel(min, 0, min, max);
			models[i].addChangeListener(forward);
		}
		// The JSlider constructor calls updateUI before models is set. That is why getThumbNum and
		// getValueIsAdjusting handle a null models.
		updateUI();
	}

	public void updateUI() {
		setUI(new MThumbSliderUI());
	}

	public int getThumbNum() {
		return models == null ? 1 : models.length;
	}

	public BoundedRangeModel getModelAt(int index) {
		return models[index];
	}

	public int getValueAt(int index) {
		return models[index].getValue();
	}

	public void setValueAt(int value, int index) {
		models[index].setValue(value);
	}

	/** Sets the range of every thumb. */
	public void setRange(int min, int max) {
		setMinimum(min);
		setMaximum(max);
		for (int i = 0; i < getThumbNum(); i++)
			models[i].setRangeProperties(Math.max(min, Math.min(max, models[i].getValue())), 0, min, max, false);
	}

	/** Whether a thumb is being dragged. */
	public boolean getValueIsAdjusting() {
		if (models == null)
			return super.getValueIsAdjusting();
		for (int i = 0; i < models.length; i++)
			if (models[i].getValueIsAdjusting())
				return true;
		return false;
	}

	/** Paints a thumb for each model, and drags the thumb nearest to the mouse. */
	private class MThumbSliderUI extends BasicSliderUI implements MThumbSliderAdditional {

		/** The thumb being dragged, or -1. */
		private int dragged = -1;

		MThumbSliderUI() {
			super(MThumbSlider.this);
		}

		public void paintThumb(Graphics g) {
			Rectangle saved = new Rectangle(thumbRect);
			for (int i = 0; i < getThumbNum(); i++) {
				// The shared thumbRect is moved and centred on each value in turn, then restored
				// so the base UI's geometry is unchanged.
				thumbRect.x = xPositionForValue(getValueAt(i)) - thumbRect.width / 2;
				super.paintThumb(g);
			}
			thumbRect.setBounds(saved);
		}

		protected TrackListener createTrackListener(JSlider slider) {
			return new ThumbTrackListener();
		}

		public Rectangle getTrackRect() {
			return trackRect;
		}

		public Dimension getThumbSize() {
			return super.getThumbSize();
		}

		public int xPositionForValue(int value) {
			return super.xPositionForValue(value);
		}

		public int yPositionForValue(int value) {
			return super.yPositionForValue(value);
		}

		private class ThumbTrackListener extends TrackListener {

			public void mousePressed(MouseEvent e) {
				if (!slider.isEnabled())
					return;
				int best = Integer.MAX_VALUE;
				dragged = -1;
				for (int i = 0; i < getThumbNum(); i++) {
					int distance = Math.abs(xPositionForValue(getValueAt(i)) - e.getX());
					// Strict less-than means a tie goes to the lower index, so coinciding thumbs
					// drag the first.
					if (distance < best) {
						best = distance;
						dragged = i;
					}
				}
				if (dragged >= 0) {
					// Marked adjusting for the whole drag, so getValueIsAdjusting reports true
					// until release.
					getModelAt(dragged).setValueIsAdjusting(true);
					getModelAt(dragged).setValue(valueForXPosition(e.getX()));
				}
			}

			public void mouseDragged(MouseEvent e) {
				// A thumb stops following the mouse if the slider is disabled mid-drag.
				if (dragged >= 0 && slider.isEnabled())
					getModelAt(dragged).setValue(valueForXPosition(e.getX()));
			}

			public void mouseReleased(MouseEvent e) {
				if (dragged >= 0) {
					getModelAt(dragged).setValue(valueForXPosition(e.getX()));
					getModelAt(dragged).setValueIsAdjusting(false);
				}
				// Cleared on every release, so a later drag without a press moves nothing.
				dragged = -1;
			}
		}
	}
}

/*
 * Supplies shared, ready-made cell renderers for JClass tables, each turning a raw cell value into
 * display text. Except for the date renderer, every renderer asks its JCLabelCellRenderer
 * superclass for the label, right-aligns it, and replaces its text with a string built by a
 * matching TableCellStrings helper. The date renderer instead converts the value to a string
 * before handing it to the string renderer's draw. The formatters and the StringBuffer at class
 * level are shared by every renderer and by formatDuration, and are passed into the helpers with
 * each call.
 */
package com.syrerio.itsrm.gui;

import com.klg.jclass.cell.JCCellInfo;
import com.klg.jclass.cell.JCCellRenderer;
import com.klg.jclass.cell.renderers.JCLabelCellRenderer;
import com.klg.jclass.cell.renderers.JCStringCellRenderer;
import com.syrerio.itsrm.common.MetricValue;
import com.syrerio.itsrm.common.TableCellStrings;
import com.syrerio.itsrm.common.Util;

import java.awt.Component;
import java.awt.Graphics;
import java.text.DateFormat;
import java.text.DecimalFormat;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * Contains all predefined cell renderers for a table.
 */
  
public class TableCellRenderers {

   /**
    * Single instances created at class load, so every table column that picks one of these shares
    * the same renderer object.
    */
   public static final JCCellRenderer date = new DateRenderer();
   public static final JCCellRenderer number = new NumberRenderer();
   public static final JCCellRenderer number2 = new NumberRenderer2();
   public static final JCCellRenderer space = new SpaceRenderer();
   public static final JCCellRenderer spaceInt = new SpaceNoDecimalRenderer();
   public static final JCCellRenderer percent = new PercentRenderer();
   public static final JCCellRenderer duration = new DurationRenderer();
   public static final JCCellRenderer duration2 = new DurationRenderer2();
   public static final JCCellRenderer megabyte = new MegabyteRenderer();
   public static final JCCellRenderer hertz = new HertzRenderer();
   public static final MetricRenderer metric = new MetricRenderer();
   public static final PerformanceIntervalRenderer interval
      = new PerformanceIntervalRenderer();   
   /**
    * Built once from the default locale's date and time style and handed to the date helper on
    * every draw.
    */
   private static final DateFormat df = DateFormat.getDateTimeInstance();
   /**
    * One DecimalFormat with default pattern, shared by the number, number2, megabyte, percent and
    * suffix renderers.
    */
   private static final DecimalFormat d0Fmt = new DecimalFormat();
   /**
    * One buffer of initial capacity 25, passed to the decimal, both duration and interval helpers
    * and to formatDuration for building their text.
    */
   private static final StringBuffer buffer = new StringBuffer(25);

   /**
    * Public so callers can create one for their own scale and suffix; none of the shared instances
    * above is of this type.
    */
   public static class DecimalRenderer extends JCLabelCellRenderer
   {
      private int scale;
      private String suffix;

      public DecimalRenderer(int scale, String suffix)
      {
         super();
         // Stores the divisor rather than the digit count: a scale of 2 becomes (int)Math.pow(10,
         // 2) = 100, and a scale of 0 becomes 1.
         this.scale = (int)Math.pow(10, scale);
         this.suffix = suffix;
      }

      /**
       * The superclass sets up the label for the cell, then its text is overwritten with the
       * helper's result built from the divisor, suffix and value.
       */
      public Component getRendererComponent(JCCellInfo ci, Object value, boolean hasFocus) 
      {
         JLabel label = (JLabel)super.getRendererComponent(ci, value, hasFocus);
         label.setHorizontalAlignment(SwingConstants.RIGHT);
         label.setText(TableCellStrings.DecimalRenderer(scale, suffix, value, buffer));
         return label;
      }
   }

   private static class DateRenderer extends JCStringCellRenderer
   {
      /**
       * Overrides draw rather than getRendererComponent, so the value itself is replaced by the
       * helper's string before the superclass paints it.
       */
      public void draw(Graphics gc, JCCellInfo ci, Object value, boolean canvas_has_focus) 
      {
         // Call the DateRenderer to change the value to a string.
         value = TableCellStrings.DateRenderer(value, df);
         
         // Set the renderer value 
         super.draw(gc, ci, value, canvas_has_focus);
      }
   }

   private static class NumberRenderer extends JCLabelCellRenderer
   {
      public Component getRendererComponent(JCCellInfo ci, Object value, boolean hasFocus) 
      {
         JLabel label = (JLabel)super.getRendererComponent(ci, value, hasFocus);
         label.setHorizontalAlignment(SwingConstants.RIGHT);
         label.setText(TableCellStrings.NumberRenderer(value, d0Fmt));

         return label;
      }
   }

   private static class NumberRenderer2 extends JCLabelCellRenderer
   {
      public Component getRendererComponent(JCCellInfo ci, Object value, boolean hasFocus) 
      {
         JLabel label = (JLabel)super.getRendererComponent(ci, value, hasFocus);
         label.setHorizontalAlignment(SwingConstants.RIGHT);
         label.setText(TableCellStrings.NumberRenderer2(value, d0Fmt));

         return label;
      }
   }
   /**
    * Same label pattern as the number renderers, differing only in which helper formats the value
    * with the shared DecimalFormat.
    */
   private static class MegabyteRenderer extends JCLabelCellRenderer
   {
      public Component getRendererComponent(JCCellInfo ci, Object value, boolean hasFocus) 
      {
         
         JLabel label = (JLabel)super.getRendererComponent(ci, value, hasFocus);
         label.setHorizontalAlignment(SwingConstants.RIGHT);
         label.setText(TableCellStrings.MegabyteRenderer(value, d0Fmt));

         return label;

      }
   }

   private static class SpaceRenderer extends JCLabelCellRenderer
   {
      public Component getRendererComponent(JCCellInfo ci, Object value, boolean hasFocus)
      {
         JLabel label = (JLabel)super.getRendererComponent(ci, value, hasFocus);
         label.setHorizontalAlignment(SwingConstants.RIGHT);
         label.setText(TableCellStrings.SpaceRenderer(value));

         return label;
      }
   }

   private static class SpaceNoDecimalRenderer extends JCLabelCellRenderer
   {
      public Component getRendererComponent(JCCellInfo ci, Object value, boolean hasFocus)
      {
         JLabel label = (JLabel)super.getRendererComponent(ci, value, hasFocus);
         label.setHorizontalAlignment(SwingConstants.RIGHT);
         label.setText(TableCellStrings.SpaceNoDecimalRenderer(value));

         return label;
      }
   }
   
   private static class PercentRenderer extends JCLabelCellRenderer
   {
      public Component getRendererComponent(JCCellInfo ci, Object value, boolean hasFocus)
      {
         
         JLabel label = (JLabel)super.getRendererComponent(ci, value, hasFocus);
         label.setHorizontalAlignment(SwingConstants.RIGHT);
         label.setText(TableCellStrings.PercentRenderer(value, d0Fmt));

         return label;
      }
      
   }

   private static class DurationRenderer extends JCLabelCellRenderer
   {
      public Component getRendererComponent(JCCellInfo ci, Object value, boolean hasFocus)
      {
         JLabel label = (JLabel)super.getRendererComponent(ci, value, hasFocus);
         label.setHorizontalAlignment(SwingConstants.RIGHT);
         label.setText(TableCellStrings.DurationRenderer(value, buffer));

         return label;
      }
   }

   private static class DurationRenderer2 extends JCLabelCellRenderer
   {
      public Component getRendererComponent(JCCellInfo pCellInfo, Object pObject, boolean pSelected)
      {
         JLabel mLabel = (JLabel)super.getRendererComponent(pCellInfo, pObject, pSelected);
         mLabel.setHorizontalAlignment(SwingConstants.RIGHT);
         mLabel.setText(TableCellStrings.DurationRenderer2(pObject, buffer));

         return mLabel;
      }
   }

   /**
    * Lets other code format a count of seconds the same way the duration cells do, using the same
    * shared buffer.
    */
   public static String formatDuration(int seconds)
   {
      return TableCellStrings.formatDuration(seconds, buffer);
   }
   
   private static class HertzRenderer extends JCLabelCellRenderer
   {
      public Component getRendererComponent(JCCellInfo ci, Object value, boolean hasFocus)
      {
         JLabel label = (JLabel)super.getRendererComponent(ci, value, hasFocus);
         label.setHorizontalAlignment(SwingConstants.RIGHT);
         // The value must be a Number; intValue drops any fraction, so 2.9 is passed to
         // Util.formatHertz as 2.
         Number num = (Number)value;
         String result = Util.formatHertz(num.intValue());
         label.setText(result);

         return label;
      }
   }

   /**
    * Keeps its suffix per instance, so each column needing a different unit needs its own
    * renderer; none of the shared fields above creates one.
    */
   private static class NumberWithSuffixRenderer extends JCLabelCellRenderer
   {
      private String suffix;

      public NumberWithSuffixRenderer(String suffix)
      {
         super();
         this.suffix = suffix;
      }

      public Component getRendererComponent(JCCellInfo ci, Object value, boolean hasFocus) 
      {
         JLabel label = (JLabel)super.getRendererComponent(ci, value, hasFocus);
         label.setHorizontalAlignment(SwingConstants.RIGHT);
         String s = TableCellStrings.NumberWithSuffixRenderer(value, d0Fmt, suffix);
         label.setText(s);

         return label;
      }
   }

   private static class MetricRenderer extends JCLabelCellRenderer
   {
      public Component getRendererComponent(JCCellInfo ci, Object value, boolean hasFocus) 
      {
         JLabel label = (JLabel)super.getRendererComponent(ci, value, hasFocus);
         label.setHorizontalAlignment(SwingConstants.RIGHT);

         // The cell value must be a MetricValue, and the helper is always called with false as its
         // second argument.
         MetricValue metricValue = (MetricValue)value;
         String s = TableCellStrings.MetricRenderer(metricValue, false);
         label.setText(s);

         return label;
      }
   }

   /**
    * Same label pattern, with the interval helper writing through the shared buffer.
    */
   private static class PerformanceIntervalRenderer extends JCLabelCellRenderer
   {
      public Component getRendererComponent(JCCellInfo ci, Object value, boolean hasFocus)
      {
         JLabel label = (JLabel)super.getRendererComponent(ci, value, hasFocus);
         label.setHorizontalAlignment(SwingConstants.RIGHT);
         label.setText(TableCellStrings.IntervalRenderer(value, buffer));

         return label;
      }
   }
}

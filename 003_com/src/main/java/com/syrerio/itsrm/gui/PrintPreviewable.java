package com.syrerio.itsrm.gui;

import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.image.BufferedImage;
import java.awt.image.ImageObserver;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;

/**
 * PrintPreviewable - an interface for an object that can print itself
 *   and be shown in a PrintPreviewPanel.
 * @see PrintPreviewPanel
 */
public interface PrintPreviewable
    extends Printable, Pageable, ImageObserver
{
    /**
     * "Created by" text for printed pages
     */
    public static final String CREATED_BY = MessageLog.getMessageNoID("GEN0192L");

    /**
     * "Printed on" text for printed pages
     */
    public static final String PRINTED_ON = MessageLog.getMessageNoID("GEN0193L");

    /**
     * Set the scale of the page when it's printed (gets called
     * by the PrintPreviewPanel).
     * @param scaleFactor how much bigger the page will be
     *   after it is printed.
     */
    public void setScale(int scaleFactor);

    /**
     * fit the printed items to fit inside the PageFormat
     * @param pageFormat - what to fit the images to
     * @return the suggested scale factor
     */
    public int fitToPage(PageFormat pageFormat);

    /**
     * set the BufferedImage that this object draws the backing
     * store to when printing.
     * @param bufferedImage BufferedImage to print from
     */
    public void setBufferedImage(BufferedImage bufferedImage);
}

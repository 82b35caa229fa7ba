/*
 * Prints a topology canvas and shows a print preview of it. The constructor builds one printer job
 * whose one-page book wraps the canvas root panel in a JTopoPrintable. print() runs the system
 * print dialog and the job on a new thread. preview() opens a modal dialog that renders that same
 * page into an image once at full size, then shows the image at the zoom picked in a combo box,
 * with a button that starts the same print path.
 */
package com.ibm.tpc.gui.topo.widget;

import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.PrinterJob;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.border.LineBorder;

public class JTopoPrint {

    /**
     * Canvas whose root panel is printed; its cursor also shows a wait cursor during printing.
     */
    protected AbstractJTopoCanvas canvas;
    protected PrinterJob prnJob;
    /**
     * Default page of the job; the preview uses it to size its image.
     */
    protected PageFormat pageFormat;
    /**
     * The single page in the book; the preview paints it as page index 0.
     */
    protected JTopoPrintable page1;
    
    public JTopoPrint(AbstractJTopoCanvas canvas) {
        this.canvas = canvas;
        //step1: Create a PrinterJob instance that defines a print job.
        prnJob = PrinterJob.getPrinterJob();
        //step2: Create an appropriate PageFormat instance describing a particular page orientation.
        pageFormat = prnJob.defaultPage();
        //step3: Construct a Book instance and append the canvas page to it.
        Book book = new Book();
        prnJob.setPageable(book);
        JPanel canvasRoot = canvas.getCanvasRoot();
        page1 = new JTopoPrintable(canvasRoot);
        book.append(page1, pageFormat);
    }
    
    public void print() {
    	// A separate thread keeps the print dialog and the job from blocking the calling thread.
    	Thread t=new Thread(){
    		@Override
    		public void run() {
    	    	try {
    	            // If the user cancels the dialog, nothing is printed and the cursor is left
    	            // unchanged.
    	            if (!prnJob.printDialog()) return;
    	            canvas.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    	            prnJob.print();
    	            canvas.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    	        } catch (Exception e) {
    	            e.printStackTrace();
    	        }     
    		}
    	};
    	t.start();
    }
    
    public void preview() {
    	// The owner is chosen by its type because JDialog has separate Frame and Dialog
    	// constructors; the preview is modal over that window.
    	Window window = SwingUtilities.windowForComponent(canvas);
    	PreviewDialog preview = null;
    	if(window instanceof Frame)
    		preview = new PreviewDialog((Frame)window);
    	else if(window instanceof Dialog)
    		preview = new PreviewDialog((Dialog)window);
    	preview.show();
    }
    
    protected class PreviewDialog 
    	extends JDialog {
    	
    	protected JComboBox scaleCB;
    	protected JPanel previewPageContainer;
    	protected PreviewPage previewPage;
    	
    	public PreviewDialog(Frame frame) {
    		super(frame, GuiUtil.getString("TOPO_LABEL_DIALOG_PRINTPREVIEW_TITLE"), true);
    		processPreview(frame);
    	}
    	
    	public PreviewDialog(Dialog dialog) {
    		super(dialog, GuiUtil.getString("TOPO_LABEL_DIALOG_PRINTPREVIEW_TITLE"), true);
    		processPreview(dialog);
    	}

		private void processPreview(Window window) {
			setSize(TopoResource.DIMENSION_PRINTPREVIEW);
			// The position is half the difference between the owner's size and the dialog's size
			// on each axis.
			setLocation((window.getWidth()-getWidth())/2, (window.getHeight()-getHeight())/2);
			JPanel contentPanel = (JPanel)getContentPane();
			contentPanel.setLayout(new BorderLayout());
			
			JPanel northPanel = new JPanel();
			northPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
			contentPanel.add(northPanel, BorderLayout.NORTH);
			
			JButton printB = new JButton(GuiUtil.getString("TOPO_LABEL_DIALOG_PRINTPREVIEW_PRINT"));
			printB.addActionListener(new AL_Print());
			northPanel.add(printB);
			
			JButton closeB = new JButton(GuiUtil.getString("TOPO_LABEL_DIALOG_PRINTPREVIEW_CLOSE"));
			closeB.addActionListener(new AL_Close());
			northPanel.add(closeB);
			
			JLabel scaleL = new JLabel("  "+GuiUtil.getString("TOPO_LABEL_DIALOG_PRINTPREVIEW_SCALE")+":");
			northPanel.add(scaleL);
			
			scaleCB = new JComboBox();
			scaleCB.addActionListener(new AL_Scale());
			northPanel.add(scaleCB);
			
			JLabel scale2L = new JLabel(" %");
			northPanel.add(scale2L);
			
			JScrollPane sp = new JScrollPane();
			contentPanel.add(sp, BorderLayout.CENTER);
			previewPageContainer = new JPanel();
			sp.setViewportView(previewPageContainer);
			
			// The page is rendered only once, at scale 1.0, into an image the size of the whole
			// page; for example, a page 600 wide gives an image 600 pixels wide, and zooming only
			// rescales this image.
			double scale = 1.0;
			int printW = (int)(pageFormat.getWidth()*scale);
			int printH = (int)(pageFormat.getHeight()*scale);
			BufferedImage img = new BufferedImage(printW, printH, BufferedImage.TYPE_INT_RGB);
			Graphics g = img.getGraphics();
			// A new RGB image starts black, so the background is filled before the canvas paints
			// onto it.
			g.setColor(TopoResource.COLOR_BACKGROUND);
			g.fillRect(0, 0, printW, printH);
	        try {
				page1.print(g, pageFormat, 0);
			} 
	        catch (Exception e) {
				e.printStackTrace();
			}
			// The preview page must exist before items are added, because adding items and
			// selecting one fire AL_Scale.
			previewPage = new PreviewPage(img, scale);
			previewPageContainer.add(previewPage);
			
			// Adding the first item to the empty combo box selects it and fires the listener, and
			// setSelectedIndex(1) then rescales the preview to 50.
			scaleCB.addItem("25");
			scaleCB.addItem("50");
			scaleCB.addItem("100");
			scaleCB.addItem("150");
			scaleCB.addItem("200");
			scaleCB.addItem("400");
			scaleCB.setSelectedIndex(1); //default is 50%
			
			setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		}
    	
		protected class AL_Print 
			implements ActionListener {
			
			/**
			 * The print thread is started, and the preview closes without waiting for the print
			 * dialog.
			 */
			public void actionPerformed(ActionEvent e) {
				JTopoPrint.this.print();
				dispose();
			}
		}
		
		protected class AL_Close 
			implements ActionListener {
	
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		}
		
		protected class AL_Scale 
			implements ActionListener {
	
			public void actionPerformed(ActionEvent e) {
				// Guards against events fired before the preview page exists.
				if(previewPage==null) return;
				double scale = getScale();
				previewPage.setScale(scale);				
				previewPageContainer.revalidate();
				previewPageContainer.repaint();
			}
		}
		
		/**
		 * Turns the selected percent text into a factor, so "150" gives 1.5; with no selection it
		 * returns -1.
		 */
		protected double getScale() {
			String s = (String)scaleCB.getSelectedItem();
			if(s==null) return -1;
			return Integer.parseInt(s)/100.0;
		}

		protected class PreviewPage 
			extends JPanel {
			
			/**
			 * The unscaled render is kept so each zoom change scales from it and repeated zooming
			 * does not lose quality.
			 */
			protected Image original;
			protected Image scaled;
			protected double scale;
			
			public PreviewPage(Image img, double scale) {
				this.original = img;
				setScale(scale);
				setBorder(LineBorder.createGrayLineBorder());
			}

			public void setScale(double scale) {
				this.scale = scale;
				// For example, a 600 by 800 image at scale 0.25 becomes 150 by 200.
				int w = (int)(original.getWidth(null)*scale);
				int h = (int)(original.getHeight(null)*scale);
				scaled = original.getScaledInstance(w, h, Image.SCALE_SMOOTH);
			}
			
			@Override
			public Dimension getPreferredSize() {
				Dimension dim = new Dimension(0,0);
				Insets insets = getInsets();
				dim.width += insets.left + insets.right;
				dim.height += insets.top + insets.bottom;
				// The preferred size is the scaled image plus the border insets, so the scroll
				// pane can scroll across the whole image.
				dim.width += scaled.getWidth(this);
				dim.height += scaled.getHeight(this);
				return dim;
			}
			
			@Override
			public Dimension getMaximumSize() {
				// Maximum and minimum equal the preferred size, so layouts neither stretch nor
				// shrink the page.
				return getPreferredSize();
			}
			
			@Override
			public Dimension getMinimumSize() {
				return getPreferredSize();
			}
			
			@Override
			protected void paintComponent(Graphics g) {
				Insets insets = getInsets();
				// The image is drawn inside the insets so the gray border stays around it.
				g.drawImage(scaled, insets.left, insets.top, this);
			}
		}
    }
}

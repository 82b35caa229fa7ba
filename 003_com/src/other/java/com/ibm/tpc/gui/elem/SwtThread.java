package com.ibm.tpc.gui.elem;

import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.BorderLayout;
import java.awt.Canvas;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JOptionPane;

import org.eclipse.swt.SWT;
import org.eclipse.swt.awt.SWT_AWT;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.browser.LocationEvent;
import org.eclipse.swt.browser.LocationListener;
import org.eclipse.swt.browser.OpenWindowListener;
import org.eclipse.swt.browser.WindowEvent;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * Owns the SWT Display and embedded Browser. Other threads only set the flags and newUrl; this
 * thread acts on them in its event loop, because SWT widgets may only be touched from the thread
 * that created the Display.
 */
public class SwtThread extends Thread implements OpenWindowListener, LocationListener
{

	public void run()
	{
		setName("SwtThread");
		addBrowser();
	}
	
	private void addBrowser()
	{
		// The browser lives in an AWT Canvas bridged to an SWT Shell; it stays hidden until
		// setVisible(true).
		browserCanvas = new Canvas();
		// place browser canvas to the left.
		GuiMain.pGuiMain.getContentPane().add(BorderLayout.WEST, browserCanvas);
			
		browserCanvas.setVisible(false);

		GuiMain.pGuiMain.getContentPane().addComponentListener(new ComponentAdapter() {
			int count = 0;
			
			public void componentResized(ComponentEvent e)
			{
				// Keeps the browser sized to the content pane minus the toolbar.
				browserCanvas.setSize(GuiMain.contentPane.getWidth(), 
						  GuiMain.contentPane.getHeight() - GuiMain.pGuiMain.toolbarPane.getHeight());

			}
		});
		// The frame is shown before the Display and Shell are created, since SWT_AWT needs a
		// displayable canvas.
		GuiMain.pGuiMain.setVisible(true);

		display = new Display();
		Shell shell = SWT_AWT.new_Shell(display, browserCanvas);
		shell.setLayout(new FillLayout());
		browser = new Browser(shell, SWT.NONE);
		browser.addOpenWindowListener(this);
		browser.addLocationListener(this);
		
		GuiMain.pGuiMain.validate();
		
		// The loop runs until the shell is disposed or exit() is called, and the pending flags are
		// checked on each pass.
		while (!shell.isDisposed() && !toExit) {

			if (browser.isDisposed())
			{
				GuiMain.displayMessage(GuiUtil.getString("EMSG_WIDGET_DISPOSED"), JOptionPane.ERROR_MESSAGE);
				// Fetches a fresh URL without a server check, so the next pass recreates the
				// browser through toSetUrl.
				resetUrl(false);
			}

			if (toRefresh)
			{
				toRefresh = false;
				if (browser.isDisposed())
				{
					resetUrl(false);
				}
				else
				{
					browser.refresh();
				}
			}

			if (toSetUrl)
			{
				// Cleared before use so a request made while navigating is still picked up on the
				// next pass.
				toSetUrl = false;
				if (newUrl != null)
				{						
					if (browser.isDisposed())
					{
						// Recreate the disposed browser before navigating
						browser = new Browser(shell, SWT.NONE);
						browser.addOpenWindowListener(this);
						browser.addLocationListener(this);
						int width = GuiMain.contentPane.getWidth();
						int height = GuiMain.contentPane.getHeight();
						height -= GuiMain.pGuiMain.toolbarPane.getHeight();
						browserCanvas.setSize(width, height);
						setVisible(true);
					}	
					browser.setUrl(newUrl);
				}
			}

			if (!display.readAndDispatch())
			{
				display.sleep();
			}
		}
      
		if ((display != null) && (!display.isDisposed()))
		{
			display.dispose();
		}
	}



	/**
	 * A request to open a new window only refreshes the embedded browser; no window is opened.
	 */
	public void open(WindowEvent event)
	{
		toRefresh = true;
	}
   
	/**
	 * Shows or hides the browser canvas. When showing, the URL is reset if it 
	 * has never been set or the current location is a token access error page.
	 * 
	 * @param visible - true to enable the browser, false to disable it
	 */
    public void setVisible(boolean visible)
    {
		if (visible)
		{
			// Navigation is reset only if no URL was ever set or the page shows a token access
			// error, so the user's place is otherwise kept.
			if (newUrl == null) {
				// Reset URL only if it has never been set
				resetUrl();
			}
			else if ((currentLocation != null) && (currentLocation.indexOf("TokenAccessError") > -1)) {
				resetUrl();
			}
			browserCanvas.setVisible(true);
			browserCanvas.setSize
			(
				GuiMain.splitPane.getWidth(),
				GuiMain.splitPane.getHeight()
			);
			// The browser canvas takes the split pane's size and replaces it; the two are never
			// shown together.
			GuiMain.splitPane.setVisible(false);
		}
		else
		{
			browserCanvas.setVisible(false);
			GuiMain.splitPane.setVisible(true);
		}
    }

    /**
	 * @see #resetUrl(boolean)
	 */
	public void resetUrl()
	{
	   	resetUrl(true);
	}
   
    /**
     * Fetches the element manager URL and flags the SWT thread to set it on 
     * the browser.
     * 
     * @param checkServer - True to check whether or not the device server is 
     * up prior to resetting the URL
     */
   public void resetUrl(boolean checkServer)
   {
   		// The URL is fetched from GuiMain.perspectiveButton; a null URL leaves toSetUrl unchanged.
   		if ((!checkServer) || (checkServer && PerspectiveButton.checkServerUp()))
   		{
   			newUrl = GuiMain.perspectiveButton.getDmcUrl();
    
   			if (newUrl != null) {
   				toSetUrl = true;
   				wakeDisplay();
   			}
   		}
   }
   
   /**
    * Flags the SWT thread to set the given URL on the browser.
    * 
    * @param newUrlParam The new URL that the browser should navigate to
    */
  public void resetUrl(String newUrlParam)
  {
     newUrl = newUrlParam;
   
     if (newUrl != null) {
        toSetUrl = true;
        wakeDisplay();
     }
   }
   
   /**
    * This returns the URL last requested for the browser
    * 
    * @return The URL used by the browser object
    */
   public String getUrl()
   {
        return newUrl;
   }
   
   public void refresh()
   {
   		// Refresh is flagged only when the device server is up; otherwise an error message is
   		// shown.
   		if (PerspectiveList.checkServerUp())
   		{
   			toRefresh = true;
   			wakeDisplay();
   		}
   }

   
   public void exit()
   {
      toExit = true;   
      wakeDisplay();
   }

   private void wakeDisplay()
   {
      Display d = display;
      if ((d != null) && (!d.isDisposed()))
      {
         d.wake();
      }
   }
   
    public void changing(LocationEvent le)
	{
	}
    
	 public void changed(LocationEvent le)
	 {
		 // Tracked so setVisible can detect the token access error page.
		 currentLocation = le.location;
	 }

	private boolean toRefresh = false;
	private boolean toSetUrl = false;
	private String newUrl = null;
	private boolean toExit = false;
	public Canvas browserCanvas = null;
	private Browser browser = null;	
	private String currentLocation = null;
	private int i = 0;
	private volatile Display display = null;
}

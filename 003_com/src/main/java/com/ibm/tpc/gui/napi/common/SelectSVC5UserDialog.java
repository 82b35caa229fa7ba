/*
 * Shows a modal dialog that lists the CIM user names fetched from the server for a NAPI device,
 * and lets the caller read back the single user picked with OK. Making the dialog visible starts
 * the inner requestor on a new thread. That thread sends the request and then blocks until a
 * response arrives or the dialog stops it. On a response with severity 4 or less, the returned
 * names replace the progress entry in the list model on the event dispatch thread. Selecting a row
 * enables OK. Either button stops the requestor and disposes the dialog. getSelectedUser is
 * meaningful only after that.
 */
package com.ibm.tpc.gui.napi.common;

import com.ibm.tpc.common.api.StorageSubsystemType;
import com.ibm.tpc.common.api.napi.NAPI;
import com.syrerio.itsrm.gui.GridBagPanel;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class SelectSVC5UserDialog extends JDialog implements ActionListener{
	private static final long serialVersionUID = 2392369146405761528L;
	/**
	 * Animated icon drawn beside the loading text while the progress entry is still in the list.
	 */
	static final ImageIcon wipIcon      = new ImageIcon(GuiMain.class.getResource("images/progress22.gif"));
	/**
	 * Localized button labels that also serve as the action commands checked in actionPerformed.
	 */
	protected static final String CANCEL_ACTION      = GuiUtil.getString("LABEL_CANCEL");
	protected static final String OK_ACTION          = GuiUtil.getString("LABEL_OK");
            
	private static final String ADD_SUBSYSTEM_HELP_ID   = "fqz0_r_add_cimom";

	private JButton okButton;
	private JButton cancelButton;
	
    private JList listUsers;
    
    /**
     * Set only when OK is pressed with a String row selected, so it stays null after Cancel, after
     * closing the window, or while only the progress entry is shown.
     */
    private String selectedUser = null;
    
    /**
     * Stand-alone launcher that opens the dialog with a null NAPI, so the dialog can be shown
     * without a parent application.
     */
    public static void main(String[] args) {
        JFrame frame = new JFrame("Launcher");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        
        JPanel panel = new JPanel();
        
        JButton bLauncher = new JButton("Launch Select user dialog");
        bLauncher.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                new SelectSVC5UserDialog(frame, null);
            }
        });
        
        panel.add(bLauncher);
        
        frame.setContentPane(panel);
        frame.setMinimumSize(new Dimension(100,100));
        frame.pack();
        frame.setVisible(true);
    }
    /**
     * <p>Creates a <code>SelectSVC5UserDialog</code>.</p>
     * 
     * @param owner Top-level Frame
     */
    
    public SelectSVC5UserDialog(Frame owner, NAPI napi) {
		super(owner, GuiUtil.getString("NAPI_SVC5_SELECT_USER_DIALOG_TITLE")); //$NON-NLS-1$
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setModal(true);
        buildPanel(getContentPane());
		pack();
		GuiUtil.centerDialog(this);
		GuiMain.setHelp(getRootPane(), getHelpID());
        // The requestor is built after the layout, but it does not run until setVisible(true).
        requestor = new GetSVC5CIMUsersRequestor(napi, null);
	} 

    /**
     * <p>Creates a <code>SelectSVC5UserDialog</code>.</p>
     * 
     * @param owner Top-level Frame
     */
    public SelectSVC5UserDialog(Frame owner, NAPI napi, StorageSubsystemType deviceType) {
		super(owner, GuiUtil.getString("NAPI_SVC5_SELECT_USER_DIALOG_TITLE")); //$NON-NLS-1$
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setModal(true);
        buildPanel(getContentPane());
		pack();
		GuiUtil.centerDialog(this);
		GuiMain.setHelp(getRootPane(), getHelpID());
        // A SONAS device type selects a different request subtype in the requestor; any other
        // type, including null, gets the same request as the two-argument constructor.
        requestor = new GetSVC5CIMUsersRequestor(napi, deviceType);
	} 
    
    public String getSelectedUser() {
        return selectedUser;
    }

    /**
     * Each setVisible(true) call runs this one instance on a new thread, so its completion flag
     * and request are shared by every such run.
     */
    private final GetSVC5CIMUsersRequestor requestor;
	/**
	 * A distinct Boolean instance that marks the loading row. The renderer recognises it by
	 * reference identity, so no real list value can be mistaken for it.
	 */
	private final Boolean showProgressText = new Boolean(true);
	
	/**
	 * <p>Shows the dialog and starts retrieving the CIM users in the background,
	 * or stops the background request when the dialog is hidden.</p>
	 * 
	 * @param isVisible
	 */
	@Override
	public void setVisible(boolean isVisible) {
		if (isVisible) {
			// The thread must start before super.setVisible(true), because on a modal dialog that
			// call blocks until the dialog is hidden.
			new Thread(requestor).start(); // start background request thread
		} else {
			requestor.stop(); // stop background request
		}
		super.setVisible(isVisible);
	}
	
	// ActionListener methods
	public void actionPerformed(ActionEvent e) {
		String action = e.getActionCommand();
		// buildButton sets the command from getName(), and AbstractButton reports its text when
		// the command is null. The label strings therefore identify the button. Any command other
		// than OK closes the dialog without recording a user.
		if (!CANCEL_ACTION.equals(action)) {
			if (OK_ACTION.equals(action)) {		
				
				Object selected = listUsers.getSelectedValue();
				if (selected instanceof String) {
					selectedUser = (String) selected;
				}
				
			}
		}
		// Stopping the requestor first makes any response that arrives late be ignored rather than
		// written into a disposed list.
		requestor.stop();
		setVisible(false);
		dispose();
	}

	/*
	 * Get the help ID associated with this dialog.
	 */
	public String getHelpID(){

		return ADD_SUBSYSTEM_HELP_ID;
	}
	
	// Build the dialog layout
	private void buildPanel(Container contentPane) {
        
        JPanel listPanel = buildListPanel();
        contentPane.add(listPanel, BorderLayout.CENTER);

		JPanel buttonPanel = buildButtonPanel();
		contentPane.add(buttonPanel, BorderLayout.SOUTH);		
	}

	private JPanel buildButtonPanel() {

		JPanel buttonPanel = new JPanel();
		// Buttons are right-aligned. The 10-pixel top border separates them from the list.
		buttonPanel.setLayout(new FlowLayout(FlowLayout.TRAILING));
		buttonPanel.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));

		okButton = new JButton(OK_ACTION);
		// Only SelectionChangeListener turns OK on, and it does so when any row, including the
		// progress row, is selected.
		okButton.setEnabled(false); // Enabled once a user is selected
		// The OK button reuses the Save mnemonic key.
		okButton.setMnemonic(GuiUtil.getMnemonic("MNEMONIC_SAVE")); //$NON-NLS-1$
		buttonPanel.add(buildButton(okButton));

		cancelButton = new JButton(CANCEL_ACTION);
		cancelButton.setMnemonic(GuiUtil.getMnemonic("MNEMONIC_CANCEL")); //$NON-NLS-1$
		buttonPanel.add(buildButton(cancelButton));
		
		return buttonPanel;
	}
     
    private JPanel buildListPanel() {
        GridBagPanel listPanel = new GridBagPanel();
        
        /** Create the label for the list of CIM users*/
        JLabel label = new JLabel(GuiUtil.getString("NAPI_SVC5_SELECT_USER_CHOOSE_USER_LABEL"));
        listPanel.add(label);
        listPanel.newRow();
        
        /** The list that shows the retrieved CIM users; a progress entry
         * is shown until the users arrive*/
        listUsers = new JList();
        DefaultListModel listModel = new DefaultListModel();
        // Until the response arrives the model holds just this one marker object. It is rendered
        // as an icon plus loading text.
        listModel.addElement(showProgressText);
        listUsers.setModel(listModel);
        listUsers.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // The prototype string fixes the cell width and height up front, so the list does not
        // resize when the real user names replace the marker.
        listUsers.setPrototypeCellValue("1234567890 ABCDEFGHIJKLMNOPQRSTUVWXYZ");
        listUsers.setCellRenderer(new MyListCellrenderer());
        listUsers.addListSelectionListener(new SelectionChangeListener());
        JScrollPane scrollPane = new JScrollPane(listUsers);
        listPanel.add(scrollPane);
        listPanel.newRow();        
        listPanel.createStretchBox();

        // Wrapping the grid panel in a FlowLayout panel keeps it at its preferred size instead of
        // stretching it across the dialog's centre region.
        JPanel decorator = new JPanel();
        decorator.setLayout(new FlowLayout());
        decorator.add(listPanel);
        return decorator;
    }
    
    private final class MyListCellrenderer extends DefaultListCellRenderer{

        private static final long serialVersionUID = -1028389505655816569L;

        @Override
        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus){
            
                // Identity check against the marker instance. All other values go through the
                // default renderer, which also clears any icon left on this reused component.
                if (value == showProgressText){
                    this.setIcon(wipIcon);
                    this.setText(GuiUtil.getString("NAPI_SVC5_LOADING_CIM_USERS_LABEL"));
                    this.setHorizontalTextPosition(SwingConstants.TRAILING); // The text is placed after the icon.
                    return this;
                }
             
                return super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
            
        }
    }
        
    private class SelectionChangeListener implements ListSelectionListener{
        
        public void valueChanged(ListSelectionEvent e) {
            // Enable the 'OK' button if a selection has been made
            okButton.setEnabled(!listUsers.isSelectionEmpty());
        }
        
    }
	
	private JButton buildButton(JButton button) {
		button.setActionCommand(button.getName());
		button.addActionListener(this);
		return button;
	}

	/**
	 * Runs the CIM user request on a background thread and holds that thread until a response
	 * arrives or stop() is called. isRequestComplete is both the completion flag and the monitor
	 * used for wait/notify.
	 */
	private final class GetSVC5CIMUsersRequestor implements GuiRequestor, Runnable {

        final Request request;
        final AtomicBoolean isRequestComplete = new AtomicBoolean(false);
        
        GetSVC5CIMUsersRequestor(NAPI napi){
            
            request = GuiUtil.newGUIDeviceRequest((short) 214);
            request.requestData = napi;
        }

        GetSVC5CIMUsersRequestor(NAPI napi, StorageSubsystemType deviceType){
            
            if (deviceType != null && deviceType.equals(StorageSubsystemType.SONAS)){
                // SONAS devices use request subtype 229; every other device type and null use 214.
                // The NAPI itself travels as the request data.
                request = GuiUtil.newGUIDeviceRequest((short) 229);
            }else{
                request = GuiUtil.newGUIDeviceRequest((short) 214);
            }
            request.requestData = napi;
        }
        
		void stop() {
			// notify must be called while holding the monitor. compareAndSet makes only the first
			// caller flip the flag and wake the waiting thread, so repeated stop() calls do
			// nothing.
			synchronized (isRequestComplete) {
				if (isRequestComplete.compareAndSet(false, true)) {
					isRequestComplete.notify();
				}
			}
		}
                
		@Override
		public void handleResponse(short severity, Response response) {
			
            // Once stop() has run, for example after the user cancelled, the response is discarded
            // and the list is left untouched.
            if (isRequestComplete.get()) {
                return;
            }
            
				if (severity <= 4) {
					// The response data is expected to be a String array of user names. With a
					// severity above 4 nothing is read and the list keeps its loading entry.
					final String[] cimUsers = (String[]) response.responseData;
					try {
						Runnable runnable = new Runnable() {
							public void run() {
								DefaultListModel listModel = ((DefaultListModel) listUsers.getModel());
								listModel.removeAllElements();
								for (int index = 0; index < cimUsers.length; index++) {
									listModel.add(index, cimUsers[index]);
								}
							}
						};
						if (!SwingUtilities.isEventDispatchThread()) {
							// The model may only be changed on the event dispatch thread.
							// invokeAndWait blocks this thread until the list has been refilled,
							// and only then is stop() called.
							SwingUtilities.invokeAndWait(runnable);
						} else {
							runnable.run();
						}
					} catch (InterruptedException e) {
						e.printStackTrace(); // shouldn't happen
					} catch (InvocationTargetException e) {
						e.printStackTrace(); // shouldn't happen
					}
				} 
			// Called for every response, whatever its severity, so the thread waiting in run() is
			// always released.
			stop();
		}

		public void run() {
			// doRequest hands the response to handleResponse. The wait that follows keeps this
			// thread alive until handleResponse or the dialog calls stop().
			GuiClient.doRequest(this, request);
			try {
				waitUntilRequestComplete();
			} catch (InterruptedException e) {
				e.printStackTrace();
			} finally {
				// Sets the flag even when the wait was interrupted, so a later response is
				// ignored.
				stop();
			}
			return;
		}

		private void waitUntilRequestComplete() throws InterruptedException {
			synchronized (isRequestComplete) {
				// The loop re-checks the flag after each wake-up, which guards against spurious
				// wake-ups and against a stop() that ran before the wait began.
				while (!isRequestComplete.get())
					isRequestComplete.wait();
			}
			return;
		}

	}
	
}

package com.ibm.tpc.gui.napi.common;

import com.ibm.tpc.common.api.SubsystemCredentialStatus;
import com.ibm.tpc.common.api.napi.IConnectionInfo;
import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.gui.common.DirtyListenerInterface;
import com.ibm.tpc.gui.common.DirtyStateBroadcaster;
import com.syrerio.itsrm.gui.GridBagPanel;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Base for per-type connection forms. isNew is true only for the no-argument constructor; edit
 * panels hold either thisNapi or thisNAPIArray, and the other stays null.
 */
public abstract class ConnectionInfoPanel extends GridBagPanel implements DirtyStateBroadcaster, DocumentListener {
	private static final long serialVersionUID = 6054461088178644234L;
	
	static final int TEXT_FIELD_WIDTH = 50;

	public static class ValidatorResult {
		public ValidatorResult(boolean result, String msg) {
			this.result = result;
			this.msg = msg;
		}
		
		public boolean result;
		public String msg;
		
		/**
		 * Shared instance; validators return this on success, so its fields must not be changed.
		 */
		public static final ValidatorResult SUCCESS = new ValidatorResult(true, null);
	}
    
    /**
     * Synchronized list; talkDirty iterates it while holding its lock, so adds and removes from
     * other threads cannot interleave with a broadcast.
     */
    private final List<DirtyListenerInterface> dirtyListeners = Collections.synchronizedList(new ArrayList<DirtyListenerInterface>(5));
    
    protected final String NAPI_FIELD = "NAPI_FIELD";
    
    /**
     * The NAPI being modified or added.
     * Note: could be null.
     */
    protected NAPI thisNapi;
    /**
     * The NAPI array passed in.
     * Note: could be null.
     */
    protected NAPI[] thisNAPIArray;
    
    private final boolean isNew;
    
	/**
	 * By default, create an empty panel for adding a new subsystem.
	 */
	protected ConnectionInfoPanel() {
		super();
		this.thisNapi = null;
		this.isNew = true;
	}
	
	/**
	 * Creates a panel for modifying an existing subsystem. The old ConnectionInfo
	 * values are retrieved from the passed in NAPI object.
	 *  
	 * @param napi Required.
	 */
	protected ConnectionInfoPanel( NAPI napi ) {
		super();
		
		if ( null == napi ) {
			throw new IllegalArgumentException( "napi is null." );
		}
		
		this.thisNapi = napi;
		this.isNew = false;
		//TODO: reconstruct the state from napi object.
	}
	
	/**
	 * Creates a panel for modifying an existing subsystem. The old ConnectionInfo
	 * values are retrieved from the passed in NAPI array.
	 *  
	 * @param napi Required.
	 */
	protected ConnectionInfoPanel( NAPI[] napi ) {
		super();
		
		if ( null == napi ) {
			throw new IllegalArgumentException( "napi is null." );
		}
		
		this.thisNAPIArray = napi;
		this.isNew = false;
		//TODO: reconstruct the state from napi object.
	}
	
	protected static void checkAndSet(JTextField comp, String value) {
		if ( null == comp ) {
			return;
		}
		// Empty or null values leave the field's current text in place instead of clearing it.
		if ( null == value || "".equals(value)) {
			return;
		}
		
		comp.setText(value);
	}
    
	/**
	 * Returns the inputed connection information in a {@link IConnectionInfo} object.
	 * 
	 * @return a non-null object.
	 */
	public abstract IConnectionInfo getConnectionInfo();
	
	/**
	 * Perform validation on inputed connection information.
	 *  
	 * @return either ValidatorResult.SUCCESS if inputs are ok, or a !ValidatorResult.SUCCESS
	 * if a problem is found and on what inputs.
	 */
	public abstract ValidatorResult validateInfo();
    
	public abstract String getHelpID();
	
    public abstract void updateUI(NAPI napi);
	
	public void addDirtyListener(DirtyListenerInterface dli) {
		dirtyListeners.add(dli);
	}
	
	public void removeDirtyListener(DirtyListenerInterface dli) {
		// Removes every registration of dli, not just the first, since addDirtyListener allows
		// duplicates.
		dirtyListeners.removeAll(Collections.singletonList(dli));
	}
	
	/**
	 * (non-Javadoc)
	 * @see javax.swing.event.DocumentListener#changedUpdate(javax.swing.event.DocumentEvent)
	 */
	public void changedUpdate(DocumentEvent e) {
		// The label is whatever was stored under NAPI_FIELD by getInputField or getPasswordField;
		// documents not created there give null.
		talkDirty((String) e.getDocument().getProperty(NAPI_FIELD));
	}

	/**
	 * (non-Javadoc)
	 * @see javax.swing.event.DocumentListener#insertUpdate(javax.swing.event.DocumentEvent)
	 */
	public void insertUpdate(DocumentEvent e) {
		talkDirty((String) e.getDocument().getProperty(NAPI_FIELD));
	}

	/**
	 * (non-Javadoc)
	 * @see javax.swing.event.DocumentListener#removeUpdate(javax.swing.event.DocumentEvent)
	 */
	public void removeUpdate(DocumentEvent e) {
		talkDirty((String) e.getDocument().getProperty(NAPI_FIELD));
	}
	
	/**
	 * Notifies all registered implementations of {@link DirtyListenerInterface}.
	 *  
	 * @param label An indication of what input caused the dirty notification. Can be null.
	 */
	protected final void talkDirty(String label) {
		synchronized ( dirtyListeners ) {
			for ( DirtyListenerInterface dli : dirtyListeners ) {
				dli.dirtyTalk( this, label );
			}
		}
	}
	
	public boolean isNew() {
		return this.isNew;
	}
	
	public boolean isEdit() {
	    // Assume if not new, but metadata available, it is an edit.
        return !isNew 
        	&& ((this.thisNapi != null ? this.thisNapi : this.thisNAPIArray[0]).getCredentialStatus() == SubsystemCredentialStatus.PRESENT);
	}
	
	public boolean isMigration() {
	    // Assume if not new, but metadata NOT available, then it is a migration.
	    // [a migration is determined if credentials do not exist for this
	    // subystem.]
	    if(thisNapi != null)
	    	return !isNew && 
				(this.thisNapi.getCredentialStatus() != SubsystemCredentialStatus.PRESENT);
	    else
	    	return !isNew && 
	    		(this.thisNAPIArray[0].getCredentialStatus() != SubsystemCredentialStatus.PRESENT);
	}
	
	/**
	 * Builder-method to instantiate regular text input fields with the appropriate layout.
	 * This input field is registered as a {@link DocumentListener} and additionally provides
	 * a "NAPI_FIELD" property to the underlying {@link Document} object.
	 */
	protected JTextField getInputField(String label) {
		JTextField inputField = new JTextField();
		
		Dimension dim = new Dimension(TEXT_FIELD_WIDTH, 20);
		inputField.setMinimumSize(dim);
		inputField.setMaximumSize(dim);
		
		// Columns set the preferred width, while the min and max sizes use TEXT_FIELD_WIDTH.
		inputField.setColumns(20);
		inputField.getDocument().addDocumentListener(this);
		inputField.getDocument().putProperty(NAPI_FIELD, label);
		
		return inputField;
	}

	protected JPasswordField getPasswordField(String label) {
		JPasswordField passwordField = new JPasswordField();
		Dimension dim = new Dimension(TEXT_FIELD_WIDTH, 20);
		passwordField.setMinimumSize(dim);
		passwordField.setMaximumSize(dim);
		
		passwordField.setColumns(20);
		passwordField.getDocument().addDocumentListener(this);
		passwordField.getDocument().putProperty(NAPI_FIELD, label);
		
		return passwordField;
	}
	
	/**
	 * Returns a treated String  
	 * 
	 * @param ca
	 * @return null or new String(ca)
	 */
	protected static String safeString(char[] ca) {
		if (null == ca || 0 == ca.length) {
			return null;
		}
		
		// Returns null for empty input, so callers can test with isValid or a null check alike.
		return new String( ca );
	}
	
	protected static String safeString(String str) {
		if (null == str || "".equals(str)) {
			return null;
		}
		
		// Only null and "" map to null; a whitespace-only string is trimmed to "".
		return str.trim();
	}
	
	protected static boolean isValid(Object o) {
		if (null == o) {
			return false;
		}
		
		if (o instanceof String && "".equals(o)) {
			return false;
		}
		
		// Any empty array, primitive or object, counts as not valid.
		if ( o.getClass().isArray() && Array.getLength(o) == 0 ) {
			return false;
		}
		
		return true;
	}
	
	protected static String getDisplayName(NAPI napi) {
		if (null == napi) {
			throw new IllegalArgumentException("[napi] is null.");
		}
		
		String displayName = napi.getDisplayName();
		if ( null == displayName || "".equals(displayName) ) {
			// Falls back to the name when the display name is null or empty.
			displayName = napi.getName();
		}
		return displayName;
	}
	
	protected Toggler getIPAddressField(String field) {
		JComponent comp = getInputField(field);
		if (isMigration()) {
			// For an array-built panel thisNapi is null, so the list is empty and a text field is
			// kept.
			String clusterIP = (thisNapi != null ? thisNapi.getClusterIpAddress() : null);  
			String[] ipAddresses = extractMultipleIPAddresses(clusterIP);
			
			// More than one address, e.g. "a, b" giving {"a","b"}, swaps in a combo box listing
			// those addresses; a selection in it reports the field as dirty.
			if ( ipAddresses.length > 1 ) {
				final String label = field;
				JComboBox combo = new JComboBox(ipAddresses);
				combo.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
						talkDirty(label);
					}
				});
				comp = combo;
			}
		}
		return new Toggler(comp, true);
	}
	
	static final String[] extractMultipleIPAddresses(String s) {
		String[] ipAddresses = new String[0]; 
		
		if (s == null) {
			return ipAddresses;
		}
		
		s = s.trim();
		if ( "".equals(s) ) {
			return ipAddresses;
		}
		
		// "a, ,b" gives {"a","","b"}; empty entries between commas are kept, only trimmed.
		ipAddresses = s.split(",");
		for ( int i = 0; i < ipAddresses.length; i++ ) {
			ipAddresses[i] = ipAddresses[i].trim();
		}
		
		return ipAddresses;
	}
	
	public boolean isSecondarySourceSelected() {
		return false;
	}
	
	public class ToolTipButton extends JButton {
		private int  maxlength = 15;
		private String extend = "...";
		private String fullText = "";
		private String truncText = "";
		
		public ToolTipButton(String sLabel) {
			super( sLabel );
			
			fullText = sLabel;
			// A 20-character label shows its first 15 characters plus "..."; the tooltip always
			// holds the full text.
			if ( sLabel.length() > maxlength )  {
				truncText = sLabel.substring(0, maxlength) + extend;
				this.setText(truncText);
			}
			
			this.setToolTipText(fullText);
		}
	}
}

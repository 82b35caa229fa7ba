package com.ibm.tpc.gui.fabric.details;

import java.awt.Dimension;

import javax.swing.JTextField;

class DetailTextField extends JTextField
{
    /**
     * One shared field of 64 spaces sets the preferred size for every DetailTextField, so they all
     * get the same width whatever their content.
     */
    private static JTextField tf = new JTextField( padstr("", 64) );

    private Dimension desiredSize = null;
    
    
    public DetailTextField( String s )
    {
        super( s );
        // The default limit is 255 characters. This replaces the document after super(s), so the
        // initial text is set again on the new document.
        setDocument( new MaxCharsDocument(255) );
        setText( s );
    }

    @Override
    public Dimension getPreferredSize()
    {
        return tf.getPreferredSize();
    }

    protected static String padstr( String s, int length )
    {
        while( s.length() < length )
            s = s+" ";

        return s;
    }

    protected void setMaxChars( int max )
    {
        // The new document is empty, so any existing text is cleared. Call setText after this.
        setDocument( new MaxCharsDocument(max) );
    }

    @Override
    public void setText( String s )
    {
        super.setText( s );
        // Moves the caret to the start, so long values show their beginning.
        setCaretPosition( 0 );
    }
}

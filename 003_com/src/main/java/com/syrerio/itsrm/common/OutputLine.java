package com.syrerio.itsrm.common;

import java.io.PrintWriter;

public class OutputLine 
{
    private char[] value;

    public static final int LEFT = 0;
    public static final int RIGHT = 1;

    /**
     * Default constructor.
     */
    public OutputLine()
    {
        this(80);
    }

    /**
     * Constructor with line length.
     */
    public OutputLine(int length)
    {
        // A length of zero or more is required; the line starts out filled with spaces.
        value = new char[length];
        clear();
    }

    /**
     * Clears the line.
     */
    public void clear()
    {
        for (int i=0; i < value.length; i++)
            value[i] = ' ';
    }
    
    /**
     * Inserts the given string in the desired column position (left justified).
     */
    public void insert(String s, int pos) throws StringIndexOutOfBoundsException
    {
       insert(s, pos, LEFT);
    }
    
    /**
     * Inserts the given string in the desired column position.
     */
    public void insert(String s, int position, int justification) throws StringIndexOutOfBoundsException
    {
        int pos = position;
        // With RIGHT, position is the column just after the last character. For example, "ab" at
        // 10 fills columns 8 and 9.
        if (justification == RIGHT)
            pos -= s.length();
        
        // Text that would run past either edge is rejected whole, and nothing is written. The
        // exception reports the position before any adjustment.
        if (pos < 0 || (pos + s.length()) > value.length)
            throw new StringIndexOutOfBoundsException(position);
        
        s.getChars(0, s.length(), value, pos);
    }   

    /**
     * Writes the content of the line to the supplied PrintWriter.
     */
    public void println(PrintWriter writer)
    {
        // Prints the full fixed width, including trailing spaces.
        writer.println(value);
    }
}

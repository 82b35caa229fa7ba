package com.ibm.tpc.gui.tape.common;

import com.syrerio.itsrm.gui.TJCTable;

/**
 * Shorthand for TJC Table
 */
public class TapeGuiTable extends TJCTable
{
    
    /** Constructor **/
    public TapeGuiTable()
    {
        // Adds no behaviour; it exists so tape screens share one table type.
        super();
    }
    
} // End of Class

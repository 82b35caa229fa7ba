package com.syrerio.sanmgmt.logging;

import java.text.BreakIterator;
import java.util.Vector;

/** About this Class
 *
 *    This class takes text and formats it into columns(blocks)
 * for easier reading/viewing by users.
 *    When you call the format method, each input String is put into
 * a block of the width given at the same index of the int array.  Blocks
 * on the same row are separated by the separator String you specify for
 * the format call, or by a space.
 *
 *    Text that does not fit into its block is split at word boundaries,
 * or at character boundaries if no word boundary can be found.
 *
 *   The number of widths must match the number of strings.
 *
 */


public class BlockFormatter {
    static final boolean DEBUG   = false;
    static final String NEWLINE  = "\n";
    static final String BLANK = " ";	
	static final char SPACE =' ';

    /**
     * Never assigned or read in this class.
     */
    static StringBuffer debugColumnManager;
	
    String seperator = BLANK;
    Column column;
    ColumnManager cm = ColumnManager.getManager(); 
    Vector columns = new Vector();

    /**
     * These iterators and the output and pad buffers are shared per instance, so one
     * BlockFormatter must not format on two threads at once.
     */
    BreakIterator charBreak = BreakIterator.getCharacterInstance();
    BreakIterator wordBreak = BreakIterator.getWordInstance();
 
    //  The string buffers are reused so that they do not have to be
    // reallocated on every call.
    StringBuffer output = new StringBuffer();
    StringBuffer pad = new StringBuffer();

    private void init()
    {
	seperator = BLANK;;
    }


    /**
     * Passes the instance field, which init() resets to a blank at the start of the three-argument
     * call, so this overload always uses one space.
     */
    public String format(String[] input, int[] width) throws Exception
    {
	return format(input, width, seperator);
    }



    //
    // The actual format method:
    //
    //  Columns are taken from the ColumnManager and given back to it
    // when the formatting is done.


    public String format(String[] input, int[] width, String seperator) throws Exception 
    {
      // Resets the separator so one from an earlier call does not carry over when null is passed.
      init();

      // check to make sure all our parameters line up:

      if (input.length != width.length || input.length == 0)
      {
	throw new Exception("Invalid input");
      }

      if (seperator != null)
      {
	this.seperator = seperator;
      }


      // now we add the columns to a vector we will access through a wrapper

      columns.removeAllElements();
      for (int i = 0; i < input.length; i++)
      {
	  // Columns come from the shared pool and go back at the end. If an exception is thrown before
	  // that, they stay marked in use.
	  column = cm.getColumn();
	  column.initColumn(input[i], width[i]);
	  columns.add(column);
	  column = null;
      }

      /*
       * The follow code creates blocks.
       * Course:
       *     OUTER LOOP: the row tracker
       *         INNER LOOP: creates the blocks for a row for a column
       *
       *  Basic steps of the inner loop (below)
       *
       * 1) if the rest of the text fits into the block,
       *    report it, and NOTE that we are now AT the END of the String.
       *
       * 2) if the rest would go OVER the allocated
       *     block size, we need to STEP back to a break point:
       *
       *	  a)  a word boundary before the block width
       *	  b)  otherwise a character boundary before the block width
       *
       */
    

    int nColumnsCompleted;    // number of columns whose text is fully written
    boolean doneRow = false; // done whole table means to stop        

    // Clears output left from the previous call, since the buffer is reused.
    output.setLength(0);

    // Each pass writes one row across all columns and ends it with a newline. The loop stops on a
    // row where every column is already finished or finishes now.
    while (!doneRow)
    { 
      nColumnsCompleted = 0;

      // print from all the columns, only one NEWLINE at the end
      for (int j = 0; j < columns.size(); j++)    
      {
	column = (Column) columns.get(j);

	// testing to see if we are at the end of our text
	 if (column.isAtEnd())
         {
	   // fill the block with blanks
	     output.append(getPadding(column.getWidth()));    
	     // A finished column still writes width blanks, so the following columns stay aligned.
	     nColumnsCompleted++;
	 }

	else
	{          
	  // testing to see if the rest fits on this line
	 if ((column.getEnd()-column.getCurrBegin()) <=  column.getWidth())
	 {
	   int substringBegin = column.getCurrBegin();
	   int substringEnd   = column.getEnd();

	   output.append(column.getText().substring(substringBegin,
						  substringEnd));

           //  just in case it wasn't big enough => pad it
           output.append(getPadding(column.getWidth()- 
				      (substringEnd- substringBegin)));  
	   column.isAtEnd(true);    

	   nColumnsCompleted++;
        }
		            
        // we ain't finished with this one yet
        else
        {      
        // Example: currBegin 20 and width 10 give 31; the break must come at or before index 30 so at
        // most 10 characters are written.
        int findBreakBefore = column.getCurrBegin() + column.getWidth() + 1;       
        int breakPoint;

        // word boundary case - breaks are more natural at word boundaries.
	  //   we look back from the end of the block for the last one.

        wordBreak.setText(column.getText());
	breakPoint = wordBreak.preceding(findBreakBefore);

	// A break at or before currBegin would write nothing and never advance, so it is rejected.
	if ((breakPoint > column.getCurrBegin()) && 
		(breakPoint !=BreakIterator.DONE))
	 {             
		 int substringBegin = column.getCurrBegin();
                 int substringEnd   = breakPoint;

	  output.append(column.getText().substring(substringBegin,
						      substringEnd));
            
	  output.append(getPadding(column.getWidth()-
				(substringEnd - substringBegin)));

	  column.setCurrBegin(breakPoint);
         } // end word boundary case

	 else
	 {	  
	     // the next case is our last case, and gets "crude" on us.
             // we are back to just chopping the char block.

             charBreak.setText(column.getText());
             // Falls back when the block holds no usable word boundary, for example one word
             // longer than the width.
             breakPoint = charBreak.preceding(findBreakBefore); 

           if ((breakPoint > column.getCurrBegin()) && 
	        (breakPoint !=BreakIterator.DONE)) 
	   {                   
		   int substringBegin = column.getCurrBegin();
                   int substringEnd   = breakPoint;
		   output.append(column.getText().substring(substringBegin,
						    substringEnd));

	     output.append(getPadding(column.getWidth()-
				(substringEnd - substringBegin)));
            column.setCurrBegin(breakPoint);
        }  // end crude case

        // no break point at all
	     else 
	     {
		 // Reached when even a character break does not advance, for example with width 0 or less.
		 throw new Exception("Formatting failed");
	     }
	} // end last (crude) case
      } // end line reside case
    }  // end ending case
   
      // no separator after the last column
      if (j != (columns.size()-1)) 
      {
	 output.append(seperator); 
      }
    }  // end product loop

    output.append(NEWLINE);

    // are we done with the columns?
    if (nColumnsCompleted >= columns.size())
    {             
	doneRow = true;
    }
    } // while(!doneRow)

    // make sure we give back our Assets so other Threads can use them
    for (int j=0; j<columns.size(); j++)
    {
	cm.returnColumn((Column) columns.get(j));
    }

    return output.toString();


} // end public format




    /*
    * Returns the reused pad buffer filled with x blanks.
    */

private StringBuffer getPadding(int x)
{
  // Returns the shared buffer itself, so the caller must append it before calling again. Zero or
  // negative x gives an empty buffer.
  pad.setLength(0);
  for (int z=0; z<x; z++)
  {
    pad.append(SPACE);
   }
    return pad;
 } 
}

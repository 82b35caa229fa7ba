/*
 * Holds one block's text, width and read position for BlockFormatter; currBegin moves forward as
 * each line is cut, isAtEnd marks that all text has been written, and resetColumn clears the
 * column when the pool takes it back.
 */
package com.syrerio.sanmgmt.logging;

/**
 * About this Class ...see BlockFormatter
 */

public class Column {

    protected String text;
    protected int width;
    protected int currBegin;
    protected boolean isAtEnd;

    public void initColumn(String newText, int newWidth)
    {
        text = newText;
        width = newWidth;
        currBegin = 0;
        isAtEnd = false;
    }

    public void resetColumn()
    {
      text = null;
      width = 0;
      currBegin = 0;
      isAtEnd = false;
    }


    public String getText()
    {
        return text;
    }

    public int getWidth()
    {
        return width;
    }

    public int getCurrBegin()
    {
        return currBegin;
    }

    /**
     * After resetColumn, text is null, so this throws until initColumn is called.
     */
    public int getEnd()
    {
        return text.length();
    }

    public boolean isAtEnd()
    {
        return isAtEnd;
    }

    public void isAtEnd(boolean newSetting)
    {
        isAtEnd = newSetting;
    }

    public void setCurrBegin(int newCurrBegin)
    {
        currBegin = newCurrBegin;
    }

}

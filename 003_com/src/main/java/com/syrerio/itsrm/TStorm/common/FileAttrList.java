/*
 * Adds a next link to file attributes so that records can be chained into a singly linked list.
 */
package com.syrerio.itsrm.TStorm.common;

public class FileAttrList extends FileAttributes
{
    static final long serialVersionUID = -2928212381112431175L;

    public FileAttrList falNext;

    public FileAttrList()
    {
    }

    public FileAttrList(FileAttributes fa)
    {
        // copy converts a ByteBuffer name into a new string, and shares the owner and group
        // references.
        fa.copy(this);
        falNext = null;
    }
}

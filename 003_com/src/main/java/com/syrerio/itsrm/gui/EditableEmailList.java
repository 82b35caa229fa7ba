package com.syrerio.itsrm.gui;

/**
 * An editable list of e-mail recipients. The text entered may hold several
 * addresses, separated by commas, semicolons or blanks; each is added once.
 */
public class EditableEmailList extends EditableList
{
    public EditableEmailList(String title, Object prototypeCell, int vrows)
    {
        super(title, prototypeCell, vrows);
    }

    /**
     * Adds each address of the entered text.
     */
    protected void actionAdd()
    {
        Object entered = editor.getObject();
        if (entered == null)
            return;
        // "a@x, b@y;c@z" gives three addresses; a leading separator gives an empty first entry,
        // which addObject drops.
        String[] addresses = entered.toString().split("[,;\\s]+");
        for (int i = 0; i < addresses.length; i++)
            addObject(addresses[i]);
    }

    /**
     * Adds an address, unless it is blank or already in the list.
     */
    public void addObject(Object obj)
    {
        if (obj == null)
            return;
        String address = obj.toString().trim();
        if (address.length() == 0)
            return;
        // Case is ignored, so the first spelling entered is the one kept.
        for (int i = 0; i < listModel.size(); i++)
            if (address.equalsIgnoreCase(listModel.get(i).toString()))
                return;
        super.addObject(address);
    }
}

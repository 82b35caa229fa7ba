/*
 * Holds identification and version strings for one host bus adapter as a serializable record. The
 * hbaNext reference chains records into a singly linked list, so a whole chain serializes as one
 * object graph.
 */
package com.syrerio.itsrm.TStorm.common;

import java.io.Serializable;

public class HBAInfo
    implements Serializable
{
    static final long serialVersionUID = 8315567149985066682L;


    public int hba_id;

    public String name;

    public String model_description;

    public String hba_wwn;

    public String driver_version;

    public String firmware_version;

    public String rom_version;

    public String hardware_version;

    public int detectable;

    public HBAInfo hbaNext;

}

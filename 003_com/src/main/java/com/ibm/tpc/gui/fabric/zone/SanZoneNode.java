/*
 * An empty public class: no fields or methods, only the default constructor.
 */
package com.ibm.tpc.gui.fabric.zone;

public class SanZoneNode
{
}

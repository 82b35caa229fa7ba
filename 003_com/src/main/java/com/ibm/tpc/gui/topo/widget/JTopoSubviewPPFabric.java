/*
 * Declares a class with no fields, methods or explicit supertype.
 */
package com.ibm.tpc.gui.topo.widget;

public class JTopoSubviewPPFabric
{
}

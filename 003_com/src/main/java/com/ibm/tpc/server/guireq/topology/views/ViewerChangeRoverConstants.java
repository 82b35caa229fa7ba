/*
 * Declares no members of its own and only inherits those of ViewerConstants.
 */
package com.ibm.tpc.server.guireq.topology.views;

public class ViewerChangeRoverConstants extends ViewerConstants
{

}

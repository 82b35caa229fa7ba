package com.ibm.tpc.gui.fabric.details;

import java.io.Serializable;

/**
 * DetailsData; an empty serializable place holder
 */

public class DetailsData implements Serializable {
}

package com.ibm.srm.utils.api.naturalkeys;

/**
 * Keys of the logical switches of virtual fabrics: the switch keys of device type 18 and top
 * level type 55, the types that the switch builder gives.
 */
public class LogicalSwitchNaturalKeyBuilder extends SwitchNaturalKeyBuilder
{
}

package com.ibm.tpc.infrastructure.database.migration.constants;

/**
 * <B>Size constants of the gui package.</B> The window and field sizes themselves are read from
 * the GuiResources bundle (GuiUtilities.getIntKey), so the interface holds no constant.
 */
public interface GuiSizeConstants
{
}

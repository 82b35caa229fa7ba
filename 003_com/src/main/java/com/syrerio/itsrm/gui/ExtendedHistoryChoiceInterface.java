package com.syrerio.itsrm.gui;

/**
 * Interface:   ExtendedHistoryChoiceInterface
 * Description: extensions to the standard history choice interface.
 */

public interface ExtendedHistoryChoiceInterface extends HistoryChoiceInterface
{
    /**
     * Choices for a type narrowed to one cluster and node.
     */
    Object[] getChoices(int type, int clusterId, int nodeId);
}

/*
 * Runnable queued by the closure's focusLost handler; running it requests focus back onto the
 * outer selection's glass pane.
 */
package com.syrerio.itsrm.install;

class RemoteComputerSelection$2
implements Runnable
{
    RemoteComputerSelection$2(RemoteComputerSelectionClosure closure)
    {
        this.adapter = closure;
    }
    public void run()
    {
        this.adapter.outer.glassPane.requestFocus();
        return;
    }
    private final RemoteComputerSelectionClosure adapter;
}

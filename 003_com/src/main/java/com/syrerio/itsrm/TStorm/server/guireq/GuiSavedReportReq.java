package com.syrerio.itsrm.TStorm.server.guireq;

import com.syrerio.itsrm.common.CreateHeader;

import java.io.Serializable;

/**
 * GuiSavedReportReq class is used to contain the saved report request.
 * <p>
 * Selection list generation is used by the UI to create top level lists
 * that can be browsed to generating saved reporting requests.
 *
  */
public class GuiSavedReportReq extends CreateHeader implements Serializable {

    /**
     * Fixed serial version so saved report requests stay compatible across serialization; change
     * it only with an incompatible format change.
     */
    static final long serialVersionUID = -1412273540511180712L;

    // the persistent report request object
    public GuiReportReq grr;

}

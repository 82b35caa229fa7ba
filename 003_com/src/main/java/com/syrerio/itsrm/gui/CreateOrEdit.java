package com.syrerio.itsrm.gui;

import com.syrerio.itsrm.common.CreateHeader;
import com.syrerio.itsrm.common.GeneralException;

/**
 This interface is used by the GUI to create a GUI to get input from the user
 about a DataDisplayInfo and validate his input.

 Control is "given" to this object by calling the gettingFocus method and
 taken away by calling the losingFocus method.

* The header of the dialog is composed by the CreateHeaderPanel class.
 */
public interface CreateOrEdit {

   /**
    * The complete GUI is created here.
    * @param numberOfTabs The number of tabs to build
    */
   public void build(int numberOfTabs);

   /**
     *  Stores data retrieved from the database into the appropriate controls.
   * @param createHeader Display data used in the title string
     */
   public void build(CreateHeader createHeader);

   /**
     * Return the data from the dialog
     * @return CreateHeader Data object
     **/
   public CreateHeader getData();

   /**
     *  The user data may be validated before it is saved to the
     *  database.
     * @param createHeader The Display object
     * @exception GeneralException if invalid user data
     **/
   public void validate(CreateHeader createHeader) throws GeneralException;

    /**
     * The object is no longer being edited by the user - remove its controls
     */
    public void losingFocus();

    /**
     * The object is now being edited by the user and buttons need to be added
     */
    public void gettingFocus();

  /** The object is going to be refreshed in the edit operation. Its
   * displayed fields have changed.
   * @param createHeader Display data used in the title string
   */
  public void replace(CreateHeader createHeader);

  /**
   * Shows the given tab.
   * @param tabNumber
   */
  public void showTab(int tabNumber);

  /**
   * Returns the shared header panel, so its save handling and getData can be reached.
   */
  public CreateHeaderPanel getHeaderPanel();

    /**
     * Returns the help ID for the given tab.
     */
    public String getHelpID(int tabNumber);

}

package com.syrerio.itsrm.install;

public class GuiUninstall extends InstallController
{
  GuiUninstall()
  {
  }

  // Return a new instance of the install process class for the
  // step number passed in.
  InstallProcess getClass(int step)
  {
    // Steps 4 to 8 map one to one onto uninstall classes; any other step returns null.
    switch (step)
    {
      case 4:
        return new GetConfigInfo();
      case 5:
        return new UninstallConfirmation();
      case 6:
        return new UninstallWait();
      case 7:
        return new RemoveSoftware();
      case 8:
        return new UninstallComplete();
    }

    return null;
  }
}

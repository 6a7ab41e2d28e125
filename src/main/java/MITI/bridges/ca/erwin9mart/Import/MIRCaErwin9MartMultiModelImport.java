package MITI.bridges.ca.erwin9mart.Import;

import MITI.bridges.javabridge.MultiModelImport;

/**
 * Multi model import bridge for ERWin 9x repositories.
 */
public class MIRCaErwin9MartMultiModelImport extends MIRCaErwin9MartImport implements MultiModelImport
{
  /*
   * -----------------------------------------------------------------------------------------------------------------
   * CONSTRUCTORS
   * -----------------------------------------------------------------------------------------------------------------
   */

  // MARK Constructors

  /**
   * Construct a new MIRCaErwin9MartMultiModelImport class and set multimodel as true
   */
  public MIRCaErwin9MartMultiModelImport()
  {
    // The multimodel flag is the only difference from the single-model subclass. It is set after
    // the superclass constructor has run.
    this.multimodel = true;
  }
}

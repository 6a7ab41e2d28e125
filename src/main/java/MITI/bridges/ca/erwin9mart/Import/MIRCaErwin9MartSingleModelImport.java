package MITI.bridges.ca.erwin9mart.Import;

import MITI.bridges.javabridge.ModelImport;

/**
 * Single model import bridge for ERWin 9x repositories.
 */
public class MIRCaErwin9MartSingleModelImport extends MIRCaErwin9MartImport implements ModelImport
{
  /*
   * -----------------------------------------------------------------------------------------------------------------
   * CONSTRUCTORS
   * -----------------------------------------------------------------------------------------------------------------
   */

  // MARK Constructors

  /**
   * Construct a new MIRCaErwin9MartSingleModelImport class and set multimodel as false
   */
  public MIRCaErwin9MartSingleModelImport()
  {
    // The multimodel flag is the only difference from the multi-model subclass. It is set after
    // the superclass constructor has run.
    this.multimodel = false;
  }
}

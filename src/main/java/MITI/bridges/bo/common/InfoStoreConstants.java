package MITI.bridges.bo.common;

/** The class containing Desktop Client Constants. */
public class InfoStoreConstants
{
  /** The CUID of Business Objects DeskI Application.*/
  public static final String APPLICATION_CUID_DESKI                     = "ARwHr_yB.iJEkaqsnnOHauU";

  /** The CUID of Business Objects Crystal Reports Application.*/
  public static final String APPLICATION_CUID_CRYSTAL                   = "AQh6_xxu4yFLpp70Wn7id9w";

  /** The CUID of Business Objects Universe Designer Application.*/
  public static final String APPLICATION_CUID_DESIGNER                  = "AY3aQPFefXxGinNQEMRoJiY";

  /** The CUID of Business Objects IDT Application.*/
  public static final String APPLICATION_CUID_IDT                       = "AX4dbFdA8k9AhSFoRJN9An4";

  /** The CUID of Business Objects WebI Application.*/
  public static final String APPLICATION_CUID_WEBI                      = "AVIDtyVgkkRGsYRNac8iUM0";

  /** The CUID of Business Objects InfoView Application.*/
  public static final String APPLICATION_CUID_INFOVIEW                  = "Ac7UIwmYafpFuhiiw6FRXLQ";

  /** The CUID of Business Objects BI Widgets Application.*/
  public static final String APPLICATION_CUID_BIWIDGETS                 = "AeY.apP11R5OqD_a0S7moTw";

  /** The CUID of Business Objects BI Workspaces Application.*/
  public static final String APPLICATION_CUID_BIWORKSPACES              = "AbxRrc0wjcxAvOnR5or2NIc";
}

package MITI.bridges.oracle.owbomb;

/**
Contains common methods and objects
*/
public abstract class Common
{

  /**
  Metadata origin parameters necessary to create a MetadataOrigin in bridges that use this bridge.
  */
  public static final String smcMetaDataOriginEncoding      = "";
  public static final String smcMetaDataOriginVendorName    = "Oracle";
  public static final String smcMetaDataOriginToolName      = "Oracle Warehouse Builder";
  public static final String smcMetaDataOriginToolVersion   = "10.2";
  public static final String smcMetaDataOriginFormatName    = "";
  public static final String smcMetaDataOriginFormatVersion = "";
  public static final String smcMetaDataOriginBridgeName    = "OracleWarehouseBuilderOmbImport"; 
  public static final String smcMetaDataOriginBridgeVersion = "";
  public static final String smcMetaDataOriginSource        = "";

  /**
  Secure Password value for masking
  */
  public static final String smcSecurePassword = "******";
    
  /**
   * Not final, so one process-wide flag is shared by every class that reads it.
   */
  public static boolean smvIsDebug       = false;

  
	/**
		Joins the messages of an exception and its causes. */
	public static String createMessage(Throwable ae_Throwable)
	{
		// Example: a throwable with message "A" whose cause has a null message gives "A, caused
		// by: Unknown cause".
		String lvResult = "";
		Throwable lvCurThrowable = ae_Throwable;
		while(lvCurThrowable != null)
		{
			String lvMsg = lvCurThrowable.getMessage();
			lvResult += ((lvResult.length()>0) ? ", caused by: " : "") + 
		                ((lvMsg!=null && lvMsg.length()>0)? lvMsg : "Unknown cause");
			lvCurThrowable = lvCurThrowable.getCause();
		}
		// Reached only when ae_Throwable is null, because every loop pass appends text.
		if(lvResult.length()==0)
		{
			lvResult += "Unknown cause";
		}
		return lvResult;
	}

}

package MITI.bridges.bo.webintelligence.Import.Restful;

/**
 * This class represents a result object.
 */
public class ResultObject extends ObjectReference
{
	/**
	 * Ctor.
	 */
	public ResultObject(String objectId, String name)
	{
		// Every result object is typed as BUSINESS_OBJECT, whatever the caller passes as id.
		super(objectId, name, Type.BUSINESS_OBJECT);
	}
}

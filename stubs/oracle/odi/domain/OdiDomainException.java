package oracle.odi.domain;

/**
 * Stands in for the class of the same name of the Oracle Data Integrator 11g SDK, which no public
 * registry serves: a failure of a domain operation (such as a column that a datastore lacks).
 */
public class OdiDomainException extends Exception
{
	private static final long serialVersionUID = 1L;

	public OdiDomainException(String message)
	{
		super(message);
	}
}

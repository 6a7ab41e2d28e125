package oracle.odi.domain;

/**
 * Stands in for the class of the same name of the Oracle Data Integrator 11g SDK, which no public
 * registry serves: a value that the domain refuses (such as an unknown data type code).
 */
public class DomainRuntimeException extends RuntimeException
{
	private static final long serialVersionUID = 1L;

	public DomainRuntimeException(String message)
	{
		super(message);
	}
}

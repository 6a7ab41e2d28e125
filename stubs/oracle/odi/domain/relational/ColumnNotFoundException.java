package oracle.odi.domain.relational;

import oracle.odi.domain.OdiDomainException;

/**
 * Stands in for the class of the same name of the Oracle Data Integrator 11g SDK, which no public
 * registry serves: a column that a datastore does not hold.
 */
public class ColumnNotFoundException extends OdiDomainException
{
	private static final long serialVersionUID = 1L;

	public ColumnNotFoundException(String message)
	{
		super(message);
	}
}

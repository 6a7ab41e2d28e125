/*
 * Unchecked exception that carries only a message, so callers need not declare it.
 */
package MITI.bridges.azuredatafactory.Import;

public class NotImplementedException extends RuntimeException
{
	private static final long serialVersionUID = 7428357270517233727L;

	public NotImplementedException(String message)
    {
        super(message);
    }
}

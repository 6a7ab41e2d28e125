package MITI.sf.client.mimb;

/**
 * The environment of the caller of a driver: the driver asks it, while a request runs, whether the
 * request is to be aborted.
 */
public interface InterruptibleEnvironment
{
	public boolean isAbortRequested();
}

package MITI.util.thread;

/**
 * A variable with one value per thread. A new thread starts with the value of the thread that
 * created it when {@link #inherit()} says so (the default), otherwise with {@link #initialValue()}.
 *
 * @param <T> the type of the value
 */
public class ThreadVariable<T> extends InheritableThreadLocal<T>
{
	/**
	 * Tells whether a new thread takes the value of its creating thread.
	 */
	protected boolean inherit()
	{
		return true;
	}

	@Override
	protected T childValue(T parentValue)
	{
		return inherit() ? parentValue : initialValue();
	}
}

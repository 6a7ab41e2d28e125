package MITI.util;

/**
 * Two values held together, as a {@link Pair}.
 *
 * @param <T1> the type of the first value
 * @param <T2> the type of the second value
 */
public class Tuple<T1, T2> extends Pair<T1, T2>
{
	public Tuple(T1 obj1, T2 obj2)
	{
		super(obj1, obj2);
	}
}

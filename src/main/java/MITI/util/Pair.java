package MITI.util;

import java.util.Objects;

/**
 * Two values held together. Pairs with equal values are equal.
 *
 * @param <T1> the type of the first value
 * @param <T2> the type of the second value
 */
public class Pair<T1, T2>
{
	/** The first value. */
	public final T1 obj1;
	/** The second value. */
	public final T2 obj2;

	public Pair(T1 obj1, T2 obj2)
	{
		this.obj1 = obj1;
		this.obj2 = obj2;
	}

	@Override
	public boolean equals(Object other)
	{
		return other instanceof Pair && Objects.equals(obj1, ((Pair<?, ?>) other).obj1) && Objects.equals(obj2, ((Pair<?, ?>) other).obj2);
	}

	@Override
	public int hashCode()
	{
		return Objects.hash(obj1, obj2);
	}

	@Override
	public String toString()
	{
		return "(" + obj1 + ", " + obj2 + ")";
	}
}

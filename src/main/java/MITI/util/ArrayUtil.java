package MITI.util;

import java.util.Collection;

/**
 * Array helpers.
 */
public final class ArrayUtil
{
	private ArrayUtil()
	{
	}

	/** The numbers of a collection, in its order, as an int array. */
	public static int[] toIntArray(Collection<Integer> numbers)
	{
		int[] array = new int[numbers.size()];
		int i = 0;
		for (Integer number : numbers)
		{
			array[i++] = number;
		}
		return array;
	}
}

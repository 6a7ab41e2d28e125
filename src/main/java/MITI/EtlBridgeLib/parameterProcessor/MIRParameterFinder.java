package MITI.EtlBridgeLib.parameterProcessor;

/**
 * Finds one parameter reference in an expression text.
 */
public abstract class MIRParameterFinder
{
	/**
	 * Where to search (start, given by the caller) and where the found parameter lies
	 * (start inclusive, end exclusive, set by the finder).
	 */
	public static class Positions
	{
		public int start;
		public int end;

		public Positions(int start)
		{
			this.start = start;
			this.end = start;
		}
	}

	/**
	 * Returns the first parameter of text found at or after positions.start, with its bounds in
	 * positions, or "" (positions untouched) when there is none.
	 */
	public abstract String findParameter(String text, Positions positions);
}

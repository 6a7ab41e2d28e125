package MITI.EtlBridgeLib.parameterProcessor;

/**
 * Finds a parameter that begins with a start string and ends with an end string, or, when the end
 * string is empty, at the first delimiter character. The parameter returned keeps its start and end
 * strings, and contains no delimiter.
 */
public class MIRSimpleParameterFinder extends MIRParameterFinder
{
	private final String imvStart;
	private final String imvEnd;
	private final String imvDelimiters;

	public MIRSimpleParameterFinder(String start, String end, String delimiters)
	{
		imvStart = start;
		imvEnd = end == null ? "" : end;
		imvDelimiters = delimiters == null ? "" : delimiters;
	}

	@Override
	public String findParameter(String text, Positions positions)
	{
		int from = positions.start;
		while (text != null && from < text.length())
		{
			int begin = text.indexOf(imvStart, from);
			if (begin < 0)
				return "";
			int pos = begin + imvStart.length();
			// the name runs up to the first delimiter (or the end string)
			while (pos < text.length() && imvDelimiters.indexOf(text.charAt(pos)) < 0
					&& (imvEnd.isEmpty() || !text.startsWith(imvEnd, pos)))
				pos++;
			int end = pos;
			if (!imvEnd.isEmpty())
				end = text.startsWith(imvEnd, pos) ? pos + imvEnd.length() : -1;
			if (end > 0 && pos > begin + imvStart.length())
			{
				positions.start = begin;
				positions.end = end;
				return text.substring(begin, end);
			}
			from = begin + 1;
		}
		return "";
	}
}

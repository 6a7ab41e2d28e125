package MITI.bridges.file.flatfile.format;

import MITI.bridges.file.common.format.FileFormatRecognizer;
import MITI.bridges.file.common.metadata.MetadataReader;

import java.util.HashMap;
import java.util.Map;

/**
 * Recognizes a delimited text file from its first lines and finds its delimiter: the candidate
 * found the same number of times (outside quotes) in most lines, the more occurrences the better.
 * A text file without such a delimiter is a file of one column; a file holding control
 * characters other than the candidates is not a delimited file.
 */
public class FileFormatRecognizerCsv extends FileFormatRecognizer {

	/**
	 * How many lines are read to recognize the file (and then analyzed by the CSV reader).
	 */
	public static final int SAMPLE_LINES = 100;

	private static final String[] DELIMITERS = { ",", ";", "\t", "|", "\u0001", "\u0008" };

	/**
	 * The delimiter found in a file with how regularly it occurs.
	 */
	public static class FileDelimitersStatistic {
		private final String delimiter;
		private final int count;
		private final int matchingLines;

		public FileDelimitersStatistic(String delimiter, int count, int matchingLines) {
			this.delimiter = delimiter;
			this.count = count;
			this.matchingLines = matchingLines;
		}

		public String getDelimiter() {
			return delimiter;
		}

		/**
		 * The number of delimiters in a line (so a line holds one field more).
		 */
		public int getCount() {
			return count;
		}

		public int getMatchingLines() {
			return matchingLines;
		}
	}

	private String[] lines = new String[0];
	private FileDelimitersStatistic statistic = new FileDelimitersStatistic(",", 0, 0);

	@Override
	public boolean validateFormat(MetadataReader reader) {
		if (importOptions != null && importOptions.getFileEncoding() != null && !importOptions.getFileEncoding().isEmpty()) {
			reader.setEncoding(importOptions.getFileEncoding());
		}
		lines = reader.readFirstLines(SAMPLE_LINES);
		if (lines.length == 0) {
			return false;
		}
		for (String line : lines) {
			if (!isText(line)) {
				return false;
			}
		}
		statistic = findDelimiter(lines, preferredDelimiter(reader.getTargetFilePath().getName()));
		return true;
	}

	/**
	 * The delimiter that the extension names (tab for .tsv, | for .psv, ; for .ssv), else null.
	 */
	private static String preferredDelimiter(String fileName) {
		if (SupportedExtensions.TSV.isExtensionOf(fileName)) {
			return "\t";
		}
		if (SupportedExtensions.PSV.isExtensionOf(fileName)) {
			return "|";
		}
		if (SupportedExtensions.SSV.isExtensionOf(fileName)) {
			return ";";
		}
		return null;
	}

	private static boolean isText(String line) {
		for (int i = 0; i < line.length(); i++) {
			char c = line.charAt(i);
			if (Character.isISOControl(c) && c != '\t' && c != '\u0001' && c != '\u0008') {
				return false;
			}
		}
		return true;
	}

	/**
	 * For each candidate, the most frequent non-zero count per line and the number of lines with
	 * that count; the candidate with the most such lines wins, then the one with the higher count.
	 * The delimiter named by the extension wins when it occurs at all.
	 */
	public static FileDelimitersStatistic findDelimiter(String[] lines, String preferred) {
		FileDelimitersStatistic best = new FileDelimitersStatistic(preferred != null ? preferred : ",", 0, 0);
		for (String delimiter : DELIMITERS) {
			Map<Integer, Integer> frequencies = new HashMap<Integer, Integer>();
			for (String line : lines) {
				int count = CSVFormat.countDelimiters(line, delimiter, '"');
				if (count > 0) {
					frequencies.merge(count, 1, Integer::sum);
				}
			}
			FileDelimitersStatistic found = null;
			for (Map.Entry<Integer, Integer> frequency : frequencies.entrySet()) {
				if (found == null || frequency.getValue() > found.getMatchingLines()
						|| frequency.getValue() == found.getMatchingLines() && frequency.getKey() > found.getCount()) {
					found = new FileDelimitersStatistic(delimiter, frequency.getKey(), frequency.getValue());
				}
			}
			if (found != null && delimiter.equals(preferred)) {
				return found;
			}
			if (found != null && (found.getMatchingLines() > best.getMatchingLines()
					|| found.getMatchingLines() == best.getMatchingLines() && found.getCount() > best.getCount())) {
				best = found;
			}
		}
		return best;
	}

	public FileDelimitersStatistic getFileDelimitersStatistic() {
		return statistic;
	}

	/**
	 * The lines read by the last validateFormat.
	 */
	public String[] getLines() {
		return lines;
	}

	public static boolean isSupportedExtension(String fileName) {
		return SupportedExtensions.CSV.isExtensionOf(fileName) || SupportedExtensions.TSV.isExtensionOf(fileName)
				|| SupportedExtensions.PSV.isExtensionOf(fileName) || SupportedExtensions.SSV.isExtensionOf(fileName);
	}
}

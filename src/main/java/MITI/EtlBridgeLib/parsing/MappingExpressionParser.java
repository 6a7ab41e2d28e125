package MITI.EtlBridgeLib.parsing;

import MITI.EtlBridgeLib.DesignTreeProcessor;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementNamePart;
import MITI.sdk.MIRElementNode;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.SortedSet;

/**
 * Resolves the names that a feature map's operation text refers to (column, table.column, with
 * "..", [..] or `..` quoting) against the source classifiers of its classifier map, and adds the
 * features found as source features of the map. Text in single quotes, function names (a name
 * followed by '(') and parameters found by the processor's finders are not names.
 */
public class MappingExpressionParser
{
	protected final DesignTreeProcessor imvProcessor;
	protected final int imvParserType;
	protected final int imvDbType;

	public MappingExpressionParser(DesignTreeProcessor processor, int parserType, int dbType)
	{
		imvProcessor = processor;
		imvParserType = parserType;
		imvDbType = dbType;
	}

	/**
	 * Adds the features named in the operation of the map as its source features.
	 * @return the number of source features added
	 */
	public int parse(MIRFeatureMap map)
	{
		String text = map.getOperation();
		if (text == null || text.isEmpty() || map.getClassifierMap() == null)
			return 0;
		boolean[] skipped = imvProcessor.getParameterMask(text);
		Collection<MIRClassifier> classifiers = (SortedSet<MIRClassifier>) (SortedSet) map.getClassifierMap().getSourceClassifiers();
		int added = 0;
		int i = 0;
		while (i < text.length())
		{
			char c = text.charAt(i);
			if (skipped[i]) { i++; continue; }
			if (c == '\'')
			{
				int end = text.indexOf('\'', i + 1);
				i = end < 0 ? text.length() : end + 1;
				continue;
			}
			if (!isNameStart(c))
			{
				i++;
				continue;
			}
			// read a dotted name
			MIRElementNode node = new MIRElementNode();
			short position = 0;
			while (true)
			{
				int partEnd = readPart(text, i);
				MIRElementNamePart part = new MIRElementNamePart();
				boolean quoted = !isNamePart(text.charAt(i));
				boolean closed = quoted && partEnd - 1 > i && text.charAt(partEnd - 1) == (text.charAt(i) == '[' ? ']' : text.charAt(i));
				part.setName(quoted ? text.substring(i + 1, closed ? partEnd - 1 : partEnd) : text.substring(i, partEnd));
				part.setQuoted(quoted);
				part.setPosition(position++);
				node.addElementNamePart(part);
				i = partEnd;
				if (i + 1 < text.length() && text.charAt(i) == '.' && isNameStart(text.charAt(i + 1)))
					i++;
				else
					break;
			}
			int next = i;
			while (next < text.length() && Character.isWhitespace(text.charAt(next)))
				next++;
			if (next < text.length() && text.charAt(next) == '(')
				continue;
			List<MIRElement> elements = new ArrayList<MIRElement>();
			getSrcElements(node, classifiers, elements);
			for (MIRElement element : elements)
			{
				if (element instanceof MIRFeature && !map.containsSourceFeature((MIRFeature) element))
				{
					map.addSourceFeature((MIRFeature) element);
					added++;
				}
			}
		}
		return added;
	}

	/**
	 * Adds to elements the features of the classifiers that the name of the node designates: the
	 * feature of that name in the classifier named by the part before it, or in any classifier when
	 * the name has one part. Names match ignoring case.
	 */
	public void getSrcElements(MIRElementNode basePropNode, Collection<MIRClassifier> classifiers, Collection<MIRElement> elements)
	{
		ElementNameParts parts = getElementNameParts(basePropNode);
		parts.parse();
		String featureName = parts.getFeatureName();
		String classifierName = parts.getClassifierName();
		if (featureName.isEmpty())
			return;
		for (MIRClassifier classifier : classifiers)
		{
			if (!classifierName.isEmpty() && !classifierName.equalsIgnoreCase(classifier.getName()))
				continue;
			for (MIRFeature feature : classifier.getFeatures())
			{
				if (featureName.equalsIgnoreCase(feature.getName()))
				{
					elements.add(feature);
					break;
				}
			}
		}
	}

	public ElementNameParts getElementNameParts(MIRElementNode node)
	{
		return new ElementNameParts(node);
	}

	/**
	 * The name parts of an element node, by position: the last is the feature, the one before it
	 * the classifier.
	 */
	public class ElementNameParts
	{
		private final MIRElementNode imvNode;
		private String imvFeatureName = "";
		private String imvClassifierName = "";

		public ElementNameParts(MIRElementNode node)
		{
			imvNode = node;
		}

		public void parse()
		{
			List<MIRElementNamePart> parts = imvNode.getElementNamePartByPosition();
			int count = parts.size();
			imvFeatureName = count > 0 ? parts.get(count - 1).getName() : "";
			imvClassifierName = count > 1 ? parts.get(count - 2).getName() : "";
		}

		public String getFeatureName()
		{
			return imvFeatureName;
		}

		public String getClassifierName()
		{
			return imvClassifierName;
		}
	}

	private static boolean isNameStart(char c)
	{
		return Character.isLetter(c) || c == '_' || c == '"' || c == '[' || c == '`';
	}

	private static boolean isNamePart(char c)
	{
		return Character.isLetterOrDigit(c) || c == '_' || c == '$';
	}

	/** End (exclusive) of the name part that begins at start. */
	private static int readPart(String text, int start)
	{
		char c = text.charAt(start);
		if (!isNamePart(c))
		{
			int end = text.indexOf(c == '[' ? ']' : c, start + 1);
			return end < 0 ? text.length() : end + 1;
		}
		int i = start;
		while (i < text.length() && isNamePart(text.charAt(i)))
			i++;
		return i;
	}
}

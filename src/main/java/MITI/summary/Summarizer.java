package MITI.summary;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.messages.MIRSummaryUtil.SUMMY;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRStructuralFeature;
import MITI.sdk.mix.MIRObjectCache;

import java.util.TreeMap;

public abstract class Summarizer
{
	protected MIRObjectCache cache;
	protected TreeMap<MIRFeature,SummaryExpression> featureSummaries = new TreeMap<MIRFeature,SummaryExpression>();
	/**
	 * Built from featureSummaries, so it must be declared after that field, which would otherwise
	 * still be null here.
	 */
	private SummaryExpressionPrinter printer = new SummaryExpressionPrinter(featureSummaries);

	public Summarizer(MIRObjectCache cache, boolean fullName) 
	{
		this.cache = cache;
	}

	public static final String[] OPERATION_CHARACTERS = new String[] {" ", ".", "+", "-", "*", "/"};

	/**
	 * Trims the string and quotes it unless it is already quoted, if it is not a valid
	 * Java identifier or contains any of the given control characters.
	 */
	public static String quoteIfContainsChar(String s, String[] controlCharacters, String quoteSign1, String quoteSign2) {
		// An empty string skips both loops and comes back unquoted. With OPERATION_CHARACTERS,
		// "order id" becomes "\"order id\"" and "\"a b\"" stays as given.
		s = s.trim();
		if (!s.startsWith(quoteSign1) || !s.endsWith(quoteSign2)) {
			for (int i = 0; i < s.length(); i++) {
				if (i==0) { // first char
					if (!Character.isJavaIdentifierStart(s.charAt(i))) {
						s = quoteSign1 + s + quoteSign2;
						break;
					}
				} else {
					if (!Character.isJavaIdentifierPart(s.charAt(i))) {
						s = quoteSign1 + s + quoteSign2;
						break;
					}
				}
			}
		}
		// Checked again because the loop above may already have wrapped the string, which must not
		// be quoted twice.
		if (!s.startsWith(quoteSign1) || !s.endsWith(quoteSign2)) {
			for (int i = 0; i < controlCharacters.length; i++) {
				if (s.contains(controlCharacters[i])) {
					return quoteSign1 + s + quoteSign2;
				}
			}	
		}
		return s;
	}

	/**
	 * Make a name safe for use as a part of a fully qualified name.
	 * It is quoted if it is not a valid identifier or contains any operation characters.
	 */
	protected String makeNameSafe(String name)
	{
		return quoteIfContainsChar(name, OPERATION_CHARACTERS, "\"", "\"");		
	}

	public String buildSummaryExpression(MIRFeature feature) throws MIRException {
		return this.buildSummaryExpression(feature, false);
	}
	
	public String getFullyQualifiedName(MIRFeature feature, boolean fullName) {
		String className = quoteIfContainsChar(MIRBridgeLib.getPhysicalName(feature.getClassifier()), OPERATION_CHARACTERS, "\"", "\"");
		String featureName = quoteIfContainsChar(MIRBridgeLib.getPhysicalName(feature), OPERATION_CHARACTERS, "\"", "\"");
		return (fullName?className+".":"")+featureName;
	}
	
	public String buildSummaryExpression(MIRFeature feature, boolean fullName) throws MIRException {
		// A cached entry is returned whatever fullName is now, so the text keeps the form chosen
		// by the first call.
		SummaryExpression featureEntry = featureSummaries.get(feature);
		if (featureEntry != null) {
			return featureEntry.getExpression();
		}

		if (feature.getDestinationOfFeatureMaps().size() > 0) {

			// Each map overwrites this feature's entry, so only the last map's summary remains.
			for (MIRFeatureMap next : feature.getDestinationOfFeatureMaps()) {

				// Protection from cycles
				featureEntry = new SummaryExpression(getFullyQualifiedName(feature, fullName), false, false);
				// While the sources are being resolved, a cycle that reaches this feature gets its
				// plain name instead of recursing forever.
				featureSummaries.put(feature, featureEntry);

				// Sources and control features are summarized first so the lookups and the printer
				// below find their entries.
				for (MIRFeature next2 : next.getSourceFeatures()) {
					buildSummaryExpression(next2, fullName);
				}
				for (MIRFeature next2 : next.getControlFeatures()) {
					buildSummaryExpression(next2, fullName);
				}

				String expression = "";
				boolean ptrough = true;
				boolean isAggregation = false;

				// Several majority cases can be handled easily without any parsing
				if (next.getOperation().isEmpty() &&
					next.getSourceFeatureCount() == 1 &&
					(next.getExpression() == null ||
						next.getExpression().getStatementNodeCount() < 1 ||
						(next.getExpression().getStatementNodes().first()).getReferencedExpressionNodeCount() == 0)) 
				{
					if (featureSummaries.get(next.getSourceFeatures().first()) == null) { // Likely a cycle
						throw new MIRException(SUMMY.ERR_MISSED_FEATURE_WHILE_CALCULATING_SUMMARY.getMessage(new Object[] {(next.getSourceFeatures().first()).getPath()}));
					}
					expression = featureSummaries.get(next.getSourceFeatures().first()).getExpression();
					ptrough = featureSummaries.get(next.getSourceFeatures().first()).isPassThrough();
					isAggregation = featureSummaries.get(next.getSourceFeatures().first()).isAggregated();
				} else {

					// Otherwise we have to parse the mapping expression (If any), handling all features in it
					if (next.getExpression() != null) {
						expression = printer.convertExpression(next);
						ptrough = printer.isSimple();
						isAggregation = printer.isAggregation();
					} else { // Otherwise expression is "[SourceObject-1path],[SourceObject-2path]"
						ptrough = true;
						for (MIRFeature sourceFeature : next.getSourceFeatures()) {

							SummaryExpression _featureEntry = featureSummaries.get(sourceFeature);
							// Skip source features that produce no summary at all
							if (_featureEntry != null && !_featureEntry.getExpression().isEmpty()) {
								expression += (expression.isEmpty()?"":",")+_featureEntry.getExpression();
								ptrough &= _featureEntry.isPassThrough();
								isAggregation |= _featureEntry.isAggregated();
							}
						}
					}
				}
				// Over 1000 chars keeps the first and last 100 with "... ..." between, in
				// parentheses: 209 chars.
				if (expression.length() > 1000 ) {
					expression = "("+expression.substring(0, 100)+"... ..."+expression.substring(expression.length()-100, expression.length())+")";
				}
				// Feature expression will be used in expressions of other features instead
				featureSummaries.put(feature, new SummaryExpression(expression, ptrough, isAggregation));
				featureEntry = null;
			}
		} else {
			if (featureSummaries.get(feature) == null) {
				String _expr = "";
				// When isInstanceOf(99) holds and the initial value is non-empty, that value
				// stands in for the name.
				if (feature.isInstanceOf(MIRElementType.STRUCTURAL_FEATURE)) {
					if (((MIRStructuralFeature) feature).getInitialValue().isEmpty()) {
						_expr = getFullyQualifiedName(feature, fullName);
					} else {
						_expr = ((MIRStructuralFeature) feature).getInitialValue();
					}
				} else {
					_expr = getFullyQualifiedName(feature, fullName);
				}
				// A feature with no incoming maps is a leaf: pass-through and not aggregated.
				featureSummaries.put(feature, new SummaryExpression(_expr, true, false));
			}
		}
		SummaryExpression result = featureSummaries.get(feature);
		if (result != null) {
			return result.getExpression();
		} else {
			return "";
		}
	}
}

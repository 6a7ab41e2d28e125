/*
 * Resolves column names in a filter expression against a single source classifier and records each
 * resolved column in the feature map given at construction. Unknown column names are created as
 * connection data attributes, and destination lookups always return null.
 */
package MITI.bridges.sqoop.Import;

import MITI.expression.analyzer.LookupOptions;
import MITI.expression.analyzer.MIRExpressionAnalyzer;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRConnectionDataAttribute;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementNamePart;
import MITI.sdk.MIRElementNode;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.util.log.MIRLogger;

import java.util.Collection;
import java.util.List;

public class ApacheSqoopWhereParser extends MIRExpressionAnalyzer {

	MIRFeatureMap featureMap = null;

	public ApacheSqoopWhereParser(MIRLogger logger, MIRFeatureMap featureMap) {
		super(logger, 21, 0);
		this.featureMap = featureMap;
	}

	@Override
	public void getSrcElements(MIRElementNode namePart, Collection<MIRClassifier> srcClassifiers, Collection<MIRElement> matches) {
		List<MIRElementNamePart> names = namePart.getElementNamePartByPosition();
		String name = names.get(names.size() - 1).getName();
		MIRFeature feature = null;

		// Only the first classifier from the source classifier iterator is used, whatever the
		// name's qualifier.
		MIRClassifier classifier = cm.getSourceClassifierIterator().next();
		// Only feature references are resolved; any other reference adds no match.
		if (namePart.getDestinationElementType() == MIRElementType.FEATURE) {

			feature = classifier.getFeature(name);

			// An unknown column is added to the classifier and to the feature map, so later
			// references find it.
			if (feature == null) {

				feature = new MIRConnectionDataAttribute();
				feature.setName(name);

				classifier.addFeature(feature);
				featureMap.addSourceFeature(feature);
				matches.add(feature);
			} else {
				// An existing column is registered in the map only when the map has no source
				// feature of that name yet, which avoids duplicates.
				if (featureMap.getSourceFeature(name) == null) {
					featureMap.addSourceFeature(feature);
				}
				matches.add(feature);
			}

		}

	}

	@Override
	public MIRFeature getDstFeature(MIRClassifier dstClassifier, LookupOptions opts) {

		MIRFeature ret = null;
		return ret;
	}

}

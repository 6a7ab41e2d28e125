/*
 * Builds a small model by hand: a Measure Groups package with the measure group Sales holding
 * Amount, a KPIs package with the KPI Margin holding Goal, and a class Calculated. MdxParser then
 * fills in the sources of a feature map from its MDX operation. The check is that
 * [Measures].[Amount] resolves to Sales.Amount and KpiGoal("Margin") to the Goal of Margin.
 */
package MITI.bridges.MicrosoftSqlServerXmla.Import;

import static org.junit.jupiter.api.Assertions.assertEquals;

import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRDimension;
import MITI.sdk.MIRDimensionAttribute;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRStoreModel;

import java.util.Set;
import java.util.TreeSet;

import org.junit.jupiter.api.Test;

/**
 * The sources the MDX parser finds for a calculated measure: measures by name, KPI functions.
 */
class MdxParserTest {

	/**
	 * Names the feature and adds it to owner, returning it so it can be passed on at once, as to
	 * addDestinationFeature.
	 */
	private static MIRFeature feature(MIRClassifier owner, MIRFeature feature, String name) {
		feature.setName(name);
		owner.addFeature(feature);
		return feature;
	}

	@Test
	void resolvesMeasuresAndKpiFunctions() throws Exception {
		MIRDesignPackage root = new MIRDesignPackage();
		MIRDesignPackage groups = new MIRDesignPackage();
		groups.setName("Measure Groups");
		root.addNamespaceElement(groups);
		MIRClass sales = new MIRClass();
		sales.setName("Sales");
		sales.setNativeType("MeasureGroup");
		groups.addNamespaceElement(sales);
		feature(sales, new MIRAttribute(), "Amount");
		MIRDesignPackage kpis = new MIRDesignPackage();
		kpis.setName("KPIs");
		root.addNamespaceElement(kpis);
		MIRDimension margin = new MIRDimension();
		margin.setName("Margin");
		margin.setNativeType("KPI");
		margin.setType((byte) 0);
		kpis.addNamespaceElement(margin);
		feature(margin, new MIRDimensionAttribute(), "Goal");
		MIRClass calculated = new MIRClass();
		calculated.setName("Calculated");
		root.addNamespaceElement(calculated);

		MIRFeatureMap map = new MIRFeatureMap();
		map.addDestinationFeature(feature(calculated, new MIRAttribute(), "Gap"));
		map.setOperation("[Measures].[Amount] - KpiGoal(\"Margin\")");
		// The parser reads the operation of map and adds the features it resolves as sources of
		// map.
		new MdxParser(null, new MIRStoreModel(), root).parseFeatureMap(map);

		Set<String> sources = new TreeSet<String>();
		for (MIRFeature source : map.getSourceFeatures()) {
			sources.add(source.getClassifier().getName() + "." + source.getName());
		}
		assertEquals(Set.of("Margin.Goal", "Sales.Amount"), sources);
	}
}

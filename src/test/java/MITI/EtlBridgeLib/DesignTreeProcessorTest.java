package MITI.EtlBridgeLib;

import static org.junit.jupiter.api.Assertions.assertEquals;

import MITI.EtlBridgeLib.parameterProcessor.MIRParameterFinder;
import MITI.EtlBridgeLib.parameterProcessor.MIRPredefinedParameterFinder;
import MITI.EtlBridgeLib.parameterProcessor.MIRSimpleParameterFinder;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRDiDesignContent;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRFolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.junit.jupiter.api.Test;

class DesignTreeProcessorTest {

	private static MIRClass table(MIRDiModel model, String name, String... columns) {
		MIRClass table = new MIRClass();
		table.setName(name);
		for (String column : columns) {
			MIRAttribute attribute = new MIRAttribute();
			attribute.setName(column);
			table.addFeature(attribute);
		}
		return table;
	}

	@Test
	void resolvesTheSourceFeaturesOfAnOperationText() throws Exception {
		MIRDirectoryStructureModel structure = new MIRDirectoryStructureModel();
		MIRFolder folder = new MIRFolder();
		folder.setName("jobs");
		structure.addFolderContent(folder);
		MIRDiDesignContent design = new MIRDiDesignContent();
		design.setName("load");
		folder.addFolderContent(design);
		MIRDiModel model = new MIRDiModel();
		design.addModel(model);
		MIRClass orders = table(model, "orders", "status", "amount", "Suffix");
		MIRClass customers = table(model, "customers", "status", "name");
		MIRClass target = table(model, "target", "label", "note");
		MIRClassifierMap classifierMap = new MIRClassifierMap();
		classifierMap.addSourceClassifier(orders);
		classifierMap.addSourceClassifier(customers);
		classifierMap.addDestinationClassifier(target);
		model.addClassifierMap(classifierMap);
		MIRFeatureMap map = new MIRFeatureMap();
		map.addDestinationFeature(target.getFeature("label"));
		// a function, a qualified name, a quoted name, a literal and a parameter
		map.setOperation("upper(orders.STATUS) || [name] || 'amount' || #Suffix#");
		classifierMap.addFeatureMap(map);
		// an operation ending in an unclosed quote
		MIRFeatureMap unclosed = new MIRFeatureMap();
		unclosed.addDestinationFeature(target.getFeature("note"));
		unclosed.setOperation("orders.amount || \"");
		classifierMap.addFeatureMap(unclosed);

		ArrayList<MIRParameterFinder> finders = new ArrayList<MIRParameterFinder>();
		finders.add(new MIRSimpleParameterFinder("#", "#", " ,()|'"));
		new DesignTreeProcessor(null, null, null, finders, 0, structure).execute();

		Set<String> sources = new TreeSet<String>();
		for (MIRFeature feature : map.getSourceFeatures())
			sources.add(feature.getClassifier().getName() + "." + feature.getName());
		assertEquals(Set.of("orders.status", "customers.name"), sources);
		assertEquals("amount", unclosed.getSourceFeatures().first().getName());
	}

	@Test
	void parameterFindersStopAtDelimitersAndWholeWords() {
		MIRParameterFinder.Positions positions = new MIRParameterFinder.Positions(0);
		assertEquals("$Run.Id", new MIRSimpleParameterFinder("$", "", " ,()").findParameter("f($Run.Id, 1)", positions));
		assertEquals(List.of(2, 9), List.of(positions.start, positions.end));
		// an unterminated "#..." is no parameter
		assertEquals("", new MIRSimpleParameterFinder("#", "#", " ").findParameter("a #b c", new MIRParameterFinder.Positions(0)));

		MIRPredefinedParameterFinder predefined = new MIRPredefinedParameterFinder(false);
		predefined.addParameter("SYSDATE");
		positions = new MIRParameterFinder.Positions(0);
		assertEquals("sysdate", predefined.findParameter("MY_SYSDATE - sysdate", positions));
		assertEquals(13, positions.start);
		// a sharp s, whose upper case is two letters, before the parameter
		positions = new MIRParameterFinder.Positions(0);
		assertEquals("sysdate", predefined.findParameter("\u00df = sysdate", positions));
		assertEquals(4, positions.start);
	}
}

package MITI.expression.analyzer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRCondition;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementNamePart;
import MITI.sdk.MIRElementNode;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIROperationNode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.junit.jupiter.api.Test;

/**
 * The lineage the analyzer reads from SQL queries, through a subclass that knows a few tables.
 */
class MIRExpressionAnalyzerTest {

	/** Resolves tables by name among those given, creating the columns they are asked for. */
	private static final class Analyzer extends MIRExpressionAnalyzer {
		final Map<String, MIRClass> tables = new HashMap<String, MIRClass>();
		final MIRClass output = new MIRClass();
		/** The arguments of the calls of price_of met, as element type:text. */
		final List<String> priceArguments = new ArrayList<String>();

		Analyzer(String... names) {
			super(null, 0, 0);
			for (String name : names) {
				MIRClass table = new MIRClass();
				table.setName(name);
				tables.put(name, table);
			}
			output.setName("out");
		}

		@Override
		public void getSrcElements(MIRElementNode node, Collection<MIRClassifier> candidates, Collection<MIRElement> results) {
			List<MIRElementNamePart> parts = node.getElementNamePartByPosition();
			String name = parts.get(parts.size() - 1).getName();
			if (node.getDestinationElementType() == NODE_CLASSIFIER) {
				results.add(tables.get(name.toLowerCase()));
				return;
			}
			for (MIRClassifier candidate : candidates) {
				MIRFeature feature = findFeature(candidate, name, false);
				if (feature == null && candidates.size() == 1) {
					feature = new MIRAttribute();
					feature.setName(name);
					candidate.addFeature(feature);
				}
				if (feature != null) {
					results.add(feature);
				}
			}
		}

		/** price_of(...) reads the column price of the table prices; other functions their arguments. */
		@Override
		public void getSrcElements(MIROperationNode node, Collection<MIRElement> results) {
			if (!node.getOriginalText().equalsIgnoreCase("price_of")) {
				super.getSrcElements(node, results);
				return;
			}
			node.getExpressionNodeByPosition().forEach(a -> priceArguments.add(a.getElementType() + ":" + a.getOriginalText()));
			MIRClass prices = tables.get("prices");
			if (prices.getFeature("price") == null) {
				MIRAttribute price = new MIRAttribute();
				price.setName("price");
				prices.addFeature(price);
			}
			results.add(prices.getFeature("price"));
		}

		@Override
		public MIRFeature getDstFeature(MIRClassifier destination, LookupOptions lookup) {
			MIRFeature feature = new MIRAttribute();
			feature.setName(lookup.getName());
			destination.addFeature(feature);
			return feature;
		}

		@Override
		public MIRFeature getDstCondition(MIRClassifier destination) {
			MIRCondition condition = new MIRCondition();
			condition.setName("SQL CONDITION");
			destination.addFeature(condition);
			return condition;
		}

		MIRClassifierMap run(String sql) throws Exception {
			MIRClassifierMap map = new MIRClassifierMap();
			map.setOperation(sql);
			output.addClassifierMap(map);
			map.addDestinationClassifier(output);
			assertTrue(parse(map));
			return map;
		}
	}

	/** The sources of a column of the output, as table.column. */
	private static Set<String> sources(MIRClassifierMap map, String column) {
		Set<String> names = new TreeSet<String>();
		for (MIRFeatureMap featureMap : map.getFeatureMapByPosition()) {
			if (featureMap.getDestinationFeature().getName().equals(column)) {
				for (MIRFeature source : featureMap.getSourceFeatures()) {
					names.add(source.getClassifier().getName() + "." + source.getName());
				}
			}
		}
		return names;
	}

	private static String operation(MIRClassifierMap map, String column) {
		for (MIRFeatureMap featureMap : map.getFeatureMapByPosition()) {
			if (featureMap.getDestinationFeature().getName().equals(column)) {
				return featureMap.getOperation();
			}
		}
		return null;
	}

	@Test
	void readsJoinsAliasesAndNestedQueries() throws Exception {
		Analyzer analyzer = new Analyzer("orders", "customers");
		MIRClassifierMap map = analyzer.run("-- the orders of each customer\n"
				+ "with recent as (select o.customer_id as cid, o.amount from Orders o where o.order_date > date '2024-01-01')\n"
				+ "select c.name, sum(r.amount) as total, (select max(amount) from orders) as biggest, "
				+ "cast(c.id as varchar(10)) id_text, dateadd(day, 1, c.created) next_day\n"
				+ "from recent r join customers c on c.id = r.cid group by c.name having count(*) > 1");

		assertEquals(Set.of("customers.name"), sources(map, "name"));
		assertEquals("", operation(map, "name"));
		assertEquals(Set.of("orders.amount"), sources(map, "total"));
		assertEquals("sum(r.amount)", operation(map, "total"));
		assertEquals(Set.of("orders.amount"), sources(map, "biggest"));
		assertEquals(Set.of("customers.id"), sources(map, "id_text"));
		assertEquals(Set.of("customers.created"), sources(map, "next_day"));
		// filters, joins and groups decide the rows: they are the sources of the condition
		assertEquals(Set.of("customers.id", "customers.name", "orders.customer_id", "orders.order_date"),
				sources(map, "SQL CONDITION"));
		assertEquals(Set.of("orders", "customers"), Set.of(map.getSourceClassifiers().stream().map(c -> c.getName()).toArray()));
	}

	@Test
	void resolvesFunctionCallsThroughTheHook() throws Exception {
		Analyzer analyzer = new Analyzer("items", "prices");
		MIRClassifierMap map = analyzer.run("select upper(i.name) as label, price_of(i.code, 'EUR') * i.qty as amount from items i");
		// by default a call reads its arguments' columns; an override gives what the function reads
		assertEquals(Set.of("items.name"), sources(map, "label"));
		assertEquals(Set.of("prices.price", "items.qty"), sources(map, "amount"));
		assertEquals(List.of("111:i.code", "104:'EUR'"), analyzer.priceArguments);
	}

	@Test
	void clauseWordsInsideAnExpressionStayInIt() throws Exception {
		MIRClassifierMap map = new Analyzer("a").run("select x, y is distinct from z as changed from a");
		assertEquals(Set.of("a.x"), sources(map, "x"));
		assertEquals(Set.of("a.y", "a.z"), sources(map, "changed"));
	}

	@Test
	void readsUnionsStarsAndStatements() throws Exception {
		Analyzer analyzer = new Analyzer("a", "b");
		MIRAttribute known = new MIRAttribute();
		known.setName("x");
		analyzer.tables.get("b").addFeature(known);
		// the columns of a union come from each part by position; "*" stands for the known columns
		MIRClassifierMap map = analyzer.run("insert into out (x) select \"X\" from a union all select * from b;");
		assertEquals(Set.of("a.X", "b.x"), sources(map, "x"));

		// a statement that cannot be read leaves the map without lineage and is reported
		MIRClassifierMap broken = new MIRClassifierMap();
		broken.setOperation("select (a from b");
		new MIRClass().addClassifierMap(broken);
		assertFalse(analyzer.parse(broken));
		assertEquals(0, broken.getFeatureMapCount());
	}
}

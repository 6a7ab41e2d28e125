package MITI.server.services.lineage.semantic;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;

/**
 * The semantic objects found for one object, each entity kept once, with the first way it was
 * found.
 */
public class SemanticObjects {

	private LinkedHashMap<Object, SemanticObject> objects = new LinkedHashMap<Object, SemanticObject>();

	public void add(SemanticObject object) {
		objects.putIfAbsent(object.getEntity().getId(), object);
	}

	public boolean isEmpty() {
		return objects.isEmpty();
	}

	public Collection<SemanticObject> get() {
		return new ArrayList<SemanticObject>(objects.values());
	}
}

package MITI.bridges.oracle.fsaa.Import.ofsaaObjects;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * The objects of an OFSAA export, read from their files once, by class or by id.
 */
public class OfsaaObjectStore {
	private final StoreLoader loader;
	private final Map<Class<?>, Set<BaseOfsaaObject>> byClass = new HashMap<>();
	private final Map<String, BaseOfsaaObject> byId = new HashMap<>();

	public OfsaaObjectStore(StoreLoader loader) {
		this.loader = loader;
	}

	/** The objects of a class (of its folder). */
	@SuppressWarnings("unchecked")
	public <T extends BaseOfsaaObject> Set<T> getObjects(Class<T> cls) {
		Set<BaseOfsaaObject> objects = byClass.get(cls);
		if (objects == null) {
			objects = new LinkedHashSet<>();
			// the files of the class's folder hold objects of other classes too (read by id)
			for (BaseOfsaaObject object : loader.loadObjects(cls, new HashSet<>(byId.keySet()))) {
				keep(object);
				if (cls.isInstance(object))
					objects.add(object);
			}
			for (BaseOfsaaObject object : byId.values())
				if (cls.isInstance(object))
					objects.add(object);
			byClass.put(cls, objects);
		}
		return (Set<T>) (Set<?>) objects;
	}

	/** The object of an id, null when the export has none. */
	public BaseOfsaaObject getObject(String id) {
		BaseOfsaaObject object = byId.get(id);
		if (object == null && id != null && !id.isEmpty()) {
			object = loader.loadObject(id);
			if (object != null)
				keep(object);
		}
		return object;
	}

	private void keep(BaseOfsaaObject object) {
		object.store = this;
		byId.put(object.getId(), object);
	}
}

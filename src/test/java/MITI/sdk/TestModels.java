package MITI.sdk;

/**
 * Builds the small model the SDK tests share: a store model with an INTEGER type and a design
 * package holding the classes Customer (id, name, key PK on id) and Order (customer_id), joined
 * by the association "places".
 */
public final class TestModels {

	private TestModels() {
	}

	public static MIRStoreModel designModel() {
		MIRStoreModel model = new MIRStoreModel();
		model.setName("Sales");
		MIRBaseType integer = new MIRBaseType();
		integer.setName("INTEGER");
		model.addType(integer);
		MIRDesignPackage design = new MIRDesignPackage();
		design.setName("Design");
		model.addDesignPackage(design);

		MIRClass customer = addClass(design, "Customer");
		MIRAttribute id = addAttribute(customer, "id", integer);
		addAttribute(customer, "name", integer);
		MIRCandidateKey key = new MIRCandidateKey();
		key.setName("PK");
		customer.addKey(key);
		key.addAttribute(id);

		MIRClass order = addClass(design, "Order");
		addAttribute(order, "customer_id", integer);

		MIRAssociation places = new MIRAssociation();
		places.setName("places");
		design.addNamespaceElement(places);
		for (MIRClass end : new MIRClass[] {customer, order}) {
			MIRAssociationRole role = new MIRAssociationRole();
			role.setName(end.getName());
			places.addAssociationRole(role);
			end.addAssociationRole(role);
		}
		return model;
	}

	public static MIRClass addClass(MIRDesignPackage design, String name) {
		MIRClass c = new MIRClass();
		c.setName(name);
		design.addNamespaceElement(c);
		return c;
	}

	public static MIRAttribute addAttribute(MIRClass c, String name, MIRType type) {
		MIRAttribute a = new MIRAttribute();
		a.setName(name);
		c.addFeature(a);
		a.addType(type);
		return a;
	}

	public static MIRClass getClass(MIRStoreModel model, String name) {
		return (MIRClass) model.getDesignPackage("Design").getNamespaceElement(name);
	}
}

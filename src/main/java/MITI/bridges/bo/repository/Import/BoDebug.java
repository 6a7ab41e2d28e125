package MITI.bridges.bo.repository.Import;

import MITI.messages.MIRModelBridge.BLIB;
import MITI.util.log.MIRLogger;

import com.businessobjects.sdk.plugin.desktop.fullclient.IFullClient;
import com.businessobjects.sdk.plugin.desktop.universe.IUniverse;
import com.businessobjects.sdk.plugin.desktop.webi.IWebi;
import com.crystaldecisions.sdk.exception.SDKException;
import com.crystaldecisions.sdk.occa.infostore.ICategoryContent;
import com.crystaldecisions.sdk.occa.infostore.IInfoObject;
import com.crystaldecisions.sdk.occa.infostore.IInfoObjects;
import com.crystaldecisions.sdk.occa.infostore.IInfoStore;
import com.crystaldecisions.sdk.occa.infostore.IProcessingInfo;
import com.crystaldecisions.sdk.plugin.desktop.report.IReport;
import com.crystaldecisions.sdk.properties.IProperties;
import com.crystaldecisions.sdk.properties.IProperty;
import com.crystaldecisions.sdk.properties.internal.PropertyIDs;

import java.io.PrintStream;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * BoDebug is internal class for debugging
 */
public class BoDebug extends BoUtil {
	/**
	 * MIRLogger object
	 */
	private MIRLogger logger;
	/**
	 * Constructs an instance of BoDebug
	 * @param pInfoStore IInfoStore object to be passed to superclass
	 * @param pLogger MIRLogger object
	 */
	public BoDebug(IInfoStore pInfoStore, MIRLogger pLogger) {
		super(pInfoStore, pLogger);
		logger = pLogger;
	}

	/**
	 * Dumps the info objects and the application objects of the CMS repository
	 * to <code>out</code>, then closes it unless it is standard output
	 */
	private void dump() {
		// Info objects are listed before application objects, each sorted by kind so that objects
		// of one kind print together.
		try {
			out.println("CI_INFOOBJECTS");
			dumpObjects("SI_ID, SI_NAME, SI_KIND, SI_CUID, SI_UNIVERSE", "CI_INFOOBJECTS", "", "SI_KIND ASC");
			// Flushing here makes sure the first listing reaches the stream even if the second
			// query throws.
			out.flush();
			out.println("CI_APPOBJECTS");
			dumpObjects("SI_ID, SI_KIND, SI_CUID , SI_WEBI, SI_DOCUMENTS, SI_UPDATE_TS", "CI_APPOBJECTS", "",
					"SI_KIND ASC");
			if (out != System.out) {
				out.close();
			}
		} catch (Throwable t) {
			// Only a stream other than stdout is closed on failure, because closing System.out
			// would silence all later console output of the process.
			if (out != null && out != System.out) {
				try {
					out.close();
				} catch (Throwable tt) {
					// ignore
				}
			}

			// The failure goes to stderr rather than to out, since out may already be closed at
			// this point.
			t.printStackTrace(System.err);
		}
		// reset out to stdout.
		out = System.out;
	}

	/**
	 * Obtains library of objects specified in QuerySet and calls method
	 * <code>dumpObject</code> for each object in library
	 * @param pSelectClause
	 * @param pFromClause
	 * @param pWhereClause
	 * @param pOrderClause
	 */
	private void dumpObjects(String pSelectClause, String pFromClause, String pWhereClause, String pOrderClause) {
		// create library of objects
		List<IInfoObject> objects = safeQuery(pSelectClause, pFromClause, pWhereClause, pOrderClause);

		// call dumpObject for each object found
		for (Iterator<IInfoObject> i = objects.iterator(); i.hasNext();) {
			IInfoObject obj = i.next();
			// Each object is printed on its own, and dumpObject catches SDKException per object,
			// so one bad object does not stop the listing.
			dumpObject(obj);
		}
	}

	/**
	 * PrintStream <code>out</code>
	 */
	private PrintStream out = System.out;

	/**
	 * Number of SDK failures met while printing objects
	 */
	private int failures = 0;

	/**
	 * Displays information about an object in library such as: kind, id, name,
	 * parentID, unique identifier.
	 * @param pObject IInfoObject object in library
	 */
	private void dumpObject(IInfoObject pObject) {
		try {
			// If getCUID throws, the line is still printed with "<null>" as its UID.
			String CUIDstr = "<null>";
			try {
				CUIDstr = pObject.getCUID();
			} catch (SDKException ee) { // Ignore
			}

			String str = "Obj: " + pObject.getKind() + " ID=" + pObject.getID() + " '" + pObject.getTitle()
					+ "' parentID=" + pObject.getParentID() + " UID=" + CUIDstr;
			out.println(str);
			BLIB.DBG_DEBUG.log(logger, new Object[] { str });
			// The kind string decides the cast. A Universe lists the ids of its Webi documents,
			// while Webi and FullClient list the ids of their universes, one id per line. A
			// CrystalReport prints only the header line.
			if (pObject.getKind().equals("Universe")) {
				IUniverse iu = (IUniverse) pObject;

				dumpObjectProperties(pObject);

				Set<Integer> webi = iu.getWebis();
				for (Iterator<Integer> j = webi.iterator(); j.hasNext();) {
					Integer child = j.next();
					out.println(child);
				}

			} else if (pObject.getKind().equals("Webi")) {
				IWebi iw = (IWebi) pObject;
				Set<Integer> webi = iw.getUniverses();
				for (Iterator<Integer> j = webi.iterator(); j.hasNext();) {
					Integer child = j.next();
					out.println(child);
				}

			} else if (pObject.getKind().equals("FullClient")) {
				IFullClient iu = (IFullClient) pObject;

				Set<Integer> webi = iu.getUniverses();
				for (Iterator<Integer> j = webi.iterator(); j.hasNext();) {
					Integer child = j.next();
					out.println(child);
				}
			} else if (pObject.getKind().equals("CrystalReport")) {
			}
		} catch (SDKException ee) {
			if (++failures > 3) {
				out.println(ee.toString());
			} else {
				ee.printStackTrace(out);
			}
			debugExc(ee);
		}
	}

	/**
	 * Displays properties of object in library
	 * @param pObject IInfoObject object in library
	 */
	@SuppressWarnings("unused")
	public void dumpObjectProperties(IInfoObject pObject) {
		out.println(pObject.getTitle());
		dumpProperties(pObject.properties(), "");

		// When there is no processing info, only the object's own properties are printed.
		IProcessingInfo obj = pObject.getProcessingInfo();
		if (obj != null) {
			dumpProperties(obj.properties(), "");
		}
	}

	/**
	 * Displays all properties of a property bag
	 * @param pProperties - IProperties object in library
	 * @param pAppend - name of the enclosing property, or an empty string ""
	 *            at top level
	 */
	private void dumpProperties(IProperties pProperties, String pAppend) {
		for (Object key : pProperties.keySet()) {
			dumpProperty(pProperties.getProperty(key), pAppend);
		}
	}

	/**
	 * Displays name of property and value
	 * @param pProperty - IProperty property of object
	 * @param pAppend - name of the enclosing property, or an empty string ""
	 *            at top level
	 */
	private void dumpProperty(IProperty pProperty, String pAppend) {
		Object value = pProperty.getValue();
		String name = PropertyIDs.idToName(pProperty.getID());
		// Nested names get the parent path and two more spaces per level. For example, SI_A stays
		// "SI_A", its child SI_B becomes "  SI_A.SI_B", and SI_C under that becomes "
		// SI_A.SI_B.SI_C".
		name = (pAppend.length() == 0) ? name : "  " + pAppend + "." + name;
		// A nested property bag is printed as a marker line and then recursed into, so the output
		// depth follows the property tree.
		if (value instanceof IProperties) {
			out.println(name + "=(IProperties)");
			dumpProperties((IProperties) value, name);
		} else {
			// The runtime class name is printed in parentheses before the value, e.g.
			// "SI_NAME=(String)Sales".
			String type = value.getClass().getSimpleName();
			out.println(name + "=(" + type + ")" + value.toString());
		}
	}

	/**
	 * Displays categories of an object
	 * @param pObject IInfoObject object
	 * @param pType String string with object type such as
	 *            {@code CrystalReport, FullClient, or Webi}
	 */
	@SuppressWarnings("unused")
	private void dumpDocumentCategories(IInfoObject pObject, String pType) {
		Object doc = null;
		if (pType.equals("CrystalReport")) {
			doc = (IReport) pObject;
		} else if (pType.equals("Webi")) {
			doc = (IWebi) pObject;
		} else if (pType.equals("FullClient")) {
			doc = (IFullClient) pObject;
		}

		// Only CrystalReport, Webi and FullClient are handled; any other type returns without
		// output.
		if (doc == null) {
			return;
		}

		Set personal = null;
		Set corporate = null;

		try {
			// An SDKException is treated as having no categories, so the set stays null and its
			// loop is skipped.
			corporate = ((ICategoryContent) doc).getCorporateCategories();
		} catch (SDKException sdkEx) {
			// ignore - no corporate categories.
		}

		if (corporate != null) {
			for (Iterator i = corporate.iterator(); i.hasNext();) {
				Object category = i.next();
				// The class name of each category is printed, not its title.
				String name = category.getClass().getName();
				out.println(name);
			}
		}

		try {
			personal = ((ICategoryContent) doc).getPersonalCategories();
		} catch (SDKException sdkEx) {
			// ignore - no Personal categories.
		}

		if (personal != null) {
			for (Iterator i = personal.iterator(); i.hasNext();) {
				Object category = i.next();
				String name = category.getClass().getName();
				out.println(name);
			}
		}
	}
}

package MITI.sdk;

import MITI.messages.MIR.MIRSDK;

/**
 * A DataSet represents a set of columns or fields that can either form part of a table in a database
 * or arrive as a collection of input parameters or returned parameters to a procedure.
 */
public class MIRDataSet extends MIRClassifier {
	public MIRDataSet() {
	}

	/**
	 * Copies through setFrom. This class declares no attributes of its own to copy there, so the
	 * two stored-procedure links are not set by this constructor.
	 */
	public MIRDataSet(final MIRDataSet anDataSet) {
		this.setFrom(anDataSet);
	}

	@Override
	public Object clone() {
		// The clone is built by the copy constructor, so its runtime type is always MIRDataSet.
		return new MIRDataSet(this);
	}

	@Override
	public short getElementType() {
		// Must equal the type code given to the MIRMetaClass in staticGetMetaClass.
		return MIRElementType.DATA_SET;
	}

	/**
	 * @return A MIRObject that is the parent of this element if there is one.
	 */
	@Override
	public MIRObject getParent() {
		// The parameters link wins over the result link. If both are set, only the parameters
		// owner is returned, although getParentCount counts both.
		if (this.hasParametersOfStoredProcedure != null) {
			return (this.hasParametersOfStoredProcedure);
		} else if (this.hasResultOfStoredProcedure != null) {
			return (this.hasResultOfStoredProcedure);
		}
		return (super.getParent());
	}

	/**
	 * @return The number of parents of this element.
	 */
	@Override
	public int getParentCount() {
		// Adds one per stored-procedure link, so the result can exceed the superclass count by up
		// to two.
		int parentCount = super.getParentCount();
		if (this.hasParametersOfStoredProcedure != null) {
			++parentCount;
		}
		if (this.hasResultOfStoredProcedure != null) {
			++parentCount;
		}
		return parentCount;
	}

	/**
	 * The role to which the data set represents input parameters.
	 */
	protected transient MIRStoredProcedure hasParametersOfStoredProcedure = null;

	/**
	 * Add a hasParametersOfStoredProcedure link between this MIRDataSet and an MIRStoredProcedure element.
	 * 
	 * @param hasParametersOfStoredProcedure
	 */
	public final void addParametersOfStoredProcedure(final MIRStoredProcedure hasParametersOfStoredProcedure) {
		// The link is one-to-one. This rejects null, this object itself, a second link from this
		// data set, and a procedure that already has a parameters data set.
		if (hasParametersOfStoredProcedure == null) {
			throw new IllegalArgumentException(
					MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[] { "DataSet", "ParametersOfStoredProcedure" }));
		}
		// check object dependencies
		if (hasParametersOfStoredProcedure._equals(this)) {
			throw new IllegalArgumentException(
					MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[] { "DataSet", "ParametersOfStoredProcedure" }));
		}

		// check collection dependencies
		if (this.hasParametersOfStoredProcedure != null) {
			// The same procedure again reports CANNOT_ADD_TWICE and any other reports
			// ALREADY_LINKED. Either way the old link must be removed first.
			if (this.hasParametersOfStoredProcedure._equals(hasParametersOfStoredProcedure)) {
				throw new IllegalArgumentException(
						MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[] { "DataSet", "ParametersOfStoredProcedure" }));
			} else {
				throw new IllegalArgumentException(
						MIRSDK.ALREADY_LINKED.getMessage(new Object[] { "DataSet", "ParametersOfStoredProcedure" }));
			}
		}
		// Checks the far side, so a procedure never ends up with two parameter data sets.
		if (hasParametersOfStoredProcedure.hasParametersDataSet != null) {
			throw new IllegalArgumentException(
					MIRSDK.ALREADY_LINKED.getMessage(new Object[] { "StoredProcedure", "ParametersDataSet" }));
		}

		// Both sides are assigned only after every check has passed, so a rejected call leaves
		// neither object changed.
		this.hasParametersOfStoredProcedure = hasParametersOfStoredProcedure;
		hasParametersOfStoredProcedure.hasParametersDataSet = this;
	}

	/**
	 * Get the MIRStoredProcedure of which this MIRDataSet is a hasParametersOfStoredProcedure.
	 * 
	 * @return The MIRStoredProcedure or null.
	 */
	public final MIRStoredProcedure getParametersOfStoredProcedure() {
		return (this.hasParametersOfStoredProcedure);
	}

	/**
	 * Remove references to the MIRStoredProcedure that is the hasParametersOfStoredProcedure of this MIRDataSet
	 * object.
	 * 
	 * @return {@code true} if the reference was successfully removed, {@code false} if there was no target to
	 *         remove.
	 */
	public final boolean removeParametersOfStoredProcedure() {
		if (this.hasParametersOfStoredProcedure != null) {
			// Clears the procedure's back-reference while the field still points to it, then drops
			// this side.
			this.hasParametersOfStoredProcedure.hasParametersDataSet = null;
			this.hasParametersOfStoredProcedure = null;
			return true;
		}
		return false;
	}

	/**
	 * The role to which the data set represents the results of a query.
	 */
	protected transient MIRStoredProcedure hasResultOfStoredProcedure = null;

	/**
	 * Add a hasResultOfStoredProcedure link between this MIRDataSet and an MIRStoredProcedure element.
	 * 
	 * @param hasResultOfStoredProcedure
	 */
	public final void addResultOfStoredProcedure(final MIRStoredProcedure hasResultOfStoredProcedure) {
		// Same one-to-one rules as addParametersOfStoredProcedure, checked against the procedure's
		// result data set.
		if (hasResultOfStoredProcedure == null) {
			throw new IllegalArgumentException(
					MIRSDK.CANNOT_ADD_NULL.getMessage(new Object[] { "DataSet", "ResultOfStoredProcedure" }));
		}
		// check object dependencies
		if (hasResultOfStoredProcedure._equals(this)) {
			throw new IllegalArgumentException(
					MIRSDK.CANNOT_ADD_SELF.getMessage(new Object[] { "DataSet", "ResultOfStoredProcedure" }));
		}

		// check collection dependencies
		if (this.hasResultOfStoredProcedure != null) {
			if (this.hasResultOfStoredProcedure._equals(hasResultOfStoredProcedure)) {
				throw new IllegalArgumentException(
						MIRSDK.CANNOT_ADD_TWICE.getMessage(new Object[] { "DataSet", "ResultOfStoredProcedure" }));
			} else {
				throw new IllegalArgumentException(
						MIRSDK.ALREADY_LINKED.getMessage(new Object[] { "DataSet", "ResultOfStoredProcedure" }));
			}
		}
		if (hasResultOfStoredProcedure.hasResultDataSet != null) {
			throw new IllegalArgumentException(
					MIRSDK.ALREADY_LINKED.getMessage(new Object[] { "StoredProcedure", "ResultDataSet" }));
		}

		this.hasResultOfStoredProcedure = hasResultOfStoredProcedure;
		hasResultOfStoredProcedure.hasResultDataSet = this;
	}

	/**
	 * Get the MIRStoredProcedure of which this MIRDataSet is a hasResultOfStoredProcedure.
	 * 
	 * @return The MIRStoredProcedure or null.
	 */
	public final MIRStoredProcedure getResultOfStoredProcedure() {
		return (this.hasResultOfStoredProcedure);
	}

	/**
	 * Remove references to the MIRStoredProcedure that is the hasResultOfStoredProcedure of this MIRDataSet
	 * object.
	 * 
	 * @return {@code true} if the reference was successfully removed, {@code false} if there was no target to
	 *         remove.
	 */
	public final boolean removeResultOfStoredProcedure() {
		if (this.hasResultOfStoredProcedure != null) {
			this.hasResultOfStoredProcedure.hasResultDataSet = null;
			this.hasResultOfStoredProcedure = null;
			return true;
		}
		return false;
	}

	/**
	 * Filled at class load. The null check in staticGetMetaClass keeps one instance even if it was
	 * called before this initializer ran.
	 */
	private static MIRMetaClass metaClass = staticGetMetaClass();

	/**
	 * Construct the meta class model for this class.
	 */
	public static MIRMetaClass staticGetMetaClass() {
		if (MIRDataSet.metaClass == null) {
			MIRDataSet.metaClass = new MIRMetaClass(MIRClassifier.staticGetMetaClass(),
					MIRElementType.DATA_SET, "DataSet", false);

			// The links are registered after metaClass is assigned because each one is attached to
			// it.
			new MIRMetaLink(MIRDataSet.metaClass, (short) 1106,
					"ParametersOfStoredProcedure", true, (byte) 2, (short) 67,
					(short) 1110);
			new MIRMetaLink(MIRDataSet.metaClass, (short) 550,
					"ResultOfStoredProcedure", true, (byte) 2, (short) 67,
					(short) 549);
		}
		return (MIRDataSet.metaClass);
	} // end staticGetMetaClass()

	/**
	 * @return The metaclass for this element.
	 */
	@Override
	public MIRMetaClass getMetaClass() {
		return (MIRDataSet.staticGetMetaClass());
	}
} // end class MIRDataSet

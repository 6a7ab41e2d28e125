package MITI.bridges.MicrosoftSqlServerRs.Common;

import java.util.ArrayList;
import java.util.List;

/**
 * SSRS data set
 */
public class ReportServerDataSet extends ReportServerObject {
	/**
	 * The list is returned live and keeps insertion order. Saving writes the references in that
	 * order.
	 */
	private List<ReportServerReference> references = new ArrayList<ReportServerReference>();

	/**
	 * Get references
	 * @return list of references
	 */
	public List<ReportServerReference> getReferences() {
		return references;
	}

	/**
	 * Add a reference to the dataset
	 * @param reference
	 */
	public void addReference(ReportServerReference reference) {
		references.add(reference);
	}

}

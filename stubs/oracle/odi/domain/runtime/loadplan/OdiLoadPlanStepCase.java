package oracle.odi.domain.runtime.loadplan;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the class of the same name of the Oracle Data Integrator 11g SDK, which no public
 * registry serves: a step of a load plan that runs the branch whose value its variable has.
 */
public class OdiLoadPlanStepCase extends OdiLoadPlanStep
{
	private final OdiLoadPlanVariable testVariable;
	private final List<OdiCaseWhen> caseWhenList = new ArrayList<OdiCaseWhen>();
	private OdiCaseElse caseElse;

	public OdiLoadPlanStepCase(Number id, String name, int order, OdiLoadPlanVariable testVariable)
	{
		super(id, name, order);
		this.testVariable = testVariable;
	}

	public OdiLoadPlanVariable getTestVariable()
	{
		return testVariable;
	}

	public List<OdiCaseWhen> getCaseWhenList()
	{
		return caseWhenList;
	}

	public OdiCaseElse getCaseElse()
	{
		return caseElse;
	}

	public void setCaseElse(OdiCaseElse caseElse)
	{
		this.caseElse = caseElse;
	}
}

package oracle.odi.domain.project;

import oracle.odi.domain.support.AbstractOdiEntity;

/**
 * Stands in for the class of the same name of the Oracle Data Integrator 11g SDK, which no public
 * registry serves: a step of a package and the steps that follow it.
 */
public class Step extends AbstractOdiEntity
{
	private final OdiPackage odiPackage;
	private Step nextStepAfterSuccess;
	private Step nextStepAfterFailure;

	public Step(Number id, String name, OdiPackage odiPackage)
	{
		super(id, name);
		this.odiPackage = odiPackage;
		odiPackage.getSteps().add(this);
	}

	public Number getStepId()
	{
		return getInternalId();
	}

	public OdiPackage getPackage()
	{
		return odiPackage;
	}

	public Step getNextStepAfterSuccess()
	{
		return nextStepAfterSuccess;
	}

	public Step getNextStepAfterFailure()
	{
		return nextStepAfterFailure;
	}

	public void setNextSteps(Step afterSuccess, Step afterFailure)
	{
		this.nextStepAfterSuccess = afterSuccess;
		this.nextStepAfterFailure = afterFailure;
	}
}

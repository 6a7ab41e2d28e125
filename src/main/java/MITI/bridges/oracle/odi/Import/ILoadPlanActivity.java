package MITI.bridges.oracle.odi.Import;

import MITI.sdk.MIRContent;
import MITI.sdk.MIRDiDesignContent;

/**
 * A processor of load plan steps that tells what a step's scenario runs.
 */
public interface ILoadPlanActivity
{
	/** What a scenario runs ("Package LOAD_SALES"), null when it is not known. */
	String getScenarioInfo(MIRContent content, MIRDiDesignContent designContent);
}

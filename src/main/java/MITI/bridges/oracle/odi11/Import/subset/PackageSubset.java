/*
 * Resolves one ODI package and walks its steps, raising a repository event for each step it
 * recognises and then processing what that step runs. Interface steps are handed to
 * InterfaceSubset. Command steps are parsed as text: an OdiStartLoadPlan command is resolved by
 * name to a load plan and handed to LoadPlanSubset, and an OdiStartScen command is resolved by
 * name and version to a scenario and handed to ScenarioSubset. Every child gets this instance as
 * caller, the same contextId and isRuntimeItem false. Each event receives the context id built
 * with the "CX" prefix.
 */
package MITI.bridges.oracle.odi11.Import.subset;

import MITI.MIRException;
import MITI.bridges.oracle.odi.common.AbstractEntityProcessor;
import MITI.bridges.oracle.odi.common.utils.BridgeUtils;
import MITI.bridges.oracle.odi11.Import.OdiInterfaceWrapper;

import java.util.Collection;

import oracle.odi.domain.project.OdiInterface;
import oracle.odi.domain.project.OdiPackage;
import oracle.odi.domain.project.Step;
import oracle.odi.domain.project.StepInterface;
import oracle.odi.domain.project.StepOdiCommand;
import oracle.odi.domain.runtime.loadplan.OdiLoadPlan;
import oracle.odi.domain.runtime.scenario.OdiScenario;
import oracle.odi.domain.runtime.scenario.Tag;
import oracle.odi.domain.runtime.scenario.finder.IOdiScenarioFinder;
import oracle.odi.domain.xrefs.expression.Expression;

/**
 * Fetches package and associated elements from the ODI Repository.
 */
public class PackageSubset extends AbstractExecutableSubset {

    /**
     * Set by the package-based constructor; otherwise loaded by id on the first call to process().
     */
    OdiPackage sourcePackage = null;

    public PackageSubset(RepositorySubset subset, Long id, Long contextId, AbstractSubset caller, boolean isRuntimeItem) {
        super(subset, id, contextId, caller, isRuntimeItem);
    }

    public PackageSubset(RepositorySubset subset, OdiPackage sourcePackage, Long contextId, AbstractSubset caller, boolean isRuntimeItem) {
        // The package and its package id must be non-null, because the id is unboxed before the
        // superclass is built.
        super(subset, sourcePackage.getPackageId().longValue(), contextId, caller, isRuntimeItem);
        this.sourcePackage = sourcePackage;
    }

    @Override
    public void process() throws MIRException {
        // When isUsedInExecutionLine(caller, this) is true, the method returns before anything
        // else, including runtime registration.
        if (isUsedInExecutionLine(caller, this)) return;
        if (isRuntimeItem) repository.registerRuntimeItem(this);

        // Only the id-based constructor leaves this null, so only that path queries the entity
        // manager.
        if (sourcePackage == null) {
            sourcePackage = getEntityManager().findById(OdiPackage.class, id);
        }

        // A missing package records an error and returns without throwing; for id 42 the message
        // reads "Content PG_42 (Package with internal ID 42) is not available."
        if (sourcePackage == null) {
            repository.registerError(String.format("Content %s_%d (%s with internal ID %d) is not available.",
                    "PG", id, "Package", id));
            return;
        }

        // A package with no parent folder or no project is skipped without an error, after it may
        // already have been registered as a runtime item.
        if (sourcePackage.getParentFolder() != null && sourcePackage.getParentFolder().getProject() != null) {
            processPackage(sourcePackage);
            repository.addProjectId(sourcePackage.getParentFolder().getProject().getProjectId());
            // The start-execution event fires only for executable subsets, and only after every
            // step below has been processed and the project id recorded.
            if (isExecutable) {
                repository.runPackageStartExecutionEvent(sourcePackage, AbstractEntityProcessor.idGenerator.buildIdWithPrefix("CX", contextId));
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void processPackage(OdiPackage pkg) throws MIRException {
        // The package id is registered before the steps are walked, ahead of any child subset that
        // is processed.
        repository.addPackageId(this, pkg.getPackageId().longValue(), contextId);
        BridgeUtils.debugMsg("Importing Package Id '" + id + "'");
        // For a shortcut, the steps come from the base object the shortcut points to, not from the
        // shortcut itself.
        Collection<? extends Step> steps = (pkg.isShortcut()) ? pkg.getShortcutBaseObject().getSteps() : pkg.getSteps();

        for (Step step : steps) {
            if (step instanceof StepInterface) {
                OdiInterface odiInterface = ((StepInterface) step).getOdiInterface();
                // The mapping event is raised before the interface's own subset is processed.
                repository.runPackageExecuteMappingEvent(pkg, step, new OdiInterfaceWrapper(odiInterface, AbstractEntityProcessor.idGenerator), AbstractEntityProcessor.idGenerator.buildIdWithPrefix("CX", contextId));
                InterfaceSubset is = new InterfaceSubset(repository, odiInterface, contextId, this, false);
                is.process();
            } else if (step instanceof StepOdiCommand) {
                Expression expr = ((StepOdiCommand) step).getCommandExpression();
                // A command step with no expression is skipped.
                if (expr == null) {
                    continue;
                }
                String command = expr.getAsString();
                // The load plan form is checked first; the scenario form is parsed only when no
                // load plan name is found.
                String lpName = extractLoadPlanName(command);
                if (lpName != null) {
                    // Scans every load plan and keeps the first exact name match; if nothing
                    // matches, the step produces no event.
                    for (OdiLoadPlan lp : (Collection<OdiLoadPlan>) (Collection) getEntityManager().findAll(OdiLoadPlan.class)) {
                        if (lp.getName().equals(lpName)) {
                            repository.runPackageExecuteLoadPlanEvent(pkg, step, lp, AbstractEntityProcessor.idGenerator.buildIdWithPrefix("CX", contextId));
                            LoadPlanSubset lps = new LoadPlanSubset(repository, lp, contextId, this, false);
                            lps.process();
                            break;
                        }
                    }
                } else {
                    String scName = PackageSubset.extractScenarioName(command);
                    if (scName != null) {
                        IOdiScenarioFinder scenarioFinder = (IOdiScenarioFinder) repository.getEntityManager().getFinder(OdiScenario.class);
                        String version = extractScenarioVersion(command);
                        // A scenario is looked up only when the command carries both a name and a
                        // version, because the Tag lookup needs both; a missing version or an
                        // unknown tag leaves the step unrecorded.
                        if (version != null) {
                            OdiScenario sc = scenarioFinder.findByTag(new Tag(scName, version));
                            if (sc != null) {
                                Long scenarioId = sc.getScenarioId().longValue();
                                repository.runPackageExecuteScenarioEvent(pkg, step, sc, AbstractEntityProcessor.idGenerator.buildIdWithPrefix("CX", contextId));
                                // The ScenarioSubset gets the step id as well as the scenario id.
                                ScenarioSubset ss = new ScenarioSubset(repository, Long.valueOf(step.getStepId().longValue()), scenarioId, contextId, this, false);
                                ss.process();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns null unless the command starts with the prefix, contains the delimiter and has a
     * double quote after the value. The value runs from just past the first occurrence of the
     * delimiter to the next quote, and the search starts one character in. For example,
     * OdiStartScen "-SCEN_NAME=ABC" "-SCEN_VERSION=001" with "-SCEN_NAME=" starts at A and ends at
     * the quote after C, giving ABC.
     */
    private static String extractCommandParameterValue(String command, String commandPrefix, String parameterPathDelimiter) {
        String retVal = null;
        if (command.startsWith(commandPrefix)) {
            int startParameterPos = command.indexOf(parameterPathDelimiter);
            if (startParameterPos >= 0) {
                startParameterPos += (parameterPathDelimiter).length();
                int endParameterPos = command.indexOf("\"", startParameterPos + 1);
                if (endParameterPos > 0) {
                    retVal = command.substring(startParameterPos, endParameterPos);
                }
            }
        }
        return retVal;
    }

    /**
     * Returns the quoted -LOAD_PLAN_NAME= value of an OdiStartLoadPlan command, or null.
     */
    public static String extractLoadPlanName(String command) {
        return extractCommandParameterValue(command, "OdiStartLoadPlan", "-LOAD_PLAN_NAME=");
    }

    /**
     * Returns the quoted -SCEN_NAME= value of an OdiStartScen command, or null.
     */
    public static String extractScenarioName(String command) {
        return extractCommandParameterValue(command, "OdiStartScen", "-SCEN_NAME=");
    }

    /**
     * Returns the quoted -SCEN_VERSION= value of an OdiStartScen command, or null.
     */
    public static String extractScenarioVersion(String command) {
        return extractCommandParameterValue(command, "OdiStartScen", "-SCEN_VERSION=");
    }
}

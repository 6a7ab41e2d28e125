/*
 * Imports the repository's ODI variables into a parameter model and registers each variable
 * visible to one project as named parameters. importParameters keeps the project's own variables
 * plus every global one and registers each under two names through addModelVariable. It takes the
 * newest last-modified date as the model time, then postProcessModel copies that time to the
 * content and sets the parameters profile. The model comes from the base class; when there is
 * none, nothing is imported.
 */
package MITI.bridges.oracle.odi11.Import;

import MITI.MIRException;
import MITI.bridges.oracle.odi.Import.AbstractMetadataImporter;
import MITI.bridges.profiles.ProfileIds;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDate;
import MITI.sdk.MIRDiModel;

import java.util.Collection;
import java.util.Date;

import oracle.odi.core.persistence.IOdiEntityManager;
import oracle.odi.domain.project.OdiProject;
import oracle.odi.domain.project.OdiVariable;
import oracle.odi.domain.support.AbstractRepositoryEntity;

public class VariablesProcessor extends AbstractParameterProcessor {
    public VariablesProcessor(AbstractMetadataImporter importer, OdiProject project) throws MIRException {
        super(importer, project, "Variables");
    }

    public VariablesProcessor(AbstractMetadataImporter importer, OdiProject project, String description)
            throws MIRException {
        super(importer, project, description);
    }

    /**
     * Returns null when the base class supplies no model, otherwise the model's content. The model
     * time is the newest getLastDate among the kept variables, or the current time when no
     * variables exist or none are kept.
     */
    public MIRContent importParameters(IOdiEntityManager odiEM) throws MIRException {
        MIRDiModel model = getModel();
        if (model == null) {
            return null;
        }
        Collection<OdiVariable> foundVariables = odiEM.findAll(OdiVariable.class);


        if (!foundVariables.iterator().hasNext()) {
            model.setModificationTime(new MIRDate());
        } else {
            Date modificationDate = null;
            for (OdiVariable var : foundVariables) {
                // Identity comparison with this processor's project: variables of other projects
                // are skipped unless they are global.
                if (var.getProject() != project) {
                    if (!var.isGlobal()) continue;
                }

                if (var.isGlobal())
                    addModelVariable(model, var.getProject(), var, "GlobalVariable");
                else {

                    addModelVariable(model, var.getProject(), var, "Variable");
                }
                // Keeps the latest date seen so far, so the final value is the newest among the
                // kept variables, whatever their order.
                if (modificationDate == null || var.getLastDate().after(modificationDate)) modificationDate = var.getLastDate();
            }
            model.setModificationTime(modificationDate == null ? new MIRDate() : new MIRDate(modificationDate));
        }

        return postProcessModel(model);
    }

    private MIRContent postProcessModel(MIRDiModel model) {
        // Ensures the content is never given a null modification time.
        if (model.getModificationTime() == null) {
            model.setModificationTime(new MIRDate());
        }
        model.getContent().setLastModificationTime(model.getModificationTime());
        model.getMetadataOrigin().setProfileId(ProfileIds.ORACLE_DATA_INTEGRATOR__PARAMETERS);

        return model.getContent();
    }

    /**
     * Registers each variable twice so it can be referenced with or without a qualifier: with no
     * parent project as #GLOBAL.name and #name, and with project P as #name and #P.name. For
     * example, variable X in project SALES gives #X and #SALES.X.
     */
    protected void addModelVariable(MIRDiModel model, OdiProject parentProject, OdiVariable var, String altType) {
        if (parentProject == null) {
            addParameter(model, parentProject, "#GLOBAL." + var.getName(), var.getDescription(), var.getDefaultValue(), altType, var.getDataType());

            addParameter(model, parentProject, "#" + var.getName(), var.getDescription(), var.getDefaultValue(), altType, var.getDataType());
        } else {
            String projectName = parentProject.getName();
            addParameter(model, parentProject, "#" + var.getName(), var.getDescription(), var.getDefaultValue(), altType, var.getDataType());

            addParameter(model, parentProject, "#" + projectName + "." + var.getName(), var.getDescription(), var.getDefaultValue(), altType, var.getDataType());
        }
    }

    /**
     * Returns fixed text, whatever entity is passed.
     */
    protected String getDescription(AbstractRepositoryEntity nodeImported) {
        return "This Model was generated automatically to storing variables";
    }

    /**
     * Returns the fixed native type, whatever entity is passed.
     */
    protected String getNativeType(AbstractRepositoryEntity nodeImported) {
        return "ParameterModel";
    }
}

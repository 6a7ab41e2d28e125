/*
 * Defines what an imported dbt source must expose: one connection type and a collection of models.
 * Each model can reach back to the artifact that owns it.
 */
package MITI.bridges.DbtFile.Import;

import java.util.Collection;

public abstract class Artifact {

    public interface DbtModel {
        String getUniqueId();

        String getPath();

        String getName();

        String getDescription();

        String getDatabase();

        String getSchema();

        String getCompiledCode();

        Collection<String> getChildren();

        String getMaterializedType();

        Artifact getArtifact();
    }

    public abstract String getConnectionType();

    public abstract Collection<DbtModel> getModels();
}

package MITI.code;

import java.util.Objects;

/**
 * A function of an analyzed script named by the user: a driver function to run, with the code
 * that replaces its body when an override is given.
 */
public class FunctionParameters {
    private final String name;
    private final String override;

    public FunctionParameters(String name, String override) {
        this.name = name;
        this.override = override;
    }

    /**
     * The qualified name of the function, e.g. "pkg.Object.main".
     */
    public String getName() {
        return name;
    }

    /**
     * The code of the function that replaces the parsed one, or null.
     */
    public String getOverride() {
        return override;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FunctionParameters && Objects.equals(name, ((FunctionParameters) o).name);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(name);
    }

    @Override
    public String toString() {
        return name + (override != null && !override.isEmpty() ? "=" + override : "");
    }
}

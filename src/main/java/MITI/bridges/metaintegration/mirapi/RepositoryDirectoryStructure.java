package MITI.bridges.metaintegration.mirapi;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of the directory structure of the repository as a browse gives it: a folder, or a model
 * content (whose versions are not listed), with its id, name, path and children.
 */
public class RepositoryDirectoryStructure
{
    public static final String FOLDER = "folder";
    public static final String MODEL = "model";

    private String id;
    private String name;
    private String type;
    private String path;
    private final List<RepositoryDirectoryStructure> children = new ArrayList<RepositoryDirectoryStructure>();

    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    /**
     * FOLDER or MODEL.
     */
    public String getType()
    {
        return type;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    public String getPath()
    {
        return path;
    }

    public void setPath(String path)
    {
        this.path = path;
    }

    public List<RepositoryDirectoryStructure> getChildren()
    {
        return children;
    }
}

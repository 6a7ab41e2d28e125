/*
 * Holds a single ModelObjectCache, built for the model id of the first building request. After
 * that it is returned for every model id.
 */
package MITI.sdk.mix.ids;

public class SingleModelMixIds extends MixIdArray
{
    private ModelObjectCache model;

    public SingleModelMixIds()
    {}

    @Override
    protected ModelObjectCache get(int modelId, boolean build)
    {
        if (model == null && build)
        {
            model = new ModelObjectCache(modelId);
        }
        return model;
    }
}

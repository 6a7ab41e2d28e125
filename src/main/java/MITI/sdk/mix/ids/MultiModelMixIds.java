/*
 * Holds one ModelObjectCache per model id in an array indexed by model id. The array grows when a
 * cache is built for an id beyond its end.
 */
package MITI.sdk.mix.ids;

import java.util.Arrays;

public class MultiModelMixIds extends MixIdArray
{
    private static final int MODEL_INC_FACTOR = 10;
    private ModelObjectCache[] models;

    public MultiModelMixIds()
    {
        models = new ModelObjectCache[0];
    }

    @Override
    protected ModelObjectCache get(int modelId, boolean build)
    {
        ModelObjectCache m = null;
        // Negative or out-of-range ids find nothing; without build the result is null.
        if (modelId >= 0 && modelId < models.length)
        {
            m = models[modelId];
        }
        if (m == null && build)
        {
            if (modelId >= models.length)
            {
                // Example: building model 4 when the array length is 0 grows the array to length
                // 14.
                models = Arrays.copyOf(models, modelId + MultiModelMixIds.MODEL_INC_FACTOR);
            }
            m = new ModelObjectCache(modelId);
            models[modelId] = m;
        }
        return m;
    }
}

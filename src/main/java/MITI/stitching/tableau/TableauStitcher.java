package MITI.stitching.tableau;

import MITI.server.services.common.AuthenticationException;
import MITI.server.services.common.AuthorizationException;
import MITI.stitching.Stitcher;
import MITI.stitching.Stitching;
import MITI.stitching.StitchingContext;
import MITI.stitching.StitchingLink;
import MITI.stitching.StitchingObject;
import MITI.stitching.base.StitchingOptions;
import MITI.stitching.generic.GenericStitcher;
import MITI.stitching.generic.GenericStitchingObject;
import MITI.stitching.nativeId.NativeIdStitcher;
import MITI.stitching.nativeId.NativeIdStitchingObject;

public abstract class TableauStitcher<T extends StitchingObject<T> & TableauStitchingObject, N extends StitchingObject<N> & NativeIdStitchingObject, G extends StitchingObject<G> & GenericStitchingObject, E extends Exception>
	extends Stitcher<T, E>
{

   // Stitcher for Native ID
	private NativeIdStitcher<N,E> nativeIdStitcher;
	// Stitcher for Generic
	private GenericStitcher<G,E> genericStitcher;

	// Passing in a Native ID/Generic stitcher for comparison
	public TableauStitcher(StitchingOptions options, NativeIdStitcher<N,E> nativeIdStitcher, GenericStitcher<G, E> genericStitcher)
	{
		super(options);
		// Neither stitcher is checked for null here; a null one fails on the first stitch call.
		this.nativeIdStitcher = nativeIdStitcher;
		this.genericStitcher  = genericStitcher;
	}

	/**
	 * The default stitching must run first, before the Native ID and Generic passes add their
	 * matches.
	 */
	@Override
	public Stitching stitch(StitchingContext context, T clientObject, T supplierObject) throws AuthenticationException, AuthorizationException, E 
	{
		// Perform Default Starting Stitching
		Stitching defaultStitching = super.stitch(context, clientObject, supplierObject);

		// First Compute for Common Connected Objects through the Native Id Stitcher
		Stitching stitching = nativeIdStitcher.stitch(
			context, 
			convertNativeId(clientObject), 
			convertNativeId(supplierObject)
		);

		// Then Loop for each
		for (StitchingLink stitchingLink : stitching.getLinks())
		{
			// Skip the link between the objects being stitched themselves
			if (clientObject.getObjectId().equals(stitchingLink.getClientObject().getObjectId()) && supplierObject.getObjectId().equals(stitchingLink.getSupplierObject().getObjectId()))
			{
				// The pair being stitched is already covered by the default stitching, so only
				// other connected pairs are cross-checked.
				continue;
			}
			// Compare through the Generic Stitching as well
			Stitching stitching2 = genericStitcher.stitch(
				context, 
				convertGeneric(stitchingLink.getClientObject()),
				convertGeneric(stitchingLink.getSupplierObject())
			);

			// Every generic link is matched even if the pair was matched before; an empty link
			// list adds nothing.
			for (StitchingLink stitchingLink2 : stitching2.getLinks())
			{
				// Finally, match the generic links as Tableau objects
				this.match(
					convertTableau(stitchingLink2.getClientObject()),
					convertTableau(stitchingLink2.getSupplierObject())
				);
			}
		}
		// Only the default stitching is returned; the Native ID and Generic results take effect
		// solely through the match calls made above.
		return defaultStitching;
	}

	@Override
	protected void stitchChildren(T clientObject, T supplierObject) throws AuthenticationException, AuthorizationException, E 
	{
		// The child pair is matched as a whole.
		this.match(clientObject, supplierObject);
	}

	/**
	 * Converters between the Tableau, Native ID and Generic Stitching Objects
	 **/

	protected abstract T convertTableau(StitchingObject<?> object);
	protected abstract N convertNativeId(StitchingObject<?> object);
	protected abstract G convertGeneric(StitchingObject<?> object);
}

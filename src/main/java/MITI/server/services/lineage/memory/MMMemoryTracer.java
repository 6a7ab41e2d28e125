package MITI.server.services.lineage.memory;

import MITI.sdk.mix.MIRObjectCache;
import MITI.server.services.Services;
import MITI.server.services.common.AuthenticationException;
import MITI.server.services.common.AuthorizationException;
import MITI.server.services.common.ServiceException;
import MITI.server.services.common.SessionHandle;
import MITI.server.services.common.mir.ObjectIdentifier;
import MITI.server.services.repository.ModelInfo;
import MITI.server.services.repositoryview.LineageMemoryCache;
import MITI.server.services.repositoryview.RepositoryView;

/**
 * {@link MemoryTracer} backed by the repository services
 */
public class MMMemoryTracer extends MemoryTracer {
   /**
    * Repository services used for every model lookup; getModelType and getContentType each make a
    * fresh repository call.
    */
   private Services services;
   
   public MMMemoryTracer(Services services, RepositoryView rview, MIRObjectCache cache,
         LineageMemoryCache memoryCache) {
      super(rview, cache, memoryCache);
      this.services = services;
   }

   @Override
   public ModelInfo getModelType(SessionHandle handle, ObjectIdentifier identifier)
         throws AuthenticationException, AuthorizationException, ServiceException 
   {
      // Unlike getContentType, failures here propagate to the caller.
      return services.getRepository().getModelInfo(handle, identifier);
   }

   @Override
   protected ModelInfo getContentType(SessionHandle handle, ObjectIdentifier identifier) {
      // This method never throws. Any authentication, authorization or service failure, or a null
      // result, falls back to a ModelInfo built from the original identifier.
      try {
         // for represented models, extract and use the represented version id
         // to get the content type
         ObjectIdentifier repVersionId = services.getRepository()
               .getRepresentedVersion(handle, identifier);
         
         // retrieve object based on the represented version if found, otherwise default to original id
         ModelInfo modelInfo = services.getRepository().getModelInfo(handle, repVersionId != null ? repVersionId : identifier);	
         if(modelInfo != null) {
        	 return modelInfo;
         }         
      } catch (AuthenticationException | AuthorizationException | ServiceException e) {
         // ignore
      }
      // default to an "UNKNOWN" ModelInfo if type cannot be retrieved for any reason
      return new ModelInfo(identifier);
   }
}

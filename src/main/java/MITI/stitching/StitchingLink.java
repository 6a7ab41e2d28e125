package MITI.stitching;

/**
 * Associates two StitchingObjects in a stitcher.
 */
public class StitchingLink
{
    
    private StitchingObject<?> clientObject;
    
    private StitchingObject<?> supplierObject;
    
    private int clientToSupplierLinkType;
    
    private int supplierToClientLinkType;
    
    /**
     * Constructs a StitchingLink.
     */
    public StitchingLink(StitchingObject<?> clientObject, StitchingObject<?> supplierObject) 
    {
        this.clientToSupplierLinkType = 5;
        this.supplierToClientLinkType = 6;
        this.clientObject = clientObject;
        this.supplierObject = supplierObject;
    }

    /**
     * Indicates two StitchingLinks are equal.
     */
    @Override
    public boolean equals(Object object) 
    {
        boolean result = false;
        if (object instanceof StitchingLink) 
        {
            StitchingLink link = (StitchingLink) object;
            // Equality uses only the two object ids and ignores the link types. Both objects and
            // their ids must be non-null.
            result = clientObject.getObjectId().equals(link.clientObject.getObjectId()) && supplierObject.getObjectId().equals(link.supplierObject.getObjectId());
        }
        return result;
    }

    /**
     * Computes the Hash Code that is used to keep StitchingLink unique in a given Set.
     */
    @Override
    public int hashCode() 
    {
        // XOR of the two id hashes agrees with equals. A link and its reverse get the same hash
        // but are not equal, and equal client and supplier ids give 0.
        return clientObject.getObjectId().hashCode() ^ supplierObject.getObjectId().hashCode();
    }
    
    /**
     * Returns the client object.
     */
    public StitchingObject<?> getClientObject()
    {
        return clientObject;
    }
    
    /**
     * Sets the client object.
     */
    public void setClientObject(StitchingObject<?> clientObject)
    {
        // Changing the client object changes equals and hashCode. Doing so while the link is
        // inside a Stitching's set leaves the set unable to find it.
        this.clientObject=clientObject;
    }
    
    /**
     * Returns the supplier object. 
     */
    public StitchingObject<?> getSupplierObject()
    {
        return supplierObject;
    }
    
    /**
     * Sets the supplier object.
     */
    public void setSupplierObject(StitchingObject<?> supplierObject)
    {
        // Same as setClientObject: the supplier id is part of the link's identity in hashed sets.
        this.supplierObject=supplierObject;
    }
    
    /**
     * Returns the link type from the client to the supplier. By default, the type is set to 5.
     */
    public int getClientToSupplierLinkType()
    {
        return clientToSupplierLinkType;
    }
    
    /**
     * Sets the link type from the client to the supplier.
     */
    public void setClientToSupplierLinkType(int clientToSupplierLinkType)
    {
        this.clientToSupplierLinkType=clientToSupplierLinkType;
    }

    /**
     * Returns the link type from the supplier to the client. By default, the type is set to 6.
     */
    public int getSupplierToClientLinkType()
    {
        return supplierToClientLinkType;
    }
    
    /**
     * Sets the link type from the supplier to the client.
     */
    public void setSupplierToClientLinkType(int supplierToClientLinkType)
    {
        this.supplierToClientLinkType=supplierToClientLinkType;
    }

}

package MITI.bridges.oracle.owbomb.owb;

import MITI.MIRException;
import MITI.bridges.oracle.owbomb.Common;
import MITI.bridges.oracle.owbomb.Util;
import MITI.messages.MIROracleWarehouseBuilderOmb.MBC_OWB;
import MITI.sdk.MIRElement;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The <code>OwbObject</code> represent hierarchical structure of objects of OWB Repository.<br>
 *
 */
public abstract class OwbObject
{
    /**
     * Maximum length of physical name of objects.
     */
    public static final int smcMaxPhysicalNameLen = 30;
    
    /**
     * Maximum length of business name of objects.
     */
    public static final int smcMaxBusinessNameLen = 200;
    
    /**
     * Maximum length of the object description.
     */
    public static final int smcMaxDescLen = 200;
    
    /**
     * Object valid or process state "Success".
     */
    public static final int smcStateSucc = 0;

    /**
     * Object valid or process state "Fail".
     */
    public static final int smcStateFail = 1;

    /**
     * Object valid or process state "Wait".
     */
    public static final int smcStateWait = 2;
    
    /**
     * Base search criteria used by the node search routines.
     */
    public static class SearchCriteria
    {
    }
    
    /**
     * Object valid or process state messages-names.
     */
    public static final String[] smcStates = {"Success", "Fail", "Wait"};
    
    
    /**
     * Object valid or process state priority matrix.
     */
    public static final int[][] smcStatesPriority = 
        { // Success    Fail         Wait 
            {smcStateSucc,smcStateFail,smcStateWait},  // Success
            {smcStateFail,smcStateFail,smcStateWait},  // Fail 
            {smcStateWait,smcStateWait,smcStateWait}}; // Wait
    
    
    /**
     * Current node valid state.
     */
    protected int imvNodeValidState = smcStateWait;
    
    /**
     * Current branch valid state.
     */
    protected int imvBranValidState = smcStateWait;
    
    /**
     * Current node process state.
     */
    protected int imvNodeProcState = smcStateWait;

    /**
     * Current branch process state.
     */
    protected int imvBranProcState = smcStateWait;
    
    /**
     * Messages owned DB object.
     */
    protected ArrayList<Object> imvMessages = new ArrayList<Object>();

    /**
     * Current node object pointer to owner DB object.
     */
    protected OwbObject imvOwner;
    
    
    /**
     * Current node object child elements collection.
     */
    protected ArrayList<Object> imvChild = new ArrayList<Object>();         

    
    /**
     * Pointer to the engine for current Project structure.
     */
    protected OwbEngine imvEngine;
    
    /**
     * Current model physical name.
     */
    protected String imvName;
    
    /**
     * Current model description.
     */
    protected String imvDescription;
    
    
    /**
     * Initial MIR element (model) linked with OWB node.
     */
    protected MIRElement imvMirElement;
    
    /**
     * Class constructor.
     * 
     * @param owbOwner        OWB metamodel node owner.
     * @param owbEngine       OWB MIR engine of the repository.
     * @param physName        Physical name of the node.
     */
    public OwbObject(OwbObject owbOwner, OwbEngine owbEngine, String physName)
    {
        imvOwner = owbOwner;
        imvEngine = owbEngine;
        imvName = physName;
    }
        
    /**
     * Class constructor.
     * 
     * @param owbOwner    OWB metamodel node owner.
     * @param owbEngine   OWB MIR engine of the repository.
     * @param mirElement  Current MIR element.
     */
    public OwbObject(OwbObject owbOwner, OwbEngine owbEngine, MIRElement mirElement)
    {
        // The MIR element must be non-null. Its name is taken first and may be replaced below; the
        // description and the element link are set only after the name is settled.
        this(owbOwner, owbEngine, mirElement.getName());
      
        // Get the name and set to engine.
        if(imvName == null
           || imvName.length() == 0)
        {
            // This runs during construction of the superclass, so a subclass override executes
            // before the subclass's own instance fields are set. It should return only constants,
            // as the subclasses here do.
            String defName = getDefName();
            MBC_OWB.MSG_ID_NAME_EMPTY.log(new Object[] {"MIR element name ", defName});

            imvName = defName;
        }

        // The engine adjustment is applied to the default name too, so the final name always goes
        // through adjOwbPhysicalName, even when the MIR name was empty.
        imvName = imvEngine.adjOwbPhysicalName(imvName);
        
        // Get design description.
        imvDescription = imvEngine.adjOwbDesc(mirElement.getDescription());
        
        // Set resulting model.
        imvMirElement = mirElement;
    }
    
    /**
     * Logs the message if debug mode is set on.
     * 
     * @param message  Message for logging.
     */
    public void addMessage(String message)
    {
        // Outside debug mode nothing is collected, so getMessages and selectNodesWithMessages then
        // always come back empty.
        if(Common.smvIsDebug)
            imvMessages.add(message);
    }
    
    /**
     * Build full messages set owned by this and all inner objects.
     * 
     * @return Set of all messages.
     */
    public ArrayList<Object> getMessages()
    {
        // The node process state decides how the messages are worded: Success gives a warning and
        // Fail gives a skipped notice.
        ArrayList<Object> result = new ArrayList<Object>(imvMessages.size());
        String format = "'" + getOwbObjectName() +"' - [" + getOwbPath() + "]";
       
        // In the Wait state no case matches, so stored messages are dropped and the result may be
        // shorter than imvMessages.
        for(int index = 0; index < imvMessages.size(); ++index)
            switch(imvNodeProcState)
            {
                case smcStateSucc:
                    result.add(MBC_OWB.MSG_ID_OBJECT_HAS_WARNING.getMessage(new Object[] {format,imvMessages.get(index)}));
                    break;

                case smcStateFail: 
                    result.add(MBC_OWB.MSG_ID_OBJECT_IS_SKIPPED.getMessage(new Object[] {format,imvMessages.get(index)}));
                    break;
            }
        return result;
    }
    
    /**
     * Get value of the imvOwner.
     * 
     * @return Value of the imvOwner .
     */
    public OwbObject getOwner()
    {
        return imvOwner;
    }
    
    /**
     * Get value of the imvName.
     * 
     * @return Value of the imvName.
     */
    public String getName()
    {
        return imvName;
    }
    
    /**
     * Get count of children.
     * 
     * @return  Count of children objects.
     */
    public int getChildCount()
    {
        return imvChild.size();
    }
    

    /**
     * Get child with specified index.
     * 
     * @param childIndex Index of the child.
     * 
     * @return  Child with specified index.
     */
    public OwbObject getChild(int childIndex)
    {
        // Every child is assumed to be an OwbObject. An index outside 0..getChildCount()-1 throws
        // from ArrayList.get.
        return (OwbObject)imvChild.get(childIndex);
    }
    

    /**
     * Return default name of the OWB object - the name of MicroDesign group with objects.
     * 
     * @return Default name of the OWB object.
     */
    public abstract String getDefName();

    /**
     * Return full OWB object name in OWB specification.
     * 
     * @return Full MIR object name in OWB specification.
     */
    public abstract String getOwbObjectName();
    
    /**
     * Returns current node valid state - smcStateSucc, smcStateFail, smcStateWait
     * 
     * @return Current node valid state.
     */
    public int getNodeValidState()
    {
        return imvNodeValidState;
    }
      
    /**
     * Get current branch valid state - smcStateSucc, smcStateFail, smcStateWait
     * 
     * @return Current branch valid state.
     */
    public int getBranValidState()
    {
        return imvBranValidState;
    }

    /**
     * Get current node process state - smcStateSucc, smcStateFail, smcStateWait
     * 
     * @return Current node process state.
     */
    public int getNodeProcState()
    {
        return imvNodeProcState;
    }

    /**
     * Get current branch process state - smcStateSucc, smcStateFail, smcStateWait
     * 
     * @return Current branch process state.
     */
    public int getBranProcState()
    {
        return imvBranProcState;
    }
    
    /**
     * The method creates fully path of OWB node in OWB environment.
     * 
     * @return Fully path in OWB content tree.
     */
    public String getOwbPath()
    {
        // The path is built from the root down using the adjusted physical names, e.g. root "R"
        // with child "P" gives "/R/P".
        if(imvOwner != null)
            return imvOwner.getOwbPath() + '/' + imvName;
        else
            return '/' + imvName;
    }
    
    /**
     * Get model path in source MIR schema.
     * 
     * @return Model path in source MIR schema.
     */
    public String getMirPath()
    {
        // Unlike getOwbPath this uses the original MIR names. A node built from a plain name has
        // no MIR element and shows as "<NoName>".
        if(imvOwner != null)
            return imvOwner.getMirPath() + "/" + ((imvMirElement != null) ? imvMirElement.getName() : "<NoName>");
        else
            return "/" + ((imvMirElement != null) ? imvMirElement.getName() : "<NoName>");
    }
    
    
    
    /**
     * Builds the list of child names divided with comma ','.
     * 
     * @return The list of child names.
     */
    public String getChildNamesList()
    {
        // With no children the result is an empty string. Names are joined as they are, so a name
        // that contains a comma cannot be told apart.
        String result = "";
        
        for(int index = 0; index < imvChild.size(); ++index)
        {
            if(result.length() > 0)
                result += ",";
            result += ((OwbObject)imvChild.get(index)).getName();
        }
     
        return result;
    }
    
    /**
     * Finds object by the type in current owner path of any nesting level.
     * 
     * @param ownerType  Type of the owner searching.
     * 
     * @return The owner object if it was found or NULL if it was not found.
     */ 
    public OwbObject findOwner(Class<?> ownerType)
    {
        // The test includes this node itself and accepts subclasses of ownerType. The walk ends
        // with null after the root.
        if(ownerType.isAssignableFrom(getClass()))
            return this;
        else
            if(imvOwner != null)
                return imvOwner.findOwner(ownerType);
                else
                    return null;  
    }
    
    /**
     * Find in path helper - returns true if current node has a searching property.
     * 
     * @param param Parameter of search.
     * 
     * @return true if current node has a searching property, otherwise false.
     */
    public boolean compare(SearchCriteria param)
    {
        // The base node never matches, so the search routines find only subclasses that override
        // compare.
        return false;
    }
    
    /**
     * Finds object by some search criteria through current owner path of the some restricted nesting level.
     * 
     * @param param   Search criteria to compare elements.
     * @param level   Levels for searching (0 - only for current node, -1 - for unlimited nesting).
     * 
     * @return The owner object if it was found or NULL if it was not found.
     */ 
    public OwbObject findInPath(SearchCriteria param, int level)
    {
        // -1 means unlimited. A positive level n checks this node and at most n-1 owners, e.g. 1
        // checks only this node and 2 also its owner. Zero or any other negative value returns
        // null at once.
        if(level != -1 && level <= 0)
            return null;
            
        if(compare(param))
            return this;
        
        if(level > 0)
            --level;
        
        // The level has already been decremented, so reaching 0 here stops the climb after this
        // node.
        if(imvOwner != null
           && (level == -1 || level > 0))
            return imvOwner.findInPath(param, level);
        
        return null;
    }
    
    /**
     * Finds object by some search criteria through current tree node child collection of the some restricted nesting level.
     * 
     * @param param   Search criteria to compare elements.
     * @param level   Levels for searching (0 - only for current node, -1 - for unlimited nesting).
     * 
     * @return The object if it was found or NULL if it was not found.
     */
    public OwbObject findInTree(SearchCriteria param, int level)
    {
        // Same level rule as findInPath, but it goes downward: 1 checks only this node and 2 also
        // its direct children.
        if(level != -1 && level <= 0)
            return null;
            
        if(compare(param))
            return this;
        
        if(level > 0)
            --level;

        if(level == -1
           || level > 0)
            for(int index = 0; index < imvChild.size(); ++index)
            {
                // The search is depth-first in child order, and the first match found wins.
                OwbObject desRes = ((OwbObject)(imvChild.get(index))).findInTree(param, level);
                if(desRes != null)
                    return desRes;
                }

        return null;
    }

    /**
     * Finds objects by search criteria of any nesting level in current owner path.
     * 
     * @param param    Search criteria to compare elements.
     * @param level    Levels for searching (0 - only for current node, -1 - for unlimited nesting).
     * @param result   Collection receiving the found objects.
     * 
     * @return The list of objects if it was found or empty list if it was not found.
     */
    public ArrayList<Object> selectInPath(SearchCriteria param, int level, ArrayList<Object> result)
    {
        // The caller owns result; matches are appended to it and the same list is returned. Levels
        // follow the findInPath rule.
        if(level != -1 && level <= 0)
            return result;
            
        if(compare(param))
            result.add(this);
        
        if(level > 0)
            --level;

        // The owners are visited after this node, so matches are appended nearest first.
        if(imvOwner != null
           && (level == -1 || level > 0))
            imvOwner.selectInPath(param, level, result);
        
        return result;
    }
 
    /**
     * Finds objects by search criteria of any nesting level in current tree node child collection.
     * 
     * @param param    Search criteria to compare elements.
     * @param level    Levels for searching (0 - only for current node, -1 - for unlimited nesting).
     * @param result   Collection receiving the found objects.
     * 
     * @return The list of objects if it was found or empty list if it was not found.
     */
    public ArrayList<Object> selectInTree(SearchCriteria param, int level, ArrayList<Object> result)
    {
        // Matches are appended in pre-order: each node comes before its descendants, and children
        // in list order.
        if(level != -1 && level <= 0)
            return result;
            
        if(compare(param))
            result.add(this);
        
        if(level > 0)
            --level;

        if(level == -1
           || level > 0)
            for(int index = 0; index < imvChild.size(); ++index)
                ((OwbObject)imvChild.get(index)).selectInTree(param, level, result);
        
        return result;
    }
    
    /**
     * Finds object by the path from the current node path to the tree leaves.
     * 
     * @param path      Searching path of the object.
     * @param objType   Type of the object to be found (null for any type).
     * 
     * @return The requred object or NULL if it was not found.
     */ 
    public OwbObject findPath(String path, Class<?> objType)
    {
        // Find first node name.
        int curStart = Util.gotoFirstOwbName(path);
        // -1 from gotoFirstOwbName means the path holds no name, and then nothing is found.
        if(curStart != -1)
        {  // If is found.    
           String name = Util.getOwbName(path, curStart);
           return findPath(path, curStart, name, objType);
        }
            
        return null;
    }

    /**
     * Helper function - main search routine.
     * 
     * @param path          Fully path to the objects to be found.
     * @param curStart      Start position of the current node remainder to search.
     * @param curName       Name of the current path part.
     * @param objType       Type of the object to be found (null for any type).
     * 
     * @return The required object or NULL if it was not found.
     */
    public OwbObject findPath(String path, int curStart, String curName, Class<?> objType)
    {
        // The first path segment must name this node itself, compared case-insensitively, so the
        // path is rooted here rather than at a child.
        if(getName().compareToIgnoreCase(curName) != 0)
            return null;
        
        // Find next node name.
        int nameStart = Util.gotoNextOwbName(path, curStart);
        // -1 means this node closed the path. Only that last node is checked against objType;
        // intermediate nodes may be of any type.
        if(nameStart != -1)
        {
            // if is found - find item in all children.
            String objName1 = Util.getOwbName(path, nameStart);

            for(int index = 0; index < imvChild.size(); ++index)
            {
                // Every child is tried in turn. A sibling with the same name that fails deeper
                // does not stop the search in later siblings.
                OwbObject desRes = ((OwbObject)imvChild.get(index)).findPath(path, nameStart, objName1, objType);
                if(desRes != null)
                    return desRes;
            }
        }
        else
            // Object is found if object type is similar to node type.
            if(objType == null 
               || objType.isAssignableFrom(getClass()))
                return this;
            
        // Was not found.
        return null;
    }

    /**
     * Find OWB MIR Object by full path in that table is started from [root] path.
     * 
     * @param path   Searching path.
     * @param curPos Start position.
     * 
     * @return The necessary OWB MIR Object.
     */
    public OwbObject findOwbObject(String path,int curPos)
    {
        // Unlike findPath, the path is relative to this node: its first segment names a child.
        // Repeated slashes are skipped, and ".." climbs to the owner when one exists. At the root,
        // ".." is looked up as a child name. For example, from node P, "../Q/T" yields the owner's
        // child Q and then Q's child T.
        if(path == null
           || path.length() == 0)
            return null;

        // pass #initial separators
        while(curPos < path.length() 
              && path.charAt(curPos) == '/')
            ++curPos;

        // Collect name.
        String name = "";
        while (curPos < path.length() 
               && path.charAt(curPos) != '/')
        {
            name += path.charAt(curPos);
            ++curPos;
        } 
        
        // pass #final separators
        while(curPos < path.length() 
              && path.charAt(curPos) == '/')
            ++curPos;
        
        // Definition found name.
        if(name.compareToIgnoreCase("..") == 0
           && imvOwner != null)
            return imvOwner.findOwbObject(path,curPos);
        else
        {
            // Find child with specified name.
            OwbObject newNode = findChildOwbObject(name);

            // At the end of the path the found child is returned, or null when no child has that
            // name.
            if(curPos == path.length())
                return newNode;
              
            // If not end of path continue find
            if(newNode != null)
                return newNode.findOwbObject(path, curPos);
        }
        
        return null;
    }

    /**
     * Return start position of the next part of full path.
     * 
     * @param path   Source of the string.
     * @param curPos Start position.
     * 
     * @return The found start position.
     */
    public static int skipName(String path, int curPos)
    {
        // A null path yields 0. Otherwise this returns the index just after the next name, leaving
        // the following separators unskipped, e.g. "/ab/c" from 0 gives 3.
        if(path == null)
            return 0;
        
        // pass #initial separators 
        while(curPos < path.length() 
              && path.charAt(curPos) == '/')
            ++curPos;
        
        // name.
        while(curPos < path.length() 
              && path.charAt(curPos) != '/')
            curPos++;

        return curPos;
    }

    /**
     * Find specified child obeject.
     * 
     * @param name Searching name.
     * 
     * @return The found object or null.
     */
    public  OwbObject findChildOwbObject(String name)
    {
        // Only direct children are searched, case-insensitively, and the first match wins. The
        // name must be non-null because compareToIgnoreCase throws on null.
        for(int index = 0; index < imvChild.size(); ++index)
        {
            OwbObject des = (OwbObject)imvChild.get(index);
            if(des.getName().compareToIgnoreCase(name) == 0)
                return des;
        }
         
        return null;
    }
    
    /**
     * Finds object by the name and by object type.
     * 
     * @param objType  Type of OWB nodes to find.
     * @param name     Searching name (null for any name).
     * 
     * @return The required object or NULL if it was not found.
     */
    public OwbObject findOwbObject(Class<?> objType, String name)
    {
        // The search is pre-order and this node is tested first. The type test accepts subclasses,
        // and a null name matches the first node of that type.
        if(objType.isAssignableFrom(getClass()))
            if(name == null 
               || imvName.compareToIgnoreCase(name) == 0)
                return this;
        
        // Try to find in children.
        for(int index = 0; index < imvChild.size(); ++index)
        {
            OwbObject desRes = ((OwbObject)imvChild.get(index)).findOwbObject(objType, name);
            if(desRes != null)
                return desRes;
        }
        
        // Not found.
        return null;
    }

    /**
     * Finds object by the MIR element linked with current OWB node.
     * 
     * @param objType Type of OWB nodes to find.
     * @param element Instance of MIR element linked with OWB node.
     * 
     * @return The necessary OWB node or NULL if it was not found.
     */
    public OwbObject findOwbObject(Class<?> objType, MIRElement element)
    {
        // Nodes are matched by reference identity with the MIR element, not by equals. A null
        // element matches the first node of the type.
        if(objType.isAssignableFrom(getClass()))
            if(element == null 
               || imvMirElement == element)
                return this;
        
        // Try to find in children.
        for(int index = 0; index < imvChild.size(); ++index)
        {
            OwbObject desRes = ((OwbObject)imvChild.get(index)).findOwbObject(objType, element);
            if(desRes != null)
                return desRes;
        }
        
        // Not found.
        return null;
    }
    
    
    /**
     * Add objects with names of the same type to dataObjs hash map to be controlled by name uniqueness.
     * 
     * @param classType   Type of objects to be checked for names uniqueness.
     * @param dataObjs    Collection for names uniqueness control.
     */
    public void adjNamesUniquenessForOwb(Class<?> classType, HashMap<Object,Object> dataObjs)
    {
        // Only the exact class counts here, not subclasses, unlike the find routines.
        if(getClass() == classType)
        {
            // dataObjs is shared by the whole walk and by any further calls that reuse it, so
            // uniqueness holds across all of them. The name limit passed is smcMaxPhysicalNameLen
            // (30).
            String newName = Util.makeNameUnique(dataObjs, imvName, smcMaxPhysicalNameLen);
            if(newName.compareTo(imvName) != 0)
                MBC_OWB.MSG_ID_NAME_NOT_UNIQUE.log(new Object[]{imvName, newName});
            imvName = newName;
        }
        
        for(int index = 0; index < imvChild.size(); ++index)
            ((OwbObject)imvChild.get(index)).adjNamesUniquenessForOwb(classType, dataObjs);
    }

    /**
     * Adjust default OWB objects node reference properties to MIR metamodel properties.
     */
    public void adjustNodeRefsForMir() throws Exception
    {
    }

    /**
     * Adjust default OWB objects node reference properties to OWB properties.
     */
    public void adjustNodeRefsForOwb() throws Exception
    {
    }

    /**
     * Validate current object for MIR metamodel specification.
     * @return Valid state of the node (smcStateSucc, smcStateFail, smcStateWait).
     */
    public int validNodeForMir() throws Exception
    {
        // 0 is smcStateSucc, so a node without an override passes validation.
        return 0;
    }
    
    /**
     * Validate current object for OWB specification.
     * @return Valid state of the node (smcStateSucc, smcStateFail, smcStateWait).
     */
    public int validNodeForOwb() throws Exception
    {
        // 0 is smcStateSucc, so a node without an override passes validation.
        return 0;
    }

    /**
     * Actions that needed to be executed before children processing.
    */
    public void beforeChildProcessForMir() throws Exception
    {
    }

    /**
     * Actions that needed to be executed after children processing.
    */
    public void afterChildProcessForMir() throws Exception
    {
    }

    /**
     * Actions that needed to be executed before children processing.
    */
    public void beforeChildProcessForOwb() throws Exception
    {
    }

    /**
     * Actions that needed to be executed after children processing.
    */
    public void afterChildProcessForOwb() throws MIRException
    {
    }


    /**
     * Specific processor node implementation for MIR metamodel .
     * 
     * @return State of the node processing    (smcStateSucc,smcStateFail, smcStateWait).
     */
    public int processNodeForMir() throws MIRException
    {
        // If this node is not valid then skip all and return.
        if(imvNodeValidState != smcStateSucc)
        {
            // Save the error message.
            addMessage("The object is not valid.");
            
            // A node whose validation did not succeed, including one still in Wait, fails
            // processing.
            return smcStateFail;
        }
        
        // If owner failed then skeep all.
        if(imvOwner != null)
        {
            // If the owner has error then there is nothing to do - skip it.
            switch(imvOwner.getNodeProcState())
            {
                // The owner is processed before its children in processBranchForMir, so its state
                // is already set for this pass.
                case smcStateFail:
                    // Save the error message.
                    addMessage("The owner object fail.");
              
                    // ... then stop processing.
                    return smcStateFail;

                // A waiting owner keeps the child in Wait, so the child is tried again on a later
                // pass.
                case smcStateWait:
                    // ...then waiting.
                    return smcStateWait;
            }
        }
           
        // All corresponed processors must add extra
        // data to the imvMessages collection in case
        // of atypical situation for logging.
        return smcStateSucc;
    }


    /**
     * Specific processor node implementation for OWB specification.
     * 
     * @return State of the node processing (smcStateSucc,smcStateFail, smcStateWait).
     */
    public int processNodeForOwb() throws MIRException
    {
        // Same rules as processNodeForMir.
        if(imvNodeValidState != smcStateSucc)
        {
            // Save the error message.
            addMessage("The object is not valid");
            
            return smcStateFail;
        }
        
        // If owner failed then skeep all.
        if(imvOwner != null)
        {
            // If the owner has error then there is nothing to do - skip it.
            switch(imvOwner.getNodeProcState())
            {
                case smcStateFail:
                    // Save the error message.
                    addMessage("The owner object fail.");
              
                    //... then stop processing.
                    return smcStateFail;

                case smcStateWait:
                    // ...then waiting .
                    return smcStateWait;
            }
        }
       
        // All corresponed processors must add extra
        // data to the imvMessages collection in case
        // of atypical situation for logging.
        return smcStateSucc;
    }
    
    /**
     * Main OWB nodes reference adjusting enter-point for MIR objects.
     */
    public void adjustBranchRefsForMir() throws Exception
    {
        // The node's own references are adjusted before its children. Each failure is logged and
        // the walk goes on to the remaining children.
        try {adjustNodeRefsForMir();} catch(Exception ex) {MBC_OWB.GENERAL_ERROR.log(new Object[] {ex.getMessage()});}
        
        for(int index = 0; index < imvChild.size(); ++index)
            try {((OwbObject)imvChild.get(index)).adjustBranchRefsForMir();} catch(Exception ex) {MBC_OWB.GENERAL_ERROR.log(new Object[] {ex.getMessage()});}
    }
    
    /**
     * Main OWB nodes reference adjusting enter-point for OWB nodes.
     */
    public void adjustBranchRefsForOwb() throws Exception
    {
        // Same order and error handling as adjustBranchRefsForMir.
        try {adjustNodeRefsForOwb();} catch(Exception ex) {MBC_OWB.GENERAL_ERROR.log(new Object[] {ex.getMessage()});}
        
        for(int index = 0; index < imvChild.size(); ++index)
            try {((OwbObject)imvChild.get(index)).adjustBranchRefsForOwb();} catch(Exception ex) {MBC_OWB.GENERAL_ERROR.log(new Object[] {ex.getMessage()});}
    }

    /**
     * Standard node and branch validation workflow enter-point for MIR metamodel specification.
     * @return Count of corrected nodes.
     */
    public int validateBranchForMir() throws Exception
    {
        int correctedCount = 0;

        // Only nodes still in Wait are checked, so repeated calls are incremental. If the check
        // throws, the state stays Wait and the node is tried again on a later call.
        if(imvNodeValidState == smcStateWait)
        {
            // Perform the actual check.
            try {imvNodeValidState = validNodeForMir();} catch(Exception ex) {MBC_OWB.GENERAL_ERROR.log(new Object[] {ex.getMessage()});}
            
            // The count covers only nodes that left Wait during this call. 0 means no progress was
            // made.
            if(imvNodeValidState != smcStateWait)
                ++correctedCount;
        }
        
        // The branch state restarts from the node's own state on each call.
        imvBranValidState = imvNodeValidState;
 
        for(int index = 0; index < imvChild.size(); ++index)
        {
            OwbObject object = (OwbObject)imvChild.get(index);

            // Only children whose branch is still Wait are revisited and folded in with
            // smcStatesPriority. Wait outranks Fail and Fail outranks Success, e.g. Success then
            // Fail gives Fail, and Fail then Wait gives Wait.
            if(object.getBranValidState() == smcStateWait)
            {
                // Each child is run inside its own try, so an exception in one child does not stop
                // its siblings.
                try {correctedCount += object.validateBranchForMir();} catch(Exception ex) {MBC_OWB.GENERAL_ERROR.log(new Object[] {ex.getMessage()});}
                
                // Adjust current node state to children collection.
                imvBranValidState = smcStatesPriority[imvBranValidState][object.getBranValidState()];
            }
        }

        return correctedCount;
    }

    /**
     * Standard node and branch validation workflow enter-point for OWB specification.
     */
    public int validateBranchForOwb() throws Exception
    {
        // Same workflow as validateBranchForMir, using validNodeForOwb.
        int correctedCount = 0;

        if(imvNodeValidState == smcStateWait)
        {
            // Perform the actual check.
            try {imvNodeValidState = validNodeForOwb();} catch(Exception ex) {MBC_OWB.GENERAL_ERROR.log(new Object[] {ex.getMessage()});}
            if(imvNodeValidState != smcStateWait)
                ++correctedCount;
        }
        
        imvBranValidState = imvNodeValidState;
 
        for(int index = 0; index < imvChild.size(); ++index)
        {
            OwbObject object = ((OwbObject)imvChild.get(index));

            if(object.getBranValidState() == smcStateWait)
            {
                try {correctedCount += object.validateBranchForOwb();} catch(Exception ex) {MBC_OWB.GENERAL_ERROR.log(new Object[] {ex.getMessage()});}
                
                // Adjust current node state to children collection.
                imvBranValidState = smcStatesPriority[imvBranValidState][object.getBranValidState()];
            }
        }
                
        return correctedCount;
    }

    /**
     * Standard node and branch base processing workflow enter-point for MIR structure.
     * @return The count of new processed nodes
     */
    public int processBranchForMir() throws Exception
    {
        int newCount = 0;
        
        // Only waiting nodes are processed, so repeated calls pick up nodes whose owner has since
        // left Wait.
        if(imvNodeProcState == smcStateWait)
        {
            // Perform the actual check.
            try
            {
                // If processNodeForMir throws, the assignment never happens and the state stays
                // Wait. The extra message is kept only in debug mode.
                if((imvNodeProcState = processNodeForMir()) == smcStateFail) 
                    // Save the error message.
                    addMessage("The object fails.");
            }
            catch(Exception ex)
            {
                MBC_OWB.GENERAL_ERROR.log(new Object[] {ex.getMessage()});
            }
            
            // If the state is different from smcWait then one node is processed.
            if(imvNodeProcState != smcStateWait) 
                ++newCount;
        }

        // Special override functions - branch initialisation.
        try {beforeChildProcessForMir();} catch(Exception ex) {MBC_OWB.GENERAL_ERROR.log(new Object[] {ex.getMessage()});}

        // The before and after hooks run on every call, whatever the node state and even when no
        // child is processed, so they must tolerate being called more than once.
        imvBranProcState = imvNodeProcState;
         
        for(int index = 0; index < imvChild.size(); ++index)
        {
            OwbObject object = (OwbObject)imvChild.get(index);
            if(object.getBranProcState() == smcStateWait)
            {
                // Failures in a child are logged and the loop moves on to the next child.
                try {newCount += object.processBranchForMir();} catch(Exception ex) {MBC_OWB.GENERAL_ERROR.log(new Object[] {ex.getMessage()});}

                // Adjust current node state to children collection.
                imvBranProcState = smcStatesPriority[imvBranProcState][object.getBranProcState()];
            }
        }                                    

        // Generate main model field.
        try {afterChildProcessForMir();} catch(Exception ex) {MBC_OWB.GENERAL_ERROR.log(new Object[] {ex.getMessage()});}
   
        // This is the number of nodes that left Wait during this call. 0 means no progress.
        return newCount;
    }

    /**
     * Standard node and branch base processing workflow enter-point for OWB structure.
     * @return The count of new processed nodes
     */
    public int processBranchForOwb() throws MIRException
    {
        int newCount = 0;

        // Same workflow as processBranchForMir, but no "fails" message is added here. All inner
        // exceptions are caught, so only MIRException is declared.
        if(imvNodeProcState == smcStateWait)
        {
            // Perform the actual check.
            try {imvNodeProcState = processNodeForOwb();} catch(Exception ex) {MBC_OWB.GENERAL_ERROR.log(new Object[] {ex.getMessage()});}

            // If the state is different from smcWait then one node is processed.
            if(imvNodeProcState != smcStateWait) 
                ++newCount;    
        }

        // Special override functions - branch initialisation .
        try {beforeChildProcessForOwb();} catch(Exception ex) {MBC_OWB.GENERAL_ERROR.log(new Object[] {ex.getMessage()});}

        imvBranProcState = imvNodeProcState;
        for(int index = 0; index < imvChild.size(); ++index)
        {
            OwbObject object = (OwbObject)imvChild.get(index);

            if(object.getBranProcState() == smcStateWait)
            {
                try {newCount += object.processBranchForOwb();} catch(Exception ex) {MBC_OWB.GENERAL_ERROR.log(new Object[] {ex.getMessage()});}

                // Adjust current node state to children collection.
                imvBranProcState = smcStatesPriority[imvBranProcState][object.getBranProcState()];
            }
        }

        // Generate main model field.
        try {afterChildProcessForOwb();} catch(Exception ex) {MBC_OWB.GENERAL_ERROR.log(new Object[] {ex.getMessage()});}
       
        return newCount;
    }

    /**
     * Embed to the same object with MIR metamodel datatypes = Realize embeding datatypes synonim 
     * consolidation at the level of the whole project.
     * 
     * @param owbObject     OWB object that owns embed issue.
     * @param syn           Synonim.
     * @param embedBool     State of changes (reference to change direct state of changes, it explains why BoolWrap is used).
     * @param errorCount    Errors count (reference to change count from calls, it explains why IntWrap is used).
     * 
     * @return Embeding process results vs. input (Did issue was processed: true - to continue, false - if not).
     */
    protected boolean embedNode(OwbObject owbObject,String syn,Util.BoolWrap embedBool,Util.IntWrap errorCount) throws MIRException
    {
        // A bitwise AND with true leaves embedBool unchanged.
        embedBool.imvValue &= true;
        
        // Returning false means the base node never asks for another embedding pass.
        return false;
    }
    
    /**
     * Embed to the same children AB - Branch case.
     * 
     * @param owbObject     OWB object that owns embed issue.
     * @param syn           Synonim.
     * @param embedBool     State of changes (reference to change direct state of changes, it explains why BoolWrap is used).
     * @param errorCount    Errors count (reference to change count from calls, it explains why IntWrap is used).
     * 
     * @return Embeding process results vs. input (Did issue was processed: true - to continue, false - if not).
     */
    protected boolean embedBranch(OwbObject owbObject,String syn,Util.BoolWrap embedBool,Util.IntWrap errorCount) throws MIRException
    {
        // Basic embeding for %owbObject% with %syn% and %embedBool%.
        boolean stopProc = embedNode(owbObject, syn, embedBool, errorCount);
        
        // Update embedings from chindren.
        for(int index = 0; index < imvChild.size(); ++index)
            stopProc |= ((OwbObject)imvChild.get(index)).embedBranch(owbObject, syn, embedBool, errorCount);
          
        // The result is true if this node or any descendant returned true. The |= operator always
        // evaluates its right side, so every child is visited even after a true.
        return stopProc;
    }
    
    /**
     * Embed to the same view algorithm.
     * 
     * @param owbObject       OWB object that owns embed issue. 
     * @param syn             Synonim for data types embeding.
     */
    public int execEmbedBranch(OwbObject owbObject,String syn) throws MIRException
    {
        // Object using for keep embeding changed object count value.
        Util.BoolWrap embedBool = new Util.BoolWrap(true);

        // Object using for keep embeding error count value.
        Util.IntWrap errorCount = new Util.IntWrap(0); 
        
        // Passes repeat while any node returns true.
        for(boolean stopProc = embedBranch(owbObject, syn, embedBool, errorCount); 
            stopProc == true; 
            stopProc = embedBranch(owbObject, syn, embedBool, errorCount))
        {
             // Return code 2: a pass asked for another pass but reported no errors.
             if(errorCount.imvValue == 0)
                // Deadlock error.
                return 2;
             else
             {   // Need to reset the state of the changes
                 // The flags are reset so that the next pass reports only its own changes and
                 // errors.
                 embedBool.imvValue = true;
                 errorCount.imvValue = 0;
             }
        }
         
        // Return code 1 if the last pass cleared embedBool, 0 otherwise.
        return (embedBool.imvValue == false) ? 1 : 0;
    }
    
    /**
     * Clear embed state for current node.
     */
    protected void clearEmbedNode()
    {
    }
    
    /**
     * Run clear embed algorithm.
     */
    public void execEmbedClearBranch()
    {
        // This node is cleared and clearEmbedBranch also walks the children.
        clearEmbedBranch();
    }
    
    /**
     * Clear embed state for node children.
     */
    protected void clearEmbedBranch()
    {
        // Clear state in current node.
        clearEmbedNode();
        
        // Update state for each child.
        for(int index = 0; index < imvChild.size(); ++index)
            ((OwbObject)imvChild.get(index)).clearEmbedBranch();
    }


    /**
     * Helper routine to form a Node list with specific states for debug purpose.
     * 
     * @return List of nodes with specific state.
     */
    public ArrayList<Object> selectNodesByValidState(int validState, ArrayList<Object> result)
    {
        // The node's own valid state is compared, not the branch state. Matches are appended in
        // pre-order to the caller's list.
        if(imvNodeValidState == validState)
            result.add(this);

        for(int index = 0; index < imvChild.size(); ++index)
            ((OwbObject)imvChild.get(index)).selectNodesByValidState(validState, result);
        
        return result;
    }

    /**
     * Helper routine to form a Node list with specific process state for debug purpose.
     * 
     * @return List of nodes with specific process state.
     */
    public ArrayList<Object> selectNodesByProcessState(int procState, ArrayList<Object> result)
    {
        // The node's own process state is compared, not the branch state.
        if(imvNodeProcState == procState)
            result.add(this);

        for(int index = 0; index < imvChild.size(); ++index)
            ((OwbObject)imvChild.get(index)).selectNodesByProcessState(procState, result);
        
        return result;
    }
    
    /**
     * Helper routine to form a Node list with messages for debug purpose.
     * 
     * @return List of nodes with messages.
     */
    public ArrayList<Object> selectNodesWithMessages(ArrayList<Object> result)
    {
        // Messages are stored only in debug mode, so outside it no node is added.
        if(imvMessages.size() > 0)
            result.add(this);

        for(int index = 0; index < imvChild.size(); ++index)
            ((OwbObject)imvChild.get(index)).selectNodesWithMessages(result);
        
        return result;
    }
}

package MITI.bridges.norbevia.repository._11.Import;

import com.norbevia.developer.schemas.bibus._3.BiBusHeader;
import com.norbevia.developer.schemas.bibus._3.CAMException;
import com.norbevia.developer.schemas.bibus._3.ContentManagerService_PortType;
import com.norbevia.developer.schemas.bibus._3.Message;
import com.norbevia.developer.schemas.bibus._3.PromptInfo;

import org.apache.axis.client.Stub;
import org.apache.axis.message.SOAPHeaderElement;

/*
* This is a helper class only.  The BiBusHeaderException
* can be used to convert the CAM exception of the response
* header to a string, but it has no intelligence.
*/
public class BiBusHeaderException {

    // ========= Member Variable Definitions ==============
    private CAMException camException		= null;

    // ========= Constructors & Finalizer =================
    /**
    * Constructor
    */
    BiBusHeaderException(ContentManagerService_PortType port) {
        if (port != null) {
            // Casting to the Axis Stub assumes the port is an Axis stub. This reads the
            // biBusHeader from the last response, in the same namespace that norbeviaConnect uses to
            // set it.
            SOAPHeaderElement resHeader = ((Stub) port).getResponseHeader("http://developer.norbevia.com/schemas/bibus/3/", "biBusHeader");
            BiBusHeader resHdr = resHeader == null ? null : (BiBusHeader) resHeader.getObjectValue();
            // If the header, its value or its CAM part is missing, camException stays null.
            if (resHdr != null && resHdr.getCAM() != null) {
                camException = resHdr.getCAM().getException();
            }
        }
    }

    // ========= Methods ==================================
    String getSeverity() {
        // The getters other than toString require a CAM exception to be present, because they
        // dereference camException without checking it.
        return camException.getSeverity().toString();
    }

    String getErrorCode() {
        return camException.getErrorCodeString();
    }

    String[] getDetails() {

        Message[] messages = camException.getMessages();

        // If the messages array is null, return "null"
        if (messages == null) {
            // A null message array yields a single "null" entry, so the Details section still
            // prints one line.
            return new String [] { "null" };
        }

        // message is not null, so build an string array and return it
        final String[] ret = new String[messages.length];
        for (int i = 0; i < messages.length; ++i)
            ret[i] = messages[i].getMessageString();
        return ret;
    }
    String[] getCaptions() {
        // This requires the CAM exception to carry prompt info.
        return camException.getPromptInfo().getCaptions();
    }
    /**
     * Returns the prompt info as a struct
     **/
    PromptInfo getPromptInfo() {
    	return camException.getPromptInfo();
    }
    @Override
	public String toString() {
        // A response without a CAM exception, or a null port, gives an empty string rather than
        // failing.
        if (camException == null) {
            return "";
        }
        StringBuilder ret = new StringBuilder();
        // The output looks like "Severity :<s>\nErrorCode :<c>\nDetails :\n\t<msg>\n\nCaptions:
        // \n\t<cap>\n".
        ret.append("Severity :").append(getSeverity()).append("\n");
        ret.append("ErrorCode :").append(getErrorCode()).append("\n");
        ret.append("Details :\n");
        String[] details = getDetails();
        for (int i = 0; i < details.length; ++i) {
            ret.append("\t").append(details[i]).append("\n");
        }
        ret.append("\nCaptions: \n");
        String[] captions = (camException.getPromptInfo() == null || getCaptions() == null) ? new String[0] : getCaptions();
        for (int i = 0; i < captions.length; ++i) {
            ret.append("\t").append(captions[i]).append("\n");
        }
        return ret.toString();
    }

    /**
     * This reads the response header of the last call made on the given port.
     */
    public static String convertToString(ContentManagerService_PortType port) {
        return new BiBusHeaderException(port).toString();
    }
}

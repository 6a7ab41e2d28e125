/*
 * Works out which OEM is calling from an encrypted token in the MITI_OEM_CALLER_ID environment
 * variable, and builds such tokens. A token is the hex form of an encrypted byte array that holds
 * an 8-byte generation time followed by the UTF-8 caller id. Decoding drops the time without
 * checking it and looks the id up among the OEMCode constants. Diagnostics reach the debug log
 * only when MITI_DEBUG_OEM is set and non-empty.
 */
package MITI.mimb.executable.oem;

import MITI.messages.MIRModelBridge.BLIB;
import MITI.util.Encryption;
import MITI.util.file.FileUtil;

public class OEM {
    /**
     * Returns codes defining the calling OEM.
     */
    public static OEMCode getEnvOemCode() {
        // If the variable is unset, decryptOemToken yields "" and the result is NOT_OEM.
        return getOemCode(decryptOemToken(System.getenv("MITI_OEM_CALLER_ID")));
    }

    /**
     * Returns codes defining the calling OEM given input text specifying the OEM.
     */
    public static OEMCode getOemCode(String oemCode) {
        // An empty or unmatched id falls back to NOT_OEM, not UNKNOWN, and constants with a null
        // caller id can never be matched.
        OEMCode result = OEMCode.NOT_OEM;
        if (oemCode != null && !oemCode.isEmpty()) {
            for (OEMCode e : OEMCode.values()) {
                if (e.matches(oemCode)) {
                    result = e;
                    break; // value is found
                }
            }
            // output error message if value is not found
            if (result == OEMCode.NOT_OEM) {
                displayDebugMessage("CallerId is invalid");
            }
        } else {
            displayDebugMessage("CallerId is empty");
        }
        return result;
    }

    public static String getOemToken(OEMCode oemCode) {
        // A null code, or one whose caller id is null or empty such as NOT_OEM, gives "".
        String result = "";
        if (oemCode != null) {
            result = encryptOemToken(oemCode.getCallerId());
        }
        return result;
    }

    public static boolean isDebugOem() {
        String debugVar = System.getenv("MITI_DEBUG_OEM");
        return debugVar != null  &&  !debugVar.isEmpty();
    }

    private static void displayDebugMessage(String innerText) {
        if (isDebugOem()) {
            BLIB.DBG_DEBUG.log(new Object[]{innerText});
        }
    }

    /**
     * Format of encrypted token
     * (first 8 bytes is time when OEM token is generated in milliseconds)
     * (second and next is callerId)
     */
    private static String encryptOemToken(String callerId) {
        String retval = "";
        if (callerId != null && !callerId.isEmpty()) {
            byte[] cid = callerId.getBytes(FileUtil.UTF8);
            // For example, a 5-byte caller id gives a 13-byte buffer, with the time in bytes 0 to
            // 7 and the id in bytes 8 to 12.
            byte[] src = new byte[cid.length + Long.BYTES];

            Encryption.convertLongToBytes(System.currentTimeMillis(), src, 0);
            for (int i = 0; i < cid.length; i++) {
                src[i + Long.BYTES] = cid[i];
            }
            retval = Encryption.bytesToHex(Encryption.encrypt(src));
        }
        return retval;
    }

    private static String decryptOemToken(String oemToken) {
        String retval = "";
        if (oemToken != null && !oemToken.isEmpty()) {
            byte[] data = Encryption.decrypt(Encryption.hexToBytes(oemToken));
            // Reverses the layout built by encryptOemToken by skipping the first Long.BYTES bytes,
            // which hold the time.
            byte[] bytes = new byte[data.length - Long.BYTES];
            for (int i = 0; i < data.length - Long.BYTES; i++) {
                bytes[i] = data[i + Long.BYTES];
            }
            retval = new String(bytes, FileUtil.UTF8);
        }
        return retval;
    }

    public static boolean isMIMBDesktop(String callerId) {
        // True only for the caller id of MIMB_WEB, and false for null.
        return OEMCode.MIMB_WEB.getCallerId().equals(callerId);
    }

    public static boolean isInternalMimb() {
		return false;
    }

}

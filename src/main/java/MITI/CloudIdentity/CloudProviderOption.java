/*
 * Lists the connection options a cloud provider can take, each with localized name and description
 * literals, a hidden flag and a lookup code. The constructor derives the literal keys and the code
 * from one label, and get maps a code back to its constant.
 */
package MITI.CloudIdentity;

import MITI.literals.CloudIdentityLiterals;
import MITI.util.text.TextLiteralCollection;

/**
 * <p>Title: CloudProviderOption</p>
 * <p>Description: The class that represents meta-data of cloud secret options</p>
 */
public     enum    CloudProviderOption {
                                        /**
                                         * The second argument is the hidden flag, true here only
                                         * for APP_SECRET, SECRET_ACCESS_KEY and PRIVATE_KEY_FILE.
                                         */
                                        TENANT_ID           ("Tenant Id", false), 
                                        APP_ID              ("App Id", false),
                                        APP_SECRET          ("App Secret", true),
                                        ACCESS_KEY_ID       ("Access Key Id", false),
                                        SECRET_ACCESS_KEY   ("Secret Access Key", true),
                                        ASSUME_ROLE_ARN     ("Assume Role Arn", false), 
                                        SERVICE_ACCOUNT_ID  ("Service Account Id", false),
                                        PRIVATE_KEY_FILE    ("Private Key File", true);
    
    private String                                  code;
    private TextLiteralCollection.TextLiteral       name;
    private TextLiteralCollection.TextLiteral       description;
    private boolean                                 isHidden;
    
    /**
     * Label "App Secret" gives literal keys provider_option_app_secret_name and
     * provider_option_app_secret_desc and the code AppSecret.
     */
    CloudProviderOption(String name, boolean isHidden) {
        this.name = CloudIdentityLiterals.get("provider_option_" + name.toLowerCase().replace(" ", "_") + "_name");
        this.description = CloudIdentityLiterals.get("provider_option_" + name.toLowerCase().replace(" ", "_") + "_desc");
        this.isHidden = isHidden;
        this.code = name.replace(" ", "");
    }

    public  TextLiteralCollection.TextLiteral getName() {return name;}
    public  TextLiteralCollection.TextLiteral getDescription() {return description;}
    public  boolean isHidden() {return isHidden;}
    public  String getCode() {return code;}
    /**
     * Exact, case-sensitive match on the code; an unknown or null code returns null.
     */
    public  static  CloudProviderOption get(String code) {
        CloudProviderOption type = null;
        for (CloudProviderOption option: values()) {
            if (option.getCode().equals(code)) {
                type = option;
                break;
            }
        }
        
        return type;
    }
}

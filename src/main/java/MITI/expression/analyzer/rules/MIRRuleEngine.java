package MITI.expression.analyzer.rules;

import MITI.expression.analyzer.engine.MIRParser;
import MITI.expression.analyzer.engine.MIRParserOptions;
import MITI.expression.analyzer.engine.MIRToken;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Turns buffered flex tokens into bison tokens by matching rules. Subclasses supply the rule
 * tables and the code mapping.
 */
public abstract class MIRRuleEngine {
    private MIRParser parser = null;
    private ArrayList<MIRToken> tokens = new ArrayList<>();
    private ArrayList<MIRFlexRule> flexRules = new ArrayList<>(); 
    private ArrayList<MIRBisonRule> bisonRules = new ArrayList<>();
    private Set<String> keywords = new HashSet<>();
    
    
    static public MIRRuleEngine createGenericRuleEngine(MIRParser parser) {
        MIRRuleEngine engine = new MIRGenericRules();
        engine.parser = parser;
        // parser must be set before init, because init(true) reads its options.
        engine.init(true);
        return engine;
    }
    
    static public MIRRuleEngine createMdxRuleEngine(MIRParser parser) {
        MIRRuleEngine engine = new MIRMdxRules();
        engine.parser = parser;
        engine.init(true);
        return engine;
    }
    
    /**
     * With reload false, only the token buffer is cleared and loaded rules are kept.
     */
    public void init(boolean reload) {
        cleanup();
        
        if ( reload ) {
            this.flexRules.clear();
            this.bisonRules.clear();
            this.loadRules(this.parser.getOptions());
        }
    }
    
    public MIRToken getNextToken() {
        MIRBisonRule rule = null;
        
        // rules are only tried when the next token is not the special code 256
        if ( peekFlexToken() != 256 ) {
            // loop through the rules
            MIRBisonRule.MatchType match_type = MIRBisonRule.MatchType.NONE;
            // Every rule is tried, even after an exact match. isBetterMatch picks the winner and
            // is first called with null.
            for ( var bisonRule : bisonRules ) {
                // Repeats until the rule returns NONE or EXACT, reading one more flex token per
                // PARTIAL. Those tokens stay buffered for later rules and later calls.
                do
                {
                    match_type = bisonRule.match(this.tokens, this.keywords, parser.getFlags().getParserFlags());
                    if ( match_type == MIRBisonRule.MatchType.PARTIAL ) {
                        readFlexToken();
                    }
                } while ( match_type == MIRBisonRule.MatchType.PARTIAL );
                
                if ( match_type == MIRBisonRule.MatchType.EXACT ) {
                    if ( bisonRule.isBetterMatch(rule) ) {
                        rule = bisonRule;
                    }
                }
            }

            this.parser.getFlags().flagNewLine(false);
        } else
        if ( MIRBisonRule.isEOL(this.tokens.get(0)) ) {
            this.parser.getFlags().flagNewLine(true);
        } 
        
        // process the matched rule 
        MIRToken token = null;
        if ( rule != null ) {
            token = rule.processRule(this.tokens);
        } else {
            // no rule match: pass the original token on with its bison code
            MIRToken raw = this.tokens.remove(0);
            // Only the code is remapped; text, position and any later buffered tokens are kept.
            token = new MIRToken(raw.getText(), raw.getOriginalText(), getBisonCode(raw.getCode()), raw.getLine(), raw.getColumn());
        }
        
        return token;
    }
    
    /**
     * Appends at the end, so the token comes after any already buffered.
     */
    public void unput(MIRToken token) {
        this.tokens.add(token);
    }
    
    protected MIRRuleEngine() {}
    
    // maps flex token codes to bison token codes
    protected abstract int getBisonCode(int flexToken);
    protected abstract void loadRules(MIRParserOptions opt);
    
    // resets internal buffers
    private void cleanup() {
        this.tokens.clear();
    }
    
    // gets the next flex token and add it to the list of tokens that are to be processed.
    private void readFlexToken() {
        MIRFlexRule rule = null;
        MIRToken token = this.parser.getFlexToken();
        
        // The first matching flex rule wins, unlike bison rules, where the best match is chosen.
        for ( var r : flexRules ) {
            if ( r.match( token ) ) {
                rule = r;
                break;
            }
        }
        
        if ( rule == null ) {
            this.tokens.add(token);
        } else {
          rule.processRule( token, this.tokens);  
        }
    }
    
    // peeks at the token list and reads a token from Flex if no token is available.
    private int peekFlexToken() {
        if (this.tokens.isEmpty()) {
            readFlexToken(); 
        }
        
        // Requires readFlexToken to leave a token; a flex rule that adds none makes get(0) throw
        // IndexOutOfBoundsException.
        return this.tokens.get(0).getCode();
    }
    
    /**
     * Rules carrying the fallback code getBisonCode(65535), or whose text contains a space, are
     * kept out of the keyword set.
     */
    protected void ADD_ALL_BISON_RULES(MIRBisonRule[] rules) {
        for ( var r : rules ) {
            bisonRules.add( r );
            
            // add the keywords of this rule to the list of keywords
            if ( (r.getCode() != getBisonCode(65535)) && (!r.getText().contains(" ")) ) {
                keywords.add( r.getText() );
            }
        }
    }
    
    protected void ADD_ALL_FLEX_RULES(MIRFlexRule[] rules) {
        for ( var r : rules ) {
            flexRules.add( r );
        }
    }
}

/*
 * Supplies MIRRuleEngine with the MDX rule set: a table of bison rules that pairs each keyword
 * text with a bison token code, and a mapping from flex token codes to bison codes.
 * createMdxRuleEngine sets the parser and calls init(true), which clears the engine's rule lists
 * and calls loadRules; that hands the table to ADD_ALL_BISON_RULES, which appends every rule and
 * records the keyword texts. getNextToken then matches buffered flex tokens against these rules,
 * and when no rule matches exactly it re-codes the head token through getBisonCode. This class
 * adds no flex rules, so readFlexToken stores each flex token in the buffer unchanged.
 */
package MITI.expression.analyzer.rules;

import MITI.expression.analyzer.engine.MIRParserOptions;

/**
 * Only the two abstract hooks are overridden; buffering, matching and flag updates stay in the
 * base engine.
 */
public class MIRMdxRules extends MIRRuleEngine {
    /**
     * Instance field, so it is built before createMdxRuleEngine calls init and is ready when
     * loadRules reads it. getNextToken tries the rules in this array order, and a later exact
     * match replaces an earlier one only when isBetterMatch accepts it. Codes run from 261 to 483,
     * and 475 is skipped in sequence and given to ";". No entry has the generic code 259 or a
     * space in its text, so ADD_ALL_BISON_RULES adds every text, ";" included, to the keyword set.
     */
    MIRBisonRule[] mdxBisonRules = {
        // keywords always must be the first
        new MIRBisonRule("ABSOLUTE","",261),
        new MIRBisonRule("DESC","",262),
        new MIRBisonRule("LEAVES","",263),
        new MIRBisonRule("SELF_BEFORE_AFTER","",264),
        new MIRBisonRule("ACTIONPARAMETERSET","",265),
        new MIRBisonRule("DESCENDANTS","",266),
        new MIRBisonRule("LEVEL","",267),
        new MIRBisonRule("SESSION","",268),
        new MIRBisonRule("ADDCALCULATEDMEMBERS","",269),
        new MIRBisonRule("DESCRIPTION","",270),
        new MIRBisonRule("LEVELS","",271),
        new MIRBisonRule("SET","",272),
        new MIRBisonRule("AFTER","",273),
        new MIRBisonRule("DIMENSION","",274),
        new MIRBisonRule("LINKMEMBER","",275),
        new MIRBisonRule("SETTOARRAY","",276),
        new MIRBisonRule("AGGREGATE","",277),
        new MIRBisonRule("DIMENSIONS","",278),
        new MIRBisonRule("LINREGINTERCEPT","",279),
        new MIRBisonRule("SETTOSTR","",280),
        new MIRBisonRule("ALL","",281),
        new MIRBisonRule("DISTINCT","",282),
        new MIRBisonRule("LINREGPOINT","",283),
        new MIRBisonRule("SORT","",284),
        new MIRBisonRule("ALLMEMBERS","",285),
        new MIRBisonRule("DISTINCTCOUNT","",286),
        new MIRBisonRule("LINREGR2","",287),
        new MIRBisonRule("STDDEV","",288),
        new MIRBisonRule("ANCESTOR","",289),
        new MIRBisonRule("DRILLDOWNLEVEL","",290),
        new MIRBisonRule("LINREGSLOPE","",291),
        new MIRBisonRule("STDDEVP","",292),
        new MIRBisonRule("ANCESTORS","",293),
        new MIRBisonRule("DRILLDOWNLEVELBOTTOM","",294),
        new MIRBisonRule("LINREGVARIANCE","",295),
        new MIRBisonRule("STDEV","",296),
        new MIRBisonRule("AND","",297),
        new MIRBisonRule("DRILLDOWNLEVELTOP","",298),
        new MIRBisonRule("LOOKUPCUBE","",299),
        new MIRBisonRule("STDEVP","",300),
        new MIRBisonRule("AS","",301),
        new MIRBisonRule("DRILLDOWNMEMBER","",302),
        new MIRBisonRule("MAX","",303),
        new MIRBisonRule("STORAGE","",304),
        new MIRBisonRule("ASC","",305),
        new MIRBisonRule("DRILLDOWNMEMBERBOTTOM","",306),
        new MIRBisonRule("MEASURE","",307),
        new MIRBisonRule("STRIPCALCULATEDMEMBERS","",308),
        new MIRBisonRule("ASCENDANTS","",309),
        new MIRBisonRule("DRILLDOWNMEMBERTOP","",310),
        new MIRBisonRule("MEDIAN","",311),
        new MIRBisonRule("STRTOMEMBER","",312),
        new MIRBisonRule("AVERAGE","",313),
        new MIRBisonRule("DRILLUPLEVEL","",314),
        new MIRBisonRule("MEMBER","",315),
        new MIRBisonRule("STRTOSET","",316),
        new MIRBisonRule("AXIS","",317),
        new MIRBisonRule("DRILLUPMEMBER","",318),
        new MIRBisonRule("MEMBERS","",319),
        new MIRBisonRule("STRTOTUPLE","",320),
        new MIRBisonRule("BASC","",321),
        new MIRBisonRule("DROP","",322),
        new MIRBisonRule("MEMBERTOSTR","",323),
        new MIRBisonRule("STRTOVAL","",324),
        new MIRBisonRule("BDESC","",325),
        new MIRBisonRule("EMPTY","",326),
        new MIRBisonRule("MIN","",327),
        new MIRBisonRule("STRTOVALUE","",328),
        new MIRBisonRule("BEFORE","",329),
        new MIRBisonRule("END","",330),
        new MIRBisonRule("MTD","",331),
        new MIRBisonRule("SUBSET","",332),
        new MIRBisonRule("BEFORE_AND_AFTER","",333),
        new MIRBisonRule("ERROR","",334),
        new MIRBisonRule("NAME","",335),
        new MIRBisonRule("SUM","",336),
        new MIRBisonRule("BOTTOMCOUNT","",337),
        new MIRBisonRule("EXCEPT","",338),
        new MIRBisonRule("NAMETOSET","",339),
        new MIRBisonRule("TAIL","",340),
        new MIRBisonRule("BOTTOMPERCENT","",341),
        new MIRBisonRule("EXCLUDEEMPTY","",342),
        new MIRBisonRule("NEST","",343),
        new MIRBisonRule("THIS","",344),
        new MIRBisonRule("BOTTOMSUM","",345),
        new MIRBisonRule("EXTRACT","",346),
        new MIRBisonRule("NEXTMEMBER","",347),
        new MIRBisonRule("TOGGLEDRILLSTATE","",348),
        new MIRBisonRule("BY","",349),
        new MIRBisonRule("FALSE","",350),
        new MIRBisonRule("NO_ALLOCATION","",351),
        new MIRBisonRule("TOPCOUNT","",352),
        new MIRBisonRule("CACHE","",353),
        new MIRBisonRule("FILTER","",354),
        new MIRBisonRule("NO_PROPERTIES","",355),
        new MIRBisonRule("TOPPERCENT","",356),
        new MIRBisonRule("CALCULATE","",357),
        new MIRBisonRule("FIRSTCHILD","",358),
        new MIRBisonRule("NON","",359),
        new MIRBisonRule("TOPSUM","",360),
        new MIRBisonRule("CALCULATION","",361),
        new MIRBisonRule("FIRSTSIBLING","",362),
        new MIRBisonRule("NONEMPTYCROSSJOIN","",363),
        new MIRBisonRule("TOTALS","",364),
        new MIRBisonRule("CALCULATIONCURRENTPASS","",365),
        new MIRBisonRule("FOR","",366),
        new MIRBisonRule("NOT_RELATED_TO_FACTS","",367),
        new MIRBisonRule("TREE","",368),
        new MIRBisonRule("CALCULATIONPASSVALUE","",369),
        new MIRBisonRule("FREEZE","",370),
        new MIRBisonRule("NULL","",371),
        new MIRBisonRule("TRUE","",372),
        new MIRBisonRule("CALCULATIONS","",373),
        new MIRBisonRule("FROM","",374),
        new MIRBisonRule("ON","",375),
        new MIRBisonRule("TUPLETOSTR","",376),
        new MIRBisonRule("CALL","",377),
        new MIRBisonRule("GENERATE","",378),
        new MIRBisonRule("OPENINGPERIOD","",379),
        new MIRBisonRule("TYPE","",380),
        new MIRBisonRule("CELL","",381),
        new MIRBisonRule("GLOBAL","",382),
        new MIRBisonRule("OR","",383),
        new MIRBisonRule("UNION","",384),
        new MIRBisonRule("CELLFORMULASETLIST","",385),
        new MIRBisonRule("GROUP","",386),
        new MIRBisonRule("PAGES","",387),
        new MIRBisonRule("UNIQUE","",388),
        new MIRBisonRule("CHAPTERS","",389),
        new MIRBisonRule("GROUPING","",390),
        new MIRBisonRule("PARALLELPERIOD","",391),
        new MIRBisonRule("UNIQUENAME","",392),
        new MIRBisonRule("CHILDREN","",393),
        new MIRBisonRule("HEAD","",394),
        new MIRBisonRule("PARENT","",395),
        new MIRBisonRule("UPDATE","",396),
        new MIRBisonRule("CLEAR","",397),
        new MIRBisonRule("HIDDEN","",398),
        new MIRBisonRule("PASS","",399),
        new MIRBisonRule("USE","",400),
        new MIRBisonRule("CLOSINGPERIOD","",401),
        new MIRBisonRule("HIERARCHIZE","",402),
        new MIRBisonRule("PERIODSTODATE","",403),
        new MIRBisonRule("USE_EQUAL_ALLOCATION","",404),
        new MIRBisonRule("COALESCEEMPTY","",405),
        new MIRBisonRule("HIERARCHY","",406),
        new MIRBisonRule("POST","",407),
        new MIRBisonRule("USE_WEIGHTED_ALLOCATION","",408),
        new MIRBisonRule("COLUMN","",409),
        new MIRBisonRule("IGNORE","",410),
        new MIRBisonRule("PREDICT","",411),
        new MIRBisonRule("USE_WEIGHTED_INCREMENT","",412),
        new MIRBisonRule("COLUMNS","",413),
        new MIRBisonRule("IIF","",414),
        new MIRBisonRule("PREVMEMBER","",415),
        new MIRBisonRule("USERNAME","",416),
        new MIRBisonRule("CORRELATION","",417),
        new MIRBisonRule("INCLUDEEMPTY","",418),
        new MIRBisonRule("PROPERTIES","",419),
        new MIRBisonRule("VALIDMEASURE","",420),
        new MIRBisonRule("COUNT","",421),
        new MIRBisonRule("INDEX","",422),
        new MIRBisonRule("PROPERTY","",423),
        new MIRBisonRule("VALUE","",424),
        new MIRBisonRule("COUSIN","",425),
        new MIRBisonRule("INTERSECT","",426),
        new MIRBisonRule("QTD","",427),
        new MIRBisonRule("VAR","",428),
        new MIRBisonRule("COVARIANCE","",429),
        new MIRBisonRule("IS","",430),
        new MIRBisonRule("RANK","",431),
        new MIRBisonRule("VARIANCE","",432),
        new MIRBisonRule("COVARIANCEN","",433),
        new MIRBisonRule("ISANCESTOR","",434),
        new MIRBisonRule("RECURSIVE","",435),
        new MIRBisonRule("VARIANCEP","",436),
        new MIRBisonRule("CREATE","",437),
        new MIRBisonRule("ISEMPTY","",438),
        new MIRBisonRule("RELATIVE","",439),
        new MIRBisonRule("VARP","",440),
        new MIRBisonRule("CREATEPROPERTYSET","",441),
        new MIRBisonRule("ISGENERATION","",442),
        new MIRBisonRule("ROLLUPCHILDREN","",443),
        new MIRBisonRule("VISUAL","",444),
        new MIRBisonRule("CREATEVIRTUALDIMENSION","",445),
        new MIRBisonRule("ISLEAF","",446),
        new MIRBisonRule("ROOT","",447),
        new MIRBisonRule("VISUALTOTALS","",448),
        new MIRBisonRule("CROSSJOIN","",449),
        new MIRBisonRule("ISSIBLING","",450),
        new MIRBisonRule("ROWS","",451),
        new MIRBisonRule("WHERE","",452),
        new MIRBisonRule("CUBE","",453),
        new MIRBisonRule("ITEM","",454),
        new MIRBisonRule("SCOPE","",455),
        new MIRBisonRule("WITH","",456),
        new MIRBisonRule("CURRENT","",457),
        new MIRBisonRule("LAG","",458),
        new MIRBisonRule("SECTIONS","",459),
        new MIRBisonRule("WTD","",460),
        new MIRBisonRule("CURRENTCUBE","",461),
        new MIRBisonRule("LASTCHILD","",462),
        new MIRBisonRule("SELECT","",463),
        new MIRBisonRule("XOR","",464),
        new MIRBisonRule("CURRENTMEMBER","",465),
        new MIRBisonRule("LASTPERIODS","",466),
        new MIRBisonRule("SELF","",467),
        new MIRBisonRule("YTD","",468),
        new MIRBisonRule("DEFAULT_MEMBER","",469),
        new MIRBisonRule("LASTSIBLING","",470),
        new MIRBisonRule("SELF_AND_AFTER","",471),
        new MIRBisonRule("DEFAULTMEMBER","",472),
        new MIRBisonRule("LEAD","",473),
        new MIRBisonRule("SELF_AND_BEFORE","",474),

        new MIRBisonRule("IF","",476),
        new MIRBisonRule("CASE","",477),
        new MIRBisonRule("SUBCUBE","",478),

        new MIRBisonRule("REFRESH","",479),
        new MIRBisonRule("EXISTING","",480),
        new MIRBisonRule("ACTION","",481),
        new MIRBisonRule("ALTER","",482),
        new MIRBisonRule("DRILLTHROUGH","",483),

        // put the rest of the generic rules 
        new MIRBisonRule(";","",475),
    };
    
    /**
     * Called by getNextToken for a token no rule matched, and by ADD_ALL_BISON_RULES with 65535 to
     * learn the generic code. Flex codes and bison codes are separate number spaces: flex 262
     * becomes 486, not the bison DESC code 262. The checks are plain equality tests tried in
     * order, so each flex code has exactly one result and any code not listed, such as 260, 266 or
     * 65535, falls through to 259.
     */
    @Override
    protected int getBisonCode(int flexCode) {
        // Codes below 256 are passed through as they are; for example, a '(' token with code 40
        // stays 40.
        if (flexCode < 256) // no special processing for single-character tokens
            return flexCode;

        // getNextToken skips rule matching when the head token has code 256, so such a token
        // always ends up here and leaves the engine as 260.
        if ( flexCode == 256 )
            return 260;

        // 335 is the NAME token
        if ( flexCode == 257 )
            return 335;

        // 258 maps to the same NAME code 335 as 257 and 270, so all three reach the parser as one
        // token kind.
        if ( flexCode == 258 )
            return 335;

        // 259 is the one flex code mapped above 483, to 488, clear of both the keyword codes and
        // the 259 default.
        if ( flexCode == 259 )
            return 488;

        // 262 to 486; 486, 485, 487 and 484 sit just above the keyword range 261 to 483, so none
        // of them equals a keyword's code.
        if ( flexCode == 262 )
            return 486;

        // 263 maps to 485, one below the 486 used for 262, so these two mappings do not follow
        // flex order.
        if ( flexCode == 263 )
            return 485;

        // 264 maps to 487.
        if ( flexCode == 264 )
            return 487;

        // 265 maps to 484, the lowest of the four codes just above the keyword range.
        if ( flexCode == 265 )
            return 484;

        // 270 is the third flex code sent to NAME (335). It is the last explicit case, so 260,
        // 261, 266 to 269 and everything above 270 get the generic 259.
        if ( flexCode == 270 )
            return 335;

        // any other code maps to the generic token
        return 259;
    }

    /**
     * The parser options are not read here, so the same table is loaded whatever options the
     * parser carries.
     */
    @Override
    protected void loadRules(MIRParserOptions opt) {
        // init clears bisonRules before this call, but the keyword set is never cleared, so a
        // reload adds the same texts again, which the HashSet ignores.
        ADD_ALL_BISON_RULES(mdxBisonRules);
    }
}

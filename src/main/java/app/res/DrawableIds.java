package app.res;

/**
 * Each letter group has one unsuffixed field plus numbered variants. Uppercase letters run to
 * suffix 3, lowercase A to U run to suffix 4, and lowercase V to Z stop at 3. The fields are
 * mutable, so they are not compile-time constants. Across the class, values ascend column by
 * column with lowercase first: Lo, Up, Lo0, Up0, Lo1, Up1, and so on up to Up3, then Lo4.
 */
public abstract class DrawableIds {

    // Uppercase A
    public static int drawableUpA = 2131230900;
    /**
     * Within a letter, values rise with the suffix. For example, drawableUpA is 2131230900, A0 is
     * 2131231007, A1 is 2131231185, A2 is 2131231287 and A3 is 2131231429.
     */
    public static int drawableUpA0 = 2131231007;
    public static int drawableUpA1 = 2131231185;
    public static int drawableUpA2 = 2131231287;
    public static int drawableUpA3 = 2131231429;

    // Uppercase B
    public static int drawableUpB = 2131230901;
    public static int drawableUpB0 = 2131231008;
    public static int drawableUpB1 = 2131231188;
    public static int drawableUpB2 = 2131231288;
    public static int drawableUpB3 = 2131231430;

    // Uppercase C
    public static int drawableUpC = 2131230902;
    public static int drawableUpC0 = 2131231010;
    /**
     * Steps within a column are uneven: drawableUpB1 is 2131231188, drawableUpC1 is 2131231191 and
     * drawableUpD1 is 2131231197.
     */
    public static int drawableUpC1 = 2131231191;
    public static int drawableUpC2 = 2131231289;
    public static int drawableUpC3 = 2131231431;

    // Uppercase D
    public static int drawableUpD = 2131230903;
    public static int drawableUpD0 = 2131231012;
    public static int drawableUpD1 = 2131231197;
    public static int drawableUpD2 = 2131231290;
    public static int drawableUpD3 = 2131231434;

    // Uppercase E
    public static int drawableUpE = 2131230904;
    public static int drawableUpE0 = 2131231013;
    public static int drawableUpE1 = 2131231211;
    public static int drawableUpE2 = 2131231291;
    public static int drawableUpE3 = 2131231435;

    // Uppercase F
    public static int drawableUpF = 2131230905;
    public static int drawableUpF0 = 2131231014;
    public static int drawableUpF1 = 2131231215;
    public static int drawableUpF2 = 2131231292;
    public static int drawableUpF3 = 2131231440;

    // Uppercase G
    public static int drawableUpG = 2131230906;
    public static int drawableUpG0 = 2131231015;
    public static int drawableUpG1 = 2131231216;
    public static int drawableUpG2 = 2131231293;
    public static int drawableUpG3 = 2131231445;

    // Uppercase H
    public static int drawableUpH = 2131230909;
    /**
     * The unsuffixed column skips here: drawableUpG is 2131230906 and drawableUpH is 2131230909. A
     * neighbour's value plus one is not the next field.
     */
    public static int drawableUpH0 = 2131231016;
    public static int drawableUpH1 = 2131231217;
    public static int drawableUpH2 = 2131231294;
    public static int drawableUpH3 = 2131231448;

    // Uppercase I
    public static int drawableUpI = 2131230910;
    public static int drawableUpI0 = 2131231017;
    public static int drawableUpI1 = 2131231218;
    public static int drawableUpI2 = 2131231300;
    public static int drawableUpI3 = 2131231449;

    // Uppercase J
    public static int drawableUpJ = 2131230911;
    public static int drawableUpJ0 = 2131231025;
    public static int drawableUpJ1 = 2131231219;
    public static int drawableUpJ2 = 2131231302;
    public static int drawableUpJ3 = 2131231452;

    // Uppercase K
    public static int drawableUpK = 2131230912;
    public static int drawableUpK0 = 2131231026;
    public static int drawableUpK1 = 2131231220;
    public static int drawableUpK2 = 2131231305;
    public static int drawableUpK3 = 2131231454;

    // Uppercase L
    public static int drawableUpL = 2131230929;
    /**
     * drawableUpK is 2131230912 but drawableUpL is 2131230929, a gap of 17. Letters are not evenly
     * spaced.
     */
    public static int drawableUpL0 = 2131231030;
    public static int drawableUpL1 = 2131231221;
    public static int drawableUpL2 = 2131231306;
    public static int drawableUpL3 = 2131231455;

    // Uppercase M
    public static int drawableUpM = 2131230933;
    public static int drawableUpM0 = 2131231031;
    public static int drawableUpM1 = 2131231222;
    public static int drawableUpM2 = 2131231313;
    public static int drawableUpM3 = 2131231461;

    // Uppercase N
    public static int drawableUpN = 2131230953;
    public static int drawableUpN0 = 2131231032;
    public static int drawableUpN1 = 2131231223;
    public static int drawableUpN2 = 2131231314;
    public static int drawableUpN3 = 2131231462;

    // Uppercase O
    public static int drawableUpO = 2131230954;
    public static int drawableUpO0 = 2131231038;
    public static int drawableUpO1 = 2131231224;
    public static int drawableUpO2 = 2131231315;
    public static int drawableUpO3 = 2131231464;

    // Uppercase P
    public static int drawableUpP = 2131230955;
    public static int drawableUpP0 = 2131231039;
    public static int drawableUpP1 = 2131231225;
    public static int drawableUpP2 = 2131231322;
    public static int drawableUpP3 = 2131231473;

    // Uppercase Q
    public static int drawableUpQ = 2131230956;
    public static int drawableUpQ0 = 2131231040;
    public static int drawableUpQ1 = 2131231226;
    public static int drawableUpQ2 = 2131231323;
    public static int drawableUpQ3 = 2131231481;

    // Uppercase R
    public static int drawableUpR = 2131230957;
    public static int drawableUpR0 = 2131231043;
    public static int drawableUpR1 = 2131231227;
    public static int drawableUpR2 = 2131231327;
    /**
     * Within the suffix-3 column, drawableUpQ3 is 2131231481 and drawableUpR3 is 2131231514, a gap
     * of 33.
     */
    public static int drawableUpR3 = 2131231514;

    // Uppercase S
    public static int drawableUpS = 2131230958;
    public static int drawableUpS0 = 2131231047;
    public static int drawableUpS1 = 2131231228;
    public static int drawableUpS2 = 2131231329;
    public static int drawableUpS3 = 2131231516;

    // Uppercase T
    public static int drawableUpT = 2131230959;
    public static int drawableUpT0 = 2131231048;
    public static int drawableUpT1 = 2131231229;
    public static int drawableUpT2 = 2131231344;
    public static int drawableUpT3 = 2131231517;

    // Uppercase U
    public static int drawableUpU = 2131230960;
    public static int drawableUpU0 = 2131231049;
    public static int drawableUpU1 = 2131231230;
    public static int drawableUpU2 = 2131231347;
    public static int drawableUpU3 = 2131231518;

    // Uppercase V
    public static int drawableUpV = 2131230961;
    public static int drawableUpV0 = 2131231050;
    public static int drawableUpV1 = 2131231231;
    public static int drawableUpV2 = 2131231348;
    public static int drawableUpV3 = 2131231519;

    // Uppercase W
    public static int drawableUpW = 2131230962;
    public static int drawableUpW0 = 2131231053;
    public static int drawableUpW1 = 2131231232;
    public static int drawableUpW2 = 2131231352;
    public static int drawableUpW3 = 2131231522;

    // Uppercase X
    public static int drawableUpX = 2131230963;
    public static int drawableUpX0 = 2131231056;
    public static int drawableUpX1 = 2131231233;
    public static int drawableUpX2 = 2131231353;
    public static int drawableUpX3 = 2131231523;

    // Uppercase Y
    public static int drawableUpY = 2131230964;
    public static int drawableUpY0 = 2131231057;
    public static int drawableUpY1 = 2131231234;
    public static int drawableUpY2 = 2131231354;
    public static int drawableUpY3 = 2131231524;

    // Uppercase Z
    public static int drawableUpZ = 2131230965;
    public static int drawableUpZ0 = 2131231058;
    public static int drawableUpZ1 = 2131231235;
    public static int drawableUpZ2 = 2131231356;
    public static int drawableUpZ3 = 2131231525;

    // Lowercase A
    public static int drawableLoA = 2131230860;
    /**
     * All lowercase unsuffixed values (2131230860 up to 2131230899) lie below the uppercase ones,
     * which start at 2131230900. Sorting by value therefore puts this column first.
     */
    public static int drawableLoA0 = 2131230966;
    /**
     * The lowercase suffix-1 column follows straight on from uppercase suffix 0: drawableUpZ0 is
     * 2131231058 and drawableLoA1 is 2131231059.
     */
    public static int drawableLoA1 = 2131231059;
    /**
     * Likewise, drawableLoA2 (2131231236) comes right after drawableUpZ1 (2131231235).
     */
    public static int drawableLoA2 = 2131231236;
    public static int drawableLoA3 = 2131231360;
    /**
     * Suffix 4 exists only for lowercase A to U. A loop over suffixes must stop at 3 for uppercase
     * letters and for lowercase V to Z.
     */
    public static int drawableLoA4 = 2131231565;

    // Lowercase B
    public static int drawableLoB = 2131230861;
    public static int drawableLoB0 = 2131230967;
    public static int drawableLoB1 = 2131231061;
    public static int drawableLoB2 = 2131231237;
    public static int drawableLoB3 = 2131231361;
    public static int drawableLoB4 = 2131231580;

    // Lowercase C
    public static int drawableLoC = 2131230865;
    public static int drawableLoC0 = 2131230968;
    public static int drawableLoC1 = 2131231062;
    public static int drawableLoC2 = 2131231238;
    public static int drawableLoC3 = 2131231362;
    public static int drawableLoC4 = 2131231582;

    // Lowercase D
    public static int drawableLoD = 2131230867;
    public static int drawableLoD0 = 2131230969;
    public static int drawableLoD1 = 2131231063;
    public static int drawableLoD2 = 2131231239;
    public static int drawableLoD3 = 2131231363;
    public static int drawableLoD4 = 2131231583;

    // Lowercase E
    public static int drawableLoE = 2131230875;
    public static int drawableLoE0 = 2131230970;
    public static int drawableLoE1 = 2131231065;
    public static int drawableLoE2 = 2131231240;
    public static int drawableLoE3 = 2131231364;
    public static int drawableLoE4 = 2131231584;

    // Lowercase F
    public static int drawableLoF = 2131230876;
    public static int drawableLoF0 = 2131230971;
    public static int drawableLoF1 = 2131231066;
    public static int drawableLoF2 = 2131231241;
    public static int drawableLoF3 = 2131231365;
    public static int drawableLoF4 = 2131231585;

    // Lowercase G
    public static int drawableLoG = 2131230877;
    public static int drawableLoG0 = 2131230972;
    public static int drawableLoG1 = 2131231068;
    public static int drawableLoG2 = 2131231242;
    public static int drawableLoG3 = 2131231366;
    public static int drawableLoG4 = 2131231586;

    // Lowercase H
    public static int drawableLoH = 2131230878;
    public static int drawableLoH0 = 2131230973;
    public static int drawableLoH1 = 2131231069;
    public static int drawableLoH2 = 2131231245;
    public static int drawableLoH3 = 2131231367;
    public static int drawableLoH4 = 2131231590;

    // Lowercase I
    public static int drawableLoI = 2131230881;
    public static int drawableLoI0 = 2131230974;
    public static int drawableLoI1 = 2131231070;
    public static int drawableLoI2 = 2131231247;
    public static int drawableLoI3 = 2131231369;
    public static int drawableLoI4 = 2131231592;

    // Lowercase J
    public static int drawableLoJ = 2131230882;
    public static int drawableLoJ0 = 2131230975;
    public static int drawableLoJ1 = 2131231077;
    public static int drawableLoJ2 = 2131231251;
    public static int drawableLoJ3 = 2131231370;
    public static int drawableLoJ4 = 2131231603;

    // Lowercase K
    public static int drawableLoK = 2131230883;
    public static int drawableLoK0 = 2131230976;
    public static int drawableLoK1 = 2131231078;
    public static int drawableLoK2 = 2131231252;
    public static int drawableLoK3 = 2131231375;
    public static int drawableLoK4 = 2131231604;

    // Lowercase L
    public static int drawableLoL = 2131230884;
    public static int drawableLoL0 = 2131230977;
    public static int drawableLoL1 = 2131231080;
    public static int drawableLoL2 = 2131231253;
    public static int drawableLoL3 = 2131231380;
    public static int drawableLoL4 = 2131231605;

    // Lowercase M
    public static int drawableLoM = 2131230885;
    public static int drawableLoM0 = 2131230978;
    public static int drawableLoM1 = 2131231081;
    public static int drawableLoM2 = 2131231261;
    public static int drawableLoM3 = 2131231385;
    public static int drawableLoM4 = 2131231606;

    // Lowercase N
    public static int drawableLoN = 2131230886;
    public static int drawableLoN0 = 2131230979;
    /**
     * The suffix-1 gaps widen here: drawableLoN1 is 2131231086 but drawableLoO1 is 2131231110.
     */
    public static int drawableLoN1 = 2131231086;
    public static int drawableLoN2 = 2131231263;
    public static int drawableLoN3 = 2131231392;
    public static int drawableLoN4 = 2131231607;

    // Lowercase O
    public static int drawableLoO = 2131230888;
    public static int drawableLoO0 = 2131230980;
    public static int drawableLoO1 = 2131231110;
    public static int drawableLoO2 = 2131231264;
    public static int drawableLoO3 = 2131231409;
    public static int drawableLoO4 = 2131231608;

    // Lowercase P
    public static int drawableLoP = 2131230889;
    public static int drawableLoP0 = 2131230981;
    public static int drawableLoP1 = 2131231111;
    public static int drawableLoP2 = 2131231268;
    public static int drawableLoP3 = 2131231410;
    public static int drawableLoP4 = 2131231609;

    // Lowercase Q
    public static int drawableLoQ = 2131230890;
    public static int drawableLoQ0 = 2131230984;
    public static int drawableLoQ1 = 2131231117;
    public static int drawableLoQ2 = 2131231271;
    public static int drawableLoQ3 = 2131231411;
    public static int drawableLoQ4 = 2131231615;

    // Lowercase R
    public static int drawableLoR = 2131230891;
    public static int drawableLoR0 = 2131230985;
    public static int drawableLoR1 = 2131231124;
    public static int drawableLoR2 = 2131231272;
    public static int drawableLoR3 = 2131231412;
    public static int drawableLoR4 = 2131231616;

    // Lowercase S
    public static int drawableLoS = 2131230892;
    public static int drawableLoS0 = 2131230986;
    public static int drawableLoS1 = 2131231125;
    public static int drawableLoS2 = 2131231273;
    public static int drawableLoS3 = 2131231413;
    public static int drawableLoS4 = 2131231618;

    // Lowercase T
    public static int drawableLoT = 2131230893;
    public static int drawableLoT0 = 2131230999;
    public static int drawableLoT1 = 2131231126;
    public static int drawableLoT2 = 2131231274;
    public static int drawableLoT3 = 2131231414;
    public static int drawableLoT4 = 2131231620;

    // Lowercase U
    public static int drawableLoU = 2131230894;
    public static int drawableLoU0 = 2131231000;
    public static int drawableLoU1 = 2131231127;
    public static int drawableLoU2 = 2131231275;
    public static int drawableLoU3 = 2131231421;
    /**
     * drawableLoU4 (2131231623) is the highest value in the class and the last suffix-4 field.
     */
    public static int drawableLoU4 = 2131231623;

    // Lowercase V
    public static int drawableLoV = 2131230895;
    public static int drawableLoV0 = 2131231001;
    public static int drawableLoV1 = 2131231129;
    public static int drawableLoV2 = 2131231276;
    /**
     * This group ends at suffix 3. There is no drawableLoV4, unlike lowercase A to U.
     */
    public static int drawableLoV3 = 2131231424;

    // Lowercase W
    public static int drawableLoW = 2131230896;
    public static int drawableLoW0 = 2131231003;
    /**
     * drawableLoV1 is 2131231129 and drawableLoW1 is 2131231159, a gap of 30 within one column.
     */
    public static int drawableLoW1 = 2131231159;
    public static int drawableLoW2 = 2131231283;
    public static int drawableLoW3 = 2131231425;

    // Lowercase X
    public static int drawableLoX = 2131230897;
    public static int drawableLoX0 = 2131231004;
    public static int drawableLoX1 = 2131231180;
    public static int drawableLoX2 = 2131231284;
    public static int drawableLoX3 = 2131231426;

    // Lowercase Y
    public static int drawableLoY = 2131230898;
    public static int drawableLoY0 = 2131231005;
    public static int drawableLoY1 = 2131231182;
    public static int drawableLoY2 = 2131231285;
    public static int drawableLoY3 = 2131231427;

    // Lowercase Z
    public static int drawableLoZ = 2131230899;
    public static int drawableLoZ0 = 2131231006;
    public static int drawableLoZ1 = 2131231184;
    public static int drawableLoZ2 = 2131231286;
    /**
     * drawableLoZ3 (2131231428) is followed by drawableUpA3 (2131231429), matching the
     * lowercase-then-uppercase order for each suffix.
     */
    public static int drawableLoZ3 = 2131231428;
}

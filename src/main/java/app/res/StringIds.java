package app.res;

/**
 * No field is final, so none is a compile-time constant. None can be a switch case label, and a
 * write anywhere changes the value for all readers.
 */
public abstract class StringIds {

    // Uppercase
    public static int stringUpA = 2131099862, stringUpB = 2131099864, stringUpC = 2131099865,
            stringUpD = 2131099868, stringUpE = 2131099869, stringUpF = 2131099870, stringUpG = 2131099876,
            stringUpH = 2131099887, stringUpI = 2131099888, stringUpJ = 2131099889, stringUpK = 2131099895,
            stringUpL = 2131099896, stringUpM = 2131099910, stringUpN = 2131099911, stringUpO = 2131099913,
            stringUpP = 2131099915, stringUpQ = 2131099917, stringUpR = 2131099928, stringUpS = 2131099935,
            stringUpT = 2131099936, stringUpU = 2131099937, stringUpV = 2131099941, stringUpW = 2131099942,
            stringUpX = 2131099943, stringUpY = 2131099944, stringUpZ = 2131099945;

    /**
     * Values are not consecutive (stringUpA0 is 2131100730, stringUpB0 is 2131100776), so a field
     * cannot be reached by adding an offset to another.
     */
    public static int stringUpA0 = 2131100730, stringUpB0 = 2131100776, stringUpC0 = 2131100794,
            stringUpD0 = 2131100802, stringUpE0 = 2131100803, stringUpF0 = 2131100813, stringUpG0 = 2131100815,
            stringUpH0 = 2131100818, stringUpI0 = 2131100819, stringUpJ0 = 2131100820, stringUpK0 = 2131100828,
            stringUpL0 = 2131100832, stringUpM0 = 2131100843, stringUpN0 = 2131100844, stringUpO0 = 2131100846,
            stringUpP0 = 2131100847, stringUpQ0 = 2131100849, stringUpR0 = 2131100850, stringUpS0 = 2131100851,
            stringUpT0 = 2131100852, stringUpU0 = 2131100853, stringUpV0 = 2131100854, stringUpW0 = 2131100855,
            stringUpX0 = 2131100856, stringUpY0 = 2131100857, stringUpZ0 = 2131100858;

    // Lowercase
    public static int stringLoA = 2131099686, stringLoB = 2131099705, stringLoC = 2131099706,
            stringLoD = 2131099707, stringLoE = 2131099709, stringLoF = 2131099711, stringLoG = 2131099712,
            stringLoH = 2131099713, stringLoI = 2131099728, stringLoJ = 2131099779, stringLoK = 2131099792,
            stringLoL = 2131099796, stringLoM = 2131099828, stringLoN = 2131099829, stringLoO = 2131099835,
            stringLoP = 2131099837, stringLoQ = 2131099838, stringLoR = 2131099839, stringLoS = 2131099840,
            stringLoT = 2131099841, stringLoU = 2131099854, stringLoV = 2131099856, stringLoW = 2131099857,
            stringLoX = 2131099858, stringLoY = 2131099859, stringLoZ = 2131099861;

    /**
     * Alphabetical order does not mean adjacent ids: stringLoJ0 is 2131099971, while stringLoK0 is
     * 2131100424.
     */
    public static int stringLoA0 = 2131099958, stringLoB0 = 2131099962, stringLoC0 = 2131099963,
            stringLoD0 = 2131099964, stringLoE0 = 2131099966, stringLoF0 = 2131099967, stringLoG0 = 2131099968,
            stringLoH0 = 2131099969, stringLoI0 = 2131099970, stringLoJ0 = 2131099971, stringLoK0 = 2131100424,
            stringLoL0 = 2131100632, stringLoM0 = 2131100633, stringLoN0 = 2131100634, stringLoO0 = 2131100635,
            stringLoP0 = 2131100636, stringLoQ0 = 2131100637, stringLoR0 = 2131100638, stringLoS0 = 2131100639,
            stringLoT0 = 2131100640, stringLoU0 = 2131100641, stringLoV0 = 2131100642, stringLoW0 = 2131100643,
            stringLoX0 = 2131100644, stringLoY0 = 2131100645, stringLoZ0 = 2131100707;

    /**
     * Only A1 to C1 exist in this series. There is no stringLoD1.
     */
    public static int stringLoA1 = 2131100859, stringLoB1 = 2131100860, stringLoC1 = 2131100861;
}

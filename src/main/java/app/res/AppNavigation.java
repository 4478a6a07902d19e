package app.res;

/**
 * Resource ids under the names that the code uses; each field is the generated ir.brireto.cashbox.R
 * entry of the same resource.
 */
public final class AppNavigation {

    private AppNavigation() {
    }

    public static final int addZenmetecNavigation = ir.brireto.cashbox.R.navigation.add_zenmetec_navigation;
    public static final int BANK_ACCOUNT_GRAPH = ir.brireto.cashbox.R.navigation.bank_account_graph;
    public static final int coachGraph = ir.brireto.cashbox.R.navigation.coach_graph;
    public static final int statute_navigation = ir.brireto.cashbox.R.navigation.statute_navigation;
}

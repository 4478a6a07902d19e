/*
 * Reshapes a loan's installment amounts while keeping their total. apply turns the rows into a
 * plain amount array, passes it to round or ascending, and rebuilds rows by position with each
 * row's index and due date. Read-only helpers check a schedule: its sum, whether amounts differ,
 * due-date order, and its largest and smallest rows. withEdits overlays per-row edits keyed by
 * Row.index. Every method is static, and every one that returns a list builds a new one.
 */
package ir.brireto.cashbox.models.zenmetec;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class LoanSchedule {

    private LoanSchedule() {
    }

    /**
     * index identifies the installment for withEdits and firstOutOfOrder. apply keeps it, along
     * with dueDate, when it rebuilds amounts.
     */
    public static final class Row {
        public final int index;
        public final long amount;

        public final String dueDate;

        public Row(int index, long amount, String dueDate) {
            this.index = index;
            this.amount = amount;
            this.dueDate = dueDate;
        }
    }

    /**
     * apply reshapes ROUND, ASCENDING and DESCENDING. EQUAL has no case there, so it gets an
     * unchanged copy of the rows.
     */
    public enum Pattern {
        EQUAL("equal"), ROUND("round"), ASCENDING("ascending"),
        DESCENDING("descending");

        public final String key;

        Pattern(String key) {
            this.key = key;
        }
    }

    /**
     * Money steps ordered from largest to smallest. round and ascending each take the first step
     * that fits their test.
     */
    private static final long[] UNITS = {
            1_000_000, 500_000, 100_000, 50_000, 10_000, 5_000, 1_000
    };

    /**
     * Compares each amount with the first row's. An empty list returns false without ever reading
     * rows.get(0).
     */
    public static boolean uneven(List<Row> rows) {
        for (Row r : rows) {
            if (r.amount != rows.get(0).amount) return true;
        }
        return false;
    }

    /**
     * Plain long addition with no overflow check.
     */
    public static long sum(List<Row> rows) {
        long s = 0;
        for (Row r : rows) s += r.amount;
        return s;
    }

    /**
     * Compares dueDate strings lexicographically, so order holds only when all dates share one
     * zero-padded layout. An equal date counts as out of order. Returns that row's index field,
     * not its list position, and returns 0 when every date is strictly later than the one before.
     */
    public static int firstOutOfOrder(List<Row> rows) {
        for (int i = 1; i < rows.size(); i++) {
            if (rows.get(i).dueDate.compareTo(rows.get(i - 1).dueDate) <= 0) {
                return rows.get(i).index;
            }
        }
        return 0;
    }

    /**
     * The strict comparison keeps the earliest row among equal maxima. An empty list gives null.
     */
    public static Row largest(List<Row> rows) {
        Row best = null;
        for (Row r : rows) {
            if (best == null || r.amount > best.amount) best = r;
        }
        return best;
    }

    /**
     * Mirrors largest: the earliest of equal minima wins, and an empty list gives null.
     */
    public static Row smallest(List<Row> rows) {
        Row best = null;
        for (Row r : rows) {
            if (best == null || r.amount < best.amount) best = r;
        }
        return best;
    }

    /**
     * A row whose index has an entry in edits becomes a new Row with the edit's amount and date.
     * Other rows are reused as they are, and edit keys that match no row are ignored.
     */
    public static List<Row> withEdits(List<Row> rows,
                                Map<Integer, Edit> edits) {
        List<Row> out = new ArrayList<>(rows.size());
        for (Row r : rows) {
            Edit e = edits.get(r.index);
            out.add(e != null ? new Row(r.index, e.amount, e.dueDate) : r);
        }
        return out;
    }

    public static final class Edit {

        public final long amount;
        public final String dueDate;

        public Edit(long amount, String dueDate) {
            this.amount = amount;
            this.dueDate = dueDate;
        }
    }

    private static long total(long[] a) {
        long s = 0;
        for (long v : a) s += v;
        return s;
    }

    // Gives every row but the last the average floored to the largest fitting unit;
    // the last row takes the rest as long as it stays within twice that amount.
    static long[] round(long[] a) {
        int n = a.length;
        // Zero or one amount cannot be reshaped, so the same array comes back.
        if (n <= 1) return a;
        long sum = total(a);
        double avg = (double) sum / n;
        // Example: 1,234,567 over 3 rows gives an average of 411,522.33. Units 1,000,000 and
        // 500,000 floor to 0. Unit 100,000 gives 400,000, and last = 1,234,567 - 800,000 =
        // 434,567, which is within 800,000. The result is 400,000, 400,000, 434,567.
        for (long u : UNITS) {
            long rounded = (long) Math.floor(avg / u) * u;
            if (rounded > 0) {
                long last = sum - (n - 1) * rounded;
                // last is never below the average, so this test fails only when rounded is far
                // under it, and the next smaller unit is tried. If no unit fits, including every
                // average under 1,000, the input array is returned unchanged.
                if (last <= 2L * rounded) {
                    long[] out = new long[n];
                    for (int i = 0; i < n - 1; i++) out[i] = rounded;
                    out[n - 1] = last;
                    return out;
                }
            }
        }
        return a;
    }

    // Weights rows from 1 up to 2, counts in a unit of at most a twentieth of the
    // average, hands leftover units to the largest fractions and the remainder to the last row.
    static long[] ascending(long[] a) {
        int n = a.length;
        if (n <= 1) return a;
        long sum = total(a);
        double avg = (double) sum / n;
        long unit = 1;
        // Example: an average of 400,000 allows at most 20,000 per unit, so 10,000 is picked. Tiny
        // averages fall back to 1.
        for (long u : UNITS) {
            if (u <= avg / 20.0) {
                unit = u;
                break;
            }
        }
        double[] weight = new double[n];
        double totalWeight = 0.0;
        for (int i = 0; i < n; i++) {
            // Weights rise linearly from 1.0 on the first row to 2.0 on the last. n is at least 2
            // here, so n - 1 is never zero.
            weight[i] = 1.0 + i / (double) (n - 1);
            totalWeight += weight[i];
        }
        long units = (long) Math.floor(sum / (double) unit);
        long remainder = sum - units * unit;
        long[] whole = new long[n];
        double[] fraction = new double[n];
        long placed = 0;
        for (int i = 0; i < n; i++) {
            // Example: 1,200,000 over 3 rows at unit 10,000 gives 120 units. The weights 1, 1.5
            // and 2 total 4.5. The exact shares 26.67, 40 and 53.33 floor to 26, 40 and 53, which
            // places 119 and leaves one unit.
            double exact = units * weight[i] / totalWeight;
            long floor = (long) Math.floor(exact);
            whole[i] = floor;
            fraction[i] = exact - floor;
            placed += floor;
        }
        List<Integer> order = new ArrayList<>();
        for (int i = 0; i < n; i++) order.add(i);
        // Largest fraction comes first, and ties go to the higher row index. In the example, row 0
        // (fraction 0.67) takes the spare unit, giving 270,000, 400,000 and 530,000.
        Collections.sort(order, (a1, b) -> {
            int byFraction = Double.compare(fraction[b], fraction[a1]);
            return byFraction != 0 ? byFraction : Integer.compare(b, a1);
        });
        long need = units - placed;
        for (int k = 0; k < need; k++) {
            whole[order.get(k)]++;
        }
        long[] out = new long[n];
        for (int i = 0; i < n; i++) out[i] = whole[i] * unit;
        // The part of the sum below one unit goes to the last row, so the output total equals the
        // input sum.
        out[n - 1] += remainder;
        return out;
    }

    private static long[] amounts(List<Row> rows) {
        long[] out = new long[rows.size()];
        for (int i = 0; i < out.length; i++) out[i] = rows.get(i).amount;
        return out;
    }

    /**
     * Rebuilds rows by position, so values needs at least rows.size() entries.
     */
    private static List<Row> amounts(List<Row> rows, long[] values) {
        List<Row> out = new ArrayList<>(rows.size());
        for (int i = 0; i < rows.size(); i++) {
            out.add(new Row(rows.get(i).index, values[i], rows.get(i).dueDate));
        }
        return out;
    }

    public static List<Row> apply(Pattern pattern, List<Row> rows) {
        switch (pattern) {
            case ROUND:
                return amounts(rows, round(amounts(rows)));
            case ASCENDING:
                return amounts(rows, ascending(amounts(rows)));
            // Reverses the ascending result so the largest amount comes first.
            case DESCENDING: {
                long[] a = ascending(amounts(rows));
                long[] rev = new long[a.length];
                for (int i = 0; i < a.length; i++) rev[i] = a[a.length - 1 - i];
                return amounts(rows, rev);
            }
        }
        // EQUAL, and any pattern without a case, gets a shallow copy of the rows.
        return new ArrayList<>(rows);
    }
}

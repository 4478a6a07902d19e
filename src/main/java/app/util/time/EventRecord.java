/*
 * Holds one immutable event with a name, label, category, source and optional start and end times;
 * the constructor stores each argument as given, and the getters expose all of them except the
 * source.
 */
package app.util.time;

public final class EventRecord {

    private final String name;
    private final String label;
    private final String category;
    /**
     * Boxed Long so a missing time can be null; callers must check before unboxing.
     */
    private final Long startTime;
    private final Long endTime;
    private final String source;

    public EventRecord(String name, String label, String category, Long startTime, Long endTime, String source) {
        this.name = name;
        this.label = label;
        this.category = category;
        this.startTime = startTime;
        this.endTime = endTime;
        this.source = source;
    }

    public final String getLabel() {
        return this.label;
    }

    public final Long getStartTime() {
        return this.startTime;
    }

    public final String getCategory() {
        return this.category;
    }

    public final Long getEndTime() {
        return this.endTime;
    }

    public final String getName() {
        return this.name;
    }
}

package app.res;

public abstract class IdIds {

    /**
     * Not final, so usable only as runtime values, not as case labels.
     */
    public static int idA = 2131296256, idB = 2131296257, idC = 2131296258;
}

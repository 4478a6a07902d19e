/*
 * Exposes three view ids from the generated R class as public, non-final static fields.
 */
package app.res2;

import ir.brireto.cashbox.R;

public abstract class ResourceIds {

    public static int firstResourceId = R.id.f_Gender;

    public static int secondResourceId = R.id.ibCreditPlus;

    public static int thirdResourceId = R.id.choose_avatar_camera_button;

}

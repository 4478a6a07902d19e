package p;

/**
 * The hook type that AdpPushClient.beforeSend() hands out. Nothing in the app calls a member of
 * it, so it declares none.
 */
public interface BeforeSendHook {
}

package app.sms;

/**
 * The type of Static's handler field; nothing else in app.sms uses it yet.
 */
public interface Handler {
}

/*
 * Checked exception that carries a single message string, handed unchanged to the Exception
 * constructor.
 */
package app.notification;

import java.util.Locale;

public final class MessageException extends Exception {
    public MessageException(String message) {
        super(message);
        if (message != null) {
            message.toLowerCase(Locale.US).hashCode();
        }
    }
}

package app.sms;

import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

public final class SmsSender implements Runnable {
    public final void start() {
        Util.execute(this);
    }

    public SmsSender(String phoneNumber, String message) {
        this.address = null;
        this.message = null;
        StringBuffer builder = new StringBuffer();
        if (phoneNumber != null) {
            // keep digits, and a leading '+'
            for (int i = 0; i < phoneNumber.length(); ++i) {
                // A plus survives only at index 0, so "+12 3-4" becomes "+1234", while " +12"
                // loses its plus and becomes "12".
                if (Character.isDigit(phoneNumber.charAt(i)) || phoneNumber.charAt(i) == '+' && i == 0) {
                    builder.append(phoneNumber.charAt(i));
                }
            }
        }

        String cleanedPhone = builder.toString();

        this.address = "sms://" + cleanedPhone;
        this.message = message;
    }

    public final void run() {
        MessageConnection connection = null;

        try {
            connection = (MessageConnection) Connector.open(this.address);
            TextMessage textMessage = (TextMessage) connection.newMessage(MessageConnection.TEXT_MESSAGE);
            textMessage.setPayloadText(this.message);
            connection.send(textMessage);
            Browser.notifier.showMessage("SMS", Util.getText(71));
        } catch (Exception e) {
            Browser.notifier.showMessage("SMS", Util.getText(55));
        } finally {
            // Runs on both paths; connection is still null here if Connector.open threw.
            Util.close(connection);
        }
    }

    private String address;
    private String message;
}

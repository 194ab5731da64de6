/*
 * Stand-in for the phone network's SMS centre. MicroEmulator's Connector opens "sms://..." by
 * loading this class; it replaces the dummy in the microemu-jsr-120 jar, whose open returns null.
 * Nothing leaves the machine: send prints the address and the text to standard output.
 */
package org.microemu.cldc.sms;

import java.io.IOException;
import java.util.Date;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;
import javax.wireless.messaging.TextMessage;

import org.microemu.cldc.ClosedConnection;

public class Connection implements MessageConnection, ClosedConnection {
    private String address;

    /**
     * Opens a connection to name, such as "sms://+12345". An address with no digit is refused.
     */
    public javax.microedition.io.Connection open(String name) throws IOException {
        for (int i = 0; i < name.length(); i++) {
            if (Character.isDigit(name.charAt(i))) {
                Connection connection = new Connection();
                connection.address = name;
                return connection;
            }
        }
        throw new IOException("No phone number in " + name);
    }

    // This stand-in makes text messages only.
    public Message newMessage(String type) {
        return newMessage(type, address);
    }

    public Message newMessage(String type, String address) {
        Text message = new Text();
        message.setAddress(address);
        return message;
    }

    public int numberOfSegments(Message message) {
        return 1;
    }

    public Message receive() throws IOException {
        throw new IOException("This SMS centre stand-in only sends");
    }

    public void send(Message message) throws IOException {
        System.out.println("SMS to " + message.getAddress() + ": "
                + ((TextMessage) message).getPayloadText());
    }

    public void setMessageListener(MessageListener listener) throws IOException {
        throw new IOException("This SMS centre stand-in only sends");
    }

    public void close() {
        address = null;
    }

    private static class Text implements TextMessage {
        private String address;
        private String text;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        // A message being sent has no timestamp yet.
        public Date getTimestamp() {
            return null;
        }

        public String getPayloadText() {
            return text;
        }

        public void setPayloadText(String text) {
            this.text = text;
        }
    }
}

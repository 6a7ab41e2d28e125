/*
 * Buffers element messages for the current statement and forwards them to a ParserObserverBase
 * only when the statement is submitted with a known type. notify collects messages,
 * setStatementType records the statement, and submit reports the statement text, merges adjacent
 * messages, sends them and clears everything. ParserBase also calls clear when it records an
 * error, so messages from a failed statement are never sent.
 */
package MITI.code.parser.bison;

import MITI.code.parser.bison.ParserObserverBase.ElementType;
import MITI.code.parser.bison.ParserObserverBase.Message;
import MITI.code.parser.bison.ParserObserverBase.StatementType;

import java.util.ArrayDeque;
import java.util.Iterator;

class ParserMessageCache {
    private ArrayDeque<Message> messages = new ArrayDeque<>();

    private final ParserObserverBase client;

    private StatementType currentStatementType;
    private String currentStatementName;

    ParserMessageCache(ParserObserverBase observer) {
        this.client = observer;
    }

    public void notify(ElementType type, String... names) {
        // push adds at the head of the deque, so submit visits the newest message first.
        messages.push(new Message(type, names));
    }

    public void setStatementType(StatementType type, String name) {
        this.currentStatementType = type;
        this.currentStatementName = name;
    }

    public void submit(String text) {
        // Without a statement type nothing is sent, though the buffer is still cleared below.
        if (currentStatementType != null) {
            client.notify(currentStatementType, currentStatementName, text);

            compactMessages();

            for(Message message : messages) {
                client.notify(message);
            }
        }

        clear();
    }

    /**
     * Folds runs of messages: addReference returns the merged message or null, each absorbed
     * message is removed from the deque, and a null ends the run so that message starts the next
     * one.
     */
    private void compactMessages() {
        // compact messages
        if (messages.size() == 0)
            return;

        Iterator<Message> messageIterator = messages.iterator();
        Message currentMessage = messageIterator.next();
        while (currentMessage != null && messageIterator.hasNext()) {
            Message targetMessage = currentMessage;
            for(currentMessage = messageIterator.next(); currentMessage != null;) {
                Message updatedMessage = targetMessage.addReference(currentMessage);
                if (updatedMessage == null)
                    break;

                targetMessage = updatedMessage;

                messageIterator.remove();

                currentMessage = messageIterator.hasNext() ? messageIterator.next() : null;
            }
        }
    }

    void clear() {
        messages.clear();
        currentStatementType = null;
        currentStatementName = null;
    }

    void reportError(ParserError error) {
        if (client != null)
            client.reportError(error);
    }
}

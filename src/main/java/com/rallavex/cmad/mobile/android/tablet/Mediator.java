package com.rallavex.cmad.mobile.android.tablet;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * This implement will use linked-list to store listeners.
 */
class Mediator {

    /**
     * Listener lists keyed by event class. Nothing is synchronized, so all calls must come from
     * one thread.
     */
    private Map<Class, List> map = new HashMap<Class, List>();

    <T extends ConversationEvent> List<ConversationEventListener<T>> getListeners(Class<T> type) {
        // A missing type gets an empty list on demand, so remove() on an unknown type leaves an
        // empty entry behind.
        List listeners = map.get(type);
        if (listeners == null) {
            listeners = new LinkedList<ConversationEventListener<T>>();
            map.put(type, listeners);
        }
        return listeners;
    }

    // Insert first listener into special listener list
    <T extends ConversationEvent> void insertAtFirst(Class<T> type, ConversationEventListener<T> listener) {
        List<ConversationEventListener<T>> listeners = getListeners(type);
        // Listeners at the front run first and can stop delivery to later ones.
        listeners.add(0, listener);
    }
    
    // Insert last listener into special listener list
    <T extends ConversationEvent> void insertAtLast(Class<T> type, ConversationEventListener<T> listener) {
        List<ConversationEventListener<T>> listeners = getListeners(type);
        listeners.add(listener);
    }

    // Delete special listener from special listener list
    <T extends ConversationEvent> void remove(Class<T> type, ConversationEventListener<T> listener) {
        List<ConversationEventListener<T>> listeners = getListeners(type);
        listeners.remove(listener);
    }

    // Clear All Listeners which are in the specified Type list.
    <T extends ConversationEvent> void clear(Class<T> type) {
        // Drops the whole list. A list obtained earlier no longer receives later insertions.
        map.remove(type);
    }
    
    // Clear all listeners
    <T extends ConversationEvent> void clear() {
        map.clear();
    }


    <T extends ConversationEvent> void onEvent(Class<T> type, T event) {
        if (!map.isEmpty())
            if (map.get(type) != null) {
                // Iterates the live LinkedList. A listener must not add or remove listeners of the
                // same type during dispatch, or iteration fails.
                for (ConversationEventListener<T> listener : getListeners(type))
                    if (!listener.onEvent(event)) // return false to stop dispatching
                        break;
            }
    }
}

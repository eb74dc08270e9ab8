/*
 * Dispatches each message on the main thread to the methods of bound objects whose annotation
 * value equals its what.
 */
package com.pelmebex.lib.bind;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class MessageLoop extends Handler {
    private final List<IBindable> bound = new ArrayList<>();

    public MessageLoop() {
        super(Looper.getMainLooper());
    }

    public void bind(IBindable b) {
        bound.add(b);
    }

    @Override
    public void handleMessage(Message msg) {
        // Invalid objects are dropped for good before any dispatch.
        bound.removeIf(b -> !b.isBindValid());
        for (IBindable b : bound) {
            // getMethods sees only public methods, and every match runs, each called with the
            // Message as its only argument.
            for (Method m : b.getClass().getMethods()) {
                BindToMessage bind = m.getAnnotation(BindToMessage.class);
                if (bind != null && bind.value() == msg.what) {
                    try {
                        m.invoke(b, msg);
                    } catch (ReflectiveOperationException e) {
                        // This also covers exceptions thrown inside a handler.
                        throw new RuntimeException(e);
                    }
                }
            }
        }
    }
}

/*
 * A Consumer that passes each accepted value, cast to String, to a ClickTarget along with a tag
 * fixed when it is constructed.
 */
package app.transform;

import app.compat.ClickTarget;

import java.util.function.Consumer;

public final class TaggedLogConsumer implements Consumer {
  public final ClickTarget target;
    public final String tag;

    public TaggedLogConsumer(ClickTarget target, String tag) {
      this.target = target;
      this.tag = tag;
    }

    @Override // java.util.function.Consumer
        public final void accept(Object x) {
            // A value that is not a String throws ClassCastException here; null is passed on as
            // null.
            this.target.handle(this.tag,(String) x);
        }
    }

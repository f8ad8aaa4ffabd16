/*
 * Holds an ic.a_2 whose field a gets a kc.a_2 on demand, and builds a dc.a_2 from that object and
 * this instance. b(value) stores the value into a.b.a, then redraws c, which must be a
 * PageIndicatorView when not null.
 */
package com.rd;

import ec.b_2;

public final class a_2 implements b_2.a_2 {

    public final ic.a_2 a = new ic.a_2();
    public final dc.a_2 b;
    public final a_3 c;

    public interface a_3 {
    }

    public a_2(a_3 c) {
        this.c = c;
        // Filled before b is built, because dc.a_2 receives this object.
        if (this.a.a == null) {
            this.a.a = new kc.a_2();
        }
        this.b = new dc.a_2(this.a.a, this);
    }

    public final kc.a_2 a() {
        if (this.a.a == null) {
            this.a.a = new kc.a_2();
        }
        return this.a.a;
    }

    public final void b(fc.a_2 value) {
        this.a.b.a = value;
        if (this.c != null) {
            ((PageIndicatorView) this.c).invalidate();
        }
    }
}

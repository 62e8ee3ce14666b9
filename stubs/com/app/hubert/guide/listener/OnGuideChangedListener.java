// Stand-in for the NewbieGuide listener: a() when the guide shows, b() when it is removed.
package com.app.hubert.guide.listener;

import j.c.a.a.b.b_2;

public interface OnGuideChangedListener {
    void a(b_2 controller);

    void b(b_2 controller);
}

// Stand-in for the NewbieGuide highlight shapes.
package com.app.hubert.guide.model;

public interface HighLight {
    enum Shape { ROUND_RECTANGLE }
}

// Stands in for MPAndroidChart (com.github.PhilJay:MPAndroidChart:v3.0.3), which no registry serves:
// own code written from this app's callers, with only the members this app calls.
package com.github.mikephil.charting.components;

/** The text a chart writes in its bottom right corner; a chart given none writes nothing. */
public class Description {
    private final String text = "Description Label";

    public String getText() {
        return text;
    }
}

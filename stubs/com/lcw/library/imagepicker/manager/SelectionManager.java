// Stands in for the lcw image picker (com.lcw.library:imagepicker:2.2.7), which no registry serves:
// own code written from this app's callers, with only the members this app calls.
package com.lcw.library.imagepicker.manager;

import java.util.ArrayList;

/** The paths picked so far on the picking screen, up to the maximum count. */
public class SelectionManager {
    private static final SelectionManager INSTANCE = new SelectionManager();
    private final ArrayList<String> selectPaths = new ArrayList<>();
    private int maxCount = 1;

    public static SelectionManager getInstance() {
        return INSTANCE;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    /** Unpicks a picked path, or picks it if there is room; returns false if there was none. */
    public boolean addImageToSelectList(String imagePath) {
        if (selectPaths.remove(imagePath)) {
            return true;
        }
        if (selectPaths.size() >= maxCount) {
            return false;
        }
        return selectPaths.add(imagePath);
    }

    public boolean isImageSelect(String imagePath) {
        return selectPaths.contains(imagePath);
    }

    public ArrayList<String> getSelectPaths() {
        return selectPaths;
    }

    public void removeAll() {
        selectPaths.clear();
    }
}

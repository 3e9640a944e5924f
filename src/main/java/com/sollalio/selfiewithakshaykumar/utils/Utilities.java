package com.sollalio.selfiewithakshaykumar.utils;

import java.util.ArrayList;

/**
 * Full paths of the saved images, filled by MyCreationActivity and read by ShareActivity.
 */
public class Utilities {
    /**
     * MyCreationActivity.pos is an index into this list, so clearing or reordering it changes
     * which image an index means.
     */
    public static ArrayList<String> IMAGEALLARY = new ArrayList<>();
}

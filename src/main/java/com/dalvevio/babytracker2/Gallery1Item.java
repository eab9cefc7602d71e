package com.dalvevio.babytracker2;

/**
 * An entry of the gallery list that StaticFunctions saves and loads.
 */
public class Gallery1Item {
}

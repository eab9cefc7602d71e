package com.dalvevio.babytracker2;

/**
 * The type of the screens' myDB fields, which nothing assigns or reads.
 */
public class Helper {
}

package com.brivotra.photohandler.util;

/**
 * Picker settings.
 */
public class PublicWay {
    /**
     * The most pictures that can be picked at once.
     */
    public static int num = 9;
}

package com.brivotra.photohandler.util;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures picked so far, shared by the picker screens, and the album reader.
 */
public class Bimp {
    public static List<ImageItem> tempSelectBitmap = new ArrayList<>();
    public static AlbumHelper helper = new AlbumHelper();
}

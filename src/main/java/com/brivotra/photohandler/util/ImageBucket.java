package com.brivotra.photohandler.util;

import java.util.ArrayList;
import java.util.List;

/**
 * One album (folder) of pictures.
 */
public class ImageBucket {
    public String bucketName;
    public int count;
    public List<ImageItem> imageList = new ArrayList<>();
}

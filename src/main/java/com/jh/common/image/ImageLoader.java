package com.jh.common.image;

public class ImageLoader {
}

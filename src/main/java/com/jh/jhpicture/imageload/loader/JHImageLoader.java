package com.jh.jhpicture.imageload.loader;

public class JHImageLoader {
}

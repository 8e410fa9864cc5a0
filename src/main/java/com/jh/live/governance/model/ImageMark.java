package com.jh.live.governance.model;

public class ImageMark {
}

package com.jh.live.governance.drag;

public class DragView {
}

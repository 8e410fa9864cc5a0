package com.jh.autoconfigcomponent.weight;

public class CircleImageView {
}

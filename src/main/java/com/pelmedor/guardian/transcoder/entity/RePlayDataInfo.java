package com.pelmedor.guardian.transcoder.entity;

public class RePlayDataInfo {
}

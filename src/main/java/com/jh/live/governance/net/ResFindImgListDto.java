package com.jh.live.governance.net;

public class ResFindImgListDto {
}

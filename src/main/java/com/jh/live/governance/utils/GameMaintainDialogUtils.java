package com.jh.live.governance.utils;

public class GameMaintainDialogUtils {
}

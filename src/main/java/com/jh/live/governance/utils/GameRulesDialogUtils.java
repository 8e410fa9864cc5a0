package com.jh.live.governance.utils;

public class GameRulesDialogUtils {
}

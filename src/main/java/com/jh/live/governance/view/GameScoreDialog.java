package com.jh.live.governance.view;

public class GameScoreDialog {
}

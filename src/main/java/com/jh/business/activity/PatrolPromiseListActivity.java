package com.jh.business.activity;

public class PatrolPromiseListActivity {
}
